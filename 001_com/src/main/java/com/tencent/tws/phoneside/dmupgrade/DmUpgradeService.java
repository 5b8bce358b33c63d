/*
 * A started-only service (onBind returns null) that runs a version check through
 * DMUpgradeWupManager. The forced-check action passes true as the second argument, and any other
 * non-null intent passes false.
 */
package com.tencent.tws.phoneside.dmupgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;

import qrom.component.log.QRomLog;

public class DmUpgradeService extends Service{
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// A null intent, such as one from a system restart of the service, triggers no check.
		if(intent != null) {
			String action = intent.getAction();
			QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister", "into onStartCommand");
			if(action != null && action.equals("action_dm_force_upgrade_check")) {
				QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister", "into onStartCommand true");
				DMUpgradeWupManager.getInstance().checkVersion(null, true, true);
			}else {
				DMUpgradeWupManager.getInstance().checkVersion(null, false, true);
			}
			
		}
		
		// The restart mode is left to the base Service.
		return super.onStartCommand(intent, flags, startId);
	}
	
}
