package com.tencent.tws.phoneside.healthkit.entity;

/**
 * One stored point of a heart-rate training session (table heartrate_point).
 */
public class HeartRatePoint {
    private long time;
    private int value;
    private int heartrateAccuracy;
    private int isPause;

    public HeartRatePoint(long time, int value, int heartrateAccuracy, int isPause) {
        this.time = time;
        this.value = value;
        this.heartrateAccuracy = heartrateAccuracy;
        this.isPause = isPause;
    }

    public long getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }

    public int getHeartrateAccuracy() {
        return heartrateAccuracy;
    }

    public int getIsPause() {
        return isPause;
    }
}
