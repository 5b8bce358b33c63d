package com.tencent.tws.phoneside.test;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Logs the result of the watch realtime-sending request (9014).
 */
class NotifyWatchRealtimeCallback implements MsgSender.MsgSendCallBack {

	private final NonRealtimeSendMsgTestActivity activity;

	NotifyWatchRealtimeCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendResult(boolean isSuccess, long reqId) {
		QRomLog.d(activity.logTag, "clickWatchSendMsgForRealTime, send result = " + isSuccess);
	}

	@Override
	public void onLost(int reason, long reqId) {
		QRomLog.e(activity.logTag, "clickWatchSendMsgForRealTime, onLost reason = " + reason + ", reqId = " + reqId);
	}
}
