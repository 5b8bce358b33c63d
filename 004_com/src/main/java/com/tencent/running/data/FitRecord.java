/*
 * Mutable bean of per-user totals: track count, total and longest cost time with that track's id,
 * the last track's time and id, total and highest calories with that track's id, and three
 * del-prefixed counters. It does no arithmetic itself. Each maximum and its track id have separate
 * setters, so nothing here keeps a pair describing the same track.
 */
package com.tencent.running.data;

public class FitRecord {
    private String userid;
    private int counts;
    /**
     * Cost times are long, but calorie totals are int, so a calorie total past 2147483647 wraps
     * negative while the time totals keep growing.
     */
    private long totalCostTime;
    private long maxCostTime;
    /**
     * Holds the id of the track behind maxCostTime; it is only correct if whoever fills the bean
     * sets the two fields together.
     */
    private int maxCostTimeTrackid;
    private long lastTrackTime;
    private int lastTrackid;
    private int totalCalories;
    private int maxCalories;
    private int maxCaloriesTrackid;

    /**
     * The accessors for these three fields keep the snake_case spelling, for example
     * getDelrecord_count and getDel_duration.
     */
    private int delrecord_count;
    private long del_duration;
    private int del_calories;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public long getMaxCostTime() {
        return maxCostTime;
    }

    public void setMaxCostTime(long maxCostTime) {
        this.maxCostTime = maxCostTime;
    }

    public int getMaxCostTimeTrackid() {
        return maxCostTimeTrackid;
    }

    public void setMaxCostTimeTrackid(int maxCostTimeTrackid) {
        this.maxCostTimeTrackid = maxCostTimeTrackid;
    }

    public long getLastTrackTime() {
        return lastTrackTime;
    }

    public void setLastTrackTime(long lastTrackTime) {
        this.lastTrackTime = lastTrackTime;
    }

    public int getLastTrackid() {
        return lastTrackid;
    }

    public void setLastTrackid(int lastTrackid) {
        this.lastTrackid = lastTrackid;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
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

    public int getDelrecord_count() {
        return delrecord_count;
    }

    public void setDelrecord_count(int delrecord_count) {
        this.delrecord_count = delrecord_count;
    }

    public long getDel_duration() {
        return del_duration;
    }

    public void setDel_duration(long del_duration) {
        this.del_duration = del_duration;
    }

    public int getDel_calories() {
        return del_calories;
    }

    public void setDel_calories(int del_calories) {
        this.del_calories = del_calories;
    }
}
