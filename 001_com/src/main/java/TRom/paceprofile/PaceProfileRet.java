/*
 * Enum-style wrapper with one constant, code 10000. The constructor files each constant into
 * __values at its index, and both convert methods scan that array by code or by name, returning
 * null when nothing matches and assertions are off.
 */
package TRom.paceprofile;

public final class PaceProfileRet implements java.io.Serializable
{
  public static final int _RET_PHONE_HAS_BIND_OTHER = 10000;
  private String __T = new String();
  private int __value;
  /**
   * Declared before the constant so the array exists when its constructor runs, and its size must
   * equal the number of constants.
   */
  private static PaceProfileRet[] __values = new PaceProfileRet[1];
  public static final PaceProfileRet RET_PHONE_HAS_BIND_OTHER = new PaceProfileRet(0, 10000, "RET_PHONE_HAS_BIND_OTHER");

  private PaceProfileRet(int index, int value, String strValueName) {
    this.__T = strValueName;
    this.__value = value;
    __values[index] = this;
  }

  public static PaceProfileRet convert(int value) {
    for (int i = 0; i < __values.length; i++) {
      if (__values[i].value() == value)
        return __values[i];
    }
    assert (false);
    return null;
  }

  public static PaceProfileRet convert(String strValueName) {
    for (int i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(strValueName))
        return __values[i];
    }
    assert (false);
    return null;
  }

  public int value() {
    return this.__value;
  }

  @Override
public String toString() {
    return this.__T;
  }
}
