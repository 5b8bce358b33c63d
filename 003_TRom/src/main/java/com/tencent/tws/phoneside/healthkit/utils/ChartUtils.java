/*
 * Turns daily and hourly health records into the lists of draw entries the charts plot, and
 * supplies the scaling helpers those charts need. The listDayHealth2* converters walk the records
 * newest first, starting from today's day start as given by TimeUtils. They insert a zero entry
 * for each day with no record and pad the list to the requested length, so index 0 is today and
 * index n is n days back. The max/min helpers skip that zero padding when sizing axes, and
 * target2Height and value2Height scale against getMaxValue. Step targets fall back to
 * getNewestTarget when a record has none, and the tranform* methods map the same data onto
 * CommonDrawData.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.util.TypedValue;

import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.phoneside.healthkit.entity.CommonDrawData;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.entity.DrawSportData;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
import com.tencent.tws.phoneside.healthkit.entity.SportData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class ChartUtils {
    private final static String TAG = "DataUtils" + Constants.WATCHTAG;
    public static final String AUTHORITY = "com.alvalin.tws.settings";
    public static final String KEY_DAILY_STEPS_NUM_TARGET = "daily_steps_num_target";
    public static final String KEY_SEDENTATRY_REMIND_SWITCH = "sedentary_remind_switch";
    public static final int DEF_VAL_DAILY_STEPS_NUM_TARGET = 10000;

    public static final boolean DEF_VAL_SEDENTATRY_REMIND_SWITCH = true;

    public static final String TABLE_NAME = "settings";
    public static final Uri BASE_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
            .build();
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, TABLE_NAME);
    public static final String TABLE_SPORTS_COLUMN_NAME = "name";
    public static final String TABLE_SPORTS_COLUMN_VALUE = "value";

    public static int maxValue(int a, int b) {
        return (a <= b) ? b : a;
    }

    /**
     * Returns the highest positive resting heart rate in the list. Entries of 0 or below, such as
     * the padding the converters add, are ignored, and 0 comes back when the list is null, empty
     * or has no positive value.
     */
    public static int getMaxStaticHeart(ArrayList<DrawStaticHeartData> listDrawStaticHeartData) {
        int maxHeart = 0;
        if (listDrawStaticHeartData != null && listDrawStaticHeartData.size() != 0) {
            for (int i = 0; i < listDrawStaticHeartData.size(); i++) {
                int curMax = listDrawStaticHeartData.get(i).getStaticHeart();
                if (curMax > 0) {
                    if (maxHeart == 0 || maxHeart < curMax) {
                        maxHeart = curMax;
                    }
                }
            }
        }
        return maxHeart;
    }

    /**
     * A minHeart of 0 means nothing has been found yet, so the first positive value always
     * replaces it. Example: [0, 62, 58, 0] gives 58, and an all-zero list gives 0.
     */
    public static int getMinStaticHeart(ArrayList<DrawStaticHeartData> listDrawStaticHeartData) {
        int minHeart = 0;
        if (listDrawStaticHeartData != null && listDrawStaticHeartData.size() != 0) {
            for (int i = 0; i < listDrawStaticHeartData.size(); i++) {
                int curMin = listDrawStaticHeartData.get(i).getStaticHeart();
                if (curMin > 0) {
                    if (minHeart == 0 || minHeart > curMin) {
                        minHeart = curMin;
                    }
                }
            }
        }
        return minHeart;
    }

    /**
     * Same scan as getMaxStaticHeart, but over each entry's daily maximum.
     */
    public static int getMaxHeart(ArrayList<DrawHeartData> listDrawHeartData) {
        int maxHeart = 0;
        if (listDrawHeartData != null && listDrawHeartData.size() != 0) {
            for (int i = 0; i < listDrawHeartData.size(); i++) {
                int curMax = listDrawHeartData.get(i).getHeartMax();
                if (curMax > 0) {
                    if (maxHeart == 0 || maxHeart < curMax) {
                        maxHeart = curMax;
                    }
                }
            }
        }
        return maxHeart;
    }

    /**
     * Same scan as getMinStaticHeart, but over each entry's daily minimum, so zero-filled days
     * never become the minimum.
     */
    public static int getMinHeart(ArrayList<DrawHeartData> listDrawHeartData) {
        int minHeart = 0;
        if (listDrawHeartData != null && listDrawHeartData.size() != 0) {
            for (int i = 0; i < listDrawHeartData.size(); i++) {
                int curMin = listDrawHeartData.get(i).getHeartMin();
                if (curMin > 0) {
                    if (minHeart == 0 || minHeart > curMin) {
                        minHeart = curMin;
                    }
                }
            }
        }
        return minHeart;
    }

    /**
     * Adds 0.5 before the int cast truncates, which rounds halves up: 3 dp at ratio 1.5 gives 4.5
     * + 0.5 = 5 px, and 10 dp gives 15.5, which becomes 15 px.
     */
    public static int dp2px(float dpiRatio, int dp) {
        if (dp == 0) {
            return 0;
        } else {
            return (int) (dp * dpiRatio + 0.5f);// 四舍六进随便加了个0.5
        }
    }

    /**
     * Rounds up rather than to nearest: 16 px at ratio 1.5 is 10.67, which becomes 11 dp.
     */
    public static int px2dp(float dpiRatio, int px) {
        return (int) Math.ceil(px / dpiRatio);
    }

    /**
     * Uses the same half-up rounding as dp2px, with whatever ratio the caller passes.
     */
    public static int sp2px(float dpiRatio, int sp) {
        if (sp == 0) {
            return 0;
        } else {
            return (int) (sp * dpiRatio + 0.5f);// 四舍六进随便加了个0.5
        }
    }

    public static int px2sp(float dpiRatio, int px) {
        return (int) Math.ceil(px / dpiRatio);
    }

    /**
     * applyDimension converts millimetres through the display's xdpi (mm × xdpi / 25.4); adding
     * 0.5 makes the cast round to the nearest pixel.
     */
    public static int mm2px(Context context, int mm) {
        Resources r = context.getResources();
        float mm2px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, r.getDisplayMetrics());
        return (int) (mm2px + 0.5f);
    }

    /**
     * Expects listDayHealth ordered newest first and returns null for null or empty input.
     * Otherwise it returns one min/max entry per day, counting back from today.
     */
    public static ArrayList<DrawHeartData> listDayHealth2DrawHeart(ArrayList<DayHealth> listDayHealth,
            int length) {
        ArrayList<DrawHeartData> listDrawHeartData;
        if (listDayHealth != null && listDayHealth.size() != 0) {
            listDrawHeartData = new ArrayList<DrawHeartData>();
            long day = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
            long startTime = day;
            TwsLog.d(TAG, "day startTime :" + startTime);

            for (int i = 0; i < listDayHealth.size(); i++) {
                DayHealth dayHealth = listDayHealth.get(i);
                TwsLog.d(TAG, "listDayHealth2DrawHeart :" + dayHealth);
                // Counts whole days between the expected day and this record, truncated by integer
                // division. A record newer than expected gives a negative interval and is skipped.
                // This also drops a second record for a day that is already placed, because
                // startTime has already moved one day earlier.
                int interval = (int) ((startTime - dayHealth.getDayTime()) / (1000 * 60 * 60 * 24));
                if (interval < 0) {
                    TwsLog.e(TAG, "heart data time error :" + startTime + " dayHealth.getDayTime():" + dayHealth.getDayTime());
                    continue;
                }
                // Adds one zero entry per missing day. Example: with today's start T and records
                // at T−1d and T−3d, the first record has interval 1 and the list becomes [0, r1],
                // with startTime set to T−2d. The second record also has interval 1, giving [0,
                // r1, 0, r2].
                while (interval > 0) {
                    DrawHeartData drawChartData = new DrawHeartData(0, 0);
                    listDrawHeartData.add(drawChartData);
                    interval--;
                }

                DrawHeartData drawChartData = new DrawHeartData(dayHealth.getHeartRateMin(), dayHealth.getHeartRateMax());
                listDrawHeartData.add(drawChartData);
                // The next record is expected on the day before this one.
                startTime = dayHealth.getDayTime() - 24 * 60 * 60 * 1000;

            }

            // 剩余数据用0填充
            for (int i = listDrawHeartData.size(); i < length; i++) {
                // Pads with zeros up to length, so length 7 in the example above adds three more
                // zeros. The list is not trimmed when the records already exceed length.
                DrawHeartData drawChartData = new DrawHeartData(0, 0);
                listDrawHeartData.add(drawChartData);
            }

        } else {
            // Null or empty input gives null, not an empty list.
            listDrawHeartData = null;
        }
        return listDrawHeartData;
    }

    /**
     * Uses the same day alignment as listDayHealth2DrawHeart, but for the resting rate. It returns
     * null both for null or empty input and when no record has a positive resting rate, so callers
     * get null in either case.
     */
    public static ArrayList<DrawStaticHeartData> listDayHealth2DrawStaticHeart(ArrayList<DayHealth> listDayHealth,
            int length) {
        ArrayList<DrawStaticHeartData> listDrawStaticHeartData;
        if (listDayHealth != null && listDayHealth.size() != 0) {

            boolean existStaticData = false;
            for (int i = 0; i < listDayHealth.size(); i++) {
                if (listDayHealth.get(i).getStaticHeartRate() > 0) {
                    existStaticData = true;
                    break;
                }
            }
            if (!existStaticData) {
                TwsLog.d(TAG, "listDayHealth2DrawStaticHeart_!existStaticData, so return;");
                return null;
            }

            listDrawStaticHeartData = new ArrayList<DrawStaticHeartData>();
            long day = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
            long startTime = day;
            TwsLog.d(TAG, "day startTime :" + startTime);

            for (int i = 0; i < listDayHealth.size(); i++) {
                DayHealth dayHealth = listDayHealth.get(i);
                TwsLog.d(TAG, "listDayHealth2DrawHeart :" + dayHealth);
                // Same interval rule as the heart converter: negative intervals and repeated days
                // are skipped.
                int interval = (int) ((startTime - dayHealth.getDayTime()) / (1000 * 60 * 60 * 24));
                if (interval < 0) {
                    TwsLog.e(TAG, "static data time error :" + startTime + " dayHealth.getDayTime():" + dayHealth.getDayTime());
                    continue;
                }
                while (interval > 0) {
                    DrawStaticHeartData drawChartData = new DrawStaticHeartData(0);
                    listDrawStaticHeartData.add(drawChartData);
                    interval--;
                }

                DrawStaticHeartData drawChartData = new DrawStaticHeartData(listDayHealth.get(i).getStaticHeartRate());
                listDrawStaticHeartData.add(drawChartData);
                startTime = dayHealth.getDayTime() - 24 * 60 * 60 * 1000;

            }

            // 剩余数据用0填充
            for (int i = listDrawStaticHeartData.size(); i < length; i++) {
                DrawStaticHeartData drawChartData = new DrawStaticHeartData(0);
                listDrawStaticHeartData.add(drawChartData);
            }

        } else {
            TwsLog.d(TAG, "listDayHealth2DrawStaticHeart_ listDayHealth.size() = 0, so return;");
            listDrawStaticHeartData = null;
        }
        return listDrawStaticHeartData;
    }

    /**
     * Uses the same day alignment for steps. getNewestTarget is read once and used as the target
     * of every gap entry and padding entry.
     */
    public static ArrayList<DrawPedometerData> listDayHealth2DrawPedometerData(ArrayList<DayHealth> listDayHealth,
            int length) {
        ArrayList<DrawPedometerData> listDrawPedometerData;
        if (listDayHealth != null && listDayHealth.size() != 0) {
            long day = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
            long startTime = day;
            TwsLog.d(TAG, " day startTime :" + startTime);
            int newestTarget = getNewestTarget();
            listDrawPedometerData = new ArrayList<DrawPedometerData>();
            for (int i = 0; i < listDayHealth.size(); i++) {
                DayHealth dayHealth = listDayHealth.get(i);
                TwsLog.d(TAG, "listDayHealth2DrawPedometerData :" + dayHealth);
                int interval = (int) ((startTime - dayHealth.getDayTime()) / (1000 * 60 * 60 * 24));

                if (interval < 0) {
                    TwsLog.e(TAG,
                            "pedometer data time error :" + startTime + " dayHealth.getDayTime():" + dayHealth.getDayTime());
                    continue;
                }

                while (interval > 0) {
                    DrawPedometerData drawPedometerData = new DrawPedometerData(0, newestTarget);
                    listDrawPedometerData.add(drawPedometerData);
                    interval--;
                }

                // Clamps negative step counts to 0 and replaces a missing (≤ 0) target with the
                // newest target. Both changes are written back into the caller's DayHealth
                // objects.
                if (dayHealth.getCurStep() < 0) {
                    dayHealth.setCurStep(0);
                }
                if (dayHealth.getStepTarget() <= 0) {
                    dayHealth.setStepTarget(newestTarget);
                }
                DrawPedometerData drawChartData = new DrawPedometerData(dayHealth.getCurStep(),
                        dayHealth.getStepTarget());
                listDrawPedometerData.add(drawChartData);

                startTime = dayHealth.getDayTime() - 24 * 60 * 60 * 1000;
            }

            // 剩余数据用0填充
            for (int i = listDrawPedometerData.size(); i < length; i++) {
                DrawPedometerData drawPedometerData = new DrawPedometerData(0, newestTarget);
                listDrawPedometerData.add(drawPedometerData);
            }
        } else {
            listDrawPedometerData = null;
        }
        return listDrawPedometerData;
    }

    /**
     * Converts each record's total duration from milliseconds to whole minutes, truncating
     * (150,000 ms gives 2). Unlike the DayHealth converters it neither fills gaps nor pads, so
     * length is not used; null or empty input gives null.
     */
    public static ArrayList<DrawSportData> listSportData2DrawPedometerData(ArrayList<SportData> sportDataList,
            int length) {
        ArrayList<DrawSportData> listSportData;
        if (sportDataList != null && sportDataList.size() != 0) {
            listSportData = new ArrayList<DrawSportData>();
            for (int i = 0; i < sportDataList.size(); i++) {
                SportData sportData = sportDataList.get(i);
                int totalDuration = (int) ((sportData.getTotalDuration()) / (1000 * 60));
                QRomLog.d(TAG, "listSportData2DrawPedometerData:" + totalDuration);
                DrawSportData drawChartData = new DrawSportData(totalDuration);
                listSportData.add(drawChartData);
            }
        } else {
            listSportData = null;
        }
        return listSportData;
    }

    /**
     * Appends one entry per hour to each caller-supplied list, walking the hourly arrays backwards
     * so the last hour comes first; the lists are not cleared first. Each step entry uses the
     * day's stored step target, and a null dayHealth leaves both lists untouched.
     */
    public static void dayHealthPedometerDataAt24Hour(DayHealth dayHealth,
            ArrayList<DrawPedometerData> drawStepDatas, ArrayList<DrawStaticHeartData> drawHRDatas) {
        if (dayHealth == null) {
            return;
        }
        ArrayList<Integer> hourStepData = dayHealth.getmHourStepData();
        ArrayList<Integer> hourHRData = dayHealth.getmHourHRData();

        for(int i = hourHRData.size() - 1; i>= 0; i--){
            DrawStaticHeartData drawStaticHeartData = new DrawStaticHeartData(hourHRData.get(i));
            drawHRDatas.add(drawStaticHeartData);
        }

        for(int i = hourStepData.size() - 1; i>= 0; i--){
            DrawPedometerData drawPedometerData = new DrawPedometerData(hourStepData.get(i), dayHealth.getStepTarget());
            drawStepDatas.add(drawPedometerData);
        }
    }

    /**
     * target转高度
     */
    public static float target2Height(ArrayList<DrawPedometerData> listPedChartData, int yDis) {
        // Converts the first entry's target (today, for lists built by
        // listDayHealth2DrawPedometerData) to a bar height, with the largest step value mapped to
        // yDis; -1 means no data. The arithmetic is done in int and truncates: target 10000, yDis
        // 300 and max 12000 give 250.
        float height = -1;
        if (listPedChartData == null || listPedChartData.size() == 0) {
            return height;
        }
        int maxValue = getMaxValue(listPedChartData);
        int todayTarget = listPedChartData.get(0).getTarget();
        height = (int) (todayTarget * yDis / maxValue);
        return height;
    }

    /**
     * Applies the same scaling to an arbitrary value: 6000 with yDis 300 and max 12000 gives 150.
     */
    public static float value2Height(ArrayList<DrawPedometerData> listPedChartData, int value, int yDis) {
        float height = 0;
        int maxValue = getMaxValue(listPedChartData);
        height = (int) (value * yDis / maxValue);
        return height;
    }

    /**
     * 获取和当前目标一样的天数
     * 
     * @param listPedChartData
     * @param target
     */
    public static int getSameTargetDays(ArrayList<DrawPedometerData> listPedChartData, int target) {
        // Counts the leading run of entries whose target equals target and stops at the first
        // mismatch. Targets [8000, 8000, 10000, 8000] with target 8000 give 2, and null or empty
        // input gives 0.
        int days = 0;
        if (listPedChartData != null && listPedChartData.size() != 0) {
            for (int i = 0; i < listPedChartData.size(); i++) {
                int curTarget = listPedChartData.get(i).getTarget();
                if (target != curTarget) {
                    break;
                }
                days++;
            }
        }
        return days;
    }

    /**
     * pedometer ;Max Steps
     */
    public static int getMaxValue(ArrayList<DrawPedometerData> listPedChartData) {
        // Starting at 0 means negative step values can never be the maximum, and null or empty
        // input returns 0.
        int maxValue = 0;
        if (listPedChartData != null && listPedChartData.size() != 0) {
            for (int i = 0; i < listPedChartData.size(); i++) {
                int curValue = listPedChartData.get(i).getStepValue();
                if (curValue > maxValue) {
                    maxValue = curValue;
                }
            }
        }
        return maxValue;
    }

    // 获得最大睡眠时长
    public static int getMaxSleepDuration(ArrayList<DaySleep> listDaySleep) {
        int maxValue = 0;
        if (listDaySleep != null && listDaySleep.size() != 0) {
            for (int i = 0; i < listDaySleep.size(); i++) {
                int curValue = (int) listDaySleep.get(i).getSleepDuraion() / (60 * 1000);
                if (curValue > maxValue) {
                    maxValue = curValue;
                }
            }
        }
        return maxValue;
    }

    // 获得最大久坐时长
    public static int getMaxSedentaryDuration(ArrayList<DaySedentary> listDaySedentary) {
        int maxValue = 0;
        if (listDaySedentary != null && listDaySedentary.size() != 0) {
            for (int i = 0; i < listDaySedentary.size(); i++) {
                int curValue = (int) listDaySedentary.get(i).getSedentaryDuraion() / (60 * 1000);
                if (curValue > maxValue) {
                    maxValue = curValue;
                }
            }
        }
        return maxValue;
    }

    // 获得最大运动时长
    public static int getMaxSportValue(ArrayList<DrawSportData> listData) {
        int maxValue = 0;
        if (listData != null && listData.size() != 0) {
            for (int i = 0; i < listData.size(); i++) {
                int curValue = listData.get(i).getSportDuration();
                if (curValue > maxValue) {
                    maxValue = curValue;
                }
            }
        }
        return maxValue;
    }

    /**
     * Looks up one settings row by name and parses its value as an int. Returns 0 when there is no
     * row, the value is null or empty, or anything throws, such as a non-numeric value. The cursor
     * is closed in finally on every path.
     */
    protected static int queryTarget(String target) {
        Cursor cursor = null;
        int ret = 0;
        String selection = TABLE_SPORTS_COLUMN_NAME + "=?";
        try {
            cursor = HealthKitApplication.g_Context.getContentResolver().query(ChartUtils.CONTENT_URI, null, selection, new String[] { target },
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                int indexValue = cursor.getColumnIndex(TABLE_SPORTS_COLUMN_VALUE);

                String value = cursor.getString(indexValue);

                if (value != null && !"".equals(value)) {
                    ret = Integer.parseInt(value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Get the newest target value
     */
    public static int getNewestTarget() {
        // Reads the step goal stored under "health_sp_goal_value", defaulting to 10000. A stored
        // value that is not positive also falls back to 10000, so the result is always positive.
        int target = HealthDeviceInfoPreference.getInt(HealthKitApplication.g_Context, "health_sp_goal_value",
                ChartUtils.DEF_VAL_DAILY_STEPS_NUM_TARGET);

        if (target <= 0) {
            // 数据有错的情况
            target = DEF_VAL_DAILY_STEPS_NUM_TARGET;
        }
        return target;
    }

    /**
     * Keeps the input order, with steps as the main value, 0 as the sub value and the entry's
     * target as the third value. Null or empty input gives an empty list, not null.
     */
    public static ArrayList<CommonDrawData> tranformPedometer2Common(
            ArrayList<DrawPedometerData> listPedChartData) {
        ArrayList<CommonDrawData> commonDrawDatas = new ArrayList<>();
        if (listPedChartData == null || listPedChartData.size() == 0) {
            return commonDrawDatas;
        }

        for (int i = 0; i < listPedChartData.size(); i++) {
            int mainValue = listPedChartData.get(i).getStepValue();
            int target = listPedChartData.get(i).getTarget();
            CommonDrawData commonDrawData = new CommonDrawData(mainValue, 0, target);
            commonDrawDatas.add(commonDrawData);
        }
        return commonDrawDatas;
    }

    /**
     * Reverses the input order and converts each sedentary duration to whole minutes, with no sub
     * value or target.
     */
    public static ArrayList<CommonDrawData> tranformSedentary2Common(
            ArrayList<DaySedentary> listDaySedentary) {
        ArrayList<CommonDrawData> commonDrawDatas = new ArrayList<>();

        if (listDaySedentary == null || listDaySedentary.size() == 0) {
            return commonDrawDatas;
        }

        for (int i = listDaySedentary.size() - 1; i >= 0; i--) {
            int main = (int) listDaySedentary.get(i).getSedentaryDuraion() / (60 * 1000);
            CommonDrawData commonDrawData = new CommonDrawData(main, 0, 0);
            commonDrawDatas.add(commonDrawData);
        }

        return commonDrawDatas;
    }

    /**
     * Reverses the input order; deep-sleep minutes become the main value and light-sleep minutes
     * the sub value.
     */
    public static ArrayList<CommonDrawData> tranformSleep2Common(
            ArrayList<DaySleep> listDaySleep) {
        ArrayList<CommonDrawData> commonDrawDatas = new ArrayList<>();
        if (listDaySleep == null || listDaySleep.size() == 0) {
            return commonDrawDatas;
        }
        for (int i = listDaySleep.size() - 1; i >= 0; i--) {
            int mainValue = (int) listDaySleep.get(i).getDeepSleepDuraion() / (60 * 1000);
            int subValue = (int) listDaySleep.get(i).getLightSleepDuraion() / (60 * 1000);
            CommonDrawData commonDrawData = new CommonDrawData(mainValue, subValue, 0);
            commonDrawDatas.add(commonDrawData);
        }
        return commonDrawDatas;
    }

}
