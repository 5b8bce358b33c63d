/*
 * Declares the remote calls that report web socket events, each carrying a session id. Method ids
 * 1 to 6 map to open, binary and text messages, closing, closed and failure. Open and message
 * reports time out after one second, and the rest after ten.
 */
package com.alvalin.http;

import HttpData.HttpRsp;
import HttpData.JceBytes;
import HttpData.JceInt;
import HttpData.JceLong;
import HttpData.JceString;

import com.tencent.tws.pipe.sdk.annotation.OneAnnotation;
import com.tencent.tws.pipe.sdk.call.Call;

public interface IRemoteWebSocketClient {
    @OneAnnotation(methodId = 1, timeOut = 1000L)
    Call<Void> onOpen(JceLong sessionId, HttpRsp rsp);
    @OneAnnotation(methodId = 2, timeOut = 1000L)
    Call<Void> onMessage(JceLong sessionId, JceBytes context);
    /**
     * Overloads the binary onMessage; the two are told apart on the wire by method id 3 versus 2.
     */
    @OneAnnotation(methodId = 3, timeOut = 1000L)
    Call<Void> onMessage(JceLong sessionId, JceString context);
    @OneAnnotation(methodId = 4, timeOut = 10 * 1000L)
    Call<Void> onClosing(JceLong sessionId, JceInt code, JceString reason);
    @OneAnnotation(methodId = 5, timeOut = 10 * 1000L)
    Call<Void> onClosed(JceLong sessionId, JceInt code, JceString reason);
    @OneAnnotation(methodId = 6, timeOut = 10 * 1000L)
    Call<Void> onFailure(JceLong sessionId, JceString error, HttpRsp rsp);
}
