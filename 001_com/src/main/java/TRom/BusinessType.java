/*
 * Defines a fixed set of three business-type constants, each pairing an int code with its name,
 * and looks up a constant from either the code or the name.
 */
package TRom;

import java.io.Serializable;

public final class BusinessType
        implements Serializable
{
    public static final int _BT_CSP_ORG_TEL = 1;
    public static final int _BT_FILE_MAG = 2;
    public static final int _BT_TWS_APP_PERM = 3;
    private static BusinessType[] __values;
    public static final BusinessType BT_CSP_ORG_TEL;
    public static final BusinessType BT_FILE_MAG;
    public static final BusinessType BT_TWS_APP_PERM;
    private String __T;
    private int __value;

    private BusinessType(int index, int value, String name)
    {
        this.__T = new String();

        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans the constants in order; convert(2) returns BT_FILE_MAG, while an unknown code returns
     * null when assertions are disabled.
     */
    public static BusinessType convert(int value)
    {
        for (int i = 0; i < __values.length; i++)
        {
            if (__values[i].value() != value)
                continue;
            return __values[i];
        }
        assert(false);
        return null;
    }

    /**
     * Name matching is exact and case-sensitive against toString.
     */
    public static BusinessType convert(String name)
    {
        for (int i = 0; i < __values.length; i++)
        {
            if (!__values[i].toString().equals(name))
                continue;
            return __values[i];
        }
        assert(false);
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

    static {
        // The array must be allocated before the constants, because each constructor stores itself
        // at its index.
        __values = new BusinessType[3];
        BT_CSP_ORG_TEL = new BusinessType(0, 1, "BT_CSP_ORG_TEL");
        BT_FILE_MAG = new BusinessType(1, 2, "BT_FILE_MAG");
        BT_TWS_APP_PERM = new BusinessType(2, 3, "BT_TWS_APP_PERM");
    }
}
