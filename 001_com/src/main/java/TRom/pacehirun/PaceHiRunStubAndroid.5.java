package TRom.pacehirun;

import TRom.RomAccountReq;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Client stub for the activity service. Each operation has a blocking form that returns the
 * service return code and fills an OutWrapper. It also has an async form that returns a WupHandle
 * and reports through a callback.
 */
public class PaceHiRunStubAndroid {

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
    
}
