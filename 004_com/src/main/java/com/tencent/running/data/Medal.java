/*
 * Holds one medal entry for a user and device as plain fields with getters and setters, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the private Parcel
 * constructor write and read the same twelve fields in the same order, and CREATOR joins the two
 * so Parcel readers can rebuild an instance. toString gives a one-line dump of every field except
 * id.
 */
package com.tencent.running.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Medal implements Parcelable {

    /**
     * No field has an initializer, so an instance made with the no-argument constructor holds zero
     * numbers and null strings until its setters run.
     */
    private int id;
    private String userId;
    private String text;
    private String icon;
    private int standard;
    private int category;
    private float threshold;

    private int isSync;
    private int isGet;
    private long insertTime;
    private int trackId;
    private String deviceId;

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String string) {
        this.text = string;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getIsGet() {
        return isGet;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    @Override
    public String toString() {
        return "Medal[" +
                "userId=" + userId + "," +
                "deviceId=" + deviceId + "," +
                "standard=" + standard + "," +
                "category=" + category + "," +
                "thresthold=" + threshold + "," +
                "isSync=" + isSync + "," +
                "isGet=" + isGet + "," +
                "insertTime=" + insertTime + "," +
                "text=" + text + "," +
                "trackId=" + trackId + "," +
                "icon=" + icon + "]";
    }

    public Medal() {

    }

    /**
     * Argument order differs from field order: threshold comes before text and icon. Positional
     * callers must follow this signature, not the field list, or values of the same type land in
     * the wrong field.
     */
    public Medal(int id, String userId, int standard, int category, float threshold, String text, String icon, int
			isSync, int isGet, long insertTime, int trackId,String deviceId) {
        this.id = id;
        this.userId = userId;
        this.standard = standard;
        this.category = category;
        this.threshold = threshold;
        this.text = text;
        this.icon = icon;

        this.isSync = isSync;
        this.isGet = isGet;
        this.insertTime = insertTime;
        this.trackId = trackId;
        this.deviceId = deviceId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special marshalling flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Each write must match a read at the same
        // position in Medal(Parcel), or every later field comes back shifted. writeString accepts
        // null, so a null userId, text, icon or deviceId survives the round trip.
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeInt(this.standard);
        dest.writeInt(this.category);
        dest.writeFloat(this.threshold);
        dest.writeString(this.text);
        dest.writeString(this.icon);
        dest.writeInt(this.isSync);
        dest.writeInt(this.isGet);
        dest.writeLong(this.insertTime);
        dest.writeInt(this.trackId);
        dest.writeString(this.deviceId);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Private, so instances
     * from a Parcel are built only through CREATOR.
     */
    private Medal(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.standard = in.readInt();
        this.category = in.readInt();
        this.threshold = in.readFloat();
        this.text = in.readString();
        this.icon = in.readString();
        this.isSync = in.readInt();
        this.isGet = in.readInt();
        this.insertTime = in.readLong();
        this.trackId = in.readInt();
        this.deviceId = in.readString();
    }

    /**
     * Parcelable requires this static field; Parcel readers look it up to rebuild a Medal.
     */
    public static final Parcelable.Creator<Medal> CREATOR = new Parcelable.Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel source) {
            return new Medal(source);
        }

        @Override
        public Medal[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new Medal[size];
        }
    };

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
