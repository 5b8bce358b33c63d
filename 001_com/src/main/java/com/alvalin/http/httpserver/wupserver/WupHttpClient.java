/*
 * Runs Apache HTTP POST requests on one of two routes, which HttpRouter picks on each call: a
 * remote call, or a direct call on the caller's Apache client. On the remote route, the params and
 * post are converted into Jce HttpSetting and HttpReq objects. They then run through an
 * HttpExecuteCall tagged with this instance's session id, and the HttpRsp is converted back to an
 * HttpResponse. If neither route applies, the call fails with an IOException.
 */
package com.alvalin.http.httpserver.wupserver;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import HttpData.JceException;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.http.convert.ApachConvert;
import com.alvalin.http.router.HttpRouter;
import com.alvalin.http.rpc.HttpExecuteCall;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.HttpParams;

import qrom.component.wup.apiv2.IApacheHttpClient;

/**
 * 使用tws-wup方式进行通讯
 */
public class WupHttpClient implements IApacheHttpClient {
    private Context mContext = null;
    private long mSessionId = 0;

    public WupHttpClient(Context context) {
        mContext = context;
        // The construction time in milliseconds is the session id, so every call made by this
        // instance carries the same id.
        mSessionId = System.currentTimeMillis();
    }

    @Override
    public HttpResponse execute(org.apache.http.client.HttpClient httpClient, HttpParams params, HttpPost httpPost) throws IOException {

        if (HttpRouter.get().isRemoteHttpCall(mContext)) {
            HttpSetting httpSetting = ApachConvert.HttpParams2HttpSetting(params);
            HttpReq httpReq = ApachConvert.HttpPost2HttpReq(httpSetting, httpPost);
            HttpExecuteCall call = new HttpExecuteCall(mContext, mSessionId, 1, httpSetting);
            HttpRsp httpRsp = call.invoke(httpReq);
            if (httpRsp != null) {
                if (httpRsp.getException() != null) {
                    JceException exception = httpRsp.getException();
                    // A remote exception is rethrown only when it names a class; one with an empty
                    // class name falls through to the normal conversion.
                    if (!TextUtils.isEmpty(exception.getClassName())) {
                        throw new IOException(exception.getMsg());
                    }
                }
            }
            // Also reached when httpRsp is null, in which case the converter receives null.
            return ApachConvert.HttpRsp2HttpResponse(httpRsp);
        } else if (HttpRouter.get().isLocalHttpCall(mContext)) {

            return invokeOriginCall(httpClient, params, httpPost);
        }

        // Neither route is available, so the failure surfaces as an IOException, which Apache
        // callers already handle as a network error.
        throw new IOException("please check your bluetooth or net environment");
    }

    private HttpResponse invokeOriginCall(org.apache.http.client.HttpClient httpClient, HttpParams params, HttpPost httpPost) throws IOException {
        return httpClient.execute(httpPost);
    }
}
