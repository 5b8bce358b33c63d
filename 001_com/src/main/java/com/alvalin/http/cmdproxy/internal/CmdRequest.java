/*
 * Holds the parameters of one command call, fixed once built: the command number, its JCE payload,
 * an optional local handler and a retry count, all set through the builder.
 */
package com.alvalin.http.cmdproxy.internal;

import com.alvalin.http.cmdproxy.CmdProxy;
import com.alvalin.http.cmdproxy.IndepentHandler;
import com.qq.taf.jce.JceStruct;

public class CmdRequest {


	private int      mSendCmd        = 0;
	/**
	 * Extra attempts after the first failure; RealCmdCall passes it to RetryCallIntercept, so 2
	 * allows up to three sends.
	 */
	private int      mRetryTimes     = 0;
	private CmdProxy.ICmdSendCallback   mSendCallback;
	private JceStruct          mSendData;
	/**
	 * When set, and a context is present and the router reports no remote call, RealCallIntercept
	 * answers with this handler instead of sending.
	 */
	private IndepentHandler    mIndepentHandler;


	/**
	 * Copies the builder's values, so later setter calls on the builder do not change this
	 * request.
	 */
	CmdRequest(Builder builder) {
		mSendCmd  = builder.mSendCmd;
		mSendCallback  = builder.mSendCallback;
		mSendData  = builder.mSendData;
		mIndepentHandler = builder.mIndepentHandler;
		mRetryTimes = builder.mRetryTimes;
	}


	public int getSendCmd() {
		return mSendCmd;
	}
	
	public int getRetryTimes() {
		return mRetryTimes;
	}

	public CmdProxy.ICmdSendCallback getSendCallback() {
		return mSendCallback;
	}

	public JceStruct getSendData() {
		return mSendData;
	}

	public IndepentHandler getIndepentHandler() {
		return mIndepentHandler;
	}

	public static class Builder {

		private int      mSendCmd        = 0;

		private CmdProxy.ICmdSendCallback   mSendCallback;

		private JceStruct          mSendData;

		private IndepentHandler    mIndepentHandler;
		
		private int mRetryTimes = 0;


		public Builder() {
		}

		// The cmd for sending data
		public Builder withSendCmd(int cmd) {
			mSendCmd = cmd;
			return this;
		}

		// The request data.
		public Builder withSendData(JceStruct data) {
			mSendData = data;
			return this;
		}

		// The handler that serves the request locally.
		public Builder withIndepentHandler(IndepentHandler handler) {
			mIndepentHandler = handler;
			return this;
		}
		
		/**
		 * Defaults to zero, meaning a single attempt.
		 */
		public Builder withRetryTimes(int times) {
			mRetryTimes = times;
			return this;
		}


		public CmdRequest build() {
			return new CmdRequest(this);
		}
	}
}
