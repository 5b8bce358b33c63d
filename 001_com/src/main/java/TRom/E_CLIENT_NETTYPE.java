/*
 * Lists six client network-type constants, from ECN_NT_UNKNOWN at 0 through ECN_NT_5G at 5, as
 * singletons with lookups by value or by name. The constants fill the private array while they are
 * built, so the array is declared before them.
 */
package TRom;

import java.io.Serializable;

public final class E_CLIENT_NETTYPE implements Serializable
{
  public static final int _ECN_NT_UNKNOWN = 0;
  public static final int _ECN_NT_WIFI = 1;
  public static final int _ECN_NT_2G = 2;
  public static final int _ECN_NT_3G = 3;
  public static final int _ECN_NT_4G = 4;
  public static final int _ECN_NT_5G = 5;
  private static E_CLIENT_NETTYPE[] __values = new E_CLIENT_NETTYPE[6];
  public static final E_CLIENT_NETTYPE ECN_NT_UNKNOWN = new E_CLIENT_NETTYPE(0,0, "ECN_NT_UNKNOWN");
  public static final E_CLIENT_NETTYPE ECN_NT_WIFI = new E_CLIENT_NETTYPE(1,1, "ECN_NT_WIFI");
  public static final E_CLIENT_NETTYPE ECN_NT_2G = new E_CLIENT_NETTYPE(2,2, "ECN_NT_2G");
  public static final E_CLIENT_NETTYPE ECN_NT_3G = new E_CLIENT_NETTYPE(3,3, "ECN_NT_3G");
  public static final E_CLIENT_NETTYPE ECN_NT_4G = new E_CLIENT_NETTYPE(4,4, "ECN_NT_4G");
  public static final E_CLIENT_NETTYPE ECN_NT_5G = new E_CLIENT_NETTYPE(5,5, "ECN_NT_5G");
  
  /**
   * Linear search over the six slots. For example, convert(4) returns ECN_NT_4G after checking
   * slots 0 to 3. Values outside 0 to 5 return null unless assertions are enabled.
   */
  public static E_CLIENT_NETTYPE convert(int i)
  {
    for(int j = 0; j < __values.length; j++)
      if(__values[j].value() == i)
        return __values[j];
    
    assert false;
    return null;
  }
  
  public static E_CLIENT_NETTYPE convert(String s)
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
  
  private E_CLIENT_NETTYPE(int i, int j, String s)
  {
    __T = new String();
    __T = s;
    __value = j;
    __values[i] = this;
  }
}
