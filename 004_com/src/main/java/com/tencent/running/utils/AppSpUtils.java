/*
 * Stores one map-hide flag in a private SharedPreferences file, reached through the context
 * GlobelDef holds. The setter writes it and the getter reads it back, yielding false until a value
 * has been saved.
 */
package com.tencent.running.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSpUtils {
    private static final String KEY_MAP_HIDE = "map_hide";

    public static String PREFERENCE_NAME = "preference_sport_plugin";


    public static void setMapHideValue(boolean hide) {
        SharedPreferences preferences = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        edit.putBoolean(KEY_MAP_HIDE, hide);

        // commit writes synchronously on the calling thread and returns a success flag, which is
        // dropped here.
        edit.commit();
    }

    public static boolean getMapHideValue() {
        SharedPreferences preferences = GlobelDef.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);

        return preferences.getBoolean(KEY_MAP_HIDE, false);
    }
}
