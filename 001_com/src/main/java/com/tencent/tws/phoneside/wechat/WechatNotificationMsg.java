/*
 * Carries one WeChat notification: sender nick name, text, optional icon bytes, receive time, a
 * sender type and a notification type. WechatMsgFormatter rewrites the nick name, content and
 * sender type in place, and WechatNotificationContactBiz may clear the icon bytes, so the same
 * object is changed by both. toString turns both type codes into labels for logging.
 */
package com.tencent.tws.phoneside.wechat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 微信通知
 * 
 *
 */
public class WechatNotificationMsg {

    public static final int SENDER_TYPE_GROUP = 0; // 多人会话(群发/群聊)

    public static final int SENDER_TYPE_PERSON = 1; // 单人会话

    /**
     * formatNotificationMsg also sets the value 3, which has no constant here and which toString
     * labels PERSON_NOT_SURE.
     */
    public static final int SENDER_TYPE_GROUP_NOT_SURE = 2; // 可能是群聊会话

    private String nickName;

    private String content;

    /**
     * Null and an empty array both mean no icon to WechatNotificationContactBiz and to toString.
     */
    private byte[] iconBytes;

    private long receiveTime;

    private int senderType;

    /**
     * 0 means unchecked; toString labels 1 as the SDK kind and 2 as the notification kind.
     */
    private int notificationType;

    /**
     * Starts with an empty icon array rather than null, and with sender type SENDER_TYPE_GROUP
     * until formatNotificationMsg classifies the message.
     */
    public WechatNotificationMsg(String nickName, String content, long rawTime) {
        this.nickName = nickName;
        this.content = content;
        this.iconBytes = new byte[0];
        this.receiveTime = rawTime;
        this.senderType = SENDER_TYPE_GROUP;
        this.notificationType = 0; // 未检查的通知类型
    }

    /**
     * The icon array is kept by reference, not copied.
     */
    public WechatNotificationMsg(String nickName, String content, byte[] optimizeIconBytes, long rawTime) {
        this.nickName = nickName;
        this.content = content;
        this.iconBytes = optimizeIconBytes;
        this.receiveTime = rawTime;
        this.senderType = SENDER_TYPE_GROUP;
        this.notificationType = 0; // 未检查的通知类型
    }

    public WechatNotificationMsg(String nickName, String content, byte[] optimizeIconBytes, long rawTime, int msgSenderType) {
        this.nickName = nickName;
        this.content = content;
        this.iconBytes = optimizeIconBytes;
        this.receiveTime = rawTime;
        this.senderType = msgSenderType;
        this.notificationType = 0; // 未检查的通知类型
    }
    
    public WechatNotificationMsg(String nickName, String content, byte[] optimizeIconBytes, long rawTime, int msgSenderType, int notificationType) {
        this.nickName = nickName;
        this.content = content;
        this.iconBytes = optimizeIconBytes;
        this.receiveTime = rawTime;
        this.senderType = msgSenderType;
        this.notificationType = notificationType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the array the message holds, so writes to it change the message.
     */
    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    @Override
    public String toString() {
        String wrappMsgTypeString;
        String senderTypeString;

        switch (senderType) {
        case SENDER_TYPE_GROUP:
            senderTypeString = "WECHAT_MSG_SENDER_TYPE_GROUP";
            break;
        case SENDER_TYPE_PERSON:
            senderTypeString = "WECHAT_MSG_SENDER_TYPE_PERSON";
            break;
        case SENDER_TYPE_GROUP_NOT_SURE:
            senderTypeString = "WECHAT_MSG_SENDER_TYPE_GROUP_NOT_SURE";
            break;
        case 3:
            senderTypeString = "WECHAT_MSG_SENDER_TYPE_PERSON_NOT_SURE";
            break;
        default:
            senderTypeString = "UNKONW";
            break;
        }

        switch (notificationType) {
        case 1:
            wrappMsgTypeString = "NOTIFICATION_TYPE_WECHAT_SDK";
            break;
        case 2:
            wrappMsgTypeString = "NOTIFICATION_TYPE_NOTIFICATION";
            break;
        default:
            wrappMsgTypeString = "NOTIFICATION_TYPE_UNCKECKED";
            break;
        }

        // The icon part shows the byte count, or "null" for both a null and an empty array.
        return "WechatNotificationMsg [mNickName=" + nickName + ", mContent=" + content + "mIconByte = " + (iconBytes != null && iconBytes.length != 0 ? iconBytes.length : "null")
                + ", mRecievTime=" + receiveTime + ", mWrappMsgType=" + wrappMsgTypeString + ", mMsgSenderType=" + senderTypeString + "]";
    }

    /**
     * SOURCE retention means the compiler drops this annotation, so it is absent from class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgSenderTypeMarker {
    }

}
