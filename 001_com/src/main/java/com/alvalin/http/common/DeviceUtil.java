/*
 * Checks device state: whether an active network is available, whether a paired device is
 * connected, and whether a package is installed.
 */
package com.alvalin.http.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tws.api.TwsDeviceManager;
import com.tencent.tws.framework.common.DevMgr;

import java.util.List;

public class DeviceUtil {

	public static boolean isNetOn(Context context) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info != null && info.isAvailable()) {
			return true;
		}else {
			return false;
		}
	}
	
	public static boolean isBluetoothOn(Context context) {
        // The device-manager check picks which connection API to ask; without that package the
        // call falls back to TwsDeviceManager.
        if (isAppInstalled(context, Constants.SERVICE_DM_PACKAGE)) {
            return DevMgr.getInstance().connectedDev() != null;
        }
		return TwsDeviceManager.getInstance(context).isDeviceConnected();
	}
	
	public static boolean isAppInstalled(Context context, String packageName) {
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);

		for (PackageInfo packageInfo : packages) {
			// Matches by substring, so any installed package whose name contains the given one
			// also counts.
			if (packageInfo.packageName.contains(packageName))
				return true;
		}
		return false;
	}
}
