/*
 * Holds an account type code and an account id, set once in the constructor and read through two
 * getters.
 */
package com.tencent.tws.framework.common;

public class WatchAccountInfo {

    public static int ACCOUNT_TYPE_QQ = 0;
    public static int ACCOUNT_TYPE_WECHAT = 1;
    public static int ACCOUNT_TYPE_EMPTY = 2;

    private int m_nAccountType;
    private String m_strAccountId;

    /**
     * Stores both values as given, without validating the type or the id.
     */
    public WatchAccountInfo(int type, String id) {
        m_nAccountType = type;
        m_strAccountId = id;
    }
    public  int accountType() {
        return m_nAccountType;
    }

    public String accountId() {
        return m_strAccountId;
    }


}
