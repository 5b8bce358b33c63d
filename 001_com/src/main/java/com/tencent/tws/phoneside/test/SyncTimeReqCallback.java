package com.tencent.tws.phoneside.test;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Logs the result of the non-realtime time sync (28).
 */
class SyncTimeReqCallback implements MsgSender.MsgSendCallBack {

	private final NonRealtimeSendMsgTestActivity activity;

	SyncTimeReqCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendResult(boolean isSuccess, long reqId) {
		QRomLog.d(activity.logTag, "handleSyncTimeReqForNonRealTime, send result = " + isSuccess);
	}

	@Override
	public void onLost(int reason, long reqId) {
		QRomLog.e(activity.logTag, "handleSyncTimeReqForNonRealTime, onLost reason = " + reason + ", reqId = " + reqId);
	}
}
