package com.tencent.tws.phoneside.calendar.tools;

import java.util.Calendar;

public final class DateUtil2 {

    /**
     * 指定时间所在日与今天相差的天数：今天 0，明天 1，昨天 -1
     */
    public static int getDayDiffFromToday(long timeMillis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeMillis);
        Calendar today = Calendar.getInstance();
        int diff = 0;
        // 逐年累计，跨年时按各年天数计算
        while (day.get(Calendar.YEAR) > today.get(Calendar.YEAR)) {
            diff += today.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) + 1;
            today.set(today.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        while (day.get(Calendar.YEAR) < today.get(Calendar.YEAR)) {
            diff -= day.getActualMaximum(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR) + 1;
            day.set(day.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return diff + day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
    }
}
