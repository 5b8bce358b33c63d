/*
 * Process-wide singleton that sends location requests to a bound service and routes the replies
 * back to caller listeners. Public calls are synchronized; they assign an id, record the listener
 * in mMap and post a message. Binding, sending, retrying and reply handling all run in order on
 * one HandlerThread through handleMessage. Requests posted before the service connects wait in
 * mSendCache and are sent on WHEN_SERVICE_CONNECT. Replies arrive through UserSGLocationCallback
 * and are matched to listeners by package id. Cycle listeners stay registered until
 * removeSGLocationListener, an error or stopSougouService clears them.
 */
package com.tencent.tws.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/*
 长期滚动定位时必须手动移除Listener，否则会一直占用内存。
*/

public class SGLocationManager implements Handler.Callback
{
	private static final String TAG = SGLocationManager.class.toString();
	private Handler mThreadHandler;
	private HandlerThread mWorkerThread;
	private static SGLocationManager sInstance;
	private Context mContext;
	/**
	 * Maps each posted request id to its listener, null listeners included; one-shot entries are
	 * removed once their reply or error is handled.
	 */
	private HashMap<Long, SGLocResultListener> mMap = new HashMap<Long, SGLocResultListener>();
	/**
	 * Listeners of cycle requests; their mMap entries survive replies.
	 */
	private List<SGLocResultListener> mListeners = new ArrayList<SGLocResultListener>();
	/**
	 * Reverse lookup from a cycle listener to its request id, used to cancel it; posting the same
	 * listener twice keeps only the latest id.
	 */
	private HashMap<SGLocResultListener, Long> mListenersRecord = new HashMap<SGLocResultListener, Long>();

	/**
	 * Next request id; it is incremented after each post, so every request in the process gets a
	 * distinct key.
	 */
	private static long id = 0;

	private final int ADD_SGLOCATION_REQUEST = 1;
	private final int ADD_SGLOCATION_REPLY = 2;
	private final int DEAL_SGLOCATION_REPLY = 3;
	private final int WHEN_SERVICE_CONNECT = 7;
	private final int WHEN_SERVICE_DISCONNECT = 8;
	private final int RETRY_BIND_SERVICE = 4;
	private final int CLEAR_MANAGER_CONTENT = 10;

	private static final String SGLOCATION_SERVICE_INTENT = "com.tencent.tws.commonservice.SGLocationDMAService";
	/**
	 * Static queue of requests posted while the service is not yet connected.
	 */
	private static BlockingQueue<SGLocationPackage> mSendCache = new LinkedBlockingQueue<SGLocationPackage>();

	ISGLocation mSGLocationService;
	SGLocationCallback mLocationCallBack = new UserSGLocationCallback();
	int retryTimes = 0;
	boolean isServiceStart = false;
	boolean serviceIsok = false;
	boolean registerResultIsOk = false;
	boolean ifDMAExsitThisService = true;

	public static synchronized SGLocationManager getInstance(Context context)
	{
		if (context == null)
		{
			throw new NullPointerException("context is null");
		}
		if (context.getApplicationContext() == null)
		{
			throw new NullPointerException("application context is null");
		}
		if (sInstance == null)
		{
			// Stores the application context, not the one passed in; later calls get this same
			// instance whatever context they pass.
			sInstance = new SGLocationManager(context.getApplicationContext());
		}

		return sInstance;
	}

	private SGLocationManager(Context context)
	{
		mContext = context;
		mWorkerThread = new HandlerThread(TAG);
		mWorkerThread.start();
		// Every message, including those posted from service and binder callbacks, is handled on
		// this worker thread's looper.
		mThreadHandler = new Handler(mWorkerThread.getLooper(), this);
	}

	private void unBindConnectService()
	{
		Intent intent = new Intent();
		intent.setAction(SGLOCATION_SERVICE_INTENT);

		mContext.unbindService(m_oServiceConnection);
	}

	private boolean bindConnectService()
	{
		Intent intent = new Intent();
		intent.setAction(SGLOCATION_SERVICE_INTENT);
		intent.setPackage("com.tencent.tws.watchside"); //指定所在的包
		// BIND_AUTO_CREATE starts the service if needed; a false return drives the retry path.
		return mContext.bindService(intent, m_oServiceConnection, Context.BIND_AUTO_CREATE);
	}

	//尝试绑定服务，失败时安排重试，超过10次则对缓存中的请求做失败处理
	private boolean enSureBindService()
	{
		// Binds only once per session; isServiceStart stays true after a successful bind until
		// CLEAR_MANAGER_CONTENT resets it.
		if (!isServiceStart)
		{
			boolean isOK = bindConnectService();
			Log.d(TAG, "now we enter enSureBindService ,binder service reult is " + isOK);
			if (!isOK)
			{
				retryTimes++;
				// retryTimes is shared with the RETRY_BIND_SERVICE handler, and with a limit of 10
				// the eleventh consecutive failure stops retrying.
				if (retryTimes <= 10)
				{
					mThreadHandler.sendEmptyMessage(RETRY_BIND_SERVICE);
				}
				else
				{
					dealAllErrorProcess();
				}
				return false;
			}
			else
			{
				isServiceStart = true;
				retryTimes = 0;
			}
		}

		return true;

	}

	/**
	 * params:
	 * mills:The interval at which to request the location.
	 * Cmd:1 LaunchRequest
	 *     2 CancelRequest
	 *     3 IntervalLaunchRequest          用于长期滚动位置，listener会被保留直到移除
	 *     4 IntervalLaunchCancelRequest
	 * strategy:1 GPS_ONLY
	              2 GPS_FIRST
	              4 NETWORK_FIRST
	              8 NETWORK_ONLY
	 * Extra:     是否需要extra处理，country，provice以及city
	 *
	 * */
	public synchronized void postSGLocationRequest(SGLocationRequestParams params,
			SGLocResultListener listener)
	{
		SGLocationPackage sglp;
		// A null params is logged and dropped; no id is used and the listener is never called.
		if (params == null)
		{
			Log.e(TAG, "forbiden params not match ,directly return");
			return;
		}
		else
		{
			// The current id becomes this request's key and is read before mMap.put increments it,
			// so the package and the map agree.
			sglp = new SGLocationPackage (id, params.mCmdType, mContext.getPackageName(),
					params.mills, params.mKey, params.mStrategy, params.mExtraRegion, "");
		}

		if (listener != null)
		{
			if (params.mCmdType == SGLocationRequestParams.LAUNCH_CYCLE_REQUEST) //长期滚动定位需注册为全局listener
			{
				registerFullStatusListener(listener);
				mListenersRecord.put(listener, id); //加入map中，用于判断
			}
		}
		// Stores even a null listener, so a reply for this id finds an entry but notifies no one.
		mMap.put(id++, listener);
		mThreadHandler.obtainMessage(ADD_SGLOCATION_REQUEST, sglp).sendToTarget();
		Log.d(TAG, "postSGLocationRequest now start");

	}

	public synchronized void removeSGLocationListener(SGLocResultListener listener)
	{
		// Only cycle listeners are in mListeners; for a one-shot listener this just logs and
		// leaves its pending request in place.
		if (!mListeners.contains(listener))
		{
			Log.d(TAG, "removeSGLocationListener fail");
		}
		else
		{
			if (mListenersRecord.containsKey(listener))
			{
				long id = mListenersRecord.get(listener);
				mMap.remove(id);
				mListenersRecord.remove(listener);
				mListeners.remove(listener);
				// Sends a cycle-cancel package that carries the original id; the other fields are
				// fixed: interval 200, GPS_ONLY and extra 1.
				SGLocationPackage sglp = new SGLocationPackage (id,
						SGLocationRequestParams.LAUNCH_CYCLE_CANCEL, mContext.getPackageName(),
						200, "", SGLocationRequestParams.GPS_ONLY, 1, "");
				mThreadHandler.obtainMessage(ADD_SGLOCATION_REQUEST, sglp).sendToTarget();
				Log.d(TAG, "removeSGLocationListener send message is ok");
			}
		}
	}

	private void registerFullStatusListener(SGLocResultListener listener)
	{
		if (listener != null && !mListeners.contains(listener))
		{
			mListeners.add(listener);
			Log.d(TAG, "add permenant listner now");
		}
	}

	/**
	 * 停止搜狗定位服务：清空所有请求和监听，注销回调并解绑服务
	 */
	public void stopSougouService()
	{
		// Queued behind earlier messages; when it runs, it drops the messages still pending behind
		// it.
		mThreadHandler.sendEmptyMessage(CLEAR_MANAGER_CONTENT);
	}

	/**
	 * 接收服务返回的定位结果，转交工作线程处理
	 */
	class UserSGLocationCallback extends SGLocationCallback.Stub
	{
		@Override
		public void showResult(SGLocationPackage sglp)
		{
			// Runs on a binder thread and only passes the package to the worker thread.
			if (mThreadHandler != null)
			{
				mThreadHandler.obtainMessage(DEAL_SGLOCATION_REPLY, sglp).sendToTarget();
				Log.d(TAG, "app receive result now");
			}
		}
	}

	/**
	 * 定位服务的连接回调
	 */
	private ServiceConnection m_oServiceConnection = new ServiceConnection()
	{

		public void onServiceConnected(ComponentName componentname, IBinder ibinder)
		{
			mSGLocationService = ISGLocation.Stub.asInterface(ibinder);
			// Set true before registering and back to false if the remote call throws; while it is
			// false, ADD requests fail at once.
			registerResultIsOk = true;

			try
			{
				mSGLocationService.registerSGLocationCallback(mContext.getPackageName(),
						mLocationCallBack);
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
				registerResultIsOk = false;
			}
			serviceIsok = true;
			mThreadHandler.sendEmptyMessage(WHEN_SERVICE_CONNECT);
			Log.d(TAG, "binder service is ok now. serviceIsok :" + serviceIsok + ",registerResultIsOk:"
					+ registerResultIsOk);
		}

		public void onServiceDisconnected(ComponentName componentname)
		{
			// With serviceIsok false, later ADD requests are cached; the WHEN_SERVICE_DISCONNECT
			// handler itself does nothing.
			mSGLocationService = null;
			serviceIsok = false;
			mThreadHandler.sendEmptyMessage(WHEN_SERVICE_DISCONNECT);
		}
	};

	/**
	 * 把请求发送给服务，发送异常时回调错误信息
	 * @param sglp
	 */
	private void sendTaskToService(SGLocationPackage sglp)
	{
		try
		{
			mSGLocationService.sendSGLocationRequest(sglp);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			doErrorProcess(sglp);
		}
	}

	/**
	 * 失败回调，并移除该请求的listener
	 * @param sglp
	 */
	private synchronized void doErrorProcess(SGLocationPackage sglp)
	{
		// Looks up the listener by package id; for an unknown id the listener is null, nobody is
		// called and only the map removal runs.
		SGLocResultListener listener = mMap.get(sglp.mSGIds);
		if (listener != null)
		{
			listener.onError(-1,
					"service binder fail, give up retry, please check your WATCH-DMA version");
		}

		if (mListeners.contains(listener))
		{
			mListeners.remove(listener);
			mListenersRecord.remove(listener);
			Log.d(TAG, "doErrorProcess and remove from mListeners");
		}
		mMap.remove(sglp.mSGIds);
	}

	/**
	 * 超过重试次数后，对缓存中的所有请求做失败处理
	 */
	private void dealAllErrorProcess()
	{
		for (SGLocationPackage sglp : mSendCache)
		{
			doErrorProcess(sglp);
		}
	}

	private synchronized void dealReply(SGLocationPackage sglp)
	{
		// mRequestHead carries a code from SGLocationResultCode; any other value is ignored.
		if (sglp.mRequestHead == SGLocationResultCode.BLUETEETH_FAIL)
		{
			// A broken link ends the request even for a cycle listener: the listener is removed
			// from all three collections and notified once.
			SGLocResultListener listener = mMap.get(sglp.mSGIds);
			mMap.remove(sglp.mSGIds);
			mListeners.remove(listener);
			mListenersRecord.remove(listener);
			if (listener != null)
			{
				listener.onError(SGLocationResultCode.SERVICE_BINDER_FAIL,
						"connection between watch and phone is broken,so only show one times");
			}
		}
		else if (sglp.mRequestHead == SGLocationResultCode.GET_LOCATION_MESSAGE_FAIL)
		{
			SGLocResultListener listener = mMap.get(sglp.mSGIds);
			// Cycle listeners keep their mMap entry so later replies for the same id still reach
			// them; one-shot entries are dropped.
			if (!mListeners.contains(listener))
			{
				mMap.remove(sglp.mSGIds);
			}

			if (listener != null)
			{
				listener.onError(1, sglp.mData);
				Log.d(TAG, "error return now");
			}
		}
		else if (sglp.mRequestHead == SGLocationResultCode.GET_LOCATION_MESSAGE_SUC)
		{
			// If mData does not parse, nobody is notified and the entry stays in mMap.
			SGLocationInfo info = SGLocationInfo.StringToSGLocationInfo(sglp.mData);
			if (info != null)
			{
				SGLocResultListener listener = mMap.get(sglp.mSGIds);
				if (!mListeners.contains(listener))
				{
					mMap.remove(sglp.mSGIds);
				}
				if (listener != null)
				{
					listener.onLocationUpdate(0, info);
					Log.d(TAG, "sucess return now");
				}
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		boolean handled = false;
		switch (msg.what)
		{
		case ADD_SGLOCATION_REQUEST:
		{
			handled = true;
			// Binding is tried before the null check, so even a null package can start a bind.
			enSureBindService();
			SGLocationPackage sglp = (SGLocationPackage) msg.obj;
			if (sglp == null)
			{
				Log.d(TAG, "when send SGLocationPackage, we find null object");
				break;
			}
			// Checks run in order: a service marked missing fails at once, a service not yet
			// connected caches the request, a failed callback registration fails it, and otherwise
			// the package is sent.
			if (!ifDMAExsitThisService)
			{
				doErrorProcess(sglp);
				Log.d(TAG, "DMA SERVICE not exist");
				break;
			}
			if (!serviceIsok)
			{
				mSendCache.add(sglp);
				Log.d(TAG, "DMA SERVICE not exist");
				break;
			}
			if (!registerResultIsOk)
			{
				doErrorProcess(sglp);
				Log.d(TAG, "registerResultIsOk is false");
				break;
			}
			sendTaskToService(sglp);
		}
			break;
		case DEAL_SGLOCATION_REPLY:
		{
			handled = true;
			SGLocationPackage recpkg = (SGLocationPackage) msg.obj;
			if (recpkg == null)
			{
				Log.d(TAG, "DEAL_SGLOCATION_REPLY mPackage is null");
				break;
			}
			dealReply(recpkg);
		}
			break;
		case WHEN_SERVICE_CONNECT:
		{
			handled = true;
			// Sends every request cached while disconnected, in posting order, then empties the
			// queue.
			for (SGLocationPackage sglp : mSendCache)
			{
				sendTaskToService(sglp);
				Log.d(TAG, "when service is connect we send a  value");
			}
			mSendCache.clear();
		}
			break;
		case WHEN_SERVICE_DISCONNECT:
			break;
		case RETRY_BIND_SERVICE:
			handled = true;
			// Example: the first bind fails (retryTimes 1), then ten retries here fail; at
			// retryTimes 11 the service is marked missing, so later requests fail at once.
			isServiceStart = bindConnectService();
			if (isServiceStart)
			{
				retryTimes = 0;
				Log.d(TAG, "RETRY_BIND_SERVICE isServiceStart is ok");
			}
			else
			{
				retryTimes++;
				if (retryTimes <= 10)
				{
					mThreadHandler.sendEmptyMessage(RETRY_BIND_SERVICE);
					Log.d(TAG, "RETRY_BIND_SERVICE retry times is ok");
				}
				else
				{
					ifDMAExsitThisService = false;
					dealAllErrorProcess();
				}
			}
			break;
		case CLEAR_MANAGER_CONTENT:
			mSendCache.clear();
			mMap.clear();
			mListeners.clear();
			mListenersRecord.clear();
			// Drops every message still queued on the worker, including pending retries and
			// replies.
			mThreadHandler.removeCallbacksAndMessages(null);
			if (mSGLocationService != null)
			{
				try
				{
					mSGLocationService.unRegisterSGLocationCallback(mContext.getPackageName(),
							mLocationCallBack);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
			if (isServiceStart)
			{
				unBindConnectService();
			}
			// Resets the flags to their starting values so the next request binds again from
			// scratch.
			isServiceStart = false;
			retryTimes = 0;
			serviceIsok = false;
			registerResultIsOk = false;
			ifDMAExsitThisService = true;
			break;
		default:
			break;
		}

		return handled;
	}

}
