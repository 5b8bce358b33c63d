/*
 * Plain data holder for one day of a user's health readings on a device: step counts, distance,
 * heart-rate range and resting rate, step target, transfer status, calories, activity duration and
 * per-hour step and heart-rate lists. Every value arrives through the single constructor and is
 * then read or replaced field by field through getters and setters. No method derives one field
 * from another. toString renders every scalar field, plus a formatted form of dayTime, for
 * logging, but leaves out the two hourly lists.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

public class DayHealth {

    private String userId;                                               //用户ID
    /**
     * bgStep and curStep are two separate step counters kept side by side; nothing in this class
     * adds or compares them, so any total has to be worked out by the caller.
     */
    private int bgStep;
    private int curStep;//今天步数
    private float totalDistance;                                    //总距离
    private int heartRateMin;                                              //最小心跳
    private int heartRateMax;                                             //最大心跳
    private int staticHeartRate;                                        //静止心跳
    private int stepTarget;                                                     //步数目标
    private int deliverStatus;                                               //传输状态
    /**
     * dayTime is a long timestamp that toString prints both raw and through TimeUtils.formatTime.
     */
    private long dayTime;                                                       //当天时间日期
    /**
     * The two hourly lists are stored as given, not copied, so the caller and this object share
     * the same ArrayList instances; a change made through either shows in the other, and a null
     * argument stays null.
     */
    private ArrayList<Integer> mHourStepData;                //每小时的步数
    private ArrayList<Integer> mHourHRData;                   //每小时的心率值
    /**
     * Filled from the constructor argument named aerobicTraining and from setmActivityDuration, so
     * both names refer to this one duration value.
     */
    private long mActivityDuration;               //运动时间
    private int calories;                                                                 //卡路里
    /**
     * The "" initializer never survives construction, because the only constructor assigns
     * deviceId from its argument; passing null leaves the field null.
     */
    private String deviceId = "";

    /**
     * Arguments are positional, and their order does not match the field declaration order:
     * calories comes before the activity duration, and deviceId comes last. Callers must pass them
     * in exactly this sequence, since no argument is checked or defaulted.
     */
    public DayHealth(String userId, int bgStep, int curStep, float totalDistance, int heartRateMin, int heartRateMax,
                     int staticHeartRate, int stepTarget, int deliverStatus, long dayTime,
                     int calories, long aerobicTraining, ArrayList<Integer> hourStepData,
                     ArrayList<Integer> hourHRData, String deviceId) {
        this.userId = userId;
        this.bgStep = bgStep;
        this.curStep = curStep;
        this.totalDistance = totalDistance;
        this.heartRateMin = heartRateMin;
        this.heartRateMax = heartRateMax;
        this.staticHeartRate = staticHeartRate;
        this.stepTarget = stepTarget;
        this.deliverStatus = deliverStatus;
        this.dayTime = dayTime;
        this.calories = calories;
        this.mActivityDuration = aerobicTraining;
        mHourStepData = hourStepData;
        mHourHRData = hourHRData;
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

    public ArrayList<Integer> getmHourStepData() {
        return mHourStepData;
    }

    public void setmHourStepData(ArrayList<Integer> mHourStepData) {
        this.mHourStepData = mHourStepData;
    }

    public ArrayList<Integer> getmHourHRData() {
        return mHourHRData;
    }

    public void setmHourHRData(ArrayList<Integer> mHourHRData) {
        this.mHourHRData = mHourHRData;
    }

    public long getmActivityDuration() {
        return mActivityDuration;
    }

    /**
     * Replaces the same field that the constructor fills from its aerobicTraining argument.
     */
    public void setmActivityDuration(long aerobicTrainingDuraion) {
        this.mActivityDuration = aerobicTrainingDuraion;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getBgStep() {
        return bgStep;
    }

    public void setBgStep(int bStep) {
        this.bgStep = bStep;
    }

    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Builds a single-line log string in which dayTime appears twice, raw and formatted; the
        // hourly step and heart-rate lists are not included.
        return "DayHealth{" +
                "userId='" + userId + '\'' +
                ", bgStep=" + bgStep +
                ", curStep=" + curStep +
                ", totalDistance=" + totalDistance +
                ", heartRateMin=" + heartRateMin +
                ", heartRateMax=" + heartRateMax +
                ", staticHeartRate=" + staticHeartRate +
                ", stepTarget=" + stepTarget +
                ", deliverStatus=" + deliverStatus +
                ", dayTime=" + dayTime +" "+ TimeUtils.getInstance().formatTime(dayTime) +
                ", calories=" + calories +
                ", deviceId=" +deviceId+
                ", ActivityDurationries=" + mActivityDuration +
                '}';
    }
}
