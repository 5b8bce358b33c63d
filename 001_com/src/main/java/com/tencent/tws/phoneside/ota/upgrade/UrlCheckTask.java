package com.tencent.tws.phoneside.ota.upgrade;

import android.view.View;

import com.tencent.tws.gdevicemanager.R;

/**
 * Off the UI thread: shows the change-log page when its address answers, else the plain note text.
 */
class UrlCheckTask implements Runnable {
	private final OTAActivity activity;
	private final String url;

	UrlCheckTask(OTAActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		final boolean reachable = url != null && activity.checkUrlReachable(url);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (reachable) {
					activity.webView.loadUrl(url);
				} else {
					activity.webView.setVisibility(View.GONE);
					activity.findViewById(R.id.noteTextView).setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
