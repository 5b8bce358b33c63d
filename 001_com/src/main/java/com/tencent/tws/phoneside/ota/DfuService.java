/*
 * Nordic DFU service subclass whose notifications target DFUActivity and which always reports
 * debug mode as on.
 */
package com.tencent.tws.phoneside.ota;

import android.app.Activity;

import com.tencent.tws.phoneside.ota.view.DFUActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
	@Override
	protected Class<? extends Activity> getNotificationTarget() {
		return DFUActivity.class;
	}

	@Override
	protected boolean isDebug() {
		return true;
	}

}
