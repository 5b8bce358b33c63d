/*
 * Draws a bar chart of daily sedentary time, with 7 columns for a week or 30 for a month.
 * setChartData stores the day list and chart type, then asks for a redraw. onDraw calls calcParams
 * first, because mColumnPadding, which it sets, places both the x-axis labels and the columns. It
 * then draws a dashed guide line at half height labelled "3" and a solid base line, then date
 * labels, then one vertical bar per non-zero day scaled against six hours. The last bar also gets
 * a bubble showing hours and minutes. mTextPaint is shared and reconfigured by each drawing step
 * before use.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.utils.DataUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

public class SedentaryChartView extends View {
    private static final String TAG = "SedentaryChartView";

    /**
     * Six hours in milliseconds (21,600,000). A day with exactly this duration fills
     * mColumnMaxHeight; longer durations give bars that rise above mColumnMarginTop.
     */
    private static final long TOTAL_SEDENTARY_DURATION = 6 * 60 * 60 * 1000;
    private Path mLinePath;
    private Paint mColumnPaint;
    private Paint mLinePaint;
    private Paint mSolidLinePaint;
    private int mAxisLineWidth;
    private Paint mTextPaint;

    private int mSedentaryColor;
    private int mTextColor;
    private int mColumnWidth;
    /**
     * Pixel height that stands for six hours, so half of it is the three-hour level the dashed
     * line and its "3" label mark.
     */
    private float mColumnMaxHeight;
    private int mColumnMarginTop;
    private int mMarginHeight;
    private int mChartPaddingLeft;
    private int mChartUnitPaddingLeft;
    private float mTextHeight;
    private float mTextWidth;

    private float mColumnPadding;
    /**
     * Set by calcParams from mChartType on every draw: 7 for WEEK, 30 for MONTH.
     */
    private int mColumnNum;
    private ArrayList<DaySedentary> mDaySedentary;

    /**
     * Defaults to WEEK, so a draw before setChartData still lays out a seven-slot axis.
     */
    private SEDENTARY_CHART_TYPE mChartType = SEDENTARY_CHART_TYPE.WEEK;
    BubbleText mBubbleText;

    private String mSedentaryBubbleTextFormat;

    public enum SEDENTARY_CHART_TYPE{
        WEEK,
        MONTH
    };

    public SedentaryChartView(Context context) {
        super(context);
        init(context);
    }

    public SedentaryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SedentaryChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int specMinWidth = getSuggestedMinimumWidth();
        final int specMinHeight = getSuggestedMinimumHeight();
        int width;
        int height;
        width = resolveMeasured(widthMeasureSpec, specMinWidth);
        height = resolveMeasured(heightMeasureSpec, specMinHeight);
        setMeasuredDimension(width, height);
    }


    /**
     * With UNSPECIFIED the view takes the suggested minimum, which comes from minWidth/minHeight
     * or the background. With AT_MOST it takes the smaller of the limit and that minimum, so
     * wrap_content yields only the minimum. EXACTLY and any other mode use the given size.
     */
    private int resolveMeasured(int spec, int desired) {
        int size;
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.UNSPECIFIED:
                size = desired;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(MeasureSpec.getSize(spec), desired);
                break;
            case MeasureSpec.EXACTLY:
                size = MeasureSpec.getSize(spec);
                break;
            default:
                size = MeasureSpec.getSize(spec);
        }
        return size;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    private void init(Context context) {
        mSedentaryColor = getResources().getColor(R.color.sedentary_column_color);
        mTextColor = getResources().getColor(R.color.pedometer_target_text_info);

        mColumnWidth = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_week_month_column_width);
        mColumnMaxHeight = getResources().getDimensionPixelSize(R.dimen.sendentary_view_week_month_column_max_height);

        mColumnMarginTop = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_week_month_column_marginTop);

        mMarginHeight = getResources().getDimensionPixelSize(R.dimen.sleep_view_week_month_margin_height);

        mChartPaddingLeft = getResources().getDimensionPixelSize(R.dimen.chart_padding_left);
        mChartUnitPaddingLeft = getResources().getDimensionPixelSize(R.dimen.chart_unit_padding_left);

        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(mSedentaryColor);
        // Columns are drawn with drawLine, so the stroke width of this paint is the bar thickness.
        mColumnPaint.setStrokeWidth(mColumnWidth);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.pedometer_target_line));
        mLinePaint.setStrokeWidth(1);
        float arg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        // Dashes and gaps have the same length, taken from one dimension.
        PathEffect effects = new DashPathEffect(new float[] { arg, arg }, 0);
        mLinePaint.setPathEffect(effects);

        mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLinePaint = new Paint();
        mSolidLinePaint.setAntiAlias(true);
        mSolidLinePaint.setStyle(Paint.Style.STROKE);
        mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_10));
        mSolidLinePaint.setStrokeWidth(mAxisLineWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        mTextPaint.setColor(mTextColor);
        // A two-digit sample is measured once so mTextHeight can place the x-axis labels below the
        // base line; mTextWidth is only logged.
        String text = "08";
        Rect bound = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bound);
        mTextHeight = bound.height();
        mTextWidth = bound.width();

        mLinePath = new Path();

        mBubbleText = new BubbleText();

        mSedentaryBubbleTextFormat = getResources().getString(R.string.sleep_hour_mins_format_text);
    }


    /**
     * The list is kept as given. When it is non-empty it needs at least 7 (WEEK) or 30 (MONTH)
     * entries, because drawColumn reads indexes 0 to mColumnNum - 1. The last of those entries
     * gets the duration bubble.
     */
    public void setChartData(ArrayList<DaySedentary> daySedentary, SEDENTARY_CHART_TYPE chartType) {
        TwsLog.d(TAG, "SedentaryChartView setChartData");
        mDaySedentary = daySedentary;
        mChartType = chartType;

        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must run before drawXAxis and drawColumn, which both position items with mColumnPadding.
        calcParams();
        drawBaseLine(canvas);
        drawXAxis(canvas);
        if (mDaySedentary != null && !mDaySedentary.isEmpty()) {
            drawColumn(canvas);
        }
        TwsLog.d(TAG,"SedentaryChartView onDraw finish");

    }


    private void calcParams() {
        if (mChartType == SEDENTARY_CHART_TYPE.WEEK) {
            mColumnNum = 7;
        } else if (mChartType == SEDENTARY_CHART_TYPE.MONTH) {
            mColumnNum = 30;
        }
        // The division is done in int before assigning to float, so the fraction is dropped. For a
        // width of 1080 and padding 40: week gives 1000 / 6 = 166, month gives 1000 / 29 = 34. The
        // last slot can therefore end short of the right padding.
        mColumnPadding = (getWidth() - mChartPaddingLeft * 2) / (mColumnNum - 1);
        TwsLog.d(TAG,"[calcParams] getWidth()=" + getWidth() + "mTextWidth=" + mTextWidth + "mColumnNum=" + mColumnNum);
    }


    private void drawBaseLine(Canvas canvas) {
        // Switches the shared text paint to left alignment; drawXAxis sets it back to CENTER
        // before drawing labels.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
        Paint.FontMetrics pFontMetrics = mTextPaint.getFontMetrics();
        // Offset from the line's y to the text baseline so the label's glyph box is centred on the
        // line. For example, top -30 and bottom 8 give 38 / 2 - 8 = 11 px below the line.
        float baseline = (pFontMetrics.bottom - pFontMetrics.top) / 2 - pFontMetrics.bottom;
        canvas.drawText(String.valueOf(3), mChartUnitPaddingLeft, mColumnMarginTop + mColumnMaxHeight / 2 + baseline, mTextPaint);

        mLinePath.reset();
        // Dashed guide line at half the maximum column height, the three-hour level.
        mLinePath.moveTo(mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight / 2);
        mLinePath.lineTo(getWidth() - mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight / 2);
        canvas.drawPath(mLinePath, mLinePaint);

        mLinePath.reset();
        // Solid axis line at the bottom edge shared by all columns.
        mLinePath.moveTo(mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight);
        mLinePath.lineTo(getWidth() - mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight);
        canvas.drawPath(mLinePath, mSolidLinePaint);
    }


    private void drawColumn(Canvas canvas) {
        for (int i = 0; i < mColumnNum; i++) {
            // Entry i is drawn in slot i, counted from the left.
            DaySedentary daySedentary = mDaySedentary.get(i);
            long sedentaryDuration = daySedentary.getSedentaryDuraion();
            TwsLog.d(TAG,"[drawColumn] sedentaryDuration = " + sedentaryDuration);
            // Days with no sedentary time get no bar at all, and no bubble even on the last slot.
            if (sedentaryDuration == 0) {
                continue;
            } else {
                // The cast to float comes before the division, so the long values are not
                // integer-divided to 0. For example, 5,400,000 ms / 21,600,000 = 0.25 gives a bar
                // a quarter of mColumnMaxHeight tall.
                float sedentaryHeight = (float) sedentaryDuration / SedentaryChartView.TOTAL_SEDENTARY_DURATION * mColumnMaxHeight;
                TwsLog.d(TAG,"SedentaryChartView drawColumn sedentaryHeight = " + sedentaryHeight);
                float columnX = i * mColumnPadding + mChartPaddingLeft;
                float columnStartY = mColumnMarginTop + mColumnMaxHeight - sedentaryHeight;
                float columnStopY = mColumnMarginTop + mColumnMaxHeight;
                drawResultColumn(canvas, columnX, columnX, columnStartY, columnStopY, mSedentaryColor);

                // Only the last slot gets the text bubble, anchored at the top of its bar.
                if (i == mColumnNum - 1) {
                    // Milliseconds are truncated to whole minutes, then split into hours and
                    // minutes. For example, 5,430,000 ms gives 90 min, so hour 1 and min 30 are
                    // passed to the format string.
                    int sedentaryMin = (int)(sedentaryDuration / (1000 * 60));
                    int hour = sedentaryMin / 60;
                    int min = sedentaryMin % 60;
                    mBubbleText.drawTextBubble(canvas,
                            String.format(mSedentaryBubbleTextFormat, hour, min),
                            columnX, columnStartY);
                }
            }
        }
    }

    /**
     * Callers pass the same x for start and stop, giving a vertical bar whose thickness is the
     * paint's stroke width.
     */
    private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int columnColor) {
        mColumnPaint.setColor(columnColor);
        canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
    }

    private void drawXAxis(Canvas canvas) {
        TwsLog.d(TAG,"[drawXAxis] mChartType=" + mChartType);
        float x = 0;
        // Label baseline sits below the base line by mMarginHeight plus the measured two-digit
        // text height.
        float y = mColumnMarginTop + mColumnMaxHeight + mMarginHeight + mTextHeight;
        String text = null;
        // Start of today; every label date is counted back from it.
        long now = TimeUtils.getInstance().getDayStartTime(System.currentTimeMillis());
        long nowtime = 0;
        long lastTime = 0;
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));

        if (mChartType == SEDENTARY_CHART_TYPE.WEEK) {
            for (int i = 0; i < 7; i++) {
                // Slot i is 6 - i days ago, so slot 0 is six days back and slot 6 is today.
                nowtime = TimeUtils.getInstance().getnDaysAgo(now, 6 - i);
                if (i == 0) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    text = DataUtils.transformChartXAxisDate(new Date(nowtime));
                } else if (i == 6) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
                    text = getResources().getString(R.string.heart_today);
                } else {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    // The first slot always goes through the full-date branch, so lastTime has
                    // already been set to a real date when this check runs. A middle label shows
                    // only the day of month while it stays in the previous label's month,
                    // otherwise the full date.
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        text = dayFormat.format(new Date(nowtime));
                    } else {
                        text = DataUtils.transformChartXAxisDate(new Date(nowtime));
                    }
                }
                x = mChartPaddingLeft + i * mColumnPadding;
                TwsLog.d(TAG,"[drawXAxis] [" + x + "," + y + "] x=" + text + "mColumnPadding=" + mColumnPadding);
                canvas.drawText(text, x, y, mTextPaint);
                // Remembered so the next label can be checked for a month change.
                lastTime = nowtime;
            }
        } else if (mChartType == SEDENTARY_CHART_TYPE.MONTH){
            for (int i = 0; i < 6; i++) {
                // Six labels spaced six days apart, at 29, 23, 17, 11 and 5 days before today's
                // start, with the last label showing today.
                nowtime = TimeUtils.getInstance().getnDaysAgo(now, 29 - i * 6);
                if (i == 0) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    text = DataUtils.transformChartXAxisDate(new Date(nowtime));
                } else if (i == 5) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
                    text = getResources().getString(R.string.heart_today);
                } else {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        text = dayFormat.format(new Date(nowtime));
                    } else {
                        text = DataUtils.transformChartXAxisDate(new Date(nowtime));
                    }
                }
                TwsLog.d(TAG,"[drawXAxis] [" + x + "," + y + "] x=" + text);
                // The last label goes to slot 29 (5 * 6 - 1), the final column, because 5 * 6 = 30
                // would fall past it. The other labels sit at slots 0, 6, 12, 18 and 24, matching
                // 29, 23, 17, 11 and 5 days ago.
                if (i == 5) {
                    x = mChartPaddingLeft + (i * 6 - 1) * mColumnPadding;
                } else {
                    x = mChartPaddingLeft + i * 6 * mColumnPadding;
                }
                canvas.drawText(text, x, y, mTextPaint);
                // The month-change check for the next label compares against this date, not
                // against the days in between.
                lastTime = nowtime;
            }
        }
    }

}
