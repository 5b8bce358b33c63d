/*
 * Builds a UUID string from a short id, and frames a typed payload into one byte array.
 */
package com.tencent.tws.pipe.ring;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Util {
    private static final String END = "-0000-1000-8000-00805f9b34fb";
    private static final String HEADER = "0000";

    public static String getDefaultUUIDString(String id) {
        return HEADER + id + END;
    }

    /**
     * Writes eight zero bytes, then the type as four big-endian bytes, then data. Type 1 with 3
     * data bytes yields 15 bytes. Returns null if an IOException is thrown.
     */
    public static byte[] creatTwsMsg(int type, byte[] data) {
        ByteArrayOutputStream byteKey = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(byteKey);
        byte[] result = null;
        try {
            output.writeLong(0L);
            output.writeInt(type);
            output.write(data);
            result = byteKey.toByteArray();
        } catch (IOException e) {
        }
        return result;
    }
}
