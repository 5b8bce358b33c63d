/*
 * Shows a settings row with a title and an on/off switch, inflated from a layout into this
 * RelativeLayout. Each constructor runs init, which looks up the title and the switch before
 * applying the XML title. After construction, the switch's state and listener are controlled from
 * outside only through setChecked and setOnCheckedChangeListener, which pass straight through to
 * the inner switch.
 */
package com.alvalin.devicemanager.common.settings.sports.ui.view;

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
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot set to true, so the layout's children become children of this
        // view and findViewById here finds tv_title and preference_switch.
        LayoutInflater.from(context).inflate(R.layout.preference_setting_switch_item, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        switchView = (Switch) findViewById(R.id.preference_switch);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Without XML attributes, as from the one-argument constructor, the title keeps the text
        // from the layout.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PreferenceStyleables.SettingsPreference);
            if (typedArray != null) {
                // Reads the first attribute of the SettingsPreference styleable. The array is
                // recycled right after reading, since a TypedArray must not be used after recycle.
                String titleText = typedArray.getString(0);
                titleView.setText(titleText);
                typedArray.recycle();
            }
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The listener is attached to the inner switch, not to this row view.
        switchView.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setChecked(boolean check) {
        switchView.setChecked(check);
    }
}
