/*
 * Pulls sports history from a connected device over the pace protocol and stores it per sport, as
 * a single enum instance. init sets up the sport controller, executor, GPS controller, a
 * background HandlerThread and a receiver whose read-history broadcast posts MESSAGE_PULL_HISTORY
 * to that thread. There checkRemoteDeviceData picks a time window, readSportsHistory fetches
 * records, and sendSportsHistroy filters and splits them by class before insertSportHistoryData
 * hands each list to its controller. Pushes from the sport controller become content-resolver
 * notifications on uri. uninit stops the pull path first, then deletes records on the executor,
 * and only afterwards releases the other components on mHandler.
 */
package com.alvalin.tws.sports;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.sport.FreeTrainningHistory;
import com.alvalin.protocal.model.sport.RidingHistory;
import com.alvalin.protocal.model.sport.RunningHistory;
import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.tencent.running.data.SendSportHistoryData;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.UIUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.medal.BleMedalCaculator;
import com.tencent.tws.devicemanager.medal.MedalDBManager;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.sports.DataBaseData;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import tws.component.log.TwsLog;

public enum  BleDataController implements  IDataPushObserver,Handler.Callback{
    INSTANCE;

    /**
     * Content URI whose observers are told of a change each time onNotifyCallback runs.
     */
    public Uri uri= Uri.parse("content://com.alvalin.tws.sport.typeselect/ble_running_track");
    /**
     * Background thread whose looper serves mSportHistoryHandler, so history pulls run off the
     * main thread.
     */
    private HandlerThread thread = null;
    private static final int MESSAGE_PULL_HISTORY = 1;
    private static final int MESSAGE_CLOSE_OTHER_DATA=2;
    private static final String ACTION_READ_HISTORY = "com.alvalin.tws.ble.readhistory";
    private static final String TAG = "BleDataController";
    private Handler mSportHistoryHandler;
    private IPaceProtocal mIPaceProtocal;
    private ReadHistoryBroadcastReceiver mReadHistory;
    /**
     * Built with the looper of the thread that first loads this enum; it runs the final teardown
     * that uninit posts after record deletion.
     */
    private static Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CLOSE_OTHER_DATA:  otherDataUninit();break;
                default:break;
            }
            return false;
        }
    });
    private ConcurrentHashMap<Long, WeakReference<SendSportHistoryData>> mWeakSendHandler = null;

    /**
     * Registers this instance as the sport controller's data observer, so data pushes reach
     * onNotifyCallback.
     */
    public void init(){
        SportApplication.getDeviceContext().initSportController();
        SportApplication.getDeviceContext().setSportControllerDataObserver(this);
        BleFixExecutorService.Instance.init();
        GpsDataController.Instance.init();
        thread=new HandlerThread(TAG);
        thread.start();
        mSportHistoryHandler=new Handler(thread.getLooper(),this);
        // May yield null if no protocol is available yet; getCurrentPaceProtocol fetches it again
        // on demand.
        mIPaceProtocal=SmartBle.getInstance().getProtocal();
        // Registered last, after mSportHistoryHandler exists, because onReceive posts straight to
        // that handler.
        mReadHistory=new ReadHistoryBroadcastReceiver();
        registerConnectBroadCast(mReadHistory);
    }

    /**
     * Runs on the main thread of the registering context, so it only posts a message and leaves
     * the pull to the background thread.
     */
    class ReadHistoryBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(action.equals(ACTION_READ_HISTORY)){
                TwsLog.d(TAG,"this broadcastReciver execute time:"+System.currentTimeMillis());
                mSportHistoryHandler.sendEmptyMessage(MESSAGE_PULL_HISTORY);
            }
        }
    }

    /**
     * Filters on ACTION_READ_HISTORY alone and registers on the context from GlobelDef; uninit
     * unregisters the same receiver there.
     */
    private void registerConnectBroadCast(BroadcastReceiver receiver){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_READ_HISTORY);
        GlobelDef.getInstance().getContext().registerReceiver(receiver, intentFilter);
    }

    /**
     * Static so the static mHandler can call it without the enum instance; it runs only after
     * uninit's record deletion has finished.
     */
    private static void otherDataUninit(){
        BleFixExecutorService.Instance.uninit();
        SportApplication.getDeviceContext().releaseSportController();
        BleMedalCaculator.getInstance().unInit();
        GpsDataController.Instance.uninit();
        SportApplication.getDeviceContext().releaseSportDbManager();
        DBManager.getInstance().unInit();
        MedalDBManager.getInstance().uninit();
        MedalPuller.getInstance().unInit();
    }

    /**
     * Tears down in a fixed order: pending pulls are dropped and the handler cleared, the receiver
     * is unregistered, then record deletion and release run later off the calling thread.
     */
    public void uninit(){
        if(mSportHistoryHandler!=null) {
            // A null token removes every pending callback and message, so a queued history pull
            // does not run after teardown.
            mSportHistoryHandler.removeCallbacksAndMessages(null);
            mSportHistoryHandler=null;
        }
        if(mReadHistory!=null) {
            GlobelDef.getInstance().getContext().unregisterReceiver(mReadHistory);
        }
        // Deletion runs on the single-thread executor; posting MESSAGE_CLOSE_OTHER_DATA only once
        // it finishes means the executor and databases are released after the delete, and executor
        // shutdown happens outside this task.
        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                SportApplication.getDeviceContext().delSportRecord();
                mHandler.sendEmptyMessage(MESSAGE_CLOSE_OTHER_DATA);
            }
        });

    }

    /**
     * Lazily refetches the protocol when init got null; callers must still handle a null result.
     */
    public IPaceProtocal getCurrentPaceProtocol(){
        if(mIPaceProtocal==null){
            mIPaceProtocal= SmartBle.getInstance().getProtocal();
        }
        return mIPaceProtocal;
    }

    @Override
    public void onNotifyCallback() {
        // A null observer argument means no registered observer is excluded from the notice.
        GlobelDef.getInstance().getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case MESSAGE_PULL_HISTORY:
                TwsLog.d(TAG,"execute the check data.");
                checkRemoteDeviceData();
                break;
            default: break;
    }
        return false;
    }

    /**
     * Asks the device for records between start and end, in seconds as computed by
     * checkRemoteDeviceData; results arrive asynchronously through the success and fail callbacks,
     * progress is ignored, and start is reused afterwards as the lower bound of the filter.
     */
    public void readSportsHistory(final int start, final int end){
        TwsLog.d(TAG,"readSportsHistory. time range:"+ start+" - "+end);
        IPaceProtocal protocal = getCurrentPaceProtocol();
        if(protocal == null){
            TwsLog.d(TAG,"readSportsHistory protocol is null.");
            return;
        }
        protocal.readSportsHistory(start,end,2,new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int max, int current) {

            }

            @Override
            public void onEnd(int result) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable thowsThrowable) {
                // Failure is only logged; nothing is retried, so the next attempt waits for
                // another read-history broadcast.
                TwsLog.d(TAG,"readSportsHistory fail:"+thowsThrowable);
            }
        }).success(new SuccessCallback<List<SportsHistory>>() {
            @Override
            public void onSuccess(List<SportsHistory> sportsHistoryList) {
                TwsLog.d(TAG,"readRunningHistory success."+"size:"+ CollectionUtils.getSize(sportsHistoryList));
                // A null or empty list ends here without touching storage.
                if(sportsHistoryList==null||sportsHistoryList.size()==0){
                    TwsLog.d(TAG,"readRunningHistory list is null");
                    return;
                }
                for(SportsHistory history:sportsHistoryList){
                    TwsLog.d(TAG,history==null?"--null":history.toString());
                }
                String deviceId=DeviceModelHelper.getInstance().getCurrentDeviceId();
                String userId=DeviceTypeController.getInstance().getUserId();
                TwsLog.d(TAG,"before transfer data,deviceId:"+deviceId+",userId:"+userId);
                // Without both a device id and a user id, the whole batch is dropped rather than
                // stored.
                if(TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(userId)){
                    TwsLog.d(TAG,"desert this data.");
                }else {
                    sendSportsHistroy(sportsHistoryList,start);
                }

            }
    });
}

    /**
     * Splits one batch into per-sport lists, keeping only records whose start time is at least
     * startTime: with startTime 5001, a record starting at 5000 is skipped and one starting at
     * 5001 is kept.
     */
    private void sendSportsHistroy(List<SportsHistory> sportsHistoryList,int startTime) {
        ArrayList<RunningHistory> RunArrayList=new ArrayList<RunningHistory>();
        ArrayList<RunningHistory> WalkArrayList=new ArrayList<RunningHistory>();
        ArrayList<RidingHistory> RideArrayList=new ArrayList<RidingHistory>();
        ArrayList<SwimmingHistory> SwimArrayList=new ArrayList<SwimmingHistory>();
        ArrayList<FreeTrainningHistory> freeTrainning = new ArrayList<FreeTrainningHistory>();
        SportsHistory currentHistory=null;
        int currentStartTime=0;
        for(SportsHistory e:sportsHistoryList){
            currentHistory=e;
            currentStartTime=currentHistory.getStartTime();
            if(currentStartTime<startTime){
                TwsLog.d(TAG,"currentStartTime:"+currentStartTime+",startTime:"+startTime);
                continue;
            }
            // Branches are tried in the order swim, ride, running, free training; the first match
            // wins, and records of any other class are dropped without a log line.
            if(e instanceof SwimmingHistory) {
                TwsLog.d(TAG,"current sport data is swim");
                SwimArrayList.add((SwimmingHistory)e);
            }else if(e instanceof RidingHistory){
                TwsLog.d(TAG,"current sport data is ride");
                RideArrayList.add((RidingHistory)e);
            }else if(e instanceof RunningHistory){
                TwsLog.d(TAG,"current sport data is Running");
                // Running records with type 1 go to the walk list; every other type goes to the
                // run list.
                if(e.getType()==1){
                    WalkArrayList.add((RunningHistory)e);
                }else {
                    RunArrayList.add((RunningHistory) e);
                }
            }else if(e instanceof FreeTrainningHistory){
                TwsLog.d(TAG,"this is freeTrainning.");
                freeTrainning.add((FreeTrainningHistory)e);
            }
        }
        // Lists are packed even when empty, so each controller receives a non-null list.
        SendSportHistoryData bdata=new SendSportHistoryData();
        bdata.setRideArrayList(RideArrayList);
        bdata.setRunArrayList(RunArrayList);
        bdata.setSwimArrayList(SwimArrayList);
        bdata.setWalkArrayList(WalkArrayList);
        bdata.setFreeTrainning(freeTrainning);
        insertSportHistoryData(bdata);
    }

    private void insertSportHistoryData(SendSportHistoryData sendData){
        // Swim, run, ride and walk lists always go to their controllers; walk and free training
        // also receive BleRideController.isTest.
        BleSwimController.Instance.insertSwimData(sendData.getSwimArrayList());
        BleSportController.Instance.insertRunData(sendData.getRunArrayList());
        BleRideController.Instance.insertRideData(sendData.getRideArrayList());
        BleWalkController.Instance.insertWalkData(sendData.getWalkArrayList(),BleRideController.isTest);
        //如果是兰晶设备的话，进行自由训练的插入
        if(DeviceTypeController.getInstance().isLanjingDevice()) {
            // Reached only when isLanjingDevice is true; otherwise the free-training list is
            // discarded.
            BleFreeTrainController.Instance.insertFreeTrainData(sendData.getFreeTrainning(),BleRideController.isTest);
        }
    }

    /**
     * Chooses the pull window: from just after the newest local track up to now, or the last seven
     * days when nothing is stored locally.
     */
    private void checkRemoteDeviceData(){
        TwsLog.d(TAG,"receiver start pull data.");
        int startTime;
        int now;
        ArrayList<TrackSingleItem> localHistoryDatas=DataBaseData.getCurrentItem(UIUtils.getContext());
        TrackSingleItem newestItem;

        if(localHistoryDatas!=null&&localHistoryDatas.size()!=0){
            // The entry at index 1 supplies the track id, which serves as a start time in seconds;
            // adding 1 skips the record already stored, so track id 5000 gives start 5001.
            newestItem=localHistoryDatas.get(1);
            startTime=(newestItem.getTrackid()+1);
            // Seconds since the epoch, cast to int to match the protocol's int time range.
            now=(int)(System.currentTimeMillis()/1000);
            TwsLog.d(TAG,"startTime:"+startTime+",now:"+now);
        }else {
            now=(int)(System.currentTimeMillis()/1000);
            // now is widened with 1000L before multiplying: in int arithmetic 2,000,000,000
            // seconds times 1000 would overflow, while the long result from get7DaysAgo is divided
            // back to seconds.
            startTime=(int)(DateFormatUtils.get7DaysAgo(now * 1000L)/1000);
        }
        readSportsHistory(startTime,now);
    }

}
