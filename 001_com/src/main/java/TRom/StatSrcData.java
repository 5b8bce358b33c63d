/*
 * Holds one record of four values (a string, an int, a long and a byte array) and converts it to
 * and from the Jce tagged binary format. writeTo stores the fields under tags 0 to 3, and readFrom
 * pulls them back by the same tags, so the two must keep the same numbering. Null string or array
 * fields are left out on write, and every read is optional, so a stream that lacks a tag still
 * decodes.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StatSrcData extends JceStruct implements Cloneable {

    static int cache_eStatFunc;

    public String sMd5 = "";
    public int eStatFunc = 0;
    public long iTimeStamp = 0;
    public byte vData[] = null;

    public StatSrcData() {
    }

    public StatSrcData(String sMd5, int eStatFunc, long iTimeStamp, byte[] vData) {
        this.sMd5 = sMd5;
        this.eStatFunc = eStatFunc;
        this.iTimeStamp = iTimeStamp;
        this.vData = vData;
    }

    public final String getSMd5() {
        return this.sMd5;
    }

    public final void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public final int getEStatFunc() {
        return this.eStatFunc;
    }

    public final void setEStatFunc(int eStatFunc) {
        this.eStatFunc = eStatFunc;
    }

    public final long getITimeStamp() {
        return this.iTimeStamp;
    }

    public final void setITimeStamp(long iTimeStamp) {
        this.iTimeStamp = iTimeStamp;
    }

    public final byte[] getVData() {
        return this.vData;
    }

    public final void setVData(byte[] vData) {
        this.vData = vData;
    }

    /**
     * Only null is screened. Any other argument is cast straight to StatSrcData, so callers must
     * pass this type. The fields are then compared one by one through JceUtil.
     */
    @Override
    public final boolean equals(Object obj) {
        if (null == obj)
            return false;

        StatSrcData other = (StatSrcData) obj;
        return (JceUtil.equals(this.sMd5, other.sMd5))
                && (JceUtil.equals(this.eStatFunc, other.eStatFunc))
                && (JceUtil.equals(this.iTimeStamp, other.iTimeStamp))
                && (JceUtil.equals(this.vData, other.vData));
    }

    /**
     * Every instance hashes to 0 after a locally thrown exception is caught and its stack trace
     * printed, so hash-based collections put all instances in one bucket.
     */
    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }


    @Override
    public final void writeTo(JceOutputStream _os) {
        // A null sMd5 is skipped entirely, so tag 0 is absent from the stream rather than written
        // empty.
        if (null != this.sMd5) {
            _os.write(this.sMd5, 0);
        }
        _os.write(this.eStatFunc, 1);
        _os.write(this.iTimeStamp, 2);
        if (null != this.vData) {
            _os.write(this.vData, 3);
        }
    }

    /**
     * A one-element prototype array that readFrom hands to the stream so that tag 3 is decoded as
     * a byte array.
     */
    static byte[] cache_vData;

    static {
        {
            cache_vData = new byte[1];
            cache_vData[0] = 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Every read passes false as the required flag, so a missing tag does not fail the decode.
        // For the numeric fields, the current value is passed in and acts as the default.
        this.sMd5 = _is.readString(0, false);
        this.eStatFunc = _is.read(this.eStatFunc, 1, false);
        this.iTimeStamp = _is.read(this.iTimeStamp, 2, false);
        this.vData = _is.read(cache_vData, 3, false);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sMd5, "sMd5");
        _ds.display(this.eStatFunc, "eStatFunc");
        _ds.display(this.iTimeStamp, "iTimeStamp");
        _ds.display(this.vData, "vData");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sMd5, true);
        _ds.displaySimple(this.eStatFunc, true);
        _ds.displaySimple(this.iTimeStamp, true);
        _ds.displaySimple(this.vData, false);
    }


    public final String className() {
        return "TRom.StatSrcData";
    }

    public final String fullClassName() {
        return "TRom.StatSrcData";
    }

}
