/*
 * Keeps the server informed about the paired band and the logged-in account, and resets health
 * sync state when either one changes. A single instance, created through getInstance, registers a
 * broadcast receiver for device connect and unpair actions and an account observer, then starts a
 * worker thread. Both connect handling and account switches compare a stored id with the current
 * one. On a mismatch they reset the static sync timestamps on HealthKitManager and
 * HealthKitQQManager and clear cached preference keys. They then post delayed WUP requests on the
 * worker thread to fetch the device QR code and to report the device-account binding.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.GetDeviceQCodeReq;
import TRom.ReportDeviceBindReq;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.mgr.DataBuilderManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthDataWupManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthSendSvrReceiversManager;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.devicemanager.healthkit.utils.HealthkitWupDataFactory;
import com.tencent.tws.devicemanager.healthkit.utils.PublicSharedPreferencesUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

import tws.component.log.TwsLog;

/**
 * Created lazily as a singleton; unInit detaches its receiver and observer and drops the static
 * reference so the next getInstance builds a fresh one.
 */
public class HealthDeviceInfoHandler {
    private final static String TAG = "HealthDeviceInfoHandler";
    private static final int OPER_TYPE_GET_DEVICE_QCODE = 1;
    private static final int OPER_TYPE_REPORT_DEVICE = 3;
    /**
     * 3 * 1000 = 3000 ms, the delay before triggerSendDataAlarm asks for the send alarm.
     */
    private static final long DELAY_SEND_SERVER_PERIOD = 3*1000;

    private static final String HEALTH_DATA_SERVER_NAME = "paceweardevice";
    private static final String HEALTH_DATA_REQ_NAME = "req";
    /**
     * Remote function name used by sendGetDeviceQCodeReq; the report request uses the push-info
     * name below.
     */
    private static final String HEALTH_DATA_FUNCTION_COMMIT_NAME = "getDeviceQCode";
    private static final String HEALTH_DATA_FUNCTION_PUSH_INFO_NAME = "reportDeviceBind";

    private DeviceConnectForHealthReceiver mDeviceConnectReceiver;
    private AccountManager.IAccountObserver iAccountObserver;
    private static final String ACTION_DEVICE_UNPAIR = "action_unpair_device";

    private Context mContext;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile HealthDeviceInfoHandler mHealthDeviceInfoHandler;
    /**
     * Filled once by getRomBaseInfo and reused for every later request.
     */
    private RomBaseInfo mInfo;

    private HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper, so every posted request runs off the caller's thread and in
     * posting order for equal delays.
     */
    private Handler mWorkerHandler;

    /**
     * The argument is only logged; the method always clears the fresh-binding flag, asynchronously
     * on the worker thread.
     */
    public void setDeviceUnPairFlag(boolean isToClear) {
        clearSpInfo();
        TwsLog.d(TAG, "setDeviceUnPairFlag:" + isToClear);
    }

    /**
     * initHandler must run before processDeviceConnected, because that path posts to
     * mWorkerHandler and clearSpInfo does too.
     */
    private HealthDeviceInfoHandler(Context mContext) {
        TwsLog.d(TAG, "HealthDeviceInfoHandler...........:");
        this.mContext = mContext;
        registerDeviceConnectReceiver();
        addAccountObserver();
        initHandler();
        // A device that is already connected at creation is handled the same way as a connect
        // broadcast.
        if (BDeviceManager.getInstance().ismConnectStatus()) {
            processDeviceConnected();
        }
    }



    private void initHandler() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mWorkerHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Only the Context from the first call is kept; later calls return the existing instance and
     * ignore their argument until unInit clears it.
     */
    public static HealthDeviceInfoHandler getInstance (Context mContext) {
        if (mHealthDeviceInfoHandler == null) {
            synchronized (HealthDeviceInfoHandler.class) {
                if (mHealthDeviceInfoHandler == null) {
                    mHealthDeviceInfoHandler = new HealthDeviceInfoHandler(mContext);
                }
            }
        }
        return mHealthDeviceInfoHandler;
    }

    /**
     * Returns at once without network; otherwise the binding report is built and sent 300 ms later
     * on the worker thread.
     */
    public void sendDeviceInfo() {
        boolean isNet = HealthSendSvrReceiversManager.getInstance(mContext).isNetConnect();
        if (!isNet) {
            TwsLog.d(TAG, "sendDeviceInfo isnet:" + isNet);
            return;
        }
        mWorkerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no current device id nothing is reported, so a report queued before pairing
                // is dropped rather than sent with an empty id.
                String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    QRomLog.d(TAG, "sendDeviceInfo deviceId is null");
                    return;
                }
                // Uses the cached RomBaseInfo, so the same object is passed to the converter and
                // into every request.
                RomBaseInfo romInfo = getRomBaseInfo();
                DataBuilderManager.convert2NewRomInfo(romInfo);
                if (romInfo == null) {
                    TwsLog.d(TAG, "[sendDeviceInfo] romInfo is null");
                    return;
                }
                // Null when AccountManager has no login account, in which case no report is made.
                RomAccountInfo accountInfo = getRomAccountInfo();
                if (accountInfo == null) {
                    TwsLog.d(TAG, "[sendDeviceInfo] accountInfo is null");
                    return;
                }
                ReportDeviceBindReq reportDeviceBindReq = new ReportDeviceBindReq(romInfo,accountInfo);
                UniPacket uniPacket = HealthkitWupDataFactory.getInstance().createReqUnipackage(HEALTH_DATA_SERVER_NAME, HEALTH_DATA_FUNCTION_PUSH_INFO_NAME, HEALTH_DATA_REQ_NAME,
                        reportDeviceBindReq);
                if (uniPacket != null) {
                    // The report is sent as operation type 3, the QR code request as 1.
                    HealthDataWupManager.getInstance(mContext).requestWupNoRetry(HealthDataWupManager.FROM_MODE_ITYPE_PUSH_INFO,OPER_TYPE_REPORT_DEVICE, uniPacket);
                }
                // Logged even when the packet could not be built and nothing was sent.
                TwsLog.d(TAG, "sendDeviceInfo" + " push device and account info");
            }

        }, 300);

    }

    //发送去服务器获取手环qrcode
    public void sendGetDeviceQCodeReq() {
        // Same gating as sendDeviceInfo (network, then device id, then rom info), but with a 50 ms
        // delay and only rom info in the request.
        boolean isNet = HealthSendSvrReceiversManager.getInstance(mContext).isNetConnect();
        if (!isNet) {
            TwsLog.d(TAG, "sendGetDeviceQCodeReq isnet:" + isNet);
            return;
        }
        mWorkerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    QRomLog.d(TAG, "sendGetDeviceQCodeReq deviceId is null");
                    return;
                }
                RomBaseInfo romInfo = getRomBaseInfo();
                DataBuilderManager.convert2NewRomInfo(romInfo);
                if (romInfo == null) {
                    TwsLog.d(TAG, "[sendGetDeviceQCodeReq] romInfo is null");
                    return;
                }
                GetDeviceQCodeReq getDeviceQCodeReq = new GetDeviceQCodeReq(romInfo);
                UniPacket uniPacket = HealthkitWupDataFactory.getInstance().createReqUnipackage(HEALTH_DATA_SERVER_NAME, HEALTH_DATA_FUNCTION_COMMIT_NAME, HEALTH_DATA_REQ_NAME,
                        getDeviceQCodeReq);
                if (uniPacket != null) {
                    HealthDataWupManager.getInstance(mContext).requestWupNoRetry(HealthDataWupManager.FROM_MODE_ITYPE,OPER_TYPE_GET_DEVICE_QCODE, uniPacket);
                    TwsLog.d(TAG, "[sendGetDeviceQCodeReq] time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
                } else {
                    TwsLog.d(TAG, "[sendGetDeviceQCodeReq] unipacket is null");
                }
            }
        }, 50);

    }

    /**
     * Compares the stored device id with the current one. Example: stored empty, current "A"
     * stores "A" only; stored "A", current "A" changes nothing; stored "A", current "B" resets
     * everything. Stored "A" with a null current id also takes the reset branch, because
     * "A".equals(null) is false, and stores null.
     */
    private void processDeviceConnected() {
        TwsLog.d(TAG, "processDeviceConnected.....");
        String deviceIdOld = HealthDeviceInfoPreference.getString(mContext, "health_sp_sdeviceid");
        String deviceIdNew = DeviceModelHelper.getInstance().getCurrentDeviceId();
        TwsLog.d(TAG, "DeviceConnectForHealthReceiver onReceive blue device connect " + "deviceIdOld = " + deviceIdOld + ", deviceIdNew = " + deviceIdNew);
        if (TextUtils.isEmpty(deviceIdOld) && !TextUtils.isEmpty(deviceIdNew)) {
            HealthDeviceInfoPreference.putString(mContext, "health_sp_sdeviceid", deviceIdNew);
        } else if (!TextUtils.isEmpty(deviceIdOld) && !deviceIdOld.equals(deviceIdNew)) {
            // 设备变更，重置同步时间戳
            HealthKitManager.mLastPullTime = -1;
            HealthKitManager.mLastAllPushTime = -1;
            HealthKitManager.mLastPushTodayTime = -1;
            HealthKitManager.mThresholdDateChangedTime = -1;
            HealthKitQQManager.mLastPushTime = -1;

            // The device type and QR code are cleared in both the private and the public
            // preference stores so neither keeps the old band's values.
            TwsLog.d(TAG, "DeviceConnectForHealthReceiver onReceive blue device connect replease deviceId");
            HealthDeviceInfoPreference.putString(mContext, "health_sp_sdeviceid", deviceIdNew);
            HealthDeviceInfoPreference.putBoolean(mContext, "health_sp_fresh_banding_flag", false);
            HealthDeviceInfoPreference.putString(mContext, "health_sp_sdevicetype", null);
            HealthDeviceInfoPreference.putString(mContext, "health_sp_qrcode", null);
            PublicSharedPreferencesUtil.saveStringData(GlobalObj.g_appContext, "health_sp_sdevicetype", null);
            PublicSharedPreferencesUtil.saveStringData(GlobalObj.g_appContext, "health_sp_qrcode", null);
            //清除历史数据标志
            SharedPreferencesUtils.putBoolean(mContext, "health_history", "already_pull_health_data_from_server", false).apply();
            // Passing true asks for an immediate health report after the timestamps were set to -1
            // above.
            HealthKitManager.getInstance().trigger2ReportHealth(true);
        }
        TwsLog.d(TAG, "DeviceConnectForHealthReceiver onReceive blue device connect");
        // After a device change the type was just set to null, so the QR code request always
        // follows in that case.
        if(HealthDeviceInfoPreference.getString(mContext,"health_sp_sdevicetype")==null){
            sendGetDeviceQCodeReq();
        }
        // A cleared fresh-binding flag (device change, logout, unpair) causes the binding to be
        // reported again.
        if(!HealthDeviceInfoPreference.getBoolean(mContext,"health_sp_fresh_banding_flag", false)){
            sendDeviceInfo();
        }
    }

    /**
     * Four actions are registered, but onReceive acts only on connect and unpair; an active
     * disconnect is just logged, and a passive disconnect matches no branch.
     */
    public void registerDeviceConnectReceiver() {
        mDeviceConnectReceiver = new DeviceConnectForHealthReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connected");
        filter.addAction(ACTION_DEVICE_UNPAIR);
        mContext.registerReceiver(mDeviceConnectReceiver,filter);
    }

    /**
     * Receiver and observer are removed before the static reference is cleared; the worker thread
     * is left as is.
     */
    public void unInit(){
        unregisterDeviceConnectReceiver();
        removeAccountObserver();
        mHealthDeviceInfoHandler =null;
    }

    public void unregisterDeviceConnectReceiver(){
        if (mDeviceConnectReceiver!=null){
            mContext.unregisterReceiver(mDeviceConnectReceiver);
            mDeviceConnectReceiver=null;
        }
    }

    public void removeAccountObserver(){
        TwsLog.d(TAG, "removeAccountObserver ................");
        if(iAccountObserver != null)
            AccountManager.getInstance().removeAccountObserver(iAccountObserver);
    }

    /**
     * Delays the alarm setup by DELAY_SEND_SERVER_PERIOD on the worker thread instead of setting
     * it immediately.
     */
    public void triggerSendDataAlarm() {

        mWorkerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HealthSendSvrReceiversManager.getInstance(mContext).setSendSrvAlarm();
            }
        }, DELAY_SEND_SERVER_PERIOD);

    }

    private void addAccountObserver(){
        iAccountObserver = new HealthDevAccountObserver();
        AccountManager.getInstance().addAccountObserver(iAccountObserver);
    }

    private class DeviceConnectForHealthReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared in order; an action not listed falls through without effect.
            if (intent.getAction().equals("Action.Tws.device_active_disconnected") ) {
                TwsLog.d(TAG, "DeviceConnectForHealthReceiver onReceive blue device disconnect"+" time:"+TimeUtils.getTimeDayString(System.currentTimeMillis()));
            } else if(intent.getAction().equals("Action.Tws.device_connected")){
                processDeviceConnected();
            } else if (intent.getAction().equals(ACTION_DEVICE_UNPAIR)) {
                HealthDeviceInfoHandler.this.setDeviceUnPairFlag(true);
            }

        }
    }

    //账号观察者
    private class HealthDevAccountObserver implements AccountManager.IAccountObserver {

        @Override
        public void onNeedRelogin(int reason) {

        }

        @Override
        public void onWXRTokenExpireOfMsg() {

        }

        @Override
        public void onFirstLoginSuccess(int platform) {

        }

        @Override
        public void onWXCanGetATokenWithNewAccount(String newAccountId) {

        }

        // 微信获取atoken结果
        @Override
        public void onWXGetAccessTokenResult(long errorCode,
                                             boolean islastest) {
            // Each token or user-info event that can change credentials refreshes the auth data
            // that DataBuilderManager holds.
            DataBuilderManager.getInstance().refreshAuthInfo();
        }

        @Override
        public void onWXGetUserInfoSuc(WeChatUserInfo userInfo) {
            DataBuilderManager.getInstance().refreshAuthInfo();
        }

        @Override
        public void onWXRevMsgNotSupport() {

        }

        // 获取qq的token
        @Override
        public void onQQRefreshToken() {
            DataBuilderManager.getInstance().refreshAuthInfo();
        }

        @Override
        public void onQQLoginFail(String error) {

        }

        @Override
        public void onLogout() {
            TwsLog.d(TAG, "account onLogout");
            // Clearing the fresh-binding flag on logout makes the next device connect send the
            // binding report again.
            clearSpInfo();
        }

        @Override
        public void onAccountUpdate(String newAccountID) {
            // Read only for the log line; the decision below does not use it.
            boolean alreadyPull = SharedPreferencesUtils.getBoolean(mContext, "health_history", "already_pull_health_data_from_server", false);
            TwsLog.d(TAG, "[onAccountUpdate]" +
                    ".............alreadyPull = " + alreadyPull);
            String lastAccountId = HealthDeviceInfoPreference.getString(mContext, "health_sp_last_login_account");

            TwsLog.d(TAG, "[onAccountUpdate] lastAccountId:" + lastAccountId + " uin:" + newAccountID);
            // No reset happens on the first recorded login (lastAccountId null). Example: last
            // "A", new "B" resets sync state and clears local data; last "A", new "A" only
            // refreshes auth.
            if (lastAccountId != null && !lastAccountId.equals(newAccountID)) {
                //重置最后一次同步数据的时间
                HealthKitManager.mLastPullTime = -1;
                HealthKitManager.mLastAllPushTime = -1;
                HealthKitManager.mLastPushTodayTime = -1;
                HealthKitManager.mThresholdDateChangedTime = -1;
                HealthKitQQManager.mLastPushTime = -1;

                String deviceType = HealthDeviceInfoPreference.getString(mContext, "health_sp_sdevicetype");
                if(deviceType==null){
                    sendGetDeviceQCodeReq();
                }
                // Set before sendDeviceInfo so that a later connect also sees the binding as not
                // yet reported.
                HealthDeviceInfoPreference.putBoolean(mContext, "health_sp_fresh_banding_flag", false);
                sendDeviceInfo();
                // 清除当前账户健康数据，并重置是否从服务器拉取过历史健康数据的标志
                HealthDataHandler.getInstance().clearCurrentAccountHealthData();
                // Local health and heart-rate data of the previous account are cleared before the
                // history-pulled and first-band-data flags are reset, so the new account pulls its
                // history again.
                HealthHeartRateDataHandler.getInstance().clearCurrentAccountHealthData();
                SharedPreferencesUtils
                        .putBoolean(mContext, "health_history", "already_pull_health_data_from_server", false)
                        .putBoolean("sp_key_first_get_data_from_band", false)
                        .apply();

                HealthKitManager.getInstance().trigger2ReportHealth(true);
            }
            // Runs for every account update, whether or not the account changed.
            DataBuilderManager.getInstance().refreshAuthInfo();
            // A null new id leaves the previous account stored, so the next non-null update is
            // compared against it.
            if (newAccountID != null) {
                HealthDeviceInfoPreference.putString(mContext, "health_sp_last_login_account", newAccountID);
            }

        }

        @Override
        public void onWXAccountChanged() {
            DataBuilderManager.getInstance().refreshAuthInfo();
        }

    }

    /**
     * Posted to the worker thread, so the flag write is ordered after any requests already queued
     * with shorter delays.
     */
    private void clearSpInfo() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                HealthDeviceInfoPreference.putBoolean(mContext, "health_sp_fresh_banding_flag", false);
                TwsLog.d(TAG, "clearSpInfo clear device and account info");
            }
        });

    }

    /**
     * Lazy and unsynchronized; it is called from the worker thread's request runnables.
     */
    public RomBaseInfo getRomBaseInfo() {
        if (mInfo == null) {
            mInfo = new RomBaseInfoBuilder().build();
        }
        return mInfo;
    }

    /**
     * Copies the six identity and token fields of the login account into a new AccountInfo; null
     * when nobody is logged in.
     */
    private AccountInfo getAccountInfo() {
        RomAccountInfo romAccount = AccountManager.getInstance().getLoginAccountIdInfo();
        if(romAccount == null)
            return null;
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.seteRomAccountType(romAccount.getERomAccountType());
        accountInfo.seteRomTokenType(romAccount.getERomTokenType());
        accountInfo.setiTokenAppId(romAccount.getITokenAppId());
        accountInfo.setsAccount(romAccount.getSAccount());
        accountInfo.setsUnionId(romAccount.getSUnionId());
        accountInfo.setsAccountToken(romAccount.getSAccountToken());
        return accountInfo;
    }

    /**
     * Converts back through getAccountInfo, producing a new RomAccountInfo with the same six
     * fields, or null when there is no login account.
     */
    private RomAccountInfo getRomAccountInfo() {
        RomAccountInfo romInfo = null;
        AccountInfo accountInfo = getAccountInfo();

        if (accountInfo == null) {
            QRomLog.d(TAG, "AccountInfo is null");
        } else {
            romInfo = new RomAccountInfo();
            romInfo.setERomAccountType(accountInfo.geteRomAccountType());
            romInfo.setERomTokenType(accountInfo.geteRomTokenType());
            romInfo.setSAccount(accountInfo.getsAccount());
            romInfo.setSUnionId(accountInfo.getsUnionId());
            romInfo.setITokenAppId(accountInfo.getiTokenAppId());
            romInfo.setSAccountToken(accountInfo.getsAccountToken());
        }
        return romInfo;
    }
}
