/*
 * Handles command 1010 from the watch. It decodes a QNotificationRemovedNotify and rebroadcasts it
 * within this app as ACTION_QNOTIFICATION_REMOVED, with the message in the "Result" extra. Other
 * commands are ignored, yet doCommand still returns true. Unlike NotificationApiModule it has no
 * shared instance.
 */
package com.tencent.tws.phoneside.notification;

import android.content.Intent;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.QNotificationRemovedNotify;

import qrom.component.log.QRomLog;

public class QNotificationApiModule implements ICommandHandler {

    public static final String TAG = "QNotificationApiModule";

    @Override
    public boolean doCommand(TwsMsg aMsg, Device fromDev) {
        switch (aMsg.cmd()) {
        case 1010:
            handleQNotificationRemoved(aMsg);
            break;
        }
        return true;
    }

    private void handleQNotificationRemoved(TwsMsg aMsg) {

        QRomLog.d(TAG, "---------- handleQNotificationRemoved -----------");
        QNotificationRemovedNotify msg = new QNotificationRemovedNotify();
        msg.readFrom(aMsg.getInputStreamUTF8());

        Intent notificationRemovedIntent = new Intent();
        notificationRemovedIntent.setAction(NotificationActions.ACTION_QNOTIFICATION_REMOVED);
        // Restricting the package keeps the broadcast inside this app.
        notificationRemovedIntent.setPackage(GlobalObj.g_appContext.getPackageName());
        notificationRemovedIntent.putExtra("Result", msg);

        GlobalObj.g_appContext.sendBroadcast(notificationRemovedIntent);
    }
}
