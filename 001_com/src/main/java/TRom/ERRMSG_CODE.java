/*
 * Models result codes as a closed set of singleton constants, each holding an int code and its
 * name, with lookups in both directions. Success is 0, no change is 1, and errors run from -100
 * down to -106.
 */
package TRom;

import java.io.Serializable;

public final class ERRMSG_CODE implements Serializable
{

    public static final int _E_ERR_SUCCESS = 0;
    public static final int _E_ERR_NO_CHANGE = 1;
    public static final int _E_ERR_SERVER = -100;
    public static final int _E_ERR_AUTHOR = -101;
    public static final int _E_ERR_PARAM = -102;
    public static final int _E_ERR_STATUS = -103;
    public static final int _E_ERR_NO_DATA = -104;
    public static final int _E_ERR_VERIFY_CODE = -105;
    public static final int _E_ERR_VERIFY_TIMEOUT = -106;

    /**
     * The constructor fills these slots during static initialization, so this array must be
     * declared above the constants and sized to their count of nine. The slot number is separate
     * from the code, which is why negative codes can be stored.
     */
    private static ERRMSG_CODE __values[] = new ERRMSG_CODE[9];
    public static final ERRMSG_CODE E_ERR_SUCCESS = new ERRMSG_CODE(0, _E_ERR_SUCCESS, "E_ERR_SUCCESS");
    public static final ERRMSG_CODE E_ERR_NO_CHANGE = new ERRMSG_CODE(1, _E_ERR_NO_CHANGE, "E_ERR_NO_CHANGE");
    public static final ERRMSG_CODE E_ERR_SERVER = new ERRMSG_CODE(2, _E_ERR_SERVER, "E_ERR_SERVER");
    public static final ERRMSG_CODE E_ERR_AUTHOR = new ERRMSG_CODE(3, _E_ERR_AUTHOR, "E_ERR_AUTHOR");
    public static final ERRMSG_CODE E_ERR_PARAM = new ERRMSG_CODE(4, _E_ERR_PARAM, "E_ERR_PARAM");
    public static final ERRMSG_CODE E_ERR_STATUS = new ERRMSG_CODE(5, _E_ERR_STATUS, "E_ERR_STATUS");
    public static final ERRMSG_CODE E_ERR_NO_DATA = new ERRMSG_CODE(6, _E_ERR_NO_DATA, "E_ERR_NO_DATA");
    public static final ERRMSG_CODE E_ERR_VERIFY_CODE = new ERRMSG_CODE(7, _E_ERR_VERIFY_CODE, "E_ERR_VERIFY_CODE");
    public static final ERRMSG_CODE E_ERR_VERIFY_TIMEOUT = new ERRMSG_CODE(8, _E_ERR_VERIFY_TIMEOUT, "E_ERR_VERIFY_TIMEOUT");

    private String __T;
    private int __value;

    private ERRMSG_CODE(int index, int i, String val)
    {
        __T = new String();
        __T = val;
        __value = i;
        __values[index] = this;
    }

    /**
     * Scans the slots in order, so convert(-104) returns E_ERR_NO_DATA from slot 6. A code with no
     * match returns null, or throws AssertionError when assertions are enabled.
     */
    public static ERRMSG_CODE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    /**
     * Compares against the exact, case-sensitive name, so convert("E_ERR_PARAM") returns the
     * constant in slot 4. A null argument matches nothing and gets the same null result.
     */
    public static ERRMSG_CODE convert(String str)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(str))
                return __values[i];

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
}
