/*
 * A hand-built enumeration of seven medal standard codes, valued 1 to 7 and stored in slots 0 to 6
 * of __values. The private constructor registers each singleton, and convert maps an int code or a
 * name back to it by linear search.
 */
package TRom;

import java.io.Serializable;

public final class E_MEDAL_STANDARD implements Serializable
{

    /**
     * 距离
     */
    public static final int _E_MS_DISTANCE = 1;

    /**
     * 次数
     */
    public static final int _E_MS_COUNT = 2;

    /**
     * 卡路里
     */
    public static final int _E_MS_CALORY = 3;

    /**
     * 突破
     */
    public static final int _E_MS_BREAK = 4;

    /**
     * 比赛
     */
    public static final int _E_MS_MATCH = 5;

    /**
     * 其它
     */
    public static final int _E_MS_OTHER = 6;

    /**
     * Adding a code here also needs a constant below and a larger __values array, as E_MS_ACTIVITY
     * fills slot 6 of 7.
     */
    public static final int _E_MS_ACTIVITY = 7;

    private String __T = new String();

    private int __value;

    /**
     * Declared ahead of the constants because static initializers run in textual order and each
     * constructor writes into it.
     */
    private static E_MEDAL_STANDARD[] __values = new E_MEDAL_STANDARD[7];

    public static final E_MEDAL_STANDARD E_MS_DISTANCE = new E_MEDAL_STANDARD(0 , _E_MS_DISTANCE , "E_MS_DISTANCE");
    public static final E_MEDAL_STANDARD E_MS_COUNT = new E_MEDAL_STANDARD(1 , _E_MS_COUNT , "E_MS_COUNT");
    public static final E_MEDAL_STANDARD E_MS_CALORY = new E_MEDAL_STANDARD(2 , _E_MS_CALORY , "E_MS_CALORY");
    public static final E_MEDAL_STANDARD E_MS_BREAK = new E_MEDAL_STANDARD(3 , _E_MS_BREAK , "E_MS_BREAK");
    public static final E_MEDAL_STANDARD E_MS_MATCH = new E_MEDAL_STANDARD(4 , _E_MS_MATCH , "E_MS_MATCH");
    public static final E_MEDAL_STANDARD E_MS_OTHER = new E_MEDAL_STANDARD(5 , _E_MS_OTHER , "E_MS_OTHER");
    public static final E_MEDAL_STANDARD E_MS_ACTIVITY = new E_MEDAL_STANDARD(6 , _E_MS_ACTIVITY , "E_MS_ACTIVITY");
    public int value()
    {
        return this.__value;
    }

    public static E_MEDAL_STANDARD convert(int val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].value() == val)
            {
                return __values[__i];
            }
        }
        // Reached only when no constant has the given value, such as 0 or 8; this throws
        // AssertionError when assertions are enabled and returns null otherwise.
        assert false;
        return null;
    }

    public static E_MEDAL_STANDARD convert(String val)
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

    private E_MEDAL_STANDARD(int index , int val , String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }
}
