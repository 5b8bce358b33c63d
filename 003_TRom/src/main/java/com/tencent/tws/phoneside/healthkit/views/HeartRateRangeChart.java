/*
 * A custom Android view that draws each day's heart-rate range as a vertical bar, over a week (7
 * slots) or a month (30 slots). Callers pass min/max entries through setChartData, which stores
 * them and invalidates the view. onDraw then recomputes the layout from the current size, draws
 * dashed reference lines labelled 220 and 110 and a solid axis, draws the date labels, and finally
 * draws one bar per valid entry. Layout fields are shared state: calcArgs and calcBaseline write
 * them and the draw methods read them, so those two must run first in every frame. Entry 0 sits at
 * the right edge under the "today" label, and later entries step leftwards.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
import com.tencent.tws.phoneside.healthkit.utils.DataUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * 心率区间柱状图视图
 *
 */
public class HeartRateRangeChart extends View {
    private static final String TAG = "HeartRateRangeChart";

    private Paint mLinePaint;
    private Paint mSolidLinePaint;
    private Paint mBGPaint;
    private Paint mTextPaint;
    private int mTextSize;
    private Paint mHeartPaint;
    private Paint mDotPaint;
    private Paint mShutterPaint;

    private LinearGradient mLinearGradient;

    private Path mLinePath;

    private int mTextColor;
    private int mAxisLineWidth;

    private ArrayList<DrawHeartData> mDrawDataList; // 心率数据

    /**
     * BASE_HIGH is the value mapped to the top of the content area, because bar heights scale by
     * value/220. BASE_LOW is only used as a label, and its line sits at half height, which matches
     * 110/220.
     */
    private static final int BASE_LOW = 110;
    private static final int BASE_HIGH = 220;

    private Paint.FontMetrics mFontMetrics;
    /**
     * Added to a y coordinate to turn a vertical centre into a text baseline, so the value labels
     * are centred on their reference lines.
     */
    private int offsetCenterByBaseLine;

    private int mBaseHighY = 0;
    private int mBaseLowY = 0;

    private int mChartHeight = 0;
    private int mChartWidth = 0;

    /**
     * Vertical bounds of the plotting area in pixels, recomputed on every draw; values from 0 to
     * BASE_HIGH map from mChartContentBottom up to mChartContentTop.
     */
    private int mChartContentTop;
    private int mChartContentBottom;
    private int mChartContentHeight;

    private int mChartPaddingTop = 0;
    private int mChartPaddingBottom = 0;

    private int mChartHorPadding;
    private int mChartXNumMarginAxis = 0;
    private int mChartValMarginDot = 0;
    private int mChartBaseTextPadding = 0;

    /**
     * Horizontal pixel distance between adjacent day slots, so that slot 0 and slot mDataNum-1
     * land exactly on the two horizontal paddings.
     */
    private float mDataSpace;
    private Period mDrawType = Period.WEEK;

    private int mDataNum = 7;

    // 心率区间柱状图
    private int mColumnEdgeColor;
    private int mColumnMiddleColor;
    private Paint mColumnPaint;
    /**
     * Used as the stroke width of mColumnPaint, so a drawn line becomes a bar of this width. The
     * same width is used for both the week and the month view.
     */
    private int mColumnWidht;
    private int mColumnEdgeHeight;

    /**
     * WEEK gives 7 slots and MONTH gives 30. The choice controls both the bar spacing and the
     * layout of the x-axis labels.
     */
    public enum Period {
        WEEK,
        MONTH;
    }

    /**
     * Every constructor ends in init, so paints and dimensions exist before the first measure or
     * draw.
     */
    public HeartRateRangeChart(Context context) {
        super(context);
        init(context);
    }

    public HeartRateRangeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeartRateRangeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        int computedWidth = resolveMeasured(widthMeasureSpec, minimumWidth);
        int computedHeight = resolveMeasured(heightMeasureSpec, minimumHeight);
        setMeasuredDimension(computedWidth, computedHeight);
    }

    /**
     * With wrap_content (AT_MOST) the view takes the smaller of the parent limit and the suggested
     * minimum. For example, a limit of 500 and a minimum of 0 resolve to 0, so a size is normally
     * given by EXACTLY or by a minWidth/minHeight.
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
        // Nothing size-dependent is cached here, because onDraw recomputes the layout from
        // getWidth and getHeight each time.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Creates every paint once from resources. The font metrics are captured here with the initial
     * text size.
     */
    private void init(Context context) {
        mBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGPaint.setStyle(Paint.Style.FILL);
        mBGPaint.setColor(getResources().getColor(R.color.pedometer_complete));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.pedometer_target_line));
        mLinePaint.setStrokeWidth(1);
        // The dash length and the gap length are equal, giving an even dashed reference line.
        float dashArg = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        PathEffect effects = new DashPathEffect(new float[] { dashArg, dashArg }, 0);
        mLinePaint.setPathEffect(effects);

        mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLinePaint = new Paint();
        mSolidLinePaint.setAntiAlias(true);
        mSolidLinePaint.setStyle(Paint.Style.STROKE);
        mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_10));
        mSolidLinePaint.setStrokeWidth(mAxisLineWidth);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.pedometer_target_text_info));
        mTextSize = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);
        mFontMetrics = mTextPaint.getFontMetrics();
        // Example: top=-30 and bottom=8 give 38/2-8=11. A baseline placed at centre+11 puts the
        // glyph box between centre-19 and centre+19.
        offsetCenterByBaseLine = (int) (((mFontMetrics.bottom - mFontMetrics.top) / 2) - mFontMetrics.bottom);

        mHeartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeartPaint.setStyle(Paint.Style.STROKE);
        mHeartPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.heartstatic_line_width));
        mHeartPaint.setColor(getResources().getColor(R.color.static_heart_1));

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(getResources().getColor(R.color.static_heart_1));

        mShutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShutterPaint.setStyle(Paint.Style.FILL);
        mShutterPaint.setColor(getResources().getColor(R.color.static_bg));

        mLinePath = new Path();

        mTextColor = getResources().getColor(R.color.common_black_20);

        mChartHorPadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_chart_view_padding);
        mChartPaddingTop = getResources().getDimensionPixelSize(R.dimen.common_chart_top_padding);
        mChartPaddingBottom = getResources().getDimensionPixelSize(R.dimen.common_chart_botom_padding);

        mChartXNumMarginAxis = getResources().getDimensionPixelSize(R.dimen.common_chart_x_num_margin_axis);
        mChartValMarginDot = getResources().getDimensionPixelSize(R.dimen.common_chart_num_margin_dot);
        mChartBaseTextPadding = getResources().getDimensionPixelSize(R.dimen.common_chart_base_text_padding);
        initColumnPaint();
    }

    /**
     * 初始化所有和心率区间柱状图有关的变量
     */
    private void initColumnPaint() {
        // 颜色
        mColumnEdgeColor = getResources().getColor(R.color.hr_range_column_edge_color);
        mColumnMiddleColor = getResources().getColor(R.color.hr_range_column_middle_color);
        mColumnWidht = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_week_column_width);
        mColumnEdgeHeight = getResources().getDimensionPixelSize(R.dimen.hr_range_edge_height);
        // 画笔
        mColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColumnPaint.setStyle(Paint.Style.STROKE);
        mColumnPaint.setStrokeWidth(mColumnWidht);

    }

    /**
     * 数据更新
     *
     * @param datas [minHr,maxHr]
     * @param type {@link Period}
     */
    public void setChartData(ArrayList<DrawHeartData> datas, Period type) {
        TwsLog.d(TAG, "[setChartData]");
        this.mDrawType = type;
        this.mDrawDataList = datas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout must be computed before any drawing, because every draw method reads the
        // fields that calcArgs and calcBaseline write.
        calcArgs();
        calcBaseline();
        drawBaseLine(canvas);
        drawXAxis(canvas);
        // Bars are drawn last so they sit on top of the reference lines and the axis.
        if (mDrawDataList != null && !mDrawDataList.isEmpty()) {
            // 绘制心率数据
            drawHRData(canvas);
        }
    }

    private void calcArgs() {
        mChartWidth = getWidth();
        mChartHeight = getHeight();
        // The top margin leaves room for one line of text above the plot, and the bottom margin
        // leaves room for the date labels below the axis.
        mChartContentTop = mChartPaddingTop + mTextSize + mChartValMarginDot; // Top
        mChartContentBottom = mChartHeight - mChartPaddingBottom - mTextSize - mChartXNumMarginAxis; // Bottom
        mChartContentHeight = mChartContentBottom - mChartContentTop; // content height
        mLinearGradient = new LinearGradient(0, mChartContentTop, 0, mChartContentBottom, getResources().getColor(
                R.color.static_heart_1), getResources().getColor(R.color.static_heart_2), Shader.TileMode.CLAMP);
        mBGPaint.setShader(mLinearGradient);
        switch (mDrawType) {
        case WEEK:
            mDataNum = 7;
            break;
        case MONTH:
            mDataNum = 30;
            break;
        default:
            break;
        }
        // Example: width 1080 and padding 60 give 960/6 = 160 px per slot for a week, and 960/29 ≈
        // 33.1 px per slot for a month.
        mDataSpace = ((mChartWidth - 2 * mChartHorPadding) / (float) (mDataNum - 1));
    }

    private void calcBaseline() {
        mBaseHighY = mChartContentTop;
        // The lower line is placed at half the content height, which is where the value 110 falls
        // on the 0–220 scale.
        mBaseLowY = (int) (mChartContentBottom - 0.5 * mChartContentHeight);
    }

    private void drawHRData(Canvas canvas) {
        if (mDrawDataList == null || mDrawDataList.size() == 0) {
            return;
        }
        // Entries beyond the slot count (7 or 30) are ignored. A shorter list leaves the leftmost
        // slots empty.
        int drawSize = Math.min(mDataNum, mDrawDataList.size());
        TwsLog.d(TAG, "[drawHRData] size=" + mDrawDataList.size() + "mDataSpace=" + mDataSpace + "mDataNum="
                + mDataNum);
        for (int i = 0; i < drawSize; i++) {
            DrawHeartData drawHeartData = mDrawDataList.get(i);
            int curMin = drawHeartData.getHeartMin();
            int curMax = drawHeartData.getHeartMax();
            // An entry is skipped when its minimum is 0 or less, or when its maximum is below its
            // minimum. Equal values are still drawn, as the two end caps only.
            if (curMin <= 0 || curMax < curMin) {
                // 数据不符合格式
                TwsLog.d(TAG, "[drawHRData] current hr data is invalid");
                continue;
            }
            // Slots are counted from the right edge. Example: width 1080, padding 60 and spacing
            // 160 put i=2 at 1080-60-320 = 700.
            float pointX = mChartWidth - mChartHorPadding - i * mDataSpace;
            // Example: content bottom 800, content height 600 and a minimum of 55 give 800 -
            // 55/220*600 = 650. Values above 220 would rise past the top, so they are clamped just
            // below.
            float minY = mChartContentBottom - (curMin * 1.0f / (BASE_HIGH * 1.0f) * mChartContentHeight);
            float maxY = mChartContentBottom - (curMax * 1.0f / (BASE_HIGH * 1.0f) * mChartContentHeight);
            if (minY < mChartContentTop) {
                minY = mChartContentTop;
            }
            if (maxY < mChartContentTop) {
                maxY = mChartContentTop;
            }
            drawColumn(canvas, pointX, minY, maxY); // 画柱状图
        }
    }

    /**
     * 画出心率区间的柱状图
     *
     * @param canvas
     * @param x
     * @param minY
     * @param maxY
     */
    private void drawColumn(Canvas canvas, float x, float minY, float maxY) {
        // The middle colour covers the whole range first. Edge-coloured caps of mColumnEdgeHeight
        // are then drawn outward from each end: downward from minY and upward from maxY.
        mColumnPaint.setColor(mColumnMiddleColor);
        canvas.drawLine(x, minY, x, maxY, mColumnPaint);
        mColumnPaint.setColor(mColumnEdgeColor);
        canvas.drawLine(x, minY, x, minY + mColumnEdgeHeight, mColumnPaint); // 画柱状图下端
        canvas.drawLine(x, maxY, x, maxY - mColumnEdgeHeight, mColumnPaint); // 画柱状图上端
    }

    private void drawBaseLine(Canvas canvas) {
        // The alignment and colour are reset here because drawXAxis leaves the shared text paint
        // centred and possibly darker. The text size set in drawXAxis is not reset, so it carries
        // into later frames.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(mTextColor);
        canvas.drawText(String.valueOf(BASE_LOW), mChartBaseTextPadding, mBaseLowY + offsetCenterByBaseLine, mTextPaint);
        // mLinePath is reused for each segment, so it is reset before every new line to keep
        // earlier segments from being redrawn.
        mLinePath.reset();
        mLinePath.moveTo(mChartHorPadding, mBaseHighY);
        mLinePath.lineTo(mChartWidth - mChartHorPadding, mBaseHighY);
        canvas.drawPath(mLinePath, mLinePaint);
        canvas.drawText(String.valueOf(BASE_HIGH), mChartBaseTextPadding, mBaseHighY + offsetCenterByBaseLine, mTextPaint);
        mLinePath.reset();
        mLinePath.moveTo(mChartHorPadding, mBaseLowY);
        mLinePath.lineTo(mChartWidth - mChartHorPadding, mBaseLowY);
        canvas.drawPath(mLinePath, mLinePaint);

        // draw x axis
        mLinePath.reset();
        // The solid axis runs along the bottom of the content area, which is the zero value of the
        // bar scale.
        mLinePath.moveTo(mChartHorPadding, mChartContentBottom);
        mLinePath.lineTo(getWidth() - mChartHorPadding, mChartContentBottom);
        canvas.drawPath(mLinePath, mSolidLinePaint);
    }

    private void drawXAxis(Canvas canvas) {
        TwsLog.d(TAG, "[drawXAxis] mDrawType=" + mDrawType);
        // The date labels share one baseline at the bottom padding, below the axis margin reserved
        // in calcArgs.
        float textY = mChartHeight - mChartPaddingBottom;
        // Times are counted back from the start of the current day, so each label refers to a
        // whole calendar day.
        long now = TimeUtils.getInstance().getDayStartTime(System.currentTimeMillis());
        long nowtime = 0;
        // lastTime is only compared from the second label onward; by then it holds the previous
        // label's time.
        long lastTime = nowtime;
        String dateStr = "";
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        if (mDrawType == Period.WEEK) {
            for (int i = 0; i < 7; i++) {
                // The labels run left to right from 6 days ago to today. Label i sits at slot i
                // from the left, which is where bar entry 6-i is drawn.
                nowtime = TimeUtils.getInstance().getnDaysAgo(now, 6 - i);
                if (i == 0) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    dateStr = DataUtils.transformChartXAxisDate(new Date(nowtime));
                } else if (i == 6) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
                    dateStr = getResources().getString(R.string.heart_today);
                } else {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    // A label shows only the day number when it is in the same month as the
                    // previous label; otherwise it uses the longer DataUtils form.
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        dateStr = dayFormat.format(new Date(nowtime));
                    } else {
                        dateStr = DataUtils.transformChartXAxisDate(new Date(nowtime));
                    }
                }
                float textX = mChartHorPadding + i * mDataSpace;
                canvas.drawText(dateStr, textX, textY, mTextPaint);
                lastTime = nowtime;
            }
        } else if (mDrawType == Period.MONTH) {
            for (int i = 0; i < 6; i++) {
                // The labels fall 29, 23, 17, 11 and 5 days ago. For i=5 the computed time is not
                // shown, because that label is fixed to the "today" string.
                nowtime = TimeUtils.getInstance().getnDaysAgo(now, 29 - i * 6);
                if (i == 0) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    dateStr = DataUtils.transformChartXAxisDate(new Date(nowtime));
                } else if (i == 5) {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
                    dateStr = getResources().getString(R.string.heart_today);
                } else {
                    mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        dateStr = dayFormat.format(new Date(nowtime));
                    } else {
                        dateStr = DataUtils.transformChartXAxisDate(new Date(nowtime));
                    }
                }
                float textX;
                if (i == 5) {
                    // i*6 would give slot 30, one past the last slot (29, the right edge), so the
                    // "today" label is placed on slot 29.
                    textX = mChartHorPadding + (i * 6 - 1) * mDataSpace;
                } else {
                    textX = mChartHorPadding + i * 6 * mDataSpace;
                }
                canvas.drawText(dateStr, textX, textY, mTextPaint);
                lastTime = nowtime;
            }
        }
    }
}
