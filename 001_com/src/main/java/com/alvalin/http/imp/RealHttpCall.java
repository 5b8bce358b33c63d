/*
 * Holds the OkHttp client and at most one live WebSocket for a session. execute rebuilds the
 * client with the default hostname verifier and SSL socket factory once an https URL first
 * appears, then runs the call synchronously. newWebSocket stores the socket that send and closeWs
 * use later.
 */
package com.alvalin.http.imp;

import android.util.Log;

import com.alvalin.http.ssl.NewSSLModel;

import java.io.IOException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class RealHttpCall {
    private OkHttpClient mOkHttpClient = null;
    private WebSocket mWebSocket = null;
    /**
     * Whether the current client was rebuilt with the https settings; compared with the scheme of
     * each executed request.
     */
    private boolean mIsHttps = false;

    public RealHttpCall(OkHttpClient.Builder builder){
        if (builder == null) {
            mOkHttpClient = new OkHttpClient();
        } else {
            mOkHttpClient = builder.build(false);
        }
    }

    /**
     * Acts only when the request's https state differs from mIsHttps. For https, it copies every
     * setting of the current client into a new builder and adds the default verifier and factory.
     * Later https requests then reuse that client without another rebuild.
     */
    private void addSSlFactoryIfNeed(Request request) {
        boolean isHttps = request.url().isHttps();
        Log.d("HttpFramework", "addsslFactoryIfNeed:" + isHttps);
        if (mIsHttps == isHttps) {
            Log.d("HttpFramework", "addsslFactoryIfNeed, no change so return");
        } else {
            OkHttpClient.Builder oldBuild = new OkHttpClient.Builder(mOkHttpClient);
            if (isHttps) {
                Log.d("HttpFramework", "addsslFactoryIfNeed, set default ssl param now");
                HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Delegates to the default verifier of HttpsURLConnection, so host checks
                        // match the platform's usual https behaviour.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                };
                oldBuild.hostnameVerifier(defaultHostnameVerifier);
                oldBuild.sslSocketFactory(NewSSLModel.getDefaultSSLSocketFactory());
                mOkHttpClient = oldBuild.build(false);
                mIsHttps = isHttps;
            }
        }
    }

    public Response execute(Request request) throws IOException {
        addSSlFactoryIfNeed(request);
        return mOkHttpClient.newCall(request).execute();
    }

    public void newWebSocket(Request request, WebSocketListener listener) {
        mWebSocket = mOkHttpClient.newWebSocket(request, listener);
    }

    public boolean send(byte[] data, int dataType) {
        boolean ret = false;
        if (mWebSocket == null) {
            return ret;
        }
        // 1: text frame, 2: binary frame
        if (dataType == 1) {
            // The bytes are decoded with the platform default charset before being sent as a text
            // frame.
            ret = mWebSocket.send(new String(data));
        } else if (dataType == 2) {
            ret = mWebSocket.send(ByteString.of(data));
        }
        return ret;
    }

    public boolean closeWs(int code, String reason) {
        if (mWebSocket == null) {
            return false;
        } else {
            return mWebSocket.close(code, reason);
        }
    }
}
