/*
 * Models four data operations (insert, modify, delete, query) as fixed singleton objects with int
 * codes 1 to 4, and maps a code or a name back to its object.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 数据操作类型
 */
public final class E_DATA_TYPE implements Serializable {
    public static final int _E_DATA_INSERT = 1;
    public static final int _E_DATA_MODIFY = 2;
    public static final int _E_DATA_DELETE = 3;
    public static final int _E_DATA_QUERY = 4;
    
    /**
     * Must stay declared above the constants, because static initializers run in textual order and
     * each constructor writes into this array. Its length must equal the constant count, since
     * convert reads every slot.
     */
    private static E_DATA_TYPE[] __values = new E_DATA_TYPE[4];
    public static final E_DATA_TYPE E_DATA_INSERT = new E_DATA_TYPE(0, _E_DATA_INSERT, "E_DATA_INSERT");
    public static final E_DATA_TYPE E_DATA_MODIFY = new E_DATA_TYPE(1, _E_DATA_MODIFY, "E_DATA_MODIFY");
    public static final E_DATA_TYPE E_DATA_DELETE = new E_DATA_TYPE(2, _E_DATA_DELETE, "E_DATA_DELETE");
    public static final E_DATA_TYPE E_DATA_QUERY = new E_DATA_TYPE(3, _E_DATA_QUERY, "E_DATA_QUERY");
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Linear scan by code, where slot index is code minus one. For example, convert(3) passes
     * codes 1 and 2 and then returns E_DATA_DELETE. An unknown code returns null, or throws
     * AssertionError when assertions are on.
     */
    public static E_DATA_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) return __values[i];
        }
        assert false;
        return null;
    }
    
    public static E_DATA_TYPE convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) return __values[i];
        }
        assert false;
        return null;
    }
    
    public String toString() {
        return this.__T;
    }
    
    private E_DATA_TYPE(int index, int value, String s) {
        this.__T = new String();
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }
    
    private String __T;
    private int __value;
}
