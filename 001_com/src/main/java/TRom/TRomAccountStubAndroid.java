/*
 * Provides a client for twelve remote account operations, each sent under the servant name given
 * to the constructor and told apart by a function-name string. For every operation, an abstract
 * method class packs its inputs into a UniPacket and unpacks a return code plus outputs. A Sync
 * subclass turns completion into a semaphore release; an Async subclass turns it into a typed
 * result handed to a callback. Each blocking call starts its method, waits, and either rethrows a
 * recorded WupException or returns the code with outputs in an OutWrapper. Each async call starts
 * its method and returns a WupHandle at once.
 */
package TRom;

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
 * Holds nothing but the servant name. Every call builds a fresh method object, so the semaphore,
 * recorded exception and decoded fields belong to that one call, and concurrent calls on one stub
 * do not share them.
 */
public class TRomAccountStubAndroid {
    /**
     * Set once in the constructor and never reassigned in this class. Each operation passes it as
     * the first argument of its method object, so all twelve operations share it and only their
     * function-name strings differ.
     */
    private String mServantName;

    public TRomAccountStubAndroid(String strServantName) {
        this.mServantName = strServantName;
    }

    public String getServantName() {
        return (this.mServantName);
    }

    /**
     * Shared request packing and response unpacking for the verifyA2 operation. It is abstract
     * because it leaves the completion hooks to SyncVerifyA2Method and AsyncVerifyA2Method. Inputs
     * are set before start. Outputs are written only in fillFieldsByUniPacket, so reading getSUin
     * or getRet before a response is decoded yields the Java defaults null and 0.
     */
    private static abstract class VerifyA2BaseMethod extends AsyncWupMethod {
        // input params

        RomAccountInfo inStRomAccountInfo;

        /**
         * Packed together with inStRomAccountInfo. Both public entry points reject a null value
         * before it can reach this field.
         */
        String inSIp;

        // output params

        String outSUin;

        /**
         * Filled from the packet entry whose key is the empty string rather than from a named
         * entry. The blocking verifyA2 returns it as its int result, and the async path copies it
         * into VerifyA2Result.
         */
        int ret;

        public VerifyA2BaseMethod(String servantName, AsyncWupOption wupOption) {
            // The second argument is the function-name string. It is the only thing that separates
            // these requests from the other eleven operations sharing the same servant name, so
            // changing it redirects the call rather than renaming it.
            super(servantName, "verifyA2", wupOption);
        }

        public RomAccountInfo getStRomAccountInfo() {
            return (inStRomAccountInfo);
        }

        public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
            this.inStRomAccountInfo = stRomAccountInfo;
        }

        public String getSIp() {
            return (inSIp);
        }

        public void setSIp(String sIp) {
            this.inSIp = sIp;
        }

        public String getSUin() {
            return (outSUin);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Each input goes in under its own key. Those strings are what travels in the packet,
            // so renaming the Java fields changes nothing on the wire, but editing a key changes
            // the request itself.
            uniPacket.put("stRomAccountInfo", this.inStRomAccountInfo);
            uniPacket.put("sIp", this.inSIp);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The decoding path follows the inherited option's isUseUniPacketV3 flag. The V3
            // branch asks getByClass for a typed value, giving a prototype instance of the
            // expected class; the other branch fetches the raw entry with get and casts it.
            if (this.mWupOption.isUseUniPacketV3()) {
                // Integer.valueOf(0) here only tells getByClass which type to decode the
                // empty-string entry as. The returned Integer is then unboxed into the int field.
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                this.outSUin = uniPacket.getByClass("sUin", new String());
            } else {
                // The raw entries are cast directly, so an entry holding another type ends in a
                // ClassCastException inside this method, before any completion hook runs.
                this.ret = (Integer) uniPacket.get("");
                this.outSUin = (String) uniPacket.get("sUin");
            }
        }
    }

    /**
     * Blocking variant. The public verifyA2 calls start and then waitResponse, which parks the
     * caller until either handleFinished or handleError releases the semaphore.
     */
    private static class SyncVerifyA2Method extends VerifyA2BaseMethod {
        /**
         * Starts with zero permits, so acquire blocks until a release. If the response completes
         * before waitResponse is reached, the permit is kept and acquire returns at once, so an
         * early completion is not lost.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        /**
         * Stays null on success and is set only in handleError. This is how verifyA2, after
         * waking, tells the failure path from the success path.
         */
        private WupException mWupException;

        public SyncVerifyA2Method(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * Takes the single permit. There is no timeout, so the caller stays blocked until a handle
         * hook runs or the thread is interrupted, which surfaces as InterruptedException.
         */
        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success only releases the permit; verifyA2 reads the decoded ret and outSUin
            // afterwards. Under the Semaphore memory rules, writes made before release are visible
            // to the thread returning from acquire.
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            // The exception is stored before the release so the waiting thread sees it once
            // acquire returns. Swapping these two lines could let verifyA2 wake, find null, and
            // return default outputs as though the call succeeded.
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Value handed to IVerifyA2Callback. On success it echoes both inputs next to sUin and ret, so
     * one callback shared by several requests can tell them apart. On failure only the code,
     * message and request id are filled.
     */
    public static class VerifyA2Result extends WupBaseResult {
        RomAccountInfo inStRomAccountInfo;

        String inSIp;

        String outSUin;

        int ret;

        /**
         * Used on the success path. No code or message is passed up to WupBaseResult here.
         */
        public VerifyA2Result() {
        }

        /**
         * Used on the error path. The inputs, sUin and ret stay at null, null and 0, so a ret of 0
         * by itself does not show that the call succeeded.
         */
        public VerifyA2Result(int code, String msg) {
            super(code, msg);
        }

        public RomAccountInfo getStRomAccountInfo() {
            return (this.inStRomAccountInfo);
        }

        /**
         * Setters return this so a result can be filled by chaining. In this class, only the async
         * completion hooks call them.
         */
        public VerifyA2Result setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
            this.inStRomAccountInfo = stRomAccountInfo;

            return (this);
        }

        public String getSIp() {
            return (this.inSIp);
        }

        public VerifyA2Result setSIp(String sIp) {
            this.inSIp = sIp;

            return (this);
        }

        public String getSUin() {
            return (this.outSUin);
        }

        public VerifyA2Result setSUin(String sUin) {
            this.outSUin = sUin;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public VerifyA2Result setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    /**
     * Receives the VerifyA2Result built by AsyncVerifyA2Method for both outcomes. asyncVerifyA2
     * refuses a null callback, which is why the hooks below invoke it without a null check.
     */
    public interface IVerifyA2Callback {
        void onVerifyA2Callback(VerifyA2Result verifyA2Result);
    }

    /**
     * Asynchronous variant. It overrides onError and onFinished rather than the handle hooks used
     * by the blocking variant, and turns each into a single callback invocation with a freshly
     * built result object.
     */
    private static class AsyncVerifyA2Method extends VerifyA2BaseMethod {
        private IVerifyA2Callback mVerifyA2Callback;

        public AsyncVerifyA2Method(String servantName, AsyncWupOption wupOption, IVerifyA2Callback veryfyA2Callback) {
            super(servantName, wupOption);
            this.mVerifyA2Callback = veryfyA2Callback;
        }

        @Override
        protected void onError(int code, String msg) {
            // The failure result carries the code and message from the base class plus the request
            // id that this method object reports through getRequestId.
            VerifyA2Result verifyA2Result = new VerifyA2Result(code, msg);
            verifyA2Result.setRequestId(this.getRequestId());
            this.mVerifyA2Callback.onVerifyA2Callback(verifyA2Result);
        }

        @Override
        protected void onFinished() {
            // The success result copies the inputs back from the method object, then the decoded
            // sUin and ret. Each setter writes a separate field, so their order does not matter;
            // only the callback must come last.
            VerifyA2Result verifyA2Result = new VerifyA2Result();
            verifyA2Result.setRequestId(this.getRequestId());
            // input params
            verifyA2Result.setStRomAccountInfo(this.getStRomAccountInfo());
            verifyA2Result.setSIp(this.getSIp());
            // output params
            verifyA2Result.setSUin(this.getSUin());
            verifyA2Result.setRet(this.getRet());
            // Invoked only after every field is set, so the callback never sees a half-filled
            // result.
            this.mVerifyA2Callback.onVerifyA2Callback(verifyA2Result);
        }
    }

    /**
     * Checks run in a fixed order: callback, then option, then each input. They throw
     * IllegalArgumentException before any method object exists, so invalid arguments never start a
     * request. For example, with a null callback and a null sIp, only the callback message is
     * reported.
     */
    public WupHandle asyncVerifyA2(RomAccountInfo stRomAccountInfo, String sIp, IVerifyA2Callback verifyA2Callback, AsyncWupOption asyncWupOption) throws WupException {
        if (verifyA2Callback == null) {
            throw new IllegalArgumentException("verifyA2Callback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountInfo == null) {
            throw new IllegalArgumentException("inStRomAccountInfo should not be null");
        }

        if (sIp == null) {
            throw new IllegalArgumentException("inSIp should not be null");
        }

        // Inputs are set after construction and before start, so the fields that fillReqUniPacket
        // packs are populated before the request can be built.
        AsyncVerifyA2Method asyncVerifyA2Method = new AsyncVerifyA2Method(this.getServantName(), asyncWupOption, verifyA2Callback);
        // input params
        asyncVerifyA2Method.setStRomAccountInfo(stRomAccountInfo);
        asyncVerifyA2Method.setSIp(sIp);
        // start launches the request. Completion reaches the callback through onFinished or
        // onError of AsyncVerifyA2Method, not through the return value.
        asyncVerifyA2Method.start();

        // The handle wraps the method object and is returned without waiting for any response.
        return (new WupHandle(asyncVerifyA2Method));
    }

    public WupHandle asyncVerifyA2(RomAccountInfo stRomAccountInfo, String sIp, IVerifyA2Callback verifyA2Callback) throws WupException {
        // Convenience overload that builds a new normal-request AsyncWupOption on every call.
        // Callers that need other option settings must use the four-argument form.
        return (this.asyncVerifyA2(stRomAccountInfo, sIp, verifyA2Callback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking form. It validates the option, then the inputs, then the out-wrapper, and runs a
     * SyncVerifyA2Method. It then either throws the recorded WupException or stores sUin in
     * outSUin and returns ret. For example, a reply carrying sUin "u1" and ret 0 leaves outSUin
     * holding "u1" and returns 0.
     */
    public int verifyA2(RomAccountInfo stRomAccountInfo, String sIp, OutWrapper<String> outSUin, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountInfo == null) {
            throw new IllegalArgumentException("inStRomAccountInfo should not be null");
        }

        if (sIp == null) {
            throw new IllegalArgumentException("inSIp should not be null");
        }

        if (outSUin == null) {
            throw new IllegalArgumentException("outSUin should not be null");
        }

        // The caller's WupOption is wrapped in an AsyncWupOption, with null as the second
        // constructor argument, because the method classes accept only the async option type.
        SyncVerifyA2Method syncVerifyA2Method = new SyncVerifyA2Method(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncVerifyA2Method.setStRomAccountInfo(stRomAccountInfo);
        syncVerifyA2Method.setSIp(sIp);
        // start must precede waitResponse. Waiting first would block forever, since nothing else
        // in this thread would ever start the request that releases the permit.
        syncVerifyA2Method.start();
        try {
            syncVerifyA2Method.waitResponse();
        } catch (InterruptedException ex) {
            // An interrupted wait is reported as a WupException with code -17 and the
            // interruption's message, so callers handle a single checked exception type.
            throw new WupException(-17, ex.getMessage());
        }

        // Checked before outSUin is touched, so on failure the caller's wrapper keeps whatever it
        // held before the call.
        if (syncVerifyA2Method.getWupException() != null) {
            throw syncVerifyA2Method.getWupException();
        }

        // The decoded sUin goes out through the wrapper because the int return value is taken by
        // ret.
        outSUin.setOut(syncVerifyA2Method.getSUin());

        // ret is returned as decoded, without interpretation. Any meaning of its values is left to
        // the caller.
        return (syncVerifyA2Method.getRet());
    }

    public int verifyA2(RomAccountInfo stRomAccountInfo, String sIp, OutWrapper<String> outSUin) throws WupException {
        // Equivalent to the four-argument form with a fresh normal-request WupOption built for
        // this call.
        return (this.verifyA2(stRomAccountInfo, sIp, outSUin, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Packing and unpacking for the "unbindDevice" operation: one request struct in, and a return
     * code plus an UnBindDeviceRsp out. The Sync and Async subclasses below supply only the
     * completion hooks.
     */
    private static abstract class UnbindDeviceBaseMethod extends AsyncWupMethod {
        // input params

        UnBindDeviceReq inStUnBindDeviceReq;

        // output params

        UnBindDeviceRsp outStUnBindDeviceRsp;

        /**
         * Read from the empty-string entry, the same way as in every other operation in this stub.
         */
        int ret;

        public UnbindDeviceBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "unbindDevice", wupOption);
        }

        public UnBindDeviceReq getStUnBindDeviceReq() {
            return (inStUnBindDeviceReq);
        }

        public void setStUnBindDeviceReq(UnBindDeviceReq stUnBindDeviceReq) {
            this.inStUnBindDeviceReq = stUnBindDeviceReq;
        }

        public UnBindDeviceRsp getStUnBindDeviceRsp() {
            return (outStUnBindDeviceRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The request struct is packed under "stUnBindDeviceReq". This key, not the Java field
            // name, is what is sent.
            uniPacket.put("stUnBindDeviceReq", this.inStUnBindDeviceReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // In the V3 branch, a new UnBindDeviceRsp serves only as the type prototype for
            // decoding the "stUnBindDeviceRsp" entry.
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                this.outStUnBindDeviceRsp = uniPacket.getByClass("stUnBindDeviceRsp", new UnBindDeviceRsp());
            } else {
                // The non-V3 branch casts the raw "stUnBindDeviceRsp" entry to UnBindDeviceRsp
                // instead of decoding against a prototype.
                this.ret = (Integer) uniPacket.get("");
                this.outStUnBindDeviceRsp = (UnBindDeviceRsp) uniPacket.get("stUnBindDeviceRsp");
            }
        }
    }

    /**
     * Uses the same blocking handshake as the verifyA2 variant: a zero-permit semaphore released
     * by either handle hook, with any error recorded before the release.
     */
    private static class SyncUnbindDeviceMethod extends UnbindDeviceBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncUnbindDeviceMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        /**
         * Stores the code and message as a WupException for unbindDevice to rethrow. The release
         * comes second so the waiter cannot miss the stored error.
         */
        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result passed to IUnbindDeviceCallback. Unlike the blocking unbindDevice, it also echoes the
     * request struct back to the caller.
     */
    public static class UnbindDeviceResult extends WupBaseResult {
        UnBindDeviceReq inStUnBindDeviceReq;

        UnBindDeviceRsp outStUnBindDeviceRsp;

        int ret;

        public UnbindDeviceResult() {
        }

        public UnbindDeviceResult(int code, String msg) {
            super(code, msg);
        }

        public UnBindDeviceReq getStUnBindDeviceReq() {
            return (this.inStUnBindDeviceReq);
        }

        public UnbindDeviceResult setStUnBindDeviceReq(UnBindDeviceReq stUnBindDeviceReq) {
            this.inStUnBindDeviceReq = stUnBindDeviceReq;

            return (this);
        }

        public UnBindDeviceRsp getStUnBindDeviceRsp() {
            return (this.outStUnBindDeviceRsp);
        }

        public UnbindDeviceResult setStUnBindDeviceRsp(UnBindDeviceRsp stUnBindDeviceRsp) {
            this.outStUnBindDeviceRsp = stUnBindDeviceRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public UnbindDeviceResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IUnbindDeviceCallback {
        void onUnbindDeviceCallback(UnbindDeviceResult unbindDeviceResult);
    }

    /**
     * Async completion path for unbindDevice. onError builds a result holding only the code,
     * message and request id; onFinished copies the request, the response and ret.
     */
    private static class AsyncUnbindDeviceMethod extends UnbindDeviceBaseMethod {
        private IUnbindDeviceCallback mUnbindDeviceCallback;

        public AsyncUnbindDeviceMethod(String servantName, AsyncWupOption wupOption, IUnbindDeviceCallback unbindDeviceCallback) {
            super(servantName, wupOption);
            this.mUnbindDeviceCallback = unbindDeviceCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            // The request struct and response are not set on this path, so both getters on the
            // result return null.
            UnbindDeviceResult unbindDeviceResult = new UnbindDeviceResult(code, msg);
            unbindDeviceResult.setRequestId(this.getRequestId());
            this.mUnbindDeviceCallback.onUnbindDeviceCallback(unbindDeviceResult);
        }

        @Override
        protected void onFinished() {
            // The request id is set before the other fields, so every result this method produces
            // carries it.
            UnbindDeviceResult unbindDeviceResult = new UnbindDeviceResult();
            unbindDeviceResult.setRequestId(this.getRequestId());
            // input params
            unbindDeviceResult.setStUnBindDeviceReq(this.getStUnBindDeviceReq());
            // output params
            unbindDeviceResult.setStUnBindDeviceRsp(this.getStUnBindDeviceRsp());
            unbindDeviceResult.setRet(this.getRet());
            this.mUnbindDeviceCallback.onUnbindDeviceCallback(unbindDeviceResult);
        }
    }

    /**
     * Rejects a null callback, option or request, in that order, before building the method
     * object. It then starts the method and returns immediately with a WupHandle.
     */
    public WupHandle asyncUnbindDevice(UnBindDeviceReq stUnBindDeviceReq, IUnbindDeviceCallback unbindDeviceCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (unbindDeviceCallback == null) {
            throw new IllegalArgumentException("unbindDeviceCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stUnBindDeviceReq == null) {
            throw new IllegalArgumentException("inStUnBindDeviceReq should not be null");
        }

        AsyncUnbindDeviceMethod asyncUnbindDeviceMethod = new AsyncUnbindDeviceMethod(this.getServantName(), asyncWupOption, unbindDeviceCallback);
        // input params
        asyncUnbindDeviceMethod.setStUnBindDeviceReq(stUnBindDeviceReq);
        // The request struct is already set on the line above, so it is in place when start runs.
        asyncUnbindDeviceMethod.start();

        return (new WupHandle(asyncUnbindDeviceMethod));
    }

    public WupHandle asyncUnbindDevice(UnBindDeviceReq stUnBindDeviceReq, IUnbindDeviceCallback unbindDeviceCallback) throws WupException {
        return (this.asyncUnbindDevice(stUnBindDeviceReq, unbindDeviceCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking unbindDevice. It returns ret and places the decoded UnBindDeviceRsp into
     * outStUnBindDeviceRsp, or throws the recorded WupException, leaving the wrapper as it was.
     */
    public int unbindDevice(UnBindDeviceReq stUnBindDeviceReq, OutWrapper<UnBindDeviceRsp> outStUnBindDeviceRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stUnBindDeviceReq == null) {
            throw new IllegalArgumentException("inStUnBindDeviceReq should not be null");
        }

        if (outStUnBindDeviceRsp == null) {
            throw new IllegalArgumentException("outStUnBindDeviceRsp should not be null");
        }

        // A fresh SyncUnbindDeviceMethod per call keeps its semaphore and error slot private to
        // this invocation.
        SyncUnbindDeviceMethod syncUnbindDeviceMethod = new SyncUnbindDeviceMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncUnbindDeviceMethod.setStUnBindDeviceReq(stUnBindDeviceReq);
        syncUnbindDeviceMethod.start();
        try {
            syncUnbindDeviceMethod.waitResponse();
        } catch (InterruptedException ex) {
            // An interrupted wait becomes WupException code -17, as in the other blocking calls of
            // this stub.
            throw new WupException(-17, ex.getMessage());
        }

        // A non-null stored exception means handleError ran, so the response fields are not read.
        if (syncUnbindDeviceMethod.getWupException() != null) {
            throw syncUnbindDeviceMethod.getWupException();
        }

        // Reached only after a successful completion. The wrapper receives whatever response
        // object the decoder produced.
        outStUnBindDeviceRsp.setOut(syncUnbindDeviceMethod.getStUnBindDeviceRsp());

        return (syncUnbindDeviceMethod.getRet());
    }

    public int unbindDevice(UnBindDeviceReq stUnBindDeviceReq, OutWrapper<UnBindDeviceRsp> outStUnBindDeviceRsp) throws WupException {
        // Defaults to a new normal-request WupOption on each call.
        return (this.unbindDevice(stUnBindDeviceReq, outStUnBindDeviceRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "logoutOther". Request and response use the short keys "stReq" and "stRsp", which
     * several other operations here also use with different struct types, so the key alone does
     * not identify the operation.
     */
    private static abstract class LogoutOtherBaseMethod extends AsyncWupMethod {
        // input params

        RomAccountLogoutOtherReq inStReq;

        // output params

        RomAccountLogoutOtherRsp outStRsp;

        int ret;

        public LogoutOtherBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "logoutOther", wupOption);
        }

        public RomAccountLogoutOtherReq getStReq() {
            return (inStReq);
        }

        public void setStReq(RomAccountLogoutOtherReq stReq) {
            this.inStReq = stReq;
        }

        public RomAccountLogoutOtherRsp getStRsp() {
            return (outStRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The RomAccountLogoutOtherReq is packed under "stReq".
            uniPacket.put("stReq", this.inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The V3 branch decodes "stRsp" against a new RomAccountLogoutOtherRsp prototype. The
            // other branch casts the raw entry.
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                this.outStRsp = uniPacket.getByClass("stRsp", new RomAccountLogoutOtherRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRsp = (RomAccountLogoutOtherRsp) uniPacket.get("stRsp");
            }
        }
    }

    /**
     * Blocking completion for logoutOther: handleFinished only releases, while handleError records
     * a WupException and then releases.
     */
    private static class SyncLogoutOtherMethod extends LogoutOtherBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncLogoutOtherMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        /**
         * The exception is written before the release, so logoutOther sees it after acquire
         * returns.
         */
        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for ILogoutOtherCallback. It holds the echoed request, the response and ret on
     * success, or only the code, message and request id on failure.
     */
    public static class LogoutOtherResult extends WupBaseResult {
        RomAccountLogoutOtherReq inStReq;

        RomAccountLogoutOtherRsp outStRsp;

        int ret;

        public LogoutOtherResult() {
        }

        public LogoutOtherResult(int code, String msg) {
            super(code, msg);
        }

        public RomAccountLogoutOtherReq getStReq() {
            return (this.inStReq);
        }

        public LogoutOtherResult setStReq(RomAccountLogoutOtherReq stReq) {
            this.inStReq = stReq;

            return (this);
        }

        public RomAccountLogoutOtherRsp getStRsp() {
            return (this.outStRsp);
        }

        public LogoutOtherResult setStRsp(RomAccountLogoutOtherRsp stRsp) {
            this.outStRsp = stRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public LogoutOtherResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface ILogoutOtherCallback {
        void onLogoutOtherCallback(LogoutOtherResult logoutOtherResult);
    }

    /**
     * Builds one LogoutOtherResult per completion and hands it to the stored callback. The
     * callback is non-null because asyncLogoutOther checks it.
     */
    private static class AsyncLogoutOtherMethod extends LogoutOtherBaseMethod {
        private ILogoutOtherCallback mLogoutOtherCallback;

        public AsyncLogoutOtherMethod(String servantName, AsyncWupOption wupOption, ILogoutOtherCallback logoutOtherCallback) {
            super(servantName, wupOption);
            this.mLogoutOtherCallback = logoutOtherCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            LogoutOtherResult logoutOtherResult = new LogoutOtherResult(code, msg);
            logoutOtherResult.setRequestId(this.getRequestId());
            this.mLogoutOtherCallback.onLogoutOtherCallback(logoutOtherResult);
        }

        @Override
        protected void onFinished() {
            // Success path. The echoed stReq is the same object the caller passed to
            // asyncLogoutOther.
            LogoutOtherResult logoutOtherResult = new LogoutOtherResult();
            logoutOtherResult.setRequestId(this.getRequestId());
            // input params
            logoutOtherResult.setStReq(this.getStReq());
            // output params
            logoutOtherResult.setStRsp(this.getStRsp());
            logoutOtherResult.setRet(this.getRet());
            this.mLogoutOtherCallback.onLogoutOtherCallback(logoutOtherResult);
        }
    }

    /**
     * Validates the callback, then the option, then the request, and starts an
     * AsyncLogoutOtherMethod. Nothing is sent if any check throws.
     */
    public WupHandle asyncLogoutOther(RomAccountLogoutOtherReq stReq, ILogoutOtherCallback logoutOtherCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (logoutOtherCallback == null) {
            throw new IllegalArgumentException("logoutOtherCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        AsyncLogoutOtherMethod asyncLogoutOtherMethod = new AsyncLogoutOtherMethod(this.getServantName(), asyncWupOption, logoutOtherCallback);
        // input params
        asyncLogoutOtherMethod.setStReq(stReq);
        asyncLogoutOtherMethod.start();

        return (new WupHandle(asyncLogoutOtherMethod));
    }

    public WupHandle asyncLogoutOther(RomAccountLogoutOtherReq stReq, ILogoutOtherCallback logoutOtherCallback) throws WupException {
        return (this.asyncLogoutOther(stReq, logoutOtherCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking logoutOther. It returns ret and delivers the RomAccountLogoutOtherRsp through
     * outStRsp once the semaphore is released without a recorded error.
     */
    public int logoutOther(RomAccountLogoutOtherReq stReq, OutWrapper<RomAccountLogoutOtherRsp> outStRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        SyncLogoutOtherMethod syncLogoutOtherMethod = new SyncLogoutOtherMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncLogoutOtherMethod.setStReq(stReq);
        // start precedes the wait so the release has a request to come from.
        syncLogoutOtherMethod.start();
        try {
            syncLogoutOtherMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncLogoutOtherMethod.getWupException() != null) {
            throw syncLogoutOtherMethod.getWupException();
        }

        // Written only on the success path.
        outStRsp.setOut(syncLogoutOtherMethod.getStRsp());

        return (syncLogoutOtherMethod.getRet());
    }

    public int logoutOther(RomAccountLogoutOtherReq stReq, OutWrapper<RomAccountLogoutOtherRsp> outStRsp) throws WupException {
        // Shorthand with a new normal-request WupOption.
        return (this.logoutOther(stReq, outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "logout". It is distinct from "logoutOther" by function name and by its longer keys
     * "stRomAccountLogoutReq" and "stRomAccountLogoutRsp".
     */
    private static abstract class LogoutBaseMethod extends AsyncWupMethod {
        // input params

        RomAccountLogoutReq inStRomAccountLogoutReq;

        // output params

        RomAccountLogoutRsp outStRomAccountLogoutRsp;

        int ret;

        public LogoutBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "logout", wupOption);
        }

        public RomAccountLogoutReq getStRomAccountLogoutReq() {
            return (inStRomAccountLogoutReq);
        }

        public void setStRomAccountLogoutReq(RomAccountLogoutReq stRomAccountLogoutReq) {
            this.inStRomAccountLogoutReq = stRomAccountLogoutReq;
        }

        public RomAccountLogoutRsp getStRomAccountLogoutRsp() {
            return (outStRomAccountLogoutRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Only one input is packed for this operation.
            uniPacket.put("stRomAccountLogoutReq", this.inStRomAccountLogoutReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // The V3 branch decodes "stRomAccountLogoutRsp" using a new RomAccountLogoutRsp as its
            // prototype. The non-V3 branch casts the raw entry.
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                this.outStRomAccountLogoutRsp = uniPacket.getByClass("stRomAccountLogoutRsp", new RomAccountLogoutRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRomAccountLogoutRsp = (RomAccountLogoutRsp) uniPacket.get("stRomAccountLogoutRsp");
            }
        }
    }

    /**
     * Pairs with logout: that method starts the request and blocks in waitResponse until one of
     * the two handle hooks below releases the permit.
     */
    private static class SyncLogoutMethod extends LogoutBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncLogoutMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Callback result for logout, filled by AsyncLogoutMethod. ret stays 0 on the error path.
     */
    public static class LogoutResult extends WupBaseResult {
        RomAccountLogoutReq inStRomAccountLogoutReq;

        RomAccountLogoutRsp outStRomAccountLogoutRsp;

        int ret;

        public LogoutResult() {
        }

        public LogoutResult(int code, String msg) {
            super(code, msg);
        }

        public RomAccountLogoutReq getStRomAccountLogoutReq() {
            return (this.inStRomAccountLogoutReq);
        }

        public LogoutResult setStRomAccountLogoutReq(RomAccountLogoutReq stRomAccountLogoutReq) {
            this.inStRomAccountLogoutReq = stRomAccountLogoutReq;

            return (this);
        }

        public RomAccountLogoutRsp getStRomAccountLogoutRsp() {
            return (this.outStRomAccountLogoutRsp);
        }

        public LogoutResult setStRomAccountLogoutRsp(RomAccountLogoutRsp stRomAccountLogoutRsp) {
            this.outStRomAccountLogoutRsp = stRomAccountLogoutRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public LogoutResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface ILogoutCallback {
        void onLogoutCallback(LogoutResult logoutResult);
    }

    /**
     * Routes both completion outcomes of an asynchronous logout to the ILogoutCallback given at
     * construction.
     */
    private static class AsyncLogoutMethod extends LogoutBaseMethod {
        private ILogoutCallback mLogoutCallback;

        public AsyncLogoutMethod(String servantName, AsyncWupOption wupOption, ILogoutCallback logoutCallback) {
            super(servantName, wupOption);
            this.mLogoutCallback = logoutCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            LogoutResult logoutResult = new LogoutResult(code, msg);
            logoutResult.setRequestId(this.getRequestId());
            this.mLogoutCallback.onLogoutCallback(logoutResult);
        }

        @Override
        protected void onFinished() {
            // Success result: the request, the decoded response and ret, plus the request id.
            LogoutResult logoutResult = new LogoutResult();
            logoutResult.setRequestId(this.getRequestId());
            // input params
            logoutResult.setStRomAccountLogoutReq(this.getStRomAccountLogoutReq());
            // output params
            logoutResult.setStRomAccountLogoutRsp(this.getStRomAccountLogoutRsp());
            logoutResult.setRet(this.getRet());
            this.mLogoutCallback.onLogoutCallback(logoutResult);
        }
    }

    /**
     * Argument checks precede construction, so a bad argument throws IllegalArgumentException and
     * returns no handle.
     */
    public WupHandle asyncLogout(RomAccountLogoutReq stRomAccountLogoutReq, ILogoutCallback logoutCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (logoutCallback == null) {
            throw new IllegalArgumentException("logoutCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountLogoutReq == null) {
            throw new IllegalArgumentException("inStRomAccountLogoutReq should not be null");
        }

        AsyncLogoutMethod asyncLogoutMethod = new AsyncLogoutMethod(this.getServantName(), asyncWupOption, logoutCallback);
        // input params
        asyncLogoutMethod.setStRomAccountLogoutReq(stRomAccountLogoutReq);
        asyncLogoutMethod.start();

        return (new WupHandle(asyncLogoutMethod));
    }

    public WupHandle asyncLogout(RomAccountLogoutReq stRomAccountLogoutReq, ILogoutCallback logoutCallback) throws WupException {
        return (this.asyncLogout(stRomAccountLogoutReq, logoutCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking logout: validate, start, wait, then rethrow or deliver. The response goes into
     * outStRomAccountLogoutRsp and ret is returned.
     */
    public int logout(RomAccountLogoutReq stRomAccountLogoutReq, OutWrapper<RomAccountLogoutRsp> outStRomAccountLogoutRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountLogoutReq == null) {
            throw new IllegalArgumentException("inStRomAccountLogoutReq should not be null");
        }

        if (outStRomAccountLogoutRsp == null) {
            throw new IllegalArgumentException("outStRomAccountLogoutRsp should not be null");
        }

        // The caller's WupOption is wrapped with null as the second argument, as in every blocking
        // call here.
        SyncLogoutMethod syncLogoutMethod = new SyncLogoutMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncLogoutMethod.setStRomAccountLogoutReq(stRomAccountLogoutReq);
        syncLogoutMethod.start();
        try {
            syncLogoutMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncLogoutMethod.getWupException() != null) {
            throw syncLogoutMethod.getWupException();
        }

        // Skipped whenever a WupException was thrown above.
        outStRomAccountLogoutRsp.setOut(syncLogoutMethod.getStRomAccountLogoutRsp());

        return (syncLogoutMethod.getRet());
    }

    public int logout(RomAccountLogoutReq stRomAccountLogoutReq, OutWrapper<RomAccountLogoutRsp> outStRomAccountLogoutRsp) throws WupException {
        return (this.logout(stRomAccountLogoutReq, outStRomAccountLogoutRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "login" with a RomAccountLoginReq in and a RomAccountLoginRsp out, using the short
     * keys "stReq" and "stRsp".
     */
    private static abstract class LoginBaseMethod extends AsyncWupMethod {
        // input params

        RomAccountLoginReq inStReq;

        // output params

        RomAccountLoginRsp outStRsp;

        int ret;

        public LoginBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "login", wupOption);
        }

        public RomAccountLoginReq getStReq() {
            return (inStReq);
        }

        public void setStReq(RomAccountLoginReq stReq) {
            this.inStReq = stReq;
        }

        public RomAccountLoginRsp getStRsp() {
            return (outStRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The login request is packed under "stReq".
            uniPacket.put("stReq", this.inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Decodes the empty-string entry and "stRsp" either typed, with prototypes in V3 mode,
            // or by casting.
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                this.outStRsp = uniPacket.getByClass("stRsp", new RomAccountLoginRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRsp = (RomAccountLoginRsp) uniPacket.get("stRsp");
            }
        }
    }

    /**
     * Blocking completion for login: the semaphore starts empty and is released once per
     * completion by whichever handle hook runs.
     */
    private static class SyncLoginMethod extends LoginBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncLoginMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for ILoginCallback. It echoes the request so the callback can see which login it
     * answers.
     */
    public static class LoginResult extends WupBaseResult {
        RomAccountLoginReq inStReq;

        RomAccountLoginRsp outStRsp;

        int ret;

        public LoginResult() {
        }

        public LoginResult(int code, String msg) {
            super(code, msg);
        }

        public RomAccountLoginReq getStReq() {
            return (this.inStReq);
        }

        public LoginResult setStReq(RomAccountLoginReq stReq) {
            this.inStReq = stReq;

            return (this);
        }

        public RomAccountLoginRsp getStRsp() {
            return (this.outStRsp);
        }

        public LoginResult setStRsp(RomAccountLoginRsp stRsp) {
            this.outStRsp = stRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public LoginResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface ILoginCallback {
        void onLoginCallback(LoginResult loginResult);
    }

    /**
     * Forwards login completion to ILoginCallback with a freshly built LoginResult.
     */
    private static class AsyncLoginMethod extends LoginBaseMethod {
        private ILoginCallback mLoginCallback;

        public AsyncLoginMethod(String servantName, AsyncWupOption wupOption, ILoginCallback loginCallback) {
            super(servantName, wupOption);
            this.mLoginCallback = loginCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            // The error result leaves the request, response and ret unset.
            LoginResult loginResult = new LoginResult(code, msg);
            loginResult.setRequestId(this.getRequestId());
            this.mLoginCallback.onLoginCallback(loginResult);
        }

        @Override
        protected void onFinished() {
            LoginResult loginResult = new LoginResult();
            loginResult.setRequestId(this.getRequestId());
            // input params
            loginResult.setStReq(this.getStReq());
            // output params
            loginResult.setStRsp(this.getStRsp());
            loginResult.setRet(this.getRet());
            this.mLoginCallback.onLoginCallback(loginResult);
        }
    }

    /**
     * Checks the callback, option and request, then starts the method and returns its WupHandle
     * without blocking.
     */
    public WupHandle asyncLogin(RomAccountLoginReq stReq, ILoginCallback loginCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (loginCallback == null) {
            throw new IllegalArgumentException("loginCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        AsyncLoginMethod asyncLoginMethod = new AsyncLoginMethod(this.getServantName(), asyncWupOption, loginCallback);
        // input params
        asyncLoginMethod.setStReq(stReq);
        asyncLoginMethod.start();

        return (new WupHandle(asyncLoginMethod));
    }

    public WupHandle asyncLogin(RomAccountLoginReq stReq, ILoginCallback loginCallback) throws WupException {
        return (this.asyncLogin(stReq, loginCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking login. It returns ret, and outStRsp receives the RomAccountLoginRsp on success.
     */
    public int login(RomAccountLoginReq stReq, OutWrapper<RomAccountLoginRsp> outStRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        SyncLoginMethod syncLoginMethod = new SyncLoginMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncLoginMethod.setStReq(stReq);
        syncLoginMethod.start();
        try {
            syncLoginMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        // An error recorded by handleError is rethrown as-is, keeping its code and message.
        if (syncLoginMethod.getWupException() != null) {
            throw syncLoginMethod.getWupException();
        }

        // Filled only after a success.
        outStRsp.setOut(syncLoginMethod.getStRsp());

        return (syncLoginMethod.getRet());
    }

    public int login(RomAccountLoginReq stReq, OutWrapper<RomAccountLoginRsp> outStRsp) throws WupException {
        return (this.login(stReq, outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "getRomUserInfoFilter" with a RomUserInfoFilterReq in and a RomUserInfoFilterRsp
     * out, both under the short keys.
     */
    private static abstract class GetRomUserInfoFilterBaseMethod extends AsyncWupMethod {
        // input params

        RomUserInfoFilterReq inStReq;

        // output params

        RomUserInfoFilterRsp outStRsp;

        int ret;

        public GetRomUserInfoFilterBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "getRomUserInfoFilter", wupOption);
        }

        public RomUserInfoFilterReq getStReq() {
            return (inStReq);
        }

        public void setStReq(RomUserInfoFilterReq stReq) {
            this.inStReq = stReq;
        }

        public RomUserInfoFilterRsp getStRsp() {
            return (outStRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The filter request is packed under "stReq".
            uniPacket.put("stReq", this.inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                // In V3 mode, a new RomUserInfoFilterRsp acts as the decoding prototype for
                // "stRsp".
                this.outStRsp = uniPacket.getByClass("stRsp", new RomUserInfoFilterRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRsp = (RomUserInfoFilterRsp) uniPacket.get("stRsp");
            }
        }
    }

    /**
     * Blocking completion for getRomUserInfoFilter, built on the same zero-permit semaphore
     * handshake.
     */
    private static class SyncGetRomUserInfoFilterMethod extends GetRomUserInfoFilterBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncGetRomUserInfoFilterMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for IGetRomUserInfoFilterCallback. It echoes the request and carries the response and
     * ret on success.
     */
    public static class GetRomUserInfoFilterResult extends WupBaseResult {
        RomUserInfoFilterReq inStReq;

        RomUserInfoFilterRsp outStRsp;

        int ret;

        public GetRomUserInfoFilterResult() {
        }

        public GetRomUserInfoFilterResult(int code, String msg) {
            super(code, msg);
        }

        public RomUserInfoFilterReq getStReq() {
            return (this.inStReq);
        }

        public GetRomUserInfoFilterResult setStReq(RomUserInfoFilterReq stReq) {
            this.inStReq = stReq;

            return (this);
        }

        public RomUserInfoFilterRsp getStRsp() {
            return (this.outStRsp);
        }

        public GetRomUserInfoFilterResult setStRsp(RomUserInfoFilterRsp stRsp) {
            this.outStRsp = stRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public GetRomUserInfoFilterResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IGetRomUserInfoFilterCallback {
        void onGetRomUserInfoFilterCallback(GetRomUserInfoFilterResult getRomUserInfoFilterResult);
    }

    /**
     * Turns getRomUserInfoFilter completion into a single callback invocation per outcome.
     */
    private static class AsyncGetRomUserInfoFilterMethod extends GetRomUserInfoFilterBaseMethod {
        private IGetRomUserInfoFilterCallback mGetRomUserInfoFilterCallback;

        public AsyncGetRomUserInfoFilterMethod(String servantName, AsyncWupOption wupOption, IGetRomUserInfoFilterCallback getRomUserInfoFilterCallback) {
            super(servantName, wupOption);
            this.mGetRomUserInfoFilterCallback = getRomUserInfoFilterCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            GetRomUserInfoFilterResult getRomUserInfoFilterResult = new GetRomUserInfoFilterResult(code, msg);
            getRomUserInfoFilterResult.setRequestId(this.getRequestId());
            this.mGetRomUserInfoFilterCallback.onGetRomUserInfoFilterCallback(getRomUserInfoFilterResult);
        }

        @Override
        protected void onFinished() {
            GetRomUserInfoFilterResult getRomUserInfoFilterResult = new GetRomUserInfoFilterResult();
            getRomUserInfoFilterResult.setRequestId(this.getRequestId());
            // input params
            getRomUserInfoFilterResult.setStReq(this.getStReq());
            // output params
            getRomUserInfoFilterResult.setStRsp(this.getStRsp());
            getRomUserInfoFilterResult.setRet(this.getRet());
            this.mGetRomUserInfoFilterCallback.onGetRomUserInfoFilterCallback(getRomUserInfoFilterResult);
        }
    }

    /**
     * Argument checks come first, then construction, setting the input, start, and the returned
     * handle.
     */
    public WupHandle asyncGetRomUserInfoFilter(RomUserInfoFilterReq stReq, IGetRomUserInfoFilterCallback getRomUserInfoFilterCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (getRomUserInfoFilterCallback == null) {
            throw new IllegalArgumentException("getRomUserInfoFilterCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        AsyncGetRomUserInfoFilterMethod asyncGetRomUserInfoFilterMethod = new AsyncGetRomUserInfoFilterMethod(this.getServantName(), asyncWupOption, getRomUserInfoFilterCallback);
        // input params
        asyncGetRomUserInfoFilterMethod.setStReq(stReq);
        asyncGetRomUserInfoFilterMethod.start();

        return (new WupHandle(asyncGetRomUserInfoFilterMethod));
    }

    public WupHandle asyncGetRomUserInfoFilter(RomUserInfoFilterReq stReq, IGetRomUserInfoFilterCallback getRomUserInfoFilterCallback) throws WupException {
        return (this.asyncGetRomUserInfoFilter(stReq, getRomUserInfoFilterCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking getRomUserInfoFilter. The response goes to outStRsp and ret is returned, unless a
     * WupException is thrown first.
     */
    public int getRomUserInfoFilter(RomUserInfoFilterReq stReq, OutWrapper<RomUserInfoFilterRsp> outStRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        SyncGetRomUserInfoFilterMethod syncGetRomUserInfoFilterMethod = new SyncGetRomUserInfoFilterMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncGetRomUserInfoFilterMethod.setStReq(stReq);
        syncGetRomUserInfoFilterMethod.start();
        try {
            syncGetRomUserInfoFilterMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncGetRomUserInfoFilterMethod.getWupException() != null) {
            throw syncGetRomUserInfoFilterMethod.getWupException();
        }

        // Reached only when no error was recorded.
        outStRsp.setOut(syncGetRomUserInfoFilterMethod.getStRsp());

        return (syncGetRomUserInfoFilterMethod.getRet());
    }

    public int getRomUserInfoFilter(RomUserInfoFilterReq stReq, OutWrapper<RomUserInfoFilterRsp> outStRsp) throws WupException {
        return (this.getRomUserInfoFilter(stReq, outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "getRomUserInfoByRomid". It takes a RomGetGuidReq and returns the same
     * RomUserInfoRsp type as getRomUserInfo, but under the key "stRsp" rather than
     * "stRomUserInfoRsp".
     */
    private static abstract class GetRomUserInfoByRomidBaseMethod extends AsyncWupMethod {
        // input params

        RomGetGuidReq inStReq;

        // output params

        RomUserInfoRsp outStRsp;

        int ret;

        public GetRomUserInfoByRomidBaseMethod(String servantName, AsyncWupOption wupOption) {
            // This function-name string is the only part of the request that differs from the
            // other operations using "stReq".
            super(servantName, "getRomUserInfoByRomid", wupOption);
        }

        public RomGetGuidReq getStReq() {
            return (inStReq);
        }

        public void setStReq(RomGetGuidReq stReq) {
            this.inStReq = stReq;
        }

        public RomUserInfoRsp getStRsp() {
            return (outStRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The RomGetGuidReq is packed under "stReq".
            uniPacket.put("stReq", this.inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                // Decodes "stRsp" as a RomUserInfoRsp. The other branch casts the raw entry to the
                // same type.
                this.outStRsp = uniPacket.getByClass("stRsp", new RomUserInfoRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRsp = (RomUserInfoRsp) uniPacket.get("stRsp");
            }
        }
    }

    /**
     * Blocking completion for getRomUserInfoByRomid, released by exactly one of its two handle
     * hooks per response.
     */
    private static class SyncGetRomUserInfoByRomidMethod extends GetRomUserInfoByRomidBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncGetRomUserInfoByRomidMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for IGetRomUserInfoByRomidCallback, holding a RomGetGuidReq echo and a
     * RomUserInfoRsp.
     */
    public static class GetRomUserInfoByRomidResult extends WupBaseResult {
        RomGetGuidReq inStReq;

        RomUserInfoRsp outStRsp;

        int ret;

        public GetRomUserInfoByRomidResult() {
        }

        public GetRomUserInfoByRomidResult(int code, String msg) {
            super(code, msg);
        }

        public RomGetGuidReq getStReq() {
            return (this.inStReq);
        }

        public GetRomUserInfoByRomidResult setStReq(RomGetGuidReq stReq) {
            this.inStReq = stReq;

            return (this);
        }

        public RomUserInfoRsp getStRsp() {
            return (this.outStRsp);
        }

        public GetRomUserInfoByRomidResult setStRsp(RomUserInfoRsp stRsp) {
            this.outStRsp = stRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public GetRomUserInfoByRomidResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IGetRomUserInfoByRomidCallback {
        void onGetRomUserInfoByRomidCallback(GetRomUserInfoByRomidResult getRomUserInfoByRomidResult);
    }

    /**
     * Delivers getRomUserInfoByRomid outcomes to the callback, stamping each result with the
     * request id.
     */
    private static class AsyncGetRomUserInfoByRomidMethod extends GetRomUserInfoByRomidBaseMethod {
        private IGetRomUserInfoByRomidCallback mGetRomUserInfoByRomidCallback;

        public AsyncGetRomUserInfoByRomidMethod(String servantName, AsyncWupOption wupOption, IGetRomUserInfoByRomidCallback getRomUserInfoByRomidCallback) {
            super(servantName, wupOption);
            this.mGetRomUserInfoByRomidCallback = getRomUserInfoByRomidCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            GetRomUserInfoByRomidResult getRomUserInfoByRomidResult = new GetRomUserInfoByRomidResult(code, msg);
            getRomUserInfoByRomidResult.setRequestId(this.getRequestId());
            this.mGetRomUserInfoByRomidCallback.onGetRomUserInfoByRomidCallback(getRomUserInfoByRomidResult);
        }

        @Override
        protected void onFinished() {
            GetRomUserInfoByRomidResult getRomUserInfoByRomidResult = new GetRomUserInfoByRomidResult();
            getRomUserInfoByRomidResult.setRequestId(this.getRequestId());
            // input params
            getRomUserInfoByRomidResult.setStReq(this.getStReq());
            // output params
            getRomUserInfoByRomidResult.setStRsp(this.getStRsp());
            getRomUserInfoByRomidResult.setRet(this.getRet());
            this.mGetRomUserInfoByRomidCallback.onGetRomUserInfoByRomidCallback(getRomUserInfoByRomidResult);
        }
    }

    /**
     * Validates the callback, option and request in that order before starting the request.
     */
    public WupHandle asyncGetRomUserInfoByRomid(RomGetGuidReq stReq, IGetRomUserInfoByRomidCallback getRomUserInfoByRomidCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (getRomUserInfoByRomidCallback == null) {
            throw new IllegalArgumentException("getRomUserInfoByRomidCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        AsyncGetRomUserInfoByRomidMethod asyncGetRomUserInfoByRomidMethod = new AsyncGetRomUserInfoByRomidMethod(this.getServantName(), asyncWupOption, getRomUserInfoByRomidCallback);
        // input params
        asyncGetRomUserInfoByRomidMethod.setStReq(stReq);
        asyncGetRomUserInfoByRomidMethod.start();

        return (new WupHandle(asyncGetRomUserInfoByRomidMethod));
    }

    public WupHandle asyncGetRomUserInfoByRomid(RomGetGuidReq stReq, IGetRomUserInfoByRomidCallback getRomUserInfoByRomidCallback) throws WupException {
        return (this.asyncGetRomUserInfoByRomid(stReq, getRomUserInfoByRomidCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking getRomUserInfoByRomid. It returns ret and fills outStRsp with the decoded
     * RomUserInfoRsp on success.
     */
    public int getRomUserInfoByRomid(RomGetGuidReq stReq, OutWrapper<RomUserInfoRsp> outStRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        SyncGetRomUserInfoByRomidMethod syncGetRomUserInfoByRomidMethod = new SyncGetRomUserInfoByRomidMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncGetRomUserInfoByRomidMethod.setStReq(stReq);
        syncGetRomUserInfoByRomidMethod.start();
        try {
            syncGetRomUserInfoByRomidMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncGetRomUserInfoByRomidMethod.getWupException() != null) {
            throw syncGetRomUserInfoByRomidMethod.getWupException();
        }

        // The wrapper is left untouched when an exception was thrown above.
        outStRsp.setOut(syncGetRomUserInfoByRomidMethod.getStRsp());

        return (syncGetRomUserInfoByRomidMethod.getRet());
    }

    public int getRomUserInfoByRomid(RomGetGuidReq stReq, OutWrapper<RomUserInfoRsp> outStRsp) throws WupException {
        return (this.getRomUserInfoByRomid(stReq, outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "getRomUserInfo" with a RomUserInfoReq in. It shares the RomUserInfoRsp response
     * type with getRomUserInfoByRomid but uses the long keys.
     */
    private static abstract class GetRomUserInfoBaseMethod extends AsyncWupMethod {
        // input params

        RomUserInfoReq inStRomUserInfoReq;

        // output params

        RomUserInfoRsp outStRomUserInfoRsp;

        int ret;

        public GetRomUserInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "getRomUserInfo", wupOption);
        }

        public RomUserInfoReq getStRomUserInfoReq() {
            return (inStRomUserInfoReq);
        }

        public void setStRomUserInfoReq(RomUserInfoReq stRomUserInfoReq) {
            this.inStRomUserInfoReq = stRomUserInfoReq;
        }

        public RomUserInfoRsp getStRomUserInfoRsp() {
            return (outStRomUserInfoRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Packed under "stRomUserInfoReq", not "stReq".
            uniPacket.put("stRomUserInfoReq", this.inStRomUserInfoReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                // Decodes "stRomUserInfoRsp". A new RomUserInfoRsp is the prototype in V3 mode.
                this.outStRomUserInfoRsp = uniPacket.getByClass("stRomUserInfoRsp", new RomUserInfoRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRomUserInfoRsp = (RomUserInfoRsp) uniPacket.get("stRomUserInfoRsp");
            }
        }
    }

    /**
     * Blocking completion for getRomUserInfo, released by one handle hook, with any error stored
     * first.
     */
    private static class SyncGetRomUserInfoMethod extends GetRomUserInfoBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncGetRomUserInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for IGetRomUserInfoCallback. The request is echoed only on success.
     */
    public static class GetRomUserInfoResult extends WupBaseResult {
        RomUserInfoReq inStRomUserInfoReq;

        RomUserInfoRsp outStRomUserInfoRsp;

        int ret;

        public GetRomUserInfoResult() {
        }

        public GetRomUserInfoResult(int code, String msg) {
            super(code, msg);
        }

        public RomUserInfoReq getStRomUserInfoReq() {
            return (this.inStRomUserInfoReq);
        }

        public GetRomUserInfoResult setStRomUserInfoReq(RomUserInfoReq stRomUserInfoReq) {
            this.inStRomUserInfoReq = stRomUserInfoReq;

            return (this);
        }

        public RomUserInfoRsp getStRomUserInfoRsp() {
            return (this.outStRomUserInfoRsp);
        }

        public GetRomUserInfoResult setStRomUserInfoRsp(RomUserInfoRsp stRomUserInfoRsp) {
            this.outStRomUserInfoRsp = stRomUserInfoRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public GetRomUserInfoResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IGetRomUserInfoCallback {
        void onGetRomUserInfoCallback(GetRomUserInfoResult getRomUserInfoResult);
    }

    /**
     * Async completion for getRomUserInfo: onError and onFinished each build a result and call the
     * callback once.
     */
    private static class AsyncGetRomUserInfoMethod extends GetRomUserInfoBaseMethod {
        private IGetRomUserInfoCallback mGetRomUserInfoCallback;

        public AsyncGetRomUserInfoMethod(String servantName, AsyncWupOption wupOption, IGetRomUserInfoCallback getRomUserInfoCallback) {
            super(servantName, wupOption);
            this.mGetRomUserInfoCallback = getRomUserInfoCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            GetRomUserInfoResult getRomUserInfoResult = new GetRomUserInfoResult(code, msg);
            getRomUserInfoResult.setRequestId(this.getRequestId());
            this.mGetRomUserInfoCallback.onGetRomUserInfoCallback(getRomUserInfoResult);
        }

        @Override
        protected void onFinished() {
            GetRomUserInfoResult getRomUserInfoResult = new GetRomUserInfoResult();
            getRomUserInfoResult.setRequestId(this.getRequestId());
            // input params
            getRomUserInfoResult.setStRomUserInfoReq(this.getStRomUserInfoReq());
            // output params
            getRomUserInfoResult.setStRomUserInfoRsp(this.getStRomUserInfoRsp());
            getRomUserInfoResult.setRet(this.getRet());
            this.mGetRomUserInfoCallback.onGetRomUserInfoCallback(getRomUserInfoResult);
        }
    }

    /**
     * Null checks cover the callback, option and request before any request is started.
     */
    public WupHandle asyncGetRomUserInfo(RomUserInfoReq stRomUserInfoReq, IGetRomUserInfoCallback getRomUserInfoCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (getRomUserInfoCallback == null) {
            throw new IllegalArgumentException("getRomUserInfoCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomUserInfoReq == null) {
            throw new IllegalArgumentException("inStRomUserInfoReq should not be null");
        }

        AsyncGetRomUserInfoMethod asyncGetRomUserInfoMethod = new AsyncGetRomUserInfoMethod(this.getServantName(), asyncWupOption, getRomUserInfoCallback);
        // input params
        asyncGetRomUserInfoMethod.setStRomUserInfoReq(stRomUserInfoReq);
        asyncGetRomUserInfoMethod.start();

        return (new WupHandle(asyncGetRomUserInfoMethod));
    }

    public WupHandle asyncGetRomUserInfo(RomUserInfoReq stRomUserInfoReq, IGetRomUserInfoCallback getRomUserInfoCallback) throws WupException {
        return (this.asyncGetRomUserInfo(stRomUserInfoReq, getRomUserInfoCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking getRomUserInfo. It returns ret and hands back the RomUserInfoRsp through
     * outStRomUserInfoRsp.
     */
    public int getRomUserInfo(RomUserInfoReq stRomUserInfoReq, OutWrapper<RomUserInfoRsp> outStRomUserInfoRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomUserInfoReq == null) {
            throw new IllegalArgumentException("inStRomUserInfoReq should not be null");
        }

        if (outStRomUserInfoRsp == null) {
            throw new IllegalArgumentException("outStRomUserInfoRsp should not be null");
        }

        SyncGetRomUserInfoMethod syncGetRomUserInfoMethod = new SyncGetRomUserInfoMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncGetRomUserInfoMethod.setStRomUserInfoReq(stRomUserInfoReq);
        syncGetRomUserInfoMethod.start();
        try {
            syncGetRomUserInfoMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncGetRomUserInfoMethod.getWupException() != null) {
            throw syncGetRomUserInfoMethod.getWupException();
        }

        // Executed only when handleFinished, not handleError, released the semaphore.
        outStRomUserInfoRsp.setOut(syncGetRomUserInfoMethod.getStRomUserInfoRsp());

        return (syncGetRomUserInfoMethod.getRet());
    }

    public int getRomUserInfo(RomUserInfoReq stRomUserInfoReq, OutWrapper<RomUserInfoRsp> outStRomUserInfoRsp) throws WupException {
        return (this.getRomUserInfo(stRomUserInfoReq, outStRomUserInfoRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "getAccountInfo" with a RomGetAccountReq in and a RomGetAccountRsp out under the
     * short keys.
     */
    private static abstract class GetAccountInfoBaseMethod extends AsyncWupMethod {
        // input params

        RomGetAccountReq inStReq;

        // output params

        RomGetAccountRsp outStRsp;

        int ret;

        public GetAccountInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "getAccountInfo", wupOption);
        }

        public RomGetAccountReq getStReq() {
            return (inStReq);
        }

        public void setStReq(RomGetAccountReq stReq) {
            this.inStReq = stReq;
        }

        public RomGetAccountRsp getStRsp() {
            return (outStRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The account-info request is packed under "stReq".
            uniPacket.put("stReq", this.inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                // Decodes "stRsp" into a RomGetAccountRsp, typed in V3 mode and cast otherwise.
                this.outStRsp = uniPacket.getByClass("stRsp", new RomGetAccountRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRsp = (RomGetAccountRsp) uniPacket.get("stRsp");
            }
        }
    }

    /**
     * Blocking completion for getAccountInfo, waited on by getAccountInfo after start.
     */
    private static class SyncGetAccountInfoMethod extends GetAccountInfoBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncGetAccountInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for IGetAccountInfoCallback, pairing the echoed request with the response and ret.
     */
    public static class GetAccountInfoResult extends WupBaseResult {
        RomGetAccountReq inStReq;

        RomGetAccountRsp outStRsp;

        int ret;

        public GetAccountInfoResult() {
        }

        public GetAccountInfoResult(int code, String msg) {
            super(code, msg);
        }

        public RomGetAccountReq getStReq() {
            return (this.inStReq);
        }

        public GetAccountInfoResult setStReq(RomGetAccountReq stReq) {
            this.inStReq = stReq;

            return (this);
        }

        public RomGetAccountRsp getStRsp() {
            return (this.outStRsp);
        }

        public GetAccountInfoResult setStRsp(RomGetAccountRsp stRsp) {
            this.outStRsp = stRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public GetAccountInfoResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IGetAccountInfoCallback {
        void onGetAccountInfoCallback(GetAccountInfoResult getAccountInfoResult);
    }

    /**
     * Sends each getAccountInfo outcome to its callback as a GetAccountInfoResult carrying the
     * request id.
     */
    private static class AsyncGetAccountInfoMethod extends GetAccountInfoBaseMethod {
        private IGetAccountInfoCallback mGetAccountInfoCallback;

        public AsyncGetAccountInfoMethod(String servantName, AsyncWupOption wupOption, IGetAccountInfoCallback getAccountInfoCallback) {
            super(servantName, wupOption);
            this.mGetAccountInfoCallback = getAccountInfoCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            GetAccountInfoResult getAccountInfoResult = new GetAccountInfoResult(code, msg);
            getAccountInfoResult.setRequestId(this.getRequestId());
            this.mGetAccountInfoCallback.onGetAccountInfoCallback(getAccountInfoResult);
        }

        @Override
        protected void onFinished() {
            GetAccountInfoResult getAccountInfoResult = new GetAccountInfoResult();
            getAccountInfoResult.setRequestId(this.getRequestId());
            // input params
            getAccountInfoResult.setStReq(this.getStReq());
            // output params
            getAccountInfoResult.setStRsp(this.getStRsp());
            getAccountInfoResult.setRet(this.getRet());
            this.mGetAccountInfoCallback.onGetAccountInfoCallback(getAccountInfoResult);
        }
    }

    /**
     * Checks the arguments, then starts an AsyncGetAccountInfoMethod and returns its handle
     * immediately.
     */
    public WupHandle asyncGetAccountInfo(RomGetAccountReq stReq, IGetAccountInfoCallback getAccountInfoCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (getAccountInfoCallback == null) {
            throw new IllegalArgumentException("getAccountInfoCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        AsyncGetAccountInfoMethod asyncGetAccountInfoMethod = new AsyncGetAccountInfoMethod(this.getServantName(), asyncWupOption, getAccountInfoCallback);
        // input params
        asyncGetAccountInfoMethod.setStReq(stReq);
        asyncGetAccountInfoMethod.start();

        return (new WupHandle(asyncGetAccountInfoMethod));
    }

    public WupHandle asyncGetAccountInfo(RomGetAccountReq stReq, IGetAccountInfoCallback getAccountInfoCallback) throws WupException {
        return (this.asyncGetAccountInfo(stReq, getAccountInfoCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking getAccountInfo. It either throws the recorded WupException or stores the response
     * in outStRsp and returns ret.
     */
    public int getAccountInfo(RomGetAccountReq stReq, OutWrapper<RomGetAccountRsp> outStRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        SyncGetAccountInfoMethod syncGetAccountInfoMethod = new SyncGetAccountInfoMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncGetAccountInfoMethod.setStReq(stReq);
        syncGetAccountInfoMethod.start();
        try {
            syncGetAccountInfoMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncGetAccountInfoMethod.getWupException() != null) {
            throw syncGetAccountInfoMethod.getWupException();
        }

        // Only reached after a successful completion.
        outStRsp.setOut(syncGetAccountInfoMethod.getStRsp());

        return (syncGetAccountInfoMethod.getRet());
    }

    public int getAccountInfo(RomGetAccountReq stReq, OutWrapper<RomGetAccountRsp> outStRsp) throws WupException {
        return (this.getAccountInfo(stReq, outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "getAccountAPPList" with a RomAccountAppReq in and a RomAccountAppRsp out under the
     * short keys.
     */
    private static abstract class GetAccountAPPListBaseMethod extends AsyncWupMethod {
        // input params

        RomAccountAppReq inStReq;

        // output params

        RomAccountAppRsp outStRsp;

        int ret;

        public GetAccountAPPListBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The function name keeps the capitalised "APP" exactly as written; it is part of what
            // is sent, not just a Java identifier.
            super(servantName, "getAccountAPPList", wupOption);
        }

        public RomAccountAppReq getStReq() {
            return (inStReq);
        }

        public void setStReq(RomAccountAppReq stReq) {
            this.inStReq = stReq;
        }

        public RomAccountAppRsp getStRsp() {
            return (outStRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The app-list request is packed under "stReq".
            uniPacket.put("stReq", this.inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                // In V3 mode, a new RomAccountAppRsp is the decoding prototype for "stRsp".
                this.outStRsp = uniPacket.getByClass("stRsp", new RomAccountAppRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRsp = (RomAccountAppRsp) uniPacket.get("stRsp");
            }
        }
    }

    /**
     * Blocking completion for getAccountAPPList, using the same semaphore and error-slot
     * handshake.
     */
    private static class SyncGetAccountAPPListMethod extends GetAccountAPPListBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncGetAccountAPPListMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for IGetAccountAPPListCallback. On failure, its request, response and ret fields stay
     * null, null and 0.
     */
    public static class GetAccountAPPListResult extends WupBaseResult {
        RomAccountAppReq inStReq;

        RomAccountAppRsp outStRsp;

        int ret;

        public GetAccountAPPListResult() {
        }

        public GetAccountAPPListResult(int code, String msg) {
            super(code, msg);
        }

        public RomAccountAppReq getStReq() {
            return (this.inStReq);
        }

        public GetAccountAPPListResult setStReq(RomAccountAppReq stReq) {
            this.inStReq = stReq;

            return (this);
        }

        public RomAccountAppRsp getStRsp() {
            return (this.outStRsp);
        }

        public GetAccountAPPListResult setStRsp(RomAccountAppRsp stRsp) {
            this.outStRsp = stRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public GetAccountAPPListResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IGetAccountAPPListCallback {
        void onGetAccountAPPListCallback(GetAccountAPPListResult getAccountAPPListResult);
    }

    /**
     * Async completion for getAccountAPPList, forwarding one result per outcome to the stored
     * callback.
     */
    private static class AsyncGetAccountAPPListMethod extends GetAccountAPPListBaseMethod {
        private IGetAccountAPPListCallback mGetAccountAPPListCallback;

        public AsyncGetAccountAPPListMethod(String servantName, AsyncWupOption wupOption, IGetAccountAPPListCallback getAccountAPPListCallback) {
            super(servantName, wupOption);
            this.mGetAccountAPPListCallback = getAccountAPPListCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            GetAccountAPPListResult getAccountAPPListResult = new GetAccountAPPListResult(code, msg);
            getAccountAPPListResult.setRequestId(this.getRequestId());
            this.mGetAccountAPPListCallback.onGetAccountAPPListCallback(getAccountAPPListResult);
        }

        @Override
        protected void onFinished() {
            GetAccountAPPListResult getAccountAPPListResult = new GetAccountAPPListResult();
            getAccountAPPListResult.setRequestId(this.getRequestId());
            // input params
            getAccountAPPListResult.setStReq(this.getStReq());
            // output params
            getAccountAPPListResult.setStRsp(this.getStRsp());
            getAccountAPPListResult.setRet(this.getRet());
            this.mGetAccountAPPListCallback.onGetAccountAPPListCallback(getAccountAPPListResult);
        }
    }

    /**
     * Argument checks run in the order callback, option, request; then the request is started and
     * a handle returned.
     */
    public WupHandle asyncGetAccountAPPList(RomAccountAppReq stReq, IGetAccountAPPListCallback getAccountAPPListCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (getAccountAPPListCallback == null) {
            throw new IllegalArgumentException("getAccountAPPListCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        AsyncGetAccountAPPListMethod asyncGetAccountAPPListMethod = new AsyncGetAccountAPPListMethod(this.getServantName(), asyncWupOption, getAccountAPPListCallback);
        // input params
        asyncGetAccountAPPListMethod.setStReq(stReq);
        asyncGetAccountAPPListMethod.start();

        return (new WupHandle(asyncGetAccountAPPListMethod));
    }

    public WupHandle asyncGetAccountAPPList(RomAccountAppReq stReq, IGetAccountAPPListCallback getAccountAPPListCallback) throws WupException {
        return (this.asyncGetAccountAPPList(stReq, getAccountAPPListCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking getAccountAPPList. It returns ret and sets outStRsp to the decoded RomAccountAppRsp
     * on success.
     */
    public int getAccountAPPList(RomAccountAppReq stReq, OutWrapper<RomAccountAppRsp> outStRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        SyncGetAccountAPPListMethod syncGetAccountAPPListMethod = new SyncGetAccountAPPListMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncGetAccountAPPListMethod.setStReq(stReq);
        syncGetAccountAPPListMethod.start();
        try {
            syncGetAccountAPPListMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncGetAccountAPPListMethod.getWupException() != null) {
            throw syncGetAccountAPPListMethod.getWupException();
        }

        // Skipped when a WupException was thrown.
        outStRsp.setOut(syncGetAccountAPPListMethod.getStRsp());

        return (syncGetAccountAPPListMethod.getRet());
    }

    public int getAccountAPPList(RomAccountAppReq stReq, OutWrapper<RomAccountAppRsp> outStRsp) throws WupException {
        return (this.getAccountAPPList(stReq, outStRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "bindDevice". It uses the same RomAccountReq and RomAccountRsp types and the same
     * keys as the "account" operation below; only the function-name string separates the two.
     */
    private static abstract class BindDeviceBaseMethod extends AsyncWupMethod {
        // input params

        RomAccountReq inStRomAccountReq;

        // output params

        RomAccountRsp outStRomAccountRsp;

        int ret;

        public BindDeviceBaseMethod(String servantName, AsyncWupOption wupOption) {
            // This string is what distinguishes a bindDevice request from an account request that
            // carries identical packet contents.
            super(servantName, "bindDevice", wupOption);
        }

        public RomAccountReq getStRomAccountReq() {
            return (inStRomAccountReq);
        }

        public void setStRomAccountReq(RomAccountReq stRomAccountReq) {
            this.inStRomAccountReq = stRomAccountReq;
        }

        public RomAccountRsp getStRomAccountRsp() {
            return (outStRomAccountRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Packed under "stRomAccountReq", the same key the account operation uses.
            uniPacket.put("stRomAccountReq", this.inStRomAccountReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                // Decodes "stRomAccountRsp" into a RomAccountRsp, typed in V3 mode and cast
                // otherwise.
                this.outStRomAccountRsp = uniPacket.getByClass("stRomAccountRsp", new RomAccountRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRomAccountRsp = (RomAccountRsp) uniPacket.get("stRomAccountRsp");
            }
        }
    }

    /**
     * Blocking completion for bindDevice: bindDevice starts the method and then waits on this
     * class's semaphore.
     */
    private static class SyncBindDeviceMethod extends BindDeviceBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncBindDeviceMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for IBindDeviceCallback. It has the same field types as AccountResult but is a
     * separate class, so the callbacks are not interchangeable.
     */
    public static class BindDeviceResult extends WupBaseResult {
        RomAccountReq inStRomAccountReq;

        RomAccountRsp outStRomAccountRsp;

        int ret;

        public BindDeviceResult() {
        }

        public BindDeviceResult(int code, String msg) {
            super(code, msg);
        }

        public RomAccountReq getStRomAccountReq() {
            return (this.inStRomAccountReq);
        }

        public BindDeviceResult setStRomAccountReq(RomAccountReq stRomAccountReq) {
            this.inStRomAccountReq = stRomAccountReq;

            return (this);
        }

        public RomAccountRsp getStRomAccountRsp() {
            return (this.outStRomAccountRsp);
        }

        public BindDeviceResult setStRomAccountRsp(RomAccountRsp stRomAccountRsp) {
            this.outStRomAccountRsp = stRomAccountRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public BindDeviceResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IBindDeviceCallback {
        void onBindDeviceCallback(BindDeviceResult bindDeviceResult);
    }

    /**
     * Async completion for bindDevice, building a BindDeviceResult for onError or onFinished and
     * passing it to the callback.
     */
    private static class AsyncBindDeviceMethod extends BindDeviceBaseMethod {
        private IBindDeviceCallback mBindDeviceCallback;

        public AsyncBindDeviceMethod(String servantName, AsyncWupOption wupOption, IBindDeviceCallback bindDeviceCallback) {
            super(servantName, wupOption);
            this.mBindDeviceCallback = bindDeviceCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            BindDeviceResult bindDeviceResult = new BindDeviceResult(code, msg);
            bindDeviceResult.setRequestId(this.getRequestId());
            this.mBindDeviceCallback.onBindDeviceCallback(bindDeviceResult);
        }

        @Override
        protected void onFinished() {
            BindDeviceResult bindDeviceResult = new BindDeviceResult();
            bindDeviceResult.setRequestId(this.getRequestId());
            // input params
            bindDeviceResult.setStRomAccountReq(this.getStRomAccountReq());
            // output params
            bindDeviceResult.setStRomAccountRsp(this.getStRomAccountRsp());
            bindDeviceResult.setRet(this.getRet());
            this.mBindDeviceCallback.onBindDeviceCallback(bindDeviceResult);
        }
    }

    /**
     * Validates the callback, option and request, starts an AsyncBindDeviceMethod and returns
     * without waiting.
     */
    public WupHandle asyncBindDevice(RomAccountReq stRomAccountReq, IBindDeviceCallback bindDeviceCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (bindDeviceCallback == null) {
            throw new IllegalArgumentException("bindDeviceCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountReq == null) {
            throw new IllegalArgumentException("inStRomAccountReq should not be null");
        }

        AsyncBindDeviceMethod asyncBindDeviceMethod = new AsyncBindDeviceMethod(this.getServantName(), asyncWupOption, bindDeviceCallback);
        // input params
        asyncBindDeviceMethod.setStRomAccountReq(stRomAccountReq);
        asyncBindDeviceMethod.start();

        return (new WupHandle(asyncBindDeviceMethod));
    }

    public WupHandle asyncBindDevice(RomAccountReq stRomAccountReq, IBindDeviceCallback bindDeviceCallback) throws WupException {
        return (this.asyncBindDevice(stRomAccountReq, bindDeviceCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking bindDevice. It returns ret and delivers the RomAccountRsp through
     * outStRomAccountRsp unless a WupException is thrown.
     */
    public int bindDevice(RomAccountReq stRomAccountReq, OutWrapper<RomAccountRsp> outStRomAccountRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountReq == null) {
            throw new IllegalArgumentException("inStRomAccountReq should not be null");
        }

        if (outStRomAccountRsp == null) {
            throw new IllegalArgumentException("outStRomAccountRsp should not be null");
        }

        SyncBindDeviceMethod syncBindDeviceMethod = new SyncBindDeviceMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncBindDeviceMethod.setStRomAccountReq(stRomAccountReq);
        syncBindDeviceMethod.start();
        try {
            syncBindDeviceMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncBindDeviceMethod.getWupException() != null) {
            throw syncBindDeviceMethod.getWupException();
        }

        // Written only on the success path.
        outStRomAccountRsp.setOut(syncBindDeviceMethod.getStRomAccountRsp());

        return (syncBindDeviceMethod.getRet());
    }

    public int bindDevice(RomAccountReq stRomAccountReq, OutWrapper<RomAccountRsp> outStRomAccountRsp) throws WupException {
        return (this.bindDevice(stRomAccountReq, outStRomAccountRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Handles "account". Its packing and unpacking match bindDevice key for key, so any change to
     * the keys or types here must be weighed against that operation separately.
     */
    private static abstract class AccountBaseMethod extends AsyncWupMethod {
        // input params

        RomAccountReq inStRomAccountReq;

        // output params

        RomAccountRsp outStRomAccountRsp;

        int ret;

        public AccountBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The function name "account" is the sole difference from the bindDevice request.
            super(servantName, "account", wupOption);
        }

        public RomAccountReq getStRomAccountReq() {
            return (inStRomAccountReq);
        }

        public void setStRomAccountReq(RomAccountReq stRomAccountReq) {
            this.inStRomAccountReq = stRomAccountReq;
        }

        public RomAccountRsp getStRomAccountRsp() {
            return (outStRomAccountRsp);
        }

        public int getRet() {
            return (ret);
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Packed under "stRomAccountReq".
            uniPacket.put("stRomAccountReq", this.inStRomAccountReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (this.mWupOption.isUseUniPacketV3()) {
                this.ret = uniPacket.getByClass("", Integer.valueOf(0));
                // Decodes "stRomAccountRsp" with a new RomAccountRsp as the V3 prototype.
                this.outStRomAccountRsp = uniPacket.getByClass("stRomAccountRsp", new RomAccountRsp());
            } else {
                this.ret = (Integer) uniPacket.get("");
                this.outStRomAccountRsp = (RomAccountRsp) uniPacket.get("stRomAccountRsp");
            }
        }
    }

    /**
     * Blocking completion for account, released once per completion by either handle hook.
     */
    private static class SyncAccountMethod extends AccountBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);

        private WupException mWupException;

        public SyncAccountMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            this.mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            this.mSemaphore.release();
        }

        @Override
        protected void handleError(int code, String msg) {
            this.mWupException = new WupException(code, msg);
            this.mSemaphore.release();
        }

        public WupException getWupException() {
            return (this.mWupException);
        }
    }

    /**
     * Result for IAccountCallback, holding the echoed request, the response and ret on success.
     */
    public static class AccountResult extends WupBaseResult {
        RomAccountReq inStRomAccountReq;

        RomAccountRsp outStRomAccountRsp;

        int ret;

        public AccountResult() {
        }

        public AccountResult(int code, String msg) {
            super(code, msg);
        }

        public RomAccountReq getStRomAccountReq() {
            return (this.inStRomAccountReq);
        }

        public AccountResult setStRomAccountReq(RomAccountReq stRomAccountReq) {
            this.inStRomAccountReq = stRomAccountReq;

            return (this);
        }

        public RomAccountRsp getStRomAccountRsp() {
            return (this.outStRomAccountRsp);
        }

        public AccountResult setStRomAccountRsp(RomAccountRsp stRomAccountRsp) {
            this.outStRomAccountRsp = stRomAccountRsp;

            return (this);
        }

        public int getRet() {
            return (this.ret);
        }

        public AccountResult setRet(int ret) {
            this.ret = ret;

            return (this);
        }
    }

    public interface IAccountCallback {
        void onAccountCallback(AccountResult accountResult);
    }

    /**
     * Async completion for account, invoking IAccountCallback once per outcome with a fresh
     * AccountResult.
     */
    private static class AsyncAccountMethod extends AccountBaseMethod {
        private IAccountCallback mAccountCallback;

        public AsyncAccountMethod(String servantName, AsyncWupOption wupOption, IAccountCallback accountCallback) {
            super(servantName, wupOption);
            this.mAccountCallback = accountCallback;
        }

        @Override
        protected void onError(int code, String msg) {
            AccountResult accountResult = new AccountResult(code, msg);
            accountResult.setRequestId(this.getRequestId());
            this.mAccountCallback.onAccountCallback(accountResult);
        }

        @Override
        protected void onFinished() {
            AccountResult accountResult = new AccountResult();
            accountResult.setRequestId(this.getRequestId());
            // input params
            accountResult.setStRomAccountReq(this.getStRomAccountReq());
            // output params
            accountResult.setStRomAccountRsp(this.getStRomAccountRsp());
            accountResult.setRet(this.getRet());
            this.mAccountCallback.onAccountCallback(accountResult);
        }
    }

    /**
     * Checks the callback, option and request before starting, then returns the WupHandle at once.
     */
    public WupHandle asyncAccount(RomAccountReq stRomAccountReq, IAccountCallback accountCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (accountCallback == null) {
            throw new IllegalArgumentException("accountCallback should not be null");
        }

        if (asyncWupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountReq == null) {
            throw new IllegalArgumentException("inStRomAccountReq should not be null");
        }

        AsyncAccountMethod asyncAccountMethod = new AsyncAccountMethod(this.getServantName(), asyncWupOption, accountCallback);
        // input params
        asyncAccountMethod.setStRomAccountReq(stRomAccountReq);
        asyncAccountMethod.start();

        return (new WupHandle(asyncAccountMethod));
    }

    public WupHandle asyncAccount(RomAccountReq stRomAccountReq, IAccountCallback accountCallback) throws WupException {
        return (this.asyncAccount(stRomAccountReq, accountCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }

    /**
     * Blocking account. It waits for completion, rethrows any recorded WupException, or stores the
     * response in outStRomAccountRsp and returns ret.
     */
    public int account(RomAccountReq stRomAccountReq, OutWrapper<RomAccountRsp> outStRomAccountRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (stRomAccountReq == null) {
            throw new IllegalArgumentException("inStRomAccountReq should not be null");
        }

        if (outStRomAccountRsp == null) {
            throw new IllegalArgumentException("outStRomAccountRsp should not be null");
        }

        SyncAccountMethod syncAccountMethod = new SyncAccountMethod(this.getServantName(), new AsyncWupOption(wupOption, null));
        // input params
        syncAccountMethod.setStRomAccountReq(stRomAccountReq);
        syncAccountMethod.start();
        try {
            syncAccountMethod.waitResponse();
        } catch (InterruptedException ex) {
            throw new WupException(-17, ex.getMessage());
        }

        if (syncAccountMethod.getWupException() != null) {
            throw syncAccountMethod.getWupException();
        }

        // Reached only after a success; the caller's wrapper is untouched otherwise.
        outStRomAccountRsp.setOut(syncAccountMethod.getStRomAccountRsp());

        return (syncAccountMethod.getRet());
    }

    public int account(RomAccountReq stRomAccountReq, OutWrapper<RomAccountRsp> outStRomAccountRsp) throws WupException {
        // Shorthand that supplies a new normal-request WupOption for this single call.
        return (this.account(stRomAccountReq, outStRomAccountRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST)));
    }
}
