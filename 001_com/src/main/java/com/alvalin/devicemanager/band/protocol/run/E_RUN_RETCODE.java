/*
 * Stands in for an enum of two result codes, success with code 0 and failure with code -1, which
 * can be looked up by numeric code or by name. Each constant's constructor stores the constant in
 * the static values array at its index, and both convert methods scan that array.
 */
package com.alvalin.devicemanager.band.protocol.run;

import java.io.Serializable;

public final class E_RUN_RETCODE
  implements Serializable
{
  public static final int _E_RUN_SUCCESS = 0;
  public static final int _E_RUN_FAIL = -1;
  // Must be initialized before the constants below, whose constructors register into it
  private static E_RUN_RETCODE[] values = new E_RUN_RETCODE[2];
  public static final E_RUN_RETCODE E_RUN_SUCCESS = new E_RUN_RETCODE(0, 0, "E_RUN_SUCCESS");
  /**
   * The slot index (1) and the code (-1) are separate values, because the convert methods search
   * by code or name and never by index.
   */
  public static final E_RUN_RETCODE E_RUN_FAIL = new E_RUN_RETCODE(1, -1, "E_RUN_FAIL");
  
  public int value()
  {
    return this.code;
  }
  
  public String toString()
  {
    return this.text;
  }
  
  /**
   * Linear scan over both slots. For example, convert(-1) returns E_RUN_FAIL. An unknown code such
   * as 5 returns null, or trips the assertion when assertions are enabled.
   */
  public static E_RUN_RETCODE convert(int value)
  {
    for (int i = 0; i < values.length; i++) {
      if (values[i].value() == value) {
        return values[i];
      }
    }
    assert (false);
    return null;
  }
  
  /**
   * Matches the exact, case-sensitive constant text, so "E_RUN_FAIL" finds the failure constant
   * and "e_run_fail" returns null.
   */
  public static E_RUN_RETCODE convert(String name)
  {
    for (int i = 0; i < values.length; i++) {
      if (values[i].toString().equals(name)) {
        return values[i];
      }
    }
    assert (false);
    return null;
  }
  
  private E_RUN_RETCODE(int index, int value, String text)
  {
    this.text = text;
    this.code = value;
    values[index] = this;
  }
  
  private String text = new String();
  private int code;
}
