/*
 * Fetches medal lists, medal icons, medal animations and run records from a remote run-track
 * service, and submits earned medals to it, delivering each successful reply to the app as a
 * Handler message. Every request method follows the same path: check the network (except the icon
 * and run-record fetches), build the base info and account info, pick a device flag, then make an
 * asynchronous stub call. The callbacks read the shared mHandler only when the reply arrives and
 * post a message whose what code identifies the reply type. Failed replies and exceptions are only
 * logged, apart from the retry path of the list commit.
 */
package com.tencent.tws.devicemanager.medal;

import TRom.CommitUserMedalReq;
import TRom.CommitUserMedalRsp;
import TRom.GetMedalAnimationReq;
import TRom.GetMedalAnimationRsp;
import TRom.GetMedalIconListReq;
import TRom.GetMedalIconListRsp;
import TRom.GetRunRecordReq;
import TRom.GetRunRecordRsp;
import TRom.GetUserMedalListReq;
import TRom.GetUserMedalListRsp;
import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.SyncRunTrackStubAndroid;
import TRom.UserMedalItem;

import android.os.Handler;
import android.os.Message;

import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.aidl.AccountInfo;
import com.tencent.running.data.Medal;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;
import java.util.List;

import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

public class MedalWupManager {

    private final String TAG = "MedalWupManager";

    /**
     * One stub, created for the "runtrack" service, is shared by every request this singleton
     * sends.
     */
    private SyncRunTrackStubAndroid mSyncRunTrackStubAndroid;

    /**
     * The same normal-request option object is reused for every asynchronous call except the
     * animation request.
     */
    private AsyncWupOption mAsyncWupOption;

    /**
     * Read by the callbacks when a reply arrives, not when the request is sent, so the handler set
     * at that moment receives the result; if it is null, successful replies are dropped.
     */
    private Handler mHandler;

    private static MedalWupManager sInstance;

    /**
     * Cached base info for buildRomAccountReq; the other requests build a fresh instance each time
     * instead.
     */
    private RomBaseInfo mInfo = null;

    private MedalWupManager() {
        mSyncRunTrackStubAndroid = new SyncRunTrackStubAndroid("runtrack");
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);

        RomBaseInfoBuilder romBaseInfoBuilder = new RomBaseInfoBuilder();
        mInfo = romBaseInfoBuilder.build();
    }

    /**
     * Double-checked lazy creation, so concurrent first callers still share one instance.
     */
    public static MedalWupManager getInstance() {
        if (sInstance == null) {
            synchronized (MedalWupManager.class) {
                if (sInstance == null) {
                    sInstance = new MedalWupManager();
                }
            }
        }
        return sInstance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Copies the sport account data, including the token, into the service's account type; returns
     * null when there is no account data, and callers pass that null into their requests
     * unchanged.
     */
    private RomAccountInfo getRomAccountInfo() {
        AccountInfo accountInfo = SportController.getInstance().getAccountInfoData();

        if (accountInfo == null) {
            TwsLog.d(TAG, "AccountInfo is null");
            return null;
        }

        TwsLog.d(TAG, "RomAccountInfo account:" + accountInfo.getsAccount() + " accountTye:" + accountInfo.geteRomAccountType() + " tokenType:" + accountInfo.geteRomTokenType() +
                " unionId:" + accountInfo.getsUnionId() + " tokenAppId:" + accountInfo.getiTokenAppId() +
                "  userId:" + DeviceTypeController.getInstance().getUserId());

        RomAccountInfo info = new RomAccountInfo();
        info.setERomAccountType(accountInfo.geteRomAccountType());
        info.setERomTokenType(accountInfo.geteRomTokenType());
        info.setSAccount(accountInfo.getsAccount());
        info.setSUnionId(accountInfo.getsUnionId());
        info.setITokenAppId(accountInfo.getiTokenAppId());
        info.setSAccountToken(accountInfo.getsAccountToken());

        return info;
    }

    /**
     * Requests the user's medal list; the reply arrives in IGetUserMedalListCallbackImpl and is
     * posted as what 2.
     */
    public void getMedalDataFromServer() {

        boolean isConnected = NetworkUitls.isNetworkConnected();
        if (!isConnected) {
            TwsLog.d(TAG, "getMedalDataFromServer net not connected");
            return;
        }

        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        RomAccountInfo romAccountInfo = getRomAccountInfo();

        GetUserMedalListReq mGetUserMedalListReq = null;
        // Bohai and Lanjing devices send 2 in the last argument and all other devices send 0; the
        // same split is used by both commit methods.
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            mGetUserMedalListReq = new GetUserMedalListReq(stPhoneBaseInfo, romAccountInfo, 1000, 0, 0,2);
        } else if (DeviceTypeController.getInstance().isLanjingDevice()) {
            mGetUserMedalListReq = new GetUserMedalListReq(stPhoneBaseInfo, romAccountInfo, 1000, 0, 0,2);
        } else {
            mGetUserMedalListReq = new GetUserMedalListReq(stPhoneBaseInfo, romAccountInfo, 1000, 0, 0,0);
        }

        TwsLog.d(TAG, ">>>start getMedalDataFromServer");
        try {
            mSyncRunTrackStubAndroid.asyncGetUserMedalList(mGetUserMedalListReq, new IGetUserMedalListCallbackImpl(), mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other fetches, this one does not check the network first; the reply goes to
     * IGetMedalIconListCallbackImpl and is posted as what 4.
     */
    public void getMedalImageList() {

        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        // Changed on a freshly built instance, so the cached mInfo and other requests keep their
        // own rom id.
        stPhoneBaseInfo.iRomId = 100001;

        RomAccountInfo romAccountInfo = getRomAccountInfo();

        GetMedalIconListReq mGetMedalIconListReq = new GetMedalIconListReq(stPhoneBaseInfo, romAccountInfo);
        try {
            mSyncRunTrackStubAndroid.asyncGetMedalIconList(mGetMedalIconListReq, new IGetMedalIconListCallbackImpl(), mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 从服务器获取勋章视频集
     */
    public void GetMedalAnimation() {

        // Returns early without a network connection or without a login account; a successful
        // reply is posted as what 15 with the response as obj.
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if (!isConnected) {
            TwsLog.d(TAG, "GetMedalAnimation net not connected");
            return;
        }

        // Uses the login account from AccountManager, not the sport account data used by the other
        // requests.
        RomAccountReq req = buildRomAccountReq();
        if (req == null) {
            return;
        }
        TwsLog.d(TAG, ">>>start GetMedalAnimation");
        GetMedalAnimationReq medalAnimationReq = new GetMedalAnimationReq();
        try {
            // This call takes no shared option object; a message is sent only when both errorCode
            // and ret are 0 and the response is non-null.
            mSyncRunTrackStubAndroid.asyncGetMedalVideoList(req, medalAnimationReq, new SyncRunTrackStubAndroid.IGetMedalVideoListCallback() {
                @Override
                public void onGetMedalVideoListCallback(SyncRunTrackStubAndroid.GetMedalVideoListResult result) {
                    int ret = result.getRet();
                    int errorCode = result.getErrorCode();

                    TwsLog.d(TAG, "<<<end onGetMedalVideoListCallback. ret code:" + ret + ",errorCode:" + errorCode);
                    if (errorCode == 0 && ret == 0) {
                        GetMedalAnimationRsp rsp = result.getRsp();
                        if (mHandler != null && rsp != null) {
                            Message msg = new Message();
                            msg.obj = rsp;
                            msg.what = 15;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 构建请求Request对象
     */
    public RomAccountReq buildRomAccountReq() {
        // Returns null when no account is logged in, which makes GetMedalAnimation skip its
        // request; otherwise pairs the cached base info with that account.
        RomAccountInfo loginAccountIdInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (loginAccountIdInfo == null) {
            return null;
        }
        RomAccountReq req = new RomAccountReq();
        req.setStRomBaseInfo(getRomBaseInfo());
        req.setStRomAccountInfo(loginAccountIdInfo);
        return req;
    }

    /**
     * Rebuilds the cached base info if it is null; the constructor normally sets it already.
     */
    public RomBaseInfo getRomBaseInfo() {
        if (mInfo == null) {
            RomBaseInfoBuilder romBaseInfoBuilder = new RomBaseInfoBuilder();
            mInfo = romBaseInfoBuilder.build();
        }
        return mInfo;
    }

    /**
     * Single-medal commit; on success it posts what 7 with the submitted medal itself as obj, not
     * the server response.
     */
    @Deprecated
    public void commitMedalToServer(Medal medal) {

        boolean isConnected = NetworkUitls.isNetworkConnected();
        if (!isConnected) {
            TwsLog.d(TAG, "commitMedalToServer net not connected");
            return;
        }

        if (medal == null) {
            TwsLog.d(TAG, "commitMedalToServer medal is null");
            return;
        }

        TwsLog.d(TAG, ">>>start commitMedalToServer:" + medal.toString());
        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        RomAccountInfo romAccountInfo = getRomAccountInfo();
        // Always yields a one-element list built from this medal.
        ArrayList<UserMedalItem> userMedalItems = convertMedalToUserMedalItem(medal);

        CommitUserMedalReq req = null;
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            req = new CommitUserMedalReq(stPhoneBaseInfo, romAccountInfo, userMedalItems, 2);
        } else if (DeviceTypeController.getInstance().isLanjingDevice()) {
            req = new CommitUserMedalReq(stPhoneBaseInfo, romAccountInfo, userMedalItems, 2);
        } else {
            req = new CommitUserMedalReq(stPhoneBaseInfo, romAccountInfo, userMedalItems, 0);
        }

        try {
            mSyncRunTrackStubAndroid.asyncCommitUserMedal(req, new SyncRunTrackStubAndroid.ICommitUserMedalCallback() {
                @Override
                public void onCommitUserMedalCallback(SyncRunTrackStubAndroid.CommitUserMedalResult result) {
                    int ret = result.getRet();
                    long reqid = result.getRequestId();
                    int errorCode = result.getErrorCode();
                    String errorMsg = result.getErrorMsg();

                    TwsLog.d(TAG, "<<<end onCommitUserMedalCallback: ret code:" + ret + ",errorCode:" + errorCode + " " + medal);

                    // Any nonzero errorCode or ret is only logged; there is no retry in this
                    // variant.
                    if (errorCode == 0 && ret == 0) {
                        CommitUserMedalRsp rsp = result.getStRsp();
                        if (mHandler != null && rsp != null) {
                            Message msg = new Message();
                            msg.obj = medal;
                            msg.what = 7;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Submits all medals in one request; on success it posts what 18 with the original list as
     * obj, and when the service answers ret 102 it may ask the handler to retry after a delay.
     */
    public void commitMedalToServer(final List<Medal> medalList, final int retryCount) {
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if (!isConnected) {
            TwsLog.d(TAG, "commitMedalToServer net not connected");
            return;
        }
        // A null or empty list returns before any request is built, so nothing is sent and no
        // message is posted.
        if (CollectionUtils.isEmpty(medalList)) {
            TwsLog.d(TAG, "commitMedalToServer medal is null");
            return;
        }

        TwsLog.d(TAG, ">>>start commitMedalToServer.size:" + CollectionUtils.getSize(medalList));
        for (Medal medal : medalList) {
            TwsLog.d(TAG, medal.toString());
        }
        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        RomAccountInfo romAccountInfo = getRomAccountInfo();
        // Converts every medal in order into one server item list.
        ArrayList<UserMedalItem> userMedalItems = convertMedalToUserMedalItem(medalList);

        CommitUserMedalReq req = null;
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            req = new CommitUserMedalReq(stPhoneBaseInfo, romAccountInfo, userMedalItems, 2);
        } else if (DeviceTypeController.getInstance().isLanjingDevice()) {
            req = new CommitUserMedalReq(stPhoneBaseInfo, romAccountInfo, userMedalItems, 2);
        } else {
            req = new CommitUserMedalReq(stPhoneBaseInfo, romAccountInfo, userMedalItems, 0);
        }

        try {
            mSyncRunTrackStubAndroid.asyncCommitUserMedal(req, new SyncRunTrackStubAndroid.ICommitUserMedalCallback() {
                @Override
                public void onCommitUserMedalCallback(SyncRunTrackStubAndroid.CommitUserMedalResult result) {
                    int ret = result.getRet();
                    long reqid = result.getRequestId();
                    int errorCode = result.getErrorCode();
                    String errorMsg = result.getErrorMsg();

                    TwsLog.d(TAG, "<<<end onCommitUserMedalCallback: ret code:" + ret + ",errorCode:" + errorCode);

                    // The success check requires both codes to be 0; ret 102 is handled
                    // separately, and any other failure is only logged.
                    if (errorCode == 0 && ret == 0) {
                        CommitUserMedalRsp rsp = result.getStRsp();
                        if (mHandler != null && rsp != null) {
                            Message msg = new Message();
                            msg.obj = medalList;
                            msg.what = 18;
                            mHandler.sendMessage(msg);
                        }
                    } else if (ret == 102) {
                        // 要求重试
                        TwsLog.d(TAG, "retry commitMedalToServer count:" + retryCount);
                        // Posts what 19 after 10000 ms with arg1 set to one less than retryCount,
                        // for example retryCount 3 gives arg1 2; at 0, or with no handler, nothing
                        // is posted.
                        if (retryCount > 0 && mHandler != null) {
                            Message msg = new Message();
                            msg.arg1 = retryCount - 1;
                            msg.what = 19;
                            mHandler.sendMessageDelayed(msg, 10000);
                        }
                    }
                }
            }, mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Builds a list holding exactly one item with the same field mapping as the list overload.
     */
    @Deprecated
    private ArrayList<UserMedalItem> convertMedalToUserMedalItem(Medal mMedalData) {

        ArrayList<UserMedalItem> mArrayList = new ArrayList<>();

        UserMedalItem item = new UserMedalItem();
        item.setSMedalId(mMedalData.getUserId());
        item.setEStandard(mMedalData.getStandard());
        item.setECategory(mMedalData.getCategory());
        item.setFLimit(mMedalData.getThreshold());
        item.setLTime(mMedalData.getInsertTime());
        item.setSMedalTxt(mMedalData.getText());
        item.setSMedalIcon("");
        item.setIsGet(mMedalData.getIsGet() == 1);      // 是否获得
        mArrayList.add(item);

        return mArrayList;
    }

    /**
     * 转为服务器对象
     */
    private ArrayList<UserMedalItem> convertMedalToUserMedalItem(List<Medal> medalList) {
        // Returns null for a null list and an empty list for an empty one.
        ArrayList<UserMedalItem> mArrayList = null;
        if (medalList == null) {
            return mArrayList;
        }

        mArrayList = new ArrayList<>();
        for (Medal mMedalData : medalList) {
            UserMedalItem item = new UserMedalItem();
            // The medal id field is filled from getUserId; the icon is always sent as an empty
            // string, and isGet is true only when getIsGet returns exactly 1.
            item.setSMedalId(mMedalData.getUserId());
            item.setEStandard(mMedalData.getStandard());
            item.setECategory(mMedalData.getCategory());
            item.setFLimit(mMedalData.getThreshold());
            item.setLTime(mMedalData.getInsertTime());
            item.setSMedalTxt(mMedalData.getText());
            item.setSMedalIcon("");
            item.setIsGet(mMedalData.getIsGet() == 1);      // 是否获得
            mArrayList.add(item);
        }
        return mArrayList;
    }

    /**
     * Requests the run records without a network check; the reply is posted as what 11.
     */
    public void getRecordDataFromServer() {
        TwsLog.d(TAG, "=========getRecordDataFromServer=========");

        RomBaseInfo stPhoneBaseInfo = new RomBaseInfoBuilder().build();
        RomAccountInfo romAccountInfo = getRomAccountInfo();

        GetRunRecordReq mGetRunRecordReq = null;
        // Only Bohai devices send 2 here; Lanjing devices fall through and send 0, unlike the
        // medal requests.
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            mGetRunRecordReq = new GetRunRecordReq(stPhoneBaseInfo, romAccountInfo, 2);
        } else {
            mGetRunRecordReq = new GetRunRecordReq(stPhoneBaseInfo, romAccountInfo, 0);
        }

        try {
            mSyncRunTrackStubAndroid.asyncGetRunRecord(mGetRunRecordReq, new IGetRunRecordCallbackImpl(), mAsyncWupOption);
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Forwards a successful run-record reply to the handler as what 11.
     */
    private class IGetRunRecordCallbackImpl
            implements SyncRunTrackStubAndroid.IGetRunRecordCallback {

        @Override
        public void onGetRunRecordCallback(
                SyncRunTrackStubAndroid.GetRunRecordResult result) {
            TwsLog.d(TAG, "=========IGetRunRecordCallbackImpl=========");
            int ret = result.getRet();
            long reqid = result.getRequestId();
            int errorCode = result.getErrorCode();
            String errorMsg = result.getErrorMsg();

            TwsLog.d(TAG, "GetRunRecordCallback ret code:" + ret + ",errorCode:" + errorCode);

            // Requires both codes to be 0 and a non-null response before posting.
            if (errorCode == 0 && ret == 0) {
                GetRunRecordRsp rsp = result.getStRsp();
                if (mHandler != null && rsp != null) {
                    Message msg = new Message();
                    msg.obj = rsp;
                    msg.what = 11;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Forwards a successful icon-list reply to the handler as what 4.
     */
    private class IGetMedalIconListCallbackImpl
            implements SyncRunTrackStubAndroid.IGetMedalIconListCallback {

        @Override
        public void onGetMedalIconListCallback(
                SyncRunTrackStubAndroid.GetMedalIconListResult result) {

            TwsLog.d(TAG, "=========IGetMedalIconListCallbackImpl=========");
            int ret = result.getRet();
            int errorCode = result.getErrorCode();

            TwsLog.d(TAG, "current ret code:" + ret + ",errorCode:" + errorCode);

            if (errorCode == 0 && ret == 0) {
                GetMedalIconListRsp rsp = result.getStRsp();
                if (mHandler != null && rsp != null) {
                    Message msg = new Message();
                    msg.obj = rsp;
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                }


            }

        }
    }

    /**
     * Forwards a successful user-medal-list reply to the handler as what 2.
     */
    private class IGetUserMedalListCallbackImpl
            implements SyncRunTrackStubAndroid.IGetUserMedalListCallback {

        @Override
        public void onGetUserMedalListCallback(
                SyncRunTrackStubAndroid.GetUserMedalListResult result) {
            int ret = result.getRet();
            long reqid = result.getRequestId();
            int errorCode = result.getErrorCode();
            String errorMsg = result.getErrorMsg();

            TwsLog.d(TAG, "<<<end onGetUserMedalListCallback. ret code:" + ret + ",errorCode:" + errorCode);

            if (errorCode == 0 && ret == 0) {
                GetUserMedalListRsp rsp = result.getStRsp();
                // Unlike the other callbacks, the response is not null-checked, so the obj of a
                // what 2 message can be null.
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.obj = rsp;
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
            }

        }
    }

}
