/*
 * An enum-style class of six fixed match states, each with a wire value from 1 to 6 and a name.
 * Each constant registers itself in __values at the slot given by its index argument. Both convert
 * methods scan that array to map a value or a name back to the shared instance.
 */
package TRom.pacenba;

import java.io.Serializable;

public final class MATCH_STATUS
        implements Serializable
{
    public static final int _CANCEL = 4;

    public static final int _DEFER = 5;

    public static final int _DELAY = 6;

    public static final int _END = 1;

    public static final int _LIVE = 2;

    public static final int _NOTBEGIN = 3;

    // must be initialized before the instances below register themselves
    private static MATCH_STATUS[] __values = new MATCH_STATUS[6];

    public static final MATCH_STATUS CANCEL = new MATCH_STATUS(3, 4, "CANCEL");

    public static final MATCH_STATUS DEFER = new MATCH_STATUS(4, 5, "DEFER");

    public static final MATCH_STATUS DELAY = new MATCH_STATUS(5, 6, "DELAY");

    public static final MATCH_STATUS END = new MATCH_STATUS(0, 1, "END");

    public static final MATCH_STATUS LIVE = new MATCH_STATUS(1, 2, "LIVE");

    public static final MATCH_STATUS NOTBEGIN = new MATCH_STATUS(2, 3, "NOTBEGIN");
    private String __T = new String();
    private int __value;

    private MATCH_STATUS(int index, int value, String s)
    {
        this.__T = s;
        this.__value = value;
        // Placement follows the index argument, not declaration order. END lands in slot 0 and
        // DELAY in slot 5, although CANCEL is declared first.
        __values[index] = this;
    }

    public static MATCH_STATUS convert(int value)
    {
        // Scans the slots in index order. For example, convert(2) checks END (value 1), then LIVE
        // (value 2), and returns LIVE. An unmatched value fails the assertion when assertions are
        // enabled and otherwise returns null.
        for (int i = 0; i < __values.length; i++)
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public static MATCH_STATUS convert(String name)
    {
        for (int i = 0; i < __values.length; i++)
        {
            // Matching is on the exact, case-sensitive name, so convert("LIVE") returns LIVE while
            // convert("live") matches nothing.
            if (__values[i].toString().equals(name))
            {
                return __values[i];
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
        return this.__T;
    }
}
