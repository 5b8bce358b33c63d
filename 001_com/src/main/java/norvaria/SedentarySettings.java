/*
 * Groups four int settings, enable, startTime, endTime and exclude, into a JCE struct that is
 * written under tags 0 to 3 and read back from the same tags. equals and the display methods visit
 * the fields in that order. clone gives an independent copy because all four fields are
 * primitives.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SedentarySettings extends JceStruct implements Cloneable {
    /**
     * All four fields default to 0, which is the value readFrom keeps for any tag missing from a
     * stream read into a new instance.
     */
    public int enable = 0;
    public int startTime = 0;
    public int endTime = 0;
    public int exclude = 0;

    public String className() {
        return "norvaria.SedentarySettings";
    }

    public String fullClassName() {
        return "norvaria.SedentarySettings";
    }

    public SedentarySettings() {
    }

    /**
     * Argument order equals tag order: enable at 0, startTime at 1, endTime at 2 and exclude at 3.
     */
    public SedentarySettings(int enable, int startTime, int endTime, int exclude) {
        this.enable = enable;
        this.startTime = startTime;
        this.endTime = endTime;
        this.exclude = exclude;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getExclude() {
        return exclude;
    }

    public void setExclude(int exclude) {
        this.exclude = exclude;
    }

    @Override
    public boolean equals(Object o) {
        // Null yields false; otherwise the four fields are compared pairwise, and the first
        // mismatch returns false.
        if (o == null) return false;
        SedentarySettings t = (SedentarySettings) o;
        return (JceUtil.equals(this.enable, t.enable)
                && JceUtil.equals(this.startTime, t.startTime)
                && JceUtil.equals(this.endTime, t.endTime)
                && JceUtil.equals(this.exclude, t.exclude));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, after the stack trace of a thrown and caught exception is
        // printed.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags here and in readFrom must stay paired; shifting one would, for example, load
        // endTime's value into startTime.
        _os.write(this.enable, 0);
        _os.write(this.startTime, 1);
        _os.write(this.endTime, 2);
        _os.write(this.exclude, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // false marks each tag optional, and the field's current value is the fallback if the tag
        // is absent.
        this.enable = _is.read(this.enable, 0, false);
        this.startTime = _is.read(this.startTime, 1, false);
        this.endTime = _is.read(this.endTime, 2, false);
        this.exclude = _is.read(this.exclude, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.enable, "enable");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.exclude, "exclude");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true requests a separator after each value except exclude, the last one, which passes
        // false.
        _ds.displaySimple(this.enable, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.endTime, true);
        _ds.displaySimple(this.exclude, false);
    }

}
