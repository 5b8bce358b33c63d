package com.tencent.tws.phoneside.pay;

import com.tencent.tws.framework.common.MsgSender;

/**
 * Hands the result of a pay code send (or its loss) to the pay business thread.
 */
class PaySendCallback implements MsgSender.MsgSendCallBack {

	private final PayCommandHandlerPS mPayHandler;

	PaySendCallback(PayCommandHandlerPS payHandler) {
		mPayHandler = payHandler;
	}

	@Override
	public void onSendResult(boolean isSuccess, long regId) {
		mPayHandler.handleSendResultWrapper(isSuccess, regId);
	}

	@Override
	public void onLost(int nReason, long msgId) {
		mPayHandler.handleSendResultWrapper(false, msgId);
	}
}
