package TRom.paceunifyaccount;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Each service call comes in two forms: an async method that returns a WupHandle and reports
 * through a callback, and a blocking method that waits on a Sync*Method and hands back the
 * service's return code. Overloads without an option use a WUP_NORMAL_REQUEST option.
 */
public class PaceUnifyAccountStubAndroid {
    public interface ISetPhonePwdCallback {
        void onSetPhonePwdCallback(SetPhonePwdResult setPhonePwdResult);
    }

    public interface ISetDevicePwdCallback {
        void onSetDevicePwdCallback(SetDevicePwdResult setDevicePwdResult);
    }

    public interface ISendSecurityCodeNewCallback {
        void onSendSecurityCodeNewCallback(SendSecurityCodeNewResult sendSecurityCodeNewResult);
    }

    /**
     * Turns completion of a SendEmailCode request into a single SendEmailCodeResult delivered to
     * the callback, whether it succeeded or failed.
     */
    private static class AsyncSendEmailCodeMethod extends SendEmailCodeBaseMethod {
        private ISendEmailCodeCallback mSendEmailCodeCallback;

        public AsyncSendEmailCodeMethod(String servantName, AsyncWupOption option, ISendEmailCodeCallback callback) {
            super(servantName, option);
            this.mSendEmailCodeCallback = callback;
        }

        /**
         * On failure the result carries only the error code, the message and the request id, so
         * the callback must not expect req, rsp or ret to be set.
         */
        @Override
        protected void onError(int errorCode, String errorMessage) {
            SendEmailCodeResult result = new SendEmailCodeResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mSendEmailCodeCallback.onSendEmailCodeCallback(result);
        }

        /**
         * On success the result carries the request, the decoded response and the return code. The
         * return code is passed through without being checked here.
         */
        @Override
        protected void onFinished() {
            SendEmailCodeResult result = new SendEmailCodeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSendEmailCodeCallback.onSendEmailCodeCallback(result);
        }
    }

    public interface ISendEmailCodeCallback {
        void onSendEmailCodeCallback(SendEmailCodeResult sendEmailCodeResult);
    }

    /**
     * Lets the blocking resetPwd reuse the async request machinery. The semaphore starts with no
     * permits, so the caller's waitResponse parks until a handler below releases one.
     */
    private static class SyncResetPwdMethod extends ResetPwdBaseMethod {
        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncResetPwdMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
            // Zero permits means acquire cannot succeed before the request completes. A permit
            // count of 1 would let waitResponse return at once with no response.
            mSemaphore = new Semaphore(0);
        }

        /**
         * This has no timeout. It returns only after handleFinished or handleError releases, or it
         * throws if the waiting thread is interrupted.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The exception is stored before release. Actions before a Semaphore release happen-before
         * a successful acquire, so the woken caller sees mWupException without extra
         * synchronization.
         */
        @Override
        protected void handleError(int errorCode, String errorMessage) {
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        /**
         * A null value after waitResponse returns means the request finished without a transport
         * error.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback adapter for ResetPwd. Failures and successes both reach the same callback method,
     * so the receiver tells them apart by what the result holds.
     */
    private static class AsyncResetPwdMethod extends ResetPwdBaseMethod {
        private IResetPwdCallback mResetPwdCallback;

        public AsyncResetPwdMethod(String servantName, AsyncWupOption option, IResetPwdCallback callback) {
            super(servantName, option);
            this.mResetPwdCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            ResetPwdResult result = new ResetPwdResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mResetPwdCallback.onResetPwdCallback(result);
        }

        @Override
        protected void onFinished() {
            ResetPwdResult result = new ResetPwdResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mResetPwdCallback.onResetPwdCallback(result);
        }
    }

    public interface IResetPwdCallback {
        void onResetPwdCallback(ResetPwdResult resetPwdResult);
    }

    /**
     * Same blocking pattern as SyncResetPwdMethod, for ResetPhonePwd.
     */
    private static class SyncResetPhonePwdMethod extends ResetPhonePwdBaseMethod {
        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncResetPhonePwdMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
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
        protected void handleError(int errorCode, String errorMessage) {
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback adapter for ResetPhonePwd. On error only the code, the message and the request id
     * are set.
     */
    private static class AsyncResetPhonePwdMethod extends ResetPhonePwdBaseMethod {
        private IResetPhonePwdCallback mResetPhonePwdCallback;

        public AsyncResetPhonePwdMethod(String servantName, AsyncWupOption option, IResetPhonePwdCallback callback) {
            super(servantName, option);
            this.mResetPhonePwdCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            ResetPhonePwdResult result = new ResetPhonePwdResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mResetPhonePwdCallback.onResetPhonePwdCallback(result);
        }

        @Override
        protected void onFinished() {
            ResetPhonePwdResult result = new ResetPhonePwdResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mResetPhonePwdCallback.onResetPhonePwdCallback(result);
        }
    }

    public interface IResetPhonePwdCallback {
        void onResetPhonePwdCallback(ResetPhonePwdResult resetPhonePwdResult);
    }

    /**
     * Convenience overload that sends the request with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncResetPhonePwd(ResetPhonePwdReq req, IResetPhonePwdCallback resetPhonePwdCallback) throws WupException {
        return asyncResetPhonePwd(req, resetPhonePwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * All three arguments are checked before anything is sent. An IllegalArgumentException
     * therefore means no request was started and no callback will follow.
     */
    public WupHandle asyncResetPhonePwd(ResetPhonePwdReq req, IResetPhonePwdCallback resetPhonePwdCallback, AsyncWupOption option) throws WupException {
        if (resetPhonePwdCallback == null) {
            throw new IllegalArgumentException(
                    "resetPhonePwdCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncResetPhonePwdMethod method = new AsyncResetPhonePwdMethod(getServantName(), option, resetPhonePwdCallback);
        method.setReq(req);
        // The request is started before the handle is built, so the returned WupHandle always
        // refers to a request already in flight.
        method.start();
        return new WupHandle(method);
    }
    /**
     * Blocking convenience overload that uses a WUP_NORMAL_REQUEST option.
     */
    public int resetPhonePwd(ResetPhonePwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return resetPhonePwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocks the calling thread until the response or an error arrives, so it should not be called
     * on a thread that must stay responsive. It returns the service's own return code, and the
     * body goes into rsp.
     */
    public int resetPhonePwd(ResetPhonePwdReq req, OutWrapper<RetCodeRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The plain WupOption is wrapped in an AsyncWupOption so the sync path runs on the same
        // async method classes and only adds the wait.
        SyncResetPhonePwdMethod method = new SyncResetPhonePwdMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            // setReq and start must both happen before this wait. Waiting first would block
            // forever because nothing would release the permit.
            method.waitResponse();
        } catch (InterruptedException tr) {
            // An interrupt while waiting is reported as a WupException with code -17. The request
            // itself is not stopped here.
            throw new WupException(-17,
                    tr.getMessage());
        }
        // Errors are checked before rsp is written, so on any failure rsp keeps whatever value the
        // caller put in it.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        // A normal return only means the call completed. Whether the operation succeeded is left
        // to the caller through this value and the response.
        return method.getRet();
    }

    public WupHandle asyncResetPwd(ResetPwdReq req, IResetPwdCallback resetPwdCallback) throws WupException {
        return asyncResetPwd(req, resetPwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Arguments are validated in the order callback, option, request, so with several nulls the
     * message names the callback first.
     */
    public WupHandle asyncResetPwd(ResetPwdReq req, IResetPwdCallback resetPwdCallback, AsyncWupOption option) throws WupException {
        if (resetPwdCallback == null) {
            throw new IllegalArgumentException(
                    "resetPwdCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncResetPwdMethod method = new AsyncResetPwdMethod(getServantName(), option, resetPwdCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    public int resetPwd(ResetPwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return resetPwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Same blocking flow as resetPhonePwd: validate, start, wait, rethrow any stored error, then
     * fill rsp and return the code.
     */
    public int resetPwd(ResetPwdReq req, OutWrapper<RetCodeRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncResetPwdMethod method = new SyncResetPwdMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException tr) {
            // Interrupts map to the same -17 code as in the other blocking calls.
            throw new WupException(-17,
                    tr.getMessage());
        }
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Defaults to a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncSendEmailCode(SendCodeReq req, ISendEmailCodeCallback sendEmailCodeCallback) throws WupException {
        return asyncSendEmailCode(req, sendEmailCodeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSendEmailCode(SendCodeReq req, ISendEmailCodeCallback sendEmailCodeCallback, AsyncWupOption option) throws WupException {
        if (sendEmailCodeCallback == null) {
            throw new IllegalArgumentException(
                    "sendEmailCodeCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncSendEmailCodeMethod method = new AsyncSendEmailCodeMethod(getServantName(), option, sendEmailCodeCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    public int sendEmailCode(SendCodeReq req, OutWrapper<SendCodeRsp> rsp) throws WupException {
        return sendEmailCode(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking SendEmailCode. The response type here is SendCodeRsp rather than RetCodeRsp.
     */
    public int sendEmailCode(SendCodeReq req, OutWrapper<SendCodeRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncSendEmailCodeMethod method = new SyncSendEmailCodeMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException tr) {
            throw new WupException(-17,
                    tr.getMessage());
        }
        // Checking the error before setOut keeps rsp untouched on failure.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncSendSecurityCodeNew(SecurityCodeNewReq req, ISendSecurityCodeNewCallback sendSecurityCodeNewCallback) throws WupException {
        return asyncSendSecurityCodeNew(req, sendSecurityCodeNewCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSendSecurityCodeNew(SecurityCodeNewReq req, ISendSecurityCodeNewCallback sendSecurityCodeNewCallback, AsyncWupOption option) throws WupException {
        if (sendSecurityCodeNewCallback == null) {
            throw new IllegalArgumentException(
                    "sendSecurityCodeNewCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncSendSecurityCodeNewMethod method = new AsyncSendSecurityCodeNewMethod(getServantName(), option, sendSecurityCodeNewCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    public int sendSecurityCodeNew(SecurityCodeNewReq req, OutWrapper<SecurityCodeNewRsp> rsp) throws WupException {
        return sendSecurityCodeNew(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking SendSecurityCodeNew. It follows the same order of validation, start, wait, error
     * check and output.
     */
    public int sendSecurityCodeNew(SecurityCodeNewReq req, OutWrapper<SecurityCodeNewRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncSendSecurityCodeNewMethod method = new SyncSendSecurityCodeNewMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException tr) {
            // The interrupt is converted into the shared -17 WupException.
            throw new WupException(-17,
                    tr.getMessage());
        }
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncSetDevicePwd(SetDevicePwdReq req, ISetDevicePwdCallback setDevicePwdCallback) throws WupException {
        return asyncSetDevicePwd(req, setDevicePwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetDevicePwd(SetDevicePwdReq req, ISetDevicePwdCallback setDevicePwdCallback, AsyncWupOption option) throws WupException {
        if (setDevicePwdCallback == null) {
            throw new IllegalArgumentException(
                    "setDevicePwdCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncSetDevicePwdMethod method = new AsyncSetDevicePwdMethod(getServantName(), option, setDevicePwdCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    public int setDevicePwd(SetDevicePwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return setDevicePwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking SetDevicePwd. It writes a RetCodeRsp into rsp only when no error was recorded.
     */
    public int setDevicePwd(SetDevicePwdReq req, OutWrapper<RetCodeRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncSetDevicePwdMethod method = new SyncSetDevicePwdMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException tr) {
            throw new WupException(-17,
                    tr.getMessage());
        }
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncSetPhonePwd(setPhonePwdReq req, ISetPhonePwdCallback setPhonePwdCallback) throws WupException {
        return asyncSetPhonePwd(req, setPhonePwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetPhonePwd(setPhonePwdReq req, ISetPhonePwdCallback setPhonePwdCallback, AsyncWupOption option) throws WupException {
        if (setPhonePwdCallback == null) {
            throw new IllegalArgumentException(
                    "setPhonePwdCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncSetPhonePwdMethod method = new AsyncSetPhonePwdMethod(getServantName(), option, setPhonePwdCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    public int setPhonePwd(setPhonePwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return setPhonePwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking SetPhonePwd. It follows the same wait-then-check sequence as the other blocking
     * calls.
     */
    public int setPhonePwd(setPhonePwdReq req, OutWrapper<RetCodeRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncSetPhonePwdMethod method = new SyncSetPhonePwdMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException tr) {
            throw new WupException(-17,
                    tr.getMessage());
        }
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncSetUserAddress(SetUserAddressReq req, ISetUserAddressCallback setUserAddressCallback) throws WupException {
        return asyncSetUserAddress(req, setUserAddressCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetUserAddress(SetUserAddressReq req, ISetUserAddressCallback setUserAddressCallback, AsyncWupOption option) throws WupException {
        if (setUserAddressCallback == null) {
            throw new IllegalArgumentException(
                    "setUserAddressCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncSetUserAddressMethod method = new AsyncSetUserAddressMethod(getServantName(), option, setUserAddressCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    public int setUserAddress(SetUserAddressReq req, OutWrapper<SetUserAddressRsp> rsp) throws WupException {
        return setUserAddress(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking SetUserAddress. The response type is SetUserAddressRsp.
     */
    public int setUserAddress(SetUserAddressReq req, OutWrapper<SetUserAddressRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncSetUserAddressMethod method = new SyncSetUserAddressMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException tr) {
            throw new WupException(-17,
                    tr.getMessage());
        }
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncSetUserAddressByRomId(SetUserAddressByIdReq req, ISetUserAddressByRomIdCallback setUserAddressByRomIdCallback) throws WupException {
        return asyncSetUserAddressByRomId(req, setUserAddressByRomIdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetUserAddressByRomId(SetUserAddressByIdReq req, ISetUserAddressByRomIdCallback setUserAddressByRomIdCallback, AsyncWupOption option) throws WupException {
        if (setUserAddressByRomIdCallback == null) {
            throw new IllegalArgumentException(
                    "setUserAddressByRomIdCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        AsyncSetUserAddressByRomIdMethod method = new AsyncSetUserAddressByRomIdMethod(getServantName(), option, setUserAddressByRomIdCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    public int setUserAddressByRomId(SetUserAddressByIdReq req, OutWrapper<SetUserAddressRsp> rsp) throws WupException {
        return setUserAddressByRomId(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking form of the by-id address call. It takes SetUserAddressByIdReq but shares
     * SetUserAddressRsp with setUserAddress.
     */
    public int setUserAddressByRomId(SetUserAddressByIdReq req, OutWrapper<SetUserAddressRsp> rsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (rsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncSetUserAddressByRomIdMethod method = new SyncSetUserAddressByRomIdMethod(
                getServantName(), new AsyncWupOption(option, null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException tr) {
            throw new WupException(-17,
                    tr.getMessage());
        }
        // The stored exception is rethrown as is, so the caller sees the code and message from
        // handleError.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Convenience overload that sends VerifySecurityCodeNew with a WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncVerifySecurityCodeNew(VerifySecurityCodeReq req, IVerifySecurityCodeNewCallback verifySecurityCodeNewCallback) throws WupException {
        return asyncVerifySecurityCodeNew(req, verifySecurityCodeNewCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
}
