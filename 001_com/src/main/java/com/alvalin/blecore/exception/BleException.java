/*
 * Holds an error type and a free-text description as a plain object, not a throwable, so listeners
 * receive it as a value. Subclasses fix the type and, in most cases, the message.
 */
package com.alvalin.blecore.exception;

import com.alvalin.blecore.common.BleExceptionType;

public class BleException {

    private BleExceptionType mCode;
    private String mDescription;

    public BleException(BleExceptionType code, String descri) {
        mCode = code;
        mDescription = descri;
    }

    public BleExceptionType getCode() {
        return mCode;
    }

    /**
     * Returns this, so setCode and setDescription can be chained in one expression.
     */
    public BleException setCode(BleExceptionType code) {
        this.mCode = code;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public BleException setDescription(String description) {
        this.mDescription = description;
        return this;
    }

    @Override
    public String toString() {
        // Prints both fields with their raw names, quoting the description.
        return "BleException{" +
                "mCode=" + mCode +
                ", mDescription='" + mDescription + '\'' +
                '}';
    }
}
