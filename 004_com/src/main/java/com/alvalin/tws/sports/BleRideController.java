/*
 * Keeps riding history in step between the watch, the local ride tables and the server, as one
 * enum instance. insertRideData moves device histories onto the ride_controller handler thread.
 * Tracks and the per-user totals record are written there, heart-rate, speed and GPS reads are
 * started, and an upload message is queued for each track. handleMessage builds the upload and
 * passes it to BleRideAndSwimWupManager, whose answers return through the IRideApiCallback methods
 * below. Pulling from the server goes collect, then paged list, then detail, and mLoadStatus lets
 * only one list request run at a time. init must run before any other call, because the database
 * managers and the handler are only set there.
 */
package com.alvalin.tws.sports;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.PaceCmdQueue;
import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.sport.RidingHistory;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportCommonCaculate;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ride.gps.LocalRideRecord;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.ride.gps.RideDBManager;
import com.alvalin.tws.ride.gps.RideDataCalulate;
import com.alvalin.tws.ride.gps.RideServerData;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sport.callback.IMenuCallBack;
import com.alvalin.tws.sport.callback.INetWorkConnectCallback;
import com.alvalin.tws.sport.callback.IRemotePullData;
import com.alvalin.tws.sport.callback.IRideApiCallback;
import com.alvalin.tws.sport.callback.ITrackCallBack;
import com.alvalin.tws.wupmanager.BleRideAndSwimWupManager;
import com.tencent.running.data.TrackHide;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.FuncShakeUtils;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.data.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import privivo.AddRideRsp;
import privivo.GetRideCollectRsp;
import privivo.GetRideDetailRsp;
import privivo.GetRideListRsp;
import privivo.PriviVoOuterStubAndroid;
import privivo.RideCollect;
import privivo.RideHeartrate;
import privivo.RidePaceSpeed;
import privivo.RideTrack;
import privivo.RideWayPoint;

import tws.component.log.TwsLog;

/**
 *
 * 这个类作为瞄一骑的文件统一管理
 *
 */

public enum BleRideController implements IRideApiCallback,Handler.Callback,
        INetWorkConnectCallback {
    /**
     * The only instance. The constructor creates just the executor; everything else waits for
     * init.
     */
    Instance;

    private BleRideAndSwimWupManager mRideWupManager;


    private RideDBManager mRideDBManager;


    /**
     * UI listeners set by the setters below. Each one stays null until it is set, and every notify
     * site checks for null first, so an unset listener is simply skipped.
     */
    private IMenuCallBack mUICallback;
    private ITrackCallBack mTrackCallBack;
    private IDataPushObserver mDataPushObserver;
    private IDetailCallBack mDetailCallBack;


    //添加一个从远程获取数据的回调
    private IRemotePullData mCallback;
    /**
     * Message codes handled in handleMessage: one uploads a single track, the other refreshes the
     * track list after a batch.
     */
    private static final int MESSAGE_LOAD_DATA_TO_SERVER = 1;
    private static final int MESSAGE_UPDATE_TRACK_DATE = 2;

    /**
     * Runs the reconnect work in onConnectCallback one task at a time, away from the thread that
     * reported the connection.
     */
    private ExecutorService singleThreadExecutor = null;

    /**
     * Created in init and quit in uninit. mRideHandler posts to its looper, so all inserts and
     * upload builds share one thread and run in order.
     */
    private HandlerThread thread = null;
    private Handler mRideHandler;
    private SportCommonDBManager mCommonDBManager;


    private static final String TAG = "BleRideController";
    /**
     * Lock object used only for the check-and-set of mLoadStatus in loadData.
     */
    @SuppressLint("NewApi")
    private static final byte[] LOAD_SYNC_RIDE = new byte[0];

    /**
     * WAIT means no list request is outstanding. loadData moves it to PENDING, and any list
     * success or failure callback moves it back to WAIT.
     */
    private int mLoadStatus = LOAD_STATUS_WAIT;
    private static final int LOAD_STATUS_WAIT = 1;
    private static final int LOAD_STATUS_PENDING = 2;
    /**
     * Number of tracks requested per ride list page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * When true, the heart and speed records are built by the make* helpers from the start time
     * alone, not from the history the device returned.
     */
    public static boolean isTest = false;

    private BleRideController() {
        singleThreadExecutor= Executors.newSingleThreadExecutor();
    }

    /**
     * Sets up the worker thread and the managers, then registers for ride API results and network
     * changes. Calling it twice would start a second HandlerThread and register again.
     */
    public void init() {
        thread = new HandlerThread("ride_controller");
        thread.start();
        mRideHandler = new Handler(thread.getLooper(), this);

        mRideDBManager=RideDBManager.getInstance();
        mRideWupManager = BleRideAndSwimWupManager.getInstance();
        mCommonDBManager=SportCommonDBManager.getInstance();

        mRideWupManager.setRideApiCallback(this);

        DeviceTypeController.getInstance().addNetWorkConnectOnserver(this);
    }

    /**
     * Pending messages are removed before the thread quits, so nothing queued runs afterwards.
     * With mRideHandler null, later insertRideData and sendDataToServer calls do nothing.
     * mRideDBManager and mCommonDBManager keep their references.
     */
    public void uninit() {
        if (mRideHandler != null) {
            mRideHandler.removeCallbacksAndMessages(null);
            mRideHandler = null;
        }

        if (thread != null) {
            thread.quit();
            thread = null;
        }

        if (mRideWupManager != null) {
            mRideWupManager.setRideApiCallback(null);
        }

        RideDBManager.getInstance().unInit();
        DeviceTypeController.getInstance().removeNetWorkConnectOnserver(this);
    }


    public void setGpsPullCallback(IRemotePullData callback) {
        this.mCallback = callback;
    }

    public void setDataPushObserver(IDataPushObserver observer) {
        mDataPushObserver = observer;
    }

    public void setMenuCallback(IMenuCallBack callback) {
        this.mUICallback = callback;
    }

    public void setTrackCallBack(ITrackCallBack callBack) {
        mTrackCallBack = callBack;
    }

    public void setDetailCallBack(IDetailCallBack callBack) {
        mDetailCallBack = callBack;
    }

    /**
     * Both accessors read SmartBle each time, so they follow whatever protocol and queue it holds
     * at the moment.
     */
    public IPaceProtocal getCurrentPaceProtocol() {
        return SmartBle.getInstance().getProtocal();
    }

    public PaceCmdQueue getPaceCmdQueue() {
        return SmartBle.getInstance().getHistoryCmdQueue();
    }

    /**
     * Returns false without any request if a list load is still pending. For example, two calls
     * before any list callback arrives: the first sends and returns true, the second returns
     * false. Otherwise it asks for the page after the position saved by the last list response.
     */
    public boolean loadData(int deviceType) {
        boolean res=true;
        synchronized (LOAD_SYNC_RIDE) {
            if (mLoadStatus == LOAD_STATUS_WAIT) {
                mLoadStatus=LOAD_STATUS_PENDING;
            } else {
                TwsLog.d(TAG,"can not load ride list. current LoadStatus:"+mLoadStatus);
                return false;
            }
        }
        String position = SharePreferenceUtils.getRideTrackPos();
        TwsLog.d(TAG,"load pos:"+position);
        getRideList(position, PAGE_SIZE,deviceType);
        return res;
    }


    //向数据库中插入骑行的数据
    public void insertRideData(final ArrayList<RidingHistory> list){
        if(list==null||list.size()==0){
            TwsLog.d(TAG, "insertRideData data is null");
            return;
        }
        if(mRideHandler!=null){
            mRideHandler.post(new Runnable() {
                @Override
                public void run() {
                    insertRideArray(list);
                }
            });
        }
    }


    /**
     * Turns device histories into new LocalRideTrack objects for the current user and device,
     * skipping short rides, bad ids and tracks already stored.
     */
    private ArrayList<LocalRideTrack> getArrayRideTracks(ArrayList<RidingHistory> sportData){
        ArrayList<LocalRideTrack> arrayList=new ArrayList<LocalRideTrack>();
        for(RidingHistory history:sportData){
            //去除运动的无效数据.距离以及时间,忽略运动数据太短的.
            if(history.getDistance()<200||history.getDuration()<60){
                continue;
            }

            // The start time becomes the track id, so the same ride reported again gets the same
            // id and is caught by the database check below.
            int trackid=history.getStartTime();

            if( trackid <= 0) {
                TwsLog.d(TAG, "invalid trackid");
                continue;
            }

            // The IDs are read again for each history. If either is empty, that history is skipped
            // rather than stored without an owner.
            String deviceId=DeviceModelHelper.getInstance().getCurrentDeviceId();
            String userId= DeviceTypeController.getInstance().getUserId();
            TwsLog.d(TAG,"before transfer data,deviceId:"+deviceId+",userId:"+userId);
            if(TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(userId)){
                continue;
            }
            TwsLog.d(TAG, "getArrayRideTracks start trackid:" + trackid);
            boolean res=mRideDBManager.isCurrentItemInDataBase(userId,trackid,"ride_track",deviceId);
            if(res==false) {
                LocalRideTrack localRideTrack=RideDataCalulate.produceLocalRideTrack(userId, history, deviceId);
                arrayList.add(localRideTrack);
            }else{
                TwsLog.d(TAG, "trackid is exist: " + trackid + " userId:" + DeviceTypeController.getInstance().getUserId() + " deviceId:" + DeviceModelHelper.getInstance().getCurrentDeviceId());
            }
        }
        return arrayList;
    }



    //插入骑行的数据:需要插入ride_track,每条ride_track需要单独插入,另外,单独插入ride_record.
    private boolean insertRideArray(final ArrayList<RidingHistory> sportData){
        // Tracks are inserted as one batch first, then each one gets its record update and data
        // pulls in list order. If a record fails, that one track is deleted and skipped; the
        // other tracks are still handled.
        boolean isInsertWorkOK=false;
        // Stays 0 unless the batch insert succeeds, so the per-track loop runs only for tracks
        // that were written.
        int size=0;

        ArrayList<LocalRideTrack> localRideTracks=getArrayRideTracks(sportData);

        //这里先插入ride_track数据
        boolean isRideTracksInsert = mRideDBManager.insertRideTrack(localRideTracks);
        if(isRideTracksInsert) {
            // Observers hear about the new tracks before any heart-rate, speed or GPS data has
            // been read for them.
            if(mDataPushObserver!=null){
                mDataPushObserver.onNotifyCallback();
            }

            TwsLog.d(TAG, "insert the ride track success.");
            size = localRideTracks.size();
        } else {
            TwsLog.d(TAG, "insert the ride track failure.");
            return isInsertWorkOK;
        }

        for (int index = 0; index < size; index++) {
            LocalRideTrack localRideTrack=localRideTracks.get(index);

            //插入Record记录
            isInsertWorkOK=insertCurrentRecord(localRideTrack);
            if(!isInsertWorkOK) {
                TwsLog.d(TAG, "insert the ride record failure");
                continue;
            }

            //开始读取运动的数据
            if(localRideTrack.isHasRealtimeHeart()){
                TwsLog.d(TAG, "ride hasRealtimeHeartrate.");
                readRealHeartData(localRideTrack,null);
            } else {
                TwsLog.d(TAG, "ride has no RealtimeHeartrate.");
                updateRideRealHeartStatus(localRideTrack.getUserid(),localRideTrack.getTrackid(),1);
            }

            if(localRideTrack.isHasSpeed()){
                TwsLog.d(TAG, "ride hasSpeed.");
                readInspeedData(localRideTrack,null);
            }else{
                TwsLog.d(TAG, "ride has no Speed.");
                updateRideSpeedStatus(localRideTrack.getUserid(),localRideTrack.getTrackid(),1);
            }

            //有Gps点时先拉取GPS数据,否则直接上传到服务器.
            if(localRideTrack.isHasGps()){
                TwsLog.d(TAG, "has gps data.");
                GpsDataController.Instance.sendGpsData(localRideTrack);
            }else{
                TwsLog.d(TAG, "ride has no Gps.");
                updateRideGpsStatus(localRideTrack.getUserid(),localRideTrack.getTrackid(),1);
                // The upload message reads heart and speed from the database only when it is
                // handled. It therefore carries only what the asynchronous reads above have stored
                // by then.
                sendDataToServer(localRideTrack);
            }
        }

        // It is queued behind the upload messages posted above, so the list refresh runs after
        // those uploads are built.
        if(mRideHandler!=null) {
            mRideHandler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
        }
        return true;
    }


    /**
     * Can be called from the handler thread or from executor threads. The track is carried in
     * msg.obj and is turned into a server RideTrack in handleMessage.
     */
    private void sendDataToServer(LocalRideTrack track){
        Message msg = Message.obtain();
        msg.what = MESSAGE_LOAD_DATA_TO_SERVER;
        msg.obj = track;
        if(mRideHandler != null){
            mRideHandler.sendMessage(msg);
        }
    }



    /**
     * One ride_record row is kept per user and device. composeRecord folds this track into a new
     * record or the existing one, and the record is then inserted or updated.
     */
    private boolean insertCurrentRecord(LocalRideTrack localRideTrack){
        boolean isInsertRecordOK=false;

        LocalRideRecord localRideRecord=mRideDBManager.queryRideRecord(DeviceTypeController.getInstance().getUserId(),DeviceModelHelper.getInstance().getCurrentDeviceId());
        if(localRideRecord==null){//record is null for ride_record table
            localRideRecord = new LocalRideRecord();
            localRideRecord=mRideDBManager.composeRecord(DeviceTypeController.getInstance().getUserId(),localRideTrack,localRideRecord);
            isInsertRecordOK = mRideDBManager.insertRideRecordValues(localRideRecord);

        } else{//record not null for ride_record table
            localRideRecord=mRideDBManager.composeRecord(DeviceTypeController.getInstance().getUserId(),localRideTrack,localRideRecord);
            isInsertRecordOK=mRideDBManager.updateRecord(DeviceTypeController.getInstance().getUserId(),localRideRecord,DeviceModelHelper.getInstance().getCurrentDeviceId());
        }

        if(isInsertRecordOK) {
            TwsLog.d(TAG, "insert Record OK");
        } else {
            //如果本步失败的话,需要将插入的RideTrack移除调
            mRideDBManager.deleteTrackItem(DeviceTypeController.getInstance().getUserId(),localRideTrack.getTrackid(),"ride_track",DeviceModelHelper.getInstance().getCurrentDeviceId());
        }
        return isInsertRecordOK;
    }


    /**
     * Asks the device for the heart-rate history between the track's start and end, stores it, and
     * marks the heart status. The callback may be null, as it is when called from insertRideArray.
     */
    public void readRealHeartData(final LocalRideTrack track,final IRemotePullData callback){
        // The division turns milliseconds into seconds and drops the remainder. For example,
        // 90,500 ms becomes 90.
        final int startTime= (int) (track.getStartTime() / 1000);
        //本地的数据库中存储的都是秒,这里做转化
        int endTime = (int) (track.getEndTime() / 1000);

        getPaceCmdQueue().readRTHrmHistory(startTime,endTime,0,new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int max, int cur) {

            }

            @Override
            public void onEnd(int status) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG, "readRealHeartData data fail:"+throwable);
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(History history) {
                if(history==null){
                    TwsLog.d(TAG,"readRealHeartData data null.");
                    return;
                }

                TwsLog.d(TAG,"readRealHeartData success");

                LocalRealHeart localRealHeart;
                if(isTest){
                    localRealHeart=SportCommonCaculate.makeRealHeart(startTime);
                }else {
                    localRealHeart = SportCommonCaculate.produceLocalRealHeart(history, startTime);
                }

                // The status update and the callback happen only if the insert succeeds. A null
                // history returns before either.
                if (mCommonDBManager.insertRealHeartData(localRealHeart)) {
                    TwsLog.d(TAG, "insertRealHeartData success.");
                    //update the ride track real state.
                    updateRideRealHeartStatus(localRealHeart.getUserId(), track.getTrackid(), 1);
                    if(callback!=null){
                        callback.onRealHeartCallback(localRealHeart);
                    }
                }
            }
        });
    }

    /**
     * Same flow as readRealHeartData, for the speed history. The status is set using the track's
     * own user id.
     */
    public void readInspeedData(final LocalRideTrack track,final IRemotePullData callback){
        final int startTime= (int) (track.getStartTime() / 1000);
        //本地的数据库中存储的都是秒,这里做转化
        int endTime = (int) (track.getEndTime() / 1000);
        getPaceCmdQueue().readRTSpeedHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int max, int cur) {

            }

            @Override
            public void onEnd(int status) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG, "readInspeedData fail:"+throwable);
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(History history) {
                if(history==null){
                    TwsLog.d(TAG,"readInspeedData data null.");
                    return;
                }

                TwsLog.d(TAG,"readInspeedData success");
                LocalRealInspeed localRealInspeed;
                if(isTest){
                    localRealInspeed=SportCommonCaculate.makeRealInspeed(startTime);
                }else {
                    localRealInspeed = SportCommonCaculate.produceLocalRealInspeed(history, startTime);
                }
                // As with heart rate, a failed insert leaves the speed status untouched and the
                // callback is not called.
                if (mCommonDBManager.insertRealInspeedData(localRealInspeed)) {
                    //call to update the ride track data insert the ride speed data.
                    TwsLog.d(TAG, "insert inspeed insert OK.");
                    updateRideSpeedStatus(track.getUserid(), track.getTrackid(), 1);
                    if(callback!=null){
                        callback.onInSpeedCallback(localRealInspeed);
                    }
                }
            }
        });
    }


    /**
     * The track must be a LocalRideTrack, since the cast fails for any other SportTrack. Status 1
     * marks GPS as done with no points and queues the upload. Status 2 only notifies mCallback: no
     * upload is queued, so onPushRideSuccessCallback never marks the track delivered. Any other
     * status does nothing.
     */
    public void dealWithBleGpsCallback(final SportTrack track,int status){
        final LocalRideTrack localRunningTrack=(LocalRideTrack)track;
        final int startTime=localRunningTrack.getTrackid();
        TwsLog.d(TAG, "dealWithEmptyGpsData :" + startTime+" status:"+status);
        switch (status){
            case 1:
                // The database update and the upload queueing run on the shared
                // BleFixExecutorService, not on the caller's thread.
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isUpdateSuccess = updateRideGpsStatus(track.getUserid(),startTime,1);
                        TwsLog.d(TAG, "update ride track gps pull status. res:" + isUpdateSuccess);
                        sendDataToServer(localRunningTrack);

                        if(mCallback!=null){
                            TwsLog.d(TAG,"pull the data and return the callback.");
                            mCallback.onGpsCallback(startTime);
                        }
                    }
                });
                break;
            case 2:
                if (mCallback != null) {
                    TwsLog.d(TAG,"onGpsCallback gps error.");
                    mCallback.onGpsCallback(startTime);
                }
                break;
        }
    }

    /**
     * Converts the device points into way points keyed by the track id and stores them on the
     * executor. Only if the insert succeeds are the GPS status set, the upload queued and
     * mCallback told. If it fails, the track gets no upload from here.
     */
    public void dealWithGpsData(final SportTrack track, final List<GpsInfo> gpsData){
        final LocalRideTrack localRunningTrack=(LocalRideTrack)track;
        final int startTime=localRunningTrack.getTrackid();
        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                for(GpsInfo gpsInfo:gpsData){
                    TwsLog.d(TAG,"gps info:latitude:"+gpsInfo.getLatitude()+",longtitude:"+gpsInfo.getLongitude());
                }

                TwsLog.d(TAG,"pull gps data:"+track.getTrackid());
                // Uses the local track id, the start time in seconds, as the key, so handleMessage
                // finds these points through getRideTrackDetailFromDB.
                ArrayList<LocalWayPoint> infosArrayList=SportCommonCaculate.transferGpsInfoToWayPoint(startTime,gpsData);
                TwsLog.d(TAG,"start to insert wayPoint:"+infosArrayList.size());
                if(mCommonDBManager.insertWayPoint(DeviceTypeController.getInstance().getUserId(),infosArrayList)){
                    TwsLog.d(TAG, "gps point insert success.");
                    boolean isUpdateSuccess = updateRideGpsStatus(track.getUserid(), startTime, 1);
                    sendDataToServer(localRunningTrack);
                    if (mCallback != null) {
                        TwsLog.d(TAG, "pull the data and return the callback.");
                        mCallback.onGpsCallback(startTime);
                    }
                    TwsLog.d(TAG,"isUpdateSuccess:"+isUpdateSuccess);
                }else{
                    TwsLog.d(TAG, "gps point insert fail.");
                }
            }
        });
    }

    /**
     * The queries below look up the current user id, and most also the current device id, at the
     * moment of the call. Results follow whichever user and device are active then.
     */
    public boolean isCurrentWayPointsExist(int trackid){
        return mRideDBManager.isCurrentWayPointsExist(trackid);
    }

    //获取当前的wayPoints列表
    public ArrayList<LocalWayPoint> getRideTrackDetailFromDB(int trackID){
        return mCommonDBManager.getAllWayPoints(DeviceTypeController.getInstance().getUserId(),trackID);
    }

    public LocalRideTrack getTrackFromTrackID(int trackID){
        return mRideDBManager.getCurrentTrackFromTrackID(DeviceTypeController.getInstance().getUserId(),trackID, DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    //获取当前所有的Track对象
    public ArrayList<LocalRideTrack> getAllRideTracks(){
        return mRideDBManager.getAllRideTrack(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    //获取当前所有未上传的所有track.
    public ArrayList<LocalRideTrack> getUnLoadRideTracks(int deliverValue) {
        return mRideDBManager.getUnLoadRideTracks(DeviceTypeController.getInstance().getUserId(),DeviceModelHelper.getInstance().getCurrentDeviceId(),deliverValue);
    }

    /**
     * commitUnDeleteData passes 1 here. onDelRideTrackCallback later moves a track to 2 once the
     * server confirms the delete.
     */
    public ArrayList<LocalRideTrack> getUnDeleteRideTracks(int needDelete) {
        return mRideDBManager.getUnDeleteRideTracks(DeviceTypeController.getInstance().getUserId(),DeviceModelHelper.getInstance().getCurrentDeviceId(),needDelete);
    }

    public boolean deleteWayPoints(int trackID){
        return mCommonDBManager.deleteWayPoints(trackID);
    }


    public boolean deleteAllRideTracks(){
        return mRideDBManager.deleteAllRideTrack(DeviceTypeController.getInstance().getUserId());
    }

    public boolean updateTrackWithDeleteStatus(String userID,int trackID,int status){
        return mRideDBManager.updateTrackWithDelete(userID,trackID,status);
    }

    public LocalRideRecord getCurrentRideRecord() {
        return mRideDBManager.queryRideRecord(DeviceTypeController.getInstance().getUserId(),DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    public LocalRealHeart getCurrentRealHeartData(int trackid){
        return mCommonDBManager.getRealHeartData(DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public LocalRealInspeed getCurrentRealInspeed(int trackid){
        return mCommonDBManager.getRealInspeedData(DeviceTypeController.getInstance().getUserId(),trackid);
    }



    /*******
     * 更新骑行的GPS状态
     * @param userId 每个用户的唯一标识
     * @param trackid 骑行轨迹的唯一标识
     * @param status 状态
     * @return  boolean  更新是否成功
     */
    public boolean updateRideGpsStatus(String userId, int trackid, int status){
        return mRideDBManager.updateRideGpsStatus(userId,trackid,status);
    }

    /*******
     * 更新骑行的速度状态
     * @param userId 每个用户的唯一标识
     * @param trackid 骑行轨迹的唯一标识
     * @param status 状态
     * @return  boolean  更新是否成功
     */
    public boolean updateRideSpeedStatus(String userId, int trackid, int status){
        return mRideDBManager.updateRideSpeedStatus(userId,trackid,status);
    }


    /*******
     * 更新骑行的心率状态
     * @param userId 每个用户的唯一标识
     * @param trackid 骑行轨迹的唯一标识
     * @param status 状态
     * @return  boolean  更新是否成功
     */
    public boolean updateRideRealHeartStatus(String userId, int trackid, int status){
        return mRideDBManager.updateRideRealHeartStatus(userId,trackid,status);
    }

    public void addRideTrack(int trackid,RideTrack track){
        mRideWupManager.addRideTrack(trackid,track);
    }

    /**
     * The server knows the track only by the server id stored in the client/server map when the
     * track was uploaded or pulled. The result comes back in onDelRideTrackCallback with that
     * server id.
     */
    public void delRideTrack(int trackid){
        long serverID=mCommonDBManager.getServerIdFromClientAndServer(trackid);
        TwsLog.d(TAG, "start delete ride track remote " + trackid + " serverId " + serverID);
        mRideWupManager.DelRide(serverID);
    }

    public void delRideRecord(){
        boolean res=RideDBManager.getInstance().deleteRideRecord();
        TwsLog.d(TAG, "delRideRecord res " + res);
    }

    public void delLocalRideTracks(ArrayList<LocalRideTrack> tracks) {
        if (tracks != null && tracks.size() > 0) {
            for (LocalRideTrack localRideTrack : tracks) {
                delRideTrack(localRideTrack.getTrackid());
            }
        }
    }

    /**
     * The answer arrives in onPullRideSuccessCallback as a GetRideCollectResult, which may in turn
     * start a list pull.
     */
    public void getRideCollect(int deviceType) {
        mRideWupManager.GetRideCollect(deviceType);
    }

    /**
     * Get the ride list from the server.
     */
    public void getRideList(String position, int size, int deviceType) {
        mRideWupManager.GetRideList(position, size,deviceType);
    }


    /**
     * Like delRideTrack, this converts the local id to the server id before asking for the detail.
     */
    public void getRideListDetail(int trackid) {
        long serverID=mCommonDBManager.getServerIdFromClientAndServer(trackid);
        TwsLog.d(TAG, "start getRideListDetail trackId:" + trackid + ",serverId:" + serverID);
        mRideWupManager.GetRideDetail(serverID);
    }




    /********************************************** 骑行协议回调接口***************************************************/
    @Override
    public void onRideNetworkConnectFail(int trackid) {
        TwsLog.d(TAG, "onRideNetworkConnectFail:" + trackid);
    }

    @Override
    public void onPushRideSuccessCallback(int trackid, Object obj) {
        //提交骑行数据到服务器成功.更新本地的骑行数据.包括骑行数据的提交状态.
        if(obj instanceof PriviVoOuterStubAndroid.AddRideResult){
            PriviVoOuterStubAndroid.AddRideResult result=(PriviVoOuterStubAndroid.AddRideResult)obj;
            AddRideRsp rsp=result.getRsp();
            long server_trackid=rsp.getTrack_id();

            //更新数据的提交状态.
            boolean isInsertTrackID=mRideDBManager.updateDeliverToServerSuccess(DeviceTypeController.getInstance().getUserId(),trackid);

            if(isInsertTrackID){
                TwsLog.d(TAG,"onPushRideSuccessCallback sucess.");
            }

            //插入这条server_id以及客户id之间的关联.
            long insertRes= mCommonDBManager.insertTrackIDToClientAndServer(trackid,server_trackid,DeviceTypeController.getInstance().getUserId());
            TwsLog.d(TAG,"insertTrackIDToClientAndServer res."+insertRes);
        }
    }

    @Override
    public void onPushRideFailCallback(int trackid) {

    }

    @Override
    public void onPullRideSuccessCallback(int deviceType, Object obj) {
        if (obj instanceof PriviVoOuterStubAndroid.GetRideCollectResult) {
            PriviVoOuterStubAndroid.GetRideCollectResult result = (PriviVoOuterStubAndroid.GetRideCollectResult) obj;
            GetRideCollectRsp rsp = result.getRsp();
            RideCollect rideCollect = (rsp == null) ? null : rsp.getCollect();

            TwsLog.d(TAG, "pull remote RideCollect");
            if (rideCollect != null) {
                TwsLog.d(TAG, "appear the server collect is not null.");
                // The server totals become the local record only when present. A successful insert
                // then starts a list request with an empty position.
                LocalRideRecord localRideRecord = RideServerData.transferRideRecordToLocalRideRecord(rideCollect);
                boolean isSuccessInsert = mRideDBManager.insertRideRecordValues(localRideRecord);
                if (isSuccessInsert) {
                    TwsLog.d(TAG, "insert the ride Record.");
                    if (mUICallback != null) {
                        mUICallback.onfreshMenu(4);
                    }
                    //同时获取服务器骑行列表.
                    getRideList("", PAGE_SIZE, deviceType);
                }
            } else {
                TwsLog.d(TAG, "appear the server collect is null.");
            }
        } else if (obj instanceof PriviVoOuterStubAndroid.GetRideListResult) {
            PriviVoOuterStubAndroid.GetRideListResult result = (PriviVoOuterStubAndroid.GetRideListResult) obj;
            GetRideListRsp rsp = result.getRsp();
            // Reset before checking the response, so even a null response unlocks loadData.
            mLoadStatus=LOAD_STATUS_WAIT;

            if(rsp==null){
                SharePreferenceUtils.setIsPullRideOver(true);
            }else {
                ArrayList<RideTrack> rideTracks = rsp.getData_list();
                TwsLog.d(TAG, "pull remote ride list success. size :" + CollectionUtils.getSize(rideTracks) + "  has more:" + rsp.getHas_more());
                TwsLog.d(TAG,"device id : "+DeviceModelHelper.getInstance().getCurrentDeviceId());
                // A has_more of 0 or less marks pulling as over, but the page that came with it is
                // still stored.
                if(rsp.getHas_more()<=0){
                    SharePreferenceUtils.setIsPullRideOver(true);
                }

                if (rideTracks != null && rideTracks.size() > 0) {
                    for (RideTrack rideTrack : rideTracks) {
                        TwsLog.d(TAG, "remote ride:" + rideTrack.getStart_time() + " " + rideTrack.getTrack_id() + " " + rideTrack.getDistance());
                    }

                    ArrayList<LocalRideTrack> localRideTracks = RideServerData.transferRideTracksToLocalRideTracks(rideTracks);
                    boolean isInsertTrack = mRideDBManager.insertRideTrack(localRideTracks);
                    if (isInsertTrack) {
                        TwsLog.d(TAG, "insert the remote track success.");
                        TwsLog.d(TAG, "start to insert the data to the serverId.");
                        for (RideTrack rideTrack : rideTracks) {
                            // The local id is the server start time in seconds, matching ids made
                            // from device histories. For example, start_time 90,500 gives trackid
                            // 90.
                            int trackid = (int) (rideTrack.getStart_time() / 1000);
                            long serverId = rideTrack.getTrack_id();
                            long insertRes = mCommonDBManager.insertTrackIDToClientAndServer(trackid, serverId, DeviceTypeController.getInstance().getUserId());
                            TwsLog.d(TAG, "serverId inserted res:" + insertRes + ",serverId:" + serverId);
                        }

                        String posString = result.getRsp().getPosition();
                        String savePos = SharePreferenceUtils.getRideTrackPos();
                        // With no position saved before, this was the first page, and only its
                        // first track's detail is fetched. On later pages the list UI is refreshed
                        // instead. The new position is saved in both cases.
                        if (TextUtils.isEmpty(savePos)) {
                            SharePreferenceUtils.setRideTrackPos(posString);
                            getRideListDetail(localRideTracks.get(0).getTrackid());
                        } else {
                            SharePreferenceUtils.setRideTrackPos(posString);
                            if (mTrackCallBack != null) {
                                mTrackCallBack.onfreshTrack(this);
                            }
                        }
                    }
                } else {
                    SharePreferenceUtils.setIsPullRideOver(true);
                }
            }
        } else if (obj instanceof PriviVoOuterStubAndroid.GetRideDetailResult) {
            // Fills in one track from the server: altitude, way points, heart rate, speed and stop
            // time. All of these are keyed by the start time in seconds.
            PriviVoOuterStubAndroid.GetRideDetailResult result = (PriviVoOuterStubAndroid.GetRideDetailResult) obj;
            GetRideDetailRsp rsp = result.getRsp();
            if (rsp == null) {
                return;
            }
            RideTrack rideTrack = rsp.getData();
            LocalRideTrack localRideTrack = RideServerData.transferRideTrackToLocalRideTrack(rideTrack, true);
            boolean isUpdateSuccess = mRideDBManager.updateRideAltutide(localRideTrack);
            if (isUpdateSuccess) {
                TwsLog.d(TAG, "update altitude success. value:" + (localRideTrack == null ? -1 : localRideTrack.getAltitude()));
            }

            long serverId = rideTrack.getTrack_id();
            int trackid = (int) (rideTrack.getStart_time() / 1000);
            TwsLog.d(TAG, "pull ride detail success. trackId:" + trackid + "  serverId:" + serverId);

            //获取服务器上回传的GPS数据.
            ArrayList<RideWayPoint> rideWayPoints = rideTrack.getWay_point_list();
            ArrayList<LocalWayPoint> localWayPoints = RideServerData.transferRidewayPointsToLocalWayPoints(trackid, rideWayPoints);
            if (mCommonDBManager.insertWayPoint(DeviceTypeController.getInstance().getUserId(), localWayPoints)) {
                TwsLog.d(TAG, "insert ride gps success. size:" + CollectionUtils.getSize(localWayPoints));
            }

            //获取服务器上回传的心率数据点.
            RideHeartrate rideHeartrate = rideTrack.getHeartrate();
            LocalRealHeart localRealHeart = RideServerData.transferRideHeartToLocalRealHeart(trackid, rideHeartrate);
            if (mCommonDBManager.insertRealHeartData(localRealHeart)) {
                TwsLog.d(TAG, "insert ride RealHeart success. size:");
            }

            //获取服务器上回传的配速数据点.
            RidePaceSpeed paceSpeed = rideTrack.getPace_speed();
            LocalRealInspeed localRealInspeed = RideServerData.transferPaceSpeedToLocalRealInspeed(trackid, paceSpeed);
            if (mCommonDBManager.insertRealInspeedData(localRealInspeed)) {
                TwsLog.d(TAG, "insert ride real speed success.");
            }


            //这里更新骑行数据的时间,如果为0默认为1
            int stopTime = 0;
            // The stored stop time is always positive. For example, stop_time 0 gives 1, and
            // 125,000 gives 125.
            if (rideTrack.getStop_time() <= 0) {
                stopTime = 1;
            } else {
                stopTime = (int) (rideTrack.getStop_time() / 1000);
            }
            int updateStopTimeFlag = RideDBManager.getInstance().updateTrackStopTime(DeviceTypeController.getInstance().getUserId(), trackid, stopTime);
            TwsLog.d(TAG, "updateStopTimeFlag :" + updateStopTimeFlag);

            //通知详情页面的修改.
            if (updateStopTimeFlag > 0 && mDetailCallBack != null) {
                TwsLog.d(TAG, "call ride onfreshDetail");
                mDetailCallBack.onfreshDetail(trackid, 4, 0);
            }
        }
    }

    @Override
    public void onPullRideFailCallback(Object obj) {
        if (obj instanceof PriviVoOuterStubAndroid.GetRideCollectResult) {
            TwsLog.d(TAG, "get GetRideCollectResult fail.");
        } else if (obj instanceof PriviVoOuterStubAndroid.GetRideListResult) {
            TwsLog.d(TAG, "get GetRideListResult fail.");
            mLoadStatus=LOAD_STATUS_WAIT;
        } else if (obj instanceof PriviVoOuterStubAndroid.GetRideDetailResult) {
            TwsLog.d(TAG, "get GetRideDetailResult fail.");
        }
    }

    @Override
    public void onPullRideListFail(Object obj) {
        TwsLog.d(TAG, "onPullRideListFail fail." + obj);
        mLoadStatus=LOAD_STATUS_WAIT;
    }


    /***************************** Handler处理事件 *******************************************/
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_LOAD_DATA_TO_SERVER:
                //开始进行客户端至服务器的数据上传操作
                LocalRideTrack localRideTrack = (LocalRideTrack) msg.obj;
                if (localRideTrack != null) {
                    TwsLog.d(TAG, "start to load riding data to the server.");
                    // Heart, speed and way points are read from the database now, not when the
                    // message was queued. The upload includes whatever has been stored up to this
                    // point.
                    LocalRealHeart localRealHeart = getCurrentRealHeartData(localRideTrack.getTrackid());
                    LocalRealInspeed localRealInspeed = getCurrentRealInspeed(localRideTrack.getTrackid());
                    ArrayList<LocalWayPoint> localRideWayPoints = getRideTrackDetailFromDB(localRideTrack.getTrackid());

                    RideTrack rideTrack = RideDataCalulate.produceRideTrack(localRideTrack, localRealHeart, localRealInspeed,localRideWayPoints);
                    TwsLog.d(TAG, "produce rideTrack success.");
                    // The server's answer arrives in onPushRideSuccessCallback with this local
                    // trackid.
                    mRideWupManager.addRideTrack(localRideTrack.getTrackid(), rideTrack);
                } else {
                    TwsLog.d(TAG, "sorry the queue data is empty.");
                    if (mUICallback != null) {
                        mUICallback.onfreshMenu(4);
                    }
                }
                break;
            // Posted after a batch's uploads were queued, so the list refresh runs once those
            // uploads have been built.
            case MESSAGE_UPDATE_TRACK_DATE:
                //批量数据插入完成后,执行刷新 Track 数据的操作
                if(mTrackCallBack!=null){
                    TwsLog.d(TAG, "start to send to the historyBohaiTrack");
                    mTrackCallBack.onfreshTrack(this);
                }
                break;

            default:
                break;

        }
        return false;
    }

    /**
     * Calls made too often are dropped, using FuncShakeUtils keyed by this method's name. The
     * server is asked for totals only when no local record exists for the user and device. That
     * request starts the collect, list and detail chain.
     */
    public void requestRideRecord(int deviceType) {
        if(FuncShakeUtils.isFrequency("requestRideRecord")){
            TwsLog.d(TAG, "requestRideRecord frequency");
            return;
        }
        LocalRideRecord localRideRecord=Instance.getCurrentRideRecord();
        if(localRideRecord==null){
            TwsLog.d(TAG,"Local Ride Record run record is null.");
            getRideCollect(deviceType);
        }else{
            TwsLog.d(TAG,"Local Ride Record run record is not null.");
        }
    }

    /**
     * Tracks whose GPS flag is 1 are queued straight for upload. Any other track goes back through
     * GpsDataController, and its upload is queued from the GPS handlers.
     */
    private void commitUnDeliverData() {
        //提交所有未上传的骑行数据
        ArrayList<LocalRideTrack> localRunningTracks = Instance.getUnLoadRideTracks(0);
        TwsLog.d(TAG, "commitUnDeliverData Ride size:" + CollectionUtils.getSize(localRunningTracks));
        if(localRunningTracks!=null&&localRunningTracks.size()>0) {
            for (LocalRideTrack localRunningTrack : localRunningTracks) {
                if(localRunningTrack.getGpsFlag()==1) {
                    BleRideController.Instance.sendDataToServer(localRunningTrack);
                }else{
                    GpsDataController.Instance.sendGpsData(localRunningTrack);
                }
            }
        }
    }

    //提交本地已标记删除但尚未在远程删除的数据
    private void commitUnDeleteData() {
        ArrayList<LocalRideTrack> localRunningTracks = Instance.getUnDeleteRideTracks(1);
        if(localRunningTracks!=null&&localRunningTracks.size()>0) {
            BleRideController.Instance.delLocalRideTracks(localRunningTracks);
        }
    }


    /*************************************** 网络连接回调 ********************************/
    @Override
    public void onConnectCallback(boolean isconnect) {
        if(isconnect) {
            //执行全部提交的数据,但是要放在IO线程中执行.
            //于此同时,也捎带请求骑行总的Record.看是否需要进行数据的同步.
            //请求本地的骑行总统计信息.
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    commitUnDeleteData();
                    if (DeviceTypeController.getInstance().isBohaiDevice()) {
                        requestRideRecord(2);
                    } else {
                        requestRideRecord(2);
                    }
                    commitUnDeliverData();
                }
            });
        }
    }

    @Override
    public void onDelRideTrackCallback(long trackid, boolean status) {
        //获取本地的trackID.
        int localTrackid =mCommonDBManager.getTrackidFromClientAndServer(trackid);
        TwsLog.d(TAG, "remote delete ride track " + status + " " + localTrackid + "  " + trackid);

        //更新本地删除信息
        updateTrackWithDeleteStatus(DeviceTypeController.getInstance().getUserId(),localTrackid,2);
        if (mTrackCallBack != null) {
            mTrackCallBack.onFreshRecord(this);
        }
    }


    /*********
     * 更新本地的骑行统计信息
     */
    public boolean updateLocalRunningRecord(LocalRideRecord runningRecord){
        return mRideDBManager.updateSpecificRecordItem(DeviceTypeController.getInstance().getUserId(),DeviceModelHelper.getInstance().getCurrentDeviceId(),runningRecord);
    }

    /**
     * Adds a deleted track's distance, duration and calories to the record's deleted totals and
     * counts one more deletion. The same record object is changed and returned. Null is returned
     * if either argument is null. Example: count 2 and distance 1000, with a 350.7 track, become
     * count 3 and distance 1350, because the cast drops the fraction.
     */
    private LocalRideRecord updateLocalRideRecordData(LocalRideRecord runningRecord,LocalRideTrack runTrack){
        LocalRideRecord localRunningRecord=null;
        if (runningRecord != null && runTrack != null) {
            localRunningRecord=runningRecord;

            int delCount=localRunningRecord.getiDelRunCount();
            delCount++;
            localRunningRecord.setiDelRunCount(delCount);

            long delDistance=localRunningRecord.getfDelTotalDistance();
            delDistance = delDistance + (long) runTrack.getDistance();
            localRunningRecord.setfDelTotalDistance(delDistance);

            long delDuration=localRunningRecord.getlDelDuration();
            delDuration = delDuration + runTrack.getDuration();
            localRunningRecord.setlDelDuration(delDuration);

            int delCalories=localRunningRecord.getiDelTotalCalories();
            delCalories = delCalories + runTrack.getCalories();

            localRunningRecord.setiDelTotalCalories(delCalories);

            TwsLog.d(TAG, "updateLocalRideRecordData delDistance:" + localRunningRecord.getfDelTotalDistance() + " delDuration:" + localRunningRecord.getlDelDuration() + " delCalories:" + localRunningRecord.getiDelTotalCalories());
        }
        return localRunningRecord;
    }

    //获取trackhide的表

    public TrackHide getTrackHide(String userId,int trackId) {
        return DBManager.getInstance().getCurrentTrackHideFromTrackID(userId,trackId);
    }

    /**
     * Updates the hide row if one exists for this user and track, or inserts a new one. A new row
     * stores the current device id as its device type.
     */
    public void updateTrackHide(String userId,int trackId,int status) {
        if (getTrackHide(userId,trackId) != null) {
            DBManager.getInstance().updateTrackWithHide(userId,trackId, status);
        } else {
            TrackHide trackHide = new TrackHide();
            trackHide.setUserid(userId);
            trackHide.setIsHide(status);
            trackHide.setTrackid(trackId);
            trackHide.setDeviceType(DeviceModelHelper.getInstance().getCurrentDeviceId());
            DBManager.getInstance().insertTrackHide(trackHide);
        }
    }

}
