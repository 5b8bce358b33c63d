/*
 * Enumeration-style class for three IP endpoint types, each a singleton constant with an integer
 * code and a name, registered in a static array for lookup.
 */
package TRom;

import java.io.Serializable;

public final class EIPType implements Serializable
{
    // must be initialized before the constants below register themselves
    private static EIPType[] __values = new EIPType[3];

    public static final int _WUPPROXY = 1;
    public static final EIPType WUPPROXY = new EIPType(0,_WUPPROXY,"WUPPROXY");
    public static final int _PUSHSOCKET = 2;
    public static final EIPType PUSHSOCKET = new EIPType(1,_PUSHSOCKET,"PUSHSOCKET");
    public static final int _WUPSOCKET = 3;
    public static final EIPType WUPSOCKET = new EIPType(2,_WUPSOCKET,"WUPSOCKET");

    public final int value()
    {
        return __value;
    }

    /**
     * Codes start at 1 while array indexes start at 0, so convert(1) finds WUPPROXY at index 0,
     * and convert(0) returns null.
     */
    public static EIPType convert(int value)
    {
        for (int i = 0; i < __values.length; i++)
        {
            if (__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    /**
     * Exact, case-sensitive name lookup; an unknown or null name returns null.
     */
    public static EIPType convert(String name)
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

    private EIPType(int index,int value,String s)
    {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();

    private int __value;
}
