/*
 * Maps integer codes and names to RetCode instances through a private static table. Each
 * constructor call fills that table at its given index.
 */
package TRom;

import java.io.Serializable;

public final class RetCode implements Serializable {
    private String __T = new String();
    private int __value;
    private static RetCode[] __values = new RetCode[0];

    public String toString() {
        return __T;
    }
    public int value() {
        return __value;
    }
    /**
     * This is a linear scan of the table by code. If nothing matches, the assert fires when
     * assertions are enabled; otherwise the method returns null.
     */
    public static RetCode convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }
    public static RetCode convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        assert false;
        return null;
    }
    /**
     * Registers the new instance at the given index, which must lie within the table's length.
     */
    private RetCode(int index, int value, String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }
}
