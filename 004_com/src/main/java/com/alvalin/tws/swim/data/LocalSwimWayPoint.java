package com.alvalin.tws.swim.data;

/**
 * One segment of a swim track: a stroke type and the time spent on it. ConsumeTime is in seconds.
 * The server sends milliseconds, which are divided by 1000 on read and multiplied by 1000 on
 * upload.
 */
public class LocalSwimWayPoint {
    
    private String mUserId;
    private int Trackid;
    /**
     * The stroke value is passed to and from the server's swim_type field unchanged.
     */
    private String SwimType;
    private int ConsumeTime;
    private String deviceId;
    
    
    public String getmUserId() {
        return mUserId;
    }
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * @return the trackid
     */
    public int getTrackid() {
        return Trackid;
    }
    /**
     * @param trackid the trackid to set
     */
    public void setTrackid(int trackid) {
        Trackid = trackid;
    }
    /**
     * @return the swimType
     */
    public String getSwimType() {
        return SwimType;
    }
    /**
     * @param swimType the swimType to set
     */
    public void setSwimType(String swimType) {
        SwimType = swimType;
    }
    /**
     * @return the consumeTime
     */
    public int getConsumeTime() {
        return ConsumeTime;
    }
    /**
     * @param consumeTime the consumeTime to set
     */
    public void setConsumeTime(int consumeTime) {
        ConsumeTime = consumeTime;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    
    

}
