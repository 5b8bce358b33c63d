/*
 * Response record for a translation in the same JCE tagged format as TranslateReq. It carries a
 * result code, the session id, the translated text and the two language codes. writeTo and
 * readFrom use tags 0 to 4 in field order, and display and displaySimple print the same fields.
 * equals, hashCode and clone follow the same pattern as the request.
 */
package CyraZo.QB;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TranslateRsp extends JceStruct
  implements Cloneable
{
  public int ret;
  public int sessionId;
  public String targetText;
  public int sourceLang;
  public int targetLang;

  /**
   * className omits the CyraZo prefix that fullClassName keeps.
   */
  public String className()
  {
    return "QB.TranslateRsp";
  }

  public String fullClassName()
  {
    return "CyraZo.QB.TranslateRsp";
  }

  public TranslateRsp()
  {
    this.ret = 0;
    this.sessionId = 0;
    this.targetText = "";
    this.sourceLang = 0;
    this.targetLang = 0;
  }

  public TranslateRsp(int ret, int sessionId, String targetText, int sourceLang, int targetLang)
  {
    this.ret = ret;
    this.sessionId = sessionId;
    this.targetText = targetText;
    this.sourceLang = sourceLang;
    this.targetLang = targetLang;
  }

  public int getRet()
  {
    return this.ret;
  }

  public void setRet(int ret)
  {
    this.ret = ret;
  }

  public int getSessionId()
  {
    return this.sessionId;
  }

  public void setSessionId(int sessionId)
  {
    this.sessionId = sessionId;
  }

  public String getTargetText()
  {
    return this.targetText;
  }

  public void setTargetText(String targetText)
  {
    this.targetText = targetText;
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

  /**
   * Returns false for null. Otherwise it returns true only when all five fields match.
   */
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    TranslateRsp other = (TranslateRsp)obj;
    return JceUtil.equals(this.ret, other.ret) && (JceUtil.equals(this.sessionId, other.sessionId)) && (JceUtil.equals(this.targetText, other.targetText)) && (JceUtil.equals(this.sourceLang, other.sourceLang)) && (JceUtil.equals(this.targetLang, other.targetLang));
  }

  /**
   * Returns 0 for every instance, after printing the stack trace of an exception it throws and
   * catches itself.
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
   * These tags are numbered on their own, apart from the request's tags: here tag 2 carries
   * targetText, while in TranslateReq it carries sessionUuid. readFrom must mirror this numbering
   * exactly.
   */
  public void writeTo(JceOutputStream out)
  {
    out.write(this.ret, 0);
    out.write(this.sessionId, 1);
    out.write(this.targetText, 2);
    out.write(this.sourceLang, 3);
    out.write(this.targetLang, 4);
  }

  public void readFrom(JceInputStream in)
  {
    // All five tags are required, and each int read takes the current field value as its type
    // hint.
    this.ret = in.read(this.ret, 0, true);
    this.sessionId = in.read(this.sessionId, 1, true);
    this.targetText = in.readString(2, true);
    this.sourceLang = in.read(this.sourceLang, 3, true);
    this.targetLang = in.read(this.targetLang, 4, true);
  }

  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.ret, "ret");
    displayer.display(this.sessionId, "sessionId");
    displayer.display(this.targetText, "targetText");
    displayer.display(this.sourceLang, "sourceLang");
    displayer.display(this.targetLang, "targetLang");
  }

  public void displaySimple(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.displaySimple(this.ret, true);
    displayer.displaySimple(this.sessionId, true);
    displayer.displaySimple(this.targetText, true);
    displayer.displaySimple(this.sourceLang, true);
    // targetLang is the last field and the only one that passes false. Move that false to any
    // field appended after it.
    displayer.displaySimple(this.targetLang, false);
  }
}
