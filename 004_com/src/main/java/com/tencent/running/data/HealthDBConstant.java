/*
 * Shared names for the health database and the content providers: the database file name and
 * schema version, upload-state codes, a default step goal, and the table and column names for each
 * table. Code that writes rows and code that reads them must use the same strings, so changing a
 * column name here stops it from matching data already stored under the old name. The class also
 * builds content Uris for the heart-rate and step providers from authority strings when it loads.
 */
package com.tencent.running.data;

import android.net.Uri;

public class HealthDBConstant {
    /**
     * HEARTRATE_ID, SEDENTARY_ID, DAY_HEALTH_ID, MONTH_HEALTH_ID, ABNORMAL_ID and TOTAL_ID all
     * hold "_id", so a query joining two of these tables must qualify the column with its table
     * name.
     */
    public static final String HEARTRATE_ID = "_id";

    public static final String DB_NAME = "new_health.db";

    /**
     * The String and int constants in this class are compile-time constants copied into the
     * classes that use them, so after changing one, every caller must be recompiled to see the new
     * value.
     */
    public static final int DB_VERSION = 7;

    // notify delivery status
    public static final int DELIVER_STATUS_NOT = -1;    // 没上传
    /**
     * The three upload states are -1, 0 and 1. Because 0 is also an int field's default, a
     * DayHealth or FitTrack built with its no-argument constructor reads as DELIVER_STATUS_ING
     * until it is set.
     */
    public static final int DELIVER_STATUS_ING = 0;     // 正在上传
    public static final int DELIVER_STATUS_END = 1;     // 上传完成

    // default step target
    public static final int DEFAULT_STEP_TARGET = 10000;

    // 心率数据存储表
    public static final String HEARTRATE_TRACK_TABLE_NAME = "heartrate_track";
    /**
     * The track table's key column is "trackId", separate from the "_id" name in HEARTRATE_ID.
     */
    public static final String HEARTRATE_TRACK_ID = "trackId";
    public static final String HEARTRATE_TRACK_USERID = "userId";
    public static final String HEARTRATE_TRACK_START_TIME = "startTime";
    public static final String HEARTRATE_TRACK_END_TIME ="endTime";
    public static final String HEARTRATE_TRACK_DURATION = "duration";
    public static final String HEARTRATE_TRACK_AVG_HEARTRATE = "avgHeartrate";
    public static final String HEARTRATE_TRACK_MIN_HEARTRATE = "minHeartrate";
    public static final String HEARTRATE_TRACK_MAX_HEARTRATE = "maxHeartrate";
    public static final String HEARTRATE_TRACK_SECTION_DURATION = "sectionDuration";
    public static final String HEARTRATE_TRACK_TRAIN_TYPE = "trainType";
    public static final String HEARTRATE_TRACK_TRAIN_LEVEL = "trainLevel";
    public static final String HEARTRATE_TRACK_GENDER = "gender";
    public static final String HEARTRATE_TRACK_BIRTHDAY = "birthday";
    public static final String HEARTRATE_TRACK_WEIGHT = "weight";
    public static final String HEARTRATE_TRACK_HEIGHT = "height";


    //高频心率点存储表
    public static final String HEARTRATE_POINT_TABLE_NAME = "heartrate_point";
    public static final String HEARTRATE_POINT_TIME = "time";
    public static final String HEARTRATE_POINT_VALUE = "value";
    public static final String HEARTRATE_POINT_ACCURACY = "heartrateAccuracy";
    public static final String HEARTRATE_POINT_IS_PAUSE = "isPause";

    //静坐数据存储表
    public static final String SEDENTARY_TABLE_NAME = "sedentary_data";
    public static final String SEDENTARY_ID = "_id";
    public static final String SEDENTARY_USER_ID = "userId";
    public static final String SEDENTARY_TIME_STAMP = "timestamp";
    public static final String SEDENTARY_TIME_START_STAMP = "starttimestamp";
    public static final String SEDENTARY_DEIVICE_ID = "deviceid";
    public static final String SEDENTARY_TIME_SEDENTARY = "sedentaryTime";
    /**
     * Holds "deliverystatus" in lower case, which is spelled differently from the day table's
     * "deliverStatus" column name.
     */
    public static final String SEDENTARY_DELIVERY_STATUS = "deliverystatus";

    /**
     * Holds the same literal as SEDENTARY_DELIVERY_STATUS.
     */
    public static final String HEARTRATE_DELIVERY_STATUS = "deliverystatus";

    // 每天健康数据存储表
    public static final String DAY_HEALTH_TABLE_NAME = "day_health";
    public static final String DAY_HEALTH_ID = "_id";
    public static final String DAY_HEALTH_USER_ID = "userId";
    public static final String DAY_HEALTH_TOTAL_STEP = "totalStep";
    public static final String DAY_HEALTH_TOTAL_DISTANCE = "totalDistance";
    public static final String DAY_HEALTH_HEART_RATE_MIN = "heartRateMin";
    public static final String DAY_HEALTH_HEART_RATE_MAX = "heartRateMax";
    public static final String DAY_HEALTH_STATIC_HEART_RATE = "staticHeartRate";
    public static final String DAY_HEALTH_STEP_TARGET = "stepTarget";
    public static final String DAY_HEALTH_DELIVER_STATUS = "deliverStatus";
    public static final String DAY_HEALTH_DAY_TIME = "dayTime";

    //每个月健康数据统计表
    public static final String MONTH_HEALTH_TABLE_NAME = "month_health";
    public static final String MONTH_HEALTH_ID = "_id";
    public static final String MONTH_HEALTH_USER_ID = "userId";
    public static final String MONTH_HEALTH_TIME = "time";
    public static final String MONTH_HEALTH_STEP_DAYS = "stepDays";
    public static final String MONTH_HEALTH_FINISH_DAYS = "finishDays";
    public static final String MONTH_HEALTH_TOTAL_STEP = "totalStep";
    public static final String MONTH_HEALTH_AVERAGE_STEP = "averageStep";
    public static final String MONTH_HEALTH_STATIC_HEART = "staticHeart";
    public static final String MONTH_HEALTH_HEART_MIN = "heartMin";
    public static final String MONTH_HEALTH_HEART_MAX = "heartMax";
    public static final String MONTH_HEALTH_TARGET_STEP = "targetStep";


    // 健康资料中，异常心率存储表
    public static final String ABNORMAL_TABLE_NAME = "abnormal_heart";
    public static final String ABNORMAL_ID = "_id";
    public static final String ABNORMAL_USER_ID = "userId";
    public static final String ABNORMAL_TIME = "time";
    public static final String ABNORMAL_HEART_RATE = "heartRate";

    // 健康资料中，总步数 总距离 总天数 最高步数 最高天数 等记录的历史表
    public static final String TOTAL_TABLE_NAME = "total_step_history";
    public static final String TOTAL_ID = "_id";
    public static final String TOTAL_USER_ID = "userId";
    public static final String TOTAL_FINISH_DAYS = "finishDays";
    /**
     * Holds the same literal as DAY_HEALTH_TOTAL_DISTANCE, "totalDistance", though it names a
     * column in a different table.
     */
    public static final String TOTAL_DISTANCE = "totalDistance";
    public static final String TOTAL_STEPS = "totalSteps";
    public static final String TOTAL_BEST_STEPS_DAY = "bestStepsDay";
    public static final String TOTAL_BEST_STEPS = "bestSteps";


    // 心率提供接口
    public static final String PROVIDER_HEART_TIME_STAMP = "timestamp";
    public static final String PROVIDER_HEART_VALUE = "value";
    public static final String PROVIDER_HEART_AUTHORITY = "heartrate_list";

    // 步数提供接口
    public static final String PROVIDER_STEP_AUTHORIY = "com.tencent.tws.watchside.healthkit.HealthKitDataProvider";
    public static final String PROVIDER_STEP_URL_STEPCOUNTER = "content://" + PROVIDER_STEP_AUTHORIY + "/stepcounter";
    /**
     * Uri fields are not compile-time constants. Reading one loads this class, and Uri.parse and
     * Uri.withAppendedPath run once during static initialization.
     */
    public static final Uri PROVIDER_HEART_AUTHORITY_URI = Uri.parse("content://" + PROVIDER_HEART_AUTHORITY);
    public static final Uri PROVIDER_HEART_CONTENT_URI = Uri.withAppendedPath(PROVIDER_HEART_AUTHORITY_URI,
            "heartratelists");

    public static final Uri STEP_CONTENT_URI = Uri.parse("content://" + PROVIDER_STEP_AUTHORIY
            + "/stepcounter");

    //Step data提供的查询接口的返回值里面的字段
    public static final String STEP_TIME_STAMP = "timestamp";
    public static final String STEP_VALUE = "value";
}
