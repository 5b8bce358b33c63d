/*
 * Builds a call factory tied to one receive command and callback, registering that pair with a
 * client shared by every instance, and hands each request to a RealCmdCall that uses the shared
 * client. Instances come only from the builder, and the shared client is made once from the first
 * builder's application context.
 */
package com.alvalin.http.cmdproxy.internal;

import android.content.Context;

import com.alvalin.http.cmdproxy.CmdProxy;
import com.alvalin.http.cmdproxy.CmdProxyClient;

public class CmdAPI implements CmdCall.Factory {


	private int                   mRecvCmd;
	private CmdProxy.ICmdRecv     mRecvFunc;

	private Context        mContext;

	private static CmdProxyClient sCmdProxyClient = null;


	private CmdAPI(Builder builder) {
		init(builder);
	}

	private void init(Builder builder) {
		mRecvCmd  = builder.recvCmd;
		mRecvFunc = builder.recvFunc;
		mContext  = builder.mContext;

		// The static client is created only on the first build, so that builder's context must be
		// non-null; later contexts are used only for new calls.
		if (sCmdProxyClient == null) {
			sCmdProxyClient = new CmdProxyClient(mContext.getApplicationContext());
		}

		sCmdProxyClient.addReceiver(mRecvFunc, mRecvCmd);
	}

	public static class Builder {

		private CmdProxy.ICmdRecv            recvFunc;
		private int 						 recvCmd;
		private Context                      mContext = null;


		public Builder(Context context) {
			mContext = context;
		}


		Builder(Context context, CmdAPI proxyapi) {
			this(context);
			this.recvCmd  = proxyapi.mRecvCmd;
			this.recvFunc = proxyapi.mRecvFunc;
		}

		public Builder addRecvCmd(int cmd) {
			this.recvCmd = cmd;
			return this;
		}

		public Builder addRecvFunc(CmdProxy.ICmdRecv recvFunc) {
			this.recvFunc = recvFunc;
			return this;
		}


		public CmdAPI build() {
			return new CmdAPI(this);
		}
	}


	@Override
	public CmdCall newCall(CmdRequest request) {
		return new RealCmdCall(mContext, request, sCmdProxyClient);
	}
	
	public Builder newBuilder(Context context) {
		return new Builder(context, this);
	}
}
