/*
 * Enumerates client request flags as singleton constants with int values and names, convertible in
 * both directions. Values 0 to 4 form one group, and a second group starts at 100.
 */
package TRom;

import java.io.Serializable;

public final class E_Client_ReqFlag implements Serializable
{

    public static final int _ECRF_COMM_LINK = 0;
    public static final int _ECRF_TIMEOUT_RELINK = 1;
    public static final int _ECRF_CHANGENET_RELINK = 2;
    public static final int _ECRF_ERRDISCONN_RELINK = 3;
    public static final int _ECRF_FEEDBACK_REQ = 4;
    public static final int _ECRF_NEWINSTALL_FIRST_START = 100;
    public static final int _ECRF_INSTALL_FIRST_START = 101;
    public static final int _ECRF_START_LIGHTAPP = 102;

    /**
     * Eight slots, one per constant. The first five constants reuse their values 0 to 4 as slots.
     * The three with values 100 to 102 take slots 5 to 7 explicitly, since their values would
     * overrun the array.
     */
    private static E_Client_ReqFlag __values[] = new E_Client_ReqFlag[8];
    public static final E_Client_ReqFlag ECRF_COMM_LINK = new E_Client_ReqFlag(_ECRF_COMM_LINK, _ECRF_COMM_LINK, "ECRF_COMM_LINK");
    public static final E_Client_ReqFlag ECRF_TIMEOUT_RELINK = new E_Client_ReqFlag(_ECRF_TIMEOUT_RELINK, _ECRF_TIMEOUT_RELINK, "ECRF_TIMEOUT_RELINK");
    public static final E_Client_ReqFlag ECRF_CHANGENET_RELINK = new E_Client_ReqFlag(_ECRF_CHANGENET_RELINK, _ECRF_CHANGENET_RELINK, "ECRF_CHANGENET_RELINK");
    public static final E_Client_ReqFlag ECRF_ERRDISCONN_RELINK = new E_Client_ReqFlag(_ECRF_ERRDISCONN_RELINK, _ECRF_ERRDISCONN_RELINK, "ECRF_ERRDISCONN_RELINK");
    public static final E_Client_ReqFlag ECRF_FEEDBACK_REQ = new E_Client_ReqFlag(_ECRF_FEEDBACK_REQ, _ECRF_FEEDBACK_REQ, "ECRF_FEEDBACK_REQ");
    /**
     * Adding a constant means growing the array and giving the new constant the next free slot. A
     * slot of 8 or more would make class initialization fail.
     */
    public static final E_Client_ReqFlag ECRF_NEWINSTALL_FIRST_START = new E_Client_ReqFlag(5, _ECRF_NEWINSTALL_FIRST_START, "ECRF_NEWINSTALL_FIRST_START");
    public static final E_Client_ReqFlag ECRF_INSTALL_FIRST_START = new E_Client_ReqFlag(6, _ECRF_INSTALL_FIRST_START, "ECRF_INSTALL_FIRST_START");
    public static final E_Client_ReqFlag ECRF_START_LIGHTAPP = new E_Client_ReqFlag(7, _ECRF_START_LIGHTAPP, "ECRF_START_LIGHTAPP");

    private String __T;
    private int __value;

    private E_Client_ReqFlag(int index, int i, String val)
    {
        __T = new String();
        __T = val;
        __value = i;
        __values[index] = this;
    }

    /**
     * Scans the slots in order, so convert(101) returns ECRF_INSTALL_FIRST_START from slot 6. Gaps
     * such as 5 to 99 yield null, or AssertionError when assertions are enabled.
     */
    public static E_Client_ReqFlag convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    public static E_Client_ReqFlag convert(String str)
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
