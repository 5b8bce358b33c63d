/*
 * A two-valued constant set, ECS_SCREEN_LOCKING at 0 and ECS_SCREEN_WORKING at 1, with conversions
 * from an int value or an exact name back to the shared instance.
 */
package TRom;

import java.io.Serializable;

public final class E_CLIENT_STATUS implements Serializable
{
  public static final int _ECS_SCREEN_LOCKING = 0;
  public static final int _ECS_SCREEN_WORKING = 1;
  private static E_CLIENT_STATUS[] __values = new E_CLIENT_STATUS[2];
  public static final E_CLIENT_STATUS ECS_SCREEN_LOCKING = new E_CLIENT_STATUS(0,0, "ECS_SCREEN_LOCKING");
  public static final E_CLIENT_STATUS ECS_SCREEN_WORKING = new E_CLIENT_STATUS(1,1, "ECS_SCREEN_WORKING");
  
  /**
   * Any value other than 0 or 1 leaves the loop without a match and returns null, or fails the
   * assertion when assertions are enabled.
   */
  public static E_CLIENT_STATUS convert(int i)
  {
    for(int j = 0; j < __values.length; j++)
      if(__values[j].value() == i)
        return __values[j];
    
    assert false;
    return null;
  }
  
  public static E_CLIENT_STATUS convert(String s)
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
  
  private E_CLIENT_STATUS(int i, int j, String s)
  {
    __T = new String();
    __T = s;
    __value = j;
    __values[i] = this;
  }
}
