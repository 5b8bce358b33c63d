package com.tencent.tws.phoneside.wechat;

/**
 * Starts the WeChat SDK switch: its daily server refresh (alarm) and the refresh when the network returns.
 */
public class WechatInitializer {

	public static void init() {
		WechatSDKSwitcherRetriever.getInstance();
	}
}
