/*
 * Reads an APK file's package name and version code through PackageManager.getPackageArchiveInfo,
 * and its signature string through ApplicationUtils. If the archive cannot be parsed, the name
 * stays null and the version stays 0, but the certification is still read, because that step does
 * not depend on the parse result. The values are exposed through getters and setters, and
 * toString/printf format all three for logging.
 */
package com.tencent.tws.packagemanager.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.tws.util.ApplicationUtils;

import qrom.component.log.QRomLog;

/**
* 该类提供给匹配手机。读取相关的信息，格式为packagename和version_code
 **/
public class ApkInfo {

    /**
     * This uses the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass()
            .getSimpleName();

    private String packageName = null; // 与 version_code 对应
    private int versionCode = 0; // 与 packageName 对应

    private String certification = null;

    public ApkInfo(Context context, String apkFilePath) {
        // GET_ACTIVITIES is the only flag requested; the package name and version code are read
        // from the result regardless.
        PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath,
                PackageManager.GET_ACTIVITIES);

        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            // Points the ApplicationInfo's source directories at the archive being inspected.
            // Nothing later in this class reads them back.
            appInfo.sourceDir = apkFilePath;
            appInfo.publicSourceDir = apkFilePath;

            setPackageName(appInfo.packageName);
            setVersionCode(pkgInfo.versionCode);

            QRomLog.i(TAG, String.format("PkgInfo: %s", String.format(
                    "PackageName:%s, Vesion: %d, ", packageName, getVersionCode())));
        }

        // Runs outside the null check, so an unparseable archive still gets its certification
        // looked up from the same path.
        setCertification(getCertificationFromPath(apkFilePath));
    }

    private String getCertificationFromPath(String path) {
        String cert = null;
        cert = ApplicationUtils.getAPKSignaturesByPath(path);
        return cert;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    @Override
    public String toString() {
        String info = String.format(
                "Apk info: packageName = %s verson code = %d certification string = %s",
                getPackageName(), getVersionCode(), getCertification());
        return info;
    }

    /**
     * Writes the toString form at debug level under this class's TAG.
     */
    public void printf() {
        QRomLog.d(TAG, toString());
    }

}
