package TRom.pacehirun;

import TRom.RomAccountReq;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Client stub for the PaceHiRun calls. Each call comes in a blocking form that returns ret and
 * fills an OutWrapper, and in an async form that returns a WupHandle and reports through a
 * callback.
 */
public class PaceHiRunStubAndroid {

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
}
