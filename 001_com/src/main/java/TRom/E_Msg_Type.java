/*
 * Defines six message-type constants with values 1 to 6 in slots 0 to 5, and resolves values or
 * names to them by linear search. The array field is declared above the constants so it exists
 * when each constructor writes into it. The instance fields further down have no such ordering
 * need.
 */
package TRom;

import java.io.Serializable;

public final class E_Msg_Type implements Serializable
{

    public static final int _EMT_NOTIFY_MSG = 1;
    public static final int _EMT_DIALOG_MSG = 2;
    public static final int _EMT_CMD_MSG = 3;
    public static final int _EMT_EXTEND_MSG = 4;
    public static final int _EMT_APP_COMM_MSG = 5;
    public static final int _EMT_QUBE_MSG = 6;
    private static E_Msg_Type[] __values = new E_Msg_Type[6];
    public static final E_Msg_Type EMT_NOTIFY_MSG = new E_Msg_Type(0,1, "EMT_NOTIFY_MSG");
    public static final E_Msg_Type EMT_DIALOG_MSG = new E_Msg_Type(1,2, "EMT_DIALOG_MSG");
    public static final E_Msg_Type EMT_CMD_MSG = new E_Msg_Type(2,3, "EMT_CMD_MSG");
    public static final E_Msg_Type EMT_EXTEND_MSG = new E_Msg_Type(3,4, "EMT_EXTEND_MSG");
    public static final E_Msg_Type EMT_APP_COMM_MSG = new E_Msg_Type(4,5, "EMT_APP_COMM_MSG");
    public static final E_Msg_Type EMT_QUBE_MSG = new E_Msg_Type(5,6, "EMT_QUBE_MSG");

    /**
     * convert(6) walks all six slots and returns EMT_QUBE_MSG from the last one. Unknown values
     * yield null unless assertions are enabled.
     */
    public static E_Msg_Type convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    public static E_Msg_Type convert(String s)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(s))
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

    private int __value;
    private String __T;

    /**
     * Index i is the slot and j the int value. For every constant here, j is one more than i.
     */
    private E_Msg_Type(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }
}
