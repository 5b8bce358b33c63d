package com.tencent.tws.sharelib.util;

import qrom.component.log.QRomLog;

/**
 * What the host's activities tab reaches of the activities plug-in: its QR-code and history
 * screens. The plug-in hands in its functions when it is loaded; until then the calls only log.
 */
public class ActivityPluginFuncProxy {

	private static final String TAG = "ActivityPluginFuncProxy";

	/** The screens the activities plug-in opens for the host. */
	public interface ActivityPluginFunc {
		void openQCodeActivity();

		void openHistoryActivity();
	}

	private static final ActivityPluginFuncProxy sInstance = new ActivityPluginFuncProxy();

	private ActivityPluginFunc mFunc;

	public static ActivityPluginFuncProxy getInstance() {
		return sInstance;
	}

	public void setActivityPluginFunc(ActivityPluginFunc func) {
		mFunc = func;
	}

	public void openQCodeActivity() {
		if (mFunc == null) {
			QRomLog.w(TAG, "openQCodeActivity: activities plug-in not loaded");
			return;
		}
		mFunc.openQCodeActivity();
	}

	public void openHistoryActivity() {
		if (mFunc == null) {
			QRomLog.w(TAG, "openHistoryActivity: activities plug-in not loaded");
			return;
		}
		mFunc.openHistoryActivity();
	}
}
