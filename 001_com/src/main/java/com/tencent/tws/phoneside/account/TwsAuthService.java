/*
 * Bound service that lets another app ask to be registered for an API. The binder identifies the
 * calling app from the API string and its Binder uid, sends a registration request to the local
 * device, and returns at once with a status and the request id.
 */
package com.tencent.tws.phoneside.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tws.api.ITwsAuthService;
import com.tencent.tws.api.TwsAuthApiResult;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TokenHelper;
import com.tencent.tws.proto.TwsAuthRegAppReq;
import com.tencent.tws.proto.TwsCallerToken;

public class TwsAuthService extends Service{
	
	private static final String TAG = TwsAuthService.class.getName();
	
	private final ITwsAuthService.Stub m_oBinder = new ITwsAuthService.Stub() {
		
		@Override
		public TwsAuthApiResult asyncRegApp(String api) {
			// getCallingUid only identifies the caller inside the incoming binder call, so the
			// token has to be built here.
			TwsCallerToken twsToken = TokenHelper.getToken(api,getCallingUid());
			TwsAuthApiResult apiResult = null;
			if (twsToken == null) {
				Log.e(TwsAuthService.TAG, "regApp, cant get caller info, fail");
				// Status 1 with id -1 means the caller could not be identified and nothing was
				// sent.
				apiResult = new TwsAuthApiResult(1, -1L);
			}else {
				TwsAuthRegAppReq authRegAppReq = new TwsAuthRegAppReq(twsToken);
				// No send callback is given, so the request id is all the caller gets back; status
				// 0 only means the request was handed to MsgSender.
				long reqId = MsgSender.getInstance().
						sendCmd(LocalDevice.getInstance(), 2100, authRegAppReq, null);
				apiResult = new TwsAuthApiResult(0, reqId);
			}
			return apiResult;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return m_oBinder;
	}
	
	
}
