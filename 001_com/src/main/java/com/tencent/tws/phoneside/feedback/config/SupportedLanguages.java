/*
 * Reduces the default locale to "zh" or "en". Any language code that ends in "zh" counts as
 * Chinese. Every other code, or a null locale, gives English.
 */
package com.tencent.tws.phoneside.feedback.config;

import java.util.Locale;

public class SupportedLanguages {
	public static final String ENGLISH = "en";
	public static final String CHINIESE = "zh";
	
	public static String getCurrentLanguage() {
		Locale locale = Locale.getDefault();
		if (locale == null) {
			return ENGLISH;
		}
		
		String language = locale.getLanguage();
		return language.endsWith(CHINIESE) ? CHINIESE : ENGLISH;
	}
}
