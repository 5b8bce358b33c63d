package com.tencent.tws.phoneside.test;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Logs the result of the watch non-realtime-sending request (9014).
 */
class NotifyWatchNonRealtimeCallback implements MsgSender.MsgSendCallBack {

	private final NonRealtimeSendMsgTestActivity activity;

	NotifyWatchNonRealtimeCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendResult(boolean isSuccess, long reqId) {
		QRomLog.d(activity.logTag, "clickWatchSendMsgForNotRealTime, send result = " + isSuccess);
	}

	@Override
	public void onLost(int reason, long reqId) {
		QRomLog.e(activity.logTag, "clickWatchSendMsgForNotRealTime, onLost reason = " + reason + ", reqId = " + reqId);
	}
}
