/*
 * Bundles a nested RomBaseInfo struct, a string and two ints, and serializes them with JCE tags 0
 * to 3. readFrom treats every field as optional. It passes a shared default RomBaseInfo as the
 * type template for tag 0 and the current int values as fallbacks, so absent tags leave the ints
 * unchanged. writeTo omits the struct and the string when they are null but always writes both
 * ints. equals compares all four fields, and display and displaySimple print them in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserScaleInfo extends JceStruct implements Cloneable {
  /**
   * Shared decode template for tag 0, built on the first readFrom call. Its contents only tell the
   * stream which struct type to decode.
   */
  static RomBaseInfo defaultStRomBaseInfo;
  public RomBaseInfo stRomBaseInfo = null;
  public String sRemoteIP = "";
  /**
   * Starts at -1 rather than 0, so a fresh object read from a stream that lacks tag 2 keeps -1.
   */
  public int iClientReqFlag = -1;
  public int iNetType = 0;

  public final String className() {
    return "TRom.UserScaleInfo";
  }

  public final String fullClassName() {
    return "TRom.UserScaleInfo";
  }

  public UserScaleInfo() {
  }

  public UserScaleInfo(RomBaseInfo stRomBaseInfo, String sRemoteIP, int iClientReqFlag, int iNetType) {
    this.stRomBaseInfo = stRomBaseInfo;
    this.sRemoteIP = sRemoteIP;
    this.iClientReqFlag = iClientReqFlag;
    this.iNetType = iNetType;
  }

  public final RomBaseInfo getStRomBaseInfo() {
    return this.stRomBaseInfo;
  }

  public final void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
    this.stRomBaseInfo = stRomBaseInfo;
  }

  public final String getSRemoteIP() {
    return this.sRemoteIP;
  }

  public final void setSRemoteIP(String sRemoteIP) {
    this.sRemoteIP = sRemoteIP;
  }

  public final int getIClientReqFlag() {
    return this.iClientReqFlag;
  }

  public final void setIClientReqFlag(int iClientReqFlag) {
    this.iClientReqFlag = iClientReqFlag;
  }

  public final int getINetType() {
    return this.iNetType;
  }

  public final void setINetType(int iNetType) {
    this.iNetType = iNetType;
  }

  public final boolean equals(Object o) {
    boolean ret = false;
    if (o != null) {
      UserScaleInfo other = (UserScaleInfo)o;
      ret = ((JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo)) && (JceUtil.equals(this.sRemoteIP, other.sRemoteIP)) && (JceUtil.equals(this.iClientReqFlag, other.iClientReqFlag)) && (JceUtil.equals(this.iNetType, other.iNetType)));
    }
    return ret;
  }

  public final int hashCode() {
    int ret = 0;
    try {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret;
  }

  /**
   * Shallow copy: the clone and the original refer to the same RomBaseInfo object.
   */
  public final Object clone() {
    Object o = null;

    try {
      o = super.clone();
    } catch (CloneNotSupportedException ex) {
      assert (false);
    }

    return o;
  }

  public final void writeTo(JceOutputStream _os) {
    // A null struct or string is left out rather than written. readFrom treats both tags as
    // optional, so null values survive the round trip.
    if (null != this.stRomBaseInfo) {
      _os.write(this.stRomBaseInfo, 0);
    }

    if (null != this.sRemoteIP) {
      _os.write(this.sRemoteIP, 1);
    }

    // Ints cannot be null and are always written, so output from this struct always contains tags
    // 2 and 3.
    _os.write(this.iClientReqFlag, 2);

    _os.write(this.iNetType, 3);
  }

  public final void readFrom(JceInputStream _is) {
    if (defaultStRomBaseInfo == null) {
      defaultStRomBaseInfo = new RomBaseInfo();
    }

    this.stRomBaseInfo = ((RomBaseInfo)_is.read(defaultStRomBaseInfo, 0, false));

    this.sRemoteIP = _is.readString(1, false);

    // The current value is the fallback. A fresh object decoding a stream without tag 2 keeps -1,
    // and one without tag 3 keeps iNetType at 0.
    this.iClientReqFlag = _is.read(this.iClientReqFlag, 2, false);

    this.iNetType = _is.read(this.iNetType, 3, false);
  }

  public final void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
    _ds.display(this.sRemoteIP, "sRemoteIP");
    _ds.display(this.iClientReqFlag, "iClientReqFlag");
    _ds.display(this.iNetType, "iNetType");
  }

  public final void displaySimple(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.displaySimple(this.stRomBaseInfo, true);
    _ds.displaySimple(this.sRemoteIP, true);
    _ds.displaySimple(this.iClientReqFlag, true);
    // False only on the last field, so the row ends without a separator.
    _ds.displaySimple(this.iNetType, false);
  }
}
