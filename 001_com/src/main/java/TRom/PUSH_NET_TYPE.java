/*
 * Enum-like set of push network types: WIFI=1, 2G=2, 3G=3 and 4G=4. Each constructor stores its
 * constant in __values at its index, and the two convert methods look constants up by number or by
 * name from that array, returning null when nothing matches.
 */
package TRom;

import java.io.Serializable;

public final class PUSH_NET_TYPE implements Serializable {

    public static final int _PUSH_NET_TYPE_WIFI = 1;

    public static final int _PUSH_NET_TYPE_2G = 2;

    public static final int _PUSH_NET_TYPE_3G = 3;

    public static final int _PUSH_NET_TYPE_4G = 4;

    /**
     * Sized for the four constants; it must be declared before them so that they can register
     * during static initialization.
     */
    private static PUSH_NET_TYPE[] __values = new PUSH_NET_TYPE[4];

    public static final PUSH_NET_TYPE PUSH_NET_TYPE_WIFI = new PUSH_NET_TYPE(0, _PUSH_NET_TYPE_WIFI, "PUSH_NET_TYPE_WIFI");

    public static final PUSH_NET_TYPE PUSH_NET_TYPE_2G = new PUSH_NET_TYPE(1, _PUSH_NET_TYPE_2G, "PUSH_NET_TYPE_2G");

    public static final PUSH_NET_TYPE PUSH_NET_TYPE_3G = new PUSH_NET_TYPE(2, _PUSH_NET_TYPE_3G, "PUSH_NET_TYPE_3G");

    public static final PUSH_NET_TYPE PUSH_NET_TYPE_4G = new PUSH_NET_TYPE(3, _PUSH_NET_TYPE_4G, "PUSH_NET_TYPE_4G");

    /**
     * Here value is always index + 1, so convert(3) finds PUSH_NET_TYPE_3G in slot 2, although the
     * scan compares values and does not rely on that pattern.
     */
    public static PUSH_NET_TYPE convert(int value) {
        int i;
        for (i = 0; i < PUSH_NET_TYPE.__values.length; i++) {
            if (PUSH_NET_TYPE.__values[i].value() == value)
                return PUSH_NET_TYPE.__values[i];
        }
        assert false;
        return null;
    }

    /**
     * Compares with toString, the constant's own name; an unknown or null name returns null once
     * any enabled assertion has passed.
     */
    public static PUSH_NET_TYPE convert(String name) {
        int i;
        for (i = 0; i < PUSH_NET_TYPE.__values.length; i++) {
            if (PUSH_NET_TYPE.__values[i].toString().equals(name))
                return PUSH_NET_TYPE.__values[i];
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

    private PUSH_NET_TYPE(int index, int value, String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();

    private int __value;
}
