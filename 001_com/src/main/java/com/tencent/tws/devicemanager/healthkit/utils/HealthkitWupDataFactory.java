/*
 * Lazily created singleton that builds UniPacket requests, setting the encoding, servant name and
 * function name and putting one key/value pair into each packet. The shorter overload uses GBK as
 * the encoding.
 */
package com.tencent.tws.devicemanager.healthkit.utils;

import com.qq.jce.wup.UniPacket;

public class HealthkitWupDataFactory {
    public static final String CHARSET_UFT8 = "UTF8";
    public static final String CHARSET_GBK = "GBK";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance;
     * gSyncCode serves only as the lock object.
     */
    private static volatile HealthkitWupDataFactory INSTANCE = null;
    private static final byte[] gSyncCode = new byte[0];

    public static HealthkitWupDataFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (gSyncCode) {
                if (INSTANCE == null) {
                    INSTANCE = new HealthkitWupDataFactory();
                }
            }
        }
        return INSTANCE;
    }

    public UniPacket createReqUnipackage(String servantName, String funcName,
                                         String putKey, Object putValue) {
        return createReqUnipackage(CHARSET_GBK, servantName, funcName, putKey,
                putValue);
    }

    public UniPacket createReqUnipackage(String encodeName, String servantName,
                                         String funcName, String putKey, Object putValue) {
        // A null value yields no packet, so callers must check the result for null before using
        // it.
        if (putValue == null)
            return null;
        UniPacket req = new UniPacket();
        req.setEncodeName(encodeName);
        req.setServantName(servantName);
        req.setFuncName(funcName);
        req.put(putKey, putValue);
        return req;
    }
}
