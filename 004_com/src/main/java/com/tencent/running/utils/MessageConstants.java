/*
 * Defines named int codes as public static final constants with literal values, plus two year
 * constants; the class holds no state and has no methods. The message codes run from 0 to 229 and
 * no two share a value. No constant uses 65, and none uses 111 to 199. Their values do not follow
 * source order: 200 to 204 and 207 appear before 101 to 110, while 205, 206 and 208 onward appear
 * after them. Because each is a compile-time constant, its value is copied into every class that
 * reads it when that class is compiled.
 */
package com.tencent.running.utils;

/**
 * 
 * 消息常量
 * 
 */
public class MessageConstants {
    
    /** 获取历史数据 **/
    public static final int MESSAGE_GET_HISTORY = 0;
    /** 查询路点数据 **/
    public static final int MESSAGE_QUERY_WAYPOINT_DATA = 1;
    /** 获取最近数据 **/
    public static final int MESSAGE_GET_DATA = 2;
    /** 压缩后数据为空**/
    public static final int MESSAGE_COMPRESS_DATA_EMPTY = 3;
    /** 插入过去track数据 **/
    public static final int MESSAGE_TRACK_DATA = 4;
    /** 首页数据 **/
    public static final int MESSAGE_HOME_PAGE_DATA= 5;
    // 特殊轨迹数据,有lbs，定位不好等不显示点
    public static final int MESSAGE_SPECIAL_TRACK_DATA = 6;
    // 首页下拉刷新空数据 
    public static final int MESSAGE_HOME_PAGE_EMPTY = 7;
    // 取运动界面地图轨迹
    public static final int MESSAGE_TRACK_FOR_SPORTACTIVITY = 8;
    /**
     * Code 9 follows 8 and has no comment of its own. Like every code here it can serve as a
     * switch case label. If two codes shared a number, any switch listing both would fail to
     * compile. A new code therefore needs a value not yet taken, such as 65 or one between 111 and
     * 199. Renumbering an existing code only reaches classes that read it once those classes are
     * recompiled, since the old literal stays compiled into them.
     */
    public static final int MESSAGE_TRACK_EMPTY = 9;
    
    /** 用户没有登录 **/
    public static final int MESSAGE_ACCOUNT_NOT_LOGIN = 10;
    /** 添加路点 **/
    public static final int MESSAGE_ADD_MARKER_TO_MAP = 11;
    /** 轨迹修改 **/
    public static final int MESSAGE_UPDATE_TRACK_DATA = 12;
    /** 获取今日数据 **/
    public static final int MESSAGE_UPDATE_HOME_PAGE = 13;
    /** 获取成就数据 **/
    public static final int MESSAGE_UPDATE_ACHIVE = 14;
    /** 获取运动阶段数据 **/
    public static final int MESSAGE_ACHIVE_GET_DATA = 15;
    /** 运动阶段数据为空 **/
    public static final int MESSAGE_ACHIVE_EMPTY = 16;
    /** 记录数据为空 **/
    public static final int MESSAGE_RECORD_EMPTY = 17;
    /** 获取成就记录数据 **/
    public static final int MESSAGE_RECORD_DATA = 18;
    /**
     * Code 19 fills the slot between 18 and the server commit results that start at 20. This keeps
     * 0 to 64 an unbroken run, so a code cannot be added inside it without renumbering others.
     */
    public static final int MESSAGE_KMSPEED_DATA = 19;
    /** 提交run数据到server成功 **/
    public static final int MESSAGE_SERVER_TRACK_COMMIT_SUCCESSFUL = 20;
    /** 提交run数据到server失败 **/
    public static final int MESSAGE_SERVER_TRACK_COMMIT_FAIL = 21;
    /** 获取server的run数据成功 **/
    public static final int MESSAGE_SERVER_GET_RECORD_SUCCESSFUL = 22;
    /** 获取server的run数据失败 **/
    public static final int MESSAGE_SERVER_GET_RECORD_FAIL = 23;
    /** 获取server的run数据成功 **/
    public static final int MESSAGE_SERVER_GET_TRACKLIST_SUCCESS = 24;
    /** 获取server的run数据失败 **/
    public static final int MESSAGE_SERVER_GET_TRACKLIST_FAIL = 25;
    /** 获取server的medal数据成功 **/
    public static final int MESSAGE_SERVER_USERMEDAL_SUCCESSFUL = 26;
    /** 获取server的medal数据失败 **/
        public static final int MESSAGE_SERVER_USERMEDAL_FAIL= 27;
    /** 获取server的run数据成功 **/
    public static final int MESSAGE_SERVER_TRACKDETAIL_SUCCESSFUL = 28;
    /** 获取server的run数据失败 **/
    public static final int MESSAGE_SERVER_TRACKDETAIL_FAIL= 29;
    /** 获取server的medal数据成功 **/
    public static final int MESSAGE_SERVER_MEDALLIST_SUCCESS= 30;
    /** 获取server的medal数据失败 **/
    public static final int MESSAGE_SERVER_MEDALLIST_FAIL = 31;
    /** 上传server的用户信息成功 **/
    public static final int MESSAGE_SERVER_UPDATE_USERINFO_SUCCESS= 32;
    /** 上传server的用户信息失败 **/
    public static final int MESSAGE_SERVER_UPDATE_USERINFO_FAIL = 33;
    /** 获取server的用户信息成功 **/
    public static final int MESSAGE_SERVER_GET_USERINFO_SUCCESS= 34;
    /** 获取server的用户信息失败 **/
    public static final int MESSAGE_SERVER_GET_USERINFO_FAIL = 35;
    /** 上传server的用户配置信息成功 **/
    public static final int MESSAGE_SERVER_UPDATE_SETTINGS_SUCCESS= 36;
    /** 上传server的用户配置信息失败 **/
    public static final int MESSAGE_SERVER_UPDATE_SETTINGS_FAIL= 37;
    /** 获取server的用户配置信息成功 **/
    public static final int MESSAGE_SERVER_GET_SETTINGS_SUCCESS = 38;
    /** 获取server的用户配置信息失败 **/
    public static final int MESSAGE_SERVER_GET_SETTINGS_FAIL= 39;

    /** 网络没有连接**/
    public static final int MESSAGE_NETWORK_UNCONNECT= 40;
    
    /** 取成就数据 **/
    public static final int MESSAGE_ACHIVE_ONLY_GET= 41;
    /** 取目标数据 **/
    public static final int MESSAGE_ACHIVE_GOAL_DATA= 42;
    /** 目标数据为空**/
    public static final int MESSAGE_ACHIVE_GOAL_EMPTY= 43;
    /** 取目标数据 **/
    public static final int MESSAGE_ACHIVE_ONLY_GOAL= 44;
    /** 等级更新 **/
    public static final int MESSAGE_ACHIVE_LEVEL= 45;
    /** mark点更新 **/
    public static final int MESSAGE_GET_MARKPOSITION= 46;
    // 版本更新信息获取成功
    public static final int MESSAGE_CHECK_UPDATE_INFO_SUCCESS= 47;
    // 版本更新信息获取失败
    public static final int MESSAGE_CHECK_UPDATE_INFO_FAIL= 48;
    
    // 升级数据中心信息
    public static final int MESSAGE_CHECK_DM_UPDATE_INFO_SUCCESS= 49;
    // 升级数据中心信息失败
    public static final int MESSAGE_CHECK_DM_UPDATE_INFO_FAIL= 50;
    // 手表蓝牙连接成功
    public static final int MESSAGE_BT_CONNECT_SUCCESS= 51;
    // 手表蓝牙连接失败
    public static final int MESSAGE_BT_CONNECT_FAIL= 52;

    // 从server端已经获得到新计算的数据
    public static final int MESSAGE_GET_SERVER_HOMEPAGE_SUCESS= 53;
    // 获取server端计算数据失败
    public static final int MESSAGE_GET_SPORT_DATA_FAIL= 54;
    // 服务器端的运动经纬度数据为空
    public static final int MESSAGE_SERVER_DATA_EMPTY= 55;

    /** 删除server的更新轨迹成功 **/
    public static final int MESSAGE_DELETE_UPDATE_SERVER_SUCCESS = 56;
    /** 删除server的更新轨迹失败**/
    public static final int MESSAGE_DELETE_UPDATE_SERVER_FAIL = 57;
    /** 更换登录帐号 **/
    public static final int MESSAGE_CHANGE_ACCOUNT = 58;
    /** 检查当前状态 **/
    public static final int MESSAGE_CHECK_CURRENT_STATE = 59;
    /** 拿网络数据入库 **/
    public static final int MESSAGE_TAKE_NETWORK_DATA = 60;
    /** 提交网络数据 **/
    public static final int MESSAGE_COMMIT_DATA_NETWORK = 61;
    
    /** 网络数据更新成功 **/
    public static final int MESSAGE_GET_NEWWORK_RECORD_SUCCESS = 62;
    /** 网络数据更新失败 **/
    public static final int MESSAGE_GET_NEWWORK_RECORD_FAIL = 63;
    /** 取网络数据 **/
    public static final int MESSAGE_GET_NEWWORK_RECORD_REQUEST = 64;
    /** 获取增量成就数据为空 **/
    public static final int MESSAGE_ACHIEVE_NEWLY_NONE = 66;
    /** 获取增量成就数据 **/
    public static final int MESSAGE_ACHIEVE_NEWLY_DATA = 67;
    /** 轨迹更新 **/
    public static final int MESSAGE_UPDATE_TRACK_RECORD = 68;
    /** 获取成就数据 **/
    public static final int MESSAGE_ACHIVE_ALL_DATA = 69;
    /** 成就无数据**/
    public static final int MESSAGE_ACHIVE_ALL_EMPTY = 70;
    /**获取本地轨迹数据**/
    public static final int MESSAGE_GET_LOCAL_RECORD_DATA = 71;
    /**本地无轨迹数据**/
    public static final int MESSAGE_GET_LOCAL_RECORD_EMPTY = 72;
    /**历史运动界面加载总数数据**/
    public static final int MESSAGE_HISTORY_TRACK_MEDAL = 73;
    /**主界面InSpeed回调**/
    public static final int MESSAGE_INSPEED_DATA_MAIN = 74;
    /**室内跑InSpeed回调**/
    public static final int MESSAGE_INSPEED_DATA_INDOOR = 75;
    /**室外跑InSpeed 回调**/
    public static final int MESSAGE_INSPEED_DATA_OUTDOOR = 76;
    // 取路点为空
    public static final int MESSAGE_GET_EMPTY_WAYPOINT= 77;
    // 从服务器获取跑步icon数据成功
    public static final int MESSAGE_SERVER_GET_MEDAL_ICON_SUCCESSFUL = 78;
    // 从服务器获取跑步icon数据失败
    public static final int MESSAGE_SERVER_GET_MEDAL_ICON_FAIL = 79;
    // 插入历史记录完成
    public static final int MESSAGE_INSERT_FINISH = 80;
    // 显示折线图
    public static final int MESSAGE_SHOW_POLY_LINE = 81;
    // 获取跑步轨迹列表数据成功
    public static final int MESSAGE_GET_TRACKLIST_ONLY_SUCCESSFUL = 82;
    //微信token刷新成功
    public static final int MESSAGE_WX_TOKEN_REFRESH_SUCCESS = 83;
    /** qq的token刷新成功 */
    public static final int MESSAGE_QQ_TOKEN_REFRESH_SUCCESS = 84;
    /** 刷新token时需要重新登录 **/
    public static final int MESSAGE_NEED_RELOGIN = 85;
    // 是否在地图界面显示watch的实时心率
    public static final int MESSAGE_SHOW_HEARTRATE_IN_WAYPOINT = 86;
    // 取server端轨迹详细数据成功
    public static final int MESSAGE_RUNTRACK_DETAIL_SUCCESS = 87;
    // 取server端轨迹详细数据失败
    public static final int MESSAGE_RUNTRACK_DETAIL_FAIL= 88;
    /** 显示折线图完成 **/
    public static final int MESSAGE_SHOW_POLY_LINE_OVER= 89;
    // 根据trackid获取数据成功
        public static final int MESSAGE_GET_MEDAL_BY_TRACKID = 90;
    //pull运动界面路点数据成功
    public static final int MESSAGE_FIRST_TIME_PULL_WAYPOINT = 91;
    
    //获取历史列表
    public static final int MESSAGE_HISTORY_ITEM_LIST = 92;
    //获取历史列表失败
    public static final int MESSAGE_HISTORY_ITEM_LIST_FAIL = 93;
    // 加载本地数据库历史记录失败
    public static final int MESSAGE_HISTORY_LOAD_DB_FAIL = 94;
    // 取运动界面的路点数据
    public static final int MESSAGE_GET_WAYPOINT_FOR_HR = 95;
    // 删除轨迹成功
    public static final int MESSAGE_WAYPOINT_DELETE_SUCESSFUL = 96;
    // 计算首页数据
    public static final int MESSAGE_CALCULATE_HOME_PAGE = 97;
    // 本地轨迹为空
    public static final int MESSAGE_TRACK_DB_EMPTY= 98;
    // 首页下拉刷新超时
    public static final int MESSAGE_HOMEPAGE_PULL_DATA_TIMEOUT= 99;
    // 首页下拉刷新成功
    public static final int MESSAGE_HOMEPAGE_PULL_DATA_SUCCESS= 100;
    // 提交fit数据成功更新UI
    public static final int MESSAGE_UPDATE_FIT_TRACK_DATA= 200;
    // 提交fit数据失败
    public static final int MESSAGE_GET_FIT_DATA_FAIL= 201;
    // 更新fit轨迹页面
    public static final int MESSAGE_UPDATE_FIT_RECORD = 202;
    // 更新fit主页面
    public static final int MESSAGE_UPDATE_FIT_HOME_PAGE = 203;
    // 云端fit提交数据更新本地数据库
    public static final int MESSAGE_COMMIT_FIT_DATA_NETWORK = 204;
    // 取fit的络点数据为空
    public static final int MESSAGE_FIT_TRACK_EMPTY = 207;
    //首页下拉刷新轨迹数据
    public static final int MESSAGE_HOMEPAGE_PULL_Track_DATA = 101;
    //海拔视图数据
    public static final int MESSAGE_ALTITUDE_VIEW_DATA = 102;
    //获取全部路点数据
    public static final int MESSAGE_GET_ALL_WAYPOINT = 103;
    //获取实名认证信息失败
    public static final int MESSAGE_GET_USER_AUTHEN_FAIL = 104;
    //获取心率
    public static final int MESSAGE_GET_REAL_HEART = 105;
    //获取总分
    public static final int MESSAGE_GET_TOTAL_SCORE = 106;
    //获取路点总数
    public static final int MESSAGE_GET_TOTAL_WAYPOINTER = 107;
    //活动界面没有活动 
    public static final int MESSAGE_MENU_SPORT_DATA_EMPTY = 108;
    // 取运动界面首页track数据
    public static final int MESSAGE_MENU_SPORT_DATA_TRACK = 109;
    // 取运动界面首页fit数据
    public static final int MESSAGE_MENU_SPORT_DATA_FIT_TRACK = 110;
    // 取本地fit数据为空
    public static final int MESSAGE_GET_LOCAL_FIT_RECORD_EMPTY = 205;
    // 取本地fit数据
    public static final int MESSAGE_GET_LOCAL_FIT_RECORD_DATA = 206;
    // 取fit路点数据为空
    public static final int MESSAGE_FIT_GET_EMPTY_WAYPOINT = 208;
    // 取本地fit心率数据
    public static final int MESSAGE_GET_LOCAL_FIT_HEART_DATA = 209;
    // 本地fit计数数据为空
    public static final int MESSAGE_FIT_GET_EMPTY_COUNT = 210;
    // 取本地fit计数数据
    public static final int MESSAGE_GET_LOCAL_FIT_COUNT_DATA= 211;
    // 取本地fit轨迹数据
    public static final int MESSAGE_GET_LOCAL_FIT_TRACK_DATA = 212;
    // 本地fit轨迹数据为空
    public static final int MESSAGE_FIT_GET_EMPTY_FIT_TRTACK = 213;
    // 更新本地fit的详细数据
    public static final int MESSAGE_FIT_HOLDER_DATA = 214;
    // 更新fit地图心率
    public static final int MESSAGE_SHOW_HEARTRATE_IN_FIT = 215;
    // 将fit上传到服务器失败
    public static final int MESSAGE_SERVER_FIT_SPORT_FAIL = 216;
    // 将fit上传到服务器成功
    public static final int MESSAGE_SERVER_FIT_SPORT_SUCCESS = 217;
    // 取服务器fit列表成功
    public static final int MESSAGE_SERVER_GET_FIT_TRACK_SUCCESS = 218;
    // 取服务器fit列表失败
    public static final int MESSAGE_SERVER_GET_FIT_TRACK_FAIL = 219;
    // 取服务器fit数据成功
    public static final int MESSAGE_SERVER_GET_FIT_RECORD_SUCCESS = 220;
    // 取服务器fit数据失败
    public static final int MESSAGE_SERVER_GET_FIT_RECORD_FAIL = 221;
    // 取服务器fit详细数据成功
    public static final int MESSAGE_SERVER_GET_FIT_DETAIL_SUCCESS= 222;
    // 取服务器fit详细数据失败
    public static final int MESSAGE_SERVER_GET_FIT_DETAIL_FAIL = 223;
    // 计算fit记录页面
    public static final int MESSAGE_CALCULATE_FIT_RECORD_PAGE = 224;
    // 删除远端fit数据成功
    public static final int MESSAGE_DELETE_FIT_SERVER_SUCCESS= 225;
    // 删除远端fit数据失败
    public static final int MESSAGE_DELETE_FIT_SERVER_FAIL= 226;
    // 云端fit提交数据更新本地数据库(保存新fit)
    public static final int MESSAGE_SERVERFIT_DETAIL_INSERT_SUCCESS = 227;
    // 云端fit提交数据更新本地数据库（删除旧的fit）
    public static final int MESSAGE_SERVERFIT_DETAIL_DELETE_SUCCESS = 228;
    // 地图界面有隐藏或压缩的点
    public static final int MESSAGE_SPECIAL_TRACKHIDE_DATA = 229;
    
    /**
     * YEAR2016 holds the number 2016 itself, not a code from the message series. It cannot collide
     * with any message code, because every message code here is at most 229.
     */
    public static final int YEAR2016 = 2016;
        /**
         * YEAR2021 is likewise the literal 2021. Counting from YEAR2016 to YEAR2021 with both ends
         * included covers six values.
         */
        public static final int YEAR2021 = 2021;
}
