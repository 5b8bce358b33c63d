/*
 * A custom Android View that draws the guide form of a resting heart-rate chart. onDraw draws a
 * dashed baseline at the chart bottom and the date labels under the week or month columns.
 * setChartData stores the data list, chart type and flags, sets the column geometry through
 * calcDrawPadding, and can start a one-second animator whose fraction triggers redraws.
 * onSizeChanged sets the chart's vertical span and background gradient before drawing.
 * calcBaseline fills the shared baseline Y fields that drawSHRPath and drawLineAndText use to
 * place points, reference lines and labels.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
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

public class StaticChartGuideView extends View {
    private static final String TAG = "StaticChartView"+Constants.WATCHTAG;
    /**
     * calcDrawPadding, drawSHRPath and drawDate each branch on WEEK and MONTH only, so with YEAR
     * the column geometry keeps its previous values and no date labels are drawn.
     */
    public enum STATIC_HEART_TYPE {WEEK, MONTH, YEAR }

    private Paint mBGPaint;      // Backgroud paint.
    /**
     * Dashed, translucent stroke used for the bottom line in onDraw and for the 90 and 70
     * reference lines.
     */
    private Paint mLinePaint;
    /**
     * Undashed stroke with the same color and alpha as mLinePaint, used only for the 50 reference
     * line.
     */
    private Paint mSolidLine;
    private Paint mTextPaint;   // Paint for coordinate text.
    private Paint mHeartPaint;    //paint for draw static heart rate line
    /**
     * Fill paint for the dot at each data point; its alpha is faded in during the animation.
     */
    private Paint mDotPaint;
    private Paint mShutterPaint;    //paint for draw animation shutter

    /**
     * The three paths are reused across frames and reset before they are rebuilt, so nothing from
     * a previous draw remains in them.
     */
    private Path mBGPath;
    private Path mLinePath;
    private Path mHeartPath;

    private Typeface robotoRegular;
    /**
     * Paint for the "today" label and today's value; it keeps its own color and gets no typeface.
     */
    private Paint mTextTodayPaint;

    private float mDensity;

    private int mViewPadding;               //chart view padding

    /**
     * Horizontal offset from mViewPadding where reference lines start, leaving room for the Y
     * labels drawn at x = mViewPadding.
     */
    private int mLineStart;
    /**
     * Column geometry set per chart type by calcDrawPadding. The center of column i is
     * mFirstColumnPaddingLeft + i * (mColumnPadding + mColumnWidth) + mColumnWidth / 2; with 20,
     * 10 and 30 px, column 6 is centered at 20 + 6*40 + 15 = 275.
     */
    private int mColumnWidth;
    private int mColumnPadding;
    private int mFirstColumnPaddingLeft;

    private float mDotRadius;               //dot radius

    /**
     * Horizontal inset at both ends of the bottom line drawn in onDraw.
     */
    private int mNoRecordLinePadding;

    private STATIC_HEART_TYPE mDrawType;

    /**
     * Subtracted from the view height in getChartViewHeight, so the chart area ends above the date
     * labels.
     */
    private int mDateViewHeight;
    private float mDateViewTop;
    private int mTextColor;
    private int mTextColorLight;
    private int mTextSize;

    // static heart rate baseline level
    private static final int BASE_HIGH = 90;    //baseline for high level
    private static final int BASE_LOW = 50;     //baseline for low level

    /**
     * Built in onSizeChanged because its end points depend on the chart height.
     */
    private LinearGradient mLinearGradient;

    private float mChartViewTop;        //chart view top
    private float mChartViewBottom;     //chart view bottom

    private float mBaseHighY = 0;       //baseline hight position y
    private float mBaseLowY = 0;        //baseline low position y

    /**
     * Y for the highest value (chart top) and for the lowest value (chart bottom); both are set in
     * onSizeChanged and used as the outer limits when mapping values to Y.
     */
    private float mSHMaxY = 0;
    private float mSHMinY = 0;

    /**
     * Pixel height of the text "90", measured in init; half of it is added to a line's Y so that
     * labels sit centered on their lines.
     */
    private float mTextHeight;

    /**
     * Filled by calcBaseline from the data list. A minimum of 0 is treated as having no low value:
     * no band below 50 is reserved and no min label is drawn.
     */
    private int mMaxStaticHeart = 0;
    private int mMinStaticHeart = 0;

    private ArrayList<DrawStaticHeartData> mDrawDataList;       //original data save in ArrayList

    private ValueAnimator mAnimator;
    /**
     * Cleared by the animator's end and cancel callbacks, so frames drawn after the animation use
     * full alpha and no shutter.
     */
    private boolean mPlayAnim = false;              //whether play animation
    /**
     * Animated fraction in 0..1. mTmpAnimScale holds the last fraction that caused a redraw, so an
     * unchanged fraction posts no extra invalidate.
     */
    private float mAnimScale;
    private float mTmpAnimScale;
    /**
     * Bounds of the shutter rectangle. initAnimation computes each one only while it is still 0,
     * so they keep the geometry of the first animated call.
     */
    private float mAnimStartX = 0;
    private float mAnimStartY = 0; //chart top
    private float mAnimStopX = 0;
    private float mAnimStopY = 0;   //chart bottom

    private boolean mShowToday = false;             //if is show today

    private int mTypeData = 1;

    /**
     * Every constructor runs init, so the paints exist before onSizeChanged sets the shader on
     * mBGPaint.
     */
    public StaticChartGuideView(Context context) {
        super(context);
        init(context);
    }


    public StaticChartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StaticChartGuideView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Uses the suggested minimum size as the desired size for both axes; resolveMeasured applies
     * the parent's constraint to it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specSuggestMinWidth = getSuggestedMinimumWidth();
        int specSuggestMinHeight = getSuggestedMinimumHeight();

        int measureWidth = resolveMeasured(widthMeasureSpec, specSuggestMinWidth);
        int measureHeight = resolveMeasured(heightMeasureSpec, specSuggestMinHeight);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * UNSPECIFIED returns desired. AT_MOST returns the smaller of the two, e.g. spec 500 and
     * desired 120 give 120. EXACTLY, and any other mode, returns the spec size, e.g. 300.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int measureResult = 0;
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.UNSPECIFIED:
                measureResult = desired;
                break;
            case View.MeasureSpec.AT_MOST:
                measureResult = Math.min(specSize, desired);
                break;
            case View.MeasureSpec.EXACTLY:
            default:
                measureResult = specSize;
        }
        return measureResult;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The vertical span is inset by half a text size at the top and bottom so labels drawn at
        // the extremes stay inside the view. With height 400, date view 60 and text size 24
        // (integer halving gives 12), top is 12 and bottom is 340 - 12 = 328.
        mChartViewTop = mTextSize / 2;
        mChartViewBottom = getChartViewHeight() - mTextSize / 2;
        mSHMaxY = mChartViewTop;
        mSHMinY = mChartViewBottom;

        // Vertical gradient from static_heart_1 at the chart top to static_heart_2 at its bottom;
        // CLAMP keeps the end colors beyond that span. It fills the area under the heart-rate
        // line.
        mLinearGradient = new LinearGradient(0, mChartViewTop, 0, mChartViewBottom, getResources().getColor(R.color.static_heart_1),
                getResources().getColor(R.color.static_heart_2), Shader.TileMode.CLAMP);
        mBGPaint.setShader(mLinearGradient);

    }

    /**
     * Gets the Roboto typeface from the TypefaceUtil cache, loading it from assets when it is
     * absent, then builds every paint and reads all sizes as pixel dimensions from resources.
     */
    private void init(Context context) {
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if (robotoRegular == null){
            robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }

        mDensity = getResources().getDisplayMetrics().density;

        mBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGPaint.setStyle(Paint.Style.FILL);
        mBGPaint.setColor(getResources().getColor(R.color.pedometer_complete));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
        mLinePaint.setStrokeWidth(0.5f);
        // Dash and gap have equal lengths, both taken from one dimension resource.
        float arg = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        PathEffect effects = new DashPathEffect(new float[]{arg, arg}, 0);
        mLinePaint.setPathEffect(effects);
        // Alpha 51 of 255 is about 20% opacity. It is set after setColor because setColor also
        // replaces the alpha.
        mLinePaint.setAlpha(51);

        mSolidLine = new Paint();
        mSolidLine.setAntiAlias(true);
        mSolidLine.setStyle(Paint.Style.STROKE);
        mSolidLine.setColor(getResources().getColor(R.color.healthkit_title_color));
        mSolidLine.setStrokeWidth(0.5f);
        mSolidLine.setAlpha(51);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.healthkit_title_color));
        mTextSize = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAlpha(51);
        mTextPaint.setTypeface(robotoRegular);

        mHeartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeartPaint.setStyle(Paint.Style.STROKE);
        mHeartPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.heartstatic_line_width));
        mHeartPaint.setAlpha(76);
        mHeartPaint.setColor(getResources().getColor(R.color.healthkit_line));

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(getResources().getColor(R.color.static_heart_1));

        mShutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShutterPaint.setStyle(Paint.Style.FILL);
        mShutterPaint.setColor(getResources().getColor(R.color.static_bg));

        mBGPath = new Path();
        mLinePath = new Path();
        mHeartPath = new Path();

        mTextColor = getResources().getColor(R.color.healthkit_title_color);
        mTextColorLight = getResources().getColor(R.color.healthkit_title_color);

        // Measures a two-digit label to get a typical digit height for centering the axis labels.
        String text = "90";
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        mTextHeight = bounds.height();

        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);
        mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        mTextTodayPaint.setTextSize(mTextSize);

        mLineStart = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_line_margin_left);

        mViewPadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_chart_view_padding);
        mNoRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
        mDateViewTop = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_margin_top);
        mDateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);

        mDotRadius = getResources().getDimensionPixelSize(R.dimen.heartstatic_dot_radius);

    }

    /**
     * Builds the 0-to-1, 1000 ms animator and its listeners only on the first call, then fills in
     * any shutter bounds that are still 0.
     */
    private void initAnimation() {
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();

            mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            mAnimator.setDuration(1000);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPlayAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mPlayAnim = false;
                }
            });

            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Redraws only when the fraction has changed; postInvalidate queues the redraw
                    // for the view's thread.
                    mAnimScale = animation.getAnimatedFraction();
                    if (mAnimScale != mTmpAnimScale) {
                        postInvalidate();
                        mTmpAnimScale = mAnimScale;
                    }
                }
            });
        }

        // The shutter runs from 3 dp left of column 4's center to 3 dp right of column 6's center
        // (3 dp converted to pixels with mDensity). With the geometry above, that is 195 minus
        // those pixels to 275 plus those pixels, covering the last three columns.
        if (mAnimStartX == 0) {
            mAnimStartX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 4 + mColumnWidth / 2
                    - ChartUtils.dp2px(mDensity, 3);
        }
        // Top and bottom come from onSizeChanged, so an animated call made before the first layout
        // gets 0 here and computes them again on a later call.
        if (mAnimStartY == 0) {
            mAnimStartY = mChartViewTop;
        }
        if (mAnimStopX == 0) {
            mAnimStopX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth / 2
                    + ChartUtils.dp2px(mDensity, 3);
        }
        if (mAnimStopY == 0) {
            mAnimStopY = mChartViewBottom;
        }
    }

    /**
     * Same as the full overload with showToday set to true.
     */
    public void setChartData(ArrayList<DrawStaticHeartData> list, STATIC_HEART_TYPE type, boolean isWithAnim, int typeData) {
        setChartData(list, type, isWithAnim, true, typeData);
    }

    /**
     * set heart rate chart data
     */
    public void setChartData(ArrayList<DrawStaticHeartData> list, STATIC_HEART_TYPE type, boolean isWithAnim, boolean showToday, int typeData) {
        TwsLog.d(TAG, "StaticHeartChart setChartData");

        // Fields are stored and calcDrawPadding runs before initAnimation, because the shutter
        // bounds are computed from the column geometry.
        mShowToday = showToday;
        mDrawType = type;
        mDrawDataList = list;
        mTypeData = typeData;
        calcDrawPadding();

        mPlayAnim = isWithAnim;         //is need to play animation
        if (mPlayAnim) {
            //init animation
            initAnimation();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }

            mAnimator.start();
        }
        // Redraws even when no animation is played.
        invalidate();
    }

    /**
     * Reads the column width, the gap between columns and the first column's left offset for the
     * chart type. The first offset includes mViewPadding.
     */
    private void calcDrawPadding() {
        if (mDrawType == STATIC_HEART_TYPE.WEEK) { // 周
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_column_padding);
            mFirstColumnPaddingLeft = mViewPadding
                    + getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_fisrt_column_padding_left);
        } else if (mDrawType == STATIC_HEART_TYPE.MONTH) { // 月
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_column_padding);
            mFirstColumnPaddingLeft = mViewPadding
                    + getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_fisrt_column_padding_left);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw base line without data
        float chartViewiewLeft = mNoRecordLinePadding;
        float chartViewiewRight = getWidth() - mNoRecordLinePadding;
        mLinePath.moveTo(chartViewiewLeft, mChartViewBottom);
        mLinePath.lineTo(chartViewiewRight, mChartViewBottom);
        canvas.drawPath(mLinePath, mLinePaint);
        mLinePath.reset();

        drawDate(canvas);
        TwsLog.d(TAG, "StaticHeartChart onDraw finish");
    }

    /***
     * chart view height exclude date view
     */
    private int getChartViewHeight() {
        return getHeight() - mDateViewHeight;
    }

    /**
     * Reserves a band one text size deep above the 90 line only when the maximum exceeds 90, and
     * below the 50 line only when the minimum is in 1..49. Otherwise each baseline sits on the
     * chart edge. With top 12, bottom 328 and text size 24, a max of 110 gives mBaseHighY 36 and a
     * min of 45 gives mBaseLowY 304.
     */
    private void calcBaseline() {
        mMaxStaticHeart = ChartUtils.getMaxStaticHeart(mDrawDataList);
        mMinStaticHeart = ChartUtils.getMinStaticHeart(mDrawDataList);

        if (mMaxStaticHeart > BASE_HIGH) {
            mBaseHighY = mSHMaxY + mTextSize;
        } else {
            mBaseHighY = mSHMaxY;
        }

        if (mMinStaticHeart > 0 && mMinStaticHeart < BASE_LOW) {
            mBaseLowY = mSHMinY - mTextSize;
        } else {
            mBaseLowY = mSHMinY;
        }
    }

    /**
     * Plots entries right to left: index 0 goes in the last column (num - 1) and gets the value
     * label, and in WEEK mode index 6 lands in column 0. Returns early on a null or empty list.
     */
    private void drawSHRPath(Canvas canvas) {
        if (mDrawDataList == null || mDrawDataList.size() == 0) {
            return;
        }
        int num = 7;


        if (mDrawType == STATIC_HEART_TYPE.WEEK) {
            num = 7;
        } else if (mDrawType == STATIC_HEART_TYPE.MONTH) {
            num = 30;
        }
        float pointX = 0;

        float firstPointX = 0;
        float firstPointY = 0;
        boolean isFirst = true;

        mHeartPath.reset();
        mBGPath.reset();

        for (int i = 0; i < mDrawDataList.size(); i++) {
            int curStaticHeart = mDrawDataList.get(i).getStaticHeart();
            // Entries of 0 or below get no dot, and the line and fill join the neighbouring valid
            // points directly.
            if (curStaticHeart > 0) {
                float pointY;
                // Piecewise linear mapping. Above 90, the value scales between mBaseHighY and
                // mSHMaxY by (v-90)/(max-90). Below 50, it scales between mBaseLowY and mSHMinY by
                // (50-v)/(50-min). Otherwise it spans the 40 bpm between the baselines. With
                // baselines 304 and 36, a value of 70 gives 304 - 268*20/40 = 170.
                if (curStaticHeart > 90) {
                    pointY = mBaseHighY - (mBaseHighY - mSHMaxY) * (curStaticHeart - 90) / (mMaxStaticHeart - 90);
                } else if (curStaticHeart < 50) {
                    pointY = mBaseLowY + (mSHMinY - mBaseLowY) * (50 - curStaticHeart) / (50 - mMinStaticHeart);
                } else {
                    pointY = mBaseLowY - (mBaseLowY - mBaseHighY) * (curStaticHeart - 50) / 40;
                }
                pointX = mFirstColumnPaddingLeft + (num - 1 - i) * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
                TwsLog.d(TAG, "drawSHRPath curStaticHeart:" + curStaticHeart + " pointX:" + pointX
                        + " pointY:" + pointY);

                if (isFirst) {
                    isFirst = false;
                    mBGPath.moveTo(pointX, pointY);
                    firstPointX = pointX;
                    firstPointY = pointY;

                    mHeartPath.moveTo(pointX, pointY);
                } else {
                    mBGPath.lineTo(pointX, pointY);
                    mHeartPath.lineTo(pointX, pointY);
                }
                // During the first 40% of the animation, alpha rises as scale * 2.5 * 255, e.g.
                // 0.2 gives 127; after that it stays full.
                if (mPlayAnim && mAnimScale <= 0.4) {
                    mDotPaint.setAlpha((int) ((mAnimScale * 10 / 4 * 255)));
                } else {
                    mDotPaint.setAlpha(255);
                }
                canvas.drawCircle(pointX, pointY, mDotRadius, mDotPaint);  //draw circle point

                // Today's value plus the unit string, drawn textDotMargin to the right of and
                // below its dot.
                if (i == 0) {   //draw today heart rate value text
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    String unitTitle = getResources().getString(R.string.heart_rate_unit);
                    int textDotMargin = getResources().getDimensionPixelSize(
                            R.dimen.heartstatic_chart_text_dot_margin);
                    canvas.drawText(String.valueOf(curStaticHeart) + unitTitle, pointX
                            + textDotMargin, pointY + textDotMargin,
                            mTextTodayPaint);
                }
            }
        }

        if (mPlayAnim && mAnimScale <= 0.4) {
            mHeartPaint.setAlpha((int) ((mAnimScale * 10 / 4 * 255)));
        } else {
            mHeartPaint.setAlpha(76);
        }
        canvas.drawPath(mHeartPath, mHeartPaint);   //draw heart rate line
        if (mPlayAnim && mAnimScale <= 0.4) {
            mBGPaint.setAlpha((int) ((mAnimScale * 10 / 4 * 255)));
        } else {
            mBGPaint.setAlpha(255);
        }

        // Closes the fill area: down to the bottom under the last point, across to below the first
        // point, and back up to it.
        mBGPath.lineTo(pointX, mChartViewBottom);
        mBGPath.lineTo(firstPointX, mChartViewBottom);
        mBGPath.lineTo(firstPointX, firstPointY);
        canvas.drawPath(mBGPath, mBGPaint);         // draw heart rate background

        // The left edge of the shutter moves from mAnimStartX to mAnimStopX as the scale goes from
        // 0 to 0.7 (the 10/7 factor), uncovering the last columns from left to right. At scale
        // 0.35 the edge is halfway.
        if (mPlayAnim && mAnimScale <= 0.7) {   //draw shutter animation when show animation
            float tmpStartX = mAnimStartX + (mAnimStopX - mAnimStartX) * 10 / 7 * mAnimScale;
            canvas.drawRect(tmpStartX, mAnimStartY, mAnimStopX, mAnimStopY, mShutterPaint);
        }
    }

    /***
     * draw base line and number reference
     */
    private void drawLineAndText(Canvas canvas) {
        // Draws the 90, 50 and 70 labels and lines, plus the max or min value at the chart edge
        // when it falls outside 50..90.
        int YHigh = BASE_HIGH;
        int YLow = BASE_LOW;
        int YMiddle = 70;

        float lineStartX = mViewPadding + mLineStart;
        float textX = mViewPadding;
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        if (mMaxStaticHeart > YHigh) {
            canvas.drawText(Integer.toString(mMaxStaticHeart), textX, mSHMaxY + mTextHeight / 2, mTextPaint);
        }
        canvas.drawText(Integer.toString(YHigh), textX, mBaseHighY + mTextHeight / 2, mTextPaint);

        mLinePath.reset();
        mLinePath.moveTo(lineStartX, mBaseHighY);
        mLinePath.lineTo(getWidth() - mViewPadding, mBaseHighY);
        canvas.drawPath(mLinePath, mLinePaint);

        if (mMinStaticHeart > 0 && mMinStaticHeart < YLow) {
            canvas.drawText(Integer.toString(mMinStaticHeart), textX, mSHMinY + mTextHeight / 2, mTextPaint);
        }
        canvas.drawText(Integer.toString(YLow), textX, mBaseLowY + mTextHeight / 2, mTextPaint);

        mLinePath.reset();
        mLinePath.moveTo(lineStartX, mBaseLowY);
        mLinePath.lineTo(getWidth() - mViewPadding, mBaseLowY);
        canvas.drawPath(mLinePath, mSolidLine);

        // 70 lies midway between 50 and 90, so YMiddlePos is the midpoint of the two baselines.
        // The float difference is multiplied first, so -20 / -40 gives 0.5. Its line is drawn at
        // the label's y, half a text height below YMiddlePos.
        float YMiddlePos = mBaseLowY - (mBaseLowY - mBaseHighY) * (YLow - YMiddle) / (YLow - YHigh);
        canvas.drawText(Integer.toString(YMiddle), textX, mTextHeight / 2 + YMiddlePos, mTextPaint);

        mLinePath.reset();
        mLinePath.moveTo(lineStartX, mTextHeight / 2 + YMiddlePos);
        mLinePath.lineTo(getWidth() - mViewPadding, mTextHeight / 2 + YMiddlePos);
        canvas.drawPath(mLinePath, mLinePaint);
    }

    /***
     * draw date view
     */
    private void drawDate(Canvas canvas) {
        // A label shows only the day number ("d") when it is in the same month as the previous
        // label; otherwise it uses the localized chart_dateFormat pattern.
        float textY = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_duide_margin_top);

        long todayMillis = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d", Locale.getDefault());

        String dateFormat = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(dateFormat, Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        if (mDrawType == STATIC_HEART_TYPE.WEEK) {
            // Column 0 shows the date 7 days ago. Column i shows the date 7 - i days ago and
            // compares it with 8 - i days ago to choose the format, so column 3 shows 4 days ago.
            // Column 6 gets the "today" string in the today paint.
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    long time = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7);
                    String date = simpleDateFormat2.format(new Date(time));

                    float textX = mFirstColumnPaddingLeft + mColumnWidth / 2;

                    canvas.drawText(date, textX, textY, mTextPaint);
                } else {
                    long time;
                    long lastTime;

                    time = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7 - i + 1);
                    lastTime = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7 - i);
                    String date;

                    if (TimeUtils.getInstance().isSameMonth(time, lastTime)) {
                        date = simpleDateFormat.format(new Date(lastTime));
                    } else {
                        date = simpleDateFormat2.format(new Date(lastTime));
                    }
                    float textX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * i + mColumnWidth / 2;

                    if (i == 6) {
                        date = getResources().getString(R.string.pedometer_today);
                        canvas.drawText(date, textX, textY, mTextTodayPaint);
                    } else {
                        canvas.drawText(date, textX, textY, mTextPaint);
                    }
                }
            }
        } else if (mDrawType == STATIC_HEART_TYPE.MONTH) {
            // Month labels go under columns 0, 6, 12, 18, 24 and 29, showing 30, 24, 18, 12 and 6
            // days ago and then "today". Each date is checked against the previous label's date to
            // decide whether to show its month.
            long time = TimeUtils.getInstance().getnDaysAgo(todayMillis, 30);
            String date = simpleDateFormat2.format(new Date(time));
            float textX = mFirstColumnPaddingLeft + mColumnWidth / 2;
            canvas.drawText(date, textX, textY, mTextPaint);

            long nextTime = TimeUtils.getInstance().getnDaysAgo(todayMillis, 24);
            if (TimeUtils.getInstance().isSameMonth(time, nextTime)) {
                date = simpleDateFormat.format(new Date(nextTime));
            } else {
                date = simpleDateFormat2.format(new Date(nextTime));
            }
            textX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth / 2;
            canvas.drawText(date, textX, textY, mTextPaint);

            long lastTime = nextTime;
            nextTime = TimeUtils.getInstance().getnDaysAgo(todayMillis, 18);
            if (TimeUtils.getInstance().isSameMonth(lastTime, nextTime)) {
                date = simpleDateFormat.format(new Date(nextTime));
            } else {
                date = simpleDateFormat2.format(new Date(nextTime));
            }
            textX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 12 + mColumnWidth / 2;
            canvas.drawText(date, textX, textY, mTextPaint);

            lastTime = nextTime;
            nextTime = TimeUtils.getInstance().getnDaysAgo(todayMillis, 12);
            if (TimeUtils.getInstance().isSameMonth(lastTime, nextTime)) {
                date = simpleDateFormat.format(new Date(nextTime));
            } else {
                date = simpleDateFormat2.format(new Date(nextTime));
            }
            textX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 18 + mColumnWidth / 2;
            canvas.drawText(date, textX, textY, mTextPaint);

            lastTime = nextTime;
            nextTime = TimeUtils.getInstance().getnDaysAgo(todayMillis, 6);
            if (TimeUtils.getInstance().isSameMonth(lastTime, nextTime)) {
                date = simpleDateFormat.format(new Date(nextTime));
            } else {
                date = simpleDateFormat2.format(new Date(nextTime));
            }
            textX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 24 + mColumnWidth / 2;
            canvas.drawText(date, textX, textY, mTextPaint);

            date = getResources().getString(R.string.pedometer_today);
            textX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 29 + mColumnWidth / 2;
            canvas.drawText(date, textX, textY, mTextTodayPaint);
        }
    }


}
