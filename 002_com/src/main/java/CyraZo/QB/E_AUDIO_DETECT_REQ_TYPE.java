/*
 * Defines the two request kinds, 0 and 1, as fixed instances that convert maps from an int code or
 * exact name and back through value and toString.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_AUDIO_DETECT_REQ_TYPE
  implements Serializable
{
  public static final int _E_VOICE_RECOGNIZE_REQ = 0;
  public static final int _E_TRANSLATE_REQ = 1;
  /**
   * Must stay above the constants: static initializers run top to bottom and each constructor
   * stores itself here.
   */
  private static E_AUDIO_DETECT_REQ_TYPE[] __values = new E_AUDIO_DETECT_REQ_TYPE[2];
  public static final E_AUDIO_DETECT_REQ_TYPE E_VOICE_RECOGNIZE_REQ = new E_AUDIO_DETECT_REQ_TYPE(0, 0, "E_VOICE_RECOGNIZE_REQ");
  public static final E_AUDIO_DETECT_REQ_TYPE E_TRANSLATE_REQ = new E_AUDIO_DETECT_REQ_TYPE(1, 1, "E_TRANSLATE_REQ");
  private String __T = new String();
  private int __value;

  private E_AUDIO_DETECT_REQ_TYPE(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public static E_AUDIO_DETECT_REQ_TYPE convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].value() == value)
        return __values[i];
    assert (false);
    // An unknown code or name yields null; the assert only fires when assertions are enabled.
    return null;
  }

  public static E_AUDIO_DETECT_REQ_TYPE convert(String name)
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
