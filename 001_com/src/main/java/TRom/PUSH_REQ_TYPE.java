/*
 * Two-value enum-like type for the kind of push connection, long (1) or short (2). Each
 * constructor registers its constant in __values, and convert finds it again by number or by name.
 */
package TRom;

import java.io.Serializable;

public final class PUSH_REQ_TYPE implements Serializable {

    public static final int _PUSH_REQ_TYPE_LONG_CONN = 1;

    public static final int _PUSH_REQ_TYPE_SHORT_CONN = 2;

    /**
     * Length 2 matches the two constants; convert scans the whole array, so both slots are filled
     * during static initialization before any lookup.
     */
    private static PUSH_REQ_TYPE[] __values = new PUSH_REQ_TYPE[2];

    public static final PUSH_REQ_TYPE PUSH_REQ_TYPE_LONG_CONN = new PUSH_REQ_TYPE(0, _PUSH_REQ_TYPE_LONG_CONN, "PUSH_REQ_TYPE_LONG_CONN");

    public static final PUSH_REQ_TYPE PUSH_REQ_TYPE_SHORT_CONN = new PUSH_REQ_TYPE(1, _PUSH_REQ_TYPE_SHORT_CONN, "PUSH_REQ_TYPE_SHORT_CONN");

    /**
     * An unknown value such as 0 returns null, and the assert before it fires only when assertions
     * are enabled.
     */
    public static PUSH_REQ_TYPE convert(int value) {
        int i;
        for (i = 0; i < PUSH_REQ_TYPE.__values.length; i++) {
            if (PUSH_REQ_TYPE.__values[i].value() == value)
                return PUSH_REQ_TYPE.__values[i];
        }
        assert false;
        return null;
    }

    /**
     * Matches against toString, for example "PUSH_REQ_TYPE_SHORT_CONN" gives the short-connection
     * constant.
     */
    public static PUSH_REQ_TYPE convert(String name) {
        int i;
        for (i = 0; i < PUSH_REQ_TYPE.__values.length; i++) {
            if (PUSH_REQ_TYPE.__values[i].toString().equals(name))
                return PUSH_REQ_TYPE.__values[i];
        }
        assert false;
        return null;
    }

    public final int value() {
        return __value;
    }

    public final String toString() {
        return __T;
    }

    /**
     * index picks the slot in __values, and value is the wire number the constant stands for.
     */
    private PUSH_REQ_TYPE(int index, int value, String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();

    private int __value;
}
