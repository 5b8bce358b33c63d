/*
 * Contract for WeChat Pay support: revoke authorization with a callback, report an association
 * error, query whether payment is enabled.
 */
package com.tencent.tws.phoneside.account.wechat;

public interface IWeChatPayInterface {
	/**
	 * 取消微信支付授权
	 */
	public void cancelWeChatPaymentAuthorization(OnDeAuthWeChatPayListener listener);
	
	/**
	 * 发送关联微信出错的消息
	 */
	public void sendAssociationWeChatError();
	
	/**
	 * 判断微信支付是否已经被开通
	 */
	public boolean isWeChatPayOpened();
	
}
