/*
 * Carries an order-number string, a long amount and an id string through the JCE tagged stream, as
 * tags 0, 1 and 2 in that order for both writeTo and readFrom. writeTo omits null strings but
 * always writes the long, and readFrom fetches strings with readString and the long with read.
 * equals compares all three fields, and hashCode returns 0 for every instance.
 */
package TRom.pacehirun;

public final class WXPayJCECallbackParam extends com.qq.taf.jce.JceStruct
  implements Cloneable
{
  /**
   * The strings start as empty rather than null, so a freshly built instance writes all three
   * tags.
   */
  public String sOrderNo = "";
  public long iTotalFee = 0L;
  public String sOpenId = "";

  public WXPayJCECallbackParam()
  {
  }

public String className()
  {
    return "pacehirun.WXPayJCECallbackParam";
  }

public String fullClassName()
  {
    return "pacehirun.WXPayJCECallbackParam";
  }

  /**
   * Null arguments are accepted and stored, and writeTo then drops those tags.
   */
  public WXPayJCECallbackParam(String sOrderNo, long iTotalFee, String sOpenId) {
    this.sOrderNo = sOrderNo;
    this.iTotalFee = iTotalFee;
    this.sOpenId = sOpenId;
  }

  public String getSOrderNo() {
    return this.sOrderNo;
  }

  public void setSOrderNo(String sOrderNo) {
    this.sOrderNo = sOrderNo;
  }

  public long getITotalFee() {
    return this.iTotalFee;
  }

  public void setITotalFee(long iTotalFee) {
    this.iTotalFee = iTotalFee;
  }

  public String getSOpenId() {
    return this.sOpenId;
  }

  public void setSOpenId(String sOpenId) {
    this.sOpenId = sOpenId;
  }

  @Override
public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    // An argument of another type throws ClassCastException from this cast rather than giving
    // false.
    WXPayJCECallbackParam other = (WXPayJCECallbackParam)o;

    return (com.qq.taf.jce.JceUtil.equals(this.sOrderNo, other.sOrderNo)) && (com.qq.taf.jce.JceUtil.equals(this.iTotalFee, other.iTotalFee)) && (com.qq.taf.jce.JceUtil.equals(this.sOpenId, other.sOpenId));
  }


  @Override
public int hashCode()
  {
    try
    {
      // Prints a stack trace on each call and then returns 0, keeping equal objects on the same
      // hash.
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
public Object clone()
  {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
      assert (false);
    }
    return o;
  }

  @Override
public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
    if (null != this.sOrderNo) {
      _os.write(this.sOrderNo, 0);
    }

    _os.write(this.iTotalFee, 1);

    if (null != this.sOpenId)
      _os.write(this.sOpenId, 2);
  }

  @Override
public void readFrom(com.qq.taf.jce.JceInputStream _is)
  {
    this.sOrderNo = _is.readString(0, false);

    // Passing the current long picks the long overload of read.
    this.iTotalFee = _is.read(this.iTotalFee, 1, false);

    this.sOpenId = _is.readString(2, false);
  }

  @Override
public void display(StringBuilder _os, int _level)
  {
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.display(this.sOrderNo, "sOrderNo");
    _ds.display(this.iTotalFee, "iTotalFee");
    _ds.display(this.sOpenId, "sOpenId");
  }

  @Override
public void displaySimple(StringBuilder _os, int _level)
  {
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.displaySimple(this.sOrderNo, true);
    _ds.displaySimple(this.iTotalFee, true);
    _ds.displaySimple(this.sOpenId, false);
  }
}
