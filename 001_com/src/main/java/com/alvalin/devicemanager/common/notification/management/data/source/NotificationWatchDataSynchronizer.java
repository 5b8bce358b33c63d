/*
 * Keeps AppNotifyRegistry in step with the notification settings held on the watch. On a
 * device-connected broadcast it asks the connected watch for all of its data, using command 1012
 * with an empty item list. The reply, handed to handleReceivedData, is applied as a full sync
 * (type 1) or an incremental sync (type 2). A full sync merges the watch's items, reconciles the
 * phone entries the watch no longer lists, then resends the whole registry. An incremental sync
 * applies per-item add or delete commands and echoes changed items back.
 * NotificationDataSourceProvider is reloaded after every non-empty reply.
 */
package com.alvalin.devicemanager.common.notification.management.data.source;

import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alvalin.devicemanager.common.notification.management.data.NotificationDataSender;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.proto.NotifyItem;
import com.tencent.tws.proto.NotifyItemRsp;
import com.tencent.tws.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import qrom.component.log.QRomLog;

/**
 * Watch端数据同步器.
 */
public class NotificationWatchDataSynchronizer {

    private static final String TAG = "NotificationWatchDataSynchronizer";

    private DeviceConnectedReceiver receiver;

    /**
     * 设备连接广播接收器.
     */
    private class DeviceConnectedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action; the string is compared again before acting.
            if (intent.getAction().equals("Action.Tws.device_connected")) {
                requestAllWatchData();
            }
        }

    }

    public NotificationWatchDataSynchronizer() {
        // Each new instance registers its own receiver with the application context.
        registerReceiver();
    }

    /**
     * 注册设备连接广播
     */
    private void registerReceiver() {
        receiver = new DeviceConnectedReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_connected");

        GlobalObj.g_appContext.registerReceiver(receiver, filter);
    }

    /**
     * 发送命令请求手表侧全部应用通知设置数据
     */
    private void requestAllWatchData() {
        // Without a connected device the request is dropped, and the next connect broadcast
        // triggers a new attempt.
        Device oConnectedDev = DevMgr.getInstance().connectedDev();
        if (oConnectedDev == null) {
            QRomLog.w(TAG, "requestAllWatchData oConnectedDev is NULL");
            return;
        }

        QRomLog.v(TAG, "requestAllWatchData");

        // The request carries an empty item list and leaves the sync type at the NotifyItemRsp
        // default.
        NotifyItemRsp rsp = new NotifyItemRsp();
        rsp.items = new ArrayList<NotifyItem>();
        MsgSender.getInstance().sendCmd(oConnectedDev, 1012,
                rsp, null);
    }

    public void handleReceivedData(NotifyItemRsp rsp) {

        final int syncType = rsp.mSyncType;
        final ArrayList<NotifyItem> items = rsp.items;

        // An empty reply stops here, so neither the registry nor the data source is touched.
        if (items == null || items.isEmpty()) {
            QRomLog.w(TAG, "handleReceivedData items is NULL. syncType = " + syncType);
            return;
        }

        handleSyncCommandData(items, syncType);
    }

    /**
     * 处理同步相关的命令
     *
     * @param items
     * @param syncType
     */
    private void handleSyncCommandData(ArrayList<NotifyItem> items, int syncType) {
        QRomLog.v(TAG, "handleSyncCommadDatas itemsSize = " + items.size() + ", syncType = "
                + syncType);

        // After merging, type 1 calls sendAllToWatch so the watch receives the phone's merged
        // view. Type 2 sends per item from inside its handlers. Any other type changes nothing but
        // still triggers the reload below.
        switch (syncType) {
            case 1:
                handleFullDataSync(items);
                NotificationDataSender.sendAllToWatch();
                break;
            case 2:
                handleIncrementalDataSync(items);
                break;
            default:
                break;
        }

        // 通知数据源被刷新了。
        NotificationDataSourceProvider.getInstance().reload();
    }

    /**
     * 处理全量数据同步
     *
     * @param items
     */
    private void handleFullDataSync(ArrayList<NotifyItem> items) {

        // The map doubles as a to-do list. Each package the watch reports is removed from it, and
        // whatever remains afterwards goes to handleExcessWatchApps.
        Map<String, AppNotificationInfo> databaseDatas = AppNotifyRegistry.getAllApps();

        for (NotifyItem item : items) {
            final AppNotificationInfo watchApp = AppNotificationInfo.fromNotifyItem(item);
            final String packageName = watchApp.packageName;

            AppNotificationInfo databaseData = databaseDatas.get(packageName);

            QRomLog.v(TAG, "handleFullDataSync watchItem = " + item.toString()
                    + ", databaseData = " + databaseData);

            // A package new to the phone gets switch 1 if the watch flags it with isTwsWatchApp,
            // otherwise the NotificationUtils default. Its platform type is whatever
            // fromNotifyItem set.
            if (databaseData == null) {
                // 数据库中没有该应用，取默认开关
                int defaultSwitch = 0;
                if (watchApp.isTwsWatchApp) {
                    // 对于TWS联动应用，默认开关为开。
                    defaultSwitch = 1;
                } else {
                    defaultSwitch = NotificationUtils.getDefaultWhiteListValue(
                            watchApp.packageName);
                }
                watchApp.switchStatus = defaultSwitch;
            } else {
                // 根据手机侧是否安装确定平台类型，并沿用之前的开关
                if (DeviceUtils.checkAppInstalled(GlobalObj.g_appContext, packageName)) {
                    watchApp.appPlatformType = 13;
                } else {
                    watchApp.appPlatformType = 11;

                }
                watchApp.switchStatus = databaseData.switchStatus;
            }
            // 重置syncType
            watchApp.syncCommandType = 0;

            QRomLog.d(TAG, "handleFullDataSync insert = " + watchApp.toString());

            // The sync command was cleared to 0 just before this save, whatever the watch sent.
            AppNotifyRegistry.saveApp(watchApp);

            // 应用已从手表侧处理完成，从数据库数据中剔除
            databaseDatas.remove(packageName);
        }

        handleExcessWatchApps(databaseDatas);
    }


    /**
     * 处理全量同步过后剩余的手机侧数据
     *
     * @param databaseDatas
     */
    private void handleExcessWatchApps(Map<String, AppNotificationInfo> databaseDatas) {

        QRomLog.v(TAG, "handleExcessWatchApp");

        // These are the entries the watch did not list. Special switch keys are kept and type 11
        // entries are deleted. Type 13 entries become type 12 with the mapping cleared, and type
        // 12 or other types stay unchanged.
        Set<String> packageNames = databaseDatas.keySet();

        for (String packageName : packageNames) {

            if (isSwitchKey(packageName)) {
                // 除开系统开关和默认应用
                QRomLog.d(TAG, "handleExcessWatchApp packageName = " + packageName + " ignore");
                continue;
            }

            final AppNotificationInfo databaseData = databaseDatas.get(packageName);

            int platformType = databaseData.appPlatformType;

            QRomLog.d(TAG, "handleExcessWatchApp packageName = " + packageName +
                    ", platformType = " + platformType + ", databaseData = " + databaseData.toString());

            switch (platformType) {
                case 11:
                    // 手表侧已没有的应用，直接删除
                    AppNotifyRegistry.deleteApp(packageName);
                    break;
                case 13:
                    // 手表侧已没有，改为仅手机侧应用
                    databaseData.appPlatformType = 12;
                    databaseData.mappingWatchAppPackageName = "";
                    AppNotifyRegistry.saveApp(databaseData);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isSwitchKey(String key) {
        // These are the same five keys as SPECIAL_SWITCH_KEYS in NotificationPackageInfoCollector,
        // written out again here, so the two lists must be kept in step.
        return "notification_switch".equals(key)
                || "system_notification_permission".equals(key)
                ||
                "notification_switch_when_using_phone".equals(key)
                ||
                "com.tencent.dialer".equals(key)
                ||
                "com.tencent.mms".equals(key);
    }
    /**
     * 处理增量同步
     *
     * @param items
     */
    private void handleIncrementalDataSync(ArrayList<NotifyItem> items) {

        // Each item's package name is the registry key. Command 1 merges the item, command 2
        // deletes it, and any other command is skipped.
        Map<String, AppNotificationInfo> databaseDatas = AppNotifyRegistry.getAllApps();
        for (NotifyItem item : items) {
            final AppNotificationInfo watchApp = AppNotificationInfo.fromNotifyItem(item);
            final String signature = watchApp.packageName;

            AppNotificationInfo databaseData = databaseDatas.get(signature);

            QRomLog.v(TAG, "handleIncrementalDataSync watchItem = " + item.toString() +
                    ", databaseData = " + databaseData);

            // 以手表侧的操作为优先
            switch (watchApp.syncCommandType) {
                case 1:
                    handleIncrementalNewDataSync(watchApp, databaseData, signature);
                    break;
                case 2:
                    handleIncrementalDelDataSync(watchApp, databaseData, signature);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleIncrementalNewDataSync(AppNotificationInfo watchApp,
            AppNotificationInfo databaseData, String packageName) {

        // Applies the same merge rule as a full sync, for one item. The result is also sent
        // straight back to the watch as a sync type 2 batch.
        QRomLog.v(TAG, "handleIncrementalNewDataSync packageName = " + packageName +
                ", watchApp = " + watchApp.toString() + ", databaseData = " + databaseData);

        // 数据库中没有则取默认开关
        if (databaseData == null) {
            int defaultSwitch = watchApp.isTwsWatchApp ? 1 :
                    NotificationUtils.getDefaultWhiteListValue(
                            packageName);
            watchApp.switchStatus = defaultSwitch;
        } else {

            // 处理平台类型
            if (DeviceUtils.checkAppInstalled(GlobalObj.g_appContext, packageName)) {
                watchApp.appPlatformType = 13;
            } else {
                watchApp.appPlatformType = 11;
            }

            watchApp.switchStatus = databaseData.switchStatus;

        }
        // 重置syncType
        watchApp.syncCommandType = 0;

        QRomLog.d(TAG, "handleIncrementalNewDataSync packageName = " + packageName +
                ", watchApp = " + watchApp.toString() + ", databaseData = " + databaseData);

        AppNotifyRegistry.saveApp(watchApp);

        // 发送给手表侧
        NotificationDataSender.sendAppToWatch(watchApp);
    }

    private void handleIncrementalDelDataSync(AppNotificationInfo watchApp,
            AppNotificationInfo databaseData, String packageName) {

        QRomLog.d(TAG, "handleIncrementalDelDataSync packageName = " + packageName +
                ", watchApp = " + watchApp.toString() + ", databaseData = " + databaseData);

        // 数据库中没有该应用则不处理
        if (databaseData != null) {
            // Only stored entries react. Type 11 is deleted without telling the watch. Type 13
            // becomes type 12 with the mapping cleared and is sent back. Type 12 is left
            // unchanged.
            if (databaseData.appPlatformType == 11) {
                // 删除
                AppNotifyRegistry.deleteApp(packageName);
            } else if (databaseData.appPlatformType == 13) {
                // 改为仅手机侧应用
                databaseData.appPlatformType = 12;
                databaseData.mappingWatchAppPackageName = "";
                AppNotifyRegistry.saveApp(databaseData);
                // 发送给手表侧
                NotificationDataSender.sendAppToWatch(databaseData);
            }
        }
    }
}
