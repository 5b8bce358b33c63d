/*
 * Acts as an enum of seven call outcomes, each carrying a public int code from 1 to 7 and its own
 * name. Each constructor call registers the new constant in __values at its index, 0 to 6, one
 * below its code, and both convert methods search that array linearly.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import java.io.Serializable;

public final class MSG_STATE implements Serializable
{
    public static final int _UNKNOWN = 1;
    public static final int _UNREACH = 2;
    public static final int _UNTOUCH = 3;
    public static final int _TIMEOUT = 4;
    public static final int _PARAMS_ERROR = 5;
    public static final int _HANDLE_ERROR = 6;
    public static final int _SUCCEED = 7;
    // Must be initialized before the constants below, which register themselves in it
    private static MSG_STATE[] __values = new MSG_STATE[7];
    public static final MSG_STATE UNKNOWN = new MSG_STATE(0, _UNKNOWN, "UNKNOWN");
    public static final MSG_STATE UNREACH = new MSG_STATE(1, _UNREACH, "UNREACH");
    public static final MSG_STATE UNTOUCH = new MSG_STATE(2, _UNTOUCH, "UNTOUCH");
    public static final MSG_STATE TIMEOUT = new MSG_STATE(3, _TIMEOUT, "TIMEOUT");
    public static final MSG_STATE PARAMS_ERROR = new MSG_STATE(4, _PARAMS_ERROR, "PARAMS_ERROR");
    public static final MSG_STATE HANDLE_ERROR = new MSG_STATE(5, _HANDLE_ERROR, "HANDLE_ERROR");
    public static final MSG_STATE SUCCEED = new MSG_STATE(6, _SUCCEED, "SUCCEED");

    /**
     * Matches the exact, case-sensitive name, e.g. "TIMEOUT" gives TIMEOUT; an unknown name
     * returns null, and the assert only fires when assertions are enabled.
     */
    public static MSG_STATE convert(String __val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].toString().equals(__val))
            {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the code, not the array index: convert(5) returns PARAMS_ERROR from slot 4, and
     * convert(0) finds nothing and returns null.
     */
    public static MSG_STATE convert(int __val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].value() == __val)
            {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    public int value()
    {
        return this.__value;
    }

    public String toString()
    {
        return this.__name;
    }

    private MSG_STATE(int index, int __value, String __name)
    {
        this.__name = __name;
        this.__value = __value;
        __values[index] = this;
    }

    private String __name = new String();
    private int    __value;
}
