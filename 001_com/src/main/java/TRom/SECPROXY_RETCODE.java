/*
 * Defines a fixed set of return codes as an enum-style class, where each constant pairs a numeric
 * code with its name. The static block builds all ten constants and registers them in a private
 * array. convert maps a code or a name back to its constant by scanning that array. value and
 * toString give the code and the name back.
 */
package TRom;

import java.io.Serializable;

public final class SECPROXY_RETCODE implements Serializable {

    public static final int _SP_RC_OK = 0;
    public static final int _SP_RC_DECRYPT_FAILED = -1;
    public static final int _SP_RC_INVALID_SERVANT = -2;
    public static final int _SP_RC_UNREGIST_PACKAGE = -3;
    public static final int _SP_RC_SESSION_PARAM_ERROR = -4;
    public static final int _SP_RC_SESSION_OUTDATE = -5;
    public static final int _SP_RC_ZIP_FAILED = -6;
    public static final int _SP_RC_INVALID_GUID = -7;
    public static final int _SP_BUS_SERVER_FAILED = -8;
    public static final int _SP_RC_SERVER_ERR = -999;
    public static final SECPROXY_RETCODE SP_RC_OK;
    public static final SECPROXY_RETCODE SP_RC_DECRYPT_FAILED;
    public static final SECPROXY_RETCODE SP_RC_INVALID_SERVANT;
    public static final SECPROXY_RETCODE SP_RC_UNREGIST_PACKAGE;
    public static final SECPROXY_RETCODE SP_RC_SESSION_PARAM_ERROR;
    public static final SECPROXY_RETCODE SP_RC_SESSION_OUTDATE;
    public static final SECPROXY_RETCODE SP_RC_ZIP_FAILED;
    public static final SECPROXY_RETCODE SP_RC_INVALID_GUID;
    public static final SECPROXY_RETCODE SP_BUS_SERVER_FAILED;
    public static final SECPROXY_RETCODE SP_RC_SERVER_ERR;
    private static SECPROXY_RETCODE[] __values;
    private int __value;
    private String __T;

    /**
     * Stores the instance in __values at slot n, so the static block must create the array before
     * building the first constant. The slot and the code are separate values: for example, slot 9
     * holds code -999.
     */
    private SECPROXY_RETCODE(final int n, final int value, final String t) {
        this.__T = new String();
        this.__T = t;
        this.__value = value;
        SECPROXY_RETCODE.__values[n] = this;
    }

    /**
     * Linear scan by code; for example, convert(-5) returns SP_RC_SESSION_OUTDATE. A code with no
     * constant returns null, or throws AssertionError when assertions are enabled.
     */
    public static SECPROXY_RETCODE convert(final int n) {
        for (int i = 0; i < SECPROXY_RETCODE.__values.length; ++i) {
            if (SECPROXY_RETCODE.__values[i].value() == n) {
                return SECPROXY_RETCODE.__values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the name exactly and case-sensitively; for example, "SP_RC_ZIP_FAILED" returns the
     * constant with code -6. Unknown or null names fall through as in convert(int).
     */
    public static SECPROXY_RETCODE convert(final String s) {
        for (int i = 0; i < SECPROXY_RETCODE.__values.length; ++i) {
            if (SECPROXY_RETCODE.__values[i].toString().equals(s)) {
                return SECPROXY_RETCODE.__values[i];
            }
        }
        assert false;
        return null;
    }

    public final int value() {
        return this.__value;
    }

    @Override
    public final String toString() {
        return this.__T;
    }

    static {
        SECPROXY_RETCODE.__values = new SECPROXY_RETCODE[10];
        SP_RC_OK = new SECPROXY_RETCODE(0, 0, "SP_RC_OK");
        SP_RC_DECRYPT_FAILED = new SECPROXY_RETCODE(1, -1, "SP_RC_DECRYPT_FAILED");
        SP_RC_INVALID_SERVANT = new SECPROXY_RETCODE(2, -2, "SP_RC_INVALID_SERVANT");
        SP_RC_UNREGIST_PACKAGE = new SECPROXY_RETCODE(3, -3, "SP_RC_UNREGIST_PACKAGE");
        SP_RC_SESSION_PARAM_ERROR = new SECPROXY_RETCODE(4, -4, "SP_RC_SESSION_PARAM_ERROR");
        SP_RC_SESSION_OUTDATE = new SECPROXY_RETCODE(5, -5, "SP_RC_SESSION_OUTDATE");
        SP_RC_ZIP_FAILED = new SECPROXY_RETCODE(6, -6, "SP_RC_ZIP_FAILED");
        SP_RC_INVALID_GUID = new SECPROXY_RETCODE(7, -7, "SP_RC_INVALID_GUID");
        SP_BUS_SERVER_FAILED = new SECPROXY_RETCODE(8, -8, "SP_BUS_SERVER_FAILED");
        SP_RC_SERVER_ERR = new SECPROXY_RETCODE(9, -999, "SP_RC_SERVER_ERR");
    }
}
