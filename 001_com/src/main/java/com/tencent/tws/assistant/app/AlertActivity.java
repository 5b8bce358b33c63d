/*
 * Shows an alert dialog as a whole activity. onCreate builds an AlertController for the window and
 * an empty AlertParams. A subclass fills mAlertParams and then calls setupAlert, which applies
 * them and installs the content. Cancel, dismiss and the back key all end in finish, which drops
 * the window transition.
 */
package com.tencent.tws.assistant.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;

public abstract class AlertActivity extends Activity implements DialogInterface {

	private static final String LOG_TAG = AlertActivity.class.getName();

	protected AlertController mAlert;

	protected AlertController.AlertParams mAlertParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAlert = new AlertController(this, this, getWindow());
		mAlertParams = new AlertController.AlertParams(this);
	}

	public void cancel() {
		finish();
	}

	public void dismiss() {
		if (!isFinishing()) {
			finish();
		}
	}

	/**
	 * Must run before setupAlert, because it replaces mAlert and the params are applied to
	 * whichever controller is current; passing false keeps the controller built in onCreate.
	 */
	protected void setBottomDialog(boolean bBottom) {
		if (bBottom) {
			mAlert = new AlertController(this, this, getWindow(), bBottom);
			Window window = this.getWindow();
			window.setGravity(Gravity.BOTTOM);
		}
	}

	protected void setupAlert() {
		mAlertParams.apply(mAlert);
		mAlert.installContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mAlert.onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mAlert.onKeyUp(keyCode, event))
			return true;

		// After the controller declines the key, back closes the activity only when a tracked
		// press is released without being canceled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			finish();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Zero for both resources means no enter or exit animation is played.
		overridePendingTransition(0, 0);
	}
}
