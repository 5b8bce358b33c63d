/*
 * Defines four command-type constants whose int values run from 1 to 4 while their array slots run
 * from 0 to 3, and maps values or names back to those shared instances.
 */
package TRom;

import java.io.Serializable;

public final class E_CMD_TYPE implements Serializable
{
  public static final int _E_CT_PUSH_REQ = 1;
  public static final int _E_CT_PUSH_RSP = 2;
  public static final int _E_CT_PUSH_REQ_TEA_1 = 3;
  public static final int _E_CT_PUSH_RSP_TEA_1 = 4;
  private static E_CMD_TYPE[] __values = new E_CMD_TYPE[4];
  public static final E_CMD_TYPE E_CT_PUSH_REQ = new E_CMD_TYPE(0,1, "E_CT_PUSH_REQ");
  public static final E_CMD_TYPE E_CT_PUSH_RSP = new E_CMD_TYPE(1,2, "E_CT_PUSH_RSP");
  public static final E_CMD_TYPE E_CT_PUSH_REQ_TEA_1 = new E_CMD_TYPE(2,3, "E_CT_PUSH_REQ_TEA_1");
  public static final E_CMD_TYPE E_CT_PUSH_RSP_TEA_1 = new E_CMD_TYPE(3,4, "E_CT_PUSH_RSP_TEA_1");
  
  /**
   * Because slots and values differ by one, lookup must compare value() rather than index the
   * array. convert(3) returns E_CT_PUSH_REQ_TEA_1 from slot 2, and convert(0) returns null.
   */
  public static E_CMD_TYPE convert(int i)
  {
    for(int j = 0; j < __values.length; j++)
      if(__values[j].value() == i)
        return __values[j];
    
    assert false;
    return null;
  }
  
  public static E_CMD_TYPE convert(String s)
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
  
  private E_CMD_TYPE(int i, int j, String s)
  {
    __T = new String();
    __T = s;
    __value = j;
    __values[i] = this;
  }
}
