/*
 * Sends full-screen screenshot requests to a remote service and routes each result back to the
 * caller's listener. Callers queue a request as a PROCESS_SEND_QUEUE message. The worker thread
 * binds if needed, registers the listener under the request id, and either calls the service or
 * holds the request until the connection callback sends it. The service answers through mICallBack
 * with the id and a result code, and a handler on the creating thread's looper finds, removes and
 * calls the listener. Failed binds are retried every 500 ms up to a limit, and after that the
 * waiting listeners get SERVICE_BINDER_DIED.
 */
package com.tencent.tws.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 
 * @Description:截屏对外功能调用：截除全屏的图片截到指定路径
 */
public class ScreenShotManager implements Handler.Callback {

	/**
	 * Class.toString gives the word "class" followed by the full name, so that string is the log
	 * tag.
	 */
	public static final String TAG = ScreenShotManager.class.toString();

	/**
	 * Message codes handled by handleMessage on the worker thread; the two service codes are
	 * posted by the connection callbacks.
	 */
	public static final int WHEN_SERVICE_CONNECT = 1;

	public static final int WHEN_SERVICE_DISCONNECT = 2;

	public static final int STOP_SCREENSHOT_SERVICE = 3;

	public static final int PROCESS_SEND_QUEUE = 4;

	public static final int PROCESS_RETRY_SEND = 5;

	private static final String sScreenShotServiceIntent = "com.calvirio.commonbusiness.ScreenShotServiceRunEnv";

	private static ScreenShotManager sInstance = null;

	/**
	 * Retries go on while mCurrentRetryTimes is at most 6, so the seventh failed bind in a row
	 * gives up.
	 */
	private static final int sMaxRetryTimes = 6;

	private final Context mContext;

	private Handler mThreadHandler;

	private HandlerThread mWorkerThread;

	private IScreenShotService mService;

	/**
	 * Set as soon as bindService returns true, before onServiceConnected runs, so it can be true
	 * while mService is still null.
	 */
	private boolean mServiceHasConnnect = false;

	private int mCurrentRetryTimes = 0;

	/**
	 * Request ids start at 0 and grow by one per capture call, so they are unique for this
	 * instance and key mFocusIdListenerMap.
	 */
	private AtomicLong mNumber = new AtomicLong(0);

	int mScreentHeightPix = 0;

	int mScreenWidthPix = 0;

	private final Object mFocusListenerLock = new Object();

	private final ConcurrentHashMap<Long, ScreenShotResponseListener> mFocusIdListenerMap = new ConcurrentHashMap<>();

	private static class RequestParams {
		public long mId;

		public boolean mCallFromApp;

		public Rect mRect;

		public String mFilePath;

		public ScreenShotResponseListener mCallBackListener;

		public RequestParams(long id, boolean fromApp, int widthPix, int heightPix, String filePath, ScreenShotResponseListener callBackListener) {
			mId = id;
			mCallFromApp = fromApp;
			// The rect always starts at the origin, so only its width and height reach the
			// service.
			mRect = new Rect(0, 0, widthPix, heightPix);
			mFilePath = filePath;
			if (callBackListener == null) {
				throw new NullPointerException("your listener is nullpointer!");
			}
			mCallBackListener = callBackListener;
		}
	}

	/**
	 * Holds requests registered while mService is null; handleServiceConnect sends them, and a
	 * disconnect or stop clears them.
	 */
	private BlockingQueue<RequestParams> mWaitSendRequest = new LinkedBlockingQueue<>();

	private FocusEventHandlerDelegate mFocusEventHandlerDelegate = new FocusEventHandlerDelegate();

	private class FocusEventHandlerDelegate {

		private final Handler mHandler;

		/**
		 * Built while the instance is constructed, so it takes the looper of the thread that first
		 * called getInstance, or the main looper if that thread has none.
		 */
		FocusEventHandlerDelegate() {
			Looper looper = Looper.myLooper();
			if (looper == null) {
				looper = Looper.getMainLooper();
			}
			if (looper != null) {
				mHandler = new Handler(looper) {
					@Override
					public void handleMessage(android.os.Message msg) {
						ScreenShotResponseListener listener;
						synchronized (mFocusListenerLock) {
							listener = findScreenShotFocusListener((Long) msg.obj);
						}
						if (listener != null) {
							// The entry is removed before the callback, so one id is delivered
							// only once; a second result for it finds nothing.
							mFocusIdListenerMap.remove((Long) msg.obj);
							listener.onResponseCallBack(msg.what);
							Log.d(TAG, "listener callback is ok");
						}
					}
				};
			} else {
				mHandler = null;
				throw new NullPointerException("mHandler is null,because of getMainLooper operation fail");
			}
		}

		Handler getHandler() {
			return mHandler;
		}
	}

	private IScreenShotCallBack mICallBack = new IScreenShotCallBack.Stub() {

		@Override
		public void dispatchScreenShotResult(long id, int result) {
			// Runs on a binder thread and only forwards the result (what = result code, obj = id),
			// so listeners run on the delegate's looper.
			Message msg = mFocusEventHandlerDelegate.getHandler().obtainMessage(result, Long.valueOf(id));
			mFocusEventHandlerDelegate.getHandler().sendMessage(msg);
			Log.d(TAG, "we receive back msg now :id -" + id + " resultcode -" + result);
		}
	};

	private ServiceConnection mScreenShotConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IScreenShotService.Stub.asInterface(service);
			mServiceHasConnnect = true;
			if (mThreadHandler != null) {
				mThreadHandler.sendEmptyMessage(WHEN_SERVICE_CONNECT);
			} else {
				throw new NullPointerException("mThreadHandler is null");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mServiceHasConnnect = false;
			mService = null;
			if (mThreadHandler != null) {
				mThreadHandler.sendEmptyMessage(WHEN_SERVICE_DISCONNECT);
			}
		}
	};

	/**
	 * structure param context
	 * 
	 * @param context
	 */
	private ScreenShotManager(Context context) {
		mContext = context;
		init(context);
	}

	/**
	 * get Singleton
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized ScreenShotManager getInstance(Context context) {
		if (context == null) {
			throw new NullPointerException("context is null");
		}
		if (context.getApplicationContext() == null) {
			throw new NullPointerException("application context is null");
		}
		if (sInstance == null) {
			sInstance = new ScreenShotManager(context.getApplicationContext());
		}
		return sInstance;
	}

	/**
	 * 
	 * @Description:init ScreenShotManager
	 * @param context
	 * @return void
	 */
	private void init(Context context) {

		mWorkerThread = new HandlerThread("ScreenShotManager");
		mWorkerThread.start();
		// The worker handler must exist before binding, because onServiceConnected posts to it and
		// throws if it is null.
		mThreadHandler = new Handler(mWorkerThread.getLooper(), this);
		bindConnectService();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;
		mScreentHeightPix = dm.heightPixels;
		mScreenWidthPix = dm.widthPixels;
	}

	/**
	 * 
	 * 在手机端截除watch屏幕,截除全屏即可.
	 * 
	 * @param filePath
	 *            指定文件存储路径
	 * @param callBackListener
	 */
	public void captureWatchFullScreenToPhone(String filePath, ScreenShotResponseListener callBackListener) {
		// Runs on the caller's thread and only queues the request, so it returns before anything
		// reaches the service.
		RequestParams parms = new RequestParams(mNumber.getAndIncrement(), false, mScreenWidthPix, mScreentHeightPix, filePath,
				callBackListener);
		mThreadHandler.obtainMessage(PROCESS_SEND_QUEUE, parms).sendToTarget();

	}

	/**
	 * 
	 * 关闭功能后一切结束，所有存在的请求被中断
	 */

	public void closeScreenShotManager() {
		mThreadHandler.sendEmptyMessage(STOP_SCREENSHOT_SERVICE);
	}

	/**
	 * 
	 * connect 绑定不是立马生效，需要使用一些时间，使用重试机制去试探
	 * 
	 * @return
	 */
	private boolean ensureServiceConnect() {
		// A true result means a bind is in place or has just started, not that mService is set;
		// each failure adds one to the count.
		if (!mServiceHasConnnect) {
			boolean ret = bindConnectService();
			if (ret) {
				mCurrentRetryTimes = 0;
				mServiceHasConnnect = true;
			} else {
				++mCurrentRetryTimes;
				return false;
			}
		}

		return true;
	}

	/**
	 * 
	 * @Description:绑定服务
	 * @return boolean
	 */
	private boolean bindConnectService() {
		Intent intent = new Intent();
		intent.setAction(sScreenShotServiceIntent);
		intent.setPackage("com.tencent.tws.watchside");
		return mContext.bindService(intent, mScreenShotConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 
	 * @Description:解绑定
	 * @return void
	 */
	private void unBindConnectService() {
		Intent intent = new Intent();
		intent.setAction(sScreenShotServiceIntent);
		mContext.unbindService(mScreenShotConnection);
	}

	private ScreenShotResponseListener findScreenShotFocusListener(long id) {
		return mFocusIdListenerMap.get(id);
	}

	/**
	 * 执行keep task send
	 */
	private void sendTask(RequestParams params) {
		if (params == null) {
			throw new NullPointerException("sendTask encounter null pointer");
		}

		try {
			mService.screenshot(params.mId, params.mRect.width(), params.mRect.height(), params.mFilePath, mICallBack);
			Log.e(TAG, "send task successfully");
		} catch (RemoteException e) {
			e.printStackTrace();
			// On a dead binder the listener is told at once on the worker thread and its entry is
			// dropped.
			params.mCallBackListener.onResponseCallBack(ScreenShotResult.SERVICE_BINDER_DIED);
			mFocusIdListenerMap.remove(params.mId);
			Log.e(TAG, "Dead object in sendTask");
			return;
		}

	}

	private void handleServiceConnect() {
		for (RequestParams param : mWaitSendRequest) {
			sendTask(param);
		}
		mWaitSendRequest.clear();
	}

	private void handleServiceDisconncet() {
		// Waiting listeners are told on the worker thread, because no result can come back over
		// the lost binder.
		for (Map.Entry<Long, ScreenShotResponseListener> entry : mFocusIdListenerMap.entrySet()) {
			ScreenShotResponseListener listener = entry.getValue();
			if (listener != null) {
				listener.onResponseCallBack(ScreenShotResult.SERVICE_BINDER_DIED);
			}
		}
		mWaitSendRequest.clear();
		mFocusIdListenerMap.clear();
	}

	/**
	 * 关闭功能后，需要解决所有的绑定服务解除，清除消息队列，末尾调用mThreadHandler.removeCallbacksAndMessages
	 * (null);
	 */
	private void handleStopServiceManager() {
		if (mServiceHasConnnect) {
			unBindConnectService();
		}
		mServiceHasConnnect = false;
		mWaitSendRequest.clear();
		mFocusIdListenerMap.clear();
		// Also cancels any scheduled PROCESS_RETRY_SEND and requests queued after the stop;
		// listeners still waiting get no callback.
		mThreadHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean handleMessage(final Message msg) {
		switch (msg.what) {
		case WHEN_SERVICE_CONNECT:
			handleServiceConnect();
			return true;
		case WHEN_SERVICE_DISCONNECT:
			handleServiceDisconncet();
			return true;
		case STOP_SCREENSHOT_SERVICE:
			handleStopServiceManager();
			return true;
		case PROCESS_SEND_QUEUE:
			final RequestParams params = (RequestParams) msg.obj;
			if (params == null) {
				throw new NullPointerException("PROCESS_SEND_QUEUE encounter null pointer");
			}
			// If the bind fails but retries remain, one retry is scheduled (hasMessages stops them
			// stacking) and the request still falls through; with mService null it is added to
			// mWaitSendRequest. Past the limit, the listener gets SERVICE_BINDER_DIED on the
			// delegate's looper.
			if (!ensureServiceConnect()) {
				if (mCurrentRetryTimes <= sMaxRetryTimes) {
					if (!mThreadHandler.hasMessages(ScreenShotManager.PROCESS_RETRY_SEND)) {
						mThreadHandler.sendEmptyMessageDelayed(ScreenShotManager.PROCESS_RETRY_SEND, 500);
					}
				} else {
					mFocusEventHandlerDelegate.getHandler().post(new Runnable() {
						@Override
						public void run() {
							params.mCallBackListener.onResponseCallBack(ScreenShotResult.SERVICE_BINDER_DIED);
						}
					});
					return true;
				}
			}
			// Registered before sending, so a fast result can find its listener.
			mFocusIdListenerMap.put(params.mId, params.mCallBackListener);
			if (mService == null) {
				mWaitSendRequest.add(params);
				return true;
			}

			sendTask(params);
			return true;
		case PROCESS_RETRY_SEND:
			// If every bind fails, the count goes 1 to 7 across six retries 500 ms apart, about 3
			// s; then the held listeners are told SERVICE_BINDER_DIED on the worker thread.
			if (!ensureServiceConnect()) {
				if (mCurrentRetryTimes <= sMaxRetryTimes) {
					mThreadHandler.sendEmptyMessageDelayed(PROCESS_RETRY_SEND, 500);
					return true;
				} else {
					for (RequestParams param : mWaitSendRequest) {
						param.mCallBackListener.onResponseCallBack(ScreenShotResult.SERVICE_BINDER_DIED);
						mFocusIdListenerMap.remove(param.mId);
					}
				}
			}

			return true;
		default:
			break;
		}
		return false;
	}
}
