/*
 * Draws a heart-rate range chart for a week or a month: one vertical bar per entry spanning its
 * minimum to maximum, over reference lines at 45, 105 and 165 and a row of date labels. setData
 * stores the entries and chart type, sizes the columns for that type, optionally starts a
 * one-second animator, and requests a redraw. Each onDraw first recomputes the vertical scale from
 * the current entries and view height in updateHeartRange; drawAxisLabels and drawColumns then
 * read the Y fields it sets. The vertical scale is piecewise: 45–165 is linear between two fixed
 * lines, and values outside that band are squeezed into a text-height margin above or below.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

public class HeartRateChartView extends View {

    private static final String TAG = "HeartRateChartView" + LogConfig.TAG_SUFFIX;

    private Paint mColumnPaint;
    private Paint mStaticColumnPaint;
    private Paint mDashLinePaint;
    private Paint mTextPaint;

    private Paint mAxisLinePaint;

    /**
     * mMaxLineY, mMinLineY, mMaxValueY and mMinValueY are distances up from the bottom of the
     * column area, not canvas Y; drawing converts them with getColumnViewHeight() minus the value.
     */
    private float mMaxLineY = 0;
    private float mMinLineY = 0;
    private float mMaxValueY = 0;
    private float mMinValueY = 0;
    /**
     * Extremes of the current entries as reported by ChartUtils2; set on every draw by
     * updateHeartRange.
     */
    private int mMaxHeart = 0;
    private int mMinHeart = 0;
    private Paint mTodayTextPaint;
    private float mTextHeight = 0;

    /**
     * Shortest bar in pixels; a range whose bar would be shorter is stretched upward to this
     * height.
     */
    private int mMinColumnHeight = 0;
    /**
     * Height of the end caps drawn in the static colour at each end of a bar.
     */
    private float mOnePx = 0;

    private HEART_TYPE mHeartType;

    ArrayList<DrawHeartData2> mHeartRateEntries;

    private ValueAnimator mAnimator;
    private float mAnimFraction;
    private float mLastAnimFraction;
    private boolean mAnimating = false;

    public static enum HEART_TYPE {
        WEEK, MONTH, YEAR;
    }

    private int mColumnWidth;
    private int mColumnPadding;
    private int mFirstColumnPaddingLeft;

    /**
     * With no entries, the axis labels are still drawn only when this is 1; set from the
     * chartDataType argument of setData.
     */
    private int mDisplayMode = 1;

    private Typeface typeface;

    public HeartRateChartView(Context context) {
        super(context);
        init9(context);
    }

    public HeartRateChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init9(context);
    }

    public HeartRateChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init9(context);
    }

    /**
     * Chooses a measured size from a spec: EXACTLY gives the spec size, AT_MOST gives the smaller
     * of spec and default, and UNSPECIFIED gives the default. For example, AT_MOST 500 with a
     * default of 120 yields 120.
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
        case MeasureSpec.AT_MOST:
            result = Math.min(size, defaultSize);
            break;
        case MeasureSpec.EXACTLY:
            result = size;
            break;
        }

        return result;
    }

    /**
     * Paints are created only when still null, so repeated calls keep existing ones; the axis-line
     * paint is the exception and is rebuilt on each call. Column stroke widths use mColumnWidth,
     * which is still 0 when the constructors call this, so updateColumnDimensions resets them once
     * a chart type is known.
     */
    private void initPaints() {
        // Looks up the cached Roboto typeface and loads it from the app's font asset only when the
        // cache has none.
        typeface = TypefaceCache.getTypeface("key_Roboto-Regular");

        if (typeface == null) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }

        if (mColumnPaint == null) {
            mColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mColumnPaint.setStyle(Paint.Style.FILL);
            mColumnPaint.setColor(getResources().getColor(R.color.heart_1));
            mColumnPaint.setStrokeWidth(mColumnWidth);
        }

        if (mStaticColumnPaint == null) {
            mStaticColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mStaticColumnPaint.setStyle(Paint.Style.FILL);
            mStaticColumnPaint.setColor(getResources().getColor(R.color.static_heart_1));
            mStaticColumnPaint.setStrokeWidth(mColumnWidth);
        }

        if (mDashLinePaint == null) {
            mDashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDashLinePaint.setStyle(Paint.Style.STROKE);
            mDashLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
            mDashLinePaint.setStrokeWidth(0.5f);
            final float meshWidth = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
            final DashPathEffect dashPathEffect = new DashPathEffect(new float[] { meshWidth, meshWidth }, 0.0f);
            mDashLinePaint.setPathEffect(dashPathEffect);
            // An alpha of 0.2 times 255 truncates to 51, giving faint grid lines and labels.
            mDashLinePaint.setAlpha((int) (255 * 0.2f));
        }

        mAxisLinePaint = new Paint();
        mAxisLinePaint.setAntiAlias(true);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        mAxisLinePaint.setStrokeWidth(0.5f);
        mAxisLinePaint.setAlpha((int) (255 * 0.2f));

        if (mTextPaint == null) {
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
            mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
            mTextPaint.setAlpha((int) (255 * 0.2f));
            mTextPaint.setTypeface(typeface);
        }

        if (mTodayTextPaint == null) {
            mTodayTextPaint = new Paint();
            mTodayTextPaint.setAntiAlias(true);
            mTodayTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
            mTodayTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size));
        }

        mOnePx = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_onedp);

        if (mLinePath == null) {
            mLinePath = new Path();
        }
    }

    /**
     * Shared by all three constructors, so every instance has its paints, path and minimum column
     * height ready before the first draw.
     */
    private void init9(Context context) {
        initPaints();
        mMinColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
    }

    private Path mLinePath;

    /**
     * Draws the 165, 45 and 105 reference labels and lines, and the actual maximum or minimum when
     * it lies outside that band. Labels sit at x 0 while lines start at a left margin, so text and
     * line don't overlap.
     */
    private void drawAxisLabels(Canvas canvas) {
        final float left = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_line_margin_left);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        final Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Moves the baseline so the text's vertical centre lands on the target Y: half the font
        // height (bottom minus top) less the bottom descent.
        final float scheduledTargetTextOffset = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        // The maximum gets its own label only above 165; updateHeartRange has lowered the 165 line
        // by one extra text height to make room for it.
        if (mMaxHeart > 165) {
            canvas.drawText(Integer.toString(mMaxHeart), 0, getColumnViewHeight() - mMaxValueY
                    + scheduledTargetTextOffset, mTextPaint);
        }
        canvas.drawText(Integer.toString(165), 0, getColumnViewHeight() - mMaxLineY + scheduledTargetTextOffset,
                mTextPaint);
        mLinePath.reset();
        mLinePath.moveTo(left, getColumnViewHeight() - mMaxLineY);
        mLinePath.lineTo(getWidth(), getColumnViewHeight() - mMaxLineY);
        // The 165 line uses the dashed paint and the 45 line the solid axis paint.
        canvas.drawPath(mLinePath, mDashLinePaint);

        // A zero minimum is treated as no data, so only a real value between 1 and 44 gets a
        // label.
        if (mMinHeart > 0 && mMinHeart < 45) {
            canvas.drawText(Integer.toString(mMinHeart), 0, getColumnViewHeight() - mMinValueY + scheduledTargetTextOffset,
                    mTextPaint);
        }

        canvas.drawText(Integer.toString(45), 0, getColumnViewHeight() - mMinLineY + scheduledTargetTextOffset, mTextPaint);
        mLinePath.reset();
        mLinePath.moveTo(left, getColumnViewHeight() - mMinLineY);
        mLinePath.lineTo(getWidth(), getColumnViewHeight() - mMinLineY);
        canvas.drawPath(mLinePath, mAxisLinePaint);

        // 心率值105的地方
        final float curY = (mMaxLineY - mMinLineY) * 60 / 120 + mMinLineY;
        canvas.drawText(Integer.toString(105), 0, getColumnViewHeight() - curY + scheduledTargetTextOffset, mTextPaint);
        mLinePath.reset();
        mLinePath.moveTo(left, getColumnViewHeight() - curY);
        mLinePath.lineTo(getWidth(), getColumnViewHeight() - curY);
        canvas.drawPath(mLinePath, mDashLinePaint);
    }

    /**
     * state 1 comes from the path with entries and returns early if there are none; state 0 is the
     * empty-data path in onDraw and always draws. Only WEEK and MONTH have labels, so YEAR draws
     * nothing here.
     */
    private void drawDateLabels(Canvas canvas, int state) {
        if (state == 1 && (mHeartRateEntries == null || mHeartRateEntries.size() == 0)) {
            return;
        }

        final float textOffset = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_margin_top);
        // Day boundary of the current time, used as the base for every day offset below.
        final long now = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d", Locale.getDefault());
        final String pattern = getResources().getString(R.string.chart_dateFormat);

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern, Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        if (mHeartType == HEART_TYPE.WEEK) {
            // The first slot always uses the full date pattern. Each later slot shows only the day
            // number when it falls in the same month as the slot before, and the full pattern when
            // the month changes. Slot 6 always shows the "today" string in its own paint instead
            // of a date.
            for (int day = 0; day < 7; day++) {
                float x;
                long tmpBeginDate, tmpEndDate;
                if (day == 0) {
                    tmpBeginDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 7);
                    // mColumnWidth / 2 is integer division, so an odd width such as 9 centres at 4
                    // pixels.
                    x = mFirstColumnPaddingLeft + mColumnWidth / 2;
                    canvas.drawText(simpleDateFormat2.format(new Date(tmpBeginDate)), x, textOffset, mTextPaint);
                } else {
                    tmpBeginDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 7 - day + 1);
                    tmpEndDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 7 - day);
                    final String date = TimeUtils2.getInstance().isSameMonth(tmpBeginDate, tmpEndDate) ? simpleDateFormat
                            .format(new Date(tmpEndDate)) : simpleDateFormat2.format(new Date(tmpEndDate));
                    x = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * day + mColumnWidth / 2;
                    if (day == 6) {
                        canvas.drawText(getResources().getString(R.string.pedometer_today), x, textOffset, mTodayTextPaint);
                    } else {
                        canvas.drawText(date, x, textOffset, mTextPaint);
                    }
                }
            }
        } else if (mHeartType == HEART_TYPE.MONTH) {

            long tmpBeginDate, tmpEndDate;
            float x;

            tmpBeginDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 30);
            x = mFirstColumnPaddingLeft + mColumnWidth / 2;
            canvas.drawText(simpleDateFormat2.format(new Date(tmpBeginDate)), x, textOffset, mTextPaint);

            tmpEndDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 24);
            final String date2 = TimeUtils2.getInstance().isSameMonth(tmpBeginDate, tmpEndDate) ? simpleDateFormat
                    .format(new Date(tmpEndDate)) : simpleDateFormat2.format(new Date(tmpEndDate));
            x = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth / 2;
            canvas.drawText(date2, x, textOffset, mTextPaint);

            tmpBeginDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 18);
            String date = TimeUtils2.getInstance().isSameMonth(tmpEndDate, tmpBeginDate) ? simpleDateFormat
                    .format(new Date(tmpBeginDate)) : simpleDateFormat2.format(new Date(tmpBeginDate));
            x = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 12 + mColumnWidth / 2;
            canvas.drawText(date, x, textOffset, mTextPaint);

            tmpEndDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 12);
            date = TimeUtils2.getInstance().isSameMonth(tmpBeginDate, tmpEndDate) ? simpleDateFormat
                    .format(new Date(tmpEndDate)) : simpleDateFormat2.format(new Date(tmpEndDate));
            x = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 18 + mColumnWidth / 2;
            canvas.drawText(date, x, textOffset, mTextPaint);

            tmpBeginDate = TimeUtils2.getInstance().getDateWithDayOffset(now, 6);
            date = TimeUtils2.getInstance().isSameMonth(tmpEndDate, tmpBeginDate) ? simpleDateFormat
                    .format(new Date(tmpBeginDate)) : simpleDateFormat2.format(new Date(tmpBeginDate));
            x = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 24 + mColumnWidth / 2;
            canvas.drawText(date, x, textOffset, mTextPaint);

            x = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 29 + mColumnWidth / 2;
            canvas.drawText(getResources().getString(R.string.pedometer_today), x, textOffset, mTodayTextPaint);

        }

    }

    /**
     * Loads column width, gap and first-column inset for WEEK or MONTH and applies the width to
     * both column paints, because bars are drawn as lines whose stroke width is the bar width. For
     * YEAR or a null type, the earlier values are kept.
     */
    private void updateColumnDimensions() {
        if (mHeartType == HEART_TYPE.WEEK) {
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_week_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_week_column_padding);
            mFirstColumnPaddingLeft = getResources().getDimensionPixelSize(
                    R.dimen.heartrate_chart_week_fisrt_column_padding_left);
            mColumnPaint.setStrokeWidth(mColumnWidth);
            mStaticColumnPaint.setStrokeWidth(mColumnWidth);

        } else if (mHeartType == HEART_TYPE.MONTH) {
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_month_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_month_column_padding);
            mFirstColumnPaddingLeft = getResources().getDimensionPixelSize(
                    R.dimen.heartrate_chart_month_fisrt_column_padding_left);
            mColumnPaint.setStrokeWidth(mColumnWidth);
            mStaticColumnPaint.setStrokeWidth(mColumnWidth);
        }

    }

    /**
     * Turns each entry into one vertical bar. Entry i goes in slot totalNum - 1 - i, so index 0 is
     * the rightmost column; for WEEK, entry 0 lands in slot 6.
     */
    private void drawColumns(Canvas canvas) {
        if (mHeartRateEntries == null || mHeartRateEntries.size() == 0) {
            return;
        }

        int totalNum = 7;
        if (mHeartType == HEART_TYPE.WEEK) {
            totalNum = 7;
        } else if (mHeartType == HEART_TYPE.MONTH) {
            totalNum = 30;
        } else if (mHeartType == HEART_TYPE.YEAR) {
            totalNum = 12;
        }

        int curMax, curMin;
        float hCurMax, hCurMin;
        // Entries with a minimum of 0 or less, or a maximum below the minimum, are skipped and
        // only logged.
        for (int i = mHeartRateEntries.size() - 1; i >= 0; i--) {
            final DrawHeartData2 stepDataEntry = mHeartRateEntries.get(i);
            curMin = stepDataEntry.getHeartMin();
            curMax = stepDataEntry.getHeartMax();
            if (curMin > 0 && curMax >= curMin) {

                // Above 165, a value is placed between the 165 line and the top margin in
                // proportion to how far it is toward mMaxHeart; below 45, it is placed between the
                // 45 line and the bottom margin in the same way toward mMinHeart.
                if (curMax > 165) {
                    hCurMax = mMaxLineY + (mMaxValueY - mMaxLineY) * (curMax - 165) / (mMaxHeart - 165);
                } else if (curMax < 45) {
                    hCurMax = mMinLineY - (mMinLineY - mMinValueY) * (45 - curMax) / (45 - mMinHeart);
                } else {
                    // Within the band the mapping is linear. For example, with the 45 line at 10
                    // and the 165 line at 290, a value of 105 gives 280 * 60 / 120 + 10 = 150.
                    hCurMax = (mMaxLineY - mMinLineY) * (curMax - 45) / (120) + mMinLineY;
                }

                if (curMin > 165) {
                    hCurMin = mMaxLineY + (mMaxValueY - mMaxLineY) * (curMin - 165) / (mMaxHeart - 165);
                } else if (curMin < 45) {
                    hCurMin = mMinLineY - (mMinLineY - mMinValueY) * (45 - curMin) / (45 - mMinHeart);
                } else {
                    hCurMin = (mMaxLineY - mMinLineY) * (curMin - 45) / (120) + mMinLineY;
                }

                TwsLog.d(TAG, String.format("hCurMax=%f , hCurMin=%f", hCurMax, hCurMin));

                TwsLog.d(TAG, String.format("getHeight()=%d , mTextHeight=%f , curMin=%d ,curMax=%d, minHeart=%d , maxHeart=%d",
                        getColumnViewHeight(), mTextHeight, curMin, curMax, mMinHeart, mMaxHeart));
                // 计算列位置，绘制之
                final float column = (totalNum - 1 - i) * (mColumnPadding + mColumnWidth);
                final float x = mFirstColumnPaddingLeft + column + mColumnWidth / 2;
                final float y1 = getColumnViewHeight() - hCurMin;
                float y2 = getColumnViewHeight() - hCurMax;

                // Keeps the bottom (minimum) end fixed and moves the top end up, so a flat range
                // such as 70–70 still shows as a bar of mMinColumnHeight.
                if (y1 - y2 < mMinColumnHeight) {
                    y2 = y1 - mMinColumnHeight;
                }

                // The body is inset by mOnePx at each end, and those one-pixel ends are painted in
                // the static colour so each bar has distinct caps.
                canvas.drawLine(x, y1 - mOnePx, x, y2 + mOnePx, mColumnPaint);
                canvas.drawLine(x, y1, x, y1 - mOnePx, mStaticColumnPaint);
                canvas.drawLine(x, y2, x, y2 + mOnePx, mStaticColumnPaint);
            } else {
                TwsLog.d(TAG, String.format("curMin=%d , curMax=%d", curMin, curMax));
            }
        }

    }

    /**
     * Built only once; later setData calls reuse it. When the animation ends or is cancelled, the
     * fraction is set to 1 and mAnimating is cleared.
     */
    private void initAnimator() {
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(1000);
            mAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    mAnimFraction = 1f;
                    mAnimating = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mAnimFraction = 1f;
                    mAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAnimFraction = animation.getAnimatedFraction();
                    // A redraw is posted only when the fraction has changed since the last update.
                    if (mAnimFraction != mLastAnimFraction) {
                        postInvalidate();
                    }
                    mLastAnimFraction = mAnimFraction;

                }
            });
        }
    }

    /**
     * Runs on every draw because the scale depends on the current view height. Each margin is half
     * a text height, so labels centred on a line stay inside the view. When the maximum exceeds
     * 165, the 165 line drops by a full extra text height, leaving the top half-height slot for
     * the maximum's own label; the minimum side mirrors this for values from 1 to 44. For example,
     * with a column height of 300 and text height 20, the 165 line sits at 290, or at 270 when the
     * maximum is above 165.
     */
    private void updateHeartRange() {
        mTextHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size);
        mMaxHeart = ChartUtils2.getMaxHeart(mHeartRateEntries);
        mMinHeart = ChartUtils2.getMinHeart(mHeartRateEntries);

        if (mMaxHeart > 165) {
            mMaxLineY = getColumnViewHeight() - mTextHeight * 3 / 2;
        } else {
            mMaxLineY = getColumnViewHeight() - mTextHeight / 2;
        }
        mMaxValueY = getColumnViewHeight() - mTextHeight / 2;

        if (mMinHeart > 0 && mMinHeart < 45) {
            mMinLineY = mTextHeight * 3 / 2;
        } else {
            mMinLineY = mTextHeight / 2;
        }
        mMinValueY = mTextHeight / 2;
    }

    /**
     * Height left for the bar area after subtracting the date-view height; it is 0 or negative
     * until the view has been laid out.
     */
    private int getColumnViewHeight() {
        final int dateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);
        return this.getHeight() - dateViewHeight;
    }

    /**
     * The list is stored by reference, not copied, so later changes to it appear on the next
     * redraw. The type must be set here before drawing, because column sizes and slot counts
     * depend on it. If the animator is already running it is reversed before start is called.
     */
    public void setData(ArrayList<DrawHeartData2> list, HEART_TYPE type, boolean animation, int chartDataType) {
        mHeartRateEntries = list;
        mHeartType = type;
        updateColumnDimensions();

        mDisplayMode = chartDataType;

        mAnimating = animation;
        if (mAnimating) {
            initAnimator();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }
            mAnimator.start();
        }

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed here rather than in setData, because it needs the laid-out height.
        updateHeartRange();

        // With no entries there are no bars: the shared path is cleared, date slots are still
        // labelled, and reference lines appear only in display mode 1.
        if (mHeartRateEntries == null || mHeartRateEntries.size() == 0) {
            mLinePath.reset();
            drawDateLabels(canvas, 0);
            if (mDisplayMode == 1) {
                drawAxisLabels(canvas);
            } else {
                return;
            }
        } else {
            drawAxisLabels(canvas);
            drawColumns(canvas);
            drawDateLabels(canvas, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The defaults come from the view's suggested minimum size, so without an EXACTLY spec the
        // view measures to that minimum.
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();

        int width = measureDimension(widthMeasureSpec, desiredWidth);
        int height = measureDimension(heightMeasureSpec, desiredHeight);

        setMeasuredDimension(width, height);
    }

}
