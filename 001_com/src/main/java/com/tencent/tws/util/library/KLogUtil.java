package com.tencent.tws.util.library;

import android.util.Log;

public class KLogUtil {

	/** The top (isTop) or bottom border of a log block. */
	public static void printLine(String tag, boolean isTop) {
		if (isTop) {
			Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
		} else {
			Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
		}
	}
}
