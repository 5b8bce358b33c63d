package com.tencent.tws.pipe.sdk.exception;

/**
 * A call failed because the remote side failed running the call.
 */
public class RemoteRPCException extends Exception {
    public RemoteRPCException(String message) {
        super(message);
    }
}
