package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.os.Bundle;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.calendarview.CalendarView;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

import TRom.RomAccountInfo;
import tws.component.log.TwsLog;

/**
 * Month calendar of the health data (opened by "alvalin.action.HEALTH_INFO" from the history
 * screens' menu): the days of this month with stored steps are marked.
 */
public class HealthInfoActivity extends TwsActivity {
    private static final String TAG = "HealthInfoActivity";

    private static String sLanguageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_info);
        getTwsActionBar().setTitle(R.string.calendar_title);
        TwsLog.d(TAG, "onCreate: extra_ui_type = " + getIntent().getIntExtra("extra_ui_type", 0));
        ((CalendarView) findViewById(R.id.calendarView)).setSchemeDays(queryStepDays());
    }

    /**
     * Local midnights of this month's days that have stored steps of the signed-in user.
     */
    private HashSet<Long> queryStepDays() {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String sAccount = null;
        if (accountInfo != null) {
            sAccount = accountInfo.getSAccount();
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        long start = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        ArrayList<DayHealth2> list = HealthDBManager.getInstance().queryDayHealthByRange(sAccount, start, c.getTimeInMillis());
        HashSet<Long> days = new HashSet<Long>();
        if (list != null) {
            for (DayHealth2 dayHealth : list) {
                if (dayHealth.getTotalStep() > 0) {
                    days.add(TimeUtils.getInstance().getYYMMDDMillis(dayHealth.getDayTime(), true));
                }
            }
        }
        TwsLog.d(TAG, "queryStepDays: " + days.size());
        return days;
    }

    /**
     * Reads the phone's language as "language=<language>_<country>" (lower case).
     */
    public static void refreshCurrentLanguageType() {
        Locale locale = Locale.getDefault();
        sLanguageType = ("language=" + locale.getLanguage() + "_" + locale.getCountry()).toLowerCase(Locale.US);
    }

    public static String getLanguageType() {
        return sLanguageType;
    }
}
