/*
 * Holds a reply made of two ints, ret and num, and a list of RunDataItem records, written as a JCE
 * struct at tags 0, 1 and 2. writeTo leaves tag 2 out when the list is null. readFrom reads every
 * tag as optional. readFrom uses a shared static prototype list, built once with one empty
 * RunDataItem, to tell the JCE reader which element type to decode for tag 2.
 */
package com.alvalin.devicemanager.band.protocol.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BandHistoryRunDataRsp
  extends JceStruct
  implements Cloneable
{
  public int ret = 0;
  public int num = 0;
  public ArrayList<RunDataItem> vRunDataList = null;
  
  public void writeTo(JceOutputStream out)
  {
    out.write(this.ret, 0);
    out.write(this.num, 1);
    // A null list is left out of the stream entirely rather than written as an empty list, so tag
    // 2 appears only when a list is set.
    if (this.vRunDataList != null) {
      out.write(this.vRunDataList, 2);
    }
  }
  
  /**
   * Shared by all instances and used only as a type template for reading tag 2. It is never
   * assigned to vRunDataList itself.
   */
  static ArrayList<RunDataItem> cache_vRunDataList;
  
  public void readFrom(JceInputStream in)
  {
    this.ret = in.read(this.ret, 0, false);
    this.num = in.read(this.num, 1, false);
    // Built lazily on the first readFrom. The single placeholder element is what lets the JCE
    // reader know that each list entry is a RunDataItem.
    if (cache_vRunDataList == null)
    {
      cache_vRunDataList = new ArrayList<RunDataItem>();
      RunDataItem item = new RunDataItem();
      cache_vRunDataList.add(item);
    }
    // The read result replaces vRunDataList outright rather than adding to it. The raw ArrayList
    // cast brings it back to the declared element type.
    this.vRunDataList = ((ArrayList)in.read(cache_vRunDataList, 2, false));
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.ret, "ret");
    displayer.display(this.num, "num");
    displayer.display(this.vRunDataList, "vRunDataList");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // The true flags put a separator after ret and num, and the false on the last field leaves
    // none trailing.
    displayer.displaySimple(this.ret, true);
    displayer.displaySimple(this.num, true);
    displayer.displaySimple(this.vRunDataList, false);
  }
  
  public BandHistoryRunDataRsp() {}
  
  public BandHistoryRunDataRsp(int ret, int num, ArrayList<RunDataItem> vRunDataList)
  {
    this.ret = ret;
    this.num = num;
    this.vRunDataList = vRunDataList;
  }
  
  public String className()
  {
    return "com.alvalin.devicemanager.band.protocol.run.BandHistoryRunDataRsp";
  }
  
  public String fullClassName()
  {
    return "com.alvalin.devicemanager.band.protocol.run.BandHistoryRunDataRsp";
  }
  
  public int getRet()
  {
    return this.ret;
  }
  
  public void setRet(int ret)
  {
    this.ret = ret;
  }
  
  public int getNum()
  {
    return this.num;
  }
  
  public void setNum(int num)
  {
    this.num = num;
  }
  
  public ArrayList<RunDataItem> getVRunDataList()
  {
    return this.vRunDataList;
  }
  
  public void setVRunDataList(ArrayList<RunDataItem> vRunDataList)
  {
    this.vRunDataList = vRunDataList;
  }
  
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    BandHistoryRunDataRsp other = (BandHistoryRunDataRsp)obj;
    
    // All three fields must match. The lists are compared through their own equals, so entries are
    // matched in order with RunDataItem.equals.
    return (JceUtil.equals(this.ret, other.ret)) && (JceUtil.equals(this.num, other.num)) && (JceUtil.equals(this.vRunDataList, other.vRunDataList));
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
      // Object.clone is shallow, so the copy shares the same vRunDataList instance and any change
      // to that list shows in both objects.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }
}
