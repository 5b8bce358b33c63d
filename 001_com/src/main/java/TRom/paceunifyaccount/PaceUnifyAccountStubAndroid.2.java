package TRom.paceunifyaccount;

import TRom.RomAccountReq;
import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.apiv2.WupOption.WupType;

public class PaceUnifyAccountStubAndroid {

	/**
	 * Blocking variant. start() sends the request, and waitResponse() parks the caller until one
	 * of the two handle hooks releases the semaphore.
	 */
	private static class SyncGetDevicePwdMethod extends GetDevicePwdBaseMethod {
		private WupException mWupException;
		/**
		 * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
		 * releases one. The request itself completes on another path.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetDevicePwdMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			// Nothing is recorded on success; the waiting caller reads rsp and ret from the method
			// itself.
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errCode, String errMsg) {
			// The exception is stored before the permit is released. A Semaphore release
			// happens-before the matching acquire, so the thread woken in waitResponse always sees
			// this field set.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		/**
		 * Null after waitResponse means the request finished; non-null is rethrown by the blocking
		 * caller.
		 */
		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Non-blocking variant. Both success and error are delivered to the supplied callback instead
	 * of being thrown.
	 */
	private static class AsyncGetDevicePwdMethod extends GetDevicePwdBaseMethod {
		private IGetDevicePwdCallback mGetDevicePwdCallback;

		public AsyncGetDevicePwdMethod(String servantName,
				AsyncWupOption option,
				IGetDevicePwdCallback getDevicePwdCallback) {
			super(servantName, option);
			mGetDevicePwdCallback = getDevicePwdCallback;
		}

		/**
		 * Overrides onError/onFinished, unlike the Sync class, which overrides
		 * handleError/handleFinished.
		 */
		@Override
		protected void onError(int errCode, String errMsg) {
			// On error the result carries only the error code, the message and the request id.
			// Req, rsp and ret are not set here, so the callback has to tell the error case apart
			// before reading them.
			GetDevicePwdResult result = new GetDevicePwdResult(errCode, errMsg);
			result.setRequestId(getRequestId());
			mGetDevicePwdCallback.onGetDevicePwdCallback(result);
		}

		@Override
		protected void onFinished() {
			// On success req, rsp and ret are copied from the finished method. The request id is
			// attached so the callback can tell which call this result answers.
			GetDevicePwdResult result = new GetDevicePwdResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetDevicePwdCallback.onGetDevicePwdCallback(result);
		}
	}

	/**
	 * Receives the outcome of asyncGetDevicePwd, whether success or error, with the request id set
	 * in both cases.
	 */
	public interface IGetDevicePwdCallback {
		void onGetDevicePwdCallback(GetDevicePwdResult result);
	}

	/**
	 * Same blocking pattern as SyncGetDevicePwdMethod: a zero-permit semaphore released on finish
	 * or error.
	 */
	private static class SyncCheckUserPwdMethod extends CheckUserPwdBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCheckUserPwdMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errCode, String errMsg) {
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Same shape as AsyncGetDevicePwdMethod. On error only the code, the message and the request
	 * id are filled in.
	 */
	private static class AsyncCheckUserPwdMethod extends CheckUserPwdBaseMethod {
		private ICheckUserPwdCallback mCheckUserPwdCallback;

		public AsyncCheckUserPwdMethod(String servantName,
				AsyncWupOption option,
				ICheckUserPwdCallback checkUserPwdCallback) {
			super(servantName, option);
			mCheckUserPwdCallback = checkUserPwdCallback;
		}

		@Override
		protected void onError(int errCode, String errMsg) {
			CheckUserPwdResult result = new CheckUserPwdResult(errCode, errMsg);
			result.setRequestId(getRequestId());
			mCheckUserPwdCallback.onCheckUserPwdCallback(result);
		}

		@Override
		protected void onFinished() {
			CheckUserPwdResult result = new CheckUserPwdResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mCheckUserPwdCallback.onCheckUserPwdCallback(result);
		}
	}

	/**
	 * Receives the outcome of asyncCheckUserPwd, whether success or error.
	 */
	public interface ICheckUserPwdCallback {
		void onCheckUserPwdCallback(CheckUserPwdResult result);
	}

	/**
	 * Same blocking pattern as SyncGetDevicePwdMethod, used by checkSMSCode.
	 */
	private static class SyncCheckSMSCodeMethod extends CheckSMSCodeBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCheckSMSCodeMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errCode, String errMsg) {
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Receives the outcome of asyncCheckSMSCode.
	 */
	public interface ICheckSMSCodeCallback {
		void onCheckSMSCodeCallback(CheckSMSCodeResult result);
	}

	/**
	 * Same blocking pattern as SyncGetDevicePwdMethod, used by checkPhoneExist.
	 */
	private static class SyncCheckPhoneExistMethod extends
			CheckPhoneExistBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCheckPhoneExistMethod(String servantName,
				AsyncWupOption option) {
			super(servantName, option);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errCode, String errMsg) {
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Blocking call using the default WUP_NORMAL_REQUEST option.
	 */
	public int checkPhoneExist(CheckPhoneReq inReq,
			OutWrapper<RetCodeRsp> outRsp) throws WupException {
		return checkPhoneExist(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * All arguments are checked before anything is sent, so a null argument throws
	 * IllegalArgumentException and never starts a request. Returns the reply's ret code, and
	 * throws WupException on a request error or an interrupt.
	 */
	public int checkPhoneExist(final CheckPhoneReq inReq,
			OutWrapper<RetCodeRsp> outRsp, WupOption option)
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
		// The base method only accepts an AsyncWupOption, so the blocking option is wrapped. The
		// Sync subclass turns completion into a semaphore release instead of a callback.
		SyncCheckPhoneExistMethod method = new SyncCheckPhoneExistMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		// There is no timeout. The calling thread waits for as long as the request takes to finish
		// or fail.
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes a WupException with code -17. The request already
			// started is not cancelled here, and catching InterruptedException leaves the thread's
			// interrupted flag cleared.
			throw new WupException(-17,
					e.getMessage());
		}
		// This is checked before outRsp is touched, so on any failure the caller's wrapper keeps
		// whatever it held before the call.
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		// The response body goes into outRsp, while the return value is the separate ret code of
		// the reply. A caller needs both to judge the outcome.
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}

	/**
	 * Non-blocking call using the default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncCheckSMSCode(VerifySecurityCodeReq inReq,
			ICheckSMSCodeCallback checkSMSCodeCallback) throws WupException {
		return asyncCheckSMSCode(inReq, checkSMSCodeCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * The callback, option and inReq are checked in that order, all before start(). The call
	 * returns as soon as the request is started, and the result arrives later through the
	 * callback.
	 */
	public WupHandle asyncCheckSMSCode(final VerifySecurityCodeReq inReq,
			ICheckSMSCodeCallback checkSMSCodeCallback, AsyncWupOption option)
			throws WupException {
		if (checkSMSCodeCallback == null) {
			throw new IllegalArgumentException(
					"checkSMSCodeCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckSMSCodeMethod method = new AsyncCheckSMSCodeMethod(
				getServantName(), option, checkSMSCodeCallback);
		method.setReq(inReq);
		method.start();
		// The handle wraps the running method; nothing here waits for the reply.
		return new WupHandle(method);
	}

	public int checkSMSCode(VerifySecurityCodeReq inReq,
			OutWrapper<RetCodeRsp> outRsp) throws WupException {
		return checkSMSCode(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same blocking steps as checkPhoneExist: validate, start, wait, rethrow any stored error,
	 * then fill outRsp.
	 */
	public int checkSMSCode(final VerifySecurityCodeReq inReq,
			OutWrapper<RetCodeRsp> outRsp, WupOption option)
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
		SyncCheckSMSCodeMethod method = new SyncCheckSMSCodeMethod(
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

	public WupHandle asyncCheckUserPwd(CheckUserPwdReq inReq,
			ICheckUserPwdCallback checkUserPwdCallback) throws WupException {
		return asyncCheckUserPwd(inReq, checkUserPwdCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same non-blocking steps as asyncCheckSMSCode.
	 */
	public WupHandle asyncCheckUserPwd(final CheckUserPwdReq inReq,
			ICheckUserPwdCallback checkUserPwdCallback, AsyncWupOption option)
			throws WupException {
		if (checkUserPwdCallback == null) {
			throw new IllegalArgumentException(
					"checkUserPwdCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckUserPwdMethod method = new AsyncCheckUserPwdMethod(
				getServantName(), option, checkUserPwdCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	public int checkUserPwd(CheckUserPwdReq inReq,
			OutWrapper<RetCodeRsp> outRsp) throws WupException {
		return checkUserPwd(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same blocking steps as checkPhoneExist, returning the ret code of the user password check.
	 */
	public int checkUserPwd(final CheckUserPwdReq inReq,
			OutWrapper<RetCodeRsp> outRsp, WupOption option)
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
		SyncCheckUserPwdMethod method = new SyncCheckUserPwdMethod(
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

	public WupHandle asyncGetDevicePwd(RomAccountReq inReq,
			IGetDevicePwdCallback getDevicePwdCallback) throws WupException {
		return asyncGetDevicePwd(inReq, getDevicePwdCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same non-blocking steps as asyncCheckSMSCode, reporting through IGetDevicePwdCallback.
	 */
	public WupHandle asyncGetDevicePwd(final RomAccountReq inReq,
			IGetDevicePwdCallback getDevicePwdCallback, AsyncWupOption option)
			throws WupException {
		if (getDevicePwdCallback == null) {
			throw new IllegalArgumentException(
					"getDevicePwdCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetDevicePwdMethod method = new AsyncGetDevicePwdMethod(
				getServantName(), option, getDevicePwdCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	public int getDevicePwd(RomAccountReq inReq, OutWrapper<GetDevicePwdRsp> outRsp)
			throws WupException {
		return getDevicePwd(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same blocking steps as checkPhoneExist. outRsp receives a GetDevicePwdRsp.
	 */
	public int getDevicePwd(final RomAccountReq inReq,
			OutWrapper<GetDevicePwdRsp> outRsp, WupOption option)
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
		SyncGetDevicePwdMethod method = new SyncGetDevicePwdMethod(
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

	public WupHandle asyncGetDevicePwdNew(GetDevicePwdReq inReq,
			IGetDevicePwdNewCallback getDevicePwdNewCallback)
			throws WupException {
		return asyncGetDevicePwdNew(inReq, getDevicePwdNewCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Takes a GetDevicePwdReq rather than a RomAccountReq, and otherwise follows the same
	 * non-blocking steps.
	 */
	public WupHandle asyncGetDevicePwdNew(final GetDevicePwdReq inReq,
			IGetDevicePwdNewCallback getDevicePwdNewCallback,
			AsyncWupOption option) throws WupException {
		if (getDevicePwdNewCallback == null) {
			throw new IllegalArgumentException(
					"getDevicePwdNewCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetDevicePwdNewMethod method = new AsyncGetDevicePwdNewMethod(
				getServantName(), option, getDevicePwdNewCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	public int getDevicePwdNew(GetDevicePwdReq inReq,
			OutWrapper<GetDevicePwdRsp> outRsp) throws WupException {
		return getDevicePwdNew(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Blocking counterpart of asyncGetDevicePwdNew. outRsp receives the same GetDevicePwdRsp type
	 * as getDevicePwd.
	 */
	public int getDevicePwdNew(final GetDevicePwdReq inReq,
			OutWrapper<GetDevicePwdRsp> outRsp, WupOption option)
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
		SyncGetDevicePwdNewMethod method = new SyncGetDevicePwdNewMethod(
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

	public WupHandle asyncGetUserAddress(RomAccountReq inReq,
			IGetUserAddressCallback getUserAddressCallback) throws WupException {
		return asyncGetUserAddress(inReq, getUserAddressCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same non-blocking steps, reporting through IGetUserAddressCallback.
	 */
	public WupHandle asyncGetUserAddress(final RomAccountReq inReq,
			IGetUserAddressCallback getUserAddressCallback, AsyncWupOption option)
			throws WupException {
		if (getUserAddressCallback == null) {
			throw new IllegalArgumentException(
					"getUserAddressCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetUserAddressMethod method = new AsyncGetUserAddressMethod(
				getServantName(), option, getUserAddressCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	public int getUserAddress(RomAccountReq inReq, OutWrapper<GetUserAddressRsp> outRsp)
			throws WupException {
		return getUserAddress(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same blocking steps. outRsp receives a GetUserAddressRsp.
	 */
	public int getUserAddress(final RomAccountReq inReq,
			OutWrapper<GetUserAddressRsp> outRsp, WupOption option)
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
		SyncGetUserAddressMethod method = new SyncGetUserAddressMethod(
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

	public WupHandle asyncGetUserAddressByRomId(int iRomId,
			IGetUserAddressByRomIdCallback getUserAddressByRomIdCallback)
			throws WupException {
		return asyncGetUserAddressByRomId(iRomId, getUserAddressByRomIdCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * The id is a plain int, so there is no request object to null-check. It is passed with
	 * setIRomId instead of setReq.
	 */
	public WupHandle asyncGetUserAddressByRomId(final int iRomId,
			IGetUserAddressByRomIdCallback getUserAddressByRomIdCallback,
			AsyncWupOption option) throws WupException {
		if (getUserAddressByRomIdCallback == null) {
			throw new IllegalArgumentException(
					"getUserAddressByRomIdCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		AsyncGetUserAddressByRomIdMethod method = new AsyncGetUserAddressByRomIdMethod(
				getServantName(), option, getUserAddressByRomIdCallback);
		method.setIRomId(iRomId);
		method.start();
		return new WupHandle(method);
	}

	public int getUserAddressByRomId(int iRomId,
			OutWrapper<GetUserAddressByIdRsp> outRsp) throws WupException {
		return getUserAddressByRomId(iRomId, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same blocking steps as the other sync calls, but only option and outRsp are validated
	 * because iRomId cannot be null.
	 */
	public int getUserAddressByRomId(final int iRomId,
			OutWrapper<GetUserAddressByIdRsp> outRsp, WupOption option)
			throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncGetUserAddressByRomIdMethod method = new SyncGetUserAddressByRomIdMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setIRomId(iRomId);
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

	public WupHandle asyncLogin(RomAccountReq inReq, ILoginCallback loginCallback)
			throws WupException {
		return asyncLogin(inReq, loginCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same non-blocking steps, reporting through ILoginCallback.
	 */
	public WupHandle asyncLogin(final RomAccountReq inReq,
			ILoginCallback loginCallback, AsyncWupOption option)
			throws WupException {
		if (loginCallback == null) {
			throw new IllegalArgumentException(
					"loginCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncLoginMethod method = new AsyncLoginMethod(getServantName(), option,
				loginCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	public int login(RomAccountReq inReq, OutWrapper<PaceLoginRsp> outRsp)
			throws WupException {
		return login(inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same blocking steps. outRsp receives a PaceLoginRsp and the return value is the login ret
	 * code.
	 */
	public int login(final RomAccountReq inReq,
			OutWrapper<PaceLoginRsp> outRsp, WupOption option)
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
		SyncLoginMethod method = new SyncLoginMethod(getServantName(),
				new AsyncWupOption(option, null));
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

	public WupHandle asyncLoginOrRegister(PaceWebLoginReq inReq,
			ILoginOrRegisterCallback loginOrRegisterCallback) throws WupException {
		return asyncLoginOrRegister(inReq, loginOrRegisterCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Takes a PaceWebLoginReq and reports through ILoginOrRegisterCallback, with the same checks
	 * before start().
	 */
	public WupHandle asyncLoginOrRegister(final PaceWebLoginReq inReq,
			ILoginOrRegisterCallback loginOrRegisterCallback, AsyncWupOption option)
			throws WupException {
		if (loginOrRegisterCallback == null) {
			throw new IllegalArgumentException(
					"loginOrRegisterCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncLoginOrRegisterMethod method = new AsyncLoginOrRegisterMethod(
				getServantName(), option, loginOrRegisterCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * Blocking login-or-register using the default WUP_NORMAL_REQUEST option.
	 */
	public int loginOrRegister(PaceWebLoginReq inReq,
			OutWrapper<PaceWebLoginRsp> outRsp) throws WupException {
		return loginOrRegister(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

}
