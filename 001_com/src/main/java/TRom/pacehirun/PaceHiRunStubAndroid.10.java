package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Client stub for the pacehirun calls. Each remote function gets a blocking variant, a callback
 * variant, a shared base that carries the request and the decoded reply, and a result type for the
 * callback.
 */
public class PaceHiRunStubAndroid {

    //==Begin==
    private static class SyncGetUserActInviteInfoMethod extends GetUserActInviteInfoBaseMethod {

        private WupException mWupException;
        /**
         * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
         * releases one. Each instance serves a single call.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserActInviteInfoMethod(String wupObj, AsyncWupOption wupOption) {
            super(wupObj, wupOption);
        }

        /**
         * Blocks until the call completes. There is no timeout, so if neither completion hook ever
         * runs, this waits until the thread is interrupted.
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
            // The exception is stored before the release, so the thread woken in waitResponse sees
            // it. A null from getWupException after waiting means the call finished without error.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            // Read this only after waitResponse returns. Before that, null does not yet mean
            // success.
            return mWupException;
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
     * Receives the result built in onFinished or in onError of the async method.
     */
    public static interface IGetUserActInviteInfoCallback {
        void onGetUserActInviteInfoCallback(GetUserActInviteInfoResult result);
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
    //==End==

    //==Begin==
    private static class SyncGetUserActInviteCountMethod extends GetUserActInviteCountBaseMethod {

        private WupException mWupException;
        /**
         * Same wait-for-one-completion contract as the invite-info sync method.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserActInviteCountMethod(String wupObj, AsyncWupOption wupOption) {
            super(wupObj, wupOption);
        }

        /**
         * There is no timeout here. It blocks until a completion hook releases a permit, or until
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
            // Set before the release so the waiting thread observes it once acquire returns.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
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

    public static interface IGetUserActInviteCountCallback {
        void onGetUserActInviteCountCallback(GetUserActInviteCountResult result);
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

    public static interface IGetUserActCycleStatusCallback {
        void onGetUserActCycleStatusCallback(GetUserActCycleStatusResult result);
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
    //==End==

    //==Begin==
    private static class SyncGetUserActMethod extends GetUserActBaseMethod {

        private WupException mWupException;
        /**
         * Zero initial permits, so the waiter blocks until the call completes.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserActMethod(String wupObj, AsyncWupOption wupOption) {
            super(wupObj, wupOption);
        }

        /**
         * There is no timeout. It waits until handleFinished or handleError releases, or until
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
            // Written before the release so the woken thread reads it. Null after the wait means
            // success.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    private static class AsyncGetUserActMethod extends GetUserActBaseMethod {

        private IGetUserActCallback mGetUserActCallback;

        public AsyncGetUserActMethod(String wupObj, AsyncWupOption wupOption, IGetUserActCallback mGetUserActCallback) {
            super(wupObj, wupOption);
            // Must be non-null, since both hooks invoke it directly.
            this.mGetUserActCallback = mGetUserActCallback;
        }

        @Override
        protected void onError(int errCode, String errMsg) {
            // The error result leaves auth, req, rsp and ret unset.
            GetUserActResult res = new GetUserActResult(errCode, errMsg);
            res.setRequestId(getRequestId());
            mGetUserActCallback.onGetUserActCallback(res);
        }

        @Override
        protected void onFinished() {
            GetUserActResult res = new GetUserActResult();
            res.setRequestId(getRequestId());
            res.setAuth(getAuth());
            res.setReq(getReq());
            res.setRsp(getRsp());
            res.setRet(getRet());
            mGetUserActCallback.onGetUserActCallback(res);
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

    public static interface IGetUserActCallback {
        void onGetUserActCallback(GetUserActResult result);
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
    //==End==

    //==Begin==
    private static class SyncGetRedpackActOrderMethod extends GetRedpackActOrderBaseMethod {

        private WupException mWupException;
        /**
         * Zero initial permits, so waitResponse blocks until one completion hook releases.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetRedpackActOrderMethod(String wupObj, AsyncWupOption wupOption) {
            super(wupObj, wupOption);
        }

        /**
         * There is no timeout. It blocks until completion or interrupt.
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
            // Stored before the release so the waiting thread sees it after acquire. Null means
            // the call succeeded.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
}
