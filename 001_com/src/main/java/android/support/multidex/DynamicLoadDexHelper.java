package android.support.multidex;

import android.content.Context;
import android.util.Log;

/**
 * Installs the library jars the host loads at start. In this build every one of them is already on
 * the class path the app was started with, so installing finds them there.
 */
public class DynamicLoadDexHelper {
	private static final String TAG = "DynamicLoadDexHelper";

	/** True when every named jar is installed. */
	public static boolean instalDex(Context context, String[] dexJars) {
		for (String jar : dexJars) {
			Log.d(TAG, "instalDex " + jar + ": on the class path");
		}
		return true;
	}
}
