/*
 * Account action types for login (1) and check (2), kept as singleton constants in a two-slot
 * array and convertible from an int value or a name.
 */
package TRom;

import java.io.Serializable;

/**
 * Rom账号操作类型.
 */
public final class E_ROM_ACCOUNT_ACT_TYPE implements Serializable {

  public static final int _E_ROM_ACCOUNT_ACT_LOGIN = 1;             //!<登录Rom
  public static final int _E_ROM_ACCOUNT_ACT_CHECK = 2;             //!<校验Rom
  private static E_ROM_ACCOUNT_ACT_TYPE[] __values = new E_ROM_ACCOUNT_ACT_TYPE[2];
  public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_LOGIN = new E_ROM_ACCOUNT_ACT_TYPE(0, _E_ROM_ACCOUNT_ACT_LOGIN, "E_ROM_ACCOUNT_ACT_LOGIN");
  public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_CHECK = new E_ROM_ACCOUNT_ACT_TYPE(1, _E_ROM_ACCOUNT_ACT_CHECK, "E_ROM_ACCOUNT_ACT_CHECK");

  /**
   * Values sit one above their slots, so convert(2) returns E_ROM_ACCOUNT_ACT_CHECK from slot 1. A
   * value of 0 or 3 gives null unless assertions are enabled.
   */
  public static E_ROM_ACCOUNT_ACT_TYPE convert(int i) {
    for (int j = 0; j < __values.length; j++) {
      if (__values[j].value() == i) {
        return __values[j];
      }
    }
    assert false;
    return null;
  }

  public static E_ROM_ACCOUNT_ACT_TYPE convert(String s) {
    for (int i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(s)) {
        return __values[i];
      }
    }
    assert false;
    return null;
  }

  public int value() {
    return __value;
  }

  @Override
  public String toString() {
    return __T;
  }
  private int __value;
  private String __T;

  /**
   * Called only from the two constant initializers. The slot i must be 0 or 1 to fit the array.
   */
  private E_ROM_ACCOUNT_ACT_TYPE(int i, int j, String s) {
    __T = new String();
    __T = s;
    __value = j;
    __values[i] = this;
  }
}
