/*
 * Builds OkHttpClient instances whose calls and WebSockets can be carried out either locally or
 * through a remote side. init stores the application context in a static field that every proxy
 * client reads, and can register a hook on OkHttpClient that rebuilds each client it receives
 * through Builder. Builder keeps the usual OkHttp settings and also records SSL material and
 * connection specs in an OkHttpExtraParam. Its build() returns an OkHttpClientProxy. The proxy
 * creates a NewRealCall for each request and a NewRealWebSocket for each socket, and passes both
 * the context and a per-client session id.
 */
package com.alvalin.http.okhttp;

import HttpData.SSLParcelParam;

import android.app.Activity;

import com.alvalin.http.bean.OkHttpExtraParam;
import com.alvalin.http.common.FilePermissionChecker;
import com.alvalin.http.common.InputStreamUtil;
import com.alvalin.http.ssl.NewSSLModel;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

public class NewOkHttpClient {
    /**
     * Stays null until init runs; NewRealCall treats a null context as a purely local call.
     */
    private static android.content.Context mContext = null;

    public static android.content.Context getContext() {
        return mContext;
    }

    private NewOkHttpClient() {

    }

    public static void init(final android.content.Context context) {
        // Defaults to not installing the client hook.
        init(context, false);
    }

    /**
     * 使用此类之前必须先调用此方法传入application context
     * @param context context
     */
    public static void init(final android.content.Context context, boolean forSingleProcess) {
        // The file-permission request is made only when the caller passes an Activity, and it
        // happens before the context is stored.
        if (context instanceof Activity) {
            FilePermissionChecker.requireFilePermission((Activity)context);
        }

        // Keeps the application context rather than the component passed in, because this static
        // field outlives any single Activity.
        mContext = context.getApplicationContext();

        if (forSingleProcess) {
            // Every client passed to the hook has its settings copied into a new Builder and comes
            // back as an OkHttpClientProxy.
            OkHttpClient.setHook(new OkHttpClient.IHttpHook() {
                @Override
                public OkHttpClient hookHttpClient(OkHttpClient client) {
                    return new NewOkHttpClient.Builder(client).build();
                }
            });
        }
    }


    /**
     *
     *
     * @return an {@link OkHttpClient} which
     *                   can send requests.
     */
    public static okhttp3.OkHttpClient get() {
        // Calls the build(boolean) overload, which Builder does not override, rather than the
        // overridden build().
        return new Builder()
                .build(false);
    }

    /**
     * 重载OkHttpClient的build方法，替换原生OkHttpClient实现为分布式框架
     *
     */
    public static class Builder extends okhttp3.OkHttpClient.Builder {

        /**
         * Collects the data that is forwarded to the remote side, and is handed by reference to
         * the proxy in build().
         */
        private OkHttpExtraParam mExtraParam = new OkHttpExtraParam();
        public Builder() {
            super();
        }

        /**
         * Used by the hook and by newBuilder; mExtraParam starts empty here, so extra params held
         * by the source client are not carried over.
         */
        public Builder(okhttp3.OkHttpClient okHttpClient) {
            super(okHttpClient);
        }


        public Builder sslSocketFactory(InputStream[] bksCer, InputStream bksKey, String psw) {
            NewSSLModel.SSLParams params = NewSSLModel.getSslSocketFactory(bksCer, bksKey, psw);
            ArrayList<String>  certArray = new ArrayList<String>();
            String keyStr = null;
            // An empty bksCer sets no parcel param, although the local socket factory is still
            // applied below. A stream that fails to read is logged and skipped.
            for (InputStream is : bksCer) {
                try {
                    certArray.add(InputStreamUtil.inputStream2String(is));
                    // The key stream is read only once, on the first certificate that goes
                    // through.
                    if (keyStr == null) {
                        keyStr = InputStreamUtil.inputStream2String(bksKey);
                    }
                    // Each pass replaces the param with the list as it has grown so far. With two
                    // certs, it is set first with [c1] and then with [c1, c2].
                    mExtraParam.setSSLParcelParam(new SSLParcelParam(certArray, keyStr, psw));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The local TLS setup is applied whether or not the string copies succeeded.
            sslSocketFactory(params.sSLSocketFactory, params.trustManager);
            return this;
        }

        @Override
        public Builder connectionSpecs(List<okhttp3.ConnectionSpec> connectionSpecs) {
            ArrayList<HttpData.ConnectionSpec> tmpList = new ArrayList<>();
            for (okhttp3.ConnectionSpec item : connectionSpecs) {
                ArrayList<String> cipherSuites = new ArrayList<>();
                ArrayList<String> tlsVersions = new ArrayList<>();
                List<okhttp3.CipherSuite> cipherList = item.cipherSuites();
                List<okhttp3. TlsVersion> tlsList = item.tlsVersions();
                for (okhttp3.CipherSuite inner: cipherList) {
                    cipherSuites.add(inner.toString());
                }

                for (okhttp3.TlsVersion inner: tlsList) {
                    tlsVersions.add(inner.javaName());
                }
                HttpData.ConnectionSpec spec = new HttpData.ConnectionSpec();
                spec.setIsTls(item.isTls() ? (byte)1:(byte)0);
                spec.setSupportsTlsExtensions(item.supportsTlsExtensions() ? (byte)1:(byte)0) ;
                spec.setCipherSuites(cipherSuites);
                spec.setTlsVersions(tlsVersions);

                tmpList.add(spec);
            }

            mExtraParam.setConnectSpecList(tmpList);
            super.connectionSpecs(connectionSpecs);
            return this;
        }

        @Override
        public okhttp3.OkHttpClient build() {
            return new OkHttpClientProxy(this, mExtraParam);
        }

    }


    /**
     * 接管普通OkHttpClient，重载newCall与newWebSocket方法，按需走远端调用
     *
     */
    static final class OkHttpClientProxy extends okhttp3.OkHttpClient {
        private OkHttpExtraParam mExtraParam = null;
        /**
         * Set to the creation time in milliseconds and shared by every call and WebSocket of this
         * client, tying them to one session on the remote side.
         */
        private long mSessionId = 0L;

        public OkHttpClientProxy(Builder builder, OkHttpExtraParam extraParam) {
            super(builder, false);
            mExtraParam = extraParam;
            mSessionId = System.currentTimeMillis();
        }

        @Override public Call newCall(Request request) {
            // Each call gets the shared context, this client's extra params and the session id,
            // with forWebSocket set to false.
            return new NewRealCall(mContext, this, request, false, mExtraParam, mSessionId);
        }

        @Override public Builder newBuilder() {
            // Returning this Builder keeps rebuilt clients proxied.
            return new NewOkHttpClient.Builder(this);
        }


        @Override public WebSocket newWebSocket(Request request, WebSocketListener listener) {
            // The socket decides local or remote in its constructor, and connect then takes the
            // matching path.
            RealWebSocket webSocket = new NewRealWebSocket(mContext, mSessionId, request, listener, new SecureRandom());
            webSocket.connect(this);
            return webSocket;
        }
    }
}
