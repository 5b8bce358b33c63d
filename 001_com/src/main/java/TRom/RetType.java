/*
 * Defines fifteen result types, each pairing a zero or negative integer code with its name, both
 * as plain int constants and as singleton RetType objects. Each constructor call registers its
 * instance in a static table at a fixed index. The convert methods look instances up by code or by
 * name by scanning that table in index order.
 */
package TRom;

import java.io.Serializable;

public final class RetType implements Serializable {
    public static final int _ET_SUCCESS = 0;

    public static final int _ET_ACCESS_DENIED = -1;

    public static final int _ET_USER_NOT_ACTIVATED = -2;

    public static final int _ET_ACCOUNT_LOCKED = -3;

    public static final int _ET_TRANSIENT_ERROR = -4;

    public static final int _ET_INVALID_PARAM = -5;

    public static final int _ET_NEED_UPDATE = -6;

    public static final int _ET_INVALID_DATATYPE = -7;

    public static final int _ET_COMMIT_TOOMUCH = -8;

    public static final int _ET_AUTH_FAILED = -101;

    public static final int _ET_ENCRYPTKEY_OUTDATE = -102;

    public static final int _ET_SERVER_DATA_MERGING = -103;

    public static final int _ET_NEED_ROLLBACK = -997;

    public static final int _ET_SERVER_VITAL_ERROR = -998;

    public static final int _ET_UNKNOWN = -999;

    private String __T = new String();
    private int __value;
    /**
     * Static fields initialise in textual order, so this table must stay above the constants. If
     * it were declared below them, the constructors would store into a null array.
     */
    private static RetType[] __values = new RetType[15];
    /**
     * Indices 0 to 14 must be unique and below the table size of 15. A repeated index would
     * overwrite an earlier entry and leave a slot null, and convert would then throw
     * NullPointerException once its scan reached that slot.
     */
    public static final RetType ET_SUCCESS = new RetType(0,_ET_SUCCESS ,"ET_SUCCESS");
	public static final RetType ET_ACCESS_DENIED = new RetType(1,_ET_ACCESS_DENIED ,"ET_ACCESS_DENIED");
	public static final RetType ET_USER_NOT_ACTIVATED = new RetType(2,_ET_USER_NOT_ACTIVATED ,"ET_USER_NOT_ACTIVATED");
	public static final RetType ET_ACCOUNT_LOCKED = new RetType(3,_ET_ACCOUNT_LOCKED ,"ET_ACCOUNT_LOCKED");
	public static final RetType ET_TRANSIENT_ERROR = new RetType(4,_ET_TRANSIENT_ERROR ,"ET_TRANSIENT_ERROR");
	public static final RetType ET_INVALID_PARAM = new RetType(5,_ET_INVALID_PARAM ,"ET_INVALID_PARAM");
	public static final RetType ET_NEED_UPDATE = new RetType(6,_ET_NEED_UPDATE ,"ET_NEED_UPDATE");
	public static final RetType ET_INVALID_DATATYPE = new RetType(7,_ET_INVALID_DATATYPE ,"ET_INVALID_DATATYPE");
	public static final RetType ET_COMMIT_TOOMUCH = new RetType(8,_ET_COMMIT_TOOMUCH ,"ET_COMMIT_TOOMUCH");
	public static final RetType ET_AUTH_FAILED = new RetType(9,_ET_AUTH_FAILED ,"ET_AUTH_FAILED");
	public static final RetType ET_ENCRYPTKEY_OUTDATE = new RetType(10,_ET_ENCRYPTKEY_OUTDATE ,"ET_ENCRYPTKEY_OUTDATE");
	public static final RetType ET_SERVER_DATA_MERGING = new RetType(11,_ET_SERVER_DATA_MERGING ,"ET_SERVER_DATA_MERGING");
	public static final RetType ET_NEED_ROLLBACK = new RetType(12,_ET_NEED_ROLLBACK ,"ET_NEED_ROLLBACK");
	public static final RetType ET_SERVER_VITAL_ERROR = new RetType(13,_ET_SERVER_VITAL_ERROR ,"ET_SERVER_VITAL_ERROR");
	public static final RetType ET_UNKNOWN = new RetType(14,_ET_UNKNOWN ,"ET_UNKNOWN");

    public String toString() {
        return __T;
    }
    public int value() {
        return __value;
    }
    /**
     * The scan runs in index order. For example, convert(-101) checks indices 0 to 9 and returns
     * ET_AUTH_FAILED. A code with no entry, such as 1, trips the assert when assertions are on and
     * otherwise yields null.
     */
    public static RetType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }
    /**
     * Matching is exact and case-sensitive on the constant's name. For example, "ET_UNKNOWN"
     * returns the entry at index 14.
     */
    public static RetType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        assert false;
        return null;
    }
    private RetType(int index, int value, String name) {
        __T = name;
        __value = value;
        __values[index] = this;
    }
}
