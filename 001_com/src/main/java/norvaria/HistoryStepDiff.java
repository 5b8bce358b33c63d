/*
 * Pairs a long timeStamp with an int step as a JCE struct. writeTo puts them under tags 0 and 1,
 * readFrom reads them back from the same tags, and both display methods list them in that order.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HistoryStepDiff extends JceStruct implements Cloneable {
    public long timeStamp = 0;
    public int step = 0;

    public String className() {
        return "norvaria.HistoryStepDiff";
    }

    public String fullClassName() {
        return "norvaria.HistoryStepDiff";
    }

    public HistoryStepDiff() {
    }

    public HistoryStepDiff(long timeStamp, int step) {
        this.timeStamp = timeStamp;
        this.step = step;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public boolean equals(Object o) {
        // Null yields false; otherwise both fields must match through JceUtil.equals.
        if (o == null) return false;
        HistoryStepDiff t = (HistoryStepDiff) o;
        return (JceUtil.equals(this.timeStamp, t.timeStamp)
                && JceUtil.equals(this.step, t.step));
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance, which is consistent with equals, after printing the stack
        // trace of an exception it throws and catches itself.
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
        // timeStamp is written as a long under tag 0, so readFrom must read tag 0 into a long
        // field to keep its full range.
        _os.write(this.timeStamp, 0);
        _os.write(this.step, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current field values serve as fallbacks, so an absent tag keeps whatever the field
        // held before the call.
        this.timeStamp = _is.read(this.timeStamp, 0, false);
        this.step = _is.read(this.step, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timeStamp, "timeStamp");
        _ds.display(this.step, "step");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.timeStamp, true);
        _ds.displaySimple(this.step, false);
    }

}
