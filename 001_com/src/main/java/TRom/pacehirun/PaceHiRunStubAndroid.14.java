package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * For each remote function this class pairs a blocking variant and a callback variant over a
 * shared base method, plus a callback interface and a result type. The groups differ only in the
 * function name and the Req and Rsp types.
 */
public class PaceHiRunStubAndroid {

    /**
     * Blocking variant. A caller waits in waitResponse, then checks getWupException before reading
     * getRsp and getRet, which keep their defaults after an error.
     */
    private static class SyncChoseActTeamMethod extends ChoseActTeamBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncChoseActTeamMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
        }

        public void waitResponse() throws InterruptedException {
            // Blocks until handleFinished or handleError adds the single permit. If neither ever
            // runs, this waits forever unless the thread is interrupted. Each completion adds only
            // one permit, so a second wait on the same instance blocks.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // The exception is stored before the release. A semaphore release happens-before the
            // matching acquire returns, so the waiting thread sees this value without extra
            // locking.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            // Read this only after waitResponse returns. Null means the call finished without
            // error, since only handleError assigns it.
            return mWupException;
        }
    }

    /**
     * Callback variant. onError and onFinished each build a fresh result and hand it to the
     * callback.
     */
    private static class AsyncChoseActTeamMethod extends ChoseActTeamBaseMethod {
        private IChoseActTeamCallback mChoseActTeamCallback;

        public AsyncChoseActTeamMethod(String servantName, AsyncWupOption option, IChoseActTeamCallback mChoseActTeamCallback) {
            super(servantName, option);
            // Not checked for null. A null callback fails only when the call completes.
            this.mChoseActTeamCallback = mChoseActTeamCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // The error result carries only the code, message and request id. Its auth, req and
            // rsp stay null and its ret stays 0.
            ChoseActTeamResult result = new ChoseActTeamResult(errorCode, errorMsg);
            // The request id lets a caller with several calls in flight match this result to the
            // call that made it.
            result.setRequestId(getRequestId());
            mChoseActTeamCallback.onChoseActTeamCallback(result);
        }

        @Override
        protected void onFinished() {
            // Copies request and response into a new result, so the callback needs no reference to
            // this method object.
            ChoseActTeamResult result = new ChoseActTeamResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mChoseActTeamCallback.onChoseActTeamCallback(result);
        }
    }

    /**
     * Holds the request fields and decoded response shared by both ChoseActTeam variants. outRsp
     * and ret keep their defaults, null and 0, until fillFieldsByUniPacket runs.
     */
    private abstract static class ChoseActTeamBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        ChoseActTeamReq inReq;
        ChoseActTeamRsp outRsp;
        int ret;

        public ChoseActTeamBaseMethod(String servantName, AsyncWupOption option) {
            // The function name is fixed here, so the blocking and callback variants always call
            // the same remote function.
            super(servantName, "ChoseActTeam", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public ChoseActTeamReq getReq() {
            return inReq;
        }

        public void setReq(ChoseActTeamReq inReq) {
            this.inReq = inReq;
        }

        public ChoseActTeamRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            // Reads inAuth and inReq when the packet is built, so setAuth and setReq must be
            // called before the call is sent. Unset fields go in as null.
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                // The Integer and the new ChoseActTeamRsp only tell getByClass which type to
                // decode into. Both branches read the same two keys.
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new ChoseActTeamRsp());
            } else {
                // Unboxing the cast Integer throws NullPointerException if packet.get returns null
                // here. The V3 branch decodes through getByClass instead.
                ret = (Integer) packet.get("");
                outRsp = (ChoseActTeamRsp) packet.get("rsp");
            }
        }
    }

    /**
     * Called on success and on error alike. An error result has a null getRsp and a getRet of 0.
     */
    public interface IChoseActTeamCallback {
        void onChoseActTeamCallback(ChoseActTeamResult result);
    }

    /**
     * Result passed to IChoseActTeamCallback. The setters return this so they can be chained.
     */
    public static class ChoseActTeamResult extends WupBaseResult {
        RomAccountReq inAuth;
        ChoseActTeamReq inReq;
        ChoseActTeamRsp outRsp;
        int ret;

        public ChoseActTeamResult() {}

        public ChoseActTeamResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public ChoseActTeamResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public ChoseActTeamReq getReq() {
            return inReq;
        }

        public ChoseActTeamResult setReq(ChoseActTeamReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public ChoseActTeamRsp getRsp() {
            return outRsp;
        }

        public ChoseActTeamResult setRsp(ChoseActTeamRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ChoseActTeamResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Same blocking pattern as SyncChoseActTeamMethod, for CheckUserPerm. Check getWupException
     * before reading the response.
     */
    private static class SyncCheckUserPermMethod extends CheckUserPermBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUserPermMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern as AsyncChoseActTeamMethod. A null callback fails only on completion.
     */
    private static class AsyncCheckUserPermMethod extends CheckUserPermBaseMethod {
        private ICheckUserPermCallback mCheckUserPermCallback;

        public AsyncCheckUserPermMethod(String servantName, AsyncWupOption option, ICheckUserPermCallback mCheckUserPermCallback) {
            super(servantName, option);
            this.mCheckUserPermCallback = mCheckUserPermCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            CheckUserPermResult result = new CheckUserPermResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mCheckUserPermCallback.onCheckUserPermCallback(result);
        }

        @Override
        protected void onFinished() {
            CheckUserPermResult result = new CheckUserPermResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUserPermCallback.onCheckUserPermCallback(result);
        }
    }

    /**
     * Same rules as ChoseActTeamBaseMethod: set auth and req before sending. The response fields
     * stay null and 0 until decoded.
     */
    private abstract static class CheckUserPermBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserPermReq inReq;
        CheckUserPermRsp outRsp;
        int ret;

        public CheckUserPermBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserPerm", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserPermReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserPermReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserPermRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserPermRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserPermRsp) packet.get("rsp");
            }
        }
    }

    public interface ICheckUserPermCallback {
        void onCheckUserPermCallback(CheckUserPermResult result);
    }

    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserPermResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserPermReq inReq;
        CheckUserPermRsp outRsp;
        int ret;

        public CheckUserPermResult() {}

        public CheckUserPermResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserPermResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserPermReq getReq() {
            return inReq;
        }

        public CheckUserPermResult setReq(CheckUserPermReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserPermRsp getRsp() {
            return outRsp;
        }

        public CheckUserPermResult setRsp(CheckUserPermRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserPermResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Same blocking pattern as SyncChoseActTeamMethod, for CheckUserOperation.
     */
    private static class SyncCheckUserOperationMethod extends CheckUserOperationBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUserOperationMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern as AsyncChoseActTeamMethod. A null callback fails only on completion.
     */
    private static class AsyncCheckUserOperationMethod extends CheckUserOperationBaseMethod {
        private ICheckUserOperationCallback mCheckUserOperationCallback;

        public AsyncCheckUserOperationMethod(String servantName, AsyncWupOption option,
                ICheckUserOperationCallback mCheckUserOperationCallback) {
            super(servantName, option);
            this.mCheckUserOperationCallback = mCheckUserOperationCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            CheckUserOperationResult result = new CheckUserOperationResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mCheckUserOperationCallback.onCheckUserOperationCallback(result);
        }

        @Override
        protected void onFinished() {
            CheckUserOperationResult result = new CheckUserOperationResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUserOperationCallback.onCheckUserOperationCallback(result);
        }
    }

    /**
     * Set auth and req before sending. outRsp and ret stay null and 0 until decoded.
     */
    private abstract static class CheckUserOperationBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserOperationReq inReq;
        CheckUserOperationRsp outRsp;
        int ret;

        public CheckUserOperationBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserOperation", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserOperationReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserOperationReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserOperationRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserOperationRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserOperationRsp) packet.get("rsp");
            }
        }
    }

    public interface ICheckUserOperationCallback {
        void onCheckUserOperationCallback(CheckUserOperationResult result);
    }

    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserOperationResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserOperationReq inReq;
        CheckUserOperationRsp outRsp;
        int ret;

        public CheckUserOperationResult() {}

        public CheckUserOperationResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserOperationResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserOperationReq getReq() {
            return inReq;
        }

        public CheckUserOperationResult setReq(CheckUserOperationReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserOperationRsp getRsp() {
            return outRsp;
        }

        public CheckUserOperationResult setRsp(CheckUserOperationRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserOperationResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Same blocking pattern as SyncChoseActTeamMethod, for CheckUserJoinAct.
     */
    private static class SyncCheckUserJoinActMethod extends CheckUserJoinActBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUserJoinActMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern as AsyncChoseActTeamMethod. A null callback fails only on completion.
     */
    private static class AsyncCheckUserJoinActMethod extends CheckUserJoinActBaseMethod {
        private ICheckUserJoinActCallback mCheckUserJoinActCallback;

        public AsyncCheckUserJoinActMethod(String servantName, AsyncWupOption option,
                ICheckUserJoinActCallback mCheckUserJoinActCallback) {
            super(servantName, option);
            this.mCheckUserJoinActCallback = mCheckUserJoinActCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            CheckUserJoinActResult result = new CheckUserJoinActResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mCheckUserJoinActCallback.onCheckUserJoinActCallback(result);
        }

        @Override
        protected void onFinished() {
            CheckUserJoinActResult result = new CheckUserJoinActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUserJoinActCallback.onCheckUserJoinActCallback(result);
        }
    }

    /**
     * Set auth and req before sending. outRsp and ret stay null and 0 until decoded.
     */
    private abstract static class CheckUserJoinActBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserJoinActReq inReq;
        CheckUserJoinActRsp outRsp;
        int ret;

        public CheckUserJoinActBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserJoinAct", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserJoinActReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserJoinActReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserJoinActRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserJoinActRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserJoinActRsp) packet.get("rsp");
            }
        }
    }

    public interface ICheckUserJoinActCallback {
        void onCheckUserJoinActCallback(CheckUserJoinActResult result);
    }

    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserJoinActResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserJoinActReq inReq;
        CheckUserJoinActRsp outRsp;
        int ret;

        public CheckUserJoinActResult() {}

        public CheckUserJoinActResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserJoinActResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserJoinActReq getReq() {
            return inReq;
        }

        public CheckUserJoinActResult setReq(CheckUserJoinActReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserJoinActRsp getRsp() {
            return outRsp;
        }

        public CheckUserJoinActResult setRsp(CheckUserJoinActRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserJoinActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Same blocking pattern as SyncChoseActTeamMethod, for CheckUserCheat.
     */
    private static class SyncCheckUserCheatMethod extends CheckUserCheatBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUserCheatMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern as AsyncChoseActTeamMethod. A null callback fails only on completion.
     */
    private static class AsyncCheckUserCheatMethod extends CheckUserCheatBaseMethod {
        private ICheckUserCheatCallback mCheckUserCheatCallback;

        public AsyncCheckUserCheatMethod(String servantName, AsyncWupOption option,
                ICheckUserCheatCallback mCheckUserCheatCallback) {
            super(servantName, option);
            this.mCheckUserCheatCallback = mCheckUserCheatCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            CheckUserCheatResult result = new CheckUserCheatResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mCheckUserCheatCallback.onCheckUserCheatCallback(result);
        }

        @Override
        protected void onFinished() {
            CheckUserCheatResult result = new CheckUserCheatResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUserCheatCallback.onCheckUserCheatCallback(result);
        }
    }

    /**
     * Set auth and req before sending. outRsp and ret stay null and 0 until decoded.
     */
    private abstract static class CheckUserCheatBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        CheckUserCheatReq inReq;
        CheckUserCheatRsp outRsp;
        int ret;

        public CheckUserCheatBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "CheckUserCheat", option);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }

        public CheckUserCheatReq getReq() {
            return inReq;
        }

        public void setReq(CheckUserCheatReq inReq) {
            this.inReq = inReq;
        }

        public CheckUserCheatRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("auth", inAuth);
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", Integer.valueOf(0)).intValue();
                outRsp = packet.getByClass("rsp", new CheckUserCheatRsp());
            } else {
                // Unboxing throws NullPointerException if packet.get returns null.
                ret = (Integer) packet.get("");
                outRsp = (CheckUserCheatRsp) packet.get("rsp");
            }
        }
    }

    public interface ICheckUserCheatCallback {
        void onCheckUserCheatCallback(CheckUserCheatResult result);
    }

    /**
     * On error only the code, message and request id are set.
     */
    public static class CheckUserCheatResult extends WupBaseResult {
        RomAccountReq inAuth;
        CheckUserCheatReq inReq;
        CheckUserCheatRsp outRsp;
        int ret;

        public CheckUserCheatResult() {}

        public CheckUserCheatResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public CheckUserCheatResult setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
            return this;
        }

        public CheckUserCheatReq getReq() {
            return inReq;
        }

        public CheckUserCheatResult setReq(CheckUserCheatReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUserCheatRsp getRsp() {
            return outRsp;
        }

        public CheckUserCheatResult setRsp(CheckUserCheatRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUserCheatResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Same blocking pattern as SyncChoseActTeamMethod, for CheckUserBlackList. One permit is added
     * per completion, so wait once per instance.
     */
    private static class SyncCheckUserBlackListMethod extends CheckUserBlackListBaseMethod {
        private WupException mWupException;
        // released once the call has finished or failed
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUserBlackListMethod(String servantName, AsyncWupOption option) {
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
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            // Null after waitResponse returns means the call finished without error.
            return mWupException;
        }
    }
}
