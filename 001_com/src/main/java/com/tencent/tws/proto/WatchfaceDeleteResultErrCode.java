/*
 * Enum-style pair of watch-face delete outcomes, code 0 for success and code 1 for failure. Each
 * private constructor call registers its instance in the static __values array at its index.
 * convert looks an instance up by code or by name through a linear scan of that array.
 */
package com.tencent.tws.proto;

/**
 * 删除表盘返回结果，失败或者成功
 */
public final class WatchfaceDeleteResultErrCode implements java.io.Serializable
{
    /**
     * Must stay declared above the constants so it exists when their constructors run; its size
     * matches the two constants.
     */
    private static WatchfaceDeleteResultErrCode[] __values = new WatchfaceDeleteResultErrCode[2];

    public static final int _SUC = 0;
    public static final WatchfaceDeleteResultErrCode SUC = new WatchfaceDeleteResultErrCode(0, _SUC, "SUC");

    public static final int _FAIL = 1;
    public static final WatchfaceDeleteResultErrCode FAIL = new WatchfaceDeleteResultErrCode(1, _FAIL, "FAIL");

    public java.lang.String toString() {
        return __T;
    }

    /**
     * Returns the instance whose code equals value; for an unknown code, such as 2, the assert
     * fires only with assertions enabled, and otherwise null is returned.
     */
    public static WatchfaceDeleteResultErrCode convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    public static WatchfaceDeleteResultErrCode convert(java.lang.String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        assert false;
        return null;
    }

    public int value() {
        return __value;
    }

    private WatchfaceDeleteResultErrCode(int index, int value, java.lang.String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();

    private int __value;
}
