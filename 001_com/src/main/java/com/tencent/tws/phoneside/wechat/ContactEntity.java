/*
 * Holds one chat contact's unread-message count together with its ids, nickname, head-icon paths,
 * creation time and an intent key, and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores values by position and not by name. CREATOR passes each incoming parcel to that
 * constructor.
 */
package com.tencent.tws.phoneside.wechat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 聊天室收到的消息未读数
 */
public class ContactEntity implements Parcelable {
    public final static String OPEN_ID = "open_id";
    public final static String CREATE_TIME = "create_time";
    public final static String CONTACT_USER_ID = "contact_user_id";
    public final static String CONTACT_USER_NICK_NAME = "contact_user_nick_name";
    public final static String CONTACT_USER_HEAD_ICON_PATH = "contact_user_head_icon_path";
    public final static String CONTACT_MSG_COUNT = "contact_msg_count";
    public final static String USER_BLUR_HEAD_ICON_PATH = "user_blur_head_icon_path";
    public final static String INTENT_KEY_CONTACT_ENTITY = "intent_key_contact_entity";

    // 未读消息数
    private int msgCount;
    private String openId;
    // 用户id
    private String contactUserId;
    // 用户昵称
    private String contactUserNickName;
    // 用户头像路径
    private String contactHeadIconPath;
    // 模糊头像图片路径
    private String blurHeadIconPath;
    // 创建时间
    private int createTime;
    private String intentKey;

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is createTime, openId, contactUserId, nickname, head icon, blur icon,
        // msgCount, intentKey. A new field must be appended here and read at the same position in
        // ContactEntity(Parcel); otherwise every later value lands in the wrong field.
        dest.writeInt(createTime);
        dest.writeString(openId);
        dest.writeString(contactUserId);
        dest.writeString(contactUserNickName);
        dest.writeString(contactHeadIconPath);
        dest.writeString(blurHeadIconPath);
        dest.writeInt(msgCount);
        dest.writeString(intentKey);

    }

    /**
     * Android uses CREATOR to rebuild single entities and arrays on the receiving side.
     * createFromParcel and newArray only forward to the two helper methods above them.
     */
    public static final Parcelable.Creator<ContactEntity> CREATOR = new Parcelable.Creator<ContactEntity>() {
        public ContactEntity createEntity(Parcel in) {
            return new ContactEntity(in);
        }

        public ContactEntity[] newEntityArray(int size) {
            return new ContactEntity[size];
        }

        @Override
        public ContactEntity createFromParcel(Parcel source) {
            return createEntity(source);
        }

        @Override
        public ContactEntity[] newArray(int size) {
            return newEntityArray(size);
        }
    };

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. For example, the first
     * int is createTime, and the second int, read after five strings, is msgCount.
     */
    public ContactEntity(Parcel src) {
        createTime = src.readInt();
        openId = src.readString();
        contactUserId = src.readString();
        contactUserNickName = src.readString();
        contactHeadIconPath = src.readString();
        blurHeadIconPath = src.readString();
        msgCount = src.readInt();
        intentKey = src.readString();

    }

    /**
     * Every string stays null and both ints stay 0 until the setters run.
     */
    public ContactEntity() {
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getContactUserId() {
        return contactUserId;
    }

    public void setContactUserId(String contactUserId) {
        this.contactUserId = contactUserId;
    }

    public String getContactUserNickName() {
        return contactUserNickName;
    }

    public void setContactUserNickName(String contactUserNickName) {
        this.contactUserNickName = contactUserNickName;
    }

    public String getContactHeadIconPath() {
        return contactHeadIconPath;
    }

    public void setContactHeadIconPath(String contactHeadIconPath) {
        this.contactHeadIconPath = contactHeadIconPath;
    }

    public String getBlurHeadIconPath() {
        return blurHeadIconPath;
    }

    public void setBlurHeadIconPath(String blurHeadIconPath) {
        this.blurHeadIconPath = blurHeadIconPath;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getIntentKey() {
        return intentKey;
    }

    public void setIntentKey(String intentKey) {
        this.intentKey = intentKey;
    }
}
