/*
 * Holds one optional record per sport kind and derives display figures from them. Each figure is
 * the record's running total minus the amount it marks as deleted, and a null record counts as
 * zero. The walking and free-training figures are also floored at zero. Callers fill the records
 * through the setters first, and the getters read whichever records are present at that moment.
 */
package com.tencent.tws.devicemanager.sports;

import com.alvalin.tws.ble.freetraining.FreeTrainningRecord;
import com.alvalin.tws.ble.running.LocalRunningRecord;
import com.alvalin.tws.ble.walking.WalkRecord;
import com.alvalin.tws.ride.gps.LocalRideRecord;
import com.alvalin.tws.swim.data.LocalSwimRecord;

public class RecordData {
    private LocalRunningRecord runningRecord;
    private LocalRideRecord rideRecord;
    private LocalSwimRecord swimRecord;
    private WalkRecord walkRecord;
    private FreeTrainningRecord freeTrainningRecord;

    public LocalRunningRecord getRunningRecord() {
        return this.runningRecord;
    }

    public void setRunningRecord(LocalRunningRecord runningRecord) {
        this.runningRecord = runningRecord;
    }

    public LocalRideRecord getRideRecord() {
        return this.rideRecord;
    }

    public void setRideRecord(LocalRideRecord rideRecord) {
        this.rideRecord = rideRecord;
    }

    public LocalSwimRecord getSwimRecord() {
        return this.swimRecord;
    }

    public void setSwimRecord(LocalSwimRecord swimRecord) {
        this.swimRecord = swimRecord;
    }

    /**
     * Sums net distance over the running, ride, swim and walk records, skipping any that are null.
     * For example, running 5000 minus 200 plus walk 1000 minus 0 gives 5800. The free-training
     * record adds nothing to this total.
     */
    public long getTotalDistance() {
        long totalDistance = 0;
        if (runningRecord != null) {
            totalDistance += runningRecord.getTotalDistance() - runningRecord.getfDelTotalDistance();
        }
        if (rideRecord != null) {
            totalDistance += rideRecord.getTotalDistance() - rideRecord.getfDelTotalDistance();
        }
        if (swimRecord != null) {
            totalDistance += swimRecord.getTotalDistance() - swimRecord.getfDelTotalDistance();
        }
        if (walkRecord != null) {
            totalDistance += walkRecord.getTotalDistance() - walkRecord.getfDelTotalDistance();
        }
        return totalDistance;
    }

    public long getRunDistance() {
        long ret = 0;
        if (runningRecord != null) {
            ret = runningRecord.getTotalDistance() - runningRecord.getfDelTotalDistance();
        }
        return ret;
    }

    public long getRideDistance() {
        long ret = 0;
        if (rideRecord != null) {
            ret = rideRecord.getTotalDistance() - rideRecord.getfDelTotalDistance();
        }
        return ret;
    }

    public double getSwimDistance() {
        double ret = 0;
        if (swimRecord != null) {
            ret = swimRecord.getTotalDistance() - swimRecord.getfDelTotalDistance();
        }
        return ret;
    }

    /**
     * Net steps are floored at zero; for example, 8000 total with 8500 deleted gives -500, which
     * becomes 0.
     */
    public long getWalkSteps() {
        long steps = 0;
        if (walkRecord != null) {
            steps = walkRecord.getTotalSteps() - walkRecord.getDelTotalSteps();
            if (steps < 0) {
                steps = 0;
            }
        }
        return steps;
    }

    /**
     * Uses the same floor at zero as the step count, so a deleted amount above the total yields 0
     * instead of a negative distance.
     */
    public long getWalkDistance() {
        long distance = 0;
        if (walkRecord != null) {
            distance = walkRecord.getTotalDistance() - walkRecord.getfDelTotalDistance();
            if (distance < 0) {
                distance = 0;
            }
        }
        return distance;
    }

    public void setWalkRecord(WalkRecord walkRecord) {
        this.walkRecord = walkRecord;
    }

    public FreeTrainningRecord getFreeTrainningRecord() {
        return this.freeTrainningRecord;
    }

    /**
     * Divides the net duration by 60 with integer truncation; for example, 185 minus 20 gives 165,
     * which becomes 2. The floor only matters once the net is -60 or below, because smaller
     * negatives already truncate to 0.
     */
    public long getFreeTrainMinute() {
        long minute = 0;
        if (freeTrainningRecord != null) {
            minute = (freeTrainningRecord.getTotalCostTime() - freeTrainningRecord.getlDelDuration()) / 60;
            if (minute < 0) {
                minute = 0;
            }
        }
        return minute;
    }

    public void setFreeTrainningRecord(FreeTrainningRecord freeTrainningRecord) {
        this.freeTrainningRecord = freeTrainningRecord;
    }
}
