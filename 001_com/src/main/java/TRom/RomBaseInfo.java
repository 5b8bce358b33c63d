/*
 * Describes the calling device and ROM build in a JCE struct with nine tagged fields, tags 0
 * through 8, declared at the bottom of the class. Tag 0, a byte array, and tag 1, a string, are
 * written without a null check and read as required, so a peer decoding this struct expects both.
 * The other seven tags are optional on read. Optional strings and the map are written only when
 * non-null, while the long and the int are always written. readFrom builds shared static
 * prototypes for the array and the map on its first call.
 */
package TRom;

import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RomBaseInfo extends com.qq.taf.jce.JceStruct implements Cloneable {

    public RomBaseInfo() {
    }

    public RomBaseInfo(byte[] vGUID, String sQUA, String sIMEI, String sQIMEI, String sLC, long iRomId, String sPackName, int eExtDataType, Map<String, String> mExtData) {
        this.vGUID = vGUID;
        this.sQUA = sQUA;
        this.sIMEI = sIMEI;
        this.sQIMEI = sQIMEI;
        this.sLC = sLC;
        this.iRomId = iRomId;
        this.sPackName = sPackName;
        this.eExtDataType = eExtDataType;
        this.mExtData = mExtData;
    }

    public final String className() {
        return "TRom.RomBaseInfo";
    }

    public final String fullClassName() {
        return "TRom.RomBaseInfo";
    }

    public final byte[] getVGUID() {
        return vGUID;
    }

    public final void setVGUID(byte[] vGUID) {
        this.vGUID = vGUID;
    }

    public final String getSQUA() {
        return sQUA;
    }

    public final void setSQUA(String sQUA) {
        this.sQUA = sQUA;
    }

    public final String getSIMEI() {
        return sIMEI;
    }

    public final void setSIMEI(String sIMEI) {
        this.sIMEI = sIMEI;
    }

    public final String getSQIMEI() {
        return sQIMEI;
    }

    public final void setSQIMEI(String sQIMEI) {
        this.sQIMEI = sQIMEI;
    }

    public final String getSLC() {
        return sLC;
    }

    public final void setSLC(String sLC) {
        this.sLC = sLC;
    }

    public final long getIRomId() {
        return iRomId;
    }

    public final void setIRomId(long iRomId) {
        this.iRomId = iRomId;
    }

    public final String getSPackName() {
        return sPackName;
    }

    public final void setSPackName(String sPackName) {
        this.sPackName = sPackName;
    }

    public final int getEExtDataType() {
        return eExtDataType;
    }

    public final void setEExtDataType(int eExtDataType) {
        this.eExtDataType = eExtDataType;
    }

    public final Map<String, String> getMExtData() {
        return mExtData;
    }

    public final void setMExtData(Map<String, String> mExtData) {
        this.mExtData = mExtData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) return false;
        RomBaseInfo other = (RomBaseInfo) o;
        return (JceUtil.equals(this.vGUID, other.vGUID)) && (JceUtil.equals(this.sQUA, other.sQUA)) && (JceUtil.equals(this.sIMEI, other.sIMEI)) && (JceUtil.equals(this.sQIMEI, other.sQIMEI)) && (JceUtil.equals(this.sLC, other.sLC)) && (JceUtil.equals(this.iRomId, other.iRomId)) && (JceUtil.equals(this.sPackName, other.sPackName)) && (JceUtil.equals(this.eExtDataType, other.eExtDataType)) && (JceUtil.equals(this.mExtData, other.mExtData));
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
            assert false; // impossible
        }
        return o;
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // Tags 0 and 1 go out without a null check, which matches readFrom treating both as
        // required.
        _os.write(vGUID, 0);
        _os.write(sQUA, 1);
        if (null != this.sIMEI) {
            _os.write(sIMEI, 2);
        }
        if (null != this.sQIMEI) {
            _os.write(sQIMEI, 3);
        }
        if (null != this.sLC) {
            _os.write(sLC, 4);
        }
        // The long at tag 5 and the int at tag 7 are always written, even when they are 0.
        _os.write(iRomId, 5);
        if (null != this.sPackName) {
            _os.write(sPackName, 6);
        }
        _os.write(eExtDataType, 7);
        if (null != this.mExtData) {
            _os.write(mExtData, 8);
        }
    }

    /**
     * Static prototypes that tell the stream which types to decode at tags 0 and 8. They are built
     * once, on the first read, and shared by all instances.
     */
    static byte[] cache_vGUID;
    static int cache_eExtDataType;
    static Map<String, String> cache_mExtData;

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_vGUID) {
            // A one-byte array is enough here, because the stream only needs it to recognise that
            // a byte array is expected at tag 0.
            cache_vGUID = new byte[1];
            byte firstByte = 0;
            cache_vGUID[0] = firstByte;
        }
        // These two reads are marked required. If tag 0 or tag 1 is missing, the stream reports an
        // error instead of falling back to a default.
        this.vGUID = _is.read(cache_vGUID, 0, true);
        this.sQUA = _is.readString(1, true);
        this.sIMEI = _is.readString(2, false);
        this.sQIMEI = _is.readString(3, false);
        this.sLC = _is.readString(4, false);
        // The numeric reads pass the field's current value as their default. On a new instance, a
        // missing tag 5 leaves iRomId at 0 and a missing tag 7 leaves eExtDataType at the phone
        // type.
        this.iRomId = _is.read(iRomId, 5, false);
        this.sPackName = _is.readString(6, false);
        this.eExtDataType = _is.read(eExtDataType, 7, false);
        if (null == cache_mExtData) {
            // The single empty-string entry marks the map as String to String for decoding.
            cache_mExtData = new HashMap<String, String>();
            String sampleKey = "";
            String sampleValue = "";
            cache_mExtData.put(sampleKey, sampleValue);
        }
        this.mExtData = (Map<String, String>) _is.read(cache_mExtData, 8, false);
    }

    public final void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(vGUID, "vGUID");
        _ds.display(sQUA, "sQUA");
        _ds.display(sIMEI, "sIMEI");
        _ds.display(sQIMEI, "sQIMEI");
        _ds.display(sLC, "sLC");
        _ds.display(iRomId, "iRomId");
        _ds.display(sPackName, "sPackName");
        _ds.display(eExtDataType, "eExtDataType");
        _ds.display(mExtData, "mExtData");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(vGUID, true);
        _ds.displaySimple(sQUA, true);
        _ds.displaySimple(sIMEI, true);
        _ds.displaySimple(sQIMEI, true);
        _ds.displaySimple(sLC, true);
        _ds.displaySimple(iRomId, true);
        _ds.displaySimple(sPackName, true);
        _ds.displaySimple(eExtDataType, true);
        _ds.displaySimple(mExtData, false);
    }

    /**
     * The fields are declared after the methods. Their initial values are what a fresh instance
     * serializes and what the numeric reads fall back to.
     */
    public byte[] vGUID = null;
    public String sQUA = "";
    public String sIMEI = "";
    public String sQIMEI = "";
    public String sLC = "";
    public long iRomId = 0;
    public String sPackName = "";
    public int eExtDataType = E_ROM_DEVICE_TYPE.ERDT_PHONE.value();

    /**
     * 扩展数据，按照k-v的模式组织
     */
    public Map<String, String> mExtData = null;
}
