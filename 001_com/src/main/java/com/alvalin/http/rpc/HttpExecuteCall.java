package com.alvalin.http.rpc;

import HttpData.ClientInfo;
import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/**
 * One HTTP request run by the other device's HttpExecute: the settings carry this client's session
 * id, request type (0 OkHttp, 1 Apache/WUP, 2 HttpPackage) and package.
 */
public class HttpExecuteCall {
    private Context mContext;
    private HttpSetting mSetting;

    public HttpExecuteCall(Context context, long sessionId, int reqType, HttpSetting setting) {
        mContext = context;
        mSetting = setting;
        mSetting.setClientInf(new ClientInfo(sessionId, reqType, context.getPackageName()));
    }

    /** The answer, or an IOException when the call does not reach the other device. */
    public HttpRsp invoke(HttpReq req) throws IOException {
        try {
            return HttpExcuteRPC.get(mContext).execute(mSetting, req).execute().body();
        } catch (Exception e) {
            Log.e("HttpFramework", "HttpExecuteCall invoke:" + e);
            throw new IOException(e.getMessage(), e);
        }
    }
}
