/*
 * Drives a device firmware-upgrade screen by keeping one integer state and turning upgrade-check
 * callbacks (onHasNewVersion, nothingVersion) and Handler messages into calls on the attached
 * DfuView. Subclasses post download, push and failure messages to mHandler. handleMessage maps
 * them to progress, failure or success handling, and calls back into the abstract hooks such as
 * startOtaService, startOta and the ByOne callbacks. The state and RomInfo are saved to
 * SharedPreferences in stop, and RomInfo is reread in resume. create registers a connectivity
 * receiver that destroy unregisters, so the two must be paired.
 */
package com.alvalin.devicemanager.common.ota.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alvalin.devicemanager.common.rom.UpgradeListener;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.ota.view.DfuView;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ios.client.ConnectionHandler;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.OTALogUtil;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

/**
 * PRESENTER 公用组件
 */
public abstract class BaseDFUPresenter extends MVPBasePresenter<DfuView> implements Handler.Callback, UpgradeListener {
    private static String TAG = "BaseDFUPresenter";
    public static final String ROM_VERSION = "rom_version";

    public static final String KEY_LAST_DFU_VERSION = "KEY_LAST_DFU_VERSION";

    public static final int OTA_CONNECT_TIME = 60 * 1000;
    /**
     * These what-codes share handleMessage's switch with the OTA_STATE_* values,
     * OTA_FAIL_SPACE_INSUFFICIENT, the retry codes and bare numbers 201 to 223, so any new code
     * must not collide with them.
     */
    public static final int MSG_WHAT_OTA_CONNECT_TIMEOUT = 500;
    public static final int MSG_WHAT_OTA_START = 501;
    public static final int MSG_WAIT_OTA_UPDATE_TIMEOUT = 502;

    /**
     * These codes travel in msg.arg1 of an OTA_STATE_FAIL message, and only LOW_BATTERY is tested
     * there. OTA_FAIL_SPACE_INSUFFICIENT (3) is also matched as a message what.
     */
    public static final int OTA_FAIL_CODE_LOW_BATTERY = 1;
    public static final int OTA_FAIL_CODE_DISCONNECT = 2;
    public static final int OTA_FAIL_SPACE_INSUFFICIENT = 3;

    /**
     * States are stored in mSatate through changeState. Several of them are also posted as message
     * what values that handleMessage turns into the same state.
     */
    public static final int OTA_STATE_CHECK_SERSION = 1000;
    public static final int OTA_STATE_DFU = 1001;
    public static final int OTA_STATE_SUCCESS = 1002;
    public static final int OTA_STATE_FAIL = 1003;
    public static final int OTA_STATE_READY_DFU = 1004;
    public static final int OTA_STATE_NOTHING_NEW = 1005;

    public static final int OTA_STATE_FILE_PUSH_SUCCESS = 1006;
    public static final int OTA_STATE_WAIT_UPDATE = 1007;
    public static final int OTA_STATE_READ_POWER_FAIL = 1008;

    protected static final int OTA_BT_CLOSE_RETRY = 1009;
    public static final int OTA_BLE_RETRY = 1010;
    /**
     * Delay in milliseconds before sendBleRetryMsg's OTA_BLE_RETRY message is delivered.
     */
    private static final long BLE_RETRY_DELAY = 2000;


    /**
     * Overall progress is split so that downloading fills 0 to 2 percent and pushing to the device
     * fills 2 to 100. These fields are mutable statics shared by every instance.
     */
    public static int DOWNLOAD_START_PCT = 0;
    public static int DOWNLOAD_FINISH_PCT = 2;
    public static int DFU_FINISH_PCT = 100;

    /**
     * Current upgrade state, written to preferences under DFU_STATE_PREFERENCE in saveDfuEvmInfo.
     */
    private int mSatate;

    protected Activity mActivity;
    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so the presenter must be
     * built on a Looper thread, normally the main one.
     */
    public Handler mHandler = new Handler(this);


    private static final String DFU_STATE_PREFERENCE = "DFU_STATE_PREFERENCE";
    /**
     * mLastVersion is the version of the last started update (-1 for none), and mNewVersion is the
     * version from the latest onHasNewVersion. toReadyDfu compares them.
     */
    private long mLastVersion = -1;
    private long mNewVersion = -1;

    protected RomInfo mRomInfo;
    /**
     * Static cache of the preference-file name, shared by instances and by the static
     * clearLocalDataForUnpair.
     */
    private static String mOtaSpName;

    /**
     * Gates the disconnect dialog and the OTA_STATE_FAIL message through isBtProcess. It starts
     * true and is never changed in this class.
     */
    protected boolean mIsBtOpen = true;
    /**
     * When set, onHasNewVersion skips the ready-to-upgrade prompt and calls startOtaService
     * directly.
     */
    private boolean mIsForcedUpgrade;

    private NetWorkListenReceiver mListenReceiver;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void create() {
        QRomLog.d(TAG, "BaseDFUPresenter create");
        // The state is reset before the saved last version is loaded, and the subclass onCreate
        // runs last, after the receiver is registered.
        changeState(OTA_STATE_CHECK_SERSION);
        mLastVersion = SharedPreferencesUtils.getLong(GlobalObj.g_appContext,
                getOTASPName(), KEY_LAST_DFU_VERSION, -1);
        initReciever();
        onCreate();
    }

    private void initReciever() {
        registerNetworkReceiver();
    }

    protected void showDfuErrorView() {
        QRomLog.d(TAG, "showDfuErrorView :" + getState());
        // && binds tighter than ||, so the FAIL state triggers onOtaFail even with no view
        // attached. onOtaFail checks attachment itself before touching the view.
        if ((isViewAttached() && getState() == OTA_STATE_DFU) || getState() == OTA_STATE_FAIL) {
            QRomLog.d(TAG, "showDfuErrorView :", new RuntimeException());
            onOtaFail();
        }
    }

    protected void showBtCloseDialog() {
        QRomLog.d(TAG, "showBtCloseDialog :" + getState());
        if ((isViewAttached() && getState() == OTA_STATE_DFU) || getState() == OTA_STATE_FAIL) {
            QRomLog.d(TAG, "showDisconnectDialog :", new RuntimeException());
            mViewRef.get().onBtClosed();
        }
    }

    protected void showDisconnectDialog() {
        QRomLog.d(TAG, "showDisconnectDialog :" + getState());
        // The dialog appears only while transferring with Bluetooth flagged open. Subclasses can
        // widen this by overriding checkNeedShowDisconnectDialog.
        if (checkNeedShowDisconnectDialog()) {
            QRomLog.d(TAG, "showDisconnectDialog :", new RuntimeException());
            if (isViewAttached()) {
                mViewRef.get().onDisconnected();
            }
        }
    }

    protected boolean checkNeedShowDisconnectDialog() {
        if (getState() == OTA_STATE_DFU && mIsBtOpen) {
            return true;
        }
        return false;
    }

    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mListenReceiver = new NetWorkListenReceiver();
        GlobalObj.g_appContext.registerReceiver(mListenReceiver, intentFilter);
    }

    /**
     * Each connectivity change starts a fresh version check with this presenter as the listener.
     * NETWORK_STATE_CHANGED_ACTION is registered, but onReceive ignores it.
     */
    class NetWorkListenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                RomUpgradeManager.getInstance().checkRunappVersion(false, BaseDFUPresenter.this);
                if(isViewAttached()) mViewRef.get().checkView();
            }
        }
    }

    /**
     * No-op here, like startWifiTransfer and continueBleTransfer, so that subclasses with other
     * transports can override it.
     */
    public void switchToWifiTransport() {

    }

    public void setForcedUpgrade(boolean isForcedUpgrade) {
        mIsForcedUpgrade = isForcedUpgrade;
    }

    public abstract void startOtaService();

    public void startWifiTransfer(String fileFullName, int channel) {

    }

    public void continueBleTransfer() {

    }

    /**
     * Restarts as a manual update (auto false), and only when both the network and Bluetooth
     * checks pass.
     */
    public void retry() {
        QRomLog.d(TAG, "retry");
        if (checkOtaRequirement()) {
            startUpdate(false);
        }
    }

    public boolean checkOtaRequirement() {
        // The network is checked first, so with both network and Bluetooth down only the network
        // error is shown.
        if (!NetworkUitls.isNetworkConnected()) {
            QRomLog.d(TAG, "retry net error");
            if (isViewAttached()) {
                mViewRef.get().onNetError();
            }
            return false;
        }
        if (!BluetoothUtils.isBluetoothOpened()) {
            QRomLog.d(TAG, "retry bt not open");
            showBtCloseDialog();
            return false;
        }
        return true;
    }

    @Override
    public void resume() {
        super.resume();
        // RomInfo is reloaded before resetView so a CHECK-state local test build can show the
        // saved info. mSatate itself is not read back from preferences here.
        readDfuEvmInfo();
        resetView(mSatate);
        QRomLog.w(TAG, "[resume] mSatate = " + mSatate);
    }

    @Override
    public void stop() {
        super.stop();
        saveDfuEvmInfo();
        QRomLog.w(TAG, "[stop] mSatate = " + mSatate);
    }

    @Override
    public void destroy() {
        unregisterNetworkReceiver();
    }

    public void unregisterNetworkReceiver() {
        // The null check and the reset to null make a second unregister call harmless.
        if (mListenReceiver != null) {
            GlobalObj.g_appContext.unregisterReceiver(mListenReceiver);
            mListenReceiver = null;
        }
    }

    public void saveDfuEvmInfo() {
        // apply writes asynchronously, and RomInfo is saved only once one exists.
        SharedPreferencesUtils.putInt(GlobalObj.g_appContext,
                getOTASPName(), DFU_STATE_PREFERENCE, mSatate).apply();

        if (mRomInfo != null) {
            mRomInfo.saveToLocal();
        }
    }

    public void readDfuEvmInfo() {

        // Replaces any in-memory RomInfo with a fresh instance filled from local storage.
        mRomInfo = new RomInfo();
        mRomInfo.readFromLocal();
    }

    private static String getOTASPName() {
        // The name is looked up lazily, and an empty result is fetched again on the next call.
        if (TextUtils.isEmpty(mOtaSpName))
            mOtaSpName = SettingSpFactory.getOTASpName();

        return mOtaSpName;
    }

    public Handler getHandler() {
        return mHandler;
    }

    protected void changeState(int state) {
        // Logs the previous state with a stack trace, before it is overwritten, so the caller can
        // be traced.
        QRomLog.d(TAG, "changeState " + mSatate, new RuntimeException());
        this.mSatate = state;
    }

    public int getState() {
        return mSatate;
    }

    public void startUpdate(boolean auto) {
        Promise<Void> promise = new Promise<>();
        QRomLog.d(TAG, "startUpdate");
        // Callbacks are attached before checkCanStartUpdate runs. The base implementation resolves
        // at once, which leads into startUpdateImp, while a subclass that rejects stops the update
        // with only a log line.
        promise.getFuture().success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG, "startUpdate onSuccess ");
                startUpdateImp();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                QRomLog.d(TAG, "startUpdate onFail: " + throwable.getMessage());
            }
        });
        checkCanStartUpdate(auto, promise);
    }

    private void startUpdateImp() {
        // The new version is recorded as the last attempted before anything starts, so a later
        // toReadyDfu for the same version reports sameVersion true.
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext,
                getOTASPName(), KEY_LAST_DFU_VERSION, mNewVersion);
        mLastVersion = mNewVersion;
        updateProgress(0, true, 0, 0);
        // In local-package test mode, message 206 is posted, which handleMessage treats as a
        // finished download. Otherwise a version check runs with no listener attached.
        if (TestConfigManager.getUseLocal()) {
            QRomLog.d(TAG, "startUpdate without download");
            // 使用本地包，直接按下载完成处理
            mHandler.sendEmptyMessage(206);
        } else {
            RomUpgradeManager.getInstance().checkRunappVersion(false,null);
        }
    }

    /**
     * Hook for subclasses to veto or delay an update by rejecting or resolving the promise later.
     */
    protected void checkCanStartUpdate(boolean auto, Promise<Void> promise) {
        promise.resolve(null);
    }

    public void resetView(int state) {
        QRomLog.d(TAG, "[resetView] mSatate = " + mSatate);
        if (!isViewAttached()) {
            return;
        }
        QRomLog.w(TAG, TAG + "[resetView] mSatate = " + mSatate);
        // Only the version-check state refreshes the view here. Every other state leaves the view
        // as it is.
        switch (state) {
            case OTA_STATE_CHECK_SERSION:
                if (TestConfigManager.getUseLocal()) {
                    mViewRef.get().findNewVersion(mRomInfo, false);
                } else if (NetworkUitls.isNetworkConnected()) {
                    RomUpgradeManager.getInstance().checkRunappVersion(false, BaseDFUPresenter.this);
                    mViewRef.get().checkView();
                } else {
                    mViewRef.get().onNetNoConnect();
                }
                break;
        }
    }

    @Override
    public void onHasNewVersion(RomInfo romInfo) {
        QRomLog.d(TAG, "OnHasNewVersion:" + romInfo.getBuildNo() + ","
                + romInfo.getVersion() + ","
                + romInfo.getText() + ","
                + romInfo.getText());
        // The version is stored before toReadyDfu or startOtaService runs, because both rely on
        // mNewVersion. The RomInfo copy is persisted right away.
        mNewVersion = romInfo.getVersion();

        mRomInfo = new RomInfo(romInfo);
        saveDfuEvmInfo();
        if (mIsForcedUpgrade) {
            startOtaService();
        } else {
            toReadyDfu();
        }
    }

    public void toReadyDfu() {
        QRomLog.d(TAG, "toReadyDfu");
        changeState(OTA_STATE_READY_DFU);
        // For example, a last version of 5 and a new version of 5 give true, while a last version
        // of -1 always gives false.
        boolean sameVersion = mLastVersion != -1 && mNewVersion == mLastVersion ? true : false;
        if (mRomInfo != null && isViewAttached()) {
            mViewRef.get().findNewVersion(mRomInfo, sameVersion);
        }
    }

    @Override
    public void nothingVersion(int errorCode) {
        if (!isViewAttached()) {
            return;
        }
        // Code 1 leads to the nothing-new view with the saved version string, -5 to the
        // network-error view, and any other code to the check-failed view.
        if (errorCode == 1) {
            changeState(OTA_STATE_NOTHING_NEW);
            mViewRef.get().nothingNewVersion(OtaConfigProvider.getConfig().getSavedVersionString());
        } else if (errorCode == -5) {
            if (isViewAttached()) {
                mViewRef.get().onNetError();
            }
        } else {
            if (isViewAttached())
                mViewRef.get().checkoutNewVersionFail();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        QRomLog.d(TAG, "handleMessage:" + msg.what);
        // Every message is dropped while no view is attached. The method returns true only for the
        // two early exits in the OTA_STATE_FAIL branch.
        if (!isViewAttached()) {
            return false;
        }
        switch (msg.what) {
            case MSG_WHAT_OTA_CONNECT_TIMEOUT:
                toCheckConnectTimeout();
                break;
            case MSG_WHAT_OTA_START:
                startOta();
                break;
            case MSG_WAIT_OTA_UPDATE_TIMEOUT:
                onOtaFail();
                break;
            case 205:
                // 下载进度
                int downloadPct = msg.arg1 * DOWNLOAD_FINISH_PCT / 100;
                if (msg.obj != null)
                    updateProgress(downloadPct, true, msg.arg2, (Integer) msg.obj);
                else
                    updateProgress(downloadPct, true,0,0);
                changeState(OTA_STATE_DFU);
                break;
            case 223:
                onOtaFail();
                break;
            case OTA_FAIL_SPACE_INSUFFICIENT:
                onSpaceInsufficient();
                break;
            case 210:
                // 网络错误
                if (isViewAttached()) {
                    mViewRef.get().onNetError();
                }
                break;
            case 201:
                Toast.makeText(GlobalObj.g_appContext, "与手环断开连接，请靠近手环", Toast.LENGTH_SHORT).show();
                break;
            case 202:
                // 电量低
                changeState(OTA_STATE_FAIL);
                mViewRef.get().onBatLow();
                break;
            // Both 204 and 206 mark the download as complete, but only 206 goes on to
            // startOtaService.
            case 204:
                onPackDownloadSuccess();
                changeState(OTA_STATE_DFU);
                break;
            case 206:
                // 下载完成
                onPackDownloadSuccess();
                //开始传输数据
                startOtaService();
                changeState(OTA_STATE_DFU);
                break;
            case 207:
                QRomLog.d(TAG, "MESSAGE_OTA_ROM_PUSH_ING:" + getState());
                int showPct = calculatePushProgress(msg);
                if (msg.obj != null)
                    updateProgress(showPct, false, msg.arg2, (Integer) msg.obj);
                else
                    updateProgress(showPct, false, 0, 0);
                changeState(OTA_STATE_DFU);
                break;
            // This case is a failure message whose arg1 holds an OTA_FAIL_CODE_*. When isBtProcess
            // is false, the message is consumed without updating the view.
            case OTA_STATE_FAIL:
                QRomLog.d(TAG, "OTA_STATE_FAIL");
                int errorCode = msg.arg1;
                if (!isBtProcess()) {
                    QRomLog.d(TAG, "OTA_STATE_FAIL:bt close");
                    return true;
                }
                if (errorCode == OTA_FAIL_CODE_LOW_BATTERY) {
                    QRomLog.d(TAG, "OTA_STATE_FAIL:OTA_FAIL_CODE_LOW_BATTERY");
                    mViewRef.get().onBatLow();
                    return true;
                }
                onOtaFail();
                break;
            case OTA_BLE_RETRY:
                onBleRetry();
                break;
            case OTA_BT_CLOSE_RETRY:
                onBtCloseRetry();
                break;
            case OTA_STATE_READ_POWER_FAIL:
                onReadPowerFail();
                break;
            case OTA_STATE_WAIT_UPDATE:
                changeState(OTA_STATE_WAIT_UPDATE);
                onWaitUpdate();
                break;
            case OTA_STATE_FILE_PUSH_SUCCESS:
                changeState(OTA_STATE_FILE_PUSH_SUCCESS);
                onOtaFilePushSuccess();
                break;
            case OTA_STATE_SUCCESS:
                changeState(OTA_STATE_SUCCESS);
                onOtaSuccess();
                break;
            default:
                break;
        }
        return false;
    }

    protected void sendBleRetryMsg() {
        // Any pending retry is removed first so that repeated calls leave a single retry,
        // delivered BLE_RETRY_DELAY ms later.
        mHandler.removeMessages(OTA_BLE_RETRY);
        mHandler.sendEmptyMessageDelayed(OTA_BLE_RETRY, BLE_RETRY_DELAY);
    }

    protected void onBleRetry() {
    }

    protected void onBtCloseRetry() {

    }


    protected boolean isBtProcess() {
        return mIsBtOpen;
    }

    protected void onSpaceInsufficient() {

    }

    protected void onPackDownloadSuccess() {
        updateProgress(DOWNLOAD_FINISH_PCT, false, 0,0);
    }

    protected int calculatePushProgress(Message msg) {
        // Maps the push percentage in arg1 onto 2 to 100. For example, 50 gives 2 + 98*50/100 =
        // 51, and 100 gives 100.
        return DOWNLOAD_FINISH_PCT + (DFU_FINISH_PCT - DOWNLOAD_FINISH_PCT) * msg.arg1 / DFU_FINISH_PCT;
    }

    protected void onReadPowerFail() {
    }

    protected void onOtaFilePushSuccess() {

    }

    protected void onWaitUpdate() {

    }

    public abstract void onOtaFailedByOne();

    public abstract void onOtaSuccessByOne();

    public abstract void startOta();

    protected void updateProgress(int pct, boolean isDownloadStage, int total, int downloadSpeed) {
        // Only pct reaches the view in the base class. The stage, total and speed are there for
        // subclasses.
        mViewRef.get().startUpdate(pct);
    }

    protected void toCheckConnectTimeout() {
        QRomLog.d(TAG, "toCheckConnectTimeout");
    }

    public abstract void onCreate();

    protected void onOtaFail() {
        QRomLog.d(TAG, "onOtaFail");
        OTALogUtil.d(TAG, "onOtaFail " + getState());
        // The subclass is notified and the Bluetooth data transfer is restarted and reconnected
        // before the state changes, even in READY_DFU.
        onOtaFailedByOne();
        reStartBTDataTrasf();
        if (getState() == OTA_STATE_READY_DFU) {
            QRomLog.d(TAG, "onOtaFail now state:OTA_STATE_READY_DFU");
        } else {
            changeState(OTA_STATE_FAIL);
            onOtaFailStateChange();

            if (isViewAttached()) {
                if (!BluetoothUtils.isBluetoothOpened()) {
                    QRomLog.d(TAG, "bt not open");
                }
                // The state was just set to FAIL, so this check fails only if onOtaFailStateChange
                // moved it back to READY_DFU.
                if (getState() != OTA_STATE_READY_DFU) {
                    updateFailView();
                }
            }
        }
    }

    protected void updateFailView() {
        mViewRef.get().updateFail();
    }

    protected void onOtaFailStateChange() {

    }

    private void onOtaSuccess() {
        QRomLog.d(TAG, "onOtaSuccess");
        // The stored version string is only logged. The view gets its text from mRomInfo.
        String updatedVersion = SharedPreferencesUtils.getString(GlobalObj.g_appContext, getOTASPName(),ROM_VERSION,"");
        QRomLog.d(TAG, "onOtaSuccess get version:"+updatedVersion);
        // The last version is reset to -1 so that a later offer is not reported as a repeat of
        // this one.
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext,
                getOTASPName(), KEY_LAST_DFU_VERSION, -1);
        reStartBTDataTrasf();
        changeState(OTA_STATE_SUCCESS);
        if (isViewAttached()) {
            String version = OtaConfigProvider.getConfig().getVersionString(mRomInfo);
            mViewRef.get().updateSuccess(version);
        }
        onOtaSuccessByOne();
    }

    /**
     * Static so that unpairing can clear the saved last version and the manager's update state
     * without a presenter instance.
     */
    public static void clearLocalDataForUnpair() {
        QRomLog.d(TAG, "clearLocalDataForUnpair");
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, getOTASPName(),
                KEY_LAST_DFU_VERSION, -1);

        RomUpgradeManager.getInstance().resetUpdateState();
    }

    public void stopOta() {
        QRomLog.d(TAG, "stopOta");
        // Unlike onOtaFail, this neither restarts the Bluetooth data transfer nor updates the
        // view.
        changeState(OTA_STATE_FAIL);
        onOtaFailedByOne();
    }

    /**
     * stopBTDataTrasf pauses the regular Bluetooth data transfer. reStartBTDataTrasf resumes it
     * and reconnects the device.
     */
    protected void stopBTDataTrasf() {
        QRomLog.d(TAG, "=======stopBTDataTrasf=======");
        ConnectionHandler.stopBTDataTrasf();
    }

    protected void reStartBTDataTrasf() {
        QRomLog.d(TAG, "=======reStartBTDataTrasf=======");
        ConnectionHandler.reStartBTDataTrasf();
        BDeviceManager.getInstance().connect();
    }

}
