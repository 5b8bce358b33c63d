package com.tencent.tws.phoneside.healthkit.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * One month laid out as a grid of 7 columns (Sunday first) under a header row; the subclass draws
 * the header, the selected cell and each day's text. Days with stored data get a dot.
 */
public abstract class MonthView extends View {

    CustomCalendarViewDelegate mDelegate;

    protected int mItemHeight;

    protected int mItemWidth;

    protected Paint mCurMonthTextPaint = new Paint();

    protected Paint mOtherMonthTextPaint = new Paint();

    protected Paint mCurDayTextPaint = new Paint();

    protected Paint mSchemeTextPaint = new Paint();

    protected Paint mSelectTextPaint = new Paint();

    protected Paint mSelectedPaint = new Paint();

    protected Paint mSchemePaint = new Paint();

    private List<CalendarBean> mItems = new ArrayList<CalendarBean>();

    private int mLineCount;

    public MonthView(Context context) {
        super(context);
    }

    void setup(CustomCalendarViewDelegate delegate) {
        mDelegate = delegate;
        mItemHeight = delegate.getCalendarItemHeight();
        initTextPaint(mCurMonthTextPaint, delegate.getCurrentMonthTextColor());
        initTextPaint(mOtherMonthTextPaint, delegate.getOtherMonthTextColor());
        initTextPaint(mCurDayTextPaint, delegate.getCurDayTextColor());
        initTextPaint(mSchemeTextPaint, delegate.getCurrentMonthTextColor());
        initTextPaint(mSelectTextPaint, delegate.getSelectedTextColor());
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(delegate.getSelectedThemeColor());
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(delegate.getCurDayTextColor());
    }

    private void initTextPaint(Paint paint, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(mDelegate.getDayTextSize());
    }

    /**
     * Lays out the days of month (1..12) of year; days whose local midnight is in markedDays get a
     * scheme.
     */
    void setMonth(int year, int month, Collection<Long> markedDays) {
        CalendarBean today = mDelegate.getCurrentDay();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - 1;
        int cells = lead + c.getActualMaximum(Calendar.DAY_OF_MONTH);
        mLineCount = mDelegate.getMonthViewShowMode() == CustomCalendarViewDelegate.MODE_ALL_MONTH ? 6 : (cells + 6) / 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        mItems.clear();
        for (int i = 0; i < mLineCount * 7; i++) {
            CalendarBean bean = new CalendarBean();
            bean.setYear(c.get(Calendar.YEAR));
            bean.setMonth(c.get(Calendar.MONTH) + 1);
            bean.setDay(c.get(Calendar.DAY_OF_MONTH));
            bean.setCurrentMonth(bean.getMonth() == month);
            long dayTime = CalendarUtils.getCalendarText(bean);
            bean.setCurrentDay(dayTime == CalendarUtils.getCalendarText(today));
            bean.setScheme(markedDays.contains(dayTime));
            mItems.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mLineCount + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        long selected = mDelegate.mSelectedCalendar == null ? 0 : CalendarUtils.getCalendarText(mDelegate.mSelectedCalendar);
        for (int i = 0; i < mItems.size(); i++) {
            CalendarBean bean = mItems.get(i);
            // Other months' days only in the all-month mode.
            if (!bean.isCurrentMonth() && mDelegate.getMonthViewShowMode() != CustomCalendarViewDelegate.MODE_ALL_MONTH) {
                continue;
            }
            int x = i % 7 * mItemWidth;
            int y = (i / 7 + 1) * mItemHeight;
            boolean isSelected = CalendarUtils.getCalendarText(bean) == selected;
            if (isSelected) {
                onDrawSelected(canvas, bean, x, y);
            }
            if (bean.hasScheme()) {
                onDrawScheme(canvas, bean, x, y);
            }
            onDrawText(canvas, bean, x, y, isSelected);
        }
        // The header row sits above the first row.
        onDrawDateText(canvas, 0, mItemHeight);
    }

    /**
     * A tap selects the day under it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = ((int) event.getY() / mItemHeight - 1) * 7 + (int) event.getX() / mItemWidth;
            if (index >= 0 && index < mItems.size()) {
                mDelegate.mSelectedCalendar = mItems.get(index);
                invalidate();
            }
        }
        return true;
    }

    /**
     * Marks a day with stored data by a dot under its number.
     */
    protected void onDrawScheme(Canvas canvas, CalendarBean calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight * 5 / 6, mItemHeight / 14, mSchemePaint);
    }

    /**
     * Called before each draw, once the cell sizes are known.
     */
    protected abstract void onPreviewHook();

    protected abstract boolean onDrawSelected(Canvas canvas, CalendarBean calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, CalendarBean calendar, int x, int y, boolean isSelected);

    /**
     * Draws the month's title; x, y is the first grid cell.
     */
    protected abstract void onDrawDateText(Canvas canvas, int x, int y);
}
