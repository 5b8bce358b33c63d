package com.alvalin.devicemanager.band.activity.plugin;

import android.content.Intent;

import com.tencent.tws.framework.global.GlobalObj;

import tws.component.log.TwsLog;

/**
 * Tells the activities plug-in (com.alvalin.devicemanager.band.activities) when the band settings it
 * shows changed: the synced user settings (refresh) or the step sync reminder switch.
 */
public class ActivityPluginManager {
    private static final String TAG = "ActivityPluginManager";

    public static final String PLUGIN_PACKAGE = "com.alvalin.devicemanager.band.activities";
    public static final String ACTION_REFRESH = PLUGIN_PACKAGE + ".action.REFRESH";
    public static final String ACTION_REFRESH_STEP_SYNC_REMINDER = PLUGIN_PACKAGE + ".action.REFRESH_STEP_SYNC_REMINDER";

    private static ActivityPluginManager sInstance;

    private boolean mInited = false;

    public static synchronized ActivityPluginManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityPluginManager();
        }
        return sInstance;
    }

    public void init() {
        TwsLog.d(TAG, "init");
        mInited = true;
    }

    public void unInit() {
        TwsLog.d(TAG, "unInit");
        mInited = false;
    }

    public void refresh() {
        notifyPlugin(ACTION_REFRESH);
    }

    public void refreshStepSyncReminder() {
        notifyPlugin(ACTION_REFRESH_STEP_SYNC_REMINDER);
    }

    /** The plug-in runs in this process: the broadcast stays inside the app's package. */
    private void notifyPlugin(String action) {
        TwsLog.d(TAG, "notifyPlugin action=" + action + ", inited=" + mInited);
        if (!mInited || GlobalObj.g_appContext == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(GlobalObj.g_appContext.getPackageName());
        GlobalObj.g_appContext.sendBroadcast(intent);
    }
}
