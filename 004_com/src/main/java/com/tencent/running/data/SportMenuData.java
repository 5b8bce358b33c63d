/*
 * Carries one summary record per sport. Running appears twice, once as this package's Record and
 * once as a LocalRunningRecord, alongside swimming and riding records. All four fields start null,
 * and each getter returns whatever instance was last set.
 */
package com.tencent.running.data;

import com.alvalin.tws.ble.running.LocalRunningRecord;
import com.alvalin.tws.ride.gps.LocalRideRecord;
import com.alvalin.tws.swim.data.LocalSwimRecord;

public class SportMenuData {
    private Record runData;
    private LocalRunningRecord mLocalRunningRecord;
    private LocalSwimRecord swimData;
    private LocalRideRecord rideData;


    public Record getRunData() {
        return runData;
    }

    public void setRunData(Record runData) {
        this.runData = runData;
    }

    public LocalSwimRecord getSwimData() {
        return swimData;
    }

    public void setSwimData(LocalSwimRecord swimData) {
        this.swimData = swimData;
    }

    public LocalRideRecord getRideData() {
        return rideData;
    }

    public void setRideData(LocalRideRecord rideData) {
        this.rideData = rideData;
    }

    public LocalRunningRecord getmLocalRunningRecord() {
        return mLocalRunningRecord;
    }

    public void setmLocalRunningRecord(LocalRunningRecord mLocalRunningRecord) {
        this.mLocalRunningRecord = mLocalRunningRecord;
    }
}
