// Stands in for the statistics component: no statistics server here, each event is only written to the log.
package qrom.component.statistic;

import android.content.Context;
import android.util.Log;

public class QStatExecutor {

	private static final String TAG = "QStatExecutor";

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}

	public static void triggerUserActionCnt(String key, int reportType) {
		Log.d(TAG, "action " + key + " type " + reportType);
	}

	public static void triggerUserActionCntByWifi(String key) {
		Log.d(TAG, "action " + key);
	}

	public static void triggerCountContent(String key, String content) {
		Log.d(TAG, "count " + key + " = " + content);
	}

	public static void triggerUserStateNew(String key, String state, int reportType) {
		Log.d(TAG, "state " + key + " = " + state + " type " + reportType);
	}

	public static void triggerUserStateNewByWifi(String key, String state) {
		Log.d(TAG, "state " + key + " = " + state);
	}

	public static void triggerExternalCrashData(CrashItemData crash) {
		Log.d(TAG, "crash " + crash);
	}

	public static void translateOtherDeviceStatData(byte[] data) {
		Log.d(TAG, "device stat data " + (data == null ? 0 : data.length) + " bytes");
	}

	public static void translateOtherDeviceCrashData(byte[] data) {
		Log.d(TAG, "device crash data " + (data == null ? 0 : data.length) + " bytes");
	}
}
