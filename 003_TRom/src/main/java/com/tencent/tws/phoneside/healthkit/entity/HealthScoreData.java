/*
 * Computes a seven-day health score from stored step, resting heart rate, sedentary, exercise and
 * sleep records, and turns the results into a 0–100 total, a header image and localized summary
 * text. The context constructor calls LoadHealthScoreData, which queries the records, decides for
 * each metric whether the user is new, and writes per-day averages into the ava_* fields and
 * mAvgSleep, with -1 meaning no data. The score, percent, text and summary getters read those
 * fields, and the string getters also read the context, so they depend on an instance built and
 * loaded by the first constructor. The second constructor instead fills a plain holder of monthly
 * values, read back through getStepScore and the accessors at the end.
 */
package com.tencent.tws.phoneside.healthkit.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.entity.Track;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tws.component.log.TwsLog;

public class HealthScoreData {
    /**
     * Weights of the four sub-scores. They equal the maxima the score methods reach: step
     * 21+14=35, exercise 18+12=30, heart rate 6+4=10, sedentary 15+10=25, which sum to 100.
     */
    private static final int EXERCISE_STEP_PERCENT = 35;
    private static final int EXERCISE_SCORE_PERCENT = 30;
    private static final int EXERCISE_HEARTHATE_PERCENT = 10;
    private static final int EXERCISE_SEDENTARY_PERCENT = 25;
    private static final String TAG = "HealthScoreDataForHealth";
    /**
     * Length of the scoring window in days. A record more than this many days back marks a user as
     * established, and established users have their totals divided by exactly this number.
     */
    private static final int SCORE_TOTAL_DAY = 7;
    public static final Uri CONTENT_URI = Uri.parse("content://com.alvalin.tws.sport.track");
    Context mContext = null;
    /**
     * Per-day averages set by LoadHealthScoreData: steps, exercise minutes, resting heart rate and
     * sedentary minutes. The value -1 means no usable data, and the getters below branch on it.
     */
    float ava_step = -1;
    float ava_exercise = -1;
    float ava_heartrate = -1;
    float ava_sedentary = -1;
    /**
     * Average sleep in minutes, read only by the sleep getters. Unlike the ava_* fields,
     * LoadHealthScoreData does not reset it before loading.
     */
    float mAvgSleep = -1;
    /**
     * Holder values, set only by the second constructor or the setters; the loading path never
     * writes them.
     */
    private String userId;
    private long time;
    private int totalStep;
    private int heartMin;
    private int heartMax;
    private int staticHeart;
    private int targetStep;
    private int stepDays;
    private int averageStep;
    private int finishDays;

    /**
     * The context has to be assigned before loading, because the exercise query in
     * LoadHealthScoreData receives mContext.
     */
    public HealthScoreData(Context ctx, String userid, long startTime, long endTime) {
        mContext = ctx;
        LoadHealthScoreData(userid, startTime, endTime);
    }

    /**
     * Holder form. Here mContext stays null and the averages stay -1, so the text methods, which
     * call mContext.getString, need an instance from the first constructor.
     */
    public HealthScoreData(String userId, long time, int totalStep, int heartMin, int heartMax, int staticHeart,
            int targetStep, int stepDays, int averageStep, int finishDays) {
        this.userId = userId;
        this.time = time;
        this.totalStep = totalStep;
        this.heartMin = heartMin;
        this.heartMax = heartMax;
        this.staticHeart = staticHeart;
        this.targetStep = targetStep;
        this.stepDays = stepDays;
        this.averageStep = averageStep;
        this.finishDays = finishDays;
    }

    /**
     * Sums the four sub-scores and truncates the result. Their fixed bases of 21, 18, 15 and 6
     * make 60 with no data at all, and their maxima add up to 100. Example: 3000 steps gives 28,
     * 20 exercise minutes give 22.8, 90 sedentary minutes give 19 and a heart rate of 70 gives
     * about 8.86. The total is 78.66, returned as 78.
     */
    public int getTotalScore() {
        // The log line calls each sub-score a second time. They only read fields, so the logged
        // values match the ones summed below.
        TwsLog.d(TAG, "getTotalScore_getHeartRateScoreData() = " + getHeartRateScoreData() + ", getExerciseScoreData() = " + getExerciseScoreData()
                + ", getSedentaryScoreData() = " + getSedentaryScoreData() + ", getStepScoreData() = " + getStepScoreData());
        return (int) (getHeartRateScoreData() + getExerciseScoreData() + getSedentaryScoreData() + getStepScoreData());
    }

    /**
     * Maps the total to a header background in ten-point bands. A total of 60, the lowest
     * reachable, matches no band and keeps the default, which is the same image as 91–100.
     */
    public int getScoreHeadBgId() {
        int retid = R.drawable.health_score_bg_90;
        int totalscore = getTotalScore();
        if (totalscore >= 61 && totalscore <= 70) {
            retid = R.drawable.health_score_bg_60;
        } else if (totalscore >= 71 && totalscore <= 80) {
            retid = R.drawable.health_score_bg_70;
        } else if (totalscore >= 81 && totalscore <= 90) {
            retid = R.drawable.health_score_bg_80;
        } else if (totalscore >= 91 && totalscore <= 100) {
            retid = R.drawable.health_score_bg_90;
        }

        return retid;
    }

    /**
     * Builds the summary paragraph. Exactly 100 and 60 or below each get a fixed sentence. Any
     * other total gets a header with a band tip, followed by one clause for each metric that has
     * data.
     */
    public String getTotaltext() {
        String strret = "";
        String strhealthhead = mContext.getString(R.string.healtch_score_title_tips);
        String strscore = mContext.getString(R.string.healtch_score_80_tips);
        String strstep = mContext.getString(R.string.healtch_score_step_title);
        String strheartrate = mContext.getString(R.string.healtch_score_heartrate_title);
        String strsedentarytitle = mContext.getString(R.string.healtch_score_sedentary_title);
        // The sedentary clause title carries an extra time tip appended to it.
        strsedentarytitle += mContext.getString(R.string.healtch_score_time_tips);
        String strexercisetitle = mContext.getString(R.string.healtch_score_exercise_title);
        int totalscore = getTotalScore();

        if (totalscore == 100) {
            strret = mContext.getString(R.string.healtch_score_100_txt);
        } else if (totalscore <= 60) {
            strret = mContext.getString(R.string.healtch_score_60_txt);
        } else {
            // With a total above 60 and at most 100, the else branch only sees 61–99, and these
            // four bands cover that range exactly. The default tip loaded above is therefore
            // always replaced.
            if(totalscore>=61&&totalscore<=70){
                   strscore = mContext.getString(R.string.healtch_score_60_tips);
            }else if(totalscore>=71&&totalscore<=80){
                strscore = mContext.getString(R.string.healtch_score_80_tips);
            }else if(totalscore>=81&&totalscore<=90){
                strscore = mContext.getString(R.string.healtch_score_90_tips);
            }else if(totalscore>=91&&totalscore<=99){
                strscore = mContext.getString(R.string.healtch_score_100_tips);
            }
            strret = strhealthhead + strscore + "!";

            // Clauses run in the order step, heart rate, sedentary, exercise. A clause ends with
            // ';' when any later metric has data and with '.' when it is the last one. With only
            // step and sedentary data, the step clause ends in ';' and the sedentary clause in
            // '.'.
            if (ava_step != -1) {
                if ((ava_heartrate != -1) || (ava_sedentary != -1) || (ava_exercise != -1)) {
                    strret += strstep + getStepText() + "," + getStepSummary() + ";";
                } else {
                    strret += strstep + getStepText() + "," + getStepSummary() + ".";
                }
            }
            if (ava_heartrate != -1) {
                if ((ava_sedentary != -1) || (ava_exercise != -1)) {
                    strret += strheartrate + getHeartRateText() + "," + getHeartRateSummary() + ";";
                } else {
                    strret += strheartrate + getHeartRateText() + "," + getHeartRateSummary() + ".";
                }
            }
            if (ava_sedentary != -1) {
                if (ava_exercise != -1) {
                    strret += strsedentarytitle + getSedentaryText() + "," + getSedentarySummary() + ";";
                } else {
                    strret += strsedentarytitle + getSedentaryText() + "," + getSedentarySummary() + ".";
                }
            }
            if (ava_exercise != -1) {
                strret += strexercisetitle + getExerciseText() + "," + getExerciseSummary() + ".";
            }
        }
        return strret;
    }

    /**
     * Step bands of 2000 that include their upper bound, so exactly 2000 maps to lv1 here. The -1
     * no-data value also maps to lv1.
     */
    public String getScoreTotalSummary() {
        if (ava_step <= 2000) {
            return mContext.getString(R.string.healtch_score_step_score_lv1);
        } else if ((ava_step <= 4000) && (ava_step > 2000)) {
            return mContext.getString(R.string.healtch_score_step_score_lv2);
        } else if ((ava_step <= 6000) && (ava_step > 4000)) {
            return mContext.getString(R.string.healtch_score_step_score_lv3);
        } else if ((ava_step <= 8000) && (ava_step > 6000)) {
            return mContext.getString(R.string.healtch_score_step_score_lv4);
        } else {
            return mContext.getString(R.string.healtch_score_step_score_lv5);
        }
    }

    /**
     * Same labels as getScoreTotalSummary, but here each band includes its lower bound, so exactly
     * 2000 maps to lv2.
     */
    public String getStepText() {
        if (ava_step < 2000) {
            return mContext.getString(R.string.healtch_score_step_score_lv1);
        } else if ((ava_step < 4000) && (ava_step >= 2000)) {
            return mContext.getString(R.string.healtch_score_step_score_lv2);
        } else if ((ava_step < 6000) && (ava_step >= 4000)) {
            return mContext.getString(R.string.healtch_score_step_score_lv3);
        } else if ((ava_step < 8000) && (ava_step >= 6000)) {
            return mContext.getString(R.string.healtch_score_step_score_lv4);
        } else {
            return mContext.getString(R.string.healtch_score_step_score_lv5);
        }
    }

    /**
     * Uses the same upper-inclusive 2000-step bands as getScoreTotalSummary, but picks the summary
     * strings.
     */
    public String getStepSummary() {
        if (ava_step <= 2000) {
            return mContext.getString(R.string.healtch_score_step_summary_lv1);
        } else if ((ava_step <= 4000) && (ava_step > 2000)) {
            return mContext.getString(R.string.healtch_score_step_summary_lv2);
        } else if ((ava_step <= 6000) && (ava_step > 4000)) {
            return mContext.getString(R.string.healtch_score_step_summary_lv3);
        } else if ((ava_step <= 8000) && (ava_step > 6000)) {
            return mContext.getString(R.string.healtch_score_step_summary_lv4);
        } else {
            return mContext.getString(R.string.healtch_score_step_summary_lv5);
        }
    }

    /**
     * Steps as a share of 10000: 7500 gives 75, and anything above 10000 gives 100. The -1 no-data
     * value gives -0.01.
     */
    public float getStepPercent() {
        if (ava_step <= 10000) {
            return (ava_step / 100);
        } else {
            return 100;
        }
    }

    /**
     * Base of 21 plus up to 14, growing linearly up to 6000 steps. For example, 3000 gives 21 + 7
     * = 28, and anything over 6000 gives 35. No data or zero gives 21.
     */
    public float getStepScoreData() {
        float step_dynam_score = 0;
        if (ava_step > 6000) {
            step_dynam_score = 14;
        } else if (ava_step > 0) {
            step_dynam_score = (float) (ava_step * 1.0 / 6000 * 14);
        } else {
            step_dynam_score = 0;
        }
        return 21 + step_dynam_score;
    }

    public float getAvaStep() {
        return ava_step;
    }

    /**
     * Only rates strictly between 0 and 65 get lv2. No data and rates of 65 or more share lv1.
     */
    public String getHeartRateText() {
        if (ava_heartrate <= 0) {
            return mContext.getString(R.string.healtch_score_heartrate_score_lv1);
        } else if (ava_heartrate < 65) {
            return mContext.getString(R.string.healtch_score_heartrate_score_lv2);
        } else {
            return mContext.getString(R.string.healtch_score_heartrate_score_lv1);
        }
    }

    /**
     * Same split as getHeartRateText: lv2 only for rates between 0 and 65, otherwise lv1.
     */
    public String getHeartRateSummary() {
        if (ava_heartrate <= 0) {
            return mContext.getString(R.string.healtch_score_heartrate_summary_lv1);
        } else if (ava_heartrate < 65) {
            return mContext.getString(R.string.healtch_score_heartrate_summary_lv2);
        } else {
            return mContext.getString(R.string.healtch_score_heartrate_summary_lv1);
        }
    }

    /**
     * Linear from 100 at a rate of 40 down to 0 at 90; a rate of 60 gives 180 − 120 = 60. The -1
     * no-data value falls in the first branch and yields 100.
     */
    public float getHeartRatePercent() {
        if (ava_heartrate <= 40) {
            return 100;
        } else if (ava_heartrate >= 90) {
            return 0;
        } else {
            return (180 - 2 * ava_heartrate);
        }
    }

    /**
     * Base of 6 plus 4 scaled by 50/rate above 50; a rate of 80 gives 6 + 2.5 = 8.5. Any rate
     * above 0 up to 50 earns the full 10, and no data gives 6.
     */
    public float getHeartRateScoreData() {
        float heartrate_dynam_score = 0;
        if (ava_heartrate > 50) {
            heartrate_dynam_score = (float) (4 * (50.0 / ava_heartrate));
        } else if (ava_heartrate > 0) {
            heartrate_dynam_score = 4;
        } else {
            heartrate_dynam_score = 0;
        }

        return 6 + heartrate_dynam_score;
    }

    public float getAvaHeartRate() {
        return ava_heartrate;
    }

    /**
     * Bands of 60 sedentary minutes. No data (0 or less) shares lv4 with 180 minutes or more.
     */
    public String getSedentaryText() {
        if (ava_sedentary <= 0) {
            return mContext.getString(R.string.healtch_score_sedentary_score_lv4);
        } else if (ava_sedentary < 60) {
            return mContext.getString(R.string.healtch_score_sedentary_score_lv1);
        } else if ((ava_sedentary < 120) && (ava_sedentary >= 60)) {
            return mContext.getString(R.string.healtch_score_sedentary_score_lv2);
        } else if ((ava_sedentary < 180) && (ava_sedentary >= 120)) {
            return mContext.getString(R.string.healtch_score_sedentary_score_lv3);
        } else {
            return mContext.getString(R.string.healtch_score_sedentary_score_lv4);
        }
    }

    /**
     * Same 60-minute bands as getSedentaryText, mapped to the summary strings; no data also falls
     * in lv4.
     */
    public String getSedentarySummary() {
        if (ava_sedentary <= 0) {
            return mContext.getString(R.string.healtch_score_sedentary_summary_lv4);
        } else if (ava_sedentary < 60) {
            return mContext.getString(R.string.healtch_score_sedentary_summary_lv1);
        } else if ((ava_sedentary < 120) && (ava_sedentary >= 60)) {
            return mContext.getString(R.string.healtch_score_sedentary_summary_lv2);
        } else if ((ava_sedentary < 180) && (ava_sedentary >= 120)) {
            return mContext.getString(R.string.healtch_score_sedentary_summary_lv3);
        } else {
            return mContext.getString(R.string.healtch_score_sedentary_summary_lv4);
        }
    }

    /**
     * Falls linearly from 100 at 0 minutes to 0 at 240; 120 minutes gives 100 − 50 = 50. The -1
     * no-data value yields slightly above 100.
     */
    public float getSedentaryPercent() {
        if (ava_sedentary > 240) {
            return 0;
        } else {
            return (100 - ava_sedentary * 5 / 12);
        }
    }

    /**
     * Base of 15 plus 10 for under an hour, then 10/(1 + minutes/60). At 60 minutes the bonus
     * drops from 10 to 5, and 120 minutes gives about 3.33. No data gives 15.
     */
    public float getSedentaryScoreData() {
        float sedentary_dynam_score = 0;
        if (ava_sedentary > 0) {
            if (ava_sedentary < 60) {
                sedentary_dynam_score = 10;
            } else {
                sedentary_dynam_score = (float) (10 * (1.0 / (1 + ava_sedentary / 60)));
            }
        } else {
            sedentary_dynam_score = 0;
        }
        return 15 + sedentary_dynam_score;
    }

    public float getAvaSedentary() {
        return ava_sedentary;
    }

    /**
     * The sleep average and its getters feed neither getTotalScore nor getTotaltext.
     */
    public float getmAvgSleep() {
        return mAvgSleep;
    }

    /**
     * Hour-wide bands starting at 360 minutes. Anything below 360, including no data, is lv1, and
     * 480 or more is lv4.
     */
    public String getSleepText() {
        if (mAvgSleep <= 0) {
            return mContext.getString(R.string.healtch_score_sleep_score_lv1);
        } else if (mAvgSleep < 360) {
            return mContext.getString(R.string.healtch_score_sleep_score_lv1);
        } else if ((mAvgSleep < 420) && (mAvgSleep >= 360)) {
            return mContext.getString(R.string.healtch_score_sleep_score_lv2);
        } else if ((mAvgSleep < 480) && (mAvgSleep >= 420)) {
            return mContext.getString(R.string.healtch_score_sleep_score_lv3);
        } else if ((mAvgSleep < 540) && (mAvgSleep >= 480)) {
            return mContext.getString(R.string.healtch_score_sleep_score_lv4);
        } else {
            return mContext.getString(R.string.healtch_score_sleep_score_lv4);
        }
    }

    /**
     * Same sleep bands as getSleepText, mapped to the summary strings.
     */
    public String getSleepSummary() {
        if (mAvgSleep <= 0) {
            return mContext.getString(R.string.healtch_score_sleep_summary_lv1);
        } else if (mAvgSleep < 360) {
            return mContext.getString(R.string.healtch_score_sleep_summary_lv1);
        } else if ((mAvgSleep < 420) && (mAvgSleep >= 360)) {
            return mContext.getString(R.string.healtch_score_sleep_summary_lv2);
        } else if ((mAvgSleep < 480) && (mAvgSleep >= 420)) {
            return mContext.getString(R.string.healtch_score_sleep_summary_lv3);
        } else if ((mAvgSleep < 540) && (mAvgSleep >= 480)) {
            return mContext.getString(R.string.healtch_score_sleep_summary_lv4);
        } else {
            return mContext.getString(R.string.healtch_score_sleep_summary_lv4);
        }
    }

    /**
     * Linear from 0 at 360 minutes to 100 at 540; 450 gives 90 × 5/9 = 50. Below 360 the result is
     * negative.
     */
    public float getSleepPercent() {
        if (mAvgSleep > 540) {
            return 100;
        } else {
            return ((mAvgSleep - 360) * 5 / 9);
        }
    }

    /**
     * Bands of 15 minutes. Under 15, including the -1 no-data value, is lv1, and 45 or more is
     * lv4.
     */
    public String getExerciseText() {
        if (ava_exercise < 0) {
            return mContext.getString(R.string.healtch_score_exercise_score_lv1);
        } else if (ava_exercise < 15) {
            return mContext.getString(R.string.healtch_score_exercise_score_lv1);
        } else if ((ava_exercise < 30) && (ava_exercise >= 15)) {
            return mContext.getString(R.string.healtch_score_exercise_score_lv2);
        } else if ((ava_exercise >= 30) && (ava_exercise < 45)) {
            return mContext.getString(R.string.healtch_score_exercise_score_lv3);
        } else if ((ava_exercise >= 45) && (ava_exercise < 60)) {
            return mContext.getString(R.string.healtch_score_exercise_score_lv4);
        } else {
            return mContext.getString(R.string.healtch_score_exercise_score_lv4);
        }
    }

    /**
     * Same 15-minute bands as getExerciseText, mapped to the summary strings.
     */
    public String getExerciseSummary() {
        if (ava_exercise < 0) {
            return mContext.getString(R.string.healtch_score_exercise_summary_lv1);
        } else if (ava_exercise < 15) {
            return mContext.getString(R.string.healtch_score_exercise_summary_lv1);
        } else if ((ava_exercise < 30) && (ava_exercise >= 15)) {
            return mContext.getString(R.string.healtch_score_exercise_summary_lv2);
        } else if ((ava_exercise >= 30) && (ava_exercise < 45)) {
            return mContext.getString(R.string.healtch_score_exercise_summary_lv3);
        } else if ((ava_exercise >= 45) && (ava_exercise < 60)) {
            return mContext.getString(R.string.healtch_score_exercise_summary_lv4);
        } else {
            return mContext.getString(R.string.healtch_score_exercise_summary_lv4);
        }
    }

    /**
     * Minutes as a share of 60: 30 gives 50, and anything above 60 gives 100.
     */
    public float getExercisePercent() {
        if (ava_exercise > 60) {
            return 100;
        } else {
            return (ava_exercise * 5 / 3);
        }
    }

    /**
     * Stepwise score. No data gives level 0, then each 15 minutes adds a level, up to 5 at 60 or
     * more. Each level is worth 2.4 points on an 18 base, so 35 minutes is level 3, which gives 18
     * + 7.2 = 25.2.
     */
    public float getExerciseScoreData() {
        int level = 0;
        if (ava_exercise <= 0) {
            level = 0;
        } else if ((ava_exercise > 0) && (ava_exercise < 15)) {
            level = 1;
        } else if ((ava_exercise >= 15) && (ava_exercise < 30)) {
            level = 2;
        } else if ((ava_exercise >= 30) && (ava_exercise < 45)) {
            level = 3;
        } else if ((ava_exercise >= 45) && (ava_exercise < 60)) {
            level = 4;
        } else {
            level = 5;
        }

        float heartrate_dynam_score = (float) (12.0 * level / 5.0);
        return 18 + heartrate_dynam_score;
    }

    public float getAvaExercise() {
        return ava_exercise;
    }

    /**
     * Resets the four averages to -1 and queries step and heart-rate days, sedentary days, sleep
     * days and exercise tracks for the range. It then sums each metric, picks a divisor per metric
     * and stores per-day averages. The sedentary and sleep queries also pass SCORE_TOTAL_DAY, and
     * the track query takes the context instead of the user id.
     */
    public void LoadHealthScoreData(String userid, long startTime, long endTime) {
        ava_step = -1;
        ava_exercise = -1;
        ava_heartrate = -1;
        ava_sedentary = -1;
        ArrayList<DayHealth2> listDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(userid, startTime, endTime);
        ArrayList<DaySedentary> listDaySedentary = HealthDBManager.getInstance().queryDaySedentaryListData(userid, startTime, endTime, SCORE_TOTAL_DAY);
        ArrayList<DaySleep> listDaySleep = HealthKitDBManager.getInstance().daySleepListQuery(userid, startTime, endTime, SCORE_TOTAL_DAY);

        ArrayList<Track> listTrack = HealthKitDBManager.getInstance().queryExerciseData(mContext, startTime, endTime);
        TwsLog.d(TAG, "LoadHealthScoreData  startTime = " + startTime +
                ", endTime = " + endTime +
                ", listDayHealth.size() = " + ((listDayHealth == null) ? 0 : listDayHealth.size()) +
                ", listSedentary.size() = " + ((listDaySedentary == null) ? 0 : listDaySedentary.size()) +
                ", listTrack.size() = " + ((listTrack == null) ? 0 : listTrack.size()));

        // A user counts as new for a metric until a record more than SCORE_TOTAL_DAY days back
        // turns up. New users are averaged over the span their records cover, established ones
        // over a full week.
        boolean isNewUserForStep = true, isNewUserForSedentary = true, isNewUserForExercise = true, isNewUserForSleep = true;
        // Heart rate alone counts the days that have a reading. The other validDays values hold
        // the largest day span seen inside the window.
        int validDaysForStep = 0, validDaysForHeartrate = 0, validDaysForSedentary = 0, validDaysForExercise = 0, validDaysForSleep = 0;
        int total_step = 0, total_heartrate = 0, total_sedentary = 0, total_sleep = 0;
        long total_exercise = 0;
        if (listDayHealth != null) {
            for (DayHealth2 healthdata : listDayHealth) {
                // A day with no positive step count is left out of the sum, but it still widens
                // the day span below.
                if (healthdata.getTotalStep() > 0) {
                    total_step += healthdata.getTotalStep();
                }
                if (healthdata.getStaticHeartRate() > 0) {
                    total_heartrate += healthdata.getStaticHeartRate();
                    validDaysForHeartrate++;
                }

                // Day offset from now plus one, so the span includes the record's own day. If the
                // helper returns 2, daysToToday is 3 and raises validDaysForStep to 3 when that is
                // larger.
                int daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), healthdata.getDayTime()) + 1;
                // A record outside the window still adds to total_step above. Its only other
                // effect is to mark the user established, which fixes the divisor at 7.
                if (daysToToday > SCORE_TOTAL_DAY) {
                    isNewUserForStep = false;
                } else if (daysToToday > validDaysForStep) {
                    validDaysForStep = daysToToday;
                }
                TwsLog.d(TAG, "HealthScoreData_healthdata_daysToToday = " + daysToToday);
            }
        }

        if (listDaySedentary != null) {
            int daysToToday = 0;
            for (DaySedentary sedentary : listDaySedentary) {
                if (sedentary.getSedentaryDuraion() > 0) {
                    total_sedentary += sedentary.getSedentaryDuraion();
                }

                // As for steps, the divisor is the span back to the oldest record within the
                // 7-day window, whatever the order of the records.
                daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), sedentary.getDayTime()) + 1;
                if (daysToToday > SCORE_TOTAL_DAY) {
                    isNewUserForSedentary = false;
                } else if (daysToToday > validDaysForSedentary) {
                    validDaysForSedentary = daysToToday;
                }

            }
            TwsLog.d(TAG, "HealthScoreData_listSedentary_daysToToday = " + daysToToday + ", validDaysForSedentary = " + validDaysForSedentary + ", total_sedentary = " + total_sedentary);
        }

        // Sleep follows the same span rule. No year-long lookback is done for sleep below, so only
        // records in this range can mark the user established.
        if (listDaySleep != null) {
            int daysToToday = 0;
            for (DaySleep daySleep : listDaySleep) {
                if (daySleep.getSleepDuraion() > 0) {
                    total_sleep += daySleep.getSleepDuraion();
                }

                daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), daySleep.getDayTime()) + 1;
                if (daysToToday > SCORE_TOTAL_DAY) {
                    isNewUserForSleep = false;
                } else if (daysToToday > validDaysForSleep) {
                    validDaysForSleep = daysToToday;
                }

            }
            TwsLog.d(TAG, "HealthScoreData_listSleep = " + daysToToday + ", validDaysForSleep = " + validDaysForSleep + ", total_sleep = " + total_sleep);
        }

        // Every track adds its duration with no positive check, including tracks older than the
        // window.
        if (listTrack != null) {
            for (Track track : listTrack) {
                int daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), track.getStartTime()) + 1;
                if (daysToToday > SCORE_TOTAL_DAY) {
                    isNewUserForExercise = false;
                } else if (daysToToday > validDaysForExercise) {
                    validDaysForExercise = daysToToday;
                }
                total_exercise += track.getDuration();

                TwsLog.d(TAG, "HealthScoreData_DayExerciseData_daysToToday = " + daysToToday + ", total_exercise = " + total_exercise);
            }
        }

        // A user only counts as new if nothing older than a week exists within the last year
        if (isNewUserForStep) {
            // Looks back twelve months from endTime. The first record older than the window
            // settles the flag and ends the loop.
            ArrayList<DayHealth2> tempListDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(userid, TimeUtils.getInstance().get12MonthAgo(endTime), endTime);
            if (tempListDayHealth != null) {
                for (DayHealth2 tempHealthData : tempListDayHealth) {
                    int daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), tempHealthData.getDayTime()) + 1;
                    if (daysToToday > SCORE_TOTAL_DAY) {
                        TwsLog.d(TAG, "HealthScoreData_one_year_healthdata_daysToToday = " + daysToToday);
                        isNewUserForStep = false;
                        break;
                    }
                }
            }
        }

        if (isNewUserForExercise) {
            // Same year-long lookback for exercise tracks, keyed by the context rather than the
            // user id.
            ArrayList<Track> tempListTrack = HealthKitDBManager.getInstance().queryExerciseData(mContext, TimeUtils.getInstance().get12MonthAgo(endTime), endTime);
            if (tempListTrack != null) {
                for (Track tempTrack : tempListTrack) {
                    int daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), tempTrack.getStartTime()) + 1;
                    if (daysToToday > SCORE_TOTAL_DAY) {
                        TwsLog.d(TAG, "HealthScoreData_one_year_DayExerciseData_daysToToday = " + daysToToday);
                        isNewUserForExercise = false;
                        break;
                    }
                }
            }
        }

        if (isNewUserForSedentary) {
            // Same year-long lookback for sedentary days, again passing SCORE_TOTAL_DAY to the
            // query.
            ArrayList<DaySedentary> tempListSedentary = HealthDBManager.getInstance().queryDaySedentaryListData(userid, TimeUtils.getInstance().get12MonthAgo(endTime), endTime, SCORE_TOTAL_DAY);
            if (tempListSedentary != null) {
                for (DaySedentary sedentary : tempListSedentary) {
                    int daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), sedentary.getDayTime()) + 1;
                    if (daysToToday > SCORE_TOTAL_DAY) {
                        TwsLog.d(TAG, "HealthScoreData_one_year_listSedentary_daysToToday = " + daysToToday);
                        isNewUserForSedentary = false;
                        break;
                    }
                }
            }
        }

        // New users keep their span, which is at most 7 because only spans inside the window are
        // stored. Established users get exactly 7. A new user whose oldest step record gives a
        // span of 3 is averaged over 3 days, not 7.
        if (isNewUserForStep) {
            if (validDaysForStep > SCORE_TOTAL_DAY) {
                validDaysForStep = SCORE_TOTAL_DAY;
            }
        } else {
            validDaysForStep = SCORE_TOTAL_DAY;
        }

        if (isNewUserForExercise) {
            if (validDaysForExercise > SCORE_TOTAL_DAY) {
                validDaysForExercise = SCORE_TOTAL_DAY;
            }
        } else {
            validDaysForExercise = SCORE_TOTAL_DAY;
        }

        if (isNewUserForSedentary) {
            if (validDaysForSedentary > SCORE_TOTAL_DAY) {
                validDaysForSedentary = SCORE_TOTAL_DAY;
            }
        } else {
            validDaysForSedentary = SCORE_TOTAL_DAY;
        }

        if (isNewUserForSleep) {
            if (validDaysForSleep > SCORE_TOTAL_DAY) {
                validDaysForSleep = SCORE_TOTAL_DAY;
            }
        } else {
            validDaysForSleep = SCORE_TOTAL_DAY;
        }

        // Integer division happens before the float store: 15000 steps over 7 days gives 2142, not
        // 2142.86. A zero total leaves the -1 no-data value.
        if ((validDaysForStep > 0) && (total_step > 0)) {
            ava_step = total_step / validDaysForStep;
        }

        // Long division by 60000 first cuts the total to whole minutes, then the float division
        // spreads them over the days. For example, 5,400,000 gives 90 minutes, which over 7 days
        // is about 12.86.
        if ((validDaysForExercise > 0) && (total_exercise > 0)) {
            ava_exercise = (float) (total_exercise / 60000) / validDaysForExercise;
        }

        // Averages only over days that had a reading, in integers: 130 over 2 days gives 65.
        if ((validDaysForHeartrate > 0) && (total_heartrate > 0)) {
            ava_heartrate = total_heartrate / validDaysForHeartrate;
        }

        // Averages the raw total per day first, then converts to minutes. For example, 25,200,000
        // over 7 days is 3,600,000, which gives 60.0.
        if ((validDaysForSedentary > 0) && (total_sedentary > 0)) {
            ava_sedentary = total_sedentary / validDaysForSedentary;
            ava_sedentary = ava_sedentary / 60000;
        }

        // Integer average per day; it is still in the raw unit until the division below.
        if ((validDaysForSleep > 0) && (total_sleep > 0)) {
            mAvgSleep = total_sleep / validDaysForSleep;
        }

        // Runs whether or not the average above was set. With no sleep data, -1 becomes about
        // -0.0000167, which the sleep getters still treat as 0 or less.
        mAvgSleep = mAvgSleep / 60000;

        TwsLog.d(TAG, "total_step = " + total_step + ", isNewUserForStep = " + isNewUserForStep + ", validDaysForStep = " + validDaysForStep + ", ava_step = " + ava_step
                + ", total_heartrate = " + total_heartrate + ", validDaysForHeartrate = " + validDaysForHeartrate + ", ava_heartrate = " + ava_heartrate
                + ", total_sedentary = " + total_sedentary + ", isNewUserForSedentary = " + isNewUserForSedentary + ", validDaysForSedentary = " + validDaysForSedentary + ", ava_sedentary = " + ava_sedentary
                + ", total_exercise = " + total_exercise + ", isNewUserForExercise = " + isNewUserForExercise + ", validDaysForExercise = " + validDaysForExercise + ", ava_exercise = " + ava_exercise);
    }

    /**
     * Reads one Track from the cursor's current row. The caller must position the cursor first and
     * keeps ownership of it, since nothing here moves or closes it. The later columns use
     * getColumnIndexOrThrow, so a cursor missing them throws IllegalArgumentException. Four of
     * their values go into the track's string map, with the integers stored as decimal text.
     */
    private Track composeTrackList(String userID, Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        Track track = new Track();
        track.setUserid(userID);
        track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
        track.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        track.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        track.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
        track.setYear(cursor.getInt(cursor.getColumnIndex("year")));
        track.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
        track.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        track.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
        track.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
        track.setAverageSpeed(cursor.getFloat(cursor.getColumnIndex("averageSpeed")));
        track.setAverageHeartRate(cursor.getInt(cursor.getColumnIndex("averageHeartRate")));
        track.setIndoor(cursor.getInt(cursor.getColumnIndex("indoor")));
        track.setLocationCount(cursor.getInt(cursor.getColumnIndex("locationCount")));
        track.setDeliverStatus(cursor.getInt(cursor.getColumnIndex("deliver_status")));
        track.setMaxInspeed(cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed")));
        track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
        track.setMedalCount(cursor.getInt(cursor.getColumnIndexOrThrow("medal_count")));
        int Max_HeartRate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
        String RangeHeartRate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
        int runType = cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));
        int country = cursor.getInt(cursor.getColumnIndexOrThrow("run_inchina"));
        Map<String, String> map = new HashMap<String, String>();
        map.put("max_heartrate", String.valueOf(Max_HeartRate));
        map.put("range_heartrate", RangeHeartRate);
        map.put("run_type", String.valueOf(runType));
        map.put("run_inchina", String.valueOf(country));
        track.setTrackMap(map);
        return track;
    }

    /**
     * Builds one entry per day, from today (i = 0) back to days − 1 days ago. Each entry sums
     * sedentaryTime over the entries on that day; a day with none gets 0. Every day scans the
     * whole list, so the cost is days times list size.
     */
    private ArrayList<DaySedentaryData> getDaySedentaryData(ArrayList<Sedentary> listSedentary, int days) {
        long todayCurTime = System.currentTimeMillis();
        ArrayList<DaySedentaryData> listDatas = new ArrayList<DaySedentaryData>();

        for (int i = 0; i < days; i++) {
            int sedentaryTime = 0;
            long curDrawTimestamp = TimeUtils.getInstance().getnDaysAgo(todayCurTime, i);

            for (int j = 0; j < listSedentary.size(); j++) {
                Sedentary curSedent = listSedentary.get(j);
                long curSedentaryTimestamp = curSedent.getTimestamp();
                int curSedentaryTime = curSedent.getSedentaryTime();
                if (TimeUtils.getInstance().isSameDay(curDrawTimestamp, curSedentaryTimestamp)) {
                    sedentaryTime = sedentaryTime + curSedentaryTime;
                }
            }

            // Caps each day's sum, so 300 + 250 = 550 is stored as 480.
            if (sedentaryTime >= 480) {
                sedentaryTime = 480;
            }
            listDatas.add(new DaySedentaryData(sedentaryTime, curDrawTimestamp));
        }

        return listDatas;
    }

    /**
     * Same per-day sums and 480 cap as getDaySedentaryData. It also stores the sum divided by 60
     * in whole units, so 150 gives 2 and the cap of 480 gives 8.
     */
    private ArrayList<DrawSedentaryData> getDrawSedentaryData(ArrayList<Sedentary> listSedentary, int days) {
        long todayCurTime = System.currentTimeMillis();
        ArrayList<DrawSedentaryData> listDatas = new ArrayList<DrawSedentaryData>();

        for (int i = 0; i < days; i++) {
            int sedentaryTime = 0;
            long curDrawTimestamp = TimeUtils.getInstance().getnDaysAgo(todayCurTime, i);

            for (int j = 0; j < listSedentary.size(); j++) {
                Sedentary curSedent = listSedentary.get(j);
                long curSedentaryTimestamp = curSedent.getTimestamp();
                int curSedentaryTime = curSedent.getSedentaryTime();
                if (TimeUtils.getInstance().isSameDay(curDrawTimestamp, curSedentaryTimestamp)) {
                    sedentaryTime = sedentaryTime + curSedentaryTime;
                }
            }

            if (sedentaryTime >= 480) {
                sedentaryTime = 480;
            }

            TwsLog.d(TAG, "getDrawSedentaryData&sedentaryTime =" + sedentaryTime
                    + ", curDrawTimestamp = " + curDrawTimestamp);
            listDatas.add(new DrawSedentaryData(sedentaryTime, sedentaryTime / 60, curDrawTimestamp));
        }

        return listDatas;
    }

    /**
     * Sums track durations per day, today first, with no cap. A track counts only on the day it
     * starts.
     */
    private ArrayList<DayExerciseData> getDayExerciseData(ArrayList<Track> listExercise, int days) {
        long todayCurTime = System.currentTimeMillis();
        ArrayList<DayExerciseData> listDatas = new ArrayList<DayExerciseData>();

        for (int i = 0; i < days; i++) {
            long exerciseTime = 0;
            long curExerciseTimestamp = TimeUtils.getInstance().getnDaysAgo(todayCurTime, i);

            for (int j = 0; j < listExercise.size(); j++) {
                Track curtrack = listExercise.get(j);
                long curTrackTimestamp = curtrack.getStartTime();
                long curTrackTime = curtrack.getDuration();
                if (TimeUtils.getInstance().isSameDay(curExerciseTimestamp, curTrackTimestamp)) {
                    exerciseTime = exerciseTime + curTrackTime;
                }
            }
            listDatas.add(new DayExerciseData(exerciseTime, curExerciseTimestamp));
        }

        return listDatas;
    }

    /**
     * Returns the holder's averageStep, not the loaded ava_step and not the value from
     * getStepScoreData.
     */
    public int getStepScore() {
        return averageStep;
    }

    /**
     * Plain accessors for the holder fields; none of them touches the loaded averages.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getHeartMin() {
        return heartMin;
    }

    public void setHeartMin(int heartMin) {
        this.heartMin = heartMin;
    }

    public int getHeartMax() {
        return heartMax;
    }

    public void setHeartMax(int heartMax) {
        this.heartMax = heartMax;
    }

    public int getStaticHeart() {
        return staticHeart;
    }

    public void setStaticHeart(int staticHeart) {
        this.staticHeart = staticHeart;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getStepDays() {
        return stepDays;
    }

    public void setStepDays(int stepDays) {
        this.stepDays = stepDays;
    }

    public int getAverageStep() {
        return averageStep;
    }

    public void setAverageStep(int averageStep) {
        this.averageStep = averageStep;
    }

    public int getFinishDays() {
        return finishDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }

    /**
     * Labels its output MonthHealth and prints time twice, once raw and once through
     * TimeUtils.formatTime.
     */
    @Override
    public String toString() {
        return "MonthHealth{userId='" + userId + "', time=" + time + " " + TimeUtils.getInstance().formatTime(time)
                + ", totalStep=" + totalStep + ", heartMin=" + heartMin + ", heartMax=" + heartMax + ", staticHeart="
                + staticHeart + ", targetStep=" + targetStep + ", stepDays=" + stepDays + ", averageStep=" + averageStep
                + ", finishDays=" + finishDays + "}";
    }
}
