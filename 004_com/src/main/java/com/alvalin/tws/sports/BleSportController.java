/*
 * Moves running-track data between a BLE watch, local databases and a remote service, with all
 * three sides routed through one enum singleton. insertRunData posts each batch of watch histories
 * to the worker thread. There insertRunningArray filters out short and known runs, stores the new
 * tracks, their aggregate record and km speeds, starts device reads for heart rate, step rate and
 * speed, and starts the GPS pull. When GPS handling finishes, sendDataToServer queues a delayed
 * message, and handleMessage builds a RunTrack from the database and calls addRunTrack. Server
 * answers come back through the IRunApiCallback methods, which store server ids, retry failed
 * pushes and save pulled records, lists and details. init must run first to create the worker
 * handler, and onConnectCallback resends pending deletes and uploads whenever the network comes
 * back.
 */
package com.alvalin.tws.sports;

import TRom.CommitRunTrackRsp;
import TRom.CommitRunTrackRspItem;
import TRom.GetRunRecordRsp;
import TRom.GetRunTrackDetailRsp;
import TRom.GetRunTrackDetailRspItem;
import TRom.GetRunTrackListRsp;
import TRom.RunExtendData;
import TRom.RunInSpeed;
import TRom.RunRecord;
import TRom.RunTrack;
import TRom.RunTrackData;
import TRom.RunWayPoint;
import TRom.SimpleRunTrack;
import TRom.SyncRunTrackStubAndroid;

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
import com.alvalin.protocal.model.sport.RunningHistory;
import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportCommonCaculate;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.running.BleRunningDBManager;
import com.alvalin.tws.ble.running.LocalRunningRecord;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ble.running.RunDataCaculate;
import com.alvalin.tws.ble.running.RunServerData;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sport.callback.IMenuCallBack;
import com.alvalin.tws.sport.callback.INetWorkConnectCallback;
import com.alvalin.tws.sport.callback.IRemotePullData;
import com.alvalin.tws.sport.callback.IRunApiCallback;
import com.alvalin.tws.sport.callback.ITrackCallBack;
import com.tencent.running.data.Medal;
import com.tencent.running.data.TrackHide;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.FuncShakeUtils;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.medal.MedalListener;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.sports.controller.SportRunningWupManager;
import com.tencent.tws.devicemanager.sports.data.DBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import tws.component.log.TwsLog;

/**
 * A single-constant enum that is both the Handler.Callback of its own worker thread, the
 * IRunApiCallback that SportRunningWupManager reports to, and the INetWorkConnectCallback that
 * DeviceTypeController notifies on connectivity changes.
 */
public enum BleSportController implements Handler.Callback, IRunApiCallback, INetWorkConnectCallback {

    /**
     * The only constant, so every caller shares one worker handler, one set of database managers
     * and one slot per UI callback; a later setter call replaces the earlier listener.
     */
    Instance;

    private static final String TAG = "BleSportController";
    /**
     * Page size for each track-list request, used by loadData and by the list pull that follows a
     * fetched running record.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Worker message that uploads one track: msg.obj carries the LocalRunningTrack and msg.arg1
     * the remaining retry count, both read back in handleMessage.
     */
    private static final int MESSAGE_LOAD_DATA_TO_SERVER = 1;
    /**
     * Worker message that asks mTrackCallBack to reload its track list; it is sent after device
     * tracks or pulled server tracks are stored.
     */
    private static final int MESSAGE_UPDATE_TRACK_DATE = 2;


    public static final boolean isTest = BleRideController.isTest;
    //线程
    private HandlerThread thread = null;
    //工作线程消息队列
    private Handler mWorkHandler;

    /**
     * Receives onGpsCallback with the track id once GPS handling for a track ends, whether points
     * were stored, none existed or the pull failed.
     */
    private IRemotePullData mCallback;
    /**
     * Notified once for each batch of device tracks stored by insertRunningArray, before km speed,
     * records and series are written.
     */
    private IDataPushObserver mDataPushObserver;

    /**
     * Told onfreshMenu(2) after a running record pulled from the server has been stored.
     */
    private IMenuCallBack mUICallback;

    /**
     * Receives medal results, track-list refreshes from handleMessage, and record refreshes after
     * a remote delete.
     */
    private ITrackCallBack mTrackCallBack;

    /**
     * Called once for each detail item stored from a GetRunTrackDetailResult.
     */
    private IDetailCallBack mDetailCallBack;
    //db
    private BleRunningDBManager mRunningDBManager;
    /**
     * Stores the per-track series keyed by user and track id: waypoints, real-time heart rate,
     * real-time speed, km speed and steps.
     */
    private SportCommonDBManager mCommonDBManager;
    //网络
    private SportRunningWupManager mSportWupManager;


    //load相关
    private final byte[] LOAD_SYNC = new byte[0];
    /**
     * Load gate for list requests: 1 means idle and 2 means a list request is in flight; loadData
     * moves it from 1 to 2 under LOAD_SYNC, and the list success and failure callbacks set it back
     * to 1.
     */
    private int mLoadStatus = 1;
    /**
     * Set to the current time each time insertRunningArray starts processing a batch.
     */
    private long startCheckTime = 0L;
    private long endCheckTime = 0L;

    //初始化
    public void init() {

        // A dedicated looper thread named sport_controller runs every handler message and posted
        // Runnable of this controller in order.
        thread = new HandlerThread("sport_controller");
        thread.start();
        // getLooper waits until the started thread has its looper, and passing this as the
        // callback sends every message to handleMessage below.
        mWorkHandler = new Handler(thread.getLooper(), this);

        mRunningDBManager = BleRunningDBManager.getInstance();
        mCommonDBManager = SportCommonDBManager.getInstance();
        mSportWupManager = SportRunningWupManager.getInstance();
        // Registers for push, pull and delete outcomes; unInit removes this registration.
        mSportWupManager.setRunApiCallback(this);

        // Registers for connectivity changes, which arrive in onConnectCallback.
        DeviceTypeController.getInstance().addNetWorkConnectOnserver(this);
    }

    //反注册
    public void unInit() {
        // Pending uploads and refresh messages are discarded, and with the field set to null,
        // insertRunData and sendDataToServer skip their work silently until init runs again.
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }

        if (thread != null) {
            // quit stops the looper, so nothing posted after this point runs on the old thread.
            thread.quit();
            thread = null;
        }

        if (mSportWupManager != null) {
            mSportWupManager.setRunApiCallback(null);
        }

        // Also shuts down the shared running-track database manager, which init only looked up.
        BleRunningDBManager.getInstance().unInit();
        DeviceTypeController.getInstance().removeNetWorkConnectOnserver(this);
    }


    /**
     * Sets the listener told about the end of GPS handling; a null value disables those
     * notifications.
     */
    public void setGpsCallback(IRemotePullData callback) {
        mCallback = callback;
    }


    /**
     * Sets the observer notified when a device batch has been stored.
     */
    public void setDataPushObserver(IDataPushObserver observer) {
        mDataPushObserver = observer;
    }

    public void setMenuCallback(IMenuCallBack callback) {
        mUICallback = callback;
    }

    public void setTrackCallBack(ITrackCallBack callBack) {
        mTrackCallBack = callBack;
    }

    public void setDetailCallBack(IDetailCallBack callBack) {
        mDetailCallBack = callBack;
    }

    /**
     * Returns the current BLE protocol object from the SmartBle singleton.
     */
    public IPaceProtocal getCurrentPaceProtocol() {
        return SmartBle.getInstance().getProtocal();
    }

    /**
     * The history command queue that readStepsRateData, readInspeedData and readRealHeartData send
     * their device reads through.
     */
    public PaceCmdQueue getPaceCmdQueue() {
        return SmartBle.getInstance().getHistoryCmdQueue();
    }


    //插入运动数据
    public void insertRunData(final ArrayList<RunningHistory> list) {
        // A null or empty list is only logged, so no database work, medal query or upload follows.
        if (list == null || list.size() == 0) {
            TwsLog.d(TAG, "insertRunData data is null");
            return;
        }
        TwsLog.d(TAG, "insertRunData start.");
        // Before init or after unInit the handler is null, and the list is then dropped without
        // being stored.
        if (mWorkHandler != null) {
            TwsLog.d(TAG, "the handler is init.");
            // Posting to the worker thread makes batches run one after another in arrival order,
            // so two batches never run getArrayTracks' duplicate check at the same time.
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    insertRunningArray(list);
                }
            });
        }
    }

    //db
    public boolean isCurrentTrackEndTimeZero(int trackid) {
        // Running-track queries are scoped by the current user id from DeviceTypeController and
        // the current device id from DeviceModelHelper, so switching devices shows a different set
        // of tracks.
        return mRunningDBManager.isCurrentTrackEndTimeZero(trackid, DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    public boolean isRunningDBEmpty() {
        return mRunningDBManager.isRunningDBEmpty(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * Waypoints are keyed by user and track id only, without the device id.
     */
    public ArrayList<LocalWayPoint> getRunTrackDetailFromDB(int trackid) {
        return mCommonDBManager.getAllWayPoints(DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public LocalRunningTrack getTrackFromTrackID(int trackid) {
        return mRunningDBManager.getCurrentTrackFromTrackID(DeviceTypeController.getInstance().getUserId(),
                trackid, DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    public ArrayList<LocalRunningTrack> getAllRunTracks() {
        return mRunningDBManager.getAllRunningTrack(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }


    /**
     * commitUnDeliverData calls this with 0 to find tracks that were not yet uploaded.
     */
    public ArrayList<LocalRunningTrack> getUnLoadRunTracks(int deliverValue) {
        return mRunningDBManager.getUnLoadRunTracks(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), deliverValue);
    }


    /**
     * commitUnDeleteData calls this with 1 to find tracks whose remote delete is still pending.
     */
    public ArrayList<LocalRunningTrack> getUnDeleteRunTracks(int needDelete) {
        return mRunningDBManager.getUnDeleteRunTracks(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), needDelete);
    }

    public LocalRunningRecord getCurrentRunningRecord() {
        // Returns at most one aggregate record for the current user and device;
        // insertCurrentRecord and requestRunningRecord treat null as no record stored yet.
        return mRunningDBManager.queryRunningRecord(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    public boolean updateLocalRunningRecord(LocalRunningRecord runningRecord) {
        return mRunningDBManager.updateSpecificRecordItem(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), runningRecord);
    }

    /**
     * The four series getters below are read by handleMessage when it builds the upload.
     */
    public LocalRealHeart getCurrentRealHeartData(int trackid) {
        return mCommonDBManager.getRealHeartData(DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public LocalRealInspeed getCurrentRealInspeed(int trackid) {
        return mCommonDBManager.getRealInspeedData(DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public LocalKmSpeed getCurrentKmSpeed(int trackid) {
        return mCommonDBManager.getLocalKmSpeed(DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public LocalSteps getCurrentSteps(int trackid) {
        return mCommonDBManager.getLocalSteps(DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public boolean deleteWayPoints(int trackid) {
        return mCommonDBManager.deleteWayPoints(trackid);
    }

    public boolean deleteAllSportTracks() {
        // Deletes running tracks for the current user without a device filter.
        return mRunningDBManager.deleteAllRunningTrack(DeviceTypeController.getInstance().getUserId());
    }

    /**
     * Step-rate, real-time heart and speed status updates take only the track id; the code here
     * writes 1 once the series is stored or the track has none.
     */
    public boolean updateTrackStepRateStatus(int trackid, int status) {
        return mRunningDBManager.updateTrackStepRateStatus(trackid, status);
    }

    /**
     * GPS pull status is set to 1 once points are stored or the track is known to have none.
     */
    public boolean updateTrackGPSPullStatus(int trackid, int status) {
        return mRunningDBManager.updateTrackGPSPullStatus(DeviceTypeController.getInstance().getUserId(), trackid, status);
    }

    public boolean updateTrackRealTime(int trackid, int status) {
        return mRunningDBManager.updateTrackRealTime(trackid, status);
    }

    public boolean updateTrackSpeed(int trackid, int status) {
        return mRunningDBManager.updateTrackSpeed(trackid, status);
    }

    public boolean isCurrentGpsWayPointExist(int trackid) {
        // Checks whether any GPS row exists for the track in the ble_sport_gps table.
        return mCommonDBManager.isCurrentDataExist(trackid, "ble_sport_gps");
    }

    //net
    public void addRunTrack(final int trackid, RunTrack runTrack,
                            ArrayList<RunWayPoint> wayPoints,
                            LocalKmSpeed kmSpeed,
                            int retryCount) {

        // The result comes back through onPushRunSuccessCallback or onPushRunFailCallback with the
        // same track id, and the failure path receives a retry count to decrement.
        mSportWupManager.AddRunTrackData(trackid, runTrack, wayPoints, kmSpeed, retryCount);
    }

    public void delRunTrack(int trackid, LocalRunningTrack runTrack) {
        // The server id comes from the local id mapping, which is filled by
        // onPushRunSuccessCallback and by the list pull.
        String serverId = mRunningDBManager.getServerIDAccordingTrackidID(DeviceTypeController.getInstance().getUserId(), trackid);

        RunTrack newRunTrack = RunDataCaculate.transferOnLyLocalRunTrackToRunTrack(serverId, runTrack);
        TwsLog.d(TAG, "start delete run track remote " + trackid + " serverId " + serverId);
        // The outcome arrives in onDelRunTrackCallback, which marks the track deleted and updates
        // the record's deleted totals.
        mSportWupManager.DelRunTrackData(trackid, newRunTrack);

    }

    public void delLocalRunTracks(ArrayList<LocalRunningTrack> tracks) {
        // Each track gets its own remote delete request, so a batch of three tracks sends three
        // requests and later gets three onDelRunTrackCallback calls.
        if (tracks != null && tracks.size() > 0) {
            for (LocalRunningTrack localRunningTrack : tracks) {
                delRunTrack(localRunningTrack.getTrackid(), localRunningTrack);
            }
        }

    }

    public void delRunRecord() {
        // The result of deleting the record is only logged.
        boolean res = BleRunningDBManager.getInstance().deleteRecord();
        TwsLog.d(TAG, "delRunRecord res " + res);
    }

    public void getRunCollect(int deviceType) {
        // The answer arrives in onPullRunSuccessCallback as a GetRunRecordResult.
        mSportWupManager.getBleRunCollect(deviceType);
    }


    public void getRunList(int number, long timeStamp, int deviceType) {
        // number is the page size and timeStamp the cursor; the answer arrives as a
        // GetRunTrackListResult, or through onPullRunFailCallback or onPullRunListFail.
        mSportWupManager.getBleRunningTrackList(number, timeStamp, deviceType);
    }

    public void getRunListDetail(int trackid) {
        //根据运动id获取serverId
        String serverId = mRunningDBManager.getServerIDAccordingTrackidID(DeviceTypeController.getInstance().getUserId(), trackid);
        TwsLog.d(TAG, "start getRunListDetail userId:" + DeviceTypeController.getInstance().getUserId() + " trackId:" + trackid);
        // Without a mapped server id no request is sent, so mDetailCallBack is never called for
        // this track.
        if (serverId != null) {
            TwsLog.d(TAG, "getRunListDetail server id :" + serverId);
            ArrayList<String> transferData = new ArrayList<>();
            transferData.add(serverId);
            // The detail request takes a list of server ids, so the single id is wrapped in a
            // one-element list.
            mSportWupManager.getBleRunTrackDetail(transferData, trackid);
        } else {
            TwsLog.d(TAG, "getRunListDetail server id is not exist.");
        }
    }

    public boolean updateTrackWithDeleteStatus(int trackID, int status) {
        // onDelRunTrackCallback writes status 2 through the same DB method after a remote delete
        // succeeds.
        return mRunningDBManager.updateTrackWithDelete(DeviceTypeController.getInstance().getUserId(), trackID, status);
    }

    //1插入数据
    private boolean insertRunningArray(ArrayList<RunningHistory> list) {
        //客户端开始拉取新的运动列表，我们得查看自己本地总运动中是否有拉取的数据
        startCheckTime = System.currentTimeMillis();
        //获取要插入的列表
        ArrayList<LocalRunningTrack> tracks = getArrayTracks(list);
        //批量插入
        boolean isInsertSuccess = mRunningDBManager.insertRunningTrack(tracks);


        // Everything from here on needs the batch insert to report success; getArrayTracks has
        // already dropped runs that are short, have no usable id or are already stored, and the
        // filtered list goes to insertRunningTrack even if it is empty.
        if (isInsertSuccess) {
            if (mDataPushObserver != null) {
                // The observer is notified before km speed and record data are written, so it can
                // read the new track rows but not yet the updated record.
                mDataPushObserver.onNotifyCallback();
            }

            TwsLog.d(TAG, "insertRunningArray success.");
            // Km speed entries are built from the full device list passed in, not from the
            // filtered tracks.
            ArrayList<LocalKmSpeed> kmSpeeds = RunDataCaculate.produceLocalKmSpeed(list);
            TwsLog.d(TAG, "produceKmSpeed size:" + kmSpeeds.size());
            // A km speed insert failure is only logged and does not stop record handling or
            // uploads.
            if (!mCommonDBManager.insertKmSpeedDatas(kmSpeeds)) {
                TwsLog.d(TAG, "insert km speed data fail");
            }

            //插入更新运动table或者insert运动表
            TwsLog.d(TAG, "insertKmSpeedData success.");
            // Each stored track gets its own record update, medal query, three series reads and
            // GPS handling.
            int count = tracks.size();
            for (int i = 0; i < count; i++) {
                LocalRunningTrack track = tracks.get(i);
                boolean isRecordInsert = insertCurrentRecord(track);
                // A record failure skips only that track. The other tracks are still handled.
                // insertCurrentRecord has already removed the failing track row, so a
                // later pull will see it as new again.
                if (!isRecordInsert) {
                    TwsLog.d(TAG, "insert the running record failure");
                    continue;
                }

                // Queries new medals for this track; results go to mTrackCallBack on whatever
                // thread MedalPuller uses.
                MedalPuller.getInstance().startGetNewMedalList(track.getTrackid(), new MedalListener.OnQueryNewMedalListener() {
                    @Override
                    public void onQueryNewMedal(LinkedHashMap<String, Medal> medalList) {
                        TwsLog.d(TAG, "get the medallist object.");
                        if (mTrackCallBack != null) {
                            mTrackCallBack.onFreshMedal(medalList);
                        }
                    }
                });

                // Each of the three series follows one rule: if the device flags it, an
                // asynchronous read stores it and then sets its status to 1; if not, the status is
                // set to 1 at once so nothing waits on it. A null callback means no UI
                // notification for these reads.
                if (track.isHasRealtimeHeart()) {
                    TwsLog.d(TAG, "has hasRealtimeHeartrate data.");
                    readRealHeartData(track, null);
                } else {
                    TwsLog.d(TAG, "sport has no hasRealtimeHeartrate.");
                    updateTrackRealTime(track.getTrackid(), 1);
                }

                if (track.isHasStepRate()) {
                    TwsLog.d(TAG, "has hasSteprate data.");
                    readStepsRateData(track, null);
                } else {
                    TwsLog.d(TAG, "sport has no StepRate.");
                    updateTrackStepRateStatus(track.getTrackid(), 1);
                }

                if (track.isHasSpeed()) {
                    TwsLog.d(TAG, "has hasSpeed data.");
                    readInspeedData(track, null);
                } else {
                    TwsLog.d(TAG, "has no speed data.");
                    updateTrackSpeed(track.getTrackid(), 1);
                }

                // With GPS data, GpsDataController pulls the points and the result comes back
                // through dealWithGpsData or dealWithBleGpsCallback, which queue the upload.
                // Without GPS, the status is set and the upload is queued here with a 5 * 1000 =
                // 5000 ms delay and the default 5 retries.
                if (track.isHasGps()) {
                    GpsDataController.Instance.sendGpsData(track);
                } else {
                    TwsLog.d(TAG, "has no gps data.");
                    updateTrackGPSPullStatus(track.getTrackid(), 1);
                    sendDataToServer(track, 5 * 1000);
                }


            }
            // After all tracks are handled, MedalPuller is asked once for the whole batch to sync
            // medals not yet committed.
            MedalPuller.getInstance().sendMsgSyncUnCommitMedal(1l, 2);

            if (mWorkHandler != null) {
                // Queued on this same worker thread, so the track refresh runs only after this
                // method returns.
                mWorkHandler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
            }
        } else {
            TwsLog.d(TAG, "insertRunningArray fail.");
        }

        return isInsertSuccess;
    }

    //拉取list
    public boolean loadData(int deviceType) {
        boolean success = false;
        // The check and the switch from 1 to 2 happen together under LOAD_SYNC, so only one of
        // several concurrent callers issues a request and the rest get false.
        synchronized (LOAD_SYNC) {  //标志位
            if (mLoadStatus != 1) {
                TwsLog.d(TAG, "can not load run list. current LoadStatus:" + mLoadStatus);
                return false;
            }

            mLoadStatus = 2;
        }

        success = true;

        // The cursor is the last time stamp saved by the previous list response in
        // onPullRunSuccessCallback.
        long startTime = SharePreferenceUtils.getRunTrackTime();
        TwsLog.d(TAG, "load startTime:" + startTime);

        // The request is sent outside the lock; the status stays 2 until a list success or failure
        // callback sets it back to 1.
        getRunList(PAGE_SIZE, startTime, deviceType);

        // true only means a request was issued, not that it succeeded.
        return success;
    }

    //拉取step
    public void readStepsRateData(final LocalRunningTrack track, final IRemotePullData callback) {
        // Millisecond times become int seconds by truncating division, e.g. 1,600,000,000,999 ms
        // becomes 1,600,000,000 s.
        final int startTime = (int) (track.getStartTime() / 1000);
        final int endTime = (int) (track.getEndTime() / 1000);
        // Progress and end notifications are ignored; the result comes only through the fail and
        // success callbacks chained below.
        getPaceCmdQueue().readSteprateHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int current, int count) {

            }

            @Override
            public void onEnd(int code) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                // On failure the step-rate status stays unset and the callback is not called.
                TwsLog.d(TAG, "readStepsRateData:" + throwable);
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(final History history) {
                // A null history is ignored, with the same effect as a failure.
                if (history != null) {
                    TwsLog.d(TAG, "readStepsRateData success.");
                    // Conversion and the DB insert run on BleFixExecutorService rather than on the
                    // thread that delivered the result.
                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Samples are converted with the track's start second as the time
                            // base.
                            LocalSteps localSteps = SportCommonCaculate.produceLocalSteps(history, startTime);
                            boolean isInsert = mCommonDBManager.insertStepsData(localSteps);
                            if (isInsert) {
                                TwsLog.d(TAG, "insert StepsRateData OK.");
                                // The status is set only after the insert succeeds, so a failed
                                // insert leaves the track flagged as lacking step data.
                                updateTrackStepRateStatus(track.getTrackid(), 1);
                                if (callback != null) {
                                    callback.onStepRateCallback(localSteps);
                                }
                            } else {
                                TwsLog.d(TAG, "insert StepsRateData fail.");
                            }
                        }
                    });

                }
            }
        });
    }

    //拉取speed
    public void readInspeedData(final LocalRunningTrack track, final IRemotePullData callback) {
        final int startTime = (int) (track.getStartTime() / 1000);
        final int endTime = (int) (track.getEndTime() / 1000);
        // Same flow as readStepsRateData, using the real-time speed history and ending with the
        // speed status and onInSpeedCallback.
        getPaceCmdQueue().readRTSpeedHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int current, int count) {

            }

            @Override
            public void onEnd(int code) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                // A failed read leaves the speed status unset and the callback is not called.
                TwsLog.d(TAG, "readInspeedData fail:" + throwable);
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(final History result) {
                if (result != null) {
                    TwsLog.d(TAG, "readInspeedData success");
                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            LocalRealInspeed realInspped = SportCommonCaculate.produceLocalRealInspeed(result, startTime);
                            // If the insert fails, updateTrackSpeed is skipped and the callback is
                            // not called.
                            boolean isInsertSuccess = mCommonDBManager.insertRealInspeedData(realInspped);
                            if (isInsertSuccess) {
                                TwsLog.d(TAG, "insert inspeed data OK.");
                                updateTrackSpeed(track.getTrackid(), 1);
                                if (callback != null) {
                                    callback.onInSpeedCallback(realInspped);
                                }
                            } else {
                                TwsLog.d(TAG, "insert inspeed fail.");
                            }
                        }
                    });
                }

            }
        });
    }

    //拉取心率
    public void readRealHeartData(final LocalRunningTrack track, final IRemotePullData callback) {
        final int startTime = (int) (track.getStartTime() / 1000);
        final int endTime = (int) (track.getEndTime() / 1000);
        // Same flow as readStepsRateData, using the real-time heart-rate history and ending with
        // updateTrackRealTime and onRealHeartCallback.
        getPaceCmdQueue().readRTHrmHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int current, int count) {

            }

            @Override
            public void onEnd(int code) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                // A failed read leaves the heart-rate status unset and the callback is not called.
                TwsLog.d(TAG, "readRealHeartData data fail:" + throwable);
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(final History result) {
                if (result != null) {
                    TwsLog.d(TAG, "readRealHeartData success");
                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            LocalRealHeart realHeart = SportCommonCaculate.produceLocalRealHeart(result, startTime);
                            // If the insert fails, updateTrackRealTime is skipped and the callback
                            // is not called.
                            boolean isInsertSuccess = mCommonDBManager.insertRealHeartData(realHeart);
                            if (isInsertSuccess) {
                                TwsLog.d(TAG, "insertRealHeartData success.");
                                updateTrackRealTime(track.getTrackid(), 1);
                                if (callback != null) {
                                    callback.onRealHeartCallback(realHeart);
                                }
                            } else {
                                TwsLog.d(TAG, "insertRealHeartData fail.");
                            }
                        }
                    });

                }
            }
        });
    }

    //处理拉取的gps数据
    public void dealWithBleGpsCallback(final SportTrack track_temp, final int status) {
        // The cast needs a LocalRunningTrack; any other SportTrack subtype throws
        // ClassCastException here.
        final LocalRunningTrack localRunningTrack = (LocalRunningTrack) track_temp;
        // Despite its name, this local holds the track id, which getArrayTracks took from the
        // run's start time.
        final int startTime = localRunningTrack.getTrackid();
        TwsLog.d(TAG, "dealWithEmptyGpsData :" + startTime + " status:" + status);
        // Status 1 means the pull found no points: the track is marked pulled, uploaded at once
        // and reported. Status 2 only reports to mCallback and stores or uploads nothing. Any
        // other value is ignored.
        switch (status) {
            case 1:
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isUpdateSuccess = updateTrackGPSPullStatus(startTime, 1);
                        TwsLog.d(TAG, "update run track gps pull status. res:" + isUpdateSuccess);
                        // Delay 0 with the default 5 retries; the upload message reads whatever
                        // series the DB holds when it runs.
                        sendDataToServer(localRunningTrack, 0L);//上传当前这条运动.

                        if (mCallback != null) {  //通知UI,gps空.
                            TwsLog.d(TAG, "onGpsCallback gps empty.");
                            mCallback.onGpsCallback(startTime);
                        }
                    }
                });
                break;
            case 2:
                // Runs on the calling thread, unlike the status 1 branch, which runs on the
                // executor.
                if (mCallback != null) {
                    TwsLog.d(TAG, "onGpsCallback gps error.");
                    mCallback.onGpsCallback(startTime);
                }
                break;
            default:
                break;
        }
    }

    //处理gps数据
    public void dealWithGpsData(final SportTrack track_temp, final List<GpsInfo> gpsData) {
        // The same cast rule as dealWithBleGpsCallback applies, and the local named startTime
        // again holds the track id.
        final LocalRunningTrack localRunningTrack = (LocalRunningTrack) track_temp;
        final int startTime = localRunningTrack.getTrackid();
        TwsLog.d(TAG, "dealWithGpsData :" + localRunningTrack.getTrackid());
        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Every point is logged before conversion.
                for (GpsInfo gpsInfo : gpsData) {
                    TwsLog.d(TAG, "gps info:latitude:" + gpsInfo.getLatitude() + ",longtitude:" + gpsInfo.getLongitude());
                }
                TwsLog.d(TAG, "pull gps data:" + track_temp.getTrackid());
                // Points are converted to LocalWayPoint rows keyed by the track id.
                ArrayList<LocalWayPoint> infosArrayList = SportCommonCaculate.transferGpsInfoToWayPoint(startTime, gpsData);
                TwsLog.d(TAG, "start to insert wayPoint:" + infosArrayList.size());
                boolean isInsertSuccess = mCommonDBManager.insertWayPoint(DeviceTypeController.getInstance().getUserId(), infosArrayList);
                // If the waypoint insert fails, the GPS status, the upload and the callback are
                // all skipped for this track.
                if (isInsertSuccess) {
                    TwsLog.d(TAG, "gps point insert success.");
                    // The GPS status is set before the upload is queued; the update result is only
                    // logged.
                    boolean isUpdateSuccess = updateTrackGPSPullStatus(startTime, 1);
                    sendDataToServer(localRunningTrack, 0L);//上传给后台
                    if (mCallback != null) {
                        TwsLog.d(TAG, "pull the data and return the callback.");
                        mCallback.onGpsCallback(startTime);
                    }
                    TwsLog.d(TAG, "isUpdateSuccess:" + isUpdateSuccess);
                } else {
                    TwsLog.d(TAG, "gps point insert fail.");
                }
            }
        });
    }

    private void sendDataToServer(LocalRunningTrack localRunningTrack, long delay) {
        // Default of 5 retries, used by every caller except the retry path in
        // onPushRunFailCallback.
        sendDataToServer(localRunningTrack, delay, 5);
    }

    private void sendDataToServer(LocalRunningTrack localRunningTrack, long delay, int retryCount) {
        // Before init, after unInit or for a null track the upload is dropped with only a log
        // line.
        if (localRunningTrack == null || mWorkHandler == null) {
            TwsLog.d(TAG, "sendDataToServer failed: track or WorkHandler is null");
            return;
        }

        TwsLog.d(TAG, "sendDataToServer. delay:" + delay + " retryCount:" + retryCount + " trackId" + localRunningTrack.getTrackid());
        // Message.obtain takes a message from Android's shared pool instead of allocating a new
        // one.
        Message msg = Message.obtain();
        msg.what = MESSAGE_LOAD_DATA_TO_SERVER;
        msg.obj = localRunningTrack;
        msg.arg1 = retryCount;
        // The track object travels in the message, but its series and waypoints are read from the
        // DB only when handleMessage runs, so data stored during the delay is included.
        mWorkHandler.sendMessageDelayed(msg, delay);
    }


    //插入Record
    private boolean insertCurrentRecord(LocalRunningTrack track) {
        // The record is the single aggregate per user and device; composeRecord combines the track
        // with it, and the result is inserted when no record exists yet or updated otherwise.
        LocalRunningRecord runningRecord = mRunningDBManager.queryRunningRecord(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId()); //db
        boolean isInsertRecordOK = false;

        if (runningRecord == null) {
            runningRecord = new LocalRunningRecord();
            runningRecord = mRunningDBManager.composeRecord(DeviceTypeController.getInstance().getUserId(), track, runningRecord);  //db
            isInsertRecordOK = mRunningDBManager.insertRunningRecordValues(runningRecord);
        } else {
            //组装插入对象.
            runningRecord = mRunningDBManager.composeRecord(DeviceTypeController.getInstance().getUserId(), track, runningRecord);  //db
            isInsertRecordOK = mRunningDBManager.updateRecord(DeviceTypeController.getInstance().getUserId(), runningRecord, DeviceModelHelper.getInstance().getCurrentDeviceId()); //更新
        }

        if (isInsertRecordOK) {
            TwsLog.d(TAG, "insert Record OK");
        } else {
            TwsLog.d(TAG, "insert Record fail.");
            // The delete is scoped by user, track id and device in the ble_running_track table, so
            // a track row and its aggregate record are either both written or the track row is
            // removed.
            mRunningDBManager.deleteTrackItem(DeviceTypeController.getInstance().getUserId(), track.getTrackid(), "ble_running_track", DeviceModelHelper.getInstance().getCurrentDeviceId()); //删除.
        }

        return isInsertRecordOK;
    }


    private ArrayList<LocalRunningTrack> getArrayTracks(ArrayList<RunningHistory> sportData) {
        // Builds the list of tracks from one device batch that are not stored yet.
        ArrayList<LocalRunningTrack> arrayList = new ArrayList<LocalRunningTrack>();
        for (RunningHistory history : sportData) {

            // Runs with a distance below 100 are skipped entirely; for example 99 is dropped and
            // 100 goes on to the id checks.
            if (history.getDistance() >= 100) {


                // The run's start time doubles as the track id, so zero or negative values are
                // rejected.
                int trackid = history.getStartTime();
                if (trackid <= 0) {
                    TwsLog.d(TAG, "invalid trackid");
                    continue;
                }
                //获取品牌和用户ID
                String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String userId = DeviceTypeController.getInstance().getUserId();

                TwsLog.d(TAG, "before transfer data,deviceId:" + deviceId + ",userId:" + userId);

                // Without both a device id and a user id the run is skipped, since every stored
                // row is keyed by them.
                if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userId)) {
                    continue;
                }
                LocalRunningTrack localRunningTrack = RunDataCaculate.produceLocalRunningTrack(userId, history, deviceId);
                // Runs already stored for this user, track id and device are skipped, which stops
                // a repeated device sync from inserting duplicates.
                boolean isInsert = mRunningDBManager.isCurrentItemInDataBase(userId, trackid, "ble_running_track", deviceId);
                if (!isInsert) {
                    TwsLog.d(TAG, "Run Type:" + history.getType() + " distance:" + localRunningTrack.getDistance());
                    arrayList.add(localRunningTrack);
                }

            }


        }
        return arrayList;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // The upload is built from whatever the DB holds at the moment the message runs: heart
            // rate, real-time speed, km speed, steps and waypoints for the track id.
            case MESSAGE_LOAD_DATA_TO_SERVER:
                TwsLog.d(TAG, "query run track to server");
                //执行发送run到服务器的逻辑.
                LocalRunningTrack track = (LocalRunningTrack) msg.obj;
                int retryCount = msg.arg1;
                if (track != null) {
                    LocalRealHeart localRealHeart = getCurrentRealHeartData(track.getTrackid());
                    LocalRealInspeed localRealInspeed = getCurrentRealInspeed(track.getTrackid());
                    LocalKmSpeed localKmSpeed = getCurrentKmSpeed(track.getTrackid());
                    LocalSteps localSteps = getCurrentSteps(track.getTrackid());
                    ArrayList<LocalWayPoint> localRunWayPoints = getRunTrackDetailFromDB(track.getTrackid());  // db

                    // Heart rate, speed and step series are folded into one RunTrack, while
                    // waypoints are converted separately using the track's start time.
                    RunTrack runTrack = RunDataCaculate.transferLocalRunTrackToRunTrack(track, localRealHeart, localRealInspeed, localSteps);
                    ArrayList<RunWayPoint> runWayPoints = RunDataCaculate.transferLocalWayPointsToRunWayPoints(localRunWayPoints, track.getStartTime());
                    TwsLog.d(TAG, "start to send running data to server ");
                    // The retry count from arg1 is passed on, so a failure callback can resend
                    // with a smaller count.
                    addRunTrack(track.getTrackid(), runTrack, runWayPoints, localKmSpeed, retryCount);
                } else {
                    TwsLog.d(TAG, "sorry, the run queue data is empty.");
                }
                break;
            case MESSAGE_UPDATE_TRACK_DATE:
                TwsLog.d(TAG, "MESSAGE_UPDATE_TRACK_DATE");
                if (mTrackCallBack != null) {
                    TwsLog.d(TAG, "start to send to the historyBohaiTrack");
                    // The controller passes itself so the track listener can query it for the
                    // refreshed data.
                    mTrackCallBack.onfreshTrack(this);
                }
                break;

            default:
                break;
        }

        // Returning false lets the Handler call its own handleMessage too, which does nothing for
        // a plain Handler built with this callback.
        return false;
    }


    /******************************************network*************************************************/

    @Override
    public void onRunNetworkConnectFail(int trackid) {
        // A connection failure is only logged; no resend is scheduled from here.
        TwsLog.d(TAG, "onRunNetworkConnectFail trackid:" + trackid);
    }

    @Override
    public void onPushRunSuccessCallback(final int trackid, Object obj) {
        // Only commit results are handled, and any other object type is ignored.
        if (obj instanceof SyncRunTrackStubAndroid.CommitRunTrackResult) {
            TwsLog.d(TAG, "onPushRunSuccessCallback success:" + trackid);
            SyncRunTrackStubAndroid.CommitRunTrackResult result = (SyncRunTrackStubAndroid.CommitRunTrackResult) obj;
            CommitRunTrackRsp trackRsp = result.getStRsp();
            final ArrayList<CommitRunTrackRspItem> reps = trackRsp.getVRsp();
            // With an empty or null response list, neither the delivered mark nor the server id
            // mapping is written.
            boolean isNotEmpty = (reps != null && reps.size() > 0);
            TwsLog.d(TAG, "onPush data isNotEmpty:" + isNotEmpty);
            if (isNotEmpty) {
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The track is marked delivered first, so a later retry in
                        // onPushRunFailCallback that finds deliver status 1 does not resend it.
                        boolean isInsertTrackID = mRunningDBManager.updateDeliverToServerSuccess(DeviceTypeController.getInstance().getUserId(), trackid);
                        if (isInsertTrackID) {
                            TwsLog.d(TAG, "onPushRunSuccessCallback sucess.");
                        }
                        // Only the first response item is read, matching the one track sent per
                        // commit.
                        CommitRunTrackRspItem repItem = reps.get(0);
                        String serverID = repItem.getSTrackId();
                        boolean isInsertServerSuccess = mRunningDBManager.insertServerIdToClientAndServerDB(trackid, serverID, DeviceTypeController.getInstance().getUserId());  //插表
                        if (isInsertServerSuccess) {
                            TwsLog.d(TAG, "insertServerIdToClientAndServerDB sucess.");
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onPushRunFailCallback(final int trackid, int retCode, int retryCount) {
        TwsLog.d(TAG, "onPushRunFailCallback fail." + "trackId" + trackid + " retCode:" + retCode + " retryCount:" + retryCount);

        // Retries happen only when retCode is 102 and the count is still positive. Starting from
        // 5, failures bring resends with 4, 3, 2, 1 and 0, and a failure reported with 0 stops, so
        // there are at most 6 attempts if the manager reports back the count it was given.
        if (retCode == 102 && retryCount > 0) {
            BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {  ///retry逻辑.
                @Override
                public void run() {
                    LocalRunningTrack localRunningTrack = BleRunningDBManager.getInstance().getCurrentTrackFromTrackID(
                            DeviceTypeController.getInstance().getUserId(), trackid, DeviceModelHelper.getInstance().getCurrentDeviceId());
                    // The track is read again from the DB, so a deleted track or one already
                    // marked delivered (status 1) is not resent.
                    if (localRunningTrack != null && localRunningTrack.getDeliverStatus() != 1) {
                        // Each retry waits 5000 ms on the worker thread with one retry fewer.
                        sendDataToServer(localRunningTrack, 5000L, retryCount - 1);
                    }
                }
            });
        }
    }


    @Override
    public void onPullRunSuccessCallback(int deviceType, Object obj) {
        // Three result kinds are handled: the aggregate running record, a page of the track list,
        // and track details.
        if (obj instanceof SyncRunTrackStubAndroid.GetRunRecordResult) {
            SyncRunTrackStubAndroid.GetRunRecordResult result = (SyncRunTrackStubAndroid.GetRunRecordResult) obj;
            GetRunRecordRsp rsp = result.getStRsp();
            final RunRecord collect = rsp.getStRunRecord();

            TwsLog.d(TAG, "pull remote RunCollect");
            // The pulled aggregate is written into the local running record table and replaces the
            // null record that made requestRunningRecord fetch it.
            if (collect != null) {  //这里在表LocalRunningRecord表里记录了用户总的运动信息.
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        LocalRunningRecord record = RunServerData.tansferRunRecordToLocalRunningRecord(collect);
                        boolean isInsertRecord = mRunningDBManager.insertRunningRecordValues(record);
                        if (isInsertRecord) {
                            TwsLog.d(TAG, "insert the run Record.");
                            if (mUICallback != null) {
                                mUICallback.onfreshMenu(2);
                            }

                            // After the record is stored, the first list page is requested with
                            // the current time as cursor, directly through getRunList and so
                            // without loadData's load gate.
                            getRunList(PAGE_SIZE, System.currentTimeMillis(), deviceType);
                        }

                    }
                });
            }

        } else if (obj instanceof SyncRunTrackStubAndroid.GetRunTrackListResult) {
            SyncRunTrackStubAndroid.GetRunTrackListResult result = (SyncRunTrackStubAndroid.GetRunTrackListResult) obj;
            GetRunTrackListRsp listRsp = result.getStRsp();
            // The gate is reset before the response is examined, so a null response also allows
            // the next loadData.
            mLoadStatus = 1;
            if (listRsp == null) {
                // A null response clears the remaining count but leaves the saved cursor
                // unchanged.
                SharePreferenceUtils.setRunTrackLeftSize(0);

            } else {
                // The cursor and the number of remaining changes are saved for the next loadData
                // call.
                SharePreferenceUtils.setRunTrackTime(listRsp.getLLastTimeStamp());
                SharePreferenceUtils.setRunTrackLeftSize(listRsp.getIChangeRemains());

                final ArrayList<SimpleRunTrack> simpleRunTracks = listRsp.getVDatas();
                TwsLog.d(TAG, "pull remote run list success. size :" + CollectionUtils.getSize(simpleRunTracks)
                        + " remain size:" + listRsp.getIChangeRemains());
                //插入
                if (simpleRunTracks != null && simpleRunTracks.size() > 0) {
                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            TwsLog.d(TAG, "device id " + DeviceModelHelper.getInstance().getCurrentDeviceId());
                            for (SimpleRunTrack simpleRunTrack : simpleRunTracks) {
                                TwsLog.d(TAG, "remote run : " + simpleRunTrack.getLStartTime() + " " + simpleRunTrack.getSTrackId() + " " + simpleRunTrack.getFDistance());
                            }
                            // The server tracks are converted and inserted as one batch; id
                            // mappings are written only if that insert succeeds.
                            ArrayList<LocalRunningTrack> localRunningTracks = RunServerData.transferSimpleRunTracksToLocalRunningTracks(simpleRunTracks); //parser
                            boolean isInsertTrack = mRunningDBManager.insertRunningTrack(localRunningTracks);
                            if (isInsertTrack) {
                                TwsLog.d(TAG, "insert run data success.");
                                // The handler is copied to a local so an unInit that nulls the
                                // field between the check and the send cannot cause a
                                // NullPointerException.
                                Handler workHandler = mWorkHandler;
                                if (workHandler != null) {
                                    workHandler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
                                }
                                TwsLog.d(TAG, "start to insert the simple serverId and data.");
                                for (SimpleRunTrack simpleRunTrack : simpleRunTracks) {
                                    // Truncating division by 1000 turns the server's millisecond
                                    // start into the local int track id, e.g. 1,600,000,000,123
                                    // becomes 1,600,000,000.
                                    int trackid = (int) (simpleRunTrack.getLStartTime() / 1000);
                                    String serverId = simpleRunTrack.sTrackId;
                                    BleRunningDBManager.getInstance().insertServerIdToClientAndServerDB(trackid, serverId, DeviceTypeController.getInstance().getUserId());
                                }
                            }
                        }
                    });


                }
            }
        } else if (obj instanceof SyncRunTrackStubAndroid.GetRunTrackDetailResult) {
            SyncRunTrackStubAndroid.GetRunTrackDetailResult runDetailResult = (SyncRunTrackStubAndroid.GetRunTrackDetailResult) obj;
            GetRunTrackDetailRsp result = runDetailResult.getStRsp();
            final ArrayList<GetRunTrackDetailRspItem> rsp = result.getVRsp();
            // A null or empty detail list does nothing, and mDetailCallBack is not called.
            if (rsp != null && rsp.size() > 0) {
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        //拉取
                        for (GetRunTrackDetailRspItem item : rsp) {
                            RunTrackData runTrackData = item.getStRunTrackData();
                            RunTrack runTrack = runTrackData.stRunTrack;
                            TwsLog.d(TAG, "pull run detail success. start parse data");

                            // The extended data decoded from the RunTrack feeds both the track row
                            // update and the heart, speed and step conversions below.
                            RunExtendData extendData = RunServerData.transferRunTrackToRunExtendData(runTrack);
                            String userId = DeviceTypeController.getInstance().getUserId();
                            // The same millisecond-to-second derivation as in the list pull, so
                            // detail data lands on the track id that the list pull mapped.
                            int trackid = (int) (runTrack.getLStartTime() / 1000);
                            TwsLog.d(TAG, "trackId:" + trackid + "  serverId:" + runTrack.getSTrackId());

                            LocalRunningTrack localRunningTrack = RunServerData.transferRunTrackToLocalRunningTrack(trackid, runTrack, extendData);
                            // A track that fails to convert is not updated, but its series are
                            // still processed.
                            if (localRunningTrack != null) {
                                boolean isUpdateTrack = mRunningDBManager.updateLocalRunTrack(localRunningTrack);
                                if (isUpdateTrack) {
                                    TwsLog.d(TAG, "update LocalRunningTrack success.");
                                }
                            }

                            TwsLog.d(TAG, "start parse km speed.");


                            ArrayList<RunInSpeed> runInSpeeds = runTrackData.getVRunInSpeed();
                            LocalKmSpeed kmSpeed = RunServerData.transferRunTrackLocalKmSpeed(runInSpeeds, trackid, userId);
                            // A null km speed conversion is skipped without a log line.
                            if (kmSpeed != null) {
                                boolean isinsertKmSpeed = mCommonDBManager.insertKmSpeedData(kmSpeed);
                                if (isinsertKmSpeed) {
                                    TwsLog.d(TAG, "insert KmSpeedData success. values:" + Arrays.toString(kmSpeed.getValue()));
                                }
                            }


                            TwsLog.d(TAG, "start parse wayPoint.");
                            ArrayList<RunWayPoint> runWayPoints = runTrackData.getVRunWayPoint();  //取值
                            ArrayList<LocalWayPoint> localWayPoints = RunServerData.transferRunwayPointsToLocalWayPoints(trackid, runWayPoints);   //parser转换一下.
                            // A null waypoint conversion is skipped, so no waypoints are written
                            // for the track.
                            if (localWayPoints != null) {
                                boolean isInsertWayPointsSuccess = mCommonDBManager.insertWayPoint(userId, localWayPoints);  //插入db
                                if (isInsertWayPointsSuccess) {
                                    TwsLog.d(TAG, "insert localWayPoint success. size:" + CollectionUtils.getSize(localWayPoints));
                                }
                            }


                            TwsLog.d(TAG, "start parse LocalRealHeart.");
                            LocalRealHeart localRealHeart = RunServerData.transferExtendDataToLocalRealHeart(extendData, trackid, userId);
                            // The heart and speed conversions are inserted directly, with only the
                            // insert result logged.
                            boolean isInsertLocalRealHeart = mCommonDBManager.insertRealHeartData(localRealHeart);
                            if (isInsertLocalRealHeart) {
                                TwsLog.d(TAG, "insert LocalRealHeart success.");
                            }

                            TwsLog.d(TAG, "start parse the LocalRealInspeed.");
                            LocalRealInspeed localRealInspeed = RunServerData.transferExtendDataToLocalRealInspeed(extendData, trackid, userId);
                            boolean isInsertLocalRealInspeed = mCommonDBManager.insertRealInspeedData(localRealInspeed);
                            if (isInsertLocalRealInspeed) {
                                TwsLog.d(TAG, "insert LocalRealInspeed success.");
                            }


                            TwsLog.d(TAG, "start parse LocalSteps.");
                            LocalSteps steps = RunServerData.transferExtendDataLocalSteps(extendData, trackid, userId);
                            // Missing step data is logged and skipped.
                            if (steps != null) {
                                boolean isLocalSteps = mCommonDBManager.insertStepsData(steps);
                                if (isLocalSteps) {
                                    TwsLog.d(TAG, "insert LocalSteps success.");
                                }
                            } else {
                                TwsLog.d(TAG, "LocalSteps is null");
                            }
                            if (mDetailCallBack != null) {
                                TwsLog.d(TAG, "call run onfreshDetail");
                                // The callback gets the track id, the server's indoor flag and 0.
                                mDetailCallBack.onfreshDetail(trackid, runTrack.getBIndoor(), 0);
                            }
                        }
                        TwsLog.d(TAG, "insert the detail data over.");
                    }
                });

            }


        }

    }


    @Override
    public void onPullRunFailCallback(Object obj) {
        // Only list failures reset the load gate; failed record or detail pulls leave it
        // unchanged.
        if (obj instanceof SyncRunTrackStubAndroid.GetRunTrackListResult) {
            TwsLog.d(TAG, "onPullRunFailCallback fail.");
            mLoadStatus = 1;
        }
    }

    @Override
    public void onPullRunListFail(Object obj) {
        TwsLog.d(TAG, "onPullRunListFail fail." + obj);
        // Any list failure reported here also reopens the load gate.
        mLoadStatus = 1;
    }


    @Override
    public void onDelRunTrackCallback(final int trackid, boolean status) {   //删除track成功的时候需要处理或者矫正record表的数据
        // On success the track is marked deleted with status 2, not removed, so the following
        // lookup by id still finds its distance, duration and calories to subtract into the
        // record.
        if (status) {
            mRunningDBManager.updateTrackWithDelete(DeviceTypeController.getInstance().getUserId(),
                    trackid, 2);
            TwsLog.d(TAG, "delete run track success " + trackid);
            LocalRunningTrack runTrack = getTrackFromTrackID(trackid);    //db
            LocalRunningRecord record = getCurrentRunningRecord();   //db
            // The deleted track's figures are added to the record's deleted totals before it is
            // saved back.
            LocalRunningRecord newRecord = updateLocalRunningRecordData(record, runTrack);
            boolean isUpdatSuccess = updateLocalRunningRecord(newRecord);
            if (isUpdatSuccess) {
                TwsLog.d(TAG, "update the Sprot Record.");

                // The record refresh is sent only if the record update succeeds.
                if (mTrackCallBack != null) {
                    mTrackCallBack.onFreshRecord(this);
                }
            }
        } else {
            // A failed remote delete keeps the track pending, so commitUnDeleteData sends it again
            // on the next connect.
            TwsLog.d(TAG, "onDelRunTrackCallback fail.");
        }
    }

    private LocalRunningRecord updateLocalRunningRecordData(LocalRunningRecord runningRecord, LocalRunningTrack runTrack) {
        //删除成功后，累加已删除的次数、距离、时长和卡路里
        LocalRunningRecord record = null;
        // Both the record and the track are needed; otherwise null is returned. The passed record
        // is changed in place. Example: a deleted count of 2 becomes 3, and a deleted distance of
        // 1500 plus a track distance of 4200.7 gives 1500 + 4200 = 5700 after the cast to long.
        if (runningRecord != null && runTrack != null) {
            record = runningRecord;
            int delCount = record.getiDelRunCount();
            delCount += 1;
            record.setiDelRunCount(delCount);

            long delDistance = record.getfDelTotalDistance();
            delDistance += (long) runTrack.getDistance();
            record.setfDelTotalDistance(delDistance);

            long duration = record.getlDelDuration();
            // Duration and calories are added unchanged to their deleted totals.
            duration += runTrack.getDuration();
            record.setlDelDuration(duration);

            int calories = record.getiDelTotalCalories();
            calories += runTrack.getCalories();
            record.setiDelTotalCalories(calories);

            TwsLog.d(TAG, "updateLocalRunningRecordData delDistance:" + record.getfDelTotalDistance() +
                    " delDuration:" + record.getlDelDuration() + " delCalories:" + record.getiDelTotalCalories());

        }
        return record;

    }


    @Override
    public void onConnectCallback(boolean isconnect) {
        //通知后台拉取数据
        TwsLog.d(TAG, "onConnectCallback Run:" + isconnect);
        // A lost connection is only logged; all sync work starts when a connection is reported.
        if (isconnect) {
            BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (DeviceTypeController.getInstance().isBohaiDevice()) {
                        // The running record request uses device type 2 and is skipped if a local
                        // record already exists.
                        requestRunningRecord(2);
                    } else {
                        requestRunningRecord(2);
                    }

                    // On the executor thread, pending remote deletes are sent first, then
                    // undelivered uploads, then the two medal sync requests, in this order.
                    commitUnDeleteData();
                    commitUnDeliverData();
                    MedalPuller.getInstance().sendMsgSyncUnCommitMedal(10000, 2);
                    MedalPuller.getInstance().startSyncMedalVideo();
                }
            });
        }
    }

    public void requestRunningRecord(int deviceType) {
        // FuncShakeUtils throttles repeated calls under the requestRunningRecord key; a throttled
        // call does nothing.
        if (FuncShakeUtils.isFrequency("requestRunningRecord")) {
            TwsLog.d(TAG, "requestRunningRecord frequency");
        } else {
            LocalRunningRecord runningRecord = Instance.getCurrentRunningRecord(); //DB
            // The server aggregate is fetched only when there is no local record; its success
            // callback then stores it and requests the first list page.
            if (runningRecord == null) {
                TwsLog.d(TAG, "LocalRunningRecord run record is null.");
                getRunCollect(deviceType);
            } else {
                TwsLog.d(TAG, "LocalRunningRecord is not null ");
            }
        }
    }


    private void commitUnDeliverData() {
        //1.拉取run数据
        ArrayList<LocalRunningTrack> localRunningTracks = getUnLoadRunTracks(0);
        TwsLog.d(TAG, "commitUnDeliverData Run size:" + CollectionUtils.getSize(localRunningTracks));
        if (localRunningTracks != null && localRunningTracks.size() > 0) {
            for (LocalRunningTrack localRunningTrack : localRunningTracks) {
                // A track with GPS flag 1 is uploaded at once; any other track has its GPS pulled
                // first, and that pull's callback queues the upload.
                if (localRunningTrack.getGpsFlag() == 1) {
                    sendDataToServer(localRunningTrack, 0L);
                } else {
                    GpsDataController.Instance.sendGpsData(localRunningTrack);
                }
            }

        }
    }

    /**
     * delete data
     */
    private void commitUnDeleteData() {
        //1.拉取run数据
        ArrayList<LocalRunningTrack> localRunningTracks = getUnDeleteRunTracks(1);
        // Tracks flagged 1 for deletion are sent to the server one request per track.
        if (localRunningTracks != null && localRunningTracks.size() > 0) {
            delLocalRunTracks(localRunningTracks);
        }


    }

    public TrackHide getTrackHide(String userId, int trackId) {
        // Hide flags live in the separate DBManager, keyed by an explicit user id and track id
        // rather than the current user.
        return DBManager.getInstance().getCurrentTrackHideFromTrackID(userId, trackId);
    }

    public void updateTrackHide(String userId, int trackId, int status) {
        TrackHide trackHide = getTrackHide(userId, trackId);
        // An existing hide row has its status updated; otherwise a new row is inserted with the
        // current device id as its device type.
        if (trackHide != null) {
            DBManager.getInstance().updateTrackWithHide(userId, trackId, status);
        } else {
            trackHide = new TrackHide();
            trackHide.setUserid(userId);
            trackHide.setIsHide(status);
            trackHide.setTrackid(trackId);
            trackHide.setDeviceType(DeviceModelHelper.getInstance().getCurrentDeviceId());
            DBManager.getInstance().insertTrackHide(trackHide);
        }
    }

}
