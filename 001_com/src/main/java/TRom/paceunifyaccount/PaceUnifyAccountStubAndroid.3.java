package TRom.paceunifyaccount;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class PaceUnifyAccountStubAndroid {
    /**
     * Adapts the rebind-phone call to a callback. Success and error are both reported through one
     * RebindPhoneResult that carries the request id.
     */
    private static class AsyncRebindPhoneMethod extends RebindPhoneBaseMethod {
        private IRebindPhoneCallback mRebindPhoneCallback;

        public AsyncRebindPhoneMethod(String servantName, AsyncWupOption option,
                IRebindPhoneCallback rebindPhoneCallback) {
            super(servantName, option);
            mRebindPhoneCallback = rebindPhoneCallback;
        }

        /**
         * On error only the request id, code and message are filled in. Req, rsp and ret are not
         * set here, so receivers should check for the error before reading them.
         */
        protected void onError(int errorCode, String errorMsg) {
            RebindPhoneResult rebindPhoneResult = new RebindPhoneResult(errorCode, errorMsg);
            rebindPhoneResult.setRequestId(getRequestId());
            mRebindPhoneCallback.onRebindPhoneCallback(rebindPhoneResult);
        }

        /**
         * Success copies the request, response and return code into the result, together with the
         * request id.
         */
        protected void onFinished() {
            RebindPhoneResult rebindPhoneResult = new RebindPhoneResult();
            rebindPhoneResult.setRequestId(getRequestId());
            rebindPhoneResult.setReq(getReq());
            rebindPhoneResult.setRsp(getRsp());
            rebindPhoneResult.setRet(getRet());
            mRebindPhoneCallback.onRebindPhoneCallback(rebindPhoneResult);
        }
    };

    /**
     * Called once per asyncRebindPhone request, with either the error result or the full result.
     */
    public interface IRebindPhoneCallback {
        public void onRebindPhoneCallback(RebindPhoneResult rebindPhoneResult);
    };

    /**
     * Blocking adapter over the logout-web call. start() does not wait, so waitResponse parks the
     * caller until one of the completion hooks releases the semaphore.
     */
    private static class SyncLogoutWebMethod extends LogoutWebBaseMethod {
        private WupException mWupException;
        /**
         * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
         * releases exactly one. The permit is used up by that wait, so each instance serves a
         * single call.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncLogoutWebMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
        }

        /**
         * Blocks the calling thread with no timeout. It returns only after the request finishes or
         * fails, and throws if the thread is interrupted while waiting.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        /**
         * Success only wakes the waiter. The response and return code are read from the base
         * method after the wait ends.
         */
        protected void handleFinished() {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg) {
            // The exception is stored before the release. Because the release comes after the
            // store, the waiting thread sees the exception once acquire returns.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    };

    /**
     * Callback adapter for the logout-web call. It reports success and error through one
     * LogoutWebResult.
     */
    private static class AsyncLogoutWebMethod extends LogoutWebBaseMethod {
        private ILogoutWebCallback mLogoutWebCallback;

        public AsyncLogoutWebMethod(String servantName, AsyncWupOption option,
                ILogoutWebCallback logoutWebCallback) {
            super(servantName, option);
            mLogoutWebCallback = logoutWebCallback;
        }

        protected void onError(int errorCode, String errorMsg) {
            LogoutWebResult logoutWebResult = new LogoutWebResult(errorCode, errorMsg);
            logoutWebResult.setRequestId(getRequestId());
            mLogoutWebCallback.onLogoutWebCallback(logoutWebResult);
        }

        /**
         * Unlike the other async adapters, this result carries the token that was sent rather than
         * a request object.
         */
        protected void onFinished() {
            LogoutWebResult logoutWebResult = new LogoutWebResult();
            logoutWebResult.setRequestId(getRequestId());
            logoutWebResult.setSPaceToken(getSPaceToken());
            logoutWebResult.setRsp(getRsp());
            logoutWebResult.setRet(getRet());
            mLogoutWebCallback.onLogoutWebCallback(logoutWebResult);
        }
    };

    /**
     * Receives the single LogoutWebResult for each asyncLogoutWeb request.
     */
    public interface ILogoutWebCallback {
        public void onLogoutWebCallback(LogoutWebResult logoutWebResult);
    };

    /**
     * Same blocking pattern as SyncLogoutWebMethod, applied to the logout call.
     */
    private static class SyncLogoutMethod extends LogoutBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncLogoutMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    };

    /**
     * Callback adapter for the logout call. Both outcomes go to the same ILogoutCallback, tagged
     * with the request id.
     */
    private static class AsyncLogoutMethod extends LogoutBaseMethod {
        private ILogoutCallback mLogoutCallback;

        public AsyncLogoutMethod(String servantName, AsyncWupOption option,
                ILogoutCallback logoutCallback) {
            super(servantName, option);
            mLogoutCallback = logoutCallback;
        }

        /**
         * Only the id, code and message are set, because no response exists on this path.
         */
        protected void onError(int errorCode, String errorMsg) {
            LogoutResult logoutResult = new LogoutResult(errorCode, errorMsg);
            logoutResult.setRequestId(getRequestId());
            mLogoutCallback.onLogoutCallback(logoutResult);
        }

        protected void onFinished() {
            LogoutResult logoutResult = new LogoutResult();
            logoutResult.setRequestId(getRequestId());
            logoutResult.setReq(getReq());
            logoutResult.setRsp(getRsp());
            logoutResult.setRet(getRet());
            mLogoutCallback.onLogoutCallback(logoutResult);
        }
    };

    /**
     * Receives the single LogoutResult for each asyncLogout request.
     */
    public interface ILogoutCallback {
        public void onLogoutCallback(LogoutResult logoutResult);
    };

    /**
     * Same blocking pattern, applied to the login-or-register call. A new instance is needed per
     * call because the semaphore is single-use.
     */
    private static class SyncLoginOrRegisterMethod extends LoginOrRegisterBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncLoginOrRegisterMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    };

    /**
     * Blocking login-or-register. A null option, request or output holder, checked in that order,
     * throws IllegalArgumentException before anything is sent. A WupException comes from a
     * reported error or an interrupted wait. Otherwise outRsp is filled and the method's return
     * code is returned.
     */
    public int loginOrRegister(PaceWebLoginReq inReq, OutWrapper<PaceWebLoginRsp> outRsp,
            WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The blocking call reuses the asynchronous machinery, so the caller's WupOption is
        // wrapped in an AsyncWupOption.
        SyncLoginOrRegisterMethod method = new SyncLoginOrRegisterMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interruption during the wait becomes a WupException with code -17 and the
            // interrupt's message. Nothing here cancels the request that was already started.
            throw new WupException(-17, e.getMessage());
        }

        // An error recorded by handleError wins. In that case outRsp is left untouched and no
        // return code is produced.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        // Reached only after a successful wait, so the response is complete.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncLogout(TRom.RomAccountReq inReq, ILogoutCallback logoutCallback)
            throws WupException {
        // Defaults to a normal request type.
        return asyncLogout(inReq, logoutCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a logout without blocking, and the callback receives the outcome. Nulls are rejected
     * first, checking the callback, then the option, then the request, so when several are null
     * the callback message is reported.
     */
    public WupHandle asyncLogout(TRom.RomAccountReq inReq, ILogoutCallback logoutCallback, AsyncWupOption option)
                throws WupException {
        if (logoutCallback == null) {
            throw new IllegalArgumentException("logoutCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncLogoutMethod method = new AsyncLogoutMethod(getServantName(), option,
                logoutCallback);
        method.setReq(inReq);
        method.start();
        // The handle wraps the method that is already running, so the caller can refer to this
        // request afterwards.
        return new WupHandle(method);
    }

    public int logout(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        // Defaults to a normal request type.
        return logout(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking logout with the same rules as loginOrRegister. On success it fills outRsp and
     * returns the return code. On a reported error or an interrupted wait it throws WupException,
     * and outRsp stays unchanged.
     */
    public int logout(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncLogoutMethod method = new SyncLogoutMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncLogoutWeb(String inSPaceToken, ILogoutWebCallback logoutWebCallback)
            throws WupException {
        return asyncLogoutWeb(inSPaceToken, logoutWebCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a logout-web call without blocking. It is keyed by a token string instead of a
     * request object, and a null token is rejected like a null request.
     */
    public WupHandle asyncLogoutWeb(String inSPaceToken,ILogoutWebCallback logoutWebCallback,
                AsyncWupOption option) throws WupException {
        if (logoutWebCallback == null) {
            throw new IllegalArgumentException("logoutWebCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        AsyncLogoutWebMethod method = new AsyncLogoutWebMethod(getServantName(), option,
                    logoutWebCallback);
        // The token is the only payload. Unlike the other calls, no setReq is used here.
        method.setSPaceToken(inSPaceToken);
        method.start();
        return new WupHandle(method);
    }

    public int logoutWeb(String inSPaceToken, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return logoutWeb(inSPaceToken, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking logout-web. Null checks run on the option, the token and then outRsp. The wait and
     * error handling are the same as in logout.
     */
    public int logoutWeb(String inSPaceToken, OutWrapper<RetCodeRsp> outRsp, WupOption option)
            throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncLogoutWebMethod method = new SyncLogoutWebMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setSPaceToken(inSPaceToken);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncRebindPhone(BindPhoneReq inReq, IRebindPhoneCallback rebindPhoneCallback)
            throws WupException {
        return asyncRebindPhone(inReq, rebindPhoneCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a rebind-phone call without blocking. Checks run on the callback, the option and then
     * the request, and the result arrives through IRebindPhoneCallback.
     */
    public WupHandle asyncRebindPhone(BindPhoneReq inReq,IRebindPhoneCallback rebindPhoneCallback,
                AsyncWupOption option) throws WupException {
        if (rebindPhoneCallback == null) {
            throw new IllegalArgumentException("rebindPhoneCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncRebindPhoneMethod method = new AsyncRebindPhoneMethod(getServantName(), option,
                    rebindPhoneCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int rebindPhone(BindPhoneReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return rebindPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking rebind-phone. It throws on a reported error or interruption, and on success fills
     * outRsp and returns the return code.
     */
    public int rebindPhone(BindPhoneReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option)
            throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncRebindPhoneMethod method = new SyncRebindPhoneMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncRegister(TRom.RomAccountReq inReq, IRegisterCallback registerCallback)
            throws WupException {
        return asyncRegister(inReq, registerCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a register call without blocking, with the same null checks and order as the other
     * async calls.
     */
    public WupHandle asyncRegister(TRom.RomAccountReq inReq, IRegisterCallback registerCallback,
                AsyncWupOption option) throws WupException {
        if (registerCallback == null) {
            throw new IllegalArgumentException("registerCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncRegisterMethod method = new AsyncRegisterMethod(getServantName(), option, registerCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int register(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return register(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking register. outRsp is written only when no error was recorded.
     */
    public int register(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option)
            throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncRegisterMethod method = new SyncRegisterMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncRegisterPhone(TRom.RomAccountReq inReq, IRegisterPhoneCallback rgisterPhoneCallback)
            throws WupException {
        return asyncRegisterPhone(inReq, rgisterPhoneCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a register-phone call without blocking. The null-callback message names
     * registerPhoneCallback.
     */
    public WupHandle asyncRegisterPhone(TRom.RomAccountReq inReq,
            IRegisterPhoneCallback rgisterPhoneCallback, AsyncWupOption option)
                throws WupException {
        if (rgisterPhoneCallback == null) {
            throw new IllegalArgumentException("registerPhoneCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncRegisterPhoneMethod method = new AsyncRegisterPhoneMethod(getServantName(), option, rgisterPhoneCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int registerPhone(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return registerPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking register-phone. It follows the same wait, error and result rules as register.
     */
    public int registerPhone(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncRegisterPhoneMethod method = new SyncRegisterPhoneMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncRemoveUserAddress(RemoveUserAddressReq inReq,
            IRemoveUserAddressCallback removeUserAddressCallback) throws WupException {
        return asyncRemoveUserAddress(inReq, removeUserAddressCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts an address removal without blocking. The callback, the option and the request must
     * all be non-null.
     */
    public WupHandle asyncRemoveUserAddress(RemoveUserAddressReq inReq,
            IRemoveUserAddressCallback removeUserAddressCallback, AsyncWupOption option) throws WupException {
        if (removeUserAddressCallback == null) {
            throw new IllegalArgumentException("removeUserAddressCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncRemoveUserAddressMethod method = new AsyncRemoveUserAddressMethod(getServantName(), option, removeUserAddressCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int removeUserAddress(RemoveUserAddressReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return removeUserAddress(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking address removal. An interrupted wait is reported as code -17.
     */
    public int removeUserAddress(RemoveUserAddressReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncRemoveUserAddressMethod method = new SyncRemoveUserAddressMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncRemoveUserAddressByRomId(RemoveUserAddressByIdReq inReq, IRemoveUserAddressByRomIdCallback removeUserAddressByRomIdCallback)
            throws WupException {
        return asyncRemoveUserAddressByRomId(inReq, removeUserAddressByRomIdCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a removal by id without blocking. Its request type is RemoveUserAddressByIdReq, not
     * RemoveUserAddressReq.
     */
    public WupHandle asyncRemoveUserAddressByRomId(RemoveUserAddressByIdReq inReq, IRemoveUserAddressByRomIdCallback removeUserAddressByRomIdCallback,
            AsyncWupOption option) throws WupException {
        if (removeUserAddressByRomIdCallback == null) {
            throw new IllegalArgumentException("removeUserAddressByRomIdCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncRemoveUserAddressByRomIdMethod method = new AsyncRemoveUserAddressByRomIdMethod(getServantName(), option, removeUserAddressByRomIdCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int removeUserAddressByRomId(RemoveUserAddressByIdReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return removeUserAddressByRomId(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking removal by id. outRsp is filled only on success.
     */
    public int removeUserAddressByRomId(RemoveUserAddressByIdReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncRemoveUserAddressByRomIdMethod method = new SyncRemoveUserAddressByRomIdMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncResetDevicePwd(ResetDevicePwdReq inReq, IResetDevicePwdCallback resetDevicePwdCallback)
            throws WupException {
        return asyncResetDevicePwd(inReq, resetDevicePwdCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a device-password reset without blocking. Nulls are rejected before the method object
     * is created.
     */
    public WupHandle asyncResetDevicePwd(ResetDevicePwdReq inReq, IResetDevicePwdCallback resetDevicePwdCallback, AsyncWupOption option) throws WupException {
        if (resetDevicePwdCallback == null) {
            throw new IllegalArgumentException("resetDevicePwdCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncResetDevicePwdMethod method = new AsyncResetDevicePwdMethod(getServantName(), option,
                resetDevicePwdCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int resetDevicePwd(ResetDevicePwdReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return resetDevicePwd(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking device-password reset. It throws WupException for a reported error or interruption,
     * and otherwise returns the return code with outRsp filled.
     */
    public int resetDevicePwd(ResetDevicePwdReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        SyncResetDevicePwdMethod method = new SyncResetDevicePwdMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

}
