/*
 * Reads device and subscriber identifiers through TelephonyManager and a stored preference,
 * caching them in static fields for the life of the process. It also computes the bounds of the
 * current local day with Calendar. getImei falls back to getSimImei when the normal device ID is
 * empty and records the result through StatSettings. An empty IMEI or IMSI does not count as
 * cached, so the lookup runs again on the next call.
 */
package qrom.component.statistic.basic.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Calendar;

import qrom.component.statistic.basic.log.StatLog;

public final class PhoneUtils {
    private static String imei = null;
    private static String imsi = null;
    private static String cachedValue = null;
    private static String lastConnectedAddress = null;

    /**
     * A null context throws inside the try and is logged. The current cache is then returned,
     * which is null on first use.
     */
    public static String getImei(Context context) {
        if ((imei == null) || ("".equals(imei))) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                    if (TextUtils.isEmpty(imei)) {
                        imei = getSimImei();
                    }
                    // Persist the IMEI at most once every 12 hours.
                    if ((!TextUtils.isEmpty(imei)) && (System.currentTimeMillis() - StatSettings.getLastImeiSaveTime(context) >= 43200000L)) {
                        // Saving happens only on a cache miss, so after the first non-empty IMEI
                        // in a process no further saves come from here. 43200000 ms is 12 × 3600 ×
                        // 1000.
                        StatSettings.saveImei(context, imei);
                        StatSettings.setLastImeiSaveTime(context, System.currentTimeMillis());
                    }
                }
            } catch (Exception e) {
                StatLog.logError("STAT PHONE UTILS", "getImei-> ERR + " + e + ", err msg: " + e.getMessage());
            }
        }
        return imei;
    }

    public static String getImsi(Context context) {
        String result;

        // Returns "" when the service is missing or a call throws. Otherwise whatever
        // getSubscriberId gives is passed through, including null, and the lookup is retried next
        // time unless that value was non-empty.
        if ((imsi != null) && (!"".equals(imsi))) {
            result = imsi;
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                if (tm == null) {
                    return "";
                }
                result = tm.getSubscriberId();
                imsi = result;
            } catch (Exception e) {
                StatLog.logError("STAT PHONE UTILS", "getImsi-> ERR + " + e + ", err msg: " + e.getMessage());
                return "";
            }
        }
        return result;
    }

    public static String getLastConnectedAddress(Context context) {
        // Read once per process. With the default "", the cached value is normally non-null after
        // the first read, so later changes to the "LastConDev" preference are not picked up.
        if (lastConnectedAddress == null) {
            lastConnectedAddress = context.getSharedPreferences("LastConDev", 0).getString("Address", "");
        }
        return lastConnectedAddress;
    }

    /**
     * Looks up a declared no-argument method named getSecondary on TelephonyManager by reflection
     * and asks the returned manager for its device ID. Any lookup or call failure is logged and
     * gives null.
     */
    private static String getSimImei() {
        try {
            Class telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");

            Method md = telephonyManagerClass.getDeclaredMethod("getSecondary", new Class[0]);
            md.setAccessible(true);
            TelephonyManager telephonyManager = (TelephonyManager) md.invoke(telephonyManagerClass, new Object[0]);
            if (telephonyManager != null) {
                return telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            StatLog.logError("STAT PHONE UTILS", "getSimImei-> ERR + " + e + ", err msg: " + e.getMessage());
        }
        return null;
    }

    // Start of today, in seconds since the epoch.
    public static long getTodayStartMillis() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeInMillis(System.currentTimeMillis());
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, set in the
        // default time zone. Dividing by 1000 then drops the result to whole seconds.
        todayStart.set(11, 0);
        todayStart.set(12, 0);
        todayStart.set(13, 0);
        todayStart.set(14, 0);
        return todayStart.getTime().getTime() / 1000L;
    }

    /**
     * Returns 23:59:59.999 of the current local day in milliseconds, whereas getTodayStartMillis
     * returns seconds.
     */
    public static long getTodayEndMillis() {
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.setTimeInMillis(System.currentTimeMillis());
        todayEnd.set(11, 23);
        todayEnd.set(12, 59);
        todayEnd.set(13, 59);
        todayEnd.set(14, 999);
        return todayEnd.getTime().getTime();
    }
}
