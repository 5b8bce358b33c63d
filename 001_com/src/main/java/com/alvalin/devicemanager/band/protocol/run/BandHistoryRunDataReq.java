/*
 * Holds one int, num, as a JCE struct at tag 0, so JceOutputStream can write it and JceInputStream
 * can read it back. writeTo and readFrom must use the same tag number for the value to round-trip.
 */
package com.alvalin.devicemanager.band.protocol.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandHistoryRunDataReq
  extends JceStruct
  implements Cloneable
{
  public int num = 0;
  
  public void writeTo(JceOutputStream out)
  {
    out.write(this.num, 0);
  }
  
  public void readFrom(JceInputStream in)
  {
    // Because required is false, the current num (0 on a fresh instance) stays in place when tag 0
    // is not in the stream.
    this.num = in.read(this.num, 0, false);
  }
  
  public void display(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).display(this.num, "num");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.num, false);
  }
  
  public BandHistoryRunDataReq() {}
  
  public BandHistoryRunDataReq(int num)
  {
    this.num = num;
  }
  
  public String className()
  {
    return "com.alvalin.devicemanager.band.protocol.run.BandHistoryRunDataReq";
  }
  
  public String fullClassName()
  {
    return "com.alvalin.devicemanager.band.protocol.run.BandHistoryRunDataReq";
  }
  
  public int getNum()
  {
    return this.num;
  }
  
  public void setNum(int num)
  {
    this.num = num;
  }
  
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    BandHistoryRunDataReq other = (BandHistoryRunDataReq)obj;
    // Equality depends on num alone, the only field this struct has.
    return JceUtil.equals(this.num, other.num);
  }
  
  public int hashCode()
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
  
  public Object clone()
  {
    Object copy = null;
    try
    {
      // The class implements Cloneable, so super.clone is not expected to throw, and the copy
      // carries the same num.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }
}
