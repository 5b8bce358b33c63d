package com.tencent.tws.pipe.sdk.exception;

/**
 * A call failed because the Bluetooth link to the device is down.
 */
public class BtException extends Exception {
    public BtException(String message) {
        super(message);
    }
}
