package com.tencent.tws.devicemanager.sports;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.running.data.FitHolderData;
import com.tencent.running.utils.JSONUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.fit.controller.FitController;
import com.tencent.tws.devicemanager.js.ISportJsCallback;
import com.tencent.tws.devicemanager.js.SportJavaScriptInterface;
import com.tencent.tws.sharelib.util.HostProxy;

import tws.component.log.TwsLog;

/**
 * One fit (strength / training) session from the watch: the training page is filled with the
 * session's track, counts and heart rates once the page says it is ready.
 */
public class FitDataActivity extends TwsActivity implements IMessageCallback, ISportJsCallback {
    private static final String TAG = "FitDataActivity";
    private static final String PAGE_URL = "file:///android_asset/sport/html/h_train.html";
    /** FitController's message with the session's FitHolderData */
    private static final int MESSAGE_FIT_HOLDER_DATA = 214;

    private WebView mWebView;
    private SportJavaScriptInterface mJavaInterface;
    private int mTrackID;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HostProxy.switchWebViewContext(this);
        setContentView(R.layout.content_h5);
        Intent intent = getIntent();
        mTrackID = intent.getIntExtra("trackid", 0);
        TwsLog.d(TAG, "onCreate trackid=" + mTrackID + ", key_type=" + intent.getIntExtra("key_type", 0));

        FitController.getInstance().registerMessageCallback(this);
        mWebView = (WebView) findViewById(R.id.detail_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mJavaInterface = new SportJavaScriptInterface(mWebView);
        mJavaInterface.setISportJsCallback(this);
        mWebView.addJavascriptInterface(mJavaInterface, "PaceHistoryForDm");
        mWebView.loadUrl(PAGE_URL);
    }

    @Override
    protected void onDestroy() {
        FitController.getInstance().unregisterMessageCallback(this);
        super.onDestroy();
    }

    @Override
    public void onHandlerCallback(int nActionId, Object arg1, int arg2) {
        if (nActionId != MESSAGE_FIT_HOLDER_DATA || arg1 == null) {
            return;
        }
        try {
            mJavaInterface.CallBackBodyBuildingData(JSONUtils.getFitTrackJsonData((FitHolderData) arg1).toString());
        } catch (Exception e) {
            TwsLog.d(TAG, "fit data to json: " + e);
        }
    }

    @Override
    public void webReadyid(int id) {
        FitController.getInstance().queryFitHolderData(FitController.getInstance().getUserID(), mTrackID);
    }

    @Override
    public void navImage(String url) {
    }

    @Override
    public void WebMapIsReady() {
    }
}
