package com.tencent.tws.phoneside.healthkit.entity;

/**
 * The account's step totals (table total_step_history): distance, steps, best day, days the goal was reached.
 */
public class TotalHistory {
    private String userId;
    private float totalDistance;
    private int totalSteps;
    private int bestSteps;
    private long bestStepsDay;
    private int finishDays;

    public TotalHistory(String userId, float totalDistance, int totalSteps, int bestSteps, long bestStepsDay, int finishDays) {
        this.userId = userId;
        this.totalDistance = totalDistance;
        this.totalSteps = totalSteps;
        this.bestSteps = bestSteps;
        this.bestStepsDay = bestStepsDay;
        this.finishDays = finishDays;
    }

    public String getUserId() {
        return userId;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getBestSteps() {
        return bestSteps;
    }

    public long getBestStepsDay() {
        return bestStepsDay;
    }

    public int getFinishDays() {
        return finishDays;
    }

    @Override
    public String toString() {
        return "TotalHistory{userId=" + userId + ", totalDistance=" + totalDistance + ", totalSteps=" + totalSteps
                + ", bestSteps=" + bestSteps + ", bestStepsDay=" + bestStepsDay + ", finishDays=" + finishDays + "}";
    }
}
