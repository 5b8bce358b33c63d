/*
 * Handles notification commands from the watch. Commands 1005 and 1016 decode a
 * NotificationRemovedNotify and rebroadcast it inside this app, as the removed or trigger action,
 * with the message under the "Result" extra. Command 1007 launches the phone app named in a
 * PhoneCallBackReq; if that app has no launch intent, it answers the connected device with command
 * 1015. Command 1008 turns that app's notification switch off through
 * NotificationDataSourceProvider and tells the optional NotifySwitchListener. Command 1004 is only
 * logged, and one instance is shared through getInstance.
 */
package com.tencent.tws.phoneside.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import com.tencent.tws.proto.NotificationRemovedNotify;
import com.tencent.tws.proto.PhoneCallBackReq;
import com.tencent.tws.util.WakeLockUtils;

import qrom.component.log.QRomLog;

public class NotificationApiModule implements ICommandHandler {
    /**
     * May be null; a block from the watch then still updates the data source, just without a
     * callback.
     */
    private NotifySwitchListener mNotifySwitchBtnChangedListener;

    /**
     * Called after a block from the watch with the package name and the new switch state, which is
     * always false from this class.
     */
    public interface NotifySwitchListener {
        void onSwitchChanged(String packageName, boolean status);
    }

    public void setNotifySwitchBtnChangedListener(NotifySwitchListener listener) {
        mNotifySwitchBtnChangedListener = listener;
    }

    public static final String TAG = "NotificationApiModule";
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile NotificationApiModule instance = null;
    private static Object lockObject = new Object();

    public static NotificationApiModule getInstance() {
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new NotificationApiModule();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean doCommand(TwsMsg aMsg, Device fromDev) {
        switch (aMsg.cmd()) {
            case 1005:
                handleNotificationRemoved(aMsg);
                break;
            case 1004:
                handleNotificationPosted(aMsg);
                break;
            case 1007:
                OpenApp(aMsg);
                break;
            case 1008:
                blockApp(aMsg);
                break;
            case 1016:
                triggerNotificationAction(aMsg);
                break;
        }
        // Every command is reported as handled, whether known or not.
        return true;
    }

    private void handleNotificationPosted(TwsMsg aMsg) {
        QRomLog.d(TAG, "---------- handleNotificationPosted -----------");
    }

    private void handleNotificationRemoved(TwsMsg aMsg) {

        QRomLog.d(TAG, "---------- handleNotificationRemoved -----------");
        NotificationRemovedNotify msg = new NotificationRemovedNotify();
        msg.readFrom(aMsg.getInputStreamUTF8());

        Intent notificationRemovedIntent = new Intent();
        notificationRemovedIntent.setAction(NotificationActions.ACTION_NOTIFICATION_REMOVED);
        // setPackage limits delivery to receivers in this app; they must read the message under
        // the same "Result" key.
        notificationRemovedIntent.setPackage(GlobalObj.g_appContext.getPackageName());
        notificationRemovedIntent.putExtra("Result", msg);
        GlobalObj.g_appContext.sendBroadcast(notificationRemovedIntent);
    }

    private void OpenApp(TwsMsg aMsg) {

        PhoneCallBackReq req = new PhoneCallBackReq();
        req.readFrom(aMsg.getInputStreamUTF8());

        // The package name travels in the phone-number field of PhoneCallBackReq, which both 1007
        // and 1008 reuse.
        String pkgName = req.getStrPhoneCallBackNumber();

        QRomLog.v(TAG, "Open App Request pkgName : " + pkgName);

        startAPPFromPackageName(GlobalObj.g_appContext, pkgName);
    }

    /**
     * Starts the app's launch activity and wakes the screen; if the package has no launch intent,
     * the failure is reported to the watch instead.
     */
    public void startAPPFromPackageName(Context context, String appPkgName) {
        QRomLog.v(TAG, "---- startAPPFromPackageName ----");
        Intent localIntent = isexit(context, appPkgName);
        if (localIntent == null) {
            Log.i(TAG, "APP not found!");
            handleOpenAppFailed();
        } else {
            // The intent from getLaunchIntentForPackage already carries FLAG_ACTIVITY_NEW_TASK,
            // which is needed when starting from the application context.
            context.startActivity(localIntent);
            WakeLockUtils.wakeSreenOn(context);
        }
    }

    /**
     * Returns the launch intent, or null when the package is missing or has no launchable
     * activity.
     */
    public static Intent isexit(Context context, String appPkgName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(appPkgName);
        return intent;
    }

    /**
     * Decodes and broadcasts the same way as handleNotificationRemoved; receivers tell the two
     * apart only by the action.
     */
    private void triggerNotificationAction(TwsMsg aMsg) {
        QRomLog.d(TAG, "---------- triggerNotificationAction -----------");
        NotificationRemovedNotify msg = new NotificationRemovedNotify();
        msg.readFrom(aMsg.getInputStreamUTF8());

        Intent notificationRemovedIntent = new Intent();
        notificationRemovedIntent.setAction(NotificationActions.ACTION_NOTIFICATION_TRIGGER);
        notificationRemovedIntent.setPackage(GlobalObj.g_appContext.getPackageName());
        notificationRemovedIntent.putExtra("Result", msg);
        GlobalObj.g_appContext.sendBroadcast(notificationRemovedIntent);
    }

    private void blockApp(TwsMsg aMsg) {
        QRomLog.d(TAG, "---------- blockApp -----------");

        PhoneCallBackReq req = new PhoneCallBackReq();
        req.readFrom(aMsg.getInputStreamUTF8());

        updateNotifyStatusFromWatchBlock(req.getStrPhoneCallBackNumber(), false);
    }

    private void updateNotifyStatusFromWatchBlock(String pkgName, boolean status) {
        // the data source saves the switch and tells the watch
        NotificationDataSourceProvider.getInstance().requestSwitchChange(pkgName, status);
        // The listener runs on the same thread that delivered the command, after the data source
        // call returns.
        if (mNotifySwitchBtnChangedListener != null) {
            mNotifySwitchBtnChangedListener.onSwitchChanged(pkgName, status);
        }
    }

    private long handleOpenAppFailed()
    {
        QRomLog.v(TAG, "---- handleOpenAppFailed ----");
        // Stays -1 when no device is connected; otherwise it holds sendCmd's id, which is negative
        // when the send fails.
        long ret = -1;

        Device dev = DevMgr.getInstance().connectedDev();
        if (dev == null)
            return ret;

        // An empty string is the whole failure payload; no package name is sent back.
        final PhoneCallBackReq openAppResult = new PhoneCallBackReq("");
        // 1015: open app result sent back to the watch
        ret = MsgSender.getInstance().sendCmd(dev, 1015,
                openAppResult, null);
        return ret;
    }
}
