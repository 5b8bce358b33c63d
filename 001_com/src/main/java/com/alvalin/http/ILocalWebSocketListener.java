/*
 * Callbacks for web socket lifecycle events: open, text or binary messages, closing, closed and
 * failure.
 */
package com.alvalin.http;

import HttpData.HttpRsp;

public interface ILocalWebSocketListener {
    void onWSOpen(HttpRsp rsp);
    void onWSMessage(String text);
    void onWSMessage(byte[] context);
    void onWSClosing(int code, String reason);
    void onWSClosed(int code, String reason);
    void onWSFailure(String error, HttpRsp rsp);
}
