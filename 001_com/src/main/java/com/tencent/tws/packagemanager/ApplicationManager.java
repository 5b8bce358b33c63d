package com.tencent.tws.packagemanager;

import android.content.Context;

import com.tencent.tws.framework.global.GlobalObj;

import java.util.List;

import qrom.component.log.QRomLog;

/**
 * Be used to install, delete packages, query packages and other things on the connected device.<br/>
 * 下发,删除，安装应用管理类，apk的相关操作在该类进行功能封装.<br/>
 */
public class ApplicationManager {
    private static ApplicationManager INSTANCE = null;
    private static final String TAG = "ApplicationManager";
    private static Object INSTANCE_LOCK = new Object();
    Context mContext;
    boolean mIsApplicationManagerCoreBound = false;

    public ApplicationManager() {
        QRomLog.d(TAG, "ApplicationManager()");
        mContext = GlobalObj.g_appContext;
    }

    public static ApplicationManager getInstance() {
        if (INSTANCE == null) {
            synchronized (INSTANCE_LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new ApplicationManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Set the listener that receives the app events.
     *
     * @param l
     */
    public void setAppEventListener(AppEventListener l) {
        QRomLog.d(TAG, "adding AppEventListener listener: " + l.toString());
        ApplicationManagerCore.getInstance().setAppEventListener(l);

    }

    /**
     * Query package information.
     *
     * @param packagePath the package path you want to query. <br/>
     */
    public void queryPackageByPath(String packagePath) {
        QRomLog.d(TAG, "queryPackageByPath()");
        ApplicationManagerCore.getInstance().queryPackageByPath(packagePath);
    }

    /**
     * Query package information.
     *
     * @param packageName
     */
    public void queryPackageByPackgeName(String packageName) {
        QRomLog.d(TAG, "queryPackageByPackgeName()");
        ApplicationManagerCore.getInstance().queryPackageByPackgeName(packageName);
    }

    /**
     * Install package.
     *
     * @param packapgePath    the package path should be installed. <br/>
     * @param isDirectInstall true, first send the package info so the device can check whether it is installed.
     *                        false, ask the device to install the package directly.<br/>
     * @return the request result, -1 if no device is connected,
     * {@link AppInstallError#ERROR_GET_PKGINFO} if the package info can not be read.
     * <br/>
     */
    public long installPackage(String packapgePath, boolean isDirectInstall) {
        QRomLog.d(TAG, "installPackage()");
        return ApplicationManagerCore.getInstance().installPackage(packapgePath, isDirectInstall);
    }

    /**
     * Delete a package.
     *
     * @param packageName the package name should be deleted. <br/>
     */
    public void deletePackage(String packageName) {
        QRomLog.d(TAG, "deletePackage()");
        ApplicationManagerCore.getInstance().deletePackage(packageName);
    }

    /**
     * Fetch All apps.
     *
     * @param iconFlag
     */
    public long fetchAppInfo(int iconFlag) {
        QRomLog.d(TAG, "fetchAppInfo()");
        return ApplicationManagerCore.getInstance().fetchAppInfo(iconFlag);
    }

    /**
     * Fetch special apps
     *
     * @param packageNames
     * @param iconFlag
     */

    public long fetchAppInfoByPkgNames(List<String> packageNames, int iconFlag) {
        return ApplicationManagerCore.getInstance().fetchAppInfoByPkgNames(packageNames, iconFlag);
    }

}
