/*
 * Holds a request bounded by lStartTime and lEndTime with a batch size, plus two nested structs
 * for base and account info. Tags run from 0 to 4, in the same order in writeTo, readFrom, display
 * and displaySimple. The nested structs are decoded using two static template instances created
 * when the class loads, so readFrom needs no lazy setup, unlike the lazily created templates in
 * the sibling classes. The batch size defaults to 100 and keeps that value through decoding when
 * tag 4 is absent.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetAbHeartRateReq extends JceStruct
        implements Cloneable {
    public GetAbHeartRateReq() {
        this.stRomBaseInfo = null;

        this.stRomAccountInfo = null;

        this.lStartTime = 0L;

        this.lEndTime = 0L;

        // 100 is the batch size used when none is given, and readFrom also keeps it as the
        // fallback when tag 4 is missing.
        this.iBatchSize = 100L;
    }

    public GetAbHeartRateReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, long lStartTime, long lEndTime, long iBatchSize) {
        this.stRomBaseInfo = null;

        this.stRomAccountInfo = null;

        this.lStartTime = 0L;

        this.lEndTime = 0L;

        // These defaults are overwritten below, so passing 0 as iBatchSize stores 0, not 100.
        this.iBatchSize = 100L;

        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.iBatchSize = iBatchSize;
    }

    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        GetAbHeartRateReq adt = (GetAbHeartRateReq) myClass;
        return (JceUtil.equals(this.stRomBaseInfo, adt.stRomBaseInfo)) && (JceUtil.equals(this.stRomAccountInfo, adt.stRomAccountInfo)) && (JceUtil.equals(this.lStartTime, adt.lStartTime)) && (JceUtil.equals(this.lEndTime, adt.lEndTime)) && (JceUtil.equals(this.iBatchSize, adt.iBatchSize));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void writeTo(JceOutputStream _os) {
        // The nested structs are skipped when null, leaving tags 0 and 1 absent from the output.
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (this.stRomAccountInfo != null) {
            _os.write(this.stRomAccountInfo, 1);
        }
        // The three longs are primitives, so they are always written, even when they are 0.
        _os.write(this.lStartTime, 2);
        _os.write(this.lEndTime, 3);
        _os.write(this.iBatchSize, 4);
    }

    /**
     * Created eagerly at class load and shared by all instances. Together with the account
     * template below, it only tells the stream which struct type to decode at tags 0 and 1.
     */
    static RomBaseInfo cache_stRomBaseInfo = new RomBaseInfo();

    static RomAccountInfo cache_stRomAccountInfo = new RomAccountInfo();

    public void readFrom(JceInputStream _is) {
        this.stRomBaseInfo = ((RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false));

        this.stRomAccountInfo = ((RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false));

        this.lStartTime = _is.read(this.lStartTime, 2, false);

        this.lEndTime = _is.read(this.lEndTime, 3, false);

        // Example: decoding a message that carries only tags 0 to 3 into a new instance leaves
        // iBatchSize at 100, because the current value is the fallback.
        this.iBatchSize = _is.read(this.iBatchSize, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.lStartTime, "lStartTime");
        _ds.display(this.lEndTime, "lEndTime");
        _ds.display(this.iBatchSize, "iBatchSize");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        // Every field but the last passes true, so separators fall only between fields.
        _ds.displaySimple(this.lStartTime, true);
        _ds.displaySimple(this.lEndTime, true);
        _ds.displaySimple(this.iBatchSize, false);
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public String fullClassName() {
        return "TRom.GetAbHeartRateReq";
    }

    public String className() {
        return "TRom.GetAbHeartRateReq";
    }

    public RomAccountInfo getStRomAccountInfo() {
        return this.stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public long getLStartTime() {
        return this.lStartTime;
    }

    public void setLStartTime(long lStartTime) {
        this.lStartTime = lStartTime;
    }

    public long getLEndTime() {
        return this.lEndTime;
    }

    public void setLEndTime(long lEndTime) {
        this.lEndTime = lEndTime;
    }

    public long getIBatchSize() {
        return this.iBatchSize;
    }

    public void setIBatchSize(long iBatchSize) {
        this.iBatchSize = iBatchSize;
    }

    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stRomAccountInfo;
    public long lStartTime;
    public long lEndTime;
    public long iBatchSize;

    /**
     * The copy shares the nested RomBaseInfo and RomAccountInfo objects with the original, so a
     * change made to either through one object is visible through the other.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
}
