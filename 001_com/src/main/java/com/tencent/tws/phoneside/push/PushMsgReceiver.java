package com.tencent.tws.phoneside.push;

import TRom.CmdMsg;

import android.content.Context;
import android.util.Log;

import com.alvalin.devicemanager.common.push.PushMsgDispatcher;
import com.tencent.tws.didi.DidiCommandHandler;

import qrom.component.log.QRomLog;
import qrom.component.push.TCMMsgReceiverBase;
import qrom.component.wup.QRomWupDataBuilder;

public class PushMsgReceiver extends TCMMsgReceiverBase{
	
	private static String TAG = "dm_push_PushMsgReceiver";
	//命令消息类型
	private static final int EMT_CMD_MSG_TYPE = 3;
	private static final int EMT_CMD_CUSTEOM_TYPE = 4; 
	@Override
	public void onMessage(Context context, int msgId, int msgType, byte[] msgData, boolean msgFlag) {
		QRomLog.d(TAG + ".onMessage()","msgId:" + msgId + "|msgType:" + msgType);
		// Type 3 carries a JCE-encoded command; type 4 carries plain text. Every other type is
		// only logged.
		if(msgType == EMT_CMD_MSG_TYPE){
			dispatchPushMsg(msgData);
		}else if(msgType == EMT_CMD_CUSTEOM_TYPE){
			QRomLog.i(TAG, "msgType = " + msgType);

			// Decoded with the platform default charset.
			String phoneTypeStrings = new String(msgData);
			Log.d(TAG, "orderInfo = " + phoneTypeStrings);
			DidiCommandHandler.getInstance().updatePusherInfo(phoneTypeStrings);
			
		}

	}
	private void dispatchPushMsg(byte[] msgBytes){
		QRomLog.d(TAG + ".dispatchPushMsg()", "into dispatchPushMsg()");
		CmdMsg cmdMsg = new CmdMsg();
		QRomWupDataBuilder.parseBytesToJceStruct(msgBytes, cmdMsg);
		// A command without a name is dropped before it reaches the dispatcher.
		if(cmdMsg.sCmd == null || "".equals(cmdMsg.sCmd)){
			QRomLog.e(TAG + ".dispatchPushMsg", "cmdMsg empty");
			return;
		}
		PushMsgDispatcher.getInstance().dispatchCmd(cmdMsg.iId, cmdMsg.sCmd, cmdMsg.vCmdParam, cmdMsg.iTimestamp);
	}
}
