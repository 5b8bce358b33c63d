/*
 * Treats the phone as in use only when the screen is on and the keyguard is not in restricted
 * input mode. A missing context or PowerManager yields false.
 */
package com.tencent.tws.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import qrom.component.log.QRomLog;

public final class PhoneUsingUtils {

    private static final String TAG = "PhoneUsingUtils";

    /**
     * 是否使用手机
     * 屏幕是否解锁、亮屏，认为使用了手机 
     */
    public static boolean isUsingPhone(Context context) {
        if(context == null) {
            QRomLog.w(TAG, "isUsingPhone() context is NULL");
            return false;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if(powerManager == null) {
            QRomLog.w(TAG, "isUsingPhone() PowerManager is NULL");
            return false;
        }
        boolean isScreenOn = powerManager.isScreenOn();

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if(keyguardManager == null) {
            QRomLog.w(TAG, "isUsingPhone() KeyguardManager is NULL, return isScreenOn = " + isScreenOn);
            // Without a KeyguardManager the lock state is unknown, so the screen state alone
            // decides.
            return isScreenOn;
        }
        boolean isKeyGuardLocked = keyguardManager.inKeyguardRestrictedInputMode();
        // Example: screen on with the lock screen shown gives true && !true, which is false.
        boolean isUsingPhone = isScreenOn && !isKeyGuardLocked;

        QRomLog.i(TAG, "isUsingPhone() isScreenOn = " + isScreenOn + ", isKeyGuardLocked = " + isKeyGuardLocked + "---isUsingPhone = " + isUsingPhone);

        return isUsingPhone;
    }
}
