/*
 * Lists four token verification kinds, numbered 0 to 3, as shared instances. The constructor fills
 * a static array that convert searches by number or by constant name.
 */
package TRom.run;

import java.io.Serializable;

// token 验证类型
public final class E_ROM_TOKEN_TYPE
		implements Serializable
{
	/**
	 * convert(1) returns E_ROM_TOKEN_TYPE_SKEY on the second pass of the loop. Any number with no
	 * match asserts and then returns null.
	 */
	public static E_ROM_TOKEN_TYPE convert(int var) {
		for(int i = 0; i < __values.length; i++){
			if(__values[i].value() == var) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	/**
	 * Name lookup goes through toString, which returns the stored constant name, so the argument
	 * must match it exactly.
	 */
	public static E_ROM_TOKEN_TYPE convert(String var) {
		for(int i = 0; i < __values.length; i++){
			if(__values[i].toString().equals(var)) {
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

	public final static int _E_ROM_TOKEN_TYPE_A2 = 0;

	public final static int _E_ROM_TOKEN_TYPE_SKEY = 1;

	public final static int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;

	public final static int _E_ROM_TOKEN_TYPE_PSKEY = 3;

	// must be initialized before the instances below register themselves
	private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];

	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0,0,"E_ROM_TOKEN_TYPE_A2");
	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1,1,"E_ROM_TOKEN_TYPE_SKEY");
	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2,2,"E_ROM_TOKEN_TYPE_ACCESS_TOKEN");
	public final static E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3,3,"E_ROM_TOKEN_TYPE_PSKEY");

	/**
	 * Slot index and value are equal for every token type, and both must stay below the array
	 * length of 4.
	 */
	private E_ROM_TOKEN_TYPE(int index, int _v,String s){
		__T = s;
		__value = _v;
		__values[index] = this;
	}
	private String __T = new String();
	private int __value;
}
