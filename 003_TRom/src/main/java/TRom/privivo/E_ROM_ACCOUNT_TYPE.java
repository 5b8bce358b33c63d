/*
 * Enum-style holder for six account kinds whose int values 0 to 5 equal their slots in __values.
 * convert(int) and convert(String) scan all six in order and return the first match, or null after
 * a failed assert when nothing matches.
 */
package TRom.privivo;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_TYPE implements Serializable {

    public static final int _E_ROM_ACCOUNT_TYPE_QQ = 0;

    public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;

    public static final int _E_ROM_ACCOUNT_TYPE_OPEN = 2;

    public static final int _E_ROM_ACCOUNT_TYPE_PHONE = 3;

    public static final int _E_ROM_ACCOUNT_TYPE_GUEST = 4;

    public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;
    /**
     * Sized for exactly six constants and declared before them, because each constructor writes
     * into it during static initialization in text order.
     */
    private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[6];

    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(0,
            _E_ROM_ACCOUNT_TYPE_QQ, "E_ROM_ACCOUNT_TYPE_QQ");

    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(1,
            _E_ROM_ACCOUNT_TYPE_WEIXIN, "E_ROM_ACCOUNT_TYPE_WEIXIN");

    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(2,
            _E_ROM_ACCOUNT_TYPE_OPEN, "E_ROM_ACCOUNT_TYPE_OPEN");

    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(3,
            _E_ROM_ACCOUNT_TYPE_PHONE, "E_ROM_ACCOUNT_TYPE_PHONE");

    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(4,
            _E_ROM_ACCOUNT_TYPE_GUEST, "E_ROM_ACCOUNT_TYPE_GUEST");

    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM = new E_ROM_ACCOUNT_TYPE(5,
            _E_ROM_ACCOUNT_TYPE_URL_PARAM, "E_ROM_ACCOUNT_TYPE_URL_PARAM");

    public int value() {
        return __value;
    }

    public static E_ROM_ACCOUNT_TYPE convert(int val) {
        for (int __i = 0; __i < __values.length; __i++) {
            if (__values[__i].value() == val) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact name from toString, case-sensitive: convert("E_ROM_ACCOUNT_TYPE_PHONE")
     * returns the instance with value 3; a null argument matches nothing, since equals(null) is
     * false.
     */
    public static E_ROM_ACCOUNT_TYPE convert(String val) {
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
     * Instances come only from the constant declarations above; the index decides the array slot
     * and the string becomes the name toString returns.
     */
    private E_ROM_ACCOUNT_TYPE(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;

}
