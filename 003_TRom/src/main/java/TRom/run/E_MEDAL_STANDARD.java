/*
 * Maps the medal-standard codes 1 to 7 to one shared instance each, and keeps an int constant for
 * every code. Each private constructor call stores its instance in the static lookup array at a
 * given slot. The two convert methods scan that array, one by numeric value and one by name.
 */
package TRom.run;

import java.io.Serializable;

// 勋章达成标准
public final class E_MEDAL_STANDARD
		implements Serializable
{
	/**
	 * Scans the array linearly by value, so convert(3) stops at slot 2 and returns E_MS_CALORY. An
	 * unknown code trips the assert only when assertions are enabled, and otherwise returns null.
	 */
	public static E_MEDAL_STANDARD convert(int var) {
		for(int i = 0; i < __values.length; i++){
			if(__values[i].value() == var) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	/**
	 * Matches the exact constant name, case included, so a null or unknown name returns null.
	 */
	public static E_MEDAL_STANDARD convert(String var) {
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

	public final static int _E_MS_DISTANCE = 1;

	public final static int _E_MS_COUNT = 2;

	public final static int _E_MS_CALORY = 3;

	public final static int _E_MS_BREAK = 4;

	public final static int _E_MS_MATCH = 5;

	public final static int _E_MS_OTHER = 6;

	public final static int _E_MS_ACTIVITY = 7;

	// must be initialized before the instances below register themselves
	private static E_MEDAL_STANDARD[] __values = new E_MEDAL_STANDARD[7];

	public final static E_MEDAL_STANDARD E_MS_DISTANCE = new E_MEDAL_STANDARD(0,1,"E_MS_DISTANCE");
	public final static E_MEDAL_STANDARD E_MS_COUNT = new E_MEDAL_STANDARD(1,2,"E_MS_COUNT");
	public final static E_MEDAL_STANDARD E_MS_CALORY = new E_MEDAL_STANDARD(2,3,"E_MS_CALORY");
	public final static E_MEDAL_STANDARD E_MS_BREAK = new E_MEDAL_STANDARD(3,4,"E_MS_BREAK");
	public final static E_MEDAL_STANDARD E_MS_MATCH = new E_MEDAL_STANDARD(4,5,"E_MS_MATCH");
	public final static E_MEDAL_STANDARD E_MS_OTHER = new E_MEDAL_STANDARD(5,6,"E_MS_OTHER");
	public final static E_MEDAL_STANDARD E_MS_ACTIVITY = new E_MEDAL_STANDARD(6,7,"E_MS_ACTIVITY");

	/**
	 * The slot is separate from the value and is always one less here. A new standard needs the
	 * array length raised and the next free slot.
	 */
	private E_MEDAL_STANDARD(int index, int _v,String s){
		__T = s;
		__value = _v;
		__values[index] = this;
	}
	private String __T = new String();
	private int __value;
}
