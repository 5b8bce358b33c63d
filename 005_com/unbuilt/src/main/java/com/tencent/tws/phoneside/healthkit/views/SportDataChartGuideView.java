/*
 * Draws the guide layer of a step chart: one faint horizontal baseline above a reserved date area,
 * and a row of date labels for a 7-column (WEEK) or 30-column (MONTH) window that ends with a
 * "today" label. setChartData stores the list and chart type, reloads column width and spacing
 * from resources, computes maxValue and can start a shared ValueAnimator that invalidates the view
 * on each changed frame. onDraw then positions the labels from that column geometry. Until
 * setChartData runs, the type stays WEEK and the int column metrics are still 0, so the labels
 * bunch at the left edge. onSizeChanged derives the vertical bounds from the view height minus the
 * date area.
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
import com.tencent.tws.phoneside.healthkit.entity.IntHolder;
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

/**
 * 计步图表
 */
public class SportDataChartGuideView extends View {
    private static final String TAG = "PedometerChartView" + LogConfig.TAG_SUFFIX;

    /**
     * Reused on every draw; onDraw resets it before adding the baseline, so segments from earlier
     * frames do not build up.
     */
    private Path path; // 路径

    private Paint linePaint; // 线条式样

    /**
     * Draws every date label except "today". drawDateLabels sets it to centered alignment, so the
     * x passed in is the label's center.
     */
    private Paint labelPaint;
    /**
     * Same text size as labelPaint but a different color. It keeps Paint's default left alignment,
     * so the "today" x is the left edge of the text.
     */
    private Paint todayPaint;
    /**
     * Stroke width follows columnWidth. It is 0 when created, because initPaints runs before
     * updateColumnDimensions has set a width.
     */
    private Paint barPaint;
    private Paint targetBarPaint;
    private Paint dashPaint;

    private Typeface typeface;

    private boolean hasData;
    /**
     * Holds the caller's list itself; setChartData assigns the reference without copying it.
     */
    private ArrayList<IntHolder> dataList;

    // 动画相关参数
    private ValueAnimator animator;

    private int notStepColor;
    private int notCompleteColor;
    private int completeColor;
    private int titleColor;
    private int accentColor;

    /**
     * Horizontal layout: the center of column i is firstColumnPadding + (columnPadding +
     * columnWidth) * i + columnWidth / 2, using int math. For example, width 20, padding 10 and
     * first padding 16 give column 3 a center of 16 + 90 + 10 = 116.
     */
    private int columnWidth;
    private int columnCount;
    private int maxValue;
    private int columnPadding;
    private int firstColumnPadding;

    private float minColumnHeight;

    /**
     * Vertical bounds set in onSizeChanged. With height 300, dateViewHeight 60, targetTextSize 30
     * and textHeight 20: bottomY = 240, minY = 15 + 20 = 35, and heightRange = 205.
     */
    private float heightRange;
    private float currentY;
    private float minY;

    private float bottomY;
    private float textHeight;
    private int linePadding;
    private int targetLinePaddingRight;
    private int targetTextPaddingRight;

    private int targetTextSize;

    /**
     * The last fraction seen by the update listener. A frame whose fraction equals it causes no
     * invalidate.
     */
    private float lastFraction;

    // 动画相关
    private float animationFraction;
    /**
     * Copied from the animation flag in setChartData, and cleared by the end and cancel callbacks.
     */
    private boolean isAnimating = false;

    private float dateMarginTop;
    private int dateViewHeight;

    /**
     * setChartData resets it to 30 for every chart type and passes it to ChartUtils2 when
     * computing maxValue.
     */
    private int dayCount = 30;// 底部显示的天数
    private CHART_TYPE chartType = CHART_TYPE.WEEK;


    /**
     * WEEK gives 7 columns and MONTH 30. YEAR sets no column metrics and draws no date labels in
     * this view.
     */
    public enum CHART_TYPE {
        WEEK, MONTH, YEAR
    }

    /**
     * Every constructor calls initPaints, so the paints, colors and dimensions exist before the
     * first measure or draw.
     */
    public SportDataChartGuideView(Context context) {
        super(context);
        initPaints(context);
    }

    public SportDataChartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public SportDataChartGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * AT_MOST caps the content size at the spec size, UNSPECIFIED keeps the content size, and
     * EXACTLY uses the spec size. For example, AT_MOST 500 with content 120 gives 120, and EXACTLY
     * 500 gives 500.
     */
    private int measureSpecSize(int measureSpec, int contentSize) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);

        switch (mode) {
            case MeasureSpec.AT_MOST:
                contentSize = Math.min(specSize, contentSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                contentSize = specSize;
        }
        return contentSize;
    }

    /**
     * Builds the animator once and keeps it for later calls; it does not start it. setChartData
     * checks whether it is running and then starts it.
     */
    private void startAnimation() {
        // 初始化动画
        if (animator == null) {
            animator = new ValueAnimator();
            animator = ValueAnimator.ofFloat(0.0f, 0.8f);
            // One run lasts 1000 ms.
            animator.setDuration(1000);
            animator.addListener(new ValueAnimator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    animationFraction = 1.0f;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;
                    animationFraction = 1.0f;
                }
            });

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animationFraction = animation.getAnimatedFraction();
                    // Skips invalidate when two frames report the same fraction, which avoids
                    // extra redraws.
                    if (animationFraction != lastFraction) {
                        invalidate();
                    }
                    lastFraction = animationFraction;

                }
            });
        }
    }

    private void initPaints(Context context) {
        // 加载字体，缓存中没有时再从资源加载
        typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
        if (typeface == null) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Roboto-Regular", "fonts/Roboto-Regular.ttf");
        }

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        barPaint.setStrokeWidth(columnWidth);

        targetBarPaint = new Paint();
        targetBarPaint.setAntiAlias(true);
        targetBarPaint.setStyle(Paint.Style.FILL);
        targetBarPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        targetBarPaint.setStrokeWidth(columnWidth);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        dashPaint.setStrokeWidth(0.5f);

        float dashPathArg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        // Dash and gap have the same length in pixels, taken from a single dimension resource.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashPathArg, dashPathArg}, 0);
        dashPaint.setPathEffect(dashPathEffect);

        notStepColor = getResources().getColor(R.color.pedometer_not_step);
        notCompleteColor = getResources().getColor(R.color.pedometer_not_complete);
        completeColor = getResources().getColor(R.color.pedometer_complete);

        titleColor = getResources().getColor(R.color.healthkit_title_clolr);
        accentColor = getResources().getColor(R.color.healthkit_title_clolr);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.healthkit_percentage_20));
        // 目标文字样式设置
        targetTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        labelPaint.setTextSize(targetTextSize);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        linePaint.setStrokeWidth(0.5f);
        // An alpha of 51 out of 255 makes the baseline about 20% opaque.
        linePaint.setAlpha(51);
        Rect bounds = new Rect();
        // textHeight is taken from these bounds, which are measured before the cached typeface is
        // set on labelPaint.
        labelPaint.getTextBounds("", 0, "".length(), bounds);
        labelPaint.setTypeface(typeface);

        todayPaint = new Paint();
        todayPaint.setAntiAlias(true);
        todayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        todayPaint.setTextSize(targetTextSize);

        // onSizeChanged uses this value to compute minY.
        textHeight = bounds.height();

        dateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);
        minColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        linePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
        targetLinePaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_line_padding_right);
        targetTextPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_padding_right);
        dateMarginTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);
        path = new Path();
    }

    /**
     * The WEEK branch labels all 7 columns. Column i uses the date at day offset 7 - i and
     * compares it with offset 8 - i, the date of column i - 1. It shows only the day of the month
     * when both dates fall in the same month, and the full format when they do not. Column 0
     * always uses the full format, and column 6 shows the "today" string instead of a date.
     */
    private void drawDateLabels(Canvas canvas) {
        float y = dateMarginTop;

        long today = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
        SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        new SimpleDateFormat("MM", Locale.getDefault());

        // The full date format comes from a string resource, so its pattern can differ by locale.
        String formatString = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat DMFormat = new SimpleDateFormat(formatString, Locale.getDefault());

        labelPaint.setTextAlign(Paint.Align.CENTER);

        if (chartType == CHART_TYPE.WEEK) {
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    // 第一列显示 月/日
                    long date = TimeUtils2.getInstance().getDateWithDayOffset(today, 7);
                    String dateStr = DMFormat.format(new Date(date));
                    canvas.drawText(dateStr, firstColumnPadding + columnWidth / 2, y, labelPaint);
                } else {
                    long currentDate = TimeUtils2.getInstance().getDateWithDayOffset(today, 7 - i + 1);
                    long date = TimeUtils2.getInstance().getDateWithDayOffset(today, 7 - i);
                    String monthString = TimeUtils2.getInstance().isSameMonth(currentDate, date) ? dayFormat.format(new Date(date)) : DMFormat
                            .format(new Date(date));
                    float x = firstColumnPadding + (columnPadding + columnWidth) * i + columnWidth / 2;
                    if (i == 6) {
                        canvas.drawText(getResources().getString(R.string.pedometer_today), x - 20, y, todayPaint);
                    } else {
                        canvas.drawText(monthString, x, y, labelPaint);
                    }
                }
            }
        } else if (chartType == CHART_TYPE.MONTH) {
            // 30天显示起始日期、中间日期和今天
            long sourceDate = TimeUtils2.getInstance().getDateWithDayOffset(today, 30);
            String sourceFormatted = DMFormat.format(new Date(sourceDate));
            canvas.drawText(sourceFormatted, firstColumnPadding + columnWidth / 2, y, labelPaint);

            // 24天前
            long startDate = TimeUtils2.getInstance().getDateWithDayOffset(today, 24);
            boolean sameMonth = TimeUtils2.getInstance().isSameMonth(sourceDate, startDate);
            String monthString = sameMonth ? dayFormat.format(new Date(startDate)) : DMFormat.format(new Date(startDate));
            float x = firstColumnPadding + (columnPadding + columnWidth) * 6 + columnWidth / 2;
            canvas.drawText(monthString, x, y, labelPaint);

            // 18天前
            long midDate1 = TimeUtils2.getInstance().getDateWithDayOffset(today, 18);
            sameMonth = TimeUtils2.getInstance().isSameMonth(startDate, midDate1);
            monthString = sameMonth ? dayFormat.format(new Date(midDate1)) : DMFormat.format(new Date(midDate1));
            x = firstColumnPadding + (columnPadding + columnWidth) * 12 + columnWidth / 2;
            canvas.drawText(monthString, x, y, labelPaint);

            // 12天前
            long midDate2 = TimeUtils2.getInstance().getDateWithDayOffset(today, 12);
            sameMonth = TimeUtils2.getInstance().isSameMonth(midDate1, midDate2);
            monthString = sameMonth ? dayFormat.format(new Date(midDate2)) : DMFormat.format(new Date(midDate2));
            x = firstColumnPadding + (columnPadding + columnWidth) * 18 + columnWidth / 2;
            canvas.drawText(monthString, x, y, labelPaint);

            // 6天前
            long midDate3 = TimeUtils2.getInstance().getDateWithDayOffset(today, 6);
            sameMonth = TimeUtils2.getInstance().isSameMonth(midDate2, midDate3);
            monthString = sameMonth ? dayFormat.format(new Date(midDate3)) : DMFormat.format(new Date(midDate3));
            x = firstColumnPadding + (columnPadding + columnWidth) * 24 + columnWidth / 2;
            canvas.drawText(monthString, x, y, labelPaint);

            // todayPaint is left-aligned, so its x is pulled 10 px left of the last column's
            // center.
            x = firstColumnPadding + (columnPadding + columnWidth) * 29 + columnWidth / 2 - 10;
            canvas.drawText(getResources().getString(R.string.pedometer_today), x, y, todayPaint);
        }
    }

    /**
     * Reads width, spacing and left padding for the current type from resources. In MONTH only
     * barPaint gets the new stroke width, and targetBarPaint keeps its previous one. Any other
     * type leaves every metric as it was.
     */
    private void updateColumnDimensions() {
        if (chartType == CHART_TYPE.WEEK) {
            columnCount = 7;
            columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
            columnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_padding);
            firstColumnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_fisrt_column_padding_right);

            if (barPaint != null) {
                barPaint.setStrokeWidth(columnWidth);
            }
            if (targetBarPaint != null) {
                targetBarPaint.setStrokeWidth(columnWidth);
            }
        } else if (chartType == CHART_TYPE.MONTH) {
            columnCount = 30;
            columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
            columnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_padding);
            firstColumnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_fisrt_column_padding_right);

            if (barPaint != null) {
                barPaint.setStrokeWidth(columnWidth);
            }
        }
    }

    /**
     * Before layout getHeight() is 0, so this returns -dateViewHeight.
     */
    private int getColumnViewHeight() {
        return getHeight() - dateViewHeight;
    }

    /**
     * Passes false for useMaxSteps.
     */
    public void setChartData(ArrayList<IntHolder> list, CHART_TYPE type, boolean animation) {
        setChartData(list, type, animation, false);
    }

    /**
     * 设置计步的数据
     *
     * @param list 计步数据
     * @param type CHART_TYPE 根据图表类型去更新列宽和间距
     */
    public void setChartData(ArrayList<IntHolder> list, CHART_TYPE type, boolean animation, boolean useMaxSteps) {
        TwsLog.d(TAG, "PedometerChart setChartData");
        hasData = true;
        dataList = list;
        chartType = type;
        // The columns must be updated before the next draw, because drawDateLabels reads the
        // metrics set here.
        updateColumnDimensions();// 每次设置数据那么更新列宽
        dayCount = 30;
        // maxValue is computed from the new list, with dayCount fixed at 30.
        maxValue = ChartUtils2.sportToPedometerDraw(ChartUtils2.getMaxPedometerDraw(dataList), dayCount);
        isAnimating = animation;
        // A running animation is reversed before start() is called again on the same instance.
        if (isAnimating) {
            startAnimation();
            if (animator.isRunning()) {
                animator.reverse();
            }
            animator.start();
        }
        // The view is redrawn whether or not an animation was requested.
        invalidate();
    }

    /**
     * 画底线和日期
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画底线
        float startX = linePadding;
        float endX = getWidth() - linePadding;
        // The baseline sits targetTextSize / 2 (int division) above the bottom of the column area.
        // For example, height 300, date area 60 and text size 30 put it at y = 225.
        float height = getColumnViewHeight() - targetTextSize / 2;// 往上偏一些
        path.reset();
        path.moveTo(startX, height);
        path.lineTo(endX, height);
        canvas.drawPath(path, linePaint);

        drawDateLabels(canvas);
        TwsLog.d(TAG, "PedometerChart onDraw finish");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The suggested minimum sizes are the content sizes, so under AT_MOST or UNSPECIFIED the
        // view measures to its minimum width and height.
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();

        int measureWidth = measureSpecSize(widthMeasureSpec, desiredWidth);
        int measureHeight = measureSpecSize(heightMeasureSpec, desiredHeight);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minY = targetTextSize / 2 + textHeight;
        bottomY = getColumnViewHeight();
        currentY = minY;
        heightRange = bottomY - minY;
    }
}
