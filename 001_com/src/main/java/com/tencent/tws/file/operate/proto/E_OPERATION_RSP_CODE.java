/*
 * Defines the response codes as a fixed set of instances, each holding its int value and name,
 * with lookup by value or by name.
 */
package com.tencent.tws.file.operate.proto;

import java.io.Serializable;

/**
 * FileOperationRsp 中的 ERspCode 字段指示 操作 是否成功
 */
public final class E_OPERATION_RSP_CODE implements Serializable {

    /**
     * Declared before the constants so the array exists when their constructors store into it;
     * static fields initialize in source order.
     */
    static private E_OPERATION_RSP_CODE[] __values = new E_OPERATION_RSP_CODE[2];

    // 成功
    public static final int _EORC_SUCC = 0;

    public static final E_OPERATION_RSP_CODE EORC_SUCC = new E_OPERATION_RSP_CODE(0, _EORC_SUCC, "EORC_SUCC");

    // ERROR
    public static final int _EORC_ERR = -1;

    public static final E_OPERATION_RSP_CODE EORC_ERR = new E_OPERATION_RSP_CODE(1, _EORC_ERR, "EORC_ERR");

    public int value() {
        return __value;
    }

    /**
     * Linear scan over both entries. Example: convert(-1) checks EORC_SUCC (0), then EORC_ERR
     * (-1), and returns EORC_ERR. An unknown value returns null unless assertions are enabled.
     */
    public static E_OPERATION_RSP_CODE convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public static E_OPERATION_RSP_CODE convert(String name) {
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

    private E_OPERATION_RSP_CODE(int index, int value, String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    @Override
    public String toString() {
        return __T;
    }

}
