/*
 * Answers location and weather requests that arrive as framework messages. doCommand routes
 * command 1000 to getLocation and 1002 to getWeather. Each of these decodes the request and adds
 * it to a pending list, and it starts an online lookup only when no lookup of that kind is still
 * running. When the lookup's callback fires, the notify methods send one reply per pending request
 * back to the sending device (1001 for location, 1003 for weather) and empty the list, so requests
 * that arrive during a lookup share its answer. The weather path chooses between a regular and a
 * pace-format request from the connected watch's TOS version string.
 */
package com.tencent.tws.phoneside.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.api.WeatherInfo;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.proto.GetLocationReq;
import com.tencent.tws.proto.GetLocationResult;
import com.tencent.tws.proto.GetWeatherReq;
import com.tencent.tws.proto.GetWeatherResult;
import com.tencent.tws.proto.RespondHead;
import com.tencent.tws.proto.TokenErr;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.Settings;
import com.tencent.weather.WeatherInfoUtil;
import com.tencent.weather.WeatherManager;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.wup.qua.QRQuaFactoryImpl;

/**
 * Process-wide singleton. The two pending lists below hold the per-request state that the lookup
 * callbacks read and clear.
 */
public class LBSApiModule implements ICommandHandler {
	private static final String TAG = "LBSApiModule";
    private volatile static LBSApiModule g_instance = null;
    private static Object g_oLock = new Object();

    private LBSApiModule() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static LBSApiModule getInstance() {
        if (g_instance == null) {
            synchronized (g_oLock) {
                if (g_instance == null) {
                    g_instance = new LBSApiModule();
                }
            }
        }
        return g_instance;
    }

    /**
     * Weather requests waiting for the current lookup. Each one gets its own reply with its token
     * and request id, and notifyGetWeatherResult then clears the list.
     */
    private List<GetWeatherReq> mWeatherReqs = new ArrayList<GetWeatherReq>();//同时并发处理多个请求
    /**
     * Location requests waiting for the current lookup, answered and cleared together in
     * notifyGetLocationResult.
     */
    private List<GetLocationReq> mLocationReqs = new ArrayList<GetLocationReq>();//同时并发处理多个请求

	/**
	 * Returns true for every command, including ones it ignores, so the return value does not show
	 * whether a message was handled.
	 */
	@Override
	public boolean doCommand(TwsMsg oMsg, Device oDeviceFrom) {
		QRomLog.d(TAG, "TwsMsg cmd :::::::::::::::::: " + oMsg.cmd());
		switch (oMsg.cmd()) {
		case 1000:
			getLocation(oMsg, oDeviceFrom);
			break;
		case 1002:
			getWeather(oMsg, oDeviceFrom);
			break;
		default:
			break;
		}

		return true;
	}
	
	private void getLocation(TwsMsg oMsg, Device oDeviceFrom) {
		QRomLog.e(TAG, "-------------------------getLocation-------------------------");
		JceInputStream byte_inputStream = oMsg.getInputStreamUTF8();
        GetLocationReq getLocationReq = new GetLocationReq();
        getLocationReq.readFrom(byte_inputStream);
        TwsCallerToken oToken = getLocationReq.getOToken();
        QRomLog.e(TAG, "getStrPkgName ::::::: " + oToken.getStrPkgName()
        		+ " , getStrPkgSignature  :::::::::: " + oToken.getStrPkgSignature()
				+ " , requestId ::::::::: " + getLocationReq.lRequestId);
        QRomLog.d(TAG, "GetLocation requestId : " + getLocationReq.lRequestId + " , packageName : " + getLocationReq.oToken.strPkgName);
        QRomLog.d(TAG, "Current Location Request count before : " + mLocationReqs.size());
        // The request is queued before the running-lookup check, so if a lookup is already under
        // way this request waits for that lookup's answer instead of starting another.
        mLocationReqs.add(getLocationReq);
        QRomLog.d(TAG, "Current Location Request count after : " + mLocationReqs.size());
        //当请求发送过多时候强制停止当前的请求
        if (mLocationReqs.size() >= 5) {
            LocationClientHelper.getInstance().stopLocation(true);
        }
        boolean isLocationFinished = LocationClientHelper.getInstance().isFinished();
        QRomLog.d(TAG, "It is getting location info ::::::: " + !isLocationFinished);
        if (isLocationFinished) {
            // When offline, every queued location request is answered with error 3, not only this
            // one, and the list is emptied.
            if (!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            	Log.e(TAG, "Get location failed for is offline now!!");
                notifyGetLocationResult(oDeviceFrom, 3, null);//离线使用，返回结果:没有网络
                return;
            }
            QRomLog.d(TAG, "------------- requestAMapLocationInfoOnline ---------------");
            LocationClientHelper.getInstance().requestAMapLocationInfoOnline(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                	QRomLog.d(TAG, "------------- onLocationChanged ---------------");
                    // A null location sends nothing, so the queued requests stay pending until a
                    // later lookup answers them.
                    if (location != null) {
                        if (location.getErrorCode() == 0) {
                        	QRomLog.d(TAG, "AMap location success!");
                            notifyGetLocationResult(oDeviceFrom, 0, location);
                        } else {
                        	QRomLog.e(TAG, "AMap location failure! error code = " + location.getErrorCode());
                        	// A non-zero AMap error code is passed through unchanged as the
                        	// reply's error, with no location data.
                        	notifyGetLocationResult(oDeviceFrom, location.getErrorCode(), null);
                        }
                    } else {
                    	QRomLog.e(TAG, "AMap location failure!!! location == null");
                    }
                }
            });
        }
	}

	/**
	 * Decodes the message body as a GetWeatherReq; oDeviceFrom is not read.
	 */
	private GetWeatherReq getGetWeatherReq(TwsMsg oMsg, Device oDeviceFrom) {
		JceInputStream byte_inputStream = oMsg.getInputStreamUTF8();
		GetWeatherReq oReq = new GetWeatherReq();
		oReq.readFrom(byte_inputStream);

		return oReq;
	}
	
	/**
	 * 请求天气
	 * @param oMsg
	 * @param oDeviceFrom
     */
	private void getWeather(TwsMsg oMsg, Device oDeviceFrom) {
		QRomLog.e("PaceWeather", "LBSApiModule ====>getWeather() \u8bf7\u6c42\u5929\u6c141");

		QRomLog.e("LBSApiModule", "isWatchOSVersionForNew ====>" + isWatchOSVersionForNew() + "");

		QRomLog.e("LBSApiModule", "getVersionName ====>" + getVersionName(GlobalObj.g_appContext) + "");

		GetWeatherReq oReq = getGetWeatherReq(oMsg, oDeviceFrom);
		TwsCallerToken oToken = oReq.getOToken();
		FileUtils.appendDebugMsg("CMD_LBS_GET_WEATHER", oReq.lRequestId + " , packageName : " + oToken.strPkgName);
		QRomLog.d(TAG, "GetWeatherReq requestId : " + oReq.lRequestId + " , packageName : " + oToken.strPkgName);
		QRomLog.d(TAG, "Current Weather Request count before : " + mWeatherReqs.size());
		// Queued before the isFinished check for the same reason as in getLocation: a request that
		// arrives during a running lookup is answered by that lookup's callback.
		mWeatherReqs.add(oReq);
		QRomLog.d(TAG, "Current Weather Request count after : " + mWeatherReqs.size());
		/**如果正在获取，下面就不执行了**/
		boolean isFinished = WeatherManager.getInstance().isFinished();
		QRomLog.d(TAG, "It is getting weather info ::::::: " + !isFinished);
		if (isFinished) {
			// Set to 1 when the request names no city (asyncGetWeatherInfo sends an empty string)
			// and 0 otherwise. It is echoed in every reply and, together with the watch version,
			// picks the request type below.
			byte isUserSetCity = 0;
			if (oReq.getStrCityName().equals("")) {
				isUserSetCity = 1;
			}
            // Offline answers all queued weather requests with error 9 and empties the list.
            if (!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            	Log.e(TAG, "Get weather failed for is offline now!!");
                notifyGetWeatherResult(oDeviceFrom, 9, null, isUserSetCity);//"请求天气失败,没有网络"
                return;
            }
			QRomLog.d(TAG, ":::::::::::::::  getWeather  ::::::::::::: , requsetId :::::: " + oReq.lRequestId);
			final byte cityFlag = isUserSetCity;
			// 旧手表使用 requestWeatherInfoOnline，新手表使用 requestPaceWeatherInfoOnline
			// A named city is asked with the regular request for both, so its answer is the regular type.
			if (!isWatchOSVersionForNew() || cityFlag == 0) {
				// An old watch always takes this branch. A new watch takes it only when cityFlag
				// is 0.
				WeatherManager.getInstance().requestWeatherInfoOnline(oReq.getStrCityName(), oReq.getStrLanguageCode(), new WeatherManager.WeatherInfoListener() {

					@Override
					public void onGetWeatherResult(byte[] res) {
						// Null data replies 10 to all queued requests. Non-null data that
						// getWeatherInfos cannot parse sends nothing and leaves the requests
						// queued.
						if (res == null) {
							QRomLog.d(TAG, "onGetWeatherResult is null");
							notifyGetWeatherResult(oDeviceFrom, 10, null, cityFlag);//"获取天气失败"
						} else if (WeatherInfoUtil.getWeatherInfos(res) != null) { // an answer without days: WeatherManager's "no data" message answers
							QRomLog.d(TAG, "onGetWeatherResult is : " + new String(res));
							WeatherInfo[] weatherInfos = WeatherInfoUtil.getWeatherInfos(res);
							for (int i = 0; i < weatherInfos.length; i++) {
								QRomLog.e(TAG, "res ==========" + weatherInfos[i].toString());
							}
							notifyGetWeatherResult(oDeviceFrom, 0, res, cityFlag);//"OK"
							FileUtils.appendDebugMsg("CMD_LBS_GET_WEATHER", "onGetWeatherResult([0]"
									+ WeatherManager.getStringWeatherInfo(res) + ")");
						}
					}

					@Override
					public void onGetWeatherFailed(int errorCode) {
						QRomLog.e(TAG, "onGetWeatherResult Failed ErrorCode : " + errorCode);
						// The listener's error code is forwarded unchanged to every queued
						// request.
						notifyGetWeatherResult(oDeviceFrom, errorCode, null, cityFlag);//这里返回的错误码 errorCode
						FileUtils.appendDebugMsg("CMD_LBS_GET_WEATHER", "onGetWeatherFailed(" +
								errorCode + ")");
					}
				});
			} else {
				// Same reply rules as the branch above, but the data is checked and logged with
				// getPaceWeatherInfos.
				WeatherManager.getInstance().requestPaceWeatherInfoOnline(oReq.getStrCityName(), oReq.getStrLanguageCode(), true, new WeatherManager.WeatherInfoListener() {
					@Override
					public void onGetWeatherResult(byte[] res) {
						Log.e("PaceWeather", "LBSApiModule ====>requestPaceWeatherInfoOnline(\u6210\u529f) \u8bf7\u6c42\u5929\u6c147");
						if (res == null) {
							QRomLog.d(TAG, "onGetWeatherResult is null");
							notifyGetWeatherResult(oDeviceFrom, 10, null, cityFlag);//"获取天气失败"
						} else if (WeatherInfoUtil.getPaceWeatherInfos(res) != null) { // an answer without days: WeatherManager's "no data" message answers
							QRomLog.d(TAG, "onGetWeatherResult is : " + new String(res));
							WeatherInfo[] weatherInfos = WeatherInfoUtil.getPaceWeatherInfos(res);
							for (int i = 0; i < weatherInfos.length; i++) {
								QRomLog.e(TAG, "res ==========" + weatherInfos[i].toString());
							}
							notifyGetWeatherResult(oDeviceFrom, 0, res, cityFlag);//"OK"
							FileUtils.appendDebugMsg("CMD_LBS_GET_WEATHER", "onGetWeatherResult([0]"
									+ WeatherInfoUtil.getPaceWeatherInfos(res) + ")");
						}
					}

					@Override
					public void onGetWeatherFailed(int errorCode) {
						Log.e("PaceWeather", "LBSApiModule ====>requestPaceWeatherInfoOnline(\u5931\u8d25) \u8bf7\u6c42\u5929\u6c147");
						QRomLog.e(TAG, "onGetWeatherResult Failed ErrorCode : " + errorCode);
						notifyGetWeatherResult(oDeviceFrom, errorCode, null, cityFlag);//这里返回的错误码 errorCode
						FileUtils.appendDebugMsg("CMD_LBS_GET_WEATHER", "onGetWeatherFailed(" +
								errorCode + ")");
					}
				});
			}

		}
	}

	/**
	 * Reads the stored user-set city string from Settings.
	 */
	private static String getUserSetCity() {
		return Settings.getInstance(GlobalObj.g_appContext).getValueString(Settings.KEY_USER_SET_CITY);
	}
	
	/**
	 * Replies to the sender with command 3, carrying a TokenErr built from the original message
	 * id, and returns whatever sendCmd returns.
	 */
	private long sendTokenErrResult(TwsMsg oMsg, Device oDeviceFrom) {
		TokenErr tokeErr = new TokenErr(new RespondHead(oMsg.msgId(), "Invalid Pkg Name"), 0);
		QRomLog.e(TAG, "Token Invalid, MsgId is " + String.valueOf(oMsg.msgId()));
		return MsgSender.getInstance().sendCmd(oDeviceFrom, 3, tokeErr, null);
	}

	/**
	 * 发送天气结果
	 * @param oDeviceFrom
	 * @param error
	 * @param weatherData
     */
	private void notifyGetWeatherResult(Device oDeviceFrom, int error, byte[] weatherData, byte isUserSetCity) {
		QRomLog.e("PaceWeather", "LBSApiModule ====>notifyGetWeatherResult() \u8bf7\u6c42\u5929\u6c148");
		QRomLog.d(TAG, "notifyGetWeatherResult and mWeatherReqs size is " + mWeatherReqs.size());
		// With no queued requests nothing is sent, for example on a second callback after the list
		// was already cleared.
		if (mWeatherReqs.size() > 0) {
			for (int i = 0; i < mWeatherReqs.size(); i++) {
				GetWeatherReq oReq = mWeatherReqs.get(i);
				// Each reply reuses the shared data, error and flag but carries its own caller
				// token and request id, so callers match replies by lRequestId.
				GetWeatherResult oResult = new GetWeatherResult(oReq.getOToken(), weatherData, error, oReq.lRequestId, isUserSetCity);
				MsgSender.getInstance().sendCmd(oDeviceFrom, 1003, oResult, null);

				QRomLog.e(TAG,	"\u53d1\u9001 oDeviceFrom ===" + oDeviceFrom + "CMD_LBS_GET_WEATHER_RESULT==1003result");
			}
			// Cleared after the loop so that later requests form a new queue for the next lookup.
			mWeatherReqs.clear();
		}
	}

	/**
	 * 定位结果
	 * @param oDeviceFrom
	 * @param errorCode
	 * @param location
     */
    private void notifyGetLocationResult(Device oDeviceFrom, int errorCode, AMapLocation location) {
        QRomLog.d(TAG, "notifyGetLocationResult and mLocationReqs size is " + mLocationReqs.size());
        if (mLocationReqs.size() > 0) {
            for (int i = 0; i < mLocationReqs.size(); i++) {
                GetLocationReq getLocationReq = mLocationReqs.get(i);
                GetLocationResult oLocationResult = null;
                // errorCode 0 is passed only together with a non-null location (see getLocation),
                // and this branch dereferences it.
                if (errorCode == 0) {
                    // The district value fills three consecutive fields, and the result code is 0.
                    oLocationResult = new GetLocationResult(getLocationReq.getOToken(), location.getLatitude(), location.getLongitude(),
                            location.getCountry(), location.getProvince(), location.getCity(), location.getDistrict(), location.getDistrict(),
                            location.getDistrict(), location.getStreet(), location.getStreetNum(), 0, getLocationReq.lRequestId);
                } else {
                    // Failure replies use -1.0 coordinates and a single space for every text
                    // field, with the error code in place of 0.
                    oLocationResult = new GetLocationResult(getLocationReq.getOToken(), -1.0, -1.0, " ", " ", " ", " ", " ", " ", " ", " ", errorCode, getLocationReq.lRequestId);
                }
                MsgSender.getInstance().sendCmd(oDeviceFrom, 1001, oLocationResult, null);
            }
            mLocationReqs.clear();
        }
    }

	//判断最新版本
	private static final int DMSVERSION = 170510;
	/**
	 * Returns whether the app's day version, parsed as an integer, is at least DMSVERSION. For
	 * example "170601" gives 170601 >= 170510, so true, and an empty value gives false. The
	 * package info read first is only logged, and getWeather uses the result only in a log line.
	 */
	private boolean getVersionName(Context context)
	{
		boolean isNew=false;
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try
		{
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String version = packInfo.versionName;
			QRomLog.i(TAG, packInfo.versionCode + " " + version);
			String version1 = QRQuaFactoryImpl.getAppVNForDay(context);
			if (!TextUtils.isEmpty(version1)) {
				QRomLog.e(TAG, "DMversion===" + version1);
				if (Integer.parseInt(version1) >= DMSVERSION) {
					isNew = true;
				}
			}

		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return isNew;
	}

	/**
	 * 根据手表 TOS 版本号判断是否为新版本手表
	 * @return
     */
	private static final int WATCHOSVERSION = 170510;
	private boolean isWatchOSVersionForNew() {
		boolean isNew = false;
		WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
		// Returns false when no watch has connected or the watch reports no TOS version.
		if (watchDeviceInfo == null || watchDeviceInfo.m_strTosVer == null) {
            return isNew;
        }
		String watchVer = watchDeviceInfo.m_strTosVer;
		int verLength = watchVer.length();
		int parseInt = 0;
		QRomLog.e(TAG, "parseInt ===>" + watchVer);
		// Strings shorter than 8 characters give false. Example: "AB2170601" (length 9) yields the
		// flag "2" at index 2 and "170601" from index 3 to the end, so the result is true. A
		// non-digit flag throws NumberFormatException, which is caught and leaves false.
		if (verLength >= 8) {
			try {
				// 倒数第 7 位为版本标识，末尾 6 位为版本号
				String substring = watchVer.substring(verLength - 7,
						verLength - 6);
				String WatchVer = watchVer.substring(verLength - 6,verLength);
				parseInt = Integer.parseInt(substring);
				QRomLog.e(TAG, "parseInt ===>" + parseInt);
				QRomLog.e(TAG,"WatchVer ===>" + WatchVer );

				// Only flag value 2 counts as new; the six-digit part is logged but not compared.
				if (parseInt == 2) {
					isNew = true;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return isNew;
	}
}
