/*
 * Lists four login account kinds, numbered 0 to 3, as shared instances. Each instance is stored by
 * its constructor in a lookup array, which the convert methods search by number or by name.
 */
package TRom.run;

import java.io.Serializable;

// 登陆类型
public final class E_ROM_ACCOUNT_TYPE
		implements Serializable
{
	/**
	 * Slot and value are the same here, so convert(2) returns E_ROM_ACCOUNT_TYPE_OPEN from slot 2.
	 * A code outside 0 to 3 returns null once past the assert.
	 */
	public static E_ROM_ACCOUNT_TYPE convert(int var) {
		for(int i = 0; i < __values.length; i++){
			if(__values[i].value() == var) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	/**
	 * Compares names with equals, so a lowercase "e_rom_account_type_phone" finds nothing and
	 * returns null.
	 */
	public static E_ROM_ACCOUNT_TYPE convert(String var) {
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

	public final static int _E_ROM_ACCOUNT_TYPE_QQ = 0;

	public final static int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;

	public final static int _E_ROM_ACCOUNT_TYPE_OPEN = 2;

	public final static int _E_ROM_ACCOUNT_TYPE_PHONE = 3;

	// must be initialized before the instances below register themselves
	private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[4];

	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(0,0,"E_ROM_ACCOUNT_TYPE_QQ");
	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(1,1,"E_ROM_ACCOUNT_TYPE_WEIXIN");
	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(2,2,"E_ROM_ACCOUNT_TYPE_OPEN");
	public final static E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(3,3,"E_ROM_ACCOUNT_TYPE_PHONE");

	/**
	 * Each slot is filled while the static constants below are built, in the order they are
	 * declared.
	 */
	private E_ROM_ACCOUNT_TYPE(int index, int _v,String s){
		__T = s;
		__value = _v;
		__values[index] = this;
	}
	private String __T = new String();
	private int __value;
}
