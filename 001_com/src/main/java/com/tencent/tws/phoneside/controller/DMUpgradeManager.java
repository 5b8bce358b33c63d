/*
 * Checks a server for a newer run app package, downloads it with a progress notification, verifies
 * it and opens the Android installer. A check starts in checkRunappVersion through WupManager; the
 * result comes back through onHandlerCallback, and download progress comes back through
 * onDownloadStatusChanged. Both callbacks post messages to mHandler, and handleMessage shows
 * toasts and dialogs or starts the download or install. State shared across these steps lives in
 * preferences: the package metadata, the current download id and the force flag. init must run
 * before a check, because it sets mContext, the notification builder and the notification
 * receiver.
 */
package com.tencent.tws.phoneside.controller;

import TRom.CommAppUpgradeRsp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ota.DownloadManager;
import com.tencent.tws.phoneside.ota.DownloadManagerImpl;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.phoneside.utils.PreferencesUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.wup.base.utils.MD5;

/**
 * One object serves as the listener for WUP results (DMController), for download status
 * (DownloadManager) and for its own Handler messages, so every upgrade event ends up in this
 * class.
 */
public class DMUpgradeManager implements DMController.IMessageCallback, DownloadManager.DownloadStatusListener, Handler.Callback {

    static String TAG = "DMUpgradeManager";

    /**
     * Message codes handled by handleMessage; arg1 carries the task type, and arg2 carries the int
     * download id for MSG_NEW_VERSION_DOWNLOAD_COMPLETE.
     */
    private static final int MSG_NEW_VERSION_CHECK_ERROR = 1000;
    private static final int MSG_NEW_VERSION_DOWNLOADING = 1001;
    private static final int MSG_NEW_VERSION_DOWNLOAD_ERROR = 1002;
    private static final int MSG_LOCAL_VERSION_NEWEST = 1003;
    private static final int MSG_NEW_VERSION_FOUND = 1004;
    private static final int MSG_NEW_VERSION_DOWNLOADED = 1005;
    private static final int MSG_NEW_VERSION_DOWNLOAD_COMPLETE = 1006;



    /**
     * These keys name preference entries and are also used as Bundle keys in onNewVersionFound and
     * onNewVersionDownloaded. PREF_RUN_APP_IS_FORCE_UPGRADE holds the showUI argument of the last
     * check; when it is true, download and install go ahead without dialogs.
     */
    public static final String PREF_RUN_APP_NEED_UPGRADE = "run_app_upgrade_is_need";
    public static final String PREF_RUN_APP_IS_FORCE_UPGRADE = "run_app_upgrade_is_force_upgrade";
    public static final String PREF_RUN_APP_UPGRADE_VERSION = "run_app_upgrade_version";
    public static final String PREF_RUN_APP_UPGRADE_BUILDNO = "run_app_upgrade_build_no";
    public static final String PREF_RUN_APP_UPGRADE_TYPE = "run_app_upgrade_type";
    public static final String PREF_RUN_APP_UPGRADE_URL = "run_app_upgrade_url";
    public static final String PREF_RUN_APP_UPGRADE_MD5 = "run_app_upgrade_md5";
    public static final String PREF_RUN_APP_UPGRADE_CHANGE_LOG = "run_app_upgrade_change_log";
    public static final String PREF_RUN_APP_UPGRADE_RELEASE_TIME = "run_app_upgrade_releas_time";
    public static final String PREF_RUN_APP_UPGRADE_DOWNLOADID = "run_app_upgrade_download_id";

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the singleton, so toasts and
     * dialogs run on that thread whichever thread a callback arrives on.
     */
    private Handler mHandler = new Handler(this) ;

    /**
     * Set only by the first init call; getDownloader, the preferences calls and the toasts all
     * need it.
     */
    Context mContext;
    /**
     * Parent of every dialog; when it is null and the force flag is off, the dialog paths log and
     * return without prompting.
     */
    private Activity mActivity;
    /**
     * When set at the time a check succeeds, it receives the raw response and the built-in
     * validation and download flow is skipped; it is cleared after one use.
     */
    private CheckUpgradeCallback mCheckUpgradeCallback;
    private DownloadManagerImpl mDownloader;



    private static DMUpgradeManager sInstance;
    /**
     * The instance is created lazily on the first call, and this is also when mHandler gets its
     * Looper.
     */
    public static DMUpgradeManager getInstance() {
        if (sInstance == null) {
            sInstance = new DMUpgradeManager();
        }

        return sInstance;
    }


    public void setActivity(Activity Mactivity){
        mActivity = Mactivity;
    }


    /**
     * The mIsInit guard keeps the first context on repeated calls. This method registers for
     * DMController results, creates the notification builder and manager, and listens for the two
     * notification tap actions.
     */
    public void init(Context context){
        QRomLog.v(TAG, "DMUpgradeManager init mIsInit = " + mIsInit) ;
        if(!mIsInit) {
            mContext = context;
            DMController.getInstance().registerMessageCallback(this);
            mBuilder = new NotificationCompat.Builder(mContext);
            mNotificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CONTINUE_DOWNLOAD);
            filter.addAction(ACTION_INSTALL_APK);
            mContext.registerReceiver(mNoticeReceiver, filter);
            mIsInit = true;
        }
    }


    /**
     * Only the receiver registration is undone here; the DMController registration and mBuilder
     * stay as they are.
     */
    public void unInit(){
        QRomLog.v(TAG, "DMUpgradeManager unInit mIsInit = " + mIsInit) ;
        if(mIsInit) {
            if (mContext != null) {
                mContext.unregisterReceiver(mNoticeReceiver);
            }
            mIsInit = false ;
        }
    }


    /**
     * Once the callback is dropped, a result still pending goes through the built-in flow instead.
     */
    public void unRegister(){
        mCheckUpgradeCallback = null ;
    }


    /**
     * True while a check request is in flight. It comes from the return value of
     * checkCommAppUpgrade and is reset by both the success and the failure handler, so a second
     * check is ignored until a result arrives.
     */
    private boolean mIsSendRunappReq = false ;


    /**
     * The callback is stored before the in-flight guard, so a result that is already pending is
     * delivered to the newest callback. The null-Activity guard stops the check only when there is
     * no callback, showUI is false and no Activity is set.
     */
    public void checkRunappVersion(boolean showUI, CheckUpgradeCallback upgradeCallback) {
        mCheckUpgradeCallback = upgradeCallback ;

        if(mIsSendRunappReq) {
            QRomLog.d(TAG, "checkRunappVersion mIsSendRunappReq:" + mIsSendRunappReq);
            return;
        }

        if(upgradeCallback == null && !showUI && mActivity == null){
            QRomLog.e(TAG, "Activity is NULL") ;
            return ;
        }

        // The handlers read this preference rather than the argument, so it must be written before
        // the request is sent.
        PreferencesUtils.putBoolean(mContext, PREF_RUN_APP_IS_FORCE_UPGRADE, showUI);
        mIsSendRunappReq = WupManager.getInstance().checkCommAppUpgrade();
    }

    /**
     * Created on first use and initialised with mContext, so init must have run before the first
     * call.
     */
    final DownloadManagerImpl getDownloader() {
        if (mDownloader == null) {
            mDownloader = new DownloadManagerImpl();
            mDownloader.init(mContext);
        }
        return mDownloader;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            // No UI is shown when the local version is already the newest.
            case MSG_LOCAL_VERSION_NEWEST:
                break;
            case MSG_NEW_VERSION_CHECK_ERROR:
                Toast.makeText(mContext, R.string.run_app_upgrade_version_check_error,
                        Toast.LENGTH_LONG).show();
                break;
            case MSG_NEW_VERSION_DOWNLOADING:
                Toast.makeText(mContext, R.string.run_app_upgrade_downloading,
                        Toast.LENGTH_LONG).show();
                break;
            case MSG_NEW_VERSION_DOWNLOAD_ERROR:
                Toast.makeText(mContext, R.string.run_app_upgrade_download_err,
                        Toast.LENGTH_LONG).show();
                break;
            case MSG_NEW_VERSION_FOUND:
                Bundle bundle = msg.getData();
                handleNewVersionFound(msg.arg1, bundle);
                break;
            case MSG_NEW_VERSION_DOWNLOAD_COMPLETE:
                handlerNewVersionDownloadComplete(msg.arg1, msg.arg2);
                break;
            case MSG_NEW_VERSION_DOWNLOADED:
                Bundle downloadBundle = msg.getData();
                handleNewVersionDownloaded(msg.arg1, downloadBundle);
                break;
        }

        return false;
    }

    @Override
    public void onHandlerCallback(int taskType, Object ret, int errorCode) {
        switch(taskType){
            // run app upgrade check succeeded
            case 47:
                handleRunappCheckSucc((CommAppUpgradeRsp)ret);
                break ;
            // run app upgrade check failed
            case 48:
                QRomLog.d(TAG, "onHandlerCallback run app fail ret = " + ret + " errorcode = " + errorCode);
                handleRunappCheckFail((Integer)ret);
                break ;
        }
    }

    /**
     * The callback branch returns before any validation, so the callback also gets a null response
     * as it is.
     */
    private void handleRunappCheckSucc(CommAppUpgradeRsp runappUpgrageResp){
        if(mCheckUpgradeCallback != null){
            mCheckUpgradeCallback.OnHasNewVersion(runappUpgrageResp);
            mCheckUpgradeCallback = null ;
            mIsSendRunappReq = false ;
            return ;
        }

        mIsSendRunappReq = false ;
        if(runappUpgrageResp == null){
            QRomLog.d(TAG, "onHandlerCallback Get runapp upgrage resp from server, invalid resp");
            onNewVersionCheckError(105);
            return ;
        }

        // This flag is written before the field checks below, so it stays true even when they
        // reject the response.
        PreferencesUtils.putBoolean(mContext, PREF_RUN_APP_NEED_UPGRADE, true);
        String packageUrl = runappUpgrageResp.getSPackageURL();
        long packageSize = runappUpgrageResp.getIPackageSize();
        long version = runappUpgrageResp.getIVersion();
        long buildno = runappUpgrageResp.getIBn();
        byte upgradeType = runappUpgrageResp.getCUpgradeType();
        String md5 = runappUpgrageResp.getSPackageMd5();
        long realseTime = runappUpgrageResp.getIReleaseTime();
        String changeLog = runappUpgrageResp.getSText();

        // An empty or null URL, a zero size, a zero build number or a zero version each posts a
        // check error, and nothing is downloaded.
        if (packageUrl == null || packageUrl.equals("") || packageSize == 0) {
            QRomLog.d(TAG, "onHandlerCallback runapp invalid url or package size");
            onNewVersionCheckError(105);
            return;
        }

        if (buildno == 0) {
            QRomLog.d(TAG, "onHandlerCallback runapp invalid build No");
            onNewVersionCheckError(105);
            return;
        }

        if (version == 0) {
            QRomLog.d(TAG, "onHandlerCallback runapp invalid Version No");
            onNewVersionCheckError(105);
            return;
        } else {
            QRomLog.d(TAG,
                    "onHandlerCallback Get runapp version from server = " + version);
            QRomLog.d(TAG, "onHandlerCallback Get runapp version url from server = "
                    + packageUrl);
            QRomLog.d(TAG, "onHandlerCallback Get runapp version size from server = "
                    + packageSize);
            // The release time is in seconds and Date takes milliseconds; for example, 1500000000
            // becomes 1500000000000 ms. The format pattern comes from a string resource.
            Date releaseTime = new Date(realseTime * 1000l);
            String strTime = new SimpleDateFormat(
                    mContext.getString(R.string.run_app_upgrade_release_time)).format(releaseTime);
            QRomLog.d(TAG,
                    "onHandlerCallback Get run app version release time from server = "
                            + strTime);

            boolean needDownload = false;
            boolean needInstall = false;
            DownloadManagerImpl um = getDownloader();
            long oldversion = PreferencesUtils.getLong(mContext,
                    PREF_RUN_APP_UPGRADE_VERSION);
            long oldBuildno = PreferencesUtils.getLong(mContext,
                    PREF_RUN_APP_UPGRADE_BUILDNO);
            long downloadId = PreferencesUtils.getLong(mContext,
                    PREF_RUN_APP_UPGRADE_DOWNLOADID);
            QRomLog.d(TAG, "onHandlerCallback run app pref downloadId:"
                    + downloadId);

            // Version and build number are compared with the values saved at the last download.
            // For example, saved 3/12 against server 3/13 means a new download. If they match, a
            // running download only shows a toast. A finished file that has the expected size and
            // the server MD5 gets an install prompt. Any other file is downloaded again.
            if (version != oldversion || oldBuildno != buildno) {
                QRomLog.d(TAG, "onHandlerCallback run app new version, mast download");
                needDownload = true;
            } else if (um.isDownloading(downloadId)) {
                QRomLog.d(TAG, "onHandlerCallback run app new version is downloading");
                onNewVersionDownloading(105);
                return;
            } else if(um.isFileValid(downloadId, packageSize)){
                // Hashes the whole local file on the calling thread before comparing it with the
                // server MD5.
                String packageMd5 = MD5.getFileMD5(new File(um.getFilePath(downloadId)));
                if (packageMd5.equals(md5)) {
                    needInstall = true;
                    QRomLog.d(TAG, "onHandlerCallback run app local is ok, need install");
                } else {
                    needDownload = true;
                    QRomLog.d(TAG, "onHandlerCallback run app file is invalid, re-download");
                }
            }else{
                needDownload = true;
                QRomLog.d(TAG, "onHandlerCallback run app file is invalid, re-download");
            }

            // The new metadata is saved before the download starts. The completion check compares
            // against this MD5, and the re-download dialog reads this version, build number and
            // URL. The old download and its notification, whose id is the download id cast to int,
            // are removed.
            if (needDownload) {
                PreferencesUtils.putLong(mContext, PREF_RUN_APP_UPGRADE_VERSION, version);
                PreferencesUtils.putLong(mContext, PREF_RUN_APP_UPGRADE_BUILDNO, buildno);
                PreferencesUtils.putString(mContext, PREF_RUN_APP_UPGRADE_MD5, md5);
                PreferencesUtils.putString(mContext, PREF_RUN_APP_UPGRADE_URL, packageUrl);
                PreferencesUtils.putInt(mContext, PREF_RUN_APP_UPGRADE_TYPE, upgradeType);
                PreferencesUtils.putString(mContext, PREF_RUN_APP_UPGRADE_CHANGE_LOG, changeLog);
                PreferencesUtils.putString(mContext, PREF_RUN_APP_UPGRADE_RELEASE_TIME, strTime);
                um.deleteDownload(downloadId);
                if (mNotificationManager != null) {
                    mNotificationManager.cancel((int) downloadId);
                }

                // 105 is passed as the task type on every path of the check flow; it travels in
                // arg1.
                onNewVersionFound(105, version, buildno, upgradeType, packageUrl, changeLog, strTime);
            } else if (needInstall) {
                onNewVersionDownloaded(105, downloadId, changeLog);
            }
        }
    }


    /**
     * Code 1 records that no upgrade is needed and posts MSG_LOCAL_VERSION_NEWEST; any other code
     * shows the check error toast.
     */
    private void handleRunappCheckFail(int errCode){
        mIsSendRunappReq = false ;

        if (errCode == 1) {
            PreferencesUtils.putBoolean(mContext, PREF_RUN_APP_NEED_UPGRADE, false);
            onLocalVersionNewest(105);
        }else{
            onNewVersionCheckError(105);
        }
    }


    /**
     * Each on... helper only posts a message, so the UI work runs later on mHandler's thread, in
     * the order the messages were posted.
     */
    private void onNewVersionCheckError(int taskType) {
        Message msg = mHandler.obtainMessage(MSG_NEW_VERSION_CHECK_ERROR, taskType, 0);
        mHandler.sendMessage(msg);
    }

    private void onLocalVersionNewest(int taskType){
        Message msg = mHandler.obtainMessage(MSG_LOCAL_VERSION_NEWEST, taskType, 0);
        mHandler.sendMessage(msg);
    }

    private void onNewVersionDownloading(int taskType) {
        Message msg = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOADING, taskType, 0);
        mHandler.sendMessage(msg);
    }

    private void onVersionDownloadError(int taskType) {
        Message msg = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOAD_ERROR, taskType, 0);
        mHandler.sendMessage(msg);
    }

    /**
     * handleNewVersionFound reads the version, build number, URL and change log from this bundle.
     */
    private void onNewVersionFound(int taskType, long version, long buildno, byte upgradeType, String packageUrl, String changeLog, String strTime){
        Message msg = mHandler.obtainMessage(MSG_NEW_VERSION_FOUND, taskType, 0);
        Bundle bundle = new Bundle();
        bundle.putLong(PREF_RUN_APP_UPGRADE_VERSION, version);
        bundle.putLong(PREF_RUN_APP_UPGRADE_BUILDNO, buildno);
        bundle.putByte(PREF_RUN_APP_UPGRADE_TYPE, upgradeType);
        bundle.putString(PREF_RUN_APP_UPGRADE_URL, packageUrl);
        bundle.putString(PREF_RUN_APP_UPGRADE_CHANGE_LOG, changeLog);
        bundle.putString(PREF_RUN_APP_UPGRADE_RELEASE_TIME, strTime);

        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void onNewVersionDownloaded(int taskType, long downloadId, String changeLog){
        Message msg = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOADED, taskType, 0);
        Bundle bundle = new Bundle() ;
        bundle.putLong(PREF_RUN_APP_UPGRADE_DOWNLOADID,downloadId);
        bundle.putString(PREF_RUN_APP_UPGRADE_CHANGE_LOG,changeLog);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * downLoadId is already an int here; onDownloadStatusChanged narrows it from long.
     */
    private void onDownloadComplete(int taskType, int downLoadId){
        Message msg = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOAD_COMPLETE, taskType, downLoadId);
        mHandler.sendMessage(msg);
    }


    /**
     * With the force flag on, the download starts at once. Otherwise it starts only when the user
     * presses the positive button of a dialog showing the change log, and Cancel does nothing.
     */
    private void handleNewVersionFound(final int taskType, Bundle bundle) {
        QRomLog.d(TAG, "handleNewVersionFound into onNewVersionFound show :" + taskType);
        final long version = bundle.getLong(PREF_RUN_APP_UPGRADE_VERSION) ;
        final long buildno = bundle.getLong(PREF_RUN_APP_UPGRADE_BUILDNO) ;
        final String packageUrl = bundle.getString(PREF_RUN_APP_UPGRADE_URL,"") ;

        boolean showUI = PreferencesUtils.getBoolean(mContext, PREF_RUN_APP_IS_FORCE_UPGRADE);
        if (showUI) {
            beginDownloadNewVersion(taskType, version,buildno, packageUrl, 2);
            return ;
        }

        if(mActivity == null){
            QRomLog.e(TAG, "Activity is NULL") ;
            return ;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity) ;
        builder.setTitle(R.string.run_app_upgrade_new_version_title) ;

        builder.setPositiveButton(R.string.ota_watch_upgrade_download, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                beginDownloadNewVersion(taskType, version,buildno, packageUrl, 2);
            }
        }) ;

        builder.setNegativeButton(android.R.string.cancel, null) ;

        View view = LayoutInflater.from(mContext).inflate(R.layout.band_app_upgrade_custom_dialog, null) ;
        TextView messageTextView = (TextView)view.findViewById(R.id.custom_dialog_message) ;
        messageTextView
                .setText(bundle.getString(PREF_RUN_APP_UPGRADE_CHANGE_LOG, "")) ;
        builder.setView(view) ;
        builder.show() ;

        return ;
    }

    /**
     * Same pattern as handleNewVersionFound: with the force flag on, installApk runs directly;
     * otherwise the user must confirm in a dialog showing the change log.
     */
    private void handleNewVersionDownloaded(final int taskType, Bundle bundle){
        final long downloadID = bundle.getLong(PREF_RUN_APP_UPGRADE_DOWNLOADID) ;
        boolean showUI = PreferencesUtils.getBoolean(mContext, PREF_RUN_APP_IS_FORCE_UPGRADE);
        if(showUI) {
            installApk(mContext, downloadID);
            return ;
        }

        if(mActivity == null){
            QRomLog.e(TAG, "Activity is NULL") ;
            return ;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity) ;
        builder.setTitle(R.string.run_app_upgrade_new_version_title) ;
        builder.setPositiveButton(R.string.notify_install, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
               installApk(mContext, downloadID);
            }
        }) ;

        builder.setNegativeButton(R.string.Cancel, null) ;

        View view = LayoutInflater.from(mContext).inflate(R.layout.band_app_upgrade_custom_dialog, null) ;
        TextView messageTextView = (TextView)view.findViewById(R.id.custom_dialog_message) ;
        messageTextView
                .setText(bundle.getString(PREF_RUN_APP_UPGRADE_CHANGE_LOG, "")) ;
        builder.setView(view) ;
        builder.show() ;

        return ;
    }

    /**
     * Events for other downloads are ignored. The int id from the message is widened and compared
     * with the saved long id, so a match holds only while the id fits in an int.
     */
    private void handlerNewVersionDownloadComplete(int taskType, int downLoadId){
        long downloadId = PreferencesUtils.getLong(mContext,
                PREF_RUN_APP_UPGRADE_DOWNLOADID);
        String fileMD5 = PreferencesUtils.getString(mContext,
                PREF_RUN_APP_UPGRADE_MD5);

        if (downloadId == downLoadId) {
            DownloadManagerImpl um = getDownloader();
            String fileName = getDownloader().getFilePath(downloadId);
            // Success needs three things: the task completed, the file is valid (-1 is passed in
            // place of a size), and the file MD5 equals the saved one. The && chain skips hashing
            // once an earlier check fails.
            boolean isSucess = um.isTaskCompleted(downloadId);
            isSucess = isSucess
                    && um.isFileValid(downloadId, -1);
            isSucess = isSucess
                    && MD5.getFileMD5(new File(fileName)).equals(fileMD5);
            if (isSucess) {
                boolean forceInstall = PreferencesUtils.getBoolean(
                        mContext, PREF_RUN_APP_IS_FORCE_UPGRADE);
                // With the force flag on, the installer opens at once; otherwise a notification
                // waits for a tap, which the receiver handles.
                if (forceInstall) {
                    installApk(mContext, downloadId);
                } else {
                    showDownloadCompleteNotice(downloadId);
                }
            } else {
                handleDownloadFail();
            }
        }
    }



    /**
     * Without a network only a toast is shown. The file name is RunApp-version-build-millis.apk,
     * for example RunApp-3-12-<millis>.apk. A background thread removes older files in the folder
     * while startDownload runs. The download id is saved later, when the status-0 event arrives.
     */
    final void beginDownloadNewVersion(int taskType, long version,long buildno, String packetUrl, int downloadType) {
        if(NetworkUitls.isNetworkConnected()) {
            long downloadId;
            final String saveFileName = "RunApp" + "-"
                    + version +  "-"
                    + buildno + "-" + System.currentTimeMillis() + ".apk";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    clearFolderFile("SportRunning/RunAppUpgrade", saveFileName);
                }
            }).start();
            downloadId = getDownloader().startDownload(packetUrl,
                    "SportRunning/RunAppUpgrade", saveFileName, false, false,downloadType,
                    this ,taskType);
            // An id of zero or less means the task was not created, and the download error toast
            // is posted.
            if (downloadId <= 0) {
                QRomLog.e(TAG,"startDownload  downloadId :" + downloadId);
                onVersionDownloadError(taskType);
            }
        }else{
            Toast.makeText(mContext, R.string.run_app_upgrade_version_download_error,
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The folder is a public external storage directory. Subfolders are kept, and so are files
     * whose names start with exceptName. An exception on one file is swallowed so the loop goes on
     * to the rest.
     */
    final void clearFolderFile(String folderName, String exceptName) {
        File folder = Environment.getExternalStoragePublicDirectory(folderName);
        if (!folder.exists() || !folder.isDirectory()) {
            return;
        }
        File[] childs = folder.listFiles();
        if (childs == null) {
            return;
        }
        for (File child : childs) {
            try {
                if (child != null && child.isFile()
                        && !child.getName().startsWith(exceptName)) {
                    QRomLog.d(TAG, "delete " + child.getName());
                    child.delete();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Does nothing when the downloader has no path or the file is missing. FLAG_ACTIVITY_NEW_TASK
     * is needed because the context may be an application context rather than an Activity.
     */
    final void installApk(Context context, long downloadId) {
        String packagePath = getDownloader().getFilePath(downloadId);
        QRomLog.d(TAG, "installApk update package is downloaded, path :  " + packagePath);
        if (TextUtils.isEmpty(packagePath)) {
            QRomLog.d(TAG,"installApk update package is downloaded, path is NULL or EMPTY");
            return;
        }

        File f = new File(packagePath);

        if (f.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(f),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * The re-download button deletes the saved download, zeroes the saved id and restarts with the
     * version, build number and URL saved when the download began.
     */
    private void handleDownloadFail(){
        if(mActivity == null){
            QRomLog.e(TAG, "Activity is NULL") ;
            return ;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.run_app_upgrade_download_err_msg);

        builder.setPositiveButton(R.string.run_app_upgrade_redownload,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDownloader()
                                .deleteDownload(PreferencesUtils.getLong(
                                        mContext,
                                        PREF_RUN_APP_UPGRADE_DOWNLOADID));
                        PreferencesUtils
                                .putLong(
                                        mContext,
                                        PREF_RUN_APP_UPGRADE_DOWNLOADID,
                                        0);
                        // Downloads the saved version again.
                        beginDownloadNewVersion(105,
                                PreferencesUtils.getLong(mContext, PREF_RUN_APP_UPGRADE_VERSION),
                                PreferencesUtils.getLong(mContext, PREF_RUN_APP_UPGRADE_BUILDNO),
                                PreferencesUtils.getString(mContext, PREF_RUN_APP_UPGRADE_URL), 2);
                    }
                });
        builder.setNegativeButton(R.string.run_app_upgrade_not_download, null);
        builder.show();
    }


    @Override
    public void onDownloadStatusChanged(QRomDownloadData d) {
        if(d == null){
            return ;
        }

        double sizeDownloaded = (double) d.getDownloadedSize();
        double totalSize = (double) d.getTotalSize();
        int status = d.getStatus();
        long downloadId = d.getId();
        int taskType = d.getTaskType();
        QRomLog.d(TAG, "onDownloadStatusChangedstatus:" + status + "|sizeDownloaded:" + sizeDownloaded + "|totalSize:"
                + totalSize);
        switch (status) {
            // download interrupted or failed
            case 4:
            case 5:
                showNetworkExceptionNotice(taskType, downloadId);
                break;
            // download running
            case 2:
                if (totalSize > 0) {

                    double percent = sizeDownloaded / totalSize;
                    QRomLog.d(TAG, "onDownloadStatusChange percent:" + percent);
                    changePercent(taskType,downloadId,(int)(percent * 100));

                }

                break;
            // download complete
            case 3:
                QRomLog.d(TAG, "task complete downloadId:" + downloadId);
                // The progress notification is removed before the completion message is posted,
                // and handlerNewVersionDownloadComplete may post a new one under the same id.
                mNotificationManager
                        .cancel((int) downloadId);
                onDownloadComplete(taskType,(int)downloadId);
                break;

            // download task added
            case 0:
                // The id saved here is the one that the completion check, the notification
                // receiver and the failure dialog all compare against.
                PreferencesUtils.putLong(mContext,PREF_RUN_APP_UPGRADE_DOWNLOADID, d.getId());
                initNotice(taskType);
                break;

            default: break;

        }

    }

    /**
     * Null until initNotice runs on a status-0 event; the progress, network and completion notices
     * do nothing while it is null.
     */
    Notification mRunAppNotification ;


    private String mMorningAfternoonNote = "";
    private String mDownloadNoticeTime = ""; // 8:22
    private boolean mIsInit = false;

    /**
     * Shared by every notification update, so each setter carries over into later builds; for
     * example, the content intent set by the network notice stays until the receiver clears it.
     */
    NotificationCompat.Builder mBuilder ;
    /**
     * Broadcast actions fired by notification taps; the intents are given this app's package so
     * that they go only to this app.
     */
    private static final String ACTION_CONTINUE_DOWNLOAD = "continue_download_run_app";
    private static final String ACTION_INSTALL_APK = "install_apk";

    private NotificationManager mNotificationManager;



    /**
     * Builds the base notification at 0 of 100 without posting it; the first notify happens in
     * changePercent.
     */
    private void initNotice(int taskType){
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(
                mContext.getResources(),
                R.drawable.ic_launcher));
        mBuilder.setContentTitle(mContext.getString(R.string.run_app_upgrade_downloading_notice));
        mBuilder.setProgress(100, 0, false);
        getNoticeTime();
        mRunAppNotification = mBuilder.build();

    }

    /**
     * Rebuilds from the shared builder and posts under the download id, so each progress update
     * replaces the previous one.
     */
    private void changePercent(int taskType,long downloadId,int percent){
        Notification notice = mRunAppNotification;

        QRomLog.d(TAG, "changePercent percent:" + percent);

        if (notice != null) {
            mBuilder.setContentText("下载进度："+percent+"%");
            mBuilder.setProgress(100, percent, false);
            notice = mBuilder.build();
            mNotificationManager.notify((int) downloadId, notice);
        }

    }

    /**
     * Turns the progress notification into a tap target that sends the continue action with the
     * download id and task type. Request code 0 is shared with the completion notice, but the two
     * actions make the PendingIntents distinct, and FLAG_UPDATE_CURRENT replaces the extras.
     */
    private void showNetworkExceptionNotice(int taskType, long downloadId) {
        Notification notice = mRunAppNotification;
        String networkStr = mContext
                .getString(R.string.run_app_upgrade_network_exception_notification);
        if (notice != null) {
            Intent continueDownloadIntent = new Intent(ACTION_CONTINUE_DOWNLOAD);
            continueDownloadIntent.setPackage(mContext.getPackageName());
            continueDownloadIntent.putExtra("downloadId", downloadId);
            continueDownloadIntent.putExtra("taskType",taskType);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                    continueDownloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setContentTitle(networkStr);
            notice = mBuilder.build();
            mNotificationManager.notify((int) downloadId, notice);
        }

    }


    /**
     * Sets the progress to full and makes a tap send the install action, and only when a base
     * notification exists.
     */
    private void showDownloadCompleteNotice(long downloadId) {
        if (mRunAppNotification != null) {
            RemoteViews completeNoticeView = new RemoteViews(mContext
                    .getPackageName(),
                    R.layout.upgrade_notification_network_exception);
            String completeStr = mContext
                    .getString(R.string.run_app_upgrade_download_complete_notice);
            Intent continueDownloadIntent = new Intent(ACTION_INSTALL_APK);
            continueDownloadIntent.setPackage(mContext.getPackageName());
            continueDownloadIntent.putExtra("downloadId", downloadId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                    continueDownloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setContentTitle("下载完成");
            mBuilder.setProgress(100, 100, false);
            mBuilder.setContentText("下载进度：100%");
            mRunAppNotification = mBuilder.build();
            QRomLog
                    .d(TAG, "showDownloadCompleteNotice downloadId:" + downloadId);
            mNotificationManager.notify((int) downloadId, mRunAppNotification);
        }

    }

    /**
     * Only a tap whose download id matches the saved id is handled, so taps from older
     * notifications are ignored. Continue clears the tap target, restores the downloading title
     * and resumes the download; install opens the installer. Both then cancel the notification.
     */
    private BroadcastReceiver mNoticeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            QRomLog.d(TAG, "mNoticeReceiver action:" + action);
            if (ACTION_CONTINUE_DOWNLOAD.equals(action)
                    || ACTION_INSTALL_APK.equals(action)) {
                long downloadId = intent.getLongExtra("downloadId", -1);
                QRomLog.d(TAG, "download tag 5");
                long upgradeDownloadId = PreferencesUtils.getLong(mContext,
                        PREF_RUN_APP_UPGRADE_DOWNLOADID);
                if (downloadId != -1 && downloadId == upgradeDownloadId) {
                    if(ACTION_CONTINUE_DOWNLOAD.equals(action)){
                        // The notification shows the downloading state again.
                        mBuilder.setContentIntent(null);
                        mBuilder.setContentTitle(mContext.getString(R.string.run_app_upgrade_downloading_notice));
                        mRunAppNotification = mBuilder.build();
                        DownloadManagerImpl um = getDownloader();
                        um.resumeDownload(downloadId);
                    }else{
                        QRomLog.d(TAG, "mNoticeReceiver downloadID" + downloadId);
                        installApk(mContext, downloadId);
                    }
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel((int) downloadId);
                    }

                }
            }
        }
    };

    /**
     * Fills the AM/PM label and a 12-hour time with the minutes padded to two digits; HOUR runs
     * from 0 to 11, so 8:05 AM gives 8:05 and 12:07 PM gives 0:07.
     */
    private void getNoticeTime() {
        GregorianCalendar c = new GregorianCalendar();
        if (c.get(GregorianCalendar.AM_PM) == GregorianCalendar.AM)
            mMorningAfternoonNote = mContext
                    .getString(R.string.run_app_upgrade_time_morning);
        else
            mMorningAfternoonNote = mContext
                    .getString(R.string.run_app_upgrade_time_afternoon);
        if (c.get(GregorianCalendar.MINUTE) < 10)
            mDownloadNoticeTime = c.get(GregorianCalendar.HOUR) + ":0"
                    + c.get(GregorianCalendar.MINUTE);
        else
            mDownloadNoticeTime = c.get(GregorianCalendar.HOUR) + ":"
                    + c.get(GregorianCalendar.MINUTE);
    }







}
