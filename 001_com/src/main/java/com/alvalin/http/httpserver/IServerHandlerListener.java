/*
 * Receives a request's raw response bytes or its error, by request id and command; both methods
 * return a boolean.
 */
package com.alvalin.http.httpserver;

public abstract interface IServerHandlerListener {
    abstract boolean onResponseSucceed(int requestId, int cmd, byte[] response);

    abstract boolean onResponseFailed(int requestId, int cmd, int errorCode, String errorMsg);
}
