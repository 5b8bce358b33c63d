package com.tencent.tws.phoneside.ota.upgrade;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the change-log pages of UpdateDetailActivity inside its web view.
 */
class DetailWebViewClient extends WebViewClient {
	final UpdateDetailActivity activity;

	DetailWebViewClient(UpdateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
