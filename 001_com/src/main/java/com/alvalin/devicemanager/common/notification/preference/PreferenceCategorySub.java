package com.alvalin.devicemanager.common.notification.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tws.assistant.preference.PreferenceCategory;

/**
 * A category shown under a subtitle in place of a hidden item list.
 */
public class PreferenceCategorySub extends PreferenceCategory {

    public PreferenceCategorySub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
