/*
 * Draws a bar chart of daily sport durations as a custom View, with 7 columns for WEEK or 30 for
 * MONTH. setChartData stores the list and chart type, then calls calcProperty to load the column
 * count, width and spacing from resources. It then sets the vertical scale from the data peak and
 * the target of 30, and can start a ValueAnimator whose fraction drives redraws. onSizeChanged
 * turns the view height into a column band between mColumnViewTop and mColumnViewBottom, and
 * onDraw draws a faint baseline and the date labels beneath it. Column x positions are measured
 * from the right edge, so index 0 is the rightmost; date labels are measured from the left edge.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawSportData;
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
 * 运动引导图的柱状图
 */
public class SportDataChartGuideView extends View {
    private static final String TAG = "PedometerChartView" + Constants.WATCHTAG;

    /**
     * Fixed target: a duration at or above 30 gets the complete color in drawColumn, it is passed
     * to ChartUtils with the data peak to build mStepMax, and it is the label printed beside the
     * dashed line.
     */
    private static final int TARGET_VALUE = 30;  // 步数的目标值

    /**
     * Set by calcProperty to 7 (WEEK) or 30 (MONTH); YEAR leaves whatever the previous call set.
     */
    private int mColumnNum;          // 列数
    /**
     * Columns are drawn as thick lines, so this value is also the stroke width of both column
     * paints.
     */
    private int mColumnWidth;
    private int mColumnPadding;
    private int mFirstColumnPaddingRight;  //第一列距离右边边界的距离
    private Paint mColumnPaint;            // 柱状图画笔
    private Paint mColumnAnimPaint;       // 带动画效果的柱状图画笔
    private float mColumnMaxHeight;        // 柱状图区域的最大高度(从离顶部的高度差开始到离底部的高度差为止的范围)
    private float mColumnViewTop;          // 柱状图区域的顶部(从离顶部的高度差开始的位置)
    private float mColumnViewBottom;       // 柱状图区域的底部(离底部的高度差)
    private float mColumnMinHeight;        // 柱状图最小高度

    /**
     * Height reserved under the columns for the date row; getColumnViewHeight subtracts it from
     * the view height.
     */
    private int mDateViewHeight;
    /**
     * Used directly as the text baseline y of every date label, so it is measured from the top of
     * the view.
     */
    private float mDateViewTop;

    private Paint mLinePaint;           // 目标线和底部数字的直线画笔
    /**
     * Faint solid baseline paint used by onDraw, stroke 0.5px at 20% opacity.
     */
    private Paint mSolidLine;
    /**
     * Single reusable path; each drawing step resets it before adding its own segment.
     */
    private Path mLinePath;
    private Paint mTextPaint;           // 目标线右侧的字体画笔
    private Paint mTextTodayPaint;           // "今日"文字的画笔
    private float mTextHeight;          // 目标线右侧的字体的高度

    private Typeface robotoRegular;

    private int mCompleteColor;         // 步数大于目标值的颜色
    private int mNotCompleteColor;      // 步数小于目标值的颜色
    private int mNotStepColor;          // 步数为0的颜色
    private int mTextColor;
    private int mTextColorLight;
    private int mTextSize;              // 目标线右侧的字体大小
    private float mStepMaxY;              // 最大步数对应的位置(柱状图区域的顶部)

    private int mNoRecordLinePadding;  //底部实线距离左右边界的间距

    private ArrayList<DrawSportData> mDrawDatas;

    private int mStepMax;       // 数据中最大步数，与mStepTarget比较得出
    private int mStepTarget = TARGET_VALUE;      // 目标步数

    private int mTargetTextPaddingRight;
    private int mTargetLinePaddingRight;

    /**
     * Created lazily by initAnimation and reused for later setChartData calls.
     */
    private ValueAnimator mAnimator;
    /**
     * Animation progress on a 0..1 scale; drawAnimColumn picks a phase from it, and the end or
     * cancel listener sets it to 1.
     */
    private float mAnimScale;
    /**
     * Last progress value seen, so an update with the same fraction does not trigger another
     * invalidate.
     */
    private float mTmpAnimScale;                 // 上次的缩放比例
    /**
     * True while animated drawing is wanted; drawColumn uses it to choose between drawAnimColumn
     * and drawResultColumn.
     */
    private boolean mPlayAnim = false;
    private boolean mShowToday;

    /**
     * Only WEEK and MONTH have branches in calcProperty and drawDate; YEAR draws no date labels
     * and keeps the previous column layout.
     */
    public enum CHART_TYPE {
        WEEK,
        MONTH,
        YEAR
    }

    private CHART_TYPE mChartType = CHART_TYPE.WEEK;

    /**
     * Every constructor funnels into init so the paints and dimensions exist before any measuring
     * or drawing.
     */
    public SportDataChartGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SportDataChartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SportDataChartGuideView(Context context) {
        super(context);
        init(context);
    }

    /**
     * No content size is computed; both axes resolve against the suggested minimum, which comes
     * from the background and minimum size attributes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minWidth = getSuggestedMinimumWidth();
        final int minHeight = getSuggestedMinimumHeight();

        final int w = resolveMeasured(widthMeasureSpec, minWidth);
        final int h = resolveMeasured(heightMeasureSpec, minHeight);
        setMeasuredDimension(w, h);
    }

    /**
     * EXACTLY takes the parent size, UNSPECIFIED takes the desired size, AT_MOST takes the smaller
     * of the two. Example: wrap_content with a 600px limit and a 200px minimum gives 200.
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

    /**
     * Recomputes the column band whenever the size changes, since every vertical position in the
     * drawing methods depends on it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mTextSize / 2 is integer division, so a 31px text size adds 15, not 15.5, before the
        // text height is added.
        mColumnViewTop = (mTextSize / 2) + mTextHeight;                //计算两条目标线(1. 表示目标的虚线,2.表示步数为0的实线)底部 至图表上底部的距离

        // Example: a 400px tall view with a 60px date row puts the column bottom at y=340.
        mColumnViewBottom = getColumnViewHeight(); //计算柱体最下方的 底线至图表底部的距离

        // The tallest value, mStepMax, maps to this y, so a full-height column reaches the top of
        // the band.
        mStepMaxY = mColumnViewTop;    //图表上"步数"字样的底线的距离(距离图表上底部)

        mColumnMaxHeight = mColumnViewBottom - mColumnViewTop; // 用图表自身高度 - mColumnViewTop和mColumnViewBottom 计算出 最大高度  即:仅仅是柱体的高度

    }

    /**
     * Builds every paint and reads every fixed dimension once; calcProperty later adds the
     * per-type widths to these paints, so it relies on them already existing.
     */
    private void init(Context context) {
        // Reuses a cached typeface when one is registered under the key; otherwise it loads the
        // font asset and registers it.
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if (robotoRegular == null)
        {
            robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular", "fonts/Roboto-Regular.ttf");
        }
        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));   //设置柱体填充色
        // mColumnWidth is still 0 here; calcProperty sets the real stroke width once the chart
        // type is known.
        mColumnPaint.setStrokeWidth(mColumnWidth);  //柱体的宽度

        mColumnAnimPaint = new Paint();
        mColumnAnimPaint.setAntiAlias(true);
        mColumnAnimPaint.setStyle(Paint.Style.FILL);
        mColumnAnimPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        mColumnAnimPaint.setStrokeWidth(mColumnWidth);

        // 设置画笔
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
        mLinePaint.setStrokeWidth(0.5f);
        // 设置虚线效果
        float dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        // Dash and gap are both the same dimension, with phase 0, so the target line starts with a
        // dash at its first point.
        PathEffect effects = new DashPathEffect(new float[] { dimensionPixelSize, dimensionPixelSize}, 0.0f);
        mLinePaint.setPathEffect(effects);

        mNotStepColor = getResources().getColor(R.color.pedometer_not_step);
        mNotCompleteColor = getResources().getColor(R.color.pedometer_not_complete);
        mCompleteColor = getResources().getColor(R.color.pedometer_complete);

        mTextColor = getResources().getColor(R.color.healthkit_title_color);
        mTextColorLight = getResources().getColor(R.color.healthkit_title_color);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_20));
        mTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);

        //  底部的实线画笔
        mSolidLine = new Paint();
        mSolidLine.setAntiAlias(true);
        mSolidLine.setStyle(Paint.Style.STROKE);
        mSolidLine.setColor(getResources().getColor(R.color.healthkit_title_color));
        mSolidLine.setStrokeWidth(0.5f);
        // Integer math: 255 * 20 / 100 = 51, which is 20% opacity.
        mSolidLine.setAlpha(255 * 20 / 100);

        String text = "";
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        mTextPaint.setTypeface(robotoRegular);

        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);
        mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        mTextTodayPaint.setTextSize(mTextSize);

        mTextHeight = bounds.height();

        mDateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);

        mColumnMinHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        mNoRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
        mTargetLinePaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_line_padding_right);
        mTargetTextPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_padding_right);
        mDateViewTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);

        mLinePath = new Path();
    }

    /**
     * ofFloat(0, 0.8) over 1000 ms, but the update listener reads getAnimatedFraction, which runs
     * from 0 to 1 whatever the end value is.
     */
    private void initAnimation() {
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator = ValueAnimator.ofFloat(0.0f, 0.8f); //在1000ms内把一个值从 0.0 变到 0.8
            mAnimator.setDuration(1000);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending or cancelling returns the state to the final, non-animated look for
                    // the next draw.
                    mPlayAnim = false;
                    mAnimScale = 1;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mPlayAnim = false;
                    mAnimScale = 1;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction is the interpolated progress in 0..1, which is the scale the
                    // phase thresholds in drawAnimColumn expect.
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
     * Convenience overload that passes false for showToday.
     */
    public void setChartData(ArrayList<DrawSportData> datas, CHART_TYPE chartType, boolean isWithAnim) {
        setChartData(datas, chartType, isWithAnim, false);
    }

    /**
     * Order matters: the chart type is stored before calcProperty branches on it, and mStepMax is
     * rebuilt from the new list before any redraw divides by it.
     */
    public void setChartData(ArrayList<DrawSportData> datas, CHART_TYPE chartType, boolean isWithAnim, boolean showToday) {
        TwsLog.d(TAG, "PedometerChart setChartData");
        mShowToday = true;
        mDrawDatas = datas;
        mChartType = chartType;

        calcProperty();

        mStepTarget = TARGET_VALUE;
        // The target is passed in with the data peak, so the scale also accounts for the target
        // when the data stays below it.
        mStepMax = ChartUtils.maxValue(ChartUtils.getMaxSportValue(mDrawDatas), mStepTarget);
        mPlayAnim = isWithAnim;
        if (mPlayAnim) {
            initAnimation();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }
            mAnimator.start();
        }
        // Requests a redraw even when no animation runs, so new data appears at once.
        invalidate();
    }

    /**
     * Reads column count, width, spacing and right padding for the current type from resources;
     * YEAR matches neither branch and changes nothing.
     */
    private void calcProperty() {
        if (mChartType == CHART_TYPE.WEEK) {
            // One column per day of the week.
            mColumnNum = 7;  //柱体数量
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width); //柱体的宽度
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_padding); //相邻两个柱体 边与边的距离
            mFirstColumnPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_fisrt_column_padding_right); //第一列距离图表右边边界的距离

            if (mColumnPaint != null) {
                mColumnPaint.setStrokeWidth(mColumnWidth);//柱体的宽度
            }

            if (mColumnAnimPaint != null) {
                mColumnAnimPaint.setStrokeWidth(mColumnWidth);
            }
        } else if (mChartType == CHART_TYPE.MONTH) {
            // One column per day across the month view.
            mColumnNum = 30;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);   //柱体的宽度
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_padding); //相邻两个柱体 边与边的距离
            mFirstColumnPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_fisrt_column_padding_right); //第一列距离图表右边边界的距离

            if (mColumnPaint != null) {
                mColumnPaint.setStrokeWidth(mColumnWidth);
            }
        }
    }

    /**
     * Draws the solid baseline across the view, inset by mNoRecordLinePadding on both sides, then
     * the date row. Example: width 1080 with a 40px inset gives a line from x=40 to x=1040.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 底部实现 绘制的坐标位置,左左边边线从  没有记录间隔 开始到有记录间隔结束
        float mDScale = mNoRecordLinePadding;
        float mDScale2 = getWidth() - mNoRecordLinePadding;   //图表宽度减去没有记录间隔
        // The baseline sits half a text size above the column bottom; with a 340px bottom and 30px
        // text it is at y=325.
        float mFScale = getColumnViewHeight() - mTextSize/2;  //图表高度减去文字的大小的一半

        mLinePath.reset();
        mLinePath.moveTo(mDScale, mFScale); //画笔起始点
        mLinePath.lineTo(mDScale2, mFScale); //画笔终止点
        canvas.drawPath(mLinePath, mSolidLine); //画线

        // 绘制文字
        drawDate(canvas);

        TwsLog.d(TAG, "PedometerChart onDraw finish");
    }

    // mDateViewHeight  文字高度 + 文字距离顶部的距离, 图表的总高度减去 文字部分的高度  即柱体最底部 至图表最底部的坐标点()
    private int getColumnViewHeight() {
        // Read from the live height on each call, so it stays correct even before onSizeChanged
        // has refreshed mColumnViewBottom.
        return getHeight() - mDateViewHeight;
    }

    /**
     * Places the dashed target line in proportion to the target within mStepMax. Example: max 60,
     * target 30, band top 20 and band height 300 give y = 20 + 300 * 30 / 60 = 170. When the
     * target is not below the max, the line sits at the band top.
     */
    private void drawLineAndText(Canvas canvas) {
        float end = getWidth() - mTargetLinePaddingRight;
        float start, textStart;

        if (mStepTarget < mStepMax) {
            start = mStepMaxY + mColumnMaxHeight * (mStepMax - mStepTarget) / mStepMax;
            textStart = start + mTextHeight / 2;
        } else {
            start = mStepMaxY;
            textStart = start * 3;
        }
        // 防止存在步数很大的情况下, 目标线离底边很近的情况没有看到曲线
        if (start > mColumnViewBottom - mColumnMinHeight) {
            start = mColumnViewBottom - mColumnMinHeight;
        }

        // Left edge of the leftmost column. Example WEEK: width 1080, 7 columns of 40, spacing
        // 100, right padding 50 gives 1080 - 280 - 600 - 50 = 150.
        float stopX = getWidth() - mColumnNum * mColumnWidth - (mColumnNum - 1) * mColumnPadding - mFirstColumnPaddingRight;
        mLinePath.reset();
        mLinePath.moveTo(end, start);
        mLinePath.lineTo(stopX, start);
        canvas.drawPath(mLinePath, mLinePaint);

        String s = String.valueOf(TARGET_VALUE);

        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Index of the leftmost column (6 for WEEK, 29 for MONTH), used to place the label just
        // left of it.
        int num = 6;
        if (mChartType == CHART_TYPE.WEEK) {
            num = 6;
        } else if (mChartType == CHART_TYPE.MONTH) {
            num = 29;
        }
        // Right-aligned, so the text ends 10px left of the leftmost column's left edge; with the
        // numbers above that is 1080 - 50 - 600 - 40 - 10 = 380... with num 6 this gives 380 minus
        // nothing else, i.e. x=380 for that layout.
        float dTextX = getWidth() - mFirstColumnPaddingRight - (mColumnPadding + mColumnWidth) * num - mColumnWidth -10;//文字距离右边边界间隙
        canvas.drawText(s, dTextX, textStart, mTextPaint);

        // 底部数字线
        float start2 = end;
        // Same x as the dashed line's left end, so both lines span from the right inset to the
        // leftmost column.
        float end2 = getWidth() - mColumnNum * mColumnWidth - (mColumnNum - 1) * mColumnPadding - mFirstColumnPaddingRight;

        mLinePath.reset();
        mLinePath.moveTo(start2, mColumnViewBottom);
        mLinePath.lineTo(end2, mColumnViewBottom);
        canvas.drawPath(mLinePath, mLinePaint);
    }

    /**
     * Walks column slots from right to left, colors each by its duration and scales its height by
     * mStepMax, then draws it animated or final.
     */
    private void drawColumn(Canvas canvas) {
        float start, end, x;
        int stepValue;
        boolean isStepComplete;
        start = mColumnViewBottom;
        for (int i = 0; i < mColumnNum; i++) {
            isStepComplete = false;
            int color;
            // Slots past the end of the list are treated as zero, so a short list leaves the
            // left-hand columns empty.
            if (i < mDrawDatas.size()) {
                DrawSportData pedometerData = mDrawDatas.get(i);
                stepValue = pedometerData.getSportDuration();
                if (stepValue >= TARGET_VALUE) {
                    isStepComplete = true;
                }
            } else {
                stepValue = 0;
            }

            // Negative durations are clamped to zero and share the no-step color.
            if (stepValue <= 0) {
                stepValue = 0;
                color = mNotStepColor;
            } else if (isStepComplete) {
                color = mCompleteColor;
            } else {
                color = mNotCompleteColor;
            }
            // Float division scales the value into the band. Example: band 300, max 60, value 45
            // gives 225px.
            float columnHeight = mColumnMaxHeight * stepValue / (float)mStepMax;     //计算出当前需要设置的柱体的高度
            // Zero or tiny values still show a stub of the minimum height.
            if (columnHeight < mColumnMinHeight) { //如果柱体的高度小于最小高度
                columnHeight = mColumnMinHeight;
            }

            end = mColumnViewBottom - columnHeight;

            // Column centers step left from the right edge. Example: width 1080, right padding 50,
            // spacing 100, width 40: i=0 gives 1010, i=1 gives 870.
            x = getWidth() - mFirstColumnPaddingRight - (mColumnPadding + mColumnWidth) * i - mColumnWidth / 2;

            TwsLog.d(TAG, "stepValue:" + stepValue + " columnHeight:" + columnHeight + " columnStopY:" + end + " columnStartY:" + start + " columnX:" + x);
            if (mPlayAnim) {
                drawAnimColumn(canvas, i, x, start, x, columnHeight, color, isStepComplete);
            } else {
                drawResultColumn(canvas, x, x, start, end, color);
            }

            // 顶部显示今日步数值
            if (mShowToday) {
                // Only column 0, the rightmost, gets a value label, drawn centered 5px plus half a
                // text height above its top.
                if (i == 0) {
                    String s1 = Integer.toString(stepValue) + HealthKitApplication.g_Context.getResources().getString(R.string.sport_chart_target_unit_text);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(s1, x, end - mTextHeight / 2 - 5, mTextPaint);
                }
            }
        }

    }
    /**
     * A column is one thick line whose stroke width equals the column width; the default butt cap
     * ends it exactly at startY and stopY.
     */
    private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int color) {
        mColumnPaint.setColor(color);   // 设置柱体颜色

        canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
    }

    /**
     * Columns from index 2 on animate over progress 0..0.6; columns 0 and 1 use a later window
     * from 0.1 to 0.8. setColor also resets the paint alpha to the color's own alpha, so the alpha
     * read next does not carry fades over from earlier frames.
     */
    private void drawAnimColumn(Canvas canvas, int columnPos, float startX, float startY, float stopX, float columnHeight, int color, boolean isCompleted) {
        mColumnAnimPaint.setColor(color);

        int alpha = mColumnAnimPaint.getAlpha();
        if (columnPos >= 2) {
                // 0到0.2时, 透明度从0线性增长到原值
                // 0到0.4时, 柱体从底部慢慢增长到目标高度
                // 0.4到0.6时, 达标的柱体透明度再变化一次
                // 0.6之后, 显示最终的柱体
                if (mAnimScale <= 0.2) {
                    // Example: at progress 0.1 the factor is 0.5, so a color alpha of 255 becomes
                    // 127.
                    mColumnAnimPaint.setAlpha((int) (mAnimScale * 5 * alpha));  // 透明度从0线性增长到原值
                } else {
                    mColumnAnimPaint.setAlpha(alpha);
                }

                if (mAnimScale <= 0.4) {
                    // Height grows by progress * 2.5, so a 200px column is 100px tall at 0.2 and
                    // full at 0.4.
                    float yAnim = mColumnViewBottom - mAnimScale * columnHeight * 10f /4 ;
                    // 慢慢增长
                    canvas.drawLine(startX, startY, stopX, yAnim, mColumnAnimPaint);
                } else if (mAnimScale >= 0.4 && mAnimScale <= 0.6) {
                    float yAnim = mColumnViewBottom - columnHeight;
                    if (isCompleted) {
                        // For completed columns the factor is (p - 0.2) * 2.5, so alpha goes from
                        // half at 0.4 to full at 0.6.
                        mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.2) * 10 / 4 * alpha));
                    } else {
                        mColumnAnimPaint.setAlpha(alpha);
                    }
                    canvas.drawLine(startX, startY, stopX, yAnim, mColumnAnimPaint);
                } else {
                    float yAnim = mColumnViewBottom - columnHeight;
                    // Past 0.6 these columns are drawn exactly as in the non-animated path.
                    drawResultColumn(canvas, startX, stopX, startY, yAnim, color);
                }

        } else {
            // 0.1到0.3时, 透明度从0线性增长到原值
            // 0.1到0.6时, 柱体从底部慢慢增长到目标高度
            // 0.6到0.8时, 达标的柱体透明度再变化一次
            // 0.8之后, 显示最终的柱体
            if (mAnimScale >= 0.1 && mAnimScale <= 0.3) {
                // Factor (p - 0.1) * 5: half alpha at 0.2, full at 0.3.
                mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.1) * 10 / 2 * alpha));
            } else {
                mColumnAnimPaint.setAlpha(alpha);
            }

            if (mAnimScale >= 0.1 && mAnimScale <= 0.6) {  // 占了总时间的0.5
                // Factor (p - 0.1) * 2: half height at 0.35, full height at 0.6.
                float yAnim = mColumnViewBottom - (mAnimScale - 0.1f) * columnHeight * 10f / 5f;
                // 慢慢增长
                canvas.drawLine(startX, startY, stopX, yAnim, mColumnAnimPaint);
            } else if (mAnimScale >= 0.6 && mAnimScale <= 0.8) { // 占了总时间的0.2
                float yAnim = mColumnViewBottom - columnHeight;
                if (isCompleted) {      //如果步数达标,
                    // Factor (p - 0.4) * 2.5: half alpha at 0.6, full at 0.8.
                    mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.4) * 10 / 4 * alpha));
                } else {
                    mColumnAnimPaint.setAlpha(alpha);
                }
                canvas.drawLine(startX, startY, stopX, yAnim, mColumnAnimPaint);
            } else if (mAnimScale >= 0.8) {
                float yAnim = mColumnViewBottom - columnHeight;
                drawResultColumn(canvas, startX, stopX, startY, yAnim, color);
            }
        }
    }

    /**
    * 绘制图表底部 时间文字
    */
    private void drawDate(Canvas canvas) {
        // Draws labels at the fixed baseline mDateViewTop, with formatters built from the default
        // locale on every call.
        float yStart = mDateViewTop;
        long currentTime = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
        SimpleDateFormat dateFormatOfDayStr = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat dateFormatOfMonthStr = new SimpleDateFormat("MM", Locale.getDefault());
        String mDateFormatStr = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat dateFormatShow = new SimpleDateFormat(mDateFormatStr, Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // In WEEK, slot i uses offset 7-i from getnDaysAgo. When isSameMonth matches it with
        // offset 8-i, only the day number is shown; otherwise the full chart_dateFormat pattern is
        // used. Slot 0 always uses the full pattern.
        if (mChartType == CHART_TYPE.WEEK) {

            for (int i=0; i<7; i++) {
                if (i == 0) {
                    long firstTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 7);
                    String firstStr = dateFormatShow.format(new Date(firstTime));
                    float dTextX = mFirstColumnPaddingRight + mColumnWidth/2;
                    canvas.drawText(firstStr, dTextX, yStart, mTextPaint);
                    continue;
                }
                long lastTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 7-i+1);
                long tempTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 7-i);
                String str;
                if (TimeUtils.getInstance().isSameMonth(lastTime, tempTime)) {
                    str = dateFormatOfDayStr.format(new Date(tempTime));
                } else {
                    str = dateFormatShow.format(new Date(tempTime));
                }

                float dTextX = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth) * i + mColumnWidth / 2;
                // The last slot shows the today string instead, with mTextTodayPaint's default
                // left alignment, starting 20px left of the slot center.
                if (i == 6) {
                    str = getResources().getString(R.string.pedometer_today);
                    canvas.drawText(str, dTextX-20f, yStart, mTextTodayPaint);
                } else {
                    canvas.drawText(str, dTextX, yStart, mTextPaint);
                }
            }

        } else if (mChartType == CHART_TYPE.MONTH) {
            // MONTH labels only slots 0, 6, 12, 18, 24 and 29, using offsets 30, 24, 18, 12 and 6
            // and then the today string. Each later label drops to day-only when it is in the same
            // month as the label before it.
            long firstTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 30);
            String firstStr = dateFormatShow.format(new Date(firstTime));
            float dTextX = mFirstColumnPaddingRight + mColumnWidth/2;
            canvas.drawText(firstStr, dTextX, yStart, mTextPaint);

            long secondTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 24);
            String secondStr;
            if (TimeUtils.getInstance().isSameMonth(firstTime, secondTime)) {
                secondStr = dateFormatOfDayStr.format(new Date(secondTime));
            } else {
                secondStr = dateFormatShow.format(new Date(secondTime));
            }
            dTextX = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth/2;
            canvas.drawText(secondStr, dTextX, yStart, mTextPaint);

            long thirdTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 18);
            String thirdStr;
            if (TimeUtils.getInstance().isSameMonth(secondTime, thirdTime)) {
                thirdStr = dateFormatOfDayStr.format(new Date(thirdTime));
            } else {
                thirdStr = dateFormatShow.format(new Date(thirdTime));
            }
            dTextX = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth) * 12 + mColumnWidth/2;
            canvas.drawText(thirdStr, dTextX, yStart, mTextPaint);

            long forthTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 12);
            String forthStr;
            if (TimeUtils.getInstance().isSameMonth(thirdTime, forthTime)) {
                forthStr = dateFormatOfDayStr.format(new Date(forthTime));
            } else {
                forthStr = dateFormatShow.format(new Date(forthTime));
            }
            dTextX = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth) * 18 + mColumnWidth/2;
            canvas.drawText(forthStr, dTextX, yStart, mTextPaint);

            long fifthTime = TimeUtils.getInstance().getnDaysAgo(currentTime, 6);
            String fifthStr;
            if (TimeUtils.getInstance().isSameMonth(forthTime, fifthTime)) {
                fifthStr = dateFormatOfDayStr.format(new Date(fifthTime));
            } else {
                fifthStr = dateFormatShow.format(new Date(fifthTime));
            }
            dTextX = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth) * 24 + mColumnWidth/2;
            canvas.drawText(fifthStr, dTextX, yStart, mTextPaint);

            String sixthStr = getResources().getString(R.string.pedometer_today);
            dTextX = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth) * 29 + mColumnWidth/2;
            // Drawn with left alignment, starting 10px left of the last slot center.
            canvas.drawText(sixthStr, dTextX-10f, yStart, mTextTodayPaint);
        }
    }
}
