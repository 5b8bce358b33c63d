/*
 * A pipe service that exposes itself as IHttpExtecute and hands HTTP requests and websocket
 * operations to IHttpSession objects, one per session id. Sessions live in a concurrent map keyed
 * by the session id from the request's client info. execute and newWebSocket fetch or create a
 * session through the setting-based lookup, which first purges expired entries. sendWSData and
 * closeWebSocket only look a session up by id, and they report 0 when none exists.
 */
package com.alvalin.http.imp;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import HttpData.JceBoolean;
import HttpData.JceBytes;
import HttpData.JceInt;
import HttpData.JceLong;
import HttpData.JceString;

import android.util.Log;

import com.alvalin.http.IHttpExtecute;
import com.tencent.tws.pipe.sdk.call.Call;
import com.tencent.tws.pipe.sdk.call.CallWrapper;
import com.tencent.tws.pipe.sdk.service.BasePipeService;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpExecute extends BasePipeService implements IHttpExtecute {
    /**
     * One hour in milliseconds: 1 * 60 * 60 * 1000 = 3,600,000.
     */
    private static final long TIMEOUT_SESSION_VALID = 1 * 60 * 60 * 1000;//1 hour
    /**
     * Keys are session ids, which clearUnUsedSessions reads as creation times in milliseconds.
     */
    private ConcurrentHashMap<Long, IHttpSession> mSessions = new ConcurrentHashMap<Long, IHttpSession>();;

    /**
     * Never returns null: an unknown id gets a new HttpSession, which is stored under that id
     * before it is returned.
     */
    private IHttpSession getAvailbleSession(HttpSetting httpSetting) {
        long currentSessionId = httpSetting.getClientInf().getLSessionId();
        Log.d("HttpFramework", "getAvailbleSession Obj:"+currentSessionId);
        // Expired sessions other than the caller's are cleared before the lookup, so the current
        // id keeps its HttpSession.
        clearUnUsedSessions(currentSessionId);
        IHttpSession session;
        if (mSessions.containsKey(currentSessionId)) {
            Log.d("HttpFramework", "getAvailbleSession has session!");
            session = mSessions.get(currentSessionId);
        } else {
            Log.d("HttpFramework", "getAvailbleSession new httpsession!");
            // The setting from the first request for an id builds the session; settings sent later
            // under the same id are not applied to it.
            session = new HttpSession(getApplicationContext(), httpSetting);
            mSessions.put(currentSessionId, session);
        }
        return session;
    }

    /**
     * Example: with now = 10,000,000 and a current id of 9,500,000, a key of 5,000,000 is
     * 5,000,000 ms old, which exceeds 3,600,000, so it is removed; a key of 9,000,000 is only
     * 1,000,000 ms old, so it stays.
     */
    private void clearUnUsedSessions(long currentSessionId) {
        Iterator<Map.Entry<Long, IHttpSession>> iter = mSessions.entrySet().iterator();
        long now = System.currentTimeMillis();
        IHttpSession toReBirthSession = null;
        while (iter.hasNext()) {
            Map.Entry<Long, IHttpSession> entry = iter.next();
            long cacheId = entry.getKey();
            IHttpSession value = entry.getValue();
            // Only positive keys older than one hour, other than the caller's id, expire. Zero or
            // negative ids are kept forever.
            if (cacheId > 0 && cacheId != currentSessionId && now - cacheId > TIMEOUT_SESSION_VALID) {
                // When an expired entry's session reports the caller's id as its own, it is set
                // aside so it survives the purge.
                if (value.getId() == currentSessionId) {
                    toReBirthSession =value;
                }
                iter.remove();
            }
        }
        if (toReBirthSession != null) {
            // Re-stored under the current time, which starts a new one-hour window for it.
            mSessions.put(now, toReBirthSession);
        }
    }

    /**
     * A lookup-only overload used by the websocket calls: it returns null for an unknown id, and
     * it neither creates sessions nor purges expired ones.
     */
    private IHttpSession getAvailbleSession(long currentSessionId) {
        Log.d("HttpFramework", "getAvailbleSession :" + currentSessionId);
        return mSessions.containsKey(currentSessionId) ? mSessions.get(currentSessionId) : null;
    }

    /**
     * Together with getObject, this tells the pipe base service which interface to publish and
     * that this instance implements it.
     */
    @Override
    protected Class<?> getInterface() {
        Log.d("HttpFramework", "http Exectue ,,getInterface");
        return IHttpExtecute.class;
    }

    @Override
    protected Object getObject() {
        Log.d("HttpFramework", "http Exectue ,,getObject");
        return this;
    }


    /**
     * 发送http/https请求
     */
    @Override
    public Call<HttpRsp> execute(HttpSetting httpSetting, HttpReq httpReq) {
        Log.d("HttpFramework", "http Exectue ,,..");
        IHttpSession session = getAvailbleSession(httpSetting);
        if (session == null) {
            Log.d("HttpFramework", "http Exectue ,but session is null,so return");
            return new CallWrapper<HttpRsp>(null);
        }
        // The session's HttpRsp is wrapped in a CallWrapper so it can travel back as a pipe Call
        // result.
        return new CallWrapper<HttpRsp>(session.execute(httpReq));
    }
    /**
     * 发送websocket数据
     */
    @Override
    public Call<JceBoolean> sendWSData(JceLong id, JceBytes vBs, JceInt iType) {
        Log.d("HttpFramework", "HttpExecute sendWSData");
        IHttpSession session = getAvailbleSession(id.getLVal());
        // The Jce boolean is an int that starts at 0, so a missing session reports the data as not
        // sent.
        JceBoolean returnVal = new JceBoolean(0);
        if (session == null) {
            Log.e("HttpFramework", "HttpExecute sendWSData sesion is null ,return");
            return new CallWrapper<JceBoolean>(returnVal);
        }
        boolean isSend = session.sendWsData(vBs.getVBsVal(), iType.getIVal());
        // The result is 1 when the session sent the data and 0 otherwise.
        returnVal.setBVal(isSend?1:0);
        return new CallWrapper<JceBoolean>(returnVal);
    }

    /**
     * 关闭websocket
     */
    @Override
    public Call<JceBoolean> closeWebSocket(JceLong id, JceInt iCode, JceString sReason) {
        Log.d("HttpFramework", "HttpExecute sendWSData");
        JceBoolean returnVal = new JceBoolean(0);
        IHttpSession session = getAvailbleSession(id.getLVal());
        if (session == null) {
            Log.e("HttpFramework", "HttpExecute closeWebSocket sesion is null ,return false");
            return new CallWrapper<JceBoolean>(returnVal);
        }
        // The close result is encoded as 1 or 0 in the same way as in sendWSData.
        boolean isSend = session.closeWs(iCode.getIVal(), sReason.getSVal());
        returnVal.setBVal(isSend?1:0);
        return new CallWrapper<JceBoolean>(returnVal);
    }
    /**
     * 创建websocket
     */
    @Override
    public Call<Void> newWebSocket(HttpSetting httpSetting, HttpReq httpreq) {
        Log.d("HttpFramework", "newWebSocket ,,..");
        IHttpSession session = getAvailbleSession(httpSetting);
        if (session == null) {
            Log.d("HttpFramework", "newWebSocket,session is null");
            return new CallWrapper<Void>(null);
        }
        // The caller always gets an empty wrapper, so whether the socket opened is not reported
        // through this return value.
        session.newWebSocket(httpreq);
        return new CallWrapper<Void>(null);
    }
}
