package TRom.pacehirun;

import TRom.RomAccountReq;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Each remote call comes in two forms. The async form returns a WupHandle and reports through a
 * callback. The blocking form fills an OutWrapper, returns the call's return code, and throws
 * WupException on failure.
 */
public class PaceHiRunStubAndroid {
	
	// -------------------------- GetLastActTeam ---------------------------------
	private static class SyncGetLastActTeamMethod extends GetLastActTeamBaseMethod {
		/**
		 * Starts with zero permits, so waitResponse() blocks until handleFinished() or
		 * handleError() releases one. The release and acquire pair also makes mWupException,
		 * written on the completing thread, visible to the waiting thread.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncGetLastActTeamMethod(String servant, AsyncWupOption option) {
			super(servant, option);
		}
		
		/**
		 * Returns once a permit is available. Each completion hook releases exactly one.
		 */
		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}
		
		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errCode, String errMsg) {
			// The exception is stored before the permit is released. If the release came first,
			// the waiting thread could read a null exception and return as if the call succeeded.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		/**
		 * Null unless handleError() ran. Read it only after waitResponse() returns, so the write
		 * is visible.
		 */
		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * @see GetLastActTeam
	 */
	public static interface IGetLastActTeamCallback {
		/**
		 * Receives the result for both success and failure. Both outcomes use the same result
		 * type.
		 */
		public void onGetLastActTeamCallback(GetLastActTeamResult inResult);
	}



	/**
	 * @see GetLastActTeam
	 */
	public WupHandle asyncGetLastActTeam(RomAccountReq inAuth, GetLastActTeamReq inReq, IGetLastActTeamCallback inCallback) throws WupException {
		// Convenience overload that uses a normal request type.
		return asyncGetLastActTeam( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetLastActTeam
	 */
	public WupHandle asyncGetLastActTeam(RomAccountReq inAuth, GetLastActTeamReq inReq, IGetLastActTeamCallback inCallback, AsyncWupOption option) throws WupException
	{
		// All checks run before any method object is built. A null argument fails with
		// IllegalArgumentException, which is unchecked and not a WupException, and no request is
		// started. The callback is checked first.
		if(inCallback == null) {
			throw new IllegalArgumentException("GetLastActTeamCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetLastActTeamMethod method = new AsyncGetLastActTeamMethod(getServantName(), option, inCallback);
		// Auth and request are attached before start(), so the request begins with both in place.
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		// Returned right after start(). The outcome reaches the caller only through inCallback.
		return new WupHandle(method);
	}

	
	/**
	 * @see GetLastActTeam
	 */
	public int GetLastActTeam(RomAccountReq inAuth, GetLastActTeamReq inReq, OutWrapper<GetLastActTeamRsp> outRsp) throws WupException {
		// Convenience overload that uses a normal request type. It blocks like the full form.
		return GetLastActTeam( inAuth,  inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetLastActTeam
	 */
	public int GetLastActTeam(RomAccountReq inAuth, GetLastActTeamReq inReq, OutWrapper<GetLastActTeamRsp> outRsp, WupOption option) throws WupException
	{
		// The blocking form also requires outRsp, and it checks this before the request starts, so
		// a null wrapper never leaves a request running with nowhere to put the response.
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		// The caller's WupOption is wrapped in an AsyncWupOption with null as the second argument,
		// because the sync method classes take only an AsyncWupOption.
		AsyncWupOption  asyncOption = new AsyncWupOption(option, null);
		SyncGetLastActTeamMethod method = new SyncGetLastActTeamMethod(getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			// Blocks the calling thread until a completion hook releases the permit. acquire() has
			// no timeout, so this waits as long as the request stays open.
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting is reported as a WupException with code -17 and the
			// interrupt's message. Callers therefore see a single checked exception type for both
			// failure and interruption.
			throw new WupException(-17, e.getMessage());
		}
		// A non-null stored exception means handleError() ran. It is rethrown unchanged, and
		// outRsp is left untouched.
		if(method.getWupException() != null) {
			throw method.getWupException();
		}
		else {
			// Reached only after handleFinished() released the permit. The response goes into
			// outRsp, and getRet() is returned separately as the call's result code.
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	// -------------------------- GetOfficialActCount ---------------------------------
	private static class SyncGetOfficialActCountMethod extends GetOfficialActCountBaseMethod {
		/**
		 * Same handshake as SyncGetLastActTeamMethod: zero initial permits, with one released by
		 * either completion hook.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncGetOfficialActCountMethod(String servant, AsyncWupOption option) {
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
		protected void handleError(int errCode, String errMsg) {
			// The exception is stored before release so the waiter sees it.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * @see GetOfficialActCount
	 */
	public static interface IGetOfficialActCountCallback {
		public void onGetOfficialActCountCallback(GetOfficialActCountResult inResult);
	}



	/**
	 * @see GetOfficialActCount
	 */
	public WupHandle asyncGetOfficialActCount(RomAccountReq inAuth, GetOfficialActCountReq inReq, IGetOfficialActCountCallback inCallback) throws WupException {
		return asyncGetOfficialActCount( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetOfficialActCount
	 */
	public WupHandle asyncGetOfficialActCount(RomAccountReq inAuth, GetOfficialActCountReq inReq, IGetOfficialActCountCallback inCallback, AsyncWupOption option) throws WupException
	{
		if(inCallback == null) {
			throw new IllegalArgumentException("GetOfficialActCountCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetOfficialActCountMethod method = new AsyncGetOfficialActCountMethod(getServantName(), option, inCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	
	/**
	 * @see GetOfficialActCount
	 */
	public int GetOfficialActCount(RomAccountReq inAuth, GetOfficialActCountReq inReq, OutWrapper<GetOfficialActCountRsp> outRsp) throws WupException {
		return GetOfficialActCount( inAuth,  inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetOfficialActCount
	 */
	public int GetOfficialActCount(RomAccountReq inAuth, GetOfficialActCountReq inReq, OutWrapper<GetOfficialActCountRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		AsyncWupOption  asyncOption = new AsyncWupOption(option, null);
		SyncGetOfficialActCountMethod method = new SyncGetOfficialActCountMethod(getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes WupException code -17.
			throw new WupException(-17, e.getMessage());
		}
		if(method.getWupException() != null) {
			throw method.getWupException();
		}
		else {
			// The response is set only on success. On error, the exception above is thrown
			// instead.
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	// -------------------------- GetOfficialActList ---------------------------------
	private static class SyncGetOfficialActListMethod extends GetOfficialActListBaseMethod {
		/**
		 * Same handshake as SyncGetLastActTeamMethod: zero initial permits, with one released by
		 * either completion hook.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncGetOfficialActListMethod(String servant, AsyncWupOption option) {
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
		protected void handleError(int errCode, String errMsg) {
			// The exception is stored before release so the waiter sees it.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * @see GetOfficialActList
	 */
	public static interface IGetOfficialActListCallback {
		public void onGetOfficialActListCallback(GetOfficialActListResult inResult);
	}



	/**
	 * @see GetOfficialActList
	 */
	public WupHandle asyncGetOfficialActList(RomAccountReq inAuth, GetOfficialActListReq inReq, IGetOfficialActListCallback inCallback) throws WupException {
		return asyncGetOfficialActList( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetOfficialActList
	 */
	public WupHandle asyncGetOfficialActList(RomAccountReq inAuth, GetOfficialActListReq inReq, IGetOfficialActListCallback inCallback, AsyncWupOption option) throws WupException
	{
		if(inCallback == null) {
			throw new IllegalArgumentException("GetOfficialActListCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetOfficialActListMethod method = new AsyncGetOfficialActListMethod(getServantName(), option, inCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	
	/**
	 * @see GetOfficialActList
	 */
	public int GetOfficialActList(RomAccountReq inAuth, GetOfficialActListReq inReq, OutWrapper<GetOfficialActListRsp> outRsp) throws WupException {
		return GetOfficialActList( inAuth,  inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetOfficialActList
	 */
	public int GetOfficialActList(RomAccountReq inAuth, GetOfficialActListReq inReq, OutWrapper<GetOfficialActListRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		AsyncWupOption  asyncOption = new AsyncWupOption(option, null);
		SyncGetOfficialActListMethod method = new SyncGetOfficialActListMethod(getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes WupException code -17.
			throw new WupException(-17, e.getMessage());
		}
		if(method.getWupException() != null) {
			throw method.getWupException();
		}
		else {
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	// -------------------------- GetRedpackActOrder ---------------------------------
	private static class SyncGetRedpackActOrderMethod extends GetRedpackActOrderBaseMethod {
		/**
		 * Same handshake as SyncGetLastActTeamMethod: zero initial permits, with one released by
		 * either completion hook.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncGetRedpackActOrderMethod(String servant, AsyncWupOption option) {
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
		protected void handleError(int errCode, String errMsg) {
			// The exception is stored before release so the waiter sees it.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * @see GetRedpackActOrder
	 */
	public static interface IGetRedpackActOrderCallback {
		public void onGetRedpackActOrderCallback(GetRedpackActOrderResult inResult);
	}



	/**
	 * @see GetRedpackActOrder
	 */
	public WupHandle asyncGetRedpackActOrder(RomAccountReq inAuth, GetRedpackActOrderReq inReq, IGetRedpackActOrderCallback inCallback) throws WupException {
		return asyncGetRedpackActOrder( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetRedpackActOrder
	 */
	public WupHandle asyncGetRedpackActOrder(RomAccountReq inAuth, GetRedpackActOrderReq inReq, IGetRedpackActOrderCallback inCallback, AsyncWupOption option) throws WupException
	{
		if(inCallback == null) {
			throw new IllegalArgumentException("GetRedpackActOrderCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetRedpackActOrderMethod method = new AsyncGetRedpackActOrderMethod(getServantName(), option, inCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	
	/**
	 * @see GetRedpackActOrder
	 */
	public int GetRedpackActOrder(RomAccountReq inAuth, GetRedpackActOrderReq inReq, OutWrapper<GetRedpackActOrderRsp> outRsp) throws WupException {
		return GetRedpackActOrder( inAuth,  inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetRedpackActOrder
	 */
	public int GetRedpackActOrder(RomAccountReq inAuth, GetRedpackActOrderReq inReq, OutWrapper<GetRedpackActOrderRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		AsyncWupOption  asyncOption = new AsyncWupOption(option, null);
		SyncGetRedpackActOrderMethod method = new SyncGetRedpackActOrderMethod(getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes WupException code -17.
			throw new WupException(-17, e.getMessage());
		}
		if(method.getWupException() != null) {
			throw method.getWupException();
		}
		else {
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	// -------------------------- GetUserAct ---------------------------------
	private static class SyncGetUserActMethod extends GetUserActBaseMethod {
		/**
		 * Same handshake as SyncGetLastActTeamMethod: zero initial permits, with one released by
		 * either completion hook.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public SyncGetUserActMethod(String servant, AsyncWupOption option) {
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
		protected void handleError(int errCode, String errMsg) {
			// The exception is stored before release so the waiter sees it.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * @see GetUserAct
	 */
	public static interface IGetUserActCallback {
		public void onGetUserActCallback(GetUserActResult inResult);
	}

	/**
	 * Turns the base method's completion hooks into one GetUserActResult per outcome, which is
	 * handed to the stored callback.
	 */
	private static class AsyncGetUserActMethod extends GetUserActBaseMethod {
		private IGetUserActCallback mGetUserActCallback;

		public AsyncGetUserActMethod(String servant, AsyncWupOption option, IGetUserActCallback callback) {
			super(servant, option);
			mGetUserActCallback = callback;
		}

		@Override
		protected void onError(int errCode, String errMsg) {
			// The error result carries only the code, the message and the request id. Auth,
			// request, response and return code stay unset, so callbacks must check for an error
			// before reading them.
			GetUserActResult outResult = new GetUserActResult(errCode, errMsg);
			outResult.setRequestId(getRequestId());
			mGetUserActCallback.onGetUserActCallback(outResult);
		}

		@Override
		protected void onFinished() {
			// The success result copies the request id, auth, request, response and return code,
			// so the callback gets the whole exchange in one object.
			GetUserActResult outResult = new GetUserActResult();
			outResult.setRequestId(getRequestId());
			outResult.setAuth(getAuth());
			outResult.setReq(getReq());
			outResult.setRsp(getRsp());
			outResult.setRet(getRet());
			mGetUserActCallback.onGetUserActCallback(outResult);
		}

	}

	/**
	 * @see GetUserAct
	 */
	public WupHandle asyncGetUserAct(RomAccountReq inAuth, GetUserActReq inReq, IGetUserActCallback inCallback) throws WupException {
		return asyncGetUserAct( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetUserAct
	 */
	public WupHandle asyncGetUserAct(RomAccountReq inAuth, GetUserActReq inReq, IGetUserActCallback inCallback, AsyncWupOption option) throws WupException
	{
		if(inCallback == null) {
			throw new IllegalArgumentException("GetUserActCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetUserActMethod method = new AsyncGetUserActMethod(getServantName(), option, inCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	
	/**
	 * @see GetUserAct
	 */
	public int GetUserAct(RomAccountReq inAuth, GetUserActReq inReq, OutWrapper<GetUserActRsp> outRsp) throws WupException {
		return GetUserAct( inAuth,  inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetUserAct
	 */
	public int GetUserAct(RomAccountReq inAuth, GetUserActReq inReq, OutWrapper<GetUserActRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		AsyncWupOption  asyncOption = new AsyncWupOption(option, null);
		SyncGetUserActMethod method = new SyncGetUserActMethod(getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes WupException code -17.
			throw new WupException(-17, e.getMessage());
		}
		if(method.getWupException() != null) {
			throw method.getWupException();
		}
		else {
			// The response is set only on success. On error, the exception above is thrown
			// instead.
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	// -------------------------- GetUserActCycleStatus ---------------------------------

	/**
	 * @see GetUserActCycleStatus
	 */
	public static interface IGetUserActCycleStatusCallback {
		public void onGetUserActCycleStatusCallback(GetUserActCycleStatusResult inResult);
	}

	/**
	 * @see GetUserActCycleStatus
	 */
	public WupHandle asyncGetUserActCycleStatus(RomAccountReq inAuth, GetUserActCycleStatusReq inReq, IGetUserActCycleStatusCallback inCallback) throws WupException {
		return asyncGetUserActCycleStatus( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetUserActCycleStatus
	 */
	public WupHandle asyncGetUserActCycleStatus(RomAccountReq inAuth, GetUserActCycleStatusReq inReq, IGetUserActCycleStatusCallback inCallback, AsyncWupOption option) throws WupException
	{
		if(inCallback == null) {
			throw new IllegalArgumentException("GetUserActCycleStatusCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetUserActCycleStatusMethod method = new AsyncGetUserActCycleStatusMethod(getServantName(), option, inCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	
	/**
	 * @see GetUserActCycleStatus
	 */
	public int GetUserActCycleStatus(RomAccountReq inAuth, GetUserActCycleStatusReq inReq, OutWrapper<GetUserActCycleStatusRsp> outRsp) throws WupException {
		return GetUserActCycleStatus( inAuth,  inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetUserActCycleStatus
	 */
	public int GetUserActCycleStatus(RomAccountReq inAuth, GetUserActCycleStatusReq inReq, OutWrapper<GetUserActCycleStatusRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		AsyncWupOption  asyncOption = new AsyncWupOption(option, null);
		SyncGetUserActCycleStatusMethod method = new SyncGetUserActCycleStatusMethod(getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes WupException code -17.
			throw new WupException(-17, e.getMessage());
		}
		if(method.getWupException() != null) {
			throw method.getWupException();
		}
		else {
			// The response is set only on success. On error, the exception above is thrown
			// instead.
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	// -------------------------- GetUserActHistory ---------------------------------

	/**
	 * @see GetUserActHistory
	 */
	public WupHandle asyncGetUserActHistory(RomAccountReq inAuth, GetUserActHistoryReq inReq, IGetUserActHistoryCallback inCallback) throws WupException {
		return asyncGetUserActHistory( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetUserActHistory
	 */
	public WupHandle asyncGetUserActHistory(RomAccountReq inAuth, GetUserActHistoryReq inReq, IGetUserActHistoryCallback inCallback, AsyncWupOption option) throws WupException
	{
		if(inCallback == null) {
			throw new IllegalArgumentException("GetUserActHistoryCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetUserActHistoryMethod method = new AsyncGetUserActHistoryMethod(getServantName(), option, inCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	
	/**
	 * @see GetUserActHistory
	 */
	public int GetUserActHistory(RomAccountReq inAuth, GetUserActHistoryReq inReq, OutWrapper<GetUserActHistoryRsp> outRsp) throws WupException {
		return GetUserActHistory( inAuth,  inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * @see GetUserActHistory
	 */
	public int GetUserActHistory(RomAccountReq inAuth, GetUserActHistoryReq inReq, OutWrapper<GetUserActHistoryRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		AsyncWupOption  asyncOption = new AsyncWupOption(option, null);
		SyncGetUserActHistoryMethod method = new SyncGetUserActHistoryMethod(getServantName(), asyncOption);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// An interrupt while waiting becomes WupException code -17.
			throw new WupException(-17, e.getMessage());
		}
		if(method.getWupException() != null) {
			throw method.getWupException();
		}
		else {
			// The response is set only on success. On error, the exception above is thrown
			// instead.
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	// -------------------------- GetUserActInviteCount ---------------------------------

	/**
	 * @see GetUserActInviteCount
	 */
	public WupHandle asyncGetUserActInviteCount(RomAccountReq inAuth, GetUserActInviteCountReq inReq, IGetUserActInviteCountCallback inCallback) throws WupException {
		return asyncGetUserActInviteCount( inAuth,  inReq, inCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

}
