/*
 * Defines two fixed instances, AT_MODIFY with value 0 and AT_DELETE with value 1, each holding its
 * name and integer, and converts from either one back to the shared instance.
 */
package TRom;

import java.io.Serializable;

public final class ActionType
    implements Serializable
{

    /**
     * Each instance puts itself into __values at its index, which works only because __values is
     * declared, and so initialized, before the two constants.
     */
    private ActionType(int index, int value, String name)
    {
        __T = new String();
        __T = name;
        __value = value;
        __values[index] = this;
    }

    public static ActionType convert(int i)
    {
        ActionType aactiontype[] = __values;
        int j = aactiontype.length;
        for(int k = 0; k < j; k++)
            if(__values[k].value() == i)
                return __values[k];

        // Reached when no value matches; with assertions off the method returns null.
        assert false;
        return null;
    }

    public static ActionType convert(String s)
    {
        ActionType aactiontype[] = __values;
        int i = aactiontype.length;
        for(int j = 0; j < i; j++)
            if(__values[j].toString().equals(s))
                return __values[j];

        assert false;
        return null;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    public static final int _AT_MODIFY = 0;
    public static final int _AT_DELETE = 1;
    private static ActionType __values[] = new ActionType[2];
    public static final ActionType AT_MODIFY = new ActionType(0, 0, "AT_MODIFY");
    public static final ActionType AT_DELETE = new ActionType(1, 1, "AT_DELETE");
    private String __T;
    private int __value;

}
