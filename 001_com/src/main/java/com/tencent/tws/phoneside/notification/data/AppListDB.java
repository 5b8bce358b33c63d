/*
 * Decides whether notifications from a given package may be pushed. The host app's own package is
 * always allowed. Any other package must pass four checks: a non-empty account UIN, an enabled
 * system switch, a registry entry, and that entry's isGranted result. The two public methods
 * differ only in which system switch check they ask for.
 */
package com.tencent.tws.phoneside.notification.data;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.util.AccountHelper;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;

import qrom.component.log.QRomLog;

public class AppListDB {
    private static final String TAG = "AppListDB";
    private Context mContext;

    /**
     * Lazily created shared instance, read and written only by getInstance.
     */
    private static AppListDB mDatabase;

    /**
     * Creates the instance on the first call using that call's context; contexts passed on later
     * calls are ignored.
     */
    public static AppListDB getInstance(Context ctx) {
        if(mDatabase == null){
            mDatabase = new AppListDB(ctx);
        }
        return mDatabase;
    }

    public AppListDB(Context ctx) {
        mContext = ctx;
    }

    /**
     * 根据包名检查该应用是否允许推送通知
     */
    public boolean isOpenNotify(String pkg) {
        return isOpenNotify(pkg, false);
    }

    /**
     * Same checks as isOpenNotify, except it uses the system switch check that ignores whether the
     * phone is in use.
     */
    public boolean isOpenNotifyIgnoreUsingPhoneSwitch(String pkg) {
        return isOpenNotify(pkg, true);
    }

    /**
     * Checks run in a fixed order, and the first failing one returns false: account, then system
     * switch, then registry lookup, then the grant flag.
     */
    private boolean isOpenNotify(String pkg, boolean ignoreUsingPhone) {
        boolean allow = false;

        // Matching the host app's own package skips the account, switch and registry checks
        // entirely.
        if (GlobalObj.g_appContext.getPackageName().equals(pkg)) {
            allow = true;
            QRomLog.v(TAG, "isOpenNotify [ " + pkg + " ] return " + allow);
        } else {
            // Without a logged-in account UIN, no other package is allowed.
            if (TextUtils.isEmpty(AccountHelper.getAccountUin())) {
                QRomLog.i(TAG, "isOpenNotify [ " + pkg + " ] return " + allow + ", getAccountUin is EMPTY!");
                return allow;
            }

            if (ignoreUsingPhone) {
                if (NotificationUtils.checkSystemSwitchIgnoringPhone(mContext)) {
                } else {
                    QRomLog.i(TAG, "isOpenNotify ignoreUsingPhone [ " + pkg + " ] return " + allow);
                    return allow;
                }
            } else {
                if (NotificationUtils.checkSystemSwitch(mContext)) {
                } else {
                    QRomLog.i(TAG, "isOpenNotify [ " + pkg + " ] return " + allow);
                    return allow;
                }
            }

            // A package missing from the registry is treated as not allowed rather than as an
            // error.
            AppNotificationInfo app = AppNotifyRegistry.getByPackageName(pkg);
            if (null == app) {
                QRomLog.w(TAG, "isOpenNotify [ " + pkg + " ] app is NULL, return false");
                return allow;
            }

            allow = app.isGranted();

            QRomLog.v(TAG,
                    "isOpenNotify [ " + pkg + " ] allow = " + allow);
        }

        return allow;
    }
}
