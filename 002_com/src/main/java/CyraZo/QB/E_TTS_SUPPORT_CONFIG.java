/*
 * Enum-like set of four text-to-speech support modes, built the same way as the other code types
 * in this package. Each constant is one instance carrying an int code and its name, and its
 * constructor registers it in __values. convert(int) and convert(String) find an instance from a
 * code or a name, and value and toString give those back.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_TTS_SUPPORT_CONFIG
implements Serializable
{
  public static final int _E_TTS_SUPPORT_NONE = 0;
  public static final int _E_TTS_SUPPORT_LOCAL = 1;
  public static final int _E_TTS_SUPPORT_SERVER = 2;
  public static final int _E_TTS_SUPPORT_LOCAL_PRIORI = 3;

  // Must be initialized before the constants below, whose constructors register themselves here.
  private static E_TTS_SUPPORT_CONFIG[] __values = new E_TTS_SUPPORT_CONFIG[4];

  public static final E_TTS_SUPPORT_CONFIG E_TTS_SUPPORT_NONE = new E_TTS_SUPPORT_CONFIG(0, 0, "E_TTS_SUPPORT_NONE");
  public static final E_TTS_SUPPORT_CONFIG E_TTS_SUPPORT_LOCAL = new E_TTS_SUPPORT_CONFIG(1, 1, "E_TTS_SUPPORT_LOCAL");
  public static final E_TTS_SUPPORT_CONFIG E_TTS_SUPPORT_SERVER = new E_TTS_SUPPORT_CONFIG(2, 2, "E_TTS_SUPPORT_SERVER");
  public static final E_TTS_SUPPORT_CONFIG E_TTS_SUPPORT_LOCAL_PRIORI = new E_TTS_SUPPORT_CONFIG(3, 3, "E_TTS_SUPPORT_LOCAL_PRIORI");

  private int __value = 0;
  private String __T = new String();

  private E_TTS_SUPPORT_CONFIG(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public int value()
  {
    return this.__value;
  }

  /**
   * Matches on the stored code, not the array slot. Here both are equal, so convert(3) returns
   * E_TTS_SUPPORT_LOCAL_PRIORI.
   */
  public static E_TTS_SUPPORT_CONFIG convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].value() == value) {
        return __values[i];
      }
    }
    assert (false);

    return null;
  }

  /**
   * Compares against toString, which returns the constant's own name, so the match is exact and
   * case-sensitive. A null name matches nothing and falls through to the assert and the null
   * return.
   */
  public static E_TTS_SUPPORT_CONFIG convert(String name)
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].toString().equals(name)) {
        return __values[i];
      }
    }
    assert (false);

    return null;
  }

  public String toString()
  {
    return this.__T;
  }
}
