/*
 * Extends ANotificationListener and overrides every callback shown with an empty body. Settings
 * results, notifications, payment-code and wechat requests, factory-test data, step reports, wifi
 * results and bond results arriving through it are all dropped.
 */
package com.tencent.tws.phoneside.listener;

import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.protocal.model.health.AutoUpdateData;

import org.msgpack.value.Value;

/**
 * A subclass can override just the callbacks it needs; every other event stays a no-op.
 */
public class SimpleANotificationListener extends ANotificationListener {

 @Override
    public void onSettingsReturn(String key, boolean value) {

    }

    @Override
    public void onNotification(Value value) {

    }
    @Override
    public void onRequestFetchWechatPaymentCodes()
    {

    }
    @Override
    public void onRequestWechatRelevancy(int status)
    {

    }

    @Override
    public void onRequestWechatAuth(int status)
    {

    }

    @Override
    public void onRequestOpenLegalNotice()
    {

    }
    @Override
    public void onFactoryTestReturn(byte[] data) {

    }
    @Override
    public void onStepAutoReport(AutoUpdateData data) {

    }
    @Override
    public void onWifiConnection(String ssid, int connectResult) {

    }
    @Override
    public void onUserBondReturn(int result) {
    }
}
