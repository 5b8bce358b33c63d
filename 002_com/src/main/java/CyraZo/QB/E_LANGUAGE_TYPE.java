/*
 * Names four languages with codes 0 to 3 as fixed instances, each kept at the index equal to its
 * code. convert looks one up by code or exact name with a linear scan; value and toString return
 * the code and name.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_LANGUAGE_TYPE
  implements Serializable
{
  public static final int _E_CHINESE = 0;
  public static final int _E_ENGLISH = 1;
  public static final int _E_JAPANESE = 2;
  public static final int _E_KOREAN = 3;
  /**
   * Its length of 4 must match the number of constants, or building a fifth throws during class
   * initialization.
   */
  private static E_LANGUAGE_TYPE[] __values = new E_LANGUAGE_TYPE[4];
  public static final E_LANGUAGE_TYPE E_CHINESE = new E_LANGUAGE_TYPE(0, 0, "E_CHINESE");
  public static final E_LANGUAGE_TYPE E_ENGLISH = new E_LANGUAGE_TYPE(1, 1, "E_ENGLISH");
  public static final E_LANGUAGE_TYPE E_JAPANESE = new E_LANGUAGE_TYPE(2, 2, "E_JAPANESE");
  public static final E_LANGUAGE_TYPE E_KOREAN = new E_LANGUAGE_TYPE(3, 3, "E_KOREAN");
  private String __T = new String();
  private int __value;

  private E_LANGUAGE_TYPE(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public static E_LANGUAGE_TYPE convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].value() == value)
        return __values[i];
    assert (false);
    return null;
  }

  public static E_LANGUAGE_TYPE convert(String name)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].toString().equals(name))
        return __values[i];
    assert (false);
    // String.equals is case sensitive, so convert("e_english") or convert(null) returns null.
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
