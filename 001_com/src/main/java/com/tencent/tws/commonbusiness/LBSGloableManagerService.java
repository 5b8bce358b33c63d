package com.tencent.tws.commonbusiness;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.tencent.tws.api.LBSLocationResult;
import com.tencent.tws.api.LBSRequestPackage;
import com.tencent.tws.api.LBSWeatherResult;
import com.tencent.tws.api.LbsManager;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TokenHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.GetLocationReq;
import com.tencent.tws.proto.GetWeatherReq;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.util.concurrent.ConcurrentHashMap;

import qrom.component.log.QRomLog;

/**
 * Weather and location for the apps bound through LbsRequest: their requests go to the LBS module
 * (commands 1000/1002) under this app's own token; the replies, handed back here by
 * LBSResultHandler, go to the callback of the app that asked. The weather of the current place is
 * also kept in the weather provider.
 */
public class LBSGloableManagerService extends Service {
	private static final String TAG = "LBSGloableManagerService";

	/** request id -> package of the app that asked */
	private static final ConcurrentHashMap<Long, String> sRequesters = new ConcurrentHashMap<Long, String>();

	private static final LbsRequestImpl sLbsRequest = new LbsRequestImpl();

	@Override
	public IBinder onBind(Intent intent) {
		return sLbsRequest;
	}

	/** mData holds the city; empty asks for the weather where the phone is */
	public static void addWeatherRequest(LBSRequestPackage reqpkg) {
		long reqId = SeqGeneratorUtils.getInstance().genSeq();
		sRequesters.put(reqId, reqpkg.mPackageName);
		GetWeatherReq req = new GetWeatherReq(getOwnToken(), reqpkg.mData == null ? "" : reqpkg.mData, reqId, "zh");
		QRomLog.d(TAG, "addWeatherRequest " + reqpkg.mPackageName + ", reqId " + reqId);
		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), 1002, req, null);
	}

	public static void addLocationRequest(LBSRequestPackage reqpkg) {
		long reqId = SeqGeneratorUtils.getInstance().genSeq();
		sRequesters.put(reqId, reqpkg.mPackageName);
		QRomLog.d(TAG, "addLocationRequest " + reqpkg.mPackageName + ", reqId " + reqId);
		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), 1000, new GetLocationReq(getOwnToken(), reqId), null);
	}

	public static void addLocationRequestReply(LBSLocationResult result) {
		String pkgName = sRequesters.remove(result.m_lRequestId);
		if (pkgName != null) {
			sLbsRequest.sendLocationReply(pkgName, result);
		}
	}

	public static void addWeatherRequestReply(LBSWeatherResult result) {
		String pkgName = sRequesters.remove(result.mRequestId);
		if (pkgName != null) {
			sLbsRequest.sendWeatherReply(pkgName, result);
		}
	}

	/** weather of the current place: kept in the weather provider, then answered like any other */
	public static void addRelyMessage(LBSWeatherResult result) {
		if (result.mResultCode == 0) {
			LbsManager.WeatherInfoCacher cacher = LbsManager.WeatherInfoCacher.WeatherResultToCacheWeatherInfo(result);
			if (cacher != null) {
				ContentValues values = new ContentValues();
				values.put("city", cacher.mPosition);
				values.put("storeTime", cacher.mStoreTime);
				values.put("weatherinfo", cacher.mWeatherResult);
				GlobalObj.g_appContext.getContentResolver().insert(XMLContentProviderHelper.CONTENT_URI, values);
			}
		}
		addWeatherRequestReply(result);
	}

	private static TwsCallerToken getOwnToken() {
		return TokenHelper.getToken(GlobalObj.g_appContext.getPackageName(), Process.myUid());
	}
}
