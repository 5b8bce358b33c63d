// Stands in for the component SDK's QRomLog: writes to android.util.Log; the FORCE_LOG broadcast sets the "open" flag.
package qrom.component.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class QRomLog {

	public static final String ACTION_FORCE_LOG = "qrom.intent.action.FORCE_LOG";
	public static final String EXTRA_FORCE_LOG_FLAG = "FORCE_LOG_FLAG";

	private static volatile boolean sForceLogOpen = false;

	/** Listens for the FORCE_LOG broadcast and keeps its flag. */
	public static void registerLogReceiver(Context context) {
		context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				sForceLogOpen = intent.getBooleanExtra(EXTRA_FORCE_LOG_FLAG, false);
			}
		}, new IntentFilter(ACTION_FORCE_LOG));
	}

	public static boolean isQRomLogOpen() {
		return sForceLogOpen;
	}

	public static void v(String tag, String msg) { android.util.Log.v(tag, String.valueOf(msg)); }
	public static void d(String tag, String msg) { android.util.Log.d(tag, String.valueOf(msg)); }
	public static void i(String tag, String msg) { android.util.Log.i(tag, String.valueOf(msg)); }
	public static void w(String tag, String msg) { android.util.Log.w(tag, String.valueOf(msg)); }
	public static void e(String tag, String msg) { android.util.Log.e(tag, String.valueOf(msg)); }

	public static void d(String tag, String msg, Throwable t) { android.util.Log.d(tag, String.valueOf(msg), t); }
	public static void i(String tag, String msg, Throwable t) { android.util.Log.i(tag, String.valueOf(msg), t); }
	public static void w(String tag, String msg, Throwable t) { android.util.Log.w(tag, String.valueOf(msg), t); }
	public static void e(String tag, String msg, Throwable t) { android.util.Log.e(tag, String.valueOf(msg), t); }

	public static void w(String tag, Throwable t) { android.util.Log.w(tag, "", t); }
	public static void e(String tag, Throwable t) { android.util.Log.e(tag, "", t); }
}
