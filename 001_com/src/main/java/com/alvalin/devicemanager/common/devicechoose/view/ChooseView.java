/*
 * Callbacks the presenter uses to drive the device-choice screen: show or hide loading, fill the
 * device list, report errors, reveal the list and open the next activity.
 */
package com.alvalin.devicemanager.common.devicechoose.view;

import java.util.ArrayList;

public interface ChooseView {

    void showLoadDialog(int type);

    void hideLoadDialog();

    void initDevicesList(ArrayList<String> deviceList);

    void startPairActivity();

    void onNetError();

    void startHomeActivity();

    void gotoMobileHomeActivity();

    void gotoBandHomeActivity();

    void gotoNotificationActivity();

    void gotoLanjingHomeActivity();

    void gotoBohaiHomeActivity();

    void onGetListEception();

    void startSamsungHealthConnectActivity();

    void showList();
}
