/*
 * A settings row with a title and an on/off switch, inflated from preference_setting_switch_item.
 * Every constructor funnels into init, which inflates the layout, finds both views and then reads
 * the title attribute. The switch stays private, so callers drive it through setChecked and
 * receive its changes through setSwitchListener.
 */
package com.tencent.tws.gdevicemanager.settings.sports.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.Switch;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.Styleables;

public class DMSettingSwitchPreference extends RelativeLayout {
    private TextView titleView;
    private Switch switchView;

    public DMSettingSwitchPreference(Context context) {
        super(context);
        init(context, null);
    }

    public DMSettingSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DMSettingSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Inflation must come before the findViewById calls, because tv_title and
        // preference_switch only become children of this view once the layout is attached.
        LayoutInflater.from(context).inflate(R.layout.preference_setting_switch_item, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        switchView = (Switch) findViewById(R.id.preference_switch);

        // Rows created in code have no attrs and keep the layout's title. From XML, index 0 of
        // SettingsPreference is the title, and the TypedArray is recycled after reading.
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

    /**
     * The listener goes directly onto the inner switch, so callers hear toggles without holding
     * the switch itself.
     */
    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

}
