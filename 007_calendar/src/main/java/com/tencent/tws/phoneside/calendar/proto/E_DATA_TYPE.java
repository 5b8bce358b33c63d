/*
 * Hand-built enumeration of four data actions, each pairing a wire value from 1 to 4 with its
 * name. The private constructor registers each instance in __values, and convert looks instances
 * up by value or by name.
 */
package com.tencent.tws.phoneside.calendar.proto;

import java.io.Serializable;

public final class E_DATA_TYPE implements Serializable
{
    public static final int _E_DATA_INSERT = 1;
    public static final int _E_DATA_MODIFY = 2;
    public static final int _E_DATA_DELETE = 3;
    public static final int _E_DATA_QUERY = 4;
    /**
     * Must stay above the instances: static fields initialize in text order and each constructor
     * stores into this array, so declaring it later leaves it null when they run.
     */
    private static E_DATA_TYPE __values[] = new E_DATA_TYPE[4];
    public static final E_DATA_TYPE E_DATA_INSERT = new E_DATA_TYPE(0, 1, "E_DATA_INSERT");
    public static final E_DATA_TYPE E_DATA_MODIFY = new E_DATA_TYPE(1, 2, "E_DATA_MODIFY");
    public static final E_DATA_TYPE E_DATA_DELETE = new E_DATA_TYPE(2, 3, "E_DATA_DELETE");
    public static final E_DATA_TYPE E_DATA_QUERY = new E_DATA_TYPE(3, 4, "E_DATA_QUERY");

    /**
     * Linear scan; convert(3) returns E_DATA_DELETE. An unknown value trips the assertion when
     * assertions are enabled and otherwise returns null.
     */
    public static E_DATA_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    public static E_DATA_TYPE convert(String name)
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

    private E_DATA_TYPE(int index, int value, String s)
    {
        __T = new String();
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T;
    private int __value;
}
