/*
 * Hand-built enumeration of four message roles (request, response, sync info, other) with wire
 * values 1 to 4. Instances are registered in __values as they are constructed, and both convert
 * methods search that table.
 */
package com.tencent.tws.phoneside.calendar.proto;

import java.io.Serializable;

public final class E_OPERATE_TYPE implements Serializable
{
    public static final int _E_OPERATE_REQUEST = 1;
    public static final int _E_OPERATE_RESPONSE = 2;
    public static final int _E_OPERATE_SYNCINFO = 3;
    public static final int _E_OPERATE_OTHER = 4;
    /**
     * Its length must equal the number of instances. An extra constant without a larger array
     * would fail class initialization with an index error.
     */
    private static E_OPERATE_TYPE __values[] = new E_OPERATE_TYPE[4];
    public static final E_OPERATE_TYPE E_OPERATE_REQUEST = new E_OPERATE_TYPE(0, 1, "E_OPERATE_REQUEST");
    public static final E_OPERATE_TYPE E_OPERATE_RESPONSE = new E_OPERATE_TYPE(1, 2, "E_OPERATE_RESPONSE");
    public static final E_OPERATE_TYPE E_OPERATE_SYNCINFO = new E_OPERATE_TYPE(2, 3, "E_OPERATE_SYNCINFO");
    public static final E_OPERATE_TYPE E_OPERATE_OTHER = new E_OPERATE_TYPE(3, 4, "E_OPERATE_OTHER");

    /**
     * Returns null for a value outside 1 to 4, such as 0, once the assertion is disabled.
     */
    public static E_OPERATE_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    public static E_OPERATE_TYPE convert(String name)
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

    /**
     * The slot index starts at 0 and the wire value starts at 1, so E_OPERATE_SYNCINFO sits in
     * slot 2 with value 3.
     */
    private E_OPERATE_TYPE(int index, int value, String s)
    {
        __T = new String();
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T;
    private int __value;
}
