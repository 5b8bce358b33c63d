/*
 * Hand-built enumeration of three phone platforms with wire values 1 to 3. Each constructor stores
 * its instance in __values, and convert maps an int or a name back to that shared instance.
 */
package com.tencent.tws.phoneside.calendar.proto;

import java.io.Serializable;

public final class E_PLATEFORM_TYPE implements Serializable
{
    public static final int _E_TYPE_PLATEFORM_ANDROID = 1;
    public static final int _E_TYPE_PLATEFORM_IPHONE = 2;
    public static final int _E_TYPE_PLATEFORM_ORTHER = 3;
    /**
     * This table is declared before the three instances because their constructors fill it during
     * static initialization.
     */
    private static E_PLATEFORM_TYPE __values[] = new E_PLATEFORM_TYPE[3];
    public static final E_PLATEFORM_TYPE E_TYPE_PLATEFORM_ANDROID = new E_PLATEFORM_TYPE(0, 1, "E_TYPE_PLATEFORM_ANDROID");
    public static final E_PLATEFORM_TYPE E_TYPE_PLATEFORM_IPHONE = new E_PLATEFORM_TYPE(1, 2, "E_TYPE_PLATEFORM_IPHONE");
    public static final E_PLATEFORM_TYPE E_TYPE_PLATEFORM_ORTHER = new E_PLATEFORM_TYPE(2, 3, "E_TYPE_PLATEFORM_ORTHER");

    public static E_PLATEFORM_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    /**
     * Name matching is exact and case-sensitive against toString; a null or misspelled name finds
     * nothing and yields null when assertions are off.
     */
    public static E_PLATEFORM_TYPE convert(String name)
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

    private E_PLATEFORM_TYPE(int index, int value, String s)
    {
        __T = new String();
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T;
    private int __value;
}
