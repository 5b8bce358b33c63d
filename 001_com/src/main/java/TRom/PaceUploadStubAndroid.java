/*
 * Client stub for the UploadFile remote call on the servant named at construction. A call takes an
 * account request sent as "auth" and an upload request sent as "req", and yields an UploadFileRsp
 * plus an integer return code. The async overloads start a per-call method object, return a
 * WupHandle and later report through IUploadFileCallback with an UploadFileResult. The sync
 * overloads start a sibling object and block on its semaphore until it finishes or fails. Both
 * share UploadFileBaseMethod, which writes auth and then req into the packet and decodes the
 * return code and "rsp" from the reply.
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

public class PaceUploadStubAndroid {

	// 成员变量
	private String mServantName = null;

	public PaceUploadStubAndroid(String servantName) {
		this.mServantName = servantName;
	}

	public String getServantName() {
		return mServantName;
	}

	/**
	 * [接口] [异步发送][使用缺省的超时时间运行]UploadFile wup异步调用
	 * 
	 * @param inAuth
	 * @param inReq
	 * @param callback
	 * @return WupHandle
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int UploadFile( <br>
	 * 			out UploadFileRsp rsp
	 * 			RomAccountReq auth
	 * 			UploadFileReq req
	 * 	<br>);
	 */
	public WupHandle asyncUploadFile(RomAccountReq inAuth,
			UploadFileReq inReq, IUploadFileCallback callback)
			throws WupException {
		// Uses a new AsyncWupOption of type WUP_NORMAL_REQUEST for each call rather than a shared
		// one.
		return asyncUploadFile(inAuth, inReq, callback, new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * [接口] [异步发送]UploadFile wup异步调用
	 * 
	 * @param inAuth
	 * @param inReq
	 * @param callback
	 * @param option
	 * @return WupHandle
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int UploadFile( <br>
	 * 			out UploadFileRsp rsp
	 * 			RomAccountReq auth
	 * 			UploadFileReq req
	 * 	<br>);
	 */
	public WupHandle asyncUploadFile(RomAccountReq inAuth,
			UploadFileReq inReq, IUploadFileCallback callback,
			AsyncWupOption option) throws WupException {
		// Checks go callback, option, auth, request, so with several nulls the first in that order
		// names the exception; nothing is sent if any check fails.
		if (callback == null) {
			throw new IllegalArgumentException(
					"UploadFileCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		// 创建wup method对象，之后再创建WupHandle返回
		AsyncUploadFileMethod method = new AsyncUploadFileMethod(
				getServantName(), option, callback);
		// Both inputs must be set before start() so fillReqUniPacket can write them; the method
		// keeps references to the caller's objects.
		method.setAuth(inAuth);
		method.setReq(inReq);

		method.start();
		return new WupHandle(method);
	}

	/**
	 * [接口] [同步发送][使用缺省的超时时间运行]UploadFile wup同步调用
	 * 
	 * @param inAuth
	 * @param inReq
	 * @param outRsp
	 *            返回结果, 出错时没值
	 * @return Ret
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int UploadFile( <br>
	 * 			out UploadFileRsp rsp
	 * 			RomAccountReq auth
	 * 			UploadFileReq req
	 * 	<br>);
	 */
	public int UploadFile(RomAccountReq inAuth,
			UploadFileReq inReq, OutWrapper<UploadFileRsp> outRsp)
			throws WupException {
		// Delegates with a fresh WupOption of type WUP_NORMAL_REQUEST.
		return UploadFile(inAuth, inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * [接口] [同步发送]UploadFile wup同步调用
	 * 
	 * @param inAuth
	 * @param inReq
	 * @param outRsp
	 *            返回结果, 出错时没值
	 * @param option
	 * @return Ret
	 * @throws WupException
	 * 
	 *             wup接口说明<br>
	 *             int UploadFile( <br>
	 * 			out UploadFileRsp rsp
	 * 			RomAccountReq auth
	 * 			UploadFileReq req
	 * 	<br>);
	 */
	public int UploadFile(RomAccountReq inAuth,
			UploadFileReq inReq, OutWrapper<UploadFileRsp> outRsp,
			WupOption option) throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if (outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		// Lets SyncUploadFileMethod run on the same asynchronous base while this thread waits on
		// its semaphore.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);
		SyncUploadFileMethod method = new SyncUploadFileMethod(
				getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);

		// 同步调用
		method.start();
		try {
			// Waits with no timeout of its own until handleFinished or handleError releases the
			// semaphore.
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting is reported as WupException code -17 with the interrupt's
			// message.
			throw new WupException(-17, e.getMessage());
		}
		// Semaphore release happens-before acquire, so an exception stored by handleError is
		// visible here.
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		// Only on success is the response handed out; on failure outRsp is left as it was.
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	/**
	 * Per-call state for one UploadFile exchange: the two inputs are set before start, and outRsp
	 * and ret are filled by fillFieldsByUniPacket.
	 */
	private static abstract class UploadFileBaseMethod extends AsyncWupMethod {
		RomAccountReq inAuth;
		UploadFileReq inReq;
		UploadFileRsp outRsp;
		int ret;

		public UploadFileBaseMethod(String servantName, AsyncWupOption option) {
			super(servantName, "UploadFile", option);
		}

		public RomAccountReq getAuth() {
			return inAuth;
		}

		public void setAuth(RomAccountReq inAuth) {
			this.inAuth = inAuth;
		}

		public UploadFileReq getReq() {
			return inReq;
		}

		public void setReq(UploadFileReq inReq) {
			this.inReq = inReq;
		}

		public UploadFileRsp getRsp() {
			return outRsp;
		}

		public int getRet() {
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket packet) {
			// Both parameters go under the names used in the javadoc's interface description,
			// "auth" and "req".
			packet.put("auth", inAuth);
			packet.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket packet) {
			// UniPacket V3 decodes with typed defaults (0 and an empty UploadFileRsp); the other
			// path casts what get returns. The return code is under the empty-string key and the
			// response under "rsp".
			if (mWupOption.isUseUniPacketV3()) {
				ret = packet.getByClass("", 0);
				outRsp = packet.getByClass("rsp",
						new UploadFileRsp());
			} else {
				ret = (Integer) packet.get("");
				outRsp = (UploadFileRsp) packet.get("rsp");
			}
		}
	}

	/**
	 * [私有类] Async[接口] UploadFile wup method, 此处不必封装异常因为已经封装在WupBaseResult中
	 */
	private static class AsyncUploadFileMethod extends UploadFileBaseMethod {

		// 异步回调
		private IUploadFileCallback mUploadFileCallback;

		public AsyncUploadFileMethod(String servantName, AsyncWupOption option,
				IUploadFileCallback callback) {
			super(servantName, option);
			mUploadFileCallback = callback;
		}

		@Override
		protected void onError(int errorCode, String errmsg) {
			// Error results carry only code, message and request id; auth, req, rsp and ret stay
			// null and 0.
			UploadFileResult result = new UploadFileResult(errorCode,
					errmsg);
			result.setRequestId(getRequestId());
			mUploadFileCallback.onUploadFileCallback(result);
		}

		@Override
		protected void onFinished() {
			// On success the result echoes back both inputs along with the decoded response and
			// return code.
			UploadFileResult result = new UploadFileResult();
			result.setRequestId(getRequestId());

			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());

			mUploadFileCallback.onUploadFileCallback(result);
		}
	}

	/**
	 * [私有类] Sync[接口] UploadFile wup method, 出错时保存WupException供同步调用抛出
	 */
	private static class SyncUploadFileMethod extends UploadFileBaseMethod {

		// 同步内部的field
		private WupException mWupException;
		/**
		 * Zero initial permits make waitResponse block until handleFinished or handleError
		 * releases one.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncUploadFileMethod(String servantName, AsyncWupOption option) {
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
			// The exception is assigned before release so the woken caller finds it through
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
	 * [接口回调]返回接口
	 */
	public interface IUploadFileCallback {
		public void onUploadFileCallback(UploadFileResult result);
	}

	/**
	 * [结构体] 返回信息
	 */
	public static class UploadFileResult extends WupBaseResult {
		/**
		 * Set only on the success path; after an error they remain null and 0.
		 */
		RomAccountReq inAuth;
		UploadFileReq inReq;
		UploadFileRsp outRsp;
		int ret;

		public UploadFileResult() {
			super();
		}

		public UploadFileResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public RomAccountReq getAuth() {
			return inAuth;
		}

		/**
		 * Setters return this so onFinished can fill the result step by step.
		 */
		public UploadFileResult setAuth(RomAccountReq inAuth) {
			this.inAuth = inAuth;
			return this;
		}

		public UploadFileReq getReq() {
			return inReq;
		}

		public UploadFileResult setReq(UploadFileReq inReq) {
			this.inReq = inReq;
			return this;
		}

		public UploadFileRsp getRsp() {
			return outRsp;
		}

		public UploadFileResult setRsp(UploadFileRsp outRsp) {
			this.outRsp = outRsp;
			return this;
		}

		public int getRet() {
			return ret;
		}

		public UploadFileResult setRet(int ret) {
			this.ret = ret;
			return this;
		}
	}
}
