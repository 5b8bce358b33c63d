/*
 * Settings row that shows a title from XML and a caption text, built by inflating
 * preference_setting_non_arrow_item into this RelativeLayout. Every constructor calls init, which
 * first inflates the layout and finds both text views, and only then applies attributes, because
 * the title is written straight into titleView.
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
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        // Passing attachToRoot as true adds the layout's children directly under this view, so the
        // findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.preference_setting_non_arrow_item, this, true);

        titleView = (TextView)findViewById(R.id.tv_title);
        valueView = (TextView)findViewById(R.id.tv_value);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // A null attrs, as from the one-argument constructor, skips styling and leaves the title
        // as the layout defines it.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PreferenceStyleables.SettingsPreference);
            if (typedArray != null) {
                // Index 0 is the first attribute of the SettingsPreference styleable array; if it
                // is absent, getString returns null and the title is shown empty.
                String titleText = typedArray.getString(0);
                titleView.setText(titleText);
                // The TypedArray is recycled once its value is read and must not be accessed after
                // this.
                typedArray.recycle();
            }
        }
    }

    public void setCaption(String captionText) {
        // Replaces the value text on each call; nothing else in this class writes valueView.
        valueView.setText(captionText);
    }
}
