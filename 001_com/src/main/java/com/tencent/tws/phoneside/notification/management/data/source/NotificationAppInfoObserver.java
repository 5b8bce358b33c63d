package com.tencent.tws.phoneside.notification.management.data.source;

import com.tencent.tws.base.info.ObtainWatchAppInfoManager;
import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.phoneside.notification.management.util.SwitchStatusHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * Keeps the app icons the watch sends and tells the provider which packages got one.
 */
class NotificationAppInfoObserver implements ObtainWatchAppInfoManager.AppInfoObserver {
    private static final String TAG = "NotificationAppInfoObserver";

    private final NotificationDataSourceProvider provider;

    NotificationAppInfoObserver(NotificationDataSourceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAppInfoObtained(int iRequestType, int iFlag, List<AppItemInfo> appInfoList) {
        if (appInfoList == null) {
            return;
        }
        for (AppItemInfo info : appInfoList) {
            if (info.appIcon == null) {
                continue;
            }
            File file = SwitchStatusHelper.getAppIconFile(info.appPackageName);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(info.appIcon);
            } catch (IOException e) {
                QRomLog.w(TAG, "save icon failed: " + info.appPackageName + ", " + e);
                continue;
            }
            // Work code 3 posts the cached items matching this package to the item listener.
            provider.workHandler.obtainMessage(3, info.appPackageName).sendToTarget();
        }
    }
}
