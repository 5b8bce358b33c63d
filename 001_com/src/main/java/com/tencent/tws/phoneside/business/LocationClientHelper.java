package com.tencent.tws.phoneside.business;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tencent.lbs.LocationManager;

import qrom.component.log.QRomLog;

/**
 * Runs one location fix at a time for LBSApiModule and tells whether one is running.
 */
public class LocationClientHelper {
	private static final String TAG = "LocationClientHelper";
	private static LocationClientHelper sInstance;

	private volatile boolean mIsFinished = true;
	/** the listener of the running fix; null when none runs or it was stopped */
	private volatile AMapLocationListener mListener;

	public static synchronized LocationClientHelper getInstance() {
		if (sInstance == null) {
			sInstance = new LocationClientHelper();
		}
		return sInstance;
	}

	public boolean isFinished() {
		return mIsFinished;
	}

	/** Starts one fix; its result goes to listener unless stopLocation ends it first. */
	public void requestAMapLocationInfoOnline(final AMapLocationListener listener) {
		mIsFinished = false;
		mListener = listener;
		LocationManager.getInstance().requestAMapLocationInfoOnline(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				if (mListener != listener) {
					QRomLog.d(TAG, "fix of a stopped request dropped");
					return;
				}
				mListener = null;
				mIsFinished = true;
				listener.onLocationChanged(location);
			}
		});
	}

	/** Ends the running fix: its result is dropped and a new fix may start. */
	public void stopLocation(boolean isForce) {
		QRomLog.d(TAG, "stopLocation isForce = " + isForce);
		mListener = null;
		mIsFinished = true;
	}
}
