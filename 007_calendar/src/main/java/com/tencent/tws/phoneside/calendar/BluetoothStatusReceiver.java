/*
 * Relays device link broadcasts to BluetoothSyncManager: a connect marks the link up and then
 * starts a sync, while both kinds of disconnect end in the same onDisconnected call.
 */
package com.tencent.tws.phoneside.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.phoneside.calendar.tools.BluetoothSyncManager;

import qrom.component.log.QRomLog;

final class BluetoothStatusReceiver extends BroadcastReceiver {

    BluetoothStatusReceiver(TheApplication application) {
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        final String action = intent.getAction();
        if (action.equals("Action.Tws.device_connected")) {
            QRomLog.d(TheApplication.TAG, "calendar_phone_plugin blue status connecting");
            // Called before startSync so the manager hears of the link before it is asked to sync.
            BluetoothSyncManager.getInstance().onConnected();

            BluetoothSyncManager.getInstance().startSync();
        } else if (action.equals("Action.Tws.device_active_disconnected")) {
            QRomLog.d(TheApplication.TAG, "calendar_phone_plugin blue status disconnect active");

            // Active and passive disconnects are handled the same way; only the log line tells
            // them apart.
            BluetoothSyncManager.getInstance().onDisconnected();
        } else if (action.equals("Action.Tws.device_passive_disconnected")) {
            QRomLog.d(TheApplication.TAG, "calendar_phone_plugin blue status disconnect passive");

            BluetoothSyncManager.getInstance().onDisconnected();
        }
    }
}
