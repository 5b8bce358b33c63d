/*
 * Coordinates over-the-air firmware upgrades of a connected watch from the phone. It takes check
 * results, downloads the ROM package, verifies its MD5, pushes it to the watch over Bluetooth or
 * Wi-Fi, asks the watch to install it, and afterwards compares the watch's reported version with
 * the recorded target. Progress runs through a numbered state machine: switchToState and its
 * variants swap the current OTAUpgradeCallback built by createStateHandler, and most event methods
 * just forward to that object. State ids, download progress, ROM paths and MD5s persist in a
 * shared preferences file under keys prefixed with the current device key, so a restarted process
 * can resume through handleUpgradeInfo or openOtaActivity. A single instance serves the app; most
 * mutators synchronize on it, and UI output goes through an optional screen Handler or a private
 * Handler bound to the creating thread.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.WindowManager;

import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.ota.DownloadManager2;
import com.alvalin.devicemanager.common.ota.OtaReportManager;
import com.alvalin.devicemanager.common.ota.RomDownloader;
import com.alvalin.devicemanager.common.ota.SystemDownloader;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.E_OTA_RSP_CODE;
import com.tencent.tws.ota.modules.GetWatchInfoRequest;
import com.tencent.tws.ota.modules.OTARomBaseInfo;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.ota.modules.WatchUpgradeRequest;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.MD5Utils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.wifi.connect.WifiConnectListener;
import com.tencent.tws.wifi.connect.WifiConnectManager;
import com.tencent.tws.wifi.filetransfer.WifiFileTransManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * OTA 核心管理类
 *
 * 封装了OTA所需功能,例如跟服务端交互,推送升级包到手表等操作,
 */
public class OtaManager implements DownloadManager2.DownloadListener {

    /**
     * Reported through onProgressEvent by checkLastWatchUpgrade when no record of a previous
     * install exists; the other 101x codes below are used the same way at the earlier failure
     * points of that method.
     */
    public static final int ERROR_LAST_WATCH_INFO_NULL = 1013;

    private static final String LOG_TAG  = "OTAManager";
    private static final boolean DEBUG_LOG_ENABLED  = true;
    private static final boolean DEBUG_TRACE_ENABLED  = true;
    public static final boolean ENABLED = true;

    /**
     * Preference key for the epoch millis of the last watch version check;
     * checkWatchVersionIfNeeded treats 0 or less as "check now".
     */
    public static final String KEY_LAST_WATCH_CHECK_TIME = "TAG_LAST_WATCH_CHECK_TIME";
    public static final String KEY_ALLOW_DOWNLOAD_ON_MOBILE = "PREF_ALLOW_DOWNLOAD_ON_MOBILE";
    public static final String KEY_LAST_INSTALL_WATCH_TYPE = "TAG_LAST_INSTALL_WATCH_TYPE";
    public static final String KEY_LAST_INSTALL_WATCH_ID = "TAG_LAST_INSTALL_WATCH_ID";
    public static final String KEY_LAST_INSTALL_WATCH_VERSION = "TAG_LAST_INSTALL_WATCH_VERSION";
    public static final String KEY_LAST_INSTALL_WATCH_BUILDNO = "TAG_LAST_INSTALL_WATCH_BUILDNO";
    public static final String KEY_LAST_OLD_WATCH_BUILDNO = "TAG_LAST_OLD_WATCH_BUILDNO";
    public static final String KEY_LAST_OLD_WATCH_VERSION = "TAG_LAST_OLD_WATCH_VERSION";

    public static final String KEY_WATCH_LAST_CHECK_VERSION = "WATCH_LAST_CHECK_VERSION";

    /**
     * Suffix of the per-device key that persists the numeric state id; saveStateValue writes it,
     * and handleUpgradeInfo and openOtaActivity read it back to resume.
     */
    public static final String KEY_OTA_STATE_VALUE = "TAG_OTA_STATE_VALUE";
    public static final String KEY_OTA_DOWNLOAD_PROGRESS = "TAG_OTA_DOWNLOAD_PROGRESS";

    /**
     * Suffix for the local path of the downloaded package, written by onRomDownloaded and read
     * back when a push or install request must resume after a restart.
     */
    public static final String KEY_OTA_PUSH_ROM_PATH = "TAG_OTA_PUSH_ROM_PATH";

    /**
     * Suffix for the path the watch reported for the pushed file, later sent in the install
     * request.
     */
    public static final String KEY_OTA_WATCHSIDE_ROM_PATH = "TAG_OTA_WATCHSIDE_ROM_PATH";

    /**
     * Suffix for the MD5 that onRomDownloaded computes locally with FileUtils; the FULL variant
     * below holds the MD5 supplied by the server. Both travel in the install request.
     */
    public static final String KEY_OTA_WATCHSIDE_ROM_MD5_BY_THREE_TYPE = "TAG_OTA_WATCHSIDE_ROM_MD5_BY_THREE_TYPE";

    public static final String KEY_OTA_WATCHSIDE_ROM_MD5_BY_FULL_TYPE = "TAG_OTA_WATCHSIDE_ROM_MD5_BY_FULL_TYPE";

    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Sent through onProgressEvent when the install command cannot be sent or the post-install
     * check finds the watch did not reach the target build.
     */
    public static final int RESULT_UPGRADE_FAILED = 100;

    public static final int ERROR_NO_APP_CONTEXT = 1010;

    public static final int ERROR_WATCH_INFO_FAILED = 1011;

    public static final int ERROR_WATCH_INFO_INVALID = 1012;

    /**
     * Created lazily by getInstance; the constructor is private so no other instance exists.
     */
    private static OtaManager instance = null;

    /**
     * 6 * 3600 = 21600 seconds, the minimum gap between automatic version checks.
     */
    public static int CHECK_INTERVAL_SECONDS = 6 * 3600;

    /**
     * Computed once at class initialization as 21,600,000 ms; assigning CHECK_INTERVAL_SECONDS
     * later does not change this value.
     */
    public static int CHECK_INTERVAL_MILLIS = CHECK_INTERVAL_SECONDS * 1000;
    /**
     * Cleared by onWatchReconnect while the watch installs, so connect broadcasts during its
     * reboot do not trigger onDeviceConnected; nothing in this class sets it back to true.
     */
    public static boolean isReconnectEnabled = true;

    /**
     * Null until initOta creates a RomDownloader; methods that call it directly assume initOta has
     * already run.
     */
    private DownloadManager2 downloadManager;

    /**
     * The latest server offer, source of package URL, size, MD5 and version text. Null until
     * handleUpgradeInfo or saveUpgradeRecord stores one.
     */
    private SoftUpgradeInfo softUpgradeInfo;
    /**
     * Recreated on every initOta; the report methods skip reporting while it is null.
     */
    private OtaReportManager upgradeInfoStore;
    /**
     * Set by the OTA screen; null when no screen is attached, which several methods use to choose
     * between in-screen messages and notifications or red-point flags.
     */
    private Handler handler;

    /**
     * The handler object for stateValue; replaced only by the switch methods, which call onResume
     * on the outgoing one first.
     */
    private OTAUpgradeCallback currentState = null;

    /**
     * -1 before the first switch, so the first switchToState always installs a handler.
     */
    int stateValue = -1; //当前状态的枚举值
    /**
     * Chooses the transport in pushRomToWatch; set by connectWifiForPush on success and cleared
     * when a Wi-Fi transfer completes, fails or is cancelled.
     */
    public boolean isWifiPushing = false; //是否通过wifi推送升级包

    /**
     * Runs the 3-second push timeout from sendUpgradeRequest on its own background thread.
     */
    Timer timer = new Timer();
    /**
     * Cached text of the offered version, returned by getWatchVersionText when the watch is
     * unreachable.
     */
    private String watchVersionText = ""; //手表版本号
    /**
     * Selects which download-success counter onDownloadStateChanged increments.
     */
    private boolean isMobileDownload = false;
    /**
     * The download manager's task id for the current package, -1 when none; persisted under the
     * "_ota_download_id" suffix when a task is created.
     */
    private long downloadId = -1; //下载ID
    /**
     * Prefix of every per-device preference key; concatenated as-is, so keys built before it is
     * set start with "null_".
     */
    private String deviceKey = null;//每一个手表的唯一标记
    /**
     * Destination directory on the watch for pushed files; also sent in command 7002 and placed in
     * the rom base info of command 7000.
     */
    private String romUploadDir = "tencentOTA/rom/";
    /**
     * Id of the active file transfer, taken from System.currentTimeMillis() when a push starts; -1
     * means no push in flight, and the transfer listeners ignore events carrying any other id.
     */
    private long pushRequestId = -1;
    /**
     * Local path of the downloaded package; reloaded from preferences when null.
     */
    private String romPath = null; //升级包保存路径
    /**
     * These three values are empty until known; tellWatchToUpgrade refills empty ones from
     * preferences.
     */
    private String watchRomPath = ""; //升级包在手表上的路径
    private String watchRomMd5 = "";
    private String romMd5Full ="";

    /**
     * Last status from the download callback; -1000 until the first callback arrives.
     */
    private int downloadStatus = -1000;

    private IntentFilter intentFilter = null;

    //蓝牙推送
    private long transferredBytes = 0;
    //总是使用同一个notificationID,这样新的消息会取代旧的
    private int notificationId = 10034;

    /**
     * Consulted by createStateHandler before it builds a new state handler.
     */
    private SparseArray<OTAUpgradeCallback> stateCache = new SparseArray<OTAUpgradeCallback>();

    //UI operations
    private Handler uiHandler = new Handler();
    /**
     * Obtained in initOta; the notification methods do nothing while it is null.
     */
    NotificationManager notificationManager = null;
    /**
     * Each transport listener is created on the first push over that transport and reused
     * afterwards.
     */
    private FileTransferListener bluetoothTransferListener;
    private FileTransferListener wifiTransferListener;

    /**
     * Suffixes for per-device boolean flags: an update is available, and red points on the home
     * and watch-manager screens. saveUpgradeRecord sets them; the clear methods reset them to
     * false.
     */
    private String KEY_NOTIFY_HAS_UPDATE = "OTA_NOTIFY_HAS_UPDATE";

    private String KEY_NOTIFY_RED_POINT_HOME = "OTA_NOTIFY_RED_POINT_HOME";

    private String KEY_NOTIFY_RED_POINT_WATCH_MANAGER = "OTA_NOTIFY_RED_POINT_WATCH_MANAGER";

    /**
     * True while a version check is outstanding; startUpgradeCheck, handleDownloadStart and
     * handleUpgradeInfo clear it.
     */
    private boolean isCheckRunning = false;

    private boolean isUpgradeWaiting = false;

    private boolean isAutoCheckEnabled = true;

    /**
     * Guards initOta and uninitOta so registration happens once per init/uninit pair.
     */
    private boolean isInitialized = false;

    private boolean isRomChecking = false;

    private boolean isUpgradeSuspended = false;

    /**
     * 定义的ota广播接收器
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the device connect and disconnect broadcasts, download completion and
            // connectivity changes registered in initOta. Device events go to the current state;
            // download completion is handed to DMUpgradeWupManager rather than to this class's own
            // download callback.
            String action = intent.getAction();
            TwsOtaLog.logError("onReceive action:"+action+ " mStateValue:"+stateValue);
            if (action.equals("Action.Tws.device_connected")) {
                {
                    // Skipped while the watch installs, so its reconnect after reboot does not
                    // restart a check.
                    if (isReconnectEnabled) {
                        onDeviceConnected();
                    }
                }
            } else if ((action.equals("Action.Tws.device_active_disconnected") || action.equals("Action.Tws.device_connect_fail") || action.equals("Action.Tws.device_passive_disconnected")) && stateValue != 6) {
                {
                    // Disconnects are ignored in state 6, the state both push paths enter before
                    // sending, so a drop during a transfer leaves the push state untouched.
                    onDeviceDisconnected();
                }
            } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.getAction()) {
                    // -1 when the intent carries no download id.
                    long extra = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DMUpgradeWupManager dmUpgradeWupManager = DMUpgradeWupManager.getInstance();
                    dmUpgradeWupManager.onDownloadCompleted(GlobalObj.g_appContext, extra);
                }
            } else if(ACTION_CONNECTIVITY_CHANGE.equals(action)){
                // Runs on every connectivity change so the state learns the new network type, -1
                // when offline.
                refreshNetworkType();

                boolean isConnected = isNetworkConnectedFor(context);
                if(isConnected){
                    // Checks on network recovery happen only for the three device models listed
                    // here; other models wait for a device connect.
                    String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(context);
                    if (deviceModel != null && (deviceModel.equals("ALVALIN_HYPE_1")
                            || deviceModel.equals("PACE_PANGU") || deviceModel.equals("PACE_HENGSHAN"))) {
                        // Throttled to one check per CHECK_INTERVAL_MILLIS.
                        checkWatchVersionIfNeeded();
                        DMUpgradeWupManager dmUpgradeWupManager = DMUpgradeWupManager.getInstance();
                        if (dmUpgradeWupManager != null) {
                            TwsOtaLog.logError("net connected, can i check dm version?");
                            dmUpgradeWupManager.checkVersion(null, false, true);
                        }
                    }
                }
            }
        }
    };

    /**
     * Lazily creates the single instance. Its uiHandler is built with new Handler(), which binds
     * to the Looper of the thread making this first call and throws if that thread has none.
     */
    public static OtaManager getInstance() {
        if (instance == null) {
            instance = new OtaManager();
        }

        return instance;
    }

    private OtaManager() {
    }

    /**
     * Every context use in this class goes through the global application context, which may be
     * null before the app sets it.
     */
    public Context getContext() {
        return GlobalObj.g_appContext;
    }

    public boolean isCheckRunning() {
        return isCheckRunning;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setUpgradeWaiting(boolean isUpgradeWaiting) {
        this.isUpgradeWaiting = isUpgradeWaiting;
    }

    public boolean isUpgradeWaiting() {
        return isUpgradeWaiting;
    }

    public void setAutoCheckEnabled(boolean isAutoCheckEnabled) {
        this.isAutoCheckEnabled = isAutoCheckEnabled;
    }

    public boolean isAutoCheckEnabled() {
        return isAutoCheckEnabled;
    }

    public void setHandler(Handler h) {
        this.handler = h;
    }
    public Handler getHandler(){
        return handler;
    }
    public void setCheckRunning(boolean value) {
        isCheckRunning = value;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public synchronized void clearHasUpdateNotify() {
        // Flags are stored per device key in the common OTA preferences, so each watch keeps its
        // own; apply writes asynchronously.
        SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext,SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey+"_"+KEY_NOTIFY_HAS_UPDATE, false);
    }

    /**
     * 判断是否有更新
     * @return
     */
    public synchronized boolean hasUpdateNotify() {
        // Defaults to false when nothing was stored for the current device key.
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey+"_"+KEY_NOTIFY_HAS_UPDATE, false);
    }

    public synchronized void clearRedPointHome() {
        SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext,SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey+"_"+KEY_NOTIFY_RED_POINT_HOME, false);
    }

    public synchronized boolean hasRedPointHome() {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey+"_"+KEY_NOTIFY_RED_POINT_HOME, false);
    }

    public synchronized void clearRedPointWatchManager() {
        SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext,SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey+"_"+KEY_NOTIFY_RED_POINT_WATCH_MANAGER, false);
    }

    public synchronized boolean hasRedPointWatchManager() {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey+"_"+KEY_NOTIFY_RED_POINT_WATCH_MANAGER, false);
    }

    /**
     * Reads the persisted upgrade record for the current device key and returns its forced flag;
     * false when no record exists.
     */
    public synchronized boolean isLocalVersionNewest() {
        UpgradeState upgradeState = OtaPreferences.loadUpgradeInfo(GlobalObj.g_appContext, deviceKey);
        if (upgradeState != null) {
            return upgradeState.forced;
        } else {
            return false;
        }
    }

    /*
     * 清除配置文件
     */
    public void clearOtaPrefs() {
        // Clears every key in the common OTA file, including entries for other device keys, then
        // deletes the local package if a path is known.
        SharedPreferencesUtils.clearWithApply(GlobalObj.g_appContext,SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
        if (romPath != null) {
            File file = new File(romPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Writes the normalized build number back into the returned object, e.g. "007" becomes "7" and
     * a non-numeric value "0", so later string comparisons with stored build numbers match.
     * Returns null when no info is available.
     */
    public WatchDeviceInfo getWatchDeviceInfo(Device device) {
        WatchDeviceInfo info = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(device);
        if (info != null) {
            info.m_strBuildNo = normalizeBuildNo(info.m_strBuildNo);
            TwsOtaLog.logError("watch BN : " + info.m_strBuildNo);
        }
        return info;
    }

    /**
     * Forwards to the current state's startCheck; does nothing before initOta has installed a
     * state.
     */
    public synchronized void cancelCheck() {
        if (currentState != null) {
            currentState.startCheck();
        }
    }

    /**
     * OTA升级检查
     * @param newSoftUpgradeInfo
     * @param newDeviceKey
     * @param isForced
     */
    /** The server offers the release already recorded for this watch: its stored download is taken up again. */
    public synchronized void onLocalVersionNewest(SoftUpgradeInfo info, long lastDownloadId, String key, boolean isForced) {
        // Replacing downloadId first makes later resume, pause and progress queries target that
        // earlier task.
        downloadId = lastDownloadId;
        startUpgradeCheck(info, key, isForced);
    }

    public synchronized void startUpgradeCheck( SoftUpgradeInfo newSoftUpgradeInfo, String newDeviceKey, boolean isForced) {
        // Set before forwarding so the state and any preference keys built afterwards use the new
        // watch's key.
        deviceKey = newDeviceKey;
        if (currentState != null) {
            // The second argument is always false on this path.
            currentState.onVersionResult(newSoftUpgradeInfo, false, newDeviceKey, isForced);
        }

        isCheckRunning = false;
    }

    /**
     * 处理下载的大小
     * @param size
     */
    public synchronized void handleDownloadStart( long size) {
        // Hands the package size to the current state and ends the check-running phase.
        if (currentState != null) {
            currentState.setFileSize(size);
        }

        isCheckRunning = false;
    }

    /**
     * Called from the disconnect broadcasts; forwards to the current state's onDownloadStart, a
     * no-op without a state.
     */
    public synchronized void onDeviceDisconnected() {
        if (currentState != null) {
            currentState.onDownloadStart();
        }
    }

    /**
     * Forwards to the state's onDownloadEnd, then starts a version check if the last one is older
     * than the interval.
     */
    public synchronized void onDeviceConnected() {
        if (currentState != null) {
            currentState.onDownloadEnd();
        }

        checkWatchVersionIfNeeded();
    }

    /**
     * These relays let callers outside the state machine reach the current state without touching
     * currentState; with no state installed they do nothing.
     */
    public synchronized void onDownloadCreated() {
        if (currentState != null) {
            currentState.onPushStart();
        }
    }

    //下载失败
    public synchronized void onDownloadFailed() {
        if (currentState != null) {
            currentState.onPushEnd();
        }
    }

    //下载完成
    public synchronized void onDownloadCompleted() {
        if (currentState != null) {
            currentState.onUpgradeStart();
        }
    }

    public synchronized void onCheckRequested() {
        if (currentState != null) {
            currentState.onFinish();
        }

    }

    /**
     * Posts message 0x22 with the value in arg1 to the screen if attached, then hands it to the
     * current state; onRomDownloaded calls it with 100.
     */
    public synchronized void notifyProgress( long progress) {
        // update progress bar
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 0x22;
            msg.arg1 = (int) progress;
            handler.sendMessage(msg);
        }

        if (currentState != null) {
            currentState.onSizeKnown(progress);
        }
    }

    /**
     * Fired when the push request to the watch goes out: message 0x19 to the screen, then the
     * state's onUpgradeEnd.
     */
    private synchronized void notifyPushStart() {
        if (handler != null) {
            handler.sendEmptyMessage(0x19);
        }

        if (currentState != null) {
            currentState.onUpgradeEnd();
        }
    }

    /**
     * Runs on the Timer thread 3 seconds after sendUpgradeRequest sends; synchronized so it does
     * not interleave with state switches from other threads. Posts 0x1a and calls the state's
     * onRetry.
     */
    private synchronized void notifyPushTimeout() {
        if (handler != null) {
            handler.sendEmptyMessage(0x1a);
        }

        if (currentState != null) {
            currentState.onRetry();
        }
    }

    /**
     * 派发状态
     * @param statusCode
     */
    public synchronized void dispatchEvent( int statusCode) {
        // Without a screen, status 11 is the one code surfaced to the user, as a space-full
        // notification that clears when tapped; every code still reaches the state. Callers pass
        // transfer error codes and 5 or 6 from the push methods.
        if (handler == null) {
            if (statusCode == 11) {
                showNotification(R.string.ota_watch_upgrade_space_full_note, true);
            }
        }

        if (currentState != null) {
            currentState.setStatusCode(statusCode);
        }
    }

    public synchronized void onRomPathReady( String sbPath) {

        // Fired after a transfer completes; sbPath is the local package path and is passed to the
        // state's onError.
        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_70");
        if (currentState != null) {
            currentState.onError(sbPath);
        }
    }


    /**
     * Called from the transfer listeners with the bytes sent so far; posts 0x23 to the screen and
     * forwards to the state's onTimeout.
     */
    synchronized void onTimeoutReport( long timeout) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 0x23;
            msg.arg1 = (int) timeout;
            handler.sendMessage(msg);
        }

        if (currentState != null) {
            currentState.onTimeout(timeout);
        }
    }

    /**
     * Carries result codes such as 1010-1013 and 100 from the check and install paths to the
     * current state.
     */
    synchronized void onProgressEvent( int statusCode) {
        if (currentState != null) {
            currentState.onProgress(statusCode);
        }
    }

    /**
     * Does nothing without a state; otherwise the state receives the ConnectivityManager type, or
     * -1 when offline.
     */
    public synchronized void refreshNetworkType() {
        if (currentState != null) {
            int value = getActiveNetworkType();
            currentState.onPushProgress(value);
        }
    }

    /**
     * 清理升级包并重置升级状态
     */
    synchronized void startRomDownloadFlow() {
        // Runs after a confirmed successful upgrade. The directory name is computed before the
        // thread starts, so a later change of deviceKey does not redirect the deletion.
        final String otaDir = "tencentOTA/" + deviceKey;
        clearHasUpdateNotify();
        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_71");
        // Deletion runs off the calling thread and may still be running when this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteRomFiles(otaDir);
            }
        }).start();

        // Command 7002 carries the watch-side upload directory as bytes and is sent only when a
        // watch is connected.
        Device currentDev = DevMgr.getInstance().connectedDev();
        if (currentDev != null){
            MsgSender.getInstance().sendCmd(currentDev, 7002, romUploadDir.getBytes(), null);
        }

        // Resets the persisted state and progress to 0 in one editor, so the next launch does not
        // resume the finished upgrade.
        SharedPreferencesUtils.putInt(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey + "_" + KEY_OTA_STATE_VALUE, 0).putLong(deviceKey + "_" + KEY_OTA_DOWNLOAD_PROGRESS, 0).apply();
        if (currentState != null) {
            currentState.onPause();
        }

    }

    /**
     * 手表开始升级时, 做相应操作
     */
    synchronized void onWatchReconnect(Device device) {
        // Acts only with a state installed. Stops connect broadcasts from triggering checks, and
        // re-arms message 32 on the screen handler 15 seconds out, removing any pending copy so
        // only one is queued.
        if (currentState != null) {
            if (handler != null) {
                TwsOtaLog.logInfo("CLOSE OTA RECONNECT");
                isReconnectEnabled = false;
                handler.removeMessages(32);
                handler.sendEmptyMessageDelayed(32, 15 * 1000);
            }

            // Switching first means onDeviceUpgrade reaches the handler for state 9 rather than
            // the previous one.
            switchToState(9);

            currentState.onDeviceUpgrade(device, softUpgradeInfo);
        }
    }

    /**
     * 设置handler消息
     * @param what
     * @param arg
     */
    public void sendMessageWithArg(int what, long arg) {
        // arg is cast to int, so only its low 32 bits reach arg1.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = (int) arg;
            handler.sendMessage(msg);
        }
    }

    /**
     * 保存升级记录到SharedPreferences
     * @param newSoftUpgradeInfo
     * @param isWaiting
     */
    protected synchronized void saveUpgradeRecord(SoftUpgradeInfo newSoftUpgradeInfo, boolean isWaiting) {
        // The last-checked version is read from a key without the device prefix, so it is shared
        // across watches.
        SharedPreferences sp2 = SharedPreferencesUtils.getInstance().getSharedPreferences(
                GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
        String checkedVersion = sp2.getString(KEY_WATCH_LAST_CHECK_VERSION, "");
        // A waiting offer only moves the machine to state 19; the offer itself is not stored.
        if (isWaiting) {
            switchToState(19);
        } else {
            softUpgradeInfo = newSoftUpgradeInfo;
            String mKey = deviceKey;

            {
                int state = sp2.getInt(deviceKey + "_" + KEY_OTA_STATE_VALUE, 0);
                // Persisted state 3 means a package for an older offer was downloaded; it is
                // removed together with its saved progress before the new offer replaces it.
                if (state == 3) {
                    clearDownload();
                    //清空下载信息
                    sp2.edit().putLong(mKey + "_" + KEY_OTA_DOWNLOAD_PROGRESS, 0).apply();
                }

                // Cancels and deletes any partial push so the watch does not keep a file from the
                // older offer.
                if (pushRequestId != -1) {
                    cancelAndDeletePush(pushRequestId);
                    pushRequestId = -1;
                }

                switchToState(12);

                sp2.edit().putBoolean(deviceKey + "_" + KEY_NOTIFY_HAS_UPDATE, true).apply();

                //首页的红点是否需要显示
                if (handler == null && !checkedVersion.equals(newSoftUpgradeInfo.sVer)) {
                    // Red points are raised only when no screen is open and the offered version
                    // differs from the last checked one; e.g. offer "B" after "A" with no screen
                    // sets both flags, while an open screen clears them.
                    sp2.edit().putBoolean(deviceKey+"_"+KEY_NOTIFY_RED_POINT_HOME, true)
                            .putBoolean(deviceKey+"_"+KEY_NOTIFY_RED_POINT_WATCH_MANAGER, true)
                            .apply();
                } else {
                    sp2.edit().putBoolean(deviceKey+"_"+KEY_NOTIFY_RED_POINT_HOME, false)
                            .putBoolean(deviceKey+"_"+KEY_NOTIFY_RED_POINT_WATCH_MANAGER, false)
                            .apply();
                }
            }

        }
    }

    /**
     * 显示Toast
     * @param sID
     * @param toastLength
     */
    public void showToastByResId(final int sID,final int toastLength) {
        // Resolves the string now and shows the toast on uiHandler's thread, so callers on any
        // thread can use it; nothing happens without a context.
        if (GlobalObj.g_appContext != null) {
            final String sText = GlobalObj.g_appContext.getResources().getString(sID);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GlobalObj.g_appContext, sText, toastLength).show();
                }
            });
        }
    }

    public void showToastIfConnected(final int sID) {
        // Shows the toast only when a screen is attached and the network is down.
        if (handler != null) {
            if (!isNetworkConnected()) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GlobalObj.g_appContext, sID, 2000).show();
                    }
                });
            }
        }
    }

    /**
     * 判断网络是否连接
     * @return
     */
    public boolean isNetworkConnected() {
        // True only when an active network exists and is connected.
        ConnectivityManager conn = (ConnectivityManager) GlobalObj.g_appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info == null ? false : info.isConnected();
    }

    public int getActiveNetworkType() {
        // Returns a ConnectivityManager type constant, or -1 when the context is missing, no
        // network is active or it is not connected.
        if (GlobalObj.g_appContext == null) {
            return -1;
        }

        ConnectivityManager conn = (ConnectivityManager) GlobalObj.g_appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info == null ? -1 : (info.isConnected() ? info.getType() : -1);
    }

    /**
     * 依据状态类型实例化不同接口对象
     * @param stateId
     * @return
     */
    private OTAUpgradeCallback createStateHandler(int stateId) {
        // Reuses a handler stored for the id; otherwise builds a fresh one. Ids without a case,
        // such as 2, 8 or 13-18, yield null, and the switch methods then leave currentState null,
        // turning the relay methods into no-ops.
        OTAUpgradeCallback state = stateCache.get(stateId);
        if (state == null) {
            switch (stateId) {
                case 0: {
                    state = new CheckStartState( stateId);
                    break;
                }
                case 1: {
                    state = new NoVersionState(stateId);
                    break;
                }
                case 3: {
                    state = new DownloadCompleteState(stateId);
                    break;
                }
                case 4: {
                    state = new DownloadingState( stateId);
                    break;
                }
                case 5: {
                    state = new UpgradeCheckState( stateId);
                    break;
                }
                case 6: {
                    state = new PushFailedState(stateId);
                    break;
                }
                case 7: {
                    state = new PushingState(stateId);
                    break;
                }
                case 9: {
                    state = new RemoteUpgradeState(stateId);
                    break;
                }
                case 10: {
                    state = new WaitingUpgradeState( stateId);
                    break;
                }
                case 11: {
                    state = new PassiveUpgradeState( stateId);
                    break;
                }
                case 12: {
                    state = new DownloadStartState( stateId);
                    break;
                }
                case 19: {
                    state = new NewVersionState( stateId);
                    break;
                }
                case 20:{
                    state = new VersionFoundState(stateId);
                    break;
                }
                case 21:{
                    state = new IdleUpgradeState(stateId);
                    break;
                }
                case 22: {
                    state = new CheckingVersionState(stateId);
                    break;
                }
                case 23: {
                    state = new DeviceConnectedState( stateId);
                    break;
                }
            }


        }

        return state;
    }

    /**
     * Product name followed by vendor name with no separator, e.g. "P1" and "V" give "P1V"; empty
     * string for null info.
     */
    private String getWatchModelKey(WatchDeviceInfo info) {
        String key = "";
        if (info != null) {
            key = info.m_strProductName + info.m_strVendorName;
        }

        return key;
    }

    public void resetToIdle() {
        // State 0 is never persisted (see saveStateValue), so this does not overwrite the stored
        // state.
        switchToState(0);
    }

    /**
     * 打开OTA界面
     */
    public void openOtaActivity() {
        // Restores only states 6, 7, 4 and 20 from preferences; any other stored value triggers a
        // fresh check through onCheckRequested. NEW_TASK is needed because the activity starts
        // from the application context.
        int value = SharedPreferencesUtils.getInt(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, deviceKey + "_" + KEY_OTA_STATE_VALUE,
                0);
        if (value == 6
                || value == 7
                || value == 4
                || value == 20) {
            switchToState(value);
        } else {
            onCheckRequested();
        }
        Intent intent = new Intent(GlobalObj.g_appContext, OTAActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalObj.g_appContext.startActivity(intent);
    }

    /**
     * 判断当前设备是否连接
     * @return
     */
    public boolean isDeviceConnected() {
        Device currentDev = DevMgr.getInstance().connectedDev();
        return currentDev != null;
    }

    /**
     * Manager初始化
     */
    public synchronized void initOta(){
        // Idempotent while initialized. Must run before downloads, pushes or state relays work,
        // since it creates the download manager and installs state 0.
        QRomLog.d(LOG_TAG, "OTAManager init mIsInit = " + isInitialized);
        if(!isInitialized){
            logVersionInfo();

            // Registered only when no filter exists; uninitOta nulls it so a later init registers
            // again.
            if(intentFilter == null){
                intentFilter = new IntentFilter();
                intentFilter.addAction("Action.Tws.device_connected");
                intentFilter.addAction("Action.Tws.device_active_disconnected");
                intentFilter.addAction("Action.Tws.device_connect_fail");
                intentFilter.addAction("Action.Tws.device_passive_disconnected");
                intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                intentFilter.addAction(ACTION_CONNECTIVITY_CHANGE);
                GlobalObj.g_appContext.registerReceiver(networkReceiver,
                        intentFilter);
            }

            // Replaced on every init, while the download manager is kept across re-initialization.
            upgradeInfoStore = new OtaReportManager();
            if (downloadManager == null) {
                downloadManager = new RomDownloader();
                downloadManager.setContext(GlobalObj.g_appContext);
            }

            SystemDownloader.getInstance().setContext(GlobalObj.g_appContext);
            WatchOtaChecker.getInstance().setContext(GlobalObj.g_appContext);

            notificationManager = (NotificationManager) GlobalObj.g_appContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            //初始化状态
                switchToState(0);

            // Set last, after state 0 is installed.
            isInitialized = true;
        }

    }

    /**
     * Unregisters the receiver only; the download manager, state and listeners stay as they are.
     */
    public synchronized void uninitOta(){
        QRomLog.d(LOG_TAG, "OTAManager unInit mIsInit = " + isInitialized);
        if(isInitialized){
            intentFilter = null;
            GlobalObj.g_appContext.unregisterReceiver(networkReceiver);

            isInitialized = false;
        }
    }

    /**
     * Parses a decimal int and prints it back, dropping leading zeros: "0042" gives "42"; "abc", a
     * value beyond int range, null or empty give "0".
     */
    public static String normalizeBuildNo(String buildNo) {
        if (buildNo != null && !buildNo.equals("")) {
            try {
                int bn = Integer.valueOf(buildNo);
                return bn + "";
            } catch (Exception e) {
            }
        }

        return "0";
    }

    /**
     * Reports through upgradeInfoStore.reportDownload; skipped before initOta.
     */
    public synchronized void startCheckRequest( String ver, String buildNo, String mkey, String sid) {

        if (upgradeInfoStore != null) {
            upgradeInfoStore.reportDownload(ver, buildNo, mkey, sid);
        }
    }

    /**
     * Reports an upgrade result, true or false, with the same four values through reportUpgrade.
     */
    public synchronized void startCheckRequestWithFlag( boolean upResult, String ver, String buildNo, String mkey, String sid) {

        if (upgradeInfoStore != null) {
            upgradeInfoStore.reportUpgrade(upResult, ver, buildNo, mkey, sid);
        }
    }

    /**
     * Returns null when no rom base info is available. Otherwise fills the IMEI from
     * TelephonyManager, falling back to RomBaseInfoHelper.DEFAULT_IMEI when it is null, empty or
     * the call throws, for example without the phone-state permission.
     */
    public OTARomBaseInfo buildRomBaseInfo() {
        String imei = "";
        OTARomBaseInfo otaInfo = OTARomBaseInfo.readFromRomBase(RomBaseInfoHelper.getRomBaseInfo());
        if (otaInfo != null) {
            try {
                TelephonyManager tm = (TelephonyManager) GlobalObj.g_appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imei = tm.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (imei == null || imei.equals("")) {
                imei = RomBaseInfoHelper.DEFAULT_IMEI;
            }

            Log.e("", "read dm imei : " + imei);
            otaInfo.setSIMEI(imei);
        }

        return otaInfo;
    }



    //read imei from file tencentOTA/TencentOS_OTA.imei on external storage
    public String readImeiFromFile() {
        // Returns the first line of a fixed file on external storage, or null when storage or file
        // is missing or reading fails; the reader is closed in finally.
        String str = null;

        BufferedReader reader = null;
        try {
            File path = Environment.getExternalStorageDirectory();
            if (path != null && path.exists()) {
                File imei = new File(path, "tencentOTA/TencentOS_OTA.imei");
                if (imei != null && imei.exists()) {
                    reader = new BufferedReader(new FileReader(imei));
                    str = reader.readLine();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }

        return str;
    }

    /**
     * Same switch as switchToState but without persisting, and with caller-supplied progress and
     * direction for the new handler. No-op when already in that state, so setProgress is not
     * re-applied.
     */
    public synchronized void switchState(int state, long progress, boolean isUp) {
        if (stateValue != state) {
            if (currentState != null) {
                currentState.onResume();
            }
            currentState = createStateHandler(state);
            stateValue = state;
            if (currentState != null) {
                currentState.setProgress(progress, isUp);
            }
        }
    }

    /**
     * Posted to uiHandler so it runs after any notification already queued by showNotification.
     */
    public void cancelNotification() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (notificationManager != null) {
                    notificationManager.cancel(notificationId);
                }
            }
        });
    }

    /**
     * Uses one notification id and cancels the old one first, so at most one OTA notification is
     * shown. Tapping opens OTAActivity in a new task. Skipped without a context or before initOta
     * sets notificationManager.
     */
    protected void showNotification(final int sID, final boolean autoCancel) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (GlobalObj.g_appContext != null && notificationManager != null) {
                    notificationManager.cancel(notificationId);

                    Intent intent = new Intent(GlobalObj.g_appContext, OTAActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pIntent = PendingIntent.getActivity(GlobalObj.g_appContext,
                            0, intent, 0);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(GlobalObj.g_appContext);
                    builder.setSmallIcon(R.drawable.twatch_ic_launcer);
                    builder.setContentTitle(GlobalObj.g_appContext
                            .getString(com.tencent.tws.sharelib.R.string.app_name));
                    builder.setContentText(GlobalObj.g_appContext.getText(sID));
                    builder.setContentIntent(pIntent);
                    builder.setAutoCancel(autoCancel);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    notificationManager.notify(notificationId, builder.build());
                    TwsOtaLog.logError("showNotification");
                }
            }
        });
    }


    /**
     * Only status 1 acts: the stored task resumes with this object as callback and the machine
     * enters state 3.
     */
    public synchronized void onTaskEvent(int statusCode) {
        if (statusCode == 1) {
            resumeDownload();
            switchToState(3);
        }
    }

    /**
     * Like switchState with progress fixed at 0.
     */
    public synchronized void switchStateWithFlag(int state, boolean isUp) {
        if (stateValue != state) {
            if (currentState != null) {
                currentState.onResume();
            }
            currentState = createStateHandler(state);
            stateValue = state;
            if (currentState != null) {
                currentState.setProgress(0, isUp);
            }
        }
    }

    /**
     * 检查上次手表更新记录
     */
    public void checkLastWatchUpgrade() {
        // Runs under WatchOtaChecker's lock, not this object's monitor, so it serializes with the
        // checker. The do/while(false) block lets each failure break to the end, after sending its
        // error code to the state through onProgressEvent.
        synchronized (WatchOtaChecker.getInstance().getLock()) {
            if (GlobalObj.g_appContext == null) {
                onProgressEvent(ERROR_NO_APP_CONTEXT);
                QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_COUNT_74",
                        "mContext id null");
                return;
            }

            WatchDeviceInfo watchInfo = null;
            do {
                Device device = DevMgr.getInstance().connectedDev();
                watchInfo = getWatchDeviceInfo(device);
                if (watchInfo == null) {
                    //获取手表信息失败
                    TwsOtaLog.logError("getwatch info failed");
                    QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_COUNT_74",
                            "getwatch info failed");
                    onProgressEvent(ERROR_WATCH_INFO_FAILED);
                    break;
                }

                String watchKey = getWatchModelKey(watchInfo);
                String sid = watchInfo.m_strDevId;
                String bn = watchInfo.m_strBuildNo;
                String tosVer = watchInfo.m_strTosVer;

                if (watchKey == null || sid == null || bn == null || tosVer == null) {
                    //手表信息无效
                    TwsOtaLog.logError("this watch info is invalid");
                    QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_COUNT_74",
                            "this watch info is invalid");

                    onProgressEvent(ERROR_WATCH_INFO_INVALID);
                    break;
                }

                // The record written by onUpgradeInfoChanged before the install; its fields are
                // read here under the names OtaPreferences gives them.
                VersionInfo vInfo = OtaPreferences.loadLastInstallWatch(GlobalObj.g_appContext);
                if (vInfo == null) {
                    //上一次手表升级的信息空
                    TwsOtaLog.logError("last watch info is null");
                    QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_COUNT_74",
                            "last watch info is null");
                    onProgressEvent(ERROR_LAST_WATCH_INFO_NULL);
                    break;
                }

                String upType = vInfo.name;
                String upSid = vInfo.version;

                //手表没有变
                if (watchKey.equals(upType) && sid.equals(upSid)) {
                    // Same model key and device id means the same watch came back; success needs
                    // both build number and version to equal the recorded target, e.g. recorded
                    // "15" and "12345678" against watch "15" and "12345678" passes, while watch
                    // build "14" fails.
                    String tbn = vInfo.md5;
                    String sVer = vInfo.url;
                    String sUpgradeInfo = vInfo.size;
                    String sUpgradeUrl = vInfo.description;

                    TwsOtaLog.logError("last upgrade bn : " + tbn + " -- watch bn : " + bn);
                    TwsOtaLog.logError("late upgrade version : " + sVer + " -- watch version : " + tosVer);

                    if (tbn.equals(bn) && sVer.equals(tosVer)) {
                        //升级成功
                        TwsOtaLog.logError("upgrade is ok!");

                        // Success clears downloaded files, resets the persisted state and notifies
                        // the watch before counting and reporting.
                        startRomDownloadFlow();

                        OtaStatistics.countUpgradeSucceed();
                        startCheckRequestWithFlag(true, sVer, tbn, sUpgradeInfo, sUpgradeUrl);
                    } else {
                        TwsOtaLog.logError("upgrade is not ok!");

                        QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_COUNT_74",
                                "upgrade Fail last upgrade bn : " + tbn + " -- watch bn : " + bn);

                        onProgressEvent(RESULT_UPGRADE_FAILED);
                        startCheckRequestWithFlag(false, sVer, tbn, sUpgradeInfo, sUpgradeUrl);
                    }
                } else {
                    // 两次的手表不一样
                    TwsOtaLog.logError("watch has changed, old watch type " + upType
                            + ", new Wath type " + watchKey);
                    TwsOtaLog.logError("watch has changed, old watch id " + upSid
                            + ", new Wath id " + sid);

                    // A different watch: its flags and progress are reset and the machine returns
                    // to state 0 so checking starts afresh; this progress key uses the model key
                    // as prefix.
                    clearHasUpdateNotify();

                    SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext,
                            SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, watchKey
                                    + "_" + KEY_OTA_DOWNLOAD_PROGRESS, 0);
                    switchToState(0);
                }
                // Reached on every path that passes the three null checks, so each record is
                // evaluated at most once.
                OtaPreferences.clearLastInstallWatch(GlobalObj.g_appContext);
            } while (false);

        }
    }

    /**
     * 将当前手表及升级包信息存入到sp中
     * @param device
     * @param newSoftUpgradeInfo
     */
    public void onUpgradeInfoChanged(Device device, SoftUpgradeInfo newSoftUpgradeInfo) {
        // Records which watch, by model key and device id, was told to install which version and
        // build, plus its current version and build, for checkLastWatchUpgrade after the reboot.
        // Nothing is saved when watch info or offer is missing.
        WatchDeviceInfo watchInfo = getWatchDeviceInfo(device);
        if (watchInfo != null) {
            String mKey = getWatchModelKey(watchInfo);
            String sid = watchInfo.m_strDevId;

            if (newSoftUpgradeInfo != null) {
                OtaPreferences.saveLastInstallWatch(GlobalObj.g_appContext,
                        mKey, sid, newSoftUpgradeInfo.sVer,
                        newSoftUpgradeInfo.sBuildNo, false,
                        watchInfo.m_strTosVer,watchInfo.m_strBuildNo);
            }
        }
    }

    /**
     * Persists the id first, even when it equals the current one; the in-memory switch happens
     * only on a change, calling onResume on the outgoing handler and setProgress(0, true) on the
     * new one.
     */
    public synchronized void switchToState(int state) {
        saveStateValue(state);
        if (stateValue != state) {
            if (currentState != null) {
                currentState.onResume();
            }
            currentState = createStateHandler(state);
            stateValue = state;
            if (currentState != null) {
                currentState.setProgress(0, true);
            }
        }
    }

    /**
     * States 0, 1, 9, 10, 11 and 23 are never written, so a restart resumes from the last stored
     * state instead of, for example, the mid-install state 9.
     */
    public void saveStateValue(int value) {
        if (value == 0
                || value == 1
                || value == 23
                || value == 11
                || value == 10
                || value == 9) {
            return;
        }
        SharedPreferencesUtils.putIntWithApply(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, getDeviceKey() + "_" + KEY_OTA_STATE_VALUE, value);
    }

    public synchronized void switchStateWithProgress(int state, long progress) {
        if (stateValue != state) {
            if (currentState != null) {
                currentState.onResume();
            }
            currentState = createStateHandler(state);
            stateValue = state;
            if (currentState != null) {
                currentState.setProgress(progress, true);
            }
        }
    }

    /**
     * Restores an interrupted upgrade for key: state 6 reloads the package path and restarts the
     * push, 7 only reloads the path, 3 resumes a stopped download, and any non-zero state is then
     * re-entered. State 0 discards old downloads and pushes and enters state 12. The downloadId
     * field is taken from the stored id.
     */
    public synchronized void handleUpgradeInfo(SoftUpgradeInfo newSoftUpgradeInfo,
                                               long downloadId, String key,boolean isForced) {
        SharedPreferences sp2 = SharedPreferencesUtils.getInstance().getSharedPreferences(
                GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);

        int state = sp2.getInt(key + "_" + KEY_OTA_STATE_VALUE, 0);
        this.downloadId = sp2.getLong(key + "_ota_download_id", -1);
        this.deviceKey = key;
        TwsOtaLog.logError("OnLocalVersionNewest state=" + state);
        if (state != 0) {
            if(state == 6) {
                this.romPath = sp2.getString(key + "_" + KEY_OTA_PUSH_ROM_PATH, "");
                pushRomToWatch();
            } else if(state == 7) {
                this.romPath = sp2.getString(key + "_" + KEY_OTA_PUSH_ROM_PATH, "");
            } else if (state == 3) {
                //下载中，判断downloadmanager里面是否是pause状态，继续开始下载。
                TwsOtaLog.logError("OnLocalVersionNewest is downloadint state mDownloadId=" + this.downloadId);
                // isDownloading false means the task is paused or stopped; registering this object
                // as callback lets onDownloadStateChanged see the rest of the download.
                if (!downloadManager.isDownloading(this.downloadId)) {
                    TwsOtaLog.logError("OnLocalVersionNewest downloading is pause,resumedownload");
                    downloadManager.resume(this.downloadId);
                    downloadManager.setCallback(this, this.downloadId);
                }
            }
            // For state 6 the push has usually entered 6 already, so this only re-persists it.
            switchToState(state);

        } else {
            clearDownload();
            //清空下载信息
            sp2.edit().putLong(key + "_" + KEY_OTA_DOWNLOAD_PROGRESS, 0).apply();
            if (pushRequestId != -1) {
                cancelAndDeletePush(pushRequestId);
                pushRequestId = -1;
            }

            switchToState(12);
        }

        // Stored last, so version text and package size are available once this returns.
        softUpgradeInfo = newSoftUpgradeInfo;
        isCheckRunning = false;
    }

    /**
     * 标记当前下载完成
     * @param mDownloadId
     */
    public synchronized void onRomDownloaded(long mDownloadId) {
        // The path comes from the download manager and is persisted so a later process can push
        // without downloading again. The server MD5 for the chosen package is compared only when
        // non-empty; on mismatch the download is removed, a toast is shown, a new check starts and
        // completion is not signalled.
        romPath = downloadManager.getLocalFilePath(mDownloadId);
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                deviceKey + "_" + KEY_OTA_PUSH_ROM_PATH,
                romPath);
        notifyProgress(100);

        romMd5Full = getPackageMd5();
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                deviceKey + "_" + KEY_OTA_WATCHSIDE_ROM_MD5_BY_FULL_TYPE,
                romMd5Full);
        QRomLog.e("OTAManager","get rom md5 from server: "+ romMd5Full);
        if(romMd5Full!= null && !romMd5Full.equals("")) {
            File packageFile = new File(romPath);
            String md5 = MD5Utils.getMd5ByFile(packageFile);
            QRomLog.e("OTAManager","get rom md5 : "+ md5);
            //下载后文件校验不通过,删除重新下载
            if (!romMd5Full.equals(md5)) {
                clearDownload();//下载后没通过检验，进行删除重下
                showToastByResId(R.string.ota_watch_upgrade_download_failed_filecheck, 1);
                WatchOtaChecker.getInstance().startCheckAsync();
                return;
            }
        }

        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_69");

        try {
            // A second digest is computed with FileUtils and persisted separately; on IOException
            // the previous in-memory value stays.
            watchRomMd5 = FileUtils.getMD5FromFile(romPath);
            SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                    deviceKey + "_" + KEY_OTA_WATCHSIDE_ROM_MD5_BY_THREE_TYPE,
                    watchRomMd5);
        } catch (IOException e) {
            e.printStackTrace();
        }

        downloadId = mDownloadId;

        // Detaches the download callback, then tells the state the package is ready.
        registerDownloadListener(null);
        onDownloadCompleted();
    }

    /**
     * Full reset: removes the download, zeroes progress, cancels and deletes any push, writes
     * state 0 and switches to 0. switchToState(0) does not persist 0, so the explicit write comes
     * first.
     */
    public void resetUpgrade() {
        clearDownload();
        //清空下载信息
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                deviceKey + "_" + KEY_OTA_DOWNLOAD_PROGRESS, 0);

        if (pushRequestId != -1) {
            cancelAndDeletePush(pushRequestId);
            pushRequestId = -1;
        }

        SharedPreferencesUtils.putIntWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                deviceKey + "_" + KEY_OTA_STATE_VALUE,
                0);
        switchToState(0);
    }

    /**
     * 判断是否需要进行版本升级检查
     */
    public void checkWatchVersionIfNeeded() {
        // Example: last check at 1,000,000 ms and now 21,000,000 gives a gap of 20,000,000, not
        // above 21,600,000, so no check; at 23,000,000 the gap is 22,000,000 and onCheckRequested
        // runs. This method reads the timestamp but does not write it.
        if (GlobalObj.g_appContext == null) {
            QRomLog.e("OTAManager", "shouldOrNotDoCheck mContext == null!!!");
            return;
        } else {
            long mProgress = SharedPreferencesUtils.getLong(GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, KEY_LAST_WATCH_CHECK_TIME);
            long currentTime = System.currentTimeMillis();
            TwsOtaLog.logError("lastCheckTime = " + mProgress);
            TwsOtaLog.logError("currentTime = " + currentTime);
            TwsOtaLog.logError("currentTime - lastCheckTime = " + (currentTime - mProgress));
            if ((mProgress <= 0)
                    || (currentTime - mProgress) > CHECK_INTERVAL_MILLIS) {
                TwsOtaLog.logError("first connect or time out, begin check");

                onCheckRequested();
            }
        }
    }

    /**
     * Prefers the patch package when its URL is non-empty and its size positive, else the full
     * package under the same test, else 0. E.g. empty patch URL and full size 3,000,000 give
     * 3,000,000; 0 without an offer.
     */
    public synchronized long getPackageSize() {
        long mSize = 0;
        if(softUpgradeInfo != null) {
            mSize = softUpgradeInfo.getIPatchPackageSize();
            if (softUpgradeInfo.sPatchPackageUrl == null
                    || softUpgradeInfo.sPatchPackageUrl.equals("") || mSize <= 0) {
                mSize = softUpgradeInfo.getIFullPackageSize();
                if(softUpgradeInfo.sFullPackageUrl == null
                        || softUpgradeInfo.sFullPackageUrl.equals("") || mSize <= 0) {
                    mSize = 0;
                }
            }
        }
        return mSize;
    }

    /**
     * Picks the MD5 by the same rule as getPackageSize, patch first then full; null when neither
     * qualifies or no offer exists.
     */
    public synchronized String getPackageMd5() {
        String mSize = null;
        if(softUpgradeInfo != null) {
            mSize = softUpgradeInfo.getSPatchPackageMd5();
            long size = softUpgradeInfo.getIPatchPackageSize();
            if (softUpgradeInfo.sPatchPackageUrl == null
                    || softUpgradeInfo.sPatchPackageUrl.equals("") || size<=0) {
                size = softUpgradeInfo.getIFullPackageSize();
                mSize = softUpgradeInfo.getSFullPackageMd5();
                if(softUpgradeInfo.sFullPackageUrl == null
                        || softUpgradeInfo.sFullPackageUrl.equals("") || size<=0) {
                    mSize = null;
                }
            }
        }
        return mSize;
    }


    /**
     * 返回下载状态^_^
     * @return
     */
    public synchronized int[] getDownloadStatusArray() {
        // Delegates for the current task id; requires initOta.
        return downloadManager.getProgress(downloadId);
    }

    /**
     * Text after the last underscore: "AB_CD_12" gives "12", "AB_" gives ""; no underscore or null
     * also gives "".
     */
    public static String extractSuffix(String type) {
        int index = -1;
        String str = "";
        if (type != null) {
            if (!type.contains("_")) {
                str = "";
            } else {
                index = type.lastIndexOf("_");
                str = type.substring(index + 1, type.length());
                System.out.println("(" + str + ")");
            }
        }

        return str;
    }

    public String getUpgradeInfoText() {
        return softUpgradeInfo == null ? "" : softUpgradeInfo.sUpgradeInfo;
    }

    public String getUpdateDocUrl() {
        return softUpgradeInfo == null ? "" : softUpgradeInfo.sUpdateDocUrl;
    }

    /**
     * Splits the version counted from its end: last six characters, the one before them, and the
     * rest. "12345678" with build "15" gives "1.2.345678.15" for type "GA" and
     * "1.2.345678.15(BETA)" for type "BETA". Versions under 8 characters are returned raw; empty
     * with no info.
     */
    public String getLastConnectedVersionText() {
        String sVersion = "";
        WatchDeviceInfoHelper helper = WatchDeviceInfoHelper.getInstance();
        WatchDeviceInfo watchInfo = helper.getLastConnectedWatchDeviceInfo();

        if (watchInfo != null && watchInfo.m_strTosVer != null) {
            sVersion = watchInfo.m_strTosVer;
            String type = watchInfo.m_strTosBuildType;
            String bn = watchInfo.m_strBuildNo;

            StringBuilder text = new StringBuilder();
            int length = sVersion.length();

            String Z = "";
            String Y = "";
            String X = "";
            if (length >= 8) {
                Z = sVersion.substring(length - 6, length);
                Y = sVersion.substring(length - 7, length - 6);
                X = sVersion.substring(0, length - 7);

                if ("GA".equals(type)) {
                    text.append(X).append(".").append(Y).append(".").append(Z).append(".").append(bn);
                } else {
                    text.append(X).append(".").append(Y).append(".").append(Z).append(".").append(bn).append("(").append(type).append(")");
                }

                sVersion = text.toString();
            }
        }


        return sVersion;
    }

    /**
     * 返回手表版本号
     * @param isCurrent
     * @return
     */
    public synchronized String getWatchVersionText(boolean isCurrent) {
        // isCurrent selects the watch's own version, otherwise the offered one. Without a
        // connection, current falls back to the last-connected text and offered to the cached
        // watchVersionText.
        String sVersion = "";
        Device currentDev = DevMgr.getInstance().connectedDev();

        if (currentDev == null) {
            return isCurrent ? getLastConnectedVersionText() : watchVersionText;
        } else {
            WatchDeviceInfo watchInfo = getWatchDeviceInfo(currentDev);

            if (watchInfo == null) {
                return watchVersionText;
            } else {
                String sn = watchInfo.m_strSn;
                String sVer = null;
                String bn = null;
                if (isCurrent) {
                    sVer = watchInfo.m_strTosVer;
                    bn = watchInfo.m_strBuildNo;
                } else {
                    if (softUpgradeInfo == null) {
                        return "";
                    }
                    sVer = softUpgradeInfo.sVer;
                    bn = softUpgradeInfo.sBuildNo;
                }
                String vendorName = extractSuffix(sn);
                StringBuilder text = new StringBuilder();
                if (sVer != null) {
                    // Only an 8-character version is formatted: first char, second char,
                    // six-character tail, build, e.g. "12345678" and "15" give "1.2.345678.15";
                    // any other length gives an empty string.
                    if (sVer.length() == 8) {
                        text.append(sVer.charAt(0)).append(".").append(sVer.charAt(1)).append(".");
                        String versionDate = sVer.substring(2, 8);
                        // The result is discarded; a non-numeric tail makes parseInt throw
                        // NumberFormatException out of this method.
                        Integer.parseInt(versionDate);
                        text.append(versionDate).append(".").append(bn);

                    }
                }

                if (isCurrent) {
                    sVersion = text.toString();
                } else {
                    // Cached so the offered text stays available after the watch disconnects.
                    watchVersionText = text.toString();
                    sVersion = watchVersionText;
                }
            }
        }

        return sVersion;
    }

    public synchronized String getPackageSizeText() {
        // Example: 2,621,440 bytes gives "2.50MB", 2,048 gives "2.00KB" and 500 gives "500.00
        // bytes".
        float size = getPackageSize();
        if (size >= 1048576.0F) {
            return String.format("%.02fMB",  size / 1048576.0F);
        } else if (size < 1024.0F && size >= 0) {
            return String
                    .format("%.02f bytes", size);
        } else if (size >= 1024.0F
                && size < 1048576.0F) {
            return String
                    .format("%.02fKB", size / 1024.0F);
        }

        return "0M";
    }

    /**
     * 未点击暂停时触发自动下载
     */
    public void autoStartCheck() {
        // Auto-download runs only with no screen attached and when the user has not pressed pause;
        // it starts as a mobile download at priority 1.
        if (handler == null) {
            boolean pauseClicked = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                    SharedPreferencesUtils.CLICK_PAUSE_BUTTONString);
            if (!pauseClicked) {
                startDownloadOrToast(false, true);
            }
        }
    }

    /**
     * 开始升级下载
     */
    public synchronized void startDownloadOrToast(boolean isTest, boolean isMobile) {
        // Needs a connected watch (toast otherwise), its info and a stored offer. A stored record
        // for the model key is cancelled first, passing its lastCheckTime as the task id, then a
        // new task starts.
        Device currentDev = DevMgr.getInstance().connectedDev();
        if (currentDev == null) {
            showToastByResId(R.string.watch_disconnected_toast, 1);
            return;
        }

        WatchDeviceInfo watchInfo = getWatchDeviceInfo(currentDev);
        if (watchInfo != null) {
            String key = getWatchModelKey(watchInfo);

            SoftUpgradeInfo upgradeInfo = softUpgradeInfo;
            if (upgradeInfo != null) {
                UpgradeState upgradeState = OtaPreferences.loadUpgradeInfo(GlobalObj.g_appContext, key);
                if (upgradeState != null) {
                    cancelDownload(upgradeState.lastCheckTime, key);
                }

                startDownloadTask(upgradeInfo, key, isTest, isMobile);
            }

        }
    }

    /**
     * -1 when initOta has not created the download manager; the extra arguments true and 102 are
     * passed unchanged.
     */
    private long startDownload( String url, String path, String fileName, boolean testEnv, int priority, DownloadManager2.DownloadListener listener) {
        return downloadManager == null ? -1 : downloadManager.startDownload(
                url, path, fileName, testEnv,
                true, priority, listener, 102);
    }


    /**
     * Deletes plain files directly inside the public external-storage directory, leaving
     * subdirectories; per-file failures are swallowed.
     */
    private void deleteRomFiles(String dir) {
        File file = Environment.getExternalStoragePublicDirectory(dir);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f != null) {
                        try {
                            if (f.isFile()) {
                                TwsOtaLog.logError("delete " + f.getName());
                                f.delete();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as deleteRomFiles but keeps any file whose name contains expt, which startDownloadTask
     * uses to keep the file it is about to download.
     */
    private void deleteRomFilesExcept( String dir, String expt) {
        File file = Environment.getExternalStoragePublicDirectory(dir);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f != null && !f.getName().contains(expt)) {
                        try {
                            if (f.isFile()) {
                                TwsOtaLog.logError("delete " + f.getName());
                                f.delete();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        TwsOtaLog.logError("deleteAllRomFile is saveFile continue");
                    }
                }
            }
        }
    }

    /**
     * Patch URL when non-empty, otherwise the full URL when non-empty, otherwise null.
     */
    private String getDownloadUrl(SoftUpgradeInfo mSoftUpgradeInfo) {
        String url = null;
        if (mSoftUpgradeInfo != null) {
            if (mSoftUpgradeInfo.sPatchPackageUrl == null
                    || mSoftUpgradeInfo.sPatchPackageUrl.equals("")) {
                if(mSoftUpgradeInfo.sFullPackageUrl != null
                        && !mSoftUpgradeInfo.sFullPackageUrl.equals("")) {
                    url = mSoftUpgradeInfo.sFullPackageUrl;
                }
            } else {
                url = mSoftUpgradeInfo.sPatchPackageUrl;
            }
        }

        return url;
    }
    /**
     * Builds a unique file name from model key, version, build and current time, e.g. key "P1V",
     * version "1", build "2" at 1000 ms gives "TOS_for_Watch_P1V_1_2_1000.zip". Without a URL
     * nothing happens. Older files are removed in the background, the offer is recorded with -1,
     * and the task starts at priority 1 for mobile or 2 otherwise.
     */
    private synchronized void startDownloadTask( SoftUpgradeInfo newSoftUpgradeInfo,  String key, boolean finalTestEnv, final boolean finalIsMobile) {
        SoftUpgradeInfo upgradeInfo = newSoftUpgradeInfo;

        if (upgradeInfo != null) {
            TwsOtaLog.logError("begin download");
            final String path = "tencentOTA/" + key;
            final String fileName = "TOS_for_Watch_" + key + "_" + upgradeInfo.sVer + "_"
                    + upgradeInfo.sBuildNo + "_" + System.currentTimeMillis() + ".zip";
            TwsOtaLog.logError("begin download, file name " + fileName);

            String downloadUrl = getDownloadUrl(upgradeInfo);
            if (downloadUrl != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        deleteRomFilesExcept(path, fileName);
                    }
                }).start();

                OtaPreferences.saveUpgradeInfo(GlobalObj.g_appContext,
                        upgradeInfo, key, -1L, true);

                isMobileDownload = finalIsMobile;
                if (finalIsMobile) {
                    downloadId = startDownload(downloadUrl, path, fileName, finalTestEnv,
                            1, this);

                    OtaStatistics.countAutoDownload();
                } else {
                    downloadId = startDownload(downloadUrl, path, fileName, finalTestEnv,
                            2, this);

                    OtaStatistics.countManualDownload();
                }
            }
        }
    }

    /**
     * Clears the stored record for key, then removes the task from the download manager.
     */
    protected void cancelDownload(long id, String key) {
        OtaPreferences.clearUpgradeExist(GlobalObj.g_appContext, key);
        if (downloadManager != null) {
            downloadManager.removeTask(id);
        }
    }

    /**
     * Uses the connected watch's model key, or null when none is connected, and detaches the
     * callback for the current task.
     */
    protected void clearDownload() {
        Device currentDev = DevMgr.getInstance().connectedDev();
        String key = currentDev != null ? getWatchModelKey(getWatchDeviceInfo(currentDev)) : null;
        cancelDownload(downloadId, key);
        registerDownloadListener(null);
    }

    /**
     * 推送包到手表
     */
    public void pushRomToWatch() {
        // Wi-Fi mode first ensures a Wi-Fi link, and the push then continues from
        // connectWifiForPush's callback; Bluetooth mode needs a connected watch and reports status
        // 5 otherwise.
        if (isWifiPushing) {
            if (!WifiConnectManager.getInstance().isWifiConnect()) {
                //连接wifi
                connectWifiForPush();
            } else {
                pushRomWifi(romPath);
            }
        } else {
            Device currentDev = DevMgr.getInstance().connectedDev();
            if (currentDev == null) {
                dispatchEvent(5);
            } else {
                pushRomBluetooth(romPath);
            }
        }
    }

    public void tellWatchToUpgradeNow() {
        tellWatchToUpgrade();
    }

    /**
     * Values empty after a restart are refilled from preferences, so installing works without
     * repeating download or push. Sends command 7001 with the watch-side path and both MD5s,
     * reports the attempt and returns the request id, or -1 with RESULT_UPGRADE_FAILED when no
     * watch is connected.
     */
    protected long tellWatchToUpgrade() {
        long reqId = -1;
        TwsOtaLog.logError("tellWatchToUpgrade.........");
        Device currentDev = DevMgr.getInstance().connectedDev();
        if (currentDev == null) {
            onProgressEvent(RESULT_UPGRADE_FAILED);
            return reqId;
        }
        SharedPreferences spf = SharedPreferencesUtils.getInstance().getSharedPreferences(
                GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
        if (this.watchRomPath.equals("")) {
            this.watchRomPath = spf.getString(deviceKey + "_" + KEY_OTA_WATCHSIDE_ROM_PATH, "");
        }

        if(watchRomMd5.equals("")) {
            watchRomMd5 = spf.getString(deviceKey + "_" + KEY_OTA_WATCHSIDE_ROM_MD5_BY_THREE_TYPE, "");
        }
        if(romMd5Full.equals("")) {
            romMd5Full = spf.getString(deviceKey + "_" + KEY_OTA_WATCHSIDE_ROM_MD5_BY_FULL_TYPE, "");
        }
        WatchDeviceInfo watchInfo = getWatchDeviceInfo(currentDev);
        WatchUpgradeRequest request = new WatchUpgradeRequest();
        request.setRomPath(this.watchRomPath);
        TwsOtaLog.logError("tellWatchToUpgrade, rom path : " + this.watchRomPath + ", md5 : " + watchRomMd5);
        request.setParam1(watchRomMd5);
        request.setParam2(this.romMd5Full);

        reqId = MsgSender.getInstance().sendCmd(currentDev, 7001, request, null);

        if (softUpgradeInfo != null && watchInfo != null) {
            startCheckRequest( softUpgradeInfo.getSVer(),
                    softUpgradeInfo.getSBuildNo(), watchInfo.m_strTosVer, watchInfo.m_strBuildNo);
        }

        return reqId;
    }

    public synchronized boolean isUpgradeSuspendedState() {
        return isUpgradeSuspended;
    }

    public synchronized void setUpgradeSuspended(boolean isUpgradeSuspended) {
        this.isUpgradeSuspended = isUpgradeSuspended;
    }

    /**
     * Without a watch the machine enters state 22 and -1 is returned. When the local package
     * exists, the screen is told the push started, command 7000 carries the rom base info (its
     * IMEI field replaced by the upload directory), file name and package size as text, and a
     * 3-second timer then calls notifyPushTimeout. A missing file returns -1 with no event.
     */
    public long sendUpgradeRequest(long reqId) {
        long request = -1;
        Device currentDev = DevMgr.getInstance().connectedDev();
        if (currentDev == null) {
            TwsOtaLog.logError("dev is offline!");

            switchToState(22);
            return request;
        }
        if (romPath == null) {

            romPath = SharedPreferencesUtils

                    .getString(

                            GlobalObj.g_appContext,

                            SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,

                            deviceKey + "_" + KEY_OTA_PUSH_ROM_PATH,

                            "");

        }
        File romFile = new File(romPath);

        if (romFile.exists()) {
            notifyPushStart();
            GetWatchInfoRequest r = new GetWatchInfoRequest();
            // The following setters expect buildRomBaseInfo to return an object, which it does
            // only when rom base info is available.
            OTARomBaseInfo info = buildRomBaseInfo();
            info.setSPackName(romFile.getName());
            info.setSIMEI(romUploadDir);
            r.setDmInfo(info);
            r.setPushcmd(getPackageSize() + "");
            // The md5 field gets a fixed literal here, not the package digest.
            r.setMd5("@$%123456789");

            request = MsgSender.getInstance().sendCmd(currentDev, 7000, r, null);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    notifyPushTimeout();
                }
            },3000);
        }
        return request;
    }

    /**
     * null detaches; the task targeted is whatever downloadId holds at call time.
     */
    synchronized void registerDownloadListener( DownloadManager2.DownloadListener listener) {
        if (downloadManager != null) {
            downloadManager.setCallback(listener, downloadId);
        }
    }

    public long getTransferredBytes() {
        return transferredBytes;
    }


    /**
     * 蓝牙推送固件包到手表
     * @param path
     */
    private void pushRomBluetooth(final String path) {

        // Empty path reports status 6; a missing file or a directory resets the upgrade and
        // requests a fresh check.
        TwsOtaLog.logError("romPath is " + path);

        if (path == null || path.equals("")) {
            dispatchEvent(6);
            return;
        }

        File file = new File(path);

        if (!file.exists() || file.isDirectory()) {
            TwsOtaLog.logError("file is not valid");
            resetUpgrade();
            onCheckRequested();
        } else {
            // An existing id is reused so a retried push keeps the id the listener filters on.
            if (pushRequestId < 0) {
                pushRequestId = System.currentTimeMillis();
            }
            switchToState(6);
            final FileTransferManager manager = FileTransferManager.getInstance();
            if (bluetoothTransferListener == null) {
                // Created once; each callback drops events for other transfers by comparing
                // request ids.
                bluetoothTransferListener = new FileTransferListener() {
                    @Override
                    public void onTransferProgress(long requestId, String filePath, long sendedSize) {
                        // Forwarded only when the byte count changed.
                        if (pushRequestId == requestId && transferredBytes != sendedSize) {
                            transferredBytes = sendedSize;
                            onTimeoutReport(sendedSize);
                        }
                    }

                    @Override
                    public void onTransferComplete(long requestId, String filePath) {
                        if (pushRequestId != requestId) {
                            TwsOtaLog.logError("it's NOT my file :  " + filePath);
                            return;
                        }
                        // Clearing the id gives a later push a fresh one; the watch-side path is
                        // stored for the install request before the state is notified through
                        // onRomPathReady.
                        transferredBytes = 0;
                        pushRequestId = -1;
                        TwsOtaLog.logError("pushing complete, file " + filePath);
                        manager.unRegisterTransferListener(bluetoothTransferListener);
                        watchRomPath = filePath;

                        //当前手表上的文件名
                        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                                deviceKey + "_" + KEY_OTA_WATCHSIDE_ROM_PATH,
                                filePath);

                        onRomPathReady(path);
                    }

                    @Override
                    public void onTransferCancel(long requestId, int reason) {
                        if (pushRequestId == requestId) {
                            pushRequestId = -1;
                            TwsOtaLog.logError("pushing cancel, reasion " + reason);
                        }
                    }

                    @Override
                    public void onTransferError(long requestId, String filePath, int error) {
                        {
                            TwsOtaLog.logError("OTA pushing failed, mReqId " + pushRequestId + " requestId " + requestId);
                            if (pushRequestId != requestId) {
                                TwsOtaLog.logError("it's NOT my file error");
                                return;
                            }
                            TwsOtaLog.logError("pushing failed, errorCode " + error);

                            // The transfer error code goes to dispatchEvent, where 11 without a
                            // screen raises the space-full notification.
                            dispatchEvent(error);

                        }
                    }
                };
            }

            // Registered before sendFile so no early callback is missed.
            manager.setFileTransferListener(bluetoothTransferListener);

            final int ret = manager.sendFile(pushRequestId, path, romUploadDir, 1.1f);
            TwsOtaLog.logError("doUploadFileByBluetooth call sendfile , reqId "
                    + pushRequestId + " return " + ret);

        }
    }

    /**
     * wifi推送固件包到手表
     * @param path
     */
    private void pushRomWifi(final String path) {
        // Same checks and id handling as the Bluetooth push, through WifiFileTransManager.
        TwsOtaLog.logError("romPath is " + path);

        if (path == null || path.equals("")) {
            dispatchEvent(6);
            return;
        }

        File file = new File(path);
        if (!file.exists() || file.isDirectory()) {
            TwsOtaLog.logError("file is not valid");
            resetUpgrade();
            onCheckRequested();
        } else {
            if (pushRequestId < 0) {
                pushRequestId = System.currentTimeMillis();
            }
            switchToState(6);
            final WifiFileTransManager manager = WifiFileTransManager.getInstance();
            if (wifiTransferListener == null) {
                wifiTransferListener = new FileTransferListener() {
                    @Override
                    public void onTransferProgress(long requestId, String filePath, long sendedSize) {
                        if (pushRequestId == requestId && transferredBytes != sendedSize) {
                            transferredBytes = sendedSize;
                            onTimeoutReport(sendedSize);
                        }
                    }

                    @Override
                    public void onTransferComplete(long requestId, String filePath) {
                        if (pushRequestId != requestId) {
                            TwsOtaLog.logError("it's NOT my file :  " + filePath);
                            return;
                        }
                        // Besides the Bluetooth steps, completion drops the Wi-Fi link and leaves
                        // Wi-Fi mode, so the next push uses Bluetooth unless connectWifiForPush
                        // runs again.
                        transferredBytes = 0;
                        pushRequestId = -1;
                        TwsOtaLog.logError("pushing complete, file " + filePath);
                        WifiFileTransManager.getInstance().cancelFile(pushRequestId);
                        manager.unRegisterTransferListener(wifiTransferListener);
                        WifiConnectManager.getInstance().cancelWifiConnection();
                        isWifiPushing = false;
                        watchRomPath = filePath;

                        //当前手表上的文件名
                        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                                SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                                deviceKey + "_" + KEY_OTA_WATCHSIDE_ROM_PATH,
                                filePath);

                        onRomPathReady(path);
                    }

                    @Override
                    public void onTransferCancel(long requestId, int reason) {
                        if (pushRequestId == requestId) {
                            // Cancel and error also drop the Wi-Fi link and leave Wi-Fi mode, like
                            // completion.
                            manager.unRegisterTransferListener(wifiTransferListener);
                            WifiConnectManager.getInstance().cancelWifiConnection();
                            isWifiPushing = false;
                            pushRequestId = -1;
                            TwsOtaLog.logError("pushing cancel, reasion " + reason);
                        }
                    }

                    @Override
                    public void onTransferError(long requestId, String filePath, int error) {
                        {
                            TwsOtaLog.logError("OTA pushing failed, mReqId " + pushRequestId + " requestId " + requestId);
                            if (pushRequestId != requestId) {
                                TwsOtaLog.logError("it's NOT my file error");
                                return;
                            }
                            WifiFileTransManager.getInstance().cancelFile(pushRequestId);
                            manager.unRegisterTransferListener(wifiTransferListener);
                            WifiConnectManager.getInstance().cancelWifiConnection();
                            isWifiPushing = false;

                            TwsOtaLog.logError("pushing failed, errorCode " + error);
                            dispatchEvent(error);
                        }
                    }
                };
            }

            manager.setFileTransferListener(wifiTransferListener);

            final int ret = manager.sendFile(pushRequestId, path, romUploadDir);
            TwsOtaLog.logError("doUploadFileByWifi call sendfile , reqId "
                    + pushRequestId + " return " + ret);

        }
    }

    /**
     * Acts only when Wi-Fi is down; the push resumes from the connection callback.
     */
    public void retryWifiPush() {
        if (!WifiConnectManager.getInstance().isWifiConnect()) {
            //连接wifi
            connectWifiForPush();
        }
    }

    /**
     * Messages 27, 28 and 29 tell the screen connecting, connected and failed. Callback state 0 is
     * success: Wi-Fi mode is set before pushRomToWatch so it takes the Wi-Fi path; any other state
     * leaves Wi-Fi mode and enters state 7.
     */
    private void connectWifiForPush() {
        if (handler != null) {
            handler.sendEmptyMessage(27);
        }
        WifiConnectManager.getInstance().buildWifiConnection(new WifiConnectListener() {
            @Override
            public void onConnectCallback(int state) {
                if (state == 0) {
                    isWifiPushing = true;
                    pushRomToWatch();
                    if (handler != null) {
                        handler.sendEmptyMessage(28);
                    }
                } else {
                    isWifiPushing = false;
                    switchToState(7);
                    if (handler != null) {
                        handler.sendEmptyMessage(29);
                    }
                }
            }
        });
    }

    /**
     * Delegates to the Bluetooth transfer manager's cancel-and-delete for the given id.
     */
    public void cancelAndDeletePush(long requestId) {
        final FileTransferManager manager = FileTransferManager.getInstance();
        manager.cancelAndDelete(requestId);
    }

    //手动取消
    public void cancelPush() {
        // Cancels only through the Bluetooth transfer manager and clears the id; Wi-Fi mode and
        // link are untouched.
        final FileTransferManager manager = FileTransferManager.getInstance();

        if (pushRequestId != -1) {
            QRomLog.w("OTAActivity", "取消蓝牙传输" + pushRequestId);
            manager.cancel(pushRequestId);
            pushRequestId = -1;
        }
    }

    /**
     * Maps the watch's answer to command 7001: OK enters the install flow via onWatchReconnect;
     * low battery posts message 36 and enters state 21; a failed file check or missing file posts
     * message 10 and returns to state 7; any other code reaches the state through onProgressEvent.
     */
    public void onUpgradeResponse(int result, Device dev) {
        if (result == E_OTA_RSP_CODE.STATE_OK.value()) {
            TwsOtaLog.logError("watch begin upgrade!");
            onWatchReconnect(dev);
        } else if (result == E_OTA_RSP_CODE.STATE_BATERRY_LOWER_THAN_60_PERS.value()) {
            TwsOtaLog.logError("power is lower than 60%!");

            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 36;
                msg.arg1 = result;
                handler.sendMessage(msg);
            }

            switchToState(21);
        } else if (result == E_OTA_RSP_CODE.RET_FAILED_FILECHECK.value()) {
            TwsOtaLog.logError("File MD5 check fail");
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 10;
                msg.arg1 = result;
                handler.sendMessage(msg);
            }
            switchToState(7);
        } else if (result == E_OTA_RSP_CODE.RET_FILE_NOT_EXIST.value()){
            TwsOtaLog.logError("file not exist");
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 10;
                msg.arg1 = result;
                handler.sendMessage(msg);
            }
            //文件不存在
            switchToState(7);
        } else {
            TwsOtaLog.logError("watch can not begin upgrade!");
            onProgressEvent(result);
        }
    }

    /**
     * e.g. 3600 seconds schedules OTAUpgradeService one hour from now. An RTC alarm does not wake
     * the device. The same request code and intent are used each time, so a new call replaces the
     * pending alarm and cancelUpgradeAlarm matches it.
     */
    void scheduleUpgradeAlarm(Context context, int upgradeDelaySeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, upgradeDelaySeconds);
        long upgradeTime = calendar.getTimeInMillis();

        PendingIntent pi = PendingIntent.getService(context, 0,
                new Intent(context, OTAUpgradeService.class), 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, upgradeTime, pi);
    }

    void cancelUpgradeAlarm(Context context) {

        PendingIntent pi = PendingIntent.getService(context, 0,
                new Intent(context, OTAUpgradeService.class), 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * Status 0 records and persists the task id; 3 detaches, counts auto or manual success, enters
     * state 3 unless an UpgradeCheckState is current, then verifies via onRomDownloaded; 4 and 5
     * report failure; 2 reports progress.
     */
    @Override
    public synchronized void onDownloadStateChanged(QRomDownloadData task) {
        downloadStatus = task.getStatus();
        if (downloadStatus == 0) {
            {
                TwsOtaLog.logError("TASK_STATUS_CREATED");
            }
            onDownloadCreated();
            downloadId = task.getId();
            SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                    deviceKey + "_ota_download_id", downloadId);
        } else if (downloadStatus == 3) {
            {
                TwsOtaLog.logError("TASK_STATUS_COMPLETED");
            }
            registerDownloadListener(null);

            if (isMobileDownload) {
                OtaStatistics.countAutoDownloadSucceed();
            } else {
                OtaStatistics.countManualDownloadSucceed();
            }
            // An UpgradeCheckState keeps its place instead of switching to state 3.
            if (currentState == null || !(currentState instanceof UpgradeCheckState)) {
                switchToState(3);
            }
            onRomDownloaded(downloadId);
        } else if (downloadStatus == 4
                || downloadStatus == 5) {
            {
                TwsOtaLog.logError("TASK_STATUS_FAILED");
            }

            onDownloadFailed();
        } else if (downloadStatus == 2) {
            // Saved and shown only with a screen attached. E.g. 30 of 120 bytes gives 100 * 30 /
            // 120 = 25; an unknown total of 0 gives 0. Multiplying before dividing keeps integer
            // precision.
            if (handler != null) {
                long mDownloadedSize = task.getDownloadedSize();
                long mTotalSize = task.getTotalSize();
                long progress = mTotalSize > 0 ? 100 * mDownloadedSize / mTotalSize : 0;

                SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext,
                        SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                        deviceKey + "_" + KEY_OTA_DOWNLOAD_PROGRESS,
                        progress);
                notifyProgress(progress);
            }
        }
    }

    public int getDownloadStatusCode() {
        return downloadStatus;
    }

    /**
     * Applies the network rule to the current task id.
     */
    public void setDownloadPriority(int priority) {
        downloadManager.setNetworkRule(downloadId, priority);
    }

    public synchronized void resumeDownload() {
        if (downloadManager != null) {
            // The callback is registered before resuming so the first state change after resume is
            // delivered here.
            downloadManager.setCallback(this, downloadId);
            downloadManager.resume(downloadId);
        }
    }

    public void pauseDownload() {
        if (downloadManager != null) {
            downloadManager.pause(downloadId);
        }
    }

    /**
     * Logs the app's version name and code at init; returns quietly if the package lookup fails.
     */
    private void logVersionInfo() {
        if (GlobalObj.g_appContext != null) {
            PackageManager packageManager = GlobalObj.g_appContext.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(GlobalObj.g_appContext.getPackageName(), 0);
                if (packageInfo == null) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return;
            }
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            TwsOtaLog.logError("DeviceManagerAgent version - " + versionName);
            TwsOtaLog.logError("DeviceManagerAgent version Code - " + versionCode);
        }
    }

    /**
     * Requires a connected watch and shows a disconnect toast otherwise.
     */
    public void openStorageManager() {

        if (GlobalObj.g_appContext == null) {
            return;
        }

        Device currentDev = DevMgr.getInstance().connectedDev();

        if (currentDev != null) {
            startStorageManagerActivity();
        } else {
            showToastByResId(R.string.watch_disconnected_toast, 1);
        }
    }

    private void startStorageManagerActivity() {
        Intent i = new Intent();
        // Implicit intent by custom action; NEW_TASK is needed from the application context and
        // EXCLUDE_FROM_RECENTS keeps the screen out of the recents list.
        i.setAction("dm.intent.action.STORAGE_MANAGER");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        GlobalObj.g_appContext.startActivity(i);

    }

    /**
     * Posted to uiHandler; the system-alert window type lets the dialog appear from the
     * application context without an activity. The positive button sends the install command, the
     * negative one only dismisses.
     */
    public void showInstallDialog() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {


                AlertDialog dialog = new AlertDialog.Builder(GlobalObj.g_appContext)
                        .setMessage(R.string.ota_watch_upgrade_download_complete)
                        .setPositiveButton(R.string.ota_watch_upgrade_immedia_install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                tellWatchToUpgradeNow();
                            }
                        })
                        .setNegativeButton(R.string.ota_watch_upgrade_not_upgrade, null)
                        .create();
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            }
        });
    }

    public void notifyDownloadComplete() {
        // Auto-cancelling notification through the shared id, replacing any earlier OTA
        // notification.
        showNotification(R.string.ota_watch_upgrade_download_complete_notice, true);
    }

    /**
     * Same as isNetworkConnected but uses the given context, so the receiver can check even when
     * the global context is not set.
     */
    public boolean isNetworkConnectedFor(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return info == null ? false : info.isConnected();
    }
}
