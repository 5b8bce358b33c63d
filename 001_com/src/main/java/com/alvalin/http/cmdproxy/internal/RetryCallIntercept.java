/*
 * Reruns the rest of the chain while the response fails, up to the given number of extra attempts.
 */
package com.alvalin.http.cmdproxy.internal;

public class RetryCallIntercept implements ICmdInterceptor {

	private int mMaxRetryNum = 0;
	private int retryNum = 0;

	public RetryCallIntercept(int maxTime) {
		mMaxRetryNum = maxTime;
	}

	@Override
	public CmdResponse intercept(Chain chain) {
		CmdRequest request = chain.getRequest();
		CmdResponse response = chain.process(request);

		// With maxTime 2 and constant failure, the chain runs three times.
		while ((!response.isSuc()) && (retryNum < mMaxRetryNum)) {
			retryNum++;
			response = chain.process(request);
		}

		return response;
	}
}
