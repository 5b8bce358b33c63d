/*
 * Exchanges installed-app information with the connected device over two command messages: a
 * request goes out as command 9001 and answers come back as 9002. The same singleton serves both
 * ends. doCommand hands an incoming 9001 to a background task, which collects local app data and
 * replies with one or more 9002 messages. An incoming 9002 is decoded and passed to every
 * registered observer. The observer list is the only shared mutable state and is guarded by
 * synchronizing on the list itself. The observer given to a request method is only checked for
 * null; responses reach the observers registered through addObserver, and they are not filtered by
 * request id.
 */
package com.tencent.tws.base.info;

import android.os.AsyncTask;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.packagemanager.module.FetchAppInfoRequest;
import com.tencent.tws.packagemanager.module.FetchAppInfoResponse;
import com.tencent.tws.util.ApplicationUtils;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class ObtainWatchAppInfoManager implements ICommandHandler {
	/**
	 * The JVM initializes this holder class only when getInstance first touches it, so the
	 * singleton is created lazily, and class initialization makes that creation thread-safe
	 * without explicit locking.
	 */
	private static class InstanceHolder {
		private static ObtainWatchAppInfoManager instance = new ObtainWatchAppInfoManager();
	}
	
	
	public static ObtainWatchAppInfoManager getInstance() {
		return InstanceHolder.instance;
	}

	private static final String TAG = "ObtainWatchAppInfoManager";
	/**
	 * Every read or change of this list happens inside synchronized(mObservers).
	 */
	private List<AppInfoObserver>			mObservers = new ArrayList<AppInfoObserver>();

	private ObtainWatchAppInfoManager() {

	}
	
	/**
	 * These values travel in the request's flag field, and the responder uses them to choose which
	 * apps to collect.
	 */
	public static final int							REQUEST_TYPE_ALL_APPS = 1;
	public static final int							REQUEST_TYPE_ALL_APPS_EXCEPT_SYSTEM_APP = 2;
	public static final int							REQUEST_TYPE_SPECIFIED_APPS = 3;
	
	/**
	 * With FLAG_WITH_ICON the responder splits its answer into batches of at most
	 * MAX_APPINFO_COUNT_PER_TRANSFER apps.
	 */
	public static final int 						FLAG_WITHOUT_ICON = 0;
	public static final int 						FLAG_WITH_ICON = 1;
	
	/**
	 * 带icon时每次传输的最大App个数
	 */
	public static final int 						MAX_APPINFO_COUNT_PER_TRANSFER = 10;
	
	/**
	 * Called once per received 9002 message, so a request with icons can trigger several
	 * callbacks, each carrying at most ten apps.
	 */
	public interface AppInfoObserver{
		/**
		 * 
		 * @param	iRequestType	请求应用的类型
		 * @param	iFlag			请求应用的方式
		 * @param	appInfoList		应用列表
		 */
		void onAppInfoObtained(int iRequestType, int iFlag, List<AppItemInfo> appInfoList);
	}
	/**
	 * 将观察者加入可观察者列表中
	 * @param observer 观察者
	 */
	public void addObserver(AppInfoObserver observer) {
		// Neither null nor duplicates are rejected, and an observer added twice is notified twice
		// per response.
		synchronized (mObservers) {
			mObservers.add(observer);
		}
	}
	
	/**
	 * 将观察者从可观察者列表中移除
	 * @param observer 观察者
	 */
	public void removeObserver(AppInfoObserver observer) {
		if(observer == null) {
			QRomLog.v(TAG, "removeObserver observer is NULL");
			return;
		}
		synchronized (mObservers) {
			// ArrayList.remove drops only the first equal entry, so a twice-added observer needs
			// two calls.
			mObservers.remove(observer);
		}
	}
	
	/**
	 * 请求所有App信息
	 * @param	iFlag			请求应用的方式
	 * @param	observer		回调监听
	 */
	public long requestAllAppInfo(int iFlag, AppInfoObserver observer) {
		// A null package list together with REQUEST_TYPE_ALL_APPS makes the responder include
		// system apps.
		return requestAppInfoByPackageName(null, REQUEST_TYPE_ALL_APPS, iFlag, observer);
	}
	/**
	 * 请求除系统应用外的所有App信息
	 * @param	iFlag			请求应用的方式
	 * @param	observer		回调监听
	 */
	public long requestAllAppInfoExceptSystemApp(int iFlag, AppInfoObserver observer) {
		return requestAppInfoByPackageName(null, REQUEST_TYPE_ALL_APPS_EXCEPT_SYSTEM_APP, iFlag, observer);
	}
	
	public long requestAppInfoByPackageName(List<String> packageNameList,
			int iFlag, AppInfoObserver observer) {
		int iRequestType = REQUEST_TYPE_SPECIFIED_APPS;
		// A null or empty list becomes REQUEST_TYPE_ALL_APPS, so it returns every app, system apps
		// included, rather than none.
		if (packageNameList == null || packageNameList.isEmpty()) {
			QRomLog.w(TAG,
					"requestAppInfoByPackageName packageNameList is NULl or EMPTY, change to REQUEST_TYPE_ALL_APPS");
			iRequestType = REQUEST_TYPE_ALL_APPS;
		}
		return requestAppInfoByPackageName(packageNameList, iRequestType, iFlag,
				observer);
	}
	
	private long requestAppInfoByPackageName(List<String> packageNameList,
			int iRequestType, int iFlag, AppInfoObserver observer) {
		// The method returns -1 when no device is connected or the send reports -1; otherwise it
		// returns the generated sequence id. A null observer throws instead.
		long lReqId = -1;
		QRomLog.v(
				TAG,
				"requestAppInfoByPackageName requestType = " + iRequestType
						+ ", iconFlag = " + iFlag + ", observer = " + observer
						+ ", packageNameList = " + packageNameList);
		if(observer == null) {
			throw new RuntimeException("requestAppInfoByPackageName observer is NULL");
		}
		
		Device device = DevMgr.getInstance().connectedDev();
		if (device == null) {
			QRomLog.d(TAG,"requestAppInfoByPackageName no connected device");
			return lReqId;
		} 
		
		// The sequence number is drawn only after a device is found, so failed lookups consume
		// none.
		lReqId = SeqGeneratorUtils.getInstance().genSeq();
		FetchAppInfoRequest fetchAppInfoRequest = new FetchAppInfoRequest(
				"fetch-appinfo-req", lReqId, iRequestType, packageNameList,
				iFlag);
		
		// 发送请求给已连接的设备
		long iRet = MsgSender.getInstance().sendCmd(device, 9001,
				fetchAppInfoRequest, null);
		
		if (iRet == -1) {
			lReqId = -1;
		}	
			
		return lReqId;
	}

	@Override
	public boolean doCommand(TwsMsg msg, Device device) {
		int cmdId = msg.cmd();
		JceInputStream inputStreamUTF8 = msg.getInputStreamUTF8();

		switch (cmdId) {
		case 9001:
			handleObtainRequest(inputStreamUTF8);
			break;
		case 9002:
			handleObtainResponse(inputStreamUTF8);
			break;
		}

		// Returns false for every command, handled or not.
		return false;
	}
	
	private void handleObtainRequest(JceInputStream inputStreamUTF8) {
		FetchAppInfoRequest fetchAppInfoRequest = new FetchAppInfoRequest();
		fetchAppInfoRequest.readFrom(inputStreamUTF8);
		// The app scan and icon loading run off the thread that delivered the command.
		new FetchAppInfoTask().execute(fetchAppInfoRequest);
	}
	
	private class FetchAppInfoTask extends AsyncTask<FetchAppInfoRequest, Void, Void>{

		@Override
		protected Void doInBackground(FetchAppInfoRequest... requests) {
			FetchAppInfoRequest fetchAppInfoRequest = requests[0];
			// The request type travels in the message's flag field.
			int requestType = fetchAppInfoRequest.getFlag();
			long lReqId = fetchAppInfoRequest.getReqId();
			int iconFlag = fetchAppInfoRequest.getIconFlag();
			List<String> appPkgNameList = fetchAppInfoRequest.getPkgName();
			
			List<AppItemInfo> localAppInfoList = new ArrayList<AppItemInfo>();
			
			// Only a non-empty list takes this branch. A type-3 request with an empty list falls
			// through, and isContainSystemApp is then false, so it gets all apps except system
			// ones.
			if(requestType == REQUEST_TYPE_SPECIFIED_APPS && appPkgNameList != null && ! appPkgNameList.isEmpty()) {
				localAppInfoList = ApplicationUtils.getAppInfoByPackageNames(GlobalObj.g_appContext, 
						appPkgNameList, iconFlag);
						
			} else {
				boolean isContainSystemApp = requestType == REQUEST_TYPE_ALL_APPS;
				localAppInfoList = ApplicationUtils.getAllInstalledAppListInfo(GlobalObj.g_appContext, 
						iconFlag,isContainSystemApp);
			}
			
			// An icon flag other than 0 or 1 produces no response at all.
			if(iconFlag == FLAG_WITHOUT_ICON){
				sendResponse(lReqId, localAppInfoList, requestType, iconFlag);
			}
			else if(iconFlag == FLAG_WITH_ICON){
				sendInBatches(lReqId, localAppInfoList, requestType, iconFlag);
			}
			return null;
		}
		
		/**
		 * app过多时需要进行分批传输
		 * 
		 * @param localAppInfoList
		 */
		private void sendInBatches(long lReqId, List<AppItemInfo> localAppInfoList,
				int requestType, int iconFlag) {
			if (localAppInfoList.size() < 0) {
				QRomLog.e(TAG, "invalid result data. abort!!!");
				return;
			}
			int iAppCount = localAppInfoList.size();
			QRomLog.d(TAG, "app count = " + iAppCount);
			// Example: 25 apps gives 25/10 = 2, and i runs 0..2, sending [0,10), [10,20) and
			// [20,25). With 20 apps the last pass sends subList(20,20), an empty batch. Exactly 10
			// apps goes to the single-send branch.
			if (iAppCount > MAX_APPINFO_COUNT_PER_TRANSFER){
				int iMaxTansferCount = iAppCount / MAX_APPINFO_COUNT_PER_TRANSFER;
				for(int i = 0; i<= iMaxTansferCount; i++){
					List<AppItemInfo> subList;
					if(i < iMaxTansferCount){
						subList = localAppInfoList.subList(i*MAX_APPINFO_COUNT_PER_TRANSFER, i*MAX_APPINFO_COUNT_PER_TRANSFER+MAX_APPINFO_COUNT_PER_TRANSFER);
						QRomLog.d(TAG, "subList.size is : " + subList.size());
					}
					else{
						subList = localAppInfoList.subList(
								i*MAX_APPINFO_COUNT_PER_TRANSFER, 
								iAppCount);
						QRomLog.d(TAG, "subList.size is : " + subList.size());
					}
					sendResponse(lReqId, subList, requestType, iconFlag);
				}
			}
			else{
				sendResponse(lReqId, localAppInfoList, requestType, iconFlag);
			}
		}
		
		private void sendResponse(long lReqId, List<AppItemInfo> localAppInfoList,
				int requestType, int iconFlag) {
			FetchAppInfoResponse fetchAppInfoResponse = new FetchAppInfoResponse("fetch-appinfo-rsp", lReqId,
					localAppInfoList, "", requestType, iconFlag);
			// The serialized bytes are used only to log the size; sending goes through sendCmd
			// with the struct.
			byte[] data = fetchAppInfoResponse.toByteArray();
			QRomLog.d(TAG, "after package FetchAppInfoResponse \uff1a "+ data.length);
			
			// The connection is checked again for each batch, because it can drop while the apps
			// are being collected.
			Device device = DevMgr.getInstance().connectedDev();
			if (device == null) {
				QRomLog.d(TAG,
						"requestAppInfoByPackageName no connected device");
				return;
			}

			MsgSender.getInstance().sendCmd(device,
					9002, fetchAppInfoResponse, null);
		}

	}

	private void handleObtainResponse(JceInputStream inputStreamUTF8) {
		FetchAppInfoResponse fetchAppInfoResponse = new FetchAppInfoResponse();
		fetchAppInfoResponse.readFrom(inputStreamUTF8);
		long lReqId = fetchAppInfoResponse.getReqId();
		// As in the request, the flag field carries the request type.
		int requestType = fetchAppInfoResponse.getFlag();
		int iconFlag = fetchAppInfoResponse.getIconFlag();
		
		List<AppItemInfo> appInfos =  fetchAppInfoResponse.getDeviceAppInfoList();
		QRomLog.v(
				TAG,
				"handleObtainResponse reqId = " + lReqId
				+ ", flag = " + requestType
						+ ", iconFlag = " + iconFlag + ", infosSize = "+appInfos.size());
		// Callbacks run while the lock is held, so addObserver or removeObserver calls from other
		// threads wait until every observer has returned.
		synchronized (mObservers) {
			for (int i = 0; i < mObservers.size(); i++) {
				mObservers.get(i).onAppInfoObtained(requestType, iconFlag, appInfos);
			}
		}
		
	}

}
