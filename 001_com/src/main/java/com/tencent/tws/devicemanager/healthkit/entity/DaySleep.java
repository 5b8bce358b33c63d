/*
 * Data holder for one night of sleep for a user and device. It keeps total, deep, light and awake
 * durations, start and stop indexes, a sleep curve, separate section lists for deep, light and
 * awake spans, and a transfer status. It can be built empty and filled through setters, or filled
 * at once by the fourteen-argument constructor. No field is computed from another, so the
 * durations and the section lists are never checked against each other. toString renders most
 * fields for logging, with dayTime also shown in formatted form.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

public class DaySleep {

    private String userId;
    private long dayTime;               //当天时间日期
    /**
     * This class keeps none of the duration fields in sync; for example, sleepDuraion is not
     * recomputed when deepSleepDuraion or lightSleepDuraion change.
     */
    private long sleepDuraion;        //睡眠时长(秒)
    private long deepSleepDuraion;    //深睡时长(秒)
    private long lightSleepDuraion;   //浅睡时长(秒)
    /**
     * The start and stop values are stored as plain longs named as indexes; this class does not
     * convert them to or from times.
     */
    private long startSleepIndex;     //开始睡眠时间
    private long stopSleepIndex;      //结束睡眠时间
    private long wakeDuration;        //苏醒时长(秒)
    private ArrayList<Integer> mSleepPoints;              //睡眠曲线
    /**
     * Deep, light and awake spans live in three separate lists of the same element type, so the
     * list an entry sits in is what marks its kind.
     */
    private ArrayList<SleepSectionData> mDeepDatas;       //深睡眠数据源
    private ArrayList<SleepSectionData> mLightDatas;      //浅睡眠数据源
    private ArrayList<SleepSectionData> mWakeDatas;       //清醒状态数据源
    private int deliverStatus;          //传输状态
    /**
     * The "" default holds only after the no-arg constructor; the full constructor replaces it
     * with its argument, null included.
     */
    private String deviceId="";

    /**
     * Leaves userId and all four lists null and every number at zero until setters run.
     */
    public DaySleep() {

    }

    public DaySleep(String userId, long dayTime, long sleepDuraion, long deepSleepDuraion,
                    long lightSleepDuraion, long startSleepIndex, long stopSleepIndex,
                    long wakeDuration, ArrayList<Integer> sleepPoints,
                    ArrayList<SleepSectionData> deepDatas, ArrayList<SleepSectionData> lightDatas,
                    ArrayList<SleepSectionData> wakeDatas, int deliverStatus, String deviceId) {
        this.userId = userId;
        this.dayTime = dayTime;
        this.sleepDuraion = sleepDuraion;
        this.deepSleepDuraion = deepSleepDuraion;
        this.lightSleepDuraion = lightSleepDuraion;
        this.startSleepIndex = startSleepIndex;
        this.stopSleepIndex = stopSleepIndex;
        this.wakeDuration = wakeDuration;
        // The four lists are assigned, not copied, so later edits by the caller show up in this
        // object.
        mSleepPoints = sleepPoints;
        mDeepDatas = deepDatas;
        mLightDatas = lightDatas;
        mWakeDatas = wakeDatas;
        this.deliverStatus = deliverStatus;
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public long getSleepDuraion() {
        return sleepDuraion;
    }

    public void setSleepDuraion(long sleepDuraion) {
        this.sleepDuraion = sleepDuraion;
    }

    public long getDeepSleepDuraion() {
        return deepSleepDuraion;
    }

    public void setDeepSleepDuraion(long deepSleepDuraion) {
        this.deepSleepDuraion = deepSleepDuraion;
    }

    public long getLightSleepDuraion() {
        return lightSleepDuraion;
    }

    public void setLightSleepDuraion(long lightSleepDuraion) {
        this.lightSleepDuraion = lightSleepDuraion;
    }

    public long getStartSleepIndex() {
        return startSleepIndex;
    }

    public void setStartSleepIndex(long startSleepIndex) {
        this.startSleepIndex = startSleepIndex;
    }

    public long getStopSleepIndex() {
        return stopSleepIndex;
    }

    public void setStopSleepIndex(long stopSleepIndex) {
        this.stopSleepIndex = stopSleepIndex;
    }

    public long getWakeDuration() {
        return wakeDuration;
    }

    public void setWakeDuration(long wakeDuration) {
        this.wakeDuration = wakeDuration;
    }

    public ArrayList<Integer> getmSleepPoints() {
        return mSleepPoints;
    }

    public void setmSleepPoints(ArrayList<Integer> sleepPoints) {
        mSleepPoints = sleepPoints;
    }

    public ArrayList<SleepSectionData> getmDeepDatas() {
        return mDeepDatas;
    }

    public void setmDeepDatas(ArrayList<SleepSectionData> deepDatas) {
        mDeepDatas = deepDatas;
    }

    public ArrayList<SleepSectionData> getmLightDatas() {
        return mLightDatas;
    }

    public void setmLightDatas(ArrayList<SleepSectionData> lightDatas) {
        mLightDatas = lightDatas;
    }

    public ArrayList<SleepSectionData> getmWakeDatas() {
        return mWakeDatas;
    }

    public void setmWakeDatas(ArrayList<SleepSectionData> wakeDatas) {
        mWakeDatas = wakeDatas;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    public String getDeviceId(){
        return deviceId;
    }

    @Override
    public String toString() {
        // Leaves the sleep curve and the awake list out of the string; the deep and light lists
        // are printed through their elements' toString.
        return "DaySleep{" +
                "userId='" + userId + '\'' +
                ", sleepDuraion=" + sleepDuraion +
                ", deepSleepDuraion=" + deepSleepDuraion +
                ", lightSleepDuraion=" + lightSleepDuraion +
                ", startSleepIndex=" + startSleepIndex +
                ", stopSleepIndex=" + stopSleepIndex +
                ", wakeDuration=" + wakeDuration +
                ", deliverStatus=" + deliverStatus +
                ", dayTime=" + dayTime + " " + TimeUtils.getInstance().formatTime(dayTime)+
                ", mDeepDatas=" + mDeepDatas +
                ", mLightDatas=" + mLightDatas +
                ", deviceId= "+deviceId+
                '}';
    }
}
