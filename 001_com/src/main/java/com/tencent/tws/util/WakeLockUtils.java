/*
 * Wakes the screen briefly when it is off and does nothing when it is already on.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtils {
    /**
     * Briefly turns the screen on if it is off.
     */
    public static void wakeSreenOn(Context context){
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if(!powerManager.isScreenOn()){
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                            PowerManager.ACQUIRE_CAUSES_WAKEUP |
                            PowerManager.ON_AFTER_RELEASE |
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    "TWS_NOTIFICATION");
            if(wakeLock != null){
                // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE
                // keeps it lit a little longer after this immediate release instead of letting it
                // go dark at once.
                wakeLock.acquire();
                wakeLock.release();
            }
        }
    }
}
