/*
 * Carries one sedentary interval: start and end times, its length in minutes, a tag, a name and an
 * int type that defaults to -1. HealthScoreData2 assigns each record to the day of its endTime and
 * sums sedentaryMinutes, so those two fields drive the score. A second set of getters returns the
 * same fields under other names.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class SedentaryRecord {
    public String tag = "";
    public long startTime = 0;//开始时间
    public long endTime = 0;//结束时间
    public int sedentaryMinutes = 0;//时长
    private int type = -1;
    private String name;

    public SedentaryRecord() {
    }

    /**
     * Parameter order is name, tag, times, minutes, type, which differs from the field order. The
     * minutes are not checked against endTime minus startTime.
     */
    public SedentaryRecord(String name, String tag, long startTime, long endTime, int sedentaryMinutes, int type) {
        this.name = name;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sedentaryMinutes = sedentaryMinutes;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setSedentaryMinutes(int sedentaryMinutes) {
        this.sedentaryMinutes = sedentaryMinutes;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSedentaryMinutes() {
        return sedentaryMinutes;
    }

    public int getType() {
        return type;
    }

    // The stored row's names: name holds the user id, tag the device id, endTime the row's
    // timestamp and type the delivery status.
    public String getUserId() {
        return name;
    }

    public String getDeviceId() {
        return tag;
    }

    public long getStartTimestamp() {
        return startTime;
    }

    public long getTimestamp() {
        return endTime;
    }

    public int getSedentaryTime() {
        return sedentaryMinutes;
    }

    public int getDeliveryStatus() {
        return type;
    }
}
