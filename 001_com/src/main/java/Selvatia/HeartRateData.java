/*
 * Holds one sample of five values, a long time followed by four ints, as a JCE struct mapped to
 * tags 0 to 4 in the order of the second constructor. FitSyncData keeps a list of these and
 * decodes that list with a default instance as the element prototype.
 */
package Selvatia;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HeartRateData extends JceStruct implements Cloneable {
    public int actionType = 0;
    public int heart = 0;
    public int isStatic = 0;
    public long time = 0;
    public int value = 0;

    public String className() {
        return "Selvatia.HeartRateData";
    }

    public String fullClassName() {
        return "Selvatia.HeartRateData";
    }

    public HeartRateData() {}

    /**
     * Parameters follow tag order, time 0, heart 1, isStatic 2, actionType 3 and value 4, which
     * differs from the order the fields are declared in.
     */
    public HeartRateData(long time, int heart, int isStatic, int actionType, int value) {
        this.time = time;
        this.heart = heart;
        this.isStatic = isStatic;
        this.actionType = actionType;
        this.value = value;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getHeart() {
        return this.heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getIsStatic() {
        return this.isStatic;
    }

    public void setIsStatic(int isStatic) {
        this.isStatic = isStatic;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Equal only when all five fields match, each compared through JceUtil.equals in tag order.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        HeartRateData t = (HeartRateData) o;
        if (JceUtil.equals(this.time, t.time) && JceUtil.equals(this.heart, t.heart) && JceUtil.equals(this.isStatic, t.isStatic) && JceUtil.equals(this.actionType, t.actionType) && JceUtil.equals(this.value, t.value)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * All five fields are primitives, so every tag is always written; time goes out through the
     * long overload and the other four through the int overload.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.time, 0);
        _os.write(this.heart, 1);
        _os.write(this.isStatic, 2);
        _os.write(this.actionType, 3);
        _os.write(this.value, 4);
    }

    /**
     * Every tag is optional and each read falls back to the field's current value; decoding into a
     * fresh instance from data that lacks tag 2 leaves isStatic at 0.
     */
    public void readFrom(JceInputStream _is) {
        this.time = _is.read(this.time, 0, false);
        this.heart = _is.read(this.heart, 1, false);
        this.isStatic = _is.read(this.isStatic, 2, false);
        this.actionType = _is.read(this.actionType, 3, false);
        this.value = _is.read(this.value, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.time, "time");
        _ds.display(this.heart, "heart");
        _ds.display(this.isStatic, "isStatic");
        _ds.display(this.actionType, "actionType");
        _ds.display(this.value, "value");
    }

    /**
     * Appends the values without names; true after the first four and false after value put
     * separators between values and none at the end.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.time, true);
        _ds.displaySimple(this.heart, true);
        _ds.displaySimple(this.isStatic, true);
        _ds.displaySimple(this.actionType, true);
        _ds.displaySimple(this.value, false);
    }
}
