/*
 * Sends account operations to a remote servant through the WUP request framework, and offers each
 * one both as a blocking call and as a callback call. For each operation an abstract method class
 * holds the input, writes it into a UniPacket, and decodes the return code and reply. A Sync
 * subclass parks the caller on a zero-permit Semaphore until its finish or error hook releases it.
 * An Async subclass wraps the outcome in a Result object for a callback the caller supplies.
 * Public entry points validate their arguments, set the input and call start(), then either wait
 * or return a WupHandle.
 */
package TRom.paceunifyaccount;

import java.util.concurrent.Semaphore;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;
import TRom.RomAccountReq;
import qrom.component.wup.apiv2.WupOption.WupType;
import com.qq.jce.wup.UniPacket;
import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.WupBaseResult;

/**
 * The stub holds nothing but the servant name. Every call builds its own method object, so
 * concurrent calls through one stub share no permits, recorded exceptions or decoded replies. Only
 * the name string is common to them.
 */
public class PaceUnifyAccountStubAndroid {

    /**
     * Blocking helper for accountPace. The semaphore starts with zero permits, so waitResponse
     * parks the caller until handleFinished or handleError releases one. accountPace creates a new
     * instance for every call, so a permit left over from one request can never wake another.
     */
    private static class SyncAccountPaceMethod extends AccountPaceBaseMethod {

        /**
         * The constructor body replaces this null with a zero-permit semaphore before the object
         * reaches any caller, so waitResponse and the hooks never see the null initializer.
         */
        private Semaphore mSemaphore = null;

        /**
         * Null means no framework error was reported. handleError fills it before releasing the
         * permit, and the Semaphore's release-to-acquire ordering guarantees that the thread
         * returning from waitResponse sees the stored value.
         */
        private WupException mWupException = null;

        public SyncAccountPaceMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
            // Zero permits is what makes waitResponse block. With one initial permit, accountPace
            // would return before any reply arrived, with ret and outIRomid still at their default
            // of 0.
            mSemaphore = new Semaphore(0);
        }

        /**
         * There is no timeout. acquire returns only after one of the hooks below releases the
         * permit, or it throws InterruptedException if the waiting thread is interrupted first;
         * accountPace turns that into a WupException.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success records nothing extra. Once awake, accountPace reads ret and outIRomid
            // straight from the fields of AccountPaceBaseMethod.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int ret, String message) {
            // The exception must be stored before the release below. In the reverse order the
            // waiter could wake, read a null exception and return default output as though the
            // call had succeeded.
            mWupException = new WupException(ret, message);
            mSemaphore.release();
        }

        /**
         * accountPace queries this once, right after waitResponse returns, and rethrows a non-null
         * value as the very same object.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form of accountPace. Instead of blocking, each outcome hook builds an
     * AccountPaceResult tagged with this request's id and passes it to the callback supplied to
     * asyncAccountPace.
     */
    private static class AsyncAccountPaceMethod extends AccountPaceBaseMethod {

        /**
         * asyncAccountPace is the only place that constructs this class, and it rejects a null
         * callback first, so both hooks call it without a null check.
         */
        private IAccountPaceCallback mAccountPaceCallback;

        public AsyncAccountPaceMethod(String servantName, AsyncWupOption option, IAccountPaceCallback mAccountPaceCallback) {
            super(servantName, option);
            this.mAccountPaceCallback = mAccountPaceCallback;
        }

        @Override
        protected void onError(int ret, String message) {
            // An error result carries only the framework code, the message and the request id.
            // Token, iRomid and ret keep their defaults of null and 0, so a receiver must check
            // the error fields before trusting them.
            AccountPaceResult result = new AccountPaceResult(ret, message);
            result.setRequestId(getRequestId());
            mAccountPaceCallback.onAccountPaceCallback(result);
        }

        @Override
        protected void onFinished() {
            // accountPace has no request struct, so the success result echoes the token that was
            // sent. It adds the iRomid and the return code decoded from the reply, plus the
            // request id for matching.
            AccountPaceResult result = new AccountPaceResult();
            result.setRequestId(getRequestId());
            result.setSPaceToken(getSPaceToken());
            result.setIRomid(getIRomid());
            result.setRet(getRet());
            mAccountPaceCallback.onAccountPaceCallback(result);
        }
    }

    /**
     * Implemented by callers of asyncAccountPace. AsyncAccountPaceMethod calls it after success
     * with a result built by the no-argument constructor, and after failure with one built from
     * the error code and message.
     */
    public interface IAccountPaceCallback {
        void onAccountPaceCallback(AccountPaceResult result);
    }

    /**
     * Blocking helper for account, built the same way as SyncAccountPaceMethod: a zero-permit
     * semaphore, an exception recorded on error, and a permit released by whichever hook runs.
     */
    private static class SyncAccountMethod extends AccountBaseMethod {

        private Semaphore mSemaphore = null;

        /**
         * Set only in handleError and read by account() after it wakes. Null means handleFinished
         * ran instead, and the output fields of AccountBaseMethod hold the result.
         */
        private WupException mWupException = null;

        public SyncAccountMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
            // account() creates a new instance for each request, so the permit count starts at
            // zero for every request.
            mSemaphore = new Semaphore(0);
        }

        /**
         * Blocks the thread that called account() until a hook releases the permit or the thread
         * is interrupted.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Releasing here is the only signal the waiter gets on success. Without it, account()
            // would block forever on a call that completed.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int ret, String message) {
            // Recorded before the release, so account() cannot wake, see null and report success
            // for a failed call.
            mWupException = new WupException(ret, message);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form of account. It builds an AccountResult on either outcome and passes it to the
     * callback that asyncAccount checked for null.
     */
    private static class AsyncAccountMethod extends AccountBaseMethod {

        private IAccountCallback mAccountCallback;

        public AsyncAccountMethod(String servantName, AsyncWupOption option, IAccountCallback mAccountCallback) {
            super(servantName, option);
            this.mAccountCallback = mAccountCallback;
        }

        @Override
        protected void onError(int ret, String message) {
            // On error, req, rsp and ret are left as null and 0. Only the code, message and
            // request id carry meaning.
            AccountResult result = new AccountResult(ret, message);
            result.setRequestId(getRequestId());
            mAccountCallback.onAccountCallback(result);
        }

        @Override
        protected void onFinished() {
            // On success the result carries the RomAccountReq that was sent and the RomAccountRsp
            // decoded from the reply. The callback can pair them without keeping its own copy of
            // the request.
            AccountResult result = new AccountResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mAccountCallback.onAccountCallback(result);
        }
    }

    /**
     * Receives the AccountResult that AsyncAccountMethod produces for asyncAccount calls, after
     * success and after failure alike.
     */
    public interface IAccountCallback {
        void onAccountCallback(AccountResult result);
    }

    /**
     * Blocking helper for GetAccountPhone. It uses the same zero-permit semaphore scheme as the
     * other Sync classes and records the exception before releasing the permit.
     */
    private static class SyncGetAccountPhoneMethod extends GetAccountPhoneBaseMethod {

        private Semaphore mSemaphore = null;

        private WupException mWupException = null;

        public SyncGetAccountPhoneMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
            mSemaphore = new Semaphore(0);
        }

        /**
         * Returns once either hook has released the permit. If the reply arrived before this call,
         * the stored permit lets acquire return at once.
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
            // GetAccountPhone later rethrows this exception unchanged, with the code and message
            // given here.
            mWupException = new WupException(ret, message);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Implemented by callers of asyncGetAccountPhone. AsyncGetAccountPhoneMethod, declared further
     * down, invokes it with a GetAccountPhoneResult.
     */
    public interface IGetAccountPhoneCallback {
        void onGetAccountPhoneCallback(GetAccountPhoneResult result);
    }

    /**
     * Passed as the first constructor argument of every method object. It is assigned once in the
     * constructor and never reassigned in this class.
     */
    private String mServantName;

    /**
     * The name is stored as given; nothing here checks it for null or format.
     */
    public PaceUnifyAccountStubAndroid(String servantName) {
        this.mServantName = servantName;
    }

    /**
     * Every entry point reads the name through this accessor when it builds its method object. A
     * subclass that overrode it would redirect all calls.
     */
    public String getServantName() {
        return mServantName;
    }

    /**
     * Convenience overload that builds a new AsyncWupOption of type WUP_NORMAL_REQUEST for each
     * call, so no option instance is shared between requests.
     */
    public WupHandle asyncGetAccountPhone(GetAccountPhoneReq inReq, IGetAccountPhoneCallback getAccountPhoneCallback) throws WupException {
        return asyncGetAccountPhone(inReq, getAccountPhoneCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * The checks run in the order callback, option, request, and the first null decides which
     * IllegalArgumentException message is thrown. Nothing is sent when any check fails.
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

        // One method object per request. It carries the callback, the input and, later, the
        // decoded reply for this request only.
        AsyncGetAccountPhoneMethod method = new AsyncGetAccountPhoneMethod(getServantName(), option, getAccountPhoneCallback);
        // The input is set before start() so that it is in place when fillReqUniPacket writes it
        // into the outgoing packet.
        method.setReq(inReq);
        method.start();
        // The handle wraps the same method object that will later invoke the callback, which lets
        // the caller refer to this in-flight request.
        return new WupHandle(method);
    }

    /**
     * Blocking overload with a fresh WUP_NORMAL_REQUEST WupOption. The capitalised name mirrors
     * the operation string GetAccountPhone that GetAccountPhoneBaseMethod uses.
     */
    public int GetAccountPhone(GetAccountPhoneReq inReq, OutWrapper<GetAccountPhoneRsp> outRsp) throws WupException {
        return GetAccountPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the caller until the reply or an error arrives. It returns the remote return code and
     * stores the decoded GetAccountPhoneRsp in outRsp. Framework failures surface as WupException,
     * not as a return code.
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

        // The method classes take an AsyncWupOption, so the caller's WupOption is wrapped into
        // one, with null as the second constructor argument. This lets the blocking and callback
        // paths share one method hierarchy.
        SyncGetAccountPhoneMethod method = new SyncGetAccountPhoneMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        // Starting before waiting cannot lose a wake-up. If the reply arrives before waitResponse
        // is reached, the semaphore keeps the released permit and acquire returns immediately.
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // Interruption is reported as a WupException with code -17 and the interrupt's
            // message. Catching InterruptedException here also clears the thread's interrupted
            // status.
            throw new WupException(-17, e.getMessage());
        }

        // Checked before any output is read. After an error, ret and rsp hold no decoded reply, so
        // returning them would pass defaults off as a real result.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // outRsp is written only on success. When an exception escapes, the wrapper keeps whatever
        // it held before the call.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Default-option overload of asyncAccount. The fully qualified TRom.RomAccountReq names the
     * same type that the file also imports.
     */
    public WupHandle asyncAccount(TRom.RomAccountReq inReq, IAccountCallback accountCallback) throws WupException {
        return asyncAccount(inReq, accountCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Same validation order as the other async entry points: callback, option, request. The
     * callback is stored in AsyncAccountMethod and invoked from its outcome hooks.
     */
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
        // setReq stores the caller's reference itself, and that same object later appears in the
        // AccountResult passed to the callback.
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking account call with a fresh WUP_NORMAL_REQUEST option. It returns the remote code and
     * fills outRsp with the RomAccountRsp.
     */
    public int account(TRom.RomAccountReq inReq, OutWrapper<TRom.RomAccountRsp> outRsp) throws WupException {
        return account(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates the option, the request and the output wrapper, in that order, then runs the
     * start-and-wait sequence that every blocking call in this class shares.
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

        // The method object lives only for this call, so no other request ever sees its semaphore
        // or exception field.
        SyncAccountMethod method = new SyncAccountMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // The same -17 conversion as the other blocking calls, so callers handle both
            // interruption and remote failure through one exception type.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // The exception check above runs first, so outRsp is touched only when the call finished
        // without a framework error.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Takes a bare token string instead of a request struct. AccountPaceBaseMethod sends it under
     * the packet key sPaceToken.
     */
    public WupHandle asyncAccountPace(String inSPaceToken, IAccountPaceCallback accountPaceCallback) throws WupException {
        return asyncAccountPace(inSPaceToken, accountPaceCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Only a null token is rejected; the token's content is sent without inspection. Validation
     * order is callback, option, token.
     */
    public WupHandle asyncAccountPace(String inSPaceToken, IAccountPaceCallback accountPaceCallback, AsyncWupOption option) throws WupException {
        if (accountPaceCallback == null) {
            throw new IllegalArgumentException("accountPaceCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        AsyncAccountPaceMethod method = new AsyncAccountPaceMethod(getServantName(), option, accountPaceCallback);
        // setSPaceToken sets the only input this operation has.
        method.setSPaceToken(inSPaceToken);
        method.start();
        return new WupHandle(method);
    }

    /**
     * There are two outputs: the return value is the remote code, and outIRomid receives the
     * integer decoded under the key iRomid.
     */
    public int accountPace(String inSPaceToken, OutWrapper<Integer> outIRomid) throws WupException {
        return accountPace(inSPaceToken, outIRomid, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates option and token before sending. The token is the only request input, and the
     * decoded integer is written into outIRomid after the exception check.
     */
    public int accountPace(String inSPaceToken, OutWrapper<Integer> outIRomid, WupOption option) throws WupException {
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inSPaceToken == null) {
            throw new IllegalArgumentException("inSPaceToken should not be null");
        }

        // Wraps WupOption into AsyncWupOption the same way as the struct-based calls.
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

        // getIRomid yields a primitive int, which is autoboxed into the Integer wrapper. This line
        // is never reached on the error path.
        outIRomid.setOut(method.getIRomid());
        return method.getRet();
    }

    /**
     * Default-option overload of asyncBindPhone; each call gets a fresh WUP_NORMAL_REQUEST
     * AsyncWupOption.
     */
    public WupHandle asyncBindPhone(BindPhoneReq inReq, IBindPhoneCallback bindPhoneCallback) throws WupException {
        return asyncBindPhone(inReq, bindPhoneCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Rejects a null callback, option or request, in that order, before any method object exists.
     */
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

    /**
     * Binding returns a PaceLoginRsp, the same reply type that login decodes, rather than the
     * RetCodeRsp most operations here use.
     */
    public int bindPhone(BindPhoneReq inReq, OutWrapper<PaceLoginRsp> outRsp) throws WupException {
        return bindPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking bindPhone. It returns the remote code, places the PaceLoginRsp in outRsp, and
     * reports framework errors as WupException.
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

        // SyncBindPhoneMethod, declared near the end of the file, supplies the semaphore and the
        // exception slot used below.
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

    /**
     * The request type is ChangPhoneReq, spelled without the e, while the entry points, the result
     * class and the method classes are named ChangePhoneWeb.
     */
    public WupHandle asyncChangePhoneWeb(ChangPhoneReq inReq, IChangePhoneWebCallback changePhoneWebCallback) throws WupException {
        return asyncChangePhoneWeb(inReq, changePhoneWebCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates callback, option and request in that order, then starts an
     * AsyncChangePhoneWebMethod that reports through changePhoneWebCallback.
     */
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

    /**
     * Blocking changePhoneWeb with default options; the reply is decoded as a RetCodeRsp.
     */
    public int changePhoneWeb(ChangPhoneReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return changePhoneWeb(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * The same start-then-wait sequence as the other blocking calls. The decoded RetCodeRsp is
     * stored in outRsp only when no framework error was recorded.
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

    /**
     * Default-option overload of asyncCheckAccountExist, with a fresh AsyncWupOption built for
     * each call.
     */
    public WupHandle asyncCheckAccountExist(CheckAccountReq inReq, ICheckAccountExistCallback checkAccountExistCallback) throws WupException {
        return asyncCheckAccountExist(inReq, checkAccountExistCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * CheckAccountExistBaseMethod sends the CheckAccountReq under key req and decodes the reply as
     * a RetCodeRsp.
     */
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

    /**
     * Blocking checkAccountExist with default options. The answer comes back as the remote return
     * code plus a RetCodeRsp; no boolean is derived here.
     */
    public int checkAccountExist(CheckAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return checkAccountExist(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validation, wrapping, start and wait follow the same order as every other blocking call;
     * only the method class and the output type differ.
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

        // SyncCheckAccountExistMethod is declared near the end of the file.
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

    /**
     * Callback, option and token are checked in that order; the token's content is not examined.
     */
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

    /**
     * Blocking checkAccountWeb. The integer decoded under iRomId lands in outIRomId, and the
     * remote code is returned.
     */
    public int checkAccountWeb(String inSPaceToken, OutWrapper<Integer> outIRomId) throws WupException {
        return checkAccountWeb(inSPaceToken, outIRomId, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates option and token, then starts and waits. The accessor used below is getIRomId, not
     * the getIRomid of accountPace.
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

        // The primitive int is autoboxed into the Integer wrapper. This line is reached only when
        // no exception was recorded.
        outIRomId.setOut(method.getIRomId());
        return method.getRet();
    }

    /**
     * Default-option overload of asyncCheckEmailCode.
     */
    public WupHandle asyncCheckEmailCode(VerifyCodeReq inReq, ICheckEmailCodeCallback checkEmailCodeCallback) throws WupException {
        return asyncCheckEmailCode(inReq, checkEmailCodeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Takes a VerifyCodeReq, and CheckEmailCodeBaseMethod decodes a VerifyCodeRsp rather than a
     * RetCodeRsp.
     */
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

    /**
     * Blocking checkEmailCode that returns the remote code and passes the VerifyCodeRsp through
     * outRsp.
     */
    public int checkEmailCode(VerifyCodeReq inReq, OutWrapper<VerifyCodeRsp> outRsp) throws WupException {
        return checkEmailCode(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks option, request and output wrapper in that order, and throws IllegalArgumentException
     * before anything is sent.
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

    /**
     * Default-option overload of asyncCheckPhoneExist.
     */
    public WupHandle asyncCheckPhoneExist(CheckPhoneReq inReq, ICheckPhoneExistCallback checkPhoneExistCallback) throws WupException {
        return asyncCheckPhoneExist(inReq, checkPhoneExistCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Takes a CheckPhoneReq and decodes a RetCodeRsp. AsyncCheckPhoneExistMethod, declared later,
     * reports through checkPhoneExistCallback.
     */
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
     * Callback form of bindPhone; each outcome becomes a BindPhoneResult tagged with the request
     * id.
     */
    private static class AsyncBindPhoneMethod extends BindPhoneBaseMethod {

        private IBindPhoneCallback mBindPhoneCallback;

        public AsyncBindPhoneMethod(String servantName, AsyncWupOption option, IBindPhoneCallback mBindPhoneCallback) {
            super(servantName, option);
            this.mBindPhoneCallback = mBindPhoneCallback;
        }

        @Override
        protected void onError(int ret, String message) {
            // An error result holds only the code, the message and the request id; req, rsp and
            // ret remain null and 0.
            BindPhoneResult result = new BindPhoneResult(ret, message);
            result.setRequestId(getRequestId());
            mBindPhoneCallback.onBindPhoneCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result carries the BindPhoneReq that was sent, the PaceLoginRsp that was
            // decoded and the remote return code.
            BindPhoneResult result = new BindPhoneResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mBindPhoneCallback.onBindPhoneCallback(result);
        }
    }

    /**
     * Implemented by callers of asyncBindPhone; it receives the BindPhoneResult after both success
     * and failure.
     */
    public interface IBindPhoneCallback {
        void onBindPhoneCallback(BindPhoneResult result);
    }


	/**
	 * Blocking helper for getDevicePwd. Here the semaphore is created in the field initializer
	 * rather than in the constructor, with the same effect: one zero-permit semaphore per
	 * instance.
	 */
	private static class SyncGetDevicePwdMethod extends GetDevicePwdBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetDevicePwdMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}

		/**
		 * Parks the caller of getDevicePwd until a hook releases the permit. Interruption
		 * propagates as InterruptedException.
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
			// Stored before the release, so the woken caller sees it and rethrows it instead of
			// returning default output.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}


	/**
	 * Callback form of getDevicePwd; it reports a GetDevicePwdResult through
	 * IGetDevicePwdCallback.
	 */
	private static class AsyncGetDevicePwdMethod extends GetDevicePwdBaseMethod {
		private IGetDevicePwdCallback mGetDevicePwdCallback;

		public AsyncGetDevicePwdMethod(String servantName,
				AsyncWupOption option,
				IGetDevicePwdCallback getDevicePwdCallback) {
			super(servantName, option);
			mGetDevicePwdCallback = getDevicePwdCallback;
		}

		@Override
		protected void onError(int errCode, String errMsg) {
			// Built from the framework code and message; the request and reply fields stay unset.
			GetDevicePwdResult result = new GetDevicePwdResult(errCode, errMsg);
			result.setRequestId(getRequestId());
			mGetDevicePwdCallback.onGetDevicePwdCallback(result);
		}

		@Override
		protected void onFinished() {
			// A success result carries the RomAccountReq that was sent, the decoded
			// GetDevicePwdRsp and the remote code.
			GetDevicePwdResult result = new GetDevicePwdResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetDevicePwdCallback.onGetDevicePwdCallback(result);
		}
	}


	/**
	 * Implemented by callers of asyncGetDevicePwd.
	 */
	public interface IGetDevicePwdCallback {
		void onGetDevicePwdCallback(GetDevicePwdResult result);
	}


	/**
	 * Blocking helper for checkUserPwd, using the shared scheme of a zero-permit semaphore and a
	 * recorded exception.
	 */
	private static class SyncCheckUserPwdMethod extends CheckUserPwdBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCheckUserPwdMethod(String servantName, AsyncWupOption option) {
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
			// Recording and then releasing, in that order, is what lets checkUserPwd rethrow the
			// failure.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}


	/**
	 * Callback form of checkUserPwd; it wraps each outcome in a CheckUserPwdResult.
	 */
	private static class AsyncCheckUserPwdMethod extends CheckUserPwdBaseMethod {
		private ICheckUserPwdCallback mCheckUserPwdCallback;

		public AsyncCheckUserPwdMethod(String servantName,
				AsyncWupOption option,
				ICheckUserPwdCallback checkUserPwdCallback) {
			super(servantName, option);
			mCheckUserPwdCallback = checkUserPwdCallback;
		}

		@Override
		protected void onError(int errCode, String errMsg) {
			CheckUserPwdResult result = new CheckUserPwdResult(errCode, errMsg);
			result.setRequestId(getRequestId());
			mCheckUserPwdCallback.onCheckUserPwdCallback(result);
		}

		@Override
		protected void onFinished() {
			// A success result holds the CheckUserPwdReq that was sent, the decoded RetCodeRsp and
			// the remote code.
			CheckUserPwdResult result = new CheckUserPwdResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mCheckUserPwdCallback.onCheckUserPwdCallback(result);
		}
	}


	/**
	 * Implemented by callers of asyncCheckUserPwd.
	 */
	public interface ICheckUserPwdCallback {
		void onCheckUserPwdCallback(CheckUserPwdResult result);
	}


	/**
	 * Blocking helper for checkSMSCode. Its callback counterpart, AsyncCheckSMSCodeMethod, is
	 * declared much further down.
	 */
	private static class SyncCheckSMSCodeMethod extends CheckSMSCodeBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCheckSMSCodeMethod(String servantName, AsyncWupOption option) {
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
			// Stored before the release, so checkSMSCode sees it once waitResponse returns.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}


	/**
	 * Implemented by callers of asyncCheckSMSCode; it receives a CheckSMSCodeResult after both
	 * success and failure.
	 */
	public interface ICheckSMSCodeCallback {
		void onCheckSMSCodeCallback(CheckSMSCodeResult result);
	}


	/**
	 * Blocking helper for checkPhoneExist, using the same semaphore scheme as its siblings.
	 */
	private static class SyncCheckPhoneExistMethod extends
			CheckPhoneExistBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCheckPhoneExistMethod(String servantName,
				AsyncWupOption option) {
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
			// Recorded first and released second, so the waiting checkPhoneExist call finds the
			// exception.
			mWupException = new WupException(errCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}


	/**
	 * Default-option overload. It uses the imported WupType directly, which is the same nested
	 * WupOption.WupType referenced elsewhere.
	 */
	public int checkPhoneExist(CheckPhoneReq inReq,
			OutWrapper<RetCodeRsp> outRsp) throws WupException {
		return checkPhoneExist(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * final on the parameters only blocks reassignment inside this method. setReq still stores the
	 * caller's object itself.
	 */
	public int checkPhoneExist(final CheckPhoneReq inReq,
			OutWrapper<RetCodeRsp> outRsp, WupOption option)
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
		// The method object and its semaphore are local to this call.
		SyncCheckPhoneExistMethod method = new SyncCheckPhoneExistMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			// Interruption becomes a WupException with code -17 and the interrupt's message; the
			// catch clears the interrupted status.
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * Takes the same VerifySecurityCodeReq as verifySecurityCodeNew, but CheckSMSCodeBaseMethod
	 * decodes a RetCodeRsp instead of a VerifySecurityCodeRsp.
	 */
	public WupHandle asyncCheckSMSCode(VerifySecurityCodeReq inReq,
			ICheckSMSCodeCallback checkSMSCodeCallback) throws WupException {
		return asyncCheckSMSCode(inReq, checkSMSCodeCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Callback, option and request are checked in that order before AsyncCheckSMSCodeMethod is
	 * built and started.
	 */
	public WupHandle asyncCheckSMSCode(final VerifySecurityCodeReq inReq,
			ICheckSMSCodeCallback checkSMSCodeCallback, AsyncWupOption option)
			throws WupException {
		if (checkSMSCodeCallback == null) {
			throw new IllegalArgumentException(
					"checkSMSCodeCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckSMSCodeMethod method = new AsyncCheckSMSCodeMethod(
				getServantName(), option, checkSMSCodeCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Blocking checkSMSCode with a fresh WUP_NORMAL_REQUEST option.
	 */
	public int checkSMSCode(VerifySecurityCodeReq inReq,
			OutWrapper<RetCodeRsp> outRsp) throws WupException {
		return checkSMSCode(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Returns the remote code. The RetCodeRsp goes into outRsp only if no WupException was
	 * recorded.
	 */
	public int checkSMSCode(final VerifySecurityCodeReq inReq,
			OutWrapper<RetCodeRsp> outRsp, WupOption option)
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
		SyncCheckSMSCodeMethod method = new SyncCheckSMSCodeMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * Default-option overload of asyncCheckUserPwd.
	 */
	public WupHandle asyncCheckUserPwd(CheckUserPwdReq inReq,
			ICheckUserPwdCallback checkUserPwdCallback) throws WupException {
		return asyncCheckUserPwd(inReq, checkUserPwdCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Validation order and start sequence match the other async calls; the reply type is
	 * RetCodeRsp.
	 */
	public WupHandle asyncCheckUserPwd(final CheckUserPwdReq inReq,
			ICheckUserPwdCallback checkUserPwdCallback, AsyncWupOption option)
			throws WupException {
		if (checkUserPwdCallback == null) {
			throw new IllegalArgumentException(
					"checkUserPwdCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncCheckUserPwdMethod method = new AsyncCheckUserPwdMethod(
				getServantName(), option, checkUserPwdCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Blocking checkUserPwd with default options.
	 */
	public int checkUserPwd(CheckUserPwdReq inReq,
			OutWrapper<RetCodeRsp> outRsp) throws WupException {
		return checkUserPwd(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * The same validate, start, wait and rethrow sequence; outRsp receives the RetCodeRsp on
	 * success.
	 */
	public int checkUserPwd(final CheckUserPwdReq inReq,
			OutWrapper<RetCodeRsp> outRsp, WupOption option)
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
		SyncCheckUserPwdMethod method = new SyncCheckUserPwdMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * The older device-password call takes a RomAccountReq, while getDevicePwdNew takes a
	 * GetDevicePwdReq; both decode a GetDevicePwdRsp.
	 */
	public WupHandle asyncGetDevicePwd(RomAccountReq inReq,
			IGetDevicePwdCallback getDevicePwdCallback) throws WupException {
		return asyncGetDevicePwd(inReq, getDevicePwdCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Callback, option and request are checked before AsyncGetDevicePwdMethod is started.
	 */
	public WupHandle asyncGetDevicePwd(final RomAccountReq inReq,
			IGetDevicePwdCallback getDevicePwdCallback, AsyncWupOption option)
			throws WupException {
		if (getDevicePwdCallback == null) {
			throw new IllegalArgumentException(
					"getDevicePwdCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetDevicePwdMethod method = new AsyncGetDevicePwdMethod(
				getServantName(), option, getDevicePwdCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Blocking getDevicePwd with default options.
	 */
	public int getDevicePwd(RomAccountReq inReq, OutWrapper<GetDevicePwdRsp> outRsp)
			throws WupException {
		return getDevicePwd(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Returns the remote code and, on success, stores the GetDevicePwdRsp in outRsp.
	 */
	public int getDevicePwd(final RomAccountReq inReq,
			OutWrapper<GetDevicePwdRsp> outRsp, WupOption option)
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
		SyncGetDevicePwdMethod method = new SyncGetDevicePwdMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * Default-option overload of asyncGetDevicePwdNew.
	 */
	public WupHandle asyncGetDevicePwdNew(GetDevicePwdReq inReq,
			IGetDevicePwdNewCallback getDevicePwdNewCallback)
			throws WupException {
		return asyncGetDevicePwdNew(inReq, getDevicePwdNewCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Sends a GetDevicePwdReq under the remote name getDevicePwdNew; the reply type is the same as
	 * for getDevicePwd.
	 */
	public WupHandle asyncGetDevicePwdNew(final GetDevicePwdReq inReq,
			IGetDevicePwdNewCallback getDevicePwdNewCallback,
			AsyncWupOption option) throws WupException {
		if (getDevicePwdNewCallback == null) {
			throw new IllegalArgumentException(
					"getDevicePwdNewCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetDevicePwdNewMethod method = new AsyncGetDevicePwdNewMethod(
				getServantName(), option, getDevicePwdNewCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Blocking getDevicePwdNew with default options.
	 */
	public int getDevicePwdNew(GetDevicePwdReq inReq,
			OutWrapper<GetDevicePwdRsp> outRsp) throws WupException {
		return getDevicePwdNew(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * The same blocking sequence; outRsp receives the GetDevicePwdRsp only after the exception
	 * check.
	 */
	public int getDevicePwdNew(final GetDevicePwdReq inReq,
			OutWrapper<GetDevicePwdRsp> outRsp, WupOption option)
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
		SyncGetDevicePwdNewMethod method = new SyncGetDevicePwdNewMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * Default-option overload of asyncGetUserAddress.
	 */
	public WupHandle asyncGetUserAddress(RomAccountReq inReq,
			IGetUserAddressCallback getUserAddressCallback) throws WupException {
		return asyncGetUserAddress(inReq, getUserAddressCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Sends the RomAccountReq under key req and reports a GetUserAddressResult to the callback.
	 */
	public WupHandle asyncGetUserAddress(final RomAccountReq inReq,
			IGetUserAddressCallback getUserAddressCallback, AsyncWupOption option)
			throws WupException {
		if (getUserAddressCallback == null) {
			throw new IllegalArgumentException(
					"getUserAddressCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncGetUserAddressMethod method = new AsyncGetUserAddressMethod(
				getServantName(), option, getUserAddressCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Blocking getUserAddress with default options.
	 */
	public int getUserAddress(RomAccountReq inReq, OutWrapper<GetUserAddressRsp> outRsp)
			throws WupException {
		return getUserAddress(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Returns the remote code. The GetUserAddressRsp goes to outRsp only after the exception
	 * check.
	 */
	public int getUserAddress(final RomAccountReq inReq,
			OutWrapper<GetUserAddressRsp> outRsp, WupOption option)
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
		SyncGetUserAddressMethod method = new SyncGetUserAddressMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * Default-option overload; the id is a primitive int.
	 */
	public WupHandle asyncGetUserAddressByRomId(int iRomId,
			IGetUserAddressByRomIdCallback getUserAddressByRomIdCallback)
			throws WupException {
		return asyncGetUserAddressByRomId(iRomId, getUserAddressByRomIdCallback,
				new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * With a primitive id there is no request null check. Any value, including 0 or a negative, is
	 * sent as is under key iRomId.
	 */
	public WupHandle asyncGetUserAddressByRomId(final int iRomId,
			IGetUserAddressByRomIdCallback getUserAddressByRomIdCallback,
			AsyncWupOption option) throws WupException {
		if (getUserAddressByRomIdCallback == null) {
			throw new IllegalArgumentException(
					"getUserAddressByRomIdCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		AsyncGetUserAddressByRomIdMethod method = new AsyncGetUserAddressByRomIdMethod(
				getServantName(), option, getUserAddressByRomIdCallback);
		// The id is stored on the method object before start() so that fillReqUniPacket can write
		// it.
		method.setIRomId(iRomId);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Blocking form that returns the remote code and places the GetUserAddressByIdRsp in outRsp.
	 */
	public int getUserAddressByRomId(int iRomId,
			OutWrapper<GetUserAddressByIdRsp> outRsp) throws WupException {
		return getUserAddressByRomId(iRomId, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Checks only the option and the output wrapper, because the int id cannot be null.
	 */
	public int getUserAddressByRomId(final int iRomId,
			OutWrapper<GetUserAddressByIdRsp> outRsp, WupOption option)
			throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (outRsp == null) {
			throw new IllegalArgumentException("outRsp should not be null");
		}
		SyncGetUserAddressByRomIdMethod method = new SyncGetUserAddressByRomIdMethod(
				getServantName(), new AsyncWupOption(option, null));
		method.setIRomId(iRomId);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * Default-option overload of asyncLogin.
	 */
	public WupHandle asyncLogin(RomAccountReq inReq, ILoginCallback loginCallback)
			throws WupException {
		return asyncLogin(inReq, loginCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Login sends a RomAccountReq and decodes a PaceLoginRsp; the callback receives a LoginResult.
	 */
	public WupHandle asyncLogin(final RomAccountReq inReq,
			ILoginCallback loginCallback, AsyncWupOption option)
			throws WupException {
		if (loginCallback == null) {
			throw new IllegalArgumentException(
					"loginCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncLoginMethod method = new AsyncLoginMethod(getServantName(), option,
				loginCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Blocking login with default options.
	 */
	public int login(RomAccountReq inReq, OutWrapper<PaceLoginRsp> outRsp)
			throws WupException {
		return login(inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Returns the remote code. The PaceLoginRsp is stored in outRsp only when no WupException was
	 * recorded.
	 */
	public int login(final RomAccountReq inReq,
			OutWrapper<PaceLoginRsp> outRsp, WupOption option)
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
		SyncLoginMethod method = new SyncLoginMethod(getServantName(),
				new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			method.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17,
					e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		outRsp.setOut(method.getRsp());
		return method.getRet();
	}


	/**
	 * Default-option overload of asyncLoginOrRegister.
	 */
	public WupHandle asyncLoginOrRegister(PaceWebLoginReq inReq,
			ILoginOrRegisterCallback loginOrRegisterCallback) throws WupException {
		return asyncLoginOrRegister(inReq, loginOrRegisterCallback, new AsyncWupOption(
				WupType.WUP_NORMAL_REQUEST));
	}


	/**
	 * Sends a PaceWebLoginReq and decodes a PaceWebLoginRsp, which it reports through a
	 * LoginOrRegisterResult.
	 */
	public WupHandle asyncLoginOrRegister(final PaceWebLoginReq inReq,
			ILoginOrRegisterCallback loginOrRegisterCallback, AsyncWupOption option)
			throws WupException {
		if (loginOrRegisterCallback == null) {
			throw new IllegalArgumentException(
					"loginOrRegisterCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		AsyncLoginOrRegisterMethod method = new AsyncLoginOrRegisterMethod(
				getServantName(), option, loginOrRegisterCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}


	/**
	 * Delegates to the three-argument overload declared further down, after the logout classes.
	 */
	public int loginOrRegister(PaceWebLoginReq inReq,
			OutWrapper<PaceWebLoginRsp> outRsp) throws WupException {
		return loginOrRegister(inReq, outRsp, new WupOption(
				WupType.WUP_NORMAL_REQUEST));
	}

    private static class AsyncRebindPhoneMethod extends RebindPhoneBaseMethod {
        private IRebindPhoneCallback mRebindPhoneCallback;

        public AsyncRebindPhoneMethod(String servantName, AsyncWupOption option,
                IRebindPhoneCallback rebindPhoneCallback) {
            super(servantName, option);
            mRebindPhoneCallback = rebindPhoneCallback;
        }

        protected void onError(int errorCode, String errorMsg) {
            // An error result carries only the code, the message and the request id.
            RebindPhoneResult rebindPhoneResult = new RebindPhoneResult(errorCode, errorMsg);
            rebindPhoneResult.setRequestId(getRequestId());
            mRebindPhoneCallback.onRebindPhoneCallback(rebindPhoneResult);
        }

        protected void onFinished() {
            // A success result holds the BindPhoneReq that was sent, the decoded RetCodeRsp and
            // the remote code.
            RebindPhoneResult rebindPhoneResult = new RebindPhoneResult();
            rebindPhoneResult.setRequestId(getRequestId());
            rebindPhoneResult.setReq(getReq());
            rebindPhoneResult.setRsp(getRsp());
            rebindPhoneResult.setRet(getRet());
            mRebindPhoneCallback.onRebindPhoneCallback(rebindPhoneResult);
        }
    };


    /**
     * Implemented by callers of asyncRebindPhone.
     */
    public interface IRebindPhoneCallback {
        public void onRebindPhoneCallback(RebindPhoneResult rebindPhoneResult);
    };


    /**
     * Blocking helper for logoutWeb, using the zero-permit semaphore scheme.
     */
    private static class SyncLogoutWebMethod extends LogoutWebBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncLogoutWebMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        protected void handleFinished() {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg) {
            // Recorded before the release so that logoutWeb can rethrow it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    };


    /**
     * Callback form of logoutWeb; it reports through a LogoutWebResult.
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

        protected void onFinished() {
            LogoutWebResult logoutWebResult = new LogoutWebResult();
            logoutWebResult.setRequestId(getRequestId());
            // logoutWeb has no request struct, so the token that was sent is echoed into the
            // result instead.
            logoutWebResult.setSPaceToken(getSPaceToken());
            logoutWebResult.setRsp(getRsp());
            logoutWebResult.setRet(getRet());
            mLogoutWebCallback.onLogoutWebCallback(logoutWebResult);
        }
    };


    /**
     * Implemented by callers of asyncLogoutWeb.
     */
    public interface ILogoutWebCallback {
        public void onLogoutWebCallback(LogoutWebResult logoutWebResult);
    };


    /**
     * Blocking helper for logout.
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
            // Recorded before the release so that logout sees it after waking.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    };


    /**
     * Callback form of logout; it reports a LogoutResult.
     */
    private static class AsyncLogoutMethod extends LogoutBaseMethod {
        private ILogoutCallback mLogoutCallback;

        public AsyncLogoutMethod(String servantName, AsyncWupOption option,
                ILogoutCallback logoutCallback) {
            super(servantName, option);
            mLogoutCallback = logoutCallback;
        }

        protected void onError(int errorCode, String errorMsg) {
            LogoutResult logoutResult = new LogoutResult(errorCode, errorMsg);
            logoutResult.setRequestId(getRequestId());
            mLogoutCallback.onLogoutCallback(logoutResult);
        }

        protected void onFinished() {
            LogoutResult logoutResult = new LogoutResult();
            logoutResult.setRequestId(getRequestId());
            // A success result holds the RomAccountReq that was sent, the decoded RetCodeRsp and
            // the remote code.
            logoutResult.setReq(getReq());
            logoutResult.setRsp(getRsp());
            logoutResult.setRet(getRet());
            mLogoutCallback.onLogoutCallback(logoutResult);
        }
    };


    /**
     * Implemented by callers of asyncLogout.
     */
    public interface ILogoutCallback {
        public void onLogoutCallback(LogoutResult logoutResult);
    };


    /**
     * Blocking helper for loginOrRegister.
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
            // Recorded before the release so that loginOrRegister rethrows it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    };


    /**
     * Blocking loginOrRegister. It returns the remote code and stores the PaceWebLoginRsp in
     * outRsp; validation order is option, request, output wrapper.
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
        SyncLoginOrRegisterMethod method = new SyncLoginOrRegisterMethod(getServantName(),
                new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // Interruption becomes a WupException with code -17 and the interrupt's message.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }


    /**
     * Default-option overload of asyncLogout.
     */
    public WupHandle asyncLogout(TRom.RomAccountReq inReq, ILogoutCallback logoutCallback)
            throws WupException {
        return asyncLogout(inReq, logoutCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Validates callback, option and request, then starts AsyncLogoutMethod.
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
        return new WupHandle(method);
    }


    /**
     * Blocking logout with default options; the reply is a RetCodeRsp.
     */
    public int logout(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return logout(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * The same validate, start, wait and rethrow sequence as the other blocking calls.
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


    /**
     * Default-option overload of asyncLogoutWeb.
     */
    public WupHandle asyncLogoutWeb(String inSPaceToken, ILogoutWebCallback logoutWebCallback)
            throws WupException {
        return asyncLogoutWeb(inSPaceToken, logoutWebCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Token-based: LogoutWebBaseMethod sends the string under key sPaceToken.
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
        method.setSPaceToken(inSPaceToken);
        method.start();
        return new WupHandle(method);
    }


    /**
     * Blocking logoutWeb with default options.
     */
    public int logoutWeb(String inSPaceToken, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return logoutWeb(inSPaceToken, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Validates option, token and output wrapper in that order before sending.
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


    /**
     * Shares BindPhoneReq with bindPhone, but rebindPhone decodes a RetCodeRsp where bindPhone
     * decodes a PaceLoginRsp.
     */
    public WupHandle asyncRebindPhone(BindPhoneReq inReq, IRebindPhoneCallback rebindPhoneCallback)
            throws WupException {
        return asyncRebindPhone(inReq, rebindPhoneCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Callback, option and request are checked in that order.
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


    /**
     * Blocking rebindPhone with default options.
     */
    public int rebindPhone(BindPhoneReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return rebindPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Returns the remote code; the RetCodeRsp is stored in outRsp on success.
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


    /**
     * Default-option overload of asyncRegister.
     */
    public WupHandle asyncRegister(TRom.RomAccountReq inReq, IRegisterCallback registerCallback)
            throws WupException {
        return asyncRegister(inReq, registerCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Sends a RomAccountReq under the remote name register; the reply is a RetCodeRsp.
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


    /**
     * Blocking register with default options.
     */
    public int register(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return register(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * The same blocking sequence; outRsp is left untouched when an exception is thrown.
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


    /**
     * Default-option overload of asyncRegisterPhone.
     */
    public WupHandle asyncRegisterPhone(TRom.RomAccountReq inReq, IRegisterPhoneCallback rgisterPhoneCallback)
            throws WupException {
        return asyncRegisterPhone(inReq, rgisterPhoneCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Takes the same RomAccountReq as register, but sends it under the remote name registerPhone.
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


    /**
     * Blocking registerPhone with default options.
     */
    public int registerPhone(TRom.RomAccountReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return registerPhone(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Returns the remote code and passes the RetCodeRsp through outRsp.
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


    /**
     * Default-option overload of asyncRemoveUserAddress.
     */
    public WupHandle asyncRemoveUserAddress(RemoveUserAddressReq inReq,
            IRemoveUserAddressCallback removeUserAddressCallback) throws WupException {
        return asyncRemoveUserAddress(inReq, removeUserAddressCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Sends a RemoveUserAddressReq and reports the outcome as a RemoveUserAddressResult.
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


    /**
     * Blocking removeUserAddress with default options.
     */
    public int removeUserAddress(RemoveUserAddressReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return removeUserAddress(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Returns the remote code; the RetCodeRsp goes into outRsp on success.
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


    /**
     * Unlike getUserAddressByRomId, which takes a bare int, this takes a RemoveUserAddressByIdReq
     * struct, sent under key req.
     */
    public WupHandle asyncRemoveUserAddressByRomId(RemoveUserAddressByIdReq inReq, IRemoveUserAddressByRomIdCallback removeUserAddressByRomIdCallback)
            throws WupException {
        return asyncRemoveUserAddressByRomId(inReq, removeUserAddressByRomIdCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Callback, option and request are checked in order before the method is started.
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


    /**
     * Blocking removeUserAddressByRomId with default options.
     */
    public int removeUserAddressByRomId(RemoveUserAddressByIdReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return removeUserAddressByRomId(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * The same validate, start and wait sequence; the RetCodeRsp goes to outRsp.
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


    /**
     * Default-option overload of asyncResetDevicePwd.
     */
    public WupHandle asyncResetDevicePwd(ResetDevicePwdReq inReq, IResetDevicePwdCallback resetDevicePwdCallback)
            throws WupException {
        return asyncResetDevicePwd(inReq, resetDevicePwdCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Sends a ResetDevicePwdReq and reports a ResetDevicePwdResult.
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


    /**
     * Blocking resetDevicePwd with default options.
     */
    public int resetDevicePwd(ResetDevicePwdReq inReq, OutWrapper<RetCodeRsp> outRsp) throws WupException {
        return resetDevicePwd(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Returns the remote code. The RetCodeRsp goes to outRsp only after the exception check.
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

    /**
     * Implemented by callers of asyncSetPhonePwd; AsyncSetPhonePwdMethod invokes it.
     */
    public interface ISetPhonePwdCallback {
        void onSetPhonePwdCallback(SetPhonePwdResult setPhonePwdResult);
    }


    /**
     * Implemented by callers of asyncSetDevicePwd; AsyncSetDevicePwdMethod invokes it.
     */
    public interface ISetDevicePwdCallback {
        void onSetDevicePwdCallback(SetDevicePwdResult setDevicePwdResult);
    }


    /**
     * Implemented by callers of asyncSendSecurityCodeNew; AsyncSendSecurityCodeNewMethod invokes
     * it.
     */
    public interface ISendSecurityCodeNewCallback {
        void onSendSecurityCodeNewCallback(SendSecurityCodeNewResult sendSecurityCodeNewResult);
    }


    /**
     * Callback form of sendEmailCode. Its blocking sibling, SyncSendEmailCodeMethod, is declared
     * further down next to SendEmailCodeBaseMethod.
     */
    private static class AsyncSendEmailCodeMethod extends SendEmailCodeBaseMethod {
        private ISendEmailCodeCallback mSendEmailCodeCallback;

        public AsyncSendEmailCodeMethod(String servantName, AsyncWupOption option, ISendEmailCodeCallback callback) {
            super(servantName, option);
            this.mSendEmailCodeCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // An error result carries only the code, the message and the request id.
            SendEmailCodeResult result = new SendEmailCodeResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mSendEmailCodeCallback.onSendEmailCodeCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the SendCodeReq that was sent, the decoded SendCodeRsp and
            // the remote code.
            SendEmailCodeResult result = new SendEmailCodeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSendEmailCodeCallback.onSendEmailCodeCallback(result);
        }
    }


    /**
     * Implemented by callers of asyncSendEmailCode.
     */
    public interface ISendEmailCodeCallback {
        void onSendEmailCodeCallback(SendEmailCodeResult sendEmailCodeResult);
    }


    /**
     * Blocking helper for resetPwd; here the semaphore is created in the constructor.
     */
    private static class SyncResetPwdMethod extends ResetPwdBaseMethod {
        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncResetPwdMethod(String servantName, AsyncWupOption option) {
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
            // Recorded before the release so that resetPwd sees it after waking.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of resetPwd; it reports a ResetPwdResult.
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
            // A success result holds the ResetPwdReq that was sent, the decoded RetCodeRsp and the
            // remote code.
            ResetPwdResult result = new ResetPwdResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mResetPwdCallback.onResetPwdCallback(result);
        }
    }


    /**
     * Implemented by callers of asyncResetPwd.
     */
    public interface IResetPwdCallback {
        void onResetPwdCallback(ResetPwdResult resetPwdResult);
    }


    /**
     * Blocking helper for resetPhonePwd.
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
            // Recorded before the release so that resetPhonePwd can rethrow it.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of resetPhonePwd; it reports a ResetPhonePwdResult.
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


    /**
     * Implemented by callers of asyncResetPhonePwd.
     */
    public interface IResetPhonePwdCallback {
        void onResetPhonePwdCallback(ResetPhonePwdResult resetPhonePwdResult);
    }


    /**
     * From here on the parameters are named req and rsp, but the IllegalArgumentException messages
     * still say inReq and outRsp.
     */
    public WupHandle asyncResetPhonePwd(ResetPhonePwdReq req, IResetPhonePwdCallback resetPhonePwdCallback) throws WupException {
        return asyncResetPhonePwd(req, resetPhonePwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Callback, option and request are checked in that order before the method starts.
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
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking resetPhonePwd with default options.
     */
    public int resetPhonePwd(ResetPhonePwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return resetPhonePwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code; the RetCodeRsp goes into rsp on success.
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
        SyncResetPhonePwdMethod method = new SyncResetPhonePwdMethod(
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


    /**
     * Default-option overload of asyncResetPwd.
     */
    public WupHandle asyncResetPwd(ResetPwdReq req, IResetPwdCallback resetPwdCallback) throws WupException {
        return asyncResetPwd(req, resetPwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Sends a ResetPwdReq; the reply is decoded as a RetCodeRsp.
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

    /**
     * Blocking resetPwd with default options.
     */
    public int resetPwd(ResetPwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return resetPwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code. rsp receives the RetCodeRsp only if no exception was recorded.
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
     * Default-option overload of asyncSendEmailCode.
     */
    public WupHandle asyncSendEmailCode(SendCodeReq req, ISendEmailCodeCallback sendEmailCodeCallback) throws WupException {
        return asyncSendEmailCode(req, sendEmailCodeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Sends a SendCodeReq; the reply is a SendCodeRsp rather than a RetCodeRsp.
     */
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

    /**
     * Blocking sendEmailCode with default options.
     */
    public int sendEmailCode(SendCodeReq req, OutWrapper<SendCodeRsp> rsp) throws WupException {
        return sendEmailCode(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code; the SendCodeRsp goes into rsp on success.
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
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }


    /**
     * Default-option overload of asyncSendSecurityCodeNew.
     */
    public WupHandle asyncSendSecurityCodeNew(SecurityCodeNewReq req, ISendSecurityCodeNewCallback sendSecurityCodeNewCallback) throws WupException {
        return asyncSendSecurityCodeNew(req, sendSecurityCodeNewCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Sends a SecurityCodeNewReq and decodes a SecurityCodeNewRsp.
     */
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

    /**
     * Blocking sendSecurityCodeNew with default options.
     */
    public int sendSecurityCodeNew(SecurityCodeNewReq req, OutWrapper<SecurityCodeNewRsp> rsp) throws WupException {
        return sendSecurityCodeNew(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code; the SecurityCodeNewRsp goes to rsp on success.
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
     * Default-option overload of asyncSetDevicePwd.
     */
    public WupHandle asyncSetDevicePwd(SetDevicePwdReq req, ISetDevicePwdCallback setDevicePwdCallback) throws WupException {
        return asyncSetDevicePwd(req, setDevicePwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Sends a SetDevicePwdReq; the reply is a RetCodeRsp.
     */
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

    /**
     * Blocking setDevicePwd with default options.
     */
    public int setDevicePwd(SetDevicePwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return setDevicePwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code; the RetCodeRsp goes to rsp on success.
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


    /**
     * The request type's name begins with a lowercase s, setPhonePwdReq, while the result class is
     * SetPhonePwdResult.
     */
    public WupHandle asyncSetPhonePwd(setPhonePwdReq req, ISetPhonePwdCallback setPhonePwdCallback) throws WupException {
        return asyncSetPhonePwd(req, setPhonePwdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Callback, option and request are checked in order; AsyncSetPhonePwdMethod reports through
     * setPhonePwdCallback.
     */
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

    /**
     * Blocking setPhonePwd with default options.
     */
    public int setPhonePwd(setPhonePwdReq req, OutWrapper<RetCodeRsp> rsp) throws WupException {
        return setPhonePwd(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code; the RetCodeRsp goes to rsp on success.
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


    /**
     * Default-option overload of asyncSetUserAddress.
     */
    public WupHandle asyncSetUserAddress(SetUserAddressReq req, ISetUserAddressCallback setUserAddressCallback) throws WupException {
        return asyncSetUserAddress(req, setUserAddressCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Sends a SetUserAddressReq; the reply is a SetUserAddressRsp.
     */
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

    /**
     * Blocking setUserAddress with default options.
     */
    public int setUserAddress(SetUserAddressReq req, OutWrapper<SetUserAddressRsp> rsp) throws WupException {
        return setUserAddress(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code; the SetUserAddressRsp goes to rsp on success.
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


    /**
     * Both address setters decode the same SetUserAddressRsp; only the request type and the remote
     * name differ.
     */
    public WupHandle asyncSetUserAddressByRomId(SetUserAddressByIdReq req, ISetUserAddressByRomIdCallback setUserAddressByRomIdCallback) throws WupException {
        return asyncSetUserAddressByRomId(req, setUserAddressByRomIdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Sends a SetUserAddressByIdReq under key req.
     */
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

    /**
     * Blocking setUserAddressByRomId with default options.
     */
    public int setUserAddressByRomId(SetUserAddressByIdReq req, OutWrapper<SetUserAddressRsp> rsp) throws WupException {
        return setUserAddressByRomId(req, rsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the remote code; the SetUserAddressRsp goes to rsp on success.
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
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        rsp.setOut(method.getRsp());
        return method.getRet();
    }


    /**
     * Default-option overload. The parameter is named req here and inReq in the overload it calls.
     */
    public WupHandle asyncVerifySecurityCodeNew(VerifySecurityCodeReq req, IVerifySecurityCodeNewCallback verifySecurityCodeNewCallback) throws WupException {
        return asyncVerifySecurityCodeNew(req, verifySecurityCodeNewCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Validation order matches the other async entry points: callback, option, then request.
     */
    public WupHandle asyncVerifySecurityCodeNew(VerifySecurityCodeReq inReq, IVerifySecurityCodeNewCallback verifySecurityCodeNewCallback, AsyncWupOption option)
            throws WupException {
        if (null == verifySecurityCodeNewCallback) {
            throw new IllegalArgumentException("verifySecurityCodeNewCallback should not be null");
        }
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // The local variable is named after the operation, but it is the same kind of per-request
        // method object used elsewhere.
        AsyncVerifySecurityCodeNewMethod verifySecurityCodeNew = new AsyncVerifySecurityCodeNewMethod(
                getServantName(),
                option, verifySecurityCodeNewCallback);

        verifySecurityCodeNew.setReq(inReq);
        verifySecurityCodeNew.start();
        return new WupHandle(verifySecurityCodeNew);
    }


    /**
     * Blocking verifySecurityCodeNew with default options.
     */
    public int verifySecurityCodeNew(VerifySecurityCodeReq inReq, OutWrapper<VerifySecurityCodeRsp> outRsp)
            throws WupException {
        return verifySecurityCodeNew(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Returns the remote code and, after the exception check, places the VerifySecurityCodeRsp in
     * outRsp.
     */
    public int verifySecurityCodeNew(VerifySecurityCodeReq inReq, OutWrapper<VerifySecurityCodeRsp> outRsp,
                                    WupOption option)
            throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncVerifySecurityCodeNewMethod verifySecurityCodeNew = new SyncVerifySecurityCodeNewMethod(
                getServantName(),
                new AsyncWupOption(option, null));

        verifySecurityCodeNew.setReq(inReq);
        verifySecurityCodeNew.start();
        try {
            verifySecurityCodeNew.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (null != verifySecurityCodeNew.getWupException()) {
            throw verifySecurityCodeNew.getWupException();
        }

        outRsp.setOut(verifySecurityCodeNew.getRsp());
        return verifySecurityCodeNew.getRet();
    }




    /**
     * Blocking helper for verifySecurityCodeNew.
     */
    private static class SyncVerifySecurityCodeNewMethod extends
            VerifySecurityCodeNewBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncVerifySecurityCodeNewMethod(String servantName,
                                              AsyncWupOption option) {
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
            // Recorded before the release so that verifySecurityCodeNew sees it after waking.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of verifySecurityCodeNew.
     */
    private static class AsyncVerifySecurityCodeNewMethod
            extends VerifySecurityCodeNewBaseMethod {
        private IVerifySecurityCodeNewCallback mVerifySecurityCodeNewCallback;

        public AsyncVerifySecurityCodeNewMethod(String servantName,
                                               AsyncWupOption option,
                                               IVerifySecurityCodeNewCallback verifySecurityCodeNewCallback) {
            super(servantName, option);
            mVerifySecurityCodeNewCallback = verifySecurityCodeNewCallback;
        }

        @Override
        protected void onError(int errCode, String message) {
            VerifySecurityCodeNewResult result = new VerifySecurityCodeNewResult(
                    errCode, message);
            result.setRequestId(getRequestId());
            mVerifySecurityCodeNewCallback.onVerifySecurityCodeNewCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the request that was sent, the decoded VerifySecurityCodeRsp
            // and the remote code.
            VerifySecurityCodeNewResult result = new VerifySecurityCodeNewResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mVerifySecurityCodeNewCallback.onVerifySecurityCodeNewCallback(result);
        }
    }


    /**
     * Holds the input, the decoded reply and the return code for one verifySecurityCodeNew call.
     * The constructor fixes the remote operation name. fillReqUniPacket writes the request under
     * the key req, and fillFieldsByUniPacket turns the reply packet back into ret and outRsp.
     * Every other base class in this file follows this layout and changes only the types, keys and
     * name.
     */
    private static abstract class VerifySecurityCodeNewBaseMethod
            extends AsyncWupMethod {
        /**
         * Package-private, so the nested Sync and Async subclasses can read the fields. ret stays
         * 0 and outRsp stays null until a reply is decoded.
         */
        VerifySecurityCodeReq inReq;
        VerifySecurityCodeRsp outRsp;
        int ret;

        public VerifySecurityCodeNewBaseMethod(String servantName,
                                              AsyncWupOption option) {
            // The second argument is the remote operation name; changing it would send the call to
            // a different operation.
            super(servantName, "verifySecurityCodeNew", option);
        }

        public VerifySecurityCodeReq getReq() {
            return inReq;
        }

        public void setReq(VerifySecurityCodeReq inReq) {
            this.inReq = inReq;
        }

        public VerifySecurityCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Only the request is written, under the key req; no other parameter goes into the
            // packet.
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Two decoding paths, chosen by the option. With UniPacket V3, each getByClass call
            // receives a prototype (a boxed 0 or a fresh response object) alongside the key.
            // Otherwise get returns an Object that is cast.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new VerifySecurityCodeRsp());
            } else {
                // If get returns null here, unboxing into the int field throws
                // NullPointerException.
                ret = (Integer) uniPacket.get("");
                outRsp = (VerifySecurityCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    public interface IVerifySecurityCodeNewCallback {
        void onVerifySecurityCodeNewCallback(VerifySecurityCodeNewResult result);
    }


    /**
     * Value object passed to IVerifySecurityCodeNewCallback. onFinished uses the no-argument
     * constructor and onError the code-and-message one. The setters return this, so calls can be
     * chained.
     */
    public static class VerifySecurityCodeNewResult extends WupBaseResult {
        VerifySecurityCodeReq inReq;
        VerifySecurityCodeRsp outRsp;
        int ret;

        public VerifySecurityCodeNewResult() {
        }

        /**
         * Used by onError; forwards the framework code and message to WupBaseResult.
         */
        public VerifySecurityCodeNewResult(int errCode, String msg) {
            super(errCode, msg);
        }

        public VerifySecurityCodeReq getReq() {
            return inReq;
        }

        public VerifySecurityCodeNewResult setReq(VerifySecurityCodeReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public VerifySecurityCodeRsp getRsp() {
            return outRsp;
        }

        public VerifySecurityCodeNewResult setRsp(VerifySecurityCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public VerifySecurityCodeNewResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }



    /**
     * Blocking helper for setUserAddressByRomId.
     */
    private static class SyncSetUserAddressByRomIdMethod extends
            SetUserAddressByRomIdBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetUserAddressByRomIdMethod(String servantName,
                                              AsyncWupOption option) {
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
            // Recorded before the release so that setUserAddressByRomId sees it after waking.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of setUserAddressByRomId.
     */
    private static class AsyncSetUserAddressByRomIdMethod
            extends SetUserAddressByRomIdBaseMethod {
        private ISetUserAddressByRomIdCallback mSetUserAddressByRomIdCallback;

        public AsyncSetUserAddressByRomIdMethod(String servantName,
                                               AsyncWupOption option,
                                               ISetUserAddressByRomIdCallback setUserAddressByRomIdCallback) {
            super(servantName, option);
            mSetUserAddressByRomIdCallback = setUserAddressByRomIdCallback;
        }

        @Override
        protected void onError(int errCode, String message) {
            SetUserAddressByRomIdResult result = new SetUserAddressByRomIdResult(
                    errCode, message);
            result.setRequestId(getRequestId());
            mSetUserAddressByRomIdCallback.onSetUserAddressByRomIdCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the SetUserAddressByIdReq that was sent, the decoded
            // SetUserAddressRsp and the remote code.
            SetUserAddressByRomIdResult result = new SetUserAddressByRomIdResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mSetUserAddressByRomIdCallback.onSetUserAddressByRomIdCallback(result);
        }
    }


    /**
     * Holds one setUserAddressByRomId call: a SetUserAddressByIdReq sent under key req, with the
     * remote code and a SetUserAddressRsp decoded back.
     */
    private static abstract class SetUserAddressByRomIdBaseMethod
            extends AsyncWupMethod {
        SetUserAddressByIdReq inReq;
        SetUserAddressRsp outRsp;
        int ret;

        public SetUserAddressByRomIdBaseMethod(String servantName,
                                              AsyncWupOption option) {
            // The remote name is setUserAddressByRomId.
            super(servantName, "setUserAddressByRomId", option);
        }

        public SetUserAddressByIdReq getReq() {
            return inReq;
        }

        public void setReq(SetUserAddressByIdReq inReq) {
            this.inReq = inReq;
        }

        public SetUserAddressRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The V3 branch passes a boxed 0 and a fresh SetUserAddressRsp as prototypes; the
            // legacy branch casts get results instead.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new SetUserAddressRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (SetUserAddressRsp) uniPacket.get("rsp");
            }
        }
    }


    public interface ISetUserAddressByRomIdCallback {
        void onSetUserAddressByRomIdCallback(SetUserAddressByRomIdResult result);
    }


    /**
     * Passed to ISetUserAddressByRomIdCallback; the setters return this for chaining.
     */
    public static class SetUserAddressByRomIdResult extends WupBaseResult {
        SetUserAddressByIdReq inReq;
        SetUserAddressRsp outRsp;
        int ret;

        public SetUserAddressByRomIdResult() {
        }

        public SetUserAddressByRomIdResult(int errCode, String msg) {
            super(errCode, msg);
        }

        public SetUserAddressByIdReq getReq() {
            return inReq;
        }

        public SetUserAddressByRomIdResult setReq(SetUserAddressByIdReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public SetUserAddressRsp getRsp() {
            return outRsp;
        }

        public SetUserAddressByRomIdResult setRsp(SetUserAddressRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SetUserAddressByRomIdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }



    /**
     * Blocking helper for setUserAddress.
     */
    private static class SyncSetUserAddressMethod extends
            SetUserAddressBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetUserAddressMethod(String servantName,
                                              AsyncWupOption option) {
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
            // Recorded before the release so that setUserAddress sees it.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of setUserAddress.
     */
    private static class AsyncSetUserAddressMethod
            extends SetUserAddressBaseMethod {
        private ISetUserAddressCallback mSetUserAddressCallback;

        public AsyncSetUserAddressMethod(String servantName,
                                               AsyncWupOption option,
                                               ISetUserAddressCallback setUserAddressCallback) {
            super(servantName, option);
            mSetUserAddressCallback = setUserAddressCallback;
        }

        @Override
        protected void onError(int errCode, String message) {
            SetUserAddressResult result = new SetUserAddressResult(
                    errCode, message);
            result.setRequestId(getRequestId());
            mSetUserAddressCallback.onSetUserAddressCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the SetUserAddressReq that was sent, the decoded
            // SetUserAddressRsp and the remote code.
            SetUserAddressResult result = new SetUserAddressResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mSetUserAddressCallback.onSetUserAddressCallback(result);
        }
    }


    /**
     * Holds one setUserAddress call: a SetUserAddressReq sent under key req, with the remote code
     * and a SetUserAddressRsp decoded back.
     */
    private static abstract class SetUserAddressBaseMethod
            extends AsyncWupMethod {
        SetUserAddressReq inReq;
        SetUserAddressRsp outRsp;
        int ret;

        public SetUserAddressBaseMethod(String servantName,
                                              AsyncWupOption option) {
            super(servantName, "setUserAddress", option);
        }

        public SetUserAddressReq getReq() {
            return inReq;
        }

        public void setReq(SetUserAddressReq inReq) {
            this.inReq = inReq;
        }

        public SetUserAddressRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding as the other base classes, keyed on isUseUniPacketV3.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new SetUserAddressRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (SetUserAddressRsp) uniPacket.get("rsp");
            }
        }
    }


    public interface ISetUserAddressCallback {
        void onSetUserAddressCallback(SetUserAddressResult result);
    }


    /**
     * Passed to ISetUserAddressCallback; an error instance carries only the code, the message and
     * the request id.
     */
    public static class SetUserAddressResult extends WupBaseResult {
        SetUserAddressReq inReq;
        SetUserAddressRsp outRsp;
        int ret;

        public SetUserAddressResult() {
        }

        public SetUserAddressResult(int errCode, String msg) {
            super(errCode, msg);
        }

        public SetUserAddressReq getReq() {
            return inReq;
        }

        public SetUserAddressResult setReq(SetUserAddressReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public SetUserAddressRsp getRsp() {
            return outRsp;
        }

        public SetUserAddressResult setRsp(SetUserAddressRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SetUserAddressResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }



    /**
     * Blocking helper for setPhonePwd.
     */
    private static class SyncSetPhonePwdMethod extends
            SetPhonePwdBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetPhonePwdMethod(String servantName,
                                              AsyncWupOption option) {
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
            // Recorded before the release so that setPhonePwd sees it.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of setPhonePwd.
     */
    private static class AsyncSetPhonePwdMethod
            extends SetPhonePwdBaseMethod {
        private ISetPhonePwdCallback mSetPhonePwdCallback;

        public AsyncSetPhonePwdMethod(String servantName,
                                               AsyncWupOption option,
                                               ISetPhonePwdCallback setPhonePwdCallback) {
            super(servantName, option);
            mSetPhonePwdCallback = setPhonePwdCallback;
        }

        @Override
        protected void onError(int errCode, String message) {
            SetPhonePwdResult result = new SetPhonePwdResult(
                    errCode, message);
            result.setRequestId(getRequestId());
            mSetPhonePwdCallback.onSetPhonePwdCallback(result);
        }

        @Override
        protected void onFinished() {
            SetPhonePwdResult result = new SetPhonePwdResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mSetPhonePwdCallback.onSetPhonePwdCallback(result);
        }
    }


    /**
     * Holds one setPhonePwd call: a setPhonePwdReq sent under key req, with the remote code and a
     * RetCodeRsp decoded back.
     */
    private static abstract class SetPhonePwdBaseMethod
            extends AsyncWupMethod {
        setPhonePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public SetPhonePwdBaseMethod(String servantName,
                                              AsyncWupOption option) {
            super(servantName, "setPhonePwd", option);
        }

        public setPhonePwdReq getReq() {
            return inReq;
        }

        public void setReq(setPhonePwdReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The V3 branch uses prototypes; the legacy branch casts, and unboxing a null return
            // code would throw NullPointerException.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Passed to ISetPhonePwdCallback; the setters return this for chaining.
     */
    public static class SetPhonePwdResult extends WupBaseResult {
        setPhonePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public SetPhonePwdResult() {
        }

        public SetPhonePwdResult(int errCode, String msg) {
            super(errCode, msg);
        }

        public setPhonePwdReq getReq() {
            return inReq;
        }

        public SetPhonePwdResult setReq(setPhonePwdReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public SetPhonePwdResult setRsp(RetCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SetPhonePwdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }



    /**
     * Blocking helper for setDevicePwd.
     */
    private static class SyncSetDevicePwdMethod extends
            SetDevicePwdBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetDevicePwdMethod(String servantName,
                                              AsyncWupOption option) {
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
            // Recorded before the release so that setDevicePwd sees it.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of setDevicePwd.
     */
    private static class AsyncSetDevicePwdMethod
            extends SetDevicePwdBaseMethod {
        private ISetDevicePwdCallback mSetDevicePwdCallback;

        public AsyncSetDevicePwdMethod(String servantName,
                                               AsyncWupOption option,
                                               ISetDevicePwdCallback setDevicePwdCallback) {
            super(servantName, option);
            mSetDevicePwdCallback = setDevicePwdCallback;
        }

        @Override
        protected void onError(int errCode, String message) {
            SetDevicePwdResult result = new SetDevicePwdResult(
                    errCode, message);
            result.setRequestId(getRequestId());
            mSetDevicePwdCallback.onSetDevicePwdCallback(result);
        }

        @Override
        protected void onFinished() {
            SetDevicePwdResult result = new SetDevicePwdResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mSetDevicePwdCallback.onSetDevicePwdCallback(result);
        }
    }


    /**
     * Holds one setDevicePwd call: a SetDevicePwdReq sent under key req, with the remote code and
     * a RetCodeRsp decoded back.
     */
    private static abstract class SetDevicePwdBaseMethod
            extends AsyncWupMethod {
        SetDevicePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public SetDevicePwdBaseMethod(String servantName,
                                              AsyncWupOption option) {
            super(servantName, "setDevicePwd", option);
        }

        public SetDevicePwdReq getReq() {
            return inReq;
        }

        public void setReq(SetDevicePwdReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding; the RetCodeRsp prototype is created fresh on every decode.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Passed to ISetDevicePwdCallback; on error only the code, the message and the request id are
     * meaningful.
     */
    public static class SetDevicePwdResult extends WupBaseResult {
        SetDevicePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public SetDevicePwdResult() {
        }

        public SetDevicePwdResult(int errCode, String msg) {
            super(errCode, msg);
        }

        public SetDevicePwdReq getReq() {
            return inReq;
        }

        public SetDevicePwdResult setReq(SetDevicePwdReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public SetDevicePwdResult setRsp(RetCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SetDevicePwdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    private static abstract class ResetPwdBaseMethod extends AsyncWupMethod {
        ResetPwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetPwdBaseMethod(String servantName, AsyncWupOption opt) {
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

        protected void fillReqUniPacket(UniPacket req) {
            req.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket rsp) {
            // The literal 0 is autoboxed to serve as the Integer prototype in the V3 branch.
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }


    /**
     * Passed to IResetPwdCallback; the setters return this for chaining.
     */
    public static class ResetPwdResult extends WupBaseResult {
        ResetPwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetPwdResult() {
        }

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
     * Holds one resetPhonePwd call: a ResetPhonePwdReq sent under key req, with the remote code
     * and a RetCodeRsp decoded back.
     */
    private static abstract class ResetPhonePwdBaseMethod extends AsyncWupMethod {
        ResetPhonePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetPhonePwdBaseMethod(String servantName, AsyncWupOption opt) {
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

        protected void fillFieldsByUniPacket(UniPacket rsp) {
            // Two decoding paths keyed on isUseUniPacketV3, matching every other base class in
            // this file.
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }


    /**
     * Passed to IResetPhonePwdCallback; the setters return this for chaining.
     */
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
         * Null until handleError runs; read by resetDevicePwd after waitResponse returns.
         */
        private WupException mWupException;
        /**
         * Zero permits, so waitResponse blocks until one of the hooks releases.
         */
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

        protected void handleError(int code, String msg) {
            // Recorded before the release so that resetDevicePwd sees it after waking.
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Implemented by callers of asyncResetDevicePwd.
     */
    public interface IResetDevicePwdCallback {
        void onResetDevicePwdCallback(ResetDevicePwdResult result);
    }


    /**
     * Callback form of resetDevicePwd.
     */
    private static class AsyncResetDevicePwdMethod extends ResetDevicePwdBaseMethod {
        private IResetDevicePwdCallback mResetDevicePwdCallback;

        public AsyncResetDevicePwdMethod(String servantName, AsyncWupOption opt, IResetDevicePwdCallback callback) {
            super(servantName, opt);
            mResetDevicePwdCallback = callback;
        }

        protected void onError(int code, String msg) {
            ResetDevicePwdResult result = new ResetDevicePwdResult(code, msg);
            result.setRequestId(getRequestId());
            mResetDevicePwdCallback.onResetDevicePwdCallback(result);
        }

        protected void onFinished() {
            // A success result holds the ResetDevicePwdReq that was sent, the decoded RetCodeRsp
            // and the remote code.
            ResetDevicePwdResult result = new ResetDevicePwdResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mResetDevicePwdCallback.onResetDevicePwdCallback(result);
        }
    }


    /**
     * Holds one resetDevicePwd call: a ResetDevicePwdReq sent under key req, with a RetCodeRsp
     * decoded back.
     */
    private static abstract class ResetDevicePwdBaseMethod extends AsyncWupMethod {
        ResetDevicePwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public ResetDevicePwdBaseMethod(String servantName, AsyncWupOption opt) {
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
            // V3 decodes with prototypes; the legacy branch casts.
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }


    /**
     * Passed to IResetDevicePwdCallback; the setters return this for chaining.
     */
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
         * Null until handleError runs; sendSecurityCodeNew rethrows it when set.
         */
        private WupException mWupException;
        /**
         * Zero permits, so the caller blocks until a hook releases.
         */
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

        protected void handleError(int code, String msg) {
            // Recorded before the release so that the waiter sees it.
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of sendSecurityCodeNew.
     */
    private static class AsyncSendSecurityCodeNewMethod extends SendSecurityCodeNewBaseMethod {
        private ISendSecurityCodeNewCallback mSendSecurityCodeNewCallback;

        public AsyncSendSecurityCodeNewMethod(String servantName, AsyncWupOption opt, ISendSecurityCodeNewCallback callback) {
            super(servantName, opt);
            mSendSecurityCodeNewCallback = callback;
        }

        protected void onError(int code, String msg) {
            SendSecurityCodeNewResult result = new SendSecurityCodeNewResult(code, msg);
            result.setRequestId(getRequestId());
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
     * Holds one sendSecurityCodeNew call: a SecurityCodeNewReq sent under key req, with a
     * SecurityCodeNewRsp decoded back.
     */
    private static abstract class SendSecurityCodeNewBaseMethod extends AsyncWupMethod {
        SecurityCodeNewReq inReq;
        SecurityCodeNewRsp outRsp;
        int ret;

        public SendSecurityCodeNewBaseMethod(String servantName, AsyncWupOption opt) {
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
            // Same two-branch decoding; the prototype is a fresh SecurityCodeNewRsp.
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new SecurityCodeNewRsp());
            } else {
                ret = (Integer)rsp.get("");
                outRsp = (SecurityCodeNewRsp)rsp.get("rsp");
            }
        }
    }


    /**
     * Passed to ISendSecurityCodeNewCallback; the setters return this for chaining.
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
         * Null until handleError runs; sendEmailCode rethrows it when set.
         */
        private WupException mWupException;
        /**
         * Zero permits, so the caller blocks until a hook releases.
         */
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

        protected void handleError(int code, String msg) {
            // Recorded before the release so that sendEmailCode sees it.
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Holds one sendEmailCode call: a SendCodeReq sent under key req, with a SendCodeRsp decoded
     * back.
     */
    private static abstract class SendEmailCodeBaseMethod extends AsyncWupMethod {
        SendCodeReq inReq;
        SendCodeRsp outRsp;
        int ret;

        public SendEmailCodeBaseMethod(String servantName, AsyncWupOption opt) {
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
            // Same two-branch decoding; the prototype is a fresh SendCodeRsp.
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new SendCodeRsp());
            } else {
                ret = (Integer)rsp.get("");
                outRsp = (SendCodeRsp)rsp.get("rsp");
            }
        }
    }


    /**
     * Passed to ISendEmailCodeCallback; the setters return this for chaining.
     */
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
         * Null until handleError runs; removeUserAddressByRomId rethrows it when set.
         */
        private WupException mWupException;
        /**
         * Zero permits, so the caller blocks until a hook releases.
         */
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

        protected void handleError(int code, String msg) {
            // Recorded before the release so that the waiter sees it.
            mWupException = new WupException(code, msg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of removeUserAddressByRomId.
     */
    private static class AsyncRemoveUserAddressByRomIdMethod extends RemoveUserAddressByRomIdBaseMethod {
        private IRemoveUserAddressByRomIdCallback mRemoveUserAddressByRomIdCallback;

        public AsyncRemoveUserAddressByRomIdMethod(String servantName, AsyncWupOption opt, IRemoveUserAddressByRomIdCallback callback) {
            super(servantName, opt);
            mRemoveUserAddressByRomIdCallback = callback;
        }

        protected void onError(int code, String msg) {
            RemoveUserAddressByRomIdResult result = new RemoveUserAddressByRomIdResult(code, msg);
            result.setRequestId(getRequestId());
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
     * Holds one removeUserAddressByRomId call: a RemoveUserAddressByIdReq sent under key req, with
     * a RetCodeRsp decoded back.
     */
    private static abstract class RemoveUserAddressByRomIdBaseMethod extends AsyncWupMethod {
        RemoveUserAddressByIdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RemoveUserAddressByRomIdBaseMethod(String servantName, AsyncWupOption opt) {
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
            // Same two-branch decoding as the other base classes.
            if (mWupOption.isUseUniPacketV3()) {
                ret = rsp.getByClass("", 0);
                outRsp = rsp.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer)rsp.get("");
                outRsp = (RetCodeRsp)rsp.get("rsp");
            }
        }
    }


    /**
     * Implemented by callers of asyncRemoveUserAddress.
     */
    public interface IRemoveUserAddressCallback {
        void onRemoveUserAddressCallback(RemoveUserAddressResult result);
    }


    /**
     * Passed to IRemoveUserAddressCallback; the setters return this for chaining.
     */
    public static class RemoveUserAddressResult extends WupBaseResult {

        RemoveUserAddressReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RemoveUserAddressResult() {
            super();
        }

        public RemoveUserAddressResult(int bizResultCode, String bizErrRemark) {
            super(bizResultCode, bizErrRemark);
        }

        public RemoveUserAddressReq getReq() {
            return inReq;
        }

        public RemoveUserAddressResult setReq(RemoveUserAddressReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public RemoveUserAddressResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public RemoveUserAddressResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Callback form of removeUserAddress.
     */
    private static class AsyncRemoveUserAddressMethod extends RemoveUserAddressBaseMethod {

        private IRemoveUserAddressCallback mRemoveUserAddressCallback;

        public AsyncRemoveUserAddressMethod(String serverName, AsyncWupOption option, IRemoveUserAddressCallback cb) {
            super(serverName, option);
            mRemoveUserAddressCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            RemoveUserAddressResult result = new RemoveUserAddressResult(bizResultCode, bizErrRemark);
            result.setRequestId(getRequestId());
            mRemoveUserAddressCallback.onRemoveUserAddressCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the RemoveUserAddressReq that was sent, the decoded
            // RetCodeRsp and the remote code.
            RemoveUserAddressResult result = new RemoveUserAddressResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRemoveUserAddressCallback.onRemoveUserAddressCallback(result);
        }
    }


    /**
     * Blocking helper for removeUserAddress. The hooks are declared in the opposite order to most
     * Sync classes, which does not change behaviour.
     */
    private static class SyncRemoveUserAddressMethod extends RemoveUserAddressBaseMethod {

        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncRemoveUserAddressMethod(String serverName, AsyncWupOption option) {
            super(serverName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleError(int bizResultCode, String bizErrRemark) {
            // Recorded before the release so that removeUserAddress sees it.
            mWupException = new WupException(bizResultCode, bizErrRemark);
            mSemaphore.release();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Holds one removeUserAddress call: a RemoveUserAddressReq sent under key req, with a
     * RetCodeRsp decoded back.
     */
    private abstract static class RemoveUserAddressBaseMethod extends AsyncWupMethod {

        RemoveUserAddressReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RemoveUserAddressBaseMethod(String serverName, AsyncWupOption option) {
            super(serverName, "removeUserAddress", option);
        }

        public RemoveUserAddressReq getReq() {
            return inReq;
        }

        public void setReq(RemoveUserAddressReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding, keyed on isUseUniPacketV3.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Implemented by callers of asyncRemoveUserAddressByRomId.
     */
    public interface IRemoveUserAddressByRomIdCallback {
        void onRemoveUserAddressByRomIdCallback(RemoveUserAddressByRomIdResult result);
    }


    /**
     * Passed to IRemoveUserAddressByRomIdCallback; the setters return this for chaining.
     */
    public static class RemoveUserAddressByRomIdResult extends WupBaseResult {

        RemoveUserAddressByIdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RemoveUserAddressByRomIdResult() {
            super();
        }

        public RemoveUserAddressByRomIdResult(int bizResultCode, String bizErrRemark) {
            super(bizResultCode, bizErrRemark);
        }

        public RemoveUserAddressByIdReq getReq() {
            return inReq;
        }

        public RemoveUserAddressByRomIdResult setReq(RemoveUserAddressByIdReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public RemoveUserAddressByRomIdResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public RemoveUserAddressByRomIdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Implemented by callers of asyncRegister.
     */
    public interface IRegisterCallback {
        void onRegisterCallback(RegisterResult result);
    }


    /**
     * Passed to IRegisterCallback; an error instance carries only the code, the message and the
     * request id.
     */
    public static class RegisterResult extends WupBaseResult {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RegisterResult() {
            super();
        }

        public RegisterResult(int bizResultCode, String bizErrRemark) {
            super(bizResultCode, bizErrRemark);
        }

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public RegisterResult setReq(TRom.RomAccountReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public RegisterResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public RegisterResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Callback form of register.
     */
    private static class AsyncRegisterMethod extends RegisterBaseMethod {

        private IRegisterCallback mRegisterCallback;

        public AsyncRegisterMethod(String serverName, AsyncWupOption option, IRegisterCallback cb) {
            super(serverName, option);
            mRegisterCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            RegisterResult result = new RegisterResult(bizResultCode, bizErrRemark);
            result.setRequestId(getRequestId());
            mRegisterCallback.onRegisterCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the RomAccountReq that was sent, the decoded RetCodeRsp and
            // the remote code.
            RegisterResult result = new RegisterResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRegisterCallback.onRegisterCallback(result);
        }
    }


    /**
     * Blocking helper for register.
     */
    private static class SyncRegisterMethod extends RegisterBaseMethod {

        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncRegisterMethod(String serverName, AsyncWupOption option) {
            super(serverName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleError(int bizResultCode, String bizErrRemark) {
            // Recorded before the release so that register sees it.
            mWupException = new WupException(bizResultCode, bizErrRemark);
            mSemaphore.release();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Holds one register call: a RomAccountReq sent under key req, with a RetCodeRsp decoded back.
     */
    private abstract static class RegisterBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RegisterBaseMethod(String serverName, AsyncWupOption option) {
            super(serverName, "register", option);
        }

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public void setReq(TRom.RomAccountReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding as the other base classes.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Implemented by callers of asyncRegisterPhone.
     */
    public interface IRegisterPhoneCallback {
        void onRegisterPhoneCallback(RegisterPhoneResult result);
    }


    /**
     * Passed to IRegisterPhoneCallback; the setters return this for chaining.
     */
    public static class RegisterPhoneResult extends WupBaseResult {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RegisterPhoneResult() {
            super();
        }

        public RegisterPhoneResult(int bizResultCode, String bizErrRemark) {
            super(bizResultCode, bizErrRemark);
        }

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public RegisterPhoneResult setReq(TRom.RomAccountReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public RegisterPhoneResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public RegisterPhoneResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Callback form of registerPhone.
     */
    private static class AsyncRegisterPhoneMethod extends RegisterPhoneBaseMethod {

        private IRegisterPhoneCallback mRegisterPhoneCallback;

        public AsyncRegisterPhoneMethod(String serverName, AsyncWupOption option, IRegisterPhoneCallback cb) {
            super(serverName, option);
            mRegisterPhoneCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            RegisterPhoneResult result = new RegisterPhoneResult(bizResultCode, bizErrRemark);
            result.setRequestId(getRequestId());
            mRegisterPhoneCallback.onRegisterPhoneCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the RomAccountReq that was sent, the decoded RetCodeRsp and
            // the remote code.
            RegisterPhoneResult result = new RegisterPhoneResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRegisterPhoneCallback.onRegisterPhoneCallback(result);
        }
    }


    /**
     * Blocking helper for registerPhone.
     */
    private static class SyncRegisterPhoneMethod extends RegisterPhoneBaseMethod {

        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncRegisterPhoneMethod(String serverName, AsyncWupOption option) {
            super(serverName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleError(int bizResultCode, String bizErrRemark) {
            // Recorded before the release so that registerPhone sees it.
            mWupException = new WupException(bizResultCode, bizErrRemark);
            mSemaphore.release();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Holds one registerPhone call: the same input and output types as register, under a different
     * remote name.
     */
    private abstract static class RegisterPhoneBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RegisterPhoneBaseMethod(String serverName, AsyncWupOption option) {
            super(serverName, "registerPhone", option);
        }

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public void setReq(TRom.RomAccountReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Passed to IRebindPhoneCallback; the setters return this for chaining.
     */
    public static class RebindPhoneResult extends WupBaseResult {

        BindPhoneReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RebindPhoneResult() {
            super();
        }

        public RebindPhoneResult(int bizResultCode, String bizErrRemark) {
            super(bizResultCode, bizErrRemark);
        }

        public BindPhoneReq getReq() {
            return inReq;
        }

        public RebindPhoneResult setReq(BindPhoneReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public RebindPhoneResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public RebindPhoneResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Blocking helper for rebindPhone.
     */
    private static class SyncRebindPhoneMethod extends RebindPhoneBaseMethod {

        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncRebindPhoneMethod(String serverName, AsyncWupOption option) {
            super(serverName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleError(int bizResultCode, String bizErrRemark) {
            // Recorded before the release so that rebindPhone sees it.
            mWupException = new WupException(bizResultCode, bizErrRemark);
            mSemaphore.release();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Holds one rebindPhone call: a BindPhoneReq sent under key req, with a RetCodeRsp decoded
     * back.
     */
    private abstract static class RebindPhoneBaseMethod extends AsyncWupMethod {

        BindPhoneReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RebindPhoneBaseMethod(String serverName, AsyncWupOption option) {
            super(serverName, "rebindPhone", option);
        }

        public BindPhoneReq getReq() {
            return inReq;
        }

        public void setReq(BindPhoneReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Passed to ILogoutWebCallback. It echoes the token rather than a request struct; the setter's
     * parameter is named req but holds the token.
     */
    public static class LogoutWebResult extends WupBaseResult {

        String inSPaceToken;
        RetCodeRsp outRsp;
        int ret;

        public LogoutWebResult() {
            super();
        }

        public LogoutWebResult(int bizResultCode, String bizErrRemark) {
            super(bizResultCode, bizErrRemark);
        }

        public String getSPaceToken() {
            return inSPaceToken;
        }

        public LogoutWebResult setSPaceToken(String req) {
            inSPaceToken = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public LogoutWebResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public LogoutWebResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Holds one logoutWeb call: the token is sent under key sPaceToken, and the remote code and a
     * RetCodeRsp are decoded back.
     */
    private abstract static class LogoutWebBaseMethod extends AsyncWupMethod {

        String inSPaceToken;
        RetCodeRsp outRsp;
        int ret;

        public LogoutWebBaseMethod(String serverName, AsyncWupOption option) {
            super(serverName, "logoutWeb", option);
        }

        public String getSPaceToken() {
            return inSPaceToken;
        }

        public void setSPaceToken(String sPaceToken) {
            inSPaceToken = sPaceToken;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The packet key sPaceToken is the same one used by accountPace and checkAccountWeb.
            uniPacket.put("sPaceToken", inSPaceToken);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Holds one logout call: a RomAccountReq sent under key req, with a RetCodeRsp decoded back.
     */
    private abstract static class LogoutBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public LogoutBaseMethod(String serverName, AsyncWupOption option) {
            super(serverName, "logout", option);
        }

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public void setReq(TRom.RomAccountReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Passed to ILogoutCallback; the setters return this for chaining.
     */
    public static class LogoutResult extends WupBaseResult {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public LogoutResult() {
        }

        public LogoutResult(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }

        public TRom.RomAccountReq getReq() {
            return this.inReq;
        }

        public LogoutResult setReq(TRom.RomAccountReq value) {
            this.inReq = value;
            return this;
        }

        public RetCodeRsp getRsp() {
            return this.outRsp;
        }

        public LogoutResult setRsp(RetCodeRsp value) {
            this.outRsp = value;
            return this;
        }

        public int getRet() {
            return this.ret;
        }

        public LogoutResult setRet(int value) {
            this.ret = value;
            return this;
        }
    }


    /**
     * Callback form of loginOrRegister.
     */
    private static class AsyncLoginOrRegisterMethod extends LoginOrRegisterBaseMethod {
        private ILoginOrRegisterCallback mLoginOrRegisterCallback;

        public AsyncLoginOrRegisterMethod(String name, AsyncWupOption wupOption, ILoginOrRegisterCallback callback) {
            super(name, wupOption);
            mLoginOrRegisterCallback = callback;
        }

        @Override
        protected void onError(int wupError, String wupMsg) {
            LoginOrRegisterResult result = new LoginOrRegisterResult(wupError, wupMsg);
            result.setRequestId(this.getRequestId());
            mLoginOrRegisterCallback.onLoginOrRegisterCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the PaceWebLoginReq that was sent, the decoded
            // PaceWebLoginRsp and the remote code.
            LoginOrRegisterResult result = new LoginOrRegisterResult();
            result.setRequestId(this.getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mLoginOrRegisterCallback.onLoginOrRegisterCallback(result);
        }
    }


    /**
     * Holds one loginOrRegister call: a PaceWebLoginReq sent under key req, with a PaceWebLoginRsp
     * decoded back.
     */
    private static abstract class LoginOrRegisterBaseMethod extends AsyncWupMethod {

        PaceWebLoginReq inReq;
        PaceWebLoginRsp outRsp;
        int ret;

        /**
         * The parameter is named fullFuncName, but every caller in this class passes the servant
         * name.
         */
        public LoginOrRegisterBaseMethod(String fullFuncName, AsyncWupOption wupOption) {
            super(fullFuncName, "loginOrRegister", wupOption);
        }

        public PaceWebLoginReq getReq() {
            return this.inReq;
        }

        public void setReq(PaceWebLoginReq value) {
            this.inReq = value;
        }

        public PaceWebLoginRsp getRsp() {
            return this.outRsp;
        }

        public int getRet() {
            return this.ret;
        }

        protected void fillReqUniPacket(UniPacket uniPcket) {
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // The (int) casts unbox the results; in the legacy branch a null from get would throw
            // NullPointerException.
            if(this.mWupOption.isUseUniPacketV3()){
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new PaceWebLoginRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (PaceWebLoginRsp)uniPcket.get("rsp");
            }
        }
    }


    /**
     * Implemented by callers of asyncLoginOrRegister.
     */
    public interface ILoginOrRegisterCallback {

        void onLoginOrRegisterCallback(LoginOrRegisterResult result);
    }


    /**
     * Passed to ILoginOrRegisterCallback; the setters return this for chaining.
     */
    public static class LoginOrRegisterResult extends WupBaseResult {

        PaceWebLoginReq inReq;
        PaceWebLoginRsp outRsp;
        int ret;

        public LoginOrRegisterResult() {
        }

        public LoginOrRegisterResult(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }

        public PaceWebLoginReq getReq() {
            return this.inReq;
        }

        public LoginOrRegisterResult setReq(PaceWebLoginReq value) {
            this.inReq = value;
            return this;
        }

        public PaceWebLoginRsp getRsp() {
            return this.outRsp;
        }

        public LoginOrRegisterResult setRsp(PaceWebLoginRsp value) {
            this.outRsp = value;
            return this;
        }

        public int getRet() {
            return this.ret;
        }

        public LoginOrRegisterResult setRet(int value) {
            this.ret = value;
            return this;
        }
    }


    /**
     * Blocking helper for login.
     */
    private static class SyncLoginMethod extends LoginBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncLoginMethod(String name, AsyncWupOption wupOption) {
            super(name, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int wupError, String wupMsg) {
            // Recorded before the release so that login sees it.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of login.
     */
    private static class AsyncLoginMethod extends LoginBaseMethod {
        private ILoginCallback mLoginCallback;

        public AsyncLoginMethod(String name, AsyncWupOption wupOption, ILoginCallback callback) {
            super(name, wupOption);
            mLoginCallback = callback;
        }

        @Override
        protected void onError(int wupError, String wupMsg) {
            LoginResult result = new LoginResult(wupError, wupMsg);
            result.setRequestId(this.getRequestId());
            mLoginCallback.onLoginCallback(result);
        }

        @Override
        protected void onFinished() {
            // A success result holds the RomAccountReq that was sent, the decoded PaceLoginRsp and
            // the remote code.
            LoginResult result = new LoginResult();
            result.setRequestId(this.getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mLoginCallback.onLoginCallback(result);
        }
    }


    /**
     * Holds one login call: a RomAccountReq sent under key req, with a PaceLoginRsp decoded back.
     */
    private static abstract class LoginBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        PaceLoginRsp outRsp;
        int ret;

        public LoginBaseMethod(String fullFuncName, AsyncWupOption wupOption) {
            super(fullFuncName, "login", wupOption);
        }

        public TRom.RomAccountReq getReq() {
            return this.inReq;
        }

        public void setReq(TRom.RomAccountReq value) {
            this.inReq = value;
        }

        public PaceLoginRsp getRsp() {
            return this.outRsp;
        }

        public int getRet() {
            return this.ret;
        }

        protected void fillReqUniPacket(UniPacket uniPcket) {
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // Same two-branch decoding, with int casts on the return code.
            if(this.mWupOption.isUseUniPacketV3()){
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new PaceLoginRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (PaceLoginRsp)uniPcket.get("rsp");
            }
        }
    }


    /**
     * Implemented by callers of asyncLogin.
     */
    public interface ILoginCallback {

        void onLoginCallback(LoginResult result);
    }


    /**
     * Passed to ILoginCallback; the setters return this for chaining.
     */
    public static class LoginResult extends WupBaseResult {

        TRom.RomAccountReq inReq;
        PaceLoginRsp outRsp;
        int ret;

        public LoginResult() {
        }

        public LoginResult(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }

        public TRom.RomAccountReq getReq() {
            return this.inReq;
        }

        public LoginResult setReq(TRom.RomAccountReq value) {
            this.inReq = value;
            return this;
        }

        public PaceLoginRsp getRsp() {
            return this.outRsp;
        }

        public LoginResult setRsp(PaceLoginRsp value) {
            this.outRsp = value;
            return this;
        }

        public int getRet() {
            return this.ret;
        }

        public LoginResult setRet(int value) {
            this.ret = value;
            return this;
        }
    }


    /**
     * Blocking helper for getUserAddressByRomId.
     */
    private static class SyncGetUserAddressByRomIdMethod extends GetUserAddressByRomIdBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserAddressByRomIdMethod(String name, AsyncWupOption wupOption) {
            super(name, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int wupError, String wupMsg) {
            // Recorded before the release so that getUserAddressByRomId sees it.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of getUserAddressByRomId.
     */
    private static class AsyncGetUserAddressByRomIdMethod extends GetUserAddressByRomIdBaseMethod {
        private IGetUserAddressByRomIdCallback mGetUserAddressByRomIdCallback;

        public AsyncGetUserAddressByRomIdMethod(String name, AsyncWupOption wupOption, IGetUserAddressByRomIdCallback callback) {
            super(name, wupOption);
            mGetUserAddressByRomIdCallback = callback;
        }

        @Override
        protected void onError(int wupError, String wupMsg) {
            GetUserAddressByRomIdResult result = new GetUserAddressByRomIdResult(wupError, wupMsg);
            result.setRequestId(this.getRequestId());
            mGetUserAddressByRomIdCallback.onGetUserAddressByRomIdCallback(result);
        }

        @Override
        protected void onFinished() {
            GetUserAddressByRomIdResult result = new GetUserAddressByRomIdResult();
            result.setRequestId(this.getRequestId());
            // The int id that was sent is echoed into the result, because this operation has no
            // request struct.
            result.setIRomId(this.getIRomId());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mGetUserAddressByRomIdCallback.onGetUserAddressByRomIdCallback(result);
        }
    }


    /**
     * Holds one getUserAddressByRomId call: an int id sent under key iRomId, with a
     * GetUserAddressByIdRsp decoded back.
     */
    private static abstract class GetUserAddressByRomIdBaseMethod extends AsyncWupMethod {

        int inIRomId;
        GetUserAddressByIdRsp outRsp;
        int ret;

        public GetUserAddressByRomIdBaseMethod(String fullFuncName, AsyncWupOption wupOption) {
            super(fullFuncName, "getUserAddressByRomId", wupOption);
        }

        public int getIRomId() {
            return this.inIRomId;
        }

        public void setIRomId(int value) {
            this.inIRomId = value;
        }

        public GetUserAddressByIdRsp getRsp() {
            return this.outRsp;
        }

        public int getRet() {
            return this.ret;
        }

        protected void fillReqUniPacket(UniPacket uniPcket) {
            // Writes the primitive id under iRomId, the same key spelling that checkAccountWeb
            // reads back.
            uniPcket.put("iRomId", inIRomId);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // Same two-branch decoding, with int casts on the return code.
            if(this.mWupOption.isUseUniPacketV3()){
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new GetUserAddressByIdRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (GetUserAddressByIdRsp)uniPcket.get("rsp");
            }
        }
    }


    /**
     * Implemented by callers of asyncGetUserAddressByRomId.
     */
    public interface IGetUserAddressByRomIdCallback {

        void onGetUserAddressByRomIdCallback(GetUserAddressByRomIdResult result);
    }


    /**
     * Passed to IGetUserAddressByRomIdCallback; the id stays 0 in an error result.
     */
    public static class GetUserAddressByRomIdResult extends WupBaseResult {

        int inIRomId;
        GetUserAddressByIdRsp outRsp;
        int ret;

        public GetUserAddressByRomIdResult() {
        }

        public GetUserAddressByRomIdResult(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }

        public int getIRomId() {
            return this.inIRomId;
        }

        public GetUserAddressByRomIdResult setIRomId(int value) {
            this.inIRomId = value;
            return this;
        }

        public GetUserAddressByIdRsp getRsp() {
            return this.outRsp;
        }

        public GetUserAddressByRomIdResult setRsp(GetUserAddressByIdRsp value) {
            this.outRsp = value;
            return this;
        }

        public int getRet() {
            return this.ret;
        }

        public GetUserAddressByRomIdResult setRet(int value) {
            this.ret = value;
            return this;
        }
    }


    /**
     * Blocking helper for getUserAddress.
     */
    private static class SyncGetUserAddressMethod extends GetUserAddressBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserAddressMethod(String name, AsyncWupOption wupOption) {
            super(name, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int wupError, String wupMsg) {
            // Recorded before the release so that getUserAddress sees it.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of getUserAddress.
     */
    private static class AsyncGetUserAddressMethod extends GetUserAddressBaseMethod {
        private IGetUserAddressCallback mGetUserAddressCallback;

        public AsyncGetUserAddressMethod(String name, AsyncWupOption wupOption, IGetUserAddressCallback callback) {
            super(name, wupOption);
            mGetUserAddressCallback = callback;
        }

        @Override
        protected void onError(int wupError, String wupMsg) {
            GetUserAddressResult result = new GetUserAddressResult(wupError, wupMsg);
            result.setRequestId(this.getRequestId());
            mGetUserAddressCallback.onGetUserAddressCallback(result);
        }

        @Override
        protected void onFinished() {
            GetUserAddressResult result = new GetUserAddressResult();
            result.setRequestId(this.getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mGetUserAddressCallback.onGetUserAddressCallback(result);
        }
    }


    /**
     * Holds one getUserAddress call: a RomAccountReq sent under key req, with a GetUserAddressRsp
     * decoded back.
     */
    private static abstract class GetUserAddressBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        GetUserAddressRsp outRsp;
        int ret;

        public GetUserAddressBaseMethod(String fullFuncName, AsyncWupOption wupOption) {
            super(fullFuncName, "getUserAddress", wupOption);
        }

        public TRom.RomAccountReq getReq() {
            return this.inReq;
        }

        public void setReq(TRom.RomAccountReq value) {
            this.inReq = value;
        }

        public GetUserAddressRsp getRsp() {
            return this.outRsp;
        }

        public int getRet() {
            return this.ret;
        }

        protected void fillReqUniPacket(UniPacket uniPcket) {
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // Same two-branch decoding.
            if(this.mWupOption.isUseUniPacketV3()){
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new GetUserAddressRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (GetUserAddressRsp)uniPcket.get("rsp");
            }
        }
    }


    public interface IGetUserAddressCallback {

        void onGetUserAddressCallback(GetUserAddressResult result);
    }


    /**
     * Passed to IGetUserAddressCallback; the setters return this for chaining.
     */
    public static class GetUserAddressResult extends WupBaseResult {

        TRom.RomAccountReq inReq;
        GetUserAddressRsp outRsp;
        int ret;

        public GetUserAddressResult() {
        }

        public GetUserAddressResult(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }

        public TRom.RomAccountReq getReq() {
            return this.inReq;
        }

        public GetUserAddressResult setReq(TRom.RomAccountReq value) {
            this.inReq = value;
            return this;
        }

        public GetUserAddressRsp getRsp() {
            return this.outRsp;
        }

        public GetUserAddressResult setRsp(GetUserAddressRsp value) {
            this.outRsp = value;
            return this;
        }

        public int getRet() {
            return this.ret;
        }

        public GetUserAddressResult setRet(int value) {
            this.ret = value;
            return this;
        }
    }


    /**
     * Blocking helper for getDevicePwdNew.
     */
    private static class SyncGetDevicePwdNewMethod extends GetDevicePwdNewBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDevicePwdNewMethod(String name, AsyncWupOption wupOption) {
            super(name, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int wupError, String wupMsg) {
            // Recorded before the release so that getDevicePwdNew sees it.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Callback form of getDevicePwdNew.
     */
    private static class AsyncGetDevicePwdNewMethod extends GetDevicePwdNewBaseMethod {
        private IGetDevicePwdNewCallback mGetDevicePwdNewCallback;

        public AsyncGetDevicePwdNewMethod(String name, AsyncWupOption wupOption, IGetDevicePwdNewCallback callback) {
            super(name, wupOption);
            mGetDevicePwdNewCallback = callback;
        }

        @Override
        protected void onError(int wupError, String wupMsg) {
            GetDevicePwdNewResult result = new GetDevicePwdNewResult(wupError, wupMsg);
            result.setRequestId(this.getRequestId());
            mGetDevicePwdNewCallback.onGetDevicePwdNewCallback(result);
        }

        @Override
        protected void onFinished() {
            GetDevicePwdNewResult result = new GetDevicePwdNewResult();
            result.setRequestId(this.getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mGetDevicePwdNewCallback.onGetDevicePwdNewCallback(result);
        }
    }


    /**
     * Holds one getDevicePwdNew call: a GetDevicePwdReq sent under key req, with a GetDevicePwdRsp
     * decoded back.
     */
    private static abstract class GetDevicePwdNewBaseMethod extends AsyncWupMethod {

        GetDevicePwdReq inReq;
        GetDevicePwdRsp outRsp;
        int ret;

        public GetDevicePwdNewBaseMethod(String fullFuncName, AsyncWupOption wupOption) {
            super(fullFuncName, "getDevicePwdNew", wupOption);
        }

        public GetDevicePwdReq getReq() {
            return this.inReq;
        }

        public void setReq(GetDevicePwdReq value) {
            this.inReq = value;
        }

        public GetDevicePwdRsp getRsp() {
            return this.outRsp;
        }

        public int getRet() {
            return this.ret;
        }

        protected void fillReqUniPacket(UniPacket uniPcket) {
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // Same two-branch decoding.
            if(this.mWupOption.isUseUniPacketV3()){
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new GetDevicePwdRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (GetDevicePwdRsp)uniPcket.get("rsp");
            }
        }
    }


    /**
     * Implemented by callers of asyncGetDevicePwdNew.
     */
    public interface IGetDevicePwdNewCallback {

        void onGetDevicePwdNewCallback(GetDevicePwdNewResult result);
    }


    /**
     * Passed to IGetDevicePwdNewCallback; the setters return this for chaining.
     */
    public static class GetDevicePwdNewResult extends WupBaseResult {

        GetDevicePwdReq inReq;
        GetDevicePwdRsp outRsp;
        int ret;

        public GetDevicePwdNewResult() {
        }

        public GetDevicePwdNewResult(int resultCode, String resultMsg) {
            super(resultCode, resultMsg);
        }

        public GetDevicePwdReq getReq() {
            return this.inReq;
        }

        public GetDevicePwdNewResult setReq(GetDevicePwdReq value) {
            this.inReq = value;
            return this;
        }

        public GetDevicePwdRsp getRsp() {
            return this.outRsp;
        }

        public GetDevicePwdNewResult setRsp(GetDevicePwdRsp value) {
            this.outRsp = value;
            return this;
        }

        public int getRet() {
            return this.ret;
        }

        public GetDevicePwdNewResult setRet(int value) {
            this.ret = value;
            return this;
        }
    }


    /**
     * Holds one getDevicePwd call: a RomAccountReq sent under key req, with a GetDevicePwdRsp
     * decoded back.
     */
    private static abstract class GetDevicePwdBaseMethod extends AsyncWupMethod {

        /**
         * The parameter is named requestId, but every caller in this class passes the servant
         * name.
         */
        public GetDevicePwdBaseMethod(String requestId, AsyncWupOption option) {
            super(requestId, "getDevicePwd", option);
        }

        TRom.RomAccountReq inReq;
        GetDevicePwdRsp outRsp;
        int ret;

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public void setReq(TRom.RomAccountReq req) {
            inReq = req;
        }

        public GetDevicePwdRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetDevicePwdRsp());

            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (GetDevicePwdRsp) uniPacket.get("rsp");

            }
        }

    }


    /**
     * Passed to IGetDevicePwdCallback; the fields are declared after the constructors, which does
     * not change behaviour.
     */
    public static class
            GetDevicePwdResult extends WupBaseResult {

        public GetDevicePwdResult() {
        }

        public GetDevicePwdResult(int resultCode, String resultMessage) {
            super(resultCode, resultMessage);
        }

        TRom.RomAccountReq inReq;
        GetDevicePwdRsp outRsp;
        int ret;

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public GetDevicePwdResult setReq(TRom.RomAccountReq req) {
            inReq = req;
            return this;
        }

        public GetDevicePwdRsp getRsp() {
            return outRsp;
        }

        public GetDevicePwdResult setRsp(GetDevicePwdRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetDevicePwdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    /**
     * Holds one checkUserPwd call: a CheckUserPwdReq sent under key req, with a RetCodeRsp decoded
     * back.
     */
    private static abstract class CheckUserPwdBaseMethod extends AsyncWupMethod {

        public CheckUserPwdBaseMethod(String requestId, AsyncWupOption option) {
            super(requestId, "checkUserPwd", option);

        }

        CheckUserPwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public CheckUserPwdReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserPwdReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());

            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");

            }
        }

    }


    /**
     * Passed to ICheckUserPwdCallback; the setters return this for chaining.
     */
    public static class
            CheckUserPwdResult extends WupBaseResult {

        public CheckUserPwdResult() {
        }

        public CheckUserPwdResult(int resultCode, String resultMessage) {
            super(resultCode, resultMessage);
        }

        CheckUserPwdReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public CheckUserPwdReq getReq() {
            return inReq;
        }

        public CheckUserPwdResult setReq(CheckUserPwdReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public CheckUserPwdResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserPwdResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    /**
     * Callback form of checkSMSCode; the callback field is declared after the constructor.
     */
    private static class AsyncCheckSMSCodeMethod extends CheckSMSCodeBaseMethod {

        public AsyncCheckSMSCodeMethod(String requestId, AsyncWupOption option,
                                       ICheckSMSCodeCallback checkSMSCodeCallback) {
            super(requestId, option);
            mCheckSMSCodeCallback = checkSMSCodeCallback;
        }

        private ICheckSMSCodeCallback mCheckSMSCodeCallback;

        @Override
        protected void onError(int errorCode, String errorDesc) {
            CheckSMSCodeResult checkSMSCodeResult = new CheckSMSCodeResult(errorCode,
                    errorDesc);
            checkSMSCodeResult.setRequestId(getRequestId());
            mCheckSMSCodeCallback.onCheckSMSCodeCallback(checkSMSCodeResult);
        }

        @Override
        protected void onFinished() {
            // A success result holds the VerifySecurityCodeReq that was sent, the decoded
            // RetCodeRsp and the remote code.
            CheckSMSCodeResult checkSMSCodeResult = new CheckSMSCodeResult();
            checkSMSCodeResult.setRequestId(getRequestId());

            checkSMSCodeResult.setReq(getReq());
            checkSMSCodeResult.setRsp(getRsp());
            checkSMSCodeResult.setRet(getRet());

            mCheckSMSCodeCallback.onCheckSMSCodeCallback(checkSMSCodeResult);
        }

    }


    /**
     * Holds one checkSMSCode call: a VerifySecurityCodeReq sent under key req, with a RetCodeRsp
     * decoded back.
     */
    private static abstract class CheckSMSCodeBaseMethod extends AsyncWupMethod {

        public CheckSMSCodeBaseMethod(String requestId, AsyncWupOption option) {
            super(requestId, "checkSMSCode", option);

        }

        VerifySecurityCodeReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public VerifySecurityCodeReq getReq() {
            return inReq;
        }

        public void setReq(VerifySecurityCodeReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());

            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");

            }
        }

    }


    /**
     * Passed to ICheckSMSCodeCallback; the setters return this for chaining.
     */
    public static class
            CheckSMSCodeResult extends WupBaseResult {

        public CheckSMSCodeResult() {
        }

        public CheckSMSCodeResult(int resultCode, String resultMessage) {
            super(resultCode, resultMessage);
        }

        VerifySecurityCodeReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public VerifySecurityCodeReq getReq() {
            return inReq;
        }

        public CheckSMSCodeResult setReq(VerifySecurityCodeReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public CheckSMSCodeResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckSMSCodeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    /**
     * Callback form of checkPhoneExist.
     */
    private static class AsyncCheckPhoneExistMethod extends CheckPhoneExistBaseMethod {

        public AsyncCheckPhoneExistMethod(String requestId, AsyncWupOption option,
                                          ICheckPhoneExistCallback checkPhoneExistCallback) {
            super(requestId, option);
            mCheckPhoneExistCallback = checkPhoneExistCallback;
        }

        private ICheckPhoneExistCallback mCheckPhoneExistCallback;

        @Override
        protected void onError(int errorCode, String errorDesc) {
            CheckPhoneExistResult checkPhoneExistResult = new CheckPhoneExistResult(errorCode,
                    errorDesc);
            checkPhoneExistResult.setRequestId(getRequestId());
            mCheckPhoneExistCallback.onCheckPhoneExistCallback(checkPhoneExistResult);
        }

        @Override
        protected void onFinished() {
            // A success result holds the CheckPhoneReq that was sent, the decoded RetCodeRsp and
            // the remote code.
            CheckPhoneExistResult checkPhoneExistResult = new CheckPhoneExistResult();
            checkPhoneExistResult.setRequestId(getRequestId());

            checkPhoneExistResult.setReq(getReq());
            checkPhoneExistResult.setRsp(getRsp());
            checkPhoneExistResult.setRet(getRet());

            mCheckPhoneExistCallback.onCheckPhoneExistCallback(checkPhoneExistResult);
        }

    }


    /**
     * Holds one checkPhoneExist call: a CheckPhoneReq sent under key req, with a RetCodeRsp
     * decoded back.
     */
    private static abstract class CheckPhoneExistBaseMethod extends AsyncWupMethod {

        public CheckPhoneExistBaseMethod(String requestId, AsyncWupOption option) {
            super(requestId, "checkPhoneExist", option);

        }

        CheckPhoneReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public CheckPhoneReq getReq() {
            return inReq;
        }

        public void setReq(CheckPhoneReq req) {
            inReq = req;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());

            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");

            }
        }

    }


    /**
     * Implemented by callers of asyncCheckPhoneExist.
     */
    public interface ICheckPhoneExistCallback {

        void onCheckPhoneExistCallback(
                CheckPhoneExistResult checkPhoneExistResult);

    }


    /**
     * Passed to ICheckPhoneExistCallback; the setters return this for chaining.
     */
    public static class
            CheckPhoneExistResult extends WupBaseResult {

        public CheckPhoneExistResult() {
        }

        public CheckPhoneExistResult(int resultCode, String resultMessage) {
            super(resultCode, resultMessage);
        }

        CheckPhoneReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public CheckPhoneReq getReq() {
            return inReq;
        }

        public CheckPhoneExistResult setReq(CheckPhoneReq req) {
            inReq = req;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public CheckPhoneExistResult setRsp(RetCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckPhoneExistResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    /**
     * Blocking helper for checkEmailCode.
     */
    private static class SyncCheckEmailCodeMethod extends CheckEmailCodeBaseMethod {

        private WupException mWupException;

        public SyncCheckEmailCodeMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

        /**
         * Declared after the constructor, but still initialized before the constructor body runs,
         * because field initializers execute right after the super call.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {

            mSemaphore.acquire();

        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            // Recorded before the release so that checkEmailCode sees it.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }


    /**
     * Callback form of checkEmailCode.
     */
    private static class AsyncCheckEmailCodeMethod extends CheckEmailCodeBaseMethod {

        public AsyncCheckEmailCodeMethod(String requestId, AsyncWupOption option,
                                         ICheckEmailCodeCallback checkEmailCodeCallback) {
            super(requestId, option);
            mCheckEmailCodeCallback = checkEmailCodeCallback;
        }

        private ICheckEmailCodeCallback mCheckEmailCodeCallback;

        @Override
        protected void onError(int errorCode, String errorDesc) {
            CheckEmailCodeResult checkEmailCodeResult = new CheckEmailCodeResult(errorCode,
                    errorDesc);
            checkEmailCodeResult.setRequestId(getRequestId());
            mCheckEmailCodeCallback.onCheckEmailCodeCallback(checkEmailCodeResult);
        }

        @Override
        protected void onFinished() {
            // A success result holds the VerifyCodeReq that was sent, the decoded VerifyCodeRsp
            // and the remote code.
            CheckEmailCodeResult checkEmailCodeResult = new CheckEmailCodeResult();
            checkEmailCodeResult.setRequestId(getRequestId());

            checkEmailCodeResult.setReq(getReq());
            checkEmailCodeResult.setRsp(getRsp());
            checkEmailCodeResult.setRet(getRet());

            mCheckEmailCodeCallback.onCheckEmailCodeCallback(checkEmailCodeResult);
        }

    }


    /**
     * Holds one checkEmailCode call: a VerifyCodeReq sent under key req, with a VerifyCodeRsp
     * decoded back.
     */
    private static abstract class CheckEmailCodeBaseMethod extends AsyncWupMethod {

        public CheckEmailCodeBaseMethod(String requestId, AsyncWupOption option) {
            super(requestId, "checkEmailCode", option);

        }

        VerifyCodeReq inReq;
        VerifyCodeRsp outRsp;
        int ret;

        public VerifyCodeReq getReq() {
            return inReq;
        }

        public void setReq(VerifyCodeReq req) {
            inReq = req;
        }

        public VerifyCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new VerifyCodeRsp());

            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (VerifyCodeRsp) uniPacket.get("rsp");

            }
        }

    }


    /**
     * Implemented by callers of asyncCheckEmailCode.
     */
    public interface ICheckEmailCodeCallback {

        void onCheckEmailCodeCallback(
                CheckEmailCodeResult checkEmailCodeResult);

    }


    /**
     * Passed to ICheckEmailCodeCallback; the setters return this for chaining.
     */
    public static class
            CheckEmailCodeResult extends WupBaseResult {

        public CheckEmailCodeResult() {
        }

        public CheckEmailCodeResult(int resultCode, String resultMessage) {
            super(resultCode, resultMessage);
        }

        VerifyCodeReq inReq;
        VerifyCodeRsp outRsp;
        int ret;

        public VerifyCodeReq getReq() {
            return inReq;
        }

        public CheckEmailCodeResult setReq(VerifyCodeReq req) {
            inReq = req;
            return this;
        }

        public VerifyCodeRsp getRsp() {
            return outRsp;
        }

        public CheckEmailCodeResult setRsp(VerifyCodeRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckEmailCodeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    /**
     * Blocking helper for checkAccountWeb.
     */
    private static class SyncCheckAccountWebMethod extends CheckAccountWebBaseMethod {

        private WupException mWupException;

        public SyncCheckAccountWebMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

        /**
         * Initialized right after the super call, even though it is declared after the
         * constructor.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {

            mSemaphore.acquire();

        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            // Recorded before the release so that checkAccountWeb sees it.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }


    /**
     * Callback form of checkAccountWeb.
     */
    private static class AsyncCheckAccountWebMethod extends CheckAccountWebBaseMethod {

        public AsyncCheckAccountWebMethod(String requestId, AsyncWupOption option,
                                          ICheckAccountWebCallback checkAccountWebCallback) {
            super(requestId, option);
            mCheckAccountWebCallback = checkAccountWebCallback;
        }

        private ICheckAccountWebCallback mCheckAccountWebCallback;

        @Override
        protected void onError(int errorCode, String errorDesc) {
            CheckAccountWebResult checkAccountWebResult = new CheckAccountWebResult(errorCode,
                    errorDesc);
            checkAccountWebResult.setRequestId(getRequestId());
            mCheckAccountWebCallback.onCheckAccountWebCallback(checkAccountWebResult);
        }

        @Override
        protected void onFinished() {
            CheckAccountWebResult checkAccountWebResult = new CheckAccountWebResult();
            checkAccountWebResult.setRequestId(getRequestId());

            // Echoes the token that was sent next to the decoded integer, because there is no
            // request struct.
            checkAccountWebResult.setSPaceToken(getSPaceToken());
            checkAccountWebResult.setIRomId(getIRomId());
            checkAccountWebResult.setRet(getRet());

            mCheckAccountWebCallback.onCheckAccountWebCallback(checkAccountWebResult);
        }

    }


    /**
     * Holds one checkAccountWeb call: a token sent under key sPaceToken, with the remote code and
     * an integer decoded back.
     */
    private static abstract class CheckAccountWebBaseMethod extends AsyncWupMethod {

        public CheckAccountWebBaseMethod(String requestId, AsyncWupOption option) {
            super(requestId, "checkAccountWeb", option);

        }

        String inSPaceToken;
        int outIRomId;
        int ret;

        public String getSPaceToken() {
            return inSPaceToken;
        }

        public void setSPaceToken(String sPaceToken) {
            inSPaceToken = sPaceToken;
        }

        public int getIRomId() {
            return outIRomId;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("sPaceToken", inSPaceToken);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                // Reads the integer under iRomId; accountPace reads iRomid, and the two keys
                // differ in case.
                outIRomId = uniPacket.getByClass("iRomId", 0);

            } else {
                ret = (Integer) uniPacket.get("");
                // In the legacy branch, a null from get would make both unboxings throw
                // NullPointerException.
                outIRomId = (Integer) uniPacket.get("iRomId");

            }
        }

    }


    /**
     * Implemented by callers of asyncCheckAccountWeb.
     */
    public interface ICheckAccountWebCallback {

        void onCheckAccountWebCallback(
                CheckAccountWebResult checkAccountWebResult);

    }


    /**
     * Passed to ICheckAccountWebCallback; the id stays 0 in an error result.
     */
    public static class
            CheckAccountWebResult extends WupBaseResult {

        public CheckAccountWebResult() {
        }

        public CheckAccountWebResult(int resultCode, String resultMessage) {
            super(resultCode, resultMessage);
        }

        String inSPaceToken;
        int outIRomId;
        int ret;

        public String getSPaceToken() {
            return inSPaceToken;
        }

        public CheckAccountWebResult setSPaceToken(String sPaceToken) {
            inSPaceToken = sPaceToken;
            return this;
        }

        public int getIRomId() {
            return outIRomId;
        }

        public CheckAccountWebResult setIRomId(int iRomId) {
            outIRomId = iRomId;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckAccountWebResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }


    /**
     * Blocking helper for checkAccountExist.
     */
    private static class SyncCheckAccountExistMethod extends CheckAccountExistBaseMethod {

        private WupException mWupException;

        public SyncCheckAccountExistMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

        /**
         * Initialized right after the super call, before the constructor body.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {

            mSemaphore.acquire();

        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            // Recorded before the release so that checkAccountExist sees it.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }


    /**
     * Passed to IAccountCallback; the setters return this for chaining.
     */
    public static class AccountResult extends WupBaseResult {
        TRom.RomAccountReq inReq;

        TRom.RomAccountRsp outRsp;

        int ret;

        public AccountResult() {
        }

        public AccountResult(int iError, String iErrorString) {
            super(iError, iErrorString);
        }

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public AccountResult setReq(TRom.RomAccountReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public TRom.RomAccountRsp getRsp() {
            return outRsp;
        }

        public AccountResult setRsp(TRom.RomAccountRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public AccountResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Holds one account call: a RomAccountReq sent under key req, with a RomAccountRsp decoded
     * back.
     */
    private static abstract class AccountBaseMethod extends AsyncWupMethod {
        TRom.RomAccountReq inReq;

        TRom.RomAccountRsp outRsp;

        int ret;

        public AccountBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "account", wupOption);
        }

        public TRom.RomAccountReq getReq() {
            return inReq;
        }

        public void setReq(TRom.RomAccountReq inReq) {
            this.inReq = inReq;
        }

        public TRom.RomAccountRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new TRom.RomAccountRsp());
            } else {
                // Explicit intValue() gives the same unboxing as the implicit form used elsewhere,
                // and also throws NullPointerException on null.
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (TRom.RomAccountRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Passed to IAccountPaceCallback; it carries the token and the decoded integer rather than a
     * request and a reply.
     */
    public static class AccountPaceResult extends WupBaseResult {
        String inSPaceToken;

        int outIRomid;

        int ret;

        public AccountPaceResult() {
        }

        public AccountPaceResult(int iError, String iErrorString) {
            super(iError, iErrorString);
        }

        public String getSPaceToken() {
            return inSPaceToken;
        }

        public AccountPaceResult setSPaceToken(String inSPaceToken) {
            this.inSPaceToken = inSPaceToken;
            return this;
        }

        public int getIRomid() {
            return outIRomid;
        }

        public AccountPaceResult setIRomid(int outIRomid) {
            this.outIRomid = outIRomid;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public AccountPaceResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Holds one accountPace call: a token sent under key sPaceToken, with the remote code and an
     * integer decoded back.
     */
    private static abstract class AccountPaceBaseMethod extends AsyncWupMethod {
        String inSPaceToken;

        int outIRomid;

        int ret;

        public AccountPaceBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "accountPace", wupOption);
        }

        public String getSPaceToken() {
            return inSPaceToken;
        }

        public void setSPaceToken(String inSPaceToken) {
            this.inSPaceToken = inSPaceToken;
        }

        public int getIRomid() {
            return outIRomid;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("sPaceToken", inSPaceToken);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                // Reads the integer under iRomid, spelled with a lowercase d, unlike
                // checkAccountWeb's iRomId.
                outIRomid = uniPacket.getByClass("iRomid", 0);
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outIRomid = ((Integer) uniPacket.get("iRomid")).intValue();
            }
        }
    }


    /**
     * Passed to IGetAccountPhoneCallback; the setters return this for chaining.
     */
    public static class GetAccountPhoneResult extends WupBaseResult {
        GetAccountPhoneReq inReq;

        GetAccountPhoneRsp outRsp;

        int ret;

        public GetAccountPhoneResult() {
        }

        public GetAccountPhoneResult(int iError, String iErrorString) {
            super(iError, iErrorString);
        }

        public GetAccountPhoneReq getReq() {
            return inReq;
        }

        public GetAccountPhoneResult setReq(GetAccountPhoneReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public GetAccountPhoneRsp getRsp() {
            return outRsp;
        }

        public GetAccountPhoneResult setRsp(GetAccountPhoneRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetAccountPhoneResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Holds one GetAccountPhone call: a GetAccountPhoneReq sent under key req, with a
     * GetAccountPhoneRsp decoded back.
     */
    private static abstract class GetAccountPhoneBaseMethod extends AsyncWupMethod {
        GetAccountPhoneReq inReq;

        GetAccountPhoneRsp outRsp;

        int ret;

        public GetAccountPhoneBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Unlike the other operation names here, this one is capitalised.
            super(servantName, "GetAccountPhone", wupOption);
        }

        public GetAccountPhoneReq getReq() {
            return inReq;
        }

        public void setReq(GetAccountPhoneReq inReq) {
            this.inReq = inReq;
        }

        public GetAccountPhoneRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetAccountPhoneRsp());
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (GetAccountPhoneRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Callback form of GetAccountPhone.
     */
    private static class AsyncGetAccountPhoneMethod extends GetAccountPhoneBaseMethod {
        private IGetAccountPhoneCallback mGetAccountPhoneCallback;

        public AsyncGetAccountPhoneMethod(String servantName, AsyncWupOption wupOption,
                IGetAccountPhoneCallback callback) {
            super(servantName, wupOption);
            this.mGetAccountPhoneCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errString) {
            GetAccountPhoneResult callbackArg = new GetAccountPhoneResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            mGetAccountPhoneCallback.onGetAccountPhoneCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            // A success result holds the request that was sent, the decoded GetAccountPhoneRsp and
            // the remote code.
            GetAccountPhoneResult callbackArg = new GetAccountPhoneResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            callbackArg.setRet(getRet());
            mGetAccountPhoneCallback.onGetAccountPhoneCallback(callbackArg);
        }
    }


    /**
     * Passed to IBindPhoneCallback; the reply type is PaceLoginRsp.
     */
    public static class BindPhoneResult extends WupBaseResult {
        BindPhoneReq inReq;

        PaceLoginRsp outRsp;

        int ret;

        public BindPhoneResult() {
        }

        public BindPhoneResult(int iError, String iErrorString) {
            super(iError, iErrorString);
        }

        public BindPhoneReq getReq() {
            return inReq;
        }

        public BindPhoneResult setReq(BindPhoneReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public PaceLoginRsp getRsp() {
            return outRsp;
        }

        public BindPhoneResult setRsp(PaceLoginRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public BindPhoneResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Holds one bindPhone call: a BindPhoneReq sent under key req, with a PaceLoginRsp decoded
     * back.
     */
    private static abstract class BindPhoneBaseMethod extends AsyncWupMethod {
        BindPhoneReq inReq;

        PaceLoginRsp outRsp;

        int ret;

        public BindPhoneBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "bindPhone", wupOption);
        }

        public BindPhoneReq getReq() {
            return inReq;
        }

        public void setReq(BindPhoneReq inReq) {
            this.inReq = inReq;
        }

        public PaceLoginRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new PaceLoginRsp());
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (PaceLoginRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Blocking helper for bindPhone.
     */
    private static class SyncBindPhoneMethod extends BindPhoneBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncBindPhoneMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String errString) {
            // Recorded before the release so that bindPhone sees it.
            mWupException = new WupException(errCode, errString);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Passed to IChangePhoneWebCallback; the setters return this for chaining.
     */
    public static class ChangePhoneWebResult extends WupBaseResult {
        ChangPhoneReq inReq;

        RetCodeRsp outRsp;

        int ret;

        public ChangePhoneWebResult() {
        }

        public ChangePhoneWebResult(int iError, String iErrorString) {
            super(iError, iErrorString);
        }

        public ChangPhoneReq getReq() {
            return inReq;
        }

        public ChangePhoneWebResult setReq(ChangPhoneReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public ChangePhoneWebResult setRsp(RetCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ChangePhoneWebResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Implemented by callers of asyncChangePhoneWeb.
     */
    public interface IChangePhoneWebCallback {
        void onChangePhoneWebCallback(ChangePhoneWebResult result);
    }


    /**
     * Holds one changePhoneWeb call: a ChangPhoneReq sent under key req, with a RetCodeRsp decoded
     * back.
     */
    private static abstract class ChangePhoneWebBaseMethod extends AsyncWupMethod {
        ChangPhoneReq inReq;

        RetCodeRsp outRsp;

        int ret;

        public ChangePhoneWebBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "changePhoneWeb", wupOption);
        }

        public ChangPhoneReq getReq() {
            return inReq;
        }

        public void setReq(ChangPhoneReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Callback form of changePhoneWeb.
     */
    private static class AsyncChangePhoneWebMethod extends ChangePhoneWebBaseMethod {
        private IChangePhoneWebCallback mChangePhoneWebCallback;

        public AsyncChangePhoneWebMethod(String servantName, AsyncWupOption wupOption,
                IChangePhoneWebCallback callback) {
            super(servantName, wupOption);
            this.mChangePhoneWebCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errString) {
            ChangePhoneWebResult callbackArg = new ChangePhoneWebResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            mChangePhoneWebCallback.onChangePhoneWebCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            // A success result holds the ChangPhoneReq that was sent, the decoded RetCodeRsp and
            // the remote code.
            ChangePhoneWebResult callbackArg = new ChangePhoneWebResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            callbackArg.setRet(getRet());
            mChangePhoneWebCallback.onChangePhoneWebCallback(callbackArg);
        }
    }


    /**
     * Blocking helper for changePhoneWeb.
     */
    private static class SyncChangePhoneWebMethod extends ChangePhoneWebBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncChangePhoneWebMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String errString) {
            // Recorded before the release so that changePhoneWeb sees it.
            mWupException = new WupException(errCode, errString);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }


    /**
     * Passed to ICheckAccountExistCallback; the setters return this for chaining.
     */
    public static class CheckAccountExistResult extends WupBaseResult {
        CheckAccountReq inReq;

        RetCodeRsp outRsp;

        int ret;

        public CheckAccountExistResult() {
        }

        public CheckAccountExistResult(int iError, String iErrorString) {
            super(iError, iErrorString);
        }

        public CheckAccountReq getReq() {
            return inReq;
        }

        public CheckAccountExistResult setReq(CheckAccountReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public CheckAccountExistResult setRsp(RetCodeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckAccountExistResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }


    /**
     * Implemented by callers of asyncCheckAccountExist.
     */
    public interface ICheckAccountExistCallback {
        void onCheckAccountExistCallback(CheckAccountExistResult result);
    }


    /**
     * Holds one checkAccountExist call: a CheckAccountReq sent under key req, with a RetCodeRsp
     * decoded back.
     */
    private static abstract class CheckAccountExistBaseMethod extends AsyncWupMethod {
        CheckAccountReq inReq;

        RetCodeRsp outRsp;

        int ret;

        public CheckAccountExistBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "checkAccountExist", wupOption);
        }

        public CheckAccountReq getReq() {
            return inReq;
        }

        public void setReq(CheckAccountReq inReq) {
            this.inReq = inReq;
        }

        public RetCodeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same two-branch decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }


    /**
     * Callback form of checkAccountExist.
     */
    private static class AsyncCheckAccountExistMethod extends CheckAccountExistBaseMethod {
        private ICheckAccountExistCallback mCheckAccountExistCallback;

        public AsyncCheckAccountExistMethod(String servantName, AsyncWupOption wupOption,
                ICheckAccountExistCallback callback) {
            super(servantName, wupOption);
            this.mCheckAccountExistCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errString) {
            CheckAccountExistResult callbackArg = new CheckAccountExistResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            mCheckAccountExistCallback.onCheckAccountExistCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            // A success result holds the CheckAccountReq that was sent, the decoded RetCodeRsp and
            // the remote code.
            CheckAccountExistResult callbackArg = new CheckAccountExistResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            callbackArg.setRet(getRet());
            mCheckAccountExistCallback.onCheckAccountExistCallback(callbackArg);
        }
    }
}
