package com.alvalin.devicemanager.bohai.home;

import android.content.Context;

import com.alvalin.devicemanager.bohai.notification.ui.BohaiNotificationManagerActivity;
import com.alvalin.devicemanager.common.home.DeviceListContract;
import com.alvalin.devicemanager.lanjing.home.LanjingHomePresenter;

/**
 * Presenter of the Bohai watch's management page: the band home entries, with the notification
 * entry opening the watch's own notification settings.
 */
public class BohaiManagerPresenter extends LanjingHomePresenter {

    public BohaiManagerPresenter(Context context, DeviceListContract.DeviceListView deviceManagerView) {
        super(context, deviceManagerView);
    }

    @Override
    public void start() {
        super.start();
        mContentAdapter.setClassName(BohaiNotificationManagerActivity.class.getName(), 2);
    }
}
