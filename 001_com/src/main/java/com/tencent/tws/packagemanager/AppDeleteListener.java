/*
 * Contract for receiving a package-removal result and a list of app entries tagged with request
 * id, flag and icon flag.
 */
package com.tencent.tws.packagemanager;

import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;

public interface AppDeleteListener {

        void packageDeleted(String packageName, int reason);

        void onAppListReceived(long reqId, int flag, int iconFlag,
                               List<AppItemInfo> appInfoList);

}
