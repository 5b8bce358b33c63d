/*
 * Draws a resting heart-rate chart for a week or a month as a custom View. It shows dashed
 * reference lines labelled 100, 75 and 50 above a solid baseline, a polyline of clamped daily
 * values with dots, a cursor bitmap carrying the value of list index 0, and date labels
 * underneath. setChartData stores the list and mode and can start a one-second animator whose
 * fraction fades the dots and line in and slides a cover rectangle off the last columns.
 * onSizeChanged fixes the vertical band, and onDraw recomputes baselines and column spacing on
 * every frame before drawing. destory releases the cursor bitmap.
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

/**
 * 静息心率图Chart
 */
public class StaticChartView extends View {
    private static final String TAG = "StaticChartView" + Constants.WATCHTAG;

    private Paint mTextPaint;
    private Paint mLinePaint;
    private Paint mBGPaint;
    private Paint mSolidLine;
    private Paint mDotPaint;
    /**
     * Fills the rectangle drawn in the view's background color over the rightmost columns; it
     * narrows to nothing during the first 70% of the animation.
     */
    private Paint mShutterPaint;
    /**
     * Shared by every reference line and reset before each segment, so only one line is held at a
     * time.
     */
    private Path mLinePath;
    private Paint mHeartPaint;
    /**
     * Rebuilt on every drawSHRPath call; a value of zero or less starts a new subpath, which
     * leaves a gap in the line.
     */
    private Path mHeartPath;
    private Paint mTextTodayPaint;
    /**
     * Drawn above the point for list index 0, and its height is reserved above the plotting band
     * in onSizeChanged so the bitmap is not clipped.
     */
    private Bitmap mCursorBg;
    /**
     * Pixel size of mCursorBg, read once in init and used to centre the bitmap and its text on the
     * point.
     */
    int imgwidth;
    int imgheight;
    /**
     * White text drawn inside the cursor bitmap, such as the value followed by the heart-rate unit
     * string.
     */
    private Paint mTextTodayStaticChartPaint;

    /**
     * 坐标基础基准线纵坐标
     */
    private float mBaseHighY = 0;
    /**
     * 坐标基础基准线纵坐标
     */
    private float mBaseLowY = 0;

    /**
     * 最大心跳点的纵坐标
     */
    private float mSHMaxY = 0;
    /**
     * 最小心跳点的纵坐标
     */
    private float mSHMinY = 0;

    /**
     * Pixel y of the top and bottom of the plotting band, set in onSizeChanged; mSHMaxY and
     * mSHMinY are copied from them.
     */
    private float mChartViewTop = 0;
    private float mChartViewBottom = 0;

    /**
     * Values are clamped into 50..100 before plotting; the two bounds are also printed as the top
     * and lowest dashed-line labels, with their midpoint 75 between them.
     */
    private static final int BASE_HIGH = 100;
    private static final int BASE_LOW = 50;

    private float mDensity;

    private int mFirstColumnPaddingLeft;
    /**
     * pixel
     */
    private int mTextSize;
    /**
     * Bounds height of "90" at the initial text size; adding half of it to a line's y centres a
     * label's digits on that line.
     */
    private float mTextHeight;
    private int mTextColor;
    private int mTextColorLight;
    /**
     * Recomputed from the data on every frame by calcBaseline and clamped into 50..100.
     */
    private int mMaxStaticHeart = 0;
    private int mMinStaticHeart = 0;

    /**
     * True from setChartData(play=true) until the animator ends or is cancelled; while true,
     * drawSHRPath applies the fade and the cover rectangle.
     */
    private boolean mPlayAnim = false;
    /**
     * mAnimScale is the latest animator fraction from 0 to 1; mTmpAnimScale is the last fraction
     * that triggered a redraw, so repeated fractions do not post extra frames.
     */
    private float mAnimScale;
    private float mTmpAnimScale;
    private ValueAnimator mAnimator;

    /**
     * Set by calcDrawPadding from mDrawType at the start of every onDraw; a column k is centred at
     * mFirstColumnPaddingLeft + k * (mColumnPadding + mColumnWidth) + mColumnWidth / 2.
     */
    private int mColumnWidth;
    private int mColumnPadding;
    private int mColumnNum;
    private int mLineStart;
    private float mDotRadius;
    private Typeface robotoRegular;// 字体

    /**
     * 心率线边距（在view两边各流出这个距离）
     */
    private int mViewPadding;
    /**
     * 无记录时，虚线边距（在view两边各预留出这个距离）
     */
    private int mNoRecordLinePadding;
    /**
     * 日期距离控件顶部的距离
     */
    private float mDateViewTop;
    /**
     * 日期控件高度
     */
    private int mDateViewHeight;

    // 进度条渐变色
    private LinearGradient mLinearGradient;
    /**
     * Bounds of the cover rectangle, filled by initAnimation; each value is computed only while it
     * is still zero and is kept afterwards.
     */
    private float mAnimStartX = 0;
    private float mAnimStartY = 0;
    private float mAnimStopX = 0;
    private float mAnimStopY = 0;
    /**
     * Index 0 is plotted in the rightmost column and higher indices move left. The list is kept by
     * reference, not copied.
     */
    private ArrayList<DrawStaticHeartData> mDrawDataList;
    private STATIC_HEART_TYPE mDrawType;
    private boolean mShowToday = false;
    /**
     * When there is no data, reference lines are drawn only if this equals 1, which is the
     * default.
     */
    private int mTypeData = 1;

    /**
     * YEAR matches no branch in the drawing code: calcDrawPadding keeps the previous column sizes,
     * drawSHRPath falls back to seven columns, and drawDate draws no labels.
     */
    public static enum STATIC_HEART_TYPE {
        /**
         * 一周
         */
        WEEK,
        /**
         * 一月
         */
        MONTH,
        /**
         * 一年
         */
        YEAR
    };

    /**
     * Each constructor calls init after super, so the paints and the bitmap exist before the first
     * onSizeChanged, which sets a shader on mBGPaint.
     */
    public StaticChartView(Context context) {
        super(context);
        init(context);
    }

    public StaticChartView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public StaticChartView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultWidth;
        int resultHeight;
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        resultWidth = resolveMeasured(widthMeasureSpec, minimumWidth);
        resultHeight = resolveMeasured(heightMeasureSpec, minimumHeight);
        setMeasuredDimension(resultWidth, resultHeight);
    }

    /**
     * UNSPECIFIED takes the desired size, AT_MOST the smaller of the two, and EXACTLY or any other
     * mode the spec size. Example: AT_MOST 500 with desired 0 gives 0.
     */
    private int resolveMeasured(final int measureSpec, int desired) {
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
        super.onSizeChanged(w, h, oldw, oldh);

        // Half a text height plus the cursor bitmap height is kept free above the band, and the
        // date area plus half a text height below it. With text size 32, bitmap height 24, view
        // height 400 and date height 120, top = 16 + 24 = 40 and bottom = 280 - 16 = 264.
        mChartViewTop = mTextSize / 2 + imgheight;
        mChartViewBottom = getChartViewHeight() - mTextSize / 2;

        TwsLog.d(TAG, "hhytest_init_mChartViewTop = " + mChartViewTop + ", mChartViewBottom = " + mChartViewBottom);

        mSHMaxY = mChartViewTop;
        mSHMinY = mChartViewBottom;

        // The gradient runs from static_heart_1 at the band top to static_heart_2 at its bottom;
        // CLAMP extends the end colors beyond the band.
        mLinearGradient = new LinearGradient(0, mChartViewTop, 0, mChartViewBottom,
                getResources().getColor(R.color.static_heart_1), getResources().getColor(R.color.static_heart_2),
                Shader.TileMode.CLAMP);
        mBGPaint.setShader(mLinearGradient);
    }

    private void init(Context context) {
        // 加载字体
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if (robotoRegular == null) {
            robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }

        mDensity = this.getResources().getDisplayMetrics().density; // 得到屏幕像素密度(px)

        mBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGPaint.setStyle(Paint.Style.FILL);
        mBGPaint.setColor(getResources().getColor(R.color.pedometer_complete));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.common_black_80));
        mLinePaint.setStrokeWidth(0.5f);

        // 设置虚线路径
        float dashArg = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        // Dash and gap use the same length, so the reference lines alternate equal drawn and empty
        // segments.
        PathEffect effects = new DashPathEffect(new float[] { dashArg, dashArg }, 0);
        mLinePaint.setPathEffect(effects);

        mSolidLine = new Paint();
        mSolidLine.setAntiAlias(true);
        mSolidLine.setStyle(Paint.Style.STROKE);
        mSolidLine.setColor(getResources().getColor(R.color.common_black_30));
        int axisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLine.setStrokeWidth(axisLineWidth);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        mTextSize = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTypeface(robotoRegular);

        mHeartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeartPaint.setStyle(Paint.Style.STROKE);
        mHeartPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.heartstatic_line_width));
        mHeartPaint.setAlpha(76);
        mHeartPaint.setColor(getResources().getColor(R.color.static_heart_1));

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(getResources().getColor(R.color.static_heart_1));

        mShutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShutterPaint.setStyle(Paint.Style.FILL);
        mShutterPaint.setColor(getResources().getColor(R.color.static_bg));

        mLinePath = new Path();
        mHeartPath = new Path();

        mTextColor = getResources().getColor(R.color.healthkit_title_color);
        mTextColorLight = getResources().getColor(R.color.healthkit_title_color);

        // Measured after mTextPaint gets its size, because the label height depends on that size.
        String text = "90";
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        mTextHeight = rect.height();

        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);
        mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        mTextTodayPaint.setTextSize(mTextSize);

        mTextTodayStaticChartPaint = new Paint();
        mTextTodayStaticChartPaint.setAntiAlias(true);
        mTextTodayStaticChartPaint.setColor(Color.WHITE);
        mTextTodayStaticChartPaint.setTextSize(mTextSize);

        String textData = "10000";
        Rect recData = new Rect();
        mTextTodayStaticChartPaint.getTextBounds(textData, 0, textData.length(), recData);
        mTextTodayStaticChartPaint.setTypeface(robotoRegular);

        mFirstColumnPaddingLeft = getResources().getDimensionPixelSize(R.dimen.chart_target_line_padding);
        mLineStart = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_line_margin_left);
        mViewPadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_chart_view_padding);
        mNoRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
        mDateViewTop = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_margin_top);
        mDateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);

        mDotRadius = getResources().getDimensionPixelSize(R.dimen.heartstatic_dot_radius);

        // Decoded once per view; destory recycles it, so no drawing that needs the cursor may
        // happen afterwards.
        mCursorBg = BitmapFactory.decodeResource(this.getResources(), R.drawable.health_score_cursor);
        imgheight = mCursorBg.getHeight();
        imgwidth = mCursorBg.getWidth();
        TwsLog.d(TAG, "hhytest_init_imgheight = " + imgheight + ", imgwidth = " + imgwidth);
    }

    /**
     * Releases the cursor bitmap and drops the reference. It must be called only once, since a
     * second call would read isRecycled on the null field.
     */
    public void destory() {
        if (!mCursorBg.isRecycled()) {// 先判断是否已经回收
            mCursorBg.recycle();// 回收图片所占的内存
        }
        mCursorBg = null;
        System.gc();// 提醒系统及时回收
    }

    private void initAnimation() {
        // The animator and its listeners are created only once and reused by later setChartData
        // calls.
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(1000);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPlayAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mPlayAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction runs from 0 to 1 over 1000 ms; a redraw is posted only when it
                    // changes.
                    mAnimScale = animation.getAnimatedFraction();
                    if (mAnimScale != mTmpAnimScale) {
                        postInvalidate();
                        mTmpAnimScale = mAnimScale;

                    }
                }
            });
        }

        // Uses the column sizes left by the last onDraw. The cover spans from 3 dp left of column
        // 4's centre to 3 dp right of column 6's centre. Example: padding 40, width 20, spacing
        // 143, 3 dp = 6 px gives start 702 - 6 = 696 and stop 1028 + 6 = 1034.
        if (mAnimStartX == 0) {
            mAnimStartX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 4 + mColumnWidth / 2
                    - ChartUtils.dp2px(mDensity, 3);
        }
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

    public void setChartData(ArrayList<DrawStaticHeartData> dataList, STATIC_HEART_TYPE type, 
                boolean play,int typeData) {
        setChartData(dataList, type, play,true,typeData);
    }

    public void setChartData(ArrayList<DrawStaticHeartData> dataList, STATIC_HEART_TYPE type, 
        boolean play,boolean showtoday,int typeData) {
        TwsLog.d(TAG, "StaticHeartChart setChartData");     
        mShowToday = showtoday;
        mDrawType = type;
        mDrawDataList = dataList;
        mTypeData = typeData;

        mPlayAnim = play;

        // If an animation is running, reverse flips its direction, and start then runs it again
        // from fraction 0, so each call replays the full fade.
        if (mPlayAnim) {
            initAnimation();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }
            mAnimator.start();
        }
        invalidate();
    }

    /**
     * Spreads mColumnNum columns across the width minus both side paddings, with columnNum - 1
     * gaps, using integer division. Example for WEEK: width 1080, padding 40, width 20 gives (1080
     * - 80 - 140) / 6 = 143. For MONTH with column width 10: (1000 - 300) / 29 = 24.
     */
    private void calcDrawPadding() {
        if (mDrawType == STATIC_HEART_TYPE.WEEK) {
            mColumnNum = 7;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_column_width);
            mColumnPadding = (this.getWidth() - mFirstColumnPaddingLeft * 2 - mColumnWidth * mColumnNum) / 6;
        } else if (mDrawType == STATIC_HEART_TYPE.MONTH) {
            mColumnNum = 30;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_column_width);
            mColumnPadding = (this.getWidth() - mFirstColumnPaddingLeft * 2 - mColumnWidth * mColumnNum) / 29;
        }
    }


    /**
     * 绘制心率曲线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TwsLog.d(TAG, "StaticHeartChart onDraw begin" + "_mDrawDataList.size = "
                + (mDrawDataList != null ? mDrawDataList.size() : "null"));

        // Both calculations run on every frame because the data, the mode and the view width may
        // have changed since the last frame.
        calcBaseline();
        calcDrawPadding();
        // With no data, dates are still drawn (type 0 skips drawDate's data check), and the
        // reference lines depend on mTypeData.
        if (mDrawDataList == null || mDrawDataList.size() == 0) {
            mLinePath.reset();
            drawDate(canvas,0);
            TwsLog.d(TAG, "onDraw_mTypeData = " + mTypeData);
            if( 1 == mTypeData ){
                drawLineAndText(canvas);
            }

        } else {
            drawSHRPath(canvas);
            drawLineAndText(canvas);
            drawDate(canvas,1);
        }
        TwsLog.d(TAG, "StaticHeartChart onDraw finish");
    }

    /**
     * The chart's height is the view height minus the date strip reserved at the bottom.
     */
    private int getChartViewHeight() {
        return getHeight() - mDateViewHeight;
    }

    /**
     * Clamps the extremes into 50..100. After the clamps the max is never above 100 and the min is
     * never below 50, so mBaseHighY always ends up at mSHMaxY and mBaseLowY at mSHMinY.
     */
    private void calcBaseline() {
        mMaxStaticHeart = ChartUtils.getMaxStaticHeart(mDrawDataList);
        mMinStaticHeart = ChartUtils.getMinStaticHeart(mDrawDataList);

        if (mMaxStaticHeart > BASE_HIGH) {
            mMaxStaticHeart = 100;
        }

        if (mMinStaticHeart < BASE_LOW) {
            mMinStaticHeart = 50;
        }

        if (mMaxStaticHeart > BASE_HIGH) {
            mBaseHighY = mSHMaxY + mTextSize;
        } else {
            mBaseHighY = mSHMaxY;
        }
        if (mMinStaticHeart > 0) {
            if (mMinStaticHeart < BASE_LOW) {
                mBaseLowY = mSHMinY - mTextSize;
            } else {
                mBaseLowY = mSHMinY;
            }
        } else {
            mBaseLowY = mSHMinY;
        }
    }

    /**
     * 绘制折线
     * 
     * @param canvas
     */
    private void drawSHRPath(Canvas canvas) {
        if (mDrawDataList == null || mDrawDataList.size() == 0) {
            return;
        }
        boolean isFirst = true;
        int curStaticHeart;
        int num = 7;
        float pointX, pointY;
        if (mDrawType == STATIC_HEART_TYPE.WEEK) {
            num = 7;
        } else if (mDrawType == STATIC_HEART_TYPE.MONTH) {
            num = 30;
        }
        mHeartPath.reset();

        for (int i = 0; i < mDrawDataList.size(); i++) {
            curStaticHeart = mDrawDataList.get(i).getStaticHeart();
            // Missing days (zero or less) are skipped, and the next valid point starts a new
            // subpath with moveTo.
            if (curStaticHeart <= 0) {
                isFirst = true;
                continue;
            }
            if (curStaticHeart > BASE_HIGH) {
                curStaticHeart = 100;
            }
            if (curStaticHeart < BASE_LOW) {
                curStaticHeart = 50;
            }

            // The y position scales the band height by value / 112 up from the bottom. With top 40
            // and bottom 264 (height 224), 100 maps to 264 - 200 = 64 and 50 maps to 264 - 100 =
            // 164.
            pointY = mSHMinY - ((mBaseLowY - mBaseHighY) / 112.0f) * curStaticHeart;
            // The list is reversed onto the columns. For WEEK, i = 0 goes to column 6, which is 40
            // + 6 * 163 + 10 = 1028 with the widths from calcDrawPadding.
            pointX = mFirstColumnPaddingLeft + (num - 1 - i) * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;

            TwsLog.d(TAG, "drawSHRPath curStaticHeart:" + curStaticHeart + " pointX:" + pointX + " pointY:" + pointY);
            if (isFirst) {
                isFirst = false;
                mHeartPath.moveTo(pointX, pointY);
            } else {
                mHeartPath.lineTo(pointX, pointY);
            }

            // For fractions 0 to 0.4, alpha rises linearly to full: fraction 0.2 gives 0.2 * 10 /
            // 4 * 255 = 127.
            if (mPlayAnim && mAnimScale <= 0.4) {
                mDotPaint.setAlpha((int) (mAnimScale * 10 / 4 * 255));
            } else {
                mDotPaint.setAlpha(255);
            }
            canvas.drawCircle(pointX, pointY, mDotRadius, mDotPaint);
            // Only the newest entry gets the cursor, and only when its value is positive, because
            // non-positive values were skipped above.
            if (i == 0) {
                Rect rect = new Rect();
                Paint p = new Paint();
                String unitTitle = getResources().getString(R.string.heart_rate_unit);
                String TextData = Integer.toString(curStaticHeart) + unitTitle;

                mTextTodayStaticChartPaint.getTextBounds(TextData, 0, TextData.length(), rect);
                int textwidth = rect.width();
                // The bitmap is centred horizontally on the point, with its bottom edge one dot
                // radius above the point's centre.
                canvas.drawBitmap(mCursorBg, pointX - imgwidth / 2, pointY - imgheight - mDotRadius, p);
                Paint.FontMetricsInt fm = p.getFontMetricsInt();
                // Baseline offset from the bitmap top, computed from the default font metrics of
                // the new Paint p rather than from the label paint; the x in the next call centres
                // the measured text width inside the bitmap.
                int textheight = (imgheight / 2 - fm.descent) + (fm.bottom - fm.top) / 2;
                canvas.drawText(TextData, pointX - imgwidth / 2 + (imgwidth - textwidth) / 2, pointY - imgheight
                        + textheight - mDotRadius, mTextTodayStaticChartPaint);
            }
        }

        // Once the fade is over, the line returns to alpha 76 of 255, roughly 30% opacity.
        if (mPlayAnim && mAnimScale <= 0.4) {
            mHeartPaint.setAlpha((int) (mAnimScale * 10 / 4 * 255));
        } else {
            mHeartPaint.setAlpha(76);
        }
        canvas.drawPath(mHeartPath, mHeartPaint);

        if (mPlayAnim && mAnimScale <= 0.4) {
            mBGPaint.setAlpha((int) (mAnimScale * 10 / 4 * 255));
        } else {
            mBGPaint.setAlpha(255);
        }

        // The cover's left edge reaches its right edge when the fraction reaches 0.7. Example:
        // start 696, stop 1034, fraction 0.35 puts the left edge at 696 + 338 * 0.5 = 865.
        if (mPlayAnim && mAnimScale <= 0.7) {
            float tmpStartX = mAnimStartX + (mAnimStopX - mAnimStartX) * 10 / 7 * mAnimScale;
            canvas.drawRect(tmpStartX, mAnimStartY, mAnimStopX, mAnimStopY, mShutterPaint);
        }
    }

    /**
     * 绘制虚线以及标记文本
     * 
     * @param canvas
     */
    private void drawLineAndText(Canvas canvas) {
        float targetLine_StartX = mViewPadding;
        float targetLine_StopX = getWidth() - mViewPadding;
        float textX = getResources().getDimension(R.dimen.line_text_padding_left);

        // drawDate leaves mTextPaint centred and at the date text size, so the alignment is reset
        // here; the date text size stays in effect for these labels on later frames.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Splits the band into thirds: with top 40 and bottom 264, the dashed lines sit at 40,
        // about 114.7 and about 189.3, and the solid line is at 264.
        float step = (mSHMinY - mSHMaxY) / 3f;
        float YMiddleOne = 0;
        float YMiddleTwo = 0;
        // (100 - 50) / 2 + 50 = 75, the label for the second line.
        int middleValue = (int) ((BASE_HIGH - BASE_LOW) / 2f
                + BASE_LOW);
        YMiddleOne = mBaseHighY + step;
        YMiddleTwo = mBaseHighY + 2 * step;
        // 绘制最高心率值
        canvas.drawText(Integer.toString(BASE_HIGH), textX, mBaseHighY + mTextHeight / 2f, mTextPaint);
        // 绘制最高心率线
        mLinePath.reset();
        mLinePath.moveTo(targetLine_StartX, mBaseHighY);
        mLinePath.lineTo(targetLine_StopX, mBaseHighY);
        canvas.drawPath(mLinePath, mLinePaint);

        // 绘制中间心率值
        canvas.drawText(Integer.toString(middleValue), textX, YMiddleOne + mTextHeight / 2f, mTextPaint);
        // 绘制中间心率线
        mLinePath.reset();
        mLinePath.moveTo(targetLine_StartX, YMiddleOne);
        mLinePath.lineTo(targetLine_StopX, YMiddleOne);
        canvas.drawPath(mLinePath, mLinePaint);

        // 绘制最低心率值
        canvas.drawText(Integer.toString(BASE_LOW), textX, YMiddleTwo + mTextHeight / 2f, mTextPaint);
        // 绘制最低心率线
        mLinePath.reset();
        mLinePath.moveTo(targetLine_StartX, YMiddleTwo);
        mLinePath.lineTo(targetLine_StopX, YMiddleTwo);
        canvas.drawPath(mLinePath, mLinePaint);

        // 绘制底部实线
        mLinePath.reset();
        // The solid baseline uses mSolidLine, so it is drawn without dashes and with the axis
        // width.
        mLinePath.moveTo(targetLine_StartX, mBaseLowY);
        mLinePath.lineTo(targetLine_StopX, mBaseLowY);
        canvas.drawPath(mLinePath, mSolidLine);

        TwsLog.d(TAG, "hhytest_init_mBaseHighY = " + mBaseHighY + ", YMiddleOne = " + YMiddleOne + ", YMiddleTwo = "
                + YMiddleTwo + ", mBaseLowY = " + mBaseLowY);
    }

    /**
     * 绘制日期
     * 
     * @param canvas
     */
    private void drawDate(Canvas canvas,int type) {
        // Type 1 (the data branch) needs a non-empty list; type 0 draws the labels even without
        // data.
        if (type == 1) {
            if (mDrawDataList == null || mDrawDataList.size() == 0) {
                return;
            }
        }
        
        // Date labels sit two label heights below the baseline.
        float textY = mBaseLowY + 2 * mTextHeight;

        long Sixth = System.currentTimeMillis();
        String dateFormat;
        SimpleDateFormat format = new SimpleDateFormat("d", Locale.getDefault());
        dateFormat = this.getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat format1 = new SimpleDateFormat(dateFormat, Locale.getDefault());
        long first;
        long second;
        long third;
        long forth;
        long fifth;
        String firstDateStr;
        String secondDateStr;
        String thirdDateStr;
        String forthDateStr;
        String fifthDateStr;
        String sixthDateStr;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Changes the shared mTextPaint, which is also used by drawLineAndText on later frames.
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));

        // The first label is placed at the left padding plus a week column width from another
        // dimension resource, not at a column centre.
        float dateLeftOffset = mFirstColumnPaddingLeft
                + getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
        float textX;
        if (mDrawType == STATIC_HEART_TYPE.WEEK) {
            // Label i is placed under column i; column 0 uses the resource date pattern for
            // getnDaysAgo(now, 7), and the others use day-of-month for getnDaysAgo(now, 7 - i).
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    first = TimeUtils.getInstance().getnDaysAgo(Sixth, 7);
                    firstDateStr = format1.format(new Date(first));
                    textX = dateLeftOffset;
                    TwsLog.d(TAG, "hhytest_drawDate_i = "
                            + i
                            + ", textX = "
                            + textX
                            + ", textY = "
                            + textY
                            + ", firstDateStr = "
                            + firstDateStr
                            + ", getWidth() = "
                            + getWidth()
                            + ", mTargetLinePadding = "
                            + mFirstColumnPaddingLeft
                            + "colum_width = "
                            + getResources()
                                    .getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width));
                    canvas.drawText(firstDateStr, textX, textY, mTextPaint);
                } else {
                    long previousTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 7 - i + 1);
                    long curTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 7 - i);
                    String curDateStr;
                    if (TimeUtils.getInstance().isSameMonth(previousTime, previousTime)) {
                        curDateStr = format.format(new Date(curTime));
                    } else {
                        curDateStr = format.format(new Date(curTime));
                    }
                    textX = mFirstColumnPaddingLeft + i * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
                    TwsLog.d(TAG, "hhytest_drawDate_i = " + i + ", textX = " + textX + ", textY = " + textY
                            + ", curDateStr = " + curDateStr + ", getWidth() = " + getWidth());
                    // The last column shows the today string in mTextTodayPaint in place of a
                    // date.
                    if ((i == 6)) {
                        curDateStr = getResources().getString(R.string.pedometer_today);
                        mTextTodayPaint.setTextAlign(Paint.Align.CENTER);

                        canvas.drawText(curDateStr, textX, textY, mTextTodayPaint);
                    } else {
                        canvas.drawText(curDateStr, textX, textY, mTextPaint);
                    }
                }
            }
        } else if (mDrawType == STATIC_HEART_TYPE.MONTH) {
            // Labels every sixth column (0, 6, 12, 18, 24) with day offsets 30, 24, 18, 12 and 6
            // passed to getnDaysAgo, and the today string under column 29.
            first = TimeUtils.getInstance().getnDaysAgo(Sixth, 30);
            firstDateStr = format1.format(new Date(first));
            textX = dateLeftOffset;
            canvas.drawText(firstDateStr, textX, textY, mTextPaint);

            second = TimeUtils.getInstance().getnDaysAgo(Sixth, 24);
            if (TimeUtils.getInstance().isSameMonth(first, second)) {
                secondDateStr = format.format(new Date(second));
            } else {
                secondDateStr = format.format(new Date(second));
            }
            textX = mFirstColumnPaddingLeft + 6 * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
            canvas.drawText(secondDateStr, textX, textY, mTextPaint);

            third = TimeUtils.getInstance().getnDaysAgo(Sixth, 18);
            if (TimeUtils.getInstance().isSameMonth(second, third)) {
                thirdDateStr = format.format(new Date(third));
            } else {
                thirdDateStr = format.format(new Date(third));
            }
            textX = mFirstColumnPaddingLeft + 12 * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
            canvas.drawText(thirdDateStr, textX, textY, mTextPaint);

            forth = TimeUtils.getInstance().getnDaysAgo(Sixth, 12);
            if (TimeUtils.getInstance().isSameMonth(third, forth)) {
                forthDateStr = format.format(new Date(forth));
            } else {
                forthDateStr = format.format(new Date(forth));
            }
            textX = mFirstColumnPaddingLeft + 18 * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
            canvas.drawText(forthDateStr, textX, textY, mTextPaint);

            fifth = TimeUtils.getInstance().getnDaysAgo(Sixth, 6);
            if (TimeUtils.getInstance().isSameMonth(forth, fifth)) {
                fifthDateStr = format.format(new Date(fifth));
            } else {
                fifthDateStr = format.format(new Date(fifth));
            }
            textX = mFirstColumnPaddingLeft + 24 * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
            canvas.drawText(fifthDateStr, textX, textY, mTextPaint);

            sixthDateStr = getResources().getString(R.string.pedometer_today);
            textX = mFirstColumnPaddingLeft + 29 * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;
            mTextTodayPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(sixthDateStr, textX, textY, mTextTodayPaint);
            TwsLog.d(TAG, "hhytest_drawDate_textX = " + textX + ", textY = " + textY + ", sixthDateStr = "
                    + sixthDateStr + ", getWidth() = " + getWidth());
        }
    }

}
