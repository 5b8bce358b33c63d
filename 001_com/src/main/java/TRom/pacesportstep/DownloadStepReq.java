/*
 * Request message carrying base and account structs plus a start and an end timestamp, converted
 * to and from the JCE tagged binary format under tags 0 to 3. writeTo and readFrom must keep the
 * same tag numbers. The static cache_ prototypes tell the stream which struct types tags 0 and 1
 * hold; they are shared by every instance and built on the first read. The display methods print
 * the four fields as text.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DownloadStepReq extends JceStruct implements Cloneable {
    /**
     * Declared first but sent under tag 3, after startTimeStamp at tag 2; declaration order has no
     * effect on the wire.
     */
    public long endTimeStamp = 0;
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;
    public long startTimeStamp = 0;

    public String className() {
        return "TRom.DownloadStepReq";
    }

    public String fullClassName() {
        return "TRom.DownloadStepReq";
    }

    public DownloadStepReq() {
    }

    /**
     * Parameters follow tag order, with the start timestamp before the end timestamp.
     */
    public DownloadStepReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, long startTimeStamp, long endTimeStamp) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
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

    public long getStartTimeStamp() {
        return this.startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return this.endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * All four fields must match through JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DownloadStepReq other = (DownloadStepReq) o;
        if (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo) && JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo) && JceUtil.equals(this.startTimeStamp, other.startTimeStamp) && JceUtil.equals(this.endTimeStamp, other.endTimeStamp)) {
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
     * Shallow copy: the nested structs are shared with the clone, while the two timestamps are
     * copied by value.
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
     * The two structs are skipped when null, but both timestamps are always written, so an unset
     * range goes out as 0 and 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (this.stRomAccountInfo != null) {
            _os.write(this.stRomAccountInfo, 1);
        }
        _os.write(this.startTimeStamp, 2);
        _os.write(this.endTimeStamp, 3);
    }

    /**
     * The structs are read first, then the timestamps. Each timestamp read returns the current
     * field value when its tag is missing, so a fresh object keeps 0 for an absent bound.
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
        this.startTimeStamp = _is.read(this.startTimeStamp, 2, false);
        this.endTimeStamp = _is.read(this.endTimeStamp, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.startTimeStamp, "startTimeStamp");
        _ds.display(this.endTimeStamp, "endTimeStamp");
    }

    /**
     * Fields appear in tag order; only the last passes false, so no separator trails endTimeStamp.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        _ds.displaySimple(this.startTimeStamp, true);
        _ds.displaySimple(this.endTimeStamp, false);
    }
}
