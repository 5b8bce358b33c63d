/*
 * Reports whether WeChatSdkApi.isSupported accepts "ext1" for the global app context;
 * WeChatService gates every request on this.
 */
package com.tencent.tws.phoneside.account.wechat;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi;

public class WeChatSupport {
	public static boolean isSupportWeChat(){
		if(WeChatSdkApi.isSupported(GlobalObj.g_appContext, "ext1")){
			return true;
		}
		return false;
	}
}
