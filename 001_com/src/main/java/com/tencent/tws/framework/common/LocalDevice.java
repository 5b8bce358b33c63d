/*
 * A Device for the local end. Its type is DEVICE_LOCAL and it has no underlying device object
 * (deviceObj returns null).
 */
package com.tencent.tws.framework.common;

public class LocalDevice implements Device {
	private static LocalDevice g_instance = null;
	private static Object g_lock = new Object();
	public static LocalDevice getInstance()
	{
		if(g_instance == null)
		{
			synchronized(g_lock)
			{
				if(g_instance == null)
				{
					g_instance = new LocalDevice();
				}
			}
		}
		
		return g_instance;
	}
	@Override
	public enumDeviceType deviceType() {
		return enumDeviceType.DEVICE_LOCAL;
	}

	@Override
	public Object deviceObj() {
		return null;
	}
	@Override
	public boolean equals(Object obj)
	{
		// Every LocalDevice counts as equal to every other LocalDevice. hashCode therefore returns
		// a constant from the type name, which keeps equal objects at equal hashes.
		if(obj == this || (obj != null && obj instanceof LocalDevice))
		{
			return true;
		}
		return false;
	}
	@Override
	public int hashCode()
	{
		return enumDeviceType.DEVICE_LOCAL.toString().hashCode();
	}

    @Override
    public String devString() {
        return "LocalDevice";
    }

}
