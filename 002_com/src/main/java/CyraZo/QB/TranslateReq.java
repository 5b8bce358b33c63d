/*
 * Request record for a translation, serialized in the JCE tagged stream format. writeTo writes the
 * six fields under tags 0 to 5 and readFrom reads the same tags back, so both ends must agree on
 * that numbering. display and displaySimple render the fields as text. The getters and setters
 * pass values through with no checks, and the no-argument constructor starts every field at 0 or
 * an empty string.
 */
package CyraZo.QB;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TranslateReq extends JceStruct
  implements Cloneable
{
  public int type;
  public int sessionId;
  public String sessionUuid;
  public String sourceText;
  public int sourceLang;
  public int targetLang;

  /**
   * className omits the CyraZo prefix that fullClassName keeps.
   */
  public String className()
  {
    return "QB.TranslateReq";
  }

  public String fullClassName()
  {
    return "CyraZo.QB.TranslateReq";
  }

  public TranslateReq()
  {
    this.type = 0;
    this.sessionId = 0;
    this.sessionUuid = "";
    this.sourceText = "";
    this.sourceLang = 0;
    this.targetLang = 0;
  }

  public TranslateReq(int type, int sessionId, String sessionUuid, String sourceText, int sourceLang, int targetLang)
  {
    this.type = type;
    this.sessionId = sessionId;
    this.sessionUuid = sessionUuid;
    this.sourceText = sourceText;
    this.sourceLang = sourceLang;
    this.targetLang = targetLang;
  }

  public int getType()
  {
    return this.type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public int getSessionId()
  {
    return this.sessionId;
  }

  public void setSessionId(int sessionId)
  {
    this.sessionId = sessionId;
  }

  public String getSessionUuid()
  {
    return this.sessionUuid;
  }

  public void setSessionUuid(String sessionUuid)
  {
    this.sessionUuid = sessionUuid;
  }

  public String getSourceText()
  {
    return this.sourceText;
  }

  public void setSourceText(String sourceText)
  {
    this.sourceText = sourceText;
  }

  public int getSourceLang()
  {
    return this.sourceLang;
  }

  public void setSourceLang(int sourceLang)
  {
    this.sourceLang = sourceLang;
  }

  public int getTargetLang()
  {
    return this.targetLang;
  }

  public void setTargetLang(int targetLang)
  {
    this.targetLang = targetLang;
  }

  public boolean equals(Object obj)
  {
    // Returns false for null. Otherwise it compares all six fields in order and stops at the first
    // one that differs.
    if (obj == null) {
      return false;
    }
    TranslateReq other = (TranslateReq)obj;
    return JceUtil.equals(this.type, other.type) && (JceUtil.equals(this.sessionId, other.sessionId)) && (JceUtil.equals(this.sessionUuid, other.sessionUuid)) && (JceUtil.equals(this.sourceText, other.sourceText)) && (JceUtil.equals(this.sourceLang, other.sourceLang)) && (JceUtil.equals(this.targetLang, other.targetLang));
  }

  /**
   * Every instance hashes to 0. Each call builds and catches an exception just to print its stack
   * trace before returning.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }return 0;
  }

  /**
   * Copies through super.clone. If that throws, the catch arm asserts, which takes effect only
   * with assertions enabled, and the method returns null.
   */
  public Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }

  /**
   * Tags 0 to 5 follow the field order. readFrom must use the same tag for each field, so
   * renumbering or reusing a tag breaks the reading of data the other side wrote.
   */
  public void writeTo(JceOutputStream out)
  {
    out.write(this.type, 0);
    out.write(this.sessionId, 1);
    out.write(this.sessionUuid, 2);
    out.write(this.sourceText, 3);
    out.write(this.sourceLang, 4);
    out.write(this.targetLang, 5);
  }

  public void readFrom(JceInputStream in)
  {
    // Each int read passes the field's current value to select the int overload. Every read marks
    // its tag as required, so a stream that lacks any of tags 0 to 5 is rejected.
    this.type = in.read(this.type, 0, true);
    this.sessionId = in.read(this.sessionId, 1, true);
    this.sessionUuid = in.readString(2, true);
    this.sourceText = in.readString(3, true);
    this.sourceLang = in.read(this.sourceLang, 4, true);
    this.targetLang = in.read(this.targetLang, 5, true);
  }

  /**
   * Writes each field with its name into sb at the given level, in tag order.
   */
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.type, "type");
    displayer.display(this.sessionId, "sessionId");
    displayer.display(this.sessionUuid, "sessionUuid");
    displayer.display(this.sourceText, "sourceText");
    displayer.display(this.sourceLang, "sourceLang");
    displayer.display(this.targetLang, "targetLang");
  }

  public void displaySimple(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.sessionId, true);
    displayer.displaySimple(this.sessionUuid, true);
    displayer.displaySimple(this.sourceText, true);
    displayer.displaySimple(this.sourceLang, true);
    // Only this last field passes false. A field appended after targetLang must pass false, and
    // targetLang must then switch to true.
    displayer.displaySimple(this.targetLang, false);
  }
}
