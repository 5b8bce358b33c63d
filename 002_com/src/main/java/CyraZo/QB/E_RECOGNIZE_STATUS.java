/*
 * Names five recognition status codes as fixed instances, registered in __values by index while
 * keeping their own code. convert maps a code or exact name back to an instance by scanning
 * __values in index order.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_RECOGNIZE_STATUS
  implements Serializable
{
  public static final int _E_REC_STATUS_SUCCESS = 0;
  public static final int _E_REC_STATUS_NO_MATCH = 1;
  public static final int _E_REC_STATUS_INCOMPLETE = 2;
  public static final int _E_REC_STATUS_COMPLETE = 5;
  public static final int _E_REC_STATUS_COMPLETE_RECOGNIZE = 6;
  private static E_RECOGNIZE_STATUS[] __values = new E_RECOGNIZE_STATUS[5];
  public static final E_RECOGNIZE_STATUS E_REC_STATUS_SUCCESS = new E_RECOGNIZE_STATUS(0, 0, "E_REC_STATUS_SUCCESS");
  public static final E_RECOGNIZE_STATUS E_REC_STATUS_NO_MATCH = new E_RECOGNIZE_STATUS(1, 1, "E_REC_STATUS_NO_MATCH");
  public static final E_RECOGNIZE_STATUS E_REC_STATUS_INCOMPLETE = new E_RECOGNIZE_STATUS(2, 2, "E_REC_STATUS_INCOMPLETE");
  /**
   * Code 5 sits at index 3; codes 3 and 4 have no instance.
   */
  public static final E_RECOGNIZE_STATUS E_REC_STATUS_COMPLETE = new E_RECOGNIZE_STATUS(3, 5, "E_REC_STATUS_COMPLETE");
  public static final E_RECOGNIZE_STATUS E_REC_STATUS_COMPLETE_RECOGNIZE = new E_RECOGNIZE_STATUS(4, 6, "E_REC_STATUS_COMPLETE_RECOGNIZE");
  private String __T = new String();
  private int __value;

  private E_RECOGNIZE_STATUS(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    // Runs once per constant during class initialization, so __values is complete before any
    // outside convert call.
    __values[index] = this;
  }

  public static E_RECOGNIZE_STATUS convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].value() == value)
        return __values[i];
    assert (false);
    // convert(3) scans all five entries, finds no match and returns null, or fails the assert when
    // assertions are enabled.
    return null;
  }

  public static E_RECOGNIZE_STATUS convert(String name)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].toString().equals(name))
        return __values[i];
    assert (false);
    // Names must match exactly, so convert("SUCCESS") returns null.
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
