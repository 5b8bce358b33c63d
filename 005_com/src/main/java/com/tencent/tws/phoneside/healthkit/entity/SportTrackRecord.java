/*
 * Holds a timestamp, an int type and a long duration set through setters; of the three, only the
 * timestamp has a getter.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class SportTrackRecord {
    private long timestamp;
    private int type;
    private long duration;

    public long getTimestamp() {
        return timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
