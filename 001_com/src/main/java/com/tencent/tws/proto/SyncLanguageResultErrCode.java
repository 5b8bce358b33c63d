/*
 * Maps the two language-sync result codes, SUC for 0 and FAIL for 1, between a numeric wire value,
 * a name and a shared constant object.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class SyncLanguageResultErrCode implements Serializable {

    // Declared before the constants, which register themselves here on construction.
    private static SyncLanguageResultErrCode _values[] = new SyncLanguageResultErrCode[2];
    public static final int _SUC = 0;
    public static final SyncLanguageResultErrCode SUC = new SyncLanguageResultErrCode(0, 0, "SUC");
    public static final int _FAIL = 1;
    public static final SyncLanguageResultErrCode FAIL = new SyncLanguageResultErrCode(1, 1, "FAIL");

    /**
     * Scans the registered constants by value: convert(1) returns FAIL, while an unknown value
     * such as 2 returns null, or raises an AssertionError when assertions are enabled.
     */
    public static SyncLanguageResultErrCode convert(int i) {
        for (int j = 0; j < _values.length; j++)
            if (_values[j].value() == i)
                return _values[j];

        assert false;
        return null;
    }

    public static SyncLanguageResultErrCode convert(String s) {
        for (int i = 0; i < _values.length; i++)
            if (_values[i].toString().equals(s))
                return _values[i];

        assert false;
        return null;
    }

    public int value() {
        return _value;
    }

    public String toString() {
        return _T;
    }

    /**
     * Puts the instance in slot i of the lookup array and keeps j as its wire value; the two
     * numbers are equal for both constants.
     */
    private SyncLanguageResultErrCode(int i, int j, String s) {
        super();
        _T = new String();
        _T = s;
        _value = j;
        _values[i] = this;
    }

    private String _T;
    private int _value;

}
