/*
 * Callback that receives the DeviceInfo decoded from a device-info server response.
 */
package com.tencent.tws.phoneside.device.wup;

import TRom.DeviceInfo;

public interface DeviceInfoResponseListener {
    void onDeviceInfoReceived(DeviceInfo deviceInfo);
}
