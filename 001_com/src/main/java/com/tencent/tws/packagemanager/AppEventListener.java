/*
 * Callbacks that report the results of package-management requests sent to a connected device:
 * install and delete outcomes, package-query answers and fetched app lists.
 */
package com.tencent.tws.packagemanager;

import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;

public interface AppEventListener {

        void onPackageInstalled(String packageName, int reason);

        void onPackageDeleted(String packageName, int reason);

        /**
         * versionMatched uses the 0/1/2 encoding produced by
         * ApplicationManagerCore.getVersionCodeMatchInfo.
         */
        void onPackageInfoQuery(String packageName, boolean isInstalled, int versionMatched, boolean isCertMatched);

        /**
         * @param flag      0,get All ; 1 get special
         * @param iconFlag  0,no icon ; 1, icon
         */
        void onFetchAppInfoReceived(long reqId, int flag, int iconFlag, List<AppItemInfo> appInfoList);

}
