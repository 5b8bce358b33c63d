/*
 * Account and token data for one user, carried through the JCE tagged stream as nine fields under
 * tags 0 to 8 in declaration order. writeTo skips null strings but always writes the four ints,
 * and readFrom reads the same tags back, strings through readString and ints through read. equals
 * compares every field through JceUtil, and hashCode returns 0 for every instance.
 */
package TRom.paceprofile;

public final class RomAccountInfo extends com.qq.taf.jce.JceStruct
  implements Cloneable
{
  static int cache_eRomAccountType;
  static int cache_eRomTokenType;
  public String sAccount = "";

  public String sAccountToken = "";

  public int eRomAccountType = 0;

  /**
   * Unlike the other ints, this starts at the A2 token type code from TRom.E_ROM_TOKEN_TYPE, so a
   * fresh instance sends that code under tag 3 rather than 0.
   */
  public int eRomTokenType = TRom.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();

  public int iTokenAppId = 0;

  public String sUnionId = "";

  /**
   * Starts at -1, not 0, and writeTo sends that -1 under tag 6 until a value is set.
   */
  public int iDAId = -1;

  public String sPLAccount = "";

  public String sPLAccountToken = "";

  public RomAccountInfo()
  {
  }

public String className()
  {
    return "TRom.RomAccountInfo";
  }

public String fullClassName()
  {
    return "TRom.RomAccountInfo";
  }

  /**
   * Every argument is stored as given, and null strings are kept and later left out by writeTo.
   */
  public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType, int iTokenAppId, String sUnionId, int iDAId, String sPLAccount, String sPLAccountToken) {
    this.sAccount = sAccount;
    this.sAccountToken = sAccountToken;
    this.eRomAccountType = eRomAccountType;
    this.eRomTokenType = eRomTokenType;
    this.iTokenAppId = iTokenAppId;
    this.sUnionId = sUnionId;
    this.iDAId = iDAId;
    this.sPLAccount = sPLAccount;
    this.sPLAccountToken = sPLAccountToken;
  }

  public String getSAccount() {
    return this.sAccount;
  }

  public void setSAccount(String sAccount) {
    this.sAccount = sAccount;
  }

  public String getSAccountToken() {
    return this.sAccountToken;
  }

  public void setSAccountToken(String sAccountToken) {
    this.sAccountToken = sAccountToken;
  }

  public int getERomAccountType() {
    return this.eRomAccountType;
  }

  public void setERomAccountType(int eRomAccountType) {
    this.eRomAccountType = eRomAccountType;
  }

  public int getERomTokenType() {
    return this.eRomTokenType;
  }

  public void setERomTokenType(int eRomTokenType) {
    this.eRomTokenType = eRomTokenType;
  }

  public int getITokenAppId() {
    return this.iTokenAppId;
  }

  public void setITokenAppId(int iTokenAppId) {
    this.iTokenAppId = iTokenAppId;
  }

  public String getSUnionId() {
    return this.sUnionId;
  }

  public void setSUnionId(String sUnionId) {
    this.sUnionId = sUnionId;
  }

  public int getIDAId() {
    return this.iDAId;
  }

  public void setIDAId(int iDAId) {
    this.iDAId = iDAId;
  }

  public String getSPLAccount() {
    return this.sPLAccount;
  }

  public void setSPLAccount(String sPLAccount) {
    this.sPLAccount = sPLAccount;
  }

  public String getSPLAccountToken() {
    return this.sPLAccountToken;
  }

  public void setSPLAccountToken(String sPLAccountToken) {
    this.sPLAccountToken = sPLAccountToken;
  }

  @Override
public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    // A non-RomAccountInfo argument makes this cast throw ClassCastException rather than return
    // false.
    RomAccountInfo other = (RomAccountInfo)o;

    return (com.qq.taf.jce.JceUtil.equals(this.sAccount, other.sAccount)) && (com.qq.taf.jce.JceUtil.equals(this.sAccountToken, other.sAccountToken)) && (com.qq.taf.jce.JceUtil.equals(this.eRomAccountType, other.eRomAccountType)) && (com.qq.taf.jce.JceUtil.equals(this.eRomTokenType, other.eRomTokenType)) && (com.qq.taf.jce.JceUtil.equals(this.iTokenAppId, other.iTokenAppId)) && (com.qq.taf.jce.JceUtil.equals(this.sUnionId, other.sUnionId)) && (com.qq.taf.jce.JceUtil.equals(this.iDAId, other.iDAId)) && (com.qq.taf.jce.JceUtil.equals(this.sPLAccount, other.sPLAccount)) && (com.qq.taf.jce.JceUtil.equals(this.sPLAccountToken, other.sPLAccountToken));

  }


  @Override
public int hashCode()
  {
    try
    {
      // Each call prints a stack trace and yields 0, so equal objects always share a hash.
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
      // If copying is refused, o stays null and is returned as null when assertions are off.
      assert (false);
    }
    return o;
  }

  @Override
public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
    // The tag numbers here must stay matched one to one with readFrom, since each value is
    // identified in the stream only by its tag.
    if (null != this.sAccount) {
      _os.write(this.sAccount, 0);
    }
    if (null != this.sAccountToken) {
      _os.write(this.sAccountToken, 1);
    }
    // The ints at tags 2, 3 and 4 are written even when 0, so readers always see them.
    _os.write(this.eRomAccountType, 2);

    _os.write(this.eRomTokenType, 3);

    _os.write(this.iTokenAppId, 4);

    if (null != this.sUnionId) {
      _os.write(this.sUnionId, 5);
    }
    _os.write(this.iDAId, 6);

    if (null != this.sPLAccount) {
      _os.write(this.sPLAccount, 7);
    }
    if (null != this.sPLAccountToken)
      _os.write(this.sPLAccountToken, 8);
  }

  @Override
public void readFrom(com.qq.taf.jce.JceInputStream _is)
  {
    // Strings come through readString by tag alone, with no current value passed in.
    this.sAccount = _is.readString(0, false);

    this.sAccountToken = _is.readString(1, false);

    // Passing the current int selects the int overload of read.
    this.eRomAccountType = _is.read(this.eRomAccountType, 2, false);

    this.eRomTokenType = _is.read(this.eRomTokenType, 3, false);

    this.iTokenAppId = _is.read(this.iTokenAppId, 4, false);

    this.sUnionId = _is.readString(5, false);

    this.iDAId = _is.read(this.iDAId, 6, false);

    this.sPLAccount = _is.readString(7, false);

    this.sPLAccountToken = _is.readString(8, false);
  }

  @Override
public void display(StringBuilder _os, int _level)
  {
    // Lists all nine fields under their field names, in tag order.
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.display(this.sAccount, "sAccount");
    _ds.display(this.sAccountToken, "sAccountToken");
    _ds.display(this.eRomAccountType, "eRomAccountType");
    _ds.display(this.eRomTokenType, "eRomTokenType");
    _ds.display(this.iTokenAppId, "iTokenAppId");
    _ds.display(this.sUnionId, "sUnionId");
    _ds.display(this.iDAId, "iDAId");
    _ds.display(this.sPLAccount, "sPLAccount");
    _ds.display(this.sPLAccountToken, "sPLAccountToken");
  }

  @Override
public void displaySimple(StringBuilder _os, int _level) {
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.displaySimple(this.sAccount, true);
    _ds.displaySimple(this.sAccountToken, true);
    _ds.displaySimple(this.eRomAccountType, true);
    _ds.displaySimple(this.eRomTokenType, true);
    _ds.displaySimple(this.iTokenAppId, true);
    _ds.displaySimple(this.sUnionId, true);
    _ds.displaySimple(this.iDAId, true);
    _ds.displaySimple(this.sPLAccount, true);
    // Only the last field passes false, matching its end position in the field list.
    _ds.displaySimple(this.sPLAccountToken, false);
  }
}
