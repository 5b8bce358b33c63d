/*
 * Command handler that raises one alarm through AlarmMgr for command 124 and another for command
 * 125, and ignores every other command.
 */
package com.tencent.tws.commonbusiness;

import com.tencent.tws.framework.common.AlarmMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

public class FindMyDevHandler implements ICommandHandler {
	private final String TAG = "FindMyDevHandler";
	
	@Override
	public boolean doCommand(TwsMsg aMsg, Device aDevice) {
		switch(aMsg.cmd()){
			case 124:{
				handlerFindMyDev();
			}
			break;
			case 125:{
				handlerStopFindMyDev();
			}
		}
		// Returns true for every command, including those it does nothing with.
		return true;
		
	}
	
	/*
	 * 手机找手表
	 */
	private void handlerFindMyDev(){
		AlarmMgr aAlarmMgr = null;
		try {
			// Any failure in getting the manager or raising the alarm is logged and swallowed, so
			// the caller never sees an error.
			aAlarmMgr = AlarmMgr.GetInstance(GlobalObj.g_appContext);
			aAlarmMgr.alarm(4);
		} catch (Exception e) {
			e.printStackTrace();
			QRomLog.e(TAG, "Error"+":" + e);
		}
	}
	/*
	 * 停止手机找手表功能
	 */
	private void handlerStopFindMyDev(){
		AlarmMgr aAlarmMgr = null;
		try {
			aAlarmMgr = AlarmMgr.GetInstance(GlobalObj.g_appContext);
			aAlarmMgr.alarm(5);
		} catch (Exception e) {
			QRomLog.e(TAG, "Error"+":" + e);
			e.printStackTrace();
		}
	}
	
}
