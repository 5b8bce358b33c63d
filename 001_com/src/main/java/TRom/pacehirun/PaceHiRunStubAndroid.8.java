package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * PaceHiRun 接口存根
 */
public class PaceHiRunStubAndroid {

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

    public interface ISetActRemarkCallback {
        /**
         * Receives either the error result from onError or the filled result from onFinished.
         */
        void onSetActRemarkCallback(final SetActRemarkResult result);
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

    public interface ISendActRedpackCallback {
        void onSendActRedpackCallback(final SendActRedpackResult result);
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

    private static class AsyncSendActRedpackMethod extends SendActRedpackBaseMethod {
        public AsyncSendActRedpackMethod(String fnName, AsyncWupOption option, ISendActRedpackCallback callback) {
            super(fnName, option);
            mSendActRedpackCallback = callback;
        }

        protected void onError(int code, String info) {
            // Error result: auth, req and rsp stay null and ret stays 0.
            SendActRedpackResult result = new SendActRedpackResult(code, info);
            result.setRequestId(getRequestId());
            mSendActRedpackCallback.onSendActRedpackCallback(result);
        }

        protected void onFinished() {
            // Completed result carries the reply and ret, the business code read under the empty
            // key.
            SendActRedpackResult result = new SendActRedpackResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq((getReq()));
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSendActRedpackCallback.onSendActRedpackCallback(result);
        }

        private ISendActRedpackCallback mSendActRedpackCallback;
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

    public interface IRestActCallback {
        void onRestActCallback(final RestActResult result);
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

    private static class AsyncRestActMethod extends RestActBaseMethod {
        public AsyncRestActMethod(String fnName, AsyncWupOption option, IRestActCallback callback) {
            super(fnName, option);
            mRestActCallback = callback;
        }

        protected void onError(int code, String info) {
            // Error result: only code, info and request id are set.
            RestActResult result = new RestActResult(code, info);
            result.setRequestId(getRequestId());
            mRestActCallback.onRestActCallback(result);
        }

        protected void onFinished() {
            // Completed result: references to this method's fields plus ret.
            RestActResult result = new RestActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq((getReq()));
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRestActCallback.onRestActCallback(result);
        }

        private IRestActCallback mRestActCallback;
    }

    /**
     * Blocking form: wait, then check getWupException before using the reply.
     */
    private static class SyncRestActMethod extends RestActBaseMethod {
        public SyncRestActMethod(String fnName, AsyncWupOption option) {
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

    public interface IReportActDataCallback {
        void onReportActDataCallback(final ReportActDataResult result);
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

    private static class AsyncReportActDataMethod extends ReportActDataBaseMethod {
        public AsyncReportActDataMethod(String fnName, AsyncWupOption option, IReportActDataCallback callback) {
            super(fnName, option);
            mReportActDataCallback = callback;
        }

        protected void onError(int code, String info) {
            // Error result: auth, req and rsp stay null and ret stays 0.
            ReportActDataResult result = new ReportActDataResult(code, info);
            result.setRequestId(getRequestId());
            mReportActDataCallback.onReportActDataCallback(result);
        }

        protected void onFinished() {
            // Completed result: references to this method's fields plus ret.
            ReportActDataResult result = new ReportActDataResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq((getReq()));
            result.setRsp(getRsp());
            result.setRet(getRet());
            mReportActDataCallback.onReportActDataCallback(result);
        }

        private IReportActDataCallback mReportActDataCallback;
    }

    /**
     * Blocking form: wait, then check getWupException before using the reply.
     */
    private static class SyncReportActDataMethod extends ReportActDataBaseMethod {
        public SyncReportActDataMethod(String fnName, AsyncWupOption option) {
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
     * Blocking form: wait, then check getWupException before using the reply.
     */
    private static class SyncQuitActMethod extends QuitActBaseMethod {
        public SyncQuitActMethod(String fnName, AsyncWupOption option) {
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

}
