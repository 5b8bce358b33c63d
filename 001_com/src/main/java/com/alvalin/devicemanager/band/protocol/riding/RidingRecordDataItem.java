/*
 * Holds one riding record as a JCE struct, with an int average heart rate and three long times:
 * total, start and valid. Each record travels as an element of the list in
 * BandRidingRecordDataResp, which decodes items with an instance of this class as its template.
 * writeTo and readFrom use tags 0 to 3 in field order.
 */
package com.alvalin.devicemanager.band.protocol.riding;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RidingRecordDataItem extends JceStruct implements Cloneable {
    public int avgHeartRate = 0;
    public long totalTime = 0L;
    public long startTime = 0L;
    public long validTime = 0L;

    public String className() {
        return "norvaria.RidingRecordDataItem";
    }

    public String fullClassName() {
        return "norvaria.RidingRecordDataItem";
    }

    public RidingRecordDataItem() {
    }

    public RidingRecordDataItem(int avgHeartRate, long totalTime, long startTime, long validTime) {
        this.avgHeartRate = avgHeartRate;
        this.totalTime = totalTime;
        this.startTime = startTime;
        this.validTime = validTime;
    }

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getValidTime() {
        return this.validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            RidingRecordDataItem t = (RidingRecordDataItem) o;
            // Equal only when all four fields match through JceUtil; a null argument is never
            // equal.
            if (JceUtil.equals(this.avgHeartRate, t.avgHeartRate) && JceUtil.equals(this.totalTime, t.totalTime) && JceUtil.equals(this.startTime, t.startTime) && JceUtil.equals(this.validTime, t.validTime)) {
                equal = true;
            }
        }

        return equal;
    }

    public int hashCode() {
        int code = 0;

        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return code;
        }
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return copy;
    }

    public void writeTo(JceOutputStream os) {
        // The three time fields are written as longs. Changing any of them to int alters what the
        // peer must decode under tags 1 to 3.
        os.write(this.avgHeartRate, 0);
        os.write(this.totalTime, 1);
        os.write(this.startTime, 2);
        os.write(this.validTime, 3);
    }

    public void readFrom(JceInputStream is) {
        // Each read passes the current value and false, so every tag is optional on input.
        this.avgHeartRate = is.read(this.avgHeartRate, 0, false);
        this.totalTime = is.read(this.totalTime, 1, false);
        this.startTime = is.read(this.startTime, 2, false);
        this.validTime = is.read(this.validTime, 3, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.avgHeartRate, "avgHeartRate");
        jd.display(this.totalTime, "totalTime");
        jd.display(this.startTime, "startTime");
        jd.display(this.validTime, "validTime");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Only validTime, the last field, passes false, so it ends the simple display line.
        jd.displaySimple(this.avgHeartRate, true);
        jd.displaySimple(this.totalTime, true);
        jd.displaySimple(this.startTime, true);
        jd.displaySimple(this.validTime, false);
    }
}
