/*
 * Names five translation results as fixed instances: 0 for success and negative codes -1 to -4 for
 * failures. Each is stored at an index from 0 to 4 in __values, and convert scans that array to
 * map a code or exact name back to an instance.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_TRANSLATE_RSP_RET
  implements Serializable
{
  public static final int _E_TRANSLATE_SUCCESS = 0;
  public static final int _E_TRANSLATE_SERVICE_FAIL = -1;
  public static final int _E_TRANSLATE_TRANS_FAIL = -2;
  public static final int _E_TRANSLATE_UNSUPPORT_SOURCE_LANG = -3;
  public static final int _E_TRANSLATE_UNSUPPORT_TARGET_LANG = -4;
  private static E_TRANSLATE_RSP_RET[] __values = new E_TRANSLATE_RSP_RET[5];
  public static final E_TRANSLATE_RSP_RET E_TRANSLATE_SUCCESS = new E_TRANSLATE_RSP_RET(0, 0, "E_TRANSLATE_SUCCESS");
  /**
   * Index and code run opposite in sign: index i holds code -i, so convert(-2) returns
   * E_TRANSLATE_TRANS_FAIL.
   */
  public static final E_TRANSLATE_RSP_RET E_TRANSLATE_SERVICE_FAIL = new E_TRANSLATE_RSP_RET(1, -1, "E_TRANSLATE_SERVICE_FAIL");
  public static final E_TRANSLATE_RSP_RET E_TRANSLATE_TRANS_FAIL = new E_TRANSLATE_RSP_RET(2, -2, "E_TRANSLATE_TRANS_FAIL");
  public static final E_TRANSLATE_RSP_RET E_TRANSLATE_UNSUPPORT_SOURCE_LANG = new E_TRANSLATE_RSP_RET(3, -3, "E_TRANSLATE_UNSUPPORT_SOURCE_LANG");
  public static final E_TRANSLATE_RSP_RET E_TRANSLATE_UNSUPPORT_TARGET_LANG = new E_TRANSLATE_RSP_RET(4, -4, "E_TRANSLATE_UNSUPPORT_TARGET_LANG");
  private String __T = new String();
  private int __value;

  private E_TRANSLATE_RSP_RET(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public static E_TRANSLATE_RSP_RET convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].value() == value)
        return __values[i];
    assert (false);
    // Positive codes such as 1 match nothing and return null, with the assert throwing only when
    // assertions are enabled.
    return null;
  }

  public static E_TRANSLATE_RSP_RET convert(String name)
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
