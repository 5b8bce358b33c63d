package com.alvalin.devicemanager.common.data;

import android.content.Context;

import com.alvalin.devicemanager.common.adapter.DeviceAdapter;
import com.alvalin.devicemanager.common.framework.DeviceModelFactory;

import qrom.component.log.QRomLog;

/**
 * Wipes the local user and device data on sign-out, with the teardown of the current model.
 */
public class DeviceDataCleaner {
    private static final String TAG = "DeviceDataCleaner";
    private static final DeviceDataCleaner INSTANCE = new DeviceDataCleaner();

    public static DeviceDataCleaner getInstance() {
        return INSTANCE;
    }

    public void clean(Context context) {
        DeviceAdapter adapter = DeviceModelFactory.getInstance().getDeviceModelAdapter();
        QRomLog.d(TAG, "clean adapter = " + adapter);
        if (adapter != null) {
            adapter.logout();
        }
    }

    /** The same wipe, as the Lanjing/Bohai home calls it on a logout. */
    public void clearData(Context context) {
        clean(context);
    }
}
