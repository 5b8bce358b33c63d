package com.alvalin.tws.band.client;

import com.alvalin.tws.band.btcore.INorvaRiaManager;
import com.alvalin.tws.band.btcore.impl.NorvaRiaManagerImpl;

import qrom.component.log.QRomLog;

/**
 * Holds the one band manager (the band's native core) from init to unInit. The BLE client module
 * takes it from here when the pipe creates the module.
 */
public class BandManagerProvider {

	private static final String TAG = "BandManagerProvider";

	private static volatile BandManagerProvider sInstance = null;

	private INorvaRiaManager mBandManager = null;

	public static BandManagerProvider getInstance() {
		if (sInstance == null) {
			synchronized (BandManagerProvider.class) {
				if (sInstance == null) {
					sInstance = new BandManagerProvider();
				}
			}
		}
		return sInstance;
	}

	/** Creates and starts the band manager unless one is running. */
	public synchronized void init() {
		if (mBandManager != null) {
			QRomLog.d(TAG, "init, already inited");
			return;
		}
		mBandManager = new NorvaRiaManagerImpl();
		int ret = mBandManager.init();
		QRomLog.d(TAG, "init, ret = " + ret);
	}

	/** Releases the band manager; getBandManager answers null until the next init. */
	public synchronized void unInit() {
		if (mBandManager != null) {
			mBandManager.release();
			mBandManager = null;
			QRomLog.d(TAG, "unInit");
		}
	}

	public synchronized INorvaRiaManager getBandManager() {
		return mBandManager;
	}
}
