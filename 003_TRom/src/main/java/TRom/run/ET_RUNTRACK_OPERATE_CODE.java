/*
 * Defines two fixed operation codes, add (0) and delete (1), as singleton instances in a
 * hand-written enum pattern. Each constructor call stores its instance in __values at the given
 * index. convert maps an int value or a name back to that instance by a linear scan.
 */
package TRom.run;

import java.io.Serializable;

public final class ET_RUNTRACK_OPERATE_CODE implements Serializable
{
	public static final int _ET_RUNTRACK_OPERATE_ADD = 0;
	public static final int _ET_RUNTRACK_OPERATE_DELETE = 1;

	// must be initialized before the instances below, which register themselves here
	private static ET_RUNTRACK_OPERATE_CODE[] __values = new ET_RUNTRACK_OPERATE_CODE[2];

	public static final ET_RUNTRACK_OPERATE_CODE ET_RUNTRACK_OPERATE_ADD = new ET_RUNTRACK_OPERATE_CODE(
			_ET_RUNTRACK_OPERATE_ADD, 0, "ET_RUNTRACK_OPERATE_ADD");
	public static final ET_RUNTRACK_OPERATE_CODE ET_RUNTRACK_OPERATE_DELETE = new ET_RUNTRACK_OPERATE_CODE(
			_ET_RUNTRACK_OPERATE_DELETE, 1, "ET_RUNTRACK_OPERATE_DELETE");

	private ET_RUNTRACK_OPERATE_CODE(int index, int value, String name)
	{
		__name = name;
		__value = value;
		// The index picks the array slot and is separate from the value, though here the two are
		// equal (0 and 1).
		__values[index] = this;
	}
	/**
	 * For example, convert(1) returns ET_RUNTRACK_OPERATE_DELETE. An unknown value trips the
	 * assert only when assertions are enabled and otherwise returns null.
	 */
	public static ET_RUNTRACK_OPERATE_CODE convert(int value)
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
	public static ET_RUNTRACK_OPERATE_CODE convert(String name)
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
	 * Field initializers run before the constructor body, so this empty string is always replaced
	 * by the name passed in.
	 */
	private String __name = new String();
	private int __value;
}
