package com.tencent.tws.phoneside.stat;

/**
 * Keys reported to QStatExecutor. The string value is the key that gets reported, not the field
 * name. A field can be renamed freely, but changing a value reports under a new key. Each value
 * must stay unique. Numbers need not be contiguous and need not match the field name. For example,
 * TWS_DM_WIFI_SEND_QQ_MSG reports "TWS_DM_WIFI_COUNT_24". The COUNT keys are counters. The STATE
 * keys carry a value with them: StatLocationReveicer sends TWS_DM_WIFI_STATE_75 together with a
 * "latitude_longitude" string.
 */
public class StatKeyCode {
	/** 连接wifi*/
    public static final String TWS_DM_WIFI_COUNT_1 = "TWS_DM_WIFI_COUNT_1";
    /** 关闭wifi*/
    public static final String TWS_DM_WIFI_COUNT_2 = "TWS_DM_WIFI_COUNT_2";
    /** 进入桌面*/
    public static final String TWS_DM_WIFI_COUNT_3 = "TWS_DM_WIFI_COUNT_3";
    /** 查看桌面*/
    public static final String TWS_DM_WIFI_COUNT_4 = "TWS_DM_WIFI_COUNT_4";
    /** 桌面设置*/
    public static final String TWS_DM_WIFI_COUNT_5 = "TWS_DM_WIFI_COUNT_5";
    /** 设置信息*/
    public static final String TWS_DM_WIFI_COUNT_6 = "TWS_DM_WIFI_COUNT_6";
    /** 设置
血压*/
    public static final String TWS_DM_WIFI_COUNT_7 = "TWS_DM_WIFI_COUNT_7";
    /** 运动健康*/
    public static final String TWS_DM_WIFI_COUNT_8 = "TWS_DM_WIFI_COUNT_8";
    /** 闹钟*/
    public static final String TWS_DM_WIFI_COUNT_9 = "TWS_DM_WIFI_COUNT_9";
    /** 心跳*/
    public static final String TWS_DM_WIFI_COUNT_10 = "TWS_DM_WIFI_COUNT_10";
    /** 血压*/
    public static final String TWS_DM_WIFI_COUNT_11 = "TWS_DM_WIFI_COUNT_11";
    /** 计步数据拉取*/
    public static final String TWS_DM_WIFI_COUNT_12 = "TWS_DM_WIFI_COUNT_12";
    /** 心跳数据拉取*/
    public static final String TWS_DM_WIFI_COUNT_13 = "TWS_DM_WIFI_COUNT_13";
    /** 血压数据拉取*/
    public static final String TWS_DM_WIFI_COUNT_14 = "TWS_DM_WIFI_COUNT_14";
    /** 无效拉取*/
    public static final String TWS_DM_WIFI_COUNT_15 = "TWS_DM_WIFI_COUNT_15";
    /** 计步睡眠*/
    public static final String TWS_DM_WIFI_COUNT_16 = "TWS_DM_WIFI_COUNT_16";
    /** 睡眠数据拉取*/
    public static final String TWS_DM_WIFI_COUNT_17 = "TWS_DM_WIFI_COUNT_17";
    /** 睡眠数据*/
    public static final String TWS_DM_WIFI_COUNT_18 = "TWS_DM_WIFI_COUNT_18";
    /** 拉取计步*/
    public static final String TWS_DM_WIFI_COUNT_19 = "TWS_DM_WIFI_COUNT_19";
    /** 拉取执行*/
    public static final String TWS_DM_WIFI_COUNT_20 = "TWS_DM_WIFI_COUNT_20";
    /** 闹钟拉取*/
    public static final String TWS_DM_WIFI_COUNT_21 = "TWS_DM_WIFI_COUNT_21";
    /** 首页拉取*/
    public static final String TWS_DM_WIFI_COUNT_22 = "TWS_DM_WIFI_COUNT_22";
    /** 拉取成功*/
    public static final String TWS_DM_WIFI_COUNT_23 = "TWS_DM_WIFI_COUNT_23";
    /** 消息推送发送*/
    public static final String TWS_DM_WIFI_SEND_QQ_MSG = "TWS_DM_WIFI_COUNT_24";
    /** 消息推送发送成功*/
    public static final String TWS_DM_WIFI_SEND_QQ_MSG_SUCCESS = "TWS_DM_WIFI_COUNT_25";
    /** 消息推送发送失败*/
    public static final String TWS_DM_WIFI_SEND_QQ_MSG_FAILED = "TWS_DM_WIFI_COUNT_26";
    /**
     * These keys have no description here. Their meaning is fixed only by where they are reported.
     */
    public static final String TWS_DM_WIFI_COUNT_27 = "TWS_DM_WIFI_COUNT_27";
    public static final String TWS_DM_WIFI_COUNT_28 = "TWS_DM_WIFI_COUNT_28";
    /**
     * Both the name and the value use "CNT" rather than "COUNT". Data already reported under this
     * key matches this exact spelling.
     */
    public static final String TWS_DM_WIFI_CNT_29 = "TWS_DM_WIFI_CNT_29";
    public static final String TWS_DM_WIFI_COUNT_30 = "TWS_DM_WIFI_COUNT_30";
    public static final String TWS_DM_WIFI_COUNT_31 = "TWS_DM_WIFI_COUNT_31";
    public static final String TWS_DM_WIFI_COUNT_32 = "TWS_DM_WIFI_COUNT_32";
    public static final String TWS_DM_WIFI_COUNT_33 = "TWS_DM_WIFI_COUNT_33";
    public static final String TWS_DM_WIFI_COUNT_34 = "TWS_DM_WIFI_COUNT_34";
    public static final String TWS_DM_WIFI_COUNT_35 = "TWS_DM_WIFI_COUNT_35";
    /** 主界面刷新总次数*/
    public static final String TWS_DM_WIFI_COUNT_56 = "TWS_DM_WIFI_COUNT_56";
    /** 主动拉取心率数据处理次数*/
    public static final String TWS_DM_WIFI_COUNT_57 = "TWS_DM_WIFI_COUNT_57";
    /** 流水数据拉取处理次数*/
    public static final String TWS_DM_WIFI_COUNT_58 = "TWS_DM_WIFI_COUNT_58";
    /** 流水数据次数*/
    public static final String TWS_DM_WIFI_COUNT_59 = "TWS_DM_WIFI_COUNT_59";
    /** 主动拉取计步数据处理次数*/
    public static final String TWS_DM_WIFI_COUNT_60 = "TWS_DM_WIFI_COUNT_60";
    /** 主动拉取计步数据有效次数*/
    public static final String TWS_DM_WIFI_COUNT_61 = "TWS_DM_WIFI_COUNT_61";
    /** 主动拉取计步数据无效次数*/
    public static final String TWS_DM_WIFI_COUNT_62 = "TWS_DM_WIFI_COUNT_62";
    /** 主动拉取计步数据助眠次数*/
    public static final String TWS_DM_WIFI_COUNT_63 = "TWS_DM_WIFI_COUNT_63";
    /** 主动拉取睡眠数据行数*/
    public static final String TWS_DM_WIFI_COUNT_64 = "TWS_DM_WIFI_COUNT_64";
    /** 主动拉取睡眠数据处理次数*/
    public static final String TWS_DM_WIFI_COUNT_65 = "TWS_DM_WIFI_COUNT_65";
    /** 主动拉取睡眠数据助眠次数*/
    public static final String TWS_DM_WIFI_COUNT_66 = "TWS_DM_WIFI_COUNT_66";
    /** 主动拉取睡眠数据流水次数*/
    public static final String TWS_DM_WIFI_COUNT_67 = "TWS_DM_WIFI_COUNT_67";
    /** 主动拉取睡眠数据有效次数*/
    public static final String TWS_DM_WIFI_COUNT_68 = "TWS_DM_WIFI_COUNT_68";
    /** 主动拉取睡眠数据无效次数*/
    public static final String TWS_DM_WIFI_COUNT_69 = "TWS_DM_WIFI_COUNT_69";
    /** 收到手环启动目录文件下载通知*/
    public static final String TWS_DM_WIFI_COUNT_70 = "TWS_DM_WIFI_COUNT_70";
    /** 收到手环更新安装包结束通知*/
    public static final String TWS_DM_WIFI_COUNT_71 = "TWS_DM_WIFI_COUNT_71";
    /** 收到手环更新皮肤包结束通知*/
    public static final String TWS_DM_WIFI_COUNT_72 = "TWS_DM_WIFI_COUNT_72";
    /** 收到手环同步运动步行数开始通知*/
    public static final String TWS_DM_WIFI_COUNT_73 = "TWS_DM_WIFI_COUNT_73";
    /** 收到手环同步时钟开始通知*/
    public static final String TWS_DM_WIFI_COUNT_74 = "TWS_DM_WIFI_COUNT_74";
    /**收到位置同步给手环统计数据项*/
    public static final String TWS_DM_WIFI_STATE_75 = "TWS_DM_WIFI_STATE_75";
    /**第一次同步给手环跟第一次响应命令之间的时间*/
    public static final String TWS_DM_WIFI_STATE_76 = "TWS_DM_WIFI_STATE_76";
    /**第一次同步给手环天气数据命令和第一次响应命令之间的时间*/
    public static final String TWS_DM_WIFI_STATE_77 = "TWS_DM_WIFI_STATE_77";
    /**第一次去同步给手环pm2.5信息命令和第一次响应命令之间的时间*/
    public static final String TWS_DM_WIFI_STATE_78 = "TWS_DM_WIFI_STATE_78";
    /**第一次同步给手环青宫天气命令和第一次响应命令之间的时间*/
    public static final String TWS_DM_WIFI_STATE_79 = "TWS_DM_WIFI_STATE_79";
    /**第一次同步给手环青宫pm2.5命令和第一次响应命令之间的时间*/
    public static final String TWS_DM_WIFI_STATE_80 = "TWS_DM_WIFI_STATE_80";
    /**主动拉取手环青宫天气次数*/
    public static final String TWS_DM_WIFI_STATE_81 = "TWS_DM_WIFI_STATE_81";
    /**主动拉取手环天气次数*/
    public static final String TWS_DM_WIFI_STATE_82 = "TWS_DM_WIFI_STATE_82";
    /**主动拉取手环pm2.5次数*/
    public static final String TWS_DM_WIFI_STATE_83 = "TWS_DM_WIFI_STATE_83";
    /**第一次主动推送血压数据到手环时间*/
    public static final String TWS_DM_WIFI_STATE_44 = "TWS_DM_WIFI_STATE_44";
    /**第一次相应手环血压数据命令到同步数据完成的时间*/
    public static final String TWS_DM_WIFI_STATE_45 = "TWS_DM_WIFI_STATE_45";
    /**第一次同步血压数据给手环到收到手环命令响应的那一刻*/
    public static final String TWS_DM_WIFI_STATE_54 = "TWS_DM_WIFI_STATE_54";
    /**第一次响应手环血压命令到拉取完数据同步成功*/
    public static final String TWS_DM_WIFI_STATE_55 = "TWS_DM_WIFI_STATE_55";
}
