/*
 * Draws a heart-rate range chart: one vertical bar per day, running from that day's minimum to its
 * maximum, over dashed grid lines labelled 180, 110 and 40 and a solid bottom axis, with a row of
 * date labels underneath. A caller passes the list through setChartData, which stores it with the
 * chart type, may start a one-second 0-to-1 animator, and asks for a redraw. Every onDraw
 * recomputes the vertical baselines from the view height and the column width and gap from the
 * view width, so the layout follows size changes. mTextPaint is shared by the grid labels and the
 * dates, so each drawing method sets its alignment and size before use.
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
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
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

public class HeartRateChartView extends View {
    /**
     * Used for debugging.
     */
    private static final String TAG = "HeartRateChartView" + Constants.WATCHTAG;
    /**
     * Ends of the value scale: maxima are clamped into 40..180, and the top grid label is printed
     * from BASE_HIGH.
     */
    private static final int BASE_HIGH = 180;
    private static final int BASE_LOW = 40;
    /**
     * Heights measured upward from the bottom of the column area, not y coordinates; drawing code
     * turns them into y with getColumnViewHeight() minus the height.
     */
    private float mHBaseHigh = 0;
    private float mHBaseLow = 0;
    private float mHMax = 0;
    private float mHMin = 0;
    private Paint mColumnPaint;

    private Paint staticColumnPaint;
    private Paint axisLinePaint;
    private Paint mTextPaint;
    private Paint todayTextPaint;
    public enum HEART_TYPE {
        WEEK, MONTH, YEAR
    }
    private Paint linePaint;
    private int mMaxHeart = 0;
    private int mMinHeart = 0;
    /**
     * Bar thickness and gap between bars in pixels, set by calcDrawPadding on every draw and still
     * 0 before the first draw.
     */
    private int mColumnWidth;
    private int mColumnPadding;
    private HEART_TYPE mChartType;
    /**
     * Text size in pixels, used as the text height when placing the margins and the date row.
     */
    private float mTextHeight = 0;
    ArrayList<DrawHeartData> mDrawDatas;
    ArrayList<DayHealth> listDayHealth;
    private int mColumnNum;
    private Path linePath;
    /**
     * Shortest bar drawn, so a day whose minimum equals its maximum still shows a visible bar.
     */
    private int mMinColumnHeight = 0;
    /**
     * Length of the differently coloured cap drawn at each end of a bar.
     */
    private float onedDp = 0;
    private ValueAnimator valueAnimator;
    /**
     * Animated fraction from 0 to 1 read by drawAnimColumn; set to 1 when the animation ends or is
     * cancelled.
     */
    private float scaleAnim;
    private boolean isAllAnim = false;
    /**
     * Horizontal inset on both sides: grid lines run from it to the width minus it, and the first
     * column starts at it.
     */
    private int mTargetLinePadding;
    /**
     * Set by setChartData; when there is no data, the grid is drawn only if this is 1.
     */
    private int mTypeData = 1;
    /**
     * Fraction seen at the previous update, so an unchanged value does not trigger another redraw.
     */
    private float tmpScaleAnim;
    private Typeface robotoRegular;
    public HeartRateChartView(Context context) {
        super(context);
        init(context);
    }

    public HeartRateChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeartRateChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the paints and both dimension values are loaded once per
     * view.
     */
    private void init(Context context) {
        initPaint();
        mMinColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        mTargetLinePadding = getResources().getDimensionPixelSize(R.dimen.chart_target_line_padding);
    }

    /**
     * 加载paint配置
     */
    private void initPaint() {
        // The typeface is looked up by key and registered from the font asset when the lookup
        // yields null.
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if (robotoRegular == null) {
            robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular", "fonts/Roboto-Regular.ttf");
        }
        // Bars are drawn as thick lines, so stroke width is the bar thickness; mColumnWidth is
        // still 0 here, and calcDrawPadding sets the real width before each draw.
        if (mColumnPaint == null) {
            mColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mColumnPaint.setStyle(Paint.Style.FILL);
            mColumnPaint.setColor(getResources().getColor(R.color.heart_1));
            mColumnPaint.setStrokeWidth(mColumnWidth);
        }
        if (staticColumnPaint == null) {
            staticColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            staticColumnPaint.setStyle(Paint.Style.FILL);
            staticColumnPaint.setColor(getResources().getColor(R.color.static_heart_1));
            staticColumnPaint.setStrokeWidth(mColumnWidth);
        }

        // Dashed grid paint with equal dash and gap lengths taken from one dimension.
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(getResources().getColor(R.color.common_black_80));
            linePaint.setStrokeWidth(0.5f);
            float dash_lenght = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
            PathEffect effects = new DashPathEffect(new float[] { dash_lenght, dash_lenght }, 0);
            linePaint.setPathEffect(effects);
        }
        // Solid stroke used only for the bottom axis; unlike the other paints it is rebuilt on
        // every call.
        axisLinePaint = new Paint();
        axisLinePaint.setAntiAlias(true);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setColor(getResources().getColor(R.color.common_black_30));
        int axisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        axisLinePaint.setStrokeWidth(axisLineWidth);
        if (mTextPaint == null) {
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
            mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
            mTextPaint.setTypeface(robotoRegular);
        }
        if (todayTextPaint == null) {
            todayTextPaint = new Paint();
            todayTextPaint.setAntiAlias(true);
            todayTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
            todayTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size));
        }
        onedDp = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_onedp);
        if (linePath == null) {
            linePath = new Path();
        }
    }

    /**
     * Keeps a reference to the caller's list, so later changes to it appear on the next draw; item
     * 0 is drawn in the rightmost column, which the dates label as today.
     */
    public void setChartData(ArrayList<DrawHeartData> datas, HEART_TYPE type, boolean isAniamtion, int typeDatas) {
        mDrawDatas = datas;
        mChartType = type;
        mTypeData = typeDatas;
        isAllAnim = isAniamtion;
        // The animator is created once and reused; a run still in progress is reversed before
        // start() is called again.
        if(isAniamtion){
            initAnimation();
            if(valueAnimator.isRunning()){
                valueAnimator.reverse();
            }
            valueAnimator.start();
        }
        // postInvalidate schedules onDraw, which recomputes the whole layout from the new data.
        postInvalidate();
    }

    /**
     * 计算柱宽
     */
    private void calcDrawPadding() {
        // Spreads the columns evenly between the two insets, with integer division. Example: width
        // 1080, inset 40 and column width 60 give (1080 - 80 - 420) / 6 = 96 px between columns.
        if (mChartType == HEART_TYPE.WEEK) {
            mColumnNum = 7;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
            mColumnPadding = (getWidth() - mTargetLinePadding * 2 - mColumnWidth * mColumnNum) / (mColumnNum - 1);
            TwsLog.d(TAG, "hhytest_initProperty_mColumnPadding11 =" + mColumnPadding + ", getWidth() = " + getWidth()
                    + ", mTargetLinePadding = " + mTargetLinePadding + ", mColumnWidth = " + mColumnWidth
                    + ",  mColumnNum = " + mColumnNum);
            // The column paints must match the new width, since bars are strokes of that width.
            if (mColumnPaint != null) {
                mColumnPaint.setStrokeWidth(mColumnWidth);
                staticColumnPaint.setStrokeWidth(mColumnWidth);
            }
        } else if (mChartType == HEART_TYPE.MONTH) {
            mColumnNum = 30;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
            mColumnPadding = (getWidth() -mTargetLinePadding * 2 - mColumnWidth * mColumnNum) / (mColumnNum - 1);
            TwsLog.d(TAG, "hhytest_initProperty_mColumnPadding22 =" + mColumnPadding);
            if (mColumnPaint != null) {
                mColumnPaint.setStrokeWidth(mColumnWidth);
                staticColumnPaint.setStrokeWidth(mColumnWidth);
            }
        }
    }
    /**
     * Builds the animator only on the first call, so listeners are never added twice.
     */
    private void initAnimation() {
        if (valueAnimator == null) {
            valueAnimator = new ValueAnimator();
            valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setDuration(1000);
            valueAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                // Ending or cancelling leaves the fraction at 1, so any later draw shows bars at
                // full opacity.
                @Override
                public void onAnimationEnd(Animator animation) {
                    scaleAnim = 1f;
                    isAllAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    scaleAnim = 1f;
                    isAllAnim = false;
                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator anim) {
                    // The fraction drives the redraws; each update with a new value schedules one
                    // onDraw.
                    scaleAnim = anim.getAnimatedFraction();
                    if (scaleAnim != tmpScaleAnim) {
                        postInvalidate();
                    }
                    tmpScaleAnim = scaleAnim;
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算画辅助线位置
        calcBaseline();
        // 计算柱宽和柱间距
        calcDrawPadding();
        // With no data, the path is cleared and only the date row is drawn, plus the grid when
        // mTypeData is 1.
        if (mDrawDatas == null || mDrawDatas.size() == 0) {
            linePath.reset();
            drawDate(canvas, 0); // 此处只画日期 不画柱
            if(mTypeData == 1){
                drawLineAndText(canvas);
            }
        } else {
            // The grid goes first so bars and dates paint over it.
            drawLineAndText(canvas); // 画左边线，
            drawColumn(canvas); // 画柱
            drawDate(canvas,1); // 画日期
        }
    }

    /**
     * The date strip takes the bottom of the view; all bar and grid positions are computed inside
     * the remaining top part.
     */
    private int getColumnViewHeight() {
        int dateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);
        return getHeight() - dateViewHeight;
    }

    /**
     * Recomputed on every draw because it depends on getHeight(), which changes with layout.
     */
    private void calcBaseline() {
        mTextHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size);
        // ChartUtils supplies the data set's extremes, which are then clamped into 40..180.
        mMaxHeart = ChartUtils.getMaxHeart(mDrawDatas);
        mMinHeart = ChartUtils.getMinHeart(mDrawDatas);
        if (mMaxHeart > 180) {
            mMaxHeart = 180;
        }
        if (mMinHeart < 40) {
            mMinHeart = 40;
        }
        if (mMaxHeart > 180) {
            // The half-text-height margins keep the label centred on the top line inside the view
            // and lift the axis off the date strip.
            mHBaseHigh = getColumnViewHeight() - mTextHeight * 3 / 2;
        } else {
            mHBaseHigh = getColumnViewHeight() - mTextHeight / 2;
        }

        mHMax = getColumnViewHeight() - mTextHeight / 2;
        if (mMinHeart > 0 && mMinHeart < 40) {
            mHBaseLow =  mTextHeight * 3 / 2;
        } else {
            mHBaseLow = mTextHeight / 2;
        }
        mHMin = mTextHeight / 2;
    }

    private void drawLineAndText(Canvas canvas) {

        float targetLine_StartX = mTargetLinePadding ;
        float targetLine_StopX = getWidth() - mTargetLinePadding ;
        float textX = getResources().getDimension(R.dimen.line_text_padding_left);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        // 文本y轴中心线在原点的对称位置
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Baseline offset that centres text on a line. Example: top -30 and bottom 8 give 38 / 2 -
        // 8 = 11, so the glyph box spans 19 px above and below the line.
        float offY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        // 中间有3条线,偏移两行UI上写两个值,所以高度取3等分
        float step = (mHBaseHigh - mHBaseLow) / 3;
        // 1)绘制180线
        canvas.drawText(Integer.toString(BASE_HIGH), textX, getColumnViewHeight() - mHBaseHigh + offY, mTextPaint);
        // linePath is reused for every line, so it is reset before each segment; otherwise
        // drawPath would draw earlier segments again in the current paint.
        linePath.reset();
        linePath.moveTo(targetLine_StartX, getColumnViewHeight() - mHBaseHigh);
        linePath.lineTo(targetLine_StopX, getColumnViewHeight() - mHBaseHigh);
        canvas.drawPath(linePath, linePaint);
        // 2)绘制中间线
        float YMiddleOne = getColumnViewHeight() - mHBaseHigh + step;
        canvas.drawText(Integer.toString(110), textX, YMiddleOne + offY, mTextPaint);
        linePath.reset();
        linePath.moveTo(targetLine_StartX, YMiddleOne);
        linePath.lineTo(targetLine_StopX, YMiddleOne);
        canvas.drawPath(linePath, linePaint);

        // 3)绘制中间线2
        float YMiddleTwo = YMiddleOne + step;
        canvas.drawText(Integer.toString(40), textX, YMiddleTwo + offY, mTextPaint);
        linePath.reset();
        linePath.moveTo(targetLine_StartX, YMiddleTwo);
        linePath.lineTo(targetLine_StopX, YMiddleTwo);
        canvas.drawPath(linePath, linePaint);
        // 4) 绘制底线
        linePath.reset();
        // The axis sits at the bottom of the span and uses the solid paint, not the dashed one.
        linePath.moveTo(targetLine_StartX, getColumnViewHeight() - mHBaseLow);
        linePath.lineTo(targetLine_StopX, getColumnViewHeight() - mHBaseLow);
        canvas.drawPath(linePath, axisLinePaint);

        TwsLog.d(TAG, "hhytest_init_1 = " + (getColumnViewHeight() - mHBaseHigh) + ", YMiddleOne = " + YMiddleOne
                + ", YMiddleTwo = " + YMiddleTwo + ", mBaseLowY = " + (getColumnViewHeight() - mHBaseLow)
                + ", mHBaseLow = " + mHBaseLow + ", mHBaseHigh = " + mHBaseHigh);
    }

    /**
     * 画柱
     *
     * @param canvas
     */
    private void drawColumn(Canvas canvas) {
        if (mDrawDatas == null || mDrawDatas.size() == 0)
            return;
        // Column count per chart type, used to place index 0 in the last column.
        int num = 7;
        if (mChartType == HEART_TYPE.WEEK) {
            num = 7;
        } else if (mChartType == HEART_TYPE.MONTH) {
            num = 30;

        } else if (mChartType == HEART_TYPE.YEAR) {
            num = 12;
        }
        // List index i goes to column num - 1 - i, so the list runs from the newest day on the
        // right to older days toward the left.
        for (int i = mDrawDatas.size() - 1; i >= 0; i--) {
            DrawHeartData drawHeartData = mDrawDatas.get(i);
            int curMin = drawHeartData.getHeartMin();
            int curMax = drawHeartData.getHeartMax();

            // Entries with no positive minimum or with maximum below minimum are skipped rather
            // than drawn.
            if (curMin <= 0 || curMax < curMin) {
                TwsLog.d(TAG,String.format("curMin=%d , curMax=%d", curMin,curMax));
                continue;
            }
            // Only the maximum is clamped into 40..180; the minimum is used as given.
            if (curMax > 180) {
                curMax = 180;
            }
            if (curMax < 40) {
                curMax = 40;
            }

            // Heights are measured up from the bottom line on the same scale as the grid labels:
            // BASE_LOW sits 1/3 and BASE_HIGH sits the full span above it, not against the data's
            // own range. For example, a 300 px span and curMax 110 give 200 px.
            float hCurMax = (mHBaseHigh - mHBaseLow) * (1 + 2f * (curMax - BASE_LOW) / (BASE_HIGH - BASE_LOW)) / 3;
            float hCurMin = (mHBaseHigh - mHBaseLow) * (1 + 2f * (curMin - BASE_LOW) / (BASE_HIGH - BASE_LOW)) / 3;

            TwsLog.d(TAG, String.format("hCurMax=%f , hCurMin=%f", hCurMax, hCurMin));
            TwsLog.d(TAG, String.format("getHeight()=%d , mTextHeight=%f , curMin=%d ,curMax=%d, minHeart=%d , maxHeart=%d", getColumnViewHeight(),mTextHeight,curMin, curMax,mMinHeart,mMaxHeart));
            // Centre x of the column. Example: week, i = 0, inset 40, gap 96 and width 60 give 40
            // + 6 * 156 + 30 = 1006.
            float x1 = mTargetLinePadding + (num - 1 - i) * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
            // y1 is the lower end of the bar and y2 the upper end, both measured down from the top
            // of the view.
            float y1 = getColumnViewHeight() - mHBaseLow - hCurMin;
            float x2 = x1;
            float y2 = getColumnViewHeight() - mHBaseLow - hCurMax;
            // A bar shorter than mMinColumnHeight is extended upward from its lower end.
            if ((y1-y2) < mMinColumnHeight) {
                y2 = y1 - mMinColumnHeight;
            }
            // 画柱
            canvas.drawLine(x1, y1-onedDp, x2, y2+onedDp, mColumnPaint);
            canvas.drawLine(x1, y1, x1, y1 - onedDp, staticColumnPaint);
            canvas.drawLine(x1, y2, x1, y2 + onedDp, staticColumnPaint);

             TwsLog.d(TAG,"hhytest_drawColumn_x1 = " + x1 + ", x2 = " + x2 + ", y1 = " + y1 + ", y2 = " + y2);
        }
    }

    /**
     * Staggers fade-ins by position: index 2 and above fade in over the first half of the
     * animation, index 1 from 0.2 to 0.7, and index 0 from 0.4 to 0.9. The alpha set here stays on
     * mColumnPaint for any later drawing with it.
     */
    private void drawAnimColumn(Canvas canvas, int index, float startX, float startY, float stopX, float stopY){
        // 一竿子到底方式
        if (index >= 2) {
            if (scaleAnim <= 0.5) {
                // Alpha rises linearly to 255 at the end of each window. Example: index 0 at
                // fraction 0.45 gets (int)(0.45 * 10 / 9 * 255) = 127.
                mColumnPaint.setAlpha((int)(scaleAnim * 2 * 255));
                canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
            } else {
                mColumnPaint.setAlpha(255);
                canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
            }
        }
        // 坐起方式1
        if (index == 1) {
            if (scaleAnim >= 0.2 && scaleAnim <= 0.7) {
                mColumnPaint.setAlpha((int)(scaleAnim * 10 / 7 * 255));
                canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
            } else if (scaleAnim >= 0.7) {
                mColumnPaint.setAlpha(255);
                canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
            }
        }
        // 坐起方式2
        if (index == 0) {
            if (scaleAnim >= 0.4 && scaleAnim <= 0.9) {
                mColumnPaint.setAlpha((int)(scaleAnim * 10 / 9 * 255));
                canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
            } else if (scaleAnim >= 0.9) {
                mColumnPaint.setAlpha(255);
                canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
            }
        }
    }
    /**
     * 画柱下面的日期
     *
     * @param canvas
     */
    private void drawDate(Canvas canvas,int type) {
        // Type 1 (called with data) skips drawing when the list is empty; type 0 draws the dates
        // with no data.
        if(type == 1){
            if(mDrawDatas == null || mDrawDatas.size() == 0 ){
                return;
            }
        }


        // Date row sits below the axis: two text heights under it, raised by the bottom-padding
        // dimension.
        float textY = getColumnViewHeight()-mHBaseLow+ 2 * mTextHeight
                - getResources().getDimensionPixelSize(R.dimen.date_padding_bottom);
        long now = System.currentTimeMillis();
        // Columns show day-of-month only, while the first label uses the localised format from the
        // string resource.
        SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());

        String dateFormat = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat monthAndDayFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        String dataStr = "";
        // The first label is placed at the inset plus one week-column width, not at a column
        // centre, in both week and month charts.
        float textX = mTargetLinePadding + getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
        if (mChartType == HEART_TYPE.WEEK) {

            for (int i = 0; i < 7; i++) {

                if (i == 0) {
                    // Column i's date comes from getnDaysAgo(now, 7 - i); the first label uses the
                    // month-and-day format.
                    long firstTime = TimeUtils.getInstance().getnDaysAgo(now, 7);
                    dataStr = monthAndDayFormat.format(new Date(firstTime));
                    TwsLog.d(TAG, "hhytest_drawDate_i = " + i + ", textX = " + textX + ", textY = " + textY + ", firstDateStr = "
                            + dataStr + ", getWidth() = " + getWidth() + ", mTargetLinePadding = " + mTargetLinePadding
                            + "colum_width = " + getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width));
                    canvas.drawText(dataStr, textX, textY, mTextPaint);
                } else {
                    long preTime = TimeUtils.getInstance().getnDaysAgo(now, 7-i+1);
                    long firstTime = TimeUtils.getInstance().getnDaysAgo(now, 7-i);
                    if (TimeUtils.getInstance().isSameMonth(preTime, preTime)) {
                        dataStr = dayFormat.format(new Date(firstTime));
                    } else {
                        dataStr = dayFormat.format(new Date(firstTime));
                    }
                     // Every later label is centred on its column with the same formula drawColumn
                     // uses for index 6 - i.
                     textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * i + mColumnWidth / 2;
                    TwsLog.d(TAG, "hhytest_drawDate_i = " + i + ", textX = " + textX + ", textY = " + textY + ", curDateStr = "
                            + dataStr + ", getWidth() = " + getWidth());
                    // The last column always reads the today string, drawn with its own paint and
                    // text size.
                    if (i == 6) {
                        dataStr = getResources().getString(
                                R.string.pedometer_today);
                        todayTextPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(dataStr, textX, textY,
                                todayTextPaint);
                    } else {
                        canvas.drawText(dataStr, textX, textY, mTextPaint);
                    }
                }
            }
        } else if (mChartType == HEART_TYPE.MONTH) {
            // first item
            long firstTime = TimeUtils.getInstance().getnDaysAgo(now, 30);
            // The month chart labels only columns 0, 6, 12, 18 and 24 plus today at 29, with
            // offsets 30, 24, 18, 12 and 6 passed to getnDaysAgo.
            dataStr = monthAndDayFormat.format(new Date(firstTime));
            canvas.drawText(dataStr, textX, textY, mTextPaint);

            // 6 item
             long sixTime = TimeUtils.getInstance().getnDaysAgo(now, 24);
             if (TimeUtils.getInstance().isSameMonth(firstTime, sixTime)) {
             dataStr =  dayFormat.format(new Date(sixTime));
             } else {
             dataStr =  dayFormat.format(new Date(sixTime));
             }
            // Centre of column 6, matching the bar for list index 23 in a 30-column chart.
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 6
                    + (mColumnWidth) / 2;
            canvas.drawText(dataStr, textX, textY, mTextPaint);

            // 12 item
             long twelTime = TimeUtils.getInstance().getnDaysAgo(now, 18);
             if (TimeUtils.getInstance().isSameMonth(sixTime, twelTime)) {
             dataStr =  dayFormat.format(new Date(twelTime));
             } else {
             dataStr =  dayFormat.format(new Date(twelTime));
             }
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 12
                    + (mColumnWidth) / 2;
            canvas.drawText(dataStr, textX, textY, mTextPaint);

            // 18 item
             long eteenTime = TimeUtils.getInstance().getnDaysAgo(now, 12);
             if (TimeUtils.getInstance().isSameMonth(twelTime, eteenTime)) {
             dataStr =  dayFormat.format(new Date(eteenTime));
             } else {
             dataStr =  dayFormat.format(new Date(eteenTime));
             }
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 18
                    + (mColumnWidth) / 2;
            canvas.drawText(dataStr, textX, textY, mTextPaint);

            // 24 item
             long twoTime = TimeUtils.getInstance().getnDaysAgo(now, 6);
             if (TimeUtils.getInstance().isSameMonth(eteenTime, twoTime)) {
             dataStr =  dayFormat.format(new Date(twoTime));
             } else {
             dataStr =  dayFormat.format(new Date(twoTime));
             }
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 24
                    + (mColumnWidth) / 2;
            canvas.drawText(dataStr, textX, textY, mTextPaint);

            // 现在
            dataStr = getResources().getString(R.string.pedometer_today);
            // Column 29 is the rightmost column, where list index 0 is drawn.
            textX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 29
                    + (mColumnWidth) / 2;
            todayTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(dataStr, textX, textY, todayTextPaint);

            TwsLog.d(TAG, "hhytest_drawDate_textX = " + textX + ", textY = " + textY + ", sixthDateStr = "
                    + dataStr + ", getWidth() = " + getWidth());

        }

    }

    /**
     * Measures the view from the suggested minimum width and height,
     * constrained by the parent's MeasureSpecs.
     *
     * @param widthMeasureSpec
     *            horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec
     *            vertical space requirements as imposed by the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures from the suggested minimum size alone; the chart content does not affect the
        // measured size.
        int dw = getSuggestedMinimumWidth();
        int dh = getSuggestedMinimumHeight();

        final int measuredWidth = resolveMeasured(widthMeasureSpec, dw);
        final int measuredHeight = resolveMeasured(heightMeasureSpec, dh);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Reconciles a desired size with the constraints imposed by a
     * MeasureSpec.
     *
     * @param measureSpec
     *            How the parent enforces the size.
     * @param desired
     *            The size the view wants to be.
     * @return The size this view should be.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        // Resolves one dimension: EXACTLY takes the parent's size, UNSPECIFIED takes the desired
        // size, and AT_MOST takes the smaller. Example: wrap_content under a 1080 px parent with
        // no minimum width gives 0, so the layout must set a size or minimum.
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desired);
                break;

            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;

            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
        }

        return result;
    }
}
