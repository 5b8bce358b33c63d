/*
 * Defines two fixed instances, GET_VALUE and SET_VALUE, that map the ints 0 and 1 to names. The
 * constructor registers each instance in __values, and both convert methods search that array
 * linearly, by number or by name.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class SetParamsReqType implements Serializable {

    public static final int _GET_VALUE = 0;
    public static final int _SET_VALUE = 1;
    // Must be initialized before the instances below register themselves in it
    private static SetParamsReqType __values[] = new SetParamsReqType[2];

    public static final SetParamsReqType GET_VALUE = new SetParamsReqType(_GET_VALUE, 0, "GET_VALUE");

    public static final SetParamsReqType SET_VALUE = new SetParamsReqType(_SET_VALUE, 1, "SET_VALUE");

    public java.lang.String toString() {
        return __T;
    }

    /**
     * The first argument picks the array slot and the second becomes value(); the two are equal
     * for both instances.
     */
    private SetParamsReqType(int value, int value2, java.lang.String s) {
        __T = new java.lang.String();
        __T = s;
        __value = value2;
        __values[value] = this;
    }

    public static SetParamsReqType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }

        // Reached for an unknown input: with assertions enabled this throws AssertionError,
        // otherwise null is returned.
        assert false;
        return null;
    }

    /**
     * Matches by exact, case-sensitive name, so "SET_VALUE" yields SET_VALUE while "set_value"
     * falls through to the end.
     */
    public static SetParamsReqType convert(java.lang.String s) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(s)) {
                return __values[i];
            }
        }

        assert false;
        return null;
    }

    public int value() {
        return __value;
    }

    private java.lang.String __T;
    private int __value;

}
