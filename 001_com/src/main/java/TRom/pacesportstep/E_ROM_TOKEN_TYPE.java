/*
 * Defines four token-type constants as plain ints and as shared objects that pair each int with
 * its name, registering each object in a static array slot as the class initialises. convert scans
 * the array to map an int or exact name back to its object, and value and toString read the pair.
 */
package TRom.pacesportstep;

import java.io.Serializable;

public final class E_ROM_TOKEN_TYPE implements Serializable
{
    public static final int _E_ROM_TOKEN_TYPE_A2 = 0;
    public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;
    public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;
    public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;
    // must be initialised before the instances below register themselves
    private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];
    /**
     * Slot and value coincide, 0 through 3, so convert(2) returns E_ROM_TOKEN_TYPE_ACCESS_TOKEN;
     * an unknown value such as 4 returns null when assertions are disabled.
     */
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0, 0, "E_ROM_TOKEN_TYPE_A2");
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1, 1, "E_ROM_TOKEN_TYPE_SKEY");
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2, 2, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3, 3, "E_ROM_TOKEN_TYPE_PSKEY");
    private int __value;
    private String __T = new String();

    private E_ROM_TOKEN_TYPE(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    public static E_ROM_TOKEN_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; ++i) {
            if(__values[i].value() == value) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    public static E_ROM_TOKEN_TYPE convert(String name)
    {
        for(int i = 0; i < __values.length; ++i) {
            if(__values[i].toString().equals(name)) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    public int value()
    {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
