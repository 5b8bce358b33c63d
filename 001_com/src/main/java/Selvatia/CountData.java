/*
 * Carries a pair of integers, array and number, as a JCE struct, with array on tag 0 and number on
 * tag 1 in both writeTo and readFrom. FitSyncData decodes lists of these, using a default
 * CountData as the element prototype.
 */
package Selvatia;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CountData extends JceStruct implements Cloneable {
    public int number = 0;
    public int array = 0;

    public String className() {
        return "Selvatia.CountData";
    }

    public String fullClassName() {
        return "Selvatia.CountData";
    }

    public CountData() {}

    /**
     * Parameter order follows tag order, array then number, not the order the fields are declared
     * in.
     */
    public CountData(int array, int number) {
        this.array = array;
        this.number = number;
    }

    public int getArray() {
        return this.array;
    }

    public void setArray(int array) {
        this.array = array;
    }

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CountData t = (CountData) o;
        if (JceUtil.equals(this.array, t.array) && JceUtil.equals(this.number, t.number)) {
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

    public void writeTo(JceOutputStream _os) {
        _os.write(array, 0);
        _os.write(number, 1);
    }

    /**
     * Both tags are optional. The current field values serve as fallbacks, so a missing tag leaves
     * its field unchanged, which is 0 on a new instance.
     */
    public void readFrom(JceInputStream _is) {
        array = _is.read(array, 0, false);
        number = _is.read(number, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(array, "array");
        _ds.display(number, "number");
    }

    /**
     * Appends the two values without names; the true flag after array and false after number put a
     * separator only between them.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(array, true);
        _ds.displaySimple(number, false);
    }
}
