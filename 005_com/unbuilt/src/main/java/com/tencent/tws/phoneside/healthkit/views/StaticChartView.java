/*
 * Draws a resting heart-rate chart for a week or a month. The chart has Y-axis labels at 50, 70
 * and 90 (plus the data's max and min when they fall outside that band), horizontal guide lines, a
 * polyline with a dot per day, a cursor bitmap carrying the value of the first entry, and a row of
 * date labels underneath. setChartData13 stores the list, type and mode, computes the column
 * geometry and optionally starts a one-second intro animation. onSizeChanged fixes the vertical
 * chart band. Each onDraw recomputes the value-to-pixel mapping through computeRanges and then
 * paints the curve, the grid and the dates in that order. onSizeChanged must have run and a type
 * must be set before drawing, because the mapping reads baseTop/baseBottom and the X positions
 * read the column fields.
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
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData2;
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

public class StaticChartView extends View {
    private static final String TAG = "StaticChartView" + LogConfig.TAG_SUFFIX;
    /**
     * Only WEEK and MONTH are given a column layout in updateColumnLayout and date labels in
     * drawDateLabels; drawCurve treats any other type as seven columns.
     */
    public enum STATIC_HEART_TYPE {
        WEEK,
        MONTH,
        YEAR
    }

    /**
     * Pixel rows where 90 and 50 bpm sit; values between them are interpolated linearly, and
     * computeRanges moves these rows inward by textSize when the data spills past 90 or below 50.
     */
    private float y90 = 0;
    private float y50 = 0;
    /**
     * Copies of chartTop/chartBottom set in onSizeChanged; they are the rows that maxValue and
     * minValue map to.
     */
    private float baseTop = 0;
    private float baseBottom = 0;
    /**
     * Refreshed from ChartUtils2 on every draw through computeRanges.
     */
    private int maxValue = 0;
    private int minValue = 0;
    private float density;

    private Paint fillPaint;
    private Paint bgPaint;
    private LinearGradient gradient;
    private Paint targetLinePaint;   //绘制目标点虚线
    private Paint gridLinePaint;     //Y轴50处的线
    private Paint textPaint;         //绘制数值Paint
    private Paint curvePaint;        //绘制曲线Paint
    private Paint dotPaint;          //绘制数据圆点的Paint
    private boolean animating = false;
    /**
     * Current animator fraction in [0, 1]; drawCurve reads it to fade in the dots and curve and to
     * shrink the highlight rectangle.
     */
    private float animFraction;
    /**
     * Last fraction that triggered a redraw, so identical update ticks do not call postInvalidate
     * again.
     */
    private float lastAnimFraction;
    private ValueAnimator animator;
    private Path gridPath;
    private Path curvePath;
    /**
     * Bounds of the rectangle that slides away during the intro; 0 means not yet computed, and
     * once set these values are kept for later data sets.
     */
    private float highlightLeft = 0.0f;
    private float highlightTop = 0.0f;
    private float highlightRight = 0.0f;
    private float highlightBottom = 0.0f;
    private int lineColor;
    private int lineColor2;

    /**
     * Vertical band for the curve, set in onSizeChanged: cursor height plus half a text size at
     * the top, and the date strip plus half a text size at the bottom.
     */
    private float chartTop;
    private float chartBottom;

    private STATIC_HEART_TYPE type;
    private int padding;
    private int textSize;
    private float textHeight;
    private int targetLineMarginLeft;
    /**
     * Marker drawn above the first data point; its size feeds chartTop so that the marker fits
     * above the highest value.
     */
    private Bitmap cursorBitmap;
    int cursorHeight;
    int cursorWidth;
    /**
     * Entry 0 is drawn in the rightmost column, which is also where the date row puts "today", so
     * the list is read newest first.
     */
    private ArrayList<DrawStaticHeartData2> dataList;
    private float dateMarginTop;
    private int dateViewHeight;
    private Paint todayPaint;
    private Paint valuePaint;
    private Typeface typeface;
    private int noRecordLinePadding;
    private float dotRadius;
    private boolean useAltLayout = false;

    // 柱状图尺寸
    private int columnWidth;
    /**
     * Column geometry from dimension resources per type; columnStartX already includes the view
     * padding, and a column's centre is columnStartX + k * (columnPadding + columnWidth) +
     * columnWidth / 2.
     */
    private int columnPadding;
    private int columnStartX;

    /**
     * onDraw consults this only when there is no data (1 also draws the grid); drawDateLabels uses
     * a different top margin when it is 0.
     */
    private int mode = 1;       //默认绘制目标心率

    public StaticChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public StaticChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public StaticChartView(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * Standard measure resolution: UNSPECIFIED takes the default, AT_MOST caps the default by the
     * offered size, and EXACTLY (or any other mode) takes the offered size. For example, AT_MOST
     * 300 with default 500 gives 300.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int size = View.MeasureSpec.getSize(measureSpec);
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        switch(specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case View.MeasureSpec.AT_MOST:
                result = Math.min(size, defaultSize);
                break;
            case View.MeasureSpec.EXACTLY:
            default:
                result = size;
                break;
        }

        return result;
    }

    /**
     * 初始化数据动画及高亮区域
     */
    private void initAnimator() {
        // Created once and reused; each new data set restarts the same 0→1, 1000 ms animator.
        if (animator == null) {
            animator = new ValueAnimator();
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Drives redraws: stores the fraction and invalidates through postInvalidate only when
            // the fraction actually changed.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animFraction = animation.getAnimatedFraction();
                    if (animFraction != lastAnimFraction) {
                        StaticChartView.this.postInvalidate();
                        lastAnimFraction = animFraction;
                    }
                }
            });
        }
        // Highlight spans from the centre of column 4 to the centre of column 6, widened on each
        // side by ChartUtils2.scaleToDraw(density, 3), and runs from chartTop to chartBottom. It
        // needs updateColumnLayout and onSizeChanged to have run first.
        if (highlightLeft == 0.0f) {
            highlightLeft = columnStartX + ((columnPadding + columnWidth) * 4) + columnWidth / 2 - ChartUtils2.scaleToDraw(density, 3);
        }
        if (highlightTop == 0.0f) {
            highlightTop = chartTop;
        }
        if (highlightRight == 0.0f) {
            highlightRight = columnStartX + ((columnPadding + columnWidth) * 6) + columnWidth / 2 + ChartUtils2.scaleToDraw(density, 3);
        }
        if (highlightBottom == 0.0f) {
            highlightBottom = chartBottom;
        }
    }

    private void initPaints(Context context) {
        // Shared Roboto typeface: taken from TypefaceCache, or loaded from the app assets and
        // cached on a miss.
        typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
        if (typeface == null) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Roboto-Regular", "fonts/Roboto-Regular.ttf");
        }
        density = getResources().getDisplayMetrics().density;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.pedometer_complete));

        targetLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetLinePaint.setStyle(Paint.Style.STROKE);
        targetLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        targetLinePaint.setStrokeWidth(0.5f);
        // Dash and gap are both the same resource length, giving an even dashed line for the 90
        // and 70 guides.
        float dashline_w = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        DashPathEffect pathEffect = new DashPathEffect(new float[]{dashline_w, dashline_w}, 0);
        targetLinePaint.setPathEffect(pathEffect);
        // 51 of 255 is 20% opacity, shared by the guide lines and the axis text.
        targetLinePaint.setAlpha(51);

        gridLinePaint = new Paint();
        gridLinePaint.setAntiAlias(true);
        gridLinePaint.setStyle(Paint.Style.STROKE);
        gridLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        gridLinePaint.setStrokeWidth(0.5f);
        gridLinePaint.setAlpha(51);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        textSize = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size);
        textPaint.setTextSize(textSize);
        textPaint.setAlpha(51);
        textPaint.setTypeface(typeface);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.heartstatic_line_width));
        curvePaint.setAlpha(76); //30%
        curvePaint.setColor(getResources().getColor(R.color.static_heart_1));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(getResources().getColor(R.color.static_heart_1));

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(getResources().getColor(R.color.static_bg));

        gridPath = new Path();
        curvePath = new Path();
        lineColor = getResources().getColor(R.color.healthkit_title_clolr);
        lineColor2 = getResources().getColor(R.color.healthkit_title_clolr);

        // Height of "90" in the axis paint; labels use y + textHeight / 2 as their baseline so
        // they sit vertically centred on their guide rows.
        Rect bound = new Rect();
        String text = "90";
        textPaint.getTextBounds(text, 0, text.length(), bound);
        textHeight = bound.height();

        todayPaint = new Paint();
        todayPaint.setAntiAlias(true);
        todayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        todayPaint.setTextSize(textSize);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(textSize);
        bound = new Rect();
        text = "10000";
        valuePaint.getTextBounds(text, 0, text.length(), bound);
        valuePaint.setTypeface(typeface);

        targetLineMarginLeft = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_line_margin_left);
        padding = getResources().getDimensionPixelSize(R.dimen.heart_rate_chart_view_padding);
        noRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
        dateMarginTop = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_margin_top);
        dateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);
        dotRadius = getResources().getDimensionPixelSize(R.dimen.heartstatic_dot_radius);

        // Decoded once; its width and height position both the marker and the value text inside
        // it.
        cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
        cursorHeight = cursorBitmap.getHeight();
        cursorWidth = cursorBitmap.getWidth();
    }

    private void drawCurve(Canvas canvas) {
        if (null == dataList || dataList.size() == 0) {
            return;
        }

        // Number of columns the list is spread across; entry i goes to column dateType - 1 - i.
        int dateType = 7;
        if (type == STATIC_HEART_TYPE.WEEK) {
            dateType = 7;
        } else if (type == STATIC_HEART_TYPE.MONTH) {
            dateType = 30;
        }

        curvePath.reset();
        boolean start = true;
        for (int i = 0; i < dataList.size(); i++) {
            int curStaticHeart = dataList.get(i).getStaticHeartRate();

            // A non-positive value leaves a gap: the next valid point starts a new sub-path with
            // moveTo instead of joining with lineTo.
            if (curStaticHeart <= 0) {
                start = true;
                continue;
            }

            // Piecewise mapping with three bands: above 90 between y90 and baseTop scaled by
            // maxValue, below 50 between y50 and baseBottom scaled by minValue, and otherwise
            // linear between y50 and y90. For example, with baseTop 100, y90 130, y50 470 and max
            // 110, a value of 70 gives 470 - 340 * 20 / 40 = 300, and 100 gives 130 - 30 * 10 / 20
            // = 115.
            float pointY = 0;
            if(curStaticHeart > 90) {
                pointY = y90 - ((y90 - baseTop) * (curStaticHeart - 90) / (maxValue - 90));
            } else if(curStaticHeart < 50) {
                pointY = y50 + ((baseBottom - y50) * (50 - curStaticHeart) / (50 - minValue));
            } else {
                pointY = y50 - (y50 - y90) * (curStaticHeart - 50) / 40;
            }

            // Reversed index: in WEEK, i = 0 lands on column 6 and i = 6 on column 0; in MONTH, i
            // = 0 lands on column 29.
            float pointX = columnStartX + (dateType - 1 - i) * (columnPadding + columnWidth)
                    + columnWidth / 2;
            TwsLog.d(TAG, "drawSHRPath curStaticHeart:" + curStaticHeart + " pointX:" + pointX + " pointY:" + pointY);
            if (start) {
                start = false;
                curvePath.moveTo(pointX, pointY);
            } else {
                curvePath.lineTo(pointX, pointY);
            }

            // During the first 40% of the animation, alpha ramps linearly from 0 to 255 (fraction
            // 0.2 gives 0.2 * 10 / 4 * 255 ≈ 127); after that dots are fully opaque.
            if (animating && animFraction <= 0.4) {
                dotPaint.setAlpha((int)(animFraction * 10 / 4 * 255));
            } else {
                dotPaint.setAlpha(255);
            }
            canvas.drawCircle(pointX, pointY, dotRadius, dotPaint);
            // Only index 0 gets the marker and value text, and only when its value is positive,
            // since non-positive entries are skipped above. The bitmap's bottom edge touches the
            // point and it is centred horizontally on it.
            if (i == 0) {
                Rect bounds = new Rect();
                Paint paint = new Paint();
                String textdrawHeart = getResources().getString(R.string.heart_rate_unit);
                String text = Integer.toString(curStaticHeart) + textdrawHeart;

                int textDotMargin = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_text_dot_margin);
                valuePaint.getTextBounds(text, 0, text.length(), bounds);
                int valueWidth = bounds.width();
                canvas.drawBitmap(cursorBitmap, pointX - cursorWidth / 2, pointY - cursorHeight, paint);

                // Vertical offset comes from the metrics of a fresh default Paint, not valuePaint:
                // cursorHeight / 2 - descent + (bottom - top) / 2, added to the top of the bitmap
                // to get the text baseline.
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                int offset = cursorHeight / 2 - fontMetricsInt.descent;
                offset = offset + (fontMetricsInt.bottom - fontMetricsInt.top) / 2;
                canvas.drawText(text, pointX - cursorWidth / 2 + (cursorWidth - valueWidth) / 2, pointY - cursorHeight + offset, valuePaint);
            }
        }

        // Same 0-to-0.4 fade as the dots, but the curve settles at 76 (about 30%) afterwards.
        if (animating && animFraction <= 0.4) {
            curvePaint.setAlpha((int)(animFraction * 10 / 4 * 255));
        } else {
            curvePaint.setAlpha(76);
        }
        canvas.drawPath(curvePath, curvePaint);

        if(animating && animFraction <= 0.4) {
            fillPaint.setAlpha((int)(animFraction * 10 / 4 * 255));
        } else {
            fillPaint.setAlpha(255);
        }

        // The background-coloured rectangle's left edge moves right as fraction / 0.7 of the
        // highlight width. At fraction 0 it covers the whole highlight, and at 0.7 its left meets
        // its right, so it vanishes and stops being drawn.
        if (animating && animFraction <= 0.7) {
            canvas.drawRect((highlightRight - highlightLeft) * 10 / 7 * animFraction + highlightLeft, highlightTop, highlightRight, highlightBottom, bgPaint);
        }
    }

    private void updateColumnLayout() {
        // Picks column width, gap and first-column offset per type; other types leave the previous
        // values in place.
        if (type == STATIC_HEART_TYPE.WEEK) {
            columnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_column_width);
            columnPadding = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_column_padding);
            columnStartX = padding + getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_fisrt_column_padding_left);
        } else if (type == STATIC_HEART_TYPE.MONTH) {
            columnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_column_width);
            columnPadding = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_column_padding);
            columnStartX = padding + getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_fisrt_column_padding_left);
        }
    }

    private void drawGrid(Canvas canvas) {
        // Guide lines start after the label area (padding + targetLineMarginLeft) and end at width
        // - padding; labels start at the padding.
        float startX = padding + targetLineMarginLeft;
        float textX = padding;
        //绘制Y轴数字
        textPaint.setTextAlign(Paint.Align.LEFT);

        float startY = baseTop + textHeight / 2;

        // The max label appears only when computeRanges opened a band above 90, so it lines up
        // with baseTop.
        if (maxValue > 90) {
            canvas.drawText(Integer.toString(maxValue), textX, startY, textPaint);
        }

        startY = y90 + textHeight / 2;
        canvas.drawText(Integer.toString(90), textX, startY, textPaint);

        gridPath.reset();
        gridPath.moveTo(startX, y90);
        gridPath.lineTo(getWidth() - padding, y90);
        // The 90 line is dashed and drawn at the exact row; the 50 line below uses the solid grid
        // paint.
        canvas.drawPath(gridPath, targetLinePaint);

        // Mirrors the condition in computeRanges: a min label exists only when there is a band
        // below 50.
        if (minValue > 0 && minValue < 50) {
            startY = baseBottom + textHeight / 2;
            canvas.drawText(Integer.toString(minValue), textX, startY, textPaint);
        }

        startY = y50 + textHeight / 2;
        canvas.drawText(Integer.toString(50), textX, startY, textPaint);

        gridPath.reset();
        gridPath.moveTo(startX, y50);
        gridPath.lineTo(getWidth() - padding, y50);
        canvas.drawPath(gridPath, gridLinePaint);

        // 70 bpm is the midpoint between the 50 and 90 rows, computed with the same linear formula
        // as drawCurve.
        float y70 = y50 - (y50 - y90) * 20 / 40;
        startY = y70 + textHeight/2;
        canvas.drawText(Integer.toString(70), textX, startY, textPaint);

        gridPath.reset();
        // Unlike the 90 and 50 lines, this dashed line is drawn at the label's baseline, offset by
        // textHeight / 2 from the 70 row.
        gridPath.moveTo(startX, textHeight/2 + y70);
        gridPath.lineTo(getWidth() - padding, textHeight/2 + y70);
        canvas.drawPath(gridPath, targetLinePaint);
    }

    private void computeRanges() {
        maxValue = ChartUtils2.getMaxStaticHeart(dataList);
        minValue = ChartUtils2.getMinStaticHeart(dataList);

        // When the data exceeds 90, y90 drops by textSize below baseTop, leaving a band for higher
        // values; otherwise 90 sits at the top. For example, baseTop 100 and textSize 30 give y90
        // = 130.
        if (maxValue > 90) {
            y90 = baseTop + textSize;
        } else {
            y90 = baseTop;
        }

        // A band below 50 is opened only for a positive minimum under 50, so a minimum of 0 keeps
        // y50 at the bottom.
        if (minValue > 0 && minValue < 50) {
            y50 = baseBottom - textSize;
        } else {
            y50 = baseBottom;
        }
    }

    private void drawDateLabels(Canvas canvas) {
        // The margin is used as the text baseline row for every date label.
        float dateMarginTop = this.dateMarginTop;
        //mode为0时使用另一个上边距
        if(mode == 0) {
            dateMarginTop = getResources().getDimensionPixelSize(R.dimen.static_chart_date_view_duide_margin_top);
        }
        long todayBoundary = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
        // Two formats: day-only "d" when the date stays in the month of the previous label, and
        // the resource pattern otherwise, so the month appears at the first column and at month
        // changes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());
        String dateFormatStr = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatStr,Locale.getDefault());
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (type == STATIC_HEART_TYPE.WEEK) {
            // Column 0 shows offset 7 in full format; column i shows offset 7 - i, compared with
            // offset 8 - i for the month check, so offsets fall toward the right edge.
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    long todayDate = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary, 7);
                    canvas.drawText(simpleDateFormat.format(new Date(todayDate)),
                            columnStartX + columnWidth / 2, dateMarginTop, textPaint);
                } else {
                    long sevenDate = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary, 8 - i);
                    long sevenDate2 = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary, 7 - i);
                    String timeString;
                    if (TimeUtils2.getInstance().isSameMonth(sevenDate, sevenDate2)) {
                        timeString = dateFormat.format(new Date(sevenDate2));
                    } else {
                        timeString = simpleDateFormat.format(new Date(sevenDate2));
                    }
                    float columnX = columnStartX + (columnPadding + columnWidth) * (i) + columnWidth / 2;

                    // The rightmost column shows the localized "today" string in its own colour
                    // instead of a date.
                    if (i == 6) {
                        canvas.drawText(getResources().getString(R.string.pedometer_today),
                                columnX, dateMarginTop, todayPaint);
                    } else { //非当前日显示的日期
                        canvas.drawText(timeString, columnX, dateMarginTop, textPaint);
                    }
                }
            }
        } else if (type == STATIC_HEART_TYPE.MONTH) {
                // Only six month columns are labelled: 0, 6, 12, 18, 24 and 29, with day offsets
                // 30, 24, 18, 12, 6 and then "today". Each one is compared with the previously
                // labelled date to choose the format.
                long thirtyDate = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary, 30);
                canvas.drawText(simpleDateFormat.format(new Date(thirtyDate)),
                        columnStartX + columnWidth / 2, dateMarginTop, textPaint);
                long twentyOnellateDate = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary, 24);
                //比较两个日期时间是否是同一个月，选择对应的格式化方法
                String seven_timeString;
                if (TimeUtils2.getInstance().isSameMonth(thirtyDate, twentyOnellateDate)) {
                    seven_timeString = dateFormat.format(new Date(twentyOnellateDate));
                } else {
                    seven_timeString = simpleDateFormat.format(new Date(twentyOnellateDate));
                }
                canvas.drawText(seven_timeString,
                        columnStartX + (columnPadding + columnWidth) * (6) + columnWidth / 2, dateMarginTop, textPaint);
                long fourteenlateDate = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary, 18);
                long sevenlateDate = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary,12);
                long sixlateDate = TimeUtils2.getInstance().getDateWithDayOffset(todayBoundary, 6);

                String thirty_timeString;
                if (TimeUtils2.getInstance().isSameMonth(twentyOnellateDate, fourteenlateDate)) {
                    thirty_timeString = dateFormat.format(new Date(fourteenlateDate));
                } else {
                    thirty_timeString = simpleDateFormat.format(new Date(fourteenlateDate));
                }
                canvas.drawText(thirty_timeString,
                        columnStartX + (columnPadding + columnWidth) * (12) + columnWidth / 2, dateMarginTop, textPaint);

                String twentyOne_timeString;
                if (TimeUtils2.getInstance().isSameMonth(fourteenlateDate, sevenlateDate)) {
                    twentyOne_timeString = dateFormat.format(new Date(sevenlateDate));
                } else {
                    twentyOne_timeString = simpleDateFormat.format(new Date(sevenlateDate));
                }
                canvas.drawText(twentyOne_timeString,
                        columnStartX + (columnPadding + columnWidth) * (18) + columnWidth / 2, dateMarginTop, textPaint);

                String fourteen_timeString;
                if (TimeUtils2.getInstance().isSameMonth(sevenlateDate, sixlateDate)) {
                    fourteen_timeString = dateFormat.format(new Date(sixlateDate));
                } else {
                    fourteen_timeString = simpleDateFormat.format(new Date(sixlateDate));
                }
                canvas.drawText(fourteen_timeString,
                        columnStartX + (columnPadding + columnWidth) * (24) + columnWidth / 2, dateMarginTop, textPaint);
                canvas.drawText(getResources().getString(R.string.pedometer_today),
                        columnStartX + (columnPadding + columnWidth) * (29) + columnWidth / 2, dateMarginTop, todayPaint);
        }
    }

    /**
     * Height left for the curve after reserving the date strip at the bottom.
     */
    private int getChartViewHeight() {
        int viewHeight = 0;
        viewHeight = getHeight() - dateViewHeight;
        return viewHeight;
    }

    /**
     * Convenience entry that always passes true for useAltLayout.
     */
    public void setChartData12(ArrayList<DrawStaticHeartData2> dataList, STATIC_HEART_TYPE type, boolean animating,  int mMode) {
        setChartData13(dataList, type, animating, true, mMode);
    }

    /**
     * 设置图表数据
     * */
    public void setChartData13(ArrayList<DrawStaticHeartData2> dataList, STATIC_HEART_TYPE type, boolean animating, boolean useAltLayout, int mMode) {
        TwsLog.d(TAG, "StaticHeartChart setChartData");
        this.useAltLayout = useAltLayout;
        // type must be set before updateColumnLayout, and the layout before initAnimator, because
        // the highlight bounds read columnStartX.
        this.type = type;
        this.dataList = dataList;
        this.mode = mMode;
        updateColumnLayout();
        this.animating = animating;
        if (this.animating) {
            initAnimator();
            // A running animator is reversed and then started again, so every new data set replays
            // the intro.
            if (animator.isRunning()) {
                animator.reverse();
            }

            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TwsLog.d(TAG, "StaticHeartChart onDraw begin_mDrawDataList.size = "
                + (dataList != null ? dataList.size() : "null"));
        // Without data, the date row is always drawn but the axis and guides only in mode 1;
        // computeRanges must precede drawGrid because the grid reads y90 and y50.
        if (null == dataList || dataList.size() == 0) {
            drawDateLabels(canvas);
            TwsLog.d(TAG,"onDraw_mTypeData = " + mode);
            //mode为1时绘制Y轴刻度与网格线
            if (mode == 1) {
                computeRanges();
                drawGrid(canvas);
            }
        } else {
            // The curve is painted first, so the grid lines and labels land on top of it and of
            // the sliding rectangle; mode is not consulted here.
            computeRanges();
            drawCurve(canvas);
            drawGrid(canvas);
            drawDateLabels(canvas);
        }
        TwsLog.d(TAG, "StaticHeartChart onDraw finish");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults are the view's suggested minimums (background or minWidth/minHeight), used when
        // the parent leaves the size open.
        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();

        setMeasuredDimension(measureSize(widthMeasureSpec, defaultWidth),
                measureSize(heightMeasureSpec, defaultHeight));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer halves of textSize; baseTop and baseBottom start equal to these rows, and
        // computeRanges narrows y90/y50 from them.
        chartTop = textSize/2 + cursorHeight;
        chartBottom = getChartViewHeight() - textSize/2;
        baseTop = chartTop;
        baseBottom = chartBottom;

        // Vertical gradient across the chart band, rebuilt on every size change so that it
        // stretches with the height.
        gradient = new LinearGradient(0, chartTop, 0, chartBottom,
                getResources().getColor(R.color.static_heart_1),
                getResources().getColor(R.color.static_heart_2),
                Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
    }
}
