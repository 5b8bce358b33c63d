/*
 * Queues text, voice and step requests from connected devices, sends them one at a time on a
 * dedicated handler thread to the WeChat HTTP API, and returns a result code to the requesting
 * device. Request entry points check the caller and the current account, append a message object
 * to pendingMsgs and post an event; handleMessage then runs sendPendingMsgs on the worker thread,
 * which peeks the head, gets an access token, sends, and removes the head only once a final
 * outcome is known. Token and account observer callbacks arrive on other threads and only post
 * handler events, so every send and every bulk failure happens on the worker thread. pendingMsgs
 * is the one structure shared across threads and is guarded by its own monitor. Voice requests
 * first save the audio to external storage and upload it, blocking the worker thread until the
 * upload callback fires.
 */
package com.tencent.tws.phoneside.business;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Xml;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AuthenticateCenter;
import com.tencent.tws.phoneside.account.wechat.SendWeChatMsgResp;
import com.tencent.tws.phoneside.account.wechat.WeChatAccountMgr;
import com.tencent.tws.phoneside.account.wechat.WeChatApiModule;
import com.tencent.tws.phoneside.account.wechat.WeChatMediaUploadMgr;
import com.tencent.tws.phoneside.account.wechat.WeChatMediaUploadMgr.UploadCallBack;
import com.tencent.tws.phoneside.account.wechat.WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE;
import com.tencent.tws.proto.RespondHead;
import com.tencent.tws.proto.SendMsgResult;
import com.tencent.tws.proto.SendTextMsgReq;
import com.tencent.tws.proto.SendVoiceMsgReq;
import com.tencent.tws.proto.TokenErr;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Implements Handler.Callback so that its own handleMessage runs on the worker looper; the two
 * observer interfaces do nothing but post events to that looper.
 */
public class WeChatMsgSender implements  Handler.Callback, AccountManager.IAccessTokenObserver, WeChatAccountMgr.IWeChatAccountObserver
{
	/**
	 * Values posted as Message.what to workHandler. Events 0, 1 and 8 all lead to the same drain
	 * of the queue, so which of them is posted only changes the log line; events 2 and 4 fail
	 * every queued message.
	 */
	final private int EVENT_HANDLE_TEXTMSG = 0;
	final private int EVENT_ACCESSTOKEN_GET_SUC = 1;
	final private int EVENT_ACCESSTOKEN_GET_FAIL = 2;
	final private int EVENT_ACCOUNT_CHANGING = 4;
	final private int EVENT_ACCOUNT_CAN_SEND_MSG = 8;
	
	/**
	 * Codes returned by sendRequest and switched on in sendPendingMsgs. CODE_NETWORK_ERR has no
	 * case of its own there and falls to the default branch, while the three token codes are the
	 * only ones that keep the head message queued.
	 */
	final protected int CODE_NETWORK_ERR = 4;		
	final protected int CODE_TOKEN_ERR = 8;		// 这里8,9,10代表access token问题
	final protected int CODE_TOKEN_EXPIRE = 9;	// 代表access token过期..
	final protected int CODE_TOKEN_CREDENTIAL = 10;
	final protected int CODE_OTHER_REASON = 16;
	final protected int CODE_UPLOAD_FAIL = 32;
	
	/**
	 * Also the starting value in toResultCode, so a result that matches no branch there maps to 0.
	 */
	final private int CODE_SUC = 0;
	/**
	 * Both values are 20 * 1000 = 20000 and are passed to NetworkUitls.createUrlCon for every
	 * connection this class opens.
	 */
	final private int TIMEOUT_MS = 20*1000;
	final private int READ_TIMEOUT_MS = 20 * 1000;

	final private String METHOD_POST = "POST";
	final private String METHOD_GET = "GET";
	final private String THREAD_NAME = "WeChatMsgSenderThread";
	
	private HandlerThread workerThread;
	private Handler workHandler;
	/**
	 * FIFO of requests. The head is the message being sent and stays queued until it is finished.
	 * Caller threads append at the tail; only the worker thread removes. Every access is
	 * synchronized on the list itself.
	 */
	private LinkedList<BaseSendMsg> pendingMsgs;
	/**
	 * Id of the newest token request made by requestAccessToken, starting at -1 so that any
	 * non-negative result id passes the check in onGetAccessTokenResult.
	 */
	private long lastTokenRequestId = -1;
	
	public WeChatMsgSender()
	{
		// The thread must be started before getLooper, which returns a looper only for a running
		// HandlerThread; the handler then delivers every event to this object's handleMessage on
		// that thread.
		this.workerThread = new HandlerThread(THREAD_NAME);
		workerThread.start();
		this.workHandler = new Handler(workerThread.getLooper(), this);
		
		pendingMsgs = new LinkedList<WeChatMsgSender.BaseSendMsg>();
		
		// Observers are registered last, so any callback that posts to workHandler finds it
		// already set.
		AccountManager.getInstance().addAccessTokenObserver(this);
		WeChatAccountMgr.getInstace().addAccountObserver(this);
	}
	
	/**
	 * Queues a silent step request for the current account. With no account it only logs, because
	 * a StepMsg has no device to reply to. Request type 6 selects the snsgetstep URL in
	 * StepMsg.sendRequest.
	 */
	public void sendSnsStepRequest(){
		String curAccountOpenId = WeChatAccountMgr.getInstace().curAccountOpenId();
		if(null == curAccountOpenId){
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendTextMsg, Cur Account Open id is null, SendAccChangingErrForSendTxtMsgResult");
			return ;
		}		
		
		StepMsg stepMsg =new StepMsg();
		stepMsg.setRequestType(6);
		enqueueMsg(stepMsg);
	}

	/**
	 * Decodes a SendTextMsgReq from the message's UTF-8 JCE stream and queues a TextMsg. If the
	 * caller check fails, it replies with a TokenErr on command 3 and returns. If there is no
	 * current account, it replies with result code 3 on command 16 and returns. In both cases
	 * nothing is queued.
	 */
	public void onSendTextMsg(TwsMsg oInput, Device oDevice)
	{
		long nMsgId = -1;
		String strToUserId;
		String strContent;
		TwsCallerToken oTwsCallerToken;
		
		JceInputStream oIs = oInput.getInputStreamUTF8();
		SendTextMsgReq oReqSendTxtMsg = new SendTextMsgReq();

		oReqSendTxtMsg.readFrom(oIs);

		nMsgId = oInput.msgId();
		strToUserId = oReqSendTxtMsg.getStrToUserId();
		strContent = oReqSendTxtMsg.getStrMsgContent();
		oTwsCallerToken = oReqSendTxtMsg.getOToken();

		
		// The caller is accepted only when AuthenticateCenter approves both the package name and
		// the package signature carried in the token.
		if(true !=AuthenticateCenter.getInstance().callerValid(oTwsCallerToken.getStrPkgName(), oTwsCallerToken.getStrPkgSignature()))
		{
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendTextMsg, Caller invalid, fail, SendTokenErrResult");
			sendCallerInvalidErr(oInput, oDevice);
			return;
		}
		
		String curAccountOpenId =WeChatAccountMgr.getInstace().curAccountOpenId();
		if(null == curAccountOpenId){
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendTextMsg, Cur Account Open id is null, SendAccChangingErrForSendTxtMsgResult");
			sendAccountChangingErr(oInput, oDevice, oTwsCallerToken.getStrPkgName());
			return;
		}
		
		// The caller's package name is stored with the message so the later reply can be routed
		// back to it in its RespondHead.
		enqueueTextMsg(nMsgId, strToUserId, strContent, oDevice, oTwsCallerToken.getStrPkgName());
	}
	
	/**
	 * Same checks and replies as onSendTextMsg, but the voice bytes are first written to a file
	 * whose path travels with the queued VoiceMsg. If the save fails, it replies with code 5 and
	 * queues nothing.
	 */
	public void onSendVoiceMsg(TwsMsg oInput, Device oDevice){
		long nMsgId = -1;
		String strToUserId;
		TwsCallerToken oTwsCallerToken;
		
		JceInputStream oIs = oInput.getInputStreamUTF8();
		SendVoiceMsgReq oReqSendVoiceMsg = new SendVoiceMsgReq();

		oReqSendVoiceMsg.readFrom(oIs);

		nMsgId = oInput.msgId();
		strToUserId = oReqSendVoiceMsg.getStrToUserId();
		oTwsCallerToken = oReqSendVoiceMsg.getOToken();		
		
		if(true !=AuthenticateCenter.getInstance().callerValid(oTwsCallerToken.getStrPkgName(), oTwsCallerToken.getStrPkgSignature()))
		{
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendVoiceMsg, Caller invalid, fail, SendTokenErrResult");
			sendCallerInvalidErr(oInput, oDevice);
			return;
		}
		
		String curAccountOpenId =WeChatAccountMgr.getInstace().curAccountOpenId();
		if(null == curAccountOpenId){
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendVoiceMsg, Cur Account Open id is null, SendAccChangingErrForSendVoiceMsgResult");
			sendAccountChangingErr(oInput, oDevice, oTwsCallerToken.getStrPkgName());
			return;
		}
		
		StringBuffer sbFileName = new StringBuffer();
		boolean bSaveMediaFile = false;
		
		// Only format 0 yields a suffix; any other format gives null, and the file is then saved
		// with no extension.
		String strVoiceSuffix = getVoiceFileSuffix(oReqSendVoiceMsg.getNVoiceFormat());
		
		// sbFileName is filled only when the write succeeds, so it is read only in the success
		// branch.
		bSaveMediaFile= saveVoiceFile(oReqSendVoiceMsg.getByteVoice(), nMsgId, sbFileName, strVoiceSuffix);
		if(true ==  bSaveMediaFile)
		{
			// The queued message now owns the file. Its release, called when it leaves the queue,
			// deletes the file.
			BaseSendMsg oMsg = new VoiceMsg(nMsgId, strToUserId, sbFileName.toString(), oDevice, oTwsCallerToken.getStrPkgName());
			enqueueMsg(oMsg);
		}
		else
		{
			sendSaveMediaFileErr(oInput, oDevice, oTwsCallerToken.getStrPkgName());
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendVoiceMsg, fail, cant save the voice file");
		}
	}

	/**
	 * Builds the path as external storage root + "/voiceFile_" + msgId + prefix and writes the
	 * bytes there. For example, msgId 42 with ".amr" gives "<root>/voiceFile_42.amr". A null
	 * voice, a null buffer or msgId -1 returns false before any write. On success the buffer holds
	 * exactly the written path.
	 */
	private boolean saveVoiceFile(byte[] voice,long msgId, StringBuffer filePathnamebuf, String prefix) {
		boolean nResult = false;
		if( null == voice || -1 == msgId ||null == filePathnamebuf )
		{
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SaveBytesWithId fail, invalid input");
			return false;
		}			
		
		//构建全路径名
		String strFileFullPathName =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/voiceFile_";
		strFileFullPathName +=  String.valueOf(msgId);	
		if(null != prefix)
		{
			strFileFullPathName += prefix;
		}
		
		//保存在文件内。
		InputStream iStream = new ByteArrayInputStream(voice);
		nResult= FileUtils.writeFile(strFileFullPathName, iStream, false);
		
		if(false ==nResult)
		{
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SaveBytesWithId, write file fail, file fullpath name is " + strFileFullPathName );
		}
		else
		{
			// Clears the buffer first, so any content the caller left in it does not end up ahead
			// of the path.
			filePathnamebuf.setLength(0);
			filePathnamebuf.append(strFileFullPathName);
		}
		
		return nResult;
	}
	
	/**
	 * Maps the request's voice format to a file suffix. Only 0 is known, and every other value
	 * returns null.
	 */
	private String getVoiceFileSuffix(int nVoiceFormat)
	{
		String strVoiceSuffix = null;
		
		switch(nVoiceFormat)
		{
			case 0:		// amr
				strVoiceSuffix = ".amr";
				break;

			default:
				break;
		}
	
		return strVoiceSuffix;
	}

	/**
	 * Replies with SendMsgResult code 3, the same code toResultCode gives
	 * SEND_FAIL_WITH_CHANGING_ACCOUNT, on command 16, the command notifyResult uses. It also
	 * counts the failure under the changing-account label.
	 */
	private void sendAccountChangingErr(TwsMsg oInput, Device oDevice, String strCallerPkg)
	{
		QRomLog.d("WECHAT.PHONE_DM.WeChatMsgSender.sendAccChangingErrForSendMsgResult()", "into sendAccChangingErrForSendMsgResult");
				
		RespondHead oRespondHead = new RespondHead(oInput.msgId(), strCallerPkg);
		SendMsgResult oResp = new SendMsgResult(oRespondHead, 3);
		
		QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29", "WMS_F_CHANGING_ACCOUNT");
		MsgSender.getInstance().sendCmd(oDevice, 16, oResp, null);
	}
	
	/**
	 * Code 5 is not produced by toResultCode, so this reply is the only one that reports a failed
	 * voice save.
	 */
	private void sendSaveMediaFileErr(TwsMsg oInput, Device oDevice, String strCallerPkg)
	{
		RespondHead oRespondHead = new RespondHead(oInput.msgId(), strCallerPkg);
		SendMsgResult oResp = new SendMsgResult(oRespondHead, 5);
		
		QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29", "WMS_F_SAVE_MEDIAFILE_ERROR");
		MsgSender.getInstance().sendCmd(oDevice, 16, oResp, null);
	}
	
	/**
	 * The reply head carries a fixed package string instead of the caller's, because the caller
	 * failed validation. It is sent as a TokenErr on command 3. The returned value from sendCmd is
	 * ignored by both callers.
	 */
	private long sendCallerInvalidErr(TwsMsg oInput, Device oDevice)
	{
		RespondHead oRespondHead = new RespondHead(oInput.msgId(), "Invalid Pkg Name");
		TokenErr oToken = new TokenErr(oRespondHead, 0);
		
		Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "Token Invalid, MsgId is " + String.valueOf(oInput.msgId()));
		
		QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29", "WMS_F_CALLER_INVALID");
		
		return MsgSender.getInstance().sendCmd(oDevice, 3, oToken, null);
	}

	/**
	 * Wraps the fields in a TextMsg and queues it; the result is always true.
	 */
	private boolean enqueueTextMsg(long nMsgId, String strToUserId, String strContent, Device device, String strPkgName)
	{
		boolean bIsSuccess = true;
		
		BaseSendMsg oNewMsg = new TextMsg(nMsgId, strToUserId, strContent, device, strPkgName);
		
		enqueueMsg(oNewMsg);

		return bIsSuccess;
	}	
	
	/**
	 * Appends under the lock and only then posts the event, so the drain that the event triggers
	 * is sure to see the new message. Extra posts are harmless: a drain that finds the queue empty
	 * just returns.
	 */
	private void enqueueMsg(BaseSendMsg oNewMsg)
	{
		synchronized (pendingMsgs)
		{
			pendingMsgs.add(oNewMsg);
		}
		
		workHandler.sendEmptyMessage(EVENT_HANDLE_TEXTMSG);
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// Runs on the worker thread only. Returning false lets the Handler's own handleMessage run
		// too, which does nothing for a Handler built with a callback.
		switch(msg.what)
		{
			case EVENT_HANDLE_TEXTMSG:
			case EVENT_ACCESSTOKEN_GET_SUC:
			case EVENT_ACCOUNT_CAN_SEND_MSG:
				Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "event " + String.valueOf(msg.what) + " call HandleSendMsg");
				sendPendingMsgs();
				break;
			case EVENT_ACCESSTOKEN_GET_FAIL:
				Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "event EVENT_ACCESSTOKEN_GET_FAIL, call NotifyAlldWaitingMsgSendResult");
				
				failAllPending(SEND_RESULT.SEND_FAIL_WITH_INVALID_ACCESSTOKEN);
				break;
				
			// Every queued message fails with code 3 before the receive registration is changed.
			case EVENT_ACCOUNT_CHANGING:
				failAllPending(SEND_RESULT.SEND_FAIL_WITH_CHANGING_ACCOUNT);
				QRomLog.d("WECHAT.PHONE_DM.WeChatMsgSender.handleMessage()", "send msg failed EVENT_ACCOUNT_CHANGING");	
				WeChatApiModule.getInstance().registerRecvMsgToWechat(null, 2);
				break;
		}
		
		return false;
	}
	
	// 1, 先req Access Token，如果Recv Fail就全通知发送失败
	// Send Suc: 1，通知发送成功；2，继续Peek循环判断还有没有其他请求要发送
	private void sendPendingMsgs()
	{
		// Peeks instead of popping, so the head stays queued while a token is fetched. The loop
		// ends when the queue is empty, when no token is cached (a fetch is started), or when a
		// fetch is already running. A finished send removes the head and moves on. For example,
		// with [A, B]: A succeeds and is removed, then B is peeked with a fresh token lookup.
		BaseSendMsg oMsg = null;
		while(true)
		{
			oMsg = peekPendingMsg();
			if(null == oMsg)
			{
				break;
			}
			
			//异步提醒，提前取AtokenNew
			WeChatApiModule.getInstance().advanceRemindGetNewRefreshToken();
			
			StringBuffer sbAccessToken = new StringBuffer();
			StringBuffer sbNewRefreshToken = new StringBuffer();
			// The returned enum decides the path; only sbAccessToken is used afterwards.
			AccountManager.ENUM_GET_ATOKEN_RESULT oGetResult = AccountManager.getInstance().accessToken(sbAccessToken, sbNewRefreshToken);
			// Read again for each message and passed to sendRequest; only StepMsg uses it, to fill
			// the openid parameter.
			String curAccountOpenId =WeChatAccountMgr.getInstace().curAccountOpenId();

			if(AccountManager.ENUM_GET_ATOKEN_RESULT.GET_ATOKEN_FAIL_WITH_NOTGETED == oGetResult)
			{
				//停止这次发送，异步去获取AccessToken并触发继续发送流程
				Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "HandleSendMsg, AccessToken no getted, so AsyncGetAccessToken and return");
				// The head stays queued. The EVENT_ACCESSTOKEN_GET_SUC that follows a successful
				// fetch runs this loop again from the same message.
				requestAccessToken();
				break;
			}
			else if(AccountManager.ENUM_GET_ATOKEN_RESULT.GET_ATOKEN_FAIL_WITH_AGETTING == oGetResult)
			{
				Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "HandleSendMsg, return when AsyncGetting AccessToken");
				// A fetch is already running, and its result event either resumes this loop or
				// fails all queued messages.
				break;
			}
			
			else
			{
				// Any other enum value is taken as a usable token.
				int nResult = oMsg.sendRequest(sbAccessToken.toString(), curAccountOpenId);

				switch(nResult)
				{
					case CODE_SUC:
					{
						Log.d("WECHAT.PHONE_DM.WeChatMsgSender", "HandleSendMsg, SendMsgImpl SUC");
					
						// Removing the head also releases it, deleting a voice file, before the
						// reply is sent; the reply needs only the id, package and device.
						removePendingMsg();
						
						oMsg.notifyResult(SEND_RESULT.SEND_SUC);
						
						break;
					}
					case CODE_TOKEN_ERR:
					case CODE_TOKEN_EXPIRE:
					case CODE_TOKEN_CREDENTIAL:
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "HandleSendMsg, SendMsgImpl fail with INVALID_TOKEN | EXPIRE_TOKEN | CREDENTIAL_TOKEN, so AsyncGetAccessToken !");
						
						//只有这种情况，是要继续重试请求AccessToken的。
						requestAccessToken();
						
						break;
					}
					case CODE_OTHER_REASON:
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "HandleSendMsg, SendMsgImpl fail with FAIL_WITH_OTHER_RESON !");

						//暂时不在相同的request上进行retry之类的。
						removePendingMsg();
						// A server error reply is reported to the device with the same code 1 as a
						// network failure.
						oMsg.notifyResult(SEND_RESULT.SEND_FAIL_WITH_NETWORK_ERR);
						break;
					}
					case CODE_UPLOAD_FAIL:
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "HandleSendMsg, SendMsgImpl fail with FAIL_WITH_UPLOAD_MEDIAFILE !");
						removePendingMsg();
						// Reported as code 4 through toResultCode.
						oMsg.notifyResult(SEND_RESULT.SEND_FAIL_WTIH_UPLOAD_MEDIAFILE);
						break;
					}
					default:
					{	
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "HandleSendMsg, SendMsgImpl fail with default !");
						
						//网络问题，就...直接removePendingMsg
						removePendingMsg();
						
						oMsg.notifyResult(SEND_RESULT.SEND_FAIL_WITH_NETWORK_ERR);
						break;
					}
				}
			}
		}
		
		return;
	}
	
	private enum SEND_RESULT
	{
		SEND_SUC,
		SEND_FAIL_WITH_INVALID_ACCESSTOKEN,
		SEND_FAIL_WITH_NETWORK_ERR,
		SEND_FAIL_WTIH_UPLOAD_MEDIAFILE,
		SEND_FAIL_WITH_CHANGING_ACCOUNT,
		SEND_FAIL_WITH_OTHER_REASON
	}

	/**
	 * Maps queue-level outcomes to the reply code: success 0, network 1, invalid token 2, changing
	 * account 3, upload failure 4. For example, a CODE_OTHER_REASON send becomes
	 * SEND_FAIL_WITH_NETWORK_ERR and reaches the device as 1.
	 */
	private int toResultCode(SEND_RESULT oSendResult)
	{
		int nResultCode = CODE_SUC;
		if(SEND_RESULT.SEND_SUC == oSendResult)
		{
			nResultCode = 0;
		}
		else if(SEND_RESULT.SEND_FAIL_WITH_INVALID_ACCESSTOKEN == oSendResult)
		{
			nResultCode = 2;
		}
		else if(SEND_RESULT.SEND_FAIL_WITH_NETWORK_ERR == oSendResult)
		{
			nResultCode = 1;
		}
		else if(SEND_RESULT.SEND_FAIL_WITH_CHANGING_ACCOUNT == oSendResult)
		{
			nResultCode = 3;
		}
		else if(SEND_RESULT.SEND_FAIL_WTIH_UPLOAD_MEDIAFILE == oSendResult)
		{
			nResultCode = 4;
		}
		return nResultCode;
	}
	
	// 记录请求id，早于它的获取结果会被忽略
	private void requestAccessToken()
	{
		// Called only from the worker thread; the stored id is read by onGetAccessTokenResult on
		// the callback's thread.
		lastTokenRequestId = AccountManager.getInstance().asyncGetAccessToken(2);
	}
	
	/**
	 * Returns the head without removing it, or null on an empty queue. The lock is held only for
	 * the read.
	 */
	private BaseSendMsg peekPendingMsg()
	{
		BaseSendMsg oMsg = null;
		synchronized (pendingMsgs)
		{
			if(pendingMsgs.size() == 0)
			{
				return null;
			}
			
			oMsg = pendingMsgs.getFirst();
		}
		
		return oMsg;
	}
	
	/**
	 * Copies and clears the queue under the lock, then releases and notifies outside it. This
	 * keeps sendCmd and file deletion from running while the monitor is held, so enqueueMsg is not
	 * blocked. Messages queued after the clear stay queued.
	 */
	private void failAllPending(SEND_RESULT result)
	{
		ArrayList<BaseSendMsg> tmpList = new ArrayList<BaseSendMsg>();
		
		synchronized(pendingMsgs)
		{
			for(BaseSendMsg msg : pendingMsgs)
			{
				tmpList.add(msg);
			}
			pendingMsgs.clear();
		}
	
		for(BaseSendMsg msg : tmpList)
		{
			msg.release();
			msg.notifyResult(result);
		}
	}
	
	/**
	 * Removes and releases the head, and does nothing on an empty queue. The removed message is
	 * the one just sent, because only the worker removes and new messages go to the tail.
	 */
	private void removePendingMsg()
	{
		synchronized (pendingMsgs)
		{
			if(pendingMsgs.size()== 0)
			{
				return;
			}
			
			BaseSendMsg oMsg = pendingMsgs.removeFirst();
			oMsg.release();
		}
	}
	
	/**
	 * Drops results from superseded requests. For example, if requests 5 and 7 were made and 7 is
	 * the stored id, a result for 5 is ignored while 7 or a higher id passes. Accepted results
	 * become events, so their effects run on the worker thread.
	 */
	@Override
	public void onGetAccessTokenResult(long requestId, boolean bIsSuc)
	{
		if(requestId < lastTokenRequestId)
		{
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "recv Get Access Token Result not belong the self req, ignore");
			return;
		}
		
		if(bIsSuc)
		{
			workHandler.sendEmptyMessage(EVENT_ACCESSTOKEN_GET_SUC);
		}
		else
		{
			workHandler.sendEmptyMessage(EVENT_ACCESSTOKEN_GET_FAIL);
		}
	}

	@Override
	public void onAccountBeginChange(String fromOpenId) 
	{
		// Fails every queued message on the worker thread with the changing-account code.
		workHandler.sendEmptyMessage(EVENT_ACCOUNT_CHANGING);
	}

	@Override
	public void onAccountChangeSuc(String toOpenId) 
	{
	}

	/**
	 * Sending resumes on this callback; onAccountChangeSuc above does nothing.
	 */
	@Override
	public void onCanGetATokenWithNewAccount(String curOpenId) 
	{
		workHandler.sendEmptyMessage(EVENT_ACCOUNT_CAN_SEND_MSG);
	}

	/**
	 * Inner, non-static class, so it uses the outer codes, timeouts and toResultCode. It holds
	 * what is needed to reply (device, msgId, caller package) and to address the recipient.
	 * Subclasses supply sendRequest and buildBody.
	 */
	private abstract class BaseSendMsg
	{
		/**
		 * When true, notifyResult only logs the result code and sends nothing to a device.
		 */
		private boolean silent = false;
		
		private String toUser;
		private String msgType;
		private long msgId;
		
		private Device device;		// 用来tell对应的随身听，发送结果
		private String callerPkg;	// 用来填回复的pkgname的。

		/**
		 * Statistics label. Subclass constructors set it to the success label; setCodeResult,
		 * mapUploadError and reportResult then overwrite it.
		 */
		protected String resultCode;
		
		public BaseSendMsg(long msgId, String toUser, String msgType, Device device, String callerPkg, boolean silent)
		{
			this.msgId = msgId;
			this.toUser = toUser;
			this.msgType = msgType;
			this.device = device;
			this.callerPkg = callerPkg;
			
			this.silent = silent;
		}
		
		public boolean isSilent()
		{
			return silent;
		}
		
		public String getToUser()
		{
			return toUser;
		}
		
		public String getMsgType()
		{
			return msgType;
		}
		
		public long getMsgId()
		{
			return msgId;
		}
		
		public Device getDevice()
		{
			return device;
		}
		
		public String getCallerPkg()
		{
			return callerPkg;
		}
		
		//send 了，SUC或者FAIL都要release
		public void release()
		{
		}  
		
		/**
		 * Runs on the worker thread and returns one of the outer CODE_* values; a voice message
		 * blocks in here until its upload finishes.
		 */
		public abstract int sendRequest(String strAccessToken, String strCurAccountName);
		
		/**
		 * Posts buildBody to the message endpoint with the token and the recipient as openid. A
		 * failure to connect, write or read gives CODE_NETWORK_ERR, and an unparsable reply gives
		 * CODE_OTHER_REASON. Otherwise the reply's errCode selects the code: SEND_SUC gives
		 * CODE_SUC, and the invalid, expired and credential errors give 8, 9 and 10. Any other
		 * errCode gives CODE_OTHER_REASON.
		 */
		protected int postToServer(String strAccessToken)
		{
			int nResultCode = CODE_NETWORK_ERR;
			SendWeChatMsgResp oResp = null;
			String strUrl = null;
			
			strUrl = "https://api.weixin.qq.com/sns/authorize/message?access_token=" + strAccessToken + "&openid=" + this.getToUser();
			// access token 不输出到日志
			Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, url is " + strUrl.replace("access_token=" + strAccessToken, "access_token=***"));
			
			HttpURLConnection oCon = NetworkUitls.createUrlCon(strUrl, METHOD_POST, TIMEOUT_MS, READ_TIMEOUT_MS, 3);
			if(null == oCon)
			{
				Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, cant create con with post method");
				nResultCode = CODE_NETWORK_ERR;
			}
			
			// 先Create且connect了。。然后在write就出错了。
			else if(true != NetworkUitls.writeOnCon(oCon, this.buildBody()))
			{
				Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, cant write on the con");
				nResultCode = CODE_NETWORK_ERR;
			}
			else
			{
				// 1024 is only the starting capacity; the buffer grows as readFromCon appends.
				ByteArrayBuffer oReadBuffer = new ByteArrayBuffer(1024);
					
				if(true != NetworkUitls.readFromCon(oCon, oReadBuffer))
				{
					Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, cant read from con");
					nResultCode = CODE_NETWORK_ERR;
				}
				else
				{
					// Decoded with the platform default charset.
					String strRespJson= new String(oReadBuffer.toByteArray());
					Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, recv json from server, json is " + strRespJson);
					
					oResp = SendWeChatMsgResp.parseFrom(strRespJson);
					if(null ==  oResp)
					{
						QRomLog.e("WECHAT.PHONE_DM.WeChatMsgSender", "MsgBase, oResp is null");
						nResultCode = CODE_OTHER_REASON;
					}
					else if(SendWeChatMsgResp.SEND_SUC == oResp.errCode())
					{
						Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, suc");
						nResultCode = CODE_SUC;
					}
					else if(SendWeChatMsgResp.FAIL_WITH_INVALID_ATOKEN == oResp.errCode())
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
						nResultCode = CODE_TOKEN_ERR;
					}
					else if(SendWeChatMsgResp.FAIL_WITH_EXPIRE_ATOKEN == oResp.errCode())
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
						nResultCode = CODE_TOKEN_EXPIRE;	
					}
					else if(SendWeChatMsgResp.FAIL_WITH_INVALID_CREDENTIAL == oResp.errCode())
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
						nResultCode =CODE_TOKEN_CREDENTIAL;
					}
					else
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, fail with other reason, resp err code is " + String.valueOf(oResp.errCode()));
						nResultCode = CODE_OTHER_REASON;
					}
				}					
			}
			return nResultCode;
		}
		
		/**
		 * Returns the request body, or null if building it threw.
		 */
		public abstract String buildBody();
		
		/**
		 * Converts the outcome with toResultCode and, unless silent, sends a SendMsgResult on
		 * command 16 with the original msgId and caller package. StepMsg has a null device, so its
		 * silent flag is what keeps it from reaching sendCmd.
		 */
		public void notifyResult(SEND_RESULT oSendResult)
		{
			int nResultCode = toResultCode(oSendResult);
			
			if(isSilent())
			{
				Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "notifyMsgSendResult = " + nResultCode);
			}
			else
			{
				RespondHead oRespondHead = new RespondHead(getMsgId(), getCallerPkg());
				SendMsgResult oSendMsgResult = new SendMsgResult(oRespondHead, nResultCode);
				
				MsgSender.getInstance().sendCmd(getDevice(), 16, oSendMsgResult, null);
			}
		}
		
		/**
		 * Turns a send code into a statistics label. Codes without their own branch, such as
		 * CODE_NETWORK_ERR and CODE_UPLOAD_FAIL, get the network label; for example, code 4 gives
		 * "WMS_F_NETWORK_ERROR".
		 */
		protected void setCodeResult(int nCode)
		{
			if(CODE_SUC == nCode)
			{
				resultCode = "WECHAT_MSG_SEND_SUCCES";
			}
			else if( CODE_TOKEN_ERR == nCode)
			{
				resultCode = "WMS_F_ATOKEN_INVALID";
			}
			else if(CODE_TOKEN_EXPIRE == nCode)
			{
				resultCode = "WMS_F_ATOKEN_EXPIRE";
			}
			else if(CODE_TOKEN_CREDENTIAL == nCode)
			{
				resultCode = "WMS_F_ATOKEN_CREDENTIAL";	
			}
			else if(CODE_OTHER_REASON == nCode)
			{
				resultCode = "WMS_F_OTHER_RESON";
			}
			else
			{
				resultCode = "WMS_F_NETWORK_ERROR";
			}
		}
		
		/**
		 * Covers messages failed in bulk without being sent. A message still holding the
		 * constructor's success label gets the invalid-token label if the token fetch failed, and
		 * any message failed by an account change gets the changing-account label. The success
		 * label is then counted as a user action, and any other label is counted as content under
		 * its own name.
		 */
		protected void reportResult(SEND_RESULT oResult)
		{
			if(SEND_RESULT.SEND_FAIL_WITH_INVALID_ACCESSTOKEN == oResult && "WECHAT_MSG_SEND_SUCCES".equals(resultCode))
			{
				resultCode = "WMS_F_ATOKEN_INVALID";
			}
			else if(SEND_RESULT.SEND_FAIL_WITH_CHANGING_ACCOUNT == oResult)
			{
				resultCode = "WMS_F_CHANGING_ACCOUNT";
			}
			
			if(resultCode == "WECHAT_MSG_SEND_SUCCES")
			{
				QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_28");
			}
			else
			{
				QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29",resultCode);
			}
		}
	}
	
	/**
	 * Not silent, so the device always gets a reply, and results are also counted through
	 * reportResult.
	 */
	private class TextMsg extends BaseSendMsg
	{
		private String content;

		public TextMsg(long msgId, String toUser, String content, Device device, String callerPkg)
		{
			super(msgId, toUser, "text", device, callerPkg, false);
			
			this.content = content;
			// Kept until a send or bulk failure sets a real label.
			resultCode = "WECHAT_MSG_SEND_SUCCES"; 
		}
		
		@Override
		public String buildBody()
		{
			JSONObject oBodyObj = null;
			String strBody = null;
			JSONObject oContentObj = null;
			
			try
			{
				oBodyObj = new JSONObject();
				oBodyObj.put("touser", this.getToUser());
				oBodyObj.put("msgtype", this.getMsgType());
				
				oContentObj = new JSONObject();
				oContentObj.put("content", this.content);
				oBodyObj.put("text", oContentObj);
				
				// 直接把JsonObject 序列化为 String
				strBody = oBodyObj.toString();
			}
			catch(JSONException oException)
			{
				Log.e("TxtMsg", "ConvertToJson JSONException", oException);
			}
			
			return strBody;
		}
		
		@Override
		public int sendRequest(String strAccessToken, String strCurAccountName)
		{
			// One POST per attempt; the label follows that attempt's code.
			int nCode = this.postToServer(strAccessToken);
			setCodeResult(nCode);
			return nCode;
		}
		
		@Override
		public void notifyResult(SEND_RESULT oSendResult)
		{
			// The base notifyResult sends the reply without counting; this override adds the
			// statistics.
			super.notifyResult(oSendResult);

			reportResult(oSendResult);
		}
	}
	
	/**
	 * Uploads the saved file to get a media id, then posts a voice body that refers to that id.
	 * The worker thread waits inside sendRequest for the upload callback, and callbacks are
	 * matched by uploadId.
	 */
	private class VoiceMsg extends BaseSendMsg implements UploadCallBack
	{
		private String filePath;
		/**
		 * -1 means no upload is running; callbacks carrying another id are ignored.
		 */
		private long uploadId = -1;
		/**
		 * Read and written only while holding this object's monitor.
		 */
		private boolean uploadDone = false;
		/**
		 * Set by the callbacks: the media id on success, null on failure. sendRequest reads it
		 * after the wait.
		 */
		private String mediaId = null;

		public VoiceMsg(long msgId, String toUser, String filePath, Device device, String callerPkg)
		{
			super(msgId, toUser, "voice", device, callerPkg, false);
			
			this.filePath = filePath;
			
			resultCode = "WECHAT_MSG_SEND_SUCCES";    
		}
		
		@Override
		public void release()
		{
			if(null != filePath)
			{
				FileUtils.deleteFile(this.filePath);
			}
		}
		
		@Override
		public String buildBody()
		{
			JSONObject oBodyJObj = null;
			String strBody = null;
			JSONObject oImageJObj = null;
			
			try
			{
				oBodyJObj = new JSONObject();
				oBodyJObj.put("touser", this.getToUser());
				oBodyJObj.put("msgtype", this.getMsgType());
				
				oImageJObj = new JSONObject();
				oImageJObj.put("media_id", this.mediaId);
				
				oBodyJObj.put("voice", oImageJObj);
				strBody = oBodyJObj.toString();

				Log.i("VoiceMsg", "Send voice msg, msg json is " + strBody );
			}
			catch(JSONException oException)
			{
				Log.e("VoiceMsg", "ConvertToJson JSONException", oException);
			}
			
			return strBody;
		}

		@Override
		public int sendRequest(String strAccessToken, String strCurAccountName)
		{
			// Starts as the upload code, so every exit that skips the post reports an upload
			// failure.
			int nRetCode = CODE_UPLOAD_FAIL;

			 // Resets the flag and starts the upload while holding the monitor. A callback, which
			 // is synchronized, cannot run before uploadId holds the new id, and it cannot set the
			 // done flag before the reset.
			 synchronized(this)
			 {
				 this.uploadDone = false;
				 this.uploadId = WeChatMediaUploadMgr.getInstance().asyncUploadVoiceFile(filePath, this);
			 }
			
			 // -1 from asyncUploadVoiceFile means no upload was started, so no callback will come
			 // and there is nothing to wait for.
			 if(-1 == this.uploadId)
			 {
				 this.resultCode = "WMS_F_U_MEDIAFILE_INTERNAL_ERROR";
			 }
			 else if(false == this.waitUploadFinish())
			 {
				 this.resultCode = "WMS_F_U_MEDIAFILE_INTERNAL_ERROR";
			 }
			 else if(null != this.mediaId)
			 {
				 Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "Send Voice Msg, upload voice file suc, media id is " + this.mediaId);
				 
				 nRetCode = this.postToServer(strAccessToken);
				 setCodeResult(nRetCode);
			 }
			
			 return nRetCode;
		}
		
		@Override
		public synchronized void onUploadSuc(long uploadId, String fileFullPath, String mediaId) 
		{
			if(this.uploadId != uploadId)
			{
				return;
			}
			
			Log.d("WECHAT.PHONE_DM.WeChatMsgSender",
					"voice media file , onUploadSuc, strMediaId :" + mediaId);

			
			this.mediaId = mediaId;
			notifyUploadWaiter();
		}

		/**
		 * Runs synchronized, so the waiting thread cannot leave wait() until this method returns;
		 * the label set by mapUploadError is therefore in place before sendRequest continues.
		 */
		@Override
		public synchronized void onUploadFail(long uploadId, String fileFullPath, UPLOAD_ERR_CODE oErrCode) 
		{
			if(this.uploadId != uploadId)
			{
				return;
			}
			
			Log.e("WECHAT.PHONE_DM.WeChatMsgSender",
					"voice media file ,onUploadFail , oErrCode :" + oErrCode);
			
			this.mediaId = null;
			notifyUploadWaiter();
			
			this.mapUploadError(oErrCode);
		}
		
		/**
		 * Maps each known upload error to its own label; null and any value not listed get
		 * "WMS_F_U_OTHER_ERROR".
		 */
		private void mapUploadError(UPLOAD_ERR_CODE oErrCode)
		{
			if(null == oErrCode)
			{
				resultCode = "WMS_F_U_OTHER_ERROR";
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_GET_UPLOAD_ATOKEN_NETWORK == oErrCode)
			{
				resultCode = "WMS_F_U_GET_ATOKEN_NETWORK_ERROR";
			}
			else if( UPLOAD_ERR_CODE.FAIL_WITH_GET_UPLOAD_ATOKEN_SECURITYREASON == oErrCode)
			{
				resultCode = "WMS_F_U_GET_ATOKEN_SECURITYREASON";
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_EXPIRE == oErrCode)
			{
				resultCode = "WMS_F_U_ATOKEN_EXPIRE";
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_INVALID == oErrCode)
			{
				resultCode = "WMS_F_U_ATOKEN_INVALID";	
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_UNKNOW  == oErrCode)
			{
				resultCode = "WMS_F_U_ATOKEN_UNKNOW";
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_FILE_ERROR  == oErrCode)
			{
				resultCode = "WMS_F_U_FILE_ERROR";	
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_NETWORK_ERROR  == oErrCode)
			{
				resultCode = "WMS_F_U_NETWORK_ERROR";
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_NOTJSONRESP_ERROR  == oErrCode)
			{
				resultCode = "WMS_F_U_NOTJSONRESP_ERROR";
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_OTHER_ERROR   == oErrCode)
			{
				resultCode = "WMS_F_U_OTHER_ERROR";
			}
			else if(UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_URL_ERROR    == oErrCode)
			{
				resultCode = "WMS_F_U_URL_ERROR";
			}
			else
			{
				resultCode = "WMS_F_U_OTHER_ERROR";
			}
		}
		
		/**
		 * The loop skips waiting if the callback already set the flag and goes back to waiting
		 * after a spurious wakeup. An interrupt ends the wait and returns false, which sendRequest
		 * records as an internal upload error.
		 */
		private boolean waitUploadFinish()
		{
			boolean bIsSuc = true;
			synchronized(this)
			{
				try
				{
					while(!this.uploadDone)
					{
						this.wait();
					}
				} 
				catch (InterruptedException oException)
				{
					Log.e("VoiceMsg", "WaitUploadReqFinish, wait interrupt");
					bIsSuc = false;
				}
			}
			
			return bIsSuc;
		}
		
		
		/**
		 * A single notify is enough because only the worker thread waits on this object. Calls
		 * from the synchronized callbacks re-enter the same monitor.
		 */
		private void notifyUploadWaiter()
		{
			synchronized(this)
			{
				this.uploadDone = true;
				this.notify();
			}
		}
		
		@Override
		public void notifyResult(SEND_RESULT oSendResult)
		{
			// Same reply-then-count order as TextMsg.
			super.notifyResult(oSendResult);
			reportResult(oSendResult);
		}
	}
	
	//测试用发送 静默的 "获取步数"的消息
	private class StepMsg extends BaseSendMsg
	{
		/**
		 * Chooses the endpoint in sendRequest; sendSnsStepRequest sets it to 6.
		 */
		private int requestType = 1;
		
		public StepMsg()
		{
			// msgId 0 and null recipient, type, device and package; silent is true, so
			// notifyResult only logs.
			super(0, null, null, null, null, true);
		}
		
		public void setRequestType(int requestType)
		{
			this.requestType = requestType;
		}
		
		/**
		 * Builds the URL from requestType: 1 getstep, 2 setstep, 3 gettotalstep, 4
		 * getothertotalstep, 5 batchsetstep with POST, and 6 snsgetstep under another base path.
		 * Any other type returns CODE_OTHER_REASON without opening a connection. The connect,
		 * write, read and parse steps then match postToServer.
		 */
		@Override
		public int sendRequest(String strAccessToken, String strCurAccountName)
		{
			StringBuilder sbUrl = new StringBuilder();
			String strMethod = METHOD_GET;
			sbUrl.append("https://api.weixin.qq.com/hardware/bracelet/");
			long nTimestamp = TimeUtils.getCurrentTimestamp();
			switch(requestType)
			{
				case 1:
				{
					sbUrl.append("getstep");
					sbUrl.append("?access_token=" + strAccessToken);
					sbUrl.append("&openid=" + strCurAccountName);
					sbUrl.append("&timestamp="+ nTimestamp);
					break;
				}
				case 2:
				{
					sbUrl.append("setstep");
					sbUrl.append("?access_token=" + strAccessToken);
					sbUrl.append("&openid=" + strCurAccountName);
					sbUrl.append("&timestamp="+ nTimestamp);
					sbUrl.append("&step="+"50");
					break;
				}
				case 3:
				{
					sbUrl.append("gettotalstep");
					sbUrl.append("?access_token=" + strAccessToken);
					sbUrl.append("&openid=" + strCurAccountName);
					break;
				}
				case 4:
				{
					sbUrl.append("getothertotalstep");
					sbUrl.append("?access_token=" + strAccessToken);

					break;
				}
				case 5:
				{
					strMethod = METHOD_POST;
					sbUrl.append("batchsetstep");
					sbUrl.append("?access_token=" + strAccessToken);

					break;
				}
				case 6:
				{
					// Type 6 starts a new builder, so the base path appended above is dropped.
					sbUrl = new StringBuilder();
					sbUrl.append("https://api.weixin.qq.com/hardware/snstransfer/bracelet/");
					sbUrl.append("snsgetstep");
					sbUrl.append("?access_token=" + strAccessToken);
					// Type 6 sends the timestamp divided by 1000, while types 1 and 2 send it
					// unchanged.
					sbUrl.append("&timestamp=" + nTimestamp/1000);
					break;
				}
				default:
				{
					return CODE_OTHER_REASON;
				}
			}
			
			String strUrl =sbUrl.toString();
			
			// access token 不输出到日志
			Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, url is " + strUrl.replace("access_token=" + strAccessToken, "access_token=***"));
			// Stays CODE_NETWORK_ERR unless a reply is read.
			int nResultCode = CODE_NETWORK_ERR;
			
			HttpURLConnection oCon = NetworkUitls.createUrlCon(strUrl, strMethod, TIMEOUT_MS, READ_TIMEOUT_MS, 3);
			if(null == oCon)
			{
				Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, cant create con with post method");
				nResultCode = CODE_NETWORK_ERR;
			}
			
			// 先Create且connect了。。然后在write就出错了。
			else if(strMethod.equals(METHOD_POST) && true != NetworkUitls.writeOnCon(oCon, this.buildBody()))
			{
				Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, cant write on the con");
				nResultCode = CODE_NETWORK_ERR;
			}
			else
			{
				ByteArrayBuffer oReadBuffer = new ByteArrayBuffer(1024);
					
				if(true != NetworkUitls.readFromCon(oCon, oReadBuffer))
				{
					Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, cant read from con");
					nResultCode = CODE_NETWORK_ERR;
				}
				else
				{
					String strRespJson= new String(oReadBuffer.toByteArray());
					Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, recv json from server, reqType = " + requestType + "," + "json is " + strRespJson);
					
					SendWeChatMsgResp oResp = SendWeChatMsgResp.parseFrom(strRespJson);
					if(null ==  oResp)
					{
						QRomLog.e("WECHAT.PHONE_DM.WeChatMsgSender", "HealthMsg, oResp is null");
						nResultCode = CODE_OTHER_REASON;
					}
					else if(SendWeChatMsgResp.SEND_SUC == oResp.errCode())
					{
						Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, suc");
						nResultCode = CODE_SUC;
					}
					else if(SendWeChatMsgResp.FAIL_WITH_INVALID_ATOKEN == oResp.errCode()
								|| SendWeChatMsgResp.FAIL_WITH_EXPIRE_ATOKEN == oResp.errCode()
								|| SendWeChatMsgResp.FAIL_WITH_INVALID_CREDENTIAL == oResp.errCode())
					{
						// All three token errors become CODE_TOKEN_ERR, which sendPendingMsgs
						// handles exactly as it handles codes 9 and 10.
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
						nResultCode = CODE_TOKEN_ERR;
					}
					else
					{
						Log.e("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, fail with other reason, resp err code is " + String.valueOf(oResp.errCode()));
						nResultCode = CODE_OTHER_REASON;
					}
				}					
			}	
			return nResultCode;
		}
		
		@Override
		public String buildBody()
		{
			//搞个xml
			String xml = null;
			try 
			{
				// create a XmlSerializer
				XmlSerializer serializer = 	Xml.newSerializer();
				StringWriter writer = new StringWriter();
				
				serializer.setOutput(writer);
				serializer.startTag(null,"xml");
				serializer.startTag(null, "users");
				serializer.startTag(null, "openid");
				serializer.text("openid_test");
				serializer.endTag(null, "openid");
				serializer.startTag(null, "appid");
				serializer.text("appid test");
				serializer.endTag(null, "appid");
				serializer.startTag(null, "step");
				serializer.text("115");
				serializer.endTag(null, "step");
				serializer.startTag(null, "timestamp");
				// Unlike the type 6 URL, this timestamp is not divided.
				serializer.text(String.valueOf(TimeUtils.getCurrentTimestamp()));
				serializer.endTag(null, "timestamp");
				serializer.endTag(null, "users");
				serializer.endTag(null, "xml");
				serializer.flush();
				xml = writer.toString();

				Log.i("WECHAT.PHONE_DM.WeChatMsgSender", "SendMsgToMsgServer, Send batch set steps msg, msg json is " + xml );
			} 
			catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalStateException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return xml;
		}
	}
}
