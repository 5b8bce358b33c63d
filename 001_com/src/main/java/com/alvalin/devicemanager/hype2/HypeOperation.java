/*
 * Clears the phone's stored state for a Hype device on logout or unpair. Both clear binding data,
 * the device cache and connection state, then switch notifications off for three app package
 * names. logout clears user data before all of that.
 */
package com.alvalin.devicemanager.hype2;

import com.alvalin.devicemanager.common.operation.DeviceOperation;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.phoneside.controller.LRHandMgr;

import qrom.component.log.QRomLog;

public class HypeOperation extends DeviceOperation {

    public static final String LOG_TAG = "HypeOperation";

    @Override
    public void logout() {
        QRomLog.d(LOG_TAG, "handleLogout");

        clearUserData();
        clearBindingData();
        clearDeviceCache();
        clearConnectionState();
        NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mm", false);
        NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mobileqq", false);
        NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mms", false);

    }

    /**
     * Does the same as logout, minus clearUserData, so user data stays after an unpair.
     */
    @Override
    public void unpairDevice() {
        QRomLog.d(LOG_TAG, "handleUnpairDevice");

        clearBindingData();
        clearDeviceCache();

        clearConnectionState();

        NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mm", false);
        NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mobileqq", false);
        NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mms", false);
    }

    /**
     * Shared by logout and unpairDevice. It forgets the last connected device, returns OTA to idle
     * and clears its preferences, and resets the local hand setting.
     */
    private void clearConnectionState() {
        // 清除成功连接标志位
        DevMgr.getInstance().clearLastConnectedDev();

        OtaManager.getInstance().resetToIdle();
        LRHandMgr.getInstance().clearLRHOfLocal(); // 重置腕戴配置

        OtaManager.getInstance().clearOtaPrefs();
    }
}
