/*
 * Mutable holder for one request's options, which the manager copies field by field into a
 * package.
 */
package com.tencent.tws.api;

public class SGLocationRequestParams
{
	/**
	 * Command types for mCmdType; the manager keeps the listener only for LAUNCH_CYCLE_REQUEST and
	 * sends LAUNCH_CYCLE_CANCEL itself when the listener is removed.
	 */
	public  static final int LAUNCH_REQUEST = 1;
	public  static final int CANCEL_REQUEST = 2;
	public  static final int LAUNCH_CYCLE_REQUEST = 3;
	public  static final int LAUNCH_CYCLE_CANCEL = 4;
	
	/**
	 * Strategy values are distinct bits: 1, 2, 4 and 8.
	 */
	public  static final int GPS_ONLY=1;
	public  static final int GPS_FIRST=2;
	public  static final int NETWORK_FIRST=4;
	public  static final int NETWORK_ONLY=8;
	
	private static final int Extra_Region = 1; 
	private static final String TEST_KEY_STRING = "YOUR_SGLOCATION_KEY";
	public int mStrategy = GPS_FIRST; 
	public String mKey  =TEST_KEY_STRING;  
	public int mExtraRegion = Extra_Region;   
	public long mills  = 2000;   
	/**
	 * Defaults to 0, which matches none of the command constants above.
	 */
	public int mCmdType  = 0;  
	
	public void setRequestCmd(int cmd)
	{
		this.mCmdType = cmd;
	}
	
	public void setKey(String key)
	{
		this.mKey = key;
	}
	public void setStrategy(int strategy)
	{
		this.mStrategy = strategy;
	}
	public void setExtra(int region)
	{
		this.mExtraRegion = region;
	}
	public void setInterval(long time)
	{
		this.mills = time;
	}
}
