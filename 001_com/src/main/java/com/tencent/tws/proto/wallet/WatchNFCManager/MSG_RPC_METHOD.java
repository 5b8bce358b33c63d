/*
 * Enumerates the RPC method codes in the pre-enum style: thirty-four constants, each pairing a
 * slot in a private array with an int wire value and a label. Wire values fall in four bands, 1 to
 * 4, 100 to 116, 200 to 208 and 300 to 303, while slots run contiguously from 0 to 33. Each
 * constructor call stores its instance in the array. Both convert methods look up a constant by
 * scanning that array in slot order.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import java.io.Serializable;

public final class MSG_RPC_METHOD implements Serializable
{

    /**
     * The int constants are the values that go on the wire; the matching instances below wrap them
     * with a slot and a label for lookup and printing.
     */
    public static final int _UNKNOWN = 1;

    public static final int _APDU_EXCHANGE = 2;

    public static final int _SELECT_AID = 3;

    public static final int _SHUTDOWN = 4;

    /**
     * The bands are not contiguous: no constant uses 5 to 99, 117 to 199 or 209 to 299, so convert
     * returns null for any of these values.
     */
    public static final int _CARD_LIST_QUERY = 100;

    public static final int _CARD_SWITCH = 101;

    public static final int _GET_SESSION = 102;

    public static final int _APPLET_MANAGE = 103;

    public static final int _CARD_PERSO = 104;

    public static final int _CARD_TOPUP = 105;

    public static final int _CARD_QUERY = 106;

    public static final int _GET_CPLC = 107;

    public static final int _CHECK_SUPPORT_STATUS = 108;

    public static final int _IS_INSTANCE_EXISTED = 109;

    public static final int _TRANS_QUERY_SE = 110;

    public static final int _SET_UID = 111;

    public static final int _INIT_SE = 112;

    public static final int _ISSUE_CARD = 113;

    public static final int _GET_PAY_ORDER = 114;

    public static final int _APDUARRAY_EXCHANGE = 115;

    public static final int _PASS_DATA = 116;

    public static final int _GET_AUTH_URL = 200;

    public static final int _GET_AUTH_STATE = 201;

    public static final int _GET_WECHAT_PAY_CODE = 202;

    public static final int _REPORT_DISCARDED_PAY_CODES = 203;

    public static final int _DE_AUTH = 204;

    public static final int _AUTH_CONFIRM = 205;

    public static final int _GET_OPEN_ID = 206;

    public static final int _WECHAT_LOGIN = 207;

    public static final int _CLEAR_CODE = 208;

    public static final int _PASS_DOOR_ID = 300;

    public static final int _REMOVE_DOOR = 301;

    public static final int _RENAME_DOOR = 302;

    public static final int _GET_DOOR_LIST = 303;

    // Must be initialised before the instances below, which register themselves here.
    private static MSG_RPC_METHOD[] __values = new MSG_RPC_METHOD[34];

    /**
     * Each index must be unique and below 34; a new constant needs the next free index and a
     * larger array, or the store is out of bounds and class initialisation fails.
     */
    public static final MSG_RPC_METHOD UNKNOWN = new MSG_RPC_METHOD(0, _UNKNOWN, "UNKNOWN");

    public static final MSG_RPC_METHOD APDU_EXCHANGE = new MSG_RPC_METHOD(1, _APDU_EXCHANGE, "APDU_EXCHANGE");

    public static final MSG_RPC_METHOD SELECT_AID = new MSG_RPC_METHOD(2, _SELECT_AID, "SELECT_AID");

    public static final MSG_RPC_METHOD SHUTDOWN = new MSG_RPC_METHOD(3, _SHUTDOWN, "SHUTDOWN");

    /**
     * Index and value diverge from here on, e.g. CARD_LIST_QUERY is slot 4 but value 100.
     */
    public static final MSG_RPC_METHOD CARD_LIST_QUERY = new MSG_RPC_METHOD(4, _CARD_LIST_QUERY, "CARD_LIST_QUERY");

    public static final MSG_RPC_METHOD CARD_SWITCH = new MSG_RPC_METHOD(5, _CARD_SWITCH, "CARD_SWITCH");

    public static final MSG_RPC_METHOD GET_SESSION = new MSG_RPC_METHOD(6, _GET_SESSION, "GET_SESSION");

    public static final MSG_RPC_METHOD APPLET_MANAGE = new MSG_RPC_METHOD(7, _APPLET_MANAGE, "APPLET_MANAGE");

    public static final MSG_RPC_METHOD CARD_PERSO = new MSG_RPC_METHOD(8, _CARD_PERSO, "CARD_PERSO");

    public static final MSG_RPC_METHOD CARD_TOPUP = new MSG_RPC_METHOD(9, _CARD_TOPUP, "CARD_TOPUP");

    public static final MSG_RPC_METHOD CARD_QUERY = new MSG_RPC_METHOD(10, _CARD_QUERY, "CARD_QUERY");

    public static final MSG_RPC_METHOD GET_CPLC = new MSG_RPC_METHOD(11, _GET_CPLC, "GET_CPLC");

    public static final MSG_RPC_METHOD CHECK_SUPPORT_STATUS = new MSG_RPC_METHOD(12, _CHECK_SUPPORT_STATUS, "CHECK_SUPPORT_STATUS");

    public static final MSG_RPC_METHOD IS_INSTANCE_EXISTED = new MSG_RPC_METHOD(13, _IS_INSTANCE_EXISTED, "IS_INSTANCE_EXISTED");

    public static final MSG_RPC_METHOD TRANS_QUERY_SE = new MSG_RPC_METHOD(14, _TRANS_QUERY_SE, "TRANS_QUERY_SE");

    public static final MSG_RPC_METHOD SET_UID = new MSG_RPC_METHOD(15, _SET_UID, "SET_UID");

    public static final MSG_RPC_METHOD INIT_SE = new MSG_RPC_METHOD(16, _INIT_SE, "INIT_SE");

    public static final MSG_RPC_METHOD ISSUE_CARD = new MSG_RPC_METHOD(17, _ISSUE_CARD, "ISSUE_CARD");

    public static final MSG_RPC_METHOD GET_PAY_ORDER = new MSG_RPC_METHOD(18, _GET_PAY_ORDER, "GET_PAY_ORDER");

    public static final MSG_RPC_METHOD APDUARRAY_EXCHANGE = new MSG_RPC_METHOD(19, _APDUARRAY_EXCHANGE, "APDUARRAY_EXCHANGE");

    public static final MSG_RPC_METHOD PASS_DATA = new MSG_RPC_METHOD(20, _PASS_DATA, "PASS_DATA");

    public static final MSG_RPC_METHOD GET_AUTH_URL = new MSG_RPC_METHOD(21, _GET_AUTH_URL, "GET_AUTH_URL");

    public static final MSG_RPC_METHOD GET_AUTH_STATE = new MSG_RPC_METHOD(22, _GET_AUTH_STATE, "GET_AUTH_STATE");

    public static final MSG_RPC_METHOD GET_WECHAT_PAY_CODE = new MSG_RPC_METHOD(23, _GET_WECHAT_PAY_CODE, "GET_WECHAT_PAY_CODE");

    public static final MSG_RPC_METHOD REPORT_DISCARDED_PAY_CODES = new MSG_RPC_METHOD(24, _REPORT_DISCARDED_PAY_CODES, "REPORT_DISCARDED_PAY_CODES");

    public static final MSG_RPC_METHOD DE_AUTH = new MSG_RPC_METHOD(25, _DE_AUTH, "DE_AUTH");

    public static final MSG_RPC_METHOD AUTH_CONFIRM = new MSG_RPC_METHOD(26, _AUTH_CONFIRM, "AUTH_CONFIRM");

    public static final MSG_RPC_METHOD GET_OPEN_ID = new MSG_RPC_METHOD(27, _GET_OPEN_ID, "GET_OPEN_ID");

    public static final MSG_RPC_METHOD WECHAT_LOGIN = new MSG_RPC_METHOD(28, _WECHAT_LOGIN, "WECHAT_LOGIN");

    public static final MSG_RPC_METHOD CLEAR_CODE = new MSG_RPC_METHOD(29, _CLEAR_CODE, "CLEAR_CODE");

    public static final MSG_RPC_METHOD PASS_DOOR_ID = new MSG_RPC_METHOD(30, _PASS_DOOR_ID, "PASS_DOOR_ID");

    public static final MSG_RPC_METHOD REMOVE_DOOR = new MSG_RPC_METHOD(31, _REMOVE_DOOR, "REMOVE_DOOR");

    public static final MSG_RPC_METHOD RENAME_DOOR = new MSG_RPC_METHOD(32, _RENAME_DOOR, "RENAME_DOOR");

    public static final MSG_RPC_METHOD GET_DOOR_LIST = new MSG_RPC_METHOD(33, _GET_DOOR_LIST, "GET_DOOR_LIST");

    /**
     * Returned by toString and matched by convert(String); if two labels were equal, the lookup
     * would return the one in the lower slot.
     */
    private String label = new String();

    private int __value;
    private MSG_RPC_METHOD(int index, int value, String label)
    {
        this.label = label;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans slots 0 to 33 and returns the first match, e.g. convert(203) passes over 24 slots and
     * returns REPORT_DISCARDED_PAY_CODES at slot 24. An unlisted code such as 5 scans all 34 slots
     * and returns null, after the assertion fires if assertions are enabled.
     */
    public static MSG_RPC_METHOD convert(int value)
    {
        int i = 0;
        while (i < __values.length)
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
            i++;
        }
        assert (false);
        return null;
    }

    /**
     * Matching uses equals on the label, so it is exact and case-sensitive: convert("get_cplc")
     * returns null, and a null argument never matches and also yields null.
     */
    public static MSG_RPC_METHOD convert(String value)
    {
        int i = 0;
        while (i < __values.length)
        {
            if (__values[i].toString().equals(value))
            {
                return __values[i];
            }
            i++;
        }
        assert (false);
        return null;
    }

    /**
     * Returns the wire value, not the slot index, e.g. 107 for GET_CPLC, which sits in slot 11.
     */
    public int value()
    {
        return this.__value;
    }

    @Override
    public String toString()
    {
        return this.label;
    }

}
