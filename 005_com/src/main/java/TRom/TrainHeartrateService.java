/*
 * Exposes one asynchronous remote call, AddTrainHeartrate, that sends a RomAccountReq together
 * with an AddTrainHeartrateReq. addTrainHeartrate checks all four arguments, builds an
 * AddTrainHeartrateCall with the service token, stores both inputs on it, starts it and returns a
 * WupHandle. The base class puts the inputs into the packet under "user_auth" and "req" and reads
 * back a result code and "rsp". The call then hands an AddTrainHeartrateResult to the callback on
 * success or error.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;

public class TrainHeartrateService {

	private String token;

	public TrainHeartrateService(String token) {
		this.token = token;
	}

	public String getToken() {
		return this.token;
	}
	
	/**
	 * Any null argument throws IllegalArgumentException before a call is built. Both user_auth and
	 * req must be set before start because fillReqUniPacket writes both.
	 */
	public WupHandle addTrainHeartrate(RomAccountReq inUser_auth, AddTrainHeartrateReq inReq, AddTrainHeartrateCallback addTrainHeartrateCallback, AsyncWupOption option) throws WupException {
		if ( addTrainHeartrateCallback == null ) {
			throw new IllegalArgumentException("AddTrainHeartrateCallback should not be null");
		}
		if ( option == null ) {
			throw new IllegalArgumentException("option should not be null");
		}
		if ( inUser_auth == null ) {
			throw new IllegalArgumentException("inUser_auth should not be null");
		}
		if ( inReq == null ) {
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AddTrainHeartrateCall call = new AddTrainHeartrateCall( getToken() ,option, addTrainHeartrateCallback);
		call.setUserAuth(inUser_auth);
		call.setReq(inReq);
		call.start();
		return new WupHandle(call);
	}

	public static class AddTrainHeartrateResult extends WupBaseResult {
		int resultCode;

		/**
		 * Unlike the other services' results, this one also keeps the account request that was
		 * sent.
		 */
		RomAccountReq userAuth;

		AddTrainHeartrateReq req;

		AddTrainHeartrateRsp rsp;

		public AddTrainHeartrateResult() {
		}

		public AddTrainHeartrateResult(int errCode, String errMsg) {
			super(errCode, errMsg);
		}

		public AddTrainHeartrateRsp getRsp() {
			return this.rsp;
		}

		public AddTrainHeartrateResult setResultCode(int inResultCode) {
			this.resultCode = inResultCode;
			return this;
		}

		public AddTrainHeartrateResult setReq(AddTrainHeartrateReq inReq) {
			this.req = inReq;
			return this;
		}

		public AddTrainHeartrateResult setRsp(AddTrainHeartrateRsp inRsp) {
			this.rsp = inRsp;
			return this;
		}

		public AddTrainHeartrateResult setUserAuth(RomAccountReq inUser_auth) {
			this.userAuth = inUser_auth;
			return this;
		}

		public int getResultCode() {
			return resultCode;
		}

	}

	public interface AddTrainHeartrateCallback {
		public void onResult(AddTrainHeartrateResult input);
	}

	private static class AddTrainHeartrateCall extends AddTrainHeartrateBase {
		private AddTrainHeartrateCallback callback;

		public AddTrainHeartrateCall(String token, AsyncWupOption option,AddTrainHeartrateCallback addTrainHeartrateCallback) {
			super(token, option);
			this.callback = addTrainHeartrateCallback;
		}

		/**
		 * Error results carry only the request id, code and message; userAuth, req and rsp stay
		 * null.
		 */
		protected void onError(int retCode, String errMsg) {
			AddTrainHeartrateResult result = new AddTrainHeartrateResult(
					retCode, errMsg);
			result.setRequestId(getRequestId());
			this.callback.onResult(result);
		}

		protected void onFinished() {
			AddTrainHeartrateResult result = new AddTrainHeartrateResult();
			result.setRequestId(getRequestId());
			// The success result carries back the account request and the request alongside the
			// response and result code.
			result.setUserAuth(this.getUserAuth());
			result.setReq(this.getReq());
			result.setRsp(this.getRsp());
			result.setResultCode(getResultCode());
			this.callback.onResult(result);
		}
	}

	private static abstract class AddTrainHeartrateBase extends AsyncWupMethod {

		int resultCode;

		RomAccountReq userAuth;

		AddTrainHeartrateReq req;

		AddTrainHeartrateRsp rsp;

		public AddTrainHeartrateBase(String token, AsyncWupOption option) {
			super(token, "AddTrainHeartrate", option);
		}

		public RomAccountReq getUserAuth() {
			return userAuth;
		}
		
		public void setReq(AddTrainHeartrateReq inReq) {
			this.req = inReq;
		}

		public void setUserAuth(RomAccountReq inUser_auth) {
			this.userAuth = inUser_auth;
		}

		public AddTrainHeartrateReq getReq(){
			return req;
		}
		
		public AddTrainHeartrateRsp getRsp() {
			return rsp;
		}

		public int getResultCode() {
			return resultCode;
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket data) {
			// Same V3 and older decoding paths as the other services; getByClass uses the int 0
			// and a fresh AddTrainHeartrateRsp as templates.
			if (this.mWupOption.isUseUniPacketV3()) {
				this.resultCode = data.getByClass("", 0);

				AddTrainHeartrateRsp rsp = new AddTrainHeartrateRsp();
				this.rsp = data.getByClass("rsp", rsp);
			} else {
				this.resultCode = (Integer) data.get("");

				this.rsp = (AddTrainHeartrateRsp) data.get("rsp");
			}
		}

		@Override
		protected void fillReqUniPacket(UniPacket data) {
			// Each request adds two keyed entries: the account data under "user_auth" and the
			// request under "req".
			data.put("user_auth", this.userAuth);
			data.put("req", this.req);
		}
	}
}
