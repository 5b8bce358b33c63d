package com.tencent.tws.phoneside.ota.view;

import com.tencent.tws.phoneside.controller.BDeviceManager;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

import qrom.component.log.QRomLog;

/**
 * Shows the DFU service's progress on the firmware screen. The end of the flash, in any way,
 * leaves the OTA state that OTAUpgradeManager.pushRom entered, so the band is reconnected again.
 */
public class OtaDfuListener extends DfuProgressListenerAdapter {

    private static final String TAG = "OtaDfuListener";
    private final OtaView activity;

    public OtaDfuListener(OtaView activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed,
            int currentPart, int partsTotal) {
        activity.showDownloadProgress(percent);
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        QRomLog.d(TAG, "onDfuCompleted " + deviceAddress);
        BDeviceManager.getInstance().setOTAStatus(false);
        activity.showUpgradeSuccess();
        BDeviceManager.getInstance().connect();
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        QRomLog.d(TAG, "onDfuAborted " + deviceAddress);
        BDeviceManager.getInstance().setOTAStatus(false);
        activity.showUpgradeFailed();
        BDeviceManager.getInstance().connect();
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        QRomLog.e(TAG, "onError " + deviceAddress + " error=" + error + " type=" + errorType + " " + message);
        BDeviceManager.getInstance().setOTAStatus(false);
        activity.showUpgradeFailed();
        BDeviceManager.getInstance().connect();
    }
}
