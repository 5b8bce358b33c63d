package com.tencent.tws.gdevicemanager.storage.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.RemotableViewMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;

public class StorageClearCachePreference extends RelativeLayout {
    private TextView normalTitle;
    private TextView clearingTitle;
    private ProgressBar progressBar;
    
    public StorageClearCachePreference(Context context) {
        super(context);
        initView(context, null);
    }
    
    public StorageClearCachePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    
    public StorageClearCachePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.preference_storage_clear_cache_item, this, true);
        normalTitle = (TextView) findViewById(R.id.tv_normal_title);
        clearingTitle = (TextView) findViewById(R.id.tv_clearing_title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_clearing);
    }
    
    public void setClearing(boolean isClearing){
        normalTitle.setVisibility(isClearing ? View.GONE : View.VISIBLE);
        clearingTitle.setVisibility(isClearing ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isClearing ? View.VISIBLE : View.GONE);
        setClickable(!isClearing);
    }

    @Override
    @RemotableViewMethod
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        normalTitle.setEnabled(enable);
    } 
}
