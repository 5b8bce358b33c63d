package com.tencent.tws.phoneside.healthkit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen shape checks the history screens adjust their margins by.
 */
public class NavBarUtil {

    /** True when the system shows a navigation bar. */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /** True for a screen taller than 16:9 (height over width above 1.8). */
    public static boolean isSpecialScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        int h = Math.max(dm.widthPixels, dm.heightPixels);
        return w > 0 && h * 1.0f / w > 1.8f;
    }
}
