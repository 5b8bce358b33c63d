package TRom.paceunifyaccount;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

public class PaceUnifyAccountStubAndroid {

    public interface IRemoveUserAddressCallback {
        void onRemoveUserAddressCallback(RemoveUserAddressResult result);
    }

    /**
     * Result handed to IRemoveUserAddressCallback. The setters return this so a result can be
     * built in one chain.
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
     * Non-blocking variant that reports both error and completion through the callback given at
     * construction.
     */
    private static class AsyncRemoveUserAddressMethod extends RemoveUserAddressBaseMethod {

        private IRemoveUserAddressCallback mRemoveUserAddressCallback;

        public AsyncRemoveUserAddressMethod(String serverName, AsyncWupOption option, IRemoveUserAddressCallback cb) {
            super(serverName, option);
            mRemoveUserAddressCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            // Error results carry only the code, the remark and the request id. req and rsp stay
            // null and ret stays 0, so a ret of 0 by itself does not mean success.
            RemoveUserAddressResult result = new RemoveUserAddressResult(bizResultCode, bizErrRemark);
            // The request id lets the callback match this result to the call that produced it.
            result.setRequestId(getRequestId());
            // The callback is invoked without a null check, so cb must be non-null.
            mRemoveUserAddressCallback.onRemoveUserAddressCallback(result);
        }

        @Override
        protected void onFinished() {
            // Copies the request, decoded response and return code into a fresh result, so the
            // callback never holds this method object.
            RemoveUserAddressResult result = new RemoveUserAddressResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRemoveUserAddressCallback.onRemoveUserAddressCallback(result);
        }
    }

    /**
     * Blocking variant of removeUserAddress. The caller starts the call, waits in waitResponse,
     * then reads getWupException and, if that is null, the response fields.
     */
    private static class SyncRemoveUserAddressMethod extends RemoveUserAddressBaseMethod {

        /**
         * Starts with no permits, so waitResponse blocks until the call completes. Each completion
         * releases exactly one permit, which frees exactly one waiting caller.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncRemoveUserAddressMethod(String serverName, AsyncWupOption option) {
            super(serverName, option);
        }

        /**
         * Blocks the calling thread until handleError or handleFinished releases a permit. Calling
         * it on the thread that would run those handlers blocks forever.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleError(int bizResultCode, String bizErrRemark) {
            // The exception is stored before the permit is released. The semaphore's release and
            // acquire ordering is what makes it visible to the thread returning from waitResponse,
            // so these two lines must stay in this order.
            mWupException = new WupException(bizResultCode, bizErrRemark);
            mSemaphore.release();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * Null after waitResponse returns means the call finished without a business error, since
         * only handleError sets it.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Request encoding and response decoding shared by the async and blocking removeUserAddress
     * variants. inReq is set before sending, and outRsp and ret are filled only when a response is
     * decoded.
     */
    private abstract static class RemoveUserAddressBaseMethod extends AsyncWupMethod {

        RemoveUserAddressReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RemoveUserAddressBaseMethod(String serverName, AsyncWupOption option) {
            // "removeUserAddress" names the remote operation and must keep the server's exact
            // spelling.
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
            // The key "req" must match the parameter name the server expects. The logoutWeb call
            // uses "sPaceToken" instead.
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The return code is stored under the empty key and the response under "rsp", and both
            // keys must match what the server writes. The V3 path passes prototype instances so
            // the decoder knows which type to build.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                // The cast and unboxing into int require the "" entry to be present. If it is
                // missing, this line throws instead of leaving ret at 0.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    public interface IRemoveUserAddressByRomIdCallback {
        void onRemoveUserAddressByRomIdCallback(RemoveUserAddressByRomIdResult result);
    }

    /**
     * Same shape as RemoveUserAddressResult, but the request is a RemoveUserAddressByIdReq.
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

    public interface IRegisterCallback {
        void onRegisterCallback(RegisterResult result);
    }

    /**
     * Result handed to IRegisterCallback, with the same error and success rules as
     * RemoveUserAddressResult.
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
     * Callback variant of register. Error results leave req and rsp null and ret at 0.
     */
    private static class AsyncRegisterMethod extends RegisterBaseMethod {

        private IRegisterCallback mRegisterCallback;

        public AsyncRegisterMethod(String serverName, AsyncWupOption option, IRegisterCallback cb) {
            super(serverName, option);
            mRegisterCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            // Only the code, remark and request id are set on this path.
            RegisterResult result = new RegisterResult(bizResultCode, bizErrRemark);
            result.setRequestId(getRequestId());
            mRegisterCallback.onRegisterCallback(result);
        }

        @Override
        protected void onFinished() {
            RegisterResult result = new RegisterResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRegisterCallback.onRegisterCallback(result);
        }
    }

    /**
     * Blocking variant of register. Each completion releases exactly one permit.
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
            // Keep this assignment before the release so the waiting thread sees the exception.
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
     * Shared encoding and decoding for register, with the same keys as removeUserAddress.
     */
    private abstract static class RegisterBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RegisterBaseMethod(String serverName, AsyncWupOption option) {
            // "register" must keep the server's exact spelling.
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                // Requires the "" entry to be present, or the unboxing throws.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    public interface IRegisterPhoneCallback {
        void onRegisterPhoneCallback(RegisterPhoneResult result);
    }

    /**
     * Result handed to IRegisterPhoneCallback. It carries the same request type as register.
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
     * Callback variant of registerPhone. cb must be non-null.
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
            RegisterPhoneResult result = new RegisterPhoneResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRegisterPhoneCallback.onRegisterPhoneCallback(result);
        }
    }

    /**
     * Blocking variant of registerPhone, using one permit per completion.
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
            // Keep this assignment before the release so the waiting thread sees the exception.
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
     * Shared encoding and decoding for registerPhone.
     */
    private abstract static class RegisterPhoneBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RegisterPhoneBaseMethod(String serverName, AsyncWupOption option) {
            // "registerPhone" must keep the server's exact spelling.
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                // Requires the "" entry to be present, or the unboxing throws.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    public interface IRebindPhoneCallback {
        void onRebindPhoneCallback(RebindPhoneResult result);
    }

    /**
     * Result handed to IRebindPhoneCallback. The request type is BindPhoneReq.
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
     * Callback variant of rebindPhone. cb must be non-null.
     */
    private static class AsyncRebindPhoneMethod extends RebindPhoneBaseMethod {

        private IRebindPhoneCallback mRebindPhoneCallback;

        public AsyncRebindPhoneMethod(String serverName, AsyncWupOption option, IRebindPhoneCallback cb) {
            super(serverName, option);
            mRebindPhoneCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            RebindPhoneResult result = new RebindPhoneResult(bizResultCode, bizErrRemark);
            result.setRequestId(getRequestId());
            mRebindPhoneCallback.onRebindPhoneCallback(result);
        }

        @Override
        protected void onFinished() {
            RebindPhoneResult result = new RebindPhoneResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mRebindPhoneCallback.onRebindPhoneCallback(result);
        }
    }

    /**
     * Blocking variant of rebindPhone, using one permit per completion.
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
            // Keep this assignment before the release so the waiting thread sees the exception.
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
     * Shared encoding and decoding for rebindPhone.
     */
    private abstract static class RebindPhoneBaseMethod extends AsyncWupMethod {

        BindPhoneReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public RebindPhoneBaseMethod(String serverName, AsyncWupOption option) {
            // "rebindPhone" must keep the server's exact spelling.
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                // Requires the "" entry to be present, or the unboxing throws.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    public interface ILogoutWebCallback {
        void onLogoutWebCallback(LogoutWebResult result);
    }

    /**
     * Result handed to ILogoutWebCallback. It holds the token string sent with the call instead of
     * a request object.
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

        /**
         * Stores the token that was sent, under the parameter name req.
         */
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
     * Callback variant of logoutWeb. cb must be non-null.
     */
    private static class AsyncLogoutWebMethod extends LogoutWebBaseMethod {

        private ILogoutWebCallback mLogoutWebCallback;

        public AsyncLogoutWebMethod(String serverName, AsyncWupOption option, ILogoutWebCallback cb) {
            super(serverName, option);
            mLogoutWebCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            LogoutWebResult result = new LogoutWebResult(bizResultCode, bizErrRemark);
            result.setRequestId(getRequestId());
            mLogoutWebCallback.onLogoutWebCallback(result);
        }

        @Override
        protected void onFinished() {
            LogoutWebResult result = new LogoutWebResult();
            result.setRequestId(getRequestId());
            // Copies the sent token, since this call has no request object.
            result.setSPaceToken(getSPaceToken());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mLogoutWebCallback.onLogoutWebCallback(result);
        }
    }

    /**
     * Blocking variant of logoutWeb, using one permit per completion.
     */
    private static class SyncLogoutWebMethod extends LogoutWebBaseMethod {

        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncLogoutWebMethod(String serverName, AsyncWupOption option) {
            super(serverName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleError(int bizResultCode, String bizErrRemark) {
            // Keep this assignment before the release so the waiting thread sees the exception.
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
     * Shared encoding and decoding for logoutWeb. The request is a single string rather than a
     * request object.
     */
    private abstract static class LogoutWebBaseMethod extends AsyncWupMethod {

        String inSPaceToken;
        RetCodeRsp outRsp;
        int ret;

        public LogoutWebBaseMethod(String serverName, AsyncWupOption option) {
            // "logoutWeb" must keep the server's exact spelling.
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
            // Sent under "sPaceToken" rather than "req". The key must match the server's parameter
            // name.
            uniPacket.put("sPaceToken", inSPaceToken);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                // Requires the "" entry to be present, or the unboxing throws.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    public interface ILogoutCallback {
        void onLogoutCallback(LogoutResult result);
    }

    /**
     * Callback variant of logout. Results are built as LogoutResult, and cb must be non-null.
     */
    private static class AsyncLogoutMethod extends LogoutBaseMethod {

        private ILogoutCallback mLogoutCallback;

        public AsyncLogoutMethod(String serverName, AsyncWupOption option, ILogoutCallback cb) {
            super(serverName, option);
            mLogoutCallback = cb;
        }

        @Override
        protected void onError(int bizResultCode, String bizErrRemark) {
            // Only the code, remark and request id are set on this path.
            LogoutResult result = new LogoutResult(bizResultCode, bizErrRemark);
            result.setRequestId(getRequestId());
            mLogoutCallback.onLogoutCallback(result);
        }

        @Override
        protected void onFinished() {
            LogoutResult result = new LogoutResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mLogoutCallback.onLogoutCallback(result);
        }
    }

    /**
     * Blocking variant of logout, using one permit per completion.
     */
    private static class SyncLogoutMethod extends LogoutBaseMethod {

        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncLogoutMethod(String serverName, AsyncWupOption option) {
            super(serverName, option);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleError(int bizResultCode, String bizErrRemark) {
            // Keep this assignment before the release so the waiting thread sees the exception.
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
     * Shared encoding and decoding for logout, with the same request type as register.
     */
    private abstract static class LogoutBaseMethod extends AsyncWupMethod {

        TRom.RomAccountReq inReq;
        RetCodeRsp outRsp;
        int ret;

        public LogoutBaseMethod(String serverName, AsyncWupOption option) {
            // "logout" must keep the server's exact spelling.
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                // Requires the "" entry to be present, or the unboxing throws.
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

}
