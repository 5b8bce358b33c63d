/*
 * Drives a firmware-upgrade test flow for a watch. It checks that Bluetooth, the network, the
 * device link and the battery are ready, then pushes a local ROM file over a BLE or Wi-Fi pipe
 * managed by MainTransferManagerV2. After the push it may send a DFU request and waits for the
 * device to report its OTA state. Almost every step is sequenced through delayed messages and
 * Runnables on the inherited mHandler, and otaReset cancels all of them and clears the flags they
 * share. When the test config asks for repeats, a finished run (success or fail) schedules the
 * next upgrade after a minute.
 */
package com.alvalin.devicemanager.common.ota.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.devicemanager.common.ota.wifi.WifiSetManager;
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

public class BohaiTestOTAPresenter extends BaseDFUPresenter {
    private static final String TAG = "BohaiTestOTAPresenter";

    /**
     * Set by startOta and cleared by otaReset and push success; progress callbacks that arrive
     * while it is false are dropped.
     */
    private boolean isStartTransferOta = false;

    /**
     * Time constants are in seconds and are used only by the remaining-time text, not by handler
     * delays, which are in milliseconds.
     */
    public final static int ONE_MINUTE = 60;
    public final static int ONE_HOUR = ONE_MINUTE * 60;
    public static final int UPDATE_TIME_OUT = 600000;

    /**
     * True between the transfer pipe's onConnected and the next disconnect or reset;
     * toCheckConnectTimeout fails the run only while it is false.
     */
    private boolean mConnected;
    /**
     * Guards startOtaTransferService against starting a second pipe; callers that deliberately
     * restart must clear it first.
     */
    private boolean mIsOtaServiceRun = false;

    private boolean mIsDownloadUI = true;
    /**
     * Counts pipe-level reconnect retries (at most MAX_RETRY); otaReset leaves it alone, so the
     * count survives the reset that checkTryAgain itself triggers.
     */
    private int mRetryCount = 0;
    private static final int MAX_RETRY = 2;
    private static final int MAX_DOWNLOAD = 100;

    /**
     * Baseline byte count and timestamp for the remaining-time estimate in updateProgress; zero
     * means no baseline yet.
     */
    private int mLastSize;
    private long mLastSizeTime;

    private int mOtaProgress = 0;
    /**
     * Allows one in-place restart of a BLE transfer per run; see tryTransferAgain.
     */
    private int tryTransferAgainCount = 0;

    /**
     * Number of 60 s reconnect checks already run while waiting for the device to finish updating.
     */
    private int mConnectTimeCount = 0;

    /**
     * Reconnect loop used after the push: each run reconnects if the device link is down, then
     * re-schedules itself through postConnectRunnable, which stops after ten runs (about ten
     * minutes).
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
     * Result of the Wi-Fi setup started by mChangeToWifiRunnable: success moves the push onto
     * Wi-Fi, failure falls back to BLE.
     */
    public WifiSetManager.SetManagerCallback mWifiSetListener = new WifiSetManager.SetManagerCallback() {

        @Override
        public void onSuccess(String ip, int port) {
            OTALogUtil.d(TAG, "mWifiSetListener onSuccess ip : " + ip + " port " + port);
            startWifiTransfer(ip, port);
        }

        @Override
        public void onFail() {
            OTALogUtil.d(TAG, "mWifiSetListener onFail ");
            // Blocks the automatic Wi-Fi switch so the fresh BLE connection does not schedule
            // another Wi-Fi attempt; startOtaService also zeroes the retry count.
            dontAutoWifi = true;
            startOtaService();
        }
    };

    /**
     * Moves an active BLE push to Wi-Fi: the callback is installed before connectWifi so its
     * result is not missed, and the BLE transfer is stopped first.
     */
    private Runnable mChangeToWifiRunnable = new Runnable() {
        @Override
        public void run() {

            WifiSetManager.getInstance().setCallback(mWifiSetListener);
            MainTransferManagerV2.getInstance().stopTransfer();
            // With the listener detached, events from the stopped BLE pipe no longer reach the
            // retry and failure handling below.
            MainTransferManagerV2.getInstance().setConnectPipeListener(null);
            WifiSetManager.getInstance().connectWifi();
        }
    };
    /**
     * Set after a failed Wi-Fi switch; cleared by otaReset and tryReUpdate so the next run may try
     * Wi-Fi again.
     */
    private boolean dontAutoWifi = false;

    /**
     * Receives pipe events from MainTransferManagerV2 and turns them into handler messages,
     * retries or failure.
     */
    private TransferStateListener mOTAStateListener = new TransferStateListener() {
        public void onConnected() {
            QRomLog.d(TAG, "mGattUpdateReceiver ACTION_GATT_SERVICES_DISCOVERED");
            OTALogUtil.d(TAG, "onConnected ");
            mConnected = true;
            mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            // The transfer is kicked off 500 ms after the pipe connects, and the connect timeout
            // armed in startOtaTransferService is cancelled first.
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_START, 5 * 100);
            // With auto Wi-Fi enabled in the test config, a BLE push is switched to Wi-Fi 15 s
            // after connecting, unless a previous switch failed.
            if (!dontAutoWifi && TestConfigManager.getAutoWifi() && !MainTransferManagerV2.getInstance().isWifiType()) {
                mHandler.removeCallbacks(mChangeToWifiRunnable);
                mHandler.postDelayed(mChangeToWifiRunnable, 15 * 1000);
            }
        }

        // All pending connect, start and 223 messages are dropped so none of them fires against a
        // dead pipe.
        public void onDisconnected() {
            QRomLog.d(TAG, "onDisconnected mIsBtOpen : "+ mIsBtOpen);
            OTALogUtil.d(TAG, "onDisconnected ");
            mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            mHandler.removeMessages(MSG_WHAT_OTA_START);
            removeMessages(223);

            mConnected = false;
            // While the adapter is off, the Bluetooth receiver handles the loss; otherwise up to
            // MAX_RETRY reconnects are tried before the disconnect dialog and failure.
            if (mIsBtOpen) {
                if (!checkTryAgain()) {
                    processDisconnected();
                    mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                }
            }
        }

        // Error codes are matched by value; 1014 re-arms the connect timeout, and 1008 to 1010
        // only cancel the pending 223 message without failing.
        public void onError(int errorCode) {
            QRomLog.d(TAG, "onError " + errorCode);
            OTALogUtil.d(TAG, "onError " + errorCode);
            if (errorCode == 1014) {
                removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
                removeMessages(223);
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_CONNECT_TIMEOUT, OTA_CONNECT_TIME);
            } else if (errorCode == 1012) {
                mHandler.sendEmptyMessage(3);
            } else if (errorCode == 1008
                    || errorCode == 1009
                    || errorCode == 1010) {
                removeMessages(223);
            } else if (errorCode == 1011) {
                // For 1011 a BLE transfer is first restarted in place once, then the pipe is
                // reconnected up to MAX_RETRY times, and only then does the run fail.
                if (!tryTransferAgain() && !checkTryAgain()) {
                    mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                }
            } else {
                if (!checkTryAgain()) {
                    mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                }
            }
        }

        @SuppressWarnings("unused")
        public void onUpgradeProgress(int per, long size, long maxsize) {
            QRomLog.d(TAG, "ota onUpgradeProgress:" + per + "  ,size: " + size + " ,maxSize: " + maxsize);
            removeMessages(223);
            // Progress reported before startOta has begun the transfer is ignored.
            if (!isStartTransferOta) {
                QRomLog.d(TAG, "ota onUpgradeProgress isStartTransferOta:" + isStartTransferOta);
                return;
            }
            if (per < DFU_FINISH_PCT)
                mHandler.sendEmptyMessageDelayed(223, 60 * 1000);

            mOtaProgress = per;
            // Only percentages at or above DOWNLOAD_START_PCT are forwarded, as message 207 with
            // the percent in arg1, the byte count in arg2 and the total boxed in obj.
            if (per >= DOWNLOAD_START_PCT) {
                Message msg = Message.obtain();
                msg.what = 207;
                msg.arg1 = per;
                msg.arg2 = (int) size;
                msg.obj = (int) maxsize;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onSuccess(Object result) {
            QRomLog.i(TAG, "ota upgrade success");
            isStartTransferOta = false;
            Message msg = Message.obtain();
            msg.what = OTA_STATE_FILE_PUSH_SUCCESS;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Watches the main BLE link to the device, which is separate from the transfer pipe.
     */
    private IBaseListener mAConnectionListener = new SimpleAConnectionListener() {
        @Override
        public void onConnecting() {

            QRomLog.d(TAG, "onConnecting");

        }

        @Override
        public void onConnected() {

            QRomLog.d(TAG, "mAConnectionListener onConnected " + mIsCanReadVersion);

            OTALogUtil.d(TAG, "onConnected" + mIsCanReadVersion);
            // After onWaitUpdate has set mIsCanReadVersion, a reconnect means the device may have
            // rebooted, so its version is read to learn the OTA outcome; otherwise a reconnect may
            // start the next repeat run.
            if (mIsCanReadVersion) {
                readVersionCount = 0;
                readVersion();
            } else {
                tryReUpdate();
            }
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
     * Number of delayed version reads scheduled while the device reports it is still updating;
     * capped in handleOtaState.
     */
    private int readVersionCount = 0;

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

    /**
     * True only in the wait-for-update phase; set by onWaitUpdate and cleared by otaReset and
     * startOtaTransferService.
     */
    private boolean mIsCanReadVersion = false;

    private IBaseListener mNotificationListener = new SimpleANotificationListener() {

        @Override
        public void onDFURespnse(int status) {
            super.onDFURespnse(status);
            QRomLog.d(TAG, " onDFURespnse " + status);
            mHandler.sendEmptyMessage(OTA_STATE_SUCCESS);

        }
    };

    /**
     * Starts the next repeat run: from the local file via message 206 when the test config says
     * so, otherwise through startUpdate(false).
     */
    private Runnable mReUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            QRomLog.d(TAG, "tryReUpdate start reUpdate");
            if (TestConfigManager.getUseLocal()) {
                mHandler.sendEmptyMessage(206);
            } else {
                startUpdate(false);
            }
        }
    };

    /**
     * Listens for Bluetooth adapter changes and for date or time changes; unInitBTReceiver must be
     * called from destroy to undo the registration.
     */
    private void initBTReceiver() {
        // Register for broadcasts on BluetoothAdapter state change
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        GlobalObj.g_appContext.registerReceiver(connectStateReceiver, filter);
    }

    private BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored unless DeviceModelHelper.isBohai accepts the current device
            // model.
            String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            boolean isBohai = DeviceModelHelper.isBohai(deviceModel);
            if (!isBohai) {
                return;
            }
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                QRomLog.d(TAG, "connectStateReceiver " + action + "  state " + state + " BluetoothAdapter.STATE_DISCONNECTING " + BluetoothAdapter.STATE_DISCONNECTING);
                // mIsBtOpen goes false already at TURNING_OFF, so the pipe's onDisconnected that
                // follows does not start a retry.
                if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    mIsBtOpen = false;
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    mIsBtOpen = false;
                    // A Wi-Fi push survives Bluetooth going off; a BLE push waits 10 s for the
                    // adapter to return before retrying; outside the push the error views are
                    // shown at once.
                    if (getState() == OTA_STATE_DFU && MainTransferManagerV2.getInstance().isWifiType()) {
                        QRomLog.d(TAG, "wifi transfer do nothing");
                    } else if (getState() == OTA_STATE_DFU) {
                        QRomLog.d(TAG, "ota bt close wait 10 s retry");
                        mHandler.removeMessages(OTA_BT_CLOSE_RETRY);
                        mHandler.sendEmptyMessageDelayed(OTA_BT_CLOSE_RETRY, 10 * 1000);
                    } else {
                        showBtCloseDialog();
                        showDfuErrorView();
                    }
                } else if (state == BluetoothAdapter.STATE_ON) {
                    mIsBtOpen = true;
                }
            } else if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                QRomLog.d(TAG, "write time action = " + action);
            }
        }
    };

    @Override
    protected boolean checkNeedShowDisconnectDialog() {
        return getState() == OTA_STATE_DFU && (MainTransferManagerV2.getInstance().isWifiType() || mIsBtOpen);
    }

    @Override
    protected void onPackDownloadSuccess() {
        updateProgress(0, false, 0, 0);
    }

    @Override
    protected int calculatePushProgress(Message msg) {
        return msg.arg1;
    }

    @Override
    public void onCreate() {
        DOWNLOAD_FINISH_PCT = 100;
        OTALogUtil.init();
        RomUpgradeManager.getInstance().setActivity(mActivity);
        RomUpgradeManager.getInstance().setUiHandler(mHandler);
        RomUpgradeManager.getInstance().setAutoCheck(true);
        MainTransferManagerV2.getInstance().init();
        SmartBle.getInstance().registerListener(mAConnectionListener);
        WifiSetManager.getInstance().startListening();
        initBTReceiver();
        PaceDeviceManager.getInstance().setOnOtaStateListener(mOnOtaStateChangeListener);
    }

    @Override
    protected void checkCanStartUpdate(final boolean isDownload, final Promise<Void> promise) {
        if (!BluetoothUtils.isBluetoothOpened()) {
            Toast.makeText(HostProxy.getApplication().getApplicationContext(), R.string.dfu_toast_bt_msg, Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("bluetooth not open"));
        } else if (!NetworkUitls.isNetworkConnected()) {
            Toast.makeText(HostProxy.getApplication().getApplicationContext(), R.string.dfu_net_msg, Toast.LENGTH_SHORT).show();
            promise.reject(new RuntimeException("net work error "));
        } else {
            boolean disconnectedToast = ToastUtils.showWatchDisconnectedToast(PaceDeviceManager.getInstance().isConnected());
            QRomLog.d(TAG, "checkBTConnect = " + disconnectedToast);
            if (disconnectedToast) {
                promise.reject(new RuntimeException("device not connect"));
            } else if (isDownload && NetworkUitls.getNetState() != NetworkUitls.NetState.NET_WIFI) {
                mViewRef.get().showNotWifiDialog();
                promise.reject(new RuntimeException("wifi not open"));
            } else {
                mViewRef.get().showLoading();
                // 检查设备电量
                WriteDataUtils.getInstance().readPower().fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable result) {
                        QRomLog.d(TAG, " readPower fail");
                        promise.reject(new RuntimeException("power too low"));
                        mHandler.sendEmptyMessage(OTA_STATE_READ_POWER_FAIL);
                    }
                }).success(new SuccessCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        if (mViewRef != null) {
                            mViewRef.get().hideLoading();
                        }
                        QRomLog.d(TAG, " readPower onSuccess " + result);
                        // Battery below 30 rejects the start and posts message 202, e.g. 29 fails
                        // and 30 passes.
                        if (result < 30) {
                            mHandler.sendEmptyMessage(202);
                            promise.reject(new RuntimeException("power too low"));
                        } else {
                            promise.resolve(null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns a Wi-Fi or stopped transfer to BLE, but only while the push is still in
     * OTA_STATE_DFU.
     */
    public void continueBleTransfer() {
        super.continueBleTransfer();
        QRomLog.d(TAG, "continueBleTransfer");
        if (getState() != OTA_STATE_DFU) {
            QRomLog.d(TAG, "已经传输完成或者传输失败 " + getState());
        } else if (MainTransferManagerV2.getInstance().isWifiType() || MainTransferManagerV2.getInstance().isStopTransfer()) {
            // mIsOtaServiceRun is cleared so startOtaTransferService's running guard does not skip
            // the restart.
            mIsOtaServiceRun = false;
            startBleTransferService();
        }
    }

    /**
     * Called with the address from a successful Wi-Fi setup; switches the transfer type to 1 with
     * that IP and port and opens a new pipe, only during the push.
     */
    public void startWifiTransfer(String ip, int port) {
        if (getState() != OTA_STATE_DFU) {

            QRomLog.d(TAG, "已经传输完成或者传输失败 " + getState());
        } else {
            mIsOtaServiceRun = false;
            QRomLog.d(TAG, "startWifiTransfer ip : " + ip + "  port : " + port);
            MainTransferManagerV2.getInstance().switchType(1);
            MainTransferManagerV2.getInstance().setIpAndPort(ip, port);
            startOtaTransferService();
            // Resets the remaining-time text to unknown, as the rate measured on the old link no
            // longer applies.
            mViewRef.get().updateLeftTime(calLeftTimeStr(0));
        }
    }

    /**
     * Entry point for a fresh BLE push: unlike onBleRetry it starts with a full retry budget.
     */
    public void startOtaService() {
        mRetryCount = 0;
        startBleTransferService();
    }

    /**
     * Configures the transfer for type 2 with the device's ROM version and MAC address before
     * opening the pipe.
     */
    private void startBleTransferService() {
        MainTransferManagerV2.getInstance().checkRomVersion(PaceDeviceManager.getInstance().getRomVersion());
        MainTransferManagerV2.getInstance().switchType(2);
        MainTransferManagerV2.getInstance().setMacAddress(PaceDeviceManager.getInstance().getMacAddress());
        startOtaTransferService();
    }

    /**
     * Opens the transfer pipe for the configured file; the rest happens in mOTAStateListener.
     */
    private void startOtaTransferService() {
        // WriteDataUtils is put in OTA mode before the running guard, so every call sets it even
        // when the pipe is already up; otaReset turns it off.
        WriteDataUtils.getInstance().setOta(true);

        QRomLog.d(TAG, "startOtaService");
        // A second call while a pipe is being opened or used returns here, so the file and
        // listener are not replaced mid-transfer.
        if (mIsOtaServiceRun) {
            QRomLog.d(TAG, "startOtaService is running, return!");
            return;
        }
        mIsCanReadVersion = false;
        readVersionCount = 0;
        mLastSizeTime = 0;
        mIsOtaServiceRun = true;
        File file = null;
        // The file comes from the config's explicit path when local mode is on, otherwise from
        // directory and file name under external storage.
        if (TestConfigManager.getUseLocal()) {
            file = new File(OtaConfigProvider.getConfig().getRomPath());
        } else {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + OtaConfigProvider.getConfig().getRomDirectory() + File.separator + OtaConfigProvider.getConfig().getRomFileName());
        }
        // A missing ROM file fails the run at once, before any pipe is opened.
        if (!file.exists()) {
            QRomLog.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            OTALogUtil.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            com.tencent.tws.assistant.widget.Toast.makeText(GlobalObj.g_appContext, "本地升级文件不存在 " + file.getAbsolutePath(), 1).show();
            mHandler.sendEmptyMessage(OTA_STATE_FAIL);
            return;
        }
        QRomLog.d(TAG, " version : " + mRomInfo.getVersion());
        // Auto transfer is off, so connecting the pipe does not begin sending; startOta calls
        // startTransfer for that.
        MainTransferManagerV2.getInstance().setAutoTransfer(false);
        MainTransferManagerV2.getInstance().setTransferFile(FileInfo.createOTAFileInfo(file.getAbsolutePath(), mRomInfo.getVersion()));
        MainTransferManagerV2.getInstance().setConnectPipeListener(mOTAStateListener);
        // The connect timeout is armed before connectPipe so a pipe that never reports onConnected
        // still ends the attempt.
        removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_CONNECT_TIMEOUT, OTA_CONNECT_TIME);
        mViewRef.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
        MainTransferManagerV2.getInstance().connectPipe();
    }

    /**
     * Starts sending over the connected pipe and arms message 223 for 60 s; progress callbacks
     * keep pushing it back.
     */
    public void startOta() {
        QRomLog.d(TAG, " startOta");
        mViewRef.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
        isStartTransferOta = true;
        MainTransferManagerV2.getInstance().startTransfer();
        removeMessages(223);
        mHandler.sendEmptyMessageDelayed(223, 60 * 1000);
        // Counters 1 to 5 in TestConfigManager are bumped at transfer start, push success, update
        // success, update failure and fail view.
        TestConfigManager.addTimes(1);
    }

    private void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    /**
     * After the file is on the device, otaReset closes the pipe and clears every timer before the
     * next phase, so no push timeout fires during the wait.
     */
    protected void onOtaFilePushSuccess() {
        super.onOtaFilePushSuccess();
        QRomLog.d(TAG, "文件传输完成");
        // Old ROM versions need an explicit DFU request; newer ones go to the wait-for-update
        // state 500 ms later without one.
        otaReset();
        mViewRef.get().showFilePushSuccess();
        if (isOldOtaMode()) {
            sendOtaStartCmd();
        } else {
            QRomLog.d(TAG, "新版本不发送ota升级指令");
            mHandler.sendEmptyMessageDelayed(OTA_STATE_WAIT_UPDATE, 500);
        }
        TestConfigManager.setLastRomType();
        TestConfigManager.addTimes(2);
    }

    private boolean isOldOtaMode() {
        return RomUpgradeManager.getInstance().isOldRomVersion();
    }

    /**
     * Sends the DFU request over the main BLE protocol; the device-disconnected case, a missing
     * protocol and a failed write all post OTA_STATE_FAIL after 500 ms.
     */
    private void sendOtaStartCmd() {
        OTALogUtil.d(TAG, "sendOtaStartCmd");
        if (!PaceDeviceManager.getInstance().isConnected()) {//断开连接
            QRomLog.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            debugToast("手表已经断开连接");
            mHandler.sendEmptyMessageDelayed(OTA_STATE_FAIL, 500);
        } else if (SmartBle.getInstance().getProtocal() != null) {
            QRomLog.d(TAG, "writeDFURequest");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest");
            SmartBle.getInstance().getProtocal().writeDfuRequest().fail(new FailCallback() {
                @Override
                public void onFail(Throwable result) {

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

    protected void onReadPowerFail() {
        super.onReadPowerFail();
        mViewRef.get().hideLoading();
        mViewRef.get().showReadPowerFail();
    }

    private void debugToast(String toast) {
    }

    /**
     * Enters the wait phase: a BLE reconnect now triggers a version read, and the ten-step
     * reconnect loop starts from zero.
     */
    protected void onWaitUpdate() {
        super.onWaitUpdate();
        mIsCanReadVersion = true;
        mViewRef.get().showDeviceUpdating();
        mHandler.removeMessages(MSG_WAIT_OTA_UPDATE_TIMEOUT);
        mConnectTimeCount = 0;
        postConnectRunnable();
    }

    /**
     * Posts the next reconnect check 60 s ahead while fewer than ten have run; the tenth run
     * resets the count to zero and ends the loop.
     */
    private void postConnectRunnable() {
        QRomLog.d(TAG, "postConnectRunnable " + mConnectTimeCount);
        if (mConnectTimeCount < 10) {
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 60 * 1000);
        } else {
            mConnectTimeCount = 0;
        }
    }

    /**
     * Clears the stored update state and resets before a possible repeat run.
     */
    public void onOtaSuccessByOne() {
        QRomLog.d(TAG, "onOtaSuccessByOne");
        RomUpgradeManager.getInstance().clearUpdateState();
        otaReset();
        tryReUpdate();
    }

    /**
     * Schedules a repeat upgrade 60 s later, but only with re-update enabled in the test config,
     * the device connected and the previous run finished as fail or success.
     */
    private void tryReUpdate() {
        QRomLog.d(TAG, "tryReUpdate " + TestConfigManager.getReUpdate());
        // Cleared on every call, even when no repeat is scheduled, so the next run may switch to
        // Wi-Fi again.
        dontAutoWifi = false;
        if (!TestConfigManager.getReUpdate()) {
            return;
        }
        if (!PaceDeviceManager.getInstance().isConnected()) {//断开连接 不进行下一步
            QRomLog.d(TAG, "tryReUpdate  disconnect");
            return;
        }
        int state = getState();
        QRomLog.d(TAG, "tryReUpdate " + state);
        if (state == OTA_STATE_FAIL || state == OTA_STATE_SUCCESS) {
            mHandler.removeCallbacks(mReUpdateRunnable);
            mHandler.postDelayed(mReUpdateRunnable, 60 * 1000);
        }
    }

    protected void onSpaceInsufficient() {
        super.onSpaceInsufficient();
        mViewRef.get().showSpaceInsufficient();
        otaReset();
    }

    public void onOtaFailedByOne() {
        QRomLog.d(TAG, "onOtaFailedByOne");
        otaReset();
    }

    /**
     * Runs 10 s after the adapter went off during a BLE push; if Bluetooth is still off the run
     * shows the error views, otherwise the push restarts in the DFU state.
     */
    protected void onBtCloseRetry() {
        super.onBtCloseRetry();
        QRomLog.d(TAG, "onBtCloseRetry ota bt" + BluetoothUtils.isBluetoothOpened());
        if (!BluetoothUtils.isBluetoothOpened()) {
            showBtCloseDialog();
            showDfuErrorView();
            return;
        }
        otaReset();
        changeState(OTA_STATE_DFU);
        sendBleRetryMsg();
    }

    /**
     * Reopens the BLE pipe without zeroing mRetryCount, so the MAX_RETRY budget keeps applying
     * across retries.
     */
    protected void onBleRetry() {
        super.onBleRetry();
        startBleTransferService();
    }

    protected void onOtaFailStateChange() {
        super.onOtaFailStateChange();
        tryReUpdate();
    }

    /**
     * Clears the Wi-Fi callback before opening the setup screen, so a result from that screen does
     * not restart the push through mWifiSetListener.
     */
    public void switchToWifiTransport() {
        super.switchToWifiTransport();
        WifiSetManager.getInstance().setCallback(null);
        mViewRef.get().goToWifiSetActivity();
    }

    /**
     * On connect timeout the run fails only if the pipe never connected, the state is not
     * OTA_STATE_READY_DFU and no retry is left.
     */
    protected void toCheckConnectTimeout() {
        QRomLog.d(TAG, "toCheckConnectTimeout:" + mConnected);
        if (!mConnected && getState() != OTA_STATE_READY_DFU && !checkTryAgain()) {
            onOtaFail();
        }
    }

    /**
     * Undoes onCreate; otaReset runs before the transfer manager is uninitialised because it still
     * calls close on it.
     */
    public void destroy() {
        super.destroy();
        unInitBTReceiver();
        RomUpgradeManager.getInstance().setActivity(null);
        // The RuntimeException is only passed to the log call to record the calling stack.
        QRomLog.d(TAG, "destroy:", new RuntimeException());
        otaReset();
        QRomLog.d(TAG, "destroy connect !!!");
        reStartBTDataTrasf();
        RomUpgradeManager.getInstance().setAutoCheck(false);
        MainTransferManagerV2.getInstance().unInit();
        WifiSetManager.getInstance().stopListening();
        SmartBle.getInstance().unregisterListener(mAConnectionListener);
        WifiSetManager.getInstance().setCallback(null);
        PaceDeviceManager.getInstance().setOnOtaStateListener(null);
    }

    /**
     * Returns true when it has scheduled a BLE reconnect; Wi-Fi transfers and an adapter that is
     * off never retry.
     */
    private boolean checkTryAgain() {
        if (MainTransferManagerV2.getInstance().isWifiType()) {
            QRomLog.d(TAG, "checkTryAgain is wifi");
            return false;
        }
        if (!BluetoothUtils.isBluetoothOpened()) {
            QRomLog.d(TAG, "checkTryAgain bt not open");
            return false;
        }

        QRomLog.d(TAG, "checkTryAgain count " + mRetryCount);
        // With MAX_RETRY 2 the third failure finds the count at 2, resets it to 0 and returns
        // false, so the caller fails the run.
        if (mRetryCount < MAX_RETRY) {
            ++mRetryCount;
            otaReset();
            changeState(OTA_STATE_DFU);
            sendBleRetryMsg();
            return true;
        } else {
            mRetryCount = 0;
            return false;
        }

    }

    /**
     * On BLE, stops the current transfer and starts it again over the same pipe, once per run; the
     * second call resets the counter and returns false, as does any Wi-Fi call.
     */
    private boolean tryTransferAgain() {
        boolean need = true;
        QRomLog.d(TAG, "tryTransferAgain " + tryTransferAgainCount);
        if (!MainTransferManagerV2.getInstance().isWifiType()) {
            if (tryTransferAgainCount < 1) {
                tryTransferAgainCount++;
                MainTransferManagerV2.getInstance().stopTransferWithPromise();
                startOta();
            } else {
                tryTransferAgainCount = 0;
                need = false;
            }
        } else {
            need = false;
        }
        return need;
    }

    private void unInitBTReceiver() {
        GlobalObj.g_appContext.unregisterReceiver(connectStateReceiver);
    }

    /**
     * Returns the presenter to idle: cancels every delayed message and Runnable this class posts,
     * takes WriteDataUtils out of OTA mode and closes the pipe. mRetryCount and readVersionCount
     * are left as they are.
     */
    private void otaReset() {
        mLastSize = 0;
        mLastSizeTime = 0;
        tryTransferAgainCount = 0;
        dontAutoWifi = false;
        WifiSetManager.getInstance().setCallback(null);
        mHandler.removeCallbacks(mChangeToWifiRunnable);
        mHandler.removeCallbacks(mReUpdateRunnable);
        mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
        mHandler.removeMessages(MSG_WHAT_OTA_START);
        removeMessages(223);
        mHandler.removeMessages(MSG_WAIT_OTA_UPDATE_TIMEOUT);
        mHandler.removeCallbacks(mConnectRunnable);
        mHandler.removeCallbacks(mReadVersionRunnable);
        // 恢复数据传输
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

    protected void stopBTDataTrasf() {

    }

    /**
     * A Wi-Fi transfer counts as a Bluetooth process as well.
     */
    protected boolean isBtProcess() {
        return MainTransferManagerV2.getInstance().isWifiType() || super.isBtProcess();
    }

    protected void reStartBTDataTrasf() {

    }

    /**
     * Besides the base update, estimates remaining time from the byte rate between two progress
     * reports at least 1 s apart and switches between download and push views.
     */
    protected void updateProgress(int progress, boolean isDownload, int size, int maxsize) {
        super.updateProgress(progress,isDownload,size,maxsize);
        QRomLog.d(TAG, "updateProgress " + progress + " size " + size + " maxSize " + maxsize);
        long newTime = System.currentTimeMillis();
        // size and maxsize both zero mean no byte counts are known, so the time shows as unknown.
        if (size == 0 && maxsize == 0) {
            mViewRef.get().updateLeftTime(calLeftTimeStr(0));
        } else {
            if (mLastSize < size) {
                long deletTime = 0;
                int deletSize = 0;
                // The first report with bytes only sets the baseline; deletTime stays 0, so no
                // estimate is shown yet.
                if (mLastSize != 0) {
                    deletTime = newTime - mLastSizeTime;
                    deletSize = size - mLastSize;
                } else {
                    mLastSizeTime = newTime;
                    mLastSize = size;
                }
                // Example: baseline 1000 bytes, now 3000 bytes 2000 ms later, total 11000: 2000 *
                // 8000 / 2000 = 8000 ms, shown as 8 s.
                if (deletTime >= 1000) {
                    long needTime = 0;
                    if (deletSize > 0) {
                        int needByte = maxsize - size;
                        needTime = deletTime * needByte / deletSize;// 单位 毫秒
                    }
                    mViewRef.get().updateLeftTime(calLeftTimeStr(needTime / 1000));
                    mLastSizeTime = newTime;
                    mLastSize = size;
                }
            } else {
                mLastSizeTime = newTime;
                mLastSize = size;
            }
        }

        mIsDownloadUI = isDownload;
        if (mIsDownloadUI) {
            mViewRef.get().updateDownloadUI();
        } else {
            mViewRef.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
        }
    }

    /**
     * Values of zero or less, and ten hours or more, show as unknown; under a minute uses the
     * seconds text, otherwise the minutes text.
     */
    private String calLeftTimeStr(long totalSecond) {
        if (totalSecond <= 0) {
            return GlobalObj.g_appContext.getString(R.string.ota_left_time_unknow);
        } else if (totalSecond < ONE_MINUTE) {
            String leftTime = formatTime(totalSecond);
            return GlobalObj.g_appContext.getString(R.string.ota_left_time_second, leftTime);
        } else if (totalSecond < 10 * ONE_HOUR) {
            String leftTime = formatTime(totalSecond);
            return GlobalObj.g_appContext.getString(R.string.ota_left_time_minute, leftTime);
        } else {
            return GlobalObj.g_appContext.getString(R.string.ota_left_time_unknow);
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds, e.g. 3725 gives 01:02:05.
     */
    private String formatTime(long totalSecond) {
        long hour = totalSecond / ONE_HOUR;
        long minute = (totalSecond / ONE_MINUTE) % ONE_MINUTE;
        long second = totalSecond % ONE_MINUTE;
        return String.format("%1$02d:%2$02d:%3$02d", hour, minute, second);
    }

    protected void updateFailView() {
        super.updateFailView();
        TestConfigManager.addTimes(5);
    }

    /**
     * Both outcomes are only logged; nothing here changes state.
     */
    private void readVersion() {
        PaceDeviceManager.getInstance().readDeviceVersion().fail(new FailCallback() {
            @Override
            public void onFail(Throwable result) {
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
     * Reacts only while waiting for the device to install; updating schedules another version read
     * 10 s later, and success or failure posts the final state and stops the reconnect and read
     * loops.
     */
    private void handleOtaState(Versions.OTAState otaState) {
        QRomLog.d(TAG, "handleOtaState otaState " + otaState);
        OTALogUtil.d(TAG, "handleOtaState otaState " + otaState + " state :" + getState());
        if (getState() != OTA_STATE_WAIT_UPDATE) {
            return;
        }
        switch (otaState) {
            case OTA_UPDATE_UPDATING:
                // From zero this posts six reads (counts 0 to 5) and then stops until
                // readVersionCount is reset.
                if (readVersionCount <= 5) {
                    ++readVersionCount;
                    mHandler.removeCallbacks(mReadVersionRunnable);
                    mHandler.postDelayed(mReadVersionRunnable, 10 * 1000);
                }
                break;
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
            default:
                break;
        }
    }

    /**
     * Shows the disconnect dialog 2 s later, and only if the view is still attached then.
     */
    private void processDisconnected() {
        QRomLog.d(TAG, "processDisconnected disconnected");
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QRomLog.d(TAG, "action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED run:" + mIsBtOpen);
                    if (isViewAttached()) {
                        showDisconnectDialog();
                    }
                }
            }, 2000);
        }
    }
}
