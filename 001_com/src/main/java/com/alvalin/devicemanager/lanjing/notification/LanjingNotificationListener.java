package com.alvalin.devicemanager.lanjing.notification;

import android.app.Notification;
import android.content.Intent;
import android.media.RemoteController;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.notification.handler.BandNotificationHandler;
import com.alvalin.devicemanager.band.notification.handler.BandNotificationHandlers;
import com.alvalin.devicemanager.band.notification.handler.BandSmsNotificationHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.NotificationListenerServiceCallback;
import com.tencent.tws.util.TelephoneUtils;

import tws.component.log.TwsLog;

public class LanjingNotificationListener implements NotificationListenerServiceCallback {
    private static final String TAG = "LanjingNotificationListenerServiceCallback";

    private BandNotificationHandler wechatHandler;

    private BandNotificationHandler qqHandler;

    private BandNotificationHandler defaultHandler;

    private BandSmsNotificationHandler smsHandler;

    private boolean created = false;

    private static LanjingNotificationListener instance = null;

    public static NotificationListenerServiceCallback getInstance() {
        if (instance == null)
            instance = new LanjingNotificationListener();
        return instance;
    }

    private LanjingNotificationListener() {
        onCreate();
        wechatHandler = BandNotificationHandlers.getWechatHandler();
        qqHandler = BandNotificationHandlers.getQqHandler();
        defaultHandler = BandNotificationHandlers.getDefaultHandler();
        smsHandler = BandNotificationHandlers.getSmsHandler();
    }

    @Override
    public IBinder onBind(Intent intent, RemoteController proxy) {
        return null;
    }

    @Override
    public void onClientChange(boolean clearing) {

    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor mdEditor) {

    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {

    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs,
            float speed) {

    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {

    }

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        String pkgName = notification.getPackageName();
        TwsLog.d(TAG, "[onNotificationPosted] pkgName=" + pkgName);

        if (!NotificationSettingManager.getInstance().isAllNotificationEnabled()) {
            TwsLog.d(TAG, "[onNotificationPosted] AllNotification is disabled, return");
            return;
        }
        if (!NotificationSettingManager.getInstance().isSedentaryNotifyEnabled()) {
            TwsLog.d(TAG, "[onNotificationPosted] AllNotification is disabled, return");
            return;
        }

        if (NotificationSettingManager.getInstance().isUsingPhone()) {
            TwsLog.d(TAG, "[onNotificationPosted] checkPhoneUsing is enable , return");
            return;
        }

        if (WECHAT_PACKAGE.equals(pkgName)) {
            dispatchNotification(wechatHandler, notification.getNotification());
        } else if (QQ_PACKAGE.equals(pkgName)) {
            dispatchNotification(qqHandler, notification.getNotification());
        } else if (pkgName.equals(TelephoneUtils.getSystemSmsPackageName(GlobalObj.g_appContext))) {
            smsHandler.handle();
        } else {
            dispatchNotification(defaultHandler, notification);
        }
    }

    private void dispatchNotification(BandNotificationHandler handler,
            StatusBarNotification notification) {
        handler.handleStatusBarNotification(notification);
    }

    private void dispatchNotification(BandNotificationHandler handler, Notification notification) {
        handler.handleNotification(notification);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        String pkgName = notification.getPackageName();
        TwsLog.d(TAG, "[onNotificationRemoved] pkgName=" + pkgName);
    }

    @Override
    public void onDestroy() {
        if (!created) {
            TwsLog.d(TAG, "has not been onCreate!!!");
        } else {
            TwsLog.d(TAG, "====== onDestroy!!!");
        }
        created = false;
    }

    @Override
    public void onCreate() {
        if (created) {
            TwsLog.d(TAG, "has been onCreate!!!");
        } else {
            TwsLog.d(TAG, "====== onCreate!!!");
            this.created = true;
        }
    }
}
