/*
 * Enum-like set of three translation sources, each a single instance holding an int code and its
 * constant name. Each constructor stores the new instance in __values at its slot, and the two
 * convert methods scan that array to map an int code or a name back to the stored instance, while
 * value and toString go the other way.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_TRANSLATE_TYPE
implements Serializable
{
  public static final int _E_TRANS_VOICE_RECOGNIZE = 0;
  public static final int _E_TRANS_VOICE_RECOGNIZE_MODIFY = 1;
  public static final int _E_TRANS_USER_INPUT = 2;

  // Must be initialized before the constants below, whose constructors register themselves here.
  private static E_TRANSLATE_TYPE[] __values = new E_TRANSLATE_TYPE[3];

  public static final E_TRANSLATE_TYPE E_TRANS_VOICE_RECOGNIZE = new E_TRANSLATE_TYPE(0, 0, "E_TRANS_VOICE_RECOGNIZE");
  public static final E_TRANSLATE_TYPE E_TRANS_VOICE_RECOGNIZE_MODIFY = new E_TRANSLATE_TYPE(1, 1, "E_TRANS_VOICE_RECOGNIZE_MODIFY");
  public static final E_TRANSLATE_TYPE E_TRANS_USER_INPUT = new E_TRANSLATE_TYPE(2, 2, "E_TRANS_USER_INPUT");

  private int __value = 0;
  private String __T = new String();

  private E_TRANSLATE_TYPE(int index, int value, String name)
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
   * Linear scan over the three entries: convert(2) returns E_TRANS_USER_INPUT. With no match, the
   * assert trips only when assertions are enabled, and otherwise null comes back.
   */
  public static E_TRANSLATE_TYPE convert(int value)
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

  public static E_TRANSLATE_TYPE convert(String name)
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
