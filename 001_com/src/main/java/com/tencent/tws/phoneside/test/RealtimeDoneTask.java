package com.tencent.tws.phoneside.test;

import android.widget.Toast;

/**
 * Shown on the UI thread when the realtime loop sent all its messages.
 */
class RealtimeDoneTask implements Runnable {

	private final NonRealtimeSendMsgTestActivity activity;

	RealtimeDoneTask(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "消息发送完毕", Toast.LENGTH_SHORT).show();
	}
}
