/*
 * Wraps an OkHttp client so that its requests can be diverted to a remote executor. getClient adds
 * an application interceptor to a copy of the given client. For each request, the interceptor asks
 * HttpRouter whether to route remotely. If not, it proceeds down the normal chain. If so, it
 * converts the original client's settings and the request into HttpSetting and HttpReq, runs
 * HttpExecuteCall, and turns the HttpRsp into an OkHttp Response. Remote errors arrive as a class
 * name and a message and are rebuilt here as local exceptions.
 */
package com.alvalin.http;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import HttpData.JceException;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.http.bean.OkHttpExtraParam;
import com.alvalin.http.common.ReflectUtil;
import com.alvalin.http.convert.OkHttpConvert;
import com.alvalin.http.router.HttpRouter;
import com.alvalin.http.rpc.HttpExecuteCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PaceOkHttp {
    private Context mContext = null;
    private PaceOkHttp(Context context){
        mContext = context;
    }

    public static PaceOkHttp from(Context context){
        return new PaceOkHttp(context);
    }

    /**
     * The new client comes from newBuilder(), so the original client is not changed. The
     * interceptor keeps that original, which has no interceptor of its own, and reads its settings
     * from it.
     */
    public OkHttpClient getClient(OkHttpClient originalOkHttpClient){
        PaceRemoteIntercept intercept = new PaceRemoteIntercept(mContext, originalOkHttpClient);
        OkHttpClient paceClient = originalOkHttpClient.newBuilder().addInterceptor(intercept).build();
        return paceClient;
    }

    /**
     * Builds the builder first, so the interceptor sees the settings as they are at this moment.
     */
    public OkHttpClient getClient(OkHttpClient.Builder original){
        OkHttpClient paceClient = getClient(original.build());
        return paceClient;
    }

    class PaceRemoteIntercept implements okhttp3.Interceptor{
        private Context mContext = null;
        private OkHttpClient mOriginalOkHttpClient = null;
        /**
         * Fixed when the interceptor is created, so every request through one wrapped client
         * shares a session id.
         */
        private long mSessionId = 0;
        private OkHttpExtraParam mExtraParam = null;

        PaceRemoteIntercept(Context context, OkHttpClient okHttpClient){
            mOriginalOkHttpClient = okHttpClient;
            mContext = context;
            mSessionId = System.currentTimeMillis();
            initExtraParam();
        }

        /**
         * Only the connection specs are copied, and they are converted once here for reuse by
         * every request; the SSL parameter stays null.
         */
        private void initExtraParam(){
            mExtraParam = new OkHttpExtraParam();

            List<okhttp3.ConnectionSpec> oricsList = mOriginalOkHttpClient.connectionSpecs();
            if (oricsList != null && oricsList.size() > 0) {
                ArrayList<HttpData.ConnectionSpec> csList = OkHttpConvert.connectionSpecsConvert(oricsList);
                mExtraParam.setConnectSpecList(csList);
            }

        }
        @Override
        public Response intercept(Chain chain) {
            return invokeRemoteCall(chain);
        }

        /**
         * With a null context the call is always treated as local.
         */
        private boolean isRemoteHttpCall(){
            boolean isRemoteCall = false;
            if (mContext != null) {
                isRemoteCall = HttpRouter.get().isRemoteHttpCall(mContext);
            }

            return isRemoteCall;
        }

        private Response invokeRemoteCall(Chain chain) {
            Request request = chain.request();
            Response response = null;
            if (!isRemoteHttpCall()) {
                try {
                    // The IOException is passed through rethrow because this override does not
                    // declare it, so it still reaches the caller unchanged.
                    response = chain.proceed(request);
                } catch (IOException e) {
                    throw rethrow(e);
                }
            } else {
                HttpSetting setting = OkHttpConvert.OkHttpClient2HttpSetting(mOriginalOkHttpClient, mExtraParam);
                HttpReq req = OkHttpConvert.Request2HttpReq(request);
                HttpExecuteCall call = new HttpExecuteCall(mContext, mSessionId, 0, setting);
                HttpRsp rsp = null;
                try {
                    rsp = call.invoke(req);
                    // A missing response is reported to OkHttp as an IOException.
                    if (rsp == null) {
                        throw new IOException("rsp is null");
                    } else {
                        JceException jceException = rsp.getException();
                        // An error entry with an empty message is ignored and the response is
                        // converted as normal.
                        if (jceException != null && !TextUtils.isEmpty(jceException.getMsg())) {
                            Exception ex = null;
                            try {
                                // The remote class is looked up by name. IOException subclasses
                                // are rebuilt through their String constructor, RuntimeException
                                // subclasses are thrown directly, and anything else becomes a
                                // plain IOException. Example: a remote
                                // java.net.SocketTimeoutException with message "timeout" surfaces
                                // here as a local SocketTimeoutException("timeout").
                                Class clazz = Class.forName(jceException.getClassName());

                                if (IOException.class.isAssignableFrom(clazz)) {
                                    ex = (IOException)ReflectUtil.getObjectByConstructor(clazz, new Class[]{String.class}, new String[]{jceException.getMsg()});
                                } else if (RuntimeException.class.isAssignableFrom(clazz)){
                                    // This is not an IOException, so it skips the outer catch and
                                    // leaves intercept directly.
                                    throw (RuntimeException) ReflectUtil.getObjectByConstructor(clazz, new Class[]{String.class}, new String[]{jceException.getMsg()});
                                } else {
                                    ex = new IOException(jceException.getMsg());
                                }
                            }catch (ClassNotFoundException e1) {
                                e1.printStackTrace();
                                ex = new IOException(jceException.getMsg());
                            }

                            throw rethrow(ex);
                        }
                    }
                } catch (IOException e) {

                    throw rethrow(e);
                }

                // Reached only with a non-null rsp that carries no error message.
                response = OkHttpConvert.HttpRsp2Response(rsp);
            }

            return response;
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable propagates as it is; the
            // RuntimeException return type only lets callers write throw rethrow(e).
            throw (T) thrown;
        }
    }
}
