/*
 * Broadcast action strings for a ROM version change and for a WeChat notification message result.
 */
package com.tencent.tws.commonbusiness;

public class BroadcastPhoneDef {

	public static final String ROM_VERSION_CHANGE = "Action.Tws.ROM_VERSION_CHANGE";

	public static final String WECHAT_NOTIFY_MSG_RESULT_ACTION = "Action.Tws.WeChatNotifyMsgResult";


}
