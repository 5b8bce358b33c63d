package com.tencent.tws.phoneside.ota.upgrade;

import com.tencent.tws.ota.modules.TwsOtaLog;

/**
 * Checks off the main thread that the change-log address answers, then, 500 ms later on the
 * activity's handler, loads it or shows the no-update view.
 */
class DetailUrlLoader implements Runnable {
	final UpdateDetailActivity activity;

	DetailUrlLoader(UpdateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.checkUrlReachable(activity.updateDocUrl, activity)) {
			activity.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.detailWebView.loadUrl(activity.updateDocUrl);
				}
			}, 500);
		} else {
			TwsOtaLog.log("has not update");
			activity.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.showNoUpdateView();
				}
			}, 500);
		}
	}
}
