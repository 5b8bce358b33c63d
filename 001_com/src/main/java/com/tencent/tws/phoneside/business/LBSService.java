/*
 * Exposes the LBS API as a bound service: each stub method turns an app call into a request
 * message sent to the local device and returns an LBSApiResult at once. A caller token is looked
 * up from the given package name and the binder calling uid; without one the call returns an error
 * result and sends nothing. With a token, a newly generated sequence number becomes both the
 * returned apiReqId and the request's id, so the asynchronous reply can be matched to the call.
 */
package com.tencent.tws.phoneside.business;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tws.api.ILbsApiService;
import com.tencent.tws.api.LBSApiResult;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TokenHelper;
import com.tencent.tws.proto.GetLocationReq;
import com.tencent.tws.proto.GetWeatherReq;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.util.SeqGeneratorUtils;

public class LBSService extends Service {
	private static final String TAG = "LBSService";


	/**
	 * Command numbers 1002 and 1000 are the ones LBSApiModule.doCommand routes to weather and
	 * location.
	 */
	private final ILbsApiService.Stub serviceStub = new ILbsApiService.Stub() {
		@Override
		public LBSApiResult asyncGetWeatherInfoWithCity(String strPkgName, String strCityName) {
			LBSApiResult result = null;//api调用结果
			
			Log.v(TAG, "--------asyncGetWeatherInfoWithCity-------------");
			TwsCallerToken oToken = TokenHelper.getToken(strPkgName, getCallingUid());
			
			if (oToken == null) {
				Log.e(TAG, "RegistRecvMsg, cant get caller info, fail");
				result = makeErrorResult();
			} else {
				result = makeResultWithSeq(0);
				
				// The language code is fixed to "zh" here and in asyncGetWeatherInfo. Only
				// asyncGetWeatherInfoWithCityAndLanguageCode lets the caller choose it.
				GetWeatherReq getWeatherReq = new GetWeatherReq(oToken, strCityName, result.apiReqId(), "zh");
				MsgSender.getInstance().sendCmd(LocalDevice.getInstance(),
						1002, getWeatherReq, null);
			}
			return result;
		}
	
		@Override
		public LBSApiResult asyncGetWeatherInfo(String strPkgName) {
			Log.v(TAG, "--------asyncGetWeatherInfo-------------");
			LBSApiResult result = null;//api调用结果
			
			TwsCallerToken oToken = TokenHelper.getToken(strPkgName, getCallingUid());
			
			if (oToken == null) {
				Log.e(TAG, "RegistRecvMsg, cant get caller info, fail");
				result = makeErrorResult();
			} else {
				result = makeResultWithSeq(0);

				// An empty city makes LBSApiModule mark the request as having no city (flag 1).
				GetWeatherReq getWeatherReq = new GetWeatherReq(oToken, "", result.apiReqId(), "zh");
				MsgSender.getInstance().sendCmd(LocalDevice.getInstance(),
						1002, getWeatherReq, null);
			}

			return result;
		}
	
		@Override
		public LBSApiResult asyncGetLocationInfo(String strPkgName) {
			LBSApiResult result = null;
			
			TwsCallerToken oToken = TokenHelper.getToken(strPkgName, getCallingUid());
			
			if (oToken == null) {
				Log.e(TAG, "RegistRecvMsg, cant get caller info, fail");
				result = makeErrorResult();
			} else {
				result = makeResultWithSeq(0);
				Log.d(TAG, "asyncGetLocationInfo result apiReqId = " + result.apiReqId());

				GetLocationReq getLocationReq = new GetLocationReq(oToken, result.apiReqId());
				MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), 1000, getLocationReq, null);
			}
			
			return result;
		}

		@Override
		public LBSApiResult asyncGetWeatherInfoWithCityAndLanguageCode(String pkg, String city,String languagecode){
			Log.d(TAG, "--------asyncGetWeatherInfoWithCityAndLanguageCode-------------");
			LBSApiResult result = null;//api调用结果
			
			TwsCallerToken oToken = TokenHelper.getToken(pkg, getCallingUid());

			if (oToken == null) {
				Log.e(TAG, "RegistRecvMsg, cant get caller info, fail");
				result = makeErrorResult();
			} else {
				result = makeResultWithSeq(0);
				
				GetWeatherReq getWeatherReq = new GetWeatherReq(oToken, city, result.apiReqId(), languagecode);
				MsgSender.getInstance().sendCmd(LocalDevice.getInstance(),
						1002, getWeatherReq, null);
			}
			

			
			return result;
		}
		
		// Maps a sequence of -1 to code 2 and any other value to 0, keeping the sequence as the
		// id.
		private LBSApiResult makeResultForRequest(long lSeq) {

			int ret = 0;

			if (lSeq == -1){
				ret = 2;
			}

			LBSApiResult oResult = new LBSApiResult(ret, lSeq);

			return oResult;
		}

		// Code 0 with a newly generated id; every call here passes 0.
		private LBSApiResult makeResultWithSeq(int result) {
			long apiReqId = SeqGeneratorUtils.getInstance().genSeq();
			return new LBSApiResult(result, apiReqId);
		}

		// Code 1 with id -1. No request is sent in this case, so no reply follows.
		private LBSApiResult makeErrorResult() {
			int ret = 1;
			LBSApiResult oResult = new LBSApiResult(ret, -1);
			return oResult;
		}
	};
	
	/**
	 * Returns the same stub for every bind intent.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return serviceStub;
	}
}
