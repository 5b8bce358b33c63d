/*
 * Coordinates walking-sport data between a paired device reader, a local database and a remote
 * server. Device history records arrive through insertWalkData and are filtered and stored on a
 * background executor. Then, per track, reads of heart rate, step rate, speed and GPS are started;
 * each successful reader callback sets a flag on the track, and once all four flags are 1 the
 * track is queued for upload on a private handler thread. Server push, pull and delete results
 * come back through the IPushAndPullCallback methods, which write server ids, the remote record,
 * track pages and details into the database and notify whichever UI callbacks are set. init must
 * run before any other method, because it creates the worker handler and database managers, and
 * mLoadStatus keeps paged list loads to one at a time.
 */
package com.alvalin.tws.sports;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alvalin.PaceCmdQueue;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.sport.RunningHistory;
import com.alvalin.tws.ble.common.LocalDataConverter;
import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSpeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportCommonCaculate;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.running.RunDataCaculate;
import com.alvalin.tws.ble.walking.BleWalkDBManager;
import com.alvalin.tws.ble.walking.WalkDataCaculate;
import com.alvalin.tws.ble.walking.WalkRecord;
import com.alvalin.tws.ble.walking.WalkServerData;
import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sport.callback.IMenuCallBack;
import com.alvalin.tws.sport.callback.INetWorkConnectCallback;
import com.alvalin.tws.sport.callback.IRemotePullData;
import com.alvalin.tws.sport.callback.ITrackCallBack;
import com.alvalin.tws.wupmanager.BleRideAndSwimWupManager;
import com.alvalin.tws.wupmanager.IPushAndPullCallback;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.FuncShakeUtils;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.List;

import privivo.AddCommSportRsp;
import privivo.CommSportCollect;
import privivo.CommSportTrack;
import privivo.GetCommSportCollectRsp;
import privivo.GetCommSportDetailRsp;
import privivo.GetCommSportListRsp;
import privivo.PriviVoOuterStubAndroid;

import tws.component.log.TwsLog;

/**
 * A single-constant enum gives one shared instance. That instance is the Handler.Callback for its
 * own worker thread and the listener for reader, network and server results, so every callback
 * below runs on whatever thread the caller used, except handleMessage, which runs on the worker
 * thread.
 */
public enum BleWalkController implements Handler.Callback, IPushAndPullCallback, INetWorkConnectCallback,
        BleSportReader.OnBleReadCallBack {
    Instance;

    /**
     * Mirrors BleRideController's flag, so walking and riding share one setting.
     */
    public static final boolean isTest = BleRideController.isTest;
    private static final String TAG = "BleWalkController";
    /**
     * Upload message: obj carries the WalkTrack and arg1 the retry count, both read back in
     * handleMessage.
     */
    private static final int MESSAGE_UPLOAD_DATA_TO_SERVER = 1;
    /**
     * Refresh message: handleMessage passes this controller to the track callback, so the refresh
     * runs on the worker thread.
     */
    private static final int MESSAGE_UPDATE_TRACK_DATE     = 2;

    /**
     * Created in init and set back to null in unInit. Anything that posts to mWorkHandler
     * (getWalkCollect with a delay, uploadData2Server, insertWalkArray, the list pull) must
     * therefore run between those two calls.
     */
    private HandlerThread thread              = null;
    private Handler       mWorkHandler        = null;
    /**
     * The four UI callbacks are optional; every use below checks for null before calling.
     */
    private IDetailCallBack       mDetailCallBack;
    private IMenuCallBack         mUICallback;
    private ITrackCallBack        mTrackCallBack;
    private IRemotePullData       mCallback;
    /**
     * Holds walk tracks, their per-detail flags and deliver status, and the single walk record per
     * user and device.
     */
    private BleWalkDBManager      mRunningDBManager;
    /**
     * Holds the detail data shared by sport types: heart rate, steps, instant speed, per-km speed
     * and way points, keyed by user id and track id.
     */
    private SportCommonDBManager  mCommonDBManager;
    private BleRideAndSwimWupManager mSportWupManager;
    private IDataPushObserver mDataPushObserver;

    /**
     * A zero-length array used only as the monitor for the check-and-set of mLoadStatus in
     * loadData.
     */
    private final byte[] LOAD_SYNC = new byte[0];
    /**
     * 1 means no list page is being fetched and 2 means one is in flight. loadData sets 2, and a
     * list pull success or failure sets 1 again.
     */
    private int mLoadStatus = 1;

    /**
     * The thread is started before the Handler is built, because HandlerThread.getLooper waits for
     * a started thread's looper. Registering this object with the server manager, the network
     * observer list and the reader is what routes every callback below here.
     */
    public void init() {
        thread = new HandlerThread("walk_controller");
        thread.start();
        mWorkHandler = new Handler(thread.getLooper(), this);
        mRunningDBManager = BleWalkDBManager.getInstance();
        mCommonDBManager = SportCommonDBManager.getInstance();
        mSportWupManager = BleRideAndSwimWupManager.getInstance();
        mSportWupManager.setPushAndPullCallback(this);
        DeviceTypeController.getInstance().addNetWorkConnectOnserver(this);
        BleSportReader.getInstance().registerCallBack(this);
    }

    /**
     * Pending messages and runnables are removed before the thread quits, so queued uploads and
     * delayed collect pulls are dropped rather than run. After this, methods that post to
     * mWorkHandler must not be called until init runs again.
     */
    public void unInit() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (thread != null) {
            thread.quit();
            thread = null;
        }
        BleSportReader.getInstance().unRegisterCallBack(this);
        BleWalkDBManager.getInstance().unInit();
        DeviceTypeController.getInstance().removeNetWorkConnectOnserver(this);
    }

    public void setMenuCallback(IMenuCallBack callback) {
        mUICallback = callback;
    }

    public void setTrackCallBack(ITrackCallBack callBack) {
        this.mTrackCallBack = callBack;
    }

    public void setDetailCallBack(IDetailCallBack callBack) {
        this.mDetailCallBack = callBack;
    }

    /**
     * Receives the per-detail results forwarded from the reader callbacks and from
     * dealWithGpsData.
     */
    public void setBlePullCallback(IRemotePullData callback) {
        this.mCallback = callback;
    }

    public IPaceProtocal getCurrentPaceProtocol() {
        return SmartBle.getInstance().getProtocal();
    }

    public void setDataPushObserver(IDataPushObserver observer) {
        mDataPushObserver = observer;
    }

    public PaceCmdQueue getPaceCmdQueue() {
        return SmartBle.getInstance().getHistoryCmdQueue();
    }

    /**
     * Returns at once on a null or empty list. Otherwise the list is captured, and filtering and
     * storing happen on the shared executor, so the caller is not blocked on database work. The
     * caller should not change the list afterwards.
     */
    public void insertWalkData(final ArrayList<RunningHistory> list, boolean isTest) {
        if (list == null || list.size() == 0) {
            TwsLog.d(TAG, "insertWalkData data is null");
            return;
        }
        TwsLog.d(TAG, "insertWalkData start.");
        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                insertWalkArray(list);
            }
        });
    }

    /**
     * Every query here and below is scoped to the current user id and, for most calls, the current
     * device id.
     */
    public boolean isCurrentTrackEndTimeZero(int trackID) {
        return mRunningDBManager.isCurrentTrackEndTimeZero(trackID);
    }

    public boolean isRunningDBEmpty() {
        return mRunningDBManager.isRunningDBEmpty(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * The reader callbacks pass the record start time in seconds as the track id, so trackID here
     * is that same value.
     */
    public WalkTrack getTrackFromTrackID(int trackID) {
        return mRunningDBManager.getCurrentTrackFromTrackID(DeviceTypeController.getInstance().getUserId(), trackID,
                DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    public ArrayList<WalkTrack> getAllRunTracks() {
        return mRunningDBManager.getAllRunningTrack(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    public ArrayList<WalkTrack> getUnLoadRunTracks(int statusValue) {
        return mRunningDBManager.getUnLoadRunTracks(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), statusValue);
    }

    public ArrayList<WalkTrack> getUnDeleteRunTracks(int statusValue) {
        return mRunningDBManager.getUnDeleteRunTracks(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), statusValue);
    }

    public WalkRecord getCurrentRunningRecord() {
        return mRunningDBManager.queryRunningRecord(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * Despite the parameter name, handleMessage passes the track id here, which is the same
     * start-time value.
     */
    public LocalRealHeart getCurrentRealHeartData(int startTime) {
        return mCommonDBManager.getRealHeartData(DeviceTypeController.getInstance().getUserId(), startTime);
    }

    public LocalSteps getCurrentSteps(int startTime) {
        return mCommonDBManager.getLocalSteps(DeviceTypeController.getInstance().getUserId(), startTime);
    }

    /**
     * The four updateTrack*Flag methods write one detail flag. Writing 1 marks that detail done,
     * and isBleReadDetailComplete needs all four to be 1 before an upload happens.
     */
    public int updateTrackStepRateStatus(int trackID, int value) {
        return mRunningDBManager.updateStepRateFlag(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), trackID, value);
    }

    public int updateTrackRealTime(int trackID, int value) {
        return mRunningDBManager.updateHeartFlag(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), trackID, value);
    }

    public int updateTrackGpsFlag(int trackID, int value) {
        return mRunningDBManager.updateGpsFlag(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), trackID, value);
    }

    public int updateTrackSpeedFlag(int trackID, int value) {
        return mRunningDBManager.updateSpeedFlag(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), trackID, value);
    }

    /**
     * Sends a remote delete only when the track has a server id (greater than 0), which it gets
     * after a successful push. Local rows are not changed here; onDelTrackCallback updates the
     * delete status when the server answers.
     */
    public void delWalkTrack(final int trackID, final long serverId) {
        if (serverId > 0) {
            TwsLog.d(TAG, "start delete remote walk track: serverId:" + serverId + " , trackId:" + trackID);
            mSportWupManager.delCommSport("walking", serverId, trackID);
        } else {
            TwsLog.d(TAG, "delWalkTrack failed . serverId is not exist.");
        }
    }

    public void delWalkRecord() {
        int result = BleWalkDBManager.getInstance().deleteRecord();
        TwsLog.d(TAG, "delWalkRecord res " + result);
    }

    /**
     * Pulls the summary record from the server at once, on the caller's thread.
     */
    public void getWalkCollect(final int hasmodel) {
        getWalkCollect(hasmodel, 0);
    }

    /**
     * A delay of zero or less asks the server right away on the caller's thread. A positive delay
     * posts the request on the worker handler, as insertWalkArray does with 20000 ms. The answer
     * arrives in onPullSuccessCallback as a GetCommSportCollectResult.
     */
    public void getWalkCollect(final int hasmodel, long delayTime) {
        TwsLog.d(TAG, "getWalkCollect delay:" + delayTime);
        if (delayTime <= 0) {
            mSportWupManager.GetCommSportCollect("walking", hasmodel);
        } else {
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSportWupManager.GetCommSportCollect("walking", hasmodel);
                }
            }, delayTime);
        }
    }

    /**
     * The answer arrives in onPullSuccessCallback as a GetCommSportListResult, or in
     * onPullListFail. A null beginTime is passed through unchanged, as insertWalkArray and the
     * collect branch do.
     */
    public void getWalkList(String beginTime, int has_model, int max_count) {
        TwsLog.d(TAG, "start get Walk list. timeStamp:" + beginTime);
        mSportWupManager.GetCommSportList("walking", beginTime, has_model, max_count);
    }

    /**
     * Only tracks already on the server (serverId greater than 0) can be fetched. The data arrives
     * in the GetCommSportDetailResult branch, which fills in the detail tables and the stop time.
     */
    public void getWalkDetail(int trackId, long serverId) {
        if (serverId > 0) {
            TwsLog.d(TAG, "start getWalkDetail server id :" + serverId + " trackId:" + trackId);
            mSportWupManager.GetCommSportDetail("walking", serverId);
        } else {
            TwsLog.d(TAG, "getWalkDetail server Id is not exist.");
        }
    }

    /**
     * onDelTrackCallback writes 2 here after the server answers, while commitUnDeleteData looks up
     * tracks with status value 1.
     */
    public boolean updateTrackWithDeleteStatus(int trackID, int deliverValue) {
        return mRunningDBManager.updateTrackWithDelete(trackID, deliverValue, DeviceTypeController.getInstance()
                .getUserId());
    }

    /**
     * Runs on the executor. Stores the new tracks and, only if that succeeds, refreshes the server
     * list, stores per-km speeds, updates the walk record and starts each track's detail reads. It
     * returns false with nothing else done when the track insert fails.
     */
    private boolean insertWalkArray(ArrayList<RunningHistory> list) {
        ArrayList<WalkTrack> arrayTracks = getArrayTracks(list);

        if (!mRunningDBManager.insertRunningTrack(arrayTracks)) {
            TwsLog.d(TAG, "insertRunningArray fail.");
            return false;
        } else {
            // Asks the server for the whole list from the start: begin time null, has_model 2, and
            // Integer.MAX_VALUE as the count.
            getWalkList(null, 2, Integer.MAX_VALUE);

            if (mDataPushObserver != null) {
                mDataPushObserver.onNotifyCallback();
            }

            // The per-km speeds are computed from the whole incoming list, including entries that
            // getArrayTracks left out.
            ArrayList<LocalKmSpeed> kmSpeeds = RunDataCaculate.produceLocalKmSpeed(list);
            TwsLog.d(TAG, "produceKmSpeed size:" + kmSpeeds.size());
            if (!mCommonDBManager.insertKmSpeedDatas(kmSpeeds)) {
                TwsLog.d(TAG, "insert km speed data fail");
            }

            // Detail reads start only for tracks whose record update succeeded. A failed update
            // has already deleted the track row in insertCurrentRecord.
            for (int i = 0; i < arrayTracks.size(); i++) {
                WalkTrack item = arrayTracks.get(i);
                boolean insertCurrentRecord = insertCurrentRecord(item);
                TwsLog.d(TAG, "update walk record res:" + insertCurrentRecord);
                if (insertCurrentRecord) {
                    // Device times are in milliseconds and the reader takes seconds. For example,
                    // a start of 3,600,000 ms becomes 3600, and the cast to int keeps whole
                    // seconds.
                    int startTime = (int) (item.getStartTime() / 1000);
                    int endTime = (int) (item.getEndTime() / 1000);
                    TwsLog.d(TAG, "isHasRealtimeHeart：" + item.isHasRealtimeHeart());
                    // For each of the four details, a supported one is read with type 1 (walk) and
                    // its flag is set later by the matching callback. An unsupported one has its
                    // flag set to 1 at once, so the completeness check is not held back by data
                    // that will never come.
                    if (item.isHasRealtimeHeart()) {
                        BleSportReader.getInstance().readRealHeartData(startTime, endTime, 1);
                    } else {   //not support, to be true
                        int updateTrackRealTimeHeartResult = updateTrackRealTime(item.getTrackid(), 1);
                        TwsLog.d(TAG, "update track real time heart flag res:" + updateTrackRealTimeHeartResult);
                    }
                    TwsLog.d(TAG, "isHasStepRate：" + item.isHasStepRate());
                    if (item.isHasStepRate()) {
                        BleSportReader.getInstance().readRealTimeStepRate(startTime, endTime, 1);
                    } else { // not support, to be true.
                        int updateTrackStepRateResult = updateTrackStepRateStatus(item.getTrackid(), 1);
                        TwsLog.d(TAG, "update track real time step flag res:" + updateTrackStepRateResult);
                    }
                    TwsLog.d(TAG, "isHasSpeed :" + item.isHasSpeed());
                    if (item.isHasSpeed()) {
                        BleSportReader.getInstance().readRealTimeSpeedData(startTime, endTime, 1);
                    } else {
                        int updateSpeedResult = updateTrackSpeedFlag(item.getTrackid(), 1);
                        TwsLog.d(TAG, "update track real time speed flag res::" + updateSpeedResult);
                    }
                    TwsLog.d(TAG, "isHasGps :" + item.isHasGps());
                    if (item.isHasGps()) {
                        BleSportReader.getInstance().readGpsPoint(startTime, endTime, 1);
                    } else {
                        int updateGPSResult = updateTrackGpsFlag(item.getTrackid(), 1);
                        TwsLog.d(TAG, "update track gps flag res::" + updateGPSResult);
                    }
                }

            }
            // Until a remote walk record has been stored once, a collect pull is scheduled 20
            // seconds later on the worker handler. The collect branch of onPullSuccessCallback
            // sets the flag that stops this.
            if (!SharePreferenceUtils.IsWalkRecordPull()) {
                getWalkCollect(2, 20000);
            }
            // The refresh goes through the handler so the track callback runs on the worker thread
            // after the inserts above.
            mWorkHandler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
            return true;
        }
    }

    /**
     * startTime doubles as the track id. Only retCode 1 sets the GPS flag and may trigger an
     * upload; any other code leaves the flag unset, so the track stays short of complete.
     */
    @Override
    public void onGpsCallback(int startTime, int type, int retCode, List<LocalWayPoint> describeGpsData) {
        //1 is walk.
        if (type == 1) {
            TwsLog.d(TAG, "onGpsCallback. trackId:" + startTime + ",status:" + retCode);
            if (1 == retCode) {
                int res = updateTrackGpsFlag(startTime, 1);
                TwsLog.d(TAG, "updateTrackGpsFlag res:" + res);
                if (mCallback != null) {
                    TwsLog.d(TAG, "onGpsCallback");
                    mCallback.onGpsCallback(startTime);
                }
                checkIfUpload2Server(startTime);
            }
        }
    }

    /**
     * Same pattern as the GPS callback for heart rate: type 1 is walk, and retCode 1 sets the
     * heart flag, forwards the data and checks whether the track is ready to upload.
     */
    @Override
    public void onRealTimeHeartCallback(int startTime, int type, int retCode, LocalRealHeart heart) {
        if (type == 1) {
            TwsLog.d(TAG, "onRealTimeHeartCallback. trackId:" + startTime + ",status:" + retCode);
            if (1 == retCode) {
                int res = updateTrackRealTime(startTime, 1);
                TwsLog.d(TAG, "update track real time heart flag res:" + res);
                if (mCallback != null) {
                    TwsLog.d(TAG, "onRealHeartCallback");
                    mCallback.onRealHeartCallback(heart);
                }
                checkIfUpload2Server(startTime);
            }
        }
    }

    /**
     * Step-rate version of the same pattern. Each detail callback calls checkIfUpload2Server, so
     * only the one that sets the last of the four flags finds the track complete.
     */
    @Override
    public void onRealTimeStepRateCallback(int startTime, int type, int retCode, LocalSteps steps) {
        if (type == 1) {
            TwsLog.d(TAG, "onRealTimeStepRateCallback. trackId:" + startTime + ",status:" + retCode);
            if (1 == retCode) {
                int res = updateTrackStepRateStatus(startTime, 1);
                TwsLog.d(TAG, "updateTrackStepRateStatus res:" + res);
                if (mCallback != null) {
                    TwsLog.d(TAG, "onStepRateCallback");
                    mCallback.onStepRateCallback(steps);
                }
                checkIfUpload2Server(startTime);
            }
        }
    }

    /**
     * Speed version of the same pattern; the instant-speed data is forwarded to the pull callback
     * before the upload check.
     */
    @Override
    public void onRealTimeSpeedCallback(int startTime, int type, int retCode, LocalRealInspeed speed) {
        if (type == 1) {
            TwsLog.d(TAG, "onRealTimeSpeedCallback. trackId:" + startTime + ",status:" + retCode);
            if (1 == retCode) {
                int res = updateTrackSpeedFlag(startTime, 1);
                TwsLog.d(TAG, "updateTrackSpeedFlag res:" + res);
                if (mCallback != null) {
                    TwsLog.d(TAG, "onInSpeedCallback");
                    mCallback.onInSpeedCallback(speed);
                }
                checkIfUpload2Server(startTime);
            }
        }
    }

    /**
     * Reloads the track so the flag just written is seen. It uploads only when the track exists,
     * all four detail flags are 1 and the deliver status is not 1, with a 1 ms delay and 3
     * retries.
     */
    private void checkIfUpload2Server(int startTime) {
        WalkTrack currentTrackFromTrackID = mRunningDBManager.getCurrentTrackFromTrackID(DeviceTypeController
                .getInstance().getUserId(), startTime, DeviceModelHelper.getInstance().getCurrentDeviceId());
        if (currentTrackFromTrackID != null && isBleReadDetailComplete(currentTrackFromTrackID)
                && currentTrackFromTrackID.getDeliverStatus() != 1) {
            uploadData2Server(currentTrackFromTrackID, 1, 3);
        }
    }

    /**
     * Returns false for null. For example, GPS 1, heart 1, step rate 1 and speed 0 give false;
     * only four flags equal to 1 give true.
     */
    public boolean isBleReadDetailComplete(WalkTrack walkItem) {
        boolean res = false;
        if (walkItem != null) {
            boolean isGpsComplete = (1 == walkItem.getGpsFlag()) ? true : false;
            boolean isRealTimeHeart = (1 == walkItem.getRealTimeHeart()) ? true : false;
            boolean isStepRateComplete = (1 == walkItem.getStepRate()) ? true : false;
            boolean isRealTimeSpeed = (1 == walkItem.getSpeedFlag()) ? true : false;
            TwsLog.d(TAG, "isRealTimeHeart:" + isRealTimeHeart + ",isStepRateComplete:" + isStepRateComplete
                    + ",isRealTimeSpeed:" + isRealTimeSpeed + ",isGpsComplete:" + isGpsComplete);
            res = (isRealTimeHeart && isStepRateComplete && isRealTimeSpeed && isGpsComplete);
        }
        return res;
    }

    /**
     * The check-and-set is done under LOAD_SYNC so that two callers cannot both start a page, and
     * the second gets false. A page starts at the stored left position and asks for 10 tracks; the
     * list branch of onPullSuccessCallback saves the next position and sets the status back to 1.
     */
    public boolean loadData(int loadMethod) {
        boolean res = false;
        synchronized (LOAD_SYNC) {
            if (mLoadStatus != 1) {
                TwsLog.d(TAG, "can not load walk list. current LoadStatus:" + mLoadStatus);
                return res;
            }
            mLoadStatus = 2;
        }
        String startTime = SharePreferenceUtils.getWalkTrackLeftPos();
        TwsLog.d(TAG, "load startTime:" + startTime);
        getWalkList(startTime, loadMethod, 10);
        return true;
    }

    /**
     * A null track is ignored and a negative delay becomes 0. The track and retry count travel in
     * a pooled Message, so the database reads and the push happen on the worker thread in
     * handleMessage.
     */
    private void uploadData2Server(WalkTrack mCurrentRunningTrack, long time, int retryCount) {
        if (mCurrentRunningTrack == null) {
            return;
        }
        if (time <= 0) {
            time = 0;
        }
        Message msg = mWorkHandler.obtainMessage();
        msg.arg1 = retryCount;
        msg.obj = mCurrentRunningTrack;
        msg.what = MESSAGE_UPLOAD_DATA_TO_SERVER;
        mWorkHandler.sendMessageDelayed(msg, time);
    }

    /**
     * The track must be a WalkTrack; the cast runs on the caller's thread before any work is
     * scheduled. Unlike the reader callbacks, this uploads right after the way points are stored
     * and the GPS flag is set, without checking the other three flags or the deliver status.
     */
    public void dealWithGpsData(final SportTrack track, final List<GpsInfo> list) {
        final WalkTrack walkTrack = (WalkTrack)track;
        final int trackId = track.getTrackid();
        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                for (GpsInfo info : list) {
                    TwsLog.d(TAG, "gps info:latitude:" + info.getLatitude() + ",longtitude:" + info.getLongitude());
                }
                TwsLog.d(TAG, "pull gps data:" + track.getTrackid());
                ArrayList<LocalWayPoint> infosArrayList = SportCommonCaculate.transferGpsInfoToWayPoint(
                        trackId, list);
                TwsLog.d(TAG, "start to insert wayPoint:" + infosArrayList.size());
                // The flag update, upload and callback happen only when the way points were
                // stored. On failure the flag stays unset.
                if (mCommonDBManager.insertWayPoint(DeviceTypeController.getInstance().getUserId(),
                        infosArrayList)) {
                    TwsLog.d(TAG, "gps point insert success.");

                    int isUpdateSuccess = updateTrackGpsFlag(trackId, 1);
                    TwsLog.d(TAG, "updateTrackGpsFlag:" + isUpdateSuccess);

                    uploadData2Server(walkTrack, 1, 3);
                    if (mCallback != null) {
                        TwsLog.d(TAG, "pull the data and return the callback.");
                        mCallback.onGpsCallback(trackId);
                    }
                } else {
                    TwsLog.d(TAG, "gps point insert fail.");
                }
            }
        });
    }

    /**
     * Keeps one walk record per user and device: it is created from this track when none exists,
     * otherwise merged with composeRecord and updated. On failure the track row is deleted, so
     * getArrayTracks no longer finds it and a later sync of the same history inserts it and tries
     * the record again.
     */
    private boolean insertCurrentRecord(WalkTrack item) {
        WalkRecord queryRecord = mRunningDBManager.queryRunningRecord(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId());
        boolean insertRecord;
        if (queryRecord == null) {
            queryRecord = new WalkRecord();
            WalkRecord OnlyOneWalkRecord = mRunningDBManager.composeRecord(
                    DeviceTypeController.getInstance().getUserId(), item, queryRecord);
            insertRecord = mRunningDBManager.insertRunningRecordValues(OnlyOneWalkRecord);
        } else {
            WalkRecord RecordItem = mRunningDBManager.composeRecord(DeviceTypeController.getInstance().getUserId(),
                    item, queryRecord);
            insertRecord = mRunningDBManager.updateRecord(DeviceTypeController.getInstance().getUserId(), RecordItem,
                    DeviceModelHelper.getInstance().getCurrentDeviceId());
        }
        if (insertRecord) {
            TwsLog.d(TAG, "insert Record OK");
        } else {
            TwsLog.d(TAG, "insert Record fail.");
            mRunningDBManager.deleteTrackItem(DeviceTypeController.getInstance().getUserId(), item.getTrackid(),
                    "walk_track", DeviceModelHelper.getInstance().getCurrentDeviceId());
        }
        return insertRecord;
    }

    /**
     * Keeps an entry only if its distance is at least 100, its start time is above 0 and no
     * walk_track row with that start time exists for this device and user. For example, distance
     * 99 is dropped, and distance 100 with start time 0 is dropped as an invalid id.
     */
    private ArrayList<WalkTrack> getArrayTracks(ArrayList<RunningHistory> runningTrackDatas) {
        ArrayList<WalkTrack> arrayList = new ArrayList<WalkTrack>();
        for (RunningHistory runHistory : runningTrackDatas) {
            if (runHistory.getDistance() >= 100) {
                int startTime = runHistory.getStartTime();
                if (startTime > 0) {
                    boolean isExists = mRunningDBManager.isCurrentItemInDataBase(startTime,
                            "walk_track",
                            DeviceModelHelper.getInstance().getCurrentDeviceId(),
                            DeviceTypeController.getInstance().getUserId());
                    if (!isExists) {
                        TwsLog.d(TAG, "Run Type:" + runHistory.getType());
                        arrayList.add(WalkDataCaculate.produceLocalRunningTrack(runHistory));
                    }
                } else {
                    TwsLog.d(TAG, "invalid trackid");
                }
            } else {
                TwsLog.d(TAG, "this walk distance is too short.");
            }
        }
        return arrayList;
    }

    /**
     * Runs on the worker thread. It returns false, so the Handler's own handleMessage also runs,
     * and a plain Handler's does nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_UPLOAD_DATA_TO_SERVER:
                WalkTrack item = (WalkTrack) msg.obj;
                int retryCount = msg.arg1;
                // The retry count is clamped to 0..5: for example, 7 becomes 5 and -1 becomes 0.
                if (retryCount > 5) {
                    retryCount = 5;
                } else if (retryCount < 0) {
                    retryCount = 0;
                }
                if (item != null) {
                    TwsLog.d(TAG, "start to send walk track to server");
                    // Every detail table is read by track id, and the results are combined with
                    // the track into one CommSportTrack for the push. The push result comes back
                    // in onPushSuccessCallback or onPushFailCallback.
                    LocalRealHeart currentRealHeartData = getCurrentRealHeartData(item.getTrackid());
                    LocalSteps currentSteps = getCurrentSteps(item.getTrackid());
                    LocalRealInspeed currentInspeed = mCommonDBManager.getRealInspeedData(DeviceTypeController
                            .getInstance().getUserId(), item.getTrackid());

                    LocalKmSpeed currentKmSpeed = mCommonDBManager.getLocalKmSpeed(DeviceTypeController.getInstance()
                            .getUserId(), item.getTrackid());

                    List<LocalWayPoint> arrayList = mCommonDBManager.getAllWayPoints(DeviceTypeController
                            .getInstance().getUserId(), item.getTrackid());
                    CommSportTrack runTrack = WalkDataCaculate.transferLocalRunTrackToRunTrack(item,
                            currentRealHeartData, currentSteps, currentInspeed, currentKmSpeed, arrayList);
                    mSportWupManager.AddCommSport("walking", item.getTrackid(), runTrack, retryCount);
                } else {
                    TwsLog.d(TAG, "MESSAGE_UPLOAD_DATA_TO_SERVER track is null");
                }
                break;
            case MESSAGE_UPDATE_TRACK_DATE:
                TwsLog.d(TAG, "MESSAGE_UPDATE_TRACK_DATE");
                if (mTrackCallBack != null) {
                    TwsLog.d(TAG, "start to send to the historyBohaiTrack");
                    // Passes this controller, so the track callback can read tracks back through
                    // the public getters.
                    mTrackCallBack.onfreshTrack(this);
                }
                break;
        }
        return false;
    }

    /**
     * Acts only on walking results that carry an AddCommSportResult. The server's track id and the
     * delivered status are written on the executor, so checkIfUpload2Server then skips this track
     * because its deliver status is 1.
     */
    @Override
    public void onPushSuccessCallback(final int trackID, final String SportType, Object obj) {
        if ("walking".equals(SportType)
                && obj instanceof PriviVoOuterStubAndroid.AddCommSportResult) {
            TwsLog.d(TAG, "onPushRunSuccessCallback success:" + trackID);
            PriviVoOuterStubAndroid.AddCommSportResult pushResult =
                    (PriviVoOuterStubAndroid.AddCommSportResult) obj;
            final AddCommSportRsp trackRsp = pushResult.getRsp();
            boolean isNotEmpty = (trackRsp != null) ? true : false;
            if (isNotEmpty) {
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isInsertTrackID = mRunningDBManager
                                .updateDeliverAndServerIdToServerSuccess(
                                        DeviceTypeController.getInstance().getUserId(),
                                        trackID, trackRsp.getTrackid());
                        TwsLog.d(TAG, "update walk deliver server and serverId . res:" + isInsertTrackID);
                    }
                });
            } else {
                TwsLog.w(TAG, "AddCommSportRsp is null");
            }
        }
    }

    /**
     * FuncShakeUtils.isFrequency throttles repeated calls under this key. The collect pull is
     * requested only when no local walk record exists; an existing record is left as it is.
     */
    public void requestWalkRecord(int hasmodel) {
        if (FuncShakeUtils.isFrequency("requestWalkRecord")) {
            TwsLog.d(TAG, "requestWalkRecord frequency");
        } else {
            WalkRecord queryRunningRecord = getCurrentRunningRecord();
            if (queryRunningRecord == null) {
                TwsLog.d(TAG, "WalkRecord is null.");
                getWalkCollect(hasmodel);
            } else {
                TwsLog.d(TAG, "WalkRecord is null and start to load data.");
            }
        }
    }

    /**
     * 提交未提交成功的数据到服务器.
     */
    private void commitUnDeliverData() {
        // Uploads tracks with status value 0, spacing them by 3000 ms each, with 3 retries. For
        // example, items 0, 1 and 2 are sent after 0, 3000 and 6000 ms. These go straight to the
        // handler without checking detail flags.
        ArrayList<WalkTrack> mRunningTrackItems = getUnLoadRunTracks(0);
        if (mRunningTrackItems != null && mRunningTrackItems.size() > 0) {
            for (int i = 0; i < mRunningTrackItems.size(); i++) {
                WalkTrack runTrackItem = mRunningTrackItems.get(i);
                uploadData2Server(runTrackItem, i * 3000, 3);
            }
        }
    }

    /**
     * 彻底删除数据库中需要删除了但是服务器还没有删除的数据.
     */
    private void commitUnDeleteData() {
        // Tracks with status value 1 are sent to delWalkTrack. Those without a server id are
        // skipped there, so they keep status 1 and are selected again on the next connect.
        ArrayList<WalkTrack> mRunningTrackItems = getUnDeleteRunTracks(1);
        TwsLog.d(TAG, "commitUnDeleteData size:" + CollectionUtils.getSize(mRunningTrackItems));
        if (!CollectionUtils.isEmpty(mRunningTrackItems)) {
            for (WalkTrack runTrackItem : mRunningTrackItems) {
                delWalkTrack(runTrackItem.getTrackid(), runTrackItem.getServerId());
            }
        }
    }

    @Override
    public void onConnectCallback(boolean isconnect) {
        // Only a connect is handled. On the executor, pending deletes are sent first, then the
        // collect pull for the one device type, then the re-uploads.
        if (isconnect) {
            BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    commitUnDeleteData();
                    if (DeviceTypeController.getInstance().isLanjingDevice()) {
                        requestWalkRecord(2);
                    }
                    commitUnDeliverData();
                }
            });
        }
    }

    @Override
    public void onNetworkConnectFail(int reason) {

    }

    /**
     * The delete status is set to 2 whatever result is; result is only logged.
     */
    @Override
    public void onDelTrackCallback(long serverId, int trackId, boolean result, String SportType) {
        if ("walking".equals(SportType)) {
            updateTrackWithDeleteStatus(trackId, 2);
            TwsLog.d(TAG, "delete remote track result: " + result + " , serverId:" + serverId + " , trackId:"
                    + trackId);
        }
    }

    @Override
    public void onPushFailCallback(final int trackid, final String SportType, int retcode, final int retryCount) {
        if ("walking".equals(SportType)) {
            TwsLog.d(TAG, "onPushFailCallback trackId:" + trackid + " retCode:" + retcode);
            // Only retcode 102 with retries left is retried, after 3000 ms with one fewer retry:
            // for example, 3, then 2, then 1, then 0, which stops. The track is reloaded on the
            // executor, and if it is gone, uploadData2Server ignores the null.
            if (retcode == 102 && retryCount > 0) {
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        WalkTrack trackFromTrackID = getTrackFromTrackID(trackid);
                        uploadData2Server(trackFromTrackID, 3000, retryCount - 1);
                    }
                });
            }
        }
    }

    @Override
    public void onPullFailCallback(Object data) {
    }

    @Override
    public void onPullListFail(int retType, String type, Object obj) {
        // Setting the status back to 1 lets loadData start a page again after a failed list pull.
        if ("walking".equals(type)) {
            TwsLog.d(TAG, "onPullListFail:" + obj);
            mLoadStatus = 1;
        }
    }

    @Override
    public void onPullSuccessCallback(final int has_model, String type, Object obj) {
        if ("walking".equals(type)) {
            if (obj instanceof PriviVoOuterStubAndroid.GetCommSportCollectResult) {
                PriviVoOuterStubAndroid.GetCommSportCollectResult res =
                        (PriviVoOuterStubAndroid.GetCommSportCollectResult) obj;
                GetCommSportCollectRsp rsp = res.getRsp();
                // A result without a body gives a null collect, so nothing is stored.
                final CommSportCollect collect = (rsp == null) ? null : rsp.getCollect();
                TwsLog.d(TAG, "pull remote WalkCollect success");
                if (collect != null) {
                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            WalkRecord remoteRecord = WalkServerData.tansferRunRecordToLocalRunningRecord(collect);
                            WalkRecord walkRecord = getCurrentRunningRecord();
                            TwsLog.d(TAG, "current walkRecord:" + walkRecord);
                            TwsLog.d(TAG, "remote walkRecord:" + remoteRecord);
                            // When a local record exists, it is replaced by the remote one, and
                            // the pulled flag is set only if that update succeeds.
                            if (walkRecord != null) {
                                boolean updateRecordRes = mRunningDBManager.updateRecord(
                                        DeviceTypeController.getInstance().getUserId(), remoteRecord,
                                        DeviceModelHelper.getInstance().getCurrentDeviceId());
                                if (updateRecordRes) {
                                    SharePreferenceUtils.setWalkRecordPull(true);
                                }
                                TwsLog.d(TAG, "update walk record res:" + updateRecordRes);
                            } else {
                                // When no record exists, the remote one is inserted, the menu is
                                // refreshed and the pulled flag is set, then the first list page
                                // of 10 is requested with the same has_model.
                                if (mRunningDBManager.insertRunningRecordValues(remoteRecord)) {
                                    TwsLog.d(TAG, "insert Walk Record success .total steps:"
                                            + remoteRecord.getTotalSteps() + " , totalDelSteps:"
                                            + remoteRecord.getDelTotalSteps());
                                    if (mUICallback != null) {
                                        mUICallback.onfreshMenu(1);
                                    }
                                    SharePreferenceUtils.setWalkRecordPull(true); //标识已经拉过历史记录了，不需要再拉了.
                                    getWalkList(null, has_model, 10);
                                } else {
                                    TwsLog.d(TAG, "insert Walk Record failed");
                                }
                            }
                        }
                    });
                }
            } else if (obj instanceof PriviVoOuterStubAndroid.GetCommSportListResult) {
                PriviVoOuterStubAndroid.GetCommSportListResult res =
                        (PriviVoOuterStubAndroid.GetCommSportListResult) obj;
                GetCommSportListRsp rsp = res.getRsp();
                // The load status is set back before the response is checked, so a null body also
                // allows the next page.
                mLoadStatus = 1;
                if (rsp == null) {
                    SharePreferenceUtils.setWalkTrackLeftSize(0);
                } else {
                    // has_more and the position are saved for the next loadData. An empty page
                    // then sets the left size to 0, overriding has_more.
                    SharePreferenceUtils.setWalkTrackLeftSize(rsp.has_more);
                    SharePreferenceUtils.setWalkTrackLeftPos(rsp.getPosition());
                    final ArrayList<CommSportTrack> simpleRunTracks = rsp.getData_list();
                    TwsLog.d(TAG, "remote walk size:" + CollectionUtils.getSize(simpleRunTracks) + " has_more:"
                            + rsp.has_more + " position:" + rsp.getPosition());
                    if (simpleRunTracks != null && simpleRunTracks.size() > 0) {
                        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                for (CommSportTrack sportTrack : simpleRunTracks) {
                                    // -1 stands for a track without data and is used only in the
                                    // log line.
                                    long remoteStep = sportTrack.getData() == null ? -1 : sportTrack.getData().getStep();
                                    TwsLog.d(TAG, "remote:" + sportTrack.getTrackid() + " "
                                            + sportTrack.getStart_time() / 1000 + " " + remoteStep);
                                }
                                ArrayList<WalkTrack> arrayList = WalkServerData
                                        .transferSimpleRunTracksToLocalRunningTracks(simpleRunTracks);
                                // The refresh goes through the worker handler only after the page
                                // is stored.
                                if (mRunningDBManager.insertRunningTrack(arrayList)) {
                                    TwsLog.d(TAG, "insert remote walk track list success.");
                                    mWorkHandler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
                                } else {
                                    TwsLog.d(TAG, "insert remote walk track failed.");
                                }
                            }
                        });
                    } else {
                        SharePreferenceUtils.setWalkTrackLeftSize(0);
                    }
                }
            } else if (obj instanceof PriviVoOuterStubAndroid.GetCommSportDetailResult) {
                PriviVoOuterStubAndroid.GetCommSportDetailResult runDetailResult =
                        (PriviVoOuterStubAndroid.GetCommSportDetailResult) obj;
                GetCommSportDetailRsp rsp = runDetailResult.getRsp();
                // As in the collect branch, a result without a body gives a null track.
                final CommSportTrack runTrack = (rsp == null) ? null : rsp.getData();
                TwsLog.d(TAG, "pull remote Walk Detail success.");
                if (runTrack != null) {
                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The server start time is in milliseconds and the local track id is
                            // in seconds. For example, 3,600,000 becomes 3600, and that key is
                            // used for every insert below and for the stop-time update.
                            int startTime = (int) (runTrack.getStart_time() / 1000);
                            TwsLog.d(TAG, "start insert walk detail data :" + startTime);
                            LocalRealHeart localRealHeart = WalkServerData.transferRunTrackHeartToLocalRealHeart
                                    (runTrack);
                            // Each detail insert only logs on failure and does not stop the later
                            // steps.
                            if (mCommonDBManager.insertRealHeartData(localRealHeart)) {
                                TwsLog.d(TAG, "insert walk LocalRealHeart success.");
                            } else {
                                TwsLog.d(TAG, "insert  walk LocalRealHeart failed");
                            }
                            LocalSteps localSteps = WalkServerData.transferCommSportTrackToLocalSteps(runTrack);
                            if (mCommonDBManager.insertStepsData(localSteps)) {
                                TwsLog.d(TAG, "insert walk LocalSteps success.");
                            } else {
                                TwsLog.d(TAG, "insert walk LocalSteps failed.");
                            }
                            LocalSpeed localSpeed = LocalDataConverter.convertCommSportPace2LocalSpeed(startTime,
                                    runTrack.getPace());
                            // The speed conversion may give null, and each of its two parts is
                            // stored only when present.
                            if(localSpeed!=null ) {
	                            if(localSpeed.getRealTimeSpeed()!=null){
		                            boolean insertInSpeedRes = mCommonDBManager.insertRealInspeedData(localSpeed.getRealTimeSpeed());
		                            TwsLog.d(TAG, "insertRealInspeedData res:" + insertInSpeedRes);
	                            } else {
		                            TwsLog.d(TAG, "RealInspeed is null");
	                            }
	                            if(localSpeed.getKmSpeed()!=null){
		                            boolean insertKmSpeedRes = mCommonDBManager.insertKmSpeedData(localSpeed.getKmSpeed());
		                            TwsLog.d(TAG, "insertKmSpeedData res:" + insertKmSpeedRes);
	                            } else {
		                            TwsLog.d(TAG, "kmSpeed is null");
	                            }

                            }

                            List<LocalWayPoint> localWayPointList = LocalDataConverter.convertCommSportGps2LocalGps
                                    (startTime, DeviceTypeController.getInstance()
                                            .getUserId(), runTrack.getGps());
                            // Way points are stored only when the converted list is not empty.
                            if(!CollectionUtils.isEmpty(localWayPointList)){
	                            boolean insertGpsRes = mCommonDBManager.insertWayPoint(DeviceTypeController.getInstance().getUserId(),
			                            localWayPointList);
	                            TwsLog.d(TAG, "insertWayPoint res:" + insertGpsRes);
                            } else {
	                            TwsLog.d(TAG, "localWayPointList is null");
                            }
                            // The stop time is also converted from milliseconds to seconds. The
                            // detail callback is told only when this update succeeds, with the
                            // track id, 1 and 0.
                            boolean isUpdateTrackEndTime = mRunningDBManager
                                    .updateTrackStopTime(DeviceTypeController.getInstance().getUserId(),
                                            startTime, (int) (runTrack.getStop_time() / 1000));
                            if (isUpdateTrackEndTime) {
                                TwsLog.d(TAG, "update walk endtime success");
                                if (mDetailCallBack != null) {
                                    TwsLog.d(TAG, "call walk onfreshDetail");
                                    mDetailCallBack.onfreshDetail(startTime, 1, 0);
                                }
                            } else {
                                TwsLog.d(TAG, "update walk endtime failed");
                            }
                        }
                    });
                }
            }
        }

    }

}
