/*
 * Runs a list of interceptors in order: each process call creates the chain for the next index and
 * passes it to the interceptor at the current index.
 */
package com.alvalin.http.cmdproxy.internal;

import java.util.ArrayList;
import java.util.List;

public class CmdProxyChain implements ICmdInterceptor.Chain {

	private CmdRequest mCmdRequest = null;

	private List<ICmdInterceptor> mCmdInterceptors = new ArrayList<ICmdInterceptor>();

	private int mCurIndex = -1;

	public CmdProxyChain(CmdRequest request, List<ICmdInterceptor> interceptors, int curIndex) {  
		mCmdRequest      = request;  
		mCmdInterceptors = interceptors; 
		mCurIndex        = curIndex;
    }

	@Override
	public CmdRequest getRequest() {
		return mCmdRequest;
	}

	@Override
	public CmdResponse process(CmdRequest request) {
		// Calling process on the chain past the last interceptor throws AssertionError, so the
		// last interceptor must return without proceeding.
		if (mCurIndex >= mCmdInterceptors.size()) {
			throw new AssertionError();
		}
		
		CmdProxyChain next = new CmdProxyChain(request,
				mCmdInterceptors, mCurIndex + 1);
		
        ICmdInterceptor interceptor = mCmdInterceptors.get(mCurIndex);
        CmdResponse result = interceptor.intercept(next);

        return result;
	}
}
