/*
 * Checks a remote upgrade service for a newer build of this app, then downloads the package and
 * offers to install it. checkVersion sends one WUP request built from the ROM base info. The
 * framework answers on onReceiveAllData or onReceiveError; these clear the in-progress flag and
 * either show a toast or compare the reply with the download recorded in preferences, which leads
 * to a new download through showNewVersionDialog or to an install prompt. Download progress comes
 * back through onDownloadStatusChanged, which drives an ongoing notification; on completion,
 * handleDownloadFinished checks the file and its MD5 before showing a dialog or an install
 * notification. State lives in singleton fields and PreferenceHelper keys such as
 * PREF_DMUPGRADE_DOWNLOADID, so setContext must be called before most methods.
 */
package com.tencent.tws.phoneside.dmupgrade;

import TRom.CommAppUpgradeReq;
import TRom.CommAppUpgradeRsp;
import TRom.RomBaseInfo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.ota.upgrade.WatchOtaChecker;
import com.qq.jce.wup.UniPacket;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.phoneside.controller.DmActivityLifecycle;
import com.tencent.tws.phoneside.ota.DownloadManager;
import com.tencent.tws.phoneside.ota.DownloadManagerImpl;
import com.tencent.tws.phoneside.ota.upgrade.PreferenceHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import qrom.component.config.QRomWupConfig;
import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.wup.QRomComponentWupManager;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.QRomWupReqExtraData;
import qrom.component.wup.QRomWupRspExtraData;
import qrom.component.wup.base.utils.MD5;

/**
 * Single shared instance that is both the WUP response handler for the version check and the
 * status listener for the package download, so the check result and the later download events meet
 * in the same fields.
 */
public class DMUpgradeWupManager extends QRomComponentWupManager implements
        DownloadManager.DownloadStatusListener {

    /**
     * Callback type that checkVersion stores in checkCallback for the caller of a check.
     */
    public interface CheckCallback {
        void onCheckResult(boolean isSuccess);
    }

    /**
     * Created lazily by getInstance and then reused, so every caller sees the same flags, context
     * and notification state.
     */
    private static DMUpgradeWupManager instance;
    /**
     * Passed as the model type to requestWupNoRetry and compared with fromModelType in
     * onReceiveAllData, so only replies to this request are parsed as an upgrade response.
     */
    private int wupRequestType = 10;
    /**
     * Sent as the operation type together with wupRequestType, and checked against operType when
     * the reply arrives.
     */
    private int wupRequestVersion = 10;
    /**
     * Set true just before a request is sent and cleared by either WUP callback, by
     * clearCheckingFlag, or on the early failure paths of checkVersion; while it is true, further
     * checkVersion calls return at once.
     */
    private boolean checkInProgress = false;
    private int requestId = 0x5c3c;
    /**
     * Number of seconds handed to scheduleAlarm each time a check starts, so the upgrade service
     * is fired again after that delay.
     */
    private static final int retryDelaySeconds = OtaManager.CHECK_INTERVAL_SECONDS;
    /**
     * Minimum gap in milliseconds since TAG_LAST_DM_CHECK_TIME that scheduleCheckIfDue requires
     * before it starts a background check.
     */
    private static final int checkTimeoutMillis = OtaManager.CHECK_INTERVAL_MILLIS;
    /**
     * Shared download manager, created on first use in onReceiveAllData or resumePendingUpgrade
     * with the global application context. handleDownloadFinished does nothing while it is null,
     * and getDownloadProgress expects it to exist.
     */
    static DownloadManager downloadManager;
    private Toast toast;
    boolean forceCheck = false;
    /**
     * True for background checks: it silences the error and "newest" toasts and, unless
     * IS_FORCE_INSTALL is set, the progress, completion and error handling of the download.
     */
    private boolean autoCheck = false;
    /**
     * MD5 from the latest successful server reply; handleDownloadFinished compares the downloaded
     * file's hash against it.
     */
    private String packageMd5 = "";
    String packageUrl = "";
    private long packageSize = 0;
    /**
     * Version and build number from the latest reply; a value of zero in either one makes the
     * reply count as an error.
     */
    long remoteVersion = 0;
    long remoteBuildNo = 0;
    // 升级方式
    private byte upgradeType = 0;
    // 时间段（上下午）
    private String timePeriodText = "";
    // 小时和分钟
    private String timeText = "";
    /**
     * Version last stored under DM_LAST_CHECK_VERSION; when it differs from the reply, the version
     * counts as newly seen.
     */
    private long lastCheckedVersion = 0;

    Context context;
    Activity activity;
    CheckCallback checkCallback = null;
    /**
     * Set up in setupNotification; the notification update methods do nothing until notification
     * is built there.
     */
    private NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Notification notification;
    /**
     * Registered in setupNotification for the continue_download_dm and install_apk broadcasts that
     * the notification's content intents send.
     */
    BroadcastReceiver upgradeReceiver = new UpgradeReceiver(this);
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that first calls
     * getInstance; every dialog and toast runnable goes through it.
     */
    Handler handler = new Handler();
    /**
     * Set true when the server reports an update and false when it reports none.
     */
    boolean forceInstall = false;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private DMUpgradeWupManager() {

    }

    /**
     * Lets callers clear the in-progress flag so that a later checkVersion call can send a new
     * request.
     */
    public void clearCheckingFlag() {
        this.checkInProgress = false;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resolves the string resource here, then posts a ToastRunnable so the toast is shown on the
     * handler's thread; it does nothing when no context has been set.
     */
    private void showMessage(final int msgId, final int duration) {
        if (context != null) {
            String msg = context.getResources().getString(msgId);
            handler.post(new ToastRunnable(this, msg, duration));
        }
    }

    /**
     * Changes of the GUID need no action for this upgrade check.
     */
    @Override
    public void onGuidChanged(byte[] guid) {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static DMUpgradeWupManager getInstance() {
        if (instance == null) {
            instance = new DMUpgradeWupManager();
        }
        return instance;
    }

    /**
     * Acts only when downloadId equals the id stored under PREF_DMUPGRADE_DOWNLOADID, so other
     * downloads reported to the same listener are ignored. The task must be complete, the file
     * must pass isFileValid, and its MD5 must match packageMd5 from the latest reply. Then a
     * dialog is shown if the app is in the foreground, or a notification if it is not; any failed
     * check shows the check error instead.
     */
    public void handleDownloadFinished(Context context,long downloadId) {
        if(DMUpgradeWupManager.downloadManager!=null) {
            long recordDMDownloadId = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_DOWNLOADID");
            String path = DMUpgradeWupManager.downloadManager.getFilePath(downloadId);
            if(recordDMDownloadId == downloadId) {
                if (DMUpgradeWupManager.downloadManager.isTaskCompleted(downloadId) &&
                        DMUpgradeWupManager.downloadManager.isFileValid(downloadId,-1L) &&
                        MD5.getFileMD5(new File(path)).equals(packageMd5)) {
                    if (DmActivityLifecycle.isDmInForeground()) {
                        showDownloadSuccessDialog(context, downloadId);
                    } else {
                        showInstallNotification();
                    }
                } else {
                    showCheckError();
                }
            }
        }
    }

    /**
     * Posts CheckErrorRunnable to the handler so the error UI is shown on the handler's thread.
     */
    public void showCheckError() {
        handler.post(new CheckErrorRunnable(this));
    }

    /**
     * Posts DownloadSuccessRunnable with the context and download id so the dialog is built on the
     * handler's thread.
     */
    public void showDownloadSuccessDialog(Context context,long downloadId) {
        QRomLog.d("jdoe", "showDownloadSuccDlg");
        handler.post(new DownloadSuccessRunnable(this,context,downloadId));
    }

    /**
     * Opens the system package installer through an ACTION_VIEW intent with the APK MIME type and
     * a file URI. It returns without doing anything when the download has no path or the file no
     * longer exists.
     */
    static void installApk(Context context, DownloadManager manager, long downloadId) {
        String dmPackagePath = manager.getFilePath(downloadId);
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.installApk()","dm update package is downloaded, path :  " + dmPackagePath);
        if (TextUtils.isEmpty(dmPackagePath)) {
            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.installApk()","dm update package is downloaded, path is NULL or EMPTY");
            return;
        }

        // 开始安装
        File apkfile = new File(dmPackagePath);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkfile),
                "application/vnd.android.package-archive");
        // Needed because the context passed in may not be an Activity, and starting an activity
        // from such a context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReceiveAllData(int fromModelType, int reqId, int operType, QRomWupReqExtraData req_extra,
                                 QRomWupRspExtraData rsp_extra, String rsp_name, byte[] sBuffer) {
        // Cleared first so that every reply, valid or not, allows the next check.
        checkInProgress = false;
        // Replies whose model and operation types do not match this request's values are treated
        // as invalid and reported as a check error.
        if (fromModelType == wupRequestType && operType == wupRequestVersion) {
            CommAppUpgradeRsp rsp = (CommAppUpgradeRsp) QRomWupDataBuilder
                    .parseWupResponseByFlgV3(sBuffer, "rsp", new CommAppUpgradeRsp());
            // A reply that cannot be parsed is reported as an error only for manual checks; auto
            // checks just log it.
            if (rsp == null) {
                QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                        "Get DM resp from server, invalid resp");
                if (!autoCheck) {
                    notifyCheckError();
                } else {
                    QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                            "auto check onNewVersionCheckError");
                }
            } else {
                // Written only once a reply has been parsed, so isCheckDue measures the 24-hour
                // period from the last answered check and not from failed attempts.
                PreferenceHelper.putLong(this.context,"LAST_CHECK_UPGRADE",System.currentTimeMillis());
                long retRsp = rsp.getIRet();
                QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                        "Get DM resp from server, ret = " + retRsp);
                // A return code of 1 means no update: the force and NEED_UPGRADE flags are
                // cleared, and only a manual check tells the user the app is current.
                if (1L == retRsp) {
                    QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                            "No new version");
                    forceInstall = false;
                    PreferenceHelper.putBoolean(this.context,"IS_FORCE_INSTALL",false);
                    if (!autoCheck) {
                        notifyNewest();
                    } else {
                        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                "auto check onDmVersionNewest");
                    }
                    // clear has got new upgrade info.
                    PreferenceHelper.putBoolean(this.context,"NEED_UPGRADE",false);
                } else if (0L == retRsp) {
                    // A return code of 0 means an update is available; any other code falls
                    // through with no action beyond the logging and the LAST_CHECK_UPGRADE write.
                    forceInstall = true;
                    // set has got new upgrade info.
                    PreferenceHelper.putBoolean(this.context,"NEED_UPGRADE",true);
                    packageUrl = rsp.getSPackageURL();
                    packageSize = rsp.getIPackageSize();
                    remoteVersion = rsp.getIVersion();
                    remoteBuildNo = rsp.getIBn();
                    upgradeType = rsp.getCUpgradeType();
                    packageMd5 = rsp.getSPackageMd5();
                    lastCheckedVersion = PreferenceHelper.getLongOrDefault(context,"DM_LAST_CHECK_VERSION",0L);
                    // A version different from the stored one is recorded, and on auto checks the
                    // red-point flags are raised for the about and home screens; repeated replies
                    // for the same version raise them only once.
                    if(remoteVersion != lastCheckedVersion) {
                        PreferenceHelper.putLong(context,"DM_LAST_CHECK_VERSION",remoteVersion);
                        if(autoCheck) {
                            PreferenceHelper.putBoolean(context, "REDPOINT_DM_UPDATE_ABOUT_ACTIVITY", true);
                            PreferenceHelper.putBoolean(context,"NOTIFY_REDPOINT_DM_HOME_ACTIVITY",true);
                        }
                    }
                    String changeLog = rsp.getSText();
                    long releaseTime = rsp.getIReleaseTime();
                    QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                            "changeLog:" +changeLog+"|releaseTime:"+releaseTime+"|upgradeType:"+upgradeType);
                    // The reply needs a non-empty URL, a non-zero size, a non-zero build number
                    // and a non-zero version; each missing item shows the check error, even on
                    // auto checks.
                    if (packageUrl != null && !packageUrl.equals("") && packageSize != 0) {
                        if (remoteBuildNo == 0) {
                            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                    "invalid build No");
                            notifyCheckError();
                        } else if(remoteVersion == 0) {
                            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                    "invalid Version No");
                            notifyCheckError();
                        } else {
                            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                    "Get DM version from server = " + remoteVersion);
                            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                    "Get DM version url from server = " + packageUrl);
                            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                    "Get DM version size from server = " + packageSize);
                            // The release time is converted from seconds to milliseconds and then
                            // formatted with the pattern taken from a string resource.
                            Date releaseDate = new Date(releaseTime * 1000);
                            SimpleDateFormat formatter = new SimpleDateFormat(
                                    context.getString(R.string.ota_watch_upgrade_dm_release_time));
                            String releaseTimeStr = formatter.format(releaseDate);
                            QRomLog.d(
                                    "DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                    "Get DM version release time from server = "
                                            + releaseTimeStr);
                            if(downloadManager == null) {
                                downloadManager = new DownloadManagerImpl();
                                downloadManager.init(GlobalObj.g_appContext);
                            }
                            boolean needDownload = false;
                            boolean doInstall = false;
                            long lastDownloadDMVersion = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_VERSION");
                            long lastDownloadDMBuildNo = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_BUILDNO");
                            long lastDownloadId = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_DOWNLOADID");
                            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData()"
                                    ,"PREF_DMUPGRADE_DOWNLOADID:"+lastDownloadId);
                            // Compares the reply with the recorded download. For example, with a
                            // record of version 5 build 12 and a reply of 5/12, a download still
                            // running shows the downloading toast and returns; a valid file whose
                            // MD5 matches leads to the install prompt; anything else, or a reply
                            // of 5/13, triggers a new download.
                            if(remoteVersion == lastDownloadDMVersion && lastDownloadDMBuildNo == remoteBuildNo) {
                                if(downloadManager.isDownloading(lastDownloadId)) {
                                    QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData"
                                            ,"new version is downloading");
                                    notifyDownloading();
                                    return;
                                }else if(downloadManager.isFileValid(lastDownloadId,packageSize)) {
                                    String localDMPackagePath = downloadManager.getFilePath(lastDownloadId);
                                    String localDMPackageMd5 = MD5.getFileMD5(new File(localDMPackagePath));
                                    if(localDMPackageMd5.equals(packageMd5)) {
                                        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData"
                                                ,"local is ok, need install");
                                        doInstall = true;
                                    }else {
                                        needDownload = true;
                                        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData"
                                                ,"file is invalid, re-download");
                                    }
                                }else {
                                    needDownload = true;
                                    QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData"
                                            ,"file is invalid, re-download");
                                }
                            }else {
                                needDownload = true;
                                QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData"
                                        ,"new version, mast download");
                            }
                            // The new version details are saved before the old download is
                            // deleted, so resumePendingUpgrade can rebuild the same dialog later
                            // from preferences.
                            if(needDownload) {
                                PreferenceHelper.putLong(this.context,"PREF_DMUPGRADE_VERSION",remoteVersion);
                                PreferenceHelper.putLong(this.context,"PREF_DMUPGRADE_BUILDNO",remoteBuildNo);
                                PreferenceHelper.putString(this.context,"PREF_DMUPGRADE_URL",packageUrl);
                                PreferenceHelper.putInt(this.context,"PREF_UPGRADE_TYPE",upgradeType);
                                PreferenceHelper.putString(this.context,"PREF_CHANGE_LOG",changeLog);
                                PreferenceHelper.putString(this.context,"PREF_RELEASE_TIME",releaseTimeStr);
                                downloadManager.deleteDownload(lastDownloadId);
                                showNewVersionDialog(remoteVersion, remoteBuildNo,
                                        downloadManager, lastDownloadId, packageUrl, upgradeType,changeLog,releaseTimeStr,autoCheck);
                            }else if(doInstall){
                                // The local package is already complete and verified, so no
                                // download is needed and the install notice is posted instead.
                                showDownloadingNotice(downloadManager,lastDownloadId,changeLog);
                            }
                        }
                    } else {
                        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                                "invalid url or package size");
                        notifyCheckError();
                    }
                }
            }
        } else {
            // Reached when the reply's types do not match this request; only manual checks show
            // the error.
            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData()",
                    "invalid wup resp param when dm upgrade");
            if (!autoCheck) {
                notifyCheckError();
            } else {
                QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveAllData",
                        "auto check onNewVersionCheckError");
            }
        }
    }

    /**
     * Starts the download only when a network connection is reported. Otherwise it shows a toast
     * directly, so it must be called on a thread that has a Looper.
     */
    public void beginDownload(long targetVersion, long targetBuildNo,
                               DownloadManager manager, long downloadId, String downloadUrl,int downloadThreadCount) {
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.beginDownloadNewVersion()",
                "beginDownloadNewVersion(), state :  " + NetUtil.getNetState().getValue());
        if (NetUtil.isNetConnected()) {
            startDownloadTask(targetVersion, targetBuildNo,
                    manager, downloadId, downloadUrl, false,downloadThreadCount,this);
        } else {
            Toast.makeText(context,
                    R.string.ota_watch_upgrade_dm_version_download_error, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The file name joins the version, the build and the current time, e.g.
     * devicemanager-5-12-<millis>.apk, so each attempt gets a distinct name. DownloadTask runs
     * with that name on its own thread before the download is started with this manager as the
     * status listener and test mode off.
     */
    private void startDownloadTask(final long targetVersion, final long targetBuildNo,
                                   final DownloadManager manager, final long downloadId,
                                   final String downloadUrl, boolean isTestMode,
                                   int downloadThreadCount,DownloadManager.DownloadStatusListener downloadStatusListener) {
        String path = "devicemanager-" + targetVersion + "-" + targetBuildNo + "-" + System.currentTimeMillis() + ".apk";
        new Thread(new DownloadTask(this,path)).start();
        manager.startDownload(downloadUrl,"tencentOTA/DMUpgrade",path,isTestMode,false,downloadThreadCount,downloadStatusListener,102);

    }

    /**
     * Deletes every regular file in the public external directory of the given type whose name
     * does not start with filePrefix; subdirectories are kept. A missing directory makes it return
     * early, and each file's exception is swallowed so one failure does not stop the rest.
     */
    public void deleteOtherFiles(String type,String filePrefix) {
        File file = Environment.getExternalStoragePublicDirectory(type);
        File files[];
        if (file.exists() && file.isDirectory()) {
            files = file.listFiles();
        } else {
            return;
        }
        if (files != null) {
            for (File f:files){
                try{
                    if (f != null && f.isFile()) {
                        String fName = f.getName();
                        if (!fName.startsWith(filePrefix)) {
                            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager", "delete " + fName);
                            f.delete();
                        }
                    }
                }catch(Exception e){

                }
            }
        }
    }

    /**
     * A transport or server error ends the check just as a reply would; only manual checks show
     * the error toast.
     */
    @Override
    public void onReceiveError(int fromModelType, int reqId, int operType,
                               QRomWupReqExtraData req_extra, QRomWupRspExtraData rsp_extra, String rsp_name,
                               int resultCode, String message) {
        checkInProgress = false;
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveError",
                "Get DM ERROR from server, ret = " + resultCode + ", resion : " + message);
        if (!autoCheck) {
            notifyCheckError();
        } else {
            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveError",
                    "auto onNewVersionCheckError");
        }

    }

    /**
     * Due when more than 86,400,000 ms (24 hours) have passed since LAST_CHECK_UPGRADE, which is
     * written only when a parsed reply arrives.
     */
    public boolean isCheckDue() {
        long prevCheckTime = PreferenceHelper.getLong(context,"LAST_CHECK_UPGRADE");
        // more than one day since the last check
        return System.currentTimeMillis() - prevCheckTime > 86400000L;
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * The callback is stored before the gating. An auto check goes ahead only if isCheckDue is
     * true; a forced check always goes ahead. For example, an auto check 3 hours after the last
     * answered check returns here, while the same call with isForceCheck true sends a request. A
     * check already in flight also returns.
     */
    public void checkVersion(CheckCallback callback,boolean isForceCheck,boolean isAutoCheck) {
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.checkVersion()","isAutoCheck:"+isAutoCheck);
        checkCallback = callback;
        boolean isNeedCheck = true;
        if(isAutoCheck) {
            isNeedCheck = isCheckDue();
        }
        if(isForceCheck) {
            isNeedCheck = true;
        }
        if(!isNeedCheck) {
            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.checkVersion()","isNeedCheck:"+isNeedCheck);
            return;
        }
        if (checkInProgress) {
            return;
        }
        this.forceCheck = isForceCheck;
        this.autoCheck = isAutoCheck;
        checkInProgress = true;
        WatchOtaChecker.writeVersionCheckLog(context, "check dm version at time ");
        // Any pending alarm is cancelled before a new one is set, so only one retry is pending at
        // a time.
        cancelAlarm(context);
        scheduleAlarm(context, retryDelaySeconds);
        // The attempt time is recorded before sending, so scheduleCheckIfDue measures its gap from
        // the last attempt whether or not a reply comes back.
        PreferenceHelper.putLong(context,"TAG_LAST_DM_CHECK_TIME",System.currentTimeMillis());
        try {
            RomBaseInfo romBaseInfo = RomBaseInfoHelper.getRomBaseInfo();
            // Without ROM info no request can be built, so the flag is cleared here to allow later
            // checks.
            if (romBaseInfo == null) {
                QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.checkVersion()",
                        "get dm rom info error!");
                checkInProgress = false;
                return;
            }
            QRomWupConfig config = new QRomWupConfig();
            if (config.isRunTestForced()) {
                QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.checkVersion()",
                        "WUP is running on TEST mode!");
            } else {
                QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.checkVersion()",
                        "WUP is running on Normal mode!");
            }
            // The package name in the request is set to this app's package, whatever the ROM info
            // held before.
            romBaseInfo.setSPackName("com.tencent.tws.gdevicemanager");
            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.checkVersion()",
                    "send dm upgrade req, qua :  " + romBaseInfo.getSQUA());
            UniPacket oup = QRomWupDataBuilder.createReqUnipackageV3("romUpgrade",
                    "checkCommAppUpgrade", "req", new CommAppUpgradeReq(romBaseInfo));
            // Sends a single request with no retry; the result arrives asynchronously on
            // onReceiveAllData or onReceiveError, and ret is only logged.
            int ret = requestWupNoRetry(wupRequestType, wupRequestVersion, oup,10000L);
            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.checkVersion()",
                    "send dm upgrade req, ret :  " + ret);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request clears the flag so later checks
            // are not blocked.
            checkInProgress = false;
        }
    }

    /**
     * Posts DownloadProgressRunnable with the change log and the recorded download so the notice
     * is built on the handler's thread.
     */
    private void showDownloadingNotice(DownloadManager manager,long downloadId,String changLog) {
        handler.post(new DownloadProgressRunnable(this,changLog,manager,downloadId));
    }

    // resume last download
    public void resumePendingUpgrade() {
        // Reads the values saved by the needDownload branch of onReceiveAllData; the dialog is
        // shown with needCancel set to true.
        long record_version = PreferenceHelper.getLong(this.context,"PREF_DMUPGRADE_VERSION");
        long record_buildNo = PreferenceHelper.getLong(this.context,"PREF_DMUPGRADE_BUILDNO");
        long record_downloadId = PreferenceHelper.getLong(this.context,"PREF_DMUPGRADE_DOWNLOADID");
        String record_downloadUrl = PreferenceHelper.getString(this.context,"PREF_DMUPGRADE_URL");
        byte record_upgradeType = (byte) PreferenceHelper.getInt(this.context,"PREF_UPGRADE_TYPE");
        String record_changeLog = PreferenceHelper.getString(this.context,"PREF_CHANGE_LOG");
        String record_releaseTime = PreferenceHelper.getString(this.context,"PREF_RELEASE_TIME");
        if(downloadManager == null) {
            downloadManager = new DownloadManagerImpl();
            downloadManager.init(GlobalObj.g_appContext);
        }
        showNewVersionDialog(record_version, record_buildNo,
                downloadManager, record_downloadId, record_downloadUrl, record_upgradeType,record_changeLog,record_releaseTime, true);
    }

    /**
     * Builds the dialog text from the change log, or from a fallback string when the log is null
     * or empty, followed by the release-date label and the date, each on its own line. For
     * example, a log "Fixes" with date D gives "Fixes\n<label>\nD". The dialog is posted to the
     * handler.
     */
    private void showNewVersionDialog(long versionNo, long buildNo,
                                      DownloadManager manager, long downloadId, String downloadUrl,
                                      byte upgradeType,String changLog,String releaseDate,boolean needCancel) {
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onReceiveError()", "into onNewVersionFound ");
        String title = context.getResources().getString(R.string.dm_upgrade_new_version_title);
        String downloadDateTxt = context.getResources().getString(R.string.ota_watch_upgrade_dm_release_date);
        String updateInfo = "";
        if(changLog!=null && changLog.length()!=0) {
            updateInfo = changLog;
        }else {
            updateInfo = context.getResources().getString(R.string.ota_watch_upgrade_no_update_info);
        }
        String message = updateInfo +"\n"+  downloadDateTxt+"\n"+releaseDate;

        AlertDialog.Builder ad = new AlertDialog.Builder(activity)
                                    .setTitle(R.string.dm_upgrade_new_version_title)
                                    .setMessage(message);

        handler.post(new NewVersionDialogRunnable(this,upgradeType,needCancel,title,message,versionNo,buildNo,manager,downloadId,
                downloadUrl,changLog));

    }

    /** 定时检测 */
    public void scheduleCheckIfDue() {
        if (context == null) {
            QRomLog.e("DM_UPGRADE.DMUpgradeWupManager", "shouldOrNotDoCheck mContext == null!!!");
            return;
        }
        // shouldOrNotDoCheck
        long lastCheckTime = PreferenceHelper.getLong(context,"TAG_LAST_DM_CHECK_TIME");
        long currentTime = System.currentTimeMillis();
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.shouldOrNotDoCheck()", "DM lastCheckTime = "
                + lastCheckTime);
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.shouldOrNotDoCheck()", "DM currentTime = "
                + currentTime);
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.shouldOrNotDoCheck()",
                "DM currentTime - lastCheckTime = " + (currentTime - lastCheckTime));
        if (lastCheckTime <= 0 || currentTime - lastCheckTime > checkTimeoutMillis) {
            QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.shouldOrNotDoCheck()",
                    "DM Check time out, begin check");
            checkVersion(null,false,true);
            return;
        }

    }

    /**
     * Shown even for auto checks when a reply's data is invalid; the other paths test autoCheck
     * before calling it.
     */
    private void notifyCheckError() {
        showMessage(R.string.ota_watch_upgrade_dm_version_check_error, Toast.LENGTH_LONG);
    }

    private void notifyDownloading() {
        showMessage(R.string.ota_watch_upgrade_dm_downloading, Toast.LENGTH_LONG);
    }

    /**
     * Checks autoCheck again so background checks never show this toast.
     */
    private void notifyNewest() {
        if (!autoCheck) {
            showMessage(R.string.ota_watch_upgrade_dm_newest, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sets a one-shot RTC alarm, which does not wake the device, that starts DmUpgradeService
     * after the given number of seconds. It uses request code 0 and the same intent as
     * cancelAlarm, so the two PendingIntents match.
     */
    void scheduleAlarm(Context context, int seconds) {
        Calendar retrySpan = Calendar.getInstance();
        retrySpan.setTimeInMillis(System.currentTimeMillis());
        retrySpan.add(Calendar.SECOND, seconds);
        long retryAtMillis = retrySpan.getTimeInMillis();
        Intent intentToFire = new Intent(context, DmUpgradeService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intentToFire, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, retryAtMillis, pendingIntent);
    }

    /**
     * Builds the same PendingIntent as scheduleAlarm so that the cancel removes the alarm set
     * there.
     */
    void cancelAlarm(Context context) {
        Intent intentToFire = new Intent(context, DmUpgradeService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intentToFire, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }


    /**
     * Inflates the custom dialog layout with no parent, so the layout parameters of the root view
     * are not applied.
     */
    final View createCustomDialogView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View mView = layoutInflater.inflate(R.layout.dm_upgrade_custom_dialog,
                null);
        return mView;
    }

    /**
     * 获取Android的下载进度
     *
     * @return 已下载字节数及文件总大小
     */
    public synchronized int[] getDownloadProgress() {
        long recordDMDownloadId = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_DOWNLOADID");
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.getDownloadBytesAndStatus","downloadId:"+recordDMDownloadId);
        return downloadManager.getBytesAndStatus(recordDMDownloadId);
    }

    /**
     * download listener for notification
     */
    @Override
    public void onDownloadStatusChanged(QRomDownloadData downloadData) {
        // Progress is read for the recorded download id, not for the id carried by downloadData.
        int[] bytes = getDownloadProgress();
        int sizeDownloaded = bytes[0];
        double fileSizeDownloaded = sizeDownloaded;
        int totalSize = bytes[1];
        double fileSize = totalSize;
        int status = downloadData.getStatus();
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager","download status:"+status);
        boolean isForceInstall = PreferenceHelper.getBoolean(this.context,"IS_FORCE_INSTALL",false);
        // Statuses -1 and 0 set up the notification, and 0 also stores the download id for every
        // later lookup. Status 2 updates the progress, 3 finishes the download, and 4 or 5 show
        // the network error. For auto checks without IS_FORCE_INSTALL, statuses 2 to 5 show
        // nothing.
        switch (status) {
            case -1:
                setupNotification();
                break;
            case 0:
                setupNotification();
                PreferenceHelper.putLong(this.context,"PREF_DMUPGRADE_DOWNLOADID",(long) downloadData.getId());
                break;
            case 2:
                // The totalSize check avoids dividing by zero before the size is known. Doubles
                // keep the fraction: 3,000,000 of 12,000,000 bytes gives 0.25, shown as 25.
                if(totalSize>0) {
                    if(!autoCheck || isForceInstall) {
                        double percent = fileSizeDownloaded / fileSize;
                        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onDownloadStatusChanged()", "percent:" + percent);
                        updateProgressNotification(PreferenceHelper.getLong(context, "PREF_DMUPGRADE_DOWNLOADID"), (int) (percent * 100));
                    }
                }
                break;
            case 3:
                if(autoCheck && !isForceInstall) {

                }else {
                    long downloadId = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_DOWNLOADID");
                    // The progress notification is removed by the same id cast to int that was
                    // used to post it, before the file is checked.
                    notificationManager.cancel((int) downloadId);
                    handleDownloadFinished(context,downloadId);
                }
                break;
            case 4:
            case 5:
                if(autoCheck && !isForceInstall) {

                }else {
                    showNetworkErrorNotification();
                }
                break;
            default:
        }
        QRomLog.d("DM_UPGRADE.DMUpgradeWupManager.onDownloadStatusChanged()","status:"+status+"|sizeDownloaded:"+sizeDownloaded+"|totalSize:"+totalSize);
    }


    /**
     * Creates an ongoing notification with an empty 0-of-100 progress bar and builds it without
     * posting it; the first notify call happens in one of the update methods. The receiver for the
     * two notification actions is registered every time this runs.
     */
    private void setupNotification() {
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.twatch_ic_launcer);
        notificationBuilder.setContentTitle(context.getString(com.tencent.tws.sharelib.R.string.app_name));
        notificationBuilder.setProgress(100, 0, false);
        notificationBuilder.setOngoing(true);

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("continue_download_dm");
        mIntentFilter.addAction("install_apk");
        context.registerReceiver(upgradeReceiver, mIntentFilter);
        updateTimeText();
        notification = notificationBuilder.build();
    }

    /**
     * Posting with the download id as the notification id updates the same entry in place, and the
     * completion case can then cancel it.
     */
    private void updateProgressNotification(long downloadId,int progress) {
        if (notification != null) {

            String downloadMsg = context.getString(
                    R.string.dm_upgrade_download_progress,progress+"%");
            notificationBuilder.setContentText(downloadMsg);
            notificationBuilder.setProgress(100,progress,false);
            notification = notificationBuilder.build();
            notificationManager.notify((int)downloadId, notification);
        }
    }

    /**
     * Replaces the text and sets a content intent that broadcasts continue_download_dm with the
     * recorded download id, which upgradeReceiver handles when tapped.
     */
    private void showNetworkErrorNotification() {
        long downloadId = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_DOWNLOADID");
        if (notification != null) {

            String downloadMsg = context.getString(
                    R.string.dm_upgrade_network_exception_notification);
            Intent intent = new Intent("continue_download_dm");
            intent.putExtra("downloadId",downloadId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    0,intent , 0);
            notificationBuilder.setContentText(downloadMsg);
            notificationBuilder.setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
            notificationManager.notify((int)downloadId, notification);
        }
    }

    /**
     * Fills the progress bar and sets a content intent that broadcasts install_apk with the
     * download id, so tapping the notification goes through upgradeReceiver.
     */
    private void showInstallNotification() {
        long downloadId = PreferenceHelper.getLong(context,"PREF_DMUPGRADE_DOWNLOADID");
        if (notification != null) {

            String downloadMsg = context.getString(
                    R.string.dm_upgrade_download_complete_notice);
            Intent intent = new Intent("install_apk");
            intent.putExtra("downloadId",downloadId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    0,intent , 0);
            notificationBuilder.setContentText(downloadMsg);
            notificationBuilder.setProgress(100,100,false);
            notificationBuilder.setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
            notificationManager.notify((int) downloadId, notification);
        }
    }

    /**
     * Uses the 12-hour HOUR field and pads minutes below ten. For example, 2:05 PM gives the
     * afternoon string and "2:05", 9:30 AM gives the morning string and "9:30", and 12:07 PM gives
     * "0:07".
     */
    public void updateTimeText() {
        GregorianCalendar cal = new GregorianCalendar();
        if (cal.get(java.util.Calendar.AM_PM) == java.util.Calendar.AM) {
            timePeriodText = context.getString(R.string.dm_upgrade_time_morning);
        } else {
            timePeriodText = context.getString(R.string.dm_upgrade_time_afternoon);
        }
        if (cal.get(java.util.Calendar.MINUTE) < 10) {
            timeText = cal.get(java.util.Calendar.HOUR) + ":0" + cal.get(java.util.Calendar.MINUTE);
        } else {
            timeText = cal.get(java.util.Calendar.HOUR) + ":" + cal.get(java.util.Calendar.MINUTE);
        }
    }
}
