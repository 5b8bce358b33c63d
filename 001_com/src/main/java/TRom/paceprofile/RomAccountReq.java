/*
 * A request that bundles a base-info record, an account record, an action code and an
 * Integer-to-Integer switch map for the JCE tagged stream. writeTo emits them under tags 0 to 3,
 * skipping whichever of the three object fields is null. readFrom reads the same tags, using
 * static prototypes built on first use to tell the stream which types to create. equals compares
 * all four fields, and hashCode returns 0 for every instance.
 */
package TRom.paceprofile;

import TRom.RomBaseInfo;

import java.util.HashMap;
import java.util.Map;

public final class RomAccountReq extends com.qq.taf.jce.JceStruct
  implements Cloneable
{
  public RomBaseInfo stRomBaseInfo = null;

  /**
   * Typed as TRom.RomAccountInfo, the class from package TRom, not the RomAccountInfo declared in
   * this package.
   */
  public TRom.RomAccountInfo stRomAccountInfo = null;

  /**
   * E_ROM_ACCOUNT_ACT_TYPE is unqualified and not imported, so it resolves within this package,
   * and a fresh request carries its check action code.
   */
  public int eActType = E_ROM_ACCOUNT_ACT_TYPE.E_ROM_ACCOUNT_ACT_CHECK.value();

  public Map<Integer, Integer> mSwitchByDataType = null;

  public RomAccountReq()
  {
  }

public String className()
  {
    return "TRom.RomAccountReq";
  }

public String fullClassName()
  {
    return "TRom.RomAccountReq";
  }

  /**
   * The map and records are stored by reference, not copied, so changes the caller makes
   * afterwards reach what writeTo sends.
   */
  public RomAccountReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo, int eActType, Map<Integer, Integer> mSwitchByDataType) {
    this.stRomBaseInfo = stRomBaseInfo;
    this.stRomAccountInfo = stRomAccountInfo;
    this.eActType = eActType;
    this.mSwitchByDataType = mSwitchByDataType;
  }

  public RomBaseInfo getStRomBaseInfo() {
    return this.stRomBaseInfo;
  }

  public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
    this.stRomBaseInfo = stRomBaseInfo;
  }

  public TRom.RomAccountInfo getStRomAccountInfo() {
    return this.stRomAccountInfo;
  }

  public void setStRomAccountInfo(TRom.RomAccountInfo stRomAccountInfo) {
    this.stRomAccountInfo = stRomAccountInfo;
  }

  public int getEActType() {
    return this.eActType;
  }

  public void setEActType(int eActType) {
    this.eActType = eActType;
  }

  public Map<Integer, Integer> getMSwitchByDataType() {
    return this.mSwitchByDataType;
  }

  public void setMSwitchByDataType(Map<Integer, Integer> mSwitchByDataType) {
    this.mSwitchByDataType = mSwitchByDataType;
  }

  @Override
public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    // Any argument of another type throws ClassCastException here rather than returning false.
    RomAccountReq other = (RomAccountReq)o;

    return (com.qq.taf.jce.JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo)) && (com.qq.taf.jce.JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo)) && (com.qq.taf.jce.JceUtil.equals(this.eActType, other.eActType)) && (com.qq.taf.jce.JceUtil.equals(this.mSwitchByDataType, other.mSwitchByDataType));

  }


  @Override
public int hashCode()
  {
    try
    {
      // Every call prints a stack trace and returns 0, so equal requests share one hash.
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
public Object clone()
  {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
      assert (false);
    }
    return o;
  }

  @Override
public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
    if (null != this.stRomBaseInfo) {
      _os.write(this.stRomBaseInfo, 0);
    }
    if (null != this.stRomAccountInfo) {
      _os.write(this.stRomAccountInfo, 1);
    }
    // eActType is always written, while the nullable fields around it may be missing from the
    // stream.
    _os.write(this.eActType, 2);

    if (null != this.mSwitchByDataType)
      _os.write(this.mSwitchByDataType, 3);
  }

  @Override
public void readFrom(com.qq.taf.jce.JceInputStream _is)
  {
    // The prototypes are static, so every instance shares them after the first readFrom creates
    // them.
    if (cache_stRomBaseInfo == null) {
      cache_stRomBaseInfo = new RomBaseInfo();
    }
    this.stRomBaseInfo = ((RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false));

    if (cache_stRomAccountInfo == null) {
      cache_stRomAccountInfo = new TRom.RomAccountInfo();
    }
    this.stRomAccountInfo = ((TRom.RomAccountInfo)_is.read(cache_stRomAccountInfo, 1, false));

    this.eActType = _is.read(this.eActType, 2, false);

    // the prototype map carries one entry so the reader knows the key and value types
    if (cache_mSwitchByDataType == null) {
      cache_mSwitchByDataType = new HashMap<Integer, Integer>();
      cache_mSwitchByDataType.put(Integer.valueOf(0), Integer.valueOf(0));
    }
    this.mSwitchByDataType = ((Map<Integer, Integer>)_is.read(cache_mSwitchByDataType, 3, false));
  }

  @Override
public void display(StringBuilder _os, int _level)
  {
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
    _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
    _ds.display(this.eActType, "eActType");
    _ds.display(this.mSwitchByDataType, "mSwitchByDataType");
  }

  @Override
public void displaySimple(StringBuilder _os, int _level) {
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.displaySimple(this.stRomBaseInfo, true);
    _ds.displaySimple(this.stRomAccountInfo, true);
    _ds.displaySimple(this.eActType, true);
    _ds.displaySimple(this.mSwitchByDataType, false);
  }

  static int cache_eActType;
  /**
   * Declared after the methods but, being static, already null-initialised before any readFrom
   * uses them.
   */
  static RomBaseInfo cache_stRomBaseInfo;
  static TRom.RomAccountInfo cache_stRomAccountInfo;
  static Map<Integer, Integer> cache_mSwitchByDataType;
}
