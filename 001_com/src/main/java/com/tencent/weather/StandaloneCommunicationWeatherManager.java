/*
 * Answers weather requests locally. getWeather asks WeatherManager for online weather and turns
 * the callback's bytes or error code into a GetWeatherResult. That result becomes an
 * LBSWeatherResult, which is broadcast as an intent addressed only to the requesting package. When
 * that package is this app, the result is also queued with LBSGloableManagerService.
 */
package com.tencent.weather;

import android.content.Intent;

import com.tencent.tws.api.LBSWeatherResult;
import com.tencent.tws.api.WeatherInfo;
import com.tencent.tws.commonbusiness.LBSGloableManagerService;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.GetWeatherReq;
import com.tencent.tws.proto.GetWeatherResult;
import com.tencent.tws.util.FileUtils;

import qrom.component.log.QRomLog;

public class StandaloneCommunicationWeatherManager {

	private static final String TAG = "StandaloneCommunicationWeatherManager";
	/**
	 * Device of the latest getWeather call; the callbacks read this field when they fire, not a
	 * copy taken at request time.
	 */
	private Device sourceDevice;
	private static StandaloneCommunicationWeatherManager sInstance;
	
	/**
	 * Lazily creates the single instance under the class lock; the private constructor keeps
	 * callers from making others.
	 */
	public static synchronized StandaloneCommunicationWeatherManager getInstance(){
		if(sInstance == null){
			sInstance = new StandaloneCommunicationWeatherManager();
		}
		return sInstance;
	}
	
	private StandaloneCommunicationWeatherManager(){
		
	}
	
	/**
	 * oReq and its city name must be non-null, since the city name is compared with equals before
	 * any request goes out.
	 */
	public void getWeather(final GetWeatherReq oReq, final Device oDeviceFrom){
		if(oDeviceFrom == null){
			// With no source device, a local placeholder is used whose deviceObj is null and whose
			// devString is fixed.
			sourceDevice = new Device() {
				@Override
				public enumDeviceType deviceType() {
					return enumDeviceType.DEVICE_LOCAL;
				}

				@Override
				public Object deviceObj() {
					return null;
				}

				@Override
				public String devString() {
					return "pangu";
				}
			};
		}else{
			sourceDevice = oDeviceFrom;
		}
		
		// The flag is the inverse of having a name: "" gives 1 and "Paris" gives 0; it travels as
		// the result's extra flag and picks the reply queue later.
		final byte hasCityName = (byte) (oReq.getStrCityName().equals("") ? 1:0);
		
		WeatherManager.getInstance().requestPaceWeatherInfoOnline(oReq.getStrCityName(), oReq.getStrLanguageCode(), true,
                  new WeatherManager.WeatherInfoListener() {
                      
                      @Override
                      public void onGetWeatherResult(byte[] bytes) {

                          // Null bytes are reported with result code 10; being nonzero, that code
                          // makes getLBSWeatherResult build default weather entries.
                          if(bytes == null){
                              QRomLog.d(TAG, "onGetWeatherResult is null");
                              
                              notifyGetWeatherResult(sourceDevice, 10, null, hasCityName, oReq);
                          }else{
                              QRomLog.d(TAG, "onGetWeatherResult is : "+new String(bytes));
                              WeatherInfoUtil.getPaceWeatherInfos(bytes);
                              notifyGetWeatherResult(sourceDevice, 0, bytes, hasCityName, oReq);
                          }
                      }
                      
                      @Override
                      public void onGetWeatherFailed(int iErrorCode) {
                          QRomLog.e(TAG, "LBSApiModule ====>requestPaceWeatherInfoOnline(失败) 请求天气7");
                          QRomLog.e(TAG, "onGetWeatherResult Failed ErrorCode : "+ iErrorCode);
  
                          // The WeatherManager error code is passed through unchanged as the
                          // result code.
                          notifyGetWeatherResult(sourceDevice, iErrorCode, null, hasCityName, oReq);
                      }
                  });
	}
	
	private void notifyGetWeatherResult(Device oDeviceFom, int iResultCode, byte[] byteWeatherInfo, byte mEntrance, GetWeatherReq oReq) {
        QRomLog.e(TAG, "LBSApiModule ====>notifyGetWeatherResult() 请求天气8");
        // With a null request nothing is broadcast, so the requester receives no reply.
        if(oReq != null) {
            QRomLog.e(TAG, "oReq ====>notifyGetWeatherResult() " + oReq);
            GetWeatherResult oResult = new GetWeatherResult(oReq.getOToken(), byteWeatherInfo, iResultCode, oReq.lRequestId, mEntrance);
            GetWeatherInfoResult(oResult);
        }
    }
	
	private void GetWeatherInfoResult(GetWeatherResult oResult){
		Intent intent = createGetWeatherResultIntent(oResult);
		GlobalObj.g_appContext.sendBroadcast(intent);
	}
	
	private Intent createGetWeatherResultIntent(GetWeatherResult oResult){
		
		QRomLog.d(TAG, "----Create Get Weather Result Intent----: requestId = " + oResult.lRequestId + " , resultCode = " + oResult.iResultCode);
		
		LBSWeatherResult weatherResult = getLBSWeatherResult(oResult.byteWeatherInfo,oResult.lRequestId,oResult.iResultCode);
		
		// Only a request from this app's own package is queued locally: flag 1 (empty city name)
		// goes to addRelyMessage, any other value to addWeatherRequestReply.
		if(oResult.getOToken().strPkgName.equals(GlobalObj.g_appContext.getPackageName())) {
    		if(oResult.getMExtraFlag() == 1){
    			LBSGloableManagerService.addRelyMessage(weatherResult);
    			QRomLog.e(TAG, "addRelyMessage");
    		}else{
    			LBSGloableManagerService.addWeatherRequestReply(weatherResult);
    			QRomLog.e(TAG, "addWeatherRequestReply");
    		}
		}
		
		FileUtils.appendDebugMsg("notifyGetWeatherInfoResult", oResult.getOToken().strPkgName+" , "+weatherResult.toString());
        
        Intent intent = new Intent();
        QRomLog.e(TAG, "notifyGetWeatherInfoResult before:" + oResult.getOToken().strPkgName);
        intent.setAction("Action.Tws.LbsGetWeatherResult");
        // Setting the package limits delivery of the broadcast to the requester's package.
        intent.setPackage(oResult.getOToken().strPkgName);
        intent.putExtra("Result", weatherResult);
        QRomLog.e(TAG, "notifyGetWeatherInfoResult after:" + oResult.getOToken().strPkgName);
        
        return intent;
	}
	
	/**
	 * Null data or any nonzero code, such as 10, yields default entries from createWeatherInfos;
	 * otherwise the bytes are parsed.
	 */
	private LBSWeatherResult getLBSWeatherResult(byte[] data, long requestId,int resultCode){
		// parse data to weatherinfo
		WeatherInfo[] weatherInfo = null;
		try {
			if (data == null || resultCode != 0) {
				weatherInfo = WeatherInfoUtil.createWeatherInfos();
				QRomLog.e(TAG, "data============>获取天气失败");
			} else {
				weatherInfo = WeatherInfoUtil.getPaceWeatherInfos(data);
				for (int i = 0; i < weatherInfo.length; i++) {
					QRomLog.e(TAG, "data============" + weatherInfo[i].toString());
				}
			}
			QRomLog.d(TAG, "data :::::::::::::::::::::: " + weatherInfo + " , requestId ==== " + requestId + " , resultCode ==== " + resultCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new LBSWeatherResult(weatherInfo, requestId, resultCode);
		
	}
}
