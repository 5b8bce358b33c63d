/*
 * Wraps SGLocationManager so callers can register SgLocationListener objects with a
 * LocationRequest and get LocationInfo results. The client is a process-wide singleton built on
 * the application context, with its own worker thread. Each added listener gets a ListenerHandler
 * that turns the request into SGLocationRequestParams, posts it to SGLocationManager, and converts
 * results and errors for the listener. Removing the listener or closing the client takes that
 * inner listener off again. close also posts STOPREQUEST to the worker thread, which stops the
 * underlying service.
 */
package com.tencent.tws.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:SG定位封装
 */

public class SgLocationClient implements Handler.Callback {

	private static final String TAG = "SgLocationClient";
	private static volatile SgLocationClient sInstance = null;
	private static Object sLock = new Object();
	private Context mAPPContext;
	/**
	 * Static lists changed together: addListener and removeListener add or remove a listener and
	 * its ListenerHandler as a pair.
	 */
	private static List<SgLocationListener> mWatchListener = new ArrayList<>();
	private static List<ListenerHandler> mRequestHandler = new ArrayList<>();
	private HandlerThread mWorkerThread;
	private Handler mThreadHandler;
	/**
	 * Codes for the worker handler; STARTREQUEST is accepted but does nothing.
	 */
	final int STARTREQUEST = 1;
	final int STOPREQUEST = 2;

	private static class ListenerHandler extends Handler {

		private final SgLocationListener mListener;
		private final SGLocationRequestParams mInnerParams = new SGLocationRequestParams();
		private SGLocResultListener mInnerListener;
		private final WeakReference<Context> mContext;

		public ListenerHandler(SgLocationListener listener, LocationRequest request, Context context, Looper looper) {
			super(looper);
			mListener = listener;
			mContext = new WeakReference<Context>(context);
			init(request);
		}

		private void init(LocationRequest request) {
			// Uses command code 3 and the interval from the caller's LocationRequest; these are
			// set once and reused by start.
			mInnerParams.setRequestCmd(3);
			mInnerParams.setInterval(request.getIntervalMillis());
		}

		/**
		 * 
		 * @Description:获取监听
		 * @return SgLocationListener
		 */
		public SgLocationListener getListener() {
			return mListener;
		}

		/**
		 * 
		 * @Description:开始监听
		 * @return void
		 */
		public void start() {

			// start makes a new inner listener each time, and stop removes only the most recent
			// one.
			mInnerListener = new SGLocResultListener() {

				@Override
				public void onLocationUpdate(int resultCmd, SGLocationInfo info) {
					Log.d(TAG, "success info");
					if (mListener != null) {
						mListener.onLocationChanged(LocationInfo.fromBundle(LocationInfo.generateBundle(info)));
					}
				}

				@Override
				public void onError(int resultCmd, String info) {
					Log.d(TAG, "error info");
					if (mListener != null) {
						mListener.onLocationError(resultCmd, info);
					}

				}
			};
			SGLocationManager.getInstance(mContext.get()).postSGLocationRequest(mInnerParams,
					mInnerListener);
		}

		/**
		 * 
		 * @Description:停止监听
		 * @return void
		 */
		public void stop() {
			if (mInnerListener != null) {
				SGLocationManager.getInstance(mContext.get()).removeSGLocationListener(mInnerListener);
			}

		}
	}

	/**
	 * sInstance is volatile, so a thread that sees it non-null sees a fully built client.
	 */
	public static SgLocationClient create(Context context) {
		if (sInstance == null) {
			synchronized (SgLocationClient.class) {
				if (sInstance == null) {
					sInstance = new SgLocationClient(context.getApplicationContext());
					Log.d(TAG, "LocationManager start first time");
				}
			}
		}
		return sInstance;
	}

	private SgLocationClient(Context context) {
		if (context == null) {
			throw new NullPointerException("context is null");
		}
		mAPPContext = context;
		setUp(context);
	}

	private void setUp(Context context) {
		mWorkerThread = new HandlerThread("SgLocationClient");
		mWorkerThread.start();
		mThreadHandler = new Handler(mWorkerThread.getLooper(), this);
		Log.d(TAG, "LocationManager setUP end");
	}

	/**
	 * 关闭所有监听
	 * 
	 */
	public void close() {
		onDestroy();
	}

	/**
	 * @Description:销毁 后续不在使用此工作
	 * @return void
	 */
	private void onDestroy() {
		// Listeners are stopped and forgotten first, then STOPREQUEST stops the service on the
		// worker thread; sInstance stays set, so create returns this same client.
		mWatchListener.clear();
		for (ListenerHandler handler : mRequestHandler) {
			handler.stop();
		}
		mRequestHandler.clear();
		mThreadHandler.obtainMessage(STOPREQUEST).sendToTarget();

	}

	/**
	 * @Description:添加监听
	 * @param request
	 * @param listener
	 * @return void
	 */
	public void addListener(LocationRequest request, SgLocationListener listener) {
		// Null listeners and duplicates (checked with equals) are ignored; start runs after the
		// lock is released, on the caller's thread.
		if (listener != null && !mWatchListener.contains(listener)) {
			ListenerHandler listenerHandler = null;
			synchronized (sLock) {
				mWatchListener.add(listener);
				listenerHandler = new ListenerHandler(listener, request, mAPPContext, mWorkerThread.getLooper());
				mRequestHandler.add(listenerHandler);
			}
			Log.d(TAG, "add listerner is ok");
			listenerHandler.start();
		} else {
			Log.d(TAG, "replicate listener");
		}
	}

	/**
	 * @Description:移除监听
	 * @param listener
	 */
	public void removeListener(SgLocationListener listener) {

		synchronized (sLock) {
			mWatchListener.remove(listener);
			// Matches by identity and breaks right after remove, because carrying on a for-each
			// over an ArrayList after a remove can throw ConcurrentModificationException.
			for (ListenerHandler handler : mRequestHandler) {
				if (handler.getListener() == listener) {
					handler.stop();
					mRequestHandler.remove(handler);
					break;
				}
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case STARTREQUEST:
			return true;
		case STOPREQUEST:
			SGLocationManager.getInstance(mAPPContext).stopSougouService();
			Log.d(TAG, "LocationManager STOPREQUEST end");
			return true;
		default:
			break;
		}
		return false;
	}
}
