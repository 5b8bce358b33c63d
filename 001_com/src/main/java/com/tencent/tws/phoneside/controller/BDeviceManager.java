/*
 * Singleton that manages a wristband over Bluetooth LE. It scans for devices, starts or restores
 * connections through DevMgr, and stores the paired MAC address, connection name, device id, ROM
 * version and OTA flag in shared preferences. init must run first: it fetches the adapter, checks
 * whether the logged-in rom id changed, and registers a receiver. That receiver reacts only for
 * the NORVARIA model, and on connect it pushes the system time, GMT time, phone OS and a delayed
 * status request. Messages posted to the handler from getHandlerCallback go to handleMessage,
 * which updates a shared BandInfo, notifies callbacks and resends time settings on timeout.
 */
package com.tencent.tws.phoneside.controller;

import TRom.paceprofile.GetUtcTimeRsp;
import TRom.paceprofile.UserProfile;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alvalin.SmartBle;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.framework.common.BluetoothDeviceWraper;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.framework.TargetDevice;
import com.tencent.tws.pipe.ring.RingMasterHelper;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.UserInfoUtils;
import com.tencent.tws.util.WatchDeviceIdUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import norvaria.BandGMTTime;
import norvaria.BandUserProfile;
import norvaria.HardWareInfo;
import norvaria.PhoneOsArg;
import norvaria.SettingsReturnValue;
import norvaria.SoftWareInfo;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * 管理手环设备
 */
@SuppressLint("NewApi")
public class BDeviceManager implements Handler.Callback {
    /**
     * Created lazily in getInstance without synchronization, so there is one instance only while
     * callers stay on one thread.
     */
    private static BDeviceManager mInstance = null;

    private static final String TAG = BDeviceManager.class.getSimpleName();

    public static final String BAND_ID = "band_id";

    /**
     * Set only by init. stopScanning and the scan timer use it without a null check, so they must
     * not run before init.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    /**
     * Device that connect() uses. It is set by setDefultDevice, or taken from DevMgr's last
     * connected device when still null.
     */
    private Device device;
    /**
     * Created in init and changed in place by handleMessage cases 300, 301 and 306. The same
     * object goes to every info callback, so listeners also see fields filled by earlier messages.
     */
    private BandInfo mBandInfo;
    private BluetoothStateListener mBluetoothStateListener;
    private ConnectListener mConnectListener;
    private DiscoveryCallback mDiscoveryCallback;
    private BDevicesInfoCallback mBDevicesInfoCallback;
    /**
     * Returned by ismConnectStatus for models that isBohai and isLanjing both reject. It is
     * updated by setmConnectStatus from connect and disconnect broadcasts and by unPairDevice.
     */
    private boolean mConnectStatus = false;
    //本次连接的设备名称
    private String mConnectName = "";
    // 升级状态
    private boolean OTAStatus = false;
    // rom 版本
    private static final String ROM_VERSION = "rom_version";

    /**
     * Three worker threads. doWriteGMTTime issues its UTC time request here, so the request does
     * not run on the calling thread.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    /**
     * Remaining automatic reconnect budget. It is reset to 10 by initConnectNum and on every
     * successful connect, and each passive disconnect lowers it by one before scheduling. The
     * delayed reconnect runs only while it is above zero. Starting at 10, disconnects one to nine
     * leave 9 down to 1 and reconnect; the tenth leaves 0 and stops, so at most nine reconnects
     * follow in a row.
     */
    private int connectNum = 10;

    /**
     * Status codes passed to ConnectListener.onConnectStatus. This class sends only
     * CONNECT_SUCCESS, CONNECT_WIAT and CONNECT_WIAT_TIME_OUT.
     */
    public static final int CONNECT_SUCCESS = 1;
    public static final int CONNECT_FAIL = 2;
    public static final int CONNECT_WIAT = 3; // 握手等待
    public static final int CONNECT_WIAT_TIME_OUT = 4; // 握手等待超时
    /**
     * Values passed to BluetoothStateListener when the adapter reports STATE_ON or STATE_OFF.
     */
    public static final int BLUETOOTH_OPEN = 10;
    public static final int BLUETOOTH_CLOSE = 11;
    /**
     * Delay in milliseconds before getBandInfoDelayed's message 302 fires.
     */
    public static final int GET_DEVICE_INFO_DELAY_TIME = 1000;

    /**
     * Public static flag read on passive disconnect. While it is true, no reconnect is scheduled.
     */
    public static boolean isPair = false;
    /**
     * True from a successful startLeScan until stopScanInternal. onLeScan drops results while it
     * is false, so late results after the 20 second timer or stopScanning are ignored.
     */
    private boolean scanning; // 当前是否在进行扫描
    /**
     * A separate private preference file and key hold the rom id of the last logged-in user.
     * checkRomId uses them to detect an account switch.
     */
    private static final String S_LOGIN_BAND = "S_LOGIN_BAND";
    private static final String P_LOGIN_ROMID = "P_LOGIN_ROMID";
    /**
     * Name given to the TargetDevice and to the BleInfoManager server name when reconnecting from
     * PairManager's default device.
     */
    private final String DEVICE_NAME = "Pace Band";

    /**
     * Preference key that keeps the OTA flag across restarts. isOTAStatus always reads the flag
     * back from here instead of trusting the field.
     */
    private static final String OTA_STATUS = "OTA_STATUS";


    private BDeviceManager() {
        QRomLog.d("BDeviceManager", "BDeviceManager init");
    }

    /**
     * The Handler binds to the looper of the thread that creates the singleton. handleMessage, the
     * time-write timeouts and the delayed reconnect runnable all run there.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Exposes the handler so other components can post the numbered messages that handleMessage
     * processes.
     */
    public Handler getHandlerCallback() {
        if (mHandler == null) {
            mHandler = new Handler(this);
        }
        return mHandler;
    }

    public static BDeviceManager getInstance() {
        if (mInstance == null) {
            mInstance = new BDeviceManager();
        }
        return mInstance;
    }

    /**
     * The stored band id is read back only for logging, in connect and unPairDevice, with 952700
     * as the default when none was saved.
     */
    public void setBandID(long bandID) {
        QRomLog.w("kaelpu", "bandID = " + bandID);
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, BAND_ID, bandID);
    }

    private boolean mIsInit = false;
    /**
     * Guarded by mIsInit, so later calls do nothing. The first call gets the adapter, runs
     * checkRomId (which may unpair), creates BandInfo and registers connectStateReciever. It
     * registers for connection, handshake, Bluetooth state and clock actions on
     * GlobalObj.g_appContext rather than on the context argument.
     */
    public void init(Context context) {
        QRomLog.v(TAG, "BDeviceManager init mIsInit = " + mIsInit);
        if(!mIsInit) {
            bluetoothManager = (BluetoothManager) GlobalObj.g_appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            checkRomId();
            mBandInfo = new BandInfo();

            //注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("Action.Tws.device_connected");
            intentFilter.addAction("Action.Tws.device_active_disconnected");
            intentFilter.addAction("Action.Tws.device_passive_disconnected");
            intentFilter.addAction("Action.Tws.device_connect_fail");

            intentFilter.addAction(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT);
            intentFilter.addAction(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT_TIMEOUT);

            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Date, manual time and time zone changes make onReceive send the clock to the band
            // again.
            intentFilter.addAction("android.intent.action.DATE_CHANGED");
            intentFilter.addAction("android.intent.action.TIME_SET");
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED); //ACTION_TIMEZONE_CHANGED
            GlobalObj.g_appContext.registerReceiver(connectStateReciever, intentFilter);

            mIsInit = true;
        }
    }

    /**
     * Compares the rom id of the logged-in profile with the one saved on the previous run, saving
     * the new id before deciding. A stored -1 (first install) changes nothing. Stored 42 and login
     * 42 keep the pairing. Stored 42 and login 77 call unPairDevice. Because the save comes first,
     * the next run compares against the current login even if unpairing fails.
     */
    public void checkRomId() {
        QRomLog.d(TAG, "checkRomId");
        long loginUserID = UserInfoUtils.getUserProfile(GlobalObj.g_appContext).getRom_id();
        QRomLog.d(TAG, "loginUserId:" + loginUserID);
        long localRomId = getRomId();
        saveRomId(loginUserID);
        QRomLog.d(TAG, "localRomId:" + localRomId);
        if (localRomId == -1) {
            /*当首次安装时、本地userID为-1  */
            QRomLog.d(TAG, "checkRomId first");
        } else {
            if (loginUserID == localRomId) {
                /* userID没有改变时、保持上次的配对状态 */
                QRomLog.d(TAG, "checkRomId same as last");
            } else {
                /* userID改变,清除配对信息 */
                QRomLog.d(TAG, "checkRomId clear pair");
                unPairDevice();
            }
        }
    }

    /**
     * Unregisters only what init registered, since unregistering a receiver that is not registered
     * throws IllegalArgumentException. mIsInit is cleared even when the app context is null, so a
     * later init registers again.
     */
    public void unInit() {
        QRomLog.v(TAG, "BDeviceManager unInit mIsInit = " + mIsInit);
        if(mIsInit) {
            if(GlobalObj.g_appContext != null) {
                GlobalObj.g_appContext.unregisterReceiver(connectStateReciever);
            }
            mIsInit = false;
        }
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.mConnectListener = connectListener;
    }

    public void setBluetoothListener(BluetoothStateListener bluetoothListener) {
        this.mBluetoothStateListener = bluetoothListener;
    }

    /**
     * Returns false at once for a null callback. Otherwise it stores the callback, stops a running
     * scan and its timer, calls stopLeScan to clear any leftover scan, and then starts a new LE
     * scan with a 20 second cutoff. The result is the new scanning flag, and any exception while
     * starting resets the state and returns false.
     */
    public boolean start(DiscoveryCallback discoveryCallback) {
        boolean ret = false;
        // The RuntimeException only captures the caller's stack for the log; nothing is thrown.
        QRomLog.d(TAG, "start:", new RuntimeException());
        if (discoveryCallback == null) {
            QRomLog.e(TAG, "[start] callback = null");
            return ret;
        }

        mDiscoveryCallback = discoveryCallback;
        // The flag must be cleared first, because startScanningDevice refuses to start while
        // scanning is true.
        if (scanning) {
            stopScanning();
        }

        // 先停止可能残留的扫描
        try {
            QRomLog.w(TAG, "start: try stopLeScan");
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        } catch (Exception e) {
            QRomLog.w(TAG, "start: stopLeScan:", e);
        }

        try {
            // An exception from startScanningDevice is caught here, and stopScanning then cancels
            // the timer and stops the scan again.
            scanning = startScanningDevice();
        } catch (Exception e) {
            e.printStackTrace();
            scanning = false;
            stopScanning();
        }
        return scanning;
    }

    public void stopScanning() {
        QRomLog.d(TAG, "stopScanning");
        // Cancelling the 20 second timer first means onDiscoveryFinish is not sent for a scan the
        // caller stopped itself.
        if (startListenScanTimer != null) {
            startListenScanTimer.cancel();
            startListenScanTimer = null;
        }
        stopScanInternal();
    }

    // 获取手环设备的状态
    public void getNowBandInfo(BDevicesInfoCallback devicesInfoCallback) {
        mBDevicesInfoCallback = devicesInfoCallback;
        if (mBDevicesInfoCallback != null) {
            MsgSender.getInstance().sendObjectWithoutJce(10016, null, null);
        }
    }

    /**
     * Second band-info channel, for several listeners; add rejects null and duplicates.
     * handleMessage walks it with an enhanced for loop, so a callback must not add or remove
     * listeners while being notified, or a ConcurrentModificationException is thrown.
     */
    private List<BDevicesInfoCallback> mBDevicesInfoCallbackList = new ArrayList<BDevicesInfoCallback>();
    public void addBDevicesInfoCallback(BDevicesInfoCallback callback) {
        if(callback != null && !mBDevicesInfoCallbackList.contains(callback)) {
            mBDevicesInfoCallbackList.add(callback);
        }
    }

    public void removeBDevicesInfoCallback(BDevicesInfoCallback callback) {
        if(callback != null) {
            mBDevicesInfoCallbackList.remove(callback);
        }
    }

    private void notifyBDevicesInfoCallback(int what, BandInfo bandInfo) {
        if(mBDevicesInfoCallbackList.size() > 0) {
            for(BDevicesInfoCallback callback:mBDevicesInfoCallbackList) {
                callback.onGetBDevicesInfo(what, bandInfo);
            }
        }
    }

    // 写用户信息
    public void writeUserData() {
        QRomLog.d(TAG, "writeUserData");
        if(!ismConnectStatus()) {
            QRomLog.d(TAG, "writeUserData  not connect return;");
            return;
        }
        UserProfile userProfile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
        if(userProfile.getHeight() <= 0) {
            QRomLog.d(TAG, "writeUserData  data is not exit");
            return;
        }
        BandUserProfile bandUserProfile = new BandUserProfile();
        /* 手环要求体重 => 实际体重 x 2 */
        bandUserProfile.weight = userProfile.getWeight()*2;
        bandUserProfile.height = userProfile.getHeight();
        // Profile sex 1 becomes band gender 0, and every other value becomes 1.
        bandUserProfile.gender = userProfile.getSex() == 1 ? 0 :1; /* 性别 */
        // The birthday string is turned into epoch milliseconds so it can be compared with now and
        // loaded into the same Calendar.
        long birthday = UserInfoUtils.timeStrToLong(userProfile.getBirthday());/* 转换成毫秒 */
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();

        // A birthday equal to or later than now gives age 0 instead of a negative number.
        if (now <= birthday) {
            bandUserProfile.age = 0L;
        } else {
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH);
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTimeInMillis(birthday);
            int birthYear = calendar.get(Calendar.YEAR);
            int birthMonth = calendar.get(Calendar.MONTH);
            int birthDat = calendar.get(Calendar.DAY_OF_MONTH);

            // Starts from the year difference and subtracts one if this year's birthday is still
            // to come. Example: with a year difference of 24, the same month, today the 10th and
            // the birthday the 15th, the result is 23. A birth month earlier than the current
            // month keeps 24, and a later birth month gives 23.
            int age = nowYear - birthYear;
            if (nowMonth <= birthMonth) {
                if (nowMonth == birthMonth) {
                    if (nowDay < birthDat) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
            bandUserProfile.age = age;
        }

        MsgSender.getInstance().sendObjectWithoutJce(10002, bandUserProfile, null);
    }

    //记录是否处于升级状态
    public void setOTAStatus(boolean status) {
        // The field and the saved value are kept in step, but isOTAStatus reloads from
        // preferences, so the saved value is the one that counts.
        OTAStatus = status;
        SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                OTA_STATUS, status);
    }

    /**
     * Reloads the flag from preferences on each call, defaulting to false. The reconnect runnable
     * checks it so no reconnect starts during an upgrade.
     */
    public boolean isOTAStatus() {
        OTAStatus = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                OTA_STATUS, false);
        return OTAStatus;
    }

    /**
     * Count of timeout-driven resends of the system time since the last writeSysTime, bounded by
     * mTryMax.
     */
    private int mWriteSysTimeNum = 0;
    // 设置系统时间
    public void writeSysTime() {
        if(ismConnectStatus()) {
            QRomLog.d(TAG, "writeSysTime");
            MsgSender.getInstance().sendObjectWithoutJce(10004, null, null);
            mWriteSysTimeNum = 0;
            setTimeWaitTimeOut(310);
        }
    }

    /**
     * Removes any pending message with the same what before posting, so only one 10 second timeout
     * per kind is outstanding. A second write restarts the wait instead of adding a timer.
     */
    private void setTimeWaitTimeOut(int what) {
        if(mHandler.hasMessages(what)) {
            mHandler.removeMessages(what);
        }
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        mHandler.sendMessageDelayed(msg, 10000);
    }

    /**
     * Resend counter for the GMT write, reset by writeGMTTime and by a settings result of type 18.
     */
    private int mWriteGMTNum = 0;
    // 设置GMT时间
    public void writeGMTTime() {
        if(ismConnectStatus()) {
            QRomLog.d(TAG, "writeGMTTime");
            doWriteGMTTime();
            mWriteGMTNum = 0;
            setTimeWaitTimeOut(311);
        }
    }

    /**
     * Sends a PhoneOsArg with code 10081, but only while connected.
     */
    public void setPhoneOs4Android() {
        QRomLog.d(TAG, "setPhoneOs4Android");
        if(ismConnectStatus()) {
            PhoneOsArg phoneOsArg = new PhoneOsArg("pacewears", 1);
            MsgSender.getInstance().sendObjectWithoutJce(10081, phoneOsArg, null);
        }
    }

    /**
     * On a pool thread, requests the server UTC time, passing the phone clock in seconds. On
     * success it sends the returned utc_time, converted to milliseconds, as a BandGMTTime with
     * code 10052. A failed request sends nothing, so only the 311 timeout in handleMessage tries
     * again.
     */
    private void doWriteGMTTime() {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                /* 调用获取utc 时间的wup接口 */
                ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis()/1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {
                    @Override
                    public void onGetMessageSuc(GetUtcTimeRsp result) {
                        // The L suffix keeps the seconds-to-milliseconds product in long
                        // arithmetic, so a large second count cannot overflow even if the field is
                        // an int.
                        long timeGMT = result.utc_time * 1000L; /* 转换成毫秒 */
                        long clientTime = result.client_time * 1000L;
                        QRomLog.d(TAG, "writeGMTTime timeGMT = " + timeGMT + ", clientTime = " + clientTime);
                        BandGMTTime bandGMTTime = new BandGMTTime(timeGMT);
                        MsgSender.getInstance().sendObjectWithoutJce(10052, bandGMTTime, null);
                    }

                    @Override
                    public void onGetMessageFail(int reqId, int errorCode) {
                    }
                });
            }
        });
    }
    // 生成版本号
    public void setBandLocalVersion(String softVer, long localVersion) {
        TwsLog.d(TAG, "setBandLocalVersion:" + softVer);
        String commVer = "";
        try {
            String subBandVer = softVer.substring(2);
            String beforeSetBandVer = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_SPORT_FILE_NAME, ROM_VERSION, "");
            QRomLog.d(TAG, "setBandLocalVersion before set:" + beforeSetBandVer);
            String firstPartBandVer = beforeSetBandVer.split("\\.")[0];

            commVer = firstPartBandVer + "." + subBandVer + "." + localVersion;
            QRomLog.d(TAG, "buildCommAppUpgradeReq getRomInfo");
        } catch (Exception e) {
            QRomLog.d(TAG, "getRomInfo:" + e.getMessage());
        }
        QRomLog.d(TAG, "setBandLocalVersion after set:" + commVer);
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME, ROM_VERSION, commVer);
    }

    /**
     * Reads the stored version only for the log. It then posts message 302 after
     * GET_DEVICE_INFO_DELAY_TIME, and handleMessage answers it by calling getNowBandInfo.
     */
    private void getBandInfoDelayed() {
        String bandVer = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME, ROM_VERSION, "");
        TwsLog.d(TAG, "[getBandInfoDelayed] bandVer=" + bandVer);
        mHandler.sendEmptyMessageDelayed(302, GET_DEVICE_INFO_DELAY_TIME);
    }

    public String getRomVersion() {
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME, ROM_VERSION, "");
    }

    /*------------------------------------------------- 设置获取连接状态相关接口-----------------------------------------------------------------------*/
    public void setmConnectStatus(boolean connectStatus) {
        // The RuntimeException only records the call stack in the log. On true, the method resets
        // the reconnect budget to 10 and caches BleInfoManager's device. It saves the target
        // address both as MAC address and as connection name, and also saves the watch device id.
        // On false, only the flag changes.
        QRomLog.d(TAG, "=====setmConnectStatus connectStatus = " + connectStatus, new RuntimeException());
        mConnectStatus = connectStatus;
        if(connectStatus) {
            connectNum = 10;
            bluetoothDevice = BleInfoManager.getInstance().getBluetoothDevice();
            String address = BleInfoManager.getInstance().getTargetAddress();
            setMacAddress(address);
            setDeviceId(WatchDeviceIdUtil.getInstance().deviceIdString());
            QRomLog.d(TAG, "connect device name :  address : " + address);
            setmConnectName(address);
        }
    }

    /*
    * 手机连接状态
    */
    public boolean ismConnectStatus() {
        // Models accepted by isBohai or isLanjing report PaceDeviceManager's state. For them,
        // setmConnectStatus does not change what this method returns, and so it does not change
        // whether the write methods here send.
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if(DeviceModelHelper.isBohai(deviceModel) || DeviceModelHelper.isLanjing(deviceModel)) {//eg, bohai
            return PaceDeviceManager.getInstance().isConnected();
        } else {
            return mConnectStatus;
        }
    }

    public void setmConnectName(String name) {
        // The reconnect runnable treats an empty saved name as "no binding" and skips
        // reconnecting, which is why unPairDevice saves "".
        mConnectName = name;
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                BAND_DEVICES_PAIR_NAME, mConnectName);
    }

    // 获取连接设备名称
    public String getmConnectName() {
        // Reloads from preferences on every call and overwrites the field, so the saved value
        // always wins over the cached one.
        mConnectName = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                BAND_DEVICES_PAIR_NAME, "");
        if (mConnectName.isEmpty()) {
            QRomLog.e(TAG, "mConnectName is null");
        }
        return mConnectName;
    }

    /**
     * When the saved MAC is valid, its 17 characters lose their five colons and are uppercased,
     * leaving 12 hex digits. The last four are appended after a space, for example "Pace Band"
     * plus the final four digits. An invalid or empty MAC returns plain "Pace Band".
     */
    public String getDisplayName() {
        String mac = getMacAddress();
        String displayName = "Pace Band";
        if (BluetoothAdapter.checkBluetoothAddress(mac)) {
            mac = mac.toUpperCase().replace(":","");
            displayName += " " + mac.substring(mac.length()-4, mac.length());
        }
        return displayName;
    }

    /**
     * Keys inside the sport preference file. setmConnectStatus(true) writes the MAC and the device
     * id, and setmConnectName writes the pair name.
     */
    private static final String BAND_DEVICES_MAC_ADDRESS = "BAND_DEVICES_MAC_ADDRESS";
    private static final String BAND_DEVICES_PAIR_NAME = "BAND_DEVICES_PAIR_NAME";
    private static final String BAND_DEVICES_DEVICE_ID = "BAND_DEVICES_DEVICE_ID";

    public void setMacAddress(String address) {
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                BAND_DEVICES_MAC_ADDRESS, address);
    }

    //记录登录新的romId
    public void saveRomId(long romId) {
        QRomLog.d(TAG, "saveRomId before save romId:" + romId);
        // Saved with commit in its own file, synchronously, unlike the apply-based helpers, so the
        // getRomId call in the log below already sees the new value.
        SharedPreferences sharedPreferences = GlobalObj.g_appContext.getSharedPreferences(
                S_LOGIN_BAND, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(P_LOGIN_ROMID, romId);
        boolean ret = editor.commit();
        QRomLog.d(TAG, "saveRomId after save romId:" + getRomId() + "," + ret);
    }

    public long getRomId() {
        SharedPreferences sharedPreferences = GlobalObj.g_appContext.getSharedPreferences(
                S_LOGIN_BAND, Context.MODE_PRIVATE);
        // -1 means no rom id was ever saved, which checkRomId treats as a first install.
        return sharedPreferences.getLong(P_LOGIN_ROMID, -1);
    }


    // 获取MAC地址
    public String getMacAddress() {
        String macAddress = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                BAND_DEVICES_MAC_ADDRESS, "");
        if (macAddress.isEmpty()) {
            QRomLog.e(TAG, "macAddress is null");
        }
        return macAddress;
    }

    public void setDeviceId(String deviceId) {
        QRomLog.d(TAG, "setDeviceId is " + deviceId);
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                BAND_DEVICES_DEVICE_ID, deviceId);
    }

    // 获取DeviceID
    public String getDeviceId() {
        String deviceId = "";
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // The PACEMOBILE model takes the id from DeviceModelHelper. Every other model uses the id
        // saved by setmConnectStatus(true).
        if("PACEMOBILE".equals(deviceModel)) {
            deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        } else {
            deviceId = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                    SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                    BAND_DEVICES_DEVICE_ID, "");

            QRomLog.d(TAG, "getDeviceId is " + deviceId);
        }
        return deviceId;
    }
    /*------------------------------------------------- 设置获取连接状态相关接口-----------------------------------------------------------------------*/
    /*-------------------------------------------------连接操作相关------------------------------------------------------------------------------------*/

    public void setDefultDevice(BluetoothDevice bluetoothDevice) {
        // Wraps the device so connect() uses it instead of falling back to DevMgr's last connected
        // device.
        device = new BluetoothDeviceWraper(bluetoothDevice);
    }

    //去连接时初始化次数
    public void initConnectNum() {
        // Restores the full budget of 10 before a connect started by the user.
        connectNum = 10;
    }
    /**
     * 记录当前是否处于 【连接或连接中】的状态; 涉及到最终断开连接时是否需要自动重连
     */
    private boolean mIsCanBeConnect  = true;
    /**
     * Cleared by disconncetDevice so that a later passive disconnect is not answered with a
     * reconnect. connect() sets it back to true, except for the models handled by SmartBle.
     */
    private void setIsCanBeConnect(boolean isCanBeConnect) {
        QRomLog.d(TAG, "setIsCanBeConnect " + isCanBeConnect, new RuntimeException());
        mIsCanBeConnect = isCanBeConnect;
    }

    /**
     * Models accepted by isBohai or isLanjing are handed to SmartBle. For other models the method
     * re-enables auto-reconnect and falls back to DevMgr's last connected device. It then does
     * nothing if Bluetooth is off, tries PairManager's default device if there is still no device,
     * and otherwise asks DevMgr to connect asynchronously.
     */
    public void connect() {
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if(DeviceModelHelper.isBohai(deviceModel)||DeviceModelHelper.isLanjing(deviceModel)) {//eg, bohai, lanjing
            SmartBle.getInstance().connect();
        } else {
            setIsCanBeConnect(true);
            QRomLog.w(TAG, "connect device1 = " + device);
            if(device == null) {
                device = DevMgr.getInstance().lastConnectedDev();
                QRomLog.w(TAG, "connect device2 = " + device);
            }
            if(!BluetoothUtils.isBluetoothOpened()) {
                QRomLog.w(TAG, "connect bluetooth is not open");
            } else if (device == null) {
                QRomLog.v(TAG, "connect device==null 2");
                searchDeviceForName(PairManager.getInstance().getDefaultDevice());
            } else {
                long bandID = SharedPreferencesUtils.getLong(GlobalObj.g_appContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, BAND_ID, 952700);
                QRomLog.w(TAG, "connect 连接设备 bandID = " + bandID);
                DevMgr.getInstance().asyncConnectDev(device);
                DevMgr.getInstance().connectedDev();
            }
        }
    }

    /**
     * Returns when the default device, or the BluetoothDevice behind it, is missing. Otherwise it
     * records the address as DevMgr's last connected device and sets BleInfoManager's target and
     * server name to DEVICE_NAME. Only then does it start the async connect, so the target is in
     * place before connecting begins.
     */
    private void searchDeviceForName(Device defaultDevice) {
        QRomLog.w(TAG, "searchDeviceForName device == null ?? " + (defaultDevice == null));
        // The cast expects deviceObj to hold a BluetoothDevice.
        BluetoothDevice bluetoothDevice = defaultDevice == null ? null : (BluetoothDevice) defaultDevice.deviceObj();
        if (bluetoothDevice == null) {
            QRomLog.d(TAG, "bluetoothDevice == null");
            return;
        }

        DevMgr.getInstance().loadLastConnectedDev(bluetoothDevice.getAddress());
        TargetDevice targetDevice = new TargetDevice();
        targetDevice.setName(DEVICE_NAME);
        targetDevice.setDevice(bluetoothDevice);
        BleInfoManager.getInstance().setTargetDevice(targetDevice);
        BleInfoManager.getInstance().setServerName(DEVICE_NAME);
        DevMgr.getInstance().asyncConnectDev(defaultDevice);
    }
    /*-------------------------------------------------连接操作相关------------------------------------------------------------------------------------*/
    public void disconncetDevice() {
        // Disconnects through RingMasterHelper and clears mIsCanBeConnect. The receiver also calls
        // this when the adapter turns off.
        RingMasterHelper.getInstance().disConnect();
        setIsCanBeConnect(false);
    }

    //解绑蓝牙
    public void unPairDevice() {
        // Clears the saved ROM version first. Both branches then unbind through DevMgr,
        // disconnect, clear the flag and save an empty name. When connected, the unbind comes
        // before clearing local state; when not connected, local state is cleared first. The empty
        // name makes any pending reconnect runnable skip connecting.
        setRomVersion("");
        if (ismConnectStatus()) {
            long bandId = SharedPreferencesUtils.getLong(GlobalObj.g_appContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, BAND_ID, 952700);
            QRomLog.w(TAG, "解绑设备 bandID = " + bandId);

            DevMgr.getInstance().asyncUnbindDev(); // 这里不需要传递地址了;

            RingMasterHelper.getInstance().disConnect();
            setmConnectStatus(false);
            setmConnectName("");
        } else {
            setmConnectStatus(false);
            setmConnectName("");
            DevMgr.getInstance().asyncUnbindDev(); // 还是执行disconnect 操作
            RingMasterHelper.getInstance().disConnect();
            QRomLog.w(TAG, "连接断开，无法解绑, 仍然执行discoonect 操作");
        }
    }


    //设置RomVersion到SP
    public void setRomVersion(String commVersion) {
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext,
                SharedPreferencesUtils.SP_SPORT_FILE_NAME,
                ROM_VERSION, commVersion);
    }
    /* *
    * 停止扫描
    * */
    private void stopScanInternal() {
        // The flag is cleared before stopping, so LE results that race with the stop are dropped
        // in onLeScan.
        scanning = false;
        bluetoothAdapter.stopLeScan(mLeScanCallback);
        QRomLog.d(TAG, "Scanning stopped");
    }

    /* *
     * 20秒后停止扫描并通知扫描结束
     * */
    private Timer startListenScanTimer;
    /**
     * The Timer fires after 20 * 1000 ms on its own thread, not the handler's. It stops the scan
     * and then calls onDiscoveryFinish, so the discovery callback must switch threads itself
     * before touching the UI.
     */
    private void startListenScan() {
        startListenScanTimer = new Timer();
        startListenScanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                QRomLog.d(TAG, "startListenScan run: " + mDiscoveryCallback);
                stopScanInternal();

                if (mDiscoveryCallback != null) {
                    mDiscoveryCallback.onDiscoveryFinish();
                }
            }
        }, 20 * 1000);
    }

    /**
     * 开始 扫描
     * @return true:扫描已开始 false:之前已经开启了扫描，或扫描未能开始
     */
    private boolean startScanningDevice() {
        // Returns false without starting when a scan is already flagged, when startLeScan reports
        // false, or on an exception. The 20 second timer is armed only after startLeScan succeeds.
        boolean ret = false;
        if (!scanning) /*Do not allowScan if already allowScan */ {
            try {
                boolean scanResult = bluetoothAdapter.startLeScan(mLeScanCallback);

                QRomLog.d(TAG, "startScanningDevice scanResult:" + scanResult);
                if (!scanResult) {
                    return false;
                }
                startListenScan();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            QRomLog.d(TAG, "Scanning started");
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        QRomLog.d(TAG, "handleMessage = " + what);
        switch (what) {
            case 300: {
                //当前电量
                int power = msg.arg1;
                // Case 300 takes the battery level from arg1; msg.obj is not read here.
                mBandInfo.setBandBatter(power);

                if(mBDevicesInfoCallback != null) {
                    mBDevicesInfoCallback.onGetBDevicesInfo(what, mBandInfo);
                }
                notifyBDevicesInfoCallback(what, mBandInfo);
            }
            break;
            case 301: {
                //硬件版本
                HardWareInfo hardWareInfo = (HardWareInfo)msg.obj;
                // Joins year, month, day, version type and max version with dots, without the zero
                // padding that case 306 applies.
                String hardWarerVersion = hardWareInfo.getYear() + "." + hardWareInfo.getMonth() + "." + hardWareInfo.getDay() + "." + hardWareInfo.getVersionType() + "." + hardWareInfo.getMaxVersion();
                mBandInfo.setBandHardVersion(hardWarerVersion);

                if(mBDevicesInfoCallback != null) {
                    mBDevicesInfoCallback.onGetBDevicesInfo(what, mBandInfo);
                }
                notifyBDevicesInfoCallback(what, mBandInfo);
            } break;
            case 302: {
                //获取手环当前状态
                getNowBandInfo(new BDevicesInfoCallback() {
                    @Override
                    public void onGetBDevicesInfo(int flag, BandInfo bandInfo) {
                        QRomLog.d(TAG, "onGetBDevicesInfo = " + bandInfo);
                    }
                });
            } break;
            case 306: {
                //固件版本
                SoftWareInfo softWareInfo = (SoftWareInfo)msg.obj;
                QRomLog.d(TAG, "softWareInfo:" + softWareInfo.getMaxVersion() + "," + softWareInfo.getMinVersion() + "," + softWareInfo.getVersionType() + "," + softWareInfo.getRevisionNumber());
                // assetTime pads single digits, so month 3 becomes "03". The three parts are
                // joined with no separator.
                String year = assetTime(softWareInfo.getYear());
                String month = assetTime(softWareInfo.getMonth());
                String day = assetTime(softWareInfo.getDay());
                String time = year+month+day;
                int revisionNumber = softWareInfo.getRevisionNumber();
                int versionType = softWareInfo.getVersionType();
                // versionType 2 gives "GA" and 3 gives "B". Both 1 and any other value give "DD".
                // With type 2 and revision 5 the result is "GA", the padded date digits and "5",
                // joined by dots.
                String type = "DD";
                if (versionType == 1) {
                    type = "DD";
                } else if (versionType == 2) {
                    type = "GA";
                } else if (versionType == 3) {
                    type = "B";
                }
                String softVersion = type+"."+time+"."+revisionNumber;
                QRomLog.d(TAG, "softVersion = " + softVersion);
                // Overwrites the saved ROM version that getRomVersion returns and that
                // setBandLocalVersion splits on dots.
                SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, ROM_VERSION, softVersion);

                mBandInfo.setBandSoftVersion(softVersion);

                if(mBDevicesInfoCallback != null) {
                    mBDevicesInfoCallback.onGetBDevicesInfo(what, mBandInfo);
                }
                notifyBDevicesInfoCallback(what, mBandInfo);
            } break;
            case 307: {
                // msg.obj must hold a Long; a missing value throws while unboxing. The value is
                // sent with 2000 added, using code 10052.
                long gmtTime = (long)msg.obj;
                BandGMTTime bandGMTTime = new BandGMTTime(gmtTime+2000);
                QRomLog.d(TAG, "handleMessage  MSG_BAND_SEND_GMT_TIME_REQ  bandGMTTime = " + bandGMTTime);
                MsgSender.getInstance().sendObjectWithoutJce(10052, bandGMTTime, null);
            } break;
            case 309: {
                // Every registered settings callback gets the result first. Type 1 then cancels
                // the system time timeout and type 18 the GMT timeout, and each resets its
                // counter; other types touch no timer.
                SettingsReturnValue SettingsReturnValue = (SettingsReturnValue)msg.obj;
                //发送系统时间、GMT时间的返回
                for(ISettingsCallback iSettingsCallback: mSettingCallBackSet) {
                    if(iSettingsCallback != null) {
                        iSettingsCallback.onSettingsResult(SettingsReturnValue);
                    }
                }
                int settingType = SettingsReturnValue.getSettingType();
                if(settingType == 1) {
                    if(mHandler.hasMessages(310)) {
                        mHandler.removeMessages(310);
                    }
                    mWriteSysTimeNum = 0;
                } else if(settingType == 18) {
                    if(mHandler.hasMessages(311)) {
                        mHandler.removeMessages(311);
                    }
                    mWriteGMTNum = 0;
                }
            }
            break;
            case 310: {
                // The counter goes 1, 2, 3 on successive timeouts, and each of these resends code
                // 10004 and rearms the timer. On the fourth timeout it is 4, which exceeds
                // mTryMax, so the chain stops: one write plus at most three resends.
                mWriteSysTimeNum++;
                QRomLog.d(TAG, "mWriteSysTimeNum = " + mWriteSysTimeNum);
                if(mWriteSysTimeNum <= mTryMax) {
                    MsgSender.getInstance().sendObjectWithoutJce(10004, null, null);
                    setTimeWaitTimeOut(310);
                }
            }
            break;
            case 311: {
                // Same limit as case 310, but each retry makes a new server time request through
                // doWriteGMTTime.
                mWriteGMTNum++;
                QRomLog.d(TAG, "mWriteGMTNum = " + mWriteGMTNum);
                if(mWriteGMTNum <= mTryMax) {
                    doWriteGMTTime();
                    setTimeWaitTimeOut(311);
                }
            }
            break;
            default:
                break;
        }
        return false;
    }

    /**
     * 设置结果回调
     */
    public interface ISettingsCallback {
        /**
         * Called from case 309 on the handler thread with the band's reply to a settings write.
         */
        public void onSettingsResult(SettingsReturnValue SettingsReturnValue);
    }

    /**
     * A HashSet, so one listener is registered once. Registration is synchronized, but case 309
     * walks the set on the handler thread without that lock.
     */
    private Set<ISettingsCallback> mSettingCallBackSet = new HashSet<ISettingsCallback>();
    public synchronized void registerSettingsCallback(ISettingsCallback callback) {
        QRomLog.d(TAG, this + " registerSettingsCallback : " + callback);
        mSettingCallBackSet.add(callback);
    }

    public synchronized void unRegisterSettingsCallback(ISettingsCallback callback) {
        QRomLog.d(TAG, "unRegisterSettingsCallback : " + callback);
        mSettingCallBackSet.remove(callback);
    }

    /**
     * 连接状态
     */
    public interface ConnectListener {
        /**
         * Receives one of CONNECT_SUCCESS, CONNECT_WIAT or CONNECT_WIAT_TIME_OUT from the
         * receiver.
         */
        void onConnectStatus(int status);
    }

    /* *
     * 蓝牙开关监听
     */
    public interface BluetoothStateListener {
        /**
         * Receives BLUETOOTH_OPEN or BLUETOOTH_CLOSE from the adapter state broadcast.
         */
        void onBluetoothStatus(int status);
    }

    /**
     * 扫描结果回调
     */
    public interface DiscoveryCallback {
        /**
         * onGetDevices runs for each LE result during a scan, and onDiscoveryFinish runs once when
         * the 20 second timer expires.
         */
        void onGetDevices(BluetoothDevice device, String name, int rssi);
        void onDiscoveryFinish();
    }

    /**
     * band状态回调
     */
    public interface BDevicesInfoCallback {
        /**
         * flag is the handleMessage case (300, 301 or 306) that changed bandInfo.
         */
        void onGetBDevicesInfo(int flag, BandInfo bandInfo);
    }

    /**
     * Most resends per time write that cases 310 and 311 allow after the first send.
     */
    private final int mTryMax = 3;

    /**
     * Device cached from BleInfoManager when setmConnectStatus(true) runs.
     */
    BluetoothDevice bluetoothDevice = null;
    /* *
     * 扫描后的回调
     * */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            String deviceName = device.getName();
            if (!scanning) {
                QRomLog.d(TAG, "onScanResult scanning false");
                return;
            }
            QRomLog.d(TAG, "onScanResult deviceName:" + deviceName + "," + device + "," + rssi);
            if (mDiscoveryCallback != null) {
                mDiscoveryCallback.onGetDevices(device, deviceName, rssi);
            }
        }
    };

    /**
     * When true, a handshake-wait broadcast is followed 200 ms later by a connected broadcast.
     */
    private boolean isShakeHandBugExit = false;

    //广播接收
    BroadcastReceiver connectStateReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);

            // Every action is ignored unless the model is NORVARIA, including Bluetooth on/off and
            // time changes.
            if(!"NORVARIA".equals(deviceModel)) {
                return;
            }
            String action = intent.getAction();
            // Connected: setmConnectStatus(true) runs first, because the write methods return
            // early unless ismConnectStatus is true. Then system time and GMT time go out with
            // their timeouts, the phone OS is sent, a status request is scheduled one second
            // later, and the listener is told last.
            if("Action.Tws.device_connected".equals(action)){
                QRomLog.d(TAG, "action =" + "BroadcastDef.DEVICE_CONNECTED");
                setmConnectStatus(true); // real connected
                writeSysTime();
                writeGMTTime();

                setPhoneOs4Android();
                getBandInfoDelayed();
                if (mConnectListener != null) {
                    mConnectListener.onConnectStatus(CONNECT_SUCCESS);
                }
            } else if (ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT.equals(action)) {
                QRomLog.d(TAG, "action =" + "BroadcastDef.ACTION_SHAKE_HANDS_WAIT");
                if (mConnectListener != null) {
                    mConnectListener.onConnectStatus(CONNECT_WIAT);
                }
                if (isShakeHandBugExit) {
                    // The sleep blocks the thread running onReceive, the main thread for a
                    // receiver registered without a handler, for 200 ms.
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    QRomLog.e(TAG, "BUG: isShakeHandBugExit true");
                    Intent intent2Connected = new Intent("Action.Tws.device_connected");
                    GlobalObj.g_appContext.sendBroadcast(intent2Connected);
                }
            } else if (ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT_TIMEOUT.equals(action)) {
                QRomLog.d(TAG, "action =" + "BroadcastDef.ACTION_SHAKE_HANDS_WAIT_TIMEOUT");
                if (mConnectListener != null) {
                    mConnectListener.onConnectStatus(CONNECT_WIAT_TIME_OUT);
                }
            } else if("Action.Tws.device_passive_disconnected".equals(action)) { // 无DEVICE_CONNECT_FAIL
                QRomLog.d(TAG, "action =" + "BroadcastDef.DEVICE_PASSIVE_DISCONNECTED");
                // Marks the link down; this does not change the saved name or MAC.
                getInstance().setmConnectStatus(false);
                // mIsCanBeConnect 在手环非法断开时均需要连接, 而在主动断开时 均不需要去连接,eg: 手动点击连接*5, 手机解绑手环
                if (!isPair && mIsCanBeConnect) {
                    -- connectNum;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!getmConnectName().isEmpty()) {//如果有绑定信息
                                if (!isOTAStatus()) {//不再OTA状态下
                                    if (connectNum > 0) {//没到最大重连次数
                                        connect();
                                    }
                                }
                            }
                        }
                    }, 5000);
                }
            } else if("Action.Tws.device_active_disconnected".equals(action)) {
                QRomLog.d(TAG, "action =" + "BroadcastDef.DEVICE_ACTIVE_DISCONNECTED");
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                //此处监听蓝牙开关
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                QRomLog.d(TAG, "action ACTION_STATE_CHANGED:" + state);
                if (state == BluetoothAdapter.STATE_OFF) {
                    QRomLog.d(TAG, "action =" + "BroadcastDef.DEVICE_ACTIVE_DISCONNECTED");
                    // The listener hears the close before disconncetDevice clears mIsCanBeConnect,
                    // so a later passive disconnect does not schedule a reconnect.
                    if (mBluetoothStateListener != null) {
                        mBluetoothStateListener.onBluetoothStatus(BLUETOOTH_CLOSE);
                    }
                    disconncetDevice();
                } else if (state == BluetoothAdapter.STATE_ON) {
                    // Reconnects only when DevMgr remembers a device. connect() re-enables
                    // auto-reconnect before the listener hears BLUETOOTH_OPEN.
                    if (DevMgr.getInstance().lastConnectedDev() != null) {
                        QRomLog.d(TAG, "action STATE_ON last device not null,to connect!");
                        getInstance().connect();
                    } else {
                        QRomLog.d(TAG, "action STATE_ON last device = null");
                    }

                    if (mBluetoothStateListener != null) {
                        mBluetoothStateListener.onBluetoothStatus(BLUETOOTH_OPEN);
                    }
                }
            } else if ("android.intent.action.DATE_CHANGED".equals(action)
                    || "android.intent.action.TIME_SET".equals(action)) {
                QRomLog.d(TAG, "write time action = " + action);
                writeSysTime();
            /* 时区变化 */
            } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                QRomLog.d(TAG, "ACTION_TIMEZONE_CHANGED");
                writeSysTime();
                writeGMTTime();
            }
        }
    };


    /**
     * Left-pads values below 10 with a zero, so 7 becomes "07" and 12 stays "12".
     */
    private String assetTime(int time) {
        String result;
        if (time < 10) {
            result = "0" + time;
        } else {
            result = time + "";
        }
        return result;
    }

    /**
     * Shows a short Toast through the application context. It must be called from a thread with a
     * Looper.
     */
    public void showToast(String content) {
        Toast.makeText(GlobalObj.g_appContext, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the live shared instance that handleMessage mutates, or null before init.
     */
    public BandInfo getmBandInfo() {
        return mBandInfo;
    }

    /**
     * Opens a connection to a fixed website and turns its Date header into a Calendar. It returns
     * null on a malformed URL or an I/O error, and a missing header gives 0, which is the epoch.
     * It does network I/O, so it must not run on the main thread.
     */
    private Calendar getWebsiteDatetime() {
        try {
            String webUrl="http://www.baidu.com";//webUrl 是用来获取网络时间的网站
            URL url = new URL(webUrl);// 取得资源对象
            URLConnection uc = url.openConnection();// 生成连接对象
            uc.connect();// 发出连接
            long ld = uc.getDate();// 取得网站日期时间

            Date date=new Date(ld);// 转换为标准时间对象
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
