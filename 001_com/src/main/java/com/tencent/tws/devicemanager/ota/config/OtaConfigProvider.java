/*
 * Chooses the OTA config singleton for the device model, which it reads from the app context on
 * each call. Lanjing and Bohai models get their own configs, while NorvaRia and any unmatched
 * model get BandOtaConfig.
 */
package com.tencent.tws.devicemanager.ota.config;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

public class OtaConfigProvider {

    public static OtaConfig getConfig(){
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isNorvaRia(deviceModel)) {
            return BandOtaConfig.getInstance();
        } else if (DeviceModelHelper.isLanjing(deviceModel)) {
            return LanjingOtaConfig.getInstance();
        } else if (DeviceModelHelper.isBohai(deviceModel)) {
            return BohaiOtaConfig.getInstance();
        } else {
            return BandOtaConfig.getInstance();
        }

    }
}
