/*
 * Keeps the phone-side daily step record in step with what the band sends. Entry points make sure
 * one background HandlerThread exists, then post database work to it, so writes and status changes
 * run in the order they were posted. saveHealthData2DB stores each incremental sample, merges it
 * with the stored day total by keeping the larger counts, and tells registered IUpdatePedometer
 * listeners and the health reporters about the change. The same worker queue also handles
 * delivery-status changes, table cleanup and the day-record rebuild after a time-zone change.
 * unInit stops the thread, and the next call that runs initUpdateHandler starts a new one.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.RomAccountInfo;
import TRom.pacehirun.ReportActDataRsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthIncrementDbManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.SleepSportStatusDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthReceiverManager;
import com.tencent.tws.devicemanager.healthkit.utils.DateUtil;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.wup.health.GroupAndActWupManager;
import com.tencent.tws.proto.HealthDataArray;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

import norvaria.BandStepData;
import norvaria.HistoryStepDiff;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class HealthDataHandler implements ICommandHandler {

	public static final String TAG = "HealthDataHandler" ;

	/**
	 * Lazily created singleton. It is volatile so the double-checked lock in getInstance never
	 * hands out a half-built object. The constructor is still public, so other instances with
	 * their own worker threads can exist.
	 */
	private static volatile HealthDataHandler g_instance = null;
	private static Object g_lock = new Object();
	
	
	private static String UPDATE_DB_NAME = "update_db_name";
	/**
	 * Bound to mHandlerDBThread's looper. Every posted Runnable runs one at a time on that thread.
	 */
	private Handler mWorkerDBHandler;
	private HandlerThread mHandlerDBThread;
	/**
	 * Listeners are told after each save or time-zone update. Every access locks on this list
	 * itself.
	 */
	private LinkedList<IUpdatePedometer> listIUpdatePedometer;

	/**
	 * Private preferences file that holds the last reported step count and the time-zone-changed
	 * flag.
	 */
	private SharedPreferences mBandSportSP ;
	private final String SP_BAND_SPORT = "sp_band_sport";
	private final String SP_KEY_SPORT_STEPCOUNT = "sp_key_sport_step";
	private final String SP_KEY_ZONE_CHANGED = "sp_key_sport_zone_changed";

	public static final String FRESH_CURRENT_STEP = "current_setp";
	
	public static HealthDataHandler getInstance(){
		if(g_instance == null){
			synchronized (g_lock) {
				if(g_instance == null){
					g_instance = new HealthDataHandler();
				}
			}
		}
		return g_instance;
	}
	
	/**
	 * Needs GlobalObj.g_appContext to be set already, and starts the worker thread at once.
	 */
	public HealthDataHandler() {
		if(listIUpdatePedometer == null)
			listIUpdatePedometer = new LinkedList<IUpdatePedometer>();
		mBandSportSP = GlobalObj.g_appContext
				.getSharedPreferences(SP_BAND_SPORT, Context.MODE_PRIVATE);
		initUpdateHandler();
	}

	@Override
	public boolean doCommand(TwsMsg twsMsg, Device device) {
		// Claims no command message, so a dispatcher would pass every message on to other
		// handlers.
		return false;
	}

	private void initUpdateHandler() {
		// The lock and null check let several callers reach this safely and create the thread only
		// once; after unInit sets the thread to null, it builds a new one.
		synchronized (this) {
			if (mHandlerDBThread == null) {
				TwsLog.d(TAG, "initUpdateHandler....new..mHandlerDBThread.......");
				mHandlerDBThread = new HandlerThread(UPDATE_DB_NAME);
				mHandlerDBThread.start();
				mWorkerDBHandler = new Handler(mHandlerDBThread.getLooper());
			}
		}
	}

	public void saveHealthData2DB(final BandStepData bandStepData, final boolean isHistory, final boolean isToday) {
		initUpdateHandler();
		// 根据是否已从服务端拉取历史数据决定延迟时间
		HealthKitManager healthKitManager = HealthKitManager.getInstance();
		boolean alreadyPull = SharedPreferencesUtils.getBoolean(HealthKitManager.getPluginContext(),
				"health_history", "already_pull_health_data_from_server", false);
		TwsLog.d(TAG, "saveHealthData2DB.............alreadyPull = " +  alreadyPull);
		// Wait before the save runs: 3000 ms normally. Once history has been pulled from the
		// server, 10 * 1000 / 1000 gives 10 ms.
		long toNextDelay = 3 * 1000;
		if (alreadyPull) {
			// 已拉取过服务器的历史数据，缩短延迟，加快数据同步
			toNextDelay = 10 * 1000/1000;
		}
		TwsLog.d(TAG, "saveHealthData2DB  time ==" + TimeUtils.getInstance().getYYMMDDMillis(bandStepData.timestamp,true) + "  DateUtil.CALENDAR_QUERY_TIME ==" +
				DateUtil.CALENDAR_QUERY_TIME);

		// 读取当天历史数据时，从数据库获取实时的增量数据累加到当前计步值里面
		int incrStepTemp = 0;
		// Read on the caller's thread before posting. The increment total comes from the table
		// before this sample is added to it on the worker.
		if (isHistory && isToday) {
			HealthIncrementDbManager healthIncrementDbManager = HealthIncrementDbManager.getInstance();
			incrStepTemp = healthIncrementDbManager.queryTodayIncrementStep(bandStepData.timestamp);
		}

		final int incrStepTempFinal = incrStepTemp;
		mWorkerDBHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				BDeviceManager bDeviceManager = BDeviceManager.getInstance();
				boolean isConnect = bDeviceManager.ismConnectStatus();
				// Despite the name, this is ten 365-day years in milliseconds. Samples stamped
				// earlier than that before now are dropped as having a bad clock.
				long oneWeekMillis = 60L * 60 * 1000 * 24 * 365 * 10; // 表明10年前
				TwsLog.d(TAG, "saveHealthData2DB..............isHistory = " + isHistory + ", isConnect = " + isConnect
						+ ", isToday = " + isToday);
				// While the band is disconnected the posted work does nothing: no storage, no
				// listener call and no report.
				if (isConnect) {
					if (bandStepData.timestamp < (System.currentTimeMillis() - oneWeekMillis)) {
						TwsLog.d(TAG, "saveHealthData2DB gmttime is not correct...bandStepData.timestamp = "
								+ bandStepData.timestamp + ", diff = "
								  + oneWeekMillis );
						return;
					}
					// 存增量数据
					HealthIncrementDbManager healthIncrementDbManager = HealthIncrementDbManager.getInstance();
					// The increment is stored before the merge check, so a sample is kept in the
					// increment table even when the day total stays the same.
					healthIncrementDbManager.synchronousSaveHealth(bandStepData, -1, false);

					// This call may raise bandStepData's curStep and bgStep to the stored values,
					// so the following add writes the merged maximum.
					boolean isShouldInsert = needInsertHealthData(bandStepData, isHistory, isToday, incrStepTempFinal);
					TwsLog.d(TAG, "needInsertHealthData isShouldInsert = " + isShouldInsert);
					if (isShouldInsert) {
						HealthKitDBManager healthKitDBManager = HealthKitDBManager.getInstance();
						healthKitDBManager.dayHealthAddPedometer(bandStepData);

						// Only live samples trigger a QQ step upload; history reads skip it.
						if (!isHistory) {
							HealthKitQQManager.getInstance().uploadSteps(null, false);
						}
					}

					// 更新UI
					notificationPedometerChanged();
					HealthKitManager healthKitManager = HealthKitManager.getInstance();
					healthKitManager.trigger2ReportHealth(true);
					healthKitManager.forceReportTodayHealthData(true);
				}

			}
		}, toNextDelay);

	}

	/**
	 * The step count is written with commit, a synchronous write, before it is reported. Both
	 * report callbacks are empty, so the outcome is ignored.
	 */
	private void saveAndReportStepCount(int step){
		QRomLog.d(TAG, "saveAndReportStepCount step:" + step);

		SharedPreferences.Editor editor = mBandSportSP.edit();
		editor.putInt(SP_KEY_SPORT_STEPCOUNT, step);
		editor.commit();

		GroupAndActWupManager.getInstance().reportActData(step, new GroupAndActWupManager.ReportActDataCallBack() {
			@Override
			public void onGetMessageSuc(ReportActDataRsp rsp) {

			}

			@Override
			public void onGetMessageFail(int errorCode, String errorMsg) {

			}
		});
	}

	/**
	 * Returns false when the stored day record should stay as it is. Example: stored 5000/5000 and
	 * a live sample of 4000/4000 returns false. A sample of 6000/4000 keeps curStep 6000, raises
	 * bgStep to 5000 and returns true. With no stored record it always returns true.
	 */
	private boolean needInsertHealthData(BandStepData bandStepData, boolean isHistory, boolean isToday, int incrStepTemp) {
		RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
		String account = accountInfo != null ? accountInfo.getSAccount() : null;

		HealthKitDBManager healthKitDBManager = HealthKitDBManager.getInstance();
		DayHealth curDayHealth = healthKitDBManager.dayHealthQuery(account,
				bandStepData.timestamp);
		if (curDayHealth != null) {
			// 判断数据库中总计数数据跟要保存的数据是否一致，一致就不需要做插入操作
			if ((bandStepData.curStep == curDayHealth.getCurStep() && bandStepData.bgStep == curDayHealth.getBgStep() && !isHistory) &&
					(bandStepData.getHistoryStepDiffs() != null && bandStepData.getHistoryStepDiffs().size() == 0)) {
				return false;
			}

			// 拉取当天的历史数据，需要累加数据库的数据和实时的增量数据
			TwsLog.d(TAG, "saveHealthData2DB  time ==" + TimeUtils.getInstance().getYYMMDDMillis(bandStepData.timestamp,
					true) + "  DateUtil.CALENDAR_QUERY_TIME ==" + DateUtil.CALENDAR_QUERY_TIME);
			// For today's history, the band count plus the live increments is compared with the
			// stored total. Example: band 3000 + increment 2500 = 5500 beats a stored 5000, so
			// both counts become 5500; otherwise both take the stored values.
			if (isHistory && isToday) {
				QRomLog.d(TAG, "needInsertHealthData  DB incrStepTemp = " + incrStepTemp +
						", bandStepData.getCurStep() = " + bandStepData.getCurStep());
				int totalStepCount = bandStepData.getCurStep() + incrStepTemp;
				QRomLog.d(TAG, "needInsertHealthData  totalStep = " + totalStepCount
						+ ", curDayHealth.getCurStep() = " + curDayHealth.getCurStep());
				// 保留大的数据
				if (totalStepCount > curDayHealth.getCurStep()) {
					bandStepData.curStep = totalStepCount;
					bandStepData.bgStep = totalStepCount;
				} else {
					bandStepData.curStep = curDayHealth.getCurStep();
					bandStepData.bgStep = curDayHealth.getBgStep();
				}
			}

			// 数据库数据比接受过来的总步数数据还大，用数据库的
			if (bandStepData.curStep < curDayHealth.getCurStep()
					&& bandStepData.bgStep < curDayHealth.getBgStep()) {
				return false ;
			} else {
				if (bandStepData.curStep < curDayHealth.getCurStep())
					bandStepData.curStep = curDayHealth.getCurStep();

				if (bandStepData.bgStep < curDayHealth.getBgStep())
					bandStepData.bgStep = curDayHealth.getBgStep();
			}
		}
		return true ;
	}

	/**
	 * 纠正总步数数据。收到的总步数数据与数据库历史数据相差很大时，修改为数据库的总步数
	 * @param bandStepData 当前的步数数据
	 * @param curDayHealth 数据库步数数据
	 */
	private void correctTotalStep(BandStepData bandStepData, DayHealth curDayHealth) {
		// 标记已从设备拉取过步数数据
		HealthKitManager healthKitManager = HealthKitManager.getInstance();
		SharedPreferencesUtils.putBooleanWithApply(HealthKitManager.getPluginContext(),
				"health_history",
				"sp_key_first_get_data_from_band",
				false);
		int dbStep = curDayHealth.getCurStep();
		int curBandStep = bandStepData.curStep;
		int curBgStep = bandStepData.bgStep;

		TwsLog.d(TAG, "correctTotalStep dbStep = " + dbStep
				+ ", curBandStep = " + curBandStep
				+ ", curBgStep = " + curBgStep);
		if (dbStep > curBandStep && Math.abs(dbStep - curBandStep) > 2000) {
			bandStepData.curStep = dbStep;
			Calendar calendar = Calendar.getInstance();
			int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
			int dSTOFfset = calendar.get(Calendar.DST_OFFSET);
			int totalOffSet = (zoneOffset + dSTOFfset)/1000;
			TwsLog.d(TAG, "correctTotalStep totalOffset = " + totalOffSet);
			// 东八区时同时纠正后台步数
			if (totalOffSet == 28800) {
				bandStepData.bgStep = dbStep;
			}
		}
	}
	
	/**
	 * 更改状态	
	 * @param fromStatus 原状态
	 * @param toStatus 新状态
	 */
	public void updateDeliveryStatus(final int fromStatus, final int toStatus) {
		initUpdateHandler();
		mWorkerDBHandler.post(new Runnable() {
			@Override
			public void run() {
				TwsLog.d(TAG, "updateDeliveryStatus from " + fromStatus + " toStatus:" + toStatus + " time:" + TimeUtils.getTimeDayString(System.currentTimeMillis() ));
				HealthIncrementDbManager.getInstance().updateHealthDataDeliveryStatus(fromStatus,toStatus);
			}
		});
	}

	/**
	 * 更改给定记录的状态
	 * @param healthDataArray 已读出的记录
	 * @param fromStatus 原状态
	 * @param toStatus 新状态
	 */
	public void updateDeliveryStatus(final HealthDataArray healthDataArray, final int fromStatus, final int toStatus) {
		initUpdateHandler();
		mWorkerDBHandler.post(new Runnable() {
			@Override
			public void run() {
				HealthIncrementDbManager.getInstance().updateHealthDataDeliveryStatus(healthDataArray, fromStatus, toStatus);
			}
		});
	}

	/**
	 * 获取未上报到后台的数据
	 */
	public HealthDataArray getAllNotSendHealthData(){
		return HealthIncrementDbManager.getInstance().getAllNotSendHealthData();
	}
	
	/**
	 * 清除增量数据表的数据
	 */
	public void clearCurrentAccountHealthData() {
		initUpdateHandler();
		mWorkerDBHandler.post(new Runnable() {
			@Override
			public void run() {
				HealthIncrementDbManager.getInstance().clearTableData();
			}
		});
	}

	/**
	 * 移除30天之前的数据
	 */
	public void clearLastMonthHealthData() {
		initUpdateHandler();
		mWorkerDBHandler.post(new Runnable() {
			@Override
			public void run() {
				// Removes records older than 30 days. The cutoff is worked out by the increment
				// database manager.
				HealthIncrementDbManager.getInstance().clearTableDataBefore(30);
			}
		});
	}

	/**
	 * 用户改变时区后，更新当天的计步数据
	 * @param gmtTime 最新的时区GMT时间
	 */
	public void updateHealth4ZoneChanged(final long gmtTime) {
		initUpdateHandler();
		mWorkerDBHandler.post(new Runnable() {
			@Override
			public void run() {
				RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
				String account = accountInfo != null ? accountInfo.getSAccount() : null;
				if(TextUtils.isEmpty(account)){
					TwsLog.d(TAG, "updateHealth4ZoneChanged : userId == null");
					return ;
				}
				DayHealth todayHealthData = HealthKitDBManager.getInstance().dayHealthQuery(account,gmtTime);
				if (todayHealthData == null) {
					TwsLog.d(TAG, "updateHealth4ZoneChanged : todayHealthData == null");
					return ;
				}
				// 更新今天的数据
				boolean isSuccess = HealthKitDBManager.getInstance().updateTodayDayHealth(todayHealthData);
				// The insert-or-update runs only if updateTodayDayHealth reports success.
				if (isSuccess) {
					HealthKitDBManager.getInstance().dayHealthInsertOrUpdate(todayHealthData, 1, true);
				}

				SharedPreferences.Editor editor = mBandSportSP.edit();
				editor.putBoolean(SP_KEY_ZONE_CHANGED, true);
				editor.commit();

				notificationPedometerChanged();

				BDeviceManager bDeviceManager = BDeviceManager.getInstance() ;
				// When connected, current steps, heart rate and today's history are read again
				// from the band, so the values are recomputed for the new zone.
				if(bDeviceManager.ismConnectStatus()){
					TwsLog.d(TAG, " updateHealth4ZoneChanged.......readTodayHistoryData.......");
					HealthKitManager healthKitManager = HealthKitManager.getInstance();
					HealthReceiverManager.getInstance(HealthKitManager.getPluginContext()).readCurStepAndHR();
					healthKitManager = HealthKitManager.getInstance();
					HealthReceiverManager.getInstance(HealthKitManager.getPluginContext()).readTodayHistoryData();
				}
			}
		});
	}

	/**
	 * Marks each diff's timestamp with status 2 when its steps exceed 20, the sum with the
	 * previous diff exceeds 40, or the sum with the two previous diffs exceeds 60. Every limit is
	 * strict. Example: [20, 20, 20] gives sums 20, 40 and 60, so nothing is marked.
	 */
	private void processSportStatusData(BandStepData bandStepData) {

		ArrayList<HistoryStepDiff> historyStepDiffs = bandStepData.getHistoryStepDiffs();
		if (historyStepDiffs == null || historyStepDiffs.size() == 0) {
			return ;
		}
		RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
		String account = accountInfo != null ? accountInfo.getSAccount() : null;
		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		int size = historyStepDiffs.size();
		TwsLog.d(TAG, " processSportStatusData.......historyStepDiffs.size() = " + size);
		for (int i = 0; i < size; i++) {
			HistoryStepDiff historyStepDiff  = historyStepDiffs.get(i);
			TwsLog.d(TAG, " processSportStatusData.......stepDiff.step = " + historyStepDiff.step
					+ ", i = " + i);
			// 条件1：超过20步就认为是运动状态
			if(historyStepDiff.step > 20){
				SleepSportStatusDBManager.getInstance().insertSleepOrSportStatusData(account,deviceId,historyStepDiff.timeStamp,2);
				continue;
			}
			// 条件2：连续两条超过40步就认为是运动状态
			int preIndex = i - 1;
			if (preIndex >= 0) {
				HistoryStepDiff stepDiffLast = historyStepDiffs.get(preIndex);
				TwsLog.d(TAG, " processSportStatusData.......stepDiffLast.step = "
						+ stepDiffLast.step);
				if((historyStepDiff.step + stepDiffLast.step) > 40){
					SleepSportStatusDBManager.getInstance().insertSleepOrSportStatusData(account,deviceId,historyStepDiff.timeStamp,2);
					continue;
				}

				// 条件3：连续三条超过60步就认为是运动状态
				int preIndex2 = i - 2;
				if (preIndex2 >= 0) {
					HistoryStepDiff stepDiffLast2 = historyStepDiffs.get(preIndex2);
					TwsLog.d(TAG, " processSportStatusData.......stepDiffLast2.step = "
							+ stepDiffLast2.step);
					if(stepDiffLast.step + historyStepDiff.step + stepDiffLast2.step > 60){
						SleepSportStatusDBManager.getInstance().insertSleepOrSportStatusData(account,deviceId,historyStepDiff.timeStamp,2);
						continue;
					}
				}
			}
		}
	}
	
	/**
	 * Copies the list under the lock and calls the listeners outside it, so a listener can
	 * register or unregister during the callback without blocking this loop.
	 */
	public void notificationPedometerChanged() {
		if (null == listIUpdatePedometer) {
			return;
		}
		LinkedList<IUpdatePedometer> listeners;
		synchronized (listIUpdatePedometer) {
			listeners = new LinkedList<>(listIUpdatePedometer);
		}
		for (int i = 0; i < listeners.size(); i++) {
			IUpdatePedometer listener = listeners.get(i);
			listener.onUpdatePedometer();
		}
	}

	/**
	 * Uses contains, so a listener that is equal to one already registered is not added twice.
	 */
	public void registerPedometerListener(IUpdatePedometer listener) {
		if (null != listIUpdatePedometer) {
			synchronized (listIUpdatePedometer) {
				if (!listIUpdatePedometer.contains(listener)) {
					listIUpdatePedometer.add(listener);
				}
			}
		}
	}

	public void unRegisterPedometerListener(IUpdatePedometer listener) {
		if (null != listIUpdatePedometer) {
			synchronized (listIUpdatePedometer) {
				listIUpdatePedometer.remove(listener);
			}
		}
	}

	
	public interface IUpdatePedometer {
		public void onUpdatePedometer();
	}

	/**
	 * Quits the looper and drops the thread. mWorkerDBHandler still points at the stopped looper
	 * until the next initUpdateHandler replaces it.
	 */
	public void unInit() {
		if (mHandlerDBThread != null) {
			TwsLog.d(TAG, "unInit......mHandlerDBThread quit.......");
			mHandlerDBThread.quit();
			mHandlerDBThread = null;
		}
	}
}
