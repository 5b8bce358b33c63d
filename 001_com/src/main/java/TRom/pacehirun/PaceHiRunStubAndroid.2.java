package TRom.pacehirun;

import TRom.RomAccountReq;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Client-side stub for the activity calls. Each call comes in an asynchronous form that returns a
 * WupHandle and reports through a callback, and a synchronous form that blocks until a response or
 * an error arrives. The synchronous form returns the int result and hands back the response body
 * through an OutWrapper.
 */
public class PaceHiRunStubAndroid {

	public static interface IGetActDetailCallback {
		// 获取活动详情回调，异步调用时必须通过回调题提供的onGetActDetailCallback获取返回数据
		void onGetActDetailCallback(GetActDetailResult result);
	};

	/**
	 * 异步方式获取活动详情<br>
	 * 
	 * @param inAuth
	 *            客户端填充 获取活动详情鉴权数据
	 * @param inReq
	 *            客户端填充 获取活动详情请求包体
	 * @param callback
	 *            提供回调服务
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActDetail(RomAccountReq inAuth,
			GetActDetailReq inReq, IGetActDetailCallback callback)
			throws WupException {
		// Default overload: a normal WUP request with an async option built fresh for each call.
		return asyncGetActDetail(inAuth, inReq, callback, new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 异步方式获取活动详情<br>
	 * 
	 * @param inAuth
	 *            客户端填充 获取活动详情鉴权数据
	 * @param inReq
	 *            客户端填充 获取活动详情请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActDetail(RomAccountReq inAuth,
			GetActDetailReq inReq, IGetActDetailCallback callback,
			AsyncWupOption option) throws WupException {
		// All arguments are checked before any request object is built. A null argument throws
		// IllegalArgumentException, not WupException, and nothing is sent. The callback is checked
		// first, so its message wins when several arguments are null.
		if (callback == null)
			throw new IllegalArgumentException(
					"GetActDetailCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		// Auth and request must be set before start, because start launches the request built from
		// them.
		AsyncGetActDetailMethod method = new AsyncGetActDetailMethod(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		// The handle wraps the same method object that was started. Cancelling through it acts on
		// this request.
		return new WupHandle(method);
	}

	/**
	 * 同步方式获取活动详情<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 获取活动详情鉴权数据
	 * @param inReq
	 *            类型GetActDetailReq，客户端填充 获取活动详情请求包体
	 * @param outRsp
	 *            类型GetActDetailRsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int GetActDetail(RomAccountReq inAuth, GetActDetailReq inReq,
			OutWrapper<GetActDetailRsp> outRsp) throws WupException {
		// Default overload: a normal WUP request with a new option for each call.
		return GetActDetail(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	public static interface IGetActCycleBarrageCallback {
		// 获取活动周期弹幕回调，异步调用时必须通过回调题提供的onGetActCycleBarrageCallback获取返回数据
		void onGetActCycleBarrageCallback(GetActCycleBarrageResult result);
	};

	/**
	 * 异步方式获取活动周期弹幕<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActCycleBarrage(RomAccountReq inAuth,
			GetActCycleBarrageReq inReq, IGetActCycleBarrageCallback callback)
			throws WupException {
		return asyncGetActCycleBarrage(inAuth, inReq, callback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 异步方式获取活动周期弹幕<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActCycleBarrage(RomAccountReq inAuth,
			GetActCycleBarrageReq inReq, IGetActCycleBarrageCallback callback,
			AsyncWupOption option) throws WupException {
		if (callback == null)
			throw new IllegalArgumentException(
					"GetActCycleBarrageCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncGetActCycleBarrageMethod method = new AsyncGetActCycleBarrageMethod(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * 同步方式获取活动周期弹幕<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型GetActCycleBarrageReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型GetActCycleBarrageRsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int GetActCycleBarrage(RomAccountReq inAuth,
			GetActCycleBarrageReq inReq, OutWrapper<GetActCycleBarrageRsp> outRsp)
			throws WupException {
		return GetActCycleBarrage(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 同步方式获取活动周期弹幕<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型GetActCycleBarrageReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型GetActCycleBarrageRsp的输出样例
	 * @param option
	 *            WUP请求的配置，默认情况下不需要设置
	 * @returns 类型int，函数返回值
	 */
	public int GetActCycleBarrage(RomAccountReq inAuth,
			GetActCycleBarrageReq inReq, OutWrapper<GetActCycleBarrageRsp> outRsp,
			WupOption option) throws WupException {
		// The synchronous form also requires a non-null outRsp, because the response is delivered
		// only through it.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		// The request base takes an AsyncWupOption, so the caller's WupOption is wrapped before it
		// is passed in.
		SyncGetActCycleBarrageMethod method = new SyncGetActCycleBarrageMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		// Start must come before waitResponse. Waiting first would block forever, since nothing
		// would ever release the semaphore.
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting is reported as a WupException with code -17. Callers of
			// the synchronous methods therefore only need to handle WupException.
			throw new WupException(-17, e.getMessage());
		}
		// Errors are thrown before outRsp is written. On failure the caller's OutWrapper is left
		// as it was passed in.
		if (method.getWupException() != null)
			throw method.getWupException();
		// Reached only when no error was reported. The response goes out through the wrapper and
		// the int result is returned.
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	public static interface IGetActCurrentCycleCallback {
		// 获取当前个人活动周期详情回调，异步调用时必须通过回调题提供的onGetActCurrentCycleCallback获取返回数据
		void onGetActCurrentCycleCallback(GetActCurrentCycleResult result);
	};

	/**
	 * 异步方式获取当前个人活动周期详情<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActCurrentCycle(RomAccountReq inAuth,
			GetActCurrentCycleReq inReq, IGetActCurrentCycleCallback callback)
			throws WupException {
		return asyncGetActCurrentCycle(inAuth, inReq, callback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 异步方式获取当前个人活动周期详情<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActCurrentCycle(RomAccountReq inAuth,
			GetActCurrentCycleReq inReq, IGetActCurrentCycleCallback callback,
			AsyncWupOption option) throws WupException {
		if (callback == null)
			throw new IllegalArgumentException(
					"GetActCurrentCycleCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncGetActCurrentCycleMethod method = new AsyncGetActCurrentCycleMethod(getServantName(),
				option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * 同步方式获取当前个人活动周期详情<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型GetActCurrentCycleReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型GetActCurrentCycleRsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int GetActCurrentCycle(RomAccountReq inAuth,
			GetActCurrentCycleReq inReq, OutWrapper<GetActCurrentCycleRsp> outRsp)
			throws WupException {
		return GetActCurrentCycle(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 同步方式获取当前个人活动周期详情<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型GetActCurrentCycleReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型GetActCurrentCycleRsp的输出样例
	 * @param option
	 *            WUP请求的配置，默认情况下不需要设置
	 * @returns 类型int，函数返回值
	 */
	public int GetActCurrentCycle(RomAccountReq inAuth,
			GetActCurrentCycleReq inReq, OutWrapper<GetActCurrentCycleRsp> outRsp,
			WupOption option) throws WupException {
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		// Same sequence as GetActCycleBarrage: wrap the option, set auth and request, start,
		// block, rethrow any stored error, then publish the response.
		SyncGetActCurrentCycleMethod method = new SyncGetActCurrentCycleMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null)
			throw method.getWupException();
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	public static interface IGetActCancelMsgCallback {
		// 活动取消提示消息回调，异步调用时必须通过回调题提供的onGetActCancelMsgCallback获取返回数据
		void onGetActCancelMsgCallback(GetActCancelMsgResult result);
	};

	/**
	 * 异步方式活动取消提示消息<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActCancelMsg(RomAccountReq inAuth,
			GetActCancelMsgReq inReq, IGetActCancelMsgCallback callback)
			throws WupException {
		return asyncGetActCancelMsg(inAuth, inReq, callback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 异步方式活动取消提示消息<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncGetActCancelMsg(RomAccountReq inAuth,
			GetActCancelMsgReq inReq, IGetActCancelMsgCallback callback,
			AsyncWupOption option) throws WupException {
		if (callback == null)
			throw new IllegalArgumentException(
					"GetActCancelMsgCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncGetActCancelMsgMethod method = new AsyncGetActCancelMsgMethod(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * 同步方式活动取消提示消息<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型GetActCancelMsgReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型GetActCancelMsgRsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int GetActCancelMsg(RomAccountReq inAuth,
			GetActCancelMsgReq inReq, OutWrapper<GetActCancelMsgRsp> outRsp)
			throws WupException {
		return GetActCancelMsg(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 同步方式活动取消提示消息<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型GetActCancelMsgReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型GetActCancelMsgRsp的输出样例
	 * @param option
	 *            WUP请求的配置，默认情况下不需要设置
	 * @returns 类型int，函数返回值
	 */
	public int GetActCancelMsg(RomAccountReq inAuth,
			GetActCancelMsgReq inReq, OutWrapper<GetActCancelMsgRsp> outRsp,
			WupOption option) throws WupException {
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		// Same start, wait, rethrow and publish sequence as the other synchronous calls.
		SyncGetActCancelMsgMethod method = new SyncGetActCancelMsgMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null)
			throw method.getWupException();
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	public static interface ICreateAct2Callback {
		// 创建活动2回调，异步调用时必须通过回调题提供的onCreateAct2Callback获取返回数据
		void onCreateAct2Callback(CreateAct2Result result);
	};

	/**
	 * 异步方式创建活动2<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncCreateAct2(RomAccountReq inAuth,
			CreateAct2Req inReq, ICreateAct2Callback callback)
			throws WupException {
		return asyncCreateAct2(inAuth, inReq, callback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 异步方式创建活动2<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncCreateAct2(RomAccountReq inAuth,
			CreateAct2Req inReq, ICreateAct2Callback callback,
			AsyncWupOption option) throws WupException {
		if (callback == null)
			throw new IllegalArgumentException(
					"CreateAct2Callback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncCreateAct2Method method = new AsyncCreateAct2Method(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * 同步方式创建活动2<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型CreateAct2Req，客户端填充 请求包体
	 * @param outRsp
	 *            类型CreateAct2Rsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int CreateAct2(RomAccountReq inAuth, CreateAct2Req inReq,
			OutWrapper<CreateAct2Rsp> outRsp) throws WupException {
		return CreateAct2(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 同步方式创建活动2<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型CreateAct2Req，客户端填充 请求包体
	 * @param outRsp
	 *            类型CreateAct2Rsp的输出样例
	 * @param option
	 *            WUP请求的配置，默认情况下不需要设置
	 * @returns 类型int，函数返回值
	 */
	public int CreateAct2(RomAccountReq inAuth, CreateAct2Req inReq,
			OutWrapper<CreateAct2Rsp> outRsp, WupOption option)
			throws WupException {
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		// Same start, wait, rethrow and publish sequence as the other synchronous calls.
		SyncCreateAct2Method method = new SyncCreateAct2Method(
				getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null)
			throw method.getWupException();
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	public static interface ICheckUserOperationCallback {
		// 校验用户操作回调，异步调用时必须通过回调题提供的onCheckUserOperationCallback获取返回数据
		void onCheckUserOperationCallback(CheckUserOperationResult result);
	};

	/**
	 * 异步方式校验用户操作<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncCheckUserOperation(RomAccountReq inAuth,
			CheckUserOperationReq inReq, ICheckUserOperationCallback callback,
			AsyncWupOption option) throws WupException {
		// This asynchronous call has only the overload that takes an option. Callers must pass an
		// AsyncWupOption themselves, and a null option is rejected.
		if (callback == null)
			throw new IllegalArgumentException(
					"CheckUserOperationCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncCheckUserOperationMethod method = new AsyncCheckUserOperationMethod(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * Blocking adapter over the request base. The base class reports completion by calling
	 * handleFinished or handleError. Either one releases the semaphore that waitResponse is
	 * blocked on.
	 */
	private static class SyncCheckUserOperationMethod extends
			CheckUserOperationBaseMethod {
		/**
		 * Starts with zero permits, so acquire in waitResponse cannot return until one of the
		 * handlers has released.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncCheckUserOperationMethod(String servant, AsyncWupOption option) {
			super(servant, option);
		}

		public void waitResponse() throws InterruptedException {
			// No timeout is set here. The caller's thread stays blocked until the base class
			// reports, or until the thread is interrupted.
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int result, String exception) {
			// The exception is stored before the release. The release/acquire pair makes this
			// write visible to the waiting thread. If the release came first, the waiter could
			// read null and treat a failed call as a success.
			mWupException = new WupException(result, exception);
			mSemaphore.release();
		}

		/**
		 * Null means the request finished without an error. Callers must check this before reading
		 * the response or the return code.
		 */
		public WupException getWupException() {
			return mWupException;
		}
	};

	/**
	 * 同步方式校验用户操作<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型CheckUserOperationReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型CheckUserOperationRsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int CheckUserOperation(RomAccountReq inAuth,
			CheckUserOperationReq inReq,
			OutWrapper<CheckUserOperationRsp> outRsp) throws WupException {
		return CheckUserOperation(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 同步方式校验用户操作<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型CheckUserOperationReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型CheckUserOperationRsp的输出样例
	 * @param option
	 *            WUP请求的配置，默认情况下不需要设置
	 * @returns 类型int，函数返回值
	 */
	public int CheckUserOperation(RomAccountReq inAuth,
			CheckUserOperationReq inReq,
			OutWrapper<CheckUserOperationRsp> outRsp, WupOption option)
			throws WupException {
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		// The request goes through the SyncCheckUserOperationMethod defined above. The error check
		// below relies on its handleError having stored the exception before releasing.
		SyncCheckUserOperationMethod method = new SyncCheckUserOperationMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null)
			throw method.getWupException();
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	/**
	 * The callback is invoked once per request with a CheckUserPermResult. It holds either the
	 * response data or an error code and message.
	 */
	public static interface ICheckUserPermCallback {
		// 校验用户权限回调，异步调用时必须通过回调题提供的onCheckUserPermCallback获取返回数据
		void onCheckUserPermCallback(CheckUserPermResult result);
	};

	/**
	 * 异步方式校验用户权限<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncCheckUserPerm(RomAccountReq inAuth,
			CheckUserPermReq inReq, ICheckUserPermCallback callback)
			throws WupException {
		return asyncCheckUserPerm(inAuth, inReq, callback, new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 异步方式校验用户权限<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncCheckUserPerm(RomAccountReq inAuth,
			CheckUserPermReq inReq, ICheckUserPermCallback callback,
			AsyncWupOption option) throws WupException {
		if (callback == null)
			throw new IllegalArgumentException(
					"CheckUserPermCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncCheckUserPermMethod method = new AsyncCheckUserPermMethod(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * Same blocking pattern as SyncCheckUserOperationMethod, for CheckUserPerm.
	 */
	private static class SyncCheckUserPermMethod extends
			CheckUserPermBaseMethod {
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncCheckUserPermMethod(String servant, AsyncWupOption option) {
			super(servant, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int result, String exception) {
			mWupException = new WupException(result, exception);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	};

	/**
	 * Asynchronous adapter. It turns the base class's onFinished and onError into one call of the
	 * caller's ICheckUserPermCallback per outcome.
	 */
	private static class AsyncCheckUserPermMethod extends
			CheckUserPermBaseMethod {
		private ICheckUserPermCallback mCheckUserPermCallback;

		public AsyncCheckUserPermMethod(String servant, AsyncWupOption option,
				ICheckUserPermCallback callback) {
			super(servant, option);
			mCheckUserPermCallback = callback;
		}

		@Override
		protected void onFinished() {
			// On success the result carries the request id, the auth and request that were sent,
			// the response, and the return code. This lets the callback match it to its request.
			CheckUserPermResult result = new CheckUserPermResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			// The callback is never null here, because asyncCheckUserPerm rejects a null callback
			// before it builds this object.
			mCheckUserPermCallback.onCheckUserPermCallback(result);
		}

		@Override
		protected void onError(int result, String exception) {
			// On error only the code, the message and the request id are set. Auth, request and
			// response are not filled in here, so callbacks must check for an error before reading
			// them.
			CheckUserPermResult returnValue = new CheckUserPermResult(result,
					exception);
			returnValue.setRequestId(getRequestId());
			mCheckUserPermCallback.onCheckUserPermCallback(returnValue);
		}
	};

	/**
	 * 同步方式校验用户权限<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型CheckUserPermReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型CheckUserPermRsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int CheckUserPerm(RomAccountReq inAuth, CheckUserPermReq inReq,
			OutWrapper<CheckUserPermRsp> outRsp) throws WupException {
		return CheckUserPerm(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 同步方式校验用户权限<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型CheckUserPermReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型CheckUserPermRsp的输出样例
	 * @param option
	 *            WUP请求的配置，默认情况下不需要设置
	 * @returns 类型int，函数返回值
	 */
	public int CheckUserPerm(RomAccountReq inAuth, CheckUserPermReq inReq,
			OutWrapper<CheckUserPermRsp> outRsp, WupOption option)
			throws WupException {
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		// Uses SyncCheckUserPermMethod. A non-null stored exception after the wait means the call
		// failed.
		SyncCheckUserPermMethod method = new SyncCheckUserPermMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null)
			throw method.getWupException();
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	/**
	 * The callback is invoked once per request with a ChoseActTeamResult. It holds either the
	 * response data or an error code and message.
	 */
	public static interface IChoseActTeamCallback {
		// 用户选择活动队伍回调，异步调用时必须通过回调题提供的onChoseActTeamCallback获取返回数据
		void onChoseActTeamCallback(ChoseActTeamResult result);
	};

	/**
	 * 异步方式用户选择活动队伍<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncChoseActTeam(RomAccountReq inAuth,
			ChoseActTeamReq inReq, IChoseActTeamCallback callback)
			throws WupException {
		return asyncChoseActTeam(inAuth, inReq, callback, new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 异步方式用户选择活动队伍<br>
	 * 
	 * @param inAuth
	 *            客户端填充 鉴权数据
	 * @param inReq
	 *            客户端填充 请求包体
	 * @param callback
	 *            提供回调服务
	 * @param option
	 *            WUP请求的配置
	 * @returns 调用句柄，用于取消请求，WupHandle
	 */
	public WupHandle asyncChoseActTeam(RomAccountReq inAuth,
			ChoseActTeamReq inReq, IChoseActTeamCallback callback,
			AsyncWupOption option) throws WupException {
		if (callback == null)
			throw new IllegalArgumentException(
					"ChoseActTeamCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncChoseActTeamMethod method = new AsyncChoseActTeamMethod(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * Same blocking pattern as SyncCheckUserOperationMethod. The semaphore is released once by
	 * either handler, and the stored exception is non-null only on error.
	 */
	private static class SyncChoseActTeamMethod extends ChoseActTeamBaseMethod {
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncChoseActTeamMethod(String servant, AsyncWupOption option) {
			super(servant, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int result, String exception) {
			mWupException = new WupException(result, exception);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	};

	/**
	 * Same success and error mapping as AsyncCheckUserPermMethod, delivered to
	 * IChoseActTeamCallback.
	 */
	private static class AsyncChoseActTeamMethod extends ChoseActTeamBaseMethod {
		private IChoseActTeamCallback mChoseActTeamCallback;

		public AsyncChoseActTeamMethod(String servant, AsyncWupOption option,
				IChoseActTeamCallback callback) {
			super(servant, option);
			mChoseActTeamCallback = callback;
		}

		@Override
		protected void onFinished() {
			// Success result: request id, auth, request, response and return code, for the
			// callback to match and read.
			ChoseActTeamResult result = new ChoseActTeamResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mChoseActTeamCallback.onChoseActTeamCallback(result);
		}

		@Override
		protected void onError(int result, String exception) {
			// Error result: code, message and request id only.
			ChoseActTeamResult returnValue = new ChoseActTeamResult(result,
					exception);
			returnValue.setRequestId(getRequestId());
			mChoseActTeamCallback.onChoseActTeamCallback(returnValue);
		}
	};

	/**
	 * 同步方式用户选择活动队伍<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型ChoseActTeamReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型ChoseActTeamRsp的输出样例
	 * @returns 类型int，函数返回值
	 */
	public int ChoseActTeam(RomAccountReq inAuth, ChoseActTeamReq inReq,
			OutWrapper<ChoseActTeamRsp> outRsp) throws WupException {
		return ChoseActTeam(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * 同步方式用户选择活动队伍<br>
	 * 
	 * @param inAuth
	 *            类型RomAccountReq，客户端填充 鉴权数据
	 * @param inReq
	 *            类型ChoseActTeamReq，客户端填充 请求包体
	 * @param outRsp
	 *            类型ChoseActTeamRsp的输出样例
	 * @param option
	 *            WUP请求的配置，默认情况下不需要设置
	 * @returns 类型int，函数返回值
	 */
	public int ChoseActTeam(RomAccountReq inAuth, ChoseActTeamReq inReq,
			OutWrapper<ChoseActTeamRsp> outRsp, WupOption option)
			throws WupException {
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		// Uses SyncChoseActTeamMethod. A non-null stored exception after the wait means the call
		// failed.
		SyncChoseActTeamMethod method = new SyncChoseActTeamMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null)
			throw method.getWupException();
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}
}
