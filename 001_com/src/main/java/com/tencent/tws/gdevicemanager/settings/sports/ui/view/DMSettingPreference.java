/*
 * A settings row with a title and a value, inflated from preference_setting_item. Each constructor
 * calls init, which inflates the layout first and then applies the XML title, since the title view
 * only exists after inflation. setValue changes the value text at any later time.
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
        initViews(context);

        applyTitleAttributes(context, attrs);
    }

    private void initViews(Context context) {
        // The children are attached straight into this RelativeLayout, which is why tv_title and
        // tv_value can be looked up on this view right after.
        LayoutInflater.from(context).inflate(R.layout.preference_setting_item, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        valueView = (TextView) findViewById(R.id.tv_value);
    }

    private void applyTitleAttributes(Context context, AttributeSet attrs) {
        // With null attrs the title is left as inflated. Otherwise the first entry of
        // SettingsPreference supplies the title, and the TypedArray is recycled once it has been
        // read.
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
