/*
 * Registers one receiver on the application context for the "Action.tws.DmCanNotSupportWatch"
 * broadcast, and each such broadcast starts DmUpgradeService with the forced-check action. The
 * static flag and receiver make register and unregister idempotent: repeated register calls do
 * nothing until unregister runs, and unregister drops the receiver so the next register builds a
 * fresh one.
 */
package com.tencent.tws.phoneside.dmupgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

public class DmCompatibleWatchCheckRegister {
	
	/**
	 * True between a register and the matching unregister; it guards against registering the same
	 * receiver twice, or unregistering one that was never registered.
	 */
	private static boolean isInit = false;
	private static DmCompatibleWatchReceiver receiver;
	
	public static void registerDmSupportReceiver() {
		 QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister.registerDmSupportReceiver()", "into registerDmSupportReceiver");
		 QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister", "DmCompatibleWatchCheckRegister registerDmSupportReceiver mIsInit = " + isInit);
		if(!isInit) {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction("Action.tws.DmCanNotSupportWatch");
			if(receiver == null) {
				receiver = new DmCompatibleWatchReceiver();
			}
			// Registration is on the application context, not an activity, so it lasts until
			// unregisterDmSupportReceiver is called.
			GlobalObj.g_appContext.registerReceiver(receiver, intentfilter);
			isInit = true;
		}
	}
	
	public static void unregisterDmSupportReceiver() {
		QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister.unregisterDmSupportReceiver()", "into unregisterDmSupportReceiver");
		QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister", "DmCompatibleWatchCheckRegister unregisterDmSupportReceiver mIsInit = " + isInit);
		if(isInit) {
			if(null != receiver) {
				GlobalObj.g_appContext.unregisterReceiver(receiver);
				// Dropping the instance means the next registerDmSupportReceiver creates a new
				// receiver.
				receiver = null;
			}
			isInit = false;
		}
	}
	
	
	public static class DmCompatibleWatchReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister.onReceive()", "into onReceive");
			
			String action = intent.getAction();
			if(action != null) {
				QRomLog.d("DM.PHONE.DmCompatibleWatchCheckRegister.onReceive()", "action:" + action);
				if(action.equals("Action.tws.DmCanNotSupportWatch")) {
					// An explicit intent to the service; the action string selects the forced
					// branch in its onStartCommand.
					Intent serviceIntent = new Intent(context, DmUpgradeService.class);
					serviceIntent.setAction("action_dm_force_upgrade_check");
					context.startService(serviceIntent);
				}
			}else {
				QRomLog.e("DM.PHONE.DmCompatibleWatchCheckRegister.onReceive()", "action is null ");
			}
		}
		
	}


}
