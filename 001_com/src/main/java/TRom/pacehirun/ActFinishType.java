/*
 * Lists the ways an activity can finish, from unfinished through end, cancel, quit and kickout, as
 * singleton instances that each carry an int value and a name. Each constructor call stores its
 * instance in __values at the given index. The convert methods search that array to turn a stored
 * int or name back into an instance.
 */
package TRom.pacehirun;

import java.io.Serializable;

@SuppressWarnings("all")
public final class ActFinishType implements Serializable
{
	/**
	 * Here each value equals its array index, from 0 to 4, so value 0 maps to
	 * ActFinishType_Unfinish.
	 */
	public static final int _ActFinishType_Unfinish = 0;
	public static final int _ActFinishType_End = 1;
	public static final int _ActFinishType_Cancel = 2;
	public static final int _ActFinishType_Quit = 3;
	public static final int _ActFinishType_Kickout = 4;

	// must be initialized before the instances below register themselves
	private static ActFinishType[] __values = new ActFinishType[5];

	public static final ActFinishType ActFinishType_Unfinish = new ActFinishType(0, _ActFinishType_Unfinish, "ActFinishType_Unfinish");
	public static final ActFinishType ActFinishType_End = new ActFinishType(1, _ActFinishType_End, "ActFinishType_End");
	public static final ActFinishType ActFinishType_Cancel = new ActFinishType(2, _ActFinishType_Cancel, "ActFinishType_Cancel");
	public static final ActFinishType ActFinishType_Quit = new ActFinishType(3, _ActFinishType_Quit, "ActFinishType_Quit");
	public static final ActFinishType ActFinishType_Kickout = new ActFinishType(4, _ActFinishType_Kickout, "ActFinishType_Kickout");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * Returns the first instance whose value matches; for example, convert(4) gives
	 * ActFinishType_Kickout. A value such as 5 trips the assertion, or returns null when
	 * assertions are disabled.
	 */
	public static ActFinishType convert(int value)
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
	 * Compares against toString, which returns the name given to the constructor, so spelling and
	 * case must match exactly.
	 */
	public static ActFinishType convert(String T)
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
	 * The constructor is private, so the five static fields are the only instances. The index
	 * picks the slot in __values and must differ for each instance.
	 */
	private ActFinishType(int index, int value, String T)
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
