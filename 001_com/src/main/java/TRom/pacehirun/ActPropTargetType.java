/*
 * Names the three kinds of target a prop can apply to, as fixed instances with int values 1 to 3
 * and names. Construction fills __values by index, and the two convert methods look instances up
 * there by value or by name.
 */
package TRom.pacehirun;

import java.io.Serializable;

@SuppressWarnings("all")
public final class ActPropTargetType implements Serializable
{
	public static final int _ActPropTargetType_OnlySelf = 1;
	public static final int _ActPropTargetType_ActAll = 2;
	public static final int _ActPropTargetType_ActOther = 3;

	// must be initialized before the instances below register themselves
	private static ActPropTargetType[] __values = new ActPropTargetType[3];

	public static final ActPropTargetType ActPropTargetType_OnlySelf = new ActPropTargetType(0, _ActPropTargetType_OnlySelf, "ActPropTargetType_OnlySelf");
	public static final ActPropTargetType ActPropTargetType_ActAll = new ActPropTargetType(1, _ActPropTargetType_ActAll, "ActPropTargetType_ActAll");
	public static final ActPropTargetType ActPropTargetType_ActOther = new ActPropTargetType(2, _ActPropTargetType_ActOther, "ActPropTargetType_ActOther");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * Scans the three entries; for example, convert(2) returns ActPropTargetType_ActAll from index
	 * 1. Values such as 0 or 4 match nothing and return null when assertions are off.
	 */
	public static ActPropTargetType convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static ActPropTargetType convert(String T)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(T))
				return __values[i];
		}
		assert false;
		return null;
	}

	/**
	 * Each call fills its own slot in __values. The values run one above the indexes, so the index
	 * argument and the value argument are not interchangeable.
	 */
	private ActPropTargetType(int index, int value, String T)
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
