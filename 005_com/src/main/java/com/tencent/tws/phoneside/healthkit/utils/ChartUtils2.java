package com.tencent.tws.phoneside.healthkit.utils;

import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSpStore;

import java.util.ArrayList;

/**
 * Chart helpers over the health kit's own day records.
 */
public class ChartUtils2 {
    public static final int DEF_GOAL_VALUE = 10000;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The newest step target from the watch; 10000 when none or invalid. */
    public static int getGoalValue() {
        int target = HealthSpStore.getInt(HealthKitApplication.appContext, "health_sp_goal_value", DEF_GOAL_VALUE);
        return target <= 0 ? DEF_GOAL_VALUE : target;
    }

    /**
     * One entry per day from today back to the oldest record (records newest first, as
     * queryDayHealthByRange gives them); days without a record are 0. Null for no records.
     */
    private static ArrayList<DayHealth2> alignDays(ArrayList<DayHealth2> listDayHealth) {
        if (listDayHealth == null || listDayHealth.size() == 0) {
            return null;
        }
        ArrayList<DayHealth2> days = new ArrayList<DayHealth2>();
        long slot = TimeUtils2.getInstance().getDayStartTime(0L);
        for (DayHealth2 dayHealth : listDayHealth) {
            int interval = (int) ((slot - dayHealth.getDayTime()) / DAY_MILLIS);
            if (interval < 0) {
                continue;
            }
            for (; interval > 0; interval--) {
                days.add(null);
            }
            days.add(dayHealth);
            slot = dayHealth.getDayTime() - DAY_MILLIS;
        }
        return days;
    }

    public static ArrayList<DrawPedometerData> getPedometerDrawData(ArrayList<DayHealth2> listDayHealth) {
        ArrayList<DayHealth2> days = alignDays(listDayHealth);
        if (days == null) {
            return null;
        }
        int goal = getGoalValue();
        ArrayList<DrawPedometerData> list = new ArrayList<DrawPedometerData>();
        for (DayHealth2 day : days) {
            list.add(day == null ? new DrawPedometerData(0, goal) : new DrawPedometerData(Math.max(day.getTotalStep(), 0),
                    day.getStepTarget() > 0 ? day.getStepTarget() : goal));
        }
        return list;
    }

    public static ArrayList<DrawHeartData> getDayHeartDrawData(ArrayList<DayHealth2> listDayHealth) {
        ArrayList<DayHealth2> days = alignDays(listDayHealth);
        if (days == null) {
            return null;
        }
        ArrayList<DrawHeartData> list = new ArrayList<DrawHeartData>();
        for (DayHealth2 day : days) {
            list.add(day == null ? new DrawHeartData(0, 0) : new DrawHeartData(day.getHeartRateMin(), day.getHeartRateMax()));
        }
        return list;
    }

    /** Null when no day has a resting heart rate. */
    public static ArrayList<DrawStaticHeartData> getStaticHeartDrawData(ArrayList<DayHealth2> listDayHealth) {
        ArrayList<DayHealth2> days = alignDays(listDayHealth);
        if (days == null) {
            return null;
        }
        boolean exist = false;
        ArrayList<DrawStaticHeartData> list = new ArrayList<DrawStaticHeartData>();
        for (DayHealth2 day : days) {
            int rate = (day == null ? 0 : day.getStaticHeartRate());
            exist |= rate > 0;
            list.add(new DrawStaticHeartData(rate));
        }
        return exist ? list : null;
    }
}
