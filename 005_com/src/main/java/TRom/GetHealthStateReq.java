/*
 * Carries a request for per-day health states over a start and end day as a JCE struct, with
 * fields under tags 0 through 4. writeTo puts the fields on a JceOutputStream by tag, and readFrom
 * reads them back by the same tags in the same order, so sender and receiver must agree on the
 * numbering. The two nested structs are optional on the wire, but the three long values are always
 * written. readFrom decodes the nested structs through static prototype instances that it creates
 * on first use. display and displaySimple render the same five fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetHealthStateReq extends JceStruct implements Cloneable {

    /**
     * Prototype instances handed to the input stream so it knows which struct type to decode for
     * tags 0 and 1. They are shared by every instance of this class and are created only inside
     * readFrom.
     */
    static RomAccountInfo cache_stRomAccountInfo;
    static RomBaseInfo cache_stRomBaseInfo;

    /**
     * The default of 30 survives decoding when tag 4 is absent, because readFrom passes the
     * current value as the fallback.
     */
    public long iBatchSize = 30L;
    public long lEndDay = 0L;
    public long lStartDay = 0L;
    public RomAccountInfo stRomAccountInfo = null;
    public RomBaseInfo stRomBaseInfo = null;

    public GetHealthStateReq() {
    }

    /**
     * Stores each argument as given. The parameter order (base info, account info, start, end,
     * batch size) follows tags 0 to 4, not the field declaration order.
     */
    public GetHealthStateReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, long lStartDay, long lEndDay,
                             long iBatchSize) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.lStartDay = lStartDay;
        this.lEndDay = lEndDay;
        this.iBatchSize = iBatchSize;
    }

    public String className() {
        return "TRom.GetHealthStateReq";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.lStartDay, "lStartDay");
        _ds.display(this.lEndDay, "lEndDay");
        _ds.display(this.iBatchSize, "iBatchSize");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field but the last, so separators appear only between fields.
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        _ds.displaySimple(this.lStartDay, true);
        _ds.displaySimple(this.lEndDay, true);
        _ds.displaySimple(this.iBatchSize, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        GetHealthStateReq t = (GetHealthStateReq) o;
        return (
                JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) &&
                        JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo) &&
                        JceUtil.equals(this.lStartDay, t.lStartDay) && JceUtil.equals(this.lEndDay, t.lEndDay) &&
                        JceUtil.equals(this.iBatchSize, t.iBatchSize));
    }

    public String fullClassName() {
        return "TRom.GetHealthStateReq";
    }

    public long getIBatchSize() {
        return this.iBatchSize;
    }

    public long getLEndDay() {
        return this.lEndDay;
    }

    public long getLStartDay() {
        return this.lStartDay;
    }

    public RomAccountInfo getStRomAccountInfo() {
        return this.stRomAccountInfo;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The prototype is built once and serves only as a type template. The field receives the
        // value returned by read, not the prototype itself.
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }

        // Passing false for the required flag means a missing tag 0 does not raise an error.
        this.stRomBaseInfo = ((RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false));

        if (cache_stRomAccountInfo == null) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }

        this.stRomAccountInfo = ((RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false));

        // Each primitive read uses the current field value as its fallback. For example, a fresh
        // object decoded from a stream without tag 4 keeps iBatchSize at 30, and one without tags
        // 2 and 3 keeps both days at 0.
        this.lStartDay = _is.read(this.lStartDay, 2, false);
        this.lEndDay = _is.read(this.lEndDay, 3, false);
        this.iBatchSize = _is.read(this.iBatchSize, 4, false);
    }

    public void setIBatchSize(long iBatchSize) {
        this.iBatchSize = iBatchSize;
    }

    public void setLEndDay(long lEndDay) {
        this.lEndDay = lEndDay;
    }

    public void setLStartDay(long lStartDay) {
        this.lStartDay = lStartDay;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null nested structs are skipped, so a reader sees tags 0 and 1 as absent. The long
        // values below are written unconditionally, zeros included.
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }

        if (this.stRomAccountInfo != null) {
            _os.write(this.stRomAccountInfo, 1);
        }

        _os.write(this.lStartDay, 2);
        _os.write(this.lEndDay, 3);
        _os.write(this.iBatchSize, 4);
    }
}
