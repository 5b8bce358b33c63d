/*
 * Gives each callback listed here an empty body, so a subclass overrides only what it needs;
 * NbaMatchManager subclasses it anonymously and overrides only onNba.
 */
package com.alvalin.devicemanager.common.nba.listener;

import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.protocal.model.health.AutoUpdateData;

import org.msgpack.value.Value;

public class NbaNotificationListener extends ANotificationListener {
    /**
     * Incoming notifications are dropped here unless a subclass overrides this.
     */
    @Override
    public void onNotification(Value jsonCmd) {

    }

    @Override
    public void onSettingsReturn(final String setting, final boolean isOn) {

    }

    @Override
    public void onUserBondReturn(int resp){

    }

    @Override
    public void onRequestWechatAuth(int isOauth) {

    }

    @Override
    public void onRequestWechatRelevancy(int isOauth) {

    }

    @Override
    public void onRequestOpenLegalNotice() {

    }

    @Override
    public void onFactoryTestReturn(byte[] jsonCmd) {

    }

    @Override
    public void onRequestFetchWechatPaymentCodes() {

    }

    @Override
    public void onStepAutoReport(AutoUpdateData UpdateData) {

    }

    @Override
    public void onWifiConnection(String ssId, int type) {

    }
}
