/*
 * Defines the two reply kinds, 0 and 1, as fixed instances; convert finds one by int code or exact
 * name, and value and toString give them back.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_AUDIO_DETECT_RSP_TYPE
  implements Serializable
{
  public static final int _E_VOICE_RECOGNIZE_RSP = 0;
  public static final int _E_TRANSLATE_RSP = 1;
  /**
   * Filled by the constructors as the constants below are built, so it must be declared before
   * them.
   */
  private static E_AUDIO_DETECT_RSP_TYPE[] __values = new E_AUDIO_DETECT_RSP_TYPE[2];
  public static final E_AUDIO_DETECT_RSP_TYPE E_VOICE_RECOGNIZE_RSP = new E_AUDIO_DETECT_RSP_TYPE(0, 0, "E_VOICE_RECOGNIZE_RSP");
  public static final E_AUDIO_DETECT_RSP_TYPE E_TRANSLATE_RSP = new E_AUDIO_DETECT_RSP_TYPE(1, 1, "E_TRANSLATE_RSP");
  private String __T = new String();
  private int __value;

  private E_AUDIO_DETECT_RSP_TYPE(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public static E_AUDIO_DETECT_RSP_TYPE convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].value() == value)
        return __values[i];
    assert (false);
    // No match returns null, with the assert active only when assertions are enabled; convert(2)
    // is one such case.
    return null;
  }

  public static E_AUDIO_DETECT_RSP_TYPE convert(String name)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].toString().equals(name))
        return __values[i];
    assert (false);
    return null;
  }

  public int value()
  {
    return this.__value;
  }

  public String toString()
  {
    return this.__T;
  }
}
