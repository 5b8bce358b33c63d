/*
 * Stores heart-rate readings received as HealthDataExArray batches and derives per-day summaries
 * from them. Writes go through one background HandlerThread: each save, status update or clear is
 * posted to its Handler, so database work runs off the caller's thread and in due-time order. A
 * save stores the raw readings through HeartrateDBManager, then rebuilds that day's min, max,
 * resting value and 96 quarter-hour averages, merges them into the DayHealth row, and calls the
 * registered IHeartUpdate listeners on the worker thread. Reads such as getHeartRateHistory run on
 * the caller's thread and reduce stored readings to one max and one min per day.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.RomAccountInfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.db.HeartRateDataImpl;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HeartrateDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class HealthHeartRateDataHandler implements ICommandHandler {
    public static final String ACTION_REFRESH_HEARTRATE_DATA = "action_refesh_heartrate_data";
    public static final String TAG = "HealthHeartRateDataHandler";
    private static HealthHeartRateDataHandler g_instance = null;

    /**
     * Starts the worker thread at once, so the Handler exists before any posting method runs.
     */
    public HealthHeartRateDataHandler() {
        if (listIHeartUpdate == null)
            listIHeartUpdate = new LinkedList<IHeartUpdate>();
        initUpdateHandler();
    }

    /**
     * Lazily creates the shared instance; the inner null check stops a second construction when
     * two callers pass the outer check together.
     */
    public static HealthHeartRateDataHandler getInstance() {
        if (g_instance == null) {
            synchronized (g_lock) {
                if (g_instance == null) {
                    g_instance = new HealthHeartRateDataHandler();
                }
            }
        }
        return g_instance;
    }

    /**
     * Quitting the looper drops posted work that has not yet run, including saves still waiting
     * out their delay; the next posting method calls initUpdateHandler, which starts a fresh
     * thread and Handler.
     */
    public void unInit() {
        if (mHandlerDBThread != null) {
            mHandlerDBThread.quit();
            mHandlerDBThread = null;
        }
    }

    private static String UPDATE_DB_NAME = "heartrate_update_db_name";
    private static Object g_lock = new Object();
    private HandlerThread mHandlerDBThread;
    private Handler mWorkerDBHandler;
    private HeartrateDBManager mHeartrateStore = HeartrateDBManager.getInstance();

    /**
     * Added to a day's start time to bound the one-day queries in updateHealthTable.
     */
    public static final long ONE_DAY_INTERVAL = 1000*60*60*24; //一天多少ms钟

    public static final long DATA_RESAMPLE_INTERVAL_15MINS = 15; //15分钟重采样
    public static final long DATA_RESAMPLE_INTERVAL_60MINS = 60; //60分钟重采样
    /**
     * Used as slots per hour in getHourHRData, giving 4 * 24 = 96 quarter-hour slots per day.
     */
    public static final long DATA_RESAMPLE_RATE = 4; //24小时一天，如果分钟为采样单位，一天SIZE肯定是60*24=1440，但是当前的数据源不支持
    public static final int AWARENESS_STATIC = 0; //静止
    public static final int AWARENESS_WALK = 1; //步行
    public static final int AWARENESS_RUN = 2; //跑步
    public static final int AWARENESS_LONG_STATIC = 3; //长时间静止

    //显示多少天的心率
    public static final int HISTORY_COUNT_MIN = 6; //最小显示7天
    public static final int HISTORY_COUNT_MAX = 29; //最大显示30天

    /**
     * Listeners called after each completed save; duplicates are kept out by
     * registerHeartListener.
     */
    private LinkedList<IHeartUpdate> listIHeartUpdate;

    @Override
    public boolean doCommand(TwsMsg msg, Device currentDevice) {
        TwsLog.e(TAG, "*****HealthHeartRateDataHandler  doCommand");

        return false;
    }

    /**
     * Synchronized so concurrent callers start at most one thread; a no-op while the thread
     * exists, and it restarts the worker after unInit.
     */
    private void initUpdateHandler() {
        synchronized (this) {
            if (mHandlerDBThread == null) {
                mHandlerDBThread = new HandlerThread(UPDATE_DB_NAME);
                mHandlerDBThread.start();
                mWorkerDBHandler = new Handler(mHandlerDBThread.getLooper());
            }
        }
    }
    
    /**
     * Queues the batch for saving after 1 s, or after 5 s while the health_history flag says
     * server data has not been pulled yet; isToday is only logged.
     */
    public void saveHealthRateData2DB(final HealthDataExArray params, final boolean isToday) {
        initUpdateHandler();

        HealthKitManager.getInstance();
        boolean alreadyPull = SharedPreferencesUtils.getBoolean(HealthKitManager.getPluginContext(),
        		"health_history", "already_pull_health_data_from_server", false);
        TwsLog.d(TAG, "saveHealthRateData2DB............."+"alreadyPull = "+alreadyPull);
        long delayTimes = 1000;
        if (!alreadyPull){
            delayTimes = 5000;
        }
        mWorkerDBHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// The connection is checked when the task runs, not when it was posted; when
            	// disconnected nothing is stored and no listener is told.
            	boolean isConnect = BDeviceManager.getInstance().ismConnectStatus();
        		TwsLog.d(TAG, "saveHealthRateData2DB.............."+"isToday = "+isToday +", isConnect = "+isConnect);
        		if(!isConnect){
        			TwsLog.d(TAG, "saveHealthRateData2DB........not connect....return........");
        			return;
        		}
                // Raw readings are stored first; updateHealthTable then reads the whole day back
                // from the same store to build the summary.
                mHeartrateStore.synchronousSaveHeartRate(params, null);
                ArrayList<HealthDataEx> listHealthDataEx = params.getHealthDatasEx();
                if(listHealthDataEx != null && listHealthDataEx.size() > 0){
                	updateHealthTable(listHealthDataEx);
                }
                notificationHeartChanged();
            }
        }, delayTimes);

    }
    /**
     * 更新心率的发送状态
     * @param statusIng  原状态
     * @param statusSuccess 新状态
     */
    public void updateHeartRateDeliveryStatus(final int statusIng, final int statusSuccess) {
        this.initUpdateHandler();
        // Posted without delay, so it can run before a save that was queued earlier but is still
        // waiting out its 1 s or 5 s delay.
        this.mWorkerDBHandler.post(new Runnable() {
            @Override
            public void run() {
            	TwsLog.d(TAG, "updateHeartRateDeliveryStatus from "+statusIng +" toStatus:"+statusSuccess+
            			" time:"+TimeUtils.getTimeDayString(System.currentTimeMillis()));
            	HealthHeartRateDataHandler.this.mHeartrateStore.updateHeartRateDataDeliveryStatus(statusIng, statusSuccess);
            }
        });
    }

    /**
     * Runs on the caller's thread, not the worker.
     */
    public HealthDataExArray getAllNotSendHeartRateData(){
        return this.mHeartrateStore.getAllNotSendHeartRateData();
    }

    /**
     * Reduces the stored readings to day + 1 max/min pairs, oldest day first; null when the store
     * returns nothing.
     */
    public HeartRateDataImpl getHeartRateHistory(int day) {
        ArrayList<HealthDataEx> listSrcHealthDataEx =  this.mHeartrateStore.getHeartRateHistoryForDays(day);
        return heartRateSportDataDeleteSame(day, listSrcHealthDataEx);
    }
    /**
     * 每一天多个数据只取最大值和最小值，如果没有，用 -1 代表
     * @param day
     * @param listSrcHealthDataEx
     * @return : HeartRateDataImpl
     */
    private HeartRateDataImpl heartRateSportDataDeleteSame(int day, ArrayList<HealthDataEx> listSrcHealthDataEx){
    	// Null or empty input yields null rather than a run of -1 days.
    	if(listSrcHealthDataEx == null || listSrcHealthDataEx.size() == 0){
    		return null;
    	}
    	TwsLog.w(TAG, "heartRateSportDataDeleteSame params.toString = "+listSrcHealthDataEx.toString());
		HeartRateDataImpl heartRateDataImpls = new HeartRateDataImpl();
    	ArrayList<HealthDataEx> dstMaxArrayListHealthDataEx = new ArrayList<HealthDataEx>();
    	ArrayList<HealthDataEx> dstMinArrayListHealthDataEx = new ArrayList<HealthDataEx>();
    	ArrayList<HealthDataEx> iArrayListHealthDataEx = new ArrayList<HealthDataEx>();
    	// Walks from the oldest day (i = day) to today (i = 0), so index 0 of both output lists is
    	// the oldest; each day covers timestamps from getDateBeforeDays(i) up to, but not
    	// including, getDateBeforeDays(i - 1).
    	for (int i = day; i >= 0; i--) {
			long timeStart = TimeUtils.getDateBeforeDays(i);
			long timeEnd = TimeUtils.getDateBeforeDays(i-1);
			iArrayListHealthDataEx.clear();
			for (int j = 0; j < listSrcHealthDataEx.size(); j++) {
				long timestamp = listSrcHealthDataEx.get(j).getTimestamp();
				if(timestamp >= timeStart && timestamp < timeEnd){ //这一天内的多个心率数值
					iArrayListHealthDataEx.add(listSrcHealthDataEx.get(j));//一天
                    // The list passed in loses every reading placed in a day, so later days scan
                    // fewer items; j-- keeps the element shifted into slot j from being skipped.
                    listSrcHealthDataEx.remove(j);//根据时间统计，删除当前的数据已经进行过遍历判断，不再进行下一次的遍历
                    j--;
				}
			}
			if(iArrayListHealthDataEx.size() == 0){ //这天没有心率，用 -1 表示
				// One placeholder with only its value set to -1 is shared by both lists.
				HealthDataEx dataEx = new HealthDataEx();
				dataEx.setValue(-1);
				dstMaxArrayListHealthDataEx.add(dataEx);
				dstMinArrayListHealthDataEx.add(dataEx);
			}else if(iArrayListHealthDataEx.size() == 1){//一条直接加入
				dstMaxArrayListHealthDataEx.add(iArrayListHealthDataEx.get(0));
				dstMinArrayListHealthDataEx.add(iArrayListHealthDataEx.get(0));
			}else{ //取最大最小值，
				// Both start at the first reading and only strict comparisons replace them, so the
				// first of equal values wins. Example: values 72, 90, 58 give max 90 and min 58.
				HealthDataEx dataMax = iArrayListHealthDataEx.get(0);
				HealthDataEx dataMin = iArrayListHealthDataEx.get(0);
				for (int j = 0; j < iArrayListHealthDataEx.size(); j++) {
					if(dataMax.value < iArrayListHealthDataEx.get(j).value){
						dataMax = iArrayListHealthDataEx.get(j);
					}
					if(dataMin.value > iArrayListHealthDataEx.get(j).value){
						dataMin = iArrayListHealthDataEx.get(j);
					}
				}
				dstMaxArrayListHealthDataEx.add(dataMax);
				dstMinArrayListHealthDataEx.add(dataMin);
			}
		}
    	heartRateDataImpls.maxHealths = dstMaxArrayListHealthDataEx;
    	heartRateDataImpls.minHealths = dstMinArrayListHealthDataEx;
    	return heartRateDataImpls;
    }

    public void clearCurrentAccountHealthData() {
        this.initUpdateHandler();
        // Runs on the worker after any task already due there.
        this.mWorkerDBHandler.post(new Runnable() {
            @Override
            public void run() {
            	mHeartrateStore.clearTableData();
            }
        });
    }

    public void clearLastMonthHealthData() {
        this.initUpdateHandler();
        // Passes 30 to the store's clearTableDataBefore; like the other plain posts it has no
        // delay.
        this.mWorkerDBHandler.post(new Runnable() {
            @Override
            public void run() {
                HealthHeartRateDataHandler.this.mHeartrateStore.clearTableDataBefore(30);
            }
        });
    }
    
    /**
     * Called from the save task, so listeners run on the worker thread, not the main thread.
     */
    private void notificationHeartChanged() {
    	if(listIHeartUpdate == null || listIHeartUpdate.size() <= 0){
    		return;
    	}
		for (int i = 0; i < listIHeartUpdate.size(); i++) {
			listIHeartUpdate.get(i).onUpdateHeartRate();
		}
	}
    
	/**
	 * Null list and an already registered listener are both ignored.
	 */
	public void registerHeartListener(IHeartUpdate iHeartUpdate) {
		if (listIHeartUpdate != null && !listIHeartUpdate.contains(iHeartUpdate)) {
			listIHeartUpdate.add(iHeartUpdate);
		}
	}
	
	public void unRegisterHeartListener(IHeartUpdate iDeviceConnected) {
		if (listIHeartUpdate != null && listIHeartUpdate.contains(iDeviceConnected)) {
			listIHeartUpdate.remove(iDeviceConnected);
		}
	}

	public interface IHeartUpdate {
		public void onUpdateHeartRate();
	}
	
	/***
	 * 
	 * @param listHealthDataEx
	 *            一天的心率数据
	 */
	private void updateHealthTable(ArrayList<HealthDataEx> listHealthDataEx) {
		// The day is taken from the first reading only; its summary is rebuilt from every stored
		// reading of that day, not just this batch.
		if(listHealthDataEx == null || listHealthDataEx.size() <= 0){
			return;
		}
		long startTime = TimeUtils.getInstance().getDayStartTime(
				listHealthDataEx.get(0).getTimestamp());
		TwsLog.d(TAG, "startTime : " + startTime);
		RomAccountInfo accountInfo = AccountManager.getInstance()
				.getLoginAccountIdInfo();
		// Stays null when nobody is logged in, and that null is used both for the DayHealth lookup
		// and for a new row.
		String account = null;
		if (accountInfo != null) {
			account = accountInfo.getSAccount();
		}

		List<HealthDataEx> dailyHrArray = mHeartrateStore.getDailyHeartRate(
				startTime, startTime + HealthHeartRateDataHandler.ONE_DAY_INTERVAL);
		TwsLog.d(TAG, "updateHealthTable:  dailyHrArray.size = " + dailyHrArray.size());
		// Index 0 is the lowest positive rate, index 1 the highest.
		int[] rateRange = getMaxAndMinRate(dailyHrArray);
		TwsLog.d(TAG, "rateRange min : " + rateRange[0] + " max : " + rateRange[1]);

		ArrayList<Integer> listHourHRData = getHourHRData(dailyHrArray);

		List<HealthDataEx> restingHeartRate = mHeartrateStore
				.getRestingHeartRate(startTime, startTime + HealthHeartRateDataHandler.ONE_DAY_INTERVAL);
		int restingValue = getRestingValue(restingHeartRate);

		TwsLog.d(TAG, "restingValue : " + restingValue);

		// Skips the write when the day has no positive min, max or resting value.
		if (rateRange[0] <= 0 && rateRange[1] <= 0 && restingValue <= 0) {
			TwsLog.d(TAG,"heartrate value all is 0 return..... ");
			return;
		}

		DayHealth dayHealth = HealthKitDBManager.getInstance().dayHealthQuery(
				account, startTime);

		// Existing row: max only grows; min and resting take the new value when the stored one is
		// unset (<= 0) or the new one is positive and lower; hourly slots are replaced outright.
		// Example: stored min 60 and new min 55 give 55, while new min 0 keeps 60.
		if (dayHealth != null) {
			TwsLog.d(TAG, "dayHealth != null " + dayHealth.toString());
			// 需要更新
			if (dayHealth.getHeartRateMax() < rateRange[1]) {
				dayHealth.setHeartRateMax(rateRange[1]);
			}
			if (dayHealth.getHeartRateMin() <= 0
					|| (rateRange[0] > 0 && rateRange[0] < dayHealth
							.getHeartRateMin())) {
				dayHealth.setHeartRateMin(rateRange[0]);
			}
			if (dayHealth.getStaticHeartRate() <= 0
					|| (restingValue > 0 && restingValue < dayHealth
							.getStaticHeartRate())) {
				dayHealth.setStaticHeartRate(restingValue);
			}

			dayHealth.setmHourHRData(listHourHRData);

		} else {

			int stepTarget = HealthKitDBManager.getInstance().getLastStepTarget(
					account);
			// A step target of -1 from getLastStepTarget falls back to 10000.
			if (stepTarget == -1) {
				stepTarget = 10000;
			}

			long dayTime = TimeUtils.getInstance().getYYMMDDMillis(startTime,
					true);
			
			ArrayList<Integer> hourStepOrigin = new ArrayList<Integer>();
			dayHealth = new DayHealth(account, // accountID
					0, // StepCount
					0, // WalkingTime
					0.0f, // consume
					rateRange[0], // HeartRateMin
					rateRange[1], // HeartRateMax
					restingValue, // StaticHeartRate
					stepTarget, // StepTarget
					-1, // SleepTarget
					dayTime, // DayTime
					0, // DayIndex
					0L, // updateTime
					hourStepOrigin, // hourStepOrigin
					listHourHRData, // hourHRData
					DeviceModelHelper.getInstance().getCurrentDeviceId()); // deviceId
			TwsLog.d(TAG, "dayHealth == null dayTime = " + dayTime);
		}
		HealthKitDBManager.getInstance().dayHealthInsertOrUpdate(dayHealth,
				-1, false);
	}
    
	/**
	 * Returns the lowest positive value, or 0 for null or empty input; while the running value is
	 * 0 it takes the next value whatever it is. Example: 0, 72, 65 goes 0, then 72, then 65.
	 */
	public int getRestingValue(List<HealthDataEx> dataList) {
		int restingValue = 0;
		if (dataList != null && dataList.size() > 0) {
			restingValue = dataList.get(0).getValue();
			for (HealthDataEx data : dataList) {
				int temp = data.getValue();
				TwsLog.d(TAG, "getRestingValue value : "+temp);
				if (restingValue == 0 || (temp > 0 && temp < restingValue)) {
					restingValue = temp;
				}
			}
		}

		return restingValue;
	}
    
	/**
	 * Needs a non-null list. Max is the plain maximum; min is the lowest positive value, with a 0
	 * replaced by the next value. Example: 0, 80, 60, 0 gives {60, 80}; a single 0 gives {0, 0}.
	 */
	public int[] getMaxAndMinRate(List<HealthDataEx> dataList) {
		int min = 0;
		int max = 0;
		if (dataList.isEmpty()) {
			return new int[] { min, max };
		}
		
		max = dataList.get(0).value;
		min = dataList.get(0).value;
		if (dataList.size() > 1) {
			for (int i = 1; i < dataList.size(); i++) {
				int temp = dataList.get(i).value;
				TwsLog.d(TAG, "getDayHealthRate value : "+temp);
				if (temp > max) {  //静息心率比最高的还高，无理人---》 == 0 100
					max = temp;
				}
				
				if ((temp > 0 && temp < min)|| min == 0) {
					min = temp;
				}
			}
		}
		return new int[] { min, max };
	}
	
	private int[] getMaxAndMinRateAtAvg(ArrayList<Integer> dataList){
		int min = 0;
		int max = 0;
		
		if(dataList == null || dataList.size() == 0){
			return new int[] { min, max };
		}
		
		max = dataList.get(0);
		min = dataList.get(0);
		for (int i = 1; i < dataList.size(); i++) {
			int temp = dataList.get(i);
			TwsLog.d(TAG, "getMaxAndMinRateAtAvg value : "+temp);
			if (temp > max) {
				max = temp;
			}
			
			if ((temp != 0 && temp < min) || min == 0) {
				min = temp;
			}
		}
		return new int[] { min, max };
	}

    /**
     * 按15分钟重采样心率
     * 
     * @param listDatas
     *            一天的心率数据
     * @return : ArrayList<Integer>
     */
    public ArrayList<Integer> getHourHRData(List<HealthDataEx> listDatas) {
        // Returns exactly 96 slots, one per quarter hour from midnight, each the average positive
        // reading in it, or 0 when it has none.
        ArrayList<Integer> listHourStep = new ArrayList<Integer>();
		// No data gives 96 zeros.
		if (listDatas == null || listDatas.size() == 0) {
			QRomLog.d(TAG, "getHourHRData no data pull from server");
			for (int i = 0; i < DATA_RESAMPLE_RATE * 24; i++) {
				listHourStep.add(0);
			}
			
			return listHourStep;
		}
		// Sorts the caller's list in place; the bucketing below relies on ascending time.
		this.sortByTimeAsc(listDatas);
        int i = 0;
		SparseIntArray sparseIntArray = new SparseIntArray();
        long hourStart = TimeUtils.getInstance().getHour(listDatas.get(i).timestamp);
        long minStart = TimeUtils.getInstance().getMins(listDatas.get(i).timestamp);
        QRomLog.d(TAG, "getHourHRData hourStart = "+hourStart +", minStart = "+minStart);
        // Zeros for the quarter hours before the first reading: at 08:37 that is 8 * 4 + 37 / 15 =
        // 34 slots, so the first bucket lands at index 34.
        for (int j = 0; j < hourStart * 4 + minStart/15; j++) {
        	listHourStep.add(0);
		}
		long sliderIndex = 0;
		int size = listDatas.size();
		for (i = 0; i < size; i++) {
			HealthDataEx st = listDatas.get(i);
			if (i == 0) {
                // A bucket index counts 900,000 ms periods since the epoch; readings with the same
                // index share one slot.
                sliderIndex = st.timestamp / (DATA_RESAMPLE_INTERVAL_15MINS * 60 *1000);
				// The map counts how often each value occurs in the open bucket.
				sparseIntArray.put(st.value, 1);
			} else {
                long tmp = st.timestamp / (DATA_RESAMPLE_INTERVAL_15MINS * 60 * 1000);
				if ((tmp == sliderIndex)) {
					int tmpCorrespond = sparseIntArray.get(st.value);
					sparseIntArray.put(st.value, tmpCorrespond+1);
				} else {
					// Closes the bucket: appends its average, then one 0 per empty quarter hour in
					// between. Example: going from bucket 10 to 13 adds 2 zeros, for 11 and 12.
					if (sparseIntArray.size() > 0) {
						listHourStep.add(getValue(sparseIntArray));
					}
					long gapSlider = tmp - sliderIndex;
					if (gapSlider > 1) {
						for (int k = 1; k < gapSlider; k++) {
							listHourStep.add(0);
						}
					}
					sparseIntArray.clear();
					sparseIntArray.put(st.value, 1);
                    sliderIndex = tmp;
				}
			}
		}
		// Flushes the last open bucket.
		if (sparseIntArray.size() > 0) {
			listHourStep.add(getValue(sparseIntArray));
			sparseIntArray.clear();
		}

		int sizeTmp = listHourStep.size();
		int hourEnd = TimeUtils.getInstance().getHour(listDatas.get(listDatas.size() - 1).timestamp);
		int minEnd = TimeUtils.getInstance().getMins(listDatas.get(listDatas.size() - 1).timestamp);
		QRomLog.d(TAG, "getHourHRData hourEnd = "+hourEnd+", minEnd = "+minEnd+", sizeTmp = "+sizeTmp);
		// Pads with zeros up to 96, or keeps only the first 96 slots when the data ran past that.
		if (sizeTmp < DATA_RESAMPLE_RATE * 24) { //不足15分钟个数，补0
			for (i = sizeTmp; i < DATA_RESAMPLE_RATE * 24; i++) {
				listHourStep.add(0);
			}
		} else if (sizeTmp > DATA_RESAMPLE_RATE * 24) { //多了，删除
			ArrayList<Integer> lisTmp = new ArrayList<Integer>();
			for (int j = 0; j < DATA_RESAMPLE_RATE * 24; j++) {
				lisTmp.add(listHourStep.get(j));
			}
			listHourStep.clear();
			listHourStep = lisTmp;
		}
		QRomLog.d(TAG, "getHourHRData hourHRData.size = "+listHourStep.size());
        return listHourStep;
    }
    
    /** 根据时间降序排列 */
	private void sortByTimeDesc(List<HealthDataEx> listData) {
		Collections.sort(listData, new Comparator<HealthDataEx>() {
			@SuppressLint("NewApi")
			public int compare(HealthDataEx lhs, HealthDataEx rhs) {
				return Long.compare(rhs.timestamp, lhs.timestamp);
			}
		});
	}

	/** 根据时间升序排列 */
	private void sortByTimeAsc(List<HealthDataEx> listData) {
		Collections.sort(listData, new Comparator<HealthDataEx>() {
			@SuppressLint("NewApi")
			public int compare(HealthDataEx lhs, HealthDataEx rhs) {
				return Long.compare(lhs.timestamp, rhs.timestamp);
			}
		});
	}
	
    /**
     * Weighted mean of the bucket: step holds a reading and key its count. Zeros add nothing to
     * the sum and are left out of the count. Example: {0:2, 70:1, 80:3} gives 310 / 4 = 77 after
     * integer division; a bucket of only zeros gives 0.
     */
    private int getValue(SparseIntArray sparseIntArray) {
		int size = sparseIntArray.size();
		int value = 0;
		int count = 0;
		for (int i = 0; i < size; i++) {
			int step = sparseIntArray.keyAt(i);
			int key = sparseIntArray.valueAt(i);
			value += step * key;
			if (step > 0) { //只统计大于0的值的个数，然后求平均值
				count += key;
			}
		}
		if(count > 0){
			return value / count;
		}else{
			return 0;
		}
	}
}
