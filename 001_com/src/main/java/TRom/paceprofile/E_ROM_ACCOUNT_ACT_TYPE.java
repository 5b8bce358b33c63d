package TRom.paceprofile;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_ACT_TYPE implements Serializable {
	public static final int _E_ROM_ACCOUNT_ACT_LOGIN = 1;

	public static final int _E_ROM_ACCOUNT_ACT_CHECK = 2;

	private String __T = new String();
	private int __value;
	/**
	 * This must be declared before the constants, because each constructor stores itself here. Its
	 * length must equal the number of constants.
	 */
	private static E_ROM_ACCOUNT_ACT_TYPE[] __values = new E_ROM_ACCOUNT_ACT_TYPE[2];
	/**
	 * The first argument is the array slot and the second is the wire value. Here they differ:
	 * slot 0 holds value 1.
	 */
	public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_LOGIN = new E_ROM_ACCOUNT_ACT_TYPE(0,
			1, "E_ROM_ACCOUNT_ACT_LOGIN");

	public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_CHECK = new E_ROM_ACCOUNT_ACT_TYPE(1,
			2, "E_ROM_ACCOUNT_ACT_CHECK");

	public static E_ROM_ACCOUNT_ACT_TYPE convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value){
				return __values[i];
			}
		}
		// No match, for example convert(0), yields null when assertions are off.
		assert false;
		return null;
	}
	public static E_ROM_ACCOUNT_ACT_TYPE convert(String value) {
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

	private E_ROM_ACCOUNT_ACT_TYPE(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
