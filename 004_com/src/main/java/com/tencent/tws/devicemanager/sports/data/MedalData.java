/*
 * Integer codes and thresholds for medal rules. The standard codes give the kind of goal
 * (distance, times, calories, record-breaking, race, other, active), and the category codes give
 * the narrower rule. The threshold groups give the values that rules compare against, such as
 * once-distance, total distance, total times, persistence days and calories. The names standard,
 * category and threshold match columns of the medal_data table. Four mutable static indices hold
 * shared progress state that any class in the process can read or change.
 */
package com.tencent.tws.devicemanager.sports.data;

public class MedalData {
    /** ===================== 标准 ================*/
    public static final int TYPE_STANDARD_DISTANCE 	= 1;
    /**
     * Standard codes run 1 to 4 and then 6 to 8, so 5 is not a defined standard.
     */
    public static final int TYPE_STANDARD_TIMES 	= 2;
    public static final int TYPE_STANDARD_CALORY 	= 3;
    public static final int TYPE_STANDARD_BREAK 	= 4;
    public static final int TYPE_STANDARD_SAISHI    = 6;
    public static final int TYPE_STANDARD_OTHER     = 7;
    public static final int TYPE_STANDARD_ACTIVE    = 8;

    /** ===================== 类型 ================*/
    //  标准： 单次距离
    public static final int TYPE_CATEGORY_DISTANCE = 1;
    //  标准： 总距离
    public static final int TYPE_CATEGORY_TOTAL  = 2;
    //  标准： success times day
    public static final int TYPE_CATEGORY_DAY = 3;
    //  标准： success times week
    public static final int TYPE_CATEGORY_WEEK = 4;
    //  标准： success times month
    public static final int TYPE_CATEGORY_MONTH = 5;
    //  标准： 坚持打卡天数
    public static final int TYPE_CATEGORY_PERSIST_DAYS = 6;
    //  标准： 坚持次数
    public static final int TYPE_CATEGORY_PERSIST_TIMES = 7;
    //  标准： 消除卡路里
    public static final int TYPE_CATEGORY_CALORY = 8;
    //  标准： 单次破纪录
    public static final int TYPE_CATEGORY_BREAK_DISTANCE = 9;
    //  标准： 时间破纪录
    public static final int TYPE_CATEGORY_BREAK_SPEED = 10;
    //  标准： 公里mala song
    public static final int TYPE_CATEGORY_SAISHI_MALASONG = 12;
    /** ===================== once distance ================*/
    //   标准： 一次运动距离
    public static final int DAY_2 	= 2;
    /**
     * Single-session distance thresholds compared with one track's distance; ONCE_2 has the same
     * value as DAY_2.
     */
    public static final int ONCE_1 	= 1;
    public static final int ONCE_2 	= 2;
    public static final int ONCE_5 	= 5;
    public static final int ONCE_10 = 10;
    public static final int ONCE_15 = 15;
    public static final int ONCE_20 = 20;
    public static final int ONCE_21 = 21;
    public static final int ONCE_42 = 42;

    /** ===================== total distance ================*/
    public static final int TOTAL_50 	= 50;
    /**
     * Cumulative distance thresholds; TOTAL_100 and TOTAL_TIMES_100 share the value 100 but belong
     * to different rules.
     */
    public static final int TOTAL_100 	= 100;
    public static final int TOTAL_200 	= 200;
    public static final int TOTAL_500 	= 500;
    public static final int TOTAL_1000 	= 1000;
    public static final int TOTAL_2000 	= 2000;

    /** ===================== total times ================*/
    public static final int TOTAL_TIMES_100  = 100;
    public static final int TOTAL_TIMES_365  = 365;
    public static final int TOTAL_TIMES_500  = 500;

    /** ===================== persist ================*/
    public static final int PERSIST_5 	= 5;
    public static final int PERSIST_10 	= 10;
    public static final int PERSIST_30 	= 30;

    /** ===================== calories ================*/
    public static final int CALORIES_100 	= 100;
    public static final int CALORIES_200 	= 200;
    public static final int CALORIES_500 	= 500;

    /**
     * Lengths in days for the weekly and monthly counting windows.
     */
    public static final int WEEK_7 = 7;
    public static final int MONTH_30 = 30;

    /** =====================  curr value ================*/
    public static int mCurrDisOnceIndex = -1 ;
    /**
     * These indices are public, static and not final, so one value is shared by the whole process;
     * -1 lies outside every array index and stands for no current position.
     */
    public static int mCurrDisTotalIndex = -1 ;
    public static int mCurrPersistIndex = -1 ;
    public static int mCurrCaloriesIndex = -1 ;

    /**
     * Two selector values, 0 for new medals and 1 for all; as non-final statics they can be
     * reassigned at run time.
     */
    public static int TYPE_GET_NEW = 0 ;
    public static int TYPE_GET_ALL = 1 ;
}
