/*
 * Names six mobile network kinds, codes 0 to 5 from unknown through WWAN, as fixed instances. Each
 * constructor registers its instance in __values at the given index, which here equals the code,
 * and convert scans that array in order to map an int code or exact name back to an instance.
 * value and toString expose the code and name, for example E_MOBILE_NETWORK_4G gives 3 and
 * "E_MOBILE_NETWORK_4G".
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_MOBILE_NETWORK_TYPE
  implements Serializable
{
  public static final int _E_MOBILE_NETWORK_UNKNOWN = 0;
  public static final int _E_MOBILE_NETWORK_2G = 1;
  public static final int _E_MOBILE_NETWORK_3G = 2;
  public static final int _E_MOBILE_NETWORK_4G = 3;
  public static final int _E_MOBILE_NETWORK_WIFI = 4;
  public static final int _E_MOBILE_NETWORK_WWAN = 5;
  /**
   * Sized to the six constants; adding one without enlarging the array throws while the class
   * initializes.
   */
  private static E_MOBILE_NETWORK_TYPE[] __values = new E_MOBILE_NETWORK_TYPE[6];
  public static final E_MOBILE_NETWORK_TYPE E_MOBILE_NETWORK_UNKNOWN = new E_MOBILE_NETWORK_TYPE(0, 0, "E_MOBILE_NETWORK_UNKNOWN");
  public static final E_MOBILE_NETWORK_TYPE E_MOBILE_NETWORK_2G = new E_MOBILE_NETWORK_TYPE(1, 1, "E_MOBILE_NETWORK_2G");
  public static final E_MOBILE_NETWORK_TYPE E_MOBILE_NETWORK_3G = new E_MOBILE_NETWORK_TYPE(2, 2, "E_MOBILE_NETWORK_3G");
  public static final E_MOBILE_NETWORK_TYPE E_MOBILE_NETWORK_4G = new E_MOBILE_NETWORK_TYPE(3, 3, "E_MOBILE_NETWORK_4G");
  public static final E_MOBILE_NETWORK_TYPE E_MOBILE_NETWORK_WIFI = new E_MOBILE_NETWORK_TYPE(4, 4, "E_MOBILE_NETWORK_WIFI");
  public static final E_MOBILE_NETWORK_TYPE E_MOBILE_NETWORK_WWAN = new E_MOBILE_NETWORK_TYPE(5, 5, "E_MOBILE_NETWORK_WWAN");
  private String __T = new String();
  private int __value;

  private E_MOBILE_NETWORK_TYPE(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public static E_MOBILE_NETWORK_TYPE convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].value() == value)
        return __values[i];
    assert (false);
    // Codes outside 0 to 5 return null unless assertions are enabled, in which case the assert
    // throws first.
    return null;
  }

  public static E_MOBILE_NETWORK_TYPE convert(String name)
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
