/*
 * Tags a caller-supplied description with OTHER_ERR and stores the description as given.
 */
package com.alvalin.blecore.exception;

import com.alvalin.blecore.common.BleExceptionType;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(BleExceptionType.OTHER_ERR, description);
    }
}
