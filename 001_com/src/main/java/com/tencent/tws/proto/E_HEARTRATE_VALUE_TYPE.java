/*
 * Defines three heart-rate switch states with codes 0 to 2 as singletons, and converts a code or a
 * name back to the matching object through one shared table.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 心率开关
 */
public final class E_HEARTRATE_VALUE_TYPE implements Serializable {
    public static final int _E_VALUE_UNKNOW = 0;
    public static final int _E_VALUE_CLOSE = 1;
    public static final int _E_VALUE_OPEN = 2;
    
    /**
     * Declared before the constants so that it exists when their constructors store themselves
     * into it. Its three slots match the three constants.
     */
    private static E_HEARTRATE_VALUE_TYPE[] __values = new E_HEARTRATE_VALUE_TYPE[3];
    public static final E_HEARTRATE_VALUE_TYPE E_VALUE_UNKNOW = new E_HEARTRATE_VALUE_TYPE(0, _E_VALUE_UNKNOW, "E_VALUE_UNKNOW");
    public static final E_HEARTRATE_VALUE_TYPE E_VALUE_CLOSE = new E_HEARTRATE_VALUE_TYPE(1, _E_VALUE_CLOSE, "E_VALUE_CLOSE");
    public static final E_HEARTRATE_VALUE_TYPE E_VALUE_OPEN = new E_HEARTRATE_VALUE_TYPE(2, _E_VALUE_OPEN, "E_VALUE_OPEN");
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Index and code coincide here, so convert(1) stops at slot 1 and returns E_VALUE_CLOSE. An
     * unmatched code falls through to null, or to AssertionError when assertions are enabled.
     */
    public static E_HEARTRATE_VALUE_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) return __values[i];
        }
        assert false;
        return null;
    }
    
    /**
     * Name lookup goes through toString. A null or unlisted name returns null the same way.
     */
    public static E_HEARTRATE_VALUE_TYPE convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) return __values[i];
        }
        assert false;
        return null;
    }
    
    public String toString() {
        return this.__T;
    }
    
    private E_HEARTRATE_VALUE_TYPE(int index, int value, String s) {
        this.__T = new String();
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }
    
    private String __T;
    private int __value;
}
