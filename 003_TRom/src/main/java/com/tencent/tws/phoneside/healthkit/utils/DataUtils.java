/*
 * Formats a Date as a short chart x-axis label. The day-month pattern (24 Mar) is used when the
 * default locale's language is English, and the month-day pattern otherwise. Both formatters are
 * created once and shared by every call.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    private static final String CHART_XAXIS_DATE_CH = "M月d日";
    // 视图上显示简短时间: 24 Mar
    private static final String CHART_XAXIS_DATE_EN = "d MMM";

    private static final SimpleDateFormat formatEN = new SimpleDateFormat(CHART_XAXIS_DATE_EN);
    private static final SimpleDateFormat formatCH = new SimpleDateFormat(CHART_XAXIS_DATE_CH);

    public static String transformChartXAxisDate(Date date) {
        // Only language codes are compared, so every English region, such as en_GB or en_US, gets
        // the English pattern.
        if (Locale.getDefault().getLanguage().equals(new Locale("en").getLanguage())) {
            return formatEN.format(date);
        } else {
            return formatCH.format(date);
        }
    }
}
