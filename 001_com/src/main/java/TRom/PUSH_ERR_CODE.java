/*
 * Emulates an enum of push result codes in which success is 1 and the failures are -1 to -4. Each
 * constant's constructor stores the constant in the private __values array at a fixed index, and
 * the two convert methods scan that array by number or by name. __values is declared before the
 * constants, so the array already exists when they register themselves during static
 * initialization.
 */
package TRom;

import java.io.Serializable;

public final class PUSH_ERR_CODE implements Serializable {

    public static final int _PUSH_ERR_CODE_SUCC = 1;

    public static final int _PUSH_ERR_CODE_UNKNOWN = -1;

    public static final int _PUSH_ERR_CODE_NO_CONNECT = -2;

    public static final int _PUSH_ERR_CODE_REQ_FAIL = -3;

    public static final int _PUSH_ERR_CODE_NO_RSP = -4;

    /**
     * Sized for the five constants; a new constant needs a larger array and the next free index.
     */
    private static PUSH_ERR_CODE[] __values = new PUSH_ERR_CODE[5];

    public static final PUSH_ERR_CODE PUSH_ERR_CODE_SUCC = new PUSH_ERR_CODE(0, _PUSH_ERR_CODE_SUCC, "PUSH_ERR_CODE_SUCC");

    public static final PUSH_ERR_CODE PUSH_ERR_CODE_UNKNOWN = new PUSH_ERR_CODE(1, _PUSH_ERR_CODE_UNKNOWN, "PUSH_ERR_CODE_UNKNOWN");

    public static final PUSH_ERR_CODE PUSH_ERR_CODE_NO_CONNECT = new PUSH_ERR_CODE(2, _PUSH_ERR_CODE_NO_CONNECT, "PUSH_ERR_CODE_NO_CONNECT");

    public static final PUSH_ERR_CODE PUSH_ERR_CODE_REQ_FAIL = new PUSH_ERR_CODE(3, _PUSH_ERR_CODE_REQ_FAIL, "PUSH_ERR_CODE_REQ_FAIL");

    public static final PUSH_ERR_CODE PUSH_ERR_CODE_NO_RSP = new PUSH_ERR_CODE(4, _PUSH_ERR_CODE_NO_RSP, "PUSH_ERR_CODE_NO_RSP");

    /**
     * A linear scan over the five slots; for example convert(-3) returns PUSH_ERR_CODE_REQ_FAIL
     * from slot 3. An unknown value returns null, and the assert fails first only when assertions
     * are enabled.
     */
    public static PUSH_ERR_CODE convert(int value) {
        int i;
        for (i = 0; i < PUSH_ERR_CODE.__values.length; i++) {
            if (PUSH_ERR_CODE.__values[i].value() == value)
                return PUSH_ERR_CODE.__values[i];
        }
        assert false;
        return null;
    }

    /**
     * Matches against toString, which is the constant's own name such as "PUSH_ERR_CODE_NO_RSP"; a
     * null or unknown name returns null.
     */
    public static PUSH_ERR_CODE convert(String name) {
        int i;
        for (i = 0; i < PUSH_ERR_CODE.__values.length; i++) {
            if (PUSH_ERR_CODE.__values[i].toString().equals(name))
                return PUSH_ERR_CODE.__values[i];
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
     * index is the slot in __values and is separate from value: slot 0 holds 1, while slot 1 holds
     * -1.
     */
    private PUSH_ERR_CODE(int index, int value, String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();

    private int __value;
}
