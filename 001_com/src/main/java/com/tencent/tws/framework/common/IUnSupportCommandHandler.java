package com.tencent.tws.framework.common;

/**
 * Called for a command id that is not supported.
 */
public interface IUnSupportCommandHandler
{
	/**
	 * @param cmd command  command Id
	 * @param lSessionId request session id
	 * @param dev from device
	 * @return true if command is distributed by others
	 */
	public boolean onCmdUnSupport(int cmd, long lSessionId, Device dev);
}
