/*
 * Wraps one client app's HTTP session around an OkHttp client built from the session setting.
 * execute converts a HttpReq to an OkHttp request, runs it synchronously through RealHttpCall,
 * converts the response back to HttpRsp and lets the file transfer helper replace the body.
 * Failures come back as a HttpRsp carrying a JceException named after the thrown class, never as a
 * thrown exception. newWebSocket must run before sendWsData or closeWs can do anything, because
 * RealHttpCall keeps the socket it opens. Each socket event is sent by RPC to the owning app,
 * tagged with the session id.
 */
package com.alvalin.http.imp;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpRspBody;
import HttpData.HttpSetting;
import HttpData.JceBytes;
import HttpData.JceException;
import HttpData.JceInt;
import HttpData.JceLong;
import HttpData.JceString;

import android.content.Context;
import android.util.Log;

import com.alvalin.http.IRemoteWebSocketClient;
import com.alvalin.http.convert.OkHttpConvert;
import com.alvalin.http.filetransfer.HttpFileTransfer;
import com.alvalin.http.filetransfer.IHttpFileTransfer;
import com.alvalin.http.rpc.RpcCallClient;
import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.RemoteRPCException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class HttpSession implements IHttpSession {
    /**
     * Null when the setting gave no client builder; the request and WebSocket methods check it and
     * fail softly.
     */
    private RealHttpCall mRealHttpCall = null;
    /**
     * Set to true only together with mRealHttpCall in the constructor; newWebSocket opens nothing
     * while it is false.
     */
    private boolean isSessionAvailble = false;
    /**
     * Session id from the client info; passed as the first argument of every WebSocket callback so
     * the receiving side can find its listener.
     */
    private long mSessionId = 0;
    /**
     * RPC proxy to the client app, created in newWebSocket; null until then, and the callbacks
     * skip forwarding while it is null.
     */
    private IRemoteWebSocketClient mRemoteClient = null;
    private Context mContext = null;
    private IHttpFileTransfer mFileTransfer = null;
    /**
     * Target package for the callback proxy built in newWebSocket.
     */
    private String mClientPackageName = null;

    /**
     * setting and its client info must be non-null. A null builder from the conversion leaves the
     * session unavailable, with mRealHttpCall null, instead of failing here.
     */
    public HttpSession(Context context, HttpSetting setting){
        Log.d("HttpFramework", "newHttpSesion");
        mContext = context;
        mFileTransfer = new HttpFileTransfer(context);
        mClientPackageName = setting.getClientInf().getSPackageName();
        mSessionId = setting.getClientInf().getLSessionId();
        OkHttpClient.Builder builder = OkHttpConvert.HttpSetting2OkHttpClient(setting);
        if (builder != null) {
            mRealHttpCall = new RealHttpCall(builder);
            isSessionAvailble = true;
        }
    }

    @Override
    public long getId() {
        return mSessionId;
    }

    @Override
    public boolean isAvailble() {
        return isSessionAvailble;
    }

    @Override
    public void destroy(String msg) {
    }

    @Override
    public boolean closeWs(int code, String reason) {
        if (mRealHttpCall == null) {
            Log.e("HttpFramework", "closeWs,but httpcall is null");
            return false;
        }
        return mRealHttpCall.closeWs(code, reason);
    }

    /**
     * Reports an error by value: the JceException holds the class name and message, so the caller
     * reads the failure from the response.
     */
    private HttpRsp throwExceptionRsp(Class clazz, String reason) {
        HttpRsp rsp = new HttpRsp();
        rsp.setException(new JceException(clazz.getName(), reason));
        return rsp;
    }

    @Override
    public HttpRsp execute(HttpReq req) {
        Log.d("HttpFramework", "execute ,begin");
        HttpRsp rsp = null;
        if (mRealHttpCall == null) {
            Log.e("HttpFramework", "execute real http call,but mRealHttpCall is null");
            rsp = throwExceptionRsp(NullPointerException.class, "execute real http call,but mRealHttpCall is null");
            return rsp;
        }
        Response response = null;
        // Both the request conversion and the network call can throw. Any exception, including an
        // IOException from the call, becomes an error response with that exception's class name
        // and message, which may be null.
        try {
            Request request = OkHttpConvert.HttpReq2Request(req);
            response = mRealHttpCall.execute(request);
        } catch (Exception e) {
            e.printStackTrace();
            rsp = throwExceptionRsp(e.getClass(), e.getMessage());
            return rsp;
        }
        if (response != null) {
            Log.e("HttpFramework", "execute ,response is not null");
        }
        // A null conversion result is turned into an error response named NullPointerException
        // rather than returned as null.
        rsp = OkHttpConvert.Response2HttpRsp(response);
        if (rsp == null) {
            Log.e("HttpFramework", "execute err ,rsp is null!!!");
            rsp = throwExceptionRsp(NullPointerException.class, "HttpRsp is Null");
            return rsp;
        }
        // Runs only on a converted, non-null response, so the caller already sees the replaced
        // body when there is one.
        preHandleResponseIfNeed(rsp);
        return rsp;
    }

    /**
     * When the transfer is neither skipped nor failed, the body is replaced by the returned file
     * name, encoded with the platform default charset and tagged flag_transfer_rsp. The caller
     * then reads a file name instead of the original content. Skipped or failed transfers leave
     * the response untouched.
     */
    private void preHandleResponseIfNeed(HttpRsp rsp){
        IHttpFileTransfer.TransferRet ret = mFileTransfer.transmit(rsp.getRspBody());
        if (ret.isSkip() || !ret.isSuc()) {
            return;
        }
        String fileName = ret.getContent();
        HttpRspBody rspBody = new HttpRspBody(fileName.getBytes(), "flag_transfer_rsp");
        rsp.setRspBody(rspBody);
    }

    @Override
    public boolean sendWsData(byte[] data, int dataType) {
        Log.d("HttpFramework", "sendWsData:" + dataType);
        boolean ret = false;
        if (mRealHttpCall == null) {
            Log.e("HttpFramework", "sendWsData,but httpcall is null");
            return ret;
        }
        ret = mRealHttpCall.send(data, dataType);
        return ret;
    }

    @Override
    public void newWebSocket(HttpReq httpReq) {
        if (!isSessionAvailble
                || mRealHttpCall == null) {
            Log.d("HttpFramework", "newWebSocket, but return");
            return;
        }
        // Bound to the client package and the action "com.alvalin.action_ws_callback", so socket
        // events go back to the app that owns this session.
        mRemoteClient = (IRemoteWebSocketClient) new RpcCallClient(mContext, IRemoteWebSocketClient.class, mClientPackageName, "com.alvalin.action_ws_callback").getRemoteImpl();
        // Each callback wraps the OkHttp event values in Jce types, prepends the session id and
        // calls the matching method on the client app through the proxy with execute. The five RPC
        // exception types are printed and dropped, so a failed delivery is lost and OkHttp never
        // sees the failure.
        mRealHttpCall.newWebSocket(OkHttpConvert.HttpReq2Request(httpReq), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.d("HttpFramework", "HttpSession WsSocket onOpen");
                logmRemoteClientNull();
                if (mRemoteClient != null) {
                    try {
                        // The handshake response is converted to HttpRsp so the app gets status
                        // and headers in its own format.
                        mRemoteClient.onOpen(new JceLong(mSessionId), OkHttpConvert.Response2HttpRsp(response)).execute().body();
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BtException e) {
                        e.printStackTrace();
                    } catch (TargetMethodNotFind targetMethodNotFind) {
                        targetMethodNotFind.printStackTrace();
                    } catch (RemoteRPCException e) {
                        e.printStackTrace();
                    } catch (UnknownRPCException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d("HttpFramework", "HttpSession WsSocket onMessage:" + text);
                logmRemoteClientNull();
                if (mRemoteClient != null) {
                    try {
                        mRemoteClient.onMessage(new JceLong(mSessionId), new JceString(text)).execute().body();
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BtException e) {
                        e.printStackTrace();
                    } catch (TargetMethodNotFind targetMethodNotFind) {
                        targetMethodNotFind.printStackTrace();
                    } catch (RemoteRPCException e) {
                        e.printStackTrace();
                    } catch (UnknownRPCException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Log.d("HttpFramework", "HttpSession WsSocket onMessage ByteString");
                logmRemoteClientNull();
                if (mRemoteClient != null) {
                    try {
                        // Binary frames are copied out to a byte array before wrapping, so they
                        // use the bytes overload of onMessage on the remote side.
                        mRemoteClient.onMessage(new JceLong(mSessionId), new JceBytes(bytes.toByteArray())).execute().body();
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BtException e) {
                        e.printStackTrace();
                    } catch (TargetMethodNotFind targetMethodNotFind) {
                        targetMethodNotFind.printStackTrace();
                    } catch (RemoteRPCException e) {
                        e.printStackTrace();
                    } catch (UnknownRPCException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Log.e("HttpFramework", "HttpSession WsSocket onClosing:" + reason);
                logmRemoteClientNull();
                if (mRemoteClient != null) {
                    try {
                        mRemoteClient.onClosing(new JceLong(mSessionId), new JceInt(code), new JceString(reason)).execute().body();
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BtException e) {
                        e.printStackTrace();
                    } catch (TargetMethodNotFind targetMethodNotFind) {
                        targetMethodNotFind.printStackTrace();
                    } catch (RemoteRPCException e) {
                        e.printStackTrace();
                    } catch (UnknownRPCException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.e("HttpFramework", "HttpSession WsSocket onClosed:" + reason);
                logmRemoteClientNull();
                if (mRemoteClient != null) {
                    try {
                        mRemoteClient.onClosed(new JceLong(mSessionId), new JceInt(code), new JceString(reason)).execute().body();
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BtException e) {
                        e.printStackTrace();
                    } catch (TargetMethodNotFind targetMethodNotFind) {
                        targetMethodNotFind.printStackTrace();
                    } catch (RemoteRPCException e) {
                        e.printStackTrace();
                    } catch (UnknownRPCException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e("HttpFramework", "HttpSession WsSocket onFailure:" + t.getMessage());
                logmRemoteClientNull();
                if (mRemoteClient != null) {
                    try {
                        // The throwable is reduced to its message, which may be null; the
                        // exception class itself is not forwarded.
                        mRemoteClient.onFailure(new JceLong(mSessionId), new JceString(t.getMessage()), OkHttpConvert.Response2HttpRsp(response)).execute().body();
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BtException e) {
                        e.printStackTrace();
                    } catch (TargetMethodNotFind targetMethodNotFind) {
                        targetMethodNotFind.printStackTrace();
                    } catch (RemoteRPCException e) {
                        e.printStackTrace();
                    } catch (UnknownRPCException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only logs; each callback still checks mRemoteClient itself before forwarding.
            private void logmRemoteClientNull() {
                if (mRemoteClient == null) {
                    Log.e("HttpFramework", "mRemoteClient is NUll,ERROR");
                }
            }
        });
    }
}
