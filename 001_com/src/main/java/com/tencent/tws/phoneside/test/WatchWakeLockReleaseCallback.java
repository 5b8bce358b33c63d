package com.tencent.tws.phoneside.test;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Logs the result of the watch wake-lock release (9016).
 */
class WatchWakeLockReleaseCallback implements MsgSender.MsgSendCallBack {

	private final NonRealtimeSendMsgTestActivity activity;

	WatchWakeLockReleaseCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendResult(boolean isSuccess, long reqId) {
		QRomLog.d(activity.logTag, "clickStopWatchSendMsg, send result = " + isSuccess);
	}

	@Override
	public void onLost(int reason, long reqId) {
		QRomLog.e(activity.logTag, "clickStopWatchSendMsg, onLost reason = " + reason + ", reqId = " + reqId);
	}
}
