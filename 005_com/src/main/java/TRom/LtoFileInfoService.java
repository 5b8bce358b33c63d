/*
 * Offers one asynchronous remote call, getLTOFileInfo, keyed by a token given at construction.
 * getLtoFileInfo checks its arguments, builds a GetLtoFileInfoCall, stores the request, starts it
 * and returns a WupHandle. The base class sends the request under "stReq" and reads a result code
 * and a GetLTOFileInfoRsp under "stRsp". The call then reports through
 * LtoFileInfoCallback.onGetLTOFileInfoCallback on both success and error.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;

public class LtoFileInfoService {

    private String token;

	public LtoFileInfoService(String token) {
		this.token = token;
	}

	public String getToken() {
		return this.token;
	}
	
	/**
	 * A null callback, option or request throws IllegalArgumentException before any call is
	 * created or started.
	 */
	public WupHandle getLtoFileInfo(GetLTOFileInfoReq inStReq, LtoFileInfoCallback getLTOFileInfoCallback, AsyncWupOption option) throws WupException {
		if ( getLTOFileInfoCallback == null ) {
			throw new IllegalArgumentException("getLTOFileInfoCallback should not be null");
		}
		if ( option == null ) {
			throw new IllegalArgumentException("option should not be null");
		}
		if ( inStReq == null ) {
			throw new IllegalArgumentException("inStReq should not be null");
		}
		
		GetLtoFileInfoCall call = new GetLtoFileInfoCall( getToken() ,option, getLTOFileInfoCallback);
		// The request must be set before start, since fillReqUniPacket reads it from req.
		call.setReq(inStReq);
		call.start();
		return new WupHandle(call);
	}
	
	// -------------------------------------------------------------------
    // getLTOFileInfo
    // -------------------------------------------------------------------
    public static class GetLtoFileInfoResult extends WupBaseResult {
        int resultCode;

        GetLTOFileInfoReq req;

        GetLTOFileInfoRsp rsp;

        public GetLtoFileInfoResult() {
        }

        public GetLtoFileInfoResult(int errCode, String errMsg) {
            super(errCode, errMsg);
        }

        public GetLTOFileInfoRsp getRsp() {
            return this.rsp;
        }

        public GetLtoFileInfoResult setResultCode(int inResultCode) {
            this.resultCode = inResultCode;
            return this;
        }

        public GetLtoFileInfoResult setReq(GetLTOFileInfoReq inStReq) {
            this.req = inStReq;
            return this;
        }

        public GetLtoFileInfoResult setRsp(GetLTOFileInfoRsp inStRsp) {
            this.rsp = inStRsp;
            return this;
        }

		public int getResultCode() {
			return resultCode;
		}

    }

    public interface LtoFileInfoCallback {
        public void onGetLTOFileInfoCallback(GetLtoFileInfoResult input);
    }

    private static class GetLtoFileInfoCall extends GetLtoFileInfoBase {
        /**
         * Non-null when built by getLtoFileInfo, which checks the callback first.
         */
        private LtoFileInfoCallback callback;

        public GetLtoFileInfoCall(String token, AsyncWupOption option, LtoFileInfoCallback getLTOFileInfoCallback) {
            super(token, option);
            this.callback = getLTOFileInfoCallback;
        }

        /**
         * On error only the request id, code and message reach the callback; req, rsp and the
         * result code stay null, null and 0.
         */
        protected void onError(int retCode, String errMsg) {
            GetLtoFileInfoResult result = new GetLtoFileInfoResult(retCode, errMsg);
            result.setRequestId(getRequestId());
            this.callback.onGetLTOFileInfoCallback(result);
        }

        /**
         * On success the callback gets the request id, the original request, the decoded response
         * and the result code together.
         */
        protected void onFinished() {
            GetLtoFileInfoResult result = new GetLtoFileInfoResult();
            result.setRequestId(getRequestId());
            result.setReq(this.getReq());
            result.setRsp(this.getRsp());
            result.setResultCode(getResultCode());
            this.callback.onGetLTOFileInfoCallback(result);
        }
    }

    private static abstract class GetLtoFileInfoBase extends AsyncWupMethod {

        int resultCode;

        GetLTOFileInfoReq req;

        GetLTOFileInfoRsp rsp;

        public GetLtoFileInfoBase(String token, AsyncWupOption option) {
            super(token, "getLTOFileInfo", option);
        }

        public GetLTOFileInfoReq getReq() {
            return req;
        }

        public void setReq(GetLTOFileInfoReq inStReq) {
            this.req = inStReq;
        }

        public GetLTOFileInfoRsp getRsp() {
            return rsp;
        }

        public int getResultCode() {
            return resultCode;
        }

        @Override
		protected void fillFieldsByUniPacket(UniPacket data) {
			// The response key here is "stRsp", not "rsp" as in HealthStateService. V3 decodes
			// with typed templates; the older path casts and throws NullPointerException if get
			// returns null for the empty key.
			if (this.mWupOption.isUseUniPacketV3()) {
				this.resultCode = data.getByClass("", 0);
				
				GetLTOFileInfoRsp stRsp = new GetLTOFileInfoRsp(); 
				this.rsp = data.getByClass("stRsp", stRsp);
			} else {
				this.resultCode = (Integer) data.get("");
				
				this.rsp = (GetLTOFileInfoRsp) data.get("stRsp");
			}
		}
  
        @Override
        protected void fillReqUniPacket(UniPacket data) {
        	// Sent under "stReq", paired with the "stRsp" key read in fillFieldsByUniPacket.
        	data.put("stReq", this.req);
        }
    }
}
