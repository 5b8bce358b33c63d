/*
 * Carries an account request as a Jce struct: base info at tag 0, a TRom.RomAccountInfo at tag 1,
 * the action type at tag 2, and a map from data type to protocol version at tag 3. writeTo and
 * readFrom must agree on these tags. readFrom hands the stream static template objects, built on
 * first use and shared by every instance, to name the types of the nested struct and the map.
 * eActType defaults to the CHECK value, while the nested fields and the map start as null.
 */
package TRom.privivo;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 请求包
 */
public final class RomAccountReq extends JceStruct implements Cloneable {

    public RomBaseInfo stRomBaseInfo = null;

    /**
     * This is TRom.RomAccountInfo from the parent package, not the privivo class with the same
     * simple name, so the fields encoded at tag 1 come from that type.
     */
    public TRom.RomAccountInfo stRomAccountInfo = null;

    /**
     * 请求类型
     */
    public int eActType = TRom.E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();

    /**
     * 设备支持数据类型 key:数据类型; value:协议版本号
     */
    public java.util.Map<Integer, Integer> mSwitchByDataType = null;

    public String className() {
        return "privivo.RomAccountReq";
    }

    public String fullClassName() {
        return "privivo.RomAccountReq";
    }

    public RomAccountReq() {
    }

    /**
     * Keeps the given references, so the map and the nested structs stay shared with the caller.
     */
    public RomAccountReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo, int eActType, java.util.Map<Integer, Integer> mSwitchByDataType) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.eActType = eActType;
        this.mSwitchByDataType = mSwitchByDataType;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public TRom.RomAccountInfo getStRomAccountInfo() {
        return stRomAccountInfo;
    }

    public void setStRomAccountInfo(TRom.RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public int getEActType() {
        return eActType;
    }

    public void setEActType(int eActType) {
        this.eActType = eActType;
    }

    public java.util.Map<Integer, Integer> getMSwitchByDataType() {
        return mSwitchByDataType;
    }

    public void setMSwitchByDataType(java.util.Map<Integer, Integer> mSwitchByDataType) {
        this.mSwitchByDataType = mSwitchByDataType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A null argument returns false. Otherwise the argument is cast, and the four fields,
        // including the nested structs and the map, are compared with JceUtil.equals.
        RomAccountReq t = (RomAccountReq) o;
        return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo) && JceUtil.equals(this.eActType, t.eActType) && JceUtil.equals(this.mSwitchByDataType, t.mSwitchByDataType));
    }

    /**
     * Prints the stack trace of a self-thrown exception and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone shares the same base info, account info and map objects, so a change
     * made through either copy shows in both.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * eActType is always written. The two structs and the map are written only when non-null, so a
     * request built with the no-argument constructor encodes tag 2 alone.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stRomBaseInfo) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (null != this.stRomAccountInfo) {
            _os.write(this.stRomAccountInfo, 1);
        }
        _os.write(this.eActType, 2);
        if (null != this.mSwitchByDataType) {
            _os.write(this.mSwitchByDataType, 3);
        }
    }

    /**
     * Static templates shared by all instances. readFrom creates each one lazily and passes it to
     * the stream only as a type sample.
     */
    static RomBaseInfo stRomBaseInfoCache;

    static TRom.RomAccountInfo stRomAccountInfoCache;

    static int eActTypeCache;

    static java.util.Map<Integer, Integer> switchByDataTypeCache;

    /**
     * Reads the tags in writeTo's order, each one optional. eActType is passed its current value
     * as the default.
     */
    public void readFrom(JceInputStream _is) {
        if (stRomBaseInfoCache == null) {
            stRomBaseInfoCache = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(stRomBaseInfoCache, 0, false);
        if (stRomAccountInfoCache == null) {
            stRomAccountInfoCache = new TRom.RomAccountInfo();
        }
        this.stRomAccountInfo = (TRom.RomAccountInfo) _is.read(stRomAccountInfoCache, 1, false);
        this.eActType = _is.read(this.eActType, 2, false);
        if (switchByDataTypeCache == null) {
            // a sample entry tells the reader the key and value types
            switchByDataTypeCache = new java.util.HashMap<Integer, Integer>();
            // Boxed zeros make the sample entry an Integer-to-Integer pair; the values themselves
            // are not kept in the result.
            Integer key = 0;
            Integer value = 0;
            switchByDataTypeCache.put(key, value);
        }
        this.mSwitchByDataType = (java.util.Map<Integer, Integer>) _is.read(switchByDataTypeCache, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.eActType, "eActType");
        _ds.display(this.mSwitchByDataType, "mSwitchByDataType");
    }

    /**
     * The trailing boolean is false only for mSwitchByDataType, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        _ds.displaySimple(this.eActType, true);
        _ds.displaySimple(this.mSwitchByDataType, false);
    }
}
