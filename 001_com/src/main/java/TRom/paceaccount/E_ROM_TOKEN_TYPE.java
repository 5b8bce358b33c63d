/*
 * Enum-style class of four token kinds with values 0 to 3. It is built like the other enum classes
 * in this package: the private constructor fills a static registry array, and the convert methods
 * scan it.
 */
package TRom.paceaccount;

import java.io.Serializable;

public final class E_ROM_TOKEN_TYPE implements Serializable {
	public static final int _E_ROM_TOKEN_TYPE_A2 = 0;

	public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;

	public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;

	public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;

	/**
	 * The constructor replaces this with its name argument, so toString on a constant never
	 * returns the initial empty string.
	 */
	private String __T = new String();
	private int __value;
	private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0,
			0, "E_ROM_TOKEN_TYPE_A2");

	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1,
			1, "E_ROM_TOKEN_TYPE_SKEY");

	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2,
			2, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");

	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3,
			3, "E_ROM_TOKEN_TYPE_PSKEY");

	/**
	 * For a value outside 0 to 3 the loop finds no match. The assert then throws when assertions
	 * are enabled, and null is returned otherwise.
	 */
	public static E_ROM_TOKEN_TYPE convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value){
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	public static E_ROM_TOKEN_TYPE convert(String value) {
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

	private E_ROM_TOKEN_TYPE(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
