package com.tencent.tws.phoneside.test;

import android.os.Handler;
import android.os.Message;

/**
 * The work thread's handler: runs one tick of the realtime or non-realtime send loop.
 */
class HandlerCallback implements Handler.Callback {

	private final NonRealtimeSendMsgTestActivity activity;

	HandlerCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case NonRealtimeSendMsgTestActivity.MSG_PHONE_SEND_REALTIME:
			activity.handleRealtimeTick();
			break;
		case NonRealtimeSendMsgTestActivity.MSG_PHONE_SEND_NOT_REALTIME:
			activity.handleNotRealtimeTick();
			break;
		default:
			break;
		}
		return true;
	}
}
