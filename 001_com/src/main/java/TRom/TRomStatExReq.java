/*
 * Pairs an int with a byte array as a Jce struct at tags 0 and 1. writeTo always writes the int
 * but writes the array only when it is non-null. readFrom reads both as optional and uses a
 * one-element static byte array as the type template for tag 1.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TRomStatExReq extends JceStruct implements Cloneable {

    public int iZipFlag = 0;

    public byte vData[] = null;

    public TRomStatExReq() {
    }

    /**
     * The array reference is stored as given, so the caller and this object share the same array.
     */
    public TRomStatExReq(int iZipFlag, byte[] vData) {
        this.iZipFlag = iZipFlag;
        this.vData = vData;
    }

    public final int getIZipFlag() {
        return this.iZipFlag;
    }

    public final void setIZipFlag(int iZipFlag) {
        this.iZipFlag = iZipFlag;
    }

    public final byte[] getVData() {
        return this.vData;
    }

    public final void setVData(byte[] vData) {
        this.vData = vData;
    }

    /**
     * Null gives false. Any other argument is cast directly, and then the int and the arrays are
     * compared through JceUtil.
     */
    @Override
    public final boolean equals(Object obj) {
        if (null == obj)
            return false;
        TRomStatExReq other = (TRomStatExReq) obj;
        return (JceUtil.equals(this.iZipFlag, other.iZipFlag)) && (JceUtil.equals(this.vData, other.vData));
    }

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
            assert (false);
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.iZipFlag, 0);
        if (null != this.vData)
            _os.write(this.vData, 1);
    }

    /**
     * Filled in the static block below with a single zero byte. Its role in readFrom is to mark
     * tag 1 as a byte array for the stream.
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
        // Passing the current iZipFlag as the default keeps it unchanged when tag 0 is absent.
        this.iZipFlag = _is.read(this.iZipFlag, 0, false);
        this.vData = _is.read(cache_vData, 1, false);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iZipFlag, "iZipFlag");
        _ds.display(this.vData, "vData");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iZipFlag, true);
        _ds.displaySimple(this.vData, false);
    }

    public final String className() {
        return "TRom.TRomStatExReq";
    }

    public final String fullClassName() {
        return "TRom.TRomStatExReq";
    }
}
