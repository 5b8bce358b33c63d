/*
 * Holds the string names of the commands exchanged with the watch, as public static final
 * constants with no behavior. Three prefix constants mark the groups: read commands begin with
 * "read_", write commands with "write_", and messages sent from the watch with "noti_". The prefix
 * a value carries, not where it sits in the file, tells which group it belongs to, and a few
 * values, "PACE_EXTENDS" and "factory_test", carry none of the three.
 */
package com.alvalin.protocal.common;

public class Cmds {
    /**
     * read from watch
     */
    public static final String TAG_READ = "read_";
    /**
     * Every read command from here to the batch-write section starts with TAG_READ; "read_steps"
     * is itself a prefix of "read_steps_history", so a startsWith check on the shorter value would
     * match both.
     */
    public static final String CMD_READ_STEP = "read_steps";
    public static final String CMD_READ_HRM = "read_heart_rate";
    public static final String CMD_READ_VERSION = "read_version";
    public static final String CMD_READ_ALL_WATCHID = "read_allwatchid";
    public static final String CMD_READ_DISK_SURPLUS = "read_discsurplus";
    public static final String CMD_READ_MUSIC_LIST = "read_musiclist";
    public static final String CMD_READ_DEV_INFOS = "read_devinfos";

    /**
     * Each history read in the two groups below ends in "_history", between the "read_" prefix and
     * that suffix only the data kind differs.
     */
    public static final String CMD_READ_STEPS_HISTORY = "read_steps_history";
    public static final String CMD_READ_STEPRATE_HISTORY = "read_steprate_history";
    public static final String CMD_READ_SW_DETAIL_HISTORY = "read_swdetail_history";
    public static final String CMD_READ_SLEEP_HISTORY = "read_sleep_history";
    public static final String CMD_READ_HRM_HISTORY = "read_hrm_history";
    public static final String CMD_READ_RTHRM_HISTORY = "read_rthrm_history";

    public static final String CMD_READ_SPORTS_HISTORY = "read_sports_history";
    public static final String CMD_READ_SEDENTETY_HISTORY = "read_sedentary_history";
    public static final String CMD_READ_SPEED_HISTORY = "read_speed_history";
    public static final String CMD_READ_GPS_HISTORY = "read_gps_history";


    public static final String CMD_READ_BATTERY = "read_battery";


    public static final String CMD_READ_BOND_STATE = "read_bondstate";
    public static final String CMD_READ_HOME_PLATE = "read_homeplate";
    public static final String CMD_READ_ALARM_SWITCH = "read_alarm_switch";
    /**
     * batch write
     */
    public static final String TAG_WRITE = "write_";
    /**
     * Every value in this group starts with TAG_WRITE, including the delete commands below, whose
     * constant names say DELETE but whose values still begin with "write_".
     */
    public static final String CMD_WRITE_ANCS = "write_ANCS";
    public static final String CMD_WRITE_STORAGE_SYNC = "write_sto_sync";
    /**
     * "write_sensors" (CMD_WRITE_SENSOR below) is a prefix of this value, so code matching by
     * prefix must test "write_sensorstr" first.
     */
    public static final String CMD_WRITE_SENSOR_STR = "write_sensorstr";

    public static final String CMD_WRITE_SCHEDULE = "write_schedule";
    public static final String CMD_WRITE_ALARM_BATCH = "write_alarmbatch";
    public static final String CMD_DELETE_ALARMS = "write_delalarm";
    public static final String CMD_WRITE_MSG_BATCH = "write_msgs";

    public static final String CMD_WRITE_MUSIC_DELETE = "write_musicdel";
    public static final String CMD_WRITE_MUSIC_REFRESH = "write_musicrefresh";


    public static final String CMD_WRITE_STEP_AIM = "write_step_aim";
    public static final String CMD_WRITE_HIS_INTERVAL = "write_history_interval";

    public static final String CMD_WRITE_ELEC_ACCURACY = "write_elec_acc";
    public static final String CMD_WRITE_SEDENTARY = "write_sedentary_setting";

    /**
     * "write_bond" is a prefix of "write_bond_ex" below; an equality check keeps the two apart, a
     * prefix check must try the longer one first.
     */
    public static final String CMD_WRITE_BOND = "write_bond";

    public static final String CMD_WRITE_BOND_EX = "write_bond_ex";

    public static final String CMD_WRITE_HOME_PLATE = "write_home_plate";

    public static final String CMD_WRITE_SENSOR = "write_sensors";
    public static final String CMD_WRITE_USER_ACCOUNT = "write_user_account";
    public static final String CMD_WRITE_USER_PROFILE = "write_user_profile";
    public static final String CMD_WRITE_PWD = "write_pwd";

    public static final String CMD_WRITE_TIME = "write_time";


    public static final String CMD_WRITE_WIFI_CONNECTION = "write_wifi_con";
    public static final String CMD_WRITE_WIFI_DISCONNECT = "write_wifi_disconn";
    /**
     * Upper case and with none of the read, write or notify prefixes, so no prefix test places it
     * in any of the three groups.
     */
    public static final String CMD_EXTENDS = "PACE_EXTENDS";
    public static final String CMD_WRITE_SWITCH = "write_switch";

    public static final String CMD_WRITE_NETWORK = "write_network";

    public static final String CMD_WRITE_TIME_ALL = "write_alltime";
    public static final String CMD_WRITE_GMT_TIME = "write_gmt_time";

    public static final String CMD_WRITE_PLATES_REMOVE = "write_platesrm";
    public static final String CMD_WRITE_PLATES_TRANS_FLAG = "write_plates_trans_flag";
    public static final String CMD_WRITE_BATCH_SETTINGS = "write_batchsettings";

    public static final String CMD_WRITE_HAND = "write_hand";
    //msg pack cmds sended from watch
    public static final String TAG_NOTIFY = "noti_";

    /**
     * Each value named CMD_NOTIFY starts with TAG_NOTIFY; "noti_nba" here is also a prefix of
     * "noti_nba_talk" further down.
     */
    public static final String CMD_NOTIFY_PASSWORD = "noti_password";
    public static final String CMD_NOTIFY_SYNC_RESP = "noti_sync_resp";
    public static final String CMD_NOTIFY_SYNC_WEATHER = "noti_sync_weather";
    public static final String CMD_NOTIFY_NBA = "noti_nba";

    public static final String CMD_NOTIFY_AUTO_STEP_UPDATE = "noti_step_update";

    /**
     * From here on the list mixes "write_", "read_" and "noti_" values under the notify heading;
     * "write_weather" is a prefix of "write_weather_details", so the longer value must be matched
     * first by any prefix check.
     */
    public static final String CMD_WRITE_WEATHER = "write_weather";
    public static final String CMD_WRITE_WEATHER_DETAILS = "write_weather_details";
    /**
     * "write_nba" is a prefix of "write_nba_talk" below, the same overlap as with the weather
     * pair.
     */
    public static final String CMD_WRITE_NBA = "write_nba";
    public static final String CMD_WRITE_CROSS_DATA = "write_cross_data";
    public static final String CMD_WRITE_NO_DISTURB = "write_no_disturb";

    public static final String CMD_WRITE_WECHAT_RELAEVENCY = "write_we_relevency";

    public static final String CMD_WRITE_PAYMENT = "write_payment";
    public static final String CMD_WRITE_FACTORY_RESET = "write_factory_reset";
    /**
     * Like "PACE_EXTENDS", this value starts with no group prefix.
     */
    public static final String CMD_FACTORY_TEST = "factory_test";

    public static final String CMD_WRITE_SCEREEN_TIMEOUT = "write_screen_timeout";

    public static final String CMD_NOTIFY_WECHAT_RELEVANT = "noti_wechat_relevant";

    public static final String CMD_WRITE_OS_TYPE = "write_os_type";

    /**
     * "write_we_auth" is a prefix of "write_we_auth_code" below, so the two need an exact match to
     * be told apart.
     */
    public static final String CMD_WRITE_WECHAT_AUTH = "write_we_auth";

    public static final String CMD_NOTIFY_WECHAT_AUTH = "noti_wechat_auth";

    public static final String CMD_NOTIFY_PUSH_WECHAT_AUTH = "noti_push_wechat_auth";

    public static final String CMD_WRITE_WECHAT_STATUS = "write_we_state";
    public static final String CMD_WRITE_WECHAT_AUTH_CODE = "write_we_auth_code";

    public static final String CMD_NOTIFY_OPEN_LEGAL_NOTICE = "noti_open_legal_notice";

    public static final String CMD_READ_LEFT_PAY_CODE_NUM = "read_left_pay_code_num";

    /**
     * Named DO, but its value begins with "read_", so by prefix it is a read command.
     */
    public static final String CMD_DO_WECHAR_VERIFICATION = "read_verification";

    public static final String CMD_WRITE_DFU_REQUEST = "write_dfu_req";
    public static final String CMD_NOTIFY_OTA_RESP = "noti_ota_resp";

    public static final String CMD_WRITE_STEP_AUTO_REPORT = "write_step_auto_report";

    public static final String CMD_WRITE_PAY_CODE_CLEAN = "write_pay_code_clean_request";

    public static final String CMD_NOTIFY_FATCH_WECHAT_PAYMENT_CODE = "noti_fatch_wechat_pay_codes";

    public static final String CMD_WRITE_FILES = "write_files";

    public static final String CMD_WRITE_WE_PAYMENT_ERROR = "write_we_payment_err";

    public static final String CMD_NOTIFY_NBA_TALK_REQ = "noti_nba_talk";

    public static final String CMD_WRITE_NBA_TALK = "write_nba_talk";

    public static final String CMD_WRITE_RUNNING_ALGO_PARAMS = "write_run_algo_param";

}
