/*
 * Lazily creates one shared instance with double-checked locking; release nulls the handler, the
 * thread reference and the instance so the next getInstance builds a new one, and it does not stop
 * any thread.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

import tws.component.log.TwsLog;

public class HeartRateSendUtil {

	public static final String TAG = "HealthHeartRateDataSendUtil" + LogConfig.TAG_SUFFIX;
    private static volatile HeartRateSendUtil instance = null;
	private static Object instanceLock = new Object();
	private boolean running = true;
	private Handler handler;
	HandlerThread handlerThread;

	public static HeartRateSendUtil getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new HeartRateSendUtil();
					TwsLog.d(TAG, "HealthHeartRateDataSendUtil");
				}
			}
		}
		return instance;
	}

	public void release(){
		TwsLog.d(TAG, "### ### uninit");
		handler = null;
		handlerThread = null;
		instance = null;
	}

}
