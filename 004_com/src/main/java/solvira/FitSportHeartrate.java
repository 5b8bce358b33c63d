/*
 * Holds one heart-rate sample made of five fields, a long timestamp and four ints, and converts it
 * to and from the JCE tag encoding under tags 0 to 4. writeTo and readFrom walk the fields in the
 * same tag order and must stay matched. display and displaySimple print the fields in that order
 * too. Each object is independent mutable state with no static members.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *         心率数据
 */
public final class FitSportHeartrate extends JceStruct implements
        Cloneable {

    public String className() {
        return "solvira.FitSportHeartrate";
    }

    public String fullClassName() {
        return "solvira.FitSportHeartrate";
    }

    public FitSportHeartrate() {
    }

    public long timestamp = 0; //时间戳,第0个元素

    public int heartrate = 0; //心率,第1个元素

    public int is_static = 0; //静止状态,第2个元素

    public int action_type = 0; //动作类型,第3个元素

    public int value = 0; //第4个元素

    /**
     * The parameters follow tag order; only timestamp is long, and the other four take int values.
     */
    public FitSportHeartrate(long timestamp, int heartrate, int is_static,
            int action_type, int value) {
        this.timestamp = timestamp;
        this.heartrate = heartrate;
        this.is_static = is_static;
        this.action_type = action_type;
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    public int getIs_static() {
        return is_static;
    }

    public void setIs_static(int is_static) {
        this.is_static = is_static;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A null argument gives false and any other type fails the cast. Otherwise all five fields
        // must match, so two samples with the same timestamp but heartrate 72 versus 73 are
        // unequal.
        FitSportHeartrate t = (FitSportHeartrate) o;
        return (JceUtil.equals(this.timestamp, t.timestamp))
                && (JceUtil.equals(this.heartrate, t.heartrate))
                && (JceUtil.equals(this.is_static, t.is_static))
                && (JceUtil.equals(this.action_type, t.action_type))
                && (JceUtil.equals(this.value, t.value));
    }

    @Override
    public int hashCode() {
        // Prints a stack trace on each call and returns 0 for every instance.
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
            // Object.clone copies all five primitive fields, so the copy shares no state with the
            // original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.timestamp, 0);
        _os.write(this.heartrate, 1);
        _os.write(this.is_static, 2);
        _os.write(this.action_type, 3);
        _os.write(this.value, 4);
    }

    /**
     * Each tag is optional and defaults to the field's current value. A stream lacking tag 4
     * therefore leaves value at its previous content, which is 0 on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
        this.timestamp = _is.read(this.timestamp, 0, false);
        this.heartrate = _is.read(this.heartrate, 1, false);
        this.is_static = _is.read(this.is_static, 2, false);
        this.action_type = _is.read(this.action_type, 3, false);
        this.value = _is.read(this.value, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timestamp, "timestamp");
        _ds.display(this.heartrate, "heartrate");
        _ds.display(this.is_static, "is_static");
        _ds.display(this.action_type, "action_type");
        _ds.display(this.value, "value");
    }

    /**
     * Only value, the last field, gets false, so a field appended after it must take over that
     * false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.timestamp, true);
        _ds.displaySimple(this.heartrate, true);
        _ds.displaySimple(this.is_static, true);
        _ds.displaySimple(this.action_type, true);
        _ds.displaySimple(this.value, false);
    }

}
