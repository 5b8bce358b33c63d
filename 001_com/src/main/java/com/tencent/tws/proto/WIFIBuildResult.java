/*
 * Enum-style set of two WIFI link-build results, code 0 for success and code 1 for failure. Each
 * private constructor call stores its instance in the static __values array at its index. The two
 * convert methods scan that array to map an int code or a name back to the shared instance, and
 * return null when nothing matches and assertions are off.
 */
package com.tencent.tws.proto;

/**
 * 穿戴WIFI建链结果
 */
public final class WIFIBuildResult implements java.io.Serializable
{
    /**
     * Declared before the constants so the array exists when their constructors store into it; its
     * length must equal the number of constants.
     */
    private static WIFIBuildResult[] __values = new WIFIBuildResult[2];

    public static final int _WIFI_BUILD_SUCCESS = 0;
    public static final WIFIBuildResult WIFI_BUILD_SUCCESS = new WIFIBuildResult(0, _WIFI_BUILD_SUCCESS, "WIFI_BUILD_SUCCESS");

    public static final int _WIFI_BUILD_FAIL = 1;
    public static final WIFIBuildResult WIFI_BUILD_FAIL = new WIFIBuildResult(1, _WIFI_BUILD_FAIL, "WIFI_BUILD_FAIL");

    public java.lang.String toString() {
        return __T;
    }

    public static WIFIBuildResult convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }

    public static WIFIBuildResult convert(java.lang.String name) {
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

    private WIFIBuildResult(int index, int value, java.lang.String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();

    private int __value;
}
