package com.calvirio.plugin.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The current process: its name, and whether it is the host's main process.
 */
public class ProcessUtil {

	/** The name of this process, or null when the system does not list it. */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null && am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/** The host process is the one named after the package. */
	public static boolean isHostProcess(Context context) {
		return context.getPackageName().equals(getCurProcessName(context));
	}
}
