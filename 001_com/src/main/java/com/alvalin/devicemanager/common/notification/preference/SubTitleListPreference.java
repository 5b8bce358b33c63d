package com.alvalin.devicemanager.common.notification.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tws.assistant.preference.Preference;

/**
 * A line of text heading a list, shown while its switch is off.
 */
public class SubTitleListPreference extends Preference {

    public SubTitleListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectable(false);
    }
}
