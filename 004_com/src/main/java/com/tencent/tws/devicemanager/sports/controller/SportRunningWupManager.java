/*
 * Wraps the run-track and upgrade WUP services behind one lazily created shared instance. Each
 * public call builds a request from the phone's ROM base info, filled with extension data by
 * convert2NewRomInfo, plus the logged-in account. It sends the request asynchronously through one
 * of two stubs and reports the outcome later from a stub callback. Outcomes go either to the
 * Handler set by setReceiveObserver, as a Message whose what is a fixed code, arg1 an error code
 * or echoed value and obj the response, or to the IRunApiCallback set by setRunApiCallback. When
 * the matching receiver is unset the result is dropped. Both receivers are plain fields read at
 * callback time, so setting a new one also redirects results of requests already in flight.
 */
package com.tencent.tws.devicemanager.sports.controller;

import TRom.CommAppUpgradeReq;
import TRom.CommAppUpgradeRsp;
import TRom.CommitRunTrackReq;
import TRom.CommitRunTrackRsp;
import TRom.GetMedalIconListReq;
import TRom.GetMedalIconListRsp;
import TRom.GetRunRecordReq;
import TRom.GetRunRecordRsp;
import TRom.GetRunTrackDetailReq;
import TRom.GetRunTrackDetailRsp;
import TRom.GetRunTrackListReq;
import TRom.GetRunTrackListRsp;
import TRom.GetUserInfoReq;
import TRom.GetUserInfoRsp;
import TRom.GetUserSettingReq;
import TRom.GetUserSettingRsp;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.RunInSpeed;
import TRom.RunTrack;
import TRom.RunTrackData;
import TRom.RunUserInfo;
import TRom.RunUserSetting;
import TRom.RunWayPoint;
import TRom.SyncRunTrackStubAndroid;
import TRom.UpdateUserInfoReq;
import TRom.UpdateUserInfoRsp;
import TRom.UpdateUserSettingReq;
import TRom.UpdateUserSettingRsp;
import TRom.UpgradeStubAndroid;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.sport.callback.IRunApiCallback;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.data.SportsData;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.TransferCode;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.data.SportDataSendUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.RomBaseInfoHelper;
import com.tencent.tws.update.IUpdateTrackItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

/**
 * 跑步轨迹、用户信息及升级检查的 wup 请求封装，结果通过 Handler 或 IRunApiCallback 回调
 */
public class SportRunningWupManager {
    private static final String TAG = "SportRunningWupManager";
    /**
     * Lock object used only by getInstance while the single instance is created.
     */
    private static final byte[] syncCode = new byte[0];
    /**
     * The single instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static SportRunningWupManager mRunningWupManager;

    /**
     * Cached ROM base info shared by every request builder; loaded in the constructor, reloaded in
     * getRomBaseInfo while still null, and rewritten in place by convert2NewRomInfo on each
     * getRomBaseInfo call.
     */
    private RomBaseInfo mInfo = null;
    private RomAccountInfo accountInfo = null;

    /**
     * Servant name handed to the run-track stub; every track, record, user-info, user-setting and
     * medal call goes through that stub.
     */
    public static final String SERVANT_NAME = "runtrack";
    private SyncRunTrackStubAndroid mSyncRunTrackStubAndroid;

    /**
     * Only checkCommAppUpgrade and checkDMCommAppUpgrade use the upgrade stub built from this
     * name.
     */
    private static final String UPDATE_SERVER_NAME = "romUpgrade"; //升级wup服务
    private UpgradeStubAndroid mUpgradeStubAndroid;

    private static final String BAND_INFO_KEY = "W-QUA";
    /**
     * Keys of the extension map written by convert2NewRomInfo: ADD_EXT carries VERSION_1 and WID
     * carries the current device id.
     */
    private static final String BAND_ADD_EXT = "ADD_EXT";
    private static final String BAND_WID = "WID";
    private static final String VERSION_1 = "1";

    /**
     * Receiver for the Message-style results; while null, sendMessageToHandler silently drops
     * every result, including the offline notices.
     */
    private Handler mSyncHandler;
    /**
     * Receiver for the callback-style paths (AddRunTrackData, DelRunTrackData, the Ble pulls,
     * getBleRunTrackDetail and the device-dependent offline case of commitRunTrackDatas); null
     * means those results are lost.
     */
    private IRunApiCallback mRunApiCallback;

    /**
     * One option object, created once and passed to every asynchronous stub call.
     */
    private AsyncWupOption mAsyncWupOption;

    private SportRunningWupManager() {
        super();
        // Both stubs are created once here and reused for all requests made through this instance.
        mSyncRunTrackStubAndroid = new SyncRunTrackStubAndroid(SERVANT_NAME);
        mUpgradeStubAndroid = new UpgradeStubAndroid(UPDATE_SERVER_NAME);

        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        // Loaded eagerly, but the helper may still return null; getRomBaseInfo tries again on each
        // call until it gets a value.
        mInfo = RomBaseInfoHelper.getRomBaseInfo();
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static SportRunningWupManager getInstance() {
        if (mRunningWupManager == null) {
            synchronized (syncCode) {
                if (mRunningWupManager == null) {
                    mRunningWupManager = new SportRunningWupManager();
                }
            }
        }
        return mRunningWupManager;
    }

    /**
     * Used by commitRunTrackDatas to choose where an offline failure is reported: the run callback
     * when true, the Handler and item callback otherwise.
     */
    private boolean isBohaiDevice() {
        return DeviceTypeController.getInstance().isBohaiDevice();
    }

    public void setRunApiCallback(IRunApiCallback callback) {
        mRunApiCallback = callback;
    }

    /**
     * Returns the cached object itself after convert2NewRomInfo has rewritten its extension
     * fields, so every builder receives the same instance, not a fresh one; the result is null
     * when the helper still yields null.
     */
    public RomBaseInfo getRomBaseInfo() {
        if (mInfo == null) {
            mInfo = RomBaseInfoHelper.getRomBaseInfo();
        }
        return convert2NewRomInfo(mInfo);
    }

    public void setReceiveObserver(Handler handler) {
        mSyncHandler = handler;
    }

    /**
     * Delivers a result as a Message with what, arg1 and obj as given; obj is boxed when an int is
     * passed, so receivers must cast to Integer in those cases.
     */
    private void sendMessageToHandler(int What, int arg1, Object obj) {
        if (mSyncHandler != null) {
            // Message.obtain takes a message from the platform's pool instead of allocating a new
            // one each time.
            Message msg = Message.obtain();
            msg.what = What;
            msg.arg1 = arg1;
            msg.obj = obj;
            mSyncHandler.sendMessage(msg);
        }
    }
    /**
     * 提交删除某条跑步轨迹的请求
     * @param userID
     * @param trackId
     * @param itemCallback
     */
    public void commitDeleteRunTrack(String userID, final int trackId,
            final IUpdateTrackItem itemCallback) {
        // An empty or null userID returns at once, with no Handler message and no item callback,
        // so the caller gets no answer at all.
        if (TextUtils.isEmpty(userID)) {
            return;
        }
        boolean networkConnected = NetworkUitls.isNetworkConnected();
        if (!networkConnected) {
            // Offline is reported with what 57 and arg1 -1000; a server failure uses the same 57
            // with the server error code in arg1, so arg1 is what tells the two apart, while obj
            // carries the boxed trackId in both.
            sendMessageToHandler(57, -1000, trackId);
            if (itemCallback != null) {
                itemCallback.onCallback(trackId, TransferCode.TRANSFER_FAIL);
            }
        } else {
            // The delete payload comes from SportDataSendUtil for this user and track rather than
            // being built here.
            final ArrayList<RunTrackData> runTrackDataList = SportDataSendUtil.getInstance()
                    .getDeleteRunTrack(userID, trackId);
            // Nothing to delete (null or empty list) fails only through the item callback; the
            // Handler gets no message in this case.
            if (runTrackDataList == null || runTrackDataList.size() == 0) {
                if (itemCallback != null) {
                    itemCallback.onCallback(trackId, TransferCode.TRANSFER_FAIL);
                }
                return;
            }
            // 操作类型 1 表示删除
            CommitRunTrackReq commitData = buildCommitRunTrackReq(runTrackDataList, 1);
            try {
                // The call returns a handle right away; the anonymous callback runs later when the
                // response or an error comes back.
                WupHandle wupHandle = mSyncRunTrackStubAndroid.asyncCommitRunTrack(commitData,
                        new SyncRunTrackStubAndroid.ICommitRunTrackCallback() {
                            @Override
                            public void onCommitRunTrackCallback(SyncRunTrackStubAndroid.CommitRunTrackResult result) {
                                int ret = result.getRet();
                                long requestId = result.getRequestId();
                                int errorCode = result.getErrorCode();
                                String errorMsg = result.getErrorMsg();
                                TwsLog.d(TAG, "commitDeleteRunTrack ret code:" + ret
                                        + ",errorCode:" + errorCode);
                                // Success needs both the transport error code and the server ret
                                // to be zero; on any other pair only errorCode is forwarded to the
                                // Handler, never ret.
                                if (errorCode == 0 && ret == 0) {
                                    sendMessageToHandler(56, 0, trackId);
                                    if (itemCallback != null) {
                                        itemCallback.onCallback(trackId, TransferCode.TRANSFER_OK);
                                    }
                                } else {
                                    sendMessageToHandler(57, errorCode, trackId);
                                    if (itemCallback != null) {
                                        itemCallback.onCallback(trackId,
                                                TransferCode.TRANSFER_FAIL);
                                    }
                                }
                            }
                        }, mAsyncWupOption);
                long requestId = wupHandle.getRequestId();
                TwsLog.v(TAG, "reqRunMusicList requestId = " + requestId);
            } catch (Exception e) {
                TwsLog.d(TAG, "exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 将手表端送上来的运动数据，转换为服务器上的格式
     * @param track
     * @param wayPoints
     * @param kmSpeed
     * @return
     */
    private ArrayList<RunTrackData> transferRunTrackToRunTrackData(RunTrack track,
            ArrayList<RunWayPoint> wayPoints, LocalKmSpeed kmSpeed) {
        // Always returns a list holding exactly one RunTrackData, even when track, wayPoints and
        // kmSpeed are all null; null inputs just leave the matching fields unset.
        ArrayList<RunTrackData> runTrackDataList = new ArrayList<RunTrackData>();
        RunTrackData runTrackData = new RunTrackData();
        if (track != null) {
            runTrackData.setStRunTrack(track);
        }
        if (wayPoints != null) {
            runTrackData.setVRunWayPoint(wayPoints);
        }
        ArrayList<RunInSpeed> runInSpeedList = new ArrayList<>();
        if (kmSpeed != null) {
            // Each speed value becomes one RunInSpeed whose interval is its array index, starting
            // at 0; for example values {300, 320} give (300, 0) and (320, 1).
            int[] ksmv = kmSpeed.getValue();
            for (int index = 0; index < ksmv.length; index++) {
                RunInSpeed runInSpeed = new RunInSpeed();
                runInSpeed.setFInspeed(ksmv[index]);
                runInSpeed.setIKminterval(index);
                runInSpeedList.add(runInSpeed);
            }
            // The speed list is attached only when kmSpeed is non-null; an empty value array still
            // attaches an empty list.
            runTrackData.setVRunInSpeed(runInSpeedList);
        }
        runTrackDataList.add(runTrackData);
        return runTrackDataList;
    }

    /**
     * 从手表端获取数据之后，提交到服务器上
     * @param trackid
     * @param track
     * @param wayPoints
     * @param kmSpeed
     * @param retryCount
     */
    public void AddRunTrackData(final int trackid, RunTrack track,
                                ArrayList<RunWayPoint> wayPoints, LocalKmSpeed kmSpeed, final int retryCount) {
        // Offline is reported through onRunNetworkConnectFail with the track id; no request is
        // sent, and retrying is left to the callback's owner.
        boolean networkConnected = NetworkUitls.isNetworkConnected();
        if (!networkConnected) {
            if (mRunApiCallback != null) {
                mRunApiCallback.onRunNetworkConnectFail(trackid);
            }
        } else {
            ArrayList<RunTrackData> runTrackDataList = transferRunTrackToRunTrackData(track, wayPoints, kmSpeed);
            // Operation type 0 is used for adding a track, against 1 in the delete paths.
            CommitRunTrackReq commitData = buildCommitRunTrackReq(runTrackDataList, 0);
            try {
                mSyncRunTrackStubAndroid.asyncCommitRunTrack(commitData,
                        new SyncRunTrackStubAndroid.ICommitRunTrackCallback() {
                            @Override
                            public void onCommitRunTrackCallback(SyncRunTrackStubAndroid.CommitRunTrackResult result) {
                                int ret = result.getRet();
                                int errorCode = result.getErrorCode();
                                TwsLog.d(TAG, "AddRunTrackData ret code:" + ret + ",errorCode:" + errorCode + "  retryCount:"
                                        + retryCount);
                                // Both codes must be zero; the success callback receives the raw
                                // result object so the caller can read the server response itself.
                                if (errorCode == 0 && ret == 0) {
                                    if (mRunApiCallback != null) {
                                        TwsLog.d(TAG, "the  mRunApiCallback is regisger.");
                                        mRunApiCallback.onPushRunSuccessCallback(trackid, result);
                                    }
                                } else {
                                    if (mRunApiCallback != null) {
                                        // The fail callback gets ret rather than errorCode, along
                                        // with the retryCount passed in unchanged, so a transport
                                        // error with ret 0 reaches the caller as 0.
                                        mRunApiCallback.onPushRunFailCallback(trackid, ret, retryCount);
                                    }
                                }
                            }
                        }, mAsyncWupOption);
            } catch (Exception e) {
                TwsLog.d(TAG, "exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除服务器上的某条运动数据
     * @param trackid
     * @param runTrack
     */
    public void DelRunTrackData(final int trackid, RunTrack runTrack) {
        boolean networkConnected = NetworkUitls.isNetworkConnected();
        if (!networkConnected) {
            if (mRunApiCallback != null) {
                mRunApiCallback.onRunNetworkConnectFail(trackid);
            }
        } else {
            // The delete request carries only the track: no way points and no speed list, and
            // operation type 1.
            ArrayList<RunTrackData> runTrackDataList = transferRunTrackToRunTrackData(runTrack, null, null);
            CommitRunTrackReq commitData = buildCommitRunTrackReq(runTrackDataList, 1);
            try {
                mSyncRunTrackStubAndroid.asyncCommitRunTrack(commitData,
                        new SyncRunTrackStubAndroid.ICommitRunTrackCallback() {
                            @Override
                            public void onCommitRunTrackCallback(SyncRunTrackStubAndroid.CommitRunTrackResult result) {
                                int ret = result.getRet();
                                int errorCode = result.getErrorCode();
                                TwsLog.d(TAG, "DelRunTrackData ret code:" + ret + ",errorCode:" + errorCode);
                                if (errorCode == 0 && ret == 0) {
                                    // The response is read but not passed on; the caller learns
                                    // only true or false through onDelRunTrackCallback.
                                    CommitRunTrackRsp rsp = result.getStRsp();
                                    if (mRunApiCallback != null) {
                                        mRunApiCallback.onDelRunTrackCallback(trackid, true);
                                    }
                                } else {
                                    if (mRunApiCallback != null) {
                                        mRunApiCallback.onDelRunTrackCallback(trackid, false);
                                    }
                                }
                            }
                        }, mAsyncWupOption);
            } catch (Exception e) {
                TwsLog.d(TAG, "exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交SportsData 类型的数据
     * @param sportsData
     * @param itemCallback
     * @param runTrackId
     */
    public void commitRunTrackDatas(SportsData sportsData,
                                    final IUpdateTrackItem itemCallback, final int runTrackId) {
        // A null SportsData returns without any message or callback.
        if (sportsData == null) {
            TwsLog.d(TAG, "SportsData is null");
            return;
        }
        boolean networkConnected = NetworkUitls.isNetworkConnected();
        if (!networkConnected) {
            // The offline path depends on the device type: one kind reports through the run
            // callback, the other through the Handler plus the item callback.
            if (isBohaiDevice()) {
                if (mRunApiCallback != null) {
                    mRunApiCallback.onRunNetworkConnectFail(runTrackId);
                }
            } else {
                // Offline uses what 21 with arg1 -1000, matching the failure code below; unlike
                // the delete path, obj is a boxed 0, not the track id.
                sendMessageToHandler(21, -1000, 0);
                if (itemCallback != null) {
                    itemCallback.onCallback(runTrackId, TransferCode.TRANSFER_FAIL);
                }
            }
        } else {
            // SportDataSendUtil turns the SportsData into the server's track list; null or empty
            // ends the call with an item failure only.
            ArrayList<RunTrackData> runTrackDataList = SportDataSendUtil.getInstance().commitSportData(sportsData);
            if (runTrackDataList == null || runTrackDataList.size() == 0) {
                if (itemCallback != null) {
                    itemCallback.onCallback(runTrackId, TransferCode.TRANSFER_FAIL);
                }
                return;
            }
            // Operation type 0, the same as AddRunTrackData.
            CommitRunTrackReq commitData = buildCommitRunTrackReq(runTrackDataList, 0);
            try {
                WupHandle wupHandle = mSyncRunTrackStubAndroid.asyncCommitRunTrack(commitData,
                        new SyncRunTrackStubAndroid.ICommitRunTrackCallback() {
                            @Override
                            public void onCommitRunTrackCallback(SyncRunTrackStubAndroid.CommitRunTrackResult result) {
                                int ret = result.getRet();
                                long requestId = result.getRequestId();
                                int errorCode = result.getErrorCode();
                                String errorMsg = result.getErrorMsg();
                                TwsLog.d(TAG, "commitRunTrackDatas ret code:" + ret
                                        + ",errorCode:" + errorCode);
                                if (errorCode == 0 && ret == 0) {
                                    CommitRunTrackRsp rsp = result.getStRsp();
                                    TwsLog.d(TAG, "rsp:" + rsp);
                                    // Success sends what 20 with the commit response as obj, then
                                    // tells the item callback.
                                    sendMessageToHandler(20, 0, rsp);
                                    if (itemCallback != null) {
                                        itemCallback.onCallback(runTrackId, TransferCode.TRANSFER_OK);
                                    }
                                } else {
                                    // Failure sends what 21 with errorCode in arg1; a nonzero ret
                                    // with errorCode 0 therefore reaches the Handler as arg1 0.
                                    sendMessageToHandler(21, errorCode, 0);
                                    if (itemCallback != null) {
                                        itemCallback.onCallback(runTrackId, TransferCode.TRANSFER_FAIL);
                                    }
                                }
                            }
                        }, mAsyncWupOption);
                long requestId = wupHandle.getRequestId();
                TwsLog.v(TAG, "reqRunMusicList requestId = " + requestId);
            } catch (Exception e) {
                TwsLog.d(TAG, "exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前帐号信息
     * @return
     */
    private RomAccountInfo getRomAccountInfo() {
        // May return null when no account is logged in; the value is only logged here and passed
        // unchanged into every request.
        RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        if (info != null) {
            TwsLog.d(TAG, "RomAccountInfo:" + info.getSAccount() + " , accountTye:" + info.getERomAccountType()
                    + " , userId:" + DeviceTypeController.getInstance().getUserId());
        } else {
            TwsLog.d(TAG, "RomAccountInfo is null");
        }
        return info;
    }

    /**
     *
     * @param vtList
     * @param operater
     * @return
     */
    private CommitRunTrackReq buildCommitRunTrackReq(ArrayList<RunTrackData> vtList, int operater) {
        // Every commit request pairs the shared base info with the current account; operater is
        // the operation type, 0 in the add paths and 1 in the delete paths.
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        CommitRunTrackReq commitData = new CommitRunTrackReq(stPhoneBaseInfo, info, vtList, operater);
        return commitData;
    }

    /**
     * 构造获取跑步轨迹list的请求包
     * @param timeStart
     * @param timeStamp
     * @param deviceType 设备类型
     * @return
     */
    private GetRunTrackListReq buildBleGetRunTrackListReq(long timeStart, long timeStamp, int deviceType) {
        // Differs from buildGetRunTrackListReq only in the last constructor argument, which is the
        // given deviceType here and 0 there.
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        GetRunTrackListReq getRunTrackListReq = new GetRunTrackListReq(stPhoneBaseInfo, info, timeStart, timeStamp, true, 0, deviceType);
        return getRunTrackListReq;
    }

    /**
     * 构造获取跑步轨迹list的请求包
     * @param timeStart
     * @param timeStamp
     * @return
     */
    private GetRunTrackListReq buildGetRunTrackListReq(long timeStart, long timeStamp) {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        GetRunTrackListReq getRunTrackListReq = new GetRunTrackListReq(stPhoneBaseInfo, info, timeStart, timeStamp, true, 0, 0);
        return getRunTrackListReq;
    }

    /**
     * 按设备类型获取服务器上的跑步轨迹列表
     *
     * @param timeStart
     * @param timeStamp
     * @param deviceType
     */
    public void getBleRunningTrackList(final long timeStart, final long timeStamp, final int deviceType) {
        // Building the request sits inside the try, so an exception from the builders as well as
        // from sending reaches the caller through onPullRunListFail(e).
        try {
            GetRunTrackListReq getRunTrackListReq = buildBleGetRunTrackListReq(timeStart, timeStamp, deviceType);
            WupHandle wupHandle = mSyncRunTrackStubAndroid.asyncGetRunTrackList(getRunTrackListReq,
                    new SyncRunTrackStubAndroid.IGetRunTrackListCallback() {
                        @Override
                        public void onGetRunTrackListCallback(SyncRunTrackStubAndroid.GetRunTrackListResult result) {
                            int returnCode = result.getRet();
                            int errorCode = result.getErrorCode();

                            TwsLog.d(TAG, "getBleRunningTrackList returnCode：" + returnCode + ",errorCode:" + errorCode);

                            if (errorCode == 0 && returnCode == 0) {
                                if (mRunApiCallback != null) {
                                    // The device type is handed back with the result so the
                                    // receiver can tell which device's list arrived.
                                    mRunApiCallback.onPullRunSuccessCallback(deviceType, result);
                                }
                            } else {
                                if (mRunApiCallback != null) {
                                    // Failure is reported as a text holding both codes, while
                                    // exceptions below use the exception overload.
                                    mRunApiCallback.onPullRunListFail("returnCode：" + returnCode + ",errorCode:" + errorCode);
                                }
                            }
                        }
                    }, mAsyncWupOption);
            long requestId = wupHandle.getRequestId();
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            if (mRunApiCallback != null) {
                mRunApiCallback.onPullRunListFail(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器上的跑步轨迹数据
     *
     * @param timeStart
     * @param timeStamp
     */
    public void getRunningTrackList(final long timeStart, final long timeStamp) {
        // The start time is kept only to log how long the round trip took.
        final long startPullTime = System.currentTimeMillis();
        // Built outside the try, unlike the Ble variant, so an exception from the builders reaches
        // the caller of this method.
        final GetRunTrackListReq getRunTrackListReq = buildGetRunTrackListReq(timeStart, timeStamp);
        try {
            WupHandle wupHandle = mSyncRunTrackStubAndroid.asyncGetRunTrackList(getRunTrackListReq,
                    new SyncRunTrackStubAndroid.IGetRunTrackListCallback() {
                        @Override
                        public void onGetRunTrackListCallback(SyncRunTrackStubAndroid.GetRunTrackListResult result) {
                            int returnCode = result.getRet();
                            int errorCode = result.getErrorCode();
                            long endPullTime = System.currentTimeMillis();
                            TwsLog.d(TAG, "getRunningTrackList returnCode：" + returnCode + ",errorCode:" + errorCode);
                            TwsLog.d(TAG, "endPullTime - startPullTime:" + (endPullTime - startPullTime));
                            if (errorCode == 0 && returnCode == 0) {
                                GetRunTrackListRsp rsp = result.getStRsp();
                                int tmpTime = 0;
                                // A zero timestamp is passed through as 0 rather than divided.
                                if (timeStamp == 0) {
                                    tmpTime = 0;
                                } else {
                                    // 毫秒转为秒，先除再转 int 以免溢出
                                    tmpTime = (int) (timeStamp / 1000);
                                }
                                // Success sends what 24 with the timestamp in seconds in arg1; for
                                // example timeStamp 1234567 ms gives 1234, the remainder being
                                // dropped.
                                sendMessageToHandler(24, tmpTime, rsp);
                            } else if (errorCode == -100) {
                                sendMessageToHandler(104, errorCode, 0);
                            } else {
                                sendMessageToHandler(25, errorCode, 0);
                            }
                        }
                    }, mAsyncWupOption);
            long requestId = wupHandle.getRequestId();
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 服务器wup包需要字段
     *
     * @param romInfo
     * @return
     */
    public static RomBaseInfo convert2NewRomInfo(RomBaseInfo romInfo) {
        // Static and changes the passed object in place rather than copying it; getRomBaseInfo
        // passes the cached mInfo, so these fields persist on it between requests.
        if (romInfo == null) {
            return null;
        }
        // The extension data type is set on every call, whether or not a map is attached below.
        romInfo.eExtDataType = 1;
        Map<String, String> extMap = new HashMap<String, String>();
        String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // equals is called on the literal, so a null model is simply not equal and still gets the
        // ADD_EXT entry.
        if (!"PACEMOBILE".equals(model)) {
            TwsLog.d(TAG, "convert2NewRomInfo put VERSION_1 ");
            extMap.put(BAND_ADD_EXT, VERSION_1);
        }
        String deviceid = DeviceModelHelper.getInstance().getCurrentDeviceId();
        // The map is attached only when a device id exists; otherwise the new map, ADD_EXT
        // included, is discarded and the object keeps whatever map an earlier call set, for
        // example a map with an older WID.
        if (TextUtils.isEmpty(deviceid)) {
            TwsLog.e(TAG, "deviceId is null,checkout blue device, deviceid = " + deviceid);
        } else {
            TwsLog.d(TAG, "convert2NewRomInfo deviceid = " + deviceid);
            extMap.put(BAND_WID, deviceid);
            romInfo.setMExtData(extMap);
        }
        return romInfo;
    }

    /**
     * Record request for the plain path, with 0 where buildBleGetRunRecordReq passes the device
     * type.
     */
    private GetRunRecordReq buildGetRunRecordReq() {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        GetRunRecordReq getRunRecordReq = new GetRunRecordReq(stPhoneBaseInfo, info, 0);
        return getRunRecordReq;
    }

    /**
     * Same as buildGetRunRecordReq except the device type given by the caller.
     */
    private GetRunRecordReq buildBleGetRunRecordReq(int deviceType) {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        GetRunRecordReq getRunRecordReq = new GetRunRecordReq(stPhoneBaseInfo, info, deviceType);
        return getRunRecordReq;
    }

    /**
     * 按设备类型获取跑步记录
     *
     * @param deviceType
     */
    public void getBleRunCollect(final int deviceType) {
        // Built outside the try, so a builder exception reaches the caller instead of the logging
        // catch.
        GetRunRecordReq getRunRecordReq = buildBleGetRunRecordReq(deviceType);
        try {
            mSyncRunTrackStubAndroid.asyncGetRunRecord(getRunRecordReq,
                    new SyncRunTrackStubAndroid.IGetRunRecordCallback() {
                        @Override
                        public void onGetRunRecordCallback(SyncRunTrackStubAndroid.GetRunRecordResult result) {
                            int ret = result.getRet();
                            int errorCode = result.getErrorCode();
                            TwsLog.d(TAG, "getBleRunCollect ret code:" + ret + ",errorCode:" + errorCode);
                            if (errorCode == 0 && ret == 0) {
                                if (mRunApiCallback != null) {
                                    TwsLog.d(TAG, "mRunApiCallback is setting.");
                                    // Success passes the device type with the raw record result;
                                    // failure below passes the result itself to
                                    // onPullRunFailCallback.
                                    mRunApiCallback.onPullRunSuccessCallback(deviceType, result);
                                }
                            } else {
                                if (mRunApiCallback != null) {
                                    mRunApiCallback.onPullRunFailCallback(result);
                                }
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void getRunningRecord(final int index) {
        // No connectivity check here; offline failures can only surface through the callback codes
        // or the logged exception.
        GetRunRecordReq getRunRecordReq = buildGetRunRecordReq();
        try {
            mSyncRunTrackStubAndroid.asyncGetRunRecord(getRunRecordReq,
                    new SyncRunTrackStubAndroid.IGetRunRecordCallback() {
                        @Override
                        public void onGetRunRecordCallback(SyncRunTrackStubAndroid.GetRunRecordResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            TwsLog.d(TAG, "getRunningRecord ret code:" + ret + ",errorCode:" + errorCode);
                            if (errorCode == 0 && ret == 0) {
                                GetRunRecordRsp rsp = result.getStRsp();
                                // Success sends what 22 and echoes the caller's index in arg1 so
                                // the receiver can match the response to its request.
                                sendMessageToHandler(22, index, rsp);
                            } else {
                                // Failure sends what 23 with errorCode in both arg1 and obj.
                                sendMessageToHandler(23, errorCode, errorCode);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shared by both detail methods; the track id list is passed into the request as given.
     */
    private GetRunTrackDetailReq buildGetRunTrackDetailReq(ArrayList<String> trackIDs) {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        GetRunTrackDetailReq getRunTrackDetailReq = new GetRunTrackDetailReq(stPhoneBaseInfo, info, trackIDs);
        return getRunTrackDetailReq;
    }

    /**
     * The int trackid is used only for the offline callback; the request itself uses the trackIDs
     * list.
     */
    public void getBleRunTrackDetail(ArrayList<String> trackIDs, final int trackid) {
        boolean networkConnected = NetworkUitls.isNetworkConnected();
        if (!networkConnected) {
            if (mRunApiCallback != null) {
                mRunApiCallback.onRunNetworkConnectFail(trackid);
            }
        } else {
            GetRunTrackDetailReq getRunTrackDetailReq = buildGetRunTrackDetailReq(trackIDs);
            try {
                mSyncRunTrackStubAndroid.asyncGetRunTrackDetail(getRunTrackDetailReq,
                        new SyncRunTrackStubAndroid.IGetRunTrackDetailCallback() {
                            @Override
                            public void onGetRunTrackDetailCallback(SyncRunTrackStubAndroid.GetRunTrackDetailResult result) {
                                int ret = result.getRet();
                                int errorCode = result.getErrorCode();
                                TwsLog.d(TAG, "getBleRunTrackDetail ret code:" + ret + ",errorCode:" + errorCode);
                                if (errorCode == 0 && ret == 0) {
                                    if (mRunApiCallback != null) {
                                        // The success callback receives 0 where the Ble pulls pass
                                        // a device type.
                                        mRunApiCallback.onPullRunSuccessCallback(0, result);
                                    }
                                } else {
                                    if (mRunApiCallback != null) {
                                        mRunApiCallback.onPullRunFailCallback(result);
                                    }
                                }
                            }
                        }, mAsyncWupOption);
            } catch (Exception e) {
                TwsLog.d(TAG, "exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void getRunTrackDetail(ArrayList<String> trackIDs, final int flag) {
        boolean networkConnected = NetworkUitls.isNetworkConnected();
        if (!networkConnected) {
            // Offline sends what 88 with arg1 -1000 and obj 0; no request is made.
            sendMessageToHandler(88, -1000, 0);
        } else {
            GetRunTrackDetailReq getRunTrackDetailReq = buildGetRunTrackDetailReq(trackIDs);
            try {
                mSyncRunTrackStubAndroid.asyncGetRunTrackDetail(getRunTrackDetailReq,
                        new SyncRunTrackStubAndroid.IGetRunTrackDetailCallback() {
                            @Override
                            public void onGetRunTrackDetailCallback(
                                    SyncRunTrackStubAndroid.GetRunTrackDetailResult result) {
                                int ret = result.getRet();
                                long requestId = result.getRequestId();
                                int errorCode = result.getErrorCode();
                                String errorMsg = result.getErrorMsg();
                                TwsLog.d(TAG, "getRunTrackDetail ret code:" + ret + ",errorCode:" + errorCode);
                                if (errorCode == 0 && ret == 0) {
                                    GetRunTrackDetailRsp rsp = result.getStRsp();
                                    // Success sends what 28 and echoes flag in arg1, letting the
                                    // receiver tell apart callers of this method.
                                    sendMessageToHandler(28, flag, rsp);
                                } else {
                                    // Failure sends what 29 with errorCode in both arg1 and obj.
                                    sendMessageToHandler(29, errorCode, errorCode);
                                }
                            }
                        }, mAsyncWupOption);
            } catch (Exception e) {
                TwsLog.d(TAG, "exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private UpdateUserInfoReq buildUpdateUserInfoReq(RunUserInfo runUserInfo) {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq(stPhoneBaseInfo, info, runUserInfo);
        return updateUserInfoReq;
    }

    public void updateUserInfo(RunUserInfo runUserInfo) {
        // No connectivity check is made before sending, unlike the detail and commit methods.
        UpdateUserInfoReq updateUserInfoReq = buildUpdateUserInfoReq(runUserInfo);
        try {
            mSyncRunTrackStubAndroid.asyncUpdateUserInfo(updateUserInfoReq,
                    new SyncRunTrackStubAndroid.IUpdateUserInfoCallback() {
                        @Override
                        public void onUpdateUserInfoCallback(SyncRunTrackStubAndroid.UpdateUserInfoResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            TwsLog.d(TAG, "updateUserInfo ret code:" + ret + ",errorCode:" + errorCode);
                            if (errorCode == 0 && ret == 0) {
                                UpdateUserInfoRsp rsp = result.getStRsp();
                                // Success sends what 32 with the update response; failure below
                                // sends 33 with errorCode in arg1 and obj.
                                sendMessageToHandler(32, 0,
                                        rsp);
                            } else {
                                sendMessageToHandler(33,
                                        errorCode, errorCode);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private GetUserInfoReq buildGetUserInfoReq() {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        GetUserInfoReq getUserInfoReq = new GetUserInfoReq(stPhoneBaseInfo, info);
        return getUserInfoReq;
    }

    public void getUserInfo() {
        // Same flow as updateUserInfo: no connectivity check, request built outside the try.
        GetUserInfoReq getUserInfoReq = buildGetUserInfoReq();
        try {
            mSyncRunTrackStubAndroid.asyncGetUserInfo(getUserInfoReq,
                    new SyncRunTrackStubAndroid.IGetUserInfoCallback() {
                        @Override
                        public void onGetUserInfoCallback(SyncRunTrackStubAndroid.GetUserInfoResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            TwsLog.d(TAG, "getUserInfo ret code:" + ret + ",errorCode:" + errorCode);
                            if (errorCode == 0 && ret == 0) {
                                GetUserInfoRsp rsp = result.getStRsp();
                                // Success sends what 34 with the user info response; failure below
                                // sends 35 with errorCode in arg1 and obj.
                                sendMessageToHandler(34, 0,
                                        rsp);
                            } else {
                                sendMessageToHandler(35,
                                        errorCode, errorCode);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private UpdateUserSettingReq buildUpdateUserSettingReq(
            RunUserSetting runUserSetting) {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        UpdateUserSettingReq updateUserSettingReq = new UpdateUserSettingReq(stPhoneBaseInfo, info, runUserSetting);
        return updateUserSettingReq;
    }

    public void updateUserSetting(RunUserSetting runUserSetting) {
        // Sends the given settings unchanged inside the request built with the shared base info
        // and account.
        UpdateUserSettingReq updateUserSettingReq = buildUpdateUserSettingReq(runUserSetting);
        try {
            mSyncRunTrackStubAndroid.asyncUpdateUserSetting(updateUserSettingReq,
                    new SyncRunTrackStubAndroid.IUpdateUserSettingCallback() {
                        @Override
                        public void onUpdateUserSettingCallback(SyncRunTrackStubAndroid.UpdateUserSettingResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            TwsLog.d(TAG, "updateUserSetting ret code:" + ret + ",errorCode:" + errorCode);
                            if (errorCode == 0 && ret == 0) {
                                UpdateUserSettingRsp rsp = result.getStRsp();
                                // Success sends what 36 with the response; failure below sends 37
                                // with errorCode in arg1 and obj.
                                sendMessageToHandler(36, 0,
                                        rsp);
                            } else {
                                sendMessageToHandler(37,
                                        errorCode, errorCode);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * True only means the request was handed to the stub; false when the base info is null or
     * sending threw. The upgrade answer itself arrives later on the Handler.
     */
    public boolean checkCommAppUpgrade() {
        CommAppUpgradeReq commAppUpgradeReq = buildCommAppUpgradeReq();
        if (commAppUpgradeReq == null) {
            TwsLog.d(TAG, "commAppUpgradeReq is null");
            return false;
        }
        try {
            mUpgradeStubAndroid.asyncCheckCommAppUpgrade(commAppUpgradeReq, new UpgradeStubAndroid.ICheckCommAppUpgradeCallback() {
                @Override
                public void onCheckCommAppUpgradeCallback(UpgradeStubAndroid.CheckCommAppUpgradeResult mRsp) {
                    int ret = mRsp.getRet();
                    long lRequestId = mRsp.getRequestId();
                    int iErrorCode = mRsp.getErrorCode();
                    String sErrorMsg = mRsp.getErrorMsg();
                    TwsLog.d(TAG, "checkCommAppUpgrade errorCode:" + iErrorCode + ",ret:" + ret);
                    if (iErrorCode == 0 && ret == 0) {
                        CommAppUpgradeRsp rsp = mRsp.getRsp();
                        TwsLog.d(TAG, "CheckCommAppUpgradeResult OK URL:" + rsp.getSPackageURL());
                        // Success sends what 47 with the upgrade response, whose package URL is
                        // logged above.
                        sendMessageToHandler(47, 0,
                                rsp);
                    } else {
                        TwsLog.d(TAG, "CheckCommAppUpgradeResult fail");
                        // Failure sends what 48 with errorCode in arg1 and ret in obj, unlike most
                        // run-track failures, which put errorCode in both.
                        sendMessageToHandler(48,
                                iErrorCode, ret);
                    }

                }
            }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses the shared base info as it is, so package name and QUA are this app's own; returns null
     * only when no base info is available.
     */
    private CommAppUpgradeReq buildCommAppUpgradeReq() {
        final RomBaseInfo stInfo = getRomBaseInfo();
        if (stInfo == null) {
            return null;
        }
        String qua = stInfo.getSQUA();
        TwsLog.d(TAG, "buildCommAppUpgradeReq qua: " + qua);
        CommAppUpgradeReq commAppUpgradeReq = new CommAppUpgradeReq(stInfo);
        return commAppUpgradeReq;
    }

    /**
     * Package name and QUA are written onto a copy of the object returned by getRomBaseInfo, so
     * later requests keep this app's own. When that object is null, the request is built with null.
     */
    private CommAppUpgradeReq buildDMCommAppUpgradeReq(String packageName, String qua) {
        RomBaseInfo stInfo = getRomBaseInfo();
        if (stInfo != null) {
            stInfo = (RomBaseInfo) stInfo.clone();
            stInfo.setSPackName(packageName);
            stInfo.setSQUA(qua);
        }
        // stInfo is null here when getRomBaseInfo gave null, and the request is then built around
        // null.
        CommAppUpgradeReq commAppUpgradeReq = new CommAppUpgradeReq(stInfo);
        return commAppUpgradeReq;
    }

    /**
     * 检查指定包名和 qua 的应用升级包
     */
    public void checkDMCommAppUpgrade(String packageName, String qua) {
        // Unlike checkCommAppUpgrade this returns nothing, so a caller cannot tell whether the
        // request was sent.
        CommAppUpgradeReq commAppUpgradeReq = buildDMCommAppUpgradeReq(packageName, qua);
        if (commAppUpgradeReq == null) {
            TwsLog.d(TAG, "commAppUpgradeReq is null");
            return;
        }
        try {
            mUpgradeStubAndroid.asyncCheckCommAppUpgrade(commAppUpgradeReq, new UpgradeStubAndroid.ICheckCommAppUpgradeCallback() {
                @Override
                public void onCheckCommAppUpgradeCallback(UpgradeStubAndroid.CheckCommAppUpgradeResult mRsp) {
                    int ret = mRsp.getRet();
                    long lRequestId = mRsp.getRequestId();
                    int iErrorCode = mRsp.getErrorCode();
                    String sErrorMsg = mRsp.getErrorMsg();
                    TwsLog.d(TAG, "checkDMCommAppUpgrade errorCode:" + iErrorCode + ",ret:" + ret);
                    if (iErrorCode == 0 && ret == 0) {
                        CommAppUpgradeRsp rsp = mRsp.getRsp();
                        TwsLog.d(TAG, "CheckCommAppUpgradeResult OK URL:" + rsp.getSPackageURL());
                        // Success sends what 49 with the response; failure below sends 50 with
                        // errorCode in arg1 and ret in obj, the same layout as 47 and 48.
                        sendMessageToHandler(49, 0,
                                rsp);
                    } else {
                        TwsLog.d(TAG, "CheckCommAppUpgradeResult fail");
                        sendMessageToHandler(50,
                                iErrorCode, ret);
                    }
                }
            }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds a settings request from just the shared base info and the current account.
     */
    private GetUserSettingReq buildGetUserSettingReq() {
        RomBaseInfo stPhoneBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();
        GetUserSettingReq getUserSettingReq = new GetUserSettingReq(stPhoneBaseInfo, info);
        return getUserSettingReq;
    }

    public void getUserSetting() {
        // Same flow as the other user calls: no connectivity check, request built outside the try.
        GetUserSettingReq getUserSettingReq = buildGetUserSettingReq();
        try {
            mSyncRunTrackStubAndroid.asyncGetUserSetting(getUserSettingReq,
                    new SyncRunTrackStubAndroid.IGetUserSettingCallback() {
                        @Override
                        public void onGetUserSettingCallback(SyncRunTrackStubAndroid.GetUserSettingResult result) {
                            int ret = result.getRet();
                            long requestId = result.getRequestId();
                            int errorCode = result.getErrorCode();
                            String errorMsg = result.getErrorMsg();
                            TwsLog.d(TAG, "getUserSetting ret code:" + ret + ",errorCode:" + errorCode);
                            if (errorCode == 0 && ret == 0) {
                                GetUserSettingRsp rsp = result.getStRsp();
                                // Success sends what 38 with the settings response.
                                sendMessageToHandler(38, 0,
                                        rsp);
                            } else {
                                // Failure sends what 39 with errorCode in arg1 and ret in obj, the
                                // layout of the upgrade checks rather than of the other user
                                // calls.
                                sendMessageToHandler(39,
                                        errorCode, ret);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The ROM id is set on a copy of the shared base info before the request is built, so later
     * requests keep their own. Results arrive as 78 with the response, or 79 with errorCode in arg1
     * and obj.
     */
    public void pullMedalImages() {
        // Needs getRomBaseInfo to be non-null, since clone is called before the try block; an
        // exception here reaches the caller.
        RomBaseInfo stPhoneBaseInfo = (RomBaseInfo) getRomBaseInfo().clone();
        stPhoneBaseInfo.iRomId = 100001L;
        // Account info is not copied or changed; it goes into the medal request as returned.
        RomAccountInfo info = getRomAccountInfo();
        GetMedalIconListReq getMedalIconListReq = new GetMedalIconListReq(
                stPhoneBaseInfo, info);
        try {
            mSyncRunTrackStubAndroid.asyncGetMedalIconList(getMedalIconListReq, new SyncRunTrackStubAndroid.IGetMedalIconListCallback() {
                @Override
                public void onGetMedalIconListCallback(SyncRunTrackStubAndroid.GetMedalIconListResult result) {
                    int returnCode = result.getRet();
                    int errorCode = result.getErrorCode();
                    TwsLog.d(TAG, "pullMedalImages ret code:" + returnCode + ",errorCode:" + errorCode);
                    if (errorCode == 0 && returnCode == 0) {
                        GetMedalIconListRsp rsp = result.getStRsp();
                        sendMessageToHandler(78, 0, rsp);
                    } else {
                        sendMessageToHandler(79, errorCode, errorCode);
                    }
                }
            }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
