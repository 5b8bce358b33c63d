/*
 * Settings row showing a title taken from XML and a value set later through setCaption, laid out
 * by inflating preference_setting_item into this RelativeLayout. All three constructors call init,
 * which inflates the layout and finds the text views before reading attributes, because applying
 * the title needs titleView to be set already.
 */
package com.alvalin.devicemanager.common.settings.sports.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.Styleables;

public class DMSettingPreference extends RelativeLayout {
    private TextView titleView;
    private TextView valueView;

    public DMSettingPreference(Context context) {
        super(context);
        init(context, null);
    }

    public DMSettingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DMSettingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the inflated children become part of this view, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.preference_setting_item, this, true);

        titleView = (TextView)findViewById(R.id.tv_title);
        valueView = (TextView)findViewById(R.id.tv_value);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // When the view is built from code there are no attributes, and the title keeps the
        // layout's own text.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PreferenceStyleables.SettingsPreference);
            if (typedArray != null) {
                // getString returns null when the attribute is not set, and setText then shows an
                // empty title.
                String titleText = typedArray.getString(0);
                titleView.setText(titleText);
                typedArray.recycle();
            }
        }
    }

    public void setCaption(String captionText) {
        // Only the value text changes; the title is fixed once construction finishes.
        valueView.setText(captionText);
    }
}
