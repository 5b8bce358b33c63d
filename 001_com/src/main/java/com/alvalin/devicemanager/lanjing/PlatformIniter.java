/*
 * Brings up and tears down the Lanjing phone-side platform. init starts the ROM upgrade,
 * user-settings and alarm sync, the BLE stack, the device manager, the React bundle, and the
 * notification, GPS, weather and match managers, then connects if a device is already paired.
 * releasePlatform stops a subset of these and clears the initialized flag so init can run again.
 * initDeviceInfo records a newly bound device across the BLE, pairing and device-info layers, then
 * fetches its password asynchronously. One lock on the instance guards the flag in isInited, init
 * and releasePlatform.
 */
package com.alvalin.devicemanager.lanjing;

import TRom.pacesportstep.BindDeviceInfo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.alvalin.SmartBle;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.notification.PhoneStateManager;
import com.alvalin.devicemanager.band.usersync.alarm.AlarmsSyncManager;
import com.alvalin.devicemanager.band.usersync.UserSettingsSyncManager;
import com.alvalin.devicemanager.bohai.GPS.GPSFileManager;
import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.common.nba.NbaMatchManager;
import com.alvalin.devicemanager.common.notification.NotificationObserver;
import com.alvalin.devicemanager.common.notification.management.NotificationManager2;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationPackageInfoCollector;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.utils.SmartBleLogImp;
import com.alvalin.devicemanager.common.weather.PaceWeatherManager;
import com.alvalin.devicemanager.lanjing.notification.LanjingNotificationListener;
import com.alvalin.devicemanager.rn.bundle.ReactBundleLoader;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.AlvalinDeviceProtocal;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.phoneside.notification.KronabyNotificationProvider;
import com.tencent.tws.util.WatchDeviceIdUtil;

import qrom.component.log.QRomLog;

public class PlatformIniter implements com.alvalin.devicemanager.common.framework.PlatformIniter {
    /**
     * Lazily created singleton using double-checked locking; volatile makes the fully constructed
     * instance visible to threads that skip the lock.
     */
    private static volatile PlatformIniter instance = null;
    private static Object LOCK = new Object();
    private NotificationObserver contentObserver;

    private final String TAG = "PlatformIniter";

    public static PlatformIniter getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PlatformIniter();
                }
            }
        }

        return instance;
    }

    public PlatformIniter() {

    }

    /**
     * Guarded by this instance's monitor; true from the start of init until releasePlatform.
     */
    private boolean initialized = false;

    @Override
    public boolean isInited() {
        synchronized (this) {
            return initialized;
        }
    }

    @Override
    public void init(Context context) {
        QRomLog.e(TAG, "Init, band init");
        synchronized (this) {
            // A repeated call returns before touching any manager, so the setup runs once per
            // release cycle.
            if (initialized) {
                QRomLog.i(TAG, "Init, m_bIsInited is true, had inited, no need init again,but ok");
                return;
            }

            initialized = true;
            BDeviceManager.getInstance();
            RomUpgradeManager.getInstance().init(context);

            UserSettingsSyncManager.getInstance().start();

            com.alvalin.devicemanager.band.activity.plugin.ActivityPluginManager.getInstance().init();

            AlarmsSyncManager.getInstance().init();
            AlarmsSyncManager.getInstance().checkRomId();

            // SmartBle gets the application context, the Lanjing device type, three connect
            // retries, a logger and the device protocol before PaceDeviceManager initializes and
            // before the pair state is copied into it.
            SmartBle.getInstance().init(GlobalObj.g_appContext);
            SmartBle.setType(SmartBle.DeviceType.DEVICE_TYPE_LANJING);
            SmartBle.config().setConnectRetryCount(3)
                    .setLoggerInterface(new SmartBleLogImp());
            SmartBle.getInstance().setFunction(new AlvalinDeviceProtocal());

            PaceDeviceManager.getInstance().init();

            // Copies the pair flag after PaceDeviceManager.init, so SmartBle starts with the same
            // paired state as the device manager.
            SmartBle.getInstance().setHasPair(PaceDeviceManager.getInstance().hasPair());


            // SoLoader is initialized before the React bundle loads, since React Native loads its
            // native libraries through it.
            SoLoader.init(context, false);
            ReactBundleLoader.getInstance().load();

            NotificationSettingManager.getInstance().resetConfig();
            GPSFileManager.getInstance().init();

            NotificationManager2.getInstance();
            NotificationPackageInfoCollector.getInstance().startScan();
            NotificationDataSourceProvider.getInstance().reload();

            registerContentObserver();

            PhoneStateManager.getInstance().init();

            NotificationSettingManager.getInstance().resetConfig();

            PaceWeatherManager.getInstance().init();
            NbaMatchManager.getInstance().init();


            // Auto-connect happens only when a device is already paired.
            if (PaceDeviceManager.getInstance().hasPair()) {
                QRomLog.d(TAG, "connect");
                PaceDeviceManager.getInstance().connect();
            }

            QRomLog.d(TAG, "Init, init suc");
        }
    }

    @Override
    public void releasePlatform() {
        synchronized (this) {
            RomUpgradeManager.getInstance().resetSpName();

            PaceDeviceManager.getInstance().unInit();
            SmartBle.getInstance().close();
            // Cleared while the lock is held, so isInited and a new init see the released state
            // only after this whole block finishes.
            initialized = false;

            UserSettingsSyncManager.getInstance().stop();
            AlarmsSyncManager.getInstance().unInit();

            ReactBundleLoader.getInstance().unload();

            GPSFileManager.getInstance().release();

            unregisterContentObserver();

            PhoneStateManager.getInstance().uninit();

            // The notification data source is reloaded again once the observer is gone.
            NotificationDataSourceProvider.getInstance().reload();

            QRomLog.d(TAG, "UnInit, suc");
        }
    }

    @Override
    public void initDeviceInfo(Object bindDeviceInfo) {
        // A null argument is ignored; any other value must be a BindDeviceInfo, or the cast throws
        // ClassCastException.
        if (bindDeviceInfo == null) {
            return;
        }
        BindDeviceInfo info = (BindDeviceInfo) bindDeviceInfo;
        // info.deviceid is used as the Bluetooth MAC; getRemoteDevice throws
        // IllegalArgumentException if it is not a valid address.
        BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(info.deviceid);
        SmartBle.getInstance().setBluetoothLeDevice(new BluetoothLeDevice(bluetoothDevice));
        PairManager.getInstance().setDefaultDevice(bluetoothDevice);
        PairManager.getInstance().setBindedInfo();
        PaceDeviceManager.getInstance().setPairMac(info.deviceid);
        String macAddress = info.deviceid;
        String deviceId = WatchDeviceIdUtil.getInstance().deviceIdString();
        LanjingDeviceInfoManager.getInstance().setDeviceId(deviceId);

        // The pair flag is set only after the MAC and device ID are stored, and the alarm ROM
        // check runs after it.
        PaceDeviceManager.getInstance().setHasPair(true);

        AlarmsSyncManager.getInstance().checkRomId();

        QRomLog.d(TAG, "macAddress == " + macAddress + ", deviceId = " + deviceId);

        // The password fetch is asynchronous: success turns device password sync on, failure turns
        // it off.
        PasswordManager.getInstance()
                .fetchRemotePassword()
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onPasswordLoaded((String) result);
                    }

                    public void onPasswordLoaded(String password) {
                        PaceDeviceManager.getInstance().setNeedSyncDevicePassword(true);
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable result) {
                        PaceDeviceManager.getInstance().setNeedSyncDevicePassword(false);
                    }
                });
    }

    private void registerContentObserver() {
        KronabyNotificationProvider.getInstance().setNotificationServiceCallback(LanjingNotificationListener.getInstance());
        // The observer watches NotificationObserver.CONTENT_URI and its descendant URIs. The field
        // keeps it so unregisterContentObserver can remove it.
        contentObserver = new NotificationObserver(GlobalObj.g_appContext, null);
        GlobalObj.g_appContext.getContentResolver().registerContentObserver(NotificationObserver.CONTENT_URI, true, contentObserver);

    }

    private void unregisterContentObserver() {
        // The null check and reset make a second call, or a call with no prior register, do
        // nothing.
        if (contentObserver != null) {
            GlobalObj.g_appContext.getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
    }

}
