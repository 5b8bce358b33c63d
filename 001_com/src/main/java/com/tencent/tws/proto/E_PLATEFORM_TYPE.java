/*
 * Defines three platform kinds as singletons coded 1 to 3, and converts a code or a name back to
 * the matching object by scanning a table that the constructors fill.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 平台类型
 */
public final class E_PLATEFORM_TYPE implements Serializable {
    public static final int _E_TYPE_PLATEFORM_ANDROID = 1;
    public static final int _E_TYPE_PLATEFORM_IPHONE = 2;
    public static final int _E_TYPE_PLATEFORM_ORTHER = 3;
    
    /**
     * Declared above the constants, since their constructors store into it during static
     * initialization. Every slot must be filled, because convert dereferences each one.
     */
    private static E_PLATEFORM_TYPE[] __values = new E_PLATEFORM_TYPE[3];
    public static final E_PLATEFORM_TYPE E_TYPE_PLATEFORM_ANDROID = new E_PLATEFORM_TYPE(0, _E_TYPE_PLATEFORM_ANDROID, "E_TYPE_PLATEFORM_ANDROID");
    public static final E_PLATEFORM_TYPE E_TYPE_PLATEFORM_IPHONE = new E_PLATEFORM_TYPE(1, _E_TYPE_PLATEFORM_IPHONE, "E_TYPE_PLATEFORM_IPHONE");
    public static final E_PLATEFORM_TYPE E_TYPE_PLATEFORM_ORTHER = new E_PLATEFORM_TYPE(2, _E_TYPE_PLATEFORM_ORTHER, "E_TYPE_PLATEFORM_ORTHER");
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Slot index is code minus one. For example, convert(0) compares against 1, 2 and 3, finds
     * nothing, and returns null, or throws AssertionError with assertions on.
     */
    public static E_PLATEFORM_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) return __values[i];
        }
        assert false;
        return null;
    }
    
    /**
     * Compares with toString, which is the constant name, so lookup is exact and case-sensitive.
     */
    public static E_PLATEFORM_TYPE convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) return __values[i];
        }
        assert false;
        return null;
    }
    
    public String toString() {
        return this.__T;
    }
    
    private E_PLATEFORM_TYPE(int index, int value, String s) {
        this.__T = new String();
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }
    
    private String __T;
    private int __value;
}
