/*
 * Shared constants for the health entities: a per-step distance factor, the milliseconds in one
 * day, two UI type codes, a step-to-calorie factor and a watch tag string.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

public class Constants {

    public static final float STEP_KM_RATIO = 0.70f;  // 1步 = 0.7米
    /**
     * The product 24*60*60*1000 is evaluated in int arithmetic as 86,400,000, which fits in an
     * int, and is then widened to long.
     */
    public static final long ONE_DAY_INTERVAL = 24 * 60 * 60 * 1000;    // 天间隔的毫秒书
    public static final int UI_TYPE_WEEK = 0;
    public static final int UI_TYPE_MONTH = 1;
    public static final float STEP_CALORIE_RATIO = 1.036f;
    public static String WATCHTAG = "#WATCH#";
}
