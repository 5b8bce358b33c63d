/*
 * Defines three fixed activity types as singleton objects, each with an int code and a printable
 * name, and looks them up by either one. Each constructor call registers its instance in __values.
 * The slot and the code differ here: slots 0 to 2 hold codes 1 to 3.
 */
package TRom.pacehirun;

import java.io.Serializable;

public final class ActType implements Serializable {

    public static final int _ActType_ReachStd = 1;
    public static final int _ActType_Ranking = 2;
    public static final int _ActType_HBReachStd = 3;

    // must be initialized before the constants below register themselves
    private static ActType[] __values = new ActType[3];

    public static final ActType ActType_ReachStd = new ActType(0, _ActType_ReachStd, "ActType_ReachStd");
    public static final ActType ActType_Ranking = new ActType(1, _ActType_Ranking, "ActType_Ranking");
    public static final ActType ActType_HBReachStd = new ActType(2, _ActType_HBReachStd, "ActType_HBReachStd");

    public int value() {
        return __value;
    }

    @Override
    public String toString() {
        return __T;
    }

    /**
     * This matches on the code, not the slot. For example, convert(2) passes slot 0 (code 1) and
     * returns ActType_Ranking from slot 1. An unknown code, 0 included, reaches the assert and
     * returns null when assertions are off.
     */
    public static ActType convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact constant name given to the constructor, such as "ActType_HBReachStd"; the
     * comparison is case-sensitive.
     */
    public static ActType convert(String value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(value))
                return __values[i];
        }
        assert false;
        return null;
    }

    private ActType(int index, int value, String s) {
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
