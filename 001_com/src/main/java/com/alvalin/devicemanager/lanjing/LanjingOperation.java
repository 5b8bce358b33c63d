/*
 * Resets local state for a Lanjing device through shared singletons. Both logout and unpairDevice
 * first drop the pair flag. They then clear device data, the stored pair MAC, DFU data, the
 * pairing and the last connected device, and delete the local GPS file. They end by caching an
 * empty password and turning device password sync off.
 */
package com.alvalin.devicemanager.lanjing;

import com.alvalin.devicemanager.common.ota.presenter.BaseDFUPresenter;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import qrom.component.log.QRomLog;

public class LanjingOperation extends com.alvalin.devicemanager.common.operation.DeviceOperation {
    private static final String logTag = "LanjingOperation";

    @Override
    public void logout()
    {
        QRomLog.d(logTag, "handleLogout");

        // The pair flag is cleared before any data is wiped.
        PaceDeviceManager.getInstance().setHasPair(false);
        // Only logout clears user data; unpairDevice keeps it.
        clearUserData();
        PaceDeviceManager.getInstance().clearPairMac();

        clearDeviceData();
        BaseDFUPresenter.clearLocalDataForUnpair();

        PaceDeviceManager.getInstance().unPair();
        DevMgr.getInstance().clearLastConnectedDev();

        com.alvalin.devicemanager.bohai.GPS.GPSFileManager.getInstance().deleteLocalFile();

        // Resets the alarm pulled flag; unpairDevice does not touch it.
        com.alvalin.devicemanager.band.usersync.alarm.AlarmsSyncManager.getInstance().setPulled(false);

        com.alvalin.devicemanager.bohai.password.PasswordManager.getInstance().cachePassword("");
        PaceDeviceManager.getInstance().setNeedSyncDevicePassword(false);
    }


    @Override
    public void unpairDevice()
    {
        QRomLog.d(logTag, "handleUnpairDevice");

        PaceDeviceManager.getInstance().setHasPair(false);

        clearDeviceData();

        PaceDeviceManager.getInstance().clearPairMac();
        BaseDFUPresenter.clearLocalDataForUnpair();
        PaceDeviceManager.getInstance().unPair();
        DevMgr.getInstance().clearLastConnectedDev();
        com.alvalin.devicemanager.bohai.GPS.GPSFileManager.getInstance().deleteLocalFile();


        //解配后清除
        com.alvalin.devicemanager.bohai.password.PasswordManager.getInstance().cachePassword("");
        PaceDeviceManager.getInstance().setNeedSyncDevicePassword(false);
    }

}
