/*
 * Converts alarms between the device's AlarmClock records, the app's NewAlarmInfo and legacy
 * AlarmInfo lists, and answers time questions about one-time alarms, which are those with
 * RepeatType 0. It also compares alarm lists and limits remark text. Remark limits rest on the
 * shared static maxRemarkLength, which updateRemarkLength sets from the current device model and
 * truncateRemark reads. Dates are rebuilt with Calendar from the stored 1-based month and
 * zero-based Calendar months.
 */
package com.tencent.tws.devicemanager.alarm;

import TRom.paceprofile.AlarmClock;

import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ring.model.AlarmInfo;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;
import com.tencent.tws.sharelib.R;
import com.tencent.tws.util.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmDataUtils {
    public static final int BOHAI_REMARK_MAX = 20;
    public static final int LANJING_REMARK_MAX = 20;
    public static final String DEFAULT_REMARK = "";

    /**
     * Public, mutable and shared by every caller; when the model is neither Lanjing nor Bohai it
     * keeps its earlier value.
     */
    public static int maxRemarkLength = LANJING_REMARK_MAX;

    /**
     * Both branches currently assign 20, so the result differs from the default only if the
     * constants change; call this before truncateRemark so the limit follows the connected model.
     */
    public static void updateRemarkLength() {
        final String deviceModel = DeviceModelHelper.getInstance()
                .getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isLanjing(deviceModel)) {
            maxRemarkLength = LANJING_REMARK_MAX;
        } else if (DeviceModelHelper.isBohai(deviceModel)) {
            maxRemarkLength = BOHAI_REMARK_MAX;
        }
    }

    public static int getMaxRemarkLength() {
        return maxRemarkLength;
    }

    /**
     * Only one-time alarms (RepeatType 0) can be past; a null or repeating alarm always yields
     * false.
     */
    public static boolean isOneTimeAlarmPast(NewAlarmInfo info) {
        if (info != null && info.RepeatType == 0) {
            long now = System.currentTimeMillis();
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(now);
            Calendar desiredCalendar = Calendar.getInstance();
            // Starting from the same instant keeps the current seconds and milliseconds in
            // desiredCalendar, so an alarm set for the current minute equals now, is not after it,
            // and counts as past.
            desiredCalendar.setTimeInMillis(now);
            desiredCalendar.set(info.Year, info.Mouth - 1, info.Day, info.Hour, info.Munite);
            return desiredCalendar.after(currentCalendar) ? false : true;
        }
        return false;
    }

    /**
     * Moves a past, enabled one-time alarm to its next hour:minute, for example at 08:30 an alarm
     * for 07:00 yesterday becomes 07:00 tomorrow, and one for 09:00 yesterday becomes 09:00 today;
     * the info object is changed in place.
     */
    public static void rollToNextOccurrence(NewAlarmInfo info, boolean isOpen) {
        if (info != null && info.RepeatType == 0) {
            if (isOpen == true && isOneTimeAlarmPast(info) == true) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, info.Hour);
                cal.set(Calendar.MINUTE, info.Munite);
                // The comparison uses today's date with the alarm time and the current seconds, so
                // an alarm for the current minute is treated as passed and rolls to tomorrow.
                if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                }
                info.Year = cal.get(Calendar.YEAR);
                info.Mouth = cal.get(Calendar.MONTH) + 1;
                info.Day = cal.get(Calendar.DAY_OF_MONTH);
                info.Hour = cal.get(Calendar.HOUR_OF_DAY);
                info.Munite = cal.get(Calendar.MINUTE);
            }
        }
    }

    /**
     * Returns null for null input; the seconds and milliseconds come from the moment of the call,
     * not zero.
     */
    public static Calendar toCalendar(NewAlarmInfo info) {
        Calendar cal = null;
        if (info != null) {
            cal = Calendar.getInstance();
            cal.set(info.Year, info.Mouth - 1, info.Day, info.Hour, info.Munite);
        }
        return cal;
    }

    /**
     * A null list gives null, not an empty list; each record keeps its id only when it is 1000,
     * otherwise AlarmNo becomes -1, and is_open 1 maps to enabled.
     */
    public static List<NewAlarmInfo> fromAlarmClockList(ArrayList<AlarmClock> list) {
        List<NewAlarmInfo> alarms = null;
        if (list == null) {
            alarms = null;
        } else {
            alarms = new ArrayList<>(list.size());
            for (int i = 0, size = list.size(); i < size; ++i) {
                AlarmClock clock = list.get(i);
                int alarmNo = clock.getAlarm_id() == 1000 ?
                        clock.getAlarm_id() : -1;
                NewAlarmInfo info = new NewAlarmInfo(alarmNo, clock.getYear(),
                        clock.getMonth(), clock.getDay(), clock.getHour(), clock.getMinute(),
                        clock.getRepeat_type(), clock.getIs_open() == 1, clock.remark);
                alarms.add(info);
            }
        }
        return alarms;
    }

    /**
     * Ids 1000 pass through unchanged; every other alarm gets the next sequential id, skipping the
     * 1000 entries, so AlarmNo values [5, 1000, 7] become [0, 1000, 1]; a null list yields an
     * empty list.
     */
    public static ArrayList<AlarmClock> toAlarmClockList(List<NewAlarmInfo> list) {
        ArrayList<AlarmClock> alarmClocks = new ArrayList<>();
        if (list != null) {
            for (int i = 0, size = list.size(), realAlarmNo = 0; i < size; ++i) {
                NewAlarmInfo info = list.get(i);
                int alarmNo = info.AlarmNo == 1000 ?
                        info.AlarmNo : realAlarmNo++;
                AlarmClock alarmClock = new AlarmClock(
                        alarmNo, info.RepeatType,
                        info.isOpen ? 1 : 0,
                        info.Year, info.Mouth, info.Day,
                        info.Hour, info.Munite, info.remark);
                alarmClocks.add(alarmClock);
            }
        }
        return alarmClocks;
    }

    /**
     * 判断两个闹钟列表是否相同
     *
     * @param src
     * @param dest
     */
    public static boolean isSameAlarmList(List<NewAlarmInfo> src, List<NewAlarmInfo> dest) {
        // Null and empty count as the same, so null against an empty list is equal, while null
        // against a non-empty list falls to the next check and is unequal.
        if (ListUtils.isEmpty(src) && ListUtils.isEmpty(dest)) {
            return true;
        }
        if (src == null || dest == null) {
            return false;
        }

        if (src.size() != dest.size()) {
            return false;
        }
        // Order is ignored: each src alarm needs a match anywhere in dest, but matches are not
        // paired off, so [A, A] and [A, B] of equal size compare as the same.
        for (int i = 0, size = src.size(); i < size; ++i) {
            final NewAlarmInfo srcInfo = src.get(i);
            boolean hasSameInfo = false;
            for (int j = 0, destSize = dest.size(); j < destSize; ++j) {
                final NewAlarmInfo destInfo = dest.get(j);
                if (isSameAlarm(srcInfo, destInfo)) {
                    hasSameInfo = true;
                    break;
                }
            }
            if (hasSameInfo == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every stored field is compared, and remarks compare null-tolerantly through
     * TextUtils.equals.
     */
    private static boolean isSameAlarm(NewAlarmInfo left, NewAlarmInfo right) {
        return left.AlarmNo == right.AlarmNo &&
                left.isOpen == right.isOpen &&
                left.Year == right.Year &&
                left.Mouth == right.Mouth &&
                left.Day == right.Day &&
                left.Hour == right.Hour &&
                left.Munite == right.Munite &&
                left.RepeatType == right.RepeatType &&
                TextUtils.equals(left.remark, right.remark);
    }

    /**
     * Only the first element decides the type: a NewAlarmInfo list is returned as is, an AlarmInfo
     * list is converted, and an empty list, a non-List object or any other element type comes back
     * unchanged.
     */
    public static Object normalizeAlarmList(Object src) {
        if (src != null) {
            try{
                List mayAlarmList = (List) src;
                if (mayAlarmList.size() != 0) {
                    Object item = mayAlarmList.get(0);
                    if (item instanceof NewAlarmInfo) {
                        return src;
                    } else if (item instanceof AlarmInfo) {
                        return convertLegacyAlarmList(src);
                    }
                }
            } catch (ClassCastException e) {
                // ignore 
            }
        }
        return src;
    }

    private static Object convertLegacyAlarmList(Object src) {
        if (src == null) {
            return null;
        }
        try {
            // The generic cast is unchecked, so a non-AlarmInfo element surfaces as a
            // ClassCastException inside the loop, which is caught, and the original object is
            // returned.
            List<AlarmInfo> alarmInfoList = (List<AlarmInfo>) src;
            List<NewAlarmInfo> newAlarmInfoList = new ArrayList<>();
            for (AlarmInfo alarmInfo : alarmInfoList) {
                newAlarmInfoList.add(new NewAlarmInfo(alarmInfo));
            }
            return newAlarmInfoList;
        } catch (ClassCastException e) {
            // ignore
        }
        return src;
    }
    
    public static boolean isBohaiOrLanjingDevice() {
        final String deviceModel = DeviceModelHelper.getInstance().
                getDeviceModel(GlobalObj.g_appContext);
        return DeviceModelHelper.isBohai(deviceModel) ||
                DeviceModelHelper.isLanjing(deviceModel);
    }

    /**
     * Null or empty gives "", and longer text is cut to maxRemarkLength UTF-16 chars, so with the
     * limit 20 a 25-char remark keeps its first 20.
     */
    public static String truncateRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            return "";
        } else if (remark.length() > maxRemarkLength) {
            return remark.substring(0, maxRemarkLength);
        }
        return remark;
    }

    /**
     * The truncated old remark only decides emptiness; when it is non-empty the full old remark is
     * joined to the new one with nothing between them.
     */
    public static String appendRemark(String oldRemark, String newRemark) {
        if (!TextUtils.isEmpty(truncateRemark(oldRemark))) {
            return oldRemark + "" + newRemark;
        }
        return newRemark;
    }

    /**
     * Only an exactly empty remark gets the localized default text; null is not equal to "", so
     * null comes back as null.
     */
    public static String getRemarkOrDefault(String remark) {
        if (TextUtils.equals(DEFAULT_REMARK, remark)) {
            return GlobalObj.g_appContext.getString(R.string.alarm_defualt_remark);
        } else {
            return remark;
        }
    }
}
