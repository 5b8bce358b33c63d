package com.alvalin.blecore.common;

/**
 * Kinds of BLE failures a BleException carries.
 */
public enum BleExceptionType {
    CONNECT_ERR,
    TIMEOUT,
    INITIATED_ERR,
    OTHER_ERR
}
