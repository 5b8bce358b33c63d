package com.tencent.tws.phoneside.ota.upgrade;

/**
 * Closes the "checking ROM" dialog of the upgrade screen.
 */
class DismissCheckingRunnable implements Runnable {
	private final OTAActivity activity;

	DismissCheckingRunnable(OTAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkRomDialog.dismiss();
	}
}
