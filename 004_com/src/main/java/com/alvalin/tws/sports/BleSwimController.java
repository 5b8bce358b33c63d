/*
 * Stores swim sessions uploaded from the watch into local tables, pushes them to the server one at
 * a time and pulls server history and details back into the same tables. Incoming watch data is
 * posted to a private handler thread, which filters and stores it, adds the new tracks to a FIFO
 * queue and sends upload messages. The head of the queue is uploaded and removed only when the
 * matching success callback arrives, which then schedules the next upload. Network callbacks reset
 * the list-loading flag, save the paging position and store remote data. A reconnect replays
 * pending deletes and queued uploads on a single background executor. init must run before any
 * data or message arrives, because the handler, database manager and network manager are created
 * there.
 */
package com.alvalin.tws.sports;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sport.callback.IMenuCallBack;
import com.alvalin.tws.sport.callback.INetWorkConnectCallback;
import com.alvalin.tws.sport.callback.ISwimApiCallback;
import com.alvalin.tws.sport.callback.ITrackCallBack;
import com.alvalin.tws.swim.data.LocalSwimRecord;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.alvalin.tws.swim.data.LocalSwimWayPoint;
import com.alvalin.tws.swim.data.SwimDBManager;
import com.alvalin.tws.swim.data.SwimDataCalculate;
import com.alvalin.tws.swim.data.SwimServerData;
import com.alvalin.tws.wupmanager.BleRideAndSwimWupManager;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.FuncShakeUtils;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import privivo.AddSwimRsp;
import privivo.GetSwimCollectRsp;
import privivo.GetSwimDetailRsp;
import privivo.GetSwimListRsp;
import privivo.PriviVoOuterStubAndroid;
import privivo.SwimCollect;
import privivo.SwimTrack;
import privivo.SwimWayPoint;

import tws.component.log.TwsLog;

/**
 * Enum singleton that acts as the swim API callback, as the callback of its own handler, and as a
 * network-state observer; all state lives on the single Instance constant.
 */
public enum BleSwimController implements ISwimApiCallback, Handler.Callback,
        INetWorkConnectCallback {

    Instance;
    private static final String TAG = "BleSwimController";

    // 拉取列表时的同步锁
    private static final byte[] LOAD_SYNC_SWIM = new byte[0];
    /**
     * Page size for server list requests started after the summary pull; loadData passes its own
     * literal 10.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Background looper thread; handleMessage and the runnables posted by insertSwimData run here
     * in the order they were queued.
     */
    private HandlerThread thread = null;
    private SportCommonDBManager mCommonDBManager;
    /**
     * Null before init and after unInit; every user checks for null, so work posted while it is
     * null is silently dropped.
     */
    private Handler mSwimHandler;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, SwimTrack> mHashMap = new HashMap<Integer, SwimTrack>();

    private IDataPushObserver mDataPushObserver;
    private IDetailCallBack mDetailCallBack;
    private IMenuCallBack menuCallBack;
    private ITrackCallBack mTrackCallBack;
    /**
     * Created once in the enum constructor, so it lives as long as the constant and is kept across
     * unInit/init cycles; it serializes the reconnect work in onConnectCallback.
     */
    private ExecutorService singleThreadExecutor;

    private BleRideAndSwimWupManager mSwimWupManager;


    /**
     * Enum constructors run once, when Instance is first touched, so only one executor thread is
     * ever created here.
     */
    BleSwimController() {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Message codes for handleMessage: 1 uploads the queue head, 2 refreshes the track list
     * callback.
     */
    private static final int MESSAGE_LOAD_TO_SERVER = 1;
    private static final int MESSAGE_UPDATE_TRACK_DATE = 2;

    private SwimDBManager mSwimDBManager;
    /**
     * Upload queue of local tracks waiting for the server. It is a concurrent queue because the
     * handler thread, the executor thread and network callbacks all touch it; the head is only
     * peeked when it is uploaded and is polled later on success.
     */
    private Queue<LocalSwimTrack> mQueue = new ConcurrentLinkedQueue<LocalSwimTrack>();

    /**
     * Order matters: the looper thread must be running before the Handler is built on its looper,
     * and the API callback is registered before network observation starts, so connect events can
     * trigger uploads.
     */
    public void init() {
        thread = new HandlerThread("swim_controller");
        thread.start();
        mSwimHandler = new Handler(thread.getLooper(), this);
        mSwimDBManager = SwimDBManager.getInstance();
        mSwimWupManager = BleRideAndSwimWupManager.getInstance();
        mSwimWupManager.setSwimApiCallback(this);
        mCommonDBManager = SportCommonDBManager.getInstance();

        // Registers for connect/disconnect events that drive onConnectCallback.
        DeviceTypeController.getInstance().addNetWorkConnectOnserver(this);
    }

    public void unInit() {
        if (mSwimHandler != null) {
            // Drops every queued upload and refresh message before the looper is stopped; a later
            // reconnect uses the executor, but its upload message is skipped while the handler is
            // null.
            mSwimHandler.removeCallbacksAndMessages(null);
            mSwimHandler = null;
        }
        if (thread != null) {
            thread.quit();
            thread = null;
        }

        if (mSwimWupManager != null) {
            mSwimWupManager.setSwimApiCallback(null);
        }

        // Calls unInit on the shared managers through getInstance rather than through the cached
        // fields, so it works even if init never ran.
        SwimDBManager.getInstance().unInit();
        BleRideAndSwimWupManager.getInstance().unInit();
        DeviceTypeController.getInstance().removeNetWorkConnectOnserver(this);
    }

    public void setDataPushObserver(IDataPushObserver observer) {
        mDataPushObserver = observer;
    }

    public void setMenuCallBack(IMenuCallBack callback) {
        menuCallBack = callback;
    }

    public void setSwimTrackCallback(ITrackCallBack callback) {
        mTrackCallBack = callback;
    }

    public void setDetailCallBack(IDetailCallBack callBack) {
        mDetailCallBack = callBack;
    }

    /**
     * Appends in list order, so tracks are uploaded in the order insertSwimDataDetail built them.
     */
    private void addArrayToQueue(ArrayList<LocalSwimTrack> tracks) {
        for (LocalSwimTrack track : tracks) {
            addDataToQueue(track);
        }
    }

    private void addDataToQueue(LocalSwimTrack track) {
        mQueue.add(track);
    }

    /**
     * Peeks without removing; the head stays queued until onPushSwimSuccessCallback confirms the
     * same trackid.
     */
    private LocalSwimTrack getCurrentSwimTrack() {
        return mQueue.peek();
    }

    /**
     * Linear scan by trackid, used to avoid queuing a track that is already waiting when
     * undelivered tracks are reloaded.
     */
    private boolean isTrackInQueue(int trackid) {
        for (LocalSwimTrack queued : mQueue) {
            if (queued.getTrackid() == trackid) {
                return true;
            }
        }
        return false;
    }

    /**
     * List-loading state: 1 means idle and a new list request may start, 2 means a request is in
     * flight. loadData sets it to 2 under the lock, and list success or failure callbacks set it
     * back to 1.
     */
    private int mLoadStatus = 1;

    /**
     * 从上次保存的位置开始向服务器拉取游泳轨迹列表
     *
     * @param deviceType
     * @return 当前已在拉取中时返回 false
     */
    public boolean loadData(int deviceType) {
        boolean result = true;

        // Check-and-set under the lock so two concurrent callers cannot both start a list request;
        // the second one returns false and logs the current state.
        synchronized (LOAD_SYNC_SWIM) {
            if (mLoadStatus == 1) {
                mLoadStatus = 2;
            } else {
                TwsLog.d(TAG, "can not load swim list. current LoadStatus:" + mLoadStatus);
                return false;
            }
        }

        // Resumes paging from the position saved by the last successful list insert in
        // onPullSwimSuccessCallback.
        String position = SharePreferenceUtils.getSwimTrackPos();
        TwsLog.d(TAG, "load pos:" + position);
        getSwimList(position, 10, deviceType);

        return result;
    }

    private LocalSwimTrack getAndRemoveCurrentTrackid() {
        return mQueue.poll();
    }

    private SwimTrack getSwimTrack(int trackid) {
        if (mHashMap.containsKey(trackid)) {
            return mHashMap.get(trackid);
        }

        return null;
    }

    /**
     * 游泳数据处理
     */
    public void insertSwimData(final ArrayList<SwimmingHistory> list) {
        // Empty or null input returns at once without posting, so no upload or refresh message is
        // sent.
        if (list == null || list.size() == 0) {
            TwsLog.d(TAG, "insertSwimData data is null");
            return;
        }

        // Storage runs on the handler thread, so it is serialized with upload messages and is not
        // run on the caller's thread.
        if (mSwimHandler != null) {
            mSwimHandler.post(new Runnable() {
                @Override
                public void run() {
                    insertSwimDataDetail(list);
                }
            });
        }
    }

    /**
     * 数据插入
     *
     * @param list
     * @return
     */
    private boolean insertSwimDataDetail(ArrayList<SwimmingHistory> list) {
        // Returns false when nothing new was stored or the track insert failed; record and
        // way-point failures are only logged and still lead to enqueue and upload.
        boolean result = true;
        ArrayList<LocalSwimTrack> localSwimTracks = new ArrayList<LocalSwimTrack>();
        ArrayList<SwimmingHistory> correctTrackList = new ArrayList<SwimmingHistory>();

        // correctTrackList mirrors localSwimTracks one to one, so way points are written only for
        // the sessions whose track row is being inserted.
        for (SwimmingHistory history : list) {

            // 过滤50米以下数据
            if (history.getDistance() < 50) {
                continue;
            }

            // Start time doubles as the trackid: it is the dedup key below and the trackid given
            // to way points in insertSwimDetailData. A session with distance 49 is dropped above;
            // one with 50 reaches this check.
            int startTime = history.getStartTime();
            if (startTime <= 0) {
                TwsLog.d(TAG, "invalid startTime");
                continue;
            }
            TwsLog.d(TAG, "before insert local swim. startTime:" + startTime);

            // Device and user ids are read again for every history item; if either is empty the
            // item is skipped without logging a reason.
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String userId = DeviceTypeController.getInstance().getUserId();
            TwsLog.d(TAG, "before transfer data,deviceId:" + deviceId + ",userId:" + userId);

            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(userId)) {
                // Skips sessions already stored for this device, so sending the same watch history
                // twice does not create duplicate tracks or uploads.
                if (!isCurrentItemInDataBase(startTime, deviceId)) {
                    LocalSwimTrack track = SwimDataCalculate.transferToLocalSwimTrack(userId,
                            history, deviceId);
                    localSwimTracks.add(track);
                    correctTrackList.add(history);
                }
            }
        }

        // When every item was filtered out or already stored, the method ends here and nothing is
        // queued.
        if (localSwimTracks != null && localSwimTracks.size() != 0) {
            boolean isTrackInsert = mSwimDBManager.insertSwimTrack(localSwimTracks,
                    DeviceModelHelper.getInstance().getCurrentDeviceId());
            // If the batch insert fails, no record, way point or queue work happens and the
            // observer is not notified.
            if (!isTrackInsert) {
                TwsLog.d(TAG, "swim track insert fail");
                result = false;
                return result;
            } else {
                // Observer is notified as soon as the track rows exist, before summary and way
                // points are written.
                if (mDataPushObserver != null) {
                    mDataPushObserver.onNotifyCallback();
                }
            }

            TwsLog.d(TAG, "swim track insert success.");
        } else {
            TwsLog.d(TAG, "insert local swim tracks error.");
            result = false;
            return result;
        }

        // Each new track is folded into the per-user, per-device summary record one at a time.
        for (LocalSwimTrack track : localSwimTracks) {
            boolean isRecordInsert = insertCurrentRecord(track);
            if (!isRecordInsert) {
                TwsLog.d(TAG, "insert the swim record failure.");
            }
        }

        boolean isInsertSwim = insertSwimDetailData(correctTrackList);
        if (!isInsertSwim) {
            TwsLog.d(TAG, "the current swim point is fail");
        }

        // Tracks are queued only after all local writes, so the upload message below builds its
        // payload from rows that now exist.
        addArrayToQueue(localSwimTracks);
        if (mSwimHandler != null) {
            // Both messages go to the same looper and are handled in send order: the list refresh
            // runs first, then the upload of the queue head.
            mSwimHandler.sendEmptyMessage(MESSAGE_UPDATE_TRACK_DATE);
            mSwimHandler.sendEmptyMessage(MESSAGE_LOAD_TO_SERVER);
        }

        return result;
    }

    /**
     * 插入游泳分段数据
     *
     * @return
     */
    private boolean insertSwimDetailData(ArrayList<SwimmingHistory> tracks) {
        // Writes one way-point row per swim segment of each session and always reports true;
        // failed inserts are only logged.
        for (SwimmingHistory data : tracks) {
            int startTime = data.getStartTime();
            ArrayList<LocalSwimWayPoint> wayPoints = new ArrayList<LocalSwimWayPoint>();

            // Each segment keeps only its stroke type as a string and its duration; all rows of a
            // session share the startTime trackid, which ties them to the track row.
            List<SwimmingHistory.SwimmingDetail> details = data.getSwimmingDetailEx();
            for (SwimmingHistory.SwimmingDetail detail : details) {
                LocalSwimWayPoint swimWayPoint = new LocalSwimWayPoint();
                swimWayPoint.setSwimType(String.valueOf(detail.getType()));
                swimWayPoint.setConsumeTime(detail.getDuration());
                swimWayPoint.setmUserId(DeviceTypeController.getInstance().getUserId());
                swimWayPoint.setTrackid(startTime);
                swimWayPoint.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
                wayPoints.add(swimWayPoint);
            }

            // Inserted per session, so a failure affects only that session's way points and the
            // loop goes on.
            boolean insertWayPoint = mSwimDBManager.insertSwimWheels(DeviceTypeController
                    .getInstance().getUserId(), wayPoints);
            if (!insertWayPoint) {
                TwsLog.d(TAG, "insert swim wayPoint fail;");
            }

        }
        return true;
    }

    /**
     * 插入或更新游泳汇总记录
     *
     * @param track
     * @return
     */
    private boolean insertCurrentRecord(LocalSwimTrack track) {
        // Merges one track into the stored summary: composeRecord combines the track with either
        // an empty record or the existing one, then inserts or updates accordingly.
        boolean isInsertRecordOK = false;
        LocalSwimRecord record = mSwimDBManager.querySwimRecord(DeviceTypeController.getInstance()
                .getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId());
        // No summary exists yet for this user and device, so a fresh record is composed and
        // inserted instead of updated.
        if (record == null) {
            record = new LocalSwimRecord();
            LocalSwimRecord records = mSwimDBManager.composeRecord(DeviceTypeController
                    .getInstance().getUserId(), track, record);
            isInsertRecordOK = mSwimDBManager.insertSwimRecordValues(records,
                    DeviceModelHelper.getInstance().getCurrentDeviceId());
        } else {
            LocalSwimRecord records = mSwimDBManager.composeRecord(DeviceTypeController
                    .getInstance().getUserId(), track, record);
            isInsertRecordOK = mSwimDBManager.updateRecord(DeviceTypeController.getInstance()
                    .getUserId(), records, DeviceModelHelper.getInstance().getCurrentDeviceId());
        }

        // On failure the matching item is deleted through deleteTrackItem with the "swim_record"
        // table name; the track stays in the list that is queued for upload.
        if (isInsertRecordOK) {
            TwsLog.d(TAG, "insert Record OK");
        } else {
            // record 插入不成功时，删除对应条目
            mSwimDBManager.deleteTrackItem(DeviceTypeController.getInstance().getUserId(),
                    track.getTrackid(), "swim_record",
                    DeviceModelHelper.getInstance().getCurrentDeviceId());
        }

        return isInsertRecordOK;
    }

    /**
     * Looks up one stored track by trackid, scoped to the current user and device.
     */
    public LocalSwimTrack getCurrentLocalSwimTrack(int trackid) {
        return mSwimDBManager.getCurrentTrackFromTrackID(DeviceTypeController.getInstance()
                .getUserId(), trackid, DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * Dedup check used before inserting watch data; trackid here is the session start time.
     */
    public boolean isCurrentItemInDataBase(int trackid, String deviceId) {
        return mSwimDBManager.isCurrentTrackidIsExist(trackid, deviceId);
    }

    /**
     * Checks the "swim_wheels" table, the one insertSwimWheels fills with segment rows.
     */
    public boolean isCurrentWayPointsExist(int trackid) {
        return mSwimDBManager.isCurrentWayPointInserted(trackid, "swim_wheels");
    }

    public ArrayList<LocalSwimTrack> getAllLocalSwimTracks() {
        TwsLog.d(TAG, "getAllLocalSwimTracks");
        return mSwimDBManager.getAllLocalSwimTracks(
                DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * The deliver flag selects tracks by upload state; commitUnDeliverData passes 0 to find tracks
     * not yet pushed.
     */
    public ArrayList<LocalSwimTrack> getUnLoadSwimTracks(int delivers) {
        return mSwimDBManager.getunLoadSwimTracks(
                DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), delivers);
    }

    /**
     * 获得所有需要删除的track
     *
     * @return
     */
    public ArrayList<LocalSwimTrack> getUnDeleteSwimTracks(int needDelete) {
        // commitUnDeleteData passes 1, the state for tracks marked for deletion on the server; a
        // finished delete later sets state 2.
        return mSwimDBManager.getunDeleteSwimTracks(
                DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), needDelete);
    }

    /**
     * Way points are looked up by user and trackid only; these rows are the segment data sent with
     * an upload.
     */
    public ArrayList<LocalSwimWayPoint> getAllSwimWayPoints(int trackid) {
        return mSwimDBManager.getSwimWayPoints(
                DeviceTypeController.getInstance().getUserId(), trackid);
    }

    public boolean deleteWayPoints(int trackid) {
        return mSwimDBManager.deleteWayPoints(trackid);
    }

    public boolean deleteAllSwimTracks() {
        return mSwimDBManager.deleteAllSwimTrack(DeviceTypeController.getInstance().getUserId());
    }

    public LocalSwimRecord getCurrentRecord() {
        return mSwimDBManager.querySwimRecord(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId());

    }

    /**
     * Status values seen in this class: 1 marks a track for server deletion, 2 is written after
     * the server confirms the delete.
     */
    public boolean updateTrackWithDeleteStatus(String userId, int trackID, int status) {
        return mSwimDBManager.updateTrackWithDelete(userId, trackID, status);
    }


    // 网络请求处理
    /**
     * 上传轨迹数据到服务器
     *
     * @param trackid
     * @param track
     */
    public void addSwimTrack(int trackid, SwimTrack track) {
        // Asynchronous; the result comes back through onPushSwimSuccessCallback or
        // onPushSwimFailCallback with the same trackid.
        mSwimWupManager.addSwimTrack(trackid, track);
    }

    /**
     * 删除服务器上的轨迹
     *
     * @param trackid
     */
    public void delSwimTrack(int trackid) {
        // The server only knows its own id, so the local trackid is mapped to the stored server id
        // first; the result arrives in onDelSwimSucessCallback keyed by that server id.
        long serverID = mSwimDBManager.getServerIdFromTrack(DeviceTypeController.getInstance()
                .getUserId(), trackid);
        TwsLog.d(TAG, "start delete swim track remote " + trackid + " serverId " + serverID);
        mSwimWupManager.DelSwim(serverID);
    }

    /**
     * 删除本地游泳汇总记录
     */
    public void delSwimRecord() {
        boolean res = SwimDBManager.getInstance().deleteRecord();
        TwsLog.d(TAG, "delSwimRecord res " + res);
    }

    public void delLocalSwimTracks(ArrayList<LocalSwimTrack> tracks) {
        // Null or empty lists do nothing; otherwise one remote delete request is sent per track,
        // with no waiting between them.
        if (null == tracks || tracks.size() <= 0) {
            return;
        }
        for (LocalSwimTrack localSwimTrack : tracks) {
            delSwimTrack(localSwimTrack.getTrackid());
        }
    }

    /**
     * 拉取游泳汇总数据
     *
     * @param deviceType
     */
    public void getSwimCollect(int deviceType) {
        // The summary reply is handled in the GetSwimCollectResult branch of
        // onPullSwimSuccessCallback, which then starts the first list page.
        mSwimWupManager.GetSwimCollect(deviceType);
    }

    /**
     * 拉取轨迹数据
     *
     * @param position 上次返回的 position
     * @param pagesize
     * @param deviceType
     */
    public void getSwimList(String position, long pagesize, int deviceType) {
        // An empty position asks for the first page; a non-empty one continues from the position
        // returned by the previous page.
        mSwimWupManager.GetSwimList(position, pagesize, deviceType);
    }

    /**
     * 拉取轨迹详情
     *
     * @param trackid
     */
    public void getSwimTrackDetail(int trackid) {
        // Details are requested by server id; the reply is matched back to a local track by its
        // start time in onPullSwimSuccessCallback.
        long serverID = mSwimDBManager.getServerIdFromTrack(DeviceTypeController.getInstance()
                .getUserId(), trackid);
        TwsLog.d(TAG, "start getSwimTrackDetail trackId:" + trackid + " , serverId:" + serverID);
        mSwimWupManager.GetSwimDetail(serverID);
    }

    @Override
    public void onSwimNetworkConnectFail(int trackid) {
        // nothing to do...
    }

    @Override
    public void onPullSwimListFail(Object obj) {
        // Frees the load guard so the next loadData call can retry.
        mLoadStatus = 1;
    }

    @Override
    public void onPushSwimSuccessCallback(int trackid, Object obj) {
        // Only add results are handled here; the server id from the reply is saved so later delete
        // and detail requests can address the track.
        if (obj instanceof PriviVoOuterStubAndroid.AddSwimResult) {
            PriviVoOuterStubAndroid.AddSwimResult result = (PriviVoOuterStubAndroid.AddSwimResult) obj;
            AddSwimRsp rsp = result.getRsp();
            long serverId = rsp.getTrack_id();
            // The delivered flag is set first so the track is no longer picked up by
            // getUnLoadSwimTracks(0) on a reconnect.
            boolean isInsertTrackID = mSwimDBManager.updateDeliverToServerSuccess(
                    DeviceTypeController.getInstance().getUserId(), trackid);
            if (isInsertTrackID) {
                TwsLog.d(TAG, "onPushSwimSuccessCallback sucess.");
            }

            // 保存服务器的serverID
            if (mSwimDBManager.updateTrackWithServerId(DeviceTypeController.getInstance()
                    .getUserId(), trackid, String.valueOf(serverId))) {
                TwsLog.d(TAG, "insert server id sucess." + serverId);
            }

            // 出队列
            LocalSwimTrack head = getCurrentSwimTrack();
            // Dequeues only when the confirmed track is the one at the head, so a late or
            // duplicate success for another track does not drop the pending head.
            if (head != null && head.getTrackid() == trackid) {
                getAndRemoveCurrentTrackid();
                if (mSwimHandler != null) {
                    // The next upload is scheduled after 1000 ms; if the queue is empty by then,
                    // handleMessage finds no head and does nothing.
                    mSwimHandler.sendEmptyMessageDelayed(MESSAGE_LOAD_TO_SERVER, 1000);
                }
            }
        } else if (obj instanceof PriviVoOuterStubAndroid.DelSwimResult) {
            PriviVoOuterStubAndroid.DelSwimResult result = (PriviVoOuterStubAndroid.DelSwimResult) obj;
        }

    }

    @Override
    public void onPushSwimFailCallback(int trackid) {
        // nothing to do
    }

    @Override
    public void onPullSwimSuccessCallback(int deviceType, Object obj) {
        // Three reply types share this method: the summary, a page of the track list and one
        // track's detail, told apart by their result class.
        if (obj instanceof PriviVoOuterStubAndroid.GetSwimCollectResult) {
            PriviVoOuterStubAndroid.GetSwimCollectResult result = (PriviVoOuterStubAndroid.GetSwimCollectResult) obj;
            GetSwimCollectRsp collectRsp = result.getRsp();
            // A null response is treated as having no summary, so nothing is stored and no list
            // pull starts.
            SwimCollect collect = (collectRsp == null) ? null : collectRsp.getCollect();
            TwsLog.d(TAG, "pull remote SwimCollect success");
            // 将数据插入数据库
            if (collect != null) {
                // The server summary is stored as the local record; only when that succeeds is the
                // menu refreshed with 5 and the first list page requested from an empty position.
                LocalSwimRecord record = SwimServerData
                        .tansferSwimConnectToLocalSwimRecord(collect);
                if (mSwimDBManager.insertSwimRecordValues(record,
                        DeviceModelHelper.getInstance().getCurrentDeviceId())) {
                    TwsLog.d(TAG, "insert the swim Record success");
                    if (menuCallBack != null) {
                        menuCallBack.onfreshMenu(5);
                    }
                    TwsLog.d(TAG, "start pull remote swim list");
                    getSwimList("", PAGE_SIZE, deviceType);
                }
            }

        } else if (obj instanceof PriviVoOuterStubAndroid.GetSwimListResult) {
            // Reset first so any later return in this branch still frees the load guard taken in
            // loadData.
            mLoadStatus = 1;
            PriviVoOuterStubAndroid.GetSwimListResult result = (PriviVoOuterStubAndroid.GetSwimListResult) obj;
            GetSwimListRsp rsp = result.getRsp();
            // A missing response body marks history pulling as done, so it is not treated as a
            // retryable page.
            if (rsp == null) {
                SharePreferenceUtils.setIsPullSwimOver(true);
                return;
            }
            ArrayList<SwimTrack> arrayList = rsp.getData_list();

            TwsLog.d(TAG, "pull remote swim list success. size :"
                    + CollectionUtils.getSize(arrayList) + "  has more:" + rsp.getHas_more());
            // Pulling is marked over when the server reports no more pages, but this page's tracks
            // are still stored below.
            if (rsp.getHas_more() <= 0) {
                SharePreferenceUtils.setIsPullSwimOver(true);
            }

            // Server tracks are converted to local rows and written in one batch for the current
            // device.
            if (arrayList != null && arrayList.size() > 0) {
                TwsLog.d(TAG, "device id " + DeviceModelHelper.getInstance().getCurrentDeviceId());
                for (SwimTrack swimTrack : arrayList) {
                    TwsLog.d(TAG, "remote swim:" + swimTrack.getStart_time() + " "
                            + swimTrack.getTrack_id() + " " + swimTrack.getDistance());
                }
                // 转换为本地数据
                ArrayList<LocalSwimTrack> localRideTracks = SwimServerData
                        .transferSwimTracksToLocalSwimTracks(arrayList);
                // 将数据插入数据库
                if (mSwimDBManager.insertSwimTrack(localRideTracks,
                        DeviceModelHelper.getInstance().getCurrentDeviceId())) {
                    // The paging position is saved only after a successful insert, so a failed
                    // write makes the next loadData fetch the same page again.
                    TwsLog.d(TAG, "insert the remote swim track success.");
                    String posString = result.getRsp().getPosition();
                    TwsLog.d(TAG, "swim list pos:" + posString);
                    SharePreferenceUtils.setSwimTrackPos(posString);
                    if (mTrackCallBack != null) {
                        mTrackCallBack.onfreshTrack(this);
                    }
                }

            } else {
                // 拉取一段之后没有数据
                TwsLog.d(TAG, "setIsPullSwimOver true");
                SharePreferenceUtils.setIsPullSwimOver(true);
            }
        } else if (obj instanceof PriviVoOuterStubAndroid.GetSwimDetailResult) {
            PriviVoOuterStubAndroid.GetSwimDetailResult result = (PriviVoOuterStubAndroid.GetSwimDetailResult) obj;
            GetSwimDetailRsp rsp = result.getRsp();
            if (rsp == null) {
                return;
            }
            // The trackid is the start time converted to seconds to match the local key, e.g. a
            // start_time of 1234567000 ms gives trackid 1234567.
            SwimTrack track = rsp.getData();
            int trackid = (int) (track.getStart_time() / 1000);

            TwsLog.d(TAG, "pull swim detail success. trackId:" + trackid);
            // Way points are converted under the derived trackid so they join the local track row
            // with the same start time.
            ArrayList<SwimWayPoint> rideWayPoints = track.getWay_point_list();
            TwsLog.d(TAG, "start parse swim wheel");
            // 按 trackid 转换为本地数据
            ArrayList<LocalSwimWayPoint> localWayPoints = SwimServerData
                    .transferSwimwayPointsToLocalSwimWayPoints(trackid, rideWayPoints);
            // 将数据插入数据库
            if (mSwimDBManager.insertSwimWheels(
                    DeviceTypeController.getInstance().getUserId(), localWayPoints)) {
                TwsLog.d(TAG, "insert swim wheel success size:"
                        + CollectionUtils.getSize(localWayPoints));
            }

            // Stop time is converted to seconds and anything zero or below becomes 1, e.g. 500 ms
            // truncates to 0 and is stored as 1, so a stored stop time is always positive.
            int stopTime = (int) (result.getRsp().getData().getStop_time() / 1000);// 秒
            if (stopTime <= 0) {
                stopTime = 1;
            }
            int updateStopTimeResult = mSwimDBManager.updateTrackStopTime(
                    DeviceTypeController.getInstance().getUserId(), trackid, stopTime);
            TwsLog.d(TAG, "update swim endTime res:" + updateStopTimeResult);
            // The detail screen is refreshed only when the stop-time update changed at least one
            // row.
            if (updateStopTimeResult > 0 && mDetailCallBack != null) {
                TwsLog.d(TAG, "call swim onfreshDetail");
                mDetailCallBack.onfreshDetail(trackid, 5, 0);
            }
        }
    }

    @Override
    public void onPullSwimFailCallback(Object obj) {
        // Only list failures release the load guard; summary and detail failures leave it as it
        // is.
        if (obj instanceof PriviVoOuterStubAndroid.GetSwimListResult) {
            TwsLog.d(TAG, "onPullSwimFailCallback fail.");
            mLoadStatus = 1;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the swim_controller looper thread, so the two messages never run at the same
        // time.
        switch (msg.what) {
            case MESSAGE_LOAD_TO_SERVER: {
                TwsLog.d(TAG, "message load to server.");
                // Builds the payload from the queued track and its stored way points, then uploads
                // it; the head stays queued until the success callback polls it.
                LocalSwimTrack swimTrack = getCurrentSwimTrack();
                if (swimTrack != null) {
                    TwsLog.d(TAG, "message data is ok.");
                    // 制作swim数据
                    ArrayList<LocalSwimWayPoint> localSwimWayPoints = getAllSwimWayPoints(swimTrack
                            .getTrackid());
                    SwimTrack track = SwimDataCalculate.transferLocalSwimTrackToSwimTrack(
                            swimTrack, localSwimWayPoints);
                    // Unknown message codes fall through; returning false lets the Handler also
                    // run its own handleMessage, which does nothing for a plain Handler.
                    addSwimTrack(swimTrack.getTrackid(), track);
                }
                break;
            }

            // Asks the track list listener to reload; it is sent before each upload message in
            // insertSwimDataDetail.
            case MESSAGE_UPDATE_TRACK_DATE: {
                if (mTrackCallBack != null) {
                    TwsLog.d(TAG, "start to send to the historyBohaiTrack");
                    mTrackCallBack.onfreshTrack(this);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Method request SwimRecord
     */
    public void requestSwimRecord(int deviceType) {
        // Repeated calls under the same key are throttled by FuncShakeUtils and return without any
        // request.
        if (FuncShakeUtils.isFrequency("requestSwimRecord")) {
            TwsLog.d(TAG, "requestSwimRecord frequency");
            return;
        }
        // The server summary is fetched only when no local record exists; that fetch also starts
        // the first list pull, so the chain runs only until a record is stored.
        LocalSwimRecord swimRecord = Instance.getCurrentRecord();
        if (swimRecord == null) {
            TwsLog.d(TAG, "LocalSwimRecord is null.");
            getSwimCollect(deviceType);
        } else {
            TwsLog.d(TAG, "LocalSwimRecord is not null.");
        }

    }

    /**
     * 未推送数据处理
     */
    private void commitUnDeliverData() {
        // Reloads tracks with deliver state 0, for example ones whose upload did not finish before
        // a disconnect, and queues those not already waiting.
        ArrayList<LocalSwimTrack> localRunningTracks = getUnLoadSwimTracks(0);
        TwsLog.d(TAG,
                "commitUnDeliverData Swim size:" + CollectionUtils.getSize(localRunningTracks));
        if (localRunningTracks != null && localRunningTracks.size() > 0) {
            for (LocalSwimTrack localRunningTrack : localRunningTracks) {
                TwsLog.d(TAG, "undeliver swim track: " + localRunningTrack.getTrackid() + " "
                        + localRunningTrack.getUserid() + " " + localRunningTrack.getDeviceId());
            }
            for (LocalSwimTrack localRunningTrack : localRunningTracks) {
                if (!isTrackInQueue(localRunningTrack.getTrackid())) {
                    addDataToQueue(localRunningTrack);
                }
            }
            // One upload message starts the chain; each success then schedules the next one.
            if (mSwimHandler != null) {
                mSwimHandler.sendEmptyMessage(MESSAGE_LOAD_TO_SERVER);
            }
        }
    }


    private void commitUnDeleteData() {
        ArrayList<LocalSwimTrack> localSwimTracks = getUnDeleteSwimTracks(1); // 状态为1表示需要删除
        // Each marked track gets one remote delete request; its state becomes 2 when the server
        // confirms in onDelSwimSucessCallback.
        if (localSwimTracks != null && localSwimTracks.size() > 0) {
            delLocalSwimTracks(localSwimTracks);
        }
    }

    @Override
    public void onConnectCallback(boolean isconnect) {
        // Only a transition to connected starts work; disconnect events are ignored.
        if (isconnect) {
            // Runs on the single executor thread, so two quick reconnects handle their steps one
            // after the other.
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Pending deletes are sent first, then the summary request and finally the
                    // queued uploads.
                    commitUnDeleteData();
                    if (DeviceTypeController.getInstance().isBohaiDevice()) {
                        requestSwimRecord(2);
                    }else{
                        requestSwimRecord(2);
                    }

                    commitUnDeliverData();

                }
            });
        }
    }

    @Override
    public void onDelSwimSucessCallback(long serverId, Object obj) {
        // Maps the server id back to the local trackid for the current user and device, since the
        // delete reply carries only the server id.
        int trackId = mSwimDBManager.getTrackIdByServerId(DeviceTypeController.getInstance()
                        .getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(),
                serverId);

        TwsLog.d(TAG, "delete swim track success ." + "serverId:" + serverId + " ,  trackId:"
                + trackId);
        // State 2 records that the server copy is gone, so getUnDeleteSwimTracks(1) no longer
        // returns this track on reconnect.
        updateTrackWithDeleteStatus(DeviceTypeController.getInstance().getUserId(), trackId,
                2);
        if (mTrackCallBack != null) {
            mTrackCallBack.onFreshRecord(this);
        }
    }

    public boolean updateLocalSwimRecord(LocalSwimRecord runningRecord) {
        boolean result = false;
        // Writes the given record's fields for the current user and device and returns the
        // manager's result.
        result = mSwimDBManager.updateSpecificRecordItem(DeviceTypeController.getInstance()
                .getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), runningRecord);
        return result;
    }

    @SuppressWarnings("unused")
    private LocalSwimRecord updateLocalSwimRecordData(LocalSwimRecord runningRecord,
            LocalSwimTrack runTrack) {
        // Adds one track to the record's deleted-totals counters: a count of 2 becomes 3, and a
        // deleted distance of 1000 plus a track distance of 250 becomes 1250; returns null if
        // either argument is null.
        if (runningRecord != null && runTrack != null) {
            int delCount = runningRecord.getiDelRunCount();
            delCount = delCount + 1;
            runningRecord.setiDelRunCount(delCount);

            double delDistance = runningRecord.getfDelTotalDistance();
            delDistance = delDistance + runTrack.getDistance();
            runningRecord.setfDelTotalDistance(delDistance);

            long delDuration = runningRecord.getlDelDuration();
            delDuration = delDuration + runTrack.getDuration();
            runningRecord.setlDelDuration(delDuration);

            int delCalories = runningRecord.getiDelTotalCalories();
            delCalories = delCalories + runTrack.getCalories();
            runningRecord.setiDelTotalCalories(delCalories);
            TwsLog.d(TAG, "updateLocalSwimRecordData delDistance:"
                    + runningRecord.getfDelTotalDistance() + " delDuration:"
                    + runningRecord.getlDelDuration() + " delCalories:"
                    + runningRecord.getiDelTotalCalories());
            return runningRecord;
        } else {
            return null;
        }
    }
}
