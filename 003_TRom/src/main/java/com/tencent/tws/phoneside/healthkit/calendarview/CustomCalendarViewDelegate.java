/*
 * Holds the calendar's settings, read once from XML attributes, together with today's date and the
 * pager positions derived from them. The constructor reads the styled attributes, clamps the year
 * range, then calls init. init stamps today's date and passes the range to setRange, which
 * computes the month and week item indexes for today, so it must run after mCurrentDate exists.
 * Views read the values through package-private getters. createCurrentDate chooses between today
 * and a date stored under two keys through the plugin context.
 */
package com.tencent.tws.phoneside.healthkit.calendarview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import tws.component.log.TwsLog;

final class CustomCalendarViewDelegate {

    //最小年份
    static final int MIN_YEAR = 1900;

    //最大支持年份
    private static final int MAX_YEAR = 2099;

    //月显示模式
    static final int MODE_ALL_MONTH = 0;

    static final int MODE_ONLY_CURRENT_MONTH = 1;


    static final int MODE_FIT_MONTH = 2;


    private String mMonthViewClass;

    private String mWeekViewClass;

    private String mWeekBarClass;

    /**
     * Zero-based count of months from the minimum year-month to today's month, set by setRange.
     */
    int mCurrentMonthViewItem;

    /**
     * Today's week index counted from the minimum year-month, as computed by Util in setRange.
     */
    int mCurrentWeekViewItem;

    private int mWeekBarHeight;

    private int mMonthViewShowMode;

    private int mCurDayTextColor;

    private int mSelectedThemeColor;

    private int mSelectedTextColor;

    private int mCurrentMonthTextColor;

    private int mOtherMonthTextColor;

    private int mMinYear, mMaxYear;

    private int mMinYearMonth, mMaxYearMonth;

    private int mMinDay;

    private int mDayTextSize;

    private int mCalendarItemHeight;

    private CalendarBean mCurrentDate;

    CalendarBean mSelectedCalendar;


    CalendarView.OnDateSelectedListener mDateSelectedListener;


    CalendarView.OnMonthChangeListener mMonthChangeListener;

    /**
     * Context of another installed package, used for the stored date values in createCurrentDate;
     * it stays null if that package cannot be found.
     */
    Context pluginContext;

    /**
     * 初始化属性
     *
     */
    CustomCalendarViewDelegate(Context context, @Nullable AttributeSet attrs) {
        // A lookup failure is only printed, so construction continues with a null pluginContext.
        try {
            pluginContext = context.createPackageContext("com.tencent.tws.phoneside.common.healthkit", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mMonthViewClass = ta.getString(R.styleable.CalendarView_monthViewClass);
        mWeekViewClass = ta.getString(R.styleable.CalendarView_weekViewClass);
        mWeekBarClass = ta.getString(R.styleable.CalendarView_weekBarClass);
        // Dimension defaults are converted from dp, so unset attributes scale with screen density.
        mWeekBarHeight = (int) ta.getDimension(R.styleable.CalendarView_weekBarHeight, Util.dipToPx(context, 24));

        mMonthViewShowMode = ta.getInt(R.styleable.CalendarView_month_view_show_mode, MODE_ALL_MONTH);

        mCurDayTextColor = ta.getColor(R.styleable.CalendarView_curDayTextColor, 0xFFFF0000);
        mSelectedThemeColor = ta.getColor(R.styleable.CalendarView_selectedThemeColor, 0x50CFCFCF);
        mSelectedTextColor = ta.getColor(R.styleable.CalendarView_selectedTextColor, 0xFF111111);
        mCurrentMonthTextColor = ta.getColor(R.styleable.CalendarView_currentMonthTextColor, 0xFF111111);
        mOtherMonthTextColor = ta.getColor(R.styleable.CalendarView_otherMonthTextColor, 0xFFe1e1e1);


        mMinYear = ta.getInt(R.styleable.CalendarView_min_year, 1971);
        mMaxYear = ta.getInt(R.styleable.CalendarView_max_year, 2055);
        mMinYearMonth = ta.getInt(R.styleable.CalendarView_min_year_month, 1);
        mMaxYearMonth = ta.getInt(R.styleable.CalendarView_max_year_month, 12);
        mMinDay = ta.getInt(R.styleable.CalendarView_min_day, 1);

        mDayTextSize = ta.getDimensionPixelSize(R.styleable.CalendarView_day_text_size, Util.dipToPx(context, 16f));
        mCalendarItemHeight = (int) ta.getDimension(R.styleable.CalendarView_calendar_item_height, Util.dipToPx(context, 56f));

        // A minimum at or below 1900 falls back to the 1971 default, and a maximum at or above
        // 2099 falls back to 2055; values strictly inside the bounds are kept.
        if (mMinYear <= MIN_YEAR) {
            mMinYear = 1971;
        }
        if (mMaxYear >= MAX_YEAR) {
            mMaxYear = 2055;
        }

        // Recycled only after every attribute has been read; init works from the fields, not the
        // array.
        ta.recycle();
        init();
    }

    private void init() {
        mCurrentDate = new CalendarBean();
        Date date = new Date();
        mCurrentDate.setYear(Util.getDate("yyyy", date));
        mCurrentDate.setMonth(Util.getDate("MM", date));
        mCurrentDate.setDay(Util.getDate("dd", date));
        mCurrentDate.setCurrentDay(true);
        // The current date must be set before setRange, which reads its year and month.
        setRange(mMinYear, mMinYearMonth, mMinDay, mMaxYear, mMaxYearMonth);
    }

    void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth) {
        mMinYear = minYear;
        mMinYearMonth = minYearMonth;
        mMinDay = minYearDay;
        mMaxYear = maxYear;
        mMaxYearMonth = maxYearMonth;
        // The maximum year is raised to the current year so that today is never past the range;
        // mMaxYearMonth is left unchanged.
        if (mMaxYear < mCurrentDate.getYear()) {
            mMaxYear = mCurrentDate.getYear();
        }

        // Example: today 2024-03 with a minimum of 1971-01 gives (2024 - 1971) * 12 + 3 - 1 = 638,
        // the zero-based position of today's month; the value is negative if the minimum lies
        // after today.
        int maxMonthCount = (mCurrentDate.getYear() - mMinYear) * 12 + mCurrentDate.getMonth() - mMinYearMonth;

        mCurrentMonthViewItem = maxMonthCount;

        mCurrentWeekViewItem = Util.getWeekFromCalendarBetweenYearAndYear(mCurrentDate, mMinYear, mMinYearMonth);
    }

    int getCurDayTextColor() {
        return mCurDayTextColor;
    }

    int getOtherMonthTextColor() {
        return mOtherMonthTextColor;
    }

    int getCurrentMonthTextColor() {
        return mCurrentMonthTextColor;
    }

    int getSelectedTextColor() {
        return mSelectedTextColor;
    }

    int getSelectedThemeColor() {
        return mSelectedThemeColor;
    }

    String getMonthViewClass() {
        return mMonthViewClass;
    }

    String getWeekViewClass() {
        return mWeekViewClass;
    }

    String getWeekBarClass() {
        return mWeekBarClass;
    }

    int getWeekBarHeight() {
        return mWeekBarHeight;
    }

    int getMinYear() {
        return mMinYear;
    }

    int getMaxYear() {
        return mMaxYear;
    }

    int getMinDay() {
        return mMinDay;
    }

    int getDayTextSize() {
        return mDayTextSize;
    }

    int getCalendarItemHeight() {
        return mCalendarItemHeight;
    }

    int getMinYearMonth() {
        return mMinYearMonth;
    }

    int getMaxYearMonth() {
        return mMaxYearMonth;
    }

    int getMonthViewShowMode() {
        return mMonthViewShowMode;
    }


    /**
     * The arguments are current day, current month and other month; they are assigned in a
     * different order but map one to one.
     */
    void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor) {
        mCurDayTextColor = curDayTextColor;
        mOtherMonthTextColor = otherMonthTextColor;
        mCurrentMonthTextColor = curMonthTextColor;
    }

    CalendarBean getCurrentDay() {
        return mCurrentDate;
    }

    /**
     * Returns a fresh bean rather than mCurrentDate, so callers can change it without touching the
     * delegate's stored today.
     */
    CalendarBean createCurrentDate(){
        CalendarBean currentBean=new CalendarBean();
        // Both values are read from storage through the plugin context; a stored date of 0 is
        // handled like no saved date.
        long millisecond= CalendarUtils.getLong(pluginContext,"millisecond");

        long syncDate=CalendarUtils.getLong(pluginContext,"millisecondSign");



        TwsLog.d("","createCurrentDate millisecond=="+String.valueOf(millisecond)+"millisecondSign ==" +syncDate);

        // Today is used when nothing is saved, when the saved date equals today's value from
        // TimeUtils, or when the sign value differs from today but equals the saved date; that
        // last test joins its parts with a non-short-circuit &, so both sides are always
        // evaluated.
        if(millisecond==0||(TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(),true)==millisecond)||(TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(),true)!=syncDate&syncDate==millisecond))
        {
            // Copies only year, month and day; the isCurrentDay flag is not set on the returned
            // bean.
            currentBean.setYear(mCurrentDate.getYear());
            currentBean.setMonth(mCurrentDate.getMonth());
            currentBean.setDay(mCurrentDate.getDay());
            // Both keys are rewritten with today, so the next call compares against the fresh
            // value.
            CalendarUtils.putLong(pluginContext,"millisecond",CalendarUtils.getCalendarText(currentBean));
            CalendarUtils.putLong(pluginContext,"millisecondSign",CalendarUtils.getCalendarText(currentBean));

        }else{
            // The saved millisecond value is formatted in the default time zone and split on
            // dashes to recover year, month and day, e.g. "2024-03-05" gives 2024, 3, 5.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(millisecond);//已保存的日期
            String[] strs=formatter.format(curDate).split("-");
            currentBean.setYear(Integer.parseInt(strs[0]));
            currentBean.setMonth(Integer.parseInt(strs[1]));
            currentBean.setDay(Integer.parseInt(strs[2]));
        }
        return currentBean;
    }

}
