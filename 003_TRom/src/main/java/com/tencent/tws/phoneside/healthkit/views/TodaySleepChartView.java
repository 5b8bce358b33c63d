/*
 * Draws a one-day sleep chart: filled bars for deep, light and wake sections along a shared
 * horizontal index axis, plus dashed guide lines, row labels, and the fall-asleep and wake-up
 * times underneath. Every constructor calls init, which loads colours, sizes and paints once.
 * setChartData stores a DaySleep, decides whether there is anything to plot, derives the index
 * range from the deep and light sections and requests a redraw. onDraw then either draws only
 * empty guides and labels, or computes pixels per index and hands off to drawSleepColumn,
 * drawColumn and drawText, which share one text paint, one column paint and one reused Path.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.entity.SleepSectionData;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import tws.component.log.TwsLog;

/**
 * @Description 今日睡眠记录视图
 */
public class TodaySleepChartView extends View {

    private final static String TAG = "TodaySleepChartView";

    private int mWakeColor; // 对应颜色
    private int mDeepColor; // 对应颜色
    private int mLightColor; // 对应颜色

    private int mTextColor;
    private int mTextLightColor;
    private int mTextSize;//文本字体大小
    /**
     * Height and width of the sample string measured in init; the height places the time labels
     * and a quarter of the width insets the wake-up text from the right edge.
     */
    private float mTextHeight;//参考文本高度
    private float mTextWidth;//参考文本宽度
    private int mTotalColumnWidth;//柱状图总宽度
    private int mColumnWidth;//列宽
    private int mMarginLeft;//画布左部留出来的空间
    private int mMarginHeight;//画布纵向留出来的空间

    private Path mLinePath;
    private Paint mTextPaint;//画文字的画笔
    private Paint mColumnPaint;//画睡眠列的画笔
    private Paint mLinePaint;//画虚线的画笔

    private DaySleep mDaySleep;
    private ArrayList<SleepSectionData> mWakeDatas;
    private ArrayList<SleepSectionData> mDeepDatas;
    private ArrayList<SleepSectionData> mLightDatas;
    /**
     * Filled from the DaySleep start and stop indexes but only passed to TimeUtils for the time
     * labels; bar positions use mSleepStartIndex and mSleepEndIndex instead.
     */
    private long mSleepStartTime;
    private long mSleepEndTime;
    private int mSleepStartIndex;
    private int mSleepEndIndex;
    /**
     * Pixels per index unit, recomputed on every data draw from mTotalColumnWidth and the index
     * span; 0 when the span is 0.
     */
    private int unitWidth = 0;//每个索引单位占多宽
    /**
     * Set only by setChartData; while false, onDraw shows the empty guides and labels and never
     * reads the section lists.
     */
    private boolean hasDatas = false;

    /**
     * All three heights are distances from the chart top: drawSleepColumn uses the deep height as
     * the shared bottom of every bar, and the light and wake heights as where those bars start.
     */
    private int mWakeColumnHeight;//清醒列的高度
    private int mDeepColumnHeight;//深睡列的高度
    private int mLightColumnHeight;//浅睡列的高度

    /**
     * Each constructor runs init so resources and paints exist before the first onDraw.
     */
    public TodaySleepChartView(Context context) {
        super(context);
        init(context);
    }

    public TodaySleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodaySleepChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no minimum size or background the desired size is 0, so a wrap_content (AT_MOST)
        // dimension resolves to 0 here.
        int desiredW = getSuggestedMinimumWidth();
        int desiredH = getSuggestedMinimumHeight();
        int measuredW = resolveMeasured(widthMeasureSpec, desiredW);
        int measuredH = resolveMeasured(heightMeasureSpec, desiredH);
        setMeasuredDimension(measuredW, measuredH);
    }

    /**
     * Maps a spec to a size: UNSPECIFIED gives desired, AT_MOST the smaller of spec and desired
     * (spec 500, desired 120 gives 120), and EXACTLY or any other mode the spec size.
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
        // Only delegates; bar geometry comes from dimensions read in init, not from w or h.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init(Context context) {
        //注册颜色
        mWakeColor = getResources().getColor(R.color.pedometer_not_step);
        mDeepColor = getResources().getColor(R.color.pedometer_complete);
        mLightColor = getResources().getColor(R.color.pedometer_not_complete);
        mTextColor = getResources().getColor(R.color.pedometer_target_text_info);
        mTextLightColor = getResources().getColor(R.color.pedometer_target_text_info_light);

        //注册画布属性
        mTotalColumnWidth = getResources().getDimensionPixelSize(R.dimen.sleep_view_total_column_width);
        mMarginLeft = getResources().getDimensionPixelSize(R.dimen.sleep_view_margin_left);
        mMarginHeight = getResources().getDimensionPixelSize(R.dimen.sleep_view_margin_height);

        //注册睡眠列属性
        mColumnWidth = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_column_width);
        mDeepColumnHeight = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_deep_height);
        mLightColumnHeight = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_light_height);
        mWakeColumnHeight = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_wake_height);

        //注册画笔
        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);// 抗锯齿
        mColumnPaint.setStyle(Paint.Style.FILL);// 设置画笔的风格为填充
        mColumnPaint.setColor(mLightColor);
        mColumnPaint.setStrokeWidth(mColumnWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);// 抗锯齿
        mTextPaint.setColor(mTextLightColor);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);
        // Measured once here so the draw code never has to measure live strings.
        String heightString = "23:50入睡";// 用于测量文字的宽高
        Rect rect = new Rect();
        mTextPaint.getTextBounds(heightString, 0, heightString.length(), rect);
        mTextHeight = rect.height();
        mTextWidth = rect.width();

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);// 抗锯齿
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.pedometer_target_line));
        mLinePaint.setStrokeWidth(1);
        int dashPathArg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        // Dash and gap both use the same dimension length, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{dashPathArg, dashPathArg}, 0);
        mLinePaint.setPathEffect(effects);

        mLinePath = new Path();
    }


    public void setChartData(DaySleep daySleep) {
        mDaySleep = daySleep;
        // A null day or a zero duration clears hasDatas; the previous lists and indexes stay in
        // the fields but are no longer drawn.
        if (mDaySleep == null || mDaySleep.getSleepDuraion() == 0) {
            hasDatas = false;
        } else {
            // A negative duration also counts as no data. The three lists must be non-null,
            // because setSleepIndex and the draw methods call size() on them.
            if (mDaySleep.getSleepDuraion() > 0){
                hasDatas = true;
                mDeepDatas = mDaySleep.getmDeepDatas();
                mLightDatas = mDaySleep.getmLightDatas();
                mWakeDatas = mDaySleep.getmWakeDatas();
                mSleepStartTime = mDaySleep.getStartSleepIndex();
                mSleepEndTime = mDaySleep.getStopSleepIndex();
                // Must follow the list assignments above, since the range is computed from the new
                // lists.
                setSleepIndex();
            } else {
                hasDatas = false;
            }
        }
        TwsLog.d(TAG, "TodaySleepChartView setChartData hasDatas = " + hasDatas);
        // The redraw happens on a later frame, where onDraw reads hasDatas and the fields set
        // here.
        invalidate();
    }

    /**
     * Takes only the first entry's start and the last entry's end of each list, so both lists must
     * be ordered by start index. An empty list takes the other list's start and end, so only real
     * sections enter the min/max below. Wake sections never widen the range.
     */
    private void setSleepIndex() {
        int deepStart = 0;
        int deepEnd = 0;
        if (mDeepDatas.size() > 0) {
            deepStart = mDeepDatas.get(0).getStartIndex();
            deepEnd = mDeepDatas.get(mDeepDatas.size() - 1).getStartIndex() + mDeepDatas.get(mDeepDatas.size() - 1).getLength();
        }
        int lightStart = deepStart;
        int lightEnd = deepEnd;
        if (mLightDatas.size() > 0) {
            lightStart = mLightDatas.get(0).getStartIndex();
            lightEnd = mLightDatas.get(mLightDatas.size() - 1).getStartIndex() + mLightDatas.get(mLightDatas.size() - 1).getLength();
        }
        if (mDeepDatas.size() == 0) {
            deepStart = lightStart;
            deepEnd = lightEnd;
        }
        mSleepStartIndex = deepStart > lightStart ? lightStart : deepStart;
        mSleepEndIndex = deepEnd < lightEnd ? lightEnd : deepEnd;
        // The clamp keeps the span non-negative, so unitWidth in onDraw is never negative.
        if (mSleepEndIndex < mSleepStartIndex) {
            mSleepEndIndex = mSleepStartIndex;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The empty state draws three guide lines at y = 2m, 2m+L and 2m+2L (m = margin height, L
        // = light height), plus the same row labels as drawText, with no bars or times.
        if (!hasDatas) {
            // The shared Path is reset before each line; without the reset, earlier segments would
            // be stroked again with every draw.
            mLinePath.reset();//清空绘图路径
            mLinePath.moveTo(mMarginLeft, mMarginHeight * 2);
            mLinePath.lineTo(mMarginLeft + mTotalColumnWidth, mMarginHeight * 2);
            canvas.drawPath(mLinePath, mLinePaint);

            mLinePath.reset();//清空绘图路径
            mLinePath.moveTo(mMarginLeft, mMarginHeight * 2 + mLightColumnHeight);
            mLinePath.lineTo(mMarginLeft + mTotalColumnWidth, mMarginHeight * 2 + mLightColumnHeight);
            canvas.drawPath(mLinePath, mLinePaint);

            mLinePath.reset();//清空绘图路径
            mLinePath.moveTo(mMarginLeft, mMarginHeight * 2 + mLightColumnHeight * 2);
            mLinePath.lineTo(mMarginLeft + mTotalColumnWidth, mMarginHeight * 2 + mLightColumnHeight * 2);
            canvas.drawPath(mLinePath, mLinePaint);

            mTextPaint.setTextAlign(Align.LEFT);
            mTextPaint.setColor(mTextLightColor);
            String deepTxt = this.getResources().getString(R.string.deepDuraion_title);
            String lightTxt = this.getResources().getString(R.string.lightDuraion_title);
            String wakeTxt = this.getResources().getString(R.string.wake_title);
            canvas.drawText(deepTxt, 0, mMarginHeight * 3, mTextPaint);
            canvas.drawText(lightTxt, 0, mMarginHeight * 3 + mLightColumnHeight, mTextPaint);
            canvas.drawText(wakeTxt, 0, mMarginHeight * 3 + mDeepColumnHeight, mTextPaint);
        } else {
            int span = mSleepEndIndex - mSleepStartIndex;
            // Integer division truncates: 600 px over 130 index units gives 4 px each, so the bars
            // span only 520 px. A zero span gives 0, and every bar collapses to zero width.
            unitWidth = span > 0 ? mTotalColumnWidth / span : 0;
            drawSleepColumn(canvas);
            drawText(canvas);
        }

        TwsLog.d(TAG, "TodaySleepChartView onDraw finish");
    }

    private void drawSleepColumn(Canvas canvas) {
        // All three bands share stopY at 2m plus the deep height, so the bars are bottom-aligned
        // and differ only in where they start: deep at 2m, light at 2m+L, wake at 2m+W.
        float deepStartY = mMarginHeight * 2;
        float stopY = mMarginHeight * 2 + mDeepColumnHeight;

        mColumnPaint.setStrokeWidth(mColumnWidth);

        // Bands are drawn deep, then light, then wake, so where sections overlap in x, a later
        // band paints over the lower part of an earlier one.
        drawColumn(canvas, mDeepDatas, mDeepColor, deepStartY, stopY);
        deepStartY = mMarginHeight * 2 + mLightColumnHeight;
        drawColumn(canvas, mLightDatas, mLightColor, deepStartY, stopY);
        deepStartY = mMarginHeight * 2 + mWakeColumnHeight;
        drawColumn(canvas, mWakeDatas, mWakeColor, deepStartY, stopY);

        // The dashed guides at the chart top and at the light-bar top are drawn after the bars so
        // they lie on top of them.
        mLinePath.reset();//清空绘图路径
        mLinePath.moveTo(mMarginLeft, mMarginHeight * 2);
        mLinePath.lineTo(mMarginLeft + mTotalColumnWidth, mMarginHeight * 2);
        canvas.drawPath(mLinePath, mLinePaint);

        mLinePath.reset();//清空绘图路径
        mLinePath.moveTo(mMarginLeft, mMarginHeight * 2 + mLightColumnHeight);
        mLinePath.lineTo(mMarginLeft + mTotalColumnWidth, mMarginHeight * 2 + mLightColumnHeight);
        canvas.drawPath(mLinePath, mLinePaint);
    }

    /**
     * Each section's x comes from its offset against mSleepStartIndex: with range start 10,
     * unitWidth 5 and left margin 40, a section at index 16 of length 4 spans x 70 to 90. A wake
     * section before mSleepStartIndex gets a negative offset and lands left of mMarginLeft.
     */
    private void drawColumn(Canvas canvas, ArrayList<SleepSectionData> mDatas, int mColor, float startY, float stopY) {
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            int startIndex = mDatas.get(i).getStartIndex();
            int length = mDatas.get(i).getLength();
            float startW = (startIndex - mSleepStartIndex) * unitWidth;
            float stopW = ((startIndex + length) - mSleepStartIndex) * unitWidth;
            drawResultColumn(canvas, mMarginLeft + startW, mMarginLeft + stopW, startY, stopY, mColor);
        }
    }

    private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int columnColor) {
        // The colour is set on every rectangle because all three bands share this one Paint.
        mColumnPaint.setColor(columnColor);
        canvas.drawRect(startX, startY, stopX, stopY, mColumnPaint);
    }

    private void drawText(Canvas canvas) {
        // Both times are formatted by TimeUtils from the fields set in setChartData, with the
        // fall-asleep or wake-up suffix string appended.
        String startTxt = String.valueOf(TimeUtils.getInstance().getABHM(mSleepStartTime)) + getResources().getString(R.string.start_sleep_title);
        String stopTxt = String.valueOf(TimeUtils.getInstance().getABHM(mSleepEndTime)) + getResources().getString(R.string.start_wake_title);
        mTextPaint.setTextAlign(Align.LEFT);
        // Alignment and colour are set before each group because the text paint is shared with the
        // row labels, which switch it to the light colour.
        mTextPaint.setColor(mTextColor);
        // The baseline sits 2m below the bar bottom plus one sample text height, i.e. at 4m + D +
        // text height, where D is the deep height.
        canvas.drawText(startTxt, mMarginLeft, mMarginHeight * 2 + mDeepColumnHeight + mTextHeight + mMarginHeight * 2, mTextPaint);
        mTextPaint.setTextAlign(Align.RIGHT);
        // Right alignment makes the wake-up text end a quarter sample-width inside the view's
        // right edge, whatever its length.
        canvas.drawText(stopTxt, getWidth() - mTextWidth / 4, mMarginHeight * 2 + mDeepColumnHeight + mTextHeight + mMarginHeight * 2, mTextPaint);

        mTextPaint.setTextAlign(Align.LEFT);
        mTextPaint.setColor(mTextLightColor);
        String deepTxt = this.getResources().getString(R.string.deepDuraion_title);
        String lightTxt = this.getResources().getString(R.string.lightDuraion_title);
        String wakeTxt = this.getResources().getString(R.string.wake_title);
        // Row labels sit at x 0, left of mMarginLeft, with baselines at 3m, 3m+L and 3m+D, the
        // same positions the empty state uses.
        canvas.drawText(deepTxt, 0, mMarginHeight * 3, mTextPaint);
        canvas.drawText(lightTxt, 0, mMarginHeight * 3 + mLightColumnHeight, mTextPaint);
        canvas.drawText(wakeTxt, 0, mMarginHeight * 3 + mDeepColumnHeight, mTextPaint);
    }

}
