package com.tencent.tws.phoneside.test;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Counts the batch tests' messages: typeOneCount those sent, typeTwoCount those lost because the
 * queue was full (reason 1), typeThreeCount those merged away.
 */
class NonRealtimeSendCallback implements MsgSender.MsgSendCallBack {

	private final NonRealtimeSendMsgTestActivity activity;

	NonRealtimeSendCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendResult(boolean result, long reqId) {
		activity.typeOneCount++;
		QRomLog.d(activity.logTag, "sendTestMsgs, onSendResult, send msg " + (result ? "success!" : "failure!") + " msgId = " + reqId + ", sendSucMsgNum = " + activity.typeOneCount);
	}

	@Override
	public void onLost(int reason, long reqId) {
		QRomLog.e(activity.logTag, "sendTestMsgs, onLost, reason is : " + (reason == 1 ? "msg buffer is full" : "msg is merged") + ", msgId = " + reqId);
		if (reason == 1) {
			activity.typeTwoCount++;
			QRomLog.e(activity.logTag, "sendTestMsgs, reason is full, , msgId = " + reqId + ", lostMsgNumBecauseFull = " + activity.typeTwoCount);
		} else {
			activity.typeThreeCount++;
			QRomLog.e(activity.logTag, "sendTestMsgs, reason is merge, , msgId = " + reqId + ", losgMsgNumBecauseMerge = " + activity.typeThreeCount);
		}
	}
}
