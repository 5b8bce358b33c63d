// Stands in for the phone ROM's PreferenceGroup: the platform's android.preference.PreferenceGroup.
package com.tencent.tws.assistant.preference;

import android.content.Context;
import android.util.AttributeSet;

public abstract class PreferenceGroup extends android.preference.PreferenceGroup {

	public PreferenceGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreferenceGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Shows a caption text (as the summary) under the title. */
	public void setCaption(int resId) {
		setSummary(resId);
	}
}
