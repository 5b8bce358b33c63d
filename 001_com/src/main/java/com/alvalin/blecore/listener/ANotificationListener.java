package com.alvalin.blecore.listener;

import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.health.AutoUpdateData;

import org.msgpack.value.Value;

/**
 * Hears what the band reports on its own; the less common reports default to doing nothing.
 */
public abstract class ANotificationListener implements IBaseListener {

    public abstract void onStepAutoReport(AutoUpdateData autoupdateData);

    public abstract void onSettingsReturn(String sid, boolean success);

    public abstract void onNotification(Value value);

    public abstract void onRequestFetchWechatPaymentCodes();

    public abstract void onRequestWechatRelevancy(int action);

    public abstract void onRequestWechatAuth(int action);

    public abstract void onRequestOpenLegalNotice();

    public abstract void onWifiConnection(String wdomain, int status);

    public abstract void onUserBondReturn(int ret);

    public void onFactoryTestReturn(byte[] value) {
    }

    public void onWifiConnectionError(int enablePower) {
    }

    public void onRequestPushWechatAuthState() {
    }

    public void onRequestPassword() {
    }

    public void onMusicRefreshResult(int result) {
    }

    public void onDFURespnse(int ret) {
    }

    public void onStorageSyncResponse(IPaceProtocal.StoragySyncType successCase, int number) {
    }

    public void onMusicDeleteReturn(int result) {
    }

    public void onCheckError(int code, int detail) {
    }

    public void onRequestFetchWeather() {
    }

    public void onNba(int nbaState, int matchIndex) {
    }

    public void onNbaTalkReq(int act, int tid) {
    }
}
