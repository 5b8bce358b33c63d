/*
 * Enum-like set of four speech recognition engine choices, each an instance with an int code and a
 * name that its constructor registers in __values. Lookups by code or by name scan that array and
 * return the stored instance.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_VOICE_RECOGNIZE_ENGINE
implements Serializable
{
  public static final int _E_IFLY_ENGINE = 0;
  public static final int _E_BING_ENGINE = 1;
  public static final int _E_NUANCE_ENGINE = 2;
  public static final int _E_DEBUGGING = 1879048192;

  // Must be initialized before the constants below, whose constructors register themselves here.
  private static E_VOICE_RECOGNIZE_ENGINE[] __values = new E_VOICE_RECOGNIZE_ENGINE[4];

  public static final E_VOICE_RECOGNIZE_ENGINE E_IFLY_ENGINE = new E_VOICE_RECOGNIZE_ENGINE(0, 0, "E_IFLY_ENGINE");
  public static final E_VOICE_RECOGNIZE_ENGINE E_BING_ENGINE = new E_VOICE_RECOGNIZE_ENGINE(1, 1, "E_BING_ENGINE");
  public static final E_VOICE_RECOGNIZE_ENGINE E_NUANCE_ENGINE = new E_VOICE_RECOGNIZE_ENGINE(2, 2, "E_NUANCE_ENGINE");
  /**
   * E_DEBUGGING sits at slot 3 but carries the code 1879048192, so slot and code differ here.
   * convert(int) needs that full code, and convert(3) finds no match.
   */
  public static final E_VOICE_RECOGNIZE_ENGINE E_DEBUGGING = new E_VOICE_RECOGNIZE_ENGINE(3, 1879048192, "E_DEBUGGING");

  private int __value = 0;
  private String __T = new String();

  private E_VOICE_RECOGNIZE_ENGINE(int index, int value, String name)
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
   * The scan stops at the first equal code. With no match it returns null once the assert is
   * passed, which happens whenever assertions are disabled.
   */
  public static E_VOICE_RECOGNIZE_ENGINE convert(int value)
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

  public static E_VOICE_RECOGNIZE_ENGINE convert(String name)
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
