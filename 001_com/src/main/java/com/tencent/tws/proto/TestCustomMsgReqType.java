/*
 * Defines the two request types SEND for 0 and STOP for 1 as constant objects that convert to and
 * from their wire number and their name.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class TestCustomMsgReqType implements Serializable {

    // Declared before the constants, which register themselves here on construction.
    private static TestCustomMsgReqType _values[] = new TestCustomMsgReqType[2];
    public static final int _SEND = 0;
    public static final TestCustomMsgReqType SEND = new TestCustomMsgReqType(0, 0, "SEND");
    public static final int _STOP = 1;
    public static final TestCustomMsgReqType STOP = new TestCustomMsgReqType(1, 1, "STOP");

    /**
     * Scans both slots for a matching value: convert(1) returns STOP, and an unmatched value
     * returns null, or throws AssertionError with assertions enabled.
     */
    public static TestCustomMsgReqType convert(int i) {
        for (int j = 0; j < _values.length; j++)
            if (_values[j].value() == i)
                return _values[j];

        assert false;
        return null;
    }

    /**
     * Name lookup is exact and case-sensitive; convert("SEND") returns SEND, while any other
     * string, null included, finds no match.
     */
    public static TestCustomMsgReqType convert(String s) {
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

    private TestCustomMsgReqType(int i, int j, String s) {
        super();
        _T = new String();
        _T = s;
        _value = j;
        _values[i] = this;
    }

    private String _T;
    private int _value;

}
