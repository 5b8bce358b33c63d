/*
 * Keeps the guide flag in the private SharedPreferences file sp_guide, writing with commit so each
 * change is stored before the call returns.
 */
package com.alvalin.devicemanager.common.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.sharelib.util.HostProxy;

import tws.component.log.TwsLog;

public class GuideStore {
    private static final String TAG = GuideStore.class.getSimpleName();
    private static final String PREF_NAME = "sp_guide";
    private static final String KEY_ENABLED = "enabled";

    private SharedPreferences preferences;

    public GuideStore() {
        preferences = HostProxy.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isGuideEnabled() {
        // A missing key reads as true, so the guide is enabled again after clear.
        boolean enabled = preferences.getBoolean(KEY_ENABLED, true);
        TwsLog.d(TAG, "[getGuideEnabled] enabled=" + enabled);
        return enabled;
    }

    public void setGuideEnabled(boolean enabled) {
        // The new RuntimeException is passed only to log the caller's stack trace; it is never
        // thrown.
        TwsLog.d(TAG, "[setGuideEnabled] enabled=" + enabled, new RuntimeException());
        preferences.edit().putBoolean(KEY_ENABLED, enabled).commit();
    }

    public void clear() {
        TwsLog.d(TAG, "[clear]");
        // Removes every key in the file, and the enabled key is the only one this class writes.
        preferences.edit().clear().commit();
    }
}
