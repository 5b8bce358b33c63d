/*
 * Holds nine values (an int return code, five strings and three longs) and moves them through JCE
 * tagged streams. writeTo emits each field under a fixed tag from 0 to 8, and readFrom reads the
 * same tags back in the same order. Both methods, display and displaySimple must therefore change
 * together. equals compares all nine fields, and clone delegates to the superclass.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneAppInfo
  extends JceStruct
  implements Cloneable
{
  /**
   * Tag 0 on the wire. The long fields declared next carry tags 6 to 8, so declaration order does
   * not match tag order.
   */
  public int iRet = 0;
  public long iVersionCode = 0L;
  public long iFileSize = 0L;
  public long iMinSdkVersion = 0L;
  public String sMd5 = "";
  public String sAPKUrl = "";
  public String sIconUrl = "";
  public String sAppName = "";
  public String sPackageName = "";

  public PhoneAppInfo()
  {
  }

  /**
   * Parameters follow tag order, with the strings for tags 1 to 5 before the longs for tags 6 to
   * 8, not the order in which the fields are declared.
   */
  public PhoneAppInfo(int iRet, String sMd5, String sAPKUrl, String sIconUrl, String sAppName, String sPackageName, long iVersionCode, long iFileSize, long iMinSdkVersion)
  {
    this.iRet = iRet;
    this.sMd5 = sMd5;
    this.sAPKUrl = sAPKUrl;
    this.sIconUrl = sIconUrl;
    this.sAppName = sAppName;
    this.sPackageName = sPackageName;
    this.iVersionCode = iVersionCode;
    this.iFileSize = iFileSize;
    this.iMinSdkVersion = iMinSdkVersion;
  }

  public String className()
  {
    return "TRom.PhoneAppInfo";
  }

  public String fullClassName()
  {
    return "TRom.PhoneAppInfo";
  }

  public int getIRet()
  {
    return this.iRet;
  }

  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }

  public String getSMd5()
  {
    return this.sMd5;
  }

  public void setSMd5(String sMd5)
  {
    this.sMd5 = sMd5;
  }

  public String getSAPKUrl()
  {
    return this.sAPKUrl;
  }

  public void setSAPKUrl(String sAPKUrl)
  {
    this.sAPKUrl = sAPKUrl;
  }

  public String getSIconUrl()
  {
    return this.sIconUrl;
  }

  public void setSIconUrl(String sIconUrl)
  {
    this.sIconUrl = sIconUrl;
  }

  public String getSAppName()
  {
    return this.sAppName;
  }

  public void setSAppName(String sAppName)
  {
    this.sAppName = sAppName;
  }

  public String getSPackageName()
  {
    return this.sPackageName;
  }

  public void setSPackageName(String sPackageName)
  {
    this.sPackageName = sPackageName;
  }

  public long getIVersionCode()
  {
    return this.iVersionCode;
  }

  public void setIVersionCode(long iVersionCode)
  {
    this.iVersionCode = iVersionCode;
  }

  public long getIFileSize()
  {
    return this.iFileSize;
  }

  public void setIFileSize(long iFileSize)
  {
    this.iFileSize = iFileSize;
  }

  public long getIMinSdkVersion()
  {
    return this.iMinSdkVersion;
  }

  public void setIMinSdkVersion(long iMinSdkVersion)
  {
    this.iMinSdkVersion = iMinSdkVersion;
  }

  @Override
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.iRet, "iRet");
    displayer.display(this.sMd5, "sMd5");
    displayer.display(this.sAPKUrl, "sAPKUrl");
    displayer.display(this.sIconUrl, "sIconUrl");
    displayer.display(this.sAppName, "sAppName");
    displayer.display(this.sPackageName, "sPackageName");
    displayer.display(this.iVersionCode, "iVersionCode");
    displayer.display(this.iFileSize, "iFileSize");
    displayer.display(this.iMinSdkVersion, "iMinSdkVersion");
  }

  @Override
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // Every field passes true except the last, which passes false. A field added at the end must
    // take over the false flag.
    displayer.displaySimple(this.iRet, true);
    displayer.displaySimple(this.sMd5, true);
    displayer.displaySimple(this.sAPKUrl, true);
    displayer.displaySimple(this.sIconUrl, true);
    displayer.displaySimple(this.sAppName, true);
    displayer.displaySimple(this.sPackageName, true);
    displayer.displaySimple(this.iVersionCode, true);
    displayer.displaySimple(this.iFileSize, true);
    displayer.displaySimple(this.iMinSdkVersion, false);
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    PhoneAppInfo other = (PhoneAppInfo)o;
    // Compares each field with JceUtil.equals in tag order and stops at the first mismatch.
    return JceUtil.equals(this.iRet, other.iRet) && JceUtil.equals(this.sMd5, other.sMd5) && JceUtil.equals(this.sAPKUrl, other.sAPKUrl) && JceUtil.equals(this.sIconUrl, other.sIconUrl) && JceUtil.equals(this.sAppName, other.sAppName) && JceUtil.equals(this.sPackageName, other.sPackageName) && JceUtil.equals(this.iVersionCode, other.iVersionCode) && JceUtil.equals(this.iFileSize, other.iFileSize) && JceUtil.equals(this.iMinSdkVersion, other.iMinSdkVersion);
  }

  @Override
  public int hashCode()
  {
    // Every call prints a stack trace and returns 0. Hash-based collections therefore put every
    // instance in one bucket and fall back on equals.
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
  public Object clone()
  {
    try
    {
      // Delegates to the superclass's clone. If that throws CloneNotSupportedException, the assert
      // fails only when assertions are enabled; otherwise the method returns null.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return null;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Each numeric read passes the field's current value along with its tag, and every tag is
    // marked optional. The tags here must stay the ones writeTo uses.
    this.iRet = stream.read(this.iRet, 0, false);
    this.sMd5 = stream.readString(1, false);
    this.sAPKUrl = stream.readString(2, false);
    this.sIconUrl = stream.readString(3, false);
    this.sAppName = stream.readString(4, false);
    this.sPackageName = stream.readString(5, false);
    this.iVersionCode = stream.read(this.iVersionCode, 6, false);
    this.iFileSize = stream.read(this.iFileSize, 7, false);
    this.iMinSdkVersion = stream.read(this.iMinSdkVersion, 8, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Numeric fields are written unconditionally, but each string is written only when non-null. A
    // null string is left out of the stream, so its tag is absent for the reader.
    stream.write(this.iRet, 0);
    if (this.sMd5 != null)
      stream.write(this.sMd5, 1);
    if (this.sAPKUrl != null)
      stream.write(this.sAPKUrl, 2);
    if (this.sIconUrl != null)
      stream.write(this.sIconUrl, 3);
    if (this.sAppName != null)
      stream.write(this.sAppName, 4);
    if (this.sPackageName != null)
      stream.write(this.sPackageName, 5);
    stream.write(this.iVersionCode, 6);
    stream.write(this.iFileSize, 7);
    stream.write(this.iMinSdkVersion, 8);
  }
}
