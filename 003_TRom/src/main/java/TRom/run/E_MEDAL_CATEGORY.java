/*
 * Lists twelve medal categories numbered 1 to 12 as singleton instances of a hand-written enum.
 * Each instance registers itself in __values at index value minus one, so the array holds them in
 * value order once class initialization finishes. convert finds an instance by int value or by
 * name through a linear scan. value and toString return the number and name given at construction.
 */
package TRom.run;

import java.io.Serializable;

public final class E_MEDAL_CATEGORY implements Serializable
{
	public static final int _E_MC_SINCE_ONCE = 1;
	public static final int _E_MC_SINCE_TOTAL = 2;
	public static final int _E_MC_COUNT_DAY = 3;
	public static final int _E_MC_COUNT_WEEK = 4;
	public static final int _E_MC_COUNT_MONTH = 5;
	public static final int _E_MC_COUNT_RUNNING_DAYS = 6;
	public static final int _E_MC_COUNT_TOTAL = 7;
	public static final int _E_MC_CALORY_ONCE = 8;
	public static final int _E_MC_BREAK_DISTANCE = 9;
	public static final int _E_MC_BREAK_SPEED = 10;
	public static final int _E_MC_MARATHON = 11;
	public static final int _E_MC_OTHER = 12;

	// must be initialized before the instances below, which register themselves here
	private static E_MEDAL_CATEGORY[] __values = new E_MEDAL_CATEGORY[12];

	/**
	 * The arguments are (index, value, name), and the index always runs one below the value; for
	 * example, E_MC_COUNT_MONTH sits at slot 4 with value 5.
	 */
	public static final E_MEDAL_CATEGORY E_MC_SINCE_ONCE = new E_MEDAL_CATEGORY(
			0, 1, "E_MC_SINCE_ONCE");
	public static final E_MEDAL_CATEGORY E_MC_SINCE_TOTAL = new E_MEDAL_CATEGORY(
			1, 2, "E_MC_SINCE_TOTAL");
	public static final E_MEDAL_CATEGORY E_MC_COUNT_DAY = new E_MEDAL_CATEGORY(
			2, 3, "E_MC_COUNT_DAY");
	public static final E_MEDAL_CATEGORY E_MC_COUNT_WEEK = new E_MEDAL_CATEGORY(
			3, 4, "E_MC_COUNT_WEEK");
	public static final E_MEDAL_CATEGORY E_MC_COUNT_MONTH = new E_MEDAL_CATEGORY(
			4, 5, "E_MC_COUNT_MONTH");
	public static final E_MEDAL_CATEGORY E_MC_COUNT_RUNNING_DAYS = new E_MEDAL_CATEGORY(
			5, 6, "E_MC_COUNT_RUNNING_DAYS");
	public static final E_MEDAL_CATEGORY E_MC_COUNT_TOTAL = new E_MEDAL_CATEGORY(
			6, 7, "E_MC_COUNT_TOTAL");
	public static final E_MEDAL_CATEGORY E_MC_CALORY_ONCE = new E_MEDAL_CATEGORY(
			7, 8, "E_MC_CALORY_ONCE");
	public static final E_MEDAL_CATEGORY E_MC_BREAK_DISTANCE = new E_MEDAL_CATEGORY(
			8, 9, "E_MC_BREAK_DISTANCE");
	public static final E_MEDAL_CATEGORY E_MC_BREAK_SPEED = new E_MEDAL_CATEGORY(
			9, 10, "E_MC_BREAK_SPEED");
	public static final E_MEDAL_CATEGORY E_MC_MARATHON = new E_MEDAL_CATEGORY(
			10, 11, "E_MC_MARATHON");
	public static final E_MEDAL_CATEGORY E_MC_OTHER = new E_MEDAL_CATEGORY(
			11, 12, "E_MC_OTHER");

	private E_MEDAL_CATEGORY(int index, int value, String name)
	{
		__name = name;
		__value = value;
		// Slots fill in declaration order; an index outside 0 to 11 would throw
		// ArrayIndexOutOfBoundsException during class initialization.
		__values[index] = this;
	}
	/**
	 * Matching is by value, not by index: convert(5) scans slots 0 to 4 and returns
	 * E_MC_COUNT_MONTH. convert(0) matches nothing, fails the assert when assertions are on, and
	 * otherwise returns null.
	 */
	public static E_MEDAL_CATEGORY convert(int value)
	{
		int i = 0;
		for (; i < __values.length; i++)
		{
			if (__values[i].value() == value)
			{
				return __values[i];
			}
		}
		if (i == __values.length)
		{
			assert false;
		}
		return null;
	}
	/**
	 * Uses an exact, case-sensitive match against each constant's name, so "E_MC_MARATHON" returns
	 * the instance with value 11.
	 */
	public static E_MEDAL_CATEGORY convert(String name)
	{
		int i = 0;
		for (; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		if (i == __values.length)
		{
			assert false;
		}
		return null;
	}
	public int value()
	{
		return __value;
	}
	public String toString()
	{
		return __name;
	}
	/**
	 * The constructor body runs after this initializer, so every instance ends up with its real
	 * name.
	 */
	private String __name = new String();
	private int __value;
}
