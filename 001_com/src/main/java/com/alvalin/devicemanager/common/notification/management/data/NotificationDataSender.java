/*
 * Packs notification-setting items into a NotifyItemRsp and sends them to the currently connected
 * watch as command 1014. Each batch is tagged with a sync type: 1 for the full list from
 * AppNotifyRegistry.getAppropriateApps, 2 for one or more individual apps, and 3 for a single
 * switch change. Every public method funnels into sendData, which returns silently when the batch
 * is empty or no device is connected. Each call passes a null callback, so the send result is
 * never observed here.
 */
package com.alvalin.devicemanager.common.notification.management.data;

import android.text.TextUtils;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.proto.NotifyItem;
import com.tencent.tws.proto.NotifyItemRsp;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class NotificationDataSender {

    private static final String TAG = "NotificationDataSender";

    /**
     * 发送开关状态改变
     * 
     * @param signature
     * @param isWhiteList
     */
    public static void sendSwitchChangeToWatch(String signature, int isWhiteList) {
        // A null or empty key returns before any lookup. The value is used directly as the
        // AppNotifyRegistry key, and an unknown key also returns silently.
        if (TextUtils.isEmpty(signature)) {
            QRomLog.w(TAG, "sendSwitchChangeToWatch key is NULl. switchStatus = " + isWhiteList);
            return;
        }

        AppNotificationInfo app = AppNotifyRegistry.getApp(signature);
        if (app == null) {
            QRomLog.w(TAG, "sendSwitchChangeToWatch app is NULL.");
            return;
        }

        // The watch side is addressed by the mapped package name when one is set, otherwise by the
        // phone package name. For example, an app whose mapping is x.watch is sent as x.watch.
        String mappingWatchAppPackageName = app.packageName;
        if (!TextUtils.isEmpty(app.mappingWatchAppPackageName)) {
            mappingWatchAppPackageName = app.mappingWatchAppPackageName;
        }

        QRomLog.i(TAG, "sendSwitchChangeToWatch packageName = " + mappingWatchAppPackageName
                + ", switchStatus = " + isWhiteList);

        // Only the package name and switch status are set here; every other item field keeps
        // whatever the NotifyItem constructor gives it.
        NotifyItem item = new NotifyItem();
        item.mPackageName = mappingWatchAppPackageName;
        item.mSwitchStatus = isWhiteList;

        ArrayList<NotifyItem> itemsArray = new ArrayList<NotifyItem>();
        itemsArray.add(item);

        // The switch change goes out alone, as a one-item batch with sync type 3.
        sendData(itemsArray, 3, null);
    }

    /**
     * 单个app发送到手表侧
     * 
     * @param app
     */
    public static void sendAppToWatch(AppNotificationInfo app) {
        if (app == null) {
            QRomLog.w(TAG, "sendToWatch app is NULL");
            return;
        }
        // The item is built by AppNotificationInfo.toNotifyItem and routed through
        // sendItemsToWatch, so it is sent with sync type 2.
        NotifyItem item = AppNotificationInfo.toNotifyItem(app);

        QRomLog.i(TAG, "sendToWatch item = " + app.toString());

        ArrayList<NotifyItem> list = new ArrayList<NotifyItem>();
        list.add(item);

        sendItemsToWatch(list);
    }

    /**
     * 将数据发送到手表
     * 
     * @param items
     */
    public static void sendItemsToWatch(ArrayList<NotifyItem> items) {

        // Only a null or empty list is rejected here. Whether a device is connected is checked
        // later, in sendData.
        if (items == null || items.isEmpty()) {
            QRomLog.w(TAG, "sendToWatch disconnected. dataSize = " + (items == null ? 0 : items.size()));
            return;
        }

        QRomLog.i(TAG, "sendToWatch dataSize = " + items.size());

        sendData(items, 2, null);

    }

    /**
     * 发送所有数据到手表侧
     */
    public static void sendAllToWatch() {
        // The size is read before sendData's empty check, so this path needs getAppropriateApps to
        // return a non-null list. The whole list is sent as one batch with sync type 1.
        ArrayList<NotifyItem> list = AppNotifyRegistry.getAppropriateApps();

        QRomLog.w(TAG, "sendAllAppropriateDataToWatch dataSize = " + list.size());

        sendData(list, 1, null);
    }

    /**
     * This is the shared send path. Both the empty-batch case and the no-device case return
     * without error. Otherwise the items and sync type are wrapped in a NotifyItemRsp and sent to
     * the device DevMgr reports as connected.
     */
    private static void sendData(ArrayList<NotifyItem> items, int syncType,
            final MsgSender.MsgSendCallBack callback) {

        if (items == null || items.isEmpty()) {
            QRomLog.w(TAG, "send data is EMPTY");
            return;
        }

        Device connDevice = DevMgr.getInstance().connectedDev();
        if (connDevice == null) {
            QRomLog.w(TAG, "send disconnected");
            return;
        }

        QRomLog.w(TAG, "send data size = " + items.size());

        NotifyItemRsp rsp = new NotifyItemRsp();
        rsp.items = items;
        rsp.mSyncType = syncType;

        // The response is serialized here only so its byte size can be logged. sendCmd receives
        // the object itself, not these bytes.
        QRomLog.i(TAG, "send bytes size = " + rsp.toByteArray().length);

        MsgSender.getInstance().sendCmd(connDevice, 1014, rsp,
                callback);
    }

}
