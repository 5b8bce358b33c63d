/*
 * Fixes the type to TIMEOUT with a constant message, so it takes no arguments.
 */
package com.alvalin.blecore.exception;

import com.alvalin.blecore.common.BleExceptionType;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(BleExceptionType.TIMEOUT, "Timeout Exception Occurred! ");
    }
}
