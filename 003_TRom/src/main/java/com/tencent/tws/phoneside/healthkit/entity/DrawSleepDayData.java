/*
 * Mutable pair of deep and light sleep lengths as ints, zero until set by the constructor or
 * setters, with toString naming both.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class DrawSleepDayData {
    /****
     * 深睡时长，单位：分钟
     */
    private int deepLength;
    /***
     * 浅睡时长，单位：分钟
     */
    private int lightLength;

    public DrawSleepDayData() {
    }

    public DrawSleepDayData(int deepLength, int lightLength) {
        this.deepLength = deepLength;
        this.lightLength = lightLength;
    }

    public int getDeepLength() {
        return deepLength;
    }

    public void setDeepLength(int deepLength) {
        this.deepLength = deepLength;
    }

    public int getLightLength() {
        return lightLength;
    }

    public void setLightLength(int lightLength) {
        this.lightLength = lightLength;
    }

    /**
     * For deep 90 and light 240 this returns DrawSleepDayData{deepLength=90, lightLength=240};
     * nothing in the class sums the two lengths.
     */
    @Override
    public String toString() {
        return "DrawSleepDayData{" +
                "deepLength=" + deepLength +
                ", lightLength=" + lightLength +
                '}';
    }
}
