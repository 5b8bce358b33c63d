package com.tencent.tws.phoneside;

import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.tencent.tws.gdevicemanager.R;

/**
 * The about screen's update check: when a new version was found, its tip says so.
 */
class UpgradeCheckCallback implements DMUpgradeWupManager.CheckCallback {
	private final AboutAppActivity activity;

	UpgradeCheckCallback(AboutAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckComplete(boolean isNeedUpgrade) {
		if (isNeedUpgrade) {
			activity.versionTipTextView.setText(R.string.settings_have_update);
		}
	}
}
