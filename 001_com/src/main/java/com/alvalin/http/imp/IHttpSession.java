/*
 * Contract for one client's HTTP session: synchronous requests returning HttpRsp, plus one
 * WebSocket for opening, sending and closing.
 */
package com.alvalin.http.imp;

import HttpData.HttpReq;
import HttpData.HttpRsp;

public interface IHttpSession {
    long getId();
    boolean isAvailble();
    void destroy(String reason);
    HttpRsp execute(HttpReq httpReq);
    boolean closeWs(int code, String reason);
    void newWebSocket(HttpReq httpReq);
    boolean sendWsData(byte[] data, int dataType);
}
