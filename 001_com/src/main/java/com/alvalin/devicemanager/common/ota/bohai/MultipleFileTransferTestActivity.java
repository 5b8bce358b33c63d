/*
 * Test screen that drives the shared MainTransferManagerV2 singleton by hand through button
 * handlers. The connect handler prepares the pipe with the rom version and MAC address from
 * PaceDeviceManager and registers a logging listener. The add and set handlers hand the AGPS file
 * to the manager, push starts the transfer and stop ends it. All transfer state lives in the
 * manager, and the activity enforces no order between the handlers. A Wi-Fi guide screen can be
 * opened, and its reply leads back to starting the transfer.
 */
package com.alvalin.devicemanager.common.ota.bohai;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.alvalin.devicemanager.common.ota.wifi.WifiGuideActivity;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.filetransfermanager.protoband.main.FileTaskData;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.main.MultipleFileTransferStateListener;
import com.tencent.tws.filetransfermanager.protoband.main.TransferStateListener;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import java.io.File;

import qrom.component.log.QRomLog;

// 多文件测试页
public class MultipleFileTransferTestActivity extends TwsActivity {

    private static final String TAG = "MultipleFileTransferTestActivity";
    private static final String AGPS_FILE_NAME = "agps.ubx";
    private static final String GPS_FILE_DIR = "BandManager/GPSFile";
    /**
     * Absolute path of the AGPS file on external storage, built once when the class loads, giving
     * <storage root>/BandManager/GPSFile/agps.ubx.
     */
    private static final String AGPS_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + GPS_FILE_DIR + File.separator + AGPS_FILE_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initContentView();
    }

    private void initActionBar() {
        getTwsActionBar().setTitle("多文件传输测试");
    }

    private void initContentView() {
        setContentView(R.layout.activity_multiple_file_transfer_test);
    }

    public void onPushFileClick(View view) {
        MainTransferManagerV2.getInstance().startTransfer();
    }

    /**
     * Configures the singleton before opening the pipe. The version check, type 2, MAC address and
     * listener are all set ahead of connectPipe, so connection events reach
     * mTransferStateListener.
     */
    public void onConnectClick(View view) {
        MainTransferManagerV2.getInstance().checkRomVersion(PaceDeviceManager.getInstance().getRomVersion());
        MainTransferManagerV2.getInstance().switchType(2);
        MainTransferManagerV2.getInstance().setMacAddress(PaceDeviceManager.getInstance().getMacAddress());
        MainTransferManagerV2.getInstance().setConnectPipeListener(mTransferStateListener);
        MainTransferManagerV2.getInstance().connectPipe();
    }

    /**
     * addFile and setFile build the same AGPS entry, stamped with the current time in
     * milliseconds. They differ only in which manager method receives it.
     */
    public void addFile(View view) {
        MainTransferManagerV2.getInstance().addFile(FileInfo.createAGPSFileInfo(
                AGPS_FILE_PATH, System.currentTimeMillis()));
    }

    public void setFile(View view) {
        MainTransferManagerV2.getInstance().setFile(FileInfo.createAGPSFileInfo(
                AGPS_FILE_PATH, System.currentTimeMillis()));
    }

    public void onPushStopClick(View view) {
        // Stopping is asynchronous: the promise's future reports the outcome later, and either
        // outcome is only logged.
        MainTransferManagerV2.getInstance().stopTransferWithPromise().getFuture()
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "stop success");
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "stop fail");
                    }
                });
    }

    public void onSwitchWifiClick(View view) {
        Intent intent = new Intent(MultipleFileTransferTestActivity.this, WifiGuideActivity.class);
        startActivityForResult(intent, wifiRequestCode);
    }

    /**
     * Request code used to recognise the Wi-Fi guide's reply in onActivityResult. It is declared
     * below its first use, which Java allows for fields.
     */
    private int wifiRequestCode = 123;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply from the Wi-Fi guide restarts the transfer, whether or not it returned
        // RESULT_OK. The one exception is RESULT_OK with a null data Intent, which only logs.
        if (requestCode == wifiRequestCode && RESULT_OK == resultCode) {
            if (data != null) {
                String str = data.getStringExtra("ip");
                int port = data.getIntExtra("port", 0);
                MainTransferManagerV2.getInstance().startTransfer();
            } else {
                QRomLog.d(TAG, "wifi data error");
            }
        } else if (requestCode == wifiRequestCode) {
            MainTransferManagerV2.getInstance().startTransfer();
        }
    }

    /**
     * Listener handed to the manager in onConnectClick. Connect and disconnect call the base class
     * first so its handling still runs, then log. File state changes are only logged.
     */
    private TransferStateListener mTransferStateListener = new MultipleFileTransferStateListener() {
        @Override
        public void onConnected() {
            super.onConnected();
            QRomLog.d(TAG, "mTransferStateListener onConnected");
        }

        @Override
        public void onDisconnected() {
            super.onDisconnected();
            QRomLog.d(TAG, "mTransferStateListener onDisconnected");
        }

        @Override
        public void onFileStateChange(FileTaskData fileTaskData) {
            QRomLog.d(TAG, "mTransferStateListener fileTaskData " + fileTaskData);
        }
    };

}
