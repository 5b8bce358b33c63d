package com.tencent.tws.phoneside.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.proto.PayCodeMsg;

/**
 * The pay business thread: sends queued pay codes to the watch (1) and handles their send results (2).
 */
class PayBusinessHandler extends Handler {

	private final PayCommandHandlerPS mPayHandler;

	PayBusinessHandler(PayCommandHandlerPS payHandler, Looper looper) {
		super(looper);
		mPayHandler = payHandler;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			mPayHandler.sendMsgToWatch((PayCodeMsg) msg.obj);
			break;
		case 2:
			mPayHandler.handleSendResult(msg.getData().getBoolean("bSuc"), msg.getData().getLong("lSendReqId"));
			break;
		default:
			break;
		}
	}
}
