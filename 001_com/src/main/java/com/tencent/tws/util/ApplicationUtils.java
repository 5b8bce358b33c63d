/*
 * Queries the package manager about installed apps and about APK files on disk: whether an archive
 * needs installing or upgrading, version codes, package names, signature digests, and lists of
 * apps turned into AppItemInfo or LocalAppItemInfo objects. The two installed-app list builders
 * filter the same way. They skip null or unnamed entries, skip packages that offer a watch-face
 * service but no launcher activity, and skip this app, then pass each remaining PackageInfo to
 * generateAppItemInfo. Signatures of an uninstalled archive are read by reflection on the platform
 * PackageParser. No state is kept between calls.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.tws.packagemanager.module.AppItemInfo;
import com.tencent.tws.packagemanager.module.LocalAppItemInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * 应用相关资源管理类，包含：
 * <ul>
 * <li>是否需要安装升级</li>
 * <li>版本号</li>
 * <li>获取签名信息</li>
 * <li>封装本地apk文件转换为AppItemInfo的功能</li>
 * <li>获取本地Pacakage包名和签名信息</li>
 * <li>获取用户安装的非系统应用信息</li>
 * </ul>
 */
public class ApplicationUtils {
    private static final String TAG = "ApplicationUtils";

    /**
     * Used with SERVICE_INTERFACE as the intent action to build the service query that identifies
     * watch-face providers.
     */
    public static final String CATEGORY_WATCH_FACE = "com.google.android.wearable.watchface.category.WATCH_FACE";
    public static final String SERVICE_INTERFACE = "android.service.wallpaper.WallpaperService";

    /**
     * Returns true when the archive's package is not installed, or when its versionCode is
     * strictly greater than the installed one. Example: archive 12 against installed 10 gives
     * true; 10 against 10, or 9 against 10, gives false. A null or empty path returns false
     * without querying.
     */
    public static boolean isApkNeedInstallOrUpdate(Context context, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            PackageInfo installedInfo = null;
            boolean notInstall = false;

            if (packageInfo != null) {
                String packageName = packageInfo.packageName;
                QRomLog.d(TAG, filePath + " package name = " + packageName);
                try {
                    // For a package that isn't installed this throws NameNotFoundException. It is
                    // only printed, leaving installedInfo null so the not-installed branch
                    // applies.
                    installedInfo = pm.getPackageInfo(packageName, 0);
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (installedInfo == null) {
                    notInstall = true;
                }
            } else {
                notInstall = true;
            }

            boolean needUpdate = false;
            if (!notInstall && installedInfo != null) {
                QRomLog.d(TAG, "已安装，需比较版本");
                needUpdate = packageInfo.versionCode > installedInfo.versionCode;
            } else {
                needUpdate = true;
            }

            if (notInstall || needUpdate) {
                return true;
            }
        }

        return false;
    }
    
    
    /**
     * GET_SIGNATURES is needed so the signatures array is filled, and only its first entry is
     * used. Any failure, such as an uninstalled package or an empty array, is printed and "" is
     * returned.
     */
    public static String getCertificationInfoByPackageName(Context context, String pkgName) {
        String config = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            config = SignatureUtil.getSignMd5(packageInfo.signatures[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Decodes the bytes as an X.509 certificate and prints its algorithm name, public key, serial
     * number and subject to standard output. It returns nothing, and bytes that aren't a
     * certificate only print the CertificateException. Unlike the other methods, it is an instance
     * method.
     */
    public void parseSignature(byte[] signature) {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            String pubKey = cert.getPublicKey().toString();
            String signNumber = cert.getSerialNumber().toString();
            System.out.println("signName:" + cert.getSigAlgName());
            System.out.println("pubKey:" + pubKey);
            System.out.println("signNumber:" + signNumber);
            System.out.println("subjectDN:" + cert.getSubjectDN().toString());
        } catch (CertificateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取apk文件的签名信息[地址]
     * 
     * @param archiveSourcePath
     *            apk包的全路径
     * @return public_key_md5配置
     */
    public static String getAPKSignaturesByPath(String archiveSourcePath) {
        // Builds a PackageParser for the path, parses the archive, collects its certificates, then
        // reads the parsed package's mSignatures field. Any exception along this chain, including
        // a missing constructor or method on the running platform, is printed and yields "".
        try {
            // 反射得到pkgParser
            Class<?> pkgParserCls = Class.forName("android.content.pm.PackageParser");
            Class<?>[] typeArgs = new Class<?>[1];
            typeArgs[0] = String.class;
            Constructor<?> pkgParserCt = pkgParserCls.getConstructor(typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = archiveSourcePath;
            Object pkgParser = pkgParserCt.newInstance(valueArgs);
            QRomLog.d(TAG, "pkgParser:" + pkgParser.toString());
            // 这个是与显示有关的, 里面涉及到一些像素显示等等
            DisplayMetrics metrics = new DisplayMetrics();
            // Default metrics only have to fill the DisplayMetrics slot in the parsePackage
            // parameter list.
            metrics.setToDefaults();
            // 调用pkgParser的parsePackage获取到package
            typeArgs = new Class<?>[4];
            typeArgs[0] = File.class;
            typeArgs[1] = String.class;
            typeArgs[2] = DisplayMetrics.class;
            typeArgs[3] = Integer.TYPE;
            // getDeclaredMethod matches only a parsePackage declared on PackageParser itself with
            // exactly File, String, DisplayMetrics, int. Any other declaration throws
            // NoSuchMethodException, which ends in "".
            Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage", typeArgs);
            valueArgs = new Object[4];
            valueArgs[0] = new File(archiveSourcePath);
            valueArgs[1] = archiveSourcePath;
            valueArgs[2] = metrics;
            valueArgs[3] = PackageManager.GET_SIGNATURES;
            // If parsing returns null, the getClass call below throws NullPointerException, which
            // the catch turns into "".
            Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, valueArgs);
            // 从package中得到签名
            typeArgs = new Class<?>[2];
            typeArgs[0] = pkgParserPkg.getClass();
            typeArgs[1] = Integer.TYPE;
            // The parameter type is the runtime class of the parsed package, so the lookup
            // succeeds only if collectCertificates is declared with exactly that class.
            Method pkgParser_collectCertificatesMtd = pkgParserCls.getDeclaredMethod("collectCertificates", typeArgs);
            valueArgs = new Object[2];
            valueArgs[0] = pkgParserPkg;
            valueArgs[1] = PackageManager.GET_SIGNATURES;
            pkgParser_collectCertificatesMtd.invoke(pkgParser, valueArgs);

            // 然后调用PackageParser.Package对象中得到Signature[]
            Field packageField = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            Signature[] info = (Signature[]) packageField.get(pkgParserPkg);// 签名信息
            String config = "";
            if (info != null) {
                // Only the first signature is digested; a non-null but empty array throws inside
                // the try and also ends in "".
                config = SignatureUtil.getSignMd5(info[0]);
               
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 指定apk文件是否已经安装。
     * 
     * @param context
     *            上下文。
     * @param packageName
     *            apk的报名。
     * @return 是否已经安装。
     */
    public static boolean isPackageAlreadyInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            // Scans every installed package, comparing names exactly and case-sensitively, and
            // stops at the first match.
            List<PackageInfo> installPackageList = pm.getInstalledPackages(0);
            if (installPackageList != null) {
                for (int j = 0; j < installPackageList.size(); j++) {
                    if (packageName.equals(installPackageList.get(j).packageName)) {
                        isInstalled = true;
                        break;
                    }
                }
            }
        }

        return isInstalled;
    }

    /**
     * 获取指定Package的版本号，未安装时返回0。
     * 
     * @param context
     *            上下文。
     * @param packageName
     *            apk的报名。
     */
    public static int getVersionCodeByPackageName(Context context, String packageName) {

        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "NameNotFoundException:" + e);
        }
        if (packageInfo == null) {
            return 0;
        }
        return packageInfo.versionCode;
    }

    /**
     * 返回指定apk文件的packageName。
     * 
     * @param context
     *            上下文。
     * @param apkFilePath
     *            apk文件的全路径。
     * 
     * @return 该apk文件的packageName。
     */
    public static String getPackageNameFromApkFile(Context context, String apkFilePath) {
        // Reads the archive without installing it. Returns null when the file can't be parsed;
        // otherwise returns the package name from its ApplicationInfo.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        String packageName = null;
        if (packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // pkgInfo 不是通过安装来获取信息所需要设置以下2个参数
            applicationInfo.sourceDir = apkFilePath;
            applicationInfo.publicSourceDir = apkFilePath;
            packageName = applicationInfo.packageName;
            QRomLog.i(TAG, String.format("PkgInfo: %s", String.format("PackageName:%s", packageName)));
        }
        return packageName;

    }

    /**
     * 获取给定apk文件的信息，包含有appName，appIcon，appPackageName，appVersionName，appVersionCode以及安装包文件路径信息。
     * 
     * @param files
     *            要读取信息的apk文件。
     * @return ArrayList<LocalAppItemInfo> 包含所有可解析apk的信息。
     */
    public static ArrayList<LocalAppItemInfo> getAppInfoByFiles(Context mContext, File[] files) {
        // Handles files in array order, and files that can't be parsed are logged and skipped. For
        // example, three files with one corrupt give a two-item list. A null array throws at
        // files.length.
        ArrayList<LocalAppItemInfo> list = new ArrayList<LocalAppItemInfo>();
        for (int i = 0; i < files.length; i++) {
            String mFilePath = files[i].getAbsolutePath();
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(mFilePath, PackageManager.GET_ACTIVITIES);
            if (pkgInfo == null) {
                QRomLog.e(TAG, "can not get getPackageArchiveInfo.");
                continue;
            }

            ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
            // pkgInfo 不是通过安装来获取信息所需要设置以下2个参数
            applicationInfo.sourceDir = mFilePath;
            applicationInfo.publicSourceDir = mFilePath;

            LocalAppItemInfo mAppItem = new LocalAppItemInfo();

            // The label and icon loads run after sourceDir and publicSourceDir point at the
            // archive.
            mAppItem.setAppName(pkgInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString());
            mAppItem.setFilePath(mFilePath);
            mAppItem.setAppPackageName(applicationInfo.packageName);
            mAppItem.setAppVersionName(pkgInfo.versionName);
            mAppItem.setAppVersionCode(pkgInfo.versionCode);
            mAppItem.setAppIcon(BitmapUtils.Drawable2Bytes(pkgInfo.applicationInfo.loadIcon(mContext.getPackageManager())));
            list.add(mAppItem);
        }

        return list;
    }

    /**
     * 获取所有安装在手机中的非系统应用信息（不含本应用）。<strong>信息包括：AppName
     * ,AppPackageName,AppVersionName,AppVersionCode,flag</strong>;仅当image_intO为1时包含图标。
     */
    public static List<AppItemInfo> getInstallAppListInfo(Context context, int image_intO) {
        // Always drops system apps, unlike getAllInstalledAppListInfo, which can keep them. The
        // icon is included only when image_intO is exactly 1, as decided in generateAppItemInfo.
        List<AppItemInfo> list = new ArrayList<AppItemInfo>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        String myPkgName = context.getPackageName();// get own application name
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            if (packageInfo == null || TextUtils.isEmpty(packageInfo.packageName)) {
                continue;
            }
            // A package is dropped only when it both offers a watch-face service and lacks a
            // launcher activity; a watch-face package with a launcher icon stays. Each check runs
            // its own package-manager query for every package.
            if (isAndroidWearWatchface(context, packageInfo.packageName) && !hasLauncherEntry(context, packageInfo.packageName)) {
                QRomLog.d(TAG, "isAndroidWearWatchface packageInfo.packageName = " + packageInfo.packageName);
                continue;
            }
            // 非系统应用
            if (((packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM) != 0) || packageInfo.packageName.equalsIgnoreCase(myPkgName)) {
                // 系统应用或者本应用
            } else {
                // Reached for packages without the system flag whose name differs from this app's,
                // compared ignoring case.
                QRomLog.d(TAG, "----非系统应用");
                list.add(generateAppItemInfo(context, packageInfo, image_intO));
            }
        }
        return list;
    }

    /**
     * 获取所有安装在手机中的APP信息
     */
    public static List<AppItemInfo> getAllInstalledAppListInfo(Context context, int image_int, boolean isContainsSystemApp) {
        // Filters like getInstallAppListInfo, except that system apps are kept when
        // isContainsSystemApp is true.
        List<AppItemInfo> list = new ArrayList<AppItemInfo>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            if (packageInfo == null || TextUtils.isEmpty(packageInfo.packageName)) {
                continue;
            }
            if (isAndroidWearWatchface(context, packageInfo.packageName) && !hasLauncherEntry(context, packageInfo.packageName)) {
                QRomLog.d(TAG, "isAndroidWearWatchface packageInfo.packageName = " + packageInfo.packageName);
                continue;
            }
            boolean isSystemApp = isSystemAPP(packageInfo);
            if (isSystemApp) {
                // 是系统应用
                if (!isContainsSystemApp) {
                    continue;
                }
            }
            // Checked after the system test, so this app is dropped even when system apps are
            // included.
            if (isSelf(packageInfo, context)) {
                // 自己的应用
                continue;
            }
            list.add(generateAppItemInfo(context, packageInfo, image_int));
        }
        return list;
    }

    /**
     * Tests the FLAG_SYSTEM bit. For example, flags 0x81 masked with FLAG_SYSTEM (1) is nonzero,
     * so the result is true. A null package is logged and reported as not a system app.
     */
    private static boolean isSystemAPP(PackageInfo packageInfo) {
        boolean isSystemApp = false;
        if (packageInfo == null) {
            QRomLog.e(TAG, "isSystemAPP packageInfo is NULL.");
        } else {
            // 系统应用
            if (((packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM) != 0)) {
                isSystemApp = true;
            }
        }
        return isSystemApp;
    }

    private static boolean isSelf(PackageInfo packageInfo, Context context) {
        boolean isMyself = false;
        if (packageInfo == null || context == null) {
            QRomLog.e(TAG, "isSelf packageInfo = " + packageInfo + ", context = " + context);
        } else {
            // Relies on callers having already skipped empty names; a null packageName would throw
            // here.
            isMyself = packageInfo.packageName.equalsIgnoreCase(context.getPackageName());
        }
        return isMyself;
    }

    /**
     * Looks up each name in list order; names that aren't installed are printed and skipped, so
     * the result can be shorter than entries. It removes neither system apps, watch faces nor this
     * app.
     */
    public static List<AppItemInfo> getAppInfoByPackageNames(Context context, List<String> entries, int image_int) {
        List<AppItemInfo> list = new ArrayList<AppItemInfo>();
        for (int i = 0; i < entries.size(); i++) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(entries.get(i), i);
                if (list != null) {
                    list.add(generateAppItemInfo(context, packageInfo, image_int));
                }
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Determine whether the package provides an Android Wear watch face
     * 
     * @param context
     *            Context
     * @return is Android Wear Watchface or not
     */
    public static boolean isAndroidWearWatchface(Context context, String pkgName) {
        // express interface is a android wear watch face
        boolean isAndroidWearWatchFace = false;

        // True when at least one service matches. With a null pkgName the query spans all
        // packages, so any installed watch-face provider makes the result true.
        List<ResolveInfo> wallpapers = queryAndroidWearWatchFaceFromSystem(context, pkgName);
        if (wallpapers != null && wallpapers.size() > 0) {
            isAndroidWearWatchFace = true;
        }
        return isAndroidWearWatchFace;
    }

    /**
     * Get the Android Wear Watch Face info from Android OS.
     */
    private static List<ResolveInfo> queryAndroidWearWatchFaceFromSystem(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        // Combines the wallpaper-service action with the watch-face category and lists matching
        // services, limited to pkgName when one is given.
        Intent intent = new Intent();
        intent.setAction(SERVICE_INTERFACE);
        intent.addCategory(CATEGORY_WATCH_FACE);
        if (pkgName != null) {
            intent.setPackage(pkgName);
        }
        List<ResolveInfo> resolves = pm.queryIntentServices(intent, PackageManager.GET_META_DATA);
        return resolves;
    }

    /**
     * 判断应用是否提供了打开应用的Activity，
     * 
     * @param context
     *            上下文
     * @param pkgName
     *            包名
     * @return true 有
     */
    private static boolean hasLauncherEntry(Context context, String pkgName) {
        // check if it has home launcher
        Intent intent = new Intent();
        // Matches MAIN plus LAUNCHER activities, the entries a home screen lists; one match is
        // enough to return true.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        if (pkgName != null) {
            intent.setPackage(pkgName);
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 根据包信息生成AppItemInfo
     * 
     * @param image_int
     *            是否需要转化drawable到byte（1表示需要）
     */
    public static AppItemInfo generateAppItemInfo(Context context, PackageInfo packageInfo, int image_int) {
        // 是否是系统应用
        int flag = packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM;
        AppItemInfo appItem = new AppItemInfo();
        appItem.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
        appItem.setAppPackageName(packageInfo.packageName);
        appItem.setAppVersionName(packageInfo.versionName);
        appItem.setAppVersionCode(packageInfo.versionCode);
        // flag keeps only the FLAG_SYSTEM bit, so it is 1 for system apps and 0 otherwise.
        appItem.setFlag(flag);
        // Icons are encoded only when image_int is exactly 1; 0, 2 or any other value leaves the
        // icon unset.
        if (image_int == 1) {
            appItem.setAppIcon(BitmapUtils.Drawable2Bytes(packageInfo.applicationInfo.loadIcon(context.getPackageManager())));
        }
        return appItem;
    }

    /**
     * 获取APK包的信息：版本号，名字等 。
     * 
     * @param fileName
     *            apk包的文件绝对路径。
     */
    public static PackageInfo getAppPkgInfo(Context mContext, String fileName) {
        // Parses the archive with activities and metadata requested, and returns null when it
        // can't be parsed. Unlike the other archive readers, it does not set sourceDir or
        // publicSourceDir.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
        return packageInfo;
    }

}
