/*
 * Bridges native code and a page shown in a WebView in both directions. Each CallBack method
 * builds a "javascript:" URL that calls a page function of the same name and loads it, so data
 * goes from native code to the page. String arguments are placed inside single quotes exactly as
 * given, and some numbers are quoted too. The three @JavascriptInterface methods take calls from
 * page script and pass them to the ISportJsCallback, which must be set with the setter. Calls that
 * arrive before it is set are dropped.
 */
package com.tencent.tws.devicemanager.js;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import tws.component.log.TwsLog;

public class SportJavaScriptInterface {
	private static final String TAG = "SportJavaScriptInterface";
	private ISportJsCallback mCallback;
	/**
	 * Every outgoing call dereferences this view, so it must not be null.
	 */
	private WebView mWebView;

	public void setISportJsCallback(ISportJsCallback mCallback) {
		this.mCallback = mCallback;
	}

	public SportJavaScriptInterface(WebView mWebView) {
		this.mWebView = mWebView;
	}

	public void getCropImage() {
		TwsLog.d(TAG, "getCropImage  ");
		mWebView.loadUrl("javascript:CallBackGetShareImg()");
	}

	public void CallBackRunningData(String string, int type, int networkStatus) {
		TwsLog.d(TAG, "CallBackRunningData 运动信息:" + type + " " + networkStatus + " " + string);
		// The string goes between single quotes unescaped, so it must not contain a single quote;
		// type and networkStatus are passed as bare numbers.
		mWebView.loadUrl("javascript:CallBackRunningData('" + string + "'," + type + "," + networkStatus + ")");
	}

	public void CallBackSetSwimmingInfo(String string) {
		TwsLog.d(TAG, "CallBackSetSwimmingInfo 游泳字段:" + string);
		mWebView.loadUrl("javascript:CallBackSetSwimmingInfo('" + string + "')");
	}

	public void CallBackChangeMapType(int type) {
		TwsLog.d(TAG, "CallBackChangeMapType 地图显示:" + type);
		// type is quoted, so the page receives it as a string.
		mWebView.loadUrl("javascript:CallBackChangeMapType('" + type + "')");
	}
	
	

	public void CallBackKilometreBarChart(String string) {
		TwsLog.d(TAG, "CallBackKilometreBarChart 每公里配速:" + string);
		mWebView.loadUrl("javascript:CallBackKilometreBarChart('" + string + "')");
	}

	public void CallBackOtherData(String string) {
		TwsLog.d(TAG, "CallBackOtherData :" + string);
		mWebView.loadUrl("javascript:CallBackOtherData('" + string + "')");
	}

	public void CallBackKilometreLineChart(String string) {
		TwsLog.d(TAG, "CallBackKilometreLineChart 实时配速:" + string);
		mWebView.loadUrl("javascript:CallBackKilometreLineChart('" + string + "')");
	}

	public void CallBackHeartBarChart(String string) {
		TwsLog.d(TAG, "CallBackHeartBarChart 心率5区间:" + string);
		mWebView.loadUrl("javascript:CallBackHeartBarChart('" + string + "')");
	}

	public void CallBackAltitudeLineChart(String string) {
		TwsLog.d(TAG, "CallBackAltitudeLineChart 海拔曲线:" + string);
		mWebView.loadUrl("javascript:CallBackAltitudeLineChart('" + string + "')");
	}

	public void CallBackAltitudeNum(int num) {
		TwsLog.d(TAG, "CallBackAltitudeNum 累计爬升:" + num);
		// One argument only; the overload below also passes the altitude flag.
		mWebView.loadUrl("javascript:CallBackAltitudeNum('" + num + "')");
	}

	public void CallBackAltitudeNum(int num, boolean isAltitude) {
		TwsLog.d(TAG, "CallBackAltitudeNum 累计爬升:" + num);
		// Both arguments are quoted: (120, true) loads CallBackAltitudeNum('120','true').
		mWebView.loadUrl("javascript:CallBackAltitudeNum('" + num + "','" + isAltitude + "')");
	}

	public void CallBackHeartLineChart(String string) {
		TwsLog.d(TAG, "CallBackHeartLineChart 实时心率:" + string);
		mWebView.loadUrl("javascript:CallBackHeartLineChart('" + string + "')");
	}

	public void CallBackSetRunningPoint(String string) {
		TwsLog.d(TAG, "CallBackSetRunningPoint gps:" + string);
		mWebView.loadUrl("javascript:CallBackSetRunningPoint('" + string + "')");
	}

	public void CallBackPaceLineChart(String string) {
		TwsLog.d(TAG, "CallBackPaceLineChart 步频:" + string);
		mWebView.loadUrl("javascript:CallBackPaceLineChart('" + string + "')");
	}

	public void CallBackBodyBuildingData(String string) {
		TwsLog.d(TAG, "CallBackBodyBuildingData 时间信息:" + string);
		mWebView.loadUrl("javascript:CallBackBodyBuildingData('" + string + "')");
	}

	@JavascriptInterface
	public void WebIsReady(int id) {
		TwsLog.d(TAG, "WebIsReady :" + id);
		if (mCallback != null)
			mCallback.webReadyid(id);
	}

	@JavascriptInterface
	public void NavShareImg(String image) {
		if (mCallback != null)
			mCallback.navImage(image);
	}

	@JavascriptInterface
	public void WebMapIsReady() {
		if (mCallback != null)
			mCallback.WebMapIsReady();
	}
}
