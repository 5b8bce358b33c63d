/*
 * Carries a ROM account request as a JCE struct: base info at tag 0, account info at tag 1, the
 * action type at tag 2 and a per-data-type switch map at tag 3. writeTo emits the tags in
 * ascending order and readFrom reads the same numbers back, so a peer must share this numbering.
 * None of the four tags is required on read. readFrom depends on static prototypes that it builds
 * on its first call. display and displaySimple render the same four fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RomAccountReq extends JceStruct implements Cloneable {
    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;
    /**
     * Starts as the check action. Because readFrom passes the current value as its default, a
     * missing tag 2 leaves this value in place.
     */
    public int eActType = E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();

    /**
     * 各数据类型的开关信息
     */
    public Map<Integer, Integer> mSwitchByDataType = null;

    public RomAccountReq() {
    }

    public RomAccountReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, int eActType, Map<Integer, Integer> mSwitchByDataType) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.eActType = eActType;
        this.mSwitchByDataType = mSwitchByDataType;
    }

    public String className() {
        return "TRom.RomAccountReq";
    }

    public String fullClassName() {
        return "TRom.RomAccountReq";
    }

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo() {
        return stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public int getEActType() {
        return eActType;
    }

    public void setEActType(int eActType) {
        this.eActType = eActType;
    }

    public Map<Integer, Integer> getMSwitchByDataType() {
        return mSwitchByDataType;
    }

    public void setMSwitchByDataType(Map<Integer, Integer> mSwitchByDataType) {
        this.mSwitchByDataType = mSwitchByDataType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        RomAccountReq other = (RomAccountReq) o;
        return (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo)) && (JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo)) && (JceUtil.equals(this.eActType, other.eActType)) && (JceUtil.equals(this.mSwitchByDataType, other.mSwitchByDataType));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // Null references are skipped, so their tags are simply absent from the output. The int at
        // tag 2 is always written, even when it is 0.
        if (null != this.stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
        if (null != this.stRomAccountInfo) {
            _os.write(stRomAccountInfo, 1);
        }
        _os.write(eActType, 2);
        if (null != this.mSwitchByDataType) {
            _os.write(mSwitchByDataType, 3);
        }
    }

    /**
     * Static prototypes handed to the input stream so it knows which type to decode at each tag.
     * They are created lazily by the first readFrom and are shared by every instance.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    static int cache_eActType;
    static Map<Integer, Integer> cache_mSwitchByDataType;

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (null == cache_stRomAccountInfo) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
        this.eActType = _is.read(eActType, 2, false);
        if (null == cache_mSwitchByDataType) {
            cache_mSwitchByDataType = new HashMap<Integer, Integer>();
            // The map needs one sample entry because the stream takes the key and value types from
            // it. Integer 0 mapped to 0 marks both types as integers.
            Integer sampleKey = 0;
            Integer sampleValue = 0;
            cache_mSwitchByDataType.put(sampleKey, sampleValue);
        }
        this.mSwitchByDataType = (Map<Integer, Integer>) _is.read(cache_mSwitchByDataType, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stRomAccountInfo, "stRomAccountInfo");
        _ds.display(eActType, "eActType");
        _ds.display(mSwitchByDataType, "mSwitchByDataType");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // The boolean after each value is true for every field but the last, so a separator
        // follows each field except the final one.
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stRomAccountInfo, true);
        _ds.displaySimple(eActType, true);
        _ds.displaySimple(mSwitchByDataType, false);
    }

}
