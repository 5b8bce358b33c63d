/*
 * Executes one request through a fresh interceptor stack, retry first and the real sender last,
 * either on the caller's thread or on a single background thread owned by this call.
 */
package com.alvalin.http.cmdproxy.internal;

import android.content.Context;

import com.alvalin.http.cmdproxy.CmdProxyClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RealCmdCall implements CmdCall {
	
	private CmdProxyClient mCmdProxyClient = null;
	private CmdRequest mOriginRequest = null;
	private ExecutorService mSingleThreadExecutor = Executors
			.newSingleThreadExecutor();
	
	private int mDefaultRetryTimes = 0;
	
	private Context mContext = null;

	public RealCmdCall(Context context, CmdRequest request,
			CmdProxyClient client) {
		mContext = context;
		mCmdProxyClient = client;
		mOriginRequest = request;
		mDefaultRetryTimes = request.getRetryTimes();
	}

	@Override
	public CmdResponse execute() {
		return invokeResponseInternal();
	}

	@Override
	public void enqueue(final CmdCallback callback) {
		final RealCmdCall call = this;
		// The runnable does nothing when callback is null, so enqueueing without a callback never
		// sends the request; otherwise the callback gets only the response code.
		mSingleThreadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					CmdResponse reponseData = invokeResponseInternal();
					callback.onCallback(call, reponseData.getCode());
				}
			}
		});
	}
	

	
	private CmdResponse invokeResponseInternal() {
		// Build a full stack of interceptors.
		List<ICmdInterceptor> interceptors = new ArrayList<ICmdInterceptor>();
		// New interceptors are built on each run, so the retry counter starts at zero for every
		// execute or enqueue.
		interceptors.add(new RetryCallIntercept(mDefaultRetryTimes));
		interceptors.add(new RealCallIntercept(mContext, mCmdProxyClient));

		// Call the first interceptor in the chain.
		CmdProxyChain chain = new CmdProxyChain(mOriginRequest, interceptors, 0);
		CmdResponse response = chain.process(mOriginRequest);
		return response;
	}

}
