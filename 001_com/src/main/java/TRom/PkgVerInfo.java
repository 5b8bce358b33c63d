/*
 * Serialises a string under tag 0 and an int under tag 1 with JCE, and readFrom reads both back as
 * optional. equals, display and displaySimple cover both fields in tag order, and clone delegates
 * to the superclass.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PkgVerInfo
  extends JceStruct
  implements Cloneable
{
  public String sPkgName = "";
  public int iVersionCode = 0;

  public PkgVerInfo()
  {
  }

  public PkgVerInfo(String sPkgName, int iVersionCode)
  {
    this.sPkgName = sPkgName;
    this.iVersionCode = iVersionCode;
  }

  public String className()
  {
    return "TRom.PkgVerInfo";
  }

  public String fullClassName()
  {
    return "TRom.PkgVerInfo";
  }

  @Override
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sPkgName, "sPkgName");
    displayer.display(this.iVersionCode, "iVersionCode");
  }

  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sPkgName, true);
    displayer.displaySimple(this.iVersionCode, false);
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    PkgVerInfo other = (PkgVerInfo)o;
    return JceUtil.equals(this.sPkgName, other.sPkgName) && JceUtil.equals(this.iVersionCode, other.iVersionCode);
  }

  public String getSPkgName()
  {
    return this.sPkgName;
  }

  public int getIVersionCode()
  {
    return this.iVersionCode;
  }

  @Override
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
    // Prints a stack trace on each call and returns 0.
    return 0;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.sPkgName = stream.readString(0, false);
    // Passing the current iVersionCode with tag 1 makes Java pick the int overload of read, so the
    // field keeps its int type. The tags here must match writeTo.
    this.iVersionCode = stream.read(this.iVersionCode, 1, false);
  }

  public void setSPkgName(String sPkgName)
  {
    this.sPkgName = sPkgName;
  }

  public void setIVersionCode(int iVersionCode)
  {
    this.iVersionCode = iVersionCode;
  }

  @Override
  public Object clone()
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
  public void writeTo(JceOutputStream stream)
  {
    // The name is skipped when null, but the int is always written. A null name leaves only tag 1,
    // carrying the version code, for example 0 if it was never set.
    if (this.sPkgName != null)
      stream.write(this.sPkgName, 0);
    stream.write(this.iVersionCode, 1);
  }
}
