package com.alvalin.crclibrary;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * CRC-32 (IEEE 802.3, as java.util.zip.CRC32) of buffers and files for the band transfers. A file
 * that cannot be read gives 0.
 */
public class CrcCalculator {

    /**
     * CRC-32 of the first len bytes of data.
     */
    public static int calcCrc32(int len, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, len);
        return (int) crc.getValue();
    }

    /**
     * Same as {@link #calcCrc32(int, byte[])}; the name the Wi-Fi transfer uses.
     */
    public static int calcCrc32MinReturnIntNative(int len, byte[] data) {
        return calcCrc32(len, data);
    }

    /**
     * CRC-32 of the whole file.
     */
    public static int calcFileCrc32(String path) {
        return calcFileCrc32(path, Long.MAX_VALUE);
    }

    /**
     * CRC-32 of the file's first length bytes (the whole file if it is shorter).
     */
    public static int calcFileCrc32(String path, long length) {
        CRC32 crc = new CRC32();
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            long left = length;
            int read;
            while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                crc.update(buffer, 0, read);
                left -= read;
            }
        } catch (IOException e) {
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return (int) crc.getValue();
    }

    /**
     * CRC-32 of the whole file as 4 bytes, low byte first.
     */
    public static byte[] calcFileCrc32Bytes(String path) {
        int crc = calcFileCrc32(path);
        return new byte[]{(byte) crc, (byte) (crc >> 8), (byte) (crc >> 16), (byte) (crc >> 24)};
    }
}
