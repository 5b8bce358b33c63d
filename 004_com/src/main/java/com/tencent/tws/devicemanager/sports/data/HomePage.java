/*
 * Holds a user's summary sports statistics (count, distances, calories, speed and time records,
 * and the track ids they came from) and lets it be passed between Android components as a
 * Parcelable. Callers fill it through setters, then writeToParcel flattens all thirteen fields in
 * a fixed order. CREATOR rebuilds an instance through the private Parcel constructor, which reads
 * them back in that same order. The class keeps no other state and does no validation, so any
 * value that is set is carried through unchanged.
 */
package com.tencent.tws.devicemanager.sports.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePage implements Parcelable {
    /**
     * 用户 id
     */
    private String userid;
    /**
     * 运动次数
     */
    private int counts;
    /**
     * 最大距离
     */
    private double maxDistance;
    /**
     * 总距离
     */
    private double totalDistance;
    /**
     * 热量
     */
    private int totalCalories;
    /**
     * 上次运动距离
     */
    private double lastDistance;
    /**
     * 上次运动轨迹
     */
    private int lastTrackid;
    /**
     * 最大距离id
     */
    private int maxDistanceTrackid;
    /**
     * 最大速度
     */
    private double maxSpeed;

    /**
     * 运动最长时间
     */
    private long maxTime;
    /**
     * 运动最长时间id
     */
    private int maxTime_trackId;
    private long totalCostTime;

    public long getTotalCostTime() {
        return totalCostTime;
    }

    public void setTotalCostTime(long totalCostTime) {
        this.totalCostTime = totalCostTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public int getMaxTime_trackId() {
        return maxTime_trackId;
    }

    public void setMaxTime_trackId(int maxTime_trackId) {
        this.maxTime_trackId = maxTime_trackId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getLastDistance() {
        return lastDistance;
    }

    public void setLastDistance(double lastDistance) {
        this.lastDistance = lastDistance;
    }

    public int getLastTrackid() {
        return lastTrackid;
    }

    public void setLastTrackid(int lastTrackid) {
        this.lastTrackid = lastTrackid;
    }

    public int getMaxDistanceTrackid() {
        return maxDistanceTrackid;
    }

    public void setMaxDistanceTrackid(int maxDistanceTrackid) {
        this.maxDistanceTrackid = maxDistanceTrackid;
    }

    public int getMaxSpeedTrackid() {
        return maxSpeedTrackid;
    }

    public void setMaxSpeedTrackid(int maxSpeedTrackid) {
        this.maxSpeedTrackid = maxSpeedTrackid;
    }

    /**
     * Declared after its accessors, but it is still part of the parcel, written and read between
     * maxDistanceTrackid and maxTime.
     */
    private int maxSpeedTrackid;

    /**
     * Leaves every numeric field at 0 and userid at null until setters are called.
     */
    public HomePage() {

    }

    /**
     * Reads values strictly in the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read,
     * for example reading a long where a double was written.
     */
    private HomePage(Parcel in) {
        userid = in.readString();
        counts = in.readInt();
        totalCostTime = in.readLong();
        totalDistance = in.readDouble();
        totalCalories = in.readInt();
        maxDistance = in.readDouble();
        maxSpeed = in.readDouble();
        lastDistance = in.readDouble();
        lastTrackid = in.readInt();
        maxDistanceTrackid = in.readInt();
        maxSpeedTrackid = in.readInt();
        maxTime = in.readLong();
        maxTime_trackId = in.readInt();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The sequence here is the wire format and must change together
     * with the constructor above. writeString accepts a null userid, and readString returns it as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeInt(counts);
        dest.writeLong(totalCostTime);
        dest.writeDouble(totalDistance);
        dest.writeInt(totalCalories);
        dest.writeDouble(maxDistance);
        dest.writeDouble(maxSpeed);
        dest.writeDouble(lastDistance);
        dest.writeInt(lastTrackid);
        dest.writeInt(maxDistanceTrackid);
        dest.writeInt(maxSpeedTrackid);
        dest.writeLong(maxTime);
        dest.writeInt(maxTime_trackId);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild HomePage objects, so it must
     * stay public static final with that name.
     */
    public static final Parcelable.Creator<HomePage> CREATOR = new Creator<HomePage>() {

        @Override
        public HomePage createFromParcel(Parcel in) {
            return new HomePage(in);
        }

        @Override
        public HomePage[] newArray(int size) {
            return new HomePage[size];
        }
    };
}
