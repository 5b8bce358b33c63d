/*
 * Draws a 24-column step bar chart for one day, with two dashed reference lines labelled in
 * thousands, a solid x-axis line and hour labels every four hours. setChartData stores the data,
 * then either starts a 0-to-1 ValueAnimator or jumps straight to full height. Each onDraw first
 * recomputes all geometry from the current view size in calcProperty, which for DAY also rescales
 * mStepForChartTop. It then draws the axis, the baselines and the columns. The animator's fraction
 * is shared state that drawResultColumn uses to grow every column from the bottom line together.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * 计步的图表controller，专门处理onDraw 方法，画出需要的条形图
 */
public class TodayPedometerChartView extends View {
    /**
     * High reference value used whenever the day's largest hourly step count is at most
     * MIN_STEP_THRESHOLD.
     */
    private static final int MIN_HIGH_BASELINE_VALUE = 2000;

    /**
     * Middle baseline sits at 40% of the column area height and the high baseline at 80%; the same
     * ratio also derives the step value mapped to the full column height.
     */
    private static final float BASELINE_POSITION_PROPOTION = 0.4f;
    // step > 2500, hight baseline and medium baseline would use real data from pedometerdaydata
    private static final int MIN_STEP_THRESHOLD = 2500;
    private static int BASELINE_TEST_INDEX = 0;
    private static final int[] BASELINES = {MIN_HIGH_BASELINE_VALUE, 2501, 3449, 5000, 7400, 9999, 10000, 15000};

    /**
     * Start delay in milliseconds, used only when the window did not have focus at the time
     * setChartData was called.
     */
    private static final long PLAY_ANIM_DELAY = 200;
    private static final String TAG = "TodayPedometerChartView";
    private ArrayList<DrawPedometerData> mDrawDatas;

    // property of color
    private int mNotStepColor;
    private int mCompleteColor;
    private int mTextColor;
    private int mTextColorLight;

    // property of size
    private int mColumnWidth;
    private int mTextSize;
    private int mChartHeight;
    private int mChartWidth;
    private int mDateViewHeight;

    private float mColumnMinHeight;
    private float mColumnMaxHeight;
    private float mColumnSpace;
    private int mBaseLinePaddingLeftRight;
    private int mFirstColumnPaddingRight;
    private int mUnitPaddingLeft;

    //property of position
    private float mColumnViewTop;

    /**
     * Pixel Y of the high baseline, measured from the top of the view.
     */
    private int mHightBaselineY;
    private int mMiddleBaselineY;
    /**
     * Pixel Y where every column starts (its bottom), which is also where the x-axis line is
     * drawn; it equals view height minus the date label strip.
     */
    private float mColumnViewBottom;
    private float mStepMaxY;
    private int mBaselineStartX;
    private int mBaselineStopX;

    // property of line
    private Paint mLinePaint;
    private Paint mSolidLinePaint;
    private Path mLinePath;
    // property of text
    private Paint.FontMetrics mfFontMetrics;
    private Paint mTextPaint;
    private Paint mTextTodayPaint;
    private BubbleText mBubbleText;
    private int mColumnNum;

    // property date
    private String mTodayXAxisUnit;
    private DecimalFormat mUnitDecimalFormat;

    private Paint mColumnPaint;
    private Paint mColumnAnimPaint;

    private ValueAnimator mAnimator;
    private float mAnimFraction = 0f;
    /**
     * Step count that maps to a column of mColumnMaxHeight; for DAY it is overwritten on every
     * draw in calcTodayBaseline.
     */
    private int mStepForChartTop;
    private int mHighBaseline;
    private int mMiddleBaseline;
    private int mStepTarget;
    private int mAxisLineWidth;
    private String mBubbleTextFormat;
    private boolean mShowToday;
    private int mMaxStep;
    /**
     * Tracks window focus so that setChartData can choose between no start delay and
     * PLAY_ANIM_DELAY.
     */
    private boolean mFoucsObtained = false;

    public enum CHART_TYPE {
        DAY
    }

    private CHART_TYPE mChartType = CHART_TYPE.DAY;

    public TodayPedometerChartView(Context context) {
        super(context);
        init(context);
    }

    public TodayPedometerChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodayPedometerChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int estimatedWidth = getSuggestedMinimumWidth();
        int estimatedHeight = getSuggestedMinimumHeight();

        int finalWidth = resolveMeasured(widthMeasureSpec, estimatedWidth);
        int finalHeight = resolveMeasured(heightMeasureSpec, estimatedHeight);
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Standard spec resolution: EXACTLY (and any unknown mode) uses the spec size, AT_MOST caps
     * the desired size, and UNSPECIFIED takes the desired size, which here is the suggested
     * minimum.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch(MeasureSpec.getMode(measureSpec)) {
        case MeasureSpec.UNSPECIFIED :
            result = desired;
            break;
        case MeasureSpec.AT_MOST :
            result = Math.min(specSize, desired);
            break;
        case MeasureSpec.EXACTLY :
        default :
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        mFoucsObtained = hasWindowFocus;
    }

    /**
     * Builds every Paint once so onDraw allocates none, and reads dimensions, colours, label
     * strings and the step target from resources and ChartUtils; all three constructors funnel
     * here.
     */
    private void init(Context context) {
        mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_day_column_width);
        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(getResources().getColor(R.color.pedometer_complete));
        // Columns are drawn with drawLine, so the column thickness comes from this stroke width
        // rather than from the FILL style.
        mColumnPaint.setStrokeWidth(mColumnWidth);

        mColumnAnimPaint = new Paint();
        mColumnAnimPaint.setAntiAlias(true);
        mColumnAnimPaint.setStyle(Paint.Style.FILL);
        mColumnAnimPaint.setColor(getResources().getColor(R.color.pedometer_complete));
        mColumnAnimPaint.setStrokeWidth(mColumnWidth);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.common_black_80));
        mLinePaint.setStrokeWidth(0.5f);
        float dashPathArg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        // Equal dash and gap lengths give the baselines an evenly dashed look.
        PathEffect effects = new DashPathEffect(new float[] { dashPathArg, dashPathArg }, 0);
        mLinePaint.setPathEffect(effects);

        mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLinePaint = new Paint();
        mSolidLinePaint.setAntiAlias(true);
        mSolidLinePaint.setStyle(Paint.Style.STROKE);
        mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_30));
        mSolidLinePaint.setStrokeWidth(mAxisLineWidth);

        mNotStepColor =getResources().getColor(R.color.pedometer_not_step);
        mCompleteColor = getResources().getColor(R.color.pedometer_complete);
        mTextColor = getResources().getColor(R.color.common_black_50);
        mTextColorLight = getResources().getColor(R.color.common_black_50);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        mTextPaint.setAlpha(51);
        mTextPaint.setTextSize(mTextSize);
        // Metrics are captured at the initial text size; drawXAxis later changes the text size but
        // still positions labels with these metrics.
        mfFontMetrics = mTextPaint.getFontMetrics();

        String text = "";
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);

        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);
        mTextTodayPaint.setColor(mTextColor);
        mTextTodayPaint.setAlpha(204);
        mTextTodayPaint.setTextSize(mTextSize);

        mDateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);
        mColumnMinHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);

        mBaseLinePaddingLeftRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_line_padding_right);
        mFirstColumnPaddingRight = mBaseLinePaddingLeftRight;

        mUnitPaddingLeft = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_unit_padding_left);
        mColumnViewTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_column_padding_top);

        mLinePath = new Path();

        mStepTarget = ChartUtils.getNewestTarget();
        mBubbleText = new BubbleText();
        mBubbleTextFormat = getResources().getString(R.string.bubble_step);
        mTodayXAxisUnit = getResources().getString(R.string.today_x_axis_unit);

        // "#.#" keeps at most one decimal and drops a trailing zero, so 1500 is formatted as "1.5"
        // and 2000 as "2".
        mUnitDecimalFormat = new DecimalFormat("#.#");
        initAnimation();
    }

    private void initAnimation() {
        mAnimator = new ValueAnimator();
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(400);
        // Redraws only when the fraction actually changes, and stores it for drawResultColumn to
        // read during the next onDraw.
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = animation.getAnimatedFraction();
                if (curValue != mAnimFraction) {
                    invalidate();
                    mAnimFraction = curValue ;
                }
            }
        });
    }

    /**
     * Data index 0 ends up as the rightmost column, and indexes at or beyond 24 are ignored. With
     * animation, a running animator is ended first so each call replays from zero. Without
     * animation, the fraction is forced to 1 so columns appear at full height on the next draw.
     */
    public void setChartData(ArrayList<DrawPedometerData> datas,CHART_TYPE chartType, boolean isWithAnim) {
        TwsLog.d(TAG, "PedometerChart setChartData", new RuntimeException().fillInStackTrace());
        mShowToday = true;
        mDrawDatas = datas;
        mChartType = chartType;
        // Provisional chart top, the larger of the data maximum and the target; in DAY mode
        // calcTodayBaseline replaces it before any column is drawn.
        mStepForChartTop = ChartUtils.maxValue(ChartUtils.getMaxValue(mDrawDatas), mStepTarget);
        mMaxStep = ChartUtils.getMaxValue(mDrawDatas);

        if (isWithAnim) {
            if (mAnimator.isStarted()) {
                mAnimator.end();
            }
            // Starts immediately if the window already has focus; otherwise it waits
            // PLAY_ANIM_DELAY ms.
            mAnimator.setStartDelay(mFoucsObtained ? 0 : PLAY_ANIM_DELAY);
            mAnimator.start();
        } else {
            mAnimFraction = 1.0f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is recomputed on every draw from getWidth and getHeight, which keeps it correct
        // after resizes; it must run before any draw call.
        calcProperty();
        // The x-axis goes first, and it changes mTextPaint's text size, so the baseline labels
        // drawn next also use that size.
        drawXAxis(canvas);
        drawYAxis(canvas);
        if (mDrawDatas != null && !mDrawDatas.isEmpty()) {
            drawColumn(canvas);
        }
        TwsLog.d(TAG, "PedometerChart onDraw finish");
    }

    private void calcProperty() {
        mChartHeight = getHeight();
        mChartWidth = getWidth();
        mColumnNum = calcColumnNum();
        // Spacing between column centres, so that 24 columns span exactly from the left to the
        // right baseline padding; for example, a width of 480 with 24px padding gives (480-48)/23,
        // about 18.8px.
        mColumnSpace = (mChartWidth - mBaseLinePaddingLeftRight * 2.0f) / (mColumnNum - 1);
        mBaselineStartX = mBaseLinePaddingLeftRight;
        mBaselineStopX = mChartWidth - mBaseLinePaddingLeftRight;
        mColumnViewBottom= getColumnViewHeight();
        // For DAY, columns may reach the very top of the view (Y 0), so the full column area is
        // the height above the date strip.
        mStepMaxY = mChartType == CHART_TYPE.DAY ?  0 : mColumnViewTop;
        mColumnMaxHeight = mColumnViewBottom - mStepMaxY;

        if (mChartType == CHART_TYPE.DAY) {
            calcTodayBaseline();
        }
    }

    private int calcColumnNum() {
        int columnNum = mChartType == CHART_TYPE.DAY ? 24 : 24;
        return columnNum;
    }

    /**
     * each situation would calculate new baseline to make the
     * height of chart close to measured height, minimum, let
     * above text not overlapping.
     */
    private void calcTodayBaseline()
    {
        float baseLineHeight = mColumnMaxHeight * BASELINE_POSITION_PROPOTION;
        mMiddleBaselineY = (int) (mColumnViewBottom - baseLineHeight);
        mHightBaselineY = (int) (mColumnViewBottom - 2 * baseLineHeight);

        // Example: a maximum of 3449 gives round(3.449)*1000 = 3000 and 3500 gives 4000, while any
        // maximum of 2500 or less fixes the high line at 2000.
        if (mMaxStep <= MIN_STEP_THRESHOLD) {
            mHighBaseline = MIN_HIGH_BASELINE_VALUE;
        } else {
            // round the max step to the nearest thousand
            float tmp = ((float)mMaxStep) / 1000f;
            mHighBaseline = Math.round(tmp) * 1000;
        }

        mMiddleBaseline= mHighBaseline / 2;

        // renew the max showing step in chart.
        mStepForChartTop = (int) (mMiddleBaseline / BASELINE_POSITION_PROPOTION);
    }

    private int getColumnViewHeight() {
        return mChartHeight - mDateViewHeight;
    }

    private void drawYAxis(Canvas canvas) {
        drawBaselines(canvas);
    }

    /**
     * 需要处理一些特殊情况，如目标值，历史记录的目标值，在此绘制，横轴
     *
     * @param canvas
     */
    private void drawBaselines(Canvas canvas) {
        if (mChartType == CHART_TYPE.DAY) {
            drawTodayBaseline(canvas);
        } else {
            drawHistoryBaseline(canvas);
        }
    }

    private void drawTodayBaseline(Canvas canvas) {
        drawBaseline(canvas, mHightBaselineY, mHighBaseline);
        drawBaseline(canvas, mMiddleBaselineY, mMiddleBaseline);
    }

    /**
     * Draws a dashed line across the baseline span and puts the label at the left padding. offY
     * shifts the text baseline by half the text height minus its descent, which centres the label
     * vertically on the line.
     */
    private void drawBaseline(Canvas canvas, float baselineY, int value) {
        mLinePath.reset();
        mLinePath.moveTo(mBaselineStartX, baselineY);
        mLinePath.lineTo(mBaselineStopX, baselineY);
        canvas.drawPath(mLinePath, mLinePaint);

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        float offY = (-fontMetrics.top + fontMetrics.bottom) / 2 - fontMetrics.bottom;
        mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
        canvas.drawText(format(value), mUnitPaddingLeft, baselineY + offY, mTextPaint);
    }

    private String format (int value) {
        // For example, 1500 is shown as "1.5k" and 2000 as "2k".
        return mUnitDecimalFormat.format(value/ 1000f) + "k";
    }

    /**
     * Places the target line proportionally below the chart top. It is pinned to the top when the
     * target is at or above the chart top, and it is never lower than the minimum column height
     * above the bottom. The label uses integer division, so a target of 7500 is shown as "7k".
     */
    private void drawHistoryBaseline(Canvas canvas) {
        float targetlineY;
        if (mStepTarget < mStepForChartTop) {
            targetlineY = mStepMaxY + (mColumnMaxHeight * (mStepForChartTop - mStepTarget) / mStepForChartTop);
        } else {
            targetlineY = mStepMaxY;
        }
        if (targetlineY > mColumnViewBottom - mColumnMinHeight) {
            targetlineY = mColumnViewBottom - mColumnMinHeight;
        }
        mLinePath.reset();
        mLinePath.moveTo(mBaselineStartX, targetlineY);
        mLinePath.lineTo(mBaselineStopX, targetlineY);
        canvas.drawPath(mLinePath, mLinePaint);

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        float offY = (-fontMetrics.top + fontMetrics.bottom) / 2 - fontMetrics.bottom;
        String targetValue = Integer.toString(mStepTarget / 1000) + "k";
        mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
        canvas.drawText(targetValue, mUnitPaddingLeft, targetlineY + offY, mTextPaint);
    }

    private void drawXAxisLine(Canvas canvas) {
        mLinePath.reset();
        mLinePath.moveTo(mBaselineStartX, mColumnViewBottom);
        mLinePath.lineTo(mBaselineStopX, mColumnViewBottom);
        canvas.drawPath(mLinePath, mSolidLinePaint);
    }

    /**
     * Walks the 24 slots from index 23 down to 0. Slot i sits at x = padding + (23 - i) * spacing,
     * so index 23 is leftmost and index 0 lands on the right baseline end. Slots without data
     * count as 0 steps and are drawn at minimum height in the not-step colour.
     */
    private void drawColumn(Canvas canvas) {
        if (mDrawDatas == null || mDrawDatas.size() == 0) {
            return ;
        }

        float stepX;
        float columnStartY = mColumnViewBottom;
        float columnStopY = 0;
        float columnHeight = 0;
        for (int i = mColumnNum - 1; i >= 0; i--) {
            int stepValue = 0;
            boolean isReachTarget = false;
            DrawPedometerData curStep;

            if (i < mDrawDatas.size()) { // in case of data error
                curStep = mDrawDatas.get(i);
                stepValue = curStep.getStepValue();
                isReachTarget = (stepValue >= curStep.getTarget());
            }
            //step == 0 means use have no steps or system error
            int columnColor = stepValue <= 0 ? mNotStepColor : isReachTarget ? mCompleteColor : mCompleteColor;

            //recalculate columnHeight every time
            columnHeight = mColumnMaxHeight * stepValue/ mStepForChartTop;
            // Height scales linearly against mStepForChartTop, so 1500 steps with a 200px area and
            // a top of 3750 gives 80px. It is then raised to mColumnMinHeight so that empty hours
            // still show a stub.
            columnHeight = columnHeight < mColumnMinHeight ? mColumnMinHeight : columnHeight;
            columnStopY = mColumnViewBottom - columnHeight;

            stepX = mFirstColumnPaddingRight + (mColumnNum - 1 - i)* mColumnSpace;

            drawResultColumn(canvas, stepX, stepX, columnStartY, columnStopY, columnColor);

            // Only for non-DAY charts, the bubble with the step count is drawn above the column at
            // index 0.
            if (mChartType != CHART_TYPE.DAY && mShowToday && i == 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setColor(mTextColorLight);
                mBubbleText.drawTextBubble(canvas, String.format(mBubbleTextFormat, stepValue), stepX, columnStopY);
                mTextPaint.setColor(mTextColor);
            }
        }
    }

    /**
     * The column runs from startY up towards stopY in proportion to the animation fraction. For
     * example, a fraction of 0.5 on an 80px column draws 40px; the paint colour is reset for every
     * column.
     */
    private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int columnColor) {
        mColumnPaint.setColor(columnColor);
        float curStopY = startY - (startY - stopY) * mAnimFraction;
        canvas.drawLine(startX, startY, stopX, curStopY, mColumnPaint);
    }

    private void drawXAxis(Canvas canvas) {
        drawXAxisLine(canvas);
        int marginTop = getResources().getDimensionPixelSize(R.dimen.common_chart_botom_padding);
        // The text baseline sits marginTop below the column bottom, plus the ascent, so the glyph
        // tops clear the axis line.
        float textY = mChartHeight - mDateViewHeight - mfFontMetrics.top + marginTop;
        float textX = 0;
        int step = 4;

        TimeUtils.getInstance().getDayStartTime(System.currentTimeMillis());
        new SimpleDateFormat("dd", Locale.getDefault());

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        if (mChartType == CHART_TYPE.DAY) {
            // Labels go at hours 0, 4, 8 and so on up to 24, placed at x = padding + i * spacing.
            // Hour 0 gets the unit suffix appended, and hour 24 is placed 24px further left than
            // uniform spacing would put it.
            for (int i = 0; i <= 24; i++) {
                textX = (mFirstColumnPaddingRight + i * mColumnSpace);
                if (i % step == 0) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
                    if (i == 0) {
                        canvas.drawText(i + mTodayXAxisUnit, textX, textY, mTextPaint);
                    } else if (i == 24) {
                        textX = (mFirstColumnPaddingRight + i * (mColumnSpace - 1));
                        canvas.drawText(String.valueOf(i), textX, textY, mTextPaint);
                    } else {
                        canvas.drawText(String.valueOf(i), textX, textY, mTextPaint);
                    }
                }
            }
        }
    }

}
