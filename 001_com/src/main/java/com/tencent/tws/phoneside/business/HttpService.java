package com.tencent.tws.phoneside.business;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import okhttp3.OkHttpClient;

import qrom.component.log.QRomLog;

/**
 * The host's HTTP service: holds the HTTP client the host's requests share while the host runs.
 */
public class HttpService extends Service {

	private static final String TAG = "HttpService";

	private static OkHttpClient sClient;

	/** Sets up the shared HTTP client; true when it is ready. */
	public static synchronized boolean init() {
		if (sClient == null) {
			sClient = new OkHttpClient();
		}
		return true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		QRomLog.d(TAG, "onStartCommand");
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
