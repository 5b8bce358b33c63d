/*
 * Two push return codes, EPRC_OK at 0 and EPRC_NEED_QUA at 1, held as singleton constants whose
 * values equal their slot numbers, with lookups by value or by name.
 */
package TRom;

import java.io.Serializable;

public final class E_PUSH_RTN_CODE implements Serializable
{
  public static final int _EPRC_OK = 0;
  public static final int _EPRC_NEED_QUA = 1;
  private static E_PUSH_RTN_CODE[] __values = new E_PUSH_RTN_CODE[2];
  public static final E_PUSH_RTN_CODE EPRC_OK = new E_PUSH_RTN_CODE(0,0, "EPRC_OK");
  public static final E_PUSH_RTN_CODE EPRC_NEED_QUA = new E_PUSH_RTN_CODE(1,1, "EPRC_NEED_QUA");
  
  /**
   * Values other than 0 and 1 return null after both slots are checked, or raise AssertionError
   * when assertions are enabled.
   */
  public static E_PUSH_RTN_CODE convert(int i)
  {
    for(int j = 0; j < __values.length; j++)
      if(__values[j].value() == i)
        return __values[j];
    
    assert false;
    return null;
  }
  
  public static E_PUSH_RTN_CODE convert(String s)
  {
    for(int i = 0; i < __values.length; i++)
      if(__values[i].toString().equals(s))
        return __values[i];
    
    assert false;
    return null;
  }
  
  public final int value()
  {
    return __value;
  }
  
  public final String toString()
  {
    return __T;
  }
  
  private int __value;
  private String __T;
  
  /**
   * Stores the instance in slot i during class initialization, so the array declared above must
   * already exist.
   */
  private E_PUSH_RTN_CODE(int i, int j, String s)
  {
    __T = new String();
    __T = s;
    __value = j;
    __values[i] = this;
  }
}
