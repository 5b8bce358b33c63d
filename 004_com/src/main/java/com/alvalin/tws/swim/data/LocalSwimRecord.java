package com.alvalin.tws.swim.data;

/**
 * Per-user swimming summary: totals, best values with the track each came from, and tallies of
 * deleted tracks. The fields mirror the columns of the swim_record table defined in SwimConstant.
 */
public class LocalSwimRecord {
    
    private String userid;
    private String deviceId;   // 哪个手表同步的记录，记录一下
    private int counts; //累计次数
    private long totalCostTime; //总耗时
    private long totalDistance; //总距离
    private long maxDistance;  //最远距离
    private long maxSpeed;  //最大速度
    private long  lastDistance; //最后一次运动距离
    /**
     * Calories are kept as int. SwimServerData casts the server values down with (int), so
     * anything outside int range wraps silently.
     */
    private int maxCalories;    //最大消耗值
    private int lastTrackid;    //最后一次运动的ID
    private int maxDistanceTrackid; //最远距离id
    private int maxSpeedTrackid;//最大速度ID
    private int maxCaloriesTrackid;
    /**
     * Filled from the server's max_valid_duration, so this is the longest valid duration rather
     * than the longest total duration.
     */
    private long maxTime;//最长时间值
    private int maxTime_trackId;
    private int totalCalories;      //总共的消耗
    
    
    
    /**
     * The deletion tallies start at zero, so a record built without deletion data reports nothing
     * deleted. SwimServerData fills them from SwimCollect.getDel().
     */
    private int iDelRunCount = 0;
    private long lDelDuration = 0;
    /**
     * Deleted distance is a double even though totalDistance is a long. The matching
     * del_total_distance column is declared DOUBLE.
     */
    private double fDelTotalDistance = 0;
    private int iDelTotalCalories = 0;
    
    
    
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
    /**
     * @return the counts
     */
    public int getCounts() {
        return counts;
    }
    /**
     * @param counts the counts to set
     */
    public void setCounts(int counts) {
        this.counts = counts;
    }
    /**
     * @return the totalCostTime
     */
    public long getTotalCostTime() {
        return totalCostTime;
    }
    /**
     * @param totalCostTime the totalCostTime to set
     */
    public void setTotalCostTime(long totalCostTime) {
        this.totalCostTime = totalCostTime;
    }
    /**
     * @return the totalDistance
     */
    public long getTotalDistance() {
        return totalDistance;
    }
    /**
     * @param totalDistance the totalDistance to set
     */
    public void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }
    
    /**
     * @return the maxCalories
     */
    public int getMaxCalories() {
        return maxCalories;
    }
    /**
     * @param maxCalories the maxCalories to set
     */
    public void setMaxCalories(int maxCalories) {
        this.maxCalories = maxCalories;
    }
    /**
     * @return the maxCaloriesTrackid
     */
    public int getMaxCaloriesTrackid() {
        return maxCaloriesTrackid;
    }
    /**
     * @param maxCaloriesTrackid the maxCaloriesTrackid to set
     */
    public void setMaxCaloriesTrackid(int maxCaloriesTrackid) {
        this.maxCaloriesTrackid = maxCaloriesTrackid;
    }
    /**
     * @return the totalCalories
     */
    public int getTotalCalories() {
        return totalCalories;
    }
    /**
     * @param totalCalories the totalCalories to set
     */
    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }
    /**
     * @return the maxDistance
     */
    public long getMaxDistance() {
        return maxDistance;
    }
    /**
     * @param maxDistance the maxDistance to set
     */
    public void setMaxDistance(long maxDistance) {
        this.maxDistance = maxDistance;
    }
    /**
     * @return the maxSpeed
     */
    public long getMaxSpeed() {
        return maxSpeed;
    }
    /**
     * @param maxSpeed the maxSpeed to set
     */
    public void setMaxSpeed(long maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
    /**
     * @return the lastDistance
     */
    public long getLastDistance() {
        return lastDistance;
    }
    /**
     * @param lastDistance the lastDistance to set
     */
    public void setLastDistance(long lastDistance) {
        this.lastDistance = lastDistance;
    }
    /**
     * @return the lastTrackid
     */
    public int getLastTrackid() {
        return lastTrackid;
    }
    /**
     * @param lastTrackid the lastTrackid to set
     */
    public void setLastTrackid(int lastTrackid) {
        this.lastTrackid = lastTrackid;
    }
    /**
     * @return the maxDistanceTrackid
     */
    public int getMaxDistanceTrackid() {
        return maxDistanceTrackid;
    }
    /**
     * @param maxDistanceTrackid the maxDistanceTrackid to set
     */
    public void setMaxDistanceTrackid(int maxDistanceTrackid) {
        this.maxDistanceTrackid = maxDistanceTrackid;
    }
    /**
     * @return the maxSpeedTrackid
     */
    public int getMaxSpeedTrackid() {
        return maxSpeedTrackid;
    }
    /**
     * @param maxSpeedTrackid the maxSpeedTrackid to set
     */
    public void setMaxSpeedTrackid(int maxSpeedTrackid) {
        this.maxSpeedTrackid = maxSpeedTrackid;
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
    /**
     * These accessors keep the type prefix of the field name (i, l, f). Code that calls them
     * depends on these exact names.
     */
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
    public double getfDelTotalDistance() {
        return fDelTotalDistance;
    }
    public void setfDelTotalDistance(double fDelTotalDistance) {
        this.fDelTotalDistance = fDelTotalDistance;
    }
    public int getiDelTotalCalories() {
        return iDelTotalCalories;
    }
    public void setiDelTotalCalories(int iDelTotalCalories) {
        this.iDelTotalCalories = iDelTotalCalories;
    }
}
