/*
 * Queries, binds and unbinds a wearable device for the logged-in account through two remote WUP
 * services, one for user profiles and one for device binding, and tracks the current default
 * Bluetooth device. A lazily created singleton builds both service stubs and one shared async
 * option with an 8 s timeout, then seeds the default device from DevMgr's last connected device.
 * Each request carries the device's MAC address, a device type derived from the model reported by
 * DeviceModelHelper, the login account and base info; results go back through the listener
 * interfaces declared at the end. Listing bound devices retries on auth errors through a
 * main-looper handler, the pre-pair check picks one of two callbacks by model, and SMS unbinding
 * is a send step followed by a verify step.
 */
package com.tencent.tws.devicemanager.pair;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.paceprofile.GetUserInfosReq;
import TRom.paceprofile.GetUserInfosRsp;
import TRom.paceprofile.PaceProfileStubAndroid;
import TRom.paceprofile.UserProfile;
import TRom.pacesportstep.ApplyUnbindDeviceReq;
import TRom.pacesportstep.ApplyUnbindDeviceRsp;
import TRom.pacesportstep.BindDeviceInfo;
import TRom.pacesportstep.BindDeviceReq;
import TRom.pacesportstep.ConfirmUnbindDeviceReq;
import TRom.pacesportstep.PaceSportStubAndroid;
import TRom.pacesportstep.QueryDeviceBindReq;
import TRom.pacesportstep.QueryDeviceBindRsp;
import TRom.pacesportstep.QueryUserBindReq;
import TRom.pacesportstep.UnbindDeviceBySMSCodeReq;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.BluetoothDeviceWraper;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.UserInfoUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class PairManager {

    private static final String TAG = "PairManager";

    /**
     * Service name given to the profile stub; every user-info lookup goes through that stub.
     */
    private static final String SERVER_USER_NAME_RUN = "pace_profile";
    /**
     * Service name given to the sport stub, which carries every bind, unbind, query and SMS
     * request in this class.
     */
    private static final String SERVER_PAIR_NAME_RUN = "pacesportstepsvr";
    private static final boolean IS_TEST = false;


    /**
     * Both stubs and the option below are created once in initWup and shared by every request,
     * whether it is sent asynchronously or synchronously.
     */
    private PaceProfileStubAndroid mPaceProfileStubAndroid;
    private PaceSportStubAndroid mPaceSportStubAndroid;
    private AsyncWupOption mAsyncWupOption;

    /**
     * The single instance, created on demand by getInstance.
     */
    private static PairManager mPairManager;

    /**
     * Together with ERT_AUTH_FAILED, the only iRetCode values from the user-bind query that
     * trigger a retry in getUserPairDevicesImpl.
     */
    public static final int ERT_OPEN_TOKEN_TIMEOUT = -101;

    public static final int ERT_AUTH_FAILED = -100;
    /**
     * Stays null when DevMgr has no last connected device; getDefaultDevice and
     * unbindDevice(callback) try to seed it again before use, and setBindedInfo reads it without
     * that check.
     */
    private BluetoothDevice mDefaultDevice = null;
    /**
     * DEVICE_NAME, P_ADDRESS, P_DEVICE_NAME and LAST_CON_DEV name the preference file and the keys
     * that setBindedInfo and saveAddress write.
     */
    private final String DEVICE_NAME = "Pace Band";
    private final String P_ADDRESS = "Address";
    private final String P_DEVICE_NAME = "devic_name";
    private final String LAST_CON_DEV = "LastConDev";

    /**
     * Retry counter shared across calls: reset by getUserPairDevices and again whenever a query
     * ends without another retry.
     */
    private int mRetryGetDevicesTimes = 0;

    /**
     * With a limit of 2, a query that keeps failing on auth is sent three times: counter 0 fails
     * and becomes 1, 1 fails and becomes 2, then 2 < 2 is false and the failure is delivered.
     */
    private static final int RETRY_MAX_TIMES = 2;
    /**
     * Runs on the main looper, so delayed retries execute on the main thread; it calls
     * getUserPairDevicesImpl directly, so a retry keeps the counter instead of resetting it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_PAIR_DEVICE:
                    OnNetRequestListener listener = (OnNetRequestListener) msg.obj;
                    getUserPairDevicesImpl(listener);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private static final int MSG_GET_PAIR_DEVICE = 0x0105;

    /**
     * Stubs are built before the default device is seeded, so the instance can send requests as
     * soon as it exists, even with no device.
     */
    private PairManager() {
        initWup();
        initDefaultDevice();
    }

    /**
     * Delegates to oldInitDevice, which leaves mDefaultDevice as it was when DevMgr has no last
     * connected device.
     */
    private void initDefaultDevice() {
        QRomLog.d(TAG, "initDefaultDevice");
        oldInitDevice();
    }


    /**
     * Lazily creates the instance under the class lock; the outer null check avoids taking the
     * lock once the instance exists.
     */
    public static PairManager getInstance() {
        if (mPairManager == null) {
            synchronized (PairManager.class) {
                if (mPairManager == null) {
                    mPairManager = new PairManager();
                }
            }
        }
        return mPairManager;
    }

    /**
     * The async option sends normal requests and gives each one 8 * 1000 = 8000 ms before it times
     * out.
     */
    private void initWup() {
        mPaceProfileStubAndroid = new PaceProfileStubAndroid(SERVER_USER_NAME_RUN);
        mPaceSportStubAndroid = new PaceSportStubAndroid(SERVER_PAIR_NAME_RUN);
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
        mAsyncWupOption.setTimeoutMs(8 * 1000);
    }

    /**
     * Reseeds from DevMgr if no device is set, then returns a new wrapper around whatever
     * mDefaultDevice holds on each call.
     */
    public Device getDefaultDevice() {
        if (mDefaultDevice == null) {
            initDefaultDevice();
        }
        return new BluetoothDeviceWraper(mDefaultDevice);
    }


    /**
     * The device set here is what setBindedInfo records and what unbindDevice(callback) unbinds.
     */
    public void setDefaultDevice(BluetoothDevice mDefaultDevice) {
        this.mDefaultDevice = mDefaultDevice;
    }


    /**
     * commit writes the address to the LAST_CON_DEV preference file synchronously, under the same
     * key setBindedInfo uses.
     */
    private void saveAddress(String address) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext, LAST_CON_DEV, P_ADDRESS, address)
                .commit();
    }


    /**
     * Resetting the counter first gives every public call the full retry budget.
     */
    public void getUserPairDevices(OnNetRequestListener listener) {
        mRetryGetDevicesTimes = 0;
        getUserPairDevicesImpl(listener);
    }

    /**
     * Sends the user-bind query with the login account and base info; the callback either
     * schedules a retry through mHandler or reports the final result to the listener.
     */
    private void getUserPairDevicesImpl(
            final OnNetRequestListener onNetRequestListener) {
        QRomLog.d(TAG, "getUserPairDevices");
        QueryUserBindReq queryUserBindReq = new QueryUserBindReq();
        RomAccountInfo account = AccountManager.getInstance().getLoginAccountIdInfo();
        queryUserBindReq.stRomAccountInfo = account;
        queryUserBindReq.setStRomBaseInfo(getDeviceBaseInfo());
        try {
            mPaceSportStubAndroid.asyncQueryUserBind(queryUserBindReq, new PaceSportStubAndroid.IQueryUserBindCallback() {

                @Override
                public void onQueryUserBindCallback(PaceSportStubAndroid.QueryUserBindResult result) {
                    try {
                        // errorCode stays 0 when the response is missing, so success is decided by
                        // both errorCode and ret being 0.
                        int errorCode = 0;
                        int ret = result.getRet();
                        if (result.getRsp() != null) {
                            errorCode = result.getRsp().getIRetCode();
                        }
                        QRomLog.d(TAG, "===getUserPairDevices errorCode:" + errorCode + " ret:" + ret + "," + result.getErrorMsg());
                        QRomLog.d(TAG, "onQueryUserBindCallback errorCode = " + errorCode + " , mRetryTimes = " + mRetryGetDevicesTimes);
                        // Only the two auth error codes are retried, and only while the counter is
                        // below RETRY_MAX_TIMES.
                        if ((errorCode == ERT_AUTH_FAILED || errorCode == ERT_OPEN_TOKEN_TIMEOUT) && (mRetryGetDevicesTimes < RETRY_MAX_TIMES)) {
                            mRetryGetDevicesTimes++;
                            int accountType = AccountManager.getInstance().getLoginAccountType();
                            if (accountType == 3) {// login type 3: report the expired login
                                AccountManager.getInstance().notifyPhoneLoginExpire();
                            } else if (accountType != 2) {// other types except 2: refresh the access token
                                AccountManager.getInstance().refreshLoginAccessToken();
                            }
                            // The retry is posted 5000 ms later with the same listener for every
                            // account type, including type 2, for which nothing else is done.
                            Message msg = mHandler.obtainMessage(MSG_GET_PAIR_DEVICE);
                            msg.obj = onNetRequestListener;
                            mHandler.sendMessageDelayed(msg, 5 * 1000);
                        } else {
                            QRomLog.d(TAG, "onQueryUserBindCallback retryMax or success:" + onNetRequestListener);
                            // Final outcome: the list is passed only when both errorCode and ret
                            // are 0; otherwise the listener gets a null list and errorCode, which
                            // is still 0 when only ret failed.
                            mRetryGetDevicesTimes = 0;
                            if (onNetRequestListener != null) {
                                if (errorCode == 0 && ret == 0) {
                                    ArrayList<BindDeviceInfo> list = result.getRsp().vtDeviceInfo;
                                    onNetRequestListener.onNetRequestListener(errorCode, result.getErrorMsg(), list);
                                } else {
                                    onNetRequestListener.onNetRequestListener(errorCode, result.getErrorMsg(), null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception while handling the result reaches the listener as code -1
                        // with the exception text and a null list.
                        onNetRequestListener.onNetRequestListener(-1, e.toString(), null);
                    }
                }
            }, mAsyncWupOption);
        } catch (Exception e) {
            // When the request cannot be sent, the exception is only printed and the listener is
            // never called.
            e.printStackTrace();
        }
    }

    /**
     * Builds fresh base info each call and returns null, after logging it, when the builder yields
     * none.
     */
    public static RomBaseInfo getDeviceBaseInfo() {
        RomBaseInfoBuilder rii = new RomBaseInfoBuilder();
        RomBaseInfo stPhoneBaseInfo = rii.build();
        if (stPhoneBaseInfo == null) {
            QRomLog.d(TAG, "getDeviceBaseInfo stPhoneBaseInfo is NULL");
            stPhoneBaseInfo = null;
        }
        return stPhoneBaseInfo;
    }


    /**
     * Queries who owns the device with this MAC: Bohai and Lanjing models use queryDeviceBind,
     * which reports the owner from the response fields, and all other models use
     * queryBandDeviceBind, which fetches the owner's nickname with a second request. Returns the
     * request handle, or null when sending failed.
     */
    public WupHandle checkToPair(BluetoothDevice device, OnTrustListener listener) {
        QRomLog.i(TAG, "checkToPair:" + device.getAddress());
        QueryDeviceBindReq queryDeviceBindReq = new QueryDeviceBindReq();
        BindDeviceInfo deviceInfo = new BindDeviceInfo();
        deviceInfo.deviceid = device.getAddress();
        deviceInfo.eDeviceType = getDeviceEtype();
        queryDeviceBindReq.deviceInfo = deviceInfo;

        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);

        WupHandle requestSeq = null;
        if (DeviceModelHelper.isBohai(deviceModel) || DeviceModelHelper.isLanjing(deviceModel)) {
            requestSeq = queryDeviceBind(listener, queryDeviceBindReq);
        } else {
            requestSeq = queryBandDeviceBind(listener, queryDeviceBindReq);
        }

        return requestSeq;
    }


    /**
     * Maps the bind query to one OnTrustListener result: transport or service error gives
     * NET_ERROR, a different non-empty owner id gives BINDED_OTHERS with a UserProfile, and
     * anything else gives READY_TO_PAIR.
     */
    private WupHandle queryDeviceBind(
            final OnTrustListener listener,
            final QueryDeviceBindReq queryDeviceBindReq) {
        WupHandle requestSeq;
        try {
            requestSeq = mPaceSportStubAndroid.asyncQueryDeviceBind(queryDeviceBindReq,
                    new PaceSportStubAndroid.IQueryDeviceBindCallback() {
                        @Override
                        public void onQueryDeviceBindCallback(PaceSportStubAndroid.QueryDeviceBindResult result) {
                            int ret = result.getRet();
                            QRomLog.i(TAG, "checkToPair errorCode:" + result.getErrorCode() + " ret:" + ret + "," + result.getErrorMsg());
                            if (ret == 0 && result.getErrorCode() == 0) {
                                QueryDeviceBindRsp rsp = result.getRsp();
                                String queryUserId = rsp.getUserId();
                                QRomLog.i(TAG, "checkToPair queryUserId:" + queryUserId);
                                // The login id is turned into a string by concatenation so it can
                                // be compared with the owner id from the response, for example rom
                                // id 123 becomes "123".
                                String loginUserId = UserInfoUtils.getUserProfile(GlobalObj.g_appContext).getRom_id() + "";
                                QRomLog.i(TAG, "checkToPair loginUserId:" + loginUserId);
                                // An empty owner id counts as unbound, and an owner id equal to
                                // the login id counts as bound to this user; both go to
                                // READY_TO_PAIR.
                                if (!TextUtils.isEmpty(queryUserId) && !queryUserId.equals(loginUserId)) {//被别人绑定，并且不是当前个人
                                    if (!queryUserId.equals(loginUserId)) {
                                        QRomLog.e(TAG, "checkToPair GetUserInfosRsp new " + rsp.sPhoneNumber + " name " + rsp.userName);
                                        // The profile is built locally from the owner name, phone
                                        // number and icon URL in the response, so no second
                                        // request is needed on this path.
                                        UserProfile userProfile = new UserProfile();
                                        userProfile.setNick_name(rsp.userName);
                                        userProfile.setPhone_num(rsp.sPhoneNumber);
                                        userProfile.setHead_image(rsp.userIconUrl);

                                        listener.onTrustResult(OnTrustListener.RESULT_DEVICE_BINDED_OTHERS, userProfile);
                                    }
                                } else {//没有被绑定或者绑定自己
                                    listener.onTrustResult(OnTrustListener.RESULT_READY_TO_PAIR, null);
                                }
                            } else {
                                QRomLog.e(TAG, "queryDevicesBind:" + result.getErrorMsg());
                                listener.onTrustResult(OnTrustListener.RESULT_NET_ERROR, null);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            // When the request cannot be sent, the caller gets a null handle and the listener is
            // never called.
            requestSeq = null;
        }
        return requestSeq;
    }

    /**
     * Calls the stub's form that returns a code and fills outWrapper, and returns the filled
     * response; a WupException gives null.
     */
    private ApplyUnbindDeviceRsp applyUnbindDevice(QueryDeviceBindReq queryDeviceBindReq) {
        ApplyUnbindDeviceRsp applyUnbindDeviceRsp = null;
        OutWrapper<ApplyUnbindDeviceRsp> outWrapper = new OutWrapper<>();
        ApplyUnbindDeviceReq uuindDeviceReq = new ApplyUnbindDeviceReq();
        uuindDeviceReq.stRomBaseInfo = getDeviceBaseInfo();
        uuindDeviceReq.stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        uuindDeviceReq.deviceInfo = queryDeviceBindReq.getDeviceInfo();
        try {
            int res = mPaceSportStubAndroid.applyUnbindDevice(uuindDeviceReq, outWrapper, mAsyncWupOption);
            QRomLog.d(TAG, "getUserInfo2 ret:" + res);
            if (outWrapper == null)
                return applyUnbindDeviceRsp;
        } catch (WupException e) {
            QRomLog.d(TAG, "getUserInfo2 : ", e);
            return applyUnbindDeviceRsp;
        }
        applyUnbindDeviceRsp = outWrapper.getOut();
        QRomLog.e(TAG, "getUserInfo2:" + applyUnbindDeviceRsp.toString());
        return applyUnbindDeviceRsp;
    }


    /**
     * Same result mapping as queryDeviceBind, except that on the bound-by-others path the owner's
     * nickname is fetched with getUserInfo inside the callback and passed as a String, so the
     * listener's obj type for BINDED_OTHERS depends on the device model.
     */
    @Nullable
    private WupHandle queryBandDeviceBind(final OnTrustListener listener, final QueryDeviceBindReq queryDeviceBindReq) {
        WupHandle requestSeq;
        try {
            requestSeq = mPaceSportStubAndroid.asyncQueryDeviceBind(queryDeviceBindReq,
                    new PaceSportStubAndroid.IQueryDeviceBindCallback() {
                        @Override
                        public void onQueryDeviceBindCallback(PaceSportStubAndroid.QueryDeviceBindResult result) {
                            int ret = result.getRet();
                            QRomLog.i(TAG, "checkToPair errorCode:" + result.getErrorCode() + " ret:" + ret + "," + result.getErrorMsg());
                            if (ret == 0 && result.getErrorCode() == 0) {
                                QueryDeviceBindRsp rsp = result.getRsp();
                                String queryUserId = rsp.getUserId();
                                QRomLog.i(TAG, "checkToPair queryUserId:" + queryUserId);
                                String loginUserId = UserInfoUtils.getUserProfile(GlobalObj.g_appContext).getRom_id() + "";
                                QRomLog.i(TAG, "checkToPair loginUserId:" + loginUserId);
                                if (!TextUtils.isEmpty(queryUserId) && !queryUserId.equals(loginUserId)) {//被别人绑定，并且不是当前个人
                                    if (!queryUserId.equals(loginUserId)) {
                                        QRomLog.e(TAG, "checkToPair GetUserInfosRsp new");
                                        // getUserInfo fills its response through OutWrapper
                                        // holders rather than a callback, and runs on the
                                        // callback's thread.
                                        GetUserInfosRsp getUserProfileRsp = getUserInfo(queryUserId);
                                        if (getUserProfileRsp == null) {
                                            QRomLog.i(TAG, "checkToPair GetUserInfosRsp getUserProfileRsp==null");
                                            listener.onTrustResult(OnTrustListener.RESULT_NET_ERROR, null);
                                        } else {
                                            QRomLog.i(TAG, "checkToPair GetUserInfosRsp ret:" + getUserProfileRsp.getRet());
                                            // NET_ERROR is reported when the profile response is
                                            // null, its ret is non-zero or its user list is empty;
                                            // otherwise only the first profile's nickname is used.
                                            if (getUserProfileRsp.ret == 0) {
                                                ArrayList<UserProfile> list = getUserProfileRsp.getUser_list();
                                                if (list != null && list.size() > 0) {
                                                    UserProfile userProfile = list.get(0);
                                                    String userName = userProfile.getNick_name();
                                                    QRomLog.e(TAG, "checkToPair GetUserInfosRsp name:" + userName);
                                                    listener.onTrustResult(OnTrustListener.RESULT_DEVICE_BINDED_OTHERS, userName);
                                                } else {
                                                    listener.onTrustResult(OnTrustListener.RESULT_NET_ERROR, null);
                                                    QRomLog.i(TAG, "checkToPair GetUserInfosRsp userProfile=null");
                                                }
                                            } else {
                                                listener.onTrustResult(OnTrustListener.RESULT_NET_ERROR, null);
                                            }
                                        }
                                    }
                                } else {//没有被绑定或者绑定自己
                                    listener.onTrustResult(OnTrustListener.RESULT_READY_TO_PAIR, null);
                                }
                            } else {
                                QRomLog.e(TAG, "queryDevicesBind:" + result.getErrorMsg());
                                listener.onTrustResult(OnTrustListener.RESULT_NET_ERROR, null);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (Exception e) {
            requestSeq = null;
        }
        return requestSeq;
    }

    /**
     * Pairs the login account with freshly built base info; unlike getDeviceBaseInfo, a null base
     * info is stored without logging.
     */
    public static RomAccountReq buildRomAccountReq() {
        RomBaseInfoBuilder rii = new RomBaseInfoBuilder();
        RomBaseInfo stPhoneBaseInfo = rii.build();
        RomAccountInfo stTokenInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        RomAccountReq stRomAccountReq = new RomAccountReq();
        stRomAccountReq.setStRomAccountInfo(stTokenInfo);
        stRomAccountReq.setStRomBaseInfo(stPhoneBaseInfo);
        return stRomAccountReq;
    }

    /**
     * Looks up one user profile by rom id; the id is parsed with Long.valueOf, so it must be a
     * decimal number string.
     */
    private GetUserInfosRsp getUserInfo(String getUserId) {
        QRomLog.d(TAG, "getUserInfo:" + getUserId);
        RomAccountReq stRomAccountReq = buildRomAccountReq();
        GetUserInfosReq getUserInfosReq = new GetUserInfosReq();
        getUserInfosReq.rom_id_list = new ArrayList<>(1);
        getUserInfosReq.rom_id_list.add(Long.valueOf(getUserId));
        // The wrapper returned by ProfielWupManager is handed to GetUserInfos as its output
        // holder, so the response read below comes from that wrapper.
        OutWrapper outWrapper = ProfielWupManager.getInstance().syncGetUserInfos(getUserId);
        try {
            int res = mPaceProfileStubAndroid.GetUserInfos(stRomAccountReq, getUserInfosReq, outWrapper, mAsyncWupOption);
            QRomLog.d(TAG, "getUserInfo ret:" + res);
        } catch (WupException e) {
            // The exception is only printed; the method still goes on to read whatever the wrapper
            // holds.
            e.printStackTrace();
        }
        if (outWrapper == null)
            return null;
        GetUserInfosRsp rsp = (GetUserInfosRsp) outWrapper.getOut();
        // A null response, or one without a user list, is returned as is and the caller decides
        // what it means.
        if (rsp == null || rsp.user_list == null)
            return rsp;
        for (UserProfile rec : rsp.user_list) {
            QRomLog.e(TAG, "getUserInfo:" + rec.getNick_name());
        }
        return rsp;
    }


    /**
     * Sends a bind request (eType 1) carrying the ROM version from BDeviceManager as extra data,
     * the MAC and the device type; the caller's callback goes straight to the stub and is never
     * called if sending fails.
     */
    public void bindDevice(BluetoothDevice btDevice, PaceSportStubAndroid.IBindDeviceCallback iBindDeviceCallback) {
        QRomLog.d(TAG, "bindDevice:" + btDevice.getAddress());
        BindDeviceReq reqBind = new BindDeviceReq();
        BindDeviceInfo deviceInfo = new BindDeviceInfo();
        deviceInfo.extraData = getRomVersion();
        deviceInfo.deviceid = btDevice.getAddress();
        deviceInfo.eDeviceType = getDeviceEtype();
        reqBind.deviceInfo = deviceInfo;
        reqBind.eType = 1;

        reqBind.stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        reqBind.stRomBaseInfo = getDeviceBaseInfo();

        try {
            mPaceSportStubAndroid.asyncBindDevice(reqBind, iBindDeviceCallback, mAsyncWupOption);
        } catch (WupException e) {
            e.printStackTrace();
        }

    }

    private String getRomVersion() {
        return BDeviceManager.getInstance().getRomVersion();
    }

    /**
     * Records mDefaultDevice's address with the fixed name DEVICE_NAME, then asks DevMgr to load
     * that address as the last connected device; it needs mDefaultDevice to be set.
     */
    public void setBindedInfo() {
        QRomLog.d(TAG,"setBindedInfo");
        SharedPreferences sp = GlobalObj.g_appContext.getSharedPreferences(LAST_CON_DEV, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putString(P_ADDRESS, mDefaultDevice.getAddress());
        QRomLog.e(TAG,"recordLastConnectedDev  oDevice.getName() = " + mDefaultDevice.getAddress());
        e.putString(P_DEVICE_NAME,DEVICE_NAME);
        e.commit();

        DevMgr.getInstance().loadLastConnectedDev(mDefaultDevice.getAddress());
    }

    /**
     * Builds the same request as bindDevice but with eType 2 for the default device, reseeding it
     * first if needed; it returns true even when sending fails.
     */
    public boolean unbindDevice(PaceSportStubAndroid.IBindDeviceCallback iBindDeviceCallback) {
        if (mDefaultDevice == null) {
            initDefaultDevice();
        }
        QRomLog.d(TAG, "unbindDevice:" + mDefaultDevice.getAddress());
        BindDeviceReq reqBind = new BindDeviceReq();
        BindDeviceInfo deviceInfo = new BindDeviceInfo();
        deviceInfo.deviceid = mDefaultDevice.getAddress();
        deviceInfo.eDeviceType = getDeviceEtype();
        reqBind.deviceInfo = deviceInfo;
        reqBind.eType = 2;
        reqBind.stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        reqBind.stRomBaseInfo = getDeviceBaseInfo();

        try {
            mPaceSportStubAndroid.asyncBindDevice(reqBind, iBindDeviceCallback, mAsyncWupOption);
        } catch (WupException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Unbinds the given address directly without reading or changing mDefaultDevice, and likewise
     * always returns true.
     */
    public boolean unbindDevice(String address, PaceSportStubAndroid.IBindDeviceCallback iBindDeviceCallback) {
        QRomLog.d(TAG, "unbindDevice:" + address);
        BindDeviceReq reqBind = new BindDeviceReq();
        BindDeviceInfo deviceInfo = new BindDeviceInfo();
        deviceInfo.deviceid = address;
        deviceInfo.eDeviceType = getDeviceEtype();
        reqBind.deviceInfo = deviceInfo;
        reqBind.eType = 2;
        reqBind.stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        reqBind.stRomBaseInfo = getDeviceBaseInfo();

        try {
            mPaceSportStubAndroid.asyncBindDevice(reqBind, iBindDeviceCallback, mAsyncWupOption);
        } catch (WupException e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Casts the last connected device's object to BluetoothDevice; with no last device the field
     * is left unchanged.
     */
    private void oldInitDevice() {
        Device lastConnectedDev = DevMgr.getInstance().lastConnectedDev();
        if (lastConnectedDev != null) {
            QRomLog.d(TAG,"oldInitDevice address!=null");
            mDefaultDevice = (BluetoothDevice) lastConnectedDev.deviceObj();
        }
    }

    /**
     * Derives the type from the current device model on every call, so a model change is reflected
     * in the next request.
     */
    private int getDeviceEtype() {
        return getDeviceEtype(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext));
    }

    /**
     * Checks run in order and the first match wins: NorvaRia gives 2, Lanjing 8, Bohai 4, and any
     * other model, including null handling inside DeviceModelHelper, falls back to 2.
     */
    public int getDeviceEtype(String model) {
        int etype;
        if(DeviceModelHelper.isNorvaRia(model)){
            etype = 2;
        } else if(DeviceModelHelper.isLanjing(model)){
            etype = 8;
        } else if(DeviceModelHelper.isBohai(model)){
            etype = 4;
        } else {
            etype = 2;
        }
        return etype;
    }

    /**
     * Result of checkToPair; obj is a UserProfile or a nickname String for
     * RESULT_DEVICE_BINDED_OTHERS depending on the path, and null for the results the shown code
     * sends otherwise.
     */
    public interface OnTrustListener {
        int RESULT_READY_TO_PAIR = 0;
        int RESULT_NET_ERROR = 1;
        int RESULT_DEVICE_BINDED_OTHERS = 2;
        int RESULT_DEVICE_BINDED_ME = 3;

        void onTrustResult(int result, Object obj);
    }

    /**
     * Result of getUserPairDevices: list is non-null only on full success, and errorCode is -1
     * when handling the response threw.
     */
    public interface OnNetRequestListener {
        void onNetRequestListener(int errorCode, String msg, ArrayList<BindDeviceInfo> list);
    }

    /**
     * First step of SMS unbinding: sends a confirm-unbind request for the MAC; service iRetCode 0
     * gives SEND_SUCCESS, any other gives SEND_FAILED, and a transport or service error gives
     * NET_ERROR.
     */
    public void sendUnbindSmsCode(String mac, final IOnSmsCodeStateListener listener) {
        ConfirmUnbindDeviceReq reqUnbind = new ConfirmUnbindDeviceReq();
        BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();
        bindDeviceInfo.deviceid = mac;
        bindDeviceInfo.eDeviceType = getDeviceEtype();
        reqUnbind.deviceInfo = bindDeviceInfo;
        reqUnbind.stRomBaseInfo = getDeviceBaseInfo();
        reqUnbind.stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();

        try {
            mPaceSportStubAndroid.asyncConfirmUnbindDevice(reqUnbind, new PaceSportStubAndroid.IConfirmUnbindDeviceCallback() {
                @Override
                public void onConfirmUnbindDeviceCallback(PaceSportStubAndroid.ConfirmUnbindDeviceResult result) {
                    int ret = result.getRet();
                    QRomLog.d(TAG, "asyncConfirmUnbindDevice errorCode:" + result.getErrorCode() + " ret:" + ret + "," + result.getErrorMsg());
                    if (ret == 0 && result.getErrorCode() == 0) {
                        int iRetCode = result.getRsp().getIRetCode();
                        QRomLog.e(TAG, "asyncConfirmUnbindDevice:" + iRetCode + " , " + result.getErrorMsg());
                        if (iRetCode == 0) {
                            listener.onSmsCodeStateChange(IOnSmsCodeStateListener.STATE_SEND_SUCCESS);
                        } else {
                            listener.onSmsCodeStateChange(IOnSmsCodeStateListener.STATE_SEND_FAILED);
                        }
                    } else {
                        QRomLog.e(TAG, "asyncConfirmUnbindDevice:" + result.getErrorMsg());
                        listener.onSmsCodeStateChange(IOnSmsCodeStateListener.STATE_NET_ERROR);
                    }
                }
            }, mAsyncWupOption);
        } catch (WupException e) {
            // A send failure is only printed, so the listener gets no state at all.
            e.printStackTrace();
        }
    }

    /**
     * Second step of SMS unbinding: sends the same device, account and base info plus the received
     * code, and maps the outcome to VERIFY_SUCCESS, VERIFY_FAILED or NET_ERROR in the same way.
     */
    public void verifyUnbindSmsCode(String mac, String code, final IOnSmsCodeStateListener listener) {
        UnbindDeviceBySMSCodeReq reqUnbind = new UnbindDeviceBySMSCodeReq();
        BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();
        bindDeviceInfo.deviceid = mac;
        bindDeviceInfo.eDeviceType = getDeviceEtype();
        reqUnbind.deviceInfo = bindDeviceInfo;
        reqUnbind.stRomBaseInfo = getDeviceBaseInfo();
        reqUnbind.stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        reqUnbind.sCode = code;

        try {
            mPaceSportStubAndroid.asyncUnbindDeviceBySMS(reqUnbind, new PaceSportStubAndroid.IUnbindDeviceBySMSCallback() {
                @Override
                public void onUnbindDeviceBySMSCallback(PaceSportStubAndroid.UnbindDeviceBySMSResult result) {
                    int ret = result.getRet();
                    QRomLog.d(TAG, "asyncUnbindDeviceBySMS errorCode:" + result.getErrorCode() + " ret:" + ret + "," + result.getErrorMsg());
                    if (ret == 0 && result.getErrorCode() == 0) {
                        int iRetCode = result.getRsp().getIRetCode();
                        QRomLog.e(TAG, "asyncUnbindDeviceBySMS:" + iRetCode + " , " + result.getErrorMsg());
                        if (iRetCode == 0) {
                            listener.onSmsCodeStateChange(IOnSmsCodeStateListener.STATE_VERIFY_SUCCESS);
                        } else {
                            listener.onSmsCodeStateChange(IOnSmsCodeStateListener.STATE_VERIFY_FAILED);
                        }
                    } else {
                        QRomLog.e(TAG, "asyncUnbindDeviceBySMS:" + result.getErrorMsg());
                        listener.onSmsCodeStateChange(IOnSmsCodeStateListener.STATE_NET_ERROR);
                    }
                }
            }, mAsyncWupOption);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the security-verify screen through an implicit intent with type 1 and the MAC in both
     * the mac and phone extras; the result comes back to the activity under requestCode, and a
     * launch failure such as no matching activity is only logged.
     */
    public void startSmsVerifyActvityForResult(Activity activity, String mac, int requestCode) {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.intent.action.SecurityVerify");
        intent.putExtra("type", 1);
        intent.putExtra("mac", mac);
        intent.putExtra("phone", mac);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            QRomLog.d(TAG, "启动短信验证界面出错", e);
        }
    }

    /**
     * Same launch, but with a separate phone number in the phone extra.
     */
    public void startSmsVerifyActvityForResult(Activity activity, String mac, String number, int requestCode) {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.intent.action.SecurityVerify");
        intent.putExtra("type", 1);
        intent.putExtra("mac", mac);
        intent.putExtra("phone", number);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            QRomLog.d(TAG, "启动短信验证界面出错", e);
        }
    }

    /**
     * States 0 and 1 come from sendUnbindSmsCode, 2 and 3 from verifyUnbindSmsCode, and 4 from
     * either of them on a transport or service error.
     */
    public interface IOnSmsCodeStateListener {
        int STATE_SEND_SUCCESS = 0;
        int STATE_SEND_FAILED = 1;
        int STATE_VERIFY_SUCCESS = 2;
        int STATE_VERIFY_FAILED = 3;
        int STATE_NET_ERROR = 4;

        void onSmsCodeStateChange(int state);
    }
}
