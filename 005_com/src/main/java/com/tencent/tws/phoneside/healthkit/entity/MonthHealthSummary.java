/*
 * Holds a user's step and heart figures: total and average steps, target steps, stepDays,
 * finishDays, minimum, maximum and static heart rate, and a timestamp. It can be filled all at
 * once through the full constructor, or field by field through the no-arg constructor and setters.
 * No method derives one field from another, so callers must keep averageStep consistent with the
 * totals themselves.
 */
package com.tencent.tws.phoneside.healthkit.entity;

import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

public class MonthHealthSummary {
    private String userId;
    private long time;
    private int totalStep;
    private int heartMin;
    private int heartMax;
    private int staticHeart;
    private int targetStep;
    private int stepDays;
    private int averageStep;
    private int finishDays;

    /**
     * Leaves every number at 0 and userId null until the setters run.
     */
    public MonthHealthSummary() {
    }

    /**
     * Arguments are positional and eight of them are ints, so swapping two (say heartMin and
     * heartMax) still compiles. The order must match this parameter list exactly.
     */
    public MonthHealthSummary(String userId, long time, int totalStep, int heartMin, int heartMax, int staticHeart, int targetStep, int stepDays, int averageStep, int finishDays) {
        this.userId = userId;
        this.time = time;
        this.totalStep = totalStep;
        this.heartMin = heartMin;
        this.heartMax = heartMax;
        this.staticHeart = staticHeart;
        this.targetStep = targetStep;
        this.stepDays = stepDays;
        this.averageStep = averageStep;
        this.finishDays = finishDays;
    }

    public String getUserId() {
        return userId;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setHeartMin(int heartMin) {
        this.heartMin = heartMin;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setHeartMax(int heartMax) {
        this.heartMax = heartMax;
    }

    public int getHeartMin() {
        return heartMin;
    }

    public void setStaticHeart(int staticHeart) {
        this.staticHeart = staticHeart;
    }

    public int getHeartMax() {
        return heartMax;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getStaticHeart() {
        return staticHeart;
    }

    public void setStepDays(int stepDays) {
        this.stepDays = stepDays;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setAverageStep(int averageStep) {
        this.averageStep = averageStep;
    }

    public int getStepDays() {
        return stepDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }

    public int getAverageStep() {
        return averageStep;
    }

    public int getFinishDays() {
        return finishDays;
    }

    @Override
    public String toString() {
        // Labels itself MonthHealth and prints time twice, raw and through TimeUtils2.formatTime,
        // which runs on every call, including from logging.
        return "MonthHealth{" +
                "userId='" + userId + '\'' +
                ", time=" + time + " " + TimeUtils2.getInstance().formatTime(time) +
                ", totalStep=" + totalStep +
                ", heartMin=" + heartMin +
                ", heartMax=" + heartMax +
                ", staticHeart=" + staticHeart +
                ", targetStep=" + targetStep +
                ", stepDays=" + stepDays +
                ", averageStep=" + averageStep +
                ", finishDays=" + finishDays +
                '}';
    }
}
