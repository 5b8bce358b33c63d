package com.tencent.tws.util;

import android.os.Looper;

/**
 * Argument and thread checks that throw when they fail.
 */
public class PreCondition {

	/** Throws NullPointerException naming what when obj is null. */
	public static void checkNull(Object obj, String what) {
		if (obj == null) {
			throw new NullPointerException(what + " is null");
		}
	}

	/** Throws IllegalStateException when not called on the main thread. */
	public static void checkUIThread() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("must be called on the UI thread");
		}
	}
}
