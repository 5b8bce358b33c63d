/*
 * Brings the band platform up on the phone and takes it down again through one shared instance.
 * init runs a fixed sequence. It sets the device type, starts the pipe and the sequence range, and
 * starts the band manager, DevMgr and notifications. It then routes incoming band messages to
 * their handler, starts the senders and the device controller, and reconnects a paired device.
 * Last come the sync services, a content observer and the React bundle. releasePlatform stops most
 * of these. initDeviceInfo fills the device controller and pair manager from a bind record,
 * outside the lock and without looking at inited.
 */
package com.alvalin.devicemanager.band;

import TRom.pacesportstep.BindDeviceInfo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.facebook.soloader.SoLoader;
import com.alvalin.devicemanager.band.activity.plugin.ActivityPluginManager;
import com.alvalin.devicemanager.band.controller.BandMessageRegistry;
import com.alvalin.devicemanager.band.usersync.alarm.AlarmsSyncManager;
import com.alvalin.devicemanager.band.notification.BandNotificationManager;
import com.alvalin.devicemanager.band.notification.PhoneStateManager;
import com.alvalin.devicemanager.band.test.DisconnectTestService;
import com.alvalin.devicemanager.band.usersync.UserSettingsSyncManager;
import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.alvalin.devicemanager.common.notification.NotificationObserver;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.rn.bundle.ReactBundleLoader;
import com.alvalin.tws.band.client.BandBleClientModule;
import com.alvalin.tws.band.client.BandManagerProvider;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.MsgSenderMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.ShakeBindHands;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.ios.BleCommandHelper;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.util.WatchDeviceIdUtil;

import qrom.component.log.QRomLog;

/**
 * Sets up and tears down the band platform. init and releasePlatform change `inited` only while holding
 * this object's lock, so a repeated call in the same state does nothing beyond logging. A repeated
 * init also re-checks the ROM id.
 */
public class PlatformIniter implements com.alvalin.devicemanager.common.framework.PlatformIniter {
    /**
     * volatile lets getInstance's unlocked first check see a fully built object; without it
     * another thread could get the reference before the constructor's writes are visible.
     */
    private static volatile PlatformIniter instance = null;
    /**
     * Guards only the creation of instance; init, isInited and releasePlatform lock on the
     * instance itself instead.
     */
    private static Object instanceLock = new Object();

    public static boolean enabled = true;
    /** The Goer type picked in the device choice's test dialog. */
    public static boolean isGoerPlatform = false;

    private final String logTag = "PlatformIniter";

    private boolean inited = false;
    /**
     * Set by registerObserver during init and cleared by unregisterObserver during release, so it
     * is null while the platform is down.
     */
    private NotificationObserver contentObserver = null;
    /**
     * Equals 2^60 − 1, so the range given to SeqGeneratorUtils in init runs from 0 to
     * 1152921504606846975.
     */
    private final long seqRangeMax = 1152921504606846975L; // 60bit
    private final long seqRangeMin = 0L;

    /**
     * Double-checked locking: the common path returns without locking, and the second null check
     * inside the lock stops two threads that both saw null from each building an object. The
     * constructor is public, so this shares only the instance getInstance built itself.
     */
    public static PlatformIniter getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new PlatformIniter();
                }
            }
        }
        return instance;
    }

    public PlatformIniter() {

    }

    @Override
    public boolean isInited() {
        // Takes the same lock as init, so a caller waits for a running init to finish rather than
        // reading a half-done state.
        synchronized (this) {
            return inited;
        }
    }

    @Override
    public void init(Context context) {
        QRomLog.e(logTag, "Init, band init");

        synchronized (this) {
            if (inited) {
                QRomLog.i(logTag, "Init, m_bIsInited is true, had inited, no need init again,but ok");
                QRomLog.d(logTag, "Init checkRomId ......");
                BDeviceManager.getInstance().checkRomId();
            } else {

                GlobalObj.CODE_SIDE = "master";
                // The device type is set before the pipe and DevMgr are initialised;
                // initDeviceInfo sets the same value again when a device is bound.
                DevMgr.getInstance().setDeviceType(1);
                GlobalObj.CODE_SIDE = "master";

                PipeHelperFactory.getInstance().initPipe();

                SeqGeneratorUtils.getInstance().setRange(seqRangeMin, seqRangeMax);

                Log.i("startTime", "begin DevMgr.getInstance().init, cur time is " + System.currentTimeMillis());
                BleCommandHelper.setBleClientModuleClass(BandBleClientModule.class.getName());
                BandManagerProvider.getInstance().init();
                DevMgr.getInstance().init();

                BandNotificationManager.getInstance().init();

                ShakeBindHands shakeHandsLogic = ShakeBindHands.getInstance();
                DevMgr.getInstance().setShakeHandsLogic(shakeHandsLogic);
                Log.e("startTime", "end DevMgr.getInstance().init, cur time is " + System.currentTimeMillis());

                // The handler thread is taken from DevMgr only after DevMgr.init above has run, so
                // the message commands and handler from BandMessageRegistry are paired with
                // whatever thread DevMgr holds at that point.
                MsgDispatcher.getInstance().prepareToRecvMsg(
                        BandMessageRegistry.getMessageCommands(),
                        BandMessageRegistry.getMessageHandler(),
                        DevMgr.getInstance().getConnectStatusHandlerThread());

                MsgSender.getInstance().init();

                MsgSenderMgr.getInstance().init();

                // Called only to create the ConnectionStrategy singleton here; the return value is
                // unused, and releasePlatform later calls unInit on it.
                ConnectionStrategy.getInstance();

                BDeviceManager.getInstance().init(context);

                // 当前已绑定成功，且找到已连接设备
                if (SplashScreenActivity.hasPairSuccess() && DevMgr.getInstance().lastConnectedDev() != null) {
                    // Reached only when both checks above hold. With no pairing or no remembered
                    // device, init starts no connection and the platform comes up idle.
                    BDeviceManager.getInstance().initConnectNum();
                    BDeviceManager.getInstance().connect(); // 触发连接
                }

                RomUpgradeManager.getInstance().init(context);

                PhoneStateManager.getInstance().init();

                ActivityPluginManager.getInstance().init();

                UserSettingsSyncManager.getInstance().start();

                AlarmsSyncManager.getInstance().init();
                // The ROM id is checked right after AlarmsSyncManager.init; initDeviceInfo repeats
                // this check whenever a device is bound.
                AlarmsSyncManager.getInstance().checkRomId();

                // Uses the global application context, not the context passed to init;
                // releasePlatform stops the service through the same global context.
                DisconnectTestService.startService(GlobalObj.g_appContext);
                registerObserver();

                // SoLoader is initialised before the React bundle is loaded on the next line.
                SoLoader.init(context, false);
                ReactBundleLoader.getInstance().load();

                // The flag is set only after every step completes. If a step throws, the next
                // init runs the whole sequence again.
                inited = true;

                Log.e(logTag, "Init, init suc");
            }
        }
    }

    /**
     * Undoes init under the same lock. Phone-state handling stops first and the React bundle is
     * unloaded last. inited is cleared only after every step returns.
     */
    @Override
    public void releasePlatform() {
        synchronized (this) {
            if (!inited) {
                QRomLog.i(logTag, "Init, m_bIsInited is false, already unInited, no need unInit again..........");
            } else {

                PhoneStateManager.getInstance().uninit();

                RomUpgradeManager.getInstance().resetSpName();

                // The messaging stack comes down in roughly the reverse of init's order: device
                // controller, connection strategy, senders, dispatcher, DevMgr, band manager, then
                // the pipe.
                BDeviceManager.getInstance().unInit();
                ConnectionStrategy.getInstance().unInit();
                MsgSenderMgr.getInstance().unInit();
                MsgSender.getInstance().unInit();
                MsgDispatcher.getInstance().release();
                DevMgr.getInstance().unInit();
                BandManagerProvider.getInstance().unInit();

                PipeHelperFactory.getInstance().destory();

                ActivityPluginManager.getInstance().unInit();

                UserSettingsSyncManager.getInstance().stop();

                AlarmsSyncManager.getInstance().unInit();

                DisconnectTestService.stopService(GlobalObj.g_appContext);

                unregisterObserver();

                ReactBundleLoader.getInstance().unload();
                inited = false;
                Log.i(logTag, "UnInit, suc");
            }
        }
    }

    /**
     * A null obj does nothing; any other obj must be a BindDeviceInfo or the cast throws
     * ClassCastException. Its deviceid must be an address BluetoothAdapter.getRemoteDevice
     * accepts, or that call throws IllegalArgumentException.
     */
    @Override
    public void initDeviceInfo(Object obj) {
        if (obj != null) {
            BindDeviceInfo info = (BindDeviceInfo) obj;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(info.deviceid);
            BDeviceManager.getInstance().setDefultDevice(device);
            PairManager.getInstance().setDefaultDevice(device);
            PairManager.getInstance().setBindedInfo();
            AlarmsSyncManager.getInstance().checkRomId();
            // The MAC saved here is the bind record's deviceid. The device id set two lines below
            // comes from WatchDeviceIdUtil, not from the record.
            String macAddress = info.deviceid;
            BDeviceManager.getInstance().setMacAddress(macAddress);
            String deviceId = WatchDeviceIdUtil.getInstance().deviceIdString();
            BDeviceManager.getInstance().setDeviceId(deviceId);
            // The bind record's extraData is stored as the ROM version.
            BDeviceManager.getInstance().setRomVersion(info.extraData);
            DevMgr.getInstance().setDeviceType(1);

            QRomLog.d(logTag, "macAddress == " + macAddress + ", deviceId = " + deviceId);
        }
    }

    private void registerObserver() {
        contentObserver = new NotificationObserver(GlobalObj.g_appContext, null);
        // Passing true also reports changes to URIs below OBSERVED_URI, not only to that exact
        // URI.
        GlobalObj.g_appContext.getContentResolver().registerContentObserver(NotificationObserver.OBSERVED_URI, true, contentObserver);
    }

    private void unregisterObserver() {
        if (contentObserver != null) {
            GlobalObj.g_appContext.getContentResolver().unregisterContentObserver(contentObserver);
            // Clearing the field makes a second call do nothing.
            contentObserver = null;
        }
    }

}
