/*
 * Computes a CRC-32 over data, continuing from crc32, through CrcCalculator.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import com.alvalin.crclibrary.CrcCalculator;

public class CrcFileNameTest {
    public static int calculator(int crc32, byte[] data) {
        return CrcCalculator.calcCrc32(crc32, data);
    }
}
