/*
 * Holds the package name and the event keys used when reporting usage counts. The keys share one
 * prefix with a running suffix from 1 to 21, and each value must stay distinct so that counts
 * don't merge. All are compile-time string constants that Java inlines into calling classes, so
 * changing a value takes effect only where callers are recompiled.
 */
package com.tencent.running.utils;

public class StaticsUtils {
    /**
     * 统计信息
     */
    public final static String RQD_CREATE_PACKAGE = "com.tencent.tws.devicemanager.sports";//上报包名

    /**
     * This key is reported once per program start, so restarts within a day raise its count.
     */
    public static final String STATICS_KEY_ACTIVE_USER = "SPORTS_RUN_WIFI_COUNT_1";//每天活跃用户数(程序启动即上报，每次程序启动上报一次)

    public static final String STATICS_KEY_OPEN_APP = "SPORTS_RUN_WIFI_COUNT_2";//手环打开app的次数

    public static final String STATICS_KEY_SYNC_DATA = "SPORTS_RUN_WIFI_COUNT_3";//每天同步次数(运动记录集合界面，下拉同步数据按钮次数)

    public static final String STATICS_KEY_DISTANCE = "SPORTS_RUN_WIFI_COUNT_4";//距离目标按钮点击次数(运动界面，点击距离目标按钮)

    public static final String STATICS_KEY_SUBSIDE_HISTORY = "SPORTS_RUN_WIFI_COUNT_5";//降序设置(降序设置，设置按钮点击后)

    public static final String STATICS_KEY_HOME_DETAIL = "SPORTS_RUN_WIFI_COUNT_6";//主界面详情(主界面数据详情区域的详情按钮)

    public static final String STATICS_KEY_HISTORY_DETAIL = "SPORTS_RUN_WIFI_COUNT_7";//记录详情(运动记录详情区，点击按钮单次详情页面状态更改)

    public static final String STATICS_KEY_DELETE_DATA = "SPORTS_RUN_WIFI_COUNT_8";//删除数据(运动记录集合界面，单条数据删除)

    public static final String STATICS_KEY_CHECK_SPEED = "SPORTS_RUN_WIFI_COUNT_9";//查看配速(运动记录详情区,长按点击查看配速)

    public static final String STATICS_KEY_IMAGE_RECORD = "SPORTS_RUN_WIFI_COUNT_10";//单次运动结束图文(运动结束界面：1.截图保存;2.分段识别次数;3.图表样式设置)

    public static final String STATICS_KEY_SUBSIDE_PROCESS = "SPORTS_RUN_WIFI_COUNT_11";//运动界面降序(运动时，点击降序按钮)

    public static final String STATICS_KEY_SUBSIDE_SETTINGS = "SPORTS_RUN_WIFI_COUNT_12";//运动界面降序设置

    public static final String STATICS_KEY_CHECK_HEARTRATE = "SPORTS_RUN_WIFI_COUNT_13";//查看心跳

    public static final String STATICS_KEY_SHUTDOWN_SOUND = "SPORTS_RUN_WIFI_COUNT_14";//关闭声音

    public static final String STATICS_KEY_VERSION_SELECT = "SPORTS_RUN_WIFI_COUNT_15";//版本测试工程师选项，点击次数

    /**
     * 音乐分享统计信息
     */
    public static final String STATICS_KEY_SHARE_BUTTON = "SPORTS_RUN_WIFI_COUNT_16";//音乐可分享点击按钮手环打开次数

    public static final String STATICS_KEY_ACTIVE_USER_MUSIC = "SPORTS_RUN_WIFI_COUNT_17";//每天操作音乐分享活跃数

    public static final String STATICS_KEY_OPEN_MUSIC = "SPORTS_RUN_WIFI_COUNT_18";//打开音乐分享手环打开次数

    public static final String STATICS_KEY_BUILD_WIFI = "SPORTS_RUN_WIFI_COUNT_19";//无音乐点击建立 Wi-Fi(WIFI传输)点击按钮的次数

    public static final String STATICS_KEY_TRANSFER_LOCAL_MUSIC = "SPORTS_RUN_WIFI_COUNT_20";//本地音乐点击传输(WIFI传输)点击按钮次数

    public static final String STATICS_KEY_DELETE_PRIVATE_MUSIC = "SPORTS_RUN_WIFI_COUNT_21";//删除私人电台歌曲


}
