/*
 * Custom row for the clear-cache action that inflates its own layout and switches between a normal
 * title and a clearing title with a spinner. setClearing toggles which of these is visible and
 * blocks clicks while clearing, and setEnabled also greys out the normal title.
 */
package com.alvalin.devicemanager.common.storage.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.RemotableViewMethod;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.gdevicemanager.R;

/**
 * 存储管理 清除缓存 View
 */
public class StorageClearCachePreference extends RelativeLayout {
    private TextView normalTitleView;
    private TextView clearingTitleView;
    private ProgressBar clearingProgressBar;

    public StorageClearCachePreference(Context context) {
        super(context);
        initView(context, null);
    }

    public StorageClearCachePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public StorageClearCachePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The inflated layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.preference_storage_clear_cache_item, this, true);

        normalTitleView = (TextView) findViewById(R.id.tv_normal_title);
        clearingTitleView = (TextView) findViewById(R.id.tv_clearing_title);
        clearingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_clearing);

    }

    public void setClearing(boolean clearing) {
        // The normal title is always in the opposite visibility to the clearing title and its
        // spinner.
        normalTitleView.setVisibility(clearing ? GONE : VISIBLE);
        clearingTitleView.setVisibility(clearing ? VISIBLE : GONE);
        clearingProgressBar.setVisibility(clearing ? VISIBLE : GONE);

        // A click listener set earlier is kept, but clicks do not reach it while clearing.
        setClickable(!clearing);
    }

    @Override
    @RemotableViewMethod
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the normal title follows the enabled state, while the clearing title and spinner
        // are untouched.
        normalTitleView.setEnabled(enabled);
    }
}
