/*
 * Holds one result inside a run track detail reply, pairing an item-level return code with the
 * run's track data. Both values are serialised as JCE tags 0 and 1. readFrom mirrors writeTo tag
 * for tag, and stRunTrackData is left out of the output while it is null. The display methods
 * print the same two fields for diagnostics.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunTrackDetailRspItem extends JceStruct
        implements Cloneable {
    /**
     * 查询对应id错误码
     * 0: 无错误
     * -1: 上级key错误
     * -2: id不存在
     */
    public int iRetCode = 0;
    /**
     * Null by default; while it stays null, writeTo skips tag 1.
     */
    public TRom.RunTrackData stRunTrackData = null;

    public String className() {
        return "TRom.GetRunTrackDetailRspItem";
    }

    public String fullClassName() {
        return "TRom.GetRunTrackDetailRspItem";
    }

    public GetRunTrackDetailRspItem() {

    }

    public GetRunTrackDetailRspItem(int iRetCode, TRom.RunTrackData stRunTrackData) {
        this.iRetCode = iRetCode;
        this.stRunTrackData = stRunTrackData;
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public TRom.RunTrackData getStRunTrackData() {
        return stRunTrackData;
    }

    public void setStRunTrackData(TRom.RunTrackData stRunTrackData) {
        this.stRunTrackData = stRunTrackData;
    }

    /**
     * Compares both fields through JceUtil; whether two nested RunTrackData values match depends
     * on that class's own equals.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        TRom.GetRunTrackDetailRspItem t = (TRom.GetRunTrackDetailRspItem) o;
        return (JceUtil.equals(iRetCode, t.iRetCode))
                && (JceUtil.equals(stRunTrackData, t.stRunTrackData));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
        if (null != stRunTrackData) {
            _os.write(stRunTrackData, 1);
        }
    }

    /**
     * A template instance shared by every GetRunTrackDetailRspItem, created on the first decode so
     * the reader knows which struct type tag 1 holds.
     */
    static TRom.RunTrackData cache_stRunTrackData;

    public void readFrom(JceInputStream _is) {
        // Tag 0 is optional on input; when it is missing, the value already in iRetCode is kept,
        // which is 0 for a new object.
        this.iRetCode = _is.read(iRetCode, 0, false);
        if (null == cache_stRunTrackData) {
            cache_stRunTrackData = new TRom.RunTrackData();
        }
        // The decoded struct replaces whatever stRunTrackData held before the call.
        this.stRunTrackData = (TRom.RunTrackData) _is.read(cache_stRunTrackData, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(stRunTrackData, "stRunTrackData");
    }

    /**
     * Prints the values without names; true puts a separator after iRetCode, and false marks
     * stRunTrackData as the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        _ds.displaySimple(stRunTrackData, false);
    }

}
