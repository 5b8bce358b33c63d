package com.tencent.tws.phoneside.ota.upgrade;

import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

/**
 * Opens links of the change-log page in the same view; a page that fails to load is replaced by
 * the plain note text.
 */
class OTAWebViewClient extends WebViewClient {
	private final OTAActivity activity;

	OTAWebViewClient(OTAActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		QRomLog.e("OTAWebViewClient", "onReceivedError " + errorCode);
		activity.webView.setVisibility(View.GONE);
		activity.findViewById(R.id.noteTextView).setVisibility(View.VISIBLE);
	}
}
