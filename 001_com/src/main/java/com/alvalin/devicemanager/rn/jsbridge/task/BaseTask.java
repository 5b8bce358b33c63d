package com.alvalin.devicemanager.rn.jsbridge.task;

import com.facebook.react.bridge.Callback;
import com.tencent.tws.phoneside.wup.health.GroupAndActWupManager;

import TRom.paceaccount.CheckUrlReq;
import TRom.paceaccount.CheckUrlRsp;
import TRom.paceaccount.PaceAccountStubAndroid;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;

import tws.component.log.TwsLog;

/**
 * A request from JS run on PaceRNComm's task thread: the url JS gave is checked by the account
 * server (pace_account CheckUrl), which answers the url to use.
 */
public abstract class BaseTask {

  private static final String TAG = "BaseTask";
  private static final String SERVER_NAME_ACCOUNT = "pace_account";

  protected final String originUrl;
  protected final Callback successCallback;
  protected final Callback errorCallback;

  protected BaseTask(String originUrl, Callback successCallback, Callback errorCallback) {
    this.originUrl = originUrl;
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  public abstract void execute();

  /**
   * Blocks until the server answers; the checked url, or null after calling errorCallback with
   * the error code.
   */
  protected String checkUrl() {
    OutWrapper<CheckUrlRsp> out = new OutWrapper<CheckUrlRsp>();
    int ret;
    try {
      ret = new PaceAccountStubAndroid(SERVER_NAME_ACCOUNT).CheckUrl(
          GroupAndActWupManager.getInstance().buildRomAccountReq(), new CheckUrlReq(originUrl), out);
    } catch (WupException e) {
      ret = e.getErrorCode();
    }
    CheckUrlRsp rsp = out.getOut();
    TwsLog.d(TAG, "[checkUrl] url=" + originUrl + " ret=" + ret);
    if (ret != 0 || rsp == null) {
      errorCallback.invoke(ret);
      return null;
    }
    return rsp.fresh_url != null && rsp.fresh_url.length() > 0 ? rsp.fresh_url : rsp.url;
  }
}
