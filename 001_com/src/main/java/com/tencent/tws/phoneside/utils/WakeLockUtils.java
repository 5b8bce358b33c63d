/*
 * Turns the screen on if it is off by acquiring a bright-screen wake lock with
 * ACQUIRE_CAUSES_WAKEUP and releasing it at once. ON_AFTER_RELEASE lets the screen stay on for the
 * normal timeout after the release.
 */
package com.tencent.tws.phoneside.utils;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtils {

    public static void wakeSreenOn(Context c) {
        PowerManager pManager = ((PowerManager) c.getSystemService(Context.POWER_SERVICE));  
        boolean screenState = pManager.isScreenOn();  
        if (!screenState) {  
            PowerManager.WakeLock localWakeLock = pManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "TWS_NOTIFICATION");  
            if (localWakeLock != null) {  
                localWakeLock.acquire();  
                localWakeLock.release();  
            }  
        }
    }
}
