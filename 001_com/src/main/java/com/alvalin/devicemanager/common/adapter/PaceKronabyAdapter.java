package com.alvalin.devicemanager.common.adapter;

import com.alvalin.devicemanager.common.operation.DeviceOperation;

/**
 * Teardown of the PACEKRONABY watch: only the phone's records.
 */
public class PaceKronabyAdapter extends DeviceOperation {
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
