/*
 * Carries a heart-rate range as two ints. Both are private and have no setters, so they are fixed
 * when the object is built; the no-argument constructor leaves both at 0.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class DrawHeartData {
    private int heartMin;//最小心率
    private int heartMax;//最大心率

    public DrawHeartData() {
    }

    public DrawHeartData(int heartMin, int heartMax) {
        this.heartMin = heartMin;
        this.heartMax = heartMax;
    }

    public int getHeartMin() {
        return heartMin;
    }

    public int getHeartMax() {
        return heartMax;
    }

    @Override
    public String toString() {
        return "DrawHeartData{" +
                "heartMin=" + heartMin +
                ", heartMax=" + heartMax +
                '}';
    }
}
