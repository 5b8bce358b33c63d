/*
 * Turns the screen on and dismisses the keyguard in one call.
 */
package com.tencent.tws.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class UnlockScreenUtils {
    /**
     * Wakes the screen and disables the keyguard if it is showing.
     */
    public static void unlockScreen(Context context) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        // ACQUIRE_CAUSES_WAKEUP makes acquiring this full wake lock switch the screen on rather
        // than only keeping an already lit screen on.
        @SuppressWarnings("deprecation")
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "unlockScreen");
        if (!wl.isHeld()) {
            wl.acquire();
        }

        KeyguardManager km = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unlockScreen");
        if (km.inKeyguardRestrictedInputMode()) {
            kl.disableKeyguard();
        }

        // The wake lock is released right after the keyguard step; the keyguard lock object is
        // local, so this method never re-enables the keyguard.
        wl.release();
    }
}
