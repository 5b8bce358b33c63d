/*
 * Holds one user's health totals for a single day as a mutable bean: step count, distance, minimum
 * and maximum heart rate, resting heart rate, step target, a delivery status and the day's
 * timestamp. The full constructor is the only way to set the user id and the distance, because
 * neither has a setter. The other numeric fields can be changed one by one after construction.
 * toString prints every field and then the timestamp a second time, formatted by the shared
 * TimeUtils2 instance.
 */
package com.tencent.tws.phoneside.healthkit.entity;

import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

/**
 * 一天 健康数据的 Bean 类
 */

public class DayHealth2 {

    /**
     * Set only by the full constructor; a bean built with the no-argument constructor keeps this
     * null.
     */
    private String userId;
    private int totalStep;//总步数
    private float totalDistance;//总距离
    private int heartRateMin;//最小心率
    private int heartRateMax;//最大心率
    private int staticHeartRate;//静息心率
    private int stepTarget;//步数目标
    /**
     * Written by the full constructor and by setDeliverStatus.
     */
    private int deliverStatus;
    private long dayTime;//时间

    /**
     * Leaves userId null and every numeric field at 0.
     */
    public DayHealth2() {
    }

    /**
     * Stores each argument exactly as given, with no range or null checks, so a minimum heart rate
     * above the maximum is kept as passed.
     */
    public DayHealth2(String userId, int totalStep, float totalDistance, int heartRateMin, int heartRateMax, int staticHeartRate, int stepTarget, int deliverStatus, long dayTime) {
        this.userId = userId;
        this.totalStep = totalStep;
        this.totalDistance = totalDistance;
        this.heartRateMin = heartRateMin;
        this.heartRateMax = heartRateMax;
        this.staticHeartRate = staticHeartRate;
        this.stepTarget = stepTarget;
        this.deliverStatus = deliverStatus;
        this.dayTime = dayTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    /**
     * No setter exists, so this value stays 0 unless the full constructor supplied it.
     */
    public float getTotalDistance() {
        return totalDistance;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public void setStaticHeartRate(int staticHeartRate) {
        this.staticHeartRate = staticHeartRate;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getStaticHeartRate() {
        return staticHeartRate;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public long getDayTime() {
        return dayTime;
    }

    @Override
    public String toString() {
        // Each call fetches the TimeUtils2 singleton to format dayTime, so logging a record
        // depends on that utility being usable.
        return "DayHealth{" +
                "userId='" + userId + '\'' +
                ", totalStep=" + totalStep +
                ", totalDistance=" + totalDistance +
                ", heartRateMin=" + heartRateMin +
                ", heartRateMax=" + heartRateMax +
                ", staticHeartRate=" + staticHeartRate +
                ", stepTarget=" + stepTarget +
                ", deliverStatus=" + deliverStatus +
                ", dayTime=" + dayTime +
                " " + TimeUtils2.getInstance().formatTime(dayTime) +
                '}';
    }
}
