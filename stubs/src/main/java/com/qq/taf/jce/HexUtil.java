// Stand-in for the JCE runtime (com.qq.taf.jce), which no package registry serves.
package com.qq.taf.jce;

/** Hex text for byte arrays. */
public final class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtil() {
    }

    /** Two upper-case hex digits per byte; "" for null or empty. */
    public static String bytes2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
