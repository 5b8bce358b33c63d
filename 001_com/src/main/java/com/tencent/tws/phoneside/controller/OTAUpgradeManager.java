/*
 * Checks a server for a newer ROM package, downloads it, verifies it by MD5 and pushes it over
 * Bluetooth to the last connected device through the Nordic DFU service. A check starts in
 * checkRunappVersion and its answer comes back through onHandlerCallback. The success path
 * validates the response and compares it with the version and build stored in preferences. It then
 * posts messages to its own Handler, whose handleMessage either starts a download, shows a toast
 * or pushes the file. Download progress arrives in onDownloadStatusChanged and is relayed both to
 * that Handler and to the UI handler given by setHandler; SharedPreferences keys carry version,
 * build, URL, MD5, download id and the force flag between the steps.
 */
package com.tencent.tws.phoneside.controller;

import TRom.CommAppUpgradeRsp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ota.DfuService;
import com.tencent.tws.phoneside.ota.DownloadManager;
import com.tencent.tws.phoneside.ota.DownloadManagerImpl;
import com.tencent.tws.phoneside.utils.PreferencesUtils;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ring.RingMasterHelper;
import com.tencent.tws.util.NetworkUitls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.wup.base.utils.MD5;

public class OTAUpgradeManager implements Handler.Callback, DMController.IMessageCallback, DownloadManager.DownloadStatusListener {

	private static final int MSG_NEW_VERSION_CHECK_ERROR = 1000;
	private static final int MSG_NEW_VERSION_DOWNLOADING = 1001;
	private static final int MSG_NEW_VERSION_DOWNLOAD_ERROR = 1002;
	private static final int MSG_LOCAL_VERSION_NEWEST = 1003;
	private static final int MSG_NEW_VERSION_FOUND = 1004;
	private static final int MSG_NEW_VERSION_DOWNLOADED = 1005;
	private static final int MSG_NEW_VERSION_DOWNLOAD_COMPLETE = 1006;
	private static final int MSG_NEW_VERSION_DOWNLOAD_READY = 1007;
	private static final int MSG_NEW_VERSION_DOWNLOAD_ING = 1008;
	
	private static String TAG = "OTAUpgradeManager";
	private DownloadManagerImpl mDownloader;
	private Context mActivity;
	public static final String PREF_ROM_NEED_UPGRADE = "rom_upgrade_is_need";
	public static final String PREF_ROM_IS_FORCE_UPGRADE = "rom_upgrade_is_force_upgrade";
	public static final String PREF_ROM_UPGRADE_BUILDNO = "rom_upgrade_build_no";
	public static final String PREF_ROM_UPGRADE_URL = "rom_upgrade_url";
	public static final String PREF_ROM_UPGRADE_VERSION = "rom_upgrade_version";
	public static final String PREF_ROM_UPGRADE_TYPE = "rom_upgrade_type";

	public static final String PREF_ROM_UPGRADE_MD5 = "rom_upgrade_md5";
	public final static String PREF_ROM_UPGRADE_DOWNLOADID = "rom_upgrade_download_id";
	public final static String PREF_ROM_UPGRADE_CHANGE_LOG = "rom_upgrade_change_log";
	public final static String PREF_ROM_UPGRADE_RELEASE_TIME = "rom_upgrade_releas_time";
	/**
	 * True while a check request is in flight, so repeated calls are dropped; it takes the return
	 * of checkCommRomUpgrade, so a send that reports failure leaves it false and a later call may
	 * retry.
	 */
	private boolean mIsSendRunappReq = false;
	/**
	 * Built with no Looper argument, so messages are handled on the thread that first calls
	 * getInstance; every posted step below runs there, off the caller's stack.
	 */
	private Handler mHandler = new Handler(this);
	/**
	 * When non-null, the raw check result goes to this callback once and the built-in download
	 * flow is skipped entirely.
	 */
	private CheckUpgradeCallback mCheckUpgradeCallback;
	private BluetoothDevice bluetoothDevice;
	/**
	 * UI handler that receives the bare codes 201, 204, 205, 206 and 210; 205 carries download
	 * progress in arg1.
	 */
	private Handler mOTAActivityHandle;
	private static OTAUpgradeManager mInstance = null;
	
	private OTAUpgradeManager() {
	}
	
	/**
	 * Lazily creates the single instance on first call; later calls return the same object.
	 */
	public static OTAUpgradeManager getInstance() {
		if(mInstance == null) {
			mInstance = new OTAUpgradeManager();
		}
		return mInstance;
	}
	
	public void setHandler(Handler mhandle){
		this.mOTAActivityHandle = mhandle;
	}
	
	/**
	 * Must run before any check, because mContext set here is used for preferences, toasts, the
	 * date format and the downloader.
	 */
	public void init(Context context) {
		DMController.getInstance().registerMessageCallback(this);
		mContext = context;
	}

	public void unInit() {

	}

	public void setActivity(Context activity) {
		mActivity = activity;
	}

	public void unRegister() {
		mCheckUpgradeCallback = null;
	}

	Context mContext;
	/**
	 * The callback is stored before the in-flight test, so a second call during a pending check
	 * replaces the callback that will receive the answer without sending another request.
	 */
	public void checkRunappVersion(boolean isForced , CheckUpgradeCallback callback) {
		
		mCheckUpgradeCallback = callback;
		
		if (mIsSendRunappReq == true) {
			QRomLog.d(TAG, "checkRunappVersion mIsSendRunappReq:" + mIsSendRunappReq);
			return;
		}

		// A non-forced check with neither callback nor activity is refused, since the non-forced
		// paths later stop when mActivity is null.
		if (mCheckUpgradeCallback == null && isForced == false && mActivity == null) {
			QRomLog.e(TAG, "Activity is NULL");
			return;
		}
		// Read back later by handleNewVersionFound, handleNewVersionDownloaded and
		// handlerNewVersionDownloadComplete to decide whether to push the ROM without asking.
		PreferencesUtils.putBoolean(mContext,PREF_ROM_IS_FORCE_UPGRADE, isForced);
		mIsSendRunappReq = WupManager.getInstance().checkCommRomUpgrade();

	}
	
	@Override
	public void onHandlerCallback(final int msg, final Object result, final int errorCode) {
		switch (msg) {
		case 53: // rom upgrade check succeeded
			handleRunappCheckSucc((CommAppUpgradeRsp)result);
			break;
		case 54: // rom upgrade check failed
			QRomLog.d(TAG, "onHandlerCallback run rom fail ret = " + result + " errorcode = " + errorCode);
			// The result is unboxed to int here, so it has to be a non-null Integer.
			handleRunappCheckFail((Integer)result);
			break;
		default:
			break;
		}
	}
	
	private void handleRunappCheckSucc(CommAppUpgradeRsp resp) {

		// Callback mode: the response, even a null one, is handed over unvalidated, and the
		// callback is cleared so it fires only once.
		if (mCheckUpgradeCallback != null) {
			mCheckUpgradeCallback.OnHasNewVersion(resp);
			mCheckUpgradeCallback = null;
			mIsSendRunappReq = false;
			return;
		}

		mIsSendRunappReq = false;
		if (resp == null) {
			QRomLog.d(TAG, "onHandlerCallback Get runapp upgrage resp from server, invalid resp");
			onNewVersionCheckError(105);
			return;
		}
		PreferencesUtils.putBoolean(mContext, PREF_ROM_NEED_UPGRADE, true);

		String url = resp.getSPackageURL();
		long size = resp.getIPackageSize();
		long version = resp.getIVersion();
		long buildNo = resp.getIBn();
		byte upgradeType = resp.getCUpgradeType();
		String md5 = resp.getSPackageMd5();
		long releaseTimeStamp = resp.getIReleaseTime();
		String change_log = resp.getSText();
		// Any empty URL, or a zero size, build number or version, ends the check with the
		// check-error toast instead of a download.
		if (url == null || url.equals("") || (size == 0)) {
			QRomLog.d(TAG, "onHandlerCallback rom invalid url or package size");
			onNewVersionCheckError(105);
			return;
		}

		if (buildNo == 0) {
			QRomLog.d(TAG, "onHandlerCallback rom invalid build No");
			onNewVersionCheckError(105);
			return;
		}

		if (version == 0) {
			QRomLog.d(TAG, "onHandlerCallback rom invalid Version No");
			onNewVersionCheckError(105);
			return;
		}

		QRomLog.d(TAG, "onHandlerCallback Get rom version from server = " + version);
		QRomLog.d(TAG, "onHandlerCallback Get rom version url from server = " + url);
		QRomLog.d(TAG, "onHandlerCallback Get rom version size from server = " + size);
		// The server time is in seconds and Date wants milliseconds, e.g. 1500000000 becomes
		// 1500000000000; the display pattern comes from a string resource.
		Date curDate = new Date(releaseTimeStamp*1000);
		SimpleDateFormat format = new SimpleDateFormat(mContext.getString(R.string.run_app_upgrade_release_time));
		String releasetime_string = format.format(curDate);
		QRomLog.d(TAG, "onHandlerCallback Get rom version release time from server = " + releasetime_string);
		boolean isRomNeedDown = false;
		DownloadManagerImpl downloader = getDownloader();
		long old_version = PreferencesUtils.getLong(mContext,PREF_ROM_UPGRADE_VERSION);
		long old_buildNo = PreferencesUtils.getLong(mContext,PREF_ROM_UPGRADE_BUILDNO);
		long downloadId = PreferencesUtils.getLong(mContext,PREF_ROM_UPGRADE_DOWNLOADID);
		QRomLog.d(TAG, "onHandlerCallback run app pref downloadId:"+downloadId);
		// Only an exact match of both version and build number against the stored values allows
		// reuse of the earlier download; any difference forces a new one.
		if (version == old_version && old_buildNo == buildNo) {	
			if (downloader.isDownloading(downloadId)) {
				QRomLog.d(TAG, "onHandlerCallback rom new version is downloading");
				onNewVersionDownloading(105);
				return;
			} else {
				
				// A finished file is reused only if the downloader accepts its size and its MD5
				// equals the one in the response; otherwise it is downloaded again.
				if (downloader.isFileValid(downloadId, size)) {
					String filePath = downloader.getFilePath(downloadId);
					File file = new File(filePath);
					String md5_file = MD5.getFileMD5(file);
					if (md5_file.equals(md5)) {
						isRomNeedDown = false;
						QRomLog.d(TAG, "onHandlerCallback run app local is ok, need install");
					} else {
						isRomNeedDown = true;
						QRomLog.d(TAG, "onHandlerCallback rom file is invalid, re-download");
					}
				} else {
					isRomNeedDown = true;
					QRomLog.d(TAG, "onHandlerCallback rom file is invalid, re-download");
				}				
			}			
		} else {
			QRomLog.d(TAG, "onHandlerCallback rom new version, mast download");
			isRomNeedDown = true;
		}
		
		// The new metadata is saved before the download starts, because completion checks the
		// stored MD5 and the retry dialog rebuilds the request from the stored URL, version and
		// build.
		if (isRomNeedDown) {
			PreferencesUtils.putLong(mContext,PREF_ROM_UPGRADE_VERSION, version);
			PreferencesUtils.putLong(mContext,PREF_ROM_UPGRADE_BUILDNO, buildNo);
			PreferencesUtils.putString(mContext,PREF_ROM_UPGRADE_MD5, md5);
			PreferencesUtils.putString(mContext,PREF_ROM_UPGRADE_URL, url);
			PreferencesUtils.putInt(mContext,PREF_ROM_UPGRADE_TYPE, upgradeType);
			PreferencesUtils.putString(mContext, PREF_ROM_UPGRADE_CHANGE_LOG, change_log);
			PreferencesUtils.putString(mContext, PREF_ROM_UPGRADE_RELEASE_TIME, releasetime_string);
			// The previous task is dropped by its stored id so the old file and record don't
			// linger beside the new download.
			downloader.deleteDownload(downloadId);
			onNewVersionFound(105, version, buildNo,
					upgradeType, url, change_log, releasetime_string);
		} else {
			onNewVersionDownloaded(105, downloadId, change_log);
		}
	
	}

	/**
	 * Packs the fields into a Bundle keyed by the preference names and posts it, so
	 * handleNewVersionFound runs later on the handler thread.
	 */
	private void onNewVersionFound(int upgrade, long version, long buildNo, byte upgradeType,
			String url, String change_log,String releasetime_string) {
		Message m = mHandler.obtainMessage(MSG_NEW_VERSION_FOUND, upgrade, 0);
		Bundle b = new Bundle();
		b.putLong(PREF_ROM_UPGRADE_VERSION, version);
		b.putLong(PREF_ROM_UPGRADE_BUILDNO, buildNo);
		b.putByte(PREF_ROM_UPGRADE_TYPE, upgradeType);
		b.putString(PREF_ROM_UPGRADE_URL, url);
		b.putString(PREF_ROM_UPGRADE_CHANGE_LOG, change_log);
		b.putString(PREF_ROM_UPGRADE_RELEASE_TIME, releasetime_string);
		m.setData(b);
		mHandler.sendMessage(m);
	}

	private void onNewVersionDownloaded(final int upgrade, final long downloadId,
			final String change_log) {
		Message m = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOADED, upgrade, 0);
		Bundle b = new Bundle();
		b.putLong(PREF_ROM_UPGRADE_DOWNLOADID, downloadId);
		b.putString(PREF_ROM_UPGRADE_CHANGE_LOG, change_log);
		m.setData(b);
		mHandler.sendMessage(m);
		
	}

	private void onNewVersionDownloading(int upgrade) {
		Message m1 = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOADING, upgrade, 0);
		mHandler.sendMessage(m1);
		
	}
	
	/**
	 * Created and initialised with mContext on first use, so init must have run first.
	 */
	final DownloadManagerImpl getDownloader() {
		if (mDownloader == null) {
			mDownloader = new DownloadManagerImpl();
			mDownloader.init(mContext);
		}
		return mDownloader;
	}
	
	private void handleRunappCheckFail(int ret) {
		if (mCheckUpgradeCallback != null) {
			mCheckUpgradeCallback.nothingVersion(ret);
			mCheckUpgradeCallback = null;
			mIsSendRunappReq = false;
			return;
		}

		mIsSendRunappReq = false;
		if (ret == 1) { // ret == 1,rom 没有更新，将本地的缓存的版本信息更新为无更新
			PreferencesUtils.putBoolean(mContext, PREF_ROM_NEED_UPGRADE, false);
			onLocalVersionNewest(105);
		} else {
			onNewVersionCheckError(105);
		}
		
	}
	
	private void onNewVersionCheckError(int upgrade) {
		Message m = mHandler.obtainMessage(MSG_NEW_VERSION_CHECK_ERROR, upgrade, 0);
		mHandler.sendMessage(m);
	}

	private void onLocalVersionNewest(int upgrade) {
		Message m = mHandler.obtainMessage(MSG_LOCAL_VERSION_NEWEST, upgrade, 0);
		mHandler.sendMessage(m);
	}
	
	/**
	 * Returns false, so Handler also runs its own handleMessage after this one.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_NEW_VERSION_CHECK_ERROR: {
			Toast.makeText(mContext,
					R.string.run_app_upgrade_version_check_error,
					Toast.LENGTH_LONG).show();
			break;
		}
		case MSG_NEW_VERSION_DOWNLOADING: {
			Toast.makeText(mContext, R.string.run_app_upgrade_downloading,
					Toast.LENGTH_LONG).show();
			break;
		}
		case MSG_NEW_VERSION_DOWNLOAD_ERROR: {
				Toast.makeText(mContext,
						R.string.run_app_upgrade_download_err,
						Toast.LENGTH_LONG).show();
			break;
		}
		case MSG_LOCAL_VERSION_NEWEST: {
			if (mCheckUpgradeCallback != null) {
				mCheckUpgradeCallback.OnHasNewVersion(null);
			}
			break;
		}
		case MSG_NEW_VERSION_FOUND: {
			Bundle bundle = msg.getData();
			handleNewVersionFound(msg.arg1, bundle);
			break;
		}
		case MSG_NEW_VERSION_DOWNLOADED:{
			Bundle bundle = msg.getData();
			handleNewVersionDownloaded(msg.arg1,bundle);
			break;
		}
		case MSG_NEW_VERSION_DOWNLOAD_COMPLETE:{
			handlerNewVersionDownloadComplete(msg.arg1,msg.arg2);
			break;
		}
		case MSG_NEW_VERSION_DOWNLOAD_READY:{
			handlerNewVersionDownloadReady(msg.arg1,msg.arg2);
			break;
		}
		case MSG_NEW_VERSION_DOWNLOAD_ING:{
			handlerNewVersionDownloadIng(msg.arg1,msg.arg2);
			break;
		}
		}
		return false;
	}
	
	private void handlerNewVersionDownloadReady(int arg1, int arg2) {
		
	}

	private void handlerNewVersionDownloadIng(int arg1, int arg2) {
		
	}

	/**
	 * arg2 held the download id narrowed to int in onDownloadComplete, so only ids that fit in an
	 * int can equal the stored long id; other completions are ignored.
	 */
	private void handlerNewVersionDownloadComplete(int arg1, int arg2) {
		final long downloadId = (long)arg2;
		long downloading_id = PreferencesUtils.getLong(mContext, PREF_ROM_UPGRADE_DOWNLOADID);
		String md5 = PreferencesUtils.getString(mContext, PREF_ROM_UPGRADE_MD5);
		if (downloading_id == downloadId) {
			DownloadManagerImpl downloader = getDownloader();
			String filePath = getDownloader().getFilePath(downloadId);
			// The file must be reported complete and valid and its MD5 must equal the stored one;
			// a forced upgrade is then pushed at once, and any failure opens the retry dialog.
			if (downloader.isTaskCompleted(downloadId)&& downloader.isFileValid(downloadId, -1)) {
				File file = new File(filePath);
				String md5file = MD5.getFileMD5(file);
				if (md5file.equals(md5)) {
					if (PreferencesUtils.getBoolean(mContext,PREF_ROM_IS_FORCE_UPGRADE)) {
						pushRom();
					} else {
						showDownloadCompleteNotice(downloadId);
					}
				} else {
					handleDownloadFail();
				}
			} else {
				handleDownloadFail();
			}
		}
	}
	
	private void showDownloadCompleteNotice(long downloadId){

	}
	
	/**
	 * Needs an Activity to host the dialog; choosing redownload deletes the stored task and
	 * restarts the download from the URL, version and build saved in preferences with task type 2.
	 */
	private void handleDownloadFail() {
		if (mActivity == null) {
			QRomLog.e(TAG, "Activity is NULL");
			return;
		}
		AlertDialog.Builder builer = new AlertDialog.Builder(mActivity);
		builer.setMessage(R.string.run_app_upgrade_download_err_msg);
		builer.setPositiveButton(R.string.run_app_upgrade_redownload, new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				long downloadId = PreferencesUtils.getLong(mContext, PREF_ROM_UPGRADE_DOWNLOADID);
				getDownloader().deleteDownload(downloadId);
				// start download
				long version = PreferencesUtils.getLong(mContext, PREF_ROM_UPGRADE_VERSION);
				long buildno = PreferencesUtils.getLong(mContext, PREF_ROM_UPGRADE_BUILDNO);
				String url = PreferencesUtils.getString(mContext, PREF_ROM_UPGRADE_URL);
				
				beginDownloadNewVersion(105, version, buildno,url, 2);
			}
		});
		
		builer.setNegativeButton(R.string.run_app_upgrade_not_download, null);
		builer.show();
	}
	
	/**
	 * A forced upgrade is pushed immediately; otherwise, given an activity, the UI handler gets
	 * code 204.
	 */
	private void handleNewVersionDownloaded(int upgradeType, Bundle extra) {
		long downloadId = extra.getLong(PREF_ROM_UPGRADE_DOWNLOADID);
		if (PreferencesUtils.getBoolean(mContext, PREF_ROM_IS_FORCE_UPGRADE)) {
			pushRom();
		} else {
			if (mActivity == null) {
				QRomLog.e(TAG, "Activity is NULL");
				return;
			}else if(mOTAActivityHandle != null){
				mOTAActivityHandle.sendEmptyMessage(204);
			}
		}
	}
	public void setBluetoothDevice(BluetoothDevice mBluetoothDevice) {
		bluetoothDevice = mBluetoothDevice;
	}
	/**
	 * Code 210 goes to the UI handler first, and code 201 when no device is available; the push
	 * always uses the device from DevMgr, overwriting any set through setBluetoothDevice.
	 */
	public void pushRom() {
		if (mOTAActivityHandle != null) {
			mOTAActivityHandle.sendEmptyMessage(210);
		}
		
		bluetoothDevice = (BluetoothDevice) DevMgr.getInstance().lastConnectedDev().deviceObj();
		if (bluetoothDevice != null) {
			QRomLog.w(TAG, "pushRom [bluetoothDevice]"+bluetoothDevice.getAddress()+ bluetoothDevice.getName());
			BleInfoManager.getInstance().setServerName(bluetoothDevice.getName());
			// The OTA status is set and the ring link disconnected before the DFU service is
			// started on the same device address.
			BDeviceManager.getInstance().setOTAStatus(true);
			RingMasterHelper.getInstance().disConnect();
			// Keeps the bond, does not force DFU, and requests a packet receipt notification every
			// 12 packets.
			DfuServiceInitiator starter = new DfuServiceInitiator(
					bluetoothDevice.getAddress()).setDeviceName(bluetoothDevice.getName())
					.setKeepBond(true).setForceDfu(false).setPacketsReceiptNotificationsEnabled(true)
					.setPacketsReceiptNotificationsValue(12).setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
			// Same folder and file name that beginDownloadNewVersion passes to startDownload.
			final String localFileName = Environment.getExternalStorageDirectory() + "/BandManager/ROMUpgrade/BDROM01.zip";
			File file = new File(localFileName);
			QRomLog.d(TAG, "upload:" + localFileName+",exit:"+file.exists());
			starter.setZip(null, localFileName);
			// Prefers the Activity as context and falls back to the one given to init.
			starter.start(mActivity != null ? mActivity : mContext, DfuService.class);
		} else {
			QRomLog.w(TAG, "pushRom [bluetoothDevice] is null");
			if (mOTAActivityHandle != null) {
				mOTAActivityHandle.sendEmptyMessage(201);
			}
		}
	}

	/**
	 * Both branches start the same download; only a non-forced upgrade also needs an activity.
	 */
	private void handleNewVersionFound(int upgrade, Bundle bundle) {
		
		QRomLog.d(TAG, "handleNewVersionFound into onNewVersionFound show :" + upgrade);

		long version = bundle.getLong(PREF_ROM_UPGRADE_VERSION);
		long buildNo = bundle.getLong(PREF_ROM_UPGRADE_BUILDNO);
		String url = bundle.getString(PREF_ROM_UPGRADE_URL, "");
						
		// 如果是强制升级，则增加强制升级判断
		if (PreferencesUtils.getBoolean(mContext, PREF_ROM_IS_FORCE_UPGRADE)) {
			beginDownloadNewVersion(upgrade, version, buildNo,
					url, 2);
			return;

		} else {
			if (mActivity == null) {
				QRomLog.e(TAG, "Activity is NULL");
				return;
			}

			beginDownloadNewVersion(upgrade, version, buildNo,
					url, 2);
		}
	}

	
	/**
	 * With a network, stale files are cleared on a separate thread while the download is
	 * requested; an id of zero or less posts the download-error toast, and without a network only
	 * a toast is shown.
	 */
	final void beginDownloadNewVersion(final int upgrade, long version,long buildno,
			String mUpgradeUrl,final int taskType) {
		boolean isConn = NetworkUitls.isNetworkConnected();
		if (isConn) {				
			new Thread(new Runnable() {					
				@Override
				public void run() {
					clearFolderFile("BandManager/ROMUpgrade", "BDROM01.zip");
				}
			}).start();
			long id = getDownloader().startDownload(mUpgradeUrl,
					"BandManager/ROMUpgrade",
					"BDROM01.zip", false, false, taskType,
					this, upgrade);
			if (id <= 0) {
				QRomLog.e(TAG, "startDownload  downloadId :" + id);
				onVersionDownloadError(upgrade);
			}
		} else {
			Toast.makeText(mContext,
					R.string.run_app_upgrade_version_download_error,
					Toast.LENGTH_LONG).show();
		}
	}
	
	private void onVersionDownloadError(int upgrade) {
		Message m = mHandler
				.obtainMessage(MSG_NEW_VERSION_DOWNLOAD_ERROR, upgrade, 0);
		mHandler.sendMessage(m);
	}
	
	/**
	 * Deletes each regular file in the public external directory whose name does not start with
	 * exclude; subfolders stay, delete errors are ignored, and a missing folder or a null listing
	 * does nothing. With exclude "BDROM01.zip", "old.zip" is deleted but "BDROM01.zip" and
	 * "BDROM01.zip.tmp" stay.
	 */
	final void clearFolderFile(final String folder, final String exclude) {
		final File sd = Environment.getExternalStoragePublicDirectory(folder);
		if (sd.exists() && sd.isDirectory()) {
			final File[] files = sd.listFiles();
			if (files == null) {
				return;
			}
			for (File f : files) {
				if (null == f) {
					continue;
				}
				try {
					if (f.isFile()
							&& !f.getName().startsWith(exclude)) {
						QRomLog.d(TAG, "delete " + f.getName());
						f.delete();
					}
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * Statuses 2 and 3 send to mOTAActivityHandle without a null check, so setHandler must have
	 * supplied a handler before a download runs.
	 */
	@Override
	public void onDownloadStatusChanged(QRomDownloadData data) {
		
		if (data != null) {
			double downloadedSize = data.getDownloadedSize();
			double totalSize = data.getTotalSize();
			int status = data.getStatus();
			long downloadId = data.getId();
			int tastType = data.getTaskType();
			
			QRomLog.d(TAG, "onDownloadStatusChangedstatus:"+status+"|sizeDownloaded:"+downloadedSize+"|totalSize:"+totalSize);
			
			switch (status) {
			case 3: // download finished
				mOTAActivityHandle.sendEmptyMessage(206);
				QRomLog.d(TAG, "task complete downloadId:"+downloadId);
				// The id is narrowed to int to fit in Message.arg2.
				onDownloadComplete(tastType,(int)downloadId);
				break;
			case 2:{ // downloading
				if (totalSize > 0) {
					// Progress is a whole percent, e.g. 512 of 2048 bytes gives 0.25, sent as 25;
					// a total of zero or less sends nothing.
					double percent = downloadedSize / totalSize;   
					QRomLog.d(TAG, "onDownloadStatusChange percent:" + percent);
					int progress = (int) (percent * 100);	
					onDownloading(tastType, (int)downloadId,progress);
					Message message = new Message();
					message.what = 205;
					message.arg1 = progress;
					mOTAActivityHandle.sendMessage(message);
				}
			}
			break;
			
			case 4:
			case 5:		
				showNetworkExceptionNotice(tastType,downloadId);				
				break;
			case 0:{ // download task created
				// Storing the id here is what lets completion and the next check match this task.
				PreferencesUtils.putLong(mContext, PREF_ROM_UPGRADE_DOWNLOADID,data.getId());
				onDownloadReady(tastType, (int)downloadId);
			  }break;
			default:
				break;
			
			}
		}
	}
	
	/**
	 * Each of these posts the task type as arg1 and the int download id as arg2 to mHandler.
	 */
	private void  onDownloadReady(int taskType, int downloadId) {
		Message m = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOAD_READY, taskType,downloadId);
		mHandler.sendMessage(m);
	}

	private void onDownloading(int tastType, int downloadId, int percent) {
		Message m = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOAD_ING, tastType,downloadId);
		mHandler.sendMessage(m);		
	}

	private void onDownloadComplete(int tastType, int downloadId) {
		Message m = mHandler.obtainMessage(MSG_NEW_VERSION_DOWNLOAD_COMPLETE, tastType,downloadId);
		mHandler.sendMessage(m);
	}

	private void showNetworkExceptionNotice(int taskType, long downloadId) {
	}
}
