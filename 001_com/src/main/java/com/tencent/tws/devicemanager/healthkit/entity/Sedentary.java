/*
 * Simple record of one sedentary event for a device and user: two timestamps (starttimestamp and
 * timestamp), a sedentary time value and a delivery status. Four of the fields are public and also
 * have getters and setters, so they can be read or written either way. userId and the status are
 * private.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

/**
 * 亚健康数据
 */
public class Sedentary {
    /**
     * Public and mutable, so a direct write here has the same effect as a call to setDeviceId.
     */
    public String deviceId = "";
    public long starttimestamp = 0l;
    public long timestamp = 0l;
    public int sedentaryTime = 0;

    /**
     * Holds -1 until set through the full constructor or setDeliverystatus.
     */
    private int deliverystatus = -1;
    private String userId;

    /**
     * Leaves userId null, deviceId "", both timestamps and sedentaryTime at zero, and
     * deliverystatus at -1.
     */
    public Sedentary(){}

    /**
     * Sets all six fields, including userId, which the no-arg constructor leaves null.
     */
    public Sedentary(String userId, String deviceId, long starttimestamp, long timestamp, int sedentaryTime, int deliverystatus){
        this.userId = userId;
        this.deviceId = deviceId;
        this.starttimestamp = starttimestamp;
        this.timestamp = timestamp;
        this.sedentaryTime = sedentaryTime;
        this.deliverystatus = deliverystatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getStarttimestamp() {
        return starttimestamp;
    }

    public void setStarttimestamp(long starttimestamp) {
        this.starttimestamp = starttimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSedentaryTime() {
        return sedentaryTime;
    }

    public void setSedentaryTime(int sedentaryTime) {
        this.sedentaryTime = sedentaryTime;
    }

    public int getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(int deliverystatus) {
        this.deliverystatus = deliverystatus;
    }
}
