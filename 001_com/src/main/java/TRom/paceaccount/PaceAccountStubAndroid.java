/*
 * Client stub for five remote calls made over WUP on one servant, whose name is fixed at
 * construction: CheckUrl, CheckUrlParam, GetUrlParam, account and getAccountInfo. Each call has
 * the same set of types: a callback interface, an abstract base method that packs inputs into a
 * UniPacket and unpacks the return code and response, an async subclass that reports through the
 * callback, a sync subclass that blocks on a semaphore, and a result class. A public entry point
 * validates its arguments, builds a fresh method object, sets the inputs, then calls start(). The
 * async form returns a WupHandle at once; the blocking form waits, then returns the int code and
 * puts the response into an OutWrapper. The servant name is the only state shared between calls.
 */
package TRom.paceaccount;

import TRom.RomAccountReq;
import TRom.RomAccountRsp;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class PaceAccountStubAndroid
{
        /**
         * Written only by the constructor; every call reads it through getServantName and passes
         * it to the method object it builds.
         */
        private String mServantName;
		/**
		 * The name is not checked, so a null name reaches each method object as is.
		 */
		public PaceAccountStubAndroid(String servantName) 
		{
			this.mServantName = servantName;
		}
		public String getServantName()
		{
			return mServantName;
		}

	    /**
	     * Implemented by callers of asyncCheckUrl; receives the CheckUrlResult built by
	     * AsyncCheckUrlMethod's onError or onFinished.
	     */
	    public static interface ICheckUrlCallback
	    {
	        public void onCheckUrlCallback(CheckUrlResult result);
	    }
	
	    /**
	     * Async CheckUrl call: turns the base class's error and finish hooks into one
	     * CheckUrlResult and hands it to the stored callback.
	     */
	    private static class AsyncCheckUrlMethod extends CheckUrlBaseMethod
	    {
	        /**
	         * Non-null when built through asyncCheckUrl, which rejects a null callback before
	         * construction.
	         */
	        private ICheckUrlCallback mCheckUrlCallback;
	        public AsyncCheckUrlMethod(String servantName, AsyncWupOption option, ICheckUrlCallback callback)
	        {
	            super(servantName, option);
	            mCheckUrlCallback = callback;
	        }
	        /**
	         * The error result carries only the code, message and request id; auth, req and rsp
	         * stay null and ret stays 0, so a callback must not read the payload on this path.
	         */
	        @Override
	        protected void onError(int errCode, String errMsg)
	        {
	            CheckUrlResult result = new CheckUrlResult(errCode, errMsg);
	            result.setRequestId(getRequestId());
	            mCheckUrlCallback.onCheckUrlCallback(result);
	        }
	        /**
	         * Copies the inputs, the decoded response and the return code into the result; auth
	         * and req are the same objects the caller passed in, because the setters only assign
	         * references.
	         */
	        @Override
	        protected void onFinished()
	        {
	            CheckUrlResult result = new CheckUrlResult();
	            result.setRequestId(getRequestId());
	            result.setAuth(getAuth());
	            result.setReq(getReq());
	            result.setRsp(getRsp());
	            result.setRet(getRet());
	            mCheckUrlCallback.onCheckUrlCallback(result);
	        }
	    }
	
	    /**
	     * Blocking CheckUrl call: overrides handleFinished and handleError, not onFinished and
	     * onError, and turns completion into a semaphore permit that waitResponse takes.
	     */
	    private static class SyncCheckUrlMethod extends CheckUrlBaseMethod
	    {
	        /**
	         * Stays null on success; handleError sets it, and CheckUrl rethrows it after the wait.
	         */
	        private WupException mWupException;
	        /**
	         * Starts with zero permits, so waitResponse blocks until either handler releases one;
	         * each handler releases exactly one permit.
	         */
	        private Semaphore mSemaphore = new Semaphore(0);
	        public SyncCheckUrlMethod(String servantName, AsyncWupOption option)
	        {
	            super(servantName, option);
	        }
	        /**
	         * Has no timeout: if neither handler runs, the calling thread stays blocked; an
	         * interrupt ends the wait with InterruptedException.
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
	         * The exception is stored before release, and a Semaphore release happens-before the
	         * matching acquire, so the thread leaving waitResponse sees the stored value.
	         */
	        @Override
	        protected void handleError(int errCode, String errMsg)
	        {
	            mWupException = new WupException(errCode, errMsg);
	            mSemaphore.release();
	        }
	        public WupException getWupException()
	        {
	            return mWupException;
	        }
	    }
	
	    /**
	     * Shared request and response handling for both CheckUrl variants; the package-private
	     * fields hold the inputs set before start and the outputs filled from the reply.
	     */
	    private abstract static class CheckUrlBaseMethod extends AsyncWupMethod
	    {
	        /**
	         * Set through setAuth and setReq before start() so fillReqUniPacket can write them
	         * into the request.
	         */
	        RomAccountReq inAuth;
	        CheckUrlReq inReq;
	
	        /**
	         * Null and 0 until fillFieldsByUniPacket runs; the result classes and CheckUrl copy
	         * whatever these hold at completion.
	         */
	        CheckUrlRsp outRsp;
	        int ret;
	        public CheckUrlBaseMethod(String servantName, AsyncWupOption option)
	        { 
	            // Fixes the operation string CheckUrl for AsyncWupMethod along with the servant
	            // name and option.
	            super(servantName, "CheckUrl", option);
	        }
	
	        public RomAccountReq getAuth()
	        { 
	            return inAuth;
	        }
	
	        public void setAuth(RomAccountReq auth)
	        { 
	            inAuth = auth;
	        }
	
	        public CheckUrlReq getReq()
	        { 
	            return inReq;
	        }
	
	        public void setReq(CheckUrlReq req)
	        { 
	            inReq = req;
	        }
	
	        public CheckUrlRsp getRsp()
	        { 
	            return outRsp;
	        }
	
	        public int getRet()
	        { 
	            return ret;
	        }
	
	        /**
	         * Writes the two inputs under the keys auth and req; the public entry points reject
	         * null for both, so neither is written as null through them.
	         */
	        @Override
	        protected void fillReqUniPacket(UniPacket uniPacket)
	        {
	            uniPacket.put("auth", inAuth);
	            uniPacket.put("req", inReq);
	
	        }
	
	        /**
	         * Reads the int return code and the CheckUrlRsp under the key rsp. The V3 branch
	         * passes a prototype instance to getByClass to give the type to decode; the other
	         * branch uses get and casts. In that branch, if get yields null for the return code,
	         * unboxing into the int field throws NullPointerException.
	         */
	        @Override
	        protected void fillFieldsByUniPacket(UniPacket uniPacket)
	        {
	            if (mWupOption.isUseUniPacketV3())
	            {
	                ret = uniPacket.getByClass("",Integer.valueOf(0));
	                outRsp = uniPacket.getByClass("rsp",new CheckUrlRsp());
	            }
	            else 
	            {
	                ret = (Integer)uniPacket.get("");
	                outRsp = (CheckUrlRsp)uniPacket.get("rsp");
	            }
	        }
	    }
	    /**
	     * Value handed to ICheckUrlCallback; the setters return this so onFinished could chain
	     * them, and a result built with an error code keeps the payload defaults.
	     */
	    public static class CheckUrlResult extends WupBaseResult
	    {
	        RomAccountReq inAuth;
	        CheckUrlReq inReq;
	        CheckUrlRsp outRsp;
	        int ret;
	        public CheckUrlResult() 
	        {
	            super();
	        }
	        public CheckUrlResult(int errCode, String errMsg)
	        {
	            super(errCode, errMsg);
	        }
	        public RomAccountReq getAuth()
	        {
	            return inAuth;
	        }
	
	        /**
	         * Stores the reference as given, without copying.
	         */
	        public CheckUrlResult setAuth(RomAccountReq auth)
	        {
	            inAuth = auth;
	            return this;
	        }
	
	        public CheckUrlReq getReq()
	        {
	            return inReq;
	        }
	
	        public CheckUrlResult setReq(CheckUrlReq req)
	        {
	            inReq = req;
	            return this;
	        }
	
	        public CheckUrlRsp getRsp()
	        {
	            return outRsp;
	        }
	
	        public CheckUrlResult setRsp(CheckUrlRsp rsp)
	        {
	            outRsp = rsp;
	            return this;
	        }
	
	        public int getRet()
	        {
	            return ret;
	        }
	
	        public CheckUrlResult setRet(int ret)
	        {
	            this.ret = ret;
	            return this;
	        }
	    }
	    /**
	     * Uses a WUP_NORMAL_REQUEST option when the caller supplies none.
	     */
	    public WupHandle asyncCheckUrl(RomAccountReq auth, CheckUrlReq req, ICheckUrlCallback callback) throws WupException 
	    {
	        return asyncCheckUrl(auth, req, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks callback, then option, then auth, then req, so the first null in that order names
	     * the message; for example, with both callback and req null the exception mentions the
	     * callback. IllegalArgumentException is unchecked, so it escapes although only
	     * WupException is declared.
	     */
	    public WupHandle asyncCheckUrl(RomAccountReq auth, CheckUrlReq req, ICheckUrlCallback callback, AsyncWupOption option) throws WupException
	    {
	        if (callback == null)
	        {
	            throw new IllegalArgumentException("CheckUrlCallback should not be null");
	        }
	        if (option == null) 
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (auth == null) 
	        {
	            throw new IllegalArgumentException("inAuth should not be null");
	        }
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inReq should not be null");
	        }
	        // A new method object per call, so concurrent calls share no request state.
	        AsyncCheckUrlMethod method = new AsyncCheckUrlMethod(getServantName(), option, callback);
	        // Inputs must be set before start(), because fillReqUniPacket reads them when the
	        // request is packed.
	        method.setAuth(auth);
	        method.setReq(req);
	        method.start();
	        // Returns without waiting; the result arrives later through the callback.
	        return new WupHandle(method);
	    }
	
	    /**
	     * Blocking form with a WUP_NORMAL_REQUEST option.
	     */
	    public int CheckUrl(RomAccountReq auth, CheckUrlReq req, OutWrapper<CheckUrlRsp> rsp) throws WupException 
	    {
	        return CheckUrl(auth, req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Blocks the calling thread until the reply or an error arrives, so it needs a thread that
	     * may wait. Checks option, auth, req and rsp in that order; no callback is involved.
	     */
	    public int CheckUrl(RomAccountReq auth, CheckUrlReq req, OutWrapper<CheckUrlRsp> rsp, WupOption option) throws WupException 
	    {
	        if (option == null)
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (auth == null) 
	        {
	            throw new IllegalArgumentException("inAuth should not be null");
	        }
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inReq should not be null");
	        }
	        if (rsp == null) 
	        {
	            throw new IllegalArgumentException("outRsp should not be null");
	        }
	
	        // The sync method type takes an AsyncWupOption, so the plain WupOption is wrapped here
	        // before the method is built.
	        SyncCheckUrlMethod method = new SyncCheckUrlMethod(getServantName(), new AsyncWupOption(option, null));
	        method.setAuth(auth);
	        method.setReq(req);
	        method.start();
	        try
	        {
	            // Returns once handleFinished or handleError has released the single permit.
	            method.waitResponse();
	        }
	        catch (InterruptedException e)
	        {
	            // An interrupt while waiting becomes a WupException with code -17 and the
	            // interrupt's message; acquire clears the thread's interrupt status when it
	            // throws.
	            throw new WupException(-17, e.getMessage());
	        }
	        // On the error path the stored exception is rethrown and rsp is left untouched.
	        if (method.getWupException() != null) 
	        {
	            throw method.getWupException();
	        }
	        // On success the response goes into the wrapper and the server's return code is
	        // returned as is; a nonzero code does not raise an exception here.
	        rsp.setOut(method.getRsp());
	        return method.getRet();
	    }
	
	    /**
	     * Implemented by callers of asyncCheckUrlParam; receives the CheckUrlParamResult built by
	     * AsyncCheckUrlParamMethod.
	     */
	    public static interface ICheckUrlParamCallback
	    {
	        public void onCheckUrlParamCallback(CheckUrlParamResult result);
	    }
	
	    /**
	     * Async CheckUrlParam call; same shape as the CheckUrl one, but this call sends no auth
	     * object.
	     */
	    private static class AsyncCheckUrlParamMethod extends CheckUrlParamBaseMethod
	    {
	        private ICheckUrlParamCallback mCheckUrlParamCallback;
	        
	        public AsyncCheckUrlParamMethod(String servantName, AsyncWupOption option, ICheckUrlParamCallback callback)
	        {
	            super(servantName, option);
	            mCheckUrlParamCallback = callback;
	        }
	        /**
	         * Only the code, message and request id are set; req, rsp and ret keep their defaults.
	         */
	        @Override
	        protected void onError(int errCode, String errMsg)
	        {
	            CheckUrlParamResult result = new CheckUrlParamResult(errCode, errMsg);
	            result.setRequestId(getRequestId());
	            mCheckUrlParamCallback.onCheckUrlParamCallback(result);
	        }
	
	        /**
	         * No setAuth here, since CheckUrlParam carries only a request; the result echoes that
	         * request with the decoded response and code.
	         */
	        @Override
	        protected void onFinished()
	        {
	            CheckUrlParamResult result = new CheckUrlParamResult();
	            result.setRequestId(getRequestId());
	            result.setReq(getReq());
	            result.setRsp(getRsp());
	            result.setRet(getRet());
	            mCheckUrlParamCallback.onCheckUrlParamCallback(result);
	        }
	    }
	
	    /**
	     * Blocking CheckUrlParam call; one semaphore permit per completion, and mWupException is
	     * null on success.
	     */
	    private static class SyncCheckUrlParamMethod extends CheckUrlParamBaseMethod
	    {
	        private WupException mWupException;
	        /**
	         * Zero initial permits make waitResponse block until a handler releases.
	         */
	        private Semaphore mSemaphore = new Semaphore(0);
	        public SyncCheckUrlParamMethod(String servantName, AsyncWupOption option)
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
	
	        /**
	         * The exception is stored before the release so the waiting thread reads it after
	         * acquire.
	         */
	        @Override
	        protected void handleError(int errCode, String errMsg)
	        {
	            mWupException = new WupException(errCode, errMsg);
	            mSemaphore.release();
	        }
	
	        public WupException getWupException()
	        {
	            return mWupException;
	        }
	    }
	
	    /**
	     * Packs and unpacks CheckUrlParam; unlike the CheckUrl base it holds no auth field.
	     */
	    private abstract static class CheckUrlParamBaseMethod extends AsyncWupMethod
	    {
	        CheckUrlParamReq inReq;
	
	        CheckUrlParamRsp outRsp;
	        int ret;
	        public CheckUrlParamBaseMethod(String servantName, AsyncWupOption option)
	        {
	            // Fixes the operation string CheckUrlParam for AsyncWupMethod.
	            super(servantName, "CheckUrlParam", option);
	        }
	
	        public CheckUrlParamReq getReq()
	        {
	            return inReq;
	        }
	
	        public void setReq(CheckUrlParamReq req)
	        {
	            inReq = req;
	        }
	
	        public CheckUrlParamRsp getRsp()
	        {
	            return outRsp;
	        }
	
	        public int getRet()
	        {
	            return ret;
	        }
	
	        /**
	         * Writes only the request, under the key req.
	         */
	        @Override
	        protected void fillReqUniPacket(UniPacket uniPacket)
	        {
	            uniPacket.put("req", inReq);
	        }
	
	        /**
	         * Same two decode paths as CheckUrl, with CheckUrlParamRsp under rsp; with the non-V3
	         * path, a null return code from get fails on unboxing.
	         */
	        @Override
	        protected void fillFieldsByUniPacket(UniPacket uniPacket)
	        {
	            if (mWupOption.isUseUniPacketV3())
	            {
	                ret = uniPacket.getByClass("",Integer.valueOf(0));
	                outRsp = uniPacket.getByClass("rsp",new CheckUrlParamRsp());
	            }
	            else 
	            {
	                ret = (Integer)uniPacket.get("");
	                outRsp = (CheckUrlParamRsp)uniPacket.get("rsp");
	            }
	        }
	    }
	
	    /**
	     * Result passed to ICheckUrlParamCallback; its chaining setters return this, and it has no
	     * auth accessors.
	     */
	    public static class CheckUrlParamResult extends WupBaseResult
	    {
	        CheckUrlParamReq inReq;
	        CheckUrlParamRsp outRsp;
	        int ret;
	        public CheckUrlParamResult() 
	        {
	            super();
	        }
	
	        public CheckUrlParamResult(int errCode, String errMsg)
	        {
	            super(errCode, errMsg);
	        }
	
	        public CheckUrlParamReq getReq()
	        {
	            return inReq;
	        }
	
	        public CheckUrlParamResult setReq(CheckUrlParamReq req)
	        {
	            inReq = req;
	            return this;
	        }
	
	        public CheckUrlParamRsp getRsp()
	        {
	            return outRsp;
	        }
	
	        public CheckUrlParamResult setRsp(CheckUrlParamRsp rsp)
	        {
	            outRsp = rsp;
	            return this;
	        }
	
	        public int getRet()
	        {
	            return ret;
	        }
	
	        public CheckUrlParamResult setRet(int ret)
	        {
	            this.ret = ret;
	            return this;
	        }
	    }
	    /**
	     * Uses a WUP_NORMAL_REQUEST option when none is given.
	     */
	    public WupHandle asyncCheckUrlParam(CheckUrlParamReq req, ICheckUrlParamCallback callback) throws WupException 
	    {
	        return asyncCheckUrlParam(req, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks callback, option, then req; a null in any of them throws IllegalArgumentException
	     * before a method object exists.
	     */
	    public WupHandle asyncCheckUrlParam(CheckUrlParamReq req, ICheckUrlParamCallback callback, AsyncWupOption option) throws WupException 
	    {
	        if (callback == null)
	        {
	            throw new IllegalArgumentException("CheckUrlParamCallback should not be null");
	        }
	        if (option == null)
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inReq should not be null");
	        }
	        // Request set before start() so it is present when the packet is filled; the handle
	        // returns at once.
	        AsyncCheckUrlParamMethod method = new AsyncCheckUrlParamMethod(getServantName(), option, callback);
	        method.setReq(req);
	        method.start();
	        return new WupHandle(method);
	    }
	
	    /**
	     * Blocking form with a WUP_NORMAL_REQUEST option.
	     */
	    public int CheckUrlParam(CheckUrlParamReq req, OutWrapper<CheckUrlParamRsp> rsp) throws WupException 
	    {
	        return CheckUrlParam(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	
	    /**
	     * Checks option, req and rsp in that order, then blocks on the semaphore until the reply
	     * or an error.
	     */
	    public int CheckUrlParam(CheckUrlParamReq req, OutWrapper<CheckUrlParamRsp> rsp, WupOption option) throws WupException 
	    {
	        if (option == null) 
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (req == null)
	        {
	            throw new IllegalArgumentException("inReq should not be null");
	        }
	        if (rsp == null)
	        {
	            throw new IllegalArgumentException("outRsp should not be null");
	        }
	
	        // Wraps the WupOption into the AsyncWupOption that the sync method requires.
	        SyncCheckUrlParamMethod method = new SyncCheckUrlParamMethod(getServantName(), new AsyncWupOption(option, null));
	        method.setReq(req);
	        method.start();
	        try
	        {
	            method.waitResponse();
	        }
	        catch (InterruptedException e)
	        {
	            // An interrupt during the wait surfaces as WupException code -17 carrying the
	            // interrupt message.
	            throw new WupException(-17, e.getMessage());
	        }
	        if (method.getWupException() != null)
	        {
	            throw method.getWupException();
	        }
	        // Reached only on success; the wrapper receives the decoded response, which may be
	        // null if the reply held none.
	        rsp.setOut(method.getRsp());
	        return method.getRet();
	    }

	    /**
	     * Implemented by callers of asyncGetUrlParam; receives the GetUrlParamResult built on
	     * error or finish.
	     */
	    public static interface IGetUrlParamCallback
	    {
	        public void onGetUrlParamCallback(GetUrlParamResult result);
	    }
	

	    /**
	     * Async GetUrlParam call; like CheckUrl, it sends both an auth object and a request.
	     */
	    private static class AsyncGetUrlParamMethod extends GetUrlParamBaseMethod
	    {
	        private IGetUrlParamCallback mGetUrlParamCallback;
	        public AsyncGetUrlParamMethod(String servantName, AsyncWupOption option, IGetUrlParamCallback callback)
	        {
	            super(servantName, option);
	            mGetUrlParamCallback = callback;
	        }
	        /**
	         * Error result with request id only; auth, req and rsp stay null and ret 0.
	         */
	        @Override
	        protected void onError(int errCode, String errMsg)
	        {
	            GetUrlParamResult result = new GetUrlParamResult(errCode, errMsg);
	            result.setRequestId(getRequestId());
	            mGetUrlParamCallback.onGetUrlParamCallback(result);
	        }
	
	        /**
	         * Echoes auth and req by reference along with the decoded response and return code.
	         */
	        @Override	
	        protected void onFinished()
	        {
	            GetUrlParamResult result = new GetUrlParamResult();
	            result.setRequestId(getRequestId());
	            result.setAuth(getAuth());
	            result.setReq(getReq());
	            result.setRsp(getRsp());
	            result.setRet(getRet());
	            mGetUrlParamCallback.onGetUrlParamCallback(result);
	        }
	    }
	
	    /**
	     * Blocking GetUrlParam call; handleFinished and handleError each release one permit for
	     * waitResponse.
	     */
	    private static class SyncGetUrlParamMethod extends GetUrlParamBaseMethod
	    {
	        private WupException mWupException;
	        private Semaphore mSemaphore = new Semaphore(0);
	        public SyncGetUrlParamMethod(String servantName, AsyncWupOption option)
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
	        /**
	         * Records the failure before releasing so GetUrlParam finds it after the wait.
	         */
	        @Override
	        protected void handleError(int errCode, String errMsg)
	        {
	            mWupException = new WupException(errCode, errMsg);
	            mSemaphore.release();
	        }
	        public WupException getWupException()
	        {
	            return mWupException;
	        }
	    }
	
	    /**
	     * Packs auth and req, and unpacks GetUrlParamRsp and the return code, for both GetUrlParam
	     * variants.
	     */
	    private abstract static class GetUrlParamBaseMethod extends AsyncWupMethod
	    {
	        RomAccountReq inAuth;
	        GetUrlParamReq inReq;
	
	        GetUrlParamRsp outRsp;
	        int ret;
	        public GetUrlParamBaseMethod(String servantName, AsyncWupOption option)
	        { 
	            // Fixes the operation string GetUrlParam for AsyncWupMethod.
	            super(servantName, "GetUrlParam", option);
	        }
	
	        public RomAccountReq getAuth()
	        { 
	            return inAuth;
	        }
	
	        public void setAuth(RomAccountReq auth)
	        { 
	            inAuth = auth;
	        }
	
	        public GetUrlParamReq getReq()
	        { 
	            return inReq;
	        }
	
	        public void setReq(GetUrlParamReq req)
	        { 
	            inReq = req;
	        }
	
	        public GetUrlParamRsp getRsp()
	        { 
	            return outRsp;
	        }
	
	        public int getRet()
	        { 
	            return ret;
	        }
	
	        /**
	         * Writes auth and req under those keys; both must be set before start().
	         */
	        @Override
	        protected void fillReqUniPacket(UniPacket uniPacket)
	        {
	            uniPacket.put("auth", inAuth);
	            uniPacket.put("req", inReq);
	        }
	
	        /**
	         * Decodes the return code and GetUrlParamRsp under rsp, through getByClass with
	         * prototypes on V3 and through get with casts otherwise.
	         */
	        @Override
	        protected void fillFieldsByUniPacket(UniPacket uniPacket)
	        {
	            if (mWupOption.isUseUniPacketV3())
	            {
	                ret = uniPacket.getByClass("",Integer.valueOf(0));
	                outRsp = uniPacket.getByClass("rsp",new GetUrlParamRsp());
	            }
	            else 
	            {
	                ret = (Integer)uniPacket.get("");
	                outRsp = (GetUrlParamRsp)uniPacket.get("rsp");
	            }
	        }
	    }
	
	    /**
	     * Value given to IGetUrlParamCallback; the setters return this for chaining.
	     */
	    public static class GetUrlParamResult extends WupBaseResult
	    {
	        RomAccountReq inAuth;
	        GetUrlParamReq inReq;
	        GetUrlParamRsp outRsp;
	        int ret;
	        public GetUrlParamResult() 
	        {
	            super();
	        }
	        public GetUrlParamResult(int errCode, String errMsg)
	        {
	            super(errCode, errMsg);
	        }
	        public RomAccountReq getAuth()
	        {
	            return inAuth;
	        }
	
	        public GetUrlParamResult setAuth(RomAccountReq auth)
	        {
	            inAuth = auth;
	            return this;
	        }
	
	        public GetUrlParamReq getReq()
	        {
	            return inReq;
	        }
	
	        public GetUrlParamResult setReq(GetUrlParamReq req)
	        {
	            inReq = req;
	            return this;
	        }
	
	        public GetUrlParamRsp getRsp()
	        {
	            return outRsp;
	        }
	
	        public GetUrlParamResult setRsp(GetUrlParamRsp rsp)
	        {
	            outRsp = rsp;
	            return this;
	        }
	
	        public int getRet()
	        {
	            return ret;
	        }
	
	        public GetUrlParamResult setRet(int ret)
	        {
	            this.ret = ret;
	            return this;
	        }
	    }
	
	    /**
	     * Uses a WUP_NORMAL_REQUEST option when none is given.
	     */
	    public WupHandle asyncGetUrlParam(RomAccountReq auth, GetUrlParamReq req, IGetUrlParamCallback callback) throws WupException 
	    {
	        return asyncGetUrlParam(auth, req, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks callback, option, auth, then req; the first null found decides the
	     * IllegalArgumentException message.
	     */
	    public WupHandle asyncGetUrlParam(RomAccountReq auth, GetUrlParamReq req, IGetUrlParamCallback callback, AsyncWupOption option) throws WupException 
	    {
	        if (callback == null) 
	        {
	            throw new IllegalArgumentException("GetUrlParamCallback should not be null");
	        }
	        if (option == null) 
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (auth == null) 
	        {
	            throw new IllegalArgumentException("inAuth should not be null");
	        }
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inReq should not be null");
	        }
	        // Auth and req are set before start(), then the handle is returned without waiting.
	        AsyncGetUrlParamMethod method = new AsyncGetUrlParamMethod(getServantName(), option, callback);
	        method.setAuth(auth);
	        method.setReq(req);
	        method.start();
	        return new WupHandle(method);
	    }
	
	    /**
	     * Blocking form with a WUP_NORMAL_REQUEST option.
	     */
	    public int GetUrlParam(RomAccountReq auth, GetUrlParamReq req, OutWrapper<GetUrlParamRsp> rsp) throws WupException 
	    {
	        return GetUrlParam(auth, req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks option, auth, req and rsp, then blocks the calling thread until handleFinished or
	     * handleError releases the semaphore.
	     */
	    public int GetUrlParam(RomAccountReq auth, GetUrlParamReq req, OutWrapper<GetUrlParamRsp> rsp, WupOption option) throws WupException 
	    {
	        if (option == null)
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (auth == null) 
	        {
	            throw new IllegalArgumentException("inAuth should not be null");
	        }
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inReq should not be null");
	        }
	        if (rsp == null) 
	        {
	            throw new IllegalArgumentException("outRsp should not be null");
	        }
	
	        // Wraps the plain option for the sync method type.
	        SyncGetUrlParamMethod method = new SyncGetUrlParamMethod(getServantName(), new AsyncWupOption(option, null));
	        method.setAuth(auth);
	        method.setReq(req);
	        method.start();
	        try
	        {
	            method.waitResponse();
	        }
	        catch (InterruptedException e)
	        {
	            // Interruption maps to WupException code -17.
	            throw new WupException(-17, e.getMessage());
	        }
	        // Rethrows the stored failure; rsp is then left as the caller passed it.
	        if (method.getWupException() != null)
	        {
	            throw method.getWupException();
	        }
	        // Success path: the response goes into the wrapper and the server's code is returned
	        // unchanged.
	        rsp.setOut(method.getRsp());
	        return method.getRet();
	    }
			

	    /**
	     * Implemented by callers of asyncAccount; receives the AccountResult built on error or
	     * finish.
	     */
	    public static interface IAccountCallback
	    {
	        public void onAccountCallback(AccountResult result);
	    }
	
	    /**
	     * Async account call; its single input is a RomAccountReq and its output a RomAccountRsp.
	     */
	    private static class AsyncAccountMethod extends AccountBaseMethod
	    {
	        private IAccountCallback mAccountCallback;
	        public AsyncAccountMethod(String servantName, AsyncWupOption option, IAccountCallback callback)
	        {
	            super(servantName, option);
	            mAccountCallback = callback;
	        }
	        /**
	         * Only the error code, message and request id are set; the account request and
	         * response stay null.
	         */
	        @Override
	        protected void onError(int errCode, String errMsg)
	        {
	            AccountResult result = new AccountResult(errCode, errMsg);
	            result.setRequestId(getRequestId());
	            mAccountCallback.onAccountCallback(result);
	        }
	        /**
	         * Copies the request, the decoded RomAccountRsp and the return code into the result.
	         */
	        @Override
	        protected void onFinished()
	        {
	            AccountResult result = new AccountResult();
	            result.setRequestId(getRequestId());
	            result.setStRomAccountReq(getStRomAccountReq());
	            result.setStRomAccountRsp(getStRomAccountRsp());
	            result.setRet(getRet());
	            mAccountCallback.onAccountCallback(result);
	        }
	    }
	
	    /**
	     * Blocking account call; a zero-permit semaphore holds the caller until one handler
	     * releases.
	     */
	    private static class SyncAccountMethod extends AccountBaseMethod
	    {
	        private WupException mWupException;
	        private Semaphore mSemaphore = new Semaphore(0);
	        public SyncAccountMethod(String servantName, AsyncWupOption option)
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
	        /**
	         * The stored exception is visible to the waiter because it is set before release.
	         */
	        @Override
	        protected void handleError(int errCode, String errMsg)
	        {
	            mWupException = new WupException(errCode, errMsg);
	            mSemaphore.release();
	        }
	        public WupException getWupException()
	        {
	            return mWupException;
	        }
	    }
	
	    /**
	     * Packs and unpacks the account call; accessor names follow the stRomAccountReq and
	     * stRomAccountRsp keys.
	     */
	    private abstract static class AccountBaseMethod extends AsyncWupMethod
	    {
	    	RomAccountReq inStRomAccountReq;
	    	RomAccountRsp outStRomAccountRsp;
	        int ret;
	        public AccountBaseMethod(String servantName, AsyncWupOption option)
	        { 
	            // Fixes the operation string account, in lower case, for AsyncWupMethod.
	            super(servantName, "account", option);
	        }
	
	        public RomAccountReq getStRomAccountReq()
	        { 
	            return inStRomAccountReq;
	        }
	
	        public void setStRomAccountReq(RomAccountReq req)
	        { 
	        	inStRomAccountReq = req;
	        }
	
	        public RomAccountRsp getStRomAccountRsp()
	        { 
	            return outStRomAccountRsp;
	        }
	
	        public int getRet()
	        { 
	            return ret;
	        }
	
	        /**
	         * Writes the single input under the key stRomAccountReq.
	         */
	        @Override
	        protected void fillReqUniPacket(UniPacket uniPacket)
	        {
	            uniPacket.put("stRomAccountReq", inStRomAccountReq);
	        }
	
	        /**
	         * Reads the return code and RomAccountRsp under stRomAccountRsp; the V3 flag chooses
	         * typed getByClass or get with a cast.
	         */
	        @Override
	        protected void fillFieldsByUniPacket(UniPacket uniPacket)
	        {
	            if (mWupOption.isUseUniPacketV3())
	            {
	                ret = uniPacket.getByClass("",Integer.valueOf(0));
	                outStRomAccountRsp = uniPacket.getByClass("stRomAccountRsp",new RomAccountRsp());
	            }
	            else 
	            {
	                ret = (Integer)uniPacket.get("");
	                outStRomAccountRsp = (RomAccountRsp)uniPacket.get("stRomAccountRsp");
	            }
	        }
	    }
	
	    /**
	     * Result for IAccountCallback; setters return this, and on the error path the request and
	     * response stay null.
	     */
	    public static class AccountResult extends WupBaseResult
	    {
	        RomAccountReq inStRomAccountReq;
            RomAccountRsp outStRomAccountRsp;
	        int ret;
	        public AccountResult() 
	        {
	            super();
	        }
	        public AccountResult(int errCode, String errMsg)
	        {
	            super(errCode, errMsg);
	        }
	        public RomAccountReq getStRomAccountReq()
	        {
	            return inStRomAccountReq;
	        }
	
	        public AccountResult setStRomAccountReq(RomAccountReq req)
	        {
	        	inStRomAccountReq = req;
	            return this;
	        }
	
	        public RomAccountRsp getStRomAccountRsp()
	        {
	            return outStRomAccountRsp;
	        }
	
	        public AccountResult setStRomAccountRsp(RomAccountRsp rsp)
	        {
	            outStRomAccountRsp = rsp;
	            return this;
	        }
	
	        public int getRet()
	        {
	            return ret;
	        }
	
	        public AccountResult setRet(int ret)
	        {
	            this.ret = ret;
	            return this;
	        }
	    }
	
	    /**
	     * Uses a WUP_NORMAL_REQUEST option when none is given.
	     */
	    public WupHandle asyncAccount(RomAccountReq req, IAccountCallback callback) throws WupException 
	    {
	        return asyncAccount(req, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks callback, option, then req, throwing IllegalArgumentException on the first null.
	     */
	    public WupHandle asyncAccount(RomAccountReq req, IAccountCallback callback, AsyncWupOption option) throws WupException 
	    {
	        if (callback == null) 
	        {
	            throw new IllegalArgumentException("accountCallback should not be null");
	        }
	        if (option == null) 
	        { 
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inStRomAccountReq should not be null");
	        }
	
	        // Request set before start(); the returned handle wraps this method object.
	        AsyncAccountMethod method = new AsyncAccountMethod(getServantName(), option, callback);
	        method.setStRomAccountReq(req);
	        method.start();
	        return new WupHandle(method);
	    }
	
	    /**
	     * Blocking form with a WUP_NORMAL_REQUEST option.
	     */
	    public int account(RomAccountReq req, OutWrapper<RomAccountRsp> rsp) throws WupException 
	    {
	        return account(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks option, req and rsp, then blocks until the reply or an error.
	     */
	    public int account(RomAccountReq req, OutWrapper<RomAccountRsp> rsp, WupOption option) throws WupException 
	    {
	        if (option == null)
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inStRomAccountReq should not be null");
	        }
	        if (rsp == null) 
	        {
	            throw new IllegalArgumentException("outStRomAccountRsp should not be null");
	        }
	        // The WupOption is wrapped into the AsyncWupOption required by the sync method.
	        SyncAccountMethod method = new SyncAccountMethod(getServantName(), new AsyncWupOption(option, null));
	        method.setStRomAccountReq(req);
	        method.start();
	        try
	        {
	            method.waitResponse();
	        }
	        catch (InterruptedException e)
	        {
	            // Interruption while waiting is reported as WupException code -17.
	            throw new WupException(-17, e.getMessage());
	        }
	        if (method.getWupException() != null)
	        {
	            throw method.getWupException();
	        }
	        // Only reached without a stored exception; the wrapper gets the RomAccountRsp and the
	        // code is returned as received.
	        rsp.setOut(method.getStRomAccountRsp());
	        return method.getRet();
	    }

	    /**
	     * Implemented by callers of asyncGetAccountInfo; receives the GetAccountInfoResult built
	     * on error or finish.
	     */
	    public static interface IGetAccountInfoCallback
	    {
	        public void onGetAccountInfoCallback(GetAccountInfoResult result);
	    }
	
	    /**
	     * Async getAccountInfo call, taking a RomGetAccountReq and yielding a RomGetAccountRsp.
	     */
	    private static class AsyncGetAccountInfoMethod extends GetAccountInfoBaseMethod
	    {
	        private IGetAccountInfoCallback mGetAccountInfoCallback;
	        public AsyncGetAccountInfoMethod(String servantName, AsyncWupOption option, IGetAccountInfoCallback callback)
	        {
	            super(servantName, option);
	            mGetAccountInfoCallback = callback;
	        }
	        /**
	         * The error result holds the code, message and request id; stReq and stRsp stay null.
	         */
	        @Override
	        protected void onError(int errCode, String errMsg)
	        {
	            GetAccountInfoResult result = new GetAccountInfoResult(errCode, errMsg);
	            result.setRequestId(getRequestId());
	            mGetAccountInfoCallback.onGetAccountInfoCallback(result);
	        }
	
	        /**
	         * Copies the request, the decoded response and the return code, then calls the
	         * callback.
	         */
	        @Override
	        protected void onFinished()
	        {
	            GetAccountInfoResult result = new GetAccountInfoResult();
	            result.setRequestId(getRequestId());
	            result.setStReq(getStReq());
	            result.setStRsp(getStRsp());
	            result.setRet(getRet());
	            mGetAccountInfoCallback.onGetAccountInfoCallback(result);
	        }
	    }
	
	    /**
	     * Blocking getAccountInfo call; completion releases one permit that waitResponse acquires.
	     */
	    private static class SyncGetAccountInfoMethod extends GetAccountInfoBaseMethod
	    {
	        private WupException mWupException;
	        private Semaphore mSemaphore = new Semaphore(0);
	        public SyncGetAccountInfoMethod(String servantName, AsyncWupOption option)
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
	
	        /**
	         * Sets the exception before release so getAccountInfo sees it after acquire.
	         */
	        @Override
	        protected void handleError(int errCode, String errMsg)
	        {
	            mWupException = new WupException(errCode, errMsg);
	            mSemaphore.release();
	        }
	
	        public WupException getWupException()
	        {
	            return mWupException;
	        }
	    }
	
	    /**
	     * Packs and unpacks getAccountInfo; its request and response types differ from those of
	     * the account call.
	     */
	    private abstract static class GetAccountInfoBaseMethod extends AsyncWupMethod
	    {
	    	RomGetAccountReq inStReq;
	    	RomGetAccountRsp outStRsp;
	        int ret;
	        public GetAccountInfoBaseMethod(String servantName, AsyncWupOption option)
	        { 
	            // Fixes the operation string getAccountInfo for AsyncWupMethod.
	            super(servantName, "getAccountInfo", option);
	        }
	
	        public RomGetAccountReq getStReq()
	        { 
	            return inStReq;
	        }
	
	        public void setStReq(RomGetAccountReq req)
	        {
	        	inStReq = req;
	        }
	
	        public RomGetAccountRsp getStRsp()
	        { 
	            return outStRsp;
	        }
	
	        public int getRet()
	        { 
	            return ret;
	        }
	
	        /**
	         * Writes the single input under the key stReq.
	         */
	        @Override
	        protected void fillReqUniPacket(UniPacket uniPacket)
	        {
	            uniPacket.put("stReq", inStReq);
	        }
	
	        /**
	         * Reads the return code and RomGetAccountRsp under stRsp; on the non-V3 path a missing
	         * return code fails when unboxed into the int field.
	         */
	        @Override
	        protected void fillFieldsByUniPacket(UniPacket uniPacket)
	        {
	            if (mWupOption.isUseUniPacketV3())
	            {
	                ret = uniPacket.getByClass("",Integer.valueOf(0));
	                outStRsp = uniPacket.getByClass("stRsp",new RomGetAccountRsp());
	            }
	            else 
	            {
	                ret = (Integer)uniPacket.get("");
	                outStRsp = (RomGetAccountRsp)uniPacket.get("stRsp");
	            }
	        }
	    }
	
	    /**
	     * Result for IGetAccountInfoCallback; the setters return this for chaining.
	     */
	    public static class GetAccountInfoResult extends WupBaseResult
	    {
	    	RomGetAccountReq inStReq;
            RomGetAccountRsp outStRsp;
	        int ret;
	        public GetAccountInfoResult() 
	        {
	            super();
	        }
	        public GetAccountInfoResult(int errCode, String errMsg)
	        {
	            super(errCode, errMsg);
	        }
	        public RomGetAccountReq getStReq()
	        {
	            return inStReq;
	        }
	
	        public GetAccountInfoResult setStReq(RomGetAccountReq req)
	        {
	        	inStReq = req;
	            return this;
	        }
	
	        public RomGetAccountRsp getStRsp()
	        {
	            return outStRsp;
	        }
	
	        public GetAccountInfoResult setStRsp(RomGetAccountRsp rsp)
	        {
	            outStRsp = rsp;
	            return this;
	        }
	
	        public int getRet()
	        {
	            return ret;
	        }
	
	        public GetAccountInfoResult setRet(int ret)
	        {
	            this.ret = ret;
	            return this;
	        }
	    }
	
	    /**
	     * Uses a WUP_NORMAL_REQUEST option when none is given.
	     */
	    public WupHandle asyncGetAccountInfo(RomGetAccountReq req, IGetAccountInfoCallback callback) throws WupException 
	    {
	        return asyncGetAccountInfo(req, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks callback, option, then req; any null throws IllegalArgumentException before the
	     * request starts.
	     */
	    public WupHandle asyncGetAccountInfo(RomGetAccountReq req, IGetAccountInfoCallback callback, AsyncWupOption option) throws WupException 
	    {
	        if (callback == null) 
	        {
	            throw new IllegalArgumentException("getAccountInfoCallback should not be null");
	        }
	        if (option == null)
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (req == null)
	        {
	            throw new IllegalArgumentException("inStReq should not be null");
	        }
	        // Request set before start() so the packet has it; returns the handle without waiting.
	        AsyncGetAccountInfoMethod method = new AsyncGetAccountInfoMethod(getServantName(), option, callback);
	        method.setStReq(req);
	        method.start();
	        return new WupHandle(method);
	    }
	
	    /**
	     * Blocking form with a WUP_NORMAL_REQUEST option.
	     */
	    public int getAccountInfo(RomGetAccountReq req, OutWrapper<RomGetAccountRsp> rsp) throws WupException 
	    {
	        return getAccountInfo(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	    }
	
	    /**
	     * Checks option, req and rsp in that order, then waits on the semaphore for the reply.
	     */
	    public int getAccountInfo(RomGetAccountReq req, OutWrapper<RomGetAccountRsp> rsp, WupOption option) throws WupException 
	    {
	        if (option == null)
	        {
	            throw new IllegalArgumentException("option should not be null");
	        }
	        if (req == null) 
	        {
	            throw new IllegalArgumentException("inStReq should not be null");
	        }
	        if (rsp == null) 
	        {
	            throw new IllegalArgumentException("outStRsp should not be null");
	        }
	
	        // Wraps the WupOption so the sync method can be built.
	        SyncGetAccountInfoMethod method = new SyncGetAccountInfoMethod(getServantName(), new AsyncWupOption(option, null));
	        method.setStReq(req);
	        method.start();
	        try
	        {
	            method.waitResponse();
	        }
	        catch (InterruptedException e)
	        {
	            // Interruption during the wait becomes WupException code -17 with the interrupt's
	            // message.
	            throw new WupException(-17, e.getMessage());
	        }
	        if (method.getWupException() != null)
	        {
	            throw method.getWupException();
	        }
	        // Success path: the wrapper receives RomGetAccountRsp and the server's code is
	        // returned, nonzero or not.
	        rsp.setOut(method.getStRsp());
	        return method.getRet();
	    }						

}
