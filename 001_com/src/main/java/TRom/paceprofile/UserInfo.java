/*
 * Profile data for one user, carried through the JCE tagged stream as five fields under tags 1 to
 * 5, with tag 0 never used. writeTo always writes the long id and the int, skipping null strings,
 * and readFrom reads the same tags in the same order. equals compares all five fields through
 * JceUtil, and hashCode returns 0 for every instance.
 */
package TRom.paceprofile;

public final class UserInfo extends com.qq.taf.jce.JceStruct
  implements Cloneable
{
  public long rom_id = 0L;

  /**
   * String fields start empty rather than null, so a new instance writes all five tags.
   */
  public String nick_name = "";

  public String head_image = "";

  public int sex = 0;

  public String cover_image = "";

  public UserInfo()
  {
  }

public String className()
  {
    return "TRom.UserInfo";
  }

public String fullClassName()
  {
    return "TRom.UserInfo";
  }

  /**
   * Arguments are stored as given, and any null string is kept and then left out by writeTo.
   */
  public UserInfo(long rom_id, String nick_name, String head_image, int sex, String cover_image) {
    this.rom_id = rom_id;
    this.nick_name = nick_name;
    this.head_image = head_image;
    this.sex = sex;
    this.cover_image = cover_image;
  }

  public long getRom_id() {
    return this.rom_id;
  }

  public void setRom_id(long rom_id) {
    this.rom_id = rom_id;
  }

  public String getNick_name() {
    return this.nick_name;
  }

  public void setNick_name(String nick_name) {
    this.nick_name = nick_name;
  }

  public String getHead_image() {
    return this.head_image;
  }

  public void setHead_image(String head_image) {
    this.head_image = head_image;
  }

  public int getSex() {
    return this.sex;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public String getCover_image() {
    return this.cover_image;
  }

  public void setCover_image(String cover_image) {
    this.cover_image = cover_image;
  }

  @Override
public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    // A non-UserInfo argument makes this cast throw ClassCastException instead of returning false.
    UserInfo other = (UserInfo)o;

    return (com.qq.taf.jce.JceUtil.equals(this.rom_id, other.rom_id)) && (com.qq.taf.jce.JceUtil.equals(this.nick_name, other.nick_name)) && (com.qq.taf.jce.JceUtil.equals(this.head_image, other.head_image)) && (com.qq.taf.jce.JceUtil.equals(this.sex, other.sex)) && (com.qq.taf.jce.JceUtil.equals(this.cover_image, other.cover_image));

  }


  @Override
public int hashCode()
  {
    try
    {
      // Prints a stack trace on each call and then returns 0, giving every instance the same hash.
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
    // Numbering starts at 1 here, so readFrom must also begin at tag 1; for example, rom_id 42 is
    // written and read back under tag 1.
    _os.write(this.rom_id, 1);
    if (null != this.nick_name) {
      _os.write(this.nick_name, 2);
    }
    if (null != this.head_image) {
      _os.write(this.head_image, 3);
    }
    _os.write(this.sex, 4);

    if (null != this.cover_image)
      _os.write(this.cover_image, 5);
  }

  @Override
public void readFrom(com.qq.taf.jce.JceInputStream _is)
  {
    // Passing the current long selects the long overload of read, just as the read of sex at tag 4
    // selects the int one.
    this.rom_id = _is.read(this.rom_id, 1, false);

    this.nick_name = _is.readString(2, false);

    this.head_image = _is.readString(3, false);

    this.sex = _is.read(this.sex, 4, false);

    this.cover_image = _is.readString(5, false);
  }

  @Override
public void display(StringBuilder _os, int _level)
  {
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.display(this.rom_id, "rom_id");
    _ds.display(this.nick_name, "nick_name");
    _ds.display(this.head_image, "head_image");
    _ds.display(this.sex, "sex");
    _ds.display(this.cover_image, "cover_image");
  }

  @Override
public void displaySimple(StringBuilder _os, int _level) {
    com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
    _ds.displaySimple(this.rom_id, true);
    _ds.displaySimple(this.nick_name, true);
    _ds.displaySimple(this.head_image, true);
    _ds.displaySimple(this.sex, true);
    _ds.displaySimple(this.cover_image, false);
  }
}
