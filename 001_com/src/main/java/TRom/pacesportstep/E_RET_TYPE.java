/*
 * Defines a fixed set of return-code constants, each available both as a plain int and as a shared
 * object that pairs the int with its name. Each object's constructor stores itself into the static
 * lookup array at its given slot, so the array fills as the static fields initialise in
 * declaration order. convert maps an int code or a name back to the shared object by scanning that
 * array, and value and toString read the pair back out.
 */
package TRom.pacesportstep;

import java.io.Serializable;

public final class E_RET_TYPE implements Serializable
{
    /**
     * These int constants repeat the values passed to the object constants below; convert does not
     * read them, so a code changed in one place must be changed in the other.
     */
    public static final int _ERT_SUCCESS = 0;
    public static final int _ERT_AUTH_FAILED = -100;
    public static final int _ERT_OPEN_TOKEN_TIMEOUT = -101;
    public static final int _ERT_ACCOUNT_LOCKED = -102;
    public static final int _ERT_ACCESS_DENIED = -200;
    public static final int _ERT_COMMIT_EMPTY_ERROR = -201;
    public static final int _ERT_REQ_SIZE_ERROR = -202;
    public static final int _ERT_DEVICEID_EMPTY = -203;
    public static final int _ERT_INVALID_SYNC_TYPE = -204;
    public static final int _ERT_DEVICEID_DATA_EMPTY = -205;
    public static final int _ERT_GETUPDATE_SIZE_ERROR = -206;
    public static final int _ERT_GETUPDATE_TIME_ERROR = -207;
    public static final int _ERT_DEVICE_TYPE_ERROR = -208;
    public static final int _ERT_CLIENT_DATA_ERROR = -209;
    public static final int _ERT_COMPRESS_ERROR = -300;
    public static final int _ERT_READ_DCACHE_ERROR = -301;
    public static final int _ERT_WRITE_DCACHE_ERROR = -302;
    public static final int _ERT_SERVER_DATA_MERGING = -303;
    public static final int _ERT_TRANSIENT_ERROR = -304;
    public static final int _ERT_NO_DEVICE = -400;
    public static final int _ERT_DEVICE_ERROR = -401;
    public static final int _ERT_UNKNOWN = -999;
    // must be initialised before the instances below register themselves
    private static E_RET_TYPE[] __values = new E_RET_TYPE[22];
    /**
     * The first argument is the slot in the lookup array and must run 0 to 21 without gaps or
     * repeats: a repeat would overwrite a slot and leave another null, which convert would then
     * dereference, and a slot of 22 or more would fail during class initialisation.
     */
    public static final E_RET_TYPE ERT_SUCCESS = new E_RET_TYPE(0, 0, "ERT_SUCCESS");
    public static final E_RET_TYPE ERT_AUTH_FAILED = new E_RET_TYPE(1, -100, "ERT_AUTH_FAILED");
    public static final E_RET_TYPE ERT_OPEN_TOKEN_TIMEOUT = new E_RET_TYPE(2, -101, "ERT_OPEN_TOKEN_TIMEOUT");
    public static final E_RET_TYPE ERT_ACCOUNT_LOCKED = new E_RET_TYPE(3, -102, "ERT_ACCOUNT_LOCKED");
    public static final E_RET_TYPE ERT_ACCESS_DENIED = new E_RET_TYPE(4, -200, "ERT_ACCESS_DENIED");
    public static final E_RET_TYPE ERT_COMMIT_EMPTY_ERROR = new E_RET_TYPE(5, -201, "ERT_COMMIT_EMPTY_ERROR");
    public static final E_RET_TYPE ERT_REQ_SIZE_ERROR = new E_RET_TYPE(6, -202, "ERT_REQ_SIZE_ERROR");
    public static final E_RET_TYPE ERT_DEVICEID_EMPTY = new E_RET_TYPE(7, -203, "ERT_DEVICEID_EMPTY");
    public static final E_RET_TYPE ERT_INVALID_SYNC_TYPE = new E_RET_TYPE(8, -204, "ERT_INVALID_SYNC_TYPE");
    public static final E_RET_TYPE ERT_DEVICEID_DATA_EMPTY = new E_RET_TYPE(9, -205, "ERT_DEVICEID_DATA_EMPTY");
    public static final E_RET_TYPE ERT_GETUPDATE_SIZE_ERROR = new E_RET_TYPE(10, -206, "ERT_GETUPDATE_SIZE_ERROR");
    public static final E_RET_TYPE ERT_GETUPDATE_TIME_ERROR = new E_RET_TYPE(11, -207, "ERT_GETUPDATE_TIME_ERROR");
    public static final E_RET_TYPE ERT_DEVICE_TYPE_ERROR = new E_RET_TYPE(12, -208, "ERT_DEVICE_TYPE_ERROR");
    public static final E_RET_TYPE ERT_CLIENT_DATA_ERROR = new E_RET_TYPE(13, -209, "ERT_CLIENT_DATA_ERROR");
    public static final E_RET_TYPE ERT_COMPRESS_ERROR = new E_RET_TYPE(14, -300, "ERT_COMPRESS_ERROR");
    public static final E_RET_TYPE ERT_READ_DCACHE_ERROR = new E_RET_TYPE(15, -301, "ERT_READ_DCACHE_ERROR");
    public static final E_RET_TYPE ERT_WRITE_DCACHE_ERROR = new E_RET_TYPE(16, -302, "ERT_WRITE_DCACHE_ERROR");
    public static final E_RET_TYPE ERT_SERVER_DATA_MERGING = new E_RET_TYPE(17, -303, "ERT_SERVER_DATA_MERGING");
    public static final E_RET_TYPE ERT_TRANSIENT_ERROR = new E_RET_TYPE(18, -304, "ERT_TRANSIENT_ERROR");
    public static final E_RET_TYPE ERT_NO_DEVICE = new E_RET_TYPE(19, -400, "ERT_NO_DEVICE");
    public static final E_RET_TYPE ERT_DEVICE_ERROR = new E_RET_TYPE(20, -401, "ERT_DEVICE_ERROR");
    public static final E_RET_TYPE ERT_UNKNOWN = new E_RET_TYPE(21, -999, "ERT_UNKNOWN");
    private int __value;
    private String __T = new String();

    private E_RET_TYPE(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans slots in index order and returns the first object whose value matches; for example
     * convert(-303) stops at slot 17 and returns ERT_SERVER_DATA_MERGING. An unmatched value
     * throws AssertionError when assertions are enabled and otherwise returns null.
     */
    public static E_RET_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; ++i) {
            if(__values[i].value() == value) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    /**
     * Matches the name exactly and case-sensitively against toString, so convert("ERT_UNKNOWN")
     * returns slot 21 while "ert_unknown" finds nothing and ends like an unmatched value above.
     */
    public static E_RET_TYPE convert(String name)
    {
        for(int i = 0; i < __values.length; ++i) {
            if(__values[i].toString().equals(name)) {
                return __values[i];
            }
        }

        assert false;

        return null;
    }

    public int value()
    {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
