/*
 * Turns a user's stored day summaries, sedentary records and exercise tracks into a health score
 * out of 100, plus the text and gauge values shown with it. The constructor keeps the Context and
 * runs loadScoreData. That method queries HealthDBManager for a time range and reduces the rows to
 * four averages: daily steps, exercise minutes per day, static heart rate and sedentary minutes
 * per day. The scoring, title, summary and percent methods read only those four fields, where -1
 * means no data. So loadScoreData must run before any of them, and again whenever the range
 * changes.
 */
package com.tencent.tws.phoneside.healthkit.entity;

import android.content.Context;
import android.net.Uri;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class HealthScoreData2 {
    public static final Uri CONTENT_URI = Uri.parse("content://com.alvalin.tws.sport.track");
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
    Context context = null;

    /**
     * Each average starts at -1 and stays -1 when loadScoreData finds no valid days or a zero
     * total. The score methods then award only their base points, and getSummaryText leaves that
     * metric out.
     */
    float stepAverage = -1;
    float exerciseAverage = -1;
    float heartRateAverage = -1;
    float sedentaryAverage = -1;

    public HealthScoreData2(Context context, String userId, long startTime, long endTime) {
        // Assigned before loadScoreData because that method passes context to queryExerciseTracks.
        // The string lookups in the title and summary methods also need it to be non-null.
        this.context = context;
        loadScoreData(userId, startTime, endTime);
    }

    /**
     * 计算健康总分：心率、运动、久坐、计步四项得分之和
     */
    public int getTotalScore() {
        TwsLog.d("HealthScoreDataForHealth", "getTotalScore_getHeartRateScoreData() = " +
                getHeartRateScoreData() + ", getExerciseScoreData() = " +  getExerciseScoreData() +
                ", getSedentaryScoreData() = " + getSedentaryScoreData() + ", getStepScoreData() = " +
                getStepScoreData());
        // Sum of the four parts, truncated to int. Base points alone give 6+18+15+21 = 60 and the
        // maxima give 10+30+25+35 = 100, so the result lies in 60..100. Example: heart 8.5,
        // exercise 22.8, sedentary 18.33 and steps 28 sum to 77.63, which returns 77.
        return (int)(getHeartRateScoreData() + getExerciseScoreData() + getSedentaryScoreData() +
                getStepScoreData());
    }

    /**
     * 心率数据
     * v_heartrate > 50 : = (50/v_heartrate)*4
     * 0 < v_heartrate <= 50 : 4
     * 另加6分基础分
     */
    public float getHeartRateScoreData() {
       float heartrate = 0;
       // A lower resting rate scores higher. Above 50 bpm the variable part is 200/average, e.g.
       // 80 gives 2.5 and a total of 8.5. Any positive average up to 50 gets the full 4, and no
       // data (-1) gets only the 6 base points.
       if (heartRateAverage > 50) {
           heartrate = (float)((50.0 / heartRateAverage) * 4);
       } else if (heartRateAverage > 0){
           heartrate = 4;
       }
       heartrate +=6;//6分基础分
       return heartrate;
    }

    /**
     * 运动数据
     * 按平均运动时长（分钟）分为0-5级，得分 = 等级*12/5 + 18
     */
    public float getExerciseScoreData() {
        float exerciseScore = 0;
        int grade =0;
        // Grades are 15-minute bands of average daily exercise minutes, and -1 (no data) falls
        // into grade 0. Example: 20 minutes is grade 2, 2*12/5 = 4.8, plus 18 gives 22.8. 60
        // minutes or more is grade 5, the maximum of 30.
        if (exerciseAverage <= 0){
            grade = 0;
        }else if (exerciseAverage > 0 && exerciseAverage < 15){
            grade = 1;
        }else if (exerciseAverage >= 15 && exerciseAverage < 30){
            grade = 2;
        }else if (exerciseAverage >= 30 && exerciseAverage < 45){
            grade = 3;
        }else if (exerciseAverage >= 45 && exerciseAverage < 60){
            grade = 4;
        }else {
            grade = 5;
        }
        exerciseScore = (float)(grade * 12.0 / 5);
        exerciseScore +=18;//18分基础分
        return exerciseScore;
    }


    /**
     * 久坐数据
     * 平均久坐 < 60分钟：10分
     * 否则：10/(1+平均久坐/60)
     * 另加15分基础分
     */
    public float getSedentaryScoreData() {
        float sedentaryScore = 0;
        // No data (-1) skips both branches, leaving 15. Any positive average under an hour earns
        // the full 10. From 60 on the part shrinks, e.g. 60 minutes gives 10/(1+1) = 5 and 120
        // minutes gives 10/3 ≈ 3.33, for 18.33 in total.
        if (sedentaryAverage > 0) {
            if (sedentaryAverage < 60) {
                sedentaryScore = 10;
            } else {
                sedentaryScore = (float)(1.0 / (1 + sedentaryAverage / 60) * 10);
            }
        }
        sedentaryScore +=15;//15分基础分
        return sedentaryScore;
    }

    /**
     * 计步数据
     * 平均步数 <= 6000：按比例得0-14分
     * 平均步数 > 6000：14分
     * 另加21分基础分
     */
    public float getStepScoreData() {
        float stepScore = 0f;
        // Linear up to 6000 steps: 3000 gives 3000/6000*14 = 7 and a total of 28. Anything above
        // 6000 is capped at 14, so the maximum is 35.
        if (stepAverage <= 0) {
            stepScore = 0;
        } else if (stepAverage <= 6000) {
            stepScore = (float)((stepAverage*1.0 / 6000) * 14);
        } else {
            stepScore = 14;
        }
        stepScore +=21;//21分基础分
        return stepScore;
    }

    /**
     * Builds one entry per day for drawDayCount days, counting back from the current clock time (i
     * = 0 is today), not from the range given to loadScoreData. Each entry sums the
     * sedentaryMinutes of the records whose endTime falls on that day, so a record counts under
     * the day it ended. Days with no records get 0. Every record is checked against every day.
     */
    private ArrayList<DrawSedentaryData> getDrawSedentaryData(ArrayList<SedentaryRecord> listSedentary, int drawDayCount) {
        long currentTimestamp = System.currentTimeMillis();
        ArrayList<DrawSedentaryData> sedentaryDays = new ArrayList<DrawSedentaryData>();
        for (int i = 0; i < drawDayCount; i++) {
            long curDrawTimestamp = TimeUtils2.getInstance().getDateMinusDays(currentTimestamp, i);
            int sedentaryTime = 0;
            for (int j = 0; j < listSedentary.size(); j++) {
                SedentaryRecord sedentary = listSedentary.get(j);
                long sedentaryEndtime = sedentary.getEndTime();
                int sedentaryTimeDayA = sedentary.getSedentaryMinutes();
                if (TimeUtils2.getInstance().isSameDay(curDrawTimestamp, sedentaryEndtime)) {
                    sedentaryTime += sedentaryTimeDayA;
                }
            }
            //60*8
            if (sedentaryTime >= 480) {
                // For example, 500 minutes counts as 480, so a seven-day total can reach at most
                // 7*480 = 3360.
                sedentaryTime = 480;
            }
            TwsLog.d("HealthScoreDataForHealth", "getDrawSedentaryData&sedentaryTime =" + sedentaryTime + ", curDrawTimestamp = " + curDrawTimestamp);
            // The second argument is whole hours by integer division, e.g. 479 minutes gives 7.
            sedentaryDays.add(new DrawSedentaryData(sedentaryTime, sedentaryTime / 60, curDrawTimestamp));
        }
        return sedentaryDays;
    }

    /**
     * Recomputes the four averages for startTime..endTime. Resetting them to -1 first matters
     * because the method is public and may run again: a metric with no data in the new range must
     * not keep the previous value. Step and exercise totals cover the whole range, while the
     * sedentary total covers the last seven days from now. The divisors come from how far back the
     * user's data reaches.
     */
    public void loadScoreData(String userId, long startTime, long endTime) {
        /***** reset *****/
        stepAverage = -1;
        exerciseAverage = -1;
        heartRateAverage = -1;
        sedentaryAverage = -1;

        // A null list from any query is treated as empty: every use below is guarded, and the log
        // prints 0 for its size.
        ArrayList<DayHealth2> listDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(userId, startTime, endTime);
        ArrayList<SedentaryRecord> listSedentary = HealthDBManager.getInstance().querySedentaryByRange(userId, startTime, endTime);
        ArrayList<HealthRecord> listTrack = HealthDBManager.getInstance().queryExerciseTracks(context, startTime, endTime);
        TwsLog.d("HealthScoreDataForHealth","LoadHealthScoreData  startTime = " + startTime + ", endTime = " + endTime
                + ", listDayHealth.size() = " + (listDayHealth != null ? listDayHealth.size() : 0)
                + ", listSedentary.size() = " + (listSedentary != null ? listSedentary.size() : 0)
                + ", listTrack.size() = " + (listTrack != null ? listTrack.size() : 0));
        int total_heartrate = 0;
        int total_step = 0;
        int total_sedentary = 0;
        long total_exercise = 0;

        boolean isNewUserForSedentary = true;
        boolean isNewUserForExercise = true;
        boolean isNewUserForStep = true;

        int daysToToday = 0;
        int validDaysForHeartRate = 0;
        int validDaysForStep = 0;
        int validDaysForExercise = 0;
        int validDaysForSedentary = 0;
        if(listDayHealth != null){
            for (DayHealth2 healthdata : listDayHealth) {
                // Steps from every day in the range are summed, not only the last seven, and days
                // with zero steps add nothing.
                if(healthdata.getTotalStep() > 0){
                    total_step += healthdata.getTotalStep();
                }

                // Heart rate is the one metric averaged over the number of days that have a
                // positive static rate, e.g. 62 and 58 over two such days give 60.
                if(healthdata.getStaticHeartRate() > 0){
                    total_heartrate += healthdata.getStaticHeartRate();
                    validDaysForHeartRate++;

                }

                // daysToToday is one more than getDayDiff between getCurrentDayMillis() and the
                // record's day, so the span includes the current day.
                daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), healthdata.getDayTime()) + 1;

                // A record more than seven days back clears the new-user flag, and the divisor
                // later becomes 7. Otherwise the divisor tracks the furthest-back recent record.
                // If getDayDiff yields 2 for a record two days ago, daysToToday is 3 and steps are
                // averaged over 3 days instead of 7.
                if(daysToToday > 7){
                    isNewUserForStep = false;
                }else if (daysToToday > validDaysForStep){
                    validDaysForStep = daysToToday;
                }

                TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_healthdata_daysToToday = " + daysToToday);
            }
        }


        if(listSedentary != null){
            // Reset so the value logged after the loop belongs to the sedentary records, not to
            // the day summaries.
            daysToToday = 0;

            for(SedentaryRecord record : listSedentary){
                daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), record.getEndTime()) + 1;
                if(daysToToday > 7){
                    isNewUserForSedentary = false;
                }else if (daysToToday > validDaysForSedentary){
                    validDaysForSedentary = daysToToday;
                }
            }

            TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_listSedentary_daysToToday = " + daysToToday);
        }
        if(listSedentary != null){
            // The sedentary total comes from the per-day view of the last seven days, each day
            // capped at 480 minutes, rather than from the raw records of the range.
            ArrayList<DrawSedentaryData> drawSedentaryData = getDrawSedentaryData(listSedentary, 7);
            for (int i = 0; i < drawSedentaryData.size(); i++) {
                DrawSedentaryData daySedentary = drawSedentaryData.get(i);
                total_sedentary += daySedentary.getSedentaryTime();
                TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_drawSedentaryData.getSedentaryTime() = " + daySedentary.getSedentaryTime()
                        + ", and total_sedentary = " + total_sedentary);
            }
            TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_DaySedentaryData_total_sedentary = " + total_sedentary);
        }

        if(listTrack != null){

            for(HealthRecord record : listTrack){
                daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), record.getStartTime()) + 1;

                if(daysToToday > 7){
                    isNewUserForExercise = false;
                }else if (daysToToday > validDaysForExercise){
                    validDaysForExercise = daysToToday;
                }

                // Durations are summed for every track in the range. The average below divides
                // them by 60000 to get minutes.
                total_exercise += record.getDuration();
                TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_DayExerciseData_daysToToday = " + daysToToday + ", total_exercise = " + total_exercise);

            }
        }
        // This runs only when nothing in the requested range is older than seven days. A
        // twelve-month query ending at endTime then looks for any older step data, and finding one
        // clears the flag and stops the scan. The exercise and sedentary checks below follow the
        // same pattern with their own queries.
        if(isNewUserForStep){
            ArrayList<DayHealth2> oneYear_listDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(userId, TimeUtils2.getInstance().get12MonthsAgo(endTime), endTime);
            if(oneYear_listDayHealth != null){

                for (DayHealth2 healthdata : oneYear_listDayHealth) {

                    daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), healthdata.getDayTime()) + 1;

                    if(daysToToday > 7){
                        isNewUserForStep = false;
                        TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_one_year_healthdata_daysToToday = " + daysToToday);

                        break;

                    }
                }
            }
        }
        if(isNewUserForExercise){
            ArrayList<HealthRecord> oneYear_listTrack = HealthDBManager.getInstance().queryExerciseTracks(context, TimeUtils2.getInstance().get12MonthsAgo(endTime), endTime);
            if(oneYear_listTrack != null){

                for(HealthRecord record : oneYear_listTrack){
                    daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), record.getStartTime()) + 1;

                    if(daysToToday > 7){
                        isNewUserForExercise = false;
                        TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_one_year_DayExerciseData_daysToToday = " + daysToToday);
                        break;
                    }
                }
            }
        }

        if(isNewUserForSedentary){
            ArrayList<SedentaryRecord> oneYear_listSedentary = HealthDBManager.getInstance().querySedentaryByRange(userId, TimeUtils2.getInstance().get12MonthsAgo(endTime), endTime);

            if(oneYear_listSedentary != null){

                for(SedentaryRecord record : oneYear_listSedentary){
                    daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), record.getEndTime()) + 1;

                    if(daysToToday > 7){
                        isNewUserForSedentary = false;
                        TwsLog.d("HealthScoreDataForHealth", "HealthScoreData_one_year_listSedentary_daysToToday = " + daysToToday);
                        break;
                    }
                }
            }
        }



        // A user who is not new is always averaged over a full week. A new user keeps the span
        // found above, which is at most 7 because only values up to 7 are ever stored.
        if(!isNewUserForStep || validDaysForStep > 7){
            validDaysForStep = 7;
        }

        if(!isNewUserForExercise || validDaysForExercise > 7){
            validDaysForExercise = 7;
        }

        if(!isNewUserForSedentary || validDaysForSedentary > 7){
            validDaysForSedentary = 7;
        }

        if(validDaysForStep > 0 && total_step > 0){
            // Integer division happens before the float assignment, so the result is a whole
            // number, e.g. 10001 steps over 7 days gives 1428. The guards keep -1 when there are
            // no valid days, which also avoids dividing by zero.
            stepAverage = total_step/validDaysForStep;
        }
        if(validDaysForExercise > 0 && total_exercise > 0){
            // Total milliseconds become whole minutes first by long division, then divide as
            // float. Example: 4,500,000 ms is 75 minutes, and over 7 days gives about 10.71.
            exerciseAverage = (float) (total_exercise/(60*1000))/validDaysForExercise;
        }
        if(validDaysForHeartRate > 0 && total_heartrate > 0){
            heartRateAverage = total_heartrate/validDaysForHeartRate;
        }
        if(validDaysForSedentary > 0 && total_sedentary > 0){
            // Example: 1200 capped sedentary minutes over 7 days gives 171 by integer division.
            sedentaryAverage = total_sedentary/validDaysForSedentary;
        }

        TwsLog.d("HealthScoreDataForHealth",
                "total_step = " + total_step + ", isNewUserForStep = " + isNewUserForStep + ", validDaysForStep = " + validDaysForStep + ", ava_step = " + stepAverage + ", " +
                        "total_heartrate = " + total_heartrate+ ", validDaysForHeartrate = " + validDaysForHeartRate + ", ava_heartrate = " + heartRateAverage + ", "+
                        "total_sedentary = " + total_sedentary + ", isNewUserForSedentary = " + isNewUserForSedentary + ", validDaysForSedentary = " + validDaysForSedentary + ", ava_sedentary = " + sedentaryAverage + ", " +
                        "total_exercise = " + total_exercise + ", isNewUserForExercise = " + isNewUserForExercise + ", validDaysForExercise = " + validDaysForExercise + ", ava_exercise = " + exerciseAverage
        );
    }

    public int getScoreBackground() {
        // bg_90 is the default, so scores from 91 to 100 and any score of 60 or below keep it. The
        // three ten-point bands from 61 to 90 map to their own drawables.
        int backgroundRes = R.drawable.health_score_bg_90;
        int score = getTotalScore();
        if (score >= 61 && score <= 70) {
            backgroundRes = R.drawable.health_score_bg_60;
        } else if (score >= 71 && score <= 80) {
            backgroundRes = R.drawable.health_score_bg_70;
        } else if (score >= 81 && score <= 90) {
            backgroundRes = R.drawable.health_score_bg_80;
        }
        return backgroundRes;
    }

    public String getSummaryText(){
        String staticSummary = context.getString(R.string.healtch_score_title_tips);
        String scoreSummary = context.getString(R.string.healtch_score_80_tips);
        String txtStepTitlePre = context.getString(R.string.healtch_score_step_title);
        String txtHeartRateTitlePre = context.getString(R.string.healtch_score_heartrate_title);
        String txtSedentaryTitlePre = context.getString(R.string.healtch_score_sedentary_title) + context.getString(R.string.healtch_score_time_tips);
        String txtHeartRateTitle = context.getString(R.string.healtch_score_exercise_title);

        int score = getTotalScore();
        // A score of 100, or of 60 and below, returns a single fixed sentence with no per-metric
        // detail. Only 61..99 builds the composite text.
        if(score == 100){
            staticSummary = context.getString(R.string.healtch_score_100_txt);
        }else if(score <= 60){
            staticSummary = context.getString(R.string.healtch_score_60_txt);
        }else{
            if (score >= 61 && score <= 70) {
                scoreSummary = context.getString(R.string.healtch_score_60_tips);
            } else if (score >= 71 && score <= 80) {
                scoreSummary = context.getString(R.string.healtch_score_80_tips);
            } else if (score >= 81 && score <= 90) {
                scoreSummary = context.getString(R.string.healtch_score_90_tips);
            } else if (score >= 91 && score <= 99){
                scoreSummary = context.getString(R.string.healtch_score_100_tips);
            }
            // The composite text is the header plus the band tip and '!', then one clause for each
            // metric whose average is not -1. Clauses run in the fixed order steps, heart rate,
            // sedentary, exercise. The last clause ends with '.' and any earlier ones with ';'.
            staticSummary = staticSummary + scoreSummary + "!";
            if(stepAverage != -1){
                if(heartRateAverage == -1 &&
                        sedentaryAverage == -1 &&
                        exerciseAverage == -1){
                    staticSummary = staticSummary + txtStepTitlePre + getStepTitle() + "," + getStepSummary() + ".";
                }else{
                    staticSummary = staticSummary +  txtStepTitlePre + getStepTitle() + "," + getStepSummary() + ";";
                }
            }
            if(heartRateAverage != -1){
                if(sedentaryAverage == -1 &&
                        exerciseAverage == -1){
                    staticSummary = staticSummary +  txtHeartRateTitlePre + getHeartRateTitle() + "," + getHeartRateSummary() + ".";
                }else{
                    staticSummary = staticSummary +  txtHeartRateTitlePre + getHeartRateTitle() + "," + getHeartRateSummary() + ";";
                }
            }

            if(sedentaryAverage != -1){
                if(exerciseAverage == -1){
                    staticSummary = staticSummary +  txtSedentaryTitlePre + getSedentaryTitle() + "," + getSedentarySummary() + ".";
                }else{
                    staticSummary = staticSummary +  txtSedentaryTitlePre + getSedentaryTitle() + "," + getSedentarySummary() + ";";
                }

            }

            if(exerciseAverage != -1){
                staticSummary = staticSummary +  txtHeartRateTitle + getExerciseTitle() + "," + getExerciseSummary() + ".";
            }
        }

        return staticSummary;
    }

    public float getAverageStep() {
        return stepAverage;
    }

    public float getAverageExercise(){
        return exerciseAverage;
    }

    public float getAverageHeartRate(){
        return heartRateAverage;
    }

    public float getAverageSedentary(){
        return sedentaryAverage;
    }

    public String getStepTitle(){
        // Steps use 2000-step bands with the lower bound inclusive: 1999 is level 1, 2000 is level
        // 2, and 8000 or more is level 5. No data (-1) reads as level 1, though getSummaryText
        // skips steps in that case.
        return stepAverage < 2000 ? context.getString(R.string.healtch_score_step_score_lv1):
                stepAverage < 4000 && stepAverage >= 2000 ? context.getString(R.string.healtch_score_step_score_lv2):
                        stepAverage < 6000 && stepAverage >= 4000 ? context.getString(R.string.healtch_score_step_score_lv3):
                                stepAverage < 8000 && stepAverage >= 6000 ? context.getString(R.string.healtch_score_step_score_lv4):
                                        context.getString(R.string.healtch_score_step_score_lv5);
    }

    public String getStepSummary(){
        // Same bands as getStepTitle but with the upper bound inclusive, so exactly 2000 steps is
        // level 1 here and level 2 in the title.
        return stepAverage <= 2000 ? context.getString(R.string.healtch_score_step_summary_lv1):
                stepAverage <= 4000 && stepAverage > 2000 ? context.getString(R.string.healtch_score_step_summary_lv2):
                        stepAverage <= 6000 && stepAverage > 4000 ? context.getString(R.string.healtch_score_step_summary_lv3):
                                stepAverage <= 8000 && stepAverage > 6000 ? context.getString(R.string.healtch_score_step_summary_lv4):
                                        context.getString(R.string.healtch_score_step_summary_lv5);
    }

    public float getStepPercent(){
        float percent = 0f;
        if(stepAverage <= 10000){
            // One percentage point per 100 steps: 6500 steps gives 65, and 10000 or more gives
            // 100.
            percent = stepAverage / 100f;
        }else{
            percent = 100;
        }
        return percent;
    }

    public String getHeartRateTitle(){
        // Only a positive average below 65 selects level 2; no data and 65 or above both select
        // level 1. getHeartRateSummary uses the same split.
        return heartRateAverage <= 0 ? context.getString(R.string.healtch_score_heartrate_score_lv1):
                heartRateAverage < 65 ? context.getString(R.string.healtch_score_heartrate_score_lv2):
                        context.getString(R.string.healtch_score_heartrate_score_lv1);
    }

    public String getHeartRateSummary(){
        return heartRateAverage <= 0 ? context.getString(R.string.healtch_score_heartrate_summary_lv1):
                heartRateAverage < 65 ? context.getString(R.string.healtch_score_heartrate_summary_lv2):
                        context.getString(R.string.healtch_score_heartrate_summary_lv1);
    }

    public float getHeartRatePercent(){
        // Linear from 100 at 40 bpm down to 0 at 90 bpm, e.g. 70 gives 180-140 = 40. The two
        // clamps meet the line at its ends, so there is no jump.
        return heartRateAverage <= 40 ? 100:
                heartRateAverage >= 90 ? 0:
                        180 - 2*heartRateAverage;
    }

    public String getSedentaryTitle(){
        // No data and 180 minutes or more share level 4. Below 60 is level 1, then one-hour bands
        // give levels 2 and 3. getSedentarySummary uses the same bands.
        return sedentaryAverage <= 0 ? context.getString(R.string.healtch_score_sedentary_score_lv4):
                sedentaryAverage < 60 ? context.getString(R.string.healtch_score_sedentary_score_lv1):
                        sedentaryAverage < 120 && sedentaryAverage >= 60 ? context.getString(R.string.healtch_score_sedentary_score_lv2):
                                sedentaryAverage < 180 && sedentaryAverage >= 120 ? context.getString(R.string.healtch_score_sedentary_score_lv3):
                                        context.getString(R.string.healtch_score_sedentary_score_lv4);
    }

    public String getSedentarySummary(){
        return sedentaryAverage <= 0 ? context.getString(R.string.healtch_score_sedentary_summary_lv4):
                sedentaryAverage < 60 ? context.getString(R.string.healtch_score_sedentary_summary_lv1):
                        sedentaryAverage < 120 && sedentaryAverage >= 60 ? context.getString(R.string.healtch_score_sedentary_summary_lv2):
                                sedentaryAverage < 180 && sedentaryAverage >= 120 ? context.getString(R.string.healtch_score_sedentary_summary_lv3):
                                        context.getString(R.string.healtch_score_sedentary_summary_lv4);
    }


    public float getSedentaryFinishRate(){
        // Falls by 5/12 of a point per minute, so 120 minutes gives 50 and 240 gives 0. Above 240
        // it is held at 0.
        return sedentaryAverage > 240 ? 0 : (100 - sedentaryAverage * 5 / 12);
    }

    public String getExerciseSummary(){
        // Anything under 15 minutes, including no data, is level 1. Then come 15-minute bands, and
        // 45 minutes or more all use level 4. getExerciseTitle follows the same bands.
        return exerciseAverage < 0 ? context.getString(R.string.healtch_score_exercise_summary_lv1):
                exerciseAverage < 15 ? context.getString(R.string.healtch_score_exercise_summary_lv1):
                        exerciseAverage < 30 && exerciseAverage >= 15 ? context.getString(R.string.healtch_score_exercise_summary_lv2):
                                exerciseAverage >= 30 && exerciseAverage < 45 ? context.getString(R.string.healtch_score_exercise_summary_lv3):
                                        exerciseAverage >= 45 && exerciseAverage < 60 ? context.getString(R.string.healtch_score_exercise_summary_lv4):
                                                context.getString(R.string.healtch_score_exercise_summary_lv4);
    }
    public String getExerciseTitle(){
        return exerciseAverage < 0 ? context.getString(R.string.healtch_score_exercise_score_lv1):
                exerciseAverage < 15 ? context.getString(R.string.healtch_score_exercise_score_lv1):
                        exerciseAverage < 30 && exerciseAverage >= 15 ? context.getString(R.string.healtch_score_exercise_score_lv2):
                                exerciseAverage >= 30 && exerciseAverage < 45 ? context.getString(R.string.healtch_score_exercise_score_lv3):
                                        exerciseAverage >= 45 && exerciseAverage < 60 ? context.getString(R.string.healtch_score_exercise_score_lv4):
                                                context.getString(R.string.healtch_score_exercise_score_lv4);
    }
    public float getExercisePercent(){
        // 5/3 of a point per minute, so 30 minutes gives 50 and 60 gives 100. Above 60 it is fixed
        // at 100.
        return exerciseAverage > 60 ? 100 : exerciseAverage * 5 / 3;
    }


    @Override
    public String toString() {
        return "MonthHealth{" +
                "userId='" + userId + '\'' +
                ", time=" + time + " " + TimeUtils2.getInstance().formatTime(time) +
                ", totalStep=" + totalStep +
                ", heartMin=" + heartMin +
                ", heartMax=" + heartMax +
                ", staticHeart=" + staticHeart +
                ", targetStep=" + targetStep +
                ", stepDays=" + stepDays +
                ", averageStep=" + averageStep +
                ", finishDays=" + finishDays +
                '}';
    }
}
