/*
 * Answers a statistics broadcast by fetching one location fix on a background thread and reporting
 * its latitude and longitude as a user state. The thread prepares its own Looper so the location
 * listener's callbacks are delivered to it, then loops to wait for them.
 */
package com.alvalin.devicemanager.common.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import qrom.component.statistic.QStatExecutor;

public class StatLocationReveicer extends BroadcastReceiver {
	public static final String ACTION_STAT_LOCATION = "qrom.component.statistic.action.ACTION_STAT_LOCATION";

	Context ctx = null;

	Thread Locationthread = new Thread() {
		@Override
		public void run() {
			Looper.prepare();
			final TencentLocationManager locationManager = TencentLocationManager
					.getInstance(ctx);
			locationManager.requestLocationUpdates(
					TencentLocationRequest.create(), new TencentLocationListener() {
				@Override
				public void onStatusUpdate(String name, int status,
						String desc) {

				}

				@Override
				public void onLocationChanged(TencentLocation location,
						int error, String reason) {
					if (error == TencentLocation.ERROR_OK) {
						// The value is formatted as latitude_longitude, e.g. 22.5 and 113.9 give
						// "22.5_113.9"; a failed fix reports nothing.
						QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_75", location.getLatitude() + "_" + location.getLongitude());
					}
					// Removed after the first callback, success or not, so only one fix is taken.
					locationManager.removeUpdates(this);
				}
			});
			Looper.loop();
		};
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_STAT_LOCATION.equals(intent.getAction())) {
			// Set before start so run sees the receiver's context when it builds the location
			// manager.
			ctx = context;
			Locationthread.start();
		}
	}
}
