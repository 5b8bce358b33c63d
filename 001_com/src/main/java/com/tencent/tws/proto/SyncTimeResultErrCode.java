/*
 * Defines the two time-sync result codes, SUC for 0 and FAIL for 1, each as a constant object that
 * converts to and from its wire number and its name.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class SyncTimeResultErrCode implements Serializable {

    // Declared before the constants, which register themselves here on construction.
    private static SyncTimeResultErrCode _values[] = new SyncTimeResultErrCode[2];
    public static final int _SUC = 0;
    public static final SyncTimeResultErrCode SUC = new SyncTimeResultErrCode(0, 0, "SUC");
    public static final int _FAIL = 1;
    public static final SyncTimeResultErrCode FAIL = new SyncTimeResultErrCode(1, 1, "FAIL");

    /**
     * Linear search over the two slots by value: convert(0) gives SUC, and a value with no match
     * gives null, or an AssertionError when run with assertions on.
     */
    public static SyncTimeResultErrCode convert(int i) {
        for (int j = 0; j < _values.length; j++)
            if (_values[j].value() == i)
                return _values[j];

        assert false;
        return null;
    }

    public static SyncTimeResultErrCode convert(String s) {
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
     * Slot i and value j are equal for both constants, so the array order matches the wire
     * numbers.
     */
    private SyncTimeResultErrCode(int i, int j, String s) {
        super();
        _T = new String();
        _T = s;
        _value = j;
        _values[i] = this;
    }

    private String _T;
    private int _value;

}
