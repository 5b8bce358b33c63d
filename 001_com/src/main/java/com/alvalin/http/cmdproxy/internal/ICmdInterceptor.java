/*
 * One step in a call, able to pass requests along a chain.
 */
package com.alvalin.http.cmdproxy.internal;

public interface ICmdInterceptor {
	CmdResponse intercept(Chain chain);

	interface Chain {
		CmdRequest getRequest();

		CmdResponse process(CmdRequest request);
	}
}
