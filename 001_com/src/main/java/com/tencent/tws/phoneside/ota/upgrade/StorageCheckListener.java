package com.tencent.tws.phoneside.ota.upgrade;

import android.content.DialogInterface;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;

/**
 * "Check storage" button of the watch-storage-full dialog: opens the watch storage manager.
 */
class StorageCheckListener implements DialogInterface.OnClickListener {
	private final OTAActivity activity;

	StorageCheckListener(OTAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OtaManager.getInstance().openStorageManager();
	}
}
