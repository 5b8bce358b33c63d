/*
 * Enumerates four prop type codes, 1 to 4, as singleton objects that each hold a name and an int
 * value used on the wire. The private constructor registers each object in __values. The convert
 * methods scan that array to go from a stored int or a name back to the object.
 */
package TRom.pacehirun;

import java.io.Serializable;

@SuppressWarnings("all")
public final class ActPropType implements Serializable
{
	public static final int _ActPropType_AddScore = 1;
	public static final int _ActPropType_SubScore = 2;
	public static final int _ActPropType_AddScale = 3;
	public static final int _ActPropType_SubScale = 4;

	// must be initialized before the instances below register themselves
	private static ActPropType[] __values = new ActPropType[4];

	public static final ActPropType ActPropType_AddScore = new ActPropType(0, _ActPropType_AddScore, "ActPropType_AddScore");
	public static final ActPropType ActPropType_SubScore = new ActPropType(1, _ActPropType_SubScore, "ActPropType_SubScore");
	public static final ActPropType ActPropType_AddScale = new ActPropType(2, _ActPropType_AddScale, "ActPropType_AddScale");
	public static final ActPropType ActPropType_SubScale = new ActPropType(3, _ActPropType_SubScale, "ActPropType_SubScale");

	public String toString()
	{
		return __T;
	}

	/**
	 * Returns the wire code, not the array index; for ActPropType_AddScore that is 1, not 0.
	 */
	public int value()
	{
		return __value;
	}

	/**
	 * For example, convert(1) returns ActPropType_AddScore from slot 0. A value outside 1 to 4
	 * returns null when assertions are disabled.
	 */
	public static ActPropType convert(int value)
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
	 * Looks up by name with String.equals on the constant name; for example,
	 * "ActPropType_SubScale" returns the last entry.
	 */
	public static ActPropType convert(String T)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(T))
				return __values[i];
		}
		assert false;
		return null;
	}

	private ActPropType(int index, int value, String T)
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
