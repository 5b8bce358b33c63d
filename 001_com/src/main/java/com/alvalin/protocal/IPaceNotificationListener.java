package com.alvalin.protocal;

import com.alvalin.protocal.model.health.AutoUpdateData;

import org.msgpack.value.Value;

/**
 * What the band tells the app on its own: replies to settings writes and its requests.
 */
public interface IPaceNotificationListener {
    void onStepAutoReport(AutoUpdateData autoupdateData);

    void onSettingsReturn(String sid, boolean success);

    void onNotification(Value value);

    void onRequestFetchWechatPaymentCodes();

    void onRequestWechatRelevancy(int action);

    void onRequestWechatAuth(int action);

    void onRequestOpenLegalNotice();

    void onWifiConnection(String wdomain, int status);

    void onWifiConnectionError(int enablePower);

    void onUserBondReturn(int ret);

    void onFactoryTestReturn(byte[] value);

    void onRequestPushWechatAuthState();

    void onRequestPassword();

    void onMusicRefreshResult(int result);

    void onDFURespnse(int ret);

    void onStorageSyncResponse(IPaceProtocal.StoragySyncType successCase, int number);

    void onMusicDeleteReturn(int result);

    void onCheckError(int code, int detail);

    void onRequestFetchWeather();

    void onNba(int nbaState, int matchIndex);

    void onNbaTalkReq(int act, int tid);
}
