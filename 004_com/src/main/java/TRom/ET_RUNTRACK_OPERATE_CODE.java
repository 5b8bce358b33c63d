/*
 * A hand-built enumeration of two run-track operation codes, ADD (0) and DELETE (1), each a
 * singleton holding its int value and its name. The private constructor registers every instance
 * in __values, and both convert methods search that array by value or by name.
 */
package TRom;

import java.io.Serializable;

public final class ET_RUNTRACK_OPERATE_CODE implements Serializable
{
	/**
	 * 增加
	 */
    public static final int _ET_RUNTRACK_OPERATE_ADD = 0;

	/**
	 * 删除
	 */
    public static final int _ET_RUNTRACK_OPERATE_DELETE = 1;

    private String __T = new String();

    private int __value;

    /**
     * Must be declared before the constants: static fields initialize in textual order, and each
     * constructor call writes into this array.
     */
    private static ET_RUNTRACK_OPERATE_CODE[] __values = new ET_RUNTRACK_OPERATE_CODE[2];

    public static final ET_RUNTRACK_OPERATE_CODE ET_RUNTRACK_OPERATE_ADD = new ET_RUNTRACK_OPERATE_CODE(0 , _ET_RUNTRACK_OPERATE_ADD , "ET_RUNTRACK_OPERATE_ADD");
    public static final ET_RUNTRACK_OPERATE_CODE ET_RUNTRACK_OPERATE_DELETE = new ET_RUNTRACK_OPERATE_CODE(1 , _ET_RUNTRACK_OPERATE_DELETE , "ET_RUNTRACK_OPERATE_DELETE");
    public int value()
    {
        return this.__value;
    }

    public static ET_RUNTRACK_OPERATE_CODE convert(int val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].value() == val)
            {
                return __values[__i];
            }
        }
        // No match: with assertions enabled this throws AssertionError, otherwise the caller gets
        // null.
        assert false;
        return null;
    }

    public static ET_RUNTRACK_OPERATE_CODE convert(String val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].toString().equals(val))
            {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    public String toString()
    {
        return this.__T;
    }

    private ET_RUNTRACK_OPERATE_CODE(int index , int val , String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }
}
