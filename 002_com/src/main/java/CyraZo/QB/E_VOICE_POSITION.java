/*
 * Four-valued enum-like type, each constant an instance with an int code and a name. Constructors
 * fill __values by slot during class initialization, and the convert methods search that array by
 * code or by name to return the matching instance.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_VOICE_POSITION
implements Serializable
{
  public static final int _E_VOICE_BEGIN = 0;
  public static final int _E_VOICE_CONTINUE = 1;
  public static final int _E_VOICE_END = 2;
  public static final int _E_VOICE_AFTER_END = 3;

  // Must be initialized before the constants below, whose constructors register themselves here.
  private static E_VOICE_POSITION[] __values = new E_VOICE_POSITION[4];

  public static final E_VOICE_POSITION E_VOICE_BEGIN = new E_VOICE_POSITION(0, 0, "E_VOICE_BEGIN");
  public static final E_VOICE_POSITION E_VOICE_CONTINUE = new E_VOICE_POSITION(1, 1, "E_VOICE_CONTINUE");
  public static final E_VOICE_POSITION E_VOICE_END = new E_VOICE_POSITION(2, 2, "E_VOICE_END");
  public static final E_VOICE_POSITION E_VOICE_AFTER_END = new E_VOICE_POSITION(3, 3, "E_VOICE_AFTER_END");

  private int __value = 0;
  private String __T = new String();

  /**
   * Each constant passes its slot and its code separately, and the slot only picks the position in
   * __values. A new constant needs an unused slot below the array length, or this line throws
   * ArrayIndexOutOfBoundsException during class initialization.
   */
  private E_VOICE_POSITION(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public int value()
  {
    return this.__value;
  }

  public static E_VOICE_POSITION convert(int value)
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

  public static E_VOICE_POSITION convert(String name)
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
