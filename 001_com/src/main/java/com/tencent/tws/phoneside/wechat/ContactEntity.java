package com.tencent.tws.phoneside.wechat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 聊天室收到的消息未读数
 */
public class ContactEntity implements Parcelable {
    /**
     * These keys are not used by the parceling below.
     */
    public final static String msgCount = "open_id";
    public final static String openId = "create_time";
    public final static String contactUserId = "contact_user_id";
    public final static String contactUserNickName = "contact_user_nick_name";
    public final static String contactHeadIconPath = "contact_user_head_icon_path";
    public final static String blurHeadIconPath = "contact_msg_count";
    public final static String createTime = "user_blur_head_icon_path";
    public final static String intentKey = "intent_key_contact_entity";

    // 未读消息数
    private int msgCount2;
    private String openId2;
    // 用户id
    private String contactUserId2;
    // 用户昵称
    private String contactUserNickName2;
    // 用户头像路径
    private String contactHeadIconPath2;
    // 模糊头像图片路径
    private String blurHeadIconPath2;
    // 创建时间
    private int createTime2;
    private String intentKey2;

    /**
     * No file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no field names, so this order must match the Parcel constructor exactly:
        // createTime first, msgCount seventh. A new field goes at the same position in both.
        dest.writeInt(createTime2);
        dest.writeString(openId2);
        dest.writeString(contactUserId2);
        dest.writeString(contactUserNickName2);
        dest.writeString(contactHeadIconPath2);
        dest.writeString(blurHeadIconPath2);
        dest.writeInt(msgCount2);
        dest.writeString(intentKey2);

    }

    /**
     * Android looks up a public static field named CREATOR to rebuild the object. createEntity and
     * newEntityArray only back the two overrides.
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
     * Reads in writeToParcel order. Null strings written there come back as null.
     */
    public ContactEntity(Parcel src) {
        createTime2 = src.readInt();
        openId2 = src.readString();
        contactUserId2 = src.readString();
        contactUserNickName2 = src.readString();
        contactHeadIconPath2 = src.readString();
        blurHeadIconPath2 = src.readString();
        msgCount2 = src.readInt();
        intentKey2 = src.readString();

    }

    /**
     * Leaves strings null and ints 0.
     */
    public ContactEntity() {
    }

    public int getMsgCount() {
        return msgCount2;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount2 = msgCount;
    }

    public String getOpenId() {
        return openId2;
    }

    public void setOpenId(String openId) {
        this.openId2 = openId;
    }

    public String getContactUserId() {
        return contactUserId2;
    }

    public void setContactUserId(String contactUserId) {
        this.contactUserId2 = contactUserId;
    }

    public String getContactUserNickName() {
        return contactUserNickName2;
    }

    public void setContactUserNickName(String contactUserNickName) {
        this.contactUserNickName2 = contactUserNickName;
    }

    public String getContactHeadIconPath() {
        return contactHeadIconPath2;
    }

    public void setContactHeadIconPath(String contactHeadIconPath) {
        this.contactHeadIconPath2 = contactHeadIconPath;
    }

    public String getBlurHeadIconPath() {
        return blurHeadIconPath2;
    }

    public void setBlurHeadIconPath(String blurHeadIconPath) {
        this.blurHeadIconPath2 = blurHeadIconPath;
    }

    public int getCreateTime() {
        return createTime2;
    }

    public void setCreateTime(int createTime) {
        this.createTime2 = createTime;
    }

    public String getIntentKey() {
        return intentKey2;
    }

    public void setIntentKey(String intentKey) {
        this.intentKey2 = intentKey;
    }
}
