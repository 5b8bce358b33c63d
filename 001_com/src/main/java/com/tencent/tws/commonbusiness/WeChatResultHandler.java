/*
 * Receives WeChat-related reply messages from a connected device and rebroadcasts them inside the
 * phone app. doCommand switches on the command number, and each handler decodes the matching proto
 * object from the message's UTF-8 input stream, builds an Intent and broadcasts it through
 * GlobalObj.g_appContext. Most replies go to the package named in the reply's respond head. Their
 * parcelable result carries the command id being answered and an error code remapped from the
 * proto's enum to the parcel's range. A few replies go to this app's own package, and the
 * account-change and auth-code broadcasts name no package.
 */
package com.tencent.tws.commonbusiness;

import android.content.Intent;

import com.tencent.tws.api.RegRecvWeChatMsgResultInfo;
import com.tencent.tws.api.UnRegRecvWeChatMsgResultInfo;
import com.tencent.tws.api.WeChatCurrentAccount;
import com.tencent.tws.api.WeChatHeadIconResult;
import com.tencent.tws.api.WeChatMsgSendResultInfo;
import com.tencent.tws.api.WeChatSingleHeadIconResultInfo;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.proto.GetCurrentAccountResult;
import com.tencent.tws.proto.GetHeadIconResult;
import com.tencent.tws.proto.HeadIconInfo;
import com.tencent.tws.proto.NotifyMsgResult;
import com.tencent.tws.proto.NotifyWeChatAccountChanged;
import com.tencent.tws.proto.RegRecvMsgResult;
import com.tencent.tws.proto.SendMsgResult;
import com.tencent.tws.proto.UnRegRecvMsgResult;
import com.tencent.tws.proto.WechatNotificationIconSyncData;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class WeChatResultHandler implements ICommandHandler {

	private final static String TAG = "WeChatResultHandler";
	@Override
	public boolean doCommand(TwsMsg msg, Device device) {
		
		// Unlisted command numbers fall to default and are ignored; true is returned for every
		// command, handled or not.
		switch (msg.cmd()) {
		case 16:
			notifySendMsgResult(msg);
			break;
			
		case 5:
			notifyRegRecvMsgResult(msg);
			break;
			
		case 9:
			notifyUnRegRecvMsgResult(msg);
			break;
			
		case 22:
			notifyGetHeadIconResult(msg);
			break;
			
		case 27:
			notifyGetCurrentAccount(msg);
			break;
			
		case 18:
			notifyAccountChanged(msg);
			break;
			
		case 17:
			notifyUserGetAuthCodeOnPhone(msg);
			break;

		case 20:
			notifyMsgResult(msg);
			break;
		case 9021:
			notifySyncSwitcherRsp(msg);//更新微信开关状态
			break;
		case 9022:
			notifyNotificationIconSyncRsp(msg);//发送通知图标到微信服务器回复
			break;
		default:
			break;
		}
		
		return true;
	}
	
	private void notifyNotificationIconSyncRsp(TwsMsg msg) {
		WechatNotificationIconSyncData notificationIconSyncData=new WechatNotificationIconSyncData();
		// readFrom fills the freshly built object in place from the message body; the same
		// decode-then-broadcast pattern repeats in every handler below.
		notificationIconSyncData.readFrom(msg.getInputStreamUTF8());
		Intent intent=new Intent();
		intent.setAction("Action.tws.WechatNotificationIconSync");
		// Restricted to this app's own package, so other apps never receive the icon sync status.
		intent.setPackage(GlobalObj.g_appContext.getPackageName());
		intent.putExtra("NOTIFICATION_ICON_NICK_NAME", notificationIconSyncData.getContactNickName());
		intent.putExtra("NOTIFICATION_ICON_STATUS", notificationIconSyncData.getSyncStatus());
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	private void notifySyncSwitcherRsp(TwsMsg msg)
	{
		// The reply body is decoded with the NotifyMsgResult type, the same type notifyMsgResult
		// uses for command 20.
		NotifyMsgResult result = new NotifyMsgResult();
        result.readFrom(msg.getInputStreamUTF8());
        Intent intent=new Intent();
        intent.setAction("Action.tws.wechatSwticherSyncRsp");//微信更新回调
        intent.setPackage(GlobalObj.g_appContext.getPackageName());
        QRomLog.d(TAG, "weChatNotifyMsgResult.getReqIdRespondsTo() : " + result.getOInternalRespondHead());
        // The Result extra is the command id from the internal respond head, not the proto's error
        // code.
        intent.putExtra("Result", result.getOInternalRespondHead().getCmdIdRespondTo());
        QRomLog.i(TAG, "notifyMsgResult.getOInternalRespondHead().getCmdIdRespondTo() :"+result.getOInternalRespondHead().getCmdIdRespondTo());
        GlobalObj.g_appContext.sendBroadcast(intent);
	}
	
	
	private void notifyGetCurrentAccount(TwsMsg msg) {
		GetCurrentAccountResult getCurrentAccountResult = new GetCurrentAccountResult();
		getCurrentAccountResult.readFrom(msg.getInputStreamUTF8());
		
		Intent intent = createGetCurrentAccountIntent(getCurrentAccountResult);
		
		GlobalObj.g_appContext.sendBroadcast(intent);
	}
	
	/**
	 * Targets the package named in the respond head, so only the requesting app receives the
	 * current account.
	 */
	private Intent createGetCurrentAccountIntent(GetCurrentAccountResult getCurrentAccountResult) {
		Intent intent = new Intent();
		
		intent.setAction("Action_Tws.WeChatGetCurrentAccount");
		intent.setPackage(getCurrentAccountResult.getORespondHead().getStrPkgNameRespondTo());
		
		intent.putExtra("Result", 
				new WeChatCurrentAccount(getCurrentAccountResult.getORespondHead().getCmdIdRespondTo(),
										 createWeChatCurrentAccountErrCodeFromProtoToParcel(getCurrentAccountResult.getEnumErrCode()),
										 getCurrentAccountResult.getStrCurrentAccount()
										 ));
		return intent;
	}
	
	/**
	 * Proto codes 0 and 1 pass through unchanged; any other value, negative ones included,
	 * collapses to 2.
	 */
	private int createWeChatCurrentAccountErrCodeFromProtoToParcel(int errCode) {
		int errCodeParcel;
		
		switch (errCode) {
		case 0:
			errCodeParcel = 0;
			break;
			
		case 1:
			errCodeParcel = 1;
			break;
			
		default:
			errCodeParcel = 2;
			break;
		}
		
		return errCodeParcel;
	}
	
	private void notifyGetHeadIconResult(TwsMsg msg) {
		GetHeadIconResult getHeadIconResult = new GetHeadIconResult();
		getHeadIconResult.readFrom(msg.getInputStreamUTF8());
		
		Intent intent = createGetHeadIconResultIntent(getHeadIconResult);
		
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	/**
	 * Addressed to the requesting package named in the respond head; the self open id goes into
	 * the result alongside the per-contact entries.
	 */
	private Intent createGetHeadIconResultIntent(GetHeadIconResult getHeadIconResult) {
		Intent intent = new Intent();
		
		intent.setAction("Action.Tws.GetHeadIconResult");
		intent.setPackage(getHeadIconResult.getORespondHead().getStrPkgNameRespondTo());
		
		final ArrayList<HeadIconInfo> vecHeadIconInfo = getHeadIconResult.getVecHeadIconInfo();
		// A null or empty icon list still yields a zero-length array, so receivers always find a
		// non-null array in the result.
		if ((null != vecHeadIconInfo) && (vecHeadIconInfo.size() > 0)) {
			final int resultNum = vecHeadIconInfo.size();
			final WeChatSingleHeadIconResultInfo[] weChatSingleHeadIconResultInfo = new WeChatSingleHeadIconResultInfo[resultNum];
			
			// Each HeadIconInfo maps by index to one WeChatSingleHeadIconResultInfo holding the
			// open id, the icon path and its own error code unchanged.
			for (int i = 0; i < resultNum; ++i) {
				final HeadIconInfo singleHeadIconInfo = vecHeadIconInfo.get(i);
				final String strContactOpenId = singleHeadIconInfo.getStrContactOpenId();
				final String strHeadIconPath = singleHeadIconInfo.getStrHeadIconPath();
				final int enumErrCode = singleHeadIconInfo.getEnumErrCode();
				
				weChatSingleHeadIconResultInfo[i] = new WeChatSingleHeadIconResultInfo(strContactOpenId, strHeadIconPath, enumErrCode);
			}
			
			intent.putExtra("Result",
					new WeChatHeadIconResult(getHeadIconResult.getORespondHead().CmdIdRespondTo, 
							getHeadIconResult.getStrSelfOpenId(), weChatSingleHeadIconResultInfo));
		} else {
			intent.putExtra("Result", 
					new WeChatHeadIconResult(getHeadIconResult.getORespondHead().CmdIdRespondTo,
											 getHeadIconResult.getStrSelfOpenId(),
											 new WeChatSingleHeadIconResultInfo[0]));
		}
		
		return intent;
	}

	private void notifyMsgResult(TwsMsg msg) {
		// Command 20 handler; unlike the other result handlers, it ignores any package in the
		// reply and always targets this app.
		NotifyMsgResult notifyMsgResult = new NotifyMsgResult();
		notifyMsgResult.readFrom(msg.getInputStreamUTF8());
		
		Intent intent = createNotifyMsgResultIntent(notifyMsgResult);
		
		GlobalObj.g_appContext.sendBroadcast(intent);
	}
	
	private Intent createNotifyMsgResultIntent(NotifyMsgResult notifyMsgResult) {
		Intent intent = new Intent();
		
		intent.setAction("Action.Tws.WeChatNotifyMsgResult");
		// Sent only to this app's package; the request id comes from the internal respond head
		// rather than from the package-addressed respond head the other handlers use.
		intent.setPackage(GlobalObj.g_appContext.getPackageName());
		
		WeChatNotifyMsgResultInfo weChatNotifyMsgResult = 
			new WeChatNotifyMsgResultInfo(createNotifyMsgResultErrCode(notifyMsgResult.getEnumErrCode()),
										  notifyMsgResult.getOInternalRespondHead().getCmdIdRespondTo());
		QRomLog.d(TAG, "weChatNotifyMsgResult.getReqIdRespondsTo() : " + weChatNotifyMsgResult.getReqIdRespondsTo());
		intent.putExtra("Result", weChatNotifyMsgResult);
		return intent;
	}
	
	private int createNotifyMsgResultErrCode(int errCode) {
		int errCodeParcel;
		
		// Proto 0 maps to NOTIFY_MSG_SUC, 1 to FAIL_WITH_SAVE_MEDIA_FILE, and anything else to
		// FAIL_WITH_UNKNOW_REASON.
		switch (errCode) {
		case 0:
			errCodeParcel = WeChatNotifyMsgResultInfo.NOTIFY_MSG_SUC;
			break;
			
		case 1:
			errCodeParcel = WeChatNotifyMsgResultInfo.FAIL_WITH_SAVE_MEDIA_FILE;
			break;
			
		default:
			errCodeParcel = WeChatNotifyMsgResultInfo.FAIL_WITH_UNKNOW_REASON;
			break;
		}
		
		return errCodeParcel;
	}
	
	private void notifyUserGetAuthCodeOnPhone(TwsMsg msg) {
	    //执行拉起手机app的动作，并对app层进行通知
	    Intent intent = new Intent();
	    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
	    // context rather than an Activity; without it Android throws.
	    intent.setAction("com.tencent.tws.gdevicemanager.action.NotificationManager");
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    GlobalObj.g_appContext.startActivity(intent);

	    // The broadcast names no package, so any receiver registered for this action gets it; the
	    // incoming message is not read.
	    Intent intent2 = new Intent("Action.Tws.WechatGetAuthOnPhoneReq");
	    
	    GlobalObj.g_appContext.sendBroadcast(intent2);
	    
	}
	
    private void notifyAccountChanged(TwsMsg msg) {
	    NotifyWeChatAccountChanged notifyWeChatAccountChanged = new NotifyWeChatAccountChanged();
        notifyWeChatAccountChanged.readFrom(msg.getInputStreamUTF8());
        
        Intent intent = new Intent();
        
        intent.setAction("Action.Tws.WeChatAccountChanged");
        intent.putExtra("OpenId", notifyWeChatAccountChanged.getStrAccountOpenId());
	    // Carries only the new account open id; instead of naming a package, delivery is limited
	    // to receivers holding the TWS_BROADCAST permission.
	    GlobalObj.g_appContext.sendBroadcast(intent, AppConstants.Permissions.TWS_BROADCAST);
	}
	
	private void notifyUnRegRecvMsgResult(TwsMsg msg) {
		UnRegRecvMsgResult unRegRecvMsgResult = new UnRegRecvMsgResult();
		unRegRecvMsgResult.readFrom(msg.getInputStreamUTF8());
		
		Intent intent = createUnRegRecvMsgResultIntent(unRegRecvMsgResult);
		
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	private Intent createUnRegRecvMsgResultIntent(UnRegRecvMsgResult unRegRecvMsgResult) {
		Intent intent = new Intent();
		
		intent.setAction("Action.Tws.WeChatUnRegRecvMsgResult");
		// Only the requesting package receives the unregister result.
		intent.setPackage(unRegRecvMsgResult.getORespondHead().getStrPkgNameRespondTo());
		
		intent.putExtra("Result", 
				new UnRegRecvWeChatMsgResultInfo(unRegRecvMsgResult.getORespondHead().CmdIdRespondTo,
												 createUnRegRecvWeChatMsgErrCodeFromProtoToParcel(unRegRecvMsgResult.getEnumErrCode())
												 ));
		
		return intent;
	}

	private int createUnRegRecvWeChatMsgErrCodeFromProtoToParcel(int errCode) {
		int errCodeParcel;
		
		// Only proto code 0 stays 0; every other code becomes 1.
		switch (errCode) {
		case 0:
			errCodeParcel = 0;
			break;
			
		default:
			errCodeParcel = 1;
			break;
		}
		
		return errCodeParcel;
	}

	private void notifyRegRecvMsgResult(TwsMsg msg) {
		RegRecvMsgResult regRecvMsgResult = new RegRecvMsgResult();
		regRecvMsgResult.readFrom(msg.getInputStreamUTF8());
		
		Intent intent = createRegRecvMsgResultIntent(regRecvMsgResult);
		
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	private Intent createRegRecvMsgResultIntent(RegRecvMsgResult regRecvMsgResult) {
		Intent intent = new Intent();
		
		intent.setAction("Action.Tws.WeChatRegRecvMsgResult");
		// Addressed to the package named in the respond head; the result pairs that head's command
		// id with the remapped error code.
		intent.setPackage(regRecvMsgResult.getORespondHead().getStrPkgNameRespondTo());
		
		intent.putExtra("Result", 
				new RegRecvWeChatMsgResultInfo(regRecvMsgResult.getORespondHead().CmdIdRespondTo,
											   createRegRecvMsgResultInfoErrCodeFromProtoToParcel(regRecvMsgResult.getEnumErrCode())
											   ));
		
		return intent;
	}

	private int createRegRecvMsgResultInfoErrCodeFromProtoToParcel(int ErrCode) {
		int err_code;
		
		// Same three-way mapping as the current-account codes: 0 and 1 are kept, and all others
		// become 2.
		switch (ErrCode) {
		case 0:
			err_code = 0;
			break;
			
		case 1:
			err_code = 1;
			break;
		
		default:
			err_code = 2; 
			break;
		}
		
		return err_code;
	}

	/**
	 * Decodes a send-message reply, whose error code goes through the widest remapping in this
	 * class.
	 */
	private void notifySendMsgResult(TwsMsg msg) {
		SendMsgResult sendMsgResult = new SendMsgResult();
		sendMsgResult.readFrom(msg.getInputStreamUTF8());
		
		Intent intent = createSendMsgResultIntent(sendMsgResult);		
		
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	private Intent createSendMsgResultIntent(SendMsgResult sendMsgResult) {
		Intent intent = new Intent();
		
		intent.setAction("Action.Tws.WeChatSendMsgResult");
		// Addressed to the package that sent the original request, as named in the respond head.
		intent.setPackage(sendMsgResult.getORespondHead().getStrPkgNameRespondTo());
		
		intent.putExtra("Result", 
						new WeChatMsgSendResultInfo(sendMsgResult.getORespondHead().getCmdIdRespondTo(),
													createSendMsgResultErrCode(sendMsgResult.getEnumErrCode())
													));
		
		return intent;
	}

	private int createSendMsgResultErrCode(int errCode) {
		int createdErrcode;
		
		// Proto codes 0 to 3 keep their values, 4 is folded into 1, 5 becomes 4 and anything else
		// becomes 5; for example, proto code 5 reaches the receiver as 4, and 7 as 5.
		switch (errCode) {
		case 0:
			createdErrcode = 0;
			break;
			
		case 1:
			createdErrcode = 1;
			break;
			
		case 2:
			createdErrcode = 2;
			break;
			
		case 3:
			createdErrcode = 3;
			break;
			
		case 4:
			createdErrcode = 1;
			break;
			
		case 5:
			createdErrcode = 4;
			break;
			
		default:
			createdErrcode = 5;
			break;
		}
		
		return createdErrcode;
	}
}
