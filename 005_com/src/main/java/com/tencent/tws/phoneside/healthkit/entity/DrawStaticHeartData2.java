/*
 * Wraps a single resting heart rate value, fixed at construction. There is no setter, and the
 * no-argument constructor leaves it at 0.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class DrawStaticHeartData2 {
    private int staticHeartRate;//静息心率

    public DrawStaticHeartData2() {
    }
    public DrawStaticHeartData2(int staticHeartRate) {
        this.staticHeartRate = staticHeartRate;
    }

    public int getStaticHeartRate() {
        return staticHeartRate;
    }

    @Override
    public String toString() {
        return "DrawStaticHeartData{" +
                "staticHeart=" + staticHeartRate +
                '}';
    }
}
