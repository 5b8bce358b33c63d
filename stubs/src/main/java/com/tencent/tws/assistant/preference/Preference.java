// Stands in for the phone ROM's Preference: the platform's android.preference.Preference.
package com.tencent.tws.assistant.preference;

import android.content.Context;
import android.util.AttributeSet;

public class Preference extends android.preference.Preference {

	public Preference(Context context) {
		super(context);
	}
	public Preference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Preference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
