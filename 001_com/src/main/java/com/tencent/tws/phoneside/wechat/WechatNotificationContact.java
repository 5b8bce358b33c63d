/*
 * Holds one cached contact: nick name, contact type, local icon file path, the time the icon was
 * last refreshed and whether it has been synced. It can be passed between Android components as a
 * Parcelable. isValid decides whether the record may be stored by checking its fields and that the
 * icon file exists on disk.
 */
package com.tencent.tws.phoneside.wechat;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tws.util.StringUtils;

import java.io.File;

/**
 * 微信通知联系人信息实体
 * 
 *
 */
public class WechatNotificationContact implements Parcelable {

    private int rowId;

    private String nickName;

    /**
     * isValid accepts only 0 and 1 here.
     */
    private int contactType;

    private String iconPath;

    /**
     * Set from System.currentTimeMillis by WechatNotificationContactBiz, or to 0 when no icon was
     * saved.
     */
    private long iconRefreshTime;

    /**
     * 1 means synced and 0 not synced; isValid rejects any other value.
     */
    private int iconSyncStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order, so adding or reordering a field means changing both.
        parcel.writeInt(rowId);
        parcel.writeString(nickName);
        parcel.writeInt(contactType);
        parcel.writeString(iconPath);
        parcel.writeLong(iconRefreshTime);
        parcel.writeInt(iconSyncStatus);
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<WechatNotificationContact> CREATOR = new Parcelable.Creator<WechatNotificationContact>() {

        @Override
        public WechatNotificationContact createFromParcel(Parcel source) {
            return new WechatNotificationContact(source);
        }

        @Override
        public WechatNotificationContact[] newArray(int size) {
            return new WechatNotificationContact[size];
        }
    };

    /**
     * 从Parcel中恢复实体
     * 
     * @param in
     */
    public WechatNotificationContact(Parcel in) {
        this.rowId = in.readInt();
        nickName = in.readString();
        contactType = in.readInt();
        iconPath = in.readString();
        iconRefreshTime = in.readLong();
        iconSyncStatus = in.readInt();
    }

    public WechatNotificationContact() {

    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public long getIconRefreshTime() {
        return iconRefreshTime;
    }

    public void setIconRefreshTime(long iconRefreshTime) {
        this.iconRefreshTime = iconRefreshTime;
    }

    /**
     * true maps to 1 and false to 0, the only two values isValid accepts.
     */
    public void setSynced(boolean isSynced) {
        iconSyncStatus = isSynced ? 1 : 0;
    }

    public void setIconSyncStatus(int iconSyncStatus) {
        this.iconSyncStatus = iconSyncStatus;
    }

    public int getIconSyncStatus() {
        return iconSyncStatus;
    }

    /**
     * Any value other than 1 reads as not synced.
     */
    public boolean isSynced() {
        return iconSyncStatus == 1;
    }

    /**
     * 判断当前对应是否正确，不正确的实体整条记录需要被清理
     * 
     * @return 实体有效时返回 true
     */
    public boolean isValid() {

        // Checks run in order and stop at the first failure: blank nick name, type not 0 or 1,
        // sync status not 0 or 1, blank icon path, then a path that is missing or not a regular
        // file. Because of the last check, the same object becomes invalid once its icon file is
        // deleted.
        boolean isValid = true;

        if (StringUtils.isBlank(nickName)) {
            isValid = false;
            return isValid;
        }

        if (contactType != 1 && contactType != 0) {
            isValid = false;
            return isValid;
        }

        if (iconSyncStatus != 1 && iconSyncStatus != 0) {
            isValid = false;
            return isValid;
        }

        if (StringUtils.isBlank(iconPath)) {
            isValid = false;
            return isValid;
        }

        File icon = new File(iconPath);

        if (!icon.exists() || !icon.isFile()) {
            isValid = false;
            return isValid;
        }

        return isValid;
    }

    @Override
    public String toString() {
        // rowId is not included in this text.
        String objectString = "";
        objectString += "nickName: " + nickName + "\r\n";
        objectString += "iconPath: " + iconPath + "\r\n";
        objectString += "contactType: " + contactType + "\r\n";
        objectString += "iconRefreshTime: " + iconRefreshTime + "\r\n";
        objectString += "iconSyncStatus: " + iconSyncStatus + "\r\n";
        return objectString;
    }
}
