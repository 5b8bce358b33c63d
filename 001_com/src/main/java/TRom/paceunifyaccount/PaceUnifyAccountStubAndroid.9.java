package TRom.paceunifyaccount;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Each remote operation here has four parts: a base method that packs the request and unpacks the
 * reply, a Sync variant that blocks the caller, an Async variant that reports through a callback,
 * and a Result that carries the outcome to that callback.
 */
public class PaceUnifyAccountStubAndroid{

    /**
     * Base for getDevicePwd. It sends one RomAccountReq under the key "req" and reads back a
     * return code and a GetDevicePwdRsp.
     */
    private static abstract class GetDevicePwdBaseMethod extends AsyncWupMethod {

        public GetDevicePwdBaseMethod(String requestId, AsyncWupOption option) {
            // The operation name is fixed here, so any subclass built on this base sends the same
            // operation.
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
            // The option selects the accessor, and both branches read the same two keys.
            // getByClass is handed a prototype (0 or a fresh response object) that gives the type
            // to decode into, so this branch needs no casts.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetDevicePwdRsp());

            } else {
                // The cast unboxes to int, so a null value under this key throws
                // NullPointerException here rather than leaving ret at 0.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetDevicePwdRsp) uniPacket.get("rsp");

            }
        }

    }

    public interface IGetDevicePwdCallback {

        void onGetDevicePwdCallback(
                GetDevicePwdResult getDevicePwdResult);

    }

    /**
     * Holds either an error code and message from the two-argument constructor, or the copied req,
     * rsp and ret on success. The setters return this so they can be chained.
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
     * Blocking variant of checkUserPwd. The caller starts the request and then calls waitResponse.
     * handleFinished and handleError each release exactly one permit.
     */
    private static class SyncCheckUserPwdMethod extends CheckUserPwdBaseMethod {

        private WupException mWupException;

        public SyncCheckUserPwdMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

        /**
         * The semaphore starts with no permits, so acquire waits for the first release. A release
         * that happens before waitResponse is kept, and acquire then returns at once, so an early
         * reply is not lost.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        /**
         * This waits with no timeout and returns once per release. A second call after the only
         * release blocks again. If neither handler ever runs, it returns only through
         * InterruptedException.
         */
        public void waitResponse() throws InterruptedException {

            mSemaphore.acquire();

        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String desc) {
            // The exception is stored before the release, so the thread resuming from acquire sees
            // it. It stays null on success, so callers check it before trusting ret or rsp.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }

    /**
     * Callback variant of checkUserPwd. Each outcome becomes a CheckUserPwdResult that is handed
     * to the callback given at construction.
     */
    private static class AsyncCheckUserPwdMethod extends CheckUserPwdBaseMethod {

        public AsyncCheckUserPwdMethod(String requestId, AsyncWupOption option,
                                       ICheckUserPwdCallback checkUserPwdCallback) {
            super(requestId, option);
            // The callback is not checked. A null one throws NullPointerException when the request
            // ends, from whichever thread runs onError or onFinished.
            mCheckUserPwdCallback = checkUserPwdCallback;
        }

        private ICheckUserPwdCallback mCheckUserPwdCallback;

        @Override
        protected void onError(int errorCode, String errorDesc) {
            // An error result carries only the code, the message and the request id. Its req and
            // rsp stay null and ret stays 0, so callbacks check the result code first.
            CheckUserPwdResult checkUserPwdResult = new CheckUserPwdResult(errorCode,
                    errorDesc);
            checkUserPwdResult.setRequestId(getRequestId());
            mCheckUserPwdCallback.onCheckUserPwdCallback(checkUserPwdResult);
        }

        @Override
        protected void onFinished() {
            CheckUserPwdResult checkUserPwdResult = new CheckUserPwdResult();
            // The request id lets a caller with several requests in flight match each result to
            // its request.
            checkUserPwdResult.setRequestId(getRequestId());

            // On success the request, response and return code are all copied, so the callback
            // needs no reference to this method object.
            checkUserPwdResult.setReq(getReq());
            checkUserPwdResult.setRsp(getRsp());
            checkUserPwdResult.setRet(getRet());

            mCheckUserPwdCallback.onCheckUserPwdCallback(checkUserPwdResult);
        }

    }

    /**
     * Base for checkUserPwd. It sends a CheckUserPwdReq under "req" and reads back a return code
     * and a RetCodeRsp under "rsp".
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());

            } else {
                // The unboxing cast throws NullPointerException if the return code is absent or
                // null.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");

            }
        }

    }

    public interface ICheckUserPwdCallback {

        void onCheckUserPwdCallback(
                CheckUserPwdResult checkUserPwdResult);

    }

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
     * Blocking variant of checkSMSCode, with the same one-permit semaphore rules as
     * SyncCheckUserPwdMethod.
     */
    private static class SyncCheckSMSCodeMethod extends CheckSMSCodeBaseMethod {

        private WupException mWupException;

        public SyncCheckSMSCodeMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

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
            // Set before the release so the waiter sees it. It stays null on success.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }

    /**
     * Callback variant of checkSMSCode. Error results carry only the code, message and request id.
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
            CheckSMSCodeResult checkSMSCodeResult = new CheckSMSCodeResult();
            checkSMSCodeResult.setRequestId(getRequestId());

            checkSMSCodeResult.setReq(getReq());
            checkSMSCodeResult.setRsp(getRsp());
            checkSMSCodeResult.setRet(getRet());

            mCheckSMSCodeCallback.onCheckSMSCodeCallback(checkSMSCodeResult);
        }

    }

    /**
     * Base for checkSMSCode. It sends a VerifySecurityCodeReq under "req" and reads back a return
     * code and a RetCodeRsp under "rsp".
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());

            } else {
                // The unboxing cast throws NullPointerException if this value is null.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");

            }
        }

    }

    public interface ICheckSMSCodeCallback {

        void onCheckSMSCodeCallback(
                CheckSMSCodeResult checkSMSCodeResult);

    }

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
     * Blocking variant of checkPhoneExist, with the same one-permit semaphore rules as the other
     * Sync methods.
     */
    private static class SyncCheckPhoneExistMethod extends CheckPhoneExistBaseMethod {

        private WupException mWupException;

        public SyncCheckPhoneExistMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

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
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }

    /**
     * Callback variant of checkPhoneExist. The callback must be non-null, or ending the request
     * throws NullPointerException.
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
            CheckPhoneExistResult checkPhoneExistResult = new CheckPhoneExistResult();
            checkPhoneExistResult.setRequestId(getRequestId());

            checkPhoneExistResult.setReq(getReq());
            checkPhoneExistResult.setRsp(getRsp());
            checkPhoneExistResult.setRet(getRet());

            mCheckPhoneExistCallback.onCheckPhoneExistCallback(checkPhoneExistResult);
        }

    }

    /**
     * Base for checkPhoneExist. It sends a CheckPhoneReq under "req" and reads back a return code
     * and a RetCodeRsp under "rsp".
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());

            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");

            }
        }

    }

    public interface ICheckPhoneExistCallback {

        void onCheckPhoneExistCallback(
                CheckPhoneExistResult checkPhoneExistResult);

    }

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
     * Blocking variant of checkEmailCode, with the same one-permit semaphore rules as the other
     * Sync methods.
     */
    private static class SyncCheckEmailCodeMethod extends CheckEmailCodeBaseMethod {

        private WupException mWupException;

        public SyncCheckEmailCodeMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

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
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }

    /**
     * Callback variant of checkEmailCode. Its results carry a VerifyCodeRsp rather than a
     * RetCodeRsp.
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
            CheckEmailCodeResult checkEmailCodeResult = new CheckEmailCodeResult();
            checkEmailCodeResult.setRequestId(getRequestId());

            checkEmailCodeResult.setReq(getReq());
            checkEmailCodeResult.setRsp(getRsp());
            checkEmailCodeResult.setRet(getRet());

            mCheckEmailCodeCallback.onCheckEmailCodeCallback(checkEmailCodeResult);
        }

    }

    /**
     * Base for checkEmailCode. Unlike the other check operations, it reads back a VerifyCodeRsp,
     * so its response type differs from theirs.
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new VerifyCodeRsp());

            } else {
                // The unboxing cast throws NullPointerException if this value is null.
                ret = (Integer) uniPacket.get("");
                outRsp = (VerifyCodeRsp) uniPacket.get("rsp");

            }
        }

    }

    public interface ICheckEmailCodeCallback {

        void onCheckEmailCodeCallback(
                CheckEmailCodeResult checkEmailCodeResult);

    }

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
     * Blocking variant of checkAccountWeb, with the same one-permit semaphore rules as the other
     * Sync methods.
     */
    private static class SyncCheckAccountWebMethod extends CheckAccountWebBaseMethod {

        private WupException mWupException;

        public SyncCheckAccountWebMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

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
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }

    /**
     * Callback variant of checkAccountWeb. Its results carry the token and iRomId instead of a
     * request and response object.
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

            // This operation sends a bare token string and gets back an int, so the result is
            // filled through setSPaceToken and setIRomId rather than setReq and setRsp.
            checkAccountWebResult.setSPaceToken(getSPaceToken());
            checkAccountWebResult.setIRomId(getIRomId());
            checkAccountWebResult.setRet(getRet());

            mCheckAccountWebCallback.onCheckAccountWebCallback(checkAccountWebResult);
        }

    }

    /**
     * Base for checkAccountWeb. It sends the token string under "sPaceToken" and reads back a
     * return code and an int under "iRomId".
     */
    private static abstract class CheckAccountWebBaseMethod extends AsyncWupMethod {

        public CheckAccountWebBaseMethod(String requestId, AsyncWupOption option) {
            super(requestId, "checkAccountWeb", option);

        }

        String inSPaceToken;
        /**
         * This is a primitive, so before a reply arrives, and after an error, it reads as 0, which
         * is indistinguishable from an id of 0.
         */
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
            // The key is "sPaceToken", not "req", so a receiving side expecting "req" finds
            // nothing.
            uniPacket.put("sPaceToken", inSPaceToken);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                // The prototype 0 makes getByClass decode this value as an int.
                outIRomId = uniPacket.getByClass("iRomId", 0);

            } else {
                ret = (Integer) uniPacket.get("");
                // As with ret, a null iRomId makes this unboxing cast throw NullPointerException.
                outIRomId = (Integer) uniPacket.get("iRomId");

            }
        }

    }

    public interface ICheckAccountWebCallback {

        void onCheckAccountWebCallback(
                CheckAccountWebResult checkAccountWebResult);

    }

    /**
     * The setters return this so that onFinished-style code can chain them. A result built with
     * the two-argument constructor leaves the token null and iRomId and ret at 0.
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
     * Blocking variant of checkAccountExist. The caller must call waitResponse once per request,
     * and read getWupException before any reply fields.
     */
    private static class SyncCheckAccountExistMethod extends CheckAccountExistBaseMethod {

        private WupException mWupException;

        public SyncCheckAccountExistMethod(String requestId, AsyncWupOption option) {
            super(requestId, option);
        }

        /**
         * Zero permits means the caller waits for handleFinished or handleError. A release that
         * arrives before waitResponse is kept rather than lost.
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
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }

    }

}
