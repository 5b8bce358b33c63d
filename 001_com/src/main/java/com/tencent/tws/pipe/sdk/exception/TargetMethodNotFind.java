package com.tencent.tws.pipe.sdk.exception;

/**
 * A call failed because the called method does not exist on the target.
 */
public class TargetMethodNotFind extends Exception {
    public TargetMethodNotFind(String message) {
        super(message);
    }
}
