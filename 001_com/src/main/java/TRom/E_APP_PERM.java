/*
 * Holds three permission constants as singletons, each with an int value and a name, and converts
 * either form back to the shared constant.
 */
package TRom;

import java.io.Serializable;

public final class E_APP_PERM implements Serializable
{

    public static final int _EAP_ALL = 0;
    public static final int _EAP_NONE = 1;
    public static final int _EAP_WECHAT = 2;

    /**
     * Each constant uses its own value as its slot index, which works only while the values stay
     * between 0 and 2. A larger value would throw during class initialization.
     */
    private static E_APP_PERM __values[] = new E_APP_PERM[3];
    public static final E_APP_PERM EAP_ALL = new E_APP_PERM(_EAP_ALL, _EAP_ALL, "EAP_ALL");
    public static final E_APP_PERM EAP_NONE = new E_APP_PERM(_EAP_NONE, _EAP_NONE, "EAP_NONE");
    public static final E_APP_PERM EAP_WECHAT = new E_APP_PERM(_EAP_WECHAT, _EAP_WECHAT, "EAP_WECHAT");

    private String __T;
    private int __value;

    private E_APP_PERM(int index, int i, String val)
    {
        __T = new String();
        __T = val;
        __value = i;
        __values[index] = this;
    }

    /**
     * Returns the first slot whose value matches, or null (AssertionError with assertions enabled)
     * when none does.
     */
    public static E_APP_PERM convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    public static E_APP_PERM convert(String str)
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
