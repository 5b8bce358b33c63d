/*
 * Dispatches a message for one command id to the ICommandHandler that HandlerBase holds for it. A
 * false return means that no handler was available.
 */
package com.tencent.tws.framework.common;

import qrom.component.log.QRomLog;

public class CommandHandler extends HandlerBase {

	private static String TAG = CommandHandler.class.getName();
	private Object m_oLock = new Object();
	private ICommandHandler m_oICommandHandler = null;
	public CommandHandler(String strCmdID) {
		super(TAG, strCmdID);
	}

	public boolean doCommand(TwsMsg oTwsMsg, Device oDevice)
	{
		// The lock serialises every doCommand call on this object, so handler lookup and
		// invocation never overlap.
		synchronized (m_oLock) {
			
			ICommandHandler oICommandHandler = (ICommandHandler) getHandler();
			
			if(oICommandHandler == null)
			{
				QRomLog.e(TAG, "doCommand, cant not get ICommandHandler");
				return false;
			}
			
			return oICommandHandler.doCommand(oTwsMsg, oDevice);
		}
		
	}
}
