/*
 * Hand-built enumeration of sixteen request commands with wire values 1 to 16. These cover single
 * and batch insert, modify and delete, query, device comparison and several transfer steps. Each
 * private constructor call registers its instance in the static __values table at a fixed slot.
 * The convert methods recover an instance from a received int or from its name. The public int
 * constants repeat the same values so code can switch on plain ints.
 */
package com.tencent.tws.phoneside.calendar.proto;

import java.io.Serializable;

public final class E_REQUEST_CMD_TYPE implements Serializable
{
    public static final int _E_REQUEST_CMD_SINGLE_INSERT = 1;
    public static final int _E_REQUEST_CMD_SINGLE_MODIFY = 2;
    public static final int _E_REQUEST_CMD_SINGLE_DELETE = 3;
    public static final int _E_REQUEST_CMD_QUERY = 4;
    public static final int _E_REQUEST_CMD_BATCH_INSERT = 5;
    public static final int _E_REQUEST_CMD_BATCH_MODIFY = 6;
    public static final int _E_REQUEST_CMD_BATCH_DELETE = 7;
    public static final int _E_REQUEST_CMD_SAME_DEVICE = 8;
    public static final int _E_REQUEST_CMD_DIFF_DEVICE = 9;
    public static final int _E_REQUEST_CMD_SEND_ALLINFO = 10;
    public static final int _E_REQUEST_CMD_ALREADY_CLEAR_WATCHINFO = 11;
    public static final int _E_REQUEST_CMD_FIRST_SEND_INFO = 12;
    public static final int _E_REQUEST_CMD_TRANSFER_CACHE = 13;
    public static final int _E_REQUEST_CMD_ORTHER1 = 14;
    public static final int _E_REQUEST_CMD_ORTHER2 = 15;
    public static final int _E_REQUEST_CMD_ORTHER3 = 16;
    /**
     * Sized for exactly sixteen entries and declared before them, because each constructor writes
     * into it during static initialization. Adding a command means enlarging this array and giving
     * the new instance the next free slot. Otherwise class loading fails with an index error or a
     * slot stays null, and the convert loops would then throw when they call value() on it.
     */
    private static E_REQUEST_CMD_TYPE __values[] = new E_REQUEST_CMD_TYPE[16];
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SINGLE_INSERT = new E_REQUEST_CMD_TYPE(0, 1, "E_REQUEST_CMD_SINGLE_INSERT");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SINGLE_MODIFY = new E_REQUEST_CMD_TYPE(1, 2, "E_REQUEST_CMD_SINGLE_MODIFY");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SINGLE_DELETE = new E_REQUEST_CMD_TYPE(2, 3, "E_REQUEST_CMD_SINGLE_DELETE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_QUERY = new E_REQUEST_CMD_TYPE(3, 4, "E_REQUEST_CMD_QUERY");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_BATCH_INSERT = new E_REQUEST_CMD_TYPE(4, 5, "E_REQUEST_CMD_BATCH_INSERT");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_BATCH_MODIFY = new E_REQUEST_CMD_TYPE(5, 6, "E_REQUEST_CMD_BATCH_MODIFY");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_BATCH_DELETE = new E_REQUEST_CMD_TYPE(6, 7, "E_REQUEST_CMD_BATCH_DELETE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SAME_DEVICE = new E_REQUEST_CMD_TYPE(7, 8, "E_REQUEST_CMD_SAME_DEVICE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_DIFF_DEVICE = new E_REQUEST_CMD_TYPE(8, 9, "E_REQUEST_CMD_DIFF_DEVICE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_SEND_ALLINFO = new E_REQUEST_CMD_TYPE(9, 10, "E_REQUEST_CMD_SEND_ALLINFO");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ALREADY_CLEAR_WATCHINFO = new E_REQUEST_CMD_TYPE(10, 11, "E_REQUEST_CMD_ALREADY_CLEAR_WATCHINFO");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_FIRST_SEND_INFO = new E_REQUEST_CMD_TYPE(11, 12, "E_REQUEST_CMD_FIRST_SEND_INFO");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_TRANSFER_CACHE = new E_REQUEST_CMD_TYPE(12, 13, "E_REQUEST_CMD_TRANSFER_CACHE");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ORTHER1 = new E_REQUEST_CMD_TYPE(13, 14, "E_REQUEST_CMD_ORTHER1");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ORTHER2 = new E_REQUEST_CMD_TYPE(14, 15, "E_REQUEST_CMD_ORTHER2");
    public static final E_REQUEST_CMD_TYPE E_REQUEST_CMD_ORTHER3 = new E_REQUEST_CMD_TYPE(15, 16, "E_REQUEST_CMD_ORTHER3");

    /**
     * Walks the table in slot order, so the cost grows with the number of commands. For example,
     * convert(13) checks slots 0 to 12 and returns E_REQUEST_CMD_TRANSFER_CACHE from slot 12. A
     * value with no match returns null unless assertions are enabled.
     */
    public static E_REQUEST_CMD_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    /**
     * Compares against the exact constant names returned by toString, so "E_REQUEST_CMD_QUERY"
     * returns the query command while lowercase or null input returns null.
     */
    public static E_REQUEST_CMD_TYPE convert(String name)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(name))
                return __values[i];

        assert false;
        return null;
    }

    public final int value()
    {
        return __value;
    }

    public final String toString()
    {
        return __T;
    }

    /**
     * The index is the table slot and the value is the wire code; in this table the value is
     * always one more than the index.
     */
    private E_REQUEST_CMD_TYPE(int index, int value, String s)
    {
        __T = new String();
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T;
    private int __value;
}
