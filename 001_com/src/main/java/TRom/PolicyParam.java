/*
 * Carries two long values serialised with JCE under tags 0 and 1. writeTo always writes both, and
 * readFrom reads both back as optional in the same order. equals compares the two longs, and the
 * display methods print them in tag order. clone delegates to the superclass.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PolicyParam
  extends JceStruct
  implements Cloneable
{
  /**
   * These fields start with a capital letter, yet the getters and setters still use the getX and
   * setX form, and display prints the names exactly as declared.
   */
  public long AdapterModelType = 0L;
  public long PlatformType = 0L;

  public PolicyParam()
  {
  }

  public PolicyParam(long adapterModelType, long platformType)
  {
    this.AdapterModelType = adapterModelType;
    this.PlatformType = platformType;
  }

  public String className()
  {
    return "TRom.PolicyParam";
  }

  public String fullClassName()
  {
    return "TRom.PolicyParam";
  }

  @Override
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.AdapterModelType, "AdapterModelType");
    displayer.display(this.PlatformType, "PlatformType");
  }

  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.AdapterModelType, true);
    displayer.displaySimple(this.PlatformType, false);
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    PolicyParam other = (PolicyParam)o;
    return JceUtil.equals(this.AdapterModelType, other.AdapterModelType) && JceUtil.equals(this.PlatformType, other.PlatformType);
  }

  public long getAdapterModelType()
  {
    return this.AdapterModelType;
  }

  public long getPlatformType()
  {
    return this.PlatformType;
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
    return 0;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Passing each field's current long value picks the long overload of read and keeps the
    // tag-to-field mapping used by writeTo.
    this.AdapterModelType = stream.read(this.AdapterModelType, 0, false);
    this.PlatformType = stream.read(this.PlatformType, 1, false);
  }

  public void setAdapterModelType(long adapterModelType)
  {
    this.AdapterModelType = adapterModelType;
  }

  public void setPlatformType(long platformType)
  {
    this.PlatformType = platformType;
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
    // Neither value can be null, so both tags are written on every call, including when the values
    // are 0.
    stream.write(this.AdapterModelType, 0);
    stream.write(this.PlatformType, 1);
  }
}
