/*
 * Wraps two asynchronous remote calls, getHealthState and reportHeathState, behind one token given
 * at construction. Each public method checks its arguments, builds a private call object from the
 * token, option and callback, stores the request on it, starts it and returns a WupHandle around
 * it. The call's base class puts the request into a UniPacket under "req" and reads back an int
 * result code from the empty key and a response under "rsp". It decodes UniPacket V3 one way and
 * the older form another. When the call ends, onFinished or onError packs what it holds into a
 * result object and hands it to the caller's callback.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;

public class HealthStateService {

    /**
     * Passed unchanged into every call object this service creates; no method here reassigns it
     * after construction.
     */
    private String token;

    public HealthStateService(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
    
    /**
     * All three arguments are checked before any call object exists, so a null throws
     * IllegalArgumentException and nothing is started. The outcome arrives through the callback;
     * the returned handle only wraps the started call.
     */
    public WupHandle getHealthState(GetHealthStateReq inReq, GetHealthStateCallback getHealthStateCallback, AsyncWupOption option) throws WupException {
        if (getHealthStateCallback == null) {
            throw new IllegalArgumentException("getHealthStateCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        GetHealthStateCall call = new GetHealthStateCall(getToken(), option, getHealthStateCallback);
        // The request is stored before start so that fillReqUniPacket finds it in req when it
        // fills the outgoing packet.
        call.setReq(inReq);
        call.start();
        return new WupHandle(call);
    }

    /**
     * Same flow as getHealthState, with the report request, callback and call types; the remote
     * method name comes from ReportHealthStateBase.
     */
    public WupHandle reportHealthState(ReportHealthStateReq inReq, ReportHealthStateCallback reportHeathStateCallback, AsyncWupOption option) throws WupException {
        if (reportHeathStateCallback == null) {
            throw new IllegalArgumentException("reportHeathStateCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        ReportHealthStateCall call = new ReportHealthStateCall(getToken(), option, reportHeathStateCallback);
        call.setReq(inReq);
        call.start();
        return new WupHandle(call);
    }

    // -------------------------------------------------------------------
    // getHealthState
    // -------------------------------------------------------------------
    public static class GetHealthStateResult extends WupBaseResult {
        /**
         * On the error path these keep their defaults, 0 and null, because onError uses the error
         * constructor and sets none of them.
         */
        int resultCode;

        GetHealthStateReq req;

        GetHealthStateRsp rsp;

        public GetHealthStateResult() {
        }

        /**
         * Built by GetHealthStateCall.onError with the failure code and message it receives.
         */
        public GetHealthStateResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public GetHealthStateRsp getRsp() {
            return this.rsp;
        }

        /**
         * Each setter returns this so the result can be filled by chained calls.
         */
        public GetHealthStateResult setResultCode(int inResultCode) {
            this.resultCode = inResultCode;
            return this;
        }

        public GetHealthStateResult setReq(GetHealthStateReq inReq) {
            this.req = inReq;
            return this;
        }

        public GetHealthStateResult setRsp(GetHealthStateRsp inRsp) {
            this.rsp = inRsp;
            return this;
        }

		public int getResultCode() {
			return resultCode;
		}
		
    }

    public interface GetHealthStateCallback {
        public void onResult(GetHealthStateResult input);
    }

    private static class GetHealthStateCall extends GetHealthStateBase {
        /**
         * Never null when set from getHealthState, which rejects a null callback before
         * constructing this call.
         */
        private GetHealthStateCallback callback;

        public GetHealthStateCall(String token, AsyncWupOption option, GetHealthStateCallback getHealthStateCallback) {
            super(token, option);
            this.callback = getHealthStateCallback;
        }

        /**
         * Error results carry only the request id, code and message; req, rsp and resultCode are
         * not copied here.
         */
        protected void onError(int retCode, String errMsg) {
            GetHealthStateResult result = new GetHealthStateResult(retCode, errMsg);
            result.setRequestId(getRequestId());
            this.callback.onResult(result);
        }

        /**
         * Success path: copies the request id, the request that was sent, the decoded response and
         * the result code into a fresh result, then invokes the callback with it.
         */
        protected void onFinished() {
            GetHealthStateResult result = new GetHealthStateResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setResultCode(getResultCode());
            this.callback.onResult(result);
        }
    }

    /**
     * Holds the request and decoded response for one call and passes the method name
     * "getHealthState", the token and the option to AsyncWupMethod.
     */
    private static abstract class GetHealthStateBase extends AsyncWupMethod {

        /**
         * Set by fillFieldsByUniPacket from the value under the empty key; 0 until a packet has
         * been decoded.
         */
        int resultCode;

        GetHealthStateReq req;

        GetHealthStateRsp rsp;

        public GetHealthStateBase(String token, AsyncWupOption option) {
            super(token, "getHealthState", option);
        }

        public GetHealthStateReq getReq() {
            return req;
        }

        public void setReq(GetHealthStateReq inReq) {
            this.req = inReq;
        }

        public GetHealthStateRsp getRsp() {
            return rsp;
        }

		public int getResultCode() {
			return resultCode;
		}
		
        @Override
        protected void fillFieldsByUniPacket(UniPacket data) {
            // V3 packets decode by example: the int 0 and a fresh GetHealthStateRsp serve as type
            // templates for getByClass. The older path uses get and casts; if get returns null for
            // the empty key, the unboxing cast throws NullPointerException.
            if (this.mWupOption.isUseUniPacketV3()) {
                this.resultCode = data.getByClass("", 0);

                GetHealthStateRsp rsp = new GetHealthStateRsp();
                this.rsp = data.getByClass("rsp", rsp);
            } else {
                this.resultCode = (Integer) data.get("");

                this.rsp = (GetHealthStateRsp) data.get("rsp");
            }
        }

        @Override
        protected void fillReqUniPacket(UniPacket data) {
            // The request goes into the packet under "req"; the response is read back under the
            // separate key "rsp".
            data.put("req", this.req);
        }
    }

    // -------------------------------------------------------------------
    // reportHealthState
    // -------------------------------------------------------------------
    public static class ReportHealthStateResult extends WupBaseResult {
        int resultCode;

        ReportHealthStateReq req;

        ReportHealthStateRsp rsp;

        public ReportHealthStateResult() {
        }

        public ReportHealthStateResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public int getResultCode() {
            return this.resultCode;
        }

        public ReportHealthStateResult setResultCode(int inResultCode) {
            this.resultCode = inResultCode;
            return this;
        }

        public ReportHealthStateResult setReq(ReportHealthStateReq inReq) {
            this.req = inReq;
            return this;
        }

        public ReportHealthStateResult setRsp(ReportHealthStateRsp inRsp) {
            this.rsp = inRsp;
            return this;
        }

    }

    public interface ReportHealthStateCallback {
        public void onResult(ReportHealthStateResult input);
    }

    /**
     * Report counterpart of GetHealthStateCall; the service guarantees a non-null callback here
     * too.
     */
    private static class ReportHealthStateCall extends ReportHealthStateBase {
        private ReportHealthStateCallback callback;

        public ReportHealthStateCall(String token, AsyncWupOption option, ReportHealthStateCallback reportHeathStateCallback) {
            super(token, option);
            this.callback = reportHeathStateCallback;
        }

        /**
         * Report error results likewise carry only the request id, code and message.
         */
        protected void onError(int retCode, String errMsg) {
            ReportHealthStateResult result = new ReportHealthStateResult(retCode, errMsg);
            result.setRequestId(getRequestId());
            this.callback.onResult(result);
        }

        /**
         * Copies the same four values as the get path before invoking the callback.
         */
        protected void onFinished() {
            ReportHealthStateResult result = new ReportHealthStateResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setResultCode(getResultCode());
            this.callback.onResult(result);
        }
    }

    /**
     * Mirror of GetHealthStateBase for reporting; it passes the method name string
     * "reportHeathState" to AsyncWupMethod exactly as written.
     */
    private static abstract class ReportHealthStateBase extends AsyncWupMethod {

        int resultCode;

        ReportHealthStateReq req;

        ReportHealthStateRsp rsp;

        public ReportHealthStateBase(String token, AsyncWupOption option) {
            super(token, "reportHeathState", option);
        }

        public ReportHealthStateReq getReq() {
            return req;
        }

        public void setReq(ReportHealthStateReq inReq) {
            this.req = inReq;
        }

        public ReportHealthStateRsp getRsp() {
            return rsp;
        }

        public int getResultCode() {
            return resultCode;
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket data) {
            // Same two decoding paths as GetHealthStateBase, with ReportHealthStateRsp as the
            // response type and "rsp" as its key.
            if (mWupOption.isUseUniPacketV3()) {
                this.resultCode = data.getByClass("", 0);

                ReportHealthStateRsp rsp = new ReportHealthStateRsp();
                this.rsp = data.getByClass("rsp", rsp);
            } else {
                this.resultCode = (Integer) data.get("");

                this.rsp = (ReportHealthStateRsp) data.get("rsp");
            }
        }

        @Override
        protected void fillReqUniPacket(UniPacket data) {
            // Sent under the same "req" key that the get path uses.
            data.put("req", this.req);
        }
    }
}
