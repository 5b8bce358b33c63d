/*
 * Enum-style result code with two constants, success and a file-transfer failure, each of which
 * can be looked up by its int value or its name.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class HeadIconErrCode implements Serializable {
  private static HeadIconErrCode[] __values = new HeadIconErrCode[2];

  public static final int _SUC = 0;
  public static final HeadIconErrCode SUC = new HeadIconErrCode(_SUC, 0, "SUC");

  public static final int _FAIL_WITH_FILE_TRANSFER = 1;
  public static final HeadIconErrCode FAIL_WITH_FILE_TRANSFER =
      new HeadIconErrCode(_FAIL_WITH_FILE_TRANSFER, 1, "FAIL_WITH_FILE_TRANSFER");

  public String toString() {
    return __T;
  }

  public int value() {
    return __value;
  }

  /**
   * Scans the registered constants in order, so convert(1) returns FAIL_WITH_FILE_TRANSFER. An
   * unknown value returns null, and it trips the assert only when assertions are enabled.
   */
  public static HeadIconErrCode convert(int value) {
    for (int i = 0; i < __values.length; i++) {
      if (__values[i].value() == value) {
        return __values[i];
      }
    }
    assert false;
    return null;
  }

  public static HeadIconErrCode convert(String name) {
    for (int i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(name)) {
        return __values[i];
      }
    }
    assert false;
    return null;
  }

  /**
   * Registers each constant into __values at its index while the static fields initialize.
   */
  private HeadIconErrCode(int index, int value, String s) {
    __T = s;
    __value = value;
    __values[index] = this;
  }

  private String __T = new String();

  private int __value;
}
