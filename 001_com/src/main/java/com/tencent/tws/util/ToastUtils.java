package com.tencent.tws.util;

import android.widget.Toast;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.sharelib.util.HostProxy;

/**
 * Toasts telling that the device is not connected.
 */
public class ToastUtils {

	/** Shows the watch or band toast when not connected; true when it was shown. */
	public static boolean showDisconnectedToast(boolean connected, boolean isWatch) {
		if (connected) {
			return false;
		}
		Toast.makeText(HostProxy.getApplication(), isWatch ? R.string.watch_disconnected_toast : R.string.band_no_connect_tips,
				Toast.LENGTH_SHORT).show();
		return true;
	}

	public static boolean showWatchDisconnectedToast(boolean connected) {
		return showDisconnectedToast(connected, true);
	}
}
