/*
 * Two protocol command constants, with values 1 and 2 in slots 0 and 1, resolvable from either the
 * int value or the exact name.
 */
package TRom;

import java.io.Serializable;

public final class E_PROTOCAL_CMD implements Serializable
{

    public static final int _EPC_PUSH_REQ = 1;
    public static final int _EPC_PUSH_RSP = 2;

    private static E_PROTOCAL_CMD __values[] = new E_PROTOCAL_CMD[2];
    public static final E_PROTOCAL_CMD EPC_PUSH_REQ = new E_PROTOCAL_CMD(0, _EPC_PUSH_REQ, "EPC_PUSH_REQ");
    public static final E_PROTOCAL_CMD EPC_PUSH_RSP = new E_PROTOCAL_CMD(1, _EPC_PUSH_RSP, "EPC_PUSH_RSP");

    private String __T;
    private int __value;

    private E_PROTOCAL_CMD(int index, int i, String val)
    {
        __T = new String();
        __T = val;
        __value = i;
        __values[index] = this;
    }

    /**
     * convert(2) returns EPC_PUSH_RSP. A value of 0 or anything above 2 returns null, or throws
     * AssertionError when assertions are enabled.
     */
    public static E_PROTOCAL_CMD convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    /**
     * A null or differently cased name never equals a stored name, so it gets the same null
     * result.
     */
    public static E_PROTOCAL_CMD convert(String str)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(str))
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
}
