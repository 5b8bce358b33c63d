package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Client stub for the PaceHiRun calls. For each remote function it holds a result type, a callback
 * interface, and sync and async call classes that share one base class for the request and
 * response fields.
 */
public class PaceHiRunStubAndroid {

	/**
	 * Result type for the member query. Each setter returns this so the setters can be chained.
	 */
	public static class GetActMemberResult extends WupBaseResult
	{
		public GetActMemberResult ()
		{
		}
		
		/**
		 * Error form of the result. nResult and strErrMsg go to WupBaseResult, while ret stays 0
		 * and auth, req and rsp stay null.
		 */
		public GetActMemberResult(int nResult, String strErrMsg)
		{
			super(nResult, strErrMsg);
		}
	
		/**
		 * Return code decoded from the response packet. It is separate from the error code kept by
		 * WupBaseResult, so it stays 0 on the error path.
		 */
		int ret;
		RomAccountReq inAuth;
		GetActMemberReq inReq;
		GetActMemberRsp outRsp;
		
		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		
		public GetActMemberResult setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
			return this;
		}
		
		public GetActMemberReq getReq()
		{
			return inReq;
		}
		
		public GetActMemberResult setReq(GetActMemberReq req)
		{
			this.inReq = req;
			return this;
		}
		
		public GetActMemberRsp getRsp()
		{
			return outRsp;
		}
		
		public GetActMemberResult setRsp(GetActMemberRsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		public GetActMemberResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/**
	 * Result passed to IGetActDetailCallback. AsyncGetActDetailMethod.onFinished fills it through
	 * the chained setters.
	 */
	public static class GetActDetailResult extends WupBaseResult
	{
		public GetActDetailResult ()
		{
		}
		
		public GetActDetailResult(int nResult, String strErrMsg)
		{
			super(nResult, strErrMsg);
		}
	
		int ret;
		RomAccountReq inAuth;
		GetActDetailReq inReq;
		GetActDetailRsp outRsp;
		
		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		
		public GetActDetailResult setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
			return this;
		}
		
		public GetActDetailReq getReq()
		{
			return inReq;
		}
		
		public GetActDetailResult setReq(GetActDetailReq req)
		{
			this.inReq = req;
			return this;
		}
		
		public GetActDetailRsp getRsp()
		{
			return outRsp;
		}
		
		public GetActDetailResult setRsp(GetActDetailRsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		public GetActDetailResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/**
	 * Same shape as GetActDetailResult, for GetActCycleBarrage.
	 */
	public static class GetActCycleBarrageResult extends WupBaseResult
	{
		public GetActCycleBarrageResult ()
		{
		}
		
		public GetActCycleBarrageResult(int nResult, String strErrMsg)
		{
			super(nResult, strErrMsg);
		}
	
		int ret;
		RomAccountReq inAuth;
		GetActCycleBarrageReq inReq;
		GetActCycleBarrageRsp outRsp;
		
		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		
		public GetActCycleBarrageResult setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
			return this;
		}
		
		public GetActCycleBarrageReq getReq()
		{
			return inReq;
		}
		
		public GetActCycleBarrageResult setReq(GetActCycleBarrageReq req)
		{
			this.inReq = req;
			return this;
		}
		
		public GetActCycleBarrageRsp getRsp()
		{
			return outRsp;
		}
		
		public GetActCycleBarrageResult setRsp(GetActCycleBarrageRsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		public GetActCycleBarrageResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/**
	 * Same shape as GetActDetailResult, for GetActCurrentCycle.
	 */
	public static class GetActCurrentCycleResult extends WupBaseResult
	{
		public GetActCurrentCycleResult ()
		{
		}
		
		public GetActCurrentCycleResult(int nResult, String strErrMsg)
		{
			super(nResult, strErrMsg);
		}
	
		int ret;
		RomAccountReq inAuth;
		GetActCurrentCycleReq inReq;
		GetActCurrentCycleRsp outRsp;
		
		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		
		public GetActCurrentCycleResult setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
			return this;
		}
		
		public GetActCurrentCycleReq getReq()
		{
			return inReq;
		}
		
		public GetActCurrentCycleResult setReq(GetActCurrentCycleReq req)
		{
			this.inReq = req;
			return this;
		}
		
		public GetActCurrentCycleRsp getRsp()
		{
			return outRsp;
		}
		
		public GetActCurrentCycleResult setRsp(GetActCurrentCycleRsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		public GetActCurrentCycleResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/**
	 * Same shape as GetActDetailResult, for GetActCancelMsg.
	 */
	public static class GetActCancelMsgResult extends WupBaseResult
	{
		public GetActCancelMsgResult ()
		{
		}
		
		public GetActCancelMsgResult(int nResult, String strErrMsg)
		{
			super(nResult, strErrMsg);
		}
	
		int ret;
		RomAccountReq inAuth;
		GetActCancelMsgReq inReq;
		GetActCancelMsgRsp outRsp;
		
		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		
		public GetActCancelMsgResult setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
			return this;
		}
		
		public GetActCancelMsgReq getReq()
		{
			return inReq;
		}
		
		public GetActCancelMsgResult setReq(GetActCancelMsgReq req)
		{
			this.inReq = req;
			return this;
		}
		
		public GetActCancelMsgRsp getRsp()
		{
			return outRsp;
		}
		
		public GetActCancelMsgResult setRsp(GetActCancelMsgRsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		public GetActCancelMsgResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/**
	 * Same shape as GetActDetailResult, for CreateAct2.
	 */
	public static class CreateAct2Result extends WupBaseResult
	{
		public CreateAct2Result ()
		{
		}
		
		public CreateAct2Result(int nResult, String strErrMsg)
		{
			super(nResult, strErrMsg);
		}
	
		int ret;
		RomAccountReq inAuth;
		CreateAct2Req inReq;
		CreateAct2Rsp outRsp;
		
		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		
		public CreateAct2Result setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
			return this;
		}
		
		public CreateAct2Req getReq()
		{
			return inReq;
		}
		
		public CreateAct2Result setReq(CreateAct2Req req)
		{
			this.inReq = req;
			return this;
		}
		
		public CreateAct2Rsp getRsp()
		{
			return outRsp;
		}
		
		public CreateAct2Result setRsp(CreateAct2Rsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		public CreateAct2Result setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/** 异步回调接口 */
	public interface IGetActDetailCallback
	{
		void onGetActDetailCallback(GetActDetailResult result);
	}

		/** 同步调用类 */
	private static class SyncGetActDetailMethod extends GetActDetailBaseMethod
	{
		private WupException mWupException;
		/**
		 * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
		 * releases one. Each response gives exactly one permit.
		 */
		private java.util.concurrent.Semaphore mSemaphore = new java.util.concurrent.Semaphore(0);

		public SyncGetActDetailMethod(String domain, AsyncWupOption option)
		{
			super(domain, option);
		}
		/**
		 * Blocks with no timeout. It returns only after one of the two handlers has run.
		 */
		public void waitResponse () throws InterruptedException
		{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished( )
		{
			mSemaphore.release();
		}
		@Override
		protected void handleError(int result, String errMsg)
		{
			// Set before the release, so the waiter sees it once acquire returns. It stays null
			// when the call finishes without error, and that is how the two outcomes are told
			// apart.
			mWupException = new WupException(result, errMsg);
			mSemaphore.release();
		}
		
		/**
		 * Meaningful only after waitResponse has returned. A null value means the call finished
		 * without an error.
		 */
		public WupException getWupException()
		{
			return mWupException;
		}
	}

		/** 异步调用类 */
	private static class AsyncGetActDetailMethod extends GetActDetailBaseMethod
	{
		private IGetActDetailCallback mGetActDetailCallback;

		public AsyncGetActDetailMethod(String domain, AsyncWupOption option, IGetActDetailCallback callback)
		{
			super(domain, option);
			this.mGetActDetailCallback = callback;
		}
		
		/**
		 * The error result carries only the code, the message and the request id. The callback is
		 * invoked without a null check, so it must be non-null.
		 */
		@Override
		protected void onError(int result, String errMsg)
		{
			GetActDetailResult res = new GetActDetailResult(result, errMsg);
			res.setRequestId(getRequestId());
			mGetActDetailCallback.onGetActDetailCallback(res);
		}
		@Override
		protected void onFinished( )
		{
			GetActDetailResult res = new GetActDetailResult();
			res.setRequestId(getRequestId());
			// Copies the fields the base class holds at this point. rsp and ret were filled by
			// fillFieldsByUniPacket.
			res.setAuth(getAuth()).setReq(getReq()).setRsp(getRsp()).setRet(getRet());
			mGetActDetailCallback.onGetActDetailCallback(res);
		}
	}

	/** 调用类基类,定义业务参数相关的变量和方法 */
	private abstract static class GetActDetailBaseMethod extends AsyncWupMethod
	{
		RomAccountReq inAuth;
		GetActDetailReq inReq;
		GetActDetailRsp outRsp;
		int ret;

		public GetActDetailBaseMethod(String domain, AsyncWupOption option)
		{
			// This string, not the class name, is the function name given to AsyncWupMethod.
			// Renaming the class leaves the call unchanged, but editing the string does not.
			super(domain, "GetActDetail", option);
		}

		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		public void setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
		}
		public GetActDetailReq getReq()
		{
			return inReq;
		}
		public void setReq(GetActDetailReq req)
		{
			this.inReq = req;
		}
		public GetActDetailRsp getRsp()
		{
			return outRsp;
		}
		public int getRet()
		{
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniPacket)
		{
			// The request is encoded under the keys "auth" and "req". Renaming either key changes
			// what is put into the packet.
			uniPacket.put("auth", inAuth);
			uniPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniPacket)
		{
			// V3 packets are read with getByClass, which takes a prototype (0 or an empty
			// GetActDetailRsp) that fixes the type to decode. The other branch uses get and casts
			// the result.
			if (mWupOption.isUseUniPacketV3())
			{
				// The return code is read under the empty key, apart from "rsp".
				ret = 					uniPacket.getByClass("", 0);
				outRsp = 				(GetActDetailRsp)uniPacket.getByClass("rsp", new GetActDetailRsp());
			}
			else
			{
				// The cast unboxes to int, so the value under that key must be present as an
				// Integer.
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetActDetailRsp) uniPacket.get("rsp");
			}
		}
	}

	/** 异步回调接口 */
	public interface IGetActCycleBarrageCallback
	{
		void onGetActCycleBarrageCallback(GetActCycleBarrageResult result);
	}

		/** 同步调用类 */
	private static class SyncGetActCycleBarrageMethod extends GetActCycleBarrageBaseMethod
	{
		private WupException mWupException;
		/**
		 * Same wait protocol as SyncGetActDetailMethod: zero permits, and either handler releases
		 * one.
		 */
		private java.util.concurrent.Semaphore mSemaphore = new java.util.concurrent.Semaphore(0);

		public SyncGetActCycleBarrageMethod(String domain, AsyncWupOption option)
		{
			super(domain, option);
		}
		public void waitResponse () throws InterruptedException
		{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished( )
		{
			mSemaphore.release();
		}
		@Override
		protected void handleError(int result, String errMsg)
		{
			// Set before the release so the waiter can read it. It stays null on success.
			mWupException = new WupException(result, errMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}

		/** 异步调用类 */
	private static class AsyncGetActCycleBarrageMethod extends GetActCycleBarrageBaseMethod
	{
		private IGetActCycleBarrageCallback mGetActCycleBarrageCallback;

		public AsyncGetActCycleBarrageMethod(String domain, AsyncWupOption option, IGetActCycleBarrageCallback callback)
		{
			super(domain, option);
			this.mGetActCycleBarrageCallback = callback;
		}
		
		/**
		 * Only the code, the message and the request id are set. The callback must be non-null.
		 */
		@Override
		protected void onError(int result, String errMsg)
		{
			GetActCycleBarrageResult res = new GetActCycleBarrageResult(result, errMsg);
			res.setRequestId(getRequestId());
			mGetActCycleBarrageCallback.onGetActCycleBarrageCallback(res);
		}
		@Override
		protected void onFinished( )
		{
			GetActCycleBarrageResult res = new GetActCycleBarrageResult();
			res.setRequestId(getRequestId());
			res.setAuth(getAuth()).setReq(getReq()).setRsp(getRsp()).setRet(getRet());
			mGetActCycleBarrageCallback.onGetActCycleBarrageCallback(res);
		}
	}

	/** 调用类基类,定义业务参数相关的变量和方法 */
	private abstract static class GetActCycleBarrageBaseMethod extends AsyncWupMethod
	{
		RomAccountReq inAuth;
		GetActCycleBarrageReq inReq;
		GetActCycleBarrageRsp outRsp;
		int ret;

		public GetActCycleBarrageBaseMethod(String domain, AsyncWupOption option)
		{
			// The function name string. Changing it changes the call, independent of the class
			// name.
			super(domain, "GetActCycleBarrage", option);
		}

		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		public void setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
		}
		public GetActCycleBarrageReq getReq()
		{
			return inReq;
		}
		public void setReq(GetActCycleBarrageReq req)
		{
			this.inReq = req;
		}
		public GetActCycleBarrageRsp getRsp()
		{
			return outRsp;
		}
		public int getRet()
		{
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniPacket)
		{
			uniPacket.put("auth", inAuth);
			uniPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniPacket)
		{
			// Same decoding rules as GetActDetailBaseMethod: a typed prototype under V3, otherwise
			// get plus a cast.
			if (mWupOption.isUseUniPacketV3())
			{
				ret = 					uniPacket.getByClass("", 0);
				outRsp = 				(GetActCycleBarrageRsp)uniPacket.getByClass("rsp", new GetActCycleBarrageRsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetActCycleBarrageRsp) uniPacket.get("rsp");
			}
		}
	}

	/** 异步回调接口 */
	public interface IGetActCurrentCycleCallback
	{
		void onGetActCurrentCycleCallback(GetActCurrentCycleResult result);
	}

		/** 同步调用类 */
	private static class SyncGetActCurrentCycleMethod extends GetActCurrentCycleBaseMethod
	{
		private WupException mWupException;
		/**
		 * Same wait protocol as SyncGetActDetailMethod.
		 */
		private java.util.concurrent.Semaphore mSemaphore = new java.util.concurrent.Semaphore(0);

		public SyncGetActCurrentCycleMethod(String domain, AsyncWupOption option)
		{
			super(domain, option);
		}
		public void waitResponse () throws InterruptedException
		{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished( )
		{
			mSemaphore.release();
		}
		@Override
		protected void handleError(int result, String errMsg)
		{
			// Set before the release so the waiter can read it. It stays null on success.
			mWupException = new WupException(result, errMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}

		/** 异步调用类 */
	private static class AsyncGetActCurrentCycleMethod extends GetActCurrentCycleBaseMethod
	{
		private IGetActCurrentCycleCallback mGetActCurrentCycleCallback;

		public AsyncGetActCurrentCycleMethod(String domain, AsyncWupOption option, IGetActCurrentCycleCallback callback)
		{
			super(domain, option);
			this.mGetActCurrentCycleCallback = callback;
		}
		
		/**
		 * Only the code, the message and the request id are set. The callback must be non-null.
		 */
		@Override
		protected void onError(int result, String errMsg)
		{
			GetActCurrentCycleResult res = new GetActCurrentCycleResult(result, errMsg);
			res.setRequestId(getRequestId());
			mGetActCurrentCycleCallback.onGetActCurrentCycleCallback(res);
		}
		@Override
		protected void onFinished( )
		{
			GetActCurrentCycleResult res = new GetActCurrentCycleResult();
			res.setRequestId(getRequestId());
			res.setAuth(getAuth()).setReq(getReq()).setRsp(getRsp()).setRet(getRet());
			mGetActCurrentCycleCallback.onGetActCurrentCycleCallback(res);
		}
	}

	/** 调用类基类,定义业务参数相关的变量和方法 */
	private abstract static class GetActCurrentCycleBaseMethod extends AsyncWupMethod
	{
		RomAccountReq inAuth;
		GetActCurrentCycleReq inReq;
		GetActCurrentCycleRsp outRsp;
		int ret;

		public GetActCurrentCycleBaseMethod(String domain, AsyncWupOption option)
		{
			// The function name string for this call.
			super(domain, "GetActCurrentCycle", option);
		}

		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		public void setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
		}
		public GetActCurrentCycleReq getReq()
		{
			return inReq;
		}
		public void setReq(GetActCurrentCycleReq req)
		{
			this.inReq = req;
		}
		public GetActCurrentCycleRsp getRsp()
		{
			return outRsp;
		}
		public int getRet()
		{
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniPacket)
		{
			uniPacket.put("auth", inAuth);
			uniPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniPacket)
		{
			// Same decoding rules as GetActDetailBaseMethod.
			if (mWupOption.isUseUniPacketV3())
			{
				ret = 					uniPacket.getByClass("", 0);
				outRsp = 				(GetActCurrentCycleRsp)uniPacket.getByClass("rsp", new GetActCurrentCycleRsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetActCurrentCycleRsp) uniPacket.get("rsp");
			}
		}
	}

	/** 异步回调接口 */
	public interface IGetActCancelMsgCallback
	{
		void onGetActCancelMsgCallback(GetActCancelMsgResult result);
	}

		/** 同步调用类 */
	private static class SyncGetActCancelMsgMethod extends GetActCancelMsgBaseMethod
	{
		private WupException mWupException;
		/**
		 * Same wait protocol as SyncGetActDetailMethod.
		 */
		private java.util.concurrent.Semaphore mSemaphore = new java.util.concurrent.Semaphore(0);

		public SyncGetActCancelMsgMethod(String domain, AsyncWupOption option)
		{
			super(domain, option);
		}
		public void waitResponse () throws InterruptedException
		{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished( )
		{
			mSemaphore.release();
		}
		@Override
		protected void handleError(int result, String errMsg)
		{
			// Set before the release so the waiter can read it. It stays null on success.
			mWupException = new WupException(result, errMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}

		/** 异步调用类 */
	private static class AsyncGetActCancelMsgMethod extends GetActCancelMsgBaseMethod
	{
		private IGetActCancelMsgCallback mGetActCancelMsgCallback;

		public AsyncGetActCancelMsgMethod(String domain, AsyncWupOption option, IGetActCancelMsgCallback callback)
		{
			super(domain, option);
			this.mGetActCancelMsgCallback = callback;
		}
		
		/**
		 * Only the code, the message and the request id are set. The callback must be non-null.
		 */
		@Override
		protected void onError(int result, String errMsg)
		{
			GetActCancelMsgResult res = new GetActCancelMsgResult(result, errMsg);
			res.setRequestId(getRequestId());
			mGetActCancelMsgCallback.onGetActCancelMsgCallback(res);
		}
		@Override
		protected void onFinished( )
		{
			GetActCancelMsgResult res = new GetActCancelMsgResult();
			res.setRequestId(getRequestId());
			res.setAuth(getAuth()).setReq(getReq()).setRsp(getRsp()).setRet(getRet());
			mGetActCancelMsgCallback.onGetActCancelMsgCallback(res);
		}
	}

	/** 调用类基类,定义业务参数相关的变量和方法 */
	private abstract static class GetActCancelMsgBaseMethod extends AsyncWupMethod
	{
		RomAccountReq inAuth;
		GetActCancelMsgReq inReq;
		GetActCancelMsgRsp outRsp;
		int ret;

		public GetActCancelMsgBaseMethod(String domain, AsyncWupOption option)
		{
			// The function name string for this call.
			super(domain, "GetActCancelMsg", option);
		}

		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		public void setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
		}
		public GetActCancelMsgReq getReq()
		{
			return inReq;
		}
		public void setReq(GetActCancelMsgReq req)
		{
			this.inReq = req;
		}
		public GetActCancelMsgRsp getRsp()
		{
			return outRsp;
		}
		public int getRet()
		{
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniPacket)
		{
			uniPacket.put("auth", inAuth);
			uniPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniPacket)
		{
			// Same decoding rules as GetActDetailBaseMethod.
			if (mWupOption.isUseUniPacketV3())
			{
				ret = 					uniPacket.getByClass("", 0);
				outRsp = 				(GetActCancelMsgRsp)uniPacket.getByClass("rsp", new GetActCancelMsgRsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetActCancelMsgRsp) uniPacket.get("rsp");
			}
		}
	}

	/** 异步回调接口 */
	public interface ICreateAct2Callback
	{
		void onCreateAct2Callback(CreateAct2Result result);
	}

		/** 同步调用类 */
	private static class SyncCreateAct2Method extends CreateAct2BaseMethod
	{
		private WupException mWupException;
		/**
		 * Same wait protocol as SyncGetActDetailMethod.
		 */
		private java.util.concurrent.Semaphore mSemaphore = new java.util.concurrent.Semaphore(0);

		public SyncCreateAct2Method(String domain, AsyncWupOption option)
		{
			super(domain, option);
		}
		public void waitResponse () throws InterruptedException
		{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished( )
		{
			mSemaphore.release();
		}
		@Override
		protected void handleError(int result, String errMsg)
		{
			// Set before the release so the waiter can read it. It stays null on success.
			mWupException = new WupException(result, errMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}

		/** 异步调用类 */
	private static class AsyncCreateAct2Method extends CreateAct2BaseMethod
	{
		private ICreateAct2Callback mCreateAct2Callback;

		public AsyncCreateAct2Method(String domain, AsyncWupOption option, ICreateAct2Callback callback)
		{
			super(domain, option);
			this.mCreateAct2Callback = callback;
		}
		
		/**
		 * Only the code, the message and the request id are set. The callback must be non-null.
		 */
		@Override
		protected void onError(int result, String errMsg)
		{
			CreateAct2Result res = new CreateAct2Result(result, errMsg);
			res.setRequestId(getRequestId());
			mCreateAct2Callback.onCreateAct2Callback(res);
		}
		@Override
		protected void onFinished( )
		{
			CreateAct2Result res = new CreateAct2Result();
			res.setRequestId(getRequestId());
			res.setAuth(getAuth()).setReq(getReq()).setRsp(getRsp()).setRet(getRet());
			mCreateAct2Callback.onCreateAct2Callback(res);
		}
	}

	/** 调用类基类,定义业务参数相关的变量和方法 */
	private abstract static class CreateAct2BaseMethod extends AsyncWupMethod
	{
		RomAccountReq inAuth;
		CreateAct2Req inReq;
		CreateAct2Rsp outRsp;
		int ret;

		public CreateAct2BaseMethod(String domain, AsyncWupOption option)
		{
			// The function name string for this call.
			super(domain, "CreateAct2", option);
		}

		public RomAccountReq getAuth()
		{
			return inAuth;
		}
		public void setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
		}
		public CreateAct2Req getReq()
		{
			return inReq;
		}
		public void setReq(CreateAct2Req req)
		{
			this.inReq = req;
		}
		public CreateAct2Rsp getRsp()
		{
			return outRsp;
		}
		public int getRet()
		{
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniPacket)
		{
			uniPacket.put("auth", inAuth);
			uniPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniPacket)
		{
			// Same decoding rules as GetActDetailBaseMethod.
			if (mWupOption.isUseUniPacketV3())
			{
				ret = 					uniPacket.getByClass("", 0);
				outRsp = 				(CreateAct2Rsp)uniPacket.getByClass("rsp", new CreateAct2Rsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(CreateAct2Rsp) uniPacket.get("rsp");
			}
		}
	}

}
