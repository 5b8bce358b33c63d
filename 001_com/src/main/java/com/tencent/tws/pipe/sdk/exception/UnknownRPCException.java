package com.tencent.tws.pipe.sdk.exception;

/**
 * A call failed because an error the call could not classify.
 */
public class UnknownRPCException extends Exception {
    public UnknownRPCException(String message) {
        super(message);
    }
}
