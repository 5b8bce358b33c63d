/*
 * Serialises six fields with JCE: a string under tag 0, two ints under tags 1 and 2, a byte array
 * under tag 3 and two bytes under tags 4 and 5. readFrom treats tag 0 as required and the rest as
 * optional. writeTo writes every tag except a null byte array. equals compares all six fields, and
 * the display methods print them in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PushData
  extends JceStruct
  implements Cloneable
{
  public String sAppId = "";
  public int iMsgId = 0;
  /**
   * Typed int, unlike the two byte fields below, so read and write use the int overloads for tag
   * 2.
   */
  public int cMsgType = 0;
  public byte[] vData = null;
  public byte cRemindFlag = 0;
  public byte bNeedFeedBack = 0;
  static int cache_cMsgType;
  /**
   * A static one-byte prototype array, created on the first readFrom and shared by all instances.
   * It selects the byte-array overload of read for tag 3.
   */
  static byte[] cache_vData;

  public PushData()
  {
  }

  public PushData(String sAppId, int iMsgId, int cMsgType, byte[] vData, byte cRemindFlag, byte bNeedFeedBack)
  {
    this.sAppId = sAppId;
    this.iMsgId = iMsgId;
    this.cMsgType = cMsgType;
    this.vData = vData;
    this.cRemindFlag = cRemindFlag;
    this.bNeedFeedBack = bNeedFeedBack;
  }

  public final String className()
  {
    return "TRom.PushData";
  }

  public final String fullClassName()
  {
    return "TRom.PushData";
  }

  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sAppId, "sAppId");
    displayer.display(this.iMsgId, "iMsgId");
    displayer.display(this.cMsgType, "cMsgType");
    displayer.display(this.vData, "vData");
    displayer.display(this.cRemindFlag, "cRemindFlag");
    displayer.display(this.bNeedFeedBack, "bNeedFeedBack");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sAppId, true);
    displayer.displaySimple(this.iMsgId, true);
    displayer.displaySimple(this.cMsgType, true);
    displayer.displaySimple(this.vData, true);
    displayer.displaySimple(this.cRemindFlag, true);
    displayer.displaySimple(this.bNeedFeedBack, false);
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == null)
      return false;
    PushData other = (PushData)o;
    return JceUtil.equals(this.sAppId, other.sAppId) && JceUtil.equals(this.iMsgId, other.iMsgId) && JceUtil.equals(this.cMsgType, other.cMsgType) && JceUtil.equals(this.vData, other.vData) && JceUtil.equals(this.cRemindFlag, other.cRemindFlag) && JceUtil.equals(this.bNeedFeedBack, other.bNeedFeedBack);
  }

  public final String getSAppId()
  {
    return this.sAppId;
  }

  public final int getIMsgId()
  {
    return this.iMsgId;
  }

  public final int getCMsgType()
  {
    return this.cMsgType;
  }

  public final byte[] getVData()
  {
    return this.vData;
  }

  public final byte getCRemindFlag()
  {
    return this.cRemindFlag;
  }

  public final byte getBNeedFeedBack()
  {
    return this.bNeedFeedBack;
  }

  @Override
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    // Tag 0 is the only one read with the required flag set to true. The remaining reads pass
    // false, and the numeric ones also pass the field's current value.
    this.sAppId = stream.readString(0, true);
    this.iMsgId = stream.read(this.iMsgId, 1, false);
    this.cMsgType = stream.read(this.cMsgType, 2, false);
    // Built once lazily; later reads reuse the same prototype.
    if (cache_vData == null)
    {
      cache_vData = new byte[1];
      cache_vData[0] = 0;
    }
    this.vData = stream.read(cache_vData, 3, false);
    this.cRemindFlag = stream.read(this.cRemindFlag, 4, false);
    this.bNeedFeedBack = stream.read(this.bNeedFeedBack, 5, false);
  }

  public final void setSAppId(String sAppId)
  {
    this.sAppId = sAppId;
  }

  public final void setIMsgId(int iMsgId)
  {
    this.iMsgId = iMsgId;
  }

  public final void setCMsgType(int cMsgType)
  {
    this.cMsgType = cMsgType;
  }

  /**
   * Keeps the caller's array reference rather than a copy, so edits to that array after the call
   * change what writeTo sends.
   */
  public final void setVData(byte[] vData)
  {
    this.vData = vData;
  }

  public final void setCRemindFlag(byte cRemindFlag)
  {
    this.cRemindFlag = cRemindFlag;
  }

  public final void setBNeedFeedBack(byte bNeedFeedBack)
  {
    this.bNeedFeedBack = bNeedFeedBack;
  }

  @Override
  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return null;
  }

  @Override
  public final void writeTo(JceOutputStream stream)
  {
    // Written with no null check, unlike vData, and tag 0 is the one readFrom marks as required.
    stream.write(this.sAppId, 0);
    stream.write(this.iMsgId, 1);
    stream.write(this.cMsgType, 2);
    // Only vData can be left out of the stream. The two byte fields after it are always written,
    // even when 0.
    if (this.vData != null)
      stream.write(this.vData, 3);
    stream.write(this.cRemindFlag, 4);
    stream.write(this.bNeedFeedBack, 5);
  }
}
