/*
 * Client stub for two remote calls on a named servant, sendSecurityCodeNew and
 * verifySecurityCodeNew, built on the WUP method framework. Each call has an async form, which
 * starts a method object and later hands a result to the caller's callback. It also has a sync
 * form, which starts a similar method and blocks the calling thread on a semaphore until it
 * finishes or fails. Shared base methods put the request into the packet and decode the return
 * code and response from the reply. Every public entry point rejects null arguments before
 * anything starts.
 */
package TRom;

import TRom.paceunifyaccount.SecurityCodeNewReq;
import TRom.paceunifyaccount.SecurityCodeNewRsp;
import TRom.paceunifyaccount.VerifySecurityCodeReq;
import TRom.paceunifyaccount.VerifySecurityCodeRsp;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class SmsVerifyStubAndroid {
	/**
	 * The name for remote rpc service. Set when using this stub.
	 */
	private String mServantName;

	/**
	 * Constructor, new a SmsVerifyStubAndroid with specific servantName
	 * 
	 * @param servantName
	 */
	public SmsVerifyStubAndroid(String servantName) {
		this.mServantName = servantName;
	}

	public String getServantName() {
		return this.mServantName;
	}

	/**
	 * Invoked from onError or onFinished of AsyncSendSecurityCodeNewMethod.
	 */
	public interface ISendSecurityCodeNewCallback {

		void onSendSecurityCodeNewCallback(SendSecurityCodeNewResult result);
	}

	/**
	 * Callback payload. On success it carries the request, the decoded response and the return
	 * code. On failure only errno and errmsg are set through the base class, and req and rsp stay
	 * null. Setters return this for chaining.
	 */
	public static class SendSecurityCodeNewResult extends WupBaseResult {
		SecurityCodeNewReq inReq;
		SecurityCodeNewRsp outRsp;
		int ret;

		public SendSecurityCodeNewResult() {
		}

		public SendSecurityCodeNewResult(int errno, String errmsg) {
			super(errno, errmsg);
		}

		public SecurityCodeNewReq getReq() {
			return inReq;
		}

		public SendSecurityCodeNewResult setReq(SecurityCodeNewReq req) {
			this.inReq = req;
			return this;
		}

		public SecurityCodeNewRsp getRsp() {
			return outRsp;
		}

		public SendSecurityCodeNewResult setRsp(SecurityCodeNewRsp rsp) {
			this.outRsp = rsp;
			return this;
		}

		public int getRet() {
			return ret;
		}

		public SendSecurityCodeNewResult setRet(int ret) {
			this.ret = ret;
			return this;
		}

	}

	/**
	 * Verify counterpart of ISendSecurityCodeNewCallback, invoked from
	 * AsyncVerifySecurityCodeNewMethod.
	 */
	public interface IVerifySecurityCodeNewCallback {

		void onVerifySecurityCodeNewCallback(VerifySecurityCodeNewResult result);
	}

	/**
	 * Same shape as SendSecurityCodeNewResult, typed for the verify request and response.
	 */
	public static class VerifySecurityCodeNewResult extends WupBaseResult {
		VerifySecurityCodeReq inReq;
		VerifySecurityCodeRsp outRsp;
		int ret;

		public VerifySecurityCodeNewResult() {
		}

		public VerifySecurityCodeNewResult(int errno, String errmsg) {
			super(errno, errmsg);
		}

		public VerifySecurityCodeReq getReq() {
			return inReq;
		}

		public VerifySecurityCodeNewResult setReq(VerifySecurityCodeReq req) {
			this.inReq = req;
			return this;
		}

		public VerifySecurityCodeRsp getRsp() {
			return outRsp;
		}

		public VerifySecurityCodeNewResult setRsp(VerifySecurityCodeRsp rsp) {
			this.outRsp = rsp;
			return this;
		}

		public int getRet() {
			return ret;
		}

		public VerifySecurityCodeNewResult setRet(int ret) {
			this.ret = ret;
			return this;
		}

	}

	/**
	 * Uses a normal-request option when the caller gives none.
	 */
	public WupHandle asyncSendSecurityCodeNew(SecurityCodeNewReq inReq,
			ISendSecurityCodeNewCallback callback) throws WupException {
		return asyncSendSecurityCodeNew(inReq, callback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	public WupHandle asyncSendSecurityCodeNew(SecurityCodeNewReq inReq,
			ISendSecurityCodeNewCallback callback, AsyncWupOption option)
			throws WupException {
		// Arguments are checked before any method object exists, so an invalid call throws
		// IllegalArgumentException and starts no request.
		if (callback == null) {
			throw new IllegalArgumentException(
					"sendSecurityCodeNewCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncSendSecurityCodeNewMethod method = new AsyncSendSecurityCodeNewMethod(
				getServantName(), option, callback);
		method.setReq(inReq);
		// start begins the request. The returned handle wraps the same method object, and the
		// result arrives later through the callback, not from this method.
		method.start();
		return new WupHandle(method);
	}

	/**
	 * Blocking form: returns the server's return code and stores the decoded response in outRsp.
	 */
	public int sendSecurityCodeNew(SecurityCodeNewReq inReq,
			OutWrapper<SecurityCodeNewRsp> outRsp) throws WupException {
		return sendSecurityCodeNew(inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	public int sendSecurityCodeNew(SecurityCodeNewReq inReq,
			OutWrapper<SecurityCodeNewRsp> outRsp, WupOption option)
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
		// The sync path reuses the async machinery by wrapping the plain WupOption in an
		// AsyncWupOption with a null second argument.
		SyncSendSecurityCodeNewMethod method = new SyncSendSecurityCodeNewMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			// Blocks until handleError or handleFinished releases the semaphore.
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting surfaces as a WupException with code -17 and the
			// interrupt's message.
			throw new WupException(-17,
					e.getMessage());
		}
		// Checked before outRsp is touched. On failure outRsp keeps its prior contents, and the
		// stored exception is thrown instead of returning a code.
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		// ret comes from the reply packet's entry under the empty name, decoded in
		// fillFieldsByUniPacket.
		return method.getRet();
	}

	/**
	 * The verify calls below follow the send calls above step for step, changing only the request,
	 * response and callback types.
	 */
	public WupHandle asyncVerifySecurityCodeNew(VerifySecurityCodeReq inReq,
			IVerifySecurityCodeNewCallback callback) throws WupException {
		return asyncVerifySecurityCodeNew(inReq, callback, new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	public WupHandle asyncVerifySecurityCodeNew(VerifySecurityCodeReq inReq,
			IVerifySecurityCodeNewCallback callback, AsyncWupOption option)
			throws WupException {
		if (callback == null) {
			throw new IllegalArgumentException(
					"verifySecurityCodeNewCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncVerifySecurityCodeNewMethod method = new AsyncVerifySecurityCodeNewMethod(
				getServantName(), option, callback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	public int verifySecurityCodeNew(VerifySecurityCodeReq inReq,
			OutWrapper<VerifySecurityCodeRsp> outRsp) throws WupException {
		return verifySecurityCodeNew(inReq, outRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	public int verifySecurityCodeNew(VerifySecurityCodeReq inReq,
			OutWrapper<VerifySecurityCodeRsp> outRsp, WupOption option)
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
		// Same wrapping as the sync send path.
		SyncVerifySecurityCodeNewMethod method = new SyncVerifySecurityCodeNewMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	/**
	 * Holds the request and decoded reply for one sendSecurityCodeNew call. The function name
	 * passed to super is "sendSecurityCodeNew".
	 */
	private abstract static class SendSecurityCodeNewBaseMethod extends
			AsyncWupMethod {
		SecurityCodeNewReq inReq;
		SecurityCodeNewRsp outRsp;
		int ret;

		public SendSecurityCodeNewBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "sendSecurityCodeNew", wupOption);
		}

		public SecurityCodeNewReq getReq() {
			return inReq;
		}

		public void setReq(SecurityCodeNewReq req) {
			this.inReq = req;
		}

		public SecurityCodeNewRsp getRsp() {
			return outRsp;
		}

		public int getRet() {
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket packet) {
			// The request goes in under the key "req". The reply is read back under "" for the
			// return code and "rsp" for the response.
			packet.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket packet) {
			// Two decode paths, chosen by packet version. The V3 form passes typed prototypes to
			// getByClass, here 0 and an empty SecurityCodeNewRsp, while the older form casts
			// untyped get results.
			if (mWupOption.isUseUniPacketV3()) {
				ret = packet.getByClass("", Integer.valueOf(0)).intValue();
				outRsp = packet.getByClass("rsp", new SecurityCodeNewRsp());
			} else {
				ret = (Integer) packet.get("");
				outRsp = (SecurityCodeNewRsp) packet.get("rsp");
			}
		}
	}

	/**
	 * Async variant that turns the framework's error and finish hooks into a callback call.
	 */
	private static class AsyncSendSecurityCodeNewMethod extends
			SendSecurityCodeNewBaseMethod {

		private ISendSecurityCodeNewCallback mSendSecurityCodeNewCallback;

		public AsyncSendSecurityCodeNewMethod(String servantName,
				AsyncWupOption option,
				ISendSecurityCodeNewCallback sendSecurityCodeNewCallback) {
			super(servantName, option);
			this.mSendSecurityCodeNewCallback = sendSecurityCodeNewCallback;
		}

		@Override
		protected void onError(int errno, String errmsg) {
			// Error results carry only errno, errmsg and the request id; req, rsp and ret stay at
			// their defaults.
			SendSecurityCodeNewResult result = new SendSecurityCodeNewResult(
					errno, errmsg);
			result.setRequestId(getRequestId());
			mSendSecurityCodeNewCallback
					.onSendSecurityCodeNewCallback(result);
		}

		@Override
		protected void onFinished() {
			// Copies the request, decoded response and return code from this method into a fresh
			// result.
			SendSecurityCodeNewResult result = new SendSecurityCodeNewResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mSendSecurityCodeNewCallback
					.onSendSecurityCodeNewCallback(result);
		}

	}

	/**
	 * Sync variant that overrides handleError and handleFinished rather than onError and
	 * onFinished. The semaphore starts with zero permits, so waitResponse blocks until one
	 * release.
	 */
	private static class SyncSendSecurityCodeNewMethod extends
			SendSecurityCodeNewBaseMethod {

		private Semaphore mSemaphore = new Semaphore(0);

		private WupException mWupException;

		public SyncSendSecurityCodeNewMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, option);
		}

		@Override
		protected void handleError(int errno, String errmsg) {
			// The exception is stored before release. A Semaphore release happens-before a
			// successful acquire, so the waiting thread sees mWupException set.
			mWupException = new WupException(errno, errmsg);
			mSemaphore.release();
		}

		@Override
		protected void handleFinished() {
			// Success releases without setting mWupException, so the caller's null check treats
			// the call as successful.
			mSemaphore.release();
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		public WupException getWupException() {
			return mWupException;
		}

	}

	/**
	 * Same as SendSecurityCodeNewBaseMethod, but it passes "verifySecurityCodeNew" as the function
	 * name and uses the verify types.
	 */
	private abstract static class VerifySecurityCodeNewBaseMethod extends
			AsyncWupMethod {
		VerifySecurityCodeReq inReq;
		VerifySecurityCodeRsp outRsp;
		int ret;

		public VerifySecurityCodeNewBaseMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, "verifySecurityCodeNew", option);
		}

		public VerifySecurityCodeReq getReq() {
			return inReq;
		}

		public void setReq(VerifySecurityCodeReq req) {
			this.inReq = req;
		}

		public VerifySecurityCodeRsp getRsp() {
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
			if (mWupOption.isUseUniPacketV3()) {
				ret = packet.getByClass("", Integer.valueOf(0)).intValue();
				outRsp = packet.getByClass("rsp", new VerifySecurityCodeRsp());
			} else {
				ret = (Integer) packet.get("");
				outRsp = (VerifySecurityCodeRsp) packet.get("rsp");
			}
		}
	}

	/**
	 * Mirrors AsyncSendSecurityCodeNewMethod for the verify call.
	 */
	private static class AsyncVerifySecurityCodeNewMethod extends
			VerifySecurityCodeNewBaseMethod {

		private IVerifySecurityCodeNewCallback mVerifySecurityCodeNewCallback;

		public AsyncVerifySecurityCodeNewMethod(String servantName,
				AsyncWupOption option,
				IVerifySecurityCodeNewCallback verifySecurityCodeNewCallback) {
			super(servantName, option);
			this.mVerifySecurityCodeNewCallback = verifySecurityCodeNewCallback;
		}

		@Override
		protected void onError(int errno, String errmsg) {
			VerifySecurityCodeNewResult result = new VerifySecurityCodeNewResult(
					errno, errmsg);
			result.setRequestId(getRequestId());
			mVerifySecurityCodeNewCallback
					.onVerifySecurityCodeNewCallback(result);
		}

		@Override
		protected void onFinished() {
			VerifySecurityCodeNewResult result = new VerifySecurityCodeNewResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mVerifySecurityCodeNewCallback
					.onVerifySecurityCodeNewCallback(result);
		}

	}

	/**
	 * Mirrors SyncSendSecurityCodeNewMethod. Each instance has its own semaphore, so concurrent
	 * sync calls never share a permit.
	 */
	private static class SyncVerifySecurityCodeNewMethod extends
			VerifySecurityCodeNewBaseMethod {

		private Semaphore mSemaphore = new Semaphore(0);

		private WupException mWupException;

		public SyncVerifySecurityCodeNewMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, option);
		}

		@Override
		protected void handleError(int errno, String errmsg) {
			mWupException = new WupException(errno, errmsg);
			mSemaphore.release();
		}

		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		public WupException getWupException() {
			return mWupException;
		}

	}
}
