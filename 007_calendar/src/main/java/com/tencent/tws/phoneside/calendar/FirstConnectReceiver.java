/*
 * Tells DeviceSyncManager that a device was first connected by scanning; TheApplication registers
 * it for that single scan action, so the action is not checked and every delivered intent triggers
 * the call.
 */
package com.tencent.tws.phoneside.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.phoneside.calendar.tools.DeviceSyncManager;

import qrom.component.log.QRomLog;

final class FirstConnectReceiver extends BroadcastReceiver {

    FirstConnectReceiver(TheApplication application) {
    }

    @Override
    public final void onReceive(final Context context, final Intent inte) {
        final String action = inte.getAction();
        QRomLog.d(TheApplication.TAG, "calendar_phone_plugin scran success");
        DeviceSyncManager.getInstance().onFirstConnectByScan();
    }
}
