/*
 * Holds a user's free-training summary for one device: totals, best values with the track ids they
 * came from, and totals for deleted runs. It is a plain mutable bean that FreeTrainServerData
 * fills from a server summary. Its fields line up with the record table columns in
 * FreeTrainningConstants.
 */
package com.alvalin.tws.ble.freetraining;

public class FreeTrainningRecord {
    private String userid;
    private String deviceId;
    private int counts;
    /**
     * Holds seconds when filled by FreeTrainServerData, which divides the server duration by 1000.
     */
    private long totalCostTime;
    private int totalCalories;

    private int maxCalories;
    /**
     * Track id of the run that reached maxCalories; maxTime_trackId plays the same role for
     * maxTime.
     */
    private int maxCaloriesTrackid;

    private long maxTime;
    private int maxTime_trackId;

    /**
     * The deleted-run totals default to 0.
     */
    protected int iDelRunCount = 0;
    /**
     * Also holds seconds when set from server data, like totalCostTime.
     */
    protected long lDelDuration = 0;
    protected int iDelTotalCalories = 0;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public long getTotalCostTime() {
        return totalCostTime;
    }

    public void setTotalCostTime(long totalCostTime) {
        this.totalCostTime = totalCostTime;
    }

    public int getMaxCalories() {
        return maxCalories;
    }

    public void setMaxCalories(int maxCalories) {
        this.maxCalories = maxCalories;
    }

    public int getMaxCaloriesTrackid() {
        return maxCaloriesTrackid;
    }

    public void setMaxCaloriesTrackid(int maxCaloriesTrackid) {
        this.maxCaloriesTrackid = maxCaloriesTrackid;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public int getMaxTime_trackId() {
        return maxTime_trackId;
    }

    public void setMaxTime_trackId(int maxTime_trackId) {
        this.maxTime_trackId = maxTime_trackId;
    }

    public int getiDelRunCount() {
        return iDelRunCount;
    }

    public void setiDelRunCount(int iDelRunCount) {
        this.iDelRunCount = iDelRunCount;
    }

    public long getlDelDuration() {
        return lDelDuration;
    }

    public void setlDelDuration(long lDelDuration) {
        this.lDelDuration = lDelDuration;
    }

    public int getiDelTotalCalories() {
        return iDelTotalCalories;
    }

    public void setiDelTotalCalories(int iDelTotalCalories) {
        this.iDelTotalCalories = iDelTotalCalories;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    /**
     * Lists every field, including the user and device ids.
     */
    @Override
    public String toString() {
        return "FreeTrainningRecord{" + "userid='" + userid + '\'' + ", deviceId='" + deviceId
                + '\'' + ", counts=" + counts + ", totalCostTime=" + totalCostTime
                + ", totalCalories=" + totalCalories + ", maxCalories=" + maxCalories
                + ", maxCaloriesTrackid=" + maxCaloriesTrackid + ", maxTime=" + maxTime
                + ", maxTime_trackId=" + maxTime_trackId + ", iDelRunCount=" + iDelRunCount
                + ", lDelDuration=" + lDelDuration + ", iDelTotalCalories=" + iDelTotalCalories
                + '}';
    }
}
