package com.alvalin.devicemanager.rn.jsbridge.task;

import com.facebook.react.bridge.Callback;

/**
 * Answers JS with the url the account server gives for originUrl.
 */
public class CheckUrlTask extends BaseTask {

  public CheckUrlTask(String originUrl, Callback successCallback, Callback errorCallback) {
    super(originUrl, successCallback, errorCallback);
  }

  @Override
  public void execute() {
    String url = checkUrl();
    if (url != null) {
      successCallback.invoke(url);
    }
  }
}
