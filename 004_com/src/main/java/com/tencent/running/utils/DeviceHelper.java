package com.tencent.running.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics of the device.
 */
public class DeviceHelper {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** {width, height} in pixels. */
	public static int[] getWidthAndHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
