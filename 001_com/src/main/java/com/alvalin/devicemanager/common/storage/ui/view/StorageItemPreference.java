/*
 * Custom row for one storage category that inflates its own layout, takes its title from a styled
 * XML attribute, and shows either a value text or a loading spinner. setLoading switches between
 * the two, and setText always ends the loading state before showing the new value.
 */
package com.alvalin.devicemanager.common.storage.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.Styleables;

/**
 * 存储管理 具体项 View
 */
public class StorageItemPreference extends RelativeLayout {
    private TextView titleView;
    private TextView valueView;
    private ProgressBar loadingProgressBar;

    public StorageItemPreference(Context context) {
        super(context);
        initView(context, null);
    }

    public StorageItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public StorageItemPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The inflated layout is attached to this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.preference_strorage_data_item, this, true);

        titleView = (TextView) findViewById(R.id.tv_title);
        valueView = (TextView) findViewById(R.id.tv_value);
        loadingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);


        // 填充title
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PreferenceStyleables.SettingsPreference);
            if(null != typedArray){
                // Reads the first attribute of the SettingsPreference styleable as the title, and
                // a missing attribute gives null text.
                String text = typedArray.getString(0);
                titleView.setText(text);

                // Recycling frees the TypedArray after its single read.
                typedArray.recycle();
            }

        }

    }

    public void setText(String value) {
        // Ending loading first makes the value visible in the same call, so callers need no
        // separate setLoading(false).
        setLoading(false);

        valueView.setText(value);
    }

    public void setLoading(boolean isLoading) {
        // The value and the spinner are always in opposite visibility.
        valueView.setVisibility(isLoading ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }
}
