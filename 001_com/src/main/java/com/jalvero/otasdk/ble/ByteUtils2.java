/*
 * Static helpers for byte handling: hex conversion in both directions, big-endian and 7-bit
 * integer assembly, bit scans, a keyed XOR scramble with its inverse, and a table-driven 16-bit
 * CRC. Hex output is always lowercase, and toHexString returns null for null or empty input.
 * scramble and unscramble change the array they are given and return that same array.
 */
package com.jalvero.otasdk.ble;

import java.util.ArrayList;

public final class ByteUtils2 {

    private static boolean ready = true;

    static {
        // Brand and model pairs; not used
        String[][] devices = {{"Xiaomi", "Mi-4c"}, {"Xiaomi", "MI NOTE Pro"}, {"Letv", "X900"}, {"Letv", "X800+"},
                {"OnePlus", "ONE A2001"}, {"nubia", "NX508J"}, {"nuiba", "NX510J"}, {"ZTE", "ZET A2015"},
                {"Lenovo", "Lenovo X3c50"}};
    }

    public static void setReady(final boolean ready) {
        ByteUtils2.ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * The byte is widened with its sign, so for any negative byte the shift leaves 1 in the lowest
     * bit: -69 gives true and 69 gives false.
     */
    public static boolean isHighBitSet(final byte b) {
        return 1 == (b >>> 7 & 1);
    }

    public static byte[] prepend(final byte b, final byte[] array) {
        // Builds a new array, so the input is left unchanged.
        final byte[] output = new byte[array.length + 1];
        output[0] = b;
        System.arraycopy(array, 0, output, 1, array.length);
        return output;
    }

    /**
     * Expects only hex digits, in either case; null or empty input returns null.
     */
    public static byte[] hexToBytes(final String s) {
        if (s == null || s.equals("")) return null;
        int length = s.length();
        int size = length / 2;
        // An odd length gets a leading '0': "abc" becomes "0abc", giving two bytes 0x0a and 0xbc.
        if (size << 1 < length) {
            final char[] data = ('0' + s).toCharArray();
            final byte[] out = new byte[size + 1];
            for (int i = 0; i < out.length; i++) {
                final int j = i << 1;
                out[i] = (byte) ((hexDigit(data[j]) << 4) | hexDigit(data[j + 1]));
            }
            return out;
        } else {
            final char[] data = s.toCharArray();
            final byte[] out = new byte[size];
            for (int i = 0; i < out.length; i++) {
                final int j = i << 1;
                out[i] = (byte) ((hexDigit(data[j]) << 4) | hexDigit(data[j + 1]));
            }
            return out;
        }
    }

    private static byte hexDigit(final char hexChar) {
        // Tries lowercase first, then uppercase, and returns -1 for any other character.
        byte b = (byte) "0123456789abcdef".indexOf(hexChar);
        if (b == -1) b = (byte) "0123456789ABCDEF".indexOf(hexChar);
        return b;
    }

    public static String toHex(final byte[] byteArray) {
        return toHexString(byteArray, false);
    }

    public static String toHexLong(final long value) {
        // A negative long formats to 16 digits, so only the last 8 are kept: -1 gives "ffffffff".
        String s = String.format("%08x", value);
        if (s.length() > 8) {
            s = s.substring(s.length() - 8);
        }
        return s;
    }

    public static String toHexByte(final int value) {
        // Keeps the last two digits: 300 formats to "12c" and returns "2c", and -1 gives "ff".
        String s = String.format("%02x", value);
        if (s.length() > 2) {
            s = s.substring(s.length() - 2);
        }
        return s;
    }

    public static String toHexString(final byte[] bytes, final boolean upperCase) {
        if (bytes == null || bytes.length <= 0) return null;

        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            // Each byte gives two lowercase digits, negative bytes included: -69 gives "bb".
            sb.append(String.format("%02x", b));
        }

        return sb.toString();
    }

    /**
     * Returns 1-based positions of zero bits, lowest bit first within each byte; for example,
     * {0xfe, 0xff} gives [1], and the second byte's bits are numbered 9 to 16.
     */
    public static ArrayList findClearBits(byte[] bytes) {
        ArrayList clearBits = new ArrayList();

        int index = 1;

        for (byte b : bytes) {

            for (int i = 0; i < 8; i++) {
                boolean clear = (b & 1) != 1;

                if (clear) {
                    clearBits.add(index);
                }

                index++;
                // The shifted-in upper bits do not matter, because after i shifts bit 0 holds the
                // byte's original bit i and only 8 shifts are made.
                b >>>= 1;
            }
        }

        return clearBits;
    }

    // Reverses scramble: the key advances with the scrambled input bytes
    public static byte[] unscramble(final byte[] data) {
        int key = 7665;
        for (int i = 0; i < data.length; i++) {
            final byte temp = (byte) (data[i] ^ key);
            key = ((key + data[i]) * 378 + 1529) % 4096 + 111;
            data[i] = temp;
        }
        return data;
    }

    // XORs in place from start on; the key advances with the scrambled output bytes
    public static byte[] scramble(final byte[] data, final int start) {
        int key = 7665;

        for (int i = start; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key);

            key = ((key + data[i]) * 378 + 1529) % 4096 + 111;
        }
        return data;
    }

    public static byte[] scrambleDefault(final byte[] data) {
        return scramble(data, 0);
    }

    public static int combineBytes(final byte b0, final byte b1) {
        // Big-endian: 0x12, 0x34 gives 0x1234, which is 4660.
        return (b0 & 0xff) << 8 | (b1 & 0xff);
    }

    public static int combineSevenBit(final byte b0, final byte b1) {
        // Only the low 7 bits of each byte count: 0x01, 0x05 gives 128 + 5 = 133.
        return (b0 & 0x7f) << 7 | (b1 & 0x7f);
    }

    public static int bytesToInt(final byte b0, final byte b1, final byte b2, final byte b3) {
        // Big-endian; the result is negative when b0 has its high bit set.
        return (b0 & 0xff) << 24 | (b1 & 0xff) << 16 | (b2 & 0xff) << 8 | (b3 & 0xff);
    }

    public static short bytesToShort(final byte b0, final byte b1) {
        // 0xff, 0xfe gives 0xfffe, which is -2 as a short.
        return (short) ((b0 & 0xff) << 8 | (b1 & 0xff));
    }

    // CRC-16 lookup table for polynomial 0x1021
    private static final short[] CRC_TABLE = new short[]{(short) 0x0000, (short) 0x1021,
            (short) 0x2042, (short) 0x3063, (short) 0x4084, (short) 0x50a5,
            (short) 0x60c6, (short) 0x70e7, (short) 0x8108, (short) 0x9129,
            (short) 0xa14a, (short) 0xb16b, (short) 0xc18c, (short) 0xd1ad,
            (short) 0xe1ce, (short) 0xf1ef, (short) 0x1231, (short) 0x0210,
            (short) 0x3273, (short) 0x2252, (short) 0x52b5, (short) 0x4294,
            (short) 0x72f7, (short) 0x62d6, (short) 0x9339, (short) 0x8318,
            (short) 0xb37b, (short) 0xa35a, (short) 0xd3bd, (short) 0xc39c,
            (short) 0xf3ff, (short) 0xe3de, (short) 0x2462, (short) 0x3443,
            (short) 0x0420, (short) 0x1401, (short) 0x64e6, (short) 0x74c7,
            (short) 0x44a4, (short) 0x5485, (short) 0xa56a, (short) 0xb54b,
            (short) 0x8528, (short) 0x9509, (short) 0xe5ee, (short) 0xf5cf,
            (short) 0xc5ac, (short) 0xd58d, (short) 0x3653, (short) 0x2672,
            (short) 0x1611, (short) 0x0630, (short) 0x76d7, (short) 0x66f6,
            (short) 0x5695, (short) 0x46b4, (short) 0xb75b, (short) 0xa77a,
            (short) 0x9719, (short) 0x8738, (short) 0xf7df, (short) 0xe7fe,
            (short) 0xd79d, (short) 0xc7bc, (short) 0x48c4, (short) 0x58e5,
            (short) 0x6886, (short) 0x78a7, (short) 0x0840, (short) 0x1861,
            (short) 0x2802, (short) 0x3823, (short) 0xc9cc, (short) 0xd9ed,
            (short) 0xe98e, (short) 0xf9af, (short) 0x8948, (short) 0x9969,
            (short) 0xa90a, (short) 0xb92b, (short) 0x5af5, (short) 0x4ad4,
            (short) 0x7ab7, (short) 0x6a96, (short) 0x1a71, (short) 0x0a50,
            (short) 0x3a33, (short) 0x2a12, (short) 0xdbfd, (short) 0xcbdc,
            (short) 0xfbbf, (short) 0xeb9e, (short) 0x9b79, (short) 0x8b58,
            (short) 0xbb3b, (short) 0xab1a, (short) 0x6ca6, (short) 0x7c87,
            (short) 0x4ce4, (short) 0x5cc5, (short) 0x2c22, (short) 0x3c03,
            (short) 0x0c60, (short) 0x1c41, (short) 0xedae, (short) 0xfd8f,
            (short) 0xcdec, (short) 0xddcd, (short) 0xad2a, (short) 0xbd0b,
            (short) 0x8d68, (short) 0x9d49, (short) 0x7e97, (short) 0x6eb6,
            (short) 0x5ed5, (short) 0x4ef4, (short) 0x3e13, (short) 0x2e32,
            (short) 0x1e51, (short) 0x0e70, (short) 0xff9f, (short) 0xefbe,
            (short) 0xdfdd, (short) 0xcffc, (short) 0xbf1b, (short) 0xaf3a,
            (short) 0x9f59, (short) 0x8f78, (short) 0x9188, (short) 0x81a9,
            (short) 0xb1ca, (short) 0xa1eb, (short) 0xd10c, (short) 0xc12d,
            (short) 0xf14e, (short) 0xe16f, (short) 0x1080, (short) 0x00a1,
            (short) 0x30c2, (short) 0x20e3, (short) 0x5004, (short) 0x4025,
            (short) 0x7046, (short) 0x6067, (short) 0x83b9, (short) 0x9398,
            (short) 0xa3fb, (short) 0xb3da, (short) 0xc33d, (short) 0xd31c,
            (short) 0xe37f, (short) 0xf35e, (short) 0x02b1, (short) 0x1290,
            (short) 0x22f3, (short) 0x32d2, (short) 0x4235, (short) 0x5214,
            (short) 0x6277, (short) 0x7256, (short) 0xb5ea, (short) 0xa5cb,
            (short) 0x95a8, (short) 0x8589, (short) 0xf56e, (short) 0xe54f,
            (short) 0xd52c, (short) 0xc50d, (short) 0x34e2, (short) 0x24c3,
            (short) 0x14a0, (short) 0x0481, (short) 0x7466, (short) 0x6447,
            (short) 0x5424, (short) 0x4405, (short) 0xa7db, (short) 0xb7fa,
            (short) 0x8799, (short) 0x97b8, (short) 0xe75f, (short) 0xf77e,
            (short) 0xc71d, (short) 0xd73c, (short) 0x26d3, (short) 0x36f2,
            (short) 0x0691, (short) 0x16b0, (short) 0x6657, (short) 0x7676,
            (short) 0x4615, (short) 0x5634, (short) 0xd94c, (short) 0xc96d,
            (short) 0xf90e, (short) 0xe92f, (short) 0x99c8, (short) 0x89e9,
            (short) 0xb98a, (short) 0xa9ab, (short) 0x5844, (short) 0x4865,
            (short) 0x7806, (short) 0x6827, (short) 0x18c0, (short) 0x08e1,
            (short) 0x3882, (short) 0x28a3, (short) 0xcb7d, (short) 0xdb5c,
            (short) 0xeb3f, (short) 0xfb1e, (short) 0x8bf9, (short) 0x9bd8,
            (short) 0xabbb, (short) 0xbb9a, (short) 0x4a75, (short) 0x5a54,
            (short) 0x6a37, (short) 0x7a16, (short) 0x0af1, (short) 0x1ad0,
            (short) 0x2ab3, (short) 0x3a92, (short) 0xfd2e, (short) 0xed0f,
            (short) 0xdd6c, (short) 0xcd4d, (short) 0xbdaa, (short) 0xad8b,
            (short) 0x9de8, (short) 0x8dc9, (short) 0x7c26, (short) 0x6c07,
            (short) 0x5c64, (short) 0x4c45, (short) 0x3ca2, (short) 0x2c83,
            (short) 0x1ce0, (short) 0x0cc1, (short) 0xef1f, (short) 0xff3e,
            (short) 0xcf5d, (short) 0xdf7c, (short) 0xaf9b, (short) 0xbfba,
            (short) 0x8fd9, (short) 0x9ff8, (short) 0x6e17, (short) 0x7e36,
            (short) 0x4e55, (short) 0x5e74, (short) 0x2e93, (short) 0x3eb2,
            (short) 0x0ed1, (short) 0x1ef0};

    /**
     * Starts from 0 and makes one table lookup per byte; empty input returns 0, and {0x01} gives
     * index 1 and so CRC_TABLE[1], 0x1021.
     */
    public static short crc16(byte[] data) {
        short crc = 0;
        int i = 0;

        while (i < data.length) {
            // crc >> 8 carries the sign, but the 0xff mask keeps only the old high byte XORed with
            // the data byte.
            int index = (crc >> 8 ^ data[i]) & 0xff;
            // The short cast drops the bits shifted past 16.
            crc = (short) (CRC_TABLE[index] ^ crc << 8);
            i++;
        }

        return crc;
    }
}
