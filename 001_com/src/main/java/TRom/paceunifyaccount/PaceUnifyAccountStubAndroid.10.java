package TRom.paceunifyaccount;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Client stubs for the account servant. Each remote function has a result holder, a callback
 * interface, a base method that encodes and decodes the packet, an async variant that reports
 * through the callback, and, for most functions, a sync variant that blocks on a semaphore.
 */
public class PaceUnifyAccountStubAndroid {

    /**
     * Value passed to IAccountCallback. Setters return this so a result can be built in one
     * chained expression.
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
     * Called once per request, with either the error result or the decoded success result.
     */
    public interface IAccountCallback {
        void onAccountCallback(AccountResult result);
    }

    /**
     * Holds one call's request and decoded response. An instance serves a single request, because
     * fields are overwritten on decode.
     */
    private static abstract class AccountBaseMethod extends AsyncWupMethod {
        TRom.RomAccountReq inReq;

        TRom.RomAccountRsp outRsp;

        int ret;

        public AccountBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The function name "account" is sent to the servant as is and must match the server's
            // function name exactly, including case.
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
            // The request struct is sent under "req", the parameter name the server function
            // decodes.
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // V3 packets are read with getByClass, where the second argument gives the expected
            // type and the value to use when decoding. The legacy branch casts the raw object
            // instead. Both branches must read the same keys, "" and "rsp", or one packet version
            // stops decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new TRom.RomAccountRsp());
            } else {
                // The empty key holds the server method's return code. The cast and intValue
                // require that entry to be an Integer, so a packet without it fails here rather
                // than yielding 0.
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (TRom.RomAccountRsp) uniPacket.get("rsp");
            }
        }
    }

    /**
     * Reports the outcome through the callback from the onError and onFinished hooks.
     */
    private static class AsyncAccountMethod extends AccountBaseMethod {
        private IAccountCallback mAccountCallback;

        public AsyncAccountMethod(String servantName, AsyncWupOption wupOption, IAccountCallback callback) {
            super(servantName, wupOption);
            this.mAccountCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errString) {
            // The error result carries only the code, message and request id. Its req and rsp stay
            // null and ret stays 0, so receivers must check the error before reading them.
            AccountResult callbackArg = new AccountResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            // The callback is invoked without a null check, so a non-null callback must be passed
            // to the constructor.
            mAccountCallback.onAccountCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            // The success result copies the request id and request back, so a receiver handling
            // several calls can tell which one finished.
            AccountResult callbackArg = new AccountResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            // ret is the server's return code. A completed call can still report a failure here,
            // separate from the transport error in the base result.
            callbackArg.setRet(getRet());
            mAccountCallback.onAccountCallback(callbackArg);
        }
    }

    /**
     * Blocking variant that uses the handleFinished and handleError hooks. The caller starts the
     * request, then calls waitResponse on the same instance.
     */
    private static class SyncAccountMethod extends AccountBaseMethod {
        /**
         * The semaphore starts with no permits, so waitResponse blocks until one of the completion
         * hooks releases one. Each completion releases exactly one permit, so only one
         * waitResponse call returns per request.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncAccountMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * The caller must call getWupException after this returns. A null exception means the
         * response arrived and getRet and getRsp hold decoded values. Interruption propagates and
         * leaves the request outstanding.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String errString) {
            // The exception is stored before release. The semaphore's release-before-acquire
            // ordering then makes it visible to the thread returning from waitResponse. Releasing
            // first could let the waiter read null and treat the failure as success.
            mWupException = new WupException(errCode, errString);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Value passed to IAccountPaceCallback. The token echoes the request, and the romid is the
     * decoded response.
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

    public interface IAccountPaceCallback {
        void onAccountPaceCallback(AccountPaceResult result);
    }

    private static abstract class AccountPaceBaseMethod extends AsyncWupMethod {
        String inSPaceToken;

        int outIRomid;

        int ret;

        public AccountPaceBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The function name must match the server exactly; here it is "accountPace".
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
            // This method sends the token as a top-level parameter named "sPaceToken" rather than
            // a "req" struct. The key must match the server's parameter name.
            uniPacket.put("sPaceToken", inSPaceToken);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Same decoding rule as the other methods, but the response is a bare int under
            // "iRomid" rather than a struct. In V3 mode 0 is passed to getByClass as the int
            // prototype.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outIRomid = uniPacket.getByClass("iRomid", 0);
            } else {
                // Legacy decoding unboxes both entries directly, so each must be present as an
                // Integer.
                ret = ((Integer) uniPacket.get("")).intValue();
                outIRomid = ((Integer) uniPacket.get("iRomid")).intValue();
            }
        }
    }

    private static class AsyncAccountPaceMethod extends AccountPaceBaseMethod {
        private IAccountPaceCallback mAccountPaceCallback;

        public AsyncAccountPaceMethod(String servantName, AsyncWupOption wupOption,
                IAccountPaceCallback callback) {
            super(servantName, wupOption);
            this.mAccountPaceCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errString) {
            // Same error-path rule as the account call: only the code, message and request id are
            // set, and the romid is 0.
            AccountPaceResult callbackArg = new AccountPaceResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            mAccountPaceCallback.onAccountPaceCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            AccountPaceResult callbackArg = new AccountPaceResult();
            callbackArg.setRequestId(getRequestId());
            // The token is echoed back so the receiver can match the result to its request.
            callbackArg.setSPaceToken(getSPaceToken());
            callbackArg.setIRomid(getIRomid());
            callbackArg.setRet(getRet());
            mAccountPaceCallback.onAccountPaceCallback(callbackArg);
        }
    }

    private static class SyncAccountPaceMethod extends AccountPaceBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncAccountPaceMethod(String servantName, AsyncWupOption wupOption) {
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
            // The exception must be stored before release for the waiter to see it.
            mWupException = new WupException(errCode, errString);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Value passed to IGetAccountPhoneCallback, built the same way as the account result.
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

    public interface IGetAccountPhoneCallback {
        void onGetAccountPhoneCallback(GetAccountPhoneResult result);
    }

    private static abstract class GetAccountPhoneBaseMethod extends AsyncWupMethod {
        GetAccountPhoneReq inReq;

        GetAccountPhoneRsp outRsp;

        int ret;

        public GetAccountPhoneBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Unlike the other function names, this one starts with a capital letter. It is sent
            // as is and must keep that case.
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
            // Reads the return code from "" and the response struct from "rsp", in both packet
            // versions.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetAccountPhoneRsp());
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (GetAccountPhoneRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncGetAccountPhoneMethod extends GetAccountPhoneBaseMethod {
        private IGetAccountPhoneCallback mGetAccountPhoneCallback;

        public AsyncGetAccountPhoneMethod(String servantName, AsyncWupOption wupOption,
                IGetAccountPhoneCallback callback) {
            super(servantName, wupOption);
            this.mGetAccountPhoneCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errString) {
            // Only the code, message and request id are set on the error path.
            GetAccountPhoneResult callbackArg = new GetAccountPhoneResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            mGetAccountPhoneCallback.onGetAccountPhoneCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            GetAccountPhoneResult callbackArg = new GetAccountPhoneResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            callbackArg.setRet(getRet());
            mGetAccountPhoneCallback.onGetAccountPhoneCallback(callbackArg);
        }
    }

    private static class SyncGetAccountPhoneMethod extends GetAccountPhoneBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncGetAccountPhoneMethod(String servantName, AsyncWupOption wupOption) {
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
            // The exception must be stored before release for the waiter to see it.
            mWupException = new WupException(errCode, errString);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * The response of bindPhone is a PaceLoginRsp, not a bind-specific type.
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

    public interface IBindPhoneCallback {
        void onBindPhoneCallback(BindPhoneResult result);
    }

    private static abstract class BindPhoneBaseMethod extends AsyncWupMethod {
        BindPhoneReq inReq;

        PaceLoginRsp outRsp;

        int ret;

        public BindPhoneBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The function name must match the server exactly; here it is "bindPhone".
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                // The prototype passed to getByClass must be PaceLoginRsp to match the declared
                // response type.
                outRsp = uniPacket.getByClass("rsp", new PaceLoginRsp());
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (PaceLoginRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncBindPhoneMethod extends BindPhoneBaseMethod {
        private IBindPhoneCallback mBindPhoneCallback;

        public AsyncBindPhoneMethod(String servantName, AsyncWupOption wupOption,
                IBindPhoneCallback callback) {
            super(servantName, wupOption);
            this.mBindPhoneCallback = callback;
        }

        @Override
        protected void onError(int errCode, String errString) {
            BindPhoneResult callbackArg = new BindPhoneResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            mBindPhoneCallback.onBindPhoneCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            BindPhoneResult callbackArg = new BindPhoneResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            callbackArg.setRet(getRet());
            mBindPhoneCallback.onBindPhoneCallback(callbackArg);
        }
    }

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
            // The exception must be stored before release for the waiter to see it.
            mWupException = new WupException(errCode, errString);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Both changePhoneWeb and checkAccountExist return a RetCodeRsp.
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

    public interface IChangePhoneWebCallback {
        void onChangePhoneWebCallback(ChangePhoneWebResult result);
    }

    private static abstract class ChangePhoneWebBaseMethod extends AsyncWupMethod {
        ChangPhoneReq inReq;

        RetCodeRsp outRsp;

        int ret;

        public ChangePhoneWebBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The function name must match the server exactly; here it is "changePhoneWeb".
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = ((Integer) uniPacket.get("")).intValue();
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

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

            ChangePhoneWebResult callbackArg = new ChangePhoneWebResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            callbackArg.setRet(getRet());
            mChangePhoneWebCallback.onChangePhoneWebCallback(callbackArg);
        }
    }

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
            // The exception must be stored before release for the waiter to see it.
            mWupException = new WupException(errCode, errString);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Value passed to ICheckAccountExistCallback.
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

    public interface ICheckAccountExistCallback {
        void onCheckAccountExistCallback(CheckAccountExistResult result);
    }

    private static abstract class CheckAccountExistBaseMethod extends AsyncWupMethod {
        CheckAccountReq inReq;

        RetCodeRsp outRsp;

        int ret;

        public CheckAccountExistBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The function name must match the server exactly; here it is "checkAccountExist".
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
     * The only variant shown for this function reports through the callback.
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
            // Only the code, message and request id are set on the error path. The receiver must
            // check the error before reading rsp.
            CheckAccountExistResult callbackArg = new CheckAccountExistResult(errCode, errString);
            callbackArg.setRequestId(getRequestId());
            mCheckAccountExistCallback.onCheckAccountExistCallback(callbackArg);
        }

        @Override
        protected void onFinished() {

            CheckAccountExistResult callbackArg = new CheckAccountExistResult();
            callbackArg.setRequestId(getRequestId());
            callbackArg.setReq(getReq());
            callbackArg.setRsp(getRsp());
            callbackArg.setRet(getRet());
            mCheckAccountExistCallback.onCheckAccountExistCallback(callbackArg);
        }
    }
}
