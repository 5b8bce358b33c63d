/*
 * Keeps phone-side health settings in step with the paired watch and the logged-in account, and
 * reports the watch to the health backend. One shared instance, built with the first caller's
 * context, registers a broadcast receiver for watch connect, disconnect and unpair events, and an
 * account observer. Their callbacks reset or refresh keys in HealthSpStore and HealthHistoryPrefs.
 * Network requests and preference clearing are posted to a private HandlerThread, which any
 * posting method creates when it finds the handler null. A watch connection with no stored device
 * type triggers a QR-code request and, unless the fresh-binding flag is set, a binding report;
 * every connection then schedules the send alarm three seconds later.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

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

import com.qq.jce.wup.UniPacket;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.healthkit.fragment.PedometerFragment;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

import tws.component.log.TwsLog;

public class HealthDeviceInfoHandler2 {
    private static final String TAG = "HealthDeviceInfoHandler" + LogConfig.TAG_SUFFIX;

    /**
     * Volatile so that the unlocked null check in getInstance never sees a half-built object.
     */
    private static volatile HealthDeviceInfoHandler2 instance;
    private Context context;
    private HandlerThread handlerThread;
    private Handler handler;

    private AccountManager.IAccountObserver accountObserver;
    private DeviceConnectReceiver deviceConnectReceiver;

    /**
     * Double-checked locking: only the first call constructs the instance, so the context given by
     * any later caller is ignored, and the first context is held for as long as the instance
     * lives.
     */
    public static HealthDeviceInfoHandler2 getInstance(Context context) {
        if (instance == null) {
            synchronized (HealthDeviceInfoHandler2.class) {
                if (instance == null) {
                    instance = new HealthDeviceInfoHandler2(context);
                }
            }
        }
        return instance;
    }

    /**
     * The receiver and observer are registered before the handler exists, but every method that
     * posts work calls initHandler itself when the handler is null.
     */
    private HealthDeviceInfoHandler2(Context context) {
        TwsLog.d(TAG, "HealthDeviceInfoHandler");
        this.context = context;
        registerDeviceConnectReceiver();
        registerAccountObserver();
        initHandler();
    }

    /**
     * The guard tests handlerThread, not handler, so after uninit nulls both a fresh thread is
     * started. getLooper blocks until the new thread has prepared its looper.
     */
    private void initHandler() {
        if (handlerThread == null) {
            TwsLog.d(TAG, "HealthDeviceInfoHandler initHandler");
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            if (handlerThread.getLooper() != null) {
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    private void registerAccountObserver() {
        accountObserver = new AccountObserver();
        AccountManager.getInstance().addAccountObserver(accountObserver);
    }

    /**
     * Runs on the handler thread so the synchronous commits in HealthSpStore stay off the caller's
     * thread. health_sp_sdeviceid is not touched here, so the next connection still compares
     * against the previous watch.
     */
    private void clearDeviceAndAccountInfo() {
        if (handler == null) {
            initHandler();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                HealthSpStore.putBoolean(context,"health_sp_fresh_banding_flag",false);
                // Written only when it differs; the default of -1 means a missing goal also counts
                // as already cleared.
                if (HealthSpStore.getInt(context,"health_sp_goal_value") != -1)
                    HealthSpStore.putInt(context,"health_sp_goal_value",-1);
                // Device type and QR code are cleared as a pair, matching the connect path, which
                // also clears both.
                if (HealthSpStore.getString(context,"health_sp_sdevicetype") != null) {
                    HealthSpStore.putString(context,"health_sp_sdevicetype",null);
                    HealthSpStore.putString(context, "health_sp_qrcode" , null);
                }
                HealthSpStore.putBoolean(context,"health_sp_new_dm_dma",false);
                HealthSpStore.putInt(context, "health_sp_last_step_value", -1);
                HealthSpStore.putLong(context, "health_sp_last_step_time", -1);
                TwsLog.d(TAG, "healthsend2weixin clear device and account info");
            }
        });
    }

    /**
     * Only the broadcast receiver is unregistered. Nulling handler and thread lets initHandler
     * build a new thread if this object is used again, and nulling instance makes the next
     * getInstance construct a new one.
     */
    public void uninit() {
        TwsLog.d(TAG, "### ### uninit");
        unregisterDeviceConnectReceiver();
        handler = null;
        handlerThread = null;
        accountObserver = null;
        instance = null;
    }

    /**
     * The flag is only logged; clearing happens whatever its value.
     */
    public void onDeviceUnpair(boolean unpair) {
        clearDeviceAndAccountInfo();
        TwsLog.d(TAG, "healthsend2weixin setDeviceUnPairFlag:" + unpair);
    }

    /**
     * Reports the device binding for the logged-in account. It returns at once when there is no
     * network; the rest runs on the handler thread.
     */
    public void sendDeviceInfo() {
        boolean isnet =HealthSendReceiversManager.getInstance(context).isNetworkConnected();
        if (!isnet) {
            TwsLog.d(TAG, "healthsend2weixin sendDeviceInfo isnet:" + isnet);
            return;
        }
        if (handler == null) {
            initHandler();
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    RomBaseInfo romBaseInfo = new RomBaseInfoBuilder().build();
                    // fillExtData changes romBaseInfo in place, and its return value is not used
                    // here, so the request carries watch extras only when a device is connected.
                    fillExtData(romBaseInfo);
                    if (romBaseInfo != null) {
                        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                        // With no logged-in account, nothing is sent.
                        if (romAccountInfo != null) {
                            ReportDeviceBindReq reportDeviceBindReq = new ReportDeviceBindReq(romBaseInfo,romAccountInfo);
                            UniPacket packet = UniPacketFactory.getInstance().buildPacket(
                                    "paceweardevice",
                                    "reportDeviceBind",
                                    "req", reportDeviceBindReq);
                            // A null packet from the factory skips the request, but the log line
                            // below is still written.
                            if (packet != null)
                                HealthDataWubManager.getInstance().requestWupNoRetry(19911012,
                                        3, packet);
                            TwsLog.d(TAG, "healthsend2weixin push device and account info");
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike sendDeviceInfo, this request has no network check and no account data; it carries
     * only the base info and the watch extras.
     */
    public void sendGetDeviceQCodeReq(){
        if (handler == null) {
            initHandler();
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    RomBaseInfo romBaseInfo = new RomBaseInfoBuilder().build();
                    fillExtData(romBaseInfo);
                    if (romBaseInfo != null) {
                        GetDeviceQCodeReq getDeviceQCodeReq = new GetDeviceQCodeReq(romBaseInfo);
                        UniPacket packet = UniPacketFactory.getInstance().buildPacket(
                                "paceweardevice",
                                "getDeviceQCode",
                                "req", getDeviceQCodeReq);


                        if(packet != null) {
                            TwsLog.d(TAG, "unipacket is true");
                            HealthDataWubManager.getInstance().requestWupNoRetry(19911011,
                                    1, packet);
                        }
                        TwsLog.d(TAG, "healthsend2weixin sendGetDeviceQCodeReq time:" +
                                TimeUtils2.formatTimestamp(System.currentTimeMillis()));
                    }
                }
            });
        }

    }

   /**
    * Adds watch identity to the request. It sets the extra-data type to 1 and attaches a map with
    * W-QUA, read from the currently connected device, and WID, read from the last connected watch.
    */
   private RomBaseInfo fillExtData(RomBaseInfo romBaseInfo) {
       if (romBaseInfo == null)
           return null;
       // With no connected device the info goes out unchanged, without the type or the map.
       if (DevMgr.getInstance().connectedDev() == null)
           return null;
       romBaseInfo.eExtDataType = 1;
       Map map = new HashMap();

       WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
       if (watchDeviceInfo != null) {
           String WID = watchDeviceInfo.m_strDevId;
           WatchDeviceInfo connectedDeviceInfo = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(DevMgr.getInstance().connectedDev());
           String WQUA = connectedDeviceInfo != null ? connectedDeviceInfo.m_strQua : null;
           map.put("W-QUA", WQUA);
           // Without a watch id the map is never attached, so W-QUA is dropped too, even though
           // the type is already 1.
           if (WID == null) {
               TwsLog.e(TAG, "deviceId is null,checkout blue device");
               return romBaseInfo;
           }
           map.put("WID", WID);
           romBaseInfo.setMExtData(map);
       }
       return romBaseInfo;
   }

    /**
     * The passive-disconnect action is registered but has no branch in onReceive, so it is
     * ignored. Active disconnect is only logged.
     */
    public void registerDeviceConnectReceiver() {
        deviceConnectReceiver = new DeviceConnectReceiver();
        IntentFilter it = new IntentFilter();
        it.addAction("Action.Tws.device_active_disconnected");
        it.addAction("Action.Tws.device_passive_disconnected");
        it.addAction("Action.Tws.device_connected");
        it.addAction("action_unpair_device");
        context.registerReceiver(deviceConnectReceiver, it);
    }

    public void unregisterDeviceConnectReceiver() {
        TwsLog.d(TAG, "### ### unregisterDeviceConnectReceiver");
        if (deviceConnectReceiver != null) {
            context.unregisterReceiver(deviceConnectReceiver);
        }
    }

    /**
     * After three seconds the send alarm is set on the background thread, which gives the
     * connect-time requests a head start.
     */
    public void pullDataAfterDelay(){
        if (handler == null)
            initHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HealthSendReceiversManager.getInstance(context).setSendAlarm();
            }
        }, 3000);
    }

    private class DeviceConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Read before branching, so the value used on connect is the one from before any
            // requests posted during this callback.
            boolean freshBandingFlag = HealthSpStore.getBoolean(context,
                    "health_sp_fresh_banding_flag", false);
            if (intent.getAction().equals("Action.Tws.device_active_disconnected")) {
                TwsLog.d(TAG, "healthsend2weixin blue device disconnect time:" +
                        TimeUtils2.formatTimestamp(System.currentTimeMillis()));
            } else if (intent.getAction().equals("Action.Tws.device_connected")) {
                String lasdeviceid = HealthSpStore.getString(context,
                        "health_sp_sdeviceid");
                String newdeviceid = WatchDeviceInfoHelper.getInstance()
                        .getLastConnectedWatchDeviceInfo().m_strDevId;
                // First watch ever seen: store its id and mark server health data as not yet
                // pulled, so it is fetched again.
                if (lasdeviceid == null) {
                    if (newdeviceid != null) {
                        HealthSpStore.putString(context,
                                "health_sp_sdeviceid", newdeviceid);

                        HealthHistoryPrefs.setBoolean(context, "already_pull_health_data_from_server", false);
                    }
                } else if (newdeviceid != null && !lasdeviceid.endsWith(newdeviceid)) {
                    HealthSpStore.putString(context,
                            "health_sp_sdeviceid", newdeviceid);
                    if (HealthSpStore.getString(context, "health_sp_sdevicetype") != null) {
                        HealthSpStore.putString(context, "health_sp_sdevicetype", null);
                        HealthSpStore.putString(context, "health_sp_qrcode", null);
                    }
                    HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext,
                            PedometerFragment.HEALTHKIT_FIRST_SHOW,false);
                    HealthHistoryPrefs.setBoolean(context, "already_pull_health_data_from_server", false);
                }

                // Also true right after the branch above has cleared the type, so a newly switched
                // watch always asks for its QR code.
                if (HealthSpStore.getString(context, "health_sp_sdevicetype") == null) {
                    HealthDeviceInfoHandler2.this.
                            sendGetDeviceQCodeReq();
                    TwsLog.d(TAG, "HEALTH_SP_SDEVICETYPE is null");
                    //连接手表后查询手表类型
                    if (!freshBandingFlag) {
                        HealthDeviceInfoHandler2.this.
                                sendDeviceInfo();
                    }
                }
                // Runs on every connect, whatever the device-type state.
                HealthDeviceInfoHandler2.this.pullDataAfterDelay();
            }else if (intent.getAction().equals("action_unpair_device")){
                onDeviceUnpair(true);
            }
        }
    }

    /**
     * Only onAccountUpdate and onLogout change state; the other callbacks only log.
     */
    private class AccountObserver implements AccountManager.IAccountObserver {

        @Override
        public void onAccountUpdate(String uin) {
            String accountInfo = HealthSpStore.getString(context, "health_sp_last_login_account");
            TwsLog.d(TAG, "HealthDevAccountObserver onAccountUpdate accountInfo: = "
                    + accountInfo + " uin: = " + uin);
            // Fires when no account is stored or the uin differs. Stored null with uin "123"
            // resets everything below; a repeated "123" does nothing.
            if (accountInfo == null || (accountInfo != null && !accountInfo.equals(uin))) {
                HealthSpStore.putString(context, "health_sp_last_login_account", uin);
                TwsLog.d(TAG, "healthsend2weixin accountInfo:" + accountInfo + " uin:" + uin);
                TwsLog.d(TAG, "HealthDataHandler.getInstance()  " + TAG + "  onAccountUpdate() ");
                // Resets the watch-send state, the pull flags and the train-data position, so the
                // new account's data is fetched and sent from scratch.
                SharedPreferencesUtils.putBooleanWithApply(context, "health_history", "lto_send2watch_state", false);
                SharedPreferencesUtils.putLongWithApply(context, "health_history", "lto_send2watch_time", 0);

                HealthHistoryPrefs.setBoolean(context, "already_pull_health_data_from_server", false);

                HealthHistoryPrefs.setBoolean(context, "already_pull_all_train_data_from_server", false);
                HealthHistoryPrefs.setString(context, "last_positon_train_data_pull_from_server", "");
                HealthHistoryPrefs.setBoolean(context, PedometerFragment.HEALTHKIT_FIRST_SHOW, false);
            }

        }

        @Override
        public void onNeedRelogin(int accountType) {
            TwsLog.d(TAG, "HealthDevAccountObserver onNeedRelogin  loginType = " + accountType);
        }

        @Override
        public void onLogout() {
            TwsLog.d(TAG, "healthsend2weixin account onLogout");
            clearDeviceAndAccountInfo();
        }

        @Override
        public void onFirstLoginSuccess(int loginType) {
            TwsLog.d(TAG, "HealthDevAccountObserver onFirstLoginSuccess  loginType = "
                    + loginType);
        }

        @Override
        public void onWXAccountChanged() {
            TwsLog.d(TAG, "HealthDevAccountObserver onWXAccountChanged");
        }

        @Override
        public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {
            if (weChatUserInfo != null) {
                TwsLog.d(TAG,
                    "HealthDevAccountObserver onWXGetUserInfoSuc  weChatUserInfo.unionid = "
                            + weChatUserInfo.unionid
                            + ",   weChatUserInfo.toString() = " + weChatUserInfo.toString());
            }
        }

        @Override
        public void onWXGetAccessTokenResult(long lReqId, boolean bSuc) {
            TwsLog.d(TAG,
                    "HealthDevAccountObserver onWXGetAccessTokenResult  lReqId = " + lReqId
                            + ", bSuc = " + bSuc);
        }

        @Override
        public void onWXCanGetATokenWithNewAccount(String strAccountOpenId) {
            TwsLog.d(TAG,
                    "HealthDevAccountObserver onWXCanGetATokenWithNewAccount  strAccountOpenId = "
                            + strAccountOpenId);
        }

        @Override
        public void onWXRevMsgNotSupport() {
            TwsLog.d(TAG, "HealthDevAccountObserver onWXRevMsgNotSupport");
        }

        @Override
        public void onWXRTokenExpireOfMsg() {
            TwsLog.d(TAG, "HealthDevAccountObserver onWXRTokenExpireOfMsg");
        }

        @Override
        public void onQQLoginFail(String errMsg) {
            TwsLog.d(TAG, "HealthDevAccountObserver onQQLoginFail  errMsg = " + errMsg);
        }

        @Override
        public void onQQRefreshToken() {
            TwsLog.d(TAG, "HealthDevAccountObserver onQQRefreshToken ");
        }
    }
}
