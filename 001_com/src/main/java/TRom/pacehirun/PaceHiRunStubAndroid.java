package TRom.pacehirun;

import TRom.RomAccountReq;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

// Client stub for the PaceHiRun servant: each operation has an asynchronous form that reports
// through a callback and a synchronous form that blocks until the response arrives.
public class PaceHiRunStubAndroid {

	/**
	 * Name of the remote servant every request from this stub is addressed to. It is fixed at
	 * construction.
	 */
	private String mServantName;
	public interface ICheckUserCheatCallback{
		public void onCheckUserCheatCallback(CheckUserCheatResult result);
	}
	public interface ICheckUserBlackListCallback{
		public void onCheckUserBlackListCallback(CheckUserBlackListResult result);
	}
	public interface ICheckRedpackActPayResultCallback{
		public void onCheckRedpackActPayResultCallback(CheckRedpackActPayResultResult result);
	}
	public interface ICheckFollowPaceSportCallback{
		public void onCheckFollowPaceSportCallback(CheckFollowPaceSportResult result);
	}
	public interface ICheckActRuleChangeCallback{
		public void onCheckActRuleChangeCallback(CheckActRuleChangeResult result);
	}
	public PaceHiRunStubAndroid(String servantName)
	{
		mServantName = servantName;
	}
	public String getServantName()
	{
		return mServantName;
	}

	/**
	 * Uses a normal request type by default. The callback receives the outcome.
	 */
	public WupHandle asyncCancelAct(RomAccountReq auth, CancelActReq reqParam, ICancelActCallback callback)throws WupException
	{
		return asyncCancelAct(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Starts the request and returns at once with a handle wrapping the running method. The
	 * outcome arrives through the callback, on success or error.
	 */
	public WupHandle asyncCancelAct(RomAccountReq auth, CancelActReq reqParam, ICancelActCallback callback,AsyncWupOption option)throws WupException
	{
		// Arguments are checked in a fixed order: callback, option, auth, request. Any null throws
		// IllegalArgumentException before a request is created or started.
		if(callback == null){
			throw new IllegalArgumentException("CancelActCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCancelActMethod method = new AsyncCancelActMethod(getServantName(),option, callback);
		// Auth and request are attached before start() so the request carries them.
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		// Wraps the started method so the caller has a reference to the in-flight request.
		return new WupHandle(method);
	}
	/**
	 * Uses a normal request type by default and blocks until done.
	 */
	public int CancelAct(RomAccountReq auth, CancelActReq reqParam, OutWrapper<CancelActRsp> result)throws WupException
	{
		return  CancelAct(auth, reqParam, result, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Blocking form. It returns only after the response or an error arrives, so it must not run on
	 * a thread that the completion needs. The option, auth, request and out wrapper must all be
	 * non-null.
	 */
	public int CancelAct(RomAccountReq auth, CancelActReq reqParam, OutWrapper<CancelActRsp> result, WupOption option)throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(result == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		// The blocking call runs on the same asynchronous method machinery. The caller's WupOption
		// is wrapped into an AsyncWupOption and this thread then waits on the semaphore.
		SyncCancelActMethod method = new SyncCancelActMethod(getServantName(),new AsyncWupOption(option,null));
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch(InterruptedException e)
		{
			// An interrupt while blocked surfaces as a WupException with code -17 rather than
			// InterruptedException, so callers handle one exception type.
			throw new WupException(-17,e.getMessage());
		}		
		// A recorded error is rethrown and the out wrapper is left untouched. Only the success
		// path fills it.
		if(method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			// The response goes into the caller's wrapper. The int return is the call's own return
			// code, so success here does not mean getRet() is zero.
			result.setOut(method.getRsp());
			return method.getRet();
		}
	}

	/**
	 * One-shot method for the blocking path. It turns the finish or error notification into a
	 * semaphore release the calling thread waits on. Each instance serves a single call.
	 */
	private static class SyncCancelActMethod extends CancelActBaseMethod
	{
		private WupException mWupException;
		/**
		 * Starts with zero permits, so waitResponse() blocks until handleFinished() or
		 * handleError() releases exactly one. The release/acquire pair also makes mWupException,
		 * written before the release, visible to the waiting thread.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		
		public SyncCancelActMethod(String name,AsyncWupOption option)
		{
			super(name,option);
		}

		/**
		 * Blocks with no timeout until completion is signalled. It throws InterruptedException if
		 * the waiting thread is interrupted.
		 */
		public void waitResponse() throws InterruptedException
		{
			mSemaphore.acquire();
		}
		/**
		 * Success stores nothing here. The caller reads the response and return code from the base
		 * method after waking.
		 */
		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}
		@Override
		protected void handleError(int iRet, String msg) {
			// The exception is stored before the release, so the waiting thread sees it once
			// acquire() returns.
			mWupException = new WupException(iRet,msg);
			mSemaphore.release();
		}
		public WupException getWupException()
		{
			return mWupException;
		}
	}	    
	/**
	 * Method for the non-blocking path. It forwards completion to the caller's callback and never
	 * blocks.
	 */
	private static class AsyncCancelActMethod extends CancelActBaseMethod
	{
		private ICancelActCallback mCancelActCallback;
		
		public AsyncCancelActMethod(String name,AsyncWupOption option, ICancelActCallback callback) {
			super(name,option);
			mCancelActCallback = callback;
		}
		
		/**
		 * On error the result carries only the code, message and request id. Auth, request and
		 * response are not filled in.
		 */
		@Override
		protected void onError(int nRetCode, String errMsg) {
			CancelActResult result = new CancelActResult(nRetCode,errMsg);
			result.setRequestId(this.getRequestId());
			mCancelActCallback.onCancelActCallback(result);
		}

		/**
		 * On success the result carries the request id, the auth and request that were sent, the
		 * response and the return code.
		 */
		@Override
		protected void onFinished() {
			CancelActResult result = new CancelActResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mCancelActCallback.onCancelActCallback(result);
		}
		
	}

	
    /**
     * Receives the outcome of asyncCancelAct, for both success and error.
     */
    public interface ICancelActCallback
	{
		public void onCancelActCallback(CancelActResult result);
	}
	public WupHandle asyncCheckActRuleChange(RomAccountReq auth, CheckActRuleChangeReq reqParam, ICheckActRuleChangeCallback callback)throws WupException
	{
		return asyncCheckActRuleChange(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same contract as asyncCancelAct: arguments are checked in order callback, option, auth,
	 * request. The outcome is delivered through the callback.
	 */
	public WupHandle asyncCheckActRuleChange(RomAccountReq auth, CheckActRuleChangeReq reqParam, ICheckActRuleChangeCallback callback,AsyncWupOption option)throws WupException
	{
		if(callback == null){
			throw new IllegalArgumentException("CheckActRuleChangeCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckActRuleChangeMethod method = new AsyncCheckActRuleChangeMethod(getServantName(),option, callback);
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		return new WupHandle(method);
	}
	public int CheckActRuleChange(RomAccountReq auth, CheckActRuleChangeReq reqParam, OutWrapper<CheckActRuleChangeRsp> result)throws WupException
	{
		return  CheckActRuleChange(auth, reqParam, result, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same blocking contract as CancelAct. It returns the call's return code and fills the wrapper
	 * only on success.
	 */
	public int CheckActRuleChange(RomAccountReq auth, CheckActRuleChangeReq reqParam, OutWrapper<CheckActRuleChangeRsp> result, WupOption option)throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(result == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncCheckActRuleChangeMethod method = new SyncCheckActRuleChangeMethod(getServantName(),new AsyncWupOption(option,null));
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Interrupts while waiting become a WupException with code -17, as in CancelAct.
			throw new WupException(-17,e.getMessage());
		}		
		if(method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			result.setOut(method.getRsp());
			return method.getRet();
		}
	}

	/**
	 * One-shot blocking helper. Its semaphore starts at zero and is released once on finish or
	 * error.
	 */
	private static class SyncCheckActRuleChangeMethod extends CheckActRuleChangeBaseMethod
	{
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);
		
		public SyncCheckActRuleChangeMethod(String name,AsyncWupOption option)
		{
			super(name,option);
		}

		public void waitResponse() throws InterruptedException
		{
			mSemaphore.acquire();
		}
		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}
		@Override
		protected void handleError(int iRet, String msg) {
			mWupException = new WupException(iRet,msg);
			mSemaphore.release();
		}
		public WupException getWupException()
		{
			return mWupException;
		}
	}	    

    public WupHandle asyncCheckFollowPaceSport(RomAccountReq auth, CheckFollowPaceSportReq reqParam, ICheckFollowPaceSportCallback callback)throws WupException
	{
		return asyncCheckFollowPaceSport(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same contract as asyncCancelAct: arguments are checked in order callback, option, auth,
	 * request.
	 */
	public WupHandle asyncCheckFollowPaceSport(RomAccountReq auth, CheckFollowPaceSportReq reqParam, ICheckFollowPaceSportCallback callback,AsyncWupOption option)throws WupException
	{
		if(callback == null){
			throw new IllegalArgumentException("CheckFollowPaceSportCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckFollowPaceSportMethod method = new AsyncCheckFollowPaceSportMethod(getServantName(),option, callback);
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		return new WupHandle(method);
	}
	public int CheckFollowPaceSport(RomAccountReq auth, CheckFollowPaceSportReq reqParam, OutWrapper<CheckFollowPaceSportRsp> result)throws WupException
	{
		return  CheckFollowPaceSport(auth, reqParam, result, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same blocking contract as CancelAct: the wrapper is filled only when no error was recorded.
	 */
	public int CheckFollowPaceSport(RomAccountReq auth, CheckFollowPaceSportReq reqParam, OutWrapper<CheckFollowPaceSportRsp> result, WupOption option)throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(result == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncCheckFollowPaceSportMethod method = new SyncCheckFollowPaceSportMethod(getServantName(),new AsyncWupOption(option,null));
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch(InterruptedException e)
		{
			throw new WupException(-17,e.getMessage());
		}		
		if(method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			result.setOut(method.getRsp());
			return method.getRet();
		}
	}

	/**
	 * One-shot blocking helper. The error is stored before the release so the waiter sees it.
	 */
	private static class SyncCheckFollowPaceSportMethod extends CheckFollowPaceSportBaseMethod
	{
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);
		
		public SyncCheckFollowPaceSportMethod(String name,AsyncWupOption option)
		{
			super(name,option);
		}

		public void waitResponse() throws InterruptedException
		{
			mSemaphore.acquire();
		}
		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}
		@Override
		protected void handleError(int iRet, String msg) {
			mWupException = new WupException(iRet,msg);
			mSemaphore.release();
		}
		public WupException getWupException()
		{
			return mWupException;
		}
	}	    

    public WupHandle asyncCheckRedpackActPayResult(RomAccountReq auth, CheckRedpackActPayResultReq reqParam, ICheckRedpackActPayResultCallback callback)throws WupException
	{
		return asyncCheckRedpackActPayResult(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same contract as asyncCancelAct: arguments are checked in order callback, option, auth,
	 * request.
	 */
	public WupHandle asyncCheckRedpackActPayResult(RomAccountReq auth, CheckRedpackActPayResultReq reqParam, ICheckRedpackActPayResultCallback callback,AsyncWupOption option)throws WupException
	{
		if(callback == null){
			throw new IllegalArgumentException("CheckRedpackActPayResultCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckRedpackActPayResultMethod method = new AsyncCheckRedpackActPayResultMethod(getServantName(),option, callback);
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		return new WupHandle(method);
	}
	public int CheckRedpackActPayResult(RomAccountReq auth, CheckRedpackActPayResultReq reqParam, OutWrapper<CheckRedpackActPayResultRsp> result)throws WupException
	{
		return  CheckRedpackActPayResult(auth, reqParam, result, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same blocking contract as CancelAct: the wrapper is filled only when no error was recorded.
	 */
	public int CheckRedpackActPayResult(RomAccountReq auth, CheckRedpackActPayResultReq reqParam, OutWrapper<CheckRedpackActPayResultRsp> result, WupOption option)throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(result == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncCheckRedpackActPayResultMethod method = new SyncCheckRedpackActPayResultMethod(getServantName(),new AsyncWupOption(option,null));
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch(InterruptedException e)
		{
			throw new WupException(-17,e.getMessage());
		}		
		if(method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			result.setOut(method.getRsp());
			return method.getRet();
		}
	}

	/**
	 * One-shot blocking helper. Its semaphore starts at zero and is released once on finish or
	 * error.
	 */
	private static class SyncCheckRedpackActPayResultMethod extends CheckRedpackActPayResultBaseMethod
	{
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);
		
		public SyncCheckRedpackActPayResultMethod(String name,AsyncWupOption option)
		{
			super(name,option);
		}

		public void waitResponse() throws InterruptedException
		{
			mSemaphore.acquire();
		}
		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}
		@Override
		protected void handleError(int iRet, String msg) {
			mWupException = new WupException(iRet,msg);
			mSemaphore.release();
		}
		public WupException getWupException()
		{
			return mWupException;
		}
	}	    

    public WupHandle asyncCheckUserBlackList(RomAccountReq auth, CheckUserBlackListReq reqParam, ICheckUserBlackListCallback callback)throws WupException
	{
		return asyncCheckUserBlackList(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same contract as asyncCancelAct: arguments are checked in order callback, option, auth,
	 * request.
	 */
	public WupHandle asyncCheckUserBlackList(RomAccountReq auth, CheckUserBlackListReq reqParam, ICheckUserBlackListCallback callback,AsyncWupOption option)throws WupException
	{
		if(callback == null){
			throw new IllegalArgumentException("CheckUserBlackListCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckUserBlackListMethod method = new AsyncCheckUserBlackListMethod(getServantName(),option, callback);
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		return new WupHandle(method);
	}
	public int CheckUserBlackList(RomAccountReq auth, CheckUserBlackListReq reqParam, OutWrapper<CheckUserBlackListRsp> result)throws WupException
	{
		return  CheckUserBlackList(auth, reqParam, result, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same blocking contract as CancelAct: the wrapper is filled only when no error was recorded.
	 */
	public int CheckUserBlackList(RomAccountReq auth, CheckUserBlackListReq reqParam, OutWrapper<CheckUserBlackListRsp> result, WupOption option)throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(result == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncCheckUserBlackListMethod method = new SyncCheckUserBlackListMethod(getServantName(),new AsyncWupOption(option,null));
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch(InterruptedException e)
		{
			throw new WupException(-17,e.getMessage());
		}		
		if(method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			result.setOut(method.getRsp());
			return method.getRet();
		}
	}

	/**
	 * One-shot blocking helper. The error is stored before the release so the waiter sees it.
	 */
	private static class SyncCheckUserBlackListMethod extends CheckUserBlackListBaseMethod
	{
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);
		
		public SyncCheckUserBlackListMethod(String name,AsyncWupOption option)
		{
			super(name,option);
		}

		public void waitResponse() throws InterruptedException
		{
			mSemaphore.acquire();
		}
		@Override
		protected void handleFinished() {
			mSemaphore.release();
		}
		@Override
		protected void handleError(int iRet, String msg) {
			mWupException = new WupException(iRet,msg);
			mSemaphore.release();
		}
		public WupException getWupException()
		{
			return mWupException;
		}
	}	    

    public WupHandle asyncCheckUserCheat(RomAccountReq auth, CheckUserCheatReq reqParam, ICheckUserCheatCallback callback)throws WupException
	{
		return asyncCheckUserCheat(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same contract as asyncCancelAct: arguments are checked in order callback, option, auth,
	 * request.
	 */
	public WupHandle asyncCheckUserCheat(RomAccountReq auth, CheckUserCheatReq reqParam, ICheckUserCheatCallback callback,AsyncWupOption option)throws WupException
	{
		if(callback == null){
			throw new IllegalArgumentException("CheckUserCheatCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckUserCheatMethod method = new AsyncCheckUserCheatMethod(getServantName(),option, callback);
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		return new WupHandle(method);
	}
	public int CheckUserCheat(RomAccountReq auth, CheckUserCheatReq reqParam, OutWrapper<CheckUserCheatRsp> result)throws WupException
	{
		return  CheckUserCheat(auth, reqParam, result, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same blocking contract as CancelAct: an interrupt becomes code -17 and errors are rethrown.
	 */
	public int CheckUserCheat(RomAccountReq auth, CheckUserCheatReq reqParam, OutWrapper<CheckUserCheatRsp> result, WupOption option)throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(result == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncCheckUserCheatMethod method = new SyncCheckUserCheatMethod(getServantName(),new AsyncWupOption(option,null));
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch(InterruptedException e)
		{
			throw new WupException(-17,e.getMessage());
		}		
		if(method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			result.setOut(method.getRsp());
			return method.getRet();
		}
	}

	public WupHandle asyncCheckUserJoinAct(RomAccountReq auth, CheckUserJoinActReq reqParam, ICheckUserJoinActCallback callback)throws WupException
	{
		return asyncCheckUserJoinAct(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same contract as asyncCancelAct: arguments are checked in order callback, option, auth,
	 * request.
	 */
	public WupHandle asyncCheckUserJoinAct(RomAccountReq auth, CheckUserJoinActReq reqParam, ICheckUserJoinActCallback callback,AsyncWupOption option)throws WupException
	{
		if(callback == null){
			throw new IllegalArgumentException("CheckUserJoinActCallback should not be null");
		}
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckUserJoinActMethod method = new AsyncCheckUserJoinActMethod(getServantName(),option, callback);
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		return new WupHandle(method);
	}
	public int CheckUserJoinAct(RomAccountReq auth, CheckUserJoinActReq reqParam, OutWrapper<CheckUserJoinActRsp> result)throws WupException
	{
		return  CheckUserJoinAct(auth, reqParam, result, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	/**
	 * Same blocking contract as CancelAct: the wrapper is filled only when no error was recorded.
	 */
	public int CheckUserJoinAct(RomAccountReq auth, CheckUserJoinActReq reqParam, OutWrapper<CheckUserJoinActRsp> result, WupOption option)throws WupException
	{
		if(option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if(auth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if(reqParam == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		if(result == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncCheckUserJoinActMethod method = new SyncCheckUserJoinActMethod(getServantName(),new AsyncWupOption(option,null));
		method.setAuth(auth);
		method.setReq(reqParam);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch(InterruptedException e)
		{
			throw new WupException(-17,e.getMessage());
		}		
		if(method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			result.setOut(method.getRsp());
			return method.getRet();
		}
	}

	/**
	 * Uses a normal request type by default.
	 */
	public WupHandle asyncCheckUserOperation(RomAccountReq auth, CheckUserOperationReq reqParam, ICheckUserOperationCallback callback)throws WupException
	{
		return asyncCheckUserOperation(auth, reqParam, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
}
