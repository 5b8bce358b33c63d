/*
 * Drives a firmware upgrade of a connected watch: it checks preconditions, pushes a ROM file
 * through MainTransferManagerV2 over BLE or Wi-Fi, then waits for the device to report the result
 * of installing it. checkCanStartUpdate gates the start. startOtaService configures the transfer
 * and opens a pipe. The pipe listener's callbacks become mHandler messages, and updateProgress
 * turns size samples into a remaining-time string. Timers and retries are posted on the shared
 * mHandler, and otaReset cancels the pending ones and clears per-attempt flags. Bluetooth state
 * changes, reconnects and device OTA state reports can each restart, retry or fail the process.
 */
package com.alvalin.devicemanager.common.ota.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.version.Versions;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.main.TransferStateListener;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.OTALogUtil;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.ToastUtils;
import com.tencent.tws.util.WriteDataUtils;

import java.io.File;

import qrom.component.log.QRomLog;

public class LanjingOTAPresenter extends BaseDFUPresenter {
    private static final String TAG = "LanjingOTAPresenter";
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000).
     */
    public static final int UPDATE_TIME_OUT = 10 * 60 * 1000;
    /**
     * Hour and minute lengths in seconds, used by calLeftTimeStr and formatTime; remaining-time
     * values are already in seconds when they reach those methods.
     */
    public static final int ONE_HOUR = 60 * 60;
    public static final int ONE_MINUTE = 60;
    /**
     * Upper bound on full BLE restarts by checkTryAgain. The counter is zeroed when the bound is
     * hit and by startOtaService, but not by otaReset.
     */
    private static final int MAX_RETRY = 2;
    private static final int MAX_DOWNLOAD = 100;

    /**
     * Set by startOta and cleared by onSuccess and otaReset; progress callbacks that arrive while
     * it is false are dropped.
     */
    private boolean isStartTransferOta = false;
    /**
     * Keeps startOtaTransferService from starting twice; callers that must reopen the pipe
     * (continueBleTransfer, startWifiTransfer) clear it first.
     */
    private boolean mIsOtaServiceRun = false;
    private boolean mIsDownloadUI = true;
    private int mRetryCount = 0;
    private int mOtaProgress = 0;

    /**
     * Last size sample and its time, used by updateProgress to estimate the transfer rate; a size
     * of zero means no sample has been taken yet.
     */
    private int mLastSize;
    private long mLastSizeTime;
    /**
     * Counts same-pipe transfer restarts made by tryTransferAgain; at most one is allowed before
     * the count is zeroed.
     */
    private int tryTransferAgainCount = 0;

    /**
     * 连接中的处理
     */
    private int mConnectTimeCount = 0;
    /**
     * Reconnect loop while the device installs the update. Each run reconnects if needed, bumps
     * mConnectTimeCount and reposts itself through postConnectRunnable, which stops after the
     * tenth run.
     */
    private Runnable mConnectRunnable = new Runnable() {

        @Override
        public void run() {
            QRomLog.d(TAG, "dmConnectRunnable run");
            if (!PaceDeviceManager.getInstance().isConnected()) {
                QRomLog.d(TAG, "disconnect need reconnect");
                PaceDeviceManager.getInstance().connect();
            }
            mConnectTimeCount++;
            postConnectRunnable();
        }

    };

    /**
     * True from the transfer pipe's onConnected until onDisconnected or otaReset;
     * toCheckConnectTimeout and progress forwarding read it.
     */
    private boolean mConnected;

    private boolean dontAutoWifi = false;

    private void removeMessages(int what){
        mHandler.removeMessages(what);
    }

    /**
     * Receives transfer pipe events from MainTransferManagerV2 and turns them into mHandler
     * messages, so the state work runs from the handler's queue.
     */
    private TransferStateListener mOTAStateListener = new TransferStateListener() {

        @Override
        public void onConnected() {
            QRomLog.d(TAG, "mGattUpdateReceiver ACTION_GATT_SERVICES_DISCOVERED");
            OTALogUtil.d(TAG, "onConnected ");
            mConnected = true;
            // Once the pipe is up, the pending re-update and the connect timeout are cancelled,
            // and the start is queued half a second later.
            mHandler.removeCallbacks(mReUpdateRunnable);
            mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_START, 500);

        }

        @Override
        public void onDisconnected() {
            QRomLog.d(TAG, "onDisconnected mIsBtOpen : " + mIsBtOpen);
            OTALogUtil.d(TAG, "onDisconnected ");
            // The pending timeout, start and message 223 are cancelled first, so none of them
            // fires after the pipe is gone.
            mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            mHandler.removeMessages(MSG_WHAT_OTA_START);
            removeMessages(223);
            mConnected = false;
            // With Bluetooth on, checkTryAgain may start a BLE retry instead; the disconnect
            // dialog and the failure follow only when it declines. With Bluetooth off nothing
            // happens here, and connectStateReceiver handles that case.
            if (mIsBtOpen && !checkTryAgain()) {

                processDisconnected();

                mHandler.sendEmptyMessage(OTA_STATE_FAIL);
            }
        }

        @Override
        public void onError(int error) {
            QRomLog.d(TAG, "onError " + error);
            OTALogUtil.d(TAG, "onError " + error);
            // Code 1014 re-arms the connect timeout for a full OTA_CONNECT_TIME. 1012 sends
            // message 3. Codes 1008 to 1010 only cancel message 223. 1011 tries one same-pipe
            // restart, then a full retry, before failing. Any other code tries a full retry before
            // failing.
            switch (error) {
                case 1014:
                    removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
                    removeMessages(223);
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_CONNECT_TIMEOUT, OTA_CONNECT_TIME);
                    break;
                case 1012:
                    mHandler.sendEmptyMessage(3);
                    break;
                case 1008:
                case 1009:
                case 1010:
                    removeMessages(223);
                    break;
                case 1011:
                    // Short-circuit order matters: tryTransferAgain runs first, and checkTryAgain
                    // is consulted only if it declined, so at most one restart starts per error.
                    if (!tryTransferAgain() && !checkTryAgain()) {
                        mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                    }
                    break;
                default:
                    if (!checkTryAgain()) {
                        mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                    }
                    break;
            }
        }

        @Override
        public void onUpgradeProgress(int progress, long size, long maxSize) {
            Log.i(TAG, "progress = " + progress);
            QRomLog.d(TAG, "ota onUpgradeProgress:" + progress
                    + "  ,size: " + size + " ,maxSize: " + maxSize);
            removeMessages(223);
            // Callbacks before startOta are ignored; message 223 has already been cancelled above,
            // so in that case it is not re-armed.
            if (!isStartTransferOta) {
                QRomLog.d(TAG, "ota onUpgradeProgress isStartTransferOta:"
                        + isStartTransferOta);
                return;
            }

            // Below DFU_FINISH_PCT, each callback pushes message 223 another 60 seconds out; at or
            // above it, the message stays cancelled.
            if (progress < DFU_FINISH_PCT) {
                mHandler.sendEmptyMessageDelayed(223, 60 * 1000);
            }

            mOtaProgress = progress;
            // Message 207 carries the progress in arg1, the size in arg2 and maxSize boxed in obj.
            // Both sizes are narrowed to int, and nothing is sent while the pipe is marked
            // disconnected.
            if (progress >= DOWNLOAD_START_PCT && mConnected) {
                Message msg = Message.obtain();
                msg.what = 207;
                msg.arg1 = progress;
                msg.arg2 = (int) size;
                msg.obj = (int) maxSize;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onSuccess(Object data) {
            QRomLog.i(TAG, "ota upgrade success");
            isStartTransferOta = false;
            Message msg = Message.obtain();
            msg.what = OTA_STATE_SUCCESS;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onPackDownloadSuccess() {
        // Switches the UI to the push phase with zero progress; a size and maxSize of 0 make
        // updateProgress show the unknown remaining-time text.
        mViewRef.get().hideDialog();
        updateProgress(0, false, 0, 0);
    }

    @Override
    protected int calculatePushProgress(Message msg) {
        // The percentage placed in arg1 of message 207 is used as it is.
        return msg.arg1;
    }

    /**
     * 用来处理配对的状态消息通知
     */
    private IBaseListener mAConnectionListener = new SimpleAConnectionListener() {
        @Override
        public void onConnecting() {
            QRomLog.d(TAG, "onConnecting");
        }

        // A restored device connection triggers tryReUpdate, which may schedule a fresh upgrade
        // attempt.
        @Override
        public void onConnected() {
            QRomLog.d(TAG, "mAConnectionListener onConnected " + mIsCanReadVersion);
            OTALogUtil.d(TAG, "onConnected" + mIsCanReadVersion);
            tryReUpdate();
        }

        @Override
        public void onDisconnected() {
            QRomLog.d(TAG, "mAConnectionListener onDisconnected");
            OTALogUtil.d(TAG, "onDisconnected");


        }

        @Override
        public void onHardToConnect() {
            QRomLog.d(TAG, "onHardToConnect");

        }

        @Override
        public void onConnectFailure(BleException exception) {
            QRomLog.d(TAG, "onConnectFailure");

        }
    };

    /**
     * Number of delayed version reads handleOtaState has scheduled in this session; reset by
     * startOtaTransferService.
     */
    private int readVersionCount = 0;

    /**
     * Device OTA state reports are routed to handleOtaState, which ignores them outside
     * OTA_STATE_WAIT_UPDATE.
     */
    private PaceDeviceManager.OnOtaStateListener mOnOtaStateChangeListener = new PaceDeviceManager.OnOtaStateListener() {

        @Override
        public void onOtaStateChange(Versions.OTAState otaState) {
            handleOtaState(otaState);
        }
    };
    private Runnable mReadVersionRunnable = new Runnable() {
        @Override
        public void run() {
            readVersion();
        }
    };
    private boolean mIsCanReadVersion = false;

    @Override
    public void onCreate() {
        // Overrides the inherited DOWNLOAD_FINISH_PCT with 100 before any progress is handled.
        DOWNLOAD_FINISH_PCT = 100;
        OTALogUtil.init();
        RomUpgradeManager.getInstance().setActivity(mActivity);
        RomUpgradeManager.getInstance().setUiHandler(mHandler);
        RomUpgradeManager.getInstance().setAutoCheck(true);
        MainTransferManagerV2.getInstance().init();
        // Each registration here, plus the receiver added by initBTReceiver on the application
        // context, is undone in destroy.
        SmartBle.getInstance().registerListener(mAConnectionListener);
        PaceDeviceManager.getInstance().setOnOtaStateListener(mOnOtaStateChangeListener);
        initBTReceiver();
    }

    @Override
    protected void checkCanStartUpdate(boolean isManual, final Promise<Void> promise) {
        // Checks run in order: Bluetooth, network, device connection, then battery. The first
        // failure shows its own toast or message and rejects the promise, and the later checks are
        // skipped.
        if (!BluetoothUtils.isBluetoothOpened()) {
            Toast.makeText(HostProxy.getApplication().getApplicationContext(), R.string.dfu_toast_bt_msg,
                    Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("bluetooth not open"));
            return;
        }
        if (!NetworkUitls.isNetworkConnected()) {
            Toast.makeText(HostProxy.getApplication().getApplicationContext(), R.string.dfu_net_msg,
                    Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("net work error "));
            return;
        }
        // A true result from ToastUtils.showWatchDisconnectedToast rejects the start as not
        // connected.
        boolean showWatchDisconnectedToast = ToastUtils.showWatchDisconnectedToast(
                PaceDeviceManager.getInstance().isConnected());
        QRomLog.d(TAG, "checkBTConnect = " + showWatchDisconnectedToast);
        if (showWatchDisconnectedToast) {
            promise.reject(new RuntimeException("device not connect"));
            return;
        }
        // Loading is shown during the asynchronous battery read and hidden in both outcomes before
        // the promise is settled.
        mViewRef.get().showLoading();
        WriteDataUtils.getInstance().readPower().fail(new FailCallback() {

            @Override
            public void onFail(Throwable e) {
                mViewRef.get().hideLoading();
                QRomLog.d(TAG, " readPower fail");
                promise.reject(new RuntimeException("power too low"));
                mHandler.sendEmptyMessage(OTA_STATE_READ_POWER_FAIL);
            }
        }).success(new SuccessCallback<Integer>() {

            @Override
            public void onSuccess(Integer power) {
                mViewRef.get().hideLoading();
                QRomLog.d(TAG, " readPower onSuccess " + power);
                // A reading below 30 refuses the start and sends message 202; a reading of exactly
                // 30 resolves the promise.
                if (power < 30) {
                    mHandler.sendEmptyMessage(202);
                    promise.reject(new RuntimeException("power too low"));
                } else {
                    promise.resolve(null);
                }
            }
        });
    }

    /**
     * A DFU response from the device is taken as success and sends OTA_STATE_SUCCESS.
     */
    private IBaseListener mNotificationListener = new SimpleANotificationListener() {

        @Override
        public void onDFURespnse(int pipeId) {
            super.onDFURespnse(pipeId);
            QRomLog.d(TAG," onDFURespnse "+pipeId);
            mHandler.sendEmptyMessage(OTA_STATE_SUCCESS);
        }
    };

    /**
     * Delayed automatic restart posted by tryReUpdate. It does nothing while a transfer service is
     * running. It sends message 206 when TestConfigManager selects a local ROM, and otherwise
     * calls startUpdate(false).
     */
    private Runnable mReUpdateRunnable = new Runnable() {

        @Override
        public void run() {
            QRomLog.d(TAG, "tryReUpdate start reUpdate mIsOtaServiceRun "
                    + mIsOtaServiceRun);
            if (!mIsOtaServiceRun) {
                if (TestConfigManager.getUseLocal()) {
                    mHandler.sendEmptyMessage(206);
                } else {
                    startUpdate(false);
                }
            }

        }
    };

    /**
     * Second, later reconnect attempt posted by tryReUpdate three minutes after it found the
     * device disconnected.
     */
    private Runnable mConnectSmartBleRunnable = new Runnable() {

        @Override
        public void run() {
            if (!PaceDeviceManager.getInstance().isConnected()) {
                QRomLog.d(TAG, "tryReUpdate  connect 3 minute");
                PaceDeviceManager.getInstance().connect();
            }
        }
    };


    /**
     * Requests the device version; both outcomes are only logged here.
     */
    private void readVersion() {
        PaceDeviceManager.getInstance().readDeviceVersion().fail(new FailCallback() {

            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG, "ota reconnect readDeviceVersion onFail");
                OTALogUtil.d(TAG, "readVersion ota reconnect readDeviceVersion onFail");
            }
        }).success(new SuccessCallback<Versions>() {

            @Override
            public void onSuccess(Versions result) {
                QRomLog.d(TAG, "ota reconnect readDeviceVersion onSuccess");
                OTALogUtil.d(TAG, "readVersion ota reconnect readDeviceVersion onSuccess");
            }
        });

    }

    /**
     * Mirrors the Bluetooth adapter state into mIsBtOpen. It acts only when
     * DeviceModelHelper.isLanjing accepts the current device model; date and time changes are only
     * logged.
     */
    private BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (DeviceModelHelper.isLanjing(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))) {
                final String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    QRomLog.d(TAG, "connectStateReceiver " + action + "  state " + btState);
                    if (btState == BluetoothAdapter.STATE_TURNING_OFF) {
                        mIsBtOpen = false;
                    } else if (btState == BluetoothAdapter.STATE_OFF) {
                        mIsBtOpen = false;
                        // Bluetooth turned off mid-transfer gets a 10-second grace period through
                        // OTA_BT_CLOSE_RETRY, and onBtCloseRetry then checks the adapter again. An
                        // earlier pending retry is dropped so that one fires. Outside the transfer
                        // state, the error is shown at once.
                        if (getState() == OTA_STATE_DFU) {
                            QRomLog.d(TAG, "ota bt close wait 10 s retry");
                            mHandler.removeMessages(OTA_BT_CLOSE_RETRY);
                            mHandler.sendEmptyMessageDelayed(
                                    OTA_BT_CLOSE_RETRY, 10 * 1000);
                        } else {
                            showBtCloseDialog();
                            showDfuErrorView();
                        }
                    } else if (btState == BluetoothAdapter.STATE_ON) {
                        mIsBtOpen = true;
                    }
                } else if (Intent.ACTION_DATE_CHANGED.equals(action)
                        || Intent.ACTION_TIME_CHANGED.equals(action)) {
                    QRomLog.d(TAG, "write time action = " + action);
                }
            }

        }
    };

    /**
     * Registers for adapter state and date/time changes on the application context; paired with
     * unInitBTReceiver in destroy.
     */
    private void initBTReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        GlobalObj.g_appContext.registerReceiver(connectStateReceiver, filter);
    }

    private void unInitBTReceiver() {
        GlobalObj.g_appContext.unregisterReceiver(connectStateReceiver);
    }

    @Override
    public void startOtaService() {
        // A user-started service gets a fresh retry budget. The pending automatic restart and
        // reconnect are cancelled before the pipe is opened.
        mRetryCount = 0;
        mHandler.removeCallbacks(mReUpdateRunnable);
        mHandler.removeCallbacks(mConnectSmartBleRunnable);
        startBleTransferService();
    }

    private void startBleTransferService() {
        // Configures the transfer manager for BLE with the device ROM version, transfer type 3 and
        // the device MAC address, then opens the pipe. Retries also enter here, and they keep
        // mRetryCount.
        MainTransferManagerV2.getInstance().checkRomVersion(PaceDeviceManager.getInstance().getRomVersion());
        MainTransferManagerV2.getInstance().switchType(3);
        MainTransferManagerV2.getInstance().setMacAddress(PaceDeviceManager.getInstance().getMacAddress());
        startOtaTransferService();
    }

    private void startOtaTransferService() {
        // The OTA flag on WriteDataUtils is set even when the call returns early below; otaReset
        // clears it.
        WriteDataUtils.getInstance().setOta(true);
        QRomLog.d(TAG, "startOtaService");

        if (mIsOtaServiceRun) {
            QRomLog.d(TAG, "startOtaService is running, return!");
            return;
        }

        // Per-session counters restart here. mIsOtaServiceRun is set before any further step, so a
        // second call during setup returns early.
        mIsCanReadVersion = false;
        readVersionCount = 0;
        mLastSizeTime = 0;
        mIsOtaServiceRun = true;
        File file;
        // The test configuration selects a full local ROM path; otherwise the path is built from
        // external storage, the configured ROM directory and the file name.
        if (TestConfigManager.getUseLocal()) {
            file = new File(OtaConfigProvider.getConfig().getRomPath());
        } else {
            file = new File(Environment.getExternalStorageDirectory() + File.separator
                    + OtaConfigProvider.getConfig().getRomDirectory() + File.separator
                    + OtaConfigProvider.getConfig().getRomFileName());
        }
        // Without the file there is nothing to push, so the attempt fails at once with a toast
        // showing the path.
        if (!file.exists()) {
            QRomLog.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            OTALogUtil.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            com.tencent.tws.assistant.widget.Toast.makeText(GlobalObj.g_appContext,
                    "本地升级文件不存在 " + file.getAbsolutePath(),
                    1).show();
            mHandler.sendEmptyMessage(OTA_STATE_FAIL);
            return;
        }
        QRomLog.d(TAG, " version : " + mRomInfo.getVersion());
        // Auto transfer is turned off; startOta calls startTransfer explicitly once the pipe
        // reports it is connected.
        MainTransferManagerV2.getInstance().setAutoTransfer(false);
        MainTransferManagerV2.getInstance().setTransferFile(FileInfo.createOTAFileInfo(file.getAbsolutePath(), mRomInfo.getVersion()));
        MainTransferManagerV2.getInstance().setConnectPipeListener(mOTAStateListener);
        // The connect timeout is armed before connectPipe, so a pipe that never connects ends in
        // MSG_WHAT_OTA_CONNECT_TIMEOUT; onConnected cancels it.
        removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_CONNECT_TIMEOUT, OTA_CONNECT_TIME);
        mViewRef.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
        MainTransferManagerV2.getInstance().connectPipe();
    }

    /**
     * Acts only while waiting for the device to install. Success and failure send the matching
     * state and stop the reconnect and version-read loops. UPDATING schedules another version read
     * 10 seconds later, at most six times per session, because the count check is <= 5.
     */
    private void handleOtaState(Versions.OTAState otaState) {
        QRomLog.d(TAG, "handleOtaState otaState " + otaState);
        OTALogUtil.d(TAG, "handleOtaState otaState " + otaState + " state :" + getState());
        if (getState() == OTA_STATE_WAIT_UPDATE) {
            switch (otaState) {
                case OTA_UPDATE_SUCCESS:
                    TestConfigManager.addTimes(3);
                    mHandler.sendEmptyMessage(OTA_STATE_SUCCESS);
                    mHandler.removeCallbacks(mReadVersionRunnable);
                    mHandler.removeCallbacks(mConnectRunnable);
                    break;
                case OTA_UPDATE_FAILED:
                    TestConfigManager.addTimes(4);
                    mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                    mHandler.removeCallbacks(mConnectRunnable);
                    mHandler.removeCallbacks(mReadVersionRunnable);
                    break;
                case OTA_UPDATE_UPDATING:
                    if (readVersionCount <= 5) {
                        readVersionCount++;
                        mHandler.removeCallbacks(mReadVersionRunnable);
                        mHandler.postDelayed(mReadVersionRunnable, 10 * 1000);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    // 蓝牙连接中断
    private void processDisconnected() {
        QRomLog.d(TAG, "processDisconnected disconnected");
        if (mHandler != null) {
            // The disconnect dialog is shown two seconds later, and only if the view is still
            // attached at that moment.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    QRomLog.d(TAG, "action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED run:"
                            + mIsBtOpen);

                    if (isViewAttached()) {
                        showDisconnectDialog();
                    }


                }
            }, 2 * 1000);

        }
    }

    @Override
    public void startOta() {
        QRomLog.d(TAG, " startOta");
        // BLE data from SmartBle is switched off for the push; reStartBTDataTrasf in destroy
        // switches it back on.
        stopBTDataTrasf();
        mViewRef.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());

        isStartTransferOta = true;

        MainTransferManagerV2.getInstance().startTransfer();

        // Message 223 is first armed here for 60 seconds, and each progress callback below
        // DFU_FINISH_PCT then pushes it back.
        removeMessages(223);
        mHandler.sendEmptyMessageDelayed(223, 60 * 1000);
        TestConfigManager.addTimes(1);
    }

    /**
     * Allows one same-pipe restart for BLE transfers. The first call stops and restarts the
     * transfer and returns true. The next call zeroes the counter and returns false, so the caller
     * falls through to checkTryAgain. Wi-Fi transfers always return false.
     */
    private boolean tryTransferAgain() {
        QRomLog.d(TAG, "tryTransferAgain " + tryTransferAgainCount);
        boolean tryCount = false;
        if (!MainTransferManagerV2.getInstance().isWifiType()) {
            if (tryTransferAgainCount < 1) {
                tryCount = true;
                tryTransferAgainCount++;
                MainTransferManagerV2.getInstance().stopTransfer();
                startOta();
            } else {
                tryTransferAgainCount = 0;
            }
        }
        return tryCount;
    }

    @Override
    public void continueBleTransfer() {
        super.continueBleTransfer();
        QRomLog.d(TAG, "continueBleTransfer");
        // Ignored unless a transfer is in progress. A Wi-Fi or stopped transfer is then restarted
        // over BLE, with mIsOtaServiceRun cleared so startOtaTransferService does not return
        // early.
        if (getState() != OTA_STATE_DFU) {
            QRomLog.d(TAG, "已经传输完成或者传输失败 " + getState());
            return;
        }

        if (MainTransferManagerV2.getInstance().isWifiType()
                || MainTransferManagerV2.getInstance().isStopTransfer()) {
            mIsOtaServiceRun = false;
            startBleTransferService();
        }
    }

    @Override
    public void startWifiTransfer(String ip, int port) {
        // Uses the same state guard as continueBleTransfer; transfer type 1 with the given address
        // replaces the BLE settings before the pipe is reopened.
        if (getState() != OTA_STATE_DFU) {
            QRomLog.d(TAG, "已经传输完成或者传输失败 " + getState());
            return;
        }
        mIsOtaServiceRun = false;

        QRomLog.d(TAG, "startWifiTransfer ip : " + ip + "  port : " + port);

        MainTransferManagerV2.getInstance().switchType(1);
        MainTransferManagerV2.getInstance().setIpAndPort(ip, port);
        startOtaTransferService();
        // calLeftTimeStr(0) gives the unknown remaining-time text until new samples arrive.
        mViewRef.get().updateLeftTime(calLeftTimeStr(0));
    }

    private boolean isOldOtaMode() {
        return RomUpgradeManager.getInstance().isOldRomVersion();
    }

    /**
     * Every outcome reports through a state message delayed by 500 ms. Failure is reported when
     * the device is disconnected, when no protocol object is available or when the write fails.
     * OTA_STATE_WAIT_UPDATE is reported when the write succeeds.
     */
    private void sendOtaStartCmd() {
        OTALogUtil.d(TAG, "sendOtaStartCmd");
        if (!PaceDeviceManager.getInstance().isConnected()) {
            QRomLog.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            debugToast("手表已经断开连接");
            mHandler.sendEmptyMessageDelayed(OTA_STATE_FAIL, 500);
        } else if (SmartBle.getInstance().getProtocal() != null) {
            QRomLog.d(TAG, "writeDFURequest");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest");
            SmartBle.getInstance().getProtocal().writeDfuRequest().fail(new FailCallback() {

                @Override
                public void onFail(Throwable e) {
                    debugToast("写入升级指令失败");
                    OTALogUtil.d(TAG, "sendOtaStartCmd 写入升级指令失败");
                    mHandler.sendEmptyMessageDelayed(OTA_STATE_FAIL, 500);
                    QRomLog.d(TAG, "writeDFURequest onFail");
                }
            }).success(new SuccessCallback<Void>() {

                @Override
                public void onSuccess(Void result) {
                    OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest onSuccess");
                    mHandler.sendEmptyMessageDelayed(OTA_STATE_WAIT_UPDATE, 500);
                    QRomLog.d(TAG, "writeDFURequest onSuccess");
                }
            });
        } else {
            QRomLog.d(TAG, "writeDFURequest == null");
            debugToast("写入升级指令失败");
            OTALogUtil.d(TAG, "sendOtaStartCmd 写入升级指令失败");
            mHandler.sendEmptyMessageDelayed(OTA_STATE_FAIL, 500);
        }
    }

    private void debugToast(final String msg) {
    }

    @Override
    protected void onOtaFilePushSuccess() {
        super.onOtaFilePushSuccess();
        QRomLog.d(TAG, "文件传输完成");
        // After the push, the transfer is torn down and the presenter moves on to waiting for the
        // device to install, without sending a start command.
        otaReset();
        mViewRef.get().showFilePushSuccess();
        QRomLog.d(TAG, "新版本不发送ota升级指令");
        mHandler.sendEmptyMessageDelayed(OTA_STATE_WAIT_UPDATE, 500);

        TestConfigManager.setLastRomType();
        TestConfigManager.addTimes(2);
    }

    @Override
    protected void onReadPowerFail() {
        super.onReadPowerFail();
        mViewRef.get().showReadPowerFail();
    }

    @Override
    protected void onWaitUpdate() {
        super.onWaitUpdate();
        // Waiting starts the reconnect loop from a zero count and cancels
        // MSG_WAIT_OTA_UPDATE_TIMEOUT.
        mIsCanReadVersion = true;
        mViewRef.get().showDeviceUpdating();
        mHandler.removeMessages(MSG_WAIT_OTA_UPDATE_TIMEOUT);
        mConnectTimeCount = 0;
        postConnectRunnable();
    }

    private void postConnectRunnable() {
        QRomLog.d(TAG, "postConnectRunnable " + mConnectTimeCount);
        // While fewer than 10 runs have happened, mConnectRunnable is scheduled 60 seconds out; on
        // the tenth run the count is zeroed and the loop stops. Started from 0 in onWaitUpdate,
        // this gives 10 runs about a minute apart.
        if (mConnectTimeCount < 10) {
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 60 * 1000);
        } else {
            mConnectTimeCount = 0;
        }
    }

    @Override
    public void onOtaSuccessByOne() {
        QRomLog.d(TAG, "onOtaSuccessByOne");
        TestConfigManager.addTimes(3);
        // Clears the stored upgrade state and tears down the transfer; tryReUpdate may then queue
        // a repeat upgrade when the test setting asks for it.
        RomUpgradeManager.getInstance().clearUpdateState();
        otaReset();

        tryReUpdate();
    }

    /**
     * Runs only when TestConfigManager.getReUpdate is true. A disconnected device gets connect
     * attempts after 5 seconds and after 3 minutes. A connected device in FAIL, in SUCCESS, or in
     * DFU with no running service gets mReUpdateRunnable after 30 seconds. Each repost of
     * mConnectSmartBleRunnable or mReUpdateRunnable removes the previous one first.
     */
    private void tryReUpdate() {
        QRomLog.d(TAG, "tryReUpdate " + TestConfigManager.getReUpdate());
        dontAutoWifi = false;
        if (TestConfigManager.getReUpdate()) {
            if (!PaceDeviceManager.getInstance().isConnected()) {
                QRomLog.d(TAG, "tryReUpdate  disconnect");
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!PaceDeviceManager.getInstance().isConnected()) {
                            QRomLog.d(TAG, "tryReUpdate  connect");
                            PaceDeviceManager.getInstance().connect();
                        }
                    }
                }, 1000 * 5);
                mHandler.removeCallbacks(mConnectSmartBleRunnable);
                mHandler.postDelayed(mConnectSmartBleRunnable, 1000 * 60 * 3);
            } else {
                int state = getState();
                QRomLog.d(TAG, "tryReUpdate " + state + " mIsOtaServiceRun " + mIsOtaServiceRun);
                if (state == OTA_STATE_FAIL
                        || state == OTA_STATE_SUCCESS
                        || (state == OTA_STATE_DFU && !mIsOtaServiceRun)) {
                    mHandler.removeCallbacks(mReUpdateRunnable);
                    mHandler.postDelayed(mReUpdateRunnable, 1000 * 30);
                }
            }
        }
    }

    @Override
    protected void onSpaceInsufficient() {
        super.onSpaceInsufficient();
        mViewRef.get().showSpaceInsufficient();
        otaReset();
    }

    @Override
    public void onOtaFailedByOne() {
        QRomLog.d(TAG, "onOtaFailedByOne");
        otaReset();
    }

    @Override
    protected void onBtCloseRetry() {
        super.onBtCloseRetry();
        QRomLog.d(TAG, "onBtCloseRetry ota bt" + BluetoothUtils.isBluetoothOpened());
        // If Bluetooth is still off after the grace period, the error is shown. Otherwise the
        // attempt is reset back into OTA_STATE_DFU and a BLE retry is requested without using up
        // mRetryCount.
        if (!BluetoothUtils.isBluetoothOpened()) {
            showBtCloseDialog();
            showDfuErrorView();
        } else {
            otaReset();
            changeState(OTA_STATE_DFU);
            sendBleRetryMsg();
        }
    }

    @Override
    protected void onBleRetry() {
        super.onBleRetry();
        QRomLog.d(TAG, "onBleRetry");
        // Retries reuse startBleTransferService and so keep the current mRetryCount, unlike
        // startOtaService.
        startBleTransferService();
    }

    @Override
    protected void onOtaFailStateChange() {
        super.onOtaFailStateChange();
        // Every failure state change is also a chance for an automatic repeat upgrade.
        tryReUpdate();
    }

    @Override
    public void switchToWifiTransport() {
        super.switchToWifiTransport();
        mViewRef.get().goToWifiSetActivity();

    }

    @Override
    protected void toCheckConnectTimeout() {
        QRomLog.d(TAG, "toCheckConnectTimeout:" + mConnected);

        // Fails on timeout only when the pipe never connected, the state is not
        // OTA_STATE_READY_DFU, and no BLE retry could be started.
        if (!mConnected && getState() != OTA_STATE_READY_DFU && !checkTryAgain()) {
            onOtaFail();
        }
    }

    /**
     * Full BLE restart budget, unavailable for Wi-Fi or with Bluetooth off. With MAX_RETRY 2, the
     * first two calls reset, re-enter OTA_STATE_DFU, request a retry and return true. The third
     * call zeroes the count and returns false, so the caller fails.
     */
    private boolean checkTryAgain() {
        boolean tryAgain = false;
        if (MainTransferManagerV2.getInstance().isWifiType()) {
            QRomLog.d(TAG, "checkTryAgain is wifi");
        } else if (!BluetoothUtils.isBluetoothOpened()) {
            QRomLog.d(TAG, "checkTryAgain bt not open");
        } else {
            QRomLog.d(TAG, "checkTryAgain count " + mRetryCount);
            if (mRetryCount < MAX_RETRY) {
                mRetryCount++;
                otaReset();
                changeState(OTA_STATE_DFU);
                sendBleRetryMsg();
                tryAgain = true;
            } else {
                mRetryCount = 0;
            }
        }
        return tryAgain;
    }

    @Override
    public void destroy() {
        super.destroy();

        // Teardown order: the receiver is removed, the transfer is reset and closed, SmartBle data
        // is re-enabled, the transfer manager is released, and then the listeners set in onCreate
        // are removed.
        unInitBTReceiver();
        RomUpgradeManager.getInstance().setActivity(null);
        // The RuntimeException is created only so the log records the calling stack; it is never
        // thrown.
        QRomLog.d(TAG, "destroy:", new RuntimeException());
        otaReset();
        QRomLog.d(TAG, "destroy connect !!!");
        reStartBTDataTrasf();
        RomUpgradeManager.getInstance().setAutoCheck(false);
        MainTransferManagerV2.getInstance().unInit();
        SmartBle.getInstance().unregisterListener(mAConnectionListener);
        PaceDeviceManager.getInstance().setOnOtaStateListener(null);
    }

    /**
     * Cancels this class's pending runnables and handler messages, clears per-attempt counters and
     * flags, and closes the transfer. mRetryCount is left alone, so checkTryAgain can call this
     * and still count its retries.
     */
    private void otaReset() {
        mLastSize = 0;
        mLastSizeTime = 0;
        tryTransferAgainCount = 0;
        dontAutoWifi = false;
        mHandler.removeCallbacks(mReUpdateRunnable);
        mHandler.removeCallbacks(mConnectSmartBleRunnable);

        mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
        mHandler.removeMessages(MSG_WHAT_OTA_START);

        removeMessages(223);
        mHandler.removeMessages(MSG_WAIT_OTA_UPDATE_TIMEOUT);

        mHandler.removeCallbacks(mConnectRunnable);
        mHandler.removeCallbacks(mReadVersionRunnable);
        WriteDataUtils.getInstance().setOta(false);
        QRomLog.e(TAG, "otaReset");
        mIsOtaServiceRun = false;
        isStartTransferOta = false;
        mIsCanReadVersion = false;
        MainTransferManagerV2.getInstance().close();
        mConnected = false;
    }

    private void onOtaServiceFail() {
        QRomLog.d(TAG, "onOtaServiceFail");
        onOtaFail();
    }

    @Override
    protected boolean isBtProcess() {
        // Wi-Fi transfers count as a Bluetooth process here, in addition to whatever the base
        // class reports.
        return MainTransferManagerV2.getInstance().isWifiType() || super.isBtProcess();
    }

    @Override
    protected void stopBTDataTrasf() {
        SmartBle.getInstance().setDataEnable(false);
    }

    @Override
    protected void reStartBTDataTrasf() {
        SmartBle.getInstance().setDataEnable(true);
    }

    @Override
    protected void updateProgress(int progress, boolean isDownload, int size, int maxSize) {
        super.updateProgress(progress, isDownload, size, maxSize);
        QRomLog.d(TAG, "updateProgress " + progress + " size " + size + " maxSize " + maxSize);
        // Estimates the remaining time from successive size samples; the first sample only records
        // size and time. Example: 30000 at time t, then 40000 at t+2000 ms, with maxSize 100000,
        // gives dSize 10000, leftSize 60000 and left = 60000*2000/10000 = 12000 ms, shown as 12
        // seconds.
        long timeMils = System.currentTimeMillis();
        if (size == 0 && maxSize == 0) {
            mViewRef.get().updateLeftTime(calLeftTimeStr(0));
        } else {
            long dTime = 0;
            long left = 0;
            int dSize = 0;
            // A size that does not grow, such as a transfer restarting from a smaller size, simply
            // becomes the new sample.
            if (mLastSize < size) {
                if (mLastSize != 0) {
                    dTime  = timeMils - mLastSizeTime;
                    dSize = size - mLastSize;
                } else {
                    mLastSizeTime = timeMils;
                    mLastSize = size;
                }
                // A sample under a second after the stored one leaves the stored sample unchanged,
                // so the interval keeps growing until it reaches 1000 ms.
                if (dTime >= 1000) {
                    int leftSize = maxSize - size;
                    if (dSize > 0) {
                        // leftSize * dTime is computed as a long because dTime is long, so large
                        // sizes do not overflow int here.
                        left = (leftSize * dTime) / dSize;
                        QRomLog.d(TAG,
                                "updateProgress result" + progress + " dTime " + dTime + " leftSize "
                                        + leftSize + " dSize " + dSize + " left " + left);
                    }
                    mViewRef.get().updateLeftTime(calLeftTimeStr(left / 1000));
                    mLastSizeTime = timeMils;
                    mLastSize = size;
                }

            } else {
                mLastSizeTime = timeMils;
                mLastSize = size;
            }

        }

        // isDownload chooses which progress UI is refreshed; the push UI also reflects whether the
        // transfer is Wi-Fi.
        mIsDownloadUI = isDownload;

        if (mIsDownloadUI) {
            mViewRef.get().updateDownloadUI();
        } else {
            mViewRef.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
        }

    }

    private String calLeftTimeStr(long timeSecond) {
        String ret = "";
        // Zero or negative means unknown. Under 60 s uses the seconds text, under 36000 s (ten
        // hours) the minutes text, and anything longer is unknown again. Both known cases pass the
        // value formatted by formatTime.
        if (timeSecond <= 0) {
            ret = GlobalObj.g_appContext.getString(R.string.ota_left_time_unknow);
        } else if (timeSecond < ONE_MINUTE) {
            ret = GlobalObj.g_appContext.getString(R.string.ota_left_time_second,
                    formatTime(timeSecond));
        } else if (timeSecond < ONE_HOUR * 10) {
            ret = GlobalObj.g_appContext.getString(R.string.ota_left_time_minute,
                    formatTime(timeSecond));
        } else {
            ret = GlobalObj.g_appContext.getString(R.string.ota_left_time_unknow);
        }
        return ret;
    }

    /**
     * 格式化传输剩余时长
     * 
     * @param time 传输剩余时长(秒)
     */
    private String formatTime(long time) {
        // Example: 3725 s gives h = 1, m = 62 % 60 = 2 and s = 5, formatted as 01:02:05.
        long h = (time) / ONE_HOUR;
        long m = (time / ONE_MINUTE) % 60;
        long s = time % 60;
        return String.format("%1$02d:%2$02d:%3$02d", h, m, s);
    }

    @Override
    protected void updateFailView() {
        super.updateFailView();
        // Counts a failure-view display in TestConfigManager. The other counts in this class are
        // recorded at transfer start (1), push done (2), success (3) and failure (4).
        TestConfigManager.addTimes(5);
    }
}
