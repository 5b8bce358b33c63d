/*
 * Keeps a band's health data (steps, sleep, sedentary records) in step between the local databases
 * and the server, inside one singleton that must have init called before any other call, because
 * init sets the static context and the worker handler every upload posts to. Broadcast receivers
 * for network changes, device connects, a repeating alarm and a first-connect action start the
 * sync paths. A full report first asks the server for UTC time, falling back to the local clock.
 * It then either pulls 30 days of history once, which sets a preference flag, or uploads rows not
 * yet committed on the worker thread. Static timestamps throttle each path, and uninit resets
 * them, unregisters the receivers, drops the singleton and quits the thread.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import TRom.RomAccountInfo;
import TRom.paceprofile.GetUtcTimeRsp;
import TRom.pacesportstep.DownloadStepRsp;
import TRom.pacesportstep.HealthStateByDay;
import TRom.pacesportstep.PaceSportStubAndroid;
import TRom.pacesportstep.StepPerDay;
import TRom.pacesportstep.StepPerMin;
import TRom.pacesportstep.UploadHealthStateReq;
import TRom.pacesportstep.UploadStepRsp;
import TRom.pacesportstep.UploadTotalStepRsp;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthHeartRateDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthIncrementDbManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Shared state lives partly in static fields, such as the throttle timestamps and the context, so
 * it spans every caller of the singleton until uninit resets it.
 */
public class HealthKitManager
{
	private static final String TAG = "HealthKitManager";

	/**
	 * Called from connectStateReciever with the device id stored on the last connect and the
	 * current one, only when both are non-empty and differ.
	 */
	public interface DeviceIdChangeListener{
		void onDeviceIdChange(String lastDeviceId, String currentDevId);
	}

	/**
	 * Result codes compared in the failure callbacks. The two token codes lead to doRefreshToken,
	 * the two device codes set the need_unpair preference and notify the bind-error observer, and
	 * ERT_TOTAL_DATA_ERROR can start a re-pull.
	 */
	private static final int ERT_AUTH_FAILED = -100;
	private static final int ERT_OPEN_TOKEN_TIMEOUT = -101;
	private static final int ERT_DEVICE_ERROR = -401;
	private static final int ERT_NO_DEVICE = -400;

	/**
	 * The same action string builds the alarm PendingIntent in startAlarm and the filter in
	 * registerAlarmReceive, so the two must stay equal for the alarm to reach
	 * AlarmBroadCastReceiver.
	 */
	public static final String ACTION_ALARM_TO_PUSH_DATA = "com.tencent.tws.phoneside.healthkit.mgr.history.alarm.push";
	/**
	 * Repeat interval of 300000 ms for the push alarm; the first alarm fires SEND_TO_SERVER_DELAY
	 * (5000 ms) after startAlarm.
	 */
	private static final Long SEND_TO_SRV_PERIOD = 5 * 60 * 1000L;
	private static final Long SEND_TO_SERVER_DELAY = 5000L;
	public static final String SP_KEY_NEED_UNPAIR = "need_unpair";


	/**
	 * 86400000 ms; an upload failing with ERT_TOTAL_DATA_ERROR asks for a new pull only when the
	 * last pull attempt is older than this.
	 */
	private static final Long DIFF_24_HOURS = 24l * 60l * 60l * 1000l;

	/**
	 * Built lazily under g_lock in getInstance; uninit sets it back to null, so the next
	 * getInstance returns a new object that needs init again.
	 */
	public static HealthKitManager instance;
	public static Object g_lock = new Object();
	/**
	 * Seconds value that ThresholdDateBroadcastReceiver compares the clock against; -1 before init
	 * and after uninit.
	 */
	public static long mThresholdDateChangedTime = -1;
	private static final int ERT_TOTAL_DATA_ERROR = -209;
	/**
	 * Throttle timestamps in ms. A value of -1 means never, so the first call always passes
	 * because the difference from now is huge. mLastPullTime gates pulls to one per minute,
	 * mLastPushTodayTime gates today-only uploads, and mLastAllPushTime gates full reports to one
	 * per hour.
	 */
	public static long mLastPullTime = -1;
	public static long mLastPushTodayTime = -1;
	public static long mLastAllPushTime = -1;

	private HandlerThread mHandlerThread;
	private Handler mWorkHandler;
	private AlarmBroadCastReceiver mAlarmReceiver;
	private BTStateBroadcastReceiver mBtStateReceiver;
	private NetworkBroadcastReceiver mNetworkReceiver;
	private AlarmManager mAlarmManager;
	private ThresholdDateBroadcastReceiver mThreshDateReceiver;
	private FirstConnectBroadCastReceiver mFirstConnectReceiver;
	private PendingIntent mAlarmOperation;
	private IDeviceBindErrorObserver mDeviceBindErrorObserver;

	/**
	 * Day health built from the downloadStep response, then merged with the server's health states
	 * in pullHRAndSleepFromServer. Both steps run in that order inside one download callback, so
	 * the merge always sees the list just filled.
	 */
	private ArrayList<DayHealth> mPullListDayHealth = new ArrayList<>();

	/**
	 * Static so getPluginContext can hand it out; it stays null until init runs.
	 */
	private static Context mContext;
	public static final String ACTION_FIRST_CONNECT_BY_SCAN = "action_first_connect_by_scan";
	public static final String SP_KEY_PULL_HEALTH_DATA_FROM_SERVER = "already_pull_health_data_from_server";
	public static final String SP_KEY_FIRST_GET_DATA_FROM_BAND = "sp_key_first_get_data_from_band";
	private ArrayList<DeviceIdChangeListener> mDeviceIdChangeListenerList = new ArrayList<>();

	/**
	 * Preference key under "health_history" that holds the device id seen on the previous connect.
	 */
	private final String DEVICE_ID = "deviceid";
	/**
	 * On each device connect, compares the stored device id with the current one and tells every
	 * listener only when both are non-empty and differ. For example, stored "A" and current "B"
	 * fire onDeviceIdChange("A", "B"), while an empty stored id (first connect) fires nothing.
	 */
	BroadcastReceiver connectStateReciever = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			QRomLog.d(TAG + ".mReceiver.onReceive()", "action:" + action);
			if (action.equals("Action.Tws.device_connected")) {
				String lastDeviceId = SharedPreferencesUtils.getString(GlobalObj.g_appContext, "health_history", DEVICE_ID, "");
				String currentDevId = DeviceModelHelper.getInstance().getCurrentDeviceId();
				if (mDeviceIdChangeListenerList != null && mDeviceIdChangeListenerList.size() > 0 && !lastDeviceId.isEmpty() && !currentDevId.isEmpty()) {
					if (!currentDevId.equals(lastDeviceId)) {
						QRomLog.d(TAG, "onDeviceIdChange_lastDeviceId = " + lastDeviceId + ", currentDeviceId = " + currentDevId);
						for (Iterator iterator = mDeviceIdChangeListenerList.iterator(); iterator.hasNext(); ) {
							DeviceIdChangeListener listener = (DeviceIdChangeListener) iterator.next();
							listener.onDeviceIdChange(lastDeviceId, currentDevId);
						}
					}
				}
				// Runs whether or not listeners fired, so the next connect compares against this
				// device.
				SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext, "health_history", DEVICE_ID, currentDevId);
			}
		}
	};

	/**
	 * Double-checked creation: the unlocked check skips the lock once an instance exists, and the
	 * check inside the lock stops two threads from each building one.
	 */
	public static HealthKitManager getInstance()
	{
		if (null == instance)
		{
			TwsLog.d(TAG, "HealthKitManager instance == null");
			synchronized (g_lock)
			{
				if (null == instance)
				{
					instance = new HealthKitManager();

				}
			}
		}
		return instance;
	}

	/**
	 * Must run before any trigger method, since those post to mWorkHandler and register with
	 * mContext.
	 */
	public void init(Context context)
	{
		TwsLog.d(TAG, "HealthKitManager init mLastPullTime = " + mLastPullTime);
		mContext = context;

		// All database reads and uploads run in order on this one background thread, away from the
		// broadcast threads.
		mHandlerThread = new HandlerThread("HealthKitManager");
		mHandlerThread.start();

		mWorkHandler = new Handler(mHandlerThread.getLooper());

		// Seconds three seconds before the millisecond time that getCalculatedDate(-1, true)
		// returns; the time-tick receiver acts once the clock passes it.
		mThresholdDateChangedTime = (TimeUtils.getCalculatedDate(-1, true)/1000L - 3);
		registerAllBroadcastReceiver();
	}

	public static Context getPluginContext()
	{
		return mContext;
	}


	/**
	 * Registers the network, device-state, alarm, first-connect and device-id receivers on
	 * mContext, so mContext must already be set.
	 */
	private void registerAllBroadcastReceiver()
	{
		registerNetBroadcastReciver();
		registerBTBroadcastReceiver();
		registerAlarmReceive();
		registerFirstConnectReceiver();
		registerDeviceConnectReceiver();
	}

	/**
	 * Each register method creates its receiver only when the field is null, and the unregister
	 * methods null it again, so the pair can cycle.
	 */
	private void registerFirstConnectReceiver(){
		if (mFirstConnectReceiver == null)
		{
			mFirstConnectReceiver = new FirstConnectBroadCastReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_FIRST_CONNECT_BY_SCAN);
		mContext.registerReceiver(mFirstConnectReceiver,filter);
	}

	private void registerAlarmReceive()
	{
		if (mAlarmReceiver == null)
		{
			mAlarmReceiver = new AlarmBroadCastReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_ALARM_TO_PUSH_DATA);
		mContext.registerReceiver(mAlarmReceiver, filter);
	}

	/**
	 * ACTION_TIME_TICK arrives once a minute and only reaches receivers registered at runtime like
	 * this one.
	 */
	private void registerTimeTickReceive()
	{
		if (mThreshDateReceiver == null)
		{
			mThreshDateReceiver = new ThresholdDateBroadcastReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		mContext.registerReceiver(mThreshDateReceiver, filter);
	}

	private void registerNetBroadcastReciver()
	{
		if (mNetworkReceiver == null)
		{
			mNetworkReceiver = new NetworkBroadcastReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(mNetworkReceiver, filter);
	}

	/**
	 * Listens for both connect and passive disconnect; BTStateBroadcastReceiver acts only on
	 * connect.
	 */
	private void registerBTBroadcastReceiver()
	{
		if (mBtStateReceiver == null)
		{
			mBtStateReceiver = new BTStateBroadcastReceiver();
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("Action.Tws.device_connected");
		filter.addAction("Action.Tws.device_passive_disconnected");
		mContext.registerReceiver(mBtStateReceiver, filter);
	}

	/**
	 * Shares the device_connected action with mBtStateReceiver, so one connect broadcast reaches
	 * both receivers.
	 */
	private void registerDeviceConnectReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action.Tws.device_connected");
		mContext.registerReceiver(connectStateReciever, filter);
	}

	/**
	 * Nulling the field after unregistering makes a second call a no-op instead of an unregister
	 * of a receiver that is no longer registered.
	 */
	private void unRegisterTimeTickReceive()
	{
		if (mThreshDateReceiver != null)
		{
			mContext.unregisterReceiver(mThreshDateReceiver);
			mThreshDateReceiver = null;
		}
	}

	private void unRegisterNetBroadcastReciver()
	{
		if (mNetworkReceiver != null)
		{
			mContext.unregisterReceiver(mNetworkReceiver);
			mNetworkReceiver = null;
		}
	}

	private void unRegisterBTBroadcastReceiver()
	{
		if (mBtStateReceiver != null)
		{
			mContext.unregisterReceiver(mBtStateReceiver);
			mBtStateReceiver = null;
		}
	}

	public void unRegisterAlarmReceive()
	{
		if (mAlarmReceiver != null)
		{
			mContext.unregisterReceiver(mAlarmReceiver);
			mAlarmReceiver = null;
		}
	}

	public void unRegisterFirstConnectReceiver()
	{
		if (mFirstConnectReceiver != null)
		{
			mContext.unregisterReceiver(mFirstConnectReceiver);
			mFirstConnectReceiver = null;
		}
	}

	/**
	 * Called from uninit; each step checks its own field, so receivers that were never registered
	 * are skipped.
	 */
	public void unRegisterAllBroadcastReceiver()
	{
		TwsLog.d(TAG, "unRegisterAllBroadcastReceiver ..........");
		unRegisterNetBroadcastReciver();
		unRegisterBTBroadcastReceiver();
		unRegisterAlarmReceive();
		unRegisterFirstConnectReceiver();
		unRegisterDeviceConnectReceiver();
	}

	/**
	 * Setting the field to null makes repeated calls a no-op.
	 */
	private void unRegisterDeviceConnectReceiver() {
		if (connectStateReciever != null) {
			mContext.unregisterReceiver(connectStateReciever);
			connectStateReciever = null;
		}
	}

	/**
	 * Reads the last step target for the logged-in account (a null account when nobody is logged
	 * in). It stores the target only when it is positive, so a 0 or a negative value keeps the
	 * previous goal preference.
	 */
	private void updateTargetSpValue()
	{
		RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
		String account = accountInfo != null ? accountInfo.getSAccount() : null;
		int target = HealthKitDBManager.getInstance().getLastStepTarget(account);
		TwsLog.d(TAG, "updateTargetSpValue target:" + target);
		if (target > 0)
			HealthDeviceInfoPreference.putInt(mContext, "health_sp_goal_value", target);
	}

	/**
	 * Writes the current device id to a fixed file on external storage, creating the parent
	 * folders first. FileWriter truncates the file, so it only ever holds the latest id. IO errors
	 * are printed and not rethrown.
	 */
	public void saveDeviceIdToSdcard()
	{
		if (TextUtils.isEmpty(DeviceModelHelper.getInstance().getCurrentDeviceId())) {
			TwsLog.d(TAG, "saveDeviceIdToSdcard deviceId = null");
		} else {
			String path = Environment.getExternalStorageDirectory() + "/twsDeviceManager/LastConnectDevId.txt";
			File file = new File(path);
			File parentFile = file.getParentFile();
			if(!(parentFile.exists())){
				parentFile.mkdirs();
			}
			if(!(file.exists()))
			{
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			FileWriter writer;
			try {
				writer = new FileWriter(file);
				writer.write(DeviceModelHelper.getInstance().getCurrentDeviceId());
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Cancels any earlier alarm first, then repeats with RTC_WAKEUP so the device wakes. Request
	 * code 0 with FLAG_UPDATE_CURRENT makes each call reuse the same PendingIntent identity.
	 */
	public void startAlarm()
	{
		if(mAlarmManager != null)
			cancelAlarm();
		Intent intent = new Intent();
		intent.setAction(ACTION_ALARM_TO_PUSH_DATA);
		mAlarmOperation = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + SEND_TO_SERVER_DELAY,
				SEND_TO_SRV_PERIOD, mAlarmOperation);

		TwsLog.d(TAG, String.format("startAlarm : getHealthState time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
	}

	/**
	 * Only clears mAlarmOperation; mAlarmManager is kept, so startAlarm can still cancel through
	 * it later.
	 */
	public void cancelAlarm()
	{
		if (mAlarmManager != null && mAlarmOperation != null)
		{

			mAlarmManager.cancel(mAlarmOperation);
			mAlarmOperation = null;
			TwsLog.d(TAG, String.format("cancelAlarm  : getHealthState time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
		}
	}

	/**
	 * Defaults checkToken to true, so token errors during this report trigger a refresh.
	 */
	public void trigger2ReportHealth(boolean withToday)
	{
		trigger2ReportHealth(withToday, true);
	}

	/**
	 * Defaults enForce to false; within this class enForce only shows up in log output.
	 */
	public void trigger2ReportHealth(boolean withToday, boolean checkToken) {
		trigger2ReportHealth(withToday, checkToken, false);
	}

	/**
	 * Stops at once when no device id is set. Otherwise it fetches server UTC time and runs
	 * doTrigger2ReportHealth from either callback, so the report always runs once the time request
	 * ends.
	 */
	public void trigger2ReportHealth(boolean withToday, boolean checkToken, boolean enForce)
	{
		if(TextUtils.isEmpty(DeviceModelHelper.getInstance().getCurrentDeviceId()))
		{
			TwsLog.d(TAG, "trigger2ReportHealth deviceId is null return.........");
			return;
		}

		ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() / 1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {
			@Override
			public void onGetMessageSuc(GetUtcTimeRsp data) {
				// Server time is in seconds; for example 1000 becomes 1000000 ms, the unit the
				// database queries take.
				long timeGMT = data.utc_time * 1000L;
				QRomLog.d(TAG, "trigger2ReportHealth timeGMT = "+timeGMT + ", clientTime = "+data.client_time * 1000L);
				doTrigger2ReportHealth(withToday, checkToken, enForce, timeGMT);
			}

			@Override
			public void onGetMessageFail(int iResultCode, int iErrorCode) {
				QRomLog.d(TAG, "trigger2ReportHealth onGetMessageFail curTime = " + System.currentTimeMillis());
				// Falls back to the local clock so a failed time request still lets the report
				// run.
				doTrigger2ReportHealth(withToday, checkToken, enForce, System.currentTimeMillis());
			}
		});
	}


	/**
	 * 检测是否已从服务器拉取过数据，未拉取则先拉取，否则上报未提交的历史数据
	 */
	private void doTrigger2ReportHealth(boolean withToday, boolean checkToken, boolean enForce, final long timeGMT)
	{
		// 首先检查是否有需要拉取历史数据，拉取完后再进行历史数据push
		boolean isPull = SharedPreferencesUtils.getHealthHistorySP(mContext).getBoolean(SP_KEY_PULL_HEALTH_DATA_FROM_SERVER, false);
		TwsLog.d(TAG, String.format("trigger2ReportHealth : health_history : isPull====%s time=%s",
				isPull, TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
		// Until a pull succeeds and sets the flag, every trigger tries a pull instead of an
		// upload; that retry is limited to once a minute by trigger2PullHealthStateFromServer.
		if (!isPull)
		{
			trigger2PullHealthStateFromServer(checkToken, timeGMT);
		}
		else
		{
			TwsLog.d(TAG, "trigger2ReportHealth enForce = " + enForce);
			final long curMillis = System.currentTimeMillis();
			// mLastAllPushTime is only set on the worker when there is data to send, so triggers
			// that found nothing do not start the one-hour wait.
			if (Math.abs(curMillis - mLastAllPushTime) < 60 * 60 * 1000) {
				TwsLog.e(TAG, "trigger2ReportHealth pull in 1 hour internal return mLastAllPushTime = " + mLastAllPushTime + ", curMillis = " + curMillis);
				return;
			}

			if (!NetworkUitls.isNetConnected()) {
				TwsLog.d(TAG, String.format("trigger2ReportHealth : net is disconnect and return time=%s",
						TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
				return;
			}
			// Database queries and both uploads run on the worker thread; the callbacks capture
			// curMillis, timeGMT and the flags as they were at trigger time.
			mWorkHandler.post(new Runnable()
			{

				@Override
				public void run()
				{
					TwsLog.d(TAG, "trigger2ReportHealth start.......timeGMT = " + timeGMT);
					RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
					String account = accountInfo != null ? accountInfo.getSAccount() : null;
					// withToday and timeGMT let the database decide whether today's row is
					// included; the sedentary query takes only the account.
					ArrayList<DayHealth> listDayHealth = HealthKitDBManager.getInstance().dayHealthGetAllNotCommit(account, withToday, timeGMT);

					ArrayList<DaySleep> listDaySleep = HealthKitDBManager.getInstance().daySleepGetAllNotCommit(account, withToday, timeGMT);
					ArrayList<DaySedentary> listDaySedentary = HealthKitDBManager.getInstance().daySedentaryGetAllNotCommit(account);

					// When all three lists are null or empty, nothing is sent and the hourly
					// throttle timestamp is left unchanged.
					if ((null == listDayHealth || listDayHealth.size() == 0) && (null == listDaySleep || listDaySleep.size() == 0)
							&& (null == listDaySedentary || listDaySedentary.size() == 0))
					{
						TwsLog.d(TAG, "trigger2ReportHealth health_history : listDayHealth=null and no data to push or listDaySleep no data");
					}
					else
					{
						// Set before the uploads finish, so a failed upload still blocks full
						// reports for an hour.
						mLastAllPushTime = curMillis;
						if (null != listDayHealth && listDayHealth.size() > 0) {
							TwsLog.d(TAG, "trigger2ReportHealth enForce = " + enForce + ", withToday = " + withToday + ", listDayHealth last data = " + listDayHealth.get(listDayHealth.size() - 1));
						}
						if (null != listDaySleep && listDaySleep.size() > 0) {
							TwsLog.d(TAG, "trigger2ReportHealth listDaySleep last data = " + listDaySleep.get(listDaySleep.size() - 1));
						}
						if (null != listDaySedentary && listDaySedentary.size() > 0) {
							TwsLog.d(TAG, "trigger2ReportHealth listDaySedentary last data = " + listDaySedentary.get(listDaySedentary.size() - 1));
						}

						// Builds one StepPerDay per uncommitted day, attaching that day's
						// per-minute differences from the increment database keyed by the day
						// time.
						ArrayList<StepPerDay> stepList = new ArrayList<>();
						StepPerDay stepPerDay;
						DayHealth eachDayHealth;
						int size = null == listDayHealth ? 0 : listDayHealth.size();
						for (int i = 0; i < size; i++) {
							eachDayHealth = listDayHealth.get(i);
							long dayTime = eachDayHealth.getDayTime();
							ArrayList<StepPerMin> stepPerMins = HealthIncrementDbManager.getInstance().queryOneDayDiffData(dayTime);
							TwsLog.d(TAG, "trigger2ReportHealth health_history uploadAllStep: stepPerMins.size = " + stepPerMins.size());
							stepPerDay = new StepPerDay(eachDayHealth.getDayTime(), eachDayHealth.getBgStep(), eachDayHealth.getCurStep(), stepPerMins);
							stepList.add(stepPerDay);
						}
						final String userId = account;
						// Steps and the full health state go up as two independent requests. Each
						// success marks only the rows it covers: the step upload marks day health
						// and HealthDataHandler's delivery status, the state upload marks day
						// health, sleep and sedentary rows, all with (-1, 1).
						PaceSportStepWupManager.getInstance().uploadAllStep(stepList, new PaceSportStepWupManager.UploadStepCallBack() {
							@Override
							public void onGetMessageSuc(UploadStepRsp data) {
								TwsLog.d(TAG, "trigger2ReportHealth health_history uploadAllStep: report success and update deliver status");
								HealthKitDBManager.getInstance().dayHealthUpdateAllNotCommitStatus(userId, -1, 1, true);
								HealthDataHandler.getInstance().updateDeliveryStatus(-1, 1);
							}

							@Override
							public void onGetMessageFail(int iResultCode, int iErrorCode) {
								TwsLog.d(TAG, "trigger2ReportHealth health_history uploadAllStep : report failed, errorCode = " + iResultCode + ", ret = " + iErrorCode);
								// Failures here are classified by the result code, while the
								// health-state upload below classifies by getRet.
								if (iResultCode == ERT_OPEN_TOKEN_TIMEOUT || iResultCode == ERT_AUTH_FAILED)
								{
									TwsLog.e(TAG, "trigger2PullHealthStateFromServer, account token invalid code = " + iErrorCode);
									if (checkToken)
									{
										doRefreshToken();
									}
								}
								// The flag survives in preferences so other code can act on the
								// unbinding after this callback returns.
								if (iResultCode == ERT_NO_DEVICE || iResultCode == ERT_DEVICE_ERROR) {
									SharedPreferencesUtils.putBooleanWithApply(mContext, "health_history",
											SP_KEY_NEED_UNPAIR, true);
									notifyDeviceBindError(iResultCode);
								}
								// A total-data mismatch asks for a fresh 30-day pull, at most once
								// per 24 hours measured from the last pull attempt.
								if (iResultCode == ERT_TOTAL_DATA_ERROR) {
									TwsLog.e(TAG, "trigger2ReportHealth, fail code=" + ERT_TOTAL_DATA_ERROR);
									if (Math.abs(System.currentTimeMillis() - mLastPullTime) > DIFF_24_HOURS) {
										TwsLog.e(TAG, "trigger2PullHealthStateFromServer cause by :" + ERT_TOTAL_DATA_ERROR);
										trigger2PullHealthStateFromServer(true, timeGMT);
									}
								}
							}
						});

						// The request bundles the same three lists read above, so rows added after
						// the query wait for the next report.
						UploadHealthStateReq req = DataBuilderManager.getInstance().buildUploadHealthStateReq(account, listDayHealth,
								listDaySleep, listDaySedentary);
						PaceSportStepWupManager.getInstance().uploadHeathState(req, new PaceSportStubAndroid.IUploadHeathStateCallback()
						{
							@Override
							public void onUploadHeathStateCallback(PaceSportStubAndroid.UploadHeathStateResult uploadHeathStateResult)
							{
								// Success needs both the transport error code and the server
								// return value to be 0; any other pair falls to the failure
								// branches.
								if (uploadHeathStateResult.getErrorCode() == 0
										&& uploadHeathStateResult.getRet() == 0)
								{
									TwsLog.d(TAG, "trigger2ReportHealth health_history : report success and update deliver status");
									HealthKitDBManager.getInstance().dayHealthUpdateAllNotCommitStatus(userId, -1, 1, true);
									HealthKitDBManager.getInstance().daySleepUpdateCommitStatus(userId, -1, 1);
									HealthKitDBManager.getInstance().daySedentaryUpdateCommitStatus(userId, -1, 1);
								}
								else
								{
									if (uploadHeathStateResult.getRet() == ERT_OPEN_TOKEN_TIMEOUT
											|| uploadHeathStateResult.getRet() == ERT_AUTH_FAILED)
									{
										TwsLog.e(TAG, "trigger2ReportHealth, account token invalid code=" + uploadHeathStateResult.getRet());
										if (checkToken)
										{
											doRefreshToken();
										}
									}
									else if (uploadHeathStateResult.getRet() == ERT_TOTAL_DATA_ERROR)
									{
										TwsLog.e(TAG, "trigger2ReportHealth, fail code=" + ERT_TOTAL_DATA_ERROR);
										if (Math.abs(System.currentTimeMillis() - mLastPullTime) > DIFF_24_HOURS)
										{
											TwsLog.e(TAG, "trigger2PullHealthStateFromServer cause by :" + ERT_TOTAL_DATA_ERROR);
											trigger2PullHealthStateFromServer(true, timeGMT);
										}
									}
									else
									{
										// Other failures are only logged; the rows stay
										// uncommitted and the next trigger after the hour sends
										// them again.
										TwsLog.d(TAG, String.format(" trigger2ReportHealth fail errorCode=%d , ret=%d ,errorMsg = %s",
												uploadHeathStateResult.getErrorCode(), uploadHeathStateResult.getRet(), uploadHeathStateResult.getErrorMsg()));
									}
								}

							}
						});

					}

				}
			});

		}
	}

	/**
	 * Pulls 30 days of step and health history once. It returns early when the pull flag is
	 * already set, when the last attempt was under a minute ago, or when there is no network.
	 */
	private void trigger2PullHealthStateFromServer(final boolean checkToken, final long timeGMT)
	{
		final boolean isPull = SharedPreferencesUtils.getBoolean(mContext, "health_history",
				SP_KEY_PULL_HEALTH_DATA_FROM_SERVER, false);

		TwsLog.d(TAG, String.format("trigger2PullHealthStateFromServer :  : isPull from server=%s time=%s",
					isPull, TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
		if (isPull)
		{
			TwsLog.d(TAG, "trigger2PullHealthStateFromServer : already pull and not pull again return");
			return;
		}

		final long curMillis = System.currentTimeMillis();
		if (Math.abs(curMillis - mLastPullTime) < 60 * 1000) {
			TwsLog.e(TAG, "trigger2PullHealthStateFromServer pull in 1mins internal return");
			return;
		}

		if (!NetworkUitls.isNetConnected())
		{
			TwsLog.d(TAG, "trigger2PullHealthStateFromServer : net is not connect and return time="+  TimeUtils.getInstance().formatTime(System.currentTimeMillis()));
			return;
		}

		// Set before the request goes out, so a failing pull still blocks retries for a minute and
		// still counts for the 24-hour check.
		mLastPullTime = curMillis;
		mWorkHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The window ends at the server time given by the caller and starts at whatever
				// get30DaysAgo returns for it.
				long endTime = timeGMT;
				long startTime = TimeUtils.getInstance().get30DaysAgo(endTime);

				TwsLog.d(TAG, String.format("trigger2PullHealthStateFromServer : start pull all HealthState during startTime=%s , endTim=%s",
						TimeUtils.getInstance().formatTime(startTime), TimeUtils.getInstance().formatTime(endTime)));
				PaceSportStepWupManager.getInstance().downloadStep(startTime, endTime, new PaceSportStepWupManager.DownloadStepCallBack()
				{
					@Override
					public void onGetMessageSuc(DownloadStepRsp data)
					{
						// A null response leaves the pull flag unset, so a later trigger tries the
						// pull again.
						if (null != data)
						{
							RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
							String account = accountInfo != null ? accountInfo.getSAccount() : null;
							// Emptied before refilling so a repeated pull does not keep days from
							// an earlier response.
							mPullListDayHealth.clear();
							ArrayList<StepPerDay> allStepPerDay = data.vtStepPerDay;
							// For the model matched by isMobileType, only day totals are used.
							// Days where either step count is 0 are skipped, and no per-minute
							// data, hourly list or activity time is built.
							if(isMobileType()) {
								for (StepPerDay stepPerDay : allStepPerDay) {
									if(0 == stepPerDay.BJTZStep || 0 == stepPerDay.OtherTZStep) {
										continue;
									}
									// For example, 8000 OtherTZStep gives meter 5600.0, and the
									// derived integer argument is (int)(60 * 5600 * 1.036 / 1000)
									// = (int) 348.096 = 348.
									float meter = 0.7f * stepPerDay.OtherTZStep;
									DayHealth dayHealth = new DayHealth(account,
											stepPerDay.BJTZStep,
											stepPerDay.OtherTZStep,
											meter,
											0,
											0,
											0,
											10000,
											1,
											TimeUtils.getInstance().getYYMMDDMillis(stepPerDay.timeStamp, true),
											(int) (60 * meter * 1.036f / 1000),
											0,
											null,
											null,
											DeviceModelHelper.getInstance().getCurrentDeviceId());
									TwsLog.d(TAG, "downloadStep dayHealth:" + dayHealth.toString());
									mPullListDayHealth.add(dayHealth);
								}

								pullHRAndSleepFromServer(startTime, endTime, checkToken);
							} else {
								// For other models, each day's minutes are sorted in place and
								// duplicates are removed. Today's minutes are saved now, and every
								// other day's minutes are saved in one batch two minutes later.
								ArrayList<StepPerMin> otherStepDiffList = new ArrayList<StepPerMin>();
								for (StepPerDay item : allStepPerDay) {
									ArrayList<StepPerMin> stepPerMins = item.vtStepPerMin;
									sortByTimeAsc(stepPerMins);
									ArrayList<StepPerMin> needProcessData = new ArrayList<StepPerMin>();
									int size = stepPerMins.size();
									// After sorting, equal timestamps sit next to each other, so
									// keeping only entries that differ from the previous one drops
									// all duplicates: [t1, t1, t2] becomes [t1, t2]. Lists of size
									// 0 or 1 are used as they are.
									if(size > 1) {
										long curTimeStamp = stepPerMins.get(0).timeStamp;
										needProcessData.add(stepPerMins.get(0));
										for (int i = 1; i < size; i++) {
											if (curTimeStamp != stepPerMins.get(i).timeStamp) {
												needProcessData.add(stepPerMins.get(i));
											}
											curTimeStamp = stepPerMins.get(i).timeStamp;
										}
									} else {
										needProcessData = stepPerMins;
									}
									// Days with a zero timestamp are skipped, including their
									// minute data.
									if (item.timeStamp != 0) {
										long timeStamp = TimeUtils.getInstance().getYYMMDDMillis(item.timeStamp, true);
										int bjStep = item.BJTZStep;
										int otherStep = item.OtherTZStep;
										float meter = 0.7f * otherStep;
										long activityDuration = getActivityDuration(needProcessData);
										ArrayList<Integer> hourStepData = getHourStepData(needProcessData);
										DayHealth dayHealth = new DayHealth(account,
												bjStep,
												otherStep,
												meter,
												0,
												0,
												0,
												10000,
												1,
												timeStamp,
												(int) (60 * meter * 1.036f / 1000),
												activityDuration,
												hourStepData,
												null,
												DeviceModelHelper.getInstance().getCurrentDeviceId());
										TwsLog.d(TAG, "downloadStep dayHealth:" + dayHealth.toString());
										mPullListDayHealth.add(dayHealth);
										// Today's minutes go into the increment database at once;
										// the others are gathered into otherStepDiffList.
										if (TimeUtils.getInstance().isSameDay(timeStamp, System.currentTimeMillis())) {
											HealthIncrementDbManager.getInstance().synchronousSaveStepFromServer(needProcessData);
										} else {
											otherStepDiffList.addAll(needProcessData);
										}
									}
								}
								delay2ProcessOtherStepDiffData(otherStepDiffList);

								// Called only after mPullListDayHealth is filled, since the
								// health-state merge reads it.
								pullHRAndSleepFromServer(startTime, endTime, checkToken);
							}
						}
					}

					@Override
					public void onGetMessageFail(int iResultCode, int iErrorCode) {
						// Any failure leaves the pull flag unset, so the pull is tried again on a
						// later trigger after the one-minute throttle.
						TwsLog.e(TAG, "trigger2PullHealthStateFromServer, account token invalid ret = " + iErrorCode + ", errorCode = "+iResultCode);
						if ((iResultCode == ERT_OPEN_TOKEN_TIMEOUT || iResultCode == ERT_AUTH_FAILED)
								&& checkToken)
						{
							doRefreshToken();
						}
						if (iResultCode == ERT_NO_DEVICE || iResultCode == ERT_DEVICE_ERROR) {
							SharedPreferencesUtils.putBooleanWithApply(mContext, "health_history",
									SP_KEY_NEED_UNPAIR, true);
							notifyDeviceBindError(iResultCode);
						}
					}
				});
			}
		});
	}

	/**
	 * Posts the batch save for non-today minutes to the worker thread after 120000 ms (two
	 * minutes). It runs on the same thread as other work, so it never overlaps another queued sync
	 * task.
	 */
	private void delay2ProcessOtherStepDiffData(final ArrayList<StepPerMin> otherStepDiffList) {
		TwsLog.e(TAG, "delay2ProcessOtherStepDiffData............ allStepPerMins.size = " + otherStepDiffList.size());
		mWorkHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				TwsLog.e(TAG, "delay2ProcessOtherStepDiffData............ begin  allStepPerMins.size = " + otherStepDiffList.size());
				HealthIncrementDbManager.getInstance().synchronousSaveStepFromServer(otherStepDiffList);
			}
		}, 120000);
	}

	// 判断是否是移动手机
	private boolean isMobileType() {
		boolean isMibleType = false;
		String deviceName = DeviceModelHelper.getInstance().getDeviceModel(HostProxy.getApplication());
		if("PACEMOBILE".equals(deviceName)) {
			isMibleType = true;
		}
		return isMibleType;
	}

	/**
	 * Sorts in place by timestamp ascending. Long.compare avoids the overflow that subtracting two
	 * longs into an int could cause, and the annotation silences the lint API-level warning for
	 * it.
	 */
	private void sortByTimeAsc(List<StepPerMin> list){
		Collections.sort(list, new Comparator<StepPerMin>() {
			@SuppressLint("NewApi")
			@Override
			public int compare(StepPerMin lhs, StepPerMin rhs) {
				return Long.compare(lhs.timeStamp, rhs.timeStamp);
			}
		});
	}

	/**
	 * Splits minutes into today and other days, skipping any entry whose timestamp equals the one
	 * before it. Non-today entries are added both to endDayInfo and to the returned list. Skipping
	 * duplicates this way only catches them all when the input is sorted.
	 */
	private ArrayList<StepPerMin> removeRepeatDataAndgetTodayData(ArrayList<StepPerMin> stepPerMins, ArrayList<StepPerMin> todayInfo,
																  ArrayList<StepPerMin> endDayInfo) {
		ArrayList<StepPerMin> removeRepeateData = new ArrayList<StepPerMin>();
		int size = stepPerMins.size();
		TwsLog.d(TAG, "removeRepeatDataAndgetTodayData size:" + size);
		if(size != 0) {
			long curTime = System.currentTimeMillis();
			TwsLog.d(TAG, "removeRepeatDataAndgetTodayData curTime:" + curTime );
			StepPerMin lastMin = null;
			for (StepPerMin stepPermin : stepPerMins) {
				if (null != lastMin) {
					if (lastMin.timeStamp != stepPermin.timeStamp) {
						if (TimeUtils.getInstance().isSameDay(stepPermin.timeStamp, curTime)) {
							todayInfo.add(stepPermin);
						} else {
							removeRepeateData.add(stepPermin);
							endDayInfo.add(stepPermin);
						}
					} else {
						TwsLog.d(TAG, "removeRepeatDataAndgetTodayData timeStamp = " + stepPermin.timeStamp);
					}
				} else {
					if (TimeUtils.getInstance().isSameDay(stepPermin.timeStamp, curTime)) {
						todayInfo.add(stepPermin);
					} else {
						removeRepeateData.add(stepPermin);
						endDayInfo.add(stepPermin);
					}
				}
				lastMin = stepPermin;
			}
		}
		return  removeRepeateData;
	}

	/**
	 * Counts each minute with a positive step count as 60000 ms; for example 3 non-zero minutes
	 * out of 5 give 180000. Duplicate minutes would be counted twice, which is why the caller
	 * dedupes first.
	 */
	private long getActivityDuration(ArrayList<StepPerMin> stepPerMinsData){
		long activityDuration = 0L;
		for(StepPerMin stepPerMin : stepPerMinsData){
			if(stepPerMin.step > 0){
				activityDuration += 60 * 1000L;
			}
		}
		TwsLog.d(TAG, "getActivityDuration stepPerMins.............."+"activityDuration = " + activityDuration);
		return activityDuration;
	}

	/**
	 * Downloads sleep, sedentary and other daily states for the same window, merges them with the
	 * step-derived day health and writes all of them to the database. On success the pull flag is
	 * set before the response body is checked, so later triggers take the upload path even when
	 * the body is null.
	 */
	private void pullHRAndSleepFromServer(final long startTime, final long endTime, final boolean checkToken)
	{
		PaceSportStepWupManager.getInstance().downloadHealthState(startTime, endTime, new PaceSportStubAndroid.IDownloadHealthStateCallback()
		{
			@Override
			public void onDownloadHealthStateCallback(PaceSportStubAndroid.DownloadHealthStateResult downloadHealthStateResult)
			{
				if (downloadHealthStateResult.getRet() == 0 && downloadHealthStateResult.getErrorCode() == 0)
				{
					//成功后，需将数据处理后更新数据库,并修改数据已经拉取标记
					TwsLog.d(TAG, String.format("trigger2PullHealthStateFromServer : pull healthState success and set SP_KEY_PULL_HEALTH_DATA_FROM_SERVER true at time=%s",
							TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
					SharedPreferencesUtils.putBooleanWithApply(mContext, "health_history",
							SP_KEY_PULL_HEALTH_DATA_FROM_SERVER, true);
					if (null != downloadHealthStateResult.getRsp())
					{
						StringBuilder sb = new StringBuilder();
						downloadHealthStateResult.getRsp().display(sb, 1);
						TwsLog.d(TAG, "pullHRAndSleepFromServer DownloadHealthStateRsp = "+sb.toString());
						ArrayList<HealthStateByDay> healthStateByDayList = downloadHealthStateResult.getRsp().getVtStates();
						if (null != healthStateByDayList && healthStateByDayList.size() > 0)
						{
							ArrayList<DaySleep> pullListDaySleep = new ArrayList<>();
							ArrayList<DaySedentary> pullListDaySedentary = new ArrayList<>();

							// Returns the merged day-health list and fills the two empty sleep and
							// sedentary lists passed in; the result replaces the shared field.
							mPullListDayHealth = DataBuilderManager.getInstance().healthDayState2DayHealthAndSleep(mPullListDayHealth,
									healthStateByDayList,
									pullListDaySleep,
									pullListDaySedentary);

							int pullListDaySleepSize = pullListDaySleep.size();
							TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDaySleep size=" + pullListDaySleepSize);
							if (pullListDaySleepSize > 0) {
								TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDaySleep lastdata1="
										+pullListDaySleep.get(pullListDaySleepSize - 1).toString());
							}

							if (pullListDaySleepSize > 0)
							{
								// Each pulled sleep record is stored with the deliver status it
								// carries, after isReplaceLastDaySleep has looked at the last day
								// against endTime.
								DataBuilderManager.getInstance().isReplaceLastDaySleep(pullListDaySleep, endTime);
								for (int i = 0; i < pullListDaySleepSize; i++)
								{
									HealthKitDBManager.getInstance().daySleepInsertOrUpdate(pullListDaySleep.get(i), true,  pullListDaySleep.get(i).getDeliverStatus());
								}
							}

							TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDayHealth size=" + mPullListDayHealth.size());
							// The last three days are logged only when at least three exist, so
							// the index math never goes below 0.
							if (mPullListDayHealth.size() >= 3)
							{
								TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDayHealth lastdata1="
										+mPullListDayHealth.get(mPullListDayHealth.size()-1).toString());
								TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDayHealth lastdata2="
										+mPullListDayHealth.get(mPullListDayHealth.size()-2).toString());
								TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDayHealth lastdata3="
										+mPullListDayHealth.get(mPullListDayHealth.size()-3).toString());
							}
							// The last-day adjustment runs before the insert, and every pulled day
							// is stored with status 1.
							mPullListDayHealth = DataBuilderManager.getInstance().replaceLastDayDayHealth(mPullListDayHealth, endTime);
							HealthKitDBManager.getInstance().dayHealthListInsertOrUpdate(mPullListDayHealth, 1);

							int pullListDaySedentarySize = pullListDaySedentary.size();
							TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDaySedentary size=" + pullListDaySedentarySize);
							if (pullListDaySedentarySize > 0) {
								TwsLog.d(TAG, "trigger2PullHealthStateFromServer :pullListDaySedentary lastdata1="
										+pullListDaySedentary.get(pullListDaySedentarySize - 1).toString());
							}

							if (pullListDaySedentarySize > 0)
							{
								DataBuilderManager.getInstance().isReplaceLastDaySedentary(pullListDaySedentary, endTime);
								for (int i = 0; i < pullListDaySedentarySize; i++)
								{
									HealthKitDBManager.getInstance().insertOrUpdateDaySedentaryData(pullListDaySedentary.get(i));
								}
							}

							// Marks that data has been received and refreshes the goal preference
							// from the newly stored rows.
							SharedPreferencesUtils.putBooleanWithApply(mContext, "health_history",
									SP_KEY_FIRST_GET_DATA_FROM_BAND, true);
							updateTargetSpValue();
						}
						else
						{
							// With no health states in the response, the step-derived days are
							// still stored, but the first-data flag and goal are not updated.
							HealthKitDBManager.getInstance().dayHealthListInsertOrUpdate(mPullListDayHealth, 1);
							TwsLog.d(TAG, String.format("trigger2PullHealthStateFromServer hearrate and sleep and sedentary data is null"));
						}
					}
					else
					{
						TwsLog.d(TAG, "trigger2PullHealthStateFromServer result.getRsp() == null");
					}
				}
				else
				{
					// Token errors refresh the login only when the caller allowed it; other
					// failures are logged and the pull flag stays true, already set in the success
					// check only, so here the flag remains unset and the pull can run again.
					if (downloadHealthStateResult.getRet() == ERT_OPEN_TOKEN_TIMEOUT
							|| downloadHealthStateResult.getRet() == ERT_AUTH_FAILED)
					{
						TwsLog.e(TAG, "trigger2PullHealthStateFromServer, account token invalid code=" + downloadHealthStateResult.getRet());
						if (checkToken)
						{
							doRefreshToken();
						}
					}
					else
					{
						//拉取历史数据错误，故等下次更新时去拉取
						TwsLog.d(TAG, String.format("trigger2PullHealthStateFromServer : pull healthState fail errorCode=%d ret=%d",
								downloadHealthStateResult.getErrorCode(), downloadHealthStateResult.getRet()));
					}
				}
			}

		});

	}

	/**
	 * Login type 3 reports an expired phone login, type 2 does nothing, and every other type
	 * refreshes the access token.
	 */
	public void doRefreshToken(){
		int loginType = AccountManager.getInstance().getLoginAccountType();
		if (loginType == 3) {
			AccountManager.getInstance().notifyPhoneLoginExpire();
		} else if (loginType != 2) {
			AccountManager.getInstance().refreshLoginAccessToken();
		}
	}

	/**
	 * Builds a 24-entry list of steps per hour from sorted minute data. For example, minutes in
	 * hour 8 with 100 and 50 steps and one in hour 10 with 30 give 8 leading zeros, then 150, a 0
	 * for the gap, then 30, padded to 24 entries. Empty input gives 24 zeros.
	 */
	private ArrayList<Integer> getHourStepData(ArrayList<StepPerMin> stepPerMins){
		ArrayList<Integer> hourStepData =  new ArrayList<>();
		if(stepPerMins.size() == 0){
			QRomLog.d(TAG, "getHourStepData no data pull from server");
			for(int i = 0; i < 24; i++){
				hourStepData.add(0);
			}
		} else {
			// Leading zeros fill the hours before the first minute, using the hour getHour returns
			// for that timestamp.
			int hourStart = TimeUtils.getInstance().getHour(stepPerMins.get(0).timeStamp);
			QRomLog.d(TAG, "getHourStepData StepPerMin hourStart = " + hourStart);
			for(int i = 0; i< hourStart; i++){
				hourStepData.add(0);
			}

			int size = stepPerMins.size();
			long temp = 0;
			int oneHourStep = 0;
			for (int i = 0; i< size; i++) {
				StepPerMin stepPerMin = stepPerMins.get(i);
				if(i == 0) {
					// Groups minutes by timestamp / 3600000, the whole hours since the epoch, so
					// timestamps must be in milliseconds.
					temp = stepPerMin.timeStamp/1000/60/60;
					oneHourStep += stepPerMin.step;
					QRomLog.d(TAG, "getHourStepData StepPerMin curStamp = " + temp);
				} else {
					long curStamp = stepPerMin.timeStamp/1000/60/ 60;
					if (curStamp == temp) {
						oneHourStep += stepPerMin.step;
					} else {
						hourStepData.add(oneHourStep);
						// A jump of more than one hour between minutes adds one zero per skipped
						// hour; a jump from 8 to 10 adds one zero.
						long interval = curStamp - temp;
						if(interval > 1) {
							for (int j = 1; j < interval; j++) {
								hourStepData.add(0);
							}
						}
						temp = curStamp;
						oneHourStep = 0;
						oneHourStep += stepPerMin.step;
					}
				}
			}

			// Flushes the final hour, which the loop only adds when a later hour begins.
			hourStepData.add(oneHourStep);

			int sizeTmp = hourStepData.size();
			int hourEnd = TimeUtils.getInstance().getHour(stepPerMins.get(stepPerMins.size()-1).timeStamp);
			QRomLog.d(TAG, "getHourStepData StepPerMin hourEnd = " + hourEnd + ", sizeTmp = " + sizeTmp);
			// Pads short lists with zeros and cuts longer ones to their first 24 entries, so the
			// result always has exactly 24 values.
			if(sizeTmp < 24){
				for(int i = sizeTmp; i < 24; i++){
					hourStepData.add(0);
				}
			} else if(sizeTmp > 24){
				ArrayList<Integer> hourStepDataNew = new ArrayList<>();
				for (int j = 0; j < 24; j ++){
					hourStepDataNew.add(hourStepData.get(j));
				}
				hourStepData.clear();
				hourStepData = hourStepDataNew;
			}
			QRomLog.d(TAG, "getHourStepData StepPerMin hourStepData.size = " + hourStepData.size());
		}

		return hourStepData;
	}

	/**
	 * Uploads only today's totals, throttled to once per 10000 ms when enForce is true and once
	 * per 300000 ms otherwise. The timestamp is set before the async work, so a failed attempt
	 * still counts toward the throttle.
	 */
	public void forceReportTodayHealthData(final boolean enForce) {
		TwsLog.d(TAG, "forceReportTodayHealthData enForce = " + enForce);
		final long delay = enForce ? 10000L : 5 * 60 * 1000L;
		final long curMillis = System.currentTimeMillis();
		if (Math.abs(curMillis - mLastPushTodayTime) < delay) {
			TwsLog.e(TAG, "forceReportTodayHealthData pull in "+delay+"ms internal return mLastPushTodayTime = " + mLastPushTodayTime + ", curMillis = " + curMillis);
			return;
		}
		if (!NetworkUitls.isNetConnected()) {
			TwsLog.d(TAG, String.format("forceReportTodayHealthData : net is disconnect and return time=%s",
					TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
			return;
		}

		mLastPushTodayTime = curMillis;
		// Fetches server time the same way as trigger2ReportHealth, falling back to the local
		// clock on failure.
		ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() / 1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {
			@Override
			public void onGetMessageSuc(GetUtcTimeRsp data) {
				long timeGMT = data.utc_time*1000L;
				QRomLog.d(TAG, "forceReportTodayHealthData timeGMT = "+timeGMT + ", clientTime = "+data.client_time * 1000L);
				doForceReportTodayHealthData(timeGMT);
			}

			@Override
			public void onGetMessageFail(int iResultCode, int iErrorCode) {
				QRomLog.d(TAG, "forceReportTodayHealthData onGetMessageFail curTime = " + System.currentTimeMillis());
				doForceReportTodayHealthData(System.currentTimeMillis());
			}
		});


	}

	/**
	 * Reads the day-health row for the logged-in account at timeGMT and sends only its two step
	 * totals. Success changes no commit status, and token errors always refresh the login, unlike
	 * the full report, which checks checkToken.
	 */
	private void doForceReportTodayHealthData(final long timeGMT) {
		TwsLog.d(TAG, "doForceReportTodayHealthData");
		mWorkHandler.post(new Runnable() {
			@Override
			public void run() {
				TwsLog.d(TAG, "doForceReportTodayHealthData start.......");
				RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
				String account = accountInfo != null ? accountInfo.getSAccount() : null;
				DayHealth curDayHealth = HealthKitDBManager.getInstance().dayHealthQuery(account, timeGMT);

				if (null == curDayHealth) {
					TwsLog.d(TAG, "doForceReportTodayHealthData curDayHealth=null and no data to push");
				}
				else {
                    PaceSportStepWupManager.getInstance().uploadOnlyTotalStep(timeGMT,curDayHealth.getBgStep(),curDayHealth.getCurStep(), new PaceSportStepWupManager.UploadOnlyTotalStepCallBack() {
                        @Override
                        public void onGetMessageSuc(UploadTotalStepRsp data) {
                            TwsLog.d(TAG, "doForceReportTodayHealthData uploadAllStep: report today step success timeGMT = " + timeGMT);
                        }

                        @Override
                        public void onGetMessageFail(int iResultCode, int iErrorCode) {
                            TwsLog.d(TAG, "doForceReportTodayHealthData health_history uploadAllStep : report failed, ret = " + iErrorCode + ", errorCode = " + iResultCode);
                            if (iResultCode == ERT_OPEN_TOKEN_TIMEOUT || iResultCode == ERT_AUTH_FAILED) {
                                TwsLog.e(TAG, "doForceReportTodayHealthData, account token invalid code = " + iErrorCode);
                                doRefreshToken();
                            }
                            if (iResultCode == ERT_NO_DEVICE || iResultCode == ERT_DEVICE_ERROR) {
                                SharedPreferencesUtils.putBooleanWithApply(mContext, "health_history",
                                        SP_KEY_NEED_UNPAIR, true);
                                notifyDeviceBindError(iResultCode);
                            }
                        }
                    });
				}
			}
		});
	}

	/**
	 * Resets every throttle timestamp, including the other manager's mLastPushTime, so the next
	 * init starts unthrottled. Quitting the thread drops any tasks still queued, such as the
	 * delayed minute save.
	 */
	public void uninit(){

		TwsLog.d(TAG, "### ### uninit");

		mLastPullTime = -1;
		mLastAllPushTime = -1;
		mLastPushTodayTime = -1;
		mThresholdDateChangedTime = -1;
		HealthKitQQManager.mLastPushTime = -1;
		unRegisterAllBroadcastReceiver();
		clearDeviceIdChangeListener();
		// A later getInstance builds a fresh manager, which needs init before use.
		instance = null;
		if (mHandlerThread != null) {
			TwsLog.d(TAG, "unInit......mHandlerThread quit.......");
			mHandlerThread.quit();
			mHandlerThread = null;
		}
	}

	/**
	 * No duplicate check: a listener added twice is called twice.
	 */
	public void addDeviceIdChangeListener(DeviceIdChangeListener listener){
		mDeviceIdChangeListenerList.add(listener);
	}

	public void clearDeviceIdChangeListener(){
		if(mDeviceIdChangeListenerList != null && mDeviceIdChangeListenerList.size() > 0){
			mDeviceIdChangeListenerList.clear();
		}
	}

	/**
	 * Holds a single observer; registering again replaces the previous one.
	 */
	public void registerDeviceBindErrorObserver(IDeviceBindErrorObserver observer){
		mDeviceBindErrorObserver = observer;
	}

	public void unRegisterDeviceBindErrorObserver(){
		mDeviceBindErrorObserver = null;
	}

	/**
	 * The error is logged even when no observer is registered; it is only delivered when one is.
	 */
	public void notifyDeviceBindError(int type){
		TwsLog.e(TAG, "notifyDeviceBindError errorCode = " + type + ", mDeviceBindErrorObserver = " + mDeviceBindErrorObserver);
		if(mDeviceBindErrorObserver != null){
			mDeviceBindErrorObserver.onDeviceBindError(type);
		}
	}

	public interface IDeviceBindErrorObserver{
		void onDeviceBindError(int type);
	}

	/**
	 * On the first-connect action, refreshes the goal preference and writes the device id file.
	 */
	private class FirstConnectBroadCastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			final String action = intent.getAction();
			if (ACTION_FIRST_CONNECT_BY_SCAN.equals(action))
			{
				TwsLog.d(TAG, "action_first_connect_by_scan");
				updateTargetSpValue();
				saveDeviceIdToSdcard();
			}
		}
	}

	/**
	 * Each alarm runs the full report, the today-only upload and the other manager's step upload.
	 * Each path's own throttle decides whether it really sends, so most five-minute alarms skip
	 * the hourly full report.
	 */
	private class AlarmBroadCastReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			final String action = intent.getAction();
			if (action.equals(ACTION_ALARM_TO_PUSH_DATA))
			{
                if(NetworkUitls.isNetConnected()) {
                    TwsLog.d(TAG, String.format("AlarmBroadCastReceiver : start report health time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
                    trigger2ReportHealth(true);
                    forceReportTodayHealthData(false);
                    HealthKitQQManager.getInstance().uploadSteps(null, false);
                }else{
                    TwsLog.d(TAG, String.format("AlarmBroadCastReceiver : report health but no network at time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
                }
			}
		}
	}

	/**
	 * A connect starts the same three uploads and restarts the repeating alarm; a disconnect only
	 * logs, so an alarm already running keeps firing.
	 */
	class BTStateBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("Action.Tws.device_connected")) {
				TwsLog.d(TAG, String.format("BTStateBroadcastReceiver : bt connect at time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
				trigger2ReportHealth(true);
				forceReportTodayHealthData(false);
				HealthKitQQManager.getInstance().uploadSteps(null, false);
				startAlarm();
			}
			else {
				TwsLog.d(TAG, String.format("BTStateBroadcastReceiver  : bt disconnect at time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
			}
		}
	}

	/**
	 * CONNECTIVITY_ACTION arrives on both gaining and losing a network, so the receiver checks
	 * connectivity itself and uploads only when a network is up.
	 */
	private class NetworkBroadcastReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (NetworkUitls.isNetConnected()) {
				TwsLog.d(TAG, String.format("NetworkBroadcastReceiver : net is connected and start to push at time=%s",
						TimeUtils.getInstance().formatTime(System.currentTimeMillis())));
				trigger2ReportHealth(true);
				forceReportTodayHealthData(false);
				HealthKitQQManager.getInstance().uploadSteps(null, false);
			}
			else
			{
				TwsLog.d(TAG, "NetworkBroadcastReceiver : net is not connected");
			}
		}
	}

	/**
	 * Checked on every time tick. Once the clock in seconds reaches the threshold, the threshold
	 * moves forward to the next value from getCalculatedDate and month-old heart-rate and health
	 * data are cleared, whether or not a device is connected.
	 */
	private class ThresholdDateBroadcastReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			TwsLog.d(TAG, "ThresholdDateBroadcastReceiver onReceive");
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction()))
			{
				final long timeGMTInSecond = System.currentTimeMillis()/1000;
				if(timeGMTInSecond >= mThresholdDateChangedTime) {

					mThresholdDateChangedTime = (TimeUtils.getCalculatedDate(-1, true)/1000L - 3);
					TwsLog.d(TAG, String.format("ThresholdDateBroadcastReceiver  : reportHeath time=%s", TimeUtils.getInstance().formatTime(System.currentTimeMillis())));

					if(BDeviceManager.getInstance().ismConnectStatus())
					{
						TwsLog.d(TAG, "ThresholdDateBroadcastReceiver onReceive readNotTodayHistoryData..............");
					}

					HealthHeartRateDataHandler.getInstance().clearLastMonthHealthData();
					HealthDataHandler.getInstance().clearLastMonthHealthData();
				}
			}
		}
	}
}
