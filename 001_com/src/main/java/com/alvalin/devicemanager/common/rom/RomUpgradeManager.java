/*
 * Runs the check-and-download cycle for ROM upgrades of a paired device, as one shared instance.
 * Checks go out through UpgradeManager, and their results come back to onMessage from
 * UpgradeController. Each result is validated and compared with the version, build number, MD5 and
 * download id kept in one SharedPreferences file, then posted as a message to messageHandler.
 * handleMessage hands each outcome to the single pending UpgradeListener or to the optional
 * uiHandler. Download state from RomDownloader arrives in onDownloadStateChanged and ends in an
 * MD5 check, then pushRom or a retry dialog. init supplies the Context that every preference
 * access and the downloader use, so it has to run first.
 */
package com.alvalin.devicemanager.common.rom;

import TRom.CommAppUpgradeRsp;
import TRom.PolicyParam;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alvalin.devicemanager.common.ota.DownloadManager2.DownloadListener;
import com.alvalin.devicemanager.common.ota.RomDownloader;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ring.RingMasterHelper;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.SystemPropertiesUtils;
import com.tencent.tws.util.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.wup.base.utils.MD5;

/**
 * Plays three roles: Handler.Callback for its own messageHandler,
 * UpgradeController.MessageListener for check results, and DownloadListener for RomDownloader
 * state; all three read and write the same fields and preference file.
 */
public class RomUpgradeManager implements Handler.Callback, UpgradeController.MessageListener, DownloadListener {
    private static String TAG = "OTAUpgradeManager";
    /**
     * Built on the first getInstance call and kept from then on; nothing in this class sets it
     * back to null.
     */
    private static RomUpgradeManager instance = null;

    /**
     * Used only by the fallback tests in isMtkHardwareName and isRedmiCompatModel, which run when
     * no phone type was stored from the server policy.
     */
    private static final String MTK_HARDWARE_PREFIX = "MT";
    private static final String REDMI_PRODUCT_PREFIX = "HM";
    private static final String PRODUCT_PROPERTY_KEY = "ro.build.product";
    private static final String REDMI_MODEL = "REDMI";
    /**
     * Version that last raised the red dot and dialog; saveUpdateState compares each new version
     * with it, and resetUpdateState writes -1 back.
     */
    private static final String KEY_LAST_RED_POINT_VERSION = "KEY_LAST_RED_POINT_VERSION";
    /**
     * What codes for messages posted to messageHandler; every send helper below puts the caller's
     * cmd in arg1 and uses arg2 for an error code, a download id or STATE_ZERO.
     */
    private static final int MSG_VERSION_CHECK_ERROR = 1000;
    private static final int MSG_DOWNLOADING = 1001;
    private static final int MSG_DOWNLOAD_START_FAILED = 1002;
    private static final int MSG_NULL_VERSION = 1003;
    private static final int MSG_NEW_VERSION_FOUND = 1004;
    private static final int MSG_NEW_VERSION_DOWNLOADED = 1005;
    private static final int MSG_DOWNLOAD_COMPLETE = 1006;
    private static final int MSG_DOWNLOAD_ID_CHANGED = 1007;
    private static final int MSG_DOWNLOAD_PROGRESS = 1008;

    /**
     * Sent as arg2 with MSG_VERSION_CHECK_ERROR when a response is null or lacks a usable url,
     * package size, build number or version.
     */
    private static final int ERROR_INVALID_RESP = -2;


    /**
     * Needed by the retry dialog and by the non-forced paths of handleNewVersionFound and
     * handleNewVersionDownloaded; while it is null those paths only log.
     */
    private Activity activity;
    private Context context;
    /**
     * Listener for the check in progress; the success and failure handlers call it once and then
     * clear it, and while it is null a result is turned into download or install steps instead.
     */
    private UpgradeListener checkCallback;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the instance, so
     * handleMessage runs on the thread of the first getInstance call.
     */
    private Handler messageHandler = new Handler(this);
    /**
     * Set from the return value of checkUpgrade and cleared when any result or failure arrives;
     * while it is true checkRunappVersion ignores new requests, but getUpdateInfo does not look at
     * it.
     */
    private boolean sendingRunappRequest = false;
    private RomDownloader downloader;
    /**
     * Receives bare what codes 201, 205, 206 and 210; only 205 carries data. Some paths check it
     * for null, but pushRom and onDownloadStateChanged use it directly, so setUiHandler has to be
     * called before they run.
     */
    private Handler uiHandler;
    private BluetoothDevice bluetoothDevice;
    /**
     * Cached by getSpName; resetSpName clears it so the next preference access asks
     * SettingSpFactory again.
     */
    private String spName;

    public static final String UPGRADE_STATE_ACTION = "ACTION_UPGRADE_STATE_CHANGE";

    public static final int TYPE_NONE = 0;
    /**
     * Keys for the preference file; the upgrade version, build number, url, type, change log,
     * release time and download id keys also name values in message Bundles.
     */
    public static final String KEY_UPGRADE_TYPE = "rom_upgrade_type";
    public static final String KEY_CHANGE_LOG = "rom_upgrade_change_log";
    public static final String KEY_RELEASE_TIME = "rom_upgrade_releas_time";
    public static final String KEY_UPGRADE_URL = "rom_upgrade_url";
    public static final String KEY_UPGRADE_VERSION = "rom_upgrade_version";
    public static final String KEY_BUILD_NO = "rom_upgrade_build_no";
    public static final String KEY_MD5 = "rom_upgrade_md5";
    public static final String KEY_DOWNLOAD_ID = "rom_upgrade_download_id";
    public static final String KEY_IS_NEED = "rom_upgrade_is_need";
    public static final String KEY_IS_FORCE_UPGRADE = "rom_upgrade_is_force_upgrade";
    public static final String KEY_LAST_CHECK_TIME = "rom_last_check_time";
    public static final String KEY_HAS_UPDATE = "rom_has_update";
    public static final String KEY_SHOULD_SHOW_RED_DOT = "rom_should_show_red_dot";
    public static final String KEY_SHOULD_SHOW_DIALOG = "rom_should_show_dialog";
    public static final String KEY_SHOW_DIALOG_FIRST = "rom_should_show_dialog_is_first";
    public static final String KEY_MOBILE_TYPE = "rom_mobile_type";
    public static final String KEY_MOBILE_HARDWARE_TYPE = "rom_mobile_hardware_type";
    public static final String KEY_FORCED_UPGRADE = "pref_rom_forced_upgrade";

    /**
     * 1000*60*60*3 is 10,800,000 ms, which is three hours and fits in an int before the long
     * suffix takes effect.
     */
    private static final long CHECK_INTERVAL_MS = 1000*60*60*3L;
    /**
     * UNSET_VALUE is the default when a stored phone or platform type was never written;
     * STATE_ZERO fills the unused arg2 of outgoing messages, and STATE_ONE is compared with the
     * stored platform type in checkMtk.
     */
    private static final int UNSET_VALUE = -1;
    private static final int STATE_ONE = 1;
    private static final int STATE_ZERO = 0;
    private static final int STATE_TRUE = 1;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private RomUpgradeManager() {

    }

    public void setUiHandler(Handler handler) {
        uiHandler = handler;
    }

    /**
     * The first call constructs the instance and with it messageHandler, on the calling thread's
     * Looper.
     */
    public static RomUpgradeManager getInstance() {
        if (null == instance) {
            instance = new RomUpgradeManager();
        }
        return instance;
    }

    /**
     * Registers for check results before storing the Context; results only reach onMessage once
     * this has run.
     */
    public void init(Context context_) {
        UpgradeController.getInstance().addListener(this);
        context = context_;
    }

    public void resetSpName(){spName = null;}

    public void setActivity(Activity ac) {
        activity = ac;
    }

    /**
     * Drops the callback but leaves sendingRunappRequest alone, so a result that still arrives
     * takes the no-callback path and may start a download.
     */
    public void clearCheckCallback() {
        checkCallback = null;
    }

    /**
     * Only one request is accepted while sendingRunappRequest is true. forceUpgrade is saved to
     * preferences rather than passed along; handleNewVersionFound, handleNewVersionDownloaded and
     * handleDownloadComplete read it later to choose between pushing the ROM and going through the
     * UI.
     */
    public void checkRunappVersion(boolean forceUpgrade, UpgradeListener callback) {
        QRomLog.d(TAG, "checkRunappVersion\uff1a" + forceUpgrade + "," + callback);
        if (sendingRunappRequest) {
            QRomLog.d(TAG, "checkRunappVersion mIsSendRunappReq:" + sendingRunappRequest);
            return;
        }
        checkCallback = callback;
        SharedPreferencesUtils.putBooleanWithApply(context, getSpName(), KEY_IS_FORCE_UPGRADE, forceUpgrade);
        // If checkUpgrade returns false the flag stays false, so the next call is not blocked even
        // though checkCallback is still set.
        sendingRunappRequest = UpgradeManager.getInstance().checkUpgrade();
    }

    /**
     * Like checkRunappVersion without the in-flight guard and without writing the force flag, so
     * it replaces any pending callback and keeps the KEY_IS_FORCE_UPGRADE value from the last
     * forced or unforced request.
     */
    public void getUpdateInfo(UpgradeListener callback) {
        QRomLog.d(TAG, "getUpdateInfo\uff1a" + callback);
        checkCallback = callback;
        sendingRunappRequest = UpgradeManager.getInstance().checkUpgrade();
    }

    public void checkRomUpdateIfNeeded(UpgradeListener callback) {
        QRomLog.d(TAG, "shouldCheckRomUpdate\uff1a" + callback);
        long lastCheckTime = SharedPreferencesUtils.getLong(context,getSpName(),KEY_LAST_CHECK_TIME,0L);
        long now = System.currentTimeMillis();
        // Checks when no time was stored, when the clock is behind the stored time, or when more
        // than CHECK_INTERVAL_MS has passed. Example: stored 1,000,000 and now 10,900,000 gives
        // 9,900,000, which is under 10,800,000, so no check is made.
        if(lastCheckTime == 0 || now < lastCheckTime || now-lastCheckTime > CHECK_INTERVAL_MS){
            checkRomUpdate(callback);
        }
    }

    /**
     * The time is saved before the request, so a check that fails still counts toward the
     * interval. The callback goes straight to UpgradeManager.checkRomUpgrade and does not become
     * checkCallback.
     */
    public void checkRomUpdate(UpgradeListener callback) {
        QRomLog.d(TAG, "checkRomUpdate\uff1a" + callback);
        SharedPreferencesUtils.putLongWithApply(context, getSpName(), KEY_LAST_CHECK_TIME, System.currentTimeMillis());
        UpgradeManager.getInstance().checkRomUpgrade(callback);
    }

    /**
     * Results are split by payload type: CommAppUpgradeRsp and RomInfo go to separate handlers
     * that apply the same rules, and any other payload is dropped.
     */
    @Override
    public void onMessage(int what, Object msg, int ret) {
        switch (what) {
            // check result received
            case 53:
                if (msg instanceof CommAppUpgradeRsp) {
                    CommAppUpgradeRsp rsp = (CommAppUpgradeRsp) msg;
                    handleRunappCheckSucc(rsp);
                } else if(msg instanceof RomInfo){
                    RomInfo rsp = (RomInfo) msg;
                    handleWatchCheckSucc(rsp);
                }
                break;
            // check failed, msg carries the return code
            case 54:
                QRomLog.d(TAG, "onHandlerCallback run rom fail ret = " + msg + " errorcode = " + ret);
                // The failure code travels in msg; ret is only logged.
                handleRunappCheckFail((Integer) msg);
                break;
            default:
                break;
        }
    }

    /**
     * With a pending callback the response is wrapped in a new RomInfo and handed over, and no
     * download decision is made. Without one, the response is validated and compared with the
     * stored state to report a running download, install the file already fetched, or fetch again.
     */
    private void handleWatchCheckSucc(RomInfo rsp){
        QRomLog.d(TAG, "handleWatchCheckSucc");
        if (null != checkCallback) {
            checkCallback.onHasNewVersion(new RomInfo(rsp));
            checkCallback = null;
            sendingRunappRequest = false;
        } else {
            SharedPreferences sp = SharedPreferencesUtils.getInstance().getSharedPreferences(context,
                    getSpName());
            QRomLog.d(TAG, "handleRunappCheckSucc mCheckUpgradeCallback =null");
            sendingRunappRequest = false;
            if (rsp == null) {
                QRomLog.d(TAG, "onHandlerCallback Get runapp upgrage resp from server, invalid resp");
                sendCheckErrorMsg(105, ERROR_INVALID_RESP);
            } else {
                // Written before validation, so it stays true even when the checks below reject
                // the response.
                sp.edit().putBoolean(KEY_IS_NEED, true).apply();
                String url = rsp.getUrl();
                long packageSize = rsp.getSize();
                long newVersion = rsp.getVersion();
                long newBuildNo = rsp.getBuildNo();
                byte type = rsp.getUpgradeType();
                String md5 = rsp.getMd5();
                // The release time is taken from the local clock when the result is handled;
                // handleRunappCheckSucc reads it from the response instead.
                long releaseTime = System.currentTimeMillis();
                String changeLog = rsp.getText();
                // The first failing check wins: empty url or zero size, then zero build number,
                // then zero version. Each sends ERROR_INVALID_RESP with cmd 105, and nothing is
                // stored.
                if (url == null || url.equals("") || packageSize == 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid url or package size");
                    sendCheckErrorMsg(105, ERROR_INVALID_RESP);
                } else if (newBuildNo == 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid build No");
                    sendCheckErrorMsg(105, ERROR_INVALID_RESP);
                } else if (newVersion == 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid Version No");
                    sendCheckErrorMsg(105, ERROR_INVALID_RESP);
                } else {
                    QRomLog.d(TAG, "onHandlerCallback Get rom version from server = " + newVersion);
                    QRomLog.d(TAG, "onHandlerCallback Get rom version url from server = " + url);
                    QRomLog.d(TAG, "onHandlerCallback Get rom version size from server = "
                            + packageSize);

                    // releaseTime is already in milliseconds here
                    long millis = releaseTime;
                    Date releaseDate = new Date(millis);
                    String releaseDateStr = null;
                    // The date pattern comes from a string resource, so the stored and displayed
                    // release time follows that resource.
                    SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string
                            .run_app_upgrade_release_time));
                    releaseDateStr = sdf.format(releaseDate);

                    QRomLog.d(TAG, "onHandlerCallback Get rom version release time from server = " + releaseDateStr);

                    RomDownloader downloader = getDownloader();

                    // -1 marks values never stored; resetUpdateState and clearUpdateState also
                    // write -1 for version and build number. Because zero is rejected above, a
                    // stored -1 cannot match a valid server value.
                    long oldVersion = sp.getLong(KEY_UPGRADE_VERSION, -1);
                    long oldBuildNo = sp.getLong(KEY_BUILD_NO, -1);
                    long downloadId = sp.getLong(KEY_DOWNLOAD_ID, -1);

                    QRomLog.d(TAG, "onHandlerCallback run app pref downloadId:" + downloadId);

                    boolean needDownload = false;
                    boolean needInstall = false;
                    // Applies rule 0 to the task saved from the previous download, the same rule
                    // value that new downloads get in beginDownloadNewVersion.
                    downloader.setNetworkRule(downloadId, 0);

                    // Same version and build as stored means a task may already exist. A running
                    // task is reported as downloading and the method stops. A file of the expected
                    // size with matching MD5 goes to install. Anything else is fetched again.
                    // Example: stored 3/120 and server 3/121 differ in build number, so a new
                    // download is needed.
                    if (newVersion == oldVersion && oldBuildNo == newBuildNo) {
                        if (downloader.isDownloading(downloadId)) {
                            QRomLog.d(TAG, "onHandlerCallback rom new version is downloading");
                            sendDownloadingMsg(105);
                            return;
                        } else if (downloader.isFileReady(downloadId, packageSize)
                                && MD5.getFileMD5(new File(downloader.getLocalFilePath(downloadId))).equals
                                (md5)) {
                            QRomLog.d(TAG, "onHandlerCallback run app local is ok, need install");
                            needInstall = true;
                        } else {
                            QRomLog.d(TAG, "onHandlerCallback rom file is invalid, re-download");
                            needDownload = true;
                        }
                    } else {
                        QRomLog.d(TAG, "onHandlerCallback rom new version, mast download");
                        needDownload = true;
                    }

                    // handleDownloadComplete later reads the MD5 saved here, and the retry dialog
                    // reads version, build number and url. KEY_DOWNLOAD_ID changes only when the
                    // downloader reports status 0 for the new task.
                    if (needDownload == true) {
                        sp.edit()
                                .putLong(KEY_UPGRADE_VERSION, newVersion)
                                .putLong(KEY_BUILD_NO, newBuildNo)
                                .putString(KEY_MD5, md5)
                                .putString(KEY_UPGRADE_URL, url)
                                .putInt(KEY_UPGRADE_TYPE, type)
                                .putString(KEY_CHANGE_LOG, changeLog)
                                .putString(KEY_RELEASE_TIME, releaseDateStr)
                                .apply();
                        // Removes the task of the old stored id, which is -1 when no download was
                        // ever recorded.
                        downloader.removeTask(downloadId);
                        sendNewVersionFoundMsg(105, newVersion, newBuildNo, type, url, changeLog,
                                releaseDateStr);
                    } else if (needInstall == true) {
                        sendDownloadedMsg(105, downloadId, changeLog);
                    }
                }
            }
        }
    }

    /**
     * Same rules as handleWatchCheckSucc, applied to a CommAppUpgradeRsp. It also stores the phone
     * model and platform types from the policy parameters, both when handing off to a callback and
     * when saving a new download; isCompatMode later reads those stored types.
     */
    private void handleRunappCheckSucc(CommAppUpgradeRsp rsp) {
        QRomLog.d(TAG, "handleRunappCheckSucc");
        SharedPreferences sp = SharedPreferencesUtils.getInstance().getSharedPreferences(context,
                getSpName());
        if (null != checkCallback) {
            long mobileType = getAdapterModelType(rsp);
            long hardwareType = getPlatformType(rsp);
            sp.edit().putLong(KEY_MOBILE_TYPE, mobileType).putLong(KEY_MOBILE_HARDWARE_TYPE, hardwareType).apply();
            checkCallback.onHasNewVersion(new RomInfo(rsp));
            checkCallback = null;
            sendingRunappRequest = false;
        } else {
            QRomLog.d(TAG, "handleRunappCheckSucc mCheckUpgradeCallback =null");
            sendingRunappRequest = false;
            if (rsp == null) {
                QRomLog.d(TAG, "onHandlerCallback Get runapp upgrage resp from server, invalid resp");
                sendCheckErrorMsg(105, ERROR_INVALID_RESP);
            } else {
                sp.edit().putBoolean(KEY_IS_NEED, true).apply();
                String url = rsp.getSPackageURL();
                long packageSize = rsp.getIPackageSize();
                long newVersion = rsp.getIVersion();
                long newBuildNo = rsp.getIBn();
                byte type = rsp.getCUpgradeType();
                long mobileType = getAdapterModelType(rsp);
                long hardwareType = getPlatformType(rsp);
                String md5 = rsp.getSPackageMd5();
                long releaseTime = rsp.getIReleaseTime();
                String changeLog = rsp.getSText();
                if (url == null || url.equals("") || packageSize == 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid url or package size");
                    sendCheckErrorMsg(105, ERROR_INVALID_RESP);
                } else if (newBuildNo == 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid build No");
                    sendCheckErrorMsg(105, ERROR_INVALID_RESP);
                } else if (newVersion == 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid Version No");
                    sendCheckErrorMsg(105, ERROR_INVALID_RESP);
                } else {
                    QRomLog.d(TAG, "onHandlerCallback Get rom version from server = " + newVersion);
                    QRomLog.d(TAG, "onHandlerCallback Get rom version url from server = " + url);
                    QRomLog.d(TAG, "onHandlerCallback Get rom version size from server = "
                            + packageSize);

                    // The response carries seconds, so it is scaled to milliseconds: 1,000 s
                    // becomes 1,000,000 ms. Both values are long, so the product is computed in
                    // long arithmetic.
                    long millis = releaseTime * 1000;
                    Date releaseDate = new Date(millis);
                    String releaseDateStr = null;
                    SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string
                            .run_app_upgrade_release_time));
                    releaseDateStr = sdf.format(releaseDate);

                    QRomLog.d(TAG, "onHandlerCallback Get rom version release time from server = " + releaseDateStr);

                    RomDownloader downloader = getDownloader();

                    long oldVersion = sp.getLong(KEY_UPGRADE_VERSION, -1);
                    long oldBuildNo = sp.getLong(KEY_BUILD_NO, -1);
                    long downloadId = sp.getLong(KEY_DOWNLOAD_ID, -1);

                    QRomLog.d(TAG, "onHandlerCallback run app pref downloadId:" + downloadId);

                    boolean needDownload = false;
                    boolean needInstall = false;
                    downloader.setNetworkRule(downloadId, 0);

                    if (newVersion == oldVersion && oldBuildNo == newBuildNo) {
                        if (downloader.isDownloading(downloadId)) {
                            QRomLog.d(TAG, "onHandlerCallback rom new version is downloading");
                            sendDownloadingMsg(105);
                            return;
                        } else if (downloader.isFileReady(downloadId, packageSize)
                                && MD5.getFileMD5(new File(downloader.getLocalFilePath(downloadId))).equals
                                (md5)) {
                            QRomLog.d(TAG, "onHandlerCallback run app local is ok, need install");
                            needInstall = true;
                        } else {
                            QRomLog.d(TAG, "onHandlerCallback rom file is invalid, re-download");
                            needDownload = true;
                        }
                    } else {
                        QRomLog.d(TAG, "onHandlerCallback rom new version, mast download");
                        needDownload = true;
                    }

                    if (needDownload == true) {
                        sp.edit()
                                .putLong(KEY_UPGRADE_VERSION, newVersion)
                                .putLong(KEY_BUILD_NO, newBuildNo)
                                .putString(KEY_MD5, md5)
                                .putString(KEY_UPGRADE_URL, url)
                                .putInt(KEY_UPGRADE_TYPE, type)
                                .putString(KEY_CHANGE_LOG, changeLog)
                                .putString(KEY_RELEASE_TIME, releaseDateStr)
                                .putLong(KEY_MOBILE_TYPE, mobileType)
                                .putLong(KEY_MOBILE_HARDWARE_TYPE, hardwareType)
                                .apply();
                        downloader.removeTask(downloadId);
                        sendNewVersionFoundMsg(105, newVersion, newBuildNo, type, url, changeLog,
                                releaseDateStr);
                    } else if (needInstall == true) {
                        sendDownloadedMsg(105, downloadId, changeLog);
                    }
                }
            }
        }
    }

    /**
     * Returns -1 when the response has no policy parameters; -1 equals UNSET_VALUE, so
     * isRedmiCompatModel then falls back to Build.MODEL and the product property.
     */
    private long getAdapterModelType(CommAppUpgradeRsp rsp) {
        PolicyParam stPolicyParam = rsp.getStPolicyParam();
        QRomLog.d(TAG, "onHandlerCallback stPolicyParam =" + stPolicyParam);
        return stPolicyParam != null ? stPolicyParam.AdapterModelType : -1;
    }

    /**
     * Same -1 convention; checkMtk treats -1 and 1 alike by testing the hardware name, and treats
     * any other value as MTK.
     */
    private long getPlatformType(CommAppUpgradeRsp rsp) {
        PolicyParam stPolicyParam = rsp.getStPolicyParam();
        QRomLog.d(TAG, "onHandlerCallback stPolicyParam =" + stPolicyParam);
        return stPolicyParam != null ? stPolicyParam.PlatformType : -1;
    }

    /**
     * Packs the result under the same keys used in preferences, but handleNewVersionFound reads
     * back only version, build number and url.
     */
    private void sendNewVersionFoundMsg(int cmd, long version, long buildNo, byte
            upgradeType, String url, String changeLog, String releaseTime) {
        QRomLog.d(TAG, "onNewVersionFound");
        Message message = messageHandler.obtainMessage(MSG_NEW_VERSION_FOUND, cmd, STATE_ZERO);
        Bundle data = new Bundle();
        data.putLong(KEY_UPGRADE_VERSION, version);
        data.putLong(KEY_BUILD_NO, buildNo);
        data.putByte(KEY_UPGRADE_TYPE, upgradeType);
        data.putString(KEY_UPGRADE_URL, url);
        data.putString(KEY_CHANGE_LOG, changeLog);
        data.putString(KEY_RELEASE_TIME, releaseTime);
        message.setData(data);
        messageHandler.sendMessage(message);
    }

    /**
     * handleNewVersionDownloaded decides only on the stored force flag, not on the values in this
     * Bundle.
     */
    private void sendDownloadedMsg(int cmd, long downloadId, String changeLog) {
        QRomLog.d(TAG, "onNewVersionDownloaded");
        Message message = messageHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOADED, cmd,
                STATE_ZERO);
        Bundle data = new Bundle();
        data.putLong(KEY_DOWNLOAD_ID, downloadId);
        data.putString(KEY_CHANGE_LOG, changeLog);
        message.setData(data);
        messageHandler.sendMessage(message);
    }

    private void sendDownloadingMsg(int cmd) {
        QRomLog.d(TAG, "onNewVersionDownloading");
        Message message = messageHandler.obtainMessage(MSG_DOWNLOADING, cmd, STATE_ZERO);
        messageHandler.sendMessage(message);
    }

    /**
     * Built on first use and bound to the Context from init; every later call shares this one
     * downloader.
     */
    private RomDownloader getDownloader() {
        if (null == downloader) {
            downloader = new RomDownloader();
            downloader.setContext(context);
        }
        return downloader;
    }

    /**
     * With a callback, the code goes to nothingVersion. Without one, code 1 clears KEY_IS_NEED and
     * posts MSG_NULL_VERSION, and any other code becomes MSG_VERSION_CHECK_ERROR.
     */
    private void handleRunappCheckFail(int ret) {
        QRomLog.d(TAG, "handleRunappCheckFail");
        if (checkCallback != null) {
            QRomLog.d(TAG, "handleRunappCheckFail mCheckUpgradeCallback!=null");
            checkCallback.nothingVersion(ret);
            checkCallback = null;
            sendingRunappRequest = false;
        } else {
            sendingRunappRequest = false;
            if (1 == ret) {
                QRomLog.d(TAG, "handleRunappCheckFail ret == 1");
                SharedPreferencesUtils.putBoolean(context, getSpName(), KEY_IS_NEED, false);
                sendNullVersionMsg(105);
            } else {
                sendCheckErrorMsg(105, ret);
            }
        }
    }

    /**
     * The error code rides in arg2, which handleMessage passes to nothingVersion.
     */
    private void sendCheckErrorMsg(int cmd, int errorCode) {
        QRomLog.d(TAG, "onNewVersionCheckError");
        Message message = messageHandler.obtainMessage(MSG_VERSION_CHECK_ERROR, cmd, errorCode);
        messageHandler.sendMessage(message);
    }

    private void sendNullVersionMsg(int cmd) {
        Message message = messageHandler.obtainMessage(MSG_NULL_VERSION, cmd, STATE_ZERO);
        messageHandler.sendMessage(message);
    }

    /**
     * Check-result messages are posted only from paths where checkCallback was null, so their
     * callback branches run only if a callback was set in between. Errors, downloads in progress
     * and start failures are reported alike: nothingVersion(arg2) to a callback, otherwise what
     * 210 to uiHandler; for the last two arg2 is STATE_ZERO, so a callback gets 0. Returning false
     * lets Handler fall back to its own handleMessage, which does nothing by default.
     */
    @Override
    public boolean handleMessage(Message msg) {
        QRomLog.d(TAG, "handleMessage :" + msg.what);
        switch (msg.what) {
            case MSG_VERSION_CHECK_ERROR:
                if (checkCallback != null) {
                    checkCallback.nothingVersion(msg.arg2);
                } else if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(210);
                }
                break;
            case MSG_NULL_VERSION:
                if (checkCallback != null) {
                    // Without a callback, this message has no effect.
                    checkCallback.onHasNewVersion(null);
                }
                break;
            case MSG_NEW_VERSION_FOUND:
                handleNewVersionFound(msg.arg1, msg.getData());
                break;
            case MSG_NEW_VERSION_DOWNLOADED:
                handleNewVersionDownloaded(msg.arg1, msg.getData());
                break;
            case MSG_DOWNLOAD_COMPLETE:
                handleDownloadComplete(msg.arg1, msg.arg2);
                break;
            case MSG_DOWNLOADING:
                if (checkCallback != null) {
                    checkCallback.nothingVersion(msg.arg2);
                } else if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(210);
                }
                break;
            case MSG_DOWNLOAD_START_FAILED:
                if (checkCallback != null) {
                    checkCallback.nothingVersion(msg.arg2);
                } else if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(210);
                }
                break;
            case MSG_DOWNLOAD_ID_CHANGED:
                onDownloadIdUpdate(msg.arg1, msg.arg2);
                break;
            case MSG_DOWNLOAD_PROGRESS:
                onDownloadProgressUpdate(msg.arg1, msg.arg2);
                break;
        }
        return false;
    }

    private void onDownloadIdUpdate(int cmd, int downloadId) {

    }

    private void onDownloadProgressUpdate(int cmd, int downloadId) {

    }

    /**
     * Acts only on the id stored as KEY_DOWNLOAD_ID, which is written at status 0, so completions
     * of other tasks are dropped. The int id is widened to long for the comparison.
     */
    private void handleDownloadComplete(int cmd, int downloadId) {
        QRomLog.d(TAG, "handlerNewVersionDownloadComplete");
        SharedPreferences sp = SharedPreferencesUtils.getInstance().getSharedPreferences(context,
                getSpName());
        long downloadSucId = sp.getLong(KEY_DOWNLOAD_ID, -1);
        String md5 = sp.getString(KEY_MD5, null);
        if (downloadSucId == downloadId) {
            RomDownloader downloader = getDownloader();
            String localPath = downloader.getLocalFilePath(downloadId);
            // The task must be complete, pass isFileReady(downloadId, -1), and match the MD5 saved
            // when the download began. If no MD5 was stored, equals(null) is false and the retry
            // dialog appears. On success the stored force flag picks pushRom over
            // onDownloadVerified.
            if (downloader.isCompleted(downloadId)
                    && downloader.isFileReady(downloadId, -1) && MD5.getFileMD5(new File(localPath))
                    .equals(md5)) {
                boolean isForce = sp.getBoolean(KEY_IS_FORCE_UPGRADE, false);
                if (isForce) {
                    pushRom();
                } else {
                    onDownloadVerified(downloadId);
                }
            } else {
                showDownloadFailDialog();
            }
        }
    }

    private void onDownloadVerified(long downloadId) {

    }


    /**
     * Without an Activity from setActivity the failure is only logged. The negative button just
     * closes the dialog.
     */
    private void showDownloadFailDialog() {
        QRomLog.d(TAG, "handleDownloadFail");
        if (activity == null) {
            QRomLog.e(TAG, "handleDownloadFail Activity is NULL");
        } else {
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setMessage(R.string.run_app_upgrade_download_err_msg);
            // Rebuilds the request from stored values and removes the old task first, so a retry
            // starts a fresh download.
            b.setPositiveButton(R.string.run_app_upgrade_redownload, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences sp = SharedPreferencesUtils.getInstance()
                            .getSharedPreferences(context, getSpName());
                    long downloadId = sp.getLong(KEY_DOWNLOAD_ID, -1);
                    getDownloader().removeTask(downloadId);

                    long version = sp.getLong(KEY_UPGRADE_VERSION, -1);
                    long buildNo = sp.getLong(KEY_BUILD_NO, -1);
                    String url = sp.getString(KEY_UPGRADE_URL, null);
                    beginDownloadNewVersion(105, version, buildNo, url, 0);
                }
            });
            b.setNegativeButton(R.string.run_app_upgrade_not_download, null);
            b.show();
        }
    }

    /**
     * Forced upgrades are pushed at once. Otherwise uiHandler gets 206, but only while an Activity
     * is set and uiHandler is not null.
     */
    private void handleNewVersionDownloaded(int cmd, Bundle data) {
        long doldId = data.getLong(KEY_DOWNLOAD_ID);
        boolean isForce = SharedPreferencesUtils.getBoolean(context, getSpName(),
                KEY_IS_FORCE_UPGRADE);
        if (isForce) {
            pushRom();
        } else {
            if (activity == null) {
                QRomLog.e(TAG, "Activity is NULL");
            } else {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(206);
                }
            }
        }
    }

    /**
     * pushRom overwrites this field with the default paired device, so a value set here lasts only
     * until pushRom runs.
     */
    public void setBluetoothDevice(BluetoothDevice device) {
        this.bluetoothDevice = device;
    }

    /**
     * Tests a fixed path under external storage, apart from the directory and file name from
     * OtaConfigProvider that downloads use.
     */
    public boolean isRomPackageExists() {
        String pkgPath =    Environment.getExternalStorageDirectory() + "/BandManager/ROMUpgrade/BDROM01.zip";
        File pkg = new File(pkgPath);
        return  pkg.exists();
    }

    /**
     * Sends 210 to uiHandler first, then looks up the default paired device. With a device it
     * saves the device name in BleInfoManager, marks OTA as active in BDeviceManager and
     * disconnects RingMasterHelper; without one it sends 201. uiHandler is used without a null
     * check.
     */
    public void pushRom() {
        QRomLog.d(TAG, "pushRom");
        uiHandler.sendEmptyMessage(210);


        bluetoothDevice = (BluetoothDevice) PairManager.getInstance().getDefaultDevice().deviceObj();
        if (bluetoothDevice != null) {
            QRomLog.w(TAG, "pushRom [bluetoothDevice]" + bluetoothDevice.getAddress()+bluetoothDevice.getName());
            BleInfoManager.getInstance().setServerName(bluetoothDevice.getName());

            BDeviceManager.getInstance().setOTAStatus(true);
            RingMasterHelper.getInstance().disConnect();

        }else{
            QRomLog.w(TAG, "pushRom [bluetoothDevice] is null");
            uiHandler.sendEmptyMessage(201);
        }
    }

    /**
     * Both branches start the same download with rule 0; the only difference is that a non-forced
     * request with no Activity set logs and starts nothing.
     */
    private void handleNewVersionFound(int cmd, Bundle data) {
        QRomLog.d(TAG, "handleNewVersionFound into onNewVersionFound show :" + cmd);
        long version = data.getLong(KEY_UPGRADE_VERSION);
        long buildNo = data.getLong(KEY_BUILD_NO);
        String url = data.getString(KEY_UPGRADE_URL, "");
        boolean isForce = SharedPreferencesUtils.getBoolean(context, getSpName(),
                KEY_IS_FORCE_UPGRADE);
        if (isForce) {
            beginDownloadNewVersion(cmd, version, buildNo, url, 0);
        } else {
            if (activity == null) {
                QRomLog.e(TAG, "Activity is NULL");
            } else {
                beginDownloadNewVersion(cmd, version, buildNo, url,0);
            }
        }
    }

    /**
     * Without a network connection it only shows a toast. The download registers this object as
     * listener, so its state comes back through onDownloadStateChanged.
     */
    private void beginDownloadNewVersion(int cmd, long version, long buildNo, String url, int
            downloadRule) {
        QRomLog.d(TAG, "beginDownloadNewVersion");
        if (NetworkUitls.isNetworkConnected()) {
            // Stale files are removed on a separate thread while startDownload runs on this one.
            // deleteStaleFiles keeps every file whose name starts with the configured ROM file
            // name.
            final String defaultPath = OtaConfigProvider.getConfig().getRomDirectory();
            final String filename = OtaConfigProvider.getConfig().getRomFileName();
            new Thread(new Runnable() {
                public void run() {
                    deleteStaleFiles(defaultPath, filename);
                }
            }).start();
            long downloadId = getDownloader().startDownload(url, defaultPath, filename, false, false, downloadRule, this, cmd);

            // An id of zero or less means the download did not start, and is reported as
            // MSG_DOWNLOAD_START_FAILED.
            if (downloadId <= 0) {
                QRomLog.e(TAG, "startDownload  downloadId :" + downloadId);
                sendDownloadStartFailMsg(cmd);
            }
        } else {
            Toast.makeText(context, R.string.run_app_upgrade_version_download_error, Toast
                    .LENGTH_LONG).show();
        }
    }

    private void sendDownloadStartFailMsg(int cmd) {
        Message message = messageHandler.obtainMessage(MSG_DOWNLOAD_START_FAILED, cmd, STATE_ZERO);
        messageHandler.sendMessage(message);
    }

    /**
     * defaultPath goes through getExternalStoragePublicDirectory, so it names a directory relative
     * to public external storage. Only plain files are considered and subdirectories stay. An
     * exception for one file is swallowed and the loop goes on.
     */
    private void deleteStaleFiles(String defaultPath, String keptName) {
        File folder = Environment.getExternalStoragePublicDirectory(defaultPath);
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        try {
                            if (file.isFile()) {
                                // Prefix match: with keptName ROM.zip, both ROM.zip and
                                // ROM.zip.tmp are kept and old.zip is deleted.
                                if (!file.getName().startsWith(keptName)) {
                                    QRomLog.d(TAG, "delete " + file.getName());
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * The long task id and status come from the downloader; the id is cast to int for message
     * args.
     */
    @Override
    public void onDownloadStateChanged(QRomDownloadData data) {
        if (null == data) {
            return;
        }

        double sizeDownloaded = data.getDownloadedSize();
        double totalSize = data.getTotalSize();
        int status = data.getStatus();
        long downloadId = data.getId();
        int cmd = data.getTaskType();

        QRomLog.d(TAG, "onDownloadStatusChangedstatus:" + status + "|sizeDownloaded:" + sizeDownloaded + "|totalSize:" + totalSize);

        // Status 0 saves the task id, which is what lets handleDownloadComplete accept the
        // completion later. Status 2 reports progress. Status 3 sends 206 and queues the
        // completion check. Status 4 sends 210 and falls into 5. Any other status is ignored.
        switch (status) {
            case 0:
                SharedPreferencesUtils.putLongWithApply(context, getSpName(), KEY_DOWNLOAD_ID, data.getId());
                sendDownloadIdMsg(cmd, (int) downloadId);
                break;
            case 2:
                // Skips progress while the total is zero or unknown. Example: 2,500,000 of
                // 10,000,000 bytes gives 0.25 and progress 25; the int cast truncates, so 99.9
                // percent reports 99.
                if (totalSize > 0) {
                    double percent = sizeDownloaded / totalSize;
                    QRomLog.d(TAG, "onDownloadStatusChange percent:" + percent);
                    int progress = (int) (percent * 100);
                    sendDownloadProgressMsg(cmd, (int) downloadId, progress);

                    // The 205 message carries percent in arg1, downloaded bytes in arg2, and the
                    // total as a boxed Integer in obj.
                    Message message = new Message();
                    message.what = 205;
                    message.arg1 = progress;
                    message.arg2 = (int) sizeDownloaded;
                    message.obj = (int) totalSize;
                    uiHandler.sendMessage(message);
                }
                break;
            case 3:
                uiHandler.sendEmptyMessage(206);
                QRomLog.d(TAG, "task complete downloadId:" + downloadId);
                sendDownloadCompleteMsg(cmd, (int) downloadId);
                break;
            case 4:
                uiHandler.sendEmptyMessage(210);
                // fall through
            case 5:
                onDownloadTaskChanged(cmd, downloadId);
                break;
        }
    }

    private void sendDownloadIdMsg(int cmd, int downloadId) {
        Message message = messageHandler.obtainMessage(MSG_DOWNLOAD_ID_CHANGED, cmd, downloadId);
        messageHandler.sendMessage(message);
    }

    private void sendDownloadProgressMsg(int cmd, int downldedDownloadId, int progress) {
        Message message = messageHandler.obtainMessage(MSG_DOWNLOAD_PROGRESS, cmd, downldedDownloadId);
        messageHandler.sendMessage(message);
    }

    private void sendDownloadCompleteMsg(int cmd, int downloadId) {
        Message message = messageHandler.obtainMessage(MSG_DOWNLOAD_COMPLETE, cmd, downloadId);
        messageHandler.sendMessage(message);
    }

    private void onDownloadTaskChanged(int cmd, long downloadId) {

    }

    /**
     * Written true by saveUpdateState and cleared by resetUpdateState and clearUpdateState.
     */
    public boolean hasUpdate() {
        return SharedPreferencesUtils.getBoolean(context, getSpName(), KEY_HAS_UPDATE, false);
    }


    /**
     * Set by saveUpdateState when the upgrade type is 0. It is separate from KEY_IS_FORCE_UPGRADE,
     * which records how the last check was requested.
     */
    public boolean isForcedUpgrade() {
        return SharedPreferencesUtils.getBoolean(context, getSpName(), KEY_FORCED_UPGRADE, false);
    }


    public boolean shouldShowDialog() {
        return SharedPreferencesUtils.getBoolean(context, getSpName(), KEY_SHOULD_SHOW_DIALOG, false);
    }

    public void clearShowDialogFlag() {
        SharedPreferencesUtils.putBooleanWithApply(context, getSpName(), KEY_SHOULD_SHOW_DIALOG, false);
    }

    /**
     * Resolved once and cached; an empty name is requested again on each call until
     * SettingSpFactory returns one.
     */
    private String getSpName(){
        if(TextUtils.isEmpty(spName)){
            spName = SettingSpFactory.getOTASpName();
        }
        return spName;
    }

    /**
     * Both flags must be set; clearRedDotFlag clears only the dot flag, so hasUpdate can stay true
     * after the dot is dismissed.
     */
    public boolean shouldShowRedDot() {

        boolean hasUpdate = SharedPreferencesUtils.getBoolean(context, getSpName(), KEY_HAS_UPDATE, false);
        boolean shouldShowRedDot = SharedPreferencesUtils.getBoolean(context, getSpName(), KEY_SHOULD_SHOW_RED_DOT, false);
        return hasUpdate && shouldShowRedDot;
    }

    public void clearRedDotFlag() {
        SharedPreferencesUtils.putBooleanWithApply(context, getSpName(), KEY_SHOULD_SHOW_RED_DOT, false);
    }

    /**
     * Also sets KEY_LAST_RED_POINT_VERSION to -1, so the next saveUpdateState with an update
     * raises the red dot and dialog again even for the same version; clearUpdateState leaves it
     * alone. Both set KEY_LAST_CHECK_TIME to 0, so the next checkRomUpdateIfNeeded checks at once.
     */
    public void resetUpdateState(){
        SharedPreferencesUtils.putBoolean(context, getSpName(), KEY_HAS_UPDATE, false)
                .putBoolean(KEY_SHOULD_SHOW_RED_DOT,false)
                .putBoolean(KEY_SHOULD_SHOW_DIALOG, false)
                .putBoolean(KEY_FORCED_UPGRADE,false)
                .putLong(KEY_UPGRADE_VERSION, -1)
                .putLong(KEY_BUILD_NO, -1)
                .putLong(KEY_LAST_RED_POINT_VERSION,-1L)
                .putLong(KEY_LAST_CHECK_TIME, 0L)
                .apply();
    }



    /**
     * saveUpdateState calls this when there is no update or the result is null.
     */
    public void clearUpdateState() {
        SharedPreferencesUtils.putBoolean(context, getSpName(), KEY_HAS_UPDATE, false)
                .putBoolean(KEY_SHOULD_SHOW_RED_DOT,false)
                .putBoolean(KEY_SHOULD_SHOW_DIALOG, false)
                .putBoolean(KEY_FORCED_UPGRADE,false)
                .putLong(KEY_UPGRADE_VERSION, -1)
                .putLong(KEY_BUILD_NO, -1)
                .putLong(KEY_LAST_CHECK_TIME, 0L)
                .apply();
    }

    /**
     * True only when the phone counts as a Redmi model and as MTK hardware; both tests use the
     * types stored from the server policy when they are set.
     */
    public boolean isCompatMode() {
        QRomLog.d(TAG, "checkUseCompatMode model :" + Build.MODEL + " hardware : " + Build.HARDWARE);
        return isRedmiCompatModel() && checkMtk();
    }

    private boolean checkMtk() {
        long platformType = SharedPreferencesUtils.getLong(context,getSpName(),KEY_MOBILE_HARDWARE_TYPE,UNSET_VALUE);
        QRomLog.d(TAG,"checkMtk : "+platformType);
        // Example: stored 2 returns true without reading Build.HARDWARE; stored 1 or unset returns
        // true only if the upper-cased hardware name starts with MT.
        return  platformType == STATE_ONE || platformType == UNSET_VALUE? isMtkHardwareName(): true;
    }

    private boolean isMtkHardwareName() {
        String hardware = Build.HARDWARE;
        return  !TextUtils.isEmpty(hardware) && hardware.toUpperCase().startsWith(MTK_HARDWARE_PREFIX);
    }

    private boolean isRedmiCompatModel(){
        // Stored 1 forces true and 0 forces false; any other value, including unset -1, falls
        // through to the build checks below.
        long type = SharedPreferencesUtils.getLong(context, getSpName(), KEY_MOBILE_TYPE, UNSET_VALUE);
        QRomLog.d(TAG,"isModelInCompatModelList : "+type);
        if(type == 1){
            return true;
        }else if(type == 0){
            return false;
        }

        // Either test is enough: a model containing REDMI, or a product property starting with HM,
        // both compared in upper case.
        String model = Build.MODEL;
        String product = SystemPropertiesUtils.get(GlobalObj.g_appContext, PRODUCT_PROPERTY_KEY);
        boolean isRedmi1 = !TextUtils.isEmpty(model) && model.toUpperCase().contains(REDMI_MODEL);
        boolean isRedmi2 = !TextUtils.isEmpty(product) && product.toUpperCase().startsWith(REDMI_PRODUCT_PREFIX);

        return isRedmi1 || isRedmi2;
    }

    /**
     * With an update, the red dot and dialog are raised when no version was recorded yet or when
     * the version differs from the last one that raised them; for the same version the flags keep
     * their current values. Any exception is logged and swallowed, and since apply is then never
     * reached, nothing is written. Example: recorded 7 and new 7 changes no flags; new 8 sets both
     * and records 8.
     */
    public void saveUpdateState(RomInfo result) {

        try {
            SharedPreferences sp = SharedPreferencesUtils.getInstance().getSharedPreferences(context, getSpName());
            if (result != null && result.isHasUpdate()) {
                long newVersion = result.getVersion();
                long lastRedDotVersion = sp.getLong(KEY_LAST_RED_POINT_VERSION, -1);
                boolean showDialogFirst = sp.getBoolean(KEY_SHOW_DIALOG_FIRST, true);
                SharedPreferences.Editor editor = sp.edit();
                // first red dot and dialog
                if (lastRedDotVersion == -1) {
                    editor.putBoolean(KEY_SHOULD_SHOW_RED_DOT, true);
                    editor.putBoolean(KEY_SHOULD_SHOW_DIALOG, true);
                    // new version red dot and dialog
                } else if (lastRedDotVersion != newVersion) {
                    editor.putBoolean(KEY_SHOULD_SHOW_RED_DOT, true);
                    editor.putBoolean(KEY_SHOULD_SHOW_DIALOG, true);
                }

                // KEY_SHOW_DIALOG_FIRST defaults to true, so the first save with an update always
                // asks for the dialog and then turns this off for good.
                if (showDialogFirst) {
                    editor.putBoolean(KEY_SHOW_DIALOG_FIRST, false);
                    editor.putBoolean(KEY_SHOULD_SHOW_DIALOG, true);
                }

                // Upgrade type 0 is stored as a forced upgrade; every other type clears the flag.
                if (result.getUpgradeType() == 0) {
                    editor.putBoolean(KEY_FORCED_UPGRADE, true);
                } else {
                    editor.putBoolean(KEY_FORCED_UPGRADE, false);
                }
                editor.putLong(KEY_LAST_RED_POINT_VERSION, newVersion)
                        .putLong(KEY_UPGRADE_VERSION, newVersion)
                        .putLong(KEY_BUILD_NO, result.getBuildNo())
                        .putBoolean(KEY_HAS_UPDATE, true).apply();
            } else {
                clearUpdateState();
            }
        }catch (Exception e){
            QRomLog.d(TAG,"saveUpdateState error : ",e);
        }
    }

    /**
     * Builds the string from the stored version and build number, both -1 after a reset, reading
     * preferences through GlobalObj.g_appContext rather than the Context from init.
     */
    public String getRomFilePath() {
        return OtaConfigProvider.getConfig().getUpgradeVersionString(SharedPreferencesUtils.getLong(GlobalObj.g_appContext, getSpName(), KEY_UPGRADE_VERSION),
                SharedPreferencesUtils.getLong(GlobalObj.g_appContext,getSpName(), KEY_BUILD_NO));
    }

    /**
     * Looks only at the third dot-separated part of the device ROM version and reports old when it
     * is 180627 or less. Example: 1.2.180601 is old and 1.2.180701 is not.
     */
    public boolean isOldRomVersion() {
        String romVersion = PaceDeviceManager.getInstance().getRomVersion();
        if (android.text.TextUtils.isEmpty(romVersion)) {
            return false;
        }
        try {
            // Fewer than three parts, such as 1.2, returns false, and a third part that is not a
            // number is caught and also returns false.
            String[] ss = romVersion.split("\\.");
            if (ss.length < 3) {
                return false;
            }
            long miniVersion = Long.parseLong(ss[2]);
            if(miniVersion <= 180627L){
                return true;
            }
            return false;
        } catch (Exception e) {
            QRomLog.d(TAG,"解析失败 不发送升级指令升级 : "+romVersion);
            return false;
        }
    }


    /**
     * This class only stores and returns the flag through setAutoCheck and isAutoCheck.
     */
    private boolean autoCheck;

    public void setAutoCheck(boolean result){
        this.autoCheck = result;
    }

    public boolean isAutoCheck(){
        return autoCheck;
    }

}
