/*
 * Enum-style class with the same registry and convert methods as the other enum classes here, but
 * it declares no constants, and its registry array has length 0.
 */
package TRom.paceaccount;

import java.io.Serializable;

public final class PaceAccountRet implements Serializable {

	private String __T = new String();
	private int __value;
	private static PaceAccountRet[] __values = new PaceAccountRet[0];

	/**
	 * With an empty registry the loop never runs, so every call reaches the assert and returns
	 * null when assertions are off.
	 */
	public static PaceAccountRet convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value){
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	public static PaceAccountRet convert(String value) {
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

	private PaceAccountRet(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
