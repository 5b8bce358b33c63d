/*
 * A WebSocket that chooses once, at construction, between the base local implementation and a
 * remote one driven over RPC. In remote mode it registers itself with WebSocketClient under the
 * session id, and incoming events arrive through the ILocalWebSocketListener methods, which
 * forward them to the user's listener. Connect and close run on a private thread pool. Sends run
 * synchronously on the caller's thread and need the RPC client that the connect task sets. Every
 * public override checks mNetAvailble first and delegates to super when it is true.
 */
package com.alvalin.http.okhttp;

import HttpData.ClientInfo;
import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import HttpData.JceBoolean;
import HttpData.JceBytes;
import HttpData.JceInt;
import HttpData.JceLong;
import HttpData.JceString;

import android.util.Log;

import com.alvalin.http.ILocalWebSocketListener;
import com.alvalin.http.convert.OkHttpConvert;
import com.alvalin.http.imp.WebSocketClient;
import com.alvalin.http.router.HttpRouter;
import com.alvalin.http.rpc.HttpExcuteRPC;
import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.RemoteRPCException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocketListener;
import okhttp3.internal.Util;

import okio.ByteString;

/**
 * web socket proxy
 */
public class NewRealWebSocket extends okhttp3.internal.ws.RealWebSocket
        implements ILocalWebSocketListener {
    /**
     * True means local network access; it is fixed in the constructor.
     */
    private boolean mNetAvailble = false;
    private android.content.Context mContext = null;
    /**
     * Volatile because the pool thread sets it in invokeRemoteWS while other threads read it in
     * send and close. Until the connect task runs it stays null, so sends return false and close
     * sends nothing.
     */
    private volatile HttpExcuteRPC mRpcCallClient = null;
    private ExecutorService executorService;

    private long mSessionId = 0L;

    public NewRealWebSocket(android.content.Context context, long sessionId, Request request, WebSocketListener listener,
                            Random random) {
        super(request, listener, random);
        mContext = context;
        mSessionId = sessionId;

        // The route is decided once here; later changes in the router do not affect this socket.
        mNetAvailble = !HttpRouter.get().isRemoteHttpCall(context);
        if (!mNetAvailble) {
            // Only remote sockets are registered, so that callbacks keyed by the session id can
            // find this instance.
            WebSocketClient.add(mSessionId, this);
        }
    }

    /**
     * Returns a shared executor service for launching and managing new threads.
     */
    public synchronized ExecutorService executorService() {
        // Created lazily under the lock. With zero core threads, an unbounded maximum and a
        // SynchronousQueue, each task runs on an idle thread or a new one at once, and idle
        // threads end after 60 seconds.
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    @Override
    public void connect(OkHttpClient client) {
        if (mNetAvailble) {
            Log.d("HttpFramework", "now invoke local WS");
            super.connect(client);
        }
        else {
            Log.d("HttpFramework", "now invoke remote WS");
            connectRemote(client);
        }
    }

    @Override
    public boolean close(final int code, final String reason) {
        if (mNetAvailble) {
            return super.close(code, reason);
        }

        // The remote close runs asynchronously; its errors are only logged, and the method returns
        // true regardless.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mRpcCallClient) {
                    try {
                        mRpcCallClient.closeWebSocket(
                                                                new JceLong(mSessionId),
                                                                new JceInt(code),
                                                                new JceString(reason)).
                                                                execute().
                                                                body();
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
        };

        //alter to it's own ThreadPool.
        executorService().execute(runnable);

        //when call this user, we can not know the reason of failure, so, let user think
        //it's ok.
        return true;
    }

    /**
     * Returns at once; the outcome reaches the listener later through onWSOpen or onFailure.
     */
    private void connectRemote(OkHttpClient client) {
        final OkHttpClient finalClient = client;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                invokeRemoteWS(finalClient);
            }
        };
        //alter to it's own ThreadPool.
        executorService().execute(runnable);
    }

    /**
     * inovke remote websocket
     * @param client OkHttpClient
     */
    private void invokeRemoteWS(OkHttpClient client) {
        // Assigned before the RPC so that send and close can reach the remote session even while
        // the connect call is in flight.
        mRpcCallClient = HttpExcuteRPC.get(mContext);
        // Adds the handshake headers, using the key held by the base class, so the remote side can
        // perform the upgrade.
        Request  request = originalRequest.newBuilder()
                .header("Upgrade", "websocket")
                .header("Connection", "Upgrade")
                .header("Sec-WebSocket-Key", key)
                .header("Sec-WebSocket-Version", "13")
                .build();

        // Null extra params, so unlike HTTP calls no SSL or connection-spec data is forwarded for
        // sockets.
        HttpSetting setting = OkHttpConvert.OkHttpClient2HttpSetting( client, null);
        //bind client info with sessionid
        setting.setClientInf(new ClientInfo(mSessionId, 0, mContext.getPackageName()));
        // The setting carries a ClientInfo with the session id and the package name.
        HttpReq req = OkHttpConvert.Request2HttpReq(request);

        // RPC failures are logged and reported to the listener through onFailure.
        try {
            // The returned body is ignored; a successful open is signalled separately through
            // onWSOpen.
            mRpcCallClient.newWebSocket(setting, req).execute().body();
        } catch (TimeOutException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
            notifyConnectFailure(e);
        } catch (BtException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
            notifyConnectFailure(e);
        } catch (TargetMethodNotFind targetMethodNotFind) {
            Log.e("HttpFramework", "e:" + targetMethodNotFind.getMessage());
            targetMethodNotFind.printStackTrace();
            notifyConnectFailure(targetMethodNotFind);
        } catch (RemoteRPCException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
            notifyConnectFailure(e);
        } catch (UnknownRPCException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
            notifyConnectFailure(e);
        }
    }

    /**
     * No HTTP response exists at this point, so null is passed as the response.
     */
    private void notifyConnectFailure(Throwable t) {
        if (null != listener) {
            listener.onFailure(this, t, null);
        }
    }







    @Override
    public boolean send(String text) {
        if (mNetAvailble) {
            return super.send(text);
        }

        // The null check applies only to the remote path; the local path is left to super.
        if (text == null) {
            throw new NullPointerException("text == null");
        }

        // Type 1 marks text frames.
        return sendInternal(ByteString.encodeUtf8(text), 1);
    }
    @Override
    public boolean send(ByteString bytes) {
        if (mNetAvailble) {
            return super.send(bytes);
        }

        if (bytes == null) {
            throw new NullPointerException("bytes == null");
        }
        // Type 2 marks binary frames.
        return sendInternal(bytes, 2);
    }

    /**
     * send data
     * @param data ByteString
     * @param type data type: TEXT(1) or BINARY(2)
     */
    private boolean sendInternal(ByteString data, int type) {
        JceBoolean result = null;
        // Reads the volatile field once so the check and the call use the same client.
        HttpExcuteRPC rpcClient = mRpcCallClient;
        if (null == rpcClient) {
            return false;
        }
        try {
            result = rpcClient.sendWSData(new JceLong(mSessionId),
                    new JceBytes(data.toByteArray()),
                    new JceInt(type))
                    .execute()
                    .body();
            // True only when the remote side answers with value 1; a null result counts as
            // failure.
            return null != result && result.getBVal() == 1;
        } catch (TimeOutException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
        } catch (BtException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
        } catch (TargetMethodNotFind targetMethodNotFind) {
            Log.e("HttpFramework", "e:" + targetMethodNotFind.getMessage());
            targetMethodNotFind.printStackTrace();
        } catch (RemoteRPCException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
        } catch (UnknownRPCException e) {
            Log.e("HttpFramework", "e:" + e.getMessage());
            e.printStackTrace();
        }
        // Any RPC exception ends up here as false.
        return false;
    }

    /*ILocalWebSocketListener begin*/
    @Override
    public void onWSOpen(HttpRsp rsp) {
        if (null != listener) {
            // The remote handshake response is converted into an OkHttp Response for onOpen.
            listener.onOpen(this, OkHttpConvert.HttpRsp2Response(rsp));
        }
    }

    @Override
    public void onWSMessage(String text) {
        if (null != listener) {
            listener.onMessage(this, text);
        }

    }

    @Override
    public void onWSMessage(byte[] data) {
        if (null != listener) {
            listener.onMessage(this, ByteString.of(data));
        }

    }

    @Override
    public void onWSClosing(int code, String reason) {
        if (null != listener) {
            listener.onClosing(this, code, reason);
        }

    }

    @Override
    public void onWSClosed(int code, String reason) {
        if (null != listener) {
            listener.onClosed(this, code, reason);
        }
    }

    @Override
    public void onWSFailure(String e, HttpRsp rsp) {
        if (null != listener) {
            // The error text is wrapped in a plain Throwable, so the original exception type is
            // not preserved.
            listener.onFailure(this, new Throwable(e), OkHttpConvert.HttpRsp2Response(rsp));
        }
    }/*(ILocalWebSocketListener end*/
}
