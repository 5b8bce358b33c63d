/*
 * Gathers app-wide constants: package names, broadcast action strings, intent extra keys, bundled
 * asset and web URLs, numeric codes for sport, detail and fitness-action types, load and location
 * states, two sets of latitude and longitude bounds, and two colour values. Only isChineseEnv has
 * behaviour, and it reads the current locale from the context held by GlobelDef. Most fields are
 * static final compile-time constants that using classes copy in when compiled, while a few plain
 * static ints stay mutable.
 */
package com.tencent.running.utils;

import java.util.Locale;

public class CommonDefine {
    public static final String PKG_NAME = "com.tencent.tws.devicemanager.sports";

    /**
     * Intent actions match by exact string equality, so these values must stay identical to
     * whatever sends or filters for them.
     */
    public static final String DEVICE_CONNECTED = "Action.Tws.device_connected";
    public static final String DEVICE_ACTIVE_DISCONNECTED = "Action.Tws.device_active_disconnected";
    public static final String DEVICE_PASSIVE_DISCONNECTED = "Action.Tws.device_passive_disconnected";
    public static final int DATA_IN_CHINA = 1;
    public static final int DATA_IN_BROAD = 2;
    public static final String QQ_PKG = "com.tencent.mobileqq";
    public static final int CALLID_MAIN = 1;
    public static final int CALLID_NEW_MEDAL = 3;
    public static final int CALLID_INSPEED_MAIN = 4;
    public static final int CALLID_INSPEED_WAYINDOOR = 5;
    public static final int CALLID_INSPEED_WAYOUTDOOR = 6;
    //分享页面
    public static final String LOCAL_SHARE = "share_key";
    public static final String LOCAL_SPORT_RIDING_SWIM = "file:///android_asset/sport/html/h_running.html";

    public static final String LOCAL_SPORT_SWIM = "file:///android_asset/sport/html/h_swim.html";

    public static final String LOCAL_OUTDOOR_SPORT = "file:///android_asset/sport/taishan/html/running.html";

    public static final String LOCAL_TRAIN_PER_KM = "file:///android_asset/sport/html/train_running.html";

    public static final String LOCAL_FIT_URL = "file:///android_asset/sport/html/h_train.html";

    public static final String LOCAL_FIT_BANNER = "file:///android_asset/sport/fit_banner_pic.png";

    public static final String LOCAL_FIT_TRAIN_ACTION = "file:///android_asset/sport/html/train_bodybuilding.html";
    public static final String LOCAL_BITMAP = "share_bitmap";
    public static final String LOCAL_TYPE_NAME = "share_type_name";
    public static final String LOCAL_TYPE = "share_type";
    public static final String LOCAL_TIME = "share_sport_time";
    public static final String LOCAL_ACTION_NUMBER = "share_action_number";
    public static final String ASSERT_CONFIG_FILE = "version.ini";
    /**
     * As a static final compile-time constant, this is copied into each using class and branches
     * on it are resolved at compile time, so changing it needs those classes rebuilt.
     */
    public static final boolean RUN_TEST_ENV = true;


    public static final int FIRST_WAYPOINT_PULL = 999;
    public static final String INTENT_KEY_TYPE_NAME = "type_name";
    public static final String INTENT_KEY_TYPE = "key_type";
    public static final String INTENT_KEY_LEVEL = "level_time";
    public static final String INTENT_KEY_GMS = "gms";
    public static final String INTENT_KEY_TRACK_ID = "trackid";
    //室内跑
    public static final String INTENT_KEY_INDOOR = "indoor";
    /**
     * Unlike the final fields, these plain static ints are not constants: any code can reassign
     * them at run time, and they cannot serve as switch case labels. The same holds for every
     * other non-final int in this class.
     */
    public static int RUNNING_OUTDOOR = 1;
    public static int RUNNING_INDOOR = 2;
    public static final String ASSIGN_DATA = "2016-08-10 00:00:00";
    public static final String MM_PKG = "com.tencent.mm";
    public static final String CONTENT_STUDY = "http://faq.example/faq_run";
    public static final String INTENT_KEY_TRANSFER_OBJ = "transfer_obj";
    /**
     * Packed ARGB ints whose alpha byte is 0xFF, so both are fully opaque.
     */
    public static final int MIN_SPEED_COLOR = 0xFF00FF8F;
    public static final int MAX_SPEED_COLOR = 0xFFFFFF00;
    public static final String INTENT_KEY_USER_INFO = "userinfo";
    public static final String INTERACTION_APP_PACKAGE = "com.tencent.tws.gdevicemanager";
    public static final int OLD_VERSION = 91;//老的版本
    public static int DELIVER_STATE_SUCESS = 1;
    public static int DELIVER_STATE_FAIL = 0;
    public static int PAUSE_STATE = 1;
    public static int UNPAUSE_STATE = 0;
    /**
     * Each letter groups four bounds, and in every pair the Start latitude is the larger and the
     * Start longitude the smaller. A letter therefore spans latitudes End..Start and longitudes
     * Start..End; six such groups, A to F, follow.
     */
    public static final double excludeLatitudeEndA = 21.785006;
    public static final double excludeLongtudeEndA = 122.497559;
    public static final double excludeLatitudeStartA = 25.398623;
    public static final double excludeLongtudeStartA = 119.921265;
    public static final double excludeLatitudeEndB = 20.0988;
    public static final double excludeLongtudeEndB = 106.665;
    public static final double excludeLatitudeStartB = 22.284;
    public static final double excludeLongtudeStartB = 101.8652;
    public static final double excludeLatitudeEndC = 20.4878;
    public static final double excludeLongtudeEndC = 108.051;
    public static final double excludeLatitudeStartC = 21.5422;
    public static final double excludeLongtudeStartC = 106.4525;
    public static final double excludeLatitudeEndD = 50.3257;
    public static final double excludeLongtudeEndD = 119.127;
    public static final double excludeLatitudeStartD = 55.8175;
    public static final double excludeLongtudeStartD = 109.0323;
    public static final double excludeLatitudeEndE = 49.5574;
    public static final double excludeLongtudeEndE = 137.0227;
    public static final double excludeLatitudeStartE = 55.8175;
    public static final double excludeLongtudeStartE = 127.4568;
    public static final double excludeLatitudeEndF = 42.5692;
    public static final double excludeLongtudeEndF = 137.0227;
    public static final double excludeLatitudeStartF = 44.8922;
    public static final double excludeLongtudeStartF = 131.2662;
    public static int ITEM_DELETE_SUCCESS = 1;
    public static int ITEM_DELETE_FAIL = 0;
    public static int TRACK_NEED_DELETE = 1;
    public static int TRACK_NOT_NEED_DELETE = 0;
    public static int RUNNING_NOGPSTRACE = 3;
    public static int RUNNING_NETWORK_DISCONNECT = 4;
    /**
     * Same layout as the exclude groups, with Start latitude above End and Start longitude below
     * End in each letter. Several latitude edges are shared: A's End equals C's Start, C's End
     * equals the Start of both D and E, and E's End equals F's Start.
     */
    public static final double LatitudeEndA = 42.8899;
    public static final double LongtudeEndA = 96.33;
    public static final double LatitudeStartA = 49.2204;
    public static final double LongtudeStartA = 79.4462;
    public static final double LatitudeEndB = 39.3742;
    public static final double LongtudeEndB = 135.0002;
    public static final double LatitudeStartB = 54.1415;
    public static final double LongtudeStartB = 109.6872;
    public static final double LatitudeEndC = 29.5297;
    public static final double LongtudeEndC = 124.143255;
    public static final double LatitudeStartC = 42.8899;
    public static final double LongtudeStartC = 73.1246;
    public static final double LatitudeEndD = 26.7186;
    public static final double LongtudeEndD = 97.0352;
    public static final double LatitudeStartD = 29.5297;
    public static final double LongtudeStartD = 82.9684;
    public static final double LatitudeEndE = 20.414096;
    public static final double LongtudeEndE = 124.367395;
    public static final double LatitudeStartE = 29.5297;
    public static final double LongtudeStartE = 97.0253;
    public static final double LatitudeEndF = 17.871542;
    public static final double LongtudeEndF = 111.744104;
    public static final double LatitudeStartF = 20.414096;
    public static final double LongtudeStartF = 107.975793;
    public static int ITEM_HIDE_SUCCESS = 0;
    public static int ITEM_RESTORE_SUCCESS = 1;
    public static final int DOWNLOAD_SINGLE_SIZE = 2;
    public static final int OLD_DATE = 161122;
    public static final float MIN_ACCURACY = 3.0f;

    public static final String FIT_URL = "http://sporttest.example/bodybuilding_index";
    public static final String FIT_TRAIN_ACTION = "http://sporttest.example/train_list/bodybuilding";
    public static final String OUTDOOR_SPORT = "http://sporttest.example/running_index";
    public static final String TRAIN_PER_KM = "http://sporttest.example/train_list/running";
    public static final int GPS_AND_NETWORK_USE = 0;
    public static final int GPS_EXCEPTION = 1;
    public static final int NETWORK_EXCEPTION = 2;
    public static final int GPS_PULLING = 3;
    /**
     * SPORT_LOCATION_INIT shares the value 0 with GPS_AND_NETWORK_USE, so those two cannot be told
     * apart by value.
     */
    public static final int SPORT_LOCATION_INIT = 0;
    public static final String INTENT_KEY_MEDAL_COUNT = "medalCount";
    /**
     * Track types run 1 to 5, with TRACK_MEDAL set apart at 100.
     */
    public static final int TRACK_FIT = 1;
    public static final int TRACK_COUNT = 2;
    public static final int TRACK_TIMING = 3;
    public static final int TRACK_RUN = 4;
    public static final int TRACK_REDUCE_RUN = 5;
    public static final int TRACK_MEDAL = 100;
    public static final int PULL_ALL_TARCK_DATA = -1;
    public static final int PULL_TRACK_DATA_ONCE = 10;
    public static final int PULL_RECORD_FIRST = 1;
    public static final int PULL_RECORD_SECOND = 2;
    //type
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_ROUND = 2;
    /**
     * These codes are unique only within their own group: FIT_ACTION and RIDE_DETAIL are both 3,
     * and FOOT_DETAIL and SPEED_PER_KM are both 4, so a single switch cannot tell those pairs
     * apart.
     */
    public static final int RUNNING_DETAIL = 1;
    public static final int FIT_DETAIL = 2;
    public static final int FIT_ACTION = 3;
    public static final int RIDE_DETAIL = 3;
    public static final int FOOT_DETAIL = 4;
    public static final int SPEED_PER_KM = 4;
    public static final String INTENT_KEY_DISTANCE = "distance";
    public static final int FAST_FOOT_DETAIL = 5;
    public static final int DEDUCE_FOOT_DETAIL = 6;
    public static final int SWIM_DETAIL = 7;
    public static final int FREE_TRAIN_DETAIL = 8;
    public static final int WALK = 9;
    /**
     * The URL ends with an open minute= query parameter, so callers must append the minute value
     * before loading it.
     */
    public static final String LOCAL_ACHIEVE = "http://img.example/wspbbs/pace/webview/dm/achieve.html?minute=";
    //健身动作
    public static final int TYPE_DUMBELL = 6;           //哑铃
    public static final int TYPE_JUMPING = 7;           //开合跳
    public static final int LOAD_DATA_NONE = 1;
    public static final int LOAD_DATA_ING = 2;
    public static final int LOAD_DATA_DONE = 3;
    public static final int HIDE_GPS = 4;
    public static final int HEART_FIVE = 5;

    public static final int TYPE_SIT_UPS = 3;   //仰卧起坐
    public static final int TYPE_SQUAT = 4;      //下蹲
    public static final int TYPE_PUSH_UPS = 5;  //俯卧撑

    /**
     * Returns true when the language of the context's current configuration locale ends in "zh".
     * The region is ignored, so zh_CN and zh_TW both give true, while en_US gives false. GlobelDef
     * must already hold a context.
     */
    public static boolean isChineseEnv() {
        Locale locale = GlobelDef.getInstance().getContext().getResources().getConfiguration().locale;
        return locale.getLanguage().endsWith("zh");
    }

}
