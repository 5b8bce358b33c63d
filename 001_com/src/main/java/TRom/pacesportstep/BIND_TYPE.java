/*
 * Emulates an enum with two fixed instances, each pairing an int value with a name, and finds them
 * by either key. The private constructor stores each new instance into the static values array at
 * its index, so the array has to exist before the constants are built. The field order gives this,
 * because static initializers run from top to bottom.
 */
package TRom.pacesportstep;

import java.io.Serializable;

public final class BIND_TYPE implements Serializable {
    private static BIND_TYPE[] values = new BIND_TYPE[2];// 实例向量数组
    private String name = new String();// 名字
    private int value;// 值

    public final static int _ETYPE_BIND = 1;
    public final static int _ETYPE_UNBIND = 2;


    private BIND_TYPE(int index, int value, String value_name) {
        this.name = value_name;
        this.value = value;
        values[index] = this;
    }

    /* 转换函数，用于将一个数值转为一个值 */
    public static BIND_TYPE convert(final int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value)
                return values[i];
        }

        // Reached when nothing matches, as with convert(3); with assertions off the method returns
        // null.
        assert (false);
        return null;
    }

    public static BIND_TYPE convert(final String value_name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(value_name))
                return values[i];
        }

        assert (false);
        return null;
    }

    public static final BIND_TYPE ETYPE_BIND = new BIND_TYPE(0, _ETYPE_BIND, "ETYPE_BIND");
    public static final BIND_TYPE ETYPE_UNBIND = new BIND_TYPE(1, _ETYPE_UNBIND, "ETYPE_UNBIND");



    public int value() {
        return this.value;
    }

    @Override
    public String toString() {
        return name;
    }
}
