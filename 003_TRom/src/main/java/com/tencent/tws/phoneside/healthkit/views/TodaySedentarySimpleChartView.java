/*
 * Draws a compact chart of one day's sedentary periods as filled columns over a horizontal axis,
 * with time labels beneath. setChartData stores a DaySedentary, decides whether it holds data and
 * calls invalidate. onDraw then recomputes the vertical layout from the current height. It draws
 * either the section columns or a set of empty guide lines, and always draws the labels. Paints,
 * sizes and label strings are loaded once in init, which every constructor calls, and one Path
 * object is reset and reused for every horizontal line.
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
import com.tencent.tws.devicemanager.healthkit.entity.SleepSectionData;
import com.tencent.tws.phoneside.healthkit.R;

import java.util.ArrayList;
import java.util.Calendar;

import tws.component.log.TwsLog;

public class TodaySedentarySimpleChartView extends View {
    private static final String TAG = "TodaySedentarySimpleChartView";
    private DaySedentary mDaySedentary;

    private static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long ONE_DAY_MILLISECONDS = 24 * ONE_HOUR;

    /**
     * The chart width is split into this many slots (12 × 60), and each section's start index and
     * length are counted in these slots.
     */
    private static final int TOTAL_INTERVAL = 12 * 60;
    public static final int DEFAULT_START_HOUR = 10;
    public static final int DEFAULT_END_HOUR = 22;

    /**
     * Range of slots covered by all sections, filled by setSedentaryIndex from the first and last
     * section.
     */
    private int mSedentaryStartIndex = 0;
    private int mSedentaryEndIndex = 12 * 60 - 1;

    private long mSedentaryStartTime;
    private long mSedentaryEndTime;

    private String mSedentaryStartTimeTxt;
    private String mSedentaryEndTimeTxt;

    private long mDefaultStartTime;
    private long mDefaultEndTime;

    private ArrayList<SleepSectionData> mSedentaryDatas;

    private int mChartWidth;
    private int mChartHeight;
    private Paint mLinePaint; // 分割线paint
    private Paint mSolidLinePaint;
    private Paint mColumnPaint;
    private Paint mTextPaint;

    private int mTimeMarginBottom;
    private int mTimeMarginTop;

    private int mChartPadding;

    private Path mLinePath;

    private float mLinePadding;
    private float mXAxisBaseY;
    private float mXAxisTimeBaseY;

    private float mBaseLineSpace;

    private int mColumnWidth;
    private int mAxisLineWidth;

    private int mSedentaryColumnHeight;

    /**
     * Pixels per slot. onDraw recomputes it only when data is present, so in the empty state it
     * keeps its last value, starting at 0.
     */
    private float unitWidth = 0;

    private float mTextHeight;
    private float mTextWidth;

    private int mTextSize;

    private int mSedentaryColor;

    private int mTextColor;

    /**
     * Set only by setChartData, and it picks between drawing columns and drawing empty guide lines
     * in onDraw.
     */
    private boolean hasDatas = false;

    public TodaySedentarySimpleChartView(Context context) {
        super(context);
        init(context);
    }

    public TodaySedentarySimpleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodaySedentarySimpleChartView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        // Both dimensions use the suggested minimum size as the desired size.
        int viewWidth = resolveMeasured(widthMeasureSpec, minWidth);
        int viewHeight = resolveMeasured(heightMeasureSpec, minHeight);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * UNSPECIFIED returns the desired size, AT_MOST the smaller of the limit and the desired size,
     * and EXACTLY or any other mode the spec size. For example, AT_MOST 300 with a desired size of
     * 0 yields 0, so a wrap_content size collapses unless a minimum size is set.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desired);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init(Context context) {
        mSedentaryColor = getResources().getColor(R.color.sedentary_column_color);
        mTextColor = getResources().getColor(R.color.common_black_50);

        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(mSedentaryColor);
        mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_day_column_width);
        // The column width dimension is only the starting stroke width, because drawColumn
        // replaces the stroke width for every section it draws.
        mColumnPaint.setStrokeWidth(mColumnWidth);

        // 初始化文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.axis_text_size);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.common_black_80));
        mLinePaint.setStrokeWidth(0.5f);
        float dash = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        // The dash and the gap both use one dimension, giving equal on and off lengths from phase
        // 0.
        PathEffect effects = new DashPathEffect(new float[]{
                dash, dash,
        }, 0);
        mLinePaint.setPathEffect(effects);

        mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLinePaint = new Paint();
        mSolidLinePaint.setAntiAlias(true);
        mSolidLinePaint.setStyle(Paint.Style.STROKE);
        mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_30));
        mSolidLinePaint.setStrokeWidth(mAxisLineWidth);

        mLinePath = new Path();
        mSedentaryStartTimeTxt = getResources().getString(R.string.sedentary_empty_start);
        mSedentaryEndTimeTxt = getResources().getString(R.string.sedentary_empty_end);
        // Only the end label is measured, and its height sets how far the axis sits above the time
        // labels in calcParams.
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(mSedentaryEndTimeTxt, 0, mSedentaryEndTimeTxt.length(), bounds);
        mTextHeight = bounds.height();
        mTextWidth = bounds.width();

        mTimeMarginBottom = getResources().getDimensionPixelSize(R.dimen.today_sleep_time_margin_bottom);
        mTimeMarginTop = getResources().getDimensionPixelSize(R.dimen.today_sleep_time_margin_top);

        mLinePadding = getResources().getDimensionPixelSize(R.dimen.today_sleep_chart_line_padding);
        mChartPadding = getResources().getDimensionPixelSize(R.dimen.today_sleep_chart_padding);
        mBaseLineSpace = getResources().getDimensionPixelSize(R.dimen.today_sleep_chart_baseline_space);
        mSedentaryColumnHeight = getResources().getDimensionPixelSize(R.dimen.today_sleep_deep_column_height);

        // The default start is today at hour 10, minute 0. The end moves one calendar day forward
        // before its hour is set to 22, so it falls on the next day at 22:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mDefaultStartTime = calendar.getTimeInMillis();

        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 22);
        mDefaultEndTime = calendar.getTimeInMillis();
    }

    /**
     * A null argument or a duration of zero or less counts as no data and falls back to the
     * default window times. A positive duration takes the section list and the start and stop
     * times from the entity. invalidate schedules onDraw to show the new state.
     */
    public void setChartData(DaySedentary daySedentary) {
        this.mDaySedentary = daySedentary;

        if (mDaySedentary == null || mDaySedentary.getSedentaryDuraion() == 0) {
            hasDatas = false;
            mSedentaryStartTime = mDefaultStartTime;
            mSedentaryEndTime = mDefaultEndTime;
        } else {
            if (mDaySedentary.getSedentaryDuraion() > 0) {
                hasDatas = true;
                mSedentaryDatas = mDaySedentary.getmSedentaryDatas();
                mSedentaryStartTime = mDaySedentary.getStartSedentaryTime();
                mSedentaryEndTime = mDaySedentary.getStopSedentaryTime();
            } else {
                hasDatas = false;
                mSedentaryStartTime = mDefaultStartTime;
                mSedentaryEndTime = mDefaultEndTime;
            }
        }
        TwsLog.d(TAG, "TodaySedentarySimpleChartView setChartData hasDatas = " + hasDatas);
        invalidate();
    }

    /**
     * The start index comes from the first section, and the end index is the last section's start
     * plus its length. For example, sections starting at 30 and 400, with the last one 20 long,
     * give 30 and 420. With an empty list the previous indices stay, and the end is raised to the
     * start so the range never inverts.
     */
    private void setSedentaryIndex() {
        if (mSedentaryDatas.size() > 0) {
            mSedentaryStartIndex = mSedentaryDatas.get(0).getStartIndex();
            int last = mSedentaryDatas.get(mSedentaryDatas.size() - 1).getStartIndex();
            mSedentaryEndIndex = last + mSedentaryDatas.get(mSedentaryDatas.size() - 1).getLength();
        }
        if (mSedentaryEndIndex < mSedentaryStartIndex) {
            mSedentaryEndIndex = mSedentaryStartIndex;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This has to run first, because both branches and drawText read Y positions derived from
        // the current height.
        calcParams();
        if (!hasDatas) {
            drawEmptyViews(canvas);
        } else {
            // For example, a width of 760 with chart padding 20 gives (760 − 40) / 720 = 1 px per
            // slot.
            unitWidth = (getWidth() - 2f * mChartPadding) / (float) TOTAL_INTERVAL;
            drawSedentaryColumn(canvas);

            // The axis is drawn after the columns, so it lies over their bottom edges.
            drawPath(canvas);
        }
        // The labels are drawn in both the data and the empty state.
        drawText(canvas);
        TwsLog.d(TAG, "TodaySedentaryChartView onDraw finish");
    }

    private void calcParams() {
        mChartHeight = getHeight();
        mChartWidth = getWidth();

        // Time labels sit mTimeMarginBottom above the bottom edge, and the axis sits higher by the
        // text height plus the top margin. For example, height 200, bottom margin 10, text height
        // 20 and top margin 8 put the labels at 190 and the axis at 162.
        mXAxisTimeBaseY = mChartHeight - mTimeMarginBottom;
        mXAxisBaseY = mChartHeight - mTimeMarginBottom - mTextHeight - mTimeMarginTop;
    }

    private void drawEmptyViews(Canvas canvas) {
        float startX = mLinePadding;
        float stopX = mChartWidth - mLinePadding;

        // Two dashed guides are stacked mBaseLineSpace apart above the solid axis, so an axis at
        // 162 with spacing 30 puts them at 132 and 102.
        float middleLineY = mXAxisBaseY - mBaseLineSpace;
        float mHightLineY = middleLineY - mBaseLineSpace;

        mLinePath.reset();
        mLinePath.moveTo(startX, mXAxisBaseY);
        mLinePath.lineTo(stopX, mXAxisBaseY);
        canvas.drawPath(mLinePath, mSolidLinePaint);

        mLinePath.reset();
        mLinePath.moveTo(startX, middleLineY);
        mLinePath.lineTo(stopX, middleLineY);
        canvas.drawPath(mLinePath, mLinePaint);

        mLinePath.reset();
        mLinePath.moveTo(startX, mHightLineY);
        mLinePath.lineTo(stopX, mHightLineY);
        canvas.drawPath(mLinePath, mLinePaint);
        TwsLog.d(TAG, "drawEmptyViews   startX = " + startX + "  stopX = " + stopX + "  mXAxisBaseY = " + mXAxisBaseY + "  middleLineY = " + middleLineY + "  mHightLineY = " + mHightLineY);
    }

    private void drawSedentaryColumn(Canvas canvas) {
        drawColumn(canvas, mSedentaryDatas, mSedentaryColor, mSedentaryColumnHeight);
    }

    /**
     * Each section becomes a thick vertical line. Its stroke width equals the section's span in
     * pixels and its x is the span's midpoint, so its edges line up with the section's slots. For
     * example, padding 20, unitWidth 1, index 60 and length 30 give center 95 and width 30,
     * covering x 80 to 110. The line rises height px above the axis.
     */
    private void drawColumn(Canvas canvas, ArrayList<SleepSectionData> mDatas, int mColor,
            int height) {
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            int index = mDatas.get(i).getStartIndex();
            int length = mDatas.get(i).getLength();
            float colunmnX = mChartPadding + (index + length / 2f) * unitWidth;
            float startY = mXAxisBaseY;
            float stopY = startY - height;
            float columnWidht = (length * unitWidth);
            TwsLog.d(TAG, "TodaySedentarySimpleChartView drawColumn  index== " + index + "   length== " + length + "   columnWidht== " + columnWidht);
            // Color and stroke width are set on every pass because the shared paint keeps whatever
            // the previous section set.
            mColumnPaint.setColor(mColor);
            mColumnPaint.setStrokeWidth((length * unitWidth));
            canvas.drawLine(colunmnX, startY, colunmnX, stopY, mColumnPaint);
        }
    }

    /**
     * Draws only the solid axis between the line paddings, at the same position as the base line
     * of the empty view.
     */
    private void drawPath(Canvas canvas) {
        mLinePath.reset();
        mLinePath.moveTo(mLinePadding, mXAxisBaseY);
        mLinePath.lineTo(mChartWidth - mLinePadding, mXAxisBaseY);
        canvas.drawPath(mLinePath, mSolidLinePaint);
    }

    /**
     * The start and end labels are centered on the line ends, because the paint aligns text to the
     * center, so half of each label reaches past them. The span is cut into six equal steps, and
     * the five inner points get the hours 2i+10: 12, 14, 16, 18 and 20. For example, ends at 20
     * and 740 give a step of 120 and labels at 140, 260, 380, 500 and 620.
     */
    private void drawText(Canvas canvas) {
        float textStartX = mLinePadding;
        float textStopX = mChartWidth - mLinePadding;

        canvas.drawText(mSedentaryStartTimeTxt, textStartX, mXAxisTimeBaseY, mTextPaint);
        canvas.drawText(mSedentaryEndTimeTxt, textStopX,
                mXAxisTimeBaseY, mTextPaint);

        float txtUnit = (textStopX - textStartX) / 6;
        for (int i = 1; i < 6; i++) {
            String txtTime = "" + (2 * i + 10);
            float textX = textStartX + i * txtUnit;
            canvas.drawText(txtTime, textX, mXAxisTimeBaseY, mTextPaint);
        }
    }
}
