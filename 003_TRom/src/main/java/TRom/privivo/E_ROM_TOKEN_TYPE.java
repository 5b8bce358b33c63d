/*
 * Enum-style holder for four token kinds with int values 0 to 3, matching their slots in __values;
 * convert maps a value or an exact name back to the shared instance.
 */
package TRom.privivo;

import java.io.Serializable;

public final class E_ROM_TOKEN_TYPE implements Serializable {

    public static final int _E_ROM_TOKEN_TYPE_A2 = 0;

    public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;

    public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;

    public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;
    /**
     * Declared ahead of the constants so it exists when their constructors fill slots 0 to 3.
     */
    private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];

    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0, _E_ROM_TOKEN_TYPE_A2,
            "E_ROM_TOKEN_TYPE_A2");

    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1, _E_ROM_TOKEN_TYPE_SKEY,
            "E_ROM_TOKEN_TYPE_SKEY");

    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2,
            _E_ROM_TOKEN_TYPE_ACCESS_TOKEN, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");

    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3, _E_ROM_TOKEN_TYPE_PSKEY,
            "E_ROM_TOKEN_TYPE_PSKEY");

    public int value() {
        return __value;
    }

    /**
     * Linear scan over the four slots: convert(3) returns E_ROM_TOKEN_TYPE_PSKEY, while a value
     * such as 7 fails the assert when assertions are enabled and otherwise yields null.
     */
    public static E_ROM_TOKEN_TYPE convert(int val) {
        for (int __i = 0; __i < __values.length; __i++) {
            if (__values[__i].value() == val) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    public static E_ROM_TOKEN_TYPE convert(String val) {
        for (int __i = 0; __i < __values.length; __i++) {
            if (__values[__i].toString().equals(val)) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    
    /**
     * Returns the constant's own name, which convert(String) compares against.
     */
    public String toString() {
        return __T;
    }

    private E_ROM_TOKEN_TYPE(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;

}
