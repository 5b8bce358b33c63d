/*
 * Keeps a process-wide, in-memory copy of key/value settings stored through the settings provider
 * and pushes changes to a connected device. init starts a worker HandlerThread and queues a full
 * load from the database; loads and device syncs both run as messages on that thread.
 * changeSettingItemValue writes the database and cache under cacheLock on the caller's thread,
 * then queues a one-key sync. In the app whose package matches GDEVICE_PACKAGE, a receiver also
 * resends the whole cache each time a device connects. init must run before any method that posts
 * to workHandler.
 */
package com.tencent.tws.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.settings.sync.DMSettingsSyncMsgHandler;
import com.tencent.tws.util.DMSettingsProviderUtils;

import java.util.HashMap;
import java.util.Map;

import qrom.component.log.QRomLog;

public class DMSettingsManager {
    private static final String TAG = DMSettingsManager.class.getSimpleName();
    private static final String GDEVICE_PACKAGE = "com.tencent.tws.gdevicemanager";
    /**
     * Zero-length array used only as the monitor for singleton creation.
     */
    private static final byte[] LOCK = new byte[0];
    private static final String WORK_THREAD_PREFIX = "work_handlerThread_";
    private static DMSettingsManager instance;

    private static final int MSG_LOAD_SETTINGS = 0;
    private static final int MSG_SYNC_SETTINGS = 1;

    /**
     * Setting keys and their defaults; SettingsDbHelper seeds the table with these pairs when the
     * database is first created.
     */
    public final static String DAILY_STEPS_NUM_TARGET = "daily_steps_num_target";
    public final static int DEFAULT_DAILY_STEPS_TARGET = 10000;
    public final static String HEART_RATE_MEASUREMENT_SWITCH = "heart_rate_measurement_switch";
    public final static boolean DEFAULT_HEART_RATE_SWITCH = true;
    public final static String SEDENTARY_REMIND_SWITCH = "sedentary_remind_switch";
    public final static boolean DEFAULT_SEDENTARY_SWITCH = true;
    public final static String SLEEP_REMIND_SWITCH = "sleep_remind_switch";
    public final static boolean DEFAULT_SLEEP_SWITCH = true;
    public final static String SLEEP_REMIND_TIME = "sleep_remind_time";
    public final static String DEFAULT_SLEEP_REMIND_TIME = "22:30";
    public final static String SLEEP_DURATION = "sleep_duration";
    public final static int DEFAULT_SLEEP_DURATION = 480;
    private HandlerThread workThread;
    private Handler workHandler;

    private DeviceStateReceiver deviceReceiver;
    /**
     * Replaced wholesale by each database load, and read or changed only while holding cacheLock.
     */
    private Map<String, String> settingsCache = new HashMap<>();
    private Object cacheLock = new Object();
    private boolean initialized = false;
    private boolean mainApp;

    private DMSettingsManager() {

    }

    /**
     * Order matters: the work thread has to exist before requestLoadSettings posts to its handler.
     * Repeated calls do nothing until uninit clears the flag.
     */
    public void init() {
        QRomLog.d(TAG, "DMSettings init mIsInit = " + initialized);
        if (!initialized) {
            initWorkThread();
            requestLoadSettings();
            mainApp = isMainApp();
            if (mainApp) {
                registerDeviceReceiver();
            }
            initialized = true;
        }
    }

    public boolean isMainApp() {
        return GDEVICE_PACKAGE.equals(GlobalObj.g_appContext.getApplicationInfo().packageName);
    }

    /**
     * Quitting the thread's looper drops any load or sync messages still queued.
     */
    public void uninit() {
        QRomLog.d(TAG, "DMSettings unInit mIsInit = " + initialized);
        if (initialized) {
            workThread.quit();
            workThread = null;
            unregisterDeviceReceiver();
            initialized = false;
        }
    }

    public static DMSettingsManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DMSettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the map itself, not a copy. A later database load puts a new map in the field, so a
     * reference a caller keeps does not see that load.
     */
    public Map<String, String> getSettingsCache() {
        synchronized (cacheLock) {
            return settingsCache;
        }
    }

    /**
     * The cache and the device change only when updateSettingsItem returns a positive row count;
     * otherwise the call has no further effect. The database write runs while holding cacheLock,
     * so concurrent changes are applied one at a time.
     */
    public void changeSettingItemValue(String key, String value) {
        synchronized (cacheLock) {
            int rows = DMSettingsProviderUtils.updateSettingsItem(GlobalObj.g_appContext, key, value);
            if (rows > 0) {
                QRomLog.d(TAG, "[changeSettingItemValue] " + key + "=" + value);
                settingsCache.put(key, value);
                syncSettingToDevice(key, value);
            }
        }
    }

    /**
     * Example: key "sleep_duration" gives the settings URI with "/sleep_duration" appended, the
     * same form the provider notifies after an update whose first selection argument is that key.
     */
    public Uri getSettingUri(String key) {
        return Uri.withAppendedPath(SettingsContract.SETTINGS_URI, key);
    }

    private void initWorkThread() {
        workThread = new HandlerThread(WORK_THREAD_PREFIX + TAG);
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), new WorkCallback());
    }

    private void unregisterDeviceReceiver() {
        if (deviceReceiver != null) {
            GlobalObj.g_appContext.unregisterReceiver(deviceReceiver);
            deviceReceiver = null;
        }
    }

    private void registerDeviceReceiver() {
        deviceReceiver = new DeviceStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connected");
        GlobalObj.g_appContext.registerReceiver(deviceReceiver, filter);
    }

    /**
     * Copies the cache so the worker thread sends a snapshot that later puts into settingsCache
     * cannot alter.
     */
    private void syncCacheToDevice() {
        synchronized (cacheLock) {
            Map<String, String> cache = new HashMap<>();
            for (Map.Entry<String, String> entry : settingsCache.entrySet()) {
                cache.put(entry.getKey(), entry.getValue());
            }
            postSettingsSync(cache);
        }
    }

    private class DeviceStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A disconnect is only logged; the full cache is resent on the next connect.
            if (intent.getAction().equals("Action.Tws.device_active_disconnected") || intent.getAction().equals("Action.Tws.device_passive_disconnected")) {
                QRomLog.d(TAG, "device disConnected");
            } else if (intent.getAction().equals("Action.Tws.device_connected")) {
                QRomLog.d(TAG, "device connected");
                syncCacheToDevice();
            }
        }
    }

    public void requestLoadSettings() {
        workHandler.sendEmptyMessage(MSG_LOAD_SETTINGS);
    }

    /**
     * Runs on the work thread; queryAll's map takes the place of the old one, so entries held only
     * in the cache are dropped.
     */
    private void loadSettingsFromDb() {
        synchronized (cacheLock) {
            settingsCache = DMSettingsProviderUtils.queryAll(GlobalObj.g_appContext);
            QRomLog.d(TAG, "[loadSettingsFromDb] cached settings=" + settingsCache.toString());
        }
    }

    public void syncSettingToDevice(String key, String value) {
        Map<String, String> settings = new HashMap<>();
        settings.put(key, value);
        postSettingsSync(settings);
    }

    /**
     * Sync requests run in posting order on the work thread, with the map carried as the message
     * object.
     */
    public void postSettingsSync(Map<String, String> settings) {
        workHandler.obtainMessage(MSG_SYNC_SETTINGS, settings).sendToTarget();
    }

    private class WorkCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            QRomLog.d(TAG, "[WorkThreadCallBack.handleMessage] msg=" + message.what);
            switch (message.what) {
                case MSG_LOAD_SETTINGS:
                    loadSettingsFromDb();
                    break;
                case MSG_SYNC_SETTINGS:
                    // Messages without a Map object are ignored; the map is cast to String keys
                    // and values unchecked.
                    if (message.obj != null && message.obj instanceof Map) {
                        sendToDevice("settings", (Map<String, String>) message.obj);
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which a plain
            // Handler leaves empty.
            return false;
        }
    }

    private void sendToDevice(String type, Map<String, String> syncData) {
        DMSettingsSyncMsgHandler.getInstance().sendDMSettingsSyncReqMsg(type, syncData);
    }
}
