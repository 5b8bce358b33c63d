/*
 * Client stub for two remote calls, GetAppDamonHelp and GetHiRunRn, on the servant named at
 * construction. Each call comes as an async form that reports through a callback and a sync form
 * that blocks and returns the integer return code. Every public entry point checks its arguments,
 * builds a fresh per-call method object holding the request, starts it, and then either wraps it
 * in a WupHandle or waits on it. The per-call objects share an abstract base that writes the
 * request under "req" and reads back the return code and "rsp". The async subclass turns
 * completion or error into a Result for the callback; the sync subclass releases a semaphore the
 * caller is blocked on. The stub keeps only the servant name, so no call state is shared between
 * calls.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class PaceAppConfigOuterStubAndroid {

	// 成员变量
	private String mServantName = null;

	public PaceAppConfigOuterStubAndroid(String servantName) {
		this.mServantName = servantName;
	}

	public String getServantName() {
		return mServantName;
	}

	/**
	 * [接口] [异步发送][使用缺省的超时时间运行]GetAppDamonHelp wup异步调用
	 * 
	 * @param inReq
	 * @param callback
	 * @return WupHandle
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int GetAppDamonHelp( <br>
	 * 			out GetAppDamonHelpRsp rsp
	 * 			GetAppDamonHelpReq req
	 * 	<br>);
	 */
	public WupHandle asyncGetAppDamonHelp(GetAppDamonHelpReq inReq,
			IGetAppDamonHelpCallback callback) throws WupException {
		// A new AsyncWupOption of type WUP_NORMAL_REQUEST is built on every call, so default calls
		// never share an option object.
		return asyncGetAppDamonHelp(inReq, callback, new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * [接口] [异步发送]GetAppDamonHelp wup异步调用
	 * 
	 * @param inReq
	 * @param callback
	 * @param option
	 * @return WupHandle
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int GetAppDamonHelp( <br>
	 * 			out GetAppDamonHelpRsp rsp
	 * 			GetAppDamonHelpReq req
	 * 	<br>);
	 */
	public WupHandle asyncGetAppDamonHelp(GetAppDamonHelpReq inReq,
			IGetAppDamonHelpCallback callback, AsyncWupOption option)
			throws WupException {
		// Checks run in the order callback, option, request, so when several are null the
		// exception names the callback; all of them happen before start() is reached.
		if (callback == null) {
			throw new IllegalArgumentException(
					"GetAppDamonHelpCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		// 创建wup method对象，之后再创建WupHandle返回
		AsyncGetAppDamonHelpMethod method = new AsyncGetAppDamonHelpMethod(
				getServantName(), option, callback);
		// The request must be set before start() so it is in place when fillReqUniPacket writes
		// it; the method keeps the caller's object by reference.
		method.setReq(inReq);

		method.start();
		// The handle is created after start(), so the call is already running when the caller
		// receives it.
		return new WupHandle(method);
	}

	/**
	 * [接口] [同步发送][使用缺省的超时时间运行]GetAppDamonHelp wup同步调用
	 * 
	 * @param inReq
	 * @param outRsp
	 *            返回结果, 出错时没值
	 * @return Ret
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int GetAppDamonHelp( <br>
	 * 			out GetAppDamonHelpRsp rsp
	 * 			GetAppDamonHelpReq req
	 * 	<br>);
	 */
	public int GetAppDamonHelp(GetAppDamonHelpReq inReq,
			OutWrapper<GetAppDamonHelpRsp> outRsp) throws WupException {
		// Delegates with a fresh WupOption of type WUP_NORMAL_REQUEST; the blocking flow is in the
		// four-argument overload.
		return GetAppDamonHelp(inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * [接口] [同步发送]GetAppDamonHelp wup同步调用
	 * 
	 * @param inReq
	 * @param outRsp
	 *            返回结果, 出错时没值
	 * @param option
	 * @return Ret
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int GetAppDamonHelp( <br>
	 * 			out GetAppDamonHelpRsp rsp
	 * 			GetAppDamonHelpReq req
	 * 	<br>);
	 */
	public int GetAppDamonHelp(GetAppDamonHelpReq inReq,
			OutWrapper<GetAppDamonHelpRsp> outRsp, WupOption option)
			throws WupException {
		// outRsp is mandatory because the decoded response is delivered only through it, while the
		// int return value carries the service's return code.
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if (outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		// Wraps the synchronous option in an AsyncWupOption so the same AsyncWupMethod subclasses
		// serve both the blocking and the callback paths.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);
		SyncGetAppDamonHelpMethod method = new SyncGetAppDamonHelpMethod(
				getServantName(), asyncOption);
		method.setReq(inReq);

		// 同步调用
		method.start();
		try {
			// Blocks the calling thread until handleFinished or handleError releases a permit;
			// acquire has no timeout of its own.
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes WupException code -17 carrying the interrupt's
			// message; the started method is not stopped here.
			throw new WupException(-17, e.getMessage());
		}
		// handleError stores the exception before it releases the semaphore, and a release
		// happens-before the matching acquire, so the value read here is the one handleError set.
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		// Reached only on success; on error or interrupt outRsp keeps whatever it held before the
		// call.
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	/**
	 * Per-call holder for one GetAppDamonHelp exchange; "GetAppDamonHelp" is passed to super as
	 * the function name, inReq is set before start, and outRsp and ret are filled by
	 * fillFieldsByUniPacket from the reply.
	 */
	private static abstract class GetAppDamonHelpBaseMethod extends
			AsyncWupMethod {
		GetAppDamonHelpReq inReq;
		GetAppDamonHelpRsp outRsp;
		int ret;

		public GetAppDamonHelpBaseMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, "GetAppDamonHelp", option);
		}

		public GetAppDamonHelpReq getReq() {
			return inReq;
		}

		public void setReq(GetAppDamonHelpReq inReq) {
			this.inReq = inReq;
		}

		public GetAppDamonHelpRsp getRsp() {
			return outRsp;
		}

		public int getRet() {
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket packet) {
			// The key "req" matches the parameter name in the interface description in the javadoc
			// above.
			packet.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket packet) {
			// The option picks the decoding mode: with UniPacket V3, getByClass is given a typed
			// default (0 for the return code, an empty GetAppDamonHelpRsp for rsp); otherwise get
			// returns an Object that is cast. In both modes the return code sits under the
			// empty-string key and the out parameter under "rsp".
			if (mWupOption.isUseUniPacketV3()) {
				ret = packet.getByClass("", 0);
				outRsp = packet.getByClass("rsp",
						new GetAppDamonHelpRsp());
			} else {
				ret = (Integer) packet.get("");
				outRsp = (GetAppDamonHelpRsp) packet.get("rsp");
			}
		}
	}

	/**
	 * [私有类] Async[接口] GetAppDamonHelp wup method, 此处不必封装异常因为已经封装在WupBaseResult中
	 */
	private static class AsyncGetAppDamonHelpMethod extends
			GetAppDamonHelpBaseMethod {

		// 异步回调
		private IGetAppDamonHelpCallback mGetAppDamonHelpCallback;

		
		public AsyncGetAppDamonHelpMethod(String servantName,
				AsyncWupOption option,
				IGetAppDamonHelpCallback callback) {
			super(servantName, option);
			mGetAppDamonHelpCallback = callback;
		}

		@Override
		protected void onError(int errorCode, String errmsg) {
			// Error path: the result carries only the error code, message and request id, and req,
			// rsp and ret stay at their defaults of null and 0.
			GetAppDamonHelpResult result = new GetAppDamonHelpResult(errorCode,
					errmsg);
			result.setRequestId(getRequestId());
			mGetAppDamonHelpCallback.onGetAppDamonHelpCallback(result);
		}

		@Override
		protected void onFinished() {
			// Success path: the request, decoded response and return code are copied into a new
			// result tagged with this call's request id before the callback sees it.
			GetAppDamonHelpResult result = new GetAppDamonHelpResult();
			result.setRequestId(getRequestId());

			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());

			mGetAppDamonHelpCallback.onGetAppDamonHelpCallback(result);
		}
	}

	/**
	 * [私有类] Sync[接口] GetAppDamonHelp wup method, 出错时保存WupException供同步调用抛出
	 */
	private static class SyncGetAppDamonHelpMethod extends
			GetAppDamonHelpBaseMethod {

		// 同步内部的field
		private WupException mWupException;
		/**
		 * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
		 * releases one.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetAppDamonHelpMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire(); // block current method execution
		}

		// 以下函数来源于AsyncWupMethod回调
		@Override
		protected void handleFinished() {
			// Success only wakes the waiter; the caller then reads the decoded fields through
			// getRsp and getRet.
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errmsg) {
			// The exception is stored before release so the woken caller finds it through
			// getWupException.
			mWupException = new WupException(errorCode, errmsg);
			mSemaphore.release();
		}

		// 以下函数来源于同步阻塞后Sync方法调用
		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * [结构体] 返回信息
	 */
	public static class GetAppDamonHelpResult extends WupBaseResult {
		/**
		 * Set only by onFinished on success; after an error they stay null and 0, so check the
		 * error code carried by the WupBaseResult part before reading them.
		 */
		GetAppDamonHelpReq inReq;
		GetAppDamonHelpRsp outRsp;
		int ret;

		public GetAppDamonHelpResult() {
			super();
		}

		public GetAppDamonHelpResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public GetAppDamonHelpReq getReq() {
			return inReq;
		}

		/**
		 * Each setter returns this so the fields can be set in a chain.
		 */
		public GetAppDamonHelpResult setReq(GetAppDamonHelpReq inReq) {
			this.inReq = inReq;
			return this;
		}

		public GetAppDamonHelpRsp getRsp() {
			return outRsp;
		}

		public GetAppDamonHelpResult setRsp(
				GetAppDamonHelpRsp outRsp) {
			this.outRsp = outRsp;
			return this;
		}

		public int getRet() {
			return ret;
		}

		public GetAppDamonHelpResult setRet(int ret) {
			this.ret = ret;
			return this;
		}
	}

	/**
	 * [接口回调]返回接口
	 */
	public interface IGetAppDamonHelpCallback {
		public void onGetAppDamonHelpCallback(GetAppDamonHelpResult result);
	}

	/**
	 * [接口] [异步发送][使用缺省的超时时间运行]GetHiRunRn wup异步调用
	 * 
	 * @param inReq
	 * @param callback
	 * @return WupHandle
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             GetHiRunRn (<br>
	 * 			out GetHiRunRnRsp rsp
	 * 			GetHiRunRnReq req
	 *  <br>);
	 */
	public WupHandle asyncGetHiRunRn(GetHiRunRnReq inReq,
			IGetHiRunRnCallback callback) throws WupException {
		// Same defaulting as asyncGetAppDamonHelp: a new WUP_NORMAL_REQUEST AsyncWupOption for
		// each call.
		return asyncGetHiRunRn(inReq, callback, new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * [接口] [异步发送]GetHiRunRn wup异步调用
	 * 
	 * @param inReq
	 * @param callback
	 * @param option
	 * @return WupHandle
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             GetHiRunRn (<br>
	 * 			out GetHiRunRnRsp rsp
	 * 			GetHiRunRnReq req
	 *  <br>);
	 */
	public WupHandle asyncGetHiRunRn(GetHiRunRnReq inReq,
			IGetHiRunRnCallback callback, AsyncWupOption option)
			throws WupException {
		// Order of checks is callback, option, request; the first null found decides the exception
		// message.
		if (callback == null) {
			throw new IllegalArgumentException(
					"GetHiRunRnCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		// 创建wup method对象，之后再创建WupHandle返回
		AsyncGetHiRunRnMethod method = new AsyncGetHiRunRnMethod(
				getServantName(), option, callback);
		// Set before start() so fillReqUniPacket of GetHiRunRnBaseMethod can write it under "req".
		method.setReq(inReq);

		method.start();
		return new WupHandle(method);
	}

	/**
	 * [接口] [同步发送][使用缺省的超时时间运行]GetHiRunRn wup同步调用
	 * 
	 * @param inReq
	 * @param outRsp
	 *            返回结果, 出错时没值
	 * @return Ret
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             GetHiRunRn (<br>
	 * 			out GetHiRunRnRsp rsp
	 * 			GetHiRunRnReq req
	 *  <br>);
	 */
	public int GetHiRunRn(GetHiRunRnReq inReq,
			OutWrapper<GetHiRunRnRsp> outRsp) throws WupException {
		return GetHiRunRn(inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * [接口] [同步发送]GetHiRunRn wup同步调用
	 * 
	 * @param inReq
	 * @param outRsp
	 *            返回结果, 出错时没值
	 * @param option
	 * @return Ret
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             GetHiRunRn (<br>
	 * 			out GetHiRunRnRsp rsp
	 * 			GetHiRunRnReq req
	 *  <br>);
	 */
	public int GetHiRunRn(GetHiRunRnReq inReq,
			OutWrapper<GetHiRunRnRsp> outRsp, WupOption option)
			throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if (outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		// Wrapping into AsyncWupOption lets SyncGetHiRunRnMethod reuse the asynchronous base
		// machinery while this thread blocks.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);
		SyncGetHiRunRnMethod method = new SyncGetHiRunRnMethod(
				getServantName(), asyncOption);
		method.setReq(inReq);

		// 同步调用
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// Interrupts are mapped to the same -17 code used by the other sync calls in this
			// stub.
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		// Only reached when no error was stored, so a failed call leaves outRsp unchanged.
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	/**
	 * Same layout as GetAppDamonHelpBaseMethod but bound to the function name "GetHiRunRn" and its
	 * own request and response types.
	 */
	private static abstract class GetHiRunRnBaseMethod extends
			AsyncWupMethod {
		GetHiRunRnReq inReq;
		GetHiRunRnRsp outRsp;
		int ret;

		public GetHiRunRnBaseMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, "GetHiRunRn", option);
		}

		public GetHiRunRnReq getReq() {
			return inReq;
		}

		public void setReq(GetHiRunRnReq inReq) {
			this.inReq = inReq;
		}

		public GetHiRunRnRsp getRsp() {
			return outRsp;
		}

		public int getRet() {
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket packet) {
			packet.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket packet) {
			// Return code under the empty-string key, response under "rsp"; V3 decodes with typed
			// defaults, the older path casts what get returns.
			if (mWupOption.isUseUniPacketV3()) {
				ret = packet.getByClass("", 0);
				outRsp = packet.getByClass("rsp",
						new GetHiRunRnRsp());
			} else {
				ret = (Integer) packet.get("");
				outRsp = (GetHiRunRnRsp) packet.get("rsp");
			}
		}
	}

	/**
	 * [私有类] Async[接口] GetHiRunRn wup method, 此处不必封装异常因为已经封装在WupBaseResult中
	 */
	private static class AsyncGetHiRunRnMethod extends
			GetHiRunRnBaseMethod {

		// 异步回调
		private IGetHiRunRnCallback mGetHiRunRnCallback;

		
		public AsyncGetHiRunRnMethod(String servantName,
				AsyncWupOption option,
				IGetHiRunRnCallback callback) {
			super(servantName, option);
			mGetHiRunRnCallback = callback;
		}

		@Override
		protected void onError(int errorCode, String errmsg) {
			// Only the error code, message and request id reach the callback; req, rsp and ret are
			// left null and 0.
			GetHiRunRnResult result = new GetHiRunRnResult(errorCode,
					errmsg);
			result.setRequestId(getRequestId());
			mGetHiRunRnCallback.onGetHiRunRnCallback(result);
		}

		@Override
		protected void onFinished() {
			// The request id lets a caller with several calls in flight match this result to the
			// one that produced it.
			GetHiRunRnResult result = new GetHiRunRnResult();
			result.setRequestId(getRequestId());

			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());

			mGetHiRunRnCallback.onGetHiRunRnCallback(result);
		}
	}

	/**
	 * [私有类] Sync[接口] GetHiRunRn wup method, 出错时保存WupException供同步调用抛出
	 */
	private static class SyncGetHiRunRnMethod extends
			GetHiRunRnBaseMethod {

		// 同步内部的field
		private WupException mWupException;
		/**
		 * Zero initial permits make waitResponse wait for the first release from handleFinished or
		 * handleError.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetHiRunRnMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire(); // block current method execution
		}

		// 以下函数来源于AsyncWupMethod回调
		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errmsg) {
			// The exception is assigned before release, so the caller woken by acquire sees it.
			mWupException = new WupException(errorCode, errmsg);
			mSemaphore.release();
		}

		// 以下函数来源于同步阻塞后Sync方法调用
		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * [结构体] 返回信息
	 */
	public static class GetHiRunRnResult extends WupBaseResult {
		/**
		 * Meaningful only for a successful call; on the error path they keep their defaults.
		 */
		GetHiRunRnReq inReq;
		GetHiRunRnRsp outRsp;
		int ret;

		public GetHiRunRnResult() {
			super();
		}

		public GetHiRunRnResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public GetHiRunRnReq getReq() {
			return inReq;
		}

		public GetHiRunRnResult setReq(GetHiRunRnReq inReq) {
			this.inReq = inReq;
			return this;
		}

		public GetHiRunRnRsp getRsp() {
			return outRsp;
		}

		public GetHiRunRnResult setRsp(
				GetHiRunRnRsp outRsp) {
			this.outRsp = outRsp;
			return this;
		}

		public int getRet() {
			return ret;
		}

		public GetHiRunRnResult setRet(int ret) {
			this.ret = ret;
			return this;
		}
	}

	/**
	 * [接口回调]返回接口
	 */
	public interface IGetHiRunRnCallback {
		public void onGetHiRunRnCallback(GetHiRunRnResult result);
	}
}
