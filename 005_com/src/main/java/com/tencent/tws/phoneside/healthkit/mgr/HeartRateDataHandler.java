/*
 * Takes heart-rate batches sent by the watch, stores them and folds them into per-day summaries,
 * as one lazily built instance. doCommand hands each message to a cached thread pool. There the
 * batch is decoded and saved, and each calendar day it covers is re-queried. Each day's readings
 * are smoothed over a sliding window and averaged into three-minute buckets to get a daily min and
 * max; the day's lowest type-100 reading gives the resting value. These are merged into the stored
 * DayHealth2 row. Listeners are then called on that worker thread, and the other maintenance calls
 * also go through the pool.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.RomAccountInfo;

import android.util.SparseIntArray;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.database.HeartRateDbManager;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class HeartRateDataHandler implements ICommandHandler {

	public static final String TAG = "HealthHeartRateDataHandler" + LogConfig.TAG_SUFFIX;

	private HeartRateDbManager healthDataManager = null;
	/**
	 * Listeners are called from executor threads in notifyHeartRateUpdate, not on the thread that
	 * registered them.
	 */
	private LinkedList<HeartRateUpdateListener> listeners;

	private ExecutorService executor ;

	public interface HeartRateUpdateListener {
		void onUpdateHeartRate();
	}

	private HeartRateDataHandler() {
		if (listeners == null) {
			listeners = new LinkedList<HeartRateUpdateListener>();
		}
		TwsLog.e(TAG, "HealthHeartRateDataHandler");
		// A cached pool may run two saves at once on separate threads, so batches are not
		// serialized against each other.
		executor = Executors.newCachedThreadPool();
		healthDataManager = HeartRateDbManager.getInstance(HealthKitApplication.appContext); // 得到sqlite管理对象
	}

	private static HeartRateDataHandler instance = null;
	private static Object instanceLock = new Object();

	/**
	 * Double-checked locking without volatile; the handler binds to
	 * HealthKitApplication.appContext, not a caller context.
	 */
	public static HeartRateDataHandler getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new HeartRateDataHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Runs asynchronously and passes 30 to clearDataBefore; the caller does not wait for
	 * completion.
	 */
	public void clearLastMonthData() {
		TwsLog.d(TAG, "clearLastMonthHealthData ");
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				TwsLog.d(TAG, "fixedThreadPool.execute clearLastMonthHealthData ");
				healthDataManager.clearDataBefore(30);
			}
		});
	
	}

	/**
	 * Asynchronous: rows move from fromStatus to toStatus in HeartRateDbManager on a pool thread.
	 */
	public void updateDeliveryStatus(final int fromStatus, final int toStatus) {
		TwsLog.d(TAG, "updateHeartRateDeliveryStatus ");
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				TwsLog.d(TAG, "updateHeartRateDeliveryStatus from " + fromStatus + " toStatus:" + toStatus + " time:"
						+ TimeUtils2.formatTimestamp(System.currentTimeMillis()));
				healthDataManager.updateDeliveryStatus(fromStatus, toStatus);
			}
		});
	
	}

	/**
	 * Adding a listener already in the list is ignored, so each one is called once per update.
	 */
	public void addListener(final HeartRateUpdateListener listener){
		if(listeners != null && !listeners.contains(listener)){
			listeners.add(listener);
		}
	}

	/**
	 * shutdownNow interrupts running tasks and drops queued saves; the next getInstance then
	 * creates a new pool and an empty listener list.
	 */
	public void release(){
		TwsLog.d(TAG, "### ### uninit");
		if(executor != null){
			TwsLog.d(TAG, "fixedThreadPool  shutdownNow unInit ");
			executor.shutdownNow();
		}
		instance = null;
	}

	public void  removeListener(final HeartRateUpdateListener listener){
		if(listeners != null && listeners.contains(listener)){
			listeners.remove(listener);
		}
	}

	/**
	 * The message is only queued; false is returned in every case.
	 */
	public boolean doCommand(final TwsMsg msg, final Device dev) {
		TwsLog.e(TAG, "*****HealthHeartRateDataHandler  doCommand");
		saveHealthRateData(msg);
		return false;
	}

	private void saveHealthRateData(final TwsMsg msg) {
		TwsLog.d(TAG, "saveHealthRateData2DB ");
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				TwsLog.d(TAG, "fixedThreadPool.execute saveHealthRateData2DB ");
				HealthDataExArray exArray = new HealthDataExArray();
				// Decoding starts at the message's content offset inside the raw byte array, on
				// the worker thread.
				exArray.readFrom(new JceInputStream(msg.msgByte(), msg.startPosOfContent()));
				healthDataManager.saveHeartRateSync(exArray,null);
				ArrayList<HealthDataEx> healthDataExList = exArray.getHealthDatasEx();
				// Runs after saveHeartRateSync because the per-day queries read the rows just
				// written.
				updateDayHealth(healthDataExList);
				notifyHeartRateUpdate();
			}
		});
		
	}

	/**
	 * Empty or null lists change nothing. For a batch spanning Monday 23:00 to Tuesday 01:00, the
	 * loop runs two days, Monday then Tuesday.
	 */
	private void updateDayHealth(ArrayList<HealthDataEx> healthDataExList) {
		if (healthDataExList != null && healthDataExList.size() > 0) {
			sortByTimestamp(healthDataExList);
			// After the descending sort, index 0 holds the newest sample and the last index the
			// oldest.
			long firstTime = healthDataExList.get(0).getTimestamp();
			long lastTime = healthDataExList.get(healthDataExList.size() - 1).getTimestamp();
			TwsLog.d(TAG, "firstTime : " + firstTime+" lastTime : "+lastTime);
			// firstTime becomes the end of the newest sample's day and lastTime the start of the
			// oldest sample's day, so the loop below covers whole days.
			firstTime = TimeUtils2.getInstance().getDayEndTime(firstTime);
			lastTime = TimeUtils2.getInstance().getDayStartTime(lastTime);
			TwsLog.d(TAG, "firstTime : " + firstTime+" lastTime : "+lastTime);
			// The account id stays null when no login info is available, and that null is passed
			// to the day queries and the new row.
			String  sAccount = null;
			RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
			if (accountInfo != null) {
				sAccount = accountInfo.getSAccount();
			}
			long tempScopeStart = lastTime;
			long tempScopeEnd = lastTime + 86400000L;
			// Walks one 86400000 ms window per day from the oldest day forward while the window
			// start is before the newest day's end.
			while (tempScopeStart < firstTime){
				int[] sr = getDayHealthRate(healthDataManager.queryHeartRates(tempScopeStart,tempScopeEnd));
				TwsLog.d(TAG, "rateRange min : " + sr[0]+" max : "+sr[1]);
				//静息心率
				List<HealthDataEx> dayHeartRatesType100 = healthDataManager.queryHeartRatesType100(tempScopeStart, tempScopeEnd);
				int staticHeartRate = getRestingValue(dayHeartRatesType100);
				TwsLog.d(TAG, "restingValue : " + staticHeartRate);
				// A day where min, max and resting value are all -1 (no usable data) is left
				// untouched.
				if (sr[0] > 0 || sr[1] > 0 || staticHeartRate > 0) {//没有这3个值就不更新日数据
					DayHealth2 dayHealth = HealthDBManager.getInstance().queryDayHealth(sAccount,tempScopeStart);
					if(dayHealth!=null){
						TwsLog.d(TAG, "dayHealth != null "+ dayHealth.toString());
						// Existing rows only widen: max is raised, min and resting value are
						// lowered. A stored value of 0 or less is replaced by the new one as it
						// stands.
						if(sr[1] > dayHealth.getHeartRateMax()){
							dayHealth.setHeartRateMax(sr[1]);
						}
						if(dayHealth.getHeartRateMin() <= 0 || (sr[0] > 0 && sr[0] < dayHealth.getHeartRateMin())){
							dayHealth.setHeartRateMin(sr[0]);
						}
						if(dayHealth.getStaticHeartRate() <= 0 || (staticHeartRate > 0 && staticHeartRate < dayHealth.getStaticHeartRate())){
							dayHealth.setStaticHeartRate(staticHeartRate);
						}
					}else{
						// With no stored step target (-1) a new day row gets 10000 as its goal.
						int goalStep = HealthDBManager.getInstance().queryLastStepTarget(sAccount);
						if (goalStep == -1) {
							goalStep = 10000;
						}
						long dayTime = TimeUtils2.getInstance().getDayBoundary(tempScopeStart);
						final DayHealth2 dH = new DayHealth2(sAccount,0, 0.0f, sr[0], sr[1],staticHeartRate , goalStep, -1, dayTime);
						TwsLog.d(TAG, "dayHealth == null dayTime = "+dayTime);
						dayHealth = dH;
					}
					HealthDBManager.getInstance().saveDayHealth(dayHealth);
				}

				tempScopeStart += 86400000L;
				tempScopeEnd += 86400000L;
			}
			// The month rows of the oldest and the newest sample's days are refreshed.
			HealthDBManager.getInstance().refreshDaySummary(lastTime, firstTime);
		}
	}

	/**
	 * Returns the smallest value in the list, or -1 for null or empty input; for 58, 55, 61 it
	 * gives 55.
	 */
	private int  getRestingValue(List<HealthDataEx> dayRestingHeartRates) {
		int staticHeartRate = -1;
		if(dayRestingHeartRates != null && dayRestingHeartRates.size() > 0){
			staticHeartRate = dayRestingHeartRates.get(0).getValue();
			for(HealthDataEx h : dayRestingHeartRates){
				TwsLog.d(TAG, "getRestingValue value : " + h.getValue());
				staticHeartRate = (staticHeartRate > h.getValue()) ? h.getValue() : staticHeartRate;
			}
		}
		return staticHeartRate;
	}

	/**
	 * Returns {min, max} of the three-minute bucket averages after smoothing, or {-1, -1} when the
	 * day has no data or every sample is dropped.
	 */
	private int[] getDayHealthRate(List<HealthDataEx> dayHeartRates){
		List<HealthDataEx> tmpValues  = new ArrayList<>();
		if (dayHeartRates != null && dayHeartRates.size() > 0) {
			sortByTimestamp(dayHeartRates);
			// Smoothing can return fewer points than it gets; with fewer than four samples in
			// every window the result is empty and the method yields {-1, -1}.
			List<HealthDataEx> values = smoothHeartRateData(dayHeartRates);
			SparseIntArray sparseIntArray = new SparseIntArray();
			long beginTimeSec = 0;
			for (int i = 0, size = values.size(); i < size; i ++) {
				HealthDataEx hr = values.get(i);
				if (i == 0) {
					// Bucket index is the minute count divided by 3: a timestamp of 600000 ms is
					// minute 10, bucket 3.
					beginTimeSec = hr.timestamp / (60 * 1000) / 3;
					sparseIntArray.put(hr.value, 1);
				}else {
					long beginT = hr.timestamp / (60 * 1000) / 3;//时间分段
					if (beginT == beginTimeSec) {
						int count = sparseIntArray.get(hr.value);
						sparseIntArray.put(hr.value, count + 1);
					}else {
						// The bucket changed, so the finished bucket's weighted average is emitted
						// before starting the new one.
						if (sparseIntArray.size() > 0) {
							HealthDataEx newHrData = new HealthDataEx();
							int avg = weightedAverage(sparseIntArray);
							newHrData.value = avg;
							// Each average is stamped at its bucket's end: bucket 3 becomes (3 +
							// 1) * 180000 = 720000 ms.
							long timeStamp = (beginTimeSec + 1) * 3 * 60 * 1000;
							newHrData.timestamp =timeStamp;

							tmpValues.add(newHrData);
						}
						sparseIntArray.clear();
						sparseIntArray.put(hr.value, 1);
						beginTimeSec = beginT;
					}
				}
			}
			// Flushes the final bucket, which the loop never closes itself.
			if (sparseIntArray.size() > 0) {
				HealthDataEx newHrData = new HealthDataEx();
				int avg = weightedAverage(sparseIntArray);
				newHrData.value = avg;
				long timeStamp = (beginTimeSec + 1) * 3 * 60 * 1000;
				newHrData.timestamp =  timeStamp;
				tmpValues.add(newHrData);
				sparseIntArray.clear();
			}
			// Because values are newest first, index 0 is the newest bucket; it is dropped when
			// its end is less than 180000 ms from now (or ahead of now), so a bucket still filling
			// is not counted.
			if(tmpValues.size() > 0){
				HealthDataEx h = tmpValues.get(0);
				if(h != null){
					if (System.currentTimeMillis() - h.timestamp < 3 * 60 * 1000L) {

						tmpValues.remove(0);
					}
				}
			}
		}
		int[] sr = new int[]{-1,-1};
		if(!tmpValues.isEmpty()){
			int max = tmpValues.get(0).getValue();
			int min = tmpValues.get(0).getValue();
			if(tmpValues.size() > 1){
				for(int i = 1; i < tmpValues.size(); i++){
					HealthDataEx h = tmpValues.get(i);
					TwsLog.d(TAG, "getDayHealthRate value : " + h.getValue());
					// The else-if is enough: a value above the current max cannot also be below
					// the current min.
					if(h.value > max){
						max = h.value;
					}else if(h.value < min){
						min = h.value;
					}
				}
			}
			sr[0]  = min;//最小值放到[0]
			sr[1]  = max;//最大值放到[1]
		}
		return sr;
	}

	/**
	 * 求加权平均心率
	 */
	private int weightedAverage(SparseIntArray sparseIntArray){
		// Integer weighted mean over value-to-count pairs, truncated: {70:1, 75:1} gives 145 / 2 =
		// 72. An empty array gives 0.
		int avg = 0;
		int sum = 0; //取值总次数
		int value = 0;//所有取值之和
		if (sparseIntArray.size() > 0) {
			int size = sparseIntArray.size();
			for (int i = 0; i < size; i++) {
				int heartValue = sparseIntArray.keyAt(i);
				int count = sparseIntArray.valueAt(i);
				value += heartValue * count;
				sum += count;
			}
			if (sum > 0) {
				avg = value / sum;
			}
		}
		return avg;
	}

	/**
	 * 按时间戳降序排序,最近时间的放在前面
	 */
	private void sortByTimestamp(List<HealthDataEx> healthDataExList){
		// Sorts in place, so the caller's list (including the decoded batch) is reordered newest
		// first.
		Collections.sort(healthDataExList, new Comparator<HealthDataEx>() {
			@Override
			public int compare(HealthDataEx lhs, HealthDataEx rhs) {
				return Long.compare(rhs.timestamp, lhs.timestamp);
			}
		});
	}

	/**
	 * Walks from the oldest sample to the newest, keeping a window of at most 10 samples within 30
	 * minutes of the current one. For values 60, 70, 80, 90 one minute apart, the fourth yields
	 * 75; the first three yield nothing.
	 */
	private List <HealthDataEx> smoothHeartRateData(List<HealthDataEx> hrDatas) {
		List <HealthDataEx> smoothValues = new ArrayList<HealthDataEx>();

		long curTimeStamp ;//待比较的时间戳
		long timeStamp ;// 当前时间戳
		int heartValue = 0;//窗口内心率之和
		long duration = 0;
		int heartRateCount = 0;//心率值取值次数
		// Input must be sorted newest first, so that a higher index is older and the window is the
		// range i to i + count - 1.
		int lastIndex = hrDatas.size() - 1;
		for (int i = lastIndex; i >= 0; i --) {
			HealthDataEx healthDataEx = hrDatas.get(i);
			timeStamp = healthDataEx.timestamp;
			heartValue += healthDataEx.value;
			heartRateCount += 1;
			// 从窗口中最早的值开始，移除超过10个或相隔30分钟以上的值
			for (int j = i - 1 + heartRateCount; j > i; j --) {
				HealthDataEx tmpHealthDataEx = hrDatas.get(j);
				curTimeStamp = tmpHealthDataEx.timestamp;
				duration = timeStamp - curTimeStamp;

				// Once the oldest remaining sample is close enough and the count is at most 10,
				// older ones need no check.
				if(heartRateCount <= 10 && duration <= 30 * 60 * 1000L) {
					break;
				}else {
					heartValue -= tmpHealthDataEx.value;
					heartRateCount -= 1;
				}
			}
			if(heartRateCount >= 4){ // 窗口内有4个以上的值时，用平均值
				HealthDataEx newHrData = new HealthDataEx();
				int avg = heartValue / heartRateCount;// 取平均值
				newHrData.value = avg;
				newHrData.timestamp = timeStamp;
				newHrData.rateValueType = healthDataEx.rateValueType;

				// Inserting at the front keeps the output newest first, the same order as the
				// input.
				smoothValues.add(0,newHrData);
			}
		}
		return smoothValues;
	}

	/**
	 * Runs on the pool thread after each batch is saved and summarized.
	 */
	private void notifyHeartRateUpdate() {
		if(listeners != null && listeners.size() > 0){
			for(int i = 0; i < listeners.size(); i++){
				listeners.get(i).onUpdateHeartRate();
			}
		}

	}

}
