/*
 * Manages the pairing and connection lifecycle of a BLE band, driving the SmartBle singleton and
 * reacting to its callbacks. init() caches the device model, registers the connection listeners
 * and a receiver for time, date, time-zone and connectivity broadcasts; unInit() undoes this.
 * Connection and handshake outcomes are posted as MSG_PAIR_STATE messages to mHandler, where
 * handleMessage applies the retry counters before passing a state to the OnPairStateListener. When
 * a connection comes up, an already paired band goes straight to doSomeThingOnConnected, while an
 * unpaired one first runs a CommonShakeHands handshake whose success leads to the same setup. The
 * setup pushes time, OS type, version, network state, account and password settings to the band.
 * The pair MAC, ROM version and password-sync flag persist in SharedPreferences.
 */
package com.tencent.tws.phoneside.controller;

import TRom.paceprofile.GetUtcTimeRsp;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.AConncetStateLinstener;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.version.Versions;
import com.alvalin.tws.band.btcore.utils.TimeTools;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.BohaiDeviceInfoManager;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;
import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.util.DeviceNameUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.OTALogUtil;
import com.tencent.tws.util.PwsUtils;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.WatchDeviceIdUtil;
import com.tencent.tws.util.WriteDataUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

//完成手环的配对以及控制流程管理， 以及管理手环的连接状态
public class PaceDeviceManager implements Handler.Callback{
    public static final String TAG = "PaceDeviceManager";
    /**
     * Guards init() and unInit() so that repeated calls to either are no-ops until the other one
     * runs.
     */
    private boolean mInit = false;
    private OnPairStateListener mOnPairStateListener;
    private DeviceConnectionListener mDeviceConnectionListener;
    /**
     * Cached once in init() and read by hasPair and setHasPair, whereas getMacAddress,
     * getMacAddressOld and setDeviceId query DeviceModelHelper again on each call.
     */
    private String mDeviceModel;
    /**
     * Counts consecutive failed writeSysTime attempts, shared by every caller, and is reset to 0
     * on success or once mTryMax retries are used up.
     */
    private int mWriteSysTimeNum = 0;
    /**
     * Used only by doWriteGMTTime, so the network UTC-time request does not run on the calling
     * thread.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private OnOtaStateListener mOnOtaStateListener;
    /**
     * Handler(Callback) binds to the Looper of the thread that first calls getInstance(), and that
     * thread must have a Looper; both message types are handled in handleMessage on that thread.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Last network state sent to the band. It starts false, so the first connectivity broadcast
     * that reports "connected" is written even without forcing.
     */
    private boolean mLastNetConnected;
    /**
     * Retry counter for writeGMTTime(int), capped at 3, giving at most 4 attempts per chain.
     */
    private int mWriteGMTNum = 0;

    private static final int MSG_WRITE_GTM_TIME = 1;
    private static final int MSG_PAIR_STATE = 2;
    // 为true时，下一次connect()只复位该标志而不发起连接
    private boolean mIsResumeFromProblems = false;
    /**
     * Incremented in handleMessage for each STATE_CONNECT_FAIL until it reaches
     * MAX_RETRY_TIMES_FOR_CONNECT_FAIL; cleared by resetRetryState.
     */
    private int mRetryTimesForConnectFail = 0;
    /**
     * Incremented for each STATE_SHAKE_HAND_FAIL until it reaches
     * MAX_RETRY_TIMES_FOR_SHAKE_HAND_FAIL; cleared by resetRetryState.
     */
    private int mRetryTimesForShakeHandFail = 0;
    private static final int MAX_RETRY_TIMES_FOR_SHAKE_HAND_FAIL = 3;
    private static final int MAX_RETRY_TIMES_FOR_CONNECT_FAIL = 4;
    /**
     * Retry cap for writeSysTime only; writeGMTTime(int) uses its own literal 3.
     */
    private final int mTryMax = 3;  //重试的最大次数

    /**
     * Set once the connect-failure counter reaches its cap, meaning no more automatic reconnects;
     * the failure is then passed to the listener and the state is reset.
     */
    boolean hasRetryForConenectFail = false;
    boolean hasRetryForShakehandFail = false;
    /**
     * True while a close-and-reconnect after a shake-hand failure is pending, so that
     * onDisconnected does not report the resulting disconnect as a new connect failure.
     */
    boolean isShakehandFailRetring = false;

    private PaceDeviceManager() {

    }

    /**
     * Holder idiom: the instance, and with it mHandler, is created on the first getInstance()
     * call, and JVM class initialisation makes that creation happen once.
     */
    private static class SingleHolder{
        private static PaceDeviceManager INSTANCE = new PaceDeviceManager();
    }

    public static PaceDeviceManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WRITE_GTM_TIME:
                // msg.obj carries an autoboxed Integer of UTC seconds posted by doWriteGMTTime.
                int timeGMT = (int) msg.obj;
                writeGMTTime(timeGMT);
                break;
            case MSG_PAIR_STATE:
                int pairState = (int) msg.obj;
                // Cleared for every pair-state message and set again below only while a shake-hand
                // failure still has retries left, so the flag covers exactly one pending retry.
                isShakehandFailRetring = false;
                QRomLog.d(TAG, "MSG_PAIR_STATE:pairState = " + pairState + ", mOnPairStateListener = " + mOnPairStateListener + ", mRetryTimesForConnectFail = " + mRetryTimesForConnectFail);
                if (mOnPairStateListener != null) {
                    // Trace for connect failures: counts go 1, 2, 3 with a reconnect each time; on
                    // the 4th failure the count hits 4, hasRetryForConenectFail becomes true, and
                    // unless a shake-hand retry is still open the else branch resets and forwards
                    // the failure. Shake-hand failures go 1 and 2 with close-and-reconnect, and
                    // the 3rd is forwarded.
                    if (pairState == PairState.STATE_CONNECT_FAIL || pairState == PairState.STATE_SHAKE_HAND_FAIL) {
                        if (pairState == PairState.STATE_CONNECT_FAIL && mRetryTimesForConnectFail < MAX_RETRY_TIMES_FOR_CONNECT_FAIL) {
                            mRetryTimesForConnectFail++;
                        }
                        if (pairState == PairState.STATE_SHAKE_HAND_FAIL && mRetryTimesForShakeHandFail < MAX_RETRY_TIMES_FOR_SHAKE_HAND_FAIL) {
                            isShakehandFailRetring = true;
                            mRetryTimesForShakeHandFail++;
                        }
                        if (mRetryTimesForConnectFail >= MAX_RETRY_TIMES_FOR_CONNECT_FAIL) {
                            hasRetryForConenectFail = true;
                        }
                        if (mRetryTimesForShakeHandFail >= MAX_RETRY_TIMES_FOR_SHAKE_HAND_FAIL) {
                            hasRetryForShakehandFail = true;
                        }
                        QRomLog.d(TAG, "MSG_PAIR_STATE:mRetryTimesForConnectFail = " + mRetryTimesForConnectFail
                        + ", mRetryTimesForShakeHandFail = " + mRetryTimesForShakeHandFail
                        + ", isShakehandFailRetring = " + isShakehandFailRetring
                        + ", hasRetryForConenectFail = " + hasRetryForConenectFail
                        + ", hasRetryForShakehandFail = " + hasRetryForShakehandFail);
                        // Connect retries are checked first, but only for a connect failure. A
                        // shake-hand failure always goes to the close-and-reconnect retry.
                        if (pairState == PairState.STATE_CONNECT_FAIL && mRetryTimesForConnectFail > 0 && !hasRetryForConenectFail) {
                            //连接失败 最多重试4次 如果连接失败即 onDisconnected 就执行connect
                            SmartBle.getInstance().connect();
                        }else if (mRetryTimesForShakeHandFail > 0 && !hasRetryForShakehandFail) {
                            //shakehand失败最多重试3次 如果shakehand失败即 onConnected关闭并执行connect
                            SmartBle.getInstance().close();
                            SmartBle.getInstance().connect();
                        }else {
                            resetRetryState();
                            mOnPairStateListener.onStateChange(pairState);
                        }
                    } else {
                        // States other than the two failures go straight to the listener and leave
                        // the counters alone; a success clears them later in
                        // doSomeThingOnConnected.
                        mOnPairStateListener.onStateChange(pairState);
                    }
                }else {
                    // Without a listener no retry is attempted: the counters are cleared and the
                    // state is dropped.
                    resetRetryState();
                }
                // Runs whether or not a listener is set, because the band needs its setup commands
                // after any successful handshake.
                if (pairState == PairState.STATE_SHAKE_HAND_SUCCESS) {
                    //握手成功后，立即设置一些手环需要的东西
                    doSomeThingOnConnected();
                }
                break;
        }
        // Returning false also lets the Handler's own handleMessage run, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Must run before connecting or pairing, because the listeners that react to connection events
     * and mDeviceModel are set up here; GlobalObj.g_appContext must already be set.
     */
    public void init() {
        if (mInit) {
            QRomLog.d(TAG, "already init ");
            return;
        }
        mDeviceModel = DeviceModelHelper.getInstance().
                getDeviceModel(GlobalObj.g_appContext);
        mInit = true;
        mDeviceConnectionListener = new DeviceConnectionListener();
        registerConnectListener();
        registerTimeReceiver();
        OTALogUtil.init();
    }

    /**
     * Registers both the pairing-flow listener and the logging-only state listener with SmartBle;
     * unInit unregisters the same two objects.
     */
    public void registerConnectListener() {
        SmartBle.getInstance().registerListener(mDeviceConnectionListener);
        SmartBle.getInstance().registerListener(mConncetStateLinstener);
    }



    /**
     * One receiver serves both time-related broadcasts and connectivity changes; see
     * mTimeAndNetConnectReceiver.
     */
    private void registerTimeReceiver() {
        QRomLog.d(TAG, "registerTimeReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        GlobalObj.g_appContext.registerReceiver(mTimeAndNetConnectReceiver, filter);
    }

    /**
     * Time, date and time-zone changes all resend the phone time (writeSysTime returns at once
     * when the band is disconnected), while connectivity changes send the network state only when
     * it differs from mLastNetConnected.
     */
    private BroadcastReceiver mTimeAndNetConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            QRomLog.d(TAG, "mTimeAndNetConnectReceiver action" + action + " time : " + System.currentTimeMillis() + " date : " + new Date().toString());
            if (TextUtils.equals(action, Intent.ACTION_TIMEZONE_CHANGED)) {
                //如果时区发生变更，则立即发送系统时间到手环
                writeSysTime();
            }else if(TextUtils.equals(action , Intent.ACTION_TIME_CHANGED)) {
                writeSysTime();
            }else if (TextUtils.equals(action , Intent.ACTION_DATE_CHANGED)) {
                writeSysTime();
            }else if (TextUtils.equals(action , ConnectivityManager.CONNECTIVITY_ACTION)) {
                writePhoneNetState(false); // 手机的网络状态变化， 通知手环
            }
        }
    };

    /**
     * Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
     * registered, so the failure is only logged.
     */
    private void unregisterTimeReceiver() {
        QRomLog.d(TAG, "unregisterTimeReceiver");
        try {
            GlobalObj.g_appContext.unregisterReceiver(mTimeAndNetConnectReceiver);
        }catch (Exception e) {
           QRomLog.d(TAG, "unregisterTimeReceiver ", e);
        }
    }

    /**
     * Does not close or disconnect the band; it only stops this class from reacting to SmartBle
     * events and broadcasts.
     */
    public void unInit() {
        if (!mInit) {
            QRomLog.d(TAG, "already  unInit");
            return;
        }
        mInit = false;
        SmartBle.getInstance().unregisterListener(mDeviceConnectionListener);
        SmartBle.getInstance().unregisterListener(mConncetStateLinstener);
        unregisterTimeReceiver();
    }

    /**
     * Values passed to OnPairStateListener.onStateChange; STATE_CONNECT_FAIL and
     * STATE_SHAKE_HAND_FAIL go through the retry logic in handleMessage before reaching it.
     */
    public interface PairState {
        int STATE_CONNECTED = 0;
        int STATE_CONNECT_FAIL = 1;
        int STATE_SHAKE_HAND_WAIT = 2;
        int STATE_SHAKE_HAND_TIME_OUT = 3;
        int STATE_SHAKE_HAND_SUCCESS = 4;
        int STATE_SHAKE_HAND_FAIL = 5;
        int STATE_SHAKE_HAND_REJECT = 6;
        int STATE_ACCOUNT_NOT_MATCH = 7;
    }

    public interface OnPairStateListener{
        void onStateChange(int state);
    }

    public interface ShakeHandListener{
        void  onSuccess();
        void onFail();
    }

    /**
     * Returns false for any model outside the two families checked here, or before init() has set
     * mDeviceModel, which makes onConnected start a handshake.
     */
    public boolean hasPair(){
        boolean isPair = false;
        if (DeviceModelHelper.isBohai(mDeviceModel)) {
            isPair = BohaiDeviceInfoManager.getInstance().hasPair();
        }else if (DeviceModelHelper.isLanjing(mDeviceModel))  {
            isPair = LanjingDeviceInfoManager.getInstance().hasPair();
        }
        return isPair;
    }

    /**
     * Reached both from onConnected for an already paired band and from a successful handshake.
     * The time, OS and version writes check isConnected themselves. writePhoneNetState(true)
     * forces the current network state out even if unchanged, and the Future from
     * readDeviceVersion is ignored because its success handler already stores the version and
     * notifies.
     */
    public void doSomeThingOnConnected() {
        QRomLog.d(TAG, "连接成功 设置一些基本指令");
        writeGMTTime();
        setPhoneOs4Android();
        readDeviceVersion();
        setWechatState();
        writePhoneNetState(true);
        writeUserAccount();
        setDeviceId();
        resetRetryState();
        //写入sync 数据
        WriteDataUtils.getInstance().writeUserData();
        //发送广播
        sendBroadCast("Action.Tws.device_connected");
        //同步是否设置密码
        if (isNeedSyncDevicePassword()) {
            syncDevicePassword();
        }
    }

    //同步是否设置密码
    private void syncDevicePassword() {
        if (PwsUtils.hasSetPassword()) {
            WriteDataUtils.getInstance().writeSwitch(IPaceProtocal.SwtichType.SWITCH_OFF_WRIST_DETECT, true)
                    .success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    QRomLog.d(TAG, " 设置脱腕检测 true 成功 ");
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    QRomLog.d(TAG, " 设置脱腕检测 true 失败 ", e);
                }
            });
            WriteDataUtils.getInstance().writePassword(PwsUtils.getPassword(), 0)
                    .success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    setNeedSyncDevicePassword(false);
                    QRomLog.d(TAG, " 修改密码成功 ");
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    QRomLog.d(TAG, " 修改密码失败 ", e);
                }
            });
        }else {
            WriteDataUtils.getInstance().writeSwitch(IPaceProtocal.SwtichType.SWITCH_OFF_WRIST_DETECT, false)
                    .success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    QRomLog.d(TAG, " 设置脱腕检测 false 成功 ");
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    QRomLog.d(TAG, " 设置脱腕检测 false 失败 ", e);
                }
            });
            WriteDataUtils.getInstance().closePassword(0).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    setNeedSyncDevicePassword(false);
                    QRomLog.d(TAG, "关闭密码成功");
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    QRomLog.d(TAG, "关闭密码失败 ", e);
                }
            });
        }
    }

    /**
     * Called after a successful connection, after a failure is forwarded, and whenever no listener
     * is set, so each new connection attempt starts with a full retry budget.
     */
    private void resetRetryState() {
        QRomLog.d(TAG, "resetRetryState");
        hasRetryForConenectFail = false;
        hasRetryForShakehandFail = false;
        isShakehandFailRetring = false;
        mRetryTimesForConnectFail = 0;
        mRetryTimesForShakeHandFail = 0;
    }

    /**
     * Example: with mLastNetConnected true, a non-forced call while still connected writes
     * nothing; after the network drops it stores and writes false. The stored value is updated
     * before the write, whatever the write's outcome.
     */
    private void writePhoneNetState(boolean isForceWrite) {
        boolean isConnected = NetworkUitls.isNetConnected();
        if (isForceWrite || mLastNetConnected != isConnected) {
            mLastNetConnected = isConnected;
            QRomLog.d(TAG, "writePhoneNetState ");
            WriteDataUtils.getInstance().writePhoneNetState(mLastNetConnected);
        }
    }

    private void writeUserAccount() {
        String userName = com.tencent.tws.phoneside.account.AccountManager.getInstance().getNickName();
        WriteDataUtils.getInstance().writeUserAccount(userName);
    }

    /**
     * Writes true only for the ACCOUNT_WX account type; for any other type nothing is written, so
     * the band keeps its earlier value.
     */
    private void setWechatState() {
        if (com.tencent.tws.phoneside.account.AccountManager.getInstance().getLoginAccountType() == com.tencent.tws.phoneside.account.AccountManager.ACCOUNT_WX) {
            WriteDataUtils.getInstance().writeWechatRelevancy(true);
        }
    }

    /**
     * The listener is attached before shakeHands() starts so that a quick result is not missed;
     * STATE_SHAKE_HAND_WAIT is queued after the call.
     */
    public void shakeHand() {
        CommonShakeHands.getInstance().setShakeHandListener(mShakeHandListener);
        CommonShakeHands.getInstance().shakeHands();
        notifyPairState(PairState.STATE_SHAKE_HAND_WAIT);
    }

    /**
     * Maps each CommonShakeHands result to a PairState and detaches itself after any callback,
     * including an unrecognised state, so one shakeHand() call yields at most one pair-state
     * notification.
     */
    private CommonShakeHands.OnShakeHandListener mShakeHandListener =  new CommonShakeHands.OnShakeHandListener() {
        @Override
        public void onShakeHandStateChange(int state) {
            if (state == CommonShakeHands.BIND_SUCCESS) {
                PaceDeviceManager.getInstance().notifyPairState(PairState.STATE_SHAKE_HAND_SUCCESS);
                Intent intent = new Intent();
                // Sent only on handshake success, after the success state has been queued on
                // mHandler.
                intent.setAction("action_need_power_boot_plugin");
                GlobalObj.g_appContext.sendBroadcast(intent);
                QRomLog.d(TAG, "sendBroadcast action_need_power_boot_plugin");
            } else if (state == CommonShakeHands.BIND_FAIL) {
                PaceDeviceManager.getInstance().notifyPairState(PairState.STATE_SHAKE_HAND_FAIL);
            } else if (state == CommonShakeHands.BIND_REJECT) {
                PaceDeviceManager.getInstance().notifyPairState(PairState.STATE_SHAKE_HAND_REJECT);
            }else if (state == CommonShakeHands.BIND_TIME_OUT) {
                PaceDeviceManager.getInstance().notifyPairState(PairState.STATE_SHAKE_HAND_TIME_OUT);
            }else if (state == CommonShakeHands.BIND_ACCOUNT_NOT_MATCH) {
                PaceDeviceManager.getInstance().notifyPairState(PairState.STATE_ACCOUNT_NOT_MATCH);
            }
            CommonShakeHands.getInstance().setShakeHandListener(null);
        }
    };

    /**
     * Posting instead of calling handleMessage directly moves the state handling onto mHandler's
     * thread in arrival order, whichever thread the BLE or handshake callback came from.
     */
    private void notifyPairState(int pairSate) {
        mHandler.obtainMessage(MSG_PAIR_STATE, pairSate).sendToTarget();
    }
    /**
     * For the two model families this reads the stored pair MAC; for the third it asks
     * BDeviceManager. An empty or null result, including the "" written by clearPairMac, falls
     * back to getMacAddressOld.
     */
    public String getMacAddress() {
        String macAddress = null;
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isLanjing(deviceModel)) {
            macAddress = getPairMac();
        }else if (DeviceModelHelper.isBohai(deviceModel)) {
            macAddress = getPairMac();
        }else if (DeviceModelHelper.isNorvaRia(deviceModel)) {
            macAddress = BDeviceManager.getInstance().getMacAddress();
        }
        QRomLog.d(TAG, " getMacAddress " + macAddress);
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = getMacAddressOld();
        }
        return macAddress;
    }

    /**
     * Reads the device SmartBle last saved in BluetoothLeDeviceStorage and may return null when
     * nothing is stored or the model matches no family.
     */
    @Nullable
    private String getMacAddressOld() {
        QRomLog.d(TAG, " getAddressOld ");
        String macAddress = null;
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isLanjing(deviceModel)) {
            BluetoothLeDevice device = BluetoothLeDeviceStorage.loadDevice(GlobalObj.g_appContext);
            if (device != null) {
                macAddress = device.getAddress();
            }
        } else if (DeviceModelHelper.isBohai(deviceModel)) {
            BluetoothLeDevice device = BluetoothLeDeviceStorage.loadDevice(GlobalObj.g_appContext);
            if (device != null) {
                macAddress = device.getAddress();
            }
        } else if (DeviceModelHelper.isNorvaRia(deviceModel)) {
            return BDeviceManager.getInstance().getMacAddress();
        }
        QRomLog.d(TAG, " deviceModel " + deviceModel);
        return macAddress;
    }

    /**
     * Returns at once when already connected. When mIsResumeFromProblems is set, this call only
     * clears the flag, so the next call connects.
     */
    public void connect () {
        if (isConnected()) {
            return;
        } else {
            //检查deviceAddress是否存在
            checkDeviceAddress();
            QRomLog.d(TAG, " connect:getIsResumeFromProblems() = " + getIsResumeFromProblems());
            if (!getIsResumeFromProblems()) {
                SmartBle.getInstance().connect();
            }else {
                setIsResumeFromProblems(false);
            }
        }
    }

    /**
     * Uses getMacAddress, so the name follows the same stored-MAC-then-storage fallback.
     */
    public String getDisplayName() {
        return DeviceNameUtils.getDeviceName(getMacAddress());
    }

    @NonNull
    private String getDisplayName(String macAddress) {
        String name = "Pace Band";
        if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            macAddress = macAddress.toUpperCase().replace(":", "");
            name = name + " " + macAddress.substring(macAddress.length() - 4, macAddress.length());
        }
        return name;
    }

    /**
     * Fills SmartBle's target device from the stored pair MAC only when BluetoothLeDeviceStorage
     * has none; BluetoothAdapter.getRemoteDevice throws IllegalArgumentException if the stored
     * string is not a valid address.
     */
    private void checkDeviceAddress() {
        if (BluetoothLeDeviceStorage.loadDevice(GlobalObj.g_appContext) == null) {
            String pairMac = getPairMac();
            if (!TextUtils.isEmpty(pairMac)) {
                SmartBle.getInstance().setBluetoothLeDevice(
                        new BluetoothLeDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(pairMac)));
            }
        }
    }

    /**
     * Turns SmartBle connection events into broadcasts and pair states; all failure callbacks feed
     * STATE_CONNECT_FAIL into the retry logic in handleMessage.
     */
    private class DeviceConnectionListener extends SimpleAConnectionListener {

        @Override
        public void onConnecting() {
            QRomLog.d(TAG, "onConnecting ");
        }

        @Override
        public void onConnected() {
            QRomLog.d(TAG, "onConnected ");
            // A stored pairing skips the handshake; otherwise the handshake's success later
            // triggers doSomeThingOnConnected through handleMessage.
            if (hasPair()) {
                doSomeThingOnConnected();
            } else {
                shakeHand();
            }
        }

        @Override
        public void onDisconnected() {
            // 如果正在重试Shakehand失败重连 就不再发广播
            QRomLog.d(TAG, "onDisconnected:isShakehandFailRetring =" + isShakehandFailRetring);
            // The flag is set in handleMessage just before it closes and reconnects after a
            // shake-hand failure, so a disconnect during that retry neither broadcasts nor spends
            // a connect retry.
            if (!isShakehandFailRetring) {
                sendBroadCast("Action.Tws.device_passive_disconnected");
                notifyPairState(PairState.STATE_CONNECT_FAIL);
            }
        }

        @Override
        public void onHardToConnect() {
            QRomLog.d(TAG, "onHardToConnect ");
            sendBroadCast("Action.Tws.device_connect_fail");
            notifyPairState(PairState.STATE_CONNECT_FAIL);
        }

        @Override
        public void onConnectFailure(BleException exception) {
            QRomLog.d(TAG, "onConnectFailure ");
            sendBroadCast("Action.Tws.device_connect_fail");
            notifyPairState(PairState.STATE_CONNECT_FAIL);
        }

        @Override
        public void onMtuChanged(int mtu, int status) {

        }
    }

    /**
     * The per-model store is updated only for the two known families, but SmartBle is told the new
     * pairing in every case.
     */
    public void setHasPair(boolean hasPair) {
        if (DeviceModelHelper.isBohai(mDeviceModel)) {
            BohaiDeviceInfoManager.getInstance().setHasPair(hasPair);
        }else if (DeviceModelHelper.isLanjing(mDeviceModel)) {
            LanjingDeviceInfoManager.getInstance().setHasPair(hasPair);
        }
        SmartBle.getInstance().setHasPair(hasPair);
    }

    /**
     * commit() writes the preference synchronously, so getPairMac sees the new value as soon as
     * this returns.
     */
    public void setPairMac(String pairMac) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext,
                "host_default_sp_file", PAIR_MAC, pairMac).commit();
    }

    /**
     * Stores an empty string rather than removing the key; getMacAddress and checkDeviceAddress
     * treat empty as "no MAC".
     */
    public void clearPairMac() {
        setPairMac("");
    }

    public String getPairMac() {
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                "host_default_sp_file", PAIR_MAC);
    }

    /**
     * Removes the bond and closes the link but leaves the stored pair MAC and hasPair flags
     * unchanged; setHasPair and clearPairMac handle those.
     */
    public void unPair() {
        SmartBle.getInstance().removeBond();
        SmartBle.getInstance().close();
    }

    /**
     * Stores the watch device id in the per-model info manager; other models get nothing.
     */
    private void setDeviceId() {
        String deviceId = WatchDeviceIdUtil.getInstance().deviceIdString();
        QRomLog.d(TAG, "deviceId = " + deviceId);
        String deviceModel = DeviceModelHelper.getInstance().
                getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isLanjing(deviceModel)) {
            LanjingDeviceInfoManager.getInstance().setDeviceId(deviceId);
        }else if (DeviceModelHelper.isBohai(deviceModel)) {
            BohaiDeviceInfoManager.getInstance().setDeviceId(deviceId);
        }
    }

    public Device getConnectDev() {
        return null;
    }

    /**
     * Sends an implicit broadcast carrying only the action string, with no extras.
     */
    private void sendBroadCast(String action) {
        GlobalObj.g_appContext.sendBroadcast(new Intent(action));
    }

    public boolean isConnected() {
        return SmartBle.getInstance().isConnect();
    }

    /**
     * A failure retries with the same freshly read clock up to mTryMax times: with mTryMax 3,
     * failures at counts 0, 1 and 2 retry, and a failure at count 3 resets the count to 0, giving
     * 4 attempts in all.
     */
    public void writeSysTime() {
        if (isConnected()) {
            QRomLog.d(TAG, "writeSysTime");
            Calendar calendar = TimeTools.getPhoneUTCTime();
            // Offset and seconds are both narrowed to int before being written with writeTime.
            int timezomOffset = (int) TimeTools.getTimeZoneOffset(calendar);
            int time = (int) TimeTools.getTimeSeconds(calendar);
            QRomLog.d(TAG, "setBandTime.......time = " + time + ", timezoomOffset = " + timezomOffset);
            getProtocal().writeTime(time, timezomOffset)
                    .success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    QRomLog.d(TAG, "set system time success ");
                    mWriteSysTimeNum = 0;
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    QRomLog.d(TAG, "set system time fail " + mWriteSysTimeNum);
                    if (mWriteSysTimeNum < mTryMax) {
                        mWriteSysTimeNum++;
                        writeSysTime();
                    }else {
                        mWriteSysTimeNum = 0;
                    }
                }
            });
        }
    }

    /**
     * Rejects at once when disconnected. On success it compares the stored ROM version with the
     * band's, saves the new one, forwards the OTA state, broadcasts a change, and resolves with
     * the result, which may be null; a null result skips the save and comparison.
     */
    public Future<Versions> readDeviceVersion() {
        final Promise<Versions> promise = new Promise<>();
        if (!isConnected()) {
            promise.reject(new RuntimeException("device not connect"));
            return promise.getFuture();
        }

        getProtocal().readVersionEx()
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "读取版本号失败");
                        promise.reject(e);
                    }
                }).success(new SuccessCallback<Versions>() {
            @Override
            public void onSuccess(Versions result) {
                QRomLog.d(TAG, "当前版本号：" + result);
                boolean romVersionChanged = false;
                if (result != null) {
                    romVersionChanged = !TextUtils.equals(getRomVersion(), result.getRomVersion());
                    saveRomVersion(result.getRomVersion());

                    if (mOnOtaStateListener != null) {
                        mOnOtaStateListener.onOtaStateChange(result.getOtaStateEx());
                    }

                }
                OTALogUtil.d(TAG, "当前版本号：" + result);
                if (romVersionChanged) {
                    // rom 版本更新
                    sendBroadCast("Action.Tws.ROM_VERSION_CHANGE");
                }
                promise.resolve(result);
            }
        });
        return promise.getFuture();
    }

    /**
     * Stored in the OTA preference file under ROM_VERSION; readDeviceVersion compares against it
     * to detect a ROM update.
     */
    public void saveRomVersion(String romVersion) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext,
                SettingSpFactory.getOTASpName(), ROM_VERSION, romVersion).commit();
    }

    private static final String ROM_VERSION = "rom_version";
    public String getRomVersion() {
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                SettingSpFactory.getOTASpName(), ROM_VERSION);
    }

    private IPaceProtocal getProtocal() {
        return SmartBle.getInstance().getProtocal();
    }

    /**
     * Starts the chain doWriteGMTTime, then a background UTC request, then MSG_WRITE_GTM_TIME,
     * then writeGMTTime(int), then writeSysTime on success, so the band gets GMT before local
     * time. The counter is cleared here, before the asynchronous write runs.
     */
    public void writeGMTTime() {
        if (isConnected()) {
            QRomLog.d(TAG, "writeGMTTime");
            doWriteGMTTime();
            mWriteGMTNum = 0;
        }
    }

    /**
     * Each retry resends the same timeGMT value: failures at counts 0, 1 and 2 retry, and the 4th
     * failure resets the count and gives up without writing local time.
     */
    private void writeGMTTime(final int timeGMT) {
        if (isConnected()) {
            getProtocal().writeGmtTime(timeGMT, 0)
                    .success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    QRomLog.d(TAG, "set gtm time success ");
                    mWriteGMTNum = 0;
                    writeSysTime();
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable e) {
                    QRomLog.d(TAG, "set gtm time fail " + mWriteGMTNum);
                    if (mWriteGMTNum < 3) {
                        mWriteGMTNum++;
                        writeGMTTime(timeGMT);
                    }else {
                        mWriteGMTNum = 0;
                    }
                }
            });
        }
    }

    /**
     * Sends the Android release string as the OS version, and only while connected; failures are
     * only logged.
     */
    public void setPhoneOs4Android() {
        QRomLog.d(TAG, "setPhoneOs4Android " + Build.VERSION.RELEASE);
        if (isConnected()) {
            getProtocal().writeOSType(IPaceProtocal.OsType.OS_TYPE_ANDROID, Build.VERSION.RELEASE)
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            QRomLog.d(TAG, "设置OS类型失败 ", e);
                        }
                    }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    QRomLog.d(TAG, "成功设置OS类型");
                }
            });
        }
    }

    private void getBandInfoDelayed () {
    }

    /**
     * Asks the server for UTC seconds, sending the phone's seconds, and falls back to the phone
     * clock if that fails. Either way the value is posted to mHandler so the band write runs on
     * the handler thread.
     */
    private void doWriteGMTTime() {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() / 1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {
                    @Override
                    public void onGetMessageSuc(GetUtcTimeRsp getUtcTimeRsp) {
                        int timeGMT = (int) getUtcTimeRsp.utc_time;
                        QRomLog.d(TAG, "writeGMTTime timeGMT = " + timeGMT + ", clientTime = " + getUtcTimeRsp.client_time);
                        Message message = Message.obtain();
                        message.what = MSG_WRITE_GTM_TIME;
                        message.obj = timeGMT;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onGetMessageFail(int errorCode, int msgRet) {
                        QRomLog.d(TAG, "writeGMTTime errorCode = " + errorCode + ", ret = " + msgRet);
                        // A Calendar's epoch millis do not depend on its time zone, so this equals
                        // the current system time; for example 1,700,000,000,000 ms becomes
                        // 1,700,000,000 s.
                        Calendar calendar = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
                        int timeGMT = (int) (calendar.getTimeInMillis() / 1000);
                        QRomLog.d(TAG, "writeGMTTime timeGMT = " + timeGMT);
                        Message message = Message.obtain();
                        message.what = MSG_WRITE_GTM_TIME;
                        message.obj = timeGMT;
                        mHandler.sendMessage(message);
                    }
                });
            }
        });
    }

    private void setTimeWaitTimeOut(int cmd) {
        if (mHandler.hasMessages(cmd)) {
            mHandler.removeMessages(cmd);
        }
        Message message = mHandler.obtainMessage();
        message.what = cmd;
        mHandler.sendMessageDelayed(message, 10 * 1000);
    }

    /**
     * Holds a single listener, and a new one replaces the old one. With null, handleMessage drops
     * states and performs no automatic retries.
     */
    public void  setOnPairStateListener(OnPairStateListener listener) {
        mOnPairStateListener = listener;
    }

    /**
     * Receives the OTA state from each successful readDeviceVersion while a listener is set.
     */
    public interface OnOtaStateListener {
        void onOtaStateChange(Versions.OTAState state);
    }

    public void setOnOtaStateListener (OnOtaStateListener onOtaStateListener) {
        mOnOtaStateListener = onOtaStateListener;
    }

    /**
     * Read and cleared by connect(); while true, one connect() call is skipped.
     */
    public boolean getIsResumeFromProblems() {
        return mIsResumeFromProblems;
    }

    public void setIsResumeFromProblems(boolean isResume) {
        mIsResumeFromProblems = isResume;
    }

    /**
     * Key for the pair MAC in the "host_default_sp_file" preference file.
     */
    public static final String PAIR_MAC = "pair_mac";

    /**
     * Boolean in the settings preference file, false by default; doSomeThingOnConnected syncs the
     * password only while it is true.
     */
    public static final String KEY_NEED_SYNC_DEVICE_PASSWORD = "key_need_sync_device_password";

    public void setNeedSyncDevicePassword(boolean needSyncDevicePassword) {
        SharedPreferencesUtils
                .putBoolean(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(),
                        KEY_NEED_SYNC_DEVICE_PASSWORD, needSyncDevicePassword)
                .commit();
    }

    public boolean isNeedSyncDevicePassword() {
        return SharedPreferencesUtils
                .getBoolean(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(),
                        KEY_NEED_SYNC_DEVICE_PASSWORD, false);
    }

    /**
     * Registered next to DeviceConnectionListener but only logs state changes and bonding; it does
     * not affect the pairing flow.
     */
    AConncetStateLinstener mConncetStateLinstener = new AConncetStateLinstener() {
        @Override
        public void onConnectionStateChange(int status, int newState) {
            QRomLog.d(TAG, "onConnectionStateChange newState " + status + " state " + newState);
        }

        @Override
        public void onBonded() {
            QRomLog.d(TAG, "onBonded");
        }
    };


}
