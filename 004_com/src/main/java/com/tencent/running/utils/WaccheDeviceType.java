/*
 * Reads the connected device's model through DeviceModelHelper and tests it against two known
 * model names. The device id getters return fixed strings.
 */
package com.tencent.running.utils;

import android.content.Context;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

public class WaccheDeviceType {
    public static final String PANGU_REMOTE_DEVICE_ID = "01123456789";
    public static final String BOHAI_REMOTE_DEVICE_ID = "02123456789";
    public static final String LANJING_REMOTE_DEVICE_ID = "03123456789";
    public static final String DEVICE_MODEL_BOHAI = "PACE_BOHAI";
    public static final String DEVICE_MODEL_LANJING = "PACE_LANJING";

    public String getCurrentDeviceType(Context mConext) {
        return DeviceModelHelper.getInstance().getDeviceModel(mConext);
    }

    public boolean isRemoteBoHaiVersion(Context mConext) {
        String deviceName = DeviceModelHelper.getInstance().getDeviceModel(mConext);
        // The constant is the receiver of equals, so a null model gives false instead of throwing.
        return DEVICE_MODEL_BOHAI.equals(deviceName);
    }

    public boolean isRemoteLanjingVersion(Context mConext) {
        String deviceName = DeviceModelHelper.getInstance().getDeviceModel(mConext);
        return DEVICE_MODEL_LANJING.equals(deviceName);
    }

    /**
     * These getters return the same constants as the public fields, so either route yields
     * identical values.
     */
    public String getBohaiDeviceId() {
        return BOHAI_REMOTE_DEVICE_ID;
    }

    public String getPanguDeviceId() {
        return PANGU_REMOTE_DEVICE_ID;
    }

    public String getLanjiingDeviceId() {
        return LANJING_REMOTE_DEVICE_ID;
    }

}
