/*
 * Keeps free-training workouts read from the watch in step with a local database and a remote
 * sport service. Watch history enters through insertFreeTrainData, which hands the batch to one
 * HandlerThread; there tracks are filtered and stored, the summary record is updated, and
 * real-time heart data is either requested or marked as done. Once a track's heart flag is 1 it is
 * queued as an upload message on that same thread. Server replies come back through the push and
 * pull callbacks, which write delivery results, server ids, records, track lists and details on a
 * shared executor. init must run before the other calls, because the handler and the database
 * managers are only assigned there; unInit tears them down.
 */
package com.alvalin.tws.sports;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alvalin.PaceCmdQueue;
import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.sport.FreeTrainningHistory;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportCommonCaculate;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.freetraining.FreeTrainDataCaculate;
import com.alvalin.tws.ble.freetraining.FreeTrainServerData;
import com.alvalin.tws.ble.freetraining.FreeTrainningDBManager;
import com.alvalin.tws.ble.freetraining.FreeTrainningRecord;
import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.ble.walking.WalkServerData;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.alvalin.tws.sport.callback.IDetailCallBack;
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
 * Enum singleton: the single constant Instance holds all state, so every listener registered in
 * init refers back to this one object.
 */
public enum BleFreeTrainController implements Handler.Callback, IPushAndPullCallback, INetWorkConnectCallback, BleSportReader.OnBleReadCallBack {
    Instance;

    private static final String TAG = "BleFreeTrainController";

    /**
     * Owns the free-training track and record tables. Most reads and writes here pass the current
     * user id and device id, so results follow whichever user and device are active.
     */
    private FreeTrainningDBManager mRunningDBManager;
    /**
     * Receives stored real-time heart data after a successful heart read, both from
     * onRealTimeHeartCallback and from readRealHeartData.
     */
    private IRemotePullData mCallback;
    /**
     * Holds real-time heart rows keyed by user and track id. Uploads read from it, and server
     * detail replies write to it.
     */
    private SportCommonDBManager mCommonDBManager;

    /**
     * Sends add, delete, list, detail and collect requests tagged "freetrain". It reports the
     * results back to this object through IPushAndPullCallback, because init registers it as the
     * callback.
     */
    private BleRideAndSwimWupManager mSportWupManager;
    /**
     * Message codes dispatched in handleMessage. Uploads carry the track in obj and the retry
     * count in arg1; the refresh message carries nothing.
     */
    private static final int MESSAGE_UPLOAD_DATA_TO_SERVER = 1;
    private static final int MESSAGE_UPDATE_TRACK_DATE = 2;
    private IDataPushObserver mDataPushObserver;
    /**
     * Handler on the "free_trainning" thread. It is null before init and after unInit, which is
     * why uploadData2Server and the list branch copy it into a local and check it before use.
     */
    private Handler mWorkHandler;
    private ITrackCallBack mTrackCallBack;
    private IDetailCallBack mDetailCallBack;
    private HandlerThread thread = null;

    /**
     * Number of tracks asked for per list page in getFreeTrainningList.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * NEED_LOAD lets loadData start a list request. LOADING_START blocks further requests until
     * the list reply or onPullListFail sets the status back.
     */
    private final static int LOAD_STATUS_NEED_LOAD = 1;
    private final static int LOAD_STATUS_LOADING_START = 2;
    /**
     * Zero-length array used only as the lock object for the check-and-set in loadData.
     */
    private final byte[] LOAD_SYNC = new byte[0];
    private int mLoadStatus = LOAD_STATUS_NEED_LOAD;

    /**
     * Creates and starts the thread before building the handler on its looper, because getLooper
     * needs a started thread. Only after that does it register as the push/pull, network and
     * reader listener, so callbacks that arrive immediately find a handler to post to.
     */
    public void init() {
        thread = new HandlerThread("free_trainning");
        thread.start();
        mWorkHandler = new Handler(thread.getLooper(), this);
        mRunningDBManager = FreeTrainningDBManager.getInstance();
        mCommonDBManager = SportCommonDBManager.getInstance();
        mSportWupManager = BleRideAndSwimWupManager.getInstance();
        mSportWupManager.setPushAndPullCallback(this);
        DeviceTypeController.getInstance().addNetWorkConnectOnserver(this);
        BleSportReader.getInstance().registerCallBack(this);

    }

    /**
     * removeCallbacksAndMessages(null) matches every token, so queued uploads, refresh messages
     * and delayed collect requests are all dropped rather than run. The looper is quit afterwards,
     * and the listeners are then unregistered.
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
        FreeTrainningDBManager.getInstance().unInit();
        DeviceTypeController.getInstance().removeNetWorkConnectOnserver(this);


    }


    /**
     * 设置Ble推送的录监听器
     *
     * @param mBluetoothCallback
     */
    public void setBlePullCallback(IRemotePullData mBluetoothCallback) {
        this.mCallback = mBluetoothCallback;
    }

    /**
     * 设置跑步运动过程的监听器
     *
     * @param callBack
     */
    public void setTrackCallBack(ITrackCallBack callBack) {
        this.mTrackCallBack = callBack;
    }

    /**
     * 设置详情数据的监听器
     *
     * @param callBack
     */
    public void setDetailCallBack(IDetailCallBack callBack) {
        this.mDetailCallBack = callBack;
    }

    /**
     * Protocol object of the connected band, taken from SmartBle each time rather than cached.
     */
    public IPaceProtocal getCurrentPaceProtocol() {
        return SmartBle.getInstance().getProtocal();
    }

    public void setDataPushObserver(IDataPushObserver observer) {
        this.mDataPushObserver = observer;
    }

    /**
     * History command queue used by readRealHeartData to read heart samples directly from the
     * band.
     */
    public PaceCmdQueue getPaceCmdQueue() {
        return SmartBle.getInstance().getHistoryCmdQueue();
    }

    /**
     * 从蓝牙获取到跑步真实数据，插入数据库
     *
     * @param list
     */
    public void insertFreeTrainData(final ArrayList<FreeTrainningHistory> list, final boolean testData) {
        // A null or empty list returns at once. Otherwise the batch is processed on the worker
        // thread, so init must have run or the post below throws a NullPointerException.
        if (list == null || list.size() == 0) {
            TwsLog.d(TAG, "insertFreeTrainData data is null");
            return;
        }

        TwsLog.d(TAG, "insertFreeTrainData start.");
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                insertFreeTrainning(list, testData);
            }
        });
    }

    /**
     * 检查当前trackid对应track的endTime是否为零。
     *
     * @param trackid
     * @return
     */
    public boolean isCurrentTrackEndTimeZero(int trackid) {
        return mRunningDBManager.isCurrentTrackEndTimeZero(trackid);
    }

    /**
     * Returns whether the running table holds nothing for the current user id and device id.
     */
    public boolean isRunningDBEmpty() {
        return mRunningDBManager.isRunningDBEmpty(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    public FreeTrainningTrack getTrackFromTrackID(int trackid) {
        return mRunningDBManager.getCurrentTrackFromTrackID(DeviceTypeController.getInstance().getUserId(), trackid, DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * 获取当前用户所有的跑步track数据。
     *
     * @return
     */
    public ArrayList<FreeTrainningTrack> getAllRunTracks() {
        return mRunningDBManager.getAllRunningTrack(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * 获取当前用户所有未投递的本地数据。
     *
     * @return
     */
    public ArrayList<FreeTrainningTrack> getUnLoadRunTracks(final int deliverValue) {
        // commitUnDeliverData passes 0 to get the tracks that have not yet been delivered to the
        // server.
        return mRunningDBManager.getUnLoadRunTracks(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), deliverValue);
    }

    /**
     * 获取当前用户所有未删除的投递后数据
     *
     * @return
     */
    public ArrayList<FreeTrainningTrack> getUnDeleteRunTracks(final int needDelete) {
        // commitUnDeleteData passes 1 to get the tracks that are marked for remote deletion but
        // not yet deleted.
        return mRunningDBManager.getUnDeleteRunTracks(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), needDelete);
    }

    /**
     * 获取当前用户的record数据。
     *
     * @return
     */
    public FreeTrainningRecord getCurrentRunningRecord() {
        return mRunningDBManager.queryTrainningRecord(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * 根据trackid来获取实时心率数据。
     *
     * @param trackid
     * @return
     */
    public LocalRealHeart getCurrentRealHeartData(int trackid) {
        return mCommonDBManager.getRealHeartData(DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public boolean deleteWayPoints(int trackid) {
        return mCommonDBManager.deleteWayPoints(trackid);
    }


    /**
     * Sends both ids to the server. The reply arrives in onDelTrackCallback, which writes delete
     * status 2 for the trackid.
     */
    public void delFreeTrain(int trackid, long serverId) {
        TwsLog.d(TAG, "start delete remote FreeTrain track: serverId:" + serverId + " , trackId:" + trackid);
        mSportWupManager.delCommSport("freetrain", serverId, trackid);
    }
    /**
     * Logs the row count returned by the manager. The count is not otherwise checked.
     */
    public void delFreeTrainRecord() {
        int res = FreeTrainningDBManager.getInstance().deleteRecord();
        TwsLog.d(TAG, "delFreeTrainRecord res " + res);
    }
    public void getFreeTrainningCollect(final int deviceType) {
        getFreeTrainningCollect(deviceType, 0);
    }

    /**
     * A delay of 0 or less sends the request at once on the caller's thread. A positive delay
     * posts it to the worker thread; for example, insertFreeTrainning passes 20000 so the request
     * goes out 20 seconds later.
     */
    public void getFreeTrainningCollect(final int deviceType, long delay) {
        TwsLog.d(TAG, "getFreeTrainningCollect delay:" + delay);
        if(delay <=0)
           mSportWupManager.GetCommSportCollect("freetrain", deviceType);
        else
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSportWupManager.GetCommSportCollect("freetrain", deviceType);
                }
            }, delay);
        

    }

    /**
     * timeStamp is the paging position stored from the previous list reply, or null when the
     * collect branch asks for the list after inserting a new record. The reply is handled in the
     * GetCommSportListResult branch of onPullSuccessCallback.
     */
    public void getFreeTrainningList(final String timeStamp, final int deviceType) {
        TwsLog.d(TAG, "start get FreeTrain list. timeStamp:" + timeStamp);
        mSportWupManager.GetCommSportList("freetrain", timeStamp, deviceType, PAGE_SIZE);
    }

    /**
     * The request uses only serverId, and trackid is only logged. The detail reply derives its own
     * track id from the returned start time.
     */
    public void getFreeTrainListDetail(final int trackid, final long serverId) {
        TwsLog.d(TAG, "getFreeTrainListDetail server id :" + serverId + " , trackId:" + trackid);
        mSportWupManager.GetCommSportDetail("freetrain", serverId);
    }

    /**
     * onDelTrackCallback writes 2 after a remote delete reply; commitUnDeleteData selects tracks
     * whose value is 1.
     */
    public boolean updateTrackWithDeleteStatus(int trackID, int status) {
        return mRunningDBManager.updateTrackWithDelete(trackID, status);
    }

    /**
     * 将从手表读取的自由训练数据插入数据库
     *
     * @param list
     * @return
     */
    private boolean insertFreeTrainning(ArrayList<FreeTrainningHistory> list, boolean testData) {
        // Runs on the worker thread. Watch entries are filtered and converted first; if nothing
        // survives filtering, an empty list is passed to the batch insert.
        ArrayList<FreeTrainningTrack> tracks = getArrayTracks(list);
        // If the batch insert fails, nothing else happens: no observer notice, no record updates,
        // no heart reads and no refresh message.
        if (!mRunningDBManager.insertRunningTrack(tracks)) {
            TwsLog.d(TAG, "insertFreeTrainning fail.");
            return false;
        }

        //notify Data Changed
        if (mDataPushObserver != null) {
            mDataPushObserver.onNotifyCallback();
        }

        //insert record
        int size = tracks.size();
        for (int i = 0; i < size; i++) {

            FreeTrainningTrack track = tracks.get(i);
            //尝试更新record数据
            boolean isRecordInsert = insertCurrentRecord(track);
            TwsLog.d(TAG, "update walk record res:" + isRecordInsert);

            if (isRecordInsert) {
                //开始尝试读取心率信息
                int startTime = (int) (track.getStartTime() / 1000);
                int endTime = (int) (track.getEndTime() / 1000);
                TwsLog.d(TAG, "isHasRealtimeHeart：" + track.isHasRealtimeHeart());
                if (track.isHasRealtimeHeart()) {
                    // Passes type 6, the same type value onRealTimeHeartCallback filters on, so
                    // the reader's reply is routed back to that method.
                    BleSportReader.getInstance().readRealHeartData(startTime, endTime, 6);
                } else {
                    // The track has no heart data on the watch, so the flag is set directly. That
                    // makes isBleReadDetailComplete true and lets the track upload straight away.
                    int res = updateTrackRealTimeStatue(track.getTrackid(), 1);
                    TwsLog.d(TAG, "update track real time heart flag res:" + res);
                    //心率读取完成后，尝试投递到服务器端；
                    checkIfUpload2Server(track.getTrackid());
                }


                // While no remote record has been pulled yet, each successful track schedules a
                // collect request for device type 2 twenty seconds later. A batch of three tracks
                // therefore schedules three requests.
                if(!SharePreferenceUtils.IsFreeTrainRecordPull()) {
                    getFreeTrainningCollect(2, 20000);
                }
            }
        }
        // Sent once per successful batch insert, even if every per-track record update failed.
        // handleMessage then forwards the refresh to mTrackCallBack.
        mWorkHandler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
        return true;
    }

    @Override
    public void onGpsCallback(int trackid, int type, int status, List<LocalWayPoint> list) {
        //nothing to do.
    }

    @Override
    public void onRealTimeHeartCallback(int trackid, int type, int status, LocalRealHeart heart) {

        // Only replies for type 6, the value requested in insertFreeTrainning, are handled, and
        // only when status is 1. Other statuses leave the heart flag unset, so
        // checkIfUpload2Server is not reached for that track here.
        if (type == 6) {
            TwsLog.d(TAG, "onRealTimeHeartCallback. trackId:" + trackid + ",status:" + status);
            if (status == 1) {
                int res = updateTrackRealTimeStatue(trackid, 1);
                TwsLog.d(TAG, "update track real time heart flag res:" + res);
                if (mCallback != null) {
                    TwsLog.d(TAG, "onRealHeartCallback");
                    mCallback.onRealHeartCallback(heart);
                }

                //心率读取完成后，尝试投递到服务器端；
                checkIfUpload2Server(trackid);

            }
        }
    }

    @Override
    public void onRealTimeStepRateCallback(int trackid, int type, int status, LocalSteps list) {
        //nothing to do.
    }

    @Override
    public void onRealTimeSpeedCallback(int trackid, int type, int status, LocalRealInspeed mspeeds) {
        //nothing to do.
    }

    /**
     * 查看当前trackid的内容是否符合上传要求，是否需要进行投递。
     *
     * @param trackid
     */
    private void checkIfUpload2Server(int trackid) {
        //判断是否需要投递到服务器
        FreeTrainningTrack track = mRunningDBManager.getCurrentTrackFromTrackID(DeviceTypeController.getInstance().getUserId(), trackid, DeviceModelHelper.getInstance().getCurrentDeviceId());
        if (track != null) {
            boolean isReady = isBleReadDetailComplete(track);
            // Upload only when the heart step is complete and the deliver status is not already 1;
            // this stops a delivered track from being sent twice through this path.
            if (isReady && track.getDeliverStatus() != 1) {
                // Delay of 1 ms and 3 retries; handleMessage clamps the retry count to the range 0
                // to 5.
                uploadData2Server(track, 1, 3);
            }
        }
    }

    /**
     * 检查当前跑步数据的详细读取步骤是否全部完成。
     *
     * @param track
     * @return
     */
    public boolean isBleReadDetailComplete(FreeTrainningTrack track) {
        // Completion here depends only on the real-time heart flag being exactly 1. A null track,
        // or any other flag value, gives false.
        boolean result = false;
        if (track != null) {
            boolean isRealTimeHeart = (track.getRealTimeHeart() == 1);
            TwsLog.d(TAG, "isRealTimeHeart:" + isRealTimeHeart);
            result = isRealTimeHeart;
        }
        return result;
    }

    /**
     * 将当前track的心率读取状态更新为已读取(1)。
     *
     * @param trackid
     * @return
     */
    private int updateTrackRealTimeStatue(int trackid, int status) {
        // Writes the heart-read flag for the track under the current user and device. Callers only
        // log the int result.
        return mRunningDBManager.updateTrackRealTimeHeartRateStatus(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), trackid, 1);
    }

    private void uploadData2Server(FreeTrainningTrack trainningTrack, long delay, int retryCount) {
        // A delay below or equal to 0 is sent with 0. A null track, or a handler already cleared
        // by unInit, makes the call return without queuing anything.
        long sendDelay = delay;
        if (trainningTrack == null) {
            return;
        }

        if (delay <= 0) {
            sendDelay = 0;
        }

        // The field is copied into a local so that an unInit on another thread between the null
        // check and the send cannot turn the send into a NullPointerException.
        Handler handler = mWorkHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = retryCount;
        msg.obj = trainningTrack;
        msg.what = MESSAGE_UPLOAD_DATA_TO_SERVER;
        handler.sendMessageDelayed(msg, sendDelay);
    }


    /**
     * The check and the set happen under one lock, so only one list request is in flight at a
     * time. For example, two back-to-back calls give true for the first and false for the second
     * until the list reply or onPullListFail resets the status.
     */
    public boolean loadData(int deviceType) {
        synchronized (LOAD_SYNC) {
            if (mLoadStatus != LOAD_STATUS_NEED_LOAD) {
                TwsLog.d(TAG, "can not load freetrain list. current LoadStatus:" + mLoadStatus);
                return false;
            }
            mLoadStatus = LOAD_STATUS_LOADING_START;
        }

        // Starts from the paging position saved by the last list reply, so repeated calls walk the
        // remote list page by page.
        String startTime = SharePreferenceUtils.getFreeTrainLeftPos();
        TwsLog.d(TAG, "load startTime:" + startTime);
        getFreeTrainningList(startTime, deviceType);
        return true;
    }

    /**
     * 心率更新，更新心率数据
     *
     * @param track
     */
    public void readRealHeartData(final FreeTrainningTrack track) {
        // Reads heart history through the command queue directly instead of BleSportReader.
        // Progress and end events are ignored, and only the success or failure result is acted on.
        final int startTime = (int) (track.getStartTime() / 1000);
        final int endTime = (int) (track.getEndTime() / 1000);

        final long statUseTime = System.currentTimeMillis();
        getPaceCmdQueue().readRTHrmHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int max, int cur) {
            }

            @Override
            public void onEnd(int status) {
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(final Throwable throwable) {
                TwsLog.d(TAG, "readRealHeartData failed . trackId:" + startTime + " , error info:" + throwable);
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(final History result) {
                TwsLog.d(TAG, "readRealHeartData success. trackId:" + startTime + " , use time:" + (System.currentTimeMillis() - statUseTime));

                //开启线程进行心率处理。

                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // With samples, the track is flagged and uploaded only if the heart insert
                        // succeeds; a failed insert leaves the flag unset and sends nothing. A
                        // null or empty result still sets the flag and uploads, so a track without
                        // samples is delivered anyway.
                        if (result != null && result.item_count > 0) {
                            //插入到数据库；
                            TwsLog.d(TAG, "real time heart size:" + result.item_count);
                            // Sample times are built from startTime in seconds, the same value
                            // sent in the read request.
                            LocalRealHeart realHeart = SportCommonCaculate.produceLocalRealHeart(result, startTime);

                            if (mCommonDBManager.insertRealHeartData(realHeart)) {
                                int updateRes = mRunningDBManager.updateTrackRealTimeHeartRateStatus(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), track.getTrackid(), 1);
                                TwsLog.d(TAG, "insertRealHeartData success. update track realtime_heart flag:" + updateRes);
                                //此处更新心率成功；
                                if (mCallback != null) {
                                    TwsLog.d(TAG, "onRealHeartCallback");
                                    mCallback.onRealHeartCallback(realHeart);
                                }
                                //投递到服务器。
                                uploadData2Server(track, 0, 2);
                            } else {
                                TwsLog.d(TAG, "insertRealHeartData fail.");
                            }
                        } else {
                            int updateRes = mRunningDBManager.updateTrackRealTimeHeartRateStatus(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), track.getTrackid(), 1);
                            TwsLog.d(TAG, "real time heart is empty.update track realtime_heart flag:" + updateRes);
                            //投递到服务器。
                            uploadData2Server(track, 0, 2);
                        }
                    }
                });

            }
        });
    }

    /**
     * 跑步成功，立即将record的数据刷新到record表。
     *
     * @param track
     * @return
     */
    private boolean insertCurrentRecord(FreeTrainningTrack track) {
        // With no stored record, a new one is composed from this track and inserted. Otherwise the
        // track is composed into the existing record, which is then updated, so each track is
        // folded into the single per-user, per-device record.
        boolean isInsertRecordOK = false;
        FreeTrainningRecord record = mRunningDBManager.queryTrainningRecord(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
        if (record == null) {
            record = new FreeTrainningRecord();
            record = mRunningDBManager.composeRecord(DeviceTypeController.getInstance().getUserId(), track, record);
            isInsertRecordOK = mRunningDBManager.insertTrainningRecordValues(record);
        } else {
            record = mRunningDBManager.composeRecord(DeviceTypeController.getInstance().getUserId(), track, record);
            isInsertRecordOK = mRunningDBManager.updateRecord(DeviceTypeController.getInstance().getUserId(), record, DeviceModelHelper.getInstance().getCurrentDeviceId());
        }

        if (isInsertRecordOK) {
            TwsLog.d(TAG, "insert Record OK");
        } else {
            TwsLog.d(TAG, "insert Record fail.");
            // Removes the just-inserted track from "freetrain_track" so tracks are not kept
            // without their record contribution.
            mRunningDBManager.deleteTrackItem(DeviceTypeController.getInstance().getUserId(), track.getTrackid(), "freetrain_track", DeviceModelHelper.getInstance().getCurrentDeviceId());
        }

        return isInsertRecordOK;
    }

    /**
     * 将跑步的综合列表转化成本地的track列表。
     *
     * @param sportData
     * @return
     */
    private ArrayList<FreeTrainningTrack> getArrayTracks(ArrayList<FreeTrainningHistory> sportData) {
        // Converts only the entries that pass three filters, in this order: minimum duration, a
        // positive start time, and not already stored. Entries that fail a filter are logged and
        // skipped, and input order is kept.
        ArrayList<FreeTrainningTrack> arrayList = new ArrayList<FreeTrainningTrack>();
        FreeTrainningTrack runTrack;
        FreeTrainningHistory level;
        int num = sportData.size();
        for (int i = 0; i < num; i++) {
            level = sportData.get(i);
            // Entries below 180 are dropped; for example, a duration of 179 is skipped and 180 is
            // kept.
            if (level.getDuration() < 60 * 3) {
                TwsLog.d(TAG, "free trainning time is too short:" + level.getDuration());
                continue;
            }
            // The watch start time doubles as the local track id, so an id of 0 or below cannot be
            // stored.
            int trackid = level.getStartTime();
            if (trackid <= 0) {
                TwsLog.d(TAG, "invalid trackid");
                continue;
            }

            // Entries whose id the manager reports as already present for the current device are
            // skipped, so re-reading the same watch history does not add duplicate tracks.
            boolean isBeanExsit = mRunningDBManager.isCurrentItemInDataBase(trackid, "walk_track", DeviceModelHelper.getInstance().getCurrentDeviceId());
            if (!isBeanExsit) {
                TwsLog.d(TAG, "Run Type:" + level.getType());
                runTrack = FreeTrainDataCaculate.produceLocalRunningTrack(level);
                arrayList.add(runTrack);
            }

        }

        return arrayList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_UPLOAD_DATA_TO_SERVER:
                FreeTrainningTrack localTrack = (FreeTrainningTrack) msg.obj;
                int retryCount = msg.arg1;
                if (retryCount > 5) {
                    retryCount = 5;
                } else if (retryCount < 0) {
                    retryCount = 0;
                }

                if (localTrack != null) {
                    TwsLog.d(TAG, "start upload FreeTrain track to server");
                    LocalRealHeart localRealHeart = getCurrentRealHeartData(localTrack.getTrackid());
                    CommSportTrack commSportTrack = FreeTrainDataCaculate.transferFreeTrainTrackToCommSportTrack(localTrack, localRealHeart);
                    mSportWupManager.AddCommSport("freetrain", localTrack.getTrackid(), commSportTrack, retryCount);
                } else {
                    TwsLog.d(TAG, "MESSAGE_UPLOAD_DATA_TO_SERVER track is null");
                }
                break;
            case MESSAGE_UPDATE_TRACK_DATE:
                TwsLog.d(TAG, "MESSAGE_UPDATE_TRACK_DATE");
                if (mTrackCallBack != null) {
                    TwsLog.d(TAG, "start to send to the historyBohaiTrack");
                    // Passes this controller so the listener can query tracks and records back
                    // through it.
                    mTrackCallBack.onfreshTrack(this);
                }
                break;
        }

        return false;
    }

    /**
     * 本地无record数据时，尝试读取远程的record数据；
     */
    public void requestFreeTrainRecord(final int deviceType) {

        // FuncShakeUtils throttles repeated calls under the "requestFreeTrainRecord" key; a
        // throttled call does nothing.
        if (FuncShakeUtils.isFrequency("requestFreeTrainRecord")) {
            TwsLog.d(TAG, "requestFreeTrainRecord frequency");
            return;
        }

        FreeTrainningRecord record = getCurrentRunningRecord();
        // A remote collect is requested only when no local record exists, and it is sent at once
        // with no delay.
        if (record == null) {
            TwsLog.d(TAG, "FreeTrainningRecord  is null.");
            getFreeTrainningCollect(deviceType);
        } else {
            TwsLog.d(TAG, "FreeTrainningRecord is not null.");
        }
    }

    /**
     * 投递本地未投递的数据
     */
    private void commitUnDeliverData() {
        // Uploads are spaced 3 seconds apart by their position in the list: the first goes at 0
        // ms, the second at 3000 ms and the third at 6000 ms, each with 3 retries.
        ArrayList<FreeTrainningTrack> localRunningTracks = getUnLoadRunTracks(0);
        if (localRunningTracks != null && localRunningTracks.size() > 0) {
            for (int i = 0; i < localRunningTracks.size(); i++) {
                uploadData2Server(localRunningTracks.get(i), i * 3000, 3);
            }
        }
    }

    /**
     * 删除已投递且本地标记为待删除的远程数据
     */
    private void commitUnDeleteData() {
        // Each track marked with value 1 gets a remote delete request; each reply then sets its
        // status to 2 in onDelTrackCallback.
        ArrayList<FreeTrainningTrack> localRunningTracks = getUnDeleteRunTracks(1);
        TwsLog.d(TAG, "commitUnDeleteData size:" + CollectionUtils.getSize(localRunningTracks));
        if (localRunningTracks != null && localRunningTracks.size() > 0) {
            for (FreeTrainningTrack localRunningTrack : localRunningTracks) {
                delFreeTrain(localRunningTrack.getTrackid(), localRunningTrack.getServerId());
            }
        }
    }

    @Override
    public void onConnectCallback(boolean isconnect) {
        if (isconnect) {
            BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    //同步待删除的数据，再投递未投递的数据
                    commitUnDeleteData();
                    if (DeviceTypeController.getInstance().isLanjingDevice()) {
                        //增加record命令。
                        requestFreeTrainRecord(2);
                    }
                    commitUnDeliverData();
                }
            });
        }
    }

    @Override
    public void onNetworkConnectFail(int trackId) {
    }

    @Override
    public void onPushSuccessCallback(final int trackid, String type, Object obj) {

        // Only add results for the "freetrain" type are handled, and a null response is ignored.
        if ("freetrain".equals(type) && obj instanceof PriviVoOuterStubAndroid.AddCommSportResult) {
            PriviVoOuterStubAndroid.AddCommSportResult result = (PriviVoOuterStubAndroid.AddCommSportResult) obj;
            TwsLog.d(TAG, "onPushRunSuccessCallback success:" + trackid + " " + result.getRsp());
            final AddCommSportRsp trackRsp = result.getRsp();
            if (trackRsp != null) {
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        //更新投递状态，同时更新serverId
                        int isInsertTrackID = mRunningDBManager.updateDeliverAndServerId(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), trackid, trackRsp.getTrackid());
                        TwsLog.d(TAG, "update FreeTrain deliver server status and serverId res:" + isInsertTrackID);
                    }
                });
            }
        }
    }

    @Override
    public void onDelTrackCallback(long serverId, int trackId, boolean status, String type) {
        if ("freetrain".equals(type)) {
            //直接更新数据库，即使更新失败，下次还会进行删除；
            updateTrackWithDeleteStatus(trackId, 2);
            TwsLog.d(TAG, "delete remote track result: " + status + " , serverId:" + serverId + " , trackId:" + trackId);
        }
    }

    @Override
    public void onPushFailCallback(final int trackid, String type, int retCode, int retryCount) {

        if ("freetrain".equals(type)) {
            TwsLog.d(TAG, "onPushFailCallback trackId:" + trackid + " retCode:" + retCode + " retryCount:" + retryCount);
            // Only retCode 102 with retries left is rescheduled. Each retry reloads the track from
            // the database and is sent 3 seconds later with one fewer retry; for example,
            // retryCount 3 leads to 2, then 1, then 0, after which a further 102 stops retrying.
            // Other codes are only logged.
            if (retCode == 102 && retryCount > 0) {
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        FreeTrainningTrack trainningTrack = getTrackFromTrackID(trackid);
                        uploadData2Server(trainningTrack, 3000, retryCount - 1);
                    }
                });
            }
        }
    }

    @Override
    public void onPullSuccessCallback(final int deviceType, String type, Object obj) {
        if ("freetrain".equals(type)) {
            if (obj instanceof PriviVoOuterStubAndroid.GetCommSportCollectResult) {
                PriviVoOuterStubAndroid.GetCommSportCollectResult result = (PriviVoOuterStubAndroid.GetCommSportCollectResult) obj;
                GetCommSportCollectRsp rsp = result.getRsp();
                final CommSportCollect collect = rsp == null ? null : rsp.getCollect();
                TwsLog.d(TAG, "pull remote FreeTrainCollect success.");
                if (collect != null) {

                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The remote collect becomes a full record. If a local record exists,
                            // it is replaced by the remote one, not merged with it, and the pulled
                            // flag is set only when that update succeeds.
                            FreeTrainningRecord record = FreeTrainServerData.tansferRunRecordToLocalRunningRecord(collect);
                            FreeTrainningRecord currentRecord = getCurrentRunningRecord();
                            TwsLog.d(TAG, "current FreeTrain Record:" + currentRecord);
                            TwsLog.d(TAG, "remote FreeTrain Record:" + record);
                            if (currentRecord != null) {
                                boolean updateRecordRes = FreeTrainningDBManager.getInstance().updateRecord(DeviceTypeController.getInstance().getUserId(),
                                        record, DeviceModelHelper.getInstance().getCurrentDeviceId());
                                if(updateRecordRes)
                                    SharePreferenceUtils.setFreeTrainRecordPull(true);
                                TwsLog.d(TAG, "update FreeTrain record res:" + updateRecordRes);
                            } else if (mRunningDBManager.insertTrainningRecordValues(record)) {

                                TwsLog.d(TAG, "insert the FreeTrain Record success. total train time:" + record.getTotalCostTime() + " , totalDelTime:" + record.getlDelDuration());
                                SharePreferenceUtils.setFreeTrainRecordPull(true);
                                //更新本地记录
                                getFreeTrainningList(null, deviceType);
                            } else {
                                TwsLog.d(TAG, "insert the FreeTrain Record failed.");
                            }
                        }
                    });
                }
            } else if (obj instanceof PriviVoOuterStubAndroid.GetCommSportListResult) {
                TwsLog.d(TAG, "pull remote FreeTrain track list success.");
                PriviVoOuterStubAndroid.GetCommSportListResult result = (PriviVoOuterStubAndroid.GetCommSportListResult) obj;
                GetCommSportListRsp listRsp = result.getRsp();
                // The load status is reset before the reply is examined, so loadData can run again
                // even when the reply is empty or the insert below fails.
                mLoadStatus = LOAD_STATUS_NEED_LOAD;
                if (listRsp == null) {
                    SharePreferenceUtils.setFreeTrainTrackLeftSize(0);
                } else {
                    // has_more and the position are saved for the next loadData call. A null reply
                    // stores a left size of 0 and keeps the old position.
                    SharePreferenceUtils.setFreeTrainTrackLeftSize(listRsp.has_more);
                    SharePreferenceUtils.setFreeTrainLeftPos(listRsp.getPosition());
                    final ArrayList<CommSportTrack> simpleRunTracks = listRsp.getData_list();
                    TwsLog.d(TAG, "remote FreeTrain track size : " + CollectionUtils.getSize(simpleRunTracks) + " has_more:" + listRsp.has_more + " position:" + listRsp.getPosition());
                    if (simpleRunTracks != null && simpleRunTracks.size() > 0) {
                        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {

                                for(CommSportTrack commSportTrack :simpleRunTracks){
                                    // Uses -1 as the duration when a remote track has no data
                                    // part; the value is only logged.
                                    long real = (commSportTrack.getData() == null) ? -1 : commSportTrack.getData().getDuration();
                                    TwsLog.d(TAG, "remote:" + commSportTrack.getTrackid() + " "+ commSportTrack.getStart_time()/1000+" "+real );
                                }

                                // Converted tracks are batch-inserted, and the refresh message is
                                // sent only on success and only while the handler still exists.
                                ArrayList<FreeTrainningTrack> localRunningTracks = FreeTrainServerData.transferCommSportTracksToFreeTrainTracks(simpleRunTracks);
                                if (mRunningDBManager.insertRunningTrack(localRunningTracks)) {
                                    TwsLog.d(TAG, "insert remote FreeTrain track list success.");
                                    Handler handler = mWorkHandler;
                                    if (handler != null) {
                                        handler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
                                    }
                                } else {
                                    TwsLog.d(TAG, "insert FreeTrain track failed.");
                                }
                            }
                        });

                    } else {
                        //无数据，等待下次再进行更新；
                        SharePreferenceUtils.setFreeTrainTrackLeftSize(0);
                    }
                }
            } else if (obj instanceof PriviVoOuterStubAndroid.GetCommSportDetailResult) {
                TwsLog.d(TAG, "pull remote FreeTrain Detail success.");
                PriviVoOuterStubAndroid.GetCommSportDetailResult runDetailResult = (PriviVoOuterStubAndroid.GetCommSportDetailResult) obj;
                final GetCommSportDetailRsp result = runDetailResult.getRsp();
                final CommSportTrack rsp = result == null ? null : result.getData();
                if (rsp != null) {
                    BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {

                            // The track id is derived from the remote start time in seconds,
                            // matching the rule in getArrayTracks that a track's id is its start
                            // time; for example, 1234000 ms gives 1234.
                            int trackId = (int) (rsp.getStart_time() / 1000);
                            TwsLog.d(TAG, "start insert FreeTrain detail data. trackId :" + trackId);
                            LocalRealHeart localRealHeart = WalkServerData.transferRunTrackHeartToLocalRealHeart(rsp);
                            // A failed heart insert is only logged; the stop-time update below
                            // still runs.
                            if (mCommonDBManager.insertRealHeartData(localRealHeart)) {
                                TwsLog.d(TAG, "insert FreeTrain LocalRealHeart success.");
                            } else {
                                TwsLog.d(TAG, "insert FreeTrain LocalRealHeart failed.");
                            }

                            //更新track的结束时间
                            if (mRunningDBManager.updateTrackStopTime(DeviceTypeController.getInstance().getUserId(), trackId, (int) (rsp.getStop_time() / 1000))) {
                                TwsLog.d(TAG, "update FreeTrain endtime success");
                                if (mDetailCallBack != null) {
                                    TwsLog.d(TAG, "call FreeTrain onfreshDetail");
                                    mDetailCallBack.onfreshDetail(trackId, 6, 0);
                                }
                            } else {
                                TwsLog.d(TAG, "update FreeTrain endtime failed");
                            }

                        }
                    });
                }
            }
        }

    }

    @Override
    public void onPullFailCallback(Object obj) {

    }

    @Override
    public void onPullListFail(int deviceType, String type, Object obj) {
        // Resets the load status so that the next loadData call can request the list page again.
        if ("freetrain".equals(type)) {
            TwsLog.d(TAG, "onPullListFail:" + obj);
            mLoadStatus = LOAD_STATUS_NEED_LOAD;
        }
    }

}
