/*
 * Keeps a set of weekdays as a bitmask, with Monday in bit 0 through Sunday in bit 6, and turns it
 * into per-day flags or a localized repeat label. The mutators replace the mask, OR bits in or
 * clear them. hasDays tests whole groups of bits. getRepeatText walks the low seven bits in the
 * same order as dayNames and DAY_BITS, so those two arrays must stay aligned with the bit
 * constants.
 */
package com.alvalin.devicemanager.common.alarm.repeat;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

public class WeekRepeat {

    public static final int MONDAY = 0x01;
    public static final int TUESDAY = 0x02;
    public static final int WEDNESDAY = 0x04;
    public static final int THURSDAY = 0x08;
    public static final int FRIDAY = 0x10;
    public static final int SATURDAY = 0x20;
    public static final int SUNDAY = 0x40;
    /**
     * Index 0 is Monday and index 6 is Sunday, which matches the index order of getDayFlags and
     * dayNames.
     */
    public static final int[] DAY_BITS = {
            MONDAY,
            TUESDAY,
            WEDNESDAY,
            THURSDAY,
            FRIDAY,
            SATURDAY,
            SUNDAY
    };
    /**
     * Each instance reads the names from GlobalObj.g_appContext when it is built, so that context
     * must already be set when a WeekRepeat is constructed.
     */
    private String[] dayNames = {
            GlobalObj.g_appContext.getString(R.string.one_title),
            GlobalObj.g_appContext.getString(R.string.two_title),
            GlobalObj.g_appContext.getString(R.string.three_title),
            GlobalObj.g_appContext.getString(R.string.four_title),
            GlobalObj.g_appContext.getString(R.string.five_title),
            GlobalObj.g_appContext.getString(R.string.six_title),
            GlobalObj.g_appContext.getString(R.string.seven_title),
    };
    private int days;

    public WeekRepeat(int days) {
        this.days = days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDays() {
        return this.days;
    }

    public void addDays(int days) {
        this.days |= days;
    }

    public void removeDays(int days) {
        this.days &= ~days;
    }

    public void setDayEnabled(int day, boolean enabled) {
        if (enabled) {
            addDays(day);
        } else {
            removeDays(day);
        }
    }

    /**
     * This is true only if every requested bit is set, and hasDays(0) is always true; with days
     * 0x01, hasDays(MONDAY | FRIDAY) is false.
     */
    public boolean hasDays(int days) {
        return (this.days & days) == days;
    }

    public boolean[] getDayFlags() {
        boolean[] dayFlags = new boolean[DAY_BITS.length];
        for (int i = 0; i < DAY_BITS.length; i++) {
            dayFlags[i] = hasDays(DAY_BITS[i]);
        }
        return dayFlags;
    }

    public String getRepeatText() {
        boolean isWorkDay = false;
        boolean isWorkDay2 = false;
        StringBuilder builder = new StringBuilder(
                GlobalObj.g_appContext.getString(R.string.week_title));
        int countOfDay = 0;
        // shift a copy so the stored days stay unchanged
        int remaining = this.days;
        int i = 0;
        // Only the low seven bits are read, so any higher bits in days never reach the label.
        while (i < 7) {
            if ((remaining & 1) == 1) {
                builder.append(this.dayNames[i]);
                countOfDay++;
                // Indexes 5 and 6 are Saturday and Sunday, so isWorkDay2 records that a weekend
                // day is present, while isWorkDay becomes true for any set day.
                if (i == 5 || i == 6) {
                    isWorkDay2 = true;
                    isWorkDay = true;
                } else {
                    isWorkDay = true;
                }
            }
            remaining >>>= 1;
            i = (byte) (i + 1);
        }
        // The checks run in this order: exactly five days with no weekend gives the workday label,
        // seven days gives everyday, any set day gives week_title plus the names, and none gives
        // never. For example, 0x1F gives workday, 0x7F gives everyday, 0x21 gives week_title then
        // Monday's and Saturday's names, and 0 gives never.
        return (countOfDay != 5 || isWorkDay2) ? countOfDay == 7 ? GlobalObj.g_appContext
                .getString(R.string.everyday_title)
                : isWorkDay ? builder.toString() : GlobalObj.g_appContext
                        .getString(R.string.never_title)
                : GlobalObj.g_appContext.getString(R.string.workday_title);
    }
}
