/*
 * Mutable record of one heart entry: a long time plus three int rate values. It is filled by the
 * four-argument constructor or field by field through setters, and toString lists all four fields
 * by name.
 */
package com.tencent.tws.phoneside.healthkit.entity;

/***
* 
* @Description  心率的数据实体类，包含每天的心率的时间戳，心率最大值、最小值和静息心率
*
*/
public class DayHeart {
    /**
     * 系统时间
     */
    private long time;
    /**
     * 正常心率最小值
     */
    private int heartRateMin;
    /**
     * 正常心率最大值
     */
    private int heartRateMax;
    /**
     * 静息心率
     */
    private int staticHeartRate;
    
    /**
     * Leaves time and all three rates at zero; the explicit super() call only reaches Object's
     * constructor.
     */
    public DayHeart() {
        super();

    }

    /**
     * Stores each argument unchanged; nothing checks that heartRateMin is at most heartRateMax or
     * that any value is positive.
     */
    public DayHeart(long time, int heartRateMin,
            int heartRateMax, int staticHeartRate) {
        super();
        this.time = time;
        this.heartRateMin = heartRateMin;
        this.heartRateMax = heartRateMax;
        this.staticHeartRate = staticHeartRate;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    /**
     * With time 0, min 50, max 120 and resting 60 this yields DayHeart{time=0, heartRateMin=50,
     * heartRateMax=120, staticHeartRate=60}.
     */
    @Override
    public String toString() {
        return "DayHeart{" +
                "time=" + time +
                ", heartRateMin=" + heartRateMin +
                ", heartRateMax=" + heartRateMax +
                ", staticHeartRate=" + staticHeartRate +
                '}';
    }
}
