package com.tencent.tws.phoneside.test;

import android.widget.Toast;

/**
 * Shown on the UI thread when the realtime loop stopped on request.
 */
class RealtimeStoppedTask implements Runnable {

	private final NonRealtimeSendMsgTestActivity activity;

	RealtimeStoppedTask(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "停止发送消息", Toast.LENGTH_SHORT).show();
	}
}
