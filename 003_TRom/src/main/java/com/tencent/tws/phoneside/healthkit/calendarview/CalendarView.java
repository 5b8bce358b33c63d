package com.tencent.tws.phoneside.healthkit.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tws.phoneside.healthkit.R;

import java.util.Collection;
import java.util.Collections;

/**
 * Calendar showing the current month in the month view class the layout names (monthViewClass).
 */
public class CalendarView extends FrameLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarBean calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final CustomCalendarViewDelegate mDelegate;

    private final MonthView mMonthView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new CustomCalendarViewDelegate(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cv_layout_calendar_view, this, true);
        try {
            mMonthView = (MonthView) Class.forName(mDelegate.getMonthViewClass())
                    .getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("monthViewClass " + mDelegate.getMonthViewClass(), e);
        }
        mMonthView.setup(mDelegate);
        setSchemeDays(Collections.<Long>emptyList());
        ((FrameLayout) findViewById(R.id.vp_calendar)).addView(mMonthView);
    }

    /**
     * Marks the days of the current month whose local midnight is in days.
     */
    public void setSchemeDays(Collection<Long> days) {
        mMonthView.setMonth(mDelegate.getCurrentDay().getYear(), mDelegate.getCurrentDay().getMonth(), days);
    }
}
