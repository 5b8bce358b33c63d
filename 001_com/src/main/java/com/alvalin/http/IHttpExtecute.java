/*
 * Declares the remote calls for running an HTTP request and for opening a web socket, sending data
 * on it and closing it. Each call is bound to a method id and a timeout through OneAnnotation and
 * returns a Call for its result. Sending data uses a 5 s timeout; the other three use 10 s.
 */
package com.alvalin.http;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;
import HttpData.JceBoolean;
import HttpData.JceBytes;
import HttpData.JceInt;
import HttpData.JceLong;
import HttpData.JceString;

import com.tencent.tws.pipe.sdk.annotation.OneAnnotation;
import com.tencent.tws.pipe.sdk.call.Call;

public interface IHttpExtecute {

    @OneAnnotation(methodId = 1, timeOut = 10 * 1000L)
    Call<HttpRsp> execute(HttpSetting setting, HttpReq request);

    @OneAnnotation(methodId = 2, timeOut = 10 * 1000L)
    Call<Void> newWebSocket(HttpSetting setting, HttpReq request);

    @OneAnnotation(methodId = 3, timeOut = 5 * 1000L)
    Call<JceBoolean> sendWSData(JceLong sessionId, JceBytes context, JceInt type);

    @OneAnnotation(methodId = 4, timeOut = 10 * 1000L)
    Call<JceBoolean> closeWebSocket(JceLong sessionId, JceInt status, JceString reason);


}
