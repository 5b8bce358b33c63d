/*
 * Receives WebSocket events forwarded by RPC from a session and passes each one to the app
 * listener registered under that session id. The listener map is static, so listeners registered
 * through add are seen by every instance, including the one exposed to the pipe service by
 * getObject. Events for an id with no listener are dropped. Every handler returns an empty call
 * wrapper so that the remote caller's execute completes.
 */
package com.alvalin.http.imp;

import HttpData.HttpRsp;
import HttpData.JceBytes;
import HttpData.JceInt;
import HttpData.JceLong;
import HttpData.JceString;

import com.alvalin.http.ILocalWebSocketListener;
import com.alvalin.http.IRemoteWebSocketClient;
import com.tencent.tws.pipe.sdk.call.Call;
import com.tencent.tws.pipe.sdk.call.CallWrapper;
import com.tencent.tws.pipe.sdk.service.BasePipeService;

import java.util.concurrent.ConcurrentHashMap;

public class WebSocketClient extends BasePipeService implements IRemoteWebSocketClient {
    /**
     * Keyed by the session id that HttpSession takes from its client info; put replaces any
     * listener already stored for the same id.
     */
    private static ConcurrentHashMap<Long, ILocalWebSocketListener> mAppCallbackMap = new ConcurrentHashMap<Long, ILocalWebSocketListener>();

    @Override
    protected Object getObject() {
        return this;
    }

    @Override
    protected Class<?> getInterface() {
        return IRemoteWebSocketClient.class;
    }

    @Override
    public Call<Void> onOpen(JceLong sessionId, HttpRsp rsp) {
        ILocalWebSocketListener listener = findTargetListener(sessionId.getLVal());
        if(listener!= null){
            listener.onWSOpen(rsp);
        }
        return new CallWrapper<Void>(null);
    }

    @Override
    public Call<Void> onMessage(JceLong sessionId, JceString text) {
        ILocalWebSocketListener listener = findTargetListener(sessionId.getLVal());
        if(listener!= null){
            listener.onWSMessage(text.getSVal());
        }
        return new CallWrapper<Void>(null);
    }

    @Override
    public Call<Void> onMessage(JceLong sessionId, JceBytes bytes) {
        ILocalWebSocketListener listener = findTargetListener(sessionId.getLVal());
        if(listener!= null){
            listener.onWSMessage(bytes.getVBsVal());
        }
        return new CallWrapper<Void>(null);
    }

    @Override
    public Call<Void> onClosing(JceLong sessionId, JceInt code, JceString reason) {
        ILocalWebSocketListener listener = findTargetListener(sessionId.getLVal());
        if(listener!= null){
            listener.onWSClosing(code.getIVal(), reason.getSVal());
        }
        return new CallWrapper<Void>(null);
    }

    @Override
    public Call<Void> onClosed(JceLong sessionId, JceInt code, JceString reason) {
        ILocalWebSocketListener listener = findTargetListener(sessionId.getLVal());
        if(listener!= null){
            listener.onWSClosed(code.getIVal(), reason.getSVal());
        }
        return new CallWrapper<Void>(null);
    }

    @Override
    public Call<Void> onFailure(JceLong sessionId, JceString message, HttpRsp rsp) {
        ILocalWebSocketListener listener = findTargetListener(sessionId.getLVal());
        if(listener!= null){
            listener.onWSFailure(message.getSVal(), rsp);
        }
        return new CallWrapper<Void>(null);
    }

    /**
     * Must run with the session's id before events arrive; an event that arrives first finds no
     * listener and is lost.
     */
    public static void add(long sessionId, ILocalWebSocketListener listener){
        synchronized (mAppCallbackMap){
            mAppCallbackMap.put(sessionId, listener);
        }
    }

    /**
     * The check and read share the lock used by add, so a lookup never runs between two parts of a
     * registration. An unknown id yields null, which the handlers treat as drop.
     */
    private ILocalWebSocketListener findTargetListener(long sessionId){
        ILocalWebSocketListener listener = null;
        synchronized (mAppCallbackMap){
            if(mAppCallbackMap.containsKey(sessionId)){
                listener = mAppCallbackMap.get(sessionId);
            }
        }
        return listener;
    }
}
