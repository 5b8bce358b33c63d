/*
 * Builds a device ID as a byte array: one type byte followed by whatever the subclass writes in
 * writeDeviceIdContent. Both the bytes and their hex string form are kept in protected fields.
 * getDeviceIdString clears those fields, runs getDeviceId and returns the string, so every call
 * regenerates the ID. When the subclass reports failure, both fields end up null.
 */
package com.tencent.tws.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import qrom.component.log.QRomLog;

public abstract class BaseDeviceIdGenerator {
    protected byte m_byteType;
    protected byte[] m_bytesOfDeviceId = null;
    protected String m_strDeviceId = null; // 这个实际就是byte[]的16进串字符串表示
    /**
     * Log tag for the error reported when writing the content fails. It is set by the constructor,
     * while TAG is used for the debug log.
     */
    private String m_strTag = BaseDeviceIdGenerator.class.getName();
    private final String TAG = "BaseDeviceIdGenerator";

    public BaseDeviceIdGenerator(byte byteType, String strTag) {
        m_byteType = byteType;
        m_strTag = strTag;
    }

    /**
     * this function is invoked by getDeviceIdString()
     */
    public byte[] getDeviceId() {
        boolean bRet = true;
        ByteArrayOutputStream baSteam = new ByteArrayOutputStream();

        writeDeviceIdType(baSteam);

        // The type byte has already been written, so it is always the first byte of the ID.
        bRet = writeDeviceIdContent(baSteam);
        if (bRet == true) {
            m_bytesOfDeviceId = baSteam.toByteArray();

            m_strDeviceId = byteArrayToHexString(m_bytesOfDeviceId);
        } else {
            Log.e(m_strTag, "writeDeviceIdContent fail");

            m_bytesOfDeviceId = null;
            m_strDeviceId = null;
        }

        QRomLog.d(TAG, "getDeviceId, m_strDeviceId = " + m_strDeviceId);

        // If closing the stream throws, both cached values are cleared and null is returned.
        try {
            baSteam.close();

        } catch (IOException e) {

            m_bytesOfDeviceId = null;
            m_strDeviceId = null;

            return m_bytesOfDeviceId;

        }

        return m_bytesOfDeviceId;
    }

    public String getDeviceIdString() {
        m_strDeviceId = null;
        m_bytesOfDeviceId = null;

        getDeviceId();

        return m_strDeviceId;
    }

    /**
     * writes the deviceId type as the first byte
     */
    private void writeDeviceIdType(ByteArrayOutputStream baSteam) {
        // ByteArrayOutputStream.write keeps only the low 8 bits of its argument, so the type is
        // stored as a single byte.
        baSteam.write(m_byteType);
    }

    /**
     * sub classes should override this method and write their custom content to
     * baSteam
     *
     * @return true if sucess, otherwise false
     */
    protected abstract boolean writeDeviceIdContent(
            ByteArrayOutputStream baSteam);

    private String byteArrayToHexString(byte[] bBuff) {
        int buffLen = bBuff.length;
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < buffLen; i++) {
            strBuf.append(byteToHexString(bBuff[i]));
        }

        return strBuf.toString();
    }

    private String byteToHexString(byte b) {
        // Masking with 0xFF turns negative bytes into 0-255, and single digits get a leading zero.
        // Each byte therefore becomes exactly two lowercase hex chars: -1 gives "ff" and 5 gives
        // "05".
        String hexStr = Integer.toHexString(b & 0XFF);

        if (hexStr.length() == 1) {
            hexStr = '0' + hexStr;
        }
        return hexStr;
    }
}
