package com.tencent.tws.phoneside.test;

import com.tencent.tws.framework.common.MsgSender;

import qrom.component.log.QRomLog;

/**
 * Logs the result of the watch wake-lock acquire (9016).
 */
class WatchWakeLockAcquireCallback implements MsgSender.MsgSendCallBack {

	private final NonRealtimeSendMsgTestActivity activity;

	WatchWakeLockAcquireCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendResult(boolean isSuccess, long reqId) {
		QRomLog.d(activity.logTag, "clickWatchWacklockAquire, send result = " + isSuccess);
	}

	@Override
	public void onLost(int reason, long reqId) {
		QRomLog.e(activity.logTag, "clickWatchWacklockAquire, onLost reason = " + reason + ", reqId = " + reqId);
	}
}
