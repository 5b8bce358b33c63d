/*
 * Defines a fixed set of OTA response codes as singleton objects, each pairing an int code with
 * its name. Static construction fills a shared array, which the two convert methods scan to map a
 * code or a name back to its object.
 */
package com.tencent.tws.ota.modules;

import java.io.Serializable;

public final class E_OTA_RSP_CODE implements Serializable
{
	public static final int _STATE_OK = 100;

	public static final int _STATE_BATERRY_LOWER_THAN_60_PERS = 101;

	public static final int _STATE_NO_ENOUGH_SPACE = 102;

	public static final int _RET_FAILED_FILECHECK = 1001;

	public static final int _RET_FILE_NOT_EXIST = 1002;

	// must be initialized before the constants below, whose constructors register into it
	private static E_OTA_RSP_CODE[] __values = new E_OTA_RSP_CODE[5];

	/**
	 * The slot index and the code differ here: STATE_OK takes slot 4 even though it is declared
	 * first, so the array holds the codes in the order 101, 102, 1001, 1002, 100.
	 */
	public static final E_OTA_RSP_CODE STATE_OK = new E_OTA_RSP_CODE(4, 100, "STATE_OK");

	public static final E_OTA_RSP_CODE STATE_BATERRY_LOWER_THAN_60_PERS = new E_OTA_RSP_CODE(0, 101, "STATE_BATERRY_LOWER_THAN_60_PERS");

	public static final E_OTA_RSP_CODE STATE_NO_ENOUGH_SPACE = new E_OTA_RSP_CODE(1, 102, "STATE_NO_ENOUGH_SPACE");

	public static final E_OTA_RSP_CODE RET_FAILED_FILECHECK = new E_OTA_RSP_CODE(2, 1001, "RET_FAILED_FILECHECK");

	public static final E_OTA_RSP_CODE RET_FILE_NOT_EXIST = new E_OTA_RSP_CODE(3, 1002, "RET_FILE_NOT_EXIST");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * Scans all five slots in order; for 1002 it stops at slot 3, and an unknown code returns null
	 * unless assertions are enabled.
	 */
	public static E_OTA_RSP_CODE convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value) return __values[i];
		}
		assert false;
		return null;
	}

	public static E_OTA_RSP_CODE convert(String name)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name)) return __values[i];
		}
		assert false;
		return null;
	}

	private E_OTA_RSP_CODE(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
