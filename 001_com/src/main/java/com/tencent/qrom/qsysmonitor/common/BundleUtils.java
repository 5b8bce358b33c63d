/*
 * Converts monitoring request parameters between text and an Android Bundle. The two addEntry
 * overloads parse string maps or single key/value pairs into typed Bundle values through the
 * per-key setters. The two getEntries overloads read those values back through the getters and
 * turn them into text again, as a map or as two parallel lists. The getters supply defaults for
 * missing or out-of-range numbers and return null for absent strings. The setters ignore a null
 * Bundle and, for most string keys, a null value.
 */
package com.tencent.qrom.qsysmonitor.common;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class BundleUtils
{

    /**
     * These names serve as both Bundle keys and map keys. KEY_PERIOD, KEY_RESULT and KEY_FOREVER
     * are not handled by either addEntry or getEntries overload.
     */
    public static final String KEY_PACKAGENAME = "packagename";
    public static final String KEY_SAMPLEDEPTH = "sampledepth";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_INTERVAL = "interval";
    public static final String KEY_ONESHOT = "oneshot";
    public static final String KEY_FIRSTDELAY = "firstdelay";
    public static final String KEY_STARTMONTIONTIME = "startmotiontime";
    public static final String KEY_STOPMONTIONTIME = "stopmotiontime";
    public static final String KEY_PERIOD = "period";
    public static final String KEY_PROPERTYNAME = "propertyname";
    public static final String KEY_RESULT = "result";
    public static final String KEY_MAKETOAST = "maketoast";
    public static final String KEY_MAKENOTIFICATION = "makenotification";
    public static final String KEY_DESTNATION_FILE_PATH = "destnationfilepath";
    public static final String KEY_CALLBACKSTRING = "callbackstring";
    public static final String KEY_RESULTFILENAME = "resultfilename";
    public static final String KEY_FOREVER = "forever";

    /**
     * Copies each recognised key present in params into b, in a fixed order, and ignores any other
     * key. Numbers are parsed with Integer.parseInt or Long.parseLong, which throw
     * NumberFormatException on text such as "10s"; keys handled before that point are then already
     * in b. Flags become true only for the exact text "true", so "TRUE" or "1" store false.
     */
    public static void addEntry(Bundle b, HashMap<String, String> params) {
        if (params.containsKey(KEY_PACKAGENAME))
            setPackageName(b, params.get(KEY_PACKAGENAME));

        if (params.containsKey(KEY_SAMPLEDEPTH))
            setSampleDepth(b, Integer.parseInt(params.get(KEY_SAMPLEDEPTH)));

        if (params.containsKey(KEY_DURATION))
            setDuration(b, Long.parseLong(params.get(KEY_DURATION)));

        if (params.containsKey(KEY_INTERVAL))
            setInterval(b, Long.parseLong(params.get(KEY_INTERVAL)));

        if (params.containsKey(KEY_ONESHOT))
            setOneShot(b, "true".equals(params.get(KEY_ONESHOT)));

        if (params.containsKey(KEY_FIRSTDELAY))
            setFirstDelay(b, Long.parseLong(params.get(KEY_FIRSTDELAY)));

        if (params.containsKey(KEY_PROPERTYNAME))
            setPropertyName(b, params.get(KEY_PROPERTYNAME));

        if (params.containsKey(KEY_STARTMONTIONTIME))
            setStartMotionTime(b, params.get(KEY_STARTMONTIONTIME));

        if (params.containsKey(KEY_STOPMONTIONTIME))
            setStopMotionTime(b, params.get(KEY_STOPMONTIONTIME));

        if (params.containsKey(KEY_MAKETOAST))
            setMakeToast(b, "true".equals(params.get(KEY_MAKETOAST)));

        if (params.containsKey(KEY_MAKENOTIFICATION))
            setMakeNotification(b, "true".equals(params.get(KEY_MAKENOTIFICATION)));

        if (params.containsKey(KEY_DESTNATION_FILE_PATH)) {
            setDestnationFilePath(b, params.get(KEY_DESTNATION_FILE_PATH));
        }

        if (params.containsKey(KEY_CALLBACKSTRING)) {
            setCallbackString(b, params.get(KEY_CALLBACKSTRING));
        }

        if (params.containsKey(KEY_RESULTFILENAME)) {
            setResultFilename(b, params.get(KEY_RESULTFILENAME));
        }

    }

    /**
     * Single-key form of the map overload. The if/else chain stores at most one value, and a key
     * it does not recognise leaves b unchanged. The same parsing and exception rules apply.
     */
    public static void addEntry(Bundle b, String key, String value) {
        if (KEY_PACKAGENAME.equals(key))
            setPackageName(b, value);
        else if (KEY_SAMPLEDEPTH.equals(key))
            setSampleDepth(b, Integer.parseInt(value));
        else if (KEY_DURATION.equals(key))
            setDuration(b, Long.parseLong(value));
        else if (KEY_INTERVAL.equals(key))
            setInterval(b, Long.parseLong(value));
        else if (KEY_ONESHOT.equals(key))
            setOneShot(b, "true".equals(value));
        else if (KEY_FIRSTDELAY.equals(key))
            setFirstDelay(b, Long.parseLong(value));
        else if (KEY_PROPERTYNAME.equals(key))
            setPropertyName(b, value);
        else if (KEY_STARTMONTIONTIME.equals(key))
            setStartMotionTime(b, value);
        else if (KEY_STOPMONTIONTIME.equals(key))
            setStopMotionTime(b, value);
        else if (KEY_MAKETOAST.equals(key))
            setMakeToast(b, "true".equals(value));
        else if (KEY_MAKENOTIFICATION.equals(key))
            setMakeNotification(b, "true".equals(value));
        else if (KEY_DESTNATION_FILE_PATH.equals(key))
            setDestnationFilePath(b, value);
        else if (KEY_CALLBACKSTRING.equals(key))
            setCallbackString(b, value);
        else if (KEY_RESULTFILENAME.equals(key))
            setResultFilename(b, value);
    }

    /**
     * Reads b back into params as text, replacing any values already under the same keys. Numeric
     * and flag entries are always written, using the getters' defaults when b lacks them. For
     * example, a Bundle holding only a package name still yields sampledepth "10", interval
     * "10000", duration "0" and oneshot "false". String entries are written only when non-null.
     */
    public static void getEntries(Bundle b, HashMap<String, String> params) {
        String packageName = getPackageName(b);
        if (packageName != null) {
            params.put(KEY_PACKAGENAME, packageName);
        }
        params.put(KEY_SAMPLEDEPTH, String.valueOf(getSampleDepth(b)));
        params.put(KEY_DURATION, String.valueOf(getDuration(b)));
        params.put(KEY_INTERVAL, String.valueOf(getInterval(b)));
        params.put(KEY_ONESHOT, String.valueOf(getOneShot(b)));
        params.put(KEY_FIRSTDELAY, String.valueOf(getFirstDelay(b)));
        String propertyName = getPropertyName(b);
        if (propertyName != null) {
            params.put(KEY_PROPERTYNAME, propertyName);
        }
        String startMotionTime = getStartMotionTime(b);
        if (startMotionTime != null) {
            params.put(KEY_STARTMONTIONTIME, startMotionTime);
        }
        String StopMotionTime = getStopMotionTime(b);
        if (StopMotionTime != null) {
            params.put(KEY_STOPMONTIONTIME, StopMotionTime);
        }
        params.put(KEY_MAKETOAST, String.valueOf(getMakeToast(b)));
        params.put(KEY_MAKENOTIFICATION, String.valueOf(getMakeNotification(b)));
        params.put(KEY_DESTNATION_FILE_PATH, String.valueOf(getDestnationFilePath(b)));
        // For a null Bundle getCallbackString returns a non-null value, so this entry is still
        // written in that case.
        String callbackstring = getCallbackString(b);
        if (callbackstring != null) {
            params.put(KEY_CALLBACKSTRING, callbackstring);
        }

        String resultfilename = getResultFilename(b);
        if (resultfilename != null) {
            params.put(KEY_RESULTFILENAME, resultfilename);
        }

    }

    /**
     * Gives the same data as the map form, but as two parallel lists where keys.get(i) names
     * params.get(i). Entries fill positions 0 to size-1 in this fixed order and push any elements
     * already in the lists behind them. Without a package name, sampledepth lands at index 0; with
     * one, it lands at index 1.
     */
    public static void getEntries(Bundle b, ArrayList<String> keys, ArrayList<String> params) {
        // Counts the pairs added so far and is also the insertion index for the next pair.
        // Incrementing it after each pair keeps keys and params aligned, even if the two lists
        // started with different lengths.
        int size = 0;
        String packageName = getPackageName(b);
        if (packageName != null) {
            keys.add(0, KEY_PACKAGENAME);
            params.add(0, packageName);
            size++;
        }

        keys.add(size, KEY_SAMPLEDEPTH);
        params.add(size, String.valueOf(getSampleDepth(b)));
        size++;

        keys.add(size, KEY_DURATION);
        params.add(size, String.valueOf(getDuration(b)));
        size++;

        keys.add(size, KEY_INTERVAL);
        params.add(size, String.valueOf(getInterval(b)));
        size++;

        keys.add(size, KEY_ONESHOT);
        params.add(size, String.valueOf(getOneShot(b)));
        size++;

        keys.add(size, KEY_FIRSTDELAY);
        params.add(size, String.valueOf(getFirstDelay(b)));
        size++;

        String propertyName = getPropertyName(b);
        if (propertyName != null) {
            keys.add(size, KEY_PROPERTYNAME);
            params.add(size, propertyName);
            size++;
        }
        String startMotionTime = getStartMotionTime(b);
        if (startMotionTime != null) {
            keys.add(size, KEY_STARTMONTIONTIME);
            params.add(size, startMotionTime);
            size++;
        }
        String StopMotionTime = getStopMotionTime(b);
        if (StopMotionTime != null) {
            keys.add(size, KEY_STOPMONTIONTIME);
            params.add(size, StopMotionTime);
            size++;
        }

        keys.add(size, KEY_MAKETOAST);
        params.add(size, String.valueOf(getMakeToast(b)));
        size++;

        keys.add(size, KEY_MAKENOTIFICATION);
        params.add(size, String.valueOf(getMakeNotification(b)));
        size++;

        keys.add(size, KEY_DESTNATION_FILE_PATH);
        params.add(size, String.valueOf(getDestnationFilePath(b)));
        size++;

        String callbackstring = getCallbackString(b);
        if (callbackstring != null) {
            keys.add(size, KEY_CALLBACKSTRING);
            params.add(size, callbackstring);
            size++;
        }

        String resultfilename = getResultFilename(b);
        if (resultfilename != null) {
            keys.add(size, KEY_RESULTFILENAME);
            params.add(size, resultfilename);
            size++;
        }
    }

    private BundleUtils() {
    }

    /**
     * Returns null when b is null or has no entry for the key.
     */
    public static String getResultFilename(Bundle b) {
        return b != null ? b.getString(KEY_RESULTFILENAME) : null;
    }

    /**
     * A null Bundle or null value is skipped, so an existing entry is never cleared through this
     * setter. The other string setters follow the same rule, except setCallbackString and
     * setDestnationFilePath.
     */
    public static void setResultFilename(Bundle b, String value) {
        if (b == null)
            return;
        if (value == null)
            return;
        b.putString(KEY_RESULTFILENAME, value);
    }

    public static String getStartMotionTime(Bundle b) {
        return b != null ? b.getString(KEY_STARTMONTIONTIME) : null;
    }

    public static void setStartMotionTime(Bundle b, String value) {
        if (b == null)
            return;
        if (value == null)
            return;
        b.putString(KEY_STARTMONTIONTIME, value);
    }

    public static String getStopMotionTime(Bundle b) {
        return b != null ? b.getString(KEY_STOPMONTIONTIME) : null;
    }

    public static void setStopMotionTime(Bundle b, String value) {
        if (b == null)
            return;
        if (value == null)
            return;
        b.putString(KEY_STOPMONTIONTIME, value);
    }

    public static String getPackageName(Bundle b) {
        return b != null ? b.getString(KEY_PACKAGENAME) : null;
    }

    public static void setPackageName(Bundle b, String value) {
        if (b == null)
            return;
        if (value == null)
            return;
        b.putString(KEY_PACKAGENAME, value);
    }

    /**
     * Bundle.getInt yields 0 for a missing key. That 0, a null Bundle and any stored value of 0 or
     * below all read back as 10. For example, a stored -3 reads as 10 and a stored 25 reads as 25.
     */
    public static int getSampleDepth(Bundle b) {
        final int defValue = 10;
        int sampleDepth = b != null ? b.getInt(KEY_SAMPLEDEPTH) : defValue;
        return sampleDepth > 0 ? sampleDepth : defValue;
    }

    public static void setSampleDepth(Bundle b, int value) {
        if (b == null)
            return;
        b.putInt(KEY_SAMPLEDEPTH, value);
    }

    /**
     * Negative or missing durations read as 0. Zero itself is kept, unlike sample depth and
     * interval, which replace zero with their defaults.
     */
    public static long getDuration(Bundle b) {
        final long defDuration = 0;
        long duration = b != null ? b.getLong(KEY_DURATION) : defDuration;
        return duration >= 0 ? duration : defDuration;
    }

    public static void setDuration(Bundle b, long value) {
        if (b == null)
            return;
        b.putLong(KEY_DURATION, value);
    }

    public static long getInterval(Bundle b) {
        // The default is 10 * 1000 = 10000, used when the value is missing, zero or negative. A
        // stored 500 reads back as 500.
        final long defInterval = 10 * 1000;
        long interval = b != null ? b.getLong(KEY_INTERVAL) : defInterval;
        return interval > 0 ? interval : defInterval;
    }

    public static void setInterval(Bundle b, long value) {
        if (b == null)
            return;
        b.putLong(KEY_INTERVAL, value);
    }

    /**
     * Same rule as getDuration: a negative value becomes 0, while 0 and positive values pass
     * through.
     */
    public static long getFirstDelay(Bundle b) {
        final long defValue = 0;
        long firstDelay = b != null ? b.getLong(KEY_FIRSTDELAY) : defValue;
        return firstDelay >= 0 ? firstDelay : defValue;
    }

    public static void setFirstDelay(Bundle b, long value) {
        if (b == null)
            return;
        b.putLong(KEY_FIRSTDELAY, value);
    }

    /**
     * Bundle.getBoolean yields false for a missing key, so a missing key and a null Bundle both
     * read as false. The same holds for the make-toast and make-notification flags.
     */
    public static boolean getOneShot(Bundle b) {
        return b != null ? b.getBoolean(KEY_ONESHOT) : false;
    }

    public static void setOneShot(Bundle b, boolean value) {
        if (b == null)
            return;
        b.putBoolean(KEY_ONESHOT, value);
    }

    public static String getPropertyName(Bundle b) {
        return b != null ? b.getString(KEY_PROPERTYNAME) : null;
    }

    public static void setPropertyName(Bundle b, String value) {
        if (b == null)
            return;
        if (value == null)
            return;
        b.putString(KEY_PROPERTYNAME, value);
    }

    public static boolean getMakeToast(Bundle b) {
        return b != null ? b.getBoolean(KEY_MAKETOAST) : false;
    }

    public static void setMakeToast(Bundle b, boolean value) {
        if (b == null)
            return;
        b.putBoolean(KEY_MAKETOAST, value);
    }

    public static boolean getMakeNotification(Bundle b) {
        return b != null ? b.getBoolean(KEY_MAKENOTIFICATION) : false;
    }

    public static void setMakeNotification(Bundle b, boolean value) {
        if (b == null)
            return;
        b.putBoolean(KEY_MAKENOTIFICATION, value);
    }

    /**
     * Unlike the other string getters, this returns a non-null value for a null Bundle. A Bundle
     * without the key still gives null.
     */
    public static String getCallbackString(Bundle b) {
        return b != null ? b.getString(KEY_CALLBACKSTRING) : "";
    }

    /**
     * Unlike most string setters, this passes a null value through to putString instead of
     * skipping it.
     */
    public static void setCallbackString(Bundle b, String callbackString) {
        if (b == null)
            return;
        b.putString(KEY_CALLBACKSTRING, callbackString);
    }

    public static void setDestnationFilePath(Bundle b, String value) {
        if (b == null)
            return;
        b.putString(KEY_DESTNATION_FILE_PATH, value);
    }

    public static String getDestnationFilePath(Bundle b) {
        return b != null ? b.getString(KEY_DESTNATION_FILE_PATH) : null;
    }
}
