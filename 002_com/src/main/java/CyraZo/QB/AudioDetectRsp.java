/*
 * Carries one audio-detection reply, a kind code, result bytes and three timestamps, and turns it
 * into JCE tagged fields and back. writeTo emits all five tags, 0 to 4, with no null check, and
 * readFrom reads them with the same numbers, so both must change together. Only tags 0 and 1 are
 * required on read; the three timestamps may be missing from the stream. cache_data is set up in
 * the static block and serves solely as the byte-array prototype for tag 1. display and
 * displaySimple print the fields for debug text.
 */
package CyraZo.QB;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AudioDetectRsp extends JceStruct
  implements Cloneable
{
  /**
   * Written as-is; nothing limits it to the codes E_AUDIO_DETECT_RSP_TYPE declares.
   */
  public int type = 0;
  public byte[] data = null;
  public long reqSendTime = 0L;
  public long responseStartTime = 0L;
  public long responseEndTime = 0L;
  /**
   * Byte-array prototype for tag 1 in readFrom; only its type matters to the reader.
   */
  static byte[] cache_data;

  public String className()
  {
    return "QB.AudioDetectRsp";
  }

  public String fullClassName()
  {
    return "CyraZo.QB.AudioDetectRsp";
  }

  public AudioDetectRsp()
  {
  }

  public AudioDetectRsp(int type, byte[] data, long reqSendTime, long responseStartTime, long responseEndTime)
  {
    this.type = type;
    this.data = data;
    this.reqSendTime = reqSendTime;
    this.responseStartTime = responseStartTime;
    this.responseEndTime = responseEndTime;
  }

  public int getType()
  {
    return this.type;
  }

  public void setType(int type)
  {
    this.type = type;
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

  public long getResponseStartTime()
  {
    return this.responseStartTime;
  }

  public void setResponseStartTime(long responseStartTime)
  {
    this.responseStartTime = responseStartTime;
  }

  public long getResponseEndTime()
  {
    return this.responseEndTime;
  }

  public void setResponseEndTime(long responseEndTime)
  {
    this.responseEndTime = responseEndTime;
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    AudioDetectRsp rsp = (AudioDetectRsp)other;
    return (JceUtil.equals(this.type, rsp.type)) && (JceUtil.equals(this.data, rsp.data)) && (JceUtil.equals(this.reqSendTime, rsp.reqSendTime)) && (JceUtil.equals(this.responseStartTime, rsp.responseStartTime)) && (JceUtil.equals(this.responseEndTime, rsp.responseEndTime));
  }

  public int hashCode()
  {
    try
    {
      // Prints a stack trace on each call and returns 0, so every reply lands in one hash bucket.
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
      // A shallow copy: the clone and this reply share one data array.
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
    // Here data is tag 1, whereas the request writes it at tag 2 after guid.
    out.write(this.data, 1);
    out.write(this.reqSendTime, 2);
    out.write(this.responseStartTime, 3);
    out.write(this.responseEndTime, 4);
  }

  public void readFrom(JceInputStream in)
  {
    this.type = in.read(this.type, 0, true);
    this.data = in.read(cache_data, 1, true);
    // Tags 2 to 4 are optional, so a reply carrying only type and data still decodes.
    this.reqSendTime = in.read(this.reqSendTime, 2, false);
    this.responseStartTime = in.read(this.responseStartTime, 3, false);
    this.responseEndTime = in.read(this.responseEndTime, 4, false);
  }

  public void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.type, "type");
    displayer.display(this.data, "data");
    displayer.display(this.reqSendTime, "reqSendTime");
    displayer.display(this.responseStartTime, "responseStartTime");
    displayer.display(this.responseEndTime, "responseEndTime");
  }

  public void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.data, true);
    displayer.displaySimple(this.reqSendTime, true);
    displayer.displaySimple(this.responseStartTime, true);
    displayer.displaySimple(this.responseEndTime, false);
  }

  static
  {
    cache_data = new byte[1];
    cache_data[0] = 0;
  }
}
