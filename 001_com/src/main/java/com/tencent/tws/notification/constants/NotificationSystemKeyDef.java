package com.tencent.tws.notification.constants;

/**配置文件的key值定义*/
public interface NotificationSystemKeyDef {

    //系统通知权限值的key
    String KEY_SYSTEM_NOTIFICATION_PERMISSION = "system_notification_permission";

    //通知开关的key值
    String KEY_SWITCH = "notification_switch";
}
