package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Client stub for the PaceHiRun servant. Each remote call has a blocking form that returns the
 * server's int result and an async form that reports through a callback. Both share one base
 * method class per call, which packs the request and unpacks the reply.
 */
public class PaceHiRunStubAndroid {


    /**
     * Sends UpdateAct without blocking. The result reaches the callback, and the returned handle
     * wraps the running method.
     */
    public WupHandle asyncUpdateAct(RomAccountReq auth, UpdateActReq req, IUpdateActCallback callback, AsyncWupOption option) throws WupException {
        // Every argument is checked before any method object is created, so a null argument throws
        // IllegalArgumentException and nothing is sent.
        if (callback == null) {
            throw new IllegalArgumentException("UpdateActCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncUpdateActMethod updateActMethod = new AsyncUpdateActMethod(getServantName(), option, callback);
        // Auth and request are set before start() so they are already in place when the request
        // packet is filled.
        updateActMethod.setAuth(auth);
        updateActMethod.setReq(req);
        updateActMethod.start();
        return new WupHandle(updateActMethod);
    }


    /**
     * Blocking UpdateAct with a plain WUP_NORMAL_REQUEST option.
     */
    public int UpdateAct(RomAccountReq auth, UpdateActReq req, OutWrapper<UpdateActRsp> outRsp) throws WupException {
        return UpdateAct(auth, req, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Blocks the calling thread until the request finishes or fails. On success outRsp receives
     * the reply and the server's int result is returned. On failure the error is thrown and outRsp
     * is left unchanged.
     */
    public int UpdateAct(RomAccountReq auth, UpdateActReq req, OutWrapper<UpdateActRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // The sync option is wrapped as an AsyncWupOption. The sync subclass overrides
        // handleFinished and handleError rather than onFinished and onError, so no user callback
        // is involved.
        SyncUpdateActMethod updateActMethod = new SyncUpdateActMethod(getServantName(), new AsyncWupOption(wupOption, null));
        updateActMethod.setAuth(auth);
        updateActMethod.setReq(req);
        updateActMethod.start();
        try {
            // Waits for the single permit that handleFinished or handleError releases.
            updateActMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait becomes WupException code -17, so callers only need to handle
            // one checked exception type.
            throw new WupException(-17, e.getMessage());
        }

        // The error field is set before the permit is released, so the acquire above makes it
        // visible here.
        if (updateActMethod.getWupException() != null) {
            throw updateActMethod.getWupException();
        } else {
            outRsp.setOut(updateActMethod.getRsp());
            // This is the server's return value read from the reply packet, not a local status.
            return updateActMethod.getRet();
        }
    }


    /**
     * Async UpdateActBaseInfo with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncUpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, IUpdateActBaseInfoCallback callback) throws WupException {
        return asyncUpdateActBaseInfo(auth, req, callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    public WupHandle asyncUpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, IUpdateActBaseInfoCallback callback, AsyncWupOption option) throws WupException {
        if (callback == null) {
            throw new IllegalArgumentException("UpdateActBaseInfoCallback should not be null");
        }

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncUpdateActBaseInfoMethod updateActBaseInfoMethod = new AsyncUpdateActBaseInfoMethod(getServantName(), option, callback);
        updateActBaseInfoMethod.setAuth(auth);
        updateActBaseInfoMethod.setReq(req);
        updateActBaseInfoMethod.start();
        return new WupHandle(updateActBaseInfoMethod);
    }


    public int UpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, OutWrapper<UpdateActBaseInfoRsp> outRsp) throws WupException {
        return UpdateActBaseInfo(auth, req, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }


    /**
     * Same blocking flow as UpdateAct: validate, start, wait, then either throw the stored error
     * or fill outRsp and return ret.
     */
    public int UpdateActBaseInfo(RomAccountReq auth, UpdateActBaseInfoReq req, OutWrapper<UpdateActBaseInfoRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (auth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }

        if (req == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncUpdateActBaseInfoMethod updateActBaseInfoMethod = new SyncUpdateActBaseInfoMethod(getServantName(), new AsyncWupOption(wupOption, null));
        updateActBaseInfoMethod.setAuth(auth);
        updateActBaseInfoMethod.setReq(req);
        updateActBaseInfoMethod.start();
        try {
            updateActBaseInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (updateActBaseInfoMethod.getWupException() != null) {
            throw updateActBaseInfoMethod.getWupException();
        } else {
            outRsp.setOut(updateActBaseInfoMethod.getRsp());
            return updateActBaseInfoMethod.getRet();
        }
    }

    /**
     * Blocking variant of the UpdateActBaseInfo method. It exists for one request and one waiting
     * thread.
     */
    private static class SyncUpdateActBaseInfoMethod extends UpdateActBaseInfoBaseMethod {
        private WupException mWupException;
        /**
         * Starts with no permits, so waitResponse blocks until exactly one of the two completion
         * paths runs.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncUpdateActBaseInfoMethod(String servantName, AsyncWupOption wupOption) {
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
        protected void handleError(int code, String desc) {
            // Stored before release() so the waiting thread sees the exception once acquire
            // returns.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant that turns each completion into an UpdateActBaseInfoResult and hands it to the
     * callback.
     */
    private static class AsyncUpdateActBaseInfoMethod extends UpdateActBaseInfoBaseMethod {
        private IUpdateActBaseInfoCallback mUpdateActBaseInfoCallback;

        public AsyncUpdateActBaseInfoMethod(String servantName, AsyncWupOption wupOption, IUpdateActBaseInfoCallback callback) {
            super(servantName, wupOption);
            mUpdateActBaseInfoCallback = callback;
        }

        /**
         * The error result carries only code, description and request id. Auth, req and rsp stay
         * null and ret stays 0.
         */
        @Override
        protected void onError(int code, String desc) {
            UpdateActBaseInfoResult result = new UpdateActBaseInfoResult(code, desc);
            result.setRequestId(getRequestId());
            mUpdateActBaseInfoCallback.onUpdateActBaseInfoCallback(result);
        }

        /**
         * The success result copies the request inputs, the unpacked reply and ret, so the
         * callback needs no other state.
         */
        @Override
        protected void onFinished() {
            UpdateActBaseInfoResult result = new UpdateActBaseInfoResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUpdateActBaseInfoCallback.onUpdateActBaseInfoCallback(result);
        }
    }

    /**
     * Shared packing and unpacking for UpdateActBaseInfo. The string given to super is the remote
     * function name.
     */
    private static abstract class UpdateActBaseInfoBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        UpdateActBaseInfoReq inReq;
        UpdateActBaseInfoRsp outRsp;
        int ret;

        public UpdateActBaseInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "UpdateActBaseInfo", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public UpdateActBaseInfoReq getReq() {
            return inReq;
        }

        public void setReq(UpdateActBaseInfoReq req) {
            inReq = req;
        }

        public UpdateActBaseInfoRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // "auth" and "req" are the parameter names placed in the request packet. Renaming them
            // changes what is sent.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The two packet formats are read differently. V3 reads through getByClass with a
            // typed template, while the other path casts the raw value.
            if (mWupOption.isUseUniPacketV3()) {
                // The return code is stored under the empty-string key. The 0 and the new response
                // object serve as the type templates for getByClass.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new UpdateActBaseInfoRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (UpdateActBaseInfoRsp)uniPacket.get("rsp");
            }
        }
    }


    public interface IUpdateActBaseInfoCallback {
        public void onUpdateActBaseInfoCallback(UpdateActBaseInfoResult result);
    }

    /**
     * Value passed to IUpdateActBaseInfoCallback. Setters return this so they can be chained.
     */
    public static class UpdateActBaseInfoResult extends WupBaseResult {
        RomAccountReq inAuth;
        UpdateActBaseInfoReq inReq;
        UpdateActBaseInfoRsp outRsp;
        int ret;

        public UpdateActBaseInfoResult() {
        }

        public UpdateActBaseInfoResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public UpdateActBaseInfoResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public UpdateActBaseInfoReq getReq() {
            return inReq;
        }

        public UpdateActBaseInfoResult setReq(UpdateActBaseInfoReq req) {
            inReq = req;
            return this;
        }

        public UpdateActBaseInfoRsp getRsp() {
            return outRsp;
        }

        public UpdateActBaseInfoResult setRsp(UpdateActBaseInfoRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UpdateActBaseInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking variant of UpdateAct. It uses the same single-permit handoff as
     * SyncUpdateActBaseInfoMethod.
     */
    private static class SyncUpdateActMethod extends UpdateActBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncUpdateActMethod(String servantName, AsyncWupOption wupOption) {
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
        protected void handleError(int code, String desc) {
            // Stored before release() so waitResponse callers see it.
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant of UpdateAct. On error only code, description and request id are filled in.
     */
    private static class AsyncUpdateActMethod extends UpdateActBaseMethod {
        private IUpdateActCallback mUpdateActCallback;

        public AsyncUpdateActMethod(String servantName, AsyncWupOption wupOption, IUpdateActCallback callback) {
            super(servantName, wupOption);
            mUpdateActCallback = callback;
        }

        @Override
        protected void onError(int code, String desc) {
            UpdateActResult result = new UpdateActResult(code, desc);
            result.setRequestId(getRequestId());
            mUpdateActCallback.onUpdateActCallback(result);
        }

        @Override
        protected void onFinished() {
            UpdateActResult result = new UpdateActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUpdateActCallback.onUpdateActCallback(result);
        }
    }

    /**
     * Shared packing and unpacking for the remote function "UpdateAct". It uses the same keys and
     * format split as the other base methods.
     */
    private static abstract class UpdateActBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        UpdateActReq inReq;
        UpdateActRsp outRsp;
        int ret;

        public UpdateActBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "UpdateAct", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public UpdateActReq getReq() {
            return inReq;
        }

        public void setReq(UpdateActReq req) {
            inReq = req;
        }

        public UpdateActRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new UpdateActRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (UpdateActRsp)uniPacket.get("rsp");
            }
        }
    }


    public interface IUpdateActCallback {
        public void onUpdateActCallback(UpdateActResult result);
    }

    /**
     * Value passed to IUpdateActCallback. On error, auth, req and rsp are null and ret is 0.
     */
    public static class UpdateActResult extends WupBaseResult {
        RomAccountReq inAuth;
        UpdateActReq inReq;
        UpdateActRsp outRsp;
        int ret;

        public UpdateActResult() {
        }

        public UpdateActResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public UpdateActResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public UpdateActReq getReq() {
            return inReq;
        }

        public UpdateActResult setReq(UpdateActReq req) {
            inReq = req;
            return this;
        }

        public UpdateActRsp getRsp() {
            return outRsp;
        }

        public UpdateActResult setRsp(UpdateActRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UpdateActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking variant of TransferAct. It uses the same single-permit handoff.
     */
    private static class SyncTransferActMethod extends TransferActBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncTransferActMethod(String servantName, AsyncWupOption wupOption) {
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
        protected void handleError(int code, String desc) {
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant of TransferAct. Error results carry only code, description and request id.
     */
    private static class AsyncTransferActMethod extends TransferActBaseMethod {
        private ITransferActCallback mTransferActCallback;

        public AsyncTransferActMethod(String servantName, AsyncWupOption wupOption, ITransferActCallback callback) {
            super(servantName, wupOption);
            mTransferActCallback = callback;
        }

        @Override
        protected void onError(int code, String desc) {
            TransferActResult result = new TransferActResult(code, desc);
            result.setRequestId(getRequestId());
            mTransferActCallback.onTransferActCallback(result);
        }

        @Override
        protected void onFinished() {
            TransferActResult result = new TransferActResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mTransferActCallback.onTransferActCallback(result);
        }
    }

    /**
     * Shared packing and unpacking for the remote function "TransferAct".
     */
    private static abstract class TransferActBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        TransferActReq inReq;
        TransferActRsp outRsp;
        int ret;

        public TransferActBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "TransferAct", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public TransferActReq getReq() {
            return inReq;
        }

        public void setReq(TransferActReq req) {
            inReq = req;
        }

        public TransferActRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new TransferActRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (TransferActRsp)uniPacket.get("rsp");
            }
        }
    }


    public interface ITransferActCallback {
        public void onTransferActCallback(TransferActResult result);
    }

    /**
     * Value passed to ITransferActCallback. Setters return this.
     */
    public static class TransferActResult extends WupBaseResult {
        RomAccountReq inAuth;
        TransferActReq inReq;
        TransferActRsp outRsp;
        int ret;

        public TransferActResult() {
        }

        public TransferActResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public TransferActResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public TransferActReq getReq() {
            return inReq;
        }

        public TransferActResult setReq(TransferActReq req) {
            inReq = req;
            return this;
        }

        public TransferActRsp getRsp() {
            return outRsp;
        }

        public TransferActResult setRsp(TransferActRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public TransferActResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking variant of SetUserActInviteStatus. It uses the same single-permit handoff.
     */
    private static class SyncSetUserActInviteStatusMethod extends SetUserActInviteStatusBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSetUserActInviteStatusMethod(String servantName, AsyncWupOption wupOption) {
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
        protected void handleError(int code, String desc) {
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant of SetUserActInviteStatus. Error results carry only code, description and
     * request id.
     */
    private static class AsyncSetUserActInviteStatusMethod extends SetUserActInviteStatusBaseMethod {
        private ISetUserActInviteStatusCallback mSetUserActInviteStatusCallback;

        public AsyncSetUserActInviteStatusMethod(String servantName, AsyncWupOption wupOption, ISetUserActInviteStatusCallback callback) {
            super(servantName, wupOption);
            mSetUserActInviteStatusCallback = callback;
        }

        @Override
        protected void onError(int code, String desc) {
            SetUserActInviteStatusResult result = new SetUserActInviteStatusResult(code, desc);
            result.setRequestId(getRequestId());
            mSetUserActInviteStatusCallback.onSetUserActInviteStatusCallback(result);
        }

        @Override
        protected void onFinished() {
            SetUserActInviteStatusResult result = new SetUserActInviteStatusResult();
            result.setRequestId(getRequestId());
            result.setAuth(getAuth());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mSetUserActInviteStatusCallback.onSetUserActInviteStatusCallback(result);
        }
    }

    /**
     * Shared packing and unpacking for the remote function "SetUserActInviteStatus".
     */
    private static abstract class SetUserActInviteStatusBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        SetUserActInviteStatusReq inReq;
        SetUserActInviteStatusRsp outRsp;
        int ret;

        public SetUserActInviteStatusBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "SetUserActInviteStatus", wupOption);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public void setAuth(RomAccountReq req) {
            inAuth = req;
        }

        public SetUserActInviteStatusReq getReq() {
            return inReq;
        }

        public void setReq(SetUserActInviteStatusReq req) {
            inReq = req;
        }

        public SetUserActInviteStatusRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new SetUserActInviteStatusRsp());
            } else {
                // If get returns null here, the Integer unboxing throws NullPointerException.
                ret = (Integer)uniPacket.get("");
                outRsp = (SetUserActInviteStatusRsp)uniPacket.get("rsp");
            }
        }
    }


    public interface ISetUserActInviteStatusCallback {
        public void onSetUserActInviteStatusCallback(SetUserActInviteStatusResult result);
    }

    /**
     * Value passed to ISetUserActInviteStatusCallback. Setters return this.
     */
    public static class SetUserActInviteStatusResult extends WupBaseResult {
        RomAccountReq inAuth;
        SetUserActInviteStatusReq inReq;
        SetUserActInviteStatusRsp outRsp;
        int ret;

        public SetUserActInviteStatusResult() {
        }

        public SetUserActInviteStatusResult(int code, String desc) {
            super(code, desc);
        }

        public RomAccountReq getAuth() {
            return inAuth;
        }

        public SetUserActInviteStatusResult setAuth(RomAccountReq req) {
            inAuth = req;
            return this;
        }

        public SetUserActInviteStatusReq getReq() {
            return inReq;
        }

        public SetUserActInviteStatusResult setReq(SetUserActInviteStatusReq req) {
            inReq = req;
            return this;
        }

        public SetUserActInviteStatusRsp getRsp() {
            return outRsp;
        }

        public SetUserActInviteStatusResult setRsp(SetUserActInviteStatusRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public SetUserActInviteStatusResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Blocking variant of SetActRemark. The permit is released on either completion path, after
     * any error has been stored.
     */
    private static class SyncSetActRemarkMethod extends SetActRemarkBaseMethod {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSetActRemarkMethod(String servantName, AsyncWupOption wupOption) {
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
        protected void handleError(int code, String desc) {
            mWupException = new WupException(code, desc);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
}
