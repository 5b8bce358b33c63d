/*
 * Defines the operation types a request carries as four instances, each holding its int value and
 * name, with lookup by value or by name. FileOperator switches on the int constants.
 */
package com.tencent.tws.file.operate.proto;

import java.io.Serializable;

/**
 * 文件操作类型
 */
public final class E_OPERATION_TYPE implements Serializable {

    /**
     * Sized for the four constants, whose index here equals their value. It must stay above them
     * because the constructors fill it while static fields initialize in source order.
     */
    static private E_OPERATION_TYPE[] __values = new E_OPERATION_TYPE[4];

    public static final int _EOT_NOTHING = 0;

    public static final E_OPERATION_TYPE EOT_NOTHING = new E_OPERATION_TYPE(0, _EOT_NOTHING, "EOT_NOTHING");

    public static final int _EOT_DELETE = 1;

    public static final E_OPERATION_TYPE EOT_DELETE = new E_OPERATION_TYPE(1, _EOT_DELETE, "EOT_DELETE");

    public static final int _EOT_COPY = 2;

    public static final E_OPERATION_TYPE EOT_COPY = new E_OPERATION_TYPE(2, _EOT_COPY, "EOT_COPY");

    public static final int _EOT_MOVE = 3;

    public static final E_OPERATION_TYPE EOT_MOVE = new E_OPERATION_TYPE(3, _EOT_MOVE, "EOT_MOVE");

    public int value() {
        return __value;
    }

    public static E_OPERATION_TYPE convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the name given to the constructor: for example "EOT_COPY" returns EOT_COPY. No match
     * returns null unless assertions are enabled.
     */
    public static E_OPERATION_TYPE convert(String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    private int __value;

    private String __T = new String();

    private E_OPERATION_TYPE(int index, int value, String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    @Override
    public String toString() {
        return __T;
    }

}
