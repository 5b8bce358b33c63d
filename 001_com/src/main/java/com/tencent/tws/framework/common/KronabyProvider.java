/*
 * Process-wide registry of logout listeners: accountLogout calls every registered callback in
 * order of registration. The list is static, created on the first registration, and accessed
 * without locking.
 */
package com.tencent.tws.framework.common;

import java.util.ArrayList;

public class KronabyProvider {
    private static final String TAG = KronabyProvider.class.getName();

    private static Object mLock = new Object();
    private static ArrayList<AccountLogoutCallback> mAccountLogoutCallbackList = null;
    private static AccountLogoutCallback mAccountLogoutCallback = null;

    private static KronabyProvider mInstance = null;

    public static KronabyProvider getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new KronabyProvider();
                }
            }
        }

        return mInstance;
    }

    public void setAccountLogoutCallback(AccountLogoutCallback callback) {

        // The list is created lazily, so a remove or logout before any registration finds null and
        // does nothing.
        if (mAccountLogoutCallbackList == null) {
            mAccountLogoutCallbackList = new ArrayList<AccountLogoutCallback>();
        }

        // Duplicates are kept, so a callback added twice runs twice; each remove call drops only
        // one occurrence.
        mAccountLogoutCallbackList.add(callback);
    }

    public void removeAccountLogoutCallback(AccountLogoutCallback callback) {
        if (mAccountLogoutCallbackList != null) {
            mAccountLogoutCallbackList.remove(callback);
        }
    }

    public void accountLogout() {
        // With no callbacks registered, nothing happens.
        if (mAccountLogoutCallbackList != null && mAccountLogoutCallbackList.size() > 0) {
            for (AccountLogoutCallback callback : mAccountLogoutCallbackList) {
                callback.accountLogout();
            }
        }
    }

    public static interface AccountLogoutCallback {


        public void accountLogout();
    }

}
