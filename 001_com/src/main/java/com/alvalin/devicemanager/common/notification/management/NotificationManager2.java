/*
 * Singleton that passes account token events to one listener and forwards notification data and
 * switch changes. Its constructor creates the NotificationWatchDataSynchronizer and registers
 * accountListener with AccountManager, so account callbacks arrive once getInstance has first been
 * called. A lost WeChat token or a changed account reports failure and asks for the WeChat switch
 * to be turned off. A successful token fetch reports success.
 */
package com.alvalin.devicemanager.common.notification.management;

import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationWatchDataSynchronizer;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountTokenRefreshListener;
import com.tencent.tws.proto.NotifyItemRsp;

import qrom.component.log.QRomLog;

public class NotificationManager2 {

    private static final String TAG = "management.NotificationManager";

    private NotificationListener listener;

    /**
     * INSTANCE is built when InstanceHolder is first loaded, which happens on the first
     * getInstance call; JVM class initialization makes sure it is created once.
     */
    private static class InstanceHolder {
        private static NotificationManager2 INSTANCE = new NotificationManager2();
    }

    public static NotificationManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is registered in the constructor.
     */
    private AccountTokenRefreshListener accountListener = new AccountTokenRefreshListener() {
        @Override
        public void onAccountTokenRefreshSuc() {

        }

        @Override
        public void onWXGetAccessTokenResult(long reqId, boolean success) {
            QRomLog.v(TAG, "onWXGetAccessTokenResult lReqId = " + reqId + ", bSuc = " + success);
            // A failed fetch sends nothing to the listener, so the screen keeps its previous
            // state.
            if (success) {
                notifyListener(true, true);
            }
        }

        @Override
        public void onWXRTokenExpireOfMsg() {
            QRomLog.w(TAG, "onWXRTokenExpireOfMsg unAuthorized!");
            notifyListener(false, false);
            // The listener is told first, and then the WeChat switch is asked to turn off; the
            // account-change callback below follows the same order.
            NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mm", false);
        }

        @Override
        public void onWXAccountChanged() {
            QRomLog.w(TAG, "onWXAccountChanged unAuthorized!");
            notifyListener(false, false);
            NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mm", false);
        }
    };

    private NotificationWatchDataSynchronizer dataSource;

    private NotificationManager2(){
        dataSource = new NotificationWatchDataSynchronizer();
        AccountManager.getInstance().addAccountObserver(accountListener);
    }

    /**
     * The watch response goes straight to the synchronizer, with no filtering here.
     */
    public void updateNotifyItems(NotifyItemRsp rsp){
        dataSource.handleReceivedData(rsp);
    }

    public void setSystemNotificationPermissionEnable(boolean enable) {
        QRomLog.v(TAG, "updateSystemNotificationPermissionEnable enable = " + enable);
        NotificationDataSourceProvider.getInstance().requestSwitchChange("system_notification_permission", enable);
    }

    /**
     * The request id is only logged here; the outcome arrives later through
     * onWXGetAccessTokenResult.
     */
    public void requestWechatToken() {
        long lReqId = AccountManager.getInstance().getNewRefreshTokenForMsg();
        QRomLog.v(TAG, "requestWechatToken reqId = " + lReqId);
    }

    public interface NotificationListener {
        void onAuthStateChanged(boolean success, boolean isGetOpenIdTokenSuccess);
    }

    /**
     * Only one listener is held, so setting a new one replaces any earlier one.
     */
    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    /** Detaches the listener if it is still this one. */
    public void removeListener(NotificationListener listener) {
        // The reference check stops a screen that is going away from clearing a listener a newer
        // screen has already set.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * With no listener set, the event is dropped, not queued.
     */
    private void notifyListener(boolean success, boolean isGetOpenIdTokenSuccess) {
        if (listener != null) {
            listener.onAuthStateChanged(success, isGetOpenIdTokenSuccess);
        }
    }
}
