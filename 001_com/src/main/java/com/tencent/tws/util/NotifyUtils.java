package com.tencent.tws.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration of this device.
 */
public class NotifyUtils {

	private static final long[] REPEAT_PATTERN = { 500, 1000 };

	public static void vibrate(Context context, long millis) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(millis);
		}
	}

	/** Vibrates on and off until stopVibrate. */
	public static void vibrateRepeat(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(REPEAT_PATTERN, 0);
		}
	}

	public static void stopVibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.cancel();
		}
	}
}
