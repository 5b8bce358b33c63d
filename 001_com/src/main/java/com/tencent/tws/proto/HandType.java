/*
 * Enum-style class with two wearing-hand constants. Each constant pairs an int value with a name,
 * and lookups go from either the value or the name back to the constant.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/** 佩戴手的定义 */
public final class HandType implements Serializable {
  /**
   * Must be declared before the constants, because each constructor call stores itself at its
   * index here. The array therefore has to exist first, and its size, 2, must match the number of
   * constants.
   */
  private static HandType[] __values = new HandType[2];

  public static final int _LEFT_HAND = 0;
  public static final HandType LEFT_HAND = new HandType(_LEFT_HAND, 0, "LEFT_HAND");

  public static final int _RIGHT_HAND = 1;
  public static final HandType RIGHT_HAND = new HandType(_RIGHT_HAND, 1, "RIGHT_HAND");

  public String toString() {
    return __T;
  }

  public int value() {
    return __value;
  }

  public static HandType convert(int value) {
    for (int i = 0; i < __values.length; i++) {
      if (__values[i].value() == value) {
        return __values[i];
      }
    }
    assert false;
    return null;
  }

  public static HandType convert(String name) {
    for (int i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(name)) {
        return __values[i];
      }
    }
    assert false;
    return null;
  }

  private HandType(int index, int value, String s) {
    __T = s;
    __value = value;
    __values[index] = this;
  }

  private String __T = new String();

  private int __value;
}
