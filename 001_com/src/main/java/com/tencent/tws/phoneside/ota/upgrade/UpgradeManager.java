package com.tencent.tws.phoneside.ota.upgrade;

import android.os.Handler;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

/**
 * The watch ROM upgrade as the upgrade screen and service of this package call it; the upgrade
 * itself (check, download, push, install) is OtaManager's.
 */
public class UpgradeManager {
	private static final UpgradeManager sInstance = new UpgradeManager();

	public static UpgradeManager getInstance() {
		return sInstance;
	}

	/** Asks for a version check of the connected watch. */
	public void beginVersionCheck() {
		OtaManager.getInstance().onCheckRequested();
	}

	/** The upgrade is in view: clears the "new version" marks of the home and watch screens. */
	public void prepareState() {
		OtaManager.getInstance().clearRedPointWatchManager();
		OtaManager.getInstance().clearRedPointHome();
	}

	/** Sends the current state again to the screen's handler, so the screen shows it. */
	public void restoreState() {
		OtaManager manager = OtaManager.getInstance();
		Handler handler = manager.getHandler();
		if (handler != null) {
			handler.sendEmptyMessage(manager.getStateValue());
		}
	}

	public String getTitleText() {
		return GlobalObj.g_appContext.getString(R.string.watchos_version);
	}
}
