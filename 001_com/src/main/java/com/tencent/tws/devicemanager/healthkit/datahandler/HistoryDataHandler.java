/*
 * Fetches a band's step, heart-rate, sleep or sedentary history for a time range and stores it.
 * getHistory picks a path by device model. Two model families read over BLE through the SmartBle
 * history queue, and the resulting History is parsed into a SportsHistory and passed to
 * handleHistoryData. Other models get a request message (10036, 10038 or 10040), while doCommand
 * decodes incoming JCE-encoded SportsHistory messages. Both paths end in processSaveHistoryData,
 * which chooses a saver by command code and tells it whether the batch is from the reference day.
 * Saved step and heart data is then pushed to listeners kept in the singleton's two lists.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.RomAccountInfo;
import TRom.paceprofile.GetUtcTimeRsp;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.FlatMapCallback;
import com.alvalin.future.Future;
import com.alvalin.future.SuccessCallback;
import com.alvalin.future.Futures;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.exception.BusyException;
import com.alvalin.protocal.model.health.History;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.concurrent.TimeoutException;

import norvaria.BandSportArg;
import norvaria.BandStepData;
import norvaria.HistoryStepDiff;
import norvaria.SportsHistory;
import norvaria.SportsHistoryItem;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton: the constructor is private, so obtain it through getInstance and
 * register listeners on that shared instance.
 */
public class HistoryDataHandler implements ICommandHandler {
    public final static String TAG = "HistoryDataHandler";
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static HistoryDataHandler historyDataHandler;
    
    /**
     * Durations in milliseconds: ONE_HOUR is 3,600,000 and HALF_ONE_HOUR is 1,800,000.
     */
    public final static long ONE_HOUR = 1000*60*60;
    public final static long HALF_ONE_HOUR = 1000*60*60/2;

    public static final int CURRENT_READ_TODYA = 0;
    public static final int CURRENT_READ_YESTERDAY = 1;
    public static final int CURRENT_READ_BEFORE_YESTERDAY = 2;
    
    /**
     * History type codes accepted by getHistory. On the BLE path each maps to a save code: 0 to
     * 10037, 1 to 10039, 2 to 10041 and 3 to the bare code 3.
     */
    public static final int CURRENT_READ_PEDOMETER = 0;
    public static final int CURRENT_READ_HEARTRATE = 1;
    public static final int CURRENT_READ_SLEEP = 2;
    public static final int CURRENT_READ_SEDENTARY = 3;

    /**
     * Listener lists; registration skips duplicates, and notification calls them in registration
     * order on the caller's thread.
     */
    private LinkedList<IUpdateStepHistory> listIUpdateStepHistory;
    private LinkedList<IHeartHistoryUpdate> listIHeartHistoryUpdate;

    /**
     * The fields are always null at this point, so both lists are created here and the null checks
     * in the register and notify methods never fail afterwards.
     */
    private HistoryDataHandler(){
    	if(listIUpdateStepHistory == null){
    		listIUpdateStepHistory = new LinkedList<>();
    	}
    	if(listIHeartHistoryUpdate == null){
    		listIHeartHistoryUpdate = new LinkedList<>();
    	}
    }

    /**
     * Only the check-and-create step holds the class lock, so concurrent first calls still build
     * just one instance.
     */
    public static HistoryDataHandler getInstance(){
        synchronized (HistoryDataHandler.class){
            if(historyDataHandler == null){
                historyDataHandler = new HistoryDataHandler();
            }
        }
        return historyDataHandler;
    }

    /**
     * 
     * @param type : 0 pedometer， 1 heartrate，2 sleep，3 sedentary
     */
    public void getHistory(int type, long startTime, long endTime) {
    	// The model string alone decides the path; any model outside the two families takes the
    	// message-based path, including an unrecognised one.
    	String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
    	if(DeviceModelHelper.isBohai(deviceModel) || DeviceModelHelper.isLanjing(deviceModel)){
    		getHistory4Common(type, startTime, endTime);
    	}else{
    		getHistory4BandS8(type, startTime, endTime);
    	}
    }
    /**
     * 
     * @param type : 0 pedometer， 1 heartrate，2 sleep
     */
	private void getHistory4BandS8(int type, long startTime, long endTime) {
		// Message-based request: it sends a command and returns without waiting. Nothing here
		// parses or saves a result.
		TwsLog.d(TAG, "getHistory4BandS8...."+ "type = "+ type + ", startTime = " + startTime + ", endTime = " + endTime);
		// A start time of zero sends nothing, for any type.
		if (startTime == 0) {
			return;
		}
		// Millisecond times become whole seconds, so 1,500,000,000,999 ms becomes 1,500,000,000 s
		// and sub-second parts are dropped.
		int start = (int) (startTime / 1000l);
		int end = (int) (endTime/1000);
		BandSportArg arg = new BandSportArg(0, start, end);
		// Only types 0 to 2 are handled; sedentary (3) and any other value fall to default and
		// nothing is sent.
		switch (type) {
		case CURRENT_READ_PEDOMETER:
			MsgSender.getInstance().sendObjectWithoutJce(10036, arg, null);
			break;

		case CURRENT_READ_HEARTRATE:
			MsgSender.getInstance().sendObjectWithoutJce(10038, arg, null);
			break;
		case CURRENT_READ_SLEEP:
			MsgSender.getInstance().sendObjectWithoutJce(10040, arg, null);
			break;
		default:
			break;
		}

	}
    /**
     * 
     * @param type : 0 pedometer， 1 heartrate，2 sleep，3 sedentary
     */
	private void getHistory4Common(int type, long startTime, long endTime) {
		// BLE request path: it returns once the asynchronous chain is built, and saving happens
		// later in the success callback.
		TwsLog.d(TAG, "getHistory4Common...." + "type = " + type + ", startTime = " + startTime + ", endTime = " + endTime);
		if (startTime == 0) {
			return;
		}
		// Each case chains read, then validate, then log on failure, then parse and save on
		// success. A type outside 0 to 3 matches no case, so nothing is read.
		switch (type) {
		// 计步数据
		case CURRENT_READ_PEDOMETER:
			// Times go to the queue in seconds, the same conversion as the message path; progress
			// is only logged.
			SmartBle.getInstance().getHistoryCmdQueue()
					.readStepHistory((int) (startTime/1000l), (int) (endTime/1000), 0, new IPaceProtocal.IProgress() {

						@Override
						public void onProgress(int total, int current) {
							TwsLog.d(TAG, "正在获取计步历史记录: " + current + "/" + total);
						}

						@Override
						public void onEnd(int status) {

						}
					}).flatMap(new FlatMapCallback<History, History>() {
						@Override
						public Future<History> onResult(History data) {
							// An empty or missing data array becomes a failure here, so onSuccess
							// only ever sees at least one entry. That failure is logged by the
							// generic else branch below.
							if (data == null || data.getDataArray() == null || data.getDataArray().length == 0) {
								return Futures.failed(new RuntimeException("invalid result"));
							} else {
								return Futures.succeeded(data);
							}
						}
					}).fail(new FailCallback() {
						@Override
						public void onFail(Throwable t) {
							// Timeouts and a busy device get their own log lines; any other error,
							// including the "invalid result" from the validation step, is logged
							// with its toString.
							if (t instanceof TimeoutException) {
								TwsLog.d(TAG, "获取计步历史记录超时");
							} else if (t instanceof BusyException) {
								TwsLog.d(TAG, "设备正忙，请稍候再试");
							} else {
								TwsLog.d(TAG, "获取计步历史记录失败: " + t.toString());
							}
						}
					}).success(new SuccessCallback<History>() {
						@Override
						public void onSuccess(History data) {
							TwsLog.d(TAG, "获取计步历史记录成功: " +data);
							// Parsing can still return null when item_count is zero or less;
							// handleHistoryData then drops the batch.
							SportsHistory sportsHistory = parseHistoryData(data, CURRENT_READ_PEDOMETER);
							handleHistoryData(10037, sportsHistory);
						}
					});
			break;
		// 心率数据
		case CURRENT_READ_HEARTRATE:
			SmartBle.getInstance().getHistoryCmdQueue()
					.readHrmHistory((int) (startTime/1000l), (int) (endTime/1000), 0, new IPaceProtocal.IProgress() {

						@Override
						public void onProgress(int total, int current) {
							TwsLog.d(TAG, "正在获取心率历史记录: " + current + "/" + total);
						}

						@Override
						public void onEnd(int status) {

						}
					}).flatMap(new FlatMapCallback<History, History>() {
						@Override
						public Future<History> onResult(History data) {
							if (data == null || data.getDataArray() == null || data.getDataArray().length == 0) {
								return Futures.failed(new RuntimeException("invalid result"));
							} else {
								return Futures.succeeded(data);
							}
						}
					}).fail(new FailCallback() {
						@Override
						public void onFail(Throwable t) {
							if (t instanceof TimeoutException) {
								TwsLog.d(TAG, "获取心率历史记录超时");
							} else if (t instanceof BusyException) {
								TwsLog.d(TAG, "设备正忙，请稍候再试");
							} else {
								TwsLog.d(TAG, "获取心率历史记录失败: " + t.toString());
							}
						}
					}).success(new SuccessCallback<History>() {
						@Override
						public void onSuccess(History data) {
							TwsLog.d(TAG, "获取心率历史记录成功: " +data);
							SportsHistory sportsHistory = parseHistoryData(data, CURRENT_READ_HEARTRATE);
							handleHistoryData(10039, sportsHistory);
						}
					});
			break;
		// 睡眠数据
		case CURRENT_READ_SLEEP:
			// Unlike the other three cases, sleep has no validation step, so a null or empty
			// result reaches onSuccess. It is filtered only by the null checks in parseHistoryData
			// and handleHistoryData.
			SmartBle.getInstance().getHistoryCmdQueue()
					.readSleepHistory((int) (startTime/1000l), (int) (endTime/1000), 0, new IPaceProtocal.IProgress() {

						@Override
						public void onProgress(int total, int current) {
							TwsLog.d(TAG, "正在获取睡眠历史记录: " + current + "/" + total);
						}

						@Override
						public void onEnd(int status) {

						}
					}).fail(new FailCallback() {
						@Override
						public void onFail(Throwable t) {
							if (t instanceof TimeoutException) {
								TwsLog.d(TAG, "获取睡眠历史记录超时");
							} else if (t instanceof BusyException) {
								TwsLog.d(TAG, "设备正忙，请稍候再试");
							} else {
								TwsLog.d(TAG, "获取睡眠历史记录失败: " + t.toString());
							}
						}
					}).success(new SuccessCallback<History>() {
						@Override
						public void onSuccess(History data) {
							TwsLog.d(TAG, "获取睡眠历史记录成功: " + data);
							SportsHistory sportsHistory = parseHistoryData(data, CURRENT_READ_SLEEP);
							handleHistoryData(10041, sportsHistory);
						}
					});
			break;
		// 久坐数据
		case CURRENT_READ_SEDENTARY:
			// Sedentary history is fetched only on this BLE path; the message path has no case for
			// it.
			SmartBle.getInstance().getHistoryCmdQueue()
					.readSedentaryHistory((int) (startTime/1000l), (int) (endTime/1000), 0, new IPaceProtocal.IProgress() {

						@Override
						public void onProgress(int total, int current) {
							TwsLog.d(TAG, "正在获取久坐历史记录: " + current + "/" + total);
						}

						@Override
						public void onEnd(int status) {

						}
					}).flatMap(new FlatMapCallback<History, History>() {
						@Override
						public Future<History> onResult(History data) {
							if (data == null || data.getDataArray() == null || data.getDataArray().length == 0) {
								return Futures.failed(new RuntimeException("invalid result"));
							} else {
								return Futures.succeeded(data);
							}
						}
					}).fail(new FailCallback() {
						@Override
						public void onFail(Throwable t) {
							if (t instanceof TimeoutException) {
								TwsLog.d(TAG, "获取久坐历史记录超时");
							} else if (t instanceof BusyException) {
								TwsLog.d(TAG, "设备正忙，请稍候再试");
							} else {
								TwsLog.d(TAG, "获取久坐历史记录失败: " + t.toString());
							}
						}
					}).success(new SuccessCallback<History>() {
						@Override
						public void onSuccess(History data) {
							TwsLog.d(TAG, "获取久坐历史记录成功: " +data);
							SportsHistory sportsHistory = parseHistoryData(data, CURRENT_READ_SEDENTARY);
							// Saved under code 3, not a 100xx code; processSaveHistoryData routes
							// 3 to the sedentary saver.
							handleHistoryData(3, sportsHistory);
						}
					});
				break;
		}
	}

    /**
     * Rebuilds per-slot timestamps from a start time in seconds and an interval in seconds. Item i
     * gets timeStamp*1000 + i*interval*1000 ms, so a start of 1,000 s with interval 60 gives
     * 1,000,000, 1,060,000 and 1,120,000 ms. Returns null when the data array is missing or the
     * count is zero or less.
     */
    private static SportsHistory parseHistoryData(History resp, int type){
        QRomLog.d(TAG, "parseHistoryData resp == null: " + (resp == null));
        SportsHistory sportsHistory = null;
        if(resp == null || resp.getDataArray() == null){
            QRomLog.d(TAG,"parseHistoryData data is null");
            return null;
        }

        sportsHistory = new SportsHistory();
        int count = resp.getItem_count();
        // Only sedentary results are capped, at 720 items; other types keep the full item_count.
        if(type == CURRENT_READ_SEDENTARY && count > 720){//久坐历史数据最多保留720条
            count = 720;
        }
        sportsHistory.setItemCount(count);

        int interval = resp.getIntervel();
        sportsHistory.setIntervel(interval);
        QRomLog.d(TAG, "parseHistoryData count = " +count+", interval = "+interval);

        // A count of zero or less discards the partly filled object, so callers get null rather
        // than an empty history.
        if(count <= 0) {
            sportsHistory = null;
        }else{
            ArrayList<SportsHistoryItem> datas = new ArrayList<SportsHistoryItem>();
            sportsHistory.setVtHistoryItem(datas);
            // The loop runs to item_count, not to the array length, so the data array must hold at
            // least count values.
            for(int i=0; i< count; i++){
                int value = resp.getDataArray()[i];
                long time = resp.getTimeStamp()*1000l + i* (interval*1000);
                datas.add(new SportsHistoryItem(value, time));
            }
            // The batch timestamp is the last item's time. processSaveHistoryData compares it with
            // the reference time to decide whether the batch is from today.
            sportsHistory.setTimestamp(datas.get(datas.size() - 1).timestamp);
            QRomLog.d(TAG, "parseHistoryData timestamp = " +datas.get(datas.size() - 1).timestamp);
            StringBuilder buffer = new StringBuilder();
            sportsHistory.display(buffer,1);
            QRomLog.d(TAG, "parseHistoryData SportsHistory = " + buffer.toString());
        }
        return sportsHistory;
    }

    /**
     * Drops null batches. Step data (10037) waits for server UTC time before saving; every other
     * code saves at once using the local clock.
     */
    private void handleHistoryData(final int cmd, final SportsHistory sportsHistory){
    	TwsLog.d(TAG, "handleHistoryData.............. cmd = " + cmd);
    		if(sportsHistory == null){
    			TwsLog.d(TAG, "handleHistoryData....sportsHistory is null");
    			return;
    		}
    		if(cmd == 10037){
    	        long curTime = System.currentTimeMillis();
    	        // Current time goes to the server in seconds, and utc_time comes back in seconds
    	        // and is scaled to milliseconds. On failure the local clock is used instead, so
    	        // exactly one save follows either way.
    	        ProfielWupManager.getInstance().getUtcTime(curTime / 1000l, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {
    	        	
    	            @Override
    	            public void onGetMessageSuc(GetUtcTimeRsp resp) {
    	                long timeGMT = resp.utc_time * 1000l;
    	                QRomLog.d(TAG,"doCommand timeGMT = "+timeGMT+", clientTime = "+resp.client_time*1000l);
    	                processSaveHistoryData(cmd, timeGMT, sportsHistory);
    	            }

    	            @Override
    	            public void onGetMessageFail(int flow_id, int ret_code) {
    	                long curTime = System.currentTimeMillis();
    	                QRomLog.d(TAG,"doCommand onGetMessageFail curTime = "+curTime);
    	                processSaveHistoryData(cmd, curTime, sportsHistory);
    	            }
    	        });
    			
    		}else{
        		processSaveHistoryData(cmd, System.currentTimeMillis(), sportsHistory);
    		}
    }
    
    @Override
    public boolean doCommand(TwsMsg twsMsg, Device dev) {
        // Handles incoming messages. The body is decoded straight into a SportsHistory with no
        // null or emptiness check, and then gets the same step-versus-other time handling as
        // handleHistoryData.
        QRomLog.d(TAG,"doCommand............msg="+twsMsg.cmd());
        JceInputStream data = twsMsg.getInputStreamUTF8();
        final SportsHistory sportsHistory = new SportsHistory();
        sportsHistory.readFrom(data);
        StringBuilder buffer = new StringBuilder();
        sportsHistory.display(buffer,1);
        QRomLog.d(TAG,"sportsHistory="+buffer.toString());
        final int cmd = twsMsg.cmd();
        if(cmd == 10037){
            long curTime = System.currentTimeMillis();
            ProfielWupManager.getInstance().getUtcTime(curTime / 1000l, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {

                @Override
                public void onGetMessageSuc(GetUtcTimeRsp resp) {
                	long timeGMT = resp.utc_time * 1000l;
                    QRomLog.d(TAG,"doCommand timeGMT = "+timeGMT+", clientTime = "+resp.client_time*1000l);
                    processSaveHistoryData(cmd, timeGMT, sportsHistory);
                }

                @Override
                public void onGetMessageFail(int flow_id, int ret_code) {
                    long curTime = System.currentTimeMillis();
                    QRomLog.d(TAG,"doCommand onGetMessageFail curTime = "+curTime);
                    processSaveHistoryData(cmd, curTime, sportsHistory);
                }
            });
		}else{
    		processSaveHistoryData(cmd, System.currentTimeMillis(), sportsHistory);
		}
        // Returns false on every path.
        return false;
    }
    /**
     * Routes a batch to its saver by command code. A code not listed here, such as a request code
     * like 10036, saves nothing.
     */
    private void processSaveHistoryData(int cmd, long curTime, SportsHistory sportsHistory){
    	
        // The day test uses the last item's timestamp against either server UTC time or the local
        // clock, depending on the caller.
        boolean istoday = TimeUtils.getInstance().isSameDay(sportsHistory.timestamp,curTime);
        TwsLog.d(TAG,"processSaveHistoryData:isToday = " + istoday+", and cmd = " +cmd);
        switch(cmd){
            case 10039:
                // 保存心率历史数据
                savaHRData2DB(sportsHistory, istoday);
                break;
            case 10037:
                //保存计步历史数据
                saveStepData2DB(sportsHistory, istoday);
                break;
            case 10041:
                //保存睡眠历史数据
                SleepDataHandler.getInstance().saveSleepData2DB(sportsHistory, istoday);
                break;
            case 3:
                //保存久坐历史数据
                SedentaryDataHandler.getInstance().saveSedentaryData2DB(sportsHistory, istoday);
                break;
        }
    }
    
    /**
     * Copies each item into a HistoryStepDiff and sums the values; the sum becomes both bgStep and
     * curStep. For items of 10, 0 and 25 the sum is 35. The batch is saved and listeners notified
     * only when that sum is positive.
     */
    private void saveStepData2DB(SportsHistory sportsHistory, boolean isToday){
        TwsLog.d(TAG,"saveStepData2DB..............isToday = " +isToday);
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

        BandStepData bandStepData = new BandStepData();
        bandStepData.deviceid = deviceId;
        bandStepData.timestamp = sportsHistory.timestamp;
        ArrayList<HistoryStepDiff> historyStepDiffs = bandStepData.historyStepDiffs = new ArrayList<HistoryStepDiff>();
        ArrayList<SportsHistoryItem> vtHistoryItem = sportsHistory.vtHistoryItem;
        // Iterates to the stored item count, so vtHistoryItem must hold at least that many items.
        // Batches from parseHistoryData satisfy this because the count and the list are built
        // together.
        int count = sportsHistory.getItemCount();
        int sum = 0;
        for(int i= 0; i<count; i++){
            SportsHistoryItem item = vtHistoryItem.get(i);
            historyStepDiffs.add(new HistoryStepDiff(item.timestamp, item.value));
            sum += item.value;
        }
        bandStepData.bgStep = sum;
        bandStepData.curStep = sum;
        
        bandStepData.display(new StringBuilder(), 1);
        QRomLog.d(TAG,"saveStepData2DB totalStep = "+ sum + ", isToday = " + isToday);
        // Both fields hold the same sum, so this reduces to sum > 0; an all-zero batch is only
        // logged.
        if(bandStepData.bgStep > 0 || bandStepData.curStep > 0){
        	HealthDataHandler.getInstance().saveHealthData2DB(bandStepData, true, isToday);
        	notificationStepHistoryChanged(bandStepData);
        }else{
        	TwsLog.d(TAG, "saveStepData2DB..............step <= 0" );
        }
    }

    /**
     * Converts heart-rate items into HealthDataEx records, saves them as one array, then may
     * notify heart listeners with the unfiltered item list.
     */
    private void savaHRData2DB(SportsHistory sportsHistory, boolean isToday){
        ArrayList<SportsHistoryItem> vtHistoryItem = sportsHistory.getVtHistoryItem();
        TwsLog.d(TAG, "savaHRData2DB " + " for history ..............isToday = " + isToday);
        // 315,360,000,000 ms is 10 × 365 days, so a batch whose last timestamp is more than 3,650
        // days before now is dropped entirely.
        if (sportsHistory.timestamp < System.currentTimeMillis() - 315360000000l){
        	TwsLog.d(TAG, "savaHRData2DB....return... gmttime is not correct...." + "timestamp = " + sportsHistory.timestamp + ", diff = " + 315360000000l);
        	return;
        }
        RomAccountInfo account = AccountManager.getInstance().getLoginAccountIdInfo();
        if (account != null) {
            account.getSAccount();
        }

        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

        HealthDataExArray array = new HealthDataExArray();
        ArrayList<HealthDataEx> healthRateHistory = new ArrayList<HealthDataEx>();
        int count = sportsHistory.getItemCount();
        for(int i= 0; i<count; i++){
            SportsHistoryItem item = vtHistoryItem.get(i);
            int hr = item.value;
            long time = item.timestamp;
            // Readings below 45 or above 200 are skipped; values from 45 to 200 inclusive are
            // kept.
            if(hr < 45 || hr > 200){
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // Priority 100 applies only from 08:00 up to but not including 14:00, in the device's
            // default time zone, with hr at most 90. A reading of 72 at 09:30 gets 100; 72 at
            // 15:00 or 95 at 09:30 gets 1.
            int priority = 1;
            if (8 <= hour && hour < 14) {
                if (hr <= 90) {
                    priority = 100;// 8点到14点之间且不超过90的心率使用高优先级
                }
            }
            HealthDataEx data = new HealthDataEx(deviceId, 1, hr, time, 1, -1, 1, priority);
            TwsLog.d(TAG,"savaHRData2DB..............value = " + hr+", timestamp = "+time);
            healthRateHistory.add(data);
        }
        // An empty result is only logged; the empty array is still passed to the save call below.
        if(healthRateHistory.size() <= 0){
        	TwsLog.d(TAG, "savaHRData2DB....return..........data is none");
        }
        array.setHealthDatasEx(healthRateHistory);
        HealthHeartRateDataHandler.getInstance().saveHealthRateData2DB(array, isToday);
		// Listeners get the raw item list, including readings the range filter skipped, and only
		// when it has 1 to 1,399 items.
		if (!isToday) {
			TwsLog.d(TAG, "savaHRData2DB....isToday = " + isToday);
			if (vtHistoryItem != null && vtHistoryItem.size() > 0 && vtHistoryItem.size() < 1400) {
				notificationHeartHistoryChanged(vtHistoryItem);
			}
		}else{
        // For today's batch there is one more condition: the first item must fall strictly after
        // its day's start, so a batch that begins exactly at midnight is not announced.
        if(vtHistoryItem != null && vtHistoryItem.size() > 0 && vtHistoryItem.size() < 1400){
        	long time = vtHistoryItem.get(0).getTimestamp();
        	TwsLog.d(TAG, "savaHRData2DB....time = " + time);
        	if(time > TimeUtils.getInstance().getDayStartTime(time)){
        		notificationHeartHistoryChanged(vtHistoryItem);
        	}
        }
		}
    }

	/**
	 * Receives each step batch that saveStepData2DB stored with a positive total.
	 */
	public interface IUpdateStepHistory{
    	public void onUpdateStepHistory(BandStepData data);
    }
    /**
     * Calls listeners synchronously, in order, with the same BandStepData instance that was just
     * saved.
     */
    public void notificationStepHistoryChanged(BandStepData data){
        if(listIUpdateStepHistory != null && listIUpdateStepHistory.size() >0){
            for(int i = 0; i < listIUpdateStepHistory.size(); i++){
                listIUpdateStepHistory.get(i).onUpdateStepHistory(data);
            }
        }
    }
    /**
     * Duplicates, judged by equals, are ignored, so a listener registered twice is called once.
     */
    public void registerStepHistoryListener(IUpdateStepHistory listener){
        if(listIUpdateStepHistory != null && !listIUpdateStepHistory.contains(listener)){
            listIUpdateStepHistory.add(listener);
        }
    }
    /**
     * Removes one matching entry; an unregistered listener is ignored.
     */
    public void unRegisterStepHistoryListener(IUpdateStepHistory listener){
        if(listIUpdateStepHistory != null && listIUpdateStepHistory.contains(listener)){
            listIUpdateStepHistory.remove(listener);
        }
    }

    /**
     * Receives heart-rate history items after they are saved, subject to the size and day-start
     * checks in savaHRData2DB.
     */
    public interface IHeartHistoryUpdate{
        public void onUpdateHeartRateHistory(ArrayList<SportsHistoryItem> data);
    }
    /**
     * Each listener gets the same list instance, in registration order.
     */
    private void notificationHeartHistoryChanged(ArrayList<SportsHistoryItem> data){
        if(listIHeartHistoryUpdate != null && listIHeartHistoryUpdate.size() >0){
            for(int i = 0; i < listIHeartHistoryUpdate.size(); i++){
                listIHeartHistoryUpdate.get(i).onUpdateHeartRateHistory(data);
            }
        }
    }
    /**
     * Same duplicate rule as the step listener list.
     */
    public void registerHeartHistoryListener(IHeartHistoryUpdate listener){
        if(listIHeartHistoryUpdate != null && !listIHeartHistoryUpdate.contains(listener)){
            listIHeartHistoryUpdate.add(listener);
        }
    }
    /**
     * A listener that was never registered is ignored.
     */
    public void unRegisterHeartHistoryListener(IHeartHistoryUpdate listener){
        if(listIHeartHistoryUpdate != null && listIHeartHistoryUpdate.contains(listener)){
            listIHeartHistoryUpdate.remove(listener);
        }
    }
}
