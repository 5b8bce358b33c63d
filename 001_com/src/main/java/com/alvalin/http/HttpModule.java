/*
 * Runs an HttpPackage request off the caller's thread and hands the filled-in package back through
 * a callback. A lazily created singleton holds a session id taken from the clock when it is built.
 * Each dispatch asks HttpRouter whether to send the request over a remote call (HttpExecuteCall)
 * or to execute it locally with OkHttp through RealHttpCall, converting the package to and from
 * the matching request and response types. A failure on either path sets status code -1 on the
 * same package and returns it instead of throwing.
 */
package com.alvalin.http;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;

import android.content.Context;

import com.alvalin.http.common.ThreadExecutors;
import com.alvalin.http.convert.HttpMgrConvert;
import com.alvalin.http.convert.HttpMgrHttpRspConvert;
import com.alvalin.http.imp.RealHttpCall;
import com.alvalin.http.router.HttpRouter;
import com.alvalin.http.rpc.HttpExecuteCall;
import com.tencent.tws.api.HttpPackage;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpModule {
    private static HttpModule sInstance = null;
    /**
     * Set once in the constructor, so every remote call made through this module carries the same
     * session id.
     */
    private long mSessionId = 0;
    private HttpModule(){
        mSessionId = System.currentTimeMillis();
    }

    /**
     * Creates the instance on the first call, checking again inside the class lock so that
     * concurrent first callers share one instance.
     */
    public static HttpModule get(){
        if (sInstance == null) {
            synchronized (HttpModule.class) {
                if (sInstance == null) {
                    sInstance = new HttpModule();
                }
            }
        }

        return sInstance;
    }

    public interface IHttpInvokeCallback{
        void onCallback(HttpPackage hp);
    }

    /**
     * Returns at once. The work runs on a background task that submits a second background task,
     * and the callback fires on that inner task. With a null callback the request is never sent.
     */
    public void invokeHttp(final Context context, final HttpPackage source, final IHttpInvokeCallback callback){
        ThreadExecutors.background()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        ThreadExecutors.background()
                                .execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onCallback(invokeHttpCallInternal(context, source));
                                        }
                                    }
                                });


                    }
                });
    }

    /**
     * Remote routing is checked first; only when it is not chosen does the local path run, and
     * that path makes its own check.
     */
    private HttpPackage invokeHttpCallInternal(Context context, HttpPackage hp){
        HttpPackage httpPackage = null;
        if (HttpRouter.get().isRemoteHttpCall(context)) {
            httpPackage = invokeRemoteCall(context, hp);
        } else {
            httpPackage = invokeLocalCall(context, hp);
        }
        return httpPackage;
    }

    private HttpPackage invokeLocalCall(Context context, HttpPackage hp){
        // If the router allows neither a remote nor a local call, the package comes back unchanged
        // except for status -1.
        if (!HttpRouter.get().isLocalHttpCall(context)) {
            hp.setStatusCode(-1);
            return hp;
        }
        OkHttpClient.Builder client = HttpMgrConvert.getClientSettingFromHttpPackage(hp);
        Request request = HttpMgrConvert.getRequestFromHttpPackage(hp);
        Response response = null;
        // Only the execution is guarded; the conversions above run outside the try, so their
        // exceptions escape to the executor.
        try {
            response = new RealHttpCall(client).execute(request);
        } catch (Exception e) {
            e.printStackTrace();
            hp.setStatusCode(-1);
            return hp;
       }

        // Copies the response into hp, so the caller receives the same object it passed in.
        HttpMgrConvert.handResponse(response, hp);

        return hp;
    }

    private HttpPackage invokeRemoteCall(Context context, HttpPackage hp){
        HttpSetting setting = HttpMgrConvert.getHttpSettingFromHttpPackage(hp);
        HttpReq req = HttpMgrConvert.getHttpReqFromHttpPackage(hp);
        HttpExecuteCall call = new HttpExecuteCall(context, mSessionId, 2, setting);
        HttpRsp rsp = null;
        try {
            rsp = call.invoke(req);
        } catch (IOException e) {
            e.printStackTrace();
            hp.setStatusCode(-1);
            return hp;
        }

        // Reached only when invoke returned without an IOException; the parsed result is written
        // into hp itself.
        HttpMgrHttpRspConvert.onParseResponse(rsp, hp);
        return hp;
    }
}
