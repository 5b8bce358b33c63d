package com.tencent.tws.phoneside.qq;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mobileqq.openapi.sdk.MqqEventReceiver;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.pay.PayCommandHandlerPS;

/**
 * Turns each QQ event into an intent to QQMsgService. The action string is what the service
 * switches on, so both sides must use the same text.
 */
public class MqqEventNotifyCenter extends MqqEventReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("QQ.PHONE_DM.MqqEventNotifyCenter.onReceive()", "onReceive");
		super.onReceive(context, intent);
	}
	
	protected void onMobileQQLogin(Context context, boolean isRegImmediate) {
		Log.d("QQ.PHONE_DM.MqqEventNotifyCenter.onMobileQQLogin()", "onMobileQQLogin");
		// The login flag is passed on as the "is_reg_immediate" extra.
		Intent intent = new Intent(context, QQMsgService.class);
		intent.setAction("action_qq_account_login");
		intent.putExtra("is_reg_immediate", isRegImmediate);
		context.startService(intent);
	}

	protected void onMobileQQLogout(Context context) {

		Intent intent = new Intent(context, QQMsgService.class);
		intent.setAction("action_qq_account_logout");
		context.startService(intent);
		
	}
	
	protected void onReceiveNewMessage(String uin, int type, String content, int unreadCount, Context context)
	{
		Log.d("QQ.PHONE_DM.MqqEventNotifyCenter", "onReceiveNewMessage, uin = " + uin + ", type = " + type);
		Intent intent = new Intent(context, QQMsgService.class);
		intent.setAction("action_new_msg");
		intent.putExtra("uin", uin);
		intent.putExtra("uin_type", type);
		intent.putExtra("unread_count", unreadCount);
		context.startService(intent);	
	}
	
	protected void onMessageSended(int result, String msgid)
	{
		Log.d("QQ.PHONE_DM.MqqEventNotifyCenter", "onMessageSended, result = " + result + ", msgid = " + msgid);
		// No Context is passed in here, so the application context from GlobalObj starts the
		// service.
		Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
		intent.setAction("action_qq_msg_sended_notify");
		intent.putExtra("result", result);
		intent.putExtra("msg_id", msgid);
		GlobalObj.g_appContext.startService(intent);	
	}
	
	/**
	 * Only an "all read" event is passed on. Partial reads are logged and nothing else happens.
	 */
	protected void onMessageSetReaded(String uin, int type, boolean isAllReaded, long from)
	{
		Log.d("QQ.PHONE_DM.MqqEventNotifyCenter", "onMsgSetReaded, uin : " + uin +  "| type : " + type + "|isAllReaded:"+isAllReaded+"|from:"+from);
		//isAllReaded : 是否全部已读
		if(isAllReaded)
		{
			Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
 			intent.setAction("action_qq_msg_readed_notify");
 			intent.putExtra("uin", uin);
 			intent.putExtra("uin_type", type);

 			GlobalObj.g_appContext.startService(intent);	
		}
 
	}
	
	@Override
	protected void onMediaStatusChanged(String msgId, int mediaStatus, String filePathVoiceOrVideo)
	{
		Log.d("QQ.PHONE_DM.MqqEventNotifyCenter.onMediaStatusChanged()","msgId:" + msgId + "|mediaState:" + mediaStatus + "|mediaPath:" + filePathVoiceOrVideo);
		// Only media status 1003 is passed to the service, with the message id and file path.
		// Other statuses go only to the base class.
		if(mediaStatus == 1003)
		{
			Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
			intent.setAction("action_qq_media_file_created_finished");
			intent.putExtra("msg_id", msgId);
			intent.putExtra("media_status", mediaStatus);
			intent.putExtra("media_path", filePathVoiceOrVideo);
			GlobalObj.g_appContext.startService(intent);
		}
		// The base class runs for every status, after any intent has been sent.
		super.onMediaStatusChanged(msgId, mediaStatus, filePathVoiceOrVideo);
	}

	protected void onPayMsgRcv()
	{
			PayCommandHandlerPS.getInstance().onPayCodeRcv();
	}
}
