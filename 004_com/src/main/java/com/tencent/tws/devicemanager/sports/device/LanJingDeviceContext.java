/*
 * Drives the same run, ride, swim and walk controllers as BoHaiDeviceContext, plus a free-training
 * controller, calling each in a fixed order for every lifecycle step. Releasing the database side
 * also shuts the free-training database manager, alongside the common, running, ride, swim and
 * walk ones. The class has no fields and only forwards to shared singleton instances.
 */
package com.tencent.tws.devicemanager.sports.device;

import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.freetraining.FreeTrainningDBManager;
import com.alvalin.tws.ble.running.BleRunningDBManager;
import com.alvalin.tws.ble.walking.BleWalkDBManager;
import com.alvalin.tws.ride.gps.RideDBManager;
import com.alvalin.tws.sport.callback.IDataPushObserver;
import com.alvalin.tws.sports.BleFreeTrainController;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.BleWalkController;
import com.alvalin.tws.swim.data.SwimDBManager;

public class LanJingDeviceContext implements DeviceContext {

    @Override
    public void requestSportRecord() {
        BleSportController.Instance.requestRunningRecord(0x0002);
        BleRideController.Instance.requestRideRecord(0x0002);
        BleSwimController.Instance.requestSwimRecord(0x0002);
        BleWalkController.Instance.requestWalkRecord(0x0002);
        // Free-training records are requested last, with the same 0x0002 argument, after the four
        // sports that BoHaiDeviceContext also fetches; an exception from an earlier request keeps
        // this line from running.
        BleFreeTrainController.Instance.requestFreeTrainRecord(0x0002);
    }

    @Override
    public void delSportRecord() {
        BleSportController.Instance.delRunRecord();
        BleSwimController.Instance.delSwimRecord();
        BleRideController.Instance.delRideRecord();
        BleWalkController.Instance.delWalkRecord();
        // The free-training controller is also asked to delete its records, so one call covers all
        // five sport types.
        BleFreeTrainController.Instance.delFreeTrainRecord();
    }

    @Override
    public void initSportController() {
        BleSportController.Instance.init();
        BleRideController.Instance.init();
        BleSwimController.Instance.init();
        BleWalkController.Instance.init();
        BleFreeTrainController.Instance.init();
    }

    @Override
    public void setSportControllerDataObserver(IDataPushObserver observer) {
        BleRideController.Instance.setDataPushObserver(observer);
        BleSwimController.Instance.setDataPushObserver(observer);
        BleSportController.Instance.setDataPushObserver(observer);
        BleWalkController.Instance.setDataPushObserver(observer);
        // Free-training pushes go to the same observer as the other sports.
        BleFreeTrainController.Instance.setDataPushObserver(observer);
    }

    @Override
    public void releaseSportController() {
        BleSportController.Instance.unInit();
        BleRideController.Instance.uninit();
        BleSwimController.Instance.unInit();
        BleWalkController.Instance.unInit();
        // The controllers are shut down in the same order initSportController starts them, ending
        // with free-training.
        BleFreeTrainController.Instance.unInit();
    }

    @Override
    public void initSportDbManager() {

    }

    @Override
    public void releaseSportDbManager() {
        SportCommonDBManager.getInstance().unInit();
        BleRunningDBManager.getInstance().unInit();
        RideDBManager.getInstance().unInit();
        SwimDBManager.getInstance().unInit();
        BleWalkDBManager.getInstance().unInit();
        // The free-training manager is released last; initSportDbManager is empty, so this class
        // never reopens any of the six managers.
        FreeTrainningDBManager.getInstance().unInit();
    }
}
