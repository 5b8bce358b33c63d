package com.tencent.tws.packagemanager.module;

/**
 * An app read from an apk file on this device: name, package, version, icon and the file's path.
 */
public class LocalAppItemInfo {
    private String appName;
    private String filePath;
    private String appPackageName;
    private String appVersionName;
    private int appVersionCode;
    private byte[] appIcon;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppIcon(byte[] appIcon) {
        this.appIcon = appIcon;
    }
}
