/*
 * Represents four message return codes with values 1 to 4 as shared singleton constants. They are
 * stored in slots 0 to 3 of a private array, which the convert methods search by value or by name.
 */
package TRom;

import java.io.Serializable;

public final class E_MSG_RET_CODE implements Serializable
{

    public static final int _EMRC_APP_RECV = 1;
    public static final int _EMRC_APP_SUCC = 2;
    public static final int _EMRC_APP_FAIL = 3;
    public static final int _EMRC_APP_NO_PROCESS = 4;

    private static E_MSG_RET_CODE __values[] = new E_MSG_RET_CODE[4];
    public static final E_MSG_RET_CODE EMRC_APP_RECV = new E_MSG_RET_CODE(0, _EMRC_APP_RECV, "EMRC_APP_RECV");
    public static final E_MSG_RET_CODE EMRC_APP_SUCC = new E_MSG_RET_CODE(1, _EMRC_APP_SUCC, "EMRC_APP_SUCC");
    public static final E_MSG_RET_CODE EMRC_APP_FAIL = new E_MSG_RET_CODE(2, _EMRC_APP_FAIL, "EMRC_APP_FAIL");
    public static final E_MSG_RET_CODE EMRC_APP_NO_PROCESS = new E_MSG_RET_CODE(3, _EMRC_APP_NO_PROCESS, "EMRC_APP_NO_PROCESS");

    private String __T;
    private int __value;

    /**
     * Runs once per constant during static initialization and registers the instance in the given
     * slot. The slot index must stay below the array length of four.
     */
    private E_MSG_RET_CODE(int index, int i, String val)
    {
        __T = new String();
        __T = val;
        __value = i;
        __values[index] = this;
    }

    /**
     * For example, convert(3) checks slots 0 and 1 before returning EMRC_APP_FAIL from slot 2. No
     * constant has value 0, so convert(0) returns null.
     */
    public static E_MSG_RET_CODE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    public static E_MSG_RET_CODE convert(String str)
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
