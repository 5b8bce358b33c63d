package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Client stubs for the PaceHiRun servant. Each remote call has a base method that packs "auth" and
 * "req" into the request and reads "" and "rsp" from the reply. Each also has a callback-driven
 * Async variant and a Result holder that is handed to the callback. Some calls also have a
 * blocking Sync variant.
 */
public class PaceHiRunStubAndroid{

	/**
	 * Blocking wrapper. Start the request, then call waitResponse on the same thread. It returns
	 * once either completion hook has run.
	 */
	private static class SyncGetActTeamRankingCycleMethod extends GetActTeamRankingCycleBaseMethod{
		public SyncGetActTeamRankingCycleMethod(String servantName, AsyncWupOption option){
			super(servantName, option);
		}
	
		/**
		 * Starts with zero permits, so acquire blocks until a completion hook releases one. Each
		 * hook releases exactly once, which pairs one waitResponse with one request.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		/**
		 * Stays null on success and is set only in handleError. Read it after waitResponse returns
		 * to tell failure from success.
		 */
		private WupException mWupException;

		/**
		 * Blocks with no timeout. If neither handleFinished nor handleError runs, the caller waits
		 * until it is interrupted.
		 */
		public void waitResponse() throws InterruptedException{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished(){
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorDesc){
			// The exception is stored before the release below. The semaphore's release/acquire
			// ordering then makes it visible to the thread leaving waitResponse; swapping the two
			// lines could let that thread see null.
			mWupException = new WupException(errorCode, errorDesc);
			mSemaphore.release();
		}

		/* can be called after waitResponse gets released */
		public WupException getWupException(){
			return mWupException;
		}
	}

	/**
	 * Delivers the outcome to a callback instead of blocking. The callback is dereferenced without
	 * a check, so it must not be null.
	 */
	private static class AsyncGetActTeamRankingCycleMethod extends GetActTeamRankingCycleBaseMethod{
		public AsyncGetActTeamRankingCycleMethod(String servantName, AsyncWupOption option, IGetActTeamRankingCycleCallback callback){
			super(servantName, option);
			mGetActTeamRankingCycleCallback = callback;
		}

		private IGetActTeamRankingCycleCallback mGetActTeamRankingCycleCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			// Error results carry only the code, the description and the request id. Auth, req and
			// rsp stay null, and ret stays 0.
			GetActTeamRankingCycleResult result = new GetActTeamRankingCycleResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetActTeamRankingCycleCallback.onGetActTeamRankingCycleCallback(result);
		}

		@Override
		protected void onFinished(){
			// Copies the request inputs next to rsp and ret, so the callback can match the reply
			// to what was sent as well as to the request id.
			GetActTeamRankingCycleResult result = new GetActTeamRankingCycleResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetActTeamRankingCycleCallback.onGetActTeamRankingCycleCallback(result);
		}
	}

	public interface IGetActTeamRankingCycleCallback {
		public void onGetActTeamRankingCycleCallback(GetActTeamRankingCycleResult result);
	}

	/**
	 * Request and response packing for the "GetActToken" function. The other base methods below
	 * use the same keys and decoding with their own types.
	 */
	private abstract static class GetActTokenBaseMethod extends AsyncWupMethod{
		public GetActTokenBaseMethod(String servantName, AsyncWupOption option){
			// The second argument is the remote function name and must match the server's function
			// exactly.
			super(servantName, "GetActToken", option);
		}

		/**
		 * Request fields must be set before the packet is filled, because fillReqUniPacket reads
		 * them at that point.
		 */
		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetActTokenReq inReq;
		public GetActTokenReq getReq() {
			return inReq;
		}
		public void setReq(GetActTokenReq req) {
			inReq = req;
		}

		/**
		 * Written only by fillFieldsByUniPacket. It stays null, and ret stays 0, until a response
		 * has been decoded.
		 */
		GetActTokenRsp outRsp;
		public GetActTokenRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			// "auth" and "req" are the parameter names the server reads. Renaming either changes
			// what is sent on the wire.
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			// V3 packets are decoded against a prototype object that gives the target type; the
			// other format decodes by key alone. Both branches read the return code under the
			// empty key and the payload under "rsp".
			if(mWupOption.isUseUniPacketV3()){
				// The cast value is unboxed into an int, so a return code must be present. A null
				// here throws NullPointerException.
				ret = (Integer)uniWup.getByClass("", Integer.valueOf(0));
				outRsp = (GetActTokenRsp)uniWup.getByClass("rsp", new GetActTokenRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetActTokenRsp)uniWup.get("rsp");
			}
		}
	}

	/**
	 * Same blocking pattern as SyncGetActTeamRankingCycleMethod. The exception is stored before
	 * release for the same visibility reason.
	 */
	private static class SyncGetActTokenMethod extends GetActTokenBaseMethod{
		public SyncGetActTokenMethod(String servantName, AsyncWupOption option){
			super(servantName, option);
		}
	
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public void waitResponse() throws InterruptedException{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished(){
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorDesc){
			mWupException = new WupException(errorCode, errorDesc);
			mSemaphore.release();
		}

		/* can be called after waitResponse gets released */
		public WupException getWupException(){
			return mWupException;
		}
	}

	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod. The callback must be non-null.
	 */
	private static class AsyncGetActTokenMethod extends GetActTokenBaseMethod{
		public AsyncGetActTokenMethod(String servantName, AsyncWupOption option, IGetActTokenCallback callback){
			super(servantName, option);
			mGetActTokenCallback = callback;
		}

		private IGetActTokenCallback mGetActTokenCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetActTokenResult result = new GetActTokenResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetActTokenCallback.onGetActTokenCallback(result);
		}

		@Override
		protected void onFinished(){
			GetActTokenResult result = new GetActTokenResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetActTokenCallback.onGetActTokenCallback(result);
		}
	}

	public interface IGetActTokenCallback {
		public void onGetActTokenCallback(GetActTokenResult result);
	}

	/**
	 * Callback payload for GetActToken. Setters return this so they can be chained. Fields never
	 * set stay null, and ret stays 0.
	 */
	public static class GetActTokenResult extends WupBaseResult{
		public GetActTokenResult(){}
		public GetActTokenResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetActTokenResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetActTokenReq inReq;
		public GetActTokenReq getReq() {
			return inReq;
		}
		public GetActTokenResult setReq(GetActTokenReq req) {
			inReq = req; return this;
		}

		GetActTokenRsp outRsp;
		public GetActTokenRsp getRsp() {
			return outRsp;
		}
		public GetActTokenResult setRsp(GetActTokenRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetActTokenResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}

	/**
	 * Packing for "GetLastActTeam", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetLastActTeamBaseMethod extends AsyncWupMethod{
		public GetLastActTeamBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetLastActTeam", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetLastActTeamReq inReq;
		public GetLastActTeamReq getReq() {
			return inReq;
		}
		public void setReq(GetLastActTeamReq req) {
			inReq = req;
		}

		GetLastActTeamRsp outRsp;
		public GetLastActTeamRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = (Integer)uniWup.getByClass("", Integer.valueOf(0));
				outRsp = (GetLastActTeamRsp)uniWup.getByClass("rsp", new GetLastActTeamRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetLastActTeamRsp)uniWup.get("rsp");
			}
		}
	}

	/**
	 * Same blocking pattern as SyncGetActTeamRankingCycleMethod.
	 */
	private static class SyncGetLastActTeamMethod extends GetLastActTeamBaseMethod{
		public SyncGetLastActTeamMethod(String servantName, AsyncWupOption option){
			super(servantName, option);
		}
	
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public void waitResponse() throws InterruptedException{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished(){
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorDesc){
			mWupException = new WupException(errorCode, errorDesc);
			mSemaphore.release();
		}

		/* can be called after waitResponse gets released */
		public WupException getWupException(){
			return mWupException;
		}
	}

	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod. On error only the code, the
	 * description and the request id are filled.
	 */
	private static class AsyncGetLastActTeamMethod extends GetLastActTeamBaseMethod{
		public AsyncGetLastActTeamMethod(String servantName, AsyncWupOption option, IGetLastActTeamCallback callback){
			super(servantName, option);
			mGetLastActTeamCallback = callback;
		}

		private IGetLastActTeamCallback mGetLastActTeamCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetLastActTeamResult result = new GetLastActTeamResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetLastActTeamCallback.onGetLastActTeamCallback(result);
		}

		@Override
		protected void onFinished(){
			GetLastActTeamResult result = new GetLastActTeamResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetLastActTeamCallback.onGetLastActTeamCallback(result);
		}
	}

	public interface IGetLastActTeamCallback {
		public void onGetLastActTeamCallback(GetLastActTeamResult result);
	}

	/**
	 * Callback payload for GetLastActTeam, with chainable setters.
	 */
	public static class GetLastActTeamResult extends WupBaseResult{
		public GetLastActTeamResult(){}
		public GetLastActTeamResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetLastActTeamResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetLastActTeamReq inReq;
		public GetLastActTeamReq getReq() {
			return inReq;
		}
		public GetLastActTeamResult setReq(GetLastActTeamReq req) {
			inReq = req; return this;
		}

		GetLastActTeamRsp outRsp;
		public GetLastActTeamRsp getRsp() {
			return outRsp;
		}
		public GetLastActTeamResult setRsp(GetLastActTeamRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetLastActTeamResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}

	/**
	 * Packing for "GetOfficialActCount", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetOfficialActCountBaseMethod extends AsyncWupMethod{
		public GetOfficialActCountBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetOfficialActCount", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetOfficialActCountReq inReq;
		public GetOfficialActCountReq getReq() {
			return inReq;
		}
		public void setReq(GetOfficialActCountReq req) {
			inReq = req;
		}

		GetOfficialActCountRsp outRsp;
		public GetOfficialActCountRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = (Integer)uniWup.getByClass("", Integer.valueOf(0));
				outRsp = (GetOfficialActCountRsp)uniWup.getByClass("rsp", new GetOfficialActCountRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetOfficialActCountRsp)uniWup.get("rsp");
			}
		}
	}

	/**
	 * Same blocking pattern as SyncGetActTeamRankingCycleMethod.
	 */
	private static class SyncGetOfficialActCountMethod extends GetOfficialActCountBaseMethod{
		public SyncGetOfficialActCountMethod(String servantName, AsyncWupOption option){
			super(servantName, option);
		}
	
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public void waitResponse() throws InterruptedException{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished(){
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorDesc){
			mWupException = new WupException(errorCode, errorDesc);
			mSemaphore.release();
		}

		/* can be called after waitResponse gets released */
		public WupException getWupException(){
			return mWupException;
		}
	}

	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod.
	 */
	private static class AsyncGetOfficialActCountMethod extends GetOfficialActCountBaseMethod{
		public AsyncGetOfficialActCountMethod(String servantName, AsyncWupOption option, IGetOfficialActCountCallback callback){
			super(servantName, option);
			mGetOfficialActCountCallback = callback;
		}

		private IGetOfficialActCountCallback mGetOfficialActCountCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetOfficialActCountResult result = new GetOfficialActCountResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetOfficialActCountCallback.onGetOfficialActCountCallback(result);
		}

		@Override
		protected void onFinished(){
			GetOfficialActCountResult result = new GetOfficialActCountResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetOfficialActCountCallback.onGetOfficialActCountCallback(result);
		}
	}

	public interface IGetOfficialActCountCallback {
		public void onGetOfficialActCountCallback(GetOfficialActCountResult result);
	}

	/**
	 * Callback payload for GetOfficialActCount, with chainable setters.
	 */
	public static class GetOfficialActCountResult extends WupBaseResult{
		public GetOfficialActCountResult(){}
		public GetOfficialActCountResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetOfficialActCountResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetOfficialActCountReq inReq;
		public GetOfficialActCountReq getReq() {
			return inReq;
		}
		public GetOfficialActCountResult setReq(GetOfficialActCountReq req) {
			inReq = req; return this;
		}

		GetOfficialActCountRsp outRsp;
		public GetOfficialActCountRsp getRsp() {
			return outRsp;
		}
		public GetOfficialActCountResult setRsp(GetOfficialActCountRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetOfficialActCountResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}

	/**
	 * Packing for "GetOfficialActList", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetOfficialActListBaseMethod extends AsyncWupMethod{
		public GetOfficialActListBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetOfficialActList", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetOfficialActListReq inReq;
		public GetOfficialActListReq getReq() {
			return inReq;
		}
		public void setReq(GetOfficialActListReq req) {
			inReq = req;
		}

		GetOfficialActListRsp outRsp;
		public GetOfficialActListRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = (Integer)uniWup.getByClass("", Integer.valueOf(0));
				outRsp = (GetOfficialActListRsp)uniWup.getByClass("rsp", new GetOfficialActListRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetOfficialActListRsp)uniWup.get("rsp");
			}
		}
	}

	/**
	 * Same blocking pattern as SyncGetActTeamRankingCycleMethod.
	 */
	private static class SyncGetOfficialActListMethod extends GetOfficialActListBaseMethod{
		public SyncGetOfficialActListMethod(String servantName, AsyncWupOption option){
			super(servantName, option);
		}
	
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;

		public void waitResponse() throws InterruptedException{
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished(){
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorDesc){
			mWupException = new WupException(errorCode, errorDesc);
			mSemaphore.release();
		}

		/* can be called after waitResponse gets released */
		public WupException getWupException(){
			return mWupException;
		}
	}

	/**
	 * Same callback pattern as AsyncGetActTeamRankingCycleMethod.
	 */
	private static class AsyncGetOfficialActListMethod extends GetOfficialActListBaseMethod{
		public AsyncGetOfficialActListMethod(String servantName, AsyncWupOption option, IGetOfficialActListCallback callback){
			super(servantName, option);
			mGetOfficialActListCallback = callback;
		}

		private IGetOfficialActListCallback mGetOfficialActListCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetOfficialActListResult result = new GetOfficialActListResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetOfficialActListCallback.onGetOfficialActListCallback(result);
		}

		@Override
		protected void onFinished(){
			GetOfficialActListResult result = new GetOfficialActListResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetOfficialActListCallback.onGetOfficialActListCallback(result);
		}
	}

	public interface IGetOfficialActListCallback {
		public void onGetOfficialActListCallback(GetOfficialActListResult result);
	}

	/**
	 * Callback payload for GetOfficialActList, with chainable setters.
	 */
	public static class GetOfficialActListResult extends WupBaseResult{
		public GetOfficialActListResult(){}
		public GetOfficialActListResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetOfficialActListResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetOfficialActListReq inReq;
		public GetOfficialActListReq getReq() {
			return inReq;
		}
		public GetOfficialActListResult setReq(GetOfficialActListReq req) {
			inReq = req; return this;
		}

		GetOfficialActListRsp outRsp;
		public GetOfficialActListRsp getRsp() {
			return outRsp;
		}
		public GetOfficialActListResult setRsp(GetOfficialActListRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetOfficialActListResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}

	/**
	 * Packing for "GetRedpackActOrder", with the same keys and decoding as GetActTokenBaseMethod.
	 */
	private abstract static class GetRedpackActOrderBaseMethod extends AsyncWupMethod{
		public GetRedpackActOrderBaseMethod(String servantName, AsyncWupOption option){
			super(servantName, "GetRedpackActOrder", option);
		}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		GetRedpackActOrderReq inReq;
		public GetRedpackActOrderReq getReq() {
			return inReq;
		}
		public void setReq(GetRedpackActOrderReq req) {
			inReq = req;
		}

		GetRedpackActOrderRsp outRsp;
		public GetRedpackActOrderRsp getRsp(){
			return outRsp;
		}

		int ret;
		public int getRet(){
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniWup){
			uniWup.put("auth", inAuth);
			uniWup.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniWup){
			if(mWupOption.isUseUniPacketV3()){
				ret = (Integer)uniWup.getByClass("", Integer.valueOf(0));
				outRsp = (GetRedpackActOrderRsp)uniWup.getByClass("rsp", new GetRedpackActOrderRsp());
			}else{
				ret = (Integer)uniWup.get("");
				outRsp = (GetRedpackActOrderRsp)uniWup.get("rsp");
			}
		}
	}

	/**
	 * Callback-driven variant for GetRedpackActOrder. On error only the code, the description and
	 * the request id are filled.
	 */
	private static class AsyncGetRedpackActOrderMethod extends GetRedpackActOrderBaseMethod{
		public AsyncGetRedpackActOrderMethod(String servantName, AsyncWupOption option, IGetRedpackActOrderCallback callback){
			super(servantName, option);
			mGetRedpackActOrderCallback = callback;
		}

		private IGetRedpackActOrderCallback mGetRedpackActOrderCallback;
		
		@Override
		protected void onError(int errorCode, String errorDesc){
			GetRedpackActOrderResult result = new GetRedpackActOrderResult(errorCode, errorDesc);
			result.setRequestId(getRequestId());
			mGetRedpackActOrderCallback.onGetRedpackActOrderCallback(result);
		}

		@Override
		protected void onFinished(){
			GetRedpackActOrderResult result = new GetRedpackActOrderResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetRedpackActOrderCallback.onGetRedpackActOrderCallback(result);
		}
	}

	public interface IGetRedpackActOrderCallback {
		public void onGetRedpackActOrderCallback(GetRedpackActOrderResult result);
	}

	/**
	 * Callback payload for GetRedpackActOrder, with chainable setters.
	 */
	public static class GetRedpackActOrderResult extends WupBaseResult{
		public GetRedpackActOrderResult(){}
		public GetRedpackActOrderResult(int errCode, String errMsg){super(errCode, errMsg);}

		RomAccountReq inAuth;
		public RomAccountReq getAuth() {
			return inAuth;
		}
		public GetRedpackActOrderResult setAuth(RomAccountReq auth) {
			inAuth = auth; return this;
		}

		GetRedpackActOrderReq inReq;
		public GetRedpackActOrderReq getReq() {
			return inReq;
		}
		public GetRedpackActOrderResult setReq(GetRedpackActOrderReq req) {
			inReq = req; return this;
		}

		GetRedpackActOrderRsp outRsp;
		public GetRedpackActOrderRsp getRsp() {
			return outRsp;
		}
		public GetRedpackActOrderResult setRsp(GetRedpackActOrderRsp rsp) {
			outRsp = rsp; return this;
		}

		int ret;
		public int getRet() {
			return ret;
		}
		public GetRedpackActOrderResult setRet(int ret) {
			this.ret = ret; return this;
		}

	}

}
