/*
 * Aggregate totals for a user and device: total distance, total steps, the best single-day step
 * count with its day, the number of days a target was met and total calories. It can be created
 * empty and filled with setters, or filled at once by the eight-argument constructor. None of the
 * totals are computed or checked here. toString prints all eight fields.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

/**
 * 总的历史纪录
 */

public class TotalHistory {

    private String userId;                // 用户ID
    /**
     * totalDistance is a float, while the step and calorie totals are ints.
     */
    private float totalDistance;          // 总运动里程
    private int totalSteps;               // 总运动步数
    /**
     * bestSteps and bestStepsDay form a pair; setting one does not update the other, so a caller
     * replacing the record must set both.
     */
    private int bestSteps;                // 总运动步数中最高值，记录 内容
    private long bestStepsDay;              // 总运动步数中最高值，记录时间
    private int finishDays;              // 完成目标天数
    private int totalCalories;           //总卡路里
    /**
     * Unlike the other entities, this field has no "" default, so it is null after the no-arg
     * constructor.
     */
    private String deviceId;
    /**
     * Leaves both strings null and every number at zero.
     */
    public TotalHistory() {

    }

    public TotalHistory(String userId, float totalDistance, int totalSteps,
                        int bestSteps, long bestStepsDay, int finishDays,
                        int totalCalories, String deviceId) {
        this.userId = userId;
        this.totalDistance = totalDistance;
        this.totalSteps = totalSteps;
        this.bestSteps = bestSteps;
        this.bestStepsDay = bestStepsDay;
        this.finishDays = finishDays;
        this.totalCalories = totalCalories;
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getBestSteps() {
        return bestSteps;
    }

    public void setBestSteps(int bestSteps) {
        this.bestSteps = bestSteps;
    }

    public long getBestStepsDay() {
        return bestStepsDay;
    }

    public void setBestStepsDay(long bestStepsDay) {
        this.bestStepsDay = bestStepsDay;
    }

    public int getFinishDays() {
        return finishDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "TotalHistory{" +
                "userId='" + userId + '\'' +
                ", totalDistance=" + totalDistance +
                ", totalSteps=" + totalSteps +
                ", bestSteps=" + bestSteps +
                ", bestStepsDay=" + bestStepsDay +
                ", finishDays=" + finishDays +
                ", totalCalories=" + totalCalories +
                ", deviceId=" + deviceId +
                '}';
    }
}
