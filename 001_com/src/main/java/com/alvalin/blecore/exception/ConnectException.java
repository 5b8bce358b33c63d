package com.alvalin.blecore.exception;

import com.alvalin.blecore.common.BleExceptionType;

public class ConnectException extends BleException {

    public ConnectException(String description) {
        // Code is always CONNECT_ERR; the description says which step failed.
        super(BleExceptionType.CONNECT_ERR, description);
    }
}
