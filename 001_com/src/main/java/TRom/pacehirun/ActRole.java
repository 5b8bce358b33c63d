/*
 * Defines two fixed roles as singleton objects, each pairing an int code with its printable name,
 * and converts codes or names back into those objects. Each private constructor call stores its
 * instance in __values at the given slot, and both convert methods scan that array.
 */
package TRom.pacehirun;

import java.io.Serializable;

public final class ActRole implements Serializable {

    public static final int _ActRole_Normal = 0;
    public static final int _ActRole_Owner = 1;

    // must be initialized before the constants below register themselves
    private static ActRole[] __values = new ActRole[2];

    public static final ActRole ActRole_Normal = new ActRole(0, _ActRole_Normal, "ActRole_Normal");
    public static final ActRole ActRole_Owner = new ActRole(1, _ActRole_Owner, "ActRole_Owner");

    public int value() {
        return __value;
    }

    @Override
    public String toString() {
        return __T;
    }

    /**
     * This is a linear scan by code. For an unknown code such as 5, the assert fires only when
     * assertions are enabled; otherwise null is returned.
     */
    public static ActRole convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    public static ActRole convert(String value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(value))
                return __values[i];
        }
        assert false;
        return null;
    }

    private ActRole(int index, int value, String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    // ////////////////////////////////////////////////////////////
    // private section
    //
    private String __T = new String();
    private int __value;

}
