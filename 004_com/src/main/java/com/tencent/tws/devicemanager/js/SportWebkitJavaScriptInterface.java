/*
 * Connects a WebView page and native code in both directions. The CallBack* methods push data into
 * the page by loading "javascript:" URLs that call page functions of the same name. The three
 * @JavascriptInterface methods run when the page calls them, and each passes its event to the
 * ISportJsCallback if one has been set. The WebView is fixed at construction, while the callback
 * can be set or replaced at any time.
 */
package com.tencent.tws.devicemanager.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import tws.component.log.TwsLog;

public class SportWebkitJavaScriptInterface {
    private static final String TAG = "SportWebkitJavaScriptInterface";
    /**
     * Receiver for page-initiated events; while it is null, WebIsReady, NavShareImg and
     * WebMapIsReady do nothing.
     */
    private ISportJsCallback mCallback;
    private WebView mWebView;

    public void setISportJsCallback(ISportJsCallback callback){
        mCallback = callback;
    }
    public SportWebkitJavaScriptInterface(WebView WebView) {
        mWebView = WebView;
    }

    /**
     * Runs the page function CallBackGetShareImg with no arguments; the result is whatever that
     * script does inside the page.
     */
    public void getCropImage() {
        TwsLog.d(TAG, "getCropImage  ");
        mWebView.loadUrl("javascript:CallBackGetShareImg()");
    }

    /**
     * String values are wrapped in single quotes and numbers are inserted bare, so ("abc", 5, 1)
     * loads javascript:CallBackRunningData('abc',5,1).
     */
    public void CallBackRunningData(String runningData, int speed, final int gpsState) {
        mWebView.loadUrl("javascript:CallBackRunningData('" + runningData + "'," + speed + "," + gpsState + ")");
    }

    public void CallBackSetSwimmingInfo(String egg) {
        mWebView.loadUrl("javascript:CallBackSetSwimmingInfo('" + egg + "')");
    }

    /**
     * The int is placed inside quotes, so the page function receives it as a string: type 2
     * becomes '2'.
     */
    public void CallBackChangeMapType(int type) {
        mWebView.loadUrl("javascript:CallBackChangeMapType('" + type + "')");
    }

    /**
     * Each single-string method below builds javascript:Name('value'), inserting the text exactly
     * as given between the quotes.
     */
    public void CallBackKilometreBarChart(String json) {
        mWebView.loadUrl("javascript:CallBackKilometreBarChart('" + json + "')");
    }

    public void CallBackOtherData(String victories) {
        mWebView.loadUrl("javascript:CallBackOtherData('" + victories + "')");
    }

    public void CallBackKilometreLineChart(String lineData) {
        mWebView.loadUrl("javascript:CallBackKilometreLineChart('" + lineData + "')");
    }

    public void CallBackHeartBarChart(String json) {
        mWebView.loadUrl("javascript:CallBackHeartBarChart('" + json + "')");
    }

    public void CallBackAltitudeLineChart(String lineData) {
        mWebView.loadUrl("javascript:CallBackAltitudeLineChart('" + lineData + "')");
    }

    /**
     * Like CallBackChangeMapType, the altitude reaches the page as a quoted string, for example
     * '120'.
     */
    public void CallBackAltitudeNum(int altitude) {
        mWebView.loadUrl("javascript:CallBackAltitudeNum('" + altitude + "')");
    }

    public void CallBackHeartLineChart(String lineData) {
        mWebView.loadUrl("javascript:CallBackHeartLineChart('" + lineData + "')");
    }

    public void CallBackSetRunningPoint(String pointData) {
        mWebView.loadUrl("javascript:CallBackSetRunningPoint('" + pointData + "')");
    }

    public void CallBackPaceLineChart(String lineData) {
        mWebView.loadUrl("javascript:CallBackPaceLineChart('" + lineData + "')");
    }

    public void CallBackBodyBuildingData(String data) {
        mWebView.loadUrl("javascript:CallBackBodyBuildingData('" + data + "')");
    }

    /**
     * On Android 4.2 and later, only methods with this annotation can be called from page script,
     * which is why the outgoing CallBack* methods do not carry it.
     */
    @JavascriptInterface
    public void WebIsReady(int type) {
         if(mCallback != null){
             mCallback.webReadyid(type);
         }
    }
    @JavascriptInterface
    public void NavShareImg(String base64) {
         if (mCallback != null){
             mCallback.navImage(base64);
        }
    }

    @JavascriptInterface
    public void WebMapIsReady() {
        if (mCallback != null){
            mCallback.WebMapIsReady();
        }

    }
}
