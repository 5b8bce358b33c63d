/*
 * Draws a one-night sleep chart, with deep, light and wake sections as coloured bars standing on a
 * solid axis line and time labels below it; when there is no sleep it draws a placeholder instead,
 * made of that axis line, two dashed lines above it and two fixed texts. setChartData stores the
 * DaySleep, works out the index range from the deep and light sections, fills the list of label
 * times and calls invalidate. onDraw then recomputes the layout from the current size in
 * calcParams and draws the bars and labels, or the placeholder. The data fields set by
 * setChartData are what onDraw reads, while paints, colours and dimensions are loaded once in
 * init.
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

import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.entity.SleepSectionData;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class TodaySleepSimpleChartView extends View {
    private static final String TAG = "TodaySleepSimpleChartView";

    /** 默认的开始时间 */
    public static final int DEFAULT_START_HOUR = 22;
    /** 默认的结束时间 */
    public static final int DEFAULT_END_HOUR = 12;
    /** 一天的毫秒数 */
    public static final long ONE_DAY_MILLISECONDS = 24 * 60 * 60 * 1000L;
    /** 一小时的毫秒数 */
    private static final long ONE_HOUR = 60 * 60 * 1000L;

    /** 每格的宽度 **/
    private float unitWidth = 0.0f;
    /** 画布的高度 **/
    private int mChartHeight;
    /** 画布的宽度 **/
    private int mChartWidth;
    /** 睡眠各状态的列的宽度 */
    private int mColumnWidth;

    private int mWakeColor;

    private int mDeepColor;

    private int mLightColor;

    private int mTextColor;

    private Paint mColumnPaint;

    private Paint mTextPaint;

    private Paint mLinePaint;

    private int mTimeMarginBottom;
    private int mTimeMarginTop;
    private float mLinePadding;
    private int mChartPadding;
    private float mBaseLineSpace;
    /** 深度睡眠的柱高 */
    private int mDeepSleepColumnHeight;
    /** 浅度睡眠的柱高 */
    private int mLightSleepColumnHeight;
    /** 醒着状态的柱高 */
    private int mWakeSleepColumnHeight;

    /** x坐标基线(浅度睡眠柱高起始位置) **/
    private float mXAxisBaseY;

    /** X坐标时间的坐标 */
    private float mXAxisTimeBaseY;

    /** X坐标的线条宽度 **/
    private int mAxisLineWidth;

    /** X坐标线条画笔 **/
    private Paint mSolidLinePaint;

    /** X坐标文字大小 **/
    private int mTextSize;

    /** X坐标文字的高度 **/
    private float mTextHeight;

    // 睡眠各阶段的数据
    private ArrayList<SleepSectionData> mDeepDatas;
    private ArrayList<SleepSectionData> mLightDatas;
    private ArrayList<SleepSectionData> mWakeDatas;

    /** 开始睡眠的index */
    private int mSleepStartIndex;
    /** 结束睡眠的index */
    private int mSleepEndIndex;
    /** 开始睡眠时间 */
    private long mSleepStartTime;
    /** 结束睡眠的时间 */
    private long mSleepEndTime;

    /** 是否有睡眠数据 */
    private boolean hasDatas = false;

    /** 当日睡眠的数据 */
    private DaySleep mDaySleep;

    private Path mLinePath;

    /** 默认的开始睡眠时间 */
    private long mDefaultStartTime;
    /** 默认的结束睡眠时间 */
    private long mDefaultEndTime;
    /**
     * Fixed texts drawn at the two ends of the placeholder when there is no data.
     */
    String mSleepEmptyStartTime;
    String mSleepEmptyEndTime;

    /**
     * Number of equal parts the sleep span is split into: 1 for spans under an hour, otherwise 3.
     * calcParams also divides the width by it, so it must never be 0.
     */
    private int mIntervalTimeNum = 3;
    /**
     * Holds mIntervalTimeNum + 1 times from start to end; only the inner ones are drawn as labels.
     */
    private ArrayList<Long> mIntervalTimeList = new ArrayList<>();
    /**
     * Pixel gap between neighbouring labels, recomputed by calcParams on every draw.
     */
    private float mIntervalTimeWidth = 0f;

    public TodaySleepSimpleChartView(Context context) {
        super(context);
        init(context);
    }

    public TodaySleepSimpleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodaySleepSimpleChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        int measuredWidth = resolveMeasured(widthMeasureSpec, minimumWidth);
        int measuredHeight = resolveMeasured(heightMeasureSpec, minimumHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The desired size is the suggested minimum. UNSPECIFIED returns it, AT_MOST caps it at the
     * spec size (desired 500, AT_MOST 300 gives 300), and EXACTLY or any other mode takes the spec
     * size.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;
            case MeasureSpec.AT_MOST:
                result = desired > specSize ? specSize : desired;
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
        mWakeColor = getResources().getColor(R.color.wake_column_color);
        mDeepColor = getResources().getColor(R.color.deep_sleep_column_color);
        mLightColor = getResources().getColor(R.color.light_sleep_column_color);
        mTextColor = getResources().getColor(R.color.common_black_50);

        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(mLightColor);
        mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_day_column_width);
        // Only a starting value; drawColumn sets the stroke width again for each section.
        mColumnPaint.setStrokeWidth(mColumnWidth);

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
        // The same dimension is used for dash and gap, so dashes and spaces are equal in length.
        float dashPathArg = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        PathEffect effects = new DashPathEffect(new float[] { dashPathArg, dashPathArg }, 0);
        mLinePaint.setPathEffect(effects);

        mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLinePaint = new Paint();
        mSolidLinePaint.setAntiAlias(true);
        mSolidLinePaint.setStyle(Paint.Style.STROKE);
        mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_30));
        mSolidLinePaint.setStrokeWidth(mAxisLineWidth);

        // A sample label is measured once, and that height stands for every label when calcParams
        // places the axis line above the time row.
        String text = "23:50";
        Rect textBound = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), textBound);
        mTextHeight = textBound.height();

        mTimeMarginBottom = getResources().getDimensionPixelSize(R.dimen.today_sleep_time_margin_bottom);
        mTimeMarginTop = getResources().getDimensionPixelSize(R.dimen.today_sleep_time_margin_top);
        mLinePadding = getResources().getDimensionPixelSize(R.dimen.today_sleep_chart_line_padding);
        mChartPadding = getResources().getDimensionPixelSize(R.dimen.today_sleep_chart_padding);
        mBaseLineSpace = getResources().getDimensionPixelSize(R.dimen.today_sleep_chart_baseline_space);

        mLinePath = new Path();

        mDeepSleepColumnHeight = getResources().getDimensionPixelSize(R.dimen.today_sleep_deep_column_height);
        mLightSleepColumnHeight = getResources().getDimensionPixelSize(R.dimen.today_sleep_light_column_height);
        mWakeSleepColumnHeight = getResources().getDimensionPixelSize(R.dimen.today_sleep_wake_column_height);

        mSleepEmptyStartTime = getResources().getString(R.string.sleep_empty_start);
        mSleepEmptyEndTime = getResources().getString(R.string.sleep_empty_end);
        // The default window runs from 22:00 today to 12:00 the next day, in local time. It is
        // computed once here, so it stays tied to the day the view was created.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, DEFAULT_START_HOUR);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        mDefaultStartTime = cal.getTimeInMillis();

        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, DEFAULT_END_HOUR);
        mDefaultEndTime = cal.getTimeInMillis();
    }

    public void setChartData(DaySleep daySleep) {
        mDaySleep = daySleep;
        // A null DaySleep, a zero duration and a negative duration all lead to the placeholder
        // state with the default window.
        if (mDaySleep != null && mDaySleep.getSleepDuraion() != 0) {
            if (mDaySleep.getSleepDuraion() > 0) {
                hasDatas = true;
                mDeepDatas = mDaySleep.getmDeepDatas();
                mLightDatas = mDaySleep.getmLightDatas();
                mWakeDatas = mDaySleep.getmWakeDatas();

                // These values are handled as millisecond times from here on: they are compared
                // with ONE_HOUR, split into label times and formatted by getABHM.
                mSleepStartTime = mDaySleep.getStartSleepIndex();
                mSleepEndTime = mDaySleep.getStopSleepIndex();

                // Widening an equal start and end by one minute keeps the span non-zero. The span
                // then counts as under an hour, so there is one part and two label times, start
                // and start + 60000.
                if (mSleepStartTime == mSleepEndTime) {
                    mSleepEndTime = mSleepEndTime + 60 * 1000L;
                }

                setSleepIndex();

            } else {
                hasDatas = false;
                mSleepStartTime = mDefaultStartTime;
                mSleepEndTime = mDefaultEndTime;
            }
        } else {
            hasDatas = false;
            mSleepStartTime = mDefaultStartTime;
            mSleepEndTime = mDefaultEndTime;
        }
        // Runs in every branch, so the default window also gets label times, although only the
        // data path draws them.
        setSleepIntervalTime();
        TwsLog.d(TAG, "TodaySleepSimpleChartView setChartData hasDatas = " + hasDatas);
        invalidate();
    }

    private void setSleepIntervalTime() {
        mIntervalTimeList.clear();
        // With end before start the list stays empty, so no middle labels are drawn, and
        // mIntervalTimeNum keeps its earlier value.
        if (mSleepEndTime < mSleepStartTime) {
            QRomLog.d(TAG, "data error mSleepEndTime<mSleepStartTime");
        } else {
            if (mSleepEndTime - mSleepStartTime > ONE_DAY_MILLISECONDS) {
                QRomLog.d(TAG, "data mSleepEndTime = " + mSleepEndTime + "\tmSleepStartTime =" + mSleepStartTime);
            }
            // Example: a 7 h span gives 3 parts of 2 h 20 min and 4 times; a 45 min span gives 1
            // part and 2 times, which leaves no middle label.
            if (mSleepEndTime - mSleepStartTime < ONE_HOUR) {
                mIntervalTimeNum = 1;
            }else{
                mIntervalTimeNum = 3;
            }
            // Integer division drops the remainder, so the last time can fall a few milliseconds
            // before mSleepEndTime.
            long temp = (mSleepEndTime - mSleepStartTime) / mIntervalTimeNum;

            for (int i = 0; i <= mIntervalTimeNum; i++) {
                mIntervalTimeList.add(mSleepStartTime + i * temp);
            }

        }
    }

    /** 根据睡眠的三种状态数据确定开始和结束的索引 */
    private void setSleepIndex() {
        int deepStartIndex = 0;
        int deepEndIndex = 0;
        int lightStartIndex = 0;
        int lightEndIndex = 0;
        // Takes the first section's start and the last section's start + length, which gives the
        // outer bounds only if each list is ordered by start index.
        if (mDeepDatas.size() > 0) {
            deepStartIndex = mDeepDatas.get(0).getStartIndex();
            deepEndIndex = mDeepDatas.get(mDeepDatas.size() - 1).getStartIndex()
                    + mDeepDatas.get(mDeepDatas.size() - 1).getLength();
        }

        if (mLightDatas.size() > 0) {
            lightStartIndex = mLightDatas.get(0).getStartIndex();
            lightEndIndex = mLightDatas.get(mLightDatas.size() - 1).getStartIndex()
                    + mLightDatas.get(mLightDatas.size() - 1).getLength();
        }
        // Only deep and light sections set the range. An empty list is left out of the start
        // comparison and adds 0 to the end comparison.
        if (mDeepDatas.size() == 0) {
            mSleepStartIndex = lightStartIndex;
        } else if (mLightDatas.size() == 0) {
            mSleepStartIndex = deepStartIndex;
        } else {
            mSleepStartIndex = (deepStartIndex > lightStartIndex) ? lightStartIndex : deepStartIndex;
        }
        // The end is the larger of the two ends. Example: deep ends at 400 and light at 520, so
        // the end is 520.
        mSleepEndIndex = deepEndIndex < lightEndIndex ? lightEndIndex : deepEndIndex;

        // The clamp keeps the end at or after the start, so the unitWidth divisor in onDraw is at
        // least 1.
        if (mSleepEndIndex < mSleepStartIndex) {
            mSleepEndIndex = mSleepStartIndex;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is recomputed on every draw from getWidth and getHeight, because onSizeChanged
        // stores nothing.
        calcParams();
        if (!hasDatas) {
            drawEmptyViews(canvas);
        } else {
            // Splits the inner width evenly across the index range, counting both ends. Example:
            // width 1080, padding 40 and range 0..999 give 1000 / 1000 = 1 px per index.
            unitWidth = (float) (getWidth() - 2 * mChartPadding) / (float) (mSleepEndIndex - mSleepStartIndex + 1);
            drawSleepColumn(canvas);
            drawText(canvas);
        }
        TwsLog.d(TAG, "TodaySleepChartView onDraw finish");
    }

    private void calcParams() {
        mChartHeight = getHeight();
        mChartWidth = getWidth();

        // The label row's y is its text baseline; the axis line sits one label height plus the top
        // margin above it.
        mXAxisTimeBaseY = mChartHeight - mTimeMarginBottom;
        mXAxisBaseY = mChartHeight - mTimeMarginBottom - mTextHeight - mTimeMarginTop;

        // Splits the inner width into the same number of parts as the time span, so label i lands
        // at padding + i × gap.
        mIntervalTimeWidth = (float) (mChartWidth - 2 * mChartPadding) / (float) mIntervalTimeNum;
    }

    private void drawEmptyViews(Canvas canvas) {
        // The placeholder spans from mLinePadding at each side rather than from mChartPadding.
        float startX = mLinePadding;
        float stopX = mChartWidth - mLinePadding;
        // The two dashed lines sit one and two mBaseLineSpace above the axis line.
        float lowerLineY = mXAxisBaseY - mBaseLineSpace;
        float higherLineY = lowerLineY - mBaseLineSpace;
        // 画X轴的基线
        mLinePath.reset();
        mLinePath.moveTo(startX, mXAxisBaseY);
        mLinePath.lineTo(stopX, mXAxisBaseY);
        canvas.drawPath(mLinePath, mSolidLinePaint);
        // 画基线上方两条虚线
        mLinePath.reset();
        mLinePath.moveTo(startX, lowerLineY);
        mLinePath.lineTo(stopX, lowerLineY);
        canvas.drawPath(mLinePath, mLinePaint);
        mLinePath.reset();
        mLinePath.moveTo(startX, higherLineY);
        mLinePath.lineTo(stopX, higherLineY);
        canvas.drawPath(mLinePath, mLinePaint);

        // 画X轴时间分割点
        canvas.drawText(mSleepEmptyStartTime, startX, mXAxisTimeBaseY, mTextPaint);
        canvas.drawText(mSleepEmptyEndTime, stopX, mXAxisTimeBaseY, mTextPaint);
    }

    /**
     * Later calls paint over earlier ones, so where sections overlap, wake covers light and light
     * covers deep.
     */
    private void drawSleepColumn(Canvas canvas) {
        // 深睡数据
        drawColumn(canvas, mDeepDatas, mDeepColor, mDeepSleepColumnHeight);
        // 浅睡数据
        drawColumn(canvas, mLightDatas, mLightColor, mLightSleepColumnHeight);
        // 醒着的状态
        drawColumn(canvas, mWakeDatas, mWakeColor, mWakeSleepColumnHeight);
    }

    private void drawColumn(Canvas canvas, ArrayList<SleepSectionData> mDatas, int mColor, int height) {
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            /** 起始时间的索引 */
            int dataStartIndex = mDatas.get(i).getStartIndex();
            /** 数据长度 */
            int dataLength = mDatas.get(i).getLength();

            // Each section is drawn as one thick vertical line centred on its span. Example:
            // padding 40, start 10, range start 0, length 4, unit 2 gives x = 40 + 12 × 2 = 64,
            // and a stroke of 8 covers 60 to 68.
            float colunmnX = mChartPadding + (dataStartIndex - mSleepStartIndex + dataLength / 2f) * unitWidth;
            float startY = mXAxisBaseY;
            // Bars grow upward from the axis line by a fixed height for each state, not by any
            // amount in the data.
            float stopY = startY - height;
            float columnWidht = dataLength * unitWidth;

            mColumnPaint.setColor(mColor);
            // With the paint's default butt cap the stroke width alone sets the bar width, and the
            // paint keeps the last section's width and colour afterwards.
            mColumnPaint.setStrokeWidth(columnWidht);
            canvas.drawLine(colunmnX, startY, colunmnX, stopY, mColumnPaint);
        }
    }

    private void drawText(Canvas canvas) {
        // Start and end labels are centred on the inner edges, so half of each label reaches into
        // the padding.
        String startTimeText = String.valueOf(TimeUtils.getInstance().getABHM(mSleepStartTime));
        String endTimeText = String.valueOf(TimeUtils.getInstance().getABHM(mSleepEndTime));
        canvas.drawText(startTimeText, mChartPadding, mXAxisTimeBaseY, mTextPaint);
        canvas.drawText(endTimeText, mChartWidth - mChartPadding, mXAxisTimeBaseY, mTextPaint);
        drawIntervalText(canvas);
        // The axis line is drawn last, on top of the bars' bottom ends.
        mLinePath.reset();

        mLinePath.moveTo(mChartPadding, mXAxisBaseY);
        mLinePath.lineTo(getWidth() - mChartPadding, mXAxisBaseY);

        canvas.drawPath(mLinePath, mSolidLinePaint);
    }

    /** 画中间的时间 */
    private void drawIntervalText(Canvas canvas) {
        for (int i = 0; i < mIntervalTimeList.size(); i++) {
            // The first and last times are skipped because drawText already printed the start and
            // end labels at those spots.
            if(i!=0&& i!=mIntervalTimeList.size()-1) {
                String text = String.valueOf(TimeUtils.getInstance().getABHM(mIntervalTimeList.get(i)));
                canvas.drawText(text, mChartPadding + mIntervalTimeWidth * i, mXAxisTimeBaseY, mTextPaint);
            }
        }
    }

}
