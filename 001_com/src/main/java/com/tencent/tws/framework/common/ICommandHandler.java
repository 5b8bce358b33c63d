package com.tencent.tws.framework.common;

/**
 * Handles the commands a CommandHandler is registered for in MsgDispatcher.
 */
public interface ICommandHandler {
	/**
	 * @param oMsg received message, already parsed
	 * @param oDevice the device it came from
	 * @return true if handled
	 */
	public boolean doCommand(TwsMsg oMsg, Device oDevice);
}
