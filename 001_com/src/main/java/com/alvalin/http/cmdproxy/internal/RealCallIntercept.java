/*
 * Last interceptor in the stack, which returns without proceeding: it either runs the request's
 * local handler or sends the command through the client, and turns the outcome into a response
 * code.
 */
package com.alvalin.http.cmdproxy.internal;

import android.content.Context;

import com.alvalin.http.cmdproxy.CmdProxyClient;
import com.alvalin.http.cmdproxy.IndepentHandler;
import com.alvalin.http.router.HttpRouter;
import com.qq.taf.jce.JceStruct;

public class RealCallIntercept implements ICmdInterceptor{

	private final static String TAG = RealCallIntercept.class.getSimpleName();
	
	private CmdProxyClient mClient = null; 
	
	private Context mContext = null ;
	
	public RealCallIntercept(Context context, CmdProxyClient client ) {
		mContext = context;
		mClient  = client;
	}

	/**
	 * Leaves the context null, so requests through this instance always go to the client.
	 */
	public RealCallIntercept(CmdProxyClient client) {
		mClient  = client;
	}
	
	
	private boolean fetchLocalIfNeed(CmdRequest request ) {
		 
		IndepentHandler handler = request.getIndepentHandler();
		// Local handling needs both a context and a handler, and applies only when the router says
		// the call is not remote.
		if ((null != mContext) && (null != handler)) {
			return !HttpRouter.get().isRemoteHttpCall(mContext);
		} else {
			return false;
		}

	}
	
	private CmdResponse invokeIndepentHandler(CmdRequest request) {
		IndepentHandler handler = request.getIndepentHandler();
		CmdResponse responseData=handler.onSelfHandle(request.getSendCmd(), request.getSendData());
		
		// A handler that returns null yields code 1 with an empty message, which counts as failure
		// and can trigger retries.
		if (responseData == null) {
		    responseData = new CmdResponse(1, "");
		}

		return responseData;
	}
	
	
	@Override
	public CmdResponse intercept(Chain chain) {
		CmdRequest request = chain.getRequest();
		final int sendCmd = request.getSendCmd();
		JceStruct sendData = request.getSendData();
		CmdResponse response = null;
		
		if(fetchLocalIfNeed(request)) {
			response = invokeIndepentHandler(request);
		}else if ( null != mClient) {
			int res = mClient.sendData(sendCmd, sendData);
			response = new CmdResponse(res, "");
		} else{
			response = new CmdResponse(-3, "");
		}
		
		return response;
	}

}
