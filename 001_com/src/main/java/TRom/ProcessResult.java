/*
 * Serialises two ints and a byte array with JCE under tags 0, 1 and 2, which readFrom reads back
 * as optional in that order. equals checks the fields one at a time and returns false at the first
 * difference. The display methods print the fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ProcessResult extends JceStruct implements Cloneable
{
  /**
   * A static one-byte array, created on the first readFrom and shared by every instance. It is
   * passed to the stream so that the byte-array overload of read is used for tag 2.
   */
  static byte[] cache_vParam;
  public int iType = 0;
  public int iRet = 0;
  public byte[] vParam = null;
  
  public ProcessResult()
  {}
  
  public ProcessResult(int iType, int iRet, byte[] vParam)
  {
    this.iType = iType;
    this.iRet = iRet;
    this.vParam = vParam;
  }
  
  public final String className()
  {
    return "TRom.ProcessResult";
  }
  
  public final String fullClassName()
  {
    return "TRom.ProcessResult";
  }
  
  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.iType, "iType");
    displayer.display(this.iRet, "iRet");
    displayer.display(this.vParam, "vParam");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.iType, true);
    displayer.displaySimple(this.iRet, true);
    displayer.displaySimple(this.vParam, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == null)
    {
      return false;
    }
    ProcessResult other = (ProcessResult)o;
    if (!JceUtil.equals(this.iType, other.iType))
    {
      return false;
    }
    if (!JceUtil.equals(this.iRet, other.iRet))
    {
      return false;
    }
    if (!JceUtil.equals(this.vParam, other.vParam))
    {
      return false;
    }
    return true;
  }
  
  public final int getIRet()
  {
    return this.iRet;
  }
  
  public final int getIType()
  {
    return this.iType;
  }
  
  public final byte[] getVParam()
  {
    return this.vParam;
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
    this.iType = stream.read(this.iType, 0, false);
    this.iRet = stream.read(this.iRet, 1, false);
    // The prototype is built lazily once; every later call reuses the same array.
    if (cache_vParam == null)
    {
      cache_vParam = new byte[1];
      cache_vParam[0] = 0;
    }
    this.vParam = stream.read(cache_vParam, 2, false);
  }
  
  public final void setIRet(int iRet)
  {
    this.iRet = iRet;
  }
  
  public final void setIType(int iType)
  {
    this.iType = iType;
  }
  
  /**
   * Stores the caller's array reference, so later changes to that array show in this object and in
   * what writeTo sends.
   */
  public final void setVParam(byte[] vParam)
  {
    this.vParam = vParam;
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
    stream.write(this.iType, 0);
    stream.write(this.iRet, 1);
    // The array is written only when non-null, so a null payload leaves tag 2 out. Both ints are
    // always written.
    if (this.vParam != null)
      stream.write(this.vParam, 2);
  }
}
