/*
 * Builds a ROM version string of the form brand.version.number from system properties read by
 * reflection. It falls back to android.os.Build values when the brand or version properties are
 * blank.
 */
package qrom.component.statistic.basic.util;

import android.os.Build;

import java.lang.reflect.Method;

import qrom.component.statistic.basic.log.StatLog;

public final class RomVersionUtils {
    public static String getRomVersion() {
        String romPrefix = null;String snver = null;String day = null;String romSuffix = null;
        try {
            romPrefix = getSystemProperty("ro.qrom.build.brand", "");
            snver = getSystemProperty("ro.qrom.build.version.snver", "");
            day = getSystemProperty("ro.qrom.build.version.day", "");
            romSuffix = getSystemProperty("ro.qrom.build.number", "");
        } catch (Exception e) {
            logError("qua -> rv ", "getRVInfo -> errMsg = " + e.getMessage());
        }
        String versionName = null;
        String brandName = null;

        // Both snver and day must be non-blank. They are trimmed and joined with no separator, so
        // "5 " and "20" give "520"; otherwise the build's incremental version is used.
        if ((!isBlank(snver)) && (!isBlank(day))) {
            versionName = snver.trim() + day.trim();
        } else {
            versionName = Build.VERSION.INCREMENTAL;
        }
        if (isBlank(romPrefix)) {
            brandName = Build.BRAND;
        } else {
            brandName = romPrefix;
        }
        if (brandName == null) {
            brandName = "NA";
        }
        if (versionName == null) {
            versionName = "NA";
        }
        // Only null becomes "NA". An unset build number comes back as the default "", which leaves
        // the result ending in a dot, such as "brand.520.".
        if (romSuffix == null) {
            romSuffix = "NA";
        }

        return brandName.trim() + "." + versionName.trim() + "." + romSuffix.trim();
    }

    /**
     * Reads through reflection on android.os.SystemProperties. defaultValue is returned when the
     * property is unset or the reflective call throws.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        // The outer catch takes Throwables that are not Exceptions, such as linkage errors, so
        // defaultValue is still returned. Ordinary exceptions are printed by the inner catch.
        try {
            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getMethod("get", new Class[] { String.class, String.class });
                // get(String, String) is static, so the Class object passed as the receiver is
                // ignored by Method.invoke.
                value = (String) method.invoke(clazz, new Object[] { key, defaultValue });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ignored) {
        }
        return value;
    }

    private static boolean isBlank(String value) {
        return (value == null) || ("".equals(value.trim()));
    }

    private static void logError(String tag, String errorMsg) {
        StatLog.logError(tag, errorMsg);
    }
}
