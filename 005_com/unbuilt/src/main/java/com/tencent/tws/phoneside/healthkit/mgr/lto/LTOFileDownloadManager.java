/*
 * Keeps a local LTO data file current and passes it on to the watch-sync manager. A daily
 * repeating alarm, connectivity changes and checkLtoFile all lead to startDownload, which sends a
 * request carrying phone and watch ROM info. The asynchronous reply reaches
 * handlerOnGetLTOFileInfoCallback. On a pool thread, that method compares the server MD5 with the
 * file at LTO_PATH and either reuses the file or queues a fresh download. The download observer
 * turns task status changes into IDownloadCallBack notifications. On completion it records time
 * and state in preferences, clears the sent-to-watch flag and asks LTOFileSend2WatchManager to
 * send the file.
 */
package com.tencent.tws.phoneside.healthkit.mgr.lto;

import TRom.DeviceBaseInfo;
import TRom.FileBaseInfo;
import TRom.GetLTOFileInfoReq;
import TRom.GetLTOFileInfoRsp;
import TRom.LtoFileInfoService;
import TRom.RomBaseInfo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.NetUtil;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtil;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;
import com.tencent.tws.util.MD5Utils;
import com.tencent.tws.util.QRomDownloadUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

/**
 * LTO File Download logic handler. </br>
 * 1. periodically request LTO file</br>
 * 2. download LTO file when valid</br>
 */
public class LTOFileDownloadManager {

	private static final String TAG = "LTOFileDownloadManager" + LogConfig.TAG_SUFFIX;

	private static volatile LTOFileDownloadManager instance;

	private Context pluginContext;

	private static Object lock = new Object();

	/**
	 * Holds the last file description taken from a successful server reply; the download runnable
	 * reads this field when it runs.
	 */
	private FileBaseInfo fileBaseInfo;

	private static final String SERVANT_NAME = "watchMarketLogic";

	/**
	 * Both paths are computed once, when the class loads. LTOFileSend2WatchManager reads LTO_PATH
	 * as its transfer source. The MD5 check reads LTO_PATH, while downloads are written into
	 * DOWNLOAD_DIR under the file name the server supplies.
	 */
	private static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/twsDeviceManager/Download";
	public static final String LTO_PATH = DOWNLOAD_DIR + File.separator + "LTO.dat";

	private static final String ACTION_LTO_ALARM_DOWNLOAD = "com.tencent.tws.lto.download";

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day and fits in an int; it is used as the
	 * repeat interval of the alarm.
	 */
	private static final int LTO_ALARM_PERIOD = 24 * 60 * 60 * 1000;

	/**
	 * 处理并发 downLoadFileTask
	 */
	ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

	/**
	 * netFileConfigService,其语义是指依附于网络连接(wifi,gprs)的 远程文件配置请求.
	 */
	private LtoFileInfoService mLTOStubAndroid;

	// ===================用callback监听 请求后端数据===============================
	private LtoFileInfoService.LtoFileInfoCallback iGetLTOFileInfoCallback;

	/**
	 * A single normal-request option that every getLtoFileInfo call reuses.
	 */
	private AsyncWupOption mAsyncWupOption;

	private AlarmManager mAlarmManager;
	/**
	 * This is the alarm's pending broadcast; cancelAlarm sets it to null and startAlarm recreates
	 * it.
	 */
	private PendingIntent mDownloadOperation;
	private LTOFileAlarmReceiver ltoFileAlarmReceiver;
	private NetChangeBroadCastReceiver netChangeBroadCastReceiver;

	/**
	 * Listeners are notified in the order they registered; registerDownloadLinster keeps
	 * duplicates out.
	 */
	private LinkedList<IDownloadCallBack> listCallback = new LinkedList<IDownloadCallBack>();

	public interface IDownloadCallBack {
		public void onStart();

		public void onProgress(long progress);

		public void onSuccess();

		public void onCancel();

		public void onFail(int error);
	}

	/**
	 * 构建向后端获取文件信息的请求
	 */
	private GetLTOFileInfoReq buildLTOFileInfoReq() {
		TwsLog.d(TAG, "lto : buildLTOFileInfoReq");
		// Returns null when either the phone or the watch ROM info is missing, and startDownload
		// treats that null as a reason to skip the request.
		DeviceBaseInfo stDeviceBaseInfo = getDeviceBaseInfo();
		if (stDeviceBaseInfo == null) {
			return null;
		} else {
			GetLTOFileInfoReq req = new GetLTOFileInfoReq(stDeviceBaseInfo);
			return req;
		}
	}

	/**
	 * The attempt time is stamped even on failure, so the day-difference gates in checkLtoFile
	 * count from the failed attempt as well as from successful ones.
	 */
	private void downloadFailOperation(QRomDownloadData data) {
		TwsLog.d(TAG, "lto : downloadFailOperation");
		notifiOnFail(data.getErrCode());
		HealthHistoryPrefs.setLong(pluginContext, "lto_download_time", System.currentTimeMillis());
		HealthHistoryPrefs.setBoolean(pluginContext, "lto_download_state", false);
	}

	/**
	 * Resetting lto_send2watch_state to false removes the guard in
	 * LTOFileSend2WatchManager.sendFile that blocks a resend; sendFile still applies its own
	 * connected-device and one-day checks.
	 */
	private void downloadSuccessOperation() {
		TwsLog.d(TAG, "lto : downloadSuccessOperation");
		notifiOnSuccess();
		HealthHistoryPrefs.setLong(pluginContext, "lto_download_time", System.currentTimeMillis());
		HealthHistoryPrefs.setBoolean(pluginContext, "lto_download_state", true);
		// send LTO to watch
		HealthHistoryPrefs.setBoolean(pluginContext, "lto_send2watch_state", false);
		TwsLog.d(TAG, "lto : downloadSuccessOperation send lto file to watch");
		LTOFileSend2WatchManager.getInstance().sendFile();
	}

	/**
	 * Double-checked locking: the volatile field makes the fully constructed instance visible to
	 * other threads, and the lock keeps a second instance from being built during a race.
	 */
	public static LTOFileDownloadManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new LTOFileDownloadManager();
				}
			}
		}

		return instance;
	}

	public LTOFileDownloadManager() {
		TwsLog.d(TAG, "lto : LTOFileDownloadManager instance");
		// init must run first, because the alarm receiver registration and startAlarm use the
		// context and AlarmManager that init assigns.
		init();
		registerAllReceiver();
		startAlarm();
	}

	private void handlerOnGetLTOFileInfoCallback(final LtoFileInfoService.GetLtoFileInfoResult getLtoFileInfoResult) {
		int returnCode = getLtoFileInfoResult.getResultCode();
		int errCode = getLtoFileInfoResult.getErrorCode();

		// Only a result code of 0 together with an error code of 0 goes on; any other pair is
		// logged and dropped with no retry until the next trigger.
		if (returnCode == 0 && errCode == 0) {// request lto file info success
			final GetLTOFileInfoRsp getLTOFileInfoRsp = getLtoFileInfoResult.getRsp();
			if (getLTOFileInfoRsp == null) {
				TwsLog.d(TAG, "lto : handlerOnGetLTOFileInfoCallback GetLTOFileInfoRsp=null");
			} else {
				fileBaseInfo = getLTOFileInfoRsp.getStFileBaseInfo();
				// MD5 hashing and file deletion run on the two-thread pool rather than on the
				// callback thread.
				fixedThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						File file = new File(LTO_PATH);
						// If the local MD5 matches the server's, the success path runs, including
						// the send to the watch, and no download happens. Otherwise the file is
						// deleted: for example, server "a1" against local "b2" deletes it and then
						// downloads. If the reply had no file info, the comparison fails, so an
						// existing file is deleted here as well.
						if (file.exists()) {
							String localMD5 = MD5Utils.getMd5ByFile(file);
							if (fileBaseInfo != null && fileBaseInfo.getSMd5() != null
									&& fileBaseInfo.getSMd5().equals(localMD5)) {
								notifiOnSuccess();
								downloadSuccessOperation();
								TwsLog.d(TAG, "lto : file exists and md5 is same");
								return;
							}
							TwsLog.d(TAG, "lto : delete file");
							file.delete();
						}
						// When the server gave no file info, the method stops here and no download
						// task is queued.
						if (fileBaseInfo == null) {
							TwsLog.d(TAG, "lto : fileBaseInfo is null, skip download");
							return;
						}
						// The task takes its URL, name, size and MD5 from the server reply.
						// Auto-rename is off, so the download keeps exactly the name the server
						// gave.
						QRomDownloadData downloadData = new QRomDownloadData();
						downloadData.setUrl(fileBaseInfo.getSFileUrl());
						downloadData.setFileFolder(DOWNLOAD_DIR);
						downloadData.setFileName(fileBaseInfo.getSFileName());
						downloadData.setDownloadedSize(fileBaseInfo.getIFileSize());
						downloadData.setMd5(fileBaseInfo.getSMd5());
						downloadData.setIsAutoRename(false);
						QRomDownloadManager.getInstance(HealthKitApplication.appContext).addNewTask(downloadData,
								mQRomDownloadTaskObserver);
					}
				});
			}

		} else {
			TwsLog.d(TAG, "lto : handlerOnGetLTOFileInfoCallback ret=" + returnCode + " ,errorCode=" + errCode);
		}
	}

	private void init() {
		TwsLog.d(TAG, "lto : init");
		// Everything in the class uses the application context, so registrations and the alarm are
		// not tied to any Activity lifecycle.
		this.pluginContext = HealthKitApplication.appContext;
		mAlarmManager = (AlarmManager) pluginContext.getSystemService(Context.ALARM_SERVICE);

		mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
		mLTOStubAndroid = new LtoFileInfoService(SERVANT_NAME);
		// The callback only forwards the result; all result handling lives in
		// handlerOnGetLTOFileInfoCallback.
		iGetLTOFileInfoCallback = new LtoFileInfoService.LtoFileInfoCallback() {

			@Override
			public void onGetLTOFileInfoCallback(LtoFileInfoService.GetLtoFileInfoResult result) {
				handlerOnGetLTOFileInfoCallback(result);

			}
		};
	}

	private void notifiOnCancel() {
		// Each notifi* helper walks the listener list in registration order, and an empty list
		// makes it a no-op.
		if (listCallback != null && listCallback.size() > 0) {
			for (IDownloadCallBack callback : listCallback) {
				callback.onCancel();
			}
		}
	}

	private void notifiOnFail(int error) {
		if (listCallback != null && listCallback.size() > 0) {
			for (IDownloadCallBack callback : listCallback) {
				callback.onFail(error);
			}
		}
	}

	private void notifiOnProgress(long progress) {
		if (listCallback != null && listCallback.size() > 0) {
			for (IDownloadCallBack callback : listCallback) {
				callback.onProgress(progress);
			}
		}
	}

	private void notifiOnStart() {
		if (listCallback != null && listCallback.size() > 0) {
			for (IDownloadCallBack callback : listCallback) {
				callback.onStart();
			}
		}
	}

	private void notifiOnSuccess() {
		if (listCallback != null && listCallback.size() > 0) {
			for (IDownloadCallBack callback : listCallback) {
				callback.onSuccess();
			}
		}
	}

	private void registerLtoAlarmBroadcastRecevier() {
		// The null check keeps repeated calls from registering a second receiver. The matching
		// unregister sets the field back to null, so the receiver can be registered again later.
		if (ltoFileAlarmReceiver == null) {
			ltoFileAlarmReceiver = new LTOFileAlarmReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_LTO_ALARM_DOWNLOAD);
			pluginContext.registerReceiver(ltoFileAlarmReceiver, filter);
		}
	}

	private void registerNetBroadcastReciver() {
		if (netChangeBroadCastReceiver == null) {
			netChangeBroadCastReceiver = new NetChangeBroadCastReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			HealthKitApplication.appContext.registerReceiver(netChangeBroadCastReceiver, filter);
		}
	}

	private void unRegisterLtoAlarmBroadcastRecevier() {
		if (ltoFileAlarmReceiver != null) {
			pluginContext.unregisterReceiver(ltoFileAlarmReceiver);
			ltoFileAlarmReceiver = null;
		}
	}

	private void unRegisterNetBroadcastReciver() {
		if (netChangeBroadCastReceiver != null) {
			pluginContext.unregisterReceiver(netChangeBroadCastReceiver);
			netChangeBroadCastReceiver = null;
		}
	}

	public void cancelAlarm() {
		TwsLog.d(TAG, "lto : cancelAlarm");
		// Does nothing when no alarm is scheduled; clearing mDownloadOperation marks that state
		// for the next startAlarm.
		if (mAlarmManager != null) {
			if (mDownloadOperation != null) {
				mAlarmManager.cancel(mDownloadOperation);
				mDownloadOperation = null;
			}
		}

	}

	/**
	 * 检测LTO 文件是否需要下载更新,执行是否需要下载更新逻辑
	 */
	public void checkLtoFile() {
		TwsLog.d(TAG, "lto : checkLtoFile");
		NetUtil.NetState state = NetUtil.getCurrentNetState();
		long currTime = System.currentTimeMillis();
		// The stored time defaults to currTime, so on first use the two values are equal: the time
		// is stored and a download starts. After that, Wi-Fi needs a day difference of 1 or more
		// and 2G, 3G or 4G need 3 or more. For example, two days after the last attempt a Wi-Fi
		// check downloads but a 4G check does not, and any other network state never downloads.
		long lastTime = HealthHistoryPrefs.getLong(pluginContext, "lto_download_time", currTime);

		if (currTime == lastTime) {// first time start up service
			HealthHistoryPrefs.setLong(pluginContext, "lto_download_time", currTime);
			startDownload();
		} else {
			if (state == NetUtil.NetState.NET_WIFI) {// wifi mode
				int diffDays = TimeUtil.getDayDiff(currTime, lastTime);
				if (diffDays >= 1) {
					startDownload();
				}
			} else if (state == NetUtil.NetState.NET_2G || state == NetUtil.NetState.NET_3G
					|| state == NetUtil.NetState.NET_4G) {// other net
				int diffDays = TimeUtil.getDayDiff(currTime, lastTime);
				if (diffDays >= 3) {
					startDownload();
				}
			}
		}
	}

	/**
	 * 获取手机和手环的RomInfo及QUA信息
	 */
	DeviceBaseInfo getDeviceBaseInfo() {
		// Builds both ROM infos and returns null if either one is missing; only when both exist
		// are they wrapped into one DeviceBaseInfo.
		RomBaseInfoBuilder romBaseInfoBuilder = new RomBaseInfoBuilder();
		RomBaseInfo stPhoneBaseInfo = romBaseInfoBuilder.build();
		RomBaseInfo stWatchBaseInfo = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();
		if (stPhoneBaseInfo == null) {
			TwsLog.d(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
			return null;
		}

		if (stWatchBaseInfo == null) {
			TwsLog.d(TAG, "getDeviceBaseInfo stWatchBaseInfo is NULL");
			return null;
		}

		DeviceBaseInfo stDeviceBaseInfo = new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
		TwsLog.d(TAG, "phone: " + stPhoneBaseInfo.getSQUA());
		TwsLog.i(TAG, "watch: " + stWatchBaseInfo.getSQUA());
		return stDeviceBaseInfo;
	}

	public void registerAllReceiver() {
		TwsLog.d(TAG, "lto : registerAllReceiver");
		registerLtoAlarmBroadcastRecevier();
		registerNetBroadcastReciver();
	}

	public void registerDownloadLinster(IDownloadCallBack mDownloadCallBack) {
		// contains uses equals, so registering the same listener twice adds it only once.
		if (listCallback != null && !listCallback.contains(mDownloadCallBack)) {
			listCallback.add(mDownloadCallBack);
		}
	}

	/**
	 * 周期请求，检测LTO daily mode
	 */
	public void startAlarm() {
		TwsLog.d(TAG, "lto : startAlarm");
		// Cancels any previous alarm so that only one repeating alarm stays scheduled. Request
		// code 0 together with FLAG_UPDATE_CURRENT keeps the same PendingIntent identity from one
		// call to the next.
		if (mAlarmManager != null) {
			cancelAlarm();
		}
		Intent action = new Intent();
		action.setAction(ACTION_LTO_ALARM_DOWNLOAD);
		mDownloadOperation = PendingIntent.getBroadcast(pluginContext, 0, action,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The first trigger is the time get12OClockToday returns; if that moment has already
		// passed, AlarmManager fires right away, then every 86,400,000 ms after that.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				TimeUtil.getInstance().get12OClockToday(System.currentTimeMillis()), LTO_ALARM_PERIOD, mDownloadOperation);
		TwsLog.d(TAG, "startAlarm time:" + TimeUtil.formatTimestamp(System.currentTimeMillis()));
	}

	public void startDownload() {
		TwsLog.d(TAG, "lto : startDownload");
		// 构建 GetLTOFileInfoReq
		GetLTOFileInfoReq mLtoRequest = buildLTOFileInfoReq();
		if (mLtoRequest == null) {// 传递的数据为空
			TwsLog.d(TAG, "req=null and return");
			return;
		}

		WupHandle wupHandle;
		try {
			if (mLTOStubAndroid != null) {
				wupHandle = mLTOStubAndroid.getLtoFileInfo(mLtoRequest, iGetLTOFileInfoCallback, mAsyncWupOption);
				TwsLog.d(TAG, "lto : requestId = " + wupHandle.getRequestId());
			}
		} catch (WupException e) {
			e.printStackTrace();
		}
	}

	public void unRegisterAllReceiver() {
		TwsLog.d(TAG, "### ### lto : unRegisterAllReceiver");
		unRegisterLtoAlarmBroadcastRecevier();
		unRegisterNetBroadcastReciver();
	}

	public void unregisterDownloadListener(IDownloadCallBack mDownloadCallBack) {
		if (listCallback != null && listCallback.contains(mDownloadCallBack)) {
			listCallback.remove(mDownloadCallBack);
		}
	}

	class NetChangeBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each connectivity broadcast that finds a network triggers a request, without the
			// day-difference gate that checkLtoFile applies.
			if (NetUtil.isNetworkConnected()) {
				TwsLog.d(TAG, "lto : net is connected");
				startDownload();
			} else {
				TwsLog.d(TAG, "lto : net is disconnected");
			}
		}

	}

	class LTOFileAlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter passes only this action, and the check on it gates the request.
			if (intent.getAction().equals(ACTION_LTO_ALARM_DOWNLOAD)) {
				TwsLog.d(TAG, "lto : ACTION_LTO_ALARM_DOWNLOAD alarm start to download lto file");
				startDownload();
			}
		}

	}

	private QRomDownloadTaskObserver mQRomDownloadTaskObserver = new QRomDownloadTaskObserver() {

		private void dispatchDownload(QRomDownloadData downloadData) {
			String fileName = downloadData.getFileName();
			int status = downloadData.getStatus();
			// Progress is the download fraction times 100, truncated by the int cast: 0.457
			// becomes 45.
			int progress = (int) (100 * QRomDownloadUtils.getProgress(downloadData));
			switch (status) {
			// Statuses 0 and 1 are both reported as a start. Status 6 is only logged, and unknown
			// values are ignored.
			case 0:
			case 1:
				TwsLog.d(TAG, "lto : download TASK_STATUS_STARTED");
				notifiOnStart();
				break;
			case 2:
				TwsLog.d(TAG, "lto : download TASK_STATUS_PROGRESS");
				int progressDown = (int) (100 * QRomDownloadUtils.getProgress(downloadData));
				notifiOnProgress(progressDown);
				break;
			case 3:
				TwsLog.d(TAG, "lto : download TASK_STATUS_COMPLETED");
				downloadSuccessOperation();
				break;
			case 4:
				TwsLog.d(TAG, "lto : download TASK_STATUS_FAILED");
				downloadFailOperation(downloadData);
				break;
			case 5:
				TwsLog.d(TAG, "lto : download TASK_STATUS_CANCELED");
				notifiOnCancel();
				break;
			case 6:
				TwsLog.d(TAG, "lto : download TASK_STATUS_DELETED");
				break;
			default:
				break;
			}
		}

		@Override
		public void onTaskStateChanged(QRomDownloadData downloadData) {
			// A null task is logged and skipped, so no listener is notified for it.
			if (downloadData == null) {
				TwsLog.w(TAG, "lto : onTaskStateChanged() downloadData is NULL");
				return;
			}

			dispatchDownload(downloadData);
		}
	};
}
