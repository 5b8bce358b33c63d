/*
 * Drives a firmware upgrade of the paired band over a dedicated BLE GATT link and hands both the
 * image and the link to the OtaSdk library. startOtaService reads the ROM file from external
 * storage, lets OtaSdk validate it, pauses normal Bluetooth data transfer and binds
 * BluetoothLeService. The binding callback then connects to the default device and arms a 30 s
 * connect timeout. DfuGoerReciever reacts to the service's GATT broadcasts: on service discovery
 * it wires the write and notify characteristics into OtaSdk and queues MSG_WHAT_OTA_START.
 * startOta starts the upgrade with mOtaListener, which turns SDK callbacks into handler messages.
 * Flags such as mConnected, mIsOtaServiceRun and isStartTransferOta are shared by these callbacks,
 * otaReset clears them together, and a drop before any progress allows one retry.
 */
package com.alvalin.devicemanager.common.ota.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.jalvero.otasdk.api.OtaSdk;
import com.jalvero.otasdk.api.UpgradeListener;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.test.TestBandConncetActivity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.ota.config.OtaConfigProvider;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.filetransfermanager.protoband.main.BluetoothLeService;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.ShakeBindHands;
import com.tencent.tws.util.BluetoothUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import qrom.component.log.QRomLog;

public class DfuGoerPresenter extends BaseDFUPresenter {
    private static final String TAG = "DfuGoerPresenter";
    private DfuGoerReciever mDfuGoerReceiver;
    /**
     * Set on GATT_CONNECTED and cleared on disconnect, service loss or otaReset;
     * toCheckConnectTimeout reads it to decide whether the link came up.
     */
    private boolean mConnected;
    private BluetoothLeService mBluetoothLeService;
    private BluetoothDevice mDefaultDevice;
    /**
     * Last progress reported by the SDK, zeroed at each service start; any value above 0 makes
     * checkTryAgain refuse, so a drop mid-transfer fails instead of restarting.
     */
    private int mDfuProgress;
    /**
     * Retry budget per cycle; toReadyDfu restores mConnectRetryTimes to this value.
     */
    private static final int DEFAULT_RETRY_TIMES = 1;
    /**
     * Makes startOtaService return early while a session exists; only otaReset clears it, which is
     * why checkTryAgain resets before restarting.
     */
    private boolean mIsOtaServiceRun = false;
    /**
     * True only between startOta and an SDK success, failure or reset; progress callbacks outside
     * that window are ignored.
     */
    private boolean isStartTransferOta = false;
    /**
     * Lets unBindConnnectionService unbind once per binding, because unbindService throws for a
     * connection that is not bound.
     */
    private boolean mIsConnectionServiceActive = false;
    private AtomicInteger mConnectRetryTimes = new AtomicInteger(DEFAULT_RETRY_TIMES);
    /**
     * Registers the GATT receiver only when none exists yet, so repeated calls don't stack
     * registrations, and registers the system and connection receiver; destroy undoes both.
     */
    @Override
    public void onCreate() {
        RomUpgradeManager.getInstance().setActivity(mActivity);
        RomUpgradeManager.getInstance().setUiHandler(mHandler);

        // Cached here; onServiceConnected reloads it if it is still null.
        mDefaultDevice = (BluetoothDevice) PairManager.getInstance().getDefaultDevice().deviceObj();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        if (mDfuGoerReceiver == null) {
            mDfuGoerReceiver = new DfuGoerReciever();
            LocalBroadcastManager.getInstance(GlobalObj.g_appContext).registerReceiver(mDfuGoerReceiver,intentFilter);
        }
        initBTReciever();
    }

    /**
     * Registered on the app context rather than LocalBroadcastManager because it includes system
     * broadcasts such as adapter state and time changes; unInitBTReciever in destroy undoes it.
     */
    private void initBTReciever(){
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.Tws.device_connected");
        intentFilter.addAction("Action.Tws.device_active_disconnected");
        intentFilter.addAction("Action.Tws.device_passive_disconnected");
        intentFilter.addAction("Action.Tws.device_connect_fail");
        intentFilter.addAction(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT);
        intentFilter.addAction(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT_TIMEOUT);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        GlobalObj.g_appContext.registerReceiver(connectStateReciever,intentFilter);
    }

    private void unInitBTReciever(){
        GlobalObj.g_appContext.unregisterReceiver(connectStateReciever);
    }

    @Override
    public void startOtaService() {
        QRomLog.d(TAG, "startOtaService");
        if(mIsOtaServiceRun){
            QRomLog.d(TAG, "startOtaService is running, return!");
            return;
        }
        mIsOtaServiceRun = true;
        FileInputStream fis = null;
        boolean isValidFile = false;
        try {
            fis = new FileInputStream(new File(Environment
                    .getExternalStorageDirectory() +
                    File.separator + OtaConfigProvider.getConfig().getRomDirectory() + File.separator
                    + OtaConfigProvider.getConfig().getRomFileName()));
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            // OtaSdk keeps the image and returns false when it rejects it; a rejected or
            // unreadable file leaves isValidFile false and ends in onOtaFail below.
            isValidFile = OtaSdk.sendData(buffer);
            if (!isValidFile) {
                QRomLog.d(TAG, "invalid file , select again");
            } else {
                QRomLog.d(TAG, "file ready, please start");
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (isValidFile) {
            QRomLog.d(TAG, "Ready to OTA, disconnect BT.");
            // The band's normal data transfer is paused for the OTA link and resumed in destroy;
            // progress is zeroed so checkTryAgain treats this as a fresh attempt.
            stopBTDataTrasf();
            mDfuProgress = 0;
            Intent gattServiceIntent = new Intent(GlobalObj.g_appContext, BluetoothLeService.class);
            // The rest of the setup continues asynchronously in
            // mServiceConnection.onServiceConnected.
            GlobalObj.g_appContext.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            onOtaFail();
        }
    }

    /**
     * Sets the OtaSdk packet size, 3 in compat mode and 1 otherwise, before starting, and opens
     * the window in which progress callbacks are honoured.
     */
    @Override
    public void startOta() {
        QRomLog.d(TAG, "startOta:" + isStartTransferOta);
        isStartTransferOta = true;
        QRomLog.d(TAG, "startOta: model :" + Build.MODEL + " hardware : " + Build.HARDWARE);
        if (RomUpgradeManager.getInstance().isCompatMode()) {
            QRomLog.d(TAG, "startOta: compat mode");
            OtaSdk.setPacketSize(3);
        } else {
            QRomLog.d(TAG, "startOta: default ");
            OtaSdk.setPacketSize(1);
        }

        OtaSdk.startUpgrade(mOtaListener);
    }

    BroadcastReceiver connectStateReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast is ignored unless the paired device's model matches this fixed model
            // name.
            if(!"NORVARIA".equals(DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext))){
                return;
            }
            String action = intent.getAction();
            if("Action.Tws.device_connected".equals(action)){
                QRomLog.d(TAG,"action =BroadcastDef.DEVICE_CONNECTED");
            }else if(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT.equals(action)){
                QRomLog.d(TAG,"action =BroadcastDef.ACTION_SHAKE_HANDS_WAIT");
            }else if(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT_TIMEOUT.equals(action)){
                QRomLog.d(TAG,"action =BroadcastDef.ACTION_SHAKE_HANDS_WAIT_TIMEOUT");
            }else if("Action.Tws.device_passive_disconnected".equals(action)){
                QRomLog.d(TAG,"action =BroadcastDef.DEVICE_PASSIVE_DISCONNECTED");
            }else if("Action.Tws.device_active_disconnected".equals(action)){
                QRomLog.d(TAG,"action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED");

                // The dialog waits 2 s and needs an attached view and mIsBtOpen; if the
                // adapter-off broadcast arrives in that gap, only the Bluetooth-off dialog
                // appears.
                if(mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QRomLog.d(TAG,"action =BroadcastDef.DEVICE_ACTIVE_DISCONNECTED run:"+mIsBtOpen);
                            if (isViewAttached() && mIsBtOpen) {
                                showDisconnectDialog();
                            }
                        }
                    },2000);
                }
            }  else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                // A missing extra gives 0, which is neither STATE_OFF nor STATE_ON, so mIsBtOpen
                // is left unchanged.
                int state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, 0);
                if(state == BluetoothAdapter.STATE_OFF){
                    mIsBtOpen = false;
                    showBtCloseDialog();
                    showDfuErrorView();
                }else if( state == BluetoothAdapter.STATE_ON){
                    mIsBtOpen = true;
                }
            }else if(Intent.ACTION_DATE_CHANGED.equals(action)||Intent
                    .ACTION_TIME_CHANGED.equals(action)){
                QRomLog.d(TAG, "write time action = " + action);
                // Pushes the phone's time to the band whenever the date or clock changes.
                BDeviceManager.getInstance().writeSysTime();
            }
        }
    };

    final UpgradeListener mOtaListener = new UpgradeListener() {
        @Override
        public void onSuccess(Object arg0) {
            QRomLog.i(TAG, "ota upgrade success");
            isStartTransferOta = false;
            Message msg = new Message();
            msg.what = OTA_STATE_SUCCESS;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFailed(int resid) {
            QRomLog.d(TAG, "ota onFailed:" + resid);
            isStartTransferOta = false;
            Message msg = Message.obtain();
            // arg1 tells the handler the failure kind: onFailed(11) gives arg1 1, and any other
            // code, for example 4, gives -1.
            msg.arg1 = -1;
            if(resid == 11) {
                msg.arg1 = 1;
            }
            msg.what = OTA_STATE_FAIL;
            // Message 223 is the stalled-progress timer armed in onUpgradeProgress; it is
            // cancelled so it cannot fire after the failure.
            mHandler.removeMessages(223);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onUpgradeProgress(int progress) {
            QRomLog.d(TAG, "ota onUpgradeProgress:" + progress);
            // Each callback cancels 223 and, below DFU_FINISH_PCT, re-arms it for 60 s, so 223
            // fires only after a full minute without progress.
            mHandler.removeMessages(223);
            if(!isStartTransferOta){
                QRomLog.d(TAG, "ota onUpgradeProgress isStartTransferOta:" + isStartTransferOta);
                return;
            }
            if(progress< DFU_FINISH_PCT){
                mHandler.sendEmptyMessageDelayed(223, 60 * 1000);
            }
            mDfuProgress = progress;
            // Message 207 carries the percentage in arg1 only from DOWNLOAD_START_PCT upward;
            // lower values still update mDfuProgress, which blocks retries.
            if (progress >= DOWNLOAD_START_PCT) {
                Message msg = Message.obtain();
                msg.what = 207;
                msg.arg1 = progress;
                mHandler.sendMessage(msg);
            }
        }

    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            QRomLog.d(TAG, "onServiceConnected");
            mIsConnectionServiceActive = true;
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                QRomLog.e(TAG, "Unable to initialize Bluetooth");
                onOtaServiceFail();
            }
            // The interval stored by TestBandConncetActivity is what gets passed to OtaSdk.setMtu.
            int interval = TestBandConncetActivity.getBandOtaInterval(GlobalObj.g_appContext);
            QRomLog.d(TAG, "onServiceConnected setInterval:" + interval);
            OtaSdk.setMtu(interval);
            if (mDefaultDevice == null) {
                mDefaultDevice = (BluetoothDevice) PairManager.getInstance().getDefaultDevice().deviceObj();
            }
            boolean isConnect = mBluetoothLeService.connect(mDefaultDevice.getAddress());
            // GATT_CONNECTED, GATT_DISCONNECTED or otaReset removes this timeout; otherwise it
            // stays pending for 30 s.
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_CONNECT_TIMEOUT,30000);
            if (!isConnect) {
                QRomLog.d(TAG, "onServiceConnected isConnect:false");
                onOtaServiceFail();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            QRomLog.d(TAG, "onServiceDisconnected");
            mBluetoothLeService = null;
            mConnected = false;
        }
    };

    /**
     * Ends the session, clears the band's OTA status and records the new ROM version and build
     * number as the band's local version.
     */
    @Override
    public void onOtaSuccessByOne() {
        QRomLog.d(TAG, "onOtaSuccessByOne");
        otaReset();
        BDeviceManager.getInstance().setOTAStatus(false);
        BDeviceManager.getInstance().setBandLocalVersion("" + mRomInfo.getVersion(),
                mRomInfo.getBuildNo());
    }

    @Override
    public void onOtaFailedByOne() {
        QRomLog.d(TAG, "onOtaFailedByOne");
        otaReset();
    }

    private void onOtaServiceFail() {
        QRomLog.d(TAG, "onOtaServiceFail");
        onOtaFail();
    }

    /**
     * Receives BluetoothLeService's local broadcasts and moves the OTA link through connect,
     * discovery, notification data or disconnect.
     */
    class DfuGoerReciever extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if(BluetoothLeService.ACTION_GATT_CONNECTED.equals(action)){
                QRomLog.d(TAG,"mGattUpdateReceiver ACTION_GATT_CONNECTED");
                mConnected = true;
                mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            }else if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)){
                QRomLog.d(TAG,"mGattUpdateReceiver ACTION_GATT_DISCONNECTED");
                // All OTA timers are cancelled first so a stale timeout or start cannot act on the
                // dropped link; then one retry is tried, otherwise OTA_STATE_FAIL is sent.
                mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
                mHandler.removeMessages(MSG_WHAT_OTA_START);
                mHandler.removeMessages(223);
                mConnected = false;
                if (!checkTryAgain()){
                    mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                }
            }else if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)){
                // the OTA service's characteristics go to the OTA sdk, which then writes and hears the band itself
                BluetoothGatt gatt = mBluetoothLeService.getBluetoothGatt();
                BluetoothGattService service = gatt.getService(UUID.fromString(OtaSdk.SERVICE_UUID));
                BluetoothGattCharacteristic write = service.getCharacteristic(UUID.fromString(OtaSdk.WRITE_CHAR_UUID));
                BluetoothGattCharacteristic notify = service.getCharacteristic(UUID.fromString(OtaSdk.NOTIFY_CHAR_UUID));
                mBluetoothLeService.setWriteAndNotifyCharacteristic(write, notify);
                mBluetoothLeService.setCharacteristicNotification(notify, true, UUID.fromString(OtaSdk.DESCRIPTOR_UUID));
                OtaSdk.init(GlobalObj.g_appContext);
                OtaSdk.setGatt(gatt);
                OtaSdk.setWriteCharacteristic(write);
                // MSG_WHAT_OTA_START is queued 500 ms after setup; a disconnect or otaReset in
                // that gap removes it.
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_START,500);
            }else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)){
                // Notified bytes arrive as a broadcast extra, so they are wrapped in a new
                // characteristic with the notify UUID and no properties or permissions before
                // OtaSdk reads them.
                BluetoothGattCharacteristic notified = new BluetoothGattCharacteristic(UUID.fromString(OtaSdk.NOTIFY_CHAR_UUID), 0, 0);
                notified.setValue(intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA));
                OtaSdk.setNotifyCharacteristic(notified);
            }
        }
    }

    /**
     * Teardown order: receivers, activity reference, then the OTA session (timers, unbind, SDK
     * stop), then normal band data transfer resumes. The RuntimeException is only logged to record
     * the caller's stack.
     */
    @Override
    public void destroy() {
        super.destroy();
        unInitBTReciever();
        RomUpgradeManager.getInstance().setActivity((Activity) null);
        QRomLog.d(TAG,"destroy:",new RuntimeException());
        otaReset();
        QRomLog.d(TAG,"destroy connect !!!");
        reStartBTDataTrasf();
        if(mDfuGoerReceiver != null){
            LocalBroadcastManager.getInstance(GlobalObj.g_appContext).unregisterReceiver(mDfuGoerReceiver);
            mDfuGoerReceiver = null;
        }
    }

    private void unBindConnnectionService() {
        if (mIsConnectionServiceActive) {
            GlobalObj.g_appContext.unbindService(mServiceConnection);
            mIsConnectionServiceActive = false;
        }
    }
    /**
     * Returning to the ready state restores the full retry budget and clears any session, so the
     * next attempt starts fresh.
     */
    @Override
    public void toReadyDfu() {
        super.toReadyDfu();
        QRomLog.e(TAG, "toReadyDfu");
        mConnectRetryTimes.set(DEFAULT_RETRY_TIMES);
        otaReset();
    }

    /**
     * Acts only when no GATT connection was seen and the state is not OTA_STATE_READY_DFU; in
     * every other case it does nothing.
     */
    @Override
    protected void toCheckConnectTimeout() {
        QRomLog.d(TAG, "toCheckConnectTimeout:" + mConnected);
        if (!mConnected && getState() != OTA_STATE_READY_DFU) {
            if(!checkTryAgain()) {
                onOtaFail();
            }
        }
    }

    /**
     * Restarts the whole service path when Bluetooth is on, no progress has arrived and retries
     * remain. With DEFAULT_RETRY_TIMES 1, the first drop retries (count 1 to 0) and the second
     * returns false, so the caller reports failure. otaReset must come before startOtaService,
     * which would otherwise return early on mIsOtaServiceRun.
     */
    private boolean checkTryAgain() {
        if(BluetoothUtils.isBluetoothOpened() &&
                mDfuProgress <= 0 &&
                mConnectRetryTimes.get()>0){
            QRomLog.d(TAG, "start ota try again");
            mConnectRetryTimes.decrementAndGet();
            otaReset();
            startOtaService();
            changeState(OTA_STATE_DFU);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Session teardown: cancels the connect-timeout, start and 223 timers, clears the flags,
     * unbinds once and stops OtaSdk, logging any SDK exception instead of letting it propagate.
     */
    private void otaReset(){
        mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
        mHandler.removeMessages(MSG_WHAT_OTA_START);
        mHandler.removeMessages(223);
        QRomLog.e(TAG, "otaReset");
        mIsOtaServiceRun = false;
        isStartTransferOta = false;
        unBindConnnectionService();
        mConnected = false;
        try {
            OtaSdk.stop();
        } catch (Exception e) {
            QRomLog.e(TAG, "OTAHelper.release:", e);
        }
    }
}
