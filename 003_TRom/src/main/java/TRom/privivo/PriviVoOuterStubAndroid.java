/*
 * Client stub that sends four ride-related remote calls (AddRide, GetRideCollect, GetRideDetail,
 * GetRideList) to one named servant through the WUP request framework. Each operation has a
 * blocking form and a callback form, and each of those has an overload that supplies a default
 * option. Every call builds a fresh per-operation method object, stores the auth and request on
 * it, and starts it. A semaphore makes the blocking form wait until the method object reports that
 * it finished or failed; the callback form hands a result object to the caller's callback instead.
 * Apart from the servant name, no state is shared between calls.
 */
package TRom.privivo;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Public entry point; one instance targets a single servant, and it can issue any number of
 * independent calls because each call gets its own method object.
 */
public class PriviVoOuterStubAndroid 
{
    /**
     * Servant name given to every method object this stub creates; it is set once in the
     * constructor and never changed.
     */
    private String mServantName;

    public PriviVoOuterStubAndroid(String servantName)
    {
        mServantName = servantName;
    }
    public String getServantName() {
        return mServantName;
    }

    /**
     * Convenience overload: sends AddRide asynchronously with a new AsyncWupOption of type
     * WUP_NORMAL_REQUEST.
     */
    public WupHandle asyncAddRide(TRom.RomAccountReq inAuth, AddRideReq inReq, IAddRideCallback AddRideCallback) throws WupException
    {
        return asyncAddRide(inAuth, inReq, AddRideCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Checks arguments in a fixed order (callback, option, inAuth, inReq), so if both the callback
     * and inReq are null, the message names the callback. It then starts the request and returns
     * at once; the outcome arrives later through the callback.
     */
    public WupHandle asyncAddRide(TRom.RomAccountReq inAuth, AddRideReq inReq, IAddRideCallback AddRideCallback, AsyncWupOption option) throws WupException
    {
        if (AddRideCallback == null)
        {
            throw new IllegalArgumentException("AddRideCallback should not be null");
        }
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // A new AsyncAddRideMethod per call keeps concurrent AddRide calls from sharing auth,
        // request or response fields.
        AsyncAddRideMethod AddRideMethod = new AsyncAddRideMethod(getServantName(), option, AddRideCallback);
        AddRideMethod.setAuth(inAuth);
        AddRideMethod.setReq(inReq);

        // Auth and request are set before start(), because nothing else in this file assigns them
        // and fillReqUniPacket reads both fields to build the outgoing packet.
        AddRideMethod.start();
        // The handle wraps the running method object, which is the one that will later invoke the
        // callback.
        return new WupHandle(AddRideMethod);
    }	
    /**
     * Convenience overload: blocking AddRide with a new WupOption of type WUP_NORMAL_REQUEST.
     */
    public int AddRide(TRom.RomAccountReq inAuth, AddRideReq inReq, OutWrapper<AddRideRsp> outRsp) throws WupException
    {
        return AddRide(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking form. It validates option, inAuth, inReq and outRsp in that order, runs the
     * request, and parks the calling thread until the method object signals completion. On success
     * it stores the response in outRsp and returns the server's integer result.
     */
    public int AddRide(TRom.RomAccountReq inAuth, AddRideReq inReq, OutWrapper<AddRideRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The synchronous WupOption is wrapped into an AsyncWupOption with a null second argument,
        // so the same base method class can serve both the blocking and the callback paths.
        SyncAddRideMethod syncAddRideMethod = new SyncAddRideMethod(getServantName(), new AsyncWupOption(option, null));
        syncAddRideMethod.setAuth(inAuth);
        syncAddRideMethod.setReq(inReq);
        // start() comes before the wait, so the semaphore permit can only come from this request's
        // own finish or error hook.
        syncAddRideMethod.start();
        try
        {
            // Blocks until SyncAddRideMethod releases its single permit in handleFinished or
            // handleError.
            syncAddRideMethod.waitResponse();
        }
        catch (InterruptedException e)
        {
            // An interrupt during the wait is turned into a WupException carrying code -17 and the
            // interrupt's message, so callers only need to handle WupException.
            throw new WupException(-17, e.getMessage());
        }
        // handleError stores the exception before it releases the permit, so a failure is always
        // visible here after the wait returns.
        if (syncAddRideMethod.getWupException() != null)
        {
            throw syncAddRideMethod.getWupException();
        }
        // outRsp is filled only on the success path; when an exception is thrown above, the
        // caller's wrapper is left untouched.
        outRsp.setOut(syncAddRideMethod.getRsp());
        
        return syncAddRideMethod.getRet();
    }

    /**
     * Default-option overload of the asynchronous GetRideCollect call.
     */
    public WupHandle asyncGetRideCollect(TRom.RomAccountReq inAuth, GetRideCollectReq inReq, IGetRideCollectCallback GetRideCollectCallback) throws WupException
    {
        return asyncGetRideCollect(inAuth, inReq, GetRideCollectCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Same validation order and start-then-return flow as asyncAddRide, but for GetRideCollect. A
     * null GetRideCollectCallback is rejected before any other argument is looked at.
     */
    public WupHandle asyncGetRideCollect(TRom.RomAccountReq inAuth, GetRideCollectReq inReq, IGetRideCollectCallback GetRideCollectCallback, AsyncWupOption option) throws WupException
    {
        if (GetRideCollectCallback == null)
        {
            throw new IllegalArgumentException("GetRideCollectCallback should not be null");
        }
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // Each call gets its own method object, which carries the servant name, the option and the
        // callback that its onFinished or onError will invoke.
        AsyncGetRideCollectMethod GetRideCollectMethod = new AsyncGetRideCollectMethod(getServantName(), option, GetRideCollectCallback);
        GetRideCollectMethod.setAuth(inAuth);
        GetRideCollectMethod.setReq(inReq);

        // Starts only after both setters have run; the returned handle wraps this same object.
        GetRideCollectMethod.start();
        return new WupHandle(GetRideCollectMethod);
    }	
    /**
     * Default-option overload of the blocking GetRideCollect call.
     */
    public int GetRideCollect(TRom.RomAccountReq inAuth, GetRideCollectReq inReq, OutWrapper<GetRideCollectRsp> outRsp) throws WupException
    {
        return GetRideCollect(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking GetRideCollect: the caller's thread waits on the method object's semaphore. The
     * return value is the integer decoded from the response's "" entry.
     */
    public int GetRideCollect(TRom.RomAccountReq inAuth, GetRideCollectReq inReq, OutWrapper<GetRideCollectRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The WupOption is wrapped into an AsyncWupOption with a null second argument, as in
        // AddRide.
        SyncGetRideCollectMethod syncGetRideCollectMethod = new SyncGetRideCollectMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetRideCollectMethod.setAuth(inAuth);
        syncGetRideCollectMethod.setReq(inReq);
        syncGetRideCollectMethod.start();
        try
        {
            // Returns once handleFinished or handleError has released the permit.
            syncGetRideCollectMethod.waitResponse();
        }
        catch (InterruptedException e)
        {
            // An interrupt becomes a WupException with code -17.
            throw new WupException(-17, e.getMessage());
        }
        // A stored framework error takes priority over any partially decoded response.
        if (syncGetRideCollectMethod.getWupException() != null)
        {
            throw syncGetRideCollectMethod.getWupException();
        }
        // The response reaches the caller only when no error was recorded.
        outRsp.setOut(syncGetRideCollectMethod.getRsp());
        
        return syncGetRideCollectMethod.getRet();
    }

    /**
     * Default-option overload of the asynchronous GetRideDetail call.
     */
    public WupHandle asyncGetRideDetail(TRom.RomAccountReq inAuth, GetRideDetailReq inReq, IGetRideDetailCallback GetRideDetailCallback) throws WupException
    {
        return asyncGetRideDetail(inAuth, inReq, GetRideDetailCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Asynchronous GetRideDetail: IllegalArgumentException is thrown for a null callback, option,
     * inAuth or inReq, in that order, before any network work starts.
     */
    public WupHandle asyncGetRideDetail(TRom.RomAccountReq inAuth, GetRideDetailReq inReq, IGetRideDetailCallback GetRideDetailCallback, AsyncWupOption option) throws WupException
    {
        if (GetRideDetailCallback == null)
        {
            throw new IllegalArgumentException("GetRideDetailCallback should not be null");
        }
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // The callback is bound into the method object, which owns it for the lifetime of the
        // request.
        AsyncGetRideDetailMethod GetRideDetailMethod = new AsyncGetRideDetailMethod(getServantName(), option, GetRideDetailCallback);
        GetRideDetailMethod.setAuth(inAuth);
        GetRideDetailMethod.setReq(inReq);

        // Setters run first so the request packet contains both the "auth" and "req" entries.
        GetRideDetailMethod.start();
        return new WupHandle(GetRideDetailMethod);
    }	
    /**
     * Default-option overload of the blocking GetRideDetail call.
     */
    public int GetRideDetail(TRom.RomAccountReq inAuth, GetRideDetailReq inReq, OutWrapper<GetRideDetailRsp> outRsp) throws WupException
    {
        return GetRideDetail(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking GetRideDetail. outRsp must be non-null because the decoded response is delivered
     * through it.
     */
    public int GetRideDetail(TRom.RomAccountReq inAuth, GetRideDetailReq inReq, OutWrapper<GetRideDetailRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The shared base method class takes an AsyncWupOption, hence the wrapping with a null
        // second argument.
        SyncGetRideDetailMethod syncGetRideDetailMethod = new SyncGetRideDetailMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetRideDetailMethod.setAuth(inAuth);
        syncGetRideDetailMethod.setReq(inReq);
        syncGetRideDetailMethod.start();
        try
        {
            // Waits for the single permit from this request's finish or error hook.
            syncGetRideDetailMethod.waitResponse();
        }
        catch (InterruptedException e)
        {
            // Interruption is reported as WupException code -17.
            throw new WupException(-17, e.getMessage());
        }
        if (syncGetRideDetailMethod.getWupException() != null)
        {
            // Rethrows the exception object that was built in handleError from the framework's
            // code and message.
            throw syncGetRideDetailMethod.getWupException();
        }
        outRsp.setOut(syncGetRideDetailMethod.getRsp());
        
        // Integer result decoded under the "" key of the response packet.
        return syncGetRideDetailMethod.getRet();
    }

    /**
     * Default-option overload of the asynchronous GetRideList call.
     */
    public WupHandle asyncGetRideList(TRom.RomAccountReq inAuth, GetRideListReq inReq, IGetRideListCallback GetRideListCallback) throws WupException
    {
        return asyncGetRideList(inAuth, inReq, GetRideListCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Asynchronous GetRideList: it validates, binds the callback, sets auth and request, starts,
     * and returns a handle without waiting.
     */
    public WupHandle asyncGetRideList(TRom.RomAccountReq inAuth, GetRideListReq inReq, IGetRideListCallback GetRideListCallback, AsyncWupOption option) throws WupException
    {
        if (GetRideListCallback == null)
        {
            throw new IllegalArgumentException("GetRideListCallback should not be null");
        }
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // A fresh method object per call, so overlapping GetRideList requests keep separate
        // results.
        AsyncGetRideListMethod GetRideListMethod = new AsyncGetRideListMethod(getServantName(), option, GetRideListCallback);
        GetRideListMethod.setAuth(inAuth);
        GetRideListMethod.setReq(inReq);

        // Starts after both setters, for the same reason as in asyncAddRide.
        GetRideListMethod.start();
        return new WupHandle(GetRideListMethod);
    }	
    /**
     * Default-option overload of the blocking GetRideList call.
     */
    public int GetRideList(TRom.RomAccountReq inAuth, GetRideListReq inReq, OutWrapper<GetRideListRsp> outRsp) throws WupException
    {
        return GetRideList(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking GetRideList with the same wait, error and output handling as the other blocking
     * calls.
     */
    public int GetRideList(TRom.RomAccountReq inAuth, GetRideListReq inReq, OutWrapper<GetRideListRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inAuth == null)
        {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // Wraps the option into an AsyncWupOption with a null second argument so the base method
        // class can be reused.
        SyncGetRideListMethod syncGetRideListMethod = new SyncGetRideListMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetRideListMethod.setAuth(inAuth);
        syncGetRideListMethod.setReq(inReq);
        syncGetRideListMethod.start();
        try
        {
            // Parks the calling thread until a permit is released.
            syncGetRideListMethod.waitResponse();
        }
        catch (InterruptedException e)
        {
            // Interruption becomes WupException code -17.
            throw new WupException(-17, e.getMessage());
        }
        if (syncGetRideListMethod.getWupException() != null)
        {
            // Framework failures surface as the exception built in handleError.
            throw syncGetRideListMethod.getWupException();
        }
        // Only a successful run writes the decoded GetRideListRsp into the caller's wrapper.
        outRsp.setOut(syncGetRideListMethod.getRsp());
        
        return syncGetRideListMethod.getRet();
    }


    /**
     * Blocking variant of the AddRide method object: it turns the framework's finish and error
     * hooks into a wake-up for the thread waiting in AddRide.
     */
    private static class SyncAddRideMethod extends AddRideBaseMethod
    {
        private WupException     mWupException;
        /**
         * Starts with zero permits, so waitResponse blocks until one of the hooks releases exactly
         * one permit.
         */
        private Semaphore          mSemaphore = new Semaphore(0);
        public SyncAddRideMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }
        public void waitResponse() throws InterruptedException
        {
            // Acquiring after the release also makes mWupException, written before the release,
            // visible to the waiting thread.
            mSemaphore.acquire();
        }
        @Override
        protected void handleFinished()
        {
            // Success path: it only wakes the waiter, which then reads the decoded fields from the
            // base class.
            mSemaphore.release();
        }
        @Override
        protected void handleError(int errorCode, String errorMsg)
        {
            // The error is stored before release() so that AddRide sees it once waitResponse
            // returns.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }
        /**
         * Null unless handleError ran.
         */
        public WupException getWupException()
        {
            return mWupException;
        }

    }

    /**
     * Callback variant of the AddRide method object: it converts completion or failure into an
     * AddRideResult and delivers it to the caller's callback.
     */
    private static class AsyncAddRideMethod extends AddRideBaseMethod
    {
        private IAddRideCallback mAddRideCallback;
        public AsyncAddRideMethod(String servantName, AsyncWupOption wupOption, IAddRideCallback AddRideCallback)
        {
            super(servantName, wupOption);
            mAddRideCallback = AddRideCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            // The error result carries only the framework's code and message plus the request id;
            // its auth, request and response stay null and ret stays 0.
            AddRideResult result = new AddRideResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());
            mAddRideCallback.onAddRideCallback(result);
        }
        @Override
        protected void onFinished()
        {
            // The success result copies the request id, the auth and request that were sent, and
            // the decoded response and ret, so the callback can match the reply to what was sent.
            AddRideResult result = new AddRideResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());

            result.setRet(getRet());
            mAddRideCallback.onAddRideCallback(result);
        }
    }

    /**
     * Shared AddRide request and response state, plus the packet encoding and decoding used by
     * both the blocking and callback variants.
     */
    private static abstract class AddRideBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        AddRideReq inReq;
        AddRideRsp outRsp;
        int ret;
        public AddRideBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // "AddRide" is the operation name passed to the framework together with the servant
            // name.
            super(servantName, "AddRide", wupOption);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }
        public AddRideReq getReq()
        {
            return inReq;
        }
        public void setReq(AddRideReq req)
        {
            inReq = req;
        }  
        public AddRideRsp getRsp()
        {
            return outRsp;
        }
        public int getRet()
        {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            // The request packet carries two named entries, "auth" and "req"; the response side
            // reads "" and "rsp".
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
        	// The inherited option's isUseUniPacketV3 flag chooses the decoding path.
        	if (mWupOption.isUseUniPacketV3())
            {
                // In the V3 path, getByClass is given a default of the expected type (0, or a new
                // AddRideRsp) to decode the entry.
                ret = (Integer) respPacket.getByClass("", 0);
                outRsp =  (AddRideRsp)respPacket.getByClass("rsp", new AddRideRsp());
            }
            else
            {
                // In the non-V3 path, entries are read by key alone and cast: "" to Integer
                // (unboxed into ret) and "rsp" to AddRideRsp.
                ret = (Integer) respPacket.get("");
                outRsp =  (AddRideRsp)respPacket.get("rsp");
            }
        }
    }

    /**
     * Implemented by callers of asyncAddRide; it receives exactly one AddRideResult per started
     * request, from either onFinished or onError.
     */
    public interface IAddRideCallback
    {
        void onAddRideCallback(AddRideResult result);
    }
    /**
     * Value object passed to IAddRideCallback. Its setters return this so that fields can be set
     * in a chain.
     */
    public static class AddRideResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        AddRideReq inReq;
        AddRideRsp outRsp;
        
        int ret;
        /**
         * Used on success; the fields are filled afterwards through the chained setters.
         */
        public AddRideResult()
        {	
        
        }
        /**
         * Used on failure; only the base error code and message are set here.
         */
        public AddRideResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public AddRideResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }
        public AddRideReq getReq()
        {
            return inReq;
        }
        public AddRideResult setReq(AddRideReq req)
        {
            inReq = req;
            return this;
        }
        public AddRideRsp getRsp()
        {
            return outRsp;
        }
        public AddRideResult setRsp(AddRideRsp rsp)
        {
            outRsp = rsp;
            return this;
        }
        public int getRet()
        {
            return ret;
        }
        public AddRideResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking variant of the GetRideCollect method object; it pairs a zero-permit semaphore with
     * the finish and error hooks.
     */
    private static class SyncGetRideCollectMethod extends GetRideCollectBaseMethod
    {
        private WupException     mWupException;
        /**
         * The zero initial permits make the first waitResponse block.
         */
        private Semaphore          mSemaphore = new Semaphore(0);
        public SyncGetRideCollectMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }
        public void waitResponse() throws InterruptedException
        {
            // Returns after one release; interruption propagates to GetRideCollect.
            mSemaphore.acquire();
        }
        @Override
        protected void handleFinished()
        {
            // Wakes the caller in GetRideCollect on success.
            mSemaphore.release();
        }
        @Override
        protected void handleError(int errorCode, String errorMsg)
        {
            // The exception is recorded before the permit is released, as in SyncAddRideMethod.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }
        public WupException getWupException()
        {
            return mWupException;
        }

    }

    /**
     * Callback variant of the GetRideCollect method object.
     */
    private static class AsyncGetRideCollectMethod extends GetRideCollectBaseMethod
    {
        private IGetRideCollectCallback mGetRideCollectCallback;
        public AsyncGetRideCollectMethod(String servantName, AsyncWupOption wupOption, IGetRideCollectCallback GetRideCollectCallback)
        {
            super(servantName, wupOption);
            mGetRideCollectCallback = GetRideCollectCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            // Failure result: error code, message and request id only.
            GetRideCollectResult result = new GetRideCollectResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());
            mGetRideCollectCallback.onGetRideCollectCallback(result);
        }
        @Override
        protected void onFinished()
        {
            // Success result: request id, the sent auth and request, and the decoded response and
            // ret.
            GetRideCollectResult result = new GetRideCollectResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());

            result.setRet(getRet());
            mGetRideCollectCallback.onGetRideCollectCallback(result);
        }
    }

    /**
     * Holds GetRideCollect's auth, request, decoded response and ret, and encodes or decodes them
     * for both variants.
     */
    private static abstract class GetRideCollectBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetRideCollectReq inReq;
        GetRideCollectRsp outRsp;
        int ret;
        public GetRideCollectBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // The operation name sent with this servant is "GetRideCollect".
            super(servantName, "GetRideCollect", wupOption);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }
        public GetRideCollectReq getReq()
        {
            return inReq;
        }
        public void setReq(GetRideCollectReq req)
        {
            inReq = req;
        }  
        public GetRideCollectRsp getRsp()
        {
            return outRsp;
        }
        public int getRet()
        {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            // Outgoing entries are "auth" and "req".
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
        	// The V3 path decodes using typed defaults; otherwise entries are fetched by key and
        	// cast.
        	if (mWupOption.isUseUniPacketV3())
            {
                // ret comes from the "" entry and the response from "rsp".
                ret = (Integer) respPacket.getByClass("", 0);
                outRsp =  (GetRideCollectRsp)respPacket.getByClass("rsp", new GetRideCollectRsp());
            }
            else
            {
                ret = (Integer) respPacket.get("");
                outRsp =  (GetRideCollectRsp)respPacket.get("rsp");
            }
        }
    }

    /**
     * Receives the outcome of asyncGetRideCollect.
     */
    public interface IGetRideCollectCallback
    {
        void onGetRideCollectCallback(GetRideCollectResult result);
    }
    /**
     * Result value object for GetRideCollect callbacks, with chainable setters.
     */
    public static class GetRideCollectResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetRideCollectReq inReq;
        GetRideCollectRsp outRsp;
        
        int ret;
        public GetRideCollectResult()
        {	
        
        }
        /**
         * Error form; the response stays null and ret stays 0.
         */
        public GetRideCollectResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetRideCollectResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }
        public GetRideCollectReq getReq()
        {
            return inReq;
        }
        public GetRideCollectResult setReq(GetRideCollectReq req)
        {
            inReq = req;
            return this;
        }
        public GetRideCollectRsp getRsp()
        {
            return outRsp;
        }
        public GetRideCollectResult setRsp(GetRideCollectRsp rsp)
        {
            outRsp = rsp;
            return this;
        }
        public int getRet()
        {
            return ret;
        }
        public GetRideCollectResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking variant of the GetRideDetail method object.
     */
    private static class SyncGetRideDetailMethod extends GetRideDetailBaseMethod
    {
        private WupException     mWupException;
        /**
         * Zero permits, so GetRideDetail blocks until a hook releases one.
         */
        private Semaphore          mSemaphore = new Semaphore(0);
        public SyncGetRideDetailMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }
        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }
        @Override
        protected void handleFinished()
        {
            // Success wake-up.
            mSemaphore.release();
        }
        @Override
        protected void handleError(int errorCode, String errorMsg)
        {
            // The error is stored before the wake-up so that GetRideDetail can rethrow it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }
        public WupException getWupException()
        {
            return mWupException;
        }

    }

    /**
     * Callback variant of the GetRideDetail method object; it builds a GetRideDetailResult and
     * calls the bound callback once.
     */
    private static class AsyncGetRideDetailMethod extends GetRideDetailBaseMethod
    {
        private IGetRideDetailCallback mGetRideDetailCallback;
        public AsyncGetRideDetailMethod(String servantName, AsyncWupOption wupOption, IGetRideDetailCallback GetRideDetailCallback)
        {
            super(servantName, wupOption);
            mGetRideDetailCallback = GetRideDetailCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            // Failure result with the request id attached.
            GetRideDetailResult result = new GetRideDetailResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());
            mGetRideDetailCallback.onGetRideDetailCallback(result);
        }
        @Override
        protected void onFinished()
        {
            // Success result that echoes the sent auth and request alongside the decoded response
            // and ret.
            GetRideDetailResult result = new GetRideDetailResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());

            result.setRet(getRet());
            mGetRideDetailCallback.onGetRideDetailCallback(result);
        }
    }

    /**
     * Per-request GetRideDetail state and packet conversion shared by both variants.
     */
    private static abstract class GetRideDetailBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetRideDetailReq inReq;
        GetRideDetailRsp outRsp;
        int ret;
        public GetRideDetailBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Operation name "GetRideDetail".
            super(servantName, "GetRideDetail", wupOption);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }
        public GetRideDetailReq getReq()
        {
            return inReq;
        }
        public void setReq(GetRideDetailReq req)
        {
            inReq = req;
        }  
        public GetRideDetailRsp getRsp()
        {
            return outRsp;
        }
        public int getRet()
        {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            // Request entries "auth" and "req".
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
        	// Decoding branch selected by the option's isUseUniPacketV3 flag.
        	if (mWupOption.isUseUniPacketV3())
            {
                ret = (Integer) respPacket.getByClass("", 0);
                outRsp =  (GetRideDetailRsp)respPacket.getByClass("rsp", new GetRideDetailRsp());
            }
            else
            {
                // Non-V3 path: "" cast to Integer and "rsp" cast to GetRideDetailRsp.
                ret = (Integer) respPacket.get("");
                outRsp =  (GetRideDetailRsp)respPacket.get("rsp");
            }
        }
    }

    /**
     * Callback interface for asyncGetRideDetail.
     */
    public interface IGetRideDetailCallback
    {
        void onGetRideDetailCallback(GetRideDetailResult result);
    }
    /**
     * Result value object for GetRideDetail callbacks, with chainable setters.
     */
    public static class GetRideDetailResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetRideDetailReq inReq;
        GetRideDetailRsp outRsp;
        
        int ret;
        public GetRideDetailResult()
        {	
        
        }
        /**
         * Error form carrying only the base code and message.
         */
        public GetRideDetailResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetRideDetailResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }
        public GetRideDetailReq getReq()
        {
            return inReq;
        }
        public GetRideDetailResult setReq(GetRideDetailReq req)
        {
            inReq = req;
            return this;
        }
        public GetRideDetailRsp getRsp()
        {
            return outRsp;
        }
        public GetRideDetailResult setRsp(GetRideDetailRsp rsp)
        {
            outRsp = rsp;
            return this;
        }
        public int getRet()
        {
            return ret;
        }
        public GetRideDetailResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking variant of the GetRideList method object.
     */
    private static class SyncGetRideListMethod extends GetRideListBaseMethod
    {
        private WupException     mWupException;
        /**
         * Zero initial permits; one release per request ends the wait.
         */
        private Semaphore          mSemaphore = new Semaphore(0);
        public SyncGetRideListMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }
        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }
        @Override
        protected void handleFinished()
        {
            // Success wake-up for GetRideList.
            mSemaphore.release();
        }
        @Override
        protected void handleError(int errorCode, String errorMsg)
        {
            // The error is recorded before the release so that it is visible after waitResponse.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }
        public WupException getWupException()
        {
            return mWupException;
        }

    }

    /**
     * Callback variant of the GetRideList method object.
     */
    private static class AsyncGetRideListMethod extends GetRideListBaseMethod
    {
        private IGetRideListCallback mGetRideListCallback;
        public AsyncGetRideListMethod(String servantName, AsyncWupOption wupOption, IGetRideListCallback GetRideListCallback)
        {
            super(servantName, wupOption);
            mGetRideListCallback = GetRideListCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            // Failure result with code, message and request id.
            GetRideListResult result = new GetRideListResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());
            mGetRideListCallback.onGetRideListCallback(result);
        }
        @Override
        protected void onFinished()
        {
            // Success result carrying the request id, the sent auth and request, and the decoded
            // response and ret.
            GetRideListResult result = new GetRideListResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());

            result.setRet(getRet());
            mGetRideListCallback.onGetRideListCallback(result);
        }
    }

    /**
     * Per-request GetRideList state and its packet encoding and decoding.
     */
    private static abstract class GetRideListBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetRideListReq inReq;
        GetRideListRsp outRsp;
        int ret;
        public GetRideListBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Operation name "GetRideList".
            super(servantName, "GetRideList", wupOption);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }
        public GetRideListReq getReq()
        {
            return inReq;
        }
        public void setReq(GetRideListReq req)
        {
            inReq = req;
        }  
        public GetRideListRsp getRsp()
        {
            return outRsp;
        }
        public int getRet()
        {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            // Request entries "auth" and "req".
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
        	// The V3 path passes typed defaults to getByClass; otherwise it uses get and casts.
        	if (mWupOption.isUseUniPacketV3())
            {
                ret = (Integer) respPacket.getByClass("", 0);
                outRsp =  (GetRideListRsp)respPacket.getByClass("rsp", new GetRideListRsp());
            }
            else
            {
                ret = (Integer) respPacket.get("");
                outRsp =  (GetRideListRsp)respPacket.get("rsp");
            }
        }
    }

    /**
     * Callback interface for asyncGetRideList.
     */
    public interface IGetRideListCallback
    {
        void onGetRideListCallback(GetRideListResult result);
    }
    /**
     * Result value object for GetRideList callbacks; its setters return this for chaining.
     */
    public static class GetRideListResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetRideListReq inReq;
        GetRideListRsp outRsp;
        
        int ret;
        public GetRideListResult()
        {	
        
        }
        /**
         * Error form; auth, request and response stay null and ret stays 0.
         */
        public GetRideListResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetRideListResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }
        public GetRideListReq getReq()
        {
            return inReq;
        }
        public GetRideListResult setReq(GetRideListReq req)
        {
            inReq = req;
            return this;
        }
        public GetRideListRsp getRsp()
        {
            return outRsp;
        }
        public GetRideListResult setRsp(GetRideListRsp rsp)
        {
            outRsp = rsp;
            return this;
        }
        public int getRet()
        {
            return ret;
        }
        public GetRideListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
    }

}
