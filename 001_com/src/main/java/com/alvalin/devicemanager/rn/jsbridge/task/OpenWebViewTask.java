package com.alvalin.devicemanager.rn.jsbridge.task;

import android.content.Intent;
import android.webview.util.WebActivity;

import com.facebook.react.bridge.Callback;
import com.tencent.tws.framework.global.GlobalObj;

/**
 * Opens the url the account server gives for originUrl in the web screen, then tells JS.
 */
public class OpenWebViewTask extends BaseTask {

  public OpenWebViewTask(String originUrl, Callback successCallback, Callback errorCallback) {
    super(originUrl, successCallback, errorCallback);
  }

  @Override
  public void execute() {
    String url = checkUrl();
    if (url != null) {
      // Started from the application context (this runs on the task thread), so in a new task.
      Intent intent = new Intent(GlobalObj.g_appContext, WebActivity.class);
      intent.putExtra("url", url);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      GlobalObj.g_appContext.startActivity(intent);
      successCallback.invoke(url);
    }
  }
}
