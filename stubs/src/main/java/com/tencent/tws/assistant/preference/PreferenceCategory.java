// Stands in for the phone ROM's PreferenceCategory: the platform's android.preference.PreferenceCategory.
package com.tencent.tws.assistant.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceCategory extends android.preference.PreferenceCategory {

	public PreferenceCategory(Context context) {
		super(context);
	}
	public PreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
