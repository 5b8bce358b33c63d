package com.tencent.tws.devicemanager.healthkit.entity;

/**
 * One sport record of a day as read from a sport table: track, start, distance, duration,
 * calories, sport type (run_type) and steps.
 */
public class TodaySportDataItem {
    private int trackId;
    private long startTime;
    private int distance;
    private long duration;
    private int calories;
    private int sportType;
    private int steps;

    public TodaySportDataItem(int trackId, long startTime, int distance, long duration, int calories, int sportType, int steps) {
        this.trackId = trackId;
        this.startTime = startTime;
        this.distance = distance;
        this.duration = duration;
        this.calories = calories;
        this.sportType = sportType;
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "TodaySportDataItem{trackId=" + trackId + ", startTime=" + startTime + ", distance=" + distance
                + ", duration=" + duration + ", calories=" + calories + ", sportType=" + sportType
                + ", steps=" + steps + "}";
    }
}
