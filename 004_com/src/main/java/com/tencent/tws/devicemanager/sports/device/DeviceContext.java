/*
 * Contract for starting and stopping sport controllers and database managers, requesting or
 * deleting sport records, and routing pushed data to an observer.
 */
package com.tencent.tws.devicemanager.sports.device;

import com.alvalin.tws.sport.callback.IDataPushObserver;

public interface DeviceContext {

    public void requestSportRecord();

    public void delSportRecord();

    public void initSportController();

    public void setSportControllerDataObserver(IDataPushObserver observer);

    public void releaseSportController();

    public void initSportDbManager();

    public void releaseSportDbManager();

}
