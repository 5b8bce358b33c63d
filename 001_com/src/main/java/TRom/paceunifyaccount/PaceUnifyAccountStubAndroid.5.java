package TRom.paceunifyaccount;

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
 * Client stub for the account servant. Each remote operation has a base method that puts the
 * request under "req" and reads "" and "rsp" back, a Sync subclass that blocks on a semaphore, an
 * Async subclass that reports to a callback, and a Result type handed to that callback.
 */
public class PaceUnifyAccountStubAndroid {

    /**
     * Starts verifySecurityCodeNew without blocking. The callback later receives either an error
     * result or the request, response and return code. All three arguments are checked before
     * anything is sent, so a bad call fails here and not when the reply comes in.
     */
    public WupHandle asyncVerifySecurityCodeNew(VerifySecurityCodeReq inReq, IVerifySecurityCodeNewCallback verifySecurityCodeNewCallback, AsyncWupOption option)
            throws WupException {
        // The callback is checked first because onError and onFinished call it without a check. A
        // null callback would otherwise fail only when the reply arrives.
        if (null == verifySecurityCodeNewCallback) {
            throw new IllegalArgumentException("verifySecurityCodeNewCallback should not be null");
        }
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncVerifySecurityCodeNewMethod verifySecurityCodeNew = new AsyncVerifySecurityCodeNewMethod(
                getServantName(),
                option, verifySecurityCodeNewCallback);

        // The request is set before start() so inReq is in place whenever fillReqUniPacket puts it
        // into the packet.
        verifySecurityCodeNew.setReq(inReq);
        verifySecurityCodeNew.start();
        // The handle wraps this same method object.
        return new WupHandle(verifySecurityCodeNew);
    }

    /**
     * Blocking call using a normal-request option. See the three-argument overload for the rules.
     */
    public int verifySecurityCodeNew(VerifySecurityCodeReq inReq, OutWrapper<VerifySecurityCodeRsp> outRsp)
            throws WupException {
        return verifySecurityCodeNew(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking call: sends the request, waits for the reply or an error, copies the response into
     * outRsp and returns the server's return code. Errors reported through handleError are thrown
     * as WupException. A non-zero return code does not throw, so the caller must check it.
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

        // The blocking option is wrapped in an AsyncWupOption so the same async machinery runs the
        // call. The caller then waits on waitResponse instead of passing a callback.
        SyncVerifySecurityCodeNewMethod verifySecurityCodeNew = new SyncVerifySecurityCodeNewMethod(
                getServantName(),
                new AsyncWupOption(option, null));

        verifySecurityCodeNew.setReq(inReq);
        verifySecurityCodeNew.start();
        try {
            // Has no timeout of its own. It returns only after handleFinished or handleError
            // releases the semaphore, or throws if this thread is interrupted.
            verifySecurityCodeNew.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as a WupException with code -17 and the
            // interrupt's message.
            throw new WupException(-17, e.getMessage());
        }

        // This is checked before the response is copied. On error, outRsp is left untouched and no
        // return code is given.
        if (null != verifySecurityCodeNew.getWupException()) {
            throw verifySecurityCodeNew.getWupException();
        }

        // These fields were written on the completing thread before its release, and a release
        // happens-before the acquire it satisfies, so this thread sees them.
        outRsp.setOut(verifySecurityCodeNew.getRsp());
        return verifySecurityCodeNew.getRet();
    }



    /**
     * Blocking variant: waitResponse holds the caller until completion or error, and each of those
     * releases one permit.
     */
    private static class SyncVerifySecurityCodeNewMethod extends
            VerifySecurityCodeNewBaseMethod {
        /**
         * Starts with zero permits, so the first acquire always waits for a release.
         */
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
            // Completion stores no exception, and a null mWupException is what the caller reads as
            // success.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String errMsg) {
            // The exception is stored before the release so the waiting thread finds it once
            // acquire returns. With the two lines swapped, it could read null and take the failure
            // as success.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant: turns the outcome of the base method into a result object and hands it to
     * the callback.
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
            // On error only the code, message and request id are set. req and rsp stay null and
            // ret stays 0, so callbacks must look at the error fields before reading them.
            VerifySecurityCodeNewResult result = new VerifySecurityCodeNewResult(
                    errCode, message);
            result.setRequestId(getRequestId());
            mVerifySecurityCodeNewCallback.onVerifySecurityCodeNewCallback(result);
        }

        @Override
        protected void onFinished() {
            // A successful result carries the request that was sent along with the response,
            // return code and request id, so the callback can match it to its call.
            VerifySecurityCodeNewResult result = new VerifySecurityCodeNewResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mVerifySecurityCodeNewCallback.onVerifySecurityCodeNewCallback(result);
        }
    }

    /**
     * Holds the state of one verifySecurityCodeNew call: the request sent, plus the return code
     * and response read back. Subclasses decide only how completion and errors are delivered.
     */
    private static abstract class VerifySecurityCodeNewBaseMethod
            extends AsyncWupMethod {
        VerifySecurityCodeReq inReq;
        VerifySecurityCodeRsp outRsp;
        int ret;

        public VerifySecurityCodeNewBaseMethod(String servantName,
                                              AsyncWupOption option) {
            // This operation name, together with servantName, picks the remote call. The other
            // operations differ from this one only in this string and in their request and
            // response types.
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
            // The request is sent under the key "req". The reply is read from "" for the return
            // code and from "rsp" for the response.
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The option picks one of two decoding paths. With UniPacketV3, values are read by
            // class, with a fresh instance (or 0 for the return code) as the type prototype.
            // Otherwise they are fetched untyped and cast.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new VerifySecurityCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (VerifySecurityCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    /**
     * Receives both error and success results, as built by AsyncVerifySecurityCodeNewMethod.
     */
    public interface IVerifySecurityCodeNewCallback {
        void onVerifySecurityCodeNewCallback(VerifySecurityCodeNewResult result);
    }

    /**
     * Result handed to IVerifySecurityCodeNewCallback. Its setters return this so they can be
     * chained.
     */
    public static class VerifySecurityCodeNewResult extends WupBaseResult {
        VerifySecurityCodeReq inReq;
        VerifySecurityCodeRsp outRsp;
        int ret;

        public VerifySecurityCodeNewResult() {
        }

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
     * Same blocking pattern as SyncVerifySecurityCodeNewMethod, for setUserAddressByRomId. The
     * exception is stored before the release for the same reason.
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
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern as AsyncVerifySecurityCodeNewMethod. On error, only the code, message
     * and request id are set.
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
            SetUserAddressByRomIdResult result = new SetUserAddressByRomIdResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mSetUserAddressByRomIdCallback.onSetUserAddressByRomIdCallback(result);
        }
    }

    /**
     * setUserAddressByRomId sends a SetUserAddressByIdReq but reads back the same
     * SetUserAddressRsp type that setUserAddress uses.
     */
    private static abstract class SetUserAddressByRomIdBaseMethod
            extends AsyncWupMethod {
        SetUserAddressByIdReq inReq;
        SetUserAddressRsp outRsp;
        int ret;

        public SetUserAddressByRomIdBaseMethod(String servantName,
                                              AsyncWupOption option) {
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
     * Result for setUserAddressByRomId. req and rsp are null and ret is 0 when it was built from
     * an error.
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
     * Same blocking pattern, for setUserAddress.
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
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern, for setUserAddress.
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
            SetUserAddressResult result = new SetUserAddressResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mSetUserAddressCallback.onSetUserAddressCallback(result);
        }
    }

    /**
     * Holds the state of one setUserAddress call. The packet keys are the same as for every other
     * operation here.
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
     * Result for setUserAddress. req and rsp are null and ret is 0 when it was built from an
     * error.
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
     * Same blocking pattern, for setPhonePwd.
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
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern, for setPhonePwd.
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
     * setPhonePwd replies with the generic RetCodeRsp, the same response type that setDevicePwd
     * uses.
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    public interface ISetPhonePwdCallback {
        void onSetPhonePwdCallback(SetPhonePwdResult result);
    }

    /**
     * Result for setPhonePwd. req and rsp are null and ret is 0 when it was built from an error.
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
     * Same blocking pattern, for setDevicePwd.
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
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Same callback pattern, for setDevicePwd.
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
     * Holds the state of one setDevicePwd call. The RetCodeRsp reply is decoded the same way as
     * for setPhonePwd.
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
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new RetCodeRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (RetCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    public interface ISetDevicePwdCallback {
        void onSetDevicePwdCallback(SetDevicePwdResult result);
    }

    /**
     * Result for setDevicePwd. req and rsp are null and ret is 0 when it was built from an error.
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

    
}
