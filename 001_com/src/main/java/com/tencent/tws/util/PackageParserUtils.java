/*
 * Reads the package name, version code and a signing-certificate fingerprint from an APK file on
 * disk. getPackageInfoLite first asks PackageManager.getPackageArchiveInfo for name and version,
 * and falls back to calling the hidden PackageParser through reflection only when that yields
 * null. The reflective constructor and method signatures are chosen by SDK level. The
 * certification is always taken through reflection: collectCertificates fills a
 * PackageParser.Package, its first Signature is MD5-hashed and hex-encoded, and
 * DEFAULT_CERTIFICATION stands in when no signature is obtained.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import qrom.component.log.QRomLog;

public class PackageParserUtils {
    /**
     * Returned as the certification when no signature array, or only an empty one, is read from
     * the APK; a real value is a 32-character hex digest instead.
     */
    public static final String DEFAULT_CERTIFICATION = "Alex&Morgan";
    private static final String TAG = "PackageParserUtils";
    /**
     * Names of hidden framework classes, methods and fields used in reflective lookups; each must
     * match the platform's PackageParser exactly or the lookup finds nothing.
     */
    private static final String CLASSNAME_PACKAGE_PARSER = "android.content.pm.PackageParser";
    private static final String CLASSNAME_PACKAGEPARSER_PACKAGE = "android.content.pm.PackageParser$Package";
    private static final String METHOD_PARSEPACKAGELITE = "parsePackageLite";
    private static final String METHOD_COLLECTCERTIFICATES = "collectCertificates";
    private static final String FIELD_PACKAGENAME = "packageName";
    private static final String FIELD_VERSIONCODE = "versionCode";
    private static final String FILED_SIGNATURES = "signatures";
    private static final String FIELD_MSIGNATURES = "mSignatures";
    private static final String FIELD_MSIGNINGDETAILS = "mSigningDetails";
 
    /**
     * The flags pick the reflective signatures: 18 and 19 pass a String path, 21 through 27 pass a
     * File, and 28 and above read signing details. Level 20 and levels below 18 match none of
     * them, so no reflective branch runs there.
     */
    private static final boolean JELLY_BEAN_MR2_OR_KITKAT = Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT == 18;  // 18: 4.3, 19: 4.4
    /**
     * The upper bound keeps this flag false from 28 on, so getSignature reaches its PIE branch
     * instead of the File/int one.
     */
    private static final boolean LOLLIPOP_OR_BIGGER = (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 28);   // 21: 5.0
    private static final boolean PIE_OR_BIGGER = Build.VERSION.SDK_INT >= 28;
    /**
     * Lowercase hex digits, indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] HEXCHAR = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
 
    /**
     * Value holder filled field by field inside getPackageInfoLite; its fields are package-private
     * and have no setters.
     */
    public static class PackageInfoLite {
        String packageName;     // app package name.
        int versionCode;        // app version code.
        String certification;   // app signature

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
            return "packageName = " + packageName + " ,versionCode = " + versionCode + " ,certification = " + certification;
        }
    }
 
    /**
     * Returns null only when the archive lookup fails and the reflective parse also yields null;
     * otherwise the result always carries a certification, possibly DEFAULT_CERTIFICATION. A null
     * or empty path throws NullPointerException.
     */
    public static PackageInfoLite getPackageInfoLite(Context context, String apkFilePath) {
        if(TextUtils.isEmpty(apkFilePath)) {
            throw new NullPointerException("getPackageInfoLite() apkFilePath is NULL");
        }

        PackageInfo mPackageInfo = normalGetPackageInfo(context, apkFilePath);

        QRomLog.v(TAG, "SDK_INT = " + Build.VERSION.SDK_INT +
                ", apkFilePath = " + apkFilePath +
                ", fileSize = " + Formatter.formatFileSize(context, FileUtils.getFileSize(apkFilePath)) +
                ", mPackageInfo = " + mPackageInfo);
 
        PackageInfoLite packageInfoLite = new PackageInfoLite();
        // Built even when PackageManager succeeded, because getCertification needs the parser in
        // every case; on SDK levels outside 18–19 and 21–27 it is null.
        Object mPackageParserInvokedInstance = getPackageParserInstance(apkFilePath);
        // Reflection fallback, reached when context is null or getPackageArchiveInfo could not
        // read the archive.
        if(mPackageInfo == null) {
            long startTime = System.currentTimeMillis();
            Object mPackageParserPackageInvokedInstance = invokeParsePackageLite(mPackageParserInvokedInstance, apkFilePath);
            QRomLog.v(TAG, "mPackageParserInvokedInstance = " + mPackageParserPackageInvokedInstance);
            if(mPackageParserPackageInvokedInstance == null) {
                return null;
            }
            packageInfoLite.packageName = getPackageName(mPackageParserPackageInvokedInstance);
            packageInfoLite.versionCode = getVersionCode(mPackageParserPackageInvokedInstance);
            QRomLog.w(TAG, "REFLECTION :  packageName = " + packageInfoLite.packageName +
                    ", versionCode = " + packageInfoLite.versionCode +
                    ", time = " + (System.currentTimeMillis()-startTime));
        } else {
            packageInfoLite.packageName = mPackageInfo.packageName;
            packageInfoLite.versionCode = mPackageInfo.versionCode;
        }
 
        // getSignature constructs its Package object from this name, whichever path produced it.
        packageInfoLite.certification = getCertification(mPackageParserInvokedInstance, packageInfoLite.packageName, apkFilePath);
        return packageInfoLite;
    }
 
    /**
     * Requests GET_ACTIVITIES only, so this path yields name and version but no signatures.
     */
    private static PackageInfo normalGetPackageInfo(Context context, String apkFilePath) {
        if(context == null) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo mPackageInfo = mPackageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if(mPackageInfo != null) {
            QRomLog.i(TAG, "NORMAL :  packageName = " + mPackageInfo.packageName +
                    ", versionCode = " + mPackageInfo.versionCode +
                    ", time = " + (System.currentTimeMillis()-startTime));
        }
        return mPackageInfo;
    }
 
    /**
     * On 18–19 the APK path goes to the constructor, on 21–27 the no-argument constructor is used,
     * and any other level returns null.
     */
    private static Object getPackageParserInstance(String apkFilePath) {
        Object mPackageParserInvokedInstance = null;
        Class<?> clazz_PackageParser = ReflectionUtils.getClass(CLASSNAME_PACKAGE_PARSER);
        if(JELLY_BEAN_MR2_OR_KITKAT) {
            Constructor<?> mConstructor_PackageParser = ReflectionUtils.buildConstructor(clazz_PackageParser, String.class);
            mPackageParserInvokedInstance = ReflectionUtils.newInstance(mConstructor_PackageParser, apkFilePath);
        } else if(LOLLIPOP_OR_BIGGER){
            Constructor<?> mConstructor_PackageParser = ReflectionUtils.buildConstructor(clazz_PackageParser);
            mPackageParserInvokedInstance = ReflectionUtils.newInstance(mConstructor_PackageParser);
        }
        return mPackageParserInvokedInstance;
    }
 
    /**
     * parsePackageLite takes the path as a String on 18–19 and as a File on 21–27, both with
     * GET_SIGNATURES; its result is then read field by field by getPackageName and getVersionCode.
     */
    private static Object invokeParsePackageLite(Object mPackageParserInvokedInstance, String apkFilePath) {
        Object mPackageParserPackageInvokedInstance = null;
        Class<?> clazz_PackageParser = ReflectionUtils.getClass(CLASSNAME_PACKAGE_PARSER);
        if (JELLY_BEAN_MR2_OR_KITKAT) {
            Method mMethod_PackageParser_parsePackageLite = ReflectionUtils.declaredMethod(clazz_PackageParser, METHOD_PARSEPACKAGELITE, String.class, int.class);
            mPackageParserPackageInvokedInstance = ReflectionUtils.invoke(mMethod_PackageParser_parsePackageLite, mPackageParserInvokedInstance, apkFilePath, PackageManager.GET_SIGNATURES);
        } else if(LOLLIPOP_OR_BIGGER){
            Method mMethod_PackageParser_parsePackageLite = ReflectionUtils.declaredMethod(clazz_PackageParser, METHOD_PARSEPACKAGELITE, File.class, int.class);
            mPackageParserPackageInvokedInstance = ReflectionUtils.invoke(mMethod_PackageParser_parsePackageLite, mPackageParserInvokedInstance, new File(apkFilePath), PackageManager.GET_SIGNATURES);
        }
        return mPackageParserPackageInvokedInstance;
    }
 
    private static String getPackageName(Object mPackageParserPackageInvokedInstance){
        return (String) ReflectionUtils.getFieldValue(mPackageParserPackageInvokedInstance, FIELD_PACKAGENAME);
    }
 
    private static int getVersionCode(Object mPackageParserPackageInvokedInstance){
        // The cast unboxes the reflected value, so the versionCode field must be present and
        // non-null.
        return (Integer) ReflectionUtils.getFieldValue(mPackageParserPackageInvokedInstance, FIELD_VERSIONCODE);
    }
 
    /**
     * Only the first signature is hashed; for an APK signed with several certificates the rest are
     * ignored.
     */
    private static String getCertification(Object mPackageParserInvokedInstance, String packageName, String apkFilePath) {
 
        long startTime = System.currentTimeMillis();
 
        Signature[] signatures = getSignature(mPackageParserInvokedInstance, packageName, apkFilePath);
 
        String certification = DEFAULT_CERTIFICATION;
        if(signatures != null && signatures.length > 0) {
            certification = getMD5(signatures[0].toByteArray());
            QRomLog.d(TAG, "certification = " + certification + ", time = " + (System.currentTimeMillis()-startTime));
        }
 
        return certification;
    }
 
    /**
     * Builds a fresh PackageParser.Package named packageName and lets collectCertificates fill it
     * through the given parser; where the signatures land depends on the SDK level.
     */
    private static Signature[] getSignature(Object mPackageParserInvokedInstance, String packageName, String apkFilePath) {
        Signature[] signatures = null;
 
        Class<?> clazz_PackageParser = ReflectionUtils.getClass(CLASSNAME_PACKAGE_PARSER);
        Class<?> clazz_Package = ReflectionUtils.getClass(CLASSNAME_PACKAGEPARSER_PACKAGE);
        Constructor<?> mConstructor_Package =  ReflectionUtils.buildConstructor(clazz_Package, String.class);
        Object mPackageInvokedInstance = ReflectionUtils.newInstance(mConstructor_Package, packageName);
        if (JELLY_BEAN_MR2_OR_KITKAT) {
            Method mMethod_PackageParser_collectCertificates = ReflectionUtils.declaredMethod(clazz_PackageParser, METHOD_COLLECTCERTIFICATES, clazz_Package, int.class);
            Object mmPackageInvokedInstance = ReflectionUtils.invoke(mMethod_PackageParser_collectCertificates, mPackageParserInvokedInstance, mPackageInvokedInstance, PackageManager.GET_SIGNATURES);
            QRomLog.v(TAG, "mmPackageInvokedInstance = " + mmPackageInvokedInstance);
            // On 18–19 collectCertificates reports failure through a Boolean return, and false
            // ends the lookup. Any other return, including null, falls through to reading
            // mSignatures.
            if(mmPackageInvokedInstance instanceof Boolean && !(Boolean)mmPackageInvokedInstance) {
                return null;
            }
            signatures =  (Signature[]) ReflectionUtils.getFieldValue(mPackageInvokedInstance, FIELD_MSIGNATURES);
        } else if(LOLLIPOP_OR_BIGGER){
            Method mMethod_PackageParser_collectCertificates = ReflectionUtils.declaredMethod(clazz_PackageParser, METHOD_COLLECTCERTIFICATES, clazz_Package, File.class, int.class);
            Object mmPackageInvokedInstance = ReflectionUtils.invoke(mMethod_PackageParser_collectCertificates, mPackageParserInvokedInstance, mPackageInvokedInstance, new File(apkFilePath), PackageManager.GET_SIGNATURES);
            QRomLog.v(TAG, "mmPackageInvokedInstance = " + mmPackageInvokedInstance);
            // Here the return value is only logged; success is judged later by whether mSignatures
            // is non-null and non-empty.
            signatures =  (Signature[]) ReflectionUtils.getFieldValue(mPackageInvokedInstance, FIELD_MSIGNATURES);
        } else if (PIE_OR_BIGGER) {
            Method mMethod_PackageParser_collectCertificates = ReflectionUtils.declaredMethod(clazz_PackageParser, METHOD_COLLECTCERTIFICATES,
                    clazz_Package, File.class, boolean.class);
            ReflectionUtils.invoke(mMethod_PackageParser_collectCertificates, mPackageParserInvokedInstance,
                    mPackageInvokedInstance, new File(apkFilePath), true);
            Object mSigningDetails = ReflectionUtils.getFieldValue(mPackageInvokedInstance, FIELD_MSIGNINGDETAILS);
            signatures = (Signature[])ReflectionUtils.getFieldValue(mSigningDetails, FILED_SIGNATURES);
        }
 
        return signatures;
    }
 
    /**
     * Returns null if no MD5 provider exists, after printing the stack trace; the certification
     * then becomes null.
     */
    private static String getMD5(byte[] byteStr) {
        MessageDigest messageDigest = null;
 
        String result = null;
 
        try {
            messageDigest = MessageDigest.getInstance("MD5");
 
            messageDigest.update(byteStr);
            byte[] digestResult = messageDigest.digest();
 
            result = toHexString(digestResult);
 
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
 
    /**
     * Worked example: byte 0xA5, stored as -91, gives -91 & 0xf0 = 0xA0, shifted right by 4 to 10
     * ('a'), then -91 & 0x0f = 5 ('5'). Masking keeps each index within 0..15 despite sign
     * extension.
     */
    private static String toHexString(byte[] bytes) {
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(2 * len);
        for(int i=0; i<len; i++){
            sb.append(HEXCHAR[(bytes[i]&0xf0) >>> 4]);
            sb.append(HEXCHAR[bytes[i] &0x0f]);
        }
        return sb.toString();
    }
}
