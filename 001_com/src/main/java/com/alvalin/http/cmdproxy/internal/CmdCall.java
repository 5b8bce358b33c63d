package com.alvalin.http.cmdproxy.internal;

/**
 * One command exchange, run either on the calling thread or on a background executor.
 */
public interface CmdCall {
	///
	// You can call the \a execute method in all thread.
	///
	CmdResponse execute();

	///
	// Notice: The callback is triggered on a background thread.
	//
	void enqueue(CmdCallback callback);

	interface Factory {
		CmdCall newCall(CmdRequest request);
	}
}
