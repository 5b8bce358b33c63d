/*
 * Decodes one reassembled reply into a message type, validity flags and a typed result. Byte 0 is
 * the message type, byte 1 the service type and byte 2 the opcode; the rest is a payload whose
 * first byte selects a parser. Opcode 0 marks a notification, which always counts as valid and is
 * acted on here: for service 4, sub-command 0x08 passes a flag to the shared sender's finish.
 * Other opcodes yield a file-status, OTA-info, received-file or common-code result. ReceiveHandler
 * reads the getters after the constructor returns.
 */
package com.jalvero.otasdk.ble;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ResponseParser {
    private int msgType;
    private Object result;
    private boolean notification = false;
    /**
     * Stays false unless the notification branch or a parser sets it, so short replies and
     * unrecognised service or payload types count as invalid.
     */
    private boolean valid;
    /**
     * Set as soon as a common-code parse starts, even when that parse then marks the reply
     * invalid.
     */
    private boolean commonCode;
    public ResponseParser(byte[] ackBytes)
    {
        result = null;
        // With fewer than 5 bytes, every field keeps its default, so ReceiveHandler treats the
        // reply as bad data.
        if (ackBytes.length < 5)
        {
            valid = false;
        }
        else
        {
            msgType = ackBytes[0];
            byte serviceType = ackBytes[1];
            byte opcode = ackBytes[2];
            byte[] payload = Arrays.copyOfRange(ackBytes, 3, ackBytes.length);
            if (opcode == 0)
            {
                notification = true;
                valid = true;
                byte subCmd = payload[0];
                switch (serviceType)
                {
                    case 4:
                        switch (subCmd)
                        {
                            case (byte) 0x08:
                                // The flag passed to finish is true only when payload[2] equals 1.
                                boolean mode_init = (payload[2] == 1);
                                OtaManagerHolder.manager.finish(mode_init);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
            else
            {
                switch (serviceType)
                {
                    case 4:
                        // For service 4, payload[0] picks the parser; unknown values leave valid
                        // false and result null.
                        switch (payload[0])
                        {
                            case (byte) 0x0c:
                                parseUpdateFileStatus(payload);
                                break;
                            case (byte) 0x8D:
                                parseOtaInfo(payload);
                                break;
                            case (byte) 0x17:
                                parseReceivedFileInfo(payload);
                                break;
                            case 0x7F:
                                parseCommonCode(payload);
                                break;
                            default:
                                break;
                        }
                        break;
                    // Service 6 replies are only handled as common codes; any other payload leaves
                    // the reply invalid.
                    case 6:
                        switch (payload[0])
                        {
                            case 0x7F:
                                parseCommonCode(payload);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        new StringBuilder().append("unhandle service type: ").append(serviceType).append(", unhandle message: ").append(ByteUtils2.toHex(payload));
                        if (payload[0] == 0x7F)
                        {
                            parseCommonCode(ackBytes);
                            new StringBuilder().append("unhandle service type: ").append(serviceType).append(", handle common code message: ").append(ByteUtils2.toHex(payload));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Expects a length byte of 4 at data[1] and exactly six bytes in total. Bytes 2 to 5 form the
     * device code, which maps to a small status: 0 is success, 5 is any unknown code, and 104002
     * becomes 11.
     */
    private void parseCommonCode(byte[] data)
    {
        commonCode = true;
        int length = data[1];
        int codeLength = 4;
        if (codeLength != length || data.length != 6)
        {
            valid = false;
            new StringBuilder().append("error code length error!").append(ByteUtils2.toHex(data));
            return;
        }
        int code = ByteUtils2.bytesToInt(data[2], data[3], data[4], data[5]);
        valid = true;
        switch (code)
        {
            case 100000:
                result = 0;
                new StringBuilder().append("common code: success( ").append(code).append(" ).");
                break;
            case 100002:
                result = 12;
                new StringBuilder().append("ERR_DEVICE_UNSUPPORTED: failed( ").append(code).append(" ).");
                break;
            case 100004:
                result = 13;
                new StringBuilder().append("ERR_DEVICE_SYSTEM_BUSY: failed( ").append(code).append(" ).");
                break;
            case 100006:
                result = 14;
                new StringBuilder().append("ERR_DEVICE_PARAMTER_ERROR: failed( ").append(code).append(" ).");
                break;
            case 104002:
                result = 11;
                new StringBuilder().append("LOW_BATTERY: failed( ").append(code).append(" ).");
                break;
            default:
                result = 5;
                new StringBuilder().append("common code: failed( ").append(code).append(" ).");
                break;
        }
    }
    /**
     * Reads the version length, then fields at fixed distances after the version string. Example
     * with a one-byte length and a 5-byte version: version at 4..8, send count at 11, send size at
     * 14, breakpoint flag at 17, update type at 20-21, transport type at 24-25, timeout at 28-29,
     * module count at 32.
     */
    private void parseOtaInfo(byte[] payload)
    {
        Charset charset = Charset.forName("UTF-8");
        valid = true;
        int offset = 0;
        // A set high bit at payload[1] means a two-byte length field, which moves every later
        // field one byte right.
        if (ByteUtils2.isHighBitSet(payload[1]))
        {
            offset += 1;
        }
        OtaInfo otaInfo = new OtaInfo();
        int version_length = payload[3 + offset];
        try
        {
            byte[] version_bytes = Arrays.copyOfRange(payload, 4 + offset, 4 + offset + version_length);
            String version_str = new String(version_bytes, charset);
            otaInfo.setVersion(version_str);
            otaInfo.setSendNum(payload[6 + offset + version_length]);
            otaInfo.setSendSize(payload[9 + offset + version_length]);
            boolean support_byte = (payload[12 + offset + version_length] == 1);
            otaInfo.setBreakpointEnabled(support_byte);
            otaInfo.setUpdateType(ByteUtils2.bytesToShort(payload[15 + offset + version_length], payload[16 + offset + version_length]));
            otaInfo.setTransportType(ByteUtils2.bytesToShort(payload[19 + offset + version_length], payload[20 + offset + version_length]));
            int tot_length = ByteUtils2.combineBytes(payload[23 + offset + version_length], payload[24 + offset + version_length]);
            otaInfo.setTimeout(tot_length);
            otaInfo.setModuleNum(payload[27 + offset + version_length]);
        }
        catch (Exception e)
        {
        }
        // If any read goes past the end, the catch stops filling, but the partly filled OtaInfo is
        // still returned as a valid result.
        result = otaInfo;
        new StringBuilder().append("parseOTAInfo success: ").append(otaInfo.toString());
    }


    /**
     * Reads the offset from bytes 2 to 5. Then come a variable-length version length at byte 7,
     * the version bytes, a bitmap length one byte after the version, and the bitmap itself.
     */
    private void parseUpdateFileStatus(byte[] payload)
    {
        valid = true;
        UpdateFileStatus updateFileStatus = new UpdateFileStatus();
        updateFileStatus.setOffset(ByteUtils2.bytesToInt(payload[2], payload[3], payload[4], payload[5]));


        int counter = 0;
        int pkgVersionLength = 0;

        // the pkgVersion length takes one to three 7-bit bytes, the high bit marks a following byte
        int offset_pkg = 3;
        // Example: payload[7] = 0x05 is non-negative, so the length takes one byte. The version
        // sits at 8..12, the bitmap length at 14, and the bitmap starts at 15.
        if (payload[7] >= 0) {
            offset_pkg = 1;
        } else if (payload[8] >= 0) {
            offset_pkg = 2;
        }

        while (counter < offset_pkg) {
            pkgVersionLength = (payload[counter + 7] & 0x7F) + (pkgVersionLength << 7 * counter);
            counter++;
        }

        byte[] pkgVersion = Arrays.copyOfRange(payload, offset_pkg + 7, offset_pkg + 7 + pkgVersionLength);


        int receiveBmpLength = payload[offset_pkg + 8 + pkgVersionLength];
        // A bitmap length byte above 0x7F reads as negative, which marks the reply invalid and
        // leaves result null.
        if (receiveBmpLength < 0)
        {
            valid = false;
            new StringBuilder().append("receiveBmp length error!").append(ByteUtils2.toHex(payload));
            return;
        }
        byte[] receiveBmp = Arrays.copyOfRange(payload, offset_pkg + 9 + pkgVersionLength, offset_pkg + 9 + pkgVersionLength + receiveBmpLength);

        updateFileStatus.setReceiveBmp(receiveBmp);
        updateFileStatus.setPkgVersion(pkgVersion);

        result = updateFileStatus;

        new StringBuilder().append("parseUpdateFileStatus success: ").append(updateFileStatus.toString());
    }

    /**
     * Reads the index from bytes 2 and 3, then a count at byte 5 using the same one-to-three-byte
     * rule, then that many received bytes. For example, payload[5] = 0x03 selects bytes 6..8.
     */
    private void parseReceivedFileInfo(byte[] payload)
    {
        valid = true;
        ReceivedFileInfo mReceivedFileInfo = new ReceivedFileInfo();
        mReceivedFileInfo.setIndex(ByteUtils2.bytesToShort(payload[2], payload[3]));
        int counter = 0;
        int index_len = 0;

        int offset_index = 3;
        if (payload[5] >= 0) {
            offset_index = 1;
        } else if (payload[6] >= 0) {
            offset_index = 2;
        }

        while (counter < offset_index) {
            index_len = (payload[counter + 5] & 0x7F) + (index_len << 7 * counter);
            counter++;
        }

        byte[] recvBytes = Arrays.copyOfRange(payload, offset_index + 5, offset_index + 5 + index_len);
        mReceivedFileInfo.setRecvBytes(recvBytes);

        result = mReceivedFileInfo;
        new StringBuilder().append("parseReceivedFileInfo success: ").append(mReceivedFileInfo.toString());
    }

    public final int getMsgType()
    {
        return msgType;
    }

    public final Object getResult()
    {
        return result;
    }
    public final boolean isValid()
    {
        return valid;
    }

    public final boolean isNotification()
    {
        return notification;
    }
    public final boolean isCommonCode()
    {
        return commonCode;
    }
}
