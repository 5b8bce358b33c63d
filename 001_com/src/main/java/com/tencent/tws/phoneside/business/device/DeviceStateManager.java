package com.tencent.tws.phoneside.business.device;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.framework.global.GlobalObj;

/**
 * The watch's state as the home screen sees it: connected or not, its model, whether the home is
 * in front, and whether the tip on keeping the app resident is still to be shown.
 */
public class DeviceStateManager {

    private static final DeviceStateManager INSTANCE = new DeviceStateManager();

    private volatile boolean mActive;
    private volatile boolean mResidentTipShown;

    public static DeviceStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isWatchConnected() {
        return ConnectionStrategy.getInstance().isConnected();
    }

    public String getDeviceModel() {
        return DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public void setResidentTipShown(boolean shown) {
        mResidentTipShown = shown;
    }
}
