package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Client stub for a set of activity operations. Each operation has a Base method that packs auth
 * and req and unpacks ret and rsp, a Sync variant that blocks the caller, an Async variant that
 * reports through a callback, and a Result holder passed to that callback.
 */
public class PaceHiRunStubAndroid
{
    /**
     * Receives the result built by the async method, both on success and on error. On error only
     * the error code, message and request id are filled in.
     */
    public interface IGetActMemberCallback
    {
        void onGetActMemberCallback(GetActMemberResult result);
    }
    public interface IGetActReachStdStatCallback
    {
        void onGetActReachStdStatCallback(GetActReachStdStatResult result);
    }
    public interface IGetActReachStdCycleCallback
    {
        void onGetActReachStdCycleCallback(GetActReachStdCycleResult result);
    }
    public interface IGetActShareInfoCallback
    {
        void onGetActShareInfoCallback(GetActShareInfoResult result);
    }
    public interface IGetActReportCallback
    {
        void onGetActReportCallback(GetActReportResult result);
    }
    public interface IGetActTeamRankingCycleCallback
    {
        void onGetActTeamRankingCycleCallback(GetActTeamRankingCycleResult result);
    }

    // Blocking variant: waitResponse() returns once the call has finished or failed
    private static class SyncGetActMemberMethod extends GetActMemberBaseMethod
    {
        /**
         * Starts with zero permits, so acquire in waitResponse blocks until handleFinished or
         * handleError releases one. Each completion path releases exactly one permit. If neither
         * path runs, waitResponse blocks indefinitely.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActMemberMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }

        /**
         * Call this only after the request has been started. Once it returns, check
         * getWupException first; null means the call finished and getRsp and getRet hold the
         * reply. If the thread is interrupted while waiting, InterruptedException is thrown and
         * the reply fields may still be unset.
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

        @Override
        protected void handleError(int result, String msg)
        {
            // The exception is stored before the release. A semaphore release happens-before the
            // matching acquire, so the thread waiting in waitResponse sees it.
            mWupException = new WupException(result, msg);
            mSemaphore.release();
        }

        /**
         * Null after a normal finish. It is only set by handleError.
         */
        public WupException getWupException()
        {
            return mWupException;
        }
    }

    /**
     * Async variant. Every completion builds a fresh result and hands it to the callback given
     * here. A null callback makes onError and onFinished throw NullPointerException.
     */
    private static class AsyncGetActMemberMethod extends GetActMemberBaseMethod
    {
        private IGetActMemberCallback mGetActMemberCallback;

        public AsyncGetActMemberMethod(String servantName, AsyncWupOption option, IGetActMemberCallback iGetActMemberCallback)
        {
            super(servantName, option);
            this.mGetActMemberCallback = iGetActMemberCallback;
        }

        @Override
        protected void onError(int errcode, String msg)
        {
            // The error result carries only the code, message and request id. Auth, req and rsp
            // stay null and ret stays 0, so callbacks must check the error before reading them.
            GetActMemberResult rsp = new GetActMemberResult(errcode, msg);
            rsp.setRequestId(getRequestId());
            mGetActMemberCallback.onGetActMemberCallback(rsp);
        }

        @Override
        protected void onFinished()
        {
            // The success result also carries the original auth and req, so the callback can
            // relate the reply to its request alongside the request id.
            GetActMemberResult rsp = new GetActMemberResult();
            rsp.setRequestId(getRequestId());
            rsp.setAuth(getAuth());
            rsp.setReq(getReq());
            rsp.setRsp(getRsp());
            rsp.setRet(getRet());
            mGetActMemberCallback.onGetActMemberCallback(rsp);
        }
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
     * Blocking GetActReachStdStat call. It uses the same zero-permit semaphore handshake as
     * SyncGetActMemberMethod.
     */
    private static class SyncGetActReachStdStatMethod extends GetActReachStdStatBaseMethod
    {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActReachStdStatMethod(String servantName, AsyncWupOption option)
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
     * Blocking GetActReachStdCycle call. It uses the same semaphore handshake as the other Sync
     * methods.
     */
    private static class SyncGetActReachStdCycleMethod extends GetActReachStdCycleBaseMethod
    {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetActReachStdCycleMethod(String servantName, AsyncWupOption option)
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
     * Callback-based GetActReport call. The callback must be non-null.
     */
    private static class AsyncGetActReportMethod extends GetActReportBaseMethod
    {
        private IGetActReportCallback mGetActReportCallback;

        public AsyncGetActReportMethod(String servantName, AsyncWupOption option, IGetActReportCallback iGetActReportCallback)
        {
            super(servantName, option);
            this.mGetActReportCallback = iGetActReportCallback;
        }

        @Override
        protected void onError(int errcode, String msg)
        {
            // Error result: only code, message and request id are set.
            GetActReportResult rsp = new GetActReportResult(errcode, msg);
            rsp.setRequestId(getRequestId());
            mGetActReportCallback.onGetActReportCallback(rsp);
        }

        @Override
        protected void onFinished()
        {
            GetActReportResult rsp = new GetActReportResult();
            rsp.setRequestId(getRequestId());
            rsp.setAuth(getAuth());
            rsp.setReq(getReq());
            rsp.setRsp(getRsp());
            rsp.setRet(getRet());
            mGetActReportCallback.onGetActReportCallback(rsp);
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
}
