package TRom.pacehirun;

import TRom.RomAccountReq;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Client stub whose calls all go to the servant named by getServantName(). Each call has a
 * blocking form, which fills an OutWrapper and returns the response's ret, and an async form,
 * which returns a WupHandle and reports through a callback.
 */
public class PaceHiRunStubAndroid
{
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
}
