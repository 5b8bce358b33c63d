package com.tencent.tws.phoneside.test;

import android.widget.Toast;

/**
 * Shown on the UI thread when the non-realtime loop stopped on request.
 */
class NotRealtimeStoppedTask implements Runnable {

	private final NonRealtimeSendMsgTestActivity activity;

	NotRealtimeStoppedTask(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "停止发送消息", Toast.LENGTH_SHORT).show();
	}
}
