/*
 * Holds a summary of running statistics for a user on a device: totals, per-run bests with the
 * trackid where each best was reached, the most recent run, and counters for deleted runs. Every
 * field is reached through plain getters and setters. The class implements Parcelable so a whole
 * summary can travel in a Parcel. writeToParcel and the private Parcel constructor share one fixed
 * order of twenty fields, which CREATOR relies on to rebuild an instance, and toString prints all
 * twenty.
 */
package com.tencent.running.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Record implements Parcelable {

    /**
     * userid and deviceId are the only reference fields. Every other field is numeric and starts
     * at zero, so a fresh Record reports zero for every statistic.
     */
    private String userid;
    private int counts;//跑步次数
    private long totalCostTime;//总跑步耗时
    private double totalDistance;//总跑步距离
    /**
     * Each best value is paired with a separate trackid field, and no setter updates both. A
     * caller that changes a best must also set its trackid, or the pair disagrees.
     */
    private int maxCalories;//单次跑步最大卡路里消耗值
    private int maxCaloriesTrackid;//获得单次跑步最大卡路里消耗值的trackid
    private int totalCalories;//总热量消耗值
    private double maxDistance;//单次跑步最长距离
    private double maxSpeed;//最大速度
    private double lastDistance;//最近一次跑步的距离
    private int lastTrackid;//最近一次跑步的trackid
    private int maxDistanceTrackid;//获得最远跑步距离的trackid
    private int maxSpeedTrackid;//获得最大速度的trackid
    private long maxTime;//单次跑步最长耗时
    private int maxTime_trackId;//获得单次跑步最长耗时的trackid

    /**
     * The deletion counters are set explicitly to 0, which equals the Java default. They are kept
     * apart from the totals above, and nothing in this class combines the two.
     */
    private int iDelRunCount = 0;//删除的记录条数
    private long lDelDuration = 0;//删除的跑步耗时
    private double fDelTotalDistance = 0;//删除的跑步距离
    private int iDelTotalCalories = 0;//删除的热量消耗值

    private String deviceId;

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

    public int getMaxCalories() {
        return maxCalories;
    }

    public void setMaxCalories(int maxCalories) {
        this.maxCalories = maxCalories;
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

    public int getMaxCaloriesTrackid() {
        return maxCaloriesTrackid;
    }

    public void setMaxCaloriesTrackid(int maxCaloriesTrackid) {
        this.maxCaloriesTrackid = maxCaloriesTrackid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order and write types are the serialized layout. Adding, removing or reordering a
        // field here needs the same change in Record(Parcel), or every later read lands on the
        // wrong bytes. For example, totalCostTime goes out with writeLong as 8 bytes and must be
        // read with readLong, while counts is an int paired with readInt.
        dest.writeString(userid);
        dest.writeInt(counts);
        dest.writeLong(totalCostTime);
        dest.writeDouble(totalDistance);
        dest.writeInt(maxCalories);
        dest.writeInt(maxCaloriesTrackid);
        dest.writeInt(totalCalories);
        dest.writeDouble(maxDistance);
        dest.writeDouble(maxSpeed);
        dest.writeDouble(lastDistance);
        dest.writeInt(lastTrackid);
        dest.writeInt(maxDistanceTrackid);
        dest.writeInt(maxSpeedTrackid);
        dest.writeLong(maxTime);
        dest.writeInt(maxTime_trackId);
        dest.writeInt(iDelRunCount);
        dest.writeLong(lDelDuration);
        dest.writeDouble(fDelTotalDistance);
        dest.writeInt(iDelTotalCalories);
        dest.writeString(deviceId);
    }

    /**
     * No-argument constructor for callers that fill the summary through setters. All statistics
     * stay at zero until then.
     */
    public Record() {

    }

    /**
     * Mirrors writeToParcel, reading the twenty values in the same order and with the same types.
     * Private, so construction from a Parcel goes through CREATOR.
     */
    private Record(Parcel source) {
        userid = source.readString();
        counts = source.readInt();
        totalCostTime = source.readLong();
        totalDistance = source.readDouble();
        maxCalories = source.readInt();
        maxCaloriesTrackid = source.readInt();
        totalCalories = source.readInt();
        maxDistance = source.readDouble();
        maxSpeed = source.readDouble();
        lastDistance = source.readDouble();
        lastTrackid = source.readInt();
        maxDistanceTrackid = source.readInt();
        maxSpeedTrackid = source.readInt();
        maxTime = source.readLong();
        maxTime_trackId = source.readInt();
        iDelRunCount = source.readInt();
        lDelDuration = source.readLong();
        fDelTotalDistance = source.readDouble();
        iDelTotalCalories = source.readInt();
        deviceId = source.readString();
    }

    /**
     * Parcelable requires this static field; Parcel readers use it to rebuild Record instances and
     * arrays of them.
     */
    public static final Parcelable.Creator<Record> CREATOR = new Creator<Record>() {

        @Override
        public Record[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new Record[size];
        }

        @Override
        public Record createFromParcel(Parcel source) {

            return new Record(source);
        }
    };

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

    public long getTotalCostTime() {
        return totalCostTime;
    }

    public void setTotalCostTime(long totalCostTime) {
        this.totalCostTime = totalCostTime;
    }

    public int getiDelRunCount() {
        return iDelRunCount;
    }

    public void setiDelRunCount(int iDelRunCount) {
        this.iDelRunCount = iDelRunCount;
    }

    public long getlDelDuration() {
        return lDelDuration;
    }

    public void setlDelDuration(long lDelDuration) {
        this.lDelDuration = lDelDuration;
    }

    public double getfDelTotalDistance() {
        return fDelTotalDistance;
    }

    public void setfDelTotalDistance(double fDelTotalDistance) {
        this.fDelTotalDistance = fDelTotalDistance;
    }

    public int getiDelTotalCalories() {
        return iDelTotalCalories;
    }

    public void setiDelTotalCalories(int iDelTotalCalories) {
        this.iDelTotalCalories = iDelTotalCalories;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Quotes the two string fields and lists every serialized field, so the output can be
        // compared field by field before and after a Parcel round trip.
        return "Record{" +
                "userid='" + userid + '\'' +
                ", counts=" + counts +
                ", totalCostTime=" + totalCostTime +
                ", totalDistance=" + totalDistance +
                ", maxCalories=" + maxCalories +
                ", maxCaloriesTrackid=" + maxCaloriesTrackid +
                ", totalCalories=" + totalCalories +
                ", maxDistance=" + maxDistance +
                ", maxSpeed=" + maxSpeed +
                ", lastDistance=" + lastDistance +
                ", lastTrackid=" + lastTrackid +
                ", maxDistanceTrackid=" + maxDistanceTrackid +
                ", maxSpeedTrackid=" + maxSpeedTrackid +
                ", maxTime=" + maxTime +
                ", maxTime_trackId=" + maxTime_trackId +
                ", iDelRunCount=" + iDelRunCount +
                ", lDelDuration=" + lDelDuration +
                ", fDelTotalDistance=" + fDelTotalDistance +
                ", iDelTotalCalories=" + iDelTotalCalories +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
