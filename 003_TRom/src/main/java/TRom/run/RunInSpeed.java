/*
 * Holds an int interval count and a float speed value as a JCE struct under tags 0 and 1, with
 * equality, shallow cloning and text display over the same two fields. Both fields are primitives,
 * so writeTo always emits both tags. readFrom keeps the current value of any field whose tag is
 * absent.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunInSpeed extends JceStruct implements Cloneable {

    public int iKminterval = 0;
    public float fInspeed = 0.0F;

    public String className() {
        return "TRom.run.RunInSpeed";
    }

    public String fullClassName() {
        return "TRom.run.RunInSpeed";
    }

    public RunInSpeed() {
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

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RunInSpeed t = (RunInSpeed) o;
        // The float is compared through JceUtil.equals as well; no tolerance is applied here.
        return (JceUtil.equals(this.iKminterval, t.iKminterval))
                && (JceUtil.equals(this.fInspeed, t.fInspeed));
    }

    @Override
    public int hashCode() {
        // Each call prints a stack trace and returns 0, so all instances share one hash code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both values are written unconditionally, so zero values still appear in the stream.
        _os.write(this.iKminterval, 0);
        _os.write(this.fInspeed, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as the fallback. For example, a stream
        // holding only tag 0 leaves fInspeed at 0.0F on a fresh object, or at its earlier value on
        // a reused one.
        this.iKminterval = _is.read(this.iKminterval, 0, false);
        this.fInspeed = _is.read(this.fInspeed, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iKminterval, "iKminterval");
        _ds.display(this.fInspeed, "fInspeed");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iKminterval, true);
        // The interval gets a trailing separator (true) and the speed, as the last field, does not
        // (false).
        _ds.displaySimple(this.fInspeed, false);
    }
}
