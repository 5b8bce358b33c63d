/*
 * Hand-written enum with three constants, each pairing an int code from 1 to 3 with its name as
 * text. Each constructor call stores its instance at the given slot of values, and the two convert
 * methods find an instance by code or by name with a linear scan.
 */
package com.tencent.running.data;

import java.io.Serializable;

public final class FitnessDataType implements Serializable
{
    public final static int _E_TYPE_FIT = 1;
    public final static int _E_TYPE_COUNTING = 2;
    public final static int _E_TYPE_TIMING = 3;

    private FitnessDataType(int __index, int __value, String __text)
    {
        text  = __text;
        code  = __value;
        values[__index] = this;
    }

    private String text = new String();
    private int code;
    /**
     * Must be declared before the three constants. Static initializers run from top to bottom and
     * the constructor writes into this array, so if it came later the writes would throw
     * NullPointerException.
     */
    private static FitnessDataType[] values = new FitnessDataType[3];
    public final static FitnessDataType E_TYPE_FIT   =new FitnessDataType(0,_E_TYPE_FIT,"E_TYPE_FIT");
    public final static FitnessDataType E_TYPE_COUNTING   =new FitnessDataType(1,_E_TYPE_COUNTING,"E_TYPE_COUNTING");
    public final static FitnessDataType E_TYPE_TIMING   =new FitnessDataType(2,_E_TYPE_TIMING,"E_TYPE_TIMING");

    public static FitnessDataType convert(int __value)
    {
        for( int i=0; i<values.length; i++)
        {
            if(values[i].value()==__value)
            {
                return values[i];
            }
        }
        // With assertions enabled, an unknown code throws AssertionError here; otherwise the
        // method returns null.
        assert false;
        return null;
    }

    public static FitnessDataType convert(java.lang.String _value)
    {
        for( int i=0; i<values.length; i++)
        {
            if(values[i].toString().equals(_value))
                return values[i];
        }
        assert false;
        return null;
    }

    public int value()
    {
        return code;
    }

    public java.lang.String toString()
    {
        return text;
    }
}
