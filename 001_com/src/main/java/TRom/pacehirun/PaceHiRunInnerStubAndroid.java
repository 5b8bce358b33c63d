/*
 * Client calls to a remote servant for two operations, "CheckRedpackOrder" (no arguments) and
 * "WXPayNotify" (one message argument), each in an async callback form and a blocking form. For
 * each operation an abstract base method names the operation, writes the request packet and reads
 * the int `ret` from the response. The async subclass turns `onError` and `onFinished` into a
 * result object passed to the caller's callback. The sync subclass releases a semaphore from
 * `handleFinished` or `handleError`, while the calling thread blocks on it and then either
 * rethrows the stored error or returns `ret`.
 */
package TRom.pacehirun;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class PaceHiRunInnerStubAndroid
{
	/**
	 * Set once at construction and passed to every method object. It is not checked for null.
	 */
	private String mServantName;

	public PaceHiRunInnerStubAndroid(String servantName)
	{
		this.mServantName = servantName;
	}

	public String getServantName()
	{
		return mServantName;
	}

	/****************************************************************************************************
	/**
	 * 异步回调方法接口
	 */
	public interface ICheckRedpackOrderCallback {
		public void onCheckRedpackOrderCallback(CheckRedpackOrderResult inWup);
	}

	/****************************************************************************************************
	/**
	 * 异步调用     使用默认的选项
	 *
	 * @param mCallback
	 * @return
	 * @throws WupException
	 */
	public WupHandle asyncCheckRedpackOrder(ICheckRedpackOrderCallback mCallback) throws WupException {
		// A new default option is built on every call.
		return asyncCheckRedpackOrder(mCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/****************************************************************************************************
	/**
	 * 异步调用
	 *
	 * @param mCallback
	 * @param option
	 * @return
	 * @throws WupException
	 */
	public WupHandle asyncCheckRedpackOrder(ICheckRedpackOrderCallback mCallback, AsyncWupOption option) throws WupException {
		// All checks run before any method object exists, so a bad argument starts no request.
		if(mCallback == null) {
			throw new IllegalArgumentException("CheckRedpackOrderCallback should not be null");
		}

		if(option == null){
			throw new IllegalArgumentException("option should not be null");
		}

		// The returned handle wraps the started method object.
		AsyncWupMethod mAsyncMethod = new AsyncCheckRedpackOrderMethod(getServantName(), option, mCallback);
		mAsyncMethod.start();
		return new WupHandle(mAsyncMethod);
	}

	/****************************************************************************************************
	/**
	 * 异步请求method协议类
	 */
	private abstract static class CheckRedpackOrderBaseMethod extends AsyncWupMethod {

		
		/**
		 * Stays 0 until `fillFieldsByUniPacket` decodes a response.
		 */
		int ret;
		
		public CheckRedpackOrderBaseMethod(String servant, AsyncWupOption option) {
			// The operation name sent with the servant name; it must match the servant's function
			// name.
			super(servant, "CheckRedpackOrder", option);
		}
	
		
		public int getRet()
		{
			return ret;
		}

		/**
		 * This operation takes no arguments, so nothing is put into the request packet.
		 */
		@Override
		protected void fillReqUniPacket(UniPacket uniPacket) {
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniPacket) {
			
			// The way the int is decoded depends on the packet version chosen in the option. V3
			// packets use `getByClass` with 0 as the Integer prototype, and older packets use
			// `get` and cast the result to Integer.
			if (mWupOption.isUseUniPacketV3())
			{
				ret = uniPacket.getByClass("", 0).intValue();
			}
			else
			{
				ret = ((Integer) uniPacket.get("")).intValue();
			}
		}
		
	}

	/****************************************************************************************************
	/**
	 * 异步请求method实现类
	 */
	private static class AsyncCheckRedpackOrderMethod extends CheckRedpackOrderBaseMethod { 

		private ICheckRedpackOrderCallback mCheckRedpackOrderCallback;

		public AsyncCheckRedpackOrderMethod(String servant, AsyncWupOption option,
		 ICheckRedpackOrderCallback callback) {
			super(servant, option);
			
			this.mCheckRedpackOrderCallback = callback;
		}

		@Override
		protected void onError(int errorNo, String errorMsg) {
			// The error result carries only the error code, message and request id; `ret` stays 0.
			CheckRedpackOrderResult result = new CheckRedpackOrderResult(
				errorNo, errorMsg);
			result.setRequestId(getRequestId());
			this.mCheckRedpackOrderCallback.onCheckRedpackOrderCallback(result);
		}

		@Override
		protected void onFinished() {
			// The success result copies the request id and the decoded `ret` and has no error code
			// set here.
			CheckRedpackOrderResult result = new CheckRedpackOrderResult();
			result.setRequestId(getRequestId());
			result.setRet(getRet());
			
			this.mCheckRedpackOrderCallback.onCheckRedpackOrderCallback(result);
		}
	}

	/****************************************************************************************************
	/**
	 * 同步调用    使用默认的选项
	 *
	 * @return
	 * @throws WupException
	 */
	public int CheckRedpackOrder() throws WupException {
		return CheckRedpackOrder(new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/****************************************************************************************************
	/**
	 * 同步调用
	 *
	 * @param option
	 * @throws WupException
	 */
	public int CheckRedpackOrder(WupOption option) throws WupException {
		if(option == null){
			throw new IllegalArgumentException("option should not be null");
		}

		// The sync option is wrapped in an AsyncWupOption because the method classes only accept
		// that type.
		AsyncWupMethod mSyncMethod = new SyncCheckRedpackOrderMethod(getServantName(),
				new AsyncWupOption(option, null));
		mSyncMethod.start();

		// Blocks until `handleFinished` or `handleError` releases the semaphore. If the thread is
		// interrupted while waiting, the interruption is rethrown as WupException code -17.
		try {
			((SyncCheckRedpackOrderMethod) mSyncMethod).waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		// The error is stored before the semaphore is released. The semaphore's release/acquire
		// pairing makes that write visible here, so this check after waking sees it.
		if(((SyncCheckRedpackOrderMethod) mSyncMethod).getWupException() != null){
			WupException mWupException = ((SyncCheckRedpackOrderMethod) mSyncMethod).getWupException();
			throw mWupException;
		}
		
		return ((SyncCheckRedpackOrderMethod)mSyncMethod).getRet();
	}

	/****************************************************************************************************
	/**
	 * 同步请求method实现类
	 */
	private static class SyncCheckRedpackOrderMethod extends CheckRedpackOrderBaseMethod {

		/**
		 * Starts with zero permits, so `waitResponse` blocks until exactly one release arrives.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		private WupException mWupException;

		public SyncCheckRedpackOrderMethod(String servant, AsyncWupOption option) {
			super(servant, option);
		}

		public void waitResponse() throws InterruptedException {
			this.mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			this.mSemaphore.release();
		}

		@Override
		protected void handleError(int errorNo, String errorMsg) {
			// The error is stored before the release so the woken caller finds it.
			this.mWupException = new WupException(errorNo, errorMsg);
			this.mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/****************************************************************************************************
	/**
	 * 异步回调结构体
	 * 
	 */
	public static class CheckRedpackOrderResult extends WupBaseResult {
		/**
		 * Copied from the method object on success and left 0 on error.
		 */
		int ret;
	
		public CheckRedpackOrderResult() {
		}

		public CheckRedpackOrderResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

	
		public int getRet()
		{
			return ret;
		}
		

		public CheckRedpackOrderResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/****************************************************************************************************
	/**
	 * 异步回调方法接口
	 */
	public interface IWXPayNotifyCallback {
		public void onWXPayNotifyCallback(WXPayNotifyResult inWup);
	}

	/****************************************************************************************************
	/**
	 * 异步调用     使用默认的选项
	 *
	 * @param inMsg
	 *     微信支付回调
	 * 
	 * @param mCallback
	 * @return
	 * @throws WupException
	 */
	public WupHandle asyncWXPayNotify(WXPayJCECallbackParam inMsg, IWXPayNotifyCallback mCallback) throws WupException {
		return asyncWXPayNotify(inMsg, mCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/****************************************************************************************************
	/**
	 * 异步调用
	 *
	 * @param inMsg
	 *     微信支付回调
	 * 
	 * @param mCallback
	 * @param option
	 * @return
	 * @throws WupException
	 */
	public WupHandle asyncWXPayNotify(WXPayJCECallbackParam inMsg, IWXPayNotifyCallback mCallback, AsyncWupOption option) throws WupException {
		if(mCallback == null) {
			throw new IllegalArgumentException("WXPayNotifyCallback should not be null");
		}

		if(option == null){
			throw new IllegalArgumentException("option should not be null");
		}
		
		// `inMsg` is checked last, so a call with both a null callback and a null message reports
		// the callback.
		if(inMsg == null){
			throw new IllegalArgumentException("inMsg should not be null");
		}

		AsyncWupMethod mAsyncMethod = new AsyncWXPayNotifyMethod(getServantName(), option, mCallback);
		((AsyncWXPayNotifyMethod) mAsyncMethod).setMsg(inMsg);
		mAsyncMethod.start();
		return new WupHandle(mAsyncMethod);
	}

	/****************************************************************************************************
	/**
	 * 异步请求method协议类
	 */
	private abstract static class WXPayNotifyBaseMethod extends AsyncWupMethod {

		
		/**
		 * Sent in the request and echoed back into the async success result.
		 */
		WXPayJCECallbackParam inMsg;
		int ret;
		
		public WXPayNotifyBaseMethod(String servant, AsyncWupOption option) {
			super(servant, "WXPayNotify", option);
		}
	
		public  WXPayJCECallbackParam getMsg()
		{
			return inMsg;
		}
		
		public void setMsg( WXPayJCECallbackParam inMsg)
		{
			this.inMsg = inMsg;
		}
		
		public int getRet()
		{
			return ret;
		}

		@Override
		protected void fillReqUniPacket(UniPacket uniPacket) {
			// The message is sent under the key "msg", which the servant must read under the same
			// key.
			uniPacket.put("msg", inMsg);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket uniPacket) {
			
			if (mWupOption.isUseUniPacketV3())
			{
				ret = uniPacket.getByClass("", 0).intValue();
			}
			else
			{
				ret = ((Integer) uniPacket.get("")).intValue();
			}
		}
		
	}

	/****************************************************************************************************
	/**
	 * 异步请求method实现类
	 */
	private static class AsyncWXPayNotifyMethod extends WXPayNotifyBaseMethod { 

		private IWXPayNotifyCallback mWXPayNotifyCallback;

		public AsyncWXPayNotifyMethod(String servant, AsyncWupOption option,
		 IWXPayNotifyCallback callback) {
			super(servant, option);
			
			this.mWXPayNotifyCallback = callback;
		}

		@Override
		protected void onError(int errorNo, String errorMsg) {
			// Unlike the success path, the error result does not carry the request message.
			WXPayNotifyResult result = new WXPayNotifyResult(
				errorNo, errorMsg);
			result.setRequestId(getRequestId());
			this.mWXPayNotifyCallback.onWXPayNotifyCallback(result);
		}

		@Override
		protected void onFinished() {
			WXPayNotifyResult result = new WXPayNotifyResult();
			result.setRequestId(getRequestId());
			// The success result returns the same message object that was sent, together with the
			// decoded `ret`.
			result.setMsg(getMsg());
			result.setRet(getRet());
			
			this.mWXPayNotifyCallback.onWXPayNotifyCallback(result);
		}
	}

	/****************************************************************************************************
	/**
	 * 异步回调结构体
	 * 
	 */
	public static class WXPayNotifyResult extends WupBaseResult {
		/**
		 * Set only on the success path; null in error results.
		 */
		WXPayJCECallbackParam inMsg;
		int ret;
	
		public WXPayNotifyResult() {
		}

		public WXPayNotifyResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

	
		public  WXPayJCECallbackParam getMsg()
		{
			return inMsg;
		}
		

		public WXPayNotifyResult setMsg( WXPayJCECallbackParam inMsg)
		{
			this.inMsg = inMsg;
			return this;
		}
	
		public int getRet()
		{
			return ret;
		}
		

		public WXPayNotifyResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}
	}

	/****************************************************************************************************
	/**
	 * 同步调用    使用默认的选项
	 *
	 * @param inMsg
	 *     微信支付回调
	 * 
	 * @return
	 * @throws WupException
	 */
	public int WXPayNotify( WXPayJCECallbackParam inMsg) throws WupException {
		return WXPayNotify(inMsg,new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/****************************************************************************************************
	/**
	 * 同步调用
	 *
	 * @param inMsg
	 *     微信支付回调
	 * 
	 * @param option
	 * @throws WupException
	 */
	public int WXPayNotify( WXPayJCECallbackParam inMsg, WupOption option) throws WupException {
		if(option == null){
			throw new IllegalArgumentException("option should not be null");
		}
		if(inMsg == null){
			throw new IllegalArgumentException("inMsg should not be null");
		}

		AsyncWupMethod mSyncMethod = new SyncWXPayNotifyMethod(getServantName(),
				new AsyncWupOption(option, null));
		((SyncWXPayNotifyMethod) mSyncMethod).setMsg(inMsg);
		mSyncMethod.start();

		try {
			((SyncWXPayNotifyMethod) mSyncMethod).waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if(((SyncWXPayNotifyMethod) mSyncMethod).getWupException() != null){
			WupException mWupException = ((SyncWXPayNotifyMethod) mSyncMethod).getWupException();
			throw mWupException;
		}
		
		return ((SyncWXPayNotifyMethod)mSyncMethod).getRet();
	}

	/****************************************************************************************************
	/**
	 * 同步请求method实现类
	 */
	private static class SyncWXPayNotifyMethod extends WXPayNotifyBaseMethod {

		/**
		 * Zero permits, so the caller's `acquire` waits for the single release from finish or
		 * error.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		private WupException mWupException;

		public SyncWXPayNotifyMethod(String servant, AsyncWupOption option) {
			super(servant, option);
		}

		public void waitResponse() throws InterruptedException {
			this.mSemaphore.acquire();
		}

		@Override
		protected void handleFinished() {
			this.mSemaphore.release();
		}

		@Override
		protected void handleError(int errorNo, String errorMsg) {
			// Stored before the release so the caller's check after waking sees it.
			this.mWupException = new WupException(errorNo, errorMsg);
			this.mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}
	

}
