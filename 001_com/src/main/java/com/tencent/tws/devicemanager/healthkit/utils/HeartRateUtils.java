/*
 * Builds the date range for a heart-rate history query and reduces a list of DayHealth records to
 * an average static heart rate and a min/max range. Zero readings are skipped when averaging or
 * taking the minimum.
 */
package com.tencent.tws.devicemanager.healthkit.utils;

import TRom.RomAccountInfo;

import android.util.Pair;

import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.entity.HealthDataQueryParms;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class HeartRateUtils {
    private static final String TAG = HeartRateUtils.class.getSimpleName();

    /**
     * type 0 takes its start from get7DaysAgo and type 1 from get30DaysAgo, both applied to
     * today's start; any other type returns null. The range ends at the end of today, and the
     * account stays null when no login info is available.
     */
    public static HealthDataQueryParms buildHealthDataQueryParms(int type) {
        HealthDataQueryParms result = null;
        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String sAccount = null;
        if (romAccountInfo != null)
            sAccount = romAccountInfo.getSAccount();
        long curTime = TimeUtils.getInstance().getDayStartTime(System.currentTimeMillis());
        long startTime;
        if (type == 0) {//一周
            startTime = TimeUtils.getInstance().get7DaysAgo(curTime);
        } else if (type == 1) {//一个月
            startTime = TimeUtils.getInstance().get30DaysAgo(curTime);
        } else {
            return result;
        }
        long endTime = TimeUtils.getInstance().getDayEndTime(System.currentTimeMillis());
        TwsLog.d(TAG, String.format("health_history : startTime=%s, stopTime=%s",
                TimeUtils.getInstance().formatTime(startTime),
                TimeUtils.getInstance().formatTime(endTime)));
        TwsLog.d(TAG, "health_history : startTime=" + startTime + "  stopTime=" + endTime);
        result = new HealthDataQueryParms(sAccount, startTime, endTime);
        return result;
    }

    /**
     * Averages only positive values, using integer division: 60, 0, 70 gives 130 / 2 = 65. Null,
     * empty or all-zero input gives 0.
     */
    public static int calcAvgStaticHeartRate(ArrayList<DayHealth> data) {
        int result = 0;
        if (data != null && !data.isEmpty()) {
            int sum = 0;
            int count = 0;
            int heartRate;
            for (DayHealth dayHealth : data) {
                heartRate = dayHealth.getStaticHeartRate();
                if (heartRate > 0) {
                    count += 1;
                    sum += heartRate;
                }
            }
            result = count != 0 ? (sum / count) : 0;
        }
        return result;
    }

    /**
     * Min ignores zero daily minimums, while max is a plain maximum starting from 0. Example:
     * minimums 0, 55, 60 and maximums 120, 0, 130 give (55, 130). Null or empty input returns null
     * instead of a pair.
     */
    public static Pair<Integer, Integer> calcRangeDailyHeartRate(ArrayList<DayHealth> data) {
        Pair<Integer, Integer> pair = null;
        int minHeart = 0, maxHeart = 0;
        if (data != null && !data.isEmpty()) {
            for (DayHealth dayHealth : data) {
                int tempMinHeartRate = dayHealth.getHeartRateMin();
                if (tempMinHeartRate != 0 && (minHeart == 0 || tempMinHeartRate < minHeart)) {
                    minHeart = tempMinHeartRate;
                }
                int tempMaxHeartRate = dayHealth.getHeartRateMax();
                maxHeart = (tempMaxHeartRate > maxHeart) ? tempMaxHeartRate : maxHeart;
            }
            pair = new Pair(minHeart, maxHeart);
        }
        return pair;
    }
}
