/*
 * Fixes the type to INITIATED_ERR with a constant message, so it takes no arguments.
 */
package com.alvalin.blecore.exception;

import com.alvalin.blecore.common.BleExceptionType;

public class InitiatedException extends BleException {

    public InitiatedException() {
        super(BleExceptionType.INITIATED_ERR, "Initiated Exception Occurred! ");
    }
}
