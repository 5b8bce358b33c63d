package com.alvalin.blecore.common;

/**
 * Why a connection could not be made; the text becomes the ConnectException's description.
 */
public class BleExceptionCode {
    /** No stored device, or its address is empty. */
    public static final String CONNECT_ERROR_1 = "connect error 1: no device address";
    /** The connection attempts ran out without reaching the device. */
    public static final String CONNECT_ERROR_2 = "connect error 2: device not reached";
    /** No remote device could be made for the stored address. */
    public static final String CONNECT_ERROR_3 = "connect error 3: no remote device";
}
