/*
 * Defines four message operation kinds (request, response, sync info, other) as singletons coded 1
 * to 4, and maps a code or a name back to its object through a static table filled during class
 * initialization.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 操作类型
 */
public final class E_OPERATE_TYPE implements Serializable {
    public static final int _E_OPERATE_REQUEST = 1;
    public static final int _E_OPERATE_RESPONSE = 2;
    public static final int _E_OPERATE_SYNCINFO = 3;
    public static final int _E_OPERATE_OTHER = 4;
    
    /**
     * The constructors write into this array while the constants are built, so it has to come
     * first in the source. The size 4 must track the constant count.
     */
    private static E_OPERATE_TYPE[] __values = new E_OPERATE_TYPE[4];
    public static final E_OPERATE_TYPE E_OPERATE_REQUEST = new E_OPERATE_TYPE(0, _E_OPERATE_REQUEST, "E_OPERATE_REQUEST");
    public static final E_OPERATE_TYPE E_OPERATE_RESPONSE = new E_OPERATE_TYPE(1, _E_OPERATE_RESPONSE, "E_OPERATE_RESPONSE");
    public static final E_OPERATE_TYPE E_OPERATE_SYNCINFO = new E_OPERATE_TYPE(2, _E_OPERATE_SYNCINFO, "E_OPERATE_SYNCINFO");
    public static final E_OPERATE_TYPE E_OPERATE_OTHER = new E_OPERATE_TYPE(3, _E_OPERATE_OTHER, "E_OPERATE_OTHER");
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Scans slots in order and compares codes. Slot index is code minus one, so convert(2) returns
     * E_OPERATE_RESPONSE on the second comparison.
     */
    public static E_OPERATE_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) return __values[i];
        }
        assert false;
        return null;
    }
    
    /**
     * Case-sensitive match on the constant name. For example, "E_OPERATE_RESPONSE" yields the
     * second entry, while an unlisted name or null yields null.
     */
    public static E_OPERATE_TYPE convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) return __values[i];
        }
        assert false;
        return null;
    }
    
    public String toString() {
        return this.__T;
    }
    
    private E_OPERATE_TYPE(int index, int value, String s) {
        this.__T = new String();
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }
    
    private String __T;
    private int __value;
}
