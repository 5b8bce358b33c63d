/*
 * Builds UniPacket requests that carry one named value for a servant and function name, through a
 * lazily created shared factory. buildPacket fixes the encoding to GBK, while
 * buildPacketWithEncoding lets the caller choose it.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import com.qq.jce.wup.UniPacket;

public class UniPacketFactory {
    private static volatile UniPacketFactory instance;
    /**
     * A zero-length array, used only as the monitor in getInstance.
     */
    private static final byte[] lock;

    /**
     * The volatile field with double-checked locking ensures that other threads see a fully built
     * factory.
     */
    public static UniPacketFactory getInstance() {
        if(instance == null) {
            synchronized(lock) {
                if(instance == null) {
                    instance = new UniPacketFactory();
                }
            }
        }

        return instance;
    }

    static {
        lock = new byte[0];
    }

    public UniPacket buildPacket(String servantName, String funcName, String key, Object value) {
        return this.buildPacketWithEncoding("GBK", servantName, funcName, key, value);
    }

    public UniPacket buildPacketWithEncoding(String encoding, String servantName, String funcName, String key, Object value) {
        UniPacket packet = null;
        // A null value yields null rather than a packet, so callers must check the result.
        if(value == null) {
            return null;
        } else {
            packet = new UniPacket();
            packet.setEncodeName(encoding);
            packet.setServantName(servantName);
            packet.setFuncName(funcName);
            packet.put(key, value);
            return packet;
        }
    }
}
