/*
 * Defines a fixed set of activity cycle constants in the pre-enum style. Each instance holds a
 * name and an int value and registers itself in a static array at its index. The convert methods
 * map a value or a name back to its instance by scanning that array.
 */
package TRom.pacehirun;

import java.io.Serializable;

@SuppressWarnings("all")
/**
 * 活动循环周期
 * 
 * 
 */
public final class ActCycle implements Serializable
{
	public static final int _ActCycle_Act = 1;
	public static final int _ActCycle_Day = 2;
	public static final int _ActCycle_Week = 3;
	public static final int _ActCycle_Month = 4;

	// must be initialized before the instances below register themselves
	private static ActCycle[] __values = new ActCycle[4];

	public static final ActCycle ActCycle_Act = new ActCycle(0, _ActCycle_Act, "ActCycle_Act");
	public static final ActCycle ActCycle_Day = new ActCycle(1, _ActCycle_Day, "ActCycle_Day");
	public static final ActCycle ActCycle_Week = new ActCycle(2, _ActCycle_Week, "ActCycle_Week");
	public static final ActCycle ActCycle_Month = new ActCycle(3, _ActCycle_Month, "ActCycle_Month");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * Scans the array linearly by value. For example, convert(3) returns ActCycle_Week from index
	 * 2, because values start at 1 and indexes start at 0. With assertions off, an unknown value
	 * returns null.
	 */
	public static ActCycle convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	/**
	 * Matches the exact constant name, such as "ActCycle_Day". A null or unknown name finds no
	 * match and returns null when assertions are off.
	 */
	public static ActCycle convert(String T)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(T))
				return __values[i];
		}
		assert false;
		return null;
	}

	private ActCycle(int index, int value, String T)
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
