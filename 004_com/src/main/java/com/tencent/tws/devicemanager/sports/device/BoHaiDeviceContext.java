/*
 * Fans each DeviceContext operation out to the run, ride, swim and walk controller singletons, one
 * after another in a fixed order. Releasing the database side shuts down the common, running,
 * ride, swim and walk database managers. The class keeps no fields, so every call acts on shared
 * singleton instances. initSportController and releaseSportController form the start and end of
 * the controllers' use.
 */
package com.tencent.tws.devicemanager.sports.device;

import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.running.BleRunningDBManager;
import com.alvalin.tws.ble.walking.BleWalkDBManager;
import com.alvalin.tws.ride.gps.RideDBManager;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.BleWalkController;
import com.alvalin.tws.swim.data.SwimDBManager;

public class BoHaiDeviceContext implements DeviceContext {

    @Override
    public void requestSportRecord() {
        // Each controller gets the same 0x0002 argument, and no result is checked; if one request
        // throws, the controllers after it are not asked.
        BleSportController.Instance.requestRunningRecord(0x0002);
        BleRideController.Instance.requestRideRecord(0x0002);
        BleSwimController.Instance.requestSwimRecord(0x0002);
        BleWalkController.Instance.requestWalkRecord(0x0002);
    }

    @Override
    public void delSportRecord() {
        BleSportController.Instance.delRunRecord();
        BleSwimController.Instance.delSwimRecord();
        BleRideController.Instance.delRideRecord();
        BleWalkController.Instance.delWalkRecord();
    }

    @Override
    public void initSportController() {
        BleSportController.Instance.init();
        BleRideController.Instance.init();
        BleSwimController.Instance.init();
        BleWalkController.Instance.init();
    }

    @Override
    public void setSportControllerDataObserver(IDataPushObserver observer) {
        // One observer is handed to all four controllers, so pushed data from every sport reaches
        // the same callback.
        BleRideController.Instance.setDataPushObserver(observer);
        BleSwimController.Instance.setDataPushObserver(observer);
        BleSportController.Instance.setDataPushObserver(observer);
        BleWalkController.Instance.setDataPushObserver(observer);
    }

    @Override
    public void releaseSportController() {
        BleSportController.Instance.unInit();
        // The ride controller's shutdown method is named uninit, unlike the unInit of the other
        // three.
        BleRideController.Instance.uninit();
        BleSwimController.Instance.unInit();
        BleWalkController.Instance.unInit();
    }

    @Override
    public void initSportDbManager() {

    }

    @Override
    public void releaseSportDbManager() {
        // The common manager is released along with the per-sport ones; initSportDbManager has an
        // empty body, so nothing in this class opens them.
        SportCommonDBManager.getInstance().unInit();
        BleRunningDBManager.getInstance().unInit();
        RideDBManager.getInstance().unInit();
        SwimDBManager.getInstance().unInit();
        BleWalkDBManager.getInstance().unInit();
    }
}
