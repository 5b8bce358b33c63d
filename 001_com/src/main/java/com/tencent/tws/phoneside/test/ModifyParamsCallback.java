package com.tencent.tws.phoneside.test;

import android.widget.Toast;

import com.tencent.tws.framework.common.IModifyParamsCallbackTest;

/**
 * Shows the watch's send-queue values (can-send size, max size, timeout) when the watch answers
 * a set/get of its parameters.
 */
class ModifyParamsCallback implements IModifyParamsCallbackTest {

	private final NonRealtimeSendMsgTestActivity activity;

	ModifyParamsCallback(NonRealtimeSendMsgTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetParamsCallback(final int canSendValue, final int maxValue, final int timeoutValue) {
		activity.uiHandler.post(new Runnable() {

			@Override
			public void run() {
				activity.tvWatchCanSendValue.setText(String.valueOf(canSendValue));
				activity.tvWatchMaxValue.setText(String.valueOf(maxValue));
				activity.tvWatchTimeout.setText(String.valueOf(timeoutValue));
				Toast.makeText(activity, "设置/获取 手表端的成功！", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
