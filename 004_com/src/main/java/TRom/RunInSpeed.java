/*
 * Pairs an int iKminterval with a float pace value and maps them to JCE tags 0 and 1. Both tags
 * are always written and both are read as optional. equals, clone and the two display methods
 * cover the same two fields. Because there are no object fields, the shallow clone is a full copy.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunInSpeed extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.RunInSpeed";
    }

    public String fullClassName() {
        return "TRom.RunInSpeed";
    }

    /**
     * Sent under tag 0 ahead of the pace; this code fixes no unit for it.
     */
    public int iKminterval;
    // 配速
    public float fInspeed;

    public RunInSpeed() {
        this.iKminterval = 0;
        this.fInspeed = 0.0f;
    }

    public RunInSpeed(int iKminterval, float fInspeed) {
        this.iKminterval = iKminterval;
        this.fInspeed = fInspeed;
    }

    public int getIKminterval() {
        return iKminterval;
    }

    public void setIKminterval(int iKminterval) {
        this.iKminterval = iKminterval;
    }

    public float getFInspeed() {
        return fInspeed;
    }

    public void setFInspeed(float fInspeed) {
        this.fInspeed = fInspeed;
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        RunInSpeed t = (RunInSpeed) o;
        return (
                JceUtil.equals(this.iKminterval, t.iKminterval)
                        && JceUtil.equals(this.fInspeed, t.fInspeed)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Both fields are primitives, so nothing is skipped: every call emits exactly tags 0 and 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iKminterval, 0);
        _os.write(this.fInspeed, 1);
    }

    /**
     * A missing tag leaves the field at its current value, for example 0 and 0.0f on a fresh
     * instance.
     */
    public void readFrom(JceInputStream _is) {
        this.iKminterval = _is.read(this.iKminterval, 0, false);
        this.fInspeed = _is.read(this.fInspeed, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iKminterval, "iKminterval");
        _ds.display(this.fInspeed, "fInspeed");
    }

    /**
     * Prints iKminterval and then fInspeed; only the first is followed by a separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iKminterval, true);
        _ds.displaySimple(this.fInspeed, false);
    }
}
