/*
 * Defines three heart-rate mode singletons with codes 0 to 2, registering each in a lookup table
 * as it is built, and converts a code or a name back to its object.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 心率开关类型
 */
public final class E_HEARTRATE_CONTROL_TYPE implements Serializable {
    public static final int _E_TYPE_UNKNOW = 0;
    public static final int _E_TYPE_CONTINUE = 1;// 持续测心率
    public static final int _E_TYPE_DAILY = 2;// 每日方式
    
    /**
     * Filled by the constructors below, which is why it is declared first. Each slot must be set
     * before convert runs, because the scan calls value() on every entry.
     */
    private static E_HEARTRATE_CONTROL_TYPE[] __values = new E_HEARTRATE_CONTROL_TYPE[3];
    public static final E_HEARTRATE_CONTROL_TYPE E_TYPE_UNKNOW = new E_HEARTRATE_CONTROL_TYPE(0, _E_TYPE_UNKNOW, "E_TYPE_UNKNOW");
    public static final E_HEARTRATE_CONTROL_TYPE E_TYPE_CONTINUE = new E_HEARTRATE_CONTROL_TYPE(1, _E_TYPE_CONTINUE, "E_TYPE_CONTINUE");
    public static final E_HEARTRATE_CONTROL_TYPE E_TYPE_DAILY = new E_HEARTRATE_CONTROL_TYPE(2, _E_TYPE_DAILY, "E_TYPE_DAILY");
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Here slot index equals code, so convert(2) returns E_TYPE_DAILY after three comparisons. No
     * match gives null, or AssertionError with assertions enabled.
     */
    public static E_HEARTRATE_CONTROL_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) return __values[i];
        }
        assert false;
        return null;
    }
    
    /**
     * Matches against toString, which returns the constant's own name. The match is
     * case-sensitive, and a null name matches nothing.
     */
    public static E_HEARTRATE_CONTROL_TYPE convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) return __values[i];
        }
        assert false;
        return null;
    }
    
    public String toString() {
        return this.__T;
    }
    
    private E_HEARTRATE_CONTROL_TYPE(int index, int value, String s) {
        this.__T = new String();
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }
    
    private String __T;
    private int __value;
}
