/*
 * Static helpers for app packages and versions. They read a key=value version file from a
 * package's assets, check whether a package is installed or running, detect the first run after an
 * install or upgrade, and read a QUA string from the device manager package's shared preferences.
 * Cross-package reads get a foreign Context through createPackageContext on a fixed package name,
 * and the version reads then pass it to getReleaseVersion. Most helpers take their Context from
 * GlobelDef, so that global context must be set before they are called. Missing packages and
 * unreadable assets come back as -1, null or false rather than exceptions.
 */
package com.tencent.tws.devicemanager.sports.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;

import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.devicemanager.sports.data.UpdateInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.util.EncodingUtils;
import org.xmlpull.v1.XmlPullParser;

import tws.component.log.TwsLog;

public class ApplicationManager {
    /**
     * Asset name of the version file, whose content getReleaseVersion expects in key=value form.
     */
    public static final String versionFile = "version.ini";

    /**
     * Preference file and key that readDMQua reads through the device manager's package context.
     */
    private static final String KEY_QUA = "dm_qua";

    private static final String PREFERENCE_NAME = "preferrence_sport";

    private static final String ENCODING = "utf-8";

    private static final String TAG = "ApplicationManager";

    /**
     * 获取apk里面的version.ini 文件内容
     */
    private static String getFromAssets(Context context, String fileName) {
        // An empty name or any read failure gives an empty string, which callers treat as no file.
        // Otherwise the buffer is sized from available(), filled by a single read and decoded as
        // UTF-8.
        String result = "";
        if (TextUtils.isEmpty(fileName)) {
            return result;
        }
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            // 获取文件的字节数
            if (null != in) {
                int lenght = in.available();
                // 创建byte数组
                byte[] buffer = new byte[lenght];
                // 将文件中的数据读到byte数组中
                in.read(buffer);
                result = EncodingUtils.getString(buffer, ENCODING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前版本的versionCode
     */
    public static int getReleaseVersion(Context context, String fileName) {
        // Parses text such as "versionCode=42": splitting on '=' gives ["versionCode", "42"], and
        // the second piece becomes 42. An empty or missing file gives -1, text without any '='
        // gives 0, and pieces after the second are ignored.
        String text = getFromAssets(context, fileName);
        if (TextUtils.isEmpty(text)) {
            TwsLog.d(TAG, "text is null");
            return -1;
        }

        String[] array = text.split("=");
        if (array != null && array.length >= 2) {
            String versionCode = array[1];
            return Integer.valueOf(versionCode);
        }
        TwsLog.d(TAG, "array is null");
        return 0;
    }

    /**
     * 启动手表管家，需传入包名
     */
    public static void launchDeviceManager(String packageName) {
        // Does nothing for an empty name; otherwise starts the package's launch intent from the
        // global context.
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = GlobelDef.getInstance().getContext().getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            GlobelDef.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * 判断是否手表管家在运行
     */
    public static boolean isDMRunning(String packageName) {
        // Runs the ps command and scans its output line by line, returning true at the first line
        // that contains the package name, so any process name that merely contains it also
        // matches. A failed exec or read yields false, and the elapsed time is logged either way.
        boolean bRet = false;
        long start, end;
        start = System.currentTimeMillis();
        String command = "ps";
        InputStream input;
        BufferedReader bufer;
        Process p;
        try {
            p = Runtime.getRuntime().exec(command);
            input = p.getInputStream();
            bufer = new BufferedReader(new InputStreamReader(input));
            for (String line = bufer.readLine(); null != line; line = bufer.readLine()) {
                if (line.contains(packageName)) {
                    bRet = true;
                    TwsLog.d(TAG, "isDMRunning OK");
                    break;
                }
            }
        } catch (Exception e) {
            TwsLog.d(TAG, "isDMRunning not Running");
        }
        end = System.currentTimeMillis();
        TwsLog.d(TAG, "isDMRunning load time:" + (end - start));
        return bRet;
    }

    /**
     * 获取手机当前的分辨率
     */
    public static float getCurrentPhoneDpi() {
        // The diagonal in inches only feeds the log: 1080x1920 at 480 dpi gives sqrt(1080² +
        // 1920²) ≈ 2203 px, and 2203 / 480 ≈ 4.59. The value returned is the density scale factor,
        // not the dpi.
        DisplayMetrics dm = new DisplayMetrics();
        dm = GlobelDef.getInstance().getContext().getResources().getDisplayMetrics();
        int dpi = dm.densityDpi;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        double diagonal = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        float phoneSize = (float) (diagonal / dpi);
        TwsLog.d(TAG, "dpi:" + dpi + ",width:" + width + ",height:" + height + ",phoneSize:" + phoneSize);
        return dm.density;
    }

    /**
     * 该函数用于程序覆盖安装情况下准确获取程序是否第一次运行
     */
    public static boolean isAppFirstInstall(Context context) {
        // Compares the installed versionCode with the one last stored in preferences. When the
        // installed code is higher, it stores the new code and returns true, so it answers true
        // once per install or upgrade. Example: stored 5 and installed 6 gives true and stores 6,
        // and the next call gives false. An equal or lower code, or a failed lookup, gives false.
        boolean FirstOpen = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            int VersionCode = packageInfo.versionCode;
            int LastVersionCodeInSp = SharePreferenceUtils.getLocalVersionCode(context);

            if (VersionCode > LastVersionCodeInSp) {
                FirstOpen = true;
                SharePreferenceUtils.setLocalVersionCode(context, VersionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return FirstOpen;
    }

    /**
     * 是否手表管家需要升级
     */
    public boolean isDMNeedUpdate(int nVersionCode) {
        // Instance method, unlike the other helpers. Returns true only when the device manager
        // package is installed and its versionCode is below nVersionCode: installed 10 with 12
        // required gives true, while installed 12 gives false.
        boolean bRet = false;
        boolean bInstalled = isAppInstalled("com.tencent.tws.gdevicemanager");
        if (bInstalled) {
            try {
                int nCurVersionCode = GlobelDef.getInstance().getContext().getPackageManager()
                        .getPackageInfo("com.tencent.tws.gdevicemanager", 0).versionCode;
                if (nCurVersionCode < nVersionCode) {
                    bRet = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bRet;
    }

    /**
     * Pull-parses UTF-8 XML into an UpdateInfo, taking the text of each version and url start tag.
     * A repeated tag overwrites the earlier value, so the last one wins, and absent tags leave
     * UpdateInfo's own defaults.
     */
    private static UpdateInfo getUpdateInfo(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8"); // 设置输入流及编码
        int type = parser.getEventType();
        UpdateInfo info = new UpdateInfo(); // 实体
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText()); // 获取版本号
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText()); // 获取要升级的APK文件
                    }
                    break;
            }
            type = parser.next();
        }
        return info;
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isAppInstalled(String packageName) {
        // An empty name gives false without a lookup; a NameNotFoundException is logged and also
        // gives false.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = GlobelDef.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the version file from the device manager package's assets through a package context.
     * It returns -1 when that package can't be loaded, otherwise getReleaseVersion's result.
     */
    public static int readDMVersion(String fileName) {
        Context appContext = null;
        try {
            appContext = GlobelDef.getInstance().getContext().createPackageContext("com.tencent.tws.gdevicemanager",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appContext == null) {
            return -1;
        }

        return ApplicationManager.getReleaseVersion(appContext, fileName);
    }

    /**
     * Does the same as readDMVersion for the given asset name.
     */
    public static int readAppDMVersion(String filename) {
        Context appContext = null;
        try {
            appContext = GlobelDef.getInstance().getContext().createPackageContext("com.tencent.tws.gdevicemanager",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appContext == null) {
            return -1;
        }

        return ApplicationManager.getReleaseVersion(appContext, filename);
    }

    /**
     * Returns null when the device manager package can't be loaded, an empty string when its
     * preference file holds no QUA entry, and the stored string otherwise.
     */
    public static String readDMQua() {
        Context appContext = null;
        try {
            appContext = GlobelDef.getInstance().getContext().createPackageContext("com.tencent.tws.gdevicemanager",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appContext == null) {
            return null;
        }

        SharedPreferences sp = appContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_WORLD_READABLE);
        String dmqua = sp.getString(KEY_QUA, "");
        return dmqua;
    }

    public static boolean checkAppInstalled(Context context, String pkgName) {
        // Null inputs and names shorter than three characters give false before any lookup.
        // GET_UNINSTALLED_PACKAGES widens the lookup to packages whose data was kept after
        // uninstall, and any exception counts as not installed.
        if (context == null || pkgName == null || pkgName.length() < 3) {
            return false;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {// Package not found
        }

        return false;
    }
}
