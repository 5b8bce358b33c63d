/*
 * Builds and reads a bit mask that tells which detail data a sport track has locally: heart 1,
 * step 2, speed 4, GPS 8, swim stroke 16. Each setter sets its bit with OR, or clears it with AND
 * of the inverted bit, and returns the new mask, so calls chain from 0.
 */
package com.tencent.tws.devicemanager.sports.model;

/**
 * 运动详情的数据存在 表示
 * 运动心率数据 1, 运动Step数据 2, 运动Pace数据 4, 运动Gps数据 8, 运动泳姿数据 16
 */
public class SportDetailDataExistFlag {
    private static final int FLAG_REAL_TIME_HEART = 1;
    private static final int FLAG_REAL_TIME_STEP = 2;
    private static final int FLAG_REAL_TIME_SPEED = 4;
    private static final int FLAG_GPS = 8;
    private static final int FLAG_SWIM_STROKE = 16;

    /**
     * Each setter leaves the other bits untouched; for example, setRealTimeHeartFlag(9, false)
     * gives 9 & ~1 = 8.
     */
    public static int setRealTimeHeartFlag(int ori, boolean add) {
        if (add) {
            return ori | FLAG_REAL_TIME_HEART;
        } else {
            return ori & (~FLAG_REAL_TIME_HEART);
        }
    }

    public static int setRealTimeStepFlag(int ori, boolean add) {
        if (add) {
            return ori | FLAG_REAL_TIME_STEP;
        } else {
            return ori & (~FLAG_REAL_TIME_STEP);
        }
    }

    public static int setRealTimeSpeedFlag(int ori, boolean add) {
        if (add) {
            return ori | FLAG_REAL_TIME_SPEED;
        } else {
            return ori & (~FLAG_REAL_TIME_SPEED);
        }
    }

    public static int setGpsFlag(int ori, boolean add) {
        if (add) {
            return ori | FLAG_GPS;
        } else {
            return ori & (~FLAG_GPS);
        }
    }

    public static int setSwimStrokeFlag(int ori, boolean add) {
        if (add) {
            return ori | FLAG_SWIM_STROKE;
        } else {
            return ori & (~FLAG_SWIM_STROKE);
        }
    }

    /**
     * Testing with > 0 works because each flag is a single positive low bit.
     */
    public static boolean hasRealTimeHeart(int ori) {
        return (ori & FLAG_REAL_TIME_HEART) > 0;
    }

    public static boolean hasRealTimeStep(int ori) {
        return (ori & FLAG_REAL_TIME_STEP) > 0;
    }

    public static boolean hasRealTimeSpeed(int ori) {
        return (ori & FLAG_REAL_TIME_SPEED) > 0;
    }

    public static boolean hasGps(int ori) {
        return (ori & FLAG_GPS) > 0;
    }

    public static boolean hasSwimStroke(int ori) {
        return (ori & FLAG_SWIM_STROKE) > 0;
    }
}
