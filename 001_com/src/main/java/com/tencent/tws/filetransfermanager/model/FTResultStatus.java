/*
 * Defines two fixed result constants, success with value 0 and failure with value 1. Each constant
 * keeps its number and its name, and convert maps back to a constant from either one. The private
 * constructor stores each instance in __values at its index, and that array is what both convert
 * methods search.
 */
package com.tencent.tws.filetransfermanager.model;

import java.io.Serializable;

public final class FTResultStatus implements Serializable {
    public static final int _RESULT_SUCCESS = 0;

    public static final int _RESULT_FAILURE = 1;

    // must be initialized before the constants below, whose constructors register into it
    private static FTResultStatus[] __values = new FTResultStatus[2];

    public static final FTResultStatus RESULT_SUCCESS = new FTResultStatus(0,
            0, "RESULT_SUCCESS");

    public static final FTResultStatus RESULT_FAILURE = new FTResultStatus(1,
            1, "RESULT_FAILURE");

    @Override
    public String toString() {
        return __T;
    }

    private FTResultStatus(int index, int value, String desc) {
        __T = desc;
        __value = value;
        FTResultStatus.__values[index] = this;
    }

    /**
     * Scans __values for a matching value, so convert(1) returns RESULT_FAILURE. Any value other
     * than 0 or 1 trips the assertion when assertions are enabled and otherwise returns null.
     */
    public static FTResultStatus convert(int value) {
        for (int i = 0; i < FTResultStatus.__values.length; ++i) {
            if (FTResultStatus.__values[i].value() == value) {
                return FTResultStatus.__values[i];
            }
        }
        assert (false);
        return null;
    }

    /**
     * Matches against toString, which returns the name given to the constructor, so
     * convert("RESULT_SUCCESS") returns RESULT_SUCCESS. An unknown or null name gives null when
     * assertions are off.
     */
    public static FTResultStatus convert(String desc) {
        for (int i = 0; i < FTResultStatus.__values.length; ++i) {
            if (FTResultStatus.__values[i].toString().equals(desc)) {
                return FTResultStatus.__values[i];
            }
        }
        assert (false);
        return null;
    }

    public int value() {
        return __value;
    }

    /**
     * The constructor overwrites this value with desc, because field initializers run before the
     * constructor body.
     */
    private String __T = new String();

    private int __value;
}
