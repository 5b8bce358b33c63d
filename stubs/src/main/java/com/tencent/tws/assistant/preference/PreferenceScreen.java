// Stands in for the phone ROM's PreferenceScreen: the top group of a preference page, a PreferenceGroup.
package com.tencent.tws.assistant.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceScreen extends PreferenceGroup {

	public PreferenceScreen(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.preferenceScreenStyle);
	}
}
