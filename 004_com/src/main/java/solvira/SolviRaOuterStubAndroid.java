/*
 * Client-side stub that sends five remote fit-sport operations (add, delete, detail, collect,
 * list) to one named servant through the WUP request framework, each offered in a blocking form
 * and a callback form. Each entry point checks its arguments for null, builds a private method
 * object holding the account request and the operation request, and calls start on it. The
 * blocking form then waits on a semaphore, and the callback form returns a handle while a result
 * object reaches the callback later. A per-operation base class writes the request into a
 * UniPacket under the keys auth and req, and reads back a return code and an rsp object, picking
 * its read style from the option's V3 packet flag. The servant name given to the constructor is
 * the only state the stub itself keeps.
 */
package solvira;

import TRom.RomAccountReq;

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
 * Each call creates its own method object, so calls made on one stub share nothing but the servant
 * name.
 */
public class SolviRaOuterStubAndroid
{
    /**
     * Servant every request is addressed to; it is assigned only in the constructor and passed
     * unchanged to each method object.
     */
    private String mServantName;

    /**
     * No null check is made here; the value goes as given into every method object this stub
     * builds.
     */
    public SolviRaOuterStubAndroid(String servantName)
    {
        mServantName = servantName;
    }

    /**
     * Read by every operation when it constructs its method object, so all five operations target
     * the same servant.
     */
    public String getServantName()
    {
        return mServantName;
    }

    /**
     * Callback form with the default option: it wraps a normal request type in a fresh
     * AsyncWupOption and leaves all checking and dispatch to the four-argument overload.
     */
    public WupHandle asyncAddFitSport(RomAccountReq inAuth,
                                      AddFitSportReq inReq,
                                      IAddFitSportCallback AddFitSportCallback)
            throws WupException
    {
        return asyncAddFitSport(inAuth, inReq, AddFitSportCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks run in the order callback, option, auth, req, so when several are null the message
     * names the first one in that order; for example, a null callback together with a null req
     * reports the callback. Nothing is started if a check fails. The reply itself is delivered
     * only through the callback, never as a return value.
     */
    public WupHandle asyncAddFitSport(RomAccountReq inAuth,
                                      AddFitSportReq inReq,
                                      IAddFitSportCallback AddFitSportCallback,
                                      AsyncWupOption option)
            throws WupException
    {
        if (AddFitSportCallback == null) {
            throw new IllegalArgumentException("AddFitSportCallback should not be null");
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

        // The callback is stored in the method object, which calls it from its onError and
        // onFinished overrides.
        AsyncAddFitSportMethod AddFitSportMethod = new AsyncAddFitSportMethod(getServantName(), option, AddFitSportCallback);
        // Auth and req are set before start, because fillReqUniPacket reads these fields when it
        // builds the request packet.
        AddFitSportMethod.setAuth(inAuth);
        AddFitSportMethod.setReq(inReq);
        AddFitSportMethod.start();
        // The handle wraps the very method object that was just started, so it stands for this one
        // request.
        return new WupHandle(AddFitSportMethod);
    }

    /**
     * Blocking form with a normal-request WupOption; the four-argument overload does the checks
     * and the waiting.
     */
    public int AddFitSport(RomAccountReq inAuth,
                           AddFitSportReq inReq,
                           OutWrapper<AddFitSportRsp> outRsp)
            throws WupException
    {
        return AddFitSport(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the reply or an error arrives, then puts rsp into outRsp and
     * returns the server's return code. Unlike the callback form, it requires outRsp and checks it
     * last, and it has no callback to check. Failures are thrown as WupException rather than
     * folded into the return value, so a value is returned only when handleError recorded nothing.
     */
    public int AddFitSport(RomAccountReq inAuth,
                           AddFitSportReq inReq,
                           OutWrapper<AddFitSportRsp> outRsp,
                           WupOption option)
            throws WupException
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

        // The plain WupOption is wrapped in an AsyncWupOption together with null, because the
        // method classes accept only the async option type.
        SyncAddFitSportMethod syncAddFitSportMethod = new SyncAddFitSportMethod(getServantName(), new AsyncWupOption(option, null));
        syncAddFitSportMethod.setAuth(inAuth);
        syncAddFitSportMethod.setReq(inReq);
        // start has to come before waitResponse: the semaphore starts with zero permits, so
        // waiting first on this same thread would block before anything was sent.
        syncAddFitSportMethod.start();
        try
        {
            // Returns once handleFinished or handleError releases the single permit; if neither
            // hook runs, this call does not return.
            syncAddFitSportMethod.waitResponse();
        } catch (InterruptedException e)
        {
            // An interrupt during the wait is turned into a WupException with code -17 and the
            // interrupt's message, so it reaches the caller through the same exception type as
            // other request failures.
            throw new WupException(-17, e.getMessage());
        }

        // The error is read only after the wait. handleError writes the field before it releases,
        // and a Semaphore release happens-before the matching acquire, so this thread sees the
        // write.
        if (syncAddFitSportMethod.getWupException() != null)
        {
            throw syncAddFitSportMethod.getWupException();
        }

        // Reached only when no error was recorded; outRsp receives whatever fillFieldsByUniPacket
        // stored and ret supplies the return value.
        outRsp.setOut(syncAddFitSportMethod.getRsp());
        return syncAddFitSportMethod.getRet();
    }

    /**
     * Blocking variant: it turns the framework's finish and error hooks into one semaphore release
     * that waitResponse waits for, recording any error first.
     */
    private static class SyncAddFitSportMethod extends AddFitSportBaseMethod
    {
        /**
         * Set only by handleError and null after a normal finish, which is how the blocking caller
         * tells the two outcomes apart.
         */
        private WupException mWupException;

        /**
         * Zero initial permits, so acquire blocks until one of the hooks releases.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncAddFitSportMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        /**
         * Releases without touching the error field, which stays null, so the caller goes on to
         * read rsp and ret.
         */
        @Override
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Records the error before releasing. With the opposite order the waiting thread could
         * wake up, find a null field and report success.
         */
        @Override
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        /**
         * Read by the blocking caller after waitResponse returns.
         */
        public WupException getWupException()
        {
            return mWupException;
        }
    }

    /**
     * Callback variant: instead of unblocking a thread, it builds a result object in onError or
     * onFinished and passes it to the stored callback.
     */
    private static class AsyncAddFitSportMethod extends AddFitSportBaseMethod
    {
        /**
         * Checked for null by asyncAddFitSport before construction, so the hooks call it without a
         * check.
         */
        private IAddFitSportCallback mAddFitSportCallback;

        public AsyncAddFitSportMethod(String servantName, AsyncWupOption wupOption, IAddFitSportCallback AddFitSportCallback)
        {
            super(servantName, wupOption);
            mAddFitSportCallback = AddFitSportCallback;
        }

        /**
         * Error result: only the code, message and request id are set, so getAuth, getReq and
         * getRsp on it return null and getRet returns 0.
         */
        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            AddFitSportResult result = new AddFitSportResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mAddFitSportCallback.onAddFitSportCallback(result);
        }

        /**
         * Copies both inputs along with rsp and ret, so the callback sees what was sent next to
         * what came back. The request id lets one callback shared by several calls match each
         * result to its request.
         */
        @Override
        protected void onFinished()
        {
            AddFitSportResult result = new AddFitSportResult();
            result.setRequestId(getRequestId());
            {
                result.setAuth(getAuth());
                result.setReq(getReq());
                result.setRsp(getRsp());
                result.setRet(getRet());
            }
            mAddFitSportCallback.onAddFitSportCallback(result);
        }

    }

    /**
     * Operation core shared by the blocking and callback variants: it fixes the remote function
     * name AddFitSport and maps the fields into and out of UniPackets.
     */
    private abstract static class AddFitSportBaseMethod extends AsyncWupMethod
    {
        /**
         * Set by the stub before start; the subclasses give no other way to change it.
         */
        RomAccountReq inAuth;
        AddFitSportReq inReq;
        /**
         * Filled only by fillFieldsByUniPacket; until then it is null.
         */
        AddFitSportRsp outRsp;
        /**
         * Return code from the reply; it stays 0 until fillFieldsByUniPacket runs.
         */
        int ret;

        public AddFitSportBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // The operation name passed here, together with the servant name, is what the request
            // is addressed to.
            super(servantName, "AddFitSport", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public AddFitSportReq getReq() {
            return inReq;
        }

        public void setReq(AddFitSportReq req) {
            inReq = req;
        }

        public AddFitSportRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * The key names auth and req are what the servant receives, so changing either one changes
         * the request it sees.
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        /**
         * With the V3 flag set, getByClass gets a prototype to decode into: 0 for the code and a
         * fresh AddFitSportRsp for the response. Otherwise get reads by key alone. The return code
         * sits under the empty-string key and the response under rsp. Example: a reply carrying
         * code 0 and a filled rsp leaves ret at 0 and outRsp pointing to that decoded object.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (AddFitSportRsp) respPacket.getByClass("rsp", new AddFitSportRsp());
            } else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (AddFitSportRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Called with both success and error results; an error result is the one built with a code and
     * message, and its data fields stay empty.
     */
    public static interface IAddFitSportCallback
    {
        void onAddFitSportCallback(AddFitSportResult result);
    }

    /**
     * Value object handed to the callback. Its setters return this so calls can be chained, and
     * its fields mirror those of the method object.
     */
    public static class AddFitSportResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        AddFitSportReq inReq;
        AddFitSportRsp outRsp;
        int ret;

        /**
         * Success constructor; onFinished fills the fields through the setters afterwards.
         */
        public AddFitSportResult()
        {
            super();
        }

        /**
         * Error constructor: passes the code and message to WupBaseResult and leaves the data
         * fields at null and 0.
         */
        public AddFitSportResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public AddFitSportResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public AddFitSportReq getReq() {
            return inReq;
        }

        public AddFitSportResult setReq(AddFitSportReq req) {
            inReq = req;
            return this;
        }

        public AddFitSportRsp getRsp() {
            return outRsp;
        }

        public AddFitSportResult setRsp(AddFitSportRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Named the same as the field, so this.ret is needed to assign the field rather than the
         * parameter.
         */
        public AddFitSportResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Callback form of the delete operation with a default normal-request option; it forwards to
     * the overload that checks and dispatches.
     */
    public WupHandle asyncDelFitSport(RomAccountReq inAuth,
                                      DelFitSportReq inReq,
                                      IDelFitSportCallback DelFitSportCallback)
            throws WupException
    {
        return asyncDelFitSport(inAuth, inReq, DelFitSportCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Same contract as asyncAddFitSport: it checks callback, option, auth and req in that order,
     * starts the request and returns a handle, and the outcome arrives only through the callback.
     */
    public WupHandle asyncDelFitSport(RomAccountReq inAuth,
                                      DelFitSportReq inReq,
                                      IDelFitSportCallback DelFitSportCallback,
                                      AsyncWupOption option)
            throws WupException
    {
        if (DelFitSportCallback == null) {
            throw new IllegalArgumentException("DelFitSportCallback should not be null");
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

        // A new method object per call carries this delete's callback and inputs, so overlapping
        // deletes do not share state.
        AsyncDelFitSportMethod DelFitSportMethod = new AsyncDelFitSportMethod(getServantName(), option, DelFitSportCallback);
        DelFitSportMethod.setAuth(inAuth);
        DelFitSportMethod.setReq(inReq);
        DelFitSportMethod.start();
        return new WupHandle(DelFitSportMethod);
    }

    /**
     * Blocking delete with a default normal-request WupOption.
     */
    public int DelFitSport(RomAccountReq inAuth,
                           DelFitSportReq inReq,
                           OutWrapper<DelFitSportRsp> outRsp)
            throws WupException
    {
        return DelFitSport(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks until the delete finishes or fails; on success it fills outRsp and returns the code,
     * and on failure it throws the recorded WupException.
     */
    public int DelFitSport(RomAccountReq inAuth,
                           DelFitSportReq inReq,
                           OutWrapper<DelFitSportRsp> outRsp,
                           WupOption option)
            throws WupException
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

        // The WupOption is wrapped with null into the async option type the method classes need.
        SyncDelFitSportMethod syncDelFitSportMethod = new SyncDelFitSportMethod(getServantName(), new AsyncWupOption(option, null));
        syncDelFitSportMethod.setAuth(inAuth);
        syncDelFitSportMethod.setReq(inReq);
        // Must be called before waitResponse, or this thread would wait on a permit that nothing
        // releases.
        syncDelFitSportMethod.start();
        try
        {
            syncDelFitSportMethod.waitResponse();
        } catch (InterruptedException e)
        {
            // Interrupts are reported as WupException code -17 with the interrupt's message.
            throw new WupException(-17, e.getMessage());
        }

        // Checked only after the semaphore wait, which makes the error written by handleError
        // visible here.
        if (syncDelFitSportMethod.getWupException() != null)
        {
            throw syncDelFitSportMethod.getWupException();
        }

        // outRsp is written only on the no-error path, so after a thrown exception it keeps
        // whatever the caller put in it.
        outRsp.setOut(syncDelFitSportMethod.getRsp());
        return syncDelFitSportMethod.getRet();
    }

    /**
     * Blocking delete variant: its two hooks each release one permit, and handleError also stores
     * the error.
     */
    private static class SyncDelFitSportMethod extends DelFitSportBaseMethod
    {
        private WupException mWupException;

        /**
         * Zero permits at first, so the caller's acquire waits for a hook.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncDelFitSportMethod(String servantName, AsyncWupOption wupOption)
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
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg)
        {
            // Stored before the release so the woken caller finds it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }

    /**
     * Callback delete variant that wraps each outcome in a DelFitSportResult for the stored
     * callback.
     */
    private static class AsyncDelFitSportMethod extends DelFitSportBaseMethod
    {
        private IDelFitSportCallback mDelFitSportCallback;

        public AsyncDelFitSportMethod(String servantName, AsyncWupOption wupOption, IDelFitSportCallback DelFitSportCallback)
        {
            super(servantName, wupOption);
            mDelFitSportCallback = DelFitSportCallback;
        }

        /**
         * Only the code, message and request id reach the callback on error; the data getters
         * return null and 0.
         */
        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            DelFitSportResult result = new DelFitSportResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mDelFitSportCallback.onDelFitSportCallback(result);
        }

        /**
         * On success the callback gets the original auth and req together with the decoded rsp and
         * ret.
         */
        @Override
        protected void onFinished()
        {
            DelFitSportResult result = new DelFitSportResult();
            result.setRequestId(getRequestId());
            {
                result.setAuth(getAuth());
                result.setReq(getReq());
                result.setRsp(getRsp());
                result.setRet(getRet());
            }
            mDelFitSportCallback.onDelFitSportCallback(result);
        }

    }

    /**
     * Delete core: the remote function name is DelFitSport, and the request and reply use the same
     * packet keys as the other operations.
     */
    private abstract static class DelFitSportBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        DelFitSportReq inReq;
        DelFitSportRsp outRsp;
        int ret;

        public DelFitSportBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Fixes the function name for both delete variants.
            super(servantName, "DelFitSport", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public DelFitSportReq getReq() {
            return inReq;
        }

        public void setReq(DelFitSportReq req) {
            inReq = req;
        }

        public DelFitSportRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Writes the two inputs under auth and req; both were checked for null by the public entry
         * points.
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        /**
         * The V3 branch decodes into prototypes (0 and a fresh DelFitSportRsp); the other branch
         * reads the empty-string key for the code and rsp for the response.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (DelFitSportRsp) respPacket.getByClass("rsp", new DelFitSportRsp());
            } else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (DelFitSportRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Receives both success and error delete results.
     */
    public static interface IDelFitSportCallback
    {
        void onDelFitSportCallback(DelFitSportResult result);
    }

    /**
     * Delete result passed to the callback, with chainable setters.
     */
    public static class DelFitSportResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        DelFitSportReq inReq;
        DelFitSportRsp outRsp;
        int ret;

        public DelFitSportResult()
        {
            super();
        }

        /**
         * Error form: the data fields keep their defaults of null and 0.
         */
        public DelFitSportResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public DelFitSportResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public DelFitSportReq getReq() {
            return inReq;
        }

        public DelFitSportResult setReq(DelFitSportReq req) {
            inReq = req;
            return this;
        }

        public DelFitSportRsp getRsp() {
            return outRsp;
        }

        public DelFitSportResult setRsp(DelFitSportRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public DelFitSportResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Callback form of the detail query with a default normal-request option.
     */
    public WupHandle asyncGetFitSportDetail(RomAccountReq inAuth,
                                            GetFitSportDetailReq inReq,
                                            IGetFitSportDetailCallback GetFitSportDetailCallback)
            throws WupException
    {
        return asyncGetFitSportDetail(inAuth, inReq, GetFitSportDetailCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks callback, option, auth and req in that order before anything is started; returns a
     * handle for the started request.
     */
    public WupHandle asyncGetFitSportDetail(RomAccountReq inAuth,
                                            GetFitSportDetailReq inReq,
                                            IGetFitSportDetailCallback GetFitSportDetailCallback,
                                            AsyncWupOption option)
            throws WupException
    {
        if (GetFitSportDetailCallback == null) {
            throw new IllegalArgumentException("GetFitSportDetailCallback should not be null");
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

        // The callback is held by the method object until onError or onFinished uses it.
        AsyncGetFitSportDetailMethod GetFitSportDetailMethod = new AsyncGetFitSportDetailMethod(getServantName(), option, GetFitSportDetailCallback);
        GetFitSportDetailMethod.setAuth(inAuth);
        GetFitSportDetailMethod.setReq(inReq);
        GetFitSportDetailMethod.start();
        return new WupHandle(GetFitSportDetailMethod);
    }

    /**
     * Blocking detail query with a default normal-request WupOption.
     */
    public int GetFitSportDetail(RomAccountReq inAuth,
                                 GetFitSportDetailReq inReq,
                                 OutWrapper<GetFitSportDetailRsp> outRsp)
            throws WupException
    {
        return GetFitSportDetail(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Waits for the detail reply; fills outRsp and returns the code on success, or throws on a
     * recorded error or an interrupt.
     */
    public int GetFitSportDetail(RomAccountReq inAuth,
                                 GetFitSportDetailReq inReq,
                                 OutWrapper<GetFitSportDetailRsp> outRsp,
                                 WupOption option)
            throws WupException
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

        // Wraps the WupOption with null, as the other blocking calls do.
        SyncGetFitSportDetailMethod syncGetFitSportDetailMethod = new SyncGetFitSportDetailMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetFitSportDetailMethod.setAuth(inAuth);
        syncGetFitSportDetailMethod.setReq(inReq);
        syncGetFitSportDetailMethod.start();
        try
        {
            // Depends on exactly one hook releasing the permit for this request.
            syncGetFitSportDetailMethod.waitResponse();
        } catch (InterruptedException e)
        {
            // Interrupt mapped to WupException code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (syncGetFitSportDetailMethod.getWupException() != null)
        {
            throw syncGetFitSportDetailMethod.getWupException();
        }

        // Detail response copied into the caller's wrapper only after the error check passed.
        outRsp.setOut(syncGetFitSportDetailMethod.getRsp());
        return syncGetFitSportDetailMethod.getRet();
    }

    /**
     * Blocking detail variant built on a zero-permit semaphore and an error field.
     */
    private static class SyncGetFitSportDetailMethod extends GetFitSportDetailBaseMethod
    {
        private WupException mWupException;

        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetFitSportDetailMethod(String servantName, AsyncWupOption wupOption)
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
            mSemaphore.release();
        }

        /**
         * Error recorded first, then released, so the caller never sees the release without the
         * error.
         */
        @Override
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

    /**
     * Callback detail variant producing GetFitSportDetailResult objects.
     */
    private static class AsyncGetFitSportDetailMethod extends GetFitSportDetailBaseMethod
    {
        private IGetFitSportDetailCallback mGetFitSportDetailCallback;

        public AsyncGetFitSportDetailMethod(String servantName, AsyncWupOption wupOption, IGetFitSportDetailCallback GetFitSportDetailCallback)
        {
            super(servantName, wupOption);
            mGetFitSportDetailCallback = GetFitSportDetailCallback;
        }

        /**
         * Error path: request id, code and message only.
         */
        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            GetFitSportDetailResult result = new GetFitSportDetailResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mGetFitSportDetailCallback.onGetFitSportDetailCallback(result);
        }

        /**
         * Success path copies inputs, rsp and ret into the result before calling back.
         */
        @Override
        protected void onFinished()
        {
            GetFitSportDetailResult result = new GetFitSportDetailResult();
            result.setRequestId(getRequestId());
            {
                result.setAuth(getAuth());
                result.setReq(getReq());
                result.setRsp(getRsp());
                result.setRet(getRet());
            }
            mGetFitSportDetailCallback.onGetFitSportDetailCallback(result);
        }

    }

    /**
     * Detail core; the remote function name is GetFitSportDetail.
     */
    private abstract static class GetFitSportDetailBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetFitSportDetailReq inReq;
        GetFitSportDetailRsp outRsp;
        int ret;

        public GetFitSportDetailBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, "GetFitSportDetail", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public GetFitSportDetailReq getReq() {
            return inReq;
        }

        public void setReq(GetFitSportDetailReq req) {
            inReq = req;
        }

        public GetFitSportDetailRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Same auth and req keys as the other operations.
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        /**
         * V3 decodes into 0 and a fresh GetFitSportDetailRsp; otherwise plain get by key.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (GetFitSportDetailRsp) respPacket.getByClass("rsp", new GetFitSportDetailRsp());
            } else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (GetFitSportDetailRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Receives both success and error detail results.
     */
    public static interface IGetFitSportDetailCallback
    {
        void onGetFitSportDetailCallback(GetFitSportDetailResult result);
    }

    /**
     * Detail result for the callback, with chainable setters.
     */
    public static class GetFitSportDetailResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        GetFitSportDetailReq inReq;
        GetFitSportDetailRsp outRsp;
        int ret;

        public GetFitSportDetailResult()
        {
            super();
        }

        public GetFitSportDetailResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetFitSportDetailResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public GetFitSportDetailReq getReq() {
            return inReq;
        }

        public GetFitSportDetailResult setReq(GetFitSportDetailReq req) {
            inReq = req;
            return this;
        }

        public GetFitSportDetailRsp getRsp() {
            return outRsp;
        }

        public GetFitSportDetailResult setRsp(GetFitSportDetailRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetFitSportDetailResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Callback form of the collect query with a default normal-request option.
     */
    public WupHandle asyncGetFitSportCollect(RomAccountReq inAuth,
                                             GetFitSportCollectReq inReq,
                                             IGetFitSportCollectCallback GetFitSportCollectCallback)
            throws WupException
    {
        return asyncGetFitSportCollect(inAuth, inReq, GetFitSportCollectCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Rejects a null callback, option, auth or req, in that order, then starts the request and
     * returns its handle.
     */
    public WupHandle asyncGetFitSportCollect(RomAccountReq inAuth,
                                             GetFitSportCollectReq inReq,
                                             IGetFitSportCollectCallback GetFitSportCollectCallback,
                                             AsyncWupOption option)
            throws WupException
    {
        if (GetFitSportCollectCallback == null) {
            throw new IllegalArgumentException("GetFitSportCollectCallback should not be null");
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

        // Fresh method object for this collect request, holding its callback.
        AsyncGetFitSportCollectMethod GetFitSportCollectMethod = new AsyncGetFitSportCollectMethod(getServantName(), option, GetFitSportCollectCallback);
        GetFitSportCollectMethod.setAuth(inAuth);
        GetFitSportCollectMethod.setReq(inReq);
        GetFitSportCollectMethod.start();
        return new WupHandle(GetFitSportCollectMethod);
    }

    /**
     * Blocking collect query with a default normal-request WupOption.
     */
    public int GetFitSportCollect(RomAccountReq inAuth,
                                  GetFitSportCollectReq inReq,
                                  OutWrapper<GetFitSportCollectRsp> outRsp)
            throws WupException
    {
        return GetFitSportCollect(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks option, auth, req and outRsp, then blocks until the collect reply or an error
     * arrives.
     */
    public int GetFitSportCollect(RomAccountReq inAuth,
                                  GetFitSportCollectReq inReq,
                                  OutWrapper<GetFitSportCollectRsp> outRsp,
                                  WupOption option)
            throws WupException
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

        // The plain option is wrapped with null for the async method type.
        SyncGetFitSportCollectMethod syncGetFitSportCollectMethod = new SyncGetFitSportCollectMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetFitSportCollectMethod.setAuth(inAuth);
        syncGetFitSportCollectMethod.setReq(inReq);
        syncGetFitSportCollectMethod.start();
        try
        {
            // The wait ends when handleFinished or handleError releases.
            syncGetFitSportCollectMethod.waitResponse();
        } catch (InterruptedException e)
        {
            // Interrupt reported as WupException code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (syncGetFitSportCollectMethod.getWupException() != null)
        {
            throw syncGetFitSportCollectMethod.getWupException();
        }

        // Fills the wrapper and returns ret only on the no-error path.
        outRsp.setOut(syncGetFitSportCollectMethod.getRsp());
        return syncGetFitSportCollectMethod.getRet();
    }

    /**
     * Blocking collect variant; the semaphore and error field work as in the other blocking
     * variants.
     */
    private static class SyncGetFitSportCollectMethod extends GetFitSportCollectBaseMethod
    {
        private WupException mWupException;

        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetFitSportCollectMethod(String servantName, AsyncWupOption wupOption)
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
            mSemaphore.release();
        }

        /**
         * Saves the error before releasing the waiting caller.
         */
        @Override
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

    /**
     * Callback collect variant producing GetFitSportCollectResult objects.
     */
    private static class AsyncGetFitSportCollectMethod extends GetFitSportCollectBaseMethod
    {
        private IGetFitSportCollectCallback mGetFitSportCollectCallback;

        public AsyncGetFitSportCollectMethod(String servantName, AsyncWupOption wupOption, IGetFitSportCollectCallback GetFitSportCollectCallback)
        {
            super(servantName, wupOption);
            mGetFitSportCollectCallback = GetFitSportCollectCallback;
        }

        /**
         * Error path: the result carries only the request id, code and message.
         */
        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            GetFitSportCollectResult result = new GetFitSportCollectResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mGetFitSportCollectCallback.onGetFitSportCollectCallback(result);
        }

        /**
         * Success path: the callback sees auth, req, rsp and ret together.
         */
        @Override
        protected void onFinished()
        {
            GetFitSportCollectResult result = new GetFitSportCollectResult();
            result.setRequestId(getRequestId());
            {
                result.setAuth(getAuth());
                result.setReq(getReq());
                result.setRsp(getRsp());
                result.setRet(getRet());
            }
            mGetFitSportCollectCallback.onGetFitSportCollectCallback(result);
        }

    }

    /**
     * Collect core; the remote function name is GetFitSportCollect.
     */
    private abstract static class GetFitSportCollectBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetFitSportCollectReq inReq;
        GetFitSportCollectRsp outRsp;
        int ret;

        public GetFitSportCollectBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, "GetFitSportCollect", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public GetFitSportCollectReq getReq() {
            return inReq;
        }

        public void setReq(GetFitSportCollectReq req) {
            inReq = req;
        }

        public GetFitSportCollectRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        /**
         * V3 decodes into 0 and a fresh GetFitSportCollectRsp; otherwise get reads the
         * empty-string key and rsp.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (GetFitSportCollectRsp) respPacket.getByClass("rsp", new GetFitSportCollectRsp());
            } else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (GetFitSportCollectRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Receives both success and error collect results.
     */
    public static interface IGetFitSportCollectCallback
    {
        void onGetFitSportCollectCallback(GetFitSportCollectResult result);
    }

    /**
     * Collect result for the callback, with chainable setters.
     */
    public static class GetFitSportCollectResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        GetFitSportCollectReq inReq;
        GetFitSportCollectRsp outRsp;
        int ret;

        public GetFitSportCollectResult()
        {
            super();
        }

        public GetFitSportCollectResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetFitSportCollectResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public GetFitSportCollectReq getReq() {
            return inReq;
        }

        public GetFitSportCollectResult setReq(GetFitSportCollectReq req) {
            inReq = req;
            return this;
        }

        public GetFitSportCollectRsp getRsp() {
            return outRsp;
        }

        public GetFitSportCollectResult setRsp(GetFitSportCollectRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetFitSportCollectResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Callback form of the list query with a default normal-request option.
     */
    public WupHandle asyncGetFitSportList(RomAccountReq inAuth,
                                          GetFitSportListReq inReq,
                                          IGetFitSportListCallback GetFitSportListCallback)
            throws WupException
    {
        return asyncGetFitSportList(inAuth, inReq, GetFitSportListCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks callback, option, auth and req in that order; nothing starts if one is null.
     */
    public WupHandle asyncGetFitSportList(RomAccountReq inAuth,
                                          GetFitSportListReq inReq,
                                          IGetFitSportListCallback GetFitSportListCallback,
                                          AsyncWupOption option)
            throws WupException
    {
        if (GetFitSportListCallback == null) {
            throw new IllegalArgumentException("GetFitSportListCallback should not be null");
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

        // Fresh method object for this list request, holding its callback.
        AsyncGetFitSportListMethod GetFitSportListMethod = new AsyncGetFitSportListMethod(getServantName(), option, GetFitSportListCallback);
        GetFitSportListMethod.setAuth(inAuth);
        GetFitSportListMethod.setReq(inReq);
        GetFitSportListMethod.start();
        return new WupHandle(GetFitSportListMethod);
    }

    /**
     * Blocking list query with a default normal-request WupOption.
     */
    public int GetFitSportList(RomAccountReq inAuth,
                               GetFitSportListReq inReq,
                               OutWrapper<GetFitSportListRsp> outRsp)
            throws WupException
    {
        return GetFitSportList(inAuth, inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks until the list reply arrives, then fills outRsp and returns the code, or throws the
     * recorded error.
     */
    public int GetFitSportList(RomAccountReq inAuth,
                               GetFitSportListReq inReq,
                               OutWrapper<GetFitSportListRsp> outRsp,
                               WupOption option)
            throws WupException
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

        // Option wrapped with null, as in the other blocking calls.
        SyncGetFitSportListMethod syncGetFitSportListMethod = new SyncGetFitSportListMethod(getServantName(), new AsyncWupOption(option, null));
        syncGetFitSportListMethod.setAuth(inAuth);
        syncGetFitSportListMethod.setReq(inReq);
        syncGetFitSportListMethod.start();
        try
        {
            // The wait ends when handleFinished or handleError releases for this request.
            syncGetFitSportListMethod.waitResponse();
        } catch (InterruptedException e)
        {
            // Interrupt reported as WupException code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (syncGetFitSportListMethod.getWupException() != null)
        {
            throw syncGetFitSportListMethod.getWupException();
        }

        // Written only after the error check has passed.
        outRsp.setOut(syncGetFitSportListMethod.getRsp());
        return syncGetFitSportListMethod.getRet();
    }

    /**
     * Blocking list variant: one semaphore release per outcome, with the error stored first.
     */
    private static class SyncGetFitSportListMethod extends GetFitSportListBaseMethod
    {
        private WupException mWupException;

        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetFitSportListMethod(String servantName, AsyncWupOption wupOption)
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
            mSemaphore.release();
        }

        /**
         * Error stored before the release so the waiting caller can see it.
         */
        @Override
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

    /**
     * Callback list variant producing GetFitSportListResult objects.
     */
    private static class AsyncGetFitSportListMethod extends GetFitSportListBaseMethod
    {
        private IGetFitSportListCallback mGetFitSportListCallback;

        public AsyncGetFitSportListMethod(String servantName, AsyncWupOption wupOption, IGetFitSportListCallback GetFitSportListCallback)
        {
            super(servantName, wupOption);
            mGetFitSportListCallback = GetFitSportListCallback;
        }

        /**
         * Error path: the result carries only the request id, code and message.
         */
        @Override
        protected void onError(int errorCode, String errorMsg)
        {
            GetFitSportListResult result = new GetFitSportListResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mGetFitSportListCallback.onGetFitSportListCallback(result);
        }

        /**
         * Success path: the callback sees auth, req, rsp and ret.
         */
        @Override
        protected void onFinished()
        {
            GetFitSportListResult result = new GetFitSportListResult();
            result.setRequestId(getRequestId());
            {
                result.setAuth(getAuth());
                result.setReq(getReq());
                result.setRsp(getRsp());
                result.setRet(getRet());
            }
            mGetFitSportListCallback.onGetFitSportListCallback(result);
        }

    }

    /**
     * List core; the remote function name is GetFitSportList.
     */
    private abstract static class GetFitSportListBaseMethod extends AsyncWupMethod
    {
        RomAccountReq inAuth;
        GetFitSportListReq inReq;
        GetFitSportListRsp outRsp;
        int ret;

        public GetFitSportListBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, "GetFitSportList", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq auth) {
            inAuth = auth;
        }

        public GetFitSportListReq getReq() {
            return inReq;
        }

        public void setReq(GetFitSportListReq req) {
            inReq = req;
        }

        public GetFitSportListRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("auth", inAuth);
            reqPacket.put("req", inReq);
        }

        /**
         * V3 decodes into 0 and a fresh GetFitSportListRsp; otherwise get reads the empty-string
         * key and rsp.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if (mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (GetFitSportListRsp) respPacket.getByClass("rsp", new GetFitSportListRsp());
            } else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (GetFitSportListRsp) respPacket.get("rsp");
            }
        }
    }

    /**
     * Receives both success and error list results.
     */
    public static interface IGetFitSportListCallback
    {
        void onGetFitSportListCallback(GetFitSportListResult result);
    }

    /**
     * List result for the callback, with chainable setters.
     */
    public static class GetFitSportListResult extends WupBaseResult
    {
        RomAccountReq inAuth;
        GetFitSportListReq inReq;
        GetFitSportListRsp outRsp;
        int ret;

        public GetFitSportListResult()
        {
            super();
        }

        public GetFitSportListResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public GetFitSportListResult setAuth(RomAccountReq auth) {
            inAuth = auth;
            return this;
        }

        public GetFitSportListReq getReq() {
            return inReq;
        }

        public GetFitSportListResult setReq(GetFitSportListReq req) {
            inReq = req;
            return this;
        }

        public GetFitSportListRsp getRsp() {
            return outRsp;
        }

        public GetFitSportListResult setRsp(GetFitSportListRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetFitSportListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

}
