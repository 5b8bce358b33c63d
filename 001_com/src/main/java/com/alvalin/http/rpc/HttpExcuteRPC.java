package com.alvalin.http.rpc;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import HttpData.JceBoolean;
import HttpData.JceBytes;
import HttpData.JceInt;
import HttpData.JceLong;
import HttpData.JceString;

import android.content.Context;

import com.alvalin.http.IHttpExtecute;
import com.alvalin.http.common.Constants;
import com.tencent.tws.pipe.sdk.call.Call;

/**
 * The device manager's HttpExecute service on the other device, called over the pipe.
 */
public class HttpExcuteRPC implements IHttpExtecute {
    /** The action HttpExecute is bound by. */
    public static final String ACTION_HTTP_EXECUTE = "com.alvalin.action_http_execute";

    private static HttpExcuteRPC sInstance = null;
    private final IHttpExtecute mRemote;

    private HttpExcuteRPC(Context context) {
        mRemote = (IHttpExtecute) new RpcCallClient(context, IHttpExtecute.class, Constants.SERVICE_DM_PACKAGE, ACTION_HTTP_EXECUTE).getRemoteImpl();
    }

    public static synchronized HttpExcuteRPC get(Context context) {
        if (sInstance == null) {
            sInstance = new HttpExcuteRPC(context);
        }
        return sInstance;
    }

    @Override
    public Call<HttpRsp> execute(HttpSetting setting, HttpReq request) {
        return mRemote.execute(setting, request);
    }

    @Override
    public Call<Void> newWebSocket(HttpSetting setting, HttpReq request) {
        return mRemote.newWebSocket(setting, request);
    }

    @Override
    public Call<JceBoolean> sendWSData(JceLong sessionId, JceBytes context, JceInt type) {
        return mRemote.sendWSData(sessionId, context, type);
    }

    @Override
    public Call<JceBoolean> closeWebSocket(JceLong sessionId, JceInt status, JceString reason) {
        return mRemote.closeWebSocket(sessionId, status, reason);
    }
}
