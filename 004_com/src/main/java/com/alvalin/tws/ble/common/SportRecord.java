/*
 * Mutable holder for aggregate sport statistics of one user and device: run count, total time,
 * total distance and total calories, plus the best distance, speed, time and calories, each paired
 * with the track id that set it. It also keeps the last track id and four iDel, lDel and fDel
 * counters. It only stores values through getters and setters; nothing here computes or checks
 * them. The fields are protected, so subclasses can read and write them directly, without the
 * setters.
 */
package com.alvalin.tws.ble.common;

public class SportRecord {
  protected String userid;
  protected String deviceId;
  protected int counts;
  protected long totalCostTime;
  protected long totalDistance;
  /**
   * Each maximum has a matching track-id field, and no code keeps the two in step, so whoever
   * updates a maximum must also set its track id.
   */
  protected long maxDistance;
  protected long maxSpeed;
  protected int lastTrackid;
  protected int maxDistanceTrackid;
  protected int maxSpeedTrackid;
  protected long maxTime;
  protected int maxTime_trackId;
  protected int totalCalories;
  protected int maxCalories;
  protected int maxCaloriesTrackid;
  /**
   * These four fields start at 0 explicitly; the other numeric fields get the same value from Java
   * defaults, and the two strings start as null.
   */
  protected int iDelRunCount = 0;
  protected long lDelDuration = 0;
  protected long fDelTotalDistance = 0;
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

  public long getTotalDistance() {
    return totalDistance;
  }

  public void setTotalDistance(long totalDistance) {
    this.totalDistance = totalDistance;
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

  public int getTotalCalories() {
    return totalCalories;
  }

  public void setTotalCalories(int totalCalories) {
    this.totalCalories = totalCalories;
  }

  public long getMaxDistance() {
    return maxDistance;
  }

  public void setMaxDistance(long maxDistance) {
    this.maxDistance = maxDistance;
  }

  public long getMaxSpeed() {
    return maxSpeed;
  }

  public void setMaxSpeed(long maxSpeed) {
    this.maxSpeed = maxSpeed;
  }

  public int getLastTrackid() {
    return lastTrackid;
  }

  public void setLastTrackid(int lastTrackid) {
    this.lastTrackid = lastTrackid;
  }

  public int getMaxDistanceTrackid() {
    return maxDistanceTrackid;
  }

  public void setMaxDistanceTrackid(int maxDistanceTrackid) {
    this.maxDistanceTrackid = maxDistanceTrackid;
  }

  public int getMaxSpeedTrackid() {
    return maxSpeedTrackid;
  }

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
   * Accessor names follow the field spelling exactly, e.g. getiDelRunCount for iDelRunCount, so
   * code that looks properties up by name must use these forms.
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

  public long getfDelTotalDistance() {
    return fDelTotalDistance;
  }

  public void setfDelTotalDistance(long fDelTotalDistance) {
    this.fDelTotalDistance = fDelTotalDistance;
  }

  public int getiDelTotalCalories() {
    return iDelTotalCalories;
  }

  public void setiDelTotalCalories(int iDelTotalCalories) {
    this.iDelTotalCalories = iDelTotalCalories;
  }


}
