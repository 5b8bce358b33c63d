/*
 * Produces a package name, version code and signature MD5 for an APK file. It tries the public
 * getPackageArchiveInfo first and falls back to reflective calls on the framework PackageParser
 * when that yields nothing. The parser instance is built with a constructor chosen by SDK level: a
 * path string on API 18 and 19, no arguments on API 21 and up. That instance is used both for
 * parsePackageLite and for collectCertificates. Certificates are always gathered by reflection: a
 * PackageParser.Package is filled by collectCertificates and its mSignatures field is hashed. The
 * results are returned in a PackageInfoLite.
 */
package com.tencent.tws.packagemanager.reflection;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.tencent.tws.util.FileUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import qrom.component.log.QRomLog;

/**
 * 获取安装包的包名、版本号和certification，
 * 正常接口获取失败时通过反射PackageParser获取
 */
public class PackageParserUtils {

    private final static String TAG = PackageParserUtils.class.getSimpleName();

    /**
     * PackageParser.class
     */
    private static final String CLASSNAME_PACKAGE_PARSER = "android.content.pm.PackageParser";

    /**
     * PackageParser.Package
     */
    private static final String CLASSNAME_PACKAGEPARSER_PACKAGE = CLASSNAME_PACKAGE_PARSER + "$Package";

    /**
     * PackageParser.parsePackageLite
     */
    private static final String METHOD_PARSEPACKAGELITE = "parsePackageLite";

    /**
     * Package.packageName
     */
    private static final String FIELD_PACKAGENAME = "packageName";

    /**
     * Package.versionCode
     */
    private static final String FIELD_VERSIONCODE = "versionCode";

    private static final String METHOD_COLLECTCERTIFICATES = "collectCertificates";
    private static final String FIELD_MSIGNATURES = "mSignatures";

    /**
     * True only on API 18 and 19. This selects the reflective signatures that take the archive
     * path as a String.
     */
    private static final boolean JELLY_BEAN_MR2_OR_KITKAT =
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT); // 19 || 18

    /**
     * True from API 21 on, where the File-based signatures are used. Below 18 and on API 20
     * neither flag holds, so no parser instance is built and the reflective calls are skipped.
     */
    private static final boolean LOLLIPOP_OR_BIGGER =
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP); // 21

    /**
     * Returned as the certification whenever no signature array can be read.
     */
    public static final String DEFAULT_CERTIFICATION = "Alpha&Beta"; // 默认Certification

    /**
     * 获取PackageInfoLite，正常接口获取失败时利用反射获取
     *
     * @param context
     * @param apkFilePath
     * @return
     */
    public static PackageInfoLite getPackageInfoLite(Context context, String apkFilePath) {
        PackageInfoLite info = null;
        Object frameworkParseInstance = null;
        // An empty or null path throws rather than returning null.
        if (TextUtils.isEmpty(apkFilePath)) {
            throw new NullPointerException("getPackageInfoLite() " + "apkFilePath is NULL");
        }
        PackageInfo packageInfo = null;
        // With a null context the normal lookup is skipped, and the reflective path is the only
        // source of name and version.
        if (context != null) {
            packageInfo = normalGetPackageInfo(context, apkFilePath);
        }

        QRomLog.v(TAG, "SDK_INT = " + Build.VERSION.SDK_INT + ", apkFilePath = " + apkFilePath
                + ", fileSize = " + Formatter.formatFileSize(
                        context, FileUtils.getFileSize(apkFilePath)) + ", mPackageInfo = "
                + packageInfo);

        info = new PackageInfoLite();

        Object mPackageParserInvokedInstance = null;
        // 反射生成PackageParser
        frameworkParseInstance = getPackageParserInstance(apkFilePath);

        // The reflective parse is attempted only when getPackageArchiveInfo returned null or was
        // skipped.
        if (packageInfo == null) {

            long reflect_t1 = System.currentTimeMillis();
            mPackageParserInvokedInstance = invokeParsePackageLite(frameworkParseInstance,
                    apkFilePath);

            QRomLog.v(TAG, "mPackageParserInvokedInstance = " + mPackageParserInvokedInstance);
            // This is the null result callers see when the reflective parse fails or no SDK branch
            // applies.
            if (mPackageParserInvokedInstance == null) {
                return null;
            }

            info.packageName = getPackageName(mPackageParserInvokedInstance);

            info.versionCode = getVersionCode(mPackageParserInvokedInstance);

            QRomLog.w(TAG, "REFLECTION :  packageName = " + info.packageName + ", versionCode = "
                    + info.versionCode + ", time = "
                    + (System.currentTimeMillis() - reflect_t1));
        } else {
            info.packageName = packageInfo.packageName;
            info.versionCode = packageInfo.versionCode;
        }

        // Uses the package name from whichever path succeeded; it becomes the name of the Package
        // object that collects certificates.
        info.certification = getCertification(frameworkParseInstance, info.packageName, apkFilePath);

        return info;
    }

    /**
     * 正常的getPackageArchiveInfo方法
     *
     * @param context
     * @param apkFilePath
     * @return
     */
    private static PackageInfo normalGetPackageInfo(Context context, String apkFilePath) {
        PackageInfo pkgInfo = null;
        if (context != null) {
            long normal_t1 = System.currentTimeMillis();

            // Returns null when the archive cannot be parsed, which is what triggers the
            // reflective fallback in getPackageInfoLite.
            pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath,
                    PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {
                QRomLog.i(TAG, "NORMAL :  packageName = " + pkgInfo.packageName + ", versionCode = "
                        + pkgInfo.versionCode + ", time = "
                        + (System.currentTimeMillis() - normal_t1));
            }
        }

        return pkgInfo;
    }

    /**
     * 反射生成PackageParser实例
     *
     * @param apkFilePath
     * @return
     */
    private static Object getPackageParserInstance(String apkFilePath) {
        Object frameworkParseInstance = null;

        // If the class cannot be found this is null, and ReflectionUtils.buildConstructor then
        // throws NullPointerException rather than returning null.
        Class<?> packageParserClass = ReflectionUtils.getClass(CLASSNAME_PACKAGE_PARSER);

        // The constructor shape must match the SDK level, because getDeclaredMethod and
        // getConstructor match parameter types exactly.
        if (JELLY_BEAN_MR2_OR_KITKAT) {
            Constructor<?> packageParserConstructor = ReflectionUtils.buildConstructor(
                    packageParserClass, String.class);
            frameworkParseInstance = ReflectionUtils.newInstance(packageParserConstructor, apkFilePath);
        } else if (LOLLIPOP_OR_BIGGER) {
            Constructor<?> packageParserConstructor = ReflectionUtils
                    .buildConstructor(packageParserClass);
            frameworkParseInstance = ReflectionUtils.newInstance(packageParserConstructor);
        }

        return frameworkParseInstance;
    }

    /**
     * 反射解析得到PackageParser.parsePackageLite的返回Object
     *
     * @param frameworkParseInstance
     * @param apkFilePath
     * @return
     */
    private static Object invokeParsePackageLite(Object frameworkParseInstance, String apkFilePath) {
        Object mPackageParserInvokedInstance = null;

        Class<?> packageParserClass = ReflectionUtils.getClass(CLASSNAME_PACKAGE_PARSER);

        if (JELLY_BEAN_MR2_OR_KITKAT) {
            Method parsePackageLiteMethod = ReflectionUtils.declaredMethod(
                    packageParserClass, METHOD_PARSEPACKAGELITE,
                    String.class, int.class);
            // GET_SIGNATURES is passed as the parse flags argument.
            int flag = PackageManager.GET_SIGNATURES;
            mPackageParserInvokedInstance = ReflectionUtils.invoke(
                    parsePackageLiteMethod, frameworkParseInstance,
                    apkFilePath, flag);
        } else if (LOLLIPOP_OR_BIGGER) {
            // From API 21 the method takes a File, so the path is wrapped before the call.
            Method parsePackageLiteMethod = ReflectionUtils.declaredMethod(
                    packageParserClass, METHOD_PARSEPACKAGELITE,
                    File.class, int.class);
            int flag = PackageManager.GET_SIGNATURES;
            mPackageParserInvokedInstance = ReflectionUtils.invoke(
                    parsePackageLiteMethod, frameworkParseInstance, new File(
                            apkFilePath), flag);
        }

        // Null when neither SDK branch applies or when ReflectionUtils.invoke catches a failure.
        return mPackageParserInvokedInstance;
    }

    /**
     * Get the packageName
     *
     * @param parsePackageLite
     * @return packageName
     */
    private static String getPackageName(Object parsePackageLite) {
        // 获取Package.packageName字段
        Object parsePackageName = ReflectionUtils
                .getFieldValue(parsePackageLite, FIELD_PACKAGENAME);

        // Null if the field read fails, because getFieldValue swallows the exception and returns
        // null.
        return (String) parsePackageName;
    }

    /**
     * Get the versionCode
     *
     * @param parsePackageLite
     * @return versionCode
     */
    private static int getVersionCode(Object parsePackageLite) {
        // 获取Package.versionCode字段
        Object parseVersionCode = ReflectionUtils.getFieldValue(
                parsePackageLite, FIELD_VERSIONCODE);

        // The field value comes back boxed and is unboxed here.
        return (Integer) parseVersionCode;
    }

    /**
     * 读取安装包证书签名的MD5，读取不到时返回默认值
     *
     * @param frameworkParseInstance
     * @param mPackageName
     * @param apkFilePath
     * @return certification MD5
     */
    private static String getCertification(Object frameworkParseInstance, String mPackageName,
            String apkFilePath) {
        Signature[] sigs = null;
        long reflect_t1 = System.currentTimeMillis();
        // Preset so that any failure below leaves the default in place.
        String certification = DEFAULT_CERTIFICATION;

        sigs = getSignature(frameworkParseInstance, mPackageName, apkFilePath);

        // Only the first signature is hashed. MD5 yields 16 bytes, which toHexString turns into 32
        // lowercase hex characters.
        if (sigs != null && sigs.length > 0) {
            certification = getMD5(sigs[0].toByteArray());
            QRomLog.d(TAG, "certification = " + certification + ", time = "
                    + (System.currentTimeMillis() - reflect_t1));
        }
        return certification;
    }

    /**
     * 获取证书签名
     *
     * @param frameworkParseInstance
     * @param mPackageName
     * @param apkFilePath
     * @return
     */
    private static Signature[] getSignature(Object frameworkParseInstance, String mPackageName,
            String apkFilePath) {
        Signature[] sigs = null;
        Object mmPackageInvokedInstance = null;
        Class<?> packageParserClass = ReflectionUtils.getClass(CLASSNAME_PACKAGE_PARSER);
        Class<?> packageClass = ReflectionUtils.getClass(CLASSNAME_PACKAGEPARSER_PACKAGE);

        // PackageParser.Package instance that receives the collected certificates
        Constructor<?> packageConstructor = ReflectionUtils
                .buildConstructor(packageClass, String.class);
        // A fresh Package named after the APK. collectCertificates stores the signatures into this
        // object, and they are read back from its mSignatures field at the end.
        Object packageInstance = ReflectionUtils.newInstance(packageConstructor, mPackageName);
        if (JELLY_BEAN_MR2_OR_KITKAT) {
            Method collectCertificatesMethod = ReflectionUtils.declaredMethod(packageParserClass,
                    METHOD_COLLECTCERTIFICATES, packageClass, int.class);

            mmPackageInvokedInstance = ReflectionUtils.invoke(collectCertificatesMethod,
                    frameworkParseInstance, packageInstance, PackageManager.GET_SIGNATURES);

            QRomLog.v(TAG, "mmPackageInvokedInstance = " + mmPackageInvokedInstance);
            // On API 18 and 19 a Boolean false means collection failed. The method then returns
            // null, and the caller falls back to DEFAULT_CERTIFICATION.
            if (mmPackageInvokedInstance instanceof Boolean) {
                boolean result = (Boolean) mmPackageInvokedInstance;
                if (!result) {
                    return sigs;
                }
            }
        } else if (LOLLIPOP_OR_BIGGER) {
            Method collectCertificatesMethod = ReflectionUtils.declaredMethod(packageParserClass,
                    METHOD_COLLECTCERTIFICATES, packageClass, File.class, int.class);

            mmPackageInvokedInstance = ReflectionUtils.invoke(collectCertificatesMethod,
                    frameworkParseInstance, packageInstance, new File(apkFilePath), PackageManager.GET_SIGNATURES);

            // On API 21 and up the return value is only logged; the signatures are read from the
            // field regardless.
            QRomLog.v(TAG, "mmPackageInvokedInstance = " + mmPackageInvokedInstance);
        }

        // getFieldValue looks the field up with getDeclaredField on the object's runtime class. If
        // the lookup fails, sigs is null.
        Object field_mSignatures = ReflectionUtils.getFieldValue(packageInstance, FIELD_MSIGNATURES);
        sigs = (Signature[]) field_mSignatures;

        return sigs;
    }

    /**
     * get the MD5 of the given bytes
     *
     * @return MD5 string
     */
    private static String getMD5(byte[] bytes) {

        String result = null;

        try {
            // If MD5 is unavailable, the exception is caught and null is returned, so the
            // certification becomes null rather than DEFAULT_CERTIFICATION.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            result = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Lowercase hex digits, indexed by a nibble value from 0 to 15.
     */
    private final static char[] HEXCHAR = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * convert bytes to Hex code
     *
     * @param b
     * @return hex string
     */
    private static String toHexString(byte[] b) {
        // Two characters per byte. For example, byte 0xA7 is -89 as a Java byte and 0xFFFFFFA7
        // after promotion to int; masking with 0xf0 and shifting gives 10 ('a'), and masking with
        // 0x0f gives 7, producing "a7". The masks keep the sign extension out of the index.
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEXCHAR[(b[i] & 0xf0) >>> 4]); // 取出这个字节的高4位，得到一个0-15之间的数据，通过HEXCHAR数组返回字符0-f
            sb.append(HEXCHAR[b[i] & 0x0f]); // 取出这个字节的低位，与0x0f与运算，得到一个0-15之间的数据，通过HEXCHAR数组返回字符0-f
        }

        return sb.toString();
    }

    /**
     * Result holder filled by getPackageInfoLite. Its fields are package-private, so callers
     * outside this package can only read them through the getters.
     */
    public static class PackageInfoLite {
        String packageName;
        int versionCode;
        String certification;

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getCertification() {
            return certification;
        }

        @Override
        public String toString() {
            return "packageName = " + packageName + " ,versionCode = " + versionCode
                    + " ,certification = " + certification;
        }
    }
}
