package com.tencent.tws.devicemanager.healthkit.entity;

import java.util.Map;

/**
 * One exercise track row of the sport table; columns without a field of their own travel in the
 * track map as strings.
 */
public class Track {
    private String userid;
    private int trackid;
    private long startTime;
    private long endTime;
    private int month;
    private int year;
    private float distance;
    private int duration;
    private int steps;
    private int calories;
    private float averageSpeed;
    private int averageHeartRate;
    private int indoor;
    private int locationCount;
    private int deliverStatus;
    private int maxInspeed;
    private int isDelete;
    private int medalCount;
    private Map<String, String> trackMap;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTrackid(int trackid) {
        this.trackid = trackid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setIndoor(int indoor) {
        this.indoor = indoor;
    }

    public void setLocationCount(int locationCount) {
        this.locationCount = locationCount;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setMaxInspeed(int maxInspeed) {
        this.maxInspeed = maxInspeed;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public void setTrackMap(Map<String, String> trackMap) {
        this.trackMap = trackMap;
    }
}
