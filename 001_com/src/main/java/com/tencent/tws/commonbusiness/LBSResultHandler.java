/*
 * Command handler that turns location and weather replies arriving as TwsMsg into broadcasts for
 * the app package named in each reply's token. Command 1001 decodes a GetLocationResult and
 * command 1003 decodes a GetWeatherResult. Each is wrapped in an LBS result object and sent under
 * the extra "Result". A reply addressed to this app's own package is also passed to
 * LBSGloableManagerService. For weather, isDMNewVersion picks one of two WeatherInfoUtil parsers
 * for the raw bytes, based on the phone platform and a watch system property read by reflection.
 */
package com.tencent.tws.commonbusiness;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tws.api.LBSLocationResult;
import com.tencent.tws.api.LBSWeatherResult;
import com.tencent.tws.api.WeatherInfo;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.GetLocationResult;
import com.tencent.tws.proto.GetWeatherResult;
import com.tencent.tws.util.DeviceUtils;
import com.tencent.tws.util.FileUtils;
import com.tencent.weather.WeatherInfoUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import qrom.component.log.QRomLog;

public class LBSResultHandler implements ICommandHandler {

	private static final String TAG = "LBSResultHandler";
	private static final String RO_PRODUCT_MODEL = "ro.qrom.build.version.number";
	private static final int ANDROID_GA_DM_MIN_VERSION_SUPPORT = 170510;
	private static final String IOS_GA_DM_PLATFORM = "2";
	private static final String WATCH_BUILD_VERSION = "ro.qrom.build.version.number";
	private static final String ANDROID_OS_SYSTEM_PROPERTIES = "android.os.SystemProperties";
	private static final String ANDROID_GA_DM_PLATFORM = "1";
	private static final int WATCH_VERSION_SUPPORT = 170510;

	@Override
	public boolean doCommand(TwsMsg aMsg, Device aDevice) {
		// Commands other than 1001 and 1003 are ignored; true is returned in every case.
		switch (aMsg.cmd()) {
		case 1001:
			notifyGetLocationResult(aMsg);
			break;
		case 1003:
			notifyGetWeatherInfoResult(aMsg);
			break;
		}
		return true;
	}

	private void notifyGetLocationResult(TwsMsg aMsg) {
		GetLocationResult result = new GetLocationResult();
		result.readFrom(aMsg.getInputStreamUTF8());
		result.display(new StringBuilder(), 1);
		QRomLog.d(TAG, "notifyGetLocationResult strPkgName:::::::::" + " "
				+ result.getOToken().strPkgName);
		QRomLog.d(TAG, "notifyGetLocationResult lRquestId :::::::::" + " "
				+ result.lRquestId);
		QRomLog.d(TAG, "notifyGetLocationResult iResultCode :::::::::" + " "
				+ result.iResultCode);
		Intent intent = createGetLocationResultIntent(result);
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	private Intent createGetLocationResultIntent(GetLocationResult result) {
		LBSLocationResult lbsResult = LBSLocationResult
				.createLBSLocationResult(result.dLatitude, result.dLongitude,
						result.strNation, result.strProvince, result.strCity,
						result.strDistrict, result.strTown, result.strVillage,
						result.strStreet, result.strStreetNo, result.iResultCode, result.lRquestId);
		Intent intent = new Intent();
		intent.setAction("Action.Tws.LbsGetLocationResult");
		// setPackage limits delivery to the requesting package, so only that package's receivers
		// get the location.
		intent.setPackage(result.getOToken().strPkgName);

		intent.putExtra("Result", lbsResult);

		// A reply addressed to this app's own package is also queued in LBSGloableManagerService;
		// the broadcast is still sent for it.
		if (result.getOToken().strPkgName.equals(GlobalObj.g_appContext.getPackageName())) {
			LBSGloableManagerService.addLocationRequestReply(lbsResult);
		
		}
		
		return intent;
	}

	private void notifyGetWeatherInfoResult(TwsMsg aMsg) {
		QRomLog.e("testtime", "notifyGetWeatherInfoResult ====>"+System.currentTimeMillis());
		
		QRomLog.e("PaceWeather", "isDMNewVersion ====>"+isDMNewVersion());
		GetWeatherResult aWeatherResult = new GetWeatherResult();
		aWeatherResult.readFrom(aMsg.getInputStreamUTF8());

		QRomLog.d(TAG, "notifyGetLocationResult :::::::::" + " "
				+ aWeatherResult.getOToken().strPkgName);
		QRomLog.d(TAG, "notifyGetWeatherInfoResult lRequestId:::::::::" + " "
				+ aWeatherResult.lRequestId);
		QRomLog.d(TAG, "notifyGetWeatherInfoResult iResultCode:::::::::" + " "
				+ aWeatherResult.iResultCode);
		Intent intent = createGetWeatherResultIntent(aWeatherResult);
		GlobalObj.g_appContext.sendBroadcast(intent);
	}

	private Intent createGetWeatherResultIntent(
			GetWeatherResult aWeatherResult) {
		QRomLog.d(TAG, "----Create Get Weather Result Intent----"
				+ ": requestId = " + aWeatherResult.lRequestId
				+ " , resultCode = " + aWeatherResult.iResultCode);
		LBSWeatherResult lbsResult = getLBSWeatherResult(
				aWeatherResult.byteWeatherInfo, aWeatherResult.lRequestId,
				aWeatherResult.iResultCode);
		if (aWeatherResult.getOToken().strPkgName.equals(GlobalObj.g_appContext
				.getPackageName())) {
			// An extra flag of 1 routes the reply through addRelyMessage; any other value routes
			// it through addWeatherRequestReply.
			if (aWeatherResult.getMExtraFlag() == 1) {
				LBSGloableManagerService.addRelyMessage(lbsResult);
			} else {
				LBSGloableManagerService.addWeatherRequestReply(lbsResult);
			}
		}
		FileUtils.appendDebugMsg("notifyGetWeatherInfoResult",
				aWeatherResult.getOToken().strPkgName + " , "
						+ lbsResult.toString());
		Intent intent = new Intent();
		 QRomLog.e(TAG, "notifyGetWeatherInfoResult before:" + aWeatherResult.getOToken().strPkgName);
		intent.setAction("Action.Tws.LbsGetWeatherResult");
		intent.setPackage(aWeatherResult.getOToken().strPkgName);
		intent.putExtra("Result", lbsResult);
		 QRomLog.e(TAG, "notifyGetWeatherInfoResult after:" + aWeatherResult.getOToken().strPkgName);
		return intent;
	}

	private LBSWeatherResult getLBSWeatherResult(byte[] aWeatherData,
			long requestId, int resultCode) {
		WeatherInfo[] data = null;
		try {

			// Bytes are parsed only when present and the result code is 0. Otherwise a placeholder
			// array from createWeatherInfos is used, and the result code is passed on unchanged.
			if (aWeatherData != null
					&& resultCode == 0) {// 获取数据,并且数据匹配ok
				if (isDMNewVersion()) {
					data = WeatherInfoUtil.getPaceWeatherInfos(aWeatherData);
				}else{
					data = WeatherInfoUtil.getWeatherInfos(aWeatherData);
				}
				for (int i = 0; i < data.length; i++) {
					QRomLog.e(TAG, "data============" + data[i].toString());
				}
			} else {
				data = WeatherInfoUtil.createWeatherInfos(); // 空值
				QRomLog.e(TAG, "data============>获取天气失败");
			}

			QRomLog.d(TAG, "data :::::::::::::::::::::: " + data
					+ " , requestId ==== " + requestId + " , resultCode ==== "
					+ resultCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A parse failure is swallowed above, so the result is still built from whatever data held
		// at that moment, possibly null, along with the original request id and code.
		return new LBSWeatherResult(data, requestId, resultCode);
	}

	/**
	 * 
	 * 安卓手机端时, 根据手表的版本号判断是否使用新版天气数据.
	 * 
	 * @return
	 */
	public boolean isDMNewVersion() {
		// Platform "2" answers false. Only platform "1" reads the watch property, and any other
		// platform value also answers false.
		if (DeviceUtils.getPhonePlat(GlobalObj.g_appContext).equals(IOS_GA_DM_PLATFORM))
			return false;
		if (DeviceUtils.getPhonePlat(GlobalObj.g_appContext).equals(ANDROID_GA_DM_PLATFORM)) {
			// If the property cannot be read, this returns null, and getSystemProperty turns that
			// into false.
			String pro = getWatchSystemProperty(RO_PRODUCT_MODEL);
			return getSystemProperty(pro);
		}
		return false;
	}

	/**
	 * 版本号长度不小于8, 且倒数第7位为2时返回 true.
	 * 
	 * @param productName
	 * @return
	 */
	public boolean getSystemProperty(String productName) {
		if (TextUtils.isEmpty(productName))
			return false;
		QRomLog.e(TAG, "propName ===>" + productName);

		int errorVersion = -1;
		try {
			// Strings shorter than 8 characters answer false.
			if (productName.length() < 8) {
				return false;
			}
			// Takes the single character seventh from the end. For "A2000000" (length 8), that is
			// substring(1, 2) = "2", so the result is true. For "AB123456" it is "B", which fails
			// to parse and yields false.
			errorVersion = Integer.parseInt(productName.substring(
					productName.length() - 7, productName.length() - 6));
			QRomLog.e(TAG, "getSystemProperty ===>" + errorVersion);
			return (errorVersion == 2);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}

	private String getWatchSystemProperty(String propName) {
		@SuppressWarnings("unchecked")
		Class<Object> SystemProperties = (Class<Object>) tryClassForName(ANDROID_OS_SYSTEM_PROPERTIES);
		Method get = tryGetMethod(SystemProperties, "get", new Class[] { String.class });
		String productName = tryInvoke(get, null, propName);
		return productName;
	}

	private Class<?> tryClassForName(String name) {
		Class<?> cls;
		try {
			cls = Class.forName(name);
		} catch (ClassNotFoundException e) {
			cls = null;
		}
		return cls;
	}

	private Method tryGetMethod(Class<?> target, String method,
			Class<?>... parameterTypes) {
		try {
			// getDeclaredMethod finds only methods declared on that class itself; any exception,
			// including one from a null target, yields null.
			return target.getDeclaredMethod(method, parameterTypes);
		} catch (Exception e) {
			return null;
		}
	}

	private static <T> T tryInvoke(Method target, Object instance,
			Object... parameters) {
		// A null method yields null instead of throwing.
		if (null == target)
			return null;

		try {
			@SuppressWarnings("unchecked")
			T result = (T) target.invoke(instance, parameters);
			return result;
		} catch (InvocationTargetException e) {
			// An exception thrown by the invoked method itself is rethrown unchecked; lookup or
			// access problems yield null.
			throw new RuntimeException(e);
		} catch (Exception e) {
			return null;
		}
	}
}
