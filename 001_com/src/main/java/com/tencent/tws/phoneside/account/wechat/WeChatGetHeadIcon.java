/*
 * Serves avatar requests for a list of WeChat contact open IDs. getHeadIcon decodes and
 * authenticates each request on the caller's thread, then posts it to a private HandlerThread,
 * where handleMessage drives prepareToGetHeadIcon. For a local device, avatars are fetched through
 * WeChatSdkApi, saved to local files, and their paths are returned at once. For a Bluetooth
 * device, the saved files are also pushed with FileTransferManager, and the worker waits up to
 * five seconds for the transfer callbacks before replying with the remote paths. The worker and
 * those callbacks share reqHeadIconMap (locked on itself), mReqMsgId and the two counters, and
 * they signal each other through wait/notify on this object.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.LongSparseArray;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AuthenticateCenter;
import com.tencent.tws.phoneside.wechat.sdk.WeChatImageLoader;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi.SdkResult;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi.SendSmsContractPresenter;
import com.tencent.tws.proto.GetHeadIconReq;
import com.tencent.tws.proto.GetHeadIconResult;
import com.tencent.tws.proto.HeadIconInfo;
import com.tencent.tws.proto.RespondHead;
import com.tencent.tws.proto.TokenErr;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.util.BitmapUtils;
import com.tencent.tws.util.Const;
import com.tencent.tws.util.FileUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;

import qrom.component.log.QRomLog;

public class WeChatGetHeadIcon implements Handler.Callback, FileTransferListener {

	private final String TAG = WeChatGetHeadIcon.class.getName();
	
	/**
	 * Per-icon record for a Bluetooth send: the source path of the saved avatar and the
	 * destination path reported by the transfer. errCode starts at 0 with the no-argument
	 * constructor used by convertHeadIconToSendList, starts at 1 with the two-argument one, and
	 * handleTransferFileResult sets it to 0 on a match.
	 */
	private class ToFileSendHeadIconMsg{
		private String openId;
		private String srcIconFilePath;
		private String desIconFilePath;
		private int errCode;
		
		public ToFileSendHeadIconMsg() {}
		
		public ToFileSendHeadIconMsg(String openId, String srcIconFilePath){
			this.openId = openId;
			this.srcIconFilePath = srcIconFilePath;
			errCode = 1;
		}
		
		public void setOpenId(String openId){
			this.openId = openId;
		}
		
		public void setSrcIconFilePath(String srcIconFilePath){
			this.srcIconFilePath = srcIconFilePath;
		}
		
		public int getErrCode() {
			return errCode;
		}

		public void setErrCode(int errCode) {
			this.errCode = errCode;
		}

		public void setDesIconFilePath(String desIconFilePath) {
			this.desIconFilePath = desIconFilePath;
		}
		
	}
	
	/**
	 * Pairs a contact open ID with the local path of its saved avatar;
	 * decodeAvatarAndSaveToLocalInfo creates one only for avatars that downloaded and saved.
	 */
	private class LocalHeadIconInfo{
		private String contactOpenId;
		private String headIconPath;
		
		public String getContactOpenId() {
			return contactOpenId;
		}
		public void setContactOpenId(String contactOpenId) {
			this.contactOpenId = contactOpenId;
		}
		public String getHeadIconPath() {
			return headIconPath;
		}
		public void setHeadIconPath(String headIconPath) {
			this.headIconPath = headIconPath;
		}
	}
	
	private final String WORKER_THREAD = "WeChatGetHeadIconThread";
	/**
	 * Milliseconds the worker blocks in waitSendHeadIconFileWatchFinish; once it passes, the reply
	 * carries whatever destination paths have arrived.
	 */
	private final int WAIT_FILE_TRANSFER_COMPLETE_TIME_OUT = 5000;	
	private final String OPEN_ID = "openid"; 
	private final String AVATAR = "avatar";
	
    private final int MSG_GET_HEAD_ICON = 0;
	private HandlerThread mHandlerThread;
	private Handler mHandler;
	private String mStrAppid;

	/**
	 * Request message ID mapped to the icons queued for transfer. getAndAddHeadIconToSendList
	 * fills it, sendHeadIconFiles and the transfer callbacks read it, and prepareToGetHeadIcon
	 * removes the entry after replying; every access synchronizes on the map itself.
	 */
	private LongSparseArray<LinkedList<ToFileSendHeadIconMsg>> reqHeadIconMap;
	/**
	 * ID of the request the worker is processing; transfer callbacks carrying any other transfer
	 * ID are ignored. It is -1 until the first request arrives.
	 */
	private long mReqMsgId = -1;
	/**
	 * reqIconNum is set to the queued count before sending starts, and updateIconCount counts
	 * matched completions; the worker is woken when the count reaches reqIconNum.
	 */
	private int reqIconNum = 0, updateIconCount = 0;

	/**
	 * Fields of one authenticated request, carried from getHeadIcon to the worker thread in
	 * Message.obj.
	 */
	private class RecvGetHeadIconReq{
		private String pkgNameRespondTo;
		private long mReqMsgId;
		private String mReqSelfOpenId;
		private ArrayList<String> openIdList;
		private Device mDevice;
		
		public RecvGetHeadIconReq(String pkgNameRespondTo, long mReqMsgId,
				String mReqSelfOpenId, ArrayList<String> openIdList,
				Device mDevice) {
			super();
			this.pkgNameRespondTo = pkgNameRespondTo;
			this.mReqMsgId = mReqMsgId;
			this.mReqSelfOpenId = mReqSelfOpenId;
			this.openIdList = openIdList;
			this.mDevice = mDevice;
		}
	}

	/**
	 * Binds the Handler to the worker thread's looper with this as its callback, so requests run
	 * one at a time there. Registers for transfer events only if the FileTransferManager singleton
	 * exists.
	 */
	public WeChatGetHeadIcon(String strAppid) {
		mHandlerThread = new HandlerThread(WORKER_THREAD);
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper(), this);
		mStrAppid = strAppid;
		reqHeadIconMap = new LongSparseArray<LinkedList<ToFileSendHeadIconMsg>>();
		if(FileTransferManager.getInstance() != null){
			FileTransferManager.getInstance().setFileTransferListener(this);
		}
	}

	/**
	 * Runs on the caller's thread and only decodes and checks. A caller whose package name and
	 * signature fail AuthenticateCenter gets a token error reply; otherwise the slow network and
	 * file work is queued for the worker.
	 */
	public void getHeadIcon(TwsMsg msg, Device device) {
		
  		JceInputStream jceis;
		jceis = msg.getInputStreamUTF8();
		GetHeadIconReq getHeadIconReq = new GetHeadIconReq();
		getHeadIconReq.readFrom(jceis);
		
		// token authenticate
		TwsCallerToken token = getHeadIconReq.getOToken();
		String callerPkgName = token.getStrPkgName();
		String callerPkgSignature = token.getStrPkgSignature();
		
		if(!AuthenticateCenter.getInstance().callerValid(callerPkgName, callerPkgSignature)){
			QRomLog.d(TAG, "getHeadIcon, Caller invalid, fail, SendTokenErrResult");
			sendTokenErrResult(msg, device);
			return;
		}
				
		Message message = new Message();
		message.what = MSG_GET_HEAD_ICON;
		
		// The request's message ID later keys reqHeadIconMap and serves as the transfer ID passed
		// to sendFile.
		message.obj = new RecvGetHeadIconReq(callerPkgName, msg.msgId(), getHeadIconReq.getStrSelfOpenId(), getHeadIconReq.getVecOpenIds(), device);
		
		mHandler.sendMessage(message);
		
	}
	/**
	 * Replies with a TokenErr that echoes the request's message ID; getHeadIcon ignores the value
	 * returned by sendCmd.
	 */
	private long sendTokenErrResult(TwsMsg msg, Device device){
		RespondHead respondMsg = new RespondHead(msg.msgId(), "Invalid Pkg Name");
		TokenErr cmdRet = new TokenErr(respondMsg, 0);
		Log.e(TAG, "Token Invalid, MsgId is " + String.valueOf(msg.msgId()));
		return MsgSender.getInstance().sendCmd(device, 3, cmdRet, null);
	}
	
	/**
	 * Returns true for every message, including unknown what values, so none is passed on to
	 * another handler.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		
		switch(msg.what){
		case MSG_GET_HEAD_ICON:
			handleGetHeadIconMsg(msg);
			break;
		default:
			break;
		}
		return true;
	}
	
	private void handleGetHeadIconMsg(Message msg){
		RecvGetHeadIconReq reqHeadIconInfo = (RecvGetHeadIconReq)msg.obj;
		String pkgNameRespondTo = reqHeadIconInfo.pkgNameRespondTo;
		long reqMsgId = reqHeadIconInfo.mReqMsgId;
		// Stored before any transfer starts, so completion callbacks for this request are
		// accepted. A null or empty open ID list returns with no reply at all.
		mReqMsgId = reqMsgId;
		String selfOpenId = reqHeadIconInfo.mReqSelfOpenId;
		Device reqDevice = reqHeadIconInfo.mDevice;
		ArrayList<String> openIdList = reqHeadIconInfo.openIdList;
		
		if(openIdList == null || openIdList.size() == 0){
			return;
		}
		
		prepareToGetHeadIcon(pkgNameRespondTo, reqMsgId, selfOpenId, reqDevice, openIdList);
		
	}

	private void prepareToGetHeadIcon(String pkgNameRespondTo, long reqMsgId, String selfOpenId, Device reqDevice, ArrayList<String> openIdList){
		
		QRomLog.d(TAG, "reqHeadIconNum : " + openIdList.size());
		
		// One result entry per requested ID, in request order and with no path yet; the branches
		// below fill in paths by open ID.
		ArrayList<HeadIconInfo> headIconInfoArrList = convertFromStringsToInfoList(openIdList);
		
		boolean PhoneSend2Phone = false;		
		
		// Only a lone request for the caller's own ID skips WeChat: ["abc"] with selfOpenId "abc"
		// sets the flag, while ["abc","def"] does not.
		if(headIconInfoArrList.size() == 1 && headIconInfoArrList.get(0).getStrContactOpenId().equals(selfOpenId)){
			PhoneSend2Phone = true;
		}
		
		// Device types other than local and Bluetooth get no reply.
		switch (reqDevice.deviceType()) {
		case DEVICE_LOCAL:
			// if only the self openId is requested, skip fetching from WeChat
			if(!PhoneSend2Phone){
				// The return value is ignored because paths are written into headIconInfoArrList
				// in place.
				handleWXResultForLocalDevice(headIconInfoArrList, openIdList);
			}
			// send head icon info arrayList back to third
			sendResultToThird(pkgNameRespondTo, reqMsgId, selfOpenId, reqDevice, headIconInfoArrList);

			break;
		case DEVICE_BLUETOOTH:
			
			// If nothing could be fetched, saved and queued (or a RemoteException occurred), reply
			// at once with entries that have no paths. In the self-only case this test is skipped;
			// sendHeadIconFiles then finds no list queued under this ID, and sendResultToRemote
			// replies with a null info list.
			if(!PhoneSend2Phone && !prepareToGetAndSendHeadIcon(openIdList, reqMsgId)){
				sendResultToThird(pkgNameRespondTo, reqMsgId, selfOpenId, reqDevice, headIconInfoArrList);
				break;
			}
			sendHeadIconFiles(reqMsgId);
			if(!PhoneSend2Phone){
				waitSendHeadIconFileWatchFinish();
			}
			// Reading the results and removing the entry under the map lock keeps late callbacks
			// from changing the list mid-reply; after removal, callbacks for this ID find nothing.
			synchronized(reqHeadIconMap){
				sendResultToRemote(pkgNameRespondTo, reqMsgId, selfOpenId, reqDevice, headIconInfoArrList);
				reqHeadIconMap.remove(reqMsgId);
			}
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * Sends the GetHeadIconResult to the requesting device, tagged with the original message ID
	 * and caller package; used by both the local and the Bluetooth branch.
	 */
	private void sendResultToThird(String pkgNameRespondTo, long reqMsgId,
		String selfOpenId, Device reqDevice, ArrayList<HeadIconInfo> headIconInfoList) {
		// put head icon infoList into HeadIconResult
		RespondHead msg = new RespondHead(reqMsgId, pkgNameRespondTo);
		GetHeadIconResult headIconResult = new GetHeadIconResult(msg, selfOpenId, headIconInfoList);
		
		MsgSender.getInstance().sendCmd(reqDevice, 22, headIconResult, null);
	}
	
	/**
	 * Copies each queued icon's destination path onto every result entry with the same open ID. An
	 * icon whose transfer never matched copies its unset destination, and requested IDs with no
	 * queued icon keep no path. For example, if "a" and "b" are queued and only "a" completes, "b"
	 * gets its unset destination.
	 */
	private void sendResultToRemote(String pkgNameRespondTo, long reqMsgId,
			String selfOpenId, Device reqDevice, ArrayList<HeadIconInfo> headIconInfoList){
		// get head icon to send map
		LinkedList<ToFileSendHeadIconMsg> headIconToSendList = reqHeadIconMap.get(reqMsgId);
				
		if(headIconToSendList == null){
			sendResultToThird(pkgNameRespondTo, reqMsgId, selfOpenId, reqDevice, null);
			QRomLog.d(TAG, "headIconResultList is null");
			return;
		}
		int listSize = headIconToSendList.size();
		int infoListSize;		
		for(int i = 0; i < listSize; i++){
			ToFileSendHeadIconMsg headIconToSend = headIconToSendList.get(i);
			infoListSize = headIconInfoList.size();
			for(int j = 0; j < infoListSize; j ++){
				HeadIconInfo headIconInfo = headIconInfoList.get(j);
				if(headIconInfo.getStrContactOpenId().equals(headIconToSend.openId)){
					headIconInfo.setStrHeadIconPath(headIconToSend.desIconFilePath);
				}
			}
		}
		QRomLog.d(TAG, "rspHeadIconNum : " + headIconInfoList.size());
		
		sendResultToThird(pkgNameRespondTo, reqMsgId, selfOpenId, reqDevice, headIconInfoList);
	}
	
	/**
	 * Converts the list to an array for the SDK call and turns a RemoteException into false.
	 */
	private boolean prepareToGetAndSendHeadIcon(ArrayList<String> openIdList, long msgId){
		
		String[] openIdArr = null;
		openIdArr = openIdList.toArray(new String[openIdList.size()]);			
		try {
			return getAndAddHeadIconToSendList(openIdArr, msgId);
		} catch (RemoteException e) {
			QRomLog.d(TAG, "getIconFileStrFromProvider err");
			return false;
		}
	}
	
	/**
	 * Issues one sendFile per queued icon, under the request ID and into "wechatHeadIcons".
	 * Holding the map lock for the whole loop makes this request's completion callbacks wait until
	 * every send is issued, so the counter reset cannot race with their increments.
	 */
	private void sendHeadIconFiles(long msgId){
		synchronized(reqHeadIconMap){
			LinkedList<ToFileSendHeadIconMsg> headIconToSendList = reqHeadIconMap.get(msgId);
			int sendFileRet;
			// With no list queued, it notifies, which does nothing if no thread is waiting, and
			// returns.
			if(headIconToSendList == null){
				NotifySendHeadIconFinish();
				return;
			}
			int listSize = headIconToSendList.size();
			
			reqIconNum = listSize;
			updateIconCount = 0;
			
			String srcIconFilePath = "";
			
			for(int i = 0; i < listSize; i++){
				ToFileSendHeadIconMsg headIconToSend = headIconToSendList.get(i);
				srcIconFilePath = headIconToSend.srcIconFilePath;
				
				QRomLog.d(TAG, "send headIconFile, src is : " + srcIconFilePath);
				sendFileRet = FileTransferManager.getInstance().sendFile(msgId, srcIconFilePath, "wechatHeadIcons");
				
				if(sendFileRet == -1){
					// A file that failed to start is dropped. Stepping i and listSize back keeps
					// the index on the next element: for [a,b,c] with b failing at i=1, c moves to
					// index 1 and the loop checks index 1 again with listSize 2.
					headIconToSendList.remove(i);
					// stay on the same index, the list has shrunk
					i--;
					listSize--;
				}	
			}
		}
	}
	
	/**
	 * Waits on this object's monitor. Returns false only when interrupted, and true both when
	 * notified and when the timeout passes; the caller ignores the result.
	 */
	private boolean waitSendHeadIconFileWatchFinish(){
		synchronized(this){
			try {
				wait(WAIT_FILE_TRANSFER_COMPLETE_TIME_OUT);
			} catch (InterruptedException e) {
				QRomLog.d(TAG, "waitSendHeadIconFileWatchFinish, wait interrupted");
				return false;
			}
			return true;
		}
	}
	
	/**
	 * Wakes the worker blocked in waitSendHeadIconFileWatchFinish; the caller must not hold the
	 * map lock in a way that blocks the worker, and notify wakes at most one waiter.
	 */
	private void NotifySendHeadIconFinish(){
		synchronized(this){
			notify();
		}
	}
	
	/**
	 * Local-device path: asks WeChat for avatars of all requested IDs, saves them, and writes each
	 * saved path into the matching entries in place. On any failure the list comes back unchanged.
	 */
	private ArrayList<HeadIconInfo> handleWXResultForLocalDevice(ArrayList<HeadIconInfo> headIconResultList,
			ArrayList<String> openIdArrayList){
		
		LinkedList<SendSmsContractPresenter> tagLinkedListWXHeadIcon = getAvatarFromApi(openIdArrayList.toArray(new String[openIdArrayList.size()]));
		
		ArrayList<LocalHeadIconInfo> LocalHeadIconInfoList = null;
		
		if(tagLinkedListWXHeadIcon != null && tagLinkedListWXHeadIcon.size() > 0){
			// decode and save 
			LocalHeadIconInfoList = decodeAvatarAndSaveToLocalInfo(tagLinkedListWXHeadIcon);
			
			if(LocalHeadIconInfoList != null && LocalHeadIconInfoList.size() > 0){
				// put info into result list
				int localInfoSize = LocalHeadIconInfoList.size();
				int resultListSize;
				LocalHeadIconInfo localHeadIconInfo;
				for(int i = 0; i < localInfoSize; i++){
					resultListSize = headIconResultList.size();
					localHeadIconInfo = LocalHeadIconInfoList.get(i);
					for(int j = 0; j < resultListSize; j++){
						HeadIconInfo headIconInfo = headIconResultList.get(j);
						if(headIconInfo.getStrContactOpenId().equals(localHeadIconInfo.getContactOpenId())){
							headIconInfo.setStrHeadIconPath(localHeadIconInfo.getHeadIconPath());
						}
					}
				}
			}
		}
		
		return headIconResultList;
	}

	/**
	 * Downloads and saves each avatar, skipping contacts whose load or save failed. Returns null
	 * only for null or empty input; otherwise it returns a list that may be empty.
	 */
	private ArrayList<LocalHeadIconInfo> decodeAvatarAndSaveToLocalInfo(
			LinkedList<SendSmsContractPresenter> tagLinkedListWXHeadIcon) {
		ArrayList<LocalHeadIconInfo> localInfoList = null;
		if(tagLinkedListWXHeadIcon != null && tagLinkedListWXHeadIcon.size() > 0){
			localInfoList = new ArrayList<LocalHeadIconInfo>();
			int listSize = tagLinkedListWXHeadIcon.size();
			SendSmsContractPresenter contractPresenter;
			for(int i = 0; i < listSize; i++){
				contractPresenter = tagLinkedListWXHeadIcon.get(i);
				// decode, save and get path
				String localHeadIconPath = saveToLocalPath(contractPresenter.avatar);
				// put into infoArrayList
				if(localHeadIconPath != null){
					LocalHeadIconInfo LocalHeadIconInfo = new LocalHeadIconInfo();
					LocalHeadIconInfo.setContactOpenId(contractPresenter.openId);
					LocalHeadIconInfo.setHeadIconPath(localHeadIconPath);
					localInfoList.add(LocalHeadIconInfo);
				}
			}
		}
		return localInfoList;
	}

	/**
	 * Keeps order and duplicates: ["a","a"] yields two entries, and a later path match fills both.
	 */
	private ArrayList<HeadIconInfo> convertFromStringsToInfoList(ArrayList<String> strings){
		int openIdLen = strings.size();
		ArrayList<HeadIconInfo> headIconInfos = new ArrayList<HeadIconInfo>();
		HeadIconInfo headIconInfo;
		for(int i = 0; i < openIdLen; i++){
			headIconInfo = new HeadIconInfo();
			headIconInfo.setStrContactOpenId(strings.get(i));
			headIconInfos.add(headIconInfo);
		}
		
		return headIconInfos;
	}
	
	/**
	 * Calls the SDK synchronously with the app ID. Only retCode 1 returns the list; codes 2 to 4
	 * are logged as shown, and any other code also yields null.
	 */
	private LinkedList<SendSmsContractPresenter> getAvatarFromApi(String[] openIdArr){
		SdkResult sdkResult = WeChatSdkApi.SendSmsContractView(GlobalObj.g_appContext, mStrAppid, openIdArr);
		int ret = sdkResult.retCode;
		LinkedList<SendSmsContractPresenter> tagLinkedList = (LinkedList<SendSmsContractPresenter>)sdkResult.data;
		switch (ret) 
        {
            case 1:
            	return tagLinkedList;
            case 2:
                QRomLog.e(TAG, "wechat wrong args");
                return null;
            case 3:
                QRomLog.e(TAG, "wechat not login");
                return null;
            case 4:
                QRomLog.e(TAG, "wechat get icon failed");
                return null;
        }
		return null;
	}
	
	/**
	 * The file name is taken from the avatar URL, and the file is saved under
	 * Const.WECHAT_HEAD_ICON_LOCATION_ROOT. Returns root plus name on success, and null if the
	 * bitmap fails to load or save.
	 */
	private String saveToLocalPath(String headImgUrl){	
		String headIconFilePath;
		Bitmap oIconBitmap = WeChatImageLoader.loadBitmap(headImgUrl);
		if (oIconBitmap == null) {
			headIconFilePath = null;
			return headIconFilePath;
		}
		headIconFilePath = Const.WECHAT_HEAD_ICON_LOCATION_ROOT;
		String strFileName = FileUtils.getFileName(headImgUrl);
		boolean bSaveResult = BitmapUtils.saveBitmapToSDcard(oIconBitmap, headIconFilePath, strFileName);
		if(bSaveResult){
			headIconFilePath += strFileName;
		}else{
			headIconFilePath = null;
		}
		return headIconFilePath;
	}
	
	/**
	 * Returns true only when at least one avatar was saved and its send list was stored under
	 * reqMsgId; otherwise the map is left untouched.
	 */
	private boolean getAndAddHeadIconToSendList(String[] openIdList, long reqMsgId) throws RemoteException{
		boolean bOperRet = false;
		LinkedList<SendSmsContractPresenter> tagLinkedListWXHeadIcon = getAvatarFromApi(openIdList);
		LinkedList<ToFileSendHeadIconMsg> temp = null;
		if (tagLinkedListWXHeadIcon != null) {
			if(tagLinkedListWXHeadIcon.size() > 0){
				temp = convertHeadIconToSendList(tagLinkedListWXHeadIcon);
				if(temp != null && temp.size() > 0){
					synchronized(reqHeadIconMap){
						reqHeadIconMap.put(reqMsgId, temp);
						bOperRet = true;
					}
				}				
			}			
		}
		return bOperRet;
	}

	/**
	 * Builds send records from the saved avatars, one per saved file. Returns null when nothing
	 * was saved.
	 */
	private LinkedList<ToFileSendHeadIconMsg> convertHeadIconToSendList(
			LinkedList<SendSmsContractPresenter> tagLinkedListWXHeadIcon) {
		
		LinkedList<ToFileSendHeadIconMsg> headIconToSendList = null;
		
		ArrayList<LocalHeadIconInfo> localHeadIconInfoList = decodeAvatarAndSaveToLocalInfo(tagLinkedListWXHeadIcon);
		LocalHeadIconInfo localHeadIconInfo;
		
		if(localHeadIconInfoList != null){
			if(localHeadIconInfoList.size() > 0){
				headIconToSendList = new LinkedList<ToFileSendHeadIconMsg>();
				int listSize = localHeadIconInfoList.size();
				for(int i = 0; i < listSize; i++){
					localHeadIconInfo = localHeadIconInfoList.get(i);
					ToFileSendHeadIconMsg temp = new ToFileSendHeadIconMsg();
					temp.setOpenId(localHeadIconInfo.getContactOpenId());
					temp.setSrcIconFilePath(localHeadIconInfo.getHeadIconPath());
					headIconToSendList.add(temp);
				}
			}
		}
		return headIconToSendList;
	}

	@Override
	public void onTransferCancel(long transferId, int sizeTransferred) {
				
	}

	@Override
	public void onTransferError(long transferId, String filePath, int errCode) {
		// Errors go through the same matching as completions, but with an empty path instead of
		// the reported one.
		handleTransferFileResult(transferId, "", 1);
	}

	@Override
	public void onTransferComplete(long transferId, String filePath) {
		handleTransferFileResult(transferId, filePath, 0);
	}

	@Override
	public void onTransferProgress(long transferId, String filePath,
			long transferSize) {
		
	}
	
	/**
	 * Acts only on the current request ID. It matches by the file name FileUtils.getFileName
	 * extracts from the transferred path and from each queued source. The break lets one callback
	 * update at most one entry. With three icons queued, the third match brings the count to 3 and
	 * wakes the worker.
	 */
	private void handleTransferFileResult(long transferId, String filePath, int errCode){
		synchronized(reqHeadIconMap){
			if(transferId == mReqMsgId){
				LinkedList<ToFileSendHeadIconMsg> headIconToSendList = reqHeadIconMap.get(transferId);
				if(headIconToSendList != null){
					ListIterator<ToFileSendHeadIconMsg> iterator = headIconToSendList.listIterator();
					String filePathName = FileUtils.getFileName(filePath);
					while(iterator.hasNext()){
						ToFileSendHeadIconMsg headIconTosend = iterator.next();
						
						if(filePathName.equals(FileUtils.getFileName(headIconTosend.srcIconFilePath))){
							headIconTosend.setDesIconFilePath(filePath);
							headIconTosend.setErrCode(0);
							updateIconCount ++;
							break;
						}
					}
					QRomLog.d(TAG, "handleTransferFileResult, updateIconCount is : " + updateIconCount + ", reqIconNum is : " + reqIconNum);
					if(updateIconCount < reqIconNum){
						return;
					}
					NotifySendHeadIconFinish();	
				}
			}
		}
	}
}
