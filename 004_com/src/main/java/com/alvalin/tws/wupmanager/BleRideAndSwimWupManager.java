/*
 * Sends sport-track requests (ride, swim and generic typed sports) to a remote service through one
 * shared stub, and routes the asynchronous results back to listeners. For most calls a public
 * method checks connectivity, builds a RomAccountReq from the logged-in account and the cached
 * base info, and builds an operation-specific request with a private or public builder. It then
 * passes an anonymous result callback and the shared AsyncWupOption to the stub. A result counts
 * as success only when both ret and errorCode are zero. Ride and swim outcomes go to one listener
 * slot each, while generic sport outcomes go to every listener in the push/pull set.
 */
package com.alvalin.tws.wupmanager;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;

import com.alvalin.tws.sport.callback.IRideApiCallback;
import com.alvalin.tws.sport.callback.ISwimApiCallback;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import privivo.AddCommSportReq;
import privivo.AddRideReq;
import privivo.AddSwimReq;
import privivo.CommSportTrack;
import privivo.DelCommSportReq;
import privivo.DelRideReq;
import privivo.DelSwimReq;
import privivo.GetCommSportCollectReq;
import privivo.GetCommSportDetailReq;
import privivo.GetCommSportListReq;
import privivo.GetRideCollectReq;
import privivo.GetRideDetailReq;
import privivo.GetRideListReq;
import privivo.GetSwimCollectReq;
import privivo.GetSwimDetailReq;
import privivo.GetSwimListReq;
import privivo.PriviVoOuterStubAndroid;
import privivo.RideTrack;
import privivo.SwimTrack;

import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

public class BleRideAndSwimWupManager {
    private static final String TAG = "BleRideAndSwimWupManager";

    /**
     * Lazily created by getInstance and set back to null by unInit, so the next getInstance after
     * unInit builds a new instance with a new stub, option and base info.
     */
    private static BleRideAndSwimWupManager mWupManager = null;
    /**
     * Serves only as the monitor for the locked part of getInstance.
     */
    private static final byte[] syncRideCode = new byte[0];

    /**
     * Bound to SERVANT_NAME in the constructor and used for every remote call in this class.
     */
    private PriviVoOuterStubAndroid mPaceStubAndroid = null;
    /**
     * One normal-request option object shared by every async call below.
     */
    private AsyncWupOption mAsyncWupOption;
    /**
     * Cached request header that every RomAccountReq carries; getRomBaseInfo rebuilds it if it is
     * null.
     */
    private RomBaseInfo mBaseInfo;
    /**
     * Single listener slot for ride results. A later setRideApiCallback replaces the earlier
     * listener. While the slot is null, ride results and offline notices are dropped.
     */
    private IRideApiCallback rideApiCallback;
    /**
     * Single listener slot for swim results, with the same replace-on-set and drop-when-null
     * behaviour as the ride slot.
     */
    private ISwimApiCallback swimApiCallback;
    public  static final String SERVANT_NAME = "pace_sport_track";
    /**
     * Negative codes that AddCommSport hands to sendPushFailedCallBack for local failures, so
     * listeners can tell them apart from the server ret values that the same parameter carries.
     */
    public static final int RET_CODE_NET_UNCONNECT = -100;//网络未连接
    public static final int RET_CODE_NET_EXCEPTION = -101;//网络异常
    public static final String FREE_TRAIN = "freetrain";
    public static final String WALK_ITEM = "walking";


    /**
     * Listeners for the generic sport API. Because this is a HashSet, registering the same
     * listener twice keeps one entry, the notification order is unspecified, and a single null
     * entry can be stored.
     */
    private Set<IPushAndPullCallback> mHashSet = new HashSet<>();


    /**
     * Private so that instances come only from getInstance. Each instance builds its own stub,
     * async option and base info once.
     */
    private BleRideAndSwimWupManager(){
        mPaceStubAndroid = new PriviVoOuterStubAndroid(SERVANT_NAME);
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        mBaseInfo = new RomBaseInfoBuilder().build();

    }

    /**
     * Empties the generic listener set and drops the singleton reference. The ride and swim
     * listener slots of this object are left unchanged, and any caller still holding this object
     * can keep using its stub.
     */
    public void unInit(){
        if(!mHashSet.isEmpty()){
            mHashSet.clear();
        }

        if(null != mWupManager){
            mWupManager = null;
        }
    }

    public void setRideApiCallback(IRideApiCallback callback){
        rideApiCallback = callback;
    }

    public void setSwimApiCallback(ISwimApiCallback callback){
        swimApiCallback = callback;
    }

    /**
     * Adds to the set rather than replacing, so several listeners can receive the generic sport
     * results at once.
     */
    public void setPushAndPullCallback(IPushAndPullCallback callback){
        mHashSet.add(callback);
    }

    /**
     * Removal goes through equals/hashCode, so the same listener object given to
     * setPushAndPullCallback must be passed here.
     */
    public void removePushAndPullCallback(IPushAndPullCallback callback){
        mHashSet.remove(callback);
    }

    /**
     * Rebuilds the base info only when the cached field is null, so repeated calls return the same
     * object.
     */
    public RomBaseInfo getRomBaseInfo(){
        if(mBaseInfo == null){
            mBaseInfo = new RomBaseInfoBuilder().build();
        }
        return mBaseInfo;
    }

    /**
     * Double-checked creation. The outer check skips the lock once an instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static BleRideAndSwimWupManager getInstance(){
        if(mWupManager == null){
            synchronized (syncRideCode){
                if(mWupManager == null){
                    mWupManager = new BleRideAndSwimWupManager();
                }
            }
        }

        return mWupManager;
    }


    /**
     * Copies six fields of the logged-in RomAccountInfo into an AccountInfo, one setter each.
     * Returns null when no account is logged in.
     */
    public AccountInfo getAccountInfoData() {
        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (romAccountInfo == null) {
            return null;
        } else {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.seteRomAccountType(romAccountInfo.getERomAccountType());
            accountInfo.seteRomTokenType(romAccountInfo.getERomTokenType());
            accountInfo.setiTokenAppId(romAccountInfo.getITokenAppId());
            accountInfo.setsAccount(romAccountInfo.getSAccount());
            accountInfo.setsUnionId(romAccountInfo.getSUnionId());
            accountInfo.setsAccountToken(romAccountInfo.getSAccountToken());
            return accountInfo;
        }
    }

    /**
     * Pairs the cached base info with the logged-in account info. Returns null when no account is
     * logged in, and the public request methods pass that null straight on to the stub without
     * checking it.
     */
    public RomAccountReq buildRomAccountReq(){
        AccountManager accountMgr = AccountManager.getInstance();
        RomAccountInfo mAccountInfo = accountMgr.getLoginAccountIdInfo();
        if (mAccountInfo == null){
            TwsLog.d(TAG, "RomAccountInfo is null");
            return null;
        }
        // The debug log includes the account string, the account type and the user id taken from
        // DeviceTypeController.
        TwsLog.d(TAG, "RomAccountInfo:" + mAccountInfo.getSAccount() + " , accountTye:" +
                mAccountInfo.getERomAccountType() + " , userId:" + DeviceTypeController.getInstance().getUserId());
        RomAccountReq romAccountReq = new RomAccountReq();
        romAccountReq.setStRomBaseInfo(getRomBaseInfo());
        romAccountReq.setStRomAccountInfo(mAccountInfo);

        return romAccountReq;
    }

    /////////////////////////////////运动模块////////////////////////////////////
    public AddRideReq buildAddRideReq(RideTrack data){
        // Wraps the track unchanged in an AddRideReq. The method is public, unlike most of the
        // other builders.
        AddRideReq rideReq = new AddRideReq(data);
        return rideReq;
    }

    /**
     * When offline, only onRideNetworkConnectFail(trackid) is called and no request is sent. When
     * online, the request is sent and trackid, which never goes to the server, is echoed to the
     * listener so the caller can match the result to its local track. An exception while sending
     * is only logged, and the listener gets no call.
     */
    public void addRideTrack(final int trackid, RideTrack track){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            if(rideApiCallback != null){
                rideApiCallback.onRideNetworkConnectFail(trackid);
            }
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            AddRideReq addRideReq = buildAddRideReq(track);

            try {
                mPaceStubAndroid.asyncAddRide(romAccountReq, addRideReq, new PriviVoOuterStubAndroid.IAddRideCallback() {
                    @Override
                    public void onAddRideCallback(PriviVoOuterStubAndroid.AddRideResult addRideResult) {
                        final int ret = addRideResult.getRet();
                        final int errorCode = addRideResult.getErrorCode();
                        TwsLog.d(TAG, "addRideTrack ret:" + ret + ",errorCode:" + errorCode);

                        // Both codes must be zero. For example, ret 0 with errorCode 2 takes the
                        // fail branch, which reports only the trackid and not the result.
                        if (errorCode == 0 && ret == 0) {
                            TwsLog.d(TAG, "onAddRideCallback success.");
                            if(rideApiCallback != null){
                                // The raw result object goes to the listener, which must read any
                                // server-side data, such as an assigned id, from it.
                                rideApiCallback.onPushRideSuccessCallback(trackid, addRideResult);
                            }
                        } else {
                            TwsLog.d(TAG, "onAddRideCallback fail.");
                            if(rideApiCallback != null){
                                rideApiCallback.onPushRideFailCallback(trackid);
                            }
                        }
                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private DelRideReq buildDelRideReq(long trackid){
        DelRideReq delRideReq = new DelRideReq(trackid);
        return delRideReq;
    }

    /**
     * When offline, the long id is narrowed with an int cast before it reaches
     * onRideNetworkConnectFail, which keeps the low 32 bits; for example 4294967297L arrives as 1.
     * The online path reports the full long id through onDelRideTrackCallback.
     */
    public void DelRide(final long trackid){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            if(rideApiCallback != null){
                rideApiCallback.onRideNetworkConnectFail((int) trackid);
            }
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            DelRideReq delRideReq = buildDelRideReq(trackid);

            try {
                mPaceStubAndroid.asyncDelRide(romAccountReq, delRideReq, new PriviVoOuterStubAndroid.IDelRideCallback() {
                    @Override
                    public void onDelRideCallback(PriviVoOuterStubAndroid.DelRideResult delRideResult) {
                        final int ret = delRideResult.getRet();
                        final int errorCode = delRideResult.getErrorCode();
                        TwsLog.d(TAG, "DelRide ret:" + ret + ",errorCode:" + errorCode);

                        // Both outcomes call the same listener method, and the boolean tells
                        // success (true) from failure (false).
                        if (errorCode == 0 && ret == 0) {
                            TwsLog.d(TAG, "onAddRideCallback success.");
                            if(rideApiCallback != null){
                                rideApiCallback.onDelRideTrackCallback(trackid, true);
                            }
                        } else {
                            TwsLog.d(TAG, "onAddRideCallback fail.");
                            if(rideApiCallback != null){
                                rideApiCallback.onDelRideTrackCallback(trackid, false);
                            }
                        }

                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the request from a fixed first argument of 0 and the device type.
     */
    private GetRideCollectReq buildGetRideCollectReq(final int deviceType){
        GetRideCollectReq getRideCollectReq = new GetRideCollectReq(0, deviceType);
        return  getRideCollectReq;
    }

    /**
     * Sends without a connectivity check. On success the listener gets the device type with the
     * result, and on failure only the result. An exception while sending is only logged.
     */
    public void GetRideCollect(final int deviceType){
        RomAccountReq romAccountReq = buildRomAccountReq();
        GetRideCollectReq getRideCollectReq = buildGetRideCollectReq(deviceType);

        try {
            mPaceStubAndroid.asyncGetRideCollect(romAccountReq, getRideCollectReq, new PriviVoOuterStubAndroid.IGetRideCollectCallback() {
                @Override
                public void onGetRideCollectCallback(PriviVoOuterStubAndroid.GetRideCollectResult GetRideCollectResult) {
                    final int ret = GetRideCollectResult.getRet();
                    final int errorCode = GetRideCollectResult.getErrorCode();
                    TwsLog.d(TAG, "GetRideCollect ret:" + ret + ",errorCode:" + errorCode);

                    if (errorCode == 0 && ret == 0) {
                        TwsLog.d(TAG, "GetRideCollect success.");
                        if(rideApiCallback != null){
                            rideApiCallback.onPullRideSuccessCallback(deviceType, GetRideCollectResult);
                        }
                    } else {
                        TwsLog.d(TAG, "onAddRideCallback fail.");
                        if(rideApiCallback != null){
                            rideApiCallback.onPullRideFailCallback(GetRideCollectResult);
                        }
                    }

                }
            }, mAsyncWupOption);
        }catch (Exception e){
            TwsLog.d(TAG, "exception:"+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * The request carries the position and page size from the caller, a fixed 0 in the second
     * slot, and the device type.
     */
    private GetRideListReq buildGetRideListReq(String position, int pagesize, final int deviceType){
        GetRideListReq getRideListReq = new GetRideListReq(position, 0, pagesize, deviceType);

        return getRideListReq;
    }

    /**
     * The try covers building as well as sending, so any exception in either step reaches the
     * listener through onPullRideListFail(e). As a result, onPullRideListFail receives a String on
     * a server failure and an Exception on a local one.
     */
    public void GetRideList(String position, int pagesize, final int deviceType){
        try {

            RomAccountReq romAccountReq = buildRomAccountReq();
            GetRideListReq getRideListReq = buildGetRideListReq(position, pagesize, deviceType);

            mPaceStubAndroid.asyncGetRideList(romAccountReq, getRideListReq, new PriviVoOuterStubAndroid.IGetRideListCallback() {
                @Override
                public void onGetRideListCallback(PriviVoOuterStubAndroid.GetRideListResult getRideListResult) {
                    final int ret = getRideListResult.getRet();
                    final int errorCode = getRideListResult.getErrorCode();
                    TwsLog.d(TAG, "GetRideList ret:" + ret + ",errorCode:" + errorCode);
                    if (errorCode == 0 && ret == 0) {
                        TwsLog.d(TAG, "GetRideList success.");
                        if (rideApiCallback != null) {
                            rideApiCallback.onPullRideSuccessCallback(deviceType, getRideListResult);
                        }
                    } else {
                        TwsLog.d(TAG, "GetRideList fail.");
                        if (rideApiCallback != null) {
                            // The message repeats the two codes, for example "GetRideList
                            // ret:1,errorCode:0".
                            rideApiCallback.onPullRideListFail("GetRideList ret:" + ret + ",errorCode:" + errorCode);
                        }
                    }
                }
            }, mAsyncWupOption);
        }catch (Exception e){
            TwsLog.d(TAG, "exception:"+e.getMessage());

            if(rideApiCallback != null){
                rideApiCallback.onPullRideListFail(e);
            }

            e.printStackTrace();
        }
    }

    private GetRideDetailReq buildGetRideDetailReq(long trackid){
        GetRideDetailReq getRideDetailReq = new GetRideDetailReq(trackid);

        return getRideDetailReq;
    }

    /**
     * Has no connectivity check. The success path shares onPullRideSuccessCallback with the
     * collect and list calls, and the failure path shares onPullRideListFail, including the
     * Exception form from the catch block.
     */
    public void GetRideDetail(long trackid){
        try {

            RomAccountReq romAccountReq = buildRomAccountReq();
            GetRideDetailReq getRideDetailReq = buildGetRideDetailReq(trackid);

            mPaceStubAndroid.asyncGetRideDetail(romAccountReq, getRideDetailReq, new PriviVoOuterStubAndroid.IGetRideDetailCallback() {
                @Override
                public void onGetRideDetailCallback(PriviVoOuterStubAndroid.GetRideDetailResult getRideDetailResult) {
                    final int ret = getRideDetailResult.getRet();
                    final int errorCode = getRideDetailResult.getErrorCode();
                    TwsLog.d(TAG, "GetRideDetail ret:" + ret + ",errorCode:" + errorCode);
                    if (errorCode == 0 && ret == 0) {
                        TwsLog.d(TAG, "GetRideDetail success.");

                        if (rideApiCallback != null) {
                            // The detail request has no device type, so 0 fills that argument;
                            // listeners that tell calls apart by this value should not rely on it
                            // here.
                            rideApiCallback.onPullRideSuccessCallback(0, getRideDetailResult);
                        }

                    } else {
                        TwsLog.d(TAG, "GetRideDetail fail.");
                        if (rideApiCallback != null) {
                            rideApiCallback.onPullRideListFail("ret:" + ret + ",errorCode:" + errorCode);
                        }
                    }
                }
            }, mAsyncWupOption);
        }catch (Exception e){

            if(rideApiCallback != null){
                rideApiCallback.onPullRideListFail(e);
            }

            TwsLog.d(TAG, "exception:"+e.getMessage());
            e.printStackTrace();
        }
    }

    //////////////////////////////////游泳模块///////////////////////////////////////////////////////////////////////
    private AddSwimReq buildAddSwimReq(SwimTrack data){
        AddSwimReq swimReq = new AddSwimReq(data);

        return swimReq;
    }

    /**
     * Follows the same steps as addRideTrack but reports to the swim listener: an offline notice
     * with trackid and no request, success with the result, failure with trackid only, and an
     * exception only logged.
     */
    public void addSwimTrack(final int trackid, SwimTrack track){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            if(swimApiCallback != null){
                swimApiCallback.onSwimNetworkConnectFail(trackid);
            }
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            AddSwimReq addSwimReq = buildAddSwimReq(track);

            try {
                mPaceStubAndroid.asyncAddSwim(romAccountReq, addSwimReq, new PriviVoOuterStubAndroid.IAddSwimCallback() {
                    @Override
                    public void onAddSwimCallback(PriviVoOuterStubAndroid.AddSwimResult addSwimResult) {
                        final int ret = addSwimResult.getRet();
                        final int errorCode = addSwimResult.getErrorCode();
                        TwsLog.d(TAG, "addSwimTrack ret:" + ret + ",errorCode:" + errorCode);
                        if (errorCode == 0 && ret == 0) {
                            TwsLog.d(TAG, "addSwimTrack success.");
                            if (swimApiCallback != null) {
                                swimApiCallback.onPushSwimSuccessCallback(trackid, addSwimResult);
                            }
                        } else {
                            TwsLog.d(TAG, "addSwimTrack fail.");
                            if (swimApiCallback != null) {
                                swimApiCallback.onPushSwimFailCallback(trackid);
                            }
                        }
                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the server-side track id in a DelSwimReq.
     */
    private DelSwimReq buildDelSwimReq(final long trackid){
        DelSwimReq delSwimReq = new DelSwimReq(trackid);

        return delSwimReq;
    }

    /**
     * When offline, the id is narrowed to int for onSwimNetworkConnectFail, as in DelRide. When
     * online, only a zero/zero result reaches the listener; any other result is logged and no
     * listener method is called.
     */
    public void DelSwim(final long trackid){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            if(swimApiCallback != null){
                swimApiCallback.onSwimNetworkConnectFail((int)trackid);
            }
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            DelSwimReq delSwimReq = buildDelSwimReq(trackid);

            try {
                mPaceStubAndroid.asyncDelSwim(romAccountReq, delSwimReq, new PriviVoOuterStubAndroid.IDelSwimCallback() {
                    @Override
                    public void onDelSwimCallback(PriviVoOuterStubAndroid.DelSwimResult DelSwimResult) {
                        final int ret = DelSwimResult.getRet();
                        final int errorCode = DelSwimResult.getErrorCode();
                        TwsLog.d(TAG, "DelSwim ret:" + ret + ",errorCode:" + errorCode);
                        if (errorCode == 0 && ret == 0) {
                            TwsLog.d(TAG, "DelSwim success.");
                            if (swimApiCallback != null) {
                                swimApiCallback.onDelSwimSucessCallback(trackid, DelSwimResult);
                            }
                        }
                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the request from the device type alone, with no fixed leading 0 as in the ride
     * collect request.
     */
    public GetSwimCollectReq buildGetSwimCollectReq(int deviceType){
        GetSwimCollectReq getSwimCollectReq = new GetSwimCollectReq(deviceType);

        return getSwimCollectReq;
    }

    /**
     * Sends without a connectivity check. Success passes the device type and result to
     * onPullSwimSuccessCallback, and failure passes the result to onPullSwimFailCallback. An
     * exception while sending is only logged.
     */
    public void GetSwimCollect(final int deviceType){
        RomAccountReq romAccountReq = buildRomAccountReq();
        GetSwimCollectReq getSwimCollectReq = buildGetSwimCollectReq(deviceType);

        try {
            mPaceStubAndroid.asyncGetSwimCollect(romAccountReq, getSwimCollectReq, new PriviVoOuterStubAndroid.IGetSwimCollectCallback() {
                @Override
                public void onGetSwimCollectCallback(PriviVoOuterStubAndroid.GetSwimCollectResult GetSwimCollectResult) {
                    final int ret = GetSwimCollectResult.getRet();
                    final int errorCode = GetSwimCollectResult.getErrorCode();
                    TwsLog.d(TAG, "GetSwimCollect ret:" + ret + ",errorCode:" + errorCode);

                    if (errorCode == 0 && ret == 0) {
                        TwsLog.d(TAG, "GetSwimCollect success.");

                        if(swimApiCallback != null){
                            swimApiCallback.onPullSwimSuccessCallback(deviceType, GetSwimCollectResult);
                        }
                    } else {
                        TwsLog.d(TAG, "GetSwimCollect fail.");
                        if(swimApiCallback != null){
                            swimApiCallback.onPullSwimFailCallback(GetSwimCollectResult);
                        }
                    }

                }
            }, mAsyncWupOption);
        }catch (Exception e){
            TwsLog.d(TAG, "exception:"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Here the page size is a long; the ride variant takes an int.
     */
    private GetSwimListReq buildGetSwimListReq(String position, long pageSize, final int deviceType){
        GetSwimListReq getSwimList = new GetSwimListReq(position, 0, pageSize, deviceType);

        return getSwimList;
    }

    /**
     * Works like GetRideList: building and sending sit in one try, a server failure sends a String
     * to onPullSwimListFail, and an exception sends the Exception itself.
     */
    public void GetSwimList(String position, long pagesize, final int deviceType){
        try {
            RomAccountReq romAccountReq = buildRomAccountReq();
            GetSwimListReq getSwimListReq = buildGetSwimListReq(position, pagesize, deviceType);

            mPaceStubAndroid.asyncGetSwimList(romAccountReq, getSwimListReq, new PriviVoOuterStubAndroid.IGetSwimListCallback() {
                @Override
                public void onGetSwimListCallback(PriviVoOuterStubAndroid.GetSwimListResult GetSwimListResult) {
                    final int ret = GetSwimListResult.getRet();
                    final int errorCode = GetSwimListResult.getErrorCode();
                    TwsLog.d(TAG, "GetSwimList ret:" + ret + ",errorCode:" + errorCode);
                    if (errorCode == 0 && ret == 0) {
                        TwsLog.d(TAG, "GetSwimCollect success.");
                        if (swimApiCallback != null) {
                            swimApiCallback.onPullSwimSuccessCallback(deviceType, GetSwimListResult);
                        }
                    } else {
                        TwsLog.d(TAG, "GetSwimCollect fail.");
                        if (swimApiCallback != null) {
                            swimApiCallback.onPullSwimListFail("GetSwimList ret:" + ret + ",errorCode:" + errorCode);
                        }
                    }
                }
            }, mAsyncWupOption);
        }catch (Exception e){
            if(swimApiCallback != null){
                swimApiCallback.onPullSwimListFail(e);
            }

            TwsLog.d(TAG, "exception:"+e.getMessage());
            e.printStackTrace();
        }
    }

    private GetSwimDetailReq buildGetSwimDetailReq(long trackid){
        GetSwimDetailReq getSwimDetailReq = new GetSwimDetailReq(trackid);

        return getSwimDetailReq;
    }

    /**
     * The requests are built before the try, so only exceptions thrown by the send are caught and
     * logged. Unlike GetRideDetail, a server failure passes the result object to
     * onPullSwimFailCallback rather than a message string.
     */
    public void GetSwimDetail(long trackid){
        RomAccountReq romAccountReq = buildRomAccountReq();
        GetSwimDetailReq getSwimDetailReq = buildGetSwimDetailReq(trackid);

        try {
            mPaceStubAndroid.asyncGetSwimDetail(romAccountReq, getSwimDetailReq, new PriviVoOuterStubAndroid.IGetSwimDetailCallback() {
                @Override
                public void onGetSwimDetailCallback(PriviVoOuterStubAndroid.GetSwimDetailResult GetSwimDetailResult) {
                    final int ret = GetSwimDetailResult.getRet();
                    final int errorCode = GetSwimDetailResult.getErrorCode();
                    TwsLog.d(TAG, "GetSwimDetail ret:" + ret + ",errorCode:" + errorCode);

                    if (errorCode == 0 && ret == 0) {
                        TwsLog.d(TAG, "GetSwimDetail success.");

                        if (swimApiCallback != null) {
                            // 0 again fills the device-type argument because the detail request
                            // carries none.
                            swimApiCallback.onPullSwimSuccessCallback(0, GetSwimDetailResult);
                        }

                    } else {
                        TwsLog.d(TAG, "GetSwimDetail fail.");
                        if (swimApiCallback != null) {
                            swimApiCallback.onPullSwimFailCallback(GetSwimDetailResult);
                        }
                    }
                }
            }, mAsyncWupOption);
        }catch (Exception e){
            TwsLog.d(TAG, "exception:"+e.getMessage());
            e.printStackTrace();
        }
    }

    //回调消息发送
    private void sendPushSuccessCallBack(final int trackid, final String type, final Object obj){
        Iterator<IPushAndPullCallback> iterator = mHashSet.iterator();
        TwsLog.d(TAG, "sendPushSuccessCallBack size:" + mHashSet.size());

        while (iterator.hasNext()){
            IPushAndPullCallback pushAndPullCallback = iterator.next();
            // Skips the null entry that the set can hold if setPushAndPullCallback was given null.
            // This null check is repeated in each of the other fan-out helpers below.
            if(pushAndPullCallback != null){
                pushAndPullCallback.onPushSuccessCallback(trackid, type, obj);
            }
        }
    }

    /**
     * retCode is either a server ret value or one of the two negative local codes, and retryCount
     * is passed through unchanged from AddCommSport.
     */
    private void sendPushFailedCallBack(int trackId, String SportType, int retCode, int retryCount){
        Iterator<IPushAndPullCallback> iterator = mHashSet.iterator();
        TwsLog.d(TAG, "sendPushSuccessCallBack size:" + mHashSet.size());

        while (iterator.hasNext()){
            IPushAndPullCallback pushAndPullCallback = iterator.next();
            if(pushAndPullCallback != null){
                pushAndPullCallback.onPushFailCallback(trackId, SportType, retCode, retryCount);
            }
        }

    }

    /**
     * serverId is the id that was sent in the delete request and trackId is the caller's local id.
     * Both go back to the listeners with the outcome flag and sport type.
     */
    private void sendDelCommSportCallback(long serverId, int trackId, boolean bStatus, String type){
        Iterator<IPushAndPullCallback> iterator = mHashSet.iterator();

        while (iterator.hasNext()){
            IPushAndPullCallback pushAndPullCallback = iterator.next();
            if(pushAndPullCallback != null){
                pushAndPullCallback.onDelTrackCallback(serverId, trackId, bStatus, type);
            }
        }
    }

    /**
     * Shared by the collect, list and detail calls, so listeners tell them apart only by the
     * result object's class and the deviceType, which is 0 for detail.
     */
    private void sendPullCommSportCallback(final int deviceType, final String type, final Object obj){
        Iterator<IPushAndPullCallback> iterator = mHashSet.iterator();

        while (iterator.hasNext()){
            IPushAndPullCallback pushAndPullCallback = iterator.next();
            if(pushAndPullCallback != null){
                pushAndPullCallback.onPullSuccessCallback(deviceType, type, obj);
            }
        }
    }

    /**
     * errmsg is an Object because callers pass either a message String or the caught Exception.
     */
    private void sendPullListFail(final int deviceType, final String type, final Object errmsg){
        Iterator<IPushAndPullCallback> iterator = mHashSet.iterator();

        while (iterator.hasNext()){
            IPushAndPullCallback pushAndPullCallback = iterator.next();
            if(pushAndPullCallback != null){
                pushAndPullCallback.onPullListFail(deviceType, type, errmsg);
            }
        }
    }


//////////////////////////////////////通用运动模块/////////////////////////////////////////////
    private AddCommSportReq buildAddCommSportReq(String type, CommSportTrack data){
        // Unlike the ride and swim requests, each generic request carries the sport type string
        // alongside the data.
        AddCommSportReq addCommSportReq = new AddCommSportReq(type, data);

        return addCommSportReq;
    }

    /**
     * Each of the three failure paths reports through sendPushFailedCallBack with a different
     * code: offline gives RET_CODE_NET_UNCONNECT (-100) with no request sent, a server failure
     * gives ret, and an exception while sending gives RET_CODE_NET_EXCEPTION (-101). retryCount is
     * not used here and is only echoed to listeners.
     */
    public void AddCommSport(final String type, final int trackid, CommSportTrack data, final int retryCount){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            TwsLog.d(TAG, "AddCommSport net not connect.");
            sendPushFailedCallBack(trackid, type, RET_CODE_NET_UNCONNECT, retryCount);
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            AddCommSportReq addCommSportReq = buildAddCommSportReq(type, data);
            try {
                mPaceStubAndroid.asyncAddCommSport(romAccountReq, addCommSportReq, new PriviVoOuterStubAndroid.IAddCommSportCallback() {
                    @Override
                    public void onAddCommSportCallback(PriviVoOuterStubAndroid.AddCommSportResult AddCommSportResult) {
                        final int ret = AddCommSportResult.getRet();
                        final int errorCode = AddCommSportResult.getErrorCode();
                        TwsLog.d(TAG, "AddCommSport ret:" + ret + ",errorCode:" + errorCode);
                        if(ret == 0 && errorCode == 0){
                            sendPushSuccessCallBack(trackid, type, AddCommSportResult);
                        }else{
                            // Only ret is forwarded, so a result with ret 0 and errorCode 7
                            // reaches listeners as a failure with retCode 0.
                            sendPushFailedCallBack(trackid, type, ret, retryCount);
                        }
                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                sendPushFailedCallBack(trackid, type, RET_CODE_NET_EXCEPTION, retryCount);
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * The id placed in the request is the server-side id; the caller's local track id never leaves
     * this class.
     */
    private DelCommSportReq buildDelCommSportReq(String type, long trackId){
        DelCommSportReq delCommSportReq = new DelCommSportReq(type, trackId);

        return delCommSportReq;
    }

    /**
     * When offline, the call only logs and listeners get nothing. When online, only a zero/zero
     * result notifies listeners, always with bStatus true; other results and exceptions are only
     * logged.
     */
    public void delCommSport(final String type, final long serverId, final int trackId){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            TwsLog.d(TAG, "delCommSport item is non-user.");
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            DelCommSportReq delCommSportReq = buildDelCommSportReq(type, serverId);
            try{
                mPaceStubAndroid.asyncDelCommSport(romAccountReq, delCommSportReq, new PriviVoOuterStubAndroid.IDelCommSportCallback() {
                    @Override
                    public void onDelCommSportCallback(PriviVoOuterStubAndroid.DelCommSportResult delCommSportResult) {
                        final int ret = delCommSportResult.getRet();
                        final int errorCode = delCommSportResult.getErrorCode();
                        TwsLog.d(TAG, "delCommSport ret:" + ret + ",errorCode:" + errorCode);
                        if(ret == 0 && errorCode == 0){
                            sendDelCommSportCallback(serverId, trackId, true, type);
                        }
                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the request from a fixed first argument of 0, the sport type and the device type.
     */
    private GetCommSportCollectReq buildGetCommSportCollectReq(String type, final int devicetype){
        GetCommSportCollectReq getCommSportCollectReq = new GetCommSportCollectReq(0, type, devicetype);

        return getCommSportCollectReq;
    }

    /**
     * When offline, the call only logs. When online, only a zero/zero result is fanned out to
     * listeners; other results and exceptions are only logged.
     */
    public void GetCommSportCollect(final String type, final int devicetype){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            TwsLog.d(TAG, "GetCommSportCollect item is non-user.");
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            GetCommSportCollectReq getCommSportCollectReq = buildGetCommSportCollectReq(type, devicetype);

            try {
                mPaceStubAndroid.asyncGetCommSportCollect(romAccountReq, getCommSportCollectReq, new PriviVoOuterStubAndroid.IGetCommSportCollectCallback() {
                    @Override
                    public void onGetCommSportCollectCallback(PriviVoOuterStubAndroid.GetCommSportCollectResult GetCommSportCollectResult) {
                        final int ret = GetCommSportCollectResult.getRet();
                        final int errorCode = GetCommSportCollectResult.getErrorCode();
                        TwsLog.d(TAG, "GetCommSportCollect ret:" + ret + ",errorCode:" + errorCode);

                        if(ret == 0 && errorCode == 0){
                            sendPullCommSportCallback(devicetype, type, GetCommSportCollectResult);
                        }
                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * The page size sent is Integer.MAX_VALUE only when count is exactly Integer.MAX_VALUE; any
     * other count, such as 1, 20 or 0, sends 10. The position string and device type are passed
     * through, with a fixed 0 in the third slot.
     */
    private GetCommSportListReq buildGetCommSportListReq(String type, String position, final int devicetype, int count){
        GetCommSportListReq getCommSportListReq;
        if(count == Integer.MAX_VALUE){
            getCommSportListReq = new GetCommSportListReq(type, position, 0, Integer.MAX_VALUE, devicetype);
        }else{
            getCommSportListReq = new GetCommSportListReq(type, position, 0, 10, devicetype);
        }
        return getCommSportListReq;
    }

    /**
     * Every failure path reaches listeners through sendPullListFail: offline sends "net invalid"
     * with no request, a server failure sends a ret/errorCode message, and an exception in
     * building or sending sends the Exception itself, because the try covers all the steps.
     */
    public void GetCommSportList(String type, String position, final int devicetype, int count){
        try {
            boolean isConnected = NetworkUitls.isNetworkConnected();
            if(!isConnected){
                TwsLog.d(TAG, "net invalid");
                sendPullListFail(devicetype, type, "net invalid");
            }else{
                RomAccountReq romAccountReq = buildRomAccountReq();
                GetCommSportListReq getCommSportListReq = buildGetCommSportListReq(type, position, devicetype, count);

                mPaceStubAndroid.asyncGetCommSportList(romAccountReq, getCommSportListReq, new PriviVoOuterStubAndroid.IGetCommSportListCallback() {
                    @Override
                    public void onGetCommSportListCallback(PriviVoOuterStubAndroid.GetCommSportListResult GetCommSportCollectResult) {
                        final int ret = GetCommSportCollectResult.getRet();
                        final int errorCode = GetCommSportCollectResult.getErrorCode();
                        TwsLog.d(TAG, "GetCommSportCollect ret:" + ret + ",errorCode:" + errorCode);

                        if(ret == 0 && errorCode == 0){
                            sendPullCommSportCallback(devicetype, type, GetCommSportCollectResult);
                        }else{
                            sendPullListFail(devicetype, type, "GetCommSportCollect ret:" + ret + ",errorCode:" + errorCode);
                        }
                    }
                }, mAsyncWupOption);
            }
        }catch (Exception e){
            sendPullListFail(devicetype, type, e);
            TwsLog.d(TAG, "exception:"+e.getMessage());
            e.printStackTrace();
        }
    }


    private GetCommSportDetailReq buildGetCommSportDetailReq(String type, long trackid){
        GetCommSportDetailReq getCommSportDetailReq = new GetCommSportDetailReq(type, trackid);

        return getCommSportDetailReq;
    }

    /**
     * When offline, the call only logs. When online, only a zero/zero result reaches listeners,
     * with 0 in the deviceType slot because the request has no device type; other results and
     * exceptions are only logged.
     */
    public void GetCommSportDetail(String type, long trackid){
        boolean isConnected = NetworkUitls.isNetworkConnected();
        if(!isConnected){
            TwsLog.d(TAG, "GetCommSportDetail item is non-user.");
        }else{
            RomAccountReq romAccountReq = buildRomAccountReq();
            GetCommSportDetailReq getCommSportListReq = buildGetCommSportDetailReq(type, trackid);

            try {
                mPaceStubAndroid.asyncGetCommSportDetail(romAccountReq, getCommSportListReq, new PriviVoOuterStubAndroid.IGetCommSportDetailCallback() {
                    @Override
                    public void onGetCommSportDetailCallback(PriviVoOuterStubAndroid.GetCommSportDetailResult GetCommSportCollectResult) {
                        final int ret = GetCommSportCollectResult.getRet();
                        final int errorCode = GetCommSportCollectResult.getErrorCode();
                        TwsLog.d(TAG, "GetCommSportDetail ret:" + ret + ",errorCode:" + errorCode);

                        if(ret == 0 && errorCode == 0){
                            sendPullCommSportCallback(0, type, GetCommSportCollectResult);
                        }
                    }
                }, mAsyncWupOption);
            }catch (Exception e){
                TwsLog.d(TAG, "exception:"+e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
