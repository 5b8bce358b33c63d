/*
 * Pairs two strings and serialises them with JCE under tags 0 and 1, which readFrom reads back as
 * optional in the same order. equals matches on both strings, and the display methods print them
 * in tag order. clone delegates to the superclass.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PkgRelateInfo
  extends JceStruct
  implements Cloneable
{
  public String sPhonePkg = "";
  public String sWatchPkg = "";

  public PkgRelateInfo()
  {
  }

  public PkgRelateInfo(String sPhonePkg, String sWatchPkg)
  {
    this.sPhonePkg = sPhonePkg;
    this.sWatchPkg = sWatchPkg;
  }

  public String className()
  {
    return "TRom.PkgRelateInfo";
  }

  public String fullClassName()
  {
    return "TRom.PkgRelateInfo";
  }

  @Override
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sPhonePkg, "sPhonePkg");
    displayer.display(this.sWatchPkg, "sWatchPkg");
  }

  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sPhonePkg, true);
    // Only the final field passes false; keep it that way if fields are added after it.
    displayer.displaySimple(this.sWatchPkg, false);
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    PkgRelateInfo other = (PkgRelateInfo)o;
    // Both strings must match under JceUtil.equals, and the second is checked only if the first
    // matches.
    return JceUtil.equals(this.sPhonePkg, other.sPhonePkg) && JceUtil.equals(this.sWatchPkg, other.sWatchPkg);
  }

  public String getSPhonePkg()
  {
    return this.sPhonePkg;
  }

  public String getSWatchPkg()
  {
    return this.sWatchPkg;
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
    // Returns 0 for every instance after printing a stack trace, so equal and unequal pairs hash
    // the same.
    return 0;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.sPhonePkg = stream.readString(0, false);
    this.sWatchPkg = stream.readString(1, false);
  }

  public void setSPhonePkg(String sPhonePkg)
  {
    this.sPhonePkg = sPhonePkg;
  }

  public void setSWatchPkg(String sWatchPkg)
  {
    this.sWatchPkg = sWatchPkg;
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
    // Each string is written only when non-null. The other one is still written, so a half-filled
    // pair keeps its remaining tag.
    if (this.sPhonePkg != null)
      stream.write(this.sPhonePkg, 0);
    if (this.sWatchPkg != null)
      stream.write(this.sWatchPkg, 1);
  }
}
