package com.tencent.tws.phoneside.healthkit.utils;

import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSpStore;

/**
 * Chart helpers over the health kit's own day records.
 */
public class ChartUtils2 {
    public static final int DEF_GOAL_VALUE = 10000;

    /** The newest step target from the watch; 10000 when none or invalid. */
    public static int getGoalValue() {
        int target = HealthSpStore.getInt2(HealthKitApplication.appContext, "health_sp_goal_value", DEF_GOAL_VALUE);
        return target <= 0 ? DEF_GOAL_VALUE : target;
    }
}
