package com.tencent.tws.phoneside.notification.util;

import com.tencent.tws.phoneside.account.AccountManager;

import TRom.RomAccountInfo;
import qrom.component.log.QRomLog;

/**
 * The signed-in account's id (uin) under which the notification settings are kept; "" when nobody
 * is signed in.
 */
public class AccountHelper {
    private static final String TAG = "AccountHelper";

    public static String getUin() {
        try {
            RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
            return (info == null || info.sAccount == null) ? "" : info.sAccount;
        } catch (RuntimeException e) {
            QRomLog.w(TAG, "getUin: no account, " + e);
            return "";
        }
    }

    public static String getAccountUin() {
        return getUin();
    }

    public static String getLoginUin() {
        return getUin();
    }

    public static String getCurrentAccountId() {
        return getUin();
    }
}
