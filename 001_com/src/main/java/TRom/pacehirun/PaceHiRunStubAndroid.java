package TRom.pacehirun;

import TRom.RomAccountReq;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;
import com.qq.jce.wup.UniPacket;
import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.WupBaseResult;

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


    /**
     * Gets one GetActReportResult per request, on success and on error alike.
     */
    public interface IGetActReportCallback {
        public void onGetActReportCallback(GetActReportResult result);
    }


    /**
     * Turns completion of the base method into a single callback invocation.
     */
    private static class AsyncGetActReportMethod extends GetActReportBaseMethod {
        private IGetActReportCallback mGetActReportCallback;

        public AsyncGetActReportMethod(String servantName, AsyncWupOption option, IGetActReportCallback callback) {
            super(servantName, option);
            mGetActReportCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errMsg) {
            // An error result carries only the request id and the error. Auth, req, rsp and ret
            // are not set on it.
            GetActReportResult result = new GetActReportResult(errCode, errMsg);
            result.setRequestId(this.getRequestId());
            // Never null here, since asyncGetActReport rejects a null callback before it builds
            // this class.
            mGetActReportCallback.onGetActReportCallback(result);
        }

        @Override
        protected void onFinished() {
            // A finished result carries the request id plus the auth, req, rsp and ret held by the
            // method.
            GetActReportResult result = new GetActReportResult();
            result.setRequestId(this.getRequestId());
            result.setAuth(this.getAuth());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mGetActReportCallback.onGetActReportCallback(result);
        }
    }


    /**
     * Convenience form that uses a WUP_NORMAL_REQUEST option.
     */
    public int GetActToken(RomAccountReq auth, GetActTokenReq req,
            OutWrapper<GetActTokenRsp> rsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return GetActToken(auth, req, rsp, option);
    }


    /**
     * Blocking call. Option is checked first, so when several arguments are null the option
     * message is the one thrown.
     */
    public int GetActToken(RomAccountReq inAuth, GetActTokenReq inReq,
            OutWrapper<GetActTokenRsp> outRsp, WupOption option) throws WupException {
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
        // A fresh method object per call keeps its semaphore and error to that call alone, so this
        // stub holds no per-call state.
        SyncGetActTokenMethod method = new SyncGetActTokenMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            // Returns only after handleFinished or handleError has released the method's
            // semaphore.
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as WupException with code -17, so callers
            // deal with one checked exception type.
            throw new WupException(-17, e.getMessage());
        }
        // A stored error wins: outRsp is left unchanged and no ret value is returned.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            // Only a finished call writes outRsp. The int returned is the call's own ret value,
            // which is separate from the errors thrown as WupException.
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }


    /**
     * Async convenience form with a WUP_NORMAL_REQUEST AsyncWupOption.
     */
    public WupHandle asyncGetActToken(RomAccountReq auth, GetActTokenReq req,
            IGetActTokenCallback callback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetActToken(auth, req, callback, option);
    }


    /**
     * Async call. The callback is checked before option, auth and req. The handle wraps a method
     * that is already started.
     */
    public WupHandle asyncGetActToken(RomAccountReq inAuth, GetActTokenReq inReq,
            IGetActTokenCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("GetActTokenCallback should not be null");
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
        AsyncGetActTokenMethod method = new AsyncGetActTokenMethod(
                this.getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    /**
     * Convenience form that uses a WUP_NORMAL_REQUEST option.
     */
    public int GetActTeamRankingCycle(RomAccountReq auth, GetActTeamRankingCycleReq req,
            OutWrapper<GetActTeamRankingCycleRsp> rsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return GetActTeamRankingCycle(auth, req, rsp, option);
    }


    /**
     * Blocking call. It follows the same validation, wait and error rules as GetActToken.
     */
    public int GetActTeamRankingCycle(RomAccountReq inAuth, GetActTeamRankingCycleReq inReq,
            OutWrapper<GetActTeamRankingCycleRsp> outRsp, WupOption option) throws WupException {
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
        SyncGetActTeamRankingCycleMethod method = new SyncGetActTeamRankingCycleMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt is reported as WupException code -17.
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown and outRsp is left unchanged.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }


    /**
     * Async convenience form with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetActTeamRankingCycle(RomAccountReq auth, GetActTeamRankingCycleReq req,
            IGetActTeamRankingCycleCallback callback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetActTeamRankingCycle(auth, req, callback, option);
    }


    /**
     * Async call. The callback is checked first.
     */
    public WupHandle asyncGetActTeamRankingCycle(RomAccountReq inAuth, GetActTeamRankingCycleReq inReq,
            IGetActTeamRankingCycleCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("GetActTeamRankingCycleCallback should not be null");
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
        AsyncGetActTeamRankingCycleMethod method = new AsyncGetActTeamRankingCycleMethod(
                this.getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    /**
     * Convenience form that uses a WUP_NORMAL_REQUEST option.
     */
    public int GetActShareInfo(RomAccountReq auth, GetActShareInfoReq req,
            OutWrapper<GetActShareInfoRsp> rsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return GetActShareInfo(auth, req, rsp, option);
    }


    /**
     * Blocking call. It has the same rules as GetActToken.
     */
    public int GetActShareInfo(RomAccountReq inAuth, GetActShareInfoReq inReq,
            OutWrapper<GetActShareInfoRsp> outRsp, WupOption option) throws WupException {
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
        SyncGetActShareInfoMethod method = new SyncGetActShareInfoMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown and outRsp is left unchanged.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }


    /**
     * Async convenience form with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetActShareInfo(RomAccountReq auth, GetActShareInfoReq req,
            IGetActShareInfoCallback callback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetActShareInfo(auth, req, callback, option);
    }


    /**
     * Async call. The callback is checked first.
     */
    public WupHandle asyncGetActShareInfo(RomAccountReq inAuth, GetActShareInfoReq inReq,
            IGetActShareInfoCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("GetActShareInfoCallback should not be null");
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
        AsyncGetActShareInfoMethod method = new AsyncGetActShareInfoMethod(
                this.getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    /**
     * Convenience form that uses a WUP_NORMAL_REQUEST option.
     */
    public int GetActReport(RomAccountReq auth, GetActReportReq req,
            OutWrapper<GetActReportRsp> rsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return GetActReport(auth, req, rsp, option);
    }


    /**
     * Blocking call. It has the same rules as GetActToken.
     */
    public int GetActReport(RomAccountReq inAuth, GetActReportReq inReq,
            OutWrapper<GetActReportRsp> outRsp, WupOption option) throws WupException {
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
        SyncGetActReportMethod method = new SyncGetActReportMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown and outRsp is left unchanged.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }


    /**
     * Async convenience form with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetActReport(RomAccountReq auth, GetActReportReq req,
            IGetActReportCallback callback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetActReport(auth, req, callback, option);
    }


    /**
     * Async call. The callback is checked first and later receives either the error or the full
     * result.
     */
    public WupHandle asyncGetActReport(RomAccountReq inAuth, GetActReportReq inReq,
            IGetActReportCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("GetActReportCallback should not be null");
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
        AsyncGetActReportMethod method = new AsyncGetActReportMethod(
                this.getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public interface IGetActReachStdStatCallback {
        public void onGetActReachStdStatCallback(GetActReachStdStatResult result);
    }


    /**
     * Blocking variant: the base method's completion handlers release a semaphore that the caller
     * waits on.
     */
    private static class SyncGetActReachStdStatMethod extends GetActReachStdStatBaseMethod {
        /**
         * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
         * releases exactly one.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActReachStdStatMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
        }

        /**
         * Blocks the calling thread until one of the two handlers runs. If neither runs, the
         * caller stays blocked.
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
            // The exception is stored before the release. A Semaphore release happens-before the
            // matching acquire, so the waiting thread sees this field without it being volatile.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        /**
         * Stays null after handleFinished; only handleError sets it, and the blocking caller
         * relies on that to tell success from failure.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }


    public interface IGetActReachStdCycleCallback {
        public void onGetActReachStdCycleCallback(GetActReachStdCycleResult result);
    }


    /**
     * Same blocking pattern as SyncGetActReachStdStatMethod, for GetActReachStdCycle.
     */
    private static class SyncGetActReachStdCycleMethod extends GetActReachStdCycleBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActReachStdCycleMethod(String servantName, AsyncWupOption option) {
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
     * Convenience form that uses a WUP_NORMAL_REQUEST option.
     */
    public int GetActReachStdStat(RomAccountReq auth, GetActReachStdStatReq req,
            OutWrapper<GetActReachStdStatRsp> rsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return GetActReachStdStat(auth, req, rsp, option);
    }


    /**
     * Blocking call that waits on SyncGetActReachStdStatMethod's semaphore.
     */
    public int GetActReachStdStat(RomAccountReq inAuth, GetActReachStdStatReq inReq,
            OutWrapper<GetActReachStdStatRsp> outRsp, WupOption option) throws WupException {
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
        SyncGetActReachStdStatMethod method = new SyncGetActReachStdStatMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown and outRsp is left unchanged.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }


    /**
     * Async convenience form with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetActReachStdStat(RomAccountReq auth, GetActReachStdStatReq req,
            IGetActReachStdStatCallback callback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetActReachStdStat(auth, req, callback, option);
    }


    /**
     * Async call. The callback is checked first.
     */
    public WupHandle asyncGetActReachStdStat(RomAccountReq inAuth, GetActReachStdStatReq inReq,
            IGetActReachStdStatCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("GetActReachStdStatCallback should not be null");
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
        AsyncGetActReachStdStatMethod method = new AsyncGetActReachStdStatMethod(
                this.getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    /**
     * Convenience form that uses a WUP_NORMAL_REQUEST option.
     */
    public int GetActReachStdCycle(RomAccountReq auth, GetActReachStdCycleReq req,
            OutWrapper<GetActReachStdCycleRsp> rsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return GetActReachStdCycle(auth, req, rsp, option);
    }


    /**
     * Blocking call that waits on SyncGetActReachStdCycleMethod's semaphore.
     */
    public int GetActReachStdCycle(RomAccountReq inAuth, GetActReachStdCycleReq inReq,
            OutWrapper<GetActReachStdCycleRsp> outRsp, WupOption option) throws WupException {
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
        SyncGetActReachStdCycleMethod method = new SyncGetActReachStdCycleMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown and outRsp is left unchanged.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }


    /**
     * Async convenience form with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetActReachStdCycle(RomAccountReq auth, GetActReachStdCycleReq req,
            IGetActReachStdCycleCallback callback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetActReachStdCycle(auth, req, callback, option);
    }


    /**
     * Async call. The callback is checked first.
     */
    public WupHandle asyncGetActReachStdCycle(RomAccountReq inAuth, GetActReachStdCycleReq inReq,
            IGetActReachStdCycleCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("GetActReachStdCycleCallback should not be null");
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
        AsyncGetActReachStdCycleMethod method = new AsyncGetActReachStdCycleMethod(
                this.getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public interface IGetActMemberCallback {
        public void onGetActMemberCallback(GetActMemberResult result);
    }


    /**
     * Same callback pattern as AsyncGetActReportMethod, for GetActMember.
     */
    private static class AsyncGetActMemberMethod extends GetActMemberBaseMethod {
        private IGetActMemberCallback mGetActMemberCallback;

        public AsyncGetActMemberMethod(String servantName, AsyncWupOption option, IGetActMemberCallback callback) {
            super(servantName, option);
            mGetActMemberCallback = callback;
        }

        /**
         * Error result: request id and error only.
         */
        @Override
        protected void onError(int errCode, String errMsg) {
            GetActMemberResult result = new GetActMemberResult(errCode, errMsg);
            result.setRequestId(this.getRequestId());
            mGetActMemberCallback.onGetActMemberCallback(result);
        }

        /**
         * Success result: request id, auth, req, rsp and ret.
         */
        @Override
        protected void onFinished() {
            GetActMemberResult result = new GetActMemberResult();
            result.setRequestId(this.getRequestId());
            result.setAuth(this.getAuth());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mGetActMemberCallback.onGetActMemberCallback(result);
        }
    }


    /**
     * Same blocking pattern, for GetActMember.
     */
    private static class SyncGetActMemberMethod extends GetActMemberBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActMemberMethod(String servantName, AsyncWupOption option) {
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
     * Same blocking pattern, for GetActDetail.
     */
    private static class SyncGetActDetailMethod extends GetActDetailBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActDetailMethod(String servantName, AsyncWupOption option) {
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
     * Convenience form that uses a WUP_NORMAL_REQUEST option.
     */
    public int GetActMember(RomAccountReq auth, GetActMemberReq req,
            OutWrapper<GetActMemberRsp> rsp) throws WupException {
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return GetActMember(auth, req, rsp, option);
    }


    /**
     * Blocking call that waits on SyncGetActMemberMethod's semaphore.
     */
    public int GetActMember(RomAccountReq inAuth, GetActMemberReq inReq,
            OutWrapper<GetActMemberRsp> outRsp, WupOption option) throws WupException {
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
        SyncGetActMemberMethod method = new SyncGetActMemberMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown and outRsp is left unchanged.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }


    /**
     * Async convenience form with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetActMember(RomAccountReq auth, GetActMemberReq req,
            IGetActMemberCallback callback) throws WupException {
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetActMember(auth, req, callback, option);
    }


    /**
     * Async call. The callback is checked first, and results arrive through
     * AsyncGetActMemberMethod.
     */
    public WupHandle asyncGetActMember(RomAccountReq inAuth, GetActMemberReq inReq,
            IGetActMemberCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("GetActMemberCallback should not be null");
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
        AsyncGetActMemberMethod method = new AsyncGetActMemberMethod(
                this.getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    /**
     * Blocking call that waits on SyncGetActDetailMethod's semaphore. Callers must pass an option,
     * because this call has no default-option form.
     */
    public int GetActDetail(RomAccountReq inAuth, GetActDetailReq inReq,
            OutWrapper<GetActDetailRsp> outRsp, WupOption option) throws WupException {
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
        SyncGetActDetailMethod method = new SyncGetActDetailMethod(
                this.getServantName(), new AsyncWupOption(option, null));
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt is reported as WupException code -17.
            throw new WupException(-17, e.getMessage());
        }
        // A stored error is thrown and outRsp is left unchanged.
        if (method.getWupException() != null) {
            throw method.getWupException();
        } else {
            outRsp.setOut(method.getRsp());
            return method.getRet();
        }
    }

	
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


    /**
     * Turns the asynchronous GetUserActInviteCount call into a blocking one. The handlers record
     * the outcome and wake the thread parked in waitResponse.
     */
    private static class SyncGetUserActInviteCountMethod extends GetUserActInviteCountBaseMethod {

        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncGetUserActInviteCountMethod(String servant, AsyncWupOption option) {
            super(servant, option);
            // Zero permits, so waitResponse blocks until one of the two handlers below releases.
            // Each instance serves one request, which releases exactly once.
            mSemaphore = new Semaphore(0);
        }

        /**
         * Blocks the calling thread with no timeout. It returns only after handleFinished or
         * handleError has run, or throws if the thread is interrupted while waiting.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String msg) {
            // The error is stored before the release. The semaphore's release/acquire ordering
            // makes the field visible to the thread returning from waitResponse, even though the
            // field is not volatile.
            mWupException = new WupException(errCode, msg);
            mSemaphore.release();
        }

        /**
         * Stays null when the request finished normally. Callers test for null to tell success
         * from failure.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }


    public interface IGetUserActInviteCountCallback {

        public void onGetUserActInviteCountCallback(GetUserActInviteCountResult result);
    }


    /**
     * Same blocking pattern as SyncGetUserActInviteCountMethod, for GetUserActInviteInfo.
     */
    private static class SyncGetUserActInviteInfoMethod extends GetUserActInviteInfoBaseMethod {

        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncGetUserActInviteInfoMethod(String servant, AsyncWupOption option) {
            super(servant, option);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String msg) {
            mWupException = new WupException(errCode, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    public interface IGetUserActInviteInfoCallback {

        public void onGetUserActInviteInfoCallback(GetUserActInviteInfoResult result);
    }


    /**
     * Same blocking pattern as SyncGetUserActInviteCountMethod, for GetUserActInviteList.
     */
    private static class SyncGetUserActInviteListMethod extends GetUserActInviteListBaseMethod {

        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncGetUserActInviteListMethod(String servant, AsyncWupOption option) {
            super(servant, option);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String msg) {
            mWupException = new WupException(errCode, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    public interface IGetUserActInviteListCallback {

        public void onGetUserActInviteListCallback(GetUserActInviteListResult result);
    }


    /**
     * Same blocking pattern as SyncGetUserActInviteCountMethod, for InviteActMember.
     */
    private static class SyncInviteActMemberMethod extends InviteActMemberBaseMethod {

        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncInviteActMemberMethod(String servant, AsyncWupOption option) {
            super(servant, option);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String msg) {
            mWupException = new WupException(errCode, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Asynchronous InviteActMember request. Both the error and the success path report through the
     * same callback method, so the callback must check the result for an error.
     */
    private static class AsyncInviteActMemberMethod extends InviteActMemberBaseMethod {

        private IInviteActMemberCallback mInviteActMemberCallback;

        public AsyncInviteActMemberMethod(String servant, AsyncWupOption option, IInviteActMemberCallback actCallback) {
            super(servant, option);
            mInviteActMemberCallback = actCallback;
        }

        @Override
        protected void onError(int errCode, String msg) {
            // The error result carries only the code, the message and the request id. Auth,
            // request, response and return code are not filled in here.
            InviteActMemberResult result = new InviteActMemberResult(errCode, msg);
            result.setRequestId(this.getRequestId());
            mInviteActMemberCallback.onInviteActMemberCallback(result);
        }

        @Override
        protected void onFinished() {
            // The success result copies the request id, auth, request, response and return code
            // from this method into one object for the callback.
            InviteActMemberResult result = new InviteActMemberResult();
            result.setRequestId(this.getRequestId());
            result.setAuth(this.getAuth());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mInviteActMemberCallback.onInviteActMemberCallback(result);
        }
    }


    public interface IInviteActMemberCallback {

        public void onInviteActMemberCallback(InviteActMemberResult result);
    }


    /**
     * Same blocking pattern as SyncGetUserActInviteCountMethod, for JoinAct.
     */
    private static class SyncJoinActMethod extends JoinActBaseMethod {

        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncJoinActMethod(String servant, AsyncWupOption option) {
            super(servant, option);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String msg) {
            mWupException = new WupException(errCode, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    public interface IJoinActCallback {

        public void onJoinActCallback(JoinActResult result);
    }


    public interface IKickoutActCallback {

        public void onKickoutActCallback(KickoutActResult result);
    }


    /**
     * Convenience overload that sends the call as a WUP_NORMAL_REQUEST.
     */
    public int PlayActNextCycle(RomAccountReq inAuth, PlayActNextCycleReq inReq, OutWrapper<PlayActNextCycleRsp> outRsp) throws WupException {
        return this.PlayActNextCycle(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Blocking call. Every argument must be non-null, and a null argument throws
     * IllegalArgumentException before any request is sent.
     */
    public int PlayActNextCycle(RomAccountReq inAuth, PlayActNextCycleReq inReq, OutWrapper<PlayActNextCycleRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The synchronous WupOption is wrapped into an AsyncWupOption with a null second argument,
        // because the Sync*Method classes run on the async machinery and block on a semaphore.
        SyncPlayActNextCycleMethod methd = new SyncPlayActNextCycleMethod(getServantName(), new AsyncWupOption(option, null));

        methd.setAuth(inAuth);
        methd.setReq(inReq);

        // start() must come after setAuth/setReq so the request is sent with both set.
        // waitResponse() must come after start(), or nothing would ever release the semaphore.
        methd.start();

        try {
            methd.waitResponse();
        } catch (InterruptedException ex) {
            // An interrupted wait becomes a WupException with code -17. The request already
            // started is not cancelled here, and outRsp is left untouched.
            throw new WupException(-17, ex.getMessage());
        }

        // Checked before reading the response. On failure the stored exception is rethrown, and
        // outRsp and the return code are never set.
        if (null != methd.getWupException()) {
            throw methd.getWupException();
        }

        // Only reached on success. The response goes to the caller through outRsp, and the
        // service's own return code is the method result.
        outRsp.setOut(methd.getRsp());
        return methd.getRet();
    }


    /**
     * Convenience overload that uses a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncPlayActNextCycle(RomAccountReq inAuth, PlayActNextCycleReq inReq,
            IPlayActNextCycleCallback callback) throws WupException {
        return asyncPlayActNextCycle(inAuth, inReq, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Non-blocking call. The callback, option, auth and request must be non-null, while the result
     * arrives later through the callback.
     */
    public WupHandle asyncPlayActNextCycle(RomAccountReq inAuth, PlayActNextCycleReq inReq,
            IPlayActNextCycleCallback callback, AsyncWupOption option) throws WupException {
        // The callback is checked first, so a null callback is reported even when other arguments
        // are also null.
        if (null == callback) {
            throw new IllegalArgumentException("PlayActNextCycleCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // The caller's AsyncWupOption is passed as is, unlike the blocking path, which builds a
        // new one.
        AsyncPlayActNextCycleMethod method = new AsyncPlayActNextCycleMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        // The handle wraps the already started method so the caller can refer to this request
        // after the call returns.
        return new WupHandle(method);
    }


    public int KickoutAct(RomAccountReq inAuth, KickoutActReq inReq, OutWrapper<KickoutActRsp> outRsp) throws WupException {
        return this.KickoutAct(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same flow as PlayActNextCycle: validate, start, block, rethrow a stored error, then fill
     * outRsp and return the code.
     */
    public int KickoutAct(RomAccountReq inAuth, KickoutActReq inReq, OutWrapper<KickoutActRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncKickoutActMethod methd = new SyncKickoutActMethod(getServantName(), new AsyncWupOption(option, null));

        methd.setAuth(inAuth);
        methd.setReq(inReq);

        methd.start();

        try {
            methd.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (null != methd.getWupException()) {
            throw methd.getWupException();
        }

        outRsp.setOut(methd.getRsp());
        return methd.getRet();
    }


    public WupHandle asyncKickoutAct(RomAccountReq inAuth, KickoutActReq inReq,
            IKickoutActCallback callback) throws WupException {
        return asyncKickoutAct(inAuth, inReq, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same validation and start order as asyncPlayActNextCycle.
     */
    public WupHandle asyncKickoutAct(RomAccountReq inAuth, KickoutActReq inReq,
            IKickoutActCallback callback, AsyncWupOption option) throws WupException {
        if (null == callback) {
            throw new IllegalArgumentException("KickoutActCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncKickoutActMethod method = new AsyncKickoutActMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public int JoinAct(RomAccountReq inAuth, JoinActReq inReq, OutWrapper<JoinActRsp> outRsp) throws WupException {
        return this.JoinAct(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same flow as PlayActNextCycle, using SyncJoinActMethod.
     */
    public int JoinAct(RomAccountReq inAuth, JoinActReq inReq, OutWrapper<JoinActRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncJoinActMethod methd = new SyncJoinActMethod(getServantName(), new AsyncWupOption(option, null));

        methd.setAuth(inAuth);
        methd.setReq(inReq);

        methd.start();

        try {
            methd.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (null != methd.getWupException()) {
            throw methd.getWupException();
        }

        outRsp.setOut(methd.getRsp());
        return methd.getRet();
    }


    public WupHandle asyncJoinAct(RomAccountReq inAuth, JoinActReq inReq,
            IJoinActCallback callback) throws WupException {
        return asyncJoinAct(inAuth, inReq, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same validation and start order as asyncPlayActNextCycle.
     */
    public WupHandle asyncJoinAct(RomAccountReq inAuth, JoinActReq inReq,
            IJoinActCallback callback, AsyncWupOption option) throws WupException {
        if (null == callback) {
            throw new IllegalArgumentException("JoinActCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncJoinActMethod method = new AsyncJoinActMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public int InviteActMember(RomAccountReq inAuth, InviteActMemberReq inReq, OutWrapper<InviteActMemberRsp> outRsp) throws WupException {
        return this.InviteActMember(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same flow as PlayActNextCycle, using SyncInviteActMemberMethod.
     */
    public int InviteActMember(RomAccountReq inAuth, InviteActMemberReq inReq, OutWrapper<InviteActMemberRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncInviteActMemberMethod methd = new SyncInviteActMemberMethod(getServantName(), new AsyncWupOption(option, null));

        methd.setAuth(inAuth);
        methd.setReq(inReq);

        methd.start();

        try {
            methd.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (null != methd.getWupException()) {
            throw methd.getWupException();
        }

        outRsp.setOut(methd.getRsp());
        return methd.getRet();
    }


    public WupHandle asyncInviteActMember(RomAccountReq inAuth, InviteActMemberReq inReq,
            IInviteActMemberCallback callback) throws WupException {
        return asyncInviteActMember(inAuth, inReq, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same validation and start order as asyncPlayActNextCycle. The result reaches the callback
     * from AsyncInviteActMemberMethod.
     */
    public WupHandle asyncInviteActMember(RomAccountReq inAuth, InviteActMemberReq inReq,
            IInviteActMemberCallback callback, AsyncWupOption option) throws WupException {
        if (null == callback) {
            throw new IllegalArgumentException("InviteActMemberCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncInviteActMemberMethod method = new AsyncInviteActMemberMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public int GetUserActInviteList(RomAccountReq inAuth, GetUserActInviteListReq inReq, OutWrapper<GetUserActInviteListRsp> outRsp) throws WupException {
        return this.GetUserActInviteList(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same flow as PlayActNextCycle, using SyncGetUserActInviteListMethod.
     */
    public int GetUserActInviteList(RomAccountReq inAuth, GetUserActInviteListReq inReq, OutWrapper<GetUserActInviteListRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncGetUserActInviteListMethod methd = new SyncGetUserActInviteListMethod(getServantName(), new AsyncWupOption(option, null));

        methd.setAuth(inAuth);
        methd.setReq(inReq);

        methd.start();

        try {
            methd.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (null != methd.getWupException()) {
            throw methd.getWupException();
        }

        outRsp.setOut(methd.getRsp());
        return methd.getRet();
    }


    public WupHandle asyncGetUserActInviteList(RomAccountReq inAuth, GetUserActInviteListReq inReq,
            IGetUserActInviteListCallback callback) throws WupException {
        return asyncGetUserActInviteList(inAuth, inReq, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    public WupHandle asyncGetUserActInviteList(RomAccountReq inAuth, GetUserActInviteListReq inReq,
            IGetUserActInviteListCallback callback, AsyncWupOption option) throws WupException {
        if (null == callback) {
            throw new IllegalArgumentException("GetUserActInviteListCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncGetUserActInviteListMethod method = new AsyncGetUserActInviteListMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public int GetUserActInviteInfo(RomAccountReq inAuth, GetUserActInviteInfoReq inReq, OutWrapper<GetUserActInviteInfoRsp> outRsp) throws WupException {
        return this.GetUserActInviteInfo(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same flow as PlayActNextCycle, using SyncGetUserActInviteInfoMethod.
     */
    public int GetUserActInviteInfo(RomAccountReq inAuth, GetUserActInviteInfoReq inReq, OutWrapper<GetUserActInviteInfoRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncGetUserActInviteInfoMethod methd = new SyncGetUserActInviteInfoMethod(getServantName(), new AsyncWupOption(option, null));

        methd.setAuth(inAuth);
        methd.setReq(inReq);

        methd.start();

        try {
            methd.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (null != methd.getWupException()) {
            throw methd.getWupException();
        }

        outRsp.setOut(methd.getRsp());
        return methd.getRet();
    }


    public WupHandle asyncGetUserActInviteInfo(RomAccountReq inAuth, GetUserActInviteInfoReq inReq,
            IGetUserActInviteInfoCallback callback) throws WupException {
        return asyncGetUserActInviteInfo(inAuth, inReq, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    public WupHandle asyncGetUserActInviteInfo(RomAccountReq inAuth, GetUserActInviteInfoReq inReq,
            IGetUserActInviteInfoCallback callback, AsyncWupOption option) throws WupException {
        if (null == callback) {
            throw new IllegalArgumentException("GetUserActInviteInfoCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncGetUserActInviteInfoMethod method = new AsyncGetUserActInviteInfoMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public int GetUserActInviteCount(RomAccountReq inAuth, GetUserActInviteCountReq inReq, OutWrapper<GetUserActInviteCountRsp> outRsp) throws WupException {
        return this.GetUserActInviteCount(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same flow as PlayActNextCycle, using SyncGetUserActInviteCountMethod.
     */
    public int GetUserActInviteCount(RomAccountReq inAuth, GetUserActInviteCountReq inReq, OutWrapper<GetUserActInviteCountRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncGetUserActInviteCountMethod methd = new SyncGetUserActInviteCountMethod(getServantName(), new AsyncWupOption(option, null));

        methd.setAuth(inAuth);
        methd.setReq(inReq);

        methd.start();

        try {
            methd.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (null != methd.getWupException()) {
            throw methd.getWupException();
        }

        outRsp.setOut(methd.getRsp());
        return methd.getRet();
    }


    /**
     * This operation's async form takes only the explicit-option signature, so callers must pass
     * an AsyncWupOption themselves.
     */
    public WupHandle asyncGetUserActInviteCount(RomAccountReq inAuth, GetUserActInviteCountReq inReq,
            IGetUserActInviteCountCallback callback, AsyncWupOption option) throws WupException {
        if (null == callback) {
            throw new IllegalArgumentException("GetUserActInviteCountCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncGetUserActInviteCountMethod method = new AsyncGetUserActInviteCountMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    public WupHandle asyncQuitAct(RomAccountReq inAuth, QuitActReq inReq,
            IQuitActCallback callback) throws WupException {
        return asyncQuitAct(inAuth, inReq, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same validation and start order as asyncPlayActNextCycle.
     */
    public WupHandle asyncQuitAct(RomAccountReq inAuth, QuitActReq inReq,
            IQuitActCallback callback, AsyncWupOption option) throws WupException {
        if (null == callback) {
            throw new IllegalArgumentException("QuitActCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inAuth) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncQuitActMethod method = new AsyncQuitActMethod(getServantName(), option, callback);
        method.setAuth(inAuth);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }


    /**
     * Blocking QuitAct with a WUP_NORMAL_REQUEST option, delegating to the overload that takes a
     * WupOption.
     */
    public int QuitAct(RomAccountReq inAuth, QuitActReq inReq, OutWrapper<QuitActRsp> outRsp) throws WupException {
        return this.QuitAct(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

	/**
	 * Callback types for the async calls. Each receives one result object per request, built
	 * either from an error or from a finished response.
	 */
	public interface IReportActDataCallback
	{
		public void onReportActDataCallback(ReportActDataResult result);
	}

	
	public interface IRestActCallback
	{
		public void onRestActCallback(RestActResult result);
	}

	
	public interface ISetActRemarkCallback
	{
		public void onSetActRemarkCallback(SetActRemarkResult result);
	}

	
	public interface ISendActRedpackCallback
	{
		public void onSendActRedpackCallback(SendActRedpackResult result);
	}

	
	
	/**
	 * Async SendActRedpack request. It turns either outcome into a SendActRedpackResult and passes
	 * it to the callback given at construction.
	 */
	private static class AsyncSendActRedpackMethod extends SendActRedpackBaseMethod
	{
		private ISendActRedpackCallback mSendActRedpackCallback;
		
		public AsyncSendActRedpackMethod(String servantName, AsyncWupOption asyncWupOption, ISendActRedpackCallback callback)
		{
			super(servantName, asyncWupOption);
			mSendActRedpackCallback = callback;
		}

		/**
		 * Error results carry only ret, errMsg and the request id. This path never sets auth, req
		 * or rsp, so callbacks must check for an error before reading them.
		 */
		@Override
		protected void onError(int ret, String errMsg)
		{
			SendActRedpackResult result = new SendActRedpackResult(ret, errMsg);
			result.setRequestId(getRequestId());
			mSendActRedpackCallback.onSendActRedpackCallback(result);
		}

		/**
		 * On success the result gets the auth and request that were sent, plus the response and
		 * its ret. It carries the same request id the error path would use.
		 */
		@Override
		protected void onFinished()
		{	
			SendActRedpackResult result = new SendActRedpackResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mSendActRedpackCallback.onSendActRedpackCallback(result);
		}
	}

	
	
	/**
	 * Blocking RestAct request. The caller's thread waits in waitResponse() until one of the
	 * handle hooks releases the semaphore.
	 */
	private static class SyncRestActMethod extends RestActBaseMethod
	{
		private WupException mWupException;
		private Semaphore mSemaphore;
		
		public SyncRestActMethod(String servantName, AsyncWupOption asyncWupOption)
		{
			super(servantName, asyncWupOption);
			// Starts with zero permits, so acquire() blocks until the first release(). Each
			// completion hook releases exactly once.
			mSemaphore = new Semaphore(0);
		}

	    /**
	     * Blocks with no timeout until handleFinished or handleError runs.
	     */
	    public void waitResponse() throws InterruptedException
	    {  
	    	mSemaphore.acquire();
	    }
	    
		@Override
		protected void handleFinished()
		{
			mSemaphore.release();
		}

		/**
		 * The exception is stored before release(). A successful acquire() happens-after that
		 * release(), so the waiting thread sees mWupException without further synchronization.
		 */
		@Override
		protected void handleError(int ret, String errMsg)
		{
			mWupException = new WupException(ret, errMsg);
			mSemaphore.release();
		}
		
		/**
		 * Null after a successful completion. Non-null only when handleError ran.
		 */
		public WupException getWupException()
		{
			return mWupException;
		}
	}

	
	
	/**
	 * Async RestAct request. It follows the same result-building rules as
	 * AsyncSendActRedpackMethod.
	 */
	private static class AsyncRestActMethod extends RestActBaseMethod
	{
		private IRestActCallback mRestActCallback;
		
		public AsyncRestActMethod(String servantName, AsyncWupOption asyncWupOption, IRestActCallback callback)
		{
			super(servantName, asyncWupOption);
			mRestActCallback = callback;
		}

		@Override
		protected void onError(int ret, String errMsg)
		{
			RestActResult result = new RestActResult(ret, errMsg);
			result.setRequestId(getRequestId());
			mRestActCallback.onRestActCallback(result);
		}

		@Override
		protected void onFinished()
		{	
			RestActResult result = new RestActResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mRestActCallback.onRestActCallback(result);
		}
	}

	
	
	/**
	 * Same blocking pattern as SyncRestActMethod, for ReportActData.
	 */
	private static class SyncReportActDataMethod extends ReportActDataBaseMethod
	{
		private WupException mWupException;
		private Semaphore mSemaphore;
		
		public SyncReportActDataMethod(String servantName, AsyncWupOption asyncWupOption)
		{
			super(servantName, asyncWupOption);
			mSemaphore = new Semaphore(0);
		}

	    public void waitResponse() throws InterruptedException
	    {  
	    	mSemaphore.acquire();
	    }
	    
		@Override
		protected void handleFinished()
		{
			mSemaphore.release();
		}

		@Override
		protected void handleError(int ret, String errMsg)
		{
			mWupException = new WupException(ret, errMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}

	
	
	/**
	 * Same result-building rules as AsyncSendActRedpackMethod, for ReportActData.
	 */
	private static class AsyncReportActDataMethod extends ReportActDataBaseMethod
	{
		private IReportActDataCallback mReportActDataCallback;
		
		public AsyncReportActDataMethod(String servantName, AsyncWupOption asyncWupOption, IReportActDataCallback callback)
		{
			super(servantName, asyncWupOption);
			mReportActDataCallback = callback;
		}

		@Override
		protected void onError(int ret, String errMsg)
		{
			ReportActDataResult result = new ReportActDataResult(ret, errMsg);
			result.setRequestId(getRequestId());
			mReportActDataCallback.onReportActDataCallback(result);
		}

		@Override
		protected void onFinished()
		{	
			ReportActDataResult result = new ReportActDataResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mReportActDataCallback.onReportActDataCallback(result);
		}
	}

	
	
	/**
	 * Same blocking pattern as SyncRestActMethod, for QuitAct.
	 */
	private static class SyncQuitActMethod extends QuitActBaseMethod
	{
		private WupException mWupException;
		private Semaphore mSemaphore;
		
		public SyncQuitActMethod(String servantName, AsyncWupOption asyncWupOption)
		{
			super(servantName, asyncWupOption);
			mSemaphore = new Semaphore(0);
		}

	    public void waitResponse() throws InterruptedException
	    {  
	    	mSemaphore.acquire();
	    }
	    
		@Override
		protected void handleFinished()
		{
			mSemaphore.release();
		}

		@Override
		protected void handleError(int ret, String errMsg)
		{
			mWupException = new WupException(ret, errMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}

	
	
	/**
	 * Blocking QuitAct. A null argument throws IllegalArgumentException before anything starts;
	 * the checks run in the order option, auth, req, outRsp. Returns the ret from the response.
	 * Errors reported through handleError are thrown as WupException instead.
	 */
	public int QuitAct(RomAccountReq inAuth, QuitActReq inReq, OutWrapper<QuitActRsp> outRsp, WupOption option) throws WupException
	{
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
		// The blocking call reuses the async request machinery by wrapping the WupOption in an
		// AsyncWupOption. The calling thread then waits for that request.
		SyncQuitActMethod method = new SyncQuitActMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		// start() begins the request, so auth and request must be set before it.
		method.start();
		
		// An interrupt while waiting is reported as a WupException with ret -17, not as
		// InterruptedException. Nothing here cancels the request that was already started.
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		// The error is checked first. On failure outRsp is left untouched and no ret is returned.
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncReportActData(RomAccountReq inAuth, ReportActDataReq inReq, IReportActDataCallback reportActDataCallback) throws WupException
	{
		return asyncReportActData(inAuth, inReq, reportActDataCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Async ReportActData. Null checks run in the order callback, option, auth, req, and they
	 * throw before start(). Returns at once, and the result arrives later through the callback.
	 */
	public WupHandle asyncReportActData(RomAccountReq inAuth, ReportActDataReq inReq, IReportActDataCallback reportActDataCallback, AsyncWupOption asyncWupOption) throws WupException
	{
		if (reportActDataCallback == null) {
			throw new IllegalArgumentException("ReportActDataCallback should not be null");
		}
		if (asyncWupOption == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncReportActDataMethod method = new AsyncReportActDataMethod(getServantName(), asyncWupOption, reportActDataCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		// The handle wraps the method that was just started, so it refers to this one request.
		return new WupHandle(method);
	}

	
	
	/**
	 * Blocking form with a default WUP_NORMAL_REQUEST option.
	 */
	public int ReportActData(RomAccountReq inAuth, ReportActDataReq inReq, OutWrapper<ReportActDataRsp> outRsp) throws WupException
	{
		return ReportActData(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as QuitAct. It validates all arguments, blocks until completion, and fills
	 * outRsp and returns ret only on success.
	 */
	public int ReportActData(RomAccountReq inAuth, ReportActDataReq inReq, OutWrapper<ReportActDataRsp> outRsp, WupOption option) throws WupException
	{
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
		SyncReportActDataMethod method = new SyncReportActDataMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncRestAct(RomAccountReq inAuth, RestActReq inReq, IRestActCallback restActCallback) throws WupException
	{
		return asyncRestAct(inAuth, inReq, restActCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as asyncReportActData, for RestAct.
	 */
	public WupHandle asyncRestAct(RomAccountReq inAuth, RestActReq inReq, IRestActCallback restActCallback, AsyncWupOption asyncWupOption) throws WupException
	{
		if (restActCallback == null) {
			throw new IllegalArgumentException("RestActCallback should not be null");
		}
		if (asyncWupOption == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncRestActMethod method = new AsyncRestActMethod(getServantName(), asyncWupOption, restActCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		return new WupHandle(method);
	}

	
	
	/**
	 * Blocking form with a default WUP_NORMAL_REQUEST option.
	 */
	public int RestAct(RomAccountReq inAuth, RestActReq inReq, OutWrapper<RestActRsp> outRsp) throws WupException
	{
		return RestAct(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as QuitAct, for RestAct.
	 */
	public int RestAct(RomAccountReq inAuth, RestActReq inReq, OutWrapper<RestActRsp> outRsp, WupOption option) throws WupException
	{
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
		SyncRestActMethod method = new SyncRestActMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncSendActRedpack(RomAccountReq inAuth, SendActRedpackReq inReq, ISendActRedpackCallback SendActRedpackCallback) throws WupException
	{
		return asyncSendActRedpack(inAuth, inReq, SendActRedpackCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as asyncReportActData, for SendActRedpack.
	 */
	public WupHandle asyncSendActRedpack(RomAccountReq inAuth, SendActRedpackReq inReq, ISendActRedpackCallback SendActRedpackCallback, AsyncWupOption asyncWupOption) throws WupException
	{
		if (SendActRedpackCallback == null) {
			throw new IllegalArgumentException("SendActRedpackCallback should not be null");
		}
		if (asyncWupOption == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncSendActRedpackMethod method = new AsyncSendActRedpackMethod(getServantName(), asyncWupOption, SendActRedpackCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		return new WupHandle(method);
	}

	
	
	/**
	 * Blocking form with a default WUP_NORMAL_REQUEST option.
	 */
	public int SendActRedpack(RomAccountReq inAuth, SendActRedpackReq inReq, OutWrapper<SendActRedpackRsp> outRsp) throws WupException
	{
		return SendActRedpack(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as QuitAct, for SendActRedpack.
	 */
	public int SendActRedpack(RomAccountReq inAuth, SendActRedpackReq inReq, OutWrapper<SendActRedpackRsp> outRsp, WupOption option) throws WupException
	{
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
		SyncSendActRedpackMethod method = new SyncSendActRedpackMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncSetActCycleBarrage(RomAccountReq inAuth, SetActCycleBarrageReq inReq, ISetActCycleBarrageCallback setActCycleBarrageCallback) throws WupException
	{
		return asyncSetActCycleBarrage(inAuth, inReq, setActCycleBarrageCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as asyncReportActData, for SetActCycleBarrage.
	 */
	public WupHandle asyncSetActCycleBarrage(RomAccountReq inAuth, SetActCycleBarrageReq inReq, ISetActCycleBarrageCallback setActCycleBarrageCallback, AsyncWupOption asyncWupOption) throws WupException
	{
		if (setActCycleBarrageCallback == null) {
			throw new IllegalArgumentException("SetActCycleBarrageCallback should not be null");
		}
		if (asyncWupOption == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncSetActCycleBarrageMethod method = new AsyncSetActCycleBarrageMethod(getServantName(), asyncWupOption, setActCycleBarrageCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		return new WupHandle(method);
	}

	
	
	/**
	 * Blocking form with a default WUP_NORMAL_REQUEST option.
	 */
	public int SetActCycleBarrage(RomAccountReq inAuth, SetActCycleBarrageReq inReq, OutWrapper<SetActCycleBarrageRsp> outRsp) throws WupException
	{
		return SetActCycleBarrage(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as QuitAct, for SetActCycleBarrage.
	 */
	public int SetActCycleBarrage(RomAccountReq inAuth, SetActCycleBarrageReq inReq, OutWrapper<SetActCycleBarrageRsp> outRsp, WupOption option) throws WupException
	{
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
		SyncSetActCycleBarrageMethod method = new SyncSetActCycleBarrageMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncSetActRemark(RomAccountReq inAuth, SetActRemarkReq inReq, ISetActRemarkCallback setActRemarkCallback) throws WupException
	{
		return asyncSetActRemark(inAuth, inReq, setActRemarkCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as asyncReportActData, for SetActRemark.
	 */
	public WupHandle asyncSetActRemark(RomAccountReq inAuth, SetActRemarkReq inReq, ISetActRemarkCallback setActRemarkCallback, AsyncWupOption asyncWupOption) throws WupException
	{
		if (setActRemarkCallback == null) {
			throw new IllegalArgumentException("SetActRemarkCallback should not be null");
		}
		if (asyncWupOption == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncSetActRemarkMethod method = new AsyncSetActRemarkMethod(getServantName(), asyncWupOption, setActRemarkCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		return new WupHandle(method);
	}

	
	
	/**
	 * Blocking form with a default WUP_NORMAL_REQUEST option.
	 */
	public int SetActRemark(RomAccountReq inAuth, SetActRemarkReq inReq, OutWrapper<SetActRemarkRsp> outRsp) throws WupException
	{
		return SetActRemark(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as QuitAct, for SetActRemark.
	 */
	public int SetActRemark(RomAccountReq inAuth, SetActRemarkReq inReq, OutWrapper<SetActRemarkRsp> outRsp, WupOption option) throws WupException
	{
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
		SyncSetActRemarkMethod method = new SyncSetActRemarkMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncSetUserActInviteStatus(RomAccountReq inAuth, SetUserActInviteStatusReq inReq, ISetUserActInviteStatusCallback setUserActInviteStatusCallback) throws WupException
	{
		return asyncSetUserActInviteStatus(inAuth, inReq, setUserActInviteStatusCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as asyncReportActData, for SetUserActInviteStatus.
	 */
	public WupHandle asyncSetUserActInviteStatus(RomAccountReq inAuth, SetUserActInviteStatusReq inReq, ISetUserActInviteStatusCallback setUserActInviteStatusCallback, AsyncWupOption asyncWupOption) throws WupException
	{
		if (setUserActInviteStatusCallback == null) {
			throw new IllegalArgumentException("SetUserActInviteStatusCallback should not be null");
		}
		if (asyncWupOption == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncSetUserActInviteStatusMethod method = new AsyncSetUserActInviteStatusMethod(getServantName(), asyncWupOption, setUserActInviteStatusCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		return new WupHandle(method);
	}

	
	
	/**
	 * Blocking form with a default WUP_NORMAL_REQUEST option.
	 */
	public int SetUserActInviteStatus(RomAccountReq inAuth, SetUserActInviteStatusReq inReq, OutWrapper<SetUserActInviteStatusRsp> outRsp) throws WupException
	{
		return SetUserActInviteStatus(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as QuitAct, for SetUserActInviteStatus.
	 */
	public int SetUserActInviteStatus(RomAccountReq inAuth, SetUserActInviteStatusReq inReq, OutWrapper<SetUserActInviteStatusRsp> outRsp, WupOption option) throws WupException
	{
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
		SyncSetUserActInviteStatusMethod method = new SyncSetUserActInviteStatusMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncTransferAct(RomAccountReq inAuth, TransferActReq inReq, ITransferActCallback transferActCallback) throws WupException
	{
		return asyncTransferAct(inAuth, inReq, transferActCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as asyncReportActData, for TransferAct.
	 */
	public WupHandle asyncTransferAct(RomAccountReq inAuth, TransferActReq inReq, ITransferActCallback transferActCallback, AsyncWupOption asyncWupOption) throws WupException
	{
		if (transferActCallback == null) {
			throw new IllegalArgumentException("TransferActCallback should not be null");
		}
		if (asyncWupOption == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncTransferActMethod method = new AsyncTransferActMethod(getServantName(), asyncWupOption, transferActCallback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		return new WupHandle(method);
	}

	
	
	/**
	 * Blocking form with a default WUP_NORMAL_REQUEST option.
	 */
	public int TransferAct(RomAccountReq inAuth, TransferActReq inReq, OutWrapper<TransferActRsp> outRsp) throws WupException
	{
		return TransferAct(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	
	
	/**
	 * Same contract as QuitAct, for TransferAct.
	 */
	public int TransferAct(RomAccountReq inAuth, TransferActReq inReq, OutWrapper<TransferActRsp> outRsp, WupOption option) throws WupException
	{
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
		SyncTransferActMethod method = new SyncTransferActMethod(getServantName(), new AsyncWupOption(option, null));
		method.setAuth(inAuth);
		method.setReq(inReq);
		
		method.start();
		
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
		    throw new WupException(-17, e.getMessage());
		}
		
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	
	
	/**
	 * Uses a default WUP_NORMAL_REQUEST option.
	 */
	public WupHandle asyncUpdateAct(RomAccountReq inAuth, UpdateActReq inReq, IUpdateActCallback updateActCallback) throws WupException
	{
		return asyncUpdateAct(inAuth, inReq, updateActCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}



    /**
     * Sends UpdateAct without blocking. The result reaches the callback, and the returned handle
     * wraps the running method.
     */
    public WupHandle asyncUpdateAct(RomAccountReq auth, UpdateActReq req, IUpdateActCallback callback, AsyncWupOption option) throws WupException {
        // Every argument is checked before any method object is created, so a null argument throws
        // IllegalArgumentException and nothing is sent.
        if (callback == null) {
            throw new IllegalArgumentException("UpdateActCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncUpdateActMethod updateActMethod = new AsyncUpdateActMethod(getServantName(), option, callback);
        // Auth and request are set before start() so they are already in place when the request
        // packet is filled.
        updateActMethod.setAuth(auth);
        updateActMethod.setReq(req);
        updateActMethod.start();
        return new WupHandle(updateActMethod);
    }



    /**
     * Blocking UpdateAct with a plain WUP_NORMAL_REQUEST option.
     */
    public int UpdateAct(RomAccountReq auth, UpdateActReq req, OutWrapper<UpdateActRsp> outRsp) throws WupException {
        return UpdateAct(auth, req, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }



    /**
     * Blocks the calling thread until the request finishes or fails. On success outRsp receives
     * the reply and the server's int result is returned. On failure the error is thrown and outRsp
     * is left unchanged.
     */
    public int UpdateAct(RomAccountReq auth, UpdateActReq req, OutWrapper<UpdateActRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The sync option is wrapped as an AsyncWupOption. The sync subclass overrides
        // handleFinished and handleError rather than onFinished and onError, so no user callback
        // is involved.
        SyncUpdateActMethod updateActMethod = new SyncUpdateActMethod(getServantName(), new AsyncWupOption(wupOption, null));
        updateActMethod.setAuth(auth);
        updateActMethod.setReq(req);
        updateActMethod.start();
        try {
            // Waits for the single permit that handleFinished or handleError releases.
            updateActMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait becomes WupException code -17, so callers only need to handle
            // one checked exception type.
            throw new WupException(-17, e.getMessage());
        }

        // The error field is set before the permit is released, so the acquire above makes it
        // visible here.
        if (updateActMethod.getWupException() != null) {
            throw updateActMethod.getWupException();
        } else {
            outRsp.setOut(updateActMethod.getRsp());
            // This is the server's return value read from the reply packet, not a local status.
            return updateActMethod.getRet();
        }
    }



    /**
     * Async UpdateActBaseInfo with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncUpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, IUpdateActBaseInfoCallback callback) throws WupException {
        return asyncUpdateActBaseInfo(auth, req, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }



    public WupHandle asyncUpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, IUpdateActBaseInfoCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("UpdateActBaseInfoCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncUpdateActBaseInfoMethod updateActBaseInfoMethod = new AsyncUpdateActBaseInfoMethod(getServantName(), option, callback);
        updateActBaseInfoMethod.setAuth(auth);
        updateActBaseInfoMethod.setReq(req);
        updateActBaseInfoMethod.start();
        return new WupHandle(updateActBaseInfoMethod);
    }



    public int UpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, OutWrapper<UpdateActBaseInfoRsp> outRsp) throws WupException {
        return UpdateActBaseInfo(auth, req, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }



    /**
     * Same blocking flow as UpdateAct: validate, start, wait, then either throw the stored error
     * or fill outRsp and return ret.
     */
    public int UpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, OutWrapper<UpdateActBaseInfoRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncUpdateActBaseInfoMethod updateActBaseInfoMethod = new SyncUpdateActBaseInfoMethod(getServantName(), new AsyncWupOption(wupOption, null));
        updateActBaseInfoMethod.setAuth(auth);
        updateActBaseInfoMethod.setReq(req);
        updateActBaseInfoMethod.start();
        try {
            updateActBaseInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (updateActBaseInfoMethod.getWupException() != null) {
            throw updateActBaseInfoMethod.getWupException();
        } else {
            outRsp.setOut(updateActBaseInfoMethod.getRsp());
            return updateActBaseInfoMethod.getRet();
        }
    }


    /**
     * Blocking variant of the UpdateActBaseInfo method. It exists for one request and one waiting
     * thread.
     */
    private static class SyncUpdateActBaseInfoMethod extends UpdateActBaseInfoBaseMethod {
        private WupException mWupException;
        /**
         * Starts with no permits, so waitResponse blocks until exactly one of the two completion
         * paths runs.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncUpdateActBaseInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            // Stored before release() so the waiting thread sees the exception once acquire
            // returns.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Async variant that turns each completion into an UpdateActBaseInfoResult and hands it to the
     * callback.
     */
    private static class AsyncUpdateActBaseInfoMethod extends UpdateActBaseInfoBaseMethod {
        private IUpdateActBaseInfoCallback mUpdateActBaseInfoCallback;

        public AsyncUpdateActBaseInfoMethod(String servantName, AsyncWupOption wupOption, IUpdateActBaseInfoCallback callback) {
            super(servantName, wupOption);
            mUpdateActBaseInfoCallback = callback;
        }

        /**
         * The error result carries only code, description and request id. Auth, req and rsp stay
         * null and ret stays 0.
         */
        @Override
        protected void onError(int code, String desc) {
            UpdateActBaseInfoResult result = new UpdateActBaseInfoResult(code, desc);
            result.setRequestId(getRequestId());
            mUpdateActBaseInfoCallback.onUpdateActBaseInfoCallback(result);
        }

        /**
         * The success result copies the request inputs, the unpacked reply and ret, so the
         * callback needs no other state.
         */
        @Override
        protected void onFinished() {
            UpdateActBaseInfoResult result = new UpdateActBaseInfoResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUpdateActBaseInfoCallback.onUpdateActBaseInfoCallback(result);
        }
    }


    /**
     * Shared packing and unpacking for UpdateActBaseInfo. The string given to super is the remote
     * function name.
     */
    private static abstract class UpdateActBaseInfoBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        UpdateActBaseInfoReq inReq;
        UpdateActBaseInfoRsp outRsp;
        int ret;

        public UpdateActBaseInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "UpdateActBaseInfo", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public UpdateActBaseInfoReq getReq() {
            return inReq;
        }

        public void setReq(UpdateActBaseInfoReq req) {
            inReq = req;
        }

        public UpdateActBaseInfoRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // "auth" and "req" are the parameter names placed in the request packet. Renaming them
            // changes what is sent.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The two packet formats are read differently. V3 reads through getByClass with a
            // typed template, while the other path casts the raw value.
            if (mWupOption.isUseUniPacketV3()) {
                // The return code is stored under the empty-string key. The 0 and the new response
                // object serve as the type templates for getByClass.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new UpdateActBaseInfoRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (UpdateActBaseInfoRsp)uniPacket.get("rsp");
            }
        }
    }



    public interface IUpdateActBaseInfoCallback {
        public void onUpdateActBaseInfoCallback(UpdateActBaseInfoResult result);
    }


    /**
     * Value passed to IUpdateActBaseInfoCallback. Setters return this so they can be chained.
     */
    public static class UpdateActBaseInfoResult extends WupBaseResult {
        RomAccountReq inAuth;
        UpdateActBaseInfoReq inReq;
        UpdateActBaseInfoRsp outRsp;
        int ret;

        public UpdateActBaseInfoResult() {
        }

        public UpdateActBaseInfoResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public UpdateActBaseInfoResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public UpdateActBaseInfoReq getReq() {
            return inReq;
        }

        public UpdateActBaseInfoResult setReq(UpdateActBaseInfoReq req) {
            inReq = req;
            return this;
        }

        public UpdateActBaseInfoRsp getRsp() {
            return outRsp;
        }

        public UpdateActBaseInfoResult setRsp(UpdateActBaseInfoRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UpdateActBaseInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Blocking variant of UpdateAct. It uses the same single-permit handoff as
     * SyncUpdateActBaseInfoMethod.
     */
    private static class SyncUpdateActMethod extends UpdateActBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncUpdateActMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            // Stored before release() so waitResponse callers see it.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Async variant of UpdateAct. On error only code, description and request id are filled in.
     */
    private static class AsyncUpdateActMethod extends UpdateActBaseMethod {
        private IUpdateActCallback mUpdateActCallback;

        public AsyncUpdateActMethod(String servantName, AsyncWupOption wupOption, IUpdateActCallback callback) {
            super(servantName, wupOption);
            mUpdateActCallback = callback;
        }

        @Override
        protected void onError(int code, String desc) {
            UpdateActResult result = new UpdateActResult(code, desc);
            result.setRequestId(getRequestId());
            mUpdateActCallback.onUpdateActCallback(result);
        }

        @Override
        protected void onFinished() {
            UpdateActResult result = new UpdateActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUpdateActCallback.onUpdateActCallback(result);
        }
    }


    /**
     * Shared packing and unpacking for the remote function "UpdateAct". It uses the same keys and
     * format split as the other base methods.
     */
    private static abstract class UpdateActBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        UpdateActReq inReq;
        UpdateActRsp outRsp;
        int ret;

        public UpdateActBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "UpdateAct", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public UpdateActReq getReq() {
            return inReq;
        }

        public void setReq(UpdateActReq req) {
            inReq = req;
        }

        public UpdateActRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new UpdateActRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (UpdateActRsp)uniPacket.get("rsp");
            }
        }
    }



    public interface IUpdateActCallback {
        public void onUpdateActCallback(UpdateActResult result);
    }


    /**
     * Value passed to IUpdateActCallback. On error, auth, req and rsp are null and ret is 0.
     */
    public static class UpdateActResult extends WupBaseResult {
        RomAccountReq inAuth;
        UpdateActReq inReq;
        UpdateActRsp outRsp;
        int ret;

        public UpdateActResult() {
        }

        public UpdateActResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public UpdateActResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public UpdateActReq getReq() {
            return inReq;
        }

        public UpdateActResult setReq(UpdateActReq req) {
            inReq = req;
            return this;
        }

        public UpdateActRsp getRsp() {
            return outRsp;
        }

        public UpdateActResult setRsp(UpdateActRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UpdateActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Blocking variant of TransferAct. It uses the same single-permit handoff.
     */
    private static class SyncTransferActMethod extends TransferActBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncTransferActMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Async variant of TransferAct. Error results carry only code, description and request id.
     */
    private static class AsyncTransferActMethod extends TransferActBaseMethod {
        private ITransferActCallback mTransferActCallback;

        public AsyncTransferActMethod(String servantName, AsyncWupOption wupOption, ITransferActCallback callback) {
            super(servantName, wupOption);
            mTransferActCallback = callback;
        }

        @Override
        protected void onError(int code, String desc) {
            TransferActResult result = new TransferActResult(code, desc);
            result.setRequestId(getRequestId());
            mTransferActCallback.onTransferActCallback(result);
        }

        @Override
        protected void onFinished() {
            TransferActResult result = new TransferActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mTransferActCallback.onTransferActCallback(result);
        }
    }


    /**
     * Shared packing and unpacking for the remote function "TransferAct".
     */
    private static abstract class TransferActBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        TransferActReq inReq;
        TransferActRsp outRsp;
        int ret;

        public TransferActBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "TransferAct", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public TransferActReq getReq() {
            return inReq;
        }

        public void setReq(TransferActReq req) {
            inReq = req;
        }

        public TransferActRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new TransferActRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (TransferActRsp)uniPacket.get("rsp");
            }
        }
    }



    public interface ITransferActCallback {
        public void onTransferActCallback(TransferActResult result);
    }


    /**
     * Value passed to ITransferActCallback. Setters return this.
     */
    public static class TransferActResult extends WupBaseResult {
        RomAccountReq inAuth;
        TransferActReq inReq;
        TransferActRsp outRsp;
        int ret;

        public TransferActResult() {
        }

        public TransferActResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public TransferActResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public TransferActReq getReq() {
            return inReq;
        }

        public TransferActResult setReq(TransferActReq req) {
            inReq = req;
            return this;
        }

        public TransferActRsp getRsp() {
            return outRsp;
        }

        public TransferActResult setRsp(TransferActRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public TransferActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Blocking variant of SetUserActInviteStatus. It uses the same single-permit handoff.
     */
    private static class SyncSetUserActInviteStatusMethod extends SetUserActInviteStatusBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSetUserActInviteStatusMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Async variant of SetUserActInviteStatus. Error results carry only code, description and
     * request id.
     */
    private static class AsyncSetUserActInviteStatusMethod extends SetUserActInviteStatusBaseMethod {
        private ISetUserActInviteStatusCallback mSetUserActInviteStatusCallback;

        public AsyncSetUserActInviteStatusMethod(String servantName, AsyncWupOption wupOption, ISetUserActInviteStatusCallback callback) {
            super(servantName, wupOption);
            mSetUserActInviteStatusCallback = callback;
        }

        @Override
        protected void onError(int code, String desc) {
            SetUserActInviteStatusResult result = new SetUserActInviteStatusResult(code, desc);
            result.setRequestId(getRequestId());
            mSetUserActInviteStatusCallback.onSetUserActInviteStatusCallback(result);
        }

        @Override
        protected void onFinished() {
            SetUserActInviteStatusResult result = new SetUserActInviteStatusResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSetUserActInviteStatusCallback.onSetUserActInviteStatusCallback(result);
        }
    }


    /**
     * Shared packing and unpacking for the remote function "SetUserActInviteStatus".
     */
    private static abstract class SetUserActInviteStatusBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        SetUserActInviteStatusReq inReq;
        SetUserActInviteStatusRsp outRsp;
        int ret;

        public SetUserActInviteStatusBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "SetUserActInviteStatus", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public SetUserActInviteStatusReq getReq() {
            return inReq;
        }

        public void setReq(SetUserActInviteStatusReq req) {
            inReq = req;
        }

        public SetUserActInviteStatusRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new SetUserActInviteStatusRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (SetUserActInviteStatusRsp)uniPacket.get("rsp");
            }
        }
    }



    public interface ISetUserActInviteStatusCallback {
        public void onSetUserActInviteStatusCallback(SetUserActInviteStatusResult result);
    }


    /**
     * Value passed to ISetUserActInviteStatusCallback. Setters return this.
     */
    public static class SetUserActInviteStatusResult extends WupBaseResult {
        RomAccountReq inAuth;
        SetUserActInviteStatusReq inReq;
        SetUserActInviteStatusRsp outRsp;
        int ret;

        public SetUserActInviteStatusResult() {
        }

        public SetUserActInviteStatusResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public SetUserActInviteStatusResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public SetUserActInviteStatusReq getReq() {
            return inReq;
        }

        public SetUserActInviteStatusResult setReq(SetUserActInviteStatusReq req) {
            inReq = req;
            return this;
        }

        public SetUserActInviteStatusRsp getRsp() {
            return outRsp;
        }

        public SetUserActInviteStatusResult setRsp(SetUserActInviteStatusRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SetUserActInviteStatusResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Blocking variant of SetActRemark. The permit is released on either completion path, after
     * any error has been stored.
     */
    private static class SyncSetActRemarkMethod extends SetActRemarkBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSetActRemarkMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    // 设置活动备注
    public static class SetActRemarkResult extends WupBaseResult {
        /**
         * What the callback receives. Setters return this so a result can be built in one chained
         * expression.
         */
        RomAccountReq inAuth;                          // 登陆信息
        SetActRemarkReq inReq;                         // 活动备注请求
        SetActRemarkRsp outRsp;                        // 活动备注请求回包

        int ret;                                       // 返回码

        /**
         * Used for a completed call; the (code, info) form is used for errors.
         */
        public SetActRemarkResult() {
        }

        public SetActRemarkResult(int code, String info) {
            super(code, info);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public SetActRemarkResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public SetActRemarkReq getReq() {
            return inReq;
        }

        public SetActRemarkResult setReq(SetActRemarkReq req) {
            inReq = req;
            return this;
        }

        public SetActRemarkRsp getRsp() {
            return outRsp;
        }

        public SetActRemarkResult setRsp(SetActRemarkRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SetActRemarkResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    private abstract static class SetActRemarkBaseMethod extends AsyncWupMethod {
        public SetActRemarkBaseMethod(String fnName, AsyncWupOption option) {
            // The operation string is fixed here, so subclasses pass only fnName and the option.
            super(fnName, "SetActRemark", option);
        }

        protected void fillReqUniPacket(UniPacket packet) {
            // "auth" and "req" are the names the request values are sent under. The reply is read
            // back under "rsp" and the empty key, so all four names must match the other side.
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket packet) {
            // Both branches read the same two values. With V3, getByClass takes a second argument
            // that fixes the type to decode into: 0 for the int return code and a new response
            // object for "rsp".
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new SetActRemarkRsp());
            } else {
                // The return code is stored under the empty key. The cast throws
                // ClassCastException if another type is stored there, and a null there throws
                // NullPointerException when unboxed to int.
                ret = (Integer) packet.get("");
                outRsp = (SetActRemarkRsp) packet.get("rsp");
            }
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public SetActRemarkReq getReq() {
            return inReq;
        }

        public void setReq(SetActRemarkReq req) {
            inReq = req;
        }

        public SetActRemarkRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * These belong to the running request and are separate from the fields of
         * SetActRemarkResult. onFinished copies them across.
         */
        RomAccountReq inAuth;
        SetActRemarkReq inReq;
        SetActRemarkRsp outRsp;
        int ret;
    }


    /**
     * The callback is fixed at construction, so each instance serves one call.
     */
    private static class AsyncSetActRemarkMethod extends SetActRemarkBaseMethod {
        public AsyncSetActRemarkMethod(String fnName, AsyncWupOption option, ISetActRemarkCallback callback) {
            super(fnName, option);
            mSetActRemarkCallback = callback;
        }

        protected void onError(int code, String info) {
            // An error result carries only code, info and the request id. auth, req and rsp stay
            // null and ret stays 0, so callers must tell error from success before reading them.
            SetActRemarkResult result = new SetActRemarkResult(code, info);
            // Copying the request id lets a caller match this callback to the call it started.
            result.setRequestId(getRequestId());
            // The callback is never null-checked, so the constructor needs a non-null one or this
            // throws NullPointerException.
            mSetActRemarkCallback.onSetActRemarkCallback(result);
        }

        protected void onFinished() {
            // A completed result gets the references held by this method, not copies. ret is the
            // value read under the empty key, separate from the code passed to the error
            // constructor.
            SetActRemarkResult result = new SetActRemarkResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq((getReq()));
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSetActRemarkCallback.onSetActRemarkCallback(result);
        }

        private ISetActRemarkCallback mSetActRemarkCallback;
    }


    // 设置活动循环弹幕
    public static class SetActCycleBarrageResult extends WupBaseResult {
        RomAccountReq inAuth;                          // 登陆信息
        SetActCycleBarrageReq inReq;                   // 循环弹幕请求
        SetActCycleBarrageRsp outRsp;                  // 循环弹幕请求回包
        int ret;
        public SetActCycleBarrageResult() {
        }
        public SetActCycleBarrageResult(int code, String info) {
            super(code, info);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public SetActCycleBarrageResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }
        public SetActCycleBarrageReq getReq() {
            return inReq;
        }
        public SetActCycleBarrageResult setReq(SetActCycleBarrageReq req) {
            inReq = req;
            return this;
        }
        public SetActCycleBarrageRsp getRsp() {
            return outRsp;
        }
        public SetActCycleBarrageResult setRsp(SetActCycleBarrageRsp rsp) {
            outRsp = rsp;
            return this;
        }
        public int getRet() {
            return ret;
        }
        public SetActCycleBarrageResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    public interface ISetActCycleBarrageCallback {
        void onSetActCycleBarrageCallback(final SetActCycleBarrageResult result);
    }

    private abstract static class SetActCycleBarrageBaseMethod extends AsyncWupMethod {
        public SetActCycleBarrageBaseMethod(String fnName, AsyncWupOption option) {
            // Same layout as SetActRemark: request under "auth" and "req", reply under "rsp" and
            // the empty key.
            super(fnName, "SetActCycleBarrage", option);
        }
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new SetActCycleBarrageRsp());
            } else {
                // Same rule as in SetActRemark: a missing or non-Integer value under the empty key
                // throws here.
                ret = (Integer) packet.get("");
                outRsp = (SetActCycleBarrageRsp) packet.get("rsp");
            }
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }
        public SetActCycleBarrageReq getReq() {
            return inReq;
        }
        public void setReq(SetActCycleBarrageReq req) {
            inReq = req;
        }
        public SetActCycleBarrageRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }
        RomAccountReq inAuth;
        SetActCycleBarrageReq inReq;
        SetActCycleBarrageRsp outRsp;
        int ret;
    }

    private static class AsyncSetActCycleBarrageMethod extends SetActCycleBarrageBaseMethod {
        public AsyncSetActCycleBarrageMethod(String fnName, AsyncWupOption option, ISetActCycleBarrageCallback callback) {
            super(fnName, option);
            mSetActCycleBarrageCallback = callback;
        }
        protected void onError(int code, String info) {
            // Error result: only code, info and request id are set.
            SetActCycleBarrageResult result = new SetActCycleBarrageResult(code, info);
            result.setRequestId(getRequestId());
            mSetActCycleBarrageCallback.onSetActCycleBarrageCallback(result);
        }
        protected void onFinished() {
            // Completed result: references are copied from this method, and ret comes from the
            // reply.
            SetActCycleBarrageResult result = new SetActCycleBarrageResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq((getReq()));
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSetActCycleBarrageCallback.onSetActCycleBarrageCallback(result);
        }
        private ISetActCycleBarrageCallback mSetActCycleBarrageCallback;
    }

    /**
     * Blocking form of the call: start the request, call waitResponse, then check getWupException
     * before reading getRsp or getRet.
     */
    private static class SyncSetActCycleBarrageMethod extends SetActCycleBarrageBaseMethod {
        public SyncSetActCycleBarrageMethod(String fnName, AsyncWupOption option) {
            super(fnName, option);
        }
        public void waitResponse() throws InterruptedException {
            // Blocks until handleFinished or handleError releases the single permit. Because the
            // semaphore starts at zero, a caller that starts the request and then waits here gets
            // a synchronous call. Each completion gives one permit, so a second wait on the same
            // instance blocks until another release. An interrupt ends the wait with
            // InterruptedException.
            mSemaphore.acquire();
        }
        protected void handleFinished() {
            // The success path only releases. The decoded values are read afterwards through
            // getRsp and getRet.
            mSemaphore.release();
        }
        protected void handleError(int code, String info) {
            // The exception is stored before the release. A Semaphore release happens-before the
            // acquire it unblocks, so the thread leaving waitResponse always sees this value.
            mWupException = new WupException(code, info);
            // Store first, then release, so the waiter sees the exception.
            mSemaphore.release();
        }
        public WupException getWupException() {
            // Null after a successful completion. Read it only after waitResponse returns, since
            // before that a null cannot tell success from not yet finished.
            return mWupException;
        }
        private WupException mWupException;
        /**
         * Zero permits, so waitResponse cannot pass until a completion handler releases.
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }


    // 发送活动红包
    public static class SendActRedpackResult extends WupBaseResult {
        RomAccountReq inAuth;                          // 登陆信息
        SendActRedpackReq inReq;                       // 赠送红包请求
        SendActRedpackRsp outRsp;                      // 赠送红包请求回包

        int ret;                                       // 业务错误码

        public SendActRedpackResult() {
        }

        public SendActRedpackResult(int code, String info) {
            super(code, info);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public SendActRedpackResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public SendActRedpackReq getReq() {
            return inReq;
        }

        public SendActRedpackResult setReq(SendActRedpackReq req) {
            inReq = req;
            return this;
        }

        public SendActRedpackRsp getRsp() {
            return outRsp;
        }

        public SendActRedpackResult setRsp(SendActRedpackRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SendActRedpackResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    private abstract static class SendActRedpackBaseMethod extends AsyncWupMethod {
        public SendActRedpackBaseMethod(String fnName, AsyncWupOption option) {
            // Operation string is fixed here; subclasses vary only fnName and the option.
            super(fnName, "SendActRedpack", option);
        }

        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new SendActRedpackRsp());
            } else {
                // A missing or non-Integer value under the empty key throws here.
                ret = (Integer) packet.get("");
                outRsp = (SendActRedpackRsp) packet.get("rsp");
            }
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public SendActRedpackReq getReq() {
            return inReq;
        }

        public void setReq(SendActRedpackReq req) {
            inReq = req;
        }

        public SendActRedpackRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        RomAccountReq inAuth;
        SendActRedpackReq inReq;
        SendActRedpackRsp outRsp;
        int ret;
    }


    /**
     * Blocking form: wait, then check getWupException before using the reply.
     */
    private static class SyncSendActRedpackMethod extends SendActRedpackBaseMethod {
        public SyncSendActRedpackMethod(String fnName, AsyncWupOption option) {
            super(fnName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        protected void handleError(int code, String info) {
            // The exception is set before the release, so the waiter always sees it.
            mWupException = new WupException(code, info);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);
    }


    // 暂停活动
    public static class RestActResult extends WupBaseResult {
        RomAccountReq inAuth;                          // 登陆信息
        RestActReq inReq;                              // 暂停活动请求
        RestActRsp outRsp;                             // 暂停活动请求回包

        int ret;                                       // 返回码

        public RestActResult() {
        }

        public RestActResult(int code, String info) {
            super(code, info);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public RestActResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public RestActReq getReq() {
            return inReq;
        }

        public RestActResult setReq(RestActReq req) {
            inReq = req;
            return this;
        }

        public RestActRsp getRsp() {
            return outRsp;
        }

        public RestActResult setRsp(RestActRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public RestActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    private abstract static class RestActBaseMethod extends AsyncWupMethod {
        public RestActBaseMethod(String fnName, AsyncWupOption option) {
            // Operation string is fixed here; subclasses vary only fnName and the option.
            super(fnName, "RestAct", option);
        }

        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new RestActRsp());
            } else {
                // A missing or non-Integer value under the empty key throws here.
                ret = (Integer) packet.get("");
                outRsp = (RestActRsp) packet.get("rsp");
            }
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public RestActReq getReq() {
            return inReq;
        }

        public void setReq(RestActReq req) {
            inReq = req;
        }

        public RestActRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        RomAccountReq inAuth;
        RestActReq inReq;
        RestActRsp outRsp;
        int ret;
    }


    // 上报活动数据
    public static class ReportActDataResult extends WupBaseResult {
        /**
         * Same fields as the other results: login info, request, reply and the return code.
         */
        RomAccountReq inAuth;
        ReportActDataReq inReq;
        ReportActDataRsp outRsp;
        int ret;

        public ReportActDataResult() {
        }

        public ReportActDataResult(int code, String info) {
            super(code, info);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public ReportActDataResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public ReportActDataReq getReq() {
            return inReq;
        }

        public ReportActDataResult setReq(ReportActDataReq req) {
            inReq = req;
            return this;
        }

        public ReportActDataRsp getRsp() {
            return outRsp;
        }

        public ReportActDataResult setRsp(ReportActDataRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ReportActDataResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    private abstract static class ReportActDataBaseMethod extends AsyncWupMethod {
        public ReportActDataBaseMethod(String fnName, AsyncWupOption option) {
            // Operation string is fixed here; subclasses vary only fnName and the option.
            super(fnName, "ReportActData", option);
        }

        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new ReportActDataRsp());
            } else {
                // A missing or non-Integer value under the empty key throws here.
                ret = (Integer) packet.get("");
                outRsp = (ReportActDataRsp) packet.get("rsp");
            }
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public ReportActDataReq getReq() {
            return inReq;
        }

        public void setReq(ReportActDataReq req) {
            inReq = req;
        }

        public ReportActDataRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        RomAccountReq inAuth;
        ReportActDataReq inReq;
        ReportActDataRsp outRsp;
        int ret;
    }


    // 退出活动
    public static class QuitActResult extends WupBaseResult {
        RomAccountReq inAuth;                          // 登陆信息
        QuitActReq inReq;                              // 退出活动请求
        QuitActRsp outRsp;                             // 退出活动请求回包

        int ret;                                       // 业务错误码

        public QuitActResult() {
        }

        public QuitActResult(int code, String info) {
            super(code, info);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public QuitActResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public QuitActReq getReq() {
            return inReq;
        }

        public QuitActResult setReq(QuitActReq req) {
            inReq = req;
            return this;
        }

        public QuitActRsp getRsp() {
            return outRsp;
        }

        public QuitActResult setRsp(QuitActRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public QuitActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    public interface IQuitActCallback {
        void onQuitActCallback(final QuitActResult result);
    }


    /**
     * The callback is fixed at construction and is not null-checked.
     */
    private static class AsyncQuitActMethod extends QuitActBaseMethod {
        public AsyncQuitActMethod(String fnName, AsyncWupOption option, IQuitActCallback callback) {
            super(fnName, option);
            mQuitActCallback = callback;
        }

        protected void onError(int code, String info) {
            // Error result: only code, info and request id are set.
            QuitActResult result = new QuitActResult(code, info);
            result.setRequestId(getRequestId());
            mQuitActCallback.onQuitActCallback(result);
        }

        protected void onFinished() {
            // Completed result: values come from the inherited getters.
            QuitActResult result = new QuitActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq((getReq()));
            result.setRsp(getRsp());
            result.setRet(getRet());
            mQuitActCallback.onQuitActCallback(result);
        }

        private IQuitActCallback mQuitActCallback;
    }


	/**
	 * 退出活动
	 *
	 */
	private static abstract class QuitActBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    QuitActReq inReq;
	
	    QuitActRsp outRsp;
	    int ret;

	    public QuitActBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "QuitAct", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public QuitActReq getReq() {
	        return inReq;
	    }

	    public void setReq(QuitActReq _req) {
	        this.inReq = _req;
	    }

	    public QuitActRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // In V3 mode getByClass is used, and its second argument gives the type to decode
	        // into. The older mode uses plain get and casts the result.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = packet.getByClass("rsp", new QuitActRsp());
	        } else {
	            // If get returns null here, unboxing to int throws NullPointerException. If the
	            // entry holds another type, the cast throws ClassCastException.
	            ret = (Integer) packet.get("");
	            outRsp = (QuitActRsp) packet.get("rsp");
	        }
	    }
	}

	
	/**
	 * Blocking wrapper. The semaphore starts with zero permits, so waitResponse parks the caller
	 * until handleFinished or handleError releases one. A spent permit is not restored, so a
	 * second wait on the same instance blocks unless another release comes.
	 */
	private static class SyncPlayActNextCycleMethod extends PlayActNextCycleBaseMethod{
	
	    private Semaphore mSemaphore = new Semaphore(0);
	    private WupException mWupException;
	
	    public SyncPlayActNextCycleMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, asyncWupOption);
	    }
	    
	    /**
	     * Returns on success and on failure alike. Check getWupException afterwards: null means no
	     * error was reported.
	     */
	    public void waitResponse() throws InterruptedException {
	        mSemaphore.acquire();
	    }
	    
	    @Override
	    protected void handleFinished() {
	        mSemaphore.release();
	    }
	
	    @Override
	    protected void handleError(int errorCode, String errorMsg) {
	        // The exception is stored before release. The release-acquire pair on a Semaphore
	        // makes this write visible to the thread returning from waitResponse; swapping the two
	        // lines loses that guarantee.
	        mWupException = new WupException(errorCode, errorMsg);
	        mSemaphore.release();
	    }
	    
	    public WupException getWupException() {
	        return mWupException;
	    }
	
	}

	
	/**
	 * Non-blocking variant that reports through the callback from onError or onFinished. The
	 * callback is invoked without a null check, so passing null makes either path throw
	 * NullPointerException.
	 */
	private static class AsyncPlayActNextCycleMethod extends PlayActNextCycleBaseMethod {
	
	    private IPlayActNextCycleCallback mPlayActNextCycleCallback;
	
	    public AsyncPlayActNextCycleMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IPlayActNextCycleCallback _PlayActNextCycleCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mPlayActNextCycleCallback = _PlayActNextCycleCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Only the error code, message and request id are set. Callers must not read rsp or
	        // ret from an error result.
	        PlayActNextCycleResult result = new PlayActNextCycleResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mPlayActNextCycleCallback.onPlayActNextCycleCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        PlayActNextCycleResult result = new PlayActNextCycleResult();
	
	        // The request id and the sent auth and req are copied in so the callback can match the
	        // response to its call.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mPlayActNextCycleCallback.onPlayActNextCycleCallback(result);
	    }
	
	}

/**
 * 进入下一阶段
 *
 */
	private static abstract class PlayActNextCycleBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    PlayActNextCycleReq inReq;
	
	    PlayActNextCycleRsp outRsp;
	    int ret;

	    public PlayActNextCycleBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "PlayActNextCycle", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public PlayActNextCycleReq getReq() {
	        return inReq;
	    }

	    public void setReq(PlayActNextCycleReq _req) {
	        this.inReq = _req;
	    }

	    public PlayActNextCycleRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same decoding rules as QuitAct. ret and rsp are read under different names from the
	        // "auth" and "req" that were sent.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = packet.getByClass("rsp", new PlayActNextCycleRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (PlayActNextCycleRsp) packet.get("rsp");
	        }
	    }
	}

	
	/**
	 * Result passed to IPlayActNextCycleCallback. Setters return this for chaining.
	 */
	public static class PlayActNextCycleResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    PlayActNextCycleReq inReq;
	    PlayActNextCycleRsp outRsp;
	    int ret;
	    
	    public PlayActNextCycleResult() {
	        super();
	    }
	
	    public PlayActNextCycleResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public PlayActNextCycleResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public PlayActNextCycleReq getReq() {
	        return inReq;
	    }
	
	    public PlayActNextCycleResult setReq(PlayActNextCycleReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public PlayActNextCycleRsp getRsp() {
	        return outRsp;
	    }
	
	    public PlayActNextCycleResult setRsp(PlayActNextCycleRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public PlayActNextCycleResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}

	
	public interface IPlayActNextCycleCallback {
	    public void onPlayActNextCycleCallback(PlayActNextCycleResult result);
	}

	
	/**
	 * Blocking wrapper for KickoutAct with the same one-permit handshake. Each instance should
	 * serve a single waitResponse.
	 */
	private static class SyncKickoutActMethod extends KickoutActBaseMethod{
	
	    private Semaphore mSemaphore = new Semaphore(0);
	    private WupException mWupException;
	
	    public SyncKickoutActMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, asyncWupOption);
	    }
	    
	    /**
	     * Check getWupException after this returns; a null value means success.
	     */
	    public void waitResponse() throws InterruptedException {
	        mSemaphore.acquire();
	    }
	    
	    @Override
	    protected void handleFinished() {
	        mSemaphore.release();
	    }
	
	    @Override
	    protected void handleError(int errorCode, String errorMsg) {
	        // Store before release so the waiting thread sees the exception.
	        mWupException = new WupException(errorCode, errorMsg);
	        mSemaphore.release();
	    }
	    
	    public WupException getWupException() {
	        return mWupException;
	    }
	
	}

	
	/**
	 * Reports KickoutAct through a non-null callback. The error path and the finish path each
	 * build a fresh result.
	 */
	private static class AsyncKickoutActMethod extends KickoutActBaseMethod {
	
	    private IKickoutActCallback mKickoutActCallback;
	
	    public AsyncKickoutActMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IKickoutActCallback _KickoutActCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mKickoutActCallback = _KickoutActCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Error result: auth, req and rsp stay null and ret 0.
	        KickoutActResult result = new KickoutActResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mKickoutActCallback.onKickoutActCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        KickoutActResult result = new KickoutActResult();
	
	        // Copies the request id and request fields so the callback can pair the reply with its
	        // call.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mKickoutActCallback.onKickoutActCallback(result);
	    }
	
	}

/**
 * 管理员踢人
 *
 */
	private static abstract class KickoutActBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    KickoutActReq inReq;
	
	    KickoutActRsp outRsp;
	    int ret;

	    public KickoutActBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "KickoutAct", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public KickoutActReq getReq() {
	        return inReq;
	    }

	    public void setReq(KickoutActReq _req) {
	        this.inReq = _req;
	    }

	    public KickoutActRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // A missing or mistyped entry on the older path throws from the cast or unboxing, as
	        // in QuitAct.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = packet.getByClass("rsp", new KickoutActRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (KickoutActRsp) packet.get("rsp");
	        }
	    }
	}

	
	/**
	 * Result passed to IKickoutActCallback. Setters return this for chaining.
	 */
	public static class KickoutActResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    KickoutActReq inReq;
	    KickoutActRsp outRsp;
	    int ret;
	    
	    public KickoutActResult() {
	        super();
	    }
	
	    public KickoutActResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public KickoutActResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public KickoutActReq getReq() {
	        return inReq;
	    }
	
	    public KickoutActResult setReq(KickoutActReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public KickoutActRsp getRsp() {
	        return outRsp;
	    }
	
	    public KickoutActResult setRsp(KickoutActRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public KickoutActResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}

	
	/**
	 * Non-blocking JoinAct. The callback must not be null, since both handlers call it directly.
	 */
	private static class AsyncJoinActMethod extends JoinActBaseMethod {
	
	    private IJoinActCallback mJoinActCallback;
	
	    public AsyncJoinActMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IJoinActCallback _JoinActCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mJoinActCallback = _JoinActCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Only the code, message and request id are meaningful here.
	        JoinActResult result = new JoinActResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mJoinActCallback.onJoinActCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        JoinActResult result = new JoinActResult();
	
	        // Request fields are copied so the callback can tell which join the reply answers.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mJoinActCallback.onJoinActCallback(result);
	    }
	
	}

/**
 * 加入活动
 *
 */
	private static abstract class JoinActBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    JoinActReq inReq;
	
	    JoinActRsp outRsp;
	    int ret;

	    public JoinActBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "JoinAct", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public JoinActReq getReq() {
	        return inReq;
	    }

	    public void setReq(JoinActReq _req) {
	        this.inReq = _req;
	    }

	    public JoinActRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same V3 and older decoding split as QuitAct.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = packet.getByClass("rsp", new JoinActRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (JoinActRsp) packet.get("rsp");
	        }
	    }
	}

	
	/**
	 * Result passed to IJoinActCallback. Setters return this for chaining.
	 */
	public static class JoinActResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    JoinActReq inReq;
	    JoinActRsp outRsp;
	    int ret;
	    
	    public JoinActResult() {
	        super();
	    }
	
	    public JoinActResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public JoinActResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public JoinActReq getReq() {
	        return inReq;
	    }
	
	    public JoinActResult setReq(JoinActReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public JoinActRsp getRsp() {
	        return outRsp;
	    }
	
	    public JoinActResult setRsp(JoinActRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public JoinActResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}

/**
 * 邀请好友参加
 *
 */
	private static abstract class InviteActMemberBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    InviteActMemberReq inReq;
	
	    InviteActMemberRsp outRsp;
	    int ret;

	    public InviteActMemberBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "InviteActMember", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public InviteActMemberReq getReq() {
	        return inReq;
	    }

	    public void setReq(InviteActMemberReq _req) {
	        this.inReq = _req;
	    }

	    public InviteActMemberRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same decoding split. On the older path a missing return entry fails at unboxing.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = packet.getByClass("rsp", new InviteActMemberRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (InviteActMemberRsp) packet.get("rsp");
	        }
	    }
	}

	
	/**
	 * Result passed to IInviteActMemberCallback. Setters return this for chaining.
	 */
	public static class InviteActMemberResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    InviteActMemberReq inReq;
	    InviteActMemberRsp outRsp;
	    int ret;
	    
	    public InviteActMemberResult() {
	        super();
	    }
	
	    public InviteActMemberResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public InviteActMemberResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public InviteActMemberReq getReq() {
	        return inReq;
	    }
	
	    public InviteActMemberResult setReq(InviteActMemberReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public InviteActMemberRsp getRsp() {
	        return outRsp;
	    }
	
	    public InviteActMemberResult setRsp(InviteActMemberRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public InviteActMemberResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}

	
	/**
	 * Non-blocking GetUserActInviteList. The callback must not be null.
	 */
	private static class AsyncGetUserActInviteListMethod extends GetUserActInviteListBaseMethod {
	
	    private IGetUserActInviteListCallback mGetUserActInviteListCallback;
	
	    public AsyncGetUserActInviteListMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IGetUserActInviteListCallback _GetUserActInviteListCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mGetUserActInviteListCallback = _GetUserActInviteListCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Error result: the list response is null and ret is 0.
	        GetUserActInviteListResult result = new GetUserActInviteListResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mGetUserActInviteListCallback.onGetUserActInviteListCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        GetUserActInviteListResult result = new GetUserActInviteListResult();
	
	        // The request id and request fields are copied so the callback can pair the reply with
	        // its call.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mGetUserActInviteListCallback.onGetUserActInviteListCallback(result);
	    }
	
	}

/**
 * 获取用户邀请列表
 *
 */
	private static abstract class GetUserActInviteListBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    GetUserActInviteListReq inReq;
	
	    GetUserActInviteListRsp outRsp;
	    int ret;

	    public GetUserActInviteListBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "GetUserActInviteList", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public GetUserActInviteListReq getReq() {
	        return inReq;
	    }

	    public void setReq(GetUserActInviteListReq _req) {
	        this.inReq = _req;
	    }

	    public GetUserActInviteListRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same decoding split as the other operations.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = packet.getByClass("rsp", new GetUserActInviteListRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (GetUserActInviteListRsp) packet.get("rsp");
	        }
	    }
	}

	
	/**
	 * Result passed to IGetUserActInviteListCallback. Setters return this for chaining.
	 */
	public static class GetUserActInviteListResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    GetUserActInviteListReq inReq;
	    GetUserActInviteListRsp outRsp;
	    int ret;
	    
	    public GetUserActInviteListResult() {
	        super();
	    }
	
	    public GetUserActInviteListResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public GetUserActInviteListResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public GetUserActInviteListReq getReq() {
	        return inReq;
	    }
	
	    public GetUserActInviteListResult setReq(GetUserActInviteListReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public GetUserActInviteListRsp getRsp() {
	        return outRsp;
	    }
	
	    public GetUserActInviteListResult setRsp(GetUserActInviteListRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public GetUserActInviteListResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}


    private static class AsyncGetUserActInviteInfoMethod extends GetUserActInviteInfoBaseMethod {

        private IGetUserActInviteInfoCallback mGetUserActInviteInfoCallback;

        public AsyncGetUserActInviteInfoMethod(String wupObj, AsyncWupOption wupOption, IGetUserActInviteInfoCallback mGetUserActInviteInfoCallback) {
            super(wupObj, wupOption);
            // The callback is invoked without a null check in both onError and onFinished, so it
            // must be non-null.
            this.mGetUserActInviteInfoCallback = mGetUserActInviteInfoCallback;
        }

        @Override
        protected void onError(int errCode, String errMsg) {
            // An error result carries only the code, the message and the request id. Auth, req and
            // rsp stay null and ret stays 0, so check the error before reading them.
            GetUserActInviteInfoResult res = new GetUserActInviteInfoResult(errCode, errMsg);
            // The request id lets the callback match this result to the call that produced it.
            res.setRequestId(getRequestId());
            mGetUserActInviteInfoCallback.onGetUserActInviteInfoCallback(res);
        }

        @Override
        protected void onFinished() {
            GetUserActInviteInfoResult res = new GetUserActInviteInfoResult();
            res.setRequestId(getRequestId());
            // Echoes the request's auth and req next to the decoded reply, so the callback does
            // not need to keep its own copy.
            res.setAuth(getAuth());
            res.setReq(getReq());
            res.setRsp(getRsp());
            res.setRet(getRet());
            mGetUserActInviteInfoCallback.onGetUserActInviteInfoCallback(res);
        }
    }


    /**
     * Holds the inputs and decoded outputs of one "GetUserActInviteInfo" call. The sync and async
     * subclasses differ only in how completion is reported.
     */
    private abstract static class GetUserActInviteInfoBaseMethod extends AsyncWupMethod {

        RomAccountReq inAuth;
        GetUserActInviteInfoReq inReq;
        GetUserActInviteInfoRsp outRsp;
        int ret;
        
        public GetUserActInviteInfoBaseMethod(String wupObj, AsyncWupOption wupOption) {
            // This string names the remote function. Renaming it changes which function the
            // request reaches.
            super(wupObj, "GetUserActInviteInfo", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public GetUserActInviteInfoReq getReq() {
            return inReq;
        }

        public void setReq(GetUserActInviteInfoReq inReq) {
            this.inReq = inReq;
        }

        public GetUserActInviteInfoRsp getRsp() {
            return outRsp;
        }
        
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The keys "auth" and "req" name the request parameters in the packet. They must stay
            // in step with the receiving side.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The option picks which UniPacket decoding API is used. Both branches fill the same
            // two fields.
            if (mWupOption.isUseUniPacketV3()) {
                // getByClass takes a default or prototype. Here that is 0 for ret and a fresh
                // response object, which also tells it what type to decode into rsp.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetUserActInviteInfoRsp());
            } else {
                // The legacy get returns Object, so each value is cast. The Integer is unboxed
                // into the int field, and the unchecked warning on this method covers these casts.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetUserActInviteInfoRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * The value handed to the callback. Setters return this so onFinished can fill it by chaining.
     */
    public static class GetUserActInviteInfoResult extends WupBaseResult {
    
        RomAccountReq inAuth;
        GetUserActInviteInfoReq inReq;
        GetUserActInviteInfoRsp outRsp;
        int ret;

        /**
         * Used on successful completion. The two-argument constructor is for the error path.
         */
        public GetUserActInviteInfoResult() {

        }

        public GetUserActInviteInfoResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetUserActInviteInfoResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public GetUserActInviteInfoReq getReq() {
            return inReq;
        }

        public GetUserActInviteInfoResult setReq(GetUserActInviteInfoReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public GetUserActInviteInfoRsp getRsp() {
            return outRsp;
        }

        public GetUserActInviteInfoResult setRsp(GetUserActInviteInfoRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserActInviteInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    private static class AsyncGetUserActInviteCountMethod extends GetUserActInviteCountBaseMethod {

        private IGetUserActInviteCountCallback mGetUserActInviteCountCallback;

        public AsyncGetUserActInviteCountMethod(String wupObj, AsyncWupOption wupOption, IGetUserActInviteCountCallback mGetUserActInviteCountCallback) {
            super(wupObj, wupOption);
            // Must be non-null, because both completion hooks call it unconditionally.
            this.mGetUserActInviteCountCallback = mGetUserActInviteCountCallback;
        }

        @Override
        protected void onError(int errCode, String errMsg) {
            // On error only the code, message and request id are set. The other fields keep their
            // defaults.
            GetUserActInviteCountResult res = new GetUserActInviteCountResult(errCode, errMsg);
            res.setRequestId(getRequestId());
            mGetUserActInviteCountCallback.onGetUserActInviteCountCallback(res);
        }

        @Override
        protected void onFinished() {
            GetUserActInviteCountResult res = new GetUserActInviteCountResult();
            res.setRequestId(getRequestId());
            res.setAuth(getAuth());
            res.setReq(getReq());
            res.setRsp(getRsp());
            res.setRet(getRet());
            mGetUserActInviteCountCallback.onGetUserActInviteCountCallback(res);
        }
    }


    private abstract static class GetUserActInviteCountBaseMethod extends AsyncWupMethod {

        RomAccountReq inAuth;
        GetUserActInviteCountReq inReq;
        GetUserActInviteCountRsp outRsp;
        int ret;
        
        public GetUserActInviteCountBaseMethod(String wupObj, AsyncWupOption wupOption) {
            // The remote function name sent with the request. It must match exactly.
            super(wupObj, "GetUserActInviteCount", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public GetUserActInviteCountReq getReq() {
            return inReq;
        }

        public void setReq(GetUserActInviteCountReq inReq) {
            this.inReq = inReq;
        }

        public GetUserActInviteCountRsp getRsp() {
            return outRsp;
        }
        
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The parameter keys are the same as in the other calls of this stub.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // The prototype response object determines the decoded type. 0 is the fallback for
                // ret.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetUserActInviteCountRsp());
            } else {
                // The cast is unboxed into the int field.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetUserActInviteCountRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * A chainable result for the invite-count callback. Its fields are null or 0 on the error
     * path.
     */
    public static class GetUserActInviteCountResult extends WupBaseResult {
    
        RomAccountReq inAuth;
        GetUserActInviteCountReq inReq;
        GetUserActInviteCountRsp outRsp;
        int ret;

        public GetUserActInviteCountResult() {

        }

        public GetUserActInviteCountResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetUserActInviteCountResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public GetUserActInviteCountReq getReq() {
            return inReq;
        }

        public GetUserActInviteCountResult setReq(GetUserActInviteCountReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public GetUserActInviteCountRsp getRsp() {
            return outRsp;
        }

        public GetUserActInviteCountResult setRsp(GetUserActInviteCountRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserActInviteCountResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    //==End==

    //==Begin==
    private static class SyncGetUserActHistoryMethod extends GetUserActHistoryBaseMethod {

        private WupException mWupException;
        /**
         * Zero initial permits, so waitResponse blocks until this call completes.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserActHistoryMethod(String wupObj, AsyncWupOption wupOption) {
            super(wupObj, wupOption);
        }

        /**
         * There is no timeout. It blocks until handleFinished or handleError runs, or until
         * interrupted.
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
            // Stored before the release so the waiting thread sees it. A null value after the wait
            // means success.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    private static class AsyncGetUserActHistoryMethod extends GetUserActHistoryBaseMethod {

        private IGetUserActHistoryCallback mGetUserActHistoryCallback;

        public AsyncGetUserActHistoryMethod(String wupObj, AsyncWupOption wupOption, IGetUserActHistoryCallback mGetUserActHistoryCallback) {
            super(wupObj, wupOption);
            // Must be non-null. Both completion hooks call it without checking.
            this.mGetUserActHistoryCallback = mGetUserActHistoryCallback;
        }

        @Override
        protected void onError(int errCode, String errMsg) {
            // An error result leaves auth, req, rsp and ret at their defaults.
            GetUserActHistoryResult res = new GetUserActHistoryResult(errCode, errMsg);
            res.setRequestId(getRequestId());
            mGetUserActHistoryCallback.onGetUserActHistoryCallback(res);
        }

        @Override
        protected void onFinished() {
            GetUserActHistoryResult res = new GetUserActHistoryResult();
            res.setRequestId(getRequestId());
            res.setAuth(getAuth());
            res.setReq(getReq());
            res.setRsp(getRsp());
            res.setRet(getRet());
            mGetUserActHistoryCallback.onGetUserActHistoryCallback(res);
        }
    }


    private abstract static class GetUserActHistoryBaseMethod extends AsyncWupMethod {

        RomAccountReq inAuth;
        GetUserActHistoryReq inReq;
        GetUserActHistoryRsp outRsp;
        int ret;
        
        public GetUserActHistoryBaseMethod(String wupObj, AsyncWupOption wupOption) {
            // The remote function name. Changing it changes which function is invoked.
            super(wupObj, "GetUserActHistory", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public GetUserActHistoryReq getReq() {
            return inReq;
        }

        public void setReq(GetUserActHistoryReq inReq) {
            this.inReq = inReq;
        }

        public GetUserActHistoryRsp getRsp() {
            return outRsp;
        }
        
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // V3 decodes by prototype: 0 for ret and a fresh response object for rsp.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetUserActHistoryRsp());
            } else {
                // The legacy get returns Object, so the values are cast, and ret is unboxed.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetUserActHistoryRsp) uniPacket.get("rsp");
            }
        }
    }


    public static interface IGetUserActHistoryCallback {
        void onGetUserActHistoryCallback(GetUserActHistoryResult result);
    }


    /**
     * A chainable result for the history callback. Only the error fields are set when the call
     * fails.
     */
    public static class GetUserActHistoryResult extends WupBaseResult {
    
        RomAccountReq inAuth;
        GetUserActHistoryReq inReq;
        GetUserActHistoryRsp outRsp;
        int ret;

        public GetUserActHistoryResult() {

        }

        public GetUserActHistoryResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetUserActHistoryResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public GetUserActHistoryReq getReq() {
            return inReq;
        }

        public GetUserActHistoryResult setReq(GetUserActHistoryReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public GetUserActHistoryRsp getRsp() {
            return outRsp;
        }

        public GetUserActHistoryResult setRsp(GetUserActHistoryRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserActHistoryResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    //==End==

    //==Begin==
    private static class SyncGetUserActCycleStatusMethod extends GetUserActCycleStatusBaseMethod {

        private WupException mWupException;
        /**
         * Zero initial permits, so waitResponse blocks until one completion hook releases.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserActCycleStatusMethod(String wupObj, AsyncWupOption wupOption) {
            super(wupObj, wupOption);
        }

        /**
         * There is no timeout. It returns only after completion or on interrupt.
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
            // Set before the release so it is visible once waitResponse returns.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    private static class AsyncGetUserActCycleStatusMethod extends GetUserActCycleStatusBaseMethod {

        private IGetUserActCycleStatusCallback mGetUserActCycleStatusCallback;

        public AsyncGetUserActCycleStatusMethod(String wupObj, AsyncWupOption wupOption, IGetUserActCycleStatusCallback mGetUserActCycleStatusCallback) {
            super(wupObj, wupOption);
            // Must be non-null. It is invoked unconditionally on both completion paths.
            this.mGetUserActCycleStatusCallback = mGetUserActCycleStatusCallback;
        }

        @Override
        protected void onError(int errCode, String errMsg) {
            // The error path sets only the code, message and request id.
            GetUserActCycleStatusResult res = new GetUserActCycleStatusResult(errCode, errMsg);
            res.setRequestId(getRequestId());
            mGetUserActCycleStatusCallback.onGetUserActCycleStatusCallback(res);
        }

        @Override
        protected void onFinished() {
            GetUserActCycleStatusResult res = new GetUserActCycleStatusResult();
            res.setRequestId(getRequestId());
            res.setAuth(getAuth());
            res.setReq(getReq());
            res.setRsp(getRsp());
            res.setRet(getRet());
            mGetUserActCycleStatusCallback.onGetUserActCycleStatusCallback(res);
        }
    }


    private abstract static class GetUserActCycleStatusBaseMethod extends AsyncWupMethod {

        RomAccountReq inAuth;
        GetUserActCycleStatusReq inReq;
        GetUserActCycleStatusRsp outRsp;
        int ret;
        
        public GetUserActCycleStatusBaseMethod(String wupObj, AsyncWupOption wupOption) {
            // The remote function name, which must match exactly.
            super(wupObj, "GetUserActCycleStatus", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public GetUserActCycleStatusReq getReq() {
            return inReq;
        }

        public void setReq(GetUserActCycleStatusReq inReq) {
            this.inReq = inReq;
        }

        public GetUserActCycleStatusRsp getRsp() {
            return outRsp;
        }
        
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // The prototype instance fixes the decoded type of rsp. 0 is the fallback for ret.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetUserActCycleStatusRsp());
            } else {
                // The legacy API returns Object, so each value is cast.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetUserActCycleStatusRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * A chainable result for the cycle-status callback. Its fields are at their defaults on the
     * error path.
     */
    public static class GetUserActCycleStatusResult extends WupBaseResult {
    
        RomAccountReq inAuth;
        GetUserActCycleStatusReq inReq;
        GetUserActCycleStatusRsp outRsp;
        int ret;

        public GetUserActCycleStatusResult() {

        }

        public GetUserActCycleStatusResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetUserActCycleStatusResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public GetUserActCycleStatusReq getReq() {
            return inReq;
        }

        public GetUserActCycleStatusResult setReq(GetUserActCycleStatusReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public GetUserActCycleStatusRsp getRsp() {
            return outRsp;
        }

        public GetUserActCycleStatusResult setRsp(GetUserActCycleStatusRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserActCycleStatusResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    private abstract static class GetUserActBaseMethod extends AsyncWupMethod {

        RomAccountReq inAuth;
        GetUserActReq inReq;
        GetUserActRsp outRsp;
        int ret;
        
        public GetUserActBaseMethod(String wupObj, AsyncWupOption wupOption) {
            // The remote function name. It must match the receiving side exactly.
            super(wupObj, "GetUserAct", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public GetUserActReq getReq() {
            return inReq;
        }

        public void setReq(GetUserActReq inReq) {
            this.inReq = inReq;
        }

        public GetUserActRsp getRsp() {
            return outRsp;
        }
        
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // The prototype instance selects the decoded type. 0 is the fallback for ret.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetUserActRsp());
            } else {
                // The legacy get returns Object, so the values are cast, and ret is unboxed into
                // the int field.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetUserActRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * A chainable result for the user-act callback. Only the error fields are set on failure.
     */
    public static class GetUserActResult extends WupBaseResult {
    
        RomAccountReq inAuth;
        GetUserActReq inReq;
        GetUserActRsp outRsp;
        int ret;

        public GetUserActResult() {

        }

        public GetUserActResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetUserActResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public GetUserActReq getReq() {
            return inReq;
        }

        public GetUserActResult setReq(GetUserActReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public GetUserActRsp getRsp() {
            return outRsp;
        }

        public GetUserActResult setRsp(GetUserActRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


	/**
	 * Blocking wrapper. Start the request, then call waitResponse on the same thread. It returns
	 * once either completion hook has run.
	 */
	private static class SyncGetActTeamRankingCycleMethod extends GetActTeamRankingCycleBaseMethod{
		public SyncGetActTeamRankingCycleMethod(String servantName, AsyncWupOption option){
			super(servantName, option);
		}
	
		/**
		 * Starts with zero permits, so acquire blocks until a completion hook releases one. Each
		 * hook releases exactly once, which pairs one waitResponse with one request.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		/**
		 * Stays null on success and is set only in handleError. Read it after waitResponse returns
		 * to tell failure from success.
		 */
		private WupException mWupException;

		/**
		 * Blocks with no timeout. If neither handleFinished nor handleError runs, the caller waits
		 * until it is interrupted.
		 */
		public void waitResponse() throws InterruptedException{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished(){
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorDesc){
			// The exception is stored before the release below. The semaphore's release/acquire
			// ordering then makes it visible to the thread leaving waitResponse; swapping the two
			// lines could let that thread see null.
			mWupException = new WupException(errorCode, errorDesc);
			mSemaphore.release();
		}

		/* can be called after waitResponse gets released */
		public WupException getWupException(){
			return mWupException;
		}
	}


	/**
	 * Delivers the outcome to a callback instead of blocking. The callback is dereferenced without
	 * a check, so it must not be null.
	 */
	private static class AsyncGetActTeamRankingCycleMethod extends GetActTeamRankingCycleBaseMethod{
		public AsyncGetActTeamRankingCycleMethod(String servantName, AsyncWupOption option, IGetActTeamRankingCycleCallback callback){
			super(servantName, option);
			mGetActTeamRankingCycleCallback = callback;
		}

		private IGetActTeamRankingCycleCallback mGetActTeamRankingCycleCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			// Error results carry only the code, the description and the request id. Auth, req and
			// rsp stay null, and ret stays 0.
			GetActTeamRankingCycleResult result = new GetActTeamRankingCycleResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetActTeamRankingCycleCallback.onGetActTeamRankingCycleCallback(result);
		}

		@Override
		protected void onFinished(){
			// Copies the request inputs next to rsp and ret, so the callback can match the reply
			// to what was sent as well as to the request id.
			GetActTeamRankingCycleResult result = new GetActTeamRankingCycleResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetActTeamRankingCycleCallback.onGetActTeamRankingCycleCallback(result);
		}
	}


	public interface IGetActTeamRankingCycleCallback {
		public void onGetActTeamRankingCycleCallback(GetActTeamRankingCycleResult result);
	}


	/**
	 * Request and response packing for the "GetActToken" function. The other base methods below
	 * use the same keys and decoding with their own types.
	 */
	private abstract static class GetActTokenBaseMethod extends AsyncWupMethod{
		public GetActTokenBaseMethod(String servantName, AsyncWupOption option){
			// The second argument is the remote function name and must match the server's function
			// exactly.
			super(servantName, "GetActToken", option);
		}

		/**
		 * Request fields must be set before the packet is filled, because fillReqUniPacket reads
		 * them at that point.
		 */
		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetActTokenReq inReq;
		public GetActTokenReq getReq() {
			return inReq;
		}
		public void setReq(GetActTokenReq req) {
			inReq = req;
		}

		/**
		 * Written only by fillFieldsByUniPacket. It stays null, and ret stays 0, until a response
		 * has been decoded.
		 */
		GetActTokenRsp outRsp;
		public GetActTokenRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			// "auth" and "req" are the parameter names the server reads. Renaming either changes
			// what is sent on the wire.
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			// V3 packets are decoded against a prototype object that gives the target type; the
			// other format decodes by key alone. Both branches read the return code under the
			// empty key and the payload under "rsp".
			if(mWupOption.isUseUniPacketV3()){
				// The cast value is unboxed into an int, so a return code must be present. A null
				// here throws NullPointerException.
				ret = uniWup.getByClass("", Integer.valueOf(0));
				outRsp = uniWup.getByClass("rsp", new GetActTokenRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetActTokenRsp)uniWup.get("rsp");
			}
		}
	}


	/**
	 * Same blocking pattern as SyncGetActTeamRankingCycleMethod. The exception is stored before
	 * release for the same visibility reason.
	 */
	private static class SyncGetActTokenMethod extends GetActTokenBaseMethod{
		public SyncGetActTokenMethod(String servantName, AsyncWupOption option){
			super(servantName, option);
		}
	
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public void waitResponse() throws InterruptedException{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished(){
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorDesc){
			mWupException = new WupException(errorCode, errorDesc);
			mSemaphore.release();
		}

		/* can be called after waitResponse gets released */
		public WupException getWupException(){
			return mWupException;
		}
	}


	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod. The callback must be non-null.
	 */
	private static class AsyncGetActTokenMethod extends GetActTokenBaseMethod{
		public AsyncGetActTokenMethod(String servantName, AsyncWupOption option, IGetActTokenCallback callback){
			super(servantName, option);
			mGetActTokenCallback = callback;
		}

		private IGetActTokenCallback mGetActTokenCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetActTokenResult result = new GetActTokenResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetActTokenCallback.onGetActTokenCallback(result);
		}

		@Override
		protected void onFinished(){
			GetActTokenResult result = new GetActTokenResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetActTokenCallback.onGetActTokenCallback(result);
		}
	}


	public interface IGetActTokenCallback {
		public void onGetActTokenCallback(GetActTokenResult result);
	}


	/**
	 * Callback payload for GetActToken. Setters return this so they can be chained. Fields never
	 * set stay null, and ret stays 0.
	 */
	public static class GetActTokenResult extends WupBaseResult{
		public GetActTokenResult(){}
		public GetActTokenResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetActTokenResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetActTokenReq inReq;
		public GetActTokenReq getReq() {
			return inReq;
		}
		public GetActTokenResult setReq(GetActTokenReq req) {
			inReq = req; return this;
		}

		GetActTokenRsp outRsp;
		public GetActTokenRsp getRsp() {
			return outRsp;
		}
		public GetActTokenResult setRsp(GetActTokenRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetActTokenResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}


	/**
	 * Packing for "GetLastActTeam", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetLastActTeamBaseMethod extends AsyncWupMethod{
		public GetLastActTeamBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetLastActTeam", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetLastActTeamReq inReq;
		public GetLastActTeamReq getReq() {
			return inReq;
		}
		public void setReq(GetLastActTeamReq req) {
			inReq = req;
		}

		GetLastActTeamRsp outRsp;
		public GetLastActTeamRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = uniWup.getByClass("", Integer.valueOf(0));
				outRsp = uniWup.getByClass("rsp", new GetLastActTeamRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetLastActTeamRsp)uniWup.get("rsp");
			}
		}
	}


	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod. On error only the code, the
	 * description and the request id are filled.
	 */
	private static class AsyncGetLastActTeamMethod extends GetLastActTeamBaseMethod{
		public AsyncGetLastActTeamMethod(String servantName, AsyncWupOption option, IGetLastActTeamCallback callback){
			super(servantName, option);
			mGetLastActTeamCallback = callback;
		}

		private IGetLastActTeamCallback mGetLastActTeamCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetLastActTeamResult result = new GetLastActTeamResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetLastActTeamCallback.onGetLastActTeamCallback(result);
		}

		@Override
		protected void onFinished(){
			GetLastActTeamResult result = new GetLastActTeamResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetLastActTeamCallback.onGetLastActTeamCallback(result);
		}
	}


	/**
	 * Callback payload for GetLastActTeam, with chainable setters.
	 */
	public static class GetLastActTeamResult extends WupBaseResult{
		public GetLastActTeamResult(){}
		public GetLastActTeamResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetLastActTeamResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetLastActTeamReq inReq;
		public GetLastActTeamReq getReq() {
			return inReq;
		}
		public GetLastActTeamResult setReq(GetLastActTeamReq req) {
			inReq = req; return this;
		}

		GetLastActTeamRsp outRsp;
		public GetLastActTeamRsp getRsp() {
			return outRsp;
		}
		public GetLastActTeamResult setRsp(GetLastActTeamRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetLastActTeamResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}


	/**
	 * Packing for "GetOfficialActCount", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetOfficialActCountBaseMethod extends AsyncWupMethod{
		public GetOfficialActCountBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetOfficialActCount", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetOfficialActCountReq inReq;
		public GetOfficialActCountReq getReq() {
			return inReq;
		}
		public void setReq(GetOfficialActCountReq req) {
			inReq = req;
		}

		GetOfficialActCountRsp outRsp;
		public GetOfficialActCountRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = uniWup.getByClass("", Integer.valueOf(0));
				outRsp = uniWup.getByClass("rsp", new GetOfficialActCountRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetOfficialActCountRsp)uniWup.get("rsp");
			}
		}
	}


	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod.
	 */
	private static class AsyncGetOfficialActCountMethod extends GetOfficialActCountBaseMethod{
		public AsyncGetOfficialActCountMethod(String servantName, AsyncWupOption option, IGetOfficialActCountCallback callback){
			super(servantName, option);
			mGetOfficialActCountCallback = callback;
		}

		private IGetOfficialActCountCallback mGetOfficialActCountCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetOfficialActCountResult result = new GetOfficialActCountResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetOfficialActCountCallback.onGetOfficialActCountCallback(result);
		}

		@Override
		protected void onFinished(){
			GetOfficialActCountResult result = new GetOfficialActCountResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetOfficialActCountCallback.onGetOfficialActCountCallback(result);
		}
	}


	/**
	 * Callback payload for GetOfficialActCount, with chainable setters.
	 */
	public static class GetOfficialActCountResult extends WupBaseResult{
		public GetOfficialActCountResult(){}
		public GetOfficialActCountResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetOfficialActCountResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetOfficialActCountReq inReq;
		public GetOfficialActCountReq getReq() {
			return inReq;
		}
		public GetOfficialActCountResult setReq(GetOfficialActCountReq req) {
			inReq = req; return this;
		}

		GetOfficialActCountRsp outRsp;
		public GetOfficialActCountRsp getRsp() {
			return outRsp;
		}
		public GetOfficialActCountResult setRsp(GetOfficialActCountRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetOfficialActCountResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}


	/**
	 * Packing for "GetOfficialActList", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetOfficialActListBaseMethod extends AsyncWupMethod{
		public GetOfficialActListBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetOfficialActList", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetOfficialActListReq inReq;
		public GetOfficialActListReq getReq() {
			return inReq;
		}
		public void setReq(GetOfficialActListReq req) {
			inReq = req;
		}

		GetOfficialActListRsp outRsp;
		public GetOfficialActListRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = uniWup.getByClass("", Integer.valueOf(0));
				outRsp = uniWup.getByClass("rsp", new GetOfficialActListRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetOfficialActListRsp)uniWup.get("rsp");
			}
		}
	}


	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod.
	 */
	private static class AsyncGetOfficialActListMethod extends GetOfficialActListBaseMethod{
		public AsyncGetOfficialActListMethod(String servantName, AsyncWupOption option, IGetOfficialActListCallback callback){
			super(servantName, option);
			mGetOfficialActListCallback = callback;
		}

		private IGetOfficialActListCallback mGetOfficialActListCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetOfficialActListResult result = new GetOfficialActListResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetOfficialActListCallback.onGetOfficialActListCallback(result);
		}

		@Override
		protected void onFinished(){
			GetOfficialActListResult result = new GetOfficialActListResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetOfficialActListCallback.onGetOfficialActListCallback(result);
		}
	}


	/**
	 * Callback payload for GetOfficialActList, with chainable setters.
	 */
	public static class GetOfficialActListResult extends WupBaseResult{
		public GetOfficialActListResult(){}
		public GetOfficialActListResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetOfficialActListResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetOfficialActListReq inReq;
		public GetOfficialActListReq getReq() {
			return inReq;
		}
		public GetOfficialActListResult setReq(GetOfficialActListReq req) {
			inReq = req; return this;
		}

		GetOfficialActListRsp outRsp;
		public GetOfficialActListRsp getRsp() {
			return outRsp;
		}
		public GetOfficialActListResult setRsp(GetOfficialActListRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetOfficialActListResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}


	/**
	 * Packing for "GetRedpackActOrder", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetRedpackActOrderBaseMethod extends AsyncWupMethod{
		public GetRedpackActOrderBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetRedpackActOrder", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetRedpackActOrderReq inReq;
		public GetRedpackActOrderReq getReq() {
			return inReq;
		}
		public void setReq(GetRedpackActOrderReq req) {
			inReq = req;
		}

		GetRedpackActOrderRsp outRsp;
		public GetRedpackActOrderRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = uniWup.getByClass("", Integer.valueOf(0));
				outRsp = uniWup.getByClass("rsp", new GetRedpackActOrderRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetRedpackActOrderRsp)uniWup.get("rsp");
			}
		}
	}


	/**
	 * Callback-driven variant for GetRedpackActOrder. On error only the code, the description and
	 * the request id are filled.
	 */
	private static class AsyncGetRedpackActOrderMethod extends GetRedpackActOrderBaseMethod{
		public AsyncGetRedpackActOrderMethod(String servantName, AsyncWupOption option, IGetRedpackActOrderCallback callback){
			super(servantName, option);
			mGetRedpackActOrderCallback = callback;
		}

		private IGetRedpackActOrderCallback mGetRedpackActOrderCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetRedpackActOrderResult result = new GetRedpackActOrderResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetRedpackActOrderCallback.onGetRedpackActOrderCallback(result);
		}

		@Override
		protected void onFinished(){
			GetRedpackActOrderResult result = new GetRedpackActOrderResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetRedpackActOrderCallback.onGetRedpackActOrderCallback(result);
		}
	}


	/**
	 * Callback payload for GetRedpackActOrder, with chainable setters.
	 */
	public static class GetRedpackActOrderResult extends WupBaseResult{
		public GetRedpackActOrderResult(){}
		public GetRedpackActOrderResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetRedpackActOrderResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetRedpackActOrderReq inReq;
		public GetRedpackActOrderReq getReq() {
			return inReq;
		}
		public GetRedpackActOrderResult setReq(GetRedpackActOrderReq req) {
			inReq = req; return this;
		}

		GetRedpackActOrderRsp outRsp;
		public GetRedpackActOrderRsp getRsp() {
			return outRsp;
		}
		public GetRedpackActOrderResult setRsp(GetRedpackActOrderRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetRedpackActOrderResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}

    public interface IGetActShareInfoCallback
    {
        void onGetActShareInfoCallback(GetActShareInfoResult result);
    }


    /**
     * Shared packing for GetActMember. Set auth and req before the call is sent; they are put into
     * the packet as they are, null included.
     */
    private static abstract class GetActMemberBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetActMemberReq inReq;
        GetActMemberRsp outRsp;
        int ret;

        public GetActMemberBaseMethod(String servantName, AsyncWupOption option)
        {
            // This string, not the class name, selects the remote operation. It must stay in step
            // with the Req, Rsp and Result types used here.
            super(servantName, "GetActMember", option);
        }

        public RomAccountReq getAuth() { return inAuth; }
        public void setAuth(RomAccountReq auth) { this.inAuth = auth; }
        public GetActMemberReq getReq() { return inReq; }
        public void setReq(GetActMemberReq gReq) { this.inReq = gReq; }

        public GetActMemberRsp getRsp() { return outRsp; }
        public int getRet() { return ret; }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Parameters are keyed by name. "auth" and "req" here, and "rsp" plus the empty key on
            // the reply side, are the same for every operation in this file.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // Two decoding paths are chosen by the option. getByClass decodes into the type of the
            // prototype passed: 0 yields an int, and a new Rsp instance yields that Rsp type.
            if(mWupOption.isUseUniPacketV3())
            {
                this.ret = uniPacket.getByClass("", 0);
                this.outRsp = uniPacket.getByClass("rsp", new GetActMemberRsp());
            }
            else
            {
                // The unboxing cast throws NullPointerException when nothing is stored under the
                // empty key. A value of another type throws ClassCastException.
                this.ret = (Integer)uniPacket.get("");
                this.outRsp = (GetActMemberRsp)uniPacket.get("rsp");
            }
        }
    }


    /**
     * Holder for a GetActReachStdStat reply, as handed to IGetActReachStdStatCallback. Setters
     * return this so they can be chained.
     */
    public static class GetActReachStdStatResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        GetActReachStdStatReq inReq;
        GetActReachStdStatRsp outRsp;
        int ret;

        /**
         * The no-argument form is used for success; the two-argument form carries an error code
         * and message.
         */
        public GetActReachStdStatResult(){}
        public GetActReachStdStatResult(int errCode, String errMsg) { super(errCode, errMsg); }

        public RomAccountReq getAuth() { return inAuth; }
        public GetActReachStdStatResult setAuth(RomAccountReq inAuth) { this.inAuth = inAuth; return this; }
        public GetActReachStdStatReq getReq() { return inReq; }
        public GetActReachStdStatResult setReq(GetActReachStdStatReq inReq) { this.inReq = inReq; return this; }
        public GetActReachStdStatRsp getRsp() { return outRsp; }
        public GetActReachStdStatResult setRsp(GetActReachStdStatRsp outRsp) { this.outRsp = outRsp; return this; }
        public int getRet() { return ret; }
        public GetActReachStdStatResult setRet(int ret) { this.ret = ret; return this; }
    }


    /**
     * Callback-based GetActReachStdStat call. The callback must be non-null.
     */
    private static class AsyncGetActReachStdStatMethod extends GetActReachStdStatBaseMethod
    {
        private IGetActReachStdStatCallback mGetActReachStdStatCallback;

        public AsyncGetActReachStdStatMethod(String servantName, AsyncWupOption option, IGetActReachStdStatCallback iGetActReachStdStatCallback)
        {
            super(servantName, option);
            this.mGetActReachStdStatCallback = iGetActReachStdStatCallback;
        }

        @Override
        protected void onError(int errcode, String msg)
        {
            // Error result: only code, message and request id; the other fields keep their
            // defaults.
            GetActReachStdStatResult rsp = new GetActReachStdStatResult(errcode, msg);
            rsp.setRequestId(getRequestId());
            mGetActReachStdStatCallback.onGetActReachStdStatCallback(rsp);
        }

        @Override
        protected void onFinished()
        {
            GetActReachStdStatResult rsp = new GetActReachStdStatResult();
            rsp.setRequestId(getRequestId());
            rsp.setAuth(getAuth());
            rsp.setReq(getReq());
            rsp.setRsp(getRsp());
            rsp.setRet(getRet());
            mGetActReachStdStatCallback.onGetActReachStdStatCallback(rsp);
        }
    }


    /**
     * Shared packing and unpacking for GetActReachStdStat. Auth and req must be set before
     * sending.
     */
    private static abstract class GetActReachStdStatBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetActReachStdStatReq inReq;
        GetActReachStdStatRsp outRsp;
        int ret;

        public GetActReachStdStatBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "GetActReachStdStat", option);
        }

        public RomAccountReq getAuth() { return inAuth; }
        public void setAuth(RomAccountReq auth) { this.inAuth = auth; }
        public GetActReachStdStatReq getReq() { return inReq; }
        public void setReq(GetActReachStdStatReq gReq) { this.inReq = gReq; }

        public GetActReachStdStatRsp getRsp() { return outRsp; }
        public int getRet() { return ret; }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // getByClass decodes into the prototype's type. The get path casts, and the unboxing
            // of ret fails if the empty key holds nothing.
            if(mWupOption.isUseUniPacketV3())
            {
                this.ret = uniPacket.getByClass("", 0);
                this.outRsp = uniPacket.getByClass("rsp", new GetActReachStdStatRsp());
            }
            else
            {
                this.ret = (Integer)uniPacket.get("");
                this.outRsp = (GetActReachStdStatRsp)uniPacket.get("rsp");
            }
        }
    }


    /**
     * Holder for a GetActReachStdCycle reply. Setters return this for chaining.
     */
    public static class GetActReachStdCycleResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        GetActReachStdCycleReq inReq;
        GetActReachStdCycleRsp outRsp;
        int ret;

        public GetActReachStdCycleResult(){}
        public GetActReachStdCycleResult(int errCode, String errMsg) { super(errCode, errMsg); }

        public RomAccountReq getAuth() { return inAuth; }
        public GetActReachStdCycleResult setAuth(RomAccountReq inAuth) { this.inAuth = inAuth; return this; }
        public GetActReachStdCycleReq getReq() { return inReq; }
        public GetActReachStdCycleResult setReq(GetActReachStdCycleReq inReq) { this.inReq = inReq; return this; }
        public GetActReachStdCycleRsp getRsp() { return outRsp; }
        public GetActReachStdCycleResult setRsp(GetActReachStdCycleRsp outRsp) { this.outRsp = outRsp; return this; }
        public int getRet() { return ret; }
        public GetActReachStdCycleResult setRet(int ret) { this.ret = ret; return this; }
    }


    /**
     * Callback-based GetActReachStdCycle call. The callback must be non-null.
     */
    private static class AsyncGetActReachStdCycleMethod extends GetActReachStdCycleBaseMethod
    {
        private IGetActReachStdCycleCallback mGetActReachStdCycleCallback;

        public AsyncGetActReachStdCycleMethod(String servantName, AsyncWupOption option, IGetActReachStdCycleCallback iGetActReachStdCycleCallback)
        {
            super(servantName, option);
            this.mGetActReachStdCycleCallback = iGetActReachStdCycleCallback;
        }

        @Override
        protected void onError(int errcode, String msg)
        {
            // Error result: only code, message and request id are set.
            GetActReachStdCycleResult rsp = new GetActReachStdCycleResult(errcode, msg);
            rsp.setRequestId(getRequestId());
            mGetActReachStdCycleCallback.onGetActReachStdCycleCallback(rsp);
        }

        @Override
        protected void onFinished()
        {
            GetActReachStdCycleResult rsp = new GetActReachStdCycleResult();
            rsp.setRequestId(getRequestId());
            rsp.setAuth(getAuth());
            rsp.setReq(getReq());
            rsp.setRsp(getRsp());
            rsp.setRet(getRet());
            mGetActReachStdCycleCallback.onGetActReachStdCycleCallback(rsp);
        }
    }


    /**
     * Shared packing and unpacking for GetActReachStdCycle.
     */
    private static abstract class GetActReachStdCycleBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetActReachStdCycleReq inReq;
        GetActReachStdCycleRsp outRsp;
        int ret;

        public GetActReachStdCycleBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "GetActReachStdCycle", option);
        }

        public RomAccountReq getAuth() { return inAuth; }
        public void setAuth(RomAccountReq auth) { this.inAuth = auth; }
        public GetActReachStdCycleReq getReq() { return inReq; }
        public void setReq(GetActReachStdCycleReq gReq) { this.inReq = gReq; }

        public GetActReachStdCycleRsp getRsp() { return outRsp; }
        public int getRet() { return ret; }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // Same two decoding paths as the other operations. The unboxing cast on the get path
            // needs a value under the empty key.
            if(mWupOption.isUseUniPacketV3())
            {
                this.ret = uniPacket.getByClass("", 0);
                this.outRsp = uniPacket.getByClass("rsp", new GetActReachStdCycleRsp());
            }
            else
            {
                this.ret = (Integer)uniPacket.get("");
                this.outRsp = (GetActReachStdCycleRsp)uniPacket.get("rsp");
            }
        }
    }


    /**
     * Holder for a GetActShareInfo reply. Setters return this for chaining.
     */
    public static class GetActShareInfoResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        GetActShareInfoReq inReq;
        GetActShareInfoRsp outRsp;
        int ret;

        public GetActShareInfoResult(){}
        public GetActShareInfoResult(int errCode, String errMsg) { super(errCode, errMsg); }

        public RomAccountReq getAuth() { return inAuth; }
        public GetActShareInfoResult setAuth(RomAccountReq inAuth) { this.inAuth = inAuth; return this; }
        public GetActShareInfoReq getReq() { return inReq; }
        public GetActShareInfoResult setReq(GetActShareInfoReq inReq) { this.inReq = inReq; return this; }
        public GetActShareInfoRsp getRsp() { return outRsp; }
        public GetActShareInfoResult setRsp(GetActShareInfoRsp outRsp) { this.outRsp = outRsp; return this; }
        public int getRet() { return ret; }
        public GetActShareInfoResult setRet(int ret) { this.ret = ret; return this; }
    }


    /**
     * Blocking GetActShareInfo call. It uses the same semaphore handshake as the other Sync
     * methods.
     */
    private static class SyncGetActShareInfoMethod extends GetActShareInfoBaseMethod
    {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActShareInfoMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int result, String msg)
        {
            // Stored before the release so the thread returning from waitResponse sees it.
            mWupException = new WupException(result, msg);
            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }


    /**
     * Callback-based GetActShareInfo call. The callback must be non-null.
     */
    private static class AsyncGetActShareInfoMethod extends GetActShareInfoBaseMethod
    {
        private IGetActShareInfoCallback mGetActShareInfoCallback;

        public AsyncGetActShareInfoMethod(String servantName, AsyncWupOption option, IGetActShareInfoCallback iGetActShareInfoCallback)
        {
            super(servantName, option);
            this.mGetActShareInfoCallback = iGetActShareInfoCallback;
        }

        @Override
        protected void onError(int errcode, String msg)
        {
            // Error result: only code, message and request id are set.
            GetActShareInfoResult rsp = new GetActShareInfoResult(errcode, msg);
            rsp.setRequestId(getRequestId());
            mGetActShareInfoCallback.onGetActShareInfoCallback(rsp);
        }

        @Override
        protected void onFinished()
        {
            GetActShareInfoResult rsp = new GetActShareInfoResult();
            rsp.setRequestId(getRequestId());
            rsp.setAuth(getAuth());
            rsp.setReq(getReq());
            rsp.setRsp(getRsp());
            rsp.setRet(getRet());
            mGetActShareInfoCallback.onGetActShareInfoCallback(rsp);
        }
    }


    /**
     * Shared packing and unpacking for GetActShareInfo.
     */
    private static abstract class GetActShareInfoBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetActShareInfoReq inReq;
        GetActShareInfoRsp outRsp;
        int ret;

        public GetActShareInfoBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "GetActShareInfo", option);
        }

        public RomAccountReq getAuth() { return inAuth; }
        public void setAuth(RomAccountReq auth) { this.inAuth = auth; }
        public GetActShareInfoReq getReq() { return inReq; }
        public void setReq(GetActShareInfoReq gReq) { this.inReq = gReq; }

        public GetActShareInfoRsp getRsp() { return outRsp; }
        public int getRet() { return ret; }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // Same two decoding paths as the other operations. The unboxing cast on the get path
            // needs a value under the empty key.
            if(mWupOption.isUseUniPacketV3())
            {
                this.ret = uniPacket.getByClass("", 0);
                this.outRsp = uniPacket.getByClass("rsp", new GetActShareInfoRsp());
            }
            else
            {
                this.ret = (Integer)uniPacket.get("");
                this.outRsp = (GetActShareInfoRsp)uniPacket.get("rsp");
            }
        }
    }


    /**
     * Holder for a GetActReport reply. Setters return this for chaining.
     */
    public static class GetActReportResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        GetActReportReq inReq;
        GetActReportRsp outRsp;
        int ret;

        public GetActReportResult(){}
        public GetActReportResult(int errCode, String errMsg) { super(errCode, errMsg); }

        public RomAccountReq getAuth() { return inAuth; }
        public GetActReportResult setAuth(RomAccountReq inAuth) { this.inAuth = inAuth; return this; }
        public GetActReportReq getReq() { return inReq; }
        public GetActReportResult setReq(GetActReportReq inReq) { this.inReq = inReq; return this; }
        public GetActReportRsp getRsp() { return outRsp; }
        public GetActReportResult setRsp(GetActReportRsp outRsp) { this.outRsp = outRsp; return this; }
        public int getRet() { return ret; }
        public GetActReportResult setRet(int ret) { this.ret = ret; return this; }
    }


    /**
     * Blocking GetActReport call. It uses the same semaphore handshake as the other Sync methods.
     */
    private static class SyncGetActReportMethod extends GetActReportBaseMethod
    {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActReportMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int result, String msg)
        {
            // Stored before the release so the thread returning from waitResponse sees it.
            mWupException = new WupException(result, msg);
            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }


    /**
     * Shared packing and unpacking for GetActReport.
     */
    private static abstract class GetActReportBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetActReportReq inReq;
        GetActReportRsp outRsp;
        int ret;

        public GetActReportBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "GetActReport", option);
        }

        public RomAccountReq getAuth() { return inAuth; }
        public void setAuth(RomAccountReq auth) { this.inAuth = auth; }
        public GetActReportReq getReq() { return inReq; }
        public void setReq(GetActReportReq gReq) { this.inReq = gReq; }

        public GetActReportRsp getRsp() { return outRsp; }
        public int getRet() { return ret; }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // Same two decoding paths as the other operations. The unboxing cast on the get path
            // needs a value under the empty key.
            if(mWupOption.isUseUniPacketV3())
            {
                this.ret = uniPacket.getByClass("", 0);
                this.outRsp = uniPacket.getByClass("rsp", new GetActReportRsp());
            }
            else
            {
                this.ret = (Integer)uniPacket.get("");
                this.outRsp = (GetActReportRsp)uniPacket.get("rsp");
            }
        }
    }


    /**
     * Holder for a GetActTeamRankingCycle reply, as handed to IGetActTeamRankingCycleCallback.
     * Setters return this for chaining.
     */
    public static class GetActTeamRankingCycleResult extends WupBaseResult
    {
    	RomAccountReq inAuth;
    	GetActTeamRankingCycleReq inReq;
    	GetActTeamRankingCycleRsp outRsp;
        int ret;

        public GetActTeamRankingCycleResult() { }
        public GetActTeamRankingCycleResult(int errCode, String errMsg) { super(errCode, errMsg); }
        public RomAccountReq getAuth() { return inAuth; }
        public GetActTeamRankingCycleResult setAuth(RomAccountReq inAuth) { this.inAuth = inAuth; return this; }
        public GetActTeamRankingCycleReq getReq() { return inReq; }
        public GetActTeamRankingCycleResult setReq(GetActTeamRankingCycleReq inReq) { this.inReq = inReq; return this; }
        public GetActTeamRankingCycleRsp getRsp() { return outRsp; }
        public GetActTeamRankingCycleResult setRsp(GetActTeamRankingCycleRsp outRsp) { this.outRsp = outRsp; return this; }
        public int getRet() { return ret; }
        public GetActTeamRankingCycleResult setRet(int ret) { this.ret = ret; return this; }
    }


    /**
     * Shared packing and unpacking for GetActTeamRankingCycle. The operation name passed to super
     * selects the remote operation.
     */
    private static abstract class GetActTeamRankingCycleBaseMethod extends AsyncWupMethod
    {
    	RomAccountReq inAuth;
    	GetActTeamRankingCycleReq inReq;
    	GetActTeamRankingCycleRsp outRsp;
        int ret;

        public GetActTeamRankingCycleBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "GetActTeamRankingCycle", option);
        }

        public RomAccountReq getAuth() { return inAuth; }
        public void setAuth(RomAccountReq auth) { this.inAuth = auth; }
        public GetActTeamRankingCycleReq getReq() { return inReq; }
        public void setReq(GetActTeamRankingCycleReq gReq) { this.inReq = gReq; }

        public GetActTeamRankingCycleRsp getRsp() { return outRsp; }
        public int getRet() { return ret; }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // Same two decoding paths as the other operations. The unboxing cast on the get path
            // needs a value under the empty key.
            if(mWupOption.isUseUniPacketV3())
            {
                this.ret = uniPacket.getByClass("", 0);
                this.outRsp = uniPacket.getByClass("rsp", new GetActTeamRankingCycleRsp());
            }
            else
            {
                this.ret = (Integer)uniPacket.get("");
                this.outRsp = (GetActTeamRankingCycleRsp)uniPacket.get("rsp");
            }
        }
    }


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
				outRsp = 				uniPacket.getByClass("rsp", new GetActDetailRsp());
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
				outRsp = 				uniPacket.getByClass("rsp", new GetActCycleBarrageRsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetActCycleBarrageRsp) uniPacket.get("rsp");
			}
		}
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
				outRsp = 				uniPacket.getByClass("rsp", new GetActCurrentCycleRsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetActCurrentCycleRsp) uniPacket.get("rsp");
			}
		}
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
				outRsp = 				uniPacket.getByClass("rsp", new GetActCancelMsgRsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetActCancelMsgRsp) uniPacket.get("rsp");
			}
		}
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
				outRsp = 				uniPacket.getByClass("rsp", new CreateAct2Rsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(CreateAct2Rsp) uniPacket.get("rsp");
			}
		}
	}


    /**
     * Holds the request fields and decoded response shared by both ChoseActTeam variants. outRsp
     * and ret keep their defaults, null and 0, until fillFieldsByUniPacket runs.
     */
    private abstract static class ChoseActTeamBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        ChoseActTeamReq inReq;
        ChoseActTeamRsp outRsp;
        int ret;

        public ChoseActTeamBaseMethod(String servantName, AsyncWupOption option) {
            // The function name is fixed here, so the blocking and callback variants always call
            // the same remote function.
            super(servantName, "ChoseActTeam", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public ChoseActTeamReq getReq() {
            return inReq;
        }

        public void setReq(ChoseActTeamReq inReq) {
            this.inReq = inReq;
        }

        public ChoseActTeamRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            // Reads inAuth and inReq when the packet is built, so setAuth and setReq must be
            // called before the call is sent. Unset fields go in as null.
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                // The Integer and the new ChoseActTeamRsp only tell getByClass which type to
                // decode into. Both branches read the same two keys.
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new ChoseActTeamRsp());
            } else {
                // Unboxing the cast Integer throws NullPointerException if packet.get returns null
                // here. The V3 branch decodes through getByClass instead.
                ret = (Integer) packet.get("");
                outRsp = (ChoseActTeamRsp) packet.get("rsp");
            }
        }
    }


    /**
     * Result passed to IChoseActTeamCallback. The setters return this so they can be chained.
     */
    public static class ChoseActTeamResult extends WupBaseResult {
        RomAccountReq inAuth;
        ChoseActTeamReq inReq;
        ChoseActTeamRsp outRsp;
        int ret;

        public ChoseActTeamResult() {}

        public ChoseActTeamResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public ChoseActTeamResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public ChoseActTeamReq getReq() {
            return inReq;
        }

        public ChoseActTeamResult setReq(ChoseActTeamReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public ChoseActTeamRsp getRsp() {
            return outRsp;
        }

        public ChoseActTeamResult setRsp(ChoseActTeamRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ChoseActTeamResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Same rules as ChoseActTeamBaseMethod: set auth and req before sending. The response fields
     * stay null and 0 until decoded.
     */
    private abstract static class CheckUserPermBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserPermReq inReq;
        CheckUserPermRsp outRsp;
        int ret;

        public CheckUserPermBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserPerm", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserPermReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserPermReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserPermRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserPermRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserPermRsp) packet.get("rsp");
            }
        }
    }


    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserPermResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserPermReq inReq;
        CheckUserPermRsp outRsp;
        int ret;

        public CheckUserPermResult() {}

        public CheckUserPermResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserPermResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserPermReq getReq() {
            return inReq;
        }

        public CheckUserPermResult setReq(CheckUserPermReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserPermRsp getRsp() {
            return outRsp;
        }

        public CheckUserPermResult setRsp(CheckUserPermRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserPermResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Same callback pattern as AsyncChoseActTeamMethod. A null callback fails only on completion.
     */
    private static class AsyncCheckUserOperationMethod extends CheckUserOperationBaseMethod {
        private ICheckUserOperationCallback mCheckUserOperationCallback;

        public AsyncCheckUserOperationMethod(String servantName, AsyncWupOption option,
                ICheckUserOperationCallback mCheckUserOperationCallback) {
            super(servantName, option);
            this.mCheckUserOperationCallback = mCheckUserOperationCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            CheckUserOperationResult result = new CheckUserOperationResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mCheckUserOperationCallback.onCheckUserOperationCallback(result);
        }

        @Override
        protected void onFinished() {
            CheckUserOperationResult result = new CheckUserOperationResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUserOperationCallback.onCheckUserOperationCallback(result);
        }
    }


    /**
     * Set auth and req before sending. outRsp and ret stay null and 0 until decoded.
     */
    private abstract static class CheckUserOperationBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserOperationReq inReq;
        CheckUserOperationRsp outRsp;
        int ret;

        public CheckUserOperationBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserOperation", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserOperationReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserOperationReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserOperationRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserOperationRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserOperationRsp) packet.get("rsp");
            }
        }
    }


    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserOperationResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserOperationReq inReq;
        CheckUserOperationRsp outRsp;
        int ret;

        public CheckUserOperationResult() {}

        public CheckUserOperationResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserOperationResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserOperationReq getReq() {
            return inReq;
        }

        public CheckUserOperationResult setReq(CheckUserOperationReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserOperationRsp getRsp() {
            return outRsp;
        }

        public CheckUserOperationResult setRsp(CheckUserOperationRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserOperationResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Same blocking pattern as SyncChoseActTeamMethod, for CheckUserJoinAct.
     */
    private static class SyncCheckUserJoinActMethod extends CheckUserJoinActBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUserJoinActMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Same callback pattern as AsyncChoseActTeamMethod. A null callback fails only on completion.
     */
    private static class AsyncCheckUserJoinActMethod extends CheckUserJoinActBaseMethod {
        private ICheckUserJoinActCallback mCheckUserJoinActCallback;

        public AsyncCheckUserJoinActMethod(String servantName, AsyncWupOption option,
                ICheckUserJoinActCallback mCheckUserJoinActCallback) {
            super(servantName, option);
            this.mCheckUserJoinActCallback = mCheckUserJoinActCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            CheckUserJoinActResult result = new CheckUserJoinActResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mCheckUserJoinActCallback.onCheckUserJoinActCallback(result);
        }

        @Override
        protected void onFinished() {
            CheckUserJoinActResult result = new CheckUserJoinActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUserJoinActCallback.onCheckUserJoinActCallback(result);
        }
    }


    /**
     * Set auth and req before sending. outRsp and ret stay null and 0 until decoded.
     */
    private abstract static class CheckUserJoinActBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserJoinActReq inReq;
        CheckUserJoinActRsp outRsp;
        int ret;

        public CheckUserJoinActBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserJoinAct", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserJoinActReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserJoinActReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserJoinActRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserJoinActRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserJoinActRsp) packet.get("rsp");
            }
        }
    }


    public interface ICheckUserJoinActCallback {
        void onCheckUserJoinActCallback(CheckUserJoinActResult result);
    }


    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserJoinActResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserJoinActReq inReq;
        CheckUserJoinActRsp outRsp;
        int ret;

        public CheckUserJoinActResult() {}

        public CheckUserJoinActResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserJoinActResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserJoinActReq getReq() {
            return inReq;
        }

        public CheckUserJoinActResult setReq(CheckUserJoinActReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserJoinActRsp getRsp() {
            return outRsp;
        }

        public CheckUserJoinActResult setRsp(CheckUserJoinActRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserJoinActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Same blocking pattern as SyncChoseActTeamMethod, for CheckUserCheat.
     */
    private static class SyncCheckUserCheatMethod extends CheckUserCheatBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUserCheatMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Same callback pattern as AsyncChoseActTeamMethod. A null callback fails only on completion.
     */
    private static class AsyncCheckUserCheatMethod extends CheckUserCheatBaseMethod {
        private ICheckUserCheatCallback mCheckUserCheatCallback;

        public AsyncCheckUserCheatMethod(String servantName, AsyncWupOption option,
                ICheckUserCheatCallback mCheckUserCheatCallback) {
            super(servantName, option);
            this.mCheckUserCheatCallback = mCheckUserCheatCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            CheckUserCheatResult result = new CheckUserCheatResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mCheckUserCheatCallback.onCheckUserCheatCallback(result);
        }

        @Override
        protected void onFinished() {
            CheckUserCheatResult result = new CheckUserCheatResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUserCheatCallback.onCheckUserCheatCallback(result);
        }
    }


    /**
     * Set auth and req before sending. outRsp and ret stay null and 0 until decoded.
     */
    private abstract static class CheckUserCheatBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserCheatReq inReq;
        CheckUserCheatRsp outRsp;
        int ret;

        public CheckUserCheatBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserCheat", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserCheatReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserCheatReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserCheatRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserCheatRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserCheatRsp) packet.get("rsp");
            }
        }
    }


    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserCheatResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserCheatReq inReq;
        CheckUserCheatRsp outRsp;
        int ret;

        public CheckUserCheatResult() {}

        public CheckUserCheatResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserCheatResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserCheatReq getReq() {
            return inReq;
        }

        public CheckUserCheatResult setReq(CheckUserCheatReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserCheatRsp getRsp() {
            return outRsp;
        }

        public CheckUserCheatResult setRsp(CheckUserCheatRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserCheatResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


	/************************************* 用户是否在黑名单. *************************************/

		private abstract static class CheckUserBlackListBaseMethod extends AsyncWupMethod {
			
			/**
			 * The caller sets inAuth and inReq before the call is sent. outRsp and ret are written
			 * only by fillFieldsByUniPacket.
			 */
			RomAccountReq inAuth;
			CheckUserBlackListReq inReq;

			CheckUserBlackListRsp outRsp;
			int ret;

			
			public CheckUserBlackListBaseMethod(String servantName, AsyncWupOption wupOption) {
				// The second argument is the remote function name and must match the server-side
				// function for this servant.
				super(servantName, "CheckUserBlackList", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckUserBlackListReq getReq() {
				return inReq;
			}

			public void setReq(CheckUserBlackListReq req) {
				this.inReq = req;
			}
			public CheckUserBlackListRsp getRsp() {
				return outRsp;
			}

			public int getRet() {
				return ret;
			}

			

			@Override
			protected void fillReqUniPacket(UniPacket uniPacket) {
				// "auth" and "req" are the parameter names sent with the call; renaming either
				// changes what the server receives.
				uniPacket.put("auth", inAuth);
				uniPacket.put("req", inReq);
			}

			
			@Override
			protected void fillFieldsByUniPacket(UniPacket uniPacket) {
				// Both branches read the same two keys: "" holds the int return code and "rsp"
				// holds the response struct. The V3 branch decodes against the default instance
				// passed in. The other branch casts, so it relies on the stored object already
				// having the right runtime type.
				if (mWupOption.isUseUniPacketV3()) {
					ret = uniPacket.getByClass("", 0);
					outRsp = uniPacket.getByClass("rsp", new CheckUserBlackListRsp());
					
				}
				else {
					// The Integer is unboxed into an int, so a packet with no "" entry throws
					// NullPointerException here rather than leaving ret at 0.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckUserBlackListRsp)uniPacket.get("rsp");
					
				}
			}

		}

		
		
		/**
		 * Value object passed to ICheckUserBlackListCallback. Its setters return this so
		 * onFinished-style code can chain them.
		 */
		public static class CheckUserBlackListResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckUserBlackListReq inReq;
			CheckUserBlackListRsp outRsp;
			int ret;

			public CheckUserBlackListResult() {}

			public CheckUserBlackListResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckUserBlackListResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckUserBlackListReq getReq() {
				return inReq;
			}

			public CheckUserBlackListResult setReq(CheckUserBlackListReq req) {
				this.inReq = req;
				return this;
			}
			public CheckUserBlackListRsp getRsp() {
				return outRsp;
			}

			public CheckUserBlackListResult setRsp(CheckUserBlackListRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckUserBlackListResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}

		private static class AsyncCheckUserBlackListMethod extends CheckUserBlackListBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckUserBlackListCallback mCheckUserBlackListCallback;
			
			public AsyncCheckUserBlackListMethod(String servantName, AsyncWupOption wupOption, ICheckUserBlackListCallback callback) {
				super(servantName, wupOption);
				this.mCheckUserBlackListCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Error results carry only the code, message and request id. auth, req and rsp
				// stay null and ret stays 0, so callers must not read them on this path.
				CheckUserBlackListResult result = new CheckUserBlackListResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckUserBlackListCallback.onCheckUserBlackListCallback(result);
			}

			@Override
			protected void onFinished() {
				// The request objects are handed back with the response so the callback can match
				// it to its call, along with the request id.
				CheckUserBlackListResult result = new CheckUserBlackListResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckUserBlackListCallback.onCheckUserBlackListCallback(result);
			}
		}

		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CheckRedpackActPayResultBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CheckRedpackActPayResultReq inReq;

			CheckRedpackActPayResultRsp outRsp;
			int ret;

			
			public CheckRedpackActPayResultBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CheckRedpackActPayResult", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckRedpackActPayResultReq getReq() {
				return inReq;
			}

			public void setReq(CheckRedpackActPayResultReq req) {
				this.inReq = req;
			}
			public CheckRedpackActPayResultRsp getRsp() {
				return outRsp;
			}

			public int getRet() {
				return ret;
			}

			

			@Override
			protected void fillReqUniPacket(UniPacket uniPacket) {
				uniPacket.put("auth", inAuth);
				uniPacket.put("req", inReq);
			}

			
			@Override
			protected void fillFieldsByUniPacket(UniPacket uniPacket) {
				if (mWupOption.isUseUniPacketV3()) {
					ret = uniPacket.getByClass("", 0);
					outRsp = uniPacket.getByClass("rsp", new CheckRedpackActPayResultRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckRedpackActPayResultRsp)uniPacket.get("rsp");
					
				}
			}

		}

		
		
		public static class CheckRedpackActPayResultResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckRedpackActPayResultReq inReq;
			CheckRedpackActPayResultRsp outRsp;
			int ret;

			public CheckRedpackActPayResultResult() {}

			public CheckRedpackActPayResultResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckRedpackActPayResultResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckRedpackActPayResultReq getReq() {
				return inReq;
			}

			public CheckRedpackActPayResultResult setReq(CheckRedpackActPayResultReq req) {
				this.inReq = req;
				return this;
			}
			public CheckRedpackActPayResultRsp getRsp() {
				return outRsp;
			}

			public CheckRedpackActPayResultResult setRsp(CheckRedpackActPayResultRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckRedpackActPayResultResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}

		private static class AsyncCheckRedpackActPayResultMethod extends CheckRedpackActPayResultBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckRedpackActPayResultCallback mCheckRedpackActPayResultCallback;
			
			public AsyncCheckRedpackActPayResultMethod(String servantName, AsyncWupOption wupOption, ICheckRedpackActPayResultCallback callback) {
				super(servantName, wupOption);
				this.mCheckRedpackActPayResultCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Only code, message and request id are set here; the other fields stay null or 0.
				CheckRedpackActPayResultResult result = new CheckRedpackActPayResultResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckRedpackActPayResultCallback.onCheckRedpackActPayResultCallback(result);
			}

			@Override
			protected void onFinished() {
				CheckRedpackActPayResultResult result = new CheckRedpackActPayResultResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckRedpackActPayResultCallback.onCheckRedpackActPayResultCallback(result);
			}
		}

		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CheckFollowPaceSportBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CheckFollowPaceSportReq inReq;

			CheckFollowPaceSportRsp outRsp;
			int ret;

			
			public CheckFollowPaceSportBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CheckFollowPaceSport", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckFollowPaceSportReq getReq() {
				return inReq;
			}

			public void setReq(CheckFollowPaceSportReq req) {
				this.inReq = req;
			}
			public CheckFollowPaceSportRsp getRsp() {
				return outRsp;
			}

			public int getRet() {
				return ret;
			}

			

			@Override
			protected void fillReqUniPacket(UniPacket uniPacket) {
				uniPacket.put("auth", inAuth);
				uniPacket.put("req", inReq);
			}

			
			@Override
			protected void fillFieldsByUniPacket(UniPacket uniPacket) {
				if (mWupOption.isUseUniPacketV3()) {
					ret = uniPacket.getByClass("", 0);
					outRsp = uniPacket.getByClass("rsp", new CheckFollowPaceSportRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckFollowPaceSportRsp)uniPacket.get("rsp");
					
				}
			}

		}

		
		
		public static class CheckFollowPaceSportResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckFollowPaceSportReq inReq;
			CheckFollowPaceSportRsp outRsp;
			int ret;

			public CheckFollowPaceSportResult() {}

			public CheckFollowPaceSportResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckFollowPaceSportResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckFollowPaceSportReq getReq() {
				return inReq;
			}

			public CheckFollowPaceSportResult setReq(CheckFollowPaceSportReq req) {
				this.inReq = req;
				return this;
			}
			public CheckFollowPaceSportRsp getRsp() {
				return outRsp;
			}

			public CheckFollowPaceSportResult setRsp(CheckFollowPaceSportRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckFollowPaceSportResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}

		private static class AsyncCheckFollowPaceSportMethod extends CheckFollowPaceSportBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckFollowPaceSportCallback mCheckFollowPaceSportCallback;
			
			public AsyncCheckFollowPaceSportMethod(String servantName, AsyncWupOption wupOption, ICheckFollowPaceSportCallback callback) {
				super(servantName, wupOption);
				this.mCheckFollowPaceSportCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Only code, message and request id are set here; the other fields stay null or 0.
				CheckFollowPaceSportResult result = new CheckFollowPaceSportResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckFollowPaceSportCallback.onCheckFollowPaceSportCallback(result);
			}

			@Override
			protected void onFinished() {
				CheckFollowPaceSportResult result = new CheckFollowPaceSportResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckFollowPaceSportCallback.onCheckFollowPaceSportCallback(result);
			}
		}

		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CheckActRuleChangeBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CheckActRuleChangeReq inReq;

			CheckActRuleChangeRsp outRsp;
			int ret;

			
			public CheckActRuleChangeBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CheckActRuleChange", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckActRuleChangeReq getReq() {
				return inReq;
			}

			public void setReq(CheckActRuleChangeReq req) {
				this.inReq = req;
			}
			public CheckActRuleChangeRsp getRsp() {
				return outRsp;
			}

			public int getRet() {
				return ret;
			}

			

			@Override
			protected void fillReqUniPacket(UniPacket uniPacket) {
				uniPacket.put("auth", inAuth);
				uniPacket.put("req", inReq);
			}

			
			@Override
			protected void fillFieldsByUniPacket(UniPacket uniPacket) {
				if (mWupOption.isUseUniPacketV3()) {
					ret = uniPacket.getByClass("", 0);
					outRsp = uniPacket.getByClass("rsp", new CheckActRuleChangeRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckActRuleChangeRsp)uniPacket.get("rsp");
					
				}
			}

		}

		
		
		public static class CheckActRuleChangeResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckActRuleChangeReq inReq;
			CheckActRuleChangeRsp outRsp;
			int ret;

			public CheckActRuleChangeResult() {}

			public CheckActRuleChangeResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckActRuleChangeResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckActRuleChangeReq getReq() {
				return inReq;
			}

			public CheckActRuleChangeResult setReq(CheckActRuleChangeReq req) {
				this.inReq = req;
				return this;
			}
			public CheckActRuleChangeRsp getRsp() {
				return outRsp;
			}

			public CheckActRuleChangeResult setRsp(CheckActRuleChangeRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckActRuleChangeResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}

		private static class AsyncCheckActRuleChangeMethod extends CheckActRuleChangeBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckActRuleChangeCallback mCheckActRuleChangeCallback;
			
			public AsyncCheckActRuleChangeMethod(String servantName, AsyncWupOption wupOption, ICheckActRuleChangeCallback callback) {
				super(servantName, wupOption);
				this.mCheckActRuleChangeCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Only code, message and request id are set here; the other fields stay null or 0.
				CheckActRuleChangeResult result = new CheckActRuleChangeResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckActRuleChangeCallback.onCheckActRuleChangeCallback(result);
			}

			@Override
			protected void onFinished() {
				CheckActRuleChangeResult result = new CheckActRuleChangeResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckActRuleChangeCallback.onCheckActRuleChangeCallback(result);
			}
		}

		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CancelActBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CancelActReq inReq;

			CancelActRsp outRsp;
			int ret;

			
			public CancelActBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CancelAct", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CancelActReq getReq() {
				return inReq;
			}

			public void setReq(CancelActReq req) {
				this.inReq = req;
			}
			public CancelActRsp getRsp() {
				return outRsp;
			}

			public int getRet() {
				return ret;
			}

			

			@Override
			protected void fillReqUniPacket(UniPacket uniPacket) {
				uniPacket.put("auth", inAuth);
				uniPacket.put("req", inReq);
			}

			
			@Override
			protected void fillFieldsByUniPacket(UniPacket uniPacket) {
				if (mWupOption.isUseUniPacketV3()) {
					ret = uniPacket.getByClass("", 0);
					outRsp = uniPacket.getByClass("rsp", new CancelActRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CancelActRsp)uniPacket.get("rsp");
					
				}
			}

		}

		
		
		public static class CancelActResult extends WupBaseResult {
			RomAccountReq inAuth;
			CancelActReq inReq;
			CancelActRsp outRsp;
			int ret;

			public CancelActResult() {}

			public CancelActResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CancelActResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CancelActReq getReq() {
				return inReq;
			}

			public CancelActResult setReq(CancelActReq req) {
				this.inReq = req;
				return this;
			}
			public CancelActRsp getRsp() {
				return outRsp;
			}

			public CancelActResult setRsp(CancelActRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CancelActResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}


	public static interface IGetUserGroupCallback {
		// 获取用户群组回调，异步调用时必须通过回调提供的onGetUserGroupCallback获取返回数据
		void onGetUserGroupCallback(GetUserGroupResult result);
	};


	/**
	 * 异步方式获取用户群组<br>
	 * Same argument checks and call sequence as asyncGetActDetail.
	 */
	public WupHandle asyncGetUserGroup(RomAccountReq inAuth,
			GetUserGroupReq inReq, IGetUserGroupCallback callback,
			AsyncWupOption option) throws WupException {
		if (callback == null)
			throw new IllegalArgumentException(
					"GetUserGroupCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		AsyncGetUserGroupMethod method = new AsyncGetUserGroupMethod(
				getServantName(), option, callback);
		method.setAuth(inAuth);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Same shape as GetActDetailResult, for GetUserGroup.
	 */
	public static class GetUserGroupResult extends WupBaseResult
	{
		public GetUserGroupResult ()
		{
		}

		public GetUserGroupResult(int nResult, String strErrMsg)
		{
			super(nResult, strErrMsg);
		}

		int ret;
		GetUserGroupRsp outRsp;

		public GetUserGroupRsp getRsp()
		{
			return outRsp;
		}

		public int getRet()
		{
			return ret;
		}
	}


		/** 异步调用类 */
	private static class AsyncGetUserGroupMethod extends AsyncWupMethod
	{
		private IGetUserGroupCallback mGetUserGroupCallback;
		RomAccountReq inAuth;
		GetUserGroupReq inReq;
		GetUserGroupRsp outRsp;
		int ret;

		public AsyncGetUserGroupMethod(String domain, AsyncWupOption option, IGetUserGroupCallback callback)
		{
			// The function name string for this call.
			super(domain, "GetUserGroup", option);
			this.mGetUserGroupCallback = callback;
		}

		public void setAuth(RomAccountReq auth)
		{
			this.inAuth = auth;
		}
		public void setReq(GetUserGroupReq req)
		{
			this.inReq = req;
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
				outRsp = 				uniPacket.getByClass("rsp", new GetUserGroupRsp());
			}
			else
			{
				ret = 					(Integer) uniPacket.get("");
				outRsp = 				(GetUserGroupRsp) uniPacket.get("rsp");
			}
		}

		@Override
		protected void onError(int result, String errMsg)
		{
			GetUserGroupResult res = new GetUserGroupResult(result, errMsg);
			res.setRequestId(getRequestId());
			mGetUserGroupCallback.onGetUserGroupCallback(res);
		}
		@Override
		protected void onFinished( )
		{
			GetUserGroupResult res = new GetUserGroupResult();
			res.setRequestId(getRequestId());
			res.ret = ret;
			res.outRsp = outRsp;
			mGetUserGroupCallback.onGetUserGroupCallback(res);
		}
	}
}
