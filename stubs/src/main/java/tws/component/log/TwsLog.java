// Stands in for the component SDK's TwsLog: writes to android.util.Log.
package tws.component.log;

public class TwsLog {

	public static void v(String tag, String msg) { android.util.Log.v(tag, String.valueOf(msg)); }
	public static void d(String tag, String msg) { android.util.Log.d(tag, String.valueOf(msg)); }
	public static void i(String tag, String msg) { android.util.Log.i(tag, String.valueOf(msg)); }
	public static void w(String tag, String msg) { android.util.Log.w(tag, String.valueOf(msg)); }
	public static void e(String tag, String msg) { android.util.Log.e(tag, String.valueOf(msg)); }

	public static void d(String tag, String msg, Throwable t) { android.util.Log.d(tag, String.valueOf(msg), t); }
	public static void e(String tag, String msg, Throwable t) { android.util.Log.e(tag, String.valueOf(msg), t); }
}
