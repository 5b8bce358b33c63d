/*
 * Shows the update details page for a ROM. onCreate styles the action bar, prepares a
 * JavaScript-enabled WebView with zoom off, and reads the document URL from the launching intent.
 * A non-empty URL is handed to DetailUrlLoader on a new thread, while a null or empty one swaps in
 * the no-update layout at once. checkUrlReachable gives a blocking check for HTTP 200 with
 * 5-second timeouts.
 */
package com.tencent.tws.phoneside.ota.upgrade;

import android.app.TwsActivity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.TwsOtaLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDetailActivity extends TwsActivity {
	WebView detailWebView;
	String updateDocUrl;
	Handler handler;
	private View noUpdateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatedetail);
		initActionBar();
		handler = new Handler();
		detailWebView = (WebView) findViewById(R.id.wvInfoDetail);
		detailWebView.setBackgroundColor(getResources().getColor(R.color.ota_app_background));
		WebSettings webSetting = detailWebView.getSettings();
		if (webSetting != null) {
			webSetting.setJavaScriptEnabled(true);
			webSetting.setSupportZoom(false);
		}
		// getExtras() must be non-null, so the launching intent has to carry extras. A missing
		// sUpdateDocUrl entry yields null, which leads to the no-update view.
		updateDocUrl = getIntent().getExtras().getString("sUpdateDocUrl");
		// Cache and history are cleared before anything loads, so the page is fetched fresh.
		detailWebView.clearCache(true);
		detailWebView.clearHistory();
		detailWebView.setWebViewClient(new DetailWebViewClient(this));

		TwsOtaLog.log("==sUpdateDocUrl=" + updateDocUrl);
		if(updateDocUrl != null && updateDocUrl.length() > 0){
			Thread thread = new Thread(new DetailUrlLoader(this));
			thread.start();
		}else{
			showNoUpdateView();
		}
	}

	private void initActionBar(){
		ActionBar ab = getTwsActionBar();
		int actionBarColor = getResources().getColor(R.color.my_action_bar_bg_color);
		ab.setTitle(getResources().getString(R.string.ota_watch_upgrade_detail_title));
		ab.setBackgroundDrawable(new ColorDrawable(actionBarColor));
		ab.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
	}

	protected void showNoUpdateView(){
		// Removes children from index 0 until only the last child of the WebView's parent remains,
		// then inserts the cached no-update view first, filling the parent (-1 is MATCH_PARENT).
		// For example, children [A, B, C] become [noUpdate, C]. A second call removes that
		// noUpdate at index 0 and re-adds it, so it is never added twice.
		LinearLayout ll =(LinearLayout) detailWebView.getParent();
		if (noUpdateView == null) {
			noUpdateView = View.inflate(this, R.layout.no_update_detail, null);
		}
		while (ll != null && ll.getChildCount() > 1) {
			ll.removeViewAt(0);
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
		if (noUpdateView != null) {
			ll.addView(noUpdateView, 0, lp);
		}
	}

	// 检查指定网址是否可连接
	final boolean checkUrlReachable(String urlString, Context context) {
		// Same check as in OTAActivity: true only for HTTP 200, and false on any open or I/O
		// failure, blocking up to 5 s each for connect and read.
		HttpURLConnection con = null;

		try {
			URL url = new URL(urlString);
			con = (HttpURLConnection) url.openConnection();
		} catch (Exception e) {
			TwsOtaLog.log("==EXCEP=" + e);
			e.printStackTrace();
		}

		if (con == null) {
			return false;
		} else {
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
		}

		boolean bRet;
		try {

			con.connect();
			int code = con.getResponseCode();
			TwsOtaLog.log("==code=" + code);
			if (code == HttpURLConnection.HTTP_OK) {
				bRet = true;
			} else {
				bRet = false;
			}

			// 关闭连接
			con.disconnect();
		} catch (IOException e1) {
			bRet = false;
		}
		return bRet;
	}
}
