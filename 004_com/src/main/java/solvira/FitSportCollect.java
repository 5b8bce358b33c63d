/*
 * Holds a summary of sport records as twelve numeric fields and moves it to and from the JCE
 * tag-based binary encoding. writeTo emits each field under a fixed tag from 0 to 11, and readFrom
 * reads the same tags back in the same order. The two must stay in step, because changing a tag on
 * one side only would move a value into the wrong field. display and displaySimple render the same
 * fields in tag order into a StringBuilder. Instances are plain mutable value holders with no
 * static state.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *         运动数据汇总信息
 */
public final class FitSportCollect extends JceStruct implements
        Cloneable {

    /**
     * This method and fullClassName return the same package-qualified name, so the short and full
     * names are identical.
     */
    public String className() {
        return "solvira.FitSportCollect";
    }

    public String fullClassName() {
        return "solvira.FitSportCollect";
    }

    /**
     * Leaves every field at 0 through the field initialisers; readFrom keeps these values for any
     * tag missing from the stream.
     */
    public FitSportCollect() {
    }

    public long record_count = 0; //数据条数,第0个元素

    public long total_duration = 0; //总时长,第1个元素

    public long max_duration = 0; //最大时长,第2个元素

    public long max_duration_record_id = 0; //最大时长唯一ID,第3个元素

    public long last_duration = 0; //上次时长,第4个元素

    public long last_record_id = 0; //上次唯一ID,第5个元素

    public int max_calories = 0; //最大卡路里,第6个元素

    public long max_calories_record_id = 0; //最大卡路里唯一ID,第7个元素

    public int total_calories = 0; //总卡路里,第8个元素

    public long del_record_count = 0; //删除数据条数,第9个元素

    public long del_duration = 0; //删除总时长,第10个元素

    public long del_calories = 0; //删除卡路里,第11个元素

    /**
     * Assigns all twelve fields in tag order. The seventh and ninth parameters, max_calories and
     * total_calories, are int while the others are long, so passing a long there needs a cast.
     */
    public FitSportCollect(long record_count, long total_duration,
            long max_duration, long max_duration_record_id,
            long last_duration, long last_record_id, int max_calories,
            long max_calories_record_id, int total_calories,
            long del_record_count, long del_duration, long del_calories) {
        this.record_count = record_count;
        this.total_duration = total_duration;
        this.max_duration = max_duration;
        this.max_duration_record_id = max_duration_record_id;
        this.last_duration = last_duration;
        this.last_record_id = last_record_id;
        this.max_calories = max_calories;
        this.max_calories_record_id = max_calories_record_id;
        this.total_calories = total_calories;
        this.del_record_count = del_record_count;
        this.del_duration = del_duration;
        this.del_calories = del_calories;
    }

    /**
     * The getters and setters below read and write the public fields directly with no checks, so
     * negative or overflowing values pass through unchanged.
     */
    public long getRecord_count() {
        return record_count;
    }

    public void setRecord_count(long record_count) {
        this.record_count = record_count;
    }

    public long getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(long total_duration) {
        this.total_duration = total_duration;
    }

    public long getMax_duration() {
        return max_duration;
    }

    public void setMax_duration(long max_duration) {
        this.max_duration = max_duration;
    }

    public long getMax_duration_record_id() {
        return max_duration_record_id;
    }

    public void setMax_duration_record_id(long max_duration_record_id) {
        this.max_duration_record_id = max_duration_record_id;
    }

    public long getLast_duration() {
        return last_duration;
    }

    public void setLast_duration(long last_duration) {
        this.last_duration = last_duration;
    }

    public long getLast_record_id() {
        return last_record_id;
    }

    public void setLast_record_id(long last_record_id) {
        this.last_record_id = last_record_id;
    }

    public int getMax_calories() {
        return max_calories;
    }

    public void setMax_calories(int max_calories) {
        this.max_calories = max_calories;
    }

    public long getMax_calories_record_id() {
        return max_calories_record_id;
    }

    public void setMax_calories_record_id(long max_calories_record_id) {
        this.max_calories_record_id = max_calories_record_id;
    }

    public int getTotal_calories() {
        return total_calories;
    }

    public void setTotal_calories(int total_calories) {
        this.total_calories = total_calories;
    }

    public long getDel_record_count() {
        return del_record_count;
    }

    public void setDel_record_count(long del_record_count) {
        this.del_record_count = del_record_count;
    }

    public long getDel_duration() {
        return del_duration;
    }

    public void setDel_duration(long del_duration) {
        this.del_duration = del_duration;
    }

    public long getDel_calories() {
        return del_calories;
    }

    public void setDel_calories(long del_calories) {
        this.del_calories = del_calories;
    }

    /**
     * A null argument gives false, and any other non-FitSportCollect object fails the cast with
     * ClassCastException. Otherwise all twelve fields must match under JceUtil.equals, so two
     * summaries that differ only in del_calories (1 versus 2) are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        FitSportCollect t = (FitSportCollect) o;
        return (JceUtil.equals(this.record_count, t.record_count))
                && (JceUtil.equals(this.total_duration, t.total_duration))
                && (JceUtil.equals(this.max_duration, t.max_duration))
                && (JceUtil.equals(this.max_duration_record_id,
                        t.max_duration_record_id))
                && (JceUtil.equals(this.last_duration, t.last_duration))
                && (JceUtil.equals(this.last_record_id, t.last_record_id))
                && (JceUtil.equals(this.max_calories, t.max_calories))
                && (JceUtil.equals(this.max_calories_record_id,
                        t.max_calories_record_id))
                && (JceUtil.equals(this.total_calories, t.total_calories))
                && (JceUtil.equals(this.del_record_count, t.del_record_count))
                && (JceUtil.equals(this.del_duration, t.del_duration))
                && (JceUtil.equals(this.del_calories, t.del_calories));
    }

    @Override
    public int hashCode() {
        // Each call builds and catches an exception only to print its stack trace, then returns 0,
        // so every instance has the same hash code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies the fields by value, and since every field is primitive the copy shares
     * nothing with the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * Writes each field under its own tag, 0 for record_count up to 11 for del_calories, and skips
     * none. The int fields at tags 6 and 8 go through the int overload and the rest through the
     * long one.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.record_count, 0);
        _os.write(this.total_duration, 1);
        _os.write(this.max_duration, 2);
        _os.write(this.max_duration_record_id, 3);
        _os.write(this.last_duration, 4);
        _os.write(this.last_record_id, 5);
        _os.write(this.max_calories, 6);
        _os.write(this.max_calories_record_id, 7);
        _os.write(this.total_calories, 8);
        _os.write(this.del_record_count, 9);
        _os.write(this.del_duration, 10);
        _os.write(this.del_calories, 11);
    }

    /**
     * Every tag is read as optional, with the field's current value passed as the default, so a
     * tag absent from the stream leaves that field as it was. For example, a stream holding only
     * tags 0 and 2, decoded into a fresh object, sets record_count and max_duration and keeps the
     * other ten fields at 0.
     */
    public void readFrom(JceInputStream _is) {
        this.record_count = _is.read(this.record_count, 0, false);
        this.total_duration = _is.read(this.total_duration, 1, false);
        this.max_duration = _is.read(this.max_duration, 2, false);
        this.max_duration_record_id = _is.read(this.max_duration_record_id, 3,
                false);
        this.last_duration = _is.read(this.last_duration, 4, false);
        this.last_record_id = _is.read(this.last_record_id, 5, false);
        this.max_calories = _is.read(this.max_calories, 6, false);
        this.max_calories_record_id = _is.read(this.max_calories_record_id, 7,
                false);
        this.total_calories = _is.read(this.total_calories, 8, false);
        this.del_record_count = _is.read(this.del_record_count, 9, false);
        this.del_duration = _is.read(this.del_duration, 10, false);
        this.del_calories = _is.read(this.del_calories, 11, false);
    }

    /**
     * Appends one entry per field in tag order, each labelled with a string that matches the field
     * name, so a renamed field needs its label changed here too.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.record_count, "record_count");
        _ds.display(this.total_duration, "total_duration");
        _ds.display(this.max_duration, "max_duration");
        _ds.display(this.max_duration_record_id, "max_duration_record_id");
        _ds.display(this.last_duration, "last_duration");
        _ds.display(this.last_record_id, "last_record_id");
        _ds.display(this.max_calories, "max_calories");
        _ds.display(this.max_calories_record_id, "max_calories_record_id");
        _ds.display(this.total_calories, "total_calories");
        _ds.display(this.del_record_count, "del_record_count");
        _ds.display(this.del_duration, "del_duration");
        _ds.display(this.del_calories, "del_calories");
    }

    /**
     * Appends the bare values in tag order. The flag is true for the first eleven and false only
     * for del_calories, the last one, so a field added after it must take over that false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.record_count, true);
        _ds.displaySimple(this.total_duration, true);
        _ds.displaySimple(this.max_duration, true);
        _ds.displaySimple(this.max_duration_record_id, true);
        _ds.displaySimple(this.last_duration, true);
        _ds.displaySimple(this.last_record_id, true);
        _ds.displaySimple(this.max_calories, true);
        _ds.displaySimple(this.max_calories_record_id, true);
        _ds.displaySimple(this.total_calories, true);
        _ds.displaySimple(this.del_record_count, true);
        _ds.displaySimple(this.del_duration, true);
        _ds.displaySimple(this.del_calories, false);
    }

}
