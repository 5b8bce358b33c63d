/*
 * Enum-style type with two constants, Watch with value 0 and Band with value 1. Each constructor
 * call registers the new instance into __values at its index, and the convert lookups scan that
 * array by numeric value or by name.
 */
package TRom.run;

import java.io.Serializable;

public final class RunTrackDeviceType implements Serializable {
	public static final int _RunTrackDeviceType_Watch = 0;

	public static final int _RunTrackDeviceType_Band = 1;

	// Must be initialized before the instances below, whose constructors register into it.
	private static RunTrackDeviceType[] __values = new RunTrackDeviceType[2];

	public static final RunTrackDeviceType RunTrackDeviceType_Watch = new RunTrackDeviceType(0, _RunTrackDeviceType_Watch,
			"RunTrackDeviceType_Watch");

	public static final RunTrackDeviceType RunTrackDeviceType_Band = new RunTrackDeviceType(1, _RunTrackDeviceType_Band,
			"RunTrackDeviceType_Band");
	
	public int value() {
		return this.value;
	}

	/**
	 * Linear scan by numeric value. An unknown value trips the assert, and with assertions off the
	 * method returns null.
	 */
	public static RunTrackDeviceType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	/**
	 * Matches against the name that toString returns, such as RunTrackDeviceType_Band. Unknown
	 * names behave as in the int version.
	 */
	public static RunTrackDeviceType convert(String name) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(name)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public String toString() {
		return this.__T;
	}

	private RunTrackDeviceType(int index, int value, String name) {
		__T = name;
		this.value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int value;
}
