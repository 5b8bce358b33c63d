/*
 * Enumerates three run track kinds as singleton instances, each with an int code and a name, so an
 * integer can be mapped to its constant and back through the convert methods and value().
 */
package TRom;

import java.io.Serializable;

public final class RunTrackType implements Serializable
{

	public static final int _RunTrackType_OutDoor = 0;
	public static final int _RunTrackType_InDoor = 1;
	public static final int _RunTrackType_FatReduction = 2;
	/**
	 * Filled by the constructors in declaration order, which is why it is declared before them.
	 */
	private static RunTrackType values[] = new RunTrackType[3];
	public static final RunTrackType RunTrackType_OutDoor = new RunTrackType(0, 0, "RunTrackType_OutDoor");
	public static final RunTrackType RunTrackType_InDoor = new RunTrackType(1, 1, "RunTrackType_InDoor");
	public static final RunTrackType RunTrackType_FatReduction = new RunTrackType(2, 2, "RunTrackType_FatReduction");
	private String name;
	private int value;

	private RunTrackType(int index, int value, String name)
	{
		this.name = new String();
		this.name = name;
		this.value = value;
		values[index] = this;
	}

	/**
	 * For example, convert(2) checks slots 0 and 1, then returns RunTrackType_FatReduction;
	 * convert(3) matches nothing and returns null when assertions are off.
	 */
	public static RunTrackType convert(int value)
	{
		for(int i = 0; i < values.length; i++)
			if(values[i].value() == value)
				return values[i];

		assert false;
		return null;
	}

	public static RunTrackType convert(String name)
	{
		for(int i = 0; i < values.length; i++)
			if(values[i].toString().equals(name))
				return values[i];

		assert false;
		return null;
	}

	public int value()
	{
		return value;
	}

	/**
	 * Returns the full constant name, the same string that convert(String) matches against.
	 */
	public String toString()
	{
		return name;
	}
}
