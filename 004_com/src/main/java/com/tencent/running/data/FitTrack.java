/*
 * Mutable bean for one fitness track: the user, two int action codes, the start and stop times,
 * the duration, the average heart rate, calories, the recovery time, the year and month, a delete
 * flag, the upload state and a heart-rate section string. No field is worked out from another.
 * fitDuration, year and month are stored as given, so they can disagree with startTime and
 * stopTime unless the caller sets them to match.
 */
package com.tencent.running.data;

public class FitTrack {

    private int trackid;
    private String userID;
    /**
     * Both action fields are raw ints with no range check. Passing an unknown code to
     * FitnessDataTypeName.convert or FitnessDataType.convert returns null, or fails an assert when
     * assertions are on.
     */
    private int actionName;
    private int actionType;
    private long startTime;
    private long stopTime;
    private long fitDuration;
    private int vtAveHeartRate;
    private int calories;
    private long recoverTime;
    private int year;
    private int month;
    /**
     * An int flag rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int isDelete;
    /**
     * Unchecked. HealthDBConstant's DELIVER_STATUS_* values are -1, 0 and 1, and the default 0
     * matches DELIVER_STATUS_ING.
     */
    private int deliverStatus;
    /**
     * Stored as free text; nothing here parses its format.
     */
    private String hrSection;

    public int getTrackid() {
        return trackid;
    }

    public void setTrackid(int trackid) {
        this.trackid = trackid;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getActionName() {
        return actionName;
    }

    public void setActionName(int actionName) {
        this.actionName = actionName;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public long getFitDuration() {
        return fitDuration;
    }

    public void setFitDuration(long fitDuration) {
        this.fitDuration = fitDuration;
    }

    public int getVtAveHeartRate() {
        return vtAveHeartRate;
    }

    public void setVtAveHeartRate(int vtAveHeartRate) {
        this.vtAveHeartRate = vtAveHeartRate;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public long getRecoverTime() {
        return recoverTime;
    }

    public void setRecoverTime(long recoverTime) {
        this.recoverTime = recoverTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public String getHrSection() {
        return hrSection;
    }

    public void setHrSection(String hrSection) {
        this.hrSection = hrSection;
    }

}
