/*
 * Request message carrying base and account structs plus a start day, an end day and a batch size,
 * converted to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to 4
 * and readFrom reads the same tags back, so the two must change together. The static cache_
 * prototypes are shared by every instance and built lazily on the first read. The display methods
 * print the same five fields as text.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DownloadHealthStateReq extends JceStruct implements Cloneable {
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;
    /**
     * Defaults to 30. A fresh object sends 30 if the caller never sets this field, and readFrom
     * keeps 30 when tag 4 is absent.
     */
    public long iBatchSize = 30;
    public long lEndDay = 0;
    public long lStartDay = 0;

    public String className() {
        return "TRom.DownloadHealthStateReq";
    }

    public String fullClassName() {
        return "TRom.DownloadHealthStateReq";
    }

    public DownloadHealthStateReq() {
    }

    /**
     * Parameters follow tag order 0 to 4, not the field declaration order above. Pass the start
     * day before the end day and the batch size last.
     */
    public DownloadHealthStateReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, long lStartDay, long lEndDay, long iBatchSize) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.lStartDay = lStartDay;
        this.lEndDay = lEndDay;
        this.iBatchSize = iBatchSize;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo() {
        return this.stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public long getLStartDay() {
        return this.lStartDay;
    }

    public void setLStartDay(long lStartDay) {
        this.lStartDay = lStartDay;
    }

    public long getLEndDay() {
        return this.lEndDay;
    }

    public void setLEndDay(long lEndDay) {
        this.lEndDay = lEndDay;
    }

    public long getIBatchSize() {
        return this.iBatchSize;
    }

    public void setIBatchSize(long iBatchSize) {
        this.iBatchSize = iBatchSize;
    }

    /**
     * All five fields must match: the nested structs and the three longs are compared through
     * JceUtil.equals, and a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DownloadHealthStateReq other = (DownloadHealthStateReq) o;
        if (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo) && JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo) && JceUtil.equals(this.lStartDay, other.lStartDay) && JceUtil.equals(this.lEndDay, other.lEndDay) && JceUtil.equals(this.iBatchSize, other.iBatchSize)) {
            return true;
        }
        return false;
    }

    /**
     * Prints the trace of the exception it throws to itself and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the copy shares the same nested structs, while the three longs are copied by
     * value.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * The nested structs are written only when non-null, but the three longs are always written,
     * even when zero.
     */
    public void writeTo(JceOutputStream _os) {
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

    /**
     * Each primitive read passes the current field value as its fallback, so a missing tag keeps
     * that value. On a new object, a stream without tag 4 leaves iBatchSize at 30, and one without
     * tag 2 leaves lStartDay at 0.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (cache_stRomAccountInfo == null) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
        this.lStartDay = _is.read(this.lStartDay, 2, false);
        this.lEndDay = _is.read(this.lEndDay, 3, false);
        this.iBatchSize = _is.read(this.iBatchSize, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.lStartDay, "lStartDay");
        _ds.display(this.lEndDay, "lEndDay");
        _ds.display(this.iBatchSize, "iBatchSize");
    }

    /**
     * Fields appear in tag order. Only the last passes false, so no separator follows iBatchSize.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        _ds.displaySimple(this.lStartDay, true);
        _ds.displaySimple(this.lEndDay, true);
        _ds.displaySimple(this.iBatchSize, false);
    }
}
