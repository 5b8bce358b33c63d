/*
 * Checks a server for a newer build of this app's package, then offers, downloads, checks and
 * installs it through dialogs and notifications. checkVersion builds a request from the ROM base
 * info and sends it with requestWupNoRetry. The reply arrives in onReceiveAllData or
 * onReceiveError, which store the outcome in shared preferences, validate the package fields and
 * choose a new-version dialog, an install dialog or a "downloading" toast. Downloads run on a
 * lazily created static DownloadManager2 with this object as listener: onDownloadStateChanged
 * drives a progress notification, and on completion onDownloadCompleted compares the file's MD5
 * with packageMd5 before offering installation. The singleton's fields (checking, autoCheck,
 * forceCheck, package info) carry state from one callback to the next, most methods read context
 * so setContext should come first, and dialogs appear only after setActivity.
 */
package com.alvalin.devicemanager.common.ota;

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
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.ota.upgrade.WatchOtaChecker;
import com.qq.jce.wup.UniPacket;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.OTARomBaseInfo;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.phoneside.controller.DmActivityLifecycle;
import com.tencent.tws.phoneside.dmupgrade.DmUpgradeService;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.devicemanager.healthkit.utils.NetUtil.NetState;
import com.tencent.tws.util.SharedPreferencesUtils;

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
 * Responses to the request sent in checkVersion come back through the overridden onReceiveAllData
 * and onReceiveError, and download events come back through the DownloadListener methods.
 */
public class DMUpgradeWupManager extends QRomComponentWupManager  implements DownloadManager2.DownloadListener {
	
    private static final String LOG_TAG = "DM_UPGRADE.DMUpgradeWupManager";
    //定义常量
	private static final String WUP_SERVANT_NAME = "paceUpgrade";
	private static final String WUP_FUNC_CHECK = "checkCommAppUpgrade";
	private static final String WUP_REQ_NAME = "req";
    private static DMUpgradeWupManager instance = null;
    /**
     * Timeout handed to requestWupNoRetry; when it expires, the reply is expected to come through
     * onReceiveError, which clears checking.
     */
    private static final long REQUEST_TIMEOUT_MS = 10 * 1000;
    // delay of the check alarm, in seconds
    private static final int CHECK_INTERVAL_SECONDS = OtaManager.CHECK_INTERVAL_SECONDS;
    // minimum time span for two neighboring checks
    private static final int CHECK_TIMEOUT_MS = OtaManager.CHECK_INTERVAL_MILLIS;

    private Activity activity;

    private Context context;
    private Toast toast;

    private Handler handler;
    /**
     * This service id and the method id below are sent with each request and compared again in
     * onReceiveAllData. A reply carrying any other pair is treated as a check error.
     */
    private int wupServiceId = 10;
    private int wupMethodId = 10;

    /**
     * True from the moment a request is sent until either response callback, clearChecking, or a
     * failure while building the request resets it. While it is true, checkVersion sends nothing
     * new.
     */
    private boolean checking = false;
    private int requestSerial = 23612;
    /**
     * Both flags are copied from the last checkVersion call that actually sent a request.
     * autoCheck mutes the error and "newest" toasts, and in the download callbacks it hides
     * progress and completion unless install is forced.
     */
    private boolean forceCheck = false;
    private boolean autoCheck = false;
    
    private static final String CHANGE_LOG_KEY = "PREF_CHANGE_LOG";
    private static final String RELEASE_TIME_KEY = "PREF_RELEASE_TIME";
    private static final String DMUPGRADE_URL_KEY = "PREF_DMUPGRADE_URL";
    public static final String ACTION_CONTINUE_DOWNLOAD = "continue_download_dm";
    private static final String ACTION_INSTALL_APK = "install_apk";
    /**
     * Static and created only in onReceiveAllData or resumeDownload. getDownloadProgress, the
     * receiver and the dialogs use it directly, so they rely on one of those having run first.
     */
    private static DownloadManager2 downloadManager;
	private static final int STATUS_UNKNOWN = -1;
	private static final int STATUS_PENDING = 0;
	private static final int STATUS_RUNNING = 1;
	private static final int STATUS_FAILED = -2;
	/**
	 * Last status seen by onDownloadStateChanged. onReceiveAllData counts a stored task as still
	 * downloading only when this is not -1.
	 */
	private int downloadStatus = STATUS_UNKNOWN;
	
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Built in setupNotification and reused by the progress, network-exception and completion
     * notices, so all of them update the same notification.
     */
    NotificationCompat.Builder notificationBuilder;
	/**
	 * Expected MD5 taken from the last accepted response. onDownloadCompleted, installVerifiedApk
	 * and the "local file is ok" test all compare the file hash with it.
	 */
	private String packageMd5 = "";
	public static final String LAST_DM_CHECK_TIME_KEY = "TAG_LAST_DM_CHECK_TIME";
	public static final String UPGRADE_TYPE_KEY="PREF_UPGRADE_TYPE";
	public static final String DM_VERSION_KEY = "PREF_DMUPGRADE_VERSION";
	public static final String DM_BUILDNO_KEY="PREF_DMUPGRADE_BUILDNO";
	public static final String DM_DOWNLOADID_KEY="PREF_DMUPGRADE_DOWNLOADID";
	public static final String DM_NOTIFICATION_ID_KEY = "PREF_DMUPGRADE_NOTIFICATION_ID";
	public static final String NEED_UPGRADE_KEY="NEED_UPGRADE";
	public static final String LAST_CHECK_UPGRADE_KEY="LAST_CHECK_UPGRADE";
	public static final String UPGRADE_NOTIFY_CANCEL_KEY = "IS_UPGRADE_NOTIFY_CANCEL";
    public static final String LAST_VERSION_CODE_KEY = "LAST_VERSION_CODE";
    public static final String FORCE_INSTALL_KEY = "IS_FORCE_INSTALL";
    public static final String DM_LAST_CHECK_VERSION_KEY = "DM_LAST_CHECK_VERSION";
    /**
     * An upgrade type equal to this value makes showNewVersionDialog treat the upgrade as forced.
     */
    public static final byte DEFAULT_UPGRADE_TYPE = 0;
	private String packageUrl = "";
	private long packageSize = 0L;
	private long version = 0L;
	private long buildNo = 0L;
    private byte upgradeType = DEFAULT_UPGRADE_TYPE;
	private String timeOfDay = "";
	private String timeText = "";
	private long lastCheckVersion = 0;
	
	
	/**
	 * Replaced on every checkVersion call, even one that sends nothing. It is called only from
	 * showNewVersionDialog, one second after the dialog is shown.
	 */
	private CheckCallback checkCallback = null;
	
	/**
	 * Set from the latest response and reported through CheckCallback; the persisted copy under
	 * NEED_UPGRADE_KEY is what isUpgradeNeeded and shouldShowRedPoint read.
	 */
	private boolean needUpgrade = false;
	/**
	 * Implemented by callers of checkVersion that want the result of a check which ended with a
	 * dialog.
	 */
	public static interface CheckCallback {
		void onCheckComplete(boolean isNeedUpgrade);
	}
	
	/**
	 * Registered in setupNotification for three actions. The download id always comes from
	 * preferences, not from the intent's "downloadId" extra.
	 */
	BroadcastReceiver downloadReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
            long downloadId = SharedPreferencesUtils.getLong(DMUpgradeWupManager.this.context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                    DM_DOWNLOADID_KEY);
			// Removing the content intent keeps another tap from sending a second continue
			// broadcast, and the download resumes only while a network is connected.
			if (action.equals(ACTION_CONTINUE_DOWNLOAD)) {
				notificationBuilder.setContentIntent(null);
				notification = notificationBuilder.build();
				if (NetworkUitls.isNetworkConnected()){
					if (NetworkUitls.getNetworkType() == 1){
						downloadManager.resume(downloadId);
					} else {
						downloadManager.resume(downloadId);
					}
				}
			} else if (action.equals(ACTION_INSTALL_APK)){
				// Installation from the notification goes through the same MD5 check as
				// installation from the dialogs.
				installVerifiedApk(DMUpgradeWupManager.this.context, downloadManager, downloadId);
			} else if (action.equals("action_unpair_device")) {
				SharedPreferencesUtils.getLong(DMUpgradeWupManager.this.context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
		                DM_DOWNLOADID_KEY);
				// Removes every notification posted through this manager, including the progress
				// one.
				notificationManager.cancelAll();
			}
		}

	};

    /**
     * new Handler() binds to the calling thread's Looper, so the first getInstance call must come
     * from a thread that has one (normally the main thread), because every dialog and toast is
     * posted there.
     */
    private DMUpgradeWupManager() {
        handler = new Handler();
     }
    
    /**
     * Lets a caller release the in-progress flag when no response callback will arrive, so that
     * checkVersion can send again.
     */
    public void clearChecking() {
    	checking = false;
    }
    
    public void setActivity(Activity activity) {
    	this.activity = activity;
    }

	/**
	 * Resolves the text at once but shows the toast on the handler thread. Without a context,
	 * nothing happens.
	 */
	private void showToastByResId(final int resId, final int length) {
		if (context != null) {
			final String text = context.getResources().getString(resId);
			handler.post(new Runnable() {

				public void run() {
                    com.tencent.tws.assistant.widget.Toast
                            .makeText(context, text, length).show();
				}
			});
		}
	}
    
    @Override
    public void onGuidChanged(byte[] guid) {
       
    }
    
    public void setContext(Context context) {    	
        this.context = context;
    } 

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static DMUpgradeWupManager getInstance() {
        if (null == instance) {
            instance = new DMUpgradeWupManager();
        }

        return instance;
    }

	/**
	 * Acts only when the finished id equals the id stored under DM_DOWNLOADID_KEY, so completions
	 * of other tasks are ignored. A passing file gives a dialog when the app is in the foreground
	 * and a notification otherwise.
	 */
	public void onDownloadCompleted(Context context, long downloadId) {
		if (downloadManager != null) {
	        long lastDownloadId = SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
	                DM_DOWNLOADID_KEY);
			String path = downloadManager.getLocalFilePath(downloadId);
			if (lastDownloadId == downloadId) {
				// All three must hold: the task is complete, the file is ready, and its MD5 equals
				// packageMd5. If any one fails, the fail dialog is shown.
				if (downloadManager.isCompleted(downloadId) && downloadManager.isFileReady(downloadId, -1L) 
						&& MD5.getFileMD5(new File(path)).equals(packageMd5)) {
					if (DmActivityLifecycle.isDmInForeground()) {
						showDownloadSuccessDialog(context,downloadId);
					} else {
						showDownloadCompleteNotice();
					}
				} else{
					showDownloadFailDialog();
				}
			}
		 }
	 }
	
	public int getDownloadStatus() {
		return downloadStatus;
	}
	
	/**
	 * "Redownload" removes the stored task, starts a new download from the last response's URL
	 * with priority 2, and clears the notify-cancelled flag that shouldShowRedPoint reads.
	 */
	public void showDownloadFailDialog() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (activity == null) {
					QRomLog.d(LOG_TAG, "onDownloadFail mActivity == null");
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(R.string.dm_upgrade_download_err_msg);
					builder.setPositiveButton(R.string.dm_upgrade_redownload,
							new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
			                long downloadId = SharedPreferencesUtils.getLong(DMUpgradeWupManager.this.context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
			                        DM_DOWNLOADID_KEY);
							downloadManager.removeTask(downloadId);
							beginDownload(version, buildNo, downloadManager, downloadId, packageUrl, 2);
							SharedPreferencesUtils.putBooleanWithApply(DMUpgradeWupManager.this.context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
									UPGRADE_NOTIFY_CANCEL_KEY, false);							
						}
						
					});
					builder.setNegativeButton(R.string.ota_watch_upgrade_check_not_download, 
							new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
						
					});
					builder.show();
				}

			}

		});

	}
	
	/**
	 * The install button goes through installVerifiedApk, so a file changed after the completion
	 * check is still refused.
	 */
	public void showDownloadSuccessDialog(final Context context, final long downloadId) {
		QRomLog.d("jdoe", "showDownloadSuccDlg");
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity == null) {
					QRomLog.d(LOG_TAG, "showDownloadSuccDlg mActivity == null");
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(R.string.dm_upgrade_download_complete);
					builder.setPositiveButton(R.string.dm_upgrade_immedia_install, new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							installVerifiedApk(context,downloadManager, downloadId);
						}
					});
					builder.setNegativeButton(R.string.dm_upgrade_not_upgrade, 
							new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
									
					}
						
					});
					builder.show();
				}
			}

		});

	}

	/**
	 * Refuses to install, and only logs, when the path is empty, no expected MD5 is known, the
	 * path is not a regular file, or the file's MD5 differs. For example, after a restart
	 * packageMd5 is "" again, so installs are refused until a new check sets it.
	 */
	private void installVerifiedApk(Context context, DownloadManager2 downloadManager, long downloadId) {
		String path = downloadManager.getLocalFilePath(downloadId);
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(packageMd5) || !new File(path).isFile()
				|| !packageMd5.equals(MD5.getFileMD5(new File(path)))) {
			QRomLog.d(LOG_TAG + ".installApk()", "dm update package does not match expected md5, path :  " + path);
			return;
		}
		installApk(context, downloadManager, downloadId);
	}

	/**
	 * Opens the system package installer on the file through ACTION_VIEW with the APK MIME type.
	 * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
	 */
	private static void installApk(Context context, DownloadManager2 downloadManager, long downloadId) {
		String path = downloadManager.getLocalFilePath(downloadId);
		QRomLog.d(LOG_TAG+".installApk()", "dm update package is downloaded, path :  " + path);
		if (TextUtils.isEmpty(path)){
			QRomLog.d(LOG_TAG+".installApk()", "dm update package is downloaded, path is NULL or EMPTY");
			return;
		}
		File file = new File(path);
		if (file.exists()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file),	
						"application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
	}

    
	/**
	 * Decides what the user sees after a check. A reply is handled only if its service and method
	 * ids match; ret 1 means up to date and ret 0 means a new version.
	 */
	@Override
	public void onReceiveAllData(int serviceId, int serial, int methodId,
			QRomWupReqExtraData reqExt, QRomWupRspExtraData wupRspExtData, String sflag,
			byte[] data) {
    	final String LOG_PREFIX = LOG_TAG + ".onReceiveAllData";   

    	// Cleared before any branch, so each return path, including the early "downloading"
    	// return, lets the next check run.
    	checking = false;
		if (serviceId==wupServiceId && methodId==wupMethodId) {
			CommAppUpgradeRsp rsp = (CommAppUpgradeRsp) QRomWupDataBuilder.parseWupResponseByFlgV3(data, "rsp", new CommAppUpgradeRsp());
			if (null == rsp) {
		    	QRomLog.d(LOG_PREFIX, "Get DM resp from server, invalid resp");
		    	if (!autoCheck){
		    		showCheckError();//get error
		    	} else {
		    		QRomLog.d(LOG_PREFIX, "auto check onNewVersionCheckError");
		    	}
			} else {
				SharedPreferences preferences = SharedPreferencesUtils.getInstance()
		                .getSharedPreferences(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
				// The check timestamp read by isCheckDue is only queued on this editor. It is
				// saved only in the ret 0 and ret 1 branches; any other ret leaves preferences
				// unchanged and shows nothing.
				Editor editor=preferences.edit().putLong(LAST_CHECK_UPGRADE_KEY, System.currentTimeMillis());

				long ret = rsp.getIRet();
	    		QRomLog.d(LOG_PREFIX, "Get DM resp from server, ret = " + ret);
	    	
				if (1 == ret) {
		    		QRomLog.d(LOG_PREFIX, "No new version");
		    		needUpgrade = false;
		    		editor = editor.putBoolean(FORCE_INSTALL_KEY, false);
		    		if (!autoCheck){
		    			showNewest();//is already latest
		    		} else {
		    			QRomLog.d(LOG_PREFIX, "auto check onDmVersionNewest");
		    		}
		    		editor.putBoolean(NEED_UPGRADE_KEY, false).apply();
				} else if (0 == ret) {
					needUpgrade = true;
					editor = editor.putBoolean(NEED_UPGRADE_KEY, true);
					//get server version desc and url info	    		
		    		packageUrl = rsp.getSPackageURL();
		    		packageSize = rsp.getIPackageSize();
		    		version = rsp.getIVersion();
		    		buildNo = rsp.getIBn();
		    		upgradeType = rsp.getCUpgradeType();
		    		packageMd5 = rsp.getSPackageMd5();
		    		// When the server version differs from the one last seen, it is remembered,
		    		// and on auto checks the two red-point flags are raised so the UI marks the
		    		// update once per new version.
		    		lastCheckVersion = preferences.getLong(DM_LAST_CHECK_VERSION_KEY, 0);
					long checkResult2 = preferences
							.getLong(DM_LAST_CHECK_VERSION_KEY, -1);
		    		if (version != lastCheckVersion) {
						editor = editor.putLong(DM_LAST_CHECK_VERSION_KEY, version);
		    			if (autoCheck) {
		    				editor = editor.putBoolean("REDPOINT_DM_UPDATE_ABOUT_ACTIVITY", true)
		    						.putBoolean("NOTIFY_REDPOINT_DM_HOME_ACTIVITY", true);
		    			}
		    		}
		    		// This saves NEED_UPGRADE_KEY and the check time before the package fields are
		    		// validated, so a reply with a bad URL or zero numbers still marks an upgrade
		    		// as needed.
		    		editor.apply();
		    		long time = rsp.getIReleaseTime();
		    		String changeLog = rsp.getSText();
		    		QRomLog.d(LOG_PREFIX, "changeLog:" + changeLog + "|releaseTime:" + time + "|upgradeType:" + upgradeType);
		    		 // Any empty URL, zero size, zero build or zero version ends in the
		    		 // check-error toast. Unlike the other error paths, this toast also appears on
		    		 // auto checks.
		    		 if (null == packageUrl || packageUrl.equals("") ||  0 == packageSize){
		    			 QRomLog.d(LOG_PREFIX, "invalid url or package size");
		    			 showCheckError();
		    		 }  else if (0 == buildNo) {
		    			 QRomLog.d(LOG_PREFIX, "invalid build No");
		    			 showCheckError();
		    		 } else if (0 == version) {
		    			 QRomLog.d(LOG_PREFIX, "invalid Version No");
		    			 showCheckError();
		    		 } else {
		    			 QRomLog.d(LOG_PREFIX, "Get DM version from server = " + version);
		    			 QRomLog.d(LOG_PREFIX, "Get DM version url from server = " + packageUrl);
		    			 QRomLog.d(LOG_PREFIX, "Get DM version size from server = " + packageSize);
		    			 // The release time arrives in seconds; for example 1,500,000 becomes
		    			 // 1,500,000,000 ms before formatting with the localized pattern.
		    			 Date releaseTime = new Date(time * 1000L);
		    			 SimpleDateFormat sdf=new SimpleDateFormat(context.getString(R.string.ota_watch_upgrade_dm_release_time));
		    			 String releaseTimeStr = sdf.format(releaseTime);
		    			 QRomLog.d(LOG_PREFIX, "Get DM version release time from server = " + releaseTimeStr);
		    			 
		    			 
		    			 
		    			 //动态下载模块
		    			 if (downloadManager == null){
		    				 downloadManager = new RomDownloader();
		    				 downloadManager.setContext(GlobalObj.g_appContext);
		    			 }
		    			 // Each of these defaults to -1, so on a device with nothing stored the
		    			 // version comparison below counts the reply as a new version.
		    			 long oldVersion = preferences.getLong(DM_VERSION_KEY, -1);
		    			 long oldBuildNo = preferences.getLong(DM_BUILDNO_KEY, -1);
		    			 long prevDownloadId = preferences.getLong(DM_DOWNLOADID_KEY, -1);
			    		 QRomLog.d(LOG_PREFIX + "()", "PREF_DMUPGRADE_DOWNLOADID:" + prevDownloadId);
		    			 boolean needUpdateInfo = false;
		    			 boolean fileValid = false;
		    			// On the first response ever stored (checkResult2 == -1), the info is
		    			// stored and the new version is offered like any other new version.
		    			if (checkResult2 == -1) {
		    				 needUpdateInfo = true;
		    			} else {
		    				 // Checked in order: a changed version or build forces a fresh offer;
		    				 // an active task only gets a toast; a finished file of the expected
		    				 // size and MD5 gets the install dialog; anything else is offered
		    				 // again for download.
		    				 if (version != oldVersion || oldBuildNo != buildNo ) {
			    				 QRomLog.d(LOG_PREFIX, "new version, mast download");
		    					 needUpdateInfo = true;
			    			 } else if (downloadManager.isDownloading(prevDownloadId) && downloadStatus != -1) {
			    				 QRomLog.d(LOG_PREFIX, "new version is downloading");
			    				 showDownloading();
			    				 // Returning here shows neither dialog, so no CheckCallback call
			    				 // happens for this check.
			    				 return;
			    			 }  else if(downloadManager.isFileReady(prevDownloadId, packageSize) &&  
			    					 MD5.getFileMD5(new File(downloadManager.getLocalFilePath(prevDownloadId))).equals(packageMd5)) {
				    			 QRomLog.d(LOG_PREFIX, "local is ok, need install");
			    				 fileValid = true;
			    			 } else  {
			    				 QRomLog.d(LOG_PREFIX, "file is invalid, re-download");
			    				 needUpdateInfo = true;
			    			 }
		    			}
		    			// The info is saved before the dialog so resumeDownload can rebuild it
		    			// later. The previous task is removed so its partial file and state are
		    			// not reused for the new package.
		    			if (needUpdateInfo){
			    			 Editor e = preferences.edit();
			    			 e.putLong(DM_VERSION_KEY, version); 
			    			 e.putLong(DM_BUILDNO_KEY, buildNo); 
			    			 e.putString(DMUPGRADE_URL_KEY, packageUrl);
			    			 e.putInt(UPGRADE_TYPE_KEY, upgradeType);
			    			 e.putString(CHANGE_LOG_KEY, changeLog);
			    			 e.putString(RELEASE_TIME_KEY, releaseTimeStr);
			    			 e.apply();
			    	    	 downloadManager.removeTask(prevDownloadId);
		    				 showNewVersionDialog(version, buildNo, downloadManager, prevDownloadId, packageUrl, upgradeType, changeLog, releaseTimeStr, autoCheck);
		    			} else if (fileValid){
		    				 showInstallDialog(downloadManager, prevDownloadId, changeLog);
		    			}
		    		 }  
		        }
			 }
			
		} else {
	    	QRomLog.d(LOG_PREFIX + "()", "invalid wup resp param when dm upgrade");
	    	if (!autoCheck){
	    		showCheckError();
	    	} else {
	    		QRomLog.d(LOG_PREFIX, "auto check onNewVersionCheckError");
	    	}
	    }
		
	}
	

	/**
	 * Starts the download only when a network is connected; otherwise it shows a long error toast
	 * and returns.
	 */
	public void beginDownload(long version, long buildNo, DownloadManager2 downloadManager, long downloadId, String url, int priority) {
		QRomLog.d(LOG_TAG + ".beginDownloadNewVersion()", "beginDownloadNewVersion(), state :  " + NetworkUitls.getNetState().getValue());
		if (NetworkUitls.isNetConnected()){
			startDownload(version, buildNo, downloadManager, downloadId, url, false, priority,this);
		} else {
			Toast.makeText(context, R.string.ota_watch_upgrade_dm_version_download_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The file name includes the current time, e.g. version 1 and build 2 give
	 * "devicemanager-1-2-<millis>.apk". Because the name is unique, the background cleanup removes
	 * every earlier file in the folder. Passing !wifiOnly as false here allows mobile data.
	 */
	private void startDownload(long version, long buildNo,
			final DownloadManager2 downloadManager, long downloadId, String url, boolean wifiOnly, int priority, DownloadManager2.DownloadListener downloadListener) {
		//name format:devicemanager-[version]-[build]-[time].apk
		final String name = "devicemanager-" + version + "-" + buildNo + "-" + System.currentTimeMillis() + ".apk";
		new Thread(new Runnable() {
			@Override
			public void run() {
				deleteOtherFiles("tencentOTA/DMUpgrade", name);
			}
		}).start();
		
		downloadManager.startDownload(url, "tencentOTA/DMUpgrade", name, !wifiOnly, false, priority, downloadListener, 102);
	}
    
    /**
     * Works in the public external-storage directory under the given path and deletes regular
     * files whose names do not start with the prefix. Subdirectories are left alone, and an
     * exception on one file only skips that file.
     */
    public void deleteOtherFiles(String path, String exceptFilePrefix) {
    	File parent = Environment.getExternalStoragePublicDirectory(path);    
    	if (parent.exists() && parent.isDirectory()){
    		File[] files = parent.listFiles();
    		if (null != files) {
    			for (File file : files) {
    				try {
    					if (null != file && file.isFile() && !file.getName().startsWith(exceptFilePrefix)) {
    	            		QRomLog.d(LOG_TAG, "delete " + file.getName());
    	            		file.delete();
    	            	} 
    				} catch (Exception e) {
    				}

    			}
    			
    		}
    	}
    }


	/**
	 * Every transport error clears checking. It shows the error toast only for manual checks, and
	 * no CheckCallback call happens.
	 */
	@Override
	public void onReceiveError(int serviceId, int serial, int methodId,
			QRomWupReqExtraData reqExtData,	QRomWupRspExtraData wupRspExtData, String sflag,
			int errorCode, String errorMsg) {
    	checking = false;	
    	QRomLog.d(LOG_TAG + ".onReceiveError",
				"Get DM ERROR from server, ret = " + errorCode + ", resion : " + errorMsg);
    	if (!autoCheck){
    		showCheckError();//get error
    	} else {
    		QRomLog.d(LOG_TAG + ".onReceiveError", "auto onNewVersionCheckError");
    	}
	}
	
	
	
    
    public OTARomBaseInfo getRomBaseInfo() {
       return OTARomBaseInfo.readFromRomBase(RomBaseInfoHelper.getRomBaseInfo());
    }
    
	/**
	 * Due when more than 24 hours (86,400,000 ms) have passed since the last recorded reply. For
	 * example, 90,000,000 ms ago is due, while 3,600,000 ms ago is not.
	 */
	public boolean isCheckDue() {
		long time = SharedPreferencesUtils.getLong(context,
				SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, LAST_CHECK_UPGRADE_KEY);
		return (System.currentTimeMillis() - time > 1000L * 3600 * 24);
	}
	
	public void cancelToast() {
		if (null != toast) {
			toast.cancel();
		}
	}
	
	/**
	 * 检测dm主控版本更新信息
	 * @param isforce 是否强制升级
	 */
	public void checkVersion(CheckCallback callback, boolean isforce, boolean isauto) {
		QRomLog.d(LOG_TAG + ".checkVersion()", "isAutoCheck:" + isauto);
    	checkCallback = callback;
    	boolean isNeedCheck = true;
    	// Only an auto check that is not forced and not yet due is skipped. Manual or forced calls
    	// always reach the checking test, which still drops them while a request is outstanding.
    	if (!isCheckDue() && !isforce && isauto) {
    		isNeedCheck = false;
    	}
    	if (!isNeedCheck) {
    		QRomLog.d(LOG_TAG + ".checkVersion()", "isNeedCheck:" + isNeedCheck);
    	} else if (!checking) {
        		forceCheck = isforce;
        		autoCheck = isauto;
            	checking = true;

                WatchOtaChecker.writeVersionCheckLog(context, "check dm version at time ");

                // schedule check alarm
                cancelCheckAlarm(context);
                scheduleCheckAlarm(context, CHECK_INTERVAL_SECONDS);
                SharedPreferencesUtils.putLongWithApply(context,
                        SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                        LAST_DM_CHECK_TIME_KEY, System.currentTimeMillis());
	    		try {
	    			RomBaseInfo romInfo = RomBaseInfoHelper.getRomBaseInfo(); 
			    	// Without ROM info no request is sent and the flag is released at once, so no
			    	// callback will follow.
			    	if (null == romInfo) {
			    		QRomLog.d(LOG_TAG + ".checkVersion()", "get dm rom info error!");
			    		checking = false;
			    	} else {
						QRomWupConfig wupConfig = new QRomWupConfig();
						if( wupConfig.isRunTestForced()){
				    		QRomLog.d(LOG_TAG + ".checkVersion()", "WUP is running on TEST mode!");
						} else {
				    		QRomLog.d(LOG_TAG + ".checkVersion()", "WUP is running on Normal mode!");
						}
			    		// The package name is set on the ROM info before the request is built, so
			    		// the request names this app's package.
			    		romInfo.setSPackName("com.tencent.tws.gdevicemanager");
			    		QRomLog.d(LOG_TAG + ".checkVersion()", "send dm upgrade req, qua :  " + romInfo.getSQUA());
						UniPacket uniPacket = QRomWupDataBuilder.createReqUnipackageV3(WUP_SERVANT_NAME, WUP_FUNC_CHECK, WUP_REQ_NAME, new CommAppUpgradeReq(romInfo));
						// The return code is only logged. checking stays true until a response
						// callback clears it.
						int ret = requestWupNoRetry(wupServiceId, wupMethodId, uniPacket, REQUEST_TIMEOUT_MS);
						QRomLog.d(LOG_TAG + ".checkVersion()", "send dm upgrade req, ret :  " + ret);
			    	}
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    			// Any exception while building or sending releases the flag so later checks
	    			// are not blocked.
	    			checking = false;
	    		}
    	}
	}

	/**
	 * Shown when a matching file is already on disk. Cancel finishes the activity only when the
	 * last new-version dialog stored FORCE_INSTALL_KEY as true.
	 */
	private void showInstallDialog(final DownloadManager2 downloadManager, final long downloadId, final String changeLog) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (activity == null) {
					QRomLog.d(LOG_TAG, "onLocalDownloaded mActivity == null");
				} else {
					String desc = changeLog;
					if (null == changeLog || changeLog.length() == 0) {
						desc = context.getResources().getString(R.string.ota_watch_upgrade_no_update_info);
					}
					new AlertDialog.Builder(activity).setTitle(R.string.dm_upgrade_new_version_title)
					    	.setMessage(desc)
					    	.setPositiveButton(R.string.notify_install, new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									installVerifiedApk(context,downloadManager, downloadId);
								}
								
							})
							.setNegativeButton(R.string.Cancel, new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									boolean isForceInstall = SharedPreferencesUtils.getBoolean(
											context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
											FORCE_INSTALL_KEY, false);
									QRomLog.d(LOG_TAG + ".onLocalDownloaded()", "isForceInstall:" + isForceInstall);
					    			if (isForceInstall && null != activity) {
					    				activity.finish();
					    			}
								}
							})
							.show();
				}

			}

		});

	}
	

	/**
	 * Handles only 8-digit versions: "20" plus digits 3–4, then digits 5–6 and 7–8 as numbers. For
	 * example, 12345678 with build 9 gives "2034.56.78(9)"; any other length returns "".
	 */
	private String formatVersion(long version, long buildNo) {
		StringBuilder sb = new StringBuilder();
		String versionStr = version + "";
		if (versionStr != null && versionStr.length() == 8) {
			sb.append("20");
			sb.append(versionStr.charAt(2));
			sb.append(versionStr.charAt(3));
			sb.append(".");
			sb.append(Integer.parseInt(versionStr.substring(4, 6)));
			sb.append(".");
			sb.append(Integer.parseInt(versionStr.substring(6, 8)));
			sb.append("(");
			sb.append(buildNo);
			sb.append(")");
		}
		return sb.toString();
	}

	/**
	 * Rebuilds the new-version flow from the values saved by onReceiveAllData, always as an auto
	 * check. The dialog therefore appears only for forced upgrades; otherwise the download starts
	 * silently on Wi-Fi. A missing type reads as -1.
	 */
	public void resumeDownload() {
        SharedPreferences preferences = SharedPreferencesUtils.getInstance()
                .getSharedPreferences(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
		long version = preferences.getLong(DM_VERSION_KEY, -1);
		long buildNo = preferences.getLong(DM_BUILDNO_KEY, -1);
		long prevDownloadId = preferences.getLong(DM_DOWNLOADID_KEY, -1);
		String url = preferences.getString(DMUPGRADE_URL_KEY, null);
		byte upgradeType = (byte) preferences.getInt(UPGRADE_TYPE_KEY, -1);
		String changeLog =  preferences.getString(CHANGE_LOG_KEY, null);
		String releaseTime =  preferences.getString(RELEASE_TIME_KEY, null);
       	if (downloadManager == null){
       		downloadManager = new RomDownloader();
       		downloadManager.setContext(GlobalObj.g_appContext);
			}
       	showNewVersionDialog(version, buildNo, downloadManager, prevDownloadId, url, upgradeType, changeLog, releaseTime, true);
	}
	

	/**
	 * Builds the message on the calling thread, then decides on the handler thread whether to show
	 * a dialog, download directly, or do nothing.
	 */
	private void showNewVersionDialog(final long version, final long buildNo, final DownloadManager2 downloadManager, final long downloadId, final String packageUrl, final byte upgradeType, String changeLogOld, String releaseTimeOld, final boolean isauto) {
		QRomLog.d(LOG_TAG + ".onReceiveError()", "into onNewVersionFound ");
		final String title = context.getResources().getString(
				R.string.dm_upgrade_new_version_title);
		String date = context.getResources().getString(R.string.ota_watch_upgrade_dm_release_date);
		final String changeLog = changeLogOld;
		final String releaseTime = releaseTimeOld;
		String desc = changeLog;
		if (null == changeLog ||changeLog.length() == 0) {
			desc = context.getResources().getString(R.string.ota_watch_upgrade_no_update_info);
		}
		// The message is the change log, or a no-info text when the log is empty, followed by the
		// release-date label and the release time on separate lines.
		desc += "\n" + date + "\n" + releaseTime;
		final String fdesc = desc;
		handler.post(new Runnable() {

			@Override
			public void run() {
		    	//if not force, show to user
		    	boolean isForceInstall = forceCheck || upgradeType == DEFAULT_UPGRADE_TYPE;
				SharedPreferencesUtils.putBooleanWithApply(context,
						SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, FORCE_INSTALL_KEY,
						isForceInstall);
		    	// Manual checks always get the dialog, and auto checks get it only when forced. A
		    	// non-forced auto check on Wi-Fi downloads without asking, and on any other
		    	// network does nothing.
		    	if ((isauto && isForceInstall) || !isauto) {
		    	if (null == activity) {
		    		QRomLog.d(LOG_TAG, "onNewVersionFound mActivity == null");
		    	} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle(title);
				builder.setPositiveButton(R.string.download,
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								beginDownload(version, buildNo, downloadManager, downloadId, packageUrl, 2);
								SharedPreferencesUtils.putBooleanWithApply(
										context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
										UPGRADE_NOTIFY_CANCEL_KEY, false);
							}

						});
				
				if (isForceInstall) {
					// In forced mode the back and search keys are consumed so the dialog cannot be
					// dismissed by key, and Cancel finishes the activity instead of just closing
					// the dialog.
					builder.setOnKeyListener(new OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_SEARCH
									|| keyCode == KeyEvent.KEYCODE_BACK) {
								return true;
							} else {
								return false;
							}
						}
					});	
					builder.setNegativeButton(R.string.Cancel, new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
			    			if (null != activity) {
			    				activity.finish();
			    			}
						}
					});
				} else {
					builder.setNegativeButton(R.string.Cancel, new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
				}
				// A forced upgrade shows a fixed message in place of the change log and release
				// time.
				if (isForceInstall) {
					builder.setMessage(context.getString(R.string.dm_upgrade_force_content));
		    	} else {
		    		builder.setMessage(fdesc);
		    	}
		    	QRomLog.d(LOG_TAG + ".onNewVersionFound()", "into onNewVersionFound show");
		    	builder.show();
				// The callback runs one second after the dialog is shown and only on this dialog
				// path, so silent downloads and skipped dialogs never report.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (checkCallback != null) {
							checkCallback.onCheckComplete(needUpgrade);
						}
					}
				}, 1000);
		    	}
		    	} else if (NetState.NET_WIFI == NetworkUitls.getNetState()) {
					beginDownload(version, buildNo, downloadManager, downloadId, packageUrl, 2);
					SharedPreferencesUtils.putBooleanWithApply(
							context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
							UPGRADE_NOTIFY_CANCEL_KEY, false);
		    	}
		    }

		});

	}



	/**
	 * Starts an auto, unforced check without a callback when the last send time is older than
	 * CHECK_TIMEOUT_MS. checkVersion then applies its own 24-hour isCheckDue gate as well.
	 */
	public void shouldOrNotDoCheck() {
    	
        if (context == null) {
            QRomLog.e(LOG_TAG, "shouldOrNotDoCheck mContext == null!!!");
        } else {
            long lastCheckTime = SharedPreferencesUtils.getLong(context,
            		SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
            		LAST_DM_CHECK_TIME_KEY);
            long currentTime = System.currentTimeMillis();
            QRomLog.d(LOG_TAG + ".shouldOrNotDoCheck()", "DM lastCheckTime = " + lastCheckTime);
            QRomLog.d(LOG_TAG + ".shouldOrNotDoCheck()", "DM currentTime = " + currentTime);
            QRomLog.d(LOG_TAG + ".shouldOrNotDoCheck()", "DM currentTime - lastCheckTime = " + (currentTime - lastCheckTime));
            // A stored time of zero or less is treated as "never checked".
            if (lastCheckTime <= 0 || currentTime - lastCheckTime > CHECK_TIMEOUT_MS) {
                QRomLog.d(LOG_TAG + ".shouldOrNotDoCheck()", "DM Check time out, begin check");
                checkVersion(null, false, true);
            }
        }
       
    }
	
	private void showCheckError() {
		showToastByResId(R.string.ota_watch_upgrade_dm_version_check_error, Toast.LENGTH_LONG);
	}

	private void showDownloading() {
		showToastByResId(R.string.ota_watch_upgrade_dm_downloading, Toast.LENGTH_LONG);
	}

	/**
	 * autoCheck is tested here too, so the toast stays hidden even when the caller did not test
	 * it.
	 */
	private void showNewest() {
		if (!autoCheck) {
        	showToastByResId(R.string.ota_watch_upgrade_dm_newest, Toast.LENGTH_SHORT);
		}
	}

	private void showDownloadError() {
		showToastByResId(R.string.ota_watch_upgrade_dm_download_err, Toast.LENGTH_LONG);
	}

	/**
	 * Sets a one-shot RTC alarm (it does not wake the device) that starts DmUpgradeService. A
	 * delay of 3600 gives now + 3,600,000 ms. Request code 0 and the same intent make
	 * cancelCheckAlarm match it.
	 */
	void scheduleCheckAlarm(Context context, int delaySeconds) {
    	
        final Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(System.currentTimeMillis());
        startTime.add(Calendar.SECOND, delaySeconds);
        final long startTimeStamp = startTime.getTimeInMillis();

        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, DmUpgradeService.class), 0);
        AlarmManager mgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        mgr.set(AlarmManager.RTC, startTimeStamp, pendingIntent);
    	
    }

    /**
     * Builds the same PendingIntent as scheduleCheckAlarm, so the alarm set there is the one
     * cancelled.
     */
    void cancelCheckAlarm(Context context) {
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, DmUpgradeService.class), 0);
        AlarmManager mgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        mgr.cancel(pendingIntent);
    }
    
	private View createCustomDialogView(){
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View convertView = layoutInflater.inflate(R.layout.dm_upgrade_custom_dialog, null);
		return convertView;
	}
	
	/**
	 * Reads the stored download id each time; onDownloadStateChanged treats element 0 as bytes
	 * done and element 1 as the total.
	 */
	public synchronized int[] getDownloadProgress() {
		long downloadId = SharedPreferencesUtils.getLong(DMUpgradeWupManager.this.context,
				SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, DMUpgradeWupManager.DM_DOWNLOADID_KEY);
		QRomLog.d(LOG_TAG + ".getDownloadBytesAndStatus", "downloadId:" + downloadId);
		return downloadManager.getProgress(downloadId);
	}

	/**
	 * Maps download status codes to notification updates. It reads FORCE_INSTALL_KEY, written by
	 * showNewVersionDialog, to decide whether auto-check downloads become visible.
	 */
	@Override
	public void onDownloadStateChanged(QRomDownloadData data) {
		int[] sizes = getDownloadProgress();
		double progress_current;
		progress_current = sizes[0];
		double progress_max;
		progress_max = sizes[1];
		int status = data.getStatus() ;
		QRomLog.d(LOG_TAG , "download status:" + status);
		boolean isForceInstall = SharedPreferencesUtils.getBoolean(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
				FORCE_INSTALL_KEY, false);
		QRomLog.d(LOG_TAG + ".onDownloadStatusChanged()", "mIsAutoCheck:" + autoCheck + ", isForceInstall = " + isForceInstall);
		switch (status) {
		case -1:// unknown
			setupNotification();
			break;
		// The new task id is stored so completion, resume and install can find it, and the current
		// time in ms becomes the notification id, cast to int wherever it is posted.
		case 0:// created
			setupNotification();
			SharedPreferencesUtils.putLongWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
					DM_DOWNLOADID_KEY, data.getId());
			SharedPreferencesUtils.putLongWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
					DM_NOTIFICATION_ID_KEY, System.currentTimeMillis());
			break;
		case 2://progress
			// A zero total is skipped to avoid dividing by zero. For example, 2,500,000 of
			// 10,000,000 bytes gives 0.25, which shows as 25%.
			if (progress_max > 0) {
				//define auto check will not show download progress dialog
				if (!autoCheck || isForceInstall) {
						double percent = 1.0 * progress_current	/ progress_max;
						int realShowProcess = (int) (percent * 100);
						long id = SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
								DM_NOTIFICATION_ID_KEY);
						QRomLog.d(LOG_TAG + ".onDownloadStatusChanged()", "progress percent:" + percent + ", notificationId = " + id);
						updateProgressNotification(id, realShowProcess);
					}
			}
			break;
			
		case 3:// complete
			// For a visible download, the progress notification is removed before
			// onDownloadCompleted runs its checks and shows a dialog or the completion notice.
			if (autoCheck && !isForceInstall) {
				break;
			}
	        long did = SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
					DM_DOWNLOADID_KEY);
			long nId = SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
					DM_NOTIFICATION_ID_KEY);
			QRomLog.d(LOG_TAG + ".onDownloadStatusChanged()", "completed downloadId = " + did + ", notificationId = " + nId);
			notificationManager.cancel((int) nId);
			onDownloadCompleted(context, did);
			break;
		// Failed and paused share the network-exception notice, whose tap resumes the stored task.
		case 5:// failed
		case 4:// paused
			if (autoCheck && !isForceInstall) {
				break;
			}
			showNetworkExceptionNotice();
			break;
		default:
			break;
		}
        // Saved after the switch, so code called from inside it still sees the previous status.
        downloadStatus = status;
        QRomLog.d(LOG_TAG + ".onDownloadStatusChanged()", "status:" + status + "|sizeDownloaded:" + sizes[0] + "|totalSize:" + sizes[1]);
	}
	
	/**
	 * Creates an ongoing notification at 0 of 100 and registers downloadReceiver for the continue,
	 * install and unpair actions. The notice methods use the builder only after this has built the
	 * notification.
	 */
	private void setupNotification() {
		notificationBuilder = new NotificationCompat.Builder(context);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder
				.setSmallIcon(R.drawable.twatch_ic_launcer);

		notificationBuilder.setContentTitle(context.getString(
                    com.tencent.tws.sharelib.R.string.app_name));
		notificationBuilder.setProgress(100, 0, false);
		notificationBuilder.setOngoing(true);
		IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTINUE_DOWNLOAD);
        filter.addAction(ACTION_INSTALL_APK);
        filter.addAction("action_unpair_device");
        context.registerReceiver(downloadReceiver, filter);
        updateTimeText();
        notification = notificationBuilder.build();
	}
    
    /**
     * Does nothing until setupNotification has built a notification. Posting with the same id
     * replaces the previous progress.
     */
    private void updateProgressNotification(long notificationId, int progress){
    	if (notification != null) {
			notificationBuilder.setContentText(context
					.getString(
							R.string.dm_upgrade_download_progress, progress + "%"));
			notificationBuilder.setProgress(100, progress, false);
			notification = notificationBuilder.build();
			notificationManager.notify((int) notificationId, notification);
    	}
    }
    
    /**
     * Tapping this notice broadcasts ACTION_CONTINUE_DOWNLOAD, which downloadReceiver turns into a
     * resume. Reusing the stored id replaces the progress notification.
     */
    private void showNetworkExceptionNotice() {
		long downloadId = SharedPreferencesUtils.getLong(DMUpgradeWupManager.this.context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                DM_DOWNLOADID_KEY);
    	if (notification != null) {
    		String exceptionStr = context.getString(R.string.dm_upgrade_network_exception_notification);
			Intent intent = new Intent(ACTION_CONTINUE_DOWNLOAD);
			intent.putExtra("downloadId", downloadId);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					context, 0, intent, 0);
			notificationBuilder.setContentText(exceptionStr);
			notificationBuilder.setContentIntent(pendingIntent);
			notification = notificationBuilder.build();
			long id = SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
					DM_NOTIFICATION_ID_KEY);
			QRomLog.d(LOG_TAG + ".NetworkNotAvailable()", " notificationId = " + id);
			notificationManager.notify((int) id, notification);
		}
    }
    
    /**
     * Sets the bar to 100 and makes a tap broadcast ACTION_INSTALL_APK, which downloadReceiver
     * sends through installVerifiedApk.
     */
    private void showDownloadCompleteNotice() {
		long downloadId = SharedPreferencesUtils.getLong(DMUpgradeWupManager.this.context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                DM_DOWNLOADID_KEY);
    	if (notification != null) {
    		String noitce = context.getString(R.string.dm_upgrade_download_complete_notice);
    		Intent intent = new Intent(ACTION_INSTALL_APK);
    		intent.putExtra("downloadId", downloadId);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					context, 0, intent, 0);
			notificationBuilder.setContentText(noitce);
    		notificationBuilder.setProgress(100, 100, false);
			notificationBuilder.setContentIntent(pendingIntent);
			notification = notificationBuilder.build();
			long id = SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
					DM_NOTIFICATION_ID_KEY);
			QRomLog.d(LOG_TAG + ".showDowmloadCompleteNotice()", " notificationId = " + id);
			notificationManager.notify((int) id, notification);
		}
	  
    }

    /**
     * Uses the 12-hour Calendar.HOUR (0–11) and pads minutes below 10. For example, 3:07 pm gives
     * "3:07" with the afternoon text, and 12:30 pm gives "0:30".
     */
    public void updateTimeText() {
    	GregorianCalendar calendar = new GregorianCalendar();
    	if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
    		timeOfDay = context.getString(R.string.dm_upgrade_time_morning);
    	} else {
    		timeOfDay = context.getString(R.string.dm_upgrade_time_afternoon);
    	}
    	if (calendar.get(Calendar.MINUTE) < 10) {
    		timeText = calendar.get(Calendar.HOUR) + ":0" + calendar.get(Calendar.MINUTE);
    	} else {
    		timeText = calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE);
    	}
	}
	
    /**
     * All three must hold. The red-point flag defaults to true, so only a flag that was stored as
     * false hides it, while the other two default to false.
     */
    public boolean shouldShowRedPoint() {
		boolean isNotifyCancelled = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
				UPGRADE_NOTIFY_CANCEL_KEY, false);
		boolean needUpgrade = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
				NEED_UPGRADE_KEY, false);
		boolean showRedPoint = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
				"REDPOINT_DM_UPDATE_ABOUT_ACTIVITY", true);
		return !isNotifyCancelled && needUpgrade && showRedPoint;
	}
    
    /**
     * Reads the persisted flag written by onReceiveAllData rather than the field, so the answer
     * does not depend on a check in this process.
     */
    public boolean isUpgradeNeeded() {
		boolean needUpdate = SharedPreferencesUtils.getBoolean(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
				NEED_UPGRADE_KEY, false);
		return needUpdate;
    }

}
