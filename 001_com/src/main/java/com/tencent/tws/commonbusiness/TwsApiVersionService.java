/*
 * Bound service that exposes ITwsVersionService over Binder. Each getTwsApiVersion call passes the
 * caller's version string to the ApiVersionChecker singleton and returns that checker's result
 * unchanged.
 */
package com.tencent.tws.commonbusiness;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.tws.api.ApiVersionResult;
import com.tencent.tws.api.ITwsVersionService;

/**
 * Tws响应调用方api校验服务
 */

public class TwsApiVersionService extends Service {

    @Override
    public IBinder onBind(final Intent intent) {
        // Every client that binds gets this same stub instance.
        return _apiVersionStub;
    }

    private ITwsVersionService.Stub _apiVersionStub = new ITwsVersionService.Stub() {

        @Override
        public ApiVersionResult getTwsApiVersion(final String strApiVersion) {
            return ApiVersionChecker.getInstance().checkApiVersion(strApiVersion);
        }
    };
}
