package com.tencent.tws.phoneside.test;

/**
 * Logs the result of the watch wake-lock release (9016), as the stop-sending request's result.
 */
class WatchWakeLockReleaseCallback extends StopWatchSendCallback {

	WatchWakeLockReleaseCallback(NonRealtimeSendMsgTestActivity activity) {
		super(activity);
	}
}
