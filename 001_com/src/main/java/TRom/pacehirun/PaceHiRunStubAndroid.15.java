package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

/**
 * Client stub for the pace service. Each section pairs a base method that encodes auth and req and
 * decodes ret and rsp with a result object, an async variant reporting through a callback, and in
 * some sections a blocking variant.
 */
public class PaceHiRunStubAndroid {

	/************************************* 用户是否在黑名单. *************************************/

		private abstract static class CheckUserBlackListBaseMethod extends AsyncWupMethod {
			
			/**
			 * The caller sets inAuth and inReq before the call is sent. outRsp and ret are written
			 * only by fillFieldsByUniPacket.
			 */
			RomAccountReq inAuth;
			CheckUserBlackListReq inReq;

			CheckUserBlackListRsp outRsp;
			int ret;

			
			public CheckUserBlackListBaseMethod(String servantName, AsyncWupOption wupOption) {
				// The second argument is the remote function name and must match the server-side
				// function for this servant.
				super(servantName, "CheckUserBlackList", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckUserBlackListReq getReq() {
				return inReq;
			}

			public void setReq(CheckUserBlackListReq req) {
				this.inReq = req;
			}
			public CheckUserBlackListRsp getRsp() {
				return outRsp;
			}

			public int getRet() {
				return ret;
			}

			

			@Override
			protected void fillReqUniPacket(UniPacket uniPacket) {
				// "auth" and "req" are the parameter names sent with the call; renaming either
				// changes what the server receives.
				uniPacket.put("auth", inAuth);
				uniPacket.put("req", inReq);
			}

			
			@Override
			protected void fillFieldsByUniPacket(UniPacket uniPacket) {
				// Both branches read the same two keys: "" holds the int return code and "rsp"
				// holds the response struct. The V3 branch decodes against the default instance
				// passed in. The other branch casts, so it relies on the stored object already
				// having the right runtime type.
				if (mWupOption.isUseUniPacketV3()) {
					ret = uniPacket.getByClass("", (int)0);
					outRsp = uniPacket.getByClass("rsp", new CheckUserBlackListRsp());
					
				}
				else {
					// The Integer is unboxed into an int, so a packet with no "" entry throws
					// NullPointerException here rather than leaving ret at 0.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckUserBlackListRsp)uniPacket.get("rsp");
					
				}
			}

		}
		
		
		/**
		 * Value object passed to ICheckUserBlackListCallback. Its setters return this so
		 * onFinished-style code can chain them.
		 */
		public static class CheckUserBlackListResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckUserBlackListReq inReq;
			CheckUserBlackListRsp outRsp;
			int ret;

			public CheckUserBlackListResult() {}

			public CheckUserBlackListResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckUserBlackListResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckUserBlackListReq getReq() {
				return inReq;
			}

			public CheckUserBlackListResult setReq(CheckUserBlackListReq req) {
				this.inReq = req;
				return this;
			}
			public CheckUserBlackListRsp getRsp() {
				return outRsp;
			}

			public CheckUserBlackListResult setRsp(CheckUserBlackListRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckUserBlackListResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}
		private static class AsyncCheckUserBlackListMethod extends CheckUserBlackListBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckUserBlackListCallback mCheckUserBlackListCallback;
			
			public AsyncCheckUserBlackListMethod(String servantName, AsyncWupOption wupOption, ICheckUserBlackListCallback callback) {
				super(servantName, wupOption);
				this.mCheckUserBlackListCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Error results carry only the code, message and request id. auth, req and rsp
				// stay null and ret stays 0, so callers must not read them on this path.
				CheckUserBlackListResult result = new CheckUserBlackListResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckUserBlackListCallback.onCheckUserBlackListCallback(result);
			}

			@Override
			protected void onFinished() {
				// The request objects are handed back with the response so the callback can match
				// it to its call, along with the request id.
				CheckUserBlackListResult result = new CheckUserBlackListResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckUserBlackListCallback.onCheckUserBlackListCallback(result);
			}
		}
		
		/**
		 * Receives both outcomes. Error results are built with resultCode and resultMsg; finished
		 * results use the no-arg constructor and carry rsp and ret.
		 */
		public interface ICheckUserBlackListCallback {
			void onCheckUserBlackListCallback(CheckUserBlackListResult result);
		}

	
	/************************************* 是否返现过. *************************************/

		private static class SyncCheckRedpackActPayResultMethod extends CheckRedpackActPayResultBaseMethod {
			/**
			 * Blocking variant: the caller starts the call, waits in waitResponse, then checks
			 * getWupException before reading getRsp and getRet.
			 */
			private WupException mWupException;
			/**
			 * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
			 * releases one.
			 */
			private Semaphore mSemaphore = new Semaphore(0);
			
			public SyncCheckRedpackActPayResultMethod(String servantName, AsyncWupOption wupOption) {
				super(servantName, wupOption);
			}
			
			/**
			 * Blocks the calling thread with no timeout. It returns only after a finish or error
			 * release, or throws if the thread is interrupted.
			 */
			public void waitResponse() throws InterruptedException {
				mSemaphore.acquire();
			}
			@Override
			protected void handleFinished() {
				mSemaphore.release();
			}
			@Override
			protected void handleError(int resultCode, String resultMsg) {
				// This is assigned before release, and a Semaphore release happens-before the
				// acquire it unblocks, so the waiting thread sees it. A null value after
				// waitResponse returns means the finished path ran.
				mWupException = new WupException(resultCode, resultMsg);
				mSemaphore.release();
			}
			public WupException getWupException() {
				return mWupException;
			}
		}
		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CheckRedpackActPayResultBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CheckRedpackActPayResultReq inReq;

			CheckRedpackActPayResultRsp outRsp;
			int ret;

			
			public CheckRedpackActPayResultBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CheckRedpackActPayResult", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckRedpackActPayResultReq getReq() {
				return inReq;
			}

			public void setReq(CheckRedpackActPayResultReq req) {
				this.inReq = req;
			}
			public CheckRedpackActPayResultRsp getRsp() {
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
					ret = uniPacket.getByClass("", (int)0);
					outRsp = uniPacket.getByClass("rsp", new CheckRedpackActPayResultRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckRedpackActPayResultRsp)uniPacket.get("rsp");
					
				}
			}

		}
		
		
		public static class CheckRedpackActPayResultResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckRedpackActPayResultReq inReq;
			CheckRedpackActPayResultRsp outRsp;
			int ret;

			public CheckRedpackActPayResultResult() {}

			public CheckRedpackActPayResultResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckRedpackActPayResultResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckRedpackActPayResultReq getReq() {
				return inReq;
			}

			public CheckRedpackActPayResultResult setReq(CheckRedpackActPayResultReq req) {
				this.inReq = req;
				return this;
			}
			public CheckRedpackActPayResultRsp getRsp() {
				return outRsp;
			}

			public CheckRedpackActPayResultResult setRsp(CheckRedpackActPayResultRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckRedpackActPayResultResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}
		private static class AsyncCheckRedpackActPayResultMethod extends CheckRedpackActPayResultBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckRedpackActPayResultCallback mCheckRedpackActPayResultCallback;
			
			public AsyncCheckRedpackActPayResultMethod(String servantName, AsyncWupOption wupOption, ICheckRedpackActPayResultCallback callback) {
				super(servantName, wupOption);
				this.mCheckRedpackActPayResultCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Only code, message and request id are set here; the other fields stay null or 0.
				CheckRedpackActPayResultResult result = new CheckRedpackActPayResultResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckRedpackActPayResultCallback.onCheckRedpackActPayResultCallback(result);
			}

			@Override
			protected void onFinished() {
				CheckRedpackActPayResultResult result = new CheckRedpackActPayResultResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckRedpackActPayResultCallback.onCheckRedpackActPayResultCallback(result);
			}
		}
		
		public interface ICheckRedpackActPayResultCallback {
			void onCheckRedpackActPayResultCallback(CheckRedpackActPayResultResult result);
		}

	
	/************************************* 是否关注了. *************************************/

		private static class SyncCheckFollowPaceSportMethod extends CheckFollowPaceSportBaseMethod {
			/**
			 * Blocking variant with the same wait-then-check order as the other sync methods.
			 */
			private WupException mWupException;
			private Semaphore mSemaphore = new Semaphore(0);
			
			public SyncCheckFollowPaceSportMethod(String servantName, AsyncWupOption wupOption) {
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
			protected void handleError(int resultCode, String resultMsg) {
				mWupException = new WupException(resultCode, resultMsg);
				// Assigned before release so the thread returning from waitResponse sees it; null
				// there means the call finished without error.
				mSemaphore.release();
			}
			public WupException getWupException() {
				return mWupException;
			}
		}
		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CheckFollowPaceSportBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CheckFollowPaceSportReq inReq;

			CheckFollowPaceSportRsp outRsp;
			int ret;

			
			public CheckFollowPaceSportBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CheckFollowPaceSport", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckFollowPaceSportReq getReq() {
				return inReq;
			}

			public void setReq(CheckFollowPaceSportReq req) {
				this.inReq = req;
			}
			public CheckFollowPaceSportRsp getRsp() {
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
					ret = uniPacket.getByClass("", (int)0);
					outRsp = uniPacket.getByClass("rsp", new CheckFollowPaceSportRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckFollowPaceSportRsp)uniPacket.get("rsp");
					
				}
			}

		}
		
		
		public static class CheckFollowPaceSportResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckFollowPaceSportReq inReq;
			CheckFollowPaceSportRsp outRsp;
			int ret;

			public CheckFollowPaceSportResult() {}

			public CheckFollowPaceSportResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckFollowPaceSportResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckFollowPaceSportReq getReq() {
				return inReq;
			}

			public CheckFollowPaceSportResult setReq(CheckFollowPaceSportReq req) {
				this.inReq = req;
				return this;
			}
			public CheckFollowPaceSportRsp getRsp() {
				return outRsp;
			}

			public CheckFollowPaceSportResult setRsp(CheckFollowPaceSportRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckFollowPaceSportResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}
		private static class AsyncCheckFollowPaceSportMethod extends CheckFollowPaceSportBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckFollowPaceSportCallback mCheckFollowPaceSportCallback;
			
			public AsyncCheckFollowPaceSportMethod(String servantName, AsyncWupOption wupOption, ICheckFollowPaceSportCallback callback) {
				super(servantName, wupOption);
				this.mCheckFollowPaceSportCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Only code, message and request id are set here; the other fields stay null or 0.
				CheckFollowPaceSportResult result = new CheckFollowPaceSportResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckFollowPaceSportCallback.onCheckFollowPaceSportCallback(result);
			}

			@Override
			protected void onFinished() {
				CheckFollowPaceSportResult result = new CheckFollowPaceSportResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckFollowPaceSportCallback.onCheckFollowPaceSportCallback(result);
			}
		}
		
		public interface ICheckFollowPaceSportCallback {
			void onCheckFollowPaceSportCallback(CheckFollowPaceSportResult result);
		}

	
	/************************************* 规则改变时检查. *************************************/

		private static class SyncCheckActRuleChangeMethod extends CheckActRuleChangeBaseMethod {
			/**
			 * Blocking variant with the same wait-then-check order as the other sync methods.
			 */
			private WupException mWupException;
			private Semaphore mSemaphore = new Semaphore(0);
			
			public SyncCheckActRuleChangeMethod(String servantName, AsyncWupOption wupOption) {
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
			protected void handleError(int resultCode, String resultMsg) {
				mWupException = new WupException(resultCode, resultMsg);
				// Assigned before release so the thread returning from waitResponse sees it; null
				// there means the call finished without error.
				mSemaphore.release();
			}
			public WupException getWupException() {
				return mWupException;
			}
		}
		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CheckActRuleChangeBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CheckActRuleChangeReq inReq;

			CheckActRuleChangeRsp outRsp;
			int ret;

			
			public CheckActRuleChangeBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CheckActRuleChange", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CheckActRuleChangeReq getReq() {
				return inReq;
			}

			public void setReq(CheckActRuleChangeReq req) {
				this.inReq = req;
			}
			public CheckActRuleChangeRsp getRsp() {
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
					ret = uniPacket.getByClass("", (int)0);
					outRsp = uniPacket.getByClass("rsp", new CheckActRuleChangeRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CheckActRuleChangeRsp)uniPacket.get("rsp");
					
				}
			}

		}
		
		
		public static class CheckActRuleChangeResult extends WupBaseResult {
			RomAccountReq inAuth;
			CheckActRuleChangeReq inReq;
			CheckActRuleChangeRsp outRsp;
			int ret;

			public CheckActRuleChangeResult() {}

			public CheckActRuleChangeResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CheckActRuleChangeResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CheckActRuleChangeReq getReq() {
				return inReq;
			}

			public CheckActRuleChangeResult setReq(CheckActRuleChangeReq req) {
				this.inReq = req;
				return this;
			}
			public CheckActRuleChangeRsp getRsp() {
				return outRsp;
			}

			public CheckActRuleChangeResult setRsp(CheckActRuleChangeRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CheckActRuleChangeResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}
		private static class AsyncCheckActRuleChangeMethod extends CheckActRuleChangeBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICheckActRuleChangeCallback mCheckActRuleChangeCallback;
			
			public AsyncCheckActRuleChangeMethod(String servantName, AsyncWupOption wupOption, ICheckActRuleChangeCallback callback) {
				super(servantName, wupOption);
				this.mCheckActRuleChangeCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Only code, message and request id are set here; the other fields stay null or 0.
				CheckActRuleChangeResult result = new CheckActRuleChangeResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCheckActRuleChangeCallback.onCheckActRuleChangeCallback(result);
			}

			@Override
			protected void onFinished() {
				CheckActRuleChangeResult result = new CheckActRuleChangeResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCheckActRuleChangeCallback.onCheckActRuleChangeCallback(result);
			}
		}
		
		public interface ICheckActRuleChangeCallback {
			void onCheckActRuleChangeCallback(CheckActRuleChangeResult result);
		}

	
	/************************************* 撤销活动. *************************************/

		private static class SyncCancelActMethod extends CancelActBaseMethod {
			/**
			 * Blocking variant with the same wait-then-check order as the other sync methods.
			 */
			private WupException mWupException;
			private Semaphore mSemaphore = new Semaphore(0);
			
			public SyncCancelActMethod(String servantName, AsyncWupOption wupOption) {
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
			protected void handleError(int resultCode, String resultMsg) {
				mWupException = new WupException(resultCode, resultMsg);
				// Assigned before release so the thread returning from waitResponse sees it; null
				// there means the call finished without error.
				mSemaphore.release();
			}
			public WupException getWupException() {
				return mWupException;
			}
		}
		

		/**
		 * Same wire layout as the other base methods: "auth" and "req" go out, "" and "rsp" come
		 * back.
		 */
		private abstract static class CancelActBaseMethod extends AsyncWupMethod {
			
			RomAccountReq inAuth;
			CancelActReq inReq;

			CancelActRsp outRsp;
			int ret;

			
			public CancelActBaseMethod(String servantName, AsyncWupOption wupOption) {
				// Remote function name; it must match the server-side function for this servant.
				super(servantName, "CancelAct", wupOption);
			}
			

			public RomAccountReq getAuth() {
				return inAuth;
			}

			public void setAuth(RomAccountReq auth) {
				this.inAuth = auth;
			}
			public CancelActReq getReq() {
				return inReq;
			}

			public void setReq(CancelActReq req) {
				this.inReq = req;
			}
			public CancelActRsp getRsp() {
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
					ret = uniPacket.getByClass("", (int)0);
					outRsp = uniPacket.getByClass("rsp", new CancelActRsp());
					
				}
				else {
					// Unboxing here throws NullPointerException when the "" entry is absent, as in
					// the other sections.
					ret = (Integer)uniPacket.get("");
					outRsp = (CancelActRsp)uniPacket.get("rsp");
					
				}
			}

		}
		
		
		public static class CancelActResult extends WupBaseResult {
			RomAccountReq inAuth;
			CancelActReq inReq;
			CancelActRsp outRsp;
			int ret;

			public CancelActResult() {}

			public CancelActResult(int resultCode, String resultMsg) {
				super(resultCode, resultMsg);
			}
			
			public RomAccountReq getAuth() {
				return inAuth;
			}

			public CancelActResult setAuth(RomAccountReq auth) {
				this.inAuth = auth;
				return this;
			}
			public CancelActReq getReq() {
				return inReq;
			}

			public CancelActResult setReq(CancelActReq req) {
				this.inReq = req;
				return this;
			}
			public CancelActRsp getRsp() {
				return outRsp;
			}

			public CancelActResult setRsp(CancelActRsp rsp) {
				this.outRsp = rsp;
				return this;
			}

			public int getRet() {
				return ret;
			}

			public CancelActResult setRet(int ret) {
				this.ret = ret;
				return this;
			}

		}
		private static class AsyncCancelActMethod extends CancelActBaseMethod {
			/**
			 * Must not be null: onError and onFinished both call it without a check.
			 */
			private ICancelActCallback mCancelActCallback;
			
			public AsyncCancelActMethod(String servantName, AsyncWupOption wupOption, ICancelActCallback callback) {
				super(servantName, wupOption);
				this.mCancelActCallback = callback;
			}

			@Override
			protected void onError(int resultCode, String resultMsg) {
				// Only code, message and request id are set here; the other fields stay null or 0.
				CancelActResult result = new CancelActResult(resultCode, resultMsg);
				result.setRequestId(getRequestId());
				mCancelActCallback.onCancelActCallback(result);
			}

			@Override
			protected void onFinished() {
				CancelActResult result = new CancelActResult();
				result.setRequestId(getRequestId());
				result.setAuth(getAuth());
				result.setReq(getReq());
				result.setRsp(getRsp());
				result.setRet(getRet());
				mCancelActCallback.onCancelActCallback(result);
			}
		}
		
		public interface ICancelActCallback {
			void onCancelActCallback(CancelActResult result);
		}

	}
