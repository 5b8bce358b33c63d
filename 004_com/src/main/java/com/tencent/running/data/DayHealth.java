/*
 * Holds one user's health summary for a single day as a plain mutable bean: steps, distance,
 * lowest and highest heart rate, resting heart rate, step goal, upload state and the day's
 * timestamp. Its fields line up one-to-one with the DAY_HEALTH_* column names in HealthDBConstant.
 */
package com.tencent.running.data;

public class DayHealth {
    private String userId;      // 用户ID
    private int totalStep;      // 步数
    private float totalDistance;// 总消耗距离
    private int heartRateMin;   // 心率MIN值
    private int heartRateMax;   // 心率MAX值
    private int staticHeartRate;    // 静态心率值
    private int stepTarget;  // 步数目标
    /**
     * HealthDBConstant defines DELIVER_STATUS_NOT, ING and END as -1, 0 and 1, but nothing here
     * limits the field to those values.
     */
    private int deliverStatus;  // 上传状态
    private long dayTime; // 日期时间

    /**
     * Leaves every number at zero and userId null, so stepTarget starts at 0 rather than
     * DEFAULT_STEP_TARGET, and deliverStatus starts at 0, the same as DELIVER_STATUS_ING.
     */
    public DayHealth() {
    }

    /**
     * Assigns each argument as given, with no checks. Several int parameters sit next to each
     * other, such as heartRateMin and heartRateMax, so passing two of them in the wrong order
     * still compiles.
     */
    public DayHealth(String userId, int totalStep, float totalDistance,
                     int heartRateMin, int heartRateMax, int staticHeartRate,
                     int stepTarget, int deliverStatus, long dayTime) {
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public int getStaticHeartRate() {
        return staticHeartRate;
    }

    public void setStaticHeartRate(int staticHeartRate) {
        this.staticHeartRate = staticHeartRate;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
