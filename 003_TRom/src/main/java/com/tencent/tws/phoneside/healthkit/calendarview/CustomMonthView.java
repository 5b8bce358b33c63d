/*
 * Draws one month grid of the health calendar, with round day markers and a month title above the
 * grid. onPreviewHook sizes the circle radius from the cell size, and onDrawSelected and
 * onDrawText then paint each cell. onDrawText stores the cell's bean so that onDrawDateText can
 * build the title from its month and year, so the title must be drawn after at least one cell. The
 * title's language and highlight depend on the activity's language setting and on the system
 * calendar's current month.
 */
package com.tencent.tws.phoneside.healthkit.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.tws.phoneside.healthkit.activity.HealthInfoActivity;

import java.util.Calendar;

public class CustomMonthView extends MonthView {

    private int mRadius;

    private Paint mCurrentDatePaint = new Paint();
    private Paint mOtherDatePaint = new Paint();

    /**
     * Fill for the today circle when it is not selected; mSelectCurDayPaint fills it when it is
     * selected.
     */
    private Paint mCurrentDayPaint = new Paint();

    private Paint mSelectCurDayPaint = new Paint();

    /**
     * Text paint for days before the delegate's minimum date.
     */
    private Paint mOutOfDayTextColorPaint = new Paint();

    public CustomMonthView(Context context) {
        super(context);
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xFFFFFFFF);


        mSelectCurDayPaint.setAntiAlias(true);
        mSelectCurDayPaint.setStyle(Paint.Style.FILL);
        mSelectCurDayPaint.setColor(0xFF00BB00);

        mOutOfDayTextColorPaint.setAntiAlias(true);
        mOutOfDayTextColorPaint.setTextAlign(Paint.Align.CENTER);
        mOutOfDayTextColorPaint.setColor(0x26000000);
        mOutOfDayTextColorPaint.setTextSize(Util.dipToPx(context, 16));
        mOutOfDayTextColorPaint.setFakeBoldText(true);


        mCurrentDatePaint.setAntiAlias(true);
        mCurrentDatePaint.setTextAlign(Paint.Align.CENTER);
        mCurrentDatePaint.setColor(0xFF00BB00);
        mCurrentDatePaint.setTextSize(Util.dipToPx(context, 20));
        mCurrentDatePaint.setFakeBoldText(true);


        mOtherDatePaint.setAntiAlias(true);
        mOtherDatePaint.setTextAlign(Paint.Align.CENTER);
        mOtherDatePaint.setColor(0xFF000000);
        mOtherDatePaint.setTextSize(Util.dipToPx(context, 20));
        mOtherDatePaint.setFakeBoldText(true);

    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: a 100-pixel cell gives 100 / 11 = 9, times 5 = 45, a radius
        // just under half the cell.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11  * 5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, CalendarBean calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Today gets its own circle in onDrawText, so the shared selection circle is skipped for
        // it.
        if (!calendar.isCurrentDay())
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, CalendarBean calendar, int x, int y, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The today circle is drawn before the text so the number sits on top of it.
        if(calendar.isCurrentDay()&&!isSelected){
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
        }else if(calendar.isCurrentDay()&&isSelected){
            canvas.drawCircle(cx, cy, mRadius, mSelectCurDayPaint);
        }
        // Last drawn cell, read by onDrawDateText for the title's month and year.
        this.calendar=calendar;
        // The text paint colors are reset on every cell, replacing whatever the base view set.
        mCurMonthTextPaint.setColor(0xFF333333);
        mSchemeTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFe1e1e1);
        if (isSelected) {
            // The baseline sits a ninth of the cell height below the centre, which places the
            // digits near the vertical middle.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mItemHeight / 9 + cy, mSelectTextPaint);
        } else {
            // Only the minimum year, month and day are passed, so days earlier than that minimum
            // use the faded paint.
            if(Util.isCalendarInRange(calendar,mDelegate.getMinYear(),mDelegate.getMinYearMonth(),
                    mDelegate.getMinDay())){
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mItemHeight / 9 + cy,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }else{

                canvas.drawText(String.valueOf(calendar.getDay()), cx, mItemHeight / 9 + cy,mOutOfDayTextColorPaint);
            }

        }


    }
    private CalendarBean calendar;
    @Override
    protected void onDrawDateText(Canvas canvas, int x, int y) {
        // The title is drawn one row above the given cell: cy minus a full item height, shifted
        // right by one item width plus a ninth of the height.
        int cx = x + mItemWidth + mItemHeight / 9;
        int cy = y + mItemHeight / 2;
        HealthInfoActivity.refreshCurrentLanguageType();
        String mType = HealthInfoActivity.getLanguageType();

        String text="";
        // Round-trips the month through parseInt to get its plain decimal string, e.g. 3 becomes
        // "3", which matches getMonth's keys.
        String currentTime=String.valueOf(Integer.parseInt(String.valueOf(calendar.getMonth())));

        // Only these two language strings get the Chinese year-month form; any other value uses
        // the English abbreviation.
        if(mType.equals("language=zh_hk")||mType.equals("language=zh_cn")){


            text=(calendar.getYear()+"年"+calendar.getMonth()+"月");

        }else {
          text=getMonth(currentTime)+", "+calendar.getYear();

        }

        Calendar lastTime = Calendar.getInstance();// 获取当前日历
        int lastMonth = lastTime.get(Calendar.MONTH) + 1;//获取当前月份，月份为0~11,所以要加一
        int lastYear = lastTime.get(Calendar.YEAR);//获取年份
        // The title uses the highlight paint only when the shown month is the system's current
        // month and year.
        if(lastMonth==calendar.getMonth()&&lastYear==calendar.getYear()) {
            canvas.drawText(text, cx, mItemHeight / 9 + cy-mItemHeight, mCurrentDatePaint);

        }else{
            canvas.drawText(text, cx, mItemHeight / 9 + cy-mItemHeight, mOtherDatePaint);

        }
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values, e.g. 16 dp at density 2.75 gives 44.0
        // + 0.5, which the cast turns into 44.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Maps "1" to "12" to short English names; any other string gives an empty name.
     */
    private String getMonth(String month){
        String strMon="";

        if("1".equals(month)){
            strMon="Jan.";
        }else      if("2".equals(month)){
            strMon="Feb.";
        }  else    if("3".equals(month)){
            strMon="Mar.";
        }  else     if("4".equals(month)){
            strMon="Apr.";
        }  else   if("5".equals(month)){
            strMon="May";
        }else  if("6".equals(month)){
            strMon="Jun.";
        }else  if("7".equals(month)){
            strMon="Jul.";
        }else  if("8".equals(month)){
            strMon="Aug.";
        }else   if("9".equals(month)){
            strMon="Sep.";
        }else   if("10".equals(month)){
            strMon="Oct.";
        }else   if("11".equals(month)){
            strMon="Nov.";
        }else   if("12".equals(month)){
            strMon="Dec.";
        }
        return  strMon;
    }


}
