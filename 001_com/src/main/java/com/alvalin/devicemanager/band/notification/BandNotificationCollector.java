/*
 * Receives posted status-bar notifications through one shared callback object and forwards those
 * from two messaging packages, matched by exact package name, to one handler each. Forwarding
 * happens only while the master switch in NotificationSettingManager is on. Notifications from any
 * other package are logged and dropped. The remote-controller and playback callbacks are empty,
 * onBind returns null, and onCreate/onDestroy only track and log a created flag.
 */
package com.alvalin.devicemanager.band.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.media.RemoteController;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

import com.alvalin.devicemanager.band.notification.handler.BandNotificationHandler;
import com.alvalin.devicemanager.band.notification.handler.BandNotificationHandlers;
import com.tencent.tws.phoneside.notification.NotificationListenerServiceCallback;

import tws.component.log.TwsLog;

@SuppressLint("NewApi")
public class BandNotificationCollector implements NotificationListenerServiceCallback {

    private static final String TAG = "BandNotificationCollectorServiceCallback";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Created on the first getInstance call and kept for the process; nothing in this class clears
     * it.
     */
    private static BandNotificationCollector instance;

    private BandNotificationHandler wechatHandler;
    private BandNotificationHandler qqHandler;

    private boolean created = false;

    /**
     * Calls onCreate itself, so created is already true when the host later calls onCreate, which
     * then only logs the repeat.
     */
    private BandNotificationCollector() {
        onCreate();
        wechatHandler = BandNotificationHandlers.getWechatHandler();
        qqHandler = BandNotificationHandlers.getQqHandler();
    }

    public static NotificationListenerServiceCallback getInstance() {
        if (null == instance) {
            instance = new BandNotificationCollector();
        }
        return instance;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        String pkgName = sbn.getPackageName();

        TwsLog.d(TAG, "[onNotificationPosted] pkgName=" + pkgName);
        // The master switch is read for each notification, so toggling it takes effect on the next
        // post without re-registering anything.
        if (!NotificationSettingManager.getInstance().isAllNotificationEnabled()) {
            TwsLog.d(TAG, "[onNotificationPosted] AllNotification is disabled, return");
            return;
        }

        // Exact, case-sensitive package match; a null package name falls through both branches and
        // is dropped.
        if (WECHAT_PACKAGE.equals(pkgName)) {
            handleNotification(wechatHandler, sbn.getNotification());

        }
        else if (QQ_PACKAGE.equals(pkgName)) {
            handleNotification(qqHandler, sbn.getNotification());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        TwsLog.d(TAG, "[onNotificationRemoved] pkgName=" + sbn.getPackageName());
    }

    @Override
    public void onClientChange(boolean clearing) {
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

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
    }

    @Override
    public IBinder onBind(Intent intent, RemoteController controller) {
        return null;
    }


    /**
     * Passes only the Notification, so handlers never see the package name, id or post time
     * carried by the StatusBarNotification.
     */
    private void handleNotification(BandNotificationHandler handler, Notification n) {
        handler.handle(n);
    }

    @Override
    public void onCreate() {
        if (created) {
            TwsLog.d(TAG, "has been onCreate!!!");
        } else {
            TwsLog.d(TAG, "====== onCreate!!!");
            created = true;
        }
    }

    /**
     * created is reset in both branches, so a later onCreate logs as a first creation again.
     */
    @Override
    public void onDestroy() {
        if (!created) {
            TwsLog.d(TAG, "has not been onCreate!!!");
        } else {
            TwsLog.d(TAG, "====== onDestroy!!!");
        }
        created = false;
    }
}
