/*
 * Enum-style class of six account kinds, where each constant's array index equals its int value.
 * Constants register themselves in a static array through the private constructor, and convert
 * maps an int or a constant name back to the instance.
 */
package TRom.paceaccount;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_TYPE implements Serializable {
	public static final int _E_ROM_ACCOUNT_TYPE_QQ = 0;

	public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;

	public static final int _E_ROM_ACCOUNT_TYPE_OPEN = 2;

	public static final int _E_ROM_ACCOUNT_TYPE_PHONE = 3;

	public static final int _E_ROM_ACCOUNT_TYPE_GUEST = 4;

	public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;

	private String __T = new String();
	private int __value;
	/**
	 * Declared before the constants and sized to their count, because each constructor writes its
	 * own index during class initialization. Adding a seventh constant without growing the array
	 * would fail with an index error when the class loads.
	 */
	private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[6];
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(0,
			0, "E_ROM_ACCOUNT_TYPE_QQ");

	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(1,
			1, "E_ROM_ACCOUNT_TYPE_WEIXIN");

	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(2,
			2, "E_ROM_ACCOUNT_TYPE_OPEN");

	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(3,
			3, "E_ROM_ACCOUNT_TYPE_PHONE");

	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(4,
			4, "E_ROM_ACCOUNT_TYPE_GUEST");

	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM = new E_ROM_ACCOUNT_TYPE(5,
			5, "E_ROM_ACCOUNT_TYPE_URL_PARAM");

	public static E_ROM_ACCOUNT_TYPE convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value){
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	/**
	 * Matches on the full constant name, such as "E_ROM_ACCOUNT_TYPE_GUEST". A null argument
	 * matches no entry and falls through to the assert.
	 */
	public static E_ROM_ACCOUNT_TYPE convert(String value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(value)){
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	public int value() {
		return __value;
	}

	public String toString() {
		return __T;
	}

	private E_ROM_ACCOUNT_TYPE(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
