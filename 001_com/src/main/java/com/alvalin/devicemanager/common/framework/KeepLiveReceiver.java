package com.alvalin.devicemanager.common.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Screen off: keep-alive on (KeepLiveActivity shown); screen on or unlocked: keep-alive off.
 */
public class KeepLiveReceiver extends BroadcastReceiver {

    private static final String TAG = "KeepLiveReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "===onReceive===" + action);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            KeepLiveManager.getInstance(context).setKeepLiveEnabled(true);
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            KeepLiveManager.getInstance(context).setKeepLiveEnabled(false);
        }
    }
}
