/*
 * Carries a pair of int statistics, array and number, and encodes them under JCE tags 0 and 1.
 * writeTo and readFrom must keep those tags matched, and displaySimple treats number as the last
 * field.
 */
package solvira;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *         统计数据
 */
public final class FitSportCountData extends JceStruct implements
        Cloneable {

    public String className() {
        return "solvira.FitSportCountData";
    }

    public String fullClassName() {
        return "solvira.FitSportCountData";
    }

    public FitSportCountData() {
    }

    public int array = 0;

    public int number = 0;

    public FitSportCountData(int array, int number) {
        this.array = array;
        this.number = number;
    }

    public int getArray() {
        return array;
    }

    public void setArray(int array) {
        this.array = array;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A null argument gives false and other types fail the cast with ClassCastException.
        // Otherwise the objects are equal only when both fields match, so (3, 5) and (3, 6)
        // differ.
        FitSportCountData t = (FitSportCountData) o;
        return (JceUtil.equals(this.array, t.array))
                && (JceUtil.equals(this.number, t.number));
    }

    @Override
    public int hashCode() {
        // Prints a stack trace and returns 0 for every instance.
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
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.array, 0);
        _os.write(this.number, 1);
    }

    /**
     * Both tags are optional and default to the current values, so an empty stream leaves array
     * and number unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.array = _is.read(this.array, 0, false);
        this.number = _is.read(this.number, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.array, "array");
        _ds.display(this.number, "number");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.array, true);
        _ds.displaySimple(this.number, false);
    }

}
