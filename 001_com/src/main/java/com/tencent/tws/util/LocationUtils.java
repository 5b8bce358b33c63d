package com.tencent.tws.util;

import java.util.Locale;

/**
 * Locale checks for the location and weather requests.
 */
public class LocationUtils {
	/** true when the default locale is mainland Chinese (zh_CN) */
	public static boolean isCHDefaultLocale() {
		Locale locale = Locale.getDefault();
		return Locale.CHINA.getLanguage().equals(locale.getLanguage()) && Locale.CHINA.getCountry().equals(locale.getCountry());
	}
}
