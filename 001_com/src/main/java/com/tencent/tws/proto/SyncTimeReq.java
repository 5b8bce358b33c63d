/*
 * Carries a time-sync request as a Jce struct of a zone string, a millisecond timestamp, a
 * millisecond offset and a 24-hour flag under tags 0 to 3. writeTo and readFrom walk the tags in
 * the same order, and only the first two are mandatory on decode. The defaults set by the
 * constructors therefore matter, since they survive a decode that omits tags 2 and 3.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncTimeReq extends JceStruct implements Cloneable {

    /**
     * Defaults are an empty zone, time 0, offset 0 and the 24-hour flag set.
     */
    public SyncTimeReq() {
        timeZone = "";
        timeMillisecond = 0L;
        millsOffset = 0;
        is24Hour = true;
    }

    /**
     * Assigns the defaults first and then the arguments, so the end state equals the arguments; a
     * null timeZone is stored as given.
     */
    public SyncTimeReq(String timeZone, long timeMillisecond, int millsOffset, boolean is24Hour) {
        this.timeZone = "";
        this.timeMillisecond = 0L;
        this.millsOffset = 0;
        this.is24Hour = true;
        this.timeZone = timeZone;
        this.timeMillisecond = timeMillisecond;
        this.millsOffset = millsOffset;
        this.is24Hour = is24Hour;
    }

    public String className() {
        return "proto.SyncTimeReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.SyncTimeReq";
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public long getTimeMillisecond() {
        return timeMillisecond;
    }

    public void setTimeMillisecond(long timeMillisecond) {
        this.timeMillisecond = timeMillisecond;
    }

    public int getMillsOffset() {
        return millsOffset;
    }

    public void setMillsOffset(int millsOffset) {
        this.millsOffset = millsOffset;
    }

    public boolean getIs24Hour() {
        return is24Hour;
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        SyncTimeReq _o = (SyncTimeReq) o;
        return JceUtil.equals(timeZone, _o.timeZone) && JceUtil.equals(timeMillisecond, _o.timeMillisecond) && JceUtil.equals(millsOffset, _o.millsOffset) && JceUtil.equals(is24Hour, _o.is24Hour);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(timeZone, 0);
        _os.write(timeMillisecond, 1);
        _os.write(millsOffset, 2);
        _os.write(is24Hour, 3);
    }

    public void readFrom(JceInputStream _is) {
        // The zone string and the timestamp are required; a message lacking either makes the
        // stream report a decode error.
        timeZone = _is.readString(0, true);
        timeMillisecond = _is.read(timeMillisecond, 1, true);
        // Optional tags fall back to the value passed in, so a sender that writes only tags 0 and
        // 1 yields offset 0 and is24Hour true on a fresh object, or the earlier values on a reused
        // one.
        millsOffset = _is.read(millsOffset, 2, false);
        is24Hour = _is.read(is24Hour, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(timeZone, "timeZone");
        _ds.display(timeMillisecond, "timeMillisecond");
        _ds.display(millsOffset, "millsOffset");
        _ds.display(is24Hour, "is24Hour");
    }

    /**
     * The boolean asks JceDisplayer for a separator after each value, so only the last field
     * passes false, giving one line of values joined by separators.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(timeZone, true);
        _ds.displaySimple(timeMillisecond, true);
        _ds.displaySimple(millsOffset, true);
        _ds.displaySimple(is24Hour, false);
    }

    public String timeZone;
    public long timeMillisecond;
    public int millsOffset;
    public boolean is24Hour;
}
