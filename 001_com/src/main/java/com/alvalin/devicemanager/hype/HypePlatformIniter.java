/*
 * Brings up the phone-side device framework in a fixed order and tears it down again, as a
 * process-wide singleton. init runs each module's setup under the instance lock and logs how long
 * most steps take. It sets the inited flag only after every step has returned. releasePlatform
 * stops the modules it undoes in the reverse of that order, ending with the pipe. Two private
 * registrations are kept in fields so the release path can unregister the exact objects that init
 * registered. isInited, init and releasePlatform all lock on the instance, so a release cannot
 * interleave with a running init.
 */
package com.alvalin.devicemanager.hype;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.alvalin.devicemanager.common.framework.PlatformIniter;
import com.alvalin.devicemanager.common.music.MusicService;
import com.alvalin.devicemanager.common.music.MusicServiceManager;
import com.alvalin.devicemanager.common.notification.NotificationObserver;
import com.alvalin.devicemanager.common.notification.management.NotificationManager2;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationPackageInfoCollector;
import com.tencent.tws.phoneside.dmupgrade.DmCompatibleWatchCheckRegister;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.push.PushMsgDispatcher;
import com.alvalin.devicemanager.common.test.TestPhoneSendMsgModule;
import com.alvalin.devicemanager.hype.notification.HypeNotificationListener;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.ForegroundAndBackgroundMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.MsgSenderMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatApiModule;
import com.tencent.tws.phoneside.controller.ScreenStateModule;
import com.tencent.tws.phoneside.controller.SyncLogic;
import com.tencent.tws.phoneside.framework.PhoneSideShakeHandLogic;
import com.tencent.tws.phoneside.network.NetworkStatusReceiver;
import com.tencent.tws.phoneside.notification.KronabyNotificationProvider;
import com.tencent.tws.phoneside.notification.data.AppListDB;
import com.tencent.tws.phoneside.qq.QQMsgManager;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.serviceproxy.dispatcher.MessageDispatcher;
import com.tencent.tws.scensesms.SmsParseManager;
import com.tencent.tws.settings.DMSettingsManager;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.wifi.filetransfer.WifiFileTransManager;

import qrom.component.log.QRomLog;

/**
 * 平台初始化器
 */
public class HypePlatformIniter implements PlatformIniter {
    private final String tag = "HypePlatformIniter";


    // 序列号的起始范围
    private final long minSeqValue = 0;
    // 序列号的结束范围
    private final long maxSeqValue = 0X0FFFFFFFFFFFFFFFl;
    /**
     * Set by registerNotificationObserver and cleared by unregisterNotificationObserver; null
     * means no content observer is registered by this instance.
     */
    private NotificationObserver notificationObserver = null;
    /**
     * Holds the registered receiver so unregisterNetworkReceiver can pass the same object back to
     * the context.
     */
    private NetworkStatusReceiver networkStatusReceiver = null;

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile HypePlatformIniter instance = null;
    private static Object lock = new Object();

    /**
     * Read and written only inside synchronized(this); true from the end of a completed init until
     * releasePlatform runs.
     */
    private boolean inited = false;

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing first callers from each creating one.
     */
    public static HypePlatformIniter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HypePlatformIniter();
                }
            }
        }

        return instance;
    }

    public HypePlatformIniter() {

    }

    @Override
    public boolean isInited() {
        synchronized (this) {
            return inited;
        }
    }

    /**
     * Calling init again while inited is true returns at once. If any step throws, the flag stays
     * false. A later call then starts again from the first step and repeats the steps that had
     * already run.
     */
    @Override
    public void init(Context context) {
        QRomLog.e(tag, "Init, hype init");
        synchronized (this) {
            if (inited) {
                QRomLog.i(tag, "Init, m_bIsInited is true, had inited, no need init again,but ok");
                return;
            }

            // Set first, before any module below is created or initialized.
            GlobalObj.CODE_SIDE = "master";

            NotificationManager2.getInstance();
            NotificationPackageInfoCollector.getInstance().startScan();
            NotificationDataSourceProvider.getInstance();

            long startTime = System.currentTimeMillis();
            // 注册设备管理器的类型为手机端的
            DevMgr.getInstance().setDeviceType(0);
            PipeHelperFactory.getInstance().initPipe();
            long endTime = System.currentTimeMillis();
            Log.d(tag, "BluetoothPipeMasterHelper initPipe 耗时：" + (endTime - startTime) + "ms");

            long s = System.currentTimeMillis();
            // The upper bound has its top four bits clear, so every number in the range is
            // non-negative as a signed long.
            SeqGeneratorUtils.getInstance().setRange(minSeqValue, maxSeqValue);
            Log.d(tag, "SeqGeneratorUtils 耗时：" + (System.currentTimeMillis() - s) + "ms");

            // 初始化推送服务
            s = System.currentTimeMillis();
            PushMsgDispatcher.getInstance().init();
            Log.d(tag, "PushMsgDispatcher.getInstance().init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            // Runs before the handshake hand-off and before getConnectStatusHandlerThread is read
            // below, so both work on an initialized DevMgr.
            DevMgr.getInstance().init();
            Log.d(tag, "DevMgr.getInstance().init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            final PhoneSideShakeHandLogic shakeHandLogic = PhoneSideShakeHandLogic.getInstance();
            shakeHandLogic.init();
            // 将握手机制交给设备管理器
            DevMgr.getInstance().setShakeHandsLogic(shakeHandLogic);
            long e = System.currentTimeMillis();
            Log.d(tag, "PhoneSideShakeHandLogic 耗时：" + (e - s) + "ms");

            s = System.currentTimeMillis();
            // Receiving is prepared before MsgSender and MsgSenderMgr are started, and it is
            // released after them in releasePlatform.
            MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(), DevMgr.getInstance().getConnectStatusHandlerThread());
            e = System.currentTimeMillis();
            Log.d(tag, "MsgDispatcher.getInstance().prepareToRecvMsg 耗时：" + (e - s) + "ms");

            s = System.currentTimeMillis();
            WatchDeviceInfoHelper.getInstance().init();
            Log.d(tag, "WatchDeviceInfoHelper.getInstance().init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            MsgSender.getInstance().init();
            Log.d(tag, "MsgSender.getInstance().init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            MsgSenderMgr.getInstance().init();
            Log.d(tag, "MsgSenderStrategy.getInstance().init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            // Must run before releasePlatform can undo it; the observer field it fills is what
            // unregisterNotificationObserver checks.
            registerNotificationObserver();
            Log.d(tag, "initNoticationsListener 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            OtaManager.getInstance().initOta();
            Log.d(tag, "ota init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            ConnectionStrategy.getInstance();
            Log.d(tag, "ConnectionStrategy init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            ForegroundAndBackgroundMgr.getInstance().init();
            Log.d(tag, "ForegroundAndBackgroundMgr init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            ScreenStateModule.getInstance().init();
            Log.d(tag, "ScreenStateModule init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            TestPhoneSendMsgModule.getInstance();
            Log.d(tag, "TestPhoneSendMsgModule[消息对齐测试] init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            // The receiver object is kept in networkStatusReceiver for the matching unregister
            // call during release.
            registerNetworkReceiver();
            Log.d(tag, "registerNetworkStatusChangedReceiver 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            // 透传协议的初始化
            PassThroughManager.getInstance().init();
            QRomLog.d(tag, "passThroughInit[透传协议初始化] 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            // 注册设备管理兼容性广播
            DmCompatibleWatchCheckRegister.registerDmSupportReceiver();
            QRomLog.d(tag, "registerDmSupportReceiver[dm与rom兼容性广播注册] 耗时：" + (System.currentTimeMillis() - s) + "ms");

            SmsParseManager.getInstance().init();
            SyncLogic.getInstance().init();
            FileTransferManager.getInstance().init();
            WifiFileTransManager.getInstance().init();
            MusicServiceManager.getInstance().startMusicService();

            DMSettingsManager.getInstance().init();
            s = System.currentTimeMillis();

            WeChatApiModule.getInstance().init();
            QRomLog.d(tag, "WeChatApiModule.getInstance().init 耗时：" + (System.currentTimeMillis() - s) + "ms");

            s = System.currentTimeMillis();
            // Acts only if the app list marks notifications as open for that package; see
            // enableQqNotify.
            enableQqNotify();
            QRomLog.d(tag, "qqMsgServiceInit 耗时：" + (System.currentTimeMillis() - s) + "ms");

            MessageDispatcher.getInstance();
            MessageDispatcher.getInstance().init(GlobalObj.g_appContext);

            inited = true;
            // Started after inited is set, still under the lock; releasePlatform stops the same
            // service right after clearing the flag.
            GlobalObj.g_appContext.startService(new Intent(GlobalObj.g_appContext, MusicService.class));
            Log.d(tag, "Init, init suc");
        }


    }

    /**
     * Does nothing unless a completed init set the flag, so a second release, or a release after a
     * failed init, is a no-op. Teardown runs from the last-started modules back to the first. Each
     * module is therefore stopped while the ones started before it are still running.
     */
    @Override
    public void releasePlatform() {
        synchronized (this) {
            if (!inited) {
                return;
            }
            // Uses the same open-notify check as enableQqNotify, so the API is switched off where
            // init would have switched it on, provided the setting has not changed since.
            disableQqNotify();
            WeChatApiModule.getInstance().unInit();
            DMSettingsManager.getInstance().uninit();
            MusicServiceManager.getInstance().stopMusicService();
            WifiFileTransManager.getInstance().unInit();
            FileTransferManager.getInstance().unInit();
            SyncLogic.getInstance().unInit();
            SmsParseManager.getInstance().unInit();

            // 反注册设备管理兼容性广播
            DmCompatibleWatchCheckRegister.unregisterDmSupportReceiver();

            // 透传协议的反初始化
            PassThroughManager.getInstance().unInit();
            unregisterNetworkReceiver();
            ScreenStateModule.getInstance().unInit();
            ForegroundAndBackgroundMgr.getInstance().unInit();
            ConnectionStrategy.getInstance().unInit();

            // 反初始化ota功能
            OtaManager.getInstance().uninitOta();

            // 关闭通知监听器
            unregisterNotificationObserver();

            // 撤销消息发送器
            MsgSenderMgr.getInstance().unInit();
            MsgSender.getInstance().unInit();

            WatchDeviceInfoHelper.getInstance().unInit();

            // 撤销消息接收器
            MsgDispatcher.getInstance().release();

            // 握手机制反注册
            PhoneSideShakeHandLogic.getInstance().unInit();
            // 撤销设备管理器
            DevMgr.getInstance().unInit();

            // 撤销推送服务
            PushMsgDispatcher.getInstance().unInit();

            // The pipe goes last, after DevMgr and the message layers are released, matching its
            // creation as the first step of init.
            PipeHelperFactory.getInstance().destory();
            // Cleared before the music service is stopped, mirroring init, which sets it just
            // before starting that service.
            inited = false;
            GlobalObj.g_appContext.stopService(new Intent(GlobalObj.g_appContext, MusicService.class));
            Log.i(tag, "UnInit, suc");
        }
    }

    @Override
    public void initDeviceInfo(Object event) {
    }

    /**
     * [通知数据源层] 注册通知变化监听器
     */
    private void registerNotificationObserver() {
        // The listener is handed to the notification provider before the content observer is
        // registered.
        KronabyNotificationProvider.getInstance().setNotificationServiceCallback(HypeNotificationListener.getInstance(null));
        notificationObserver = new NotificationObserver(GlobalObj.g_appContext, null);
        // notifyForDescendants is true, so changes to any URI beneath CONTENT_URI also reach the
        // observer.
        GlobalObj.g_appContext.getContentResolver()
                .registerContentObserver(NotificationObserver.CONTENT_URI,
                        true,
                        notificationObserver);
    }

    /**
     * [通知数据源层] 反注册通知监听器
     */
    private void unregisterNotificationObserver() {
        // The null check makes a second call, or a call without a prior register, a no-op.
        if (notificationObserver != null) {
            GlobalObj.g_appContext.getContentResolver().unregisterContentObserver(notificationObserver);
            notificationObserver = null;
        }
    }

    private void registerNetworkReceiver() {
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the framework's device-connected broadcast and for platform connectivity
        // changes, and routes both to one NetworkStatusReceiver.
        intentFilter.addAction("Action.Tws.device_connected");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        GlobalObj.g_appContext.registerReceiver(networkStatusReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        GlobalObj.g_appContext.unregisterReceiver(networkStatusReceiver);
        networkStatusReceiver = null;
    }

    private void disableQqNotify() {
        // Acts only when the app list database has notifications switched on for that package;
        // otherwise the API is left as it is.
        if (AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify("com.tencent.mobileqq")) {
            QQMsgManager.getInstance(TheApplication.getInstance()).notifyQQApi(false);
        }
    }

    private void enableQqNotify() {
        if (AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify("com.tencent.mobileqq")) {
            QQMsgManager.getInstance(TheApplication.getInstance()).notifyQQApi(true);
            // Runs only on the enable path; disableQqNotify has no matching step.
            QQMsgManager.getInstance(TheApplication.getInstance()).checkFaceUpdateAndSendToWatch();
        }
    }

}
