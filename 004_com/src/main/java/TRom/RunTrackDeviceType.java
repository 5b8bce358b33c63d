/*
 * Lists three device type constants, each an instance holding an int value and a name, collected
 * in a private table so they can be looked up by value or by name.
 */
package TRom;

import java.io.Serializable;

public final class RunTrackDeviceType implements Serializable
{

	public static final int _RunTrackDeviceType_Watch = 0;
	public static final int _RunTrackDeviceType_Band = 1;
	public static final int _RunTrackDeviceType_Bohai = 2;
	/**
	 * Sized to the three constants and declared ahead of them, since their constructors fill it by
	 * index during static initialization.
	 */
	private static RunTrackDeviceType values[] = new RunTrackDeviceType[3];
	public static final RunTrackDeviceType RunTrackDeviceType_Watch = new RunTrackDeviceType(0, 0, "RunTrackDeviceType_Watch");
	public static final RunTrackDeviceType RunTrackDeviceType_Band = new RunTrackDeviceType(1, 1, "RunTrackDeviceType_Band");
	public static final RunTrackDeviceType RunTrackDeviceType_Bohai = new RunTrackDeviceType(2, 2, "RunTrackDeviceType_Bohai");
	private String name;
	private int value;

	/**
	 * The index picks the table slot and value is what value() reports; each constant here uses
	 * the same number for both.
	 */
	private RunTrackDeviceType(int index, int value, String name)
	{
		this.name = new String();
		this.name = name;
		this.value = value;
		values[index] = this;
	}

	/**
	 * Returns the first constant with a matching value; no match gives null, or an AssertionError
	 * if assertions are enabled.
	 */
	public static RunTrackDeviceType convert(int value)
	{
		for(int i = 0; i < values.length; i++)
			if(values[i].value() == value)
				return values[i];

		assert false;
		return null;
	}

	/**
	 * A null or unknown name falls through to the same assertion and null result.
	 */
	public static RunTrackDeviceType convert(String name)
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

	public String toString()
	{
		return name;
	}
}
