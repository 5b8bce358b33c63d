/*
 * Implements DeviceContext with an empty body for every method. A caller can run the full
 * controller and database lifecycle on it without touching any sport controller or database
 * manager.
 */
package com.tencent.tws.devicemanager.sports.device;

import com.alvalin.tws.sport.callback.IDataPushObserver;

public class DefaultDeviceContext implements DeviceContext {

    @Override
    public void requestSportRecord() {
    }

    @Override
    public void delSportRecord() {
    }

    @Override
    public void initSportController() {
    }

    @Override
    public void setSportControllerDataObserver(IDataPushObserver observer) {
    }

    @Override
    public void releaseSportController() {
    }

    @Override
    public void initSportDbManager() {
    }

    @Override
    public void releaseSportDbManager() {
    }
}
