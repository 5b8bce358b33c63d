/*
 * A hand-built enumeration of twelve medal category codes. Each constant is a singleton made by
 * the private constructor, which records its int value, its name and its slot in __values. value()
 * and toString() read those back, and the two convert methods map an int code or a name to the
 * matching constant by a linear scan of __values.
 */
package TRom;

import java.io.Serializable;

public final class E_MEDAL_CATEGORY implements Serializable
{

    public static final int _E_MC_SINCE_ONCE = 1;

    public static final int _E_MC_SINCE_TOTAL = 2;

    public static final int _E_MC_COUNT_DAY = 3;

    public static final int _E_MC_COUNT_WEEK = 4;

    public static final int _E_MC_COUNT_MONTH = 5;

    public static final int _E_MC_COUNT_RUNNING_DAYS = 6;

    public static final int _E_MC_COUNT_TOTAL = 7;

    public static final int _E_MC_CALORY_ONCE = 8;

    public static final int _E_MC_BREAK_DISTANCE = 9;

    public static final int _E_MC_BREAK_SPEED = 10;

    public static final int _E_MC_MARATHON = 11;

    public static final int _E_MC_OTHER = 12;

    private String __T = new String();

    private int __value;

    /**
     * Its length of 12 must equal the number of constants below; a smaller array makes a
     * constructor throw ArrayIndexOutOfBoundsException during class initialization, and a larger
     * one leaves null slots in the scan.
     */
    private static E_MEDAL_CATEGORY[] __values = new E_MEDAL_CATEGORY[12];

    /**
     * The first argument is the array slot (0 to 11) and the second the value (1 to 12), so they
     * differ by one: E_MC_SINCE_ONCE sits at slot 0 with value 1.
     */
    public static final E_MEDAL_CATEGORY E_MC_SINCE_ONCE = new E_MEDAL_CATEGORY(0 , _E_MC_SINCE_ONCE , "E_MC_SINCE_ONCE");
    public static final E_MEDAL_CATEGORY E_MC_SINCE_TOTAL = new E_MEDAL_CATEGORY(1 , _E_MC_SINCE_TOTAL , "E_MC_SINCE_TOTAL");
    public static final E_MEDAL_CATEGORY E_MC_COUNT_DAY = new E_MEDAL_CATEGORY(2 , _E_MC_COUNT_DAY , "E_MC_COUNT_DAY");
    public static final E_MEDAL_CATEGORY E_MC_COUNT_WEEK = new E_MEDAL_CATEGORY(3 , _E_MC_COUNT_WEEK , "E_MC_COUNT_WEEK");
    public static final E_MEDAL_CATEGORY E_MC_COUNT_MONTH = new E_MEDAL_CATEGORY(4 , _E_MC_COUNT_MONTH , "E_MC_COUNT_MONTH");
    public static final E_MEDAL_CATEGORY E_MC_COUNT_RUNNING_DAYS = new E_MEDAL_CATEGORY(5 , _E_MC_COUNT_RUNNING_DAYS , "E_MC_COUNT_RUNNING_DAYS");
    public static final E_MEDAL_CATEGORY E_MC_COUNT_TOTAL = new E_MEDAL_CATEGORY(6 , _E_MC_COUNT_TOTAL , "E_MC_COUNT_TOTAL");
    public static final E_MEDAL_CATEGORY E_MC_CALORY_ONCE = new E_MEDAL_CATEGORY(7 , _E_MC_CALORY_ONCE , "E_MC_CALORY_ONCE");
    public static final E_MEDAL_CATEGORY E_MC_BREAK_DISTANCE = new E_MEDAL_CATEGORY(8 , _E_MC_BREAK_DISTANCE , "E_MC_BREAK_DISTANCE");
    public static final E_MEDAL_CATEGORY E_MC_BREAK_SPEED = new E_MEDAL_CATEGORY(9 , _E_MC_BREAK_SPEED , "E_MC_BREAK_SPEED");
    public static final E_MEDAL_CATEGORY E_MC_MARATHON = new E_MEDAL_CATEGORY(10 , _E_MC_MARATHON , "E_MC_MARATHON");
    public static final E_MEDAL_CATEGORY E_MC_OTHER = new E_MEDAL_CATEGORY(11 , _E_MC_OTHER , "E_MC_OTHER");
    public int value()
    {
        return this.__value;
    }

    /**
     * Scans slots in order; for example convert(11) returns E_MC_MARATHON from slot 10, while
     * convert(0) or convert(13) matches nothing.
     */
    public static E_MEDAL_CATEGORY convert(int val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].value() == val)
            {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact constant name that toString returns, case-sensitive; a null val matches
     * nothing.
     */
    public static E_MEDAL_CATEGORY convert(String val)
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

    private E_MEDAL_CATEGORY(int index , int val , String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }
}
