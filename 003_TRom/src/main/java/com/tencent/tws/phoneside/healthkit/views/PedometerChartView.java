/*
 * Draws a step-count bar chart for the last 7 or 30 days: dashed gridlines with "Nk" labels, a
 * target line, one vertical bar per day and date labels under the baseline. setChartData stores
 * the data and chart type, reads the current target and peak, can start a one-second
 * ValueAnimator, and invalidates. onDraw then recomputes the column geometry from the current
 * width and calls drawLineAndText, drawColumn and drawDate in that order. drawLineAndText must run
 * before drawColumn because it sets mColumnMaxValue, which scales the bar heights. The baseline
 * bottomY comes from onSizeChanged, and bar 0, the rightmost slot, also gets the cursor bitmap
 * with its step count.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 *
 * 计步详情图表
 *
 */
public class PedometerChartView extends View{

    private static final String TAG = "PedometerChartView" + Constants.WATCHTAG;
    private Paint                   columnPaint;
    /**
     * Per-day entries, with index 0 drawn as the rightmost bar; when null or empty, onDraw draws
     * only dates, plus gridlines when tpyeData is 1.
     */
    private ArrayList<DrawPedometerData>            mDrawDatas;
    private int                     mColumnWidth;
    private int                     mColumnPadding;
    private int                     mColumnNum;
    private int                     mTargetLinePadding;
    private int                     mNoRecordLinePadding;
    private int                     mTargetTextPaddingRight;
    private float                   mColumnMinHeight;

    /**
     * Target and peak set by setChartData; the larger of the two is the full-height value for both
     * the gridlines and the bars.
     */
    private int                     mStepTarget;
    private int                     mStepMax;
    private float                   mColumnMaxHeight;

    private Bitmap                  mCursorBg;
    private float                   mDateViewTop;
    private int                     dateViewHeight;

    private Paint                   stepTextPaint;
    private float topY;
    /**
     * Y of the chart baseline: the view height minus the date row height, set in onSizeChanged;
     * bars grow upward from it and dates are drawn below it.
     */
    private float bottomY;
    private float topLineY;
    private int notStepColor;
    private int mNotCompleteColor;
    private int completeColor;

    private int mTextSize;
    private int mTextColor;
    private Paint mTextPaint;
    private Paint mTextTodayPaint;
    private Paint mLinePaint;
    private Paint mSolidLine;

    private float mTextHeight;
    private Path mLinePath;
    private boolean mPlayAnim = false;
    /**
     * Animated fraction from 0 to 1 that drawAnimColumn uses to stage each bar's fade and growth;
     * it is reset to 1 when the animation ends or is cancelled.
     */
    private float mAnimScale;
    /**
     * Last fraction seen, so an update that repeats the same fraction does not invalidate again.
     */
    private float mTmpAnimScale;
    private ValueAnimator mAnimator;
    private Paint mColumnAnimPaint;
    private Typeface robotoRegular;
    /**
     * Scale for bar heights, the larger of target and peak; drawLineAndText assigns it, and
     * drawColumn gets this frame's value only because onDraw calls drawLineAndText first.
     */
    private float mColumnMaxValue;
    /**
     * When this is not 1 and there is no data, onDraw skips the gridlines and draws only dates.
     */
    private int tpyeData = 1;

    /**
     * Pixel size of the cursor bitmap, read in init; imgheight reserves room above the chart in
     * topY and positions the today label.
     */
    int imgwidth, imgheight;

    // 图表的类型
    private CHART_TYPE mChartType = CHART_TYPE.WEEK;

    /**
     * When true, drawColumn draws the cursor and step text above bar 0.
     */
    private boolean mShowToday;

    public PedometerChartView(Context context) {
        super(context);
        init(context);
    }

    public PedometerChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PedometerChartView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sizes each axis with resolveMeasured, falling back to the suggested minimums when the parent
     * leaves the size open.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMinSize = getSuggestedMinimumWidth();
        final int heightMinSize = getSuggestedMinimumHeight();

        widthMeasureSpec = resolveMeasured(widthMeasureSpec, widthMinSize);
        heightMeasureSpec = resolveMeasured(heightMeasureSpec,
                heightMinSize);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Maps a measure spec to a size: UNSPECIFIED takes the desired size, AT_MOST takes the smaller
     * of the limit and the desired size (limit 800, desired 300 gives 300), and EXACTLY or any
     * other mode takes the spec size.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result;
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

    /**
     * Recomputes the vertical layout on each size change: topY leaves half a text height plus the
     * cursor bitmap height above the chart, and bottomY sits dateViewHeight above the bottom edge.
     * imgheight must already be set, which init does in each constructor.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mTextSize / 2 is integer division, so a 31px text size contributes 15.
        topY = mTextSize / 2 + imgheight;
        bottomY = getColumnViewHeight();
        topLineY = topY;
        mColumnMaxHeight = bottomY - topY;
    }

    /**
     * Called from each constructor: loads the Roboto typeface through TypefaceUtil, builds the
     * paints, reads colours and dimensions from resources, and decodes the cursor bitmap whose
     * size onSizeChanged needs.
     */
    private void init(Context context) {
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if (robotoRegular == null) {
            robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context,
                    "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }

        columnPaint = new Paint();
        columnPaint.setAntiAlias(true);
        columnPaint.setStyle(Paint.Style.FILL);
        columnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        // mColumnWidth is still 0 here; initProperty sets the real stroke width before each draw.
        columnPaint.setStrokeWidth(mColumnWidth);

        mColumnAnimPaint = new Paint();
        mColumnAnimPaint.setAntiAlias(true);
        mColumnAnimPaint.setStyle(Paint.Style.FILL);
        mColumnAnimPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        mColumnAnimPaint.setStrokeWidth(mColumnWidth);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.common_black_80));
        mLinePaint.setStrokeWidth(0.5f);
        float mInterval = getResources().getDimensionPixelSize(R.dimen.dot_size);
        float mPhase = getResources()
                .getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        // Dash pattern for the gridlines: dot_size pixels drawn, then pedometer_dash_path_arg
        // pixels skipped, starting at offset 0.
        PathEffect effects = new DashPathEffect(new float[] {mInterval, mPhase}, 0);
        mLinePaint.setPathEffect(effects);

        mSolidLine = new Paint();
        mSolidLine.setAntiAlias(true);
        mSolidLine.setStyle(Paint.Style.STROKE);
        mSolidLine.setColor(getResources().getColor(R.color.common_black_30));
        mSolidLine.setStrokeWidth(0.5f);

        notStepColor = getResources().getColor(R.color.pedometer_not_step);
        mNotCompleteColor = getResources().getColor(R.color.pedometer_not_complete);
        completeColor = getResources().getColor(R.color.pedometer_complete);
        mTextColor = getResources().getColor(R.color.healthkit_percentage_50);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextSize = getResources().getDimensionPixelSize(
                R.dimen.pedometer_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);

        String text = "10000";
        Rect bounds = new Rect();
        // The bounds of a five-digit sample are measured with the default typeface, before Roboto
        // is applied; their height becomes mTextHeight.
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        mTextPaint.setTypeface(robotoRegular);

        stepTextPaint = new Paint();
        stepTextPaint.setAntiAlias(true);
        stepTextPaint.setColor(Color.WHITE);
        stepTextPaint.setTextSize(mTextSize);

        String textData = "10000";
        Rect boundsData = new Rect();
        stepTextPaint.getTextBounds(textData, 0, textData.length(), boundsData);
        stepTextPaint.setTypeface(robotoRegular);


        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);
        mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        mTextTodayPaint.setTextSize(mTextSize);
        mTextHeight = bounds.height();
        dateViewHeight = getResources().getDimensionPixelSize(
                R.dimen.pedometer_chart_date_view_height);
        mColumnMinHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        mNoRecordLinePadding = getResources().getDimensionPixelSize(
                R.dimen.heart_rate_no_record_line_padding);
        mTargetTextPaddingRight = getResources().getDimensionPixelSize(
                R.dimen.pedometer_chart_target_text_padding_right);
        mDateViewTop = getResources().getDimensionPixelSize(
                R.dimen.pedometer_chart_date_view_margin_top);
        mLinePath = new Path();

        mTargetLinePadding = getResources().getDimensionPixelSize(R.dimen.chart_target_line_padding);

        // drawTodayStepText draws this bitmap, so its width and height are cached for centring.
        mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
        imgheight = mCursorBg.getHeight();
        imgwidth = mCursorBg.getWidth();

    }

    /**
     * Recycles the cursor bitmap and drops the reference; drawTodayStepText draws mCursorBg, so
     * this belongs after the view will no longer draw bars.
     */
    public void destory() {
        if (!mCursorBg.isRecycled()) {
            mCursorBg.recycle();
        }
        mCursorBg = null;
        System.gc();
    }

    /**
     * Builds the animator once and reuses it on later calls. The listeners read
     * getAnimatedFraction, which runs from 0 to 1 over the 1000 ms whatever the 0 to 0.8 value
     * range, and drawAnimColumn's stages are written against that fraction.
     */
    private void initAnimation() {
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator = ValueAnimator.ofFloat(0, 0.8f);
            mAnimator.setDuration(1000);
            mAnimator.addListener(new Animator.AnimatorListener() {

                // Ending or cancelling switches drawing to the static bars at full height.
                public void onAnimationCancel(Animator animation) {
                    mPlayAnim = false;
                    mAnimScale = 1f;
                }

                public void onAnimationEnd(Animator animation) {
                    mPlayAnim = false;
                    mAnimScale = 1f;
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                }
            });
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Redraws only when the fraction has moved, then remembers it for the next
                    // frame.
                    mAnimScale = animation.getAnimatedFraction();
                    if (mAnimScale != mTmpAnimScale) {
                        invalidate();
                    }
                    mTmpAnimScale = mAnimScale;
                }
            });
        }
    }

    /**
     * Shorthand that passes showToday as false; the five-argument form sets mShowToday to true
     * whatever it receives.
     */
    public void setChartData(ArrayList<DrawPedometerData> datas, CHART_TYPE chartType, boolean isWithAnim, int tpye) {
        setChartData(datas, chartType, isWithAnim, false, tpye);
    }

    /**
     * Stores the data and chart type, reads the current target, and derives mStepMax from the data
     * and the target through ChartUtils; both feed the gridline layout in getLineInfo. With
     * isWithAnim, a running animation is reversed and start() is then called, which runs it again
     * from the beginning, and each frame invalidates the view.
     */
    public void setChartData(ArrayList<DrawPedometerData> datas, CHART_TYPE chartType, boolean isWithAnim, boolean showToday,
            int tpye) {
        TwsLog.d(TAG, "PedometerChart setChartData");
        mShowToday = true;
        mDrawDatas = datas;
        this.mChartType = chartType;
        tpyeData = tpye;
        mStepTarget = ChartUtils.getNewestTarget();
        mStepMax = ChartUtils.maxValue(ChartUtils.getMaxValue(mDrawDatas), mStepTarget);
        mPlayAnim = isWithAnim;
        if (mPlayAnim) {
            initAnimation();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }
            mAnimator.start();
        }
        invalidate();
    }

    /**
     * Column geometry depends on getWidth(), so onDraw calls this before every draw. The gap
     * spreads the width left after both side paddings and all columns over the spaces between
     * columns, with integer division: width 1080, padding 60, column 40 and 7 columns give (1080 -
     * 120 - 280) / 6 = 113. YEAR sets nothing, so earlier values stay, and before any are set
     * mColumnNum is 0 and no bars are drawn.
     */
    private void initProperty() {
        if (mChartType == CHART_TYPE.WEEK) {
            mColumnNum = 7;
            mColumnWidth = getResources().getDimensionPixelSize(
                    R.dimen.pedometer_chart_week_column_width);
            mColumnPadding = (getWidth() - mTargetLinePadding * 2 - mColumnWidth * mColumnNum)
                    / (mColumnNum - 1);
            if (columnPaint != null) {
                // Bars are drawn as lines, so the stroke width is the bar width.
                columnPaint.setStrokeWidth(mColumnWidth);
            }
            if (mColumnAnimPaint != null) {
                mColumnAnimPaint.setStrokeWidth(mColumnWidth);
            }
        } else if (mChartType == CHART_TYPE.MONTH) {
            mColumnNum = 30;
            mColumnWidth = getResources().getDimensionPixelSize(
                    R.dimen.pedometer_chart_month_column_width);
            mColumnPadding = (getWidth() - mTargetLinePadding * 2 - mColumnWidth * mColumnNum)
                    / (mColumnNum - 1);
            if (columnPaint != null) {
                columnPaint.setStrokeWidth(mColumnWidth);
            }
            if (mColumnAnimPaint != null) {
                mColumnAnimPaint.setStrokeWidth(mColumnWidth);
            }
        }
    }

    /**
     * With no data, only the dates are drawn, plus the gridlines when tpyeData is 1. With data the
     * order matters: drawLineAndText sets mColumnMaxValue before drawColumn scales the bars with
     * it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initProperty();
        TwsLog.d(TAG, "onDraw:mDrawDatas.size() = " + ((mDrawDatas != null) ? mDrawDatas.size() : "null"));
        if (mDrawDatas == null || mDrawDatas.size() == 0) {
            drawDate(canvas);
            // tpyeData 不等于1 不显示左边的辅助线
            if(tpyeData==1){
                drawLineAndText(canvas);
            }
        } else {
            drawLineAndText(canvas);
            drawColumn(canvas);
            drawDate(canvas);
        }
    }

    /**
     * Height of the chart area above the date row; onSizeChanged stores it as bottomY.
     */
    private int getColumnViewHeight() {
        return getHeight() - dateViewHeight;
    }

    /**
     * Draws lineInfo[3] dashed gridlines lineInfo[1] steps apart, each with a right-aligned "Nk"
     * label 10px left of the line start. Pixels per gridline are line_max_height divided by the
     * larger of target and peak, times the step: peak 12000 and target 10000 give a step of 2000,
     * five lines, each 1/6 of line_max_height apart. A gridline equal to the target is drawn in
     * the title colour and replaces the separate target line, and the solid baseline is drawn
     * last.
     */
    private void drawLineAndText(Canvas canvas) {
        int[] lineInfo = getLineInfo();
        long offset = getResources().getDimensionPixelSize(R.dimen.line_text_offset);
        float stepYvalue = getResources().getDimension(R.dimen.line_max_height)
                / Math.max(mStepTarget, mStepMax) * lineInfo[1];
        TwsLog.d(TAG, "mStepTarget = " + mStepTarget + ", mStepMax = " + mStepMax + ", x="
                + lineInfo[0] + ", y=" + lineInfo[1] + ", z=" + lineInfo[2] + ",m ="
                + lineInfo[3] + ", stepYvalue = " + stepYvalue);
        mColumnMaxValue = Math.max(mStepTarget, mStepMax);
        float targetLine_StartX = mTargetLinePadding;
        float targetLine_StopX = getWidth() - mTargetLinePadding;
        float targetLine_Y = bottomY;
        boolean needDrawTargetLine = true;

        for (int i = 1; i <= lineInfo[3]; i++) {
            String targetValue = Integer.toString(lineInfo[1] * i / 1000) + "k";
            TwsLog.d(TAG, "i = " + i + ", targetValue = " + targetValue);
            // mTextPaint is shared with drawDate, which sets CENTER, so the alignment is set again
            // here.
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(targetValue, targetLine_StartX -10,  bottomY - i * stepYvalue + offset, mTextPaint);
            mLinePath.reset();
            mLinePath.moveTo(targetLine_StartX,  bottomY - i * stepYvalue);
            mLinePath.lineTo(targetLine_StopX,  bottomY - i * stepYvalue);
            // Only an exact match counts: target 9000 with a 2000 step never matches, so the
            // separate target line is drawn.
            if (lineInfo[1] * i == mStepTarget) {
                needDrawTargetLine = false;
                mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
            } else {
                mLinePaint.setColor(getResources().getColor(R.color.common_black_80));
            }
            canvas.drawPath(mLinePath, mLinePaint);
        }



        // 绘制目标虚线
        TwsLog.d(TAG, "needDrawTargetLine = " + needDrawTargetLine);
        // The target line sits at line_max_height times the target over the larger of target and
        // peak, labelled in whole thousands (7500 shows 7k).
        if (needDrawTargetLine) {
            Float tartgetLine_Y = getResources().getDimension(R.dimen.line_max_height)
                    / Math.max(mStepTarget, mStepMax) * mStepTarget;
            mLinePath.reset();
            mLinePath.moveTo(targetLine_StartX,  bottomY - tartgetLine_Y);
            mLinePath.lineTo(targetLine_StopX,  bottomY - tartgetLine_Y);
            mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
            canvas.drawPath(mLinePath, mLinePaint);
            String targetValue = Integer.toString(mStepTarget / 1000) + "k";
            canvas.drawText(targetValue, targetLine_StartX -10 , bottomY - tartgetLine_Y +  offset, mTextPaint);
        }

        //最下面一根实线
        mLinePath.reset();
        // Solid baseline under all bars.
        mLinePath.moveTo(targetLine_StartX, bottomY);
        mLinePath.lineTo(targetLine_StopX, bottomY);
        canvas.drawPath(mLinePath, mSolidLine);
    }

    /**
     * Draws one bar per slot for mColumnNum slots, from the right edge leftward, so index 0 is the
     * rightmost bar, and slots past the end of the data are drawn as zero-step days. The height is
     * line_max_height times the steps over mColumnMaxValue, at least mColumnMinHeight, so days
     * without steps still show a stub. The colour is not-step for 0 or less, complete when the
     * steps reach that entry's target, and otherwise not-complete.
     */
    private void drawColumn(Canvas canvas) {
        if (mDrawDatas == null || mDrawDatas.size() == 0) {
            return;
        }

        float columnHeight;
        float columnStartY = bottomY;
        float columnStopY;
        float columnX;
        int stepValue;
        boolean isReachTarget;
        int columnColor;
        int stepValueTemp = 0;
        float columnXTemp = 0;
        float columnStopYTemp = 0;

        for (int i = 0; i < mColumnNum; i++) {
            if(i<mDrawDatas.size()) {
                DrawPedometerData pedometerData = mDrawDatas.get(i);
                stepValue = pedometerData.getStepValue();
                isReachTarget = (stepValue >= pedometerData.getTarget()) ? true : false;
            }else{
                stepValue = 0;
                isReachTarget = false;
            }
            if(stepValue<=0){
                stepValue =0;
                columnColor = notStepColor;
            }else if(isReachTarget){
                columnColor = completeColor;
            }else{
                columnColor = mNotCompleteColor;
            }
            // Example: line_max_height 300, 6000 steps and a maximum of 12000 give 150px.
            columnHeight = getResources().getDimension(R.dimen.line_max_height) * stepValue / mColumnMaxValue;
            TwsLog.d(TAG, "drawColumn_mColumnMaxValue = " + mColumnMaxValue + ", stepValue = " + stepValue + ", columnHeight = " + columnHeight);
            if (columnHeight < mColumnMinHeight)
                columnHeight = mColumnMinHeight;
            columnStopY = bottomY - columnHeight;
            // Centre x of slot i measured from the right: with width 1080, padding 60, column 40
            // and gap 113, slot 0 sits at 1000 and slot 6 at 82.
            columnX = getWidth() - mTargetLinePadding
                    - (mColumnPadding + mColumnWidth) * i
                    - mColumnWidth / 2;

            TwsLog.d(TAG,"drawColumn_i = " + i + ", stepValue:" + stepValue + " columnHeight:" + columnHeight + " columnStopY:" + columnStopY + " columnStartY:" + columnStartY + " columnX:" + columnX);

            // While animating, drawAnimColumn stages the bar by mAnimScale; otherwise the final
            // bar is drawn at once.
            if (mPlayAnim) {
                drawAnimColumn(canvas, i, columnX, columnStartY, columnX, columnHeight, columnColor, isReachTarget);
            } else {
                drawResultColumn(canvas, columnX, columnX, columnStartY, columnStopY, columnColor);
            }

            // Bar 0's clamped steps and top are kept for the today label, which is drawn after all
            // bars so none covers it.
            if(i==0){
                stepValueTemp = stepValue;
                columnXTemp = columnX;
                columnStopYTemp = columnStopY;
            }
        }

        if (mShowToday) {
            drawTodayStepText(canvas, stepValueTemp, columnXTemp, columnStopYTemp);
        }
    }

    /**
     * Draws the cursor bitmap centred on the bar with its bottom at the bar top, then the step
     * count with the history_step_title string appended, centred horizontally in the bitmap using
     * stepTextPaint's bounds. The vertical offset uses the font metrics of the new default Paint,
     * not those of stepTextPaint: half the bitmap height, minus descent, plus half the line
     * height.
     */
    private void drawTodayStepText(Canvas canvas, int stepValueTemp, float columnX, float columnStopY) {
        Rect bounds = new Rect();
        Paint paint = new Paint();
        String mStepString = getResources().getString(R.string.history_step_title);
        final String value = Integer.toString(stepValueTemp) + mStepString;
        stepTextPaint.getTextBounds(value, 0, value.length(), bounds);
        int textwidth = bounds.width();
        canvas.drawBitmap(mCursorBg, columnX - imgwidth / 2, columnStopY - imgheight, paint);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int textheight = (imgheight / 2 - fm.descent + (fm.bottom - fm.top) / 2);
        TwsLog.d(TAG, "drawTodayStepText_value = " + value + ", columnX = " + columnX + ", columnStopY = " + columnStopY + ", imgwidth = " + imgwidth + ", imgheight = " + imgheight + ", textheight = " + textheight + ", textwidth = " + textwidth);
        canvas.drawText(value, columnX - imgwidth / 2 + (imgwidth - textwidth) / 2,
                columnStopY - imgheight + textheight, stepTextPaint);
    }

    /**
     * A line stroked as wide as the column makes a filled bar from startY up to stopY; startX and
     * stopX are equal, so bars are vertical.
     */
    private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY,
            float stopY, int columnColor) {
        columnPaint.setColor(columnColor);
        canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
    }

    /**
     * mAnimScale is the 0 to 1 fraction. Bars from index 2 on fade in over 0 to 0.2 and grow
     * linearly to full height by 0.4 (height times 2.5 times the fraction); from 0.4 to 0.6, bars
     * that reached target ramp alpha from half to full, and past 0.6 the final bar is drawn.
     * Indexes 0 and 1, the two rightmost bars, start 0.1 later: they fade over 0.1 to 0.3, grow by
     * 0.6, ramp alpha until 0.8 and then draw the final bar; below 0.1 they draw nothing.
     */
    private void drawAnimColumn(Canvas canvas, int index, float startX, float startY, float stopX,
            float columnHeight, int columnColor, boolean isReachTarget) {
        mColumnAnimPaint.setColor(columnColor);
        // setColor also sets the alpha, so this is the colour's own alpha, the end point of each
        // fade.
        int finalAlpha = mColumnAnimPaint.getAlpha();
        if (index >= 2) {
            if (mAnimScale <= 0.2) {
                // Example: fraction 0.1 with alpha 255 gives 127.
                mColumnAnimPaint.setAlpha((int) (mAnimScale * 5 * finalAlpha));
            } else {
                mColumnAnimPaint.setAlpha(finalAlpha);
            }

            if (mAnimScale <= 0.4) {
                float hAnim = bottomY - mAnimScale * columnHeight * 10 / 4;
                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);
            } else if (mAnimScale >= 0.4 && mAnimScale <= 0.6) {
                float hAnim = bottomY - columnHeight;
                if (isReachTarget) {
                    mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.2) * 10.0 / 4.0 * finalAlpha));
                } else {
                    mColumnAnimPaint.setAlpha(finalAlpha);
                }
                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);
            } else {
                float hAnim = bottomY - columnHeight;
                drawResultColumn(canvas, startX, stopX, startY, hAnim, columnColor);
            }
        } else {
            if (mAnimScale >= 0.1 && mAnimScale <= 0.3) {
                mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.1) * 10.0 / 2.0 * finalAlpha));
            } else {
                mColumnAnimPaint.setAlpha(finalAlpha);
            }

            if (mAnimScale >= 0.1 && mAnimScale <= 0.6) {
                float hAnim = bottomY - (mAnimScale - 0.1f) * columnHeight * 10 / 5;
                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);
            } else if (mAnimScale >= 0.6 && mAnimScale <= 0.8) {
                float hAnim = bottomY - columnHeight;
                if (isReachTarget) {
                    mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.4) * 10.0 / 4.0 * finalAlpha));
                } else {
                    mColumnAnimPaint.setAlpha(finalAlpha);
                }
                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);
            } else if (mAnimScale >= 0.8) {
                float hAnim = bottomY - columnHeight;
                drawResultColumn(canvas, startX, stopX, startY, hAnim, columnColor);
            }
        }
    }

    /**
     * Draws date labels one text size below bottomY, starting from the value TimeUtils gives for
     * the current day. A label shows only the day of the month when it falls in the same month as
     * the previous label, and the chart_dateFormat pattern otherwise, so month changes are spelled
     * out. The first label is placed at the padding plus one week-column width rather than at a
     * column centre, and the last is replaced by the today string in mTextTodayPaint, shifted
     * left.
     */
    private void drawDate(Canvas canvas) {
        float textY = bottomY + mTextSize;
        long Sixth = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis() , true) ;
        SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());

        String dateFormat = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat monthAndDayFormat = new SimpleDateFormat(dateFormat, Locale.getDefault()); // 日期格式化
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float dateLeftOffset = mTargetLinePadding + getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
        long firstTime ,secondTime,thirdTime,forthTime ,fifthTime;
        float textX;
        if (mChartType == CHART_TYPE.WEEK) {
            // Week: label i uses getnDaysAgo(Sixth, 7 - i) and is centred on slot i counted from
            // the left, so i = 6 lands under the rightmost bar, which is drawColumn's index 0.
            for (int i = 0; i < 7; i++) {
                if (i == 0 ) {
                    firstTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 7);
                    String firstDateStr = monthAndDayFormat.format(new Date(firstTime));
                    textX = dateLeftOffset ;
                    canvas.drawText(firstDateStr, textX , textY, mTextPaint);
                } else  {
                    // Time of the previous label, passed 7 - i + 1, compared with curTime to
                    // choose between day-only and full format.
                    long previousTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 7 - i + 1);
                    long curTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 7 - i);
                    String curDateStr ;
                    if (TimeUtils.getInstance().isSameMonth(previousTime , curTime  )) {
                        curDateStr = dayFormat.format(new Date(curTime ));
                    }else {
                        curDateStr = monthAndDayFormat.format(new Date(curTime));
                    }
                    textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * i + mColumnWidth / 2;
                    if(i==6){
                        curDateStr = getResources().getString(R.string.pedometer_today);
                        canvas.drawText(curDateStr , textX - 20  , textY, mTextTodayPaint);
                    }else{
                        canvas.drawText(curDateStr , textX , textY, mTextPaint);
                    }
                }
            }
        } else if (mChartType == CHART_TYPE.MONTH) {
            // Month: labels go at slots 0, 6, 12, 18, 24 and 29, for 30, 24, 18, 12 and 6 days
            // back and then the today string; each format check compares with the previous label's
            // time.
            firstTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 30);
            String firstDateStr = monthAndDayFormat.format(new Date(firstTime));
            textX = dateLeftOffset ;
            canvas.drawText(firstDateStr, textX  , textY, mTextPaint);
            secondTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 24);
            String secondDateStr ;
            if (TimeUtils.getInstance().isSameMonth(firstTime , secondTime)) {
                secondDateStr = dayFormat.format(new Date(secondTime ));
            }else {
                secondDateStr = monthAndDayFormat.format(new Date(secondTime ));
            }
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth / 2;
            canvas.drawText(secondDateStr, textX , textY, mTextPaint);
            thirdTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 18);
            String thirdDateStr ;
            if (TimeUtils.getInstance().isSameMonth(secondTime , thirdTime)) {
                thirdDateStr = dayFormat.format(new Date(thirdTime ));
            }else {
                thirdDateStr =monthAndDayFormat.format(new Date(thirdTime ));
            }
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 12 + mColumnWidth / 2;
            canvas.drawText(thirdDateStr, textX, textY, mTextPaint);
            forthTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 12);
            String forthDateStr ;
            if (TimeUtils.getInstance().isSameMonth(thirdTime ,forthTime )) {
                forthDateStr =  dayFormat.format(new Date(forthTime ));
            }else {
                forthDateStr = monthAndDayFormat.format(new Date(forthTime));
            }
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 18 + mColumnWidth / 2;
            canvas.drawText(forthDateStr, textX , textY, mTextPaint);
            fifthTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 6);
            String fifthDateStr ;
            if (TimeUtils.getInstance().isSameMonth(forthTime , fifthTime)) {
                fifthDateStr =  dayFormat.format(new Date(fifthTime ));
            }else {
                fifthDateStr = monthAndDayFormat.format(new Date(fifthTime));
            }
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 24 + mColumnWidth / 2;
            canvas.drawText(fifthDateStr, textX, textY, mTextPaint);
            String sixthDateStr = getResources().getString(R.string.pedometer_today);
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 29 + mColumnWidth / 2;
            canvas.drawText(sixthDateStr, textX - 10, textY, mTextTodayPaint);
        }
    }

    /**
     * Returns the gridline layout as {rounded value, step, remainder, count}. For i from 5 down to
     * 2, the larger of target and peak, v, is cut to a multiple of i*1000, giving i equal steps of
     * (v / (i*1000)) * 1000; the split is accepted when the cut-off remainder is no more than one
     * step. Example v = 8000: for 5 the remainder 3000 exceeds the 1000 step, for 4 it is 0, so
     * there are four lines of 2000.
     */
    private int[] getLineInfo() {
        boolean found = false;
        int[] num = new int[]{0, 0, 0, 2};

        for (int i = 5; i >= 2; i--) {
            int tempExtra = Math.max(mStepTarget, mStepMax) % (i * 1000);
            int tempValue = Math.max(mStepTarget, mStepMax) / (i * 1000);
            TwsLog.d(TAG, "mStepTarget = " + mStepTarget + ", mStepMax = " + mStepMax + ", i = " + i + ", tempExtra = " + tempExtra + ", tempValue = " + tempValue);
            num[0] = Math.max(mStepTarget, mStepMax) - tempExtra;
            // tempValue > 0 rejects counts where v is below i*1000, and num[0] / i equals the
            // step.
            if (tempValue > 0 && tempExtra <= (num[0] / i)) {
                num[1] = num[0] / i;
                num[2] = tempExtra;
                num[3] = i;
                found = true;
                break;
            }
        }
        // Below 2000 no count fits (for example v = 1500), so two 1000-step lines are used and
        // num[0] holds the peak alone.
        if (!found) {

            num[0] = mStepMax;
            num[1] = 1000;
            num[2] = 0;
            num[3] = 2;
        }
        TwsLog.d(TAG, "getLineInfo_found = " + found + ", x = " + num[0] + ", y = " + num[1] + ", z = " + num[2] + ", m = " + num[3]);
        return num;
    }


    /**
     * Chart period; initProperty and drawDate handle only WEEK and MONTH, so YEAR draws no dates
     * and keeps the previous column settings.
     */
    public static enum CHART_TYPE {
        WEEK, MONTH, YEAR
    }
}
