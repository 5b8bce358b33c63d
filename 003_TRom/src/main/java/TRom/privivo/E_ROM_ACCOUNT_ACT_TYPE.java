/*
 * Enum-style holder for two account actions with int values 1 and 2, stored at array slots 0 and
 * 1, so slot index and value differ; convert looks an instance up by value or by name.
 */
package TRom.privivo;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_ACT_TYPE implements Serializable {

    public static final int _E_ROM_ACCOUNT_ACT_LOGIN = 1;

    public static final int _E_ROM_ACCOUNT_ACT_CHECK = 2;
    /**
     * Declared before the constants because their constructors fill slots 0 and 1 during static
     * initialization, which runs in text order.
     */
    private static E_ROM_ACCOUNT_ACT_TYPE[] __values = new E_ROM_ACCOUNT_ACT_TYPE[2];

    public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_LOGIN = new E_ROM_ACCOUNT_ACT_TYPE(0,
            _E_ROM_ACCOUNT_ACT_LOGIN, "E_ROM_ACCOUNT_ACT_LOGIN");

    public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_CHECK = new E_ROM_ACCOUNT_ACT_TYPE(1,
            _E_ROM_ACCOUNT_ACT_CHECK, "E_ROM_ACCOUNT_ACT_CHECK");

    public int value() {
        return __value;
    }

    /**
     * Matches on value, not slot: convert(2) skips slot 0 (value 1) and returns
     * E_ROM_ACCOUNT_ACT_CHECK from slot 1, while convert(0) matches nothing and, with assertions
     * disabled, returns null.
     */
    public static E_ROM_ACCOUNT_ACT_TYPE convert(int val) {
        for (int __i = 0; __i < __values.length; __i++) {
            if (__values[__i].value() == val) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    public static E_ROM_ACCOUNT_ACT_TYPE convert(String val) {
        for (int __i = 0; __i < __values.length; __i++) {
            if (__values[__i].toString().equals(val)) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    
    public String toString() {
        return __T;
    }

    /**
     * index picks the slot in __values; val is what value() reports.
     */
    private E_ROM_ACCOUNT_ACT_TYPE(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;

}
