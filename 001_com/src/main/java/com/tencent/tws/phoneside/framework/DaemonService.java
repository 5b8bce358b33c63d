/*
 * Keeps the app process alive through a JobService subclass. onCreate stores itself in the static
 * instance, restarts ForegroundProxyService, and has KeepLiveManager start its job scheduling and
 * register a receiver; onDestroy cancels both and clears instance. The proxy, on API levels below
 * 26 and only while instance is set, puts both services in the foreground under one notification
 * id and then stops itself. The jobs themselves do no work.
 */
package com.tencent.tws.phoneside.framework;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.framework.KeepLiveManager;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

@SuppressLint("NewApi")
public class DaemonService extends JobService {
    private static final String LOG_TAG = "DaemonService";
    /**
     * Shared by both startForeground calls in the proxy.
     */
    public static final int FOREGOUND_NOTIFICATION_ID = 2;
    /**
     * Set in onCreate and cleared in onDestroy; the proxy reads it, and null makes the proxy skip
     * foreground promotion.
     */
    private static DaemonService instance = null;

    public static final String SERVICE_NAME = "com.tencent.tws.phoneside.framework.DaemonService";

    @Override
    public void onCreate() {
        QRomLog.d(LOG_TAG, "DaemonService onCreate");
        instance = this;
        // instance is assigned first, so when the restarted proxy's onStartCommand runs it can
        // find this service.
        stopForegroundProxyService();
        startForegroundProxyService();
        Context context = TheApplication.getInstance();
        QRomLog.e(LOG_TAG, "onCreate context = " + context);
        KeepLiveManager.getInstance(context).startJobScheduler();
        KeepLiveManager.getInstance(context).registerKeepLiveReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeepLiveManager.getInstance(DaemonService.this).cancelJobScheduler();
        KeepLiveManager.getInstance(DaemonService.this).unregisterKeepLiveReceiver();
        instance = null;
    }

    public static class ForegroundProxyService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            QRomLog.i(LOG_TAG, "ForegroundProxyService - onCreate ");
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            QRomLog.i(LOG_TAG, "ForegroundProxyService - onStartCommand mDaemonService = " + DaemonService.instance);
            if (null != DaemonService.instance) {
                // On API 26 and above the proxy does nothing beyond logging and returning.
                if (Build.VERSION.SDK_INT < 26) {
                    QRomLog.i(LOG_TAG, "ForegroundProxyService - onStartCommand");
                    try {
                        // This service is promoted first, then the proxy under the same id, and
                        // the proxy then stops itself.
                        DaemonService.instance.startForeground(FOREGOUND_NOTIFICATION_ID, new Notification());
                        super.startForeground(FOREGOUND_NOTIFICATION_ID, new Notification());
                        super.stopSelf();
                    } catch (Exception e) {
                        QRomLog.e(LOG_TAG, "onStartCommand "+e);
                    }
                }
            }

            // START_NOT_STICKY: the proxy is not recreated if killed.
            return START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            super.stopSelf();
            super.onDestroy();
        }

    }

    public static void startForegroundProxyService() {
        // GlobalObj.g_appContext must already be set; the try block covers only the startService
        // call.
        Intent intent = new Intent(GlobalObj.g_appContext, DaemonService.ForegroundProxyService.class);
        try {
            GlobalObj.g_appContext.startService(intent);
        } catch (Exception e) {
            QRomLog.e(LOG_TAG, "startForegroundProxyService " + e);
        }
    }

    public static void stopForegroundProxyService() {
        Intent intent = new Intent(GlobalObj.g_appContext, DaemonService.ForegroundProxyService.class);
        try {
            GlobalObj.g_appContext.stopService(intent);
        } catch (Exception e) {
            QRomLog.e(LOG_TAG, "stopForegroundProxyService " + e);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(LOG_TAG, "=======onStartJob========");
        // Returning false reports the job as finished with no work pending; onStopJob's false asks
        // for no reschedule.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.i(LOG_TAG, "========onStopJob=========");
        return false;
    }
}
