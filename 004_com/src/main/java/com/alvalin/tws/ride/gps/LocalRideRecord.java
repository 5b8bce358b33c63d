/*
 * SportRecord subclass that adds no fields and only overrides toString to print the inherited
 * totals and track ids.
 */
package com.alvalin.tws.ride.gps;

import com.alvalin.tws.ble.common.SportRecord;

public class LocalRideRecord extends SportRecord {

    @Override
    public String toString() {
	// Reads SportRecord's fields directly, so they must stay visible to this subclass; string
	// fields are wrapped in single quotes, numbers print bare, and a null string prints as 'null'.
	return "LocalRideRecord{" +
	       "userid='" + userid + '\'' +
	       ", deviceId='" + deviceId + '\'' +
	       ", counts=" + counts +
	       ", totalCostTime=" + totalCostTime +
	       ", totalDistance=" + totalDistance +
	       ", maxCalories=" + maxCalories +
	       ", maxCaloriesTrackid=" + maxCaloriesTrackid +
	       ", totalCalories=" + totalCalories +
	       ", maxDistance=" + maxDistance +
	       ", maxSpeed=" + maxSpeed +
	       ", lastTrackid=" + lastTrackid +
	       ", maxDistanceTrackid=" + maxDistanceTrackid +
	       ", maxSpeedTrackid=" + maxSpeedTrackid +
	       ", maxTime=" + maxTime +
	       ", maxTime_trackId=" + maxTime_trackId +
	       ", iDelRunCount=" + iDelRunCount +
	       ", lDelDuration=" + lDelDuration +
	       ", fDelTotalDistance=" + fDelTotalDistance +
	       ", iDelTotalCalories=" + iDelTotalCalories +
	       '}';
    }
}
