/*
 * Pairs a prop's details with how many of that prop a user holds, encoded as a nested ActProp at
 * tag 0 and a count at tag 1. writeTo skips the prop when it is null. readFrom decodes the prop
 * with a static ActProp as the type sample, and reads the count with its current value as the
 * default.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 用户拥有的道具
 */

public final class UserActProp extends JceStruct implements Cloneable {

    public UserActProp() {
    }

    /**
     * Keeps the given ActProp by reference rather than copying it.
     */
    public UserActProp(ActProp prop, long count) {
        this.prop = prop;
        this.count = count;
    }

    public ActProp getProp() {
        return prop;
    }

    public void setProp(ActProp prop) {
        this.prop = prop;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * 道具详情
     */
    public ActProp prop = null;

    /**
     * 数量
     */
    public long count = 0;

    public String className() {
        return "pacehirun.UserActProp";
    }

    public String fullClassName() {
        return "pacehirun.UserActProp";
    }

    public boolean equals(Object o) {
        if (null == o) return false;
        UserActProp ot = (UserActProp) o;
        // The nested ActProp is compared through JceUtil.equals, so the result also depends on
        // ActProp's own equality.
        return JceUtil.equals(this.prop, ot.prop) && JceUtil.equals(this.count, ot.count);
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

    public void writeTo(JceOutputStream _os) {
        // A null prop is omitted, so only tag 1 is written.
        if (null != prop) {
            _os.write(prop, 0);
        }
        _os.write(count, 1);
    }

    /**
     * Shared across all instances and passed to the stream only as the type sample for tag 0.
     */
    static ActProp cache_prop;

    static {
        cache_prop = new ActProp();
    }

    public void readFrom(JceInputStream _is) {
        this.prop = (ActProp) _is.read(cache_prop, 0, false);
        // A missing tag 1 leaves count as it was before the call.
        this.count = _is.read(count, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(prop, "prop");
        _ds.display(count, "count");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(prop, true);
        _ds.displaySimple(count, false);
    }
}
