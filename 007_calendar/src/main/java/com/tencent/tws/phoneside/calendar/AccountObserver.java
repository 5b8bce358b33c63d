/*
 * Keeps the saved calendar account in step with the account service. AccountManager calls
 * onAccountUpdate, which compares the new name with the one stored under the "dm_account"
 * preference, saves it, and tells DeviceSyncManager when a saved account is replaced.
 * TheApplication registers one instance at the end of its setup, and TheApplication.mContext must
 * already be set because every preference access goes through it. The other callbacks are empty
 * except onLogout, which only logs.
 */
package com.tencent.tws.phoneside.calendar;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.calendar.tools.DeviceSyncManager;
import com.tencent.tws.phoneside.calendar.tools.PreferenceHelper;

import qrom.component.log.QRomLog;

final class AccountObserver implements AccountManager.IAccountObserver {

    private AccountObserver(TheApplication application) {
    }

    AccountObserver(TheApplication application, byte unused) {
        this(application);
    }

    public final void onWXGetAccessTokenResult(long id, boolean success) {
    }

    public final void onQQRefreshToken() {
    }

    public final void onAccountUpdate(final String newAccount) {
        QRomLog.d(TheApplication.TAG, "calendar_phone_plugin account:" + newAccount);

        // A null saved value means no account was ever stored, and a null newAccount then stores
        // nothing. Example: saved "a", update "a" does nothing; saved "a", update "b" saves "b"
        // and fires onAccountChanged; saved "a", update null passes null to putString and still
        // fires onAccountChanged.
        String originalAccount = PreferenceHelper.getString(TheApplication.mContext, "dm_account", null);
        if (originalAccount == null) {
            /**  first time login. **/
            if (newAccount != null) {//logined
                PreferenceHelper.putString(TheApplication.mContext, "dm_account", newAccount);
            }
        } else if (originalAccount != null) {
            if (!originalAccount.equals(newAccount)) {

                /**  change user. **/
                PreferenceHelper.putString(TheApplication.mContext, "dm_account", newAccount);

                DeviceSyncManager.getInstance().onAccountChanged();

                QRomLog.d(TheApplication.TAG, "calendar_phone_plugin update account:" + newAccount + " original account:" + originalAccount);
            }
        }
    }

    public final void onWXGetUserInfoSuc(final WeChatUserInfo userInfo) {
    }

    public final void onNeedRelogin(final int code) {
    }

    public final void onWXRTokenExpireOfMsg() {
    }

    public final void onFirstLoginSuccess(final int code) {
    }

    public final void onWXCanGetATokenWithNewAccount(final String account) {
    }

    public final void onLogout() {
        QRomLog.d(TheApplication.TAG, "calendar_phone_plugin account onLogout");
    }

    public final void onQQLoginFail(final String message) {
    }

    public final void onWXRevMsgNotSupport() {
    }

    public final void onWXAccountChanged() {
    }
}
