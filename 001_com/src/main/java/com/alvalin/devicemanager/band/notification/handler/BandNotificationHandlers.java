package com.alvalin.devicemanager.band.notification.handler;

import com.alvalin.devicemanager.lanjing.notification.handler.LanjingAppNotificationHandler;
import com.alvalin.devicemanager.lanjing.notification.handler.LanjingSmsNotificationHandler;
import com.alvalin.devicemanager.lanjing.notification.handler.LanjingSystemNotificationHandler;
import com.alvalin.protocal.IPaceProtocal;

/**
 * The handlers the notification collectors hand WeChat, QQ, SMS and other apps' notifications to:
 * WeChat and QQ go out first (dispatchPriority), other apps in turn, as the band's text messages.
 */
public class BandNotificationHandlers {

    public static BandNotificationHandler getWechatHandler() {
        BandNotificationHandler handler = new LanjingAppNotificationHandler();
        handler.messageType = IPaceProtocal.MessageType.MESSAGE_WECHAT;
        return handler;
    }

    public static BandNotificationHandler getQqHandler() {
        BandNotificationHandler handler = new LanjingAppNotificationHandler();
        handler.messageType = IPaceProtocal.MessageType.MESSAGE_QQ;
        return handler;
    }

    public static BandNotificationHandler getDefaultHandler() {
        BandNotificationHandler handler = new LanjingSystemNotificationHandler();
        handler.messageType = IPaceProtocal.MessageType.MESSAGE_SMS;
        return handler;
    }

    /** The phone's SMS app: its newest unread message. */
    public static BandSmsNotificationHandler getSmsHandler() {
        return new LanjingSmsNotificationHandler();
    }
}
