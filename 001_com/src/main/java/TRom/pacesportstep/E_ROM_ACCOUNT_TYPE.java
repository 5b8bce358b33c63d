/*
 * Defines six account-type constants, each as a plain int and as a shared object pairing that int
 * with its name; each object registers itself in a static array at its slot while the static
 * fields initialise. convert scans that array to turn an int or an exact name back into the shared
 * object, returning null, or throwing AssertionError under enabled assertions, when nothing
 * matches.
 */
package TRom.pacesportstep;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_TYPE implements Serializable
{
    public static final int _E_ROM_ACCOUNT_TYPE_QQ = 0;
    public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;
    public static final int _E_ROM_ACCOUNT_TYPE_OPEN = 2;
    public static final int _E_ROM_ACCOUNT_TYPE_PHONE = 3;
    public static final int _E_ROM_ACCOUNT_TYPE_GUEST = 4;
    public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;
    // must be initialised before the instances below register themselves
    private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[6];
    /**
     * Here every slot equals its value, 0 through 5, so convert(3) returns
     * E_ROM_ACCOUNT_TYPE_PHONE from slot 3; a new constant needs the next free slot and a larger
     * array.
     */
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(0, 0, "E_ROM_ACCOUNT_TYPE_QQ");
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(1, 1, "E_ROM_ACCOUNT_TYPE_WEIXIN");
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(2, 2, "E_ROM_ACCOUNT_TYPE_OPEN");
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(3, 3, "E_ROM_ACCOUNT_TYPE_PHONE");
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(4, 4, "E_ROM_ACCOUNT_TYPE_GUEST");
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM = new E_ROM_ACCOUNT_TYPE(5, 5, "E_ROM_ACCOUNT_TYPE_URL_PARAM");
    private int __value;
    private String __T = new String();

    private E_ROM_ACCOUNT_TYPE(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    public static E_ROM_ACCOUNT_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; ++i) {
            if(__values[i].value() == value) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    public static E_ROM_ACCOUNT_TYPE convert(String name)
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
