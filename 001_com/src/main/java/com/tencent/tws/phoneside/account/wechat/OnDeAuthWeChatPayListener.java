/*
 * Callback reporting whether revoking WeChat Pay authorization succeeded or failed.
 */
package com.tencent.tws.phoneside.account.wechat;

public interface OnDeAuthWeChatPayListener {
	public void onSuccess();
	public void onFail();
}
