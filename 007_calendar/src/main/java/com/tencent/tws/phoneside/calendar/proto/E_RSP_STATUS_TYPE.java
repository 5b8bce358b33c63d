/*
 * Hand-built enumeration of three response outcomes (success, fail, other) with wire values 1 to
 * 3. The constructor registers each instance in __values, and convert searches that table by value
 * or by name.
 */
package com.tencent.tws.phoneside.calendar.proto;

import java.io.Serializable;

public final class E_RSP_STATUS_TYPE implements Serializable
{
    public static final int _E_RSP_STATUS_SUCCESS = 1;
    public static final int _E_RSP_STATUS_FAIL = 2;
    public static final int _E_RSP_STATUS_OTHER = 3;
    /**
     * Must precede the instances so that the array exists when each constructor stores itself into
     * it.
     */
    private static E_RSP_STATUS_TYPE __values[] = new E_RSP_STATUS_TYPE[3];
    public static final E_RSP_STATUS_TYPE E_RSP_STATUS_SUCCESS = new E_RSP_STATUS_TYPE(0, 1, "E_RSP_STATUS_SUCCESS");
    public static final E_RSP_STATUS_TYPE E_RSP_STATUS_FAIL = new E_RSP_STATUS_TYPE(1, 2, "E_RSP_STATUS_FAIL");
    public static final E_RSP_STATUS_TYPE E_RSP_STATUS_OTHER = new E_RSP_STATUS_TYPE(2, 3, "E_RSP_STATUS_OTHER");

    /**
     * For example, convert(2) returns E_RSP_STATUS_FAIL; any code other than 1 to 3 gives null
     * when assertions are off.
     */
    public static E_RSP_STATUS_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    public static E_RSP_STATUS_TYPE convert(String name)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(name))
                return __values[i];

        assert false;
        return null;
    }

    public final int value()
    {
        return __value;
    }

    public final String toString()
    {
        return __T;
    }

    private E_RSP_STATUS_TYPE(int index, int value, String s)
    {
        __T = new String();
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T;
    private int __value;
}
