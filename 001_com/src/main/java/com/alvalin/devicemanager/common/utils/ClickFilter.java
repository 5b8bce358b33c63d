/*
 * Reports whether a call comes within 500 ms of the previous one, sharing one static timestamp
 * across all callers. A gap of exactly 500 ms still counts as a repeat.
 */
package com.alvalin.devicemanager.common.utils;

public class ClickFilter {
    private static long lastClickTime = 0;
    private static final long CLICK_INTERVAL = 500;//连续点击的时间间隔

    public static boolean isMultiClick() {
        boolean isMultiClick = false;
        long timeCurrent = System.currentTimeMillis();
        if (timeCurrent - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = timeCurrent;
        } else {
            // Repeats also reset the clock, so taps every 400 ms stay filtered indefinitely.
            lastClickTime = timeCurrent;
            isMultiClick = true;
        }
        return isMultiClick;
    }
}
