/*
 * Base class of no-op callbacks that the web view clients call on page events; a subclass
 * overrides only the events it needs, and the rest do nothing.
 */
package com.tencent.tws.phoneside.feedback.web;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

public class WebListener {
    public void onReceivedTitle(String title) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void startNewWindow(String url) {
    }
    
    public void shouldOverrideUrlLoading(WebView view, String url){
        
    }

    public void onReceivedError(WebView view, int errorCode, String desc, String url){
        
    }
}
