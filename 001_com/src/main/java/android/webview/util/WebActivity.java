package android.webview.util;

import android.app.TwsActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import qrom.component.log.QRomLog;

/**
 * Shows the page of the "url" extra, titled by the "title" extra (see Navigation.startWebActivity).
 */
public class WebActivity extends TwsActivity {
	private static final String TAG = "WebActivity";

	protected WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new WebView(this);
		setContentView(mWebView);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		mWebView.setWebViewClient(new WebViewClient());

		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			getTwsActionBar().setTitle(title);
		}
		String url = getIntent().getStringExtra("url");
		QRomLog.v(TAG, "load url : " + url);
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}
	}
}
