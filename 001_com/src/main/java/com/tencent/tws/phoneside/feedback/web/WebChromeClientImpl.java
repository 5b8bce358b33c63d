/*
 * Handles page-level web view events. It forwards page titles to the listener, refuses new
 * windows, and copies the page's console output into the app log at the matching level.
 */
package com.tencent.tws.phoneside.feedback.web;

import android.os.Message;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import qrom.component.log.QRomLog;

public class WebChromeClientImpl extends WebChromeClient {

    private static final String TAG = WebChromeClientImpl.class.getSimpleName();

    private WebListener mListener;

    public WebChromeClientImpl(WebListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(mListener != null)
            mListener.onReceivedTitle(title);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
            Message resultMsg) {
        // Returning false tells the web view that no window was created, so requests to open one
        // are not met.
        return false;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        // Messages read "[source:line] text", e.g. "[main.js:12] boom".
        StringBuilder msg = new StringBuilder();
        msg.append("[");
        msg.append(cm.sourceId());
        msg.append(":");
        msg.append(cm.lineNumber());
        msg.append("] ");
        msg.append(cm.message());

        boolean isPrint = true;
        if (ConsoleMessage.MessageLevel.DEBUG == cm.messageLevel()) {
            QRomLog.d(TAG, msg.toString());
        } else if (ConsoleMessage.MessageLevel.TIP == cm.messageLevel()) {
            QRomLog.i(TAG, msg.toString());
        } else if (ConsoleMessage.MessageLevel.WARNING == cm.messageLevel()) {
            QRomLog.w(TAG, msg.toString());
        } else if (ConsoleMessage.MessageLevel.ERROR == cm.messageLevel()) {
            QRomLog.e(TAG, msg.toString());
        } else if (ConsoleMessage.MessageLevel.LOG == cm.messageLevel()) {
            QRomLog.v(TAG, msg.toString());
        } else {
            // Returning false for a level not mapped above leaves the message to the web view's
            // default handling; mapped levels return true, since they are already logged.
            isPrint = false;
        }
        return isPrint;
       
    }
}
