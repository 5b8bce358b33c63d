/*
 * Converts pace in seconds per kilometre to km/h; 300 gives 12.0.
 */
package com.tencent.running.utils;

public class UnitFormatUtils {
    /**
     * 配速转换成速度km/h
     */
    public static double formatSpeed(int secondsPerKm) {
        // A zero pace returns 0 rather than dividing by zero.
        return secondsPerKm == 0 ? 0 : 3600.0f / secondsPerKm;
    }

}
