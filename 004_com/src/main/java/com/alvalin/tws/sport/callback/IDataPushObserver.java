/*
 * No-argument change hook; BleDataController implements it to notify content observers.
 */
package com.alvalin.tws.sport.callback;

public interface IDataPushObserver {
    public void onNotifyCallback();

}
