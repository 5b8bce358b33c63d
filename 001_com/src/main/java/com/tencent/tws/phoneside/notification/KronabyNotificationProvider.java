/*
 * Keeps, in one lazily created shared instance, a NotificationListenerServiceCallback that one
 * caller sets and another fetches later. getNotificaitonCallback logs an error and returns null
 * when nothing has been set yet. It also holds a boolean reset flag that callers set and read.
 */
package com.tencent.tws.phoneside.notification;

import tws.component.log.TwsLog;

public class KronabyNotificationProvider {
    private static final String TAG = KronabyNotificationProvider.class.getName();
    private static Object mLock = new Object();
    /**
     * Static, so every instance shares the same flag value.
     */
    private static boolean mNeedResetNotificationService = false;
    private static KronabyNotificationProvider mInstance = null;
    private NotificationListenerServiceCallback mNotificationServiceCallBack = null;

    public static KronabyNotificationProvider getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new KronabyNotificationProvider();
                }
            }
        }
        return mInstance;
    }

    public NotificationListenerServiceCallback getNotificaitonCallback(){
        if (mNotificationServiceCallBack == null) {
            TwsLog.e(TAG, "mNotificationServiceCallBack is null !!!");
        }
        return mNotificationServiceCallBack;
    }
    public void setNotificationServiceCallback(NotificationListenerServiceCallback aInterface){
        mNotificationServiceCallBack = aInterface;
    }

    public void setNeedResetNotificationService(boolean value) {
        mNeedResetNotificationService = value;
    }

    public boolean getNeedResetNotificationService() {
        return mNeedResetNotificationService;
    }
}
