/*
 * Defines two fixed device subtype constants in the pre-enum style: each instance pairs an int
 * value with a name and registers itself in a private table, which the convert methods search by
 * value or by name.
 */
package TRom;

import java.io.Serializable;

public final class RunTrackDeviceSubType implements Serializable
{

	public static final int _RunTrackDeviceSubType_Bohai = 0;
	public static final int _RunTrackDeviceSubType_LanJing = 1;
	/**
	 * Must stay declared before the constants, because static fields initialize top to bottom and
	 * each constructor writes into this array.
	 */
	private static RunTrackDeviceSubType values[] = new RunTrackDeviceSubType[2];
	public static final RunTrackDeviceSubType RunTrackDeviceSubType_Bohai = new RunTrackDeviceSubType(0, 0, "RunTrackDeviceSubType_Bohai");
	public static final RunTrackDeviceSubType RunTrackDeviceSubType_LanJing = new RunTrackDeviceSubType(1, 1, "RunTrackDeviceSubType_LanJing");
	private String name;
	private int value;

	private RunTrackDeviceSubType(int index, int value, String name)
	{
		this.name = new String();
		this.name = name;
		this.value = value;
		values[index] = this;
	}

	/**
	 * Linear search; an unknown value fails the assertion when assertions are on and returns null
	 * otherwise.
	 */
	public static RunTrackDeviceSubType convert(int value)
	{
		for(int i = 0; i < values.length; i++)
			if(values[i].value() == value)
				return values[i];

		assert false;
		return null;
	}

	/**
	 * Matches the full constant name, such as RunTrackDeviceSubType_LanJing, case-sensitively.
	 */
	public static RunTrackDeviceSubType convert(String name)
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
