package com.alvalin.devicemanager.common.adapter;

import com.alvalin.devicemanager.common.operation.DeviceOperation;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.phoneside.controller.BDeviceManager;

/**
 * Teardown of the NORVARIA band (band pipe).
 */
public class NorvaRiaAdapter extends DeviceOperation {
    @Override
    public void logout() {
        clearUserData();
        unpairDevice();
    }

    @Override
    public void unpairDevice() {
        BDeviceManager.getInstance().unPairDevice();
        DevMgr.getInstance().clearLastConnectedDev();
        clearDeviceData();
    }
}
