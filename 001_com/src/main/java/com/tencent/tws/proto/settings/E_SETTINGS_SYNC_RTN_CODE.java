/*
 * Emulates an enum of two return codes, success 0 and failure -1, where each instance carries its
 * int value and its name. convert maps an int or a name back to the instance by scanning __values
 * in index order.
 */
package com.tencent.tws.proto.settings;

import java.io.Serializable;

public final class E_SETTINGS_SYNC_RTN_CODE implements Serializable
{
    public static final int _EWRC_SUCC = 0;
    public static final int _EWRC_FAILED = -1;
    private String __T = new String();
    private int __value;
    /**
     * Declared before the two constants, so the array already exists when their constructors store
     * themselves into it. Placing it below them would hand those constructors a null array.
     */
    private static E_SETTINGS_SYNC_RTN_CODE[] __values = new E_SETTINGS_SYNC_RTN_CODE[2];
    public static final E_SETTINGS_SYNC_RTN_CODE EWRC_SUCC = new E_SETTINGS_SYNC_RTN_CODE(0, _EWRC_SUCC, "EWRC_SUCC");
    /**
     * This constant sits at index 1 but has value -1. For example, convert(-1) checks index 0
     * (value 0), then index 1, and returns EWRC_FAILED.
     */
    public static final E_SETTINGS_SYNC_RTN_CODE EWRC_FAILED = new E_SETTINGS_SYNC_RTN_CODE(1, _EWRC_FAILED, "EWRC_FAILED");

    public int value()
    {
        return __value;
    }
    public static E_SETTINGS_SYNC_RTN_CODE convert(int value)
    {
        for(int i = 0; i < __values.length; ++i)
        {
            if(__values[i].value() == value)
            {
                return __values[i];
            }
        }
        // When no value matches, the method returns null, raising an AssertionError first only
        // when assertions are enabled.
        assert false;
        return null;
    }
    public static E_SETTINGS_SYNC_RTN_CODE convert(String s)
    {
        for(int i = 0; i < __values.length; ++i)
        {
            // Matches against the name given in the constructor, so convert("EWRC_SUCC") returns
            // EWRC_SUCC.
            if(__values[i].toString().equals(s))
            {
                return __values[i];
            }
        }
        assert false;
        return null;
    }
    public String toString()
    {
        return __T;
    }
    private E_SETTINGS_SYNC_RTN_CODE(int index, int value, String T)
    {
        __T = T;
        __value = value;
        __values[index] = this;
    }
}
