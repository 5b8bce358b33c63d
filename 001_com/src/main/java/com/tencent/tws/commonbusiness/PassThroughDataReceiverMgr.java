/*
 * Process-wide registry of app packages allowed to receive pass-through data from a connected
 * device, stored as a string set in SharedPreferences. A package is added or removed only after
 * PkgInfoCacher resolves it with a cert key, and every add or remove is saved at once. When a
 * PassThroughDataReq arrives, the receiver package is checked for installation, registration and a
 * matching signature. The data is broadcast to it only on a full match, and a
 * PassThroughDataResult with the status goes back to the sender in every case. Every read and
 * write of the set happens inside the set's own monitor.
 */
package com.tencent.tws.commonbusiness;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.PkgInfoCacher;
import com.tencent.tws.framework.common.SimplePkgInfo;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.PassThroughDataReq;
import com.tencent.tws.proto.PassThroughDataResult;
import com.tencent.tws.proto.RespondHead;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import qrom.component.log.QRomLog;

public class PassThroughDataReceiverMgr implements ICommandHandler {
	private static final String TAG = PassThroughDataReceiverMgr.class.getName();

	private static PassThroughDataReceiverMgr g_instance = null;
	private static Object g_instanceLock = new Object();

	private final String PT_PREFERENCE = "PassThroughPreference";
	private final String PT_RECEIVERS = "PassThroughReceivers";

	/**
	 * The lock is taken only while no instance exists. Because the constructor loads the saved
	 * receivers, the first call reads SharedPreferences.
	 */
	public static PassThroughDataReceiverMgr getInstance() {
		if (g_instance == null) {
			synchronized (g_instanceLock) {
				if (g_instance == null) {
					g_instance = new PassThroughDataReceiverMgr();
				}
			}
		}
		return g_instance;
	}

	/**
	 * Registered package names; a duplicate add changes nothing because this is a set.
	 */
	private HashSet<String> m_oSetOfReceiverName = null;

	private PassThroughDataReceiverMgr() {
		m_oSetOfReceiverName = new HashSet<String>();
		loadReceivers();
	}

	public boolean addReceiver(String aReceiverName, int aCertKey) {
		SimplePkgInfo oPkgInfoOfPkgName = PkgInfoCacher.getInstance() .getSimplePkgInfo(aReceiverName, aCertKey);
		boolean aRet = true;
		// An unresolved name or key returns false and leaves the set and preferences untouched. A
		// package that is already registered still returns true and triggers a save.
		if (oPkgInfoOfPkgName == null) {
			aRet = false;
		} else {
			synchronized (m_oSetOfReceiverName) {
				if (!m_oSetOfReceiverName.contains(oPkgInfoOfPkgName.pkgName())) {
					m_oSetOfReceiverName.add(oPkgInfoOfPkgName.pkgName());
				}
				saveReceivers();
			}
		}
		return aRet;
	}

	public SimplePkgInfo getReceiver(String aReceiverName) {
		SimplePkgInfo oPkgInfo = null;
		synchronized (m_oSetOfReceiverName) {
			// Unregistered names return null without consulting the cache; a registered name can
			// still return null if the cache has no entry for it.
			if (m_oSetOfReceiverName.contains(aReceiverName)) {
				oPkgInfo = PkgInfoCacher.getInstance().getSimplePkgInfoOfPkgNameFromCache(aReceiverName);
			}
		}
		return oPkgInfo;
	}

	/**
	 * The removal changes the in-memory set and saves it.
	 */
	public void removeReceiver(String aReceiverName, int aCertKey) {
		Log.v(TAG, "removeReceiver : "+aReceiverName+" , id : "+aCertKey);
		SimplePkgInfo oPkgInfoOfPkgName = PkgInfoCacher.getInstance() .getSimplePkgInfo(aReceiverName, aCertKey);
		// Nothing is removed or saved when the name and key do not resolve.
		if (oPkgInfoOfPkgName == null) {
			Log.d(TAG, "removeReceiver failed --> oPkgInfoOfPkgName is empty ");
		} else {
			synchronized (m_oSetOfReceiverName) {
				m_oSetOfReceiverName.remove(oPkgInfoOfPkgName.pkgName());
				saveReceivers();
			}
		}
	}

	public boolean doCommand(TwsMsg aMsg, Device aDevice) {
		PassThroughDataReq req = new PassThroughDataReq();
		req.readFrom(aMsg.getInputStreamUTF8());

		final String aReceiverName = req.getStrReceiverName();
		final String aReceiverSignature = req.getStrReceiverSignature();
		final String aSenderName = req.getStrSenderName();
		final byte[] aData = req.getByteData();
		// Holding the set's lock across the check, the broadcast and the reply stops a concurrent
		// add or remove from changing the answer partway through.
		synchronized (m_oSetOfReceiverName) {
			int aResult = isReceiverExist(aReceiverName, aReceiverSignature);
			// Only status 1 delivers the data. Statuses 0, 4 and 5 still produce a reply, which
			// uses the request's msgId as its sequence and the sender name as its package.
			if (isReceiverExist(aReceiverName, aReceiverSignature) == 1) {
				notifyRecvData(aReceiverName, aData, aMsg.msgId());
			}
			sendPassThroughDataResult(aDevice, aResult, aSenderName, aMsg.msgId());
		}
		return true;
	}

	// 返回值: 0 未注册或无缓存, 1 正常, 4 未安装, 5 签名不一致
	private int isReceiverExist(String aPackageName, String aSignature) {
		int aResult = 0;
		// The install check runs first, so a package that is registered but not installed reports
		// 4, not 0.
		if(!isInstalled(GlobalObj.g_appContext, aPackageName)){
			Log.e(TAG, "packageName for("+aPackageName+") is not installed");
			aResult = 4;
			return aResult;
		}
		
		if (!m_oSetOfReceiverName.contains(aPackageName)) {
			Log.e(TAG, "m_oSetOfReceiverName not contains packageName : " + aPackageName);
		} else {
			SimplePkgInfo oPkgInfo = PkgInfoCacher.getInstance().getSimplePkgInfoOfPkgNameFromCache(aPackageName);
			// A registered package that is missing from the cache keeps the result 0.
			if (oPkgInfo == null) {
				Log.v(TAG, "oPkgInfo for packageName is empty");
			} else {
				if (!oPkgInfo.signature().equals(aSignature)) {
					Log.e(TAG, "oPkgInfo'signature for packageName is not equals!");
					aResult = 5;
				} else {
					aResult = 1;
				}
			}
		}
		return aResult;
	}

	private void notifyRecvData(String aPackage, byte[] aData, long aGuid) {
		Intent intent = new Intent();
		intent.setAction("Action.Tws.PassThroughData.Recv");
		intent.putExtra("Data", aData);
		// setPackage limits the broadcast to the receiver package.
		intent.setPackage(aPackage);
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	private void sendPassThroughDataResult(Device aDevice, int aStatus, String aPackage, long aSeq) {
		RespondHead head = new RespondHead(aSeq, aPackage);
		PassThroughDataResult aResult = new PassThroughDataResult(head, aStatus);
		// The reply goes out as command 2001 to the device the request came from.
		MsgSender.getInstance().sendCmd(aDevice, 2001, aResult, null);
	}

	private boolean saveReceivers() {
		SharedPreferences p = GlobalObj.g_appContext.getSharedPreferences(PT_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		editor.putStringSet(PT_RECEIVERS, m_oSetOfReceiverName);
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	private void loadReceivers() {
		SharedPreferences p = GlobalObj.g_appContext.getSharedPreferences(PT_PREFERENCE, Context.MODE_PRIVATE);
		Set<String> set = p.getStringSet(PT_RECEIVERS, null);
		if (set == null) {
			QRomLog.i(TAG, "LoadReceivers, no receivers");
			return;
		}

		synchronized (m_oSetOfReceiverName) {
			// Entries are copied into the field's own set rather than keeping the instance
			// returned by getStringSet, so later adds and removes never touch that instance.
			for (String string : set) {
				m_oSetOfReceiverName.add(string);
			}
		}
	}

	private boolean isInstalled(Context context, String packageName) {
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo packageInfo : packages) {
			// Scans every installed package; a null name never matches, so it counts as not
			// installed.
			if(packageName != null && packageName.equals(packageInfo.packageName)){
				return true;
			}
		}
		return false;
	}
}
