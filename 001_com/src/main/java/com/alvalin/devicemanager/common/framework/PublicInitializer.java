/*
 * Runs the app's one-time startup sequence. It starts with the device-specific PlatformIniter,
 * then sets up shared services: upgrade manager context, network receiver, notification
 * preferences, statistics, activity tracking, native libraries, SDK setup, eager singletons, the
 * daemon service, plugin upgrade, push and authentication. The context comes from the static field
 * set by getInstance, and a flag turns repeat calls into a log line.
 */
package com.alvalin.devicemanager.common.framework;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.guide.GuideManager;
import com.alvalin.devicemanager.common.notification.preference.NotificationPreference;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.ota.PluginUpgradeProcessor;
import com.alvalin.devicemanager.common.push.PushManager;
import com.alvalin.devicemanager.common.romid.RomIdSyncManager;
import com.tencent.tmassistantagentsdk.opensdk.TMAssistantSDKOpenSDKAPI;
import com.tencent.tws.phoneside.account.AuthenticateCenter;
import com.tencent.tws.phoneside.account.PushAccountModule;
import com.tencent.tws.phoneside.controller.DmActivityLifecycle;
import com.tencent.tws.phoneside.feedback.broadcast.NetBroadcastReceivor;
import com.tencent.tws.phoneside.feedback.web.ImageUploadPreLoader;
import com.tencent.tws.util.LibraryHelper;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class PublicInitializer {

    /**
     * Created lazily by getInstance; this path does no locking.
     */
    private static PublicInitializer instance;

    private boolean initialized = false;

    private static final String TAG = "PublicInit";

    /**
     * Static, so it is shared by every caller and read by init.
     */
    private static Context appContext = null;

    /**
     * Every call replaces the stored context, even after init has run, so init uses whichever
     * context was passed last before it runs.
     */
    public static PublicInitializer getInstance(Context appContext) {

        if (null == instance) {
            instance = new PublicInitializer();
        }
        PublicInitializer.appContext = appContext;

        return instance;
    }

    /**
     * The implicit action is limited to this app's package by setPackage. Only SecurityException
     * is caught, so that init carries on; any other exception propagates out of init.
     */
    private static void startDaemonService(){
        Intent daemonService = new Intent();
        daemonService.setAction("com.tencent.tws.phoneside.framework.DaemonService");
        daemonService.setPackage(TheApplication.getInstance().getPackageName());
        try {
            TheApplication.getInstance().startService(daemonService);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static void loadNativeLibraries() {
        // Runs before loadLibrary so that the library check completes before the load.
        LibraryHelper.checkUpdate(TheApplication.getInstance());

        LibraryHelper.loadLibrary(TheApplication.getInstance(), "libqrom_tms_tcm_0.2.so");
    }


    /**
     * The flag is set only after the last step, so an exception in any step leaves it false and a
     * later call reruns every step from the start, including those that already ran.
     */
    public synchronized void init() {
        if (initialized) {
            QRomLog.e(TAG, "Has been inited!!!!!!!!!!!!!");
        } else {
            // The attached RuntimeException is only logged, not thrown, so the log records the
            // call stack that triggered init.
            QRomLog.e(TAG, "begining init!!!!!!!!!!!!!", new RuntimeException());


            long startTime = System.currentTimeMillis();
            PlatformIniter platformIniter = PlatformIniterFactory
                    .createPlatformIniter();
            // An unknown or empty model gives a null initer; device setup is skipped but the
            // shared steps still run.
            if (platformIniter != null) {
                platformIniter.init(appContext);
            }


            startTime = System.currentTimeMillis();
            DMUpgradeWupManager.getInstance().setContext(appContext);
            // Each timed step logs its elapsed time in milliseconds, measured from the startTime
            // taken just before it.
            QRomLog.d(TAG, "DMUpgradeWupManager init \u8017\u65f6\uff1a" + (System.currentTimeMillis() - startTime) + "ms");


            startTime = System.currentTimeMillis();
            NetBroadcastReceivor.register(appContext);
            QRomLog.d(TAG, "NetBroadcastReceivor.register \u8017\u65f6\uff1a" + (System.currentTimeMillis() - startTime) + "ms");

            QRomLog.d(TAG, "start NotificationCollector");
            NotificationPreference.getInstance().init(appContext);

            startTime = System.currentTimeMillis();
            QStatExecutor.init(appContext);
            QRomLog.d(TAG, "QStatExecutor.init \u8017\u65f6\uff1a" + (System.currentTimeMillis() - startTime) + "ms");

            // Runs after QStatExecutor.init, so statistics are ready before activity tracking
            // begins.
            TheApplication.getInstance().registerActivityLifecycleCallbacks(
                    DmActivityLifecycle.getInstance());

            // Runs after QStatExecutor.init; the event is stamped with the current epoch
            // milliseconds as a decimal string.
            QStatExecutor.triggerUserStateNew(
                    "TWS_DM_WIFI_STATE_83",
                    Long.toString(System.currentTimeMillis()),
                    2);

            loadNativeLibraries();

            //初始化腾讯应用宝
            TMAssistantSDKOpenSDKAPI.initOpenSDKAPI(TheApplication.getInstance());

            // The returned instances are discarded; these calls only force the singletons to be
            // created now.
            PushAccountModule.getInstance();

            RomIdSyncManager.getInstance();
            GuideManager.getInstance();

            ImageUploadPreLoader.getInstance();

            startDaemonService();

            PluginUpgradeProcessor.getInstance().init();

            PushManager.getInstance().start();

            AuthenticateCenter.getInstance().init();

            // Set last, so init counts as done only after every step has returned.
            initialized = true;
        }
    }

}
