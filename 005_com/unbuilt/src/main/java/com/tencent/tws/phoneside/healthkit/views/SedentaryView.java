/*
 * Draws a line chart of sedentary records for a week (7 columns) or a month (30 columns). setData
 * stores the records, the value at the top of the axis, the chart type and a mode, then recomputes
 * the column geometry and invalidates. onSizeChanged works out the vertical plot bounds from the
 * view height, text size and cursor bitmap height, and onDraw copies those bounds into the display
 * fields before any drawing. With records, onDraw draws axis labels, a dot per record joined by a
 * polyline, a cursor bubble over record 0, two dashed guide lines and the date row; without
 * records it draws a flat baseline and dates, plus labels and guide lines only when mode is 1.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.SedentaryDay;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 久坐记录的折线图表
 */
public class SedentaryView extends View {

    /**
     * Plotted at displayTop, while a value of 0 sits on the midline between displayTop and
     * displayBottom; setData overwrites it with its amount argument.
     */
    private int maxValue = 1;// 纵轴上边界对应的数值

    /**
     * setData stores the caller's list itself; record 0 is drawn in the rightmost column and each
     * later index one column further left.
     */
    private ArrayList<SedentaryDay> records;// 一周或一个月的久坐记录

    /**
     * Chooses the column dimensions in updateColumnLayout, the column count used to place points
     * in drawDataCurve (7 or 30), and which date labels drawDateLabels writes.
     */
    private CHART_TYPE chartType = CHART_TYPE.WEEK;

    /**
     * 有纪录折线
     */
    private Paint linePaint;
    private Path linePath;
    private Path curvePath;

    private float dotRadius;// 关键点大小
    private int infoTextColor;// 文字信息
    private int lineMarginLeft;// 关键点曲线左边框
    private Paint textPaint;
    private Paint todayLabelPaint;// Today
    private int textSize;
    private int titleColor;
    private Paint dotPaint;
    /**
     * Read only in onDraw's no-record branch, where the value 1 adds the "0"/maxValue labels and
     * the two dashed guide lines to the baseline and dates.
     */
    private int mode = 1;

    private Path path;
    /**
     * 目标线
     */
    private Paint dashLinePaint;
    private Paint solidLinePaint;

    private Paint notCompletePaint;
    private Paint barPaint;

    // 没有记录显示时候判断是否完成的线距那边的边距
    private int noRecordLinePadding;
    /**
     * Height reserved below the plot for the date row; getChartViewHeight subtracts it from the
     * view height.
     */
    private int dateViewHeight;
    private int chartPadding;// 曲线距离四周边距

    // Today
    private Paint todayPaint;

    private LinearGradient gradient;

    /**
     * Column i is centred at chartLeft + i * (columnPadding + columnWidth) + columnWidth / 2; all
     * three values are set only by updateColumnLayout, so they stay zero until setData has run.
     */
    private int columnPadding;
    private int columnWidth;
    private int chartLeft;

    // 距离日期的距离
    private float dateMarginTop;

    /**
     * Vertical plot bounds in pixels, recomputed in onSizeChanged; topY leaves room above the
     * highest point for the cursor bubble.
     */
    private float topY;
    private float bottomY;
    private float textHeight;
    private float chartHeight;
    private Bitmap cursorBitmap;
    int cursorWidth;
    int cursorHeight;
    /**
     * onDraw copies the target bounds into these, and all drawing reads only the display pair.
     */
    private float displayTop = 0;
    private float displayBottom = 0;
    private float targetTop = 0;

    private float targetBottom = 0;

    private Typeface typeface;

    public static enum CHART_TYPE {
        WEEK, MONTH
    }

    public SedentaryView(Context context) {
        super(context);
        initPaints(context);
    }

    public SedentaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Standard spec resolution: UNSPECIFIED gives the default, AT_MOST gives the smaller of spec
     * size and default, EXACTLY gives the spec size.
     */
    private int measureSize(int measureSpec, int defaultSize) {

        int specSize = MeasureSpec.getSize(measureSpec);
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            result = defaultSize;
            break;
        case MeasureSpec.AT_MOST:
            result = Math.min(specSize, defaultSize);
            break;
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;
    }
        return result;
    }

    /**
     * Must run before the draw helpers in each onDraw path, otherwise guide lines and labels would
     * be placed at the initial 0 bounds.
     */
    private void copyTargetToDisplay() {
        displayTop = targetTop;
        displayBottom = targetBottom;
    }

    private void initPaints(Context context) {
        // Looks the font up in the shared cache first and loads it from assets under the same key
        // only on a miss.
        typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
        if (typeface == null) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }

        // 没有数据的情况
        notCompletePaint = new Paint();
        notCompletePaint.setAntiAlias(true);
        notCompletePaint.setStyle(Style.FILL);
        notCompletePaint.setColor(getResources().getColor(R.color.sedentary_not_complete));
        notCompletePaint.setStrokeWidth(columnWidth);
        noRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.sedentary_no_record_line_padding);
        textSize = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_target_text_size);
        dateViewHeight = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_date_view_height);

        // 已经完成的
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Style.FILL);
        barPaint.setColor(getResources().getColor(R.color.pedometer_complete));
        chartPadding = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_view_padding);

        // 画目标线
        dashLinePaint = new Paint();
        dashLinePaint.setAntiAlias(true);
        dashLinePaint.setStyle(Style.STROKE);
        dashLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        dashLinePaint.setStrokeWidth(0.5f);

        // Dash and gap lengths are equal, so the guide lines alternate evenly.
        float dash_path_arg = getResources().getDimensionPixelSize(R.dimen.sedentary_dash_path_arg);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dash_path_arg, dash_path_arg}, 0);

        dashLinePaint.setPathEffect(dashPathEffect);
        // setColor replaces the paint's alpha, so the 0x33 transparency has to be applied after
        // the colour; solidLinePaint and textPaint follow the same order.
        dashLinePaint.setAlpha(0x33);

        solidLinePaint = new Paint();
        solidLinePaint.setAntiAlias(true);
        solidLinePaint.setStyle(Style.STROKE);
        solidLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        solidLinePaint.setStrokeWidth(0.5f);
        solidLinePaint.setAlpha(0x33);

        titleColor = getResources().getColor(R.color.healthkit_title_clolr);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(titleColor);
        // This second assignment replaces the value read a few lines above, so textSize ends up as
        // health_chart_text_size; it also sizes todayLabelPaint and sets the y offsets in onDraw
        // and onSizeChanged.
        textSize = getResources().getDimensionPixelSize(R.dimen.health_chart_text_size);
        textPaint.setAlpha(0x33);
        textPaint.setTextSize(textSize);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Style.FILL);
        dotPaint.setColor(getResources().getColor(R.color.sedentary_dot));

        Rect rect = new Rect();
        String tempText = "1";
        textPaint.getTextBounds(tempText, 0, tempText.length(), rect);
        textPaint.setTypeface(typeface);
        // Taken from the glyph bounds of "1", so it is a digit height rather than a full line
        // height.
        textHeight = rect.height();

        todayLabelPaint = new Paint();
        todayLabelPaint.setAntiAlias(true);
        todayLabelPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        todayLabelPaint.setTextSize(textSize);

        todayPaint = new Paint();
        todayPaint.setAntiAlias(true);
        todayPaint.setColor(0xFFFFFFFF);
        todayPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.health_chart_today_num_size));
        Rect numRect = new Rect();
        String today = "10000";
        todayPaint.getTextBounds(today, 0, today.length(), numRect);
        todayPaint.setTypeface(typeface);

        path = new Path();
        linePath = new Path();
        curvePath = new Path();
        dotRadius = getResources().getDimensionPixelSize(R.dimen.sedentary_dot_radius);
        this.lineMarginLeft = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_target_line_margin_left);
        this.dateMarginTop = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_date_view_margin_top);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Style.STROKE);
        float stroke_width = getResources().getDimensionPixelSize(R.dimen.sedentary_line_width);
        linePaint.setStrokeWidth(stroke_width);
        // The following setColor resets this alpha to the colour's own, which is why drawDataCurve
        // sets 0x4c again just before stroking the path.
        linePaint.setAlpha(0x4c);
        linePaint.setColor(getResources().getColor(R.color.sedentary_line));

        infoTextColor = getResources().getColor(R.color.sedentary_target_text_info_light);

        // Decoded once; its height feeds topY in onSizeChanged and its size positions the bubble
        // over record 0.
        cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
        cursorHeight = cursorBitmap.getHeight();
        cursorWidth = cursorBitmap.getWidth();

    }

    /**
     * Writes the date row at a fixed y of dateMarginTop, with each label centred on a column
     * centre. Each label is produced by passing today's day boundary and a day count to
     * getDateWithDayOffset. A label shows only the day of month ("d") when it is in the same month
     * as the previously labelled date, and otherwise uses the chart_dateFormat pattern.
     */
    private void drawDateLabels(Canvas canvas) {
        float y = dateMarginTop;
        long todayTime =TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("d", Locale.getDefault());
        String format = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat sdf1 = new SimpleDateFormat(format, Locale.getDefault());

        textPaint.setTextAlign(Align.CENTER);
        if (chartType == CHART_TYPE.WEEK) {
            for (int i = 0; i < 7; i++) {
                // Column 0 always uses the full pattern because it has no earlier label to compare
                // with.
                if (i == 0) {
                    long date = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                            7);
                    String laststartDay = sdf1.format(new Date(date));
                    canvas.drawText(laststartDay, chartLeft + columnWidth / 2, y,
                            textPaint);
                    continue;
                }
                // Column i uses day count 7 - i and is compared with count 7 - i + 1, the date of
                // column i - 1; for example, column 3 (count 4) is compared with column 2 (count
                // 5).
                long nextday = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                        7 - i + 1);
                long date = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                        7 - i);
                String day = "";
                if (TimeUtils2.getInstance().isSameMonth(nextday, date)) {
                    day = sdf.format(new Date(date));
                } else {
                    day = sdf1.format(new Date(date));
                }
                float x = chartLeft + (columnPadding + columnWidth) * i + columnWidth
                        / 2;
                // The last column shows the localized "today" string in todayLabelPaint instead of
                // a date, moved 20 px left of the column centre.
                if (i == 6) {
                    x = x - 20;
                    canvas.drawText(getResources().getString(R.string.pedometer_today), x,
                            y, todayLabelPaint);
                } else {
                    canvas.drawText(day, x, y, textPaint);
                }
            }
        } else if (chartType == CHART_TYPE.MONTH) {
            // The month chart labels only columns 0, 6, 12, 18 and 24, with day counts 30, 24, 18,
            // 12 and 6, so labels step six counts per six columns; each one is compared with the
            // previous label's date.
            long date30 = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                    30);
            String startDay31 = sdf1.format(new Date(date30));
            canvas.drawText(startDay31, chartLeft + columnWidth / 2, y, textPaint);
            long date24 = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                    24);
            if (TimeUtils2.getInstance().isSameMonth(date30, date24)) {
                String day20 = sdf.format(new Date(date24));
                canvas.drawText(day20, chartLeft + (columnPadding + columnWidth)
                        * 6 + columnWidth / 2, y, textPaint);
            } else {
                String startDay20 = sdf1.format(new Date(date24));
                canvas.drawText(startDay20, chartLeft + (columnPadding + columnWidth)
                        * 6 + columnWidth / 2, y, textPaint);
            }
            long date18 = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                    18);
            if (TimeUtils2.getInstance().isSameMonth(date24, date18)) {
                String day15 = sdf.format(new Date(date18));
                canvas.drawText(day15, chartLeft + (columnPadding + columnWidth)
                        * 12 + columnWidth / 2, y, textPaint);
            } else {
                String startDay15 = sdf1.format(new Date(date18));
                canvas.drawText(startDay15, chartLeft + (columnPadding + columnWidth)
                        * 12 + columnWidth / 2, y, textPaint);
            }
            long date12 = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                    12);
            if (TimeUtils2.getInstance().isSameMonth(date18, date12)) {
                String day15 = sdf.format(new Date(date12));
                canvas.drawText(day15, chartLeft + (columnPadding + columnWidth)
                        * 18 + columnWidth / 2, y, textPaint);
            } else {
                String startDay15 = sdf1.format(new Date(date12));
                canvas.drawText(startDay15, chartLeft + (columnPadding + columnWidth)
                        * 18 + columnWidth / 2, y, textPaint);
            }
            long date6 = TimeUtils2.getInstance().getDateWithDayOffset(todayTime,
                    6);
            if (TimeUtils2.getInstance().isSameMonth(date12, date6)) {
                String day5 = sdf.format(new Date(date6));
                canvas.drawText(day5, chartLeft + (columnPadding + columnWidth)
                        * 24 + columnWidth / 2, y, textPaint);
            } else {
                String startDay5 = sdf1.format(new Date(date6));
                canvas.drawText(startDay5, chartLeft + (columnPadding + columnWidth)
                        * 24 + columnWidth / 2, y, textPaint);
            }
            // Column 29 gets the "today" string, moved 15 px left of its centre.
            canvas.drawText(getResources().getString(R.string.pedometer_today), chartLeft
                    + (columnPadding + columnWidth) * 29 + columnWidth / 2 - 15, y, todayLabelPaint);
        }
    }

    /**
     * Picks the column width, gap and first-column offset for the current chart type; any type
     * other than WEEK or MONTH leaves the previous values in place.
     */
    private void updateColumnLayout() {
        if (chartType == CHART_TYPE.WEEK) {
            // 每个柱背景的宽度
            columnWidth = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_week_column_width);
            // 两个柱之间的间距
            columnPadding = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_week_column_padding);
            chartLeft = chartPadding
                    + getResources().getDimensionPixelSize(R.dimen.sedentary_chart_week_fisrt_column_padding_left);
        } else if (chartType == CHART_TYPE.MONTH) {
            columnWidth = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_month_column_width);
            columnPadding = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_month_column_padding);
            chartLeft = chartPadding
                    + getResources().getDimensionPixelSize(R.dimen.sedentary_chart_month_fisrt_column_padding_left);
        }
    }

    /**
     * Both dashed lines span from chartPadding + lineMarginLeft to the view width minus
     * chartPadding, reusing the shared path after a reset.
     */
    private void drawTargetLines(Canvas canvas) {
        float marginLeft = chartPadding + lineMarginLeft;
        float marginRight = chartPadding;

        textPaint.setTextAlign(Align.LEFT);
        path.reset();
        path.moveTo(marginLeft, displayTop);
        path.lineTo(getWidth() - marginRight, displayTop);
        canvas.drawPath(path, dashLinePaint);
        
        path.reset();
        // This is the midpoint of the display bounds, the y where a value of 0 is plotted, so the
        // two lines mark 0 and maxValue.
        path.moveTo(marginLeft, displayBottom - (displayBottom - displayTop) / 2);
        path.lineTo(getWidth() - marginRight, displayBottom - (displayBottom - displayTop) / 2);
        canvas.drawPath(path, dashLinePaint);
    }

    /**
     * Used only for the empty chart; draws the same two labels as drawAxisLabels without requiring
     * records.
     */
    private void drawEmptyAxisLabels(Canvas canvas) {
        float marginLeft = chartPadding + lineMarginLeft;
        int textToDot = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_text_dot_margin);

        float x = marginLeft;
        linePath.reset();

        // Both labels start 50 px left of the guide-line start and are shifted down by textToDot,
        // so "0" sits by the midline and maxValue by the top line.
        canvas.drawText("0", x - 50, displayBottom - (displayBottom - displayTop) / 2 + textToDot, textPaint);
        canvas.drawText(String.valueOf(maxValue), x - 50, displayTop + textToDot, textPaint);
    }

    /**
     * Returns without drawing when there are no records, leaving that case to drawEmptyAxisLabels.
     */
    private void drawAxisLabels(Canvas canvas) {
        if (records == null || records.size() == 0)
            return;
        float marginLeft = chartPadding + lineMarginLeft;

        int textToDot = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_text_dot_margin);

        float x = marginLeft;
        linePath.reset();

        canvas.drawText("0", x - 50, displayBottom - (displayBottom - displayTop) / 2 + textToDot, textPaint);
        canvas.drawText(String.valueOf(maxValue), x - 50, displayTop + textToDot, textPaint);
    }

    /**
     * Plots one point per record, strokes a polyline through them, and draws a cursor bubble with
     * the value text over record 0.
     */
    private void drawDataCurve(Canvas canvas) {
        if (records == null || records.size() == 0)
            return;

        // Vertical zero of the plot: values run upward from here to displayTop, so only the upper
        // half of the area holds data.
        float middleY = displayBottom - (displayBottom - displayTop) / 2;
        // Number of columns that x positions count back from; records beyond this count get
        // negative column indices and land left of column 0.
        int mMaxItemCount = 7;
        if (chartType == CHART_TYPE.WEEK) {
            mMaxItemCount = 7;
        } else if (chartType == CHART_TYPE.MONTH) {
            mMaxItemCount = 30;
        }

        linePath.reset();
        boolean isLineStart = true;
        int i = 0;
        for (; i < records.size(); i++) {
            int walk = records.get(i).getValue();
            // 没有数值的点仍然画出，但折线从下一点重新开始
            if (walk <= 0) {
                isLineStart = true;
            }

            float step = walk;
            float y = 0;
            // Linear scale from midline to top: with displayTop 40 and displayBottom 240, middleY
            // is 140; with maxValue 8, a value of 4 gives 140 - 4 * 100 / 8 = 90.
            y = middleY - (step) * (middleY - displayTop) / maxValue;
            // Columns are filled right to left: in a week, i = 0 goes to column 6 and i = 6 to
            // column 0.
            float x = chartLeft + (mMaxItemCount - 1 - i) * (columnPadding + columnWidth) + columnWidth / 2;
            // A new subpath begins at the first record and at every record of 0 or less, so no
            // segment is drawn into such a point from the one before it.
            if (isLineStart) {
                isLineStart = false;
                linePath.moveTo(x, y);
            } else {
                curvePath.lineTo(x, y);
                linePath.lineTo(x, y);
            }

            // Every record gets a dot, including zero or negative ones, which sit on or below the
            // midline.
            canvas.drawCircle(x, y, (float) dotRadius, dotPaint);

        // Runs only for record 0, the rightmost point: the cursor bitmap is centred horizontally
        // on the dot with its bottom 5 px above it, and the value plus the hours unit is centred
        // inside it.
        if (i == 0) {
                Rect textBounds = new Rect();
                Paint bitmapPaint = new Paint();

                String sportUnit = getResources().getString(R.string.sedentary_hours_title);
                int dot_to_text = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_text_dot_margin);
                String todayNum = Integer.toString(walk) + sportUnit;
                todayPaint.getTextBounds(todayNum, 0, todayNum.length(), textBounds);
                int width = textBounds.width();
                canvas.drawBitmap(cursorBitmap, x - cursorWidth / 2, y - cursorHeight - 5, bitmapPaint);
                FontMetricsInt fontMetricsInt = bitmapPaint.getFontMetricsInt();
                // The baseline is computed from the font metrics of a default Paint (not
                // todayPaint) and half the cursor height, and is then added to the bitmap's top y.
                int top = cursorHeight / 2 - fontMetricsInt.descent;
                int baseline = top + (fontMetricsInt.bottom - fontMetricsInt.top) / 2;
                canvas.drawText(todayNum, x - cursorWidth / 2 + (cursorWidth - width) / 2, y - cursorHeight - 5
                        + baseline, todayPaint);
            }
        }
        linePaint.setAlpha(0x4c);
        canvas.drawPath(linePath, linePaint);
    }

    /**
     * Height of the plot area above the date row; onSizeChanged uses it as the bottom bound.
     */
    private int getChartViewHeight() {
        return getHeight() - dateViewHeight;
    }

    /**
     * The column layout must be recomputed here because drawDataCurve and drawDateLabels read
     * columnWidth, columnPadding and chartLeft for the new type; invalidate schedules the redraw.
     */
    public void setData(CHART_TYPE type, ArrayList<SedentaryDay> records, int amount, int mode) {
        this.mode = mode;
        maxValue = amount;
        chartType = type;
        this.records = records;
        updateColumnLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty record list takes this branch and never reaches drawDataCurve.
        if (records == null || records.size() == 0) {

            float startX = noRecordLinePadding;
            float endX = getWidth() - noRecordLinePadding;
            // The baseline sits half a text size above the bottom of the plot area and spans the
            // width minus noRecordLinePadding on each side.
            float y = getChartViewHeight() - textSize / 2;
            path.moveTo(startX, y);
            path.lineTo(endX, y);
            canvas.drawPath(path, solidLinePaint);
            textPaint.setTextAlign(Align.CENTER);
            drawDateLabels(canvas);
            // Any mode other than 1 leaves only the baseline and the date row.
            if(mode == 1) {
                copyTargetToDisplay();
                drawEmptyAxisLabels(canvas);
                drawTargetLines(canvas);
            }
            return;
        }

        
        // Order matters: the display bounds are copied first, then labels, dots and line, the
        // guide lines drawn over them, and the dates last.
        copyTargetToDisplay();
        drawAxisLabels(canvas);
        drawDataCurve(canvas); 
        drawTargetLines(canvas);
        drawDateLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredWidth = getSuggestedMinimumWidth();
        int preferredHeight = getSuggestedMinimumHeight();
        int width = measureSize(widthMeasureSpec, preferredWidth);
        int height = measureSize(heightMeasureSpec, preferredHeight);
        // The measured size is set by super.onMeasure from the incoming specs and the suggested
        // minimum size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // textSize / 2 is integer division; adding cursorHeight keeps a point plotted at maxValue
        // from having its cursor bubble clipped at the top.
        topY = textSize / 2 + cursorHeight;
        bottomY = getChartViewHeight();

        // 画线时的边界
        targetTop = topY;
        // These stay as targets until onDraw copies them into displayTop and displayBottom.
        targetBottom = bottomY;

        chartHeight = bottomY - topY;

        // 定义渐变
        gradient = new LinearGradient(0f, topY, 0f, bottomY, getResources().getColor(R.color.static_heart_1),
                getResources().getColor(R.color.static_heart_2), TileMode.CLAMP);
        // The gradient runs vertically in pixels from topY to bottomY, so it is rebuilt on every
        // size change.
        barPaint.setShader(gradient);
    }
}
