/*
 * Defines sixteen request command kinds as singleton objects coded 1 to 16, covering single and
 * batch data edits, device pairing status, full or first information sends, cache transfer, and
 * three spare slots. Each constructor registers its object in a static table, and the two convert
 * methods scan that table to turn a wire code or a constant name back into the object, while
 * value() and toString() go the other way.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 请求命令类型
 */
public final class E_REQUEST_CMD_TYPE implements Serializable {
    public static final int _E_REQUEST_CMD_SINGLE_INSERT = 1;
    public static final int _E_REQUEST_CMD_SINGLE_MODIFY = 2;
    public static final int _E_REQUEST_CMD_SINGLE_DELETE = 3;
    public static final int _E_REQUEST_CMD_QUERY = 4;
    public static final int _E_REQUEST_CMD_BATCH_INSERT = 5;// 批量插入
    public static final int _E_REQUEST_CMD_BATCH_MODIFY = 6;// 批量修改
    public static final int _E_REQUEST_CMD_BATCH_DELETE = 7;// 批量删除
    public static final int _E_REQUEST_CMD_SAME_DEVICE = 8;// 同一台手机和手表
    public static final int _E_REQUEST_CMD_DIFF_DEVICE = 9;// 不同手机或手表
    public static final int _E_REQUEST_CMD_SEND_ALLINFO = 10;// 发送所有的信息
    public static final int _E_REQUEST_CMD_ALREADY_CLEAR_WATCHINFO = 11;// 手表信息已清除
    public static final int _E_REQUEST_CMD_FIRST_SEND_INFO = 12;// 第一次发所有消息
    public static final int _E_REQUEST_CMD_TRANSFER_CACHE = 13;// 中转缓存数据
    public static final int _E_REQUEST_CMD_ORTHER1 = 14;
    public static final int _E_REQUEST_CMD_ORTHER2 = 15;
    public static final int _E_REQUEST_CMD_ORTHER3 = 16;
    
    /**
     * Must be declared before the constants, because static initializers run top to bottom and
     * each constructor stores into this array. The length 16 must equal the number of constants: a
     * larger size leaves null slots, which convert would dereference.
     */
    private static E_REQUEST_CMD_TYPE[] __values = new E_REQUEST_CMD_TYPE[16];
    /**
     * The first constructor argument is the table slot and the second is the code, and throughout
     * this list slot equals code minus one. Any new command needs a free slot, a larger array and
     * a distinct code.
     */
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SINGLE_INSERT = new E_REQUEST_CMD_TYPE(0, _E_REQUEST_CMD_SINGLE_INSERT, "E_REQUEST_CMD_SINGLE_INSERT");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SINGLE_MODIFY = new E_REQUEST_CMD_TYPE(1, _E_REQUEST_CMD_SINGLE_MODIFY, "E_REQUEST_CMD_SINGLE_MODIFY");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SINGLE_DELETE = new E_REQUEST_CMD_TYPE(2, _E_REQUEST_CMD_SINGLE_DELETE, "E_REQUEST_CMD_SINGLE_DELETE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_QUERY = new E_REQUEST_CMD_TYPE(3, _E_REQUEST_CMD_QUERY, "E_REQUEST_CMD_QUERY");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_BATCH_INSERT = new E_REQUEST_CMD_TYPE(4, _E_REQUEST_CMD_BATCH_INSERT, "E_REQUEST_CMD_BATCH_INSERT");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_BATCH_MODIFY = new E_REQUEST_CMD_TYPE(5, _E_REQUEST_CMD_BATCH_MODIFY, "E_REQUEST_CMD_BATCH_MODIFY");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_BATCH_DELETE = new E_REQUEST_CMD_TYPE(6, _E_REQUEST_CMD_BATCH_DELETE, "E_REQUEST_CMD_BATCH_DELETE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SAME_DEVICE = new E_REQUEST_CMD_TYPE(7, _E_REQUEST_CMD_SAME_DEVICE, "E_REQUEST_CMD_SAME_DEVICE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_DIFF_DEVICE = new E_REQUEST_CMD_TYPE(8, _E_REQUEST_CMD_DIFF_DEVICE, "E_REQUEST_CMD_DIFF_DEVICE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SEND_ALLINFO = new E_REQUEST_CMD_TYPE(9, _E_REQUEST_CMD_SEND_ALLINFO, "E_REQUEST_CMD_SEND_ALLINFO");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ALREADY_CLEAR_WATCHINFO = new E_REQUEST_CMD_TYPE(10, _E_REQUEST_CMD_ALREADY_CLEAR_WATCHINFO, "E_REQUEST_CMD_ALREADY_CLEAR_WATCHINFO");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_FIRST_SEND_INFO = new E_REQUEST_CMD_TYPE(11, _E_REQUEST_CMD_FIRST_SEND_INFO, "E_REQUEST_CMD_FIRST_SEND_INFO");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_TRANSFER_CACHE = new E_REQUEST_CMD_TYPE(12, _E_REQUEST_CMD_TRANSFER_CACHE, "E_REQUEST_CMD_TRANSFER_CACHE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ORTHER1 = new E_REQUEST_CMD_TYPE(13, _E_REQUEST_CMD_ORTHER1, "E_REQUEST_CMD_ORTHER1");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ORTHER2 = new E_REQUEST_CMD_TYPE(14, _E_REQUEST_CMD_ORTHER2, "E_REQUEST_CMD_ORTHER2");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ORTHER3 = new E_REQUEST_CMD_TYPE(15, _E_REQUEST_CMD_ORTHER3, "E_REQUEST_CMD_ORTHER3");
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Linear scan comparing each entry's code. For example, convert(13) passes slots 0 to 11 and
     * returns E_REQUEST_CMD_TRANSFER_CACHE from slot 12 on the thirteenth comparison. Codes
     * outside 1 to 16 return null, or throw AssertionError when assertions are enabled.
     */
    public static E_REQUEST_CMD_TYPE convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) return __values[i];
        }
        assert false;
        return null;
    }
    
    /**
     * Matches the exact, case-sensitive constant name returned by toString, so
     * "E_REQUEST_CMD_QUERY" gives code 4. A null or unknown name returns null in the same way.
     */
    public static E_REQUEST_CMD_TYPE convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) return __values[i];
        }
        assert false;
        return null;
    }
    
    public String toString() {
        return this.__T;
    }
    
    /**
     * Registers the new object in the shared table at the given slot, which is what makes it
     * reachable through convert.
     */
    private E_REQUEST_CMD_TYPE(int index, int value, String s) {
        this.__T = new String();
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }
    
    private String __T;
    private int __value;
}
