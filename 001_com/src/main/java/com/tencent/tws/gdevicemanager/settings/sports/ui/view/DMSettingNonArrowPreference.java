/*
 * A settings row that shows a title and a value with no arrow, built from
 * preference_setting_non_arrow_item. Every constructor runs init, which inflates the layout into
 * this view and then sets the title from XML attributes. Callers fill the value text later with
 * setValue.
 */
package com.tencent.tws.gdevicemanager.settings.sports.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.Styleables;

public class DMSettingNonArrowPreference extends RelativeLayout {
    private TextView titleView;
    private TextView valueView;

    public DMSettingNonArrowPreference(Context context) {
        super(context);
        init(context, null);
    }

    public DMSettingNonArrowPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DMSettingNonArrowPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initViews(context);

        applyTitleAttributes(context, attrs);
    }

    private void initViews(Context context) {
        // Inflating with this view as root and attach set to true puts the row's children directly
        // inside this RelativeLayout, so the findViewById calls below can find tv_title and
        // tv_value.
        LayoutInflater.from(context).inflate(R.layout.preference_setting_non_arrow_item, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        valueView = (TextView) findViewById(R.id.tv_value);
    }

    private void applyTitleAttributes(Context context, AttributeSet attrs) {
        // A row built in code passes null attrs and keeps the title text the layout already holds.
        // Otherwise index 0 of the styleable array is read as the title, and recycle hands the
        // TypedArray back for reuse.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    Styleables.PreferenceStyleables.SettingsPreference);

            if (a != null) {
                String title = a.getString(0);
                titleView.setText(title);

                a.recycle();
            }
        }
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
