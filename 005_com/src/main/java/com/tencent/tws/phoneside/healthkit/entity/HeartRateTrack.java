package com.tencent.tws.phoneside.healthkit.entity;

import java.util.ArrayList;

/**
 * One stored heart-rate training session (table heartrate_track) with its points.
 */
public class HeartRateTrack {
    private String trackId;
    private String userId;
    private int trainType;
    private long startTime;
    private long endTime;
    private long duration;
    private int maxHeartrate;
    private int minHeartrate;
    private int avgHeartrate;
    private int trainLevel;
    private String sectionDuration;
    private String birthday;
    private int height;
    private int gender;
    private int weight;
    private ArrayList<HeartRatePoint> points;

    public HeartRateTrack(String trackId, String userId, int trainType, long startTime, long endTime, long duration,
                          int maxHeartrate, int minHeartrate, int avgHeartrate, int trainLevel, String sectionDuration,
                          String birthday, int height, int gender, int weight, ArrayList<HeartRatePoint> points) {
        this.trackId = trackId;
        this.userId = userId;
        this.trainType = trainType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.maxHeartrate = maxHeartrate;
        this.minHeartrate = minHeartrate;
        this.avgHeartrate = avgHeartrate;
        this.trainLevel = trainLevel;
        this.sectionDuration = sectionDuration;
        this.birthday = birthday;
        this.height = height;
        this.gender = gender;
        this.weight = weight;
        this.points = points;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getUserId() {
        return userId;
    }

    public int getTrainType() {
        return trainType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getMaxHeartrate() {
        return maxHeartrate;
    }

    public int getMinHeartrate() {
        return minHeartrate;
    }

    public int getAvgHeartrate() {
        return avgHeartrate;
    }

    public int getTrainLevel() {
        return trainLevel;
    }

    public String getSectionDuration() {
        return sectionDuration;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }

    public int getGender() {
        return gender;
    }

    public int getWeight() {
        return weight;
    }

    public ArrayList<HeartRatePoint> getPoints() {
        return points;
    }
}
