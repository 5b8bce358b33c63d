// Stands in for the component SDK's ContextHolder: keeps the application context for the WUP component.
package qrom.component.wup.base;

import android.content.Context;

public class ContextHolder {

	private static volatile Context sApplicationContext;

	public static void setApplicationContext(Context context) {
		sApplicationContext = context;
	}

	public static Context getApplicationContext() {
		return sApplicationContext;
	}
}
