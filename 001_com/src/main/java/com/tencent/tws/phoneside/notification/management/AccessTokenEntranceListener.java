package com.tencent.tws.phoneside.notification.management;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvalin.devicemanager.common.convenientfortest.AccesstokenActivity;

/**
 * Long press on the notification manager title: opens the access token test screen.
 */
public class AccessTokenEntranceListener implements View.OnLongClickListener {
    private final Context mContext;

    public AccessTokenEntranceListener(Context context) {
        mContext = context;
    }

    @Override
    public boolean onLongClick(View v) {
        mContext.startActivity(new Intent(mContext, AccesstokenActivity.class));
        return false;
    }
}
