/*
 * Client stub for fifteen named operations on one servant, each offered as a blocking call that
 * returns an int and as a callback call that returns a WupHandle. For each operation, a base
 * method class writes the auth and request objects into a UniPacket under "auth" and "req". It
 * reads back the return code and the "rsp" object, using getByClass or get depending on the
 * option's V3 flag. The async subclass copies the decoded fields into a Result and passes it to
 * the caller's callback. The sync subclass parks the calling thread on a zero-permit semaphore
 * until its finish or error hook releases it. The stub itself keeps only the servant name, and
 * every call builds a fresh method object.
 */
package privivo;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.apiv2.WupOption.WupType;

/**
 * Keeps no request or response data between calls. Each public operation creates its own method
 * object per call, and the stub supplies only the servant name to it.
 */
public class PriviVoOuterStubAndroid
{
    /**
     * Passed as the first constructor argument to every method object. AsyncWupMethod also
     * receives the fixed operation name from the matching base class.
     */
    private String mServantName;

    /**
     * No check is made here, so a null name is stored as is and passed on to each method object.
     */
    public PriviVoOuterStubAndroid(String servantName)
    {
        mServantName = servantName;
    }

    public String getServantName()
    {
        return mServantName;
    }

//==============AddCommSport===============

    public static interface IAddCommSportCallback
    {
        /**
         * Receives both outcomes of an async call. onError delivers a result built from an error
         * code and message, and onFinished delivers one carrying the decoded reply, so one
         * implementation must handle both.
         */
        void onAddCommSportCallback(AddCommSportResult AddCommSportResult);
    }

    /**
     * Callback payload. WupBaseResult carries the code, message and request id, and this class
     * adds the call's inputs and decoded outputs. The setters return this, which lets onFinished
     * fill it step by step.
     */
    public static class AddCommSportResult extends WupBaseResult
    {
        /**
         * These fields are package-private, so code in privivo can read them directly. On the
         * error path onError sets none of them, so the references stay null and ret stays 0.
         */
        TRom.RomAccountReq inAuth;
        AddCommSportReq inReq;
        AddCommSportRsp outRsp;
        int ret;

        /**
         * Used on the success path. The WupBaseResult part keeps whatever the no-argument super
         * constructor sets.
         */
        public AddCommSportResult()
        {

        }

        /**
         * Used on the error path. Only the code and message reach the base class, and onError
         * afterwards sets just the request id.
         */
        public AddCommSportResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        /**
         * Returns this for chaining: new AddCommSportResult().setAuth(a).setReq(r) yields one
         * object holding both references.
         */
        public AddCommSportResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public AddCommSportReq getReq()
        {
            return inReq;
        }
        public AddCommSportResult setReq(AddCommSportReq req)
        {
            inReq = req;
            return this;
        }

        public AddCommSportRsp getRsp()
        {
            return outRsp;
        }
        public AddCommSportResult setRsp(AddCommSportRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        /**
         * On success this is the int decoded from the reply. On the error path it stays at 0, so a
         * 0 here does not by itself show that the call went through.
         */
        public int getRet()
        {
            return ret;
        }
        public AddCommSportResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Shared by the async and sync variants. It owns one call's inputs, encodes them into the
     * request packet and decodes the reply into outRsp and ret; reporting completion is left to
     * the subclasses.
     */
    private static abstract class AddCommSportBaseMethod extends AsyncWupMethod
    {
        /**
         * inAuth and inReq are set by the public entry point before start(). outRsp and ret are
         * written only inside fillFieldsByUniPacket.
         */
        TRom.RomAccountReq inAuth;
        AddCommSportReq inReq;
        AddCommSportRsp outRsp;
        int ret;

        public AddCommSportBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Each base class passes its own fixed string here. This string and the servant name
            // are the two names AsyncWupMethod gets for the call.
            super(servantName, "AddCommSport", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public AddCommSportReq getReq()
        {
            return inReq;
        }
        public void setReq(AddCommSportReq req)
        {
            inReq = req;
        }

        /**
         * Null until fillFieldsByUniPacket has run, so read it only once the call has completed.
         */
        public AddCommSportRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Writes both inputs under the keys "auth" and "req". The public methods reject a null for
         * either before this object is created, so neither is null here.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        /**
         * Decodes the reply into ret and outRsp. The two branches differ only in the lookup call,
         * which is chosen per call from mWupOption, the option field inherited from
         * AsyncWupMethod.
         */
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if (mWupOption.isUseUniPacketV3())
            {
                // getByClass receives a sample of each expected type: 0 for the return code and a
                // fresh AddCommSportRsp for "rsp". The (int) cast unboxes the returned Object, so
                // a null result would throw NullPointerException.
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (AddCommSportRsp )respPacket.getByClass("rsp", new AddCommSportRsp());

            } else {

                // get takes only the key. The (int) cast needs the stored value to be an Integer;
                // otherwise it throws ClassCastException, or NullPointerException if the lookup
                // gives null.
                ret = (int )respPacket.get("");

                outRsp = (AddCommSportRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Callback variant. It turns the completion and failure hooks into a single call on the
     * caller's IAddCommSportCallback.
     */
    private static class AsyncAddCommSportMethod extends AddCommSportBaseMethod
    {
        /**
         * Not null here, because asyncAddCommSport rejects a null callback before constructing
         * this object.
         */
        private IAddCommSportCallback mAddCommSportCallback;

        public AsyncAddCommSportMethod(String servantName, AsyncWupOption wupOption, IAddCommSportCallback AddCommSportCallback)
        {
            super(servantName, wupOption);

            mAddCommSportCallback = AddCommSportCallback;
        }

        /**
         * Failure path. The result carries only the error code, message and request id, and auth,
         * req, rsp and ret stay unset. A callback should therefore match the call by request id
         * rather than by getReq().
         */
        protected void onError(int errorCode, String errorMsg)
        {
            AddCommSportResult result = new AddCommSportResult(errorCode, errorMsg);

            // Copying the request id lets one callback instance that serves several calls tell
            // which call failed.
            result.setRequestId(getRequestId());

            mAddCommSportCallback.onAddCommSportCallback(result);
        }

        /**
         * Success path. It copies both inputs and both decoded outputs, so the callback sees what
         * was sent next to what came back.
         */
        protected void onFinished()
        {
            AddCommSportResult result = new AddCommSportResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            // Any ret value, zero or not, is delivered here as a finished call; what the value
            // means is left to the callback.
            result.setRet(getRet());

            mAddCommSportCallback.onAddCommSportCallback(result);
        }
    }

    /**
     * Blocking variant used by AddCommSport. Its hooks only record the outcome and release a
     * permit, and the calling thread waits on that permit.
     */
    private static class SyncAddCommSportMethod extends AddCommSportBaseMethod
    {
        /**
         * Stays null on success. AddCommSport uses null versus non-null to decide between
         * returning and throwing.
         */
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncAddCommSportMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // Starts with zero permits, so acquire blocks until a hook releases. If completion
            // comes before waitResponse, release raises the count from 0 to 1 and the later
            // acquire returns at once, so an early reply is not lost.
            mSemaphore = new Semaphore(0);
        }

        /**
         * Blocks for as long as neither hook has released; there is no timeout on this wait.
         */
        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        /**
         * Only releases the permit. Writes made before a release become visible to the thread
         * returning from the matching acquire, under the java.util.concurrent memory rules.
         */
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg)
        {
            // The exception is stored before the release. Swapping the two lines would let the
            // waiting thread read getWupException() as null and report success.
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        /**
         * Read by AddCommSport after waitResponse returns. The semaphore hand-off makes the value
         * stored in handleError visible to that thread.
         */
        public WupException getWupException()
        {
            return mWupException;
        }
    }

    /**
     * Supplies a fresh AsyncWupOption of type WUP_NORMAL_REQUEST for each call.
     */
    public WupHandle asyncAddCommSport( TRom.RomAccountReq inAuth,  AddCommSportReq inReq, IAddCommSportCallback AddCommSportCallback) throws WupException
    {
        return asyncAddCommSport(inAuth, inReq, AddCommSportCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates the arguments, builds a fresh method object, loads the inputs, starts it and
     * returns a handle that wraps it. Outcomes arrive only through the callback.
     */
    public WupHandle asyncAddCommSport( TRom.RomAccountReq inAuth,  AddCommSportReq inReq, IAddCommSportCallback AddCommSportCallback, AsyncWupOption option) throws WupException
    {
        // Checks run in the order callback, option, auth, req. With both callback and auth null,
        // the message names the callback. Each failure is an unchecked IllegalArgumentException,
        // and nothing has been started yet.
        if (AddCommSportCallback == null)
            throw new IllegalArgumentException("AddCommSportCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // Servant name comes from the stub; the option and callback pass through unchanged.
        AsyncAddCommSportMethod AddCommSportMethod = new AsyncAddCommSportMethod(getServantName(), option, AddCommSportCallback);

        // Inputs are set before start() so they are in place when fillReqUniPacket reads them.
        AddCommSportMethod.setAuth(inAuth);
        AddCommSportMethod.setReq(inReq);

        // Kicks off the call; the caller learns of completion only through the callback given
        // above.
        AddCommSportMethod.start();

        // The returned handle wraps the method object that has already been started.
        return new WupHandle(AddCommSportMethod);
    }

    /**
     * Uses the same default request type as the async overload, but as a plain WupOption.
     */
    public int AddCommSport( TRom.RomAccountReq inAuth,  AddCommSportReq inReq, OutWrapper<AddCommSportRsp> outRsp) throws WupException
    {
        return AddCommSport(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the call finishes or fails. It returns ret and places the
     * decoded response into outRsp.
     */
    public int AddCommSport( TRom.RomAccountReq inAuth,  AddCommSportReq inReq, OutWrapper<AddCommSportRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // Unlike the async form, an output holder is required, because it is filled after the
        // wait.
        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // The method classes accept only AsyncWupOption, so the caller's WupOption is wrapped; no
        // callback is involved on this path.
        SyncAddCommSportMethod AddCommSportMethod = new SyncAddCommSportMethod(getServantName(), new AsyncWupOption(option, null));

        AddCommSportMethod.setAuth(inAuth);
        AddCommSportMethod.setReq(inReq);

        // start() comes before the wait. The zero-permit semaphore also covers a completion that
        // happens before waitResponse is reached.
        AddCommSportMethod.start();

        try
        {
            // The thread stays here until handleFinished or handleError releases the permit.
            AddCommSportMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // An interrupt during the wait becomes a WupException with code -17 and the
            // interrupt's message, so callers deal with one checked exception type.
            throw new WupException(-17, e.getMessage());
        }

        // A stored exception is rethrown unchanged, with the code and message given to
        // handleError. outRsp is left untouched in that case.
        if (AddCommSportMethod.getWupException() != null)
            throw AddCommSportMethod.getWupException();

        // Reached only when no error was stored. It passes on the object that
        // fillFieldsByUniPacket stored, which may be null if the lookup found none.
        outRsp.setOut(AddCommSportMethod.getRsp());

        // A nonzero ret is returned, not thrown. Only handleError or an interrupt turns the call
        // into an exception, so the caller must check this value.
        return AddCommSportMethod.getRet();
    }


//==============AddRide===============

    public static interface IAddRideCallback
    {
        /**
         * Single entry point for both outcomes of asyncAddRide. A result with a null getRsp() and
         * ret 0 can come from the error path, where only code, message and request id are set.
         */
        void onAddRideCallback(AddRideResult AddRideResult);
    }

    /**
     * Same layout as AddCommSportResult, typed for AddRide requests and responses. Its setters
     * return this.
     */
    public static class AddRideResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        AddRideReq inReq;
        AddRideRsp outRsp;
        int ret;

        public AddRideResult()
        {

        }

        /**
         * Error constructor. It passes the code and message to WupBaseResult, and the class's own
         * four fields keep their defaults: null references and ret 0.
         */
        public AddRideResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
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
        /**
         * Chainable like the other setters. onFinished calls it last, after the id, auth, req and
         * rsp.
         */
        public AddRideResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Holds one AddRide call's inputs and outputs and does the packet encoding and decoding. Its
     * two subclasses differ only in how completion is reported.
     */
    private static abstract class AddRideBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        AddRideReq inReq;
        AddRideRsp outRsp;
        int ret;

        public AddRideBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Sends the name "AddRide" to AsyncWupMethod together with the servant name from the
            // stub.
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

        /**
         * Encodes the inputs under "auth" and "req". These keys are the same for all fifteen
         * operations in this stub; only the type of the req object changes.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // Example: an option reporting V3 reads through getByClass with the samples 0 and new
            // AddRideRsp(). Without it, the same two keys are read through get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (AddRideRsp )respPacket.getByClass("rsp", new AddRideRsp());

            } else {

                ret = (int )respPacket.get("");

                // A null from get is stored as null without complaint. A value of another type
                // makes this cast throw ClassCastException.
                outRsp = (AddRideRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Adapts the hooks of the AddRide call to IAddRideCallback.
     */
    private static class AsyncAddRideMethod extends AddRideBaseMethod
    {
        private IAddRideCallback mAddRideCallback;

        public AsyncAddRideMethod(String servantName, AsyncWupOption wupOption, IAddRideCallback AddRideCallback)
        {
            super(servantName, wupOption);

            mAddRideCallback = AddRideCallback;
        }

        /**
         * Builds an error-only result holding the error code and message that were passed to this
         * hook.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            AddRideResult result = new AddRideResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mAddRideCallback.onAddRideCallback(result);
        }

        /**
         * Reads inputs and outputs through the base getters, so the result holds the same
         * references the method object held.
         */
        protected void onFinished()
        {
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
     * Blocking helper for AddRide. One instance serves a single call and a single wait.
     */
    private static class SyncAddRideMethod extends AddRideBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncAddRideMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // A new semaphore per call means a completion of another call can only release that
            // call's own semaphore, never this one.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Records the failure and wakes the waiter, which then throws this exception.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncAddRide( TRom.RomAccountReq inAuth,  AddRideReq inReq, IAddRideCallback AddRideCallback) throws WupException
    {
        return asyncAddRide(inAuth, inReq, AddRideCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Follows the same flow as asyncAddCommSport: validate four arguments, then create, load,
     * start and wrap.
     */
    public WupHandle asyncAddRide( TRom.RomAccountReq inAuth,  AddRideReq inReq, IAddRideCallback AddRideCallback, AsyncWupOption option) throws WupException
    {
        if (AddRideCallback == null)
            throw new IllegalArgumentException("AddRideCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // A new AsyncAddRideMethod per call, so two overlapping AddRide calls hold separate inputs
        // and outputs.
        AsyncAddRideMethod AddRideMethod = new AsyncAddRideMethod(getServantName(), option, AddRideCallback);

        AddRideMethod.setAuth(inAuth);
        AddRideMethod.setReq(inReq);

        AddRideMethod.start();

        return new WupHandle(AddRideMethod);
    }

    public int AddRide( TRom.RomAccountReq inAuth,  AddRideReq inReq, OutWrapper<AddRideRsp> outRsp) throws WupException
    {
        return AddRide(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates option, auth, req and outRsp in that order, then runs the call and waits for it on
     * the calling thread.
     */
    public int AddRide( TRom.RomAccountReq inAuth,  AddRideReq inReq, OutWrapper<AddRideRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // Each sync call creates its own AsyncWupOption and method object, so nothing is reused
        // between calls.
        SyncAddRideMethod AddRideMethod = new SyncAddRideMethod(getServantName(), new AsyncWupOption(option, null));

        AddRideMethod.setAuth(inAuth);
        AddRideMethod.setReq(inReq);

        AddRideMethod.start();

        try
        {
            AddRideMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // Only the message of the InterruptedException is kept; the exception object itself is
            // not passed to the WupException built here.
            throw new WupException(-17, e.getMessage());
        }

        if (AddRideMethod.getWupException() != null)
            throw AddRideMethod.getWupException();

        // Sets the holder only on success. A caller who catches WupException still sees whatever
        // outRsp held before the call.
        outRsp.setOut(AddRideMethod.getRsp());

        // Returns normally for any ret, so checking it is up to the caller.
        return AddRideMethod.getRet();
    }


//==============AddSwim===============

    public static interface IAddSwimCallback
    {
        /**
         * Each onError or onFinished on an AsyncAddSwimMethod makes exactly one call here.
         */
        void onAddSwimCallback(AddSwimResult AddSwimResult);
    }

    /**
     * Callback payload for AddSwim. WupBaseResult supplies the code, message and request id.
     */
    public static class AddSwimResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        AddSwimReq inReq;
        AddSwimRsp outRsp;
        int ret;

        public AddSwimResult()
        {

        }

        public AddSwimResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        /**
         * Chainable: setAuth(a).setReq(r) works in one expression, though onFinished uses separate
         * statements.
         */
        public AddSwimResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public AddSwimReq getReq()
        {
            return inReq;
        }
        public AddSwimResult setReq(AddSwimReq req)
        {
            inReq = req;
            return this;
        }

        public AddSwimRsp getRsp()
        {
            return outRsp;
        }
        public AddSwimResult setRsp(AddSwimRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public AddSwimResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for AddSwim. Its fields are package-private and are filled only through setAuth, setReq
     * and the decode step.
     */
    private static abstract class AddSwimBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        AddSwimReq inReq;
        AddSwimRsp outRsp;
        int ret;

        public AddSwimBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Every call made through this class uses the fixed name "AddSwim".
            super(servantName, "AddSwim", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public AddSwimReq getReq()
        {
            return inReq;
        }
        public void setReq(AddSwimReq req)
        {
            inReq = req;
        }

        public AddSwimRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        /**
         * Overwrites ret and outRsp on each decode; nothing is merged with earlier values.
         */
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                // A new AddSwimRsp is built on every V3 decode, whether or not the packet holds an
                // "rsp" entry.
                outRsp = (AddSwimRsp )respPacket.getByClass("rsp", new AddSwimRsp());

            } else {

                ret = (int )respPacket.get("");

                // If the "rsp" entry is not an AddSwimRsp, this cast throws ClassCastException; a
                // null entry is stored as null.
                outRsp = (AddSwimRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for AddSwim. It holds the callback and nothing else beyond the base fields.
     */
    private static class AsyncAddSwimMethod extends AddSwimBaseMethod
    {
        private IAddSwimCallback mAddSwimCallback;

        public AsyncAddSwimMethod(String servantName, AsyncWupOption wupOption, IAddSwimCallback AddSwimCallback)
        {
            super(servantName, wupOption);

            mAddSwimCallback = AddSwimCallback;
        }

        /**
         * The request id is the only link between this error result and the call that failed.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            AddSwimResult result = new AddSwimResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mAddSwimCallback.onAddSwimCallback(result);
        }

        /**
         * Five setters (id, auth, req, rsp, ret) followed by one callback call.
         */
        protected void onFinished()
        {
            AddSwimResult result = new AddSwimResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mAddSwimCallback.onAddSwimCallback(result);
        }
    }

    /**
     * Sync helper for AddSwim. Its hooks call no callback; they only store the outcome and release
     * the permit.
     */
    private static class SyncAddSwimMethod extends AddSwimBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncAddSwimMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            mSemaphore = new Semaphore(0);
        }

        /**
         * acquire is interruptible. The InterruptedException propagates to AddSwim, which converts
         * it.
         */
        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        /**
         * Success signal that leaves mWupException null.
         */
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncAddSwim( TRom.RomAccountReq inAuth,  AddSwimReq inReq, IAddSwimCallback AddSwimCallback) throws WupException
    {
        return asyncAddSwim(inAuth, inReq, AddSwimCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Rejects bad arguments with IllegalArgumentException before any method object exists.
     */
    public WupHandle asyncAddSwim( TRom.RomAccountReq inAuth,  AddSwimReq inReq, IAddSwimCallback AddSwimCallback, AsyncWupOption option) throws WupException
    {
        if (AddSwimCallback == null)
            throw new IllegalArgumentException("AddSwimCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        AsyncAddSwimMethod AddSwimMethod = new AsyncAddSwimMethod(getServantName(), option, AddSwimCallback);

        AddSwimMethod.setAuth(inAuth);
        AddSwimMethod.setReq(inReq);

        // start() is called once on each method object.
        AddSwimMethod.start();

        return new WupHandle(AddSwimMethod);
    }

    /**
     * Three-argument form that creates a new WUP_NORMAL_REQUEST WupOption on each call.
     */
    public int AddSwim( TRom.RomAccountReq inAuth,  AddSwimReq inReq, OutWrapper<AddSwimRsp> outRsp) throws WupException
    {
        return AddSwim(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    public int AddSwim( TRom.RomAccountReq inAuth,  AddSwimReq inReq, OutWrapper<AddSwimRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // Wraps the option; nothing from this object outlives the call except the returned value
        // and outRsp's content.
        SyncAddSwimMethod AddSwimMethod = new SyncAddSwimMethod(getServantName(), new AsyncWupOption(option, null));

        AddSwimMethod.setAuth(inAuth);
        AddSwimMethod.setReq(inReq);

        AddSwimMethod.start();

        try
        {
            // The thread waits here until handleFinished or handleError releases the semaphore.
            AddSwimMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            throw new WupException(-17, e.getMessage());
        }

        // Non-null means handleError ran, and that same exception object is thrown to the caller.
        if (AddSwimMethod.getWupException() != null)
            throw AddSwimMethod.getWupException();

        outRsp.setOut(AddSwimMethod.getRsp());

        // The value returned is the ret decoded from the reply.
        return AddSwimMethod.getRet();
    }


//==============DelCommSport===============

    public static interface IDelCommSportCallback
    {
        /**
         * Receives a DelCommSportResult for success and failure alike.
         */
        void onDelCommSportCallback(DelCommSportResult DelCommSportResult);
    }

    /**
     * Same shape as the other result types, typed for DelCommSport.
     */
    public static class DelCommSportResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        DelCommSportReq inReq;
        DelCommSportRsp outRsp;
        int ret;

        /**
         * No-argument form, used by onFinished.
         */
        public DelCommSportResult()
        {

        }

        /**
         * Error form, used by onError.
         */
        public DelCommSportResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public DelCommSportResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public DelCommSportReq getReq()
        {
            return inReq;
        }
        public DelCommSportResult setReq(DelCommSportReq req)
        {
            inReq = req;
            return this;
        }

        public DelCommSportRsp getRsp()
        {
            return outRsp;
        }
        public DelCommSportResult setRsp(DelCommSportRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        /**
         * Holds 0 both for a reply carrying 0 and for an error result. Use the error code held by
         * WupBaseResult to tell these apart.
         */
        public int getRet()
        {
            return ret;
        }
        public DelCommSportResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * DelCommSport's base method, holding the shared encode and decode logic for both variants.
     */
    private static abstract class DelCommSportBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        DelCommSportReq inReq;
        DelCommSportRsp outRsp;
        int ret;

        public DelCommSportBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // The name "DelCommSport" is fixed here for both the async and sync subclasses.
            super(servantName, "DelCommSport", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public DelCommSportReq getReq()
        {
            return inReq;
        }
        public void setReq(DelCommSportReq req)
        {
            inReq = req;
        }

        public DelCommSportRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * The request packet holds the same kind of auth object for every operation of this stub;
         * only "req" is specific to the operation.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // The branch is chosen per call, so a stub can mix options with and without the V3
            // flag across calls.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (DelCommSportRsp )respPacket.getByClass("rsp", new DelCommSportRsp());

            } else {

                ret = (int )respPacket.get("");

                outRsp = (DelCommSportRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Holds the caller's callback and fires it from both hooks.
     */
    private static class AsyncDelCommSportMethod extends DelCommSportBaseMethod
    {
        private IDelCommSportCallback mDelCommSportCallback;

        public AsyncDelCommSportMethod(String servantName, AsyncWupOption wupOption, IDelCommSportCallback DelCommSportCallback)
        {
            super(servantName, wupOption);

            mDelCommSportCallback = DelCommSportCallback;
        }

        /**
         * No decoded data is passed on from here; rsp and ret stay at their defaults in the
         * result.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            DelCommSportResult result = new DelCommSportResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mDelCommSportCallback.onDelCommSportCallback(result);
        }

        /**
         * The result is built new on each completion and handed over immediately; the method
         * object keeps no reference to it.
         */
        protected void onFinished()
        {
            DelCommSportResult result = new DelCommSportResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mDelCommSportCallback.onDelCommSportCallback(result);
        }
    }

    /**
     * Blocking helper for DelCommSport, paired with DelCommSport(...) below.
     */
    private static class SyncDelCommSportMethod extends DelCommSportBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncDelCommSportMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // Zero permits: the waiter blocks until one of the two hooks releases.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Stores the failure before waking the waiter, so the waiter sees the stored exception.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncDelCommSport( TRom.RomAccountReq inAuth,  DelCommSportReq inReq, IDelCommSportCallback DelCommSportCallback) throws WupException
    {
        return asyncDelCommSport(inAuth, inReq, DelCommSportCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns a handle right after start(); results come only through DelCommSportCallback.
     */
    public WupHandle asyncDelCommSport( TRom.RomAccountReq inAuth,  DelCommSportReq inReq, IDelCommSportCallback DelCommSportCallback, AsyncWupOption option) throws WupException
    {
        // The async checks start with the callback, while the sync form ends with outRsp instead.
        if (DelCommSportCallback == null)
            throw new IllegalArgumentException("DelCommSportCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        AsyncDelCommSportMethod DelCommSportMethod = new AsyncDelCommSportMethod(getServantName(), option, DelCommSportCallback);

        // Both inputs must be loaded before start(), which follows two lines later.
        DelCommSportMethod.setAuth(inAuth);
        DelCommSportMethod.setReq(inReq);

        DelCommSportMethod.start();

        return new WupHandle(DelCommSportMethod);
    }

    public int DelCommSport( TRom.RomAccountReq inAuth,  DelCommSportReq inReq, OutWrapper<DelCommSportRsp> outRsp) throws WupException
    {
        return DelCommSport(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Synchronous DelCommSport. It throws IllegalArgumentException for null arguments and
     * WupException for failures or interrupts.
     */
    public int DelCommSport( TRom.RomAccountReq inAuth,  DelCommSportReq inReq, OutWrapper<DelCommSportRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        SyncDelCommSportMethod DelCommSportMethod = new SyncDelCommSportMethod(getServantName(), new AsyncWupOption(option, null));

        DelCommSportMethod.setAuth(inAuth);
        DelCommSportMethod.setReq(inReq);

        DelCommSportMethod.start();

        try
        {
            // The wait is released only by this call's own semaphore.
            DelCommSportMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // Code -17 is used for every interrupt in this stub.
            throw new WupException(-17, e.getMessage());
        }

        if (DelCommSportMethod.getWupException() != null)
            throw DelCommSportMethod.getWupException();

        // Runs only after a successful wait, with the decoded DelCommSportRsp.
        outRsp.setOut(DelCommSportMethod.getRsp());

        // The decoded return code goes back to the caller unchanged.
        return DelCommSportMethod.getRet();
    }


//==============DelRide===============

    public static interface IDelRideCallback
    {
        /**
         * One method for both outcomes of asyncDelRide; tell them apart by the WupBaseResult code
         * and message.
         */
        void onDelRideCallback(DelRideResult DelRideResult);
    }

    /**
     * Result type for DelRide. It carries inputs and outputs alongside the base result data.
     */
    public static class DelRideResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        DelRideReq inReq;
        DelRideRsp outRsp;
        int ret;

        public DelRideResult()
        {

        }

        /**
         * Sets only code and message in the base; onError then adds the request id.
         */
        public DelRideResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public DelRideResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public DelRideReq getReq()
        {
            return inReq;
        }
        public DelRideResult setReq(DelRideReq req)
        {
            inReq = req;
            return this;
        }

        public DelRideRsp getRsp()
        {
            return outRsp;
        }
        /**
         * Stores whatever was decoded, including null when the lookup gave none.
         */
        public DelRideResult setRsp(DelRideRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public DelRideResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for DelRide. The async and sync variants differ only in their completion hooks.
     */
    private static abstract class DelRideBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        DelRideReq inReq;
        DelRideRsp outRsp;
        int ret;

        public DelRideBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Operation name "DelRide" goes to AsyncWupMethod.
            super(servantName, "DelRide", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public DelRideReq getReq()
        {
            return inReq;
        }
        public void setReq(DelRideReq req)
        {
            inReq = req;
        }

        public DelRideRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * The keys "auth" and "req" are written in that order for every call.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // Example: for a V3 option, ret comes from getByClass("", 0) and outRsp from
            // getByClass("rsp", new DelRideRsp()).
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (DelRideRsp )respPacket.getByClass("rsp", new DelRideRsp());

            } else {

                // The legacy lookup returns Object; the cast unboxes it to int.
                ret = (int )respPacket.get("");

                outRsp = (DelRideRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Callback variant for DelRide.
     */
    private static class AsyncDelRideMethod extends DelRideBaseMethod
    {
        private IDelRideCallback mDelRideCallback;

        public AsyncDelRideMethod(String servantName, AsyncWupOption wupOption, IDelRideCallback DelRideCallback)
        {
            super(servantName, wupOption);

            mDelRideCallback = DelRideCallback;
        }

        /**
         * Failure result: code and message from the hook, plus the request id.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            DelRideResult result = new DelRideResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mDelRideCallback.onDelRideCallback(result);
        }

        /**
         * Success result: the request id plus copies of all four call fields.
         */
        protected void onFinished()
        {
            DelRideResult result = new DelRideResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mDelRideCallback.onDelRideCallback(result);
        }
    }

    /**
     * Blocking helper for DelRide.
     */
    private static class SyncDelRideMethod extends DelRideBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncDelRideMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // The permit count starts at 0, so one release is needed before waitResponse can
            // return.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        /**
         * Releasing here is the only success signal the waiting caller receives.
         */
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * The stored exception is what DelRide throws once the wait returns.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncDelRide( TRom.RomAccountReq inAuth,  DelRideReq inReq, IDelRideCallback DelRideCallback) throws WupException
    {
        return asyncDelRide(inAuth, inReq, DelRideCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates, creates and starts the call, and returns a WupHandle around it.
     */
    public WupHandle asyncDelRide( TRom.RomAccountReq inAuth,  DelRideReq inReq, IDelRideCallback DelRideCallback, AsyncWupOption option) throws WupException
    {
        if (DelRideCallback == null)
            throw new IllegalArgumentException("DelRideCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // Fresh method object per call; the stub contributes only the servant name.
        AsyncDelRideMethod DelRideMethod = new AsyncDelRideMethod(getServantName(), option, DelRideCallback);

        DelRideMethod.setAuth(inAuth);
        DelRideMethod.setReq(inReq);

        DelRideMethod.start();

        return new WupHandle(DelRideMethod);
    }

    public int DelRide( TRom.RomAccountReq inAuth,  DelRideReq inReq, OutWrapper<DelRideRsp> outRsp) throws WupException
    {
        return DelRide(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking DelRide: its result code comes from the return value and its response object from
     * outRsp.
     */
    public int DelRide( TRom.RomAccountReq inAuth,  DelRideReq inReq, OutWrapper<DelRideRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // Converts the WupOption into an AsyncWupOption, the type the method constructor requires.
        SyncDelRideMethod DelRideMethod = new SyncDelRideMethod(getServantName(), new AsyncWupOption(option, null));

        DelRideMethod.setAuth(inAuth);
        DelRideMethod.setReq(inReq);

        DelRideMethod.start();

        try
        {
            // Blocking point of the synchronous call.
            DelRideMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            throw new WupException(-17, e.getMessage());
        }

        // If handleError ran, its exception is thrown here and the caller gets no return value.
        if (DelRideMethod.getWupException() != null)
            throw DelRideMethod.getWupException();

        // outRsp receives the decoded DelRideRsp only after success.
        outRsp.setOut(DelRideMethod.getRsp());

        return DelRideMethod.getRet();
    }


//==============DelSwim===============

    public static interface IDelSwimCallback
    {
        /**
         * Handles both success and failure results of asyncDelSwim.
         */
        void onDelSwimCallback(DelSwimResult DelSwimResult);
    }

    /**
     * Result type for DelSwim with chainable setters.
     */
    public static class DelSwimResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        DelSwimReq inReq;
        DelSwimRsp outRsp;
        int ret;

        public DelSwimResult()
        {

        }

        /**
         * Error constructor. Its four own fields keep their defaults, because onError sets only
         * the request id afterwards.
         */
        public DelSwimResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public DelSwimResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public DelSwimReq getReq()
        {
            return inReq;
        }
        public DelSwimResult setReq(DelSwimReq req)
        {
            inReq = req;
            return this;
        }

        public DelSwimRsp getRsp()
        {
            return outRsp;
        }
        public DelSwimResult setRsp(DelSwimRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public DelSwimResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * DelSwim base method: encodes inputs and decodes outputs.
     */
    private static abstract class DelSwimBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        DelSwimReq inReq;
        DelSwimRsp outRsp;
        int ret;

        public DelSwimBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // The name "DelSwim" is fixed for this class.
            super(servantName, "DelSwim", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public DelSwimReq getReq()
        {
            return inReq;
        }
        public void setReq(DelSwimReq req)
        {
            inReq = req;
        }

        public DelSwimRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * The request packet receives the auth and req references set before start().
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // The choice depends only on isUseUniPacketV3() of mWupOption at decode time.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                // The fresh DelSwimRsp passed to getByClass shows the expected response type to
                // the lookup.
                outRsp = (DelSwimRsp )respPacket.getByClass("rsp", new DelSwimRsp());

            } else {

                ret = (int )respPacket.get("");

                outRsp = (DelSwimRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Callback variant for DelSwim; it keeps the callback for both hooks.
     */
    private static class AsyncDelSwimMethod extends DelSwimBaseMethod
    {
        private IDelSwimCallback mDelSwimCallback;

        public AsyncDelSwimMethod(String servantName, AsyncWupOption wupOption, IDelSwimCallback DelSwimCallback)
        {
            super(servantName, wupOption);

            mDelSwimCallback = DelSwimCallback;
        }

        /**
         * Error path: no decoded fields are available, so only identifiers and the error are
         * passed on.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            DelSwimResult result = new DelSwimResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mDelSwimCallback.onDelSwimCallback(result);
        }

        /**
         * Completion path: copies the request id, inputs and outputs into a new DelSwimResult.
         */
        protected void onFinished()
        {
            DelSwimResult result = new DelSwimResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mDelSwimCallback.onDelSwimCallback(result);
        }
    }

    /**
     * Blocking helper for DelSwim; the semaphore and the exception field carry the outcome to the
     * waiting thread.
     */
    private static class SyncDelSwimMethod extends DelSwimBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncDelSwimMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            // Returns once a hook has released, or throws InterruptedException if the thread is
            // interrupted first.
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Sets the exception and then releases, in that order.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncDelSwim( TRom.RomAccountReq inAuth,  DelSwimReq inReq, IDelSwimCallback DelSwimCallback) throws WupException
    {
        return asyncDelSwim(inAuth, inReq, DelSwimCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Arguments are checked before any object is built, so a rejected call creates and starts
     * nothing.
     */
    public WupHandle asyncDelSwim( TRom.RomAccountReq inAuth,  DelSwimReq inReq, IDelSwimCallback DelSwimCallback, AsyncWupOption option) throws WupException
    {
        if (DelSwimCallback == null)
            throw new IllegalArgumentException("DelSwimCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        AsyncDelSwimMethod DelSwimMethod = new AsyncDelSwimMethod(getServantName(), option, DelSwimCallback);

        DelSwimMethod.setAuth(inAuth);
        DelSwimMethod.setReq(inReq);

        // Starts the async call; the returned handle refers to this same object.
        DelSwimMethod.start();

        return new WupHandle(DelSwimMethod);
    }

    public int DelSwim( TRom.RomAccountReq inAuth,  DelSwimReq inReq, OutWrapper<DelSwimRsp> outRsp) throws WupException
    {
        return DelSwim(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking DelSwim: validate, start, wait, then throw or fill outRsp and return ret.
     */
    public int DelSwim( TRom.RomAccountReq inAuth,  DelSwimReq inReq, OutWrapper<DelSwimRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // New wrapper option and method object per call.
        SyncDelSwimMethod DelSwimMethod = new SyncDelSwimMethod(getServantName(), new AsyncWupOption(option, null));

        DelSwimMethod.setAuth(inAuth);
        DelSwimMethod.setReq(inReq);

        DelSwimMethod.start();

        try
        {
            DelSwimMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // An interrupt is turned into a WupException with code -17.
            throw new WupException(-17, e.getMessage());
        }

        // The error check comes before touching outRsp, so failures leave it unchanged.
        if (DelSwimMethod.getWupException() != null)
            throw DelSwimMethod.getWupException();

        outRsp.setOut(DelSwimMethod.getRsp());

        // The return code from the reply is returned even if nonzero.
        return DelSwimMethod.getRet();
    }


//==============GetCommSportCollect===============

    public static interface IGetCommSportCollectCallback
    {
        /**
         * Callback for GetCommSportCollect; it is invoked by both hooks of the async method.
         */
        void onGetCommSportCollectCallback(GetCommSportCollectResult GetCommSportCollectResult);
    }

    /**
     * Result type for GetCommSportCollect.
     */
    public static class GetCommSportCollectResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetCommSportCollectReq inReq;
        GetCommSportCollectRsp outRsp;
        int ret;

        /**
         * Used on success, before the setters fill the fields.
         */
        public GetCommSportCollectResult()
        {

        }

        public GetCommSportCollectResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetCommSportCollectResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public GetCommSportCollectReq getReq()
        {
            return inReq;
        }
        public GetCommSportCollectResult setReq(GetCommSportCollectReq req)
        {
            inReq = req;
            return this;
        }

        public GetCommSportCollectRsp getRsp()
        {
            return outRsp;
        }
        /**
         * Set from getRsp() in onFinished and left null by onError.
         */
        public GetCommSportCollectResult setRsp(GetCommSportCollectRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public GetCommSportCollectResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for GetCommSportCollect, with the same packet keys as every other operation here.
     */
    private static abstract class GetCommSportCollectBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetCommSportCollectReq inReq;
        GetCommSportCollectRsp outRsp;
        int ret;

        public GetCommSportCollectBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // "GetCommSportCollect" is the fixed name for both variants.
            super(servantName, "GetCommSportCollect", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public GetCommSportCollectReq getReq()
        {
            return inReq;
        }
        public void setReq(GetCommSportCollectReq req)
        {
            inReq = req;
        }

        public GetCommSportCollectRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Writes the inputs; their types determine what the packet carries for this operation.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // Selects the lookup style per call from the inherited option.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (GetCommSportCollectRsp )respPacket.getByClass("rsp", new GetCommSportCollectRsp());

            } else {

                // ret is cast from the Object that get returns.
                ret = (int )respPacket.get("");

                outRsp = (GetCommSportCollectRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter delivering GetCommSportCollectResult objects.
     */
    private static class AsyncGetCommSportCollectMethod extends GetCommSportCollectBaseMethod
    {
        private IGetCommSportCollectCallback mGetCommSportCollectCallback;

        public AsyncGetCommSportCollectMethod(String servantName, AsyncWupOption wupOption, IGetCommSportCollectCallback GetCommSportCollectCallback)
        {
            super(servantName, wupOption);

            mGetCommSportCollectCallback = GetCommSportCollectCallback;
        }

        /**
         * On failure the callback gets a result with no request or response objects.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetCommSportCollectResult result = new GetCommSportCollectResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetCommSportCollectCallback.onGetCommSportCollectCallback(result);
        }

        /**
         * On success all decoded and input fields are copied across.
         */
        protected void onFinished()
        {
            GetCommSportCollectResult result = new GetCommSportCollectResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mGetCommSportCollectCallback.onGetCommSportCollectCallback(result);
        }
    }

    /**
     * Sync helper for GetCommSportCollect.
     */
    private static class SyncGetCommSportCollectMethod extends GetCommSportCollectBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetCommSportCollectMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // Zero-permit semaphore: this is what lets a completion that arrives early still be
            // seen by the later wait.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Stores the error for the waiting thread, then lets it continue.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetCommSportCollect( TRom.RomAccountReq inAuth,  GetCommSportCollectReq inReq, IGetCommSportCollectCallback GetCommSportCollectCallback) throws WupException
    {
        return asyncGetCommSportCollect(inAuth, inReq, GetCommSportCollectCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Async entry point: four null checks, then a fresh method object is started.
     */
    public WupHandle asyncGetCommSportCollect( TRom.RomAccountReq inAuth,  GetCommSportCollectReq inReq, IGetCommSportCollectCallback GetCommSportCollectCallback, AsyncWupOption option) throws WupException
    {
        if (GetCommSportCollectCallback == null)
            throw new IllegalArgumentException("GetCommSportCollectCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // The method object is created with the stub's servant name and the caller's option.
        AsyncGetCommSportCollectMethod GetCommSportCollectMethod = new AsyncGetCommSportCollectMethod(getServantName(), option, GetCommSportCollectCallback);

        GetCommSportCollectMethod.setAuth(inAuth);
        GetCommSportCollectMethod.setReq(inReq);

        GetCommSportCollectMethod.start();

        return new WupHandle(GetCommSportCollectMethod);
    }

    public int GetCommSportCollect( TRom.RomAccountReq inAuth,  GetCommSportCollectReq inReq, OutWrapper<GetCommSportCollectRsp> outRsp) throws WupException
    {
        return GetCommSportCollect(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetCommSportCollect; it needs a non-null outRsp holder.
     */
    public int GetCommSportCollect( TRom.RomAccountReq inAuth,  GetCommSportCollectReq inReq, OutWrapper<GetCommSportCollectRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // The caller's WupOption is wrapped for this one call.
        SyncGetCommSportCollectMethod GetCommSportCollectMethod = new SyncGetCommSportCollectMethod(getServantName(), new AsyncWupOption(option, null));

        GetCommSportCollectMethod.setAuth(inAuth);
        GetCommSportCollectMethod.setReq(inReq);

        GetCommSportCollectMethod.start();

        try
        {
            // Waits for this call to finish or fail.
            GetCommSportCollectMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            throw new WupException(-17, e.getMessage());
        }

        // Throws the stored error if there is one.
        if (GetCommSportCollectMethod.getWupException() != null)
            throw GetCommSportCollectMethod.getWupException();

        // Hands the decoded response to the caller's holder.
        outRsp.setOut(GetCommSportCollectMethod.getRsp());

        return GetCommSportCollectMethod.getRet();
    }


//==============GetCommSportDetail===============

    public static interface IGetCommSportDetailCallback
    {
        /**
         * Callback for GetCommSportDetail results.
         */
        void onGetCommSportDetailCallback(GetCommSportDetailResult GetCommSportDetailResult);
    }

    /**
     * Result type for GetCommSportDetail.
     */
    public static class GetCommSportDetailResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetCommSportDetailReq inReq;
        GetCommSportDetailRsp outRsp;
        int ret;

        public GetCommSportDetailResult()
        {

        }

        /**
         * Error constructor, used only from onError.
         */
        public GetCommSportDetailResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetCommSportDetailResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public GetCommSportDetailReq getReq()
        {
            return inReq;
        }
        public GetCommSportDetailResult setReq(GetCommSportDetailReq req)
        {
            inReq = req;
            return this;
        }

        public GetCommSportDetailRsp getRsp()
        {
            return outRsp;
        }
        public GetCommSportDetailResult setRsp(GetCommSportDetailRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        /**
         * Chainable setter for the decoded return code.
         */
        public GetCommSportDetailResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for GetCommSportDetail.
     */
    private static abstract class GetCommSportDetailBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetCommSportDetailReq inReq;
        GetCommSportDetailRsp outRsp;
        int ret;

        public GetCommSportDetailBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // "GetCommSportDetail" is the operation name passed on.
            super(servantName, "GetCommSportDetail", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public GetCommSportDetailReq getReq()
        {
            return inReq;
        }
        public void setReq(GetCommSportDetailReq req)
        {
            inReq = req;
        }

        public GetCommSportDetailRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Encodes auth and req, which the entry points have already checked for null.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // The V3 flag of the option decides between getByClass and get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                // The sample object passed here is constructed on every decode, even if the lookup
                // does not return it.
                outRsp = (GetCommSportDetailRsp )respPacket.getByClass("rsp", new GetCommSportDetailRsp());

            } else {

                ret = (int )respPacket.get("");

                outRsp = (GetCommSportDetailRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetCommSportDetail.
     */
    private static class AsyncGetCommSportDetailMethod extends GetCommSportDetailBaseMethod
    {
        private IGetCommSportDetailCallback mGetCommSportDetailCallback;

        public AsyncGetCommSportDetailMethod(String servantName, AsyncWupOption wupOption, IGetCommSportDetailCallback GetCommSportDetailCallback)
        {
            super(servantName, wupOption);

            mGetCommSportDetailCallback = GetCommSportDetailCallback;
        }

        /**
         * Failure result with request id, code and message.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetCommSportDetailResult result = new GetCommSportDetailResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetCommSportDetailCallback.onGetCommSportDetailCallback(result);
        }

        /**
         * Success result with all fields copied.
         */
        protected void onFinished()
        {
            GetCommSportDetailResult result = new GetCommSportDetailResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mGetCommSportDetailCallback.onGetCommSportDetailCallback(result);
        }
    }

    /**
     * Blocking helper for GetCommSportDetail.
     */
    private static class SyncGetCommSportDetailMethod extends GetCommSportDetailBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetCommSportDetailMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            // Waits without a time limit until released or interrupted.
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Error stored first, then the semaphore is released.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetCommSportDetail( TRom.RomAccountReq inAuth,  GetCommSportDetailReq inReq, IGetCommSportDetailCallback GetCommSportDetailCallback) throws WupException
    {
        return asyncGetCommSportDetail(inAuth, inReq, GetCommSportDetailCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates four arguments; the callback is checked first.
     */
    public WupHandle asyncGetCommSportDetail( TRom.RomAccountReq inAuth,  GetCommSportDetailReq inReq, IGetCommSportDetailCallback GetCommSportDetailCallback, AsyncWupOption option) throws WupException
    {
        if (GetCommSportDetailCallback == null)
            throw new IllegalArgumentException("GetCommSportDetailCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        AsyncGetCommSportDetailMethod GetCommSportDetailMethod = new AsyncGetCommSportDetailMethod(getServantName(), option, GetCommSportDetailCallback);

        GetCommSportDetailMethod.setAuth(inAuth);
        GetCommSportDetailMethod.setReq(inReq);

        // Starts the call before the handle is created.
        GetCommSportDetailMethod.start();

        return new WupHandle(GetCommSportDetailMethod);
    }

    public int GetCommSportDetail( TRom.RomAccountReq inAuth,  GetCommSportDetailReq inReq, OutWrapper<GetCommSportDetailRsp> outRsp) throws WupException
    {
        return GetCommSportDetail(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking form; it validates, starts, waits, then reports.
     */
    public int GetCommSportDetail( TRom.RomAccountReq inAuth,  GetCommSportDetailReq inReq, OutWrapper<GetCommSportDetailRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // Wraps the option for the method constructor.
        SyncGetCommSportDetailMethod GetCommSportDetailMethod = new SyncGetCommSportDetailMethod(getServantName(), new AsyncWupOption(option, null));

        GetCommSportDetailMethod.setAuth(inAuth);
        GetCommSportDetailMethod.setReq(inReq);

        GetCommSportDetailMethod.start();

        try
        {
            GetCommSportDetailMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // Interruption is reported as code -17 with the interrupt's message.
            throw new WupException(-17, e.getMessage());
        }

        if (GetCommSportDetailMethod.getWupException() != null)
            throw GetCommSportDetailMethod.getWupException();

        // Only successful calls reach this assignment.
        outRsp.setOut(GetCommSportDetailMethod.getRsp());

        // The decoded ret is returned as is.
        return GetCommSportDetailMethod.getRet();
    }


//==============GetCommSportList===============

    public static interface IGetCommSportListCallback
    {
        /**
         * Callback for GetCommSportList outcomes.
         */
        void onGetCommSportListCallback(GetCommSportListResult GetCommSportListResult);
    }

    /**
     * Result type for GetCommSportList.
     */
    public static class GetCommSportListResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetCommSportListReq inReq;
        GetCommSportListRsp outRsp;
        int ret;

        public GetCommSportListResult()
        {

        }

        /**
         * Constructor for the error case, with code and message only.
         */
        public GetCommSportListResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetCommSportListResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public GetCommSportListReq getReq()
        {
            return inReq;
        }
        public GetCommSportListResult setReq(GetCommSportListReq req)
        {
            inReq = req;
            return this;
        }

        public GetCommSportListRsp getRsp()
        {
            return outRsp;
        }
        /**
         * Stores the decoded list response, or null on the error path.
         */
        public GetCommSportListResult setRsp(GetCommSportListRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public GetCommSportListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for GetCommSportList.
     */
    private static abstract class GetCommSportListBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetCommSportListReq inReq;
        GetCommSportListRsp outRsp;
        int ret;

        public GetCommSportListBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // "GetCommSportList" is fixed as the operation name.
            super(servantName, "GetCommSportList", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public GetCommSportListReq getReq()
        {
            return inReq;
        }
        public void setReq(GetCommSportListReq req)
        {
            inReq = req;
        }

        public GetCommSportListRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Same two keys as every other operation in this stub.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // The branch is re-evaluated on every decode from the inherited option.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (GetCommSportListRsp )respPacket.getByClass("rsp", new GetCommSportListRsp());

            } else {

                ret = (int )respPacket.get("");

                // The legacy lookup's Object is cast to GetCommSportListRsp.
                outRsp = (GetCommSportListRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetCommSportList.
     */
    private static class AsyncGetCommSportListMethod extends GetCommSportListBaseMethod
    {
        private IGetCommSportListCallback mGetCommSportListCallback;

        public AsyncGetCommSportListMethod(String servantName, AsyncWupOption wupOption, IGetCommSportListCallback GetCommSportListCallback)
        {
            super(servantName, wupOption);

            mGetCommSportListCallback = GetCommSportListCallback;
        }

        /**
         * Creates an error result and passes it to the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetCommSportListResult result = new GetCommSportListResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetCommSportListCallback.onGetCommSportListCallback(result);
        }

        /**
         * Creates a full result and passes it to the callback.
         */
        protected void onFinished()
        {
            GetCommSportListResult result = new GetCommSportListResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mGetCommSportListCallback.onGetCommSportListCallback(result);
        }
    }

    /**
     * Sync helper for GetCommSportList.
     */
    private static class SyncGetCommSportListMethod extends GetCommSportListBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetCommSportListMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // The permit count starts at zero, so the caller waits until a hook releases.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * On failure, keeps the exception for the caller and releases.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetCommSportList( TRom.RomAccountReq inAuth,  GetCommSportListReq inReq, IGetCommSportListCallback GetCommSportListCallback) throws WupException
    {
        return asyncGetCommSportList(inAuth, inReq, GetCommSportListCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Async GetCommSportList: validates and starts; results go to the callback.
     */
    public WupHandle asyncGetCommSportList( TRom.RomAccountReq inAuth,  GetCommSportListReq inReq, IGetCommSportListCallback GetCommSportListCallback, AsyncWupOption option) throws WupException
    {
        if (GetCommSportListCallback == null)
            throw new IllegalArgumentException("GetCommSportListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // Builds the adapter with the caller's callback.
        AsyncGetCommSportListMethod GetCommSportListMethod = new AsyncGetCommSportListMethod(getServantName(), option, GetCommSportListCallback);

        GetCommSportListMethod.setAuth(inAuth);
        GetCommSportListMethod.setReq(inReq);

        GetCommSportListMethod.start();

        return new WupHandle(GetCommSportListMethod);
    }

    public int GetCommSportList( TRom.RomAccountReq inAuth,  GetCommSportListReq inReq, OutWrapper<GetCommSportListRsp> outRsp) throws WupException
    {
        return GetCommSportList(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetCommSportList.
     */
    public int GetCommSportList( TRom.RomAccountReq inAuth,  GetCommSportListReq inReq, OutWrapper<GetCommSportListRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // Per-call wrapper option and method.
        SyncGetCommSportListMethod GetCommSportListMethod = new SyncGetCommSportListMethod(getServantName(), new AsyncWupOption(option, null));

        GetCommSportListMethod.setAuth(inAuth);
        GetCommSportListMethod.setReq(inReq);

        GetCommSportListMethod.start();

        try
        {
            // Blocks until this call's hook releases.
            GetCommSportListMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            throw new WupException(-17, e.getMessage());
        }

        // A non-null exception means the call failed, and it is thrown here.
        if (GetCommSportListMethod.getWupException() != null)
            throw GetCommSportListMethod.getWupException();

        // Success: outRsp gets the decoded response.
        outRsp.setOut(GetCommSportListMethod.getRsp());

        return GetCommSportListMethod.getRet();
    }


//==============GetRideCollect===============

    public static interface IGetRideCollectCallback
    {
        /**
         * Callback for GetRideCollect outcomes.
         */
        void onGetRideCollectCallback(GetRideCollectResult GetRideCollectResult);
    }

    /**
     * Result type for GetRideCollect.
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
         * Error-path constructor.
         */
        public GetRideCollectResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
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
        /**
         * Sets ret; onFinished calls this last.
         */
        public GetRideCollectResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for GetRideCollect.
     */
    private static abstract class GetRideCollectBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetRideCollectReq inReq;
        GetRideCollectRsp outRsp;
        int ret;

        public GetRideCollectBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Fixed name "GetRideCollect".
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

        /**
         * Writes the inputs; auth is the same kind of object passed to every operation.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // Chooses the lookup style from the inherited option.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (GetRideCollectRsp )respPacket.getByClass("rsp", new GetRideCollectRsp());

            } else {

                // Unboxes the Object from get into ret.
                ret = (int )respPacket.get("");

                outRsp = (GetRideCollectRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetRideCollect.
     */
    private static class AsyncGetRideCollectMethod extends GetRideCollectBaseMethod
    {
        private IGetRideCollectCallback mGetRideCollectCallback;

        public AsyncGetRideCollectMethod(String servantName, AsyncWupOption wupOption, IGetRideCollectCallback GetRideCollectCallback)
        {
            super(servantName, wupOption);

            mGetRideCollectCallback = GetRideCollectCallback;
        }

        /**
         * Error result: code, message and request id only.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetRideCollectResult result = new GetRideCollectResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetRideCollectCallback.onGetRideCollectCallback(result);
        }

        /**
         * Success result: id, both inputs, both outputs.
         */
        protected void onFinished()
        {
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
     * Sync helper for GetRideCollect.
     */
    private static class SyncGetRideCollectMethod extends GetRideCollectBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetRideCollectMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // A release before the wait is kept as a permit, so it is not lost.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Stores the error and releases the waiter.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetRideCollect( TRom.RomAccountReq inAuth,  GetRideCollectReq inReq, IGetRideCollectCallback GetRideCollectCallback) throws WupException
    {
        return asyncGetRideCollect(inAuth, inReq, GetRideCollectCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validation comes first, then the method object is started.
     */
    public WupHandle asyncGetRideCollect( TRom.RomAccountReq inAuth,  GetRideCollectReq inReq, IGetRideCollectCallback GetRideCollectCallback, AsyncWupOption option) throws WupException
    {
        if (GetRideCollectCallback == null)
            throw new IllegalArgumentException("GetRideCollectCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // Creates the async method with this stub's servant name.
        AsyncGetRideCollectMethod GetRideCollectMethod = new AsyncGetRideCollectMethod(getServantName(), option, GetRideCollectCallback);

        GetRideCollectMethod.setAuth(inAuth);
        GetRideCollectMethod.setReq(inReq);

        GetRideCollectMethod.start();

        return new WupHandle(GetRideCollectMethod);
    }

    public int GetRideCollect( TRom.RomAccountReq inAuth,  GetRideCollectReq inReq, OutWrapper<GetRideCollectRsp> outRsp) throws WupException
    {
        return GetRideCollect(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetRideCollect.
     */
    public int GetRideCollect( TRom.RomAccountReq inAuth,  GetRideCollectReq inReq, OutWrapper<GetRideCollectRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // The wrapper option is created per call.
        SyncGetRideCollectMethod GetRideCollectMethod = new SyncGetRideCollectMethod(getServantName(), new AsyncWupOption(option, null));

        GetRideCollectMethod.setAuth(inAuth);
        GetRideCollectMethod.setReq(inReq);

        GetRideCollectMethod.start();

        try
        {
            // Waits for completion.
            GetRideCollectMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            throw new WupException(-17, e.getMessage());
        }

        // Rethrows the stored exception unchanged.
        if (GetRideCollectMethod.getWupException() != null)
            throw GetRideCollectMethod.getWupException();

        // Passes the decoded response to the caller.
        outRsp.setOut(GetRideCollectMethod.getRsp());

        return GetRideCollectMethod.getRet();
    }


//==============GetRideDetail===============

    public static interface IGetRideDetailCallback
    {
        /**
         * Callback for GetRideDetail outcomes.
         */
        void onGetRideDetailCallback(GetRideDetailResult GetRideDetailResult);
    }

    /**
     * Result type for GetRideDetail.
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
         * Error constructor.
         */
        public GetRideDetailResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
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
        /**
         * Stores the decoded detail response.
         */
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
     * Base for GetRideDetail.
     */
    private static abstract class GetRideDetailBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetRideDetailReq inReq;
        GetRideDetailRsp outRsp;
        int ret;

        public GetRideDetailBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Fixed name "GetRideDetail".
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

        /**
         * Encodes auth and req for the request.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // Example: a non-V3 option leads to get("") and get("rsp") below.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (GetRideDetailRsp )respPacket.getByClass("rsp", new GetRideDetailRsp());

            } else {

                ret = (int )respPacket.get("");

                // The "rsp" entry is cast to GetRideDetailRsp; a value of another type fails the
                // cast.
                outRsp = (GetRideDetailRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetRideDetail.
     */
    private static class AsyncGetRideDetailMethod extends GetRideDetailBaseMethod
    {
        private IGetRideDetailCallback mGetRideDetailCallback;

        public AsyncGetRideDetailMethod(String servantName, AsyncWupOption wupOption, IGetRideDetailCallback GetRideDetailCallback)
        {
            super(servantName, wupOption);

            mGetRideDetailCallback = GetRideDetailCallback;
        }

        /**
         * Error result delivered to the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetRideDetailResult result = new GetRideDetailResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetRideDetailCallback.onGetRideDetailCallback(result);
        }

        /**
         * Full result delivered to the callback.
         */
        protected void onFinished()
        {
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
     * Sync helper for GetRideDetail.
     */
    private static class SyncGetRideDetailMethod extends GetRideDetailBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetRideDetailMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            // Interruptible blocking wait on the per-call semaphore.
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Error stored before release.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetRideDetail( TRom.RomAccountReq inAuth,  GetRideDetailReq inReq, IGetRideDetailCallback GetRideDetailCallback) throws WupException
    {
        return asyncGetRideDetail(inAuth, inReq, GetRideDetailCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Async GetRideDetail with four null checks.
     */
    public WupHandle asyncGetRideDetail( TRom.RomAccountReq inAuth,  GetRideDetailReq inReq, IGetRideDetailCallback GetRideDetailCallback, AsyncWupOption option) throws WupException
    {
        if (GetRideDetailCallback == null)
            throw new IllegalArgumentException("GetRideDetailCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        AsyncGetRideDetailMethod GetRideDetailMethod = new AsyncGetRideDetailMethod(getServantName(), option, GetRideDetailCallback);

        GetRideDetailMethod.setAuth(inAuth);
        GetRideDetailMethod.setReq(inReq);

        // Starts the call after both inputs are loaded.
        GetRideDetailMethod.start();

        return new WupHandle(GetRideDetailMethod);
    }

    public int GetRideDetail( TRom.RomAccountReq inAuth,  GetRideDetailReq inReq, OutWrapper<GetRideDetailRsp> outRsp) throws WupException
    {
        return GetRideDetail(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetRideDetail.
     */
    public int GetRideDetail( TRom.RomAccountReq inAuth,  GetRideDetailReq inReq, OutWrapper<GetRideDetailRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // The option is wrapped, since the method takes only AsyncWupOption.
        SyncGetRideDetailMethod GetRideDetailMethod = new SyncGetRideDetailMethod(getServantName(), new AsyncWupOption(option, null));

        GetRideDetailMethod.setAuth(inAuth);
        GetRideDetailMethod.setReq(inReq);

        GetRideDetailMethod.start();

        try
        {
            GetRideDetailMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // Interruption becomes a WupException with code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (GetRideDetailMethod.getWupException() != null)
            throw GetRideDetailMethod.getWupException();

        // Reached only without an error.
        outRsp.setOut(GetRideDetailMethod.getRsp());

        // Returns the decoded code.
        return GetRideDetailMethod.getRet();
    }


//==============GetRideList===============

    public static interface IGetRideListCallback
    {
        /**
         * Callback for GetRideList outcomes.
         */
        void onGetRideListCallback(GetRideListResult GetRideListResult);
    }

    /**
     * Result type for GetRideList.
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
         * Error constructor.
         */
        public GetRideListResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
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
        /**
         * Stores the decoded list response.
         */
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

    /**
     * Base for GetRideList.
     */
    private static abstract class GetRideListBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetRideListReq inReq;
        GetRideListRsp outRsp;
        int ret;

        public GetRideListBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Fixed name "GetRideList".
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

        /**
         * Writes the two inputs into the request packet.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // Lookup style chosen per call.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (GetRideListRsp )respPacket.getByClass("rsp", new GetRideListRsp());

            } else {

                ret = (int )respPacket.get("");

                // Casts the "rsp" entry to GetRideListRsp.
                outRsp = (GetRideListRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetRideList.
     */
    private static class AsyncGetRideListMethod extends GetRideListBaseMethod
    {
        private IGetRideListCallback mGetRideListCallback;

        public AsyncGetRideListMethod(String servantName, AsyncWupOption wupOption, IGetRideListCallback GetRideListCallback)
        {
            super(servantName, wupOption);

            mGetRideListCallback = GetRideListCallback;
        }

        /**
         * Error result for the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetRideListResult result = new GetRideListResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetRideListCallback.onGetRideListCallback(result);
        }

        /**
         * Full result for the callback.
         */
        protected void onFinished()
        {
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
     * Sync helper for GetRideList.
     */
    private static class SyncGetRideListMethod extends GetRideListBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetRideListMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // Zero permits until a hook releases.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Stores the error, then releases.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetRideList( TRom.RomAccountReq inAuth,  GetRideListReq inReq, IGetRideListCallback GetRideListCallback) throws WupException
    {
        return asyncGetRideList(inAuth, inReq, GetRideListCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Async GetRideList entry point.
     */
    public WupHandle asyncGetRideList( TRom.RomAccountReq inAuth,  GetRideListReq inReq, IGetRideListCallback GetRideListCallback, AsyncWupOption option) throws WupException
    {
        if (GetRideListCallback == null)
            throw new IllegalArgumentException("GetRideListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // New adapter per call.
        AsyncGetRideListMethod GetRideListMethod = new AsyncGetRideListMethod(getServantName(), option, GetRideListCallback);

        GetRideListMethod.setAuth(inAuth);
        GetRideListMethod.setReq(inReq);

        GetRideListMethod.start();

        return new WupHandle(GetRideListMethod);
    }

    public int GetRideList( TRom.RomAccountReq inAuth,  GetRideListReq inReq, OutWrapper<GetRideListRsp> outRsp) throws WupException
    {
        return GetRideList(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetRideList.
     */
    public int GetRideList( TRom.RomAccountReq inAuth,  GetRideListReq inReq, OutWrapper<GetRideListRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // Wraps the option per call.
        SyncGetRideListMethod GetRideListMethod = new SyncGetRideListMethod(getServantName(), new AsyncWupOption(option, null));

        GetRideListMethod.setAuth(inAuth);
        GetRideListMethod.setReq(inReq);

        GetRideListMethod.start();

        try
        {
            // Waits for the hook.
            GetRideListMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            throw new WupException(-17, e.getMessage());
        }

        // Failure check before the output is filled.
        if (GetRideListMethod.getWupException() != null)
            throw GetRideListMethod.getWupException();

        // Fills the output on success.
        outRsp.setOut(GetRideListMethod.getRsp());

        return GetRideListMethod.getRet();
    }


//==============GetSwimCollect===============

    public static interface IGetSwimCollectCallback
    {
        /**
         * Callback for GetSwimCollect outcomes.
         */
        void onGetSwimCollectCallback(GetSwimCollectResult GetSwimCollectResult);
    }

    /**
     * Result type for GetSwimCollect.
     */
    public static class GetSwimCollectResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetSwimCollectReq inReq;
        GetSwimCollectRsp outRsp;
        int ret;

        public GetSwimCollectResult()
        {

        }

        /**
         * Error constructor.
         */
        public GetSwimCollectResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetSwimCollectResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public GetSwimCollectReq getReq()
        {
            return inReq;
        }
        public GetSwimCollectResult setReq(GetSwimCollectReq req)
        {
            inReq = req;
            return this;
        }

        public GetSwimCollectRsp getRsp()
        {
            return outRsp;
        }
        /**
         * Stores the decoded collect response.
         */
        public GetSwimCollectResult setRsp(GetSwimCollectRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public GetSwimCollectResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for GetSwimCollect.
     */
    private static abstract class GetSwimCollectBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetSwimCollectReq inReq;
        GetSwimCollectRsp outRsp;
        int ret;

        public GetSwimCollectBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Fixed name "GetSwimCollect".
            super(servantName, "GetSwimCollect", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public GetSwimCollectReq getReq()
        {
            return inReq;
        }
        public void setReq(GetSwimCollectReq req)
        {
            inReq = req;
        }

        public GetSwimCollectRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Encodes auth and req.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // The V3 flag decides the lookup.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                // getByClass with a fresh GetSwimCollectRsp as the sample.
                outRsp = (GetSwimCollectRsp )respPacket.getByClass("rsp", new GetSwimCollectRsp());

            } else {

                ret = (int )respPacket.get("");

                outRsp = (GetSwimCollectRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetSwimCollect.
     */
    private static class AsyncGetSwimCollectMethod extends GetSwimCollectBaseMethod
    {
        private IGetSwimCollectCallback mGetSwimCollectCallback;

        public AsyncGetSwimCollectMethod(String servantName, AsyncWupOption wupOption, IGetSwimCollectCallback GetSwimCollectCallback)
        {
            super(servantName, wupOption);

            mGetSwimCollectCallback = GetSwimCollectCallback;
        }

        /**
         * Error result for the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetSwimCollectResult result = new GetSwimCollectResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetSwimCollectCallback.onGetSwimCollectCallback(result);
        }

        /**
         * Full result for the callback.
         */
        protected void onFinished()
        {
            GetSwimCollectResult result = new GetSwimCollectResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mGetSwimCollectCallback.onGetSwimCollectCallback(result);
        }
    }

    /**
     * Sync helper for GetSwimCollect.
     */
    private static class SyncGetSwimCollectMethod extends GetSwimCollectBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetSwimCollectMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // Zero initial permits.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Stores the error, then releases.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetSwimCollect( TRom.RomAccountReq inAuth,  GetSwimCollectReq inReq, IGetSwimCollectCallback GetSwimCollectCallback) throws WupException
    {
        return asyncGetSwimCollect(inAuth, inReq, GetSwimCollectCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Async GetSwimCollect entry point.
     */
    public WupHandle asyncGetSwimCollect( TRom.RomAccountReq inAuth,  GetSwimCollectReq inReq, IGetSwimCollectCallback GetSwimCollectCallback, AsyncWupOption option) throws WupException
    {
        if (GetSwimCollectCallback == null)
            throw new IllegalArgumentException("GetSwimCollectCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // New adapter per call.
        AsyncGetSwimCollectMethod GetSwimCollectMethod = new AsyncGetSwimCollectMethod(getServantName(), option, GetSwimCollectCallback);

        GetSwimCollectMethod.setAuth(inAuth);
        GetSwimCollectMethod.setReq(inReq);

        GetSwimCollectMethod.start();

        return new WupHandle(GetSwimCollectMethod);
    }

    public int GetSwimCollect( TRom.RomAccountReq inAuth,  GetSwimCollectReq inReq, OutWrapper<GetSwimCollectRsp> outRsp) throws WupException
    {
        return GetSwimCollect(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetSwimCollect.
     */
    public int GetSwimCollect( TRom.RomAccountReq inAuth,  GetSwimCollectReq inReq, OutWrapper<GetSwimCollectRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // The option is wrapped per call.
        SyncGetSwimCollectMethod GetSwimCollectMethod = new SyncGetSwimCollectMethod(getServantName(), new AsyncWupOption(option, null));

        GetSwimCollectMethod.setAuth(inAuth);
        GetSwimCollectMethod.setReq(inReq);

        GetSwimCollectMethod.start();

        try
        {
            GetSwimCollectMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // An interrupt maps to code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (GetSwimCollectMethod.getWupException() != null)
            throw GetSwimCollectMethod.getWupException();

        // Fills outRsp on success.
        outRsp.setOut(GetSwimCollectMethod.getRsp());

        // Returns the decoded code.
        return GetSwimCollectMethod.getRet();
    }


//==============GetSwimDetail===============

    public static interface IGetSwimDetailCallback
    {
        /**
         * Callback for GetSwimDetail outcomes.
         */
        void onGetSwimDetailCallback(GetSwimDetailResult GetSwimDetailResult);
    }

    /**
     * Result type for GetSwimDetail.
     */
    public static class GetSwimDetailResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetSwimDetailReq inReq;
        GetSwimDetailRsp outRsp;
        int ret;

        public GetSwimDetailResult()
        {

        }

        /**
         * Error constructor.
         */
        public GetSwimDetailResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetSwimDetailResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public GetSwimDetailReq getReq()
        {
            return inReq;
        }
        public GetSwimDetailResult setReq(GetSwimDetailReq req)
        {
            inReq = req;
            return this;
        }

        public GetSwimDetailRsp getRsp()
        {
            return outRsp;
        }
        /**
         * Stores the decoded detail response.
         */
        public GetSwimDetailResult setRsp(GetSwimDetailRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public GetSwimDetailResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for GetSwimDetail.
     */
    private static abstract class GetSwimDetailBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetSwimDetailReq inReq;
        GetSwimDetailRsp outRsp;
        int ret;

        public GetSwimDetailBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Fixed name "GetSwimDetail".
            super(servantName, "GetSwimDetail", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public GetSwimDetailReq getReq()
        {
            return inReq;
        }
        public void setReq(GetSwimDetailReq req)
        {
            inReq = req;
        }

        public GetSwimDetailRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Encodes auth and req.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // Lookup style chosen per call.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (GetSwimDetailRsp )respPacket.getByClass("rsp", new GetSwimDetailRsp());

            } else {

                // Unboxes the return code from get.
                ret = (int )respPacket.get("");

                outRsp = (GetSwimDetailRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetSwimDetail.
     */
    private static class AsyncGetSwimDetailMethod extends GetSwimDetailBaseMethod
    {
        private IGetSwimDetailCallback mGetSwimDetailCallback;

        public AsyncGetSwimDetailMethod(String servantName, AsyncWupOption wupOption, IGetSwimDetailCallback GetSwimDetailCallback)
        {
            super(servantName, wupOption);

            mGetSwimDetailCallback = GetSwimDetailCallback;
        }

        /**
         * Error result for the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetSwimDetailResult result = new GetSwimDetailResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetSwimDetailCallback.onGetSwimDetailCallback(result);
        }

        /**
         * Full result for the callback.
         */
        protected void onFinished()
        {
            GetSwimDetailResult result = new GetSwimDetailResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mGetSwimDetailCallback.onGetSwimDetailCallback(result);
        }
    }

    /**
     * Sync helper for GetSwimDetail.
     */
    private static class SyncGetSwimDetailMethod extends GetSwimDetailBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetSwimDetailMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            // Blocks until released or interrupted.
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Stores the error, then releases.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetSwimDetail( TRom.RomAccountReq inAuth,  GetSwimDetailReq inReq, IGetSwimDetailCallback GetSwimDetailCallback) throws WupException
    {
        return asyncGetSwimDetail(inAuth, inReq, GetSwimDetailCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Async GetSwimDetail entry point.
     */
    public WupHandle asyncGetSwimDetail( TRom.RomAccountReq inAuth,  GetSwimDetailReq inReq, IGetSwimDetailCallback GetSwimDetailCallback, AsyncWupOption option) throws WupException
    {
        if (GetSwimDetailCallback == null)
            throw new IllegalArgumentException("GetSwimDetailCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        AsyncGetSwimDetailMethod GetSwimDetailMethod = new AsyncGetSwimDetailMethod(getServantName(), option, GetSwimDetailCallback);

        GetSwimDetailMethod.setAuth(inAuth);
        GetSwimDetailMethod.setReq(inReq);

        // Starts after the inputs are set.
        GetSwimDetailMethod.start();

        return new WupHandle(GetSwimDetailMethod);
    }

    public int GetSwimDetail( TRom.RomAccountReq inAuth,  GetSwimDetailReq inReq, OutWrapper<GetSwimDetailRsp> outRsp) throws WupException
    {
        return GetSwimDetail(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetSwimDetail.
     */
    public int GetSwimDetail( TRom.RomAccountReq inAuth,  GetSwimDetailReq inReq, OutWrapper<GetSwimDetailRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // The option is wrapped per call.
        SyncGetSwimDetailMethod GetSwimDetailMethod = new SyncGetSwimDetailMethod(getServantName(), new AsyncWupOption(option, null));

        GetSwimDetailMethod.setAuth(inAuth);
        GetSwimDetailMethod.setReq(inReq);

        GetSwimDetailMethod.start();

        try
        {
            // Waits for completion.
            GetSwimDetailMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            throw new WupException(-17, e.getMessage());
        }

        // Rethrows a stored error.
        if (GetSwimDetailMethod.getWupException() != null)
            throw GetSwimDetailMethod.getWupException();

        outRsp.setOut(GetSwimDetailMethod.getRsp());

        // Returns the decoded code.
        return GetSwimDetailMethod.getRet();
    }


//==============GetSwimList===============

    public static interface IGetSwimListCallback
    {
        /**
         * Callback for GetSwimList outcomes.
         */
        void onGetSwimListCallback(GetSwimListResult GetSwimListResult);
    }

    /**
     * Result type for GetSwimList.
     */
    public static class GetSwimListResult extends WupBaseResult
    {
        TRom.RomAccountReq inAuth;
        GetSwimListReq inReq;
        GetSwimListRsp outRsp;
        int ret;

        public GetSwimListResult()
        {

        }

        /**
         * Error constructor.
         */
        public GetSwimListResult(int returnCode, String returnMsg)
        {
            super(returnCode, returnMsg);
        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public GetSwimListResult setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
            return this;
        }

        public GetSwimListReq getReq()
        {
            return inReq;
        }
        public GetSwimListResult setReq(GetSwimListReq req)
        {
            inReq = req;
            return this;
        }

        public GetSwimListRsp getRsp()
        {
            return outRsp;
        }
        /**
         * Stores the decoded list response.
         */
        public GetSwimListResult setRsp(GetSwimListRsp rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }
        public GetSwimListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Base for GetSwimList, the last of the fifteen operations in this stub.
     */
    private static abstract class GetSwimListBaseMethod extends AsyncWupMethod
    {
        TRom.RomAccountReq inAuth;
        GetSwimListReq inReq;
        GetSwimListRsp outRsp;
        int ret;

        public GetSwimListBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Fixed name "GetSwimList".
            super(servantName, "GetSwimList", wupOption);

        }

        public TRom.RomAccountReq getAuth()
        {
            return inAuth;
        }
        public void setAuth(TRom.RomAccountReq auth)
        {
            inAuth = auth;
        }

        public GetSwimListReq getReq()
        {
            return inReq;
        }
        public void setReq(GetSwimListReq req)
        {
            inReq = req;
        }

        public GetSwimListRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Encodes auth and req.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            // The V3 flag decides the lookup.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (int )respPacket.getByClass("", 0);

                outRsp = (GetSwimListRsp )respPacket.getByClass("rsp", new GetSwimListRsp());

            } else {

                ret = (int )respPacket.get("");

                // Casts the "rsp" entry to GetSwimListRsp.
                outRsp = (GetSwimListRsp )respPacket.get("rsp");

            }

        }


    }


    /**
     * Async adapter for GetSwimList.
     */
    private static class AsyncGetSwimListMethod extends GetSwimListBaseMethod
    {
        private IGetSwimListCallback mGetSwimListCallback;

        public AsyncGetSwimListMethod(String servantName, AsyncWupOption wupOption, IGetSwimListCallback GetSwimListCallback)
        {
            super(servantName, wupOption);

            mGetSwimListCallback = GetSwimListCallback;
        }

        /**
         * Error result for the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetSwimListResult result = new GetSwimListResult(errorCode, errorMsg);

            result.setRequestId(getRequestId());

            mGetSwimListCallback.onGetSwimListCallback(result);
        }

        /**
         * Full result for the callback.
         */
        protected void onFinished()
        {
            GetSwimListResult result = new GetSwimListResult();

            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mGetSwimListCallback.onGetSwimListCallback(result);
        }
    }

    /**
     * Sync helper for GetSwimList.
     */
    private static class SyncGetSwimListMethod extends GetSwimListBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetSwimListMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);

            // Zero initial permits.
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Stores the error, then releases.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);

            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    public WupHandle asyncGetSwimList( TRom.RomAccountReq inAuth,  GetSwimListReq inReq, IGetSwimListCallback GetSwimListCallback) throws WupException
    {
        return asyncGetSwimList(inAuth, inReq, GetSwimListCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Async GetSwimList entry point.
     */
    public WupHandle asyncGetSwimList( TRom.RomAccountReq inAuth,  GetSwimListReq inReq, IGetSwimListCallback GetSwimListCallback, AsyncWupOption option) throws WupException
    {
        if (GetSwimListCallback == null)
            throw new IllegalArgumentException("GetSwimListCallback should not be null");

        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        // New adapter per call.
        AsyncGetSwimListMethod GetSwimListMethod = new AsyncGetSwimListMethod(getServantName(), option, GetSwimListCallback);

        GetSwimListMethod.setAuth(inAuth);
        GetSwimListMethod.setReq(inReq);

        GetSwimListMethod.start();

        return new WupHandle(GetSwimListMethod);
    }

    public int GetSwimList( TRom.RomAccountReq inAuth,  GetSwimListReq inReq, OutWrapper<GetSwimListRsp> outRsp) throws WupException
    {
        return GetSwimList(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking GetSwimList.
     */
    public int GetSwimList( TRom.RomAccountReq inAuth,  GetSwimListReq inReq, OutWrapper<GetSwimListRsp> outRsp, WupOption option) throws WupException
    {
        if (option == null)
            throw new IllegalArgumentException("option should not be null");

        if (inAuth == null)
            throw new IllegalArgumentException("inAuth should not be null");

        if (inReq == null)
            throw new IllegalArgumentException("inReq should not be null");

        if (outRsp == null)
            throw new IllegalArgumentException("outRsp should not be null");

        // The option is wrapped per call.
        SyncGetSwimListMethod GetSwimListMethod = new SyncGetSwimListMethod(getServantName(), new AsyncWupOption(option, null));

        GetSwimListMethod.setAuth(inAuth);
        GetSwimListMethod.setReq(inReq);

        GetSwimListMethod.start();

        try
        {
            GetSwimListMethod.waitResponse();
        }
        catch(InterruptedException e)
        {
            // An interrupt maps to code -17.
            throw new WupException(-17, e.getMessage());
        }

        // Failure check before the output is filled.
        if (GetSwimListMethod.getWupException() != null)
            throw GetSwimListMethod.getWupException();

        // Fills outRsp on success.
        outRsp.setOut(GetSwimListMethod.getRsp());

        // Returns the decoded code, zero or not.
        return GetSwimListMethod.getRet();
    }


}
