/*
 * Wraps a single string field for JCE serialisation. writeTo puts it under tag 0, and readFrom
 * reads tag 0 back as optional. display, displaySimple, equals and clone work on that one field or
 * on the object as a whole.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PkgInfo
  extends JceStruct
  implements Cloneable
{
  public String sPackageName = "";

  public PkgInfo()
  {
  }

  public PkgInfo(String sPackageName)
  {
    this.sPackageName = sPackageName;
  }

  public String className()
  {
    return "TRom.PkgInfo";
  }

  public String fullClassName()
  {
    return "TRom.PkgInfo";
  }

  @Override
  public void display(StringBuilder builder, int level)
  {
    // Prints the value with its field name as a label; displaySimple below passes no name.
    new JceDisplayer(builder, level).display(this.sPackageName, "sPackageName");
  }

  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.sPackageName, false);
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    PkgInfo other = (PkgInfo)o;
    return JceUtil.equals(this.sPackageName, other.sPackageName);
  }

  public String getSPackageName()
  {
    return this.sPackageName;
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
    // Every call prints a stack trace first, then returns 0 for every instance.
    return 0;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.sPackageName = stream.readString(0, false);
  }

  public void setSPackageName(String sPackageName)
  {
    this.sPackageName = sPackageName;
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
    // A null value is not written, so the stream then holds no tag 0 at all.
    if (this.sPackageName != null)
      stream.write(this.sPackageName, 0);
  }
}
