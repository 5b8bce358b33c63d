/*
 * Holds a riding-record request with two ints, count and intervel, as a JCE struct. writeTo puts
 * them under tags 0 and 1. readFrom takes them back from those same tags, so the two methods and
 * the peer must agree on the numbering.
 */
package com.alvalin.devicemanager.band.protocol.riding;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandRidingRecordDataReq extends JceStruct implements Cloneable {
    public int count = 0;
    public int intervel = 0;

    public String className() {
        return "norvaria.BandRidingRecordDataReq";
    }

    public String fullClassName() {
        return "norvaria.BandRidingRecordDataReq";
    }

    public BandRidingRecordDataReq() {
    }

    public BandRidingRecordDataReq(int count, int intervel) {
        this.count = count;
        this.intervel = intervel;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIntervel() {
        return this.intervel;
    }

    public void setIntervel(int intervel) {
        this.intervel = intervel;
    }

    /**
     * Equal when both count and intervel match through JceUtil; null is never equal.
     */
    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            BandRidingRecordDataReq t = (BandRidingRecordDataReq) o;
            if (JceUtil.equals(this.count, t.count) && JceUtil.equals(this.intervel, t.intervel)) {
                equal = true;
            }
        }

        return equal;
    }

    public int hashCode() {
        int code = 0;

        try {
            throw new Exception("Need define key first!");
        } catch(Exception e) {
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
        // Tag numbers are the wire contract; renumbering breaks decoding of data written with the
        // old tags.
        os.write(this.count, 0);
        os.write(this.intervel, 1);
    }

    public void readFrom(JceInputStream is) {
        // The current field value is passed in and false marks each tag as optional, so the field
        // values go hand in hand with whatever the stream holds.
        this.count = is.read(this.count, 0, false);
        this.intervel = is.read(this.intervel, 1, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.count, "count");
        jd.display(this.intervel, "intervel");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Every field but the last passes true, so only the final value closes the line.
        jd.displaySimple(this.count, true);
        jd.displaySimple(this.intervel, false);
    }
}
