/*
 * Holds one health reading (steps, calories, distance, heart rate, floors, goal, sleep figures and
 * a free-form string map) and carries it across Android process boundaries as a Parcelable.
 * Callers fill it through setters, and writeToParcel flattens every field. CREATOR then rebuilds
 * an instance through the private Parcel constructor, which must read the fields back in exactly
 * the same order.
 */
package com.tencent.tws.phoneside.healthkit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class HealthRecord implements Parcelable {
    private String recordDate;

    private int type;
    private long startTime;
    private long endTime;
    private int stepCount;
    private int calorie;
    private int activeMinutes;

    private int heartRate;

    private long duration;
    private float distance;
    private float speed;
    private float pace;
    private int floors;

    private int goal;

    private int sleepTimes;
    private int lightSleep;
    private int deepSleep;
    private int wakeCount;


    /**
     * Extra key/value pairs travel as a map beside the fixed fields; the public constructor starts
     * it empty, while setExtras replaces the reference with whatever map the caller passes.
     */
    public Map<String, String> extras;//扩展字段单独存入

    public HealthRecord() {
        super();
        extras = new HashMap<>();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need the
        // CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordDate);
        dest.writeInt(type);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(stepCount);
        dest.writeInt(calorie);
        dest.writeFloat(distance);
        dest.writeLong(duration);
        dest.writeInt(activeMinutes);
        dest.writeInt(heartRate);
        dest.writeFloat(speed);
        dest.writeInt(floors);
        dest.writeInt(goal);
        dest.writeInt(sleepTimes);
        dest.writeFloat(pace);
        dest.writeInt(lightSleep);
        dest.writeInt(deepSleep);
        dest.writeInt(wakeCount);
        dest.writeMap(extras);
    }

    /**
     * Android uses this when unmarshalling; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<HealthRecord> CREATOR
            = new Creator<HealthRecord>() {
        public HealthRecord createFromParcel(Parcel in) {
            return new HealthRecord(in);
        }

        public HealthRecord[] newArray(int size) {
            return new HealthRecord[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read; here the extras map is rebuilt from the parcel rather
     * than created empty as in the public constructor.
     */
    private HealthRecord(Parcel parcel) {
        recordDate = parcel.readString();
        type = parcel.readInt();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        stepCount = parcel.readInt();
        calorie = parcel.readInt();
        distance = parcel.readFloat();
        duration = parcel.readLong();
        activeMinutes = parcel.readInt();
        heartRate = parcel.readInt();
        speed = parcel.readFloat();
        floors = parcel.readInt();
        goal = parcel.readInt();
        sleepTimes = parcel.readInt();
        pace = parcel.readFloat();
        lightSleep = parcel.readInt();
        deepSleep = parcel.readInt();
        wakeCount = parcel.readInt();
        // The map comes back as a HashMap using HashMap's class loader, which is enough for the
        // String keys and values that writeToParcel stores.
        extras = parcel.readHashMap(HashMap.class.getClassLoader());
    }



    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setActiveMinutes(int activeMinutes) {
        this.activeMinutes = activeMinutes;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setFloors(int floors) {
        this.floors = floors;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setSleepTimes(int sleepTimes) {
        this.sleepTimes = sleepTimes;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }
}
