/*
 * Overrides how a call gets its response: it asks HttpRouter whether to go remote or local, then
 * either runs a custom interceptor chain that ends in RemoteHttpInterceptor or falls back to the
 * base chain. When neither route is available, the call fails with an IOException.
 */
package com.alvalin.http.okhttp;

import android.content.Context;

import com.alvalin.http.bean.OkHttpExtraParam;
import com.alvalin.http.router.HttpRouter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RealCall;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * 重载RealCall，调用方写法基本不用调整，远端调用时由RemoteHttpInterceptor接管
 */
 final class NewRealCall extends RealCall {
    private android.content.Context mContext = null;
    private Request mOriginalRequest = null;
    private OkHttpExtraParam mExtraParam = null;
    private OkHttpClient mOriginalOkHttpClient = null;
    private long mSessionId = 0L;

    private boolean mForWebSocket = false;

     NewRealCall(Context context, OkHttpClient client, Request originalRequest, boolean forWebSocket,
                 OkHttpExtraParam extraParam, long sessionId) {
        super(client, originalRequest, forWebSocket);
        mOriginalOkHttpClient = client;
        mContext = context;
        mOriginalRequest = originalRequest;
        mExtraParam = extraParam;
        mSessionId = sessionId;
        mForWebSocket = forWebSocket;
    }

    /**
     * A null context (init not called) never routes remotely.
     */
    private boolean isRemoteHttpCall() {
        return null == mContext ? false : HttpRouter.get().isRemoteHttpCall(mContext);
    }

    /**
     * A null context always counts as local.
     */
    private boolean isLocalHttpCall() {
        return  null == mContext ? true : HttpRouter.get().isLocalHttpCall(mContext);
    }



     @Override
     protected Response getResponseWithInterceptorChain() throws IOException {
         Response response;
         // Remote is checked first, so it wins when the router reports both; when neither holds,
         // the call fails.
         if (isRemoteHttpCall()) {
             response = invokeProxyInterceptorChain();
         }
         else if (isLocalHttpCall()) {
             response = super.getResponseWithInterceptorChain();

         }
         else {
             throw new IOException("please check your bluetooth or net environment");
         }

         return response;
     }

    /**
     * Application interceptors run first, then bridge and cache, then network interceptors
     * (skipped for WebSocket calls). RemoteHttpInterceptor comes last and returns the response
     * itself instead of proceeding.
     */
    private Response invokeProxyInterceptorChain() throws IOException {
        // Build a full stack of interceptors.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.addAll(mOriginalOkHttpClient.interceptors());
        interceptors.add(new BridgeInterceptor(mOriginalOkHttpClient.cookieJar()));
        interceptors.add(new CacheInterceptor(mOriginalOkHttpClient.internalCache()));

        if (!mForWebSocket) {
            interceptors.addAll(mOriginalOkHttpClient.networkInterceptors());
        }
        interceptors.add(new RemoteHttpInterceptor(mContext, mOriginalOkHttpClient, mExtraParam, mSessionId));
        // The stream, codec and connection slots are null because no interceptor in this chain
        // opens a local connection; the index starts at 0.
        Interceptor.Chain chain = new RealInterceptorChain(interceptors, null, null, null, 0, mOriginalRequest);
        return chain.proceed(mOriginalRequest);
    }


}
