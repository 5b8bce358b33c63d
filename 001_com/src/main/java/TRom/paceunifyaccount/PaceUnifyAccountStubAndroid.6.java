package TRom.paceunifyaccount;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Client stub for account operations. Each operation has a base method class that sends the
 * request and decodes the reply. It also has a blocking variant, a callback variant and a result
 * type handed to the callback.
 */
public class PaceUnifyAccountStubAndroid {

    /**
     * 方法 重置登录密码
     */
    private static class SyncResetPwdMethod extends ResetPwdBaseMethod {
        /**
         * Stays null unless handleError ran. After waitResponse returns, a null value means the
         * call finished without a transport error.
         */
        private WupException mWupException;
        /**
         * Starts with zero permits, so waitResponse blocks until a completion hook releases one.
         * The release happens-before the acquire, so the waiting thread sees mWupException as it
         * was written before the release.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncResetPwdMethod(String servantName, AsyncWupOption opt) {
            super(servantName, opt);
        }

        /**
         * Blocks with no timeout. Each release admits exactly one acquire. If the thread is
         * interrupted, InterruptedException is thrown and the outcome is never read.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The exception is stored before the release so the waiter never wakes with the error
         * still unset.
         */
        protected void handleError(int code, String msg) {
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    public interface IResetPwdCallback {
        void onResetPwdCallback(ResetPwdResult result);
    }

    private static class AsyncResetPwdMethod extends ResetPwdBaseMethod {
        private IResetPwdCallback mResetPwdCallback;

        public AsyncResetPwdMethod(String servantName, AsyncWupOption opt, IResetPwdCallback callback) {
            super(servantName, opt);
            mResetPwdCallback = callback;
        }

        /**
         * The error result carries only the code and message. Its req and rsp are null and its ret
         * is 0.
         */
        protected void onError(int code, String msg) {
            ResetPwdResult result = new ResetPwdResult(code, msg);
            result.setRequestId(getRequestId());
            // The callback is invoked without a null check, so a non-null callback must be passed
            // to the constructor.
            mResetPwdCallback.onResetPwdCallback(result);
        }

        /**
         * Copies the request, the decoded output and the return code into a new result, stamped
         * with this call's request id.
         */
        protected void onFinished() {
            ResetPwdResult result = new ResetPwdResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mResetPwdCallback.onResetPwdCallback(result);
        }
    }

    /**
     * Shared request and reply handling for resetPwd. Subclasses only choose how completion is
     * reported: blocking or callback.
     */
    private static abstract class ResetPwdBaseMethod extends AsyncWupMethod {
        ResetPwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetPwdBaseMethod(String servantName, AsyncWupOption opt) {
            // The operation name sent to the servant. It must match the peer's function name
            // exactly.
            super(servantName, "resetPwd", opt);
        }

        public ResetPwdReq getReq() {
            return inReq;
        }

        public void setReq(ResetPwdReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * inReq is put as-is under "req". Call setReq before the request is sent.
         */
        protected void fillReqUniPacket(UniPacket req) {
            req.put("req", inReq);
        }

        /**
         * Reads the return code from the unnamed entry and the output from "rsp". Both branches
         * must use the same keys as the peer.
         */
        protected void fillFieldsByUniPacket(UniPacket rsp) {
            if (mWupOption.isUseUniPacketV3()) {
                // The default value, 0 or a fresh RetCodeRsp, gives the decoder the expected type.
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                // Legacy packet path. Unboxing throws NullPointerException if the unnamed entry is
                // absent, and the casts throw ClassCastException on any other type.
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }

    /**
     * Value passed to IResetPwdCallback. Setters return this so they can be chained.
     */
    public static class ResetPwdResult extends WupBaseResult {
        ResetPwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetPwdResult() {
        }

        /**
         * Error form: only the base code and message are set, and the payload fields keep their
         * defaults.
         */
        public ResetPwdResult(int code, String msg) {
            super(code, msg);
        }

        public ResetPwdReq getReq() {
            return inReq;
        }

        public ResetPwdResult setReq(ResetPwdReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public ResetPwdResult setRsp(RetCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ResetPwdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * 方法 重置手机端登录密码
     */
    private static class SyncResetPhonePwdMethod extends ResetPhonePwdBaseMethod {
        /**
         * Same blocking scheme as SyncResetPwdMethod: null here after waitResponse means no
         * transport error.
         */
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncResetPhonePwdMethod(String servantName, AsyncWupOption opt) {
            super(servantName, opt);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The error is stored before the release so the waiter reads it after waking.
         */
        protected void handleError(int code, String msg) {
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    public interface IResetPhonePwdCallback {
        void onResetPhonePwdCallback(ResetPhonePwdResult result);
    }

    private static class AsyncResetPhonePwdMethod extends ResetPhonePwdBaseMethod {
        private IResetPhonePwdCallback mResetPhonePwdCallback;

        public AsyncResetPhonePwdMethod(String servantName, AsyncWupOption opt, IResetPhonePwdCallback callback) {
            super(servantName, opt);
            mResetPhonePwdCallback = callback;
        }

        /**
         * Error result: req and rsp are null and ret is 0.
         */
        protected void onError(int code, String msg) {
            ResetPhonePwdResult result = new ResetPhonePwdResult(code, msg);
            result.setRequestId(getRequestId());
            // The callback must be non-null; it is called unchecked.
            mResetPhonePwdCallback.onResetPhonePwdCallback(result);
        }

        protected void onFinished() {
            ResetPhonePwdResult result = new ResetPhonePwdResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mResetPhonePwdCallback.onResetPhonePwdCallback(result);
        }
    }

    /**
     * Request and reply handling for resetPhonePwd. The reply types match resetPwd, but the
     * request type is ResetPhonePwdReq.
     */
    private static abstract class ResetPhonePwdBaseMethod extends AsyncWupMethod {
        ResetPhonePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetPhonePwdBaseMethod(String servantName, AsyncWupOption opt) {
            // Operation name; it must match the peer's function name.
            super(servantName, "resetPhonePwd", opt);
        }

        public ResetPhonePwdReq getReq() {
            return inReq;
        }

        public void setReq(ResetPhonePwdReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket req) {
            req.put("req", inReq);
        }

        /**
         * Same keys as the other operations: the unnamed entry for the return code and "rsp" for
         * the output.
         */
        protected void fillFieldsByUniPacket(UniPacket rsp) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                // Unboxing throws NullPointerException if the unnamed entry is missing.
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }

    public static class ResetPhonePwdResult extends WupBaseResult {
        ResetPhonePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetPhonePwdResult() {
        }

        public ResetPhonePwdResult(int code, String msg) {
            super(code, msg);
        }

        public ResetPhonePwdReq getReq() {
            return inReq;
        }

        public ResetPhonePwdResult setReq(ResetPhonePwdReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public ResetPhonePwdResult setRsp(RetCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ResetPhonePwdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * 方法 重置设备登录密码
     */
    private static class SyncResetDevicePwdMethod extends ResetDevicePwdBaseMethod {
        /**
         * Same blocking scheme as SyncResetPwdMethod.
         */
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncResetDevicePwdMethod(String servantName, AsyncWupOption opt) {
            super(servantName, opt);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The error is stored before the release so the waiter sees it.
         */
        protected void handleError(int code, String msg) {
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    public interface IResetDevicePwdCallback {
        void onResetDevicePwdCallback(ResetDevicePwdResult result);
    }

    private static class AsyncResetDevicePwdMethod extends ResetDevicePwdBaseMethod {
        private IResetDevicePwdCallback mResetDevicePwdCallback;

        public AsyncResetDevicePwdMethod(String servantName, AsyncWupOption opt, IResetDevicePwdCallback callback) {
            super(servantName, opt);
            mResetDevicePwdCallback = callback;
        }

        /**
         * Error result: payload fields keep their defaults.
         */
        protected void onError(int code, String msg) {
            ResetDevicePwdResult result = new ResetDevicePwdResult(code, msg);
            result.setRequestId(getRequestId());
            // The callback must be non-null; it is called unchecked.
            mResetDevicePwdCallback.onResetDevicePwdCallback(result);
        }

        protected void onFinished() {
            ResetDevicePwdResult result = new ResetDevicePwdResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mResetDevicePwdCallback.onResetDevicePwdCallback(result);
        }
    }

    /**
     * Request and reply handling for resetDevicePwd, with request type ResetDevicePwdReq and
     * output RetCodeRsp.
     */
    private static abstract class ResetDevicePwdBaseMethod extends AsyncWupMethod {
        ResetDevicePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetDevicePwdBaseMethod(String servantName, AsyncWupOption opt) {
            // Operation name; it must match the peer's function name.
            super(servantName, "resetDevicePwd", opt);
        }

        public ResetDevicePwdReq getReq() {
            return inReq;
        }

        public void setReq(ResetDevicePwdReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket req) {
            req.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket rsp) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                // Unboxing throws NullPointerException if the unnamed entry is missing.
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }

    public static class ResetDevicePwdResult extends WupBaseResult {
        ResetDevicePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetDevicePwdResult() {
        }

        public ResetDevicePwdResult(int code, String msg) {
            super(code, msg);
        }

        public ResetDevicePwdReq getReq() {
            return inReq;
        }

        public ResetDevicePwdResult setReq(ResetDevicePwdReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public ResetDevicePwdResult setRsp(RetCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ResetDevicePwdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * 方法 发送验证码
     */
    private static class SyncSendSecurityCodeNewMethod extends SendSecurityCodeNewBaseMethod {
        /**
         * Same blocking scheme as SyncResetPwdMethod.
         */
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSendSecurityCodeNewMethod(String servantName, AsyncWupOption opt) {
            super(servantName, opt);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The error is stored before the release so the waiter sees it.
         */
        protected void handleError(int code, String msg) {
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    public interface ISendSecurityCodeNewCallback {
        void onSendSecurityCodeNewCallback(SendSecurityCodeNewResult result);
    }

    private static class AsyncSendSecurityCodeNewMethod extends SendSecurityCodeNewBaseMethod {
        private ISendSecurityCodeNewCallback mSendSecurityCodeNewCallback;

        public AsyncSendSecurityCodeNewMethod(String servantName, AsyncWupOption opt, ISendSecurityCodeNewCallback callback) {
            super(servantName, opt);
            mSendSecurityCodeNewCallback = callback;
        }

        /**
         * Error result: req and rsp are null and ret is 0.
         */
        protected void onError(int code, String msg) {
            SendSecurityCodeNewResult result = new SendSecurityCodeNewResult(code, msg);
            result.setRequestId(getRequestId());
            // The callback must be non-null; it is called unchecked.
            mSendSecurityCodeNewCallback.onSendSecurityCodeNewCallback(result);
        }

        protected void onFinished() {
            SendSecurityCodeNewResult result = new SendSecurityCodeNewResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mSendSecurityCodeNewCallback.onSendSecurityCodeNewCallback(result);
        }
    }

    /**
     * Request and reply handling for sendSecurityCodeNew. Unlike the reset operations, the output
     * is SecurityCodeNewRsp rather than RetCodeRsp.
     */
    private static abstract class SendSecurityCodeNewBaseMethod extends AsyncWupMethod {
        SecurityCodeNewReq inReq;
        SecurityCodeNewRsp outRsp;
        int ret;

        public SendSecurityCodeNewBaseMethod(String servantName, AsyncWupOption opt) {
            // Operation name; it must match the peer's function name.
            super(servantName, "sendSecurityCodeNew", opt);
        }

        public SecurityCodeNewReq getReq() {
            return inReq;
        }

        public void setReq(SecurityCodeNewReq inReq) {
            this.inReq = inReq;
        }

        public SecurityCodeNewRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket req) {
            req.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket rsp) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                // The default instance must be the SecurityCodeNewRsp type that the legacy branch
                // casts to.
                outRsp = rsp.getByClass("rsp", new SecurityCodeNewRsp());
            } else {
                // Unboxing throws NullPointerException if the unnamed entry is missing.
                ret = (Integer)rsp.get("");
                outRsp = (SecurityCodeNewRsp)rsp.get("rsp");
            }
        }
    }

    /**
     * Result for ISendSecurityCodeNewCallback. Its getRsp returns SecurityCodeNewRsp.
     */
    public static class SendSecurityCodeNewResult extends WupBaseResult {
        SecurityCodeNewReq inReq;
        SecurityCodeNewRsp outRsp;
        int ret;

        public SendSecurityCodeNewResult() {
        }

        public SendSecurityCodeNewResult(int code, String msg) {
            super(code, msg);
        }

        public SecurityCodeNewReq getReq() {
            return inReq;
        }

        public SendSecurityCodeNewResult setReq(SecurityCodeNewReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public SecurityCodeNewRsp getRsp() {
            return outRsp;
        }

        public SendSecurityCodeNewResult setRsp(SecurityCodeNewRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SendSecurityCodeNewResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * 方法 发送邮件验证码
     */
    private static class SyncSendEmailCodeMethod extends SendEmailCodeBaseMethod {
        /**
         * Same blocking scheme as SyncResetPwdMethod.
         */
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSendEmailCodeMethod(String servantName, AsyncWupOption opt) {
            super(servantName, opt);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The error is stored before the release so the waiter sees it.
         */
        protected void handleError(int code, String msg) {
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    public interface ISendEmailCodeCallback {
        void onSendEmailCodeCallback(SendEmailCodeResult result);
    }

    private static class AsyncSendEmailCodeMethod extends SendEmailCodeBaseMethod {
        private ISendEmailCodeCallback mSendEmailCodeCallback;

        public AsyncSendEmailCodeMethod(String servantName, AsyncWupOption opt, ISendEmailCodeCallback callback) {
            super(servantName, opt);
            mSendEmailCodeCallback = callback;
        }

        /**
         * Error result: payload fields keep their defaults.
         */
        protected void onError(int code, String msg) {
            SendEmailCodeResult result = new SendEmailCodeResult(code, msg);
            result.setRequestId(getRequestId());
            // The callback must be non-null; it is called unchecked.
            mSendEmailCodeCallback.onSendEmailCodeCallback(result);
        }

        protected void onFinished() {
            SendEmailCodeResult result = new SendEmailCodeResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mSendEmailCodeCallback.onSendEmailCodeCallback(result);
        }
    }

    /**
     * Request and reply handling for sendEmailCode, using SendCodeReq in and SendCodeRsp out.
     */
    private static abstract class SendEmailCodeBaseMethod extends AsyncWupMethod {
        SendCodeReq inReq;
        SendCodeRsp outRsp;
        int ret;

        public SendEmailCodeBaseMethod(String servantName, AsyncWupOption opt) {
            // Operation name; it must match the peer's function name.
            super(servantName, "sendEmailCode", opt);
        }

        public SendCodeReq getReq() {
            return inReq;
        }

        public void setReq(SendCodeReq inReq) {
            this.inReq = inReq;
        }

        public SendCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket req) {
            req.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket rsp) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                // The default instance must be the SendCodeRsp type that the legacy branch casts
                // to.
                outRsp = rsp.getByClass("rsp", new SendCodeRsp());
            } else {
                // Unboxing throws NullPointerException if the unnamed entry is missing.
                ret = (Integer)rsp.get("");
                outRsp = (SendCodeRsp)rsp.get("rsp");
            }
        }
    }

    public static class SendEmailCodeResult extends WupBaseResult {
        SendCodeReq inReq;
        SendCodeRsp outRsp;
        int ret;

        public SendEmailCodeResult() {
        }

        public SendEmailCodeResult(int code, String msg) {
            super(code, msg);
        }

        public SendCodeReq getReq() {
            return inReq;
        }

        public SendEmailCodeResult setReq(SendCodeReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public SendCodeRsp getRsp() {
            return outRsp;
        }

        public SendEmailCodeResult setRsp(SendCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SendEmailCodeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * 方法 通过romid删除用户地址
     */
    private static class SyncRemoveUserAddressByRomIdMethod extends RemoveUserAddressByRomIdBaseMethod {
        /**
         * Same blocking scheme as SyncResetPwdMethod.
         */
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncRemoveUserAddressByRomIdMethod(String servantName, AsyncWupOption opt) {
            super(servantName, opt);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The error is stored before the release so the waiter sees it.
         */
        protected void handleError(int code, String msg) {
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for removeUserAddressByRomId. It reports both completion and error through
     * a single callback method.
     */
    private static class AsyncRemoveUserAddressByRomIdMethod extends RemoveUserAddressByRomIdBaseMethod {
        private IRemoveUserAddressByRomIdCallback mRemoveUserAddressByRomIdCallback;

        public AsyncRemoveUserAddressByRomIdMethod(String servantName, AsyncWupOption opt, IRemoveUserAddressByRomIdCallback callback) {
            super(servantName, opt);
            mRemoveUserAddressByRomIdCallback = callback;
        }

        /**
         * Error result: only the code, message and request id are set.
         */
        protected void onError(int code, String msg) {
            RemoveUserAddressByRomIdResult result = new RemoveUserAddressByRomIdResult(code, msg);
            result.setRequestId(getRequestId());
            // The callback must be non-null; it is called unchecked.
            mRemoveUserAddressByRomIdCallback.onRemoveUserAddressByRomIdCallback(result);
        }

        protected void onFinished() {
            RemoveUserAddressByRomIdResult result = new RemoveUserAddressByRomIdResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mRemoveUserAddressByRomIdCallback.onRemoveUserAddressByRomIdCallback(result);
        }
    }

    /**
     * Request and reply handling for removeUserAddressByRomId. The request type is
     * RemoveUserAddressByIdReq even though the operation name says RomId.
     */
    private static abstract class RemoveUserAddressByRomIdBaseMethod extends AsyncWupMethod {
        RemoveUserAddressByIdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RemoveUserAddressByRomIdBaseMethod(String servantName, AsyncWupOption opt) {
            // Operation name; it must match the peer's function name, not the request type's name.
            super(servantName, "removeUserAddressByRomId", opt);
        }

        public RemoveUserAddressByIdReq getReq() {
            return inReq;
        }

        public void setReq(RemoveUserAddressByIdReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket req) {
            req.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket rsp) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                // Unboxing throws NullPointerException if the unnamed entry is missing.
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }

}
