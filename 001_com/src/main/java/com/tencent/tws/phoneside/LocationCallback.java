package com.tencent.tws.phoneside;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import qrom.component.log.QRomLog;

/**
 * The test screen's location listener: a new location is shown as a notification.
 */
class LocationCallback implements TencentLocationListener {

    private final NotificationActivity activity;

    LocationCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        QRomLog.e(activity.logTag, "onStatusUpdate return " + name);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        activity.showForumNotification("获取LBS成功 " + location);
        QRomLog.e(activity.logTag, "onLocationChanged return " + location);
    }
}
