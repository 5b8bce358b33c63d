// Stands in for the component SDK's Log: the android.util.Log calls the project makes through it.
package qrom.component.log;

public class Log {

	public static int e(String tag, String msg) { return android.util.Log.e(tag, String.valueOf(msg)); }

	public static String getStackTraceString(Throwable t) {
		return android.util.Log.getStackTraceString(t);
	}
}
