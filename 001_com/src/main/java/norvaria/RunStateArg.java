/*
 * Carries two ints, ret and state, as a JCE struct. writeTo puts them under tags 0 and 1, readFrom
 * reads those tags back, and the display methods print both in that order.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunStateArg extends JceStruct implements Cloneable {
    public int ret = 0;
    public int state = 0;

    public String className() {
        return "norvaria.RunStateArg";
    }

    public String fullClassName() {
        return "norvaria.RunStateArg";
    }

    public RunStateArg() {
    }

    /**
     * ret comes first to match tag 0, and state follows at tag 1.
     */
    public RunStateArg(int ret, int state) {
        this.ret = ret;
        this.state = state;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        // Null yields false; otherwise ret and state must both match through JceUtil.equals.
        if (o == null) return false;
        RunStateArg t = (RunStateArg) o;
        return (JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.state, t.state));
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance, which is consistent with equals, after printing a stack
        // trace from an exception it throws and catches.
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
        _os.write(this.ret, 0);
        _os.write(this.state, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current values are the fallbacks, so when a tag is absent the field keeps its prior
        // value; for example, ret stays 0 on a new instance.
        this.ret = _is.read(this.ret, 0, false);
        this.state = _is.read(this.state, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.state, "state");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // ret passes true to get a separator, and state, being last, passes false.
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.state, false);
    }

}
