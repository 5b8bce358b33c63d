package com.tencent.running.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Strings, screen size and language from the plugin's global context (GlobelDef).
 */
public class UIUtils {

	public static Context getContext() {
		return GlobelDef.getInstance().getContext();
	}

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static String getString(int resId) {
		return getString(getContext(), resId);
	}

	public static int getScreenWidth() {
		return getContext().getResources().getDisplayMetrics().widthPixels;
	}

	/** Language code of the current locale, e.g. "zh" or "en". */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
