/*
 * Starts the app's daemon service when this receiver gets a broadcast, then logs the started
 * component's class name, or "null" when none was started.
 */
package com.tencent.tws.phoneside;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import qrom.component.log.QRomLog;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.tencent.tws.phoneside.framework.DaemonService");
        // Setting the package makes the action-only intent explicit to this app, which Android
        // requires for startService.
        serviceIntent.setPackage(context.getPackageName()); 
        ComponentName serviceName = context.startService(serviceIntent);
        QRomLog.d("BootCompleteReceiver", "ComponentName is " + (serviceName == null ? "null" : serviceName.getClassName()));
        QRomLog.d("BootCompleteReceiver", "boot start");
	}
	
}
