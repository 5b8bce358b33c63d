/*
 * A RelativeLayout that inflates the network error layout into itself on construction and offers
 * show and hide as visibility toggles.
 */
package com.alvalin.devicemanager.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.tws.gdevicemanager.R;

public class NetworkErrorView extends RelativeLayout {

    private Context context;

    /**
     * The shorter constructors chain to the three-argument one, so every creation path runs
     * initView exactly once.
     */
    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Passing this as the root attaches the inflated children directly under this view.
        inflate(context, R.layout.view_network_error, this);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
        setVisibility(View.GONE);
    }
}
