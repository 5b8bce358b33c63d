package com.tencent.tws.pipe.sdk.exception;

/**
 * A call failed because no answer came within the call's time-out.
 */
public class TimeOutException extends Exception {
    public TimeOutException(String message) {
        super(message);
    }
}
