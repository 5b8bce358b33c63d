/*
 * Holds accumulated step totals as a JCE struct on tags 0 to 5: a float distance, total and best
 * step counts, a best day, calories and an optional extension byte array. writeTo always emits the
 * five numeric fields and emits the byte array only when it is non-null. readFrom reads all six
 * tags as optional and keeps a numeric field's current value when its tag is missing. A static
 * byte array shared by every instance serves as the type template for the optional array.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TotalStepRecord extends JceStruct implements Cloneable {
    /**
     * Created lazily on the first readFrom and shared by every instance. It only marks tag 5 as a
     * byte array, and readFrom never stores decoded data in it.
     */
    static byte[] cache_vExtend;
    public float fTotalDis = 0.0f;
    public int iTotalSteps = 0;
    public int iBestSteps = 0;
    public long lBestDay = 0;
    public int iTotalcalories = 0;
    public byte[] vExtend = null;

    public TotalStepRecord() {
    }

    /**
     * The extension array is kept by reference, so later writes the caller makes to it change this
     * record.
     */
    public TotalStepRecord(float fTotalDis, int iTotalSteps, int iBestSteps, long lBestDay, int iTotalcalories, byte[] vExtend) {
        this.fTotalDis = fTotalDis;
        this.iTotalSteps = iTotalSteps;
        this.iBestSteps = iBestSteps;
        this.lBestDay = lBestDay;
        this.iTotalcalories = iTotalcalories;
        this.vExtend = vExtend;
    }

    public float getFTotalDis() {
        return this.fTotalDis;
    }

    public int getIBestSteps() {
        return this.iBestSteps;
    }

    public int getITotalSteps() {
        return this.iTotalSteps;
    }

    public int getITotalcalories() {
        return this.iTotalcalories;
    }

    public long getLBestDay() {
        return this.lBestDay;
    }

    public byte[] getVExtend() {
        return this.vExtend;
    }

    public void setFTotalDis(float fTotalDis) {
        this.fTotalDis = fTotalDis;
    }

    public void setIBestSteps(int iBestSteps) {
        this.iBestSteps = iBestSteps;
    }

    public void setITotalSteps(int iTotalSteps) {
        this.iTotalSteps = iTotalSteps;
    }

    public void setITotalcalories(int iTotalcalories) {
        this.iTotalcalories = iTotalcalories;
    }

    public void setLBestDay(long lBestDay) {
        this.lBestDay = lBestDay;
    }

    public void setVExtend(byte[] vExtend) {
        this.vExtend = vExtend;
    }

    public String className() {
        return "TRom.TotalStepRecord";
    }

    public String fullClassName() {
        return "TRom.TotalStepRecord";
    }

    /**
     * Tag 4 carries calories and tag 5 the extension. For example, a record whose vExtend is null
     * is written as tags 0 to 4 only.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.fTotalDis, 0);
        _os.write(this.iTotalSteps, 1);
        _os.write(this.iBestSteps, 2);
        _os.write(this.lBestDay, 3);
        _os.write(this.iTotalcalories, 4);
        if (this.vExtend != null) {
            _os.write(this.vExtend, 5);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.fTotalDis, "fTotalDis");
        _ds.display(this.iTotalSteps, "iTotalSteps");
        _ds.display(this.iBestSteps, "iBestSteps");
        _ds.display(this.lBestDay, "lBestDay");
        _ds.display(this.iTotalcalories, "iTotalcalories");
        _ds.display(this.vExtend, "vExtend");
    }

    /**
     * Only the last field, vExtend, is written without a trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.fTotalDis, true);
        _ds.displaySimple(this.iTotalSteps, true);
        _ds.displaySimple(this.iBestSteps, true);
        _ds.displaySimple(this.lBestDay, true);
        _ds.displaySimple(this.iTotalcalories, true);
        _ds.displaySimple(this.vExtend, false);
    }

    /**
     * Compares the fields in tag order with JceUtil.equals and returns false at the first one that
     * differs.
     */
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        TotalStepRecord t = (TotalStepRecord) _o;
        if (!JceUtil.equals(this.fTotalDis, t.fTotalDis) || !JceUtil.equals(this.iTotalSteps, t.iTotalSteps) || !JceUtil.equals(this.iBestSteps, t.iBestSteps) || !JceUtil.equals(this.lBestDay, t.lBestDay) || !JceUtil.equals(this.iTotalcalories, t.iTotalcalories) || !JceUtil.equals(this.vExtend, t.vExtend)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the numeric fields are duplicated, but vExtend is the same array in the clone
     * and in this record.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
            return null;
        }
    }

    /**
     * Each numeric read passes the field's current value as the default, so a missing tag leaves
     * that field as it was; on a freshly built record that value is 0 or 0.0f.
     */
    public void readFrom(JceInputStream _is) {
        this.fTotalDis = _is.read(this.fTotalDis, 0, false);
        this.iTotalSteps = _is.read(this.iTotalSteps, 1, false);
        this.iBestSteps = _is.read(this.iBestSteps, 2, false);
        this.lBestDay = _is.read(this.lBestDay, 3, false);
        this.iTotalcalories = _is.read(this.iTotalcalories, 4, false);
        // The one-byte template is made once and tells the reader to decode tag 5 as a byte array.
        if (cache_vExtend == null) {
            cache_vExtend = new byte[1];
            cache_vExtend[0] = 0;
        }
        this.vExtend = (byte[]) _is.read(cache_vExtend, 5, false);
    }
}
