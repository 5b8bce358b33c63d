/*
 * Enum-like set of six device-type constants, each holding an integer wire code and its name, with
 * lookups from either the code or the name.
 */
package TRom.pacesportstep;

import java.io.Serializable;

public final class DEVICE_TYPE implements Serializable {
    public static final int _ETYPE_BAND_LANJING = 8;
    public static final int _ETYPE_BAND_S8 = 2;
    public static final int _ETYPE_WATCH_ANKO = 7;
    public static final int _ETYPE_WATCH_BOHAI = 4;
    public static final int _ETYPE_WATCH_DOVE = 6;
    public static final int _ETYPE_WATCH_PANGU = 5;
    /**
     * Slot table filled by the private constructor. It must be declared before the constants
     * below, because static fields initialise in text order and each constructor call writes into
     * it. Its length of 6 must cover slot indexes 0 to 5.
     */
    private static DEVICE_TYPE[] __values = new DEVICE_TYPE[6];
    public static final DEVICE_TYPE ETYPE_BAND_LANJING = new DEVICE_TYPE(5, 8, "ETYPE_BAND_LANJING");
    public static final DEVICE_TYPE ETYPE_BAND_S8 = new DEVICE_TYPE(0, 2, "ETYPE_BAND_S8");
    public static final DEVICE_TYPE ETYPE_WATCH_ANKO = new DEVICE_TYPE(4, 7, "ETYPE_WATCH_ANKO");
    public static final DEVICE_TYPE ETYPE_WATCH_BOHAI = new DEVICE_TYPE(1, 4, "ETYPE_WATCH_BOHAI");
    public static final DEVICE_TYPE ETYPE_WATCH_DOVE = new DEVICE_TYPE(3, 6, "ETYPE_WATCH_DOVE");
    public static final DEVICE_TYPE ETYPE_WATCH_PANGU = new DEVICE_TYPE(2, 5, "ETYPE_WATCH_PANGU");
    private String __T = new String();
    private int __value;

    /**
     * index only picks the slot in __values and is independent of value; for example
     * ETYPE_WATCH_PANGU takes slot 2 with code 5.
     */
    private DEVICE_TYPE(int index, int value, String T) {
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public int value() {
        return this.__value;
    }

    /**
     * Linear scan over the slots. convert(5) returns ETYPE_WATCH_PANGU, while an unknown code such
     * as 3 trips the assertion when assertions are on and otherwise returns null.
     */
    public static DEVICE_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact, case-sensitive name that toString returns; an unmatched name ends the
     * same way as in the int lookup.
     */
    public static DEVICE_TYPE convert(String T) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public String toString() {
        return this.__T;
    }
}
