package com.tencent.tws.gdevicemanager.storage.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.Styleables;

public class StorageItemPreference extends RelativeLayout {
    private TextView titleView;
    private TextView valueView;
    private ProgressBar loadingBar;

    public StorageItemPreference(Context context) {
        super(context);
        initView(context, null);
    }

    public StorageItemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public StorageItemPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.preference_strorage_data_item, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        valueView = (TextView) findViewById(R.id.tv_value);
        loadingBar = (ProgressBar) findViewById(R.id.progress_bar_loading);
        
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleables.PreferenceStyleables.SettingsPreference);
            if(array != null){
                String title = array.getString(0);
                titleView.setText(title);
                array.recycle();
            }
        }
    }
    
    public void setValue(String value){
        setLoading(false);
        valueView.setText(value);
    }

    public void setLoading(boolean isLoading){
        valueView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
