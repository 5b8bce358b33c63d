package com.alvalin.devicemanager.lanjing.notification.handler;

import android.app.Notification;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.notification.dispatcher.BandNotificationDispatcher;
import com.alvalin.devicemanager.band.notification.handler.BandNotificationHandler;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;

public class LanjingSystemNotificationHandler extends BandNotificationHandler {

    @Override
    protected boolean isEnabled() {
        if (!NotificationSettingManager.getInstance().isAllNotificationEnabled()) {
            return false;
        }
        if (!NotificationSettingManager.getInstance().isSedentaryNotifyEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean isValid(Notification notification) {
        return NotificationUtils.isValidNotification(notification);
    }

    @Override
    protected void onDispatch(BandNotificationItem item) {
        BandNotificationDispatcher.getInstance().dispatch(item);
    }
}
