/*
 * Extends SportRecord, the row of a user's walking totals and bests, with two step counters: the
 * running total and the steps of deleted walks. WalkServerData fills them from the total and del
 * sections of the server collect.
 */
package com.alvalin.tws.ble.walking;

import com.alvalin.tws.ble.common.SportRecord;

public class WalkRecord extends SportRecord {
    /**
     * Stored in the total_steps and del_total_steps columns of the record table.
     */
    private long totalSteps; //总步数
    private long delTotalSteps;


    public WalkRecord() {
        super();

    }

    public long getDelTotalSteps() {
        return delTotalSteps;
    }

    public void setDelTotalSteps(long delTotalSteps) {
        this.delTotalSteps = delTotalSteps;
    }

    public long getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(long totalSteps) {
        this.totalSteps = totalSteps;
    }

    /**
     * Prints the two step fields, then the inherited totals, bests, best-track ids and
     * deleted-walk sums, read directly as SportRecord fields.
     */
    @Override
    public String toString() {
        return "WalkRecord{"
                + "totalSteps=" + totalSteps
                + ", delTotalSteps=" + delTotalSteps
                + ", userid='" + userid + '\''
                + ", deviceId='" + deviceId + '\''
                + ", counts=" + counts
                + ", totalCostTime=" + totalCostTime
                + ", totalDistance=" + totalDistance
                + ", maxCalories=" + maxCalories
                + ", maxCaloriesTrackid=" + maxCaloriesTrackid
                + ", totalCalories=" + totalCalories
                + ", maxDistance=" + maxDistance
                + ", maxSpeed=" + maxSpeed
                + ", lastTrackid=" + lastTrackid
                + ", maxDistanceTrackid=" + maxDistanceTrackid
                + ", maxSpeedTrackid=" + maxSpeedTrackid

                + ", maxTime=" + maxTime
                + ", maxTime_trackId=" + maxTime_trackId

                + ", iDelRunCount=" + iDelRunCount
                + ", lDelDuration=" + lDelDuration
                + ", fDelTotalDistance=" + fDelTotalDistance
                + ", iDelTotalCalories=" + iDelTotalCalories
                + '}';
    }



}
