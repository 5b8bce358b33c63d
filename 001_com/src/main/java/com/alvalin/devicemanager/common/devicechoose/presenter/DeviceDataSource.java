/*
 * Contract for device data looked up by device name: model info, icon bitmap, plugin map and order
 * value. It also covers refreshing the stored device files, an asynchronous pair-list request that
 * reports through a callback, and a release hook.
 */
package com.alvalin.devicemanager.common.devicechoose.presenter;

import TRom.WatchPairListLogicStubAndroid;

import android.graphics.Bitmap;

import com.alvalin.devicemanager.common.devicechoose.model.DeviceModelInfo;
import com.alvalin.devicemanager.common.devicechoose.model.PluginBean;

import java.util.HashMap;

public interface DeviceDataSource {

    DeviceModelInfo getDeviceModel(String deviceName);

    Bitmap getDeviceBitmap(String deviceName);

    HashMap<String, PluginBean> getDeviceParts(String deviceName);

    int getDeviceType(String deviceName);

    void refreshDevices();

    /**
     * The result comes back through the callback, not as a return value.
     */
    void requestDevicePairList(WatchPairListLogicStubAndroid.IGetDevicePairListCallback callback);

    void release();

    boolean hasDeviceModel(String deviceName);
}
