/*
 * Builds a device ID as bytes, made of a leading type byte followed by content that a subclass
 * writes, and caches both the bytes and their lowercase hex string. getDeviceId does the work, and
 * getDeviceIdString either reuses its cache or triggers it. A failed build leaves both caches
 * null, so every later call tries again.
 */
package com.tencent.tws.watchdeviceutil;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import qrom.component.log.QRomLog;

/**
 * base type of device id generator, core network device, vendor specific device
 * 
 */
public abstract class BaseDeviceIdGenerator {

    /**
     * 不同的设备ID生成器应该写入的不同的类型
     */
    protected byte m_byteType;

    /**
     * 保留的设备ID二进制值
     */
    protected byte m_bytesOfDeviceId[] = null;

    /**
     * 保留的设备ID字符串型式
     */
    protected String m_strDeviceId = null;

    /**
     * 
     * @param bytetype 类型字节
     * @param strTag 日志标签
     */
    public BaseDeviceIdGenerator(byte bytetype, String strTag) {
        this.m_strTag = strTag;
        m_byteType = bytetype;
    }

    /**
     * 取得二进制型式的设备ID
     * 
     * @return 二进制型式的设备ID字节数组
     */
    public byte[] getDeviceId() {
        // Only a successful build sets this field, so a cached ID returns at once while failures
        // are recomputed on each call.
        if (null != m_bytesOfDeviceId)
            return m_bytesOfDeviceId;

        ByteArrayOutputStream btdata;
        {
            btdata = new ByteArrayOutputStream();
        }

        // The type byte goes in first and becomes byte 0 of the ID. For example, type 1 followed
        // by six MAC bytes gives seven bytes, and the hex string starts with "01".
        writeDeviceIdType(btdata);

        if (writeDeviceIdContent(btdata)) {
            m_bytesOfDeviceId = btdata.toByteArray();
            m_strDeviceId = byteArrayToHexString(m_bytesOfDeviceId);
        } else {
            Log.e(m_strTag, "writeDeviceIdContent fail");
            m_bytesOfDeviceId = null;
            m_strDeviceId = null;
        }
        QRomLog.d(TAG, "getDeviceId, m_strDeviceId = " + m_strDeviceId);

        // If close ever throws, both caches are cleared and null is returned, even when the build
        // itself succeeded.
        try {
            btdata.close();
        } catch (IOException e) {
            m_bytesOfDeviceId = null;
            m_strDeviceId = null;
            return m_bytesOfDeviceId;
        }

        return m_bytesOfDeviceId;
    }

    public String getDeviceIdString() {
        if (null != m_strDeviceId) {
            return m_strDeviceId;
        }
        // The string is only set as a side effect of getDeviceId, so a null result here means the
        // build failed.
        getDeviceId();
        return m_strDeviceId;
    }

    /**
     * 把设备ID的类型写入流中
     * 
     * @param btdata 流
     */
    private void writeDeviceIdType(ByteArrayOutputStream btdata) {
        btdata.write(m_byteType);
    }

    /**
     * 把设备ID内容写入流中，派生类需要完成该过程
     * 
     * @param btdata 流
     * @return 是否加工设备ID成功
     */
    protected abstract boolean writeDeviceIdContent(ByteArrayOutputStream btdata);

    /**
     * 字节数组转为十六进制字符串
     * 
     * @param data 字节数组
     * @return 十六进制字符串
     */
    private String byteArrayToHexString(byte[] data) {
        int length = data.length;
        StringBuffer sdream = new StringBuffer();

        for (int i = 0; i < length; i++) {
            sdream.append(byteToHexString(data[i]));
        }
        return sdream.toString();
    }

    private String byteToHexString(byte data) {
        // Masking with 0xff turns negative bytes into the range 0–255, so -1 becomes "ff" rather
        // than "ffffffff". Single digits are padded, so 10 becomes "0a" and every byte yields
        // exactly two characters.
        String value = Integer.toHexString(data & 0xff);
        if (1 == value.length()) {
            value = "0" + value;
        }

        return value;
    }

    /**
     * This is the tag for error logs. The constructor replaces the default class name with the tag
     * the subclass passes in.
     */
    private String m_strTag = BaseDeviceIdGenerator.class.getName();

    private final String TAG = "BaseDeviceIdGenerator";
}
