/*
 * Frames outgoing command payloads for the BLE link, with a CRC16 over each frame and scrambling
 * through ByteUtils2 whenever it reports ready. packSingle and packMulti size frames from the
 * shared maxPayload, which OtaSender.setMode changes, while the Fixed variants use constant sizes
 * with frames of at most 128 bytes. Every frame starts with 0xbb, a length byte equal to frame
 * length minus 4, a zero byte, then part count and part number; inputs too large for the short
 * form switch to a wider header that splits both into 7-bit pieces. Inputs outside a method's size
 * range get all-zero arrays.
 */
package com.jalvero.otasdk.ble;

import java.util.Arrays;

/**
 * 处理分包
 */

public final class PacketCodec {

    /**
     * Limit for single-frame payloads and the full length of each non-final multi frame, which
     * therefore carries maxPayload - 7 data bytes; being static, one change affects every caller.
     */
    public static int maxPayload = 39;

    /**
     * Copy without the last two bytes, used as the input for both the CRC and scrambling.
     */
    private static byte[] stripCrc(byte[] bytes) {
        return Arrays.copyOfRange(bytes, 0, bytes.length - 2);
    }

    public static byte[] packSingle(byte[] payload) {
        // Here the whole payload is scrambled before framing, so the length check below applies to
        // the scrambled bytes.
        if (ByteUtils2.isReady()) {
            new StringBuilder("before encypt: ").append(ByteUtils2.toHex(payload));
            payload = ByteUtils2.scrambleDefault(payload);
        }
        // Frame is payload + 7 bytes: a 10-byte payload gives 17 bytes with length byte 13, part
        // count 1 and part number 1, then a big-endian CRC16 of the first 15 bytes.
        if (payload.length <= maxPayload) {
            byte[] txBuf = new byte[payload.length + 7];

            txBuf[0] = (byte) 0xbb;
            txBuf[1] = (byte) (txBuf.length - 4);
            txBuf[2] = (byte) (0 >> 8);
            txBuf[3] = (byte) 1;
            txBuf[4] = (byte) 1;
            System.arraycopy(payload, 0, txBuf, 5, payload.length);
            txBuf[txBuf.length - 2] = (byte) (ByteUtils2.crc16(stripCrc(txBuf)) >>> 8);
            txBuf[txBuf.length - 1] = (byte) ByteUtils2.crc16(stripCrc(txBuf));
            return txBuf;
        }
        // Too long for one frame: an all-zero 8-byte array comes back.
        return new byte[8];
    }

    public static byte[][] packMulti(byte[] payload) {
        byte[][] divPackets;
        if (payload.length > maxPayload) {
            // Short form holds up to 127 parts of maxPayload - 7 bytes each; at maxPayload 39 that
            // is 32 bytes per part and 4064 in all.
            if (payload.length <= (maxPayload - 7) * 127) {
                // At maxPayload 39, 100 bytes gives ceil(100 / 32) = 4 parts: three full 39-byte
                // frames and a last one carrying 4 bytes.
                int numberOfPackets = (int) Math.ceil(payload.length / (maxPayload - 7.0));
                divPackets = new byte[numberOfPackets][];
                for (int i = 0; i < numberOfPackets; i++) {
                    if (i != numberOfPackets - 1) {

                        divPackets[i] = new byte[maxPayload];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) (maxPayload - 4);
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) numberOfPackets;
                        divPackets[i][4] = (byte) (i + 1);


                        // Part i takes its data from offset i * (maxPayload - 7).
                        System.arraycopy(payload, i * (maxPayload - 7), divPackets[i], 5, maxPayload - 7);
                        byte[] payload1 = stripCrc(divPackets[i]);

                        // Unlike packSingle, scrambling runs per frame on the CRC-less copy, and
                        // only bytes from offset 5 on are copied back, so the header bytes are
                        // left as built; the CRC is taken over that copy.
                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 5);

                            System.arraycopy(payload1, 5, divPackets[i], 5, payload1.length - 5);
                        }

                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);
                    } else {
                        // final part (numberOfPackets-1)
                        divPackets[i] = new byte[payload.length - (maxPayload - 7) * i + 7];
                        // The last frame holds the remaining payload.length - (maxPayload - 7) * i
                        // bytes, so its length byte is remainder + 3, again frame length minus 4:
                        // 4 bytes left give an 11-byte frame and length 7.
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) (payload.length + 3 - (maxPayload - 7) * i);
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) numberOfPackets;
                        divPackets[i][4] = (byte) (i + 1);

                        System.arraycopy(payload, i * (maxPayload - 7), divPackets[i], 5, payload.length - (maxPayload - 7) * i);
                        byte[] payload1 = stripCrc(divPackets[i]);
                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 5);

                            System.arraycopy(payload1, 5, divPackets[i], 5, payload1.length - 5);
                        }
                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);
                    }
                }
            } else {
                // Long form: the first 127 parts carry maxPayload - 8 bytes behind a 6-byte
                // header, later parts maxPayload - 9 behind a 7-byte header. At maxPayload 39,
                // 5000 bytes gives 127 + ceil((5000 - 3937) / 30) = 163 parts; the count always
                // exceeds 127 because input here exceeds the short-form limit.
                int numberOfPackets = (int) Math.ceil((payload.length - (maxPayload - 8.0) * 127) / (maxPayload - 9.0)) + 127;
                divPackets = new byte[numberOfPackets][];
                for (int i = 0; i < numberOfPackets; i++) {
                    if (i < 127) {//first 127 packets
                        divPackets[i] = new byte[maxPayload];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) (maxPayload - 4);
                        divPackets[i][2] = (byte) (0 >> 8);
                        // Part count in 7-bit pieces with bit 7 of byte 3 set: 163 gives byte 3 =
                        // 0x81 and byte 4 = 35.
                        divPackets[i][3] = (byte) ((numberOfPackets >> 7) & 0xff | 0x80);// 0x1xx_xxxx,
                        divPackets[i][4] = (byte) (numberOfPackets & 0x7f);
                        // Among the first 127 parts the part number still fits one byte, 1 to 127.
                        divPackets[i][5] = (byte) (i + 1);

                        System.arraycopy(payload, (maxPayload - 8) * i, divPackets[i], 6, maxPayload - 8);
                        byte[] payload1 = stripCrc(divPackets[i]);
                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 6);

                            System.arraycopy(payload1, 6, divPackets[i], 6, payload1.length - 6);
                        }
                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);

                    } else if (i == numberOfPackets - 1) {// more than 127 packets, last part (numberOfPackets-1)
                        // Last part: data left after 127 early parts and i - 127 middle ones, plus
                        // 7 header and 2 CRC bytes; in the 5000-byte example 13 bytes remain,
                        // giving a 22-byte frame with length byte 18.
                        divPackets[i] = new byte[payload.length - ((maxPayload - 8) * 127 + (i - 127) * (maxPayload - 9)) + 7 + 2];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) (payload.length - ((maxPayload - 8) * 127 + (i - 127) * (maxPayload - 9)) + 3 + 2);
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) ((numberOfPackets >> 7) & 0xff | 0x80);
                        divPackets[i][4] = (byte) (numberOfPackets & 0x7f);
                        // Part number in two bytes; for i = 127 (part 128) the formula yields 0x82
                        // in byte 5 and 0 in byte 6.
                        divPackets[i][5] = (byte) ((((i + 1) >> 7) & 0xff | 0x80) + 1);
                        divPackets[i][6] = (byte) ((i + 1) & 0x7f);// low bytes @[6:0]

                        // Copied byte by byte from running offset (maxPayload - 8) * 127 + (i -
                        // 127) * (maxPayload - 9).
                        for (int j = 0; j < payload.length - ((maxPayload - 8) * 127 + (i - 127) * (maxPayload - 9)); j++) {
                            divPackets[i][j + 7] = payload[(maxPayload - 8) * 127 + j + (i - 127) * (maxPayload - 9)];
                        }
                        byte[] payload1 = stripCrc(divPackets[i]);
                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 7);

                            System.arraycopy(payload1, 7, divPackets[i], 7, payload1.length - 7);
                        }
                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);


                    } else {//the rest
                        // Middle parts of the long form are full maxPayload-byte frames carrying
                        // maxPayload - 9 data bytes after the 7-byte header.
                        divPackets[i] = new byte[maxPayload];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) (maxPayload - 4);
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) ((numberOfPackets >> 7) | 0x80);// 0x1xx_xxxx,
                        divPackets[i][4] = (byte) (numberOfPackets & 0x7f);
                        divPackets[i][5] = (byte) ((((i + 1) >> 7) & 0xff | 0x80) + 1);
                        divPackets[i][6] = (byte) ((i + 1) & 0x7f);// low bytes @[6:0]

                        for (int j = 0; j < maxPayload - 9; j++) {
                            divPackets[i][j + 7] = payload[(maxPayload - 8) * 127 + j + (i - 127) * (maxPayload - 9)];
                        }
                        byte[] payload1 = stripCrc(divPackets[i]);
                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 7);

                            System.arraycopy(payload1, 7, divPackets[i], 7, payload1.length - 7);
                        }
                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);
                    }
                }
            }
        } else {// wrong method, should use infoSinglePackaging(...)
            System.out.println("wrong method, should use infoSinglePackaging(...)");
            divPackets = new byte[1][8];
        }
        return divPackets;
    }

    public static byte[] packSingleFixed(byte[] payload) {
        if (ByteUtils2.isReady()) {
            new StringBuilder("before encypt: ").append(ByteUtils2.toHex(payload));
            payload = ByteUtils2.scrambleDefault(payload);
        }
        // Same frame as packSingle but with a fixed 121-byte limit, so frames reach 128 bytes
        // whatever maxPayload holds.
        if (payload.length <= 120 + 1) {
            byte[] txBuf = new byte[payload.length + 7];

            txBuf[0] = (byte) 0xbb;
            txBuf[1] = (byte) (txBuf.length - 4);
            txBuf[2] = (byte) (0 >> 8);
            txBuf[3] = (byte) 1;
            txBuf[4] = (byte) 1;
            System.arraycopy(payload, 0, txBuf, 5, payload.length);
            txBuf[txBuf.length - 2] = (byte) (ByteUtils2.crc16(stripCrc(txBuf)) >>> 8);
            txBuf[txBuf.length - 1] = (byte) ByteUtils2.crc16(stripCrc(txBuf));
            return txBuf;
        }
        return new byte[8];
    }

    public static byte[][] packMultiFixed(byte[] payload) {
        byte[][] divPackets;
        if (payload.length > 121) {//120+1 bytes
            // Short form: up to 127 parts of 121 data bytes, 15367 in all, each non-final frame
            // being 128 bytes with length byte 124.
            if (payload.length <= 121 * 127) {//120+1 bytes
                // Example: 300 bytes gives 3 parts, two carrying 121 bytes and a last 65-byte
                // frame carrying 58 with length byte 61.
                int numberOfPackets = (int) Math.ceil(payload.length / 121.);//120+1 bytes
                divPackets = new byte[numberOfPackets][];
                for (int i = 0; i < numberOfPackets; i++) {
                    if (i != numberOfPackets - 1) {

                        divPackets[i] = new byte[128];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) 124;
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) numberOfPackets;
                        divPackets[i][4] = (byte) (i + 1);


                        System.arraycopy(payload, i * (121), divPackets[i], 5, 121);
                        byte[] payload1 = stripCrc(divPackets[i]);

                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 5);
                            System.arraycopy(payload1, 5, divPackets[i], 5, payload1.length - 5);
                        }

                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);
                    } else {
                        // final part (numberOfPackets-1)
                        divPackets[i] = new byte[payload.length - (121) * i + 7];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) (payload.length + 3 - (121) * i);
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) numberOfPackets;
                        divPackets[i][4] = (byte) (i + 1);

                        System.arraycopy(payload, i * (121), divPackets[i], 5, payload.length - (121) * i);
                        byte[] payload1 = stripCrc(divPackets[i]);
                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 5);
                            System.arraycopy(payload1, 5, divPackets[i], 5, payload1.length - 5);
                        }
                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);
                    }
                }
            } else {
                // Long form with fixed sizes, 120 data bytes in each of the first 127 parts and
                // 119 afterwards: 20000 bytes gives 127 + ceil(4760 / 119) = 167 parts, the last
                // holding exactly 119 bytes in a 128-byte frame.
                int numberOfPackets = (int) Math.ceil((payload.length - 120.0 * 127) / 119.0) + 127;
                divPackets = new byte[numberOfPackets][];
                for (int i = 0; i < numberOfPackets; i++) {
                    if (i < 127) {//first 127 packets, 120 bytes
                        divPackets[i] = new byte[128];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) 124;
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) ((numberOfPackets >> 7) & 0xff | 0x80);// 0x1xx_xxxx,
                        divPackets[i][4] = (byte) (numberOfPackets & 0x7f);
                        divPackets[i][5] = (byte) (i + 1);

                        // Data of part i starts at 120 * i and sits right after the 6-byte header.
                        System.arraycopy(payload, 120 * i, divPackets[i], 6, 120);
                        byte[] payload1 = stripCrc(divPackets[i]);

                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 6);
                            System.arraycopy(payload1, 6, divPackets[i], 6, payload1.length - 6);
                        }

                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);

                    } else if (i == numberOfPackets - 1) {// more than 127 packets, last part (numberOfPackets-1)
                        // Bytes left after the 127 early parts and i - 127 middle ones, plus 9
                        // bytes of header and CRC.
                        divPackets[i] = new byte[payload.length - (120 * 127 + (i - 127) * 119) + 7 + 2];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) (payload.length - (120 * 127 + (i - 127) * 119) + 3 + 2);
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) ((numberOfPackets >> 7) & 0xff | 0x80);
                        divPackets[i][4] = (byte) (numberOfPackets & 0x7f);
                        divPackets[i][5] = (byte) ((((i + 1) >> 7) & 0xff | 0x80) + 1);
                        divPackets[i][6] = (byte) ((i + 1) & 0x7f);// low bytes @[6:0]

                        for (int j = 0; j < payload.length - (120 * 127 + (i - 127) * 119); j++) {
                            divPackets[i][j + 7] = payload[120 * 127 + j + (i - 127) * 119];
                        }
                        byte[] payload1 = stripCrc(divPackets[i]);

                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 7);
                            System.arraycopy(payload1, 7, divPackets[i], 7, payload1.length - 7);
                        }

                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);


                    } else {//the rest: in range (127,numberOfPackets-1)
                        // Full middle parts: 128-byte frames with 119 data bytes from offset 120 *
                        // 127 + (i - 127) * 119.
                        divPackets[i] = new byte[128];
                        divPackets[i][0] = (byte) 0xbb;
                        divPackets[i][1] = (byte) 124;
                        divPackets[i][2] = (byte) (0 >> 8);
                        divPackets[i][3] = (byte) ((numberOfPackets >> 7) | 0x80);// 0x1xx_xxxx,
                        divPackets[i][4] = (byte) (numberOfPackets & 0x7f);
                        divPackets[i][5] = (byte) ((((i + 1) >> 7) & 0xff | 0x80) + 1);
                        divPackets[i][6] = (byte) ((i + 1) & 0x7f);// low bytes @[6:0]
                        for (int j = 0; j < 119; j++) {
                            divPackets[i][j + 7] = payload[120 * 127 + j + (i - 127) * 119];
                        }
                        byte[] payload1 = stripCrc(divPackets[i]);
                        if (ByteUtils2.isReady()) {
                            payload1 = ByteUtils2.scramble(payload1, 7);
                            System.arraycopy(payload1, 7, divPackets[i], 7, payload1.length - 7);
                        }
                        divPackets[i][divPackets[i].length - 2] = (byte) (ByteUtils2.crc16(payload1) >>> 8);
                        divPackets[i][divPackets[i].length - 1] = (byte) ByteUtils2.crc16(payload1);
                    }
                }
            }
        } else {// wrong method, should use infoSinglePackaging(...)
            System.out.println("wrong method, should use infoSinglePackaging(...)");
            divPackets = new byte[1][8];
        }
        return divPackets;
    }

}
