package com.alvalin.tws.ble.walking;

import com.alvalin.tws.ble.common.SportTrack;
import java.util.ArrayList;

public class WalkTrack extends SportTrack {
    private int deviceType;
    private boolean hasStepRate;

    public int getdeviceType() {
        return deviceType;
    }

    public void setHasStepRate(boolean hasStepRate) {
        this.hasStepRate = hasStepRate;
    }

    public void setdeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

}
