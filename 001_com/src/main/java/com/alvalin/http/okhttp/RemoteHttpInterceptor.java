/*
 * Acts as the last interceptor of a remote chain. It converts the request and the client settings,
 * including the extra SSL and connection-spec params, into RPC types, then runs them through
 * HttpExecuteCall under the client's session id and converts the reply back into an OkHttp
 * Response. When the reply carries an exception, it rebuilds that exception and throws it.
 */
package com.alvalin.http.okhttp;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import HttpData.JceException;

import android.text.TextUtils;

import com.alvalin.http.bean.OkHttpExtraParam;
import com.alvalin.http.common.ReflectUtil;
import com.alvalin.http.convert.OkHttpConvert;
import com.alvalin.http.rpc.HttpExecuteCall;

import java.io.IOException;

import lombok.SneakyThrows;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * invoke http by the bluetooth.
 *
 */
public class RemoteHttpInterceptor implements Interceptor  {
    private android.content.Context mContext = null;
    private okhttp3.OkHttpClient mOriginalOkHttpClient = null;
    private OkHttpExtraParam mExtraParam = null;
    private long mSessionId = 0L;

    public RemoteHttpInterceptor(android.content.Context context,
                                  okhttp3.OkHttpClient okHttpClient,
                                  OkHttpExtraParam extraParam,
                                  long sessionId) {
        mOriginalOkHttpClient = okHttpClient;
        mContext = context;
        mExtraParam = extraParam;
        mSessionId = sessionId;
    }

    @Override
    public Response intercept(Chain chain) {
        // Never calls chain.proceed, so any interceptor listed after this one would not run.
        return invokeRemoteCall(chain);
    }

    /**
     * SneakyThrows lets the checked IOException escape even though intercept here declares no
     * throws clause.
     */
    @SneakyThrows
    private Response invokeRemoteCall(Chain chain) {
        Request request = chain.request();
        HttpSetting setting = OkHttpConvert.OkHttpClient2HttpSetting( mOriginalOkHttpClient, mExtraParam);
        HttpReq req = OkHttpConvert.Request2HttpReq(request);

        HttpExecuteCall call = new HttpExecuteCall(mContext, mSessionId, 0, setting);
        HttpRsp rsp =  call.invoke(req);

        // A missing reply becomes an IOException, which callers of the call see as a network
        // failure.
        if (null == rsp) {
            throw new IOException("rsp is null");
        }

        JceException exception = rsp.getException();
        // Only an exception with a non-empty message is rethrown; one with an empty message still
        // lets the reply convert normally.
        if (null != exception && !TextUtils.isEmpty(exception.getMsg())) {
            IOException io;
            Exception e;
            try {
                // rebuild the remote exception type when possible
                Class clazz = Class.forName(exception.getClassName());
                // True when the named class is IOException or one of its subclasses. For example,
                // "java.net.SocketTimeoutException" is rebuilt with its own type.
                if (IOException.class.isAssignableFrom(clazz)) {
                    // The message is passed to a single-String constructor; when no instance comes
                    // back, the code falls through to the later checks.
                    io = (IOException) ReflectUtil.getObjectByConstructor(clazz,
                                                                         new Class[]{String.class},
                                                                         new String[]{exception.getMsg()}
                    );
                    if (null != io) {
                        throw io;
                    }
                }

                // Only RuntimeException and its subclasses are rebuilt here. Other classes, and those
                // without a String constructor, end as a plain IOException below.
                if (RuntimeException.class.isAssignableFrom(clazz)) {
                    e = (RuntimeException) ReflectUtil.getObjectByConstructor(clazz,
                                                                            new Class[]{String.class},
                                                                            new String[]{exception.getMsg()});
                    if (null != e) {
                        throw e;
                    }
                }

            } catch (ClassNotFoundException e1) {
                // An unknown class name is only logged and ends in the generic IOException below.
                e1.printStackTrace();
            }

            // Fallback for types that cannot be rebuilt, so the caller always gets at least an
            // IOException with the remote message.
            io = new IOException(exception.getMsg());
            throw io;
        }

        // Normal path: the RPC reply becomes the Response that flows back up the chain.
        return OkHttpConvert.HttpRsp2Response(rsp);
    }

}
