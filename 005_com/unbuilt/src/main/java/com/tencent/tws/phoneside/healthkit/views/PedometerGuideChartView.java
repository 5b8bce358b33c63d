/*
 * Draws the frame of a step chart with no bars. The frame is a faint horizontal baseline above a
 * strip kept for dates, plus a row of date labels for a seven-column week or thirty-column month
 * layout, ending in a "today" label in its own paint. Paints, colours and fixed spacing come from
 * resources once, in initPaints. Column width, padding and count are loaded per layout by
 * updateColumnMetrics when setChartData5 runs. onSizeChanged derives the vertical extents from the
 * height, and onDraw reads the column metrics through drawDateLabels, so labels drawn before the
 * first setChartData5 call use zero column width and padding.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.StepRecord;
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

public class PedometerGuideChartView extends View {

    private static final String TAG = "PedometerNotDataChartView" + LogConfig.TAG_SUFFIX;

    /**
     * Picks the label layout. drawDateLabels and updateColumnMetrics have branches only for WEEK
     * and MONTH, so YEAR keeps the previous column metrics and draws only the baseline.
     */
    public enum CHART_TYPE {
        WEEK, MONTH, YEAR
    }

    private Typeface typeface;
    private Paint barPaint, highlightPaint, dashedLinePaint;
    private Paint gridPaint, labelPaint;
    private int notStepColor, notCompleteColor, completeColor, titleColor;
    private ArrayList<StepRecord> chartData;
    private CHART_TYPE chartType;
    /**
     * Column geometry in pixels, filled by updateColumnMetrics. maxColumnValue and scaleUnit are
     * set from the data and the goal in setChartData5.
     */
    private int columnCount, columnWidth, columnPadding, firstColumnPaddingRight, maxColumnValue, scaleUnit;
    private int textSize, dateViewHeight; // label的字体大小，label大小
    /**
     * Vertical extents computed in onSizeChanged; chartBottom equals the top of the date strip.
     */
    private float textHeight, chartTop, chartBottom, drawHeight, minColumnHeight;
    private Path baselinePath;
    private int linePadding, targetLinePaddingRight, targetTextPaddingRight;
    private float dataTop, dateMarginTop;
    private int selectedIndex;
    private Paint todayPaint;
    private ValueAnimator chartAnimator;
    private boolean hasData;
    /**
     * Progress written by chartAnimator's update listener and forced to 1 when the animation ends
     * or is cancelled.
     */
    private float animationFraction;
    private boolean animating = false;
    /**
     * Previous progress value, used to skip invalidate() when an update repeats the same fraction.
     */
    private float lastAnimationFraction;

    public PedometerGuideChartView(Context context) {
        super(context);
        chartType = CHART_TYPE.WEEK;
        // Default selection until setChartData5 replaces it.
        selectedIndex = 1;
        initPaints(context);
    }

    public PedometerGuideChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chartType = CHART_TYPE.WEEK;
        selectedIndex = 1;
        initPaints(context);
    }

    public PedometerGuideChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chartType = CHART_TYPE.WEEK;
        selectedIndex = 1;
        initPaints(context);
    }

    /**
     * Resolves one dimension from a measure spec. AT_MOST caps the default at the offered size,
     * UNSPECIFIED keeps the default, and EXACTLY or any other mode takes the offered size. For
     * example, with a default of 100, an AT_MOST spec of 500 gives 100 and an EXACTLY spec of 500
     * gives 500.
     */
    private int resolveMeasuredSize(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Creates the animator once; later calls reuse it with its listeners, so the listeners are
     * added only on the first call.
     */
    private void initAnimator() {
        if (chartAnimator == null) {

            chartAnimator = new ValueAnimator();
            // Runs from 0 to 0.8 over 1000 ms. The update listener reads getAnimatedFraction, the
            // eased progress from 0 to 1, not this animated value.
            chartAnimator = ValueAnimator.ofFloat(0.0f, 0.8f);
            chartAnimator.setDuration(1000);
            chartAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending and cancelling both leave progress at 1 and clear the animating flag.
                    animating = false;
                    animationFraction = 1;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                    animationFraction = 1;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            chartAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animationFraction = animation.getAnimatedFraction();
                    // Redraws only when the fraction actually moved, skipping invalidate on
                    // repeated values.
                    if (animationFraction != lastAnimationFraction) {
                        invalidate();
                    }
                    lastAnimationFraction = animationFraction;
                }
            });
        }
    }

    private void initPaints(Context context) {
        // Looks the typeface up in the shared cache first and loads it from the font file path
        // only on a miss.
        typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
        if (typeface == null) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }
        // 柱状图画笔的准备
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        // columnWidth is still zero while the constructor runs; updateColumnMetrics applies the
        // real width later. With FILL style the stroke width does not change filled shapes.
        barPaint.setStrokeWidth(columnWidth);
        // 高亮区柱状图
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        highlightPaint.setStrokeWidth(columnWidth);
        // 画目标线的准备
        dashedLinePaint = new Paint();
        dashedLinePaint.setAntiAlias(true);
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        dashedLinePaint.setStrokeWidth(0.5f);
        // The same pixel size is used for dash and gap, giving an even on/off pattern starting at
        // phase 0.
        float arg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{arg, arg}, 0);
        dashedLinePaint.setPathEffect(dashPathEffect);
        // 加底部线的准备
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        gridPaint.setStrokeWidth(0.5f);
        // setAlpha comes after setColor because setColor replaces the alpha too; 51 of 255 makes
        // the baseline about 20% opaque.
        gridPaint.setAlpha(51);
        notStepColor = getResources().getColor(R.color.pedometer_not_step);
        notCompleteColor = getResources().getColor(R.color.pedometer_not_complete);
        completeColor = getResources().getColor(R.color.pedometer_complete);
        titleColor = getResources().getColor(R.color.healthkit_title_clolr);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(titleColor);
        textSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        // Same ordering as gridPaint: the alpha is set after the colour so the faint label tone
        // survives.
        labelPaint.setAlpha(51);
        labelPaint.setTextSize(textSize);
        Rect textBounds = new Rect();
        // Bounds are measured before the typeface is applied, so textHeight reflects the default
        // typeface at textSize.
        labelPaint.getTextBounds("", 0, "".length(), textBounds);
        labelPaint.setTypeface(typeface);
        // 生产today
        todayPaint = new Paint();
        todayPaint.setAntiAlias(true);
        todayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        todayPaint.setTextSize(textSize);
        textHeight = textBounds.height();
        dateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);
        minColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        linePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
        targetLinePaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_line_padding_right);
        targetTextPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_padding_right);
        dateMarginTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);
        baselinePath = new Path();
    }

    // 横坐标的日期
    private void drawDateLabels(Canvas canvas) {
        // The label y is a distance from the top of the view, not an offset from the baseline.
        float dateMarginTop = this.dateMarginTop;
        long currentTime = System.currentTimeMillis();
        long currentDate = TimeUtils2.getInstance().getDayBoundary(currentTime);
        // "d" gives the day of month alone, used when a label is in the same month as the label
        // before it. chart_dateFormat is used for the first label and whenever the month changes.
        SimpleDateFormat drawenDateFormat = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat drawenMothFormat = new SimpleDateFormat("MM", Locale.getDefault());
        String dateFormat = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat dateFormatSim = new SimpleDateFormat(dateFormat, Locale.getDefault());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        if (chartType == CHART_TYPE.WEEK) {
            // Column i gets its date from getDateWithDayOffset with offset 7 - i (7 for the first
            // column). It is compared with the previous column's offset, 8 - i.
            for (int i = 0; i < 7; i++) {
                long columnTime = 0;
                if (i == 0) {
                    columnTime = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 7);
                    String week = dateFormatSim.format(new Date(columnTime));
                    // First column centre is firstColumnPaddingRight plus half the column width;
                    // this label always uses the full date format.
                    canvas.drawText(week, firstColumnPaddingRight + columnWidth / 2, dateMarginTop, labelPaint);
                } else {
                    long previousTime = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 7 - i + 1); // 前一个时间戳
                    // 当前时间戳
                    columnTime = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 7 - i);
                    String currentDateString = null;
                    boolean isSameMonth = TimeUtils2.getInstance().isSameMonth(previousTime,
                            columnTime);
                    if (isSameMonth) {
                        currentDateString = drawenDateFormat.format(new Date(columnTime));
                    } else {
                        currentDateString = dateFormatSim.format(new Date(columnTime));
                    }
                    // Column centre x. For example, with firstColumnPaddingRight 20, columnPadding
                    // 10 and columnWidth 30, column 3 sits at 20 + 40 * 3 + 15 = 155. columnWidth
                    // / 2 is integer division, so odd widths round down.
                    float dateX = firstColumnPaddingRight + (columnPadding + columnWidth) * i + columnWidth / 2;
                    // The last column shows the today string instead of its date, shifted 20 px
                    // left. It uses todayPaint, whose alignment is left at the default LEFT, so
                    // the text starts at x instead of centring on it.
                    if (i == 6) {
                        canvas.drawText(getResources().getString(R.string.pedometer_today), dateX - 20, dateMarginTop,
                                todayPaint);
                    } else {
                        canvas.drawText(currentDateString, dateX, dateMarginTop, labelPaint);
                    }
                }
            }
        } else if (chartType == CHART_TYPE.MONTH) {
            // The month layout labels only every sixth column. Columns 0, 6, 12, 18 and 24 get
            // offsets 30, 24, 18, 12 and 6, each compared with the label before it to choose the
            // day-only or full format. Column 29 shows today.
            long currentCondition = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 30);
            String week = dateFormatSim.format(new Date(currentCondition));
            canvas.drawText(week, firstColumnPaddingRight + columnWidth / 2, dateMarginTop, labelPaint);
            long previousCondition = currentCondition;
            currentCondition = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 24);
            String currentDateString = null;
            boolean isSameMonth = TimeUtils2.getInstance().isSameMonth(previousCondition,
                    currentCondition);
            if (isSameMonth) {
                currentDateString = drawenDateFormat.format(new Date(currentCondition));
            } else {
                currentDateString = dateFormatSim.format(new Date(currentCondition));
            }
            float dateX = firstColumnPaddingRight + (columnPadding + columnWidth) * 6 + columnWidth / 2;
            canvas.drawText(currentDateString, dateX, dateMarginTop, labelPaint);
            previousCondition = currentCondition;
            currentCondition = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 18);
            isSameMonth = TimeUtils2.getInstance().isSameMonth(previousCondition, currentCondition);
            if (isSameMonth) {
                currentDateString = drawenDateFormat.format(new Date(currentCondition));
            } else {
                currentDateString = dateFormatSim.format(new Date(currentCondition));
            }
            dateX = firstColumnPaddingRight + (columnPadding + columnWidth) * 12 + columnWidth / 2;
            canvas.drawText(currentDateString, dateX, dateMarginTop, labelPaint);
            previousCondition = currentCondition;
            currentCondition = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 12);
            isSameMonth = TimeUtils2.getInstance().isSameMonth(previousCondition, currentCondition);
            if (isSameMonth) {
                currentDateString = drawenDateFormat.format(new Date(currentCondition));
            } else {
                currentDateString = dateFormatSim.format(new Date(currentCondition));
            }
            dateX = firstColumnPaddingRight + (columnPadding + columnWidth) * 18 + columnWidth / 2;
            canvas.drawText(currentDateString, dateX, dateMarginTop, labelPaint);
            previousCondition = currentCondition;
            currentCondition = TimeUtils2.getInstance().getDateWithDayOffset(currentDate, 6);
            isSameMonth = TimeUtils2.getInstance().isSameMonth(previousCondition,
                    currentCondition);
            if (isSameMonth) {
                currentDateString = drawenDateFormat.format(new Date(currentCondition));
            } else {
                currentDateString = dateFormatSim.format(new Date(currentCondition));
            }
            dateX = firstColumnPaddingRight + (columnPadding + columnWidth) * 24 + columnWidth / 2;
            canvas.drawText(currentDateString, dateX, dateMarginTop, labelPaint);
            dateX = firstColumnPaddingRight + (columnPadding + columnWidth) * 29 + columnWidth / 2;
            // Shifted 10 px left here versus 20 px in the week layout; todayPaint draws
            // left-aligned from x.
            canvas.drawText(getResources().getString(R.string.pedometer_today), dateX - 10, dateMarginTop,
                    todayPaint);
        }
    }

    // 根据不同的type来更新不同的数据
    private void updateColumnMetrics() {
        // 准备画柱状的参数
        if (chartType == CHART_TYPE.WEEK) {
            // Week layout: seven columns with week-specific width, padding and left offset taken
            // from dimension resources.
            columnCount = 7;
            columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
            columnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_padding);
            firstColumnPaddingRight = getResources().getDimensionPixelSize(
                    R.dimen.pedometer_chart_week_fisrt_column_padding_right);
            // 重新设置画笔的宽度
            if (barPaint != null) {
                // Paints are resized to the new column width; the null checks guard a call made
                // before initPaints has created them.
                barPaint.setStrokeWidth(columnWidth);
            }
            if (highlightPaint != null) {
                highlightPaint.setStrokeWidth(columnWidth);
            }
        } else if (chartType == CHART_TYPE.MONTH) {
            // Month layout: thirty columns. Only barPaint is resized here, so highlightPaint keeps
            // whatever width it last had.
            columnCount = 30;
            columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
            columnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_padding);
            firstColumnPaddingRight = getResources().getDimensionPixelSize(
                    R.dimen.pedometer_chart_month_fisrt_column_padding_right);
            // 重新设置画笔的宽度
            if (barPaint != null) {
                barPaint.setStrokeWidth(columnWidth);
            }
        }
    }

    private int getColumnViewHeight() {
        // Height above the date strip; this is both the baseline's y and chartBottom.
        return getHeight() - dateViewHeight;
    }

    /**
     * Passes false for hasData, but setChartData5 sets the hasData field to true whatever it
     * receives.
     */
    public void setChartData4(ArrayList<StepRecord> chartData, CHART_TYPE type, boolean animating, int selectedIndex) {
        setChartData5(chartData, type, animating, false, selectedIndex);
    }

    public void setChartData5(ArrayList<StepRecord> chartData, CHART_TYPE type, boolean animating, boolean hasData, int selectedIndex) {
        TwsLog.d(TAG, "PedometerChart setChartData");
        this.hasData = true;
        this.chartData = chartData;
        this.chartType = type;
        // Must run before the redraw, since drawDateLabels positions every label from the metrics
        // loaded here.
        updateColumnMetrics(); // 更新
        this.selectedIndex = selectedIndex;
        // The goal value enters the scale: maxColumnValue combines the largest step count in
        // chartData with it through getLarger.
        this.scaleUnit = ChartUtils2.getGoalValue();
        // 宽高的确定在onSizeChanged进行了，
        int maxValue = ChartUtils2.getMaxPedometer(this.chartData);
        this.maxColumnValue = ChartUtils2.getLarger(maxValue, scaleUnit);
        this.animating = animating;
        if (animating) {
            initAnimator();
            // A running animation is reversed before start() is called again on the same animator.
            if (this.chartAnimator.isRunning()) {
                this.chartAnimator.reverse();
            }
            this.chartAnimator.start();
        }
        // Requests a redraw whether or not an animation was started.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline spans the width, inset by linePadding on each side, at the top of the date
        // strip. For example, width 400, linePadding 16, height 300 and dateViewHeight 60 give a
        // line from (16, 240) to (384, 240).
        float startX = linePadding;
        float stopX = getWidth() - linePadding;
        float stopY = getColumnViewHeight();
        // The path is reused across frames, so reset clears the previous line before this one is
        // added.
        this.baselinePath.reset();
        baselinePath.moveTo(startX, stopY);
        baselinePath.lineTo(stopX, stopY);
        canvas.drawPath(baselinePath, this.gridPaint);
        drawDateLabels(canvas);
        TwsLog.d(TAG, "PedometerChart onDraw finish");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Suggested minimums come from the view's minimum size and background. Under AT_MOST the
        // result is capped at that minimum, so with neither set the view measures zero for
        // wrap_content.
        int suggestedDesiredWidth = getSuggestedMinimumWidth();
        int suggestedDesiredHeight = getSuggestedMinimumHeight();
        int width = resolveMeasuredSize(widthMeasureSpec, suggestedDesiredWidth);
        int height = resolveMeasuredSize(heightMeasureSpec, suggestedDesiredHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // textSize / 2 is integer division; for example, textSize 25 gives 12 plus textHeight.
        this.chartTop = textSize / 2 + textHeight;
        // getHeight already returns the new height here. For example, h 300 and dateViewHeight 60
        // give chartBottom 240, so drawHeight is 240 minus chartTop.
        this.chartBottom = getColumnViewHeight();
        dataTop = this.chartTop;
        drawHeight = this.chartBottom - this.chartTop;
    }

}
