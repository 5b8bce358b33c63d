package com.alvalin.devicemanager.mobile;

import com.alvalin.devicemanager.common.operation.DeviceOperation;

/**
 * Teardown of the phone itself (PACEMOBILE): only the phone's records.
 */
public class MobileAdapter extends DeviceOperation {
    @Override
    public void logout() {
        clearUserData();
        clearDeviceData();
    }

    @Override
    public void unpairDevice() {
        clearDeviceData();
    }
}
