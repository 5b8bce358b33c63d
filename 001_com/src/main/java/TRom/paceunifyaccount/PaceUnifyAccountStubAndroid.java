package TRom.paceunifyaccount;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class PaceUnifyAccountStubAndroid {

    /**
     * Blocking wrapper for the AccountPace call. The calling thread waits in waitResponse until
     * the request either finishes or fails.
     */
    private static class SyncAccountPaceMethod extends AccountPaceBaseMethod {

        private Semaphore mSemaphore = null;

        private WupException mWupException = null;

        public SyncAccountPaceMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
            // Zero permits means acquire blocks until handleFinished or handleError releases one.
            // Exactly one release is expected per request.
            mSemaphore = new Semaphore(0);
        }

        /**
         * Blocks until a release. If neither handleFinished nor handleError is ever called, this
         * waits indefinitely.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int ret, String message) {
            // Set before the release so that the waiter sees it after acquire returns. A semaphore
            // release happens-before the matching acquire.
            mWupException = new WupException(ret, message);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Delivers the AccountPace outcome to the caller's callback instead of blocking. Both the
     * success path and the error path call the callback.
     */
    private static class AsyncAccountPaceMethod extends AccountPaceBaseMethod {

        private IAccountPaceCallback mAccountPaceCallback;

        public AsyncAccountPaceMethod(String servantName, AsyncWupOption option, IAccountPaceCallback mAccountPaceCallback) {
            super(servantName, option);
            this.mAccountPaceCallback = mAccountPaceCallback;
        }

        @Override
        protected void onError(int ret, String message) {
            // The error result carries only ret, message and request id. Token, romid and response
            // fields are left at whatever AccountPaceResult defaults them to.
            AccountPaceResult result = new AccountPaceResult(ret, message);
            // The request id lets the callback match this result to the request it started.
            result.setRequestId(getRequestId());
            mAccountPaceCallback.onAccountPaceCallback(result);
        }

        @Override
        protected void onFinished() {
            AccountPaceResult result = new AccountPaceResult();
            result.setRequestId(getRequestId());
            result.setSPaceToken(getSPaceToken());
            result.setIRomid(getIRomid());
            result.setRet(getRet());
            mAccountPaceCallback.onAccountPaceCallback(result);
        }
    }

    public interface IAccountPaceCallback {
        void onAccountPaceCallback(AccountPaceResult result);
    }

    /**
     * Same blocking scheme as SyncAccountPaceMethod, but for the account call.
     */
    private static class SyncAccountMethod extends AccountBaseMethod {

        private Semaphore mSemaphore = null;

        private WupException mWupException = null;

        public SyncAccountMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int ret, String message) {
            mWupException = new WupException(ret, message);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant of the account call. It hands the original request back in the result
     * together with the response.
     */
    private static class AsyncAccountMethod extends AccountBaseMethod {

        private IAccountCallback mAccountCallback;

        public AsyncAccountMethod(String servantName, AsyncWupOption option, IAccountCallback mAccountCallback) {
            super(servantName, option);
            this.mAccountCallback = mAccountCallback;
        }

        @Override
        protected void onError(int ret, String message) {
            AccountResult result = new AccountResult(ret, message);
            result.setRequestId(getRequestId());
            mAccountCallback.onAccountCallback(result);
        }

        @Override
        protected void onFinished() {
            AccountResult result = new AccountResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mAccountCallback.onAccountCallback(result);
        }
    }

    public interface IAccountCallback {
        void onAccountCallback(AccountResult result);
    }

    /**
     * Same blocking scheme as SyncAccountPaceMethod, but for GetAccountPhone.
     */
    private static class SyncGetAccountPhoneMethod extends GetAccountPhoneBaseMethod {

        private Semaphore mSemaphore = null;

        private WupException mWupException = null;

        public SyncGetAccountPhoneMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int ret, String message) {
            mWupException = new WupException(ret, message);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    public interface IGetAccountPhoneCallback {
        void onGetAccountPhoneCallback(GetAccountPhoneResult result);
    }

    /**
     * Set once in the constructor and passed to every method object this stub creates.
     */
    private String mServantName;

    public PaceUnifyAccountStubAndroid(String servantName) {
        this.mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }

    public WupHandle asyncGetAccountPhone(GetAccountPhoneReq inReq, IGetAccountPhoneCallback getAccountPhoneCallback) throws WupException {
        // The default overload sends a WUP_NORMAL_REQUEST.
        return asyncGetAccountPhone(inReq, getAccountPhoneCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Arguments are checked in the order callback, option, inReq. An IllegalArgumentException is
     * thrown before any request is started.
     */
    public WupHandle asyncGetAccountPhone(GetAccountPhoneReq inReq, IGetAccountPhoneCallback getAccountPhoneCallback, AsyncWupOption option) throws WupException {
        if (getAccountPhoneCallback == null) {
            throw new IllegalArgumentException("GetAccountPhoneCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncGetAccountPhoneMethod method = new AsyncGetAccountPhoneMethod(getServantName(), option, getAccountPhoneCallback);
        method.setReq(inReq);
        method.start();
        // The handle wraps the method that has already started. The result arrives later through
        // the callback.
        return new WupHandle(method);
    }

    public int GetAccountPhone(GetAccountPhoneReq inReq, OutWrapper<GetAccountPhoneRsp> outRsp) throws WupException {
        // The default overload sends a WUP_NORMAL_REQUEST.
        return GetAccountPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the response or an error arrives. Arguments are checked
     * before anything is sent.
     */
    public int GetAccountPhone(GetAccountPhoneReq inReq, OutWrapper<GetAccountPhoneRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The sync path wraps the plain WupOption into an AsyncWupOption, because the method
        // classes take only the async form.
        SyncGetAccountPhoneMethod method = new SyncGetAccountPhoneMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        // start comes before waitResponse. The semaphore begins at zero, so a release that arrives
        // before the wait is kept and acquire then returns at once.
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as a WupException with code -17. Every sync
            // call here uses the same code.
            throw new WupException(-17, e.getMessage());
        }

        // Errors reported by the request are rethrown here. In that case outRsp is not written.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        outRsp.setOut(method.getRsp());
        // On success the service's own return code is returned separately from the response
        // object. It is not checked here.
        return method.getRet();
    }

    public WupHandle asyncAccount(TRom.RomAccountReq inReq, IAccountCallback accountCallback) throws WupException {
        return asyncAccount(inReq, accountCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    public WupHandle asyncAccount(TRom.RomAccountReq inReq, IAccountCallback accountCallback, AsyncWupOption option) throws WupException {
        if (accountCallback == null) {
            throw new IllegalArgumentException("accountCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncAccountMethod method = new AsyncAccountMethod(getServantName(), option, accountCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int account(TRom.RomAccountReq inReq, OutWrapper<TRom.RomAccountRsp> outRsp) throws WupException {
        return account(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the response or an error arrives. Arguments are checked
     * before anything is sent.
     */
    public int account(TRom.RomAccountReq inReq, OutWrapper<TRom.RomAccountRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The plain WupOption is wrapped into an AsyncWupOption for the method class.
        SyncAccountMethod method = new SyncAccountMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as a WupException with code -17.
            throw new WupException(-17, e.getMessage());
        }

        // A request error is rethrown, and outRsp is left untouched.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    public WupHandle asyncAccountPace(String inSPaceToken, IAccountPaceCallback accountPaceCallback) throws WupException {
        return asyncAccountPace(inSPaceToken, accountPaceCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Arguments are checked in the order callback, option, token. The token must be non-null.
     */
    public WupHandle asyncAccountPace(String inSPaceToken, IAccountPaceCallback accountPaceCallback, AsyncWupOption option) throws WupException {
        if (accountPaceCallback == null) {
            throw new IllegalArgumentException("accountPaceCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        // A null token is rejected. An empty token is passed through as is.
        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        AsyncAccountPaceMethod method = new AsyncAccountPaceMethod(getServantName(), option, accountPaceCallback);
        method.setSPaceToken(inSPaceToken);
        method.start();
        return new WupHandle(method);
    }

    public int accountPace(String inSPaceToken, OutWrapper<Integer> outIRomid) throws WupException {
        return accountPace(inSPaceToken, outIRomid, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks until the call completes. The result is the romid written into outIRomid, plus the
     * returned service code.
     */
    public int accountPace(String inSPaceToken, OutWrapper<Integer> outIRomid, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        // The plain WupOption is wrapped into an AsyncWupOption for the method class.
        SyncAccountPaceMethod method = new SyncAccountPaceMethod(getServantName(), new AsyncWupOption(option, null));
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

        // Only the romid goes to the caller. The token that was sent is not returned.
        outIRomid.setOut(method.getIRomid());
        return method.getRet();
    }

    public WupHandle asyncBindPhone(BindPhoneReq inReq, IBindPhoneCallback bindPhoneCallback) throws WupException {
        return asyncBindPhone(inReq, bindPhoneCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    public WupHandle asyncBindPhone(BindPhoneReq inReq, IBindPhoneCallback bindPhoneCallback, AsyncWupOption option) throws WupException {
        if (bindPhoneCallback == null) {
            throw new IllegalArgumentException("bindPhoneCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncBindPhoneMethod method = new AsyncBindPhoneMethod(getServantName(), option, bindPhoneCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int bindPhone(BindPhoneReq inReq, OutWrapper<PaceLoginRsp> outRsp) throws WupException {
        return bindPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the response or an error arrives. outRsp receives a
     * PaceLoginRsp.
     */
    public int bindPhone(BindPhoneReq inReq, OutWrapper<PaceLoginRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncBindPhoneMethod method = new SyncBindPhoneMethod(getServantName(), new AsyncWupOption(option, null));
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

    public WupHandle asyncChangePhoneWeb(ChangPhoneReq inReq, IChangePhoneWebCallback changePhoneWebCallback) throws WupException {
        return asyncChangePhoneWeb(inReq, changePhoneWebCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    public WupHandle asyncChangePhoneWeb(ChangPhoneReq inReq, IChangePhoneWebCallback changePhoneWebCallback, AsyncWupOption option) throws WupException {
        if (changePhoneWebCallback == null) {
            throw new IllegalArgumentException("changePhoneWebCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncChangePhoneWebMethod method = new AsyncChangePhoneWebMethod(getServantName(), option, changePhoneWebCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int changePhoneWeb(ChangPhoneReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return changePhoneWeb(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the response or an error arrives. outRsp receives a
     * RetCodeRsp.
     */
    public int changePhoneWeb(ChangPhoneReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncChangePhoneWebMethod method = new SyncChangePhoneWebMethod(getServantName(), new AsyncWupOption(option, null));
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

    public WupHandle asyncCheckAccountExist(CheckAccountReq inReq, ICheckAccountExistCallback checkAccountExistCallback) throws WupException {
        return asyncCheckAccountExist(inReq, checkAccountExistCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    public WupHandle asyncCheckAccountExist(CheckAccountReq inReq, ICheckAccountExistCallback checkAccountExistCallback, AsyncWupOption option) throws WupException {
        if (checkAccountExistCallback == null) {
            throw new IllegalArgumentException("checkAccountExistCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncCheckAccountExistMethod method = new AsyncCheckAccountExistMethod(getServantName(), option, checkAccountExistCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int checkAccountExist(CheckAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return checkAccountExist(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the response or an error arrives. outRsp receives a
     * RetCodeRsp.
     */
    public int checkAccountExist(CheckAccountReq inReq, OutWrapper<RetCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncCheckAccountExistMethod method = new SyncCheckAccountExistMethod(getServantName(), new AsyncWupOption(option, null));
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

    public WupHandle asyncCheckAccountWeb(String inSPaceToken, ICheckAccountWebCallback checkAccountWebCallback) throws WupException {
        return asyncCheckAccountWeb(inSPaceToken, checkAccountWebCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    public WupHandle asyncCheckAccountWeb(String inSPaceToken, ICheckAccountWebCallback checkAccountWebCallback, AsyncWupOption option) throws WupException {
        if (checkAccountWebCallback == null) {
            throw new IllegalArgumentException("checkAccountWebCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        AsyncCheckAccountWebMethod method = new AsyncCheckAccountWebMethod(getServantName(), option, checkAccountWebCallback);
        method.setSPaceToken(inSPaceToken);
        method.start();
        return new WupHandle(method);
    }

    public int checkAccountWeb(String inSPaceToken, OutWrapper<Integer> outIRomId) throws WupException {
        return checkAccountWeb(inSPaceToken, outIRomId, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks until the call completes. The romid is taken from getIRomId, not getIRomid as in
     * accountPace.
     */
    public int checkAccountWeb(String inSPaceToken, OutWrapper<Integer> outIRomId, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        SyncCheckAccountWebMethod method = new SyncCheckAccountWebMethod(getServantName(), new AsyncWupOption(option, null));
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

        outIRomId.setOut(method.getIRomId());
        return method.getRet();
    }

    public WupHandle asyncCheckEmailCode(VerifyCodeReq inReq, ICheckEmailCodeCallback checkEmailCodeCallback) throws WupException {
        return asyncCheckEmailCode(inReq, checkEmailCodeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    public WupHandle asyncCheckEmailCode(VerifyCodeReq inReq, ICheckEmailCodeCallback checkEmailCodeCallback, AsyncWupOption option) throws WupException {
        if (checkEmailCodeCallback == null) {
            throw new IllegalArgumentException("checkEmailCodeCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncCheckEmailCodeMethod method = new AsyncCheckEmailCodeMethod(getServantName(), option, checkEmailCodeCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    public int checkEmailCode(VerifyCodeReq inReq, OutWrapper<VerifyCodeRsp> outRsp) throws WupException {
        return checkEmailCode(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the response or an error arrives. outRsp receives a
     * VerifyCodeRsp.
     */
    public int checkEmailCode(VerifyCodeReq inReq, OutWrapper<VerifyCodeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncCheckEmailCodeMethod method = new SyncCheckEmailCodeMethod(getServantName(), new AsyncWupOption(option, null));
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

    public WupHandle asyncCheckPhoneExist(CheckPhoneReq inReq, ICheckPhoneExistCallback checkPhoneExistCallback) throws WupException {
        return asyncCheckPhoneExist(inReq, checkPhoneExistCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    public WupHandle asyncCheckPhoneExist(CheckPhoneReq inReq, ICheckPhoneExistCallback checkPhoneExistCallback, AsyncWupOption option) throws WupException {
        if (checkPhoneExistCallback == null) {
            throw new IllegalArgumentException("checkPhoneExistCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncCheckPhoneExistMethod method = new AsyncCheckPhoneExistMethod(getServantName(), option, checkPhoneExistCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Callback variant of bindPhone. The result carries the request, the response and the return
     * code.
     */
    private static class AsyncBindPhoneMethod extends BindPhoneBaseMethod {

        private IBindPhoneCallback mBindPhoneCallback;

        public AsyncBindPhoneMethod(String servantName, AsyncWupOption option, IBindPhoneCallback mBindPhoneCallback) {
            super(servantName, option);
            this.mBindPhoneCallback = mBindPhoneCallback;
        }

        @Override
        protected void onError(int ret, String message) {
            // The error result carries only ret, message and the request id.
            BindPhoneResult result = new BindPhoneResult(ret, message);
            result.setRequestId(getRequestId());
            mBindPhoneCallback.onBindPhoneCallback(result);
        }

        @Override
        protected void onFinished() {
            BindPhoneResult result = new BindPhoneResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mBindPhoneCallback.onBindPhoneCallback(result);
        }
    }

    public interface IBindPhoneCallback {
        void onBindPhoneCallback(BindPhoneResult result);
    }
}
