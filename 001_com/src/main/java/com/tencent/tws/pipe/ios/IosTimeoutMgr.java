/*
 * Runs one-shot delayed callbacks that can be cancelled by id. setTimeoutListen gives each request
 * a fresh id, marks it active in waiterMap and posts a wrapper to a handler. When the delay ends,
 * the wrapper runs the callback only if the id is still active, then drops it. setInactive removes
 * the id, so a pending wrapper finds nothing and does nothing.
 */
package com.tencent.tws.pipe.ios;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import qrom.component.log.QRomLog;

public class IosTimeoutMgr  {
	private static final String TAG = IosTimeoutMgr.class.getSimpleName();
	private static IosTimeoutMgr instance;
	/**
	 * Starts at -1 so the first id handed out is 0.
	 */
	private volatile int allocId = -1;
	private ConcurrentMap<Integer, Boolean> waiterMap = new ConcurrentHashMap<Integer, Boolean>();
	private HandlerThread waiterThread = new HandlerThread(TAG);
	private Handler waiterHandler ;
	
	private IosTimeoutMgr() {
		waiterThread.start();
		waiterHandler = new Handler(waiterThread.getLooper());
	}
	
	public static IosTimeoutMgr getInstance() {
		if(instance == null) {
			synchronized (IosTimeoutMgr.class) {
				if(instance == null)
					instance = new IosTimeoutMgr();
			}
		}
		
		return instance;
	}
	
	public synchronized Integer setTimeoutListen(long timeout,final Runnable runnable) {
		
		final Integer id = getAllocId();
		QRomLog.d(TAG, "setTimeoutListen id:" + id);
		waiterMap.put(id, true);
		
		waiterHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Boolean isActive = waiterMap.get(id);
				// The callback runs before removal, so if it throws, the id stays in the map.
				if(isActive != null && isActive) {
					runnable.run();
					waiterMap.remove(id);
				}
			
			}
		}, timeout);
		
		return id;
	}
	
	/**
	 * Same as above, but posts to the caller's handler, so the callback runs on that handler's
	 * thread instead of waiterThread.
	 */
	public synchronized Integer setTimeoutListen(long timeout,final Runnable runnable,Handler handler) {
		final Integer id = getAllocId();
		QRomLog.d(TAG, "setTimeoutListen id:" + id);
		waiterMap.put(id, true);
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Boolean isActive = waiterMap.get(id);
				if(isActive != null && isActive) {
					runnable.run();
					waiterMap.remove(id);
				}
			
			}
		}, timeout);
		
		return id;
	}
	
	public synchronized void setInactive(Integer id) {
		QRomLog.d(TAG, "setInactive id:" + id);
		// A null id is ignored, so callers may pass an id field that was never set.
		if(id != null)
			waiterMap.remove(id);
	}
	
	
	private synchronized  Integer getAllocId() {
		allocId++;
		if(allocId > Integer.MAX_VALUE) 
			allocId = 0;
		return allocId;
	}
}
