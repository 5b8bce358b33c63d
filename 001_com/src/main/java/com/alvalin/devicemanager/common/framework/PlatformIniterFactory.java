/*
 * Maps the current device model string to the singleton PlatformIniter that performs
 * model-specific setup. The model names and family checks mirror the adapter selection, so each
 * model gets a matching initializer. The method returns null when the model is null, empty or
 * unrecognised.
 */
package com.alvalin.devicemanager.common.framework;

import com.alvalin.devicemanager.hype.HypePlatformIniter;
import com.alvalin.devicemanager.bandinit.PlatformInitializer;
import com.alvalin.devicemanager.hypeinit.HypeInitializer;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

public class PlatformIniterFactory {

    private static final String TAG = "PlatformIniterFactory";

    public static PlatformIniter createPlatformIniter() {
        PlatformIniter platformIniter = null;
        String type = DeviceModelHelper.getInstance().getDeviceModel(
                GlobalObj.g_appContext);
        // Logged at error level so that the chosen type is visible even when lower log levels are
        // filtered out.
        QRomLog.e(TAG, "IPlatformIniter creator type = " + type);
        // This check must come before the equals calls below, which would throw on a null type.
        if (type == null || type.isEmpty()) {
            return platformIniter;
        }

        if (type.equals("ALVALIN_HYPE_1") || type.equals("PACE_HENGSHAN")) {
            platformIniter = HypePlatformIniter
                    .getInstance();
        } else if (type.equals("NORVARIA")) {
            platformIniter = com.alvalin.devicemanager.band.PlatformIniter.getInstance();
        } else if (type.equals("PACEKRONABY")) {
            // PACEKRONABY and PACEMOBILE share this initializer.
            platformIniter = PlatformInitializer.getInstance();
        } else if (type.equals("PACE_PANGU")) {
            platformIniter = HypeInitializer.getInstance();
        } else if (type.equals("PACEMOBILE")) {
            platformIniter = PlatformInitializer.getInstance();
        } else if (DeviceModelHelper.isLanjing(type)) {
            platformIniter = com.alvalin.devicemanager.lanjing.PlatformIniter
                    .getInstance();
        } else if (DeviceModelHelper.isBohai(type)) {
            // Bohai models reuse the Lanjing initializer.
            platformIniter = com.alvalin.devicemanager.lanjing.PlatformIniter.getInstance();
        }
        return platformIniter;

    }
}
