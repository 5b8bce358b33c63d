/*
 * Receives live readings from a device: an int GPS status, plus instant speed, real-time heart
 * rate and step-rate objects.
 */
package com.alvalin.tws.sport.callback;

import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;

public interface IRemotePullData {
    public void onGpsCallback(int gpsStatus);
    public void onInSpeedCallback(LocalRealInspeed speed);
    public void onRealHeartCallback(LocalRealHeart heart);
    public void onStepRateCallback(LocalSteps step);
}
