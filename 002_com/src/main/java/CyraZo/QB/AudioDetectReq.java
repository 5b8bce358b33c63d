/*
 * Carries one audio-detection request (kind, guid, raw audio bytes, send time and token) and turns
 * it into JCE tagged fields and back. writeTo and readFrom must use the same tag numbers, 0 to 4
 * in declaration order, or a peer decodes fields into the wrong slots. readFrom marks tags 0, 1
 * and 2 required and lets 3 and 4 be absent. The static cache_data array is filled before any read
 * and only steers how tag 2 is decoded. display and displaySimple print the same fields for debug
 * text.
 */
package CyraZo.QB;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AudioDetectReq extends JceStruct
  implements Cloneable
{
  /**
   * Written as-is; nothing limits it to the two codes E_AUDIO_DETECT_REQ_TYPE declares.
   */
  public int type = 0;
  public String guid = "";
  public byte[] data = null;
  public long reqSendTime = 0L;
  public String token = "";
  /**
   * Prototype passed to the reader so that tag 2 is decoded as a byte array; only its type matters
   * to the reader.
   */
  static byte[] cache_data;

  public String className()
  {
    return "QB.AudioDetectReq";
  }

  public String fullClassName()
  {
    return "CyraZo.QB.AudioDetectReq";
  }

  public AudioDetectReq()
  {
  }

  public AudioDetectReq(int type, String guid, byte[] data, long reqSendTime, String token)
  {
    this.type = type;
    this.guid = guid;
    this.data = data;
    this.reqSendTime = reqSendTime;
    this.token = token;
  }

  public int getType()
  {
    return this.type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public String getGuid()
  {
    return this.guid;
  }

  public void setGuid(String guid)
  {
    this.guid = guid;
  }

  public byte[] getData()
  {
    return this.data;
  }

  public void setData(byte[] data)
  {
    this.data = data;
  }

  public long getReqSendTime()
  {
    return this.reqSendTime;
  }

  public void setReqSendTime(long reqSendTime)
  {
    this.reqSendTime = reqSendTime;
  }

  public String getToken()
  {
    return this.token;
  }

  public void setToken(String token)
  {
    this.token = token;
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    AudioDetectReq req = (AudioDetectReq)other;
    return (JceUtil.equals(this.type, req.type)) && (JceUtil.equals(this.guid, req.guid)) && (JceUtil.equals(this.data, req.data)) && (JceUtil.equals(this.reqSendTime, req.reqSendTime)) && (JceUtil.equals(this.token, req.token));
  }

  public int hashCode()
  {
    try
    {
      // Prints a stack trace on each call and returns 0, so every request lands in one hash
      // bucket.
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
    Object cloned = null;
    try
    {
      // Object.clone copies field references, so the clone shares the data array with this
      // request.
      cloned = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return cloned;
  }

  public void writeTo(JceOutputStream out)
  {
    out.write(this.type, 0);
    out.write(this.guid, 1);
    out.write(this.data, 2);
    out.write(this.reqSendTime, 3);
    // A null token leaves tag 4 out of the stream, which readFrom accepts since it marks tag 4
    // optional.
    if (this.token != null)
      out.write(this.token, 4);
  }

  public void readFrom(JceInputStream in)
  {
    this.type = in.read(this.type, 0, true);
    this.guid = in.readString(1, true);
    this.data = in.read(cache_data, 2, true);
    this.reqSendTime = in.read(this.reqSendTime, 3, false);
    this.token = in.readString(4, false);
  }

  public void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.type, "type");
    displayer.display(this.guid, "guid");
    displayer.display(this.data, "data");
    displayer.display(this.reqSendTime, "reqSendTime");
    displayer.display(this.token, "token");
  }

  public void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.guid, true);
    displayer.displaySimple(this.data, true);
    displayer.displaySimple(this.reqSendTime, true);
    displayer.displaySimple(this.token, false);
  }

  static
  {
    cache_data = new byte[1];
    cache_data[0] = 0;
  }
}
