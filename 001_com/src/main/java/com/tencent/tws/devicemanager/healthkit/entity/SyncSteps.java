/*
 * Holder for one step-sync sample for a user and device: a day timestamp, two step counters kept
 * as bgStep and curStep, a curTime timestamp and a separate band step count. It is built only
 * through the seven-argument constructor and then read or changed field by field. No counter is
 * derived from another. toString lists all seven fields for logging.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

public class SyncSteps {
    /**
     * The "" initializer is always replaced, because the only constructor assigns deviceId from
     * its argument.
     */
    private String deviceId = "";
    private String userId;
    private long dayTime;
    private int bgStep;
    private int curStep;
    private long curTime;
    private int bandStep;

    /**
     * The parameter bStep feeds bgStep; the argument order puts userId before deviceId.
     */
    public SyncSteps(String userId, String deviceId, long dayTime, int bStep, int curStep, long curTime, int bandStep) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.dayTime = dayTime;
        this.bgStep = bStep;
        this.curStep = curStep;
        this.curTime = curTime;
        this.bandStep = bandStep;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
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

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public int getBandStep() {
        return bandStep;
    }

    public void setBandStep(int bandStep) {
        this.bandStep = bandStep;
    }

    @Override
    public String toString() {
        return "SyncSteps{" +
                "userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", dayTime=" + dayTime +
                ", bgStep=" + bgStep +
                ", curStep=" + curStep +
                ", curTime=" + curTime +
                ", bandStep=" + bandStep +
                '}';
    }
}
