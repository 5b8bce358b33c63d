/*
 * Enumeration-style class for APN types, built by hand from singleton constants that each pair an
 * integer code with its name. Each constructor call registers its instance in a static array at
 * the given index, and the two convert methods look constants up by code or by name with a linear
 * scan.
 */
package TRom;

import java.io.Serializable;

public final class EAPNTYPE implements Serializable
{
    // must be initialized before the constants below register themselves
    private static EAPNTYPE[] __values = new EAPNTYPE[9];

    public static final int _APN_UNKNOWN = 0;
    public static final EAPNTYPE APN_UNKNOWN = new EAPNTYPE(0,_APN_UNKNOWN,"APN_UNKNOWN");
    public static final int _APN_CMWAP = 1;
    public static final EAPNTYPE APN_CMWAP = new EAPNTYPE(1,_APN_CMWAP,"APN_CMWAP");
    public static final int _APN_CMNET = 2;
    public static final EAPNTYPE APN_CMNET = new EAPNTYPE(2,_APN_CMNET,"APN_CMNET");
    public static final int _APN_UNWAP = 3;
    public static final EAPNTYPE APN_UNWAP = new EAPNTYPE(3,_APN_UNWAP,"APN_UNWAP");
    public static final int _APN_UNNET = 4;
    public static final EAPNTYPE APN_UNNET = new EAPNTYPE(4,_APN_UNNET,"APN_UNNET");
    public static final int _APN_CTWAP = 5;
    public static final EAPNTYPE APN_CTWAP = new EAPNTYPE(5,_APN_CTWAP,"APN_CTWAP");
    public static final int _APN_CTNET = 6;
    public static final EAPNTYPE APN_CTNET = new EAPNTYPE(6,_APN_CTNET,"APN_CTNET");
    public static final int _APN_3GWAP = 7;
    public static final EAPNTYPE APN_3GWAP = new EAPNTYPE(7,_APN_3GWAP,"APN_3GWAP");
    public static final int _APN_3GNET = 8;
    public static final EAPNTYPE APN_3GNET = new EAPNTYPE(8,_APN_3GNET,"APN_3GNET");

    public final int value()
    {
        return __value;
    }

    /**
     * Linear scan over the nine registered constants; for example convert(5) returns APN_CTWAP,
     * and any code outside 0 to 8 returns null.
     */
    public static EAPNTYPE convert(int value)
    {
        for (int i = 0; i < __values.length; i++)
        {
            if (__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    /**
     * The name match is exact and case-sensitive through String.equals, so convert("apn_cmnet") or
     * a null name returns null.
     */
    public static EAPNTYPE convert(String name)
    {
        for (int i = 0; i < __values.length; i++)
        {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        return null;
    }

    public final String toString()
    {   
        return __T;
    }

    /**
     * Index and value are equal for every constant here, but convert searches by value, not by
     * array position.
     */
    private EAPNTYPE(int index,int value,String s)
    {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();

    private int __value;
}
