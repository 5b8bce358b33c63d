package TRom.paceunifyaccount;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Every call here follows one layout: a base method writes the request and reads "" and "rsp", a
 * Sync subclass blocks on a semaphore, an Async subclass reports to a callback, and a Result class
 * carries the outcome.
 */
public class PaceUnifyAccountStubAndroid {

    /**
     * Result holder for logout. Its setters return this so they can be chained.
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
     * Blocking variant of loginOrRegister. handleFinished and handleError each release the
     * semaphore once, and a failure is kept for getWupException.
     */
    private static class SyncLoginOrRegisterMethod extends LoginOrRegisterBaseMethod {
        private WupException mWupException;
        /**
         * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
         * releases one. Each completion adds exactly one permit.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncLoginOrRegisterMethod(String name, AsyncWupOption wupOption) {
            super(name, wupOption);
        }

        /**
         * Blocks the calling thread until the request finishes or fails, with no timeout. Call it
         * at most once per request, because a second call needs a second release that one
         * completion never gives.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Leaves mWupException null, which marks success.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int wupError, String wupMsg) {
            // The exception is stored before the release so that a thread returning from
            // waitResponse sees it. A semaphore release happens-before the acquire it lets
            // through.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            // Null after waitResponse returns means handleFinished ran rather than handleError.
            return mWupException;
        }
    }

    /**
     * Callback variant of loginOrRegister. onError and onFinished each build a fresh result and
     * hand it to the callback.
     */
    private static class AsyncLoginOrRegisterMethod extends LoginOrRegisterBaseMethod {
        /**
         * Both onError and onFinished call this without a null check, so it must be non-null.
         */
        private ILoginOrRegisterCallback mLoginOrRegisterCallback;

        public AsyncLoginOrRegisterMethod(String name, AsyncWupOption wupOption, ILoginOrRegisterCallback callback) {
            super(name, wupOption);
            mLoginOrRegisterCallback = callback;
        }

        @Override
        protected void onError(int wupError, String wupMsg) {
            LoginOrRegisterResult result = new LoginOrRegisterResult(wupError, wupMsg);
            // Error results carry only the code, the message and the request id. req and rsp stay
            // null and ret stays 0.
            result.setRequestId(this.getRequestId());
            mLoginOrRegisterCallback.onLoginOrRegisterCallback(result);
        }

        @Override
        protected void onFinished() {
            // The success result copies the sent request, the decoded response and the return code
            // from this method.
            LoginOrRegisterResult result = new LoginOrRegisterResult();
            // The request id lets one callback shared by several requests tell which one finished.
            result.setRequestId(this.getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mLoginOrRegisterCallback.onLoginOrRegisterCallback(result);
        }
    }

    /**
     * Holds the request and decoded reply for loginOrRegister. Subclasses only choose how
     * completion is reported.
     */
    private static abstract class LoginOrRegisterBaseMethod extends AsyncWupMethod {

        PaceWebLoginReq inReq;
        PaceWebLoginRsp outRsp;
        int ret;

        public LoginOrRegisterBaseMethod(String fullFuncName, AsyncWupOption wupOption) {
            // The literal is the remote function name. fullFuncName is passed through unchanged
            // from the subclass constructor.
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
            // "req" is the parameter name the server reads, so renaming it breaks the call.
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // V3 packets decode by class, so getByClass is given a prototype (0 for the int, a
            // fresh response object) to tell it what type to build. The older path returns an
            // Object that is cast.
            if(this.mWupOption.isUseUniPacketV3()){
                // The empty key holds the function's return code and "rsp" holds the output
                // parameter. These keys must match the names the server writes.
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new PaceWebLoginRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (PaceWebLoginRsp)uniPcket.get("rsp");
            }
        }
    }

    public interface ILoginOrRegisterCallback {

        void onLoginOrRegisterCallback(LoginOrRegisterResult result);
    }

    /**
     * Passed to ILoginOrRegisterCallback. On success every field is set; on error only the code,
     * the message and the request id are set.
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
     * Blocking variant of login, with the same single-permit handshake as
     * SyncLoginOrRegisterMethod.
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
            // Set before the release so the waiting thread sees it.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            // Null after waitResponse means the login succeeded at the transport level. ret still
            // has to be checked.
            return mWupException;
        }
    }

    /**
     * Callback variant of login. The callback must be non-null.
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
            LoginResult result = new LoginResult();
            result.setRequestId(this.getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mLoginCallback.onLoginCallback(result);
        }
    }

    /**
     * Holds the request and decoded reply for login.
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
            // "req" must match the server's parameter name.
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // Same key layout as the other calls: "" for the return code and "rsp" for the
            // response.
            if(this.mWupOption.isUseUniPacketV3()){
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new PaceLoginRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (PaceLoginRsp)uniPcket.get("rsp");
            }
        }
    }

    public interface ILoginCallback {

        void onLoginCallback(LoginResult result);
    }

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
     * Blocking variant of getUserAddressByRomId, with the same handshake as the other Sync
     * classes.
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
            // Stored before the release for visibility to the waiting thread.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }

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
            // This call has no request object, so the ROM id that was sent is copied back instead.
            result.setIRomId(this.getIRomId());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mGetUserAddressByRomIdCallback.onGetUserAddressByRomIdCallback(result);
        }
    }

    private static abstract class GetUserAddressByRomIdBaseMethod extends AsyncWupMethod {

        /**
         * Stays 0 until setIRomId is called, and is sent as 0 in that case.
         */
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
            // This call sends a bare int under "iRomId" rather than a request struct. The key must
            // match the server's parameter name.
            uniPcket.put("iRomId", inIRomId);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            if(this.mWupOption.isUseUniPacketV3()){
                // The prototype 0 makes getByClass decode the return code as an int.
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new GetUserAddressByIdRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (GetUserAddressByIdRsp)uniPcket.get("rsp");
            }
        }
    }

    public interface IGetUserAddressByRomIdCallback {

        void onGetUserAddressByRomIdCallback(GetUserAddressByRomIdResult result);
    }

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
     * Blocking variant of getUserAddress.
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
            // Stored before the release for visibility to the waiting thread.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }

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
     * Holds the request and decoded reply for getUserAddress.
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
            // "req" must match the server's parameter name.
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // "" carries the return code and "rsp" the response, in both packet formats.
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
     * Blocking variant of getDevicePwdNew.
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
            // Stored before the release for visibility to the waiting thread.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }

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
     * Holds the request and decoded reply for getDevicePwdNew. The request type differs from the
     * account calls.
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
            // "req" must match the server's parameter name.
            uniPcket.put("req", inReq);
        }

        protected void fillFieldsByUniPacket(UniPacket uniPcket) {
            // Same key layout as the other calls, decoded into GetDevicePwdRsp.
            if(this.mWupOption.isUseUniPacketV3()){
                this.ret = (int)uniPcket.getByClass("", 0);
                this.outRsp = uniPcket.getByClass("rsp", new GetDevicePwdRsp());
            } else {
                this.ret = (int)uniPcket.get("");
                this.outRsp = (GetDevicePwdRsp)uniPcket.get("rsp");
            }
        }
    }

    public interface IGetDevicePwdNewCallback {

        void onGetDevicePwdNewCallback(GetDevicePwdNewResult result);
    }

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
     * Blocking variant built on GetDevicePwdBaseMethod.
     */
    private static class SyncGetDevicePwdMethod extends GetDevicePwdBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetDevicePwdMethod(String name, AsyncWupOption wupOption) {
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
            // Stored before the release for visibility to the waiting thread.
            mWupException = new WupException(wupError, wupMsg);
            mSemaphore.release();
        }

        //此处获取handleError记录的异常信息
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant built on GetDevicePwdBaseMethod. The callback must be non-null.
     */
    private static class AsyncGetDevicePwdMethod extends GetDevicePwdBaseMethod {
        private IGetDevicePwdCallback mGetDevicePwdCallback;

        public AsyncGetDevicePwdMethod(String name, AsyncWupOption wupOption, IGetDevicePwdCallback callback) {
            super(name, wupOption);
            mGetDevicePwdCallback = callback;
        }

        @Override
        protected void onError(int wupError, String wupMsg) {
            GetDevicePwdResult result = new GetDevicePwdResult(wupError, wupMsg);
            result.setRequestId(this.getRequestId());
            mGetDevicePwdCallback.onGetDevicePwdCallback(result);
        }

        @Override
        protected void onFinished() {
            GetDevicePwdResult result = new GetDevicePwdResult();
            // The request id comes from this method instance, so each result matches the request
            // that produced it.
            result.setRequestId(this.getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setRet(this.getRet());
            mGetDevicePwdCallback.onGetDevicePwdCallback(result);
        }
    }

}
