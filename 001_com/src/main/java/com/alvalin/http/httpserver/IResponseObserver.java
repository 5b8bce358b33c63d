/*
 * Reports each request's outcome: a decoded Jce response, or an error code and message.
 */
package com.alvalin.http.httpserver;

import com.qq.taf.jce.JceStruct;

public interface IResponseObserver {
    void onResponseSucceed(long requestId, int cmd, JceStruct response);

    void onResponseFailed(long requestId, int cmd, int errorCode, String errorMsg);
}
