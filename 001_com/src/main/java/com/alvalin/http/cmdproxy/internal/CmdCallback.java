/*
 * Receives the finished call and its response code from enqueue.
 */
package com.alvalin.http.cmdproxy.internal;

public interface CmdCallback {
	void onCallback(CmdCall cmdCall, int code);
}
